/*
 * Adapts the BSSDK library to the BaseSdk interface. Init, login, pay, logout and exit are
 * forwarded to BSSDK, and results come back later through the annotated methods of the receiver
 * field. Those methods turn the results into calls on the inherited elreVan callbacks. The
 * receiver is registered in onCreate before init, so events raised during start-up reach it, and
 * it is removed in onDestroy. login stores the activity that the login-success handler later
 * passes on, and submitRoleData stores the role name that pay sends with each order.
 */
package com.elrevan.thirdsdk.landie;

import android.app.Activity;
import android.text.TextUtils;

import com.bluestacks.sdk.BSSDK;
import com.bluestacks.sdk.even.SDKEventReceiver;
import com.bluestacks.sdk.even.Subscribe;
import com.bluestacks.sdk.exception.BSLackActivityException;
import com.bluestacks.sdk.exception.BSNotInitException;
import com.bluestacks.sdk.openbean.BaseResponse;
import com.bluestacks.sdk.openbean.CheckTokenEntity;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSUtils;

import java.util.HashMap;

public class LanDieSdk extends BaseSdk{

    /**
     * Set only by login; onLoginSucc passes it to ThirdSdk.thirdLoginRequest, so it holds the
     * activity of the most recent login call.
     */
    Activity mActivity;
    ThirdInitBean mThirdInitBean;
    /**
     * Stays null until role data with a non-empty game name is submitted, and is then sent as
     * role_name with every pay request.
     */
    String roleName;

    @Override
    public void onCreate(Activity activity) {
        //注册监听
        BSSDK.getInstance().registerSDKEventReceiver(receiver);
        //BS SDK初始化
        BSSDK.getInstance().init(activity);
    }

    @Override
    public void login(Activity activity) {
        mActivity = activity;
        // Nothing is returned here; the outcome arrives later through onLoginSucc, onLoginFailed
        // or onLoginCanceled in the receiver.
        BSSDK.getInstance().login(activity,null);
    }

