/*
 * Holds the user-profile part of the settings JSON, filled by Gson through the @SerializedName
 * keys. It keeps personal figures, heart-rate values, sleep and wake times, stride and wheel size
 * as strings, plus a nested lifeTrackingTarget object. Related values are stored independently:
 * age is not derived from birthYear, and maxHeartRate is not checked against restHeartRate.
 * Callers read through getters only and must parse the strings themselves.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_info_settingJson_exchangeSetUserProfile {

    @SerializedName("age")
    public String age;
    
    @SerializedName("autoTargetStep")
    public String autoTargetStep;

    @SerializedName("birthYear")
    public String birthYear;

    @SerializedName("bodyHeight")
    public String bodyHeight;   
    
    @SerializedName("bodyWeight")
    public String bodyWeight;

    @SerializedName("cycleWheelDiameter")
    public String cycleWheelDiameter;

    @SerializedName("gender")
    public String gender;

    @SerializedName("heartRateBasis")
    public String heartRateBasis;

    /**
     * Parsed into a nested api_info_settingJson_exchangeSetUserProfile_lifeTrackingTarget, which
     * is null when the key is missing, so reading a target through getlifeTrackingTarget needs a
     * null check first.
     */
    @SerializedName("lifeTrackingTarget")
    public api_info_settingJson_exchangeSetUserProfile_lifeTrackingTarget lifeTrackingTarget;

    @SerializedName("maxHeartRate")
    public String maxHeartRate;

    @SerializedName("normalSleepTime")
    public String normalSleepTime;

    @SerializedName("normalWakeTime")
    public String normalWakeTime;

    @SerializedName("restHeartRate")
    public String restHeartRate;

    @SerializedName("strideLengthCentimeter")
    public String strideLengthCentimeter;


    public String getage(){
        return age;
    }
    public String getautoTargetStep(){
        return autoTargetStep;
    }
    public String getbirthYear(){
        return birthYear;
    }
    public String getbodyHeight(){
        return bodyHeight;
    }
    public String getbodyWeight(){
        return bodyWeight;
    }
    public String getcycleWheelDiameter(){
        return cycleWheelDiameter;
    }
    public String getgender(){
        return gender;
    }
    public String getheartRateBasis(){
        return heartRateBasis;
    }

    public api_info_settingJson_exchangeSetUserProfile_lifeTrackingTarget getlifeTrackingTarget(){
        return lifeTrackingTarget;
    }

    public String getmaxHeartRate(){
        return maxHeartRate;
    }
    public String getnormalSleepTime(){
        return normalSleepTime;
    }
    public String getnormalWakeTime(){
        return normalWakeTime;
    }
    public String getrestHeartRate(){
        return restHeartRate;
    }
    public String getstrideLengthCentimeter(){
        return strideLengthCentimeter;
    }

}
