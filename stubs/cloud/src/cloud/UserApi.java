/*
 * Stand-in for the app's cloud service (test-side replacement, loopback only): account
 * endpoints — sign in/out, tokens, profile (v1 and v2 forms), third-party links, member access,
 * push registration and device logs.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.Period;
import java.util.Map;

import cloud.Api.Call;
import cloud.Api.Fail;
import cloud.Api.Reply;
import cloud.CloudState.Account;
import cloud.CloudState.Token;

final class UserApi {
    /** v1 agency ids (ThirdPartySettingActivity / ActivityWebActivity) and v2 ids (ProfileThirdPartyActivity). */
    private static final String[][] AGENCY_V1 = {{"0", "strava"}, {"1", "runKeeper"}};
    private static final String[][] AGENCY_V2 = {{"1", "strava"}, {"2", "runKeeper"}};

    private final CloudServer server;
    private final CloudState state;

    UserApi(CloudServer server, CloudState state) {
        this.server = server;
        this.state = state;
    }

    void register() {
        server.route("v2/user/signIn", 21003, false, this::signIn);
        server.route("v1/user/login", 1002, false, this::signIn);
        server.route("v1/user/logout", 1003, true, this::logout);
        server.route("v1/user/refreshToken", 1010, false, this::refreshToken);
        server.route("v1/user/getLogonData", 1011, true, c -> v1Profile(c, true));
        server.route("v1/user/getUserProfile", 1013, true, c -> v1Profile(c, false));
        server.route("v1/user/updateUserProfile", 1014, true, this::v1UpdateProfile);
        server.route("v1/user/thirdPartyAccess", 1008, true, this::v1ThirdParty);
        server.route("v2/user/getUserProfile", 21010, true, this::v2Profile);
        server.route("v2/user/editUserProfile", 21011, true, this::v2EditProfile);
        server.route("v2/user/thirdPartyAccess", 21009, true, this::v2ThirdParty);
        server.route("v1/center/getMemberAccessRight", 1113, true, this::memberAccess);
        server.route("v1/notification/setUpNotification", 9001, true, this::setUpNotification);
        server.route("v1/app/uploadDeviceLog", 7009, true, this::uploadLog);
    }

    // ------------------------------------------------------------------ sign in / tokens

    private Reply signIn(Call c) {
        String account = c.str("email", "account", "mobileNumber", "userName", "phone");
        String password = c.str("password", "pwd");
        if (account == null || password == null) {
            throw new Fail(400, Api.MSG_MISSING, "Account and password are required");
        }
        Account a = state.account(account);
        if (a == null || !a.password.equals(password)) {
            throw new Fail(400, Api.MSG_BAD_LOGIN, "Account or password is incorrect");
        }
        a.signInCounter++;
        Token t = state.issueToken(a);
        return profileReply(a, t).put("thirdPartyAgency", agenciesV2(a));
    }

    private Reply logout(Call c) {
        Token t = server.token(c);
        state.tokens.values().removeIf(x -> x.session.equals(t.session));
        return Reply.ok();
    }

    /** Takes the old token, valid or expired, and replaces it with a new one; the old one stays known as expired (402). */
    private Reply refreshToken(Call c) {
        String old = c.need("token");
        Token t = state.tokens.get(old);
        if (t == null) {
            throw new Fail(401, Api.MSG_TOKEN_UNKNOWN, "Unknown token, please sign in");
        }
        t.expired = true;
        Token fresh = state.issueToken(t.account);
        fresh.session = t.session;
        JsonObject info = new JsonObject();
        info.addProperty("token", fresh.value);
        info.addProperty("tokenTimeStamp", String.valueOf(fresh.issuedAt));
        return Reply.ok().info(info).put("signIn", signInObject(t.account, fresh));
    }

    JsonObject signInObject(Account a, Token t) {
        JsonObject s = new JsonObject();
        s.addProperty("token", t.value);
        s.addProperty("tokenTimeStamp", String.valueOf(t.issuedAt));
        s.addProperty("counter", String.valueOf(a.signInCounter));
        s.addProperty("accountStatus", a.accountStatus);
        s.addProperty("accountType", a.accountType);
        s.addProperty("developerValue", "0");
        s.addProperty("editTimeStamp", String.valueOf(a.editTimeStamp));
        return s;
    }

    /** signIn + userProfile at the top (v2) and the same in v1 info keys. */
    private Reply profileReply(Account a, Token t) {
        JsonObject info = v1Info(a);
        info.addProperty("token", t.value);
        info.addProperty("tokenTimeStamp", String.valueOf(t.issuedAt));
        return Reply.ok().info(info)
                .put("signIn", signInObject(a, t))
                .put("userProfile", profileOut(a));
    }

    // ------------------------------------------------------------------ v2 profile

    private Reply v2Profile(Call c) {
        Token t = server.token(c);
        return profileReply(t.account, t).put("thirdPartyAgency", agenciesV2(t.account));
    }

    private Reply v2EditProfile(Call c) {
        Token t = server.token(c);
        Account a = t.account;
        JsonObject in = c.obj("userProfile");
        if (in == null) {
            throw new Fail(400, Api.MSG_MISSING, "Missing field: userProfile");
        }
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            String k = e.getKey();
            if (k.equals("userId") || k.equals("email") || k.equals("mobileNumber") || k.equals("avatarUrl")
                    || e.getValue().isJsonNull()) continue;
            if (k.equals("avatar")) {
                storeAvatar(a, e.getValue().isJsonObject() ? e.getValue().getAsJsonObject() : null);
                continue;
            }
            if (e.getValue().isJsonObject() && a.profile.has(k) && a.profile.get(k).isJsonObject()) {
                JsonObject target = a.profile.getAsJsonObject(k);
                for (Map.Entry<String, JsonElement> inner : e.getValue().getAsJsonObject().entrySet()) {
                    target.add(inner.getKey(), inner.getValue());
                }
            } else {
                a.profile.add(k, e.getValue());
            }
        }
        a.editTimeStamp = Js.nowSeconds();
        return profileReply(a, t);
    }

    private void storeAvatar(Account a, JsonObject avatar) {
        if (avatar == null) return;
        for (String size : new String[]{"large", "mid", "small"}) {
            String v = Js.str(avatar, size);
            if (v != null && !v.isEmpty()) a.avatar.put(size, v);
        }
    }

    /** The stored profile plus the server-side keys (id, mail, avatar address). */
    JsonObject profileOut(Account a) {
        JsonObject p = a.profile.deepCopy();
        p.addProperty("userId", a.userId);
        p.addProperty("email", a.email);
        // Left out when unset: the old sign-in reader takes any mobileNumber as the account name.
        if (!a.mobileNumber.isEmpty()) p.addProperty("mobileNumber", a.mobileNumber);
        p.addProperty("avatarUrl", a.avatar.isEmpty() ? "" : server.rootUrl() + "avatar/" + a.userId + "/large");
        p.addProperty("editTimestamp", String.valueOf(a.editTimeStamp));
        if (!p.has("bodyAge")) p.addProperty("bodyAge", age(a));
        return p;
    }

    static int age(Account a) {
        LocalDate b = birthday(a);
        if (b == null) return 30;
        return Period.between(b, LocalDate.now()).getYears();
    }

    /** Birthday as stored ("yyyyMMdd"), or null when unset. */
    static LocalDate birthday(Account a) {
        String b = Js.str(a.profile, "birthday", "");
        try {
            if (b.length() == 8) {
                return LocalDate.of(Integer.parseInt(b.substring(0, 4)),
                        Integer.parseInt(b.substring(4, 6)), Integer.parseInt(b.substring(6, 8)));
            }
        } catch (RuntimeException ignored) {
        }
        java.time.OffsetDateTime t = Js.time(b);
        return t == null ? null : t.toLocalDate();
    }

    // ------------------------------------------------------------------ v1 profile

    /** The profile in the v1 info keys that RetrofitClass.api_ala reads. */
    JsonObject v1Info(Account a) {
        JsonObject p = a.profile;
        JsonObject info = new JsonObject();
        info.addProperty("account", a.email);
        info.addProperty("name", Js.str(p, "nickname", ""));
        info.addProperty("nameId", String.valueOf(a.userId));
        info.addProperty("nameIcon", a.avatar.isEmpty() ? "" : server.rootUrl() + "avatar/" + a.userId + "/large");
        info.addProperty("birthday", Js.str(p, "birthday", ""));
        info.add("gender", Js.num(Js.integer(p, "gender", 0)));
        info.add("height", Js.num(Js.dbl(p, "bodyHeight", 0)));
        info.add("weight", Js.num(Js.dbl(p, "bodyWeight", 0)));
        info.add("heartRateMax", Js.num(Js.integer(p, "heartRateMax", 0)));
        info.add("heartRateResting", Js.num(Js.integer(p, "heartRateResting", 0)));
        info.add("heartRateBase", Js.num(Js.integer(p, "heartRateBase", 0)));
        info.add("unit", Js.num(Js.integer(p, "unit", 0)));
        info.add("wheelSize", Js.num(Js.integer(p, "wheelSize", 0)));
        info.add("strideLengthCentimeter", Js.num(Js.integer(p, "strideLengthCentimeter", 0)));
        info.add("autoTargetStep", Js.num(Js.integer(p, "autoTargetStep", 0)));
        info.addProperty("wrist", Js.str(p, "handedness", ""));
        JsonObject sleep = new JsonObject();
        sleep.addProperty("normalBedTime", Js.str(p, "normalBedTime", "22:00:00"));
        sleep.addProperty("normalWakeTime", Js.str(p, "normalWakeTime", "07:00:00"));
        info.add("sleep", sleep);
        JsonObject t = Js.obj(p, "target");
        JsonObject target = new JsonObject();
        target.add("targetStep", Js.num(Js.dbl(t, "step", 0)));
        target.add("targetSleep", Js.num(Js.dbl(t, "sleep", 0)));
        target.add("targetCalories", Js.num(Js.dbl(t, "calorie", 0)));
        target.add("targetFitTime", Js.num(Js.dbl(t, "fitTime", 0)));
        target.add("targetElevGain", Js.num(Js.dbl(t, "elevGain", 0)));
        target.add("targetDistance", Js.num(Js.dbl(t, "distance", 0)));
        target.add("targetBodyWeight", Js.num(Js.dbl(t, "bodyWeight", 0)));
        target.add("targetFatRate", Js.num(Js.dbl(t, "fatRate", 0)));
        target.add("targetMuscleRate", Js.num(Js.dbl(t, "muscleRate", 0)));
        target.add("targetVisceralFat", Js.num(Js.dbl(t, "visceralFat", 0)));
        info.add("target", target);
        JsonObject privacy = Js.obj(p, "privacy");
        info.add("privacy", privacy == null ? new JsonObject() : privacy.deepCopy());
        JsonObject agency = new JsonObject();
        for (String name : new String[]{"strava", "runKeeper"}) {
            boolean on = Boolean.TRUE.equals(a.agencies.get(name));
            agency.addProperty(name, on ? "1" : "0");
            agency.addProperty(name + "Valid", on ? "true" : "false");
        }
        info.add("thirdPartyAgency", agency);
        return info;
    }

    private Reply v1Profile(Call c, boolean withToken) {
        Token t = server.token(c);
        JsonObject info = v1Info(t.account);
        if (withToken) {
            info.addProperty("token", t.value);
            info.addProperty("tokenTimeStamp", String.valueOf(t.issuedAt));
        }
        return Reply.ok().info(info);
    }

    /** v1 edit: maps the v1 keys the app sends onto the stored profile. */
    private Reply v1UpdateProfile(Call c) {
        Token t = server.token(c);
        Account a = t.account;
        JsonObject p = a.profile;
        JsonObject b = c.body;
        copyText(b, "name", p, "nickname");
        String birth = c.str("birthday", "birth");
        if (birth != null) p.addProperty("birthday", normalizeBirthday(birth));
        copyNumber(b, "gender", p, "gender", true);
        copyNumber(b, "unit", p, "unit", true);
        copyNumber(b, "height", p, "bodyHeight", false);
        copyNumber(b, "weight", p, "bodyWeight", false);
        copyNumber(b, "wheelSize", p, "wheelSize", true);
        copyNumber(b, "strideLengthCentimeter", p, "strideLengthCentimeter", true);
        copyNumber(b, "heartRateBase", p, "heartRateBase", true);
        copyNumber(b, "heartRateMax", p, "heartRateMax", true);
        copyNumber(b, "heartRateResting", p, "heartRateResting", true);
        copyNumber(b, "autoTargetStep", p, "autoTargetStep", true);
        JsonObject sleep = c.obj("sleep");
        JsonObject sleepSrc = sleep != null ? sleep : b;
        copyText(sleepSrc, "normalBedTime", p, "normalBedTime");
        copyText(sleepSrc, "normalWakeTime", p, "normalWakeTime");
        JsonObject target = c.obj("target");
        if (target != null) {
            JsonObject pt = Js.objOrNew(p, "target");
            copyNumber(target, "targetStep", pt, "step", true);
            copyNumber(target, "targetSleep", pt, "sleep", true);
            copyNumber(target, "targetCalories", pt, "calorie", false);
            copyNumber(target, "targetFitTime", pt, "fitTime", true);
            copyNumber(target, "targetElevGain", pt, "elevGain", false);
            copyNumber(target, "targetDistance", pt, "distance", false);
            copyNumber(target, "targetBodyWeight", pt, "bodyWeight", false);
            copyNumber(target, "targetFatRate", pt, "fatRate", false);
            copyNumber(target, "targetMuscleRate", pt, "muscleRate", false);
            copyNumber(target, "targetVisceralFat", pt, "visceralFat", false);
        }
        JsonObject privacy = c.obj("privacy");
        if (privacy != null) {
            JsonObject pp = Js.objOrNew(p, "privacy");
            for (String k : new String[]{"activityTracking", "activityTrackingReport", "lifeTrackingReport"}) {
                if (Js.has(privacy, k)) pp.add(k, Js.toArray(Js.strings(privacy, k)));
            }
        }
        JsonObject avatar = new JsonObject();
        String large = c.str("iconLarge", "icon");
        if (large != null) avatar.addProperty("large", large);
        String mid = c.str("iconMid");
        if (mid != null) avatar.addProperty("mid", mid);
        String small = c.str("iconSmall");
        if (small != null) avatar.addProperty("small", small);
        storeAvatar(a, avatar);
        a.editTimeStamp = Js.nowSeconds();
        return Reply.ok().info(v1Info(a));
    }

    private static String normalizeBirthday(String s) {
        s = s.trim();
        if (s.matches("\\d{8}")) return s;
        if (s.matches("\\d{1,2}/\\d{1,2}/\\d{4}")) {
            String[] p = s.split("/");
            return p[2] + String.format("%02d%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        }
        java.time.OffsetDateTime t = Js.time(s);
        return t == null ? s : t.toLocalDate().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
    }

    private static void copyText(JsonObject from, String fromKey, JsonObject to, String toKey) {
        String v = Js.str(from, fromKey);
        if (v != null && !v.isEmpty()) to.addProperty(toKey, v);
    }

    private static void copyNumber(JsonObject from, String fromKey, JsonObject to, String toKey, boolean whole) {
        String v = Js.str(from, fromKey);
        if (v == null || v.trim().isEmpty()) return;
        try {
            double d = Double.parseDouble(v.trim().split(" ")[0].replace(',', '.'));
            to.add(toKey, whole ? new JsonPrimitive(Math.round(d)) : Js.num(d));
        } catch (NumberFormatException ignored) {
        }
    }

    // ------------------------------------------------------------------ third party

    JsonArray agenciesV2(Account a) {
        JsonArray list = new JsonArray();
        for (String[] id : AGENCY_V2) {
            JsonObject o = new JsonObject();
            o.addProperty("thirdPartyAgency", id[0]);
            o.addProperty("name", id[1]);
            o.addProperty("status", Boolean.TRUE.equals(a.agencies.get(id[1])));
            list.add(o);
        }
        return list;
    }

    private static String agencyName(String id, String[][] table) {
        if (id == null) return null;
        for (String[] row : table) {
            if (row[0].equals(id) || row[1].equalsIgnoreCase(id)) return row[1];
        }
        return null;
    }

    private Reply v1ThirdParty(Call c) {
        Token t = server.token(c);
        String name = agencyName(c.str("thirdPartyAgency"), AGENCY_V1);
        if (name == null) throw new Fail(400, Api.MSG_BAD_DATA, "Unknown third-party agency");
        boolean on = Js.truthy(c.str("switch"));
        String code = c.str("code");
        if (on && (code == null || code.equals("NO"))) {
            throw new Fail(400, Api.MSG_BAD_DATA, "Authorization code required to link " + name);
        }
        link(t.account, name, on, code);
        return Reply.ok().info(v1Info(t.account));
    }

    private Reply v2ThirdParty(Call c) {
        Token t = server.token(c);
        String name = agencyName(c.str("thirdPartyAgency"), AGENCY_V2);
        if (name == null) throw new Fail(400, Api.MSG_BAD_DATA, "Unknown third-party agency");
        boolean on = Js.truthy(c.str("switch"));
        String code = c.str("thirdPartyAgencyCode", "code");
        if (on && code == null) {
            throw new Fail(400, Api.MSG_BAD_DATA, "Authorization code required to link " + name);
        }
        link(t.account, name, on, code);
        return Reply.ok().put("thirdPartyAgency", agenciesV2(t.account));
    }

    private static void link(Account a, String name, boolean on, String code) {
        a.agencies.put(name, on);
        if (on) {
            a.agencyCodes.put(name, code);
        } else {
            a.agencyCodes.remove(name);
        }
    }

    // ------------------------------------------------------------------ access, push, logs

    private Reply memberAccess(Call c) {
        Token t = server.token(c);
        JsonArray groups = new JsonArray();
        for (JsonObject g : t.account.groups) groups.add(g.deepCopy());
        JsonObject info = new JsonObject();
        info.add("groupAccessRight", groups);
        return Reply.ok().info(info);
    }

    private Reply setUpNotification(Call c) {
        Token t = server.token(c);
        String pushId = c.need("mobilePushId");
        JsonObject reg = new JsonObject();
        for (String k : new String[]{"appId", "systemType", "mobilePushId", "language", "countryRegion", "timeZone"}) {
            String v = c.str(k);
            reg.addProperty(k, v == null ? "" : v);
        }
        reg.addProperty("registeredAt", Js.iso(Js.now()));
        t.account.pushRegistrations.removeIf(r -> pushId.equals(Js.str(r, "mobilePushId")));
        t.account.pushRegistrations.add(reg);
        return Reply.ok();
    }

    private Reply uploadLog(Call c) {
        Token t = server.token(c);
        String message = c.need("message");
        JsonObject log = new JsonObject();
        log.addProperty("message", message);
        log.addProperty("equipmentSN", c.str("equipmentSN") == null ? "" : c.str("equipmentSN"));
        log.addProperty("receivedAt", Js.iso(Js.now()));
        t.account.logs.add(log);
        return Reply.ok();
    }

    // ------------------------------------------------------------------ device-side profile

    /** exchangeSetUserProfile for a watch (7017 type "1"), computed from the profile. */
    JsonObject exchangeSetUserProfile(Account a) {
        JsonObject p = a.profile;
        JsonObject t = Js.obj(p, "target");
        JsonObject o = new JsonObject();
        o.add("age", Js.num(age(a)));
        LocalDate b = birthday(a);
        o.add("birthYear", Js.num(b == null ? LocalDate.now().getYear() - 30 : b.getYear()));
        o.add("autoTargetStep", Js.num(Js.integer(p, "autoTargetStep", 0)));
        o.add("bodyHeight", Js.num(Js.dbl(p, "bodyHeight", 0)));
        o.add("bodyWeight", Js.num(Js.dbl(p, "bodyWeight", 0)));
        o.add("cycleWheelDiameter", Js.num(Js.integer(p, "wheelSize", 0)));
        o.add("gender", Js.num(Js.integer(p, "gender", 0)));
        o.add("heartRateBasis", Js.num(Js.integer(p, "heartRateBase", 0)));
        o.add("maxHeartRate", Js.num(Js.integer(p, "heartRateMax", 0)));
        o.add("restHeartRate", Js.num(Js.integer(p, "heartRateResting", 0)));
        o.addProperty("normalSleepTime", Js.str(p, "normalBedTime", "22:00:00"));
        o.addProperty("normalWakeTime", Js.str(p, "normalWakeTime", "07:00:00"));
        o.add("strideLengthCentimeter", Js.num(Js.integer(p, "strideLengthCentimeter", 0)));
        JsonObject lt = new JsonObject();
        lt.add("step", Js.num(Js.dbl(t, "step", 0)));
        lt.add("distanceMeters", Js.num(Js.dbl(t, "distance", 0)));
        lt.add("fitTimeSeconds", Js.num(Js.dbl(t, "fitTime", 0)));
        lt.add("calorie", Js.num(Js.dbl(t, "calorie", 0)));
        lt.add("floorMeter", Js.num(Js.dbl(t, "elevGain", 0)));
        lt.add("sleepSeconds", Js.num(Js.dbl(t, "sleep", 0)));
        lt.add("bodyWeight", Js.num(Js.dbl(t, "bodyWeight", 0)));
        lt.add("fatRate", Js.num(Js.dbl(t, "fatRate", 0)));
        lt.add("muscleRate", Js.num(Js.dbl(t, "muscleRate", 0)));
        lt.add("visceralFat", Js.num(Js.dbl(t, "visceralFat", 0)));
        o.add("lifeTrackingTarget", lt);
        return o;
    }
}
