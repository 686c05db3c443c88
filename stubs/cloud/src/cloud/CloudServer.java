/*
 * Stand-in for the app's cloud service. The real service cannot be had, so this small replacement
 * (JDK com.sun.net.httpserver, plain HTTP on 127.0.0.1, free port) serves both API path sets the
 * app calls — the old API (pack.ala.ala_api.Interface_api_ala: "api/v1/...", "api/v2/...") and
 * the new one (api.request.ApiService: root + "api/" + "v1/...", "v2/...") — from in-memory state
 * seeded by stubs/cloud/src/cloud/seed.json. Every reply carries both envelopes: the old one
 * (resultCode, msgCode, info) and the new one (processResult{resultCode, apiReturnCode,
 * apiReturnMessage} and the top-level v2 keys). Sign-in is a plain account/password check.
 *
 * Served (request code: path):
 *   21003 v2/user/signIn, 1002 v1/user/login, 1003 v1/user/logout, 1010 v1/user/refreshToken,
 *   1011 v1/user/getLogonData, 1013 v1/user/getUserProfile, 1014 v1/user/updateUserProfile,
 *   1008 v1/user/thirdPartyAccess, 21010 v2/user/getUserProfile, 21011 v2/user/editUserProfile,
 *   21009 v2/user/thirdPartyAccess, 1113 v1/center/getMemberAccessRight,
 *   9001 v1/notification/setUpNotification, 7009 v1/app/uploadDeviceLog,
 *   2101 v2/sport/uploadSportData, 2102 getSportList, 2103 getSportListDetail,
 *   2104 getSportSummaryArray, 2105 uploadTrackingData, 2106 getTrackingDayDetail,
 *   2107 getTrackingSummaryArray, 2108 editActivityProfile, 2109 deleteActivityData,
 *   2111 getMultiActivityData, 3001 v1/system/uploadSystemSetting, 3002 getSystemSetting,
 *   7015 v1/device/getProductInfo, 7007 uploadDeviceInfo, 7008 updateDeviceBonding,
 *   7010 getDeviceList, 7012 fitPairSetting, 7013 editDeviceInfo, 7016 updateDeviceSetting,
 *   7017 getDeviceSetting, 7019 resetDeviceSetting, 7004 v1/app/checkFWVersion,
 *   7001 v1/hardware/getUpdateFile; GET firmware/<file> and avatar/<userId>/<size>;
 *   GET app/public_html/img/* (workout.png) and app/public_html/products/* (device.png), the web pictures.
 * Result codes: 200 ok, 400 refused (msgCode says why), 401 unknown or signed-out token,
 * 402 expired token (1010 refreshes it), 409 device registered to another account.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import cloud.Api.Call;
import cloud.Api.Fail;
import cloud.Api.Reply;
import cloud.CloudState.Account;
import cloud.CloudState.Device;
import cloud.CloudState.Firmware;
import cloud.CloudState.Token;
import cloud.CloudState.Workout;

public final class CloudServer {
    static final class Route {
        final int code;
        final boolean needsToken;
        final Api.Handler handler;

        Route(int code, boolean needsToken, Api.Handler handler) {
            this.code = code;
            this.needsToken = needsToken;
            this.handler = handler;
        }
    }

    private final CloudState state = new CloudState();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<String> calls = new ArrayList<>();
    private final AtomicInteger open = new AtomicInteger();
    private final UserApi users;
    private final SportApi sport;
    private HttpServer http;
    private ExecutorService executor;
    private String rootUrl = "";

    private CloudServer() {
        users = new UserApi(this, state);
        sport = new SportApi(this, state);
        DeviceApi devices = new DeviceApi(this, state, users);
        users.register();
        sport.register();
        devices.register();
    }

    /** Starts on 127.0.0.1 with a free port and the seed data. */
    public static CloudServer start() {
        CloudServer s = new CloudServer();
        Seed.load(s.state, s.sport, Seed.read());
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cloud stand-in cannot listen", e);
        }
        s.http.createContext("/", s::exchange);
        s.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "cloud-stand-in");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.start();
        s.rootUrl = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
        return s;
    }

    /** "http://127.0.0.1:PORT/": the old API's base; the new API's base is this + "api/". */
    public String rootUrl() {
        return rootUrl;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    void route(String path, int code, boolean needsToken, Api.Handler handler) {
        routes.put(path, new Route(code, needsToken, handler));
    }

    /** The caller's token: 401 when unknown (or signed out), 402 when expired. */
    Token token(Call c) {
        String value = c.str("token");
        Token t = value == null ? null : state.tokens.get(value);
        if (t == null) throw new Fail(401, Api.MSG_TOKEN_UNKNOWN, "Please sign in again");
        if (state.isExpired(t)) throw new Fail(402, Api.MSG_TOKEN_EXPIRED, "Token expired");
        return t;
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        open.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            if (ex.getRequestMethod().equalsIgnoreCase("GET")) {
                get(ex, path);
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String key = path.startsWith("api/") ? path.substring(4) : path;
            Route route = routes.get(key);
            JsonObject out;
            synchronized (state) {
                out = post(key, route, ex.getRequestHeaders().getFirst("Content-Type"), body);
            }
            send(ex, 200, "application/json; charset=utf-8", Js.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            open.decrementAndGet();
        }
    }

    private JsonObject post(String key, Route route, String contentType, byte[] bytes) {
        int code = route == null ? 0 : route.code;
        Reply reply;
        try {
            if (route == null) throw new Fail(400, Api.MSG_NOT_SERVED, "Not served by the stand-in: " + key);
            reply = route.handler.handle(call(key, code, contentType, bytes));
        } catch (Fail f) {
            reply = new Reply();
            reply.resultCode = f.resultCode;
            reply.msgCode = f.msgCode;
            reply.message = f.getMessage();
            if (code == 2102) reply.info = new JsonArray();
        }
        calls.add(code + " " + key + " " + reply.resultCode);
        JsonObject out = new JsonObject();
        out.addProperty("apiCode", code);
        out.addProperty("resultCode", reply.resultCode);
        out.addProperty("msgCode", reply.msgCode);
        out.addProperty("resultMessage", reply.message);
        JsonObject pr = new JsonObject();
        pr.addProperty("apiCode", code);
        pr.addProperty("resultCode", reply.resultCode);
        pr.addProperty("resultMessage", reply.message);
        pr.addProperty("apiReturnCode", reply.msgCode);
        pr.addProperty("apiReturnMessage", reply.message);
        out.add("processResult", pr);
        out.add("info", reply.info);
        for (Map.Entry<String, JsonElement> e : reply.top.entrySet()) out.add(e.getKey(), e.getValue());
        return out;
    }

    private static Call call(String key, int code, String contentType, byte[] bytes) {
        String boundary = contentType != null && contentType.toLowerCase().contains("multipart")
                || bytes.length > 2 && bytes[0] == '-' && bytes[1] == '-' ? Multipart.boundary(contentType, bytes) : null;
        if (boundary != null) {
            Multipart m = Multipart.parse(bytes, boundary);
            JsonObject body = new JsonObject();
            m.fields.forEach(body::addProperty);
            return new Call(key, code, body, m.files);
        }
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        JsonObject body = new JsonObject();
        if (text.startsWith("{")) {
            try {
                body = Js.parse(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, Api.MSG_BAD_DATA, "Body is not JSON");
            }
        }
        return new Call(key, code, body, null);
    }

    private void get(HttpExchange ex, String path) throws IOException {
        byte[] data = null;
        String type = "application/octet-stream";
        synchronized (state) {
            if (path.startsWith("firmware/")) {
                Firmware f = state.firmwareFile(path.substring("firmware/".length()));
                if (f != null) data = f.data;
            } else if (path.startsWith("avatar/")) {
                String[] p = path.split("/");
                Account a = p.length > 1 && p[1].matches("\\d+") ? state.accountById(Integer.parseInt(p[1])) : null;
                String b64 = a == null ? null : a.avatar.get(p.length > 2 ? p[2] : "large");
                if (b64 == null && a != null && !a.avatar.isEmpty()) b64 = a.avatar.values().iterator().next();
                if (b64 != null) {
                    try {
                        data = Base64.getMimeDecoder().decode(b64.contains(",") ? b64.substring(b64.indexOf(',') + 1) : b64);
                        type = data.length > 1 && (data[0] & 0xff) == 0xff ? "image/jpeg" : "image/png";
                    } catch (IllegalArgumentException ignored) {
                    }
                }
            } else if (path.startsWith("app/public_html/img/") || path.startsWith("app/public_html/products/")) {
                data = Seed.file(path.startsWith("app/public_html/img/") ? "workout.png" : "device.png");
                type = "image/png";
            }
            calls.add("GET " + path + " " + (data == null ? 404 : 200));
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, data);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    // ------------------------------------------------------------------ for tests: inspect and seed

    /** Each served request as "apiCode path resultCode" (GETs as "GET path status"), oldest first. */
    public List<String> calls() {
        synchronized (state) {
            return new ArrayList<>(calls);
        }
    }

    /** How many requests are being answered now. */
    public int open() {
        return open.get();
    }

    /** Back to the seed data alone, as a newly started stand-in; the served calls are forgotten too. */
    public void reset() {
        synchronized (state) {
            state.clear();
            calls.clear();
            Seed.load(state, sport, Seed.read());
        }
    }

    public void addAccount(String email, String password, String nickname) {
        synchronized (state) {
            Account a = Seed.newAccount(state, email, password, 0);
            a.profile.addProperty("nickname", nickname);
        }
    }

    /** Signs in as the app does; returns the new token, or null for a wrong account or password. */
    public String signIn(String email, String password) {
        synchronized (state) {
            Account a = state.account(email);
            if (a == null || !a.password.equals(password)) return null;
            a.signInCounter++;
            return state.issueToken(a).value;
        }
    }

    /** Marks one token expired: calls with it get 402, and 1010 replaces it. */
    public void expireToken(String token) {
        synchronized (state) {
            Token t = state.tokens.get(token);
            if (t != null) t.expired = true;
        }
    }

    /** Marks every token of the account expired. */
    public void expireTokensOf(String email) {
        synchronized (state) {
            for (Token t : state.tokens.values()) {
                if (t.account.email.equalsIgnoreCase(email)) t.expired = true;
            }
        }
    }

    /** Forgets every token of the account: the next call gets 401. */
    public void revokeTokensOf(String email) {
        synchronized (state) {
            state.tokens.values().removeIf(t -> t.account.email.equalsIgnoreCase(email));
        }
    }

    public void setTokenLifetimeSeconds(long seconds) {
        synchronized (state) {
            state.tokenLifetimeSeconds = seconds;
        }
    }

    /** Live (known, unexpired) tokens of the account. */
    public List<String> tokensOf(String email) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (Token t : state.tokens.values()) {
                if (t.account.email.equalsIgnoreCase(email) && !state.isExpired(t)) out.add(t.value);
            }
            return out;
        }
    }

    /** The saved profile (v2 UserProfile form). */
    public JsonObject profile(String email) {
        synchronized (state) {
            return users.profileOut(need(email));
        }
    }

    /** The account's workouts as stored files {fileInfo, activityInfoLayer, laps, points}, newest first. */
    public List<JsonObject> workouts(String email) {
        synchronized (state) {
            Account a = need(email);
            List<Workout> list = state.workoutsOf(a.userId);
            list.sort((x, y) -> Js.str(Js.obj(y.file, "activityInfoLayer"), "startTime", "")
                    .compareTo(Js.str(Js.obj(x.file, "activityInfoLayer"), "startTime", "")));
            List<JsonObject> out = new ArrayList<>();
            for (Workout w : list) out.add(w.file.deepCopy());
            return out;
        }
    }

    /** Stores a workout file for the account as an upload would; returns its fileId. */
    public String addWorkout(String email, JsonObject file) {
        synchronized (state) {
            return sport.addWorkout(need(email), null, file.deepCopy()).fileId;
        }
    }

    /** The account's tracking day {fileInfo, lifeTrackingDayLayer, lifeTrackingPointLayer}, or null. */
    public JsonObject trackingDay(String email, LocalDate date) {
        synchronized (state) {
            JsonObject d = need(email).trackingDays.get(date);
            return d == null ? null : d.deepCopy();
        }
    }

    /** Merges a tracking file into the account's days as an upload (2105) would. */
    public void addTrackingFile(String email, JsonObject file) {
        synchronized (state) {
            sport.mergeTracking(need(email), file.deepCopy());
        }
    }

    /** Messages uploaded with 7009, oldest first. */
    public List<String> logs(String email) {
        synchronized (state) {
            List<String> out = new ArrayList<>();
            for (JsonObject l : need(email).logs) out.add(Js.str(l, "message"));
            return out;
        }
    }

    /** Push registrations made with 9001. */
    public List<JsonObject> pushRegistrations(String email) {
        synchronized (state) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : need(email).pushRegistrations) out.add(r.deepCopy());
            return out;
        }
    }

    /** The account's v1 system settings (3001/3002). */
    public JsonObject systemSetting(String email) {
        synchronized (state) {
            return need(email).systemSetting.deepCopy();
        }
    }

    /** The stored settings of a device (7016/7017), by the equipment name the app sends; null when none. */
    public JsonObject deviceSetting(String equipment) {
        synchronized (state) {
            JsonObject s = state.deviceSettings.get(equipment);
            return s == null ? null : s.deepCopy();
        }
    }

    /** Devices the account has uploaded or registered: sn, modelName, registered, fit-pair values. */
    public List<JsonObject> devices(String email) {
        synchronized (state) {
            Account a = need(email);
            List<JsonObject> out = new ArrayList<>();
            for (Device d : state.devices.values()) {
                if (d.ownerUserId != a.userId && !d.users.contains(a.userId)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("sn", d.sn);
                o.addProperty("modelName", d.modelName);
                o.addProperty("registered", d.ownerUserId == a.userId);
                o.addProperty("fitPairStatus", d.fitPairStatus);
                o.addProperty("fitPairType", d.fitPairType);
                o.add("pairEquipmentSN", Js.toArray(d.pairEquipmentSN));
                o.addProperty("deviceSettingJson", d.deviceSettingJson);
                out.add(o);
            }
            return out;
        }
    }

    /** Registers (bonds) a device to the account, as 7007 + 7008 would. */
    public void registerDevice(String email, String sn) {
        synchronized (state) {
            Account a = need(email);
            Device d = state.devices.get(sn);
            if (d == null) {
                d = new Device(sn);
                d.modelName = state.modelOf(sn);
                state.devices.put(sn, d);
            }
            if (!d.users.contains(a.userId)) d.users.add(a.userId);
            d.ownerUserId = a.userId;
            d.firstParingTime = Js.iso(Js.now());
        }
    }

    /** Third-party link state ("strava", "runKeeper"). */
    public boolean thirdPartyLinked(String email, String agency) {
        synchronized (state) {
            return Boolean.TRUE.equals(need(email).agencies.get(agency));
        }
    }

    /** Adds a firmware version to the store; part is "MCU", "RF" or "BOOTLOADER". Returns its file name. */
    public String addFirmware(String model, String part, String versionName, int versionCode, String notes, byte[] data) {
        synchronized (state) {
            String name = model + "_" + part.toUpperCase() + "_" + versionCode + (part.equalsIgnoreCase("RF") ? ".zip" : ".bin");
            state.firmware.add(new Firmware(model, part.toUpperCase(), versionName, versionCode, notes, name, data.clone()));
            return name;
        }
    }

    /** The bytes served for a firmware file name, or null. */
    public byte[] firmwareFile(String fileName) {
        synchronized (state) {
            Firmware f = state.firmwareFile(fileName);
            return f == null ? null : f.data.clone();
        }
    }

    private Account need(String email) {
        Account a = state.account(email);
        if (a == null) throw new IllegalArgumentException("No account " + email);
        return a;
    }
}
