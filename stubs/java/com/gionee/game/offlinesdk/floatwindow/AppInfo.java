// Stand-in for the Gionee offline game SDK app info: API key and private key.
package com.gionee.game.offlinesdk.floatwindow;

public class AppInfo {
    String apiKey;
    String privateKey;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }
}
