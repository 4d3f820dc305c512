// Stand-in for the SDK's game backend (state and endpoints): users, SMS codes, orders, real-name records, coupons, red packets and dots kept in memory; products, apps and the tip image from backend.json.
package sdkbackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class BackendState {

    private static final Gson GSON = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** What an endpoint answers: the envelope {"code","message","data"}. */
    public static class Reply {
        public final int code;
        public final String message;
        public final Object data;

        Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        static Reply ok(Object data) {
            return new Reply(200, "成功", data);
        }

        static Reply fail(int code, String message) {
            return new Reply(code, message, null);
        }

        String toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", code);
            m.put("message", message);
            m.put("data", data);
            return GSON.toJson(m);
        }
    }

    public static class User {
        public String weuser_id;
        public String token;
        public String nickName;
        public String user_phone = "";
        public String head_img_url = "";
        public String channelid;
        public int login_type;
        public boolean isBeautiful;
        public int beautifulLevel;
        public String beautifulCode = "";
        public int headimgStatus;
        transient String loginKey;
        transient String name;
        transient String password;
        transient String email;
        transient String idCard;
        transient boolean tipShown;
        transient List<Map<String, Object>> coupons = new ArrayList<>();

        /** Age in whole years from the ID card's birth date; -1 when not real-named. */
        int age() {
            if (idCard == null) {
                return -1;
            }
            Calendar birth = Calendar.getInstance();
            birth.set(Integer.parseInt(idCard.substring(6, 10)), Integer.parseInt(idCard.substring(10, 12)) - 1,
                    Integer.parseInt(idCard.substring(12, 14)));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            return age;
        }

        Map<String, Object> toData() {
            Map<String, Object> realName = new LinkedHashMap<>();
            realName.put("isAdult", age() >= 18 ? 1 : 0);
            realName.put("isReal", idCard != null);
            realName.put("isNeedReal", idCard == null);
            Map<String, Object> m = GSON.fromJson(GSON.toJson(this), new TypeToken<Map<String, Object>>() { }.getType());
            m.put("realName", GSON.toJson(realName));
            return m;
        }
    }

    public static class Order {
        public String orderId;
        public String userId;
        public String appId;
        public String channelId;
        public String productId;
        public String productName;
        public int price;
        public int payMentType;
        public String couponId;
        public String passback;
        public String thirdOrderId;
        public int status;
        public String createTime;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Map<String, String>> dots = new ArrayList<>();
    public final List<Map<String, String>> gameTimes = new ArrayList<>();
    public final List<Map<String, String>> subscriptions = new ArrayList<>();
    /** user id + "/" + red packet type (1 WeChat, 2 Alipay) → {nickname, third_account}. */
    public final Map<String, Map<String, Object>> redPacketBindings = new LinkedHashMap<>();
    public final List<Map<String, Object>> redPacketRecords = new ArrayList<>();
    public final List<Map<String, String>> adBehaviors = new ArrayList<>();

    private final Map<String, Object> config;
    private final Random random = new Random();
    private int nextUserId = 10000001;
    private int nextOrder = 1;

    BackendState() {
        config = GSON.fromJson(new InputStreamReader(BackendState.class.getResourceAsStream("backend.json"), StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>() { }.getType());
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) config.get(key);
    }

    synchronized Reply handle(int port, String path, Map<String, String> p) {
        if (port == SdkBackend.DOT_CONFIG_PORT) {
            return "dot/config".equals(path) ? Reply.ok(config.get("dotConfig")) : Reply.fail(404, "无此接口");
        }
        String appId = p.get("appId");
        String appKey = p.containsKey("appKey") ? p.get("appKey") : p.get("app_secret");
        if (appId != null && !knownApp(appId, appKey)) {
            return Reply.fail(1001, "应用不存在或密钥错误");
        }
        switch (path) {
            case "api/userAction":
                return userAction(p);
            case "api/autoLogin":
                return userByToken(p.get("token")) == null ? Reply.fail(1004, "登录已失效，请重新登录") : Reply.ok(userByToken(p.get("token")).toData());
            case "api/sendMessage":
                return sendSms(p.get("mobile")) ? Reply.ok(null) : Reply.fail(1002, "手机号码格式错误");
            case "api/bindPhone":
                return bindPhone(p);
            case "id/beautiful/bind":
                return beautifulBind(p);
            case "id/realName/auth":
                return realNameAuth(p);
            case "api/ws/smscode/send":
                return inner(sendSms(p.get("mobile")) ? 0 : 1002, "手机号码格式错误", null);
            case "api/ws/user/register":
            case "api/ws/user/password/reset":
                return phonePassword(p, path.endsWith("register"));
            case "api/ws/user/login":
                return phoneLogin(p);
            case "id/account/register":
            case "id/account/bind":
            case "id/account/password/change":
            case "id/verification/email/send":
                return account(path, p);
            case "filter/coupon/tip":
                return couponTip(p.get("userID"));
            case "filter/coupon/list":
                return couponList(p.get("userID"));
            case "filter/api/uploadStatus":
                return headStatus(p);
            case "filter/api/upload":
                return headUpload(p);
            case "api/payProductList":
                return productList();
            case "api/productInfo":
                return product(p.get("productId"), p.get("productCode")) == null ? Reply.fail(1009, "商品不存在")
                        : Reply.ok(product(p.get("productId"), p.get("productCode")));
            case "api/payTracker":
                return payTracker(p.get("userID"));
            case "api/addiction":
                return addiction(p.get("uid"), product(p.get("productId"), p.get("productCode")));
            case "api/doWSPay":
                return doWSPay(p);
            case "api/doThirdWSPay":
                return doThirdWSPay(p);
            case "api/pay/orderStatus":
                return orders.containsKey(p.get("orderId")) ? Reply.ok(String.valueOf(orders.get(p.get("orderId")).status)) : Reply.fail(1010, "订单不存在");
            case "api/selecterOrderStatus":
                return orderPaid(p.get("wsOrderId"));
            case "api/selectOrderListStatus":
                return paidOrders(p.get("wsOrderIdList"));
            case "api/chongChongAddThirdOrder":
                return linkThirdOrder(p.get("wsOrderId"), p.get("thirdOrderId"));
            case "api/googleNotifyUrl":
            case "api/huaweiNewNotifyUrl":
            case "api/yingYongBaoOnlineNotifyUrl":
                // the store's receipt cannot be verified here: the order stays unpaid
                return Reply.fail(1011, "支付凭证校验失败");
            case "api/bind/getOpenId":
                return redBindInfo(p.get("user_id"));
            case "redpacket/wachatOnline":
                return Reply.ok(config.get("redPacket"));
            case "redpacket/exchange":
                return redRecords(p.get("user_id"));
            case "redpacket/bindStatus":
                return redBindStatus(p.get("user_id"), p.get("redpackettype"));
            case "redpacket/sendRedPacket":
                return redSend(p);
            case "redpacket/bindAccount":
                return redBind(p.get("user_id"), p.get("redpackettype"), p.get("account"), p.get("nick_name"));
            case "api/createSubscribe":
                return subscribe(p);
            case "dot/message":
            case "dot/gametime":
                (path.endsWith("message") ? dots : gameTimes).add(p);
                return Reply.ok(null);
            case "ad/server/content/get":
                return Reply.ok(config.get("ads"));
            case "ad/upload/behavior":
                adBehaviors.add(p);
                return Reply.ok(null);
            case "ad/pay/ispay":
                return adIsPay(p.get("uid"));
            default:
                return Reply.fail(404, "无此接口: " + path);
        }
    }

    private boolean knownApp(String appId, String appKey) {
        for (Map<String, Object> app : list("apps")) {
            if (appId.equals(app.get("appId")) && (appKey == null || appKey.equals(app.get("appKey")))) {
                return true;
            }
        }
        return false;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    // ---- users ----

    private User userByToken(String token) {
        for (User u : users.values()) {
            if (!empty(token) && token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    private User userByKey(String loginKey) {
        for (User u : users.values()) {
            if (loginKey.equals(u.loginKey)) {
                return u;
            }
        }
        return null;
    }

    private User userOf(String loginKey, String channelId, int level) {
        User u = userByKey(loginKey);
        if (u == null) {
            u = new User();
            u.weuser_id = String.valueOf(nextUserId++);
            u.loginKey = loginKey;
            u.nickName = "玩家" + u.weuser_id;
            for (Map<String, Object> c : list("coupons")) {
                Map<String, Object> coupon = new LinkedHashMap<>();
                Calendar end = Calendar.getInstance();
                end.add(Calendar.DAY_OF_YEAR, ((Number) c.get("days")).intValue());
                int minAmount = ((Number) c.get("min_amount")).intValue();
                coupon.put("couponId", c.get("id"));
                coupon.put("title", c.get("title"));
                coupon.put("deadline", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(end.getTime()) + "到期");
                coupon.put("condition", "满" + minAmount / 100 + "元可用");
                coupon.put("cost", ((Number) c.get("cost")).intValue());
                coupon.put("min_amount", minAmount);
                coupon.put("endTime", (int) (end.getTimeInMillis() / 1000));
                coupon.put("valid", true);
                u.coupons.add(coupon);
            }
            users.put(u.weuser_id, u);
        }
        u.channelid = channelId;
        u.login_type = level;
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u;
    }

    private boolean checkSms(String mobile, String code) {
        return !empty(mobile) && !empty(code) && code.equals(smsCodes.remove(mobile));
    }

    private boolean sendSms(String mobile) {
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            return false;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        // The code is only printed to standard output and kept in smsCodes for checkSms; no text
        // message reaches the phone, as it would from a real SMS gateway.
        System.out.println("BACKEND SMS to " + mobile + ": " + code);
        return true;
    }

    private Reply userAction(Map<String, String> p) {
        String level = p.get("member_level");
        String channel = p.get("channelId");
        int type = empty(level) ? 0 : Integer.parseInt(level);
        User u;
        switch (empty(level) ? "" : level) {
            case "1":
                if (!checkSms(p.get("mobile"), p.get("validationCode"))) {
                    return Reply.fail(1002, "验证码错误");
                }
                u = userOf("phone:" + p.get("mobile"), channel, type);
                u.user_phone = p.get("mobile");
                break;
            case "2":
                User named = userByKey("name:" + p.get("name"));
                if (named == null || !named.password.equals(p.get("password"))) {
                    return Reply.fail(1003, "账号或密码错误");
                }
                u = userOf(named.loginKey, channel, type);
                break;
            case "3":
                String device = empty(p.get("platform_uuid")) ? p.get("equipment_number") : p.get("platform_uuid");
                if (empty(device)) {
                    return Reply.fail(1000, "缺少设备标识");
                }
                u = userOf("guest:" + device, channel, type);
                break;
            case "7":
                // the account server's own uid (the elrevan_uid api/ws/user/login answered)
                if (!users.containsKey(p.get("unionid"))) {
                    return Reply.fail(1004, "用户不存在");
                }
                u = userOf(users.get(p.get("unionid")).loginKey, channel, type);
                break;
            case "4":
            case "6":
                if (empty(p.get("unionid"))) {
                    return Reply.fail(1000, "缺少unionid");
                }
                u = userOf("union" + level + ":" + p.get("unionid"), channel, type);
                if (!empty(p.get("nickName"))) {
                    u.nickName = p.get("nickName");
                }
                if (!empty(p.get("head_img_url"))) {
                    u.head_img_url = p.get("head_img_url");
                }
                break;
            case "5":
            case "8":
            case "9":
                // a channel that sends only its session: the channel's server would name the account behind it
                String third = empty(p.get("thirdId")) ? p.get("thirdSession") : p.get("thirdId");
                if (empty(third)) {
                    return Reply.fail(1000, "缺少第三方账号");
                }
                u = userOf("third:" + channel + ":" + third, channel, type);
                if (!empty(p.get("thirdName"))) {
                    u.nickName = p.get("thirdName");
                }
                break;
            default:
                return Reply.fail(1000, "未知的登录方式");
        }
        return Reply.ok(u.toData());
    }

    private Reply bindPhone(Map<String, String> p) {
        User u = userByToken(p.get("token"));
        if (u == null) {
            return Reply.fail(1004, "登录已失效，请重新登录");
        }
        if (!checkSms(p.get("mobile"), p.get("validationCode"))) {
            return Reply.fail(1002, "验证码错误");
        }
        User other = userByKey("phone:" + p.get("mobile"));
        if (other != null && other != u) {
            return Reply.fail(1005, "该手机号已绑定其他账号");
        }
        u.user_phone = p.get("mobile");
        return Reply.ok(u.toData());
    }

    private Reply beautifulBind(Map<String, String> p) {
        User u;
        if ("0".equals(p.get("bindType"))) {
            if (!checkSms(p.get("mobile"), p.get("validationCode"))) {
                return Reply.fail(1002, "验证码错误");
            }
            u = userOf("phone:" + p.get("mobile"), p.get("channelId"), 1);
            u.user_phone = p.get("mobile");
        } else {
            u = userByToken(p.get("token"));
            if (u == null) {
                return Reply.fail(1004, "登录已失效，请重新登录");
            }
        }
        String code = p.get("exchangeCode");
        if (code == null || !code.matches("[0-9]{6,9}")) {
            return Reply.fail(1005, "兑换码无效");
        }
        for (User other : users.values()) {
            if (other != u && code.equals(other.beautifulCode)) {
                return Reply.fail(1005, "该靓号已被绑定");
            }
        }
        u.isBeautiful = true;
        u.beautifulCode = code;
        u.beautifulLevel = code.length() <= 6 ? 3 : code.length() <= 8 ? 2 : 1;
        return Reply.ok(u.toData());
    }

    /** An 18-character mainland ID number whose check digit matches. */
    static boolean validIdCard(String card) {
        if (card == null || !card.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(card.charAt(17));
    }

    private Reply realNameAuth(Map<String, String> p) {
        User u = users.get(p.get("uid"));
        if (u == null) {
            return Reply.fail(1004, "用户不存在");
        }
        if (empty(p.get("real_name")) || !validIdCard(p.get("card"))) {
            return Reply.fail(1006, "姓名或身份证号码无效");
        }
        u.idCard = p.get("card").toUpperCase();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isAdult", u.age() >= 18 ? 1 : 0);
        return Reply.ok(data);
    }

    /** The phone account endpoints answer an inner envelope, as a JSON string, inside the outer one. */
    private Reply inner(int code, String message, Object data) {
        Map<String, Object> in = new LinkedHashMap<>();
        in.put("code", code);
        in.put("message", code == 0 ? "成功" : message);
        in.put("data", data);
        return Reply.ok(GSON.toJson(in));
    }

    private Reply phonePassword(Map<String, String> p, boolean register) {
        String mobile = p.get("mobile");
        if (!checkSms(mobile, p.get("verify_code"))) {
            return inner(1002, "验证码错误", null);
        }
        User u = userByKey("phone:" + mobile);
        if (register == (u != null)) {
            return inner(1003, register ? "该手机号已注册" : "该手机号未注册", null);
        }
        if (register) {
            u = userOf("phone:" + mobile, p.get("channelId"), 7);
            u.user_phone = mobile;
        }
        u.password = p.get("password");
        return inner(0, null, null);
    }

    private Reply phoneLogin(Map<String, String> p) {
        User u = userByKey("phone:" + p.get("mobile"));
        if (u == null || u.password == null || !u.password.equals(p.get("password"))) {
            return inner(1003, "手机号或密码错误", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("elrevan_uid", u.weuser_id);
        return inner(0, null, data);
    }

    private Reply account(String path, Map<String, String> p) {
        if (path.endsWith("email/send")) {
            return p.get("email") != null && p.get("email").contains("@") ? Reply.ok(null) : Reply.fail(1002, "邮箱格式错误");
        }
        if (path.endsWith("register")) {
            if (empty(p.get("name")) || empty(p.get("password")) || userByKey("name:" + p.get("name")) != null) {
                return Reply.fail(1003, "账号已存在或信息不全");
            }
            User u = userOf("name:" + p.get("name"), p.get("channelId"), 2);
            u.name = p.get("name");
            u.password = p.get("password");
            return Reply.ok(u.toData());
        }
        User u = userByToken(p.get("token"));
        if (u == null) {
            return Reply.fail(1004, "登录已失效，请重新登录");
        }
        if (path.endsWith("bind")) {
            if (empty(p.get("name")) || empty(p.get("password")) || userByKey("name:" + p.get("name")) != null) {
                return Reply.fail(1003, "账号已存在或信息不全");
            }
            u.name = p.get("name");
            u.password = p.get("password");
        } else {
            if (u.password == null || !u.password.equals(p.get("password")) || empty(p.get("newPassword"))) {
                return Reply.fail(1003, "原密码错误");
            }
            u.password = p.get("newPassword");
        }
        return Reply.ok(u.toData());
    }

    private Reply headStatus(Map<String, String> p) {
        User u = userByToken(p.get("token"));
        if (u == null) {
            return Reply.fail(1004, "登录已失效，请重新登录");
        }
        return u.headimgStatus == 1 ? Reply.fail(1012, "头像审核中，请稍后再试") : Reply.ok(u.toData());
    }

    private Reply headUpload(Map<String, String> p) {
        User u = userByToken(p.get("token"));
        if (u == null) {
            return Reply.fail(1004, "登录已失效，请重新登录");
        }
        if (empty(p.get("data"))) {
            return Reply.fail(1000, "图片为空");
        }
        // Only a URL is formed here; the image sent in data is checked for emptiness and otherwise
        // not kept, unlike a real upload endpoint that stores the picture.
        u.head_img_url = "http://localhost:" + SdkBackend.API_PORT + "/head/" + u.weuser_id + "." + p.get("ext");
        u.headimgStatus = 1;
        return Reply.ok(u.toData());
    }

    // ---- coupons and tips ----

    private Reply couponTip(String userId) {
        User u = users.get(userId);
        Map<String, Object> data = new LinkedHashMap<>();
        if (u != null && !u.tipShown && !u.coupons.isEmpty()) {
            u.tipShown = true;
            data.put("notice", "欢迎来到游戏！" + u.coupons.size() + "张优惠券已放入您的账户，充值时可用。");
            data.put("tipImgUrl", config.get("tipImgUrl"));
        }
        return Reply.ok(data);
    }

    private Reply couponList(String userId) {
        User u = users.get(userId);
        List<Map<String, Object>> list = new ArrayList<>();
        if (u != null) {
            for (Map<String, Object> c : u.coupons) {
                if (Boolean.TRUE.equals(c.get("valid"))) {
                    list.add(c);
                }
            }
        }
        return Reply.ok(list);
    }

    // ---- products, orders and pay ----

    private Reply productList() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("productList", list("products"));
        return Reply.ok(data);
    }

    private Map<String, Object> product(String productId, String productCode) {
        for (Map<String, Object> prod : list("products")) {
            if ((!empty(productId) && productId.equals(prod.get("productid")))
                    || (empty(productId) && !empty(productCode) && productCode.equals(prod.get("product_code")))) {
                return prod;
            }
        }
        return null;
    }

    private static int price(Map<String, Object> product) {
        return ((Number) product.get("product_price")).intValue();
    }

    private Reply payTracker(String userId) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId.equals(userId)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("orderId", o.orderId);
                r.put("productName", o.productName);
                r.put("price", o.price);
                r.put("status", o.status);
                r.put("createTime", o.createTime);
                records.add(r);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", records);
        return Reply.ok(data);
    }

    /**
     * Pay limits for minors: none under 8; 8 to 15 at most 50 yuan a payment and 200 a month; 16 and
     * 17 at most 100 and 400. Users without real name cannot pay.
     */
    private Reply addiction(String uid, Map<String, Object> product) {
        User u = users.get(uid);
        if (u == null) {
            return Reply.fail(1004, "用户不存在");
        }
        int age = u.age();
        if (age < 0) {
            return Reply.fail(1013, "根据国家规定，未实名认证的用户无法充值");
        }
        if (age >= 18 || product == null) {
            return Reply.ok(null);
        }
        if (age < 8) {
            return Reply.fail(1013, "根据国家规定，未满8周岁的用户无法充值");
        }
        int single = age < 16 ? 5000 : 10000;
        int monthly = age < 16 ? 20000 : 40000;
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
        int spent = 0;
        for (Order o : orders.values()) {
            if (o.userId.equals(uid) && o.status == 1 && o.createTime.startsWith(month)) {
                spent += o.price;
            }
        }
        if (price(product) > single) {
            return Reply.fail(1013, "根据国家规定，您单次充值不能超过" + single / 100 + "元");
        }
        if (spent + price(product) > monthly) {
            return Reply.fail(1013, "根据国家规定，您本月充值不能超过" + monthly / 100 + "元");
        }
        return Reply.ok(null);
    }

    private Order newOrder(Map<String, String> p, Map<String, Object> product, int price) {
        Order o = new Order();
        o.orderId = "WS" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + String.format("%04d", nextOrder++);
        o.userId = p.get("userID");
        o.appId = p.get("appId");
        o.channelId = p.get("channelId");
        o.productId = (String) product.get("productid");
        o.productName = (String) product.get("product_name");
        o.price = price;
        o.passback = p.get("passback");
        o.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        orders.put(o.orderId, o);
        return o;
    }

    private Reply doWSPay(Map<String, String> p) {
        Map<String, Object> product = product(p.get("productId"), p.get("productCode"));
        if (product == null) {
            return Reply.fail(1009, "商品不存在");
        }
        if (!users.containsKey(p.get("userID"))) {
            return Reply.fail(1004, "用户不存在");
        }
        int type = empty(p.get("payMentType")) ? 0 : Integer.parseInt(p.get("payMentType"));
        if (type != 1 && type != 2 && type != 501) {
            return Reply.fail(1014, "不支持的支付方式");
        }
        int price = price(product);
        String couponId = p.get("couponId");
        if (!empty(couponId)) {
            Map<String, Object> coupon = null;
            for (Map<String, Object> c : users.get(p.get("userID")).coupons) {
                if (couponId.equals(c.get("couponId")) && Boolean.TRUE.equals(c.get("valid"))) {
                    coupon = c;
                }
            }
            if (coupon == null || price < ((Number) coupon.get("min_amount")).intValue()) {
                return Reply.fail(1015, "优惠券不可用");
            }
            price -= ((Number) coupon.get("cost")).intValue();
        }
        Order o = newOrder(p, product, price);
        o.payMentType = type;
        o.couponId = couponId;
        Object payData;
        if (type == 2) {
            payData = "app_id=2021000000000001&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.orderId
                    + "&total_amount=" + String.format(Locale.US, "%.2f", price / 100.0) + "&subject=" + o.productName;
        } else if (type == 1) {
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appid", "wx00000000000a1b2c");
            wx.put("partnerid", "1900000109");
            wx.put("prepayid", "wx" + o.orderId);
            wx.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", Integer.toHexString((o.orderId + price).hashCode()).toUpperCase());
            payData = wx;
        } else {
            payData = "http://localhost:" + SdkBackend.API_PORT + "/h5pay?orderId=" + o.orderId;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", o.orderId);
        data.put("productName", o.productName);
        data.put("productPrice", o.price);
        data.put("payMentType", type);
        data.put("data", payData);
        return Reply.ok(data);
    }

    private Reply doThirdWSPay(Map<String, String> p) {
        Map<String, Object> product = product(p.get("productId"), p.get("productCode"));
        if (product == null) {
            return Reply.fail(1009, "商品不存在");
        }
        if (empty(p.get("userID"))) {
            return Reply.fail(1004, "用户不存在");
        }
        Order o = newOrder(p, product, price(product));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", o.orderId);
        data.put("productId", o.productId);
        data.put("productCode", product.get("product_code"));
        data.put("productName", o.productName);
        data.put("productDescription", product.get("product_description"));
        data.put("payPrice", o.price);
        data.put("charge_num", "1");
        data.put("passback", o.passback);
        data.put("userID", o.userId);
        data.put("gameName", "飞刀大师");
        data.put("notifyUrl", "http://localhost:" + SdkBackend.API_PORT + "/api/thirdNotify/" + o.channelId);
        data.put("thirdSign", Integer.toHexString((o.orderId + o.price + p.get("appKey")).hashCode()));
        return Reply.ok(data);
    }

    private Reply orderPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) {
            return Reply.fail(1010, "订单不存在");
        }
        return o.status == 1 ? Reply.ok(null) : Reply.fail(1016, "订单未支付");
    }

    private Reply paidOrders(String idList) {
        List<String> paid = new ArrayList<>();
        for (String id : empty(idList) ? new String[0] : idList.split(",")) {
            if (orders.containsKey(id) && orders.get(id).status == 1) {
                paid.add(id);
            }
        }
        return paid.isEmpty() ? Reply.fail(-1, "没有已支付的订单") : Reply.ok(paid);
    }

    private Reply linkThirdOrder(String orderId, String thirdOrderId) {
        Order o = orders.get(orderId);
        if (o == null || empty(thirdOrderId)) {
            return Reply.fail(1010, "订单不存在");
        }
        o.thirdOrderId = thirdOrderId;
        return Reply.ok(null);
    }

    /** Whether the user has ever paid (1) or not (0). */
    private Reply adIsPay(String uid) {
        int paid = 0;
        for (Order o : orders.values()) {
            if (o.userId.equals(uid) && o.status == 1) {
                paid = 1;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isPay", paid);
        return Reply.ok(data);
    }

    // ---- red packets and subscriptions ----

    private Reply redBindInfo(String userId) {
        if (!users.containsKey(userId)) {
            return Reply.fail(1004, "用户不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("wechatBound", redPacketBindings.containsKey(userId + "/1"));
        data.put("alipayBound", redPacketBindings.containsKey(userId + "/2"));
        return Reply.ok(data);
    }

    private Reply redRecords(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : redPacketRecords) {
            if (r.get("user_id").equals(userId)) {
                list.add(r);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", list);
        return Reply.ok(data);
    }

    private Reply redBindStatus(String userId, String type) {
        Map<String, Object> binding = redPacketBindings.get(userId + "/" + type);
        return binding == null ? Reply.fail(1007, "未绑定") : Reply.ok(binding);
    }

    private Reply redBind(String userId, String type, String account, String nick) {
        if (!users.containsKey(userId) || empty(account) || !("1".equals(type) || "2".equals(type))) {
            return Reply.fail(1000, "参数错误");
        }
        Map<String, Object> binding = new LinkedHashMap<>();
        binding.put("nickname", nick);
        binding.put("third_account", account);
        redPacketBindings.put(userId + "/" + type, binding);
        return Reply.ok(binding);
    }

    private Reply redSend(Map<String, String> p) {
        String userId = p.get("user_id");
        String type = p.get("redpackettype");
        Map<String, Object> binding = redPacketBindings.get(userId + "/" + type);
        if (binding == null) {
            if (!"2".equals(type)) {
                return Reply.fail(1007, "请先关注公众号绑定微信");
            }
            Reply bound = redBind(userId, type, p.get("account"), p.get("nick_name"));
            if (bound.code != 200) {
                return bound;
            }
        }
        int cash;
        try {
            cash = Integer.parseInt(p.get("cash"));
        } catch (NumberFormatException e) {
            return Reply.fail(1000, "金额错误");
        }
        Map<String, Object> red = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) config.get("redPacket")).entrySet()) {
            red.put(e.getKey(), e.getValue());
        }
        if (cash < ((Number) red.get("minCash")).intValue() || cash > ((Number) red.get("maxCash")).intValue()) {
            return Reply.fail(1017, "提现金额不在允许范围内");
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("user_id", userId);
        record.put("cash", cash);
        record.put("redpackettype", type);
        record.put("account", redPacketBindings.get(userId + "/" + type).get("third_account"));
        record.put("passback", p.get("passback"));
        record.put("status", "pending");
        record.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        redPacketRecords.add(record);
        return Reply.ok(record);
    }

    private Reply subscribe(Map<String, String> p) {
        if (empty(p.get("templateID")) || empty(p.get("openId"))) {
            return Reply.fail(1000, "参数错误");
        }
        subscriptions.add(p);
        return Reply.ok(null);
    }
}
