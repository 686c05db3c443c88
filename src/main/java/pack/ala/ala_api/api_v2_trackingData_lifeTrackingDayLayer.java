/*
 * Holds one day's life-tracking summary as Gson decodes it from JSON or encodes it back, with one
 * String field per JSON key. Gson reads and writes the public fields directly through their
 * @SerializedName keys. The getters and setters reach the same fields from plain Java and add no
 * state or checks of their own. Every value, numeric-looking or not, stays text, so parsing and
 * validation are left to the caller.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until Gson
 * or a setter fills it, and a key missing from the JSON leaves its field null.
 */
public class api_v2_trackingData_lifeTrackingDayLayer {

    /**
     * The annotation string, not the field name, decides the JSON key; here every key matches its
     * field name, so a field can be renamed in Java without changing the wire format as long as
     * its annotation is kept.
     */
    @SerializedName("date")
    public String date;

    /**
     * Kept as text like every other field; a caller that needs a number must parse it and handle
     * null or non-numeric content itself.
     */
    @SerializedName("resolutionSecond")
    public String resolutionSecond;

    /**
     * Personal values are stored exactly as received, with no range or format check, so an empty
     * or malformed string reaches callers unchanged.
     */
    @SerializedName("age")
    public String age;

    @SerializedName("gender")
    public String gender;

    @SerializedName("bodyHeight")
    public String bodyHeight;

    @SerializedName("bodyWeight")
    public String bodyWeight;

    /**
     * The target fields sit beside matching totals further down, such as targetStep and totalStep,
     * or targetSleepSecond and totalSleepSecond, but this class never compares them, so any
     * progress figure must be computed by the caller.
     */
    @SerializedName("targetSleepSecond")
    public String targetSleepSecond;

    @SerializedName("targetFitSecond")
    public String targetFitSecond;

    @SerializedName("targetStep")
    public String targetStep;

    @SerializedName("targetCalories")
    public String targetCalories;

    @SerializedName("targetDistanceMeters")
    public String targetDistanceMeters;

    @SerializedName("targetElevGain")
    public String targetElevGain;

    /**
     * No format is enforced on the normal and actual sleep and wake strings; whatever text the
     * JSON carries is stored unchanged and must be parsed consistently by whoever reads it.
     */
    @SerializedName("normalSleepTime")
    public String normalSleepTime;

    @SerializedName("normalWakeTime")
    public String normalWakeTime;

    @SerializedName("actualSleepTime")
    public String actualSleepTime;

    @SerializedName("actualWakeTime")
    public String actualWakeTime;

    /**
     * Nothing ties totalSleepSecond to totalDeepSecond plus totalLightSecond; the three are stored
     * independently, so a consumer should not assume they add up.
     */
    @SerializedName("totalSleepSecond")
    public String totalSleepSecond;

    @SerializedName("totalDeepSecond")
    public String totalDeepSecond;

    @SerializedName("totalLightSecond")
    public String totalLightSecond;

    @SerializedName("avgHeartRate")
    public String avgHeartRate;

    @SerializedName("maxHeartRate")
    public String maxHeartRate;

    @SerializedName("restHeartRate")
    public String restHeartRate;

    /**
     * Nothing here links totalCalories to activityCalories plus lifeCalories either; each is an
     * independent string taken from its own key.
     */
    @SerializedName("totalStep")
    public String totalStep;

    @SerializedName("totalDistanceMeters")
    public String totalDistanceMeters;

    @SerializedName("totalCalories")
    public String totalCalories;

    @SerializedName("activityCalories")
    public String activityCalories;

    @SerializedName("lifeCalories")
    public String lifeCalories;

    @SerializedName("totalFitSecond")
    public String totalFitSecond;

    /**
     * The elevation, air pressure and temperature pairs are plain strings with no ordering rule,
     * so an average larger than its maximum is stored as given.
     */
    @SerializedName("elevGain")
    public String elevGain;

    @SerializedName("elevLoss")
    public String elevLoss;

    @SerializedName("avgElev")
    public String avgElev;

    @SerializedName("maxElev")
    public String maxElev;

    @SerializedName("avgAirPressure")
    public String avgAirPressure;

    @SerializedName("maxAirPressure")
    public String maxAirPressure;

    @SerializedName("avgTemp")
    public String avgTemp;

    @SerializedName("maxTemp")
    public String maxTemp;

    /**
     * Gson ignores JSON keys that have no matching field, so a new key in the response is silently
     * dropped until a field carrying that annotation is added here.
     */
    @SerializedName("totalPoint")
    public String totalPoint;


    /**
     * Getters return the stored reference unchanged, including null, and are named get followed by
     * the exact field name, so look them up in that form.
     */
    public String getdate() {
        return this.date;
    }

    public String getresolutionSecond() {
        return this.resolutionSecond;
    }

    public String getage() {
        return this.age;
    }

    public String getgender() {
        return this.gender;
    }

    public String getbodyHeight() {
        return this.bodyHeight;
    }

    public String getbodyWeight() {
        return this.bodyWeight;
    }

    public String gettargetSleepSecond() {
        return this.targetSleepSecond;
    }

    public String gettargetFitSecond() {
        return this.targetFitSecond;
    }

    public String gettargetStep() {
        return this.targetStep;
    }

    public String gettargetCalories() {
        return this.targetCalories;
    }

    public String gettargetDistanceMeters() {
        return this.targetDistanceMeters;
    }

    public String gettargetElevGain() {
        return this.targetElevGain;
    }

    public String getnormalSleepTime() {
        return this.normalSleepTime;
    }

