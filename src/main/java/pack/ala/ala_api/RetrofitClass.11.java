package pack.ala.ala_api;
import java.util.ArrayList;

/**
 * Holds the V2 exchange values as static fields, so there is one shared copy per class loader and
 * every caller reads and writes the same state. Each value stays in place until one of the reset
 * methods below runs.
 */
public class RetrofitClass {
    public static String V2_exchangeProfileInfo_targetDevice = "";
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

    /**
     * These lists are final in practice: the reset method below clears them in place and never
     * replaces them. Code that keeps a reference to one of them will therefore see it emptied on
     * reset.
     */
    public static ArrayList<String> V2_exchangeDeviceSetting_alarmClock_repeat = new ArrayList<String>();
    public static ArrayList<String> V2_exchangeDeviceSetting_alarmClock_switch = new ArrayList<String>();
    public static ArrayList<String> V2_exchangeDeviceSetting_alarmClock_time_minutes = new ArrayList<String>();
    public static ArrayList<String> V2_exchangeDeviceSetting_alarmClock_triggerWeek = new ArrayList<String>();
    public static ArrayList<String> V2_exchangeDeviceSetting_notifyCenter_backlight = new ArrayList<String>();
    public static ArrayList<String> V2_exchangeDeviceSetting_notifyCenter_displayContent = new ArrayList<String>();
    public static ArrayList<String> V2_exchangeDeviceSetting_notifyCenter_mode = new ArrayList<String>();
    public static ArrayList<String> V2_exchangeDeviceSetting_notifyCenter_sound = new ArrayList<String>();
    public static ArrayList<String> V2_exchangeDeviceSetting_notifyCenter_trigger = new ArrayList<String>();
    public static ArrayList<String> V2_exchangeDeviceSetting_notifyCenter_vibration = new ArrayList<String>();

    public static String V2_exchangeDeviceSetting_unitFormatSet_airPressure = "";
    public static String V2_exchangeDeviceSetting_unitFormatSet_altitude = "";
    public static String V2_exchangeDeviceSetting_unitFormatSet_bodyHeight = "";
    public static String V2_exchangeDeviceSetting_unitFormatSet_bodyWeight = "";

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
}
