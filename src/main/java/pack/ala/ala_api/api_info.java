/*
 * Maps a single JSON response object onto public fields through Gson, each field bound to its key
 * by @SerializedName, so one class takes in keys from many different responses, from account and
 * device settings to totals, file lists and version checks. Any key a response does not carry
 * leaves its field null, so readers must null-check per response. Scalars are all held as String,
 * while nested objects and arrays map onto the api_info_* and related holder types. The getters
 * and setters only read and write these fields, and because the fields are public, direct access
 * reaches the same state.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has no declared constructor, so Gson uses the implicit no-argument one and every field starts
 * null until a matching key assigns it.
 */
public class api_info {

    /**
     * The Java field name differs from the key. Gson matches only the annotation value, so
     * renaming the field is harmless while editing the string changes which JSON key fills it. A
     * JSON true or false arrives as the text "true" or "false".
     */
    @SerializedName("isForceUpdate")
    public String ForceUpdate;

    @SerializedName("account")
    public String account;

    /**
     * Each array element is deserialized into an api_info_activities. A missing key or a JSON null
     * leaves this null rather than an empty list, so iterate only after a null check.
     */
    @SerializedName("activities")
    public List<api_info_activities> activities;

    /**
     * Parsed into api_sport_activityInfo, a different class from both activityInfoLayer types used
     * in this package.
     */
    @SerializedName("activityInfo")
    public api_sport_activityInfo activityInfo;

    /**
     * This level binds activityInfoLayer to api_v2_info_activityInfoLayer, whereas
     * api_info_activities binds the same key to api_V2_activityInfoLayer, so the top-level and
     * per-activity layers deserialize into different classes.
     */
    @SerializedName("activityInfoLayer")
    public api_v2_info_activityInfoLayer activityInfoLayer;

    @SerializedName("alarmClock")
    public List<api_info_alarmClock> alarmClock;

    /**
     * Numeric-looking values like this one are declared String. Gson's String adapter keeps a JSON
     * number as its text, so 8000 becomes "8000", and callers must parse before doing arithmetic
     * and must handle null or non-numeric text.
     */
    @SerializedName("autoTargetStep")
    public String autoTargetStep;

    @SerializedName("avgCalories")
    public String avgCalories;

    @SerializedName("avgHeartRate")
    public String avgHeartRate;

    @SerializedName("backLight")
    public String backLight;

    @SerializedName("birthday")
    public String birthday;

    /**
     * Shares the api_info_notify type with msgNotify, so both keys are expected to carry the same
     * nested object shape.
     */
    @SerializedName("callNotify")
    public api_info_notify callNotify;

    @SerializedName("descriptionContent")
    public String descriptionContent;

    @SerializedName("deviceDistance")
    public String deviceDistance;

    @SerializedName("deviceFWVer")
    public String deviceFWVer;

    @SerializedName("deviceList")
    public List<api_info_deviceList> deviceList;

    @SerializedName("deviceRFVer")
    public String deviceRFVer;

    /**
     * Declared String, so whatever text arrives under this key is kept as-is and not parsed
     * further here. If the response sends an object instead of a string, Gson's String adapter
     * fails the whole parse.
     */
    @SerializedName("deviceSettingJson")
    public String deviceSettingJson;

    @SerializedName("deviceUsage")
    public String deviceUsage;

    /**
     * Holds plain strings from the response. Together with parserErrorList, successList and
     * unknownFileList these are the four String lists, each left null when its key is absent.
     */
    @SerializedName("failedList")
    public List<String> failedList;

    /**
     * The nested object under fileInfo goes into api_v2_trackingData_fileInfo, while fileName,
     * fileSize and fileUrl are separate top-level String keys.
     */
    @SerializedName("fileInfo")
    public api_v2_trackingData_fileInfo fileInfo;

    @SerializedName("fileName")
    public String fileName;

    @SerializedName("fileSize")
    public String fileSize;

    @SerializedName("fileUrl")
    public String fileUrl;

    @SerializedName("filterType")
    public String filterType;

