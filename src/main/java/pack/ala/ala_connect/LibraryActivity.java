/*
 * Provides the shared abstract base for the app's screens and a static toolbox of global state
 * that the rest of the app reads and writes: login token details, connected and main device
 * details, sync flags, preference key names, device model names and UUIDs, cached backgrounds and
 * animations. For each subclass instance, attachBaseContext and getResources pin the font scale.
 * onCreate checks that startup state exists, restarting the app when appName is still empty, then
 * builds the shared animations, makes the status bar transparent and registers with ActivityStack.
 * onResume checks whether the login token has aged out. Many static helpers lean on fields that
 * nothing in this class assigns, chiefly context, sharedPreferences and bleClass, so those must be
 * set before the helpers run. Token refresh and token login fire a RetrofitClass request and then
 * poll RetrofitClass.apiMessage on a Handler every 250 ms until it is non-empty.
 */
package pack.ala.ala_connect;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.caltedex.alaui.dialog.AlaDialog;
import com.google.firebase.perf.metrics.Trace;

import app.log.ActivityStack;
import app.log.UserCache;
import app.ui.StatusBarHelper;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_ble.BLEClass;
import pack.ala.ala_ble.BLETestClass;

/**
 * Abstract base that every screen subclass extends: each must supply initUI and initListener,
 * while onCreate, onResume and onDestroy here add shared setup, token checking and ActivityStack
 * bookkeeping. Nearly every field is static, so a value written by one screen is read by all
 * others in the process and outlives the instance that wrote it.
 */
public abstract class LibraryActivity extends AppCompatActivity {

    /**
     * Holder for a Context that is set through setContext and read through getContext. It is a
     * separate field from the Activity-typed context further down, which is the one the static
     * helpers in this class actually use.
     */
    public static Context ClassContext;
    public static MenuItem mainRefreshItem;
    public static ImageView LifeRefresh;

    /**
     * Compile-time true that seeds existApplication, isDeviceV2, showAnimation and
     * showAnimationSetting. The final Boolean switches in this block can only change by editing
     * the source, while the non-final flags beside them can be flipped at run time.
     */
    public static final Boolean v2TransactionDatabase= true; //V2 for Database
    /**
     * Set to true by canUseApplication and canUseApplicationExtends when appName is non-empty, and
     * to false just before those methods restart the app.
     */
    public static Boolean existApplication= v2TransactionDatabase;
    public static int isLoginV2= 0;
    public static Boolean isRefreshV2= false;
    public static Boolean isDeviceV2= v2TransactionDatabase;

    public static final Boolean PASSCHECKVERSION= false;
    public static final Boolean ENGINEERING= false;
    public static final Boolean SELECTDOMAIN= false;
    public static final Boolean alaApiShow= false;
    public static final Boolean alaV2LogShow = false;
    public static final Boolean alaDeBugShow= false;
    public static final Boolean v2TranslationTest= false;
    public static final Boolean alaNoSaveFile= false;
    /**
     * Sync and update suppression flags. reSetAlaNoSync sets all eight of them, from
     * alaNoSyncSpotV2 through alaNoFastOTA, back to false in one call, so a new flag of this kind
     * also has to be added there to be reset.
     */
    public static Boolean alaNoSyncSpotV2= false;
    public static Boolean alaNoSyncLifeV2= false;
    public static Boolean alaNoSyncInstalV2= false;
    public static Boolean alaNoSyncEphemerosV2= false;
    public static Boolean alaNoWriteFlagV2= false;
    public static Boolean alaLllimitSync= false;
    public static Boolean alaLllimitUpdate= false;
    public static Boolean alaNoFastOTA= false;

    public static int reAction_PresetFlow_setting = 30;
    public static int reAction_WriteFlow_setting = 20;
    public static final int REQUEST_ENABLE_BT = 1;

    public static int AUTOSYNCHRONIZE = 0;
    public static int TYPESYNCHRONIZE = 0;
    public static Boolean isRefreshState = false;
    public static int AUTOSYNCHRONIZE_SUB = 0;
    public static Boolean subDeviceFlow = false;
    public static Boolean alaSyncBackground= false;
    public static Boolean appReStart= false;
    public static final Boolean alaV2PerfAdd= false;

    public static String FragmentCodeTAG = "";
    public static String regionCode ="";

    public View decorView;

    public static int statusBarHeight = 0;
    public Rect rectangle;
    public Window window;
    /**
     * APP設置網址
     */
    public static final String WEB_ACTION_MANUAL = "http://www.vendor.example/Star%20ONE%20GPS%E8%85%95%E5%BC%8F%E9%81%8B%E5%8B%95%E6%89%8B%E9%8C%B6/action-products_detail-did-1113-cid-11-id-70.htm";
    public static final String WEB_ACTION_COPYRIGHT = "http://www.vendor.example/action-copyright.htm";
    public static final String WEB_ACTION_PRIVACY = "http://www.vendor.example/action-privacy.htm";
    public static final String WEB_ACTION_CONTACT = "http://www.vendor.example/action-contact.htm";
    public static final String WEB_LINK_EPHEMEROS= "http://offline-live1.services.u-blox.com/GetOfflineData.ashx?token=YOUR_UBLOX_TOKEN;gnss=gps;alm=gps;period=2;resolution=1";
    public static final String WEB_LINK_EPHEMEROS_HOUR= "https://online-live1.services.u-blox.com/GetOnlineData.ashx?token=YOUR_UBLOX_TOKEN;gnss=gps;datatype=eph;";
    public static final String WEB_LINK_STRAVA = "https://www.strava.com/oauth/authorize?client_id=YOUR_STRAVA_CLIENT_ID&response_type=code&redirect_uri=http://localhost/token_exchange&scope=write&state=mystate&approval_prompt=force";
    public static final String WEB_LINK_STRAVA_GETCODE = "localhost/token_exchange?state=mystate&code=";
    public static final String WEB_LINK_STRAVA_DENIDE = "error=access_denied";
    public static int widthPixels4 = 100;
    public static int widthPixels3 = 150;
    public static int heightPixels2 = 450;
    public static int heightPixels3 = 300;
    public static int heightPixels4 = 200;
    public static int heightPixels6 = 150;
    public static int heightPixels8 = 100;
    public static int heightPixels12 = 50;

    public static boolean fragmentLoading = false;
    public static boolean mainActivityLock = false;
    public static boolean mainActivitySportLock = false;
    /**
     * showPermission and showPermissionDialog branch on these request codes to pick a permission
     * group. The same code is passed to ActivityCompat.requestPermissions, so the result callback
     * can tell which group the user just answered. Any other value makes showPermission return
     * true without checking anything.
     */
    public static final int REQUEST_PERMISSIONS_PHONE_CONNECT = 777;
    public static final int REQUEST_PERMISSIONS_SMS_CONNECT = 999;
    public static final int REQUEST_PERMISSIONS_LOCATION_CONNECT = 333;
    public static final int REQUEST_PERMISSIONS_STORAGE_CONNECT = 555;

    /**
     * Each array holds the permissions for one request code. showPermission checks them one by one
     * and stops at the first missing one, while the dialog then requests the whole array at once.
     */
    public static String[] PERMISSIONS_PHONE_CONNECT = {
            Manifest.permission.READ_PHONE_STATE
    };
    public static String[] PERMISSIONS_SMS_CONNECT = {
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_SMS
    };
    public static String[] PERMISSIONS_LOCATION_CONNECT = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    public static String[] PERMISSIONS_EXTERNAL_STORAGE_CONNECT = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final int REQUEST_PERMISSION_REQ_CODE = 34;

    public static Boolean initDeviceSet= alaV2PerfAdd;
    public static String VER_App= "VER_App";

    public static String deviceType= "";
    public static String deviceID= "";
    public static String deviceName= "";
    public static String deviceOSVersionName= "";
    public static int deviceOSVersion= 0;
    public static String appName= "";
    public static String language= "";
    public static String version= "";
    public static int verCode= 0;
    public static int utcZone= 0;
    public static String InstalInformationforDevice= "";
    public static String InstalInformationforUser= "";

    /**
     * Bluetooth Orient
     */
    public static final UUID Battery_Service_UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    /**
     * Together with the service UUID above, these are the standard Bluetooth SIG Battery Service
     * (0x180F) and Battery Level characteristic (0x2A19), written out on the SIG base UUID.
     */
    public static final UUID Battery_Level_UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    //==昱邁
    /**
     * 訂閱的vService UUID
     */
    public static final UUID Yunmai_wService_UUID = UUID.fromString("0000FFE9-0000-1000-8000-00805F9B34FB");
    /**
     * 訂閱的vLevel UUID
     */
    public static final UUID Yunmai_wLevel_UUID = UUID.fromString("0000FFE5-0000-1000-8000-00805F9B34FB");
    /**
     * 訂閱的NService UUID
     */
    public static final UUID Yunmai_NService_UUID = UUID.fromString("0000FFE4-0000-1000-8000-00805F9B34FB");

    /**
     * 訂閱的NLevel UUID
     */
    public static final String Yunmai_NLevel_UUID = "0000ffe0-0000-1000-8000-00805f9b34fb";

    /**
     * Per-model GATT UUID strings named after the model constants below. All six share one suffix
     * and differ only in the last two hex digits of the first group. They are lowercase Strings
     * rather than UUID objects, so they compare directly with UUID.toString output, which is
     * lowercase, but a UUID parameter needs UUID.fromString.
     */
    public static final String GATT_UUID_WB001 = "6e40fd03-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String GATT_UUID_OB001 = "6e40fd08-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String GATT_UUID_WB002 = "6e40fd09-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String GATT_UUID_OP001 = "6e40fd0b-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String GATT_UUID_OB003 = "6e40fd0c-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String GATT_UUID_OL001 = "6e40fd99-b5a3-f393-e0a9-e50e24dcca9e";

    /**
     * Device names and addresses picked or bonded during pairing. They are plain mutable lists
     * shared by every screen.
     */
    public static String PIC_DEVICE_SELECT = "";
    public static ArrayList<String> PICK_DEVICE_SELECT = new ArrayList<>();
    public static ArrayList<String> PICK_DEVICE_BONDED = new ArrayList<>();
    public static ArrayList<String> PICK_DEVICE_BONDEDADDRESS = new ArrayList<>();

    /**
     * Model name fragments that the is... helpers at the end of the class match with
     * String.contains. Because matching is by substring, a name such as Star ONE Plus also
     * contains Star ONE and so passes isStarONE.
     */
    public static final String StarTWO = "Star TWO";
    public static final String StarONEPlus = "Star ONE Plus";
    public static final String StarONE = "Star ONE";
    //昱邁
    public static final String YUNMAI = "YUNMAI";
    public static final String WB001 = "WB001";
    public static final String WP001 = "WP001";
    public static final String WB002 = "WB002";
//OBEAT
    public static final String OB001 = "OB001";
    public static final String OP001 = "OP001";
    public static final String OB003 = "OB003";
    public static final String OL001 = "OL001";

    /**
     * Double-brace initialisation builds an anonymous ArrayList subclass. The reference is final,
     * but the contents can still be changed with add or remove at run time.
     */
    public static final ArrayList<String> PICK_DEVICE_MAIN = new ArrayList<String>() {
        {
            add(StarONE);
            add(WB001);
        }
    };

    /**
     * Holds the same four names, OB001, OP001, OB003 and OL001, as PICK_DEVICE_NOPAIR below and as
     * isObeatModel checks. The two lists are separate objects, so editing one leaves the other
     * unchanged.
     */
    public static final ArrayList<String> PICK_DEVICE_SUB = new ArrayList<String>() {
        {
            add(OB001);
            add(OP001);
            add(OB003);
            add(OL001);
        }
    };

