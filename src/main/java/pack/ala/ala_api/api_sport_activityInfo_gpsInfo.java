/*
 * Holds one sample of a recorded activity, which is one element of the realTimeActivity array in
 * api_sport_activityInfo. It carries position, time, heart rate, motion and effort values, all as
 * strings that Gson fills from the annotated keys. Getters and setters read and write the public
 * fields directly, with no conversion.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_sport_activityInfo_gpsInfo {
	@SerializedName("HR")
	public String HR;
	@SerializedName("UTC")
	public String UTC;
	/**
	 * The JSON key altitude is stored in the field named attitude and reached through getattitude
	 * and setattitude. Java code must use that spelling while the JSON keeps altitude.
	 */
	@SerializedName("altitude")
	public String attitude;
	@SerializedName("cadence")
	public String cadence;
	@SerializedName("calorie")
	public String calorie;
	@SerializedName("distance")
	public String distance;
	@SerializedName("duration")
	public String duration;
	@SerializedName("incline")
	public String incline;
	/**
	 * Latitude and longitude stay as text, so no rounding happens here, and a caller must parse
	 * them before doing any distance or map math.
	 */
	@SerializedName("latitude")
	public String latitude;
	@SerializedName("longitude")
	public String longitude;
	@SerializedName("pace")
	public String pace;
	@SerializedName("speed")
	public String speed;
	@SerializedName("step")
	public String step;
	public String getHR(){
	    return HR;
	}
	public String getUTC(){
	    return UTC;
	}
	public String getattitude(){
	    return attitude;
	}
	public String getcadence(){
	    return cadence;
	}
	public String getcalorie(){
	    return calorie;
	}
	public String getdistance(){
	    return distance;
	}
	public String getduration(){
	    return duration;
	}
	public String getincline(){
	    return incline;
	}
	public String getlatitude(){
	    return latitude;
	}
	public String getlongitude(){
	    return longitude;
	}
	public String getpace(){
	    return pace;
	}
	public String getspeed(){
	    return speed;
	}
	public String getstep(){
	    return step;
	}
	public void setHR(String hR){
	    HR = hR;
	}
	public void setUTC(String uTC){
	    UTC = uTC;
	}
	public void setattitude(String altitude){
	    this.attitude = altitude;
	}
	public void setcadence(String cadence){
	    this.cadence = cadence;
	}
	public void setcalorie(String calorie){
	    this.calorie = calorie;
	}
	public void setdistance(String distance){
	    this.distance = distance;
	}
	public void setduration(String duration){
	    this.duration = duration;
	}
	public void setincline(String incline){
	    this.incline = incline;
	}
	public void setlatitude(String latitude){
	    this.latitude = latitude;
	}
	public void setlongitude(String longitude){
	    this.longitude = longitude;
	}
	public void setpace(String pace){
	    this.pace = pace;
	}
	public void setspeed(String speed){
	    this.speed = speed;
	}
	public void setstep(String step){
	    this.step = step;
	}
}