    /**
     * The key is spelled "firstParingTime" in the annotation; changing that spelling would stop
     * this field from being filled by responses that use it.
     */
    @SerializedName("firstParingTime")
    public String firstParingTime;

    @SerializedName("firstQRTime")
    public String firstQRTime;

    @SerializedName("fitPairStatus")
    public String fitPairStatus;

    @SerializedName("fitPairType")
    public String fitPairType;

    @SerializedName("gender")
    public String gender;

    @SerializedName("heartRateBase")
    public String heartRateBase;

    @SerializedName("heartRateMax")
    public String heartRateMax;

    @SerializedName("heartRateResting")
    public String heartRateResting;

    @SerializedName("heartRateZone")
    public String heartRateZone;

    @SerializedName("height")
    public String height;

    /**
     * Bound to the key "nameIcon", not "image"; getimage and setimage reach this same value.
     */
    @SerializedName("nameIcon")
    public String image;

    @SerializedName("infoList")
    public List<api_info_infoList> infoList;

    @SerializedName("isFitPaired")
    public String isFitPaired;

    /**
     * Despite the flag-like name, this key maps onto a list of api_updata elements, so a JSON
     * scalar here instead of an array would fail the parse.
     */
    @SerializedName("isUpdate")
    public List<api_updata> isUpdate;

    @SerializedName("language")
    public String language;

    @SerializedName("maxPace")
    public String maxPace;

    /**
     * Array elements become api_info_monthList objects; an absent key leaves null, not an empty
     * list.
     */
    @SerializedName("monthList")
    public List<api_info_monthList> monthList;

    @SerializedName("moveAlert")
    public String moveAlert;

    @SerializedName("msgNotify")
    public api_info_notify msgNotify;

    @SerializedName("name")
    public String name;

    @SerializedName("nameId")
    public String nameId;

    @SerializedName("noDisturb")
    public String noDisturb;

    @SerializedName("normalSleep")
    public String normalSleep;

    @SerializedName("normalWake")
    public String normalWake;

    @SerializedName("parserErrorList")
    public List<String> parserErrorList;

    /**
     * Bound to "privacy" and holds one api_info_privacy object, not a List, even though the field
     * name ends in List; the same holds for sleepList and thirdPartyAgencyList.
     */
    @SerializedName("privacy")
    public api_info_privacy privacyList;

    @SerializedName("productInfo")
    public List<api_info_productInfo> productInfo;

    /**
     * The key "tokenTimeStamp" fills this field, so getrefreshTimestamp and setrefreshTimestamp
     * work on the value carried under tokenTimeStamp.
     */
    @SerializedName("tokenTimeStamp")
    public String refreshTimestamp;

    @SerializedName("releaseNotes")
    public String releaseNotes;

    @SerializedName("rtnMsg")
    public String rtnMsg;

    @SerializedName("serviceStatus")
    public String serviceStatus;

    /**
     * Unlike deviceSettingJson and userProfileSettingJson, which stay raw String text, this key is
     * parsed by Gson into an api_info_settingJson object.
     */
    @SerializedName("settingJson")
    public api_info_settingJson settingJson;

    /**
     * The key "sleep" maps to one api_info_sleep object.
     */
    @SerializedName("sleep")
    public api_info_sleep sleepList;

    @SerializedName("strideLengthCentimeter")
    public String strideLengthCentimeter; //跨形

    @SerializedName("successList")
    public List<String> successList;

    @SerializedName("targetCalories")
    public String targetCalories;

    @SerializedName("targetFitTime")
    public String targetFitTime;

    /**
     * Bound to the key "target" and kept apart from the scalar targetCalories, targetFitTime,
     * targetSleep and targetStep fields, which each have their own keys.
     */
    @SerializedName("target")
    public api_info_target targetObject;

    @SerializedName("targetSleep")
    public String targetSleep;

    @SerializedName("targetStep")
    public String targetStep;

    /**
     * The key "thirdPartyAgency" maps to a single api_info_thirdPartyAgency object.
     */
    @SerializedName("thirdPartyAgency")
    public api_info_thirdPartyAgency thirdPartyAgencyList;

    @SerializedName("timeFormat")
    public String timeFormat;

