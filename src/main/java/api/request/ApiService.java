/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Retrofit builds the
 * implementation at runtime, and each method becomes a POST to its relative path, resolved against
 * the base URL of the Retrofit instance. Most calls send a RequestBody that the caller has already
 * built, unchanged, as the whole request body; the two upload calls send multipart forms instead.
 * Replies come back as RxJava 2 Observables, so no request goes out until something subscribes.
 * The Retrofit instance therefore needs an RxJava 2 call adapter and a converter that can decode
 * the response beans.
 */
package api.request;

import com.caltedex.alalib.bean.app_info_7000.api_7001_get_update_file.GetUpdateFileResponse;
import com.caltedex.alalib.bean.app_info_7000.api_7002_check_version.CheckVersionResponse;
import com.caltedex.alalib.bean.app_info_7000.api_7003_get_marquee.GetMarqueeResponse;
import com.caltedex.alalib.bean.app_info_7000.api_7004_check_FW_version.CheckFWResponse;
import com.caltedex.alalib.bean.app_info_7000.api_7005_get_board_info.GetBoardInfoResponse;
import com.caltedex.alalib.bean.app_info_7000.api_7007_upload_device_info.UploadDeviceInfoResponse;
import com.caltedex.alalib.bean.app_info_7000.api_7009_upload_device_log.UploadLogResponse;
import com.caltedex.alalib.bean.app_info_7000.api_7015_get_prduct_info.GetProductInfoResponse;
import com.caltedex.alalib.bean.app_info_7000.api_7022_check_Equipment_OTA.CheckEquipmentResponse;
import com.caltedex.alalib.bean.base.BaseInfoResponse;
import com.caltedex.alalib.bean.base.Info;
import com.caltedex.alalib.bean.cloud_run_2000.api_2002_get_race_list.GetRaceListResponse;
import com.caltedex.alalib.bean.cloud_run_2000.api_2004_create_race.CreateRaceResponse;
import com.caltedex.alalib.bean.cloud_run_2000.api_2010_get_rank_data.GetRankDataResponse;
import com.caltedex.alalib.bean.cloud_run_2000.api_2011_get_personal_best_data.GetPersonalBestDataResponse;
import com.caltedex.alalib.bean.cloud_run_2000.api_2012_get_race_status.GetRaceStatusResponse;
import com.caltedex.alalib.bean.cloud_run_2000.api_2015_edit_race.EditRaceResponse;
import com.caltedex.alalib.bean.cloud_run_2000.api_2017_training_progame_get.GetTrainingProgramResponse;
import com.caltedex.alalib.bean.fcm_9000.api_9001_setUpNotification.SetUpNotificationResponse;
import com.caltedex.alalib.bean.group_1100.api_1113_get_member_access.GetMemberAccessResponse;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2101_upload_sport_data.UploadResponse;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2102_get_sport_list.GetSportListResponse;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2103_get_sport_detail.GetSportDetailResponse;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2104_get_sport_summary_array.GetSportSummaryResponse;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2105_upload_tracking_data.UploadTrackingResponse;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2106_get_tracking_day_detail.GetTrackingDayDetailResponse;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2107_get_tracking_summary_array.GetTrackingSummaryResponse;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2108_edit_activity.EditActivityResponse;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2109_delete_data.DeleteDataResponse;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2111_get_multi_activity_data.GetMultiActivityDataResponse;
import com.caltedex.alalib.bean.training_plan.api_2022_get_training_plan.GetTrainingPlanResponse;
import com.caltedex.alalib.bean.training_plan.api_2025_get_training_plan_program.GetTrainingPlanProgramResponse;
import com.caltedex.alalib.bean.user_1000.v1.api_1001_register.RegisterResponse;
import com.caltedex.alalib.bean.user_1000.v1.api_1002_login.LoginResponse;
import com.caltedex.alalib.bean.user_1000.v1.api_1003_logout.LogoutResponse;
import com.caltedex.alalib.bean.user_1000.v1.api_1005_forget_psw.ForgetPswResponse;
import com.caltedex.alalib.bean.user_1000.v1.api_1006_reset_psw.ResetPswResponse;
import com.caltedex.alalib.bean.user_1000.v1.api_1007_get_sms.GetSMSResponse;
import com.caltedex.alalib.bean.user_1000.v1.api_1009_get_random.GetRandomCodeResponse;
import com.caltedex.alalib.bean.user_1000.v1.api_1010_refresh_token.RefreshTokenResponse;
import com.caltedex.alalib.bean.user_1000.v1.api_1012_change_psw.ChangeUserPswResponse;
import com.caltedex.alalib.bean.user_1000.v1.api_1013_get_user_profile.GetUserInfoResponse;
import com.caltedex.alalib.bean.user_1000.v1.api_1014_update_user_profile.UpdateUserResponse;
import com.caltedex.alalib.bean.user_1000.v2.api_1003_sign_in.SignInResponse;
import com.caltedex.alalib.bean.user_1000.v2.api_1009_third_party.ThirdPartyResponse;
import com.caltedex.alalib.bean.user_1000.v2.api_1010_get_user_profile.GetUserProfileResponse;
import com.caltedex.alalib.bean.user_1000.v2.api_1014_nfc_bound.NfcDeviceAccessResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's own path, and Retrofit
 * rejects a base URL whose path does not end in a slash. The interface holds no state, and one
 * created instance can serve every call below.
 */