    /**
     * Star TWO and WB002, exactly the two names that isStarTWO matches.
     */
    public static final ArrayList<String> PICK_DEVICE_ALL = new ArrayList<String>() {
        {
            add(StarTWO);
            add(WB002);
        }
    };

    public static final ArrayList<String> PICK_DEVICE_NOPAIR = new ArrayList<String>() {
        {
            add(OB001);
            add(OP001);
            add(OB003);
            add(OL001);
        }
    };

    public static String DEVICE_ISMAIN = "0";

    public static String FILE_ALA_CONNECT = "";
    /**
     * Built once at class load from the public Documents directory, so this absolute path is fixed
     * for the life of the process. FILE_ALA_CONNECT_OTA_PATH below extends this same folder with
     * the sync_temp/w/fw/wb001/ tail, which is also how FILE_ALA_CONNECT_WB001_PATH ends.
     */
    public static final String FILE_ALA_CONNECT_130 =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath() + "/ala_connect/";
    public static final String FILE_ALA_CONNECT_234 =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath() + "/ala_connect_α/";

    public static final String FILE_ALA_CONNECT_PRODUCTINFO= "https://www.fitness.example/app/public_html/products"; //APP產品資訊
    public static final String VER_BOOTLOADER = "BOOTLOADER";
    public static final String VER_MCU = "MCU";
    public static final String VER_RF = "RF";

    /**
     * Firmware and data file names. The three VER_*_CODE strings just below are key names, not
     * files.
     */
    public static final String BOOTData = "WB001_Bootloader.bin";
    public static final String MCUData = "WB001.bin";
    public static final String RFData = "RF.zip";
    public static final String EphemerosFile = "mgaoffline.bin";
    public static final String VER_BOOTLOADER_CODE = "BOOTLOADER_CODE";
    public static final String VER_MCU_CODE = "MCU_CODE";
    public static final String VER_RF_CODE = "RF_CODE";
    public static final String FILE_ALA_CONNECT_OTA_PATH =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath() + "/ala_connect/sync_temp/w/fw/wb001/";

    public static final int v2BigData= 3;

    public static final String splitString= "_";
    public static final String SIGNAL = "-";
    /**
     * The literal text null, which is what String.valueOf produces for a null reference, for code
     * that compares against that text.
     */
    public static final String nulltString = "null";

    /**
     * ROOT names the SharedPreferences file that onCreate reads for the background flag and that
     * rewSetDeviceSet writes the device list to. DEFAULT is the starting value of currentAccount.
     */
    public static String ROOT = "ROOT";
    public static String DEFAULT = "DEFAULT";
    public static String Api_Token_String= "";
    public static final String BATTERY= "BATTERY";
    public static final String BACKLIGHT_TIMEOUT= "BACKLIGHT_TIMEOUT";
    public static final String TIMEOUT = "TIMEOUT";
    public static final String THIRD_PARTY_REGISTER= "THIRD_PARTY_REGISTER";
    public static final String THIRD_PARTY_SET = "THIRD_PARTY_SET";

    public static final String SET_ANIMATION= "SET_ANIMATION";
    public static final String SET_MAP= "SET_MAP";
    public static final String SET_CONNECT= "SET_CONNECT";
    /**
     * 今日資料
     */
    public static final String TODAY_STEP= "TODAY_STEP"; //走路-步數
    public static final String TODAY_FLOOR= "TODAY_FLOOR"; //樓層
    public static final String TODAY_CALORIES= "TODAY_CALORIES"; //走路-消耗熱量
    public static final String TODAY_HEARTRATE= "TODAY_HEARTRATE";

    public static final String PACE_LOW_ALERT_MINUTE= "PACE_LOW_ALERT_MINUTE"; //跑步配速低警示(分)
    public static final String PACE_LOW_ALERT_SECOND= "PACE_LOW_ALERT_SECOND"; //跑步配速低警示(秒)
    public static final String PACE_HIGH_ALERT_MINUTE= "PACE_HIGH_ALERT_MINUTE";  //跑步配速高警示(分)
    public static final String PACE_HIGH_ALERT_SECOND= "PACE_HIGH_ALERT_SECOND"; //跑步配速高警示(秒)
    public static final String SPEED_LOW_ALERT = "SPEED_LOW_ALERT"; //騎車速度低警示
    public static final String SPEED_HIGH_ALERT = "SPEED_HIGH_ALERT"; //騎車超速警示
    public static final String WALK_ALERT_MINUTE = "WALK_ALERT_MINUTE";
    public static final String WALK_ALERT_SECOND = "WALK_ALERT_SECOND";
    public static final String RUN_ALERT_MINUTE = "RUN_ALERT_MINUTE";
    public static final String RUN_ALERT_SECOND = "RUN_ALERT_SECOND";

    public static final String VIRTUAL_PACE_MINUTE= "VIRTUAL_PACE_MINUTE";
    public static final String VIRTUAL_PACE_SECOND= "VIRTUAL_PACE_SECOND";
    /**
     * 目標設定
     */
    public static final String GOAL_STEP = "GOAL_STEP"; //目標步數
    public static final String GOAL_CALORISE = "GOAL_CALORISE";//目標熱量
    public static final String GOAL_FLOOR = "GOAL_FLOOR";//目標樓層
    /**
     * 今日目標達成
     */
    public static final String TODAY_TARGET = "TODAY_TARGET"; //今日目標達成
    public static final String TODAY_SLEEP_TIME= "TODAY_SLEEP_TIME";
    public static final String SLEEPTIME= "SLEEPTIME";
    public static final String BED_TIME = "BEDTIME";
    public static final String WAKE_TIME = "WAKETIME";
    public static final String GOAL_SLEEP = "GOAL_SLEEP";

    public static final String SYNCHRONIZE= "SYNCHRONIZE";

    /**
     * Pattern used for TODAY: abbreviated month, two-digit day and four-digit year. TODAY formats
     * it with Locale.US, so the month name stays in English.
     */
    public static final String DATE_FORMAT = "MMM dd, yyyy";

    public static final String WATCH_FACE = "WATCH_FACE";
    /**
     * Profile 欄位
     */
    public static final String NOWACCOUNT= "NOWACCOUNT";
    public static final String NAME = "NAME";
    public static final String NAMEID = "NAMEID";
    public static final String MAIL = "MAIL";
    public static final String PASSWORD = "PASSWORD";
    public static final String IMAGE= "IMAGE";
    public static final String GENDER = "GENDER";
    public static final String AGE = "AGE";
    public static final String HEIGHT = "HEIGHT";
    public static final String WEIGHT = "WEIGHT";
    public static final String BIRTH= "BIRTH";
    public static final String TIME_FORMAT_IS_24HR = "TIME_FORMAT_IS_24HR";
    public static final String UNIT = "UNIT";
    public static final String STRIDE_LENGHT = "STRIDE_LENGHT";
    public static final String WHEEL_SIZE = "WHEEL_SIZE";
    public static final String AUTO_PAUSE = "AUTO_PAUSE";
    public static final String AUTO_STEP = "AUTO_STEP";
    public static final String CENTER_FIELD = "CENTER_FIELD";
    public static final String BOTTOM_FIELD = "BOTTOM_FIELD";
    public static final String TOP_FIELD = "TOP_FIELD";
    public static final String LAP = "LAP";
    public static final String LAP_DISTANCE_POINT = "LAP_DISTANCE_POINT";
    public static final String LAP_DISTANCE_DIGIT = "LAP_DISTANCE_DIGIT";
    public static final String RESTINGHEARTRATE = "RESTINGHEARTRATE";
    public static final String CADENCE_HIGH_ALERT_ENABLED = "CADENCE_HIGH_ALERT_ENABLED";
    public static final String CADENCE_HIGH_ALERT = "CADENCE_HIGH_ALERT";
    public static final String CADENCE_LOW_ALERT_ENABLED = "CADENCE_LOW_ALERT_ENABLED";
    public static final String CADENCE_LOW_ALERT = "CADENCE_LOW_ALERT";
    public static final String HEARTRATE_HIGH_ALERT_ENABLED = "HEARTRATE_HIGH_ALERT_ENABLED";
    public static final String HEARTRATE_HIGH_ALERT = "HEARTRATE_HIGH_ALERT";
    public static final String HEARTRATE_LOW_ALERT_ENABLED = "HEARTRATE_LOW_ALERT_ENABLED";
    public static final String HEARTRATE_LOW_ALERT = "HEARTRATE_LOW_ALERT";
    public static final String SPEED_LOW_ALERT_ENABLED = "SPEED_LOW_ALERT_ENABLED";
    public static final String SPEED_HIGH_ALERT_ENABLED = "SPEED_HIGH_ALERT_ENABLED";
    public static final String PACE_LOW_ALERT_ENABLED = "PACE_LOW_ALERT_ENABLED";
    public static final String PACE_HIGH_ALERT_ENABLED = "PACE_HIGH_ALERT_ENABLED";
    public static final String CALORIES_ALERT_ENABLED = "CALORIES_ALERT_ENABLED";
    public static final String CALORIES_ALERT = "CALORIES_ALERT";
    public static final String DISTANCE_ALERT_ENABLED = "DISTANCE_ALERT_ENABLED";
    public static final String DISTANCE_ALERT = "DISTANCE_ALERT";
    public static final String TIME_ALERT_ENABLED = "TIME_ALERT_ENABLED";
    public static final String RUN_WALK_ALERT_ENABLED = "RUN_WALK_ALERT_ENABLED";
    public static final String VIRTUAL_PARTNER = "VIRTUAL_PARTNER";
    public static final String TIME_ALERT_HOUR = "TIME_ALERT_HOUR";
    public static final String TIME_ALERT_MINUTE = "TIME_ALERT_MINUTE";
    public static final String TIME_ALERT_SECOND = "TIME_ALERT_SECOND";
    public static final String ALARM = "ALARM";
    public static final String ALARM_TIME_HOUR = "ALARM_TIME_HOUR";
    public static final String ALARM_TIME_MINUTE = "ALARM_TIME_MINUTE";
    public static final String ALARM_FREQUENCY = "ALARM_FREQUENCY";
    public static final String AUTO_SET_TIME_ENABLED = "AUTO_SET_TIME_ENABLED";
    public static final String AUTO_SET_TIME_YEAR = "AUTO_SET_TIME_YEAR";
    public static final String AUTO_SET_TIME_MONTH = "AUTO_SET_TIME_MONTH";
    public static final String AUTO_SET_TIME_WEEK = "AUTO_SET_TIME_WEEK";
    public static final String AUTO_SET_TIME_DAY = "AUTO_SET_TIME_DAY";
    public static final String AUTO_SET_TIME_HOUR = "AUTO_SET_TIME_HOUR";
    public static final String AUTO_SET_TIME_MINUTE = "AUTO_SET_TIME_MINUTE";
    public static final String AUTO_SET_TIME_SECOND = "AUTO_SET_TIME_SECOND";
    public static final String DEVICE= "DEVICE";
    public static final String WRIST= "WRIST";
    public static final String NEEDOTA= "NEEDOTA";

    public static final String HOLD_START = "HOLD_START";
    public static final String HOLD_BACK = "HOLD_BACK";
    public static final String DEVICEADDRESS = "DEVICEADDRESS";
    public static final String DEVICESN = "DEVICESN";
    public static final String DEVICEMAIN = "DEVICEMAIN";
    public static final String DEVICE_FIRST_PAIR = "DEVICE_FIRST_PAIR";
    public static final String DEVICE_PAIRING = "DEVICE_PAIRING";
    public static final String DEVICE_SET = "DEVICE_SET";
    public static final String SYNC_DEVICE = "SYNC_DEVICE";
    public static final String SYNC_TARGET = "SYNC_TARGET";
    public static final String SYNC_PROFILE = "SYNC_PROFILE";
    public static final String GOAL_FIT = "GOAL_FIT";

