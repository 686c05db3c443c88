/*
 * Groups one tracking-data response into three parts that Gson reads from JSON, each mapped
 * through its @SerializedName key: a file-info object, a day-layer object and a list of
 * point-layer entries. The accessors hand out and store the same references, so changing the
 * returned list changes this object.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class api_V2_trackingData {


    @SerializedName("fileInfo")
    public api_v2_trackingData_fileInfo fileInfo;

    @SerializedName("lifeTrackingDayLayer")
    public api_v2_trackingData_lifeTrackingDayLayer lifeTrackingDayLayer;

    /**
     * Null when the JSON has no such key; the list order follows the JSON array.
     */
    @SerializedName("lifeTrackingPointLayer")
    public List<api_V2_trackingData_lifeTrackingPointLayer> lifeTrackingPointLayer;




    public api_v2_trackingData_fileInfo getfileInfo(){
        return this.fileInfo;
    }

    public api_v2_trackingData_lifeTrackingDayLayer getlifeTrackingDayLayer(){
        return this.lifeTrackingDayLayer;
    }

    public List<api_V2_trackingData_lifeTrackingPointLayer> getlifeTrackingPointLayer(){
        return this.lifeTrackingPointLayer;
    }



    public void setfileInfo(api_v2_trackingData_fileInfo value){
        this.fileInfo = value;
    }

    public void setlifeTrackingDayLayer(api_v2_trackingData_lifeTrackingDayLayer value){
        this.lifeTrackingDayLayer = value;
    }

    public void setlifeTrackingPointLayer(List<api_V2_trackingData_lifeTrackingPointLayer> value){
        this.lifeTrackingPointLayer = value;
    }



}
