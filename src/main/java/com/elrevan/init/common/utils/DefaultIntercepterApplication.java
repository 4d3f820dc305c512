/*
 * Application-level OkHttp interceptor that buffers each response body as a string and rebuilds
 * the response around it so it can still be read downstream. It logs the request and formatted
 * body when Config.IS_OPEN_LOG is on. Any exception, including a network failure from proceed,
 * becomes a synthetic HTTP 200 JSON response from getNullResponse instead of being thrown. Because
 * intercept is overridden without calling createRequest, the inherited signing is not applied at
 * this level.
 */
package com.elrevan.init.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elrevan.Config;
import com.elrevan.utils.WSLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DefaultIntercepterApplication extends DefaultIntercepterNetwork {

    private final Handler mHander = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        try {
            // Proceeds with the untouched request; signing happens in the network interceptors
            // that OkHttp runs further down the chain.
            Response response = chain.proceed(chain.request());
            // string() consumes the body, so the response must be rebuilt with a fresh body before
            // anyone else reads it.
            String res = response.body().string();
            Response reResponse = createResponse(request, response, res);
            try {
                // Reading the rebuilt body consumes it again, which is why a third body is built
                // from res below; if this read fails, res keeps the first read.
                res = reResponse.body().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Response builder = reResponse.newBuilder().body(ResponseBody.create(reResponse.body().contentType(), res)).build();
            try {
                if (Config.IS_OPEN_LOG) {
                    WSLog.LogTooLongE("elrevan_" + "Response",
                            "intercept:"
                                    + "request=" + request.toString()
                                    + "; \n response:" + WSLog.formatJson(res));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return builder;
        } catch (Exception e) {

            WSLog.i("elrevan_Response",
                    "intercept:"
                            + "request=" + request.toString()
                            + "; \n response:Exception" + e.toString() + "");
            e.printStackTrace();
            // The caller receives code 200 with a JSON body carrying code 20010, so under Retrofit
            // the failure arrives as a parsed body rather than through onError.
            return getNullResponse(request);
        }

    }

    private Response createResponse(Request request, Response response, String res) {

        Response reResponse =
                response
                        .newBuilder()
                        .body(ResponseBody.create(response.body().contentType(), res))
                        .build();
        return reResponse;
    }

    public Response getNullResponse(Request request) {
        int networkErrorCode = 20010;
        String networkErrorInfo = "咦，请检查网络";
        String str = "{\"code\":" + networkErrorCode + ",\"message\":" + "\"" + networkErrorInfo + "\"" + "}";
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"), str);
        Response.Builder builder = new Response.Builder().body(body);
        builder.request(request);
        builder.protocol(Protocol.HTTP_1_1);
        builder.code(200);
        builder.message(networkErrorInfo);
        return builder.build();

    }


}