    public static final String WATCH_FACE_TYPE = "WATCH_FACE_TYPE";
    public static final String DURING_ACTIVITY = "DURING_ACTIVITY";
    public static final String WATCH_FACE_SECOND = "WATCH_FACE_SECOND";
    public static final String WATCH_MODE = "WATCH_MODE";

    public static final String MAC_ADDRESS = "MAIN_DEVICE_ADDRESS";
    public static final String MAC_RSSI = "MAC_RSSI";
    public static final String MAIN_DEVICE_ADDRESS = "MAIN_DEVICE_ADDRESS";
    public static final String MAIN_DEVICE_NAME = "MAIN_DEVICE_NAME";
    public static final String MAIN_DEVICE_SN = "MAIN_DEVICE_SN";
    public static final String TURN_BACKLIGHT= "TURN_BACKLIGHT";
    /**
     * Heart-rate keys that getHeartRateZone reads. HEARTRATE_ZONE_BY chooses the formula (0
     * age-based, 1 resting-based), and HEARTRATE_REST and HEARTRATE_MAX feed the second formula.
     */
    public static final String HEARTRATE_ZONE_BY = "HEARTRATE_ZONE_BY"; //心率運動計算方式
    public static final String HEARTRATE_ZONE_GAUGE= "HEARTRATE_ZONE_GAUGE"; //心率運動配合表
    public static final String HEARTRATE_REST = "HEARTRATE_REST";
    public static final String HEARTRATE_MAX = "HEARTRATE_MAX";
    public static final String VIBRATION = "VIBRATION";
    public static final String RESET = "RESET";
    public static final String MOVE_ALERT = "MOVE_ALERT";
    public static final String DEVICE_SETPIN= "DEVICE_SETPIN";
    public static final String DEVICE_LANGUAGE= "DEVICE_LANGUAGE";
    public static final String PERSONALICON= "PERSONALICON";
    public static final String ICONS= "ICONS";
    public static final String ICONM= "ICONM";

    public static final String FILE_ALA_CONNECT_WB001_PATH = "/ala_connect/sync_temp/w/fw/wb001/";

    public static final String DAY= "DAY";
    public static final String MONTH= "MONTH";

    public static final String SYNC = "SYNC";

    public static final String UPAPKTYPE= "0";
    public static final int VER_Api = 2;

    public static final int VER_DataBase = 3;

    public static String SELECT_DEVICE_NAME;


    public static DataBaseClass database;
    /**
     * heartRateZ1 to heartRateZ5 stay 0 until getHeartRateZone runs. They keep their previous
     * values when HEARTRATE_ZONE_BY is neither 0 nor 1.
     */
    public static int heartRateZ1;
    public static int heartRateZ2;
    public static int heartRateZ3;
    public static int heartRateZ4;
    public static int heartRateZ5;

    /**
     * Activity that most static helpers here use for toasts, dialogs, preferences and permission
     * checks. Nothing in this class assigns it, so it must hold a live Activity before any of
     * those helpers runs.
     */
    public static Activity context;
    public static String device;
    /**
     * Also used as the SharedPreferences file name in refreshToken, so each account keeps its
     * token record in its own file.
     */
    public static String currentAccount= DEFAULT; //用戶顯示
    public static boolean isDefault= true; //記錄當前帳號是否為預設帳號
    /**
     * Computed once when the class is initialised, so it keeps the date of first use even if the
     * process lives past midnight.
     */
    public static final String TODAY= (new SimpleDateFormat(DATE_FORMAT, Locale.US)).format(Calendar.getInstance().getTime());//當日的時間
    public static String equitmentName= "";
    public static String equitmentAddress= "";
    public static String equitmentSN= "";
    public static String connectDeviceName= "";
    public static String connectDeviceAddress= "";
    public static String connectDeviceSN= "";
    /**
     * Starts at -1 rather than 0, which keeps an unset value distinct from an empty battery.
     * mainDeviceBattery below starts the same way.
     */
    public static int connectDeviceBattery= -1;
    public static String mainDeviceName= "";
    public static String mainDeviceAddress= "";
    public static String mainDeviceSn= "";
    public static int mainDeviceBattery= -1;

    public static String pairDeviceSn= "";
    public static String pairDeviceMcu= "";
    public static String pairDeviceBootloader= "";
    public static String pairDeviceRf= "";
    public static String pairDeviceMcuCode= "";
    public static String pairDeviceBootloaderCode= "";
    public static String pairDeviceRfCode= "";

    /**
     * Final reference to a mutable list: the list object can't be replaced, but its entries can.
     */
    public static final ArrayList<String> Sub_Device_List = new ArrayList<>();
    public static ArrayList<String> Ota_Device_List = new ArrayList<>();
    public static boolean StarONEComplete = false;
    public static int userAccess = 99;

    /**
     * showReturnDialog, onBackPressed and rewSetDeviceSet use this without a null check, so it
     * must be set before any of them runs.
     */
    public static BLEClass bleClass;
    public static BLETestClass bleClassSec;
    public static final String ACTIVITYTYPE= "ACTIVITYTYPE";
    public static final String ACTIVITY_RUN= "ACTIVITY_RUN";
    public static final String ACTIVITY_CYC= "ACTIVITY_CYC";
    public static final String ACTIVITY_INDOOR_RUN= "ACTIVITY_INDOOR_RUN";
    public static final String ACTIVITY_INDOOR_CYC= "ACTIVITY_INDOOR_CYC";

    /**
     * sharedPreferences
     */
    public static SharedPreferences sharedPreferences;

    /**
     * Most recent dialog opened by showDialog. Its ensure button dismisses whatever this field
     * holds at the moment it is clicked.
     */
    public static AlertDialog warningDialogshow;
    public static View connectView;
    /**
     * Conversion factors from centimetres to inches, kilometres to miles and kilograms to pounds,
     * each applied by multiplication. For example, 170 cm × 0.3937 ≈ 66.9 in.
     */
    public static final double inchUnit = 0.3937;
    public static final double mileUnit = 0.62137;
    public static final double poundUnit = 2.2046;


    /**
     * Fire Base效能測試
     */
    public static Trace performance_V20x0A= null;
    public static Trace performance_V20x30= null;
    public static Trace performance_V20x32= null;
    public static Trace performance_V20x50_0= null; //運動
    public static Trace performance_V20x50_1= null; //生活
    public static Trace performance_Api2111= null;
    /**
     * Trace names for Firebase Performance Monitoring. The trace fields above start as null and
     * nothing here starts them; initFireBasePerformance in this class is an empty hook that a
     * subclass can override.
     */
    public static final String performanceName_V20x0A= "android-V2(0x0A)";
    public static final String performanceName_V20x30= "android-V2(0x30)";
    public static final String performanceName_V20x32_0= "android-V2(0x32)_用戶";
    public static final String performanceName_V20x32_1= "android-V2(0x32)_裝置";
    public static final String performanceName_V20x32_2= "android-V2(0x32)_星歷";
    public static final String performanceName_V20x50_0= "android-V2(0x50)_運動";
    public static final String performanceName_V20x50_1= "android-V2(0x50)_生活";
    public static final String performanceName_Api2111= "android-Api(2111)";
    public static final String performanceItem_Api2111= "Post Day";

    /**
     * API
     */
    public static String loginToken= "";
    public static String loginName= "";
    public static String loginNameId= "";
    public static String loginImage= "";
    public static String loginTimestamp= "";
    public static boolean canTokenLogin = false;

    /**
     * Activity list search, set by ActivitySearch: type code (99 for all), end and start dates as
     * yyyyMMdd, and whether a search is active and the list must reload. The type arrays map the
     * search spinner's positions to the API type codes.
     */
    public static int SearchType = 99;
    public static String SearchItem1 = "";
    public static String SearchItem2 = "";
    public static boolean activitySearch = false;
    public static boolean activityRefresh = false;
    public static final String[] ACTIVITY_TRAININGTYPE_API = {"9", "1", "0", "3", "2"};
    public static final String[] ACTIVITY_TRAININGTYPE_APIV2 = {"99", "1", "2", "3", "4", "5", "6"};
    public static Dialog selectedDialog;

    /**
     * Edit Profile儲存狀態
     */
    public static boolean saveEdited = false;

    /**
     * 計時器用傳遞判斷
     */
    public static boolean counterFrist = false;

    /**
     * Screen width in pixels, refreshed from the default display in every onCreate.
     */
    public static float width;
    /**
     * Shared spinner animations. setAnimation creates new instances in every onCreate, so a view
     * still running an earlier instance keeps that one.
     */
    public static Animation animation= null;
    public static Animation animationLeft= null;
    public static Animation animationRight= null;
    /**
     * 新動畫切換設定
     */
    public static Boolean showAnimation= v2TransactionDatabase;
    public static Boolean showAnimationSetting= v2TransactionDatabase;
    public static int showAnimationInt = 0;
    public static int showMapSetting = 0;

    public static String errorActivityFileName= "255255255255255255";
    public static String errorTrackingFileName= "255255255";

    /**
     * About device page
     */
    public static String firstQRTime= "";
    public static String firstParingTime= "";
    public static String warrantyStatus= "";
    public static String fitPairStatus= "";
    public static String fitPairType= "";
    public static String isFitPaired= "";
    public static String deviceUsage= "";
    public static String deviceDistance= "";

    /**
     * Activity
     */
    public static Animation amFade1; //進場變透明 出去
    public static Animation amFade2; //進場變透明 進來
    public static Animation amHeight1; //進場拉長 出去
    public static Animation amHeight2; //進場拉長 進來
    public static Animation amwidth1; //進場拉寬 出去
    public static Animation amwidth2; //進場拉寬 進來

    public static DisplayMetrics fragmentDisplay;
    public static WindowManager fragmentWindowManager;
    public static List<HashMap<String, Object>> useDeviceList = new ArrayList<HashMap<String, Object>>();
    public static List<HashMap<String,String>> productInfoDeviceList = new ArrayList<HashMap<String, String>>();
    public static int UpdateCount= 0;
    public static int UpdatetotalCount= 0; //Memory Total Count
    public static boolean UpdateWait= false;
    public static int UpdateStage= -1; //產品韌體版本 讀取進度
    public static Boolean checkDeviceVersion= alaV2PerfAdd; //是否產品韌體版本 讀取
    public static int noSyncFile= -1;

    /**
     * Device
     */
    public static boolean Dfu= false;

