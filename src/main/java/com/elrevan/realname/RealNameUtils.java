/*
 * Holds the real-name adult status in static fields behind a lazily created singleton and reports
 * it synchronously to callbacks.
 */
package com.elrevan.realname;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElreVanResult;

import java.util.HashMap;

public class RealNameUtils {

    static RealNameUtils realNameUtils;
    public static int isHasData = 0;
    /**
     * Instance methods read and write these static fields, so every instance sees the same value.
     */
    public static int isAdult = 0; //是否成年（1 成年）
    public static int isRealName = 0;

    public static RealNameUtils getInstance() {
        if (realNameUtils == null) {
            realNameUtils = new RealNameUtils();
        }
        return realNameUtils;
    }

    /**
     * Always answers with code 200 on the caller's thread; only the isAdult boolean changes.
     */
    public void getIsAdult(final ElreVanCallBack back) {

        final ElreVanResult result = new ElreVanResult();
        if (isAdult()) {
            result.code = 200;
            result.data = new HashMap<>();
            result.data.put("isAdult", true);
        } else {
            result.code = 200;
            result.data = new HashMap<>();
            result.data.put("isAdult", false);
        }

        back.onFinshed(result);
    }

    public void setAdult(int adult) {
        isAdult = adult;
    }

    public boolean isAdult() {
        // Only 1 means adult; 0 and any other value read as not adult.
        if (isAdult == 1) { //成年
            return true;
        } else if (isAdult == 0) { //未成年
            return false;
        } else {
            return false;
        }

    }
}
