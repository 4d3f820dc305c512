/*
 * Connects a third-party channel SDK (GdPay) to the BaseSdk lifecycle. onCreate initializes GdPay
 * with the game id and channel id read through ThirdInit, and login and pay build on that. A
 * successful channel login passes the channel openId on to ThirdSdk.thirdLoginRequest for the
 * backend login. A failed login goes straight to the shared static elreVanLoginCallBack. Pay runs
 * BaseSdk.pay, starts the GdPay payment and maps the returned Intent onto result codes for
 * elreVanPayCallBack. Logout and exit never call the channel SDK and report a fixed result at
 * once.
 */
package com.elrevan.thirdsdk.youyi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.clock.intel.GdInitListener;
import com.clock.intel.GdPay;
import com.clock.intel.GdPayListener;
import com.clock.intel.LgResult;
import com.clock.intel.OnLoginListener;
import com.elrevan.ElreVanResult;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;

/**
 * 柚宜渠道接入类，直接继承BaseSdk
 */
public class YouYiSdk extends BaseSdk {
    @Override
    public void login(final Activity activity) {
        GdPay.login(activity, new OnLoginListener() {
            @Override
            public void onReslut(LgResult lgResult) {
                // Only channel code 200 counts as success; any other code is reported as -1 with
                // the channel's own message.
                if (lgResult.getCode() == 200) {
                    ThirdInfo thirdInfo = new ThirdInfo();
                    thirdInfo.setUserId(lgResult.getOpenId());
                    // On success this method reports nothing itself; the login result reaches
                    // elreVanLoginCallBack through thirdLoginRequest, which gets the callback
                    // passed along.
                    ThirdSdk.thirdLoginRequest(activity, thirdInfo, BaseSdk.elreVanLoginCallBack);
                } else {
                    ElreVanResult result = new ElreVanResult();
                    result.code = -1;// 失败，将code赋值相应数值
                    result.msg = lgResult.getMsg();
                    BaseSdk.elreVanLoginCallBack.onFinshed(result);
                }
            }
        });
    }

    @Override
    public void pay(final Activity activity, WSThirdPayRequset wsThirdPayRequset) {
        super.pay(activity, wsThirdPayRequset);
        // The (int) cast drops any fractional part of the price, while String.valueOf passes the
        // price as written, so a price of 6.5 would go out as 6 in the integer argument.
        GdPay.requestPay(activity, false, (int) wsThirdPayRequset.getPayPrice(), 1,
                String.valueOf(wsThirdPayRequset.getPayPrice()), wsThirdPayRequset.getProductName(),
                wsThirdPayRequset.getOrderId(), 1, wsThirdPayRequset.getPassback(), new GdPayListener() {
            public void onPayResult(int requestCode, int resultCode, Intent data) {
                // With a null Intent, or a null extras Bundle below, no pay result is delivered to
                // elreVanPayCallBack at all.
                if (data == null) {
                    return;
                }
                ElreVanResult pay_result = new ElreVanResult();
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // Success depends only on resultCode being 100; of the extras read below, only
                    // pay_result_id and pay_result_msg affect the reported result. Prefixing ""
                    // turns a missing string extra into the text "null", so the equals checks
                    // never see a null reference.
                    final boolean developer_pay_flag = (resultCode == 100);
                    //用户支付金额，单位：分
                    String order_price = "" + bundle.getInt("order_price");
                    //开发者传递的订单号
                    String order_id = "" + bundle.getString("order_id");
                    //游戏订单号
                    String pay_order_id = "" + bundle.getString("pay_order_id");
                    //支付结果代码
                    String pay_result_id = "" + bundle.getString("pay_result_id");
                    //支付结果信息
                    String pay_result_msg = "" + bundle.getString("pay_result_msg");

                    if (developer_pay_flag) {
                        //这里写支付成功的操作
                        pay_result.code = 200;// 成功，将code赋值为200
                        pay_result.msg = "支付成功";
                    } else {
                        //这里写支付取消或失败的操作
                        //支付宝支付取消：pay_result_id = 722023
                        //微信支付取消：pay_result_id = 722018
                        //百度wap支付取消：pay_result_id = 722023
                        //动漫基地支付取消：pay_result_id = 722023
                        //未安装微信：pay_result_id = 722025
                        if ("722023".equals(pay_result_id) || "722018".equals(pay_result_id) || "722023".equals(pay_result_id)) {
                            pay_result.code = -8;// 取消，将code赋值为-8
                            pay_result.msg = "支付取消";
                        } else if ("722025".equals(pay_result_id)) {
                            pay_result.code = -7;// 微信未安装，将code赋值为-7
                            pay_result.msg = "未安装微信";
                        } else {
                            // Any failure id other than the cancel and not-installed ids ends up
                            // here, and the channel's message text is passed through unchanged.
                            pay_result.code = -9;// 支付失败，将code赋值为-9
                            pay_result.msg = pay_result_msg;
                        }
                    }
                    // This is the single point where every decoded payment outcome is handed to
                    // the caller.
                    BaseSdk.elreVanPayCallBack.onFinshed(pay_result);
                }
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        // Logout always reports success with code 200. Any exception raised while building or
        // delivering the result, including one thrown by the callback itself, is printed and
        // swallowed.
        try {
            ElreVanResult result = new ElreVanResult();
            result.code = 200;
            result.msg = "注销成功";
            elreVanLogoutCallBack.onFinshed(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exit(Activity activity) {
        try {
            ElreVanResult result = new ElreVanResult();
            result.code = 100; //柚宜暂无退出界面，直接回调退出结果
            result.msg = "无界面退出";
            // Exit reports code 100 rather than the 200 that logout uses, and it follows the same
            // catch-and-print handling.
            elreVanExitCallBack.onFinshed(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(final Activity activity) {
        // The game id and channel id are passed after the listener. Both are read from the
        // activity through ThirdInit each time onCreate runs.
        GdPay.init(activity, new GdInitListener() {

            @Override
            public boolean onUpdateStart() {
                return false;
            }

            @Override
            public boolean onUpdateEnd() {
                return false;
            }

            @Override
            public void onInitFinish(int resultCode, String resultMsg) {
                // Only codes 0 and 1 are told apart. Success takes no action, so login and pay are
                // not blocked on this result here. Any other code shows a generic toast.
                if (resultCode == 1) {
                    // 游戏初始化成功，后续可以使用登录、支付等其他接口
                } else if (resultCode == 0) {
                    Toast.makeText(activity, "初始化失败！" + resultMsg, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "未知异常，请联系开发！", Toast.LENGTH_SHORT).show();
                }
            }
        },ThirdInit.getStrGanmeId(activity),ThirdInit.getStrChannelId(activity));
    }
}
