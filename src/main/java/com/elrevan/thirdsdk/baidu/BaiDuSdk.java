/*
 * Connects BaseSdk to the single-player DKPlatform SDK. Login shows the elreVan LoginDialog wired
 * to elreVanLoginCallBack rather than an SDK login screen. pay builds a GamePropsInfo with the
 * price converted from cents to yuan and opens the pay center, then parses its JSON reply into a
 * ResultCode on elreVanPayCallBack. onCreate initializes DKPlatform in SDK_PAY mode, and when the
 * reply's function_code is 5001 it goes on to bdgameInit. Logout reports success at once, and exit
 * reports success once bdgameExit answers.
 */
package com.elrevan.thirdsdk.baidu;

import android.app.Activity;
import android.app.Application;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;
import com.duoku.platform.single.util.SharedUtil;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.login.dialog.LoginDialog;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for the single-player DKPlatform SDK: login uses the elreVan LoginDialog and payment uses
 * the Baidu pay center.
 */
public class BaiDuSdk extends BaseSdk{


    @Override
    public  void initApplication(Application application){
        super.initApplication(application);
    }

    @Override
    public void login(Activity activity) {
        // 打开登录窗口
        try {
            // If building or showing the dialog throws, the error is only printed and this method
            // never reports anything on the login callback.
            LoginDialog loginDialog = new LoginDialog(activity);
            loginDialog.setCallBack(elreVanLoginCallBack);
            loginDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(final Activity activity, WSThirdPayRequset thirdPayRequest) {
        super.pay(activity, thirdPayRequest);
        // Arguments are product code, price in yuan as a string, product name and order id; a
        // payPrice of 600 cents is passed as the string form of 6 yuan from MoneyUtil.
        GamePropsInfo gamePropsInfo = new GamePropsInfo(thirdPayRequest.getProductCode(),
                MoneyUtil.convertCent2Yuan(thirdPayRequest.getPayPrice()).toString(),
                thirdPayRequest.getProductName(), thirdPayRequest.getOrderId()
        );
        gamePropsInfo.setThirdPay("qpfangshua");

        // The response is a JSON string whose function_status_code decides which elreVan pay result
        // is reported.
        DKPlatform.getInstance().invokePayCenterActivity(activity, gamePropsInfo, null, null, new IDKSDKCallBack() {
            @Override
            public void onResponse(String s) {
                WSLog.i("elreVanSdk","invokePayCenterActivity>>>>"+s);
                try {
                    JSONObject response = new JSONObject(s);
                    // A reply that is not JSON or lacks function_status_code throws into the outer
                    // catch, which only prints the error, so no pay callback is sent at all.
                    int payState = response.getInt("function_status_code");
                    if (payState == 3010) {

                        String orderID = null;

                        // Each bd_order_* field is optional and stays null when absent; only
                        // bd_order_id is persisted, under the key "payment_orderid" in SharedUtil.
                        if (response.has("bd_order_id")) {
                            orderID = response.getString("bd_order_id");
                            SharedUtil.getInstance(activity).saveString("payment_orderid", orderID);

                        }

                        String order_state = null;
                        if (response.has("bd_order_status")) {
                            order_state = response
                                    .getString("bd_order_status");
                        }

                        String product_id = null;
                        if (response.has("bd_order_product_id")) {
                            product_id = response
                                    .getString("bd_order_product_id");
                        }


                        String pay_channel = null;
                        if (response.has("bd_order_pay_channel")) {
                            pay_channel = response
                                    .getString("bd_order_pay_channel");

                        }

                        String bd_order_price = null;
                        if (response.has("bd_order_price")) {
                            bd_order_price = response
                                    .getString("bd_order_price");
                        }

                        String original_price = null;
                        if (response.has("bd_order_price_original")) {
                            original_price = response
                                    .getString("bd_order_price_original");
                        }

                        // the original price is preferred when present
                        int realPrice = 0;
                        // An empty or missing original price falls back to bd_order_price; if the
                        // price cannot be parsed, the error is printed and realPrice stays 0.
                        try {
                            if (original_price == null || "".equals(original_price)) {
                                // With both prices missing, Integer.valueOf(null) throws
                                // NumberFormatException and is caught below; for example, an empty
                                // original price with bd_order_price "600" gives 600.
                                realPrice = Integer.valueOf(bd_order_price);
                            } else {
                                realPrice = Integer.valueOf(original_price);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        // Status 3010 reports SUCCESS whatever the order fields or the price
                        // parsing produced.
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
                        return;

                    } else if (payState == 3015) {
                        // Status 3015 is a failure carrying the message that the user passthrough
                        // data is invalid.
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail,"用户透传数据不合法");
                        return;
                    } else if (payState == 3014) {
                        // Status 3014 is reported as a cancel with the message that the player
                        // closed the pay center.
                        WSCallBackUtil.callBack(elreVanPayCallBack,ResultCode.PayCannle,"玩家关闭支付中心");
                        return;
                    } else if (payState == 3011) {
                        // Statuses 3011 and 3013 both map to PayFail with no message.
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                        return;
                    } else if (payState == 3013) {

                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                        return;
                    } else {
                        // Status 3012 is treated as a cancel, the same as 3014. Every other status
                        // falls to PayFail carrying the same closed-pay-center message.
                        if (payState == 3012) {

                            WSCallBackUtil.callBack(elreVanPayCallBack,ResultCode.PayCannle,"玩家关闭支付中心");
                            return;
                        }
                        WSCallBackUtil.callBack(elreVanPayCallBack,ResultCode.PayFail,"玩家关闭支付中心");
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void logout(final Activity activity) {
        // DKPlatform is not called here; SUCCESS is reported immediately.
        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
    }

    @Override
    public void exit(final Activity activity) {

        // Success is reported whenever bdgameExit calls back, and the response string is not
        // inspected.
        DKPlatform.getInstance().bdgameExit(activity, new IDKSDKCallBack() {
            @Override
            public void onResponse(String s) {
                WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
            }
        });
    }

    @Override
    public void onCreate(final Activity activity) {
        // The orientation flag passed to the SDK is the negation of the init bean's isOrientation,
        // and the SDK runs in SDK_PAY mode.
        DKPlatform.getInstance().init(activity,!ElrevanSDK.getInitBean().isOrientation(), DKPlatformSettings.SdkMode.SDK_PAY,
                new IDKSDKCallBack() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject res = new JSONObject(s);
                            // Only function_code 5001 continues to bdgameInit; other codes are
                            // ignored and JSON errors are printed.
                            int functionCode = res.getInt("function_code");
                            if (functionCode == 5001) {
                                intBGGame(activity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    @Override
    public void onResume(Activity activity) {
        // Baidu statistics resume before BaseSdk's own onResume runs.
        DKPlatform.getInstance().resumeBaiduMobileStatistic(activity);
        super.onResume(activity);
    }
    @Override
    public void onPause(Activity activity) {
        // Pausing involves only BaseSdk; DKPlatform is not notified.
        super.onPause(activity);
    }


    private void intBGGame(final Activity activity) {
        // The bdgameInit response is received but not acted on.
        DKPlatform.getInstance().bdgameInit(activity, new IDKSDKCallBack() {
            @Override
            public void onResponse(String s) {

            }
        });
    }
}
