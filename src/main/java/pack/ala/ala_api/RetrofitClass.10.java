package pack.ala.ala_api;

import app.text.AppUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 此class用於呼叫Retrofit API並保存回傳結果。
 * */
public class RetrofitClass {

    /**
     * All API results live in static fields, so each call's reset and response replace whatever an
     * earlier call left. Callers read these fields after the callback has run.
     */
    public static RequestBody apiRequestBody;
    public static String apiMessage = "";                   // 回傳代碼
    public static String errorMessage = "";                 // 錯誤時顯示訊息
    public static String returnMessage = "";
    public static String randomCodeImg = "";
    public static String randomCodeVerify = "";
    public static String CodeVerify = "";
    public static String totalCounts = "";
    public static String fileName = "", fileSize = "", fileVersion = "", fileDescription = "";


    public static String ForceUpdateType = "";
    public static String ForceUpdateName = "";
    public static String ForceUpdateVersion = "";
    public static String ForceUpdateVersionCode = "";
    public static String ForceUpdateDescription = "";
    public static String ForcebackupVersion = "";
    public static String ForcebackupVersionCode = "";
    public static String ForcebackupDescription = "";
    public static String ForcebackupVersionRF = "";
    public static String ForcebackupVersionCodeRF = "";
    public static String ForcebackupDescriptionRF = "";
    public static String InstalInformation = "";


    /**
     * Each map is one row of the sport list, with keys prefixed "dateListV2_". Values are stored
     * as the strings the server sent.
     */
    public static List<Map<String, String>> dateList_maplist = new ArrayList<Map<String, String>>();

    //日期List
    public static ArrayList<String> dateList_date = new ArrayList<>();

    public static String today = "", yesterday = "";
    /**
     * These flags are shared by every row of one list response. reSetApi is the only place that
     * clears them, so calling it before each request restarts the labelling.
     */
    public static boolean todayFlag = false, yesterdayFlag = false, fristdayFlag = false;
    public static boolean infoList_Tracking_Finish = false;

    public static int lifeDistance = 0; //生活檔
    public static int lifeElevGain = 0; //生活檔
    public static int lifeStept = 0; //生活檔
    public static int lifeSetpsPercentage = 0; //生活檔
    public static int liferestingHeartRate = 0; //生活檔

    public static int targetStep = 0;//生活檔 step 目標
    public static int targetFitTime = 0;//生活檔  fitTime 目標
    public static int targetCalories = 0;//生活檔 calories 目標
    public static int targetSleep = 0;//生活檔 sleepSecond 目標
    public static int targetElevGain = 0;//生活檔 ElevGain 目標
    public static int lifeStep = 0; //生活檔step
    public static int lifeFitTime = 0;//生活檔fitTime
    public static int lifeCalories = 0;//生活檔calories
    public static int lifeSleep = 0;//生活檔sleepSecond

    public static int lifeHRmin = 0;//生活檔
    public static int lifeHRavg = 0;//生活檔
    public static int lifeHRmax = 0;//生活檔
    public static int lifeSleepdeep = 0;//生活檔
    public static int lifeSleeplight = 0;//生活檔
    public static int lifeSleepwake = 0;//生活檔
    public static String lifenormalWake = ""; //生活檔
    public static String lifenormalSleep = "";//生活檔

    //抓API物件
    public static Interface_api_ala apiService = ApiClient.getClient().create(Interface_api_ala.class);

    /**
     * Activity Api(新)：上傳檔案
     *
     * @param map 根據不同API傳送格式不同。
     */
    public static void api_ala_sport_V2File(final int apiType, Map<String, RequestBody> map, MultipartBody.Part part) {
        Call<pack.ala.ala_api.api_Response<api_info>> call = null;

        // Only 2105 and 2101 create a call here, so apiType must be one of them.
        switch (apiType) {
            case 2105:
                // The shared results are reset before the call is queued, so apiMessage stays ""
                // until this call's response or failure arrives.
                reSetApi();
                call = apiService.api_ala_sportV2_uploadTrackingData(map, part);
                break;

            case 2101:
                reSetApi();
                call = apiService.api_ala_sportV2_uploadSportData(map, part);
                break;
        }

        call.enqueue(new Callback<pack.ala.ala_api.api_Response<api_info>>() {
            @Override
            public void onResponse(Call<pack.ala.ala_api.api_Response<api_info>> call,
                                   Response<pack.ala.ala_api.api_Response<api_info>> response) {

                // apiMessage and errorMessage are overwritten only when the body carries them,
                // otherwise they keep the values set by reSetApi.
                if (response.body().getresultCode() != null) {

                    //取得API的回覆代碼
                    apiMessage = response.body().getresultCode();
                }

                if (response.body().getresultMessage() != null) {

                    errorMessage = response.body().getresultMessage();

                    // The server message is shown on screen only when alaApiShow is set.
                    // errorMessage is stored either way.
                    if (LibraryActivity.alaApiShow) {
                        LibraryActivity.context.getPackageName();
                        LibraryActivity.showCloudMeassage(LibraryActivity.context, response.body().getresultMessage());
                    }
                }

                if (response.body().getData() != null) {

                    // An empty rtnMsg is ignored, so returnMessage keeps the "" set by reSetApi.
                    if (response.body().getData().getrtnMsg() != null &&
                            !response.body().getData().getrtnMsg().equals("")) {

                        returnMessage = response.body().getData().getrtnMsg();
                    }
                }
            }

            @Override
            public void onFailure(Call<api_Response<api_info>> call, Throwable t) {
                LibraryActivity.context.getPackageName();
                t.toString();
                // "onFailure" is the marker callers can compare apiMessage against. Every kind of
                // failure gets the same connect-timeout message.
                apiMessage = "onFailure";
                errorMessage = LibraryActivity.context.getString(R.string.universal_popUpMessage_connectTimeOut);
            }
        });
    }


