/*
 * Connects Google Sign-In and Google Play Billing to the SDK's BaseSdk callbacks, and onCreate
 * must run first because it builds the sign-in client and the billing client whose listener
 * receives purchase results. Login either reuses the last signed-in account or opens the sign-in
 * screen, whose result arrives in onActivityResult; both paths end in getLogin, which passes the
 * account id and name to the SDK's own login request. A payment looks up the product's details,
 * launches the billing flow, saves the returned order locally, consumes the purchase and reports
 * the purchase token with the SDK order id to the game server. When a payment was not just
 * started, onResume consumes cached purchases again and resends every locally saved order, so
 * payments cut short are finished on a later resume.
 */
package com.elrevan.thirdsdk.google;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.init.common.bean.ElrevanLoginRequest;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.HttpCode;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.subscribers.SubscriberListener;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSSharedPreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Used as a process-wide singleton through getInstance, so the retry counters, the current order
 * id and the pay-in-progress flag are shared by every call.
 */
public class GoogleSdk extends BaseSdk {

    static final String TAG = "elrevan_GoogleSdk";

    /**
     * Created lazily on the first getInstance call.
     */
    static GoogleSdk googlePay;

    static GoogleLogin googleLogin;

    Activity mActivity;

    GoogleSignInClient mGoogleSignInClient;
    /**
     * The same field is passed to startActivityForResult in login and checked in onActivityResult,
     * so both must keep using it.
     */
    private static int RC_SIGN_IN = 100101;//定义一个RC_SIGN_IN实例，防止登录回调冲突

    private BillingClient mBillingClient;
    /**
     * Counts consume retries in handlePurchase; it is reset to zero only when a new payment starts
     * in pay(Activity, String), so retries triggered from onResume use whatever count is left.
     */
    int maxHandlePurchase = 3;//单次最大处理次数
    int indexHandlePurchase = 0;
    /**
     * Limits resends to the server when it answers -2; with 3, answers of -2 at counts 0, 1 and 2
     * each trigger a resend, and a fourth -2 reports PayFail, so at most four requests are made.
     */
    int maxPurchaseOrder = 3;//最大查单次数
    /**
     * Reset before each server report after a consume and once before queryServiceOrder's loop, so
     * one counter is shared by every order resent in that loop.
     */
    int indexPurchaseOrder = 0;

    /**
     * Set in pay so the onResume that follows the billing screen skips the retry queries; onResume
     * clears it again.
     */
    boolean isPayBack = false;//是否支付中回调

    public static GoogleSdk getInstance() {
        if (googlePay == null) {
            googlePay = new GoogleSdk();
        }
        return googlePay;
    }

    @Override
    public void login(final Activity activity) {

        // Check for existing Google Sign In account, if the user is already signed in
        // the GoogleSignInAccount will be non-null.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // A null account means there is no cached sign-in, so the sign-in screen is opened and its
        // result comes back through onActivityResult.
        if (account == null) {
            //未登录账号则跳转登录页面
            activity.startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
        } else {
            // These fields are only logged; just the id and the display name go on to getLogin.
            String personName = account.getDisplayName();
            String personGivenName = account.getGivenName();
            String personFamilyName = account.getFamilyName();
            String personEmail = account.getEmail();
            String personId = account.getId();
            Uri personPhoto = account.getPhotoUrl();
            Log.i(TAG, "登录成功》"
                    + "personName: " + personName
                    + ">>>personGivenName: " + personGivenName
                    + ">>>personFamilyName: " + personFamilyName
                    + ">>>personEmail: " + personEmail
                    + ">>>personId: " + personId
                    + ">>>personPhoto: " + personPhoto
            );
            getLogin(activity, personId, personName);
        }
    }

