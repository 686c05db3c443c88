package pack.ala.ala_api;
import app.text.AppUtils;
import java.util.ArrayList;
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

/*
    單元功能：API相關做法
 */
public class RetrofitClass {
    /**
     * Results reach callers only through these static fields, which the async callbacks fill after
     * enqueue returns.
     */
    public static String apiMessage = "";
    public static RequestBody apiRequestBody;
    public static String errorMessage = "";
    public static String totalCounts = "";
    public static List<Map<String, String>> dateList_maplist = new ArrayList<>();
    public static ArrayList<String> dateList_date = new ArrayList<>();//API回傳表列的日期
    public static String today = "";//今天
    public static String yesterday="";//昨天
    /**
     * Static flags keep their state between responses.
     */
    public static boolean todayFlag = false, yesterdayFlag = false, fristdayFlag = false;//是否讀取過API列表的當天、昨天、其餘月份
    public static ArrayList<String> V2_successList = new ArrayList<>();
    /**
     * One service instance, built when the class loads, serves every request.
     */
    public static Interface_api_ala apiService = ApiClient.getClient().create(Interface_api_ala.class);




    //log
    public static void api_ala_log(int api_Type,HashMap<String, Object> map) {
        Call<api_Response<api_info>> call = null;
        switch (api_Type) {
            case 7009:
                apiRequestBody = AppUtils.toJsonRequestBody(map, MediaType.parse("Content-Type, application/json"));
                call = apiService.api_ala_app_uploadDeviceLog(apiRequestBody);
                break;
        }

        // Only 7009 sets call; both outcomes are ignored.
        call.enqueue(new Callback<api_Response<api_info>>() {
            @Override
            public void onResponse(Call<api_Response<api_info>> call, Response<api_Response<api_info>> response) {
            }

            @Override
            public void onFailure(Call<api_Response<api_info>> call,
                                  Throwable t) {
            }
        });
    }



