/*
 * Carries three duration values from a JSON object as strings (activityDuration, duration and
 * nonActivityDuration), filled by Gson through the @SerializedName keys. No relation between them
 * is checked here: duration is not computed from the other two, and each one is null when its key
 * is absent.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_info_notify {
    @SerializedName("activityDuration")
    public String activityDuration;

    @SerializedName("duration")
    public String duration;

    @SerializedName("nonActivityDuration")
    public String nonActivityDuration;


    public String getactivityDuration(){
        return activityDuration;
    }
    public String getduration(){
        return duration;
    }
    public String getnonActivityDuration(){
        return nonActivityDuration;
    }

    public void setactivityDuration(String activityDuration) {
        this.activityDuration = activityDuration;
    }
    public void setduration(String duration) {
        this.duration = duration;
    }

    public void setnonActivityDuration(String nonActivityDuration) {
        this.nonActivityDuration = nonActivityDuration;
    }

}
