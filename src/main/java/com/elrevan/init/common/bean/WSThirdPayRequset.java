/*
 * Holds a channel-pay order as plain fields, one per key of the response's data, with getters for
 * every field. Only thirdUserId, userID and thirdSession have setters, so the other values stay as
 * they were when the object was filled.
 */
package com.elrevan.init.common.bean;

/**
 * The order the backend creates for a channel pay (doThirdWSPay); its fields are the keys of the response's data. payPrice is in cents.
 */
public class WSThirdPayRequset {

    private String orderId;
    private String productName;
    private String passback;
    private String productDescription;
    private String productId;
    private String notifyUrl;
    private String productCode;
    private String thirdSign;
    private String thirdUserId;
    private String gameName;
    private String userID;
    private String thirdSession;
    private String publicKey;
    /**
     * The underscore stays because the field name has to match its data key.
     */
    private String charge_num;
    /**
     * In cents, so 600 means 6.00. As a primitive it is 0, never null, when no value was given.
     */
    private long payPrice;

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPassback() {
        return passback;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getProductId() {
        return productId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getThirdSign() {
        return thirdSign;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    /**
     * This, setUserID and setThirdSession are the only ways to change the object once it is
     * filled, so the channel identity can be set apart from the order.
     */
    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getThirdSession() {
        return thirdSession;
    }

    public void setThirdSession(String thirdSession) {
        this.thirdSession = thirdSession;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getCharge_num() {
        return charge_num;
    }

    public long getPayPrice() {
        return payPrice;
    }
}