    @Override
    public void logout(final Activity activity) {
        try {
            // If onCreate has not run, the client is null and logout does nothing, so
            // elreVanLogoutCallBack is not called.
            if (mGoogleSignInClient != null) {
                mGoogleSignInClient.signOut().addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        Log.i(TAG, "注销" + task.isSuccessful());
                        // Reports SUCCESS whichever way the sign-out task ended;
                        // task.isSuccessful() only goes to the log.
                        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void exit(Activity activity) {
        // Reports ExitSuccess100 at once without doing any other work.
        WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitSuccess100);
    }
    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        //支付重试
        if (!isPayBack){
            queryPurchases();
            queryServiceOrder();
        }
        isPayBack = false;
    }

    @Override
    public void pay(Activity activity, WSThirdPayRequset requset) {
        super.pay(activity, requset);
        // Stored before the billing flow starts so onPurchasesUpdated can pair this SDK order id
        // with Google's order.
        mOrderId =  requset.getOrderId();
        isPayBack = true;
        pay(activity,requset.getProductId());
    }

    @Override
    public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        //返回登录结果
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            //登录成功
            try {
                // getResult throws ApiException when sign-in did not succeed, which leads to the
                // LoginFail callback below.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.i(TAG, "登录成功》getUserId: " + account.getId());
                Log.i(TAG, "登录成功》getApplicationId: " + account.getIdToken());
                ThirdInfo thirdInfo = new ThirdInfo();
                getLogin(activity, account.getId(), account.getDisplayName());
            } catch (ApiException e) {
                //Sign in failed
                Log.i(TAG, "登录失敗》" + e.toString());
                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail, "登录失败");
            }
        }
    }

    //-------------------支付 start-----------------

    @Override
    public void onCreate(Activity activity) {
           /*
         --------------Google登录 start-----------------------
         */
        mActivity = activity;
        // requestEmail makes the account's email available to login's cached-account path.
        mGoogleSignInClient = GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build());
        //--------------Google登录 end--------------------------

        //初始化支付service
        mBillingClient = BillingClient.newBuilder(activity).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        //开启连接
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.i(TAG, "onBillingSetupFinished》");
                billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.i(TAG, "onBillingServiceDisconnected》");
            }
        });
    }
    //订单号
    String mOrderId ;
    //支付回调
    PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        // Receives the result of every billing flow started by toPay, as the listener given to the
        // billing client in onCreate.
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            Log.i(TAG, "支付回调》"
                    + "code：" + billingResult.getResponseCode()
                    + ">>>msg:" + billingResult.getDebugMessage());
            int responseCode = billingResult.getResponseCode();
            // Only the first purchase in the list is saved and consumed; any further entries are
            // ignored.
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                Log.i(TAG, "支付回调》"
                        + "OrderId:" + purchases.get(0).getOrderId()
                        + ">>Token:" + purchases.get(0).getPurchaseToken());
                //保存一份（重启游戏也能查询）
                GoogleOrderBean orderBean = new GoogleOrderBean();
                // Saved before consuming so that, if the app stops before the server is told,
                // queryServiceOrder can resend this order on a later resume.
                orderBean.setOrderId(mOrderId);
                orderBean.setGoogleOrderId(purchases.get(0).getOrderId());
                orderBean.setPurchaseToken(purchases.get(0).getPurchaseToken());
                GoogleHelper.saveOrder(mActivity, orderBean);

                handlePurchase(purchases.get(0));

            } else {
                // Handle any other error codes.
                WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
            }
        }
    };


    /**
     * Resets the consume retry count, then asks Google Play for the details of one in-app product;
     * the purchase itself starts in toPay.
     */
    public void pay(final Activity activity, String productId) {
        indexHandlePurchase = 0;
        List skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

        //应用内商品使用inapp，订阅商品使用subs
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // Process the result.
                Log.i(TAG, "billingResult》"
                        + "code：" + billingResult.getResponseCode()
                        + ">>msg:" + billingResult.getDebugMessage());
                // When the query fails or returns no details, nothing is reported to
                // elreVanPayCallBack.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null
                        && !skuDetailsList.isEmpty()) {
                    Log.i(TAG, "skuDetailsList》" + skuDetailsList.size() + ">>>skuDetails》" + skuDetailsList.get(0).toString());
                    // One billing flow is launched for each returned details entry.
                    for (SkuDetails skuDetails : skuDetailsList) {
                        toPay(activity, skuDetails);
                    }
                }
            }
        });

    }

    /**
     * launchBillingFlow's return value is not read; the outcome arrives later in
     * purchasesUpdatedListener.
     */
    private void toPay(Activity activity, SkuDetails skuDetails) {
        //创建BillingFlowParams，GooglePlay将加载与所需商品信息相匹配的信息，并将用户交易界面覆盖在应用程序上
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        //调用启动方法
        mBillingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * 拿到未确认的购买交易后消耗该商品，失败时重试
     *
     * @param purchases 购买交易
     */
    private void handlePurchase(final Purchase purchases) {
        // Purchases already acknowledged are skipped; consuming an unacknowledged one lets the
        // same in-app product be bought again.
        if (!purchases.isAcknowledged()) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchases.getPurchaseToken())
                    .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    Log.i(TAG, "支付成功，消费该商品》");
                    Log.i(TAG, "onConsumeResponse code = " + billingResult.getResponseCode() + " ,  msg = " + billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        // Finds the SDK order id saved in onPurchasesUpdated by matching the
                        // purchase token.
                        String orderId = GoogleHelper.getOrderId(mActivity, purchaseToken);
                        // Resets the server retry count so each consumed purchase gets its own set
                        // of resends.
                        indexPurchaseOrder = 0;
                        putServiceOrder(mActivity, purchaseToken, orderId);
                        Log.i(TAG, "支付成功，消费成功》" + purchaseToken);
                    } else {
                        // Retries the same purchase while the count allows; a failure beyond that
                        // is only logged, and the purchase stays cached for queryPurchases on a
                        // later resume.
                        if (indexHandlePurchase <= maxHandlePurchase) {
                            indexHandlePurchase++;
                            handlePurchase(purchases);
                        }
                        Log.i(TAG, "消费失败》" + purchaseToken);
                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * 查询缓存的应用内购买交易并处理
     */
    private void queryPurchases() {
        // Reads Google Play's cached in-app purchases synchronously, so it needs a connected
        // billing client.
        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        int billingResult = purchasesResult.getResponseCode();
        List<Purchase> purchases = purchasesResult.getPurchasesList();
        Log.i(TAG, "查询缓存的购买交易》");

        // Each unacknowledged purchase found here goes through handlePurchase, which also reports
        // it to the server once it has been consumed.
        if (billingResult == BillingClient.BillingResponseCode.OK && !purchasesResult.getPurchasesList().isEmpty()) {
            Log.i(TAG, "查询缓存的购买交易》" + purchasesResult.getPurchasesList().size());
            List<Purchase> purchasesList = purchasesResult.getPurchasesList();
            for (Purchase purchase : purchasesList) {
                Log.i(TAG, "查询缓存的购买交易》queryPurchases");
                handlePurchase(purchase);
            }
        }
    }

    /**
     * 主动补查
     */
    private void queryServiceOrder() {
        // Reset once for the whole loop rather than for each order.
        indexPurchaseOrder = 0;
        List<GoogleOrderBean> orderBeans = GoogleHelper.getAllOrder(mActivity);
        if (orderBeans != null) {
            for (GoogleOrderBean orderBean : orderBeans) {
                if (orderBean != null) {
                    // Orders with no saved token are still sent, with whatever values the stored
                    // bean holds.
                    putServiceOrder(mActivity, orderBean.getPurchaseToken(), orderBean.getOrderId());
                }
            }
        }
    }


    /**
     * Posts the purchase token and the SDK order id to the game server, which decides whether the
     * payment counts; the reply chooses between success, resend or just logging.
     */
    public void putServiceOrder(final Activity activity, final String purchaseToken, final String orderId) {
        Map<String, String> maps = new HashMap<>();
        maps.put("purchaseToken", purchaseToken);
        maps.put("orderId", orderId);
        WSLog.i(TAG, "putServiceOrder>>>purchaseToken" + purchaseToken + "\norderId>>" + orderId);
        GameSDKApiNetManager.getInstance().requestPost(activity, HttpCode.wsBaseHttp, "api/googleNotifyUrl", false,
                String.class, maps, new SubscriberListener<GameSDKBaseResponse<String>>() {
                    @Override
                    public void onNext(GameSDKBaseResponse<String> stringGameSDKBaseResponse) {
                        if (stringGameSDKBaseResponse.isOk()) {
                            Log.i(TAG, "putServiceOrder》ok");
                            // Also runs for orders resent from onResume, so the pay callback may
                            // report success for an earlier payment.
                            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
                            //删除本地保存
                            GoogleHelper.removeOrder(activity, orderId);
                        } else if (stringGameSDKBaseResponse.getCode() == -2) {
                           // Code -2 leads to a resend of the same token and order id, up to the
                           // limit set by maxPurchaseOrder.
                           Log.i(TAG, "putServiceOrder》no>>-2");
                            if (indexPurchaseOrder < maxPurchaseOrder) {
                                indexPurchaseOrder++;
                                putServiceOrder(activity,purchaseToken,orderId);
                            } else {
                                WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                            }
                        } else {
                            // Any other code is only logged; the order stays saved and is resent
                            // on the next resume, with no callback.
                            Log.i(TAG, "putServiceOrder》no>>-1");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the order also stays in local storage for the next
                        // resume.
                        super.onError(e);
                    }
                });
    }
    //-------------------支付  end-----------------


    private void getLogin(Activity activity, String id, String name) {
        // Wraps the Google account id and display name for ThirdSdk's login request.
        ThirdInfo thirdInfo = new ThirdInfo();
        thirdInfo.setUserId(id);
        thirdInfo.setUserName(name);
        ElrevanLoginRequest loginRequest = new ElrevanLoginRequest();
        // The member level is always sent as "8".
        loginRequest.setMember_level("8");
        // Reads the "Equipment" value from the "OnlyLogin" preferences; platform_id is set only
        // when that value is non-empty.
        String sdkName = WSSharedPreferencesHelper.getInstance(
                activity, "OnlyLogin", 0).get("Equipment", "");
        if (!TextUtils.isEmpty(sdkName)) {
            loginRequest.setPlatform_id(sdkName);
        }
        // The result reaches the game through elreVanLoginCallBack, which also receives LoginFail
        // from onActivityResult.
        ThirdSdk.thirdLoginRequest(activity,thirdInfo, loginRequest, elreVanLoginCallBack);
    }

}
