package pack.ala.ala_api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import okhttp3.RequestBody;
import android.content.Context;
import app.text.AppUtils;
import java.util.HashMap;
import okhttp3.MediaType;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.firebase.perf.FirebasePerformance;
import app.log.UserCache;
import com.google.gson.Gson;
import android.content.SharedPreferences;
import android.util.Log;
import java.util.Calendar;
import pack.ala.ala_connect.DataBaseClass;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import okhttp3.MultipartBody;
import android.content.ContentValues;

import static app.text.AppUtils.parseIntOffset;
import static pack.ala.ala_connect.LibraryActivity.alaApiShow;
import static pack.ala.ala_connect.LibraryActivity.context;
import static pack.ala.ala_connect.LibraryActivity.daysOfTwo;
import static pack.ala.ala_connect.LibraryActivity.showCloudMeassage;
import static app.text.AppUtils.newPackageBuilderWith;
import static app.text.AppUtils.toJsonRequestBody;
import static pack.ala.ala_connect.LibraryActivity.database;
import static pack.ala.ala_connect.LibraryActivity.sharedPreferences;

/**
 * Process-wide holder for values parsed from API responses and for user and device settings. Every
 * field is static and mutable with no synchronization, so all callers share one copy, and a later
 * response overwrites what an earlier one stored. The apiService field is set during class
 * initialization, which runs when any member is first touched, including a plain string read. If
 * ApiClient.getClient() throws at that point, the class fails to initialize, and every later
 * access to any field fails as well.
 */
public class RetrofitClass {
    public static final String TAG = "RetrofitClass";

    //----------APIResponse Value----------
    public static String returnCode = "";
    /**
     * String fields start as "" rather than null, so string methods can be called on them before
     * any response arrives. Code that checks for "not yet received" must test for emptiness, not
     * null.
     */
    public static String apiMessage = "";
    public static String returnMessage = "";
    public static String errorMessage = "";
    public static String CodeVerify = "";
    public static String randomCodeImg = "";
    public static String randomCodeVerify = "";
    //List
    public static List<Map<String, String>> dateList_maplist = new ArrayList<>();

    //----------ForUpdate Info----------
    public static String ForceUpdateType = "";
    public static String ForceUpdateVersion = "";
    public static String ForceUpdateVersionCode = "";
    public static String ForceUpdateDescription = "";
    public static String ForceUpdateName = "";

    //----------InstalInformation/Backup File/backupVersion----------
    public static String InstalInformation = "";
    public static String newFileName = "";
    public static String ForcebackupVersion = "";
    public static String ForcebackupVersionCode = "";
    public static String ForcebackupDescription = "";
    public static String ForcebackupVersionRF = "";
    public static String ForcebackupVersionCodeRF = "";
    public static String ForcebackupDescriptionRF = "";
    public static String apiMessage2111 = "";
    public static String apiMessage7002 = "";
    public static String totalCounts = "";

    //----------Login/For User Information----------
    public static String fileUrl = "";
    public static String fileName = "";
    public static String fileVersion = "";
    public static String fileDescription = "";
    public static String fileSize = "";

    //----------Sync History Menu----------
    public static List<Map<String, Integer>> infoList_Tracking = new ArrayList<>();
    /**
     * Each list is a single instance created at class load. Calling clear() or add() changes it
     * for every caller holding the reference. Assigning a new list leaves earlier readers on the
     * old one.
     */
    public static ArrayList<String> dateList_date = new ArrayList<>();
    public static String today = "";
    public static String yesterday = "";
    /**
     * These flags start false and are never reset here, so whoever sets one must clear it before
     * the next sync.
     */
    public static boolean todayFlag = false;
    public static boolean yesterdayFlag = false;
    public static boolean fristdayFlag = false;
    public static boolean infoList_Tracking_Finish = false;
    public static boolean isInsetToDB = false;

    //----------Sync History - Date DetailInfo----------
    public static int lifeDistance = 0;
    public static int lifeElevGain = 0;
    public static int lifeStept = 0;
    public static int lifeSetpsPercentage = 0;
    public static int liferestingHeartRate = 0;
    public static int targetStep = 0;
    public static int targetFitTime = 0;
    public static int targetCalories = 0;
    public static int targetSleep = 0;
    public static int targetElevGain = 0;
    public static int lifeStep = 0;
    public static int lifeFitTime = 0;
    public static int lifeCalories = 0;
    public static int lifeSleep = 0;
    public static int lifeHRmin = 0;
    public static int lifeHRavg = 0;
    public static int lifeHRmax = 0;
    public static int lifeSleepdeep = 0;
    public static int lifeSleeplight = 0;
    public static int lifeSleepwake = 0;
    public static String lifenormalWake = "";
    public static String lifenormalSleep = "";
    public static String serviceStatus = "";
    /**
     * This is the only reference field left without an initializer, so it is null until assigned.
     * Check it before passing it on.
     */
    public static RequestBody apiRequestBody;

    //----------genExchangeSetUserProfile / getExchangeSetUserProfile----------
    public static String V2_exchangeSetUserProfile_age = "";
    public static String V2_exchangeSetUserProfile_autoTargetStep = "";
    public static String V2_exchangeSetUserProfile_birthYear = "";
    public static String V2_exchangeSetUserProfile_bodyHeight = "";
    public static String V2_exchangeSetUserProfile_bodyWeight = "";
    public static String V2_exchangeSetUserProfile_cycleWheelDiameter = "";
    public static String V2_exchangeSetUserProfile_gender = "";
    public static String V2_exchangeSetUserProfile_heartRateBasis = "";
    public static String V2_exchangeSetUserProfile_maxHeartRate = "";
    public static String V2_exchangeSetUserProfile_normalSleepTime = "";
    public static String V2_exchangeSetUserProfile_normalWakeTime = "";
    public static String V2_exchangeSetUserProfile_restHeartRate = "";
    public static String V2_exchangeSetUserProfile_strideLengthCentimeter = "";

    //----------genExchangeSetUserProfile / getExchangeSetUserProfile//lifeTrackingTarget----------
    public static String V2_exchangeSetUserProfile_lifeTrackingTarget_bodyWeight = "";
    public static String V2_exchangeSetUserProfile_lifeTrackingTarget_calorie = "";
    public static String V2_exchangeSetUserProfile_lifeTrackingTarget_distanceMeters = "";
    public static String V2_exchangeSetUserProfile_lifeTrackingTarget_fatRate = "";
    public static String V2_exchangeSetUserProfile_lifeTrackingTarget_fitTimeSeconds = "";
    public static String V2_exchangeSetUserProfile_lifeTrackingTarget_floorMeter = "";
    public static String V2_exchangeSetUserProfile_lifeTrackingTarget_muscleRate = "";
    public static String V2_exchangeSetUserProfile_lifeTrackingTarget_sleepSeconds = "";
    public static String V2_exchangeSetUserProfile_lifeTrackingTarget_step = "";
    public static String V2_exchangeSetUserProfile_lifeTrackingTarget_visceralFat = "";

    //----------genExchangeDeviceSetting / getExchangeDeviceSetting----------
    public static String V2_exchangeDeviceSetting_autoBackTimerSecond = "";
    public static String V2_exchangeDeviceSetting_autoBackToHome = "";
    public static String V2_exchangeDeviceSetting_autoLock = "";
    public static String V2_exchangeDeviceSetting_autoLockTimerSecond = "";
    public static String V2_exchangeDeviceSetting_autoPowerOff = "";
    public static String V2_exchangeDeviceSetting_autoPowerOffTimerSecond = "";
    public static String V2_exchangeDeviceSetting_backlightDurationSecond = "";
    public static String V2_exchangeDeviceSetting_countryRegion = "";
    public static String V2_exchangeDeviceSetting_defaultActivityType = "";
    public static String V2_exchangeDeviceSetting_handUpBacklight = "";
    public static String V2_exchangeDeviceSetting_keyVibration = "";
    public static String V2_exchangeDeviceSetting_language = "";
    public static String V2_exchangeDeviceSetting_lateNightNoDisturbMode = "";
    public static String V2_exchangeDeviceSetting_ohrBroadcastingActivities = "";
    public static String V2_exchangeDeviceSetting_sedentaryAlert = "";
    public static String V2_exchangeDeviceSetting_setTimeZone = "";
    public static String V2_exchangeDeviceSetting_syncMobileTime = "";
    public static String V2_exchangeDeviceSetting_timeFormat = "";
    public static String V2_exchangeDeviceSetting_notifyDispTimerSecond = "";

    //----------genExchangeDeviceSetting / getExchangeDeviceSetting//alarmClock----------
    public static ArrayList<String> V2_exchangeDeviceSetting_alarmClock_repeat = new ArrayList<>();
    public static ArrayList<String> V2_exchangeDeviceSetting_alarmClock_switch = new ArrayList<>();
    public static ArrayList<String> V2_exchangeDeviceSetting_alarmClock_time_minutes = new ArrayList<>();
    public static ArrayList<String> V2_exchangeDeviceSetting_alarmClock_triggerWeek = new ArrayList<>();

    //----------genExchangeDeviceSetting / getExchangeDeviceSetting//notifyCenter----------
    public static ArrayList<String> V2_exchangeDeviceSetting_notifyCenter_backlight = new ArrayList<>();
    public static ArrayList<String> V2_exchangeDeviceSetting_notifyCenter_displayContent = new ArrayList<>();
    public static ArrayList<String> V2_exchangeDeviceSetting_notifyCenter_mode= new ArrayList<>();
    public static ArrayList<String> V2_exchangeDeviceSetting_notifyCenter_sound = new ArrayList<>();
    public static ArrayList<String> V2_exchangeDeviceSetting_notifyCenter_trigger = new ArrayList<>();
    public static ArrayList<String> V2_exchangeDeviceSetting_notifyCenter_vibration = new ArrayList<>();

    //----------genExchangeDeviceSetting / getExchangeDeviceSetting//unitFormatSet----------
    public static String V2_exchangeDeviceSetting_unitFormatSet_airPressure = "";
    public static String V2_exchangeDeviceSetting_unitFormatSet_altitude = "";
    public static String V2_exchangeDeviceSetting_unitFormatSet_bodyHeight = "";
    public static String V2_exchangeDeviceSetting_unitFormatSet_bodyWeight = "";
    public static String V2_exchangeDeviceSetting_unitFormatSet_distance = "";
    public static String V2_exchangeDeviceSetting_unitFormatSet_heavyTrainingWeight = "";
    public static String V2_exchangeDeviceSetting_unitFormatSet_speed = "";
    public static String V2_exchangeDeviceSetting_unitFormatSet_temperature = "";
    public static String V2_exchangeDeviceSetting_unitFormatSet_verticalSpeed = "";

    //----------genExchangeDeviceSetting / getExchangeDeviceSetting//watchFace----------
    public static String V2_exchangeDeviceSetting_watchFace_setIndex = "";
    public static String V2_exchangeDeviceSetting_watchFace_showSecond = "";

    //----------getGraphStyle / getGraphPoint----------
    public static String V2_exchangeProfileInfo_targetDevice = "";
    public static String V2_exchangeProfileInfo_type = "";

    //----------getWithSportReport&WithHeartRate&WithSleep----------
    public static int V2_SportReport_finish = 0;
    public static ArrayList<String> V2_successList = new ArrayList<>();
    public static int V2_SportReport_Size = 0;
    public static int V2_SportReport_ResolutionSeconds = 0;
    /**
     * These sums are floats, which hold integers exactly only up to 16,777,216. Above that, adding
     * 1 can leave the total unchanged.
     */
    public static float V2_SportReport_sumCalories = 0;
    public static float V2_SportReport_sumTotalSecond = 0;
    public static float V2_SportReport_sumAvgHeartRateBpm = 0;
    public static float V2_SportReport_sumMaxHeartRateBpm = 0;
    public static int V2_SportReport_sumAvgHeartRateBpmSize = 0;
    /**
     * Heart-rate zone counters start at 0 and are only accumulated, never reset, in this class.
     * Clear them before summing a new report.
     */
    public static int V2_SportReport_sumHeartRateZ0 = 0;
    public static int V2_SportReport_sumHeartRateZ1 = 0;
    public static int V2_SportReport_sumHeartRateZ2 = 0;
    public static int V2_SportReport_sumHeartRateZ3 = 0;
    public static int V2_SportReport_sumHeartRateZ4 = 0;
    public static int V2_SportReport_sumHeartRateZ5 = 0;

    //----------DataBase EndFiles Parsing----------
    public static String V2_fileInfo_createFrom  = "";
    public static String V2_fileInfo_alaFormatVersionName = "";
    public static String V2_fileInfo_creationDate = "";
    public static String V2_fileInfo_creationTimeZone = "";
    public static String V2_fileInfo_dispName = "";
    public static String V2_fileInfo_editDate = "";
    public static String V2_fileInfo_syncDate = "";
    public static String V2_fileInfo_type = "";

    //----------Sport Fragment----------
    public static int showProfileSleep = 8;
    public static int showProfileStep = 1000;
    public static int showProfileCalories = 1200;
    public static int showProfileFitTime = 10;
    /**
     * Each of these arrays has five entries, with only the first enabled by default. Code indexing
     * them must stay within 0 to 4. Because the arrays are shared, changing an element affects
     * every reader.
     */
    public static boolean[] activityTrackingSet = {true, false, false, false, false};
    public static boolean[] activityTrackingReportSet = {true, false, false, false, false};
    public static boolean[] lifeTrackingReportSet = {true, false, false, false, false};

    //----------Retrofit----------
    public static Interface_api_ala apiService = ApiClient.getClient().create(Interface_api_ala.class);


