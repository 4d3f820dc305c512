/*
 * Holds the SDK's start-up values beyond what BaseData carries: the channel id, a callback URL and
 * the wx_app_id and wx_app_secret pair, each filled through its setter.
 */
package com.elrevan.init.common.bean;

/**
 * The SDK's start-up configuration, read from the manifest's meta-data (InitHelper).
 */
public class InitBean extends BaseData {

    private String channelId;

    private String callback_url;

    private String wx_app_id;

    private String wx_app_secret;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * callback_url can be set but has no getter, so nothing in this class reads it back.
     */
    public void setCallback_url(String callback_url) {
        this.callback_url = callback_url;
    }

    public String getWx_app_id() {
        return wx_app_id;
    }

    public void setWx_app_id(String wx_app_id) {
        this.wx_app_id = wx_app_id;
    }

    public String getWx_app_secret() {
        return wx_app_secret;
    }

    public void setWx_app_secret(String wx_app_secret) {
        this.wx_app_secret = wx_app_secret;
    }
}