public interface ApiService {

    /**
     * User API
     */

    @POST("v1/user/register")
    Observable<RegisterResponse> register(@Body RequestBody body);

    @POST("v1/user/login")
    Observable<LoginResponse> login(@Body RequestBody body);

    /**
     * The body content and media type are set entirely by the caller. Nothing here checks the
     * fields, so a malformed body only shows up in the server's reply.
     */
    @POST("v1/user/forgetPWD")
    Observable<ForgetPswResponse> forgetPassword(@Body RequestBody body);

    /**
     * Takes the same kind of caller-built body as forgetPassword but posts to its own path and
     * decodes into its own bean.
     */
    @POST("v1/user/resetPWD")
    Observable<ResetPswResponse> resetPassword(@Body RequestBody body);

    /**
     * The SMS request is sent once per subscription, so subscribing twice to one returned
     * Observable asks the server for two codes.
     */
    @POST("v1/user/getSMSVerifyCode")
    Observable<GetSMSResponse> getSMSVerifyCode(@Body RequestBody body);

    @POST("v1/user/getrandomcode")
    Observable<GetRandomCodeResponse> getRandomCode(@Body RequestBody body);

    /**
     * Each subscription sends a fresh request, so a retry or re-subscribe repeats the refresh
     * instead of replaying an earlier result.
     */
    @POST("v1/user/refreshToken")
    Observable<RefreshTokenResponse> refreshToken(@Body RequestBody body);

    @POST("v1/user/changeUserPassword")
    Observable<ChangeUserPswResponse> changeUserPassword(@Body RequestBody body);

    /**
     * This v1 profile read decodes into GetUserInfoResponse; the v2 profile call further down uses
     * a different path and bean.
     */
    @POST("v1/user/getUserProfile")
    Observable<GetUserInfoResponse> getUserInfo(@Body RequestBody body);

    @POST("v1/user/updateUserProfile")
    Observable<UpdateUserResponse> updateUserProfile(@Body RequestBody body);

    /**
     * Logout is a plain POST like the rest and clears nothing locally; any cleanup belongs to the
     * subscriber.
     */
    @POST("v1/user/logout")
    Observable<LogoutResponse> logout(@Body RequestBody body);

    /**
     * The reply is decoded into GetSMSResponse, the same bean used by getSMSVerifyCode, so both
     * calls are read through one response shape.
     */
    @POST("v1/user/thirdPartyAccess")
    Observable<GetSMSResponse> thirdPartyAccess(@Body RequestBody body);

    /**
     * Decodes into LoginResponse, the same bean as login, so code that handles a login reply can
     * handle this one too.
     */
    @POST("v1/user/getLogonData")
    Observable<LoginResponse> getLogonData(@Body RequestBody body);


    /**
     * APP Information API
     */

    @POST("v1/app/checkFWVersion")
    Observable<CheckFWResponse> checkFWVersion(@Body RequestBody body);

    /**
     * The app-information group posts to paths under v1/app.
     */
    @POST("v1/app/checkVersion")
    Observable<CheckVersionResponse> checkVersion(@Body RequestBody body);

    @POST("v1/app/getBoardInfo")
    Observable<GetBoardInfoResponse> getBoardInfo(@Body RequestBody body);

    @POST("v1/app/getMarqueeMsg")
    Observable<GetMarqueeResponse> getMarqueeMsg(@Body RequestBody body);