    @SerializedName("token")
    public String token;

    @SerializedName("totalCalories")
    public String totalCalories;

    /**
     * Only this field carries the key "totalCounts". Gson rejects a class in which two fields
     * declare the same serialized name, so reusing the key on another field would make every parse
     * of this class fail.
     */
    @SerializedName("totalCounts")
    public String totalCounts;

    @SerializedName("totalDistance")
    public String totalDistance;
    
    @SerializedName("totalDuration")
    public String totalDuration;

    @SerializedName("totalFitTime")
    public String totalFitTime;

    @SerializedName("totalSleep")
    public String totalSleep;

    @SerializedName("totalStep")
    public String totalStep;

    @SerializedName("trackingSwitch")
    public String trackingSwitch;

    @SerializedName("unit")
    public String unit;

    @SerializedName("unknownFileList")
    public List<String> unknownFileList;

    /**
     * Kept as raw String like deviceSettingJson; any structure in the text is left for callers to
     * parse.
     */
    @SerializedName("userProfileSettingJson")
    public String userProfileSettingJson;

    @SerializedName("versionName")
    public String versionName;

    @SerializedName("warrantyStatus")
    public String warrantyStatus;

    @SerializedName("watchFace")
    public String watchFace;

    @SerializedName("weight")
    public String weight;

    @SerializedName("wheelSize")
    public String wheelSize;

    @SerializedName("wrist")
    public String wrist;

    /**
     * Each getter returns its field directly with no default or conversion, so it yields null for
     * any key the response lacked.
     */
    public String getForceUpdate() {
        return ForceUpdate;
    }

    public String getaccount() {
        return account;
    }

    /**
     * Returns the held list itself, so adding or removing elements through the result changes this
     * object's contents too; the other list getters behave the same way.
     */
    public List<api_info_activities> getactivities() {
        return activities;
    }

    public api_sport_activityInfo getactivityInfo() {
        return activityInfo;
    }

    public api_v2_info_activityInfoLayer getactivityInfoLayer() {
        return activityInfoLayer;
    }

    public List<api_info_alarmClock> getalarmClock() {
        return alarmClock;
    }

    public String getautoTargetStep() {
        return autoTargetStep;
    }

    public String getavgCalories() {
        return avgCalories;
    }

    public String getavgHeartRate() {
        return avgHeartRate;
    }

    public String getbackLight() {
        return backLight;
    }

    public String getbirthday() {
        return birthday;
    }

    public api_info_notify getcallNotify() {
        return callNotify;
    }

    public String getdescriptionContent() {
        return descriptionContent;
    }

    public String getdeviceDistance() {
        return deviceDistance;
    }

    public String getdeviceFWVer() {
        return deviceFWVer;
    }

    /**
     * Returns the parsed api_info_deviceList elements, each holding deviceType, modelName and
     * myEquipmentSN text.
     */
    public List<api_info_deviceList> getdeviceList() {
        return deviceList;
    }

    public String getdeviceRFVer() {
        return deviceRFVer;
    }

    public String getdeviceSettingJson() {
        return deviceSettingJson;
    }

    public String getdeviceUsage() {
        return deviceUsage;
    }

    public List<String> getfailedList() {
        return failedList;
    }

    public api_v2_trackingData_fileInfo getfileInfo() {
        return fileInfo;
    }

    public String getfileName() {
        return fileName;
    }

    public String getfileSize() {
        return fileSize;
    }

    public String getfileUrl() {
        return fileUrl;
    }

    public String getfilterType() {
        return filterType;
    }

    public String getfirstParingTime() {
        return firstParingTime;
    }

    public String getfirstQRTime() {
        return firstQRTime;
    }

    public String getfitPairStatus() {
        return fitPairStatus;
    }

    public String getfitPairType() { return fitPairType; }

    public String getgender() {
        return gender;
    }

    public String getheartRateBase() {
        return heartRateBase;
    }

    public String getheartRateMax() {
        return heartRateMax;
    }

    public String getheartRateResting() {
        return heartRateResting;
    }

    public String getheartRateZone() {
        return heartRateZone;
    }

