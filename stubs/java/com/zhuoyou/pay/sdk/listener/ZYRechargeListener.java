// Stand-in for the ZhuoYi SDK's pay listener: paid or failed, with the order and a message.
package com.zhuoyou.pay.sdk.listener;

import com.zhuoyou.pay.sdk.entity.PayParams;

public interface ZYRechargeListener {
    void success(PayParams params, String msg);

    void fail(PayParams params, String msg);
}
