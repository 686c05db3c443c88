package ala.exchange;

import org.json.JSONObject;

/**
 * One entry of a device data file. Every value is kept as the raw string read
 * from the JSON object.
 */
public class DeviceRecord {
    /**
     * All fields are public and start as null. One becomes non-null only after readField matches
     * its descriptor, and from then on it holds an optString result, which may be "". Callers that
     * parse these strings into numbers must cope with both null and "".
     */
    public String fileType;
    public String fileId;
    public String creationDate;
    public String creationUnixTime;
    public String creationTimeZone;
    public String countryRegion;
    public String language;
    public String syncDate;
    public String displayName;
    public String editDate;
    public String equipmentSerialNumber;
    public String equipmentFirmwareName;
    public String equipmentFirmwareCode;
    public String equipmentHardwareName;
    public String equipmentHardwareCode;
    public String alaFormatVersionName;
    public String alaFormatVersionCode;
    public String teacher;
    public String thirdClass;
    public String brand;
    public String branch;
    public String fileGroupId;
    public String secondType;
    public String targetDevice;
    public String targetEquipmentFirmwareName;
    public String targetEquipmentFirmwareCode;
    public String targetEquipmentHardwareName;
    public String targetEquipmentHardwareCode;
    public String profile_6_1;
    public String profileDisplay;
    public String mets;
    public String applicationIcon;
    public String profile_6_5;
    public String languageCountry;
    public String displayText;
    public String profile_6_16;
    public String secondLanguageCountry;
    public String secondDisplayCaption;
    public String secondProfileType;
    public String secondSortIndex;
    public String weightLossRate;
    public String secondDisplay;
    public String applicationCode;
    public String applicationVersionCode;
    public String groupType;
    public String secondDisplayName;
    public String secondTeacher;
    public String secondClass;
    public String secondBrand;
    public String trainingType;
    public String trainingResolutionSeconds;
    public String trainingResolutionMillisecondStatus;
    public String trainingSubtype;
    public String alertFormat;
    public String alertEnable;
    public String upperLimit;
    public String lowerLimit;
    public String alertTotalValue;
    public String index;
    public String layoutDisplay;
    public String layout;
    public String secondIndex;
    public String dataFormat;
    public String virtualPartnerSpeedSet;
    public String summaryLapDataTitle;
    public String thirdIndex;
    public String secondDataFormat;
    public String fourthIndex;
    public String thirdDataFormat;
    public String set;
    public String totalDistance;
    public String autoPause;
    public String nextRestLap;
    public String autoScreen;
    public String touchLock;
    public String gpsSensorSwitch;
    public String ohrSensorSwitch;
    public String gravitySensorSwitch;
    public String tempSensorSwitch;
    public String atmSensorSwitch;
    public String gyroSensorSwitch;
    public String navigationFunction;
    public String autoScreenSeconds;
    public String complexApplicationSwitch;
    public String complexApplicationLoop;
    public String transitionArea;
    public String autoNextTrainingSelect;
    public String pluginHeartRate;
    public String pluginRunSpeedCadence;
    public String pluginCycleSpeedCadence;
    public String pluginTreadmill;
    public String pluginRowingMachine;
    public String pluginSpinBike;
    public String pluginMotionSensor;
    public String userId;
    public String userDisplayName;
    public String gender;
    public String birthYear;
    public String age;
    public String bodyHeight;
    public String bodyWeight;
    public String heartRateBasis;
    public String maxHeartRate;
    public String restHeartRate;
    public String cycleWheelDiameter;
    public String strideLengthCentimeter;
    public String normalSleepTime;
    public String normalWakeTime;
    public String autoTargetStep;
    public String step;
    public String calorie;
    public String sleepSeconds;
    public String fitTimeSeconds;
    public String floorMeter;
    public String bodyWeightAlt;
    public String fatRateAlt;
    public String muscleRateAlt;
    public String visceralFatAlt;
    public String distanceMetersAlt;
    public String setTimeZone;
    public String timeFormat;
    public String secondCountryRegion;
    public String secondLanguage;
    public String syncMobileTime;
    public String backlightDurationSecond;
    public String handUpBacklight;
    public String keyVibration;
    public String autoLock;
    public String autoLockTimerSecond;
    public String autoBackToHome;
    public String autoBackTimerSecond;
    public String autoPowerOff;
    public String autoPowerOffTimerSecond;
    public String distance;
    public String speed;
    public String altitude;
    public String heavyTrainingWeight;
    public String deviceBodyWeight;
    public String deviceBodyHeight;
    public String temperature;
    public String airPressure;
    public String verticalSpeed;
    public String gravity;
    public String sedentaryAlert;
    public String switchStatus;
    public String time;
    public String repeat;
    public String notifyDisplayTimerSecond;
    public String lateNightNoDisturbMode;
    public String mode;
    public String trigger;
    public String displayContent;
    public String vibration;
    public String sound;
    public String backlight;
    public String setIndex;
    public String showSecond;
    public String ohrBroadcastingActivities;
    public String defaultActivityType;
    public String autoCorrectElevation;
    public String runScBroadcastingActivities;
    public String code;
    public String versionCode;
    public String sortIndex;
    public String gpsSensorSwitchPage24;
    public String ohrSensorSwitchPage24;
    public String gravitySensorSwitchPage24;
    public String tempSensorSwitchPage24;
    public String atmSensorSwitchPage24;
    public String gyroSensorSwitchPage24;
    public String resolutionSecond;
    public String activityType;
    public String resolutionSeconds;
    public String startTime;
    public String totalPoint;
    public String totalLapOrSet;
    public String totalActivityLapOrSet;
    public String totalRestLapOrSet;
    public String totalSecond;
    public String totalActivitySecond;
    public String totalRestSecond;
    public String totalDistanceMeters;
    public String elevGain;
    public String elevLoss;
    public String maxElev;
    public String minElev;
    public String avgElevGainSpeed;
    public String maxElevGainSpeed;
    public String avgElevLossSpeed;
    public String maxElevLossSpeed;
    public String calories;
    public String avgHeartRateBpm;
    public String maxHeartRateBpm;
    public String avgSpeed;
    public String maxSpeed;
    public String avgMoveSpeed;
    public String avgStrideLengthCentimeter;
    public String totalStep;
    public String runAvgCadence;
    public String runMaxCadence;
    public String stepAvgVerticalOscillation;
    public String stepVerticalRatio;
    public String activityCycleWheelDiameter;
    public String totalRevolution;
    public String cycleAvgCadence;
    public String cycleMaxCadence;
    public String cycleAvgWatt;
    public String cycleMaxWatt;
    public String totalStrokes;
    public String swimAvgCadence;
    public String swimMaxCadence;
    public String poolLengthMeters;
    public String poolSwimAvgCadence;
    public String totalWeightKg;
    public String totalReps;
    public String muscle;
    public String max1RmWeightKg;
    public String muscleTotalWeightKg;
    public String muscleTotalSets;
    public String muscleTotalReps;
    public String activityMets;
    public String avgTemp;
    public String maxTemp;
    public String minTemp;
    public String equipmentAvgResistanceWeightsKg;
    public String equipmentMaxResistanceWeightsKg;
    public String equipmentAvgIncline;
    public String equipmentMaxIncline;
    public String rowingAvgWatt;
    public String rowingMaxWatt;
    public String rowingAvgCadence;
    public String rowingMaxCadence;
    public String totalPulls;
    public String gpsSensorStatus;
    public String ohrSensorStatus;
    public String gravitySensorStatus;
    public String tempSensorStatus;
    public String atmSensorStatus;
    public String gyroSensorStatus;
    public String complexActivity;
    public String avgClimbInclineRatio;
    public String max100mInclineRatio;
    public String min100mInclineRatio;
    public String avgSwolf;
    public String bestSwolf;
    public String totalHrZone0Second;
    public String totalHrZone1Second;
    public String totalHrZone2Second;
    public String totalHrZone3Second;
    public String totalHrZone4Second;
    public String totalHrZone5Second;
    public String totalElevGainSecond;
    public String totalElevLossSecond;
    public String resolutionMillisecondStatus;
    public String totalPlusGforceX;
    public String totalPlusGforceY;
    public String totalPlusGforceZ;
    public String totalMinusGforceX;
    public String totalMinusGforceY;
    public String totalMinusGforceZ;
    public String maxGforceX;
    public String maxGforceY;
    public String maxGforceZ;
    public String minGforceX;
    public String minGforceY;
    public String minGforceZ;
    public String activitySubtype;
    public String totalFtpZone0Second;
    public String totalFtpZone1Second;
    public String totalFtpZone2Second;
    public String totalFtpZone3Second;
    public String totalFtpZone4Second;
    public String totalFtpZone5Second;
    public String totalFtpZone6Second;
    public String estimateFtp;
    public String totalSwingCount;
    public String totalForehandSwingCount;
    public String totalBackhandSwingCount;
    public String avgSwingSpeed;
    public String maxSwingSpeed;
    public String personalizedActivityIntelligence;
    public String lapIndex;