    //sport
    public static void api_ala_sport(int api_Type,HashMap<String, Object> map) {
        Call<api_Response<api_info>> call = null;
        switch (api_Type) {
            case 2001:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(map, MediaType.parse("Content-Type, application/json"));
                call = apiService.api_ala_sport_uploadData(apiRequestBody);
                break;
            case 2009:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(map, MediaType.parse("Content-Type, application/json"));
                call = apiService.api_ala_sport_delData(apiRequestBody);
                break;
            case 2002:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(map, MediaType.parse("Content-Type, application/json"));
                call = apiService.api_ala_sport_getSportList(apiRequestBody);
                break;
            case 2003:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(map, MediaType.parse("Content-Type, application/json"));
                call = apiService.api_ala_sport_getSportListDetail(apiRequestBody);
                break;
            case 2112:
                reSetApi();
                // Cleared only before a 2112 request; the callback is shared by all types, so
                // other responses can also append to this list.
                V2_successList.clear();
                apiRequestBody = AppUtils.toJsonRequestBody(map, MediaType.parse("Content-Type, application/json"));
                call = apiService.api_ala_sport_checkUploadRawFileStatus(apiRequestBody);
                break;
        }

        // api_Type must match one of the cases above; otherwise call is still null when enqueue
        // runs.
        call.enqueue(new Callback<api_Response<api_info>>() {
            @Override
            public void onResponse(Call<api_Response<api_info>> call, Response<api_Response<api_info>> response) {
                // body() and getData() are used without checks, so both must be non-null here.
                if(response.body().getresultCode()!=null){
                    apiMessage=response.body().getresultCode();
                }
                //錯誤訊息
                if(response.body().getresultMessage()!=null){
                    errorMessage=response.body().getresultMessage();
                    // The server message is shown only while alaApiShow is set; errorMessage is
                    // stored either way.
                    if(LibraryActivity.alaApiShow)LibraryActivity.showCloudMeassage(LibraryActivity.context,response.body().getresultMessage());
                }
                String trtnMsg = response.body().getData().getrtnMsg();
                // A null count keeps the value from an earlier response.
                if(response.body().getData().gettotalCounts()!=null){
                    totalCounts = response.body().getData().gettotalCounts();
                }
                today = getDate(0, "yyyyMMdd");
                yesterday = getDate(1, "yyyyMMdd");
                if(response.body().getData().getmonthList()!=null){
                    // Cleared only when monthList is present; otherwise the previous response's
                    // dates stay.
                    dateList_date.clear();
                    int a = response.body().getData().getmonthList().size();
                    for (int b = 0; b < a; b++) {
                        final String trainingType = response.body().getData().getmonthList().get(b).gettrainingType();
                        final String month=response.body().getData().getmonthList().get(b).getmonth();
                        final String totalDistance=response.body().getData().getmonthList().get(b).gettotalDistance();
                        final String avgMonDistance=response.body().getData().getmonthList().get(b).getavgMonDistance();
                        final String avgMonDuration=response.body().getData().getmonthList().get(b).getavgMonDuration();
                        final String avgMonCalories=response.body().getData().getmonthList().get(b).getavgMonCalories();
                        final String avgMonPace=response.body().getData().getmonthList().get(b).getavgMonPace();
                        if(response.body().getData().getmonthList().get(b).getdateList()!=null){
                            int c = response.body().getData().getmonthList().get(b).getdateList().size();
                            for (int count = 0; count < c; count++) {
                                // This local map shadows the static dateList_maplist field; the
                                // class-qualified name further down is what reaches the shared
                                // list.
                                HashMap<String, String> dateList_maplist = new HashMap<>();
                                final String date = response.body().getData().getmonthList().get(b).getdateList().get(count).getdate();
                                final String dateIndex=response.body().getData().getmonthList().get(b).getdateList().get(count).getdateIndex();
                                final String avgDateDistance=response.body().getData().getmonthList().get(b).getdateList().get(count).getavgDateDistance();
                                final String avgDateDuration=response.body().getData().getmonthList().get(b).getdateList().get(count).getavgDateDuration();
                                final String avgDateCalories=response.body().getData().getmonthList().get(b).getdateList().get(count).getavgDateCalories();
                                final String avgDatePace=response.body().getData().getmonthList().get(b).getdateList().get(count).getavgDatePace();
                                final String dateTrainingType=response.body().getData().getmonthList().get(b).getdateList().get(count).gettrainingType();
                                // 3 is the default tag; 0, 1 or 2 is given only to the first
                                // today, yesterday or other date seen while the matching static
                                // flag is still false.
                                int flag = 3;
                                if (date != null) {
                                    // substring(2, 14) takes the 12 characters at index 2 to 13,
                                    // so every non-null date must be at least 14 characters long
                                    // or this throws; a date whose slice already appears in the
                                    // FILE_LIST preference is left out of dateList_date but still
                                    // gets a map entry below.
                                    if (!LibraryActivity.sharedPreferences.getString("FILE_LIST", "").contains(date.substring(2, 14))) {
                                        dateList_date.add(date);
                                    }
                                    //判斷第一個日期是否為今天
                                    if (date.contains(today)) {
                                        if (!todayFlag) {
                                            todayFlag = true;
                                            flag = 0;
                                        }
                                    } else if (date.contains(yesterday)) {
                                        if (!yesterdayFlag) {
                                            yesterdayFlag = true;
                                            flag = 1;
                                        }
                                    } else {
                                        if (!fristdayFlag) {
                                            fristdayFlag = true;
                                            flag = 2;
                                        }
                                    }
                                    // Flag and date keys exist only for non-null dates; the other
                                    // keys are added one by one, so any map may lack some of them.
                                    dateList_maplist.put("dateList_flag", String.valueOf(flag));
                                    dateList_maplist.put("dateList_date", date);
                                }

                                if(avgDateDistance!=null){
                                    dateList_maplist.put("dateList_distance",avgDateDistance);
                                }
                                if(avgDateDuration!=null){
                                    dateList_maplist.put("dateList_time",avgDateDuration);
                                }
                                if(avgDatePace!=null){
                                    dateList_maplist.put("dateList_speed",avgDatePace);
                                }
                                if(dateTrainingType!=null){
                                    dateList_maplist.put("dateList_type",dateTrainingType);
                                }
                                // Appended, never cleared in this callback, so entries pile up
                                // across responses while dateList_date is cleared per response.
                                RetrofitClass.dateList_maplist.add(dateList_maplist);



                            }
                        }


                    }
                }

                //如果有誤
                if (response.body().getData().getfailedList() != null) {
                    if (!response.body().getData().getfailedList().equals("")) {
                        if(LibraryActivity.alaApiShow)AppUtils.newPackageBuilderWith(LibraryActivity.context, "ALAAPI_V2(").append(api_Type).append(")_getfailedList → ").append(response.body().getData().getfailedList()).toString();
                    }
                }
                //解析後無資料
                if (response.body().getData().getparserErrorList() != null) {
                    if (!response.body().getData().getparserErrorList().equals("")) {
                        if(LibraryActivity.alaApiShow)AppUtils.newPackageBuilderWith(LibraryActivity.context, "ALAAPI_V2(").append(api_Type).append(")_getparserErrorList → ").append(response.body().getData().getparserErrorList()).toString();
                        // Parser-error names go into the same list as successes.
                        V2_successList.addAll(response.body().getData().getparserErrorList());
                    }
                }
                //成功
                if (response.body().getData().getsuccessList() != null) {
                    if (!response.body().getData().getsuccessList().equals("")) {
                        if(LibraryActivity.alaApiShow)AppUtils.newPackageBuilderWith(LibraryActivity.context, "ALAAPI_V2(").append(api_Type).append(")_getsuccessList → ").append(response.body().getData().getsuccessList()).toString();
                        V2_successList.addAll(response.body().getData().getsuccessList());
                    }
                }
                //不知道
                if (response.body().getData().getunknownFileList() != null) {
                    if (!response.body().getData().getunknownFileList().equals("")) {
                        if(LibraryActivity.alaApiShow)AppUtils.newPackageBuilderWith(LibraryActivity.context, "ALAAPI_V2(").append(api_Type).append(")_getunknownFileList → ").append(response.body().getData().getunknownFileList()).toString();
                        // Unknown-file names are likewise counted with successes.
                        V2_successList.addAll(response.body().getData().getunknownFileList());
                    }
                }
            }

            @Override
            public void onFailure(Call<api_Response<api_info>> call,
                                  Throwable t) {
                String failString = LibraryActivity.context.getPackageName()+"→"+t.toString();
                // "onFailure" marks a transport failure in apiMessage, and errorMessage gets the
                // connect-timeout text for every kind of throwable.
                apiMessage = "onFailure";
                errorMessage=LibraryActivity.context.getString(R.string.universal_popUpMessage_connectTimeOut);
            }
        });
    }






}
