/*
 * Holds the JSON envelope that every call in Interface_api_ala is parsed into, with Gson reading
 * each public field from the key named in its SerializedName. The type parameter fixes how info is
 * read: api_info for most calls, a list for the v2 sport list. Besides the shared code fields, the
 * class carries one field per top-level payload key; Gson leaves a field null when its key is
 * absent, so callers must check the one their endpoint fills. Each field also has a plain getter
 * and setter.
 */
package pack.ala.ala_api;

import com.caltedex.alalib.bean.user_1000.v2.user_profile.ThirdPartyAgency;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class api_Response <T>{
    @SerializedName("alaFormatVersionName")       public String alaFormatVersionName;
    @SerializedName("JsonString")       public String JsonString;
    @SerializedName("apiCode")          public String apiCode;
    @SerializedName("resultCode")       public String resultCode;
    /**
     * The JSON key is msgCode, not resultMessage, so a payload that carries only a resultMessage
     * key leaves this null.
     */
    @SerializedName("msgCode")          public String resultMessage;
    /**
     * Filled from the info key; T is fixed by the call's declared type, so the same JSON here can
     * become one api_info or a list.
     */
    @SerializedName("info")             public T data;


    /**
     * These keys sit at the top level beside info rather than inside it, so they are parsed
     * whatever T is.
     */
    @SerializedName("reportInfo")             public api_V2_reportInfo reportInfo;
    @SerializedName("processResult")             public api_V2_processResult processResult;
    /**
     * The image and verify codes come back as plain strings; any decoding is left to callers.
     */
    @SerializedName("randomCodeImg")             public String randomCodeImg;
    @SerializedName("randomCodeVerify")             public String randomCodeVerify;
    @SerializedName("userProfile")             public api_V2_userProfile userProfile;
    @SerializedName("signIn")             public api_V2_signIn signIn;
    @SerializedName("fileInfo")             public api_v2_trackingData_fileInfo fileInfo;
    @SerializedName("smsVerifyCode")             public String smsVerifyCode;


    @SerializedName("activityInfoLayer")             public api_V2_activityInfoLayer activityInfoLayer;
    @SerializedName("activityLapLayer")             public List<api_V2_activityLapLayer> activityLapLayer;
    /**
     * Reads the totalCounts key as a string; the suffix exists only on the Java side, so renaming
     * the field keeps the JSON mapping intact.
     */
    @SerializedName("totalCounts")             public String totalCounts2102;
    @SerializedName("trackingData")             public List<api_V2_trackingData> trackingData;
    /**
     * Weekly and daily tracking reports share one element type, so both lists are read the same
     * way.
     */
    @SerializedName("reportLifeTrackingWeeks")             public List<api_V2_reportLifeTrackingWeeks_reportData> reportLifeTrackingWeeks;
    @SerializedName("reportLifeTrackingDays")             public List<api_V2_reportLifeTrackingWeeks_reportData> reportLifeTrackingDays;
    @SerializedName("activityPointLayer")             public List<api_V2_activityPointLayer>activityPointLayer;
    /**
     * The element type comes from the alalib user-profile package rather than this one.
     */
    @SerializedName("thirdPartyAgency")             public List<ThirdPartyAgency> thirdPartyAgency;

    public String getJsonString() {
        return JsonString;
    }

    public void setJsonString(String jsonString) {
        JsonString = jsonString;
    }

    /**
     * Getters and setters only read and write the public fields, which Gson fills directly, so
     * both routes see the same value.
     */
    public String getapiCode() {
        return apiCode;
    }

    public void setapiCode(String apiCode) {
        this.apiCode = apiCode;
    }

    public String getresultCode() {
        return resultCode;
    }

    /**
     * Despite the parameter name, this sets resultCode, not apiCode.
     */
    public void setresultCode(String apiCode) {
        this.resultCode = apiCode;
    }
    public String getresultMessage() {
        return resultMessage;
    }

    public void setresultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * Returns info parsed as T; null when the reply had no info key.
     */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }



    public api_V2_reportInfo getreportInfo() {
        return reportInfo;
    }
    public void setreportInfo(api_V2_reportInfo reportInfo) {
        this.reportInfo = reportInfo;
    }
    public api_V2_processResult getprocessResult() {
        return processResult;
    }
    public void setprocessResult(api_V2_processResult processResult) {
        this.processResult = processResult;
    }
    public String getrandomCodeImg() {
        return randomCodeImg;
    }
    public void setrandomCodeImg(String randomCodeImg) {
        this.randomCodeImg = randomCodeImg;
    }
    public String getrandomCodeVerify() {
        return randomCodeVerify;
    }
    public void setrandomCodeVerify(String randomCodeVerify) {
        this.randomCodeVerify = randomCodeVerify;
    }
    public api_V2_userProfile getuserProfile() {
        return userProfile;
    }
    public void setuserProfile(api_V2_userProfile userProfile) {
        this.userProfile = userProfile;
    }
    public api_V2_signIn getsignIn() {
        return signIn;
    }
    public void setsignIn(api_V2_signIn signIn) {
        this.signIn = signIn;
    }
    public api_v2_trackingData_fileInfo getfileInfo() {
        return fileInfo;
    }
    public void setfileInfo(api_v2_trackingData_fileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }
    public String getsmsVerifyCode() {
        return smsVerifyCode;
    }
    public void setsmsVerifyCode(String smsVerifyCode) {
        this.smsVerifyCode = smsVerifyCode;
    }

    public api_V2_activityInfoLayer getactivityInfoLayer() {
        return activityInfoLayer;
    }
    public void setactivityInfoLayer(api_V2_activityInfoLayer activityInfoLayer) {
        this.activityInfoLayer = activityInfoLayer;
    }
    public List<api_V2_activityLapLayer> getactivityLapLayer() {
        return activityLapLayer;
    }
    public void setactivityLapLayer(List<api_V2_activityLapLayer> activityLapLayer) {
        this.activityLapLayer = activityLapLayer;
    }
    /**
     * Returns the total count as the server's string, unparsed; callers convert it themselves.
     */
    public String gettotalCounts2102() {
        return totalCounts2102;
    }
    public void settotalCounts2102(String totalCounts2102) {
        this.totalCounts2102 = totalCounts2102;
    }
    public List<api_V2_trackingData> gettrackingData() {
        return trackingData;
    }
    public void settrackingData(List<api_V2_trackingData> trackingData) {
        this.trackingData = trackingData;
    }
    public List<api_V2_reportLifeTrackingWeeks_reportData> getreportLifeTrackingWeeks() {
        return reportLifeTrackingWeeks;
    }
    public void setreportLifeTrackingWeeks(List<api_V2_reportLifeTrackingWeeks_reportData> reportLifeTrackingWeeks) {
        this.reportLifeTrackingWeeks = reportLifeTrackingWeeks;
    }

    public List<api_V2_reportLifeTrackingWeeks_reportData> getreportLifeTrackingDays() {
        return reportLifeTrackingDays;
    }
    public void setreportLifeTrackingDays(List<api_V2_reportLifeTrackingWeeks_reportData> reportLifeTrackingDays) {
        this.reportLifeTrackingDays = reportLifeTrackingDays;
    }
    public List<api_V2_activityPointLayer> getactivityPointLayer() {
        return activityPointLayer;
    }
    public void setactivityPointLayer(List<api_V2_activityPointLayer> activityPointLayer) {
        this.activityPointLayer = activityPointLayer;
    }

    public List<ThirdPartyAgency> getThirdPartyAgency() {
        return thirdPartyAgency;
    }
    public void setThirdPartyAgency(List<ThirdPartyAgency> thirdPartyAgency) {
        this.thirdPartyAgency = thirdPartyAgency;
    }



    /**
     * Returns the alaFormatVersionName key, null when the reply omits it.
     */
    public String getalaFormatVersionName() {
        return alaFormatVersionName;
    }
    public void setalaFormatVersionName(String alaFormatVersionName) {
        this.alaFormatVersionName = alaFormatVersionName;
    }
}
