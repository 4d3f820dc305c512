/*
 * Connects the host game to the Gfan SDK through the BaseSdk hooks onCreate, login, logout, exit
 * and pay. Each hook starts the matching Gfan call. Its listener reports back later: 200 means
 * success and a negative code means failure, and the result goes through callback fields shared on
 * BaseSdk. Those static callbacks are read only when a listener fires, so the caller must have set
 * them before the Gfan result arrives. A successful login is not reported here but through
 * ThirdSdk.thirdLoginRequest, which receives the user id and name.
 */
package com.elrevan.thirdsdk.jifeng;

import android.app.Activity;
import android.text.TextUtils;

import com.mappn.sdk.Gfan;
import com.mappn.sdk.exit.ExitControl;
import com.mappn.sdk.gfanpay.GfanPay;
import com.mappn.sdk.gfanpay.GfanPayResult;
import com.mappn.sdk.init.InitControl;
import com.mappn.sdk.uc.LoginControl;
import com.mappn.sdk.uc.LoginResult;
import com.mappn.sdk.uc.logout.LogoutControl;
import com.elrevan.ElreVanResult;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;

/**
 * Bridges the Gfan SDK to the BaseSdk contract: each Gfan listener result is turned into a
 * ElreVanResult and passed to the matching static BaseSdk callback.
 */
public class JiFengSDK extends BaseSdk {

    // 1.初始化
    @Override
    public void onCreate(Activity activity) {
        // Init completion is not observed, so nothing is reported to any callback and later calls
        // do not wait for it.
        Gfan.init(activity, new InitControl.Listener() {

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void logout(Activity activity) {
        Gfan.logout(activity, new LogoutControl.Listener() {

            @Override
            public void logout(boolean res) {
                // The try block keeps an exception from the callback, such as an unset
                // elreVanLogoutCallBack, from propagating into the Gfan listener; the exception is
                // only printed.
                try {
                    ElreVanResult r = new ElreVanResult();
                    if (res) {
                        r.code = 200;
                        r.msg = "注销成功";
                    } else {
                        r.code = -1;
                        r.msg = "注销失败";
                    }
                    BaseSdk.elreVanLogoutCallBack.onFinshed(r);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //2.登录
    @Override
    public void login(Activity activity) {
        // An empty user id counts as a failed login. A non-empty one is handed to
        // thirdLoginRequest, which reports to elreVanLoginCallBack itself, so only the failure
        // branch calls onFinshed here.
        Gfan.login(activity, new LoginControl.Listener() {
            @Override
            public void onComplete(LoginResult result) {
                try {
                    if (!TextUtils.isEmpty(result.getUserId())) {
                        ThirdInfo mThirdInfo = new ThirdInfo();
                        mThirdInfo.setUserId(result.getUserId());
                        mThirdInfo.setUserName(result.getUserName());
                        ThirdSdk.thirdLoginRequest(activity, mThirdInfo, BaseSdk.elreVanLoginCallBack);
                    }else {
                        ElreVanResult r = new ElreVanResult();
                        r.code = -1;
                        r.msg = "登录失败";
                        BaseSdk.elreVanLoginCallBack.onFinshed(r);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //5.退出
    @Override
    public void exit(Activity activity) {
        Gfan.exit(activity, new ExitControl.Listener() {

            @Override
            public void exit(boolean res) {
                // Same mapping as logout: true gives 200, false gives -1, and the result goes to
                // elreVanExitCallBack.
                try {
                    ElreVanResult r = new ElreVanResult();
                    if (res) {
                        r.code = 200;
                        r.msg = "退出成功";
                    } else {
                        r.code = -1;
                        r.msg = "退出失败";
                    }
                    BaseSdk.elreVanExitCallBack.onFinshed(r);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //3.支付
    @Override
    public void pay(final Activity activity, final WSThirdPayRequset requset) {
        // super.pay runs before the Gfan call, so the base class sees the request first.
        super.pay(activity,requset);
        // The order id, name, description and passback come straight from the request; no price
        // from the request is passed.
        Gfan.pay(activity, requset.getOrderId(), 0,
                requset.getProductName(), requset.getProductDescription(),requset.getPassback(), new GfanPay.Listener() {
                    @Override
                    public void onComplete(GfanPayResult result) {
                        result.getTag();
                        ElreVanResult r = new ElreVanResult();
                        // Only the three listed statuses set code and msg; any other status
                        // reaches onFinshed with r exactly as constructed.
                        switch (result.getStatusCode()) {
                            case Success:
                                r.code = 200;
                                r.msg = "支付成功";
                                break;
                            case UserBreak:
                                r.code = -8;
                                r.msg = "用户取消";
                                break;
                            case Fail:
                                r.code = -9;
                                r.msg = "用户取消";
                                break;
                        }
                        // This listener has no try block, so an exception from onFinshed
                        // propagates into the Gfan listener.
                        BaseSdk.elreVanPayCallBack.onFinshed(r);
                    }
                });

    }

}
