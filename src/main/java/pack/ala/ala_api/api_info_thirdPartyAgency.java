/*
 * Holds link data for two external fitness services as parsed from JSON, each paired with a
 * validity value.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_info_thirdPartyAgency {
	@SerializedName("runKeeper")
	public String runKeeper;
	/**
	 * The JSON key runKeeperValid lands in the field runKeeperValue, and stravaValid maps the same
	 * way into stravaValue, so Java code must use the Java names.
	 */
	@SerializedName("runKeeperValid")
	public String runKeeperValue;
	@SerializedName("strava")
	public String strava;
	@SerializedName("stravaValid")
	public String stravaValue;
	public String getrunKeeper(){
	    return runKeeper;
	}
	public String getrunKeeperValue(){
	    return runKeeperValue;
	}
	public String getstrava(){
	    return strava;
	}
	public String getstravaValue(){
	    return stravaValue;
	}
	public void setrunKeeper(String runKeeper){
	    this.runKeeper = runKeeper;
	}
	public void setrunKeeperValue(String runKeeperValue){
	    this.runKeeperValue = runKeeperValue;
	}
	public void setstrava(String strava){
	    this.strava = strava;
	}
	public void setstravaValue(String stravaValue){
	    this.stravaValue = stravaValue;
	}
}
