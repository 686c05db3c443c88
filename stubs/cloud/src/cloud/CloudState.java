/*
 * Stand-in for the app's cloud service (test-side replacement, loopback only): the in-memory
 * state — accounts with password and tokens, profiles, workouts, tracking days, devices,
 * settings, firmware files, push registrations and uploaded logs.
 */
package cloud;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class CloudState {
    /** Token lifetime the app assumes (it refreshes a little before 14 days). */
    static final long DEFAULT_TOKEN_LIFETIME = 14L * 24 * 3600;

    static final class Account {
        int userId;
        String email;
        String mobileNumber = "";
        String password;
        /** The profile in the v2 UserProfile form; v1 replies are mapped from it. */
        JsonObject profile = new JsonObject();
        int signInCounter;
        String accountStatus = "2";
        String accountType = "1";
        long editTimeStamp = Js.nowSeconds();
        /** Third-party agency name ("strava", "runKeeper") → linked. */
        final Map<String, Boolean> agencies = new LinkedHashMap<>();
        final Map<String, String> agencyCodes = new LinkedHashMap<>();
        final List<JsonObject> groups = new ArrayList<>();
        /** v1 system settings (3001/3002), in the v1 info keys. */
        JsonObject systemSetting = new JsonObject();
        final List<JsonObject> pushRegistrations = new ArrayList<>();
        final List<JsonObject> logs = new ArrayList<>();
        /** Last device serial this account named in a device call; 7010 reports on it. */
        String currentDeviceSN = "";
        /** Avatar images by size (large, mid, small), base64 as sent. */
        final Map<String, String> avatar = new LinkedHashMap<>();
        /** Tracking days by local date: {fileInfo, lifeTrackingDayLayer, lifeTrackingPointLayer[]}. */
        final TreeMap<LocalDate, JsonObject> trackingDays = new TreeMap<>();
        /** Day-layer keys an upload set itself (not recomputed from points), by date. */
        final Map<LocalDate, java.util.Set<String>> explicitDayKeys = new LinkedHashMap<>();
    }

    static final class Token {
        final String value;
        final Account account;
        final long issuedAt;
        boolean expired;
        /** The sign-in this token came from, through its refreshes; signing out ends all of them. */
        String session;

        Token(String value, Account account, long issuedAt) {
            this.value = value;
            this.account = account;
            this.issuedAt = issuedAt;
            this.session = value;
        }
    }

    static final class Workout {
        final String fileId;
        final int userId;
        /** Upload name (the app names files by content hash); a re-upload replaces the workout. */
        String fileName;
        /** {fileInfo, activityInfoLayer, activityLapLayer[], activityPointLayer[]} */
        JsonObject file;

        Workout(String fileId, int userId, String fileName, JsonObject file) {
            this.fileId = fileId;
            this.userId = userId;
            this.fileName = fileName;
            this.file = file;
        }
    }

    static final class Device {
        final String sn;
        String modelName;
        String modelID;
        String deviceType = "1";
        /** userId of the account the device is bonded (registered) to, 0 when none. */
        int ownerUserId;
        /** userIds that have uploaded this device's info (7007). */
        final List<Integer> users = new ArrayList<>();
        String firstQRTime = "";
        String firstParingTime = "";
        String fitPairStatus = "1";
        String fitPairType = "1";
        final List<String> pairEquipmentSN = new ArrayList<>();
        String deviceUsage = "0";
        String deviceDistance = "0";
        String deviceFWVer = "";
        String deviceRFVer = "";
        String deviceSettingJson = "";

        Device(String sn) {
            this.sn = sn;
        }
    }

    static final class Firmware {
        final String modelName;
        /** "MCU", "RF" or "BOOTLOADER". */
        final String part;
        final String versionName;
        final int versionCode;
        final String releaseNotes;
        final String fileName;
        final byte[] data;

        Firmware(String modelName, String part, String versionName, int versionCode, String releaseNotes, String fileName, byte[] data) {
            this.modelName = modelName;
            this.part = part;
            this.versionName = versionName;
            this.versionCode = versionCode;
            this.releaseNotes = releaseNotes;
            this.fileName = fileName;
            this.data = data;
        }
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Token> tokens = new LinkedHashMap<>();
    final Map<String, Workout> workouts = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final List<JsonObject> products = new ArrayList<>();
    final List<Firmware> firmware = new ArrayList<>();
    /** Device settings (7016/7017) by the equipment name the app sends. */
    final Map<String, JsonObject> deviceSettings = new LinkedHashMap<>();
    /** The settings a device gets before any upload and after a reset (7019). */
    JsonObject defaultDeviceSetting = new JsonObject();
    /** The v1 system settings a new account starts with (3002). */
    JsonObject defaultSystemSetting = new JsonObject();
    /** The profile a new account starts with (v2 UserProfile form, as the seed account's). */
    JsonObject defaultProfile = new JsonObject();
    long tokenLifetimeSeconds = DEFAULT_TOKEN_LIFETIME;
    int nextUserId = 1001;
    long nextFileId = 100001;

    /** Forgets everything but the file id counter, for a new seed (a screen still holding an older id finds nothing under it). */
    void clear() {
        accounts.clear();
        tokens.clear();
        workouts.clear();
        devices.clear();
        products.clear();
        firmware.clear();
        deviceSettings.clear();
        defaultDeviceSetting = new JsonObject();
        defaultSystemSetting = new JsonObject();
        defaultProfile = new JsonObject();
        tokenLifetimeSeconds = DEFAULT_TOKEN_LIFETIME;
        nextUserId = 1001;
    }

    Account account(String emailOrPhone) {
        if (emailOrPhone == null) return null;
        for (Account a : accounts.values()) {
            if (a.email.equalsIgnoreCase(emailOrPhone.trim())
                    || (!a.mobileNumber.isEmpty() && a.mobileNumber.equals(emailOrPhone.trim()))) {
                return a;
            }
        }
        return null;
    }

    Account accountById(int userId) {
        for (Account a : accounts.values()) {
            if (a.userId == userId) return a;
        }
        return null;
    }

    Token issueToken(Account a) {
        String value = UUID.randomUUID().toString().replace("-", "");
        Token t = new Token(value, a, Js.nowSeconds());
        tokens.put(value, t);
        return t;
    }

    boolean isExpired(Token t) {
        return t.expired || Js.nowSeconds() - t.issuedAt > tokenLifetimeSeconds;
    }

    String newFileId() {
        return String.valueOf(nextFileId++);
    }

    List<Workout> workoutsOf(int userId) {
        List<Workout> out = new ArrayList<>();
        for (Workout w : workouts.values()) {
            if (w.userId == userId) out.add(w);
        }
        return out;
    }

    JsonObject product(String modelName) {
        for (JsonObject p : products) {
            if (modelName != null && modelName.equalsIgnoreCase(Js.str(p, "modelName"))) return p;
        }
        return null;
    }

    /** The model a serial belongs to: the registered device's model, else a model name inside it. */
    String modelOf(String sn) {
        if (sn == null) sn = "";
        Device d = devices.get(sn);
        if (d != null && d.modelName != null) return d.modelName;
        String best = null;
        for (JsonObject p : products) {
            String name = Js.str(p, "modelName", "");
            if (!name.isEmpty() && sn.toUpperCase().contains(name.toUpperCase())
                    && (best == null || name.length() > best.length())) {
                best = name;
            }
        }
        if (best != null) return best;
        for (Device dev : devices.values()) {
            if (!sn.isEmpty() && (sn.contains(dev.sn) || dev.sn.contains(sn))) return dev.modelName;
        }
        return products.isEmpty() ? "" : Js.str(products.get(0), "modelName", "");
    }

    List<Firmware> firmwareOf(String modelName, String part) {
        List<Firmware> out = new ArrayList<>();
        for (Firmware f : firmware) {
            if (f.modelName.equalsIgnoreCase(modelName) && f.part.equalsIgnoreCase(part)) out.add(f);
        }
        out.sort((a, b) -> Integer.compare(b.versionCode, a.versionCode));
        return out;
    }

    Firmware firmwareFile(String fileName) {
        for (Firmware f : firmware) {
            if (f.fileName.equals(fileName)) return f;
        }
        return null;
    }
}
