// Stand-in for the Gionee online game SDK order: order number, subject, total fee, submit time, user, player and pay callback.
package com.gionee.gamesdk.floatwindow;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GameOrder {
    String outOrderNo;
    String subject;
    String totalFee;
    String submitTime;
    String userId;
    String playerId;
    GamePayCallBack callback;

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setGamePayCallback(GamePayCallBack callback) {
        this.callback = callback;
    }

    /** The submit time in the form the SDK wants: now, as yyyyMMddHHmmss. */
    public static String getSubmitTimeExample() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}
