/*
 * Stand-in for the app's backend server, written for this project's tests and start command.
 * A small working server on 127.0.0.1: it keeps its state in memory and computes every answer
 * from the requests and seed.json. It routes on the URL path alone; every API call is a POST
 * with a JSON body answered by {"code","msg","data"}. The SMS, WeChat login and payment
 * services it would talk to are stood in for by the hooks smsCode, wechatCode and payNotify.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubserver.State.Order;
import stubserver.State.User;

public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Endpoints that answer without a logged-in user. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("user/sendCode", "user/login",
            "user/loginByWechat", "exam/getExamSubjectList", "misc/getHelpList", "misc/getArticleList"));

    interface Route {
        Object handle(Call c);
    }

    /** One API request: its JSON body, Host header and resolved user. */
    static final class Call {
        final JsonObject body;
        final String host;
        User user;

        Call(JsonObject body, String host) {
            this.body = body;
            this.host = host;
        }

        int i(String key) {
            JsonElement e = body.get(key);
            try {
                return e == null || e.isJsonNull() ? 0 : e.getAsInt();
            } catch (RuntimeException x) {
                throw new Fail("参数错误");
            }
        }

        String s(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        JsonArray a(String key) {
            JsonElement e = body.get(key);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        String image(String file) {
            return "http://" + host + "/static/" + file;
        }
    }

    /** A refused request; msg is shown to the user. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(400, msg);
        }
    }

    private final Seed seed = Seed.load();
    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, User> byMobile = new HashMap<>();
    private final Map<String, User> byOpenid = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> wechatCodes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Integer> viewTimes = new HashMap<>();
    private final List<Map<String, Object>> corrections = new ArrayList<>();
    private final byte[] placeholder = resource("/placeholder.png");
    private HttpServer http;
    private ExecutorService pool;

    public StubServer() {
        routes.put("user/sendCode", this::sendCode);
        routes.put("user/login", this::login);
        routes.put("user/loginByWechat", this::loginByWechat);
        routes.put("user/setExamAndSubject", this::setExamAndSubject);
        routes.put("user/getUserInfo", c -> m("vip_info", m("level", c.user.vipLevel)));
        routes.put("exam/getExamSubjectList", this::examSubjectList);
        routes.put("product/getMaterialList", c -> materialList(c, false));
        routes.put("product/getMaterialListPurchased", c -> materialList(c, true));
        routes.put("product/getMaterialInfo", this::materialInfo);
        routes.put("misc/shareSuccessMaterial", c -> {
            c.user.shared.add(material(c).id);
            return null;
        });
        routes.put("pay/buyMaterial", this::buyMaterial);
        routes.put("product/getVipList", this::vipList);
        routes.put("pay/buyVip", this::buyVip);
        routes.put("misc/getArticleList", this::articleList);
        routes.put("misc/getArticleInfo", this::articleInfo);
        routes.put("misc/objectView", c -> {
            c.user.viewed.add(c.i("type") + ":" + c.s("object_id"));
            return null;
        });
        routes.put("misc/getMsgList", this::msgList);
        routes.put("misc/getHelpList", c -> seed.help);
        routes.put("misc/errorCorrectionSubmit", this::errorCorrection);
        new Exams(this, seed).register(routes);
    }

    // ---- public API ----

    public synchronized StubServer start() {
        return start(0);
    }

    private synchronized StubServer start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last code the SMS stand-in sent to this mobile (null if none). */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The WeChat stand-in issues a one-time auth code for this WeChat account. */
    public synchronized String wechatCode(String openid) {
        String code = random(16);
        wechatCodes.put(code, openid);
        return code;
    }

    /** The payment server's notice that this order was paid: marks it paid and applies it. */
    public synchronized void payNotify(String prepayId) {
        Order o = orders.get(prepayId);
        if (o == null) throw new IllegalArgumentException("unknown prepay_id " + prepayId);
        if (o.paid) return;
        o.paid = true;
        if (o.material != null) o.user.purchased.add(o.material.id);
        else o.user.vipLevel = Math.max(o.user.vipLevel, o.vip.level);
    }

    /** The prepay_id of the newest order, the one the app just handed to WeChat Pay (null if none). */
    public synchronized String lastPrepayId() {
        String last = null;
        for (String id : orders.keySet()) last = id;
        return last;
    }

    /** The error reports users sent, oldest first (what the content team would read). */
    public synchronized List<Map<String, Object>> corrections() {
        return new ArrayList<>(corrections);
    }

    public static void main(String[] args) {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
                get(ex, path);
                return;
            }
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String host = ex.getRequestHeaders().getFirst("Host");
            String token = ex.getRequestHeaders().getFirst("token");
            Map<String, Object> envelope = call(path.replaceAll("^/+|/+$", ""), text,
                    host == null ? baseUrl().substring(7) : host, token);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "server error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized Map<String, Object> call(String route, String text, String host, String token) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            JsonElement json = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            Call c = new Call(json.isJsonObject() ? json.getAsJsonObject() : new JsonObject(), host);
            Route r = routes.get(route);
            if (r == null) throw new Fail(404, "接口不存在");
            c.user = tokens.get(token == null || token.isEmpty() ? c.s("token") : token);
            if (c.user == null && !OPEN.contains(route)) throw new Fail(401, "请先登录");
            Object data = r.handle(c);
            envelope.put("code", 200);
            envelope.put("msg", "成功");
            envelope.put("data", data);
        } catch (Fail f) {
            envelope.put("code", f.code);
            envelope.put("msg", f.getMessage());
            envelope.put("data", null);
        } catch (com.google.gson.JsonParseException e) {
            envelope.put("code", 400);
            envelope.put("msg", "请求格式错误");
            envelope.put("data", null);
        }
        return envelope;
    }

    private void get(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/static/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", placeholder);
            return;
        }
        Seed.Page page = path.startsWith("/singlePage/") ? seed.pages.get(path.substring(12)) : null;
        if (page == null) {
            send(ex, 404, "text/html; charset=utf-8", html("页面不存在", "").getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=utf-8", html(page.title, page.body).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static byte[] resource(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            return readAll(in);
        } catch (Exception e) {
            throw new IllegalStateException(name + " not loadable", e);
        }
    }

    // ---- helpers shared with Exams ----

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String fmt(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    String random(int hexChars) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < hexChars) sb.append(Integer.toHexString(rnd.nextInt(16)));
        return sb.toString();
    }

    // ---- users ----

    private Object sendCode(Call c) {
        String mobile = c.s("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        String code = String.format("%06d", rnd.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[短信] " + mobile + " 验证码 " + code);
        return null;
    }

    private Object login(Call c) {
        String mobile = c.s("mobile");
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(c.s("code"))) throw new Fail("验证码错误");
        smsCodes.remove(mobile);
        User u = byMobile.get(mobile);
        if (u == null) {
            u = new User(byMobile.size() + 1, mobile);
            byMobile.put(mobile, u);
        }
        if (!c.s("third_id").isEmpty()) byOpenid.put(c.s("third_id"), u);
        return session(u);
    }

    private Object loginByWechat(Call c) {
        String openid = wechatCodes.remove(c.s("code"));
        if (openid == null) throw new Fail("微信授权失败");
        User u = byOpenid.get(openid);
        return u == null ? m("type", "register", "token", openid) : m("type", "login", "token", session(u));
    }

    private Map<String, Object> session(User u) {
        String token = random(32);
        tokens.put(token, u);
        Map<String, Object> exam = null;
        List<Object> subjects = new ArrayList<>();
        if (u.examId != 0) {
            for (Seed.Exam e : seed.exams) if (e.id == u.examId) exam = m("id", e.id, "name", e.name);
            for (int id : u.subjects) subjects.add(m("id", id, "name", seed.subjects.get(id).name));
        }
        return m("token", token, "user_info", m("exam_info", exam, "subject_list", subjects));
    }

    private Object examSubjectList(Call c) {
        List<Object> exams = new ArrayList<>();
        for (Seed.Exam e : seed.exams) {
            List<Object> subjects = new ArrayList<>();
            for (Seed.Subject s : e.subjects) subjects.add(m("id", s.id, "name", s.name));
            exams.add(m("id", e.id, "name", e.name, "subject_list", subjects));
        }
        return exams;
    }

    private Object setExamAndSubject(Call c) {
        int examId = c.i("exam_id");
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : c.a("subject_id_list")) {
            Seed.Subject s = seed.subjects.get(e.getAsInt());
            if (s == null || s.exam.id != examId) throw new Fail("科目不存在");
            if (!ids.contains(s.id)) ids.add(s.id);
        }
        if (ids.isEmpty()) throw new Fail("请至少选择一个科目");
        c.user.examId = examId;
        c.user.subjects = ids;
        return null;
    }

    // ---- materials, VIP, payment ----

    private Seed.Material material(Call c) {
        Seed.Material mat = seed.materials.get(c.i("material_id"));
        if (mat == null) throw new Fail("资料不存在");
        return mat;
    }

    private Map<String, Object> materialRow(Call c, Seed.Material mat) {
        return m("id", mat.id, "name", mat.name, "view_times", String.valueOf(viewTimes.getOrDefault(mat.id, 0)),
                "description", mat.description, "image", c.image(mat.image));
    }

    private Object materialList(Call c, boolean purchased) {
        Seed.Subject s = seed.subjects.get(c.i("subject_id"));
        if (s == null) throw new Fail("科目不存在");
        List<Object> list = new ArrayList<>();
        for (Seed.Material mat : s.materials) {
            if (!purchased || c.user.purchased.contains(mat.id)) list.add(materialRow(c, mat));
        }
        return m("list", list);
    }

    private Object materialInfo(Call c) {
        Seed.Material mat = material(c);
        viewTimes.merge(mat.id, 1, Integer::sum);
        List<Object> recommend = new ArrayList<>();
        for (Seed.Material other : seed.subjects.get(mat.subjectId).materials) {
            if (other != mat) recommend.add(materialRow(c, other));
        }
        boolean owned = mat.free() || c.user.purchased.contains(mat.id);
        Map<String, Object> info = materialRow(c, mat);
        info.put("content", mat.content);
        info.put("selling_price", mat.selling_price);
        info.put("share_price", c.user.shared.contains(mat.id) ? mat.share_discount : "0");
        info.put("support_buy", owned ? 0 : 1);
        info.put("recommend_list", recommend);
        return m("list", info);
    }

    private Object buyMaterial(Call c) {
        Seed.Material mat = material(c);
        if (mat.free() || c.user.purchased.contains(mat.id)) throw new Fail("已拥有该资料，无需购买");
        double price = Double.parseDouble(mat.selling_price)
                - (c.user.shared.contains(mat.id) ? Double.parseDouble(mat.share_discount) : 0);
        return order(c.user, mat, null, String.format("%.2f", price));
    }

    private Object vipList(Call c) {
        List<Object> list = new ArrayList<>();
        for (Seed.Vip v : seed.vips) list.add(m("id", v.id, "level", v.level, "name", v.name, "price", v.price));
        return m("list", list);
    }

    private Object buyVip(Call c) {
        for (Seed.Vip v : seed.vips) if (v.id == c.i("vip_id")) return order(c.user, null, v, v.price);
        throw new Fail("会员套餐不存在");
    }

    private Object order(User u, Seed.Material mat, Seed.Vip vip, String amount) {
        Order o = new Order("wx" + random(30), u, mat, vip, amount);
        orders.put(o.prepayId, o);
        return m("appid", seed.pay.appid, "nonce_str", random(32), "trade_type", "Sign=WXPay",
                "mch_id", seed.pay.mch_id, "prepay_id", o.prepayId);
    }

    // ---- articles, messages, feedback ----

    private Object articleList(Call c) {
        List<Object> list = new ArrayList<>();
        for (Seed.Article a : seed.articles) {
            list.add(m("id", a.id, "title", a.title, "create_time", a.create_time, "image", c.image(a.image)));
        }
        return m("list", list);
    }

    private Object articleInfo(Call c) {
        Seed.Article a = seed.article(c.s("id"));
        if (a == null) throw new Fail("内容不存在");
        return m("id", a.id, "title", a.title, "create_time", a.create_time, "content", a.content,
                "image", c.image(a.image));
    }

    private Object msgList(Call c) {
        List<Object> list = new ArrayList<>();
        for (Seed.Article a : seed.messages) {
            list.add(m("id", a.id, "title", a.title, "description", a.description, "last_push_time", a.create_time));
        }
        return m("list", list);
    }

    private Object errorCorrection(Call c) {
        List<String> types = new ArrayList<>();
        for (JsonElement e : c.a("type")) types.add(e.getAsString());
        if (types.isEmpty() && c.s("content").trim().isEmpty()) throw new Fail("请选择或填写纠错内容");
        corrections.add(m("user", c.user.id, "type", types, "content", c.s("content"), "time", System.currentTimeMillis()));
        return m();
    }
}
