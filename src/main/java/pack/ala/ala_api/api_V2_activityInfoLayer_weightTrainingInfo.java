/*
 * Holds one weight-training entry from the activity summary's weightTrainingInfo array. It has
 * five string values, each bound by @SerializedName to a JSON key without the weightTrainingInfo_
 * prefix that the Java names carry.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_V2_activityInfoLayer_weightTrainingInfo {

    /**
     * Keys inside each nested object match only these annotations, so totalReps and totalWeightKg
     * here are separate from the same-named keys in the outer summary.
     */
    @SerializedName("max1RmWeightKg")
    public String weightTrainingInfo_max1RmWeightKg;
    @SerializedName("muscle")
    public String weightTrainingInfo_muscle;
    @SerializedName("totalReps")
    public String weightTrainingInfo_totalReps;
    @SerializedName("totalSets")
    public String weightTrainingInfo_totalSets;
    @SerializedName("totalWeightKg")
    public String weightTrainingInfo_totalWeightKg;


    /**
     * Getters return the raw strings unparsed, and a key absent from the JSON gives null.
     */
    public String getweightTrainingInfo_max1RmWeightKg(){return this.weightTrainingInfo_max1RmWeightKg;}
    public String getweightTrainingInfo_muscle(){return this.weightTrainingInfo_muscle;}
    public String getweightTrainingInfo_totalReps(){return this.weightTrainingInfo_totalReps;}
    public String getweightTrainingInfo_totalSets(){return this.weightTrainingInfo_totalSets;}
    public String getweightTrainingInfo_totalWeightKg(){return this.weightTrainingInfo_totalWeightKg;}


    /**
     * Setters only assign; Gson fills the fields directly, so these are not called during parsing.
     */
    public void setweightTrainingInfo_max1RmWeightKg(String weightTrainingInfo_max1RmWeightKg){ this.weightTrainingInfo_max1RmWeightKg = weightTrainingInfo_max1RmWeightKg;}
    public void setweightTrainingInfo_muscle(String weightTrainingInfo_muscle){ this.weightTrainingInfo_muscle = weightTrainingInfo_muscle;}
    public void setweightTrainingInfo_totalReps(String weightTrainingInfo_totalReps){ this.weightTrainingInfo_totalReps = weightTrainingInfo_totalReps;}
    public void setweightTrainingInfo_totalSets(String weightTrainingInfo_totalSets){ this.weightTrainingInfo_totalSets = weightTrainingInfo_totalSets;}
    public void setweightTrainingInfo_totalWeightKg(String weightTrainingInfo_totalWeightKg){ this.weightTrainingInfo_totalWeightKg = weightTrainingInfo_totalWeightKg;}
}
