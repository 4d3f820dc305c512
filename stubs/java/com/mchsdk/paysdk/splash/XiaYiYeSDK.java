// Stand-in for the MCH SDK splash helper: init succeeds; no splash is drawn.
package com.mchsdk.paysdk.splash;

public class XiaYiYeSDK {
    public static void init() {
    }
}