    /**
     * Activity Api(新)
     *
     * @param map 根據不同API傳送格式不同。
     */
    public static void api_ala_sport_V2_Array(final int apiType, HashMap<String, Object> map) {
        Call<api_Response<List<api_info>>> call = null;

        switch (apiType) {
            //跑步列表
            case 2102:
                reSetApi();

                // The map is sent as a JSON request body for the sport list call.
                apiRequestBody = AppUtils.toJsonRequestBody(map, MediaType.parse("Content-Type, application/json"));

                call = apiService.api_ala_sportV2_getSportList(apiRequestBody);
                break;
        }

        call.enqueue(new Callback<api_Response<List<api_info>>>() {
            @Override
            public void onResponse(Call<api_Response<List<api_info>>> call,
                                   Response<api_Response<List<api_info>>> response) {

                if (response.body().getresultCode() != null) {

                    //取得API的回覆代碼
                    apiMessage = response.body().getresultCode();
                }

                if (response.body().getresultMessage() != null) {

                    errorMessage = response.body().getresultMessage();

                    if (LibraryActivity.alaApiShow) {
                        LibraryActivity.context.getPackageName();
                        LibraryActivity.showCloudMeassage(LibraryActivity.context, response.body().getresultMessage());
                    }
                }


                //判斷回覆訊息是否為null
                if (response.body().gettotalCounts2102() != null) {
                    // totalCounts comes from the 2102 response. It stays "0" from reSetApi when
                    // the body has none.
                    totalCounts = response.body().gettotalCounts2102();

                    if (LibraryActivity.alaApiShow) {
                        LibraryActivity.context.getPackageName();
                        response.body().gettotalCounts2102();
                    }
                }

                // The list is rebuilt from scratch for each 2102 response, not appended to.
                if (apiType == 2102) {
                    //跑步列表
                    //清除所有列表
                    dateList_maplist.clear();
                }


                //取得今天跟昨天 年月日
                today = getDate(0, "yyyy-MM-dd");
                yesterday = getDate(1, "yyyy-MM-dd");

                //取得列表Size
                int size = response.body().getData().size();

                if (LibraryActivity.alaApiShow)
                    LibraryActivity.context.getPackageName();

                //重置dateList
                dateList_date.clear();
                //將列表資料加到dateList_maplist
                for (int i = 0; i < size; i++) {
                    //設定Map<String, String> map_data
                    HashMap<String, String> map_data = new HashMap<String, String>();
                    int date_flag = 3;//0:今天 1:昨天 2:更早 3::無資料

                    // A row gets fileId and dispName keys only if fileInfo is present. It gets the
                    // type, flag, time and value keys only if activityInfoLayer is present, so
                    // readers can get null for keys that are absent.
                    api_info  dataByVersion = response.body().getData().get(i);

                    //區塊：fileInfo
                    if (dataByVersion.getfileInfo() != null) {

                        if (dataByVersion.getfileInfo().getfileId() != null) {

                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                                dataByVersion.getfileInfo().getfileId();
                            }

                            map_data.put("dateListV2_fileId", dataByVersion.getfileInfo().getfileId());
                        } else {

                            map_data.put("dateListV2_fileId", "");
                        }

                        if (dataByVersion.getfileInfo().getdispName() != null) {

                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                                dataByVersion.getfileInfo().getdispName();
                            }

                            map_data.put("dateListV2_dispName", dataByVersion.getfileInfo().getdispName());
                        } else {

                            map_data.put("dateListV2_dispName", "");
                        }
                    }


                    //區塊：activityInfoLayer
                    if (dataByVersion.getactivityInfoLayer() != null) {

                        if (dataByVersion.getactivityInfoLayer().gettype() != null) {

                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                                dataByVersion.getactivityInfoLayer().gettype();
                            }

                            map_data.put("dateListV2_type", dataByVersion.getactivityInfoLayer().gettype());
                        } else {

                            map_data.put("dateListV2_type", "");
                        }


                        if (dataByVersion.getactivityInfoLayer().getstartTime() != null) {

                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                                dataByVersion.getactivityInfoLayer().getstartTime();
                            }

                            // The date is matched as a substring, so startTime only has to contain
                            // the "yyyy-MM-dd" text of today or yesterday somewhere in it.
                            if (dataByVersion.getactivityInfoLayer().getstartTime().contains(today)) {
                                //以startTime與今天日期比對，符合則是當天
                                //今天
                                if (!todayFlag) {
                                    date_flag = 0;
                                    todayFlag = true;
                                }
                            } else {
                                //比對昨天日期
                                if (dataByVersion.getactivityInfoLayer().getstartTime().contains(yesterday)) {
                                    //昨天
                                    if (!yesterdayFlag) {
                                        date_flag = 1;
                                        yesterdayFlag = true;
                                    }
                                } else {
                                    //較早前
                                    if (!fristdayFlag) {
                                        date_flag = 2;
                                        fristdayFlag = true;
                                    }
                                }
                            }
                            map_data.put("dateListV2_flag", String.valueOf(date_flag));
                            map_data.put("dateListV2_startTime", dataByVersion.getactivityInfoLayer().getstartTime());
                        } else {
                            // A row without startTime keeps flag 3 and gets "-" as its time, while
                            // other missing values are stored as "".
                            map_data.put("dateListV2_flag", String.valueOf(date_flag));
                            map_data.put("dateListV2_startTime", "-");
                        }

                        if (dataByVersion.getactivityInfoLayer().getavgSpeed() != null) {

                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                                dataByVersion.getactivityInfoLayer().getavgSpeed();
                            }

                            map_data.put("dateListV2_avgSpeed", dataByVersion.getactivityInfoLayer().getavgSpeed());
                        } else {

                            if (LibraryActivity.alaApiShow)
                                LibraryActivity.context.getPackageName();

                            map_data.put("dateListV2_avgSpeed", "");
                        }

                        if (dataByVersion.getactivityInfoLayer().getavgHeartRateBpm() != null) {

                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                                dataByVersion.getactivityInfoLayer().getavgHeartRateBpm();
                            }

                            map_data.put("dateListV2_avgHeartRateBpm", dataByVersion.getactivityInfoLayer().getavgHeartRateBpm());
                        } else {

                            if (LibraryActivity.alaApiShow)
                                LibraryActivity.context.getPackageName();

                            map_data.put("dateListV2_avgHeartRateBpm", "");
                        }

