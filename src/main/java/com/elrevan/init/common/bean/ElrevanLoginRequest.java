/*
 * Gathers the fields of one login or account call in one object: phone, code, token, passwords,
 * email and name for the user, and app id, key and channel for the app. Some fields are both set
 * and read here, some only set and some only read, so which ones a request carries depends on what
 * the caller fills in.
 */
package com.elrevan.init.common.bean;

/**
 * A login or account request; WSUtils.objectToMap turns its non-null fields into the backend's form keys.
 */
public class ElrevanLoginRequest {

    private String member_level;
    private String mobile;
    private String validationCode;
    private String token;
    private String password;
    private String email;
    private String name;
    private String newPassword;
    private String repeatPassword;
    /**
     * This and bindType are ints, so they are never null and hold 0 when unset, while unset String
     * fields stay null.
     */
    private int accountValidateType;
    private String accountType;
    private String appId;
    private String appKey;
    private String channelId;
    private int bindType;
    private String exchangeCode;
    private String platform_id;

    public String getMember_level() {
        return member_level;
    }

    public void setMember_level(String member_level) {
        this.member_level = member_level;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getValidationCode() {
        return validationCode;
    }

    public void setValidationCode(String validationCode) {
        this.validationCode = validationCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * newPassword, repeatPassword and accountValidateType have getters but no setters in this
     * class.
     */
    public String getNewPassword() {
        return newPassword;
    }

    public String getRepeatPassword() {
        return repeatPassword;
    }

    public int getAccountValidateType() {
        return accountValidateType;
    }

    /**
     * From here on the fields can only be written; no getter reads accountType, the app
     * credentials, bindType, exchangeCode or platform_id.
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }
}
