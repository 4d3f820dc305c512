/*
 * Submits the name and ID entered in RealNameDialog to the real-name endpoint and applies the
 * answer. A success stores the adult flag in RealNameUtils; for a non-adult it also updates d and
 * ThirdBaseInit, then dismisses the dialog. A rejection or transport error only shows toasts,
 * leaving the dialog open for another try.
 */
package com.elrevan.realname;

import android.app.Activity;
import android.widget.Toast;

import com.elrevan.ElrevanSDK;
import com.elrevan.addiction.d;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.HttpCode;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.subscribers.SubscriberListener;
import com.elrevan.thirdsdk.ThirdBaseInit;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSSharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

public class RealNameNet {

    public static void setData(final Activity activity, String name, String id, final RealNameDialog mDialog) {
        try {
            Map params = new HashMap<>();
            params.put("appId", ElrevanSDK.getInitBean().getApp_id());
            params.put("app_secret", ElrevanSDK.getInitBean().getApp_secret());
            params.put("channelId", ElrevanSDK.getInitBean().getChannelId());
            params.put("real_name", name);
            params.put("card", id);
            // The user ID comes from the OnlyLogin preferences entry weuser_id, and is sent as an
            // empty string when nothing is stored.
            params.put("uid", WSSharedPreferencesHelper.getInstance(activity, "OnlyLogin", 0).get("weuser_id", ""));

            GameSDKApiNetManager.getInstance().requestPost(
                    activity,
                    HttpCode.wsBaseHttp, "id/realName/auth",
                    false,
                    Map.class,
                    params,
                    new SubscriberListener<GameSDKBaseResponse<Map>>() {

                        @Override
                        public void onNext(GameSDKBaseResponse<Map> beans) {
                            try {
                                if (beans.isOk()) {
                                    // isAdult is read through toString and Integer.valueOf. A
                                    // non-numeric value throws NumberFormatException, which is
                                    // caught below, and then no toast appears and the dialog stays
                                    // open.
                                    RealNameUtils.getInstance().setAdult(Integer.valueOf(beans.getData().get("isAdult").toString()));
                                    Toast.makeText(activity, "认证成功", Toast.LENGTH_SHORT).show();
                                    try {
                                        if (Integer.valueOf(beans.getData().get("isAdult").toString()) == 0) {
                                            // Class.forName throws ClassNotFoundException when the
                                            // class is absent; the catch then skips both the d
                                            // update and the ThirdBaseInit flag, but the dialog is
                                            // still dismissed.
                                            Class<?> timerClass = Class.forName("com.elrevan.addiction.d");
                                            if (timerClass != null) {
                                                d.getInstance().setLoggedIn(true);
                                            }
                                            ThirdBaseInit.getBase().isAdult = false;
                                        }
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    mDialog.dismiss();
                                } else {
                                    // A rejected verification keeps the dialog open so the user
                                    // can correct the fields.
                                    Toast.makeText(activity, "认证失败，姓名或身份证号不正确", Toast.LENGTH_SHORT).show();
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Two toasts are queued back to back, the second asking for the input
                            // again; the dialog is left open.
                            super.onError(e);
                            WSLog.e("elreVanSdk", "通信错误>>" + e.toString());
                            Toast.makeText(activity, "通信错误", Toast.LENGTH_SHORT).show();
                            Toast.makeText(activity, "输入的信息有误，请重新输入", Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
