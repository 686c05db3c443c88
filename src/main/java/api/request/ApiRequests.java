/*
 * Sends API requests through ApiService on an IO thread and delivers results on the Android main
 * thread. The generic send maps a numeric api code to one service method, serializes the request
 * once, and hands the response to an ApiObserver, which handles logging, token refresh and
 * callback routing. The two upload methods build multipart bodies by hand and use their own
 * observers. Those observers translate messages and split success from failure, but do no logout
 * or refresh handling. uploadDeviceLog sends a log and discards its result.
 */
package api.request;

import android.content.Context;
import android.text.TextUtils;

import com.caltedex.alalib.bean.app_info_7000.api_7009_upload_device_log.UploadLogRequest;
import com.caltedex.alalib.bean.app_info_7000.api_7009_upload_device_log.UploadLogResponse;
import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2101_upload_sport_data.UploadData;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2101_upload_sport_data.UploadResponse;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2105_upload_tracking_data.UploadTrackingResponse;
import com.google.gson.Gson;

import app.log.Logger;
import app.log.MsgCodeTranslator;
import app.text.AppUtils;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApiRequests {

    /**
     * The request must be non-null. It is serialized to a body before the code is checked, and the
     * observer keeps the same request object so a token refresh can update and resend it.
     */
    public static void send(Context context, ApiService apiService, int apiCode, @NotNull BaseRequest request, ApiCallback callback) {
        // Stays null for any code not listed below, and then nothing is sent: no observer is
        // subscribed and the callback receives no event.
        Observable apiCall = null;
        RequestBody requestBody = request.toRequestBody();
        // Created before the switch, so an observer exists even for an unknown code, but it is
        // only used if a call was built.
        ApiObserver apiObserver = new ApiObserver(context, apiService, apiCode, request, callback);

        // Each case forwards the same body to exactly one service method; adding an endpoint needs
        // both a service method and a case here.
        switch (apiCode) {
            // 1000
            case 1001:
                apiCall = apiService.register(requestBody);
                break;

            case 1002:
                apiCall = apiService.login(requestBody);
                break;

            case 1003:
                apiCall = apiService.logout(requestBody);
                break;

            case 1005:
                apiCall = apiService.forgetPassword(requestBody);
                break;

            case 1006:
                apiCall = apiService.resetPassword(requestBody);
                break;

            case 1007:
                apiCall = apiService.getSMSVerifyCode(requestBody);
                break;

            case 1008:
                apiCall = apiService.thirdPartyAccess(requestBody);
                break;

            case 1009:
                apiCall = apiService.getRandomCode(requestBody);
                break;

            case 1010:
                apiCall = apiService.refreshToken(requestBody);
                break;

            case 1011:
                apiCall = apiService.getLogonData(requestBody);
                break;

            case 1012:
                apiCall = apiService.changeUserPassword(requestBody);
                break;

            case 1013:
                apiCall = apiService.getUserInfo(requestBody);
                break;

            case 1014:
                apiCall = apiService.updateUserProfile(requestBody);
                break;

            case 1113:
                apiCall = apiService.getMemberAccessRight(requestBody);
                break;

            // 2000
            case 2002:
                apiCall = apiService.getRaceList(requestBody);
                break;

            case 2004:
                apiCall = apiService.createRace(requestBody);
                break;

            case 2012:
                apiCall = apiService.getSingleRaceStatus(requestBody);
                break;

            case 2017:
                apiCall = apiService.getTrainingProgram(requestBody);
                break;

            case 2018:
                apiCall = apiService.updateTrainingProgram(requestBody);
                break;

            case 2019:
                apiCall = apiService.deleteTrainingProgram(requestBody);
                break;

            case 2020:
                apiCall = apiService.updateProgramShareTime(requestBody);
                break;

            case 2021:
                apiCall = apiService.downloadTrainingProgram(requestBody);
                break;

            case 2022:
                apiCall = apiService.getTrainingPlan(requestBody);
                break;

            case 2023:
                apiCall = apiService.updateTrainingPlan(requestBody);
                break;

            case 2024:
                apiCall = apiService.deleteTrainingPlan(requestBody);
                break;

            case 2025:
                apiCall = apiService.getTrainingPlanProgram(requestBody);
                break;

            case  2026:
                apiCall = apiService.updateTrainingPlanProgram(requestBody);
                break;

            case 2027:
                apiCall = apiService.deleteTrainingPlanProgram(requestBody);
                break;

            case 2028:
                apiCall = apiService.assignTrainingPlan(requestBody);
                break;

            case 2029:
                apiCall = apiService.editAssignTrainingPlan(requestBody);
                break;

            case 2030:
                apiCall = apiService.removeTrainingPlanProgram(requestBody);
                break;

            case 2111:
                apiCall = apiService.getMultiActivityData(requestBody);
                break;

            // 2100
            case 2102:
                apiCall = apiService.getSportList(requestBody);
                break;

            case 2103:
                apiCall = apiService.getSportDetail(requestBody);
                break;

            case 2104:
                apiCall = apiService.getSportSummaryArray(requestBody);
                break;

            case 2106:
                apiCall = apiService.getTrackingDayDetail(requestBody);
                break;

            case 2107:
                apiCall = apiService.getTrackingSummaryArray(requestBody);
                break;

            case 2108:
                apiCall = apiService.editActivityProfile(requestBody);
                break;

            case 2109:
                apiCall = apiService.deleteActivityData(requestBody);
                break;

            // 7000
            case 7004:
                apiCall = apiService.checkFWVersion(requestBody);
                break;

            case 7007:
                apiCall = apiService.uploadDeviceInfo(requestBody);
                break;

            case 7009:
                apiCall = apiService.uploadDeviceLog(requestBody);
                break;

            case 7015:
                apiCall = apiService.getProductInfo(requestBody);
                break;

            case 7022:
                apiCall = apiService.checkEquipmentOTA(requestBody);
                break;

            case 7001:
                apiCall = apiService.getUpdateFile(requestBody);
                break;

            case 7002:
                apiCall = apiService.checkVersion(requestBody);
                break;

            // 9000
            case 9001:
                apiCall = apiService.setUpNotification(requestBody);
                break;

            // 21000
            case 21009:
                apiCall = apiService.thirdPartyAccessV2(requestBody);
                break;

            case 21003:
                apiCall = apiService.signIn(requestBody);
                break;


            case 21010:
                apiCall = apiService.getUserProfileV2(requestBody);
                break;

            case 21011:
                apiCall = apiService.editUserProfileV2(requestBody);
                break;
            case 21014:
                apiCall = apiService.nfcDeviceAccess(requestBody);
                break;
        }

        // subscribeOn runs the network call on the IO pool, and observeOn moves onNext, onError
        // and onComplete, and therefore the callbacks they trigger, onto the main thread.
        if (apiCall != null) {
            apiCall.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(apiObserver);
        }
    }

    /**
     * Uploads one sport data file as a multipart form with three parts: the token, a JSON
     * description of the file, and the file itself.
     */
    public static void uploadSportData(
            Context context,
            ApiService apiService,
            String token,
            int userId,
            File file,
            ApiCallback callback
    ) {
        String fileName = file.getName();

        // Group and device ids are sent empty, and the numeric user id is sent as text, so 42
        // becomes "42".
        UploadData uploadData = new UploadData();
        uploadData.setFileName(fileName);
        uploadData.setUserId(userId + "");
        uploadData.setGroupId("");
        uploadData.setDeviceId("");

        // The server receives a JSON array with a single entry, built by Gson from this list.
        List<UploadData> list = new ArrayList<>();
        list.add(uploadData);

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("token", RequestBody.create(MultipartBody.FORM, token));
        String uploadDataJson = new Gson().toJson(list);
        params.put("uploadData", RequestBody.create(MultipartBody.FORM, uploadDataJson));
        RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file);
        // The file part is named "file" and carries the file's own name, so it matches the name
        // given in uploadData.
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", fileName, requestFile);

        apiService.uploadSportData(params, multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.info("AlaApi", "Request Api 2101 uploadSportData");
                        if (callback != null) {
                            // No request object exists for this upload, so onRequest gets null and
                            // callbacks must accept that.
                            callback.onRequest(null);
                        }
                    }

                    @Override
                    public void onNext(UploadResponse r) {
                        try {
                            // Same lookup as in ApiObserver: a local message for the return code
                            // replaces the server's, and any error or empty entry keeps the
                            // original.
                            String msg = MsgCodeTranslator.getMessages(context).get(r.getApiReturnCode());
                            if (!TextUtils.isEmpty(msg)) {
                                r.setApiReturnMsg(msg);
                            }
                        } catch (Exception ignore) {
                        }
                        Logger.info("AlaApi", r.getApiReturnMsg());
                        // Success or failure depends only on the response's own success flag;
                        // transport errors arrive in onError instead.
                        if (r.isSuccess()) {
                            if (callback != null) {
                                callback.onSuccess(r);
                            }
                        } else {
                            if (callback != null) {
                                // Failure responses still carry the translated message set above.
                                callback.onFailure(r);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("AlaApi", e.getMessage());
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Uploads one tracking data file as a multipart form: the token, a fixed update mode "2", a
     * JSON list of file names, and the file part.
     */
    public static void uploadTrackingData(Context context, ApiService apiService, String token, File file, String filename, String deviceSN, ApiCallback callback) {
        List<String> fileNameList = new ArrayList<>();
        fileNameList.add(filename);
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("token", RequestBody.create(MultipartBody.FORM, token));
        params.put("updateMode", RequestBody.create(MultipartBody.FORM, "2"));
        // The name is wrapped in a one-element list, so "day.bin" is sent as the JSON text
        // ["day.bin"].
        params.put("fileName", RequestBody.create(MultipartBody.FORM, new Gson().toJson(fileNameList)));

        RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file);
        // The part uses the given filename, not the file's name on disk, so the two may differ.
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", filename, requestFile);
        apiService.uploadTrackingData(params, multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadTrackingResponse>() {
                    @Override
                    public void onComplete() {
                    }

                    // Errors are logged with the 2105 code prefix before they reach the callback.
                    @Override
                    public void onError(Throwable e) {
                        Logger.error("AlaApi", AppUtils.newBuilderWith("2105: ").append(e.getMessage()).toString());
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(UploadTrackingResponse r) {
                        try {
                            String msg = MsgCodeTranslator.getMessages(context).get(r.getApiReturnCode());
                            if (!TextUtils.isEmpty(msg)) {
                                r.setApiReturnMsg(msg);
                            }
                        } catch (Exception ignore) {
                        }
                        // Logged after translation, so the log shows the local text when one
                        // exists.
                        Logger.info("AlaApi", r.getApiReturnMsg());
                        if (r.isSuccess()) {
                            if (callback != null) {
                                callback.onSuccess(r);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(r);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.info("AlaApi", "Request Api 2105 uploadTrackingData");
                        if (callback != null) {
                            // As in the sport upload, onRequest gets null because no request
                            // object exists.
                            callback.onRequest(null);
                        }
                    }
                });
    }

    /**
     * Sends a device log message and ignores the outcome; there is no callback, so callers cannot
     * learn whether it arrived.
     */
    public static void uploadDeviceLog(ApiService apiService, String token, String deviceSN, String msg) {
        // A null or empty token skips the upload entirely.
        if (TextUtils.isEmpty(token)) return;
        UploadLogRequest request = new UploadLogRequest();
        request.setEquipmentSN(deviceSN);
        request.setToken(token);
        request.setMessage(msg);

        apiService.uploadDeviceLog(request.toRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadLogResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UploadLogResponse r) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
