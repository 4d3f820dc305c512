/*
 * Connects Huawei Mobile Services to the BaseSdk lifecycle for account sign-in, in-app payment,
 * the floating game buoy and an app update check. login opens the sign-in screen, and its result
 * comes back through onActivityResult. That handler first re-posts owned, paid purchases to the
 * game server, then resolves the player id and passes it to ThirdSdk.thirdLoginRequest. pay stores
 * the request, checks that payment is available, builds a priced purchase intent, verifies its RSA
 * signature with the key from ThirdInit and opens the payment screen. The PAY_INTENT result is
 * verified again, posted to the server with retries and then consumed. onCreate must run before
 * onResume and onPause because it creates buoyClient.
 */
package com.elrevan.thirdsdk.huawei;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentSender;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.init.common.net.GameSDKApiNetManager;
import com.elrevan.init.common.net.HttpCode;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.net.subscribers.SubscriberListener;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.MoneyUtil;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Huawei的sdk
 */
public class HuaWeiSdk extends BaseSdk {


    /**
     * createPay's failure path also starts its account resolution with this code, so that result
     * also runs the order supplement and sign-in handling in onActivityResult.
     */
    public final int SIGN_IN_INTENT = 3000;//华为登录的requestCode
    /**
     * Request code for the payment screen opened by createPay after the signature check passes;
     * onActivityResult parses the purchase result under it.
     */
    private final int PAY_INTENT = 6666;
    /**
     * Request code for the IAP login resolution started by isReadyPay; onActivityResult handles it
     * in its own branch, apart from the payment result.
     */
    private final int READY_PAY = 7777;

    /**
     * Stored by login because handleSignInResult's asynchronous success listener has no activity
     * of its own; it stays null until login has been called.
     */
    private Activity loginActivity;
    /**
     * Used by doCheck to verify a SHA-256 digest signed with RSA.
     */
    private final String SIGN_ALGORITHMS = "SHA256WithRSA";
    /**
     * Set only in onCreate; onResume and onPause dereference it without a null check.
     */
    BuoyClient buoyClient;


    @Override
    public void initApplication(Application application) {
        HuaweiMobileServicesUtil.setApplication(application);
        WSLog.i("elreVanSdk", "initApplication:" + application.toString());
    }

    @Override
    public void login(Activity activity) {
        loginActivity = activity;

        //登录
        HuaweiIdAuthService mAuthManager;

        // Default game sign-in parameters with no extra scopes added.
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
                .createParams();

        mAuthManager = HuaweiIdAuthManager.getService(activity, authParams);
        // The host activity must forward its result to onActivityResult, where SIGN_IN_INTENT
        // leads to handleSignInResult.
        activity.startActivityForResult(mAuthManager.getSignInIntent(), SIGN_IN_INTENT);

    }

    @Override
    public void logout(Activity activity) {
        // Reports success to the game's logout callback at once; no HMS sign-out call is made
        // here.
        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
        WSLog.i("elreVanSdk", "logout:" + activity.toString());
    }

