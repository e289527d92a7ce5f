/*
 * Stand-in for the leplus back end: the API hosts the app names (api.service.example and the others), its media and
 * web-page hosts, Qiniu's zone query and form upload, and the Ping++ webhook. One in-memory server on 127.0.0.1,
 * http on port 80 and https on 443, seeded from seed.json beside it. SMS codes go to its log (target/backend.log).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend implements HttpHandler {
    static final String DIR = System.getProperty("leplus.server.dir", "stubs/server");
    static final String LOG = System.getProperty("leplus.server.log", "target/backend.log");
    static final int HTTP = Integer.getInteger("leplus.server.http", 80), HTTPS = Integer.getInteger("leplus.server.https", 443);
    static final char[] STORE_PASSWORD = "leplus".toCharArray();
    static final String RUNNING = "leplus.backend.running", AK = "leplus", BUCKET = "leplus";
    /** Delivers the robot's answers: robotReply of the last caller of start(), whose class loader holds the chat stand-in in use. */
    static final String ROBOT = "leplus.backend.robot";
    static final String[] STATES = {"已取消", "待付款", "已付款", "商家已接单", "已送达", "退款中", "已完成", "已退款", "已关闭"};
    static final String[] PROFILE = {"HeadPicUrl", "AccountName", "Birthday", "Gender", "Occupation", "Address", "Emotional", "Signature"};
    static final String[] ORDER_CHANNELS = {"", "alipay", "wx", "upacp"}, RECHARGE_CHANNELS = {"", "alipay", "upacp", "wx"};
    static final List<String> MESSAGE_CHANNELS = Arrays.asList("", "alipay", "wx", "upacp", "wallet");
    static final Pattern SMS = Pattern.compile("SMS to (\\S+) \\(VcType \\d+\\): (\\d+)");
    static final Pattern MEDIA = Pattern.compile("http://[^/]+/(.+\\.(?:png|jpg))");

    final SecureRandom rnd = new SecureRandom();
    final String secret = Long.toHexString(rnd.nextLong());
    final String defaultImage;
    final JsonObject update;
    final Map<Integer, JsonObject> accounts = new LinkedHashMap<>(), businesses = new LinkedHashMap<>(), goods = new HashMap<>();
    final Map<Long, JsonObject> seats = new LinkedHashMap<>();
    final Map<String, JsonObject> gifts = new LinkedHashMap<>(), charges = new HashMap<>(), rounds = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>(), reserves = new ArrayList<>(), trades = new ArrayList<>(),
            messages = new ArrayList<>(), received = new ArrayList<>(), requests = new ArrayList<>();
    final Set<String> friends = new HashSet<>();
    final Map<String, byte[]> media = new ConcurrentHashMap<>();
    final JsonArray slides, tips;
    int nextId = 10001, seq = 1;

    Backend(File dir) throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), UTF_8)).getAsJsonObject();
        defaultImage = seed.get("DefaultImage").getAsString();
        update = seed.getAsJsonObject("Update");
        slides = seed.getAsJsonArray("Slides");
        tips = new JsonArray();
        for (JsonElement t : seed.getAsJsonArray("Tips")) tips.add(obj("ConfName", t));
        for (JsonElement e : seed.getAsJsonArray("Gifts")) gifts.put(s(e.getAsJsonObject(), "GiftId"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("Businesses")) {
            JsonObject b = e.getAsJsonObject();
            int id = b.get("BusinessId").getAsInt();
            b.addProperty("FollowCount", 0);
            b.addProperty("CommentCount", 0);
            b.add("_Followers", new JsonArray());
            b.add("_Org", new JsonArray());
            b.add("_Comments", new JsonArray());
            b.addProperty("_Round", 0);
            for (JsonElement c : b.getAsJsonArray("Categories"))
                for (JsonElement g : c.getAsJsonObject().getAsJsonArray("GoodsList")) {
                    JsonObject o = g.getAsJsonObject();
                    o.addProperty("SaleCount", 0);
                    o.addProperty("FavRate", 0);
                    o.addProperty("CommentCount", 0);
                    o.addProperty("_Liked", 0);
                    o.addProperty("_BusinessId", id);
                    goods.put(o.get("GoodsId").getAsInt(), o);
                }
            for (JsonElement st : b.getAsJsonArray("Seats")) {
                st.getAsJsonObject().addProperty("_BusinessId", id);
                seats.put(st.getAsJsonObject().get("Id").getAsLong(), st.getAsJsonObject());
            }
            businesses.put(id, b);
        }
        seedImages(seed);
    }

    // ---- start / stop / log ----

    /** Starts the stand-in once per JVM (any class loader); later calls return at once. */
    public static synchronized void start() {
        System.getProperties().put(ROBOT, (BiConsumer<String, String>) Backend::robotReply);
        if (System.getProperties().get(RUNNING) != null) return;
        HttpServer http = null;
        try {
            new File(LOG).getAbsoluteFile().getParentFile().mkdirs();
            new FileOutputStream(LOG).close();
            Backend b = new Backend(new File(DIR));
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", HTTP), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", HTTPS), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(b.ssl()));
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            });
            for (HttpServer s : new HttpServer[]{http, https}) {
                s.createContext("/", b);
                s.setExecutor(pool);
                s.start();
            }
            System.getProperties().put(RUNNING, new Object[]{http, https, pool});
            log("listening on 127.0.0.1:" + HTTP + " (http) and 127.0.0.1:" + HTTPS + " (https)");
        } catch (Exception e) {
            if (http != null) http.stop(0);
            throw new IllegalStateException("back-end stand-in did not start: " + e, e);
        }
    }

    public static synchronized void stop() {
        Object[] running = (Object[]) System.getProperties().remove(RUNNING);
        if (running == null) return;
        ((HttpServer) running[0]).stop(0);
        ((HttpServer) running[1]).stop(0);
        ((ExecutorService) running[2]).shutdown();
    }

    /** The last verification code the stand-in "sent" by SMS to this phone, read from its log; null if none. */
    public static String lastSmsCode(String phone) {
        String code = null;
        try {
            for (String line : Files.readAllLines(Paths.get(LOG), UTF_8)) {
                Matcher m = SMS.matcher(line);
                if (m.find() && m.group(1).equals(phone)) code = m.group(2);
            }
        } catch (IOException e) {
            return null;
        }
        return code;
    }

    /** The last request the stand-in logged for this path, as "METHOD scheme://host/path -> State"; null if none. */
    public static String lastRequest(String path) {
        String found = null;
        try {
            for (String line : Files.readAllLines(Paths.get(LOG), UTF_8)) {
                if (line.contains(path + " -> ")) found = line;
            }
        } catch (IOException e) {
            return null;
        }
        return found;
    }

    /** Posts JSON to an operator route (/dev/OrderState, /dev/Shake, /dev/Release, /dev/Settle) and returns the reply. */
    public static String dev(String route, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + HTTP + "/dev/" + route).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(readAll(in), UTF_8);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    static synchronized void log(String line) {
        String text = time(now()) + " " + line;
        System.out.println("[backend] " + text);
        try (Writer w = new OutputStreamWriter(new FileOutputStream(LOG, true), UTF_8)) {
            w.write(text + "\n");
        } catch (IOException e) {
            System.err.println("[backend] log: " + e);
        }
    }

    SSLContext ssl() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(DIR, "server.p12"))) {
            ks.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD);
        SSLContext c = SSLContext.getInstance("TLS");
        c.init(kmf.getKeyManagers(), null, null);
        return c;
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String low = path.toLowerCase(Locale.ROOT);
            byte[] body = readAll(x.getRequestBody());
            String name = low.startsWith("/api/v1/") ? low.substring(8)
                    : low.startsWith("/dev/") || low.equals("/pingpp/webhook") ? low.substring(1) : null;
            if (name != null) {
                String out;
                synchronized (this) {
                    JsonObject r = reply(name, new String(body, UTF_8));
                    out = r == null ? null : r.toString();
                    log(x.getRequestMethod() + (x instanceof HttpsExchange ? " https://" : " http://") + x.getRequestHeaders().getFirst("Host") + path + " -> " + (r == null ? "404" : r.get("State")));
                }
                if (out == null) send(x, 404, "text/plain", "no such endpoint".getBytes(UTF_8));
                else send(x, 200, "application/json; charset=utf-8", out.getBytes(UTF_8));
            } else if (low.equals("/v2/query")) {
                boolean known = String.valueOf(x.getRequestURI().getQuery()).matches("(.*&)?ak=" + AK + "(&.*)?");
                qiniu(x, known ? 200 : 401, known ? zone() : obj("error", "unknown ak"));
            } else if (low.equals("/") && "POST".equals(x.getRequestMethod())) {
                upload(x, body);
            } else if (low.startsWith("/log/")) {
                qiniu(x, 200, new JsonObject());
            } else if (low.equals("/client/download")) {
                send(x, 200, "application/vnd.android.package-archive", apk());
            } else if (low.equals("/more/index")) {
                send(x, 200, "text/html; charset=utf-8", morePage().getBytes(UTF_8));
            } else if (low.startsWith("/activity/index/")) {
                String page = campaignPage(path.substring("/activity/index/".length()));
                send(x, page == null ? 404 : 200, "text/html; charset=utf-8", (page == null ? "没有这个活动" : page).getBytes(UTF_8));
            } else {
                media(x, path.substring(1));
            }
        } catch (Exception e) {
            log("error " + x.getRequestURI() + ": " + e);
            send(x, 500, "text/plain", e.toString().getBytes(UTF_8));
        } finally {
            x.close();
        }
    }

    JsonObject reply(String name, String text) {
        JsonObject b;
        try {
            JsonElement e = new JsonParser().parse(text.isEmpty() ? "{}" : text);
            b = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            b = new JsonObject();
        }
        expireOrders();
        try {
            return api(name, b);
        } catch (Fail f) {
            return env(f.state, f.getMessage(), f.data);
        }
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(x.getRequestMethod());
        x.sendResponseHeaders(code, head || b.length == 0 ? -1 : b.length);
        if (!head) x.getResponseBody().write(b);
    }

    static void qiniu(HttpExchange x, int code, JsonObject body) throws IOException {
        x.getResponseHeaders().set("X-Reqid", Long.toHexString(now()));
        send(x, code, "application/json", body.toString().getBytes(UTF_8));
    }

    void media(HttpExchange x, String key) throws IOException {
        byte[] d = media.get(key);
        if (d == null && (key.endsWith("-s") || key.endsWith("-c"))) d = media.get(key.substring(0, key.length() - 2));
        if (d == null) {
            send(x, 404, "text/plain", ("no such object: " + key).getBytes(UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(d));
        if (type == null) type = key.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        x.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = x.getRequestHeaders().getFirst("Range");
        Matcher r = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range);
        long from = r.matches() ? Long.parseLong(r.group(1)) : d.length;
        long to = r.matches() && !r.group(2).isEmpty() ? Math.min(d.length - 1, Long.parseLong(r.group(2))) : d.length - 1;
        if (from < d.length && from <= to) {
            x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + d.length);
            send(x, 206, type, Arrays.copyOfRange(d, (int) from, (int) to + 1));
        } else {
            send(x, 200, type, d);
        }
    }

    // ---- Qiniu: token, zone, form upload ----

    String uploadToken() {
        String policy = b64(obj("scope", BUCKET, "deadline", now() / 1000 + 3600).toString().getBytes(UTF_8));
        return AK + ":" + sign(policy) + ":" + policy;
    }

    String sign(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(UTF_8), "HmacSHA1"));
            return b64(mac.doFinal(s.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject zone() {
        JsonObject up = new JsonObject();
        for (String k : new String[]{"acc", "old_acc"}) up.add(k, obj("main", arr("upload.qbox.me")));
        for (String k : new String[]{"src", "old_src"}) up.add(k, obj("main", arr("up.qbox.me")));
        return obj("ttl", 86400, "up", up);
    }

    void upload(HttpExchange x, byte[] body) throws Exception {
        Map<String, byte[]> parts = multipart(x.getRequestHeaders().getFirst("Content-Type"), body);
        String token = parts.containsKey("token") ? new String(parts.get("token"), UTF_8) : "";
        String[] t = token.split(":");
        boolean valid = t.length == 3 && t[0].equals(AK) && t[1].equals(sign(t[2]))
                && new JsonParser().parse(new String(Base64.getUrlDecoder().decode(t[2]), UTF_8)).getAsJsonObject().get("deadline").getAsLong() >= now() / 1000;
        if (!valid || !parts.containsKey("file")) {
            qiniu(x, valid ? 400 : 401, obj("error", valid ? "file is required" : "bad token"));
            return;
        }
        byte[] data = parts.get("file");
        String hash = etag(data);
        String key = parts.containsKey("key") ? new String(parts.get("key"), UTF_8) : hash;
        media.put(key, data);
        log("upload " + key + " (" + data.length + " bytes)");
        qiniu(x, 200, obj("hash", hash, "key", key));
    }

    static Map<String, byte[]> multipart(String type, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!m.find()) return parts;
        byte[] delim = ("--" + m.group(1)).getBytes(ISO_8859_1);
        int p = indexOf(body, delim, 0);
        while (p >= 0) {
            int start = p + delim.length + 2, next = indexOf(body, delim, start), headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(new String(body, start, headEnd - start, UTF_8));
            if (n.find()) parts.put(n.group(1), Arrays.copyOfRange(body, headEnd + 4, next - 2));
            p = next;
        }
        return parts;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String etag(byte[] d) throws Exception {
        int block = 4 << 20;
        MessageDigest all = MessageDigest.getInstance("SHA-1");
        for (int i = 0; i < d.length || i == 0; i += block) {
            MessageDigest one = MessageDigest.getInstance("SHA-1");
            one.update(d, i, Math.min(block, d.length - i));
            if (d.length <= block) return b64(prefix((byte) 0x16, one.digest()));
            all.update(one.digest());
        }
        return b64(prefix((byte) 0x96, all.digest()));
    }

    static byte[] prefix(byte p, byte[] b) {
        byte[] r = new byte[b.length + 1];
        r[0] = p;
        System.arraycopy(b, 0, r, 1, b.length);
        return r;
    }

    // ---- pages, download, seed images ----

    String morePage() {
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>更多</title></head><body><h3>合作场所</h3><ul>");
        for (JsonObject b : businesses.values())
            h.append("<li><b>").append(s(b, "BusinessName")).append("</b> ").append(s(b, "Address")).append(" 营业时间 ")
                    .append(s(b, "BusinessTime")).append(" 电话 ").append(s(b, "Tel")).append("</li>");
        return h.append("</ul><p>当前版本 ").append(s(update, "Version")).append("：").append(s(update, "Content")).append("</p></body></html>").toString();
    }

    String campaignPage(String id) {
        for (JsonObject b : businesses.values())
            for (JsonElement e : b.getAsJsonArray("ActivityList")) {
                JsonObject a = e.getAsJsonObject();
                if (s(a, "Id").equals(id))
                    return "<html><head><meta charset=\"utf-8\"><title>" + s(a, "Title") + "</title></head><body><img src=\"" + s(a, "ActivityCover")
                            + "\" width=\"100%\"/><h3>" + s(a, "Title") + "</h3><p>" + s(a, "Content") + "</p><p>" + s(b, "BusinessName") + " · "
                            + s(b, "Address") + "</p></body></html>";
            }
        return null;
    }

    byte[] apk() {
        byte[] d = new byte[update.get("Size").getAsInt()];
        byte[] mark = ("leplus " + s(update, "Version") + "\n").getBytes(UTF_8);
        for (int i = 0; i < d.length; i++) d[i] = mark[i % mark.length];
        return d;
    }

    void seedImages(JsonElement e) throws IOException {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) seedImages(c.getValue());
        else if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) seedImages(c);
        else if (e.isJsonPrimitive()) {
            Matcher m = MEDIA.matcher(e.getAsString());
            if (m.matches()) media.put(m.group(1), png(m.group(1)));
        }
    }

    static byte[] png(String key) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- the API ----

    JsonObject api(String n, JsonObject b) {
        switch (n) {
            case "account/sendverificationcode": {
                String phone = req(b, "Phone");
                int type = num(b, "VcType", 0);
                boolean known = byPhone(phone) != null;
                if (type != 1 && type != 2 && type != 19) throw new Fail("验证码类型错误");
                if (type == 1 && known) throw new Fail("该手机号已注册");
                if (type != 1 && !known) throw new Fail("该手机号未注册");
                String code = String.format("%06d", rnd.nextInt(1000000));
                codes.put(phone + "#" + type, new String[]{code, Long.toString(now() + 600000)});
                log("SMS to " + phone + " (VcType " + type + "): " + code);
                return ok(null, "验证码已发送");
            }
            case "account/register": {
                String phone = req(b, "Phone"), pwd = req(b, "AccountPwd");
                if (byPhone(phone) != null) throw new Fail("该手机号已注册");
                useCode(phone, 1, s(b, "Code"));
                int id = nextId++;
                accounts.put(id, obj("Id", id, "sig", "", "Phone", phone, "AccountName", "", "HeadPicUrl", defaultImage, "AutoKey", "",
                        "Gender", 0, "Birthday", "1990-01-01", "Signature", "", "Address", "", "Emotional", "", "Occupation", "",
                        "RegisterProgress", 0, "WallImg", defaultImage, "Role", 0, "Photos", new JsonArray(),
                        "_Pwd", pwd, "_PayPwd", "", "_Balance", "0.00", "_RealName", "", "_RealPhone", ""));
                return ok(new JsonPrimitive(id), "注册成功");
            }
            case "account/completeregister": {
                JsonObject a = acc(b, "AccountId");
                a.addProperty("AccountName", req(b, "AccountName"));
                a.addProperty("HeadPicUrl", s(b, "HeadPicUrl").isEmpty() ? defaultImage : s(b, "HeadPicUrl"));
                a.addProperty("Gender", num(b, "Gender", 0) == 1 ? 1 : 0);
                a.addProperty("RegisterProgress", 1);
                return ok(null, "资料已完善");
            }
            case "account/login": {
                JsonObject a = byPhone(s(b, "Phone"));
                if (a == null || !s(a, "_Pwd").equals(s(b, "AccountPwd"))) throw new Fail("手机号或密码错误");
                a.addProperty("AutoKey", key());
                return ok(self(a), "登录成功");
            }
            case "account/autologin": {
                String k = req(b, "AutoKey");
                for (JsonObject a : accounts.values()) if (k.equals(s(a, "AutoKey"))) return ok(self(a), "登录成功");
                throw new Fail("登录已失效，请重新登录");
            }
            case "account/passwordback": {
                String phone = req(b, "phone");
                JsonObject a = byPhone(phone);
                if (a == null) throw new Fail("该手机号未注册");
                useCode(phone, 2, s(b, "Code"));
                a.addProperty("_Pwd", req(b, "AccountPwd"));
                a.addProperty("AutoKey", "");
                return ok(null, "密码已重置");
            }
            case "personalcenter/updatepwd": {
                JsonObject a = acc(b, "Id");
                if (!s(a, "_Pwd").equals(s(b, "OldPwd"))) throw new Fail("原密码错误");
                a.addProperty("_Pwd", req(b, "AccountPwd"));
                a.addProperty("AutoKey", "");
                return ok(null, "密码已修改，请重新登录");
            }
            case "personalcenter/updatemydata": {
                JsonObject a = acc(b, "Id");
                int t = num(b, "ExType", -1);
                String v = s(b, "ExContent");
                if (t < 0 || t >= PROFILE.length || (t == 0 && v.isEmpty()) || (t == 2 && !v.matches("\\d{4}-\\d{2}-\\d{2}"))
                        || (t == 3 && !v.matches("[01]"))) throw new Fail("修改失败");
                if (t == 3) a.addProperty("Gender", Integer.parseInt(v));
                else a.addProperty(PROFILE[t], v);
                return ok(null, "修改成功");
            }
            case "personalcenter/updatephotos": {
                acc(b, "AccountId").add("Photos", list(b, "Photos"));
                return ok(null, "保存成功");
            }
            case "personalcenter/loadwallimg": {
                acc(b, "AccountId").addProperty("WallImg", req(b, "WallImg"));
                return ok(null, "保存成功");
            }
            case "personalcenter/personaldata4other": {
                JsonObject a = acc(b, "AccountId"), o = pick(a, "Id", "AccountName", "HeadPicUrl", "Occupation", "Emotional", "Birthday",
                        "Gender", "Signature", "Role", "WallImg", "Photos");
                o.addProperty("IsFriend", isFriend(id(a), num(b, "ViewerId", 0)));
                return ok(o);
            }
            case "personalcenter/mywallet": {
                JsonObject a = acc(b, "AccountId"), w = new JsonObject();
                for (int i = 1; i <= 3; i++)
                    w.add(ORDER_CHANNELS[i], obj("type", i, "hasAccount", false, "accountNo", "", "bankName", ""));
                return ok(obj("Account", w, "Balance", s(a, "_Balance"), "HasPayPwd", !s(a, "_PayPwd").isEmpty()));
            }
            case "personalcenter/mybalance": {
                JsonObject a = acc(b, "AccountId");
                return ok(obj("Balance", s(a, "_Balance"), "HasPayPwd", !s(a, "_PayPwd").isEmpty()));
            }
            case "personalcenter/setpaycode": {
                JsonObject a = acc(b, "Id");
                if (!s(a, "_PayPwd").isEmpty()) throw new Fail("已设置支付密码");
                a.addProperty("_PayPwd", req(b, "PayPwd"));
                return ok(null, "支付密码设置成功");
            }
            case "personalcenter/checkpaycode": {
                JsonObject a = acc(b, "Id");
                boolean set = !s(a, "_PayPwd").isEmpty(), match = set && s(a, "_PayPwd").equals(s(b, "OriginalPayCode"));
                return env(1, match ? "验证成功" : set ? "支付密码错误" : "未设置支付密码", new JsonPrimitive(match));
            }
            case "personalcenter/changepaycode": {
                JsonObject a = acc(b, "Id");
                if (s(a, "_PayPwd").isEmpty() || !s(a, "_PayPwd").equals(s(b, "OriginalPayCode"))) throw new Fail("原支付密码错误");
                a.addProperty("_PayPwd", req(b, "PayPwd"));
                return ok(null, "支付密码修改成功");
            }
            case "personalcenter/restpaycode": {
                JsonObject a = acc(b, "Id");
                if (!s(a, "Phone").equals(s(b, "Phone"))) throw new Fail("手机号与账户不符");
                useCode(s(a, "Phone"), 19, s(b, "Code"));
                a.addProperty("_PayPwd", "");
                return ok(null, "请设置新的支付密码");
            }
            case "personalcenter/mygift": {
                int id = id(acc(b, "AccountId")), count = 0;
                List<JsonObject> mine = mine(received, "_To", id);
                for (JsonObject g : mine) count += g.get("GiftAmount").getAsInt();
                JsonArray page = page(mine, b, "还没有收到礼物", JsonNull.INSTANCE);
                return ok(obj("LeCount", count, "GiftList", page));
            }
            case "personalcenter/transactionrecord":
                return ok(page(mine(trades, "_AccountId", id(acc(b, "AccountId"))), b, "暂无交易记录", new JsonArray()));
            case "qiniu/taketoken":
                return ok(new JsonPrimitive(uploadToken()));
            case "setting/checkversion":
                return ok(pick(update, "Version", "Content", "LoadUrl"));

            case "business/businessindex": {
                String key = s(b, "SearchKey").trim();
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject z : businesses.values()) {
                    boolean hit = key.isEmpty() || s(z, "BusinessName").contains(key);
                    for (JsonElement c : z.getAsJsonArray("Categories")) hit |= s(c.getAsJsonObject(), "ConfName").equals(key);
                    if (hit) found.add(card(z));
                }
                return ok(obj("SlidesList", slides, "TipsList", tips, "BusinessList", page(found, b, null, null)));
            }
            case "business/takemedia": {
                JsonObject z = biz(b, "BusinessId");
                boolean photos = num(b, "Type", 1) == 1;
                return ok(page(objects(z.getAsJsonArray(photos ? "Photos" : "Videos")), b, photos ? "暂无图片" : "暂无视频", new JsonArray()));
            }
            case "business/commentlist":
                return ok(page(objects(biz(b, "BusinessId").getAsJsonArray("_Comments")), b, "暂无评论", new JsonArray()));
            case "business/addcomment": {
                JsonObject a = acc(b, "AccountId"), z = biz(b, "BusinessId");
                JsonArray c = arr(obj("AccountId", id(a), "AccountName", a.get("AccountName"), "HeadPicUrl", a.get("HeadPicUrl"),
                        "Content", req(b, "Content"), "CreateTime", time(now()), "picture", list(b, "PicList"), "ReplyList", new JsonArray()));
                c.addAll(z.getAsJsonArray("_Comments"));
                z.add("_Comments", c);
                z.addProperty("CommentCount", c.size());
                return ok(null, "评论成功");
            }
            case "business/takebusinessbyid": {
                JsonObject z = biz(b, "Id"), d = card(z);
                int viewer = num(b, "AccountId", 0);
                for (String k : new String[]{"BusinessTime", "Address", "Tel", "Notice", "CommentCount"}) d.add(k, z.get(k));
                JsonArray followers = z.getAsJsonArray("_Followers"), follows = new JsonArray(), comments = new JsonArray();
                for (int i = followers.size() - 1; i >= 0; i--) follows.add(pick(accounts.get(followers.get(i).getAsInt()), "Id", "HeadPicUrl"));
                for (JsonElement c : z.getAsJsonArray("_Comments")) if (comments.size() < 3) comments.add(c);
                d.addProperty("HasFollow", followers.contains(new JsonPrimitive(viewer)));
                d.add("ActivityList", z.get("ActivityList"));
                d.add("CommentList", comments);
                d.add("FollowList", follows);
                return ok(d);
            }
            case "business/followbusiness":
            case "business/chanelfollow": {
                JsonObject z = biz(b, "BusinessId");
                JsonPrimitive id = new JsonPrimitive(id(acc(b, "AccountId")));
                JsonArray f = z.getAsJsonArray("_Followers");
                f.remove(id);
                if (n.endsWith("followbusiness")) f.add(id);
                z.addProperty("FollowCount", f.size());
                return ok(null, n.endsWith("followbusiness") ? "关注成功" : "已取消关注");
            }
            case "business/takegoodsbybusiness": {
                JsonArray r = new JsonArray();
                for (JsonElement e : biz(b, "BusinessId").getAsJsonArray("Categories")) {
                    JsonObject c = e.getAsJsonObject(), o = pick(c, "ConfId", "ConfName");
                    o.add("GoodsList", pubAll(objects(c.getAsJsonArray("GoodsList"))));
                    r.add(o);
                }
                return ok(r);
            }
            case "business/takegoodsbyid": {
                JsonObject g = goods.get(num(b, "Id", 0));
                if (g == null) throw new Fail("商品不存在");
                return ok(pub(g));
            }

            case "order/createorder": {
                JsonObject a = acc(b, "AccountId"), z = null;
                JsonArray lines = new JsonArray();
                BigDecimal total = BigDecimal.ZERO;
                for (JsonObject l : objects(list(b, "GoodsList"))) {
                    JsonObject g = goods.get(num(l, "GooodsId", 0));
                    int amount = num(l, "Amount", 0);
                    if (g == null || amount <= 0) throw new Fail("商品不存在或数量有误");
                    if (z != null && z != businesses.get(g.get("_BusinessId").getAsInt())) throw new Fail("一个订单只能包含同一商家的商品");
                    z = businesses.get(g.get("_BusinessId").getAsInt());
                    lines.add(obj("GoodsId", g.get("GoodsId"), "GoodsName", g.get("GoodsName"), "Amount", amount, "Price", g.get("PriceNew")));
                    total = total.add(g.get("PriceNew").getAsBigDecimal().multiply(BigDecimal.valueOf(amount)));
                }
                if (z == null) throw new Fail("请选择商品");
                String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", seq++ % 10000);
                int payType = bal(a).compareTo(total) >= 0 ? 4 : 1;
                JsonObject o = obj("BusinessId", z.get("BusinessId"), "BusinessName", z.get("BusinessName"), "BusinessLogo", z.get("BusinessLogo"),
                        "goods", lines, "HasComment", 0, "Notes", new JsonArray(), "OrderNum", no, "OrderTime", time(now()),
                        "OrderType", s(b, "Reserveno").isEmpty() ? 1 : 2, "PayType", payType, "RemainingTime", 900,
                        "Seats", s(b, "ReceiptRealAddress"), "TotalAmount", money(total), "_AccountId", id(a), "_Created", now(),
                        "_Remark", s(b, "Remark"), "_MealsNum", s(b, "MealsNum"), "_CashTicket", s(b, "CashTicket"),
                        "_ReceiptRealName", s(b, "ReceiptRealName"), "_ReceiptRealPhone", s(b, "ReceiptRealPhone"), "_Reserveno", s(b, "Reserveno"));
                setState(o, 1, "订单已提交");
                orders.add(0, o);
                return ok(obj("OrderNum", no, "TotalAmount", money(total).toPlainString(), "RemainingTime", 900, "PayType", payType), "下单成功");
            }
            case "order/takedistributioninfo": {
                JsonObject a = acc(b, "AccountId");
                return ok(obj("RealName", s(a, "_RealName").isEmpty() ? s(a, "AccountName") : s(a, "_RealName"),
                        "RealPhone", s(a, "_RealPhone").isEmpty() ? s(a, "Phone") : s(a, "_RealPhone")));
            }
            case "order/editaddress": {
                JsonObject a = acc(b, "AccountId");
                a.addProperty("_RealName", req(b, "RealName"));
                a.addProperty("_RealPhone", req(b, "RealPhone"));
                return ok(null, "收货人已保存");
            }
            case "order/pay4order": {
                JsonObject a = acc(b, "AccountId"), o = order(b, "Orderno", a);
                int channel = num(b, "PayChannel", 0);
                if (o.get("OrderState").getAsInt() != 1) throw new Fail("订单当前不能支付");
                if (channel < 1 || channel > 4) throw new Fail("请选择支付方式");
                BigDecimal total = o.get("TotalAmount").getAsBigDecimal();
                if (channel != 4)
                    return ok(charge(a, "order", s(o, "OrderNum"), ORDER_CHANNELS[channel], total, s(o, "BusinessName"), "订单" + s(o, "OrderNum")));
                if (s(a, "_PayPwd").isEmpty()) throw new Fail("请先设置支付密码");
                if (bal(a).compareTo(total) < 0) throw new Fail("余额不足");
                credit(a, total.negate(), "订单支付-" + s(o, "BusinessName"));
                paid(o, "wallet");
                return ok(null, "支付成功");
            }
            case "order/buildrechargeorder": {
                JsonObject a = acc(b, "AccountId");
                BigDecimal amount = dec(b, "RechargeAmount");
                int type = num(b, "PayType", 0);
                if (amount.signum() <= 0) throw new Fail("充值金额有误");
                if (type < 1 || type > 3) throw new Fail("请选择支付方式");
                String no = "C" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", seq++ % 10000);
                return ok(charge(a, "recharge", no, RECHARGE_CHANNELS[type], amount, "余额充值", "乐加钱包充值"));
            }
            case "order/takeorderlist":
                return ok(page(mine(orders, "_AccountId", id(acc(b, "AccountId"))), b, "暂无订单", new JsonArray()));
            case "order/takeorderdetail":
                return ok(pub(order(b, "Orderno", null)));
            case "order/closeorder":
                return step(b, "Orderno", 1, 0, "订单已取消");
            case "order/finishorder":
                return step(b, "Orderno", 4, 6, "已确认收货，订单完成");
            case "order/createrefund": {
                JsonObject o = order(b, "OrderFormno", acc(b, "AccountId"));
                int st = o.get("OrderState").getAsInt();
                if (st != 2 && st != 3) throw new Fail("订单当前不能申请退款");
                o.addProperty("_RefundReason", s(b, "RefundReason"));
                o.addProperty("_RefundDetail", s(b, "RefundDetail"));
                setState(o, 5, "申请退款：" + s(b, "RefundReason"));
                return ok(null, "退款申请已提交");
            }
            case "order/goodscommend": {
                JsonObject o = order(b, "OrderNo", acc(b, "AccountId"));
                if (o.get("OrderState").getAsInt() != 6 || o.get("HasComment").getAsInt() != 0) throw new Fail("该订单暂不能评价");
                Set<Integer> inOrder = new HashSet<>();
                for (JsonObject l : objects(o.getAsJsonArray("goods"))) inOrder.add(l.get("GoodsId").getAsInt());
                for (JsonObject l : objects(list(b, "OrderGoods"))) {
                    JsonObject g = goods.get(num(l, "GoodsId", 0));
                    if (g == null || !inOrder.contains(num(l, "GoodsId", 0))) continue;
                    int count = g.get("CommentCount").getAsInt() + 1, liked = g.get("_Liked").getAsInt() + (num(l, "State", 0) == 1 ? 1 : 0);
                    g.addProperty("CommentCount", count);
                    g.addProperty("_Liked", liked);
                    g.addProperty("FavRate", liked * 100 / count);
                }
                o.addProperty("HasComment", 1);
                o.addProperty("_Comment", s(b, "Content"));
                o.add("_PicList", list(b, "PicList"));
                return ok(null, "评价成功");
            }

            case "reserveorder/takeseatsbybusiness": {
                int z = id(biz(b, "buinessId"));
                JsonArray r = new JsonArray();
                for (JsonObject st : seats.values())
                    if (st.get("_BusinessId").getAsInt() == z) {
                        JsonObject o = pub(st);
                        o.addProperty("Status", taken(st.get("Id").getAsLong()) ? 1 : 0);
                        r.add(o);
                    }
                return ok(r);
            }
            case "reserveorder/createreserve": {
                JsonObject a = acc(b, "AccountId"), z = biz(b, "BusinessId");
                long at;
                try {
                    at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(req(b, "ReserveTime")).getTime();
                } catch (ParseException e) {
                    throw new Fail("预订时间有误");
                }
                JsonArray ids = new JsonArray(), names = new JsonArray();
                BigDecimal deposit = BigDecimal.ZERO;
                for (JsonElement e : list(b, "Seats")) {
                    JsonObject st = seats.get(e.getAsLong());
                    if (st == null || st.get("_BusinessId").getAsInt() != id(z) || ids.contains(st.get("Id"))) throw new Fail("座位不存在");
                    if (taken(e.getAsLong())) throw new Fail("座位" + s(st, "SeatNum") + "已被预订");
                    ids.add(st.get("Id"));
                    names.add(st.get("SeatNum"));
                    deposit = deposit.add(st.get("BindMoney").getAsBigDecimal());
                }
                if (ids.size() == 0) throw new Fail("请选择座位");
                String no = "Y" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", seq++ % 10000);
                reserves.add(0, obj("BusinessName", z.get("BusinessName"), "BusinessLogo", z.get("BusinessLogo"), "Seats", names,
                        "Deposit", money(deposit), "ReserveTime", s(b, "ReserveTime"), "Tel", z.get("Tel"), "Address", z.get("Address"),
                        "IsTimeOut", false, "_No", no, "_AccountId", id(a), "_SeatIds", ids, "_At", at));
                return ok(new JsonPrimitive(no), "预订成功");
            }
            case "reserveorder/myreserves": {
                List<JsonObject> mine = mine(reserves, "_AccountId", id(acc(b, "AccountId")));
                for (JsonObject r : mine) r.addProperty("IsTimeOut", r.get("_At").getAsLong() < now());
                return ok(page(mine, b, "暂无预订", new JsonArray()));
            }
            case "message/msglist":
                return ok(page(mine(messages, "_AccountId", id(acc(b, "AccountId"))), b, "暂无消息", new JsonArray()));

            case "social/sendreq": {
                JsonObject from = acc(b, "SendBy"), to = acc(b, "SendTo");
                if (from == to) throw new Fail("不能添加自己为好友");
                if (isFriend(id(from), id(to))) throw new Fail("你们已经是好友了");
                for (JsonObject r : requests)
                    if (r.get("SendBy").getAsInt() == id(from) && r.get("_SendTo").getAsInt() == id(to) && r.get("State").getAsInt() == 0)
                        throw new Fail("已发送过好友请求，请等待对方验证");
                boolean hasGift = "1".equals(s(b, "HasGift"));
                JsonObject g = hasGift ? gift(s(b, "GiftId")) : null;
                int amount = Math.max(1, num(b, "Amount", 1));
                BigDecimal cost = hasGift ? g.get("GiftPrice").getAsBigDecimal().multiply(BigDecimal.valueOf(amount)) : BigDecimal.ZERO;
                if (bal(from).compareTo(cost) < 0) throw new Fail("余额不足");
                if (hasGift) credit(from, cost.negate(), "赠送礼物-" + s(g, "GiftName"));
                requests.add(0, obj("Id", seq++, "SendBy", id(from), "Remark", s(b, "Remark"), "HasGift", hasGift,
                        "GiftId", hasGift ? num(g, "GiftId", 0) : 0, "GiftTip", hasGift ? "送你" + amount + "个" + s(g, "GiftName") : "",
                        "GiftIcon", hasGift ? s(g, "GiftIcon") : defaultImage, "State", 0, "_SendTo", id(to), "_Amount", amount, "_Cost", cost));
                return ok(null, "好友请求已发送");
            }
            case "social/reqlist": {
                JsonArray r = new JsonArray();
                for (JsonObject q : mine(requests, "_SendTo", id(acc(b, "AccountId")))) {
                    JsonObject o = pub(q), from = accounts.get(q.get("SendBy").getAsInt());
                    for (String k : new String[]{"AccountName", "HeadPicUrl", "WallImg"}) o.add(k, from.get(k));
                    r.add(o);
                }
                return ok(r);
            }
            case "social/executerequest": {
                JsonObject q = null;
                for (JsonObject r : requests) if (r.get("Id").getAsInt() == num(b, "Id", -1)) q = r;
                if (q == null) throw new Fail("好友请求不存在");
                JsonObject from = accounts.get(q.get("SendBy").getAsInt());
                boolean pending = q.get("State").getAsInt() == 0, hasGift = q.get("HasGift").getAsBoolean();
                if (num(b, "Type", 0) != 1) {
                    requests.remove(q);
                    if (pending && hasGift) credit(from, q.get("_Cost").getAsBigDecimal(), "好友请求被拒绝，礼物退回");
                    return ok(null, "已删除");
                }
                if (!pending) throw new Fail("你们已经是好友了");
                q.addProperty("State", 1);
                friends.add(pair(id(from), q.get("_SendTo").getAsInt()));
                if (hasGift) give(from, accounts.get(q.get("_SendTo").getAsInt()), gift(s(q, "GiftId")), q.get("_Amount").getAsInt());
                return ok(null, "已添加好友");
            }
            case "social/removefriend": {
                friends.remove(pair(id(acc(b, "AccountId")), id(acc(b, "FriendId"))));
                return ok(null, "已删除好友");
            }
            case "social/enterorg":
            case "social/memberslist": {
                JsonObject z = biz(b, "BusinessId");
                int me = n.endsWith("enterorg") ? id(acc(b, "AccountId")) : 0, gender = num(b, "Gender", -1);
                JsonArray org = z.getAsJsonArray("_Org");
                if (me != 0 && !org.contains(new JsonPrimitive(me))) org.add(me);
                List<JsonObject> others = new ArrayList<>();
                for (JsonElement e : org) {
                    JsonObject a = accounts.get(e.getAsInt());
                    if (id(a) != me && a.get("Gender").getAsInt() != gender) others.add(pick(a, "Id", "HeadPicUrl", "AccountName", "Gender"));
                }
                return ok(page(others, b, "暂时没有其他人哦", new JsonArray()));
            }
            case "social/outorg": {
                biz(b, "BusinessId").getAsJsonArray("_Org").remove(new JsonPrimitive(id(acc(b, "AccountId"))));
                return ok(null, "已离开");
            }

            case "gift/giftlist":
                return ok(pubAll(new ArrayList<>(gifts.values())));
            case "gift/sendgift": {
                JsonObject from = acc(b, "SendBy"), to = acc(b, "SendToAnchor"), g = gift(s(b, "GiftId"));
                int amount = Math.max(1, num(b, "Amount", 1));
                BigDecimal cost = g.get("GiftPrice").getAsBigDecimal().multiply(BigDecimal.valueOf(amount));
                if (bal(from).compareTo(cost) < 0) throw new Fail(-1, "余额不足，请先充值", JsonNull.INSTANCE);
                credit(from, cost.negate(), "赠送礼物-" + s(g, "GiftName"));
                give(from, to, g, amount);
                return ok(null, "赠送成功");
            }
            case "chatwithrobit/chat": {
                String answer = robot(s(b, "Content"));
                log("robot -> " + s(b, "FromAccount") + ": " + answer);
                ((BiConsumer<String, String>) System.getProperties().get(ROBOT)).accept(s(b, "FromAccount"), answer);
                return ok(new JsonPrimitive(answer));
            }

            case "shake/checkstart": {
                JsonObject z = biz(b, "BusinessId"), r = rounds.get(id(z) + "#" + z.get("_Round").getAsInt());
                return ok(obj("State", r != null && now() < r.get("_End").getAsLong() ? 1 : 0, "Version", z.get("_Round")));
            }
            case "shake/takeshakeinfo":
                return ok(biz(b, "BusinessId").get("Shake"));
            case "shake/addshake": {
                JsonObject a = acc(b, "AccountId"), z = biz(b, "BusinessId"), r = rounds.get(id(z) + "#" + z.get("_Round").getAsInt());
                if (r == null || now() > r.get("_End").getAsLong() + 3000) return env(0, "本轮已结束", JsonNull.INSTANCE);
                JsonObject counts = r.getAsJsonObject("_Counts");
                String me = Integer.toString(id(a));
                counts.addProperty(me, Math.max(num(b, "Times", 0), counts.has(me) ? counts.get(me).getAsInt() : 0));
                return ok(null, "已记录");
            }
            case "shake/takeshakerank": {
                JsonObject z = biz(b, "BusinessId"), r = rounds.get(id(z) + "#" + num(b, "Version", 0));
                if (r == null || r.getAsJsonObject("_Counts").size() == 0) throw new Fail(-1, "本轮暂无排名", new JsonArray());
                String me = Integer.toString(num(b, "AccountId", 0));
                JsonObject counts = r.getAsJsonObject("_Counts");
                List<String> ids = new ArrayList<>(counts.keySet());
                ids.sort((p, q) -> counts.get(q).getAsInt() - counts.get(p).getAsInt());
                JsonArray rank = new JsonArray();
                for (String i : ids) {
                    JsonObject a = accounts.get(Integer.parseInt(i));
                    String phone = s(a, "Phone");
                    rank.add(obj("Rank", rank.size() + 1, "AccountName", a.get("AccountName"),
                            "Phone", phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone,
                            "ShakeTimes", counts.get(i), "Times", counts.has(me) ? counts.get(me).getAsInt() : 0));
                }
                return ok(rank);
            }

            case "dev/shake": {
                JsonObject z = biz(b, "BusinessId");
                int version = z.get("_Round").getAsInt() + 1;
                z.addProperty("_Round", version);
                rounds.put(id(z) + "#" + version, obj("_End", now() + 1000L * num(b, "Seconds", 60), "_Counts", new JsonObject()));
                return ok(obj("Version", version), "摇一摇开始");
            }
            case "dev/orderstate": {
                JsonObject o = order(b, "Orderno", null);
                int from = o.get("OrderState").getAsInt(), to = num(b, "OrderState", -1);
                if (from == 2 && to == 3) setState(o, 3, "商家已接单");
                else if (from == 3 && to == 4) setState(o, 4, "商品已送达");
                else if (from == 5 && to == 7) {
                    BigDecimal total = o.get("TotalAmount").getAsBigDecimal();
                    JsonObject a = accounts.get(o.get("_AccountId").getAsInt());
                    credit(a, total, "订单退款-" + s(o, "BusinessName"));
                    message(a, 11, "退款成功", total, "wallet", s(o, "BusinessName"), s(o, "OrderNum"), s(o, "_RefundReason"));
                    setState(o, 7, "退款已完成，款项已退回余额");
                } else throw new Fail("订单状态不能从" + from + "变为" + to);
                return ok(pub(o));
            }
            case "dev/release":
                update.addProperty("Version", num(b, "Version", update.get("Version").getAsInt()));
                update.addProperty("Content", b.has("Content") ? s(b, "Content") : s(update, "Content"));
                return ok(pick(update, "Version", "Content", "LoadUrl"));
            case "dev/settle":
                return settle(s(b, "ChargeId"));
            case "pingpp/webhook": {
                if (!"charge.succeeded".equals(s(b, "type"))) return ok(null, "ignored");
                return settle(s(b.getAsJsonObject("data").getAsJsonObject("object"), "id"));
            }
            default:
                return null;
        }
    }

    // ---- state helpers ----

    JsonObject self(JsonObject a) {
        a.addProperty("sig", "sig-" + id(a) + "-" + key());
        return pick(a, "Id", "sig", "Phone", "AccountName", "HeadPicUrl", "AutoKey", "Gender", "Birthday", "Signature", "Address",
                "Emotional", "Occupation", "RegisterProgress", "WallImg", "Role", "Photos");
    }

    JsonObject card(JsonObject z) {
        return pick(z, "BusinessId", "BusinessName", "BusinessLogo", "BusinessCover", "FollowCount");
    }

    JsonObject byPhone(String phone) {
        for (JsonObject a : accounts.values()) if (s(a, "Phone").equals(phone)) return a;
        return null;
    }

    JsonObject acc(JsonObject b, String k) {
        JsonObject a = accounts.get(num(b, k, 0));
        if (a == null) throw new Fail("用户不存在");
        return a;
    }

    JsonObject biz(JsonObject b, String k) {
        JsonObject z = businesses.get(num(b, k, 0));
        if (z == null) throw new Fail("商家不存在");
        return z;
    }

    JsonObject gift(String id) {
        JsonObject g = gifts.get(id);
        if (g == null) throw new Fail("礼物不存在");
        return g;
    }

    JsonObject order(JsonObject b, String k, JsonObject owner) {
        for (JsonObject o : orders)
            if (s(o, "OrderNum").equals(s(b, k)) && (owner == null || o.get("_AccountId").getAsInt() == id(owner))) return o;
        throw new Fail("订单不存在");
    }

    void useCode(String phone, int type, String code) {
        String[] c = codes.get(phone + "#" + type);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < now()) throw new Fail("验证码错误或已过期");
        codes.remove(phone + "#" + type);
    }

    static BigDecimal bal(JsonObject a) {
        return new BigDecimal(s(a, "_Balance"));
    }

    void credit(JsonObject a, BigDecimal amount, String content) {
        a.addProperty("_Balance", money(bal(a).add(amount)).toPlainString());
        trades.add(0, obj("Content", content, "Amount", (amount.signum() > 0 ? "+" : "") + money(amount).toPlainString(),
                "CreateTime", time(now()), "_AccountId", id(a)));
    }

    void message(JsonObject a, int type, String title, BigDecimal amount, String channel, String shop, String no, String remark) {
        messages.add(0, obj("Type", type, "Title", title, "Timer", time(now()), "Amount", amount.doubleValue(),
                "PayChannel", MESSAGE_CHANNELS.indexOf(channel), "ShopName", shop, "OrderNo", no, "Remark", remark, "_AccountId", id(a)));
    }

    void give(JsonObject from, JsonObject to, JsonObject g, int amount) {
        received.add(0, obj("GiftId", g.get("GiftId"), "GiftName", g.get("GiftName"), "GiftPrice", g.get("GiftPrice"), "GiftUrl", g.get("GiftUrl"),
                "GiftIcon", g.get("GiftIcon"), "SendById", id(from), "SendByName", from.get("AccountName"), "SendByHead", from.get("HeadPicUrl"),
                "GiftAmount", amount, "GiftAggregate", g.get("GiftPrice").getAsBigDecimal().multiply(BigDecimal.valueOf(amount)).intValue(),
                "TimeSp", time(now()), "_To", id(to)));
    }

    JsonObject charge(JsonObject a, String kind, String no, String channel, BigDecimal amount, String subject, String body) {
        JsonObject c = obj("id", "ch_" + key().substring(0, 24), "object", "charge", "created", now() / 1000, "livemode", false, "paid", false,
                "app", "app_leplus", "channel", channel, "order_no", no, "client_ip", "127.0.0.1",
                "amount", amount.movePointRight(2).intValue(), "currency", "cny", "subject", subject, "body", body, "credential", new JsonObject(),
                "_Kind", kind, "_AccountId", id(a), "_Amount", money(amount));
        charges.put(s(c, "id"), c);
        log("charge " + s(c, "id") + " " + kind + " " + no + " " + channel + " " + money(amount));
        return pub(c);
    }

    JsonObject settle(String chargeId) {
        JsonObject c = charges.get(chargeId);
        if (c == null || c.get("paid").getAsBoolean()) throw new Fail("支付单不存在或已支付");
        c.addProperty("paid", true);
        c.addProperty("time_paid", now() / 1000);
        JsonObject a = accounts.get(c.get("_AccountId").getAsInt());
        BigDecimal amount = c.get("_Amount").getAsBigDecimal();
        if (s(c, "_Kind").equals("recharge")) {
            credit(a, amount, "余额充值");
            message(a, 15, "充值成功", amount, s(c, "channel"), "乐加钱包", s(c, "order_no"), "余额充值");
            return ok(pub(c));
        }
        JsonObject o = order(obj("Orderno", c.get("order_no")), "Orderno", null);
        if (o.get("OrderState").getAsInt() == 1) paid(o, s(c, "channel"));
        else credit(a, amount, "订单已关闭，支付款退回余额");
        return ok(pub(c));
    }

    void paid(JsonObject o, String channel) {
        setState(o, 2, "支付成功");
        for (JsonObject l : objects(o.getAsJsonArray("goods"))) {
            JsonObject g = goods.get(l.get("GoodsId").getAsInt());
            g.addProperty("SaleCount", g.get("SaleCount").getAsInt() + l.get("Amount").getAsInt());
        }
        message(accounts.get(o.get("_AccountId").getAsInt()), 11, "订单支付成功", o.get("TotalAmount").getAsBigDecimal(), channel,
                s(o, "BusinessName"), s(o, "OrderNum"), s(o, "_Remark"));
    }

    JsonObject step(JsonObject b, String k, int from, int to, String note) {
        JsonObject o = order(b, k, acc(b, "AccountId"));
        if (o.get("OrderState").getAsInt() != from) throw new Fail("订单当前状态为" + s(o, "OrderStateDes") + "，不能操作");
        setState(o, to, note);
        return ok(null, note);
    }

    static void setState(JsonObject o, int state, String note) {
        o.addProperty("OrderState", state);
        o.addProperty("OrderStateDes", STATES[state]);
        o.addProperty("OrderIndex", state == 0 || state == 8 ? 0 : state == 1 ? 1 : state == 6 ? 3 : 2);
        o.getAsJsonArray("Notes").add(obj("CreateTime", time(now()), "OrderStep", note, "OrderState", STATES[state]));
    }

    void expireOrders() {
        for (JsonObject o : orders) {
            long left = 900 - (now() - o.get("_Created").getAsLong()) / 1000;
            boolean open = o.get("OrderState").getAsInt() == 1;
            if (open && left <= 0) setState(o, 8, "超时未支付，订单已关闭");
            o.addProperty("RemainingTime", open ? Math.max(0, left) : 0);
        }
    }

    boolean taken(long seat) {
        for (JsonObject r : reserves)
            if (r.get("_At").getAsLong() >= now() && r.getAsJsonArray("_SeatIds").contains(new JsonPrimitive(seat))) return true;
        return false;
    }

    boolean isFriend(int a, int b) {
        return friends.contains(pair(a, b));
    }

    static String pair(int a, int b) {
        return Math.min(a, b) + "-" + Math.max(a, b);
    }

    /** The robot, chat account 1000, answers over the chat stand-in when it runs in this process (tests, the start). */
    static void robotReply(String to, String answer) {
        try {
            com.tencent.TIMMessage m = new com.tencent.TIMMessage();
            com.tencent.TIMTextElem text = new com.tencent.TIMTextElem();
            text.setText(answer);
            m.addElement(text);
            com.tencent.ImServer.send("1000", com.tencent.TIMConversationType.C2C, to, m);
        } catch (RuntimeException | LinkageError e) {
            log("robot: no chat service in this process");
        }
    }

    String robot(String q) {
        StringBuilder r = new StringBuilder(), names = new StringBuilder();
        for (JsonObject z : businesses.values()) {
            names.append(names.length() == 0 ? "" : "、").append(s(z, "BusinessName"));
            if (q.contains(s(z, "BusinessName")))
                r.append(s(z, "BusinessName")).append("：").append(s(z, "Address")).append("，营业时间").append(s(z, "BusinessTime"))
                        .append("，电话").append(s(z, "Tel")).append("。");
        }
        for (JsonObject g : goods.values())
            if (q.contains(s(g, "GoodsName")))
                r.append(s(g, "GoodsName")).append("在").append(s(businesses.get(g.get("_BusinessId").getAsInt()), "BusinessName"))
                        .append("有售，").append(s(g, "PriceNew")).append("元/").append(s(g, "Unit")).append("。");
        return r.length() > 0 ? r.toString() : "我是乐加小助手，可以问我这些场所和它们的酒水：" + names + "。";
    }

    List<JsonObject> mine(List<JsonObject> all, String k, int id) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : all) if (o.get(k).getAsInt() == id) r.add(o);
        return r;
    }

    static JsonArray page(List<JsonObject> all, JsonObject b, String empty, JsonElement emptyData) {
        int size = Math.max(1, num(b, "PageSize", 10)), index = Math.max(1, num(b, "PageIndex", 1));
        JsonArray r = new JsonArray();
        for (long i = (long) (index - 1) * size; i < all.size() && i < (long) index * size; i++) r.add(pub(all.get((int) i)));
        if (r.size() == 0 && empty != null) throw new Fail(-1, empty, emptyData);
        return r;
    }

    // ---- JSON helpers ----

    static JsonObject env(int state, String message, JsonElement data) {
        return obj("State", state, "Message", message, "Data", data);
    }

    static JsonObject ok(JsonElement data) {
        return env(1, "操作成功", data);
    }

    static JsonObject ok(JsonElement data, String message) {
        return env(1, message, data);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... v) {
        JsonArray a = new JsonArray();
        for (Object o : v) a.add(el(o));
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    static JsonObject pub(JsonObject o) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) r.add(e.getKey(), e.getValue());
        return r;
    }

    static JsonArray pubAll(List<JsonObject> l) {
        JsonArray r = new JsonArray();
        for (JsonObject o : l) r.add(pub(o));
        return r;
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.add(k, o.get(k));
        return r;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) r.add(e.getAsJsonObject());
        return r;
    }

    static JsonArray list(JsonObject b, String k) {
        JsonElement e = b.get(k);
        try {
            if (e != null && e.isJsonPrimitive()) e = new JsonParser().parse(e.getAsString());
        } catch (RuntimeException x) {
            throw new Fail("参数错误：" + k);
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String req(JsonObject o, String k) {
        String v = s(o, k).trim();
        if (v.isEmpty()) throw new Fail("缺少参数：" + k);
        return v;
    }

    static int num(JsonObject o, String k, int def) {
        String v = s(o, k).trim();
        try {
            return v.isEmpty() ? def : new BigDecimal(v).intValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            throw new Fail("参数错误：" + k);
        }
    }

    static BigDecimal dec(JsonObject o, String k) {
        try {
            return new BigDecimal(req(o, k));
        } catch (NumberFormatException e) {
            throw new Fail("参数错误：" + k);
        }
    }

    static int id(JsonObject a) {
        return a.get(a.has("BusinessId") ? "BusinessId" : "Id").getAsInt();
    }

    static BigDecimal money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP);
    }

    String key() {
        return Long.toHexString(rnd.nextLong() | Long.MIN_VALUE) + Long.toHexString(rnd.nextLong() | Long.MIN_VALUE);
    }

    static long now() {
        return new Date().getTime();
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static class Fail extends RuntimeException {
        final int state;
        final JsonElement data;

        Fail(String message) {
            this(0, message, JsonNull.INSTANCE);
        }

        Fail(int state, String message, JsonElement data) {
            super(message, null, false, false);
            this.state = state;
            this.data = data;
        }
    }
}
