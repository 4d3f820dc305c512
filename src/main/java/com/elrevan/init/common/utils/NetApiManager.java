/*
 * Builds Retrofit service proxies on an OkHttpClient set up with timeouts, one application
 * interceptor, a list of network interceptors and optionally its own trusted certificates. Without
 * supplied interceptors, DefaultIntercepterApplication wraps each call and
 * DefaultIntercepterNetwork signs and encrypts it. Responses are parsed by a Gson that registers
 * GsonTypeAdapter.FACTORY. Each stage catches its own exceptions, so a failure yields a null
 * service or, for certificates, a client on the platform's default trust.
 */
package com.elrevan.init.common.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elrevan.init.common.net.GsonTypeAdapter;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetApiManager {
    /**
     * Values in seconds, read when a client is built, so changing them affects only clients
     * created afterwards.
     */
    public static long READ_TIME = 30;
    public static long CONNECT_TIME = 20;

    private NetApiManager() {
    }

    public static <T> T createServiceAPI(Context context, String baseUrl, CallAdapter.Factory call, Class<T> gameSDKApiClass) {
        // Passing a null rawIds array makes initHttpsConfig return at once, so this overload
        // always keeps the platform's default trust.
        return createServiceAPI(context, baseUrl, call, gameSDKApiClass, null, null, (int[]) null);
    }

    public static <T> T createServiceAPI(Context context, String baseUrl, CallAdapter.Factory call, Class<T> gameSDKApiClass, Interceptor intercepter, Interceptor[] networkIntercepter, final int... rawIds) {

        try {

            if (intercepter == null) {
                intercepter = new DefaultIntercepterApplication();
            }
            if (networkIntercepter == null || networkIntercepter.length <= 0) {
                networkIntercepter = new Interceptor[]{new DefaultIntercepterNetwork()};
            }
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.readTimeout(READ_TIME, TimeUnit.SECONDS);
            builder.connectTimeout(CONNECT_TIME, TimeUnit.SECONDS);
            // OkHttp runs the application interceptor once per call, around the network
            // interceptors, which run for each request actually sent to the server.
            builder.addInterceptor(intercepter);
            for (Interceptor interp : networkIntercepter) {
                builder.addNetworkInterceptor(interp);
            }
            builder.retryOnConnectionFailure(true);
            try {
                initHttpsConfig(context, builder, rawIds);
            } catch (Exception e) {
                e.printStackTrace();
            }
            OkHttpClient client = builder.build();
            Retrofit.Builder rbuilder = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(buildGson()));
            if (call != null) {
                rbuilder.addCallAdapterFactory(call);
            }
            rbuilder = rbuilder.callFactory(client);
            // Retrofit rejects a base URL whose path does not end in "/"; that exception is caught
            // below and the method returns null.
            return rbuilder.build().create(gameSDKApiClass);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 添加证书
     */
    public static void initHttpsConfig(Context context, OkHttpClient.Builder builder, int... rawIds) {
        try {
            // A null context or rawIds, or an empty rawIds array, leaves the builder's TLS
            // settings untouched.
            if (context == null || rawIds == null) {
                return;
            }
            if (rawIds != null && rawIds.length > 0) {

                String keyStoreType = "PKCS12";// 存放证书
                String certificateAlias = "elrevan";
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                keyStore.load(null);
                // Each raw resource is read as an X.509 certificate under the alias elrevan0,
                // elrevan1 and so on. A resource that fails is skipped and the rest are still
                // added.
                for (int i = 0; i < rawIds.length; i++) {
                    try {
                        InputStream cert = context.getResources().openRawResource(rawIds[i]);
                        keyStore.setCertificateEntry(certificateAlias + i, cf.generateCertificate(cert));
                        if (cert != null) {
                            cert.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // The resulting trust managers trust only certificates chaining to the entries
                // loaded above, replacing the platform's default trust for this client.
                tmf.init(keyStore);

                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());

                if (sslContext != null) {
                    builder.sslSocketFactory(sslContext.getSocketFactory());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain Gson without the type adapter factory that buildGson registers.
     */
    public static Gson getGson() {

        Gson gson = new Gson();
        try {
            gson = new GsonBuilder().create();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gson;
    }

    private static Gson buildGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();

        gsonBuilder.registerTypeAdapterFactory(GsonTypeAdapter.FACTORY);
        return gsonBuilder
                .create();
    }
}
