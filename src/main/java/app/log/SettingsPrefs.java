/*
 * Typed getters and setters over two private SharedPreferences files. The ala_setting file holds
 * language and country strings plus int options for night mode, the auto and rest settings, map
 * mode and a heat mask. The SETTING_DATA file holds a user token and a serial port name. Each
 * setter writes through an editor with apply, which updates memory at once and writes to disk in
 * the background. Each getter reads the stored value, or a fixed default when the key is absent.
 * Values are stored as given, with no range checks.
 */
package app.log;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class SettingsPrefs {
    /**
     * The preferences are fetched on every call instead of being held in a field, so each getter
     * sees the latest applied value.
     */
    public static SharedPreferences getAlaPrefs(Context context) {
        return context.getSharedPreferences("ala_setting", Context.MODE_PRIVATE);
    }

    private static final String NIGHT_MODE = "night_mode";
    private static final String WT_REST_AUTO = "wtRest_Auto";
    private static final String WT_STAR_AUTO = "wtStar_Auto";
    private static final String REST_IDLE = "Rest_Idle";
    private static final String REST_COUNTDOWN = "Rest_Countdown";
    private static final String MAP_MODE = "map_mode";
    private static final String MAP_HEAT_MASK = "MapHeat_Mask";
    private static final String LANGUAGE = "language";
    private static final String COUNTRY = "country";

    public static void setLanguageCountry(Context context, String language, String country) {
        // Both keys go into one editor and one apply, so language and country are saved together.
        getAlaPrefs(context).edit()
                .putString(LANGUAGE, language)
                .putString(COUNTRY, country)
                .apply();
    }

    public static String[] getLanguageCountry(Context context) {
        // Each element falls back on its own to the device locale. For example, a stored "fr" with
        // no stored country yields {"fr", device country}.
        return new String[]{
                getAlaPrefs(context).getString(LANGUAGE, Locale.getDefault().getLanguage()),
                getAlaPrefs(context).getString(COUNTRY, Locale.getDefault().getCountry())
        };
    }

    public static void setNightMode(Context context, int nightMode) {
        getAlaPrefs(context).edit()
                .putInt(NIGHT_MODE, nightMode)
                .apply();
    }

    public static int getNightMode(Context context) {
        return getAlaPrefs(context).getInt(NIGHT_MODE, 2);
    }

    public static void setWtRestAuto(Context context, int wtRestAuto) {
        getAlaPrefs(context).edit()
                .putInt(WT_REST_AUTO, wtRestAuto)
                .apply();
    }

    public static int getWtRestAuto(Context context) {
        return getAlaPrefs(context).getInt(WT_REST_AUTO, 1);
    }

    public static void setWtStarAuto(Context context, int wtStarAuto) {
        getAlaPrefs(context).edit()
                .putInt(WT_STAR_AUTO, wtStarAuto)
                .apply();
    }

    public static int getWtStarAuto(Context context) {
        return getAlaPrefs(context).getInt(WT_STAR_AUTO, 1);
    }

    public static void setRestIdle(Context context, int restIdle) {
        getAlaPrefs(context).edit()
                .putInt(REST_IDLE, restIdle)
                .apply();
    }

    public static int getRestIdle(Context context) {
        return getAlaPrefs(context).getInt(REST_IDLE, 0);
    }

    public static void setRestCountdown(Context context, int restCountdown) {
        getAlaPrefs(context).edit()
                .putInt(REST_COUNTDOWN, restCountdown)
                .apply();
    }

    public static int getRestCountdown(Context context) {
        return getAlaPrefs(context).getInt(REST_COUNTDOWN, 30);
    }

    public static void setMapMode(Context context, int mapMode) {
        getAlaPrefs(context).edit()
                .putInt(MAP_MODE, mapMode)
                .apply();
    }

    public static int getMapMode(Context context) {
        return getAlaPrefs(context).getInt(MAP_MODE, 0);
    }

    public static void setMapHeatMask(Context context, int mapHeatMask) {
        getAlaPrefs(context).edit()
                .putInt(MAP_HEAT_MASK, mapHeatMask)
                .apply();
    }

    public static int getMapHeatMask(Context context) {
        // The default is written as a binary literal equal to 0, so no mask bits are set until a
        // value is stored.
        return getAlaPrefs(context).getInt(MAP_HEAT_MASK, 0b0000_0000_0000_0000);
    }

    public static SharedPreferences getSettingsPrefs(Context context) {
        // Keys in this second file are separate from ala_setting, so the same key name in each
        // file does not collide.
        return context.getSharedPreferences("SETTING_DATA", Context.MODE_PRIVATE);
    }

    private static final String KEY_TFT_USER_TOKEN = "TftUserToken";
    public static void setTftUserToken(Context context, String userToken) {
        getSettingsPrefs(context).edit()
                .putString(KEY_TFT_USER_TOKEN, userToken)
                .apply();
    }

    public static String getTftUserToken(Context context) {
        // Returns an empty string rather than null when no token was saved, so callers should test
        // for emptiness.
        return getSettingsPrefs(context).getString(KEY_TFT_USER_TOKEN, "");
    }

    private static final String KEY_TFT_SERIALPORT = "SETTING_TFT_SERIALPORT"; 
    public static void setTftSerialPort(Context context, String serialPort) {
        getSettingsPrefs(context).edit()
                .putString(KEY_TFT_SERIALPORT, serialPort)
                .apply();
    }

    public static String getTftSerialPort(Context context) {
        // Falls back to the port name ttyS3 when nothing has been stored.
        return getSettingsPrefs(context).getString(KEY_TFT_SERIALPORT, "ttyS3");
    }
}
