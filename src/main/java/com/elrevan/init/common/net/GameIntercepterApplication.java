/*
 * Rewrites outgoing OkHttp requests and, when the server's JSON answer signals an expired token,
 * refreshes the token and sends the request once more with the new value. intercept sets a
 * sanitized User-Agent, repairs a doubled colon in non-GET URLs, proceeds, then reads the whole
 * body as a string so handlerResponse can parse its code. On a refresh signal the GET query
 * parameter or the form field named access_token is swapped for the token read from
 * WSUserMangerUtil. Otherwise the consumed body is rebuilt from the saved string. Any failure
 * inside intercept's try becomes the fixed JSON answer of getNullResponse rather than an
 * exception.
 */
package com.elrevan.init.common.net;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elrevan.Config;
import com.elrevan.ElrevanSDK;
import com.elrevan.init.common.net.response.GameSDKBaseResponse;
import com.elrevan.init.common.utils.DefaultIntercepterNetwork;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSUserMangerUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class GameIntercepterApplication extends DefaultIntercepterNetwork{
    private final Handler mHander = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {

        }
    };

    /**
     * Returns the first response with its body restored, the retried response, or the synthetic
     * answer from getNullResponse.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // Removing first keeps a single User-Agent value. Only non-GET requests are later rebuilt
        // from this builder, so GET requests go out with their own header.
        builder.removeHeader("User-Agent");
        builder.addHeader("User-Agent", getUserAgent());
        try{
            String oldUrl="";
            String method = request.method().toUpperCase();
            boolean isGet = "GET".equals(method);
            RequestBody oldRequestBody = null;

            if(isGet){
                oldUrl=request.url().toString();
            }else{
                // The URL is decoded first, so percent-escaped characters appear literally in the
                // string split below.
                String urlStr=URLDecoder.decode(request.url().toString(), "UTF-8");
                String newurlStr = null;
                String flag="::";
                // With exactly two parts, the character before the doubled colon is dropped and
                // one colon joins the halves, e.g. abc::def becomes ab:def. No doubled colon, or
                // several of them, leaves the decoded URL as it is.
                String[] split = urlStr.split(flag);
                if (split!=null&&split.length==2) {
                    String split0 = split[0];
                    newurlStr = split0.substring(0, split0.length()-1)+":"+split[1];
                }
                if (!TextUtils.isEmpty(newurlStr)) {
                    builder.url(HttpUrl.parse(newurlStr));
                }else{
                    builder.url(HttpUrl.parse(urlStr));
                }

                request = builder.build();
                // The body is taken from the rebuilt request so a later retry can copy its form
                // fields.
                oldRequestBody = request.body();
            }

            Response response = chain.proceed(request);
            // string() consumes the body, which is why the non-refresh branch below rebuilds it
            // from bodyString.
            String bodyString = response.body().string();
            int isRequestTokenRefresh=handlerResponse(bodyString);
            try{
                // The refresh request itself passes through here too; its own expired answer is
                // handed back as it is, so the refresh does not call itself again.
                if (-110==isRequestTokenRefresh && !request.url().encodedPath().endsWith("api/refreshToken")) {
                    // The fresh token used below is read from WSUserMangerUtil after this call
                    // returns.
                    GameSDKApiNetManager.getInstance().refreshToken(ElrevanSDK.getInstance().getContext());
                    if ("GET".equals(method)) {
                        WSLog.i("intercept", "old-url="+oldUrl);
                        if (oldUrl.contains("access_token=")) {
                            // E.g. in ?access_token=abc&x=1 the slice is access_token=abc, ending
                            // at the next ampersand or at the end of the URL. Every occurrence of
                            // that slice is then replaced by the fresh token.
                            int indexOf = oldUrl.indexOf("access_token=");
                            int indexOf2 = oldUrl.indexOf("&",indexOf);
                            String subUrl=null;
                            if (indexOf2!=-1) {
                                subUrl = oldUrl.substring(indexOf, indexOf2);
                            }else{
                                subUrl = oldUrl.substring(indexOf);
                            }
                            String freshToken = "access_token=" + WSUserMangerUtil.getToken();
                            oldUrl = oldUrl.replace(subUrl, freshToken);
                        }
                        WSLog.i("intercept", "new-url="+oldUrl);
                        Request userInfoRequest = request.newBuilder().url(oldUrl).build();
                        response = chain.proceed(userInfoRequest);
                    }else{
                        // Only non-empty form bodies get their access_token field rewritten; other
                        // bodies are sent again unchanged.
                        if (oldRequestBody!=null && oldRequestBody instanceof FormBody) {
                            FormBody formBody= (FormBody) oldRequestBody;
                            if (formBody!=null&&formBody.size()>0) {
                                FormBody.Builder requestBodyBuilder = new FormBody
                                        .Builder();
                                for (int i = 0; i < formBody.size(); i++) {
                                    String name = formBody.name(i);
                                    String value = formBody.value(i);
                                    if ("access_token".equals(name)) {
                                        value = WSUserMangerUtil.getToken();
                                    }
                                    requestBodyBuilder.addEncoded(name, value);
                                }
                                Request userInfoRequest = request
                                        .newBuilder()
                                        .post(requestBodyBuilder.build())
                                        .build();
                                response = chain.proceed(userInfoRequest);
                            }else{
                                response = chain.proceed(request);
                            }
                        }else{
                            response = chain.proceed(request);
                        }
                    }

                }else {
                    // Without a refresh, the original response is returned with a new body built
                    // from the saved string and the same content type.
                    response = response.newBuilder()
                            .body(ResponseBody.create(response.body().contentType(), bodyString))
                            .build();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            try {
                if (Config.IS_OPEN_LOG) {
                    WSLog.LogTooLongE("elreVanSdk", "intercept:request=" + request.toString() + "; \n response:" + WSLog.formatJson(bodyString));
                }
            }catch(Exception e){
                e.printStackTrace();
            }

            return response;
        }catch(Exception e){
            WSLog.i("elreVanSdk","intercept:request=" + request.toString() + "; \n response:" + "Exception"+e.toString());
            e.printStackTrace();
        }

        // Reached only when the try fails, e.g. on an IOException from proceed, so callers get a
        // response instead of an exception.
        return getNullResponse(request);
    }
    /**
     * Builds a synthetic HTTP 200 whose JSON body carries code 20010 and a fixed message, so
     * callers see the failure only in the code field, not in the HTTP status.
     */
    public Response getNullResponse(Request request) {
        String NetErr="咦，请检查网络";
        int NetErrCode=20010;
        int code=HttpURLConnection.HTTP_OK;
        String json="{\"code\":"+ NetErrCode +",\"message\":\"" + NetErr + "\"}";
        Response.Builder builder = new Response.Builder()
                .body(ResponseBody.create(MediaType.parse("application/json"), json));
        builder.request(request);
        builder.protocol(Protocol.HTTP_1_1);
        builder.code(code);
        builder.message(NetErr);
        Response response = builder.build();
        return response;

    }

    /**
     * Returns Error_RefreshTokenCode when the body parses and its code equals that constant.
     * Unparsable, empty or other bodies give Error_No_BaseResponse.
     */
    private int handlerResponse(String json){
        GameSDKBaseResponse gameSDKBaseResponse=null;
        try{
            gameSDKBaseResponse = buildGson().fromJson(json, GameSDKBaseResponse.class);
        }catch(Exception e){

        }
        if (gameSDKBaseResponse!=null) {
            try{
                if (GameSDKApiNetManager.Error_RefreshTokenCode == gameSDKBaseResponse.getCode()) {
                    return GameSDKApiNetManager.Error_RefreshTokenCode;
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        return GameSDKApiNetManager.Error_No_BaseResponse;


    }
    /**
     * A new Gson is built on each call, with GsonTypeAdapter.FACTORY registered.
     */
    private Gson buildGson() {
        final GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(GsonTypeAdapter.FACTORY);
        final Gson gson = builder.create();
        return gson;
    }

    /**
     * On API 17 and later the WebView default agent is used, falling back to the http.agent system
     * property if that call throws.
     */
    private String getUserAgent() {
        String userAgent = "";
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(ElrevanSDK.mActivity);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

}
