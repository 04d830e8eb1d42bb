/*
 * Stand-in for the app's backend (RetrofitFactory's base host and every call of request/RequestMain.kt),
 * written for this project's build: it cannot reach the real hosts. It listens on 127.0.0.1 only and starts
 * from the plain data file stubs/backend/data.json; what the app posts changes what it later reads.
 * The identity (user.cm.jstv.com), live-stream (openapi.v1.guangdianyun.tv), liveness (api.megvii.com) and
 * phone-number (identify.verify.mob.com) hosts and the eldero JS-SDK's ticket call are sign-in and verification
 * services: plain stand-ins here.
 * SMS codes are not sent anywhere: the stand-in prints them and keeps them in its outbox (smsCodeFor).
 * Start: mvn -q compile exec:java [-Dexec.args="PORT DATAFILE"]   (default 9908, stubs/backend/data.json)
 */
package backend;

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
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class StandInBackend {
    public static final String DEFAULT_DATA = "stubs/backend/data.json";

    /** A refusal the app reads from the JSON body (HTTP 200, success false), or an HTTP status for 401. */
    static class Refusal extends RuntimeException {
        final int httpStatus;
        final int code;
        Refusal(int httpStatus, int code, String msg) { super(msg); this.httpStatus = httpStatus; this.code = code; }
    }

    /** One request: path, query and form parameters, headers, body. */
    static class Call {
        final HttpExchange ex;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final byte[] body;
        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            String p = ex.getRequestURI().getRawPath();
            this.path = p.startsWith("/") ? p.substring(1) : p;
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            }
        }
        String get(String key) { String v = params.get(key); return v == null || v.isEmpty() ? null : v; }
        /** Text the app URL-encodes itself before sending (comments, post text and names). */
        String text(String key) { String v = get(key); return v == null ? null : URLDecoder.decode(v, StandardCharsets.UTF_8); }
        String needText(String key) { need(key); return text(key); }
        String need(String key) {
            String v = get(key);
            if (v == null) throw new Refusal(200, 400, "缺少参数 " + key);
            return v;
        }
        int page() { String v = get("pageno"); return v == null ? 1 : Math.max(1, Integer.parseInt(v)); }
        int length() { String v = get("length"); return v == null ? 10 : Integer.parseInt(v); }
        String header(String key) { return ex.getRequestHeaders().getFirst(key); }
    }

    interface Handler { Object handle(Call c); }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();          // access_token -> user guid
    private final Map<String, String> smsOutbox = new HashMap<>();       // phone -> code not yet used
    private final Map<String, String> passwords = new HashMap<>();       // phone -> pd handed out at login
    private final Map<String, byte[]> files = new HashMap<>();           // uploaded file name -> bytes
    private final Map<String, String> payCodes = new HashMap<>();        // canteen pay code -> user guid
    private final Map<String, String> liveTokens = new HashMap<>();      // live access token -> accessId
    private final Random random = new Random();
    private HttpServer server;

    public StandInBackend(JsonObject data) {
        this.data = data;
        for (String list : new String[]{"users", "dics", "news", "banners", "audio", "video", "lives", "comments",
                "replies", "collects", "attentions", "circles", "circleComments", "messages", "scores", "goods",
                "orders", "versions", "wjno", "appCenter"}) {
            if (!data.has(list)) data.add(list, new JsonArray());
        }
        routes();
    }

    public static StandInBackend fromFile(String path) throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new StandInBackend(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9908;
        StandInBackend backend = fromFile(args.length > 1 ? args[1] : DEFAULT_DATA);
        backend.start(port);
        System.out.println("stand-in backend on " + backend.url()
                + "  (run the app with -Dwjdaily.baseUrl=" + backend.url() + ")");
    }

    /** Listens on 127.0.0.1:port (0 picks a free port). */
    public StandInBackend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stand-in-backend"); t.setDaemon(true); return t; }));
        server.start();
        return this;
    }

    public void stop() { server.stop(0); }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    /** The SMS gateway's outbox: the code last sent to this phone and not yet used. */
    public synchronized String smsCodeFor(String phone) { return smsOutbox.get(phone); }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Call c = new Call(ex);
            Object result;
            if (c.path.startsWith("files/") && files.containsKey(c.path.substring(6))) {
                type = "application/octet-stream";
                result = files.get(c.path.substring(6));
            } else {
                Handler h = routes.get(c.path);
                if (h == null) throw new Refusal(404, 404, "no such call: " + c.path);
                synchronized (this) { result = h.handle(c); }
            }
            out = result instanceof byte[] ? (byte[]) result
                    : (result instanceof Raw ? ((Raw) result).json : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
        } catch (Refusal r) {
            status = r.httpStatus;
            out = gson.toJson(wrap(r.code, r.getMessage(), false, null)).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = gson.toJson(wrap(500, String.valueOf(e), false, null)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** A body sent as it is, not wrapped in JKRestResult. */
    static class Raw { final String json; Raw(String json) { this.json = json; } }

    private static JsonObject wrap(int code, String msg, boolean success, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("success", success);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return o;
    }

    private static JsonObject ok(Object data) { return wrap(200, "success", true, data); }

    private static Refusal refuse(String msg) { return new Refusal(200, 400, msg); }

    private void route(String path, Handler h) { routes.put(path, h); }

    // ---------------------------------------------------------------- state helpers

    private JsonArray list(String name) { return data.getAsJsonArray(name); }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(name)) if (p.test(e.getAsJsonObject())) found.add(e.getAsJsonObject());
        return found;
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonElement e : list(name)) if (value != null && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    private JsonObject found(String name, String key, String value, String what) {
        JsonObject o = find(name, key, value);
        if (o == null) throw new Refusal(200, 404, what + "不存在");
        return o;
    }

    private int removeWhere(String name, Predicate<JsonObject> p) {
        JsonArray a = list(name);
        int n = 0;
        for (int i = a.size() - 1; i >= 0; i--) if (p.test(a.get(i).getAsJsonObject())) { a.remove(i); n++; }
        return n;
    }

    private static <T> List<T> page(List<T> all, Call c) {
        int length = c.length();
        if (length < 0) return all;
        int from = (c.page() - 1) * length;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + length));
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private static String today() { return LocalDate.now().toString(); }

    private static String guid() { return UUID.randomUUID().toString().replace("-", ""); }

    /** The signed-in user of the access_token header, or null. */
    private JsonObject user(Call c) {
        String guid = tokens.get(c.header("access_token"));
        return guid == null ? null : find("users", "guid", guid);
    }

    /** The signed-in user; an unknown or missing token is HTTP 401, which makes the app fetch a new token. */
    private JsonObject auth(Call c) {
        JsonObject u = user(c);
        if (u == null) throw new Refusal(401, 401, "登录已过期，请重新登录");
        return u;
    }

    private static String displayName(JsonObject u) {
        String nick = str(u, "nickname");
        return nick != null ? nick : str(u, "name");
    }

    private JsonObject record(String name, Object... kv) {
        JsonObject o = new JsonObject();
        o.addProperty("guid", guid());
        o.addProperty("addtime", now());
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        list(name).add(o);
        return o;
    }

    private void addScore(JsonObject u, String type, int score, String id) {
        record("scores", "userid", str(u, "guid"), "type", type, "score", score, "addday", today(), "id", id);
        u.addProperty("score", num(u, "score") + score);
    }

    private void notify(String userid, String type, String msg, String selkey, JsonObject from) {
        if (userid == null || userid.equals(str(from, "guid"))) return;
        record("messages", "userid", userid, "type", type, "msg", displayName(from) + msg, "selkey", selkey,
                "isread", 0, "volicelen", 0);
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // login, tokens, profile
        route("pubUserLogin/smscode", c -> {
            String phone = c.need("phone");
            if (!phone.matches("1\\d{10}")) throw refuse("手机号格式不正确");
            StringBuilder code = new StringBuilder();
            int digits = data.has("smsCodeLength") ? data.get("smsCodeLength").getAsInt() : 4;
            for (int i = 0; i < digits; i++) code.append(random.nextInt(10));
            smsOutbox.put(phone, code.toString());
            System.out.println("SMS to " + phone + ": " + code);
            return ok("验证码已发送");
        });
        route("pubUserLogin/login", c -> {
            String phone = c.get("phone");
            String code = c.get("smscode");
            if (phone == null || code == null) throw refuse("请输入手机号和验证码");
            if (!code.equals(smsOutbox.get(phone))) throw refuse("验证码错误");
            smsOutbox.remove(phone);
            JsonObject u = find("users", "phone", phone);
            if (u == null) {
                u = record("users", "phone", phone, "nickname", "用户" + phone.substring(7), "lv", 1, "isadmin", 0,
                        "score", 0, "nickstate", 1, "mycode", Integer.toString(100000 + random.nextInt(900000)));
            }
            u.addProperty("phonetoken", c.get("phonetoken"));
            u.addProperty("phonetype", c.get("phonetype"));
            u.addProperty("factory", c.get("factory"));
            String pd = guid();
            passwords.put(phone, pd);
            JsonObject login = new JsonObject();
            login.addProperty("isValid", 1);
            login.addProperty("pd", pd);
            login.addProperty("phone", phone);
            return ok(login);
        });
        route("oauth/token", c -> {
            String phone = c.need("username");
            String pd = passwords.get(phone);
            JsonObject u = find("users", "phone", phone);
            if (u == null || pd == null || !passwordMatches(pd, c.need("password"), c.need("timestamp"))) {
                throw new Refusal(400, 400, "用户名或密码错误");   // OAuth's invalid_grant
            }
            String token = guid();
            tokens.put(token, str(u, "guid"));
            JsonObject t = new JsonObject();
            t.addProperty("access_token", token);
            return ok(t);
        });
        route("oauth/thirdtoken", c -> {
            JsonObject u = auth(c);
            if (num(u, "lv") < 2) throw refuse("请先完成实名认证");
            JsonObject t = new JsonObject();
            t.addProperty("code", 200);
            t.addProperty("data", "third-" + guid());
            t.addProperty("time", now());
            t.addProperty("message", "success");
            return ok(t);
        });
        route("pubUserLogin/getPubUserAPP", c -> ok(publicUser(auth(c))));
        route("pubUserLogin/saveToken", c -> {
            JsonObject u = auth(c);
            u.addProperty("phonetoken", c.need("phonetoken"));
            u.addProperty("phonetype", c.get("phonetype"));
            u.addProperty("factory", c.get("factory"));
            return ok("");
        });
        route("pubUserLogin/saveUserInfo", c -> {
            JsonObject u = auth(c);
            if (c.get("nickname") != null) { u.addProperty("nickname", c.get("nickname")); u.addProperty("nicknameNew", c.get("nickname")); }
            if (c.get("area") != null) u.addProperty("area", c.get("area"));
            if (c.params.containsKey("imgurl")) {
                if (c.get("imgurl") == null) throw refuse("头像上传失败");
                u.addProperty("imgurl", c.get("imgurl"));
                u.addProperty("imgurlNew", c.get("imgurl"));
            }
            return ok("");
        });
        route("pubUserLogin/removePubUser", c -> {
            JsonObject u = auth(c);
            String id = str(u, "guid");
            tokens.values().removeIf(id::equals);
            passwords.remove(str(u, "phone"));
            removeWhere("users", o -> id.equals(str(o, "guid")));
            return ok("");
        });
        route("pubUserLogin/bindRegcode", c -> {
            JsonObject u = auth(c);
            String code = c.need("regcode");
            if (str(u, "regcode") != null) throw refuse("已绑定过邀请码");
            JsonObject inviter = find("users", "mycode", code);
            if (inviter == null || inviter == u) throw refuse("邀请码无效");
            u.addProperty("regcode", code);
            addScore(inviter, "invite", score("invite"), str(u, "guid"));
            return ok("");
        });
        route("pubUserLogin/authPubuser", c -> {
            JsonObject u = auth(c);
            if (!c.need("unionid").equals(str(u, "phone"))) throw refuse("认证信息与账号不符");
            u.addProperty("name", c.need("name"));
            u.addProperty("idcard2", c.need("idcard"));
            u.addProperty("lv", 2);
            return ok("");
        });
        route("pubUserLogin/getUserCnts", c -> {
            JsonObject u = auth(c);
            String id = str(u, "guid");
            JsonArray a = new JsonArray();
            a.add(cnt("collectCnt", where("collects", o -> id.equals(str(o, "userid"))).size()));
            a.add(cnt("commentCnt", where("comments", o -> id.equals(str(o, "adduser"))).size()));
            a.add(cnt("score", num(u, "score")));
            return ok(a);
        });
        route("version/getVersion", c -> ok(list("versions")));

        // points and sign-in
        route("pubUserLogin/addSignScoreRecord", c -> {
            JsonObject u = auth(c);
            String id = str(u, "guid");
            String type = c.need("type");
            if (!where("scores", o -> id.equals(str(o, "userid")) && type.equals(str(o, "type")) && today().equals(str(o, "addday"))).isEmpty()) {
                throw refuse("今日已签到");
            }
            addScore(u, type, Integer.parseInt(c.need("score")), null);
            return ok("");
        });
        route("pubUserLogin/addReadScoreRecord", c -> {
            JsonObject u = auth(c);
            String uid = str(u, "guid");
            String type = c.need("type");
            String id = c.get("id");
            int daily = data.has("dailyScoreLimit") ? data.get("dailyScoreLimit").getAsInt() : 10;
            List<JsonObject> todays = where("scores", o -> uid.equals(str(o, "userid")) && type.equals(str(o, "type")) && today().equals(str(o, "addday")));
            for (JsonObject o : todays) if (id != null && id.equals(str(o, "id"))) throw refuse("已获得过该积分");
            if (todays.size() >= daily) throw refuse("今日该项积分已达上限");
            addScore(u, type, score(type), id);
            return ok("");
        });
        route("pubUserLogin/querryScoreHistory", c -> {
            String id = str(auth(c), "guid");
            List<JsonObject> mine = where("scores", o -> id.equals(str(o, "userid")));
            java.util.Collections.reverse(mine);
            return ok(page(mine, c));
        });
        route("pubUserLogin/queryCurrentWeekSign", c -> {
            String id = str(auth(c), "guid");
            LocalDate mon = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            LocalDate sun = mon.plusDays(6);
            JsonObject w = new JsonObject();
            w.addProperty("nowday", today());
            w.add("signlist", gson.toJsonTree(where("scores", o -> id.equals(str(o, "userid")) && str(o, "type").startsWith("sign")
                    && str(o, "addday").compareTo(mon.toString()) >= 0 && str(o, "addday").compareTo(sun.toString()) <= 0)));
            JsonObject days = new JsonObject();
            days.addProperty("mon", mon.toString());
            days.addProperty("sun", sun.toString());
            w.add("weekday", days);
            return ok(w);
        });
        route("goods/getGoodsIndex", c -> ok(page(where("goods", o -> !"1".equals(c.get("isquan")) || "1".equals(str(o, "isquan"))), c)));
        route("shop/getpayaccount", c -> ok(found("orders", "orderNo", c.need("orderno"), "订单")));
        route("pubUserLogin/getCanteenCode", c -> {
            JsonObject u = auth(c);
            if (num(u, "lv") < 2) throw refuse("请先完成实名认证");
            String code = Long.toString(1_000_000_000_000L + (long) (random.nextDouble() * 8_999_999_999_999L));
            payCodes.put(code, str(u, "guid"));
            return ok(code);
        });
        route("canteenRecord/checkPayStatus", c -> {
            if (!payCodes.containsKey(c.need("code"))) throw refuse("付款码无效");
            JsonObject r = new JsonObject();   // a pay code is never charged here: it stays unpaid
            r.addProperty("msg", "未支付");
            r.addProperty("success", false);
            return ok(r);
        });

        // news, dictionaries, banners, media
        route("dic/getDic", c -> ok(where("dics", o -> matches(o, "pid", c.get("pid")) && matches(o, "rootid", c.get("rootid"))
                && matches(o, "guid", c.get("guid")) && (!"1".equals(c.get("isapp")) || num(o, "isapp") == 1))));
        route("audio/getDic", c -> ok(page(where("audio", o -> matches(o, "itemid", c.get("itemid"))), c)));
        route("video/getDic", c -> ok(page(where("video", o -> matches(o, "itemid", c.get("itemid")) && matches(o, "pid", c.get("pid"))), c)));
        route("broadcast/getBroadcast", c -> ok(page(where("lives", o -> true), c)));
        route("banner/getBanner", c -> ok(where("banners", o -> c.need("type").equals(str(o, "type")) && matches(o, "itemid", c.get("itemid")))));
        route("newsView/getNewsIndex", c -> {
            String title = c.get("title");
            List<JsonObject> found = where("news", o -> matches(o, "itemguid", c.get("itemid"))
                    && (title == null || String.valueOf(str(o, "title")).contains(title)));
            found.sort((a, b) -> num(b, "istop") != num(a, "istop") ? num(b, "istop") - num(a, "istop")
                    : String.valueOf(str(b, "showtime")).compareTo(String.valueOf(str(a, "showtime"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : page(found, c)) out.add(newsItem(o));
            return ok(out);
        });
        route("newsView/getId", c -> {
            JsonObject n = found("news", "guid", c.need("id"), "新闻");
            String who = c.get("adduser");
            JsonObject d = newsItem(n);
            d.addProperty("collectcnt", who != null && !where("collects", o -> who.equals(str(o, "userid")) && str(n, "guid").equals(str(o, "newsid"))).isEmpty() ? 1 : 0);
            return ok(d);
        });
        route("news/getId", c -> {
            JsonObject n = found("news", "guid", c.need("id"), "新闻");
            n.addProperty("readcnt", num(n, "readcnt") + 1);
            return new Raw(gson.toJson(ok(newsItem(n))));
        });
        route("topic/getTopic", c -> new Raw(gson.toJson(ok(where("dics", o -> str(o, "title") != null)))));
        route("weather/weather", c -> {
            if (!data.has("weather")) throw refuse("暂无天气");
            JsonObject w = data.getAsJsonObject("weather").deepCopy();
            w.addProperty("date", today());
            return ok(w);
        });
        route("wjno/getWjno", c -> ok(list("wjno")));
        route("appCenterManager/getAppCenter", c -> ok(list("appCenter")));

        // collections and follows
        route("newsCollect/getQueryList", c -> {
            String id = str(auth(c), "guid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : where("collects", o -> id.equals(str(o, "userid")))) {
                JsonObject n = find("news", "guid", str(o, "newsid"));
                if (n != null) out.add(0, newsItem(n));
            }
            return ok(page(out, c));
        });
        route("newsCollect/save", c -> {
            String id = str(auth(c), "guid");
            String newsid = found("news", "guid", c.need("newsid"), "新闻").get("guid").getAsString();
            if (where("collects", o -> id.equals(str(o, "userid")) && newsid.equals(str(o, "newsid"))).isEmpty()) {
                record("collects", "userid", id, "newsid", newsid);
            }
            return ok("");
        });
        route("newsCollect/delete", c -> {
            String id = str(auth(c), "guid");
            String newsid = c.need("newsid");
            if (removeWhere("collects", o -> id.equals(str(o, "userid")) && newsid.equals(str(o, "newsid"))) == 0) throw refuse("未收藏");
            return ok("");
        });
        route("attention/getQueryList", c -> {
            String id = str(auth(c), "guid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : where("attentions", o -> id.equals(str(o, "userid")) && matches(o, "itemid", c.get("itemid")))) {
                JsonObject dic = find("dics", "guid", str(o, "itemid"));
                JsonObject a = new JsonObject();
                a.addProperty("itemid", str(o, "itemid"));
                a.addProperty("name", dic == null ? null : str(dic, "name"));
                a.addProperty("icon", dic == null ? null : str(dic, "icon"));
                out.add(a);
            }
            return ok(page(out, c));
        });
        route("attention/save", c -> {
            String id = str(auth(c), "guid");
            String item = found("dics", "guid", c.need("itemid"), "栏目").get("guid").getAsString();
            if (where("attentions", o -> id.equals(str(o, "userid")) && item.equals(str(o, "itemid"))).isEmpty()) {
                record("attentions", "userid", id, "itemid", item);
            }
            return ok("");
        });
        route("attention/delete", c -> {
            String id = str(auth(c), "guid");
            String item = c.need("id");
            if (removeWhere("attentions", o -> id.equals(str(o, "userid")) && (item.equals(str(o, "itemid")) || item.equals(str(o, "guid")))) == 0) {
                throw refuse("未关注");
            }
            return ok("");
        });
        route("attention/queryAttentionCnt", c -> {
            JsonObject u = user(c);
            String item = c.need("itemid");
            return ok(u == null ? 0 : where("attentions", o -> str(u, "guid").equals(str(o, "userid")) && item.equals(str(o, "itemid"))).size());
        });

        // news comments and replies
        route("comment/getCommentIndex", c -> {
            String newsid = c.need("newsid");
            String viewer = viewer(c);
            List<JsonObject> found = where("comments", o -> newsid.equals(str(o, "newsid")));
            java.util.Collections.reverse(found);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : page(found, c)) out.add(comment(o, viewer));
            return ok(out);
        });
        route("commentReply/getCommentReplyIndex", c -> {
            String commentid = c.need("commentid");
            String viewer = viewer(c);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : page(where("replies", o -> commentid.equals(str(o, "commentid"))), c)) out.add(comment(o, viewer));
            return ok(out);
        });
        route("comment/addComment", c -> {
            JsonObject u = auth(c);
            JsonObject n = found("news", "guid", c.need("newsid"), "新闻");
            if (num(n, "enableComment") != 1) throw refuse("该新闻不允许评论");
            record("comments", "newsid", str(n, "guid"), "comment", c.needText("comment"), "adduser", str(u, "guid"), "status", 1);
            return ok("");
        });
        route("commentReply/addCommentReply", c -> {
            JsonObject u = auth(c);
            JsonObject parent = found("comments", "guid", c.need("commentid"), "评论");
            record("replies", "commentid", str(parent, "guid"), "newsid", str(parent, "newsid"), "comment", c.needText("comment"),
                    "precomment", c.text("precomment"), "adduser", str(u, "guid"), "status", 1);
            return ok("");
        });
        route("comment/delComment", c -> ok(deleteOwn(c, "comments", auth(c))));
        route("commentReply/delComment", c -> ok(deleteOwn(c, "replies", auth(c))));
        route("comment/addLike", c -> {
            JsonObject u = auth(c);
            JsonObject o = found("comments", "guid", c.need("commentid"), "评论");
            likes(o).add(str(u, "guid"));
            return ok("");
        });
        route("comment/delLike", c -> {
            JsonObject u = auth(c);
            JsonObject o = found("comments", "guid", c.need("commentid"), "评论");
            if (!likes(o).remove(str(u, "guid"))) throw refuse("未点赞");
            return ok("");
        });
        route("comment/queryCommentByUser", c -> {
            String id = str(auth(c), "guid");
            Set<String> ids = new LinkedHashSet<>();
            List<JsonObject> mine = where("comments", o -> id.equals(str(o, "adduser")));
            for (int i = mine.size() - 1; i >= 0; i--) ids.add(str(mine.get(i), "newsid"));
            List<JsonObject> out = new ArrayList<>();
            for (String newsid : ids) { JsonObject n = find("news", "guid", newsid); if (n != null) out.add(newsItem(n)); }
            return ok(page(out, c));
        });

        // message centre
        route("msgCenter/getQueryList", c -> {
            String id = str(auth(c), "guid");
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            List<JsonObject> mine = where("messages", o -> id.equals(str(o, "userid")));
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject m = mine.get(i);
                JsonObject top = latest.computeIfAbsent(str(m, "type"), t -> m.deepCopy());
                if (num(m, "isread") == 0) top.addProperty("isread", 0);
            }
            return ok(page(new ArrayList<>(latest.values()), c));
        });
        route("msgCenter/getQueryListByType", c -> {
            String id = str(auth(c), "guid");
            String type = c.need("type");
            List<JsonObject> found = where("messages", o -> id.equals(str(o, "userid")) && type.equals(str(o, "type")));
            java.util.Collections.reverse(found);
            return ok(page(found, c));
        });
        route("msgCenter/saveMsgCenterRead", c -> {
            String id = str(auth(c), "guid");
            String type = c.need("type");
            for (JsonObject m : where("messages", o -> id.equals(str(o, "userid")) && type.equals(str(o, "type")))) m.addProperty("isread", 1);
            return ok("");
        });
        route("msgCenter/queryMsgReadCnt", c -> {
            String id = str(auth(c), "guid");
            return ok(where("messages", o -> id.equals(str(o, "userid")) && num(o, "isread") == 0).size());
        });
        route("msgCenter/deleteDetial", c -> {
            String id = str(auth(c), "guid");
            String guid = c.need("id");
            if (removeWhere("messages", o -> id.equals(str(o, "userid")) && guid.equals(str(o, "guid"))) == 0) throw new Refusal(200, 404, "消息不存在");
            return ok("");
        });
        route("msgCenter/delete", c -> {
            String id = str(auth(c), "guid");
            String type = c.need("type");
            if (removeWhere("messages", o -> id.equals(str(o, "userid")) && type.equals(str(o, "type"))) == 0) throw new Refusal(200, 404, "消息不存在");
            return ok("");
        });

        // circle posts
        route("classcircle/getQueryList", c -> {
            JsonObject me = user(c);
            String one = "1".equals(c.get("isself")) ? c.get("userid") : null;   // one user's list; else all users'
            String cls = c.get("classid");
            List<JsonObject> found = where("circles", o -> (cls == null || "0".equals(cls) || cls.equals(str(o, "classid")))
                    && matches(o, "userid", one) && matches(o, "guid", c.get("guid")));
            return ok(circles(found, c, me));
        });
        route("classcircle/queryByEssence", c -> ok(circles(where("circles", o -> num(o, "isEssence") == 1), c, user(c))));
        route("classcircle/queryByTop", c -> ok(circles(where("circles", o -> num(o, "istop") == 1), c, user(c))));
        route("classcircle/save", c -> {
            JsonObject u = auth(c);
            if (c.get("msgContent") == null && c.get("pics") == null && c.get("video") == null) throw refuse("请输入内容");
            JsonObject o = record("circles", "userid", str(u, "guid"), "likecnt", 0, "isEssence", 0, "istop", 0);
            for (String k : new String[]{"msgContent", "pics", "classid", "name", "pic", "small", "video", "videothum", "lon", "lat", "imageratio", "location"}) {
                o.addProperty(k, k.equals("msgContent") || k.equals("name") ? c.text(k) : c.get(k));
            }
            if (c.get("name") == null) o.addProperty("name", displayName(u));
            if (c.get("pic") == null) o.addProperty("pic", str(u, "imgurl"));
            return ok(str(o, "guid"));
        });
        route("classcircle/delete", c -> {
            JsonObject u = auth(c);
            JsonObject o = found("circles", "guid", c.need("id"), "动态");
            if (!str(u, "guid").equals(str(o, "userid")) && num(u, "isadmin") != 1) throw refuse("只能删除自己的动态");
            removeWhere("circles", x -> x == o);
            removeWhere("circleComments", x -> str(o, "guid").equals(str(x, "pguid")));
            return ok("");
        });
        route("classcircle/addLike", c -> {
            JsonObject u = auth(c);
            JsonObject o = found("circles", "guid", c.need("guid"), "动态");
            if (likes(o).add(str(u, "guid"))) notify(str(o, "userid"), "ciclelike", " 赞了你的动态", str(o, "guid"), u);
            return ok("");
        });
        route("classcircle/delLike", c -> {
            JsonObject u = auth(c);
            JsonObject o = found("circles", "guid", c.need("guid"), "动态");
            if (!likes(o).remove(str(u, "guid"))) throw refuse("未点赞");
            return ok("");
        });
        route("classcircle/addComment", c -> {
            JsonObject u = auth(c);
            JsonObject o = found("circles", "guid", c.need("pguid"), "动态");
            JsonObject cm = record("circleComments", "pguid", str(o, "guid"), "comment", c.needText("comment"), "userid", str(u, "guid"),
                    "name", displayName(u), "replayid", c.get("replayid"), "replayname", c.get("replayname"));
            notify(str(o, "userid"), "ciclecomment", " 评论了你的动态：" + c.text("comment"), str(o, "guid"), u);
            if (c.get("replayid") != null) notify(c.get("replayid"), "ciclecomment", " 回复了你：" + c.text("comment"), str(o, "guid"), u);
            return ok(str(cm, "guid"));
        });
        Handler delCircleComment = c -> {
            JsonObject u = auth(c);
            JsonObject cm = found("circleComments", "guid", c.need("id"), "评论");
            JsonObject post = find("circles", "guid", str(cm, "pguid"));
            if (!str(u, "guid").equals(str(cm, "userid")) && (post == null || !str(u, "guid").equals(str(post, "userid")))) {
                throw refuse("只能删除自己的评论");
            }
            removeWhere("circleComments", x -> x == cm);
            return ok("");
        };
        route("classcircle/delComment", delCircleComment);
        route("classcircle/delCommentReplay", delCircleComment);

        // image upload (full URL on another host, rewritten here by the app's setting)
        route("UploadImageServlet", c -> {
            JsonObject out = new JsonObject();
            int i = 0;
            for (byte[] part : multipartFiles(c)) {
                String name = guid();
                files.put(name, part);
                out.addProperty("file" + i++, url() + "files/" + name + "@" + url() + "files/" + name + "@" + part.length);
            }
            if (i == 0) throw refuse("没有文件");
            return ok(out);
        });

        // sign-in and verification hosts: plain stand-ins
        route("outerservice/idverify/token", c -> {
            if (c.header("Authorization") == null) throw new Refusal(401, 401, "unauthorized");
            JsonObject t = new JsonObject();
            t.addProperty("token", guid());
            t.addProperty("uuid", guid());
            t.add("realName", com.google.gson.JsonNull.INSTANCE);
            return ok(t);
        });
        route("openapi/v1/user/access_token", c -> {
            String token = guid();
            liveTokens.put(token, c.get("accessId"));
            JsonObject t = new JsonObject();
            t.addProperty("access_token", token);
            t.addProperty("expires_in", 7200);
            return ok(t);
        });
        route("openapi/v1/client/user/login", c -> {
            if (!liveTokens.containsKey(c.header("token"))) throw refuse("access_token 无效");
            JsonObject t = new JsonObject();
            t.addProperty("token", guid());
            t.addProperty("tokenKey", guid());
            return ok(t);
        });
        route("auth/auth/sdkClientFreeLogin", c -> {
            JsonObject r = new JsonObject();   // one-tap phone-number login is not offered by the stand-in
            r.addProperty("error", "one-tap login is not available");
            r.addProperty("status", 500);
            return r;
        });
        route("faceid/v5/sdk/get_biz_token", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("biz_token", guid());
            return r;
        });
        route("faceid/v5/sdk/verify", c -> {
            JsonObject r = new JsonObject();   // verification service: it verifies no one
            r.addProperty("result_code", 4000);
            r.addProperty("result_message", "NOT_VERIFIED");
            r.addProperty("error", "verification is not available");
            return r;
        });
        route("faceid/v5/sdk/internal/get_license_and_config", c -> {
            JsonObject r = new JsonObject();   // licence server: it always refuses
            r.addProperty("error_message", "licence is not available");
            return r;
        });

        // eldero JS-SDK sign-in host: a ticket for the token the page's user holds
        route("jmopen/jssdk/getTicket", c -> ok("ST-" + UUID.nameUUIDFromBytes(c.need("token").getBytes(StandardCharsets.UTF_8))));
    }

    /**
     * The app sends its stored pd encrypted as util/CryptoUtil does: DES/CBC/PKCS5Padding, key from the
     * request's timestamp, IV "00000000", Base64. Anything that does not decrypt to the pd is refused.
     */
    private static boolean passwordMatches(String pd, String password, String timestamp) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
                    javax.crypto.SecretKeyFactory.getInstance("DES").generateSecret(new javax.crypto.spec.DESKeySpec(timestamp.getBytes())),
                    new javax.crypto.spec.IvParameterSpec("00000000".getBytes()));
            return pd.equals(new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(password)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return false;
        }
    }

    private int score(String type) {
        JsonObject rules = data.has("scoreRules") ? data.getAsJsonObject("scoreRules") : new JsonObject();
        return rules.has(type) ? rules.get(type).getAsInt() : 1;
    }

    private static boolean matches(JsonObject o, String key, String wanted) { return wanted == null || wanted.equals(str(o, key)); }

    private String viewer(Call c) {
        if (c.get("adduser") != null) return c.get("adduser");
        JsonObject u = user(c);
        return u == null ? null : str(u, "guid");
    }

    private static JsonObject cnt(String flag, int cnt) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", flag);
        o.addProperty("cnt", cnt);
        return o;
    }

    private JsonObject publicUser(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.add("pic", o.get("imgurl"));
        return o;
    }

    private JsonObject newsItem(JsonObject n) {
        JsonObject o = n.deepCopy();
        String id = str(n, "guid");
        o.addProperty("newsid", id);
        o.addProperty("commentcnt", where("comments", c -> id.equals(str(c, "newsid"))).size());
        o.addProperty("collectcnt", where("collects", c -> id.equals(str(c, "newsid"))).size());
        JsonObject item = find("dics", "guid", str(n, "itemguid"));
        if (item != null) { o.addProperty("itemname", str(item, "name")); o.addProperty("itemicon", str(item, "icon")); }
        return o;
    }

    private Set<String> likes(JsonObject o) {
        if (!o.has("likes")) o.add("likes", new JsonArray());
        JsonArray a = o.getAsJsonArray("likes");
        return new LinkedHashSet<String>() {
            { for (JsonElement e : a) super.add(e.getAsString()); }
            @Override public boolean add(String s) { boolean added = super.add(s); if (added) a.add(s); return added; }
            @Override public boolean remove(Object s) { return a.remove(new com.google.gson.JsonPrimitive((String) s)) & super.remove(s); }
        };
    }

    private JsonObject comment(JsonObject o, String viewer) {
        JsonObject out = o.deepCopy();
        out.remove("likes");
        JsonObject u = find("users", "guid", str(o, "adduser"));
        out.addProperty("addusername", u == null ? null : displayName(u));
        out.addProperty("userpic", u == null ? null : str(u, "imgurl"));
        out.addProperty("islike", viewer != null && likes(o).contains(viewer) ? 1 : 0);
        out.addProperty("replycnt", where("replies", r -> str(o, "guid").equals(str(r, "commentid"))).size());
        return out;
    }

    private String deleteOwn(Call c, String list, JsonObject u) {
        JsonObject o = found(list, "guid", c.need("id"), "评论");
        if (!c.need("newsid").equals(str(o, "newsid"))) throw new Refusal(200, 404, "评论不存在");
        if (!str(u, "guid").equals(str(o, "adduser")) && num(u, "isadmin") != 1) throw refuse("只能删除自己的评论");
        removeWhere(list, x -> x == o);
        if (list.equals("comments")) removeWhere("replies", r -> str(o, "guid").equals(str(r, "commentid")));
        return "";
    }

    private List<JsonObject> circles(List<JsonObject> found, Call c, JsonObject viewer) {
        java.util.Collections.reverse(found);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : page(found, c)) {
            JsonObject p = o.deepCopy();
            p.remove("likes");
            Set<String> likes = likes(o);
            p.addProperty("likecnt", likes.size());
            p.addProperty("liked", viewer != null && likes.contains(str(viewer, "guid")) ? 1 : 0);
            JsonArray likeList = new JsonArray();
            for (String id : likes) {
                JsonObject u = find("users", "guid", id);
                JsonObject l = new JsonObject();
                l.addProperty("guid", id);
                l.addProperty("name", u == null ? null : displayName(u));
                likeList.add(l);
            }
            p.add("likeList", likeList);
            p.add("commentList", gson.toJsonTree(where("circleComments", x -> str(o, "guid").equals(str(x, "pguid")))));
            out.add(p);
        }
        return out;
    }

    /** The file parts of a multipart/form-data body. */
    private static List<byte[]> multipartFiles(Call c) {
        List<byte[]> parts = new ArrayList<>();
        String type = c.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return parts;
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(c.body, StandardCharsets.ISO_8859_1);
        String b = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(b))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("filename=")) continue;
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bytes.write(content.getBytes(StandardCharsets.ISO_8859_1), 0, content.length());
            parts.add(bytes.toByteArray());
        }
        return parts;
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