    /**
     * Decodes into CheckEquipmentResponse, a separate bean from the one checkFWVersion uses.
     */
    @POST("v1/app/checkEquipmentOTA")
    Observable<CheckEquipmentResponse> checkEquipmentOTA(@Body RequestBody body);

    @POST("v1/app/uploadDeviceLog")
    Observable<UploadLogResponse> uploadDeviceLog(@Body RequestBody body);


    /**
     * Race API
     */

    @POST("v1/race/createRace")
    Observable<CreateRaceResponse> createRace(@Body RequestBody body);

    @POST("v1/race/getRaceList")
    Observable<GetRaceListResponse> getRaceList(@Body RequestBody body);

    /**
     * EditRaceResponse, the bean used here, is reused as the reply type by most of the training
     * write calls below.
     */
    @POST("v1/race/editScheduleRace")
    Observable<EditRaceResponse> editScheduleRace(@Body RequestBody body);

    @POST("v1/race/getSingleRaceStatus")
    Observable<GetRaceStatusResponse> getSingleRaceStatus(@Body RequestBody body);

    /**
     * Retrofit reads the full parameterized return type, so the converter is asked for
     * BaseInfoResponse with Info as its payload type.
     */
    @POST("v1/race/updateRankData")
    Observable<BaseInfoResponse<Info>> updateRankData(@Body RequestBody body);

    @POST("v1/race/getRankData")
    Observable<GetRankDataResponse> getRankData(@Body RequestBody body);

    /**
     * Like every other method, this is POST only; reads also carry their parameters in the body
     * rather than in the URL.
     */
    @POST("v1/race/getPersonalBestData")
    Observable<GetPersonalBestDataResponse> getPersonalBestData(@Body RequestBody body);


    /**
     * Hardware
     */

    @POST("v1/hardware/getUpdateFile")
    Observable<GetUpdateFileResponse> getUpdateFile(@Body RequestBody body);


    /**
     * Notification
     */

    @POST("v1/notification/setUpNotification")
    Observable<SetUpNotificationResponse> setUpNotification(@Body RequestBody body);


    /**
     * Access
     */

    @POST("v1/center/getMemberAccessRight")
    Observable<GetMemberAccessResponse> getMemberAccessRight(@Body RequestBody body);


    /**
     * Training Plan
     */

    @POST("v1/training/getTrainingPlan")
    Observable<GetTrainingPlanResponse> getTrainingPlan(@Body RequestBody body);

    /**
     * Decodes into GetTrainingProgramResponse, while getTrainingPlanProgram below uses its own
     * GetTrainingPlanProgramResponse.
     */
    @POST("v1/training/getTrainingProgram")
    Observable<GetTrainingProgramResponse> getTrainingProgram(@Body RequestBody body);

    /**
     * From here through the deletes, every training write decodes into EditRaceResponse, so
     * callers read one shared result shape whatever the operation.
     */
    @POST("v1/training/updateTrainingPlan")
    Observable<EditRaceResponse> updateTrainingPlan(@Body RequestBody body);

    @POST("v1/training/editAssignTrainingPlan")
    Observable<EditRaceResponse> editAssignTrainingPlan(@Body RequestBody body);

    @POST("v1/training/updateTrainingProgram")
    Observable<EditRaceResponse> updateTrainingProgram(@Body RequestBody body);

    /**
     * Despite being a download, this call still returns an EditRaceResponse decoded by the
     * converter, not a raw stream.
     */
    @POST("v1/training/downloadTrainingProgram")
    Observable<EditRaceResponse> downloadTrainingProgram(@Body RequestBody body);

    @POST("v1/training/deleteTrainingProgram")
    Observable<EditRaceResponse> deleteTrainingProgram(@Body RequestBody body);

    @POST("v1/training/updateTrainingPlanProgram")
    Observable<EditRaceResponse> updateTrainingPlanProgram(@Body RequestBody body);

    /**
     * Whatever share time is sent goes inside the caller's body; the method adds nothing of its
     * own.
     */
    @POST("v1/training/updateProgramShareTime")
    Observable<EditRaceResponse> updateProgramShareTime(@Body RequestBody body);

    @POST("v1/training/assignTrainingPlan")
    Observable<EditRaceResponse> assignTrainingPlan(@Body RequestBody body);

    @POST("v1/training/deleteTrainingPlan")
    Observable<EditRaceResponse> deleteTrainingPlan(@Body RequestBody body);

