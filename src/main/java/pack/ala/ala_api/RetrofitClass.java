package pack.ala.ala_api;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import okhttp3.RequestBody;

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
}
