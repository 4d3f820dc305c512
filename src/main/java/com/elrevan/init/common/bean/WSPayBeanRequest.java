/*
 * Gathers one purchase: the product, the paying user, a passback string and the payment type from
 * the game, plus app credentials, channel, coupon, notify URL and several platform session values.
 * productId, userID, passback and payMentType can be set and read, productCode only read, and the
 * rest only set.
 */
package com.elrevan.init.common.bean;

/**
 * A pay request from the game; WSUtils.objectToMap turns its non-null fields into the backend's form keys.
 */
public class WSPayBeanRequest {

    private String productId;
    private String userID;
    private String passback;
    /**
     * An int, so it is never null; unset it holds 0, unlike unset String fields, which stay null.
     */
    private int payMentType;
    private String productCode;
    private String appId;
    private String appKey;
    private String channelId;
    private String couponId;
    private String notifyUrl;
    private String server_ext;
    private String thirdAppid;
    private String pf;
    private String pfKey;
    private String tcSession;
    private String openid;
    private String openkey;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getPassback() {
        return passback;
    }

    public void setPassback(String passback) {
        this.passback = passback;
    }

    public int getPayMentType() {
        return payMentType;
    }

    public void setPayMentType(int payMentType) {
        this.payMentType = payMentType;
    }

    /**
     * Nothing in this class sets productCode, so through this class it stays null.
     */
    public String getProductCode() {
        return productCode;
    }

    /**
     * Setters without matching getters start here; these fields are only written through this
     * class.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setServer_ext(String server_ext) {
        this.server_ext = server_ext;
    }

    public void setThirdAppid(String thirdAppid) {
        this.thirdAppid = thirdAppid;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public void setPfKey(String pfKey) {
        this.pfKey = pfKey;
    }

    public void setTcSession(String tcSession) {
        this.tcSession = tcSession;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOpenkey(String openkey) {
        this.openkey = openkey;
    }
}
