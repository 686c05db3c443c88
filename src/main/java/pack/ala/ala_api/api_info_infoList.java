/*
 * Holds one entry of a JSON response as plain string fields that Gson fills by matching each
 * @SerializedName key. Renaming a Java field is harmless, but changing an annotation value changes
 * which JSON key is read. Every value stays a String, so any numeric work needs the caller to
 * parse it and to handle null, which Gson leaves in place when a key is absent. The getters and
 * setters only read and write the public fields, and Gson works on the fields directly rather than
 * through them.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_info_infoList {
    @SerializedName("index")
    public String index;

    @SerializedName("status")
    public String status;

    @SerializedName("heartRate")
    public String heartRate;

    @SerializedName("awakeTime")
    public String awakeTime;

    @SerializedName("deepSleepTime")
    public String deepSleepTime;

    @SerializedName("restingHeartRate")
    public String restingHeartRate;

    @SerializedName("statusChange")
    public String statusChange;

    @SerializedName("distances")
    public String distances;

    @SerializedName("calories")
    public String calories;

    /**
     * The keys "setpsPercentage" and "stepsPercentage" are read into two separate fields and
     * neither is copied from the other, so code that reads one sees nothing stored under the
     * other.
     */
    @SerializedName("setpsPercentage")
    public String setpsPercentage;

    /**
     * The JSON key "sumSleepTime" lands in a field named sleepTime, so getsleepTime and
     * setsleepTime refer to that key, not to a "sleepTime" key.
     */
    @SerializedName("sumSleepTime")
    public String sleepTime;

    @SerializedName("activity")
    public String activity;

    @SerializedName("duration")
    public String duration;

    @SerializedName("steps")
    public String steps;

    @SerializedName("stepsPercentage")
    public String stepsPercentage;


    /**
     * Accessors return the stored reference unchanged; a null here means the key was missing or
     * null in the parsed JSON.
     */
    public String getactivity(){
        return activity;
    }
    public String getawakeTime(){
        return awakeTime;
    }
    public String getcalories(){
        return calories;
    }
    public String getdeepSleepTime(){
        return deepSleepTime;
    }
    public String getdistances(){
        return distances;
    }
    public String getduration(){
        return duration;
    }

    public String getheartRate(){
        return heartRate;
    }

    public String getindex(){
        return index;
    }
    public String getrestingHeartRate(){
        return restingHeartRate;
    }
    public String getsetpsPercentage(){
        return setpsPercentage;
    }
    public String getsleepTime(){
        return sleepTime;
    }
    public String getstatus(){
        return status;
    }
    public String getstatusChange(){
        return statusChange;
    }

    public String getsteps() {
        return steps;
    }

    public String getstepsPercentage() {
        return stepsPercentage;
    }


    /**
     * Setters overwrite the field with no checks, so null and empty strings are accepted; under
     * Gson's default settings a null field is left out when the object is serialized again.
     */
    public void setactivity(String activity) {
        this.activity = activity;
    }
    public void setawakeTime(String awakeTime) {
        this.awakeTime = awakeTime;
    }
    public void setcalories(String calories) {
        this.calories = calories;
    }
    public void setdeepSleepTime(String deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }
    public void setdistances(String distances) {
        this.distances = distances;
    }
    public void setduration(String duration) {
        this.duration = duration;
    }
    public void setheartRate(String heartRate) {
        this.heartRate = heartRate;
    }
    public void setindex(String index) {
        this.index = index;
    }
    public void setrestingHeartRate(String restingHeartRate) {
        this.restingHeartRate = restingHeartRate;
    }
    public void setsetpsPercentage(String setpsPercentage) {
        this.setpsPercentage = setpsPercentage;
    }
    public void setsleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }
    public void setstatus(String status) {
        this.status = status;
    }
    public void setstatusChange(String statusChange) {
        this.statusChange = statusChange;
    }
    public void setsteps(String steps) {
        this.steps = steps;
    }
    public void setstepsPercentage(String stepsPercentage) {
        this.stepsPercentage = stepsPercentage;
    }

}
