package pack.ala.ala_api;

import android.util.Log;

import app.text.AppUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static app.text.AppUtils.parseIntOffset;
import static pack.ala.ala_connect.LibraryActivity.alaApiShow;
import static pack.ala.ala_connect.LibraryActivity.context;
import static pack.ala.ala_connect.LibraryActivity.daysOfTwo;
import static pack.ala.ala_connect.LibraryActivity.showCloudMeassage;

// Retrofit calls to the ALA API and the life-tracking data they return.
public class RetrofitClass {
    /**
     * Holds the body of the most recent request and is replaced on each call.
     */
    public static RequestBody apiRequestBody;
    public static Interface_api_ala apiService;
    /**
     * resultCode of the last response, or "onFailure" after a failed call.
     */
    public static String apiMessage = "";
    /**
     * rtnMsg of the last response that carried a non-empty one.
     */
    public static String returnMessage = "";
    /**
     * resultMessage of the last response, or the connect-timeout text after a failed call.
     */
    public static String errorMessage = "";

    //回傳資料
    public static List<Map<String, Integer>> infoList_Tracking = new ArrayList<>();
    /**
     * Set to true by both callbacks once a response or a failure has been handled; nothing in this
     * file sets it back to false.
     */
    public static boolean infoList_Tracking_Finish = false;

    //回傳健康資料
    public static int lifeStep = 0;
    /**
     * Whole seconds of fit time, truncated from totalFitSecond.
     */
    public static int lifeFitTime = 0;
    public static int lifeCalories = 0;
    /**
     * Minutes, converted from totalSleepSecond by dividing by 60.
     */
    public static int lifeSleep = 0;
    /**
     * Whole meters, truncated from totalDistanceMeters.
     */
    public static int lifeDistance = 0;
    public static int lifeElevGain = 0;
    public static int lifeHRmin = 0;
    public static int lifeHRavg = 0;
    public static int lifeHRmax = 0;
    /**
     * Sum of per-point steps across all entries; not the same source as lifeStep.
     */
    public static int lifeStept = 0;
    /**
     * The three sleep-stage totals grow by 10 for every point with that wearingStatus, so 12
     * light-sleep points give 120.
     */
    public static int lifeSleepwake = 0;
    public static int lifeSleeplight = 0;
    public static int lifeSleepdeep = 0;
    public static String lifenormalWake = "";
    public static String lifenormalSleep = "";
    public static int lifeSetpsPercentage = 0;
    public static int liferestingHeartRate = 0;
    public static int targetStep = 0;
    public static int targetFitTime = 0;
    public static int targetCalories = 0;
    /**
     * Kept in seconds, unlike lifeSleep, which is in minutes.
     */
    public static int targetSleep = 0;
    public static int targetElevGain = 0;

    static {
        // apiService is built once, when the class is loaded, and shared by every call made
        // through this class.
        apiService = ApiClient.getClient().create(Interface_api_ala.class);
    }

