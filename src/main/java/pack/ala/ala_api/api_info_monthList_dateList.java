/*
 * Holds one date entry inside a month's dateList, with that date's averages, its dateIndex and its
 * trainingType, all kept as the raw JSON strings. Gson fills it by the @SerializedName keys when
 * it parses the enclosing api_info_monthList, and the accessors below read and write the same
 * public fields.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_info_monthList_dateList {

    @SerializedName("date")
    public String date;
    @SerializedName("avgDateCalories")
    public String avgDateCalories;
    @SerializedName("avgDateDistance")
    public String avgDateDistance;
    @SerializedName("avgDateDuration")
    public String avgDateDuration;
    @SerializedName("avgDatePace")
    public String avgDatePace;
    @SerializedName("dateIndex")
    public String dateIndex;
    /**
     * The month object carries its own trainingType key, and the two are parsed independently, so
     * a date's value can differ from its month's or be missing while the month's is present.
     */
    @SerializedName("trainingType")
    public String trainingType;

    public String getavgDateCalories(){
        return avgDateCalories;
    }
    public String getavgDateDistance(){
        return avgDateDistance;
    }
    public String getavgDateDuration(){
        return avgDateDuration;
    }
    public String getavgDatePace(){
        return avgDatePace;
    }
    public String getdate(){
        return date;
    }
    public String getdateIndex(){
        return dateIndex;
    }
    public String gettrainingType(){
        return trainingType;
    }


    public void setavgDateCalories(String avgDateCalories) {
        this.avgDateCalories = avgDateCalories;
    }
    public void setavgDateDistance(String avgDateDistance) {
        this.avgDateDistance = avgDateDistance;
    }
    public void setavgDateDuration(String avgDateDuration) {
        this.avgDateDuration = avgDateDuration;
    }
    public void setavgDatePace(String avgDatePace) {
        this.avgDatePace = avgDatePace;
    }
    public void setdate(String date) {
        this.date = date;
    }
    public void setdateIndex(String dateIndex) {
        this.dateIndex = dateIndex;
    }
    public void settrainingType(String trainingType) {
        this.trainingType = trainingType;
    }

}
