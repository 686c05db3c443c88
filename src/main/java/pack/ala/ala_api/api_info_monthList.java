/*
 * Describes one month of a JSON response: month-level averages and totals as strings, plus a
 * nested dateList whose elements Gson builds as api_info_monthList_dateList objects. Reading goes
 * from this object through getdateList to the per-date objects. Nothing here computes the averages
 * or checks them against the per-date values.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class api_info_monthList {
    @SerializedName("month")
    public String month;

    /**
     * Null when the key is absent and an empty list when the JSON array is empty, so callers
     * iterating it need to handle both cases.
     */
    @SerializedName("dateList")
    public List<api_info_monthList_dateList> dateList;

    @SerializedName("avgMonCalories")
    public String avgMonCalories;

    @SerializedName("avgMonDistance")
    public String avgMonDistance;

    @SerializedName("avgMonDuration")
    public String avgMonDuration;

    @SerializedName("avgMonPace")
    public String avgMonPace;

    @SerializedName("totalDistance")
    public String totalDistance;

    @SerializedName("trainingType")
    public String trainingType;



    public String getavgMonCalories(){
        return avgMonCalories;
    }
    public String getavgMonDistance(){
        return avgMonDistance;
    }
    public String getavgMonDuration(){
        return avgMonDuration;
    }
    public String getavgMonPace(){
        return avgMonPace;
    }
    /**
     * Returns the same list object held in the field, so adding or removing elements through it
     * changes this month's data.
     */
    public List<api_info_monthList_dateList> getdateList(){
        return dateList;
    }
    public String getmonth(){
        return month;
    }
    public String gettotalDistance(){
        return totalDistance;
    }
    public String gettrainingType(){
        return trainingType;
    }


    public void setavgMonCalories(String avgMonCalories) {
        this.avgMonCalories = avgMonCalories;
    }
    public void setavgMonDistance(String avgMonDistance) {
        this.avgMonDistance = avgMonDistance;
    }
    public void setavgMonDuration(String avgMonDuration) {
        this.avgMonDuration = avgMonDuration;
    }
    public void setavgMonPace(String avgMonPace) {
        this.avgMonPace = avgMonPace;
    }
    public void setdateList(List<api_info_monthList_dateList> dateList) {
        this.dateList = dateList;
    }
    public void setmonth(String month) {
        this.month = month;
    }
    public void settotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }
    public void settrainingType(String trainingType) {
        this.trainingType = trainingType;
    }

}
