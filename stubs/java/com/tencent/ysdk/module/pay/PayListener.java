// Stand-in for YSDK's pay listener: receives the pay result.
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