    @Override
    public void exit(Activity activity) {
        // Reports ExitSuccess100 to the exit callback straight away, without any dialog or HMS
        // call.
        WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitSuccess100);
        WSLog.i("elreVanSdk", "exit:" + activity.toString());
    }

    @Override
    public void pay(Activity activity, WSThirdPayRequset wsThirdPayRequset) {
        // createPay reads wsThirdPayRequset from inside isReadyPay's success listener, so the
        // field must be set before that listener runs.
        isReadyPay(activity);
        this.wsThirdPayRequset = wsThirdPayRequset;
    }

    /**
     * Holds only the latest pay request; a second pay call overwrites it, and createPay uses
     * whichever request is current when the environment check succeeds.
     */
    WSThirdPayRequset wsThirdPayRequset;

    private void isReadyPay(final Activity activity) {
        //判断当前环境是否支持华为应用内支付，支持则发起支付
        Task<IsEnvReadyResult> task = Iap.getIapClient(activity).isEnvReady();
        // When the environment is ready, the purchase intent is created immediately with the same
        // activity.
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult isEnvReadyResult) {
                createPay(activity);
                WSLog.i("elreVanSdk", "IsEnvReadyResult>>>可以支持应用内支付");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    Status status = ((IapApiException) e).getStatus();
                    int returnCode = status.getStatusCode();

                    switch (returnCode) {
                        // If the account is not signed in, the HMS login resolution is launched,
                        // and its result returns under READY_PAY.
                        case OrderStatusCode.ORDER_HWID_NOT_LOGIN:
                            // 帐号未登录引导用户登录,调用startResolutionForResult方法后，会跳转到华为IAP的登录界面
                            if (status.hasResolution()) {
                                try {
                                    status.startResolutionForResult(activity, READY_PAY);
                                } catch (IntentSender.SendIntentException exp) {
                                }
                            }
                            break;
                        // An unsupported account area gets no pay callback; it is only logged
                        // below.
                        case OrderStatusCode.ORDER_ACCOUNT_AREA_NOT_SUPPORTED:
                            //帐号异常，该帐号不支持应用内支付
                            break;
                        default:
                            break;
                    }
                }
                // Every failure is logged here, including exceptions that are not IapApiException;
                // this path sends nothing to the pay callback.
                Log.e("elreVanSdk", "IsEnvReadyResult>>" + e.getMessage());
            }
        });
    }

    private void createPay(final Activity activity) {
        //请求参数
        PurchaseIntentWithPriceReq
                purchaseIntentWithPriceReq = new PurchaseIntentWithPriceReq();
        // The currency is fixed to yuan, so the amount set below must be in yuan too.
        purchaseIntentWithPriceReq.setCurrency("CNY");
        // The game's orderId travels as the developer payload, and putServiceOrder reads it back
        // from the purchase data as the "orderId" field.
        purchaseIntentWithPriceReq.setDeveloperPayload(wsThirdPayRequset.getOrderId());
        purchaseIntentWithPriceReq.setPriceType(0);
        purchaseIntentWithPriceReq.setSdkChannel("3");
        purchaseIntentWithPriceReq.setProductName(wsThirdPayRequset.getProductName());
        // payPrice is in cents, and MoneyUtil turns it into yuan; for example, 600 cents is sent
        // as a 6-yuan amount in string form.
        purchaseIntentWithPriceReq.setAmount(MoneyUtil.convertCentToYuan(wsThirdPayRequset.getPayPrice()).toString());

        String productId = wsThirdPayRequset.getProductId();
        purchaseIntentWithPriceReq.setProductId(productId);
        purchaseIntentWithPriceReq.setServiceCatalog("X6");
        purchaseIntentWithPriceReq.setCountry("CN");

        Task<PurchaseIntentResult> task = Iap.getIapClient(activity)
                .createPurchaseIntentWithPrice(purchaseIntentWithPriceReq);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {


            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // 从PurchaseIntentResult获取签名数据和支付信息
                String paymentData = result.getPaymentData();
                String paySign = result.getPaymentSignature();
                // doCheck expects this key as Base64 text of an X.509 encoded RSA public key.
                String base64PublickKey = ThirdInit.getPublicKey(activity);
                //进行签名校验，成功后拉起支付界面
                if (doCheck(paymentData, paySign, base64PublickKey)) {
                    // The payment screen opens only after the intent's signature verifies; its
                    // result returns under PAY_INTENT.
                    Status status = result.getStatus();
                    if (status.hasResolution()) {
                        try {
                            status.startResolutionForResult(activity, PAY_INTENT);
                        } catch (IntentSender.SendIntentException exp) {
                        }

                    }
                } else {
                    // On a failed check the game's pay callback is not called; the failure is only
                    // logged.
                    WSLog.i("elreVanSdk", "doCheck>>>false");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int rtnCode = apiException.getStatusCode();
                    switch (rtnCode) {
                        // Both codes start their resolution under SIGN_IN_INTENT, so the result
                        // goes through the order supplement and sign-in handling, not through
                        // payment parsing.
                        case OrderStatusCode.ORDER_ACCOUNT_AREA_NOT_SUPPORTED:
                        case OrderStatusCode.ORDER_HWID_NOT_LOGIN:
                            // 帐号未登录或帐号异常时，尝试通过startResolutionForResult引导用户处理
                            Status status = apiException.getStatus();
                            if (status.hasResolution()) {
                                try {
                                    status.startResolutionForResult(activity, SIGN_IN_INTENT);
                                } catch (IntentSender.SendIntentException exp) {
                                }
                            }
                            break;
                        // No callback is sent here; SupplementOrder re-posts paid owned purchases
                        // after the next SIGN_IN_INTENT result.
                        case OrderStatusCode.ORDER_PRODUCT_OWNED:
                            // 商品已经拥有
                            break;
                        default:

                            // Only IapApiException codes not listed above report ERROR to the
                            // game.
                            WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.ERROR, "通用失败错误码");
                            break;
                    }
                }
                Log.e("elreVanSdk", "Pay failed, status: " + e.getMessage());
            }
        });

    }

    /**
     * Returns true only when sign is a valid SHA256WithRSA signature over the UTF-8 bytes of
     * paymentData, checked with publicKey. Both sign and publicKey are Base64 text, and the key is
     * X.509 encoded. A null or empty key, data or signature returns false before any crypto runs.
     * Each checked crypto or encoding exception is logged and also gives false.
     */
    public boolean doCheck(String paymentData, String sign, String publicKey) {
        if (TextUtils.isEmpty(publicKey)) {
            Log.e("elreVanSdk", "publicKey is null");
            return false;
        }
        if (TextUtils.isEmpty(paymentData) || TextUtils.isEmpty(sign)) {
            Log.e("elreVanSdk", "data is error");
            return false;
        }
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_RSA);
            byte[] encodedKey = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            // The bytes must match exactly what the server signed, so the UTF-8 encoding is fixed
            // here.
            signature.update(paymentData.getBytes("utf-8"));

            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (NoSuchAlgorithmException e) {
            Log.e("elreVanSdk", "doCheck NoSuchAlgorithmException" + e);
        } catch (InvalidKeySpecException e) {
            Log.e("elreVanSdk", "doCheck InvalidKeySpecException" + e);
        } catch (InvalidKeyException e) {
            Log.e("elreVanSdk", "doCheck InvalidKeyException" + e);
        } catch (SignatureException e) {
            Log.e("elreVanSdk", "doCheck SignatureException" + e);
        } catch (UnsupportedEncodingException e) {
            Log.e("elreVanSdk", "doCheck UnsupportedEncodingException" + e);
        }
        return false;
    }

    @Override
    public void onCreate(Activity activity) {
        WSLog.i("elreVanSdk", "onCreate:" + activity.toString());
        JosAppsClient appsClient = JosApps.getJosAppsClient(activity, null);
        appsClient.init();

        // This is the only place buoyClient is assigned.
        buoyClient = Games.getBuoyClient(activity);


        // The update check runs on every onCreate, and its result goes to UpdateCallBack.
        checkUpdate(activity);


    }

    public void checkUpdate(Activity activity) {
        AppUpdateClient client = JosApps.getAppUpdateClient(activity);
        // UpdateCallBack keeps this activity so it can later fetch the update client and host the
        // update dialog.
        client.checkAppUpdate(activity, new UpdateCallBack(activity));
    }

    @Override
    public void onResume(Activity activity) {

        buoyClient.showFloatWindow();
        WSLog.i("elreVanSdk", "onResume:" + activity.toString());
    }

    @Override
    public void onPause(Activity activity) {

        buoyClient.hideFloatWindow();
        WSLog.i("elreVanSdk", "onPause:" + activity.toString());
    }

    @Override
    public void submitRoleData(Activity activity, ThirdInitBean
            thirdInitBean) {
        // Delegates to BaseSdk; no HMS role reporting happens here.
        super.submitRoleData(activity, thirdInitBean);
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // BaseSdk's handling runs first for every request code, before the HMS branches below.
        super.onActivityResult(activity, requestCode, resultCode, data);

        // SupplementOrder only starts an asynchronous query, so it does not hold up sign-in
        // handling, and it runs even when data is null or sign-in failed.
        if (SIGN_IN_INTENT == requestCode) {
            //执行补单方法
            SupplementOrder(activity);
            //登录操作
            handleSignInResult(data);
        } else if (requestCode == PAY_INTENT) {
            // 调用解析支付结果的接口
            if (data == null) {
                // With null data the pay callback is not called.
                Log.e("onActivityResult", "data is null");
                return;
            }
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);

            // An already-owned product counts as a failure on this path; return codes not listed
            // get no callback.
            switch (purchaseResultInfo.getReturnCode()) {
                case OrderStatusCode.ORDER_STATE_FAILED:
                case OrderStatusCode.ORDER_PRODUCT_OWNED:
                    // 支付失败
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                    break;
                //支付成功
                case OrderStatusCode.ORDER_STATE_SUCCESS:

                    //原始校验数据
                    String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                    //校验数据的签名
                    String inAppDataSignature = purchaseResultInfo.getInAppDataSignature();

                    //发送订单给服务器
                    if (doCheck(inAppPurchaseData, inAppDataSignature, ThirdInit.getPublicKey(activity))) {
                        // The returned purchase is verified again before reporting. The game hears
                        // of success only after the server accepts the order and removeProduct
                        // consumes it.
                        putServiceOrder(activity, inAppPurchaseData);
                    } else {
                        WSLog.i("elreVanSdk", "doCheck>>>false");
                        // A failed check on the returned data is reported to the game as PayFail.
                        WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                    }
                    break;
                case OrderStatusCode.ORDER_STATE_CANCEL:
                    // 用户取消支付
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
                    break;
                default:
                    break;
            }


        } else if (requestCode == 8888) {
            IapClientHelper.parseRespCodeFromIntent(data);
        } else if (requestCode == READY_PAY) {
            if (data != null) {
                data.getIntExtra("returnCode", 1);
            }
        } else {
            Log.e("TAG", "unknown requestCode in onActivityResult");
        }

    }

    /**
     * A null intent reports ERROR straight away. Otherwise the HMS auth result is parsed
     * asynchronously, and a success moves on to currentPlayerInfo.
     */
    private void handleSignInResult(Intent data) {
        if (data == null) {
            WSLog.i("elreVanSdk", "signIn intent is null");
            WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.ERROR, "登录失败");
            return;
        }
        Task<AuthHuaweiId> authTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
        authTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                // Uses the activity stored by login, because this listener does not receive one.
                currentPlayerInfo(loginActivity, authHuaweiId);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("elreVanSdk", "parseAuthResultFromIntent failed>>>" + e.getMessage());
                // 7021：需要实名认证
                if (e instanceof ApiException && ((ApiException) e).getStatusCode() == 7021) {
                    Log.e("elreVanSdk", "parseAuthResultFromIntent failed>>>" + e.getMessage());
                    // NeedRealName is reported instead of ERROR so the game can tell this case
                    // apart from other sign-in failures.
                    WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.NeedRealName, "登录失败");
                    return;
                }
                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.ERROR, "登录失败");
            }
        });
    }

    /**
     * Gets the current game player for the signed-in account and passes its player id as the
     * userId in ThirdSdk.thirdLoginRequest. That request receives the login callback from here on;
     * any failure reports ERROR.
     */
    private void currentPlayerInfo(final Activity activity, AuthHuaweiId authHuaweiId) {
        Task<Player> playerTask = Games.getPlayersClient(activity, authHuaweiId).getCurrentPlayer();
        playerTask.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                Log.i("elreVanSdk", "getPlayerInfo Success, player info: " + player.toString());
                // A null player or an empty player id ends here without any login callback.
                if (player != null && !TextUtils.isEmpty(player.getPlayerId())) {
                    ThirdInfo thirdInfo = new ThirdInfo();
                    thirdInfo.setUserId(player.getPlayerId());
                    ThirdSdk.thirdLoginRequest(activity, thirdInfo, elreVanLoginCallBack);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    Log.e("elreVanSdk", "getPlayerInfo failed, status: " + ((ApiException) e).getStatusCode());
                }
                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.ERROR, "登录失败");
            }
        });
    }

    /**
     * 上报订单失败时的重试次数
     */
    static int indexRetry = 0;
    /**
     * indexRetry is static and shared by every order posted in this process, so retries used by
     * one order reduce those left for later ones.
     */
    static int maxRetry = 3;

    /**
     * Consumes the purchase so that it can be bought again, and reports SUCCESS to the game only
     * when consumption succeeds. A consumption failure is logged and sends no pay callback.
     */
    private static void removeProduct(Activity activity, String inAppPurchaseData) {

        // Stays empty if the purchase data is not valid JSON, and the consume request is still
        // sent with it.
        String purchaseToken = "";
        try {
            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
            purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        // 传入查询到的purchaseToken
        req.setPurchaseToken(purchaseToken);

        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(activity).consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult consumeOwnedPurchaseResult) {
                Log.i("elreVanSdk", "ConsumeOwnedPurchaseReq》》》onSuccess");
                WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("elreVanSdk", "ConsumeOwnedPurchaseReq" + e);
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status1 = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });

    }

    /*
     *inAppPurchaseData:订单相关信息
     *取出订单信息 orderId 即为创建订单时候的orderId
     */
    public static void putServiceOrder(final Activity activity, final String inAppPurchaseData) {

        // If the purchase JSON cannot be parsed, the map stays empty and is still posted.
        Map<String, String> map = new HashMap<String, String>();

        try {
            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
            map.put("purchaseToken", inAppPurchaseDataBean.getPurchaseToken());
            map.put("productId", inAppPurchaseDataBean.getProductId());
            map.put("orderId", inAppPurchaseDataBean.getDeveloperPayload());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posts the purchase token, product id and game orderId to the server's Huawei notify
        // endpoint; the response decides between consuming the purchase and retrying.
        GameSDKApiNetManager.getInstance().requestPost(activity, HttpCode.wsBaseHttp, "api/huaweiNewNotifyUrl", false, String.class, map, new SubscriberListener<GameSDKBaseResponse<String>>() {
            @Override
            public void onNext(GameSDKBaseResponse<String> response) {
                if (response.isOk()) {
                    //执行消耗品操作
                    removeProduct(activity, inAppPurchaseData);
                } else {
                    // Here the check comes before the increment. Starting from 0, rejected
                    // responses retry at counts 0, 1, 2 and 3, so a single order can be re-posted
                    // four times.
                    if (indexRetry <= maxRetry) {
                        indexRetry++;
                        //重新请求
                        putServiceOrder(activity, inAppPurchaseData);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Here the increment comes before the check. Starting from 0, errors retry at
                // counts 1, 2 and 3, and the fourth error stops, giving three retries.
                indexRetry++;
                if (indexRetry <= maxRetry) {
                    putServiceOrder(activity, inAppPurchaseData);
                }
            }
        });

    }

    /**
     * Asks HMS for owned purchases of the same price type that createPay uses. Each item is
     * verified with the ThirdInit key, and those whose purchase state is 0 are re-posted through
     * putServiceOrder. This way, paid purchases that were never consumed are sent again on each
     * sign-in result.
     */
    private void SupplementOrder(final Activity activity) {


        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(0);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(activity).obtainOwnedPurchases(req);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // A null result or a null data list means nothing is sent.
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i); // 支付数据
                        // The signature list is read at the same index as the data list, so the
                        // two lists are treated as parallel.
                        String inAppPurchaseDataSignature = result.getInAppSignature().get(i); // 支付签名数据

                        // Items that fail verification are skipped, and the loop moves on to the
                        // next one.
                        if (!doCheck(inAppPurchaseData, inAppPurchaseDataSignature, ThirdInit.getPublicKey(activity))) {
                            WSLog.i("elreVanSdk", "doCheck>>>false");
                            continue;
                        }

                        try {
                            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                            //PurchaseState支付状态 0 表示已支付 ，PurchaseState 支付未退款状态 0已支付
                            if (inAppPurchaseDataBean.getPurchaseState() == 0) {
                                //发送支付回执到服务器
                                putServiceOrder(activity, inAppPurchaseData);
                            }

                        } catch (JSONException e) {
                        }

                    }
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failed query is neither logged nor reported to the game.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                }
            }
        });

    }
}