    public String getheight() {
        return height;
    }

    /**
     * Returns the value parsed from the key "nameIcon".
     */
    public String getimage() {
        return image;
    }

    public List<api_info_infoList> getinfoList() {
        return infoList;
    }

    public String getisFitPaired() {
        return isFitPaired;
    }

    public List<api_updata> getisUpdate() {
        return isUpdate;
    }

    public String getlanguage() {
        return language;
    }

    public String getmaxPace() {
        return maxPace;
    }

    public List<api_info_monthList> getmonthList() {
        return monthList;
    }

    public String getmoveAlert() {
        return moveAlert;
    }

    public api_info_notify getmsgNotify() {
        return msgNotify;
    }

    public String getname() {
        return name;
    }

    public String getnameId() {
        return nameId;
    }

    public String getnoDisturb() {
        return noDisturb;
    }

    public String getnormalSleep() {
        return normalSleep;
    }

    public String getnormalWake() {
        return normalWake;
    }

    public List<String> getparserErrorList() {
        return parserErrorList;
    }

    /**
     * Returns a single api_info_privacy object, or null when the response had no privacy key.
     */
    public api_info_privacy getprivacyList() {
        return privacyList;
    }

    public List<api_info_productInfo> getproductInfo() {
        return productInfo;
    }

    /**
     * Returns the value of the key "tokenTimeStamp" as text, with no parsing into a time type.
     */
    public String getrefreshTimestamp() {
        return refreshTimestamp;
    }

    public String getreleaseNotes() {
        return releaseNotes;
    }

    public String getrtnMsg() {
        return rtnMsg;
    }

    public String getserviceStatus() {
        return serviceStatus;
    }

    /**
     * Returns the parsed object, whereas getdeviceSettingJson and getuserProfileSettingJson return
     * unparsed text.
     */
    public api_info_settingJson getsettingJson() {
        return settingJson;
    }

    public api_info_sleep getsleepList() {
        return sleepList;
    }

    public String getstrideLengthCentimeter() {
        return strideLengthCentimeter;
    }

    public List<String> getsuccessList() {
        return successList;
    }

    public String gettargetCalories() {
        return targetCalories;
    }

    public String gettargetFitTime() {
        return targetFitTime;
    }

    public api_info_target gettargetObject() {
        return targetObject;
    }

    public String gettargetSleep() {
        return targetSleep;
    }

    public String gettargetStep() {
        return targetStep;
    }

    public api_info_thirdPartyAgency getthirdPartyAgencyList() {
        return thirdPartyAgencyList;
    }

    public String gettimeFormat() {
        return timeFormat;
    }

    public String gettoken() {
        return token;
    }

    public String gettotalCalories() {
        return totalCalories;
    }

    public String gettotalCounts() {
        return totalCounts;
    }

    public String gettotalDistance() {
        return totalDistance;
    }

    public String gettotalDuration() {
        return totalDuration;
    }

    public String gettotalFitTime() {
        return totalFitTime;
    }

    public String gettotalSleep() {
        return totalSleep;
    }

    public String gettotalStep() {
        return totalStep;
    }

    // alias of totalCounts
    @SerializedName("totalCounts")
    public String gettotallistCount() {
        // Both this method and gettotalCounts read the one totalCounts field, and either
        // settotalCounts or settotallistCount changes what both return.
        return totalCounts;
    }

    public String gettrackingSwitch() {
        return trackingSwitch;
    }

    public String getunit() {
        return unit;
    }

    public List<String> getunknownFileList() {
        return unknownFileList;
    }

    public String getuserProfileSettingJson() {
        return userProfileSettingJson;
    }

    public String getversionName() {
        return versionName;
    }

    public String getwarrantyStatus() {
        return warrantyStatus;
    }

    public String getwatchFace() {
        return watchFace;
    }

    public String getweight() { return weight; }

    public String getwheelSize() {
        return wheelSize;
    }

    public String getwrist() { return wrist; }

    /**
     * Setters assign the argument as given with no validation. Passing null clears the field, and
     * by default Gson then leaves that key out when this object is serialized.
     */
    public void setForceUpdate(String forceUpdate) {
        this.ForceUpdate = forceUpdate;
    }

