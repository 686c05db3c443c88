/*
 * Declares the Retrofit HTTP endpoints of the account, sport, tracking, system, app and device
 * services as relative POST paths under v1 and v2 prefixes. Each method only builds a Call;
 * nothing is sent until the caller runs execute or enqueue, and one Call is used once. Methods
 * other than the two multipart uploads send a caller-prepared RequestBody unchanged, and the reply
 * is parsed into api_Response, whose info field becomes api_info for every method but the v2 sport
 * list. Method names do not always mirror the path, so callers must match the exact name.
 */
package pack.ala.ala_api;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Retrofit builds the implementation from these annotations at runtime, so a wrong path or type
 * here shows up only as a failed request or a parse error.
 */
public interface Interface_api_ala {

    //注册
    @POST("api/v1/user/register")
    Call<api_Response<api_info>> api_ala_register(@Body RequestBody bofy);
    /**
     * Third-party access posts to its own path but shares the registration reply type, so callers
     * read the same envelope fields.
     */
    @POST("api/v1/user/thirdPartyAccess")
    Call<api_Response<api_info>> api_ala_thirdPartyRegister(@Body RequestBody bofy);


    //获取图形验证码
    @POST("api/v1/user/getrandomcode")
    Call<api_Response<api_info>>api_ala_getrandomcode(@Body RequestBody bofy);


    //获取短信验证码
    @POST("api/v1/user/getSMSVerifyCode")
    Call<api_Response<api_info>>api_ala_getSMSVerifyCode(@Body RequestBody bofy);

    //登入
    @POST("api/v1/user/login")
    Call<api_Response<api_info>> api_ala_login(@Body RequestBody bofy);


    //登出
    @POST("api/v1/user/logout")
    Call<api_Response<api_info>> api_ala_logout(@Body RequestBody bofy);

    //获取用戶資訊
    @POST("api/v1/user/getUserProfile")
    Call<api_Response<api_info>> api_ala_getUserProfile(@Body RequestBody bofy);

    // 忘记密码检查账号
    @POST("api/v1/user/forgetPWD")
    Call<api_Response<api_info>> api_ala_forgetPWD(@Body RequestBody bofy);

    //更新用戶資訊
    @POST("api/v1/user/updateUserProfile")
    Call<api_Response<api_info>> api_ala_updateUserProfile(@Body RequestBody bofy);

    /**
     * Posts to user/update, a different path from updateUserProfile above, even though both take
     * and return the same types.
     */
    @POST("api/v1/user/update")
    Call<api_Response<api_info>> api_ala_update(@Body RequestBody bofy);


    @POST("api/v1/sport/getSportList")
    Call<api_Response<api_info>> api_ala_sport_getSportList(@Body RequestBody bofy);

    @POST("api/v1/sport/getSportListDetail")
    Call<api_Response<api_info>> api_ala_sport_getSportListDetail(@Body RequestBody bofy);


    @POST("api/v1/sport/delData")
    Call<api_Response<api_info>> api_ala_sport_delData(@Body RequestBody bofy);

    @POST("api/v1/hardware/getUpdateFile")
    Call<api_Response<api_info>> api_ala_hardware_getUpdateFile(@Body RequestBody bofy);

    @POST("api/v1/sport/uploadData")
    Call<api_Response<api_info>> api_ala_sport_uploadData(@Body RequestBody bofy);

    /**
     * The v1 tracking upload sends one JSON body; the v2 method further down posts to the
     * same-named path as multipart with a file part.
     */
    @POST("api/v1/sport/uploadTrackingData")
    Call<api_Response<api_info>> api_ala_track_uploadTrackingData(@Body RequestBody bofy);

    @POST("api/v1/sport/getTrackingFilterData")
    Call<api_Response<api_info>> api_ala_track_getTrackingFilterData(@Body RequestBody bofy);

    /**
     * The v2 detail and delete endpoints sit beside their v1 forms, and the sportV2_ prefix in the
     * method name marks which one is called.
     */
    @POST("api/v2/sport/getSportListDetail")
    Call<api_Response<api_info>> api_ala_sportV2_getSportListDetail(@Body RequestBody bofy);

    @POST("api/v2/sport/deleteActivityData")
    Call<api_Response<api_info>> api_ala_sportV2_deleteActivityData(@Body RequestBody bofy);

    /**
     * Unlike every other method here, info is read as a JSON array, so a single object under info
     * would fail to parse.
     */
    @POST("api/v2/sport/getSportList")
    Call<api_Response<List<api_info>>> api_ala_sportV2_getSportList(@Body RequestBody bofy);

    /**
     * Each map entry becomes a form part named by its key, while the file part carries its own
     * name and filename, which the caller sets when building it.
     */
    @Multipart
    @POST("api/v2/sport/uploadSportData")
    Call<api_Response<api_info>> api_ala_sportV2_uploadSportData(@PartMap Map<String, RequestBody> reqBody,
                                                                                    @Part MultipartBody.Part file);

    @POST("api/v2/sport/getSportSummaryArray")
    Call<api_Response<api_info>> api_ala_sportV2_getSportSummaryArray(@Body RequestBody bofy);

    @POST("api/v2/sport/editActivityProfile")
    Call<api_Response<api_info>> api_ala_sportV2_editActivityProfile(@Body RequestBody bofy);


    @POST("api/v2/sport/getMultiActivityData")
    Call<api_Response<api_info>> api_ala_sportV2_getMultiActivityData(@Body RequestBody bofy);

