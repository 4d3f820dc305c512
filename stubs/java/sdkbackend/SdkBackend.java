// Stand-in for the SDK's game backend: a small HTTP server on localhost:18080 and :9180 that reads the app's signed, AES-encrypted forms and answers from in-memory state (BackendState); serves the tip image (tip.png).
package sdkbackend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SdkBackend {

    public static final int API_PORT = 18080;
    public static final int DOT_CONFIG_PORT = 9180;

    private static SdkBackend instance;

    public final BackendState state = new BackendState();

    private final List<HttpServer> servers = new ArrayList<>();

    /** Starts the server once per JVM; later calls return the running one. */
    public static synchronized SdkBackend start() throws IOException {
        if (instance == null) {
            SdkBackend backend = new SdkBackend();
            backend.listen(API_PORT);
            backend.listen(DOT_CONFIG_PORT);
            instance = backend;
        }
        return instance;
    }

    private void listen(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        servers.add(server);
    }

    private void serve(HttpExchange exchange) throws IOException {
        BackendState.Reply reply;
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.endsWith(".png") && SdkBackend.class.getResource(path) != null) {
            // an image the operator set (backend.json's tipImgUrl)
            send(exchange, "image/png", readAll(SdkBackend.class.getResourceAsStream(path)));
            return;
        }
        try {
            Map<String, String> params = readParams(exchange);
            reply = params == null ? BackendState.Reply.fail(-2, "签名错误")
                    : state.handle(exchange.getLocalAddress().getPort(), path, params);
        } catch (Exception e) {
            e.printStackTrace();
            reply = BackendState.Reply.fail(500, "服务器错误: " + e);
        }
        System.out.println("BACKEND " + path + " -> " + reply.code + " " + reply.message);
        send(exchange, "application/json; charset=utf-8", reply.toJson().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * The request's fields: a JSON body as it is, a signed form ("paras" + "sign") decrypted and its
     * sign checked, a plain form decoded. Null when the sign does not match.
     */
    static Map<String, String> readParams(HttpExchange exchange) throws Exception {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        if (body.trim().startsWith("{")) {
            return jsonToFields(body);
        }
        Map<String, String> raw = splitForm(body.isEmpty() && query != null ? query : body, true);
        if (!raw.containsKey("paras") || !raw.containsKey("sign")) {
            return raw;
        }
        String sign = raw.get("sign");
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < sign.length(); i += 2) {
            key.append(sign.charAt(i));
        }
        String plain = decrypt(raw.get("paras"), key.toString(), sign.substring(16));
        Map<String, String> fields;
        Map<String, String> signed;
        if (plain.startsWith("{")) {
            fields = jsonToFields(plain);
            signed = new LinkedHashMap<>(fields);
            signed.put("isElrevanJson", "true");
        } else {
            fields = splitForm(plain, false);
            signed = fields;
        }
        return sign.equals(signOf(signed)) ? fields : null;
    }

    /** MD5 over "key=value" pairs joined by "&", keys URL-encoded and in byte order. */
    static String signOf(Map<String, String> fields) throws Exception {
        List<String> keys = new ArrayList<>(fields.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            if (fields.get(k) != null) {
                sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(k, "UTF-8")).append('=').append(fields.get(k));
            }
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    static String decrypt(String base64, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static Map<String, String> splitForm(String form, boolean urlEncoded) throws Exception {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(urlEncoded ? URLDecoder.decode(k, "UTF-8") : k, urlEncoded ? URLDecoder.decode(v, "UTF-8") : v);
        }
        return map;
    }

    /** A JSON object's members as strings; nested values keep their JSON text. */
    static Map<String, String> jsonToFields(String json) {
        Map<String, String> map = new LinkedHashMap<>();
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            JsonElement v = e.getValue();
            map.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : new Gson().toJson(v));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
