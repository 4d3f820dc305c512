/*
 * Drives a verification-code button as a countdown: each tick shows the remaining whole seconds
 * and blocks clicks, and finishing restores the prompt text and re-enables clicking.
 */
package com.elrevan.login.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CodeCountDownTimer extends CountDownTimer {

    private TextView textView;

    public CodeCountDownTimer(TextView tvCodeSend, long l, long v) {
        super(l, v);
        this.textView = tvCodeSend;
    }

    @Override
    public void onTick(long l) {
        textView.setClickable(false);
        textView.setText("  " + l / 1000 + "秒  ");
    }

    @Override
    public void onFinish() {
        textView.setText("获取验证码");
        textView.setClickable(true);
    }
}
