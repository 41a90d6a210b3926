/*
 * Stand-in for the SDK's backend servers, which can't be had here: the sign-in, billing and config
 * server behind api.sdk-server.example, api.sdkhost.example and api.sdkvendor.example, its ad
 * report host report.sdkvendor.example, and the tuia ad service activity.tuia.cn. It listens on
 * port 443 inside the test JVM, on the address the hosts file maps those names to (127.0.0.1; a run
 * may pass its own file with -Dbackend.hosts to keep clear of others), and its certificate is
 * the trust store the build makes; tests start it with BackendStandIn.start(). Accounts, codes,
 * tokens and orders live in memory; the settings come from backend.properties next to this file.
 * Every answer is the envelope {errcode, message, data} (errcode 0 = success), except tuia's.
 */
package com.valtavo.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendStandIn implements HttpHandler {
    static final String SETTINGS = "stubs/com/valtavo/backend/backend.properties";
    private static BackendStandIn current;

    private final Properties settings = new Properties();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, List<Map<String, String>>> requests = new HashMap<>();
    private final Random random = new Random();
    private HttpsServer server;

    static class Account {
        String username, password, phone = "", openid, token, identity = "identity_unverified", birth = "-1", announced = "";
        long loginAt;
        boolean alerted;
        final Map<String, Map<String, String>> roles = new LinkedHashMap<>();
    }

    // ---- for tests ----

    /** Starts a fresh stand-in (empty accounts, settings read anew), stopping the one before. */
    public static synchronized BackendStandIn start() {
        stop();
        try {
            BackendStandIn b = new BackendStandIn();
            try (InputStreamReader in = new InputStreamReader(new FileInputStream(SETTINGS), StandardCharsets.UTF_8)) {
                b.settings.load(in);
            }
            // the build's keystore is both the clients' trust store and this server's key
            char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            b.server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("api.sdk-server.example"), 443), 0);
            b.server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            b.server.createContext("/", b);
            b.server.start();
            current = b;
            System.out.println("[backend] listening on " + b.server.getAddress());
            return b;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public static synchronized void stop() {
        if (current != null) {
            current.server.stop(0);
            current = null;
        }
    }

    /** The settings in force; a test may change them (they are read on each request). */
    public static Properties settings() {
        return current.settings;
    }

    /** The verify code last issued to a phone, or null. */
    public static synchronized String lastCode(String phone) {
        return current.codes.get(phone);
    }

    /** The token that the account's last sign-in issued, or null. */
    public static synchronized String token(String username) {
        Account a = current.accounts.get(username);
        return a == null ? null : a.token;
    }

    /** The orders by out_trade_no: what make_order received, plus username and status (1 unpaid, 2 paid). */
    public static synchronized Map<String, Map<String, String>> orders() {
        return new LinkedHashMap<>(current.orders);
    }

    /** Marks an order paid, so that query_order answers status 2. */
    public static synchronized void markPaid(String outTradeNo) {
        current.orders.get(outTradeNo).put("status", "2");
        System.out.println("[backend] order " + outTradeNo + " marked paid");
    }

    /** The parameters of each request received on a path (e.g. "/v1/user/login"), oldest first. */
    public static synchronized List<Map<String, String>> requests(String path) {
        List<Map<String, String>> list = current.requests.get(path);
        return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(list);
    }

    // ---- the server ----

    @Override
    public void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            System.out.println("[backend] <- " + ex.getRequestMethod() + " " + path + " " + p);
            Object answer;
            synchronized (BackendStandIn.class) {
                requests.computeIfAbsent(path, k -> new ArrayList<>()).add(p);
                answer = answer(path, p);
            }
            byte[] body;
            String type;
            int status = 200;
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                type = "image/png";
            } else if (answer instanceof String) {
                body = ((String) answer).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (answer != null) {
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
                System.out.println("[backend] -> " + answer);
            } else {
                body = "not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
                status = 404;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }

    private Object answer(String path, Map<String, String> p) throws Exception {
        String app = p.get("app_id");
        if (app != null && !app.equals(s("app_id"))) {
            return fail(1001, "应用不存在");
        }
        switch (path) {
            case "/v1/app/config": return config();
            case "/v1/app/upgrade": return upgrade(p);
            case "/v1/device/activate": return activate(p);
            case "/v1/user/register": return register(p);
            case "/v1/user/login": return login(p);
            case "/v1/user/send_verifycode": return sendCode(p);
            case "/v1/user/phone_register": return phoneRegister(p);
            case "/v1/user/forgot_modifypwd": return forgotPassword(p);
            case "/v1/h5pay/query_order": return queryOrder(p);
            case "/gdt/gdt_register_log.php":
            case "/jrtt/jrtt_register_log.php":
            case "/jrtt/jrtt_trade_log.php":
                return ok("上报成功", new JSONObject().put("reports", requests.get(path).size()));
            case "/log/effect/v2": return tuia(p);
        }
        if (path.startsWith("/v1/image/")) {
            return image(path);
        }
        if (path.startsWith("/v1/page/") || path.equals("/v1/usercenter/start_page") || path.equals("/v1/h5pay/pay_page")) {
            return page(path, p);
        }
        // the rest need a signed-in account's token
        Account a = tokens.get(String.valueOf(p.get("accesstoken")));
        switch (path) {
            case "/v1/user/bind_phone":
            case "/v1/user/identity":
            case "/v1/user/identity_status":
            case "/v1/user/heartbeat":
            case "/v1/user/create_role":
            case "/v1/user/role_login":
            case "/v1/user/role_upgrade":
            case "/v1/h5pay/make_order":
                if (a == null) {
                    return fail(1007, "登录已失效，请重新登录");
                }
                break;
            default:
                return null;
        }
        switch (path) {
            case "/v1/user/bind_phone": return bindPhone(a, p);
            case "/v1/user/identity": return identity(a, p);
            case "/v1/user/identity_status":
                int status = a.identity.equals("identity_adult") ? 2 : a.identity.equals("identity_kids") ? 1 : 0;
                return ok("查询成功", new JSONObject().put("identity_status", status).put("birth", a.birth));
            case "/v1/user/heartbeat": return heartbeat(a);
            case "/v1/h5pay/make_order": return makeOrder(a, p);
            default: return role(a, path, p);
        }
    }

    private JSONObject config() throws Exception {
        JSONObject d = new JSONObject();
        for (String k : new String[]{"password_url", "agreement_url", "pay_url", "use_randname", "randname_prefix",
                "broadcast", "show_suggest", "suggest_url", "show_help", "help_url", "identity_url", "heartbeat_url",
                "service_url", "ysdk_report"}) {
            d.put(k, s(k));
        }
        d.put("status_interval", Integer.parseInt(s("status_interval")));
        if (!s("quit_config").isEmpty()) {
            d.put("quit_config", new JSONObject(s("quit_config")));
        }
        return ok("获取成功", d);
    }

    private JSONObject upgrade(Map<String, String> p) throws Exception {
        JSONObject d = new JSONObject();
        if (Integer.parseInt(s("version_code")) > toInt(p.get("app_version_code"))) {
            d.put("title", s("version_title")).put("description", s("version_description")).put("downloadUrl", s("version_url"));
        }
        return ok("获取成功", d);
    }

    private JSONObject activate(Map<String, String> p) throws Exception {
        String kid = String.valueOf(p.get("kid"));
        if (!devices.containsKey(kid)) {
            String channel = p.get("channel");
            devices.put(kid, channel == null || channel.isEmpty() ? s("channel") : channel);
        }
        return ok("激活成功", new JSONObject().put("channel", devices.get(kid)));
    }

    private JSONObject register(Map<String, String> p) throws Exception {
        String name = p.get("username"), pwd = p.get("password");
        if (empty(name) || empty(pwd)) {
            return fail(1002, "用户名和密码不能为空");
        }
        if (accounts.containsKey(name)) {
            return fail(1003, "用户名已存在");
        }
        return signIn(newAccount(name, pwd, ""), true, "注册成功");
    }

    /** The name may be the username or the account's bound phone (the login screen offers the phone after a reset). */
    private JSONObject login(Map<String, String> p) throws Exception {
        Account a = accounts.get(String.valueOf(p.get("username")));
        if (a == null) {
            a = byPhone(String.valueOf(p.get("username")));
        }
        if (a == null) {
            return fail(1004, "账号不存在");
        }
        if (!a.password.equals(p.get("password"))) {
            return fail(1005, "密码错误");
        }
        return signIn(a, false, "登录成功");
    }

    private JSONObject sendCode(Map<String, String> p) throws Exception {
        String phone = p.get("phone");
        if (empty(phone) || !phone.matches("1[3-9]\\d{9}")) {
            return fail(1002, "手机号码格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[backend] verify code " + code + " for " + phone);
        return ok("验证码已发送", new JSONObject());
    }

    /** Whether the code is the one issued to the phone; a matching code is used up. */
    private boolean useCode(Map<String, String> p) {
        String code = codes.get(p.get("phone"));
        if (code == null || !code.equals(p.get("verify_code"))) {
            return false;
        }
        codes.remove(p.get("phone"));
        return true;
    }

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    private JSONObject phoneRegister(Map<String, String> p) throws Exception {
        String phone = p.get("phone");
        if (empty(p.get("password"))) {
            return fail(1002, "密码不能为空");
        }
        if (accounts.containsKey(phone) || byPhone(phone) != null) {
            return fail(1011, "该手机号已注册");
        }
        if (!useCode(p)) {
            return fail(1006, "验证码错误");
        }
        return signIn(newAccount(phone, p.get("password"), phone), true, "注册成功");
    }

    private JSONObject forgotPassword(Map<String, String> p) throws Exception {
        Account a = byPhone(p.get("phone"));
        if (a == null) {
            return fail(1004, "该手机号未绑定账号");
        }
        if (empty(p.get("newpwd"))) {
            return fail(1002, "密码不能为空");
        }
        if (!useCode(p)) {
            return fail(1006, "验证码错误");
        }
        a.password = p.get("newpwd");
        return ok("密码修改成功", new JSONObject().put("username", a.username));
    }

    private JSONObject bindPhone(Account a, Map<String, String> p) throws Exception {
        Account other = byPhone(p.get("phone"));
        if (other != null && other != a) {
            return fail(1011, "该手机号已绑定其他账号");
        }
        if (!useCode(p)) {
            return fail(1006, "验证码错误");
        }
        a.phone = p.get("phone");
        return ok("绑定成功", new JSONObject().put("phone", a.phone));
    }

    private JSONObject identity(Account a, Map<String, String> p) throws Exception {
        String no = String.valueOf(p.get("identity_no")).toUpperCase();
        LocalDate birth = null;
        if (no.matches("\\d{17}[\\dX]")) {
            try {
                birth = LocalDate.parse(no.substring(6, 14),
                        DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
            } catch (Exception e) {
                birth = null;
            }
        }
        if (empty(p.get("real_name")) || birth == null || birth.isAfter(LocalDate.now())) {
            return fail(1008, "身份证号码格式不正确");
        }
        a.birth = no.substring(6, 14);
        a.identity = Period.between(birth, LocalDate.now()).getYears() >= 18 ? "identity_adult" : "identity_kids";
        System.out.println("[backend] " + a.username + " verified: " + a.identity);
        return ok("实名认证成功", new JSONObject().put("identity_status", a.identity).put("birth", a.birth));
    }

    /** A minor hears the reminder once and the quit alert past the play limit; others get nothing. */
    private JSONObject heartbeat(Account a) throws Exception {
        JSONObject d = new JSONObject();
        if (a.identity.equals("identity_kids")) {
            long played = (System.currentTimeMillis() - a.loginAt) / 1000, limit = Long.parseLong(s("minor_play_minutes")) * 60;
            String alert = "";
            int quit = 0;
            if (played >= limit) {
                alert = "您今日的游戏时间已达上限（" + limit / 60 + "分钟），请下线休息";
                quit = 1;
            } else if (!a.alerted) {
                alert = "您是未成年人，今日还可游戏" + (limit - played) / 60 + "分钟";
                a.alerted = true;
            }
            d.put("alert_text", alert).put("is_quit", quit).put("hour", String.format("%.1f", played / 3600.0));
        }
        return ok("ok", d);
    }

    /** Create, login and upgrade all record the role as sent (the SDK re-sends a refused call until it passes). */
    private JSONObject role(Account a, String path, Map<String, String> p) throws Exception {
        Map<String, String> r = a.roles.computeIfAbsent(p.get("server_id") + ":" + p.get("role_id"), k -> new HashMap<>());
        for (String k : new String[]{"server_id", "server_name", "role_id", "role_name", "role_level", "vip_level", "remainder"}) {
            r.put(k, p.getOrDefault(k, ""));
        }
        r.put("last_call", path.substring(path.lastIndexOf('/') + 1));
        return ok("ok", new JSONObject(r).put("roles", a.roles.size()));
    }

    private JSONObject makeOrder(Account a, Map<String, String> p) throws Exception {
        String sign = md5("accesstoken=" + p.get("accesstoken") + "&amount=" + p.get("amount") + "&app_id="
                + p.get("app_id") + "&timestamp=" + p.get("timestamp") + "|||appsecret=" + s("app_secret"));
        if (!sign.equals(p.get("sign"))) {
            return fail(1009, "签名错误");
        }
        if (toInt(p.get("amount")) <= 0) {
            return fail(1002, "金额不正确");
        }
        String no = "XP" + System.currentTimeMillis() + String.format("%04d", orders.size() + 1);
        Map<String, String> order = new HashMap<>(p);
        order.put("username", a.username);
        order.put("status", "1");
        orders.put(no, order);
        System.out.println("[backend] order " + no + " for " + a.username + ", amount " + p.get("amount"));
        return ok("下单成功", new JSONObject().put("out_trade_no", no).put("amount", p.get("amount")));
    }

    private JSONObject queryOrder(Map<String, String> p) throws Exception {
        Map<String, String> order = orders.get(String.valueOf(p.get("out_trade_no")));
        if (order == null) {
            return fail(1010, "订单不存在");
        }
        JSONObject d = new JSONObject().put("out_trade_no", p.get("out_trade_no")).put("status", toInt(order.get("status")));
        if (order.get("status").equals("2")) {
            d.put("is_report", toInt(s("jrtt_report"))).put("report_amount", toInt(order.get("amount")))
                    .put("is_ysdk_report", s("ysdk_report")).put("ysdk_report_amount", order.get("amount"));
        }
        return ok("查询成功", d);
    }

    private JSONObject tuia(Map<String, String> p) throws Exception {
        String id = p.get("a_oId");
        if (empty(id)) {
            id = "tuia" + md5(p.get("ua") + "|" + p.get("ip")).substring(0, 12);
        }
        return new JSONObject().put("record", "0000000").put("a_oId", id);
    }

    /** A picture for the config's and announcements' image urls, coloured by its name. */
    private byte[] image(String path) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode()).getRGB();
        for (int i = 0; i < 64 * 64; i++) {
            img.setRGB(i % 64, i / 64, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The web pages the SDK opens, with the kwsdk:// links that drive its browser. */
    private String page(String path, Map<String, String> p) throws Exception {
        Account a = tokens.get(String.valueOf(p.get("accesstoken")));
        StringBuilder h = new StringBuilder("<html><body><h3>").append(path.substring(path.lastIndexOf('/') + 1)).append("</h3>");
        if (a == null) {
            h.append("<p>未登录</p>");
        } else if (path.endsWith("/pay_page")) {
            String no = p.get("out_trade_no");
            Map<String, String> order = orders.get(no);
            h.append("<p>订单 ").append(no).append(order == null ? " 不存在" : "，金额 " + order.get("amount")).append("</p>");
            if (order != null) {
                String wx = new JSONObject().put("partnerid", s("app_id")).put("prepayid", no)
                        .put("package", "Sign=WXPay").put("noncestr", md5(no).substring(0, 16))
                        .put("timestamp", p.get("timestamp")).put("sign", md5(no + s("app_secret"))).toString();
                String ali = "out_trade_no=" + no + "&total_amount=" + order.get("amount");
                link(h, "kwsdk://alipay?" + b64(ali), "支付宝");
                link(h, "kwsdk://wxpay?" + b64(wx), "微信");
                link(h, "kwsdk://unpay?" + no, "银联");
                link(h, "kwsdk://close_window_pay_confirm", "完成支付");
            }
        } else {
            h.append("<p>").append(a.username).append("</p>");
            if (path.endsWith("/identity")) {
                link(h, "kwsdk://" + a.identity, "返回游戏");
            }
            if (path.endsWith("/start_page")) {
                link(h, "kwsdk://switch_account", "切换账号");
            }
        }
        link(h, "kwsdk://close_window", "关闭");
        return h.append("</body></html>").toString();
    }

    // ---- helpers ----

    private Account newAccount(String name, String pwd, String phone) throws Exception {
        Account a = new Account();
        a.username = name;
        a.password = pwd;
        a.phone = phone;
        a.openid = md5(s("app_id") + ":" + name);
        accounts.put(name, a);
        return a;
    }

    /** Issues a new token (older ones stay valid: queued role calls carry them) and answers the sign-in data. */
    private JSONObject signIn(Account a, boolean isNew, String message) throws Exception {
        a.token = md5(a.openid + System.nanoTime() + random.nextLong());
        tokens.put(a.token, a);
        a.loginAt = System.currentTimeMillis();
        a.alerted = false;
        String times = "" + a.loginAt / 1000;
        System.out.println("[backend] token " + a.token + " for " + a.username);
        JSONObject user = new JSONObject().put("accesstoken", a.token).put("openid", a.openid)
                .put("sign", md5("openid=" + a.openid + "&times=" + times + "|||appsecret=" + s("app_secret")))
                .put("times", times).put("is_newuser", isNew ? 1 : 0)
                .put("is_report", isNew ? toInt(s("jrtt_report")) : 0).put("is_ysdk_report", isNew ? s("ysdk_report") : "0")
                .put("phone", a.phone).put("username", a.username);
        JSONObject d = new JSONObject().put("userentity", user).put("center", new JSONArray(s("center")))
                .put("need_identity", "1".equals(s("need_identity")) && a.identity.equals("identity_unverified") ? "1" : "0")
                .put("force_identity", s("force_identity")).put("identity_status", a.identity)
                .put("needbind", "1".equals(s("bind_phone")) && a.phone.isEmpty() ? "1" : "0");
        if (!s("notification").isEmpty() && !s("notification").equals(a.announced)) {
            d.put("notification", new JSONObject(s("notification")));
            a.announced = s("notification");
        }
        return ok(message, d);
    }

    private static JSONObject ok(String message, JSONObject data) throws Exception {
        return new JSONObject().put("errcode", 0).put("message", message).put("data", data);
    }

    private static JSONObject fail(int errcode, String message) throws Exception {
        return new JSONObject().put("errcode", errcode).put("message", message).put("data", new JSONObject());
    }

    private String s(String key) {
        return settings.getProperty(key, "").trim();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static void link(StringBuilder h, String href, String text) {
        h.append("<p><a href=\"").append(href).append("\">").append(text).append("</a></p>");
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static void parse(String query, Map<String, String> into) throws Exception {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }
}
