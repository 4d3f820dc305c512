/*
 * Sends signed HTTP requests through one shared OkHttpClient and hands decrypted results to
 * callbacks on the main thread. The singleton must be set up by init before any send: init stores
 * two credential pairs, builds the client with certificates read from bundled assets, and creates
 * the main-looper Handler. Each send picks the active channel pair, and fullRequest signs the
 * parameters into s and t query values and adds headers. The call is then enqueued, and decodeRes
 * reuses s and t from the request URL to derive the response's AES key.
 */
package com.elrevan.init.common.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elrevan.init.common.net.callback.Callback;
import com.elrevan.init.common.net.request.BaseRequest;
import com.elrevan.init.common.net.response.BaseResponse;
import com.elrevan.init.common.net.sign.DESUtils;
import com.elrevan.init.common.net.sign.WYSignConstructor;
import com.elrevan.init.common.utils.NetSDKAesEncryptionUtil;
import com.elrevan.init.common.utils.WSJsonParser;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSMethodUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * http/https请求管理
 */

public class HttpManager {
    /** 默认连接超时 */
    public static final long CONNECT_TIME = 10;
    /** 默认读超时 */
    public static final long READ_TIME = 30;
    /** POST请求 */
    public static final String POST = "Post";
    /** GET请求 */
    public static final String GET = "Get";
    /** 错误返回 */
    public static final String ERROR = "ERROR";
    /** 名称为头部ChannelId */
    private static final String CHANNEL_ID_KEY = "ChannelId";
    /** 名称为头部AppVersionsKey */
    private static final String App_Versions_KEY = "AppVersionsKey";
    /**
     * 默认实例
     */
    private static HttpManager mInstance;
    /**
     * Created in init on the main looper; while it is null, send results are dropped without
     * calling the callback.
     */
    private Handler handler_UI;
    /**
     * Static and shared by every request; it stays null until initOkHttpClient runs, and each
     * later call to that method replaces it for all subsequent sends.
     */
    private static OkHttpClient okHttpClient;
    private Context context;

    /** 分配给游戏开发商的AppId（游戏ID） */
    private String wsGatewayAppId = "";
    /** 分配给游戏开发商的AppSecret（合作秘钥） */
    private String wsGatewayAppSecret = "";

    /** 分配给游戏开发商的AppId（wesai账号系统） */
    private String wsLoginChannelId = "";
    /** 分配给游戏开发商的AppSecret（wesai账号秘钥） */
    private String wsLoginChannelSecret = "";

    /**
     * Active channel pair, read when a request is built and by the getters; init sets it to the
     * gateway pair, and each send method overwrites it before sending.
     */
    private String wsChannelId = "";
    private String wsChannelSecret = "";

    /**
     * Once set, later init calls are ignored entirely, even if they pass different credentials or
     * a different context.
     */
    private boolean isInitialized = false; // 只初始化一次

    /**
     * 初始化
     */
    private HttpManager() {

    }

