/*
 * Represents the summary of one recorded activity as parsed from JSON. Totals, averages and maxima
 * are held as strings, alongside two nested lists: per-sample api_sport_activityInfo_gpsInfo
 * records and per-lap api_sport_activityInfo_lapInfo records. Gson builds the whole tree in one
 * pass, creating the list elements through their own annotated fields. The class adds no
 * computation, and each accessor reads or replaces a single field.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class api_sport_activityInfo {
	/**
	 * Numeric summaries are Strings, so a JSON number like 5.2 is stored as the text "5.2".
	 * Arithmetic needs explicit parsing, and a malformed value only fails at that later parse.
	 */
	@SerializedName("activityDistance")
	public String activityDistance;
	@SerializedName("activityDuration")
	public String activityDuration;
	/**
	 * The JSON array realTimeActivity is read into the field gpsInfo, so the Java name and the
	 * wire key differ. Each array element becomes one api_sport_activityInfo_gpsInfo.
	 */
	@SerializedName("realTimeActivity")
	public List<api_sport_activityInfo_gpsInfo> gpsInfo;
	@SerializedName("avgCadence")
	public String avgCadence;
	@SerializedName("avgHR")
	public String avgHR;
	@SerializedName("avgPace")
	public String avgPace;
	@SerializedName("avgSpeed")
	public String avgSpeed;
	@SerializedName("calorie")
	public String calorie;
	@SerializedName("fileName")
	public String fileName;
	@SerializedName("gpsStatus")
	public String gpsStatus;
	/**
	 * A missing lapInfo key leaves this list null rather than empty, so callers that iterate it
	 * must check for null first. An empty JSON array gives an empty list.
	 */
	@SerializedName("lapInfo")
	public List<api_sport_activityInfo_lapInfo> lapInfo;
	/**
	 * movingTime, movingPace and movingSpeed come from keys separate from the overall duration,
	 * pace and speed. The class keeps both sets side by side and never derives one from the other.
	 */
	@SerializedName("movingTime")
	public String movingTime;
	@SerializedName("maxCadence")
	public String maxCadence;
	@SerializedName("maxHR")
	public String maxHR;
	@SerializedName("maxPace")
	public String maxPace;
	@SerializedName("maxSpeed")
	public String maxSpeed;
	@SerializedName("movingPace")
	public String movingPace;
	@SerializedName("movingSpeed")
	public String movingSpeed;
	@SerializedName("timeBase")
	public String timeBase;
	@SerializedName("totalStep")
	public String totalStep;
	@SerializedName("trainingItem")
	public String trainingItem;
	@SerializedName("trainingType")
	public String trainingType;
	public String getactivityDistance(){
	    return activityDistance;
	}
	public String getactivityDuration(){
	    return activityDuration;
	}
	/**
	 * Returns the stored list itself, so adding or removing elements through it changes this
	 * object's data.
	 */
	public List<api_sport_activityInfo_gpsInfo> getgpsInfo(){
		return gpsInfo;
	}
	public String getavgCadence(){
	    return avgCadence;
	}
	public String getavgHR(){
	    return avgHR;
	}
	public String getavgPace(){
	    return avgPace;
	}
	public String getavgSpeed(){
	    return avgSpeed;
	}
	public String getcalorie(){
	    return calorie;
	}
	public String getfileName(){
	    return fileName;
	}
	public String getgpsStatus(){
	    return gpsStatus;
	}
	public List<api_sport_activityInfo_lapInfo> getlapInfo(){
	    return lapInfo;
	}
	public String getmaxCadence(){
	    return maxCadence;
	}
	public String getmaxHR(){
	    return maxHR;
	}
	public String getmaxPace(){
	    return maxPace;
	}
	public String getmaxSpeed(){
	    return maxSpeed;
	}
	public String getmovingPace(){
	    return movingPace;
	}
	public String getmovingSpeed(){
	    return movingSpeed;
	}
	public String getmovingTime(){
	    return movingTime;
	}
	public String gettimeBase(){
	    return timeBase;
	}
	public String gettotalStep(){
	    return totalStep;
	}
	public String gettrainingItem(){
	    return trainingItem;
	}
	public String gettrainingType(){
	    return trainingType;
	}
	public void setactivityDistance(String activityDistance){
	    this.activityDistance = activityDistance;
	}
	public void setactivityDuration(String activityDuration){
	    this.activityDuration = activityDuration;
	}
	public void setavgCadence(String avgCadence){
	    this.avgCadence = avgCadence;
	}
	public void setavgHR(String avgHR){
	    this.avgHR = avgHR;
	}
	public void setavgPace(String avgPace){
	    this.avgPace = avgPace;
	}
	public void setavgSpeed(String avgSpeed){
	    this.avgSpeed = avgSpeed;
	}
	public void setcalorie(String calorie){
	    this.calorie = calorie;
	}
	public void setfileName(String fileName){
	    this.fileName = fileName;
	}
	/**
	 * Stores the caller's list reference as is, so later changes the caller makes to that list
	 * show up here too.
	 */
	public void setgpsInfo(List<api_sport_activityInfo_gpsInfo> gpsInfo){
	    this.gpsInfo = gpsInfo;
	}
	public void setgpsStatus(String gpsStatus){
	    this.gpsStatus = gpsStatus;
	}
	public void setlapInfo(List<api_sport_activityInfo_lapInfo> lapInfo){
	    this.lapInfo = lapInfo;
	}
	public void setmaxCadence(String maxCadence){
	    this.maxCadence = maxCadence;
	}
	public void setmaxHR(String maxHR){
	    this.maxHR = maxHR;
	}
	public void setmaxPace(String maxPace){
	    this.maxPace = maxPace;
	}
	public void setmaxSpeed(String maxSpeed){
	    this.maxSpeed = maxSpeed;
	}
	public void setmovingPace(String movingPace){
	    this.movingPace = movingPace;
	}
	public void setmovingSpeed(String movingSpeed){
	    this.movingSpeed = movingSpeed;
	}
	public void setmovingTime(String movingTime){
	    this.movingTime = movingTime;
	}
	public void settimeBase(String timeBase){
	    this.timeBase = timeBase;
	}
	public void settotalStep(String totalStep){
	    this.totalStep = totalStep;
	}
	public void settrainingItem(String trainingItem){
	    this.trainingItem = trainingItem;
	}
	public void settrainingType(String trainingType){
	    this.trainingType = trainingType;
	}
}
