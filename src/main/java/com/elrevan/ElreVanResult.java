package com.elrevan;

import java.util.Map;

/**
 * The result every SDK call hands to its ElreVanCallBack: a code (200 is success), a message and
 * optional data.
 */
public class ElreVanResult {

    public int code;

    public String msg = "";

    public Map data;

    public Map getData() {
        return data;
    }

    public void setData(Map data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        // Null is stored as an empty string, so a message set through here is never null.
        this.msg = msg == null ? "" : msg;
    }

    public boolean isOk() {
        return code == 200;
    }

    @Override
    public String toString() {
        return "ElreVanResult{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
