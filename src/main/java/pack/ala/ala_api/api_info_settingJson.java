/*
 * Top-level holder for a settings JSON object, splitting it into four nested objects that Gson
 * builds from the matching keys: profile info, user profile, device setting and file info. There
 * are getters only, so code outside Gson changes a part by assigning its public field. A getter
 * returns null when its key was missing.
 */
package pack.ala.ala_api;

import com.google.gson.annotations.SerializedName;

public class api_info_settingJson {

    @SerializedName("exchangeProfileInfo")
    public api_info_settingJson_exchangeProfileInfo exchangeProfileInfo;

    @SerializedName("exchangeSetUserProfile")
    public api_info_settingJson_exchangeSetUserProfile exchangeSetUserProfile;

    @SerializedName("exchangeDeviceSetting")
    public api_info_settingJson_exchangeDeviceSetting exchangeDeviceSetting;

    @SerializedName("fileInfo")
    public api_info_settingJson_fileInfo fileInfo;


    public api_info_settingJson_exchangeProfileInfo getexchangeProfileInfo(){
        return exchangeProfileInfo;
    }
    public api_info_settingJson_exchangeSetUserProfile getexchangeSetUserProfile(){
        return exchangeSetUserProfile;
    }
    public api_info_settingJson_exchangeDeviceSetting getexchangeDeviceSetting(){
        return exchangeDeviceSetting;
    }
    public api_info_settingJson_fileInfo getfileInfo(){
        return fileInfo;
    }

}
