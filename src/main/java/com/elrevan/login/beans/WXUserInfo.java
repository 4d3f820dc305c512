/*
 * Third-party profile holder for unionid, nickname, headimgurl and sex. The setters let code fill
 * it by hand as well as from parsed JSON.
 */
package com.elrevan.login.beans;

/**
 * 第三方用户信息：微信 sns/userinfo 的返回值（Gson按字段名解析），QQ登录时也用它装QQ的用户资料
 */
public class WXUserInfo {
    private String unionid;
    private String nickname;
    private String headimgurl;
    private String sex;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    /**
     * sex has a setter but no getter, so nothing in this class reads it back.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }
}
