/*
 * Stand-in for the app's cloud service (test-side replacement, loopback only): JSON and time
 * helpers shared by the stand-in's handlers. Not the product's server code.
 */
package cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class Js {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The offset the app appends to every local date it sends. */
    static final ZoneOffset APP_OFFSET = ZoneOffset.ofHours(8);
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private Js() {
    }

    static JsonElement parse(String text) {
        return JsonParser.parseString(text);
    }

    /** Whole numbers go out as JSON integers (the app reads some with Integer.valueOf). */
    static JsonPrimitive num(double v) {
        if (Double.isNaN(v) || Double.isInfinite(v)) {
            return new JsonPrimitive(0);
        }
        if (v == Math.rint(v) && Math.abs(v) < 1e15) {
            return new JsonPrimitive((long) v);
        }
        return new JsonPrimitive(Math.round(v * 100.0) / 100.0);
    }

    static JsonObject obj(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonObject()) {
            if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                // The old client sometimes sends a nested object as JSON text.
                try {
                    JsonElement p = parse(e.getAsString());
                    if (p.isJsonObject()) return p.getAsJsonObject();
                } catch (RuntimeException ignored) {
                }
            }
            return null;
        }
        return e.getAsJsonObject();
    }

    static JsonObject objOrNew(JsonObject o, String key) {
        JsonObject r = obj(o, key);
        if (r == null) {
            r = new JsonObject();
            o.add(key, r);
        }
        return r;
    }

    static JsonArray arr(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonArray()) return e.getAsJsonArray();
        if (e.isJsonPrimitive()) {
            String s = e.getAsString().trim();
            if (s.startsWith("[")) {
                try {
                    return parse(s).getAsJsonArray();
                } catch (RuntimeException ignored) {
                }
            }
            JsonArray one = new JsonArray();
            if (!s.isEmpty()) one.add(s);
            return one;
        }
        return null;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonArray a = arr(o, key);
        if (a != null) {
            for (JsonElement e : a) {
                if (e.isJsonPrimitive()) out.add(e.getAsString());
            }
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    static String str(JsonObject o, String key, String def) {
        String s = str(o, key);
        return s == null || s.isEmpty() ? def : s;
    }

    static double dbl(JsonObject o, String key, double def) {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) return def;
        try {
            return Double.parseDouble(s.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int integer(JsonObject o, String key, int def) {
        return (int) Math.round(dbl(o, key, def));
    }

    static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    static boolean truthy(String s) {
        if (s == null) return false;
        s = s.trim();
        return s.equalsIgnoreCase("true") || s.equals("1");
    }

    static JsonArray toArray(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    // ------------------------------------------------------------------ time

    /** Reads the app's time forms: with or without millis, with an offset, "Z" or none (+08:00). */
    static OffsetDateTime time(String s) {
        if (s == null) return null;
        s = s.trim();
        if (s.isEmpty()) return null;
        try {
            return OffsetDateTime.parse(s);
        } catch (RuntimeException ignored) {
        }
        try {
            return LocalDateTime.parse(s).atOffset(APP_OFFSET);
        } catch (RuntimeException ignored) {
        }
        try {
            return LocalDate.parse(s.length() >= 10 ? s.substring(0, 10) : s).atStartOfDay().atOffset(APP_OFFSET);
        } catch (RuntimeException ignored) {
        }
        try {
            if (s.length() == 8) {
                return LocalDate.parse(s, DateTimeFormatter.BASIC_ISO_DATE).atStartOfDay().atOffset(APP_OFFSET);
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    static String iso(OffsetDateTime t) {
        return ISO.format(t);
    }

    static String isoDay(LocalDate d, ZoneOffset offset) {
        return ISO.format(d.atStartOfDay().atOffset(offset));
    }

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /** The phone's clock time, written with +08:00 like the app's own local times. */
    static OffsetDateTime now() {
        return LocalDateTime.now().atOffset(APP_OFFSET);
    }

    /** The local date the app means by "today": the phone's date, written with +08:00. */
    static LocalDate today() {
        return LocalDate.now();
    }
}
