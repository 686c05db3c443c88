/*
 * Carries the usual bed and wake times from a JSON sleep block as plain strings, with getters and
 * setters that read and overwrite the two public fields directly.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_info_sleep {
	@SerializedName("normalBedTime")
	public String normalBedTime;
	@SerializedName("normalWakeTime")
	public String normalWakeTime;
	public String getnormalBedTime(){
	    return normalBedTime;
	}
	public String getnormalWakeTime(){
	    return normalWakeTime;
	}
	public void setnormalBedTime(String normalBedTime){
	    this.normalBedTime = normalBedTime;
	}
	public void setnormalWakeTime(String normalWakeTime){
	    this.normalWakeTime = normalWakeTime;
	}
}
