/*
 * Maps three JSON arrays of strings onto list fields whose Java names add a "List" suffix to the
 * JSON keys. The getters and setters use the suffixed names, while the JSON keeps the plain keys.
 * Each list is null when its key is absent, and the getters hand back the stored list itself, so
 * changes made through it reach this object.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class api_info_privacy {

    @SerializedName("activityTracking")
    public List<String> activityTrackingList;

    @SerializedName("activityTrackingReport")
    public List<String> activityTrackingReportList;
    
    @SerializedName("lifeTrackingReport")
    public List<String> lifeTrackingReportList;


    public List<String> getactivityTrackingList(){
        return activityTrackingList;
    }
    public List<String> getactivityTrackingReportList() {
        return activityTrackingReportList;
    }
    public List<String> getlifeTrackingReportList(){
        return lifeTrackingReportList;
    }

    public void setactivityTrackingList(List<String>activityTrackingList) {
        this.activityTrackingList = activityTrackingList;
    }
    public void setactivityTrackingReportList(List<String>activityTrackingReportList) {
        this.activityTrackingReportList = activityTrackingReportList;
    }
    public void setlifeTrackingReportList(List<String>lifeTrackingReportList) {
        this.lifeTrackingReportList = lifeTrackingReportList;
    }

}
