/*
 * Models a user's goal values from a JSON targets block, with one String field per goal, each
 * bound to its JSON key by annotation. Gson fills the fields when parsing and writes them back
 * when serializing. The getter and setter pairs are the only code, so nothing here parses,
 * validates or converts units, and any number a caller needs must be parsed from the text.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_info_target {
	/**
	 * Stored as String, so Gson's string adapter keeps a JSON number such as 70.5 as the text
	 * "70.5". A missing key stays null rather than becoming zero.
	 */
	@SerializedName("targetBodyWeight")
	public String targetBodyWeight;
	@SerializedName("targetCalories")
	public String targetCalories;
	@SerializedName("targetDistance")
	public String targetDistance;
	@SerializedName("targetElevGain")
	public String targetElevGain;
	@SerializedName("targetFatRate")
	public String targetFatRate;
	@SerializedName("targetFitTime")
	public String targetFitTime;
	@SerializedName("targetMuscleRate")
	public String targetMuscleRate;
	@SerializedName("targetSleep")
	public String targetSleep;
	@SerializedName("targetStep")
	public String targetStep;
	@SerializedName("targetVisceralFat")
	public String targetVisceralFat;
	public String gettargetBodyWeight(){
	    return targetBodyWeight;
	}
	public String gettargetCalories(){
	    return targetCalories;
	}
	public String gettargetDistance(){
	    return targetDistance;
	}
	public String gettargetElevGain(){
	    return targetElevGain;
	}
	public String gettargetFatRate(){
	    return targetFatRate;
	}
	public String gettargetFitTime(){
	    return targetFitTime;
	}
	public String gettargetMuscleRate(){
	    return targetMuscleRate;
	}
	public String gettargetSleep(){
	    return targetSleep;
	}
	public String gettargetStep(){
	    return targetStep;
	}
	public String gettargetVisceralFat(){
	    return targetVisceralFat;
	}
	/**
	 * Setters assign without checks, so null or non-numeric text is accepted and later serialized
	 * as given. With Gson's default settings a null field is left out of the output.
	 */
	public void settargetBodyWeight(String targetBodyWeight){
	    this.targetBodyWeight = targetBodyWeight;
	}
	public void settargetCalories(String targetCalories){
	    this.targetCalories = targetCalories;
	}
	public void settargetDistance(String targetDistance){
	    this.targetDistance = targetDistance;
	}
	public void settargetElevGain(String targetElevGain){
	    this.targetElevGain = targetElevGain;
	}
	public void settargetFatRate(String targetFatRate){
	    this.targetFatRate = targetFatRate;
	}
	public void settargetFitTime(String targetFitTime){
	    this.targetFitTime = targetFitTime;
	}
	public void settargetMuscleRate(String targetMuscleRate){
	    this.targetMuscleRate = targetMuscleRate;
	}
	public void settargetSleep(String targetSleep){
	    this.targetSleep = targetSleep;
	}
	public void settargetStep(String targetStep){
	    this.targetStep = targetStep;
	}
	public void settargetVisceralFat(String targetVisceralFat){
	    this.targetVisceralFat = targetVisceralFat;
	}
}
