// Stand-in for the Huosdk payment error: code (-2 = cancelled) and message.
package com.game.sdk.domain;

public class PaymentErrorMsg {
    public int code;
    public String msg;
}
