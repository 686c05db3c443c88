/*
 * Holds one entry of a weekly life-tracking report as read from JSON. Gson fills each public field
 * from the JSON key named in its @SerializedName annotation, and the get/set methods read or
 * replace those fields one to one, with no conversion or checks. Every value is kept as a String,
 * so numbers and timestamps arrive as text and callers must parse them. A key missing from the
 * JSON leaves its field null, and the matching getter then returns null.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

/**
 * There is no explicit constructor, so Gson and callers use the implicit no-argument one, and
 * every field starts as null until it is set.
 */
public class api_V2_reportLifeTrackingWeeks_reportData {


    /**
     * Gson matches the JSON key against the annotation string, not the Java field name. Renaming a
     * field therefore changes nothing, but editing the string changes which key is read.
     */
    @SerializedName("activityCalories")
    public String activityCalories;

    /**
     * Kept under the JSON spelling avgHeartRateRate, as is maxHeartRateRate below; both must match
     * the incoming key exactly or the field stays null.
     */
    @SerializedName("avgHeartRateRate")
    public String avgHeartRateRate;

    @SerializedName("avgStress")
    public String avgStress;

    @SerializedName("basalMetabolicRate")
    public String basalMetabolicRate;

    @SerializedName("bodyAge")
    public String bodyAge;

    @SerializedName("bodyHeight")
    public String bodyHeight;

    @SerializedName("bodyWeight")
    public String bodyWeight;

    @SerializedName("elevGain")
    public String elevGain;

    @SerializedName("fatRate")
    public String fatRate;

    @SerializedName("lifeCalories")
    public String lifeCalories;

    @SerializedName("maxHeartRateRate")
    public String maxHeartRateRate;

    @SerializedName("moistureRate")
    public String moistureRate;

    @SerializedName("muscleRate")
    public String muscleRate;

    @SerializedName("proteinRate")
    public String proteinRate;

    @SerializedName("restHeartRate")
    public String restHeartRate;

    @SerializedName("skeletonRate")
    public String skeletonRate;

    /**
     * Stored as raw text in whatever format the JSON carries; no parsing happens here.
     */
    @SerializedName("startTime")
    public String startTime;

    @SerializedName("targetStep")
    public String targetStep;

    @SerializedName("totalCalories")
    public String totalCalories;

    /**
     * Held as text like the rest, so converting it to a number is left to the caller, where an
     * empty or malformed string would fail to parse.
     */
    @SerializedName("totalDistanceMeters")
    public String totalDistanceMeters;

    @SerializedName("totalFitSecond")
    public String totalFitSecond;

    @SerializedName("totalSleepSecond")
    public String totalSleepSecond;

    @SerializedName("totalStep")
    public String totalStep;

    @SerializedName("visceralFat")
    public String visceralFat;




    /**
     * These four fields are read by the getters at the end of the class, and because they are
     * public they can also be written directly.
     */
    @SerializedName("actualSleepTime")
    public String actualSleepTime;

    @SerializedName("actualWakeTime")
    public String actualWakeTime;

    @SerializedName("walkElevGain")
    public String walkElevGain;

    @SerializedName("walkElevLoss")
    public String walkElevLoss;

    /**
     * Getters return the field as stored, so a value Gson never saw comes back as null rather than
     * as an empty string or zero.
     */
    public String getactivityCalories(){
        return this.activityCalories;
    }

    public String getavgHeartRateRate(){
        return this.avgHeartRateRate;
    }

    public String getavgStress(){
        return this.avgStress;
    }

    public String getbasalMetabolicRate(){
        return this.basalMetabolicRate;
    }

    public String getbodyAge(){
        return this.bodyAge;
    }

    public String getbodyHeight(){
        return this.bodyHeight;
    }

    public String getbodyWeight(){
        return this.bodyWeight;
    }

    public String getelevGain(){
        return this.elevGain;
    }

    public String getfatRate(){
        return this.fatRate;
    }

    public String getlifeCalories(){
        return this.lifeCalories;
    }

    public String getmaxHeartRateRate(){
        return this.maxHeartRateRate;
    }

    public String getmoistureRate(){
        return this.moistureRate;
    }

    public String getmuscleRate(){
        return this.muscleRate;
    }

    public String getproteinRate(){
        return this.proteinRate;
    }

    public String getrestHeartRate(){
        return this.restHeartRate;
    }

    public String getskeletonRate(){
        return this.skeletonRate;
    }

    public String getstartTime(){
        return this.startTime;
    }

    public String gettargetStep(){
        return this.targetStep;
    }

    public String gettotalCalories(){
        return this.totalCalories;
    }

    public String gettotalDistanceMeters(){
        return this.totalDistanceMeters;
    }

    public String gettotalFitSecond(){
        return this.totalFitSecond;
    }

    public String gettotalSleepSecond(){
        return this.totalSleepSecond;
    }

    public String gettotalStep(){
        return this.totalStep;
    }

    public String getvisceralFat(){
        return this.visceralFat;
    }



    /**
     * Setters overwrite the field in place without validation. Any string, including null or
     * non-numeric text, is accepted and later returned unchanged by the matching getter.
     */
    public void setactivityCalories(String value){
        this.activityCalories = value;
    }

    public void setavgHeartRateRate(String value){
        this.avgHeartRateRate = value;
    }

    public void setavgStress(String value){
        this.avgStress = value;
    }

    public void setbasalMetabolicRate(String value){
        this.basalMetabolicRate = value;
    }

    public void setbodyAge(String value){
        this.bodyAge = value;
    }

    public void setbodyHeight(String value){
        this.bodyHeight = value;
    }

    public void setbodyWeight(String value){
        this.bodyWeight = value;
    }

    public void setelevGain(String value){
        this.elevGain = value;
    }

    public void setfatRate(String value){
        this.fatRate = value;
    }

    public void setlifeCalories(String value){
        this.lifeCalories = value;
    }

    public void setmaxHeartRateRate(String value){
        this.maxHeartRateRate = value;
    }

    public void setmoistureRate(String value){
        this.moistureRate = value;
    }

    public void setmuscleRate(String value){
        this.muscleRate = value;
    }

    public void setproteinRate(String value){
        this.proteinRate = value;
    }

    public void setrestHeartRate(String value){
        this.restHeartRate = value;
    }

    public void setskeletonRate(String value){
        this.skeletonRate = value;
    }

    public void setstartTime(String value){
        this.startTime = value;
    }

    public void settargetStep(String value){
        this.targetStep = value;
    }

    public void settotalCalories(String value){
        this.totalCalories = value;
    }

    public void settotalDistanceMeters(String value){
        this.totalDistanceMeters = value;
    }

    public void settotalFitSecond(String value){
        this.totalFitSecond = value;
    }

    public void settotalSleepSecond(String value){
        this.totalSleepSecond = value;
    }

    public void settotalStep(String value){
        this.totalStep = value;
    }

    public void setvisceralFat(String value){
        this.visceralFat = value;
    }

    /**
     * Like the other getters, this returns null when the key was absent from the JSON.
     */
    public String getactualSleepTime(){
        return this.actualSleepTime;
    }

    public String getactualWakeTime(){
        return this.actualWakeTime;
    }

    public String getwalkElevGain(){
        return this.walkElevGain;
    }

    public String getwalkElevLoss(){
        return this.walkElevLoss;
    }
}
