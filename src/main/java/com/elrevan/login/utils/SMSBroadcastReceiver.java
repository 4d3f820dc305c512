/*
 * Scans each incoming SMS, and for any body containing the fixed marker text it extracts a
 * six-character code and passes it to the listener given to setCallback. The listener is static,
 * so it must be registered before a matching message arrives, and it is shared by all receiver
 * instances.
 */
package com.elrevan.login.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSBroadcastReceiver extends BroadcastReceiver {

    /**
     * Shared across instances; setCallback on any instance replaces it.
     */
    private static SmsCodeListener callback;

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] pdus = (Object[]) intent.getExtras().get("pdus"); //解析内容
        for (Object pdu : pdus) {
            byte[] pdusmessage = (byte[]) pdu;
            SmsMessage sms = SmsMessage.createFromPdu(pdusmessage);
            String sender = sms.getDisplayOriginatingAddress();
            String content = sms.getMessageBody();
            if (!TextUtils.isEmpty(content) && content.contains("微赛体育")) {
                // 如果要对短信内容处理，可以在这里处理
                String code = extractCode(content);
                callback.onCodeReceived(code);
            }
            // Checked per message; abortBroadcast only stops further delivery when the broadcast
            // is ordered.
            if ("5556".equals(sender)) {
                System.out.println(" abort ");
                abortBroadcast();
            }
        }

    }


    public void setCallback(SmsCodeListener callback) {
        this.callback = callback;
    }


    public interface SmsCodeListener {
        void onCodeReceived(String code);
    }

    // 提取短信中最后一个6位的数字串作为验证码
    public static String extractCode(String text) {
        String code = "";
        //false，接下来没了 true，有下一个内容
        Matcher m = Pattern.compile("[0-9\\.]+").matcher(text);
        while (m.find()) {
            if (m.group().length() == 6) {
                System.out.print(m.group());
                code = m.group();
            }
        }
        return code;
    }

}
