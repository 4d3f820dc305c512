// Stand-in for the MCH SDK factory: one API object per process.
package com.mchsdk.open;

public class MCApiFactory {

    private static final MCApi api = new MCApi();

    public static MCApi getMCApi() {
        return api;
    }
}
