// Stand-in for the MCH SDK callback of the pay result ("0" paid).
package com.mchsdk.open;

public interface PayCallback {
    void callback(String code);
}