    /**
     * 获取单例对象
     */
    public static HttpManager getInstance() {
        if (mInstance == null) {
            synchronized (HttpManager.class) {
                if (mInstance == null) {
                    mInstance = new HttpManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化,只初始化一次
     * @param wsGatewayAppId        分配给游戏开发商的AppId（游戏ID）
     * @param wsGatewayAppSecret    分配给游戏开发商的AppSecret（合作秘钥）
     * @param wsLoginChannelId      分配给游戏开发商的AppId (wesai账号系统）
     * @param wsLoginChannelSecret  分配给游戏开发商的AppSecret (wesai账号秘钥)
     */
    public void init(Context context, String wsGatewayAppId, String wsGatewayAppSecret,
                     String wsLoginChannelId, String wsLoginChannelSecret) {
        if (!isInitialized) {
            this.context = context;
            this.wsGatewayAppId = wsGatewayAppId;
            this.wsGatewayAppSecret = wsGatewayAppSecret;
            this.wsLoginChannelId = wsLoginChannelId;
            this.wsLoginChannelSecret = wsLoginChannelSecret;
            this.wsChannelId = wsGatewayAppId;
            this.wsChannelSecret = wsGatewayAppSecret;
            // 初始化OkHttpClient
            initOkHttpClient(context);
            this.handler_UI = new Handler(Looper.getMainLooper());
            isInitialized = true;
        }
    }

    /**
     * 初始化OkHttpClient
     */
    public static void initOkHttpClient(Context context) {

        // 初始化OkHttpClient
        OkHttpClient.Builder mClientBuilder = new OkHttpClient.Builder()
                .readTimeout(READ_TIME, TimeUnit.SECONDS)//设置读取超时时间
                .connectTimeout(CONNECT_TIME, TimeUnit.SECONDS);
        // When the https step fails, the client is still built and falls back to the platform's
        // default certificate trust.
        try {
            // 初始化https配置
            initHttpsConfig(context, mClientBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        okHttpClient = mClientBuilder.build();

    }

    /**
     * 构建请求：参数、签名和头部
     */
    private Request fullRequest(String url, BaseRequest request, String method) {

        Request.Builder requestBuilder = new Request.Builder();

        // 1、初始化参数
        try {
            // A null request yields null params, which still go to the signer; no query string or
            // body is added in that case.
            Map params = (request != null) ? request.toMap() : null;
            WSLog.i("elreVanSdk", "params=" + (params == null ? "" : params.toString()) + ";url=" + url);

            if (GET.equals(method)) {
                // The signer returns a map whose s and t entries become query parameters; a
                // missing entry yields an empty string.
                Map sign = WYSignConstructor.getDefaultSigner().getSignByMap(params);

                String s = WSMethodUtils.getValueFormMap(sign, "s", "");
                String t = WSMethodUtils.getValueFormMap(sign, "t", "");

                // Joins entries as name=value with & in the map's iteration order, appending each
                // value's toString text and turning null values into empty strings; for {a=1,
                // b=null} the url gains ?a=1&b=. An empty map leaves the url without a query part.
                StringBuffer requestBodySB = new StringBuffer();
                int entryIndex = 0;
                if (params != null && params.size() > 0) {
                    Iterator iter = params.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        String name = (String) entry.getKey();
                        String value = (entry.getValue() == null ? "" : entry.getValue().toString());
                        if (entryIndex != 0) requestBodySB.append("&");
                        requestBodySB.append(name + "=" + value);

                        entryIndex++;
                    }

                    url = url + "?" + requestBodySB.toString();
                }

                // 设置请求的url
                url = WSMethodUtils.getNewUrl(url, "s=" + s + "&t=" + t);
                requestBuilder.url(url);
            } else if (POST.equals(method)) {
                // 生成签名

                Map sign = WYSignConstructor.getDefaultSigner().getSignByMap(params);

                String s = WSMethodUtils.getValueFormMap(sign, "s", "");
                String t = WSMethodUtils.getValueFormMap(sign, "t", "");

                // For POST the signature also goes on the URL, which lets decodeRes recover s and
                // t from the request alone.
                url = WSMethodUtils.getNewUrl(url, "s=" + s + "&t=" + t);
                requestBuilder.url(url);

                // A body is attached only when there are params and both signature parts are
                // non-empty; otherwise the builder keeps OkHttp's default GET method even though
                // POST was asked for.
                if (params != null && params.size() > 0 && !TextUtils.isEmpty(s) && !TextUtils.isEmpty(t)) {
                    RequestBody requestBody = BaseRequest.toRequestBody(params, s, t);
                    requestBuilder.header("Content-Length", "" + requestBody.contentLength());
                    requestBuilder.post(requestBody);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 2、设置头部
        if (!TextUtils.isEmpty(wsChannelId)) {
            // Removing before adding leaves a single ChannelId header. Its value is the channel
            // chosen by the calling send method, read synchronously before the call is enqueued.
            requestBuilder.removeHeader(CHANNEL_ID_KEY).addHeader(CHANNEL_ID_KEY, wsChannelId);
        }
        try {
            // All of these headers share one try, so an exception from getAppDeviceId skips
            // Accept-Encoding but keeps the headers added before it.
            requestBuilder.addHeader("Connection", "close");
            requestBuilder.addHeader("Proxy-Connection", "close");
            requestBuilder.addHeader(App_Versions_KEY, "1.0.0");
            requestBuilder.addHeader("AppDeviceId", DESUtils.getAppDeviceId());
            requestBuilder.addHeader("Accept-Encoding", "none");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return requestBuilder.build();
    }

    /**
     * 返回的数据解密
     */
    private String decodeRes(String url, String data) {

        try {
            // Only a JSON object with a non-empty wsEncryptData field is decrypted; any other
            // body, or any failure along the way, returns data unchanged.
            Map map = WSJsonParser.getMapFromJson(data);
            String encryptData = WSMethodUtils.getValueFormMap(map, "wsEncryptData", "");
            if (!TextUtils.isEmpty(encryptData)) {

                String s = "";
                String t = "";

                // Recovers the signature from the request URL's query: for ...?a=1&s=X&t=Y this
                // gives s=X and t=Y, and a URL with no ? leaves both empty, so nothing is
                // decrypted.
                if (url.indexOf("?") != -1) {
                    String paramsStr = url.substring(url.indexOf("?") + 1);
                    String[] params = paramsStr.split("&");
                    if (params != null) {
                        for (String p : params) {
                            if (p.startsWith("s=")) s = p.replace("s=", "");

                            if (p.startsWith("t=")) t = p.replace("t=", "");
                        }
                    }
                }

                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(t)) {
                    String key = DESUtils.getKey(s, t);
                    // The key must exceed 16 characters because the IV is everything after index
                    // 16; a 32-character key gives a 16-character IV, while the whole key is
                    // passed as the AES key.
                    if (!TextUtils.isEmpty(key) && key.length() > 16) {
                        // 进行AES解密
                        String iv = key.substring(16);
                        String data_uc = NetSDKAesEncryptionUtil.decrypt(encryptData, key, iv);
                        data = data_uc;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Has an empty body, so calling it sends nothing and never invokes the callback.
     */
    public void sendGetRequest(String url, BaseRequest request, Callback callback) {

    }

    /**
     * Http请求登录
     */
    public void sendHttpRequestForLogin(String url, BaseRequest requestBase, String method, Callback callback) {
        // Switches the shared active channel to the account-system pair before building, so the
        // ChannelId header and getChannelId reflect the login credentials from here on.
        wsChannelId = wsLoginChannelId;
        wsChannelSecret = wsLoginChannelSecret;
        sendHttpRequestBase(url, requestBase, method, callback);
    }

    /**
     * Http请求
     */
    public void sendHttpRequest(String url, BaseRequest requestBase, String method, Callback callback) {
        wsChannelId = wsGatewayAppId;
        wsChannelSecret = wsGatewayAppSecret;
        sendHttpRequestBase(url, requestBase, method, callback);
    }

    /**
     * Http请求方法 基础方法
     */
    private void sendHttpRequestBase(String url, BaseRequest requestBase, String method, final Callback callback) {

        final Request request = fullRequest(url, requestBase, method);
        if (request == null) {
            if (callback != null) {
                // Callback status codes: -2 marks a request that never got a response, -1 a
                // response that could not be handled, and 200 any parsed response.
                callback.onComplete(false, null, "", -2);
            }

            return;
        }

        // okHttpClient is null until initOkHttpClient has run, so init must come first.
        Call call = okHttpClient.newCall(request);

        call.enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call arg0, IOException e) {
                try {
                    // When both the handler and the callback are set, the failure is reported on
                    // the main thread with no body and ERROR as the message.
                    if (handler_UI != null && callback != null) {
                        handler_UI.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete(false, null, ERROR, -2);
                            }
                        });
                    }

                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read and decrypted only when a callback can be delivered;
                    // otherwise the response is left unread.
                    if (handler_UI != null && callback != null) {

                        final String data = response.body().string();

                        // This is the URL of the request as sent, which still carries the s and t
                        // that decodeRes needs to rebuild the key.
                        String url = request.url().toString();

                        final String deStr = decodeRes(url, data);

                        WSLog.i("elreVanSdk", "url=" + url + ";deStr=" + deStr);

                        BaseResponse baseResponse = new BaseResponse();

                        if (!TextUtils.isEmpty(deStr)) {
                            baseResponse = WSJsonParser.getBeanFromJson(deStr, BaseResponse.class);
                        } else {
                            baseResponse.code = "" + response.code();
                        }
                        final BaseResponse finalBaseResponse = baseResponse; // 防止在匿名内部类中 进行初始化的处理

                        // 异步转为UI线程处理
                        handler_UI.post(new Runnable() {
                            @Override
                            public void run() {

                                if (finalBaseResponse != null) {
                                    String msg = finalBaseResponse.getMsg();
                                    // The success flag comes from isValidate on the parsed body,
                                    // while the last argument is the constant 200 rather than
                                    // response.code(); a null parse result reports -1.
                                    callback.onComplete(finalBaseResponse.isValidate(), deStr, msg, 200);
                                } else {
                                    callback.onComplete(false, deStr, ERROR, -1);
                                }

                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception while reading, decoding or parsing, including a null body, is
                    // reported as a failure with -1.
                    e.printStackTrace();

                    if (handler_UI != null && callback != null) {
                        handler_UI.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete(false, null, ERROR, -1);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 初始化https配置
     */
    public static void initHttpsConfig(Context context, OkHttpClient.Builder mClientBuilder) {
        // With a null context no certificates are loaded, and the builder keeps the platform's
        // default trust.
        if (context != null) {
            CertificateFactory cf;

            try {
                cf = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                keyStore.load(null);

                InputStream is;
                try {
                    is = context.getClass().getClassLoader().getResourceAsStream("assets/ws_net_elrevan_server.cer");
                    keyStore.setCertificateEntry("elrevan", cf.generateCertificate(is));
                    if (is != null) is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    is = context.getClass().getClassLoader().getResourceAsStream("assets/ws_net_wepiao_server.cer");
                    keyStore.setCertificateEntry("wepiao", cf.generateCertificate(is));
                    if (is != null) is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // CA证书处理
                String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();

                TrustManagerFactory tmFactory = TrustManagerFactory.getInstance(tmfAlgorithm);
                // The trust managers come from this store alone, so once installed the client
                // accepts only server chains that verify against the bundled certificates.
                tmFactory.init(keyStore);
                // 创建TLS类型的SSLContext对象， that uses our TrustManager
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // 用上面得到的trustManagers初始化SSLContext，这样sslContext就会信任keyStore中的证书
                // 第一个参数-授权的密钥管理器，用来授权验证---比如授权自签名的证书验证。第二个是被授权的证书管理器，用来验证服务器端的证书
                sslContext.init(null, tmFactory.getTrustManagers(), new SecureRandom());

                if (sslContext != null) {
                    mClientBuilder.sslSocketFactory(sslContext.getSocketFactory());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取设备ID
     */
    public String getDeviceId() {
        String deviceId = "";
        if (context != null) {
            deviceId = DeviceIdTools.getMyDeviceId(context);
        }

        // Any id shorter than 15 characters, including an empty one or the one left when there is
        // no context, is replaced by a fixed 26-letter fallback; a 14-character id is replaced and
        // a 15-character one is kept.
        if (TextUtils.isEmpty(deviceId) || deviceId.length() < 15) {
            deviceId = "abcdefghijklmnopqrstuvwxyz";
        }
        return deviceId;
    }

    public static String getVersion(Context context) {
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * @return 获取当前http请求的渠道id
     */
    public String getChannelId() {
        // Returns whichever channel the most recent send method selected, or the gateway AppId if
        // only init has run.
        return wsChannelId;
    }

    /**
     * @return 获取当前http请求的渠道秘钥 AppSecret
     */
    public String getChannelSecret() {
        return wsChannelSecret;
    }
}