    public static void api_ala(int api_Type,HashMap<String, Object> param) {

        Call<api_Response<api_info>> call = null;

        // Every case follows the same order: reSetApi, then build the JSON body from param, then
        // pick the endpoint. The body is built after the reset.
        switch (api_Type) {

            // 註冊
            case 1001:
                // 重置api
                reSetApi();
                // apiRequestBody is a single static field, overwritten by each call.
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("application/json; charset=utf-8"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_register(apiRequestBody);
                break;

            // 登入
            case 1002:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("application/json; charset=utf-8"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_login(apiRequestBody);
                break;

            // 登出
            case 1003:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("application/json; charset=utf-8"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_logout(apiRequestBody);
                break;

            // 修改/註冊 會員資料
            case 1004:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("application/json; charset=utf-8"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_update(apiRequestBody);
                break;

            // 忘記密碼
            case 1005:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("application/json; charset=utf-8"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_forgetPWD(apiRequestBody);
                break;

            // 重置密碼
            case 1006:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("application/json; charset=utf-8"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_resetPWD(apiRequestBody);
                break;

            // 取得簡訊認證碼
            case 1007:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("application/json; charset=utf-8"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_getSMSVerifyCode(apiRequestBody);
                break;

            // 第三方註冊/登入
            case 1008:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("application/json; charset=utf-8"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_thirdPartyRegister(apiRequestBody);
                break;

            // 得到ala圖形認證碼
            case 1009:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("application/json; charset=utf-8"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_getrandomcode(apiRequestBody);
                break;

            // 刷新ala Token
            case 1010:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("application/json; charset=utf-8"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_refreshToken(apiRequestBody);
                break;

            // 取登入時資料
            case 1011:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("application/json; charset=utf-8"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_getLogonData(apiRequestBody);
                break;

            // 得到目標資料
            case 1013:
                // The privacy loops below only ever set flags to true and never clear them.
                // Resetting here, before the profile request, stops flags from an earlier profile
                // carrying over. Index 0 always starts true, whatever the server sends. Other api
                // types do not reset these arrays, so a privacyList in their response is merged
                // into the current flags.
                activityTrackingSet = new boolean[]{true,false,false,false,false};// 活動類型
                activityTrackingReportSet = new boolean[]{true,false,false,false,false};// 活動儀表板設定
                lifeTrackingReportSet = new boolean[]{true,false,false,false,false};// 生活圖表設定

                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("application/json; charset=utf-8"));// 傳進來的建構直 得轉成json格式傳入呼叫api
                call = apiService.api_ala_getUserProfile(apiRequestBody);
                break;

            // 修改/註冊 會員資料
            case 1014:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("application/json; charset=utf-8"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_updateUserProfile(apiRequestBody);
                break;

            default:
                break;
        }

        // enqueue returns at once, and the callback runs later. On Android, Retrofit delivers it
        // on the main thread by default. The method returns nothing, so results reach callers only
        // through the static fields and LibraryActivity fields set in the callback.
        call.enqueue(new Callback<api_Response<api_info>>() {
            // 回傳成功時會執行 response 取得回傳值
            @Override
            public void onResponse(Call<api_Response<api_info>> call, Response<api_Response<api_info>> response) {
                // 獲取與目前帳號相同 data name
                LibraryActivity.sharedPreferences = LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, Context.MODE_PRIVATE);

                // 第一層回傳值
                if (response.body().getresultCode() != null) {
                    // Each first-level field overwrites its static only when present. A null field
                    // leaves the value from an earlier call in place.
                    apiMessage = response.body().getresultCode();
                }
                if (response.body().getresultMessage() != null) {
                    // Any resultMessage is copied to errorMessage and shown to the user when
                    // alaApiShow is on, whatever the resultCode is.
                    errorMessage = response.body().getresultMessage();
                    // 錯誤訊息顯示
                    if (LibraryActivity.alaApiShow) LibraryActivity.showCloudMeassage(LibraryActivity.context, response.body().getresultMessage());

                }
                if (response.body().getrandomCodeImg() != null) {
                    // The image and verify values of the random code are stored separately, and
                    // each is overwritten only when present.
                    randomCodeImg = response.body().getrandomCodeImg();
                }
                if (response.body().getrandomCodeVerify() != null) {
                    randomCodeVerify = response.body().getrandomCodeVerify();
                }
                if (response.body().getsmsVerifyCode() != null) {
                    // The SMS code from the response is kept in CodeVerify for the caller to
                    // compare against.
                    CodeVerify = response.body().getsmsVerifyCode();
                }

                // 第二層回傳值
                if (response.body().getData() != null) {
                    if (response.body().getData().getrtnMsg() != null) {
                        // returnMessage is taken from the second level (data.rtnMsg). It is
                        // separate from errorMessage, which comes from the first level.
                        returnMessage = response.body().getData().getrtnMsg();

                    }
                    // The name is kept both in memory (loginName) and in the account's preferences
                    // under "NAME".
                    if (response.body().getData().getname() != null) {
                        // 記住顯示名稱
                        LibraryActivity.loginName = "" + response.body().getData().getname();
                        LibraryActivity.sharedPreferences.edit().putString("NAME", response.body().getData().getname()).apply();
                        // These builder calls run only when alaApiShow is on, and their results
                        // are not kept.
                        if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getname → ").append(LibraryActivity.sharedPreferences.getString("NAME","NoName")).toString();
                    }
                    // The id is kept both in memory (loginNameId) and in preferences under
                    // "NAMEID".
                    if (response.body().getData().getnameId() != null) {
                        // 使用者id
                        LibraryActivity.loginNameId = "" + response.body().getData().getnameId();
                        LibraryActivity.sharedPreferences.edit().putString("NAMEID", response.body().getData().getnameId()).apply();
                        if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getnameId → ").append(LibraryActivity.sharedPreferences.getString("NAMEID", "")).toString();
                    }
                    // The image value is kept both in memory (loginImage) and in preferences under
                    // "IMAGE".
                    if (response.body().getData().getimage() != null) {
                        // 使用者頭像
                        LibraryActivity.loginImage = response.body().getData().getimage();
                        LibraryActivity.sharedPreferences.edit().putString("IMAGE", response.body().getData().getimage()).apply();
                    }
                    // The token and refresh timestamp are kept only in LibraryActivity fields.
                    // Unlike the profile fields, they are not written to preferences here.
                    if (response.body().getData().gettoken() != null) {
                        // 儲存登入Token
                        LibraryActivity.loginToken = response.body().getData().gettoken();
                    }
                    if (response.body().getData().getrefreshTimestamp() != null) {
                        // 儲存登入時間
                        LibraryActivity.loginTimestamp = response.body().getData().getrefreshTimestamp();
                    }
                    if (response.body().getData().getbirthday() != null) {
                        if (!response.body().getData().getbirthday().equals("")) {
                            if (response.body().getData().getbirthday().contains("/")) {
                                // 儲存生日
                                LibraryActivity.sharedPreferences.edit().putString("BIRTH", response.body().getData().getbirthday()).apply();
                            } else {
                                // A birthday without "/" is read as yyyyMMdd and stored as
                                // MM/dd/yyyy. Example: "19900115" becomes "01/15/1990". A value
                                // shorter than 8 characters makes substring throw. A value that
                                // already contains "/" is stored as it is.
                                String userBirth = "" + response.body().getData().getbirthday().substring(4, 6) + "/" + response.body().getData().getbirthday().substring(6, 8) + "/" + response.body().getData().getbirthday().substring(0, 4);
                                LibraryActivity.sharedPreferences.edit().putString("BIRTH", userBirth).apply();
                                if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getbirthday → ").append(LibraryActivity.sharedPreferences.getString("BIRTH", "")).toString();
                            }
                        }
                    }
                    if (response.body().getData().getgender() != null) {
                        if (!response.body().getData().getgender().equals("")) {
                            String userGender = "" + response.body().getData().getgender();
                            // The server's gender "2" is stored as 0, and every other value is
                            // stored as its own integer. Example: "1" stays 1, "2" becomes 0. A
                            // non-numeric value makes Integer.valueOf throw.
                            if (userGender.equals("2")) {
                                userGender = "0";
                            }
                            // 儲存性別
                            LibraryActivity.sharedPreferences.edit().putInt("GENDER", Integer.valueOf(userGender)).apply();
                        }
                    }
                    // Height, weight and the heart-rate values are parsed as double and truncated,
                    // not rounded. Example: "172.6" is stored as 172.
                    if (response.body().getData().getheight() != null) {
                        if (!response.body().getData().getheight().equals("")) {
                            // 儲存身高
                            LibraryActivity.sharedPreferences.edit().putInt("HEIGHT", (int) Double.parseDouble(response.body().getData().getheight())).apply();
                        }
                    }
                    if (response.body().getData().getweight() != null) {
                        if (!response.body().getData().getweight().equals("")) {
                            // 儲存體重
                            LibraryActivity.sharedPreferences.edit().putInt("WEIGHT", (int) Double.parseDouble(response.body().getData().getweight())).apply();
                        }
                    }
                    if (response.body().getData().getheartRateMax() != null) {
                        if (!response.body().getData().getheartRateMax().equals("")) {
                            LibraryActivity.sharedPreferences.edit().putInt("HEARTRATE_MAX", (int) Double.parseDouble(response.body().getData().getheartRateMax())).apply();
                        }
                    }
                    if (response.body().getData().getheartRateResting() != null) {
                        if (!response.body().getData().getheartRateResting().equals("")) {
                            LibraryActivity.sharedPreferences.edit().putInt("HEARTRATE_REST", (int) Double.parseDouble(response.body().getData().getheartRateResting())).apply();
                        }
                    }
                    if (response.body().getData().getheartRateBase() != null) {
                        if (!response.body().getData().getheartRateBase().equals("")) {
                            LibraryActivity.sharedPreferences.edit().putInt("HEARTRATE_ZONE_BY", (int) Double.parseDouble(response.body().getData().getheartRateBase())).apply();
                        }
                    }
                    if (response.body().getData().getheartRateZone() != null) {
                        if (!response.body().getData().getheartRateZone().equals("")) {

                        }
                    }
                    if (response.body().getData().getunit() != null) {
                        if (!response.body().getData().getunit().equals("")) {
                            // Unit and wheel size go through Integer.valueOf with no double step.
                            // A decimal string such as "26.5" throws here, whereas height would
                            // accept it.
                            LibraryActivity.sharedPreferences.edit().putInt("UNIT", Integer.valueOf(response.body().getData().getunit())).apply();
                        }
                    }
                    if (response.body().getData().getwheelSize() != null) {
                        if (!response.body().getData().getwheelSize().equals("")) {
                            LibraryActivity.sharedPreferences.edit().putInt("WHEEL_SIZE", Integer.valueOf(response.body().getData().getwheelSize())).apply();
                        }
                    }
                    if (response.body().getData().getwrist() != null) {
                        if (!response.body().getData().getwrist().equals("")) {

                        }
                    }
                    if (response.body().getData().getsleepList() != null) {
                        if (response.body().getData().getsleepList().getnormalBedTime() != null) {
                            if (!response.body().getData().getsleepList().getnormalBedTime().equals("")) {
                                // Only the first two colon-separated parts are kept. Example:
                                // "22:30:00" is stored as "22:30". A value without ":" makes the
                                // [1] index throw.
                                LibraryActivity.sharedPreferences.edit().putString("BEDTIME", "" + response.body().getData().getsleepList().getnormalBedTime().split(":")[0] + ":" + response.body().getData().getsleepList().getnormalBedTime().split(":")[1]).apply();
                            }
                        }
                        if (response.body().getData().getsleepList().getnormalWakeTime() != null) {
                            if (!response.body().getData().getsleepList().getnormalWakeTime().equals("")) {
                                // Trimmed the same way as BEDTIME. Example: "07:15:00" is stored
                                // as "07:15".
                                LibraryActivity.sharedPreferences.edit().putString("WAKETIME", "" + response.body().getData().getsleepList().getnormalWakeTime().split(":")[0] + ":" + response.body().getData().getsleepList().getnormalWakeTime().split(":")[1]).apply();
                            }
                        }
                    }
                    if (response.body().getData().getthirdPartyAgencyList() != null) {
                        // The raw third-party values are logged before parsing, so unexpected
                        // formats can be seen when alaApiShow is on.
                        if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getthirdPartyAgencyList_strava → ").append(response.body().getData().getthirdPartyAgencyList().getstrava()).toString();
                        if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getthirdPartyAgencyList_stravaValue → ").append(response.body().getData().getthirdPartyAgencyList().getstravaValue()).toString();
                        if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getthirdPartyAgencyList_getrunKeeper → ").append(response.body().getData().getthirdPartyAgencyList().getrunKeeper()).toString();
                        if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getthirdPartyAgencyList_getrunKeeperValue → ").append(response.body().getData().getthirdPartyAgencyList().getrunKeeperValue()).toString();

                        if (response.body().getData().getthirdPartyAgencyList().getstrava() != null) {
                            if (!response.body().getData().getthirdPartyAgencyList().getstrava().equals("")) {
                                // The strava setting must be an integer string, or Integer.valueOf
                                // throws.
                                LibraryActivity.sharedPreferences.edit().putInt("THIRD_PARTY_SET-strava", Integer.valueOf(response.body().getData().getthirdPartyAgencyList().getstrava())).apply();
                            }
                        }
                        if (response.body().getData().getthirdPartyAgencyList().getstravaValue() != null) {
                            if (!response.body().getData().getthirdPartyAgencyList().getstravaValue().equals("")){
                                // Only the exact string "false" writes "NO". Any other non-empty
                                // value leaves THIRD_PARTY_REGISTER-strava as it was, so this key
                                // is never set back by this code.
                                if (response.body().getData().getthirdPartyAgencyList().getstravaValue().equals("false")){
                                    LibraryActivity.sharedPreferences.edit().putString("THIRD_PARTY_REGISTER-strava","NO").apply();
                                }
                            }
                        }
                        if (response.body().getData().getthirdPartyAgencyList().getrunKeeper() != null) {
                            if (!response.body().getData().getthirdPartyAgencyList().getrunKeeper().equals("")) {
                                LibraryActivity.sharedPreferences.edit().putInt("THIRD_PARTY_SET-runKeeper", Integer.valueOf(response.body().getData().getthirdPartyAgencyList().getrunKeeper())).apply();
                            }
                        }
                        if (response.body().getData().getthirdPartyAgencyList().getrunKeeperValue() != null) {
                            if (!response.body().getData().getthirdPartyAgencyList().getrunKeeperValue().equals("")){
                                // Same rule as for strava: only "false" writes "NO" for runKeeper,
                                // and other values leave the key unchanged.
                                if (response.body().getData().getthirdPartyAgencyList().getrunKeeperValue().equals("false")){
                                    LibraryActivity.sharedPreferences.edit().putString("THIRD_PARTY_REGISTER-runKeeper","NO").apply();
                                }
                            }
                        }
                    }
                    if (response.body().getData().gettotalDistance() != null) {

                    }
                    if (response.body().getData().gettotalDuration() != null) {

                    }
                    if (response.body().getData().getmaxPace() != null) {

                    }
                    // The preferences file for this response was opened from currentAccount at the
                    // top of onResponse, before this assignment. Every preference write in this
                    // response therefore goes to the previously selected account's file. The new
                    // account only takes effect for writes from the next response on.
                    if (response.body().getData().getaccount() != null) {
                        if (!response.body().getData().getaccount().equals("")) {
                            // 當前登入的account
                            LibraryActivity.currentAccount = response.body().getData().getaccount();
                        }
                    }
                    if (response.body().getData().getstrideLengthCentimeter() != null) {
                        if (!response.body().getData().getstrideLengthCentimeter().equals("")) {
                            // The stride length must be an integer string, or Integer.valueOf
                            // throws.
                            LibraryActivity.sharedPreferences.edit().putInt("STRIDE_LENGHT", Integer.valueOf(response.body().getData().getstrideLengthCentimeter())).apply();
                        }
                    }
                    if (response.body().getData().getstrideLengthCentimeter() != null) {
                        if (!response.body().getData().getstrideLengthCentimeter().equals("")) {
                            LibraryActivity.sharedPreferences.edit().putInt("STRIDE_LENGHT", Integer.valueOf(response.body().getData().getstrideLengthCentimeter())).apply();
                        }
                    }
                    if (response.body().getData().getautoTargetStep() != null) {
                        if (!response.body().getData().getautoTargetStep().equals("")) {
                            if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getautoTargetStep → ").append(response.body().getData().getautoTargetStep()).toString();

                            // The auto step target must be an integer string, or Integer.valueOf
                            // throws.
                            LibraryActivity.sharedPreferences.edit().putInt("TODAY_TARGET-AUTO_STEP",Integer.valueOf(response.body().getData().getautoTargetStep())).apply();
                        }
                    }
                    // 得到targetObject的目標
                    if (response.body().getData().gettargetObject() != null) {
                        if (response.body().getData().gettargetObject().gettargetSleep() != null) {
                            if (!response.body().getData().gettargetObject().gettargetSleep().equals("")) {
                                if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_gettargetSleep → ").append(response.body().getData().gettargetObject().gettargetSleep()).toString();

                                // 睡眠目標
                                showProfileSleep = (int)Float.parseFloat(response.body().getData().gettargetObject().gettargetSleep());
                            }
                        }
                        if (response.body().getData().gettargetObject().gettargetStep() != null) {
                            if (!response.body().getData().gettargetObject().gettargetStep().equals("")) {
                                if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_gettargetStep → ").append(response.body().getData().gettargetObject().gettargetStep()).toString();

                                // 步數目標
                                showProfileStep = (int)Float.parseFloat(response.body().getData().gettargetObject().gettargetStep());
                            }
                        }
                        if (response.body().getData().gettargetObject().gettargetCalories() != null) {
                            if (!response.body().getData().gettargetObject().gettargetCalories().equals("")) {
                                if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_gettargetCalories → ").append(response.body().getData().gettargetObject().gettargetCalories()).toString();

                                // 卡洛里目標
                                showProfileCalories = (int)Float.parseFloat(response.body().getData().gettargetObject().gettargetCalories());
                            }
                        }
                        if (response.body().getData().gettargetObject().gettargetFitTime() != null) {
                            if (!response.body().getData().gettargetObject().gettargetFitTime().equals("")) {
                                if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_gettargetFitTime → ").append(response.body().getData().gettargetObject().gettargetFitTime()).toString();

                                // 運動時間目標
                                showProfileFitTime = (int)Float.parseFloat(response.body().getData().gettargetObject().gettargetFitTime());
                            }
                        }
                    }
                    if (response.body().getData().getprivacyList() != null) {
                        if (response.body().getData().getprivacyList().getactivityTrackingList() != null) {
                            if (response.body().getData().getprivacyList().getactivityTrackingList().size() > 0) {
                                if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getprivacyList getactivityTrackingList → ").append(response.body().getData().getprivacyList().getactivityTrackingList()).toString();

                                // Codes "1" to "4" map to indices 0 to 3, and "99" maps to index
                                // 4. Any other code is ignored. Example: ["2","99"] leaves
                                // activityTrackingSet as {true,true,false,false,true}, since index
                                // 0 was already true.
                                for (int x = 0; x < response.body().getData().getprivacyList().getactivityTrackingList().size(); x++) {
                                    if (response.body().getData().getprivacyList().getactivityTrackingList().get(x).equals("1")){
                                        activityTrackingSet[0] = true;
                                    } else if (response.body().getData().getprivacyList().getactivityTrackingList().get(x).equals("2")) {
                                        activityTrackingSet[1] = true;
                                    } else if (response.body().getData().getprivacyList().getactivityTrackingList().get(x).equals("3")) {
                                        activityTrackingSet[2] = true;
                                    } else if (response.body().getData().getprivacyList().getactivityTrackingList().get(x).equals("4")) {
                                        activityTrackingSet[3] = true;
                                    } else if (response.body().getData().getprivacyList().getactivityTrackingList().get(x).equals("99")) {
                                        activityTrackingSet[4] = true;
                                    }
                                }
                            }
                        }
                        if (response.body().getData().getprivacyList().getactivityTrackingReportList() != null) {
                            if (response.body().getData().getprivacyList().getactivityTrackingReportList().size() > 0) {
                                if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getprivacyList getactivityTrackingReportList → ").append(response.body().getData().getprivacyList().getactivityTrackingReportList()).toString();

                                // Same mapping as activityTrackingSet: "1"–"4" go to indices 0–3,
                                // "99" goes to 4, and other codes are ignored. Flags are only set,
                                // never cleared.
                                for (int x = 0; x < response.body().getData().getprivacyList().getactivityTrackingReportList().size(); x++) {
                                    if (response.body().getData().getprivacyList().getactivityTrackingReportList().get(x).equals("1")){
                                        activityTrackingReportSet[0] = true;
                                    } else if (response.body().getData().getprivacyList().getactivityTrackingReportList().get(x).equals("2")) {
                                        activityTrackingReportSet[1] = true;
                                    } else if (response.body().getData().getprivacyList().getactivityTrackingReportList().get(x).equals("3")) {
                                        activityTrackingReportSet[2] = true;
                                    } else if (response.body().getData().getprivacyList().getactivityTrackingReportList().get(x).equals("4")) {
                                        activityTrackingReportSet[3] = true;
                                    } else if (response.body().getData().getprivacyList().getactivityTrackingReportList().get(x).equals("99")) {
                                        activityTrackingReportSet[4] = true;
                                    }
                                }
                            }
                        }
                        if (response.body().getData().getprivacyList().getlifeTrackingReportList() != null) {
                            if (response.body().getData().getprivacyList().getlifeTrackingReportList().size() > 0) {
                                if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getprivacyList getlifeTrackingReportList → ").append(response.body().getData().getprivacyList().getlifeTrackingReportList()).toString();
                                // Same mapping as the two loops above, applied to
                                // lifeTrackingReportSet.
                                for (int x = 0; x < response.body().getData().getprivacyList().getlifeTrackingReportList().size(); x++) {
                                    if (response.body().getData().getprivacyList().getlifeTrackingReportList().get(x).equals("1")){
                                        lifeTrackingReportSet[0] = true;
                                    } else if (response.body().getData().getprivacyList().getlifeTrackingReportList().get(x).equals("2")) {
                                        lifeTrackingReportSet[1] = true;
                                    } else if (response.body().getData().getprivacyList().getlifeTrackingReportList().get(x).equals("3")) {
                                        lifeTrackingReportSet[2] = true;
                                    } else if (response.body().getData().getprivacyList().getlifeTrackingReportList().get(x).equals("4")) {
                                        lifeTrackingReportSet[3] = true;
                                    } else if (response.body().getData().getprivacyList().getlifeTrackingReportList().get(x).equals("99")) {
                                        lifeTrackingReportSet[4] = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // 呼叫 api 失敗會執行
            @Override
            public void onFailure(Call<api_Response<api_info>> call, Throwable t) {
                // Any failure, not only a timeout, sets the same markers. apiMessage becomes
                // "onFailure" and errorMessage becomes the connection time-out text. No other
                // field is touched.
                apiMessage = "onFailure";
                errorMessage = LibraryActivity.context.getString(R.string.universal_popUpMessage_connectTimeOut);
            }

        });
    }
    /**
     * Sends the multi-activity request and adds each returned activity into the V2_SportReport_*
     * totals. Only api_Type 2111 builds a call. postDays is used only as a trace metric.
     */
    public static void api_ala_MultiActivityData_V2(final int api_Type, HashMap<String,Object>params,final int postDays){
        Call<api_Response<api_info>> call = null;
        if (api_Type == 2111){
            reSetSportApi();
            LibraryActivity.performance_Api2111 = FirebasePerformance.getInstance().newTrace("android-Api(" + api_Type + ")");
            LibraryActivity.performance_Api2111.start();//取得運動資料
            LibraryActivity.performance_Api2111.incrementMetric("Post Day", postDays);//api取得天數
            // The lock stays set until the response has been fully added up.
            LibraryActivity.mainActivitySportLock = true;//api鎖定
            apiRequestBody = AppUtils.toJsonRequestBody(params, MediaType.parse("application/json; charset=utf-8"));
            call = apiService.api_ala_sportV2_getMultiActivityData(apiRequestBody);
        }

        // Any api_Type other than 2111 leaves call null here, so 2111 is the only type that may be
        // passed.
        call.enqueue(new Callback<api_Response<api_info>>() {
            @Override
            public void onResponse(Call<api_Response<api_info>> cal, Response<api_Response<api_info>> response) {

                if (response.body().getresultCode()!=null && api_Type == 2111){
                    apiMessage2111 = response.body().getresultCode();
                }


                // With alaApiShow on, the server's resultMessage is also shown to the user.
                if (response.body().getresultMessage()!=null){
                    errorMessage = response.body().getresultMessage();
                    if (LibraryActivity.alaApiShow) {
                        LibraryActivity.context.getPackageName();
                        LibraryActivity.showCloudMeassage(LibraryActivity.context, response.body().getresultMessage());
                    }
                }

                // An empty rtnMsg does not overwrite the previous returnMessage.
                if (response.body().getData()!=null && response.body().getData().getrtnMsg()!=null && !response.body().getData().getrtnMsg().equals("")){
                    returnMessage = response.body().getData().getrtnMsg();
                }

                if (response.body().getData()!=null && response.body().getData().getactivities()!=null){
                    // This is the number of activities, which also decides the finish state below.
                    V2_SportReport_Size = response.body().getData().getactivities().size();
                    if (LibraryActivity.alaApiShow) {
                        LibraryActivity.context.getPackageName();
                    }

                    for (int quantity = 0; quantity < V2_SportReport_Size; quantity++) {
                        api_info_activities info_activities = response.body().getData().getactivities().get(quantity);
                        if (info_activities.getactivityInfoLayer()!=null){
                            api_V2_activityInfoLayer info_activityInfoLayer = info_activities.getactivityInfoLayer();

                            //卡歷
                            if (info_activityInfoLayer.getcalories()!=null && !info_activityInfoLayer.getcalories().equals("")){
                                V2_SportReport_sumCalories = V2_SportReport_sumCalories + Float.parseFloat(info_activityInfoLayer.getcalories());
                            }

                            //總持續時間
                            if (info_activityInfoLayer.gettotalSecond()!=null && !info_activityInfoLayer.gettotalSecond().equals("")){
                                V2_SportReport_sumTotalSecond = V2_SportReport_sumTotalSecond + Float.parseFloat(info_activityInfoLayer.gettotalSecond());
                            }

                            //心律平均
                            if (info_activityInfoLayer.getavgHeartRateBpm()!=null && !info_activityInfoLayer.getavgHeartRateBpm().equals("")){
                                // Every average is added to the sum, but the count below only
                                // grows for values above 0. Zero averages add nothing, so sum /
                                // count averages only the activities that have a heart rate. For
                                // example, 120, 0 and 140 give 260 / 2 = 130.
                                V2_SportReport_sumAvgHeartRateBpm = V2_SportReport_sumAvgHeartRateBpm + Float.parseFloat(info_activityInfoLayer.getavgHeartRateBpm());//總平均
                                if (Float.parseFloat(info_activityInfoLayer.getavgHeartRateBpm()) > 0){
                                    V2_SportReport_sumAvgHeartRateBpmSize = V2_SportReport_sumAvgHeartRateBpmSize + 1;//心率平均大於0的筆數
                                }
                            }

                            //心律最大
                            if (info_activityInfoLayer.getmaxHeartRateBpm()!=null && !info_activityInfoLayer.getmaxHeartRateBpm().equals("")){
                                // This keeps the largest maximum over all activities, not a sum.
                                if (Float.parseFloat(info_activityInfoLayer.getmaxHeartRateBpm()) > V2_SportReport_sumMaxHeartRateBpm){
                                    V2_SportReport_sumMaxHeartRateBpm = Float.parseFloat(info_activityInfoLayer.getmaxHeartRateBpm());//總最大
                                }
                            }

                            if (info_activityInfoLayer.getresolutionSeconds()!=null && !info_activityInfoLayer.getresolutionSeconds().equals("")){//間隔秒數
                                // This must run before the point loop of the same activity,
                                // because every point adds this many seconds to a zone. If an
                                // activity has no resolution, the value from the previous activity
                                // is kept.
                                V2_SportReport_ResolutionSeconds = Integer.valueOf(info_activityInfoLayer.getresolutionSeconds());//取得間隔秒數
                            }


                        }

                        if (info_activities.getactivityPointLayer()!=null) {
                            int count = info_activities.getactivityPointLayer().size();
                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                            }
                            float heartRate = 0;//紀錄 點的心律

                            for (int pointIndex = 0; pointIndex < count; pointIndex++) {
                                api_V2_activityPointLayer info_activityPoint = info_activities.getactivityPointLayer().get(pointIndex);

                                if (info_activityPoint.getheartRateBpm()!=null && !info_activityPoint.getheartRateBpm().equals("")){
                                    heartRate = Float.parseFloat(info_activityPoint.getheartRateBpm()) != 0 ? Float.parseFloat(info_activityPoint.getheartRateBpm()) : 0;


                                    // Thresholds are tested from Z5 down, so each point goes into
                                    // the highest zone it reaches. This only works if Z5 >= Z4 >=
                                    // ... >= Z1. For example, with a 5 s resolution, 10 points
                                    // above Z5 add 50 to Z5.
                                    if (heartRate >= LibraryActivity.heartRateZ5) {
                                        V2_SportReport_sumHeartRateZ5 = V2_SportReport_sumHeartRateZ5 + V2_SportReport_ResolutionSeconds;
                                    } else if (heartRate >= LibraryActivity.heartRateZ4) {
                                        V2_SportReport_sumHeartRateZ4 = V2_SportReport_sumHeartRateZ4 + V2_SportReport_ResolutionSeconds;
                                    } else if (heartRate >= LibraryActivity.heartRateZ3) {
                                        V2_SportReport_sumHeartRateZ3 = V2_SportReport_sumHeartRateZ3 + V2_SportReport_ResolutionSeconds;
                                    } else if (heartRate >= LibraryActivity.heartRateZ2) {
                                        V2_SportReport_sumHeartRateZ2 = V2_SportReport_sumHeartRateZ2 + V2_SportReport_ResolutionSeconds;
                                    } else if (heartRate >= LibraryActivity.heartRateZ1) {
                                        V2_SportReport_sumHeartRateZ1 = V2_SportReport_sumHeartRateZ1 + V2_SportReport_ResolutionSeconds;
                                    } else {
                                        V2_SportReport_sumHeartRateZ0 = V2_SportReport_sumHeartRateZ0 + V2_SportReport_ResolutionSeconds;
                                    }
                                }else {
                                    // A point with no heart rate still counts its interval, as Z0
                                    // time.
                                    V2_SportReport_sumHeartRateZ0 = V2_SportReport_sumHeartRateZ0 + V2_SportReport_ResolutionSeconds;
                                }

                            }
                        }
                    }

                }else {
                    V2_SportReport_Size = 0;
                }

                // 3 means data was received and 0 means there was none. onFailure only resets
                // states 1 and 2.
                if (V2_SportReport_Size == 0){
                    V2_SportReport_finish = 0;
                }else {
                    V2_SportReport_finish = 3;
                }

                LibraryActivity.performance_Api2111.stop();
                LibraryActivity.mainActivitySportLock = false;//api解除鎖定
            }

            @Override
            public void onFailure(Call<api_Response<api_info>> call, Throwable t) {
                LibraryActivity.context.getPackageName();
                t.toString();

                // This marks the failure so callers can tell it apart from a server resultCode.
                apiMessage2111 = "onFailure";
                errorMessage = LibraryActivity.context.getString(R.string.universal_popUpMessage_connectTimeOut);

                if (V2_SportReport_finish == 1 || V2_SportReport_finish == 2){
                    V2_SportReport_finish = 0;
                }
            }
        });
    }
	public static void api_ala_Tracking(int api_Type, HashMap<String, Object> api_dataList) {

		Call<api_Response<api_info>> call = null;

		switch (api_Type) {
			case 2004: {
				//=========================================================================
				// upload: track/uploadTrackingData
				reSetApi();
				apiRequestBody = AppUtils.toJsonRequestBody(api_dataList, MediaType.parse("application/json; charset=utf-8"));
				call = apiService.api_ala_track_uploadTrackingData(apiRequestBody);

				break;
			}
			case 2007: {
				//=========================================================================
				// getFilter: track/getTrackingFilterData
				reSetApi();
				apiRequestBody = AppUtils.toJsonRequestBody(api_dataList, MediaType.parse("application/json; charset=utf-8"));
				call = apiService.api_ala_track_getTrackingFilterData(apiRequestBody);
			}

		}

		// Both callbacks run after this method returns and write shared static fields, so when
		// calls overlap, the response that arrives last wins.
		call.enqueue(new Callback<api_Response<api_info>>() {
			@Override
			public void onFailure(Call<api_Response<api_info>> call, Throwable e) {
				apiMessage = "onFailure";
				errorMessage = LibraryActivity.context.getString(R.string.universal_popUpMessage_connectTimeOut);

				// A failure resets the life totals but leaves infoList_Tracking and
				// infoList_Tracking_Finish as they were.
				reSetApiLife();
			}


			@Override
			public void onResponse(Call<api_Response<api_info>> call, Response<api_Response<api_info>> response) {

				int i = 0;

				if (response.body().getresultCode() != null) {
					apiMessage = response.body().getresultCode();
				}
				if (response.body().getresultMessage() != null) {
					errorMessage = response.body().getresultMessage();

					if (LibraryActivity.alaApiShow) {
						LibraryActivity.showCloudMeassage(LibraryActivity.context, response.body().getresultMessage());
					}
				}

				if (response.body().getData().gettotalCounts() != null) {
					totalCounts = response.body().getData().gettotalCounts();
				}
				// When both counts are present, totallistCount overrides totalCounts.
				if (response.body().getData().gettotallistCount() != null) {
					totalCounts = response.body().getData().gettotallistCount();
				}

				// Values are parsed as decimals and truncated toward zero. "72.9" becomes 72. A
				// non-numeric string throws NumberFormatException inside the callback.
				int avgHeartRate  = ((response.body().getData().getavgHeartRate() == null) || (response.body().getData().getavgHeartRate().trim().equals(""))) ? 0 : (int) Double.parseDouble(response.body().getData().getavgHeartRate());
				int totalDistance  = ((response.body().getData().gettotalDistance() == null) || (response.body().getData().gettotalDistance().trim().equals(""))) ? 0 : (int) Double.parseDouble(response.body().getData().gettotalDistance());
				int avgCalories  = ((response.body().getData().getavgCalories() == null) || (response.body().getData().getavgCalories().trim().equals(""))) ? 0 : (int) Double.parseDouble(response.body().getData().getavgCalories());

				int targetStepX  = ((response.body().getData().gettargetStep() == null) || (response.body().getData().gettargetStep().trim().equals(""))) ? 0 : (int) Double.parseDouble(response.body().getData().gettargetStep());
				int targetFitTimeX  = ((response.body().getData().gettargetFitTime() == null) || (response.body().getData().gettargetFitTime().trim().equals(""))) ? 0 : (int) Double.parseDouble(response.body().getData().gettargetFitTime());
				int targetCaloriesX  = ((response.body().getData().gettargetCalories() == null) || (response.body().getData().gettargetCalories().trim().equals(""))) ? 0 : (int) Double.parseDouble(response.body().getData().gettargetCalories());
				int targetSleepX  = ((response.body().getData().gettargetSleep() == null) || (response.body().getData().gettargetSleep().trim().equals(""))) ? 0 : (int) Double.parseDouble(response.body().getData().gettargetSleep());
				int totalStep  = ((response.body().getData().gettotalStep() == null) || (response.body().getData().gettotalStep().trim().equals(""))) ? 0 : (int) Double.parseDouble(response.body().getData().gettotalStep());
				int totalFitTime  = ((response.body().getData().gettotalFitTime() == null) || (response.body().getData().gettotalFitTime().trim().equals(""))) ? 0 : (int) Double.parseDouble(response.body().getData().gettotalFitTime());
				// falls back to the average calories when no total is given
				int totalCalories  = ((response.body().getData().gettotalCalories() == null) || (response.body().getData().gettotalCalories().trim().equals(""))) ? avgCalories : (int) Double.parseDouble(response.body().getData().gettotalCalories());
				int totalSleep  = ((response.body().getData().gettotalSleep() == null) || (response.body().getData().gettotalSleep().trim().equals(""))) ? 0 : (int) Double.parseDouble(response.body().getData().gettotalSleep());
				String normalWake  = ((response.body().getData().getnormalWake() == null) || (response.body().getData().getnormalWake().trim().equals(""))) ? "" : response.body().getData().getnormalWake();
				String normalSleep  = ((response.body().getData().getnormalSleep() == null) || (response.body().getData().getnormalSleep().trim().equals(""))) ? "" : response.body().getData().getnormalSleep();

				// Unlike the fields above, filterType must be a plain integer. "0.0" would throw.
				int filterType =  ((response.body().getData().getfilterType() == null) || (response.body().getData().getfilterType().trim().equals(""))) ? 0 : Integer.valueOf(response.body().getData().getfilterType());

				// The list is cleared before each response is parsed, so it never holds entries
				// from two responses.
				infoList_Tracking.clear();
				int maxHR = 0 , minHR = 1000, sleepWake = 0, sleepLight = 0, sleepDeep = 0, totalStept = 0, StepsPercentage = 0, restingHeartRate = 0;
				int avgHR = 0;
				if((response.body().getData().getinfoList() != null)){
					int list_Size = response.body().getData().getinfoList().size();
					for (int j = 0; j < list_Size; j++) {
						HashMap<String, Integer> h_Data = new HashMap<>();
						api_info_infoList infoList = response.body().getData().getinfoList().get(j);
						int statusX = 0;

						if(filterType == 0) { //Normal Data
							// This flag marks normal (filterType 0) data. It stays 0 for sleep
							// data or an empty or absent infoList, and then the life fields below
							// are left untouched.
							avgHR = 1;
							int heartRate = 0, totalSteps = 0;
							// only a full day of 144 ten-minute records is evaluated
							if(list_Size == 144) {
								if ((infoList.getstatus() != null) && (!infoList.getstatus().trim().equals(""))) {
									statusX = Integer.valueOf(infoList.getstatus());
									switch (Integer.valueOf(infoList.getstatus())){
										case 0: // waking
											// Each record stands for 10 minutes. For example, 30
											// records with status 0 give sleepWake 300.
											sleepWake = sleepWake + 10;
											break;
										case 1: // Light Sleep
											sleepLight = sleepLight + 10;
											break;
										case 2: // Deep Sleep
											sleepDeep = sleepDeep + 10;
											break;
									}
								}
								if ((infoList.getheartRate() != null && !infoList.getheartRate().equals(""))) {
									heartRate = (int) Double.parseDouble(infoList.getheartRate());
									maxHR = (maxHR <= heartRate) ? heartRate : maxHR;
									// A reading of 0 never becomes the minimum. If no reading is
									// above 0, minHR keeps its sentinel 1000. Readings 0, 72, 65
									// give min 65 and max 72.
									minHR = (minHR >= heartRate) ? (heartRate == 0 ? minHR : heartRate) : minHR;
								}
								if ((infoList.getsteps() != null && !infoList.getsteps().equals("")) ) {
									totalStept = totalStept + Integer.valueOf(infoList.getsteps());
									totalSteps = Integer.valueOf(infoList.getsteps());
								}
								if ((infoList.getstepsPercentage() != null && !infoList.getstepsPercentage().equals("")) ) {
									// This is overwritten on every record, so the last record that
									// has a value wins. The same holds for restingHeartRate below.
									StepsPercentage = Integer.valueOf(infoList.getstepsPercentage());
								}
								if (infoList.getrestingHeartRate() != null && !infoList.getrestingHeartRate().equals("")) {
									restingHeartRate = (int)Double.parseDouble(infoList.getrestingHeartRate());
								}

							}
							// For a list that is not 144 long, every entry is stored as zeros.
							h_Data.put("Sleep", statusX);
							h_Data.put("Hr", heartRate);
							h_Data.put("Step", totalSteps);

						}
						else { //sleep Data
							if (infoList.getindex() != null && !infoList.getindex().equals("")) {
								i = Integer.valueOf(infoList.getindex());
							} else {
								// -1 marks a record without an index.
								i = -1;
							}
							if ((infoList.getsleepTime() != null && !infoList.getsleepTime().equals("")) ) {
								// For sleep data, "Sleep" holds sleepTime plus deepSleepTime. 300
								// and 120 give 420. deepSleepTime is only added when sleepTime is
								// present.
								statusX = Integer.valueOf(infoList.getsleepTime());
								if ((infoList.getdeepSleepTime() != null && !infoList.getdeepSleepTime().equals("")) ) {
									statusX = statusX + Integer.valueOf(infoList.getdeepSleepTime());
								}
							}
							int hrX = ((infoList.getrestingHeartRate() == null) || (infoList.getrestingHeartRate().equals(""))) ? 0 : (int) Double.parseDouble(infoList.getrestingHeartRate());
							int step = 0;

							// Missing steps are stored as 0.
							int stepX = (infoList.getsteps() == null || infoList.getsteps().equals("")) ? step : Integer.valueOf(infoList.getsteps());

							h_Data.put("Index", i);
							h_Data.put("Sleep", statusX);
							h_Data.put("Hr", hrX);
							h_Data.put("Step", stepX);

						}
						infoList_Tracking.add(h_Data);
					}
				}

				// The derived values replace the life fields only after reSetApiLife, so a field
				// that is not assigned here keeps its reset value.
				if (avgHR == 1) { //Normal Data
					reSetApiLife();
					// When every heart-rate reading is 0 or missing, the reset value of lifeHRmax
					// is kept. The same applies to lifeHRmin.
					if (maxHR != 0){
						lifeHRmax = maxHR;
					}
					if (minHR != 1000){
						lifeHRmin = minHR;
					}
					lifeHRavg = avgHeartRate;
					lifeDistance = totalDistance;
					lifeElevGain = 0;

					targetStep = targetStepX;
					targetFitTime = targetFitTimeX;
					targetCalories = targetCaloriesX;
					targetSleep = targetSleepX;
					lifeStep = totalStep;
					lifeFitTime = totalFitTime;
					lifeCalories = totalCalories;
					lifeSleep = totalSleep;
					lifeSleepwake = sleepWake;
					lifeSleeplight = sleepLight;
					lifeSleepdeep = sleepDeep;

					lifeStept = totalStept;
					lifeSetpsPercentage = StepsPercentage;
					liferestingHeartRate = restingHeartRate;
					lifenormalSleep = normalSleep;
					lifenormalWake = normalWake;
				}
				// This is set to true only after the list and totals are filled. A failed call
				// never sets it.
				infoList_Tracking_Finish = true;
			}
		});
	}

	//=========================================================================
	//=========================================================================
	public static void api_ala_V2(int api_Type, HashMap<String, Object> api_dataList) {

		Call<api_Response<api_info>> call = null;

		switch (api_Type) {
			case 1003: {
				//=========================================================================
				// V2: User/signIn
				reSetApi();
				apiRequestBody = AppUtils.toJsonRequestBody(api_dataList, MediaType.parse("application/json; charset=utf-8"));
				call = apiService.V2_api_user_signIn(apiRequestBody);

				break;
			}
			case 1010: {
				//=========================================================================
				// V2: User/getUserProfile
				reSetApi();
				apiRequestBody = AppUtils.toJsonRequestBody(api_dataList, MediaType.parse("application/json; charset=utf-8"));
				call = apiService.V2_api_user_getUserProfile(apiRequestBody);
			}
		}

		call.enqueue(new Callback<api_Response<api_info>>() {
			@Override
			public void onFailure(Call<api_Response<api_info>> call, Throwable e) {
				apiMessage = "onFailure";
				errorMessage = LibraryActivity.context.getString(R.string.universal_popUpMessage_connectTimeOut);

			}


			@Override
			public void onResponse(Call<api_Response<api_info>> call, Response<api_Response<api_info>> response) {

				if (response.body().getprocessResult() != null) {
					if (response.body().getprocessResult().getresultCode() != null) {
						apiMessage = response.body().getprocessResult().getresultCode();
					}
					if (response.body().getprocessResult().getresultMessage() != null) {
						errorMessage = response.body().getprocessResult().getresultMessage();
					}
					if (response.body().getprocessResult().getapiReturnCode() != null) {
						returnCode = response.body().getprocessResult().getapiReturnCode();
					}
				}

				if (response.body().getsignIn() != null) {
					if (response.body().getsignIn().getcounter() != null){
						// A counter of 0 or 1 sets counterFrist. Nothing here sets it back to
						// false. A non-integer counter throws NumberFormatException.
						int counterX = Integer.valueOf(response.body().getsignIn().getcounter());

						if (counterX <= 1){
							LibraryActivity.counterFrist = true;
						}
					}

					if (response.body().getsignIn().gettoken() != null){
						LibraryActivity.loginToken = response.body().getsignIn().gettoken();
					}
					if (response.body().getsignIn().gettokenTimeStamp() != null){
						LibraryActivity.loginTimestamp = response.body().getsignIn().gettokenTimeStamp();
					}
				}
				if (response.body().getThirdPartyAgency() != null && response.body().getThirdPartyAgency().size() > 0) {
					UserCache.saveThirdPartyAgencies(LibraryActivity.context, response.body().getThirdPartyAgency());
				}
				if (response.body().getuserProfile() != null) {

					String  userId = "";
					if (response.body().getuserProfile().getuserId() != null){
						userId = response.body().getuserProfile().getuserId();
					}
					String nickName = "";
					if (response.body().getuserProfile().getnickname() != null){
						nickName = response.body().getuserProfile().getnickname();
					}


					if (response.body().getuserProfile().getemail() != null){
						LibraryActivity.currentAccount = response.body().getuserProfile().getemail();
					}
					if (response.body().getuserProfile().getmobileNumber() != null){
						// When both are present, the mobile number replaces the email as the
						// account.
						LibraryActivity.currentAccount = response.body().getuserProfile().getmobileNumber();
					}

					// Name and id are stored in a preferences file named after currentAccount. If
					// the profile has neither email nor mobile number, the account from before
					// this response is used.
					LibraryActivity.sharedPreferences = LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, Context.MODE_PRIVATE);
					LibraryActivity.sharedPreferences.edit().putString("NAME",nickName).apply();
					LibraryActivity.sharedPreferences.edit().putString("NAMEID",userId).apply();
					LibraryActivity.loginNameId = userId;
					LibraryActivity.loginName = nickName;
				}
			}
		});
	}

    /**
     * Sends the request that matches apiNumber, with content serialized as the JSON body. The
     * supported codes are 7001–7005, 7007, 7008, 7010–7017 and 7019. The reply is copied into the
     * static fields of this class and into LibraryActivity.
     */
    public static void api_ala_app(int apiNumber, HashMap<String, ?> content) {
        Call<api_Response<api_info>> httpCall = null;

        switch (apiNumber) {
            case 7001:
                // reSetApi runs before every request except 7002. 7017 also calls reSetApiV2Data
                // before the device settings are requested.
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("application/json; charset=utf-8"));
                httpCall = apiService.api_ala_hardware_getUpdateFile(apiRequestBody);
                break;

            case 7002:
                // Only fileUrl is cleared before 7002, unlike the reSetApi call on the other
                // codes. After this reply, fileUrl is either the URL this reply returned or "".
                fileUrl = "";
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("application/json; charset=utf-8"));
                httpCall = apiService.api_ala_app_checkVersion(apiRequestBody);
                break;

            case 7003:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("application/json; charset=utf-8"));
                httpCall = apiService.api_ala_app_msgSetting(apiRequestBody);
                break;

            case 7004:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("application/json; charset=utf-8"));
                httpCall = apiService.api_ala_app_checkFWVersion(apiRequestBody);
                break;

            case 7005:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("application/json; charset=utf-8"));
                httpCall = apiService.api_ala_app_getDescription(apiRequestBody);
                break;

            case 7007:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("application/json; charset=utf-8"));
                httpCall = apiService.api_ala_app_uploadDeviceInfo(apiRequestBody);
                break;

            case 7008:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("application/json; charset=utf-8"));
                httpCall = apiService.api_ala_device_updateDeviceBonding(apiRequestBody);
                break;

            case 7010:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("application/json; charset=utf-8"));
                httpCall = apiService.api_ala_app_getDeviceList(apiRequestBody);
                break;

            case 7011:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("application/json; charset=utf-8"));
                httpCall = apiService.api_ala_device_getDeviceDetail(apiRequestBody);
                break;

            case 7012:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("application/json; charset=utf-8"));
                httpCall = apiService.api_ala_device_fitPairSetting(apiRequestBody);
                break;

            case 7013:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("application/json; charset=utf-8"));
                httpCall = apiService.api_ala_device_editDeviceInfo(apiRequestBody);
                break;

            case 7014:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("application/json; charset=utf-8"));
                httpCall = apiService.api_ala_device_getFitPairInfo(apiRequestBody);
                break;

            case 7015:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("application/json; charset=utf-8"));
                httpCall = apiService.api_ala_device_getProductInfo(apiRequestBody);
                break;

            case 7016:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("application/json; charset=utf-8"));
                httpCall = apiService.api_ala_updateDeviceSetting(apiRequestBody);
                break;

            case 7017:
                reSetApi();
                reSetApiV2Data();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("application/json; charset=utf-8"));
                httpCall = apiService.api_ala_device_getDeviceSetting(apiRequestBody);
                break;

            case 7019:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(content, MediaType.parse("application/json; charset=utf-8"));
                httpCall = apiService.api_ala_device_resetDeviceSetting(apiRequestBody);
                break;
        }

        // The call runs asynchronously. None of the static fields change until one of these
        // callbacks runs, which happens after this method has returned.
        httpCall.enqueue(new Callback<api_Response<api_info>>() {
            @Override
            public void onResponse(Call<api_Response<api_info>> call, Response<api_Response<api_info>> response) {
                if (response.body().getresultCode() != null) {
                    // A 7002 reply writes only apiMessage7002, so apiMessage keeps the code from
                    // the last other call.
                    if (apiNumber == 7002)
                        apiMessage7002 = response.body().getresultCode();
                    else
                        apiMessage = response.body().getresultCode();
                }
                // errorMessage takes any result message the server sends, not only error texts.
                // The popup is shown only when alaApiShow is set.
                if (response.body().getresultMessage() != null) {
                    String resultMessage = response.body().getresultMessage();
                    errorMessage = resultMessage;
                    if (LibraryActivity.alaApiShow){
                        LibraryActivity.showCloudMeassage(LibraryActivity.context, resultMessage);
                    }
                }

                response.body().getData().getrtnMsg();

                // From here on, each field is overwritten only when the reply carries it. If a
                // field is missing, the value from an earlier reply stays.
                if (response.body().getData().getfileName() != null) {
                    fileName = response.body().getData().getfileName();
                }
                if (response.body().getData().getfileUrl() != null) {
                    fileUrl = response.body().getData().getfileUrl();
                    if (LibraryActivity.alaApiShow) {
                        String shownFileUrl = response.body().getData().getfileUrl();
                    }
                }
                if (response.body().getData().getversionName() != null) {
                    fileVersion = response.body().getData().getversionName();
                }
                if (response.body().getData().getfileSize() != null) {
                    fileSize = response.body().getData().getfileSize();
                }
                if (response.body().getData().getreleaseNotes() != null) {
                    fileDescription = response.body().getData().getreleaseNotes();
                }
                if (response.body().getData().getForceUpdate() != null) {
                    // This is kept only when the reply has no isUpdate list. Whenever that list is
                    // present, the block below always overwrites ForceUpdateType, even with "".
                    ForceUpdateType = response.body().getData().getForceUpdate();
                }
                response.body().getData().getdescriptionContent();

                // Reads the update list in one pass. For each kind (MCU, RF, bootloader), a later
                // entry whose update flag is "true" overwrites an earlier one, so the last
                // matching entry wins. For example, two RF entries flagged "true" leave the second
                // entry's version and code.
                if (response.body().getData().getisUpdate() != null) {
                    boolean isRF = false;
                    boolean isBroader = false;
                    String update = "";
                    String deviceName = "";
                    String version = "";
                    String updateVersion = "";
                    String updateDescripton = "";

                    String update_RF = "";
                    String deviceName_RF = "";
                    String version_RF = "";
                    String updateVersion_RF = "";
                    String updateDescripton_RF = "";

                    String update_Broader = "";
                    String deviceName_Broader = "";
                    String version_Broader = "";
                    String updateVersion_Broader = "";
                    String updateDescripton_Broader = "";

                    // The size is read once before the loop.
                    int iMax = response.body().getData().getisUpdate().size();
                    for (int i = 0; i < iMax; i++) {
                        api_updata updata = response.body().getData().getisUpdate().get(i);

                        // A blank or whitespace-only MCU field means the entry is not an MCU
                        // entry, so nothing is copied.
                        if (updata.getMCU() != null && !updata.getMCU().trim().equals("")) {
                            //取得 MCU 更新版號資料
                            if (updata.getUpdate().equals("true")) {
                                version = updata.getMCU();
                                updateVersion = updata.getversionCode();
                                update = updata.getUpdate();
                                updateDescripton = updata.getversionDescription();
                                deviceName = "MCU";
                            }
                        }

                        if (updata.getRF() != null && !updata.getRF().trim().equals("")) {
                            //取得 RF 更新版號資料
                            if (updata.getUpdate().equals("true")) {
                                isRF = true;
                                version_RF = updata.getRF();
                                updateVersion_RF = updata.getversionCode();
                                update_RF = updata.getUpdate();
                                updateDescripton_RF = updata.getversionDescription();
                                deviceName_RF = "RF";
                            }
                        }

                        if (updata.getbroader() != null && !updata.getbroader().trim().equals("")) {
                            //取得 Booadloader 更新版號資料
                            if (updata.getUpdate().equals("true")) {
                                isBroader = true;
                                version_Broader = updata.getbroader();
                                updateVersion_Broader = updata.getversionCode();
                                update_Broader = updata.getUpdate();
                                updateDescripton_Broader = updata.getversionDescription();
                                deviceName_Broader = "BOOTLOADER";
                            }
                        }

                        // Backup entries are recorded whatever their update flag is. The version
                        // is taken as soon as it is non-blank. The description and code only
                        // replace the stored value when they are non-blank, so a blank one keeps
                        // whatever was stored before.
                        if (updata.getbackupMCU() != null && !updata.getbackupMCU().trim().equals("")) {
                            //取得強制更新 更新版號資料
                            ForcebackupVersion = updata.getbackupMCU();
                            if (updata.getversionDescription() != null && !updata.getversionDescription().trim().equals("")) {
                                ForcebackupDescription = updata.getversionDescription();
                            }
                            if (updata.getversionCode() != null && !updata.getversionCode().trim().equals("")) {
                                ForcebackupVersionCode = updata.getversionCode();
                            }
                        }

                        // This has the same rule as the MCU backup block, but it writes the
                        // separate RF backup fields. One entry can fill both blocks if it carries
                        // both backupMCU and backupRF.
                        if (updata.getbackupRF() != null && !updata.getbackupRF().trim().equals("")) {
                            //取得 RF 強制更新 更新版號資料
                            ForcebackupVersionRF = updata.getbackupRF();
                            if (updata.getversionDescription() != null && !updata.getversionDescription().trim().equals("")) {
                                ForcebackupDescriptionRF = updata.getversionDescription();
                            }
                            if (updata.getversionCode() != null && !updata.getversionCode().trim().equals("")) {
                                ForcebackupVersionCodeRF = updata.getversionCode();
                            }
                        }
                    }

                    //判斷要更新的內容為哪一個，這邊做了優先級，依序為RF -> BR -> MCU
                    if (isRF) {
                        ForceUpdateType = update_RF;
                        ForceUpdateName = deviceName_RF;
                        ForceUpdateVersion = version_RF;
                        ForceUpdateVersionCode = updateVersion_RF;
                        ForceUpdateDescription = updateDescripton_RF;

                    } else if (isBroader) {
                        ForceUpdateType = update_Broader;
                        ForceUpdateName = deviceName_Broader;
                        ForceUpdateVersion = version_Broader;
                        ForceUpdateVersionCode = updateVersion_Broader;
                        ForceUpdateDescription = updateDescripton_Broader;

                    } else {
                        ForceUpdateType = update;
                        ForceUpdateName = deviceName;
                        ForceUpdateVersion = version;
                        ForceUpdateVersionCode = updateVersion;
                        ForceUpdateDescription = updateDescripton;
                    }

                }

                // The warranty and pairing values written to LibraryActivity treat an empty string
                // as missing. They are overwritten only by non-empty values.
                if (response.body().getData().getfirstQRTime() != null && !response.body().getData().getfirstQRTime().equals("")) {
                    LibraryActivity.firstQRTime = response.body().getData().getfirstQRTime();
                }
                if (response.body().getData().getfirstParingTime() != null && !response.body().getData().getfirstParingTime().equals("")) {
                    LibraryActivity.firstParingTime = response.body().getData().getfirstParingTime();
                }
                if (response.body().getData().getwarrantyStatus() != null && !response.body().getData().getwarrantyStatus().equals("")) {
                    LibraryActivity.warrantyStatus = response.body().getData().getwarrantyStatus();
                }
                if (response.body().getData().getfitPairStatus() != null && !response.body().getData().getfitPairStatus().equals("")) {
                    LibraryActivity.fitPairStatus = response.body().getData().getfitPairStatus();
                }
                if (response.body().getData().getfitPairType() != null && !response.body().getData().getfitPairType().equals("")) {
                    LibraryActivity.fitPairType = response.body().getData().getfitPairType();
                }
                if (response.body().getData().getisFitPaired() != null && !response.body().getData().getisFitPaired().equals("")) {
                    LibraryActivity.isFitPaired = response.body().getData().getisFitPaired();
                }
                if (response.body().getData().getdeviceUsage() != null && !response.body().getData().getdeviceUsage().equals("")) {
                    LibraryActivity.deviceUsage = response.body().getData().getdeviceUsage();
                }
                if (response.body().getData().getdeviceDistance() != null && !response.body().getData().getdeviceDistance().equals("")) {
                    LibraryActivity.deviceDistance = response.body().getData().getdeviceDistance();
                }
                if (response.body().getData().getdeviceFWVer() != null && !response.body().getData().getdeviceFWVer().equals("")) {
                    String deviceFWVer = response.body().getData().getdeviceFWVer();
                }
                if (response.body().getData().getdeviceRFVer() != null && !response.body().getData().getdeviceRFVer().equals("")) {
                    String deviceFWVer = response.body().getData().getdeviceRFVer();
                }
                response.body().getData().getdeviceSettingJson();
                response.body().getData().getuserProfileSettingJson();
                // The list is cleared only when the reply contains a device list. An empty list in
                // the reply leaves it empty, while a missing list keeps the old entries.
                if (response.body().getData().getdeviceList() != null) {
                    LibraryActivity.useDeviceList.clear();
                    int iMax = response.body().getData().getdeviceList().size();
                    for (int i = 0; i < iMax; i++) {
                        api_info_deviceList mList = response.body().getData().getdeviceList().get(i);
                        HashMap<String, Object> mHashMap = new HashMap<>();
                        // An empty or null serial, type or name leaves that key out of the map.
                        // The map is still added, so the list order matches the reply.
                        if (mList.getmyEquipmentSN() != null && !mList.getmyEquipmentSN().equals("")) {
                            mHashMap.put("EquipmentSN", mList.getmyEquipmentSN());
                        }
                        if (mList.getdeviceType() != null && !mList.getdeviceType().equals("")) {
                            mHashMap.put("deviceType", mList.getdeviceType());
                        }
                        if (mList.getmodelName() != null && !mList.getmodelName().equals("")) {
                            mHashMap.put("modelName", mList.getmodelName());
                        }
                        LibraryActivity.useDeviceList.add(mHashMap);
                    }
                }
                // The product list is cleared and rebuilt only when productInfo is present. Unlike
                // the device list, only null is skipped here, and empty strings are stored.
                if (response.body().getData().getproductInfo() != null) {
                    LibraryActivity.productInfoDeviceList.clear();

                    int iMax = response.body().getData().getproductInfo().size();

                    for (int i = 0; i < iMax; i++) {
                        api_info_productInfo mList = response.body().getData().getproductInfo().get(i);
                        HashMap<String, String> mHashMap = new HashMap<>();
                        if (mList.getbluetoothServiceUuid() != null) {
                            if (LibraryActivity.alaApiShow){
                                String bluetoothServiceUuid = mList.getbluetoothServiceUuid();
                            }
                            mHashMap.put("bluetoothServiceUuid", mList.getbluetoothServiceUuid());
                        }
                        if (mList.getcustomerID() != null) {
                            mHashMap.put("customerID", mList.getcustomerID());
                        }
                        // The map keys use hyphenated locale tags ("manual_en-US"), not the getter
                        // names.
                        if (mList.getmanual_enUS() != null) {
                            mHashMap.put("manual_en-US", mList.getmanual_enUS());
                        }
                        if (mList.getmanual_zhCN() != null) {
                            mHashMap.put("manual_zh-CN", mList.getmanual_zhCN());
                        }
                        if (mList.getmanual_zhTW() != null) {
                            mHashMap.put("manual_zh-TW", mList.getmanual_zhTW());
                        }
                        if (mList.getmodelID() != null) {
                            if (LibraryActivity.alaApiShow){
                                String modelID = mList.getmodelID();
                            }
                            mHashMap.put("modelID", mList.getmodelID());
                        }
                        if (mList.getmodelImg() != null) {
                            if (LibraryActivity.alaApiShow){
                                String modelImg = mList.getmodelImg();
                            }
                            // The image path is joined to a fixed base by plain appending, and no
                            // separator is inserted. "a.png" would end up directly after the base
                            // with no slash, so the server value must supply its own leading '/'.
                            mHashMap.put("modelImg", AppUtils.newBuilderWith("https://www.vendor.example/app/public_html/products").append(mList.getmodelImg()).toString());
                        }
                        if (mList.getmodelName() != null) {
                            if (LibraryActivity.alaApiShow){
                                String modelName = mList.getmodelName();
                            }
                            mHashMap.put("modelName", mList.getmodelName());
                        }
                        if (mList.getmodelTypeID() != null) {
                            mHashMap.put("modelTypeID", mList.getmodelTypeID());
                        }
                        if (mList.getmodelTypeName() != null) {
                            mHashMap.put("modelTypeName", mList.getmodelTypeName());
                        }
                        LibraryActivity.productInfoDeviceList.add(mHashMap);
                    }
                }

                //將 settingJson 轉成字串，並以內容判斷是 User Profile 還是 Device Setting
                if (response.body().getData().getsettingJson() != null) {
                    // The parsed settingJson is turned back into JSON text so the section can be
                    // found by its key. Gson leaves out null fields by default, so a key only
                    // appears when that section was present in the reply.
                    Gson gson = new Gson();
                    // Stored whatever section it holds, before the key check below decides which
                    // LibraryActivity copy gets it.
                    InstalInformation = gson.toJson(response.body().getData().getsettingJson());
                    if (LibraryActivity.alaApiShow){
                        String installInformation = InstalInformation;
                    }

                    // The user profile is checked first. A payload that holds both sections is
                    // stored only as the user copy. The pattern includes the quote and colon, so
                    // it matches the key itself.
                    if (InstalInformation.contains("\"exchangeSetUserProfile\":")) {
                        LibraryActivity.InstalInformationforUser = InstalInformation;

                    } else if (InstalInformation.contains("\"exchangeDeviceSetting\":")) {
                        // Device-setting text of 50 characters or fewer is ignored, and the
                        // earlier copy is kept. For example, {"exchangeDeviceSetting":{}} is 28
                        // characters and is not stored.
                        if (InstalInformation.length() > 50) {
                            LibraryActivity.InstalInformationforDevice = InstalInformation;
                        }
                    }

                    //ExchangeSetUserProfile start
                    if (response.body().getData().getsettingJson().getexchangeSetUserProfile() != null) {
                        api_info_settingJson_exchangeSetUserProfile mResponse = response.body().getData().getsettingJson().getexchangeSetUserProfile();

                        if (mResponse.getage() != null) {
                            V2_exchangeSetUserProfile_age = mResponse.getage();
                        }
                        if (mResponse.getautoTargetStep() != null) {
                            V2_exchangeSetUserProfile_autoTargetStep = mResponse.getautoTargetStep();
                        }
                        if (mResponse.getbirthYear() != null) {
                            V2_exchangeSetUserProfile_birthYear = mResponse.getbirthYear();
                        }
                        if (mResponse.getbodyHeight() != null) {
                            V2_exchangeSetUserProfile_bodyHeight = mResponse.getbodyHeight();
                        }
                        if (mResponse.getbodyWeight() != null) {
                            V2_exchangeSetUserProfile_bodyWeight = mResponse.getbodyWeight();
                        }
                        if (mResponse.getcycleWheelDiameter() != null) {
                            V2_exchangeSetUserProfile_cycleWheelDiameter = mResponse.getcycleWheelDiameter();
                        }
                        if (mResponse.getgender() != null) {
                            V2_exchangeSetUserProfile_gender = mResponse.getgender();
                        }
                        if (mResponse.getheartRateBasis() != null) {
                            V2_exchangeSetUserProfile_heartRateBasis = mResponse.getheartRateBasis();
                        }
                        if (mResponse.getmaxHeartRate() != null) {
                            V2_exchangeSetUserProfile_maxHeartRate = mResponse.getmaxHeartRate();
                        }
                        if (mResponse.getnormalSleepTime() != null) {
                            V2_exchangeSetUserProfile_normalSleepTime = mResponse.getnormalSleepTime();
                        }
                        if (mResponse.getnormalWakeTime() != null) {
                            V2_exchangeSetUserProfile_normalWakeTime = mResponse.getnormalWakeTime();
                        }
                        if (mResponse.getrestHeartRate() != null) {
                            V2_exchangeSetUserProfile_restHeartRate = mResponse.getrestHeartRate();
                        }
                        if (mResponse.getstrideLengthCentimeter() != null) {
                            V2_exchangeSetUserProfile_strideLengthCentimeter = mResponse.getstrideLengthCentimeter();
                        }
                        // The target values sit one level deeper, and their fields are copied only
                        // when the nested object exists.
                        if (mResponse.getlifeTrackingTarget() != null) {
                            api_info_settingJson_exchangeSetUserProfile_lifeTrackingTarget mTarget = mResponse.getlifeTrackingTarget();
                            if (mTarget.getbodyWeight() != null) {
                                V2_exchangeSetUserProfile_lifeTrackingTarget_bodyWeight = mTarget.getbodyWeight();
                            }
                            if (mTarget.getcalorie() != null) {
                                V2_exchangeSetUserProfile_lifeTrackingTarget_calorie = mTarget.getcalorie();
                            }
                            if (mTarget.getdistanceMeters() != null) {
                                V2_exchangeSetUserProfile_lifeTrackingTarget_distanceMeters = mTarget.getdistanceMeters();
                            }
                            if (mTarget.getfatRate() != null) {
                                V2_exchangeSetUserProfile_lifeTrackingTarget_fatRate = mTarget.getfatRate();
                            }
                            if (mTarget.getfitTimeSeconds() != null) {
                                V2_exchangeSetUserProfile_lifeTrackingTarget_fitTimeSeconds = mTarget.getfitTimeSeconds();
                            }
                            if (mTarget.getfloorMeter() != null) {
                                V2_exchangeSetUserProfile_lifeTrackingTarget_floorMeter = mTarget.getfloorMeter();
                            }
                            if (mTarget.getmuscleRate() != null) {
                                V2_exchangeSetUserProfile_lifeTrackingTarget_muscleRate = mTarget.getmuscleRate();
                            }
                            if (mTarget.getsleepSeconds() != null) {
                                V2_exchangeSetUserProfile_lifeTrackingTarget_sleepSeconds = mTarget.getsleepSeconds();
                            }
                            if (mTarget.getstep() != null) {
                                V2_exchangeSetUserProfile_lifeTrackingTarget_step = mTarget.getstep();
                            }
                            if (mTarget.getvisceralFat() != null) {
                                V2_exchangeSetUserProfile_lifeTrackingTarget_visceralFat = mTarget.getvisceralFat();
                            }
                        }
                    }
                    //ExchangeSetUserProfile end

                    //ExchangeDeviceSetting start
                    if (response.body().getData().getsettingJson().getexchangeDeviceSetting() != null) {
                        api_info_settingJson_exchangeDeviceSetting mResponse = response.body().getData().getsettingJson().getexchangeDeviceSetting();

                        if (mResponse.getautoBackTimerSecond() != null) {
                            V2_exchangeDeviceSetting_autoBackTimerSecond = mResponse.getautoBackTimerSecond();
                        }
                        if (mResponse.getautoBackToHome() != null) {
                            V2_exchangeDeviceSetting_autoBackToHome = mResponse.getautoBackToHome();
                        }
                        if (mResponse.getautoLock() != null) {
                            V2_exchangeDeviceSetting_autoLock = mResponse.getautoLock();
                        }
                        if (mResponse.getautoLockTimerSecond() != null) {
                            V2_exchangeDeviceSetting_autoLockTimerSecond = mResponse.getautoLockTimerSecond();
                        }
                        if (mResponse.getautoPowerOff() != null) {
                            V2_exchangeDeviceSetting_autoPowerOff = mResponse.getautoPowerOff();
                        }
                        if (mResponse.getautoPowerOffTimerSecond() != null) {
                            V2_exchangeDeviceSetting_autoPowerOffTimerSecond = mResponse.getautoPowerOffTimerSecond();
                        }
                        if (mResponse.getbacklightDurationSecond() != null) {
                            V2_exchangeDeviceSetting_backlightDurationSecond = mResponse.getbacklightDurationSecond();
                        }
                        if (mResponse.getcountryRegion() != null) {
                            V2_exchangeDeviceSetting_countryRegion = mResponse.getcountryRegion();
                        }
                        if (mResponse.getdefaultActivityType() != null) {
                            V2_exchangeDeviceSetting_defaultActivityType = mResponse.getdefaultActivityType();
                        }
                        if (mResponse.gethandUpBacklight() != null) {
                            V2_exchangeDeviceSetting_handUpBacklight = mResponse.gethandUpBacklight();
                        }
                        if (mResponse.getkeyVibration() != null) {
                            V2_exchangeDeviceSetting_keyVibration = mResponse.getkeyVibration();
                        }
                        if (mResponse.getlanguage() != null) {
                            V2_exchangeDeviceSetting_language = mResponse.getlanguage();
                        }
                        if (mResponse.getlateNightNoDisturbMode() != null) {
                            V2_exchangeDeviceSetting_lateNightNoDisturbMode = mResponse.getlateNightNoDisturbMode();
                        }
                        if (mResponse.getohrBroadcastingActivities() != null) {
                            V2_exchangeDeviceSetting_ohrBroadcastingActivities = mResponse.getohrBroadcastingActivities();
                        }
                        if (mResponse.getsedentaryAlert() != null) {
                            V2_exchangeDeviceSetting_sedentaryAlert = mResponse.getsedentaryAlert();
                        }
                        if (mResponse.getsetTimeZone() != null) {
                            V2_exchangeDeviceSetting_setTimeZone = mResponse.getsetTimeZone();
                        }
                        if (mResponse.getsyncMobileTime() != null) {
                            V2_exchangeDeviceSetting_syncMobileTime = mResponse.getsyncMobileTime();
                        }
                        if (mResponse.gettimeFormat() != null) {
                            V2_exchangeDeviceSetting_timeFormat = mResponse.gettimeFormat();
                        }
                        if (mResponse.getnotifyDispTimerSecond() != null) {
                            V2_exchangeDeviceSetting_notifyDispTimerSecond = mResponse.getnotifyDispTimerSecond();
                        }

                        // Each alarm field goes into its own list, and these lists are only
                        // appended to here. They share an index only while every alarm has every
                        // field. If alarm 0 has no repeat, index 0 of the repeat list holds alarm
                        // 1's value.
                        if (mResponse.getalarmClock() != null) {
                            int iMax = mResponse.getalarmClock().size();
                            for (int i = 0; i < iMax; i++) {
                                api_info_settingJson_exchangeDeviceSetting_alarmClock mList = mResponse.getalarmClock().get(i);
                                if (mList.getrepeat() != null) {
                                    V2_exchangeDeviceSetting_alarmClock_repeat.add(mList.getrepeat());
                                }
                                // Trimmed "1" becomes "0". Any other value, including "0", "" or "
                                // 2", becomes "1".
                                if (mList.getSwitch() != null) {
                                    // the stored switch value is the inverse of the server's
                                    V2_exchangeDeviceSetting_alarmClock_switch.add(!mList.getSwitch().trim().equals("1")?"1":"0");
                                }
                                if (mList.gettime_minutes() != null) {
                                    V2_exchangeDeviceSetting_alarmClock_time_minutes.add(mList.gettime_minutes());
                                }
                                if (mList.gettriggerWeek() != null) {
                                    // String.valueOf stores the text form of whatever type
                                    // triggerWeek has.
                                    V2_exchangeDeviceSetting_alarmClock_triggerWeek.add(String.valueOf(mList.gettriggerWeek()));
                                }

                            }
                        }
                        // These follow the alarm rule. Each list is appended per field and is not
                        // cleared here, so skipped nulls shift the later indexes.
                        if (mResponse.getnotifyCenter() != null) {
                            int iMax = mResponse.getnotifyCenter().size();
                            for (int i = 0; i < iMax; i++) {
                                api_info_settingJson_exchangeDeviceSetting_notifyCenter mList = mResponse.getnotifyCenter().get(i);
                                if (mList.getbacklight() != null) {
                                    V2_exchangeDeviceSetting_notifyCenter_backlight.add(mList.getbacklight());
                                }
                                if (mList.getdisplayContent() != null) {
                                    V2_exchangeDeviceSetting_notifyCenter_displayContent.add(mList.getdisplayContent());
                                }
                                if (mList.getmode() != null) {
                                    V2_exchangeDeviceSetting_notifyCenter_mode.add(mList.getmode());
                                }
                                if (mList.getsound() != null) {
                                    V2_exchangeDeviceSetting_notifyCenter_sound.add(mList.getsound());
                                }
                                if (mList.gettrigger() != null) {
                                    V2_exchangeDeviceSetting_notifyCenter_trigger.add(mList.gettrigger());
                                }
                                if (mList.getvibration() != null) {
                                    V2_exchangeDeviceSetting_notifyCenter_vibration.add(mList.getvibration());
                                }

                            }
                        }

                        // The unit and watch-face groups have the same rule: a field is
                        // overwritten only when present.
                        if (mResponse.getunitFormatSet() != null) {
                            api_info_settingJson_exchangeDeviceSetting_unitFormatSet mUnitSet = mResponse.getunitFormatSet();
                            if (mUnitSet.getairPressure() != null) {
                                V2_exchangeDeviceSetting_unitFormatSet_airPressure = mUnitSet.getairPressure();
                            }
                            if (mUnitSet.getaltitude() != null) {
                                V2_exchangeDeviceSetting_unitFormatSet_altitude = mUnitSet.getaltitude();
                            }
                            if (mUnitSet.getbodyHeight() != null) {
                                V2_exchangeDeviceSetting_unitFormatSet_bodyHeight = mUnitSet.getbodyHeight();
                            }
                            if (mUnitSet.getbodyWeight() != null) {
                                V2_exchangeDeviceSetting_unitFormatSet_bodyWeight = mUnitSet.getbodyWeight();
                            }
                            if (mUnitSet.getdistance() != null) {
                                V2_exchangeDeviceSetting_unitFormatSet_distance = mUnitSet.getdistance();
                            }
                            if (mUnitSet.getheavyTrainingWeight() != null) {
                                V2_exchangeDeviceSetting_unitFormatSet_heavyTrainingWeight = mUnitSet.getheavyTrainingWeight();
                            }
                            if (mUnitSet.getspeed() != null) {
                                V2_exchangeDeviceSetting_unitFormatSet_speed = mUnitSet.getspeed();
                            }
                            if (mUnitSet.gettemperature() != null) {
                                V2_exchangeDeviceSetting_unitFormatSet_temperature = mUnitSet.gettemperature();
                            }
                            if (mUnitSet.getverticalSpeed() != null) {
                                V2_exchangeDeviceSetting_unitFormatSet_verticalSpeed = mUnitSet.getverticalSpeed();
                            }
                        }
                        if (mResponse.getwatchFace() != null) {
                            api_info_settingJson_exchangeDeviceSetting_watchFace mWatchFace = mResponse.getwatchFace();
                            if (mWatchFace.getsetIndex() != null) {
                                V2_exchangeDeviceSetting_watchFace_setIndex = mWatchFace.getsetIndex();
                            }
                            if (mWatchFace.getshowSecond() != null) {
                                V2_exchangeDeviceSetting_watchFace_showSecond = mWatchFace.getshowSecond();
                            }
                        }
                    }
                    //ExchangeDeviceSetting end

                    //ExchangeProfileInfo start
                    if (response.body().getData().getsettingJson().getexchangeProfileInfo() != null) {
                        api_info_settingJson_exchangeProfileInfo mResponse = response.body().getData().getsettingJson().getexchangeProfileInfo();
                        if (mResponse.gettargetDevice() != null) {
                            V2_exchangeProfileInfo_targetDevice = mResponse.gettargetDevice();
                        }
                        if (mResponse.gettype() != null) {
                            V2_exchangeProfileInfo_type = mResponse.gettype();
                        }
                    }
                    //ExchangeProfileInfo end


                    //fileInfo start
                    if (response.body().getData().getsettingJson().getfileInfo() != null) {
                        api_info_settingJson_fileInfo mResponse = response.body().getData().getsettingJson().getfileInfo();
                        if (mResponse.getalaFormatVersionName() != null) {
                            V2_fileInfo_alaFormatVersionName = mResponse.getalaFormatVersionName();
                        }
                        if (mResponse.getcreateFrom() != null) {
                            V2_fileInfo_createFrom = mResponse.getcreateFrom();
                        }
                        if (mResponse.getcreationDate() != null) {
                            V2_fileInfo_creationDate = mResponse.getcreationDate();
                        }
                        if (mResponse.getcreationTimeZone() != null) {
                            V2_fileInfo_creationTimeZone = mResponse.getcreationTimeZone();
                        }
                        if (mResponse.getdispName() != null) {
                            V2_fileInfo_dispName = mResponse.getdispName();
                        }
                        if (mResponse.geteditDate() != null) {
                            V2_fileInfo_editDate = mResponse.geteditDate();
                        }
                        if (mResponse.getsyncDate() != null) {
                            V2_fileInfo_syncDate = mResponse.getsyncDate();
                        }
                        if (mResponse.gettype() != null) {
                            V2_fileInfo_type = mResponse.gettype();
                        }
                    }
                    //fileInfo end


                }

            }

            @Override
            public void onFailure(Call<api_Response<api_info>> call, Throwable t) {
                // This sets only apiMessage, also for a 7002 call, so apiMessage7002 is not
                // changed on failure.
                apiMessage = "onFailure";
                // This needs LibraryActivity.context to be set, because the timeout text is read
                // from its resources.
                errorMessage = LibraryActivity.context.getString(R.string.universal_popUpMessage_connectTimeOut);

            }
        });


    }