                        if (dataByVersion.getactivityInfoLayer().getmaxHeartRateBpm() != null) {

                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                                dataByVersion.getactivityInfoLayer().getmaxHeartRateBpm();
                            }

                            map_data.put("dateListV2_maxHeartRateBpm", dataByVersion.getactivityInfoLayer().getmaxHeartRateBpm());
                        } else {

                            if (LibraryActivity.alaApiShow)
                                LibraryActivity.context.getPackageName();


                            map_data.put("dateListV2_maxHeartRateBpm", "");
                        }

                        if (dataByVersion.getactivityInfoLayer().gettotalDistanceMeters() != null) {

                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                                dataByVersion.getactivityInfoLayer().gettotalDistanceMeters();
                            }

                            map_data.put("dateListV2_totalDistanceMeters", dataByVersion.getactivityInfoLayer().gettotalDistanceMeters());
                        } else {

                            if (LibraryActivity.alaApiShow)
                                LibraryActivity.context.getPackageName();

                            map_data.put("dateListV2_totalDistanceMeters", "");
                        }

                        if (dataByVersion.getactivityInfoLayer().gettotalSecond() != null) {

                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                                dataByVersion.getactivityInfoLayer().gettotalSecond();
                            }

                            map_data.put("dateListV2_totalSecond", dataByVersion.getactivityInfoLayer().gettotalSecond());
                        } else {
                            if (LibraryActivity.alaApiShow)
                                LibraryActivity.context.getPackageName();

                            map_data.put("dateListV2_totalSecond", "");
                        }

                        if (dataByVersion.getactivityInfoLayer().getcalories() != null) {

                            if (LibraryActivity.alaApiShow) {
                                LibraryActivity.context.getPackageName();
                                dataByVersion.getactivityInfoLayer().getcalories();
                            }

                            map_data.put("dateListV2_calories", dataByVersion.getactivityInfoLayer().getcalories());
                        } else {
                            if (LibraryActivity.alaApiShow)
                                LibraryActivity.context.getPackageName();

                            map_data.put("dateListV2_calories", "");
                        }

                    }

                    if (LibraryActivity.alaApiShow) {
                        LibraryActivity.context.getPackageName();
                        map_data.toString();
                    }

                    // Rows are added in the order the server returned them, and the date labels
                    // depend on that order.
                    dateList_maplist.add(map_data);


                }
            }

            @Override
            public void onFailure(Call<api_Response<List<api_info>>> call, Throwable t) {
                LibraryActivity.context.getPackageName();
                t.toString();
                // Same failure marker and message as the upload call.
                apiMessage = "onFailure";
                errorMessage = LibraryActivity.context.getString(R.string.universal_popUpMessage_connectTimeOut);
            }
        });
    }


    /**
     * 取得往前dates天的日期字串
     */
    public static String getDate(int dates, String sdf) {
        Calendar ca = Calendar.getInstance();
        // set(year, month, date) keeps the current time of day, so only the day moves.
        // Calendar.add then carries across month and year boundaries. SimpleDateFormat uses the
        // default locale and time zone.
        ca.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DATE));
        ca.add(Calendar.DATE, -dates);
        return new SimpleDateFormat(sdf).format(ca.getTime());
    }


    /**
     * 將整數轉換為配速格式（分'秒"）
     */
    public static String paceFormat(int origin) {
        String result = "";

        // Zero is caught here so the divisions below never divide by zero, and it returns 0'00".
        if (origin == 0) {
            result = "0" + "'" + "00" + "\"";
        } else {
            // Integer division gives whole minutes, and the seconds come from the fractional part.
            // For example, origin 90 gives 600/90 = 6 minutes, and 6.666… × 60 = 400, and 400 % 60
            // = 40, so the result is 6'40". Origin 100 gives 6'00".
            int min = 600 / origin;
            double sec = (600 / (double) origin * 60) % 60;
            // The seconds are floored, not rounded, so 59.9 seconds shows as 59 and never rolls
            // over to 60.
            int sec_decimal = new BigDecimal(sec).setScale(0, BigDecimal.ROUND_FLOOR).intValue();

            if (sec_decimal < 10) {
                result = min + "'" + "0" + sec_decimal + "\"";
            } else {
                result = min + "'" + sec_decimal + "\"";
            }
        }

        return result;
    }


    /**
     * 重設API回傳值
     */
    public static void reSetApi() {
        apiMessage = "";
        errorMessage = "";
        returnMessage = "";
        randomCodeImg = "";
        randomCodeVerify = "";
        CodeVerify = "";
        // totalCounts resets to "0" rather than "", so it stays a number string even when the
        // response has no count.
        totalCounts = "0";
        fileName = "";
        fileSize = "";
        fileVersion = "";
        fileDescription = "";

        ForceUpdateType = "";
        ForceUpdateName = "";
        ForceUpdateVersion = "";
        ForceUpdateVersionCode = "";
        ForceUpdateDescription = "";
        ForcebackupVersion = "";
        ForcebackupVersionCode = "";
        ForcebackupDescription = "";
        ForcebackupVersionRF = "";
        ForcebackupVersionCodeRF = "";
        ForcebackupDescriptionRF = "";
        InstalInformation = "";

        // The date strings and flags are cleared together, so the next list response labels its
        // rows from scratch.
        today = "";
        yesterday = "";
        todayFlag = false;
        yesterdayFlag = false;
        fristdayFlag = false;
        infoList_Tracking_Finish = false;
    }


    /**
     * 重設生活檔值
     */
    public static void reSetApiLife() {

        // This resets only the life-data fields. reSetApi leaves them alone, and this method does
        // not touch the API result fields.
        lifeDistance = 0;
        lifeElevGain = 0;
        targetStep=0;//生活檔 step 目標
        targetFitTime=0;//生活檔  fitTime 目標
        targetCalories=0; //生活檔 calories 目標
        targetSleep=0; //生活檔 sleepSecond 目標
        targetElevGain=0; //生活檔 ElevGain 目標
        lifeStep=0; //生活檔step
        lifeFitTime=0;//生活檔fitTime
        lifeCalories=0;//生活檔calories
        lifeSleep=0;//生活檔sleepSecond

        lifeHRmin=0;//生活檔
        lifeHRavg=0;//生活檔
        lifeHRmax=0;//生活檔
        lifeSleepdeep=0;//生活檔
        lifeSleeplight=0;//生活檔
        lifeSleepwake=0;//生活檔
        lifeHRmax=0;//生活檔
        lifeHRmin=0;//生活檔

        lifeStept=0;
        lifeSetpsPercentage=0;
        liferestingHeartRate=0;
        //生活檔
        lifenormalWake="";
        lifenormalSleep="";
    }
}
