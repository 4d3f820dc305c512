/*
 * Wires one game to the HMS account, game and in-app-purchase libraries behind the BaseSdk hooks,
 * and reports outcomes through the shared BaseSdk callbacks. login starts the account sign-in
 * screen. onActivityResult routes each result by request code: a sign-in result starts a sweep for
 * unconsumed purchases, then parses the account and fetches the player, whose id goes to
 * ThirdSdk.thirdLoginRequest. pay caches the request, checks that in-app payment is available,
 * then opens the checkout screen; its result comes back through onActivityResult and a success is
 * handed to HuaWeiSdk.putServiceOrder. onCreate must run before onResume or onPause, since it
 * creates the floating-window client they use.
 */
package com.elrevan.thirdsdk.huawei;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentSender;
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
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.elrevan.init.common.bean.ThirdInitBean;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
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

import org.json.JSONException;

/**
 * 华为sdk
 *
 */
public class HuaWeiAbroad extends BaseSdk  {
    /**
     * Request code that login passes to startActivityForResult and that onActivityResult matches
     * to pick the sign-in branch.
     */
    public final int SIGN_IN_INTENT = 3000;//登录
    /**
     * Request code for the checkout screen; createPay launches it and onActivityResult matches it
     * to parse the purchase result.
     */
    private final int PAY_INTENT = 6666;//支付
    /**
     * Request code used when the availability check fails because no account is signed in and the
     * library offers a resolution screen.
     */
    private final int READY_PAY = 7777;//支付环境检查
    int maxRetry = 3;
    int indexRetry = 0;
    private final String SIGN_ALGORITHMS = "SHA256WithRSA";
    /**
     * Saved by login because the async sign-in success listener receives only the account, and
     * currentPlayerInfo still needs an Activity.
     */
    private Activity loginActivity;
    /**
     * Created in onCreate; onResume and onPause call it without a null check, so the lifecycle
     * order must hold.
     */
    BuoyClient buoyClient;
    /**
     * Written by pay and read by createPay for the product code and order id, so createPay has no
     * parameter for them.
     */
    WSThirdPayRequset wsThirdPayRequset;//支付参数缓存

    @Override
    public void initApplication(Application app) {
        // Registers the Application with HMS so later client calls made from activities can reach
        // it.
        HuaweiMobileServicesUtil.setApplication(app);
        WSLog.i("elreVanSdk", "initApplication:" + app.toString());
    }

