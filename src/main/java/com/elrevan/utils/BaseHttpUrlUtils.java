/*
 * Fetches a URL with a blocking GET, returns the body as text and releases the connection on every
 * path.
 */
package com.elrevan.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 直接用HttpURLConnection发的同步请求（不走SDK后台的加签通道），须在子线程调用
 */
public class BaseHttpUrlUtils {

    /**
     * 15 seconds, applied separately to connecting and to each blocking read, so a slow response
     * can take longer in total.
     */
    private static final int TIMEOUT = 15000;

    /**
     * GET请求，返回UTF-8的响应体；HTTP状态码不是2xx时返回null，连接失败时抛出IOException
     */
    public static String sendGetRequest(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // This sends the request. A connection failure throws IOException here, before any
            // status check.
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                WSLog.e("elreVanSdk", "sendGetRequest>>code:" + code);
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // The bytes are gathered first and decoded once, so a multi-byte UTF-8 character
                // split across two 4096-byte reads stays intact.
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            // Runs on success, on a null return and on exceptions alike.
            connection.disconnect();
        }
    }
}
