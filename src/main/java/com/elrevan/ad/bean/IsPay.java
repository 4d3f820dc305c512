package com.elrevan.ad.bean;

/**
 * 广告是否已购买: the data of ad/pay/ispay; 0 is not paid, any other value paid.
 */
public class IsPay {

    /**
     * Test with isPay != 0, not == 1, to match that rule.
     */
    public int isPay;
}
