/*
 * Public entry points for WeChat subscriptions and red packets. Most calls log and then hand off
 * to other classes. createSubscribe starts the WaChatSubscriptio flow, and the query methods go to
 * WachatRedNet. sendRedPacket checks the user id and opens a portrait or landscape red-packet
 * dialog depending on the SDK's orientation flag. intentWechat opens the WeChat client's launcher
 * screen.
 */
package com.elrevan.subscriptio;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.elrevan.ElreVanCallBack;
import com.elrevan.ElrevanSDK;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSToastUtil;

public class WachatRedPacket {
    /**唤起微信订阅号
     * @param context
     * @param userId
     * @param templateId
     * @param elreVanCallBack
     */
    public static void createSubscribe(Activity context, String userId, String templateId, ElreVanCallBack elreVanCallBack){
        // Exceptions thrown while starting the flow are only printed, so in that case the callback
        // may never be called.
        try {
            WSLog.i("elreVanSdk", "createSubscribe--" + userId + "--" + templateId);
            WaChatSubscriptio.getInstance(context).startSubscriptio(userId,templateId,elreVanCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 红包发送
     *
     * @param context
     * @param userId
     * @param token
     * @param nick_name  微信昵称
     * @param cash       红包金额
     * @param isProgress
     * @param elreVanCallBack
     */
    public static void sendRedPacket(Activity context, String userId, String token, String nick_name, int cash, boolean isProgress, ElreVanCallBack elreVanCallBack) {
        // Passes "" as passback for callers that have no value to send through.
        sendRedPacket(context, userId, token, nick_name, cash, isProgress, "", elreVanCallBack);
    }

    /**
     * 红包发送
     *
     * @param context
     * @param userId
     * @param token
     * @param nick_name  微信昵称
     * @param cash       红包金额
     * @param isProgress
     * @param passback   透传  无  -- “”
     * @param elreVanCallBack
     */
    public static void sendRedPacket(Activity context, String userId, String token, String nick_name, int cash, boolean isProgress,String passback, ElreVanCallBack elreVanCallBack) {
        WSLog.i("elreVanSdk", "sendRedPacket");
        // An empty or null userId only shows a toast and returns, so the callback is never called
        // in that case.
        if (TextUtils.isEmpty(userId)) {
            WSToastUtil.showToastLong(context, "请传入userId");
            return;
        }

        // When the init bean's orientation flag is true the portrait dialog is used; otherwise the
        // landscape dialog is shown.
        if (ElrevanSDK.getInitBean().isOrientation()) {
            new RedPacketPortraitDialog(context, userId,nick_name,cash,passback, elreVanCallBack).show();
        } else {
            new RedPacketDialog(context, userId,nick_name,cash,passback, elreVanCallBack).show();
        }
    }

    //唤起微信的方法
    public static void intentWechat(Activity context){
        WSLog.i("elreVanSdk", "intentWechat");
        try {
            // Starts the client's launcher activity in a new task. If the client is not installed,
            // startActivity throws ActivityNotFoundException and a toast is shown instead.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG).show();
        }
    }

    //查询这人是否可以发送红包
    public static void isSendRedPacket(Activity context, String userID, boolean isProgress, ElreVanCallBack myElreVanCallBack) {
        WSLog.i("elreVanSdk", "isSendRedPacket");
        // Passes isProgress straight to the network call, which receives the same listener.
        WachatRedNet.isSendRed(context,userID,isProgress,myElreVanCallBack);
    }

    //获取红包配置
    public static void getRedConfig(Activity activity, boolean isProgress, ElreVanCallBack myElreVanCallBack) {
        WSLog.i("elreVanSdk", "getRedConfig");
        WachatRedNet.getRedConfig(activity,isProgress,myElreVanCallBack);
    }

    /**
     * 获取红包
     * @param activity
     * @param userID
     * @param record
     * @param isProgress
     * @param myElreVanCallBack
     */
    public static void getRedPacketList(Activity activity, String userID, int record, boolean isProgress, ElreVanCallBack myElreVanCallBack) {
        WSLog.i("elreVanSdk", "getRedPacketList");
        // record is passed unchanged to the server as the "record" parameter.
        WachatRedNet.getRedList(activity,userID,record,isProgress,myElreVanCallBack);
    }
}
