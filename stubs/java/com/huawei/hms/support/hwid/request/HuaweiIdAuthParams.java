// Stand-in for the Huawei ID sign-in parameters (the game preset).
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams {

    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new HuaweiIdAuthParams("game");

    private final String scope;

    HuaweiIdAuthParams(String scope) {
        this.scope = scope;
    }

    public String getScope() {
        return scope;
    }
}
