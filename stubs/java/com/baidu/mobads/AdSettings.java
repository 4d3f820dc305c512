// Stand-in for Baidu Mobads' AdSettings: the https switch (nothing to switch here).
package com.baidu.mobads;

public class AdSettings {
    public static void setSupportHttps(boolean supportHttps) {
    }
}