    public void setaccount(String account) {
        this.account = account;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes the caller makes to
     * that list appear here; the other list setters do the same.
     */
    public void setactivities(List<api_info_activities> activities) {
        this.activities = activities;
    }

    public void setactivityInfo(api_sport_activityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setactivityInfoLayer(api_v2_info_activityInfoLayer activityInfoLayer) {
        this.activityInfoLayer = activityInfoLayer;
    }

    public void setalarmClock(List<api_info_alarmClock> alarmClock) {
        this.alarmClock = alarmClock;
    }

    public void setautoTargetStep(String autoTargetStep) {
        this.autoTargetStep = autoTargetStep;
    }

    public void setavgCalories(String avgCalories) {
        this.avgCalories = avgCalories;
    }

    public void setavgHeartRate(String avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    /**
     * Writes the language field, which getlanguage returns and the key "language" fills.
     */
    public void setavglanguage(String language) {
        this.language = language;
    }

    public void setbackLight(String backLight) {
        this.backLight = backLight;
    }

    public void setbirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setcallNotify(api_info_notify callNotify) {
        this.callNotify = callNotify;
    }

    public void setdescriptionContent(String descriptionContent) {
        this.descriptionContent = descriptionContent;
    }

    public void setdeviceDistance(String deviceDistance) {
        this.deviceDistance = deviceDistance;
    }

    public void setdeviceFWVer(String deviceFWVer) {
        this.deviceFWVer = deviceFWVer;
    }

    public void setdeviceList(List<api_info_deviceList> deviceList) {
        this.deviceList = deviceList;
    }

    public void setdeviceRFVer(String deviceRFVer) {
        this.deviceRFVer = deviceRFVer;
    }

    public void setdeviceSettingJson(String deviceSettingJson) {
        this.deviceSettingJson = deviceSettingJson;
    }

    public void setdeviceUsage(String deviceUsage) {
        this.deviceUsage = deviceUsage;
    }

    public void setfailedList(List<String> failedList) {
        this.failedList = failedList;
    }

    public void setfileInfo(api_v2_trackingData_fileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public void setfileName(String fileName) {
        this.fileName = fileName;
    }

    public void setfileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setfileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setfilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setfirstParingTime(String firstParingTime) {
        this.firstParingTime = firstParingTime;
    }

    public void setfirstQRTime(String firstQRTime) {
        this.firstQRTime = firstQRTime;
    }

    public void setfitPairStatus(String fitPairStatus) {
        this.fitPairStatus = fitPairStatus;
    }

    public void setfitPairType(String fitPairType) {
        this.fitPairType = fitPairType;
    }

    public void setgender(String gender) {
        this.gender = gender;
    }

    public void setheartRateBase(String heartRateBase) {
        this.heartRateBase = heartRateBase;
    }

    public void setheartRateMax(String heartRateMax) {
        this.heartRateMax = heartRateMax;
    }

    public void setheartRateResting(String heartRateResting) {
        this.heartRateResting = heartRateResting;
    }

    public void setheartRateZone(String heartRateZone) {
        this.heartRateZone = heartRateZone;
    }

    public void setheight(String height) {
        this.height = height;
    }

    /**
     * Writes the field bound to "nameIcon", so serializing afterwards emits this value under that
     * key.
     */
    public void setimage(String image) {
        this.image = image;
    }

    public void setinfoList(List<api_info_infoList> infoList) {
        this.infoList = infoList;
    }

    public void setisFitPaired(String isFitPaired) {
        this.isFitPaired = isFitPaired;
    }

    public void setisUpdate(List<api_updata> isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setmaxPace(String maxPace) {
        this.maxPace = maxPace;
    }

    public void setmonthList(List<api_info_monthList> monthList) {
        this.monthList = monthList;
    }

    public void setmoveAlert(String moveAlert) {
        this.moveAlert = moveAlert;
    }

    public void setmsgNotify(api_info_notify msgNotify) {
        this.msgNotify = msgNotify;
    }

    public void setname(String name) {
        this.name = name;
    }

    public void setnameId(String nameId) {
        this.nameId = nameId;
    }

    public void setnoDisturb(String noDisturb) {
        this.noDisturb = noDisturb;
    }

    public void setnormalSleep(String normalSleep) {
        this.normalSleep = normalSleep;
    }

    public void setnormalWake(String normalWake) {
        this.normalWake = normalWake;
    }

    public void setparserErrorList(List<String> parserErrorList) {
        this.parserErrorList = parserErrorList;
    }

    public void setprivacyList(api_info_privacy privacyList) {
        this.privacyList = privacyList;
    }

    public void setproductInfo(List<api_info_productInfo> productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Writes the field bound to "tokenTimeStamp".
     */
    public void setrefreshTimestamp(String refreshTimestamp) {
        this.refreshTimestamp = refreshTimestamp;
    }

    public void setreleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public void setrtnMsg(String rtnMsg) {
        this.rtnMsg = rtnMsg;
    }

    public void setserviceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setsettingJson(api_info_settingJson settingJson) {
        this.settingJson = settingJson;
    }

    public void setsleepList(api_info_sleep sleepList) {
        this.sleepList = sleepList;
    }

    public void setsuccessList(List<String> successList) {
        this.successList = successList;
    }

    public void settargetCalories(String targetCalories) {
        this.targetCalories = targetCalories;
    }

    public void settargetFitTime(String targetFitTime) {
        this.targetFitTime = targetFitTime;
    }

    public void settargetObject(api_info_target targetObject) {
        this.targetObject = targetObject;
    }

    public void settargetSleep(String targetSleep) {
        this.targetSleep = targetSleep;
    }

    public void settargetStep(String targetStep) {
        this.targetStep = targetStep;
    }

    public void setthirdPartyAgencyList(api_info_thirdPartyAgency thirdPartyAgencyList) {
        this.thirdPartyAgencyList = thirdPartyAgencyList;
    }

    public void settimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    /**
     * Replaces the stored token text; gettoken returns whatever was last set or parsed.
     */
    public void settoken(String token) {
        this.token = token;
    }

    public void settotalCalories(String totalCalories) {
        this.totalCalories = totalCalories;
    }

    /**
     * Writes the same field as settotallistCount; whichever of the two runs last decides what
     * gettotalCounts and gettotallistCount return.
     */
    public void settotalCounts(String totalCounts) {
        this.totalCounts = totalCounts;
    }

    public void settotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void settotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void settotalFitTime(String totalFitTime) {
        this.totalFitTime = totalFitTime;
    }

    public void settotalSleep(String totalSleep) {
        this.totalSleep = totalSleep;
    }

    public void settotalStep(String totalStep) {
        this.totalStep = totalStep;
    }

    /**
     * Sets totalCounts, identical in effect to settotalCounts.
     */
    public void settotallistCount(String totalCounts) {
        this.totalCounts = totalCounts;
    }

    public void settrackingSwitch(String trackingSwitch) {
        this.trackingSwitch = trackingSwitch;
    }

    public void setunit(String unit) {
        this.unit = unit;
    }

    public void setunknownFileList(List<String> unknownFileList) {
        this.unknownFileList = unknownFileList;
    }

    public void setuserProfileSettingJson(String userProfileSettingJson) {
        this.userProfileSettingJson = userProfileSettingJson;
    }

    public void setversionName(String versionName) {
        this.versionName = versionName;
    }

    public void setwarrantyStatus(String warrantyStatus) {
        this.warrantyStatus = warrantyStatus;
    }

    public void setwatchFace(String watchFace) {
        this.watchFace = watchFace;
    }

    /**
     * Weight, height and wheelSize are stored as raw text. No accessor here converts them by the
     * unit field, so any unit handling lies with the caller.
     */
    public void setweight(String weight) {
        this.weight = weight;
    }

    public void setwheelSize(String wheelSize) {
        this.wheelSize = wheelSize;
    }

    /**
     * Like every setter here it only assigns, so an object built by hand needs no particular call
     * order, and fields never set simply stay null.
     */
    public void setwrist(String wrist) {
        this.wrist = wrist;
    }
}
