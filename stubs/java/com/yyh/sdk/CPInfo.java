// Stand-in for the YingYongHui SDK's game info given at init: app id, keys and screen orientation.
package com.yyh.sdk;

public class CPInfo {
    public int appId;
    public String appKey;
    public String privateKey;
    public String publicKey;
    public int orientation;
}
