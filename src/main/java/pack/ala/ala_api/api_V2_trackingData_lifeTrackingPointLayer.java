/*
 * Describes one entry of the point layer, which api_V2_trackingData keeps as a list. Gson fills
 * each public String from the JSON key named in its @SerializedName, and the get and set methods
 * pass the fields through untouched. Every reading, counter and time value therefore stays text
 * that callers must parse. A key missing from a point's JSON object leaves that field null for
 * that entry only.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

/**
 * Each instance stands for a single JSON object in the lifeTrackingPointLayer array, so its values
 * are per point and are not summed here.
 */
public class api_V2_trackingData_lifeTrackingPointLayer {


    @SerializedName("activity")
    public String activity;

    @SerializedName("airPressure")
    public String airPressure;

    @SerializedName("elev")
    public String elev;

    @SerializedName("fitTimeSecond")
    public String fitTimeSecond;

    @SerializedName("heartRate")
    public String heartRate;

    /**
     * pointSecond and pointTime are independent fields; nothing here keeps them consistent, so
     * each must be read on its own.
     */
    @SerializedName("pointSecond")
    public String pointSecond;

    @SerializedName("pointTime")
    public String pointTime;

    @SerializedName("stress")
    public String stress;

    /**
     * temp, like airPressure and elev, is unparsed text, and this class records no units for it.
     */
    @SerializedName("temp")
    public String temp;

    /**
     * Fields with the total prefix are stored exactly as given for this point; this class computes
     * no running sum.
     */
    @SerializedName("totalActivityCalories")
    public String totalActivityCalories;

    @SerializedName("totalDistanceMeters")
    public String totalDistanceMeters;

    @SerializedName("totalElevGain")
    public String totalElevGain;

    @SerializedName("totalElevLoss")
    public String totalElevLoss;

    @SerializedName("totalLifeCalories")
    public String totalLifeCalories;

    @SerializedName("totalStep")
    public String totalStep;

    /**
     * Kept as raw text, with no set of allowed values enforced.
     */
    @SerializedName("wearingStatus")
    public String wearingStatus;



    /**
     * Getters return the stored reference, which is null when the key was absent.
     */
    public String getactivity(){
        return this.activity;
    }

    public String getairPressure(){
        return this.airPressure;
    }

    public String getelev(){
        return this.elev;
    }

    public String getfitTimeSecond(){
        return this.fitTimeSecond;
    }

    public String getheartRate(){
        return this.heartRate;
    }

    public String getpointSecond(){
        return this.pointSecond;
    }

    public String getpointTime(){
        return this.pointTime;
    }

    public String getstress(){
        return this.stress;
    }

    public String gettemp(){
        return this.temp;
    }

    public String gettotalActivityCalories(){
        return this.totalActivityCalories;
    }

    public String gettotalDistanceMeters(){
        return this.totalDistanceMeters;
    }

    public String gettotalElevGain(){
        return this.totalElevGain;
    }

    public String gettotalElevLoss(){
        return this.totalElevLoss;
    }

    public String gettotalLifeCalories(){
        return this.totalLifeCalories;
    }

    public String gettotalStep(){
        return this.totalStep;
    }

    public String getwearingStatus(){
        return this.wearingStatus;
    }

    /**
     * Setters replace the field with no validation, so null or non-numeric text is accepted.
     */
    public void setactivity(String value){
        this.activity = value;
    }

    public void setairPressure(String value){
        this.airPressure = value;
    }

    public void setelev(String value){
        this.elev = value;
    }

    public void setfitTimeSecond(String value){
        this.fitTimeSecond = value;
    }

    public void setheartRate(String value){
        this.heartRate = value;
    }

    public void setpointSecond(String value){
        this.pointSecond = value;
    }

    public void setpointTime(String value){
        this.pointTime = value;
    }

    public void setstress(String value){
        this.stress = value;
    }

    public void settemp(String value){
        this.temp = value;
    }

    public void settotalActivityCalories(String value){
        this.totalActivityCalories = value;
    }

    public void settotalDistanceMeters(String value){
        this.totalDistanceMeters = value;
    }

    public void settotalElevGain(String value){
        this.totalElevGain = value;
    }

    public void settotalElevLoss(String value){
        this.totalElevLoss = value;
    }

    public void settotalLifeCalories(String value){
        this.totalLifeCalories = value;
    }

    public void settotalStep(String value){
        this.totalStep = value;
    }

    public void setwearingStatus(String value){
        this.wearingStatus = value;
    }



}