    /**
     * The path is v2 but the method name keeps the sport_ prefix, not sportV2_.
     */
    @POST("api/v2/sport/checkUploadRawFileStatus")
    Call<api_Response<api_info>> api_ala_sport_checkUploadRawFileStatus(@Body RequestBody bofy);

    @POST("api/v2/sport/getTrackingDayDetail")
    Call<api_Response<api_info>> api_ala_sportV2_getTrackingDayDetail(@Body RequestBody bofy);


    @POST("api/v2/sport/getTrackingSummaryArray")
    Call<api_Response<api_info>> api_ala_sportV2_getTrackingSummaryArray(@Body RequestBody bofy);


    @Multipart
    @POST("api/v2/sport/uploadTrackingData")
    Call<api_Response<api_info>> api_ala_sportV2_uploadTrackingData(@PartMap Map<String, RequestBody> reqBody,
                                                       @Part MultipartBody.Part file);


    /**
     * System settings are read and written through separate paths with the same body and reply
     * types.
     */
    @POST("api/v1/system/getSystemSetting")
    Call<api_Response<api_info>> api_ala_system_getSystemSetting(@Body RequestBody bofy);


    @POST("api/v1/system/uploadSystemSetting")
    Call<api_Response<api_info>> api_ala_system_uploadSystemSetting(@Body RequestBody bofy);



    @POST("api/v1/app/getServiceMsg")
    Call<api_Response<api_info>> api_ala_app_getServiceMsg(@Body RequestBody bofy);
    @POST("api/v1/app/getDescription")
    Call<api_Response<api_info>> api_ala_app_getDescription(@Body RequestBody bofy);
    @POST("api/v1/app/msgSetting")
    Call<api_Response<api_info>> api_ala_app_msgSetting(@Body RequestBody bofy);
    @POST("api/v1/app/checkVersion")
    Call<api_Response<api_info>> api_ala_app_checkVersion(@Body RequestBody bofy);
    @POST("api/v1/app/checkFWVersion")
    Call<api_Response<api_info>> api_ala_app_checkFWVersion(@Body RequestBody bofy);

    @POST("api/v1/device/getProductInfo")
    Call<api_Response<api_info>> api_ala_device_getProductInfo(@Body RequestBody bofy);
    @POST("api/v1/app/uploadDeviceLog")
    Call<api_Response<api_info>> api_ala_app_uploadDeviceLog(@Body RequestBody bofy);
    /**
     * Named with app_ although the path sits under device, like getDeviceList below.
     */
    @POST("api/v1/device/uploadDeviceInfo")
    Call<api_Response<api_info>> api_ala_app_uploadDeviceInfo(@Body RequestBody bofy);
    @POST("api/v1/device/getDeviceList")
    Call<api_Response<api_info>> api_ala_app_getDeviceList(@Body RequestBody bofy);
    @POST("api/v1/device/getDeviceSetting")
    Call<api_Response<api_info>> api_ala_device_getDeviceSetting(@Body RequestBody bofy);
    /**
     * Lacks the device_ prefix that most device methods here carry.
     */
    @POST("api/v1/device/updateDeviceSetting")
    Call<api_Response<api_info>> api_ala_updateDeviceSetting(@Body RequestBody bofy);
    @POST("api/v1/device/resetDeviceSetting")
    Call<api_Response<api_info>> api_ala_device_resetDeviceSetting(@Body RequestBody bofy);


    // 获取设备详情
    @POST("api/v1/device/getDeviceDetail")
    Call<api_Response<api_info>> api_ala_device_getDeviceDetail(@Body RequestBody bofy);

    // 更改设备信息
    @POST("api/v1/device/editDeviceInfo")
    Call<api_Response<api_info>> api_ala_device_editDeviceInfo(@Body RequestBody bofy);

    @POST("api/v1/user/getLogonData")
    Call<api_Response<api_info>> api_ala_getLogonData(@Body RequestBody bofy);

    @POST("api/v1/device/checkEquipmentOTA")
    Call<api_Response<api_info>> api_ala_device_checkEquipmentOTA(@Body RequestBody bofy);


    // 配对开关
    @POST("api/v1/device/fitPairSetting")
    Call<api_Response<api_info>> api_ala_device_fitPairSetting(@Body RequestBody bofy);


    // 获取配对信息
    @POST("api/v1/device/getFitPairInfo")
    Call<api_Response<api_info>> api_ala_device_getFitPairInfo(@Body RequestBody bofy);


    @POST("api/v1/device/updateDeviceBonding")
    Call<api_Response<api_info>> api_ala_device_updateDeviceBonding(@Body RequestBody bofy);

    //刷新token
    @POST("api/v1/user/refreshToken")
    Call<api_Response<api_info>> api_ala_refreshToken(@Body RequestBody bofy);

    //重置密碼
    @POST("api/v1/user/resetPWD")
    Call<api_Response<api_info>> api_ala_resetPWD(@Body RequestBody bofy);


    //登入
    @POST("api/v2/user/signIn")
    Call<api_Response<api_info>> V2_api_user_signIn(@Body RequestBody bofy);

    /**
     * Posts to the v2 profile path while the v1 getUserProfile stays declared; both parse into the
     * same envelope type.
     */
    @POST("api/v2/user/getUserProfile")
    Call<api_Response<api_info>> V2_api_user_getUserProfile(@Body RequestBody bofy);
}
