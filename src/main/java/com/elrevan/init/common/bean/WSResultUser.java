/*
 * Bean describing a logged-in user: names, phone, avatar URL, token, channel id, login type,
 * avatar update status and the beautiful-number fields. Every String starts as null and every int
 * at 0 until a setter stores a value, and no setter validates its input.
 */
package com.elrevan.init.common.bean;

public class WSResultUser {
    /**
     * 用户真实姓名
     */
    private String realName;
    /**
     * 用户昵称
     */
    private String nickName;
    /**
     * 用户微赛ID
     */
    private String weuser_id;
    /**
     * 用户注册手机
     */
    private String user_phone;
    /**
     * 用户头像图片地址
     */
    private String head_img_url;
    /**
     * 微赛令牌
     */
    private String token;
    /**
     * 渠道ID
     */
    private String channelid;
    /**
     * 登录渠道
     */
    private int login_type;
    /**
     * Because the field is named isBeautiful, its accessors are isBeautiful() and setBeautiful(),
     * so tools that follow JavaBean naming see the property as "beautiful".
     */
    private boolean isBeautiful;
    private int beautifulLevel;
    private String beautifulCode;

    public int getBeautifulLevel() {
        return beautifulLevel;
    }

    public void setBeautifulLevel(int beautifulLevel) {
        this.beautifulLevel = beautifulLevel;
    }

    public String getBeautifulCode() {
        return beautifulCode;
    }

    public void setBeautifulCode(String beautifulCode) {
        this.beautifulCode = beautifulCode;
    }

    public boolean isBeautiful() {
        return isBeautiful;
    }

    /**
     * The parameter name differs from the field name, so the assignment needs no this qualifier.
     */
    public void setBeautiful(boolean beautiful) {
        isBeautiful = beautiful;
    }

    /**
     * A plain int code whose default is 0, so an unset bean cannot be told apart from one whose
     * login type was set to 0.
     */
    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    /**
     * 用户头像更新状态
     */
    private int headimgStatus;

    /**
     * Declared among the methods but behaves like any other private field, starting at 0.
     */
    public int getHeadimgStatus() {
        return headimgStatus;
    }

    public void setHeadimgStatus(int headimgStatus) {
        this.headimgStatus = headimgStatus;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getWeuser_id() {
        return weuser_id;
    }

    public void setWeuser_id(String weuser_id) {
        this.weuser_id = weuser_id;
    }
}
