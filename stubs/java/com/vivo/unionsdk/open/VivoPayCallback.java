// Stand-in for the vivo union SDK's pay callback: told the pay result code (0 paid, -1 cancelled) and the order.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo orderResultInfo);
}
