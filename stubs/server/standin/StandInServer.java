// Stand-in for the app's backend, which can't be had here: a small in-memory HTTP server on 127.0.0.1.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixmetia.utils.SignatureUtil;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern IMG = Pattern.compile("img/([A-Za-z0-9_-]+)\\.png");
    private static final Pattern H5 = Pattern.compile("h5/(\\d{1,9})\\.html");
    private static final Pattern APK = Pattern.compile("download/([A-Za-z0-9_.-]+)\\.apk");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d{1,15})-(\\d{0,15})");
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789";
    private static final SecureRandom RND = new SecureRandom();

    private int port;
    private final Catalog catalog = Catalog.load();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService pool;
    private String base;

    // Account state, guarded by this
    private static final class User {
        final String phone;
        String password;
        final LinkedList<Integer> applied = new LinkedList<>();

        User(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Accounts, tokens and codes live only in these in-memory maps, so they are gone once this
     * object is dropped; stop and a later start leave them as they were.
     */
    private final Map<String, User> users = new HashMap<>();           // phone -> user
    private final Map<String, String> tokens = new HashMap<>();        // token -> phone
    private final Map<String, String> liveCodes = new HashMap<>();     // phone|type -> unused code
    private final Map<String, String> issuedCodes = new HashMap<>();   // phone|type -> last code sent
    private final Map<String, String> imageCodes = new HashMap<>();    // key -> captcha text
    private final List<String[]> feedback = new ArrayList<>();         // {phone, content}

    public StandInServer(int port) {
        this.port = port;
        route("POST", "cash/user/sendMessage", r -> sendMessage(r, false));
        route("POST", "cash/user/sendMessage/v2", r -> sendMessage(r, true));
        route("POST", "cash/user/register", this::register);
        route("POST", "cash/user/login", r -> login(r.p("phone"), r.p("password")));
        route("POST", "cash/user/smsLogin", this::smsLogin);
        route("POST", "cash/user/findPassword", this::findPassword);
        route("POST", "cash/user/updatePwd", this::updatePwd);
        route("POST", "cash/user/oneKey/login", r -> oneKeyLogin());
        route("GET", "cash/user/applyList", this::applyList);
        route("POST", "cash/product/toApplyLog/v2", r -> applyLog(r, intOf(r.json(), "productId")));
        route("GET", "cash/product/toApplyLog", r -> applyLog(r, intOf(r.p("productId"))));
        route("POST", "cash/feedback/add", this::feedback);
        route("GET", "cash/index/v2", r -> ok("成功", catalog.home(base)));
        route("GET", "cash/index", r -> ok("成功", catalog.home(base)));
        route("GET", "cash/product/list", this::productList);
        route("GET", "cash/product/detail", this::detail);
        route("GET", "cash/ad/float", this::floatAd);
        route("GET", "cash/index/ui", r -> abModel(r.p("channelCode"), r.p("version")));
        route("POST", "wxsite/jiegenew/getcate", r -> ok("成功", catalog.categories()));
        // Old form endpoints, one field "req" holding a JSON object text
        route("POST", "user/passwordLogin.html", this::formLogin);
        route("POST", "user/JGLogin.html", r -> oneKeyLogin());
        route("POST", "ab.html", r -> {
            JsonObject req = r.req();
            return abModel(str(req, "channelCode"), str(req, "version"));
        });
        route("POST", "code/imgCode.html", r -> imageCode());
    }

    public static void main(String[] args) {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println(new StandInServer(port).start());
    }

    /**
     * Starts listening on 127.0.0.1 and returns the base URL, e.g. "http://127.0.0.1:8080/". After
     * stop it starts again on the same port, so the app's base URLs stay right.
     */
    public synchronized String start() {
        if (server != null) {
            return base;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        pool = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stand-in-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        port = server.getAddress().getPort();
        base = "http://127.0.0.1:" + port + "/";
        log("listening on " + base);
        return base;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
            log("stopped");
        }
    }

    /** Last SMS code sent for this phone and type (even if already used), or null. */
    public synchronized String lastCode(String phone, int type) {
        return issuedCodes.get(codeKey(phone, type));
    }

    /** Text of the captcha issued under this key, or null. */
    public synchronized String lastImageCode(String key) {
        return imageCodes.get(key);
    }

    /** The fixed content served at /download/<name>.apk. */
    public static byte[] downloadBytes() {
        return Media.apk().clone();
    }

    // ---- HTTP plumbing ----

    private interface Handler {
        Reply handle(Req r) throws Exception;
    }

    private record Reply(int status, String type, byte[] body, Map<String, String> headers) {}

    private static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Headers headers;
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            headers = ex.getRequestHeaders();
            body = ex.getRequestBody().readAllBytes();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String ct = headers.getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
        }

        String p(String name) {
            return params.get(name);
        }

        String h(String name) {
            return headers.getFirst(name);
        }

        // JSON object body, or an empty object
        JsonObject json() {
            return object(new String(body, StandardCharsets.UTF_8));
        }

        // The "req" form field as a JSON object, or an empty object
        JsonObject req() {
            return object(p("req"));
        }
    }

    private void route(String method, String path, Handler h) {
        routes.put(method + " " + path, h);
    }

    private void handle(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            log(method + " /" + path);
            Reply reply;
            try {
                reply = dispatch(method, path, new Req(ex));
            } catch (IllegalArgumentException e) {
                reply = text(400, "bad request");
            } catch (Exception e) {
                log("error: " + e);
                reply = text(500, "server error");
            }
            send(ex, reply);
        } catch (IOException e) {
            log("send failed: " + e);
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(String method, String path, Req r) throws Exception {
        Matcher m;
        if ((m = IMG.matcher(path)).matches()) {
            return "GET".equals(method) ? new Reply(200, "image/png", Media.icon(m.group(1)), Map.of())
                    : text(405, "method not allowed");
        }
        if ((m = H5.matcher(path)).matches()) {
            return "GET".equals(method) ? h5(Integer.parseInt(m.group(1))) : text(405, "method not allowed");
        }
        if ((m = APK.matcher(path)).matches()) {
            return "GET".equals(method) ? download(r, m.group(1)) : text(405, "method not allowed");
        }
        Handler h = routes.get(method + " " + path);
        if (h != null) {
            return h.handle(r);
        }
        if (routes.containsKey("GET " + path) || routes.containsKey("POST " + path)) {
            return text(405, "method not allowed");
        }
        return text(404, "not found");
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        Headers out = ex.getResponseHeaders();
        out.set("Content-Type", reply.type());
        reply.headers().forEach(out::set);
        byte[] body = reply.body();
        ex.sendResponseHeaders(reply.status(), body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static Reply json(Object envelope) {
        return new Reply(200, "application/json; charset=utf-8",
                GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8), Map.of());
    }

    private static Reply ok(String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("message", message);
        m.put("data", data);
        return json(m);
    }

    private static Reply fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 1);
        m.put("message", message);
        m.put("data", null);
        return json(m);
    }

    private static Reply text(int status, String body) {
        return new Reply(status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8), Map.of());
    }

    static void log(String line) {
        System.out.println("[stand-in] " + line);
    }

    // ---- small helpers ----

    private static JsonObject object(String text) {
        if (text == null || text.isBlank()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static Integer intOf(JsonObject o, String key) {
        return intOf(str(o, key));
    }

    private static Integer intOf(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean validPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static String randomToken() {
        byte[] b = new byte[16];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String codeKey(String phone, int type) {
        return phone + "|" + type;
    }

    // True if code is the live (unused) code for phone and type
    private boolean codeMatches(String phone, int type, String code) {
        String live = liveCodes.get(codeKey(phone, type));
        return live != null && live.equals(code);
    }

    // New token for an existing user, as the Person object
    private Map<String, Object> person(String phone) {
        String token = randomToken();
        tokens.put(token, phone);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("phone", phone);
        m.put("token", token);
        return m;
    }

    private User userOf(Req r) {
        String token = r.h("Access-Token");
        if (blank(token)) {
            return null;
        }
        String phone = tokens.get(token.trim());
        return phone == null ? null : users.get(phone);
    }

    // ---- accounts ----

    private Reply sendMessage(Req r, boolean signed) {
        String phone = r.p("phone");
        if (!validPhone(phone)) {
            return fail("请输入正确手机号");
        }
        Integer type = intOf(r.p("type"));
        if (type == null || type < 0 || type > 2) {
            return fail("验证码类型错误");
        }
        if (signed && !signatureOk(r, phone)) {
            return fail("签名错误");
        }
        String code = String.format("%06d", RND.nextInt(1_000_000));
        synchronized (this) {
            liveCodes.put(codeKey(phone, type), code);
            issuedCodes.put(codeKey(phone, type), code);
        }
        // No SMS is sent: the code only goes to the log and to the two maps above, and lastCode
        // can read it back even after it is used.
        log("SMS code for " + phone + " (type " + type + "): " + code);
        return ok("发送成功", new JsonObject());
    }

    // Checks the v2 headers with the app's own SignatureUtil
    private static boolean signatureOk(Req r, String phone) {
        String timestamp = r.h("timestamp");
        String device = r.h("device");
        String signature = r.h("signature");
        if (timestamp == null || device == null || blank(signature)) {
            return false;
        }
        String text = "phone=" + phone + "&timestamp=" + timestamp + "&device=" + device;
        try {
            return SignatureUtil.verify(text, SignatureUtil.gongyao, signature);
        } catch (Exception e) {
            return false;
        }
    }

    private synchronized Reply register(Req r) {
        String phone = r.p("phone");
        if (!validPhone(phone)) {
            return fail("请输入正确手机号");
        }
        if (users.containsKey(phone)) {
            return fail("该手机号已注册");
        }
        if (!codeMatches(phone, 0, r.p("code"))) {
            return fail("验证码错误");
        }
        String password = r.p("password");
        if (blank(password)) {
            return fail("请输入密码");
        }
        liveCodes.remove(codeKey(phone, 0));
        User u = new User(phone);
        u.password = password;
        users.put(phone, u);
        log("registered " + phone);
        return ok("注册成功", person(phone));
    }

    private synchronized Reply login(String phone, String password) {
        User u = phone == null ? null : users.get(phone);
        if (u == null || u.password == null || !u.password.equals(password)) {
            return fail("手机号或密码错误");
        }
        return ok("登录成功", person(phone));
    }

    private Reply formLogin(Req r) {
        JsonObject req = r.req();
        return login(str(req, "phone"), str(req, "password"));
    }

    private synchronized Reply smsLogin(Req r) {
        String phone = r.p("phone");
        if (!validPhone(phone)) {
            return fail("请输入正确手机号");
        }
        if (!codeMatches(phone, 2, r.p("code"))) {
            return fail("验证码错误");
        }
        liveCodes.remove(codeKey(phone, 2));
        if (!users.containsKey(phone)) {
            users.put(phone, new User(phone));
            log("registered " + phone + " by SMS login");
        }
        return ok("登录成功", person(phone));
    }

    private synchronized Reply findPassword(Req r) {
        String phone = r.p("phone");
        User u = phone == null ? null : users.get(phone);
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!codeMatches(phone, 1, r.p("code"))) {
            return fail("验证码错误");
        }
        String password = r.p("password");
        if (blank(password)) {
            return fail("请输入密码");
        }
        liveCodes.remove(codeKey(phone, 1));
        u.password = password;
        return ok("密码修改成功", null);
    }

    private synchronized Reply updatePwd(Req r) {
        User u = userOf(r);
        if (u == null) {
            return fail("请先登录");
        }
        String password = r.p("password");
        if (blank(password)) {
            return fail("请输入密码");
        }
        u.password = password;
        return ok("密码修改成功", null);
    }

    // One-key login rests on a carrier's sign-in service, which is not rebuilt here:
    // the answer is always the same shape, with a fresh token that belongs to no account.
    private static Reply oneKeyLogin() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("phone", "");
        m.put("token", randomToken());
        return ok("一键登录", m);
    }

    private synchronized Reply imageCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(CAPTCHA_CHARS.charAt(RND.nextInt(CAPTCHA_CHARS.length())));
        }
        String key = randomToken();
        imageCodes.put(key, sb.toString());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("imgCode", Base64.getEncoder().encodeToString(Media.captcha(sb.toString())));
        m.put("key", key);
        return ok("获取成功", m);
    }

    // ---- per-user records ----

    private synchronized Reply applyLog(Req r, Integer productId) {
        User u = userOf(r);
        if (u == null) {
            return fail("请先登录");
        }
        if (productId == null || catalog.find(productId) == null) {
            return fail("产品不存在");
        }
        u.applied.remove(productId);
        u.applied.addFirst(productId);
        return ok("记录成功", null);
    }

    private synchronized Reply applyList(Req r) {
        User u = userOf(r);
        if (u == null) {
            return fail("请先登录");
        }
        List<Catalog.Product> list = new ArrayList<>();
        for (int id : u.applied) {
            list.add(catalog.find(id));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dataList", catalog.productList(list, base));
        return ok("成功", m);
    }

    private synchronized Reply feedback(Req r) {
        User u = userOf(r);
        if (u == null) {
            return fail("请先登录");
        }
        String content = str(r.json(), "content");
        if (blank(content)) {
            return fail("请输入反馈内容");
        }
        feedback.add(new String[] {u.phone, content});
        log("feedback from " + u.phone + ": " + content);
        return ok("反馈成功", null);
    }

    // ---- products ----

    private Reply productList(Req r) {
        Integer page = intOf(r.p("currentPage"));
        Integer size = intOf(r.p("pageSize"));
        Integer cateId = intOf(r.p("cateId"));
        Integer flag = intOf(r.p("productFlag"));
        int p = page == null || page < 1 ? 1 : page;
        int s = size == null || size < 1 ? 10 : size;
        // 0 is taken as "no filter" (categories and flags start at 1)
        if (cateId != null && cateId == 0) {
            cateId = null;
        }
        if (flag != null && flag == 0) {
            flag = null;
        }
        return ok("成功", catalog.page(p, s, cateId, flag, base));
    }

    private Reply detail(Req r) {
        Integer id = intOf(r.p("productId"));
        Catalog.Product p = id == null ? null : catalog.find(id);
        if (p == null) {
            return fail("产品不存在");
        }
        return ok("成功", catalog.productJson(p, base));
    }

    private Reply floatAd(Req r) {
        Map<String, Object> ad = catalog.floatAd(r.h("packageName"), base);
        return ad == null ? fail("暂无广告") : ok("成功", ad);
    }

    private Reply abModel(String channelCode, String version) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uiType", catalog.uiType(channelCode, version));
        m.put("ab", 0);
        return ok("成功", m);
    }

    // ---- static content ----

    private Reply h5(int id) {
        Catalog.Product p = catalog.find(id);
        if (p == null) {
            return text(404, "not found");
        }
        String name = p.name().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + name
                + "</title></head>\n<body><h1>" + name + "</h1></body></html>\n";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), Map.of());
    }

    // The APK, whole or from a "bytes=N-" (or "bytes=N-M") range
    private static Reply download(Req r, String name) {
        byte[] all = Media.apk();
        int total = all.length;
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Ranges", "bytes");
        headers.put("Content-Disposition", "attachment; filename=\"" + name + ".apk\"");
        String type = "application/vnd.android.package-archive";
        String range = r.h("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m != null && m.matches()) {
            long start = Long.parseLong(m.group(1));
            long end = m.group(2).isEmpty() ? total - 1 : Math.min(Long.parseLong(m.group(2)), total - 1);
            if (start >= total || end < start) {
                headers.put("Content-Range", "bytes */" + total);
                return new Reply(416, type, new byte[0], headers);
            }
            headers.put("Content-Range", "bytes " + start + "-" + end + "/" + total);
            return new Reply(206, type, Arrays.copyOfRange(all, (int) start, (int) end + 1), headers);
        }
        return new Reply(200, type, all, headers);
    }
}