    @Override
    public void login(Activity activity) {
        // Kept for the sign-in result path, which runs later in onActivityResult.
        loginActivity = activity;
        // 获取华为帐号登录
        Intent intent = HuaweiIdAuthManager.getService(activity,
                new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams())
                .getSignInIntent();
        // The outcome arrives in onActivityResult under SIGN_IN_INTENT, not as a return value.
        activity.startActivityForResult(intent, SIGN_IN_INTENT);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The base class sees every result first, whichever branch below handles it.
        super.onActivityResult(activity, requestCode, resultCode, data);
        if (SIGN_IN_INTENT == requestCode) {
            // The unconsumed-purchase sweep starts on every sign-in result, whether or not sign-in
            // succeeded, and runs alongside the login parsing below.
            SupplementOrder(activity);
            // 登录的结果，第三方开发者可以通过操作Authorization Result处理登录结果
            handleSignInResult(data);
        } else if (requestCode == PAY_INTENT) {
            // With no data there is nothing to parse, and no pay callback is sent on this path.
            if (data == null) {
                Log.e("onActivityResult", "data is null");
                return;
            }
            // 在data中获取支付结果
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
            // Maps the return code to a pay callback: FAILED and PRODUCT_OWNED both give PayFail,
            // CANCEL gives PayCannle, SUCCESS sends nothing here and leaves delivery to the server
            // report, and any other code sends no callback.
            switch (purchaseResultInfo.getReturnCode()) {
                case OrderStatusCode.ORDER_STATE_FAILED:
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                    break;
                case OrderStatusCode.ORDER_PRODUCT_OWNED:
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                    break;
                case OrderStatusCode.ORDER_STATE_CANCEL:
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
                    break;
                case OrderStatusCode.ORDER_STATE_SUCCESS:
                    // 支付成功后，支付结果通过getInAppPurchaseData()和getInAppDataSignature()获取
                    String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                    purchaseResultInfo.getInAppDataSignature();
                    //上报服务器验证
                    HuaWeiSdk.putServiceOrder(activity, inAppPurchaseData);
                    break;
                default:
                    break;
            }
            try {
                // Logging sits in its own try so an exception while building the message cannot
                // interrupt result handling.
                WSLog.i("elreVanSdk", "purchaseResultInfo>>>code：" + purchaseResultInfo.getReturnCode() + ">>msg:" + purchaseResultInfo.getErrMsg());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 8888) {    //检查环境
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
     * Turns the sign-in Intent into one login outcome: null data reports ERROR at once; otherwise
     * parsing is asynchronous, a success moves on to the player lookup, and a failure reports
     * NeedRealName for status 7021 or ERROR for anything else.
     */
    private void handleSignInResult(Intent data) {
        if (null == data) {
            WSLog.i("elreVanSdk", "signIn intent is null");
            WSCallBackUtil.callBack(BaseSdk.elreVanLoginCallBack, ResultCode.ERROR, "登录失败");
            return;
        }
        // 从intent中获取华为帐号登录后的授权信息
        HuaweiIdAuthManager.parseAuthResultFromIntent(data)
                .addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
                    @Override
                    public void onSuccess(AuthHuaweiId huaweiId) {
                        // Uses the Activity saved by login, because this listener has no Activity
                        // of its own.
                        currentPlayerInfo(loginActivity, huaweiId);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e("elreVanSdk", "parseAuthResultFromIntent failed>>>" + e.getMessage());
                        // 状态码7021按需要实名认证处理
                        if (e instanceof ApiException && ((ApiException) e).getStatusCode() == 7021) {
                            Log.e("elreVanSdk", "parseAuthResultFromIntent failed>>>" + e.getMessage());
                            // The return stops the generic ERROR callback below from firing too,
                            // so the caller gets exactly one login result.
                            WSCallBackUtil.callBack(BaseSdk.elreVanLoginCallBack, ResultCode.NeedRealName, "登录失败");
                            return;
                        }
                        WSCallBackUtil.callBack(BaseSdk.elreVanLoginCallBack, ResultCode.ERROR, "登录失败");
                    }
                });
    }

    /**
     * 使用gameService 获得当前用户的个人信息
     */
    private void currentPlayerInfo(Activity activity, AuthHuaweiId huaweiId) {
        // Fetches the signed-in player with the parsed account; the login result is then decided
        // by ThirdSdk.thirdLoginRequest, not here.
        Games.getPlayersClient(activity, huaweiId).getCurrentPlayer()
                .addOnSuccessListener(new OnSuccessListener<Player>() {
                    @Override
                    public void onSuccess(Player player) {
                        Log.i("elreVanSdk", "getPlayerInfo Success, player info: " + player.toString());
                        // A null player or an empty player id ends the flow here, and no login
                        // callback is sent.
                        if (player != null && !TextUtils.isEmpty(player.getPlayerId())) {
                            ThirdInfo thirdInfo = new ThirdInfo();
                            thirdInfo.setUserId(player.getPlayerId());
                            // Only the player id is set on ThirdInfo; the login callback is passed
                            // on so ThirdSdk reports the final result.
                            ThirdSdk.thirdLoginRequest(activity, thirdInfo, BaseSdk.elreVanLoginCallBack);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            ApiException apiException = (ApiException) e;
                            Log.e("elreVanSdk", "getPlayerInfo failed, status: " + apiException.getStatusCode());
                        }
                        // Every lookup failure becomes ERROR; the status code of an ApiException
                        // is only logged.
                        WSCallBackUtil.callBack(BaseSdk.elreVanLoginCallBack, ResultCode.ERROR, "登录失败");
                    }
                });
    }

    @Override
    public void pay(Activity activity, WSThirdPayRequset wsThirdPayRequset) {
        //判断该国家或地区是否支持应用内支付
        isReadyPay(activity);
        this.wsThirdPayRequset = wsThirdPayRequset;
    }

    /**
     * Checks whether in-app payment is available and, if so, calls createPay. If no account is
     * signed in and a resolution exists, it opens that screen under READY_PAY. Any other failure
     * is only logged, and this failure path sends no pay callback.
     */
    private void isReadyPay(Activity activity) {
        // 判断该国家或地区是否支持应用内支付
        Task<IsEnvReadyResult> task = Iap.getIapClient(activity).isEnvReady();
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
                    IapApiException iApiException = (IapApiException) e;
                    Status status = iApiException.getStatus();
                    int returnCode = status.getStatusCode();

                    if (returnCode == OrderStatusCode.ORDER_HWID_NOT_LOGIN) {
                        if (status.hasResolution()) {
                            try {
                                // A SendIntentException here is swallowed, so the flow stops
                                // silently.
                                status.startResolutionForResult(activity, READY_PAY);
                            } catch (IntentSender.SendIntentException exp) {
                            }
                        }
                    } else {//其他外部错误
                        status.getStatusCode();
                    }
                }
                Log.e("elreVanSdk", "IsEnvReadyResult>>" + e.getMessage());
            }
        });
    }

    /*
     * 创建支付
     * */
    private void createPay(Activity activity) {
        //发起支付请求
        PurchaseIntentReq req = new PurchaseIntentReq();
        // 商品ID。
        // 开发者可以从联盟管理后台的商品详情中获取已配置的应用内商品ID（含沙盒测试配置的商品ID）。
        req.setProductId(wsThirdPayRequset.getProductCode());
        // Requested as a consumable, the same type that SupplementOrder queries and that
        // removeProduct consumes.
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        // 存储开发者自定义信息，这里传入订单号，支付凭证（InAppPurchaseData）中会返回该字段信息。
        req.setDeveloperPayload(wsThirdPayRequset.getOrderId());
        // Creates the purchase intent asynchronously; the user sees nothing until the success
        // listener launches the resolution.
        Task<PurchaseIntentResult> task = Iap.getIapClient(activity).createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                Status status = result.getStatus();
                // If the status has no resolution, nothing is launched and no pay callback is
                // sent.
                if (status.hasResolution()) {
                    try {
                        // 6666为应用内定义的用户请求码。
                        /* 拉起支付界面，收银台页面等待用户支付，
                        用户完成支付退出收银台后，onActivityResult() 方法中进行支付结果处理。*/
                        status.startResolutionForResult(activity, PAY_INTENT);
                    } catch (IntentSender.SendIntentException exp) {
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            //错误回调
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    apiException.getStatus();
                    apiException.getStatusCode();
                }
                // Every creation failure gives ERROR to the pay callback; the IapApiException
                // status is read but not used to pick a code.
                WSCallBackUtil.callBack(BaseSdk.elreVanPayCallBack, ResultCode.ERROR, "通用失败错误码");
                Log.e("elreVanSdk", "Pay failed, status: " + e.getMessage());
            }
        });
    }


    @Override
    public void logout(Activity activity) {
        // Reports success at once; no account sign-out call is made on this path.
        WSCallBackUtil.callBack(BaseSdk.elreVanLogoutCallBack, ResultCode.SUCCESS);
        WSLog.i("elreVanSdk", "logout:" + activity.toString());
    }

    @Override
    public void exit(Activity activity) {
        // Reports ExitSuccess100 at once, with no confirmation dialog or library call.
        WSCallBackUtil.callBack(BaseSdk.elreVanExitCallBack, ResultCode.ExitSuccess100);
        WSLog.i("elreVanSdk", "exit:" + activity.toString());
    }

    @Override
    public void onCreate(Activity activity) {
        WSLog.i("elreVanSdk", "onCreate:" + activity.toString());
        // Initializes the app-services client before the floating-window client is created and the
        // update check starts.
        JosApps.getJosAppsClient(activity, null).init();
        buoyClient = Games.getBuoyClient(activity);
        checkUpdate(activity);
    }

    public void checkUpdate(Activity activity) {
        // The result comes back asynchronously through UpdateCallBack, which keeps the Activity it
        // was given.
        JosApps.getAppUpdateClient(activity).checkAppUpdate(activity, new HuaWeiAbroad.UpdateCallBack(activity));
    }

    @Override
    public void onResume(Activity activity) {
        // Depends on onCreate having created buoyClient; calling it earlier would throw a
        // NullPointerException.
        buoyClient.showFloatWindow();
        WSLog.i("elreVanSdk", "onResume:" + activity.toString());
    }

    @Override
    public void onPause(Activity activity) {
        // Hides the floating window shown in onResume, so the pair must stay balanced with the
        // Activity lifecycle.
        buoyClient.hideFloatWindow();
        WSLog.i("elreVanSdk", "onPause:" + activity.toString());
    }


    @Override
    public void submitRoleData(Activity activity, ThirdInitBean thirdInitBean) {
        // Nothing is added for this channel; role data goes only to the base class.
        super.submitRoleData(activity, thirdInitBean);
    }


    /**
     * Verifies an SHA256withRSA signature over the UTF-8 bytes of content, using a Base64 X.509
     * public key. Empty key, content or sign returns false, and so do the caught checked
     * exceptions, which are only logged. Malformed Base64 input makes Base64.decode throw
     * IllegalArgumentException, which is not caught here.
     */
    public boolean doCheck(String content, String sign, String publicKey) {
        if (TextUtils.isEmpty(publicKey)) {
            Log.e("elreVanSdk", "publicKey is null");
            return false;
        }
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(sign)) {
            Log.e("elreVanSdk", "data is error");
            return false;
        }
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64.decode(publicKey, Base64.DEFAULT);
            // X509EncodedKeySpec expects the DER SubjectPublicKeyInfo bytes, so the key string
            // must be the Base64 of that structure, not a raw modulus.
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initVerify(pubKey);
            signature.update(content.getBytes("utf-8"));
            // The signature is also Base64-decoded; a signature that does not match returns false
            // rather than throwing.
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

    // 消耗商品
    private void removeProduct(Activity activity, String purchaseData) {
        // Stays empty if parsing the purchase JSON fails, and the consume request is still sent
        // with that empty token.
        String purchaseToken = "";

        try {
            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(purchaseData);
            purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //使用消耗型商品生效，必须消耗商品才能触发支付回调
        ConsumeOwnedPurchaseReq consumeOwnedPurchaseReq = new ConsumeOwnedPurchaseReq();
        // The purchase token, not the order id, names the purchase to consume.
        consumeOwnedPurchaseReq.setPurchaseToken(purchaseToken);
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(activity).consumeOwnedPurchase(consumeOwnedPurchaseReq);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult consumeOwnedPurchaseResult) {
                Log.i("elreVanSdk", "ConsumeOwnedPurchaseReq》》》onSuccess");
                // On a successful consume, SUCCESS goes to the pay callback, the only SUCCESS pay
                // result in this class.
                WSCallBackUtil.callBack(BaseSdk.elreVanPayCallBack, ResultCode.SUCCESS);
                // 消耗成功
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("elreVanSdk", "ConsumeOwnedPurchaseReq" + e);
                // A consume failure sends no pay callback; it is only logged.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    apiException.getStatus();
                    apiException.getStatusCode();
                }
            }
        });
    }

    /*
       补单机制（补单：App 内查询已购买但未发货的商品信息；发货：服务器校验对应商品支付订单后补发货。）
         客户端调用obtainOwnedPurchases接口查询已购买但未消耗的消耗型商品，未完成的订单交给服务器重新校验与发货。
  */
    private void SupplementOrder(Activity activity) {
        WSLog.i("elreVanSdk", "SupplementOrder>>>补单机制");
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        // 查询消耗型商品
        ownedPurchasesReq.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(activity).obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // 获取所有已购虚拟商品信息，已支付的订单重新上报服务器走发货流程。
                if (result != null && result.getInAppPurchaseDataList() != null) {

                    // getInAppSignature is read at the same index as the data list, so both lists
                    // must be the same length.
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        String inAppSignature = result.getInAppSignature().get(i);
                        InAppPurchaseData inAppPurchaseDataBean = null;
                        try {
                            inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                            // Only entries with purchase state 0 are re-reported; all other
                            // entries are just logged.
                            if (inAppPurchaseDataBean.getPurchaseState() == 0) {
                                HuaWeiSdk.putServiceOrder(activity, inAppPurchaseData);// 保存订单
                            }
                            WSLog.i("elreVanSdk", "补单机制>>>onSuccess>>inAppPurchaseDataBean>>" + inAppPurchaseDataBean);

                        } catch (JSONException e) {

                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    WSLog.i("elreVanSdk", "补单机制>>>onFailure>>returnCode" + returnCode);
                }
                WSLog.i("elreVanSdk", "补单机制>>>onFailure");
            }
        });
    }

    /**
     * Receives the app-update check results started by checkUpdate; the Activity is kept from
     * construction.
     */
    private class UpdateCallBack implements CheckUpdateCallBack {
        private Activity activity;

        UpdateCallBack(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                // Each int extra falls back to -99 when the Intent does not carry it.
                int status = intent.getIntExtra("status", -99);
                int rtnCode = intent.getIntExtra("failcause", -99);
                String distDesc = intent.getStringExtra("distDescription");
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            if (intent != null) {
                // As in onUpdateInfo, a missing status or failcause extra reads as -99.
                int status = intent.getIntExtra("status", -99);
                //通知用户，引导用户跳转AppGallery(status == 0)或应用商城更新(status == 1)完成更新
                final int errorCode = intent.getIntExtra("failcause", -99);
            }
        }

        @Override
        public void onMarketStoreError(int i) {
        }

        @Override
        public void onUpdateStoreError(int i) {
        }

        public void onUpdateFail(int errorCpdr) {
        }
    }
}
