/*
 * Connects the vivo union SDK to the BaseSdk hooks, and reports results through BaseSdk's static
 * pay and exit callbacks. Startup initialises vivo with the game id from ThirdInit and registers a
 * handler for missed orders. The pay flow first finds the product in a cached list, or fetches it
 * from the server. It then shows VivoPayDialog, where the chosen method is stored in the static
 * mpPyType and a new request goes to ThirdSdk.wsThirdPay. The WSThirdPayRequset overload builds
 * the vivo order and passes mpPyType to payNowV2, so the dialog choice must be set first.
 * Completed orders are reported back to vivo by transaction number.
 */
package com.elrevan.thirdsdk.vivo;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.elrevan.ElreVanResult;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.bean.WSPayBeanRequest;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.subscribers.SubscriberListener;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSBack;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSSharedPreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VivoAloneSdk extends BaseSdk {

    /**
     * Written by the channel-info callback; null until vivo delivers the value.
     */
    static String channleData;
    /**
     * Payment type from the last dialog choice, read by payNowV2. It is 0 until a choice is made,
     * and is static, so it carries over between payments.
     */
    static int mpPyType = 0;
    //支付弹窗
    static VivoPayDialog elreVanPayDialog;
    //支付信息
    static WSPayBeanRequest wsThirdPayRequset;

    @Override
    public void onCreate(Activity activity) {
        // The result arrives through a callback, so channleData is not filled when onCreate
        // returns.
        VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
            public void onReadResult(String value) {
                channleData = value;
            }
        });
    }

    @Override
    public void initApplication(Application app) {
        // The game id is THIRD_GAME_ID with spaces removed. The missed-order handler routes orders
        // vivo finds later into checkOrder.
        VivoUnionSDK.initSdk(app,ThirdInit.getStrGanmeId(app),false);
        VivoUnionSDK.registerMissOrderEventHandler(app, new MissOrderEventHandler() {
            public void process(List<OrderResultInfo> orderResultInfoList) {
                checkOrder(orderResultInfoList);
            }
        });

    }

    @Override
    public void pay(final Activity activity, WSPayBeanRequest thirdPayRequset) {
        // The superclass gets the current request passed to this call.
        super.pay(activity,thirdPayRequset);
        boolean isData= false;
        wsThirdPayRequset = thirdPayRequset;

        // A JSON list of product maps cached under "payProductList"; each entry may carry
        // "productid" and/or "product_code".
        String str = WSSharedPreferencesHelper.getInstance(activity,"payProductList",0).get("payProductList","");

        if (!TextUtils.isEmpty(str)){
            List<Map<String,Object>> list = WSJsonParser.getList(str);

            // Product id wins: when it is set, product codes are never compared, even if no id
            // matches, and the server lookup follows instead.
            if (!TextUtils.isEmpty(wsThirdPayRequset.getProductId()) && !list.isEmpty()){
                for (int i = 0;i< list.size();i++){
                    Map map = list.get(i);

                    if (map.containsKey("productid")){
                        if (wsThirdPayRequset.getProductId().equals(map.get("productid").toString())){
                            isData = true;
                            showDialog(activity,map);
                            break;
                        }
                    }
                }

            }else if (!TextUtils.isEmpty(wsThirdPayRequset.getProductCode()) && !list.isEmpty()){
                for (int i = 0;i< list.size();i++){
                    Map map = list.get(i);

                    if (map.containsKey("product_code")){
                        if (wsThirdPayRequset.getProductCode().equals(map.get("product_code").toString())){
                            isData = true;
                            showDialog(activity,map);
                            break;
                        }
                    }
                }
            }
            // Reached with no match, with both id and code empty, or with an empty list; in each
            // case the product comes from the server.
            if (!isData){
                getProductInfo(activity,wsThirdPayRequset);
            }
        }else {
            getProductInfo(activity,wsThirdPayRequset);
        }
    }


    /**
     * Builds a new dialog on each call and replaces the static reference to any earlier one.
     */
    private void showDialog(final Activity activity,final Map  mapData){
        elreVanPayDialog = new VivoPayDialog(activity,mapData);
        elreVanPayDialog.setOnClickListener(new VivoPayDialog.PayDialogListener() {
            @Override
            public void onClick(Map map) {
                // payment_type may arrive as a JSON double such as "2.0", so ".0" is stripped
                // before parsing. Only 1 and 2 change mpPyType, and any other value leaves the
                // previous choice.
                switch (Integer.valueOf(map.get("payment_type").toString().replace(".0",""))){
                    case 1:
                        mpPyType = 1;
                        break;
                    case 2:
                        mpPyType = 2;
                        break;
                }

                // The new request takes its product id from the dialog's product map, so a product
                // matched by code must also carry "productid". Only id, user, passback and payment
                // type are copied.
                WSPayBeanRequest request = new WSPayBeanRequest();
                request.setProductId(mapData.get("productid").toString());
                request.setUserID(wsThirdPayRequset.getUserID());
                request.setPassback(wsThirdPayRequset.getPassback());
                request.setPayMentType(mpPyType);
                ThirdSdk.wsThirdPay(activity, false,request, BaseSdk.elreVanPayCallBack);

            }
        });
        // Cancelling the dialog reports code -8 to the same pay callback that receives the payment
        // result.
        elreVanPayDialog.setOnCancelListener(BaseSdk.elreVanPayCallBack);

        elreVanPayDialog.show();
    }

    /**
     * Needs a non-empty app id from the SDK init bean. Without it, the pay callback gets WSBack's
     * default error and no request is sent.
     */
    private void getProductInfo(final Activity activity, final WSPayBeanRequest wsThirdPayRequset){
        String third = ElrevanSDK.getInitBean().getApp_id();
        if (!TextUtils.isEmpty(third)){
            Map<String, String> map = new HashMap<>();
            map.put("appId",ElrevanSDK.getInitBean().getApp_id());
            map.put("appKey",ElrevanSDK.getInitBean().getApp_secret());
            map.put("channelId",ElrevanSDK.getInitBean().getChannelId());

            // The user id comes from the "OnlyLogin" preferences and is sent only when present;
            // product code and id are likewise optional.
            String userID = WSSharedPreferencesHelper.getInstance(activity,"OnlyLogin",0).get("weuser_id","");
            if (!TextUtils.isEmpty(userID)){
                map.put("userID",userID);
            }
            if (!TextUtils.isEmpty(wsThirdPayRequset.getProductCode())){
                map.put("productCode",wsThirdPayRequset.getProductCode());
            }
            if (!TextUtils.isEmpty(wsThirdPayRequset.getProductId())){
                map.put("productId",wsThirdPayRequset.getProductId());
            }

            GameSDKApiNetManager.getInstance().requestPost(activity, false, "productInfo", Map.class, map,
                    new SubscriberListener<GameSDKBaseResponse<Map<String, String>>>() {

                        @Override
                        public void onNext(GameSDKBaseResponse<Map<String, String>> mapGameSDKBaseResponse) {

                            try {
                                ElreVanResult result = new ElreVanResult();
                                // The data map goes straight to the dialog, so it needs the same
                                // keys as a cached entry: product_name, product_price,
                                // productPayMents and productid.
                                if (mapGameSDKBaseResponse != null && mapGameSDKBaseResponse.isOk()){
                                    Map mapData = mapGameSDKBaseResponse.getData();
                                    showDialog(activity,mapData);
                                }else {
                                    result.code = mapGameSDKBaseResponse.getCode();
                                    result.msg = mapGameSDKBaseResponse.getMessage();
                                    BaseSdk.elreVanPayCallBack.onFinshed(result);
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A network failure reports code -3 with a communication-error
                            // message.
                            WSBack.backError(BaseSdk.elreVanPayCallBack, -3, "通信错误");
                        }
                    });

        }else {
            WSBack.backError(elreVanPayCallBack);
        }
    }





    @Override
    public void login(Activity activity) {

    }

    @Override
    public void logout(Activity activity) {

    }

    @Override
    public void exit(Activity activity) {
        // vivo shows its own exit prompt. Cancel reports -1 and confirm reports 200 through the
        // exit callback, and exceptions there are only logged.
        VivoUnionSDK.exit(activity,new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                try {
                    ElreVanResult result = new ElreVanResult();
                    result.code = -1;
                    result.msg = "退出取消";
                    BaseSdk.elreVanExitCallBack.onFinshed(result);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onExitConfirm() {
                try {
                    ElreVanResult result = new ElreVanResult();
                    result.code = 200;
                    result.msg = "退出成功";
                    BaseSdk.elreVanExitCallBack.onFinshed(result);
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        });
    }

    @Override
    public void pay(Activity activity, WSThirdPayRequset wsThirdPayRequset) {
        // The price is turned into a string by concatenation. Order number, signature and notify
        // URL are taken from the request as given.
        VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
                .setAppId(ThirdInit.getStrGanmeId(activity))
                .setCpOrderNo(wsThirdPayRequset.getOrderId())
                .setOrderAmount(""+wsThirdPayRequset.getPayPrice())
                .setProductDesc(wsThirdPayRequset.getProductDescription())
                .setProductName(wsThirdPayRequset.getProductName())
                .setVivoSignature(wsThirdPayRequset.getThirdSign())
                .setNotifyUrl(wsThirdPayRequset.getNotifyUrl())
                .setExtUid("")      //扩展字段
                .build();
        VivoPayCallback myJSPayCallback = new VivoPayCallback() {
            public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
                WSLog.i("elreVanSdk", "code:" + resultCode + ">>>>>OrderResultInfo" + WSJsonParser.bean2Json(orderResultInfo));
                // 0 reports success and then marks the transaction number complete with vivo, and
                // -1 is a user cancel. -100 asks vivo to query missed orders and reports no result
                // here. Any other code is a failure.
                if (resultCode == 0) {
                    WSCallBackUtil.callBack(BaseSdk.elreVanPayCallBack, ResultCode.SUCCESS);
                    reportOrderComplete(orderResultInfo.getTransNo());
                } else if (resultCode == -1) {
                    WSCallBackUtil.callBack(BaseSdk.elreVanPayCallBack, ResultCode.PayCannle);
                } else if (resultCode == -100) {
                    VivoUnionSDK.queryMissOrderResult(null);
                } else {
                    WSCallBackUtil.callBack(BaseSdk.elreVanPayCallBack, ResultCode.PayFail);
                }
            }
        };
        // The last argument is the payment type chosen in the dialog, or 0 if none was chosen.
        VivoUnionSDK.payNowV2(activity, vivoPayInfo, myJSPayCallback,mpPyType);
    }

    /**
     * Sends one SUCCESS callback per order, so three missed orders give three callbacks. It then
     * reports all their transaction numbers to vivo in one call. A null or empty list does
     * nothing.
     */
    public void checkOrder(List<OrderResultInfo> orderResultInfoList) {
        if(orderResultInfoList != null && !orderResultInfoList.isEmpty()) {
            List<String> orderNumList = new ArrayList<String>();
            for(int i = 0; i < orderResultInfoList.size(); i++) {
                orderNumList.add(orderResultInfoList.get(i).getTransNo());
                WSCallBackUtil.callBack(BaseSdk.elreVanPayCallBack, ResultCode.SUCCESS);
            }
            VivoUnionSDK.reportOrderComplete(orderNumList, false);
        }
    }


    /**
     * 上报已完成的订单号
     */
    public static void reportOrderComplete(String order) {
        // A null or empty transaction number is skipped, so vivo never receives an empty entry.
        if(TextUtils.isEmpty(order))
            return;
        List<String> orderNumList = new ArrayList<String>();
        orderNumList.add(order);
        VivoUnionSDK.reportOrderComplete(orderNumList, false);
    }

}
