/*
 * Holds the targetDevice and type strings of the exchangeProfileInfo object, filled by Gson and
 * exposed through getters only.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_info_settingJson_exchangeProfileInfo {

    @SerializedName("targetDevice")
    public String targetDevice;
    
    @SerializedName("type")
    public String type;
    

    
    public String gettargetDevice(){
        return targetDevice;
    }
    public String gettype(){
        return type;
    }
    

}