    /**
     * Posts to the same path as deleteTrainingPlanProgram below, so for the same body the two
     * methods send identical requests.
     */
    @POST("v1/training/deleteTrainingPlanProgram")
    Observable<EditRaceResponse> removeTrainingPlanProgram(@Body RequestBody body);

    /**
     * Training Plan Program
     */

    @POST("v1/training/getTrainingPlanProgram")
    Observable<GetTrainingPlanProgramResponse> getTrainingPlanProgram(@Body RequestBody body);

    /**
     * Same path and reply bean as removeTrainingPlanProgram above.
     */
    @POST("v1/training/deleteTrainingPlanProgram")
    Observable<EditRaceResponse> deleteTrainingPlanProgram(@Body RequestBody body);


    /**
     * Sport
     */

    @Multipart
    @POST("v2/sport/uploadSportData")
    Observable<UploadResponse> uploadSportData(@PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part fileName);

    /**
     * The sport calls use the v2 prefix while most other groups use v1. The prefix is written into
     * each path string, so changing the base URL does not switch versions.
     */
    @POST("v2/sport/getSportList")
    Observable<GetSportListResponse> getSportList(@Body RequestBody body);

    /**
     * The Java name getSportDetail differs from the path segment getSportListDetail, so search by
     * path when matching server logs.
     */
    @POST("v2/sport/getSportListDetail")
    Observable<GetSportDetailResponse> getSportDetail(@Body RequestBody body);

    @POST("v2/sport/getSportSummaryArray")
    Observable<GetSportSummaryResponse> getSportSummaryArray(@Body RequestBody body);

    @Multipart
    @POST("v2/sport/uploadTrackingData")
    Observable<UploadTrackingResponse> uploadTrackingData(@PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part fileName);

    @POST("v2/sport/getTrackingDayDetail")
    Observable<GetTrackingDayDetailResponse> getTrackingDayDetail(@Body RequestBody body);

    @POST("v2/sport/getTrackingSummaryArray")
    Observable<GetTrackingSummaryResponse> getTrackingSummaryArray(@Body RequestBody body);

    /**
     * Editing an activity uses EditActivityResponse rather than the EditRaceResponse shared by the
     * training writes.
     */
    @POST("v2/sport/editActivityProfile")
    Observable<EditActivityResponse> editActivityProfile(@Body RequestBody body);

    /**
     * Deletion is a POST like the others; the data to remove is named inside the body.
     */
    @POST("v2/sport/deleteActivityData")
    Observable<DeleteDataResponse> deleteActivityData(@Body RequestBody body);

    /**
     * Decodes into GetMultiActivityDataResponse, its own bean separate from the single-detail and
     * list replies.
     */
    @POST("v2/sport/getMultiActivityData")
    Observable<GetMultiActivityDataResponse> getMultiActivityData(@Body RequestBody body);


    /**
     * Device API
     */

    @POST("v1/device/uploadDeviceInfo")
    Observable<UploadDeviceInfoResponse> uploadDeviceInfo(@Body RequestBody body);

    /**
     * The device group returns to the v1 prefix.
     */
    @POST("v1/device/getProductInfo")
    Observable<GetProductInfoResponse> getProductInfo(@Body RequestBody body);


    /**
     * User API V2
     */

    @POST("v2/user/signIn")
    Observable<SignInResponse> signIn(@Body RequestBody body);

    /**
     * The v2 counterpart of thirdPartyAccess decodes into ThirdPartyResponse instead of
     * GetSMSResponse, so callers moving between versions must handle a different bean.
     */
    @POST("v2/user/thirdPartyAccess")
    Observable<ThirdPartyResponse> thirdPartyAccessV2(@Body RequestBody body);

    /**
     * Uses the v2 path and GetUserProfileResponse rather than the v1 GetUserInfoResponse.
     */
    @POST("v2/user/getUserProfile")
    Observable<GetUserProfileResponse> getUserProfileV2(@Body RequestBody body);

    /**
     * The edit reply decodes into the same GetUserProfileResponse as the v2 read, so one bean
     * serves both.
     */
    @POST("v2/user/editUserProfile")
    Observable<GetUserProfileResponse> editUserProfileV2(@Body RequestBody body);

    /**
     * The last v2 user call has its own reply bean, NfcDeviceAccessResponse, and otherwise follows
     * the same single-body POST pattern.
     */
    @POST("v2/user/nfcDeviceAccess")
    Observable<NfcDeviceAccessResponse> nfcDeviceAccess(@Body RequestBody body);
}
