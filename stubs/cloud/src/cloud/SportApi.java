/*
 * Stand-in for the app's cloud service (test-side replacement, loopback only): workout and
 * life-tracking endpoints. Workouts and tracking days are kept as the app's file layers; lists,
 * summaries and derived values are computed from them for each request.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import cloud.Api.Call;
import cloud.Api.Fail;
import cloud.Api.Reply;
import cloud.CloudState.Account;
import cloud.CloudState.Token;
import cloud.CloudState.Workout;

final class SportApi {
    static final int DAY_RESOLUTION = 600;
    private static final java.time.format.DateTimeFormatter CLOCK = java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss");

    private final CloudServer server;
    private final CloudState state;

    SportApi(CloudServer server, CloudState state) {
        this.server = server;
        this.state = state;
    }

    void register() {
        server.route("v2/sport/uploadSportData", 2101, true, this::uploadSport);
        server.route("v2/sport/getSportList", 2102, true, this::sportList);
        server.route("v2/sport/getSportListDetail", 2103, true, this::sportDetail);
        server.route("v2/sport/getSportSummaryArray", 2104, true, this::sportSummary);
        server.route("v2/sport/uploadTrackingData", 2105, true, this::uploadTracking);
        server.route("v2/sport/getTrackingDayDetail", 2106, true, this::trackingDayDetail);
        server.route("v2/sport/getTrackingSummaryArray", 2107, true, this::trackingSummary);
        server.route("v2/sport/editActivityProfile", 2108, true, this::editActivity);
        server.route("v2/sport/deleteActivityData", 2109, true, this::deleteActivity);
        server.route("v2/sport/getMultiActivityData", 2111, true, this::multiActivity);
    }

    // ================================================================== workouts

    /** Stores one workout file for the account and fills in what the server derives. */
    Workout addWorkout(Account a, String fileName, JsonObject file) {
        Workout w = null;
        if (fileName != null) {
            for (Workout old : state.workoutsOf(a.userId)) {
                if (fileName.equals(old.fileName)) w = old;
            }
        }
        if (w == null) {
            w = new Workout(state.newFileId(), a.userId, fileName, file);
            state.workouts.put(w.fileId, w);
        } else {
            w.file = file;
        }
        complete(w, a);
        return w;
    }

    private Reply uploadSport(Call c) {
        Token t = server.token(c);
        if (c.files.isEmpty()) throw new Fail(400, Api.MSG_MISSING, "Missing file part");
        List<String> names = new ArrayList<>();
        JsonArray uploadData = Js.arr(c.body, "uploadData");
        if (uploadData != null) {
            for (JsonElement e : uploadData) {
                if (e.isJsonObject()) names.add(Js.str(e.getAsJsonObject(), "fileName", ""));
            }
        }
        JsonArray success = new JsonArray();
        JsonArray parserErrors = new JsonArray();
        JsonArray ids = new JsonArray();
        for (int i = 0; i < c.files.size(); i++) {
            Multipart.Part part = c.files.get(i);
            String name = i < names.size() && !names.get(i).isEmpty() ? names.get(i) : part.fileName;
            JsonObject file = readFile(part.data);
            if (file == null || !file.has("activityInfoLayer") && !file.has("activityPointLayer")) {
                parserErrors.add(name);
                continue;
            }
            Workout w = addWorkout(t.account, name, file);
            success.add(name);
            ids.add(w.fileId);
        }
        JsonObject info = new JsonObject();
        info.add("successList", success);
        info.add("failedList", new JsonArray());
        info.add("parserErrorList", parserErrors);
        info.add("unknownFileList", new JsonArray());
        info.add("fileId", ids);
        Reply r = Reply.ok().info(info).put("successList", success).put("parserErrorList", parserErrors).put("fileId", ids);
        if (success.size() == 0) {
            r.resultCode = 400;
            r.msgCode = Api.MSG_BAD_DATA;
            r.message = "No readable workout file";
        }
        return r;
    }

    /** A file part: JSON, optionally gzipped. */
    static JsonObject readFile(byte[] data) {
        try {
            byte[] bytes = data;
            if (bytes.length > 2 && (bytes[0] & 0xff) == 0x1f && (bytes[1] & 0xff) == 0x8b) {
                try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    in.transferTo(out);
                    bytes = out.toByteArray();
                }
            }
            JsonElement e = Js.parse(new String(bytes, StandardCharsets.UTF_8).trim());
            if (e.isJsonArray() && e.getAsJsonArray().size() > 0) e = e.getAsJsonArray().get(0);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Fills fileInfo and the activityInfoLayer values derived from the points and the profile. */
    void complete(Workout w, Account a) {
        JsonObject f = w.file;
        JsonObject info = Js.objOrNew(f, "activityInfoLayer");
        JsonObject fi = Js.objOrNew(f, "fileInfo");
        JsonArray points = Js.arr(f, "activityPointLayer");
        if (points == null) {
            points = new JsonArray();
            f.add("activityPointLayer", points);
        }
        String now = Js.iso(Js.now());
        fi.addProperty("fileId", w.fileId);
        fi.addProperty("author", Js.str(a.profile, "nickname", "") + "?userId=" + a.userId);
        if (!Js.has(fi, "type")) fi.addProperty("type", "1");
        if (!Js.has(fi, "privacy")) fi.add("privacy", Js.toArray(List.of("1")));
        for (String k : new String[]{"privacy", "equipmentSN"}) {
            // Both are lists in the app's file form; a single value is stored as a list of one.
            if (Js.has(fi, k) && !fi.get(k).isJsonArray()) fi.add(k, Js.toArray(Js.strings(fi, k)));
        }
        fi.addProperty("syncDate", now);
        if (!Js.has(fi, "editDate")) fi.addProperty("editDate", now);
        if (!Js.has(info, "startTime")) info.addProperty("startTime", Js.str(fi, "creationDate", now));
        if (!Js.has(fi, "creationDate")) fi.addProperty("creationDate", Js.str(info, "startTime"));
        String type = Js.str(info, "type", "1");
        info.addProperty("type", type);
        if (!Js.has(fi, "dispName")) {
            OffsetDateTime st = Js.time(Js.str(info, "startTime"));
            fi.addProperty("dispName", typeName(type) + (st == null ? "" : " " + Js.DAY.format(st)));
        }

        int n = points.size();
        double lastSecond = 0, distance = 0, hrSum = 0, hrMax = 0, speedMax = 0;
        int hrCount = 0;
        int[] zones = hrZones(a);
        double[] zoneSeconds = new double[6];
        double prevSecond = 0;
        int resolution = 0;
        for (int i = 0; i < n; i++) {
            JsonObject p = points.get(i).getAsJsonObject();
            double s = Js.dbl(p, "pointSecond", i);
            double step = i == 0 ? s : s - prevSecond;
            if (i == 1) resolution = (int) Math.round(step);
            prevSecond = s;
            lastSecond = Math.max(lastSecond, s);
            distance = Math.max(distance, Js.dbl(p, "distanceMeters", 0));
            speedMax = Math.max(speedMax, Js.dbl(p, "speed", 0));
            double hr = Js.dbl(p, "heartRateBpm", 0);
            if (hr > 0) {
                hrSum += hr;
                hrCount++;
                hrMax = Math.max(hrMax, hr);
            }
            zoneSeconds[zoneOf(hr, zones)] += Math.max(step, 0);
        }
        putIfAbsent(info, "totalPoint", n);
        putIfAbsent(info, "resolutionSeconds", resolution > 0 ? resolution : 1);
        putIfAbsent(info, "totalSecond", Math.round(lastSecond));
        double totalSecond = Js.dbl(info, "totalSecond", lastSecond);
        putIfAbsent(info, "totalDistanceMeters", distance);
        putIfAbsent(info, "avgHeartRateBpm", hrCount == 0 ? 0 : Math.round(hrSum / hrCount));
        putIfAbsent(info, "maxHeartRateBpm", hrMax);
        double dist = Js.dbl(info, "totalDistanceMeters", distance);
        putIfAbsent(info, "avgSpeed", totalSecond <= 0 ? 0 : dist / totalSecond * 3.6);
        putIfAbsent(info, "maxSpeed", speedMax);
        putIfAbsent(info, "totalRestSecond", 0);
        putIfAbsent(info, "totalActivitySecond", Math.max(0, totalSecond - Js.dbl(info, "totalRestSecond", 0)));
        putIfAbsent(info, "calories", Math.round(met(type) * Js.dbl(a.profile, "bodyWeight", 70) * totalSecond / 3600.0));
        for (int z = 0; z < 6; z++) {
            putIfAbsent(info, "totalHrZone" + z + "Second", Math.round(zoneSeconds[z]));
        }
        JsonArray laps = Js.arr(f, "activityLapLayer");
        if (laps == null || laps.size() == 0) {
            laps = kilometreLaps(points, type);
            f.add("activityLapLayer", laps);
        }
        putIfAbsent(info, "totalLapOrSet", laps.size());
        putIfAbsent(info, "totalActivityLapOrSet", laps.size());
    }

    private static void putIfAbsent(JsonObject o, String key, double value) {
        if (!Js.has(o, key) || Js.str(o, key).isEmpty()) o.add(key, Js.num(value));
    }

    static String typeName(String type) {
        switch (type) {
            case "1": return "Run";
            case "2": return "Cycle";
            case "3": return "Weight training";
            case "4": return "Swim";
            case "5": return "Aerobic";
            case "6": return "Row";
            case "7": return "Outdoor";
            default: return "Activity";
        }
    }

    private static double met(String type) {
        switch (type) {
            case "1": return 9.8;
            case "2": return 7.5;
            case "4": return 8.0;
            case "3": return 5.0;
            default: return 6.0;
        }
    }

    /** Lower bounds of zones 1..5 by the profile's basis: age-based or heart-rate reserve. */
    static int[] hrZones(Account a) {
        int base = Js.integer(a.profile, "heartRateBase", 0);
        int[] z = new int[5];
        if (base == 1) {
            double max = Js.integer(a.profile, "heartRateMax", 190);
            double rest = Js.integer(a.profile, "heartRateResting", 60);
            double[] pct = {0.55, 0.6, 0.65, 0.75, 0.85};
            for (int i = 0; i < 5; i++) z[i] = (int) (pct[i] * (max - rest) + rest);
        } else {
            double max = 220 - UserApi.age(a);
            double[] pct = {0.5, 0.6, 0.7, 0.8, 0.9};
            for (int i = 0; i < 5; i++) z[i] = (int) (pct[i] * max);
        }
        return z;
    }

    static int zoneOf(double hr, int[] z) {
        int zone = 0;
        for (int i = 0; i < z.length; i++) {
            if (hr >= z[i]) zone = i + 1;
        }
        return zone;
    }

    /** Laps split every kilometre (one lap when the workout has no distance). */
    static JsonArray kilometreLaps(JsonArray points, String type) {
        JsonArray laps = new JsonArray();
        int n = points.size();
        if (n == 0) return laps;
        int start = 0;
        double lapStartDist = 0;
        for (int i = 0; i < n; i++) {
            double d = Js.dbl(points.get(i).getAsJsonObject(), "distanceMeters", 0);
            boolean last = i == n - 1;
            if (d - lapStartDist >= 1000 || last) {
                laps.add(lap(points, start, i, laps.size() + 1, type));
                start = i;
                lapStartDist = d;
            }
        }
        return laps;
    }

    /** One lap over points [from, to]. */
    static JsonObject lap(JsonArray points, int from, int to, int index, String type) {
        JsonObject p0 = points.get(from).getAsJsonObject();
        JsonObject p1 = points.get(to).getAsJsonObject();
        double t0 = Js.dbl(p0, "pointSecond", 0), t1 = Js.dbl(p1, "pointSecond", 0);
        double d0 = Js.dbl(p0, "distanceMeters", 0), d1 = Js.dbl(p1, "distanceMeters", 0);
        double hr = 0, cad = 0;
        int hrN = 0, cadN = 0;
        for (int i = from == 0 ? 0 : from + 1; i <= to; i++) {
            JsonObject p = points.get(i).getAsJsonObject();
            double h = Js.dbl(p, "heartRateBpm", 0);
            if (h > 0) {
                hr += h;
                hrN++;
            }
            double cd = Js.dbl(p, cadenceKey(type), 0);
            if (cd > 0) {
                cad += cd;
                cadN++;
            }
        }
        JsonObject lap = new JsonObject();
        lap.addProperty("lapIndex", String.valueOf(index));
        lap.addProperty("type", "1");
        lap.addProperty("dispName", "Lap " + index);
        lap.add("lapStartSecondPoint", Js.num(t0));
        lap.add("lapTotalSecond", Js.num(Math.round(t1 - t0)));
        lap.add("lapTotalDistanceMeters", Js.num(Math.round(d1 - d0)));
        lap.add("lapAvgSpeed", Js.num(t1 > t0 ? (d1 - d0) / (t1 - t0) * 3.6 : 0));
        lap.add("lapAvgHeartRateBpm", Js.num(hrN == 0 ? 0 : Math.round(hr / hrN)));
        lap.add(lapCadenceKey(type), Js.num(cadN == 0 ? 0 : Math.round(cad / cadN)));
        return lap;
    }

    static String lapCadenceKey(String type) {
        switch (type) {
            case "2": return "lapCycleAvgCadence";
            case "4": return "lapSwimAvgCadence";
            case "6": return "lapRowingAvgCadence";
            default: return "lapRunAvgCadence";
        }
    }

    static String cadenceKey(String type) {
        switch (type) {
            case "2": return "cycleCadence";
            case "4": return "swimCadence";
            case "6": return "rowingCadence";
            default: return "runCadence";
        }
    }

    private List<Workout> visible(Account a, String type, OffsetDateTime from, OffsetDateTime to) {
        List<Workout> out = new ArrayList<>();
        for (Workout w : state.workoutsOf(a.userId)) {
            JsonObject info = Js.obj(w.file, "activityInfoLayer");
            String t = Js.str(info, "type", "");
            if (type != null && !type.isEmpty() && !type.equals("99") && !type.equals(t)) continue;
            OffsetDateTime st = Js.time(Js.str(info, "startTime"));
            if (from != null && (st == null || st.isBefore(from))) continue;
            if (to != null && (st == null || st.isAfter(to))) continue;
            out.add(w);
        }
        out.sort((x, y) -> {
            OffsetDateTime a1 = Js.time(Js.str(Js.obj(x.file, "activityInfoLayer"), "startTime"));
            OffsetDateTime b1 = Js.time(Js.str(Js.obj(y.file, "activityInfoLayer"), "startTime"));
            if (a1 == null || b1 == null) return 0;
            return b1.compareTo(a1);
        });
        return out;
    }

    private static <T> List<T> page(List<T> all, Call c) {
        int page = Math.max(0, Js.integer(c.body, "page", 0));
        int count = Js.integer(c.body, "pageCounts", 0);
        if (count <= 0) return all;
        int from = Math.min(all.size(), page * count);
        return all.subList(from, Math.min(all.size(), from + count));
    }

    private Reply sportList(Call c) {
        Token t = server.token(c);
        List<Workout> all = visible(t.account, c.str("type"),
                Js.time(c.str("filterStartTime")), Js.time(c.str("filterEndTime")));
        JsonArray list = new JsonArray();
        for (Workout w : page(all, c)) {
            JsonObject row = new JsonObject();
            row.add("fileInfo", Js.obj(w.file, "fileInfo").deepCopy());
            row.add("activityInfoLayer", Js.obj(w.file, "activityInfoLayer").deepCopy());
            list.add(row);
        }
        return Reply.ok().info(list)
                .put("totalCounts", Js.num(all.size()));
    }

    private Workout owned(Account a, String fileId) {
        Workout w = state.workouts.get(fileId);
        if (w == null) throw new Fail(400, Api.MSG_NOT_FOUND, "No activity " + fileId);
        if (w.userId != a.userId) {
            List<String> privacy = Js.strings(Js.obj(w.file, "fileInfo"), "privacy");
            if (!privacy.contains("99")) throw new Fail(400, Api.MSG_NOT_FOUND, "No activity " + fileId);
        }
        return w;
    }

    private Reply sportDetail(Call c) {
        Token t = server.token(c);
        Workout w = owned(t.account, c.need("fileId", "date"));
        Reply r = Reply.ok();
        for (String k : new String[]{"fileInfo", "activityInfoLayer", "activityLapLayer", "activityPointLayer"}) {
            JsonElement e = w.file.get(k);
            r.put(k, e == null ? new JsonArray() : e.deepCopy());
        }
        return r;
    }

    private Reply editActivity(Call c) {
        Token t = server.token(c);
        Workout w = state.workouts.get(c.need("fileId"));
        if (w == null || w.userId != t.account.userId) {
            throw new Fail(400, Api.MSG_NOT_FOUND, "No activity " + c.str("fileId"));
        }
        JsonObject in = c.obj("fileInfo");
        if (in == null) throw new Fail(400, Api.MSG_MISSING, "Missing field: fileInfo");
        JsonObject fi = Js.objOrNew(w.file, "fileInfo");
        String name = Js.str(in, "dispName");
        if (name != null && !name.trim().isEmpty()) fi.addProperty("dispName", name.trim());
        if (Js.has(in, "privacy")) fi.add("privacy", Js.toArray(Js.strings(in, "privacy")));
        fi.addProperty("editDate", Js.iso(Js.now()));
        return Reply.ok().put("fileInfo", fi.deepCopy());
    }

    private Reply deleteActivity(Call c) {
        Token t = server.token(c);
        List<String> ids = Js.strings(c.body, "fileId");
        if (ids.isEmpty()) throw new Fail(400, Api.MSG_MISSING, "Missing field: fileId");
        JsonArray done = new JsonArray();
        JsonArray failed = new JsonArray();
        for (String id : ids) {
            Workout w = state.workouts.get(id);
            if (w != null && w.userId == t.account.userId) {
                state.workouts.remove(id);
                done.add(id);
            } else {
                failed.add(id);
            }
        }
        JsonObject info = new JsonObject();
        info.add("successList", done);
        info.add("failedList", failed);
        Reply r = Reply.ok().info(info).put("successList", done).put("failedList", failed);
        if (done.size() == 0) {
            r.resultCode = 400;
            r.msgCode = Api.MSG_NOT_FOUND;
            r.message = "No activity deleted";
        }
        return r;
    }

    /** 2111: activities in a time range with the requested layers and point fields. */
    private Reply multiActivity(Call c) {
        Token t = server.token(c);
        JsonObject searchTime = c.obj("searchTime");
        JsonObject rule = c.obj("searchRule");
        JsonObject display = c.obj("display");
        String from = Js.str(searchTime, "filterStartTime", c.str("filterStartTime"));
        String to = Js.str(searchTime, "filterEndTime", c.str("filterEndTime"));
        String type = Js.str(rule, "activity", "99");
        List<Workout> all = visible(t.account, type, Js.time(from), Js.time(to));
        String lapDisplay = Js.str(display, "activityLapLayerDisplay", c.str("activityLapLayerDisplay"));
        String pointDisplay = Js.str(display, "activityPointLayerDisplay", c.str("activityPointLayerDisplay"));
        List<String> lapFields = Js.strings(display, "activityLapLayerDataField");
        List<String> pointFields = Js.strings(display, "activityPointLayerDataField");
        JsonArray activities = new JsonArray();
        for (Workout w : page(all, c)) {
            JsonObject out = new JsonObject();
            out.add("fileInfo", Js.obj(w.file, "fileInfo").deepCopy());
            out.add("activityInfoLayer", Js.obj(w.file, "activityInfoLayer").deepCopy());
            JsonArray laps = layer(Js.arr(w.file, "activityLapLayer"), lapDisplay, lapFields, "lapIndex");
            if (laps != null) out.add("activityLapLayer", laps);
            JsonArray points = layer(Js.arr(w.file, "activityPointLayer"), pointDisplay, pointFields, "pointSecond");
            if (points != null) out.add("activityPointLayer", points);
            activities.add(out);
        }
        JsonObject info = new JsonObject();
        info.add("activities", activities);
        info.add("totalCounts", Js.num(all.size()));
        return Reply.ok().info(info).put("totalCounts", Js.num(all.size()));
    }

    /** Display "1" = every field, "2" = only the named fields (plus the index key), else none. */
    private static JsonArray layer(JsonArray src, String display, List<String> fields, String indexKey) {
        if (src == null || display == null) return null;
        if (display.equals("1")) return src.deepCopy();
        if (!display.equals("2")) return null;
        JsonArray out = new JsonArray();
        for (JsonElement e : src) {
            JsonObject p = e.getAsJsonObject();
            JsonObject q = new JsonObject();
            if (p.has(indexKey)) q.add(indexKey, p.get(indexKey));
            for (String f : fields) {
                if (p.has(f)) q.add(f, p.get(f));
            }
            out.add(q);
        }
        return out;
    }

    /** 2104: per day (type "1") or per 7-day window (type "2"), one entry per activity type. */
    private Reply sportSummary(Call c) {
        Token t = server.token(c);
        OffsetDateTime from = Js.time(c.need("filterStartTime"));
        OffsetDateTime to = Js.time(c.need("filterEndTime"));
        if (from == null || to == null) throw new Fail(400, Api.MSG_BAD_DATA, "Bad time filter");
        boolean weeks = "2".equals(c.str("type"));
        ZoneOffset off = from.getOffset();
        LocalDate first = from.atZoneSameInstant(off).toLocalDate();
        Map<LocalDate, List<Workout>> buckets = new LinkedHashMap<>();
        for (Workout w : visible(t.account, "99", from, to)) {
            OffsetDateTime st = Js.time(Js.str(Js.obj(w.file, "activityInfoLayer"), "startTime"));
            LocalDate d = st.withOffsetSameInstant(off).toLocalDate();
            if (weeks) d = first.plusDays(ChronoUnit.DAYS.between(first, d) / 7 * 7);
            buckets.computeIfAbsent(d, k -> new ArrayList<>()).add(w);
        }
        JsonArray out = new JsonArray();
        buckets.keySet().stream().sorted().forEach(d -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("startTime", Js.isoDay(d, off));
            entry.addProperty("endTime", Js.iso(d.plusDays(weeks ? 7 : 1).atStartOfDay().atOffset(off).minusSeconds(1)));
            entry.add("activities", summarizeByType(buckets.get(d)));
            out.add(entry);
        });
        JsonObject reportInfo = new JsonObject();
        reportInfo.addProperty("type", weeks ? "2" : "1");
        reportInfo.addProperty("startTime", Js.iso(from));
        reportInfo.addProperty("endTime", Js.iso(to));
        reportInfo.add("totalPoint", Js.num(out.size()));
        return Reply.ok().put(weeks ? "reportActivityWeeks" : "reportActivityDays", out).put("reportInfo", reportInfo);
    }

    private static JsonArray summarizeByType(List<Workout> list) {
        Map<String, List<JsonObject>> byType = new LinkedHashMap<>();
        for (Workout w : list) {
            JsonObject info = Js.obj(w.file, "activityInfoLayer");
            byType.computeIfAbsent(Js.str(info, "type", "1"), k -> new ArrayList<>()).add(info);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byType.entrySet()) {
            double seconds = 0, distance = 0, calories = 0, hr = 0, hrMax = 0, speed = 0, speedMax = 0;
            int hrN = 0;
            double[] zones = new double[6];
            for (JsonObject i : e.getValue()) {
                seconds += Js.dbl(i, "totalSecond", 0);
                distance += Js.dbl(i, "totalDistanceMeters", 0);
                calories += Js.dbl(i, "calories", 0);
                speed += Js.dbl(i, "avgSpeed", 0);
                speedMax += Js.dbl(i, "maxSpeed", 0);
                if (Js.dbl(i, "avgHeartRateBpm", 0) > 0) {
                    hr += Js.dbl(i, "avgHeartRateBpm", 0);
                    hrMax += Js.dbl(i, "maxHeartRateBpm", 0);
                    hrN++;
                }
                for (int z = 0; z < 6; z++) zones[z] += Js.dbl(i, "totalHrZone" + z + "Second", 0);
            }
            int n = e.getValue().size();
            JsonObject a = new JsonObject();
            a.addProperty("type", e.getKey());
            a.add("totalActivities", Js.num(n));
            a.add("totalSecond", Js.num(Math.round(seconds)));
            a.add("totalDistanceMeters", Js.num(Math.round(distance)));
            a.add("calories", Js.num(Math.round(calories)));
            a.add("avgHeartRateBpm", Js.num(hrN == 0 ? 0 : Math.round(hr / hrN)));
            a.add("avgMaxHeartRateBpm", Js.num(hrN == 0 ? 0 : Math.round(hrMax / hrN)));
            a.add("avgSpeed", Js.num(speed / n));
            a.add("avgMaxSpeed", Js.num(speedMax / n));
            for (int z = 0; z < 6; z++) a.add("totalHrZone" + z + "Second", Js.num(Math.round(zones[z])));
            out.add(a);
        }
        return out;
    }

    // ================================================================== tracking days

    private Reply uploadTracking(Call c) {
        Token t = server.token(c);
        if (c.files.isEmpty()) throw new Fail(400, Api.MSG_MISSING, "Missing file part");
        JsonArray success = new JsonArray();
        JsonArray parserErrors = new JsonArray();
        for (Multipart.Part part : c.files) {
            JsonObject file = readFile(part.data);
            if (file == null || !file.has("lifeTrackingDayLayer") && !file.has("lifeTrackingPointLayer")) {
                parserErrors.add(part.fileName);
                continue;
            }
            mergeTracking(t.account, file);
            success.add(part.fileName);
        }
        JsonObject info = new JsonObject();
        info.add("successList", success);
        info.add("failedList", new JsonArray());
        info.add("parserErrorList", parserErrors);
        Reply r = Reply.ok().info(info).put("successList", success).put("parserErrorList", parserErrors);
        if (success.size() == 0) {
            r.resultCode = 400;
            r.msgCode = Api.MSG_BAD_DATA;
            r.message = "No readable tracking file";
        }
        return r;
    }

    /**
     * Merges one tracking file into its day: day-layer keys overwrite, points replace those at the
     * same pointSecond. A body-composition file also becomes the profile's latest body values.
     */
    void mergeTracking(Account a, JsonObject file) {
        JsonObject inDay = Js.obj(file, "lifeTrackingDayLayer");
        JsonObject inInfo = Js.obj(file, "fileInfo");
        OffsetDateTime when = Js.time(Js.str(inDay, "date"));
        if (when == null) when = Js.time(Js.str(inInfo, "creationDate"));
        if (when == null) when = Js.now();
        LocalDate date = when.toLocalDate();
        JsonObject day = a.trackingDays.computeIfAbsent(date, d -> newDay(a, d));
        Set<String> explicit = a.explicitDayKeys.computeIfAbsent(date, d -> new HashSet<>());
        JsonObject layer = Js.objOrNew(day, "lifeTrackingDayLayer");
        if (inDay != null) {
            for (Map.Entry<String, JsonElement> e : inDay.entrySet()) {
                if (e.getKey().equals("date")) continue;
                layer.add(e.getKey(), e.getValue());
                explicit.add(e.getKey());
            }
        }
        JsonArray inPoints = Js.arr(file, "lifeTrackingPointLayer");
        if (inPoints != null && inPoints.size() > 0) {
            Map<Integer, JsonObject> bySecond = new java.util.TreeMap<>();
            for (JsonElement e : Js.arr(day, "lifeTrackingPointLayer")) {
                bySecond.put(Js.integer(e.getAsJsonObject(), "pointSecond", 0), e.getAsJsonObject());
            }
            for (JsonElement e : inPoints) {
                if (e.isJsonObject()) bySecond.put(Js.integer(e.getAsJsonObject(), "pointSecond", 0), e.getAsJsonObject());
            }
            JsonArray merged = new JsonArray();
            bySecond.values().forEach(merged::add);
            day.add("lifeTrackingPointLayer", merged);
        }
        Js.obj(day, "fileInfo").addProperty("syncDate", Js.iso(Js.now()));
        if (inDay != null && (Js.has(inDay, "fatRate") || Js.has(inDay, "bodyWeight"))) {
            for (String k : new String[]{"bodyWeight", "fatRate", "muscleRate", "moistureRate", "proteinRate",
                    "skeletonRate", "visceralFat", "bodyAge"}) {
                if (Js.has(inDay, k)) a.profile.add(k, Js.num(Js.dbl(inDay, k, 0)));
            }
            if (Js.has(inDay, "basalMetabolicRate")) {
                a.profile.add("basalMetabolic", Js.num(Js.dbl(inDay, "basalMetabolicRate", 0)));
            }
            a.profile.addProperty("lastBodyTimestamp", when.toEpochSecond());
            a.editTimeStamp = Js.nowSeconds();
        }
        recomputeDay(a, date);
        if (a.trackingDays.containsKey(date.plusDays(1))) recomputeDay(a, date.plusDays(1));
    }

    static JsonObject newDay(Account a, LocalDate d) {
        JsonObject day = new JsonObject();
        JsonObject fi = new JsonObject();
        fi.addProperty("fileId", "lt" + a.userId + d.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
        fi.addProperty("type", "2");
        fi.addProperty("author", Js.str(a.profile, "nickname", "") + "?userId=" + a.userId);
        fi.addProperty("creationDate", Js.isoDay(d, Js.APP_OFFSET));
        fi.addProperty("creationTimeZone", "+08:00");
        fi.addProperty("syncDate", Js.iso(Js.now()));
        fi.addProperty("alaFormatVersionName", "1.6.5");
        day.add("fileInfo", fi);
        day.add("lifeTrackingDayLayer", new JsonObject());
        day.add("lifeTrackingPointLayer", new JsonArray());
        return day;
    }

    /** Recomputes the day totals from the points and the profile, keeping uploaded values. */
    void recomputeDay(Account a, LocalDate date) {
        JsonObject day = a.trackingDays.get(date);
        if (day == null) return;
        JsonObject layer = Js.objOrNew(day, "lifeTrackingDayLayer");
        Set<String> explicit = a.explicitDayKeys.getOrDefault(date, new HashSet<>());
        Map<String, JsonElement> v = new LinkedHashMap<>();
        JsonArray points = Js.arr(day, "lifeTrackingPointLayer");
        JsonObject p = a.profile;
        JsonObject target = Js.obj(p, "target");
        double stride = Js.dbl(p, "strideLengthCentimeter", 70) / 100.0;
        double weight = Js.dbl(p, "bodyWeight", 70);
        double height = Js.dbl(p, "bodyHeight", 170);
        int age = UserApi.age(a);
        boolean male = Js.integer(p, "gender", 0) == 0;
        v.put("resolutionSecond", Js.num(DAY_RESOLUTION));
        v.put("totalPoint", Js.num(points.size()));
        v.put("age", Js.num(age));
        v.put("gender", Js.num(male ? 0 : 1));
        v.put("bodyHeight", Js.num(height));
        v.put("bodyWeight", Js.num(weight));
        v.put("targetStep", Js.num(Js.dbl(target, "step", 0)));
        v.put("targetSleepSecond", Js.num(Js.dbl(target, "sleep", 0)));
        v.put("targetFitSecond", Js.num(Js.dbl(target, "fitTime", 0)));
        v.put("targetCalories", Js.num(Js.dbl(target, "calorie", 0)));
        v.put("targetDistanceMeters", Js.num(Js.dbl(target, "distance", 0)));
        v.put("targetElevGain", Js.num(Js.dbl(target, "elevGain", 0)));
        v.put("normalSleepTime", new JsonPrimitive(Js.str(p, "normalBedTime", "22:00:00")));
        v.put("normalWakeTime", new JsonPrimitive(Js.str(p, "normalWakeTime", "07:00:00")));

        long steps = 0;
        int fitSlots = 0, hrN = 0;
        double hrSum = 0, hrMax = 0, hrRest = 0, elevGain = 0, elevLoss = 0;
        List<Double> worn = new ArrayList<>();
        for (JsonElement e : points) {
            JsonObject q = e.getAsJsonObject();
            long s = Math.round(Js.dbl(q, "totalStep", 0));
            steps += s;
            if (s >= 300) fitSlots++;
            double hr = Js.dbl(q, "heartRate", 0);
            if (hr > 0) {
                hrSum += hr;
                hrN++;
                hrMax = Math.max(hrMax, hr);
                worn.add(hr);
            }
            elevGain += Js.dbl(q, "totalElevGain", 0);
            elevLoss += Js.dbl(q, "totalElevLoss", 0);
        }
        if (!worn.isEmpty()) {
            worn.sort(Double::compare);
            hrRest = worn.get(worn.size() / 10);
        }
        double bmr = male ? 10 * weight + 6.25 * height - 5 * age + 5 : 10 * weight + 6.25 * height - 5 * age - 161;
        double dayFraction = points.size() == 0 ? 0 : Math.min(1.0, points.size() * DAY_RESOLUTION / 86400.0);
        double activityCalories = steps * 0.04 * weight / 70.0;
        double lifeCalories = bmr * dayFraction;
        v.put("totalStep", Js.num(steps));
        v.put("totalDistanceMeters", Js.num(Math.round(steps * stride)));
        v.put("totalFitSecond", Js.num(fitSlots * DAY_RESOLUTION));
        v.put("avgHeartRate", Js.num(hrN == 0 ? 0 : Math.round(hrSum / hrN)));
        v.put("maxHeartRate", Js.num(hrMax));
        v.put("restHeartRate", Js.num(hrRest));
        v.put("activityCalories", Js.num(Math.round(activityCalories)));
        v.put("lifeCalories", Js.num(Math.round(lifeCalories)));
        v.put("totalCalories", Js.num(Math.round(activityCalories + lifeCalories)));
        v.put("elevGain", Js.num(elevGain));
        v.put("elevLoss", Js.num(elevLoss));
        v.put("walkElevGain", Js.num(elevGain));
        v.put("walkElevLoss", Js.num(elevLoss));

        // The night that ends on this day: noon yesterday to noon today.
        Sleep sleep = sleepOf(a, date);
        v.put("totalSleepSecond", Js.num(sleep.light + sleep.deep));
        v.put("totalLightSecond", Js.num(sleep.light));
        v.put("totalDeepSecond", Js.num(sleep.deep));
        v.put("totalStandUpSecond", Js.num(sleep.awake));
        v.put("actualSleepTime", new JsonPrimitive(sleep.start == null ? "" : CLOCK.format(sleep.start)));
        v.put("actualWakeTime", new JsonPrimitive(sleep.end == null ? "" : CLOCK.format(sleep.end)));

        for (Map.Entry<String, JsonElement> e : v.entrySet()) {
            if (!explicit.contains(e.getKey())) layer.add(e.getKey(), e.getValue());
        }
        layer.addProperty("date", Js.isoDay(date, Js.APP_OFFSET));
    }

    private static final class Sleep {
        int light, deep, awake;
        LocalTime start, end;
    }

    /** Sleep slots (wearingStatus 2 light, 3 deep) from noon of the day before to noon of this day. */
    private static Sleep sleepOf(Account a, LocalDate date) {
        Sleep s = new Sleep();
        List<int[]> slots = new ArrayList<>(); // {slotStartSecondOfWindow, status}
        JsonObject prev = a.trackingDays.get(date.minusDays(1));
        JsonObject cur = a.trackingDays.get(date);
        if (prev != null) collect(prev, 43200, 86400, -43200, slots);
        if (cur != null) collect(cur, 0, 43200, 43200, slots);
        slots.sort((x, y) -> Integer.compare(x[0], y[0]));
        int first = -1, last = -1;
        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i)[1] == 2 || slots.get(i)[1] == 3) {
                if (first < 0) first = i;
                last = i;
            }
        }
        if (first < 0) return s;
        for (int i = first; i <= last; i++) {
            int st = slots.get(i)[1];
            if (st == 2) s.light += DAY_RESOLUTION;
            else if (st == 3) s.deep += DAY_RESOLUTION;
            else s.awake += DAY_RESOLUTION;
        }
        s.start = LocalTime.NOON.plusSeconds(slots.get(first)[0]);
        s.end = LocalTime.NOON.plusSeconds(slots.get(last)[0] + DAY_RESOLUTION);
        return s;
    }

    /** Points with from < pointSecond <= to, as slot starts shifted into the noon-to-noon window. */
    private static void collect(JsonObject day, int from, int to, int shift, List<int[]> out) {
        for (JsonElement e : Js.arr(day, "lifeTrackingPointLayer")) {
            JsonObject q = e.getAsJsonObject();
            int sec = Js.integer(q, "pointSecond", 0);
            if (sec > from && sec <= to) {
                out.add(new int[]{sec - DAY_RESOLUTION + shift, Js.integer(q, "wearingStatus", 0)});
            }
        }
    }

    private List<LocalDate> daysIn(Account a, OffsetDateTime from, OffsetDateTime to) {
        List<LocalDate> out = new ArrayList<>();
        for (LocalDate d : a.trackingDays.keySet()) {
            OffsetDateTime start = d.atStartOfDay().atOffset(from.getOffset());
            if (!start.isBefore(from.toLocalDate().atStartOfDay().atOffset(from.getOffset())) && !start.isAfter(to)) {
                out.add(d);
            }
        }
        return out;
    }

    private Reply trackingDayDetail(Call c) {
        Token t = server.token(c);
        OffsetDateTime from = Js.time(c.need("filterStartTime"));
        OffsetDateTime to = Js.time(c.need("filterEndTime"));
        if (from == null || to == null) throw new Fail(400, Api.MSG_BAD_DATA, "Bad time filter");
        JsonArray list = new JsonArray();
        for (LocalDate d : daysIn(t.account, from, to)) {
            list.add(t.account.trackingDays.get(d).deepCopy());
        }
        JsonObject reportInfo = new JsonObject();
        reportInfo.addProperty("startTime", Js.iso(from));
        reportInfo.addProperty("endTime", Js.iso(to));
        reportInfo.add("totalPoint", Js.num(list.size()));
        return Reply.ok().put("trackingData", list).put("reportInfo", reportInfo);
    }

    private static final String[] DAY_KEYS = {"totalStep", "targetStep", "totalCalories", "activityCalories",
            "lifeCalories", "totalDistanceMeters", "totalFitSecond", "totalSleepSecond", "totalDeepSecond",
            "totalLightSecond", "totalStandUpSecond", "restHeartRate", "maxHeartRate", "avgHeartRate", "bodyWeight",
            "bodyHeight", "fatRate", "muscleRate", "moistureRate", "proteinRate", "skeletonRate", "basalMetabolicRate",
            "visceralFat", "bodyAge", "elevGain", "walkElevGain", "walkElevLoss"};

    /** 2107: one entry per day with data (type "1"), or 7-day window averages (type "2"). */
    private Reply trackingSummary(Call c) {
        Token t = server.token(c);
        OffsetDateTime from = Js.time(c.need("filterStartTime"));
        OffsetDateTime to = Js.time(c.need("filterEndTime"));
        if (from == null || to == null) throw new Fail(400, Api.MSG_BAD_DATA, "Bad time filter");
        boolean weeks = "2".equals(c.str("type"));
        ZoneOffset off = from.getOffset();
        LocalDate first = from.toLocalDate();
        Map<LocalDate, List<JsonObject>> buckets = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        for (LocalDate d : daysIn(t.account, from, to)) {
            LocalDate key = weeks ? first.plusDays(ChronoUnit.DAYS.between(first, d) / 7 * 7) : d;
            buckets.computeIfAbsent(key, k -> new ArrayList<>())
                    .add(Js.obj(t.account.trackingDays.get(d), "lifeTrackingDayLayer"));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<LocalDate, List<JsonObject>> e : buckets.entrySet()) {
            JsonObject r = new JsonObject();
            r.addProperty("startTime", Js.isoDay(e.getKey(), off));
            r.addProperty("endTime", Js.iso(e.getKey().plusDays(weeks ? 7 : 1).atStartOfDay().atOffset(off).minusSeconds(1)));
            for (String k : DAY_KEYS) {
                double sum = 0;
                int n = 0;
                for (JsonObject layer : e.getValue()) {
                    double x = Js.dbl(layer, k, 0);
                    if (x != 0) {
                        sum += x;
                        n++;
                    }
                }
                double avg = n == 0 ? 0 : sum / n;
                boolean whole = k.endsWith("Second") || k.endsWith("Step") || k.endsWith("HeartRate")
                        || k.endsWith("Calories") || k.equals("bodyAge");
                r.add(k, Js.num(whole ? Math.round(avg) : avg));
            }
            r.add("maxHeartRateRate", r.get("maxHeartRate"));
            r.add("avgHeartRateRate", r.get("avgHeartRate"));
            JsonObject last = e.getValue().get(e.getValue().size() - 1);
            r.addProperty("actualSleepTime", Js.str(last, "actualSleepTime", ""));
            r.addProperty("actualWakeTime", Js.str(last, "actualWakeTime", ""));
            out.add(r);
        }
        JsonObject reportInfo = new JsonObject();
        reportInfo.addProperty("type", weeks ? "2" : "1");
        reportInfo.addProperty("startTime", Js.iso(from));
        reportInfo.addProperty("endTime", Js.iso(to));
        reportInfo.add("totalPoint", Js.num(out.size()));
        return Reply.ok().put(weeks ? "reportLifeTrackingWeeks" : "reportLifeTrackingDays", out)
                .put("reportInfo", reportInfo);
    }
}
