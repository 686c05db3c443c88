/*
 * Stand-in for the app's cloud service (test-side replacement, loopback only): loads the seed data
 * file (seed.json) into the in-memory state. Workouts and tracking days are described compactly
 * there (segments, hourly steps, sleep window, days relative to today) and expanded here into the
 * app's file layers, then stored through the same code as uploads. Also reads the other files kept
 * beside seed.json (the web pictures workout.png and device.png).
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import cloud.CloudState.Account;
import cloud.CloudState.Device;
import cloud.CloudState.Firmware;

final class Seed {
    static final String DIR = "stubs/cloud/src/cloud/";

    private Seed() {
    }

    /** The seed text: from the class path, else from the project tree (working directory or ala.project.root). */
    static String read() {
        return new String(file("seed.json"), StandardCharsets.UTF_8);
    }

    /** A file kept beside seed.json (its bytes), found the same way. */
    static byte[] file(String name) {
        try (InputStream in = Seed.class.getResourceAsStream(name)) {
            if (in != null) return in.readAllBytes();
        } catch (IOException ignored) {
        }
        String file = DIR + name, root = System.getProperty("ala.project.root", "");
        Path[] candidates = {Paths.get(root, file), Paths.get(file), Paths.get("..", file)};
        java.util.List<Path> paths = new java.util.ArrayList<>(java.util.Arrays.asList(candidates));
        try {
            // Walk up from where the compiled classes sit (e.g. target/test-classes) to the project.
            Path dir = Paths.get(Seed.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParent()) paths.add(dir.resolve(file));
        } catch (Exception ignored) {
        }
        for (Path p : paths) {
            if (Files.isRegularFile(p)) {
                try {
                    return Files.readAllBytes(p);
                } catch (IOException ignored) {
                }
            }
        }
        throw new IllegalStateException("Cloud stand-in file not found: " + file);
    }

    static void load(CloudState state, SportApi sport, String text) {
        JsonObject seed = Js.parse(text).getAsJsonObject();
        if (seed.has("tokenLifetimeSeconds")) state.tokenLifetimeSeconds = seed.get("tokenLifetimeSeconds").getAsLong();
        for (JsonElement p : Js.arr(seed, "products")) state.products.add(p.getAsJsonObject());
        for (JsonElement e : Js.arr(seed, "firmware")) state.firmware.add(firmware(e.getAsJsonObject()));
        JsonObject ds = Js.obj(seed, "defaultDeviceSetting");
        if (ds != null) state.defaultDeviceSetting = ds;
        JsonObject ss = Js.obj(seed, "defaultSystemSetting");
        if (ss != null) state.defaultSystemSetting = ss;
        JsonObject dp = Js.obj(seed, "defaultProfile");
        if (dp != null) state.defaultProfile = dp;
        for (JsonElement e : Js.arr(seed, "accounts")) account(state, sport, e.getAsJsonObject());
    }

    static Account newAccount(CloudState state, String email, String password, int userId) {
        Account a = new Account();
        a.userId = userId > 0 ? userId : state.nextUserId;
        state.nextUserId = Math.max(state.nextUserId, a.userId + 1);
        a.email = email;
        a.password = password;
        a.systemSetting = state.defaultSystemSetting.deepCopy();
        a.profile = state.defaultProfile.deepCopy();
        a.agencies.put("strava", false);
        a.agencies.put("runKeeper", false);
        state.accounts.put(email.toLowerCase(), a);
        return a;
    }

    private static void account(CloudState state, SportApi sport, JsonObject o) {
        Account a = newAccount(state, Js.str(o, "email"), Js.str(o, "password"), Js.integer(o, "userId", 0));
        a.mobileNumber = Js.str(o, "mobileNumber", "");
        JsonObject profile = Js.obj(o, "profile");
        if (profile != null) a.profile = profile;
        JsonArray groups = Js.arr(o, "groups");
        if (groups != null) for (JsonElement g : groups) a.groups.add(g.getAsJsonObject());
        JsonObject tp = Js.obj(o, "thirdParty");
        if (tp != null) for (Map.Entry<String, JsonElement> e : tp.entrySet()) a.agencies.put(e.getKey(), e.getValue().getAsBoolean());
        JsonArray devices = Js.arr(o, "devices");
        if (devices != null) {
            for (JsonElement e : devices) {
                JsonObject d = e.getAsJsonObject();
                Device dev = new Device(Js.str(d, "sn"));
                dev.modelName = Js.str(d, "model", state.modelOf(dev.sn));
                JsonObject product = state.product(dev.modelName);
                dev.modelID = product == null ? "" : Js.str(product, "modelID", "");
                dev.deviceType = product == null ? "1" : Js.str(product, "modelTypeID", "1");
                dev.users.add(a.userId);
                if (Js.truthy(Js.str(d, "registered"))) {
                    dev.ownerUserId = a.userId;
                    dev.firstQRTime = Js.iso(Js.now().minusDays(30));
                    dev.firstParingTime = dev.firstQRTime;
                }
                dev.deviceFWVer = Js.str(d, "deviceFWVer", "");
                dev.deviceRFVer = Js.str(d, "deviceRFVer", "");
                state.devices.put(dev.sn, dev);
            }
        }
        JsonArray days = Js.arr(o, "trackingDays");
        if (days != null) {
            // Oldest first, so each night's sleep sees the evening before it.
            java.util.List<JsonObject> sorted = new java.util.ArrayList<>();
            for (JsonElement e : days) sorted.add(e.getAsJsonObject());
            sorted.sort(java.util.Comparator.comparingInt(d -> Js.integer(d, "dayOffset", 0)));
            for (JsonObject d : sorted) sport.mergeTracking(a, trackingFile(d));
        }
        JsonArray workouts = Js.arr(o, "workouts");
        if (workouts != null) {
            int n = 0;
            for (JsonElement e : workouts) {
                sport.addWorkout(a, "seed-" + a.userId + "-" + (n++), workoutFile(e.getAsJsonObject()));
            }
        }
    }

    // ------------------------------------------------------------------ workouts

    /** Expands {dayOffset, startClock, type, segments[{seconds, speed, hr[from,to], cadence}]} into layers. */
    static JsonObject workoutFile(JsonObject w) {
        String type = Js.str(w, "type", "1");
        int res = Js.integer(w, "resolutionSeconds", 10);
        LocalDateTime start = LocalDate.now().plusDays(Js.integer(w, "dayOffset", 0))
                .atTime(LocalTime.parse(Js.str(w, "startClock", "07:00:00")));
        JsonArray startPos = Js.arr(w, "start");
        boolean gps = startPos != null && startPos.size() == 2;
        double lat = gps ? startPos.get(0).getAsDouble() : 0, lng = gps ? startPos.get(1).getAsDouble() : 0;
        double heading = Math.toRadians(Js.dbl(w, "heading", 0));
        JsonArray points = new JsonArray();
        JsonArray laps = new JsonArray();
        double second = 0, distance = 0;
        int index = 0;
        String cadenceKey = SportApi.cadenceKey(type);
        for (JsonElement se : Js.arr(w, "segments")) {
            JsonObject seg = se.getAsJsonObject();
            int lapFrom = Math.max(0, points.size() - 1);
            int seconds = Js.integer(seg, "seconds", 60);
            double speed = Js.dbl(seg, "speed", 0);
            JsonArray hr = Js.arr(seg, "hr");
            double hr0 = hr.get(0).getAsDouble(), hr1 = hr.get(hr.size() - 1).getAsDouble();
            int steps = Math.max(1, seconds / res);
            for (int i = 1; i <= steps; i++) {
                double f = (double) i / steps;
                double v = speed * (1 + 0.04 * Math.sin(index / 7.0));
                second += res;
                distance += v / 3.6 * res;
                heading += 0.02 * Math.sin(index / 23.0);
                JsonObject p = new JsonObject();
                p.add("pointSecond", Js.num(second));
                p.add("heartRateBpm", Js.num(Math.round(hr0 + (hr1 - hr0) * f + 2 * Math.sin(index / 5.0))));
                p.add("speed", Js.num(v));
                p.add("distanceMeters", Js.num(distance));
                p.add("altitudeMeters", Js.num(20 + 6 * Math.sin(distance / 400.0)));
                if (Js.has(seg, "cadence")) p.add(cadenceKey, Js.num(Js.integer(seg, "cadence", 0)));
                if (gps) {
                    lat += Math.cos(heading) * v / 3.6 * res / 111320.0;
                    lng += Math.sin(heading) * v / 3.6 * res / (111320.0 * Math.cos(Math.toRadians(lat)));
                    p.add("latitudeDegrees", Js.num(Math.round(lat * 1e6) / 1e6));
                    p.add("longitudeDegrees", Js.num(Math.round(lng * 1e6) / 1e6));
                }
                points.add(p);
                index++;
            }
            laps.add(SportApi.lap(points, lapFrom, points.size() - 1, laps.size() + 1, type));
        }
        JsonObject file = new JsonObject();
        JsonObject fileInfo = new JsonObject();
        String startIso = Js.iso(start.atOffset(Js.APP_OFFSET));
        fileInfo.addProperty("creationDate", startIso);
        fileInfo.addProperty("creationTimeZone", "+08:00");
        fileInfo.addProperty("type", "1");
        if (Js.has(w, "dispName")) fileInfo.addProperty("dispName", Js.str(w, "dispName"));
        fileInfo.add("equipmentSN", Js.toArray(java.util.List.of(Js.str(w, "equipmentSN", ""))));
        fileInfo.addProperty("alaFormatVersionName", "1.6.5");
        JsonObject info = new JsonObject();
        info.addProperty("type", type);
        info.addProperty("startTime", startIso);
        info.add("resolutionSeconds", Js.num(res));
        file.add("fileInfo", fileInfo);
        file.add("activityInfoLayer", info);
        file.add("activityLapLayer", laps);
        file.add("activityPointLayer", points);
        return file;
    }

    // ------------------------------------------------------------------ tracking days

    /**
     * Expands {dayOffset, hourlySteps[24], sleep[bed, wake], restHr, dayHr, body{...}} into a
     * tracking file of 10-minute points. Today only gets the points up to now.
     */
    static JsonObject trackingFile(JsonObject d) {
        LocalDate date = LocalDate.now().plusDays(Js.integer(d, "dayOffset", 0));
        boolean today = date.equals(LocalDate.now());
        int nowSlot = LocalTime.now().toSecondOfDay() / SportApi.DAY_RESOLUTION;
        JsonArray hourly = Js.arr(d, "hourlySteps");
        JsonArray sleep = Js.arr(d, "sleep");
        int bed = sleep == null ? -1 : LocalTime.parse(sleep.get(0).getAsString()).toSecondOfDay();
        int wake = sleep == null ? -1 : LocalTime.parse(sleep.get(1).getAsString()).toSecondOfDay();
        double restHr = Js.dbl(d, "restHr", 60), dayHr = Js.dbl(d, "dayHr", 75);
        JsonArray points = new JsonArray();
        for (int slot = 0; slot < 86400 / SportApi.DAY_RESOLUTION; slot++) {
            if (today && slot >= nowSlot) break;
            int t = slot * SportApi.DAY_RESOLUTION;
            int hour = t / 3600;
            boolean asleep = bed >= 0 && (bed > wake ? (t >= bed || t < wake) : (t >= bed && t < wake));
            int status;
            long steps = 0;
            double hr;
            if (asleep) {
                int sinceBed = Math.floorMod(t - bed, 86400) / SportApi.DAY_RESOLUTION;
                int phase = sinceBed % 9;
                status = sinceBed == 13 ? 1 : (phase >= 3 && phase <= 5 ? 3 : 2);
                hr = restHr + (status == 3 ? 0 : 3);
            } else {
                status = 1;
                double perHour = hourly == null ? 0 : hourly.get(hour).getAsDouble();
                int inHour = (t % 3600) / SportApi.DAY_RESOLUTION;
                steps = Math.round(perHour / 6 + (inHour % 2 == 0 ? 1 : -1) * perHour / 30);
                hr = dayHr + steps / 40.0 + 3 * Math.sin(slot / 4.0);
            }
            JsonObject p = new JsonObject();
            p.add("pointSecond", Js.num(t + SportApi.DAY_RESOLUTION));
            p.addProperty("wearingStatus", String.valueOf(status));
            p.addProperty("activity", steps >= 600 ? "2" : steps > 0 ? "1" : "0");
            p.add("heartRate", Js.num(Math.round(hr)));
            p.add("totalStep", Js.num(Math.max(0, steps)));
            points.add(p);
        }
        JsonObject file = new JsonObject();
        JsonObject fi = new JsonObject();
        fi.addProperty("creationDate", Js.isoDay(date, Js.APP_OFFSET));
        JsonObject layer = new JsonObject();
        layer.addProperty("date", Js.isoDay(date, Js.APP_OFFSET));
        JsonObject body = Js.obj(d, "body");
        if (body != null) for (Map.Entry<String, JsonElement> e : body.entrySet()) layer.add(e.getKey(), e.getValue());
        file.add("fileInfo", fi);
        file.add("lifeTrackingDayLayer", layer);
        file.add("lifeTrackingPointLayer", points);
        return file;
    }

    // ------------------------------------------------------------------ firmware

    static Firmware firmware(JsonObject f) {
        String model = Js.str(f, "model");
        String part = Js.str(f, "part").toUpperCase();
        int code = Js.integer(f, "versionCode", 0);
        int size = Js.integer(f, "size", 4096);
        byte[] image = image(size, code);
        String name;
        byte[] data;
        if (part.equals("RF")) {
            name = model + "_RF_" + code + ".zip";
            data = dfuPackage(image, code);
        } else {
            name = model + "_" + part + "_" + code + ".bin";
            data = image;
        }
        return new Firmware(model, part, Js.str(f, "versionName"), code, Js.str(f, "releaseNotes", ""), name, data);
    }

    /** A firmware image: deterministic bytes that differ by version. */
    static byte[] image(int size, int code) {
        byte[] b = new byte[size];
        int x = 0x2545F491 ^ code;
        for (int i = 0; i < size; i++) {
            x ^= x << 13;
            x ^= x >>> 17;
            x ^= x << 5;
            b[i] = (byte) x;
        }
        return b;
    }

    /** A DFU package: manifest.json, application image and init packet in one zip. */
    static byte[] dfuPackage(byte[] image, int code) {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream();
             ZipOutputStream zip = new ZipOutputStream(out)) {
            String manifest = "{\"manifest\":{\"application\":{\"bin_file\":\"application.bin\",\"dat_file\":\"application.dat\"}}}";
            zip.putNextEntry(new ZipEntry("manifest.json"));
            zip.write(manifest.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("application.bin"));
            zip.write(image);
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("application.dat"));
            byte[] init = new byte[14];
            init[0] = (byte) code;
            init[1] = (byte) (code >> 8);
            init[4] = (byte) image.length;
            init[5] = (byte) (image.length >> 8);
            zip.write(init);
            zip.closeEntry();
            zip.finish();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