    /**
     * api_Type 3001 uploads system settings and 3002 fetches them; both send requestData as a JSON
     * body.
     */
    public static void api_ala_device(int api_Type, HashMap<String, Object> requestData) {

        Call<api_Response<api_info>> call;

        switch (api_Type) {
            case 3001:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(requestData, MediaType.parse("application/json; charset=utf-8"));
                call = apiService.api_ala_system_uploadSystemSetting(apiRequestBody);
                break;
            case 3002:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(requestData, MediaType.parse("application/json; charset=utf-8"));
                call = apiService.api_ala_system_getSystemSetting(apiRequestBody);
                break;
            default:
                call = null;
                break;
        }

        // The request runs asynchronously, so this method returns before any field below is
        // updated.
        call.enqueue(new Callback<api_Response<api_info>>() {
            @Override
            public void onResponse(Call<api_Response<api_info>> call, Response<api_Response<api_info>> response) {

                // This loads the per-account preferences into the shared field, but every setting
                // below is written to the ROOT preferences file instead.
                LibraryActivity.sharedPreferences = LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, Context.MODE_PRIVATE);

                // Settings are stored per device under keys prefixed with "<device>-"
                String device_name = LibraryActivity.equitmentName;
                String ssid_name = device_name + "-";
                String autoSetTimeKey = ssid_name + "AUTO_SET_TIME_ENABLED";
                String timeFormatKey = AppUtils.concatStrings(ssid_name, "TIME_FORMAT_IS_24HR");


                // The flag is read when the response arrives, not when the request was made.
                boolean showSystemMessage = LibraryActivity.alaApiShow;

                // Each message field is only overwritten when the server sends it, so a missing
                // value leaves the previous one in place.
                if (response.body().getresultCode() != null) {
                    RetrofitClass.apiMessage = response.body().getresultCode();
                }

                if (response.body().getresultMessage() != null) {
                    RetrofitClass.errorMessage = response.body().getresultMessage();

                    if (showSystemMessage) {
                        LibraryActivity.context.getPackageName();
                        LibraryActivity.showCloudMeassage(LibraryActivity.context, response.body().getresultMessage());
                    }
                }

                if (response.body().getData() != null) {

                    if (response.body().getData().getrtnMsg() != null) {
                        RetrofitClass.returnMessage = response.body().getData().getrtnMsg();
                    }
                    if (response.body().getData().gettrackingSwitch() != null) {

                        String up_switch = response.body().getData().gettrackingSwitch();
                        if ( up_switch.equals("") ) {

                        }

                    }
                    if (response.body().getData().getmoveAlert() != null) {

                        String up_alert = response.body().getData().getmoveAlert();
                        if ( up_alert.equals("") ) {

                        }
                    }
                    if (response.body().getData().gettimeFormat() != null) {

                        String up_format = response.body().getData().gettimeFormat();

                        if ( up_format.equals("") ) {
                        }else {
                            SharedPreferences.Editor edit = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit();

                            // Any received time format also forces automatic time setting on (1).
                            // A non-numeric value makes Integer.valueOf throw
                            // NumberFormatException out of onResponse, and nothing is stored.
                            edit.putInt(autoSetTimeKey,1).putInt(timeFormatKey,Integer.valueOf(up_format)).apply();
                        }
                    }
                    if (response.body().getData().getnoDisturb() != null) {

                        String up_Disturb = response.body().getData().getnoDisturb();
                        if ( up_Disturb.equals("") ) {

                        }
                    }
                    if (response.body().getData().getbackLight() != null) {

                        String up_backLight = response.body().getData().getbackLight();

                        if ( up_backLight.equals("") ) {

                        }else {


                            SharedPreferences.Editor edit = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit();
                            int up_backLight_temp;

                            // The backlight value is parsed before the switch, so non-numeric text
                            // throws here and no backlight key is written.
                            up_backLight_temp = Integer.valueOf(up_backLight);

                            // 0 turns the backlight off; 15/30/60/180 seconds map to timeout index 0..3
                            switch (up_backLight_temp){
                                case 0:
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "TURN_BACKLIGHT"),0).apply();

                                    break;
                                case 15:
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "TURN_BACKLIGHT"),1).apply();
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "BACKLIGHT_TIMEOUT"),0).apply();

                                    break;
                                case 30:
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "TURN_BACKLIGHT"),1).apply();
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "BACKLIGHT_TIMEOUT"),1).apply();


                                    break;
                                case 60:
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "TURN_BACKLIGHT"),1).apply();
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "BACKLIGHT_TIMEOUT"),2).apply();

                                    break;
                                case 180:
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "TURN_BACKLIGHT"),1).apply();
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "BACKLIGHT_TIMEOUT"),3).apply();

                                    break;
                                // Any other nonzero value turns the backlight on but leaves the
                                // stored timeout index unchanged.
                                default:
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "TURN_BACKLIGHT"),1).apply();

                                    break;
                            }



                        }

                    }
                    if (response.body().getData().getlanguage() != null) {

                        String up_language = response.body().getData().getlanguage();
                        if ( up_language.equals("") ) {

                        }
                    }
                    if (response.body().getData().getwatchFace() != null) {

                        String up_watchFace = response.body().getData().getwatchFace();

                        if ( up_watchFace.equals("") ) {
                        }else {

                            String watchFace_key;
                            String watchFaceSecond_key;
                            String setWatchFaceR6_key;


                            watchFace_key = AppUtils.concatStrings(ssid_name,"WATCH_FACE_TYPE");
                            watchFaceSecond_key = AppUtils.concatStrings(ssid_name,"WATCH_FACE_SECOND");
                            setWatchFaceR6_key = (ssid_name + "WATCH_FACE");

                            int watchFace_value;
                            int watchFaceSecond_value;
                            int setwatchfaceR6_value;

                            // The watch face id packs the face type (id / 2) and the seconds flag (id % 2)
                            int up_watchFace_temp;
                            up_watchFace_temp = Integer.valueOf(up_watchFace);
                            // For example, id 5 gives face type 2 and seconds flag 1, and id 4
                            // gives type 2 with the flag 0.
                            watchFace_value = up_watchFace_temp / 2;
                            watchFaceSecond_value = up_watchFace_temp % 2;
                            // The unsplit id is kept too, under WATCH_FACE.
                            setwatchfaceR6_value = up_watchFace_temp;



                            SharedPreferences.Editor edit = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit();
                            // All three watch-face keys go through one editor, so they are written
                            // together from the same id.
                            edit.putInt(watchFace_key, watchFace_value).apply();
                            edit.putInt(watchFaceSecond_key, watchFaceSecond_value).apply();
                            edit.putInt(setWatchFaceR6_key,setwatchfaceR6_value).apply();

                        }
                    }
                    if (response.body().getData().getcallNotify() != null) {

                        if (response.body().getData().getcallNotify().getactivityDuration() != null) {

                            String up_activityDuration = response.body().getData().getcallNotify().getactivityDuration();
                            if ( up_activityDuration.equals("") ) {

                            }

                        }


                        if (response.body().getData().getcallNotify().getnonActivityDuration() != null) {

                            String up_nonActivityDuration = response.body().getData().getcallNotify().getnonActivityDuration();
                            if ( up_nonActivityDuration.equals("") ) {

                            }
                        }

                        if (response.body().getData().getcallNotify().getduration() != null) {

                            String up_duration = response.body().getData().getcallNotify().getduration();
                            if ( up_duration.equals("") ) {

                            }

                        }
                    }
                    if (response.body().getData().getmsgNotify() != null) {

                        if (response.body().getData().getmsgNotify().getactivityDuration() != null) {

                            String up_activityDuration = response.body().getData().getmsgNotify().getactivityDuration();
                            if ( up_activityDuration.equals("") ) {

                            }

                        }


                        if (response.body().getData().getmsgNotify().getnonActivityDuration() != null) {

                            String up_nonActivityDuration = response.body().getData().getmsgNotify().getnonActivityDuration();
                            if ( up_nonActivityDuration.equals("") ) {

                            }
                        }

                        if (response.body().getData().getmsgNotify().getduration() != null) {

                            String up_duration = response.body().getData().getmsgNotify().getduration();
                            if ( up_duration.equals("") ) {

                            }

                        }
                    }
                    if (response.body().getData().getalarmClock() != null) {

                        int size = response.body().getData().getalarmClock().size();

                        // Every alarm entry writes the same per-device keys, so with several
                        // alarms the last entry that carries a field wins.
                        for (int i = 0; i < size; i++) {

                            api_info_alarmClock clock = response.body().getData().getalarmClock().get(i);

                            if (clock.getalarmswitch() != null) {


                                String up_alarmswitch = clock.getalarmswitch();
                                if (up_alarmswitch.equals("") ) {

                                }else {

                                    SharedPreferences.Editor edit = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit();


                                    int alarmswitch_catch;
                                    // The switch value is stored as sent, with no check that it is
                                    // 0 or 1.
                                    alarmswitch_catch = Integer.valueOf(up_alarmswitch);
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "ALARM"), alarmswitch_catch).apply();
                                }
                            }


                            if (clock.getalarmtime() != null) {

                                String up_alarmtime = clock.getalarmtime();
                                if (up_alarmtime.equals("") )  {

                                }else {

                                    String alarmTime0_key,alarmTime1_key;
                                    alarmTime0_key = AppUtils.concatStrings(ssid_name, "ALARM_TIME_HOUR");
                                    alarmTime1_key = AppUtils.concatStrings(ssid_name, "ALARM_TIME_MINUTE");



                                    // Alarm time arrives as "hour:minute"
                                    String alarmTime[] = up_alarmtime.split(":");
                                    int alarmTime0_value,alarmTime1_value;

                                    SharedPreferences.Editor edit = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit();

                                    // A time without a colon leaves alarmTime with one element, so
                                    // reading alarmTime[1] throws ArrayIndexOutOfBoundsException
                                    // and neither key is written.
                                    alarmTime0_value = Integer.valueOf(alarmTime[0]);
                                    alarmTime1_value = Integer.valueOf(alarmTime[1]);



                                    edit.putInt(alarmTime0_key, alarmTime0_value).apply();
                                    edit.putInt(alarmTime1_key, alarmTime1_value).apply();
                                }
                            }


                            if (clock.getalarmtrigger() != null) {

                                String up_alarmtrigger = clock.getalarmtrigger();
                                if (up_alarmtrigger.equals("") ) {

                                }else {

                                    String alarmfrequency_key;
                                    alarmfrequency_key = AppUtils.concatStrings(ssid_name, "ALARM_FREQUENCY");

                                    int alarmfrequency_value;

                                    SharedPreferences.Editor edit = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit();

                                    // The trigger value is stored as ALARM_FREQUENCY unchanged,
                                    // and non-numeric text throws NumberFormatException.
                                    alarmfrequency_value = Integer.valueOf(up_alarmtrigger);

                                    edit.putInt(alarmfrequency_key, alarmfrequency_value).apply();
                                }
                            }

                        }
                    }
                }
            }

            // A failed call leaves every static message field and stored setting as it was.
            @Override
            public void onFailure(Call<api_Response<api_info>> call, Throwable t) {
            }
        });
    }

    /**
     * Builds the JSON request for apiType, 2106 for the day detail or 2107 for the summary array,
     * and enqueues it. The method returns at once. Results arrive later in the callback, which
     * writes them into the static fields and infoList_Tracking and then sets
     * infoList_Tracking_Finish. Every call writes the same static fields, so overlapping calls
     * share one result set.
     */
    public static void api_ala_life_V2(int apiType,HashMap<String, Object> PostData) {
        Call<api_Response<api_info>> apiCall = null;
        switch (apiType) {
            case 2106://日穿戴詳細資料
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(PostData, MediaType.parse("application/json; charset=utf-8"));
                apiCall = apiService.api_ala_sportV2_getTrackingDayDetail(apiRequestBody);
                break;
            case 2107://日總資料
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(PostData, MediaType.parse("application/json; charset=utf-8"));
                apiCall = apiService.api_ala_sportV2_getTrackingSummaryArray(apiRequestBody);
                break;
        }

        // enqueue runs the request off the calling thread, and Retrofit calls exactly one of
        // onResponse or onFailure for it.
        apiCall.enqueue(new Callback<api_Response<api_info>>() {
            @Override
            public void onResponse(Call<api_Response<api_info>> call, Response<api_Response<api_info>> response) {
                // These accumulators cover the whole response, across every trackingData entry.
                // dataponiiHRMin starts at 1000 and dataponiiHRMax at 0, so the first nonzero
                // reading sets both. Those starting values are what the copy-out at the end checks
                // for.
                int dataponiiStepTotal = 0, dataponiiFitTimeTotal = 0, dataponiiCalorieTotal = 0, dataponiiSleepTotal = 0;
                int dataponiiElevGainTotal = 0, dataponiiDistanceTotal = 0, dataponiiHRMax = 0, dataponiiHRMin = 1000, dataponiiHRAvg = 0;
                // Despite the "Total" names, the day-layer values in this block are overwritten by
                // each entry. With several entries, the last one that carries a field wins. Only
                // the point steps and the sleep-stage counts are actually summed.
                int dataponiiRestingHeartRateTotal = 0;
                int dataponiiSleepWakeTotal = 0, dataponiiSleepSleepLightTotal = 0, dataponiiSleepSleepDeepTotal = 0;
                int dataponiiPointStepTotal = 0;
                int dataponiiTargetStep = 0, dataponiiTargetFitTime = 0, dataponiiTargetCalories = 0, dataponiiTargetSleep = 0, dataponiiTargetElevGain = 0;
                // Set only when trackingData is present, even as an empty list. The life and
                // target fields are replaced at the end only then, so a response carrying only
                // reports leaves them untouched.
                boolean poniiSuccessFlag = false;
                String dataponiiNormalSleepTotal = "", dataponiiNormalWakeTotal = "";

                // apiMessage takes the resultCode and errorMessage takes the resultMessage. Each
                // is written only when present, so a missing field keeps its earlier value.
                if (response.body().getresultCode() != null)
                    apiMessage = response.body().getresultCode();

                if (response.body().getresultMessage() != null) {
                    errorMessage = response.body().getresultMessage();
                    if (alaApiShow)
                        Log.d(context.getPackageName(), "ALAAPI_("+apiType +")_MESSAGE   "
                                +showCloudMeassage(context,response.body().getresultMessage()));
                }

                if (response.body().getData() != null) {
                    // returnMessage is replaced only by a non-empty rtnMsg; null or "" leaves the
                    // earlier value in place.
                    if (response.body().getData().getrtnMsg() != null && !response.body().getData().getrtnMsg().equals("")) {
                        returnMessage = response.body().getData().getrtnMsg();
                    }
                }

                if(response.body().gettrackingData() != null) {
                    int trackingDataCount = response.body().gettrackingData().size();
                    int lifeTrackingPointLayerindex = 0 ;

                    if (alaApiShow)
                        Log.d(context.getPackageName(), "ALAAPI_("
                                +apiType +")trackingDataSize "+"size "
                                + trackingDataCount);
                    poniiSuccessFlag = true;

                    for (int i = 0; i < trackingDataCount; i++) {
                        // The slot index starts at 0 again for each entry, so each entry's points
                        // are laid out on their own grid of 144 slots.
                        lifeTrackingPointLayerindex = 0 ;
                        api_V2_trackingData trackingData = response.body().gettrackingData().get(i);
                        // The list is cleared for every trackingData entry, so after the loop it
                        // holds only the slots of the last entry. If that last entry has no
                        // lifeTrackingPointLayer, the list ends empty. The HR max and min, the
                        // point step sum and the sleep-stage totals are not cleared here; they
                        // keep adding across all entries.
                        infoList_Tracking.clear();

                        // The fileInfo fields are only logged, and only when alaApiShow is on;
                        // none of them feed the list or the totals.
                        if (trackingData.getfileInfo() != null) {
                            api_v2_trackingData_fileInfo fileInfo = trackingData.getfileInfo();

                            if ((fileInfo.gettype() != null && !fileInfo.gettype().equals("")) && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo gettype → "
                                        + fileInfo.gettype());
                            if (fileInfo.getfileId() != null && !fileInfo.getfileId().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getfileId → "
                                        + fileInfo.getfileId());
                            if (fileInfo.getcreationDate() != null && !fileInfo.getcreationDate().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getcreationDate → "
                                        + fileInfo.getcreationDate());
                            if (fileInfo.getcreationUnixTimeStamp() != null && !fileInfo.getcreationUnixTimeStamp().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getcreationUnixTimeStamp → "
                                        + fileInfo.getcreationUnixTimeStamp());
                            if (fileInfo.getcreationTimeZone() != null && !fileInfo.getcreationTimeZone().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getcreationTimeZone → "
                                        + fileInfo.getcreationTimeZone());
                            if (fileInfo.getcreateFrom() != null && !fileInfo.getcreateFrom().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getcreateFrom → "
                                        + fileInfo.getcreateFrom());
                            if (fileInfo.getcountryRegion() != null && !fileInfo.getcountryRegion().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getcountryRegion → "
                                        + fileInfo.getcountryRegion());
                            if (fileInfo.getlanguage() != null && !fileInfo.getlanguage().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getlanguage → "
                                        + fileInfo.getlanguage());
                            if (fileInfo.getsyncDate() != null && !fileInfo.getsyncDate().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getsyncDate → "
                                        + fileInfo.getsyncDate());
                            if (fileInfo.getauthor() != null && !fileInfo.getauthor().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getauthor → "
                                        + fileInfo.getauthor());
                            if (fileInfo.geteditDate() != null && !fileInfo.geteditDate().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo geteditDate → "
                                        + fileInfo.geteditDate());
                            if (fileInfo.getequipmentFwName() != null && !fileInfo.getequipmentFwName().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getequipmentFwName → "
                                        + fileInfo.getequipmentFwName());
                            if (fileInfo.getequipmentFwCode() != null && !fileInfo.getequipmentFwCode().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getequipmentFwCode → "
                                        + fileInfo.getequipmentFwCode());
                            if (fileInfo.getequipmentHwName() != null && !fileInfo.getequipmentHwName().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getequipmentHwName → "
                                        + fileInfo.getequipmentHwName());
                            if (fileInfo.getequipmentHwCode() != null && !fileInfo.getequipmentHwCode().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getequipmentHwCode → "
                                        + fileInfo.getequipmentHwCode());
                            if (fileInfo.getalaFormatVersionName() != null && !fileInfo.getalaFormatVersionName().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getalaFormatVersionName → "
                                        + fileInfo.getalaFormatVersionName());
                        }

                        // In the day layer only rest and average heart rate, fit seconds, steps,
                        // distance, calories, elevation gain, sleep and normal wake/sleep time,
                        // plus their targets, are kept. The other fields are logged only.
                        if (trackingData.getlifeTrackingDayLayer() != null) {
                            api_v2_trackingData_lifeTrackingDayLayer lifeTrackingDayLayer = trackingData.getlifeTrackingDayLayer();

                            if (lifeTrackingDayLayer.getdate() != null && !lifeTrackingDayLayer.getdate().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getdate → "
                                        + lifeTrackingDayLayer.getdate());
                            if (lifeTrackingDayLayer.gettotalPoint() != null && !lifeTrackingDayLayer.gettotalPoint().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettotalPoint → "
                                        + lifeTrackingDayLayer.gettotalPoint());
                            if (lifeTrackingDayLayer.getresolutionSecond() != null && !lifeTrackingDayLayer.getresolutionSecond().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getresolutionSecond → "
                                        + lifeTrackingDayLayer.getresolutionSecond());
                            if (lifeTrackingDayLayer.getrestHeartRate() != null && !lifeTrackingDayLayer.getrestHeartRate().equals("")) {
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getrestHeartRate → "
                                            + lifeTrackingDayLayer.getrestHeartRate());
                                // Truncated to int, so "58.9" becomes 58. A non-numeric string
                                // throws NumberFormatException, which ends onResponse before the
                                // totals and the finish flag are set.
                                dataponiiRestingHeartRateTotal = (int) (Double.parseDouble(lifeTrackingDayLayer.getrestHeartRate()));
                            }
                            if (lifeTrackingDayLayer.getavgHeartRate() != null && !lifeTrackingDayLayer.getavgHeartRate().equals("")) {
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getavgHeartRate → "
                                            + lifeTrackingDayLayer.getavgHeartRate());
                                dataponiiHRAvg = (int) (Double.parseDouble(lifeTrackingDayLayer.getavgHeartRate()));
                            }
                            if (lifeTrackingDayLayer.getmaxHeartRate() != null && !lifeTrackingDayLayer.getmaxHeartRate().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getmaxHeartRate → "
                                        + lifeTrackingDayLayer.getmaxHeartRate());
                            if (lifeTrackingDayLayer.gettotalFitSecond() != null && !lifeTrackingDayLayer.gettotalFitSecond().equals("")) {
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettotalFitSecond → "
                                            + lifeTrackingDayLayer.gettotalFitSecond());
                                dataponiiFitTimeTotal = (int) (Double.parseDouble(lifeTrackingDayLayer.gettotalFitSecond()));
                            }
                            if (lifeTrackingDayLayer.gettargetFitSecond() != null && !lifeTrackingDayLayer.gettargetFitSecond().equals("")){
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettargetFitSecond → "
                                        + lifeTrackingDayLayer.gettargetFitSecond());
                                dataponiiTargetFitTime = (int) (Double.parseDouble(lifeTrackingDayLayer.gettargetFitSecond()));
                            }
                            if (lifeTrackingDayLayer.gettotalStep() != null && !lifeTrackingDayLayer.gettotalStep().equals("")){
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettotalStep → "
                                        + lifeTrackingDayLayer.gettotalStep());
                                dataponiiStepTotal = (int) (Double.parseDouble(lifeTrackingDayLayer.gettotalStep()));
                            }
                            if (lifeTrackingDayLayer.gettargetStep() != null && !lifeTrackingDayLayer.gettargetStep().equals("")){
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettargetStep → "
                                        + lifeTrackingDayLayer.gettargetStep());
                                dataponiiTargetStep = (int) (Double.parseDouble(lifeTrackingDayLayer.gettargetStep()));
                            }
                            if (lifeTrackingDayLayer.gettotalDistanceMeters() != null && !lifeTrackingDayLayer.gettotalDistanceMeters().equals("")) {
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettotalDistanceMeters → "
                                            + lifeTrackingDayLayer.gettotalDistanceMeters());
                                dataponiiDistanceTotal = (int) (Double.parseDouble(lifeTrackingDayLayer.gettotalDistanceMeters()));
                            }
                            if (lifeTrackingDayLayer.gettargetDistanceMeters() != null && !lifeTrackingDayLayer.gettargetDistanceMeters().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettargetDistanceMeters → "
                                        + lifeTrackingDayLayer.gettargetDistanceMeters());
                            if (lifeTrackingDayLayer.gettotalCalories() != null && !lifeTrackingDayLayer.gettotalCalories().equals("")) {
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettotalCalories → "
                                            + lifeTrackingDayLayer.gettotalCalories());
                                dataponiiCalorieTotal = (int) (Double.parseDouble(lifeTrackingDayLayer.gettotalCalories()));
                            }
                            if (lifeTrackingDayLayer.getlifeCalories() != null && !lifeTrackingDayLayer.getlifeCalories().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getlifeCalories → "
                                        + lifeTrackingDayLayer.getlifeCalories());
                            if (lifeTrackingDayLayer.getactivityCalories() != null && !lifeTrackingDayLayer.getactivityCalories().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getactivityCalories → "
                                        + lifeTrackingDayLayer.getactivityCalories());
                            if (lifeTrackingDayLayer.gettargetCalories() != null && !lifeTrackingDayLayer.gettargetCalories().equals("")){
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettargetCalories → "
                                        + lifeTrackingDayLayer.gettargetCalories());
                                dataponiiTargetCalories = (int) (Double.parseDouble(lifeTrackingDayLayer.gettargetCalories()));
                            }
                            if (lifeTrackingDayLayer.getelevGain() != null && !lifeTrackingDayLayer.getelevGain().equals("")) {
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getelevGain → "
                                            + lifeTrackingDayLayer.getelevGain());
                                dataponiiElevGainTotal = (int) (Double.parseDouble(lifeTrackingDayLayer.getelevGain()));
                            }
                            if (lifeTrackingDayLayer.gettargetElevGain() != null && !lifeTrackingDayLayer.gettargetElevGain().equals("")){
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettargetElevGain → "
                                        + lifeTrackingDayLayer.gettargetElevGain());
                                dataponiiTargetElevGain = (int) (Double.parseDouble(lifeTrackingDayLayer.gettargetElevGain()));
                            }
                            if (lifeTrackingDayLayer.getelevLoss() != null && !lifeTrackingDayLayer.getelevLoss().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getelevLoss → "
                                        + lifeTrackingDayLayer.getelevLoss());
                            if (lifeTrackingDayLayer.getavgElev() != null && !lifeTrackingDayLayer.getavgElev().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getavgElev → "
                                        + lifeTrackingDayLayer.getavgElev());
                            if (lifeTrackingDayLayer.getmaxElev() != null && !lifeTrackingDayLayer.getmaxElev().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getmaxElev → "
                                        + lifeTrackingDayLayer.getmaxElev());
                            if (lifeTrackingDayLayer.gettotalSleepSecond() != null && !lifeTrackingDayLayer.gettotalSleepSecond().equals("")) {
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettotalSleepSecond → "
                                            + lifeTrackingDayLayer.gettotalSleepSecond());
                                // Seconds become whole minutes, so 27000 becomes 450 and 27059
                                // also becomes 450. lifeSleep therefore holds minutes.
                                dataponiiSleepTotal = (int) (Double.parseDouble(lifeTrackingDayLayer.gettotalSleepSecond()) / 60);
                            }
                            if (lifeTrackingDayLayer.gettargetSleepSecond() != null && !lifeTrackingDayLayer.gettargetSleepSecond().equals("")){
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettargetSleepSecond → "
                                        + lifeTrackingDayLayer.gettargetSleepSecond());
                                // The sleep target is kept in seconds, unlike the sleep total
                                // above, which is in minutes. Convert one of them before
                                // comparing.
                                dataponiiTargetSleep = (int) (Double.parseDouble(lifeTrackingDayLayer.gettargetSleepSecond()));
                            }
                            if (lifeTrackingDayLayer.gettotalDeepSecond() != null && !lifeTrackingDayLayer.gettotalDeepSecond().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettotalDeepSecond → "
                                        + lifeTrackingDayLayer.gettotalDeepSecond());
                            if (lifeTrackingDayLayer.gettotalLightSecond() != null && !lifeTrackingDayLayer.gettotalLightSecond().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettotalLightSecond → "
                                        + lifeTrackingDayLayer.gettotalLightSecond());
                            if (lifeTrackingDayLayer.getnormalSleepTime() != null && !lifeTrackingDayLayer.getnormalSleepTime().equals("")) {
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getnormalSleepTime → "
                                            + lifeTrackingDayLayer.getnormalSleepTime());
                                dataponiiNormalSleepTotal = lifeTrackingDayLayer.getnormalSleepTime();
                            }
                            if (lifeTrackingDayLayer.getnormalWakeTime() != null && !lifeTrackingDayLayer.getnormalWakeTime().equals("")) {
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getnormalWakeTime → "
                                            + lifeTrackingDayLayer.getnormalWakeTime());
                                dataponiiNormalWakeTotal = lifeTrackingDayLayer.getnormalWakeTime();
                            }
                            if (lifeTrackingDayLayer.getavgTemp() != null && !lifeTrackingDayLayer.getavgTemp().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getavgTemp → "
                                        + lifeTrackingDayLayer.getavgTemp());
                            if (lifeTrackingDayLayer.getmaxTemp() != null && !lifeTrackingDayLayer.getmaxTemp().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getmaxTemp → "
                                        + lifeTrackingDayLayer.getmaxTemp());
                            if (lifeTrackingDayLayer.getavgAirPressure() != null && !lifeTrackingDayLayer.getavgAirPressure().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getavgAirPressure → "
                                        + lifeTrackingDayLayer.getavgAirPressure());
                            if (lifeTrackingDayLayer.getmaxAirPressure() != null && !lifeTrackingDayLayer.getmaxAirPressure().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getmaxAirPressure → "
                                        + lifeTrackingDayLayer.getmaxAirPressure());
                            if (lifeTrackingDayLayer.getgender() != null && !lifeTrackingDayLayer.getgender().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getgender → "
                                        + lifeTrackingDayLayer.getgender());
                            if (lifeTrackingDayLayer.getage() != null && !lifeTrackingDayLayer.getage().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getage → "
                                        + lifeTrackingDayLayer.getage());
                            if (lifeTrackingDayLayer.getbodyHeight() != null && !lifeTrackingDayLayer.getbodyHeight().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getbodyHeight → "
                                        + lifeTrackingDayLayer.getbodyHeight());
                            if (lifeTrackingDayLayer.getbodyWeight() != null && !lifeTrackingDayLayer.getbodyWeight().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getbodyWeight → "
                                        + lifeTrackingDayLayer.getbodyWeight());
                            if (lifeTrackingDayLayer.getactualSleepTime() != null && !lifeTrackingDayLayer.getactualSleepTime().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getactualSleepTime → "
                                        + lifeTrackingDayLayer.getactualSleepTime());
                            if (lifeTrackingDayLayer.getactualWakeTime() != null && !lifeTrackingDayLayer.getactualWakeTime().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getactualWakeTime → "
                                        + lifeTrackingDayLayer.getactualWakeTime());
                        }

                        if (trackingData.getlifeTrackingPointLayer() != null) {
                            int trackingPointCount = trackingData.getlifeTrackingPointLayer().size();

                            if (alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_("+apiType +")lifeTrackingPointLayer size "+ trackingPointCount);
                            for (int j = 0; j < trackingPointCount; j++) {
                                api_V2_trackingData_lifeTrackingPointLayer api_AppPostResult =  trackingData.getlifeTrackingPointLayer().get(j);
                                int pointSecond = 0;
                                int Hr = 0;
                                int totalStep = 0;
                                int Sleep = 0;

                                if (api_AppPostResult.getpointSecond() != null && !api_AppPostResult.getpointSecond().equals("")) {
                                    // Converts the point's second offset into a count of 10-minute
                                    // slots by integer division. For example, 599 gives 0, 600
                                    // gives 1 and 3600 gives 6. A point at 0 to 599 seconds gives
                                    // 0 and fills no slot in the loop below. Integer.valueOf takes
                                    // only whole numbers, so a string such as "600.0" throws
                                    // NumberFormatException out of onResponse.
                                    pointSecond = Integer.valueOf(api_AppPostResult.getpointSecond()) / 600;
                                    if (alaApiShow)
                                        Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") getpointSecond → "
                                        + api_AppPostResult.getpointSecond() + " Getpoint → " + pointSecond);
                                }

                                // pointTime, and the distance, calorie, elevation, temperature and
                                // pressure fields further down, are logged only. Just pointSecond,
                                // heartRate, totalStep and wearingStatus shape the slot rows and
                                // totals.
                                if (api_AppPostResult.getpointTime() != null && !api_AppPostResult.getpointTime().equals("")) {
                                    if (alaApiShow)
                                        Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") getpointTime → "
                                        + api_AppPostResult.getpointTime());
                                }

                                if (api_AppPostResult.getheartRate() != null && !api_AppPostResult.getheartRate().equals("")) {
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") getheartRate → "
                                        + api_AppPostResult.getheartRate());
                                    // Double.parseDouble followed by the int cast truncates toward
                                    // zero, so "71.8" becomes 71.
                                    Hr = (int) (Double.parseDouble(api_AppPostResult.getheartRate()));
                                    if (Hr > dataponiiHRMax)
                                        dataponiiHRMax = Hr;
                                    // A 0 reading is kept out of the minimum, so gaps with no
                                    // heart rate do not pull the minimum to 0. A 0 reading can
                                    // still be considered for the maximum but never beats it.
                                    if (Hr < dataponiiHRMin && Hr != 0)
                                        dataponiiHRMin = Hr;
                                }

                                if (api_AppPostResult.getfitTimeSecond() != null && !api_AppPostResult.getfitTimeSecond().equals("")) {
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") getfitTimeSecond → "
                                        + api_AppPostResult.getfitTimeSecond());
                                }

                                if (api_AppPostResult.getactivity() != null && !api_AppPostResult.getactivity().equals("")) {
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") getactivity → "
                                        + api_AppPostResult.getactivity());
                                }

                                if (api_AppPostResult.gettotalStep() != null && !api_AppPostResult.gettotalStep().equals("")) {
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") gettotalStep → "
                                        + api_AppPostResult.gettotalStep());
                                    // Summed over every point of every entry, not reset per entry.
                                    // Integer.valueOf is used here rather than Double.parseDouble,
                                    // so a decimal step string throws. For example, points of 120
                                    // and 80 give 200.
                                    dataponiiPointStepTotal = dataponiiPointStepTotal + Integer.valueOf(api_AppPostResult.gettotalStep());
                                    totalStep = Integer.valueOf(api_AppPostResult.gettotalStep());
                                }

                                if (api_AppPostResult.gettotalDistanceMeters() != null && !api_AppPostResult.gettotalDistanceMeters().equals("")){
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") gettotalDistanceMeters → "
                                        + api_AppPostResult.gettotalDistanceMeters());
                                }

                                if (api_AppPostResult.gettotalLifeCalories() != null&& !api_AppPostResult.gettotalLifeCalories().equals("")){
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") gettotalLifeCalories → "
                                        + api_AppPostResult.gettotalLifeCalories());
                                }

                                if (api_AppPostResult.gettotalActivityCalories() != null && !api_AppPostResult.gettotalActivityCalories().equals("")) {
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") gettotalActivityCalories → "
                                        + api_AppPostResult.gettotalActivityCalories());
                                }

                                if (api_AppPostResult.gettotalElevGain() != null && !api_AppPostResult.gettotalElevGain().equals("") ){
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") gettotalElevGain → "
                                        + api_AppPostResult.gettotalElevGain());
                                }

                                if (api_AppPostResult.gettotalElevLoss() != null && !api_AppPostResult.gettotalElevLoss().equals("")){
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") gettotalElevLoss → "
                                        + api_AppPostResult.gettotalElevLoss());
                                }

                                if (api_AppPostResult.getelev() != null && !api_AppPostResult.getelev().equals("")) {
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") getelev → "
                                        + api_AppPostResult.getelev());
                                }

                                if (api_AppPostResult.getwearingStatus() != null && !api_AppPostResult.getwearingStatus().equals("")) {
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") getwearingStatus → "
                                        + api_AppPostResult.getwearingStatus());
                                    // Integer.valueOf again, so a decimal status string throws
                                    // instead of being truncated.
                                    int wearingStatus = Integer.valueOf(api_AppPostResult.getwearingStatus());
                                    // Maps wearingStatus to the Sleep value stored in the slot: 0
                                    // → 3, 1 (awake) → 0, 2 (light) → 1, 3 (deep) → 2. Each awake,
                                    // light or deep point adds 10 to its total, matching the
                                    // 10-minute slot width. Code 0 adds to no total. Any code
                                    // outside 0 to 3 adds nothing and leaves Sleep at 0.
                                    switch (wearingStatus) {
                                        case 0:
                                            Sleep = 3;
                                            break;
                                        case 1: // awake
                                            dataponiiSleepWakeTotal += 10;
                                            Sleep = 0;
                                            break;
                                        case 2: // light sleep
                                            dataponiiSleepSleepLightTotal += 10;
                                            Sleep = 1;
                                            break;
                                        case 3: // deep sleep
                                            dataponiiSleepSleepDeepTotal += 10;
                                            Sleep = 2;
                                            break;
                                    }
                                }

                                if (api_AppPostResult.gettemp() != null && !api_AppPostResult.gettemp().equals("")){
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") gettemp → "
                                        + api_AppPostResult.gettemp());
                                }
                                if (api_AppPostResult.getairPressure() != null && !api_AppPostResult.getairPressure().equals("")) {
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") getairPressure → "
                                        + api_AppPostResult.getairPressure());
                                }

                                // Fill the 10-minute slots up to this point; only the last slot carries the point's values
                                for(; lifeTrackingPointLayerindex < pointSecond; lifeTrackingPointLayerindex++) {
                                    Map<String, Integer> data = new HashMap<>();
                                    // The point's own values go into slot pointSecond - 1, the
                                    // slot that ends at that second. Every slot skipped before it
                                    // gets zeros. For example, with the index at 4 and pointSecond
                                    // 7, slots 4 and 5 get zero rows and slot 6 gets this point's
                                    // Sleep, Hr and Step. If pointSecond is not past the current
                                    // index, the loop adds nothing for this point.
                                    if (lifeTrackingPointLayerindex == pointSecond - 1){
                                        data.put("Index", lifeTrackingPointLayerindex);
                                        data.put("Sleep", Sleep);
                                        data.put("Hr",Hr);
                                        data.put("Step", totalStep);
                                    }else {
                                        data.put("Index", lifeTrackingPointLayerindex);
                                        data.put("Sleep", 0);
                                        data.put("Hr",0);
                                        data.put("Step", 0);
                                    }

                                    infoList_Tracking.add(data);
                                }
                                // After a normal fill the index already equals pointSecond. When
                                // the loop added nothing, this assignment sets the index to
                                // pointSecond, which can be lower than before. A later point then
                                // appends from that lower number again, so slot numbers can repeat
                                // in the list.
                                lifeTrackingPointLayerindex = pointSecond;
                            }
                            // 144 is 24 hours of 10-minute slots (24 × 6). The rest of the day is
                            // padded with zero rows, so a full day has one row per slot with Index
                            // 0 to 143. If the last point already reached slot 144 or beyond, this
                            // adds nothing and the list can be longer than 144. An empty point
                            // layer yields 144 zero rows.
                            for(int index = lifeTrackingPointLayerindex; index < 144; index++) {
                                Map<String, Integer> data = new HashMap<>();
                                data.put("Index", index);
                                data.put("Sleep", 0);
                                data.put("Hr",0);
                                data.put("Step", 0);
                                infoList_Tracking.add(data);
                            }
                        }
                    }
                }else{
                    infoList_Tracking.clear();
                }

                //統計次數
                Calendar trackingStartDay = Calendar.getInstance();
                Calendar trackingEndDay = Calendar.getInstance();
                Calendar trackingDay = Calendar.getInstance();
                // reportInfo supplies the start and end dates that every day and week row is
                // measured against. Its type and totalPoint are logged only.
                if(response.body().getreportInfo() != null) {
                    api_V2_reportInfo api_v2_reportInfo = response.body().getreportInfo();
                    if (api_v2_reportInfo.gettype() != null && !api_v2_reportInfo.gettype().equals("") && alaApiShow)
                        Log.d(context.getPackageName(), "ALAAPI_V2("+apiType+")_getreportInfo gettype → "+api_v2_reportInfo.gettype());
                    if (api_v2_reportInfo.getstartTime() != null && !api_v2_reportInfo.getstartTime().equals("")){
                        if (alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType+")_getreportInfo getstartTime → "+api_v2_reportInfo.getstartTime());
                        // Only the part before "T" is read and split on "-" into year, month and
                        // day. Calendar months start at 0, which is why the end time below
                        // subtracts 1 from the month. Calendar.set(year, month, day) leaves the
                        // hour, minute and second from getInstance() unchanged.
                        trackingStartDay.set(Integer.valueOf(api_v2_reportInfo.getstartTime().split("T")[0].split("-")[0]),parseIntOffset(api_v2_reportInfo.getstartTime().split("T")[0].split("-")[1], -1),Integer.valueOf(api_v2_reportInfo.getstartTime().split("T")[0].split("-")[2]));
                    }
                    if (api_v2_reportInfo.getendTime() != null && !api_v2_reportInfo.getendTime().equals("")){
                        if (alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType+")_getreportInfo getendTime → "+api_v2_reportInfo.getendTime());
                        // Same date split as the start time. The month is shifted by 1 because
                        // Calendar months start at 0.
                        trackingEndDay.set(Integer.valueOf(api_v2_reportInfo.getendTime().split("T")[0].split("-")[0]),Integer.valueOf(api_v2_reportInfo.getendTime().split("T")[0].split("-")[1])-1,Integer.valueOf(api_v2_reportInfo.getendTime().split("T")[0].split("-")[2]));
                    }
                    if (api_v2_reportInfo.gettotalPoint() != null && !api_v2_reportInfo.gettotalPoint().equals("") && alaApiShow)
                        Log.d(context.getPackageName(), "ALAAPI_V2("+apiType+")_getreportInfo gettotalPoint → "+api_v2_reportInfo.gettotalPoint());
                }

                //統計行動_日
                if(response.body().getreportLifeTrackingDays() != null) {
                    int reportCount = response.body().getreportLifeTrackingDays().size();
                    // This clear drops any slot rows built from trackingData earlier in the same
                    // response. The week block below clears again, so when a response carries both
                    // days and weeks, the list ends up holding the week rows.
                    infoList_Tracking.clear();
                    if (alaApiShow)
                        Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")reportLifeTrackingDays size "+reportCount);
                    for (int i = 0; i < reportCount; i++) {
                        Map<String, Integer> data = new HashMap<>();
                        int apiTotalSleepSecond = 0;
                        int apirestHeartRate = 0;
                        int apitotalStep = 0;
                        api_V2_reportLifeTrackingWeeks_reportData api_reportLifeTrackingDays = response.body().getreportLifeTrackingDays().get(i);
                        //統計次數
                        if (api_reportLifeTrackingDays.getstartTime() != null && !api_reportLifeTrackingDays.getstartTime().equals("") ){
                            if (alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType+")_reportLifeTrackingDaysCount("+i+") getstartTime → "+api_reportLifeTrackingDays.getstartTime());
                            // trackingDay is a single Calendar reused for every row. A row without
                            // startTime keeps the previous row's date, or the current moment for
                            // the first row.
                            trackingDay.set(Integer.valueOf(api_reportLifeTrackingDays.getstartTime().split("T")[0].split("-")[0]),parseIntOffset(api_reportLifeTrackingDays.getstartTime().split("T")[0].split("-")[1], -1),Integer.valueOf(api_reportLifeTrackingDays.getstartTime().split("T")[0].split("-")[2]));
                        }
                        if (api_reportLifeTrackingDays.getrestHeartRate() != null && !api_reportLifeTrackingDays.getrestHeartRate().equals("")) {
                            if (alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getrestHeartRate → "+api_reportLifeTrackingDays.getrestHeartRate());
                            apirestHeartRate = (int)(Double.parseDouble(api_reportLifeTrackingDays.getrestHeartRate()));
                        }
                        // Of the per-day report fields, only startTime, restHeartRate, totalStep
                        // and totalSleepSecond reach the row. The rest are logged only.
                        if (api_reportLifeTrackingDays.getavgHeartRateRate() != null && !api_reportLifeTrackingDays.getavgHeartRateRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getavgHeartRateRate → "+api_reportLifeTrackingDays.getavgHeartRateRate());
                        if (api_reportLifeTrackingDays.getmaxHeartRateRate() != null && !api_reportLifeTrackingDays.getmaxHeartRateRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getmaxHeartRateRate → "+api_reportLifeTrackingDays.getmaxHeartRateRate());
                        if (api_reportLifeTrackingDays.gettotalFitSecond() != null && !api_reportLifeTrackingDays.gettotalFitSecond().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") gettotalFitSecond → "+api_reportLifeTrackingDays.gettotalFitSecond());
                        if (api_reportLifeTrackingDays.gettotalStep() != null && !api_reportLifeTrackingDays.gettotalStep().equals("")) {
                            if (alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") gettotalStep → "+api_reportLifeTrackingDays.gettotalStep());
                            apitotalStep = (int)(Double.parseDouble(api_reportLifeTrackingDays.gettotalStep()));
                        }
                        if (api_reportLifeTrackingDays.gettargetStep() != null && !api_reportLifeTrackingDays.gettargetStep().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") gettargetStep → "+api_reportLifeTrackingDays.gettargetStep());
                        if (api_reportLifeTrackingDays.gettotalDistanceMeters() != null && !api_reportLifeTrackingDays.gettotalDistanceMeters().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") gettotalDistanceMeters → "+api_reportLifeTrackingDays.gettotalDistanceMeters());
                        if (api_reportLifeTrackingDays.gettotalCalories() != null && !api_reportLifeTrackingDays.gettotalCalories().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") gettotalCalories → "+api_reportLifeTrackingDays.gettotalCalories());
                        if (api_reportLifeTrackingDays.getlifeCalories() != null && !api_reportLifeTrackingDays.getlifeCalories().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getlifeCalories → "+api_reportLifeTrackingDays.getlifeCalories());
                        if (api_reportLifeTrackingDays.getactivityCalories() != null && !api_reportLifeTrackingDays.getactivityCalories().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getactivityCalories → "+api_reportLifeTrackingDays.getactivityCalories());
                        if (api_reportLifeTrackingDays.getelevGain() != null && !api_reportLifeTrackingDays.getelevGain().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getelevGain → "+api_reportLifeTrackingDays.getelevGain());
                        if (api_reportLifeTrackingDays.gettotalSleepSecond() != null && !api_reportLifeTrackingDays.gettotalSleepSecond().equals("")) {
                            if (alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") gettotalSleepSecond → "+api_reportLifeTrackingDays.gettotalSleepSecond());
                            // Whole minutes, as in the tracking block: 30000 seconds become 500.
                            apiTotalSleepSecond = (int)(Double.parseDouble(api_reportLifeTrackingDays.gettotalSleepSecond())/60);
                        }
                        if (api_reportLifeTrackingDays.getavgStress() != null && !api_reportLifeTrackingDays.getavgStress().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getavgStress → "+api_reportLifeTrackingDays.getavgStress());
                        if (api_reportLifeTrackingDays.getbodyHeight() != null && !api_reportLifeTrackingDays.getbodyHeight().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getbodyHeight → "+api_reportLifeTrackingDays.getbodyHeight());
                        if (api_reportLifeTrackingDays.getbodyWeight() != null && !api_reportLifeTrackingDays.getbodyWeight().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getbodyWeight → "+api_reportLifeTrackingDays.getbodyWeight());
                        if (api_reportLifeTrackingDays.getmuscleRate() != null && !api_reportLifeTrackingDays.getmuscleRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getmuscleRate → "+api_reportLifeTrackingDays.getmuscleRate());
                        if (api_reportLifeTrackingDays.getfatRate() != null && !api_reportLifeTrackingDays.getfatRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getfatRate → "+api_reportLifeTrackingDays.getfatRate());
                        if (api_reportLifeTrackingDays.getmoistureRate() != null && !api_reportLifeTrackingDays.getmoistureRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getmoistureRate → "+api_reportLifeTrackingDays.getmoistureRate());
                        if (api_reportLifeTrackingDays.getproteinRate() != null && !api_reportLifeTrackingDays.getproteinRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getproteinRate → "+api_reportLifeTrackingDays.getproteinRate());
                        if (api_reportLifeTrackingDays.getvisceralFat() != null && !api_reportLifeTrackingDays.getvisceralFat().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getvisceralFat → "+api_reportLifeTrackingDays.getvisceralFat());
                        if (api_reportLifeTrackingDays.getskeletonRate() != null && !api_reportLifeTrackingDays.getskeletonRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getskeletonRate → "+api_reportLifeTrackingDays.getskeletonRate());
                        if (api_reportLifeTrackingDays.getbasalMetabolicRate() != null && !api_reportLifeTrackingDays.getbasalMetabolicRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getbasalMetabolicRate → "+api_reportLifeTrackingDays.getbasalMetabolicRate());
                        if (api_reportLifeTrackingDays.getbodyAge() != null && !api_reportLifeTrackingDays.getbodyAge().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getbodyAge → "+api_reportLifeTrackingDays.getbodyAge());
                        if (api_reportLifeTrackingDays.getwalkElevGain() != null && !api_reportLifeTrackingDays.getwalkElevGain().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getwalkElevGain → "+api_reportLifeTrackingDays.getwalkElevGain());
                        if (api_reportLifeTrackingDays.getwalkElevLoss() != null && !api_reportLifeTrackingDays.getwalkElevLoss().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getwalkElevLoss → "+api_reportLifeTrackingDays.getwalkElevLoss());
                        if (api_reportLifeTrackingDays.getactualSleepTime() != null && !api_reportLifeTrackingDays.getactualSleepTime().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getactualSleepTime → "+api_reportLifeTrackingDays.getactualSleepTime());
                        if (api_reportLifeTrackingDays.getactualWakeTime() != null && !api_reportLifeTrackingDays.getactualWakeTime().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getactualWakeTime → "+api_reportLifeTrackingDays.getactualWakeTime());

                        // AllIndex depends only on the report's start and end, so every row in
                        // this response carries the same value. Index is computed from this row's
                        // start date against the report's start date.
                        data.put("AllIndex", daysOfTwo(trackingStartDay,trackingEndDay)+1);
                        data.put("Index", daysOfTwo(trackingStartDay,trackingDay));
                        // Here "Sleep" holds minutes of sleep for the day or week. It is not the 0
                        // to 3 stage code that the per-slot rows use under the same key. "Hr" here
                        // is the resting heart rate, while in the slot rows it is the point's
                        // heart rate.
                        data.put("Sleep", apiTotalSleepSecond);
                        data.put("Hr",apirestHeartRate);
                        data.put("Step",apitotalStep);

                        infoList_Tracking.add(data);
                    }
                    if (alaApiShow)
                        Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_日 infoList_Tracking → "+infoList_Tracking);

                }

                //統計行動_周
                if(response.body().getreportLifeTrackingWeeks() != null) {
                    int reportCount = response.body().getreportLifeTrackingWeeks().size();
                    // Replaces whatever the tracking or day blocks put in the list; the week rows
                    // win when several sections are present.
                    infoList_Tracking.clear();
                    if (alaApiShow)
                        Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")reportLifeTrackingWeeks size "+reportCount);
                    for (int i = 0; i < reportCount; i++) {
                        Map<String, Integer> data = new HashMap<>();
                        int apiTotalSleepSecond = 0;
                        int apirestHeartRate = 0;
                        int apitotalStep = 0;
                        api_V2_reportLifeTrackingWeeks_reportData api_reportLifeTrackingDays = response.body().getreportLifeTrackingWeeks().get(i);
                        //統計次數
                        if (api_reportLifeTrackingDays.getstartTime() != null && !api_reportLifeTrackingDays.getstartTime().equals("") ){
                            if (alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType+")_reportLifeTrackingWeeksCount("+i+") getstartTime → "+api_reportLifeTrackingDays.getstartTime());
                            // Same reused Calendar as in the day block, so a week row without
                            // startTime inherits the date of the previous row.
                            trackingDay.set(Integer.valueOf(api_reportLifeTrackingDays.getstartTime().split("T")[0].split("-")[0]),parseIntOffset(api_reportLifeTrackingDays.getstartTime().split("T")[0].split("-")[1], -1),Integer.valueOf(api_reportLifeTrackingDays.getstartTime().split("T")[0].split("-")[2]));
                        }
                        if (api_reportLifeTrackingDays.getrestHeartRate() != null && !api_reportLifeTrackingDays.getrestHeartRate().equals("")) {
                            if (alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getrestHeartRate → "+api_reportLifeTrackingDays.getrestHeartRate());
                            apirestHeartRate = (int)(Double.parseDouble(api_reportLifeTrackingDays.getrestHeartRate()));
                        }
                        // As with the day rows, only startTime, restHeartRate, totalStep and
                        // totalSleepSecond reach the week row.
                        if (api_reportLifeTrackingDays.getavgHeartRateRate() != null && !api_reportLifeTrackingDays.getavgHeartRateRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getavgHeartRateRate → "+api_reportLifeTrackingDays.getavgHeartRateRate());
                        if (api_reportLifeTrackingDays.getmaxHeartRateRate() != null && !api_reportLifeTrackingDays.getmaxHeartRateRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getmaxHeartRateRate → "+api_reportLifeTrackingDays.getmaxHeartRateRate());
                        if (api_reportLifeTrackingDays.gettotalFitSecond() != null && !api_reportLifeTrackingDays.gettotalFitSecond().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") gettotalFitSecond → "+api_reportLifeTrackingDays.gettotalFitSecond());
                        if (api_reportLifeTrackingDays.gettotalStep() != null && !api_reportLifeTrackingDays.gettotalStep().equals("")) {
                            if (alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") gettotalStep → "+api_reportLifeTrackingDays.gettotalStep());
                            apitotalStep = (int)(Double.parseDouble(api_reportLifeTrackingDays.gettotalStep()));
                        }
                        if (api_reportLifeTrackingDays.gettargetStep() != null && !api_reportLifeTrackingDays.gettargetStep().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") gettargetStep → "+api_reportLifeTrackingDays.gettargetStep());
                        if (api_reportLifeTrackingDays.gettotalDistanceMeters() != null && !api_reportLifeTrackingDays.gettotalDistanceMeters().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") gettotalDistanceMeters → "+api_reportLifeTrackingDays.gettotalDistanceMeters());
                        if (api_reportLifeTrackingDays.gettotalCalories() != null && !api_reportLifeTrackingDays.gettotalCalories().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") gettotalCalories → "+api_reportLifeTrackingDays.gettotalCalories());
                        if (api_reportLifeTrackingDays.getlifeCalories() != null && !api_reportLifeTrackingDays.getlifeCalories().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getlifeCalories → "+api_reportLifeTrackingDays.getlifeCalories());
                        if (api_reportLifeTrackingDays.getactivityCalories() != null && !api_reportLifeTrackingDays.getactivityCalories().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getactivityCalories → "+api_reportLifeTrackingDays.getactivityCalories());
                        if (api_reportLifeTrackingDays.getactualSleepTime() != null && !api_reportLifeTrackingDays.getactualSleepTime().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getactualSleepTime → "+api_reportLifeTrackingDays.getactualSleepTime());
                        if (api_reportLifeTrackingDays.getactualWakeTime() != null && !api_reportLifeTrackingDays.getactualWakeTime().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getactualWakeTime → "+api_reportLifeTrackingDays.getactualWakeTime());
                        if (api_reportLifeTrackingDays.getelevGain() != null && !api_reportLifeTrackingDays.getelevGain().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getelevGain → "+api_reportLifeTrackingDays.getelevGain());
                        if (api_reportLifeTrackingDays.gettotalSleepSecond() != null && !api_reportLifeTrackingDays.gettotalSleepSecond().equals("")) {
                            if (alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") gettotalSleepSecond → "+api_reportLifeTrackingDays.gettotalSleepSecond());
                            // Same conversion to whole minutes as the day rows.
                            apiTotalSleepSecond = (int)(Double.parseDouble(api_reportLifeTrackingDays.gettotalSleepSecond())/60);
                        }
                        if (api_reportLifeTrackingDays.getavgStress() != null && !api_reportLifeTrackingDays.getavgStress().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getavgStress → "+api_reportLifeTrackingDays.getavgStress());
                        if (api_reportLifeTrackingDays.getbodyHeight() != null && !api_reportLifeTrackingDays.getbodyHeight().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getbodyHeight → "+api_reportLifeTrackingDays.getbodyHeight());
                        if (api_reportLifeTrackingDays.getbodyWeight() != null && !api_reportLifeTrackingDays.getbodyWeight().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getbodyWeight → "+api_reportLifeTrackingDays.getbodyWeight());
                        if (api_reportLifeTrackingDays.getmuscleRate() != null && !api_reportLifeTrackingDays.getmuscleRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getmuscleRate → "+api_reportLifeTrackingDays.getmuscleRate());
                        if (api_reportLifeTrackingDays.getfatRate() != null && !api_reportLifeTrackingDays.getfatRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getfatRate → "+api_reportLifeTrackingDays.getfatRate());
                        if (api_reportLifeTrackingDays.getmoistureRate() != null && !api_reportLifeTrackingDays.getmoistureRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getmoistureRate → "+api_reportLifeTrackingDays.getmoistureRate());
                        if (api_reportLifeTrackingDays.getproteinRate() != null && !api_reportLifeTrackingDays.getproteinRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getproteinRate → "+api_reportLifeTrackingDays.getproteinRate());
                        if (api_reportLifeTrackingDays.getvisceralFat() != null && !api_reportLifeTrackingDays.getvisceralFat().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getvisceralFat → "+api_reportLifeTrackingDays.getvisceralFat());
                        if (api_reportLifeTrackingDays.getskeletonRate() != null && !api_reportLifeTrackingDays.getskeletonRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getskeletonRate → "+api_reportLifeTrackingDays.getskeletonRate());
                        if (api_reportLifeTrackingDays.getbasalMetabolicRate() != null && !api_reportLifeTrackingDays.getbasalMetabolicRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getbasalMetabolicRate → "+api_reportLifeTrackingDays.getbasalMetabolicRate());
                        if (api_reportLifeTrackingDays.getbodyAge() != null && !api_reportLifeTrackingDays.getbodyAge().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getbodyAge → "+api_reportLifeTrackingDays.getbodyAge());
                        if (api_reportLifeTrackingDays.getwalkElevGain() != null && !api_reportLifeTrackingDays.getwalkElevGain().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getwalkElevGain → "+api_reportLifeTrackingDays.getwalkElevGain());
                        if (api_reportLifeTrackingDays.getwalkElevLoss() != null && !api_reportLifeTrackingDays.getwalkElevLoss().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getwalkElevLoss → "+api_reportLifeTrackingDays.getwalkElevLoss());

                        // Same AllIndex and Index scheme as the day rows, computed from the week
                        // row's start date.
                        data.put("AllIndex", daysOfTwo(trackingStartDay,trackingEndDay)+1);
                        data.put("Index", daysOfTwo(trackingStartDay,trackingDay));
                        data.put("Sleep", apiTotalSleepSecond);
                        data.put("Hr",apirestHeartRate);
                        data.put("Step",apitotalStep);

                        infoList_Tracking.add(data);
                    }
                    if (alaApiShow)
                        Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_周 infoList_Tracking → "+infoList_Tracking);
                }

                //總計
                if(poniiSuccessFlag){
                    // Reset comes first because HR max and min are copied only when a reading was
                    // seen. Without a reading they fall back to the reset values rather than to
                    // the previous response's.
                    reSetApiLife();
                    // 0 and 1000 are the starting markers from the accumulators above; they mean
                    // no nonzero heart-rate point was seen.
                    if (dataponiiHRMax != 0)
                        lifeHRmax = dataponiiHRMax;
                    if (dataponiiHRMin != 1000)
                        lifeHRmin = dataponiiHRMin;
                    lifeHRavg = dataponiiHRAvg;
                    lifeDistance = dataponiiDistanceTotal;
                    lifeElevGain = dataponiiElevGainTotal;
                    targetStep = dataponiiTargetStep;
                    targetFitTime = dataponiiTargetFitTime;
                    targetCalories = dataponiiTargetCalories;
                    targetSleep = dataponiiTargetSleep;
                    targetElevGain = dataponiiTargetElevGain;
                    lifeStep = dataponiiStepTotal;
                    lifeFitTime = dataponiiFitTimeTotal;
                    lifeCalories = dataponiiCalorieTotal;
                    lifeSleep = dataponiiSleepTotal;
                    lifeSleepwake = dataponiiSleepWakeTotal;
                    lifeSleeplight = dataponiiSleepSleepLightTotal;
                    lifeSleepdeep = dataponiiSleepSleepDeepTotal;
                    // lifeStept is the sum of the per-point totalStep values. lifeStep is the day
                    // layer's own totalStep. The two come from different fields and need not
                    // agree.
                    lifeStept = dataponiiPointStepTotal;
                    // Always written as 0 on success; nothing in this method computes it.
                    lifeSetpsPercentage = 0;
                    liferestingHeartRate = dataponiiRestingHeartRateTotal;
                    lifenormalSleep = "";
                    // Only the wake time is copied here; lifenormalSleep is written as the empty
                    // string just above.
                    lifenormalWake = dataponiiNormalWakeTotal;
                }
                // Set last, after the list and all totals are written, so code that checks the
                // flag finds the data already in place. onFailure follows the same order after
                // clearing.
                infoList_Tracking_Finish = true;
            }

            @Override
            public void onFailure(Call<api_Response<api_info>> call, Throwable t) {
                // Reached on network or conversion failure rather than on an error result code.
                // apiMessage gets the "onFailure" marker. The list is emptied and the life totals
                // reset, so no values from an earlier response stay visible.
                String packageName = context.getPackageName();
                String errorMessageReq;
                errorMessageReq = t.toString();
                Log.d(packageName, errorMessageReq);
                apiMessage = "onFailure";
                // The same timeout text is set for every kind of failure; the actual Throwable
                // only goes to the log.
                errorMessage = context.getString(R.string.universal_popUpMessage_connectTimeOut);
                infoList_Tracking.clear();
                reSetApiLife();
                infoList_Tracking_Finish = true;
            }
        });
    }




    //log
    public static void api_ala_log(int api_Type,HashMap<String, Object> map) {
        Call<api_Response<api_info>> call = null;
        switch (api_Type) {
            case 7009:
                apiRequestBody = AppUtils.toJsonRequestBody(map, MediaType.parse("application/json; charset=utf-8"));
                call = apiService.api_ala_app_uploadDeviceLog(apiRequestBody);
                break;
        }

        // Only 7009 sets call; both outcomes are ignored.
        call.enqueue(new Callback<api_Response<api_info>>() {
            @Override
            public void onResponse(Call<api_Response<api_info>> call, Response<api_Response<api_info>> response) {
            }

            @Override
            public void onFailure(Call<api_Response<api_info>> call,
                                  Throwable t) {
            }
        });
    }



    //sport
    public static void api_ala_sport(int api_Type,HashMap<String, Object> map) {
        Call<api_Response<api_info>> call = null;
        switch (api_Type) {
            case 2001:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(map, MediaType.parse("application/json; charset=utf-8"));
                call = apiService.api_ala_sport_uploadData(apiRequestBody);
                break;
            case 2009:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(map, MediaType.parse("application/json; charset=utf-8"));
                call = apiService.api_ala_sport_delData(apiRequestBody);
                break;
            case 2002:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(map, MediaType.parse("application/json; charset=utf-8"));
                call = apiService.api_ala_sport_getSportList(apiRequestBody);
                break;
            case 2003:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(map, MediaType.parse("application/json; charset=utf-8"));
                call = apiService.api_ala_sport_getSportListDetail(apiRequestBody);
                break;
            case 2112:
                reSetApi();
                // Cleared only before a 2112 request; the callback is shared by all types, so
                // other responses can also append to this list.
                V2_successList.clear();
                apiRequestBody = AppUtils.toJsonRequestBody(map, MediaType.parse("application/json; charset=utf-8"));
                call = apiService.api_ala_sport_checkUploadRawFileStatus(apiRequestBody);
                break;
        }

        // api_Type must match one of the cases above; otherwise call is still null when enqueue
        // runs.
        call.enqueue(new Callback<api_Response<api_info>>() {
            @Override
            public void onResponse(Call<api_Response<api_info>> call, Response<api_Response<api_info>> response) {
                // body() and getData() are used without checks, so both must be non-null here.
                if(response.body().getresultCode()!=null){
                    apiMessage=response.body().getresultCode();
                }
                //錯誤訊息
                if(response.body().getresultMessage()!=null){
                    errorMessage=response.body().getresultMessage();
                    // The server message is shown only while alaApiShow is set; errorMessage is
                    // stored either way.
                    if(LibraryActivity.alaApiShow)LibraryActivity.showCloudMeassage(LibraryActivity.context,response.body().getresultMessage());
                }
                String trtnMsg = response.body().getData().getrtnMsg();
                // A null count keeps the value from an earlier response.
                if(response.body().getData().gettotalCounts()!=null){
                    totalCounts = response.body().getData().gettotalCounts();
                }
                today = getDate(0, "yyyyMMdd");
                yesterday = getDate(1, "yyyyMMdd");
                if(response.body().getData().getmonthList()!=null){
                    // Cleared only when monthList is present; otherwise the previous response's
                    // dates stay.
                    dateList_date.clear();
                    int monthCount = response.body().getData().getmonthList().size();
                    for (int b = 0; b < monthCount; b++) {
                        final String trainingType = response.body().getData().getmonthList().get(b).gettrainingType();
                        final String month=response.body().getData().getmonthList().get(b).getmonth();
                        final String totalDistance=response.body().getData().getmonthList().get(b).gettotalDistance();
                        final String avgMonDistance=response.body().getData().getmonthList().get(b).getavgMonDistance();
                        final String avgMonDuration=response.body().getData().getmonthList().get(b).getavgMonDuration();
                        final String avgMonCalories=response.body().getData().getmonthList().get(b).getavgMonCalories();
                        final String avgMonPace=response.body().getData().getmonthList().get(b).getavgMonPace();
                        if(response.body().getData().getmonthList().get(b).getdateList()!=null){
                            int dateCount = response.body().getData().getmonthList().get(b).getdateList().size();
                            for (int count = 0; count < dateCount; count++) {
                                // This local map shadows the static dateList_maplist field; the
                                // class-qualified name further down is what reaches the shared
                                // list.
                                HashMap<String, String> dateList_maplist = new HashMap<>();
                                final String date = response.body().getData().getmonthList().get(b).getdateList().get(count).getdate();
                                final String dateIndex=response.body().getData().getmonthList().get(b).getdateList().get(count).getdateIndex();
                                final String avgDateDistance=response.body().getData().getmonthList().get(b).getdateList().get(count).getavgDateDistance();
                                final String avgDateDuration=response.body().getData().getmonthList().get(b).getdateList().get(count).getavgDateDuration();
                                final String avgDateCalories=response.body().getData().getmonthList().get(b).getdateList().get(count).getavgDateCalories();
                                final String avgDatePace=response.body().getData().getmonthList().get(b).getdateList().get(count).getavgDatePace();
                                final String dateTrainingType=response.body().getData().getmonthList().get(b).getdateList().get(count).gettrainingType();
                                // 3 is the default tag; 0, 1 or 2 is given only to the first
                                // today, yesterday or other date seen while the matching static
                                // flag is still false.
                                int flag = 3;
                                if (date != null) {
                                    // substring(2, 14) takes the 12 characters at index 2 to 13,
                                    // so every non-null date must be at least 14 characters long
                                    // or this throws; a date whose slice already appears in the
                                    // FILE_LIST preference is left out of dateList_date but still
                                    // gets a map entry below.
                                    if (!LibraryActivity.sharedPreferences.getString("FILE_LIST", "").contains(date.substring(2, 14))) {
                                        dateList_date.add(date);
                                    }
                                    //判斷第一個日期是否為今天
                                    if (date.contains(today)) {
                                        if (!todayFlag) {
                                            todayFlag = true;
                                            flag = 0;
                                        }
                                    } else if (date.contains(yesterday)) {
                                        if (!yesterdayFlag) {
                                            yesterdayFlag = true;
                                            flag = 1;
                                        }
                                    } else {
                                        if (!fristdayFlag) {
                                            fristdayFlag = true;
                                            flag = 2;
                                        }
                                    }
                                    // Flag and date keys exist only for non-null dates; the other
                                    // keys are added one by one, so any map may lack some of them.
                                    dateList_maplist.put("dateList_flag", String.valueOf(flag));
                                    dateList_maplist.put("dateList_date", date);
                                }

                                if(avgDateDistance!=null){
                                    dateList_maplist.put("dateList_distance",avgDateDistance);
                                }
                                if(avgDateDuration!=null){
                                    dateList_maplist.put("dateList_time",avgDateDuration);
                                }
                                if(avgDatePace!=null){
                                    dateList_maplist.put("dateList_speed",avgDatePace);
                                }
                                if(dateTrainingType!=null){
                                    dateList_maplist.put("dateList_type",dateTrainingType);
                                }
                                // Appended, never cleared in this callback, so entries pile up
                                // across responses while dateList_date is cleared per response.
                                RetrofitClass.dateList_maplist.add(dateList_maplist);



                            }
                        }


                    }
                }

                //如果有誤
                if (response.body().getData().getfailedList() != null) {
                    if (!response.body().getData().getfailedList().equals("")) {
                        if(LibraryActivity.alaApiShow)AppUtils.newPackageBuilderWith(LibraryActivity.context, "ALAAPI_V2(").append(api_Type).append(")_getfailedList → ").append(response.body().getData().getfailedList()).toString();
                    }
                }
                //解析後無資料
                if (response.body().getData().getparserErrorList() != null) {
                    if (!response.body().getData().getparserErrorList().equals("")) {
                        if(LibraryActivity.alaApiShow)AppUtils.newPackageBuilderWith(LibraryActivity.context, "ALAAPI_V2(").append(api_Type).append(")_getparserErrorList → ").append(response.body().getData().getparserErrorList()).toString();
                        // Parser-error names go into the same list as successes.
                        V2_successList.addAll(response.body().getData().getparserErrorList());
                    }
                }
                //成功
                if (response.body().getData().getsuccessList() != null) {
                    if (!response.body().getData().getsuccessList().equals("")) {
                        if(LibraryActivity.alaApiShow)AppUtils.newPackageBuilderWith(LibraryActivity.context, "ALAAPI_V2(").append(api_Type).append(")_getsuccessList → ").append(response.body().getData().getsuccessList()).toString();
                        V2_successList.addAll(response.body().getData().getsuccessList());
                    }
                }
                //不知道
                if (response.body().getData().getunknownFileList() != null) {
                    if (!response.body().getData().getunknownFileList().equals("")) {
                        if(LibraryActivity.alaApiShow)AppUtils.newPackageBuilderWith(LibraryActivity.context, "ALAAPI_V2(").append(api_Type).append(")_getunknownFileList → ").append(response.body().getData().getunknownFileList()).toString();
                        // Unknown-file names are likewise counted with successes.
                        V2_successList.addAll(response.body().getData().getunknownFileList());
                    }
                }
            }

            @Override
            public void onFailure(Call<api_Response<api_info>> call,
                                  Throwable t) {
                String failString = LibraryActivity.context.getPackageName()+"→"+t.toString();
                // "onFailure" marks a transport failure in apiMessage, and errorMessage gets the
                // connect-timeout text for every kind of throwable.
                apiMessage = "onFailure";
                errorMessage=LibraryActivity.context.getString(R.string.universal_popUpMessage_connectTimeOut);
            }
        });
    }


    /**
     * This sends one request, chosen by apiType, with hashMap as its JSON body. The handled types
     * are 2103, 2104, 2108 and 2109. The call is asynchronous: the method returns at once, and its
     * results appear later in the static fields, in shared preferences and, for 2103, in the
     * database.
     */
    public static void api_ala_sport_V2(int apiType, HashMap<String, Object> hashMap) {
        Call<api_Response<api_info>> call = null;

        switch (apiType) {

            case 2103:
                // Every case calls reSetApi before building its body, so the same preparation
                // happens whatever the request type.
                reSetApi();
                // Every handled type builds its JSON body the same way. Only the endpoint called
                // on the next line differs.
                apiRequestBody = toJsonRequestBody(hashMap, MediaType.parse("application/json; charset=utf-8"));
                call = apiService.api_ala_sportV2_getSportListDetail(apiRequestBody);
                break;

            case 2104:
                reSetApi();
                apiRequestBody = toJsonRequestBody(hashMap, MediaType.parse("application/json; charset=utf-8"));
                call = apiService.api_ala_sportV2_getSportSummaryArray(apiRequestBody);
                break;

            case 2108:
                reSetApi();
                apiRequestBody = toJsonRequestBody(hashMap, MediaType.parse("application/json; charset=utf-8"));
                call = apiService.api_ala_sportV2_editActivityProfile(apiRequestBody);
                break;

            case 2109:
                reSetApi();
                apiRequestBody = toJsonRequestBody(hashMap, MediaType.parse("application/json; charset=utf-8"));
                // The delete request uses the same response handling as the others. Whatever file
                // or activity data its response carries is stored in the same way.
                call = apiService.api_ala_sportV2_deleteActivityData(apiRequestBody);
                break;


        }

        // enqueue returns straight away, and Retrofit calls exactly one of these two methods
        // later. On Android, Retrofit delivers these callbacks on the main thread by default, so
        // all the preference and database work below runs there.
        call.enqueue(new Callback<api_Response<api_info>>() {
            @Override
            public void onFailure(Call<api_Response<api_info>> call, Throwable t) {
                context.getPackageName();
                t.toString();
                // "onFailure" is a fixed marker that callers can compare against, in place of a
                // server result code.
                apiMessage = "onFailure";
                // Every transport failure gets the same localized connection-timeout text,
                // whatever the Throwable actually was.
                errorMessage = context.getString(R.string.universal_popUpMessage_connectTimeOut);
            }

            @Override
            public void onResponse(Call<api_Response<api_info>> call, Response<api_Response<api_info>> response) {
                //todo   結果代碼
                if (response.body().getresultCode() != null){
                    // The result code is only overwritten when the server sends one. Otherwise
                    // apiMessage keeps the value from the previous call.
                    apiMessage = response.body().getresultCode();
                }

                //todo   錯誤訊息
                if (response.body().getresultMessage() != null) {
                    // The same rule applies to the message: a null message leaves the earlier
                    // errorMessage in place.
                    errorMessage = response.body().getresultMessage();

                    // This debug trace is only built while alaApiShow is set. The same pattern is
                    // used for every field below.
                    if (alaApiShow)
                        newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_MESSAGE   ")
                                .append(showCloudMeassage(context, response.body().getresultMessage()))
                                .toString();
                }

                //todo   成功訊息
                if (response.body().getData() != null)
                    if (response.body().getData().getrtnMsg() != null && !response.body().getData().getrtnMsg().equals(""))
                        returnMessage = response.body().getData().getrtnMsg();


                // This loop runs exactly once and only groups the fileInfo handling. Everything in
                // it is skipped when the response has no fileInfo.
                for (int fileInfo_Method = 0; fileInfo_Method < 1; fileInfo_Method++) {
                    if (response.body().getfileInfo() != null) {
                        api_v2_trackingData_fileInfo v2_fileInfo = response.body().getfileInfo();
                        // This loop walks the indices 0 to 28, and each index picks exactly one
                        // case in the switch. The bound must stay one above the highest case
                        // label. If a field is added as case 29 and the bound stays at 29, that
                        // case is never reached.
                        for (int fileInfo_Variable = 0; fileInfo_Variable < 29; fileInfo_Variable++) {

                            //todo   fileInfo
                            switch (fileInfo_Variable) {

                                // Case 0 must stay first in this loop. It sets newFileName, and
                                // every later case builds its preference keys from that prefix. If
                                // case 0 ran after the others, their values would be stored under
                                // the previous response's fileId. When fileId is null or empty,
                                // newFileName keeps its value from the last response that had one,
                                // so everything below is written under that older prefix.
                                case 0:
                                    if (v2_fileInfo.getfileId() != null && !v2_fileInfo.getfileId().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getfileId → ").append(v2_fileInfo.getfileId()).toString();

                                        // If FILE_LIST has never been written, it starts out as
                                        // "".
                                        String fileName = sharedPreferences.getString("FILE_LIST", "");
                                        // The prefix is switched to the new fileId before anything
                                        // else in this response is stored.
                                        newFileName = v2_fileInfo.getfileId();
                                        // FILE_LIST is built by putting each new fileId in front
                                        // of the existing list, with "-" after it. Starting from
                                        // "" with fileId "abc", the list becomes "abc-". A later
                                        // fileId "def" then gives "def-abc-". Nothing checks for
                                        // duplicates, so a fileId that arrives twice appears twice
                                        // in the list.
                                        fileName = newFileName + "-" + fileName;
                                        // Each put uses its own edit and apply. apply updates the
                                        // in-memory preferences at once and writes to disk later,
                                        // so reads in the same process see the new value straight
                                        // away.
                                        sharedPreferences.edit().putString("FILE_LIST", fileName).apply();
                                    }
                                    break;
                                case 1:
                                    if (v2_fileInfo.gettype() != null && !v2_fileInfo.gettype().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo gettype → ").append(v2_fileInfo.gettype()).toString();

                                        // gettype is the one fileInfo field stored as an int. Code
                                        // reading it must use getInt, because SharedPreferences
                                        // throws ClassCastException when a key is read with the
                                        // wrong type. The text must be a whole number for
                                        // Integer.valueOf to accept it.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "gettype", Integer.valueOf(v2_fileInfo.gettype())).apply();
                                    }
                                    break;
                                case 2:
                                    // From here to case 28, each fileInfo field is stored as a
                                    // String under the fileId prefix, the "-" and the getter's
                                    // name. A null or empty value is skipped, which leaves any
                                    // earlier value under the same key in place.
                                    if (v2_fileInfo.getcreationDate() != null && !v2_fileInfo.getcreationDate().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getcreationDate → ").append(v2_fileInfo.getcreationDate()).toString();

                                        // For example, the key here is "<fileId>-getcreationDate".
                                        sharedPreferences.edit().putString(newFileName + "-" + "getcreationDate", v2_fileInfo.getcreationDate()).apply();
                                    }
                                    break;
                                case 3:
                                    if (v2_fileInfo.getcreationUnixTimeStamp() != null && !v2_fileInfo.getcreationUnixTimeStamp().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getcreationUnixTimeStamp → ").append(v2_fileInfo.getcreationUnixTimeStamp()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "getcreationUnixTimeStamp", v2_fileInfo.getcreationUnixTimeStamp()).apply();
                                    }
                                    break;
                                case 4:
                                    if (v2_fileInfo.getcreationTimeZone() != null && !v2_fileInfo.getcreationTimeZone().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getcreationTimeZone → ").append(v2_fileInfo.getcreationTimeZone()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "getcreationTimeZone", v2_fileInfo.getcreationTimeZone()).apply();
                                    }
                                    break;
                                case 5:
                                    if (v2_fileInfo.getcreateFrom() != null && !v2_fileInfo.getcreateFrom().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getcreateFrom → ").append(v2_fileInfo.getcreateFrom()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "getcreateFrom", v2_fileInfo.getcreateFrom()).apply();
                                    }
                                    break;
                                case 6:
                                    if (v2_fileInfo.getcountryRegion() != null && !v2_fileInfo.getcountryRegion().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getcountryRegion → ").append(v2_fileInfo.getcountryRegion()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "getcountryRegion", v2_fileInfo.getcountryRegion()).apply();
                                    }
                                    break;
                                case 7:
                                    if (v2_fileInfo.getlanguage() != null && !v2_fileInfo.getlanguage().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getlanguage → ").append(v2_fileInfo.getlanguage()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "getlanguage", v2_fileInfo.getlanguage()).apply();
                                    }
                                    break;
                                case 8:
                                    if (v2_fileInfo.getcomplexNextId() != null && !v2_fileInfo.getcomplexNextId().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getcomplexNextId → ").append(v2_fileInfo.getcomplexNextId()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "getcomplexNextId", v2_fileInfo.getcomplexNextId()).apply();
                                    }
                                    break;
                                case 9:
                                    if (v2_fileInfo.getsyncDate() != null && !v2_fileInfo.getsyncDate().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getsyncDate → ").append(v2_fileInfo.getsyncDate()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "getsyncDate", v2_fileInfo.getsyncDate()).apply();
                                    }
                                    break;
                                case 10:
                                    if (v2_fileInfo.getdispName() != null && !v2_fileInfo.getdispName().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getdispName → ").append(v2_fileInfo.getdispName()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getdispName", v2_fileInfo.getdispName()).apply();
                                    }
                                    break;

                                case 11:
                                    if (v2_fileInfo.getauthor() != null && !v2_fileInfo.getauthor().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getauthor → ").append(v2_fileInfo.getauthor()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getauthor", v2_fileInfo.getauthor()).apply();
                                    }
                                    break;
                                case 12:
                                    if (v2_fileInfo.geteditDate() != null && !v2_fileInfo.geteditDate().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo geteditDate → ").append(v2_fileInfo.geteditDate()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "geteditDate", v2_fileInfo.geteditDate()).apply();
                                    }
                                    break;
                                case 13:
                                    if (v2_fileInfo.getequipmentFwName() != null && !v2_fileInfo.getequipmentFwName().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getequipmentFwName → ").append(v2_fileInfo.getequipmentFwName()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getequipmentFwName", v2_fileInfo.getequipmentFwName()).apply();
                                    }
                                    break;
                                case 14:
                                    if (v2_fileInfo.getequipmentFwCode() != null && !v2_fileInfo.getequipmentFwCode().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getequipmentFwCode → ").append(v2_fileInfo.getequipmentFwCode()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getequipmentFwCode", v2_fileInfo.getequipmentFwCode()).apply();
                                    }
                                    break;
                                case 15:
                                    if (v2_fileInfo.getequipmentHwName() != null && !v2_fileInfo.getequipmentHwName().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getequipmentHwName → ").append(v2_fileInfo.getequipmentHwName()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getequipmentHwName", v2_fileInfo.getequipmentHwName()).apply();
                                    }
                                    break;
                                case 16:
                                    if (v2_fileInfo.getequipmentHwCode() != null && !v2_fileInfo.getequipmentHwCode().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getequipmentHwCode → ").append(v2_fileInfo.getequipmentHwCode()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getequipmentHwCode", v2_fileInfo.getequipmentHwCode()).apply();
                                    }
                                    break;
                                case 17:
                                    if (v2_fileInfo.getexampleFormat() != null && !v2_fileInfo.getexampleFormat().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getexampleFormat → ").append(v2_fileInfo.getexampleFormat()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getexampleFormat", v2_fileInfo.getexampleFormat()).apply();
                                    }
                                    break;
                                case 18:
                                    if (v2_fileInfo.getcompany() != null && !v2_fileInfo.getcompany().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getcompany → ").append(v2_fileInfo.getcompany()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getcompany", v2_fileInfo.getcompany()).apply();
                                    }
                                    break;
                                case 19:
                                    if (v2_fileInfo.getversionName() != null && !v2_fileInfo.getversionName().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getversionName → ").append(v2_fileInfo.getversionName()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getversionName", v2_fileInfo.getversionName()).apply();
                                    }
                                    break;
                                case 20:
                                    if (v2_fileInfo.getversionCode() != null && !v2_fileInfo.getversionCode().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getversionCode → ").append(v2_fileInfo.getversionCode()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getversionCode", v2_fileInfo.getversionCode()).apply();
                                    }
                                    break;
                                case 21:
                                    if (v2_fileInfo.getlocation() != null && !v2_fileInfo.getlocation().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getlocation → ").append(v2_fileInfo.getlocation()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getlocation", v2_fileInfo.getlocation()).apply();
                                    }
                                    break;
                                case 22:
                                    if (v2_fileInfo.getphoto() != null && !v2_fileInfo.getphoto().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getphoto → ").append(v2_fileInfo.getphoto()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getphoto", v2_fileInfo.getphoto()).apply();
                                    }
                                    break;
                                case 23:
                                    if (v2_fileInfo.getvideo() != null && !v2_fileInfo.getvideo().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getvideo → ").append(v2_fileInfo.getvideo()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getvideo", v2_fileInfo.getvideo()).apply();
                                    }
                                    break;
                                case 24:
                                    if (v2_fileInfo.getnote() != null && !v2_fileInfo.getnote().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getnote → ").append(v2_fileInfo.getnote()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getnote", v2_fileInfo.getnote()).apply();
                                    }
                                    break;
                                case 25:
                                    if (v2_fileInfo.getteacher() != null && !v2_fileInfo.getteacher().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getteacher → ").append(v2_fileInfo.getteacher()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getteacher", v2_fileInfo.getteacher()).apply();
                                    }
                                    break;
                                case 26:
                                    if (v2_fileInfo.getmclass() != null && !v2_fileInfo.getmclass().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getmclass → ").append(v2_fileInfo.getmclass()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getmclass", v2_fileInfo.getmclass()).apply();
                                    }
                                    break;
                                case 27:
                                    if (v2_fileInfo.getdrand() != null && !v2_fileInfo.getdrand().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getdrand → ").append(v2_fileInfo.getdrand()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getdrand", v2_fileInfo.getdrand()).apply();
                                    }
                                    break;
                                case 28:
                                    if (v2_fileInfo.getprivacy() != null && !v2_fileInfo.getprivacy().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getprivacy → ").append(v2_fileInfo.getprivacy()).toString();
                                        // privacy is passed through String.valueOf before it is
                                        // stored, so whatever the getter returns is saved as text.
                                        sharedPreferences.edit().putString(newFileName + "-" + "getprivacy", String.valueOf(v2_fileInfo.getprivacy())).apply();
                                    }
                                    break;
                            }

                        }
                    }
                }


                // This loop also runs exactly once, and only when the response carries an
                // activityInfoLayer. It always runs after the fileInfo loop, so its keys use the
                // newFileName set there.
                for (int activityInfoLayer_Method = 0; activityInfoLayer_Method < 1; activityInfoLayer_Method++) {
                    if (response.body().getactivityInfoLayer() != null) {
                        api_V2_activityInfoLayer v2_activityInfoLayer = response.body().getactivityInfoLayer();
                        // The indices run from 0 to 71, but the switch only has cases up to 69.
                        // Indices 70 and 71 match no case and do nothing. A new case must use a
                        // label below the bound, or the loop will never reach it.
                        for (int activityInfoLayer_Variable = 0; activityInfoLayer_Variable < 72; activityInfoLayer_Variable++) {

                            //todo   activityInfoLayer
                            switch (activityInfoLayer_Variable) {

                                case 0:
                                    if (v2_activityInfoLayer.gettype() != null && !v2_activityInfoLayer.gettype().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettype → ").append(v2_activityInfoLayer.gettype()).toString();

                                        // The activity type is stored under the key TRAINING_TYPE,
                                        // not under its getter name, and as an int. It has to be
                                        // whole-number text.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "TRAINING_TYPE", Integer.valueOf(v2_activityInfoLayer.gettype())).apply();
                                    }
                                    break;
                                case 1:
                                    if (v2_activityInfoLayer.getlapDataField() != null && !v2_activityInfoLayer.getlapDataField().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getlapDataField → ").append(v2_activityInfoLayer.getlapDataField()).toString();

                                        // lapDataField, pointDataField and resolutionSeconds are
                                        // stored as ints. Integer.valueOf must accept each of
                                        // them, so a fractional value such as "1.0" is not
                                        // accepted.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "getlapDataField", Integer.valueOf(v2_activityInfoLayer.getlapDataField())).apply();
                                    }
                                    break;
                                case 2:
                                    if (v2_activityInfoLayer.getpointDataField() != null && !v2_activityInfoLayer.getpointDataField().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getpointDataField → ").append(v2_activityInfoLayer.getpointDataField()).toString();

                                        sharedPreferences.edit().putInt(newFileName + "-" + "getpointDataField", Integer.valueOf(v2_activityInfoLayer.getpointDataField())).apply();
                                    }
                                    break;
                                case 3:
                                    if (v2_activityInfoLayer.getresolutionSeconds() != null && !v2_activityInfoLayer.getresolutionSeconds().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getresolutionSeconds → ").append(v2_activityInfoLayer.getresolutionSeconds()).toString();

                                        sharedPreferences.edit().putInt(newFileName + "-" + "getresolutionSeconds", Integer.valueOf(v2_activityInfoLayer.getresolutionSeconds())).apply();
                                    }
                                    break;

                                case 4:
                                    // The substrings below expect a fixed layout: year in
                                    // characters 0-3, month in 5-6, day in 8-9, hour in 11-12,
                                    // minute in 14-15 and second in 17-18. That makes 19
                                    // characters in all. Any startTime that is null, empty or 10
                                    // characters or shorter goes to the else branch instead.
                                    if (v2_activityInfoLayer.getstartTime() != null && !v2_activityInfoLayer.getstartTime().equals("") && v2_activityInfoLayer.getstartTime().length() > 10) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getstartTime → ").append(v2_activityInfoLayer.getstartTime()).toString();

                                        // YEAR, DAY and the time parts are parsed straight from
                                        // their positions, so leading zeros are dropped: "07" is
                                        // stored as 7.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "YEAR", Integer.valueOf(v2_activityInfoLayer.getstartTime().substring(0, 4))).apply();
                                        // MONTH is stored 0-based, so "01" becomes 0 and "12"
                                        // becomes 11. This is the numbering java.util.Calendar
                                        // uses for months. YEAR, DAY and the time fields are
                                        // stored exactly as parsed.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MONTH", Integer.valueOf(v2_activityInfoLayer.getstartTime().substring(5, 7)) - 1).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "DAY", Integer.valueOf(v2_activityInfoLayer.getstartTime().substring(8, 10))).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "DATAHOUR", Integer.valueOf(v2_activityInfoLayer.getstartTime().substring(11, 13))).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "DATAMINUTE", Integer.valueOf(v2_activityInfoLayer.getstartTime().substring(14, 16))).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "DATASECOND", Integer.valueOf(v2_activityInfoLayer.getstartTime().substring(17, 19))).apply();
                                    } else {
                                        // If there is no usable startTime, all six date and time
                                        // keys are set to -9999. This means a reader never sees
                                        // date parts left over from an earlier file under the same
                                        // prefix. Any code that reads these keys has to treat
                                        // -9999 as "no start time", not as a real value.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "YEAR", -9999).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MONTH", -9999).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "DAY", -9999).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "DATAHOUR", -9999).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "DATAMINUTE", -9999).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "DATASECOND", -9999).apply();
                                    }
                                    break;

                                case 5:
                                    if (v2_activityInfoLayer.getplug_inBluetoothSensorName() != null && !v2_activityInfoLayer.getplug_inBluetoothSensorName().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getplug_inBluetoothSensorName → ").append(v2_activityInfoLayer.getplug_inBluetoothSensorName()).toString();

                                        // Cases 5 to 10 store their values as Strings under their
                                        // getter names, and empty values are skipped.
                                        sharedPreferences.edit().putString(newFileName + "-" + "getplug_inBluetoothSensorName", String.valueOf(v2_activityInfoLayer.getplug_inBluetoothSensorName())).apply();
                                    }
                                    break;
                                case 6:
                                    if (v2_activityInfoLayer.getplug_inAntSensorName() != null && !v2_activityInfoLayer.getplug_inAntSensorName().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getplug_inAntSensorName → ").append(v2_activityInfoLayer.getplug_inAntSensorName()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "getplug_inAntSensorName", String.valueOf(v2_activityInfoLayer.getplug_inAntSensorName())).apply();
                                    }
                                    break;
                                case 7:
                                    if (v2_activityInfoLayer.gettotalPoint() != null && !v2_activityInfoLayer.gettotalPoint().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalPoint → ").append(v2_activityInfoLayer.gettotalPoint()).toString();

                                        // totalPoint and the lap or set counts stay as text here,
                                        // even though they look numeric. Read them with getString.
                                        sharedPreferences.edit().putString(newFileName + "-" + "gettotalPoint", String.valueOf(v2_activityInfoLayer.gettotalPoint())).apply();
                                    }
                                    break;
                                case 8:
                                    if (v2_activityInfoLayer.gettotalLapOrSet() != null && !v2_activityInfoLayer.gettotalLapOrSet().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalLapOrSet → ").append(v2_activityInfoLayer.gettotalLapOrSet()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "gettotalLapOrSet", String.valueOf(v2_activityInfoLayer.gettotalLapOrSet())).apply();
                                    }
                                    break;
                                case 9:
                                    if (v2_activityInfoLayer.gettotalActivityLapOrSet() != null && !v2_activityInfoLayer.gettotalActivityLapOrSet().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalActivityLapOrSet → ").append(v2_activityInfoLayer.gettotalActivityLapOrSet()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "gettotalActivityLapOrSet", String.valueOf(v2_activityInfoLayer.gettotalActivityLapOrSet())).apply();
                                    }
                                    break;
                                case 10:
                                    if (v2_activityInfoLayer.gettotalRestLapOrSet() != null && !v2_activityInfoLayer.gettotalRestLapOrSet().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalRestLapOrSet → ").append(v2_activityInfoLayer.gettotalRestLapOrSet()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "gettotalRestLapOrSet", String.valueOf(v2_activityInfoLayer.gettotalRestLapOrSet())).apply();
                                    }
                                    break;
                                case 11:
                                    if (v2_activityInfoLayer.gettotalSecond() != null && !v2_activityInfoLayer.gettotalSecond().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalSecond → ").append(v2_activityInfoLayer.gettotalSecond()).toString();

                                        // The total seconds are split into hours, minutes and
                                        // seconds. For example, 3725 gives 3725 / 3600 = 1 hour,
                                        // (3725 % 3600) / 60 = 125 / 60 = 2 minutes, and 3725 % 60
                                        // = 5 seconds. Integer.valueOf only accepts whole-number
                                        // text. A value such as "3725.0" throws
                                        // NumberFormatException here, because it is not parsed as
                                        // a float first the way distance is.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "ACTIVITY_HOUR", Integer.valueOf(v2_activityInfoLayer.gettotalSecond()) / 3600).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "ACTIVITY_MINUTE", (Integer.valueOf(v2_activityInfoLayer.gettotalSecond()) % 3600) / 60).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "ACTIVITY_SECOND", Integer.valueOf(v2_activityInfoLayer.gettotalSecond()) % 60).apply();
                                    }
                                    break;
                                case 12:
                                    if (v2_activityInfoLayer.gettotalActivitySecond() != null && !v2_activityInfoLayer.gettotalActivitySecond().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalActivitySecond → ").append(v2_activityInfoLayer.gettotalActivitySecond()).toString();

                                        sharedPreferences.edit().putInt(newFileName + "-" + "MOVING_HOUR", Integer.valueOf(v2_activityInfoLayer.gettotalActivitySecond()) / 3600).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MOVING_MINUTE", (Integer.valueOf(v2_activityInfoLayer.gettotalActivitySecond()) % 3600) / 60).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MOVING_SECOND", Integer.valueOf(v2_activityInfoLayer.gettotalActivitySecond()) % 60).apply();
                                    } else {
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MOVING_HOUR", Integer.valueOf(v2_activityInfoLayer.gettotalSecond()) / 3600).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MOVING_MINUTE", (Integer.valueOf(v2_activityInfoLayer.gettotalSecond()) % 3600) / 60).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MOVING_SECOND", Integer.valueOf(v2_activityInfoLayer.gettotalSecond()) % 60).apply();
                                    }
                                    break;
                                case 13:
                                    if (v2_activityInfoLayer.gettotalRestSecond() != null && !v2_activityInfoLayer.gettotalRestSecond().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalRestSecond → ").append(v2_activityInfoLayer.gettotalRestSecond()).toString();

                                        // REST_* uses the same hour, minute and second split as
                                        // the two time fields above. There is no fallback, so a
                                        // missing totalRestSecond leaves the earlier REST_* values
                                        // in place.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "REST_HOUR", Integer.valueOf(v2_activityInfoLayer.gettotalRestSecond()) / 3600).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "REST_MINUTE", (Integer.valueOf(v2_activityInfoLayer.gettotalRestSecond()) % 3600) / 60).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "REST_SECOND", Integer.valueOf(v2_activityInfoLayer.gettotalRestSecond()) % 60).apply();
                                    }
                                    break;

                                case 14:
                                    if (v2_activityInfoLayer.gettotalDistanceMeters() != null && !v2_activityInfoLayer.gettotalDistanceMeters().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalDistanceMeters → ").append(v2_activityInfoLayer.gettotalDistanceMeters()).toString();

                                        // The distance is parsed as a float and then truncated
                                        // toward zero, so "1234.9" is stored as 1234. This accepts
                                        // fractional text, which Integer.valueOf would reject.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "gettotalDistanceMeters", Float.valueOf(Float.parseFloat(v2_activityInfoLayer.gettotalDistanceMeters())).intValue()).apply();
                                    }
                                    break;



                                case 15:
                                    if (v2_activityInfoLayer.getelevGain() != null && !v2_activityInfoLayer.getelevGain().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getelevGain → ").append(v2_activityInfoLayer.getelevGain()).toString();
                                        // Cases 15 to 22 store the elevation values as Strings
                                        // with no parsing, so any text the server sends is kept as
                                        // it is.
                                        sharedPreferences.edit().putString(newFileName + "-" + "getelevGain", String.valueOf(v2_activityInfoLayer.getelevGain())).apply();
                                    }
                                    break;
                                case 16:
                                    if (v2_activityInfoLayer.getelevLoss() != null && !v2_activityInfoLayer.getelevLoss().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getelevLoss → ").append(v2_activityInfoLayer.getelevLoss()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getelevLoss", String.valueOf(v2_activityInfoLayer.getelevLoss())).apply();
                                    }
                                    break;
                                case 17:
                                    if (v2_activityInfoLayer.getmaxElev() != null && !v2_activityInfoLayer.getmaxElev().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getmaxElev → ").append(v2_activityInfoLayer.getmaxElev()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getmaxElev", String.valueOf(v2_activityInfoLayer.getmaxElev())).apply();
                                    }
                                    break;
                                case 18:
                                    if (v2_activityInfoLayer.getminElev() != null && !v2_activityInfoLayer.getminElev().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getminElev → ").append(v2_activityInfoLayer.getminElev()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getminElev", String.valueOf(v2_activityInfoLayer.getminElev())).apply();
                                    }
                                    break;
                                case 19:
                                    if (v2_activityInfoLayer.getavgElevGainSpeed() != null && !v2_activityInfoLayer.getavgElevGainSpeed().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getavgElevGainSpeed → ").append(v2_activityInfoLayer.getavgElevGainSpeed()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getavgElevGainSpeed", String.valueOf(v2_activityInfoLayer.getavgElevGainSpeed())).apply();
                                    }
                                    break;
                                case 20:
                                    if (v2_activityInfoLayer.getmaxElevGainSpeed() != null && !v2_activityInfoLayer.getmaxElevGainSpeed().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getmaxElevGainSpeed → ").append(v2_activityInfoLayer.getmaxElevGainSpeed()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getmaxElevGainSpeed", String.valueOf(v2_activityInfoLayer.getmaxElevGainSpeed())).apply();
                                    }
                                    break;
                                case 21:
                                    if (v2_activityInfoLayer.getavgElevLossSpeed() != null && !v2_activityInfoLayer.getavgElevLossSpeed().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getavgElevLossSpeed → ").append(v2_activityInfoLayer.getavgElevLossSpeed()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getavgElevLossSpeed", String.valueOf(v2_activityInfoLayer.getavgElevLossSpeed())).apply();
                                    }
                                    break;
                                case 22:
                                    if (v2_activityInfoLayer.getmaxElevLossSpeed() != null && !v2_activityInfoLayer.getmaxElevLossSpeed().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getmaxElevLossSpeed → ").append(v2_activityInfoLayer.getmaxElevLossSpeed()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getmaxElevLossSpeed", String.valueOf(v2_activityInfoLayer.getmaxElevLossSpeed())).apply();
                                    }
                                    break;

                                case 23:
                                    if (v2_activityInfoLayer.getcalories() != null && !v2_activityInfoLayer.getcalories().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getcalories → ").append(v2_activityInfoLayer.getcalories()).toString();
                                        // Calories, average heart rate and max heart rate are
                                        // truncated the same way, for example "451.7" becomes 451.
                                        // They are stored as ints under CALORIE, AVERAGE_HEARTRATE
                                        // and MAX_HEARTRATE.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "CALORIE", Float.valueOf(Float.parseFloat(v2_activityInfoLayer.getcalories())).intValue()).apply();
                                    }
                                    break;
                                case 24:
                                    if (v2_activityInfoLayer.getavgHeartRateBpm() != null && !v2_activityInfoLayer.getavgHeartRateBpm().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getavgHeartRateBpm → ").append(v2_activityInfoLayer.getavgHeartRateBpm()).toString();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "AVERAGE_HEARTRATE", Float.valueOf(Float.parseFloat(v2_activityInfoLayer.getavgHeartRateBpm())).intValue()).apply();
                                    }
                                    break;
                                case 25:
                                    if (v2_activityInfoLayer.getmaxHeartRateBpm() != null && !v2_activityInfoLayer.getmaxHeartRateBpm().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getmaxHeartRateBpm → ").append(v2_activityInfoLayer.getmaxHeartRateBpm()).toString();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MAX_HEARTRATE", Float.valueOf(Float.parseFloat(v2_activityInfoLayer.getmaxHeartRateBpm())).intValue()).apply();
                                    }
                                    break;

                                case 26:
                                    if (v2_activityInfoLayer.getavgSpeed() != null && !v2_activityInfoLayer.getavgSpeed().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getavgSpeed → ").append(v2_activityInfoLayer.getavgSpeed()).toString();
                                        // The speed is stored as the text form of a float, so "12"
                                        // is stored as "12.0". This key is a String preference,
                                        // while the pace keys derived from it are int preferences.
                                        sharedPreferences.edit().putString(newFileName + "-" + "AVERAGE_SPEED", "" + Float.parseFloat(v2_activityInfoLayer.getavgSpeed())).apply();

                                        // The speed is cut down to a whole number before
                                        // paceFormat gets it, so 12.9 becomes 12. The two splits
                                        // expect paceFormat to return minutes, an apostrophe,
                                        // seconds, and then a double quote. For example, 5'30"
                                        // stores 5 as the minute and 30 as the second. If that
                                        // output format changes, both parses below must change
                                        // with it.
                                        String averagePace = paceFormat(Float.valueOf(Float.parseFloat(v2_activityInfoLayer.getavgSpeed())).intValue());
                                        sharedPreferences.edit().putInt(newFileName + "-" + "AVERAGE_PACE_MINUTE", (int) Float.parseFloat(averagePace.split("'")[0])).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "AVERAGE_PACE_SECOND", (int) Float.parseFloat(averagePace.split("'")[1].split("\"")[0])).apply();
                                    }
                                    break;
                                case 27:
                                    if (v2_activityInfoLayer.getmaxSpeed() != null && !v2_activityInfoLayer.getmaxSpeed().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getmaxSpeed → ").append(v2_activityInfoLayer.getmaxSpeed()).toString();
                                        // MAX_SPEED is stored as the text of a float, the same as
                                        // AVERAGE_SPEED.
                                        sharedPreferences.edit().putString(newFileName + "-" + "MAX_SPEED", "" + Float.parseFloat(v2_activityInfoLayer.getmaxSpeed())).apply();

                                        // This uses the same conversion as the average pace. The
                                        // max speed is truncated to an int, passed through
                                        // paceFormat, and split at the apostrophe and the double
                                        // quote into MAX_PACE_MINUTE and MAX_PACE_SECOND.
                                        String maxPace = paceFormat(Float.valueOf(Float.parseFloat(v2_activityInfoLayer.getmaxSpeed())).intValue());
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MAX_PACE_MINUTE", (int) Float.parseFloat(maxPace.split("'")[0])).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MAX_PACE_SECOND", (int) Float.parseFloat(maxPace.split("'")[1].split("\"")[0])).apply();
                                    }
                                    break;
                                case 28:
                                    if (v2_activityInfoLayer.getavgMoveSpeed() != null && !v2_activityInfoLayer.getavgMoveSpeed().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getavgMoveSpeed → ").append(v2_activityInfoLayer.getavgMoveSpeed()).toString();
                                        // avgMoveSpeed and stride length are kept as raw Strings
                                        // and are not parsed.
                                        sharedPreferences.edit().putString(newFileName + "-" + "getavgMoveSpeed", String.valueOf(v2_activityInfoLayer.getavgMoveSpeed())).apply();
                                    }
                                    break;
                                case 29:
                                    if (v2_activityInfoLayer.getavgStrideLengthCentimeter() != null && !v2_activityInfoLayer.getavgStrideLengthCentimeter().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getavgStrideLengthCentimeter → ").append(v2_activityInfoLayer.getavgStrideLengthCentimeter()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getavgStrideLengthCentimeter", String.valueOf(v2_activityInfoLayer.getavgStrideLengthCentimeter())).apply();
                                    }
                                    break;
                                case 30:
                                    if (v2_activityInfoLayer.gettotalStep() != null && !v2_activityInfoLayer.gettotalStep().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalStep → ").append(v2_activityInfoLayer.gettotalStep()).toString();
                                        // Steps and both run cadences go through Float.parseFloat
                                        // and then a cast to int. This accepts "180.0" and stores
                                        // 180, and any fractional part is cut off.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "TOTAL_STEP", (int) Float.parseFloat(v2_activityInfoLayer.gettotalStep())).apply();
                                    }
                                    break;
                                case 31:
                                    if (v2_activityInfoLayer.getrunAvgCadence() != null && !v2_activityInfoLayer.getrunAvgCadence().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getrunAvgCadence → ").append(v2_activityInfoLayer.getrunAvgCadence()).toString();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "AVERAGE_CADENCE", (int) Float.parseFloat(v2_activityInfoLayer.getrunAvgCadence())).apply();
                                    }
                                    break;
                                case 32:
                                    if (v2_activityInfoLayer.getrunMaxCadence() != null && !v2_activityInfoLayer.getrunMaxCadence().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getrunMaxCadence → ").append(v2_activityInfoLayer.getrunMaxCadence()).toString();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MAX_CADENCE", (int) Float.parseFloat(v2_activityInfoLayer.getrunMaxCadence())).apply();
                                    }
                                    break;
                                case 33:
                                    if (v2_activityInfoLayer.getstepAvgVerticalOscillation() != null && !v2_activityInfoLayer.getstepAvgVerticalOscillation().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getstepAvgVerticalOscillation → ").append(v2_activityInfoLayer.getstepAvgVerticalOscillation()).toString();
                                        // Cases 33 to 67 all store raw Strings under their getter
                                        // names, and an empty value never overwrites an earlier
                                        // one.
                                        sharedPreferences.edit().putString(newFileName + "-" + "getstepAvgVerticalOscillation", String.valueOf(v2_activityInfoLayer.getstepAvgVerticalOscillation())).apply();
                                    }
                                    break;
                                case 34:
                                    if (v2_activityInfoLayer.getstepVerticalRatio() != null && !v2_activityInfoLayer.getstepVerticalRatio().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getstepVerticalRatio → ").append(v2_activityInfoLayer.getstepVerticalRatio()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getstepVerticalRatio", String.valueOf(v2_activityInfoLayer.getstepVerticalRatio())).apply();
                                    }
                                    break;
                                case 35:
                                    if (v2_activityInfoLayer.getstepAvgGroundContactTime() != null && !v2_activityInfoLayer.getstepAvgGroundContactTime().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getstepAvgGroundContactTime → ").append(v2_activityInfoLayer.getstepAvgGroundContactTime()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getstepAvgGroundContactTime", String.valueOf(v2_activityInfoLayer.getstepAvgGroundContactTime())).apply();
                                    }
                                    break;
                                case 36:
                                    if (v2_activityInfoLayer.getcycleWheelDiameter() != null && !v2_activityInfoLayer.getcycleWheelDiameter().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getcycleWheelDiameter → ").append(v2_activityInfoLayer.getcycleWheelDiameter()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getcycleWheelDiameter", String.valueOf(v2_activityInfoLayer.getcycleWheelDiameter())).apply();
                                    }
                                    break;
                                case 37:
                                    if (v2_activityInfoLayer.gettotalRevolution() != null && !v2_activityInfoLayer.gettotalRevolution().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalRevolution → ").append(v2_activityInfoLayer.gettotalRevolution()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "gettotalRevolution", String.valueOf(v2_activityInfoLayer.gettotalRevolution())).apply();
                                    }
                                    break;
                                case 38:
                                    if (v2_activityInfoLayer.getcycleAvgCadence() != null && !v2_activityInfoLayer.getcycleAvgCadence().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getcycleAvgCadence → ").append(v2_activityInfoLayer.getcycleAvgCadence()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getcycleAvgCadence", String.valueOf(v2_activityInfoLayer.getcycleAvgCadence())).apply();
                                    }
                                    break;
                                case 39:
                                    if (v2_activityInfoLayer.getcycleMaxCadence() != null && !v2_activityInfoLayer.getcycleMaxCadence().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getcycleMaxCadence → ").append(v2_activityInfoLayer.getcycleMaxCadence()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getcycleMaxCadence", String.valueOf(v2_activityInfoLayer.getcycleMaxCadence())).apply();
                                    }
                                    break;
                                case 40:
                                    if (v2_activityInfoLayer.getcycleAvgWatt() != null && !v2_activityInfoLayer.getcycleAvgWatt().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getcycleAvgWatt → ").append(v2_activityInfoLayer.getcycleAvgWatt()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getcycleAvgWatt", String.valueOf(v2_activityInfoLayer.getcycleAvgWatt())).apply();
                                    }
                                    break;
                                case 41:
                                    if (v2_activityInfoLayer.getcycleMaxWatt() != null && !v2_activityInfoLayer.getcycleMaxWatt().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getcycleMaxWatt → ").append(v2_activityInfoLayer.getcycleMaxWatt()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getcycleMaxWatt", String.valueOf(v2_activityInfoLayer.getcycleMaxWatt())).apply();
                                    }
                                    break;
                                case 42:
                                    if (v2_activityInfoLayer.gettotalStrokes() != null && !v2_activityInfoLayer.gettotalStrokes().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotaStrokes → ").append(v2_activityInfoLayer.gettotalStrokes()).toString();
                                        // The stored key is "gettotaStrokes", which is not spelled
                                        // like the getter. Any reader must use this exact
                                        // spelling.
                                        sharedPreferences.edit().putString(newFileName + "-" + "gettotaStrokes", String.valueOf(v2_activityInfoLayer.gettotalStrokes())).apply();
                                    }
                                    break;
                                case 43:
                                    if (v2_activityInfoLayer.getswimAvgCadence() != null && !v2_activityInfoLayer.getswimAvgCadence().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getswimAvgCadence → ").append(v2_activityInfoLayer.getswimAvgCadence()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getswimAvgCadence", String.valueOf(v2_activityInfoLayer.getswimAvgCadence())).apply();
                                    }
                                    break;
                                case 44:
                                    if (v2_activityInfoLayer.getswimMaxCadence() != null && !v2_activityInfoLayer.getswimMaxCadence().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getswimMaxCadence → ").append(v2_activityInfoLayer.getswimMaxCadence()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getswimMaxCadence", String.valueOf(v2_activityInfoLayer.getswimMaxCadence())).apply();
                                    }
                                    break;
                                case 45:
                                    if (v2_activityInfoLayer.getpoolLengthMeters() != null && !v2_activityInfoLayer.getpoolLengthMeters().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getpoolLengthMeters → ").append(v2_activityInfoLayer.getpoolLengthMeters()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getpoolLengthMeters", String.valueOf(v2_activityInfoLayer.getpoolLengthMeters())).apply();
                                    }
                                    break;
                                case 46:
                                    if (v2_activityInfoLayer.getpoolSwimAvgCadence() != null && !v2_activityInfoLayer.getpoolSwimAvgCadence().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getpoolSwimAvgCadence → ").append(v2_activityInfoLayer.getpoolSwimAvgCadence()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getpoolSwimAvgCadence", String.valueOf(v2_activityInfoLayer.getpoolSwimAvgCadence())).apply();
                                    }
                                    break;
                                case 47:
                                    if (v2_activityInfoLayer.gettotalWeightKg() != null && !v2_activityInfoLayer.gettotalWeightKg().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalWeightKg → ").append(v2_activityInfoLayer.gettotalWeightKg()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "gettotalWeightKg", String.valueOf(v2_activityInfoLayer.gettotalWeightKg())).apply();
                                    }
                                    break;
                                case 48:
                                    if (v2_activityInfoLayer.gettotalReps() != null && !v2_activityInfoLayer.gettotalReps().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalReps → ").append(v2_activityInfoLayer.gettotalReps()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "gettotalReps", String.valueOf(v2_activityInfoLayer.gettotalReps())).apply();
                                    }
                                    break;
                                case 49:
                                    if (v2_activityInfoLayer.getmets() != null && !v2_activityInfoLayer.getmets().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getmets → ").append(v2_activityInfoLayer.getmets()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getmets", String.valueOf(v2_activityInfoLayer.getmets())).apply();
                                    }
                                    break;
                                case 50:
                                    if (v2_activityInfoLayer.getAvgTemp() != null && !v2_activityInfoLayer.getAvgTemp().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getAvgTemp → ").append(v2_activityInfoLayer.getAvgTemp()).toString();
                                        // The temperature keys start with "getAvgTemp",
                                        // "getMaxTemp" and "getMinTemp", with a capital letter
                                        // after "get". That differs from the other keys, and
                                        // preference keys are case-sensitive.
                                        sharedPreferences.edit().putString(newFileName + "-" + "getAvgTemp", String.valueOf(v2_activityInfoLayer.getAvgTemp())).apply();
                                    }
                                    break;
                                case 51:
                                    if (v2_activityInfoLayer.getMaxTemp() != null && !v2_activityInfoLayer.getMaxTemp().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getMaxTemp → ").append(v2_activityInfoLayer.getMaxTemp()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getMaxTemp", String.valueOf(v2_activityInfoLayer.getMaxTemp())).apply();
                                    }
                                    break;
                                case 52:
                                    if (v2_activityInfoLayer.getMinTemp() != null && !v2_activityInfoLayer.getMinTemp().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getMinTemp → ").append(v2_activityInfoLayer.getMinTemp()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getMinTemp", String.valueOf(v2_activityInfoLayer.getMinTemp())).apply();
                                    }
                                    break;
                                case 53:
                                    if (v2_activityInfoLayer.getequipmentAvgResistanceWeightsKg() != null && !v2_activityInfoLayer.getequipmentAvgResistanceWeightsKg().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getequipmentAvgResistanceWeightsKg → ").append(v2_activityInfoLayer.getequipmentAvgResistanceWeightsKg()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getequipmentAvgResistanceWeightsKg", String.valueOf(v2_activityInfoLayer.getequipmentAvgResistanceWeightsKg())).apply();
                                    }
                                    break;
                                case 54:
                                    if (v2_activityInfoLayer.getequipmentMaxResistanceWeightsKg() != null && !v2_activityInfoLayer.getequipmentMaxResistanceWeightsKg().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getequipmentMaxResistanceWeightsKg → ").append(v2_activityInfoLayer.getequipmentMaxResistanceWeightsKg()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getequipmentMaxResistanceWeightsKg", String.valueOf(v2_activityInfoLayer.getequipmentMaxResistanceWeightsKg())).apply();
                                    }
                                    break;
                                case 55:
                                    if (v2_activityInfoLayer.getequipmentAvgIncline() != null && !v2_activityInfoLayer.getequipmentAvgIncline().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getequipmentAvgIncline → ").append(v2_activityInfoLayer.getequipmentAvgIncline()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getequipmentAvgIncline", String.valueOf(v2_activityInfoLayer.getequipmentAvgIncline())).apply();
                                    }
                                    break;
                                case 56:
                                    if (v2_activityInfoLayer.getequipmentMaxIncline() != null && !v2_activityInfoLayer.getequipmentMaxIncline().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getequipmentMaxIncline → ").append(v2_activityInfoLayer.getequipmentMaxIncline()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getequipmentMaxIncline", String.valueOf(v2_activityInfoLayer.getequipmentMaxIncline())).apply();
                                    }
                                    break;
                                case 57:
                                    if (v2_activityInfoLayer.getrowingAvgWatt() != null && !v2_activityInfoLayer.getrowingAvgWatt().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getrowingAvgWatt → ").append(v2_activityInfoLayer.getrowingAvgWatt()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getrowingAvgWatt", String.valueOf(v2_activityInfoLayer.getrowingAvgWatt())).apply();
                                    }
                                    break;
                                case 58:
                                    if (v2_activityInfoLayer.getrowingMaxWatt() != null && !v2_activityInfoLayer.getrowingMaxWatt().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getrowingMaxWatt → ").append(v2_activityInfoLayer.getrowingMaxWatt()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getrowingMaxWatt", String.valueOf(v2_activityInfoLayer.getrowingMaxWatt())).apply();
                                    }
                                    break;
                                case 59:
                                    if (v2_activityInfoLayer.getrowingAvgCadence() != null && !v2_activityInfoLayer.getrowingAvgCadence().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getrowingAvgCadence → ").append(v2_activityInfoLayer.getrowingAvgCadence()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getrowingAvgCadence", String.valueOf(v2_activityInfoLayer.getrowingAvgCadence())).apply();
                                    }
                                    break;
                                case 60:
                                    if (v2_activityInfoLayer.getrowingMaxCadence() != null && !v2_activityInfoLayer.getrowingMaxCadence().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getrowingMaxCadence → ").append(v2_activityInfoLayer.getrowingMaxCadence()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getrowingMaxCadence", String.valueOf(v2_activityInfoLayer.getrowingMaxCadence())).apply();
                                    }
                                    break;
                                case 61:
                                    if (v2_activityInfoLayer.gettotalPulls() != null && !v2_activityInfoLayer.gettotalPulls().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalPulls → ").append(v2_activityInfoLayer.gettotalPulls()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "gettotalPulls", String.valueOf(v2_activityInfoLayer.gettotalPulls())).apply();
                                    }
                                    break;
                                case 62:
                                    if (v2_activityInfoLayer.getgpsSensorStatus() != null && !v2_activityInfoLayer.getgpsSensorStatus().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getgpsSensorStatus → ").append(v2_activityInfoLayer.getgpsSensorStatus()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getgpsSensorStatus", String.valueOf(v2_activityInfoLayer.getgpsSensorStatus())).apply();
                                    }
                                    break;
                                case 63:
                                    if (v2_activityInfoLayer.getohrSensorStatus() != null && !v2_activityInfoLayer.getohrSensorStatus().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getohrSensorStatus → ").append(v2_activityInfoLayer.getohrSensorStatus()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getohrSensorStatus", String.valueOf(v2_activityInfoLayer.getohrSensorStatus())).apply();
                                    }
                                    break;
                                case 64:
                                    if (v2_activityInfoLayer.getgravitySensorStatus() != null && !v2_activityInfoLayer.getgravitySensorStatus().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getgravitySensorStatus → ").append(v2_activityInfoLayer.getgravitySensorStatus()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getgravitySensorStatus", String.valueOf(v2_activityInfoLayer.getgravitySensorStatus())).apply();
                                    }
                                    break;
                                case 65:
                                    if (v2_activityInfoLayer.gettempSensorStatus() != null && !v2_activityInfoLayer.gettempSensorStatus().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettempSensorStatus → ").append(v2_activityInfoLayer.gettempSensorStatus()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "gettempSensorStatus", String.valueOf(v2_activityInfoLayer.gettempSensorStatus())).apply();
                                    }
                                    break;
                                case 66:
                                    if (v2_activityInfoLayer.getatmSensorStatus() != null && !v2_activityInfoLayer.getatmSensorStatus().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getatmSensorStatus → ").append(v2_activityInfoLayer.getatmSensorStatus()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getatmSensorStatus", String.valueOf(v2_activityInfoLayer.getatmSensorStatus())).apply();
                                    }
                                    break;
                                case 67:
                                    if (v2_activityInfoLayer.getgyroSensorStatus() != null && !v2_activityInfoLayer.getgyroSensorStatus().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getgyroSensorStatus → ").append(v2_activityInfoLayer.getgyroSensorStatus()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getgyroSensorStatus", String.valueOf(v2_activityInfoLayer.getgyroSensorStatus())).apply();
                                    }
                                    break;
                                case 68:
                                    if (v2_activityInfoLayer.getuseViceMuscle() != null) {
                                        // Unlike the other cases, an empty value is not skipped
                                        // here, and no debug trace is written. The text comes from
                                        // toString on whatever the getter returns.
                                        sharedPreferences.edit().putString(newFileName + "-" + "getuseViceMuscle", v2_activityInfoLayer.getuseViceMuscle().toString()).apply();
                                    }
                                    break;

                                case 69:
                                    if (v2_activityInfoLayer.getweightTrainingInfo() != null) {
                                        // The number of entries is stored first, so a reader knows
                                        // how many indexed keys to read. An empty list stores 0
                                        // and writes no entries.
                                        int size = v2_activityInfoLayer.getweightTrainingInfo().size();
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getweightTrainingInfo size → ").append(size).toString();
                                        // The count key is "getgetweightTrainingInfo", with "get"
                                        // twice. Each entry is stored under that key followed by
                                        // its index, starting at 0. For example, the first entry
                                        // is "<fileId>-getgetweightTrainingInfo0".
                                        sharedPreferences.edit().putInt(newFileName + "-" + "getgetweightTrainingInfo", size).apply();

                                        for (int weightTrainingInfo_Method = 0; weightTrainingInfo_Method < size; weightTrainingInfo_Method++) {
                                            // Each entry is one String joining five values with
                                            // "-": muscle, total weight, one-rep max, sets and
                                            // reps. For example, the values chest, 500, 80, 5 and
                                            // 10 are stored as "chest-500-80-5-10".
                                            api_V2_activityInfoLayer_weightTrainingInfo weightTrainingInfo = v2_activityInfoLayer.getweightTrainingInfo().get(weightTrainingInfo_Method);
                                            //todo   weightTrainingInfo
                                            sharedPreferences.edit().putString(newFileName + "-" + "getgetweightTrainingInfo" + weightTrainingInfo_Method,
                                                    weightTrainingInfo.getweightTrainingInfo_muscle() + "-" +
                                                            weightTrainingInfo.getweightTrainingInfo_totalWeightKg() + "-" +
                                                            weightTrainingInfo.getweightTrainingInfo_max1RmWeightKg() + "-" +
                                                            weightTrainingInfo.getweightTrainingInfo_totalSets() + "-" +
                                                            weightTrainingInfo.getweightTrainingInfo_totalReps()).apply();


                                        }
                                    }
                                    break;
                            }
                        }
                    }
                }


                //todo   刪除資料庫資料後，再新增資料
                if (apiType == 2103) {
                    // The flag is cleared only for api type 2103. For the other api types, the
                    // check at the end of onResponse reads whatever value an earlier call left in
                    // it.
                    isInsetToDB = false;

                    // The lap rows are rebuilt only when the number of laps in the response
                    // differs from the number of "Lap" rows already stored for newFileName. For
                    // example, 40 laps against 40 rows keeps the stored rows and sets no flag. 40
                    // against 38 removes all rows for this file and marks the body for
                    // reinsertion. A null or empty lap layer leaves the table untouched.
                    if (response.body().getactivityLapLayer() != null &&response.body().getactivityLapLayer().size() > 0) {
                        // The database is opened lazily, the first time a response has lap or
                        // point data to compare.
                        if (database == null)
                            database = new DataBaseClass(context);

                        if (alaApiShow)
                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("LapLayer").append(" size ")
                                    .append(response.body().getactivityLapLayer().size()).append(" VS ")
                                    .append(database.cursorItem("Lap", newFileName).size()).toString();

                        // The comparison counts the rows for newFileName. That is why the fileInfo
                        // loop, which sets the prefix, has to run before this block.
                        if (response.body().getactivityLapLayer().size() != database.cursorItem("Lap", newFileName).size()) {
                            // This removes every "Lap" row stored for this file, not just the rows
                            // that differ.
                            database.removeFile("Lap", newFileName);
                            isInsetToDB = true;
                        }
                    }

                    // This is the same rule for point data, which lives in the "Real" table. A
                    // count mismatch removes every stored point for newFileName and raises
                    // isInsetToDB. Equal counts keep the stored rows even if their contents differ
                    // from the response.
                    if (response.body().getactivityPointLayer() != null && response.body().getactivityPointLayer().size() > 0) {
                        if (database == null)
                            database = new DataBaseClass(context);

                        if (alaApiShow)
                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("PointLayer").append(" size ")
                                    .append(response.body().getactivityPointLayer().size()).append(" VS ")
                                    .append(database.cursorItem("Real", newFileName).size()).toString();
                        // The point count is compared against the "Real" rows for the same file,
                        // in the same way as the laps.
                        if (response.body().getactivityPointLayer().size() != database.cursorItem("Real", newFileName).size()) {
                            // All "Real" rows for this file are removed, so the insert that
                            // follows rebuilds them in full.
                            database.removeFile("Real", newFileName);
                            isInsetToDB = true;
                        }
                    }

                }


                // The insert runs after any removeFile calls above, so a reinsert starts from an
                // empty set of rows for this file. It runs once for the whole body even when only
                // one of the two layers had a count mismatch.
                if (isInsetToDB)
                    sportV2_getSportListDetailToDatabase(response.body());
            }
        });
    }

    /**
     * Activity Api(新)：上傳檔案
     *
     * @param map 根據不同API傳送格式不同。
     */
    public static void api_ala_sport_V2File(final int apiType, Map<String, RequestBody> map, MultipartBody.Part part) {
        Call<pack.ala.ala_api.api_Response<api_info>> call = null;

        // Only 2105 and 2101 create a call here, so apiType must be one of them.
        switch (apiType) {
            case 2105:
                // The shared results are reset before the call is queued, so apiMessage stays ""
                // until this call's response or failure arrives.
                reSetApi();
                call = apiService.api_ala_sportV2_uploadTrackingData(map, part);
                break;

            case 2101:
                reSetApi();
                call = apiService.api_ala_sportV2_uploadSportData(map, part);
                break;
        }

        call.enqueue(new Callback<pack.ala.ala_api.api_Response<api_info>>() {
            @Override
            public void onResponse(Call<pack.ala.ala_api.api_Response<api_info>> call,
                                   Response<pack.ala.ala_api.api_Response<api_info>> response) {

                // apiMessage and errorMessage are overwritten only when the body carries them,
                // otherwise they keep the values set by reSetApi.
                if (response.body().getresultCode() != null) {

                    //取得API的回覆代碼
                    apiMessage = response.body().getresultCode();
                }

                if (response.body().getresultMessage() != null) {

                    errorMessage = response.body().getresultMessage();

                    // The server message is shown on screen only when alaApiShow is set.
                    // errorMessage is stored either way.
                    if (LibraryActivity.alaApiShow) {
                        LibraryActivity.context.getPackageName();
                        LibraryActivity.showCloudMeassage(LibraryActivity.context, response.body().getresultMessage());
                    }
                }

                if (response.body().getData() != null) {

                    // An empty rtnMsg is ignored, so returnMessage keeps the "" set by reSetApi.
                    if (response.body().getData().getrtnMsg() != null &&
                            !response.body().getData().getrtnMsg().equals("")) {

                        returnMessage = response.body().getData().getrtnMsg();
                    }
                }
            }

            @Override
            public void onFailure(Call<api_Response<api_info>> call, Throwable t) {
                LibraryActivity.context.getPackageName();
                t.toString();
                // "onFailure" is the marker callers can compare apiMessage against. Every kind of
                // failure gets the same connect-timeout message.
                apiMessage = "onFailure";
                errorMessage = LibraryActivity.context.getString(R.string.universal_popUpMessage_connectTimeOut);
            }
        });
    }


    /**
     * Activity Api(新)
     *
     * @param map 根據不同API傳送格式不同。
     */
    public static void api_ala_sport_V2_Array(final int apiType, HashMap<String, Object> map) {
        Call<api_Response<List<api_info>>> call = null;

        switch (apiType) {
            //跑步列表
            case 2102:
                reSetApi();

                // The map is sent as a JSON request body for the sport list call.
                apiRequestBody = AppUtils.toJsonRequestBody(map, MediaType.parse("application/json; charset=utf-8"));

                call = apiService.api_ala_sportV2_getSportList(apiRequestBody);
                break;
        }

        call.enqueue(new Callback<api_Response<List<api_info>>>() {
            @Override
            public void onResponse(Call<api_Response<List<api_info>>> call,
                                   Response<api_Response<List<api_info>>> response) {

                if (response.body().getresultCode() != null) {

                    //取得API的回覆代碼
                    apiMessage = response.body().getresultCode();
                }

                if (response.body().getresultMessage() != null) {

                    errorMessage = response.body().getresultMessage();

                    if (LibraryActivity.alaApiShow) {
                        LibraryActivity.context.getPackageName();
                        LibraryActivity.showCloudMeassage(LibraryActivity.context, response.body().getresultMessage());
                    }
                }


                //判斷回覆訊息是否為null
                if (response.body().gettotalCounts2102() != null) {
                    // totalCounts comes from the 2102 response. It stays "0" from reSetApi when
                    // the body has none.
                    totalCounts = response.body().gettotalCounts2102();

                    if (LibraryActivity.alaApiShow) {
                        LibraryActivity.context.getPackageName();
                        response.body().gettotalCounts2102();
                    }
                }

                // The list is rebuilt from scratch for each 2102 response, not appended to.
                if (apiType == 2102) {
                    //跑步列表
                    //清除所有列表
                    dateList_maplist.clear();
                }


                //取得今天跟昨天 年月日
                today = getDate(0, "yyyy-MM-dd");
                yesterday = getDate(1, "yyyy-MM-dd");

                //取得列表Size
                int size = response.body().getData().size();

                if (LibraryActivity.alaApiShow)
                    LibraryActivity.context.getPackageName();

                //重置dateList
                dateList_date.clear();
                //將列表資料加到dateList_maplist
                for (int i = 0; i < size; i++) {
                    //設定Map<String, String> map_data
                    HashMap<String, String> map_data = new HashMap<String, String>();
                    int date_flag = 3;//0:今天 1:昨天 2:更早 3::無資料

                    // A row gets fileId and dispName keys only if fileInfo is present. It gets the
                    // type, flag, time and value keys only if activityInfoLayer is present, so
                    // readers can get null for keys that are absent.
                    api_info  dataByVersion = response.body().getData().get(i);

                    //區塊：fileInfo
                    if (dataByVersion.getfileInfo() != null) {

                        if (dataByVersion.getfileInfo().getfileId() != null) {

                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                                dataByVersion.getfileInfo().getfileId();
                            }

                            map_data.put("dateListV2_fileId", dataByVersion.getfileInfo().getfileId());
                        } else {

                            map_data.put("dateListV2_fileId", "");
                        }

                        if (dataByVersion.getfileInfo().getdispName() != null) {

                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                                dataByVersion.getfileInfo().getdispName();
                            }

                            map_data.put("dateListV2_dispName", dataByVersion.getfileInfo().getdispName());
                        } else {

                            map_data.put("dateListV2_dispName", "");
                        }
                    }


                    //區塊：activityInfoLayer
                    if (dataByVersion.getactivityInfoLayer() != null) {

                        if (dataByVersion.getactivityInfoLayer().gettype() != null) {

                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                                dataByVersion.getactivityInfoLayer().gettype();
                            }

                            map_data.put("dateListV2_type", dataByVersion.getactivityInfoLayer().gettype());
                        } else {

                            map_data.put("dateListV2_type", "");
                        }


                        if (dataByVersion.getactivityInfoLayer().getstartTime() != null) {

                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                                dataByVersion.getactivityInfoLayer().getstartTime();
                            }

                            // The date is matched as a substring, so startTime only has to contain
                            // the "yyyy-MM-dd" text of today or yesterday somewhere in it.
                            if (dataByVersion.getactivityInfoLayer().getstartTime().contains(today)) {
                                //以startTime與今天日期比對，符合則是當天
                                //今天
                                if (!todayFlag) {
                                    date_flag = 0;
                                    todayFlag = true;
                                }
                            } else {
                                //比對昨天日期
                                if (dataByVersion.getactivityInfoLayer().getstartTime().contains(yesterday)) {
                                    //昨天
                                    if (!yesterdayFlag) {
                                        date_flag = 1;
                                        yesterdayFlag = true;
                                    }
                                } else {
                                    //較早前
                                    if (!fristdayFlag) {
                                        date_flag = 2;
                                        fristdayFlag = true;
                                    }
                                }
                            }
                            map_data.put("dateListV2_flag", String.valueOf(date_flag));
                            map_data.put("dateListV2_startTime", dataByVersion.getactivityInfoLayer().getstartTime());
                        } else {
                            // A row without startTime keeps flag 3 and gets "-" as its time, while
                            // other missing values are stored as "".
                            map_data.put("dateListV2_flag", String.valueOf(date_flag));
                            map_data.put("dateListV2_startTime", "-");
                        }

                        if (dataByVersion.getactivityInfoLayer().getavgSpeed() != null) {

                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                                dataByVersion.getactivityInfoLayer().getavgSpeed();
                            }

                            map_data.put("dateListV2_avgSpeed", dataByVersion.getactivityInfoLayer().getavgSpeed());
                        } else {

                            if (LibraryActivity.alaApiShow)
                                LibraryActivity.context.getPackageName();

                            map_data.put("dateListV2_avgSpeed", "");
                        }

                        if (dataByVersion.getactivityInfoLayer().getavgHeartRateBpm() != null) {

                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                                dataByVersion.getactivityInfoLayer().getavgHeartRateBpm();
                            }

                            map_data.put("dateListV2_avgHeartRateBpm", dataByVersion.getactivityInfoLayer().getavgHeartRateBpm());
                        } else {

                            if (LibraryActivity.alaApiShow)
                                LibraryActivity.context.getPackageName();

                            map_data.put("dateListV2_avgHeartRateBpm", "");
                        }

                        if (dataByVersion.getactivityInfoLayer().getmaxHeartRateBpm() != null) {

                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                                dataByVersion.getactivityInfoLayer().getmaxHeartRateBpm();
                            }

                            map_data.put("dateListV2_maxHeartRateBpm", dataByVersion.getactivityInfoLayer().getmaxHeartRateBpm());
                        } else {

                            if (LibraryActivity.alaApiShow)
                                LibraryActivity.context.getPackageName();


                            map_data.put("dateListV2_maxHeartRateBpm", "");
                        }

                        if (dataByVersion.getactivityInfoLayer().gettotalDistanceMeters() != null) {

                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                                dataByVersion.getactivityInfoLayer().gettotalDistanceMeters();
                            }

                            map_data.put("dateListV2_totalDistanceMeters", dataByVersion.getactivityInfoLayer().gettotalDistanceMeters());
                        } else {

                            if (LibraryActivity.alaApiShow)
                                LibraryActivity.context.getPackageName();

                            map_data.put("dateListV2_totalDistanceMeters", "");
                        }

                        if (dataByVersion.getactivityInfoLayer().gettotalSecond() != null) {

                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                                dataByVersion.getactivityInfoLayer().gettotalSecond();
                            }

                            map_data.put("dateListV2_totalSecond", dataByVersion.getactivityInfoLayer().gettotalSecond());
                        } else {
                            if (LibraryActivity.alaApiShow)
                                LibraryActivity.context.getPackageName();

                            map_data.put("dateListV2_totalSecond", "");
                        }

                        if (dataByVersion.getactivityInfoLayer().getcalories() != null) {

                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                                dataByVersion.getactivityInfoLayer().getcalories();
                            }

                            map_data.put("dateListV2_calories", dataByVersion.getactivityInfoLayer().getcalories());
                        } else {
                            if (LibraryActivity.alaApiShow)
                                LibraryActivity.context.getPackageName();

                            map_data.put("dateListV2_calories", "");
                        }

                    }

                    if (LibraryActivity.alaApiShow) {
                        LibraryActivity.context.getPackageName();
                        map_data.toString();
                    }

                    // Rows are added in the order the server returned them, and the date labels
                    // depend on that order.
                    dateList_maplist.add(map_data);


                }
            }

            @Override
            public void onFailure(Call<api_Response<List<api_info>>> call, Throwable t) {
                LibraryActivity.context.getPackageName();
                t.toString();
                // Same failure marker and message as the upload call.
                apiMessage = "onFailure";
                errorMessage = LibraryActivity.context.getString(R.string.universal_popUpMessage_connectTimeOut);
            }
        });
    }


    /**
     * 取得往前dates天的日期字串
     */
    public static String getDate(int dates, String sdf) {
        Calendar ca = Calendar.getInstance();
        // set(year, month, date) keeps the current time of day, so only the day moves.
        // Calendar.add then carries across month and year boundaries. SimpleDateFormat uses the
        // default locale and time zone.
        ca.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DATE));
        ca.add(Calendar.DATE, -dates);
        return new SimpleDateFormat(sdf).format(ca.getTime());
    }


    /**
     * 將整數轉換為配速格式（分'秒"）
     */
    public static String paceFormat(int origin) {
        String result = "";

        // Zero is caught here so the divisions below never divide by zero, and it returns 0'00".
        if (origin == 0) {
            result = "0" + "'" + "00" + "\"";
        } else {
            // Integer division gives whole minutes, and the seconds come from the fractional part.
            // For example, origin 90 gives 600/90 = 6 minutes, and 6.666… × 60 = 400, and 400 % 60
            // = 40, so the result is 6'40". Origin 100 gives 6'00".
            int min = 600 / origin;
            double sec = (600 / (double) origin * 60) % 60;
            // The seconds are floored, not rounded, so 59.9 seconds shows as 59 and never rolls
            // over to 60.
            int sec_decimal = new BigDecimal(sec).setScale(0, BigDecimal.ROUND_FLOOR).intValue();

            if (sec_decimal < 10) {
                result = min + "'" + "0" + sec_decimal + "\"";
            } else {
                result = min + "'" + sec_decimal + "\"";
            }
        }

        return result;
    }


    /**
     * 重設API回傳值
     */
    public static void reSetApi() {
        apiMessage = "";
        errorMessage = "";
        returnMessage = "";
        randomCodeImg = "";
        randomCodeVerify = "";
        CodeVerify = "";
        // totalCounts resets to "0" rather than "", so it stays a number string even when the
        // response has no count.
        totalCounts = "0";
        fileName = "";
        fileSize = "";
        fileVersion = "";
        fileDescription = "";

        ForceUpdateType = "";
        ForceUpdateName = "";
        ForceUpdateVersion = "";
        ForceUpdateVersionCode = "";
        ForceUpdateDescription = "";
        ForcebackupVersion = "";
        ForcebackupVersionCode = "";
        ForcebackupDescription = "";
        ForcebackupVersionRF = "";
        ForcebackupVersionCodeRF = "";
        ForcebackupDescriptionRF = "";
        InstalInformation = "";

        // The date strings and flags are cleared together, so the next list response labels its
        // rows from scratch.
        today = "";
        yesterday = "";
        todayFlag = false;
        yesterdayFlag = false;
        fristdayFlag = false;
        infoList_Tracking_Finish = false;
    }


    /**
     * 重設生活檔值
     */
    public static void reSetApiLife() {

        // This resets only the life-data fields. reSetApi leaves them alone, and this method does
        // not touch the API result fields.
        lifeDistance = 0;
        lifeElevGain = 0;
        targetStep=0;//生活檔 step 目標
        targetFitTime=0;//生活檔  fitTime 目標
        targetCalories=0; //生活檔 calories 目標
        targetSleep=0; //生活檔 sleepSecond 目標
        targetElevGain=0; //生活檔 ElevGain 目標
        lifeStep=0; //生活檔step
        lifeFitTime=0;//生活檔fitTime
        lifeCalories=0;//生活檔calories
        lifeSleep=0;//生活檔sleepSecond

        lifeHRmin=0;//生活檔
        lifeHRavg=0;//生活檔
        lifeHRmax=0;//生活檔
        lifeSleepdeep=0;//生活檔
        lifeSleeplight=0;//生活檔
        lifeSleepwake=0;//生活檔
        lifeHRmax=0;//生活檔
        lifeHRmin=0;//生活檔

        lifeStept=0;
        lifeSetpsPercentage=0;
        liferestingHeartRate=0;
        //生活檔
        lifenormalWake="";
        lifenormalSleep="";
    }

    /**
     * Returns every V2 exchange field it names to the value it was declared with: an empty string
     * for the scalar fields and an empty list for the list fields. A field added above stays
     * unchanged through a reset unless it is also added here.
     */
    public static void reSetApiV2Data() {
        V2_exchangeSetUserProfile_age = "";
        V2_exchangeSetUserProfile_autoTargetStep = "";
        V2_exchangeSetUserProfile_birthYear = "";
        V2_exchangeSetUserProfile_bodyHeight = "";
        V2_exchangeSetUserProfile_bodyWeight = "";
        V2_exchangeSetUserProfile_cycleWheelDiameter = "";
        V2_exchangeSetUserProfile_gender = "";
        V2_exchangeSetUserProfile_heartRateBasis = "";
        V2_exchangeSetUserProfile_maxHeartRate = "";
        V2_exchangeSetUserProfile_normalSleepTime = "";
        V2_exchangeSetUserProfile_normalWakeTime = "";
        V2_exchangeSetUserProfile_restHeartRate = "";
        V2_exchangeSetUserProfile_strideLengthCentimeter = "";
        V2_exchangeSetUserProfile_lifeTrackingTarget_bodyWeight = "";
        V2_exchangeSetUserProfile_lifeTrackingTarget_calorie = "";
        V2_exchangeSetUserProfile_lifeTrackingTarget_distanceMeters = "";
        V2_exchangeSetUserProfile_lifeTrackingTarget_fatRate = "";
        V2_exchangeSetUserProfile_lifeTrackingTarget_fitTimeSeconds = "";
        V2_exchangeSetUserProfile_lifeTrackingTarget_floorMeter = "";
        V2_exchangeSetUserProfile_lifeTrackingTarget_muscleRate = "";
        V2_exchangeSetUserProfile_lifeTrackingTarget_sleepSeconds = "";
        V2_exchangeSetUserProfile_lifeTrackingTarget_step = "";
        V2_exchangeSetUserProfile_lifeTrackingTarget_visceralFat = "";

        V2_exchangeDeviceSetting_autoBackTimerSecond = "";
        V2_exchangeDeviceSetting_autoBackToHome = "";
        V2_exchangeDeviceSetting_autoLock = "";
        V2_exchangeDeviceSetting_autoLockTimerSecond = "";
        V2_exchangeDeviceSetting_autoPowerOff = "";
        V2_exchangeDeviceSetting_autoPowerOffTimerSecond = "";
        V2_exchangeDeviceSetting_backlightDurationSecond = "";
        V2_exchangeDeviceSetting_countryRegion = "";
        V2_exchangeDeviceSetting_defaultActivityType = "";
        V2_exchangeDeviceSetting_handUpBacklight = "";
        V2_exchangeDeviceSetting_keyVibration = "";
        V2_exchangeDeviceSetting_language = "";
        V2_exchangeDeviceSetting_lateNightNoDisturbMode = "";
        V2_exchangeDeviceSetting_ohrBroadcastingActivities = "";
        V2_exchangeDeviceSetting_sedentaryAlert = "";
        V2_exchangeDeviceSetting_setTimeZone = "";
        V2_exchangeDeviceSetting_syncMobileTime = "";
        V2_exchangeDeviceSetting_timeFormat = "";
        V2_exchangeDeviceSetting_notifyDispTimerSecond = "";

        // Clearing in place, instead of assigning new lists, keeps the list objects the same. Any
        // reference taken before the reset stays valid and becomes empty. It does not go on
        // holding the old entries.
        V2_exchangeDeviceSetting_alarmClock_repeat.clear();
        V2_exchangeDeviceSetting_alarmClock_switch.clear();
        V2_exchangeDeviceSetting_alarmClock_time_minutes.clear();
        V2_exchangeDeviceSetting_alarmClock_triggerWeek.clear();
        V2_exchangeDeviceSetting_notifyCenter_backlight.clear();
        V2_exchangeDeviceSetting_notifyCenter_displayContent.clear();
        V2_exchangeDeviceSetting_notifyCenter_mode.clear();
        V2_exchangeDeviceSetting_notifyCenter_sound.clear();
        V2_exchangeDeviceSetting_notifyCenter_trigger.clear();
        V2_exchangeDeviceSetting_notifyCenter_vibration.clear();

        V2_exchangeDeviceSetting_unitFormatSet_airPressure = "";
        V2_exchangeDeviceSetting_unitFormatSet_altitude = "";
        V2_exchangeDeviceSetting_unitFormatSet_bodyHeight = "";
        V2_exchangeDeviceSetting_unitFormatSet_bodyWeight = "";
        V2_exchangeDeviceSetting_unitFormatSet_distance = "";
        V2_exchangeDeviceSetting_unitFormatSet_heavyTrainingWeight = "";
        V2_exchangeDeviceSetting_unitFormatSet_speed = "";
        V2_exchangeDeviceSetting_unitFormatSet_temperature = "";
        V2_exchangeDeviceSetting_unitFormatSet_verticalSpeed = "";

        V2_exchangeDeviceSetting_watchFace_setIndex = "";
        V2_exchangeDeviceSetting_watchFace_showSecond = "";

        // The profile-info and file-info fields are reset last. The order carries no meaning,
        // because every assignment here is independent of the others.
        V2_exchangeProfileInfo_targetDevice = "";
        V2_exchangeProfileInfo_type = "";
        V2_fileInfo_alaFormatVersionName = "";
        V2_fileInfo_createFrom = "";
        V2_fileInfo_creationDate = "";
        V2_fileInfo_creationTimeZone = "";
        V2_fileInfo_dispName = "";
        V2_fileInfo_editDate = "";
        V2_fileInfo_syncDate = "";
        V2_fileInfo_type = "";
    }

    /**
     * Puts the sport report fields back to fixed starting values before a new report is built.
     * Sums, counts and heart-rate zone totals start again from zero, so nothing from an earlier
     * report carries over.
     */
    public static void reSetSportApi() {
        // The finish flag goes back to 1, not 0. It is the only field in this method not zeroed,
        // so keep that value if this method is rewritten.
        V2_SportReport_finish = 1;
        V2_SportReport_Size = 0;
        V2_SportReport_ResolutionSeconds = 0;
        V2_SportReport_sumCalories = 0.0f;
        V2_SportReport_sumTotalSecond = 0.0f;
        // The size field and the matching heart-rate sum are zeroed together. Resetting only one
        // of the pair would leave the other holding data from the previous report.
        V2_SportReport_sumAvgHeartRateBpmSize = 0;
        V2_SportReport_sumAvgHeartRateBpm = 0.0f;
        V2_SportReport_sumMaxHeartRateBpm = 0.0f;
        V2_SportReport_sumHeartRateZ0 = 0;
        V2_SportReport_sumHeartRateZ1 = 0;
        V2_SportReport_sumHeartRateZ2 = 0;
        V2_SportReport_sumHeartRateZ3 = 0;
        V2_SportReport_sumHeartRateZ4 = 0;
        V2_SportReport_sumHeartRateZ5 = 0;
    }
    /**
     * Stores the name as given. Null or empty input is not checked and is kept as is.
     */
    public static void setFileName(String name) {
        newFileName = name;
    }

   /**
    * Writes the lap list to "Lap" and the point list to "Real", one insertData call per entry,
    * with newFileName in column 1 of each row. A null list skips its section. An empty list still
    * sends the transaction codes but inserts nothing. Laps run first, so an exception in the lap
    * section means no point rows are written in that call.
    */
   public static void sportV2_getSportListDetailToDatabase(api_Response<api_info> response) {
        /* server returns LapLayer and PointLayer arrays, each entry is written as one database row */
        if (response.getactivityLapLayer() != null) {
            // Created once for all laps and refilled column by column for each row.
            final ContentValues values = new ContentValues();
            // total is read once before the loop. Each entry is then fetched by index from the
            // list getactivityLapLayer returns.
            int total = response.getactivityLapLayer().size();
            int _size = LibraryActivity.database.LAPDB_ARRAY.length;
            if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer size "+total; }

            // Code 0 is sent before any row and code 1 only after every row has been inserted.
            // Code 2 is sent in the finally block, so it runs even when a parse throws partway
            // through the list. When v2TransactionDatabase is false, none of these calls happen
            // and rows go through insertData alone.
            if(LibraryActivity.v2TransactionDatabase)LibraryActivity.database.transactionData(0);
            try {
                // column order must match LAPDB_ARRAY
                for (int i = 0 ; i < total; i++) {
                    api_V2_activityLapLayer data = response.getactivityLapLayer().get(i);
                    // Starts at 1, so LAPDB_ARRAY[0] never gets a value here. _size comes from the
                    // array, so cases above _size - 1 never run, and any column past 42 gets an
                    // empty string.
                    for (int index = 1; index < _size; index++) {
                        // Reset for every column, so a null or blank field is stored as an empty
                        // string instead of a value from an earlier column or row. The same goes
                        // for an index with no case (10 and 11).
                        String rData="";
                        switch(index) {
                            case 1:  // 紀錄檔名
                                rData = newFileName;
                                break;

                            case 2:
                                if((data.getlapIndex() != null)&&(!data.getlapIndex().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapIndex → " + data.getlapIndex(); }
                                    rData = String.valueOf(data.getlapIndex());
                                }
                                break;

                            case 3:
                                if((data.getlapTotalDistanceMeters() != null)&&(!data.getlapTotalDistanceMeters().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapTotalDistanceMeters → " + data.getlapTotalDistanceMeters(); }
                                    // The distance may carry a fraction. The cast to int drops it
                                    // toward zero, so "1234.9" stores 1234. A string that
                                    // Float.parseFloat cannot read throws NumberFormatException
                                    // and ends the whole method.
                                    rData = String.valueOf((int) Float.parseFloat(data.getlapTotalDistanceMeters()));
                                }
                                break;

                            case 4:
                                if((data.getlapTotalSecond() != null)&&(!data.getlapTotalSecond().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapTotalTime → " + data.getlapTotalSecond(); }
                                    // Whole minutes of the lap time. Integer.valueOf accepts only
                                    // an integer string, so "125" stores 2 here and 5 in the next
                                    // case. "125.0" throws NumberFormatException, which leaves the
                                    // method once the finally block has run.
                                    rData = String.valueOf(Integer.valueOf(data.getlapTotalSecond()) / 60);
                                }
                                break;

                            case 5:
                                if((data.getlapTotalSecond() != null)&&(!data.getlapTotalSecond().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapTotalTime → " + data.getlapTotalSecond(); }
                                    // Remaining seconds after the whole minutes, so 125 seconds
                                    // stores 5. Cases 4 and 5 both read getlapTotalSecond and
                                    // split that one value across two columns.
                                    rData = String.valueOf( Integer.valueOf( data.getlapTotalSecond()) % 60);
                                }
                                break;

                            case 6:
                                if((data.getlapAvgHeartRateBpm() != null)&&(!data.getlapAvgHeartRateBpm().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapAvgHeartRateBpm → " + data.getlapAvgHeartRateBpm(); }
                                    rData = String.valueOf(data.getlapAvgHeartRateBpm());
                                }
                                break;

                            case 7:
                                if((data.getlapAvgHeartRateBpm() != null)&&(!data.getlapAvgHeartRateBpm().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapAvgHeartRateBpm → " + data.getlapAvgHeartRateBpm(); }
                                    rData = String.valueOf(data.getlapAvgHeartRateBpm());
                                }
                                break;

                            case 8:
                                if((data.getlapAvgSpeed() != null)&&(!data.getlapAvgSpeed().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapAvgSpeed → " + data.getlapAvgSpeed(); }
                                    rData = String.valueOf(data.getlapAvgSpeed());
                                }
                                break;

                            case 9:
                                if((data.getlapAvgSpeed() != null)&&(!data.getlapAvgSpeed().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapAvgSpeed → " + data.getlapAvgSpeed(); }
                                    rData = String.valueOf(data.getlapAvgSpeed());
                                }
                                break;

                            case 12:
                                if((data.gettype() != null)&&(!data.gettype().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") gettype → " + data.gettype(); }
                                    rData =  data.gettype();
                                }
                                break;

                            case 13:
                                if((data.getdispName() != null)&&(!data.getdispName().equals("")) ){
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getdispName → " + data.getdispName(); }
                                    rData = data.getdispName();
                                }
                                 break;

                            case 14:
                                if((data.getlapStartSecondPoint() != null)&&(!data.getlapStartSecondPoint().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapStartSecondPoint → " + data.getlapStartSecondPoint(); }
                                    rData = data.getlapStartSecondPoint();
                                }
                                break;

                            case 15:
                                if((data.getlapElevGain() != null)&&(!data.getlapElevGain().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapElevGain → " + data.getlapElevGain(); }
                                    rData = data.getlapElevGain();
                                }
                                break;

                            case 16:
                                if((data.getlapElevLoss() != null)&&(!data.getlapElevLoss().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapElevLoss → " + data.getlapElevLoss(); }
                                    rData = data.getlapElevLoss();
                                }
                                break;

                            case 17:
                                if((data.getlapElevGainSpeed() != null)&&(!data.getlapElevGainSpeed().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapElevGainSpeed → " + data.getlapElevGainSpeed(); }
                                    // Truncated to a whole number like the distance, so "3.7"
                                    // stores 3 and "-3.7" stores -3.
                                    float fVal = Float.parseFloat(data.getlapElevGainSpeed());
                                    rData = String.valueOf((int)fVal);
                                }
                                break;

                            case 18:
                                if((data.getlapElevLossSpeed() != null)&&(!data.getlapElevLossSpeed().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapElevLossSpeed → " + data.getlapElevLossSpeed(); }
                                    // Same truncation toward zero as case 17.
                                    float fVal = Float.parseFloat(data.getlapElevLossSpeed());
                                    rData = String.valueOf((int)fVal);
                                }
                                break;

                            case 19:
                                if((data.getlapRunAvgCadence() != null)&&(!data.getlapRunAvgCadence().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapRunAvgCadence → " + data.getlapRunAvgCadence(); }
                                    rData = data.getlapRunAvgCadence();
                                }
                                break;

                            case 20:
                                if((data.getlapCycleAvgCadence() != null)&&(!data.getlapCycleAvgCadence().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapCycleAvgCadence → " + data.getlapCycleAvgCadence(); }
                                    rData = data.getlapCycleAvgCadence();
                                }
                                break;

                            case 21:
                                if((data.getlapCycleAvgWatt() != null)&&(!data.getlapCycleAvgWatt().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapCycleAvgWatt → " + data.getlapCycleAvgWatt(); }
                                    rData = data.getlapCycleAvgWatt();
                                }
                                break;

                            case 22:
                                if((data.getlapCycleAvgWattLeft() != null)&&(!data.getlapCycleAvgWattLeft().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapCycleAvgWattLeft → " + data.getlapCycleAvgWattLeft(); }
                                    rData = data.getlapCycleAvgWattLeft();
                                }
                                break;

                            case 23:
                                if((data.getlapCycleAvgWattRight() != null)&&(!data.getlapCycleAvgWattRight().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapCycleAvgWattRight → " + data.getlapCycleAvgWattRight(); }
                                    rData = data.getlapCycleAvgWattRight();
                                }
                                break;

                            case 24:
                                if((data.getlapSwimAvgCadence() != null)&&(!data.getlapSwimAvgCadence().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapSwimAvgCadence → " + data.getlapSwimAvgCadence(); }
                                    rData = data.getlapSwimAvgCadence();
                                }
                                break;

                            case 25:
                                if((data.getlapTotaStrokes() != null)&&(!data.getlapTotaStrokes().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapTotaStrokes → " + data.getlapTotaStrokes(); }
                                    rData = data.getlapTotaStrokes();
                                }
                                break;

                            case 26:
                                if((data.getlapSwimPosture() != null)&&(!data.getlapSwimPosture().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapSwimPosture → " + data.getlapSwimPosture(); }
                                    rData = data.getlapSwimPosture();
                                }
                                break;

                            case 27:
                                if((data.getsetAvgWeightKg() != null)&&(!data.getsetAvgWeightKg().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetAvgWeightKg → " + data.getsetAvgWeightKg(); }
                                    rData = data.getsetAvgWeightKg();
                                }
                                break;

                            case 28:
                                if((data.getsetTotalWeightKg() != null)&&(!data.getsetTotalWeightKg().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetTotalWeightKg → " + data.getsetTotalWeightKg(); }
                                    rData = data.getsetTotalWeightKg();
                                }
                                break;

                            case 29:
                                if((data.getsetTotalReps() != null)&&(!data.getsetTotalReps().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetTotalReps → " + data.getsetTotalReps(); }
                                    rData = data.getsetTotalReps();
                                }
                                break;

                            case 30:
                                if((data.getsetOneRepMax() != null)&&(!data.getsetOneRepMax().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetOneRepMax → " + data.getsetOneRepMax(); }
                                    rData = data.getsetOneRepMax();
                                }
                                break;

                            case 31:
                                if((data.getsetMoveRepetitionsAvgCadence() != null)&&(!data.getsetMoveRepetitionsAvgCadence().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetMoveRepetitionsAvgCadence → " + data.getsetMoveRepetitionsAvgCadence(); }
                                    rData = data.getsetMoveRepetitionsAvgCadence();
                                }
                                break;

                            case 32:
                                // Only null is checked here, not the empty string. The value
                                // passes through String.valueOf, so a non-String value is stored
                                // in its string form.
                                if(data.getsetWorkOutMuscleMain() != null){
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetWorkOutMuscleMain → " + data.getsetWorkOutMuscleMain(); }
                                    rData = String.valueOf(data.getsetWorkOutMuscleMain());
                                }
                                break;

                            case 33:
                                // Same null-only check and String.valueOf conversion as case 32.
                                if(data.getsetWorkOutMuscleVice() != null){
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetWorkOutMuscleVice → " + data.getsetWorkOutMuscleVice(); }
                                    rData = String.valueOf(data.getsetWorkOutMuscleVice());
                                }
                                break;

                            case 34:
                                if((data.getsetMoveFirstDynamicAvgTime() != null)&&(!data.getsetMoveFirstDynamicAvgTime().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetMoveFirstDynamicAvgTime → " + data.getsetMoveFirstDynamicAvgTime(); }
                                    rData = data.getsetMoveFirstDynamicAvgTime();
                                }

                                break;

                            case 35:
                                if((data.getsetMoveStopDynamicAvgTime() != null)&&(!data.getsetMoveStopDynamicAvgTime().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetMoveStopDynamicAvgTime → " + data.getsetMoveStopDynamicAvgTime(); }
                                    rData = data.getsetMoveStopDynamicAvgTime();
                                }

                                break;

                            case 36:
                                if((data.getsetMoveBackAvgDynamicAvgTime() != null)&&(!data.getsetMoveBackAvgDynamicAvgTime().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetMoveBackAvgDynamicAvgTime → " + data.getsetMoveBackAvgDynamicAvgTime(); }
                                    rData = data.getsetMoveBackAvgDynamicAvgTime();
                                }

                                break;

                            case 37:
                                if((data.getsetMoveRepDynamicTimeSide() != null)&&(!data.getsetMoveRepDynamicTimeSide().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getsetMoveRepDynamicTimeSide → " + data.getsetMoveRepDynamicTimeSide(); }
                                    rData = data.getsetMoveRepDynamicTimeSide();
                                }

                                break;

                            case 38:
                                if((data.getLapEquipmentAvgResistanceWeightsKg() != null)&&(!data.getLapEquipmentAvgResistanceWeightsKg().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getLapEquipmentAvgResistanceWeightsKg → " + data.getLapEquipmentAvgResistanceWeightsKg(); }
                                    rData = data.getLapEquipmentAvgResistanceWeightsKg();
                                }
                                break;

                            case 39:
                                if((data.getLapEquipmentAvgIncline() != null)&&(!data.getLapEquipmentAvgIncline().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getLapEquipmentAvgIncline → " + data.getLapEquipmentAvgIncline(); }
                                    rData = data.getLapEquipmentAvgIncline();
                                }
                                break;

                            case 40:
                                if((data.getlapRowingAvgWatt() != null)&&(!data.getlapRowingAvgWatt().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapRowingAvgWatt → " + data.getlapRowingAvgWatt(); }
                                    rData = data.getlapRowingAvgWatt();
                                }
                                break;

                            case 41:
                                if((data.getlapRowingAvgCadence() != null)&&(!data.getlapRowingAvgCadence().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapRowingAvgCadence → " + data.getlapRowingAvgCadence(); }
                                    rData = data.getlapRowingAvgCadence();
                                }
                                break;

                            case 42:
                                if((data.getlapTotaPulls() != null)&&(!data.getlapTotaPulls().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityLapLayer(" + i + ") getlapTotaPulls → " + data.getlapTotaPulls(); }
                                    rData = data.getlapTotaPulls();
                                }
                                break;
                        }//switch end

                        // put replaces the key each time, and every index from 1 to _size - 1 is
                        // visited. So the ContentValues shared across rows holds only this row's
                        // values when it is inserted.
                        values.put(LibraryActivity.database.LAPDB_ARRAY[index], rData);
                    }//for DB colum end
                    // One insert per lap entry, inside the transaction when v2TransactionDatabase
                    // is set.
                    LibraryActivity.database.insertData("Lap", values);
                }//for total end

                // Reached only when every lap entry went through the loop without an exception.
                if(LibraryActivity.v2TransactionDatabase)LibraryActivity.database.transactionData(1);
            } finally {
                // Runs on both the normal and the exceptional path, and any exception still
                // propagates afterward.
                if(LibraryActivity.v2TransactionDatabase)LibraryActivity.database.transactionData(2);
            }
        }

        // Independent of the lap section: a null lap list does not stop the points from being
        // written.
        if (response.getactivityPointLayer() != null) {
            // Created once for all points. Each row overwrites every column before it is inserted.
            final ContentValues values = new ContentValues();
            int total = response.getactivityPointLayer().size();
            int _size = LibraryActivity.database.REALDB_ARRAY.length;
            if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer size "+total; }

            // Same order as the lap section: 0 before the rows, 1 after all rows, 2 always in
            // finally.
            if(LibraryActivity.v2TransactionDatabase)LibraryActivity.database.transactionData(0);
            try{
                // column order must match REALDB_ARRAY
                for (int i = 0 ; i < total; i++) {
                    api_V2_activityPointLayer data = response.getactivityPointLayer().get(i);
                    // Starts at 1, so REALDB_ARRAY[0] is never filled here. Cases above
                    // REALDB_ARRAY.length - 1 never run, and any column past 40 gets an empty
                    // string.
                    for (int index = 1; index < _size; index++) {
                        // Reset for every column. A null or blank field, or index 12 or 14 (which
                        // have no case), is stored as an empty string.
                        String rData="";
                        switch(index) {
                            case 1:
                                // The same newFileName value that the lap rows of this call
                                // receive.
                                rData = newFileName;
                                break;
                            case 2:  // 紀錄序號
                                // The position in the response list, so numbering restarts at 0 on
                                // each call and follows the order the list was received in.
                                rData = ""+i;
                                break;
                            case 3:
                                if((data.getheartRateBpm() != null)&&(!data.getheartRateBpm().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getheartRateBpm → " + data.getheartRateBpm(); }
                                    // Heart rate is parsed as a float and cast, so "142.6" stores
                                    // 142. An unreadable string throws NumberFormatException.
                                    float fVal = Float.parseFloat(data.getheartRateBpm());
                                    rData = String.valueOf((int) fVal);
                                }
                                break;
                            case 4:
                                if((data.getspeed() != null)&&(!data.getspeed().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getspeed → " + data.getspeed(); }
                                    rData = data.getspeed();
                                }
                                break;
                            case 5:
                                if((data.getrunCadence() != null)&&(!data.getrunCadence().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getrunCadence → " + data.getrunCadence(); }
                                    rData = data.getrunCadence();
                                }
                                break;
                            case 6:
                                if((data.getlongitudeDegrees() != null)&&(!data.getlongitudeDegrees().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getlongitudeDegrees → " + data.getlongitudeDegrees(); }
                                    rData = data.getlongitudeDegrees();
                                }
                                break;
                            case 7:
                                if((data.getlatitudeDegrees() != null)&&(!data.getlatitudeDegrees().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getlatitudeDegrees → " + data.getlatitudeDegrees(); }
                                    rData = data.getlatitudeDegrees();
                                }
                                break;
                             case 8:
                                if((data.getaltitudeMeters() != null)&&(!data.getaltitudeMeters().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getaltitudeMeters → " + data.getaltitudeMeters(); }
                                    rData = data.getaltitudeMeters();
                                }
                                break;

                            case 9:
                                if((data.getpointSecond() != null)&&(!data.getpointSecond().equals(""))) {

                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getpointSecond → " + data.getpointSecond(); }
                                    // Hours part of the point time. For "3725" this stores 1, case
                                    // 10 stores (3725 % 3600) / 60 = 2 and case 11 stores 3725 %
                                    // 60 = 5. A non-integer string throws NumberFormatException
                                    // here.
                                    rData = String.valueOf(Integer.valueOf(data.getpointSecond()) / 3600);

                                }
                                break;
                            case 10:
                                if((data.getpointSecond() != null)&&(!data.getpointSecond().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getpointSecond → " + data.getpointSecond(); }
                                    // Minutes within the hour. The remainder after whole hours is
                                    // divided by 60, so 3725 gives 125 / 60 = 2.
                                    rData = String.valueOf((Integer.valueOf(data.getpointSecond()) % 3600) / 60);
                                }
                                break;
                            case 11:
                                if((data.getpointSecond() != null)&&(!data.getpointSecond().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getpointSecond → " + data.getpointSecond(); }
                                    // Seconds within the minute, taken straight from the total, so
                                    // 3725 gives 5.
                                    rData = String.valueOf(Integer.valueOf(data.getpointSecond()) % 60);
                                }
                                break;

                            case 13:
                                if((data.getdistanceMeters() != null)&&(!data.getdistanceMeters().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getdistanceMeters → " + data.getdistanceMeters(); }
                                    // Stored as whole meters, truncated toward zero, so "1500.8"
                                    // stores 1500.
                                    float fVal = Float.parseFloat(data.getdistanceMeters());
                                    rData = String.valueOf((int) fVal);
                                }
                                break;

                            case 15:
                                if((data.getdistanceMeters() != null)&&(!data.getdistanceMeters().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getdistanceMeters → " + data.getdistanceMeters(); }
                                    // Same truncation as case 13.
                                    float fVal = Float.parseFloat(data.getdistanceMeters());
                                    rData = String.valueOf((int) fVal);
                                }
                                break;

                            case 16:
                                if((data.getelevGainMeters() != null)&&(!data.getelevGainMeters().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getelevGainMeters → " + data.getelevGainMeters(); }
                                    rData = data.getelevGainMeters();
                                }
                                break;

                            case 17:
                                if((data.getelevLossMeters() != null)&&(!data.getelevLossMeters().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getelevLossMeters → " + data.getelevLossMeters(); }
                                    rData = data.getelevLossMeters();
                                }
                                break;

                            case 18:
                                if((data.getelevGainSpeed() != null)&&(!data.getelevGainSpeed().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getelevGainSpeed → " + data.getelevGainSpeed(); }
                                    rData = data.getelevGainSpeed();
                                }
                                break;

                            case 19:
                                if((data.getelevLossSpeed() != null)&&(!data.getelevLossSpeed().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getelevLossSpeed → " + data.getelevLossSpeed(); }
                                    rData = data.getelevLossSpeed();
                                }
                                break;

                            case 20:
                                if((data.getstrideLength() != null)&&(!data.getstrideLength().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getstrideLength → " + data.getstrideLength(); }
                                    rData = data.getstrideLength();
                                }
                                break;

                            case 21:
                                if((data.getverticalOscillation() != null)&&(!data.getverticalOscillation().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getverticalOscillation → " + data.getverticalOscillation(); }
                                    rData = data.getverticalOscillation();
                                }
                                break;

                            case 22:
                                if((data.getverticalRatio() != null)&&(!data.getverticalRatio().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getverticalRatio → " + data.getverticalRatio(); }
                                    rData = data.getverticalRatio();
                                }
                                break;

                            case 23:
                                if((data.getgroundContactTime() != null)&&(!data.getgroundContactTime().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getgroundContactTime → " + data.getgroundContactTime(); }
                                    rData = data.getgroundContactTime();
                                }
                                break;

                            case 24:
                                if((data.getcycleCadence() != null)&&(!data.getcycleCadence().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getcycleCadence → " + data.getcycleCadence(); }
                                    rData = data.getcycleCadence();
                                }
                                break;

                            case 25:
                                if((data.getcycleWatt() != null)&&(!data.getcycleWatt().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getcycleWatt → " + data.getcycleWatt(); }
                                    rData = data.getcycleWatt();
                                }
                                break;

                            case 26:
                                if((data.getcycleWattLeft() != null)&&(!data.getcycleWattLeft().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getcycleWattLeft → " + data.getcycleWattLeft(); }
                                    rData = data.getcycleWattLeft();
                                }
                                break;

                            case 27:
                                if((data.getcycleWattRight() != null)&&(!data.getcycleWattRight().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getcycleWattRight → " + data.getcycleWattRight(); }
                                    rData = data.getcycleWattRight();
                                }
                                break;

                            case 28:
                                if((data.getswimCadence() != null)&&(!data.getswimCadence().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getswimCadence → " + data.getswimCadence(); }
                                    rData = data.getswimCadence();
                                }
                                break;

                            case 29:
                                if((data.getswimPosture() != null)&&(!data.getswimPosture().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getswimPosture → " + data.getswimPosture(); }
                                    rData = data.getswimPosture();
                                }
                                break;

                            case 30:
                                if((data.getmoveRepSide() != null)&&(!data.getmoveRepSide().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getmoveRepSide → " + data.getmoveRepSide(); }
                                    rData = data.getmoveRepSide();
                                }
                                break;

                            case 31:
                                if((data.getmoveRepetitions() != null)&&(!data.getmoveRepetitions().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getmoveRepetitions → " + data.getmoveRepetitions(); }
                                    rData = data.getmoveRepetitions();
                                }
                                break;

                            case 32:
                                if((data.getweightKg() != null)&&(!data.getweightKg().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getweightKg → " + data.getweightKg(); }
                                    rData = data.getweightKg();
                                }
                                break;

                            case 33:
                                if((data.getmoveFirstDynamicTime() != null)&&(!data.getmoveFirstDynamicTime().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getmoveFirstDynamicTime → " + data.getmoveFirstDynamicTime(); }
                                    rData = data.getmoveFirstDynamicTime();
                                }
                                break;

                            case 34:
                                if((data.getmoveStopDynamicTime() != null)&&(!data.getmoveStopDynamicTime().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getmoveStopDynamicTime → " + data.getmoveStopDynamicTime(); }
                                    rData = data.getmoveStopDynamicTime();
                                }
                                break;

                            case 35:
                                if((data.getmoveBackDynamicTime() != null)&&(!data.getmoveBackDynamicTime().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getmoveBackDynamicTime → " + data.getmoveBackDynamicTime(); }
                                    rData = data.getmoveBackDynamicTime();
                                }
                                break;

                            case 36:
                                if((data.gettemp() != null)&&(!data.gettemp().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") gettemp → " + data.gettemp(); }
                                    rData = data.gettemp();
                                }
                                break;

                            case 37:
                                if((data.getequipmentResistanceWeightsKg() != null)&&(!data.getequipmentResistanceWeightsKg().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getequipmentResistanceWeightsKg → " + data.getequipmentResistanceWeightsKg(); }
                                    rData = data.getequipmentResistanceWeightsKg();
                                }
                                break;

                            case 38:
                                if((data.getequipmentIncline() != null)&&(!data.getequipmentIncline().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getequipmentIncline → " + data.getequipmentIncline(); }
                                    rData = data.getequipmentIncline();
                                }
                                break;

                            case 39:
                                if((data.getrowingWatt() != null)&&(!data.getrowingWatt().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getrowingWatt → " + data.getrowingWatt(); }
                                    rData = data.getrowingWatt();
                                }
                                break;

                            case 40:
                                if((data.getrowingCadence() != null)&&(!data.getrowingCadence().equals(""))) {
                                    if(LibraryActivity.alaApiShow) { LibraryActivity.context.getPackageName(); String msg = "ALAAPI_(2103Database)_activityPointLayer(" + i + ") getrowingCadence → " + data.getrowingCadence(); }
                                    rData = data.getrowingCadence();
                                }
                                break;
                        }//switch end
                        // Same reuse rule as the lap loop: every column is overwritten for each
                        // point before insertData.
                        values.put(LibraryActivity.database.REALDB_ARRAY[index], rData);
                    }//for DB colum end
                    // One insert per point entry, in list order.
                    LibraryActivity.database.insertData("Real", values);
                }//for total end

                // Reached only when every point entry was inserted without an exception.
                if(LibraryActivity.v2TransactionDatabase)LibraryActivity.database.transactionData(1);
            } finally {
                // Runs even when a point fails to parse, before the exception leaves the method.
                if(LibraryActivity.v2TransactionDatabase)LibraryActivity.database.transactionData(2);
            }
        }
        if(LibraryActivity.alaApiShow) LibraryActivity.context.getPackageName();
        // Cleared only when both sections finish. An exception from either section leaves the
        // method before this line, and the flag keeps its earlier value.
        isInsetToDB = false;
    }
}
