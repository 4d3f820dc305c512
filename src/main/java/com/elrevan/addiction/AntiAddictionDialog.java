/*
 * Shows a blocking anti-addiction notice when a minor's payment is refused, and reports the
 * refusal through the game's callback once the notice is dismissed.
 */
package com.elrevan.addiction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.elrevan.ElreVanCallBack;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

/**
 * 防沉迷提示框
 */
public class AntiAddictionDialog {

    private static AntiAddictionDialog instance;

    /**
     * The instance holds no fields, so every caller shares it and nothing carries over between
     * calls.
     */
    public static AntiAddictionDialog getInstance() {
        if (instance == null) {
            instance = new AntiAddictionDialog();
        }
        return instance;
    }

    /**
     * 未成年人支付受限：显示服务端给出的原因，玩家点"知道了"后以 NoAdultPayFail 回调（消息为服务端的原因，
     * 为空时用 ResultCode 自带的文字）。提示框不能用返回键关掉，所以回调一定且只会来一次。
     */
    public void showNoAdultPayTip(Activity activity, final String msg, final ElreVanCallBack callBack) {
        // The fallback text is only for display; both callback paths pass the original msg, empty
        // or not.
        String text = TextUtils.isEmpty(msg) ? ResultCode.NoAdultPayFail.getMsg() : msg;
        WSLog.i("elreVanSdk", "showNoAdultPayTip>>" + text);
        // A missing or finishing activity cannot host a dialog, so the result is reported straight
        // away instead.
        if (activity == null || activity.isFinishing()) {
            WSCallBackUtil.callBack(callBack, ResultCode.NoAdultPayFail, msg);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("防沉迷提示")
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        WSCallBackUtil.callBack(callBack, ResultCode.NoAdultPayFail, msg);
                    }
                })
                .show();
    }
}
