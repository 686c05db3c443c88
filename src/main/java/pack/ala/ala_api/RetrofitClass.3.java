package pack.ala.ala_api;

import com.google.firebase.perf.FirebasePerformance;
import app.text.AppUtils;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the request client and the shared static results of the sport report call. Callers read
 * these fields after the callback has run, not from the method's return.
 */
public class RetrofitClass {
    //初始化連線服務器
    public static Interface_api_ala apiService = ApiClient.getClient().create(Interface_api_ala.class);


    //API 回傳狀態
    public static String apiMessage2111 = "";//連線結果
    public static String errorMessage = "";//連線錯誤訊息
    public static String returnMessage = "";//API回傳的訊息 除錯用

    //運動圖表
    public static RequestBody apiRequestBody;
    public static int V2_SportReport_finish = 0;
    public static int V2_SportReport_Size = 0;
    public static int V2_SportReport_ResolutionSeconds = 0;
    public static float V2_SportReport_sumCalories = 0;
    public static float V2_SportReport_sumTotalSecond = 0;
    public static float V2_SportReport_sumAvgHeartRateBpm = 0;
    public static float V2_SportReport_sumMaxHeartRateBpm = 0;
    public static int V2_SportReport_sumAvgHeartRateBpmSize = 0;
    public static int V2_SportReport_sumHeartRateZ0 = 0;
    public static int V2_SportReport_sumHeartRateZ1 = 0;
    public static int V2_SportReport_sumHeartRateZ2 = 0;
    public static int V2_SportReport_sumHeartRateZ3 = 0;
    public static int V2_SportReport_sumHeartRateZ4 = 0;
    public static int V2_SportReport_sumHeartRateZ5 = 0;
    /**
     * Sends the multi-activity request and adds each returned activity into the V2_SportReport_*
     * totals. Only api_Type 2111 builds a call. postDays is used only as a trace metric.
     */
    public static void api_ala_MultiActivityData_V2(final int api_Type, HashMap<String,Object>params,final int postDays){
        Call<api_Response<api_info>> call = null;
        if (api_Type == 2111){
            reSetSportApi();
            LibraryActivity.performance_Api2111 = FirebasePerformance.getInstance().newTrace("android-Api(" + api_Type + ")");
            LibraryActivity.performance_Api2111.start();//取得運動資料
            LibraryActivity.performance_Api2111.incrementMetric("Post Day", postDays);//api取得天數
            // The lock stays set until the response has been fully added up.
            LibraryActivity.mainActivitySportLock = true;//api鎖定
            apiRequestBody = AppUtils.toJsonRequestBody(params, MediaType.parse("Content-Type, application/json"));
            call = apiService.api_ala_sportV2_getMultiActivityData(apiRequestBody);
        }

        // Any api_Type other than 2111 leaves call null here, so 2111 is the only type that may be
        // passed.
        call.enqueue(new Callback<api_Response<api_info>>() {
            @Override
            public void onResponse(Call<api_Response<api_info>> cal, Response<api_Response<api_info>> response) {

                if (response.body().getresultCode()!=null && api_Type == 2111){
                    apiMessage2111 = response.body().getresultCode();
                }


                // With alaApiShow on, the server's resultMessage is also shown to the user.
                if (response.body().getresultMessage()!=null){
                    errorMessage = response.body().getresultMessage();
                    if (LibraryActivity.alaApiShow) {
                        LibraryActivity.context.getPackageName();
                        LibraryActivity.showCloudMeassage(LibraryActivity.context, response.body().getresultMessage());
                    }
                }

                // An empty rtnMsg does not overwrite the previous returnMessage.
                if (response.body().getData()!=null && response.body().getData().getrtnMsg()!=null && !response.body().getData().getrtnMsg().equals("")){
                    returnMessage = response.body().getData().getrtnMsg();
                }

                if (response.body().getData()!=null && response.body().getData().getactivities()!=null){
                    // This is the number of activities, which also decides the finish state below.
                    V2_SportReport_Size = response.body().getData().getactivities().size();
                    if (LibraryActivity.alaApiShow) {
                        LibraryActivity.context.getPackageName();
                    }

                    for (int quantity = 0; quantity < V2_SportReport_Size; quantity++) {
                        api_info_activities info_activities = response.body().getData().getactivities().get(quantity);
                        if (info_activities.getactivityInfoLayer()!=null){
                            api_V2_activityInfoLayer info_activityInfoLayer = info_activities.getactivityInfoLayer();

                            //卡歷
                            if (info_activityInfoLayer.getcalories()!=null && !info_activityInfoLayer.getcalories().equals("")){
                                V2_SportReport_sumCalories = V2_SportReport_sumCalories + Float.parseFloat(info_activityInfoLayer.getcalories());
                            }

                            //總持續時間
                            if (info_activityInfoLayer.gettotalSecond()!=null && !info_activityInfoLayer.gettotalSecond().equals("")){
                                V2_SportReport_sumTotalSecond = V2_SportReport_sumTotalSecond + Float.parseFloat(info_activityInfoLayer.gettotalSecond());
                            }

                            //心律平均
                            if (info_activityInfoLayer.getavgHeartRateBpm()!=null && !info_activityInfoLayer.getavgHeartRateBpm().equals("")){
                                // Every average is added to the sum, but the count below only
                                // grows for values above 0. Zero averages add nothing, so sum /
                                // count averages only the activities that have a heart rate. For
                                // example, 120, 0 and 140 give 260 / 2 = 130.
                                V2_SportReport_sumAvgHeartRateBpm = V2_SportReport_sumAvgHeartRateBpm + Float.parseFloat(info_activityInfoLayer.getavgHeartRateBpm());//總平均
                                if (Float.parseFloat(info_activityInfoLayer.getavgHeartRateBpm()) > 0){
                                    V2_SportReport_sumAvgHeartRateBpmSize = V2_SportReport_sumAvgHeartRateBpmSize + 1;//心率平均大於0的筆數
                                }
                            }

                            //心律最大
                            if (info_activityInfoLayer.getmaxHeartRateBpm()!=null && !info_activityInfoLayer.getmaxHeartRateBpm().equals("")){
                                // This keeps the largest maximum over all activities, not a sum.
                                if (Float.parseFloat(info_activityInfoLayer.getmaxHeartRateBpm()) > V2_SportReport_sumMaxHeartRateBpm){
                                    V2_SportReport_sumMaxHeartRateBpm = Float.parseFloat(info_activityInfoLayer.getmaxHeartRateBpm());//總最大
                                }
                            }

                            if (info_activityInfoLayer.getresolutionSeconds()!=null && !info_activityInfoLayer.getresolutionSeconds().equals("")){//間隔秒數
                                // This must run before the point loop of the same activity,
                                // because every point adds this many seconds to a zone. If an
                                // activity has no resolution, the value from the previous activity
                                // is kept.
                                V2_SportReport_ResolutionSeconds = Integer.valueOf(info_activityInfoLayer.getresolutionSeconds());//取得間隔秒數
                            }


                        }

                        if (info_activities.getactivityPointLayer()!=null) {
                            int count = info_activities.getactivityPointLayer().size();
                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                            }
                            float heartRate = 0;//紀錄 點的心律

                            for (int i2 = 0; i2 < count; i2++) {
                                api_V2_activityPointLayer info_activityPoint = info_activities.getactivityPointLayer().get(i2);

                                if (info_activityPoint.getheartRateBpm()!=null && !info_activityPoint.getheartRateBpm().equals("")){
                                    heartRate = Float.parseFloat(info_activityPoint.getheartRateBpm()) != 0 ? Float.parseFloat(info_activityPoint.getheartRateBpm()) : 0;


                                    // Thresholds are tested from Z5 down, so each point goes into
                                    // the highest zone it reaches. This only works if Z5 >= Z4 >=
                                    // ... >= Z1. For example, with a 5 s resolution, 10 points
                                    // above Z5 add 50 to Z5.
                                    if (heartRate >= LibraryActivity.heartRateZ5) {
                                        V2_SportReport_sumHeartRateZ5 = V2_SportReport_sumHeartRateZ5 + V2_SportReport_ResolutionSeconds;
                                    } else if (heartRate >= LibraryActivity.heartRateZ4) {
                                        V2_SportReport_sumHeartRateZ4 = V2_SportReport_sumHeartRateZ4 + V2_SportReport_ResolutionSeconds;
                                    } else if (heartRate >= LibraryActivity.heartRateZ3) {
                                        V2_SportReport_sumHeartRateZ3 = V2_SportReport_sumHeartRateZ3 + V2_SportReport_ResolutionSeconds;
                                    } else if (heartRate >= LibraryActivity.heartRateZ2) {
                                        V2_SportReport_sumHeartRateZ2 = V2_SportReport_sumHeartRateZ2 + V2_SportReport_ResolutionSeconds;
                                    } else if (heartRate >= LibraryActivity.heartRateZ1) {
                                        V2_SportReport_sumHeartRateZ1 = V2_SportReport_sumHeartRateZ1 + V2_SportReport_ResolutionSeconds;
                                    } else {
                                        V2_SportReport_sumHeartRateZ0 = V2_SportReport_sumHeartRateZ0 + V2_SportReport_ResolutionSeconds;
                                    }
                                }else {
                                    // A point with no heart rate still counts its interval, as Z0
                                    // time.
                                    V2_SportReport_sumHeartRateZ0 = V2_SportReport_sumHeartRateZ0 + V2_SportReport_ResolutionSeconds;
                                }

                            }
                        }
                    }

                }else {
                    V2_SportReport_Size = 0;
                }

                // 3 means data was received and 0 means there was none. onFailure only resets
                // states 1 and 2.
                if (V2_SportReport_Size == 0){
                    V2_SportReport_finish = 0;
                }else {
                    V2_SportReport_finish = 3;
                }

                LibraryActivity.performance_Api2111.stop();
                LibraryActivity.mainActivitySportLock = false;//api解除鎖定
            }

            @Override
            public void onFailure(Call<api_Response<api_info>> call, Throwable t) {
                LibraryActivity.context.getPackageName();
                t.toString();

                // This marks the failure so callers can tell it apart from a server resultCode.
                apiMessage2111 = "onFailure";
                errorMessage = LibraryActivity.context.getString(R.string.universal_popUpMessage_connectTimeOut);

                if (V2_SportReport_finish == 1 || V2_SportReport_finish == 2){
                    V2_SportReport_finish = 0;
                }
            }
        });
    }
}
