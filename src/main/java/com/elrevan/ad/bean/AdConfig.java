package com.elrevan.ad.bean;

import java.util.List;

/**
 * 广告商配置: one entry of AdBean.config, one ad network with its app id and its codes.
 */
public class AdConfig {

    /**
     * 广告商ID; AdSdkNet.getBaseAd picks the network wrapper by it.
     */
    private int serviceId;

    private String appId;

    private String appName;

    /**
     * 广告位代码: type 1 is the reward video code, type 2 the splash position.
     */
    private List<AppCode> appCode;

    public int getServiceId() {
        return serviceId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public List<AppCode> getAppCode() {
        return appCode;
    }

    public static class AppCode {

        /**
         * Same numbering as the server's position types, so 1 and 2 name the same ad kind in both
         * lists.
         */
        private int type;

        private String codeId;

        public int getType() {
            return type;
        }

        public String getCodeId() {
            return codeId;
        }
    }
}
