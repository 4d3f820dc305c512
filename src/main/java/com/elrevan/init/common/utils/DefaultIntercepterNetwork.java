/*
 * Network-level OkHttp interceptor that signs and encrypts outgoing parameters. createRequest
 * reads them from the query of GET requests aimed at Config.getGameBaseurl() or from the fields of
 * form-encoded bodies. It signs them with NetDESUtils and swaps in the encrypted form built by
 * BaseGameRequest. Headers are then added for every request, including requests to other hosts and
 * non-form bodies, which keep their URL and body.
 */
package com.elrevan.init.common.utils;

import android.os.Build;
import android.text.TextUtils;

import com.elrevan.Config;
import com.elrevan.thirdsdk.ThirdBaseInit;
import com.elrevan.thirdsdk.tencent.TLogNet;
import com.elrevan.utils.WSLog;
import com.elrevan.utils.WSMethodUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DefaultIntercepterNetwork implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Response response = chain.proceed(createRequest(chain.request()));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    protected Request createRequest(Request request) {

        try {
            Request.Builder builder = request.newBuilder();
            Map<String, Object> params = new HashMap<>();
            if (request.method().equals("GET")) {
                WSLog.i("intercept", "加密-url=" + request.url().toString());

                String urlStr = NetDESUtils.UrlPage(request.url().toString());
                // The test is a substring match on the URL text before "?", so any URL containing
                // the base URL string qualifies.
                if (urlStr.contains(Config.getGameBaseurl())) {

                    // Values are taken as they appear in the URL, still percent-encoded, and pairs
                    // that do not split into exactly two parts are dropped.
                    params = NetDESUtils.getUrlParams(request.url().toString());
                    String sign = NetDESUtils.getDefaultSigner().getSignStr(params);
                    if (!TextUtils.isEmpty(sign) && params.size() > 0) {
                        builder.url(WSMethodUtils.getNewUrl(urlStr, BaseGameRequest.toRequestUrl(params, sign)));
                    } else {
                        // urlStr holds only the text before "?", so the rebuilt URL carries no
                        // query.
                        urlStr = URLDecoder.decode(urlStr, "UTF-8");
                        builder.url(HttpUrl.parse(urlStr));
                    }

                } else {
                    builder.url(request.url().toString());
                }

            } else {

                RequestBody requestBody = request.body();
                if (requestBody instanceof FormBody) {
                    FormBody body = (FormBody) requestBody;
                    if (body != null && body.size() > 0) {
                        for (int i = 0; i < body.size(); i++) {
                            params.put(body.name(i), body.value(i));
                        }
                        String sign = NetDESUtils.getDefaultSigner().getSignStr(params);
                        if (!TextUtils.isEmpty(sign)) {
                            RequestBody rqBody = BaseGameRequest.toRequestBody(params, sign);
                            // Taken from the new body so the header matches the encrypted payload
                            // rather than the original form.
                            builder.header("Content-Length", "" + rqBody.contentLength());
                            // Only PUT keeps its method; any other signed form request is sent as
                            // POST.
                            if ("PUT".equals(request.method())) {
                                builder.put(rqBody);
                            } else {
                                builder.post(rqBody);
                            }
                        }

                    }
                }
            }

            // For the two channel names checked, and only when TLogNet.secret is non-empty, an
            // Authorization header is signed over params and a fixed User-Agent replaces the
            // existing one. By this point params may already have lost flag keys that
            // BaseGameRequest removed.
            if ((ThirdBaseInit.getThirdGo().getName().equals("yingyongbao_alone") || "yingyongbao_online".equals(ThirdBaseInit.getThirdGo().getName()))
                    && !TextUtils.isEmpty(TLogNet.secret)) {
                builder.addHeader("Authorization", TLogNet.getSign(params));
                builder.addHeader("Accept", "*/*");
                builder.addHeader("Connection", "keep-alive");

                builder.removeHeader("User-Agent");
                builder.addHeader("User-Agent", "python-requests/2.11.1");
            } else {
                // Every other case on SDK_INT above 13 asks for the connection to be closed after
                // the exchange.
                if (android.os.Build.VERSION.SDK != null && android.os.Build.VERSION.SDK_INT > 13) {
                    builder.addHeader("Connection", "close");
                    builder.addHeader("Proxy-Connection", "close");
                }
            }
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
