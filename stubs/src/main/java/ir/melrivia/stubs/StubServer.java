/*
 * STAND-IN, not the real server: a small HTTP server (JDK com.sun.net.httpserver + Gson) that serves the
 * endpoints the app's ApiService calls, with real in-memory state, for the tests and the start command.
 * Plain stand-ins for other parties' services: sign-in codes are made per request and printed in this
 * server's log; delivery to the messengers only records a log row per target connector; the payment
 * gateway and store billing answer unpaid (only a test's own call to markPaid() marks a payment paid).
 *
 * Run: java -cp <stubs jar + gson> ir.melrivia.stubs.StubServer [host] [port]
 */
package ir.melrivia.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class StubServer {

    /** A refused request: answered with the error shape the app reads ({"success":false,"error":…}). */
    static class ApiError extends RuntimeException {
        final int status;
        ApiError(int status, String message) { super(message); this.status = status; }
    }

    private static final Gson GSON = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final String baseUrl;

    private int nextId = 1;
    private final Map<String, String> otpCodes = new HashMap<>();            // phone -> pending code
    private String lastSentCode;                                              // to any phone
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> refChannels = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> connectors = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> logs = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> scheduled = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> tickets = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> notifications = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> reviews = new LinkedHashMap<>();    // userId -> review
    private final Map<Integer, JsonObject> transactions = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Integer, Integer> referredBy = new HashMap<>();          // referee -> referrer
    private final Map<String, Integer> discountCodes = new HashMap<>(Map.of("MELRI10", 10, "WELCOME20", 20));
    private final JsonObject appConfig = new JsonObject();
    private final JsonObject announcement = new JsonObject();

    public StubServer(String host, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        baseUrl = "http://" + host + ":" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        appConfig.addProperty("minVersionCode", 1);
        appConfig.addProperty("latestVersionCode", 5);
        appConfig.addProperty("latestVersionName", "1.3");
        appConfig.addProperty("forceUpdate", false);
        appConfig.addProperty("maintenanceMode", false);
        announcement.addProperty("active", false);
    }

    public static StubServer start(String host, int port) throws IOException {
        StubServer s = new StubServer(host, port);
        s.server.start();
        log("listening on " + s.baseUrl);
        return s;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : "127.0.0.2", args.length > 1 ? Integer.parseInt(args[1]) : 8090);
    }

    public String baseUrl() { return baseUrl; }

    public void stop() { server.stop(0); }

    /** The sign-in code last sent to a phone (what the log prints). */
    public synchronized String lastCode(String phone) { return otpCodes.get(phone); }

    /** The sign-in code last sent to any phone: the start command's user reading the SMS. */
    public synchronized String lastCode() { return lastSentCode; }

    /** Test and start-command hook: an account that has signed up and named itself; returns its id. */
    public synchronized int signUp(String phone, String firstName) {
        JsonObject u = createUser(phone);
        u.addProperty("firstName", firstName);
        return intOf(u, "id");
    }

    /** Test hooks: the server's live app config (versions, force update) and announcement, to change. */
    public JsonObject appConfig() { return appConfig; }

    public JsonObject announcement() { return announcement; }

    /** Test-only: the gateway reports the payment with this authority as paid. */
    public synchronized void markPaid(String authority) {
        for (JsonObject t : transactions.values()) {
            if (authority.equals(str(t, "authority"))) t.addProperty("status", "PAID");
        }
    }

    /** Test and start-command hook: a notification for one user (or all, userId 0). */
    public synchronized JsonObject addNotification(int userId, String title, String message, String link) {
        JsonObject n = new JsonObject();
        n.addProperty("id", nextId++);
        if (userId > 0) n.addProperty("user_id", userId);
        n.addProperty("title", title);
        n.addProperty("message", message);
        n.addProperty("is_global", userId == 0);
        n.addProperty("is_read", false);
        if (link != null) n.addProperty("link_url", link);
        n.addProperty("created_at", now());
        notifications.put(n.get("id").getAsInt(), n);
        return n;
    }

    private static void log(String s) { System.out.println("[stub-server] " + s); System.out.flush(); }

    private static String now() { return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(); }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        String method = ex.getRequestMethod();
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("files/")) {
                out = files.get(path.substring("files/".length()));
                if (out == null) throw new ApiError(404, "فایل یافت نشد");
                type = "application/octet-stream";
            } else if (path.startsWith("pay/")) {
                ex.getResponseHeaders().add("Location", gatewayReturn(path.substring("pay/".length())));
                ex.sendResponseHeaders(302, -1);
                ex.close();
                return;
            } else {
                String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject body = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
                String userHeader = ex.getRequestHeaders().getFirst("X-User-Id");
                if (userHeader != null && !query.containsKey("userId")) query.put("userId", userHeader);
                JsonObject reply;
                synchronized (this) {
                    runDueScheduledPosts();
                    reply = route(method, path, query, body);
                }
                if (!reply.has("success")) reply.addProperty("success", true);
                out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            // A refusal is a 2xx reply with success=false, the shape every repository reads;
            // only an unknown path is an HTTP error.
            status = e.status == 404 && e.getMessage().startsWith("مسیر") ? 404 : 200;
            out = error(e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            out = error("درخواست نامعتبر: " + e.getMessage());
        }
        log(method + " /" + path + " -> " + status);
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static byte[] error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("error", message);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private JsonObject route(String method, String path, Map<String, String> q, JsonObject b) {
        String[] p = path.split("/");
        switch (method + " " + path) {
            case "GET api/app/config": return with("config", appConfig.deepCopy());
            case "GET api/announcement": return announcement.deepCopy();
            case "POST api/auth/otp": return requestOtp(b);
            case "POST api/auth/verify": return verifyOtp(b);
            case "GET api/profile": return with("user", user(intArg(q, "userId")).deepCopy());
            case "POST api/profile/update": return updateProfile(b);
            case "POST api/upload": return upload(b);
            case "GET api/reviews/my": return myReview(intArg(q, "userId"));
            case "POST api/reviews": return submitReview(b);
            case "GET api/reference-channels/list": return with("referenceChannels", refChannelsOf(intArg(q, "userId")));
            case "POST api/reference-channels/add": return addRefChannel(b);
            case "POST api/reference-channels/delete": return deleteRefChannel(b);
            case "GET api/channels/list":
                return with("channels", list(connectors, c -> intOf(c, "user_id") == intArg(q, "userId")));
            case "POST api/channels/add": return connectPlatform(b);
            case "POST api/channels/test": return testChannel(b);
            case "POST api/channels/unlink": return unlink(b);
            case "POST api/channels/update-signature": return updateSignature(b);
            case "POST api/channels/toggle-active":
                connector(intOf(b, "channelId")).addProperty("is_active", bool(b, "isActive"));
                return new JsonObject();
            case "POST api/channels/set-source": {
                JsonObject source = connector(intOf(b, "channelId"));
                // A reference channel has one source: the others under it lose the flag.
                if (bool(b, "isSource")) for (JsonObject c : connectors.values())
                    if (intOf(c, "parent_id") == intOf(source, "parent_id")) c.addProperty("is_forward_source", false);
                source.addProperty("is_forward_source", bool(b, "isSource"));
                return new JsonObject();
            }
            case "POST api/post/send": return sendPost(b);
            case "GET api/post/logs": return with("logs", list(logs, l -> intOf(l, "user_id") == intArg(q, "userId")));
            case "POST api/post/retry": return retry(b);
            case "POST api/post/schedule": return schedule(b);
            case "GET api/post/scheduled/list":
                return with("scheduledPosts", list(scheduled, s -> intOf(s, "user_id") == intArg(q, "userId")));
            case "POST api/post/scheduled/delete": return deleteScheduled(b);
            case "GET api/notifications": return notificationsOf(intArg(q, "userId"));
            case "POST api/notifications/read-all":
                for (JsonObject n : visibleNotifications(intArg(q, "userId"))) n.addProperty("is_read", true);
                return new JsonObject();
            case "GET api/tickets":
                return with("items", list(tickets, t -> intOf(t, "user_id") == intArg(q, "userId")));
            case "POST api/tickets": return createTicket(b);
            case "GET api/tickets/live-chat": return with("ticket", liveChat(intArg(q, "userId")));
            case "POST api/tickets/live-chat/messages": return reply(liveChat(intOf(b, "userId")), b);
            case "GET api/payment/plans": return plans();
            case "GET api/payment/transactions":
                return with("transactions", list(transactions, t -> intOf(t, "userId") == intArg(q, "userId")));
            case "POST api/payment/apply-discount": return applyDiscount(b);
            case "POST api/payment/request": return requestPayment(b);
            case "POST api/payment/quick-activate": return quickActivate(b);
            case "POST api/payment/iab/initiate": return iabInitiate(b);
            case "POST api/payment/iab/verify":
                throw new ApiError(402, "پرداخت از طریق فروشگاه تأیید نشد");
            case "GET api/referral/status": return referralStatus(intArg(q, "userId"));
            case "POST api/referral/submit": submitReferral(intOf(b, "userId"), str(b, "referralCode")); return new JsonObject();
            case "GET api/referral/leaderboard": return leaderboard();
            default: break;
        }
        if (p.length == 4 && p[1].equals("channels") && p[3].equals("messages") && method.equals("GET")) {
            int id = Integer.parseInt(p[2]);
            connector(id);
            return with("messages", list(logs, l -> intOf(l, "channel_id") == id));
        }
        if (p.length == 4 && p[1].equals("notifications") && p[3].equals("read") && method.equals("PUT")) {
            JsonObject n = notifications.get(Integer.parseInt(p[2]));
            if (n == null) throw new ApiError(404, "اعلان یافت نشد");
            n.addProperty("is_read", true);
            return new JsonObject();
        }
        if (p.length >= 3 && p[1].equals("tickets")) {
            JsonObject t = tickets.get(Integer.parseInt(p[2]));
            if (t == null || (q.containsKey("userId") && intOf(t, "user_id") != intArg(q, "userId"))) {
                throw new ApiError(404, "تیکت یافت نشد");
            }
            if (p.length == 3 && method.equals("GET")) return with("ticket", t.deepCopy());
            if (p.length == 3 && method.equals("DELETE")) { tickets.remove(intOf(t, "id")); return new JsonObject(); }
            if (p.length == 4 && p[3].equals("messages") && method.equals("POST")) return reply(t, b);
            if (p.length == 4 && p[3].equals("close") && method.equals("POST")) {
                t.addProperty("status", "CLOSED");
                t.addProperty("updatedAt", now());
                return new JsonObject();
            }
        }
        throw new ApiError(404, "مسیر یافت نشد: " + method + " /" + path);
    }

    // ---- helpers over JSON state ----

    private static JsonObject with(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonArray list(Map<Integer, JsonObject> map, Predicate<JsonObject> keep) {
        JsonArray a = new JsonArray();
        for (JsonObject o : map.values()) if (keep.test(o)) a.add(o.deepCopy());
        return a;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean blank(String s) { return s == null || s.isBlank(); }

    private static String required(JsonObject o, String key, String message) {
        String s = str(o, key);
        if (blank(s)) throw new ApiError(400, message);
        return s.trim();
    }

    private static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static int intArg(Map<String, String> q, String key) {
        String v = q.get(key);
        if (blank(v)) throw new ApiError(400, "پارامتر " + key + " لازم است");
        return Integer.parseInt(v.trim());
    }

    private JsonObject user(int id) {
        JsonObject u = users.get(id);
        if (u == null) throw new ApiError(404, "کاربر یافت نشد");
        return u;
    }

    private JsonObject connector(int id) {
        JsonObject c = connectors.get(id);
        if (c == null) throw new ApiError(404, "کانال یافت نشد");
        return c;
    }

    // ---- sign-in and profile ----

    private JsonObject requestOtp(JsonObject b) {
        String phone = required(b, "phone", "شماره موبایل لازم است");
        if (!phone.matches("09\\d{9}")) throw new ApiError(400, "شماره موبایل نامعتبر است");
        String code = String.format("%05d", random.nextInt(100000));
        otpCodes.put(phone, code);
        lastSentCode = code;
        log("sign-in code for " + phone + ": " + code);
        JsonObject o = new JsonObject();
        o.addProperty("message", "کد تایید به " + phone + " ارسال شد.");
        return o;
    }

    private JsonObject verifyOtp(JsonObject b) {
        String phone = required(b, "phone", "شماره موبایل لازم است");
        String code = required(b, "code", "کد تایید لازم است");
        if (!code.equals(otpCodes.get(phone))) throw new ApiError(400, "کد تایید اشتباه است.");
        JsonObject user = null;
        for (JsonObject u : users.values()) if (phone.equals(str(u, "phone"))) user = u;
        boolean isNew = user == null;
        String ref = str(b, "referralCode");
        // An unknown referral code is refused before the account is made or the code used up.
        if (isNew && !blank(ref) && referrerOf(ref) == null) throw new ApiError(404, "کد معرف نامعتبر است");
        otpCodes.remove(phone);
        if (isNew) user = createUser(phone);
        if (isNew && !blank(ref)) submitReferral(intOf(user, "id"), ref);
        JsonObject o = with("user", user.deepCopy());
        o.addProperty("isNewUser", isNew);
        o.addProperty("message", "ورود موفق");
        return o;
    }

    private JsonObject createUser(String phone) {
        int id = nextId++;
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("phone", phone);
        // Every new account gets a 14-day gift of the bronze plan.
        u.addProperty("isSubscribed", true);
        u.addProperty("activePlan", "bronze");
        u.addProperty("hasGiftSubscription", true);
        u.addProperty("giftPlan", "bronze");
        u.addProperty("giftDays", 14);
        u.addProperty("subscriptionEndsAt", Instant.now().plus(14, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
        u.addProperty("referralCode", "MV" + (1000 + id));
        users.put(id, u);
        addNotification(id, "خوش آمدید", "حساب شما ساخته شد و ۱۴ روز اشتراک هدیه گرفتید.", null);
        return u;
    }

    private JsonObject updateProfile(JsonObject b) {
        JsonObject u = user(intOf(b, "userId"));
        for (String k : List.of("firstName", "lastName", "email", "nationalCode", "companyName", "jobTitle", "city",
                "bio", "notificationsSms", "twoFactor", "avatarUrl", "gender")) {
            if (b.has(k) && !b.get(k).isJsonNull()) u.add(k, b.get(k));
        }
        String ref = str(b, "referralCode");
        if (!blank(ref) && !referredBy.containsKey(intOf(u, "id"))) submitReferral(intOf(u, "id"), ref);
        return with("user", u.deepCopy());
    }

    private JsonObject upload(JsonObject b) {
        String name = required(b, "fileName", "نام فایل لازم است").replaceAll("[^A-Za-z0-9._-]", "_");
        byte[] data = Base64.getMimeDecoder().decode(required(b, "fileData", "فایل خالی است"));
        if (data.length > 50L * 1024 * 1024) throw new ApiError(413, "حجم فایل بیش از ۵۰ مگابایت است");
        String key = (nextId++) + "/" + name;
        files.put(key, data);
        JsonObject o = new JsonObject();
        o.addProperty("url", baseUrl + "/files/" + key);
        return o;
    }

    private JsonObject myReview(int userId) {
        user(userId);
        JsonObject r = reviews.get(userId);
        JsonObject o = new JsonObject();
        o.addProperty("hasReviewed", r != null);
        if (r != null) o.add("review", r.deepCopy());
        return o;
    }

    private JsonObject submitReview(JsonObject b) {
        int userId = intOf(b, "userId");
        user(userId);
        int rating = intOf(b, "rating");
        if (rating < 1 || rating > 5) throw new ApiError(400, "امتیاز باید بین ۱ تا ۵ باشد");
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId++);
        r.addProperty("user_id", userId);
        r.addProperty("rating", rating);
        r.addProperty("comment", str(b, "comment"));
        r.addProperty("source", str(b, "source"));
        r.addProperty("app_version", str(b, "appVersion"));
        r.addProperty("created_at", now());
        reviews.put(userId, r);
        return new JsonObject();
    }

    // ---- channels ----

    private JsonArray refChannelsOf(int userId) {
        JsonArray a = new JsonArray();
        for (JsonObject rc : refChannels.values()) {
            if (intOf(rc, "user_id") != userId) continue;
            JsonObject copy = rc.deepCopy();
            copy.add("connectors", list(connectors, c -> intOf(c, "parent_id") == intOf(rc, "id")));
            a.add(copy);
        }
        return a;
    }

    private JsonObject addRefChannel(JsonObject b) {
        int userId = intOf(b, "userId");
        user(userId);
        JsonObject rc = new JsonObject();
        rc.addProperty("id", nextId++);
        rc.addProperty("user_id", userId);
        rc.addProperty("name", required(b, "name", "نام کانال لازم است"));
        rc.addProperty("username", str(b, "username"));
        rc.addProperty("description", str(b, "description"));
        rc.addProperty("created_at", now());
        refChannels.put(intOf(rc, "id"), rc);
        JsonObject o = with("referenceChannel", rc.deepCopy());
        o.addProperty("message", "کانال ساخته شد");
        return o;
    }

    private JsonObject deleteRefChannel(JsonObject b) {
        int id = intOf(b, "referenceChannelId");
        if (refChannels.remove(id) == null) throw new ApiError(404, "کانال مرجع یافت نشد");
        connectors.values().removeIf(c -> intOf(c, "parent_id") == id);
        return new JsonObject();
    }

    private JsonObject connectPlatform(JsonObject b) {
        int parentId = intOf(b, "parentId");
        JsonObject parent = refChannels.get(parentId);
        if (parent == null) throw new ApiError(404, "کانال مرجع یافت نشد");
        String platform = required(b, "platform", "پیام‌رسان لازم است");
        String chatId = required(b, "chatId", "شناسه کانال لازم است");
        JsonObject c = b.has("channelId") && !b.get("channelId").isJsonNull() ? connector(intOf(b, "channelId")) : null;
        if (c == null) {
            c = new JsonObject();
            c.addProperty("id", nextId++);
            c.addProperty("is_active", true);
            c.addProperty("is_forward_source", false);
            c.addProperty("created_at", now());
            connectors.put(intOf(c, "id"), c);
        }
        c.addProperty("parent_id", parentId);
        c.addProperty("user_id", intOf(parent, "user_id"));
        c.addProperty("platform", platform.toLowerCase());
        c.addProperty("chat_id", chatId);
        c.addProperty("name", blank(str(b, "name")) ? str(parent, "name") : str(b, "name"));
        c.addProperty("token", str(b, "token"));
        c.addProperty("signature", str(b, "signature"));
        c.addProperty("signature_enabled", bool(b, "signatureEnabled"));
        c.addProperty("signature_position", blank(str(b, "signaturePosition")) ? "bottom" : str(b, "signaturePosition"));
        JsonObject o = with("channel", c.deepCopy());
        o.addProperty("message", "پیام‌رسان متصل شد");
        return o;
    }

    private JsonObject testChannel(JsonObject b) {
        required(b, "platform", "پیام‌رسان لازم است");
        String chatId = required(b, "chatId", "شناسه کانال لازم است");
        JsonObject o = new JsonObject();
        o.addProperty("message", "اتصال به " + chatId + " برقرار است");
        o.addProperty("chatId", chatId);
        o.addProperty("resolvedChatId", chatId);
        return o;
    }

    private JsonObject unlink(JsonObject b) {
        int parentId = intOf(b, "parentId");
        String platform = required(b, "platform", "پیام‌رسان لازم است").toLowerCase();
        JsonElement channelId = b.get("channelId");
        boolean removed = connectors.values().removeIf(c -> intOf(c, "parent_id") == parentId
                && platform.equals(str(c, "platform"))
                && (channelId == null || channelId.isJsonNull() || intOf(c, "id") == channelId.getAsInt()));
        if (!removed) throw new ApiError(404, "اتصالی برای حذف یافت نشد");
        return new JsonObject();
    }

    private JsonObject updateSignature(JsonObject b) {
        JsonObject c = connector(intOf(b, "channelId"));
        c.addProperty("signature", str(b, "signature"));
        c.addProperty("signature_enabled", bool(b, "signatureEnabled"));
        c.addProperty("signature_position", blank(str(b, "signaturePosition")) ? "bottom" : str(b, "signaturePosition"));
        return new JsonObject();
    }

    // ---- posts ----

    private List<JsonObject> targets(JsonObject b, int userId) {
        JsonArray ids = b.has("channelIds") && b.get("channelIds").isJsonArray() ? b.getAsJsonArray("channelIds") : new JsonArray();
        if (ids.isEmpty()) throw new ApiError(400, "حداقل یک کانال انتخاب کنید");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ids) {
            JsonObject c = connector(e.getAsInt());
            if (intOf(c, "user_id") != userId) throw new ApiError(403, "این کانال متعلق به شما نیست");
            out.add(c);
        }
        return out;
    }

    /** Delivery stand-in: one log row per target connector; an inactive connector fails. */
    private JsonArray deliver(int userId, String text, String mediaUrl, String mediaType, String group,
                              List<JsonObject> targets, String type, Integer scheduledId) {
        JsonArray results = new JsonArray();
        for (JsonObject c : targets) {
            boolean ok = bool(c, "is_active");
            JsonObject l = new JsonObject();
            int id = nextId++;
            l.addProperty("id", id);
            l.addProperty("sync_group_id", group);
            l.addProperty("user_id", userId);
            l.addProperty("text", text == null ? "" : text);
            l.addProperty("media_url", mediaUrl);
            l.addProperty("media_type", mediaType);
            l.addProperty("status", ok ? "sent" : "failed");
            l.addProperty("created_at", now());
            l.addProperty("channel_id", intOf(c, "id"));
            l.addProperty("platform", str(c, "platform"));
            l.addProperty("chat_id", str(c, "chat_id"));
            l.addProperty("success", ok);
            if (!ok) l.addProperty("error_message", "کانال غیرفعال است");
            if (ok) l.addProperty("message_id", String.valueOf(id));
            l.addProperty("type", type);
            if (scheduledId != null) l.addProperty("scheduled_post_id", scheduledId);
            l.addProperty("is_source", bool(c, "is_forward_source"));
            logs.put(id, l);
            JsonObject r = new JsonObject();
            r.addProperty("channelId", intOf(c, "id"));
            r.addProperty("platform", str(c, "platform"));
            r.addProperty("success", ok);
            r.addProperty("error", str(l, "error_message"));
            r.addProperty("messageId", str(l, "message_id"));
            r.addProperty("logId", id);
            results.add(r);
        }
        return results;
    }

    private static String mediaUrl(JsonObject b) {
        String url = str(b, "mediaUrl");
        if (blank(url) && b.has("mediaList") && b.get("mediaList").isJsonArray() && !b.getAsJsonArray("mediaList").isEmpty()) {
            url = str(b.getAsJsonArray("mediaList").get(0).getAsJsonObject(), "url");
        }
        return url;
    }

    private JsonObject sendPost(JsonObject b) {
        int userId = intOf(b, "userId");
        user(userId);
        String text = str(b, "text");
        if (blank(text) && blank(mediaUrl(b))) throw new ApiError(400, "متن یا رسانه پست لازم است");
        String group = blank(str(b, "reply_to_sync_group_id")) ? "g" + nextId++ : str(b, "reply_to_sync_group_id");
        JsonArray results = deliver(userId, text, mediaUrl(b), str(b, "mediaType"), group, targets(b, userId), "normal", null);
        JsonObject o = with("results", results);
        o.addProperty("message", "پست ارسال شد");
        return o;
    }

    private JsonObject retry(JsonObject b) {
        JsonObject l = logs.get(intOf(b, "logId"));
        if (l == null) throw new ApiError(404, "گزارش ارسال یافت نشد");
        JsonObject c = connectors.get(intOf(l, "channel_id"));
        if (c == null || !bool(c, "is_active")) throw new ApiError(400, "کانال در دسترس نیست");
        l.addProperty("status", "sent");
        l.addProperty("success", true);
        l.remove("error_message");
        l.addProperty("message_id", String.valueOf(intOf(l, "id")));
        return new JsonObject();
    }

    static Instant parseTime(JsonElement e) {
        if (e == null || e.isJsonNull()) throw new ApiError(400, "زمان ارسال لازم است");
        if (e.getAsJsonPrimitive().isNumber()) return Instant.ofEpochMilli(e.getAsLong());
        String s = e.getAsString().trim();
        if (s.matches("\\d+")) return Instant.ofEpochMilli(Long.parseLong(s));
        try {
            return Instant.parse(s);
        } catch (RuntimeException ignored) {
            return LocalDateTime.parse(s.replace(' ', 'T')).toInstant(ZoneOffset.UTC);
        }
    }

    private JsonObject schedule(JsonObject b) {
        int userId = intOf(b, "userId");
        user(userId);
        targets(b, userId);
        parseTime(b.get("scheduledAt"));
        JsonObject s = new JsonObject();
        s.addProperty("id", nextId++);
        s.addProperty("user_id", userId);
        s.addProperty("text", str(b, "text"));
        s.addProperty("media_url", mediaUrl(b));
        s.addProperty("media_type", str(b, "mediaType"));
        s.add("channel_ids", b.get("channelIds"));
        s.add("scheduled_at", b.get("scheduledAt"));
        s.addProperty("status", "pending");
        s.addProperty("created_at", now());
        scheduled.put(intOf(s, "id"), s);
        JsonObject o = with("scheduledPost", s.deepCopy());
        o.addProperty("message", "پست زمان‌بندی شد");
        return o;
    }

    /** A pending scheduled post whose time has come is delivered, as the real server's scheduler would. */
    private void runDueScheduledPosts() {
        for (JsonObject s : scheduled.values()) {
            if (!"pending".equals(str(s, "status")) || parseTime(s.get("scheduled_at")).isAfter(Instant.now())) continue;
            List<JsonObject> targets = new ArrayList<>();
            for (JsonElement e : s.getAsJsonArray("channel_ids")) if (connectors.containsKey(e.getAsInt())) targets.add(connectors.get(e.getAsInt()));
            deliver(intOf(s, "user_id"), str(s, "text"), str(s, "media_url"), str(s, "media_type"), "g" + nextId++, targets,
                    "scheduled", intOf(s, "id"));
            s.addProperty("status", "sent");
        }
    }

    private JsonObject deleteScheduled(JsonObject b) {
        JsonObject s = scheduled.get(intOf(b, "scheduledPostId"));
        if (s == null || intOf(s, "user_id") != intOf(b, "userId")) throw new ApiError(404, "پست زمان‌بندی‌شده یافت نشد");
        scheduled.remove(intOf(s, "id"));
        return new JsonObject();
    }

    // ---- notifications ----

    private List<JsonObject> visibleNotifications(int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : notifications.values()) if (bool(n, "is_global") || intOf(n, "user_id") == userId) out.add(n);
        return out;
    }

    private JsonObject notificationsOf(int userId) {
        JsonArray a = new JsonArray();
        int unread = 0;
        List<JsonObject> visible = visibleNotifications(userId);
        for (int i = visible.size() - 1; i >= 0; i--) {
            a.add(visible.get(i).deepCopy());
            if (!bool(visible.get(i), "is_read")) unread++;
        }
        JsonObject o = with("notifications", a);
        o.addProperty("unreadCount", unread);
        return o;
    }

    // ---- tickets ----

    private JsonObject newTicket(int userId, String title, String department, String priority) {
        JsonObject t = new JsonObject();
        t.addProperty("id", nextId++);
        t.addProperty("user_id", userId);
        t.addProperty("title", title);
        t.addProperty("department", department);
        t.addProperty("priority", blank(priority) ? "NORMAL" : priority);
        t.addProperty("status", "OPEN");
        t.addProperty("unreadByUser", 0);
        t.add("messages", new JsonArray());
        t.addProperty("createdAt", now());
        t.addProperty("updatedAt", now());
        tickets.put(intOf(t, "id"), t);
        return t;
    }

    private JsonObject createTicket(JsonObject b) {
        int userId = intOf(b, "userId");
        user(userId);
        String title = required(b, "title", "عنوان تیکت لازم است");
        String text = required(b, "text", "متن تیکت لازم است");
        JsonObject t = newTicket(userId, title, str(b, "department"), str(b, "priority"));
        addMessage(t, "user", text, str(b, "fileData"), str(b, "fileName"));
        addNotification(userId, "تیکت ثبت شد", "تیکت «" + title + "» ثبت شد.", "melrivia://app/tickets");
        return with("ticket", t.deepCopy());
    }

    private JsonObject liveChat(int userId) {
        user(userId);
        for (JsonObject t : tickets.values()) {
            if (intOf(t, "user_id") == userId && "live_chat".equals(str(t, "department")) && !"CLOSED".equals(str(t, "status"))) return t;
        }
        return newTicket(userId, "گفتگوی زنده", "live_chat", "NORMAL");
    }

    private void addMessage(JsonObject t, String sender, String text, String fileData, String fileName) {
        JsonObject m = new JsonObject();
        m.addProperty("id", nextId++);
        m.addProperty("ticket_id", intOf(t, "id"));
        m.addProperty("sender", sender);
        m.addProperty("text", text == null ? "" : text);
        if (!blank(fileData)) {
            String name = blank(fileName) ? "file" : fileName;
            JsonObject up = new JsonObject();
            up.addProperty("fileData", fileData);
            up.addProperty("fileName", name);
            m.addProperty("fileUrl", str(upload(up), "url"));
            m.addProperty("fileName", name);
        }
        m.addProperty("time", now());
        t.getAsJsonArray("messages").add(m);
        t.addProperty("updatedAt", now());
    }

    private JsonObject reply(JsonObject t, JsonObject b) {
        if (intOf(t, "user_id") != intOf(b, "userId")) throw new ApiError(404, "تیکت یافت نشد");
        if ("CLOSED".equals(str(t, "status"))) throw new ApiError(400, "این تیکت بسته شده است");
        if (blank(str(b, "text")) && blank(str(b, "fileData"))) throw new ApiError(400, "متن پیام یا فایل لازم است");
        addMessage(t, "user", str(b, "text"), str(b, "fileData"), str(b, "fileName"));
        t.addProperty("status", "OPEN");
        return new JsonObject();
    }

    // ---- payment ----

    private static final String[] TIERS = {"bronze", "silver", "gold"};
    private static final long[] PRICES = {1_990_000, 3_990_000, 6_990_000};
    private static final int[] LIMITS = {1, 3, 10};

    private JsonObject plans() {
        JsonObject p = new JsonObject();
        String[] names = {"برنزی", "نقره‌ای", "طلایی"};
        for (int i = 0; i < 3; i++) {
            String t = TIERS[i];
            p.addProperty(t + "Name", names[i]);
            p.addProperty(t + "Price", PRICES[i]);
            p.addProperty(t + "Limit", LIMITS[i]);
            p.addProperty(t + "Days", 30);
            p.addProperty(t + "DiscountPercent", 0);
            p.addProperty(t + "IsFeatured", i == 1);
            p.addProperty(t + "BazaarSku", "cy_" + t + "_monthly");
            p.addProperty(t + "MyketSku", "cy_" + t + "_monthly");
        }
        p.addProperty("threeMonthDiscountPercent", 10);
        p.addProperty("yearlyDiscountPercent", 20);
        JsonObject o = with("plans", p);
        o.addProperty("paymentGatewayEnabled", true);
        return o;
    }

    private static int tier(String planName) {
        for (int i = 0; i < TIERS.length; i++) if (TIERS[i].equalsIgnoreCase(planName == null ? "" : planName.trim())) return i;
        throw new ApiError(400, "طرح نامعتبر است");
    }

    private static int days(String duration) {
        switch (blank(duration) ? "1m" : duration) {
            case "1m": return 30;
            case "3m": return 90;
            case "1y": case "12m": return 365;
            default: throw new ApiError(400, "مدت نامعتبر است");
        }
    }

    private int discount(String code) {
        if (blank(code)) return 0;
        Integer d = discountCodes.get(code.trim().toUpperCase());
        if (d == null) throw new ApiError(400, "کد تخفیف نامعتبر است");
        return d;
    }

    private JsonObject applyDiscount(JsonObject b) {
        String code = required(b, "code", "کد تخفیف را وارد کنید");
        tier(str(b, "planName"));
        JsonObject d = new JsonObject();
        d.addProperty("code", code.toUpperCase());
        d.addProperty("discountPercent", discount(code));
        JsonObject o = with("discount", d);
        o.addProperty("message", "کد تخفیف اعمال شد");
        return o;
    }

    private long amount(String plan, String duration, String code) {
        int days = days(duration);
        long base = PRICES[tier(plan)] * (days / 30);
        int durationDiscount = days == 90 ? 10 : days == 365 ? 20 : 0;
        return base * (100 - durationDiscount) / 100 * (100 - discount(code)) / 100;
    }

    private JsonObject requestPayment(JsonObject b) {
        int userId = intOf(b, "userId");
        user(userId);
        String plan = required(b, "planName", "طرح لازم است");
        JsonObject t = new JsonObject();
        t.addProperty("id", nextId++);
        t.addProperty("userId", userId);
        t.addProperty("amount", amount(plan, str(b, "duration"), str(b, "discountCode")));
        t.addProperty("authority", "A" + System.nanoTime());
        t.addProperty("status", "PENDING");
        t.addProperty("plan_name", plan.toLowerCase());
        t.addProperty("duration_days", days(str(b, "duration")));
        t.addProperty("created_at", now());
        t.addProperty("redirectUrl", blank(str(b, "redirectUrl")) ? "melrivia://app/payment/result" : str(b, "redirectUrl"));
        transactions.put(intOf(t, "id"), t);
        JsonObject o = new JsonObject();
        o.addProperty("paymentUrl", baseUrl + "/pay/" + str(t, "authority"));
        o.addProperty("authority", str(t, "authority"));
        return o;
    }

    /** Gateway stand-in: returns to the app's redirect URL; unpaid unless a test marked it paid. */
    private synchronized String gatewayReturn(String authority) {
        for (JsonObject t : transactions.values()) {
            if (!authority.equals(str(t, "authority"))) continue;
            boolean paid = "PAID".equals(str(t, "status"));
            if (paid) {
                JsonObject u = users.get(intOf(t, "userId"));
                u.addProperty("isSubscribed", true);
                u.addProperty("activePlan", str(t, "plan_name"));
                u.addProperty("subscriptionEndsAt", Instant.now().plus(intOf(t, "duration_days"), ChronoUnit.DAYS)
                        .truncatedTo(ChronoUnit.SECONDS).toString());
                t.addProperty("ref_id", "R" + intOf(t, "id"));
                t.addProperty("status", "VERIFIED");
            } else if (!"VERIFIED".equals(str(t, "status"))) {
                t.addProperty("status", "FAILED");
            }
            return str(t, "redirectUrl") + "?status=" + ("VERIFIED".equals(str(t, "status")) ? "OK" : "FAILED")
                    + "&trackId=" + authority + "&amount=" + t.get("amount").getAsLong()
                    + "&plan=" + URLEncoder.encode(str(t, "plan_name"), StandardCharsets.UTF_8)
                    + "&refId=" + (str(t, "ref_id") == null ? "" : str(t, "ref_id"));
        }
        return "melrivia://app/payment/result?status=FAILED&trackId=" + authority;
    }

    private JsonObject quickActivate(JsonObject b) {
        JsonObject u = user(intOf(b, "userId"));
        String reserved = str(u, "reservedPlanName");
        if (blank(reserved)) throw new ApiError(400, "طرح رزروشده‌ای برای فعال‌سازی ندارید");
        int days = intOf(u, "reservedDurationDays") > 0 ? intOf(u, "reservedDurationDays") : 30;
        u.addProperty("isSubscribed", true);
        u.addProperty("activePlan", reserved);
        u.addProperty("subscriptionEndsAt", Instant.now().plus(days, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
        u.remove("reservedPlanName");
        u.remove("reservedDurationDays");
        return new JsonObject();
    }

    /** Test hook: the server reserves a plan for a user (what quick-activate then turns on). */
    public synchronized void reservePlan(int userId, String plan, int days) {
        user(userId).addProperty("reservedPlanName", plan);
        user(userId).addProperty("reservedDurationDays", days);
    }

    private JsonObject iabInitiate(JsonObject b) {
        user(intOf(b, "userId"));
        String plan = required(b, "planName", "طرح لازم است");
        JsonObject o = new JsonObject();
        o.addProperty("store", str(b, "store"));
        o.addProperty("sku", "cy_" + TIERS[tier(plan)] + "_monthly");
        o.addProperty("amount", amount(plan, str(b, "duration"), str(b, "discountCode")));
        o.addProperty("durationDays", days(str(b, "duration")));
        o.addProperty("planKey", TIERS[tier(plan)]);
        return o;
    }

    // ---- referral ----

    private void submitReferral(int userId, String code) {
        user(userId);
        if (blank(code)) throw new ApiError(400, "کد معرف را وارد کنید");
        if (referredBy.containsKey(userId)) throw new ApiError(400, "قبلاً کد معرف ثبت کرده‌اید");
        JsonObject referrer = referrerOf(code);
        if (referrer == null) throw new ApiError(404, "کد معرف نامعتبر است");
        if (intOf(referrer, "id") == userId) throw new ApiError(400, "نمی‌توانید کد خودتان را وارد کنید");
        referredBy.put(userId, intOf(referrer, "id"));
        addNotification(intOf(referrer, "id"), "دعوت موفق", "یک کاربر با کد شما ثبت‌نام کرد.", null);
    }

    private JsonObject referrerOf(String code) {
        JsonObject referrer = null;
        for (JsonObject u : users.values()) if (code.trim().equalsIgnoreCase(str(u, "referralCode"))) referrer = u;
        return referrer;
    }

    private static final int REFERRER_DAYS = 3, REFEREE_DAYS = 3;

    private static String mask(String phone) { return phone.substring(0, 4) + "***" + phone.substring(phone.length() - 4); }

    private JsonObject referralStatus(int userId) {
        JsonObject u = user(userId);
        JsonArray invites = new JsonArray(), history = new JsonArray();
        for (Map.Entry<Integer, Integer> e : referredBy.entrySet()) {
            JsonObject invited = users.get(e.getKey());
            if (e.getValue() == userId) {
                JsonObject i = new JsonObject();
                i.addProperty("id", e.getKey());
                i.addProperty("maskedPhone", mask(str(invited, "phone")));
                i.addProperty("createdAt", now());
                i.addProperty("channelAdded", refChannels.values().stream().anyMatch(r -> intOf(r, "user_id") == e.getKey()));
                i.addProperty("daysEarned", REFERRER_DAYS);
                invites.add(i);
                JsonObject h = new JsonObject();
                h.addProperty("type", "signup");
                h.addProperty("days", REFERRER_DAYS);
                h.addProperty("maskedPhone", mask(str(invited, "phone")));
                h.addProperty("date", now());
                history.add(h);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("referralCode", str(u, "referralCode"));
        o.addProperty("totalInvites", invites.size());
        o.addProperty("channelInvites", (int) invites.asList().stream().filter(i -> bool(i.getAsJsonObject(), "channelAdded")).count());
        o.addProperty("totalRewardDays", invites.size() * REFERRER_DAYS + (referredBy.containsKey(userId) ? REFEREE_DAYS : 0));
        o.addProperty("referredBy", referredBy.containsKey(userId));
        JsonObject config = new JsonObject();
        config.addProperty("signupReferrerDays", REFERRER_DAYS);
        config.addProperty("signupRefereeDays", REFEREE_DAYS);
        config.addProperty("channelReferrerDays", 7);
        config.addProperty("channelRefereeDays", 5);
        o.add("config", config);
        o.add("history", history);
        o.add("invites", invites);
        return o;
    }

    private JsonObject leaderboard() {
        Map<Integer, Integer> counts = new HashMap<>();
        for (int referrer : referredBy.values()) counts.merge(referrer, 1, Integer::sum);
        List<Map.Entry<Integer, Integer>> ranked = new ArrayList<>(counts.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray a = new JsonArray();
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject u = users.get(ranked.get(i).getKey());
            JsonObject item = new JsonObject();
            item.addProperty("rank", i + 1);
            item.addProperty("displayName", blank(str(u, "firstName")) ? mask(str(u, "phone")) : str(u, "firstName"));
            item.addProperty("inviteCount", ranked.get(i).getValue());
            item.addProperty("totalDays", ranked.get(i).getValue() * REFERRER_DAYS);
            a.add(item);
        }
        return with("leaderboard", a);
    }
}
