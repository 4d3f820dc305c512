// Stand-in for the vivo mobile ad SDK's VOpenLog: the log switch (nothing to switch here).
package com.vivo.mobilead.util;

public class VOpenLog {
    public static void setEnableLog(boolean enable) {
    }
}
