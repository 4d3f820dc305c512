/*
 * Adapts the TianCheng channel SDK to BaseSdk: CzManager handles login and ReqPayManager handles
 * payment. getInstance lazily builds the shared instance and the CzManager from ThirdInit
 * configuration, and onCreate triggers that build. login depends on it, because czManager stays
 * null until then. Login results are forwarded to ThirdSdk.thirdLoginRequest. Payment needs role
 * data to be present in ElrevanSDK.getThirdInitBean(). Logout and exit report results straight
 * away without calling the channel.
 */
package com.elrevan.thirdsdk.tiancheng;

import android.app.Activity;
import android.content.Context;

import com.android.game.paymanager.PayListener;
import com.android.game.paymanager.ReqPayManager;
import com.android.yxcz.login.CzManager;
import com.android.yxcz.login.LoginListener;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.MoneyUtil;

/**
 * 天城Sdk集成
 */
public class TianChengSdk extends BaseSdk {
    /**
     * czManager also acts as the initialised flag: getInstance builds both statics only while it
     * is null, so later calls return the same instance.
     */
    static CzManager czManager;
     public static TianChengSdk tianChengSdk;
    public static TianChengSdk getInstance(Context context) {
        if (czManager == null) {
            tianChengSdk = new TianChengSdk();
            // The game id, package id, channel id and sign key all come from ThirdInit for the
            // given context.
            czManager = CzManager.getInstance(context, ThirdInit.getIntGanmeId(context), ThirdInit.getIntPackageId(context),
                    ThirdInit.getIntChannelId(context), ThirdInit.getStrSignkey(context));
        }
        return tianChengSdk;
    }
    @Override
    public void onCreate(Activity context) {
        getInstance(context);
    }

    @Override
    public void login(Activity context) {
        try {
            // A true orientation flag selects 1 and false selects 2, and that value is passed to
            // czManager.show. The initial 1 is always overwritten.
            int i = 1;
            if (ElrevanSDK.getInitBean().isOrientation()){
                i=1;
            }else {
                i=2;
            }
            // If onCreate has not run, czManager is null. The resulting NullPointerException is
            // only printed, and the login callback never fires.
            czManager.show(i,new LoginListener() {
                @Override
                public void login_msg(int userId, String userName, String userPass) {
                    ThirdInfo thirdInfo = new ThirdInfo();
                    thirdInfo.setUserId(String.valueOf(userId));
                    thirdInfo.setUserName(userName);
                    // The channel password is dropped; only the user id (as a string) and name go
                    // to the elrevan login request.
                    ThirdSdk.thirdLoginRequest(context, thirdInfo, elreVanLoginCallBack);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(final Activity context,WSThirdPayRequset payRequsetBean) {
        super.pay(context,payRequsetBean);
        if (ElrevanSDK.getThirdInitBean() == null) {
            //没有提交角色数据
            ElreVanResult elreVanResult = new ElreVanResult();
            elreVanResult.code = -9;
            elreVanResult.setMsg("调用支付前调用submitRoleData接口");
            elreVanPayCallBack.onFinshed(elreVanResult);
            return;
        }


        // Arguments in order: WeChat app id from the init bean, product id, price passed through
        // MoneyUtil.convertCent2Yuan as a double, order id, role name, level and role id from the
        // third init bean, an empty string, and the passback.
        ReqPayManager.getInstance(context).sendReq(
                ElrevanSDK.getInitBean().getWx_app_id(),
                payRequsetBean.getProductId(),
                MoneyUtil.convertCent2Yuan(payRequsetBean.getPayPrice()).doubleValue(),
                payRequsetBean.getOrderId(),
                ElrevanSDK.getThirdInitBean().getGameName(),
                ElrevanSDK.getThirdInitBean().getGameLevel(),
                ElrevanSDK.getThirdInitBean().getGameRoleId(),
                "",
                payRequsetBean.getPassback(),
                new PayListener() {
                    @Override
                    public void payResult(int payStatus, String passBack) {
                        ElreVanResult elreVanResult = new ElreVanResult();
                        // Only status 1 counts as success (code 200). Every other status is
                        // reported as code -9, the same code as the missing-role-data case above.
                        if (payStatus == 1) {
                            elreVanResult.code = 200;
                            elreVanResult.setMsg("支付成功");
                        } else {
                            elreVanResult.code = -9;
                            elreVanResult.setMsg("支付失败");
                        }
                        elreVanPayCallBack.onFinshed(elreVanResult);
                    }
                }
        );
    }

    @Override
    public void logout(Activity context) {
        // Logout makes no channel call and always reports code 200.
        ElreVanResult elreVanResult=new ElreVanResult();
        elreVanResult.code=200;
        elreVanResult.msg="注销成功";
        elreVanLogoutCallBack.onFinshed(elreVanResult);
    }

    @Override
    public void exit(Activity context) {
        // Exit shows no dialog and always reports code 100.
        ElreVanResult elreVanResult=new ElreVanResult();
        elreVanResult.code=100;
        elreVanResult.msg="无界面退出成功";
        elreVanExitCallBack.onFinshed(elreVanResult);

    }


}
