/*
 * Summarizes one activity for the version 2 info layer: start time, type, elapsed seconds,
 * distance in meters, calories, and heart-rate and speed figures. Each value is a String that Gson
 * fills from its annotated key, and each has a getter and setter pair.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_v2_info_activityInfoLayer {
	@SerializedName("avgHeartRateBpm")
	public String avgHeartRateBpm;
	@SerializedName("avgSpeed")
	public String avgSpeed;
	@SerializedName("calories")
	public String calories;
	@SerializedName("maxHeartRateBpm")
	public String maxHeartRateBpm;
	/**
	 * startTime is kept in whatever text format the JSON uses, and no date parsing happens here.
	 */
	@SerializedName("startTime")
	public String startTime;
	/**
	 * The unit is carried only by the key name and the value is raw text. For example, 5000 meters
	 * arrives as "5000", and converting it to kilometers (5000 / 1000 = 5) is left to the caller.
	 */
	@SerializedName("totalDistanceMeters")
	public String totalDistanceMeters;
	@SerializedName("totalSecond")
	public String totalSecond;
	@SerializedName("type")
	public String type;
	public String getavgHeartRateBpm(){
	    return avgHeartRateBpm;
	}
	public String getavgSpeed(){
	    return avgSpeed;
	}
	public String getcalories(){
	    return calories;
	}
	public String getmaxHeartRateBpm(){
	    return maxHeartRateBpm;
	}
	public String getstartTime(){
	    return startTime;
	}
	public String gettotalDistanceMeters(){
	    return totalDistanceMeters;
	}
	public String gettotalSecond(){
	    return totalSecond;
	}
	public String gettype(){
	    return type;
	}
	public void setavgHeartRateBpm(String avgHeartRateBpm){
	    this.avgHeartRateBpm = avgHeartRateBpm;
	}
	public void setavgSpeed(String avgSpeed){
	    this.avgSpeed = avgSpeed;
	}
	public void setcalories(String calories){
	    this.calories = calories;
	}
	public void setmaxHeartRateBpm(String maxHeartRateBpm){
	    this.maxHeartRateBpm = maxHeartRateBpm;
	}
	public void setstartTime(String startTime){
	    this.startTime = startTime;
	}
	public void settotalDistanceMeters(String totalDistanceMeters){
	    this.totalDistanceMeters = totalDistanceMeters;
	}
	public void settotalSecond(String totalSecond){
	    this.totalSecond = totalSecond;
	}
	public void settype(String type){
	    this.type = type;
	}
}
