// Stand-in for the Huawei JOS apps client: init succeeds.
package com.huawei.hms.jos;

public class JosAppsClient {

    private boolean initialised;

    JosAppsClient() {
    }

    public void init() {
        initialised = true;
    }
}
