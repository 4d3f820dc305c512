/*
 * Callers subclass this to receive the outcome of a payment as a WSPayResult.
 */
package com.elrevan.paysdk;

import com.elrevan.paysdk.beans.WSPayResult;

public abstract class PayListener {

	/**
	 * 支付结果
	 * @param payResult
	 */
	public abstract void payResult(WSPayResult payResult);

}
