// Stand-in for the TongBuTui SDK listener OnCheckPayListener: the order check result.
package com.tongbu.sdk.listener;

import com.tongbu.sdk.bean.TbOrderInfo;

public interface OnCheckPayListener {
    void CheckOrderFinished(TbOrderInfo orderInfo);
}
