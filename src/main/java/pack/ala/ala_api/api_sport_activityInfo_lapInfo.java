/*
 * Describes one lap of an activity, which is an element of the lapInfo list in
 * api_sport_activityInfo. It holds the lap's distance and time plus averages and peaks for heart
 * rate, cadence and speed, all as strings bound to JSON keys by annotation. Each getter and setter
 * touches a single field, so lap statistics are never recomputed from the sample data.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_sport_activityInfo_lapInfo {
	@SerializedName("avgCadence")
	public String avgCadence;
	@SerializedName("avgHR")
	public String avgHR;
	@SerializedName("avgSpeed")
	public String avgSpeed;
	@SerializedName("lapDistance")
	public String lapDistance;
	@SerializedName("lapTime")
	public String lapTime;
	@SerializedName("maxCadence")
	public String maxCadence;
	@SerializedName("maxHR")
	public String maxHR;
	@SerializedName("maxSpeed")
	public String maxSpeed;
	/**
	 * totalLap is read from each lap's own JSON object. Nothing here checks it against the size of
	 * the lapInfo list it sits in.
	 */
	@SerializedName("totalLap")
	public String totalLap;
	public String getavgCadence(){
	    return avgCadence;
	}
	public String getavgHR(){
	    return avgHR;
	}
	public String getavgSpeed(){
	    return avgSpeed;
	}
	public String getlapDistance(){
	    return lapDistance;
	}
	public String getlapTime(){
	    return lapTime;
	}
	public String getmaxCadence(){
	    return maxCadence;
	}
	public String getmaxHR(){
	    return maxHR;
	}
	public String getmaxSpeed(){
	    return maxSpeed;
	}
	public String gettotalLap(){
	    return totalLap;
	}
	public void setavgCadence(String avgCadence){
	    this.avgCadence = avgCadence;
	}
	public void setavgHR(String avgHR){
	    this.avgHR = avgHR;
	}
	public void setavgSpeed(String avgSpeed){
	    this.avgSpeed = avgSpeed;
	}
	public void setlapDistance(String lapDistance){
	    this.lapDistance = lapDistance;
	}
	public void setlapTime(String lapTime){
	    this.lapTime = lapTime;
	}
	public void setmaxCadence(String maxCadence){
	    this.maxCadence = maxCadence;
	}
	public void setmaxHR(String maxHR){
	    this.maxHR = maxHR;
	}
	public void setmaxSpeed(String maxSpeed){
	    this.maxSpeed = maxSpeed;
	}
	public void settotalLap(String totalLap){
	    this.totalLap = totalLap;
	}
}