    public static int TEST_Bluetooth = 1;
    /**
     * Stage labels that join the hex and decimal forms of one code with an underscore, such as
     * 0x30_48. This array and ENG_ARRAY_STAGE_TEXT below both hold 25 entries, so an index that is
     * valid in one is valid in the other.
     */
    public static final String[] ENG_ARRAY_STAGE = {
            "0x0C_12",
            "0x30_48",
            "0x31_49",
            "0x32_50",
            "0x41_65",
            "0x56_86",
            "0x57_87",
            "0x58_88",
            "0x59_89",
            "0x50_80",
            "0x51_81",
            "0x52_82",
            "0x53_83",
            "0x54_84",
            "0x08_8",
            "0x0A_10",
            "0x20_32",
            "0x22_34",
            "0x23_35",
            "0x24_36",
            "0x25_37",
            "0x2C_44",
            "0x01_1",
            "0x02_2",
            "0x00_0",
    };
    /**
     * Each entry is an English name and a Chinese description separated by a newline, so a
     * TextView shows them on two lines.
     */
    public static final String[] ENG_ARRAY_STAGE_TEXT = {
            "GET_BLUETOOTH_STATUS\n取得藍芽狀態",
            "GET_INSTAL_STATUS\n取得空間狀態",
            "EDIT_INSTAL_STATUS\n編輯該空間",
            "GET_MCU_STATUS\n取得MCU狀態",
            "EDIT_TIME_STATUS\n修改裝置時間",
            "GET_TRACKINGFILE_NUMBERS\n取得生活資料",
            "GET_TRACKINGFILE_LIST\n取得生活資料列表",
            "GET_TRACKINGFILE_DATA\n取得生活單筆資料(page)",
            "STOP_TRACKINGPAGE_DATA\n結束生活資料同步",
            "GET_FILE_NUMBERS\n取得運動資料",
            "GET_FILE_LIST\n取得運動列表",
            "GET_FILE_DATA\n取得運動單筆資料",
            "GET_PAGE_DATA\n取得運動單筆資料(page)",
            "STOP_FILE_LOADING\n結束運動資料同步",
            "GET_PHONE_MESSAGE\n推送消息",
            "STAGE_GET_SN\n取得S/N",
            "APPLICATION\n同步設定APPLICATION",
            "ALARM\n同步設定ALARM",
            "WATCHFACE_MOVEALERT\n同步設定_錶面",
            "BLUETOOTH\n同步設定_藍芽",
            "PROFILE & SYSTEM\n同步設定_個人資訊",
            "GOALSTEP\n同步設定_目標步數",
            "OTA_GETVERSION\n取得WB001版本",
            "OTA_UPDATE\n更新WB001版本",
            "SYSTEM BONDING\n綁定配對"
    };
    /**
     * Second table in the same hex_decimal form. It and ENG_ARRAY_STAGE_SEC_TEXT both hold 12
     * entries.
     */
    public static final String[] ENG_ARRAY_STAGE_SEC = {
            "0x01_1",
            "0x0A_10",
            "0x0B_11",
            "0x0C_12",
            "0x30_48",
            "0x31_49",
            "0x32_50",
            "0x41_65",
            "0x42_66",
            "0x46_70",
            "0x50_80",
            "0x51_81",
    };
    public static final String[] ENG_ARRAY_STAGE_SEC_TEXT = {
            "GET_DEVICE_FW\n取得裝置版本",
            "GET_DEVICE_SN\n取得裝置序號",
            "GET_DEVICE_BATTERY\n取得裝置電量",
            "GET_DEVICE_BLUETOOTH_STATUS\n取得裝置藍芽狀態",
            "GET_DEVICE_SPACE_INFO\n取得空間數量與授權",
            "GET_DEVICE_SPACE_STATUS\n取得空間狀態",
            "GET_DEVICE_SPACE_STATUS\n告知寫入目的與觸發接收",
            "GET_DEVICE_SETTING_TIME\n裝置時間設定或讀取",
            "GET_DEVICE_SETTING_PROFILE\n使用者資訊設定或讀取",
            "GET_DEVICE_SETTING_CUMULATIVE\n設定活動錄製設定旗標",
            "GET_DEVICE_FILE_INFO\n取得檔案數量與授權",
            "GET_DEVICE_FILE_STATUS\n取得檔案狀態"
    };

