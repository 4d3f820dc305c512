// Stand-in for the TongBuTui SDK listener OnPayProcessListener: purchase succeeded, failed, recharge started, or cancelled by the user; each with the order number.
package com.tongbu.sdk.listener;

public interface OnPayProcessListener {
    void onBuyGoodsDidSuccessWithOrder(String outTradeNo);

    void onBuyGoodsDidFailedWithOrder(String outTradeNo, int code);

    void onBuyGoodsDidStartRechargeWithOrder(String outTradeNo);

    void onBuyGoodsDidCancelByUser(String outTradeNo);
}
