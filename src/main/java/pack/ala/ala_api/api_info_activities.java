/*
 * Gson holder for one element of the activities array in api_info. It pairs one activityInfoLayer
 * object with a list of activityPointLayer entries, and both are read and written through plain
 * accessors with no conversion. A missing key leaves its field null, not an empty list.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class api_info_activities {

    @SerializedName("activityInfoLayer")
    public api_V2_activityInfoLayer activityInfoLayer;

    @SerializedName("activityPointLayer")
    public List<api_V2_activityPointLayer> activityPointLayer;

    public api_V2_activityInfoLayer getactivityInfoLayer() { return activityInfoLayer; }

    public List<api_V2_activityPointLayer> getactivityPointLayer() {
        return activityPointLayer;
    }

    public void setactivityInfoLayer(api_V2_activityInfoLayer activityInfoLayer) {
        this.activityInfoLayer = activityInfoLayer;
    }

    public void setactivityPointLayer(List<api_V2_activityPointLayer> activityPointLayer) {
        this.activityPointLayer = activityPointLayer;
    }
}
