package api.request;

/**
 * Where ApiService imports a reply bean, the code here matches the number in that bean's package
 * name, for example checkVersionCode 7002 and api_7002_check_version. These are compile-time
 * constants that get inlined into callers, so a changed value only takes effect once the callers
 * are recompiled. A duplicate value would be refused as a repeated case label in any switch over
 * these constants.
 */
public class RequestCodes {

    /**
     * Hardware array
     */
    // Update File
    public static final int updateFile = 7001;

    /**
     * APP Information API array
     */
    // Check Version
    public static final int checkVersionCode = 7002;
    // Marquee Message
    public static final int marqueeCode = 7003;
    // Check FW Version
    public static final int checkFwVersionCode = 7004;
    // Upload Device Information
    public static final int uploadDeviceInfoCode = 7007;
    // Upload Device Log
    public static final int uploadDeviceLogCode = 7009;
    // Product Information
    public static final int productInfo = 7015;
    // Check Equipment OTA
    public static final int checkEquipmentOta = 7022;

    /**
     * Race API array
     */
    // Race List
    public static final int raceList = 2002;
    // Create Race
    public static final int createRaceCode = 2004;
    // Race Rank
    public static final int rankData = 2010;
    // Personal Best Data
    public static final int personalBestData = 2011;
    // Single Race Status
    public static final int raceStatus = 2012;
    public static final int raceEdit = 2013;
    // Training Program
    public static final int trainingProgram = 2017;
    public static final int raceResult = 2018;
    public static final int raceRecord = 2019;
    public static final int raceStart = 2020;
    public static final int raceCode2021 = 2021;
    // Training Plan Set
    public static final int trainingPlan = 2022;
    public static final int trainingPlanEdit = 2023;
    public static final int trainingPlanSetting = 2024;
    // Training Plan Program
    public static final int trainingPlanProgram = 2025;
    public static final int trainingPlanShare = 2026;
    public static final int trainingPlanAssign = 2027;
    public static final int trainingPlanDelete = 2028;
    public static final int trainingPlanProgramDelete = 2029;
    public static final int trainingPlanProgramShare = 2030;


    /**
     * User API array
     */
    // Register
    public static final int register = 1001;
    // Sign In
    public static final int login = 1002;
    // Log Out
    public static final int logout = 1003;
    // Forget Password
    public static final int forgetPassword = 1005;
    // Reset Password
    public static final int resetPassword = 1006;
    // Get SMS Code
    public static final int smsCode = 1007;
    public static final int userAccess = 1008;
    // Get Random Code
    public static final int randomCode = 1009;
    // Refresh Token
    public static final int refreshToken = 1010;
    public static final int userCode1011 = 1011;
    // Change Password
    public static final int changePassword = 1012;
    // Get User Profile
    public static final int userProfile = 1013;
    // Update User Profile
    public static final int updateUserProfile = 1014;


    /**
     * User API Ver.2 array
     */
    // Sign In
    public static final int signIn = 21003;
    // Third Party Access
    public static final int thirdPartyAccess = 21009;
    // Get User Profile
    public static final int userProfileV2 = 21010;
    /**
     * This follows the same v2 rule, a 2 in front of 1011.
     */
    public static final int editUserProfileV2 = 21011;
    // NFC Device Access
    public static final int nfcBound = 21014;


    /**
     * Sport API array
     */
    // Upload Sport Data
    public static final int uploadSportData = 2101;
    // Get User's Sport List
    public static final int sportList = 2102;
    // Get User's Sport Detail
    public static final int sportDetail = 2103;
    // Get User's Sport Data Array
    public static final int sportSummary = 2104;
    // Upload Tracking Data
    public static final int uploadTrackingData = 2105;
    // Get Tracking Day Detail
    public static final int trackingDayDetail = 2106;
    // Get Tracking Summary Array
    public static final int trackingSummary = 2107;
    // Edit Activity
    public static final int editActivity = 2108;
    // Delete Activity Data
    public static final int deleteData = 2109;
    // Multi Activity Data
    public static final int multiActivityData = 2111;

    /**
     * Notification array
     */
    // Setup Notification
    public static final int setUpNotification = 9001;

    /**
     * Access
     */
    // Get Member Access
    public static final int memberAccess = 1113;

}