    @Override
    public void pay(Activity activity, final WSThirdPayRequset wsPayRequset)
    {
        super.pay(activity, wsPayRequset);

       //创建支付参数
        HashMap<String,String> paramMap = new HashMap<>();
        paramMap.put("cp_order_no", wsPayRequset.getOrderId());
        paramMap.put("goods_price", MoneyUtil.convertCent2Yuan(wsPayRequset.getPayPrice()).toString());
        // The quantity is fixed at 1, so goods_price carries the whole order amount after the
        // request price is passed through MoneyUtil.convertCent2Yuan.
        paramMap.put("goods_nums","1");
        paramMap.put("goods_name",wsPayRequset.getProductName());
        paramMap.put("role_name",roleName);
        String ipAddress = WSUtils.getLocalIpAddress(activity);
        // When no local address can be read, a fixed fallback address is sent, so cp_client_ip is
        // never empty.
        if (TextUtils.isEmpty(ipAddress)) {
            paramMap.put("cp_client_ip","192.168.2.110");
        } else {
            paramMap.put("cp_client_ip",ipAddress);
        }
        paramMap.put("extra","");

        WSLog.i("elreVanSdk","支付参数 paramMap:" + paramMap.toString());
        // An exception thrown by pay is only printed, so no pay handler fires and
        // elreVanPayCallBack receives no result for that request.
        try {
            //支付
            BSSDK.getInstance().pay(activity,paramMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitRoleData(Activity activity, ThirdInitBean thirdInitBean) {
        super.submitRoleData(activity, thirdInitBean);
        mThirdInitBean = thirdInitBean;
        // A submission with an empty game name leaves the previously stored role name in place
        // instead of clearing it.
        if(!TextUtils.isEmpty(thirdInitBean.getGameName())){
            roleName = thirdInitBean.getGameName();
        }
    }

    @Override
    public void logout(Activity activity) {
        // Only the two BSSDK exception types are caught here; a successful logout is reported
        // later by onLogoutSucc, not by this method.
        try {
            BSSDK.getInstance().logout(activity,null);
        } catch (BSLackActivityException e) {
            e.printStackTrace();
        } catch (BSNotInitException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exit(Activity activity) {
        try {
            // The result of exit arrives through onExit or onExitCanceled, which report to
            // elreVanExitCallBack.
            BSSDK.getInstance().exit(activity,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        try{
            // After this call, BSSDK events no longer reach this instance's callbacks.
            BSSDK.getInstance().unregisterSDKEventReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SDK事件监听
     */
    SDKEventReceiver receiver = new SDKEventReceiver() {
        /**
         * SDK初始化成功回调此函数
         * @param msg msg为初始化成功提示信息
         */
        @Subscribe(event = 1)
        private void onInitSucc(String msg){
            WSLog.i("elreVanSdk","初始化成功");
        }

        /**
         * SDK登陆成功回调此函数
         * @param result 登录成功返回的用户信息
         */
        @Subscribe(event = 4)
        private void onLoginSucc(BaseResponse<CheckTokenEntity> result){
            WSLog.i("elreVanSdk","登录成功");
            // Copies the guid, name and token from the response data into a ThirdInfo. It then
            // hands that info and the activity saved by login to ThirdSdk.thirdLoginRequest, which
            // reports to elreVanLoginCallBack.
            ThirdInfo info = new ThirdInfo();
            info.setUserId(result.getData().bs_guid);
            info.setUserName(result.getData().bs_uname);
            info.setThirdSession(result.getData().bs_token);
            ThirdSdk.thirdLoginRequest(mActivity,info,elreVanLoginCallBack);
        }

        @Subscribe(event = 6)
        private void onLoginCanceled(String msg){
            WSLog.i("elreVanSdk","登录框被取消：" + msg);
            // Cancel and failure use different ResultCode values, so the caller can tell a closed
            // login box from a failed login.
            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginCannle);
        }
        /**
         * 登录失败
         */
        @Subscribe(event = 5)
        private void onLoginFailed(String msg){
            WSLog.i("elreVanSdk","登录失败：" + msg);
            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail);
        }

        /**
         * 订单创建成功
         */
        @Subscribe(event = 7)
        private void onCreateOrderSucc(String msg){
            // Order creation success and failure are only logged; the pay callback is called only
            // from the success, failure and cancel handlers.
            WSLog.i("elreVanSdk","订单创建成功");
        }

        /**
         * 支付成功
         */
        @Subscribe(event = 10)
        private void onPayOrderSucc(String msg){
            WSLog.i("elreVanSdk","支付成功：" + msg);
            // Exactly one of these three handlers completes a pay request, sending SUCCESS,
            // PayFail or PayCannle to elreVanPayCallBack.
            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
        }

        /**
         * 支付失败
         */
        @Subscribe(event = 11)
        private void onPayOrderFailed(String msg){
            WSLog.i("elreVanSdk","支付失败：" + msg);
            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
        }

        @Subscribe(event = 9)
        private void onPayOrderCanceled(String msg){
            WSLog.i("elreVanSdk","支付被取消：" + msg);
            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
        }

        /**
         * 订单创建失败
         */
        @Subscribe(event = 8)
        private void onCreateOrderFailed(String msg){
            WSLog.i("elreVanSdk","订单创建失败：" + msg);
        }

        /**
         * 登出成功
         */
        @Subscribe(event = 13)
        private void onLogoutSucc(){
            WSLog.i("elreVanSdk","登出成功");
            // Logout success is the only logout result reported; no failure handler exists in this
            // receiver.
            WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
        }

        @Subscribe(event = 15)
        private void onExit(String msg){
            WSLog.i("elreVanSdk","退出成功：" + msg);
            WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.SUCCESS);
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String msg){
            // Cancelling exit reports ExitCannle without logging, unlike the other handlers.
            WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitCannle);
        }

    };

}
