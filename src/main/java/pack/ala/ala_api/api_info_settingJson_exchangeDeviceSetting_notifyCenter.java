/*
 * One element of the notifyCenter array, parsed by Gson into six string fields (backlight,
 * displayContent, mode, sound, trigger and vibration) that are read through getters only. Each
 * field is null when its key is absent. No combination of values is validated here, so the reader
 * interprets each string.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_info_settingJson_exchangeDeviceSetting_notifyCenter{

    @SerializedName("backlight")
    public String backlight;

    @SerializedName("displayContent")
    public String displayContent;

    @SerializedName("mode")
    public String mode;

    @SerializedName("sound")
    public String sound;

    @SerializedName("trigger")
    public String trigger;

    @SerializedName("vibration")
    public String vibration;

    public String getbacklight() {
        return backlight;
    }
    public String getdisplayContent(){
        return displayContent;
    }
    public String getmode(){
        return mode;
    }
    public String getsound(){
        return sound;
    }
    public String gettrigger(){
        return trigger;
    }
    public String getvibration(){
        return vibration;
    }
        
}