    /**
     * Stores the value of {@code key} in {@code line} into the field selected
     * by the descriptor {@code field}. Unknown descriptors are ignored.
     *
     * @param key    JSON key whose value is read
     * @param field  descriptor string that selects the target field
     * @param line   source JSONObject (read with optString)
     */
    public void readField(String key, String field, JSONObject line) {
        // Picks the target field by comparing the whole descriptor with each literal in turn,
        // exactly and case-sensitively. No two literals are equal, so at most one branch runs and
        // their order changes only the cost. An unknown descriptor falls through all 495
        // comparisons and leaves the record unchanged.
        if (field.equals("type_1_1_number_JSONString_1_0")) {
            fileType = line.optString(key);
        } else if (field.equals("fileId_1_2_number_JSONString_2_0")) {
            fileId = line.optString(key);
        } else if (field.equals("creationDate_1_3_utc_JSONString_12_0")) {
            creationDate = line.optString(key);
        } else if (field.equals("creationUnixTimeStamp_1_4_number_JSONString_null_null")) {
            creationUnixTime = line.optString(key);
        } else if (field.equals("creationTimeZone_1_5_utf8_JSONString_6_0")) {
            creationTimeZone = line.optString(key);
        } else if (field.equals("createFrom_1_6_utf8_JSONString_8_0")) {
            createFrom = line.optString(key);
        } else if (field.equals("countryRegion_1_7_utf8_JSONString_8_0")) {
            countryRegion = line.optString(key);
        } else if (field.equals("language_1_8_utf8_JSONString_8_0")) {
            language = line.optString(key);
        } else if (field.equals("syncDate_1_10_utc_JSONString_12_0")) {
            syncDate = line.optString(key);
        } else if (field.equals("dispName_1_11_utf8_JSONString_32_0")) {
            displayName = line.optString(key);
        } else if (field.equals("editDate_1_13_utc_JSONString_12_0")) {
            editDate = line.optString(key);
        } else if (field.equals("equipmentSN_1_14_utf8_JSONString_14_0")) {
            equipmentSerialNumber = line.optString(key);
        } else if (field.equals("equipmentFwName_1_15_utf8_JSONString_8_0")) {
            equipmentFirmwareName = line.optString(key);
        } else if (field.equals("equipmentFwCode_1_16_utf8_JSONString_4_0")) {
            equipmentFirmwareCode = line.optString(key);
        } else if (field.equals("equipmentHwName_1_17_utf8_JSONString_8_0")) {
            equipmentHardwareName = line.optString(key);
        } else if (field.equals("equipmentHwCode_1_18_utf8_JSONString_4_0")) {
            equipmentHardwareCode = line.optString(key);
        } else if (field.equals("alaFormatVersionName_1_21_utf8_JSONString_8_0")) {
            alaFormatVersionName = line.optString(key);
        } else if (field.equals("alaFormatVersionCode_1_22_utf8_JSONString_2_0")) {
            alaFormatVersionCode = line.optString(key);
        } else if (field.equals("teacher_1_30_utf8_JSONString_32_0")) {
            teacher = line.optString(key);
        } else if (field.equals("class_1_31_utf8_JSONString_32_0")) {
            thirdClass = line.optString(key);
        } else if (field.equals("brand_1_32_utf8_JSONString_32_0")) {
            brand = line.optString(key);
        } else if (field.equals("branch_1_33_utf8_JSONString_32_0")) {
            branch = line.optString(key);
        } else if (field.equals("fileGroupId_1_36_number_JSONString_2_0")) {
            fileGroupId = line.optString(key);
        } else if (field.equals("type_5_1_number_JSONString_1_0")) {
            secondType = line.optString(key);
        } else if (field.equals("targetDevice_5_2_utf8_JSONString_8_0")) {
            targetDevice = line.optString(key);
        } else if (field.equals("targetEquipmentFwName_5_4_utf8_JSONString_8_0")) {
            targetEquipmentFirmwareName = line.optString(key);
        } else if (field.equals("targetEquipmentFwCode_5_5_utf8_JSONString_4_0")) {
            targetEquipmentFirmwareCode = line.optString(key);
        } else if (field.equals("targetEquipmentHwName_5_6_utf8_JSONString_8_0")) {
            targetEquipmentHardwareName = line.optString(key);
        } else if (field.equals("targetEquipmentHwCode_5_7_utf8_JSONString_4_0")) {
            targetEquipmentHardwareCode = line.optString(key);
        } else if (field.equals("type_6_1_number_JSONString_1_0")) {
            profile_6_1 = line.optString(key);
        } else if (field.equals("display_6_2_number_JSONString_1_0")) {
            profileDisplay = line.optString(key);
        } else if (field.equals("mets_6_3_number_JSONString_1_0")) {
            mets = line.optString(key);
        } else if (field.equals("applicationIcon_6_4_b64b_JSONString_255_0")) {
            applicationIcon = line.optString(key);
        } else if (field.equals("iconColor_6_5_b64b_JSONString_4_0")) {
            profile_6_5 = line.optString(key);
        } else if (field.equals("languageCountry_6_7_utf8_JSONString_6_0")) {
            languageCountry = line.optString(key);
        } else if (field.equals("disp_6_8_utf8_JSONString_32_0")) {
            displayText = line.optString(key);
        } else if (field.equals("trainingSelect_6_16_number_JSONString_1_0")) {
            profile_6_16 = line.optString(key);
        } else if (field.equals("languageCountry_6_19_utf8_JSONString_6_0")) {
            secondLanguageCountry = line.optString(key);
        } else if (field.equals("disp_6_20_utf8_JSONString_32_0")) {
            secondDisplayCaption = line.optString(key);
        } else if (field.equals("type_6_21_number_JSONString_1_0")) {
            secondProfileType = line.optString(key);
        } else if (field.equals("sortIndex_6_24_number_JSONString_1_0")) {
            secondSortIndex = line.optString(key);
        } else if (field.equals("weightLossRate_6_25_number_JSONString_1_0")) {
            weightLossRate = line.optString(key);
        } else if (field.equals("display_6_26_number_JSONString_1_0")) {
            secondDisplay = line.optString(key);
        } else if (field.equals("applicationCode_6_31_number_JSONString_1_0")) {
            applicationCode = line.optString(key);
        } else if (field.equals("applicationVersionCode_6_32_number_JSONString_1_0")) {
            applicationVersionCode = line.optString(key);
        } else if (field.equals("type_7_1_number_JSONString_1_0")) {
            groupType = line.optString(key);
        } else if (field.equals("dispName_7_11_utf8_JSONString_32_0")) {
            secondDisplayName = line.optString(key);
        } else if (field.equals("teacher_7_30_utf8_JSONString_32_0")) {
            secondTeacher = line.optString(key);
        } else if (field.equals("class_7_31_utf8_JSONString_32_0")) {
            secondClass = line.optString(key);
        } else if (field.equals("brand_7_32_utf8_JSONString_32_0")) {
            secondBrand = line.optString(key);
        } else if (field.equals("type_8_1_number_JSONString_1_0")) {
            trainingType = line.optString(key);
        } else if (field.equals("resolutionSeconds_8_4_number_JSONString_1_0")) {
            trainingResolutionSeconds = line.optString(key);
        } else if (field.equals("resolutionMillisecondStatus_8_90_number_JSONString_1_0")) {
            trainingResolutionMillisecondStatus = line.optString(key);
        } else if (field.equals("subtype_8_104_number_JSONString_1_0")) {
            trainingSubtype = line.optString(key);
        } else if (field.equals("alertFormat_11_2_number_JSONString_1_0")) {
            alertFormat = line.optString(key);
        } else if (field.equals("enable_11_3_number_JSONString_1_0")) {
            alertEnable = line.optString(key);
        } else if (field.equals("upperLimit_11_4_number_JSONString_4_1")) {
            upperLimit = line.optString(key);
        } else if (field.equals("lowerLimit_11_5_number_JSONString_4_1")) {
            lowerLimit = line.optString(key);
        } else if (field.equals("totalValue_11_6_number_JSONString_2_0")) {
            alertTotalValue = line.optString(key);
        } else if (field.equals("index_12_2_number_JSONString_1_0")) {
            index = line.optString(key);
        } else if (field.equals("display_12_3_number_JSONString_1_0")) {
            layoutDisplay = line.optString(key);
        } else if (field.equals("layout_12_4_number_JSONString_1_0")) {
            layout = line.optString(key);
        } else if (field.equals("index_12_6_number_JSONString_1_0")) {
            secondIndex = line.optString(key);
        } else if (field.equals("dataFormat_12_7_number_JSONString_2_0")) {
            dataFormat = line.optString(key);
        } else if (field.equals("virtualPartnerSpeedSet_12_8_number_JSONString_2_2")) {
            virtualPartnerSpeedSet = line.optString(key);
        } else if (field.equals("summaryLapDataTitle_12_9_number_JSONString_2_0")) {
            summaryLapDataTitle = line.optString(key);
        } else if (field.equals("index_12_11_number_JSONString_1_0")) {
            thirdIndex = line.optString(key);
        } else if (field.equals("dataFormat_12_12_number_JSONString_2_0")) {
            secondDataFormat = line.optString(key);
        } else if (field.equals("index_12_14_number_JSONString_1_0")) {
            fourthIndex = line.optString(key);
        } else if (field.equals("dataFormat_12_15_number_JSONString_2_0")) {
            thirdDataFormat = line.optString(key);
        } else if (field.equals("set_13_2_number_JSONString_1_0")) {
            set = line.optString(key);
        } else if (field.equals("totalDistance_13_3_number_JSONString_2_0")) {
            totalDistance = line.optString(key);
        } else if (field.equals("autoPause_13_4_number_JSONString_1_0")) {
            autoPause = line.optString(key);
        } else if (field.equals("nextRestLap_13_5_number_JSONString_1_0")) {
            nextRestLap = line.optString(key);
        } else if (field.equals("autoScreen_13_6_number_JSONString_1_0")) {
            autoScreen = line.optString(key);
        } else if (field.equals("touchLock_13_7_number_JSONString_1_0")) {
            touchLock = line.optString(key);
        } else if (field.equals("gpsSensorSwitch_13_8_number_JSONString_1_0")) {
            gpsSensorSwitch = line.optString(key);
        } else if (field.equals("ohrSensorSwitch_13_9_number_JSONString_1_0")) {
            ohrSensorSwitch = line.optString(key);
        } else if (field.equals("gravitySensorSwitch_13_10_number_JSONString_1_0")) {
            gravitySensorSwitch = line.optString(key);
        } else if (field.equals("tempSensorSwitch_13_11_number_JSONString_1_0")) {
            tempSensorSwitch = line.optString(key);
        } else if (field.equals("atmSensorSwitch_13_12_number_JSONString_1_0")) {
            atmSensorSwitch = line.optString(key);
        } else if (field.equals("gyroSensorSwitch_13_13_number_JSONString_1_0")) {
            gyroSensorSwitch = line.optString(key);
        } else if (field.equals("navigationFunction_13_14_number_JSONString_1_0")) {
            navigationFunction = line.optString(key);
        } else if (field.equals("autoScreenSeconds_13_15_number_JSONString_1_0")) {
            autoScreenSeconds = line.optString(key);
        } else if (field.equals("complexApplicationSwitch_13_16_number_JSONString_1_0")) {
            complexApplicationSwitch = line.optString(key);
        } else if (field.equals("complexApplicationLoop_13_17_number_JSONString_1_0")) {
            complexApplicationLoop = line.optString(key);
        } else if (field.equals("transitionArea_13_18_number_JSONString_1_0")) {
            transitionArea = line.optString(key);
        } else if (field.equals("autoNextTrainingSelect_13_19_number_JSONString_1_0")) {
            autoNextTrainingSelect = line.optString(key);
        } else if (field.equals("pluginHeartRate_13_50_number_JSONString_1_0")) {
            pluginHeartRate = line.optString(key);
        } else if (field.equals("pluginRunSpeedCadence_13_51_number_JSONString_1_0")) {
            pluginRunSpeedCadence = line.optString(key);
        } else if (field.equals("pluginCycleSpeedCadence_13_52_number_JSONString_1_0")) {
            pluginCycleSpeedCadence = line.optString(key);
        } else if (field.equals("pluginTreadmill_13_53_number_JSONString_1_0")) {
            pluginTreadmill = line.optString(key);
        } else if (field.equals("pluginRowingMachine_13_54_number_JSONString_1_0")) {
            pluginRowingMachine = line.optString(key);
        } else if (field.equals("pluginSpinBike_13_55_number_JSONString_1_0")) {
            pluginSpinBike = line.optString(key);
        } else if (field.equals("pluginMotionSensor_13_56_number_JSONString_1_0")) {
            pluginMotionSensor = line.optString(key);
        } else if (field.equals("userId_14_1_number_JSONString_3_0")) {
            userId = line.optString(key);
        } else if (field.equals("userDispName_14_2_utf8_JSONString_16_0")) {
            userDisplayName = line.optString(key);
        } else if (field.equals("gender_14_3_number_JSONString_1_0")) {
            gender = line.optString(key);
        } else if (field.equals("birthYear_14_4_number_JSONString_2_0")) {
            birthYear = line.optString(key);
        } else if (field.equals("age_14_5_number_JSONString_1_0")) {
            age = line.optString(key);
        } else if (field.equals("bodyHeight_14_6_number_JSONString_1_0")) {
            bodyHeight = line.optString(key);
        } else if (field.equals("bodyWeight_14_7_number_JSONString_1_0")) {
            bodyWeight = line.optString(key);
        } else if (field.equals("heartRateBasis_14_8_number_JSONString_1_0")) {
            heartRateBasis = line.optString(key);
        } else if (field.equals("maxHeartRate_14_9_number_JSONString_1_0")) {
            maxHeartRate = line.optString(key);
        } else if (field.equals("restHeartRate_14_10_number_JSONString_1_0")) {
            restHeartRate = line.optString(key);
        } else if (field.equals("cycleWheelDiameter_14_11_number_JSONString_2_0")) {
            cycleWheelDiameter = line.optString(key);
        } else if (field.equals("strideLengthCentimeter_14_12_number_JSONString_1_0")) {
            strideLengthCentimeter = line.optString(key);
        } else if (field.equals("normalSleepTime_14_13_utf8_JSONString_6_0")) {
            normalSleepTime = line.optString(key);
        } else if (field.equals("normalWakeTime_14_14_utf8_JSONString_6_0")) {
            normalWakeTime = line.optString(key);
        } else if (field.equals("autoTargetStep_14_15_number_JSONString_1_0")) {
            autoTargetStep = line.optString(key);
        } else if (field.equals("fatRate_14_16_number_JSONString_1_0 ")) {
            fatRate = line.optString(key);
        } else if (field.equals("muscleRate_14_17_number_JSONString_1_0 ")) {
            muscleRate = line.optString(key);
        } else if (field.equals("moistureRate_14_18_number_JSONString_1_0 ")) {
            moistureRate = line.optString(key);
        } else if (field.equals("proteinRate_14_19_number_JSONString_1_0 ")) {
            proteinRate = line.optString(key);
        } else if (field.equals("visceralFat_14_20_number_JSONString_1_0 ")) {
            visceralFat = line.optString(key);
        } else if (field.equals("skeletonRate_14_21_number_JSONString_1_0 ")) {
            skeletonRate = line.optString(key);
        } else if (field.equals("basalMetabolicRate_14_22_number_JSONString_2_0 ")) {
            basalMetabolicRate = line.optString(key);
        } else if (field.equals("bodyAge_14_23_number_JSONString_1_0 ")) {
            bodyAge = line.optString(key);
        } else if (field.equals("cycleFtp_14_38_number_JSONString_2_0 ")) {
            cycleFtp = line.optString(key);
        } else if (field.equals("weightTrainingStrengthLevel_14_39_number_JSONString_1_0 ")) {
            weightTrainingStrengthLevel = line.optString(key);
        } else if (field.equals("step_14_41_number_JSONString_2_0")) {
            step = line.optString(key);
        } else if (field.equals("calorie_14_42_number_JSONString_2_0")) {
            calorie = line.optString(key);
        } else if (field.equals("sleepSeconds_14_43_number_JSONString_2_0")) {
            sleepSeconds = line.optString(key);
        } else if (field.equals("fitTimeSeconds_14_44_number_JSONString_2_0")) {
            fitTimeSeconds = line.optString(key);
        } else if (field.equals("floorMeter_14_45_number_JSONString_1_0")) {
            floorMeter = line.optString(key);
        } else if (field.equals("bodyWeight_14_46_number_JSONString_1_0")) {
            bodyWeightAlt = line.optString(key);
        } else if (field.equals("fatRate_14_47_number_JSONString_1_0")) {
            fatRateAlt = line.optString(key);
        } else if (field.equals("muscleRate_14_48_number_JSONString_1_0")) {
            muscleRateAlt = line.optString(key);
        } else if (field.equals("visceralFat_14_49_number_JSONString_1_0")) {
            visceralFatAlt = line.optString(key);
        } else if (field.equals("distanceMeters_14_50_number_JSONString_2_0")) {
            distanceMetersAlt = line.optString(key);
        } else if (field.equals("setTimeZone_15_2_utf8_JSONString_6_0")) {
            setTimeZone = line.optString(key);
        } else if (field.equals("timeFormat_15_3_number_JSONString_1_0")) {
            timeFormat = line.optString(key);
        } else if (field.equals("countryRegion_15_4_utf8_JSONString_8_0")) {
            secondCountryRegion = line.optString(key);
        } else if (field.equals("language_15_5_utf8_JSONString_8_0")) {
            secondLanguage = line.optString(key);
        } else if (field.equals("syncMobileTime_15_6_number_JSONString_1_0")) {
            syncMobileTime = line.optString(key);
        } else if (field.equals("backlightDurationSecond_15_7_number_JSONString_2_0")) {
            backlightDurationSecond = line.optString(key);
        } else if (field.equals("handUpBacklight_15_8_number_JSONString_1_0")) {
            handUpBacklight = line.optString(key);
        } else if (field.equals("keyVibration_15_9_number_JSONString_1_0")) {
            keyVibration = line.optString(key);
        } else if (field.equals("autoLock_15_10_number_JSONString_1_0")) {
            autoLock = line.optString(key);
        } else if (field.equals("autoLockTimerSecond_15_11_number_JSONString_2_0")) {
            autoLockTimerSecond = line.optString(key);
        } else if (field.equals("autoBackToHome_15_12_number_JSONString_1_0")) {
            autoBackToHome = line.optString(key);
        } else if (field.equals("autoBackTimerSecond_15_13_number_JSONString_2_0")) {
            autoBackTimerSecond = line.optString(key);
        } else if (field.equals("autoPowerOff_15_14_number_JSONString_1_0")) {
            autoPowerOff = line.optString(key);
        } else if (field.equals("autoPowerOffTimerSecond_15_15_number_JSONString_2_0")) {
            autoPowerOffTimerSecond = line.optString(key);
        } else if (field.equals("distance_15_17_number_JSONString_1_0")) {
            distance = line.optString(key);
        } else if (field.equals("speed_15_18_number_JSONString_1_0")) {
            speed = line.optString(key);
        } else if (field.equals("altitude_15_19_number_JSONString_1_0")) {
            altitude = line.optString(key);
        } else if (field.equals("heavyTrainingWeight_15_20_number_JSONString_1_0")) {
            heavyTrainingWeight = line.optString(key);
        } else if (field.equals("bodyWeight_15_21_number_JSONString_1_0")) {
            deviceBodyWeight = line.optString(key);
        } else if (field.equals("bodyHeight_15_22_number_JSONString_1_0")) {
            deviceBodyHeight = line.optString(key);
        } else if (field.equals("temperature_15_23_number_JSONString_1_0")) {
            temperature = line.optString(key);
        } else if (field.equals("airPressure_15_24_number_JSONString_1_0")) {
            airPressure = line.optString(key);
        } else if (field.equals("verticalSpeed_15_25_number_JSONString_1_0")) {
            verticalSpeed = line.optString(key);
        } else if (field.equals("gravity_15_26_number_JSONString_1_0")) {
            gravity = line.optString(key);
        } else if (field.equals("sedentaryAlert_15_40_number_JSONString_1_0")) {
            sedentaryAlert = line.optString(key);
        } else if (field.equals("switch_15_42_number_JSONString_1_0")) {
            switchStatus = line.optString(key);
        } else if (field.equals("time_15_43_utf8_JSONString_6_0")) {
            time = line.optString(key);
        } else if (field.equals("repeat_15_44_number_JSONString_1_0")) {
            repeat = line.optString(key);
        } else if (field.equals("notifyDispTimerSecond_15_46_number_JSONString_1_0")) {
            notifyDisplayTimerSecond = line.optString(key);
        } else if (field.equals("lateNightNoDisturbMode_15_47_number_JSONString_1_0")) {
            lateNightNoDisturbMode = line.optString(key);
        } else if (field.equals("mode_15_49_number_JSONString_1_0")) {
            mode = line.optString(key);
        } else if (field.equals("trigger_15_50_number_JSONString_1_0")) {
            trigger = line.optString(key);
        } else if (field.equals("displayContent_15_51_number_JSONString_1_0")) {
            displayContent = line.optString(key);
        } else if (field.equals("vibration_15_52_number_JSONString_1_0")) {
            vibration = line.optString(key);
        } else if (field.equals("sound_15_53_number_JSONString_1_0")) {
            sound = line.optString(key);
        } else if (field.equals("backlight_15_54_number_JSONString_1_0")) {
            backlight = line.optString(key);
        } else if (field.equals("setIndex_15_56_number_JSONString_1_0")) {
            setIndex = line.optString(key);
        } else if (field.equals("showSecond_15_57_number_JSONString_1_0")) {
            showSecond = line.optString(key);
        } else if (field.equals("ohrBroadcastingActivities_15_58_number_JSONString_1_0")) {
            ohrBroadcastingActivities = line.optString(key);
        } else if (field.equals("defaultActivityType_15_59_number_JSONString_1_0")) {
            defaultActivityType = line.optString(key);
        } else if (field.equals("autoCorrectElevation_15_60_number_JSONString_1_0")) {
            autoCorrectElevation = line.optString(key);
        } else if (field.equals("runScBroadcastingActivities_15_61_number_JSONString_1_0")) {
            runScBroadcastingActivities = line.optString(key);
        } else if (field.equals("code_15_101_number_JSONString_1_0")) {
            code = line.optString(key);
        } else if (field.equals("versionCode_15_102_number_JSONString_1_0")) {
            versionCode = line.optString(key);
        } else if (field.equals("sortIndex_15_103_number_JSONString_1_0")) {
            sortIndex = line.optString(key);
        } else if (field.equals("gpsSensorSwitch_24_20_number_JSONString_1_0")) {
            gpsSensorSwitchPage24 = line.optString(key);
        } else if (field.equals("ohrSensorSwitch_24_21_number_JSONString_1_0")) {
            ohrSensorSwitchPage24 = line.optString(key);
        } else if (field.equals("gravitySensorSwitch_24_22_number_JSONString_1_0")) {
            gravitySensorSwitchPage24 = line.optString(key);
        } else if (field.equals("tempSensorSwitch_24_23_number_JSONString_1_0")) {
            tempSensorSwitchPage24 = line.optString(key);
        } else if (field.equals("atmSensorSwitch_24_24_number_JSONString_1_0")) {
            atmSensorSwitchPage24 = line.optString(key);
        } else if (field.equals("gyroSensorSwitch_24_25_number_JSONString_1_0")) {
            gyroSensorSwitchPage24 = line.optString(key);
        } else if (field.equals("resolutionSecond_22_3_number_JSONString_2_0")) {
            resolutionSecond = line.optString(key);
        } else if (field.equals("type_17_1_number_JSONString_1_0")) {
            activityType = line.optString(key);
        } else if (field.equals("resolutionSeconds_17_4_number_JSONString_1_0")) {
            resolutionSeconds = line.optString(key);
        } else if (field.equals("startTime_17_5_utc_JSONString_12_0")) {
            startTime = line.optString(key);
        } else if (field.equals("totalPoint_17_8_number_JSONString_2_0")) {
            totalPoint = line.optString(key);
        } else if (field.equals("totalLapOrSet_17_9_number_JSONString_1_0")) {
            totalLapOrSet = line.optString(key);
        } else if (field.equals("totalActivityLapOrSet_17_10_number_JSONString_1_0")) {
            totalActivityLapOrSet = line.optString(key);
        } else if (field.equals("totalRestLapOrSet_17_11_number_JSONString_1_0")) {
            totalRestLapOrSet = line.optString(key);
        } else if (field.equals("totalSecond_17_12_number_JSONString_2_0")) {
            totalSecond = line.optString(key);
        } else if (field.equals("totalActivitySecond_17_13_number_JSONString_2_0")) {
            totalActivitySecond = line.optString(key);
        } else if (field.equals("totalRestSecond_17_14_number_JSONString_2_0")) {
            totalRestSecond = line.optString(key);
        } else if (field.equals("totalDistanceMeters_17_15_number_JSONString_4_0")) {
            totalDistanceMeters = line.optString(key);
        } else if (field.equals("elevGain_17_16_number_JSONString_2_1")) {
            elevGain = line.optString(key);
        } else if (field.equals("elevLoss_17_17_number_JSONString_2_1")) {
            elevLoss = line.optString(key);
        } else if (field.equals("maxElev_17_18_2sc_JSONString_4_1")) {
            maxElev = line.optString(key);
        } else if (field.equals("minElev_17_19_2sc_JSONString_4_1")) {
            minElev = line.optString(key);
        } else if (field.equals("avgElevGainSpeed_17_20_number_JSONString_4_6")) {
            avgElevGainSpeed = line.optString(key);
        } else if (field.equals("maxElevGainSpeed_17_21_number_JSONString_4_6")) {
            maxElevGainSpeed = line.optString(key);
        } else if (field.equals("avgElevLossSpeed_17_22_number_JSONString_4_6")) {
            avgElevLossSpeed = line.optString(key);
        } else if (field.equals("maxElevLossSpeed_17_23_number_JSONString_4_6")) {
            maxElevLossSpeed = line.optString(key);
        } else if (field.equals("calories_17_24_number_JSONString_2_0")) {
            calories = line.optString(key);
        } else if (field.equals("avgHeartRateBpm_17_25_number_JSONString_1_0")) {
            avgHeartRateBpm = line.optString(key);
        } else if (field.equals("maxHeartRateBpm_17_26_number_JSONString_1_0")) {
            maxHeartRateBpm = line.optString(key);
        } else if (field.equals("avgSpeed_17_27_number_JSONString_2_1")) {
            avgSpeed = line.optString(key);
        } else if (field.equals("maxSpeed_17_28_number_JSONString_2_1")) {
            maxSpeed = line.optString(key);
        } else if (field.equals("avgMoveSpeed_17_29_number_JSONString_2_1")) {
            avgMoveSpeed = line.optString(key);
        } else if (field.equals("avgStrideLengthCentimeter_17_30_number_JSONString_1_0")) {
            avgStrideLengthCentimeter = line.optString(key);
        } else if (field.equals("totalStep_17_31_number_JSONString_4_0")) {
            totalStep = line.optString(key);
        } else if (field.equals("runAvgCadence_17_32_number_JSONString_1_0")) {
            runAvgCadence = line.optString(key);
        } else if (field.equals("runMaxCadence_17_33_number_JSONString_1_0")) {
            runMaxCadence = line.optString(key);
        } else if (field.equals("stepAvgVerticalOscillation_17_34_number_JSONString_1_0")) {
            stepAvgVerticalOscillation = line.optString(key);
        } else if (field.equals("stepVerticalRatio_17_35_number_JSONString_1_1")) {
            stepVerticalRatio = line.optString(key);
        } else if (field.equals("cycleWheelDiameter_17_37_number_JSONString_2_0")) {
            activityCycleWheelDiameter = line.optString(key);
        } else if (field.equals("totalRevolution_17_38_number_JSONString_4_0")) {
            totalRevolution = line.optString(key);
        } else if (field.equals("cycleAvgCadence_17_39_number_JSONString_1_0")) {
            cycleAvgCadence = line.optString(key);
        } else if (field.equals("cycleMaxCadence_17_40_number_JSONString_1_0")) {
            cycleMaxCadence = line.optString(key);
        } else if (field.equals("cycleAvgWatt_17_41_number_JSONString_2_0")) {
            cycleAvgWatt = line.optString(key);
        } else if (field.equals("cycleMaxWatt_17_42_number_JSONString_2_0")) {
            cycleMaxWatt = line.optString(key);
        } else if (field.equals("totalStrokes_17_43_number_JSONString_2_0")) {
            totalStrokes = line.optString(key);
        } else if (field.equals("swimAvgCadence_17_44_number_JSONString_1_0")) {
            swimAvgCadence = line.optString(key);
        } else if (field.equals("swimMaxCadence_17_45_number_JSONString_1_0")) {
            swimMaxCadence = line.optString(key);
        } else if (field.equals("poolLengthMeters_17_46_number_JSONString_1_0")) {
            poolLengthMeters = line.optString(key);
        } else if (field.equals("poolSwimAvgCadence_17_47_number_JSONString_1_0")) {
            poolSwimAvgCadence = line.optString(key);
        } else if (field.equals("totalWeightKg_17_48_number_JSONString_4_2")) {
            totalWeightKg = line.optString(key);
        } else if (field.equals("totalReps_17_49_number_JSONString_2_0")) {
            totalReps = line.optString(key);
        } else if (field.equals("muscle_17_51_number_JSONString_1_0")) {
            muscle = line.optString(key);
        } else if (field.equals("max1RmWeightKg_17_52_number_JSONString_2_2")) {
            max1RmWeightKg = line.optString(key);
        } else if (field.equals("totalWeightKg_17_53_number_JSONString_2_0")) {
            muscleTotalWeightKg = line.optString(key);
        } else if (field.equals("totalSets_17_54_number_JSONString_1_0")) {
            muscleTotalSets = line.optString(key);
        } else if (field.equals("totalReps_17_55_number_JSONString_2_0")) {
            muscleTotalReps = line.optString(key);
        } else if (field.equals("mets_17_57_number_JSONString_2_1")) {
            activityMets = line.optString(key);
        } else if (field.equals("avgTemp_17_58_2sc_JSONString_2_1")) {
            avgTemp = line.optString(key);
        } else if (field.equals("maxTemp_17_59_2sc_JSONString_2_1")) {
            maxTemp = line.optString(key);
        } else if (field.equals("minTemp_17_60_2sc_JSONString_2_1")) {
            minTemp = line.optString(key);
        } else if (field.equals("equipmentAvgResistanceWeightsKg_17_61_number_JSONString_1_0")) {
            equipmentAvgResistanceWeightsKg = line.optString(key);
        } else if (field.equals("equipmentMaxResistanceWeightsKg_17_62_number_JSONString_1_0")) {
            equipmentMaxResistanceWeightsKg = line.optString(key);
        } else if (field.equals("equipmentAvgIncline_17_63_number_JSONString_1_1")) {
            equipmentAvgIncline = line.optString(key);
        } else if (field.equals("equipmentMaxIncline_17_64_number_JSONString_1_1")) {
            equipmentMaxIncline = line.optString(key);
        } else if (field.equals("rowingAvgWatt_17_65_number_JSONString_1_0")) {
            rowingAvgWatt = line.optString(key);
        } else if (field.equals("rowingMaxWatt_17_66_number_JSONString_1_0")) {
            rowingMaxWatt = line.optString(key);
        } else if (field.equals("rowingAvgCadence_17_67_number_JSONString_1_0")) {
            rowingAvgCadence = line.optString(key);
        } else if (field.equals("rowingMaxCadence_17_68_number_JSONString_1_0")) {
            rowingMaxCadence = line.optString(key);
        } else if (field.equals("totalPulls_17_69_number_JSONString_2_0")) {
            totalPulls = line.optString(key);
        } else if (field.equals("gpsSensorStatus_17_70_number_JSONString_1_0")) {
            gpsSensorStatus = line.optString(key);
        } else if (field.equals("ohrSensorStatus_17_71_number_JSONString_1_0")) {
            ohrSensorStatus = line.optString(key);
        } else if (field.equals("gravitySensorStatus_17_72_number_JSONString_1_0")) {
            gravitySensorStatus = line.optString(key);
        } else if (field.equals("tempSensorStatus_17_73_number_JSONString_1_0")) {
            tempSensorStatus = line.optString(key);
        } else if (field.equals("atmSensorStatus_17_74_number_JSONString_1_0")) {
            atmSensorStatus = line.optString(key);
        } else if (field.equals("gyroSensorStatus_17_75_number_JSONString_1_0")) {
            gyroSensorStatus = line.optString(key);
        } else if (field.equals("complexActivity_17_76_number_JSONString_1_0")) {
            complexActivity = line.optString(key);
        } else if (field.equals("avgClimbInclineRatio_17_77_2sc_JSONString_2_1")) {
            avgClimbInclineRatio = line.optString(key);
        } else if (field.equals("max100mInclineRatio_17_78_2sc_JSONString_2_1")) {
            max100mInclineRatio = line.optString(key);
        } else if (field.equals("min100mInclineRatio_17_79_2sc_JSONString_2_1")) {
            min100mInclineRatio = line.optString(key);
        } else if (field.equals("avgSwolf_17_80_number_JSONString_2_0")) {
            avgSwolf = line.optString(key);
        } else if (field.equals("bestSwolf_17_81_number_JSONString_2_0")) {
            bestSwolf = line.optString(key);
        } else if (field.equals("totalHrZone0Second_17_82_number_JSONString_2_0")) {
            totalHrZone0Second = line.optString(key);
        } else if (field.equals("totalHrZone1Second_17_83_number_JSONString_2_0")) {
            totalHrZone1Second = line.optString(key);
        } else if (field.equals("totalHrZone2Second_17_84_number_JSONString_2_0")) {
            totalHrZone2Second = line.optString(key);
        } else if (field.equals("totalHrZone3Second_17_85_number_JSONString_2_0")) {
            totalHrZone3Second = line.optString(key);
        } else if (field.equals("totalHrZone4Second_17_86_number_JSONString_2_0")) {
            totalHrZone4Second = line.optString(key);
        } else if (field.equals("totalHrZone5Second_17_87_number_JSONString_2_0")) {
            totalHrZone5Second = line.optString(key);
        } else if (field.equals("totalElevGainSecond_17_88_number_JSONString_2_0")) {
            totalElevGainSecond = line.optString(key);
        } else if (field.equals("totalElevLossSecond_17_89_number_JSONString_2_0")) {
            totalElevLossSecond = line.optString(key);
        } else if (field.equals("resolutionMillisecondStatus_17_90_number_JSONString_1_0")) {
            resolutionMillisecondStatus = line.optString(key);
        } else if (field.equals("totalPlusGforceX_17_92_number_JSONString_2_1")) {
            totalPlusGforceX = line.optString(key);
        } else if (field.equals("totalPlusGforceY_17_93_number_JSONString_2_1")) {
            totalPlusGforceY = line.optString(key);
        } else if (field.equals("totalPlusGforceZ_17_94_number_JSONString_2_1")) {
            totalPlusGforceZ = line.optString(key);
        } else if (field.equals("totalMinusGforceX_17_95_number_JSONString_2_1")) {
            totalMinusGforceX = line.optString(key);
        } else if (field.equals("totalMinusGforceY_17_96_number_JSONString_2_1")) {
            totalMinusGforceY = line.optString(key);
        } else if (field.equals("totalMinusGforceZ_17_97_number_JSONString_2_1")) {
            totalMinusGforceZ = line.optString(key);
        } else if (field.equals("maxGforceX_17_98_2sc_JSONString_2_3")) {
            maxGforceX = line.optString(key);
        } else if (field.equals("maxGforceY_17_99_2sc_JSONString_2_3")) {
            maxGforceY = line.optString(key);
        } else if (field.equals("maxGforceZ_17_100_2sc_JSONString_2_3")) {
            maxGforceZ = line.optString(key);
        } else if (field.equals("miniGforceX_17_101_2sc_JSONString_2_3")) {
            minGforceX = line.optString(key);
        } else if (field.equals("miniGforceY_17_102_2sc_JSONString_2_3")) {
            minGforceY = line.optString(key);
        } else if (field.equals("miniGforceZ_17_103_2sc_JSONString_2_3")) {
            minGforceZ = line.optString(key);
        } else if (field.equals("subtype_17_104_number_JSONString_1_0")) {
            activitySubtype = line.optString(key);
        } else if (field.equals("totalFtpZone0Second_17_105_number_JSONString_2_0")) {
            totalFtpZone0Second = line.optString(key);
        } else if (field.equals("totalFtpZone1Second_17_106_number_JSONString_2_0")) {
            totalFtpZone1Second = line.optString(key);
        } else if (field.equals("totalFtpZone2Second_17_107_number_JSONString_2_0")) {
            totalFtpZone2Second = line.optString(key);
        } else if (field.equals("totalFtpZone3Second_17_108_number_JSONString_2_0")) {
            totalFtpZone3Second = line.optString(key);
        } else if (field.equals("totalFtpZone4Second_17_109_number_JSONString_2_0")) {
            totalFtpZone4Second = line.optString(key);
        } else if (field.equals("totalFtpZone5Second_17_110_number_JSONString_2_0")) {
            totalFtpZone5Second = line.optString(key);
        } else if (field.equals("totalFtpZone6Second_17_111_number_JSONString_2_0")) {
            totalFtpZone6Second = line.optString(key);
        } else if (field.equals("estimateFtp_17_112_number_JSONString_2_0")) {
            estimateFtp = line.optString(key);
        } else if (field.equals("totalSwingCount_17_113_number_JSONString_2_0")) {
            totalSwingCount = line.optString(key);
        } else if (field.equals("totalForehandSwingCount_17_114_number_JSONString_2_0")) {
            totalForehandSwingCount = line.optString(key);
        } else if (field.equals("totalBackhandSwingCount_17_115_number_JSONString_2_0")) {
            totalBackhandSwingCount = line.optString(key);
        } else if (field.equals("avgSwingSpeed_17_116_number_JSONString_2_1")) {
            avgSwingSpeed = line.optString(key);
        } else if (field.equals("maxSwingSpeed_17_117_number_JSONString_2_1")) {
            maxSwingSpeed = line.optString(key);
        } else if (field.equals("personalizedActivityIntelligence_17_118_number_JSONString_2_0")) {
            personalizedActivityIntelligence = line.optString(key);
        } else if (field.equals("lapIndex_18_1_number_JSONString_1_0")) {
            lapIndex = line.optString(key);
        } else if (field.equals("type_18_2_number_JSONString_1_0")) {
            lapType = line.optString(key);
        } else if (field.equals("dispName_18_3_utf8_JSONString_32_0")) {
            lapDisplayName = line.optString(key);
        } else if (field.equals("lapStartTime_18_4_utc_JSONString_12_0")) {
            lapStartTime = line.optString(key);
        } else if (field.equals("lapStartSecondPoint_18_5_number_JSONString_2_0")) {
            lapStartSecondPoint = line.optString(key);
        } else if (field.equals("lapTotalSecond_18_6_number_JSONString_2_0")) {
            lapTotalSecond = line.optString(key);
        } else if (field.equals("lapTotalDistanceMeters_18_7_number_JSONString_4_0")) {
            lapTotalDistanceMeters = line.optString(key);
        } else if (field.equals("lapElevGain_18_8_number_JSONString_2_1")) {
            lapElevGain = line.optString(key);
        } else if (field.equals("lapElevLoss_18_9_number_JSONString_2_1")) {
            lapElevLoss = line.optString(key);
        } else if (field.equals("lapAvgHeartRateBpm_18_10_number_JSONString_1_0")) {
            lapAvgHeartRateBpm = line.optString(key);
        } else if (field.equals("lapAvgSpeed_18_11_number_JSONString_2_1")) {
            lapAvgSpeed = line.optString(key);
        } else if (field.equals("lapElevGainSpeed_18_12_number_JSONString_4_6")) {
            lapElevGainSpeed = line.optString(key);
        } else if (field.equals("lapElevLossSpeed_18_13_number_JSONString_4_6")) {
            lapElevLossSpeed = line.optString(key);
        } else if (field.equals("lapRunAvgCadence_18_14_number_JSONString_1_0")) {
            lapRunAvgCadence = line.optString(key);
        } else if (field.equals("lapCycleAvgCadence_18_15_number_JSONString_1_0")) {
            lapCycleAvgCadence = line.optString(key);
        } else if (field.equals("lapCycleAvgWatt_18_16_number_JSONString_2_0")) {
            lapCycleAvgWatt = line.optString(key);
        } else if (field.equals("lapCycleAvgWattLeft_18_17_number_JSONString_2_0")) {
            lapCycleAvgWattLeft = line.optString(key);
        } else if (field.equals("lapCycleAvgWattRight_18_18_number_JSONString_2_0")) {
            lapCycleAvgWattRight = line.optString(key);
        } else if (field.equals("lapSwimAvgCadence_18_19_number_JSONString_1_0")) {
            lapSwimAvgCadence = line.optString(key);
        } else if (field.equals("lapTotalStrokes_18_20_number_JSONString_2_0")) {
            lapTotalStrokes = line.optString(key);
        } else if (field.equals("lapSwimPosture_18_21_number_JSONString_1_0")) {
            lapSwimPosture = line.optString(key);
        } else if (field.equals("setAvgWeightKg_18_22_number_JSONString_2_2")) {
            setAvgWeightKg = line.optString(key);
        } else if (field.equals("setTotalWeightKg_18_23_number_JSONString_4_2")) {
            setTotalWeightKg = line.optString(key);
        } else if (field.equals("setTotalReps_18_24_number_JSONString_2_0")) {
            setTotalReps = line.optString(key);
        } else if (field.equals("setOneRepMax_18_25_number_JSONString_4_2")) {
            setOneRepMax = line.optString(key);
        } else if (field.equals("setMoveRepetitionsAvgCadence_18_26_number_JSONString_1_0")) {
            setMoveRepetitionsAvgCadence = line.optString(key);
        } else if (field.equals("setMoveFirstDynamicAvgTime_18_29_number_JSONString_2_2")) {
            setMoveFirstDynamicAvgTime = line.optString(key);
        } else if (field.equals("setMoveStopDynamicAvgTime_18_30_number_JSONString_2_2")) {
            setMoveStopDynamicAvgTime = line.optString(key);
        } else if (field.equals("setMoveBackAvgDynamicAvgTime_18_31_number_JSONString_2_2")) {
            setMoveBackAvgDynamicAvgTime = line.optString(key);
        } else if (field.equals("setMoveRepDynamicTimeSide_18_32_number_JSONString_1_0")) {
            setMoveRepDynamicTimeSide = line.optString(key);
        } else if (field.equals("lapEquipmentAvgResistanceWeightsKg_18_33_number_JSONString_1_0")) {
            lapEquipmentAvgResistanceWeightsKg = line.optString(key);
        } else if (field.equals("lapEquipmentAvgIncline_18_34_number_JSONString_1_1")) {
            lapEquipmentAvgIncline = line.optString(key);
        } else if (field.equals("lapRowingAvgWatt_18_35_number_JSONString_1_0")) {
            lapRowingAvgWatt = line.optString(key);
        } else if (field.equals("lapRowingAvgCadence_18_36_number_JSONString_1_0")) {
            lapRowingAvgCadence = line.optString(key);
        } else if (field.equals("lapTotalPulls_18_37_number_JSONString_2_0")) {
            lapTotalPulls = line.optString(key);
        } else if (field.equals("lapAvgClimbInclineRatio_18_38_2sc_JSONString_2_1")) {
            lapAvgClimbInclineRatio = line.optString(key);
        } else if (field.equals("lapSwolf_18_39_number_JSONString_2_0")) {
            lapSwolf = line.optString(key);
        } else if (field.equals("totalPlusGforceX_18_40_number_JSONString_2_1")) {
            lapTotalPlusGforceX = line.optString(key);
        } else if (field.equals("totalPlusGforceY_18_41_number_JSONString_2_1")) {
            lapTotalPlusGforceY = line.optString(key);
        } else if (field.equals("totalPlusGforceZ_18_42_number_JSONString_2_1")) {
            lapTotalPlusGforceZ = line.optString(key);
        } else if (field.equals("totalMinusGforceX_18_43_number_JSONString_2_1")) {
            lapTotalMinusGforceX = line.optString(key);
        } else if (field.equals("totalMinusGforceY_18_44_number_JSONString_2_1")) {
            lapTotalMinusGforceY = line.optString(key);
        } else if (field.equals("totalMinusGforceZ_18_45_number_JSONString_2_1")) {
            lapTotalMinusGforceZ = line.optString(key);
        } else if (field.equals("maxGforceX_18_46_2sc_JSONString_2_3")) {
            lapMaxGforceX = line.optString(key);
        } else if (field.equals("maxGforceY_18_47_2sc_JSONString_2_3")) {
            lapMaxGforceY = line.optString(key);
        } else if (field.equals("maxGforceZ_18_48_2sc_JSONString_2_3")) {
            lapMaxGforceZ = line.optString(key);
        } else if (field.equals("miniGforceX_18_49_2sc_JSONString_2_3")) {
            lapMinGforceX = line.optString(key);
        } else if (field.equals("miniGforceY_18_50_2sc_JSONString_2_3")) {
            lapMinGforceY = line.optString(key);
        } else if (field.equals("miniGforceZ_18_51_2sc_JSONString_2_3")) {
            lapMinGforceZ = line.optString(key);
        } else if (field.equals("totalSwingCount_18_52_number_JSONString_2_0")) {
            lapTotalSwingCount = line.optString(key);
        } else if (field.equals("totalForehandSwingCount_18_53_number_JSONString_2_0")) {
            lapTotalForehandSwingCount = line.optString(key);
        } else if (field.equals("totalBackhandSwingCount_18_54_number_JSONString_2_0")) {
            lapTotalBackhandSwingCount = line.optString(key);
        } else if (field.equals("avgSwingSpeed_18_55_number_JSONString_2_1")) {
            lapAvgSwingSpeed = line.optString(key);
        } else if (field.equals("maxSwingSpeed_18_56_number_JSONString_2_1")) {
            lapMaxSwingSpeed = line.optString(key);
        } else if (field.equals("pointSecond_19_1_number_JSONString_2_0")) {
            pointSecond = line.optString(key);
        } else if (field.equals("pointTime_19_2_utc_JSONString_12_0")) {
            pointTime = line.optString(key);
        } else if (field.equals("latitudeDegrees_19_3_2sc_JSONString_4_7")) {
            latitudeDegrees = line.optString(key);
        } else if (field.equals("longitudeDegrees_19_4_2sc_JSONString_4_7")) {
            longitudeDegrees = line.optString(key);
        } else if (field.equals("altitudeMeters_19_5_2sc_JSONString_4_1")) {
            altitudeMeters = line.optString(key);
        } else if (field.equals("distanceMeters_19_6_number_JSONString_4_1")) {
            distanceMeters = line.optString(key);
        } else if (field.equals("elevGainMeters_19_7_number_JSONString_2_1")) {
            elevGainMeters = line.optString(key);
        } else if (field.equals("elevLossMeters_19_8_number_JSONString_2_1")) {
            elevLossMeters = line.optString(key);
        } else if (field.equals("heartRateBpm_19_9_number_JSONString_1_0")) {
            heartRateBpm = line.optString(key);
        } else if (field.equals("speed_19_10_number_JSONString_2_1")) {
            pointSpeed = line.optString(key);
        } else if (field.equals("elevGainSpeed_19_11_number_JSONString_4_6")) {
            elevGainSpeed = line.optString(key);
        } else if (field.equals("elevLossSpeed_19_12_number_JSONString_4_6")) {
            elevLossSpeed = line.optString(key);
        } else if (field.equals("runCadence_19_13_number_JSONString_1_0")) {
            runCadence = line.optString(key);
        } else if (field.equals("strideLength_19_14_number_JSONString_1_0")) {
            strideLength = line.optString(key);
        } else if (field.equals("verticalOscillation_19_15_number_JSONString_1_0")) {
            verticalOscillation = line.optString(key);
        } else if (field.equals("verticalRatio_19_16_number_JSONString_1_1")) {
            verticalRatio = line.optString(key);
        } else if (field.equals("cycleCadence_19_18_number_JSONString_1_0")) {
            cycleCadence = line.optString(key);
        } else if (field.equals("cycleWatt_19_19_number_JSONString_2_0")) {
            cycleWatt = line.optString(key);
        } else if (field.equals("cycleWattLeft_19_20_number_JSONString_2_0")) {
            cycleWattLeft = line.optString(key);
        } else if (field.equals("cycleWattRight_19_21_number_JSONString_2_0")) {
            cycleWattRight = line.optString(key);
        } else if (field.equals("swimCadence_19_22_number_JSONString_1_0")) {
            swimCadence = line.optString(key);
        } else if (field.equals("swimPosture_19_23_number_JSONString_1_0")) {
            swimPosture = line.optString(key);
        } else if (field.equals("moveRepSide_19_24_number_JSONString_1_0")) {
            moveRepSide = line.optString(key);
        } else if (field.equals("moveRepetitions_19_25_number_JSONString_1_0")) {
            moveRepetitions = line.optString(key);
        } else if (field.equals("weightKg_19_26_number_JSONString_4_2")) {
            weightKg = line.optString(key);
        } else if (field.equals("moveFirstDynamicTime_19_27_number_JSONString_2_2")) {
            moveFirstDynamicTime = line.optString(key);
        } else if (field.equals("moveStopDynamicTime_19_28_number_JSONString_2_2")) {
            moveStopDynamicTime = line.optString(key);
        } else if (field.equals("moveBackDynamicTime_19_29_number_JSONString_2_2")) {
            moveBackDynamicTime = line.optString(key);
        } else if (field.equals("temp_19_30_2sc_JSONString_2_1")) {
            pointTemp = line.optString(key);
        } else if (field.equals("equipmentResistanceWeightsKg_19_31_number_JSONString_1_0")) {
            equipmentResistanceWeightsKg = line.optString(key);
        } else if (field.equals("equipmentIncline_19_32_number_JSONString_1_1")) {
            equipmentIncline = line.optString(key);
        } else if (field.equals("rowingWatt_19_33_number_JSONString_1_0")) {
            rowingWatt = line.optString(key);
        } else if (field.equals("rowingCadence_19_34_number_JSONString_1_0")) {
            rowingCadence = line.optString(key);
        } else if (field.equals("localPressure_19_35_number_JSONString_4_6")) {
            localPressure = line.optString(key);
        } else if (field.equals("seaLevelPressure_19_36_number_JSONString_4_6")) {
            seaLevelPressure = line.optString(key);
        } else if (field.equals("gpsHorizontalAccuracyMeter_19_37_number_JSONString_1_0")) {
            gpsHorizontalAccuracyMeter = line.optString(key);
        } else if (field.equals("gpsVerticalAccuracyMeter_19_38_number_JSONString_1_0")) {
            gpsVerticalAccuracyMeter = line.optString(key);
        } else if (field.equals("altimeterRawMeter_19_40_2sc_JSONString_2_2")) {
            altimeterRawMeter = line.optString(key);
        } else if (field.equals("gsensorXRawData_19_41_2sc_JSONString_2_0")) {
            gsensorXRawData = line.optString(key);
        } else if (field.equals("gsensorYRawData_19_42_2sc_JSONString_2_0")) {
            gsensorYRawData = line.optString(key);
        } else if (field.equals("gsensorZRawData_19_43_2sc_JSONString_2_0")) {
            gsensorZRawData = line.optString(key);
        } else if (field.equals("gyroXRawData_19_44_2sc_JSONString_2_1")) {
            gyroXRawData = line.optString(key);
        } else if (field.equals("gyroYRawData_19_45_2sc_JSONString_2_1")) {
            gyroYRawData = line.optString(key);
        } else if (field.equals("gyroZRawData_19_46_2sc_JSONString_2_1")) {
            gyroZRawData = line.optString(key);
        } else if (field.equals("totalSwingCount_19_47_number_JSONString_1_0")) {
            pointTotalSwingCount = line.optString(key);
        } else if (field.equals("totalForehandSwingCount_19_48_number_JSONString_1_0")) {
            pointTotalForehandSwingCount = line.optString(key);
        } else if (field.equals("totalBackhandSwingCount_19_49_number_JSONString_1_0")) {
            pointTotalBackhandSwingCount = line.optString(key);
        } else if (field.equals("avgSwingSpeed_19_50_number_JSONString_2_1")) {
            pointAvgSwingSpeed = line.optString(key);
        } else if (field.equals("maxSwingSpeed_19_51_number_JSONString_2_1")) {
            pointMaxSwingSpeed = line.optString(key);
        } else if (field.equals("levelOfDifficulty_19_52_number_JSONString_2_1")) {
            levelOfDifficulty = line.optString(key);
        } else if (field.equals("date_20_1_utc_JSONString_12_0")) {
            dailyDate = line.optString(key);
        } else if (field.equals("totalPoint_20_2_number_JSONString_2_0")) {
            dailyTotalPoint = line.optString(key);
        } else if (field.equals("resolutionSecond_20_3_number_JSONString_2_0")) {
            dailyResolutionSecond = line.optString(key);
        } else if (field.equals("restHeartRate_20_5_number_JSONString_1_0")) {
            dailyRestHeartRate = line.optString(key);
        } else if (field.equals("avgHeartRate_20_6_number_JSONString_1_0")) {
            dailyAvgHeartRate = line.optString(key);
        } else if (field.equals("maxHeartRate_20_7_number_JSONString_1_0")) {
            dailyMaxHeartRate = line.optString(key);
        } else if (field.equals("totalFitSecond_20_8_number_JSONString_2_0")) {
            totalFitSecond = line.optString(key);
        } else if (field.equals("targetFitSecond_20_9_number_JSONString_2_0")) {
            targetFitSecond = line.optString(key);
        } else if (field.equals("totalStep_20_10_number_JSONString_4_0")) {
            dailyTotalStep = line.optString(key);
        } else if (field.equals("targetStep_20_11_number_JSONString_4_0")) {
            targetStep = line.optString(key);
        } else if (field.equals("totalDistanceMeters_20_12_number_JSONString_2_0")) {
            dailyTotalDistanceMeters = line.optString(key);
        } else if (field.equals("targetDistanceMeters_20_13_number_JSONString_2_0")) {
            targetDistanceMeters = line.optString(key);
        } else if (field.equals("totalCalories_20_14_number_JSONString_2_0")) {
            totalCalories = line.optString(key);
        } else if (field.equals("lifeCalories_20_15_number_JSONString_2_0")) {
            lifeCalories = line.optString(key);
        } else if (field.equals("activityCalories_20_16_number_JSONString_2_0")) {
            activityCalories = line.optString(key);
        } else if (field.equals("targetCalories_20_17_number_JSONString_2_0")) {
            targetCalories = line.optString(key);
        } else if (field.equals("elevGain_20_18_number_JSONString_2_1")) {
            dailyElevGain = line.optString(key);
        } else if (field.equals("targetElevGain_20_19_number_JSONString_2_0")) {
            targetElevGain = line.optString(key);
        } else if (field.equals("elevLoss_20_20_number_JSONString_2_1")) {
            dailyElevLoss = line.optString(key);
        } else if (field.equals("avgElev_20_21_2sc_JSONString_4_1")) {
            avgElev = line.optString(key);
        } else if (field.equals("maxElev_20_22_2sc_JSONString_4_1")) {
            dailyMaxElev = line.optString(key);
        } else if (field.equals("totalSleepSecond_20_23_number_JSONString_2_0")) {
            totalSleepSecond = line.optString(key);
        } else if (field.equals("totalDeepSecond_20_24_number_JSONString_2_0")) {
            totalDeepSecond = line.optString(key);
        } else if (field.equals("totalLightSecond_20_25_number_JSONString_2_0")) {
            totalLightSecond = line.optString(key);
        } else if (field.equals("targetSleepSecond_20_26_number_JSONString_2_0")) {
            targetSleepSecond = line.optString(key);
        } else if (field.equals("normalSleepTime_20_27_utf8_JSONString_6_0")) {
            dailyNormalSleepTime = line.optString(key);
        } else if (field.equals("normalWakeTime_20_28_utf8_JSONString_6_0")) {
            dailyNormalWakeTime = line.optString(key);
        } else if (field.equals("sleepDetermine_20_29_number_JSONString_1_0")) {
            sleepDetermine = line.optString(key);
        } else if (field.equals("avgTemp_20_30_2sc_JSONString_2_1")) {
            dailyAvgTemp = line.optString(key);
        } else if (field.equals("maxTemp_20_31_2sc_JSONString_2_1")) {
            dailyMaxTemp = line.optString(key);
        } else if (field.equals("avgAirPressure_20_32_number_JSONString_2_0")) {
            avgAirPressure = line.optString(key);
        } else if (field.equals("maxAirPressure_20_33_number_JSONString_2_0")) {
            maxAirPressure = line.optString(key);
        } else if (field.equals("avgStress_20_34_number_JSONString_1_0")) {
            avgStress = line.optString(key);
        } else if (field.equals("maxStress_20_35_number_JSONString_1_0")) {
            maxStress = line.optString(key);
        } else if (field.equals("gender_20_36_number_JSONString_1_0")) {
            dailyGender = line.optString(key);
        } else if (field.equals("age_20_37_number_JSONString_1_0")) {
            dailyAge = line.optString(key);
        } else if (field.equals("bodyHeight_20_38_number_JSONString_1_0")) {
            dailyBodyHeight = line.optString(key);
        } else if (field.equals("bodyWeight_20_39_number_JSONString_2_1")) {
            dailyBodyWeight = line.optString(key);
        } else if (field.equals("fatRate_20_40_number_JSONString_2_1")) {
            dailyFatRate = line.optString(key);
        } else if (field.equals("muscleRate_20_41_number_JSONString_2_1")) {
            dailyMuscleRate = line.optString(key);
        } else if (field.equals("moistureRate_20_42_number_JSONString_2_1")) {
            dailyMoistureRate = line.optString(key);
        } else if (field.equals("proteinRate_20_43_number_JSONString_2_1")) {
            dailyProteinRate = line.optString(key);
        } else if (field.equals("visceralFat_20_44_number_JSONString_1_0")) {
            dailyVisceralFat = line.optString(key);
        } else if (field.equals("skeletonRate_20_45_number_JSONString_2_1")) {
            dailySkeletonRate = line.optString(key);
        } else if (field.equals("basalMetabolicRate_20_46_number_JSONString_2_1")) {
            dailyBasalMetabolicRate = line.optString(key);
        } else if (field.equals("bodyAge_20_47_number_JSONString_1_0")) {
            dailyBodyAge = line.optString(key);
        } else if (field.equals("actualSleepTime_20_48_utf8_JSONString_6_0")) {
            actualSleepTime = line.optString(key);
        } else if (field.equals("actualWakeTime_20_49_utf8_JSONString_6_0")) {
            actualWakeTime = line.optString(key);
        } else if (field.equals("gpsSensorStatus_20_50_number_JSONString_1_0")) {
            dailyGpsSensorStatus = line.optString(key);
        } else if (field.equals("ohrSensorStatus_20_51_number_JSONString_1_0")) {
            dailyOhrSensorStatus = line.optString(key);
        } else if (field.equals("gravitySensorStatus_20_52_number_JSONString_1_0")) {
            dailyGravitySensorStatus = line.optString(key);
        } else if (field.equals("tempSensorStatus_20_53_number_JSONString_1_0")) {
            dailyTempSensorStatus = line.optString(key);
        } else if (field.equals("atmSensorStatus_20_54_number_JSONString_1_0")) {
            dailyAtmSensorStatus = line.optString(key);
        } else if (field.equals("gyroSensorStatus_20_55_number_JSONString_1_0")) {
            dailyGyroSensorStatus = line.optString(key);
        } else if (field.equals("walkElevGain_20_56_number_JSONString_2_0")) {
            walkElevGain = line.optString(key);
        } else if (field.equals("walkElevLoss_20_57_number_JSONString_2_0")) {
            walkElevLoss = line.optString(key);
        } else if (field.equals("totalStandUpSecond_20_58_number_JSONString_2_0")) {
            totalStandUpSecond = line.optString(key);
        } else if (field.equals("avgOxygenSaturation_20_59_number_JSONString_1_0")) {
            avgOxygenSaturation = line.optString(key);
        } else if (field.equals("maxOxygenSaturation_20_60_number_JSONString_1_0")) {
            maxOxygenSaturation = line.optString(key);
        } else if (field.equals("minOxygenSaturation_20_61_number_JSONString_1_0")) {
            minOxygenSaturation = line.optString(key);
        } else if (field.equals("avgHeartRateVariability_20_62_number_JSONString_2_1")) {
            avgHeartRateVariability = line.optString(key);
        } else if (field.equals("maxHeartRateVariability_20_63_number_JSONString_2_1")) {
            maxHeartRateVariability = line.optString(key);
        } else if (field.equals("minHeartRateVariability_20_64_number_JSONString_2_1")) {
            minHeartRateVariability = line.optString(key);
        } else if (field.equals("excludedCalories_20_65_number_JSONString_2_0")) {
            excludedCalories = line.optString(key);
        } else if (field.equals("pointSecond_21_1_number_JSONString_4_0")) {
            dailyPointSecond = line.optString(key);
        } else if (field.equals("heartRate_21_3_number_JSONString_1_0")) {
            heartRate = line.optString(key);
        } else if (field.equals("fitTimeSecond_21_4_number_JSONString_2_0")) {
            dailyPointFitTimeSecond = line.optString(key);
        } else if (field.equals("activity_21_5_number_JSONString_2_0")) {
            activity = line.optString(key);
        } else if (field.equals("totalStep_21_6_number_JSONString_2_0")) {
            dailyPointTotalStep = line.optString(key);
        } else if (field.equals("totalDistanceMeters_21_7_number_JSONString_2_0")) {
            dailyPointTotalDistanceMeters = line.optString(key);
        } else if (field.equals("totalLifeCalories_21_8_number_JSONString_1_0")) {
            totalLifeCalories = line.optString(key);
        } else if (field.equals("totalActivityCalories_21_9_number_JSONString_1_0")) {
            totalActivityCalories = line.optString(key);
        } else if (field.equals("totalElevGain_21_10_number_JSONString_1_1")) {
            totalElevGain = line.optString(key);
        } else if (field.equals("totalElevLoss_21_11_number_JSONString_1_1")) {
            totalElevLoss = line.optString(key);
        } else if (field.equals("elev_21_12_2sc_JSONString_4_1")) {
            elev = line.optString(key);
        } else if (field.equals("wearingStatus_21_13_number_JSONString_1_0")) {
            wearingStatus = line.optString(key);
        } else if (field.equals("temp_21_14_2sc_JSONString_2_1")) {
            dailyPointTemp = line.optString(key);
        } else if (field.equals("airPressure_21_15_number_JSONString_2_0")) {
            dailyPointAirPressure = line.optString(key);
        } else if (field.equals("stress_21_16_number_JSONString_1_0")) {
            stress = line.optString(key);
        } else if (field.equals("pointUnixTimeStamp_21_17_number_JSONString_4_0")) {
            pointUnixTimeStamp = line.optString(key);
        } else if (field.equals("walkElevGain_21_18_number_JSONString_1_0")) {
            dailyPointWalkElevGain = line.optString(key);
        } else if (field.equals("walkElevLoss_21_19_number_JSONString_1_0")) {
            dailyPointWalkElevLoss = line.optString(key);
        } else if (field.equals("localPressure_21_20_number_JSONString_2_0")) {
            dailyPointLocalPressure = line.optString(key);
        } else if (field.equals("oxygenSaturation_21_21_number_JSONString_1_0")) {
            oxygenSaturation = line.optString(key);
        } else if (field.equals("heartRateVariability_21_22_number_JSONString_2_1")) {
            heartRateVariability = line.optString(key);
        } else if (field.equals("calorieExclude_21_23_number_JSONString_1_0")) {
            calorieExclude = line.optString(key);
        } else if (field.equals("equipmentSN_30_1_utf8_JSONString_14_0")) {
            usageEquipmentSerialNumber = line.optString(key);
        } else if (field.equals("totalUseTimeSecond_30_2_number_JSONString_4_0")) {
            totalUseTimeSecond = line.optString(key);
        } else if (field.equals("totalUseMeter_30_3_number_JSONString_4_0")) {
            totalUseMeter = line.optString(key);
        } else if (field.equals("totalNumberOfEnable_30_4_number_JSONString_4_0")) {
            totalNumberOfEnable = line.optString(key);
        } else if (field.equals("fwName_30_5_utf8_JSONString_8_0")) {
            fwName = line.optString(key);
        } else if (field.equals("fwCode_30_6_number_JSONString_2_0")) {
            fwCode = line.optString(key);
        } else if (field.equals("hwName_30_7_utf8_JSONString_8_0")) {
            hwName = line.optString(key);
        } else if (field.equals("hCode_30_8_number_JSONString_2_0")) {
            hwCode = line.optString(key);
        } else if (field.equals("rfName_30_9_utf8_JSONString_8_0")) {
            rfName = line.optString(key);
        } else if (field.equals("rfCode_30_10_number_JSONString_10_0")) {
            rfCode = line.optString(key);
        } else if (field.equals("logTime_31_2_utc_JSONString_12_0")) {
            logTime = line.optString(key);
        } else if (field.equals("code_31_3_utf8_JSONString_32_0")) {
            logCode = line.optString(key);
        } else if (field.equals("null_255_255_null_JSONString_null_null")) {
            reservedValue = line.optString(key);
        }
    }
}