    public String getnormalWakeTime() {
        return this.normalWakeTime;
    }

    public String getactualSleepTime() {
        return this.actualSleepTime;
    }

    public String getactualWakeTime() {
        return this.actualWakeTime;
    }

    public String gettotalSleepSecond() {
        return this.totalSleepSecond;
    }

    public String gettotalDeepSecond() {
        return this.totalDeepSecond;
    }

    public String gettotalLightSecond() {
        return this.totalLightSecond;
    }

    public String getavgHeartRate() {
        return this.avgHeartRate;
    }

    public String getmaxHeartRate() {
        return this.maxHeartRate;
    }

    public String getrestHeartRate() {
        return this.restHeartRate;
    }

    public String gettotalStep() {
        return this.totalStep;
    }

    public String gettotalDistanceMeters() {
        return this.totalDistanceMeters;
    }

    public String gettotalCalories() {
        return this.totalCalories;
    }

    public String getactivityCalories() {
        return this.activityCalories;
    }

    public String getlifeCalories() {
        return this.lifeCalories;
    }

    public String gettotalFitSecond() {
        return this.totalFitSecond;
    }

    public String getelevGain() {
        return this.elevGain;
    }

    public String getelevLoss() {
        return this.elevLoss;
    }

    public String getavgElev() {
        return this.avgElev;
    }

    public String getmaxElev() {
        return this.maxElev;
    }

    public String getavgAirPressure() {
        return this.avgAirPressure;
    }

    public String getmaxAirPressure() {
        return this.maxAirPressure;
    }

    public String getavgTemp() {
        return this.avgTemp;
    }

    public String getmaxTemp() {
        return this.maxTemp;
    }

    public String gettotalPoint() {
        return this.totalPoint;
    }

    /**
     * Setters store the given string without trimming, validation or a null check; by Gson's
     * default a field set to null is left out of serialized output unless the Gson instance is
     * configured to serialize nulls.
     */
    public void setdate(String date) {
        this.date = date;
    }

    public void setresolutionSecond(String resolutionSecond) {
        this.resolutionSecond = resolutionSecond;
    }

    public void setage(String age) {
        this.age = age;
    }

    public void setgender(String gender) {
        this.gender = gender;
    }

    public void setbodyHeight(String bodyHeight) {
        this.bodyHeight = bodyHeight;
    }

    public void setbodyWeight(String bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    public void settargetSleepSecond(String targetSleepSecond) {
        this.targetSleepSecond = targetSleepSecond;
    }

    public void settargetFitSecond(String targetFitSecond) {
        this.targetFitSecond = targetFitSecond;
    }

    public void settargetStep(String targetStep) {
        this.targetStep = targetStep;
    }

    public void settargetCalories(String targetCalories) {
        this.targetCalories = targetCalories;
    }

    public void settargetDistanceMeters(String targetDistanceMeters) {
        this.targetDistanceMeters = targetDistanceMeters;
    }

    public void settargetElevGain(String targetElevGain) {
        this.targetElevGain = targetElevGain;
    }

    public void setnormalSleepTime(String normalSleepTime) {
        this.normalSleepTime = normalSleepTime;
    }

    public void setnormalWakeTime(String normalWakeTime) {
        this.normalWakeTime = normalWakeTime;
    }

    public void setactualSleepTime(String actualSleepTime) {
        this.actualSleepTime = actualSleepTime;
    }

    public void setactualWakeTime(String actualWakeTime) {
        this.actualWakeTime = actualWakeTime;
    }

    public void settotalSleepSecond(String totalSleepSecond) {
        this.totalSleepSecond = totalSleepSecond;
    }

    public void settotalDeepSecond(String totalDeepSecond) {
        this.totalDeepSecond = totalDeepSecond;
    }

    public void settotalLightSecond(String totalLightSecond) {
        this.totalLightSecond = totalLightSecond;
    }

    public void setavgHeartRate(String avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public void setmaxHeartRate(String maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setrestHeartRate(String restHeartRate) {
        this.restHeartRate = restHeartRate;
    }

    public void settotalStep(String totalStep) {
        this.totalStep = totalStep;
    }

    public void settotalDistanceMeters(String totalDistanceMeters) {
        this.totalDistanceMeters = totalDistanceMeters;
    }

    public void settotalCalories(String totalCalories) {
        this.totalCalories = totalCalories;
    }

    public void setactivityCalories(String activityCalories) {
        this.activityCalories = activityCalories;
    }

    public void setlifeCalories(String lifeCalories) {
        this.lifeCalories = lifeCalories;
    }

    public void settotalFitSecond(String totalFitSecond) {
        this.totalFitSecond = totalFitSecond;
    }

    public void setelevGain(String elevGain) {
        this.elevGain = elevGain;
    }

    public void setelevLoss(String elevLoss) {
        this.elevLoss = elevLoss;
    }

    public void setavgElev(String avgElev) {
        this.avgElev = avgElev;
    }

    public void setmaxElev(String maxElev) {
        this.maxElev = maxElev;
    }

    public void setavgAirPressure(String avgAirPressure) {
        this.avgAirPressure = avgAirPressure;
    }

    public void setmaxAirPressure(String maxAirPressure) {
        this.maxAirPressure = maxAirPressure;
    }

    public void setavgTemp(String avgTemp) {
        this.avgTemp = avgTemp;
    }

    public void setmaxTemp(String maxTemp) {
        this.maxTemp = maxTemp;
    }

    /**
     * Like every setter, this only replaces the field; nothing is recomputed and nothing else
     * changes.
     */
    public void settotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

}
