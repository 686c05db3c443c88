/*
 * Holds the device-setting part of the settings JSON, built by Gson from the @SerializedName keys.
 * It has scalar options as strings, two lists (alarmClock and notifyCenter) and two nested objects
 * (unitFormatSet and watchFace). Callers read it through getters only, and each getter returns the
 * stored value or reference without checking it. Missing keys therefore come back as null, and
 * lists come back as the same objects held here.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class api_info_settingJson_exchangeDeviceSetting {

    /**
     * Each element is parsed into an api_info_settingJson_exchangeDeviceSetting_alarmClock; an
     * empty JSON array gives an empty list and an absent key gives null.
     */
    @SerializedName("alarmClock")
    public List<api_info_settingJson_exchangeDeviceSetting_alarmClock> alarmClock;

    /**
     * Switch-like settings and their timer values sit in separate string fields, such as autoLock
     * and autoLockTimerSecond. Nothing here ties a timer to its switch, so each is read on its own
     * and the reader decides how they combine.
     */
    @SerializedName("autoBackTimerSecond")
    public String autoBackTimerSecond;

    @SerializedName("autoBackToHome")
    public String autoBackToHome;

    @SerializedName("autoLock")
    public String autoLock;

    @SerializedName("autoLockTimerSecond")
    public String autoLockTimerSecond;

    @SerializedName("autoPowerOff")
    public String autoPowerOff;

    @SerializedName("autoPowerOffTimerSecond")
    public String autoPowerOffTimerSecond;

    @SerializedName("backlightDurationSecond")
    public String backlightDurationSecond;

    @SerializedName("countryRegion")
    public String countryRegion;

    @SerializedName("defaultActivityType")
    public String defaultActivityType;

    @SerializedName("handUpBacklight")
    public String handUpBacklight;

    @SerializedName("keyVibration")
    public String keyVibration;

    @SerializedName("language")
    public String language;

    @SerializedName("lateNightNoDisturbMode")
    public String lateNightNoDisturbMode;

    /**
     * Elements are parsed as api_info_settingJson_exchangeDeviceSetting_notifyCenter objects, with
     * the same null-versus-empty rule as alarmClock.
     */
    @SerializedName("notifyCenter")
    public List<api_info_settingJson_exchangeDeviceSetting_notifyCenter> notifyCenter;

    @SerializedName("notifyDispTimerSecond")
    public String notifyDispTimerSecond;

    @SerializedName("ohrBroadcastingActivities")
    public String ohrBroadcastingActivities;

    @SerializedName("sedentaryAlert")
    public String sedentaryAlert;

    @SerializedName("setTimeZone")
    public String setTimeZone;

    @SerializedName("syncMobileTime")
    public String syncMobileTime;

    @SerializedName("timeFormat")
    public String timeFormat;

    /**
     * Nested objects stay null when their key is absent, so chained calls such as
     * getunitFormatSet().getdistance() need a null check on the first step.
     */
    @SerializedName("unitFormatSet")
    public api_info_settingJson_exchangeDeviceSetting_unitFormatSet unitFormatSet;

    @SerializedName("watchFace")
    public api_info_settingJson_exchangeDeviceSetting_watchFace watchFace;


    /**
     * Getters only; with no setters, code outside Gson that changes a setting assigns the public
     * field directly.
     */
    public List<api_info_settingJson_exchangeDeviceSetting_alarmClock> getalarmClock(){
        return alarmClock;
    }
    public String getautoBackTimerSecond(){
        return autoBackTimerSecond;
    }
    public String getautoBackToHome(){
        return autoBackToHome;
    }
    public String getautoLock(){
        return autoLock;
    }
    public String getautoLockTimerSecond(){
        return autoLockTimerSecond;
    }
    public String getautoPowerOff(){
        return autoPowerOff;
    }
    public String getautoPowerOffTimerSecond(){
        return autoPowerOffTimerSecond;
    }
    public String getbacklightDurationSecond(){
        return backlightDurationSecond;
    }
    public String getcountryRegion(){
        return countryRegion;
    }
    public String getdefaultActivityType(){
        return defaultActivityType;
    }
    public String gethandUpBacklight(){
        return handUpBacklight;
    }

    public String getkeyVibration(){
        return keyVibration;
    }

    public String getlanguage(){
        return language;
    }
    public String getlateNightNoDisturbMode(){
        return lateNightNoDisturbMode;
    }

    public List<api_info_settingJson_exchangeDeviceSetting_notifyCenter> getnotifyCenter(){
        return notifyCenter;
    }

    public String getnotifyDispTimerSecond(){
        return notifyDispTimerSecond;
    }
    public String getohrBroadcastingActivities(){
        return ohrBroadcastingActivities;
    }
    public String getsedentaryAlert(){
        return sedentaryAlert;
    }
    public String getsetTimeZone(){
        return setTimeZone;
    }
    public String getsyncMobileTime(){
        return syncMobileTime;
    }
    public String gettimeFormat(){
        return timeFormat;
    }
    public api_info_settingJson_exchangeDeviceSetting_unitFormatSet getunitFormatSet() {
        return unitFormatSet;
    }

    public api_info_settingJson_exchangeDeviceSetting_watchFace getwatchFace() {
        return watchFace;
    }



}