    /**
     * Builds the JSON request for apiType, 2106 for the day detail or 2107 for the summary array,
     * and enqueues it. The method returns at once. Results arrive later in the callback, which
     * writes them into the static fields and infoList_Tracking and then sets
     * infoList_Tracking_Finish. Every call writes the same static fields, so overlapping calls
     * share one result set.
     */
    public static void api_ala_life_V2(int apiType,HashMap<String, Object> PostData) {
        Call<api_Response<api_info>> apiCall = null;
        switch (apiType) {
            case 2106://日穿戴詳細資料
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(PostData, MediaType.parse("Content-Type, application/json"));
                apiCall = apiService.api_ala_sportV2_getTrackingDayDetail(apiRequestBody);
                break;
            case 2107://日總資料
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(PostData, MediaType.parse("Content-Type, application/json"));
                apiCall = apiService.api_ala_sportV2_getTrackingSummaryArray(apiRequestBody);
                break;
        }

        // enqueue runs the request off the calling thread, and Retrofit calls exactly one of
        // onResponse or onFailure for it.
        apiCall.enqueue(new Callback<api_Response<api_info>>() {
            @Override
            public void onResponse(Call<api_Response<api_info>> call, Response<api_Response<api_info>> response) {
                // These accumulators cover the whole response, across every trackingData entry.
                // dataponiiHRMin starts at 1000 and dataponiiHRMax at 0, so the first nonzero
                // reading sets both. Those starting values are what the copy-out at the end checks
                // for.
                int dataponiiStepTotal = 0, dataponiiFitTimeTotal = 0, dataponiiCalorieTotal = 0, dataponiiSleepTotal = 0;
                int dataponiiElevGainTotal = 0, dataponiiDistanceTotal = 0, dataponiiHRMax = 0, dataponiiHRMin = 1000, dataponiiHRAvg = 0;
                // Despite the "Total" names, the day-layer values in this block are overwritten by
                // each entry. With several entries, the last one that carries a field wins. Only
                // the point steps and the sleep-stage counts are actually summed.
                int dataponiiRestingHeartRateTotal = 0;
                int dataponiiSleepWakeTotal = 0, dataponiiSleepSleepLightTotal = 0, dataponiiSleepSleepDeepTotal = 0;
                int dataponiiPointStepTotal = 0;
                int dataponiiTargetStep = 0, dataponiiTargetFitTime = 0, dataponiiTargetCalories = 0, dataponiiTargetSleep = 0, dataponiiTargetElevGain = 0;
                // Set only when trackingData is present, even as an empty list. The life and
                // target fields are replaced at the end only then, so a response carrying only
                // reports leaves them untouched.
                boolean poniiSuccessFlag = false;
                String dataponiiNormalSleepTotal = "", dataponiiNormalWakeTotal = "";

                // apiMessage takes the resultCode and errorMessage takes the resultMessage. Each
                // is written only when present, so a missing field keeps its earlier value.
                if (response.body().getresultCode() != null)
                    apiMessage = response.body().getresultCode();

                if (response.body().getresultMessage() != null) {
                    errorMessage = response.body().getresultMessage();
                    if (alaApiShow)
                        Log.d(context.getPackageName(), "ALAAPI_("+apiType +")_MESSAGE   "
                                +showCloudMeassage(context,response.body().getresultMessage()));
                }

                if (response.body().getData() != null) {
                    // returnMessage is replaced only by a non-empty rtnMsg; null or "" leaves the
                    // earlier value in place.
                    if (response.body().getData().getrtnMsg() != null && !response.body().getData().getrtnMsg().equals("")) {
                        returnMessage = response.body().getData().getrtnMsg();
                    }
                }

                if(response.body().gettrackingData() != null) {
                    int trackingDataCount = response.body().gettrackingData().size();
                    int lifeTrackingPointLayerindex = 0 ;

                    if (alaApiShow)
                        Log.d(context.getPackageName(), "ALAAPI_("
                                +apiType +")trackingDataSize "+"size "
                                + trackingDataCount);
                    poniiSuccessFlag = true;

                    for (int i = 0; i < trackingDataCount; i++) {
                        // The slot index starts at 0 again for each entry, so each entry's points
                        // are laid out on their own grid of 144 slots.
                        lifeTrackingPointLayerindex = 0 ;
                        api_V2_trackingData trackingData = response.body().gettrackingData().get(i);
                        // The list is cleared for every trackingData entry, so after the loop it
                        // holds only the slots of the last entry. If that last entry has no
                        // lifeTrackingPointLayer, the list ends empty. The HR max and min, the
                        // point step sum and the sleep-stage totals are not cleared here; they
                        // keep adding across all entries.
                        infoList_Tracking.clear();

                        // The fileInfo fields are only logged, and only when alaApiShow is on;
                        // none of them feed the list or the totals.
                        if (trackingData.getfileInfo() != null) {
                            api_v2_trackingData_fileInfo fileInfo = trackingData.getfileInfo();

                            if ((fileInfo.gettype() != null && !fileInfo.gettype().equals("")) && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo gettype → "
                                        + fileInfo.gettype());
                            if (fileInfo.getfileId() != null && !fileInfo.getfileId().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getfileId → "
                                        + fileInfo.getfileId());
                            if (fileInfo.getcreationDate() != null && !fileInfo.getcreationDate().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getcreationDate → "
                                        + fileInfo.getcreationDate());
                            if (fileInfo.getcreationUnixTimeStamp() != null && !fileInfo.getcreationUnixTimeStamp().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getcreationUnixTimeStamp → "
                                        + fileInfo.getcreationUnixTimeStamp());
                            if (fileInfo.getcreationTimeZone() != null && !fileInfo.getcreationTimeZone().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getcreationTimeZone → "
                                        + fileInfo.getcreationTimeZone());
                            if (fileInfo.getcreateFrom() != null && !fileInfo.getcreateFrom().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getcreateFrom → "
                                        + fileInfo.getcreateFrom());
                            if (fileInfo.getcountryRegion() != null && !fileInfo.getcountryRegion().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getcountryRegion → "
                                        + fileInfo.getcountryRegion());
                            if (fileInfo.getlanguage() != null && !fileInfo.getlanguage().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getlanguage → "
                                        + fileInfo.getlanguage());
                            if (fileInfo.getsyncDate() != null && !fileInfo.getsyncDate().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getsyncDate → "
                                        + fileInfo.getsyncDate());
                            if (fileInfo.getauthor() != null && !fileInfo.getauthor().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getauthor → "
                                        + fileInfo.getauthor());
                            if (fileInfo.geteditDate() != null && !fileInfo.geteditDate().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo geteditDate → "
                                        + fileInfo.geteditDate());
                            if (fileInfo.getequipmentFwName() != null && !fileInfo.getequipmentFwName().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getequipmentFwName → "
                                        + fileInfo.getequipmentFwName());
                            if (fileInfo.getequipmentFwCode() != null && !fileInfo.getequipmentFwCode().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getequipmentFwCode → "
                                        + fileInfo.getequipmentFwCode());
                            if (fileInfo.getequipmentHwName() != null && !fileInfo.getequipmentHwName().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getequipmentHwName → "
                                        + fileInfo.getequipmentHwName());
                            if (fileInfo.getequipmentHwCode() != null && !fileInfo.getequipmentHwCode().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getequipmentHwCode → "
                                        + fileInfo.getequipmentHwCode());
                            if (fileInfo.getalaFormatVersionName() != null && !fileInfo.getalaFormatVersionName().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") fileInfo getalaFormatVersionName → "
                                        + fileInfo.getalaFormatVersionName());
                        }

                        // In the day layer only rest and average heart rate, fit seconds, steps,
                        // distance, calories, elevation gain, sleep and normal wake/sleep time,
                        // plus their targets, are kept. The other fields are logged only.
                        if (trackingData.getlifeTrackingDayLayer() != null) {
                            api_v2_trackingData_lifeTrackingDayLayer lifeTrackingDayLayer = trackingData.getlifeTrackingDayLayer();

                            if (lifeTrackingDayLayer.getdate() != null && !lifeTrackingDayLayer.getdate().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getdate → "
                                        + lifeTrackingDayLayer.getdate());
                            if (lifeTrackingDayLayer.gettotalPoint() != null && !lifeTrackingDayLayer.gettotalPoint().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettotalPoint → "
                                        + lifeTrackingDayLayer.gettotalPoint());
                            if (lifeTrackingDayLayer.getresolutionSecond() != null && !lifeTrackingDayLayer.getresolutionSecond().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getresolutionSecond → "
                                        + lifeTrackingDayLayer.getresolutionSecond());
                            if (lifeTrackingDayLayer.getrestHeartRate() != null && !lifeTrackingDayLayer.getrestHeartRate().equals("")) {
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getrestHeartRate → "
                                            + lifeTrackingDayLayer.getrestHeartRate());
                                // Truncated to int, so "58.9" becomes 58. A non-numeric string
                                // throws NumberFormatException, which ends onResponse before the
                                // totals and the finish flag are set.
                                dataponiiRestingHeartRateTotal = (int) (Double.parseDouble(lifeTrackingDayLayer.getrestHeartRate()));
                            }
                            if (lifeTrackingDayLayer.getavgHeartRate() != null && !lifeTrackingDayLayer.getavgHeartRate().equals("")) {
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getavgHeartRate → "
                                            + lifeTrackingDayLayer.getavgHeartRate());
                                dataponiiHRAvg = (int) (Double.parseDouble(lifeTrackingDayLayer.getavgHeartRate()));
                            }
                            if (lifeTrackingDayLayer.getmaxHeartRate() != null && !lifeTrackingDayLayer.getmaxHeartRate().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getmaxHeartRate → "
                                        + lifeTrackingDayLayer.getmaxHeartRate());
                            if (lifeTrackingDayLayer.gettotalFitSecond() != null && !lifeTrackingDayLayer.gettotalFitSecond().equals("")) {
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettotalFitSecond → "
                                            + lifeTrackingDayLayer.gettotalFitSecond());
                                dataponiiFitTimeTotal = (int) (Double.parseDouble(lifeTrackingDayLayer.gettotalFitSecond()));
                            }
                            if (lifeTrackingDayLayer.gettargetFitSecond() != null && !lifeTrackingDayLayer.gettargetFitSecond().equals("")){
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettargetFitSecond → "
                                        + lifeTrackingDayLayer.gettargetFitSecond());
                                dataponiiTargetFitTime = (int) (Double.parseDouble(lifeTrackingDayLayer.gettargetFitSecond()));
                            }
                            if (lifeTrackingDayLayer.gettotalStep() != null && !lifeTrackingDayLayer.gettotalStep().equals("")){
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettotalStep → "
                                        + lifeTrackingDayLayer.gettotalStep());
                                dataponiiStepTotal = (int) (Double.parseDouble(lifeTrackingDayLayer.gettotalStep()));
                            }
                            if (lifeTrackingDayLayer.gettargetStep() != null && !lifeTrackingDayLayer.gettargetStep().equals("")){
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettargetStep → "
                                        + lifeTrackingDayLayer.gettargetStep());
                                dataponiiTargetStep = (int) (Double.parseDouble(lifeTrackingDayLayer.gettargetStep()));
                            }
                            if (lifeTrackingDayLayer.gettotalDistanceMeters() != null && !lifeTrackingDayLayer.gettotalDistanceMeters().equals("")) {
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettotalDistanceMeters → "
                                            + lifeTrackingDayLayer.gettotalDistanceMeters());
                                dataponiiDistanceTotal = (int) (Double.parseDouble(lifeTrackingDayLayer.gettotalDistanceMeters()));
                            }
                            if (lifeTrackingDayLayer.gettargetDistanceMeters() != null && !lifeTrackingDayLayer.gettargetDistanceMeters().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettargetDistanceMeters → "
                                        + lifeTrackingDayLayer.gettargetDistanceMeters());
                            if (lifeTrackingDayLayer.gettotalCalories() != null && !lifeTrackingDayLayer.gettotalCalories().equals("")) {
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettotalCalories → "
                                            + lifeTrackingDayLayer.gettotalCalories());
                                dataponiiCalorieTotal = (int) (Double.parseDouble(lifeTrackingDayLayer.gettotalCalories()));
                            }
                            if (lifeTrackingDayLayer.getlifeCalories() != null && !lifeTrackingDayLayer.getlifeCalories().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getlifeCalories → "
                                        + lifeTrackingDayLayer.getlifeCalories());
                            if (lifeTrackingDayLayer.getactivityCalories() != null && !lifeTrackingDayLayer.getactivityCalories().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getactivityCalories → "
                                        + lifeTrackingDayLayer.getactivityCalories());
                            if (lifeTrackingDayLayer.gettargetCalories() != null && !lifeTrackingDayLayer.gettargetCalories().equals("")){
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettargetCalories → "
                                        + lifeTrackingDayLayer.gettargetCalories());
                                dataponiiTargetCalories = (int) (Double.parseDouble(lifeTrackingDayLayer.gettargetCalories()));
                            }
                            if (lifeTrackingDayLayer.getelevGain() != null && !lifeTrackingDayLayer.getelevGain().equals("")) {
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getelevGain → "
                                            + lifeTrackingDayLayer.getelevGain());
                                dataponiiElevGainTotal = (int) (Double.parseDouble(lifeTrackingDayLayer.getelevGain()));
                            }
                            if (lifeTrackingDayLayer.gettargetElevGain() != null && !lifeTrackingDayLayer.gettargetElevGain().equals("")){
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettargetElevGain → "
                                        + lifeTrackingDayLayer.gettargetElevGain());
                                dataponiiTargetElevGain = (int) (Double.parseDouble(lifeTrackingDayLayer.gettargetElevGain()));
                            }
                            if (lifeTrackingDayLayer.getelevLoss() != null && !lifeTrackingDayLayer.getelevLoss().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getelevLoss → "
                                        + lifeTrackingDayLayer.getelevLoss());
                            if (lifeTrackingDayLayer.getavgElev() != null && !lifeTrackingDayLayer.getavgElev().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getavgElev → "
                                        + lifeTrackingDayLayer.getavgElev());
                            if (lifeTrackingDayLayer.getmaxElev() != null && !lifeTrackingDayLayer.getmaxElev().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getmaxElev → "
                                        + lifeTrackingDayLayer.getmaxElev());
                            if (lifeTrackingDayLayer.gettotalSleepSecond() != null && !lifeTrackingDayLayer.gettotalSleepSecond().equals("")) {
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettotalSleepSecond → "
                                            + lifeTrackingDayLayer.gettotalSleepSecond());
                                // Seconds become whole minutes, so 27000 becomes 450 and 27059
                                // also becomes 450. lifeSleep therefore holds minutes.
                                dataponiiSleepTotal = (int) (Double.parseDouble(lifeTrackingDayLayer.gettotalSleepSecond()) / 60);
                            }
                            if (lifeTrackingDayLayer.gettargetSleepSecond() != null && !lifeTrackingDayLayer.gettargetSleepSecond().equals("")){
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettargetSleepSecond → "
                                        + lifeTrackingDayLayer.gettargetSleepSecond());
                                // The sleep target is kept in seconds, unlike the sleep total
                                // above, which is in minutes. Convert one of them before
                                // comparing.
                                dataponiiTargetSleep = (int) (Double.parseDouble(lifeTrackingDayLayer.gettargetSleepSecond()));
                            }
                            if (lifeTrackingDayLayer.gettotalDeepSecond() != null && !lifeTrackingDayLayer.gettotalDeepSecond().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettotalDeepSecond → "
                                        + lifeTrackingDayLayer.gettotalDeepSecond());
                            if (lifeTrackingDayLayer.gettotalLightSecond() != null && !lifeTrackingDayLayer.gettotalLightSecond().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer gettotalLightSecond → "
                                        + lifeTrackingDayLayer.gettotalLightSecond());
                            if (lifeTrackingDayLayer.getnormalSleepTime() != null && !lifeTrackingDayLayer.getnormalSleepTime().equals("")) {
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getnormalSleepTime → "
                                            + lifeTrackingDayLayer.getnormalSleepTime());
                                dataponiiNormalSleepTotal = lifeTrackingDayLayer.getnormalSleepTime();
                            }
                            if (lifeTrackingDayLayer.getnormalWakeTime() != null && !lifeTrackingDayLayer.getnormalWakeTime().equals("")) {
                                if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getnormalWakeTime → "
                                            + lifeTrackingDayLayer.getnormalWakeTime());
                                dataponiiNormalWakeTotal = lifeTrackingDayLayer.getnormalWakeTime();
                            }
                            if (lifeTrackingDayLayer.getavgTemp() != null && !lifeTrackingDayLayer.getavgTemp().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getavgTemp → "
                                        + lifeTrackingDayLayer.getavgTemp());
                            if (lifeTrackingDayLayer.getmaxTemp() != null && !lifeTrackingDayLayer.getmaxTemp().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getmaxTemp → "
                                        + lifeTrackingDayLayer.getmaxTemp());
                            if (lifeTrackingDayLayer.getavgAirPressure() != null && !lifeTrackingDayLayer.getavgAirPressure().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getavgAirPressure → "
                                        + lifeTrackingDayLayer.getavgAirPressure());
                            if (lifeTrackingDayLayer.getmaxAirPressure() != null && !lifeTrackingDayLayer.getmaxAirPressure().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getmaxAirPressure → "
                                        + lifeTrackingDayLayer.getmaxAirPressure());
                            if (lifeTrackingDayLayer.getgender() != null && !lifeTrackingDayLayer.getgender().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getgender → "
                                        + lifeTrackingDayLayer.getgender());
                            if (lifeTrackingDayLayer.getage() != null && !lifeTrackingDayLayer.getage().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getage → "
                                        + lifeTrackingDayLayer.getage());
                            if (lifeTrackingDayLayer.getbodyHeight() != null && !lifeTrackingDayLayer.getbodyHeight().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getbodyHeight → "
                                        + lifeTrackingDayLayer.getbodyHeight());
                            if (lifeTrackingDayLayer.getbodyWeight() != null && !lifeTrackingDayLayer.getbodyWeight().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getbodyWeight → "
                                        + lifeTrackingDayLayer.getbodyWeight());
                            if (lifeTrackingDayLayer.getactualSleepTime() != null && !lifeTrackingDayLayer.getactualSleepTime().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getactualSleepTime → "
                                        + lifeTrackingDayLayer.getactualSleepTime());
                            if (lifeTrackingDayLayer.getactualWakeTime() != null && !lifeTrackingDayLayer.getactualWakeTime().equals("") && alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingDayLayer getactualWakeTime → "
                                        + lifeTrackingDayLayer.getactualWakeTime());
                        }

                        if (trackingData.getlifeTrackingPointLayer() != null) {
                            int trackingPointCount = trackingData.getlifeTrackingPointLayer().size();

                            if (alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_("+apiType +")lifeTrackingPointLayer size "+ trackingPointCount);
                            for (int j = 0; j < trackingPointCount; j++) {
                                api_V2_trackingData_lifeTrackingPointLayer api_AppPostResult =  (api_V2_trackingData_lifeTrackingPointLayer) trackingData.getlifeTrackingPointLayer().get(j);
                                int pointSecond = 0;
                                int Hr = 0;
                                int totalStep = 0;
                                int Sleep = 0;

                                if (api_AppPostResult.getpointSecond() != null && !api_AppPostResult.getpointSecond().equals("")) {
                                    // Converts the point's second offset into a count of 10-minute
                                    // slots by integer division. For example, 599 gives 0, 600
                                    // gives 1 and 3600 gives 6. A point at 0 to 599 seconds gives
                                    // 0 and fills no slot in the loop below. Integer.valueOf takes
                                    // only whole numbers, so a string such as "600.0" throws
                                    // NumberFormatException out of onResponse.
                                    pointSecond = Integer.valueOf(api_AppPostResult.getpointSecond()) / 600;
                                    if (alaApiShow)
                                        Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") getpointSecond → "
                                        + api_AppPostResult.getpointSecond() + " Getpoint → " + pointSecond);
                                }

                                // pointTime, and the distance, calorie, elevation, temperature and
                                // pressure fields further down, are logged only. Just pointSecond,
                                // heartRate, totalStep and wearingStatus shape the slot rows and
                                // totals.
                                if (api_AppPostResult.getpointTime() != null && !api_AppPostResult.getpointTime().equals("")) {
                                    if (alaApiShow)
                                        Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") getpointTime → "
                                        + api_AppPostResult.getpointTime());
                                }

                                if (api_AppPostResult.getheartRate() != null && !api_AppPostResult.getheartRate().equals("")) {
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") getheartRate → "
                                        + api_AppPostResult.getheartRate());
                                    // Double.parseDouble followed by the int cast truncates toward
                                    // zero, so "71.8" becomes 71.
                                    Hr = (int) (Double.parseDouble(api_AppPostResult.getheartRate()));
                                    if (Hr > dataponiiHRMax)
                                        dataponiiHRMax = Hr;
                                    // A 0 reading is kept out of the minimum, so gaps with no
                                    // heart rate do not pull the minimum to 0. A 0 reading can
                                    // still be considered for the maximum but never beats it.
                                    if (Hr < dataponiiHRMin && Hr != 0)
                                        dataponiiHRMin = Hr;
                                }

                                if (api_AppPostResult.getfitTimeSecond() != null && !api_AppPostResult.getfitTimeSecond().equals("")) {
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") getfitTimeSecond → "
                                        + api_AppPostResult.getfitTimeSecond());
                                }

                                if (api_AppPostResult.getactivity() != null && !api_AppPostResult.getactivity().equals("")) {
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") getactivity → "
                                        + api_AppPostResult.getactivity());
                                }

                                if (api_AppPostResult.gettotalStep() != null && !api_AppPostResult.gettotalStep().equals("")) {
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") gettotalStep → "
                                        + api_AppPostResult.gettotalStep());
                                    // Summed over every point of every entry, not reset per entry.
                                    // Integer.valueOf is used here rather than Double.parseDouble,
                                    // so a decimal step string throws. For example, points of 120
                                    // and 80 give 200.
                                    dataponiiPointStepTotal = dataponiiPointStepTotal + Integer.valueOf(api_AppPostResult.gettotalStep());
                                    totalStep = Integer.valueOf(api_AppPostResult.gettotalStep());
                                }

                                if (api_AppPostResult.gettotalDistanceMeters() != null && !api_AppPostResult.gettotalDistanceMeters().equals("")){
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") gettotalDistanceMeters → "
                                        + api_AppPostResult.gettotalDistanceMeters());
                                }

                                if (api_AppPostResult.gettotalLifeCalories() != null&& !api_AppPostResult.gettotalLifeCalories().equals("")){
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") gettotalLifeCalories → "
                                        + api_AppPostResult.gettotalLifeCalories());
                                }

                                if (api_AppPostResult.gettotalActivityCalories() != null && !api_AppPostResult.gettotalActivityCalories().equals("")) {
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") gettotalActivityCalories → "
                                        + api_AppPostResult.gettotalActivityCalories());
                                }

                                if (api_AppPostResult.gettotalElevGain() != null && !api_AppPostResult.gettotalElevGain().equals("") ){
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") gettotalElevGain → "
                                        + api_AppPostResult.gettotalElevGain());
                                }

                                if (api_AppPostResult.gettotalElevLoss() != null && !api_AppPostResult.gettotalElevLoss().equals("")){
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") gettotalElevLoss → "
                                        + api_AppPostResult.gettotalElevLoss());
                                }

                                if (api_AppPostResult.getelev() != null && !api_AppPostResult.getelev().equals("")) {
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") getelev → "
                                        + api_AppPostResult.getelev());
                                }

                                if (api_AppPostResult.getwearingStatus() != null && !api_AppPostResult.getwearingStatus().equals("")) {
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") getwearingStatus → "
                                        + api_AppPostResult.getwearingStatus());
                                    // Integer.valueOf again, so a decimal status string throws
                                    // instead of being truncated.
                                    int wearingStatus = Integer.valueOf(api_AppPostResult.getwearingStatus());
                                    // Maps wearingStatus to the Sleep value stored in the slot: 0
                                    // → 3, 1 (awake) → 0, 2 (light) → 1, 3 (deep) → 2. Each awake,
                                    // light or deep point adds 10 to its total, matching the
                                    // 10-minute slot width. Code 0 adds to no total. Any code
                                    // outside 0 to 3 adds nothing and leaves Sleep at 0.
                                    switch (wearingStatus) {
                                        case 0:
                                            Sleep = 3;
                                            break;
                                        case 1: // awake
                                            dataponiiSleepWakeTotal += 10;
                                            Sleep = 0;
                                            break;
                                        case 2: // light sleep
                                            dataponiiSleepSleepLightTotal += 10;
                                            Sleep = 1;
                                            break;
                                        case 3: // deep sleep
                                            dataponiiSleepSleepDeepTotal += 10;
                                            Sleep = 2;
                                            break;
                                    }
                                }

                                if (api_AppPostResult.gettemp() != null && !api_AppPostResult.gettemp().equals("")){
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") gettemp → "
                                        + api_AppPostResult.gettemp());
                                }
                                if (api_AppPostResult.getairPressure() != null && !api_AppPostResult.getairPressure().equals("")) {
                                    if (alaApiShow)
                                    Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_trackingData("+i +") lifeTrackingPointLayer("+j +") getairPressure → "
                                        + api_AppPostResult.getairPressure());
                                }

                                // Fill the 10-minute slots up to this point; only the last slot carries the point's values
                                for(; lifeTrackingPointLayerindex < pointSecond; lifeTrackingPointLayerindex++) {
                                    Map<String, Integer> data = new HashMap<>();
                                    // The point's own values go into slot pointSecond - 1, the
                                    // slot that ends at that second. Every slot skipped before it
                                    // gets zeros. For example, with the index at 4 and pointSecond
                                    // 7, slots 4 and 5 get zero rows and slot 6 gets this point's
                                    // Sleep, Hr and Step. If pointSecond is not past the current
                                    // index, the loop adds nothing for this point.
                                    if (lifeTrackingPointLayerindex == pointSecond - 1){
                                        data.put("Index", lifeTrackingPointLayerindex);
                                        data.put("Sleep", Sleep);
                                        data.put("Hr",Hr);
                                        data.put("Step", totalStep);
                                    }else {
                                        data.put("Index", lifeTrackingPointLayerindex);
                                        data.put("Sleep", 0);
                                        data.put("Hr",0);
                                        data.put("Step", 0);
                                    }

                                    infoList_Tracking.add(data);
                                }
                                // After a normal fill the index already equals pointSecond. When
                                // the loop added nothing, this assignment sets the index to
                                // pointSecond, which can be lower than before. A later point then
                                // appends from that lower number again, so slot numbers can repeat
                                // in the list.
                                lifeTrackingPointLayerindex = pointSecond;
                            }
                            // 144 is 24 hours of 10-minute slots (24 × 6). The rest of the day is
                            // padded with zero rows, so a full day has one row per slot with Index
                            // 0 to 143. If the last point already reached slot 144 or beyond, this
                            // adds nothing and the list can be longer than 144. An empty point
                            // layer yields 144 zero rows.
                            for(int index = lifeTrackingPointLayerindex; index < 144; index++) {
                                Map<String, Integer> data = new HashMap<>();
                                data.put("Index", index);
                                data.put("Sleep", 0);
                                data.put("Hr",0);
                                data.put("Step", 0);
                                infoList_Tracking.add(data);
                            }
                        }
                    }
                }else{
                    infoList_Tracking.clear();
                }

                //統計次數
                Calendar trackingStartDay = Calendar.getInstance();
                Calendar trackingEndDay = Calendar.getInstance();
                Calendar trackingDay = Calendar.getInstance();
                // reportInfo supplies the start and end dates that every day and week row is
                // measured against. Its type and totalPoint are logged only.
                if(response.body().getreportInfo() != null) {
                    api_V2_reportInfo api_v2_reportInfo = response.body().getreportInfo();
                    if (api_v2_reportInfo.gettype() != null && !api_v2_reportInfo.gettype().equals("") && alaApiShow)
                        Log.d(context.getPackageName(), "ALAAPI_V2("+apiType+")_getreportInfo gettype → "+api_v2_reportInfo.gettype());
                    if (api_v2_reportInfo.getstartTime() != null && !api_v2_reportInfo.getstartTime().equals("")){
                        if (alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType+")_getreportInfo getstartTime → "+api_v2_reportInfo.getstartTime());
                        // Only the part before "T" is read and split on "-" into year, month and
                        // day. Calendar months start at 0, which is why the end time below
                        // subtracts 1 from the month. Calendar.set(year, month, day) leaves the
                        // hour, minute and second from getInstance() unchanged.
                        trackingStartDay.set(Integer.valueOf(api_v2_reportInfo.getstartTime().split("T")[0].split("-")[0]),parseIntOffset(api_v2_reportInfo.getstartTime().split("T")[0].split("-")[1], -1),Integer.valueOf(api_v2_reportInfo.getstartTime().split("T")[0].split("-")[2]));
                    }
                    if (api_v2_reportInfo.getendTime() != null && !api_v2_reportInfo.getendTime().equals("")){
                        if (alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType+")_getreportInfo getendTime → "+api_v2_reportInfo.getendTime());
                        // Same date split as the start time. The month is shifted by 1 because
                        // Calendar months start at 0.
                        trackingEndDay.set(Integer.valueOf(api_v2_reportInfo.getendTime().split("T")[0].split("-")[0]),Integer.valueOf(api_v2_reportInfo.getendTime().split("T")[0].split("-")[1])-1,Integer.valueOf(api_v2_reportInfo.getendTime().split("T")[0].split("-")[2]));
                    }
                    if (api_v2_reportInfo.gettotalPoint() != null && !api_v2_reportInfo.gettotalPoint().equals("") && alaApiShow)
                        Log.d(context.getPackageName(), "ALAAPI_V2("+apiType+")_getreportInfo gettotalPoint → "+api_v2_reportInfo.gettotalPoint());
                }

                //統計行動_日
                if(response.body().getreportLifeTrackingDays() != null) {
                    int reportCount = response.body().getreportLifeTrackingDays().size();
                    // This clear drops any slot rows built from trackingData earlier in the same
                    // response. The week block below clears again, so when a response carries both
                    // days and weeks, the list ends up holding the week rows.
                    infoList_Tracking.clear();
                    if (alaApiShow)
                        Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")reportLifeTrackingDays size "+reportCount);
                    for (int i = 0; i < reportCount; i++) {
                        Map<String, Integer> data = new HashMap<>();
                        int apiTotalSleepSecond = 0;
                        int apirestHeartRate = 0;
                        int apitotalStep = 0;
                        api_V2_reportLifeTrackingDays api_reportLifeTrackingDays = response.body().getreportLifeTrackingDays().get(i);
                        //統計次數
                        if (api_reportLifeTrackingDays.getstartTime() != null && !api_reportLifeTrackingDays.getstartTime().equals("") ){
                            if (alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType+")_reportLifeTrackingDaysCount("+i+") getstartTime → "+api_reportLifeTrackingDays.getstartTime());
                            // trackingDay is a single Calendar reused for every row. A row without
                            // startTime keeps the previous row's date, or the current moment for
                            // the first row.
                            trackingDay.set(Integer.valueOf(api_reportLifeTrackingDays.getstartTime().split("T")[0].split("-")[0]),parseIntOffset(api_reportLifeTrackingDays.getstartTime().split("T")[0].split("-")[1], -1),Integer.valueOf(api_reportLifeTrackingDays.getstartTime().split("T")[0].split("-")[2]));
                        }
                        if (api_reportLifeTrackingDays.getrestHeartRate() != null && !api_reportLifeTrackingDays.getrestHeartRate().equals("")) {
                            if (alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getrestHeartRate → "+api_reportLifeTrackingDays.getrestHeartRate());
                            apirestHeartRate = (int)(Double.parseDouble(api_reportLifeTrackingDays.getrestHeartRate()));
                        }
                        // Of the per-day report fields, only startTime, restHeartRate, totalStep
                        // and totalSleepSecond reach the row. The rest are logged only.
                        if (api_reportLifeTrackingDays.getavgHeartRateRate() != null && !api_reportLifeTrackingDays.getavgHeartRateRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getavgHeartRateRate → "+api_reportLifeTrackingDays.getavgHeartRateRate());
                        if (api_reportLifeTrackingDays.getmaxHeartRateRate() != null && !api_reportLifeTrackingDays.getmaxHeartRateRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getmaxHeartRateRate → "+api_reportLifeTrackingDays.getmaxHeartRateRate());
                        if (api_reportLifeTrackingDays.gettotalFitSecond() != null && !api_reportLifeTrackingDays.gettotalFitSecond().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") gettotalFitSecond → "+api_reportLifeTrackingDays.gettotalFitSecond());
                        if (api_reportLifeTrackingDays.gettotalStep() != null && !api_reportLifeTrackingDays.gettotalStep().equals("")) {
                            if (alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") gettotalStep → "+api_reportLifeTrackingDays.gettotalStep());
                            apitotalStep = (int)(Double.parseDouble(api_reportLifeTrackingDays.gettotalStep()));
                        }
                        if (api_reportLifeTrackingDays.gettargetStep() != null && !api_reportLifeTrackingDays.gettargetStep().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") gettargetStep → "+api_reportLifeTrackingDays.gettargetStep());
                        if (api_reportLifeTrackingDays.gettotalDistanceMeters() != null && !api_reportLifeTrackingDays.gettotalDistanceMeters().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") gettotalDistanceMeters → "+api_reportLifeTrackingDays.gettotalDistanceMeters());
                        if (api_reportLifeTrackingDays.gettotalCalories() != null && !api_reportLifeTrackingDays.gettotalCalories().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") gettotalCalories → "+api_reportLifeTrackingDays.gettotalCalories());
                        if (api_reportLifeTrackingDays.getlifeCalories() != null && !api_reportLifeTrackingDays.getlifeCalories().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getlifeCalories → "+api_reportLifeTrackingDays.getlifeCalories());
                        if (api_reportLifeTrackingDays.getactivityCalories() != null && !api_reportLifeTrackingDays.getactivityCalories().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getactivityCalories → "+api_reportLifeTrackingDays.getactivityCalories());
                        if (api_reportLifeTrackingDays.getelevGain() != null && !api_reportLifeTrackingDays.getelevGain().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getelevGain → "+api_reportLifeTrackingDays.getelevGain());
                        if (api_reportLifeTrackingDays.gettotalSleepSecond() != null && !api_reportLifeTrackingDays.gettotalSleepSecond().equals("")) {
                            if (alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") gettotalSleepSecond → "+api_reportLifeTrackingDays.gettotalSleepSecond());
                            // Whole minutes, as in the tracking block: 30000 seconds become 500.
                            apiTotalSleepSecond = (int)(Double.parseDouble(api_reportLifeTrackingDays.gettotalSleepSecond())/60);
                        }
                        if (api_reportLifeTrackingDays.getavgStress() != null && !api_reportLifeTrackingDays.getavgStress().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getavgStress → "+api_reportLifeTrackingDays.getavgStress());
                        if (api_reportLifeTrackingDays.getbodyHeight() != null && !api_reportLifeTrackingDays.getbodyHeight().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getbodyHeight → "+api_reportLifeTrackingDays.getbodyHeight());
                        if (api_reportLifeTrackingDays.getbodyWeight() != null && !api_reportLifeTrackingDays.getbodyWeight().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getbodyWeight → "+api_reportLifeTrackingDays.getbodyWeight());
                        if (api_reportLifeTrackingDays.getmuscleRate() != null && !api_reportLifeTrackingDays.getmuscleRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getmuscleRate → "+api_reportLifeTrackingDays.getmuscleRate());
                        if (api_reportLifeTrackingDays.getfatRate() != null && !api_reportLifeTrackingDays.getfatRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getfatRate → "+api_reportLifeTrackingDays.getfatRate());
                        if (api_reportLifeTrackingDays.getmoistureRate() != null && !api_reportLifeTrackingDays.getmoistureRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getmoistureRate → "+api_reportLifeTrackingDays.getmoistureRate());
                        if (api_reportLifeTrackingDays.getproteinRate() != null && !api_reportLifeTrackingDays.getproteinRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getproteinRate → "+api_reportLifeTrackingDays.getproteinRate());
                        if (api_reportLifeTrackingDays.getvisceralFat() != null && !api_reportLifeTrackingDays.getvisceralFat().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getvisceralFat → "+api_reportLifeTrackingDays.getvisceralFat());
                        if (api_reportLifeTrackingDays.getskeletonRate() != null && !api_reportLifeTrackingDays.getskeletonRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getskeletonRate → "+api_reportLifeTrackingDays.getskeletonRate());
                        if (api_reportLifeTrackingDays.getbasalMetabolicRate() != null && !api_reportLifeTrackingDays.getbasalMetabolicRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getbasalMetabolicRate → "+api_reportLifeTrackingDays.getbasalMetabolicRate());
                        if (api_reportLifeTrackingDays.getbodyAge() != null && !api_reportLifeTrackingDays.getbodyAge().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingDaysCount("+i +") getbodyAge → "+api_reportLifeTrackingDays.getbodyAge());
                        if (api_reportLifeTrackingDays.getwalkElevGain() != null && !api_reportLifeTrackingDays.getwalkElevGain().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getwalkElevGain → "+api_reportLifeTrackingDays.getwalkElevGain());
                        if (api_reportLifeTrackingDays.getwalkElevLoss() != null && !api_reportLifeTrackingDays.getwalkElevLoss().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getwalkElevLoss → "+api_reportLifeTrackingDays.getwalkElevLoss());
                        if (api_reportLifeTrackingDays.getactualSleepTime() != null && !api_reportLifeTrackingDays.getactualSleepTime().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getactualSleepTime → "+api_reportLifeTrackingDays.getactualSleepTime());
                        if (api_reportLifeTrackingDays.getactualWakeTime() != null && !api_reportLifeTrackingDays.getactualWakeTime().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getactualWakeTime → "+api_reportLifeTrackingDays.getactualWakeTime());

                        // AllIndex depends only on the report's start and end, so every row in
                        // this response carries the same value. Index is computed from this row's
                        // start date against the report's start date.
                        data.put("AllIndex", daysOfTwo(trackingStartDay,trackingEndDay)+1);
                        data.put("Index", daysOfTwo(trackingStartDay,trackingDay));
                        // Here "Sleep" holds minutes of sleep for the day or week. It is not the 0
                        // to 3 stage code that the per-slot rows use under the same key. "Hr" here
                        // is the resting heart rate, while in the slot rows it is the point's
                        // heart rate.
                        data.put("Sleep", apiTotalSleepSecond);
                        data.put("Hr",apirestHeartRate);
                        data.put("Step",apitotalStep);

                        infoList_Tracking.add(data);
                    }
                    if (alaApiShow)
                        Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_日 infoList_Tracking → "+infoList_Tracking);

                }

                //統計行動_周
                if(response.body().getreportLifeTrackingWeeks() != null) {
                    int reportCount = response.body().getreportLifeTrackingWeeks().size();
                    // Replaces whatever the tracking or day blocks put in the list; the week rows
                    // win when several sections are present.
                    infoList_Tracking.clear();
                    if (alaApiShow)
                        Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")reportLifeTrackingWeeks size "+reportCount);
                    for (int i = 0; i < reportCount; i++) {
                        Map<String, Integer> data = new HashMap<>();
                        int apiTotalSleepSecond = 0;
                        int apirestHeartRate = 0;
                        int apitotalStep = 0;
                        api_V2_reportLifeTrackingWeeks api_reportLifeTrackingDays = response.body().getreportLifeTrackingWeeks().get(i);
                        //統計次數
                        if (api_reportLifeTrackingDays.getstartTime() != null && !api_reportLifeTrackingDays.getstartTime().equals("") ){
                            if (alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType+")_reportLifeTrackingWeeksCount("+i+") getstartTime → "+api_reportLifeTrackingDays.getstartTime());
                            // Same reused Calendar as in the day block, so a week row without
                            // startTime inherits the date of the previous row.
                            trackingDay.set(Integer.valueOf(api_reportLifeTrackingDays.getstartTime().split("T")[0].split("-")[0]),parseIntOffset(api_reportLifeTrackingDays.getstartTime().split("T")[0].split("-")[1], -1),Integer.valueOf(api_reportLifeTrackingDays.getstartTime().split("T")[0].split("-")[2]));
                        }
                        if (api_reportLifeTrackingDays.getrestHeartRate() != null && !api_reportLifeTrackingDays.getrestHeartRate().equals("")) {
                            if (alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getrestHeartRate → "+api_reportLifeTrackingDays.getrestHeartRate());
                            apirestHeartRate = (int)(Double.parseDouble(api_reportLifeTrackingDays.getrestHeartRate()));
                        }
                        // As with the day rows, only startTime, restHeartRate, totalStep and
                        // totalSleepSecond reach the week row.
                        if (api_reportLifeTrackingDays.getavgHeartRateRate() != null && !api_reportLifeTrackingDays.getavgHeartRateRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getavgHeartRateRate → "+api_reportLifeTrackingDays.getavgHeartRateRate());
                        if (api_reportLifeTrackingDays.getmaxHeartRateRate() != null && !api_reportLifeTrackingDays.getmaxHeartRateRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getmaxHeartRateRate → "+api_reportLifeTrackingDays.getmaxHeartRateRate());
                        if (api_reportLifeTrackingDays.gettotalFitSecond() != null && !api_reportLifeTrackingDays.gettotalFitSecond().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") gettotalFitSecond → "+api_reportLifeTrackingDays.gettotalFitSecond());
                        if (api_reportLifeTrackingDays.gettotalStep() != null && !api_reportLifeTrackingDays.gettotalStep().equals("")) {
                            if (alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") gettotalStep → "+api_reportLifeTrackingDays.gettotalStep());
                            apitotalStep = (int)(Double.parseDouble(api_reportLifeTrackingDays.gettotalStep()));
                        }
                        if (api_reportLifeTrackingDays.gettargetStep() != null && !api_reportLifeTrackingDays.gettargetStep().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") gettargetStep → "+api_reportLifeTrackingDays.gettargetStep());
                        if (api_reportLifeTrackingDays.gettotalDistanceMeters() != null && !api_reportLifeTrackingDays.gettotalDistanceMeters().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") gettotalDistanceMeters → "+api_reportLifeTrackingDays.gettotalDistanceMeters());
                        if (api_reportLifeTrackingDays.gettotalCalories() != null && !api_reportLifeTrackingDays.gettotalCalories().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") gettotalCalories → "+api_reportLifeTrackingDays.gettotalCalories());
                        if (api_reportLifeTrackingDays.getlifeCalories() != null && !api_reportLifeTrackingDays.getlifeCalories().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getlifeCalories → "+api_reportLifeTrackingDays.getlifeCalories());
                        if (api_reportLifeTrackingDays.getactivityCalories() != null && !api_reportLifeTrackingDays.getactivityCalories().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getactivityCalories → "+api_reportLifeTrackingDays.getactivityCalories());
                        if (api_reportLifeTrackingDays.getactualSleepTime() != null && !api_reportLifeTrackingDays.getactualSleepTime().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getactualSleepTime → "+api_reportLifeTrackingDays.getactualSleepTime());
                        if (api_reportLifeTrackingDays.getactualWakeTime() != null && !api_reportLifeTrackingDays.getactualWakeTime().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getactualWakeTime → "+api_reportLifeTrackingDays.getactualWakeTime());
                        if (api_reportLifeTrackingDays.getelevGain() != null && !api_reportLifeTrackingDays.getelevGain().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getelevGain → "+api_reportLifeTrackingDays.getelevGain());
                        if (api_reportLifeTrackingDays.gettotalSleepSecond() != null && !api_reportLifeTrackingDays.gettotalSleepSecond().equals("")) {
                            if (alaApiShow)
                                Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") gettotalSleepSecond → "+api_reportLifeTrackingDays.gettotalSleepSecond());
                            // Same conversion to whole minutes as the day rows.
                            apiTotalSleepSecond = (int)(Double.parseDouble(api_reportLifeTrackingDays.gettotalSleepSecond())/60);
                        }
                        if (api_reportLifeTrackingDays.getavgStress() != null && !api_reportLifeTrackingDays.getavgStress().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getavgStress → "+api_reportLifeTrackingDays.getavgStress());
                        if (api_reportLifeTrackingDays.getbodyHeight() != null && !api_reportLifeTrackingDays.getbodyHeight().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getbodyHeight → "+api_reportLifeTrackingDays.getbodyHeight());
                        if (api_reportLifeTrackingDays.getbodyWeight() != null && !api_reportLifeTrackingDays.getbodyWeight().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getbodyWeight → "+api_reportLifeTrackingDays.getbodyWeight());
                        if (api_reportLifeTrackingDays.getmuscleRate() != null && !api_reportLifeTrackingDays.getmuscleRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getmuscleRate → "+api_reportLifeTrackingDays.getmuscleRate());
                        if (api_reportLifeTrackingDays.getfatRate() != null && !api_reportLifeTrackingDays.getfatRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getfatRate → "+api_reportLifeTrackingDays.getfatRate());
                        if (api_reportLifeTrackingDays.getmoistureRate() != null && !api_reportLifeTrackingDays.getmoistureRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getmoistureRate → "+api_reportLifeTrackingDays.getmoistureRate());
                        if (api_reportLifeTrackingDays.getproteinRate() != null && !api_reportLifeTrackingDays.getproteinRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getproteinRate → "+api_reportLifeTrackingDays.getproteinRate());
                        if (api_reportLifeTrackingDays.getvisceralFat() != null && !api_reportLifeTrackingDays.getvisceralFat().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getvisceralFat → "+api_reportLifeTrackingDays.getvisceralFat());
                        if (api_reportLifeTrackingDays.getskeletonRate() != null && !api_reportLifeTrackingDays.getskeletonRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getskeletonRate → "+api_reportLifeTrackingDays.getskeletonRate());
                        if (api_reportLifeTrackingDays.getbasalMetabolicRate() != null && !api_reportLifeTrackingDays.getbasalMetabolicRate().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getbasalMetabolicRate → "+api_reportLifeTrackingDays.getbasalMetabolicRate());
                        if (api_reportLifeTrackingDays.getbodyAge() != null && !api_reportLifeTrackingDays.getbodyAge().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getbodyAge → "+api_reportLifeTrackingDays.getbodyAge());
                        if (api_reportLifeTrackingDays.getwalkElevGain() != null && !api_reportLifeTrackingDays.getwalkElevGain().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getwalkElevGain → "+api_reportLifeTrackingDays.getwalkElevGain());
                        if (api_reportLifeTrackingDays.getwalkElevLoss() != null && !api_reportLifeTrackingDays.getwalkElevLoss().equals("") && alaApiShow)
                            Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_reportLifeTrackingWeeksCount("+i +") getwalkElevLoss → "+api_reportLifeTrackingDays.getwalkElevLoss());

                        // Same AllIndex and Index scheme as the day rows, computed from the week
                        // row's start date.
                        data.put("AllIndex", daysOfTwo(trackingStartDay,trackingEndDay)+1);
                        data.put("Index", daysOfTwo(trackingStartDay,trackingDay));
                        data.put("Sleep", apiTotalSleepSecond);
                        data.put("Hr",apirestHeartRate);
                        data.put("Step",apitotalStep);

                        infoList_Tracking.add(data);
                    }
                    if (alaApiShow)
                        Log.d(context.getPackageName(), "ALAAPI_V2("+apiType +")_周 infoList_Tracking → "+infoList_Tracking);
                }

                //總計
                if(poniiSuccessFlag){
                    // Reset comes first because HR max and min are copied only when a reading was
                    // seen. Without a reading they fall back to the reset values rather than to
                    // the previous response's.
                    reSetApiLife();
                    // 0 and 1000 are the starting markers from the accumulators above; they mean
                    // no nonzero heart-rate point was seen.
                    if (dataponiiHRMax != 0)
                        lifeHRmax = dataponiiHRMax;
                    if (dataponiiHRMin != 1000)
                        lifeHRmin = dataponiiHRMin;
                    lifeHRavg = dataponiiHRAvg;
                    lifeDistance = dataponiiDistanceTotal;
                    lifeElevGain = dataponiiElevGainTotal;
                    targetStep = dataponiiTargetStep;
                    targetFitTime = dataponiiTargetFitTime;
                    targetCalories = dataponiiTargetCalories;
                    targetSleep = dataponiiTargetSleep;
                    targetElevGain = dataponiiTargetElevGain;
                    lifeStep = dataponiiStepTotal;
                    lifeFitTime = dataponiiFitTimeTotal;
                    lifeCalories = dataponiiCalorieTotal;
                    lifeSleep = dataponiiSleepTotal;
                    lifeSleepwake = dataponiiSleepWakeTotal;
                    lifeSleeplight = dataponiiSleepSleepLightTotal;
                    lifeSleepdeep = dataponiiSleepSleepDeepTotal;
                    // lifeStept is the sum of the per-point totalStep values. lifeStep is the day
                    // layer's own totalStep. The two come from different fields and need not
                    // agree.
                    lifeStept = dataponiiPointStepTotal;
                    // Always written as 0 on success; nothing in this method computes it.
                    lifeSetpsPercentage = 0;
                    liferestingHeartRate = dataponiiRestingHeartRateTotal;
                    lifenormalSleep = "";
                    // Only the wake time is copied here; lifenormalSleep is written as the empty
                    // string just above.
                    lifenormalWake = dataponiiNormalWakeTotal;
                }
                // Set last, after the list and all totals are written, so code that checks the
                // flag finds the data already in place. onFailure follows the same order after
                // clearing.
                infoList_Tracking_Finish = true;
            }

            @Override
            public void onFailure(Call<api_Response<api_info>> call, Throwable t) {
                // Reached on network or conversion failure rather than on an error result code.
                // apiMessage gets the "onFailure" marker. The list is emptied and the life totals
                // reset, so no values from an earlier response stay visible.
                String packageName = context.getPackageName();
                String errorMessageReq;
                errorMessageReq = t.toString();
                Log.d(packageName, errorMessageReq);
                apiMessage = "onFailure";
                // The same timeout text is set for every kind of failure; the actual Throwable
                // only goes to the log.
                errorMessage = context.getString(R.string.universal_popUpMessage_connectTimeOut);
                infoList_Tracking.clear();
                reSetApiLife();
                infoList_Tracking_Finish = true;
            }
        });
    }
}
