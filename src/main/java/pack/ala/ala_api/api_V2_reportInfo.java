package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

/**
 * The reportInfo block of a life-tracking summary (2107): the report type, its time range and the
 * number of report rows.
 */
public class api_V2_reportInfo {
    @SerializedName("type")
    public String type;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("totalPoint")
    public String totalPoint;

    public String gettype() {
        return type;
    }

    public String getstartTime() {
        return startTime;
    }

    public String getendTime() {
        return endTime;
    }

    public String gettotalPoint() {
        return totalPoint;
    }
}
