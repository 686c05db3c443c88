package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

/**
 * The processResult block of a v2 reply: the result code ("200", "401", "402"...), its message
 * and the API's own return code.
 */
public class api_V2_processResult {
    @SerializedName("resultCode")
    public String resultCode;
    @SerializedName("resultMessage")
    public String resultMessage;
    @SerializedName("apiReturnCode")
    public String apiReturnCode;

    public String getresultCode() {
        return resultCode;
    }

    public String getresultMessage() {
        return resultMessage;
    }

    public String getapiReturnCode() {
        return apiReturnCode;
    }
}
