/*
 * Carries one tracking event: the user id, the event code and its data, plus two extra strings.
 * The three main fields have setters; ext1 and ext2 only have getters, so nothing here fills them.
 */
package com.elrevan.dot.bean;

/**
 * 一条打点事件，未即时上报时由DotStorage存入本地dot表
 */
public class DotBean {
    private String userId;
    private String eventCode;
    private String data;
    private String ext1;
    private String ext2;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getExt1() {
        return ext1;
    }

    public String getExt2() {
        return ext2;
    }
}
