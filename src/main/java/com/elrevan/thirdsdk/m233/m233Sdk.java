/*
 * Bridges BaseSdk to MetaApi. initApplication starts the SDK with the game id, and onCreate stores
 * the activity in a static field. login saves the platform uid and session before passing them to
 * ThirdSdk.thirdLoginRequest. pay hands the order to MetaApi. When the SDK asks for order
 * parameters, its values are put into a signed map built from that saved uid and session plus the
 * stored activity. Payment outcomes are mapped to ResultCode values, while logout and exit report
 * success at once without calling the SDK.
 */
package com.elrevan.thirdsdk.m233;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.meta.android.mpg.common.EventResult;
import com.meta.android.mpg.common.MetaApi;
import com.meta.android.mpg.common.api.InitCallback;
import com.meta.android.mpg.common.api.LoginCallback;
import com.meta.android.mpg.common.api.PayCallback;
import com.meta.android.mpg.common.api.PayParams;
import com.elrevan.init.common.bean.WSThirdPayRequset;
import com.elrevan.thirdsdk.BaseSdk;
import com.elrevan.thirdsdk.ThirdSdk;
import com.elrevan.thirdsdk.utils.ThirdInfo;
import com.elrevan.thirdsdk.utils.ThirdInit;
import com.elrevan.utils.ResultCode;
import com.elrevan.utils.WSCallBackUtil;
import com.elrevan.utils.WSLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class m233Sdk extends BaseSdk {
    /**
     * Set only in onCreate. The login callback and the signing helpers read it, so they need
     * onCreate to have run first.
     */
    static Activity mActivity;
    /**
     * Filled by loginSuccess and read back when MetaApi asks for pay parameters, so a pay before a
     * successful login sends null uid and session.
     */
    public static String myUid, mySid;
    @Override
    public void login(Activity activity) {
        MetaApi.login(activity, new LoginCallback() {

            @Override
            public void loginSuccess(String uid, String session, String channelId, String params) {
                ThirdInfo mThirdInfo = new ThirdInfo();
                myUid = uid;
                mySid = session;
                mThirdInfo.setUserId(uid);
                mThirdInfo.setThirdSession(session);
                // Uses the activity saved by onCreate rather than the one passed to login.
                ThirdSdk.thirdLoginRequest(mActivity, mThirdInfo, elreVanLoginCallBack);
                WSLog.i("elreVanSdk", "登录成功: uid>>>>" + uid);
            }

            @Override
            public void loginFail(EventResult result) {
                WSLog.i("elreVanSdk", "登录失败: " + result.getMessage());
                WSCallBackUtil.callBack(elreVanLoginCallBack, ResultCode.LoginFail, result.getMessage());
            }
        });

    }

    @Override
    public void pay(Activity activity, WSThirdPayRequset mElreVanPayReq) {
        super.pay(activity, mElreVanPayReq);
        // The price is turned into text and parsed as an int, so a value with a decimal point or
        // outside int range throws NumberFormatException before MetaApi is called. The count is
        // fixed at 1.
        MetaApi.pay(activity, mElreVanPayReq.getProductName(), mElreVanPayReq.getProductId(), 1, Integer.valueOf(mElreVanPayReq.getPayPrice()+ ""), new PayCallback() {
            @Override
            public void onPay(String productId, String productName, int count, int ext, int channelId,
                              String synthesizePrice, PayParams params) {
                // The SDK supplies the amount as ext, the pay type as channelId and a voucher as
                // synthesizePrice. Our order id becomes the cp order id.
                params.fill(getPayParams(myUid, mySid, productName, productId,
                        count, ext, channelId, synthesizePrice,
                        mElreVanPayReq.getOrderId()));
            }

            @Override
            public void payResult(EventResult result) {
                // Only SUCCESS and ERROR_PAY_CANCEL get their own codes. Every other result
                // becomes PayFail.
                if (result == EventResult.SUCCESS) {
                    WSLog.i("elreVanSdk", "支付成功: " + result.getMessage());
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.SUCCESS);
                } else if (result == EventResult.ERROR_PAY_CANCEL) {
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayCannle);
                    WSLog.i("elreVanSdk", "支付取消: " + result.getMessage());
                } else {
                    WSCallBackUtil.callBack(elreVanPayCallBack, ResultCode.PayFail);
                    WSLog.i("elreVanSdk", "支付失败: " + result.getMessage());
                }
            }
        });
    }

    @Override
    public void logout(Activity mActivity) {
        WSCallBackUtil.callBack(elreVanLogoutCallBack, ResultCode.SUCCESS);
    }

    @Override
    public void exit(Activity mActivity) {
        WSCallBackUtil.callBack(elreVanExitCallBack, ResultCode.ExitSuccess100);
    }

    @Override
    public void onCreate(Activity mActivity) {
        // Although written through this, the assignment sets the static field shared by all
        // instances.
        this.mActivity = mActivity;

    }

    @Override
    public void initApplication(Application mApplication) {
        super.initApplication(mApplication);
        WSLog.i("elreVanSdk", "initApplication>>>>"+ ThirdInit.getStrGanmeId(mApplication));
        // The init outcome is only logged. Nothing is reported to the caller, so a failed init
        // only shows up later as login or pay failures.
        MetaApi.initMetaSdk(mApplication, ThirdInit.getStrGanmeId(mApplication), new InitCallback() {
            @Override
            public void onInitialized(EventResult result) {
                if (result == EventResult.SUCCESS) {
                    WSLog.i("elreVanSdk", "initMetaSdk》》》》》init success");
                } else {
                    WSLog.i("elreVanSdk", "initMetaSdk》》》》》"+result.getMessage());
                }
            }
        });
    }

    /**
     * Builds the full signed map and then renames its keys to the short names the SDK expects.
     * Because cpExtra is passed as null here, the e entry is never added on this path.
     */
    public static HashMap<String, String> getPayParams(String myUid, String mySid, String productName, String productId, int count,
                                                       int ext, int channelId, String synthesizePrice, String orderId) {
        HashMap<String, String> params = getParams(myUid, mySid, productName, productId, count, ext, channelId, synthesizePrice, null, orderId);
        HashMap<String, String> result = new HashMap<>();
        result.put("cpUid", params.get("cpUid"));
        result.put("cpSid", params.get("cpSid"));
        result.put("pName", params.get("productName"));
        result.put("pCode", params.get("productCode"));
        result.put("pCount", params.get("productCount"));

        result.put("amount", params.get("payAmount"));
        result.put("type", params.get("payType"));

        result.put("a", params.get("appKey"));
        result.put("o", params.get("cpOrderId"));

        result.put("t", params.get("timestamp"));
        // The voucher id comes from the SDK's synthesizePrice and is left out when null or empty,
        // so v appears only for discounted orders.
        if (!TextUtils.isEmpty(params.get("voucherId"))) {
            result.put("v", params.get("voucherId"));
        }
        if (!TextUtils.isEmpty(params.get("cpExtra"))) {
            result.put("e", params.get("cpExtra"));
        }
        result.put("s", params.get("sign"));

        return result;
    }

    /**
     * The sign is computed over this long-key map before renaming, so the key names used in
     * signing differ from the ones sent.
     */
    private static HashMap<String, String> getParams(String myUid, String mySid, String productName, String productId, int count,
                                                     int ext, int channelId, String synthesizePrice, String cpExtra, String orderId) {
        long timestamp = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("cpUid", myUid);
        map.put("cpSid", mySid);
        map.put("productName", productName);
        map.put("productCode", productId);
        map.put("productCount", String.valueOf(count));

        // ext is the amount and channelId the pay type, as the SDK hands them to onPay.
        map.put("payAmount", String.valueOf(ext));
        map.put("payType", String.valueOf(channelId));
        map.put("appKey", ThirdInit.getStrGanmeId(mActivity));

        map.put("cpOrderId", orderId);
        map.put("timestamp", String.valueOf(timestamp));
        map.put("voucherId", synthesizePrice);
        map.put("cpExtra", cpExtra);
        // createSign runs before the sign entry is put, so the map it reads has no sign key yet.
        map.put("sign", createSign(map));
        return map;
    }

    /**
     * The TreeMap sorts keys by String order, for example appKey, cpExtra, cpOrderId, cpSid,
     * cpUid, payAmount, payType, productCode, productCount, productName, timestamp, voucherId.
     * Entries with null or blank values are skipped, and the others are written as key=trimmed
     * value&. The sequence ends with secret= and the public key, so cpUid=7 and productCount=1
     * give cpUid=7&productCount=1&secret=K.
     */
    private static String createSign(Map<String, String> data) {
        SortedMap<String, String> map = new TreeMap<>(data);

        StringBuilder stringBuilder = new StringBuilder();
        Set set = map.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();

            // Keeps a sign already in the map out of its own digest, so the result does not depend
            // on a previous sign.
            if ("sign".equals(key)) continue;
            if (value == null || value.trim().length() == 0) continue;

            stringBuilder.append(key).append("=").append(value.trim()).append("&");
        }
        String str = stringBuilder.append("secret=").append(ThirdInit.getPublicKey(mActivity)).toString();
        // Drops the first 8 characters of the SHA1Util result and upper-cases the rest.
        return SHA1Util.get(str).substring(8).toUpperCase();
    }

    @Override
    public void onDestroy(Activity mActivity) {
        super.onDestroy(mActivity);
    }


}