    static {
        // 允許從資源載入向量圖
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Cache for setBackgroundImageDrawable(int): bg_normal is the decoded bitmap and
     * bg_normal_Drawable is its wrapper. bg_bitmap_Drawable to bg_bitmap_Drawable4 are five slots,
     * filled by positions 0 to 4.
     */
    public static Bitmap bg_normal = null;
    public static BitmapDrawable reBitmapDrawable;
    public static BitmapDrawable bg_normal_Drawable = null;
    public static BitmapDrawable bg_bitmap_Drawable = null;
    public static BitmapDrawable bg_bitmap_Drawable1 = null;
    public static BitmapDrawable bg_bitmap_Drawable2 = null;
    public static BitmapDrawable bg_bitmap_Drawable3 = null;
    public static BitmapDrawable bg_bitmap_Drawable4 = null;
    /**
     * Observer taken by the latest setWindowFocusChanged call; each call replaces it.
     */
    public static ViewTreeObserver viewTreeObserver;

    /**
     * Working values for showCloudMeassage: the offset of the wanted message and the first and
     * last string resource ids to walk. They are reset for each numeric message lookup.
     */
    public static int CloudMeassageindex= 0;
    public static int CloudMeassagestartIndex= 0;
    public static int CloudMeassagefinalIndex= R.string.CloudMessage_9999;

    /**
     * Nothing in this class calls these two methods; each subclass decides when to run them.
     */
    public abstract void initUI();
    public abstract void initListener();


    /**
     * Typefaces shared across screens. They are not loaded in this class and stay null until
     * assigned.
     */
    public static Typeface connect_Typeface;
    public static Typeface connect_Typeface_I;
    public static Typeface connect_Typeface_B;
    public static Typeface connect_Typeface_BI;
    public static Typeface connect_Typeface_Icon;

    /**
     * Session save Information
     */
    public static StringBuffer saveLogBuffer;
    /**
     * 獲取一個MD5值
     *
     */
    public static InputStream MD5Stream = null;
    /**
     * Scratch state for getFileMD5, overwritten on each call. MD5output keeps the last result, or
     * null after a failure.
     */
    public static MessageDigest MD5digest = null;
    public static byte[] MD5buffer;
    public static BigInteger MD5bigInt;
    public static String MD5output;

    /**
     * 當前版本
     */

    public static final String verTranslation = "1.6.5";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the ROOT preference Ala_Connect_Background is true, the startup check is skipped.
        // Otherwise an empty appName finishes this activity and schedules a restart of the app.
        if (!getSharedPreferences(ROOT, Context.MODE_PRIVATE).getBoolean("Ala_Connect_Background", false)) {
            canUseApplicationExtends(getApplication());
        }
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Pixel width of the default display as a float, shared through the static width field.
        width = wm.getDefaultDisplay().getWidth() * 1.0f;
        // Runs inside super.onCreate, so the shared animations already exist when subclass code
        // after that call starts them.
        setAnimation();
        Window window = getWindow();
        /**
         * 狀態列保持透明
         */
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        // The app background is set on the window's root view, so it shows behind any layout the
        // subclass inflates later.
        View contentFrameLayout = findViewById(Window.ID_ANDROID_CONTENT).getRootView();
        contentFrameLayout.setBackgroundResource(R.drawable.ala_bg);
        // Each new screen replaces the shared log buffer, dropping any text gathered by the
        // previous one.
        saveLogBuffer = new StringBuffer();
        // Matched by removeActivity in onDestroy, which keeps ActivityStack limited to the screens
        // that currently exist.
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adjustDisplayScale and initFireBasePerformance are empty here and do something only if a
        // subclass overrides them. checkToken then runs on each resume, so a token that aged out
        // while the app was in the background is refreshed when any screen returns.
        adjustDisplayScale(getResources().getConfiguration());
        initFireBasePerformance();
        checkToken();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * Same check as canUseApplication, but it also finishes this activity before restarting. Any
     * exception, such as appName being null, is swallowed and leaves existApplication as it was.
     */
    public final void canUseApplicationExtends(Context context) {
        try {
            if (appName.equals("")) {
                existApplication = false;
                finish();
                reStartApp(context);
            } else {
                existApplication = true;
            }
        } catch (Exception e) {

        }
    }

    public void initFireBasePerformance() {
    }

    public void setAnimation() {
        // 屏幕寬度（像素）
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The slides are built from the full display size. amwidth1 moves a view fully off to the
        // right, amwidth2 brings one in from the left, and amHeight1 and amHeight2 do the same
        // downward and from the top. All slides and fades last 500 ms.
        amwidth1 = new TranslateAnimation(0f, displayMetrics.widthPixels, 0f, 0f);
        amwidth1.setDuration(500);
        amwidth2 = new TranslateAnimation(-displayMetrics.widthPixels, 0f, 0f, 0f);
        amwidth2.setDuration(500);
        amHeight1 = new TranslateAnimation(0f, 0f, 0f, displayMetrics.heightPixels);
        amHeight1.setDuration(500);
        amHeight2 = new TranslateAnimation(0f, 0f, -displayMetrics.heightPixels, 0f);
        amHeight2.setDuration(500);
        amFade1 = new AlphaAnimation(1f, 0f);
        amFade1.setDuration(500);
        amFade2 = new AlphaAnimation(0f, 1f);
        amFade2.setDuration(500);
        // Pivots on the view's centre and makes one full turn every 2 s, repeating without end. No
        // interpolator is set, so it uses the default accelerate-decelerate pace.
        animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(2000);//動畫時間
        animation.setRepeatMode(RotateAnimation.RESTART);//永遠重複
        animation.setRepeatCount(RotateAnimation.INFINITE);// 設定迴圈動畫的次數
        // animationLeft turns clockwise and animationRight counter-clockwise. Each makes a full
        // turn every 12 s at constant speed because of LinearInterpolator, so the two can spin as
        // a pair in opposite directions.
        animationLeft = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationLeft.setDuration(12000); // 設定動畫時間
        animationLeft.setInterpolator(new LinearInterpolator());
        animationLeft.setRepeatMode(RotateAnimation.RESTART);//永遠重複
        animationLeft.setRepeatCount(RotateAnimation.INFINITE);// 設定迴圈動畫的次數 -1 為無限迴圈
        animationRight = new RotateAnimation(0, -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationRight.setDuration(12000); // 設定動畫時間
        animationRight.setInterpolator(new LinearInterpolator());
        animationRight.setRepeatMode(RotateAnimation.RESTART);//永遠重複
        animationRight.setRepeatCount(RotateAnimation.INFINITE);// 設定迴圈動畫的次數   -1 為無限迴圈
    }

    public static boolean isOpenGps(Context ctx){
        // Counts location as on when either the GPS provider or the network provider is enabled.
        // It does not check location permission.
        LocationManager locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    public static boolean canNetwork(Context ctx) {
        // False when there is no active network. Availability is judged only from the reported
        // NetworkInfo, not by reaching any server.
        NetworkInfo networkInfo = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    public static boolean checkGPS(Context ctx){
        // Below Android M the check is skipped and true is returned. Otherwise, with location off,
        // it shows a toast, opens the system location settings through the static context, and
        // returns false to tell the caller to stop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isOpenGps(ctx)) {
            Toast.makeText(LibraryActivity.context.getApplicationContext(), ctx.getString(R.string.universal_checkEnvironment_location), Toast.LENGTH_SHORT).show();
            LibraryActivity.context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            return false;
        }
        return true;
    }

    public static String returnIconID;
    /**
     * Maps an icon id to a one-character string from the Unicode private-use area, which only
     * shows as a glyph in a font that defines it. Unknown ids fall back to U+E95E, the same
     * character as id 1095. The result is also stored in the static returnIconID.
     */
    public static String getIconText(int iconID) {
        returnIconID = "\ue95e";

        switch (iconID) {
            // The 1xxx ids are not contiguous: for example, 1001 gives U+E900 and 1005 gives
            // U+E904. Ids 1083 to 1100 run in step from U+E952 to U+E963.
            case 1001:
                returnIconID = "\ue900";
                break;
            case 1005:
                returnIconID = "\ue904";
                break;
            case 1006:
                returnIconID = "\ue905";
                break;
            case 1007:
                returnIconID = "\ue906";
                break;
            case 1008:
                returnIconID = "\ue907";
                break;
            case 1009:
                returnIconID = "\ue908";
                break;
            case 1012:
                returnIconID = "\ue90b";
                break;
            case 1014:
                returnIconID = "\ue90d";
                break;
            case 1019:
                returnIconID = "\ue912";
                break;
            case 1020:
                returnIconID = "\ue913";
                break;
            case 1026:
                returnIconID = "\ue919";
                break;
            case 1029:
                returnIconID = "\ue91c";
                break;
            case 1030:
                returnIconID = "\ue91d";
                break;
            case 1031:
                returnIconID = "\ue91e";
                break;
            case 1037:
                returnIconID = "\ue924";
                break;
            case 1061:
                returnIconID = "\ue93c";
                break;
            case 1062:
                returnIconID = "\ue93d";
                break;
            case 1063:
                returnIconID = "\ue93e";
                break;
            case 1064:
                returnIconID = "\ue93f";
                break;
            case 1073:
                returnIconID = "\ue948";
                break;
            case 1083:
                returnIconID = "\ue952";
                break;
            case 1084:
                returnIconID = "\ue953";
                break;
            case 1085:
                returnIconID = "\ue954";
                break;
            case 1086:
                returnIconID = "\ue955";
                break;
            case 1087:
                returnIconID = "\ue956";
                break;
            case 1088:
                returnIconID = "\ue957";
                break;
            case 1089:
                returnIconID = "\ue958";
                break;
            case 1090:
                returnIconID = "\ue959";
                break;
            case 1091:
                returnIconID = "\ue95a";
                break;
            case 1092:
                returnIconID = "\ue95b";
                break;
            case 1093:
                returnIconID = "\ue95c";
                break;
            case 1094:
                returnIconID = "\ue95d";
                break;
            case 1095:
                returnIconID = "\ue95e";
                break;
            case 1096:
                returnIconID = "\ue95f";
                break;
            case 1097:
                returnIconID = "\ue960";
                break;
            case 1098:
                returnIconID = "\ue961";
                break;
            case 1099:
                returnIconID = "\ue962";
                break;
            case 1100:
                returnIconID = "\ue963";
                break;


            // Ids 2001 to 2040 map in unbroken sequence to U+E964 through U+E98B, so id 2000 + n
            // gives U+E963 + n. Id 3001 alone gives U+E9C8.
            case 2001:
                returnIconID = "\ue964";
                break;
            case 2002:
                returnIconID = "\ue965";
                break;
            case 2003:
                returnIconID = "\ue966";
                break;
            case 2004:
                returnIconID = "\ue967";
                break;
            case 2005:
                returnIconID = "\ue968";
                break;
            case 2006:
                returnIconID = "\ue969";
                break;
            case 2007:
                returnIconID = "\ue96a";
                break;
            case 2008:
                returnIconID = "\ue96b";
                break;
            case 2009:
                returnIconID = "\ue96c";
                break;
            case 2010:
                returnIconID = "\ue96d";
                break;
            case 2011:
                returnIconID = "\ue96e";
                break;
            case 2012:
                returnIconID = "\ue96f";
                break;
            case 2013:
                returnIconID = "\ue970";
                break;
            case 2014:
                returnIconID = "\ue971";
                break;
            case 2015:
                returnIconID = "\ue972";
                break;
            case 2016:
                returnIconID = "\ue973";
                break;
            case 2017:
                returnIconID = "\ue974";
                break;
            case 2018:
                returnIconID = "\ue975";
                break;
            case 2019:
                returnIconID = "\ue976";
                break;
            case 2020:
                returnIconID = "\ue977";
                break;
            case 2021:
                returnIconID = "\ue978";
                break;
            case 2022:
                returnIconID = "\ue979";
                break;
            case 2023:
                returnIconID = "\ue97a";
                break;
            case 2024:
                returnIconID = "\ue97b";
                break;
            case 2025:
                returnIconID = "\ue97c";
                break;
            case 2026:
                returnIconID = "\ue97d";
                break;
            case 2027:
                returnIconID = "\ue97e";
                break;
            case 2028:
                returnIconID = "\ue97f";
                break;
            case 2029:
                returnIconID = "\ue980";
                break;
            case 2030:
                returnIconID = "\ue981";
                break;
            case 2031:
                returnIconID = "\ue982";
                break;
            case 2032:
                returnIconID = "\ue983";
                break;
            case 2033:
                returnIconID = "\ue984";
                break;
            case 2034:
                returnIconID = "\ue985";
                break;
            case 2035:
                returnIconID = "\ue986";
                break;
            case 2036:
                returnIconID = "\ue987";
                break;
            case 2037:
                returnIconID = "\ue988";
                break;
            case 2038:
                returnIconID = "\ue989";
                break;
            case 2039:
                returnIconID = "\ue98a";
                break;
            case 2040:
                returnIconID = "\ue98b";
                break;

            case 3001:
                returnIconID = "\ue9c8";
                break;
        }
        return returnIconID;
    }

    /**
     * Checks the permissions for one request code in order and stops at the first missing one. If
     * the system says a rationale should be shown, it opens the agree/disagree dialog (mode 0);
     * otherwise it opens the single-button dialog (mode 1); either way it returns false. It
     * returns true when all are granted, or when type matches none of the four codes. The checks
     * use the static context; the passed context only supplies strings to the dialog.
     */
    public static boolean showPermission(Context context,int type) {
        if (type == REQUEST_PERMISSIONS_LOCATION_CONNECT) {
            if (ContextCompat.checkSelfPermission(LibraryActivity.context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // shouldShowRequestPermissionRationale is false both before the first request and
                // after the user chose not to be asked again, so both of those cases fall into
                // mode 1.
                if (ActivityCompat.shouldShowRequestPermissionRationale(LibraryActivity.context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    showPermissionDialog(context,0,type);
                    return false;
                } else {
                    showPermissionDialog(context,1,type);
                    return false;
                }
            }
            // Reached only when coarse location is already granted. For example, with coarse
            // granted and fine denied, this fine-location check alone opens the dialog.
            if (ContextCompat.checkSelfPermission(LibraryActivity.context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(LibraryActivity.context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showPermissionDialog(context,0,type);
                    return false;
                } else {
                    showPermissionDialog(context,1,type);
                    return false;
                }
            }
            return true;
        } else if (type == REQUEST_PERMISSIONS_STORAGE_CONNECT) {
            if (ContextCompat.checkSelfPermission(LibraryActivity.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(LibraryActivity.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showPermissionDialog(context,0,type);
                    return false;
                } else {
                    showPermissionDialog(context,1,type);
                    return false;
                }
            }
            if (ContextCompat.checkSelfPermission(LibraryActivity.context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(LibraryActivity.context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showPermissionDialog(context,0,type);
                    return false;
                } else {
                    showPermissionDialog(context,1,type);
                    return false;
                }
            }
            return true;
        } else if (type == REQUEST_PERMISSIONS_PHONE_CONNECT) {
            if (ContextCompat.checkSelfPermission(LibraryActivity.context, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(LibraryActivity.context, Manifest.permission.READ_PHONE_STATE)) {
                    showPermissionDialog(context,0,type);
                    return false;
                } else {
                    showPermissionDialog(context,1,type);
                    return false;
                }
            }
            return true;
        } else if (type == REQUEST_PERMISSIONS_SMS_CONNECT) {
            if (ContextCompat.checkSelfPermission(LibraryActivity.context, Manifest.permission.READ_CALL_LOG)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(LibraryActivity.context, Manifest.permission.READ_CALL_LOG)) {
                    showPermissionDialog(context,0,type);
                    return false;
                } else {
                    showPermissionDialog(context,1,type);
                    return false;
                }
            }
            if (ContextCompat.checkSelfPermission(LibraryActivity.context, Manifest.permission.READ_SMS)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(LibraryActivity.context, Manifest.permission.READ_SMS)) {
                    showPermissionDialog(context,0,type);
                    return false;
                } else {
                    showPermissionDialog(context,1,type);
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Text buffers rebuilt from empty on every showPermissionDialog call.
     */
    public static String meassagePermission = "";
    public static String showPermission = "";
    public static String showUnpermission = "";
    public static String showSet= "";
    /**
     * Builds the dialog text for the request code into the static strings, then shows an AlaDialog
     * on the static context. Mode 0 offers disagree, which only closes the dialog, and agree,
     * which requests the permission group. Any other mode shows one acknowledgement button that
     * closes the dialog and also requests the group.
     */
    public static void showPermissionDialog(final Context context,final int mode,final int type) {
        meassagePermission = "";
        showPermission = "";
        showUnpermission = "";
        // The resource text uses the marker [**換行**] where a line break belongs, and the marker is
        // turned into a newline before use.
        showSet= context.getString(R.string.universal_popUpMessage_setPermission).replace("[**換行**]","\n");
        if (type == REQUEST_PERMISSIONS_LOCATION_CONNECT) {
            // Location is the only type whose refusal text has no settings hint appended.
            showPermission = showPermission + context.getString(R.string.universal_checkEnvironment_location);
            showUnpermission = showUnpermission + context.getString(R.string.universal_popUpMessage_noLocation);
        } else if (type == REQUEST_PERMISSIONS_STORAGE_CONNECT) {
            showPermission = showPermission + context.getString(R.string.universal_checkEnvironment_storage);
            showUnpermission = showUnpermission + context.getString(R.string.universal_popUpMessage_noStorage) + "\n" + showSet;
        } else if (type == REQUEST_PERMISSIONS_PHONE_CONNECT) {
            // The phone-state texts are literal strings here rather than resources, so they do not
            // follow the device language.
            showPermission = showPermission + "檢查裝置資訊權限是否開啟";
            showUnpermission = showUnpermission + "未開啟裝置資訊權限" + "\n" + showSet;
        } else if (type == REQUEST_PERMISSIONS_SMS_CONNECT) {
            showPermission = showPermission + context.getString(R.string.universal_checkEnvironment_smsLog);
            showUnpermission = showUnpermission + context.getString(R.string.universal_popUpMessage_nosmsLog) + "\n" + showSet;
        }
        if (mode == 0) {
            meassagePermission = showPermission;
            new AlaDialog(LibraryActivity.context)
                    .addTitle(context.getString(R.string.universal_popUpMessage_noPermission))
                    .addText(meassagePermission)
                    .addButton(100, LibraryActivity.context.getString(R.string.universal_operating_disagree), new AlaDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(AlaDialog Dialog) {
                            Dialog.dismiss();
                        }
                    })
                    .addButton(101, LibraryActivity.context.getString(R.string.universal_operating_agree), new AlaDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(AlaDialog Dialog) {
                            Dialog.dismiss();
                            // Each request passes its own code, matching the code showPermission
                            // was called with, so the result can be routed back to the same group.
                            if (type == REQUEST_PERMISSIONS_LOCATION_CONNECT) {
                                //Update Permission 位置存取
                            ActivityCompat.requestPermissions(LibraryActivity.context,
                                    LibraryActivity.PERMISSIONS_LOCATION_CONNECT,
                                    LibraryActivity.REQUEST_PERMISSIONS_LOCATION_CONNECT);
                            } else if (type == REQUEST_PERMISSIONS_STORAGE_CONNECT) {
                                //Update Permission 檔案存取
                            ActivityCompat.requestPermissions(LibraryActivity.context,
                                    LibraryActivity.PERMISSIONS_EXTERNAL_STORAGE_CONNECT,
                                    LibraryActivity.REQUEST_PERMISSIONS_STORAGE_CONNECT);
                            } else if (type == REQUEST_PERMISSIONS_PHONE_CONNECT) {
                                ActivityCompat.requestPermissions(LibraryActivity.context,
                                        LibraryActivity.PERMISSIONS_PHONE_CONNECT,
                                        LibraryActivity.REQUEST_PERMISSIONS_PHONE_CONNECT);
                            } else if (type == REQUEST_PERMISSIONS_SMS_CONNECT) {
                                ActivityCompat.requestPermissions(LibraryActivity.context,
                                        LibraryActivity.PERMISSIONS_SMS_CONNECT,
                                        LibraryActivity.REQUEST_PERMISSIONS_SMS_CONNECT);
                            }
                        }
                    })
                    .show();
        } else {
            // Mode 1 offers no way to decline: its only button still calls requestPermissions. If
            // the user earlier chose not to be asked again, the system answers that call with a
            // denial and shows no prompt.
            meassagePermission = showUnpermission;
            new AlaDialog(LibraryActivity.context)
                    .addTitle(context.getString(R.string.universal_popUpMessage_noPermission))
                    .addText( meassagePermission)
                    .addButton(100, LibraryActivity.context.getString(R.string.universal_operating_underStanding),new AlaDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(AlaDialog Dialog) {
                            Dialog.dismiss();
                            if (type == REQUEST_PERMISSIONS_LOCATION_CONNECT) {
                                ActivityCompat.requestPermissions(LibraryActivity.context,
                                        LibraryActivity.PERMISSIONS_LOCATION_CONNECT,
                                        LibraryActivity.REQUEST_PERMISSIONS_LOCATION_CONNECT);
                            } else if (type == REQUEST_PERMISSIONS_STORAGE_CONNECT) {
                                ActivityCompat.requestPermissions(LibraryActivity.context,
                                        LibraryActivity.PERMISSIONS_EXTERNAL_STORAGE_CONNECT,
                                        LibraryActivity.REQUEST_PERMISSIONS_STORAGE_CONNECT);
                            } else if (type == REQUEST_PERMISSIONS_PHONE_CONNECT) {
                                ActivityCompat.requestPermissions(LibraryActivity.context,
                                        LibraryActivity.PERMISSIONS_PHONE_CONNECT,
                                        LibraryActivity.REQUEST_PERMISSIONS_PHONE_CONNECT);
                            } else if (type == REQUEST_PERMISSIONS_SMS_CONNECT) {
                                ActivityCompat.requestPermissions(LibraryActivity.context,
                                        LibraryActivity.PERMISSIONS_SMS_CONNECT,
                                        LibraryActivity.REQUEST_PERMISSIONS_SMS_CONNECT);
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * A times value of 0 gives a short toast and any other value a long one. Color 0 uses a light
     * background with dark text, 1 uses a dark background with white text, and other values keep
     * the system style. It uses the static context, so that must be set.
     */
    public static void showToast(final String message, final int times, final int color) {
        final Toast reToast= Toast.makeText(context,message,times == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        View reView = reToast.getView();
        TextView tv = (TextView)reView.findViewById(android.R.id.message);
        if (color == 0) {
            reView.setBackgroundResource(R.color.transparentwhite);
            tv.setTextColor(LibraryActivity.context.getResources().getColor(R.color.transparent4));
        } else if (color == 1) {
            reView.setBackgroundResource(R.color.transparent3);
            tv.setTextColor(LibraryActivity.context.getResources().getColor(R.color.cr_text_white));
        }
        reToast.show();
    }

    /**
     * Session log ShowDialog
     */
    public static final void showDialog(final String warningMessage) {
        // Skipped while the static activity is finishing, because a dialog cannot be attached to a
        // window that is going away. The dialog can't be dismissed by tapping outside it; only its
        // ensure button closes it.
        if (!context.isFinishing()) {
            connectView = context.getLayoutInflater().inflate(R.layout.dialog_warning, (ViewGroup) LibraryActivity.context.findViewById(R.id.warningDLayout)); //連結Dialog_warning的View 讓程式可以操作Dialog_warning
            warningDialogshow = new AlertDialog.Builder(LibraryActivity.context)
                    .setView(connectView)
                    .setCancelable(false) //是否點旁邊
                    .show(); //把Dialog秀出來
            // contentView and ensureButton are looked up in the inflated view, so the
            // dialog_warning layout must contain both ids.
            final TextView contentView = (TextView) connectView.findViewById(R.id.contentView);
            contentView.setText(warningMessage);
            connectView.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    warningDialogshow.dismiss(); //關閉Dialog
                }
            });
        }
    }

    /**
     * With finishLogout true, it shows the server message translated by showCloudMeassage. On
     * confirm, it closes the GATT link through bleClass and then goes to login. With false, it
     * goes straight to login without a dialog.
     */
    public static final void showReturnDialog(final Context context, final boolean finishLogout, final String Meassage) {
        if (finishLogout) {
            connectView = LibraryActivity.context.getLayoutInflater().inflate(R.layout.dialog_warning, (ViewGroup) LibraryActivity.context.findViewById(R.id.warningDLayout)); //連結Dialog_warning的View 讓程式可以操作Dialog_warning
            final AlertDialog warningDialog = new AlertDialog.Builder(context)
                    .setView(connectView)
                    .setCancelable(false) //是否點旁邊
                    .show(); //把Dialog秀出來
            final TextView contentView = (TextView) connectView.findViewById(R.id.contentView);
            contentView.setText(showCloudMeassage(context,Meassage));
            connectView.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    warningDialog.dismiss();
                    // bleClass must be non-null here, since closeGattQuietly is called on it
                    // directly.
                    bleClass.closeGattQuietly();
                    gotoLogin(context);
                }
            });
        } else {
            gotoLogin(context);
        }
    }

    public static void gotoLogin(Context context){
        // StartType 0 is passed to LoginActivity as a string extra. FLAG_ACTIVITY_CLEAR_TOP
        // finishes any activities above an existing LoginActivity in the task. Because
        // FLAG_ACTIVITY_NEW_TASK is not set, the context should be an Activity, since other
        // context types need that flag to start an activity.
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.putExtra("StartType", "0");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent); //跳轉進入Activity
    }

    /**
     * With reOrder true, it asks the runtime to collect garbage and run finalizers; the VM may
     * ignore these requests. With false it does nothing, and a null reOrder throws when unboxed.
     */
    public static final void initgc(final Boolean reOrder) { //初始垃圾回收
        if (reOrder) {
            System.gc();
            System.runFinalization();
            //分別呼叫兩種通知 GC 的方法。建議 GC 執行垃圾回收，不過 GC 不一定會執行
            Runtime.getRuntime().gc();
        }
    }

    /**
     * Formats a duration in seconds as HH:MM:SS from one hour upward and as MM:SS below one hour.
     * For example, 3725 gives hr 1, min 3725 % 3600 / 60 = 2 and sec 5, so 01:02:05; 125 gives
     * 02:05. Minutes are taken modulo the hour, so 59:59 is the longest short form.
     */
    public static String getDateFromSecs(int seconds) {
        final int hr = seconds >= 3600 ? seconds / 3600 : 0;
        final int min = seconds % 3600 / 60;
        final int sec = seconds % 60;

        return seconds >= 3600 ? String.format("%02d:%02d:%02d", hr, min, sec) : String.format("%02d:%02d", min, sec);
    }

    /**
     * Whole days between two instants, truncated toward zero: 36 hours apart gives 1, and swapping
     * the arguments gives -1. It works on raw milliseconds, so a 23-hour day across a
     * daylight-saving change counts as 0.
     */
    public static int daysOfTwo(Calendar before, Calendar after) {
        return (int) ((after.getTimeInMillis() - before.getTimeInMillis()) / 86400000L);
    }

    /**
     * 傳回字串成ASCII字元
     * @param value
     * @return
     */
    public static String asciiToString(String value) {
        StringBuffer sbu = new StringBuffer();
        // Input is decimal character codes separated by commas; for example, 72,105 becomes Hi.
        // Spaces around a number, or an empty input, make parseInt throw NumberFormatException. A
        // trailing comma is harmless because split drops trailing empty pieces.
        String[] chars = value.split(",");
        for (int i = 0; i < chars.length; i++) {
            sbu.append((char) Integer.parseInt(chars[i]));
        }
        return sbu.toString();
    }

    public static void editTextSetting(EditText editText) {
        // For the Done action the listener returns false, so the editor's default handling, such
        // as closing the keyboard, still runs. For an Enter key event it returns true, which
        // consumes the event. Any other action without a key event returns false.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    /**
     * Draws a gradient along the diagonal from the top-left corner to the bottom-right corner,
     * filling the whole bitmap; dithering reduces colour banding. Width and height must be
     * positive, as Bitmap.createBitmap requires.
     */
    public static final Bitmap addGradient(int bitmapWidth, int bitmapHeight, int startColor, int endColor) {
        LinearGradient gradient = new LinearGradient(0f, 0f, bitmapWidth, bitmapHeight, startColor, endColor, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setShader(gradient);
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawRect(new RectF(0f, 0f, bitmapWidth, bitmapHeight), paint);
        return bitmap;
    }

    public static void setBackgroundImageDrawable(int resId){
        // Decodes the resource through readBitMap on the static context and caches both the bitmap
        // and its drawable. getBackgroundImageDrawable returns the cached drawable afterwards.
        bg_normal = readBitMap(context, resId);
        bg_normal_Drawable = new BitmapDrawable(context.getResources(), bg_normal);
    }

    public static void setBackgroundImageDrawable(Bitmap bitmap,int position) {
        // Positions 0 to 4 fill the matching slot; any other position is ignored and nothing is
        // stored.
        switch (position) {
            case 0:
                bg_bitmap_Drawable = new BitmapDrawable(context.getResources(), bitmap);
                break;
            case 1:
                bg_bitmap_Drawable1 = new BitmapDrawable(context.getResources(), bitmap);
                break;
            case 2:
                bg_bitmap_Drawable2 = new BitmapDrawable(context.getResources(), bitmap);
                break;
            case 3:
                bg_bitmap_Drawable3 = new BitmapDrawable(context.getResources(), bitmap);
                break;
            case 4:
                bg_bitmap_Drawable4 = new BitmapDrawable(context.getResources(), bitmap);
                break;
        }
    }

    /**
     * Decodes with RGB_565, which uses two bytes per pixel instead of the four of ARGB_8888, so
     * the bitmap takes half the memory but has no alpha channel. The stream is closed in finally
     * even if decoding throws. decodeStream returns null when the data can't be decoded.
     */
    public static final Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 隐藏底部虚拟键
     */
    public void hideBottomUIMenu() {
        //隐藏虚拟按钮
        decorView = getWindow().getDecorView();
        // Lays out as if the navigation bar were hidden, and hides it. With IMMERSIVE_STICKY, a
        // swipe shows the bars briefly and they hide again on their own. The decor view is kept in
        // the decorView field.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // The status bar colour is set through the static context, not this activity, so it acts
        // on whichever activity that field holds.
        StatusBarHelper.setStatusBarColor(context, getResources().getColor(R.color.transparent));
    }

    public static void hideBottomUI(View view) {
        // Sets only the hide-navigation and immersive-sticky flags on the given view, without the
        // layout flags that hideBottomUIMenu adds.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public static final void showRefreshAnimation(MenuItem item, ImageView refreshView) {
        // Only swaps in the view; starting any animation on it is left to the caller. A null item
        // is ignored.
        if (item != null) {
            item.setActionView(refreshView);
        }
    }

    public static final void hideRefreshAnimation(MenuItem item) {
        if (item != null) {
            // Clears the running animation before removing the action view, so the spinner stops.
            // Nothing happens when the item or its action view is null.
            View actionView = item.getActionView();
            if (actionView != null) {
                actionView.clearAnimation();
                item.setActionView(null);
            }
        }
    }

    /**
     * 取得檔案的MD5值
     */
    public static String getFileMD5(String fileUrl) {
        // Reads the file in 8 KB chunks and returns the lowercase hex MD5 padded to 32 digits, or
        // null on any failure.
        MD5Stream = null;
        MD5digest = null;
        //拿到一个MD5转换器
        try {
            // If MD5 were unavailable, the digest would stay null; its first use inside the try
            // below would then throw, ending in the catch with a null result.
            MD5digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ex) {
        }
        //分多次将一个文件读入，对于大型文件而言，比较推荐这种方式，占用内存比较少。
        MD5buffer = new byte[8192];
        int len;
        try {
            MD5Stream = new FileInputStream(fileUrl);
            // read returns -1 at end of file, which ends the loop. It also stops on 0, which a
            // FileInputStream returns only for a zero-length buffer.
            while ((len = MD5Stream.read(MD5buffer)) > 0) {
                //该对象通过使用 update（）方法处理数据,使用指定的 byte数组更新摘要
                MD5digest.update(MD5buffer, 0, len);
            }
            //对于MD5digest.digest();是对前面的update处理过的数据进行哈希计算，通俗易懂的说就是通过计算获得一个hash值(也可以说是特征码)。
            MD5bigInt = new BigInteger(1, MD5digest.digest());
            //最后通过toString(16)转换为16进制的字符串
            MD5output = MD5bigInt.toString(16);
            // BigInteger drops leading zero digits, so a digest whose first byte is 0x0a prints as
            // only 31 digits. %32s pads on the left with spaces, which are then turned into zeros,
            // restoring 32 digits.
            MD5output = String.format("%32s", MD5output).replace(' ', '0'); //补0
            MD5Stream.close();
        } catch (Exception e) {
            // Before the result is cleared, the failure is reported to the server through
            // sendLogToServer.
            sendLogToServer("sync_✖✖✖ MD5 獲取失敗 " + e);
            context.getPackageName();
            String errorMessage = " Unable to process file for MD5  " + e;
            MD5output = null;
        } finally {
            if (MD5Stream != null) {
                try {
                    MD5Stream.close();
                } catch (Exception e) {
                }
            }
        }
        // On any exception the digest is not recomputed, and the method returns null.
        return MD5output;

    }

    /**
     * 運動心率計算
     */
    public static void getHeartRateZone() {
        //年齡心率
        if (sharedPreferences.getInt(HEARTRATE_ZONE_BY, 0) == 0) {
            // Age-based zones are 50, 60, 70, 80 and 90 percent of 220 minus age. With the default
            // age of 30, the base is 190, giving 95, 114, 133, 152 and 171. The cast through float
            // rounds the double product to float precision before the int cast truncates it.
            heartRateZ1 = (int) (float) ((220 - sharedPreferences.getInt(AGE, 30)) * 0.5);
            heartRateZ2 = (int) (float) ((220 - sharedPreferences.getInt(AGE, 30)) * 0.6);
            heartRateZ3 = (int) (float) ((220 - sharedPreferences.getInt(AGE, 30)) * 0.7);
            heartRateZ4 = (int) (float) ((220 - sharedPreferences.getInt(AGE, 30)) * 0.8);
            heartRateZ5 = (int) (float) ((220 - sharedPreferences.getInt(AGE, 30)) * 0.9);
        } else if (sharedPreferences.getInt(HEARTRATE_ZONE_BY, 0) == 1) { //在靜心率
            // Resting-based zones add 55, 60, 65, 75 and 85 percent of the reserve (maximum minus
            // resting) to the resting rate. With the defaults 60 and 190, the reserve is 130,
            // giving 60 + 71 = 131, then 138, 144, 157 and 170; each product is truncated, so 71.5
            // becomes 71.
            heartRateZ1 = Integer.valueOf(sharedPreferences.getInt(HEARTRATE_REST, 60)) + ((int) (float) ((Integer.valueOf(sharedPreferences.getInt(HEARTRATE_MAX, 190)) - Integer.valueOf(sharedPreferences.getInt(HEARTRATE_REST, 60))) * 0.55));
            heartRateZ2 = Integer.valueOf(sharedPreferences.getInt(HEARTRATE_REST, 60)) + ((int) (float) ((Integer.valueOf(sharedPreferences.getInt(HEARTRATE_MAX, 190)) - Integer.valueOf(sharedPreferences.getInt(HEARTRATE_REST, 60))) * 0.6));
            heartRateZ3 = Integer.valueOf(sharedPreferences.getInt(HEARTRATE_REST, 60)) + ((int) (float) ((Integer.valueOf(sharedPreferences.getInt(HEARTRATE_MAX, 190)) - Integer.valueOf(sharedPreferences.getInt(HEARTRATE_REST, 60))) * 0.65));
            heartRateZ4 = Integer.valueOf(sharedPreferences.getInt(HEARTRATE_REST, 60)) + ((int) (float) ((Integer.valueOf(sharedPreferences.getInt(HEARTRATE_MAX, 190)) - Integer.valueOf(sharedPreferences.getInt(HEARTRATE_REST, 60))) * 0.75));
            heartRateZ5 = Integer.valueOf(sharedPreferences.getInt(HEARTRATE_REST, 60)) + ((int) (float) ((Integer.valueOf(sharedPreferences.getInt(HEARTRATE_MAX, 190)) - Integer.valueOf(sharedPreferences.getInt(HEARTRATE_REST, 60))) * 0.85));
        }
    }

    public static BitmapDrawable getBackgroundImageDrawable(){
        return bg_normal_Drawable;
    }

    public static BitmapDrawable getBackgroundBitmapDrawable(int position){
        // Returns the drawable cached in slot 0 to 4 by setBackgroundImageDrawable(Bitmap, int).
        // It returns null for an empty slot or for any other position.
        reBitmapDrawable = null;
        switch (position) {
            case 0:
                reBitmapDrawable = bg_bitmap_Drawable;
                break;
            case 1:
                reBitmapDrawable = bg_bitmap_Drawable1;
                break;
            case 2:
                reBitmapDrawable = bg_bitmap_Drawable2;
                break;
            case 3:
                reBitmapDrawable = bg_bitmap_Drawable3;
                break;
            case 4:
                reBitmapDrawable = bg_bitmap_Drawable4;
                break;
        }
        return reBitmapDrawable;
    }

    public static String get_BodyFatDefault() {
        // JSON template for a body-composition record with type 3. Every value is a replace_
        // placeholder that the caller swaps for real text, so the field set and order here decide
        // the resulting JSON.
        return "{\n  \"fileInfo\": {\n    \"type\":\"3\",\n    \"creationDate\":\"replace_creationDate\",\n    \"creationUnixTimeStamp\":\"replace_creationUnixTimeStamp\",\n    \"creationTimeZone\":\"replace_creationTimeZone\",\n    \"createFrom\":\"replace_createFrom\",\n    \"countryRegion\":\"replace_countryRegion\",\n    \"language\":\"replace_language\",\n    \"syncDate\":\"replace_syncDate\",\n    \"author\":\"replace_author\",\n    \"editDate\":\"replace_editDate\",\n    \"alaFormatVersionName\":\"replace_alaFormatVersionName\"\n  },\n  \"lifeTrackingDayLayer\": {\n    \"bodyAge\":\"replace_bodyAge\",\n    \"visceralFat\":\"replace_visceralFat\",\n    \"fatRate\":\"replace_fatRate\",\n    \"muscleRate\":\"replace_muscleRate\",\n    \"moistureRate\":\"replace_moistureRate\",\n    \"proteinRate\":\"replace_proteinRate\",\n    \"visceralFat\":\"replace_visceralFat\",\n    \"skeletonRate\":\"replace_skeletonRate\",\n    \"basalMetabolicRate\":\"replace_basalMetabolicRate\",\n    \"date\":\"replace_date\",\n    \"age\":\"replace_age\",\n    \"bodyWeight\":\"replace_bodyWeight\",\n    \"bodyHeight\":\"replace_bodyHeight\"\n  }\n}";
    }

    public static final void exitApplicationSystem(Activity thisActivity){
        // finishAffinity closes this activity and those below it in the same task first; 500 ms
        // later the process is killed. new Handler() binds to the calling thread's looper, so this
        // must run on a thread that has one, such as the main thread. The discarded getPackageName
        // call throws if the static context is null.
        context.getPackageName();
        thisActivity.finishAffinity();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }

        }, 500);
    }

    /**
     * Checks whether appName has been filled. If it is still empty, it sets existApplication to
     * false and restarts through reStartApp; otherwise it sets existApplication to true.
     * Exceptions are swallowed.
     */
    public static final void canUseApplication(Context context) {
        try {
            if (appName.equals("")) {
                existApplication = false;
                reStartApp(context);
            } else {
                existApplication = true;
            }
        } catch (Exception e) {

        }
    }

    public static final void reStartApp(Context context) {
        // Schedules LogoActivity through AlarmManager 500 ms ahead on the wall clock, then leaves
        // and kills the app; the pending intent fires after the process is gone, which brings the
        // app back. FLAG_CANCEL_CURRENT drops any earlier pending intent with the same request
        // code. RTC does not wake a sleeping device to deliver it.
        Intent intent = new Intent(context, LogoActivity.class);
        int requestCode = 80051276;
        PendingIntent restartIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        //退出程序
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, restartIntent); // 500毫秒后重启应用
//进程杀死
        KillApplication(context, context.getPackageName());
    }

    public static final void KillApplication(Context context, String curPackageName){
        // Sends a home intent, which moves the app's task out of the foreground, then asks
        // ActivityManager to kill the package's background processes. Any exception, including a
        // missing permission, is swallowed.
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            manager.killBackgroundProcesses(curPackageName);
        } catch (Exception e) {

        }
    }

    /**
     * Empty hook that onResume calls with the current configuration; a subclass can override it.
     * adjustDisplayScaleStatic below is also empty.
     */
    public void adjustDisplayScale(Configuration config) {
    }

    public static void adjustDisplayScaleStatic(View view, Context context) {
    }

    /**
     * Pins the font scale to 1 so the system font-size setting does not change text size. Above
     * Android N this is done by building a new context with the changed configuration; at N and
     * below, getResources does it instead.
     */
    @Override
    public void attachBaseContext(Context newBase) { //字體大小固定
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration configuration = newBase.getResources().getConfiguration();
            configuration.fontScale = (float) 1;
            newBase = newBase.createConfigurationContext(configuration);
        }
        super.attachBaseContext(newBase);
    }

    /**
     * Up to Android N, the scale is forced on every getResources call through updateConfiguration.
     * Above N, the resources already come from the pinned context made in attachBaseContext and
     * are returned untouched.
     */
    @Override
    public Resources getResources() { //字體大小調整
        Resources resources = super.getResources();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = (float) 1; //1 標準大小  放大縮小就改變相對值. 0.5就是字體縮小到一半
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onBackPressed() {
        // Exit confirmation. The positive button is labelled cancel and only closes the dialog.
        // The negative button, labelled confirm, sets bleClass.bluetoothDisabled and finishes this
        // activity only.
        new AlertDialog.Builder(this)
                .setTitle("Exit")
                .setMessage("Exit App?")
                .setPositiveButton(getString(R.string.universal_operating_cancel), null)
                .setNegativeButton(getString(R.string.universal_operating_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bleClass.bluetoothDisabled= true;
                        finish();
                    }
                }).show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
    }
    public static void setWindowFocusChanged(final View view) {
        // Registers an empty focus-change listener on the UI thread. Each call adds another
        // listener to the view's observer and keeps the observer in viewTreeObserver.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewTreeObserver = view.getViewTreeObserver();
                viewTreeObserver.addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
                    @Override
                    public void onWindowFocusChanged(boolean hasFocus) {

                    }
                });
            }
        });
    }

    /**
     * Turns a server result code into a localised message. The unknown-error text itself passes
     * through unchanged, and 9999 maps straight to CloudMessage_9999. For other codes, the first
     * digit picks a starting string id and an offset; the method then walks ids from that start to
     * CloudMessage_9999 and takes the one at the offset. This relies on those string ids being
     * consecutive in the generated resource order.
     */
    public static String showCloudMeassage(final Context context,String Meassage) {
        String reSocketMeassage= "";
        if (!Meassage.equals(context.getString(R.string.universal_popUpMessage_unknownError))) {
            if (Meassage.equals("9999")) {
                reSocketMeassage= context.getString(R.string.CloudMessage_9999);
            } else {
                CloudMeassageindex = 0;
                CloudMeassagestartIndex = 0;
                CloudMeassagefinalIndex = R.string.CloudMessage_9999;
                if (Meassage.startsWith("1")) {
                    // For example, 1005 gives offset 5 from CloudMessage_1000, and 2003 gives
                    // offset 2 from CloudMessage_2001.
                    CloudMeassageindex = Integer.parseInt(Meassage) - 1000;
                    CloudMeassagestartIndex = R.string.CloudMessage_1000;
                } else if (Meassage.startsWith("2")) {
                    CloudMeassageindex = Integer.parseInt(Meassage) - 2001;
                    CloudMeassagestartIndex = R.string.CloudMessage_2001;
                } else if (Meassage.startsWith("3")) {
                    CloudMeassageindex = Integer.parseInt(Meassage) - 3001;
                } else if (Meassage.startsWith("4")) {
                    CloudMeassageindex = Integer.parseInt(Meassage) - 4001;
                } else if (Meassage.startsWith("5")) {
                    CloudMeassagestartIndex = R.string.CloudMessage_5001;
                    CloudMeassageindex = Integer.parseInt(Meassage) - 5001;
                }
                // The loop keeps running to the final id even after a match. If a getString call
                // fails, the message becomes the network-check text, and an empty result falls
                // back to the raw code.
                try {
                    int j = 0;
                    for (int i = CloudMeassagestartIndex; i <= CloudMeassagefinalIndex; i++) {
                        if (j == CloudMeassageindex) {
                            reSocketMeassage = context.getString(i);
                        }
                        j++;
                    }
                } catch (Exception e) {
                    reSocketMeassage= context.getString(R.string.universal_checkEnvironment_network);
                }
                if (reSocketMeassage.equals("")) {
                    reSocketMeassage= Meassage;
                }
            }
        } else {
            reSocketMeassage= Meassage;
        }
        return reSocketMeassage;
    }

    public static void reSetAlaNoSync() {
        // Clears the eight suppression flags declared at the top of the class; the final switches
        // cannot be changed here.
        LibraryActivity.alaNoSyncSpotV2 = false;
        LibraryActivity.alaNoSyncLifeV2 = false;
        LibraryActivity.alaNoSyncInstalV2 = false;
        LibraryActivity.alaNoSyncEphemerosV2 = false;
        LibraryActivity.alaNoWriteFlagV2 = false;
        LibraryActivity.alaLllimitSync = false;
        alaLllimitUpdate= false;
        alaNoFastOTA= false;
    }

    public static void rewSetDeviceSet() { //加入當前裝置列表
        // Copies the stored set before adding to it, because the set that getStringSet returns
        // must not be modified. Adding mainDeviceName again is harmless, since a set ignores
        // duplicates. LinkedHashSet keeps insertion order in memory, but SharedPreferences does
        // not promise to keep that order on reload.
        Set<String> set = new LinkedHashSet<String>(context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getStringSet(DEVICE_SET, new LinkedHashSet<String>()));
        set.add(mainDeviceName);
        // First writes the sync time in milliseconds under mainDeviceName + -SYNCHRONIZE. A second
        // edit then writes the current device, the updated set, and bleClass.mainDeviceAddress
        // under mainDeviceName + -MAIN_DEVICE_ADDRESS. For a device named WB001, the keys are
        // WB001-SYNCHRONIZE and WB001-MAIN_DEVICE_ADDRESS.
        context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putString(mainDeviceName + "-" + SYNCHRONIZE, System.currentTimeMillis() + "").apply();
        context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putString(DEVICE, mainDeviceName).putStringSet(DEVICE_SET, set).putString(mainDeviceName + "-" + MAIN_DEVICE_ADDRESS, bleClass.mainDeviceAddress).apply(); //DEVICE_SET新增裝置
    }

    /**
     * Plain setters and getters for ClassContext, LifeRefresh and mainRefreshItem; they store and
     * return the references exactly as given.
     */
    public static final void setContext(Context reContext) {
        ClassContext = reContext;
    }

    public static final Context getContext() {
        return ClassContext;
    }

    public static final void setLifeRefresh(ImageView refreshView) {
        LifeRefresh = refreshView;
    }

    public static final ImageView getLifeRefresh() {
        return LifeRefresh;
    }

    public static final void setMainRefreshItem(MenuItem mainRefreshItem) {
        LibraryActivity.mainRefreshItem = mainRefreshItem;
    }

    public static final MenuItem getMainRefreshItem() {
        return mainRefreshItem;
    }

    public void getstatusBarHeight() {
        // Measures only while the cached height is 0. Once the window is laid out, the top of the
        // visible frame equals the status bar height. A reading of 0, such as one taken before
        // layout, is not stored, so a later call measures again.
        if (statusBarHeight == 0) {
            // 獲取狀態列的高度
            rectangle = new Rect();
            window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            int statusBarHeight_temp = rectangle.top; //status bar 高度
            if(statusBarHeight_temp != 0) {
                statusBarHeight = statusBarHeight_temp;
            }
        }
    }

    /**
     * 上傳log到伺服器
     */
    public static final void sendLogToServer(String logmeassage){
        context.getPackageName();
        HashMap<String, Object> params = new HashMap<>();
        // Prefixes the text with the app version, device name and OS version, as in
        // Ⓐconnect_<version>「<deviceName> (os:<deviceOSVersion>)」＊<message>. It posts the result
        // with loginToken as API 7009; this method does not wait for a reply. The discarded
        // getPackageName call above fails first if the static context is null.
        params.put("message", "Ⓐconnect_" + version +"「" + deviceName + " (os:" + deviceOSVersion +")」＊" + logmeassage);
        params.put("token", loginToken);
        RetrofitClass.api_ala_log(7009, params);
    }

        /**
         * 檢查token是否逾時
         */
        public static void checkToken() {
            // Refreshes when a timestamp exists and more than 1209000 seconds have passed since
            // it. loginTimestamp is read as seconds, to match currentTimeMillis / 1000; for a
            // timestamp of 1000000, a refresh starts once the current time in seconds exceeds
            // 2209000. A non-numeric timestamp makes Integer.valueOf throw.
            if (loginTimestamp.length() > 0 && (System.currentTimeMillis() / 1000 - Integer.valueOf(loginTimestamp)) > 1209000){
                refreshToken(context,new Handler(),loginToken,loginTimestamp,true);
            }
        }

        /**
         * 重新整理登入token
         */
        public static final void refreshToken(final Context context,final Handler apiHandler, String now_token,String now_tim,final boolean needlogin) {
            // Before the request goes out, it drops the calling context from ActivityStack, blocks
            // token login, and marks the stored token record as NO. As a result, a failed or
            // abandoned refresh leaves the account without a usable saved token.
            ActivityStack.getInstance().removeActivity(context);
            LibraryActivity.canTokenLogin = false;//防止再次登入
            LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, Context.MODE_PRIVATE).edit().putString(LibraryActivity.Api_Token_String, "NO").apply(); //無token紀錄
            // Asks for a new token (api 1010), which RetrofitClass puts in loginToken and
            // loginTimestamp. Polls like loginToken: "200" stores the new token record in place of
            // "NO"; any other reply leaves "NO" and, with needlogin, leads back to login.
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", now_token);
            RetrofitClass.api_ala(1010, params);
            apiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (RetrofitClass.apiMessage.equals("")) {
                        apiHandler.postDelayed(this, 250);
                    } else if (RetrofitClass.apiMessage.equals("200")) {
                        LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, Context.MODE_PRIVATE).edit().putString(LibraryActivity.Api_Token_String, loginToken + "_Timestamp_" + loginTimestamp).apply();
                        UserCache.updateToken(LibraryActivity.context, loginToken);
                    } else if (needlogin) {
                        showReturnDialog(context, true, RetrofitClass.errorMessage);
                    }
                }
            });
        }

    /**
     * 登入token
     */
    public static void loginToken(Context context,final Handler apiHandler, String now_token,int expired_day) {
        // Logs in with a saved token through API 1011, sending expired_day as callExpired. The
        // reply is polled every 250 ms on apiHandler until RetrofitClass.apiMessage is non-empty.
        // 200 ends quietly, 402 also ends without a dialog, and any other code shows the return
        // dialog, which leads to the login screen.
        final Context context_temp= context;
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", now_token);
        params.put("avatarType", "1");
        params.put("iconType", "0");
        params.put("callExpired", String.valueOf(expired_day));
        RetrofitClass.api_ala(1011, params);
        apiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (RetrofitClass.apiMessage.equals("")){
                    apiHandler.postDelayed(this, 250);
                } else {
                    if (RetrofitClass.apiMessage.equals("200")) {
                        return;
                    }
                    if (!RetrofitClass.apiMessage.equals("402")) {
                        showReturnDialog(context_temp,true, RetrofitClass.errorMessage);
                    }
                }
            }
        });
    }

    public static final Boolean isMainDevice(String name){
        // Matches by substring, so any name containing one of the five model names counts; for
        // example, Star ONE Plus 1234 contains Star ONE. Star TWO and WB002 names pass both this
        // check and isSecDevice.
        return name.contains(StarONE) || name.contains(WB001) || name.contains(WP001) || name.contains(StarTWO) || name.contains(WB002);
    }

    //判斷Obeat主機
    public static final Boolean isObeatModel(String name) {
        // The same four names as PICK_DEVICE_SUB, matched by substring.
        return name.contains(OB001) || name.contains(OP001) || name.contains(OB003)|| name.contains(OL001);
    }
    public static final Boolean isYunmai(String name){
        return name.contains(YUNMAI);
    }

    public static final Boolean isStarONE(String name){
        // WP001 counts here even though it is in neither PICK_DEVICE_MAIN nor PICK_DEVICE_ALL.
        return name.contains(StarONE) || name.contains(WB001) || name.contains(WP001);
    }
    public static final Boolean isStarObeatLife1(String name){
        return name.contains(OL001);
    }
    public static final Boolean isStarObeatPlus1(String name){
        return name.contains(OP001);
    }
    public static final Boolean isStarObeatPlus3(String name){
        return name.contains(OB003);
    }
    public static final Boolean isStarObeat1(String name){
        return name.contains(OB001);
    }

    public static final Boolean isStarTWO(String name){
        return name.contains(StarTWO) || name.contains(WB002);
    }

    public static final Boolean isSecDevice(String name){
        // Union of the two names isStarTWO matches and the four names isObeatModel matches.
        return name.contains(StarTWO) || name.contains(WB002) || name.contains(OB001) || name.contains(OP001) || name.contains(OB003) || name.contains(OL001);
    }

}
