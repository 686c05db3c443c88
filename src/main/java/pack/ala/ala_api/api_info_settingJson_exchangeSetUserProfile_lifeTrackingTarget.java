/*
 * Holds the target values inside lifeTrackingTarget, one string per JSON key, filled by Gson and
 * returned unchanged by the getters. Units appear only in key names such as distanceMeters,
 * fitTimeSeconds and sleepSeconds. Nothing here converts or range-checks the values, so a caller
 * parsing them must also handle null for absent keys.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_info_settingJson_exchangeSetUserProfile_lifeTrackingTarget

{
    @SerializedName("step")
    public String step;
    @SerializedName("distanceMeters")
    public String distanceMeters;
    @SerializedName("fitTimeSeconds")
    public String fitTimeSeconds;
    @SerializedName("calorie")
    public String calorie;
    @SerializedName("floorMeter")
    public String floorMeter;
    @SerializedName("sleepSeconds")
    public String sleepSeconds;
    /**
     * This bodyWeight is a separate field from the bodyWeight in the enclosing user profile,
     * because the two keys are read from different JSON objects.
     */
    @SerializedName("bodyWeight")
    public String bodyWeight;
    @SerializedName("fatRate")
    public String fatRate;
    @SerializedName("muscleRate")
    public String muscleRate;
    @SerializedName("visceralFat")
    public String visceralFat;

    public String getstep(){
        return step;
    }
    public String getdistanceMeters(){
        return distanceMeters;
    }
    public String getfitTimeSeconds(){
        return fitTimeSeconds;
    }
    public String getcalorie(){
        return calorie;
    }
    public String getfloorMeter(){
        return floorMeter;
    }
    public String getsleepSeconds(){
        return sleepSeconds;
    }
    public String getbodyWeight(){
        return bodyWeight;
    }
    public String getfatRate(){
        return fatRate;
    }
    public String getmuscleRate(){
        return muscleRate;
    }
    public String getvisceralFat(){
        return visceralFat;
    }

}
