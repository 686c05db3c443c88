/*
 * Carries the watchFace part of the device settings: setIndex and showSecond, both raw strings
 * that Gson fills and the getters return unchanged.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_info_settingJson_exchangeDeviceSetting_watchFace{


    @SerializedName("setIndex")
    public String setIndex;

    @SerializedName("showSecond")
    public String showSecond;    


    public String getsetIndex(){
        return setIndex;
    }
    public String getshowSecond(){
        return showSecond;
    }      
    
}
