package pack.ala.ala_api;
import static app.text.AppUtils.newPackageBuilderWith;
import static app.text.AppUtils.toJsonRequestBody;
import static pack.ala.ala_connect.LibraryActivity.alaApiShow;
import static pack.ala.ala_connect.LibraryActivity.context;
import static pack.ala.ala_connect.LibraryActivity.database;
import static pack.ala.ala_connect.LibraryActivity.sharedPreferences;
import static pack.ala.ala_connect.LibraryActivity.showCloudMeassage;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import pack.ala.ala_connect.DataBaseClass;
import pack.ala.ala_connect.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class sends the sport V2 requests and writes the parsed results into static fields, shared
 * preferences and the local database. All state is static, so every call shares it, and each
 * response overwrites what the previous one left.
 */
public class RetrofitClass {

    /**
     * These hold the outcome of the last request that finished. apiMessage holds the result code,
     * or "onFailure" if the call failed. errorMessage holds the server's message, or a local
     * connection text on failure. returnMessage holds the last non-empty rtnMsg. Callers read them
     * after the callback has run, not after this method returns.
     */
    public static String apiMessage = "", errorMessage = "", returnMessage = "";

    /**
     * A single service instance is built when the class is first loaded and shared by all
     * requests.
     */
    public static Interface_api_ala apiService = ApiClient.getClient().create(Interface_api_ala.class);
    /**
     * This is the body of the most recent request. Each case replaces it before the call is
     * created, so it always reflects the last request sent.
     */
    public static RequestBody apiRequestBody;

    /**
     * This holds the fileId of the most recent response that carried a non-empty one. Every
     * preference key written in onResponse starts with this value and "-", for example
     * "abc-CALORIE". The rows that the database step removes are also picked by it.
     */
    public static String newFileName = "";

    /**
     * This is true when the last sport-list-detail response held lap or point counts that differed
     * from the stored rows for that file. Only the 2103 branch of onResponse sets or clears it.
     */
    public static boolean isInsetToDB = false;


    /**
     * This sends one request, chosen by apiType, with hashMap as its JSON body. The handled types
     * are 2103, 2104, 2108 and 2109. The call is asynchronous: the method returns at once, and its
     * results appear later in the static fields, in shared preferences and, for 2103, in the
     * database.
     */
    public static void api_ala_sport_V2(int apiType, HashMap<String, Object> hashMap) {
        Call<api_Response<api_info>> call = null;

        switch (apiType) {

            case 2103:
                // Every case calls reSetApi before building its body, so the same preparation
                // happens whatever the request type.
                reSetApi();
                // Every handled type builds its JSON body the same way. Only the endpoint called
                // on the next line differs.
                apiRequestBody = toJsonRequestBody(hashMap, MediaType.parse("Content-Type, application/json"));
                call = apiService.api_ala_sportV2_getSportListDetail(apiRequestBody);
                break;

            case 2104:
                reSetApi();
                apiRequestBody = toJsonRequestBody(hashMap, MediaType.parse("Content-Type, application/json"));
                call = apiService.api_ala_sportV2_getSportSummaryArray(apiRequestBody);
                break;

            case 2108:
                reSetApi();
                apiRequestBody = toJsonRequestBody(hashMap, MediaType.parse("Content-Type, application/json"));
                call = apiService.api_ala_sportV2_editActivityProfile(apiRequestBody);
                break;

            case 2109:
                reSetApi();
                apiRequestBody = toJsonRequestBody(hashMap, MediaType.parse("Content-Type, application/json"));
                // The delete request uses the same response handling as the others. Whatever file
                // or activity data its response carries is stored in the same way.
                call = apiService.api_ala_sportV2_deleteActivityData(apiRequestBody);
                break;


        }

        // enqueue returns straight away, and Retrofit calls exactly one of these two methods
        // later. On Android, Retrofit delivers these callbacks on the main thread by default, so
        // all the preference and database work below runs there.
        call.enqueue(new Callback<api_Response<api_info>>() {
            @Override
            public void onFailure(Call<api_Response<api_info>> call, Throwable t) {
                context.getPackageName();
                t.toString();
                // "onFailure" is a fixed marker that callers can compare against, in place of a
                // server result code.
                apiMessage = "onFailure";
                // Every transport failure gets the same localized connection-timeout text,
                // whatever the Throwable actually was.
                errorMessage = context.getString(R.string.universal_popUpMessage_connectTimeOut);
            }

            @Override
            public void onResponse(Call<api_Response<api_info>> call, Response<api_Response<api_info>> response) {
                //todo   結果代碼
                if (response.body().getresultCode() != null){
                    // The result code is only overwritten when the server sends one. Otherwise
                    // apiMessage keeps the value from the previous call.
                    apiMessage = response.body().getresultCode();
                }

                //todo   錯誤訊息
                if (response.body().getresultMessage() != null) {
                    // The same rule applies to the message: a null message leaves the earlier
                    // errorMessage in place.
                    errorMessage = response.body().getresultMessage();

                    // This debug trace is only built while alaApiShow is set. The same pattern is
                    // used for every field below.
                    if (alaApiShow)
                        newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_MESSAGE   ")
                                .append(showCloudMeassage(context, response.body().getresultMessage()))
                                .toString();
                }

                //todo   成功訊息
                if (response.body().getData() != null)
                    if (response.body().getData().getrtnMsg() != null && !response.body().getData().getrtnMsg().equals(""))
                        returnMessage = response.body().getData().getrtnMsg();


                // This loop runs exactly once and only groups the fileInfo handling. Everything in
                // it is skipped when the response has no fileInfo.
                for (int fileInfo_Method = 0; fileInfo_Method < 1; fileInfo_Method++) {
                    if (response.body().getfileInfo() != null) {
                        api_V2_fileInfo v2_fileInfo = response.body().getfileInfo();
                        // This loop walks the indices 0 to 28, and each index picks exactly one
                        // case in the switch. The bound must stay one above the highest case
                        // label. If a field is added as case 29 and the bound stays at 29, that
                        // case is never reached.
                        for (int fileInfo_Variable = 0; fileInfo_Variable < 29; fileInfo_Variable++) {

                            //todo   fileInfo
                            switch (fileInfo_Variable) {

                                // Case 0 must stay first in this loop. It sets newFileName, and
                                // every later case builds its preference keys from that prefix. If
                                // case 0 ran after the others, their values would be stored under
                                // the previous response's fileId. When fileId is null or empty,
                                // newFileName keeps its value from the last response that had one,
                                // so everything below is written under that older prefix.
                                case 0:
                                    if (v2_fileInfo.getfileId() != null && !v2_fileInfo.getfileId().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getfileId → ").append(v2_fileInfo.getfileId()).toString();

                                        // If FILE_LIST has never been written, it starts out as
                                        // "".
                                        String fileName = sharedPreferences.getString("FILE_LIST", "");
                                        // The prefix is switched to the new fileId before anything
                                        // else in this response is stored.
                                        newFileName = v2_fileInfo.getfileId();
                                        // FILE_LIST is built by putting each new fileId in front
                                        // of the existing list, with "-" after it. Starting from
                                        // "" with fileId "abc", the list becomes "abc-". A later
                                        // fileId "def" then gives "def-abc-". Nothing checks for
                                        // duplicates, so a fileId that arrives twice appears twice
                                        // in the list.
                                        fileName = newFileName + "-" + fileName;
                                        // Each put uses its own edit and apply. apply updates the
                                        // in-memory preferences at once and writes to disk later,
                                        // so reads in the same process see the new value straight
                                        // away.
                                        sharedPreferences.edit().putString("FILE_LIST", fileName).apply();
                                    }
                                    break;
                                case 1:
                                    if (v2_fileInfo.gettype() != null && !v2_fileInfo.gettype().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo gettype → ").append(v2_fileInfo.gettype()).toString();

                                        // gettype is the one fileInfo field stored as an int. Code
                                        // reading it must use getInt, because SharedPreferences
                                        // throws ClassCastException when a key is read with the
                                        // wrong type. The text must be a whole number for
                                        // Integer.valueOf to accept it.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "gettype", Integer.valueOf(v2_fileInfo.gettype())).apply();
                                    }
                                    break;
                                case 2:
                                    // From here to case 28, each fileInfo field is stored as a
                                    // String under the fileId prefix, the "-" and the getter's
                                    // name. A null or empty value is skipped, which leaves any
                                    // earlier value under the same key in place.
                                    if (v2_fileInfo.getcreationDate() != null && !v2_fileInfo.getcreationDate().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getcreationDate → ").append(v2_fileInfo.getcreationDate()).toString();

                                        // For example, the key here is "<fileId>-getcreationDate".
                                        sharedPreferences.edit().putString(newFileName + "-" + "getcreationDate", v2_fileInfo.getcreationDate()).apply();
                                    }
                                    break;
                                case 3:
                                    if (v2_fileInfo.getcreationUnixTimeStamp() != null && !v2_fileInfo.getcreationUnixTimeStamp().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getcreationUnixTimeStamp → ").append(v2_fileInfo.getcreationUnixTimeStamp()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "getcreationUnixTimeStamp", v2_fileInfo.getcreationUnixTimeStamp()).apply();
                                    }
                                    break;
                                case 4:
                                    if (v2_fileInfo.getcreationTimeZone() != null && !v2_fileInfo.getcreationTimeZone().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getcreationTimeZone → ").append(v2_fileInfo.getcreationTimeZone()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "getcreationTimeZone", v2_fileInfo.getcreationTimeZone()).apply();
                                    }
                                    break;
                                case 5:
                                    if (v2_fileInfo.getcreateFrom() != null && !v2_fileInfo.getcreateFrom().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getcreateFrom → ").append(v2_fileInfo.getcreateFrom()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "getcreateFrom", v2_fileInfo.getcreateFrom()).apply();
                                    }
                                    break;
                                case 6:
                                    if (v2_fileInfo.getcountryRegion() != null && !v2_fileInfo.getcountryRegion().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getcountryRegion → ").append(v2_fileInfo.getcountryRegion()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "getcountryRegion", v2_fileInfo.getcountryRegion()).apply();
                                    }
                                    break;
                                case 7:
                                    if (v2_fileInfo.getlanguage() != null && !v2_fileInfo.getlanguage().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getlanguage → ").append(v2_fileInfo.getlanguage()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "getlanguage", v2_fileInfo.getlanguage()).apply();
                                    }
                                    break;
                                case 8:
                                    if (v2_fileInfo.getcomplexNextId() != null && !v2_fileInfo.getcomplexNextId().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getcomplexNextId → ").append(v2_fileInfo.getcomplexNextId()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "getcomplexNextId", v2_fileInfo.getcomplexNextId()).apply();
                                    }
                                    break;
                                case 9:
                                    if (v2_fileInfo.getsyncDate() != null && !v2_fileInfo.getsyncDate().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getsyncDate → ").append(v2_fileInfo.getsyncDate()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "getsyncDate", v2_fileInfo.getsyncDate()).apply();
                                    }
                                    break;
                                case 10:
                                    if (v2_fileInfo.getdispName() != null && !v2_fileInfo.getdispName().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getdispName → ").append(v2_fileInfo.getdispName()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getdispName", v2_fileInfo.getdispName()).apply();
                                    }
                                    break;

                                case 11:
                                    if (v2_fileInfo.getauthor() != null && !v2_fileInfo.getauthor().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getauthor → ").append(v2_fileInfo.getauthor()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getauthor", v2_fileInfo.getauthor()).apply();
                                    }
                                    break;
                                case 12:
                                    if (v2_fileInfo.geteditDate() != null && !v2_fileInfo.geteditDate().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo geteditDate → ").append(v2_fileInfo.geteditDate()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "geteditDate", v2_fileInfo.geteditDate()).apply();
                                    }
                                    break;
                                case 13:
                                    if (v2_fileInfo.getequipmentFwName() != null && !v2_fileInfo.getequipmentFwName().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getequipmentFwName → ").append(v2_fileInfo.getequipmentFwName()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getequipmentFwName", v2_fileInfo.getequipmentFwName()).apply();
                                    }
                                    break;
                                case 14:
                                    if (v2_fileInfo.getequipmentFwCode() != null && !v2_fileInfo.getequipmentFwCode().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getequipmentFwCode → ").append(v2_fileInfo.getequipmentFwCode()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getequipmentFwCode", v2_fileInfo.getequipmentFwCode()).apply();
                                    }
                                    break;
                                case 15:
                                    if (v2_fileInfo.getequipmentHwName() != null && !v2_fileInfo.getequipmentHwName().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getequipmentHwName → ").append(v2_fileInfo.getequipmentHwName()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getequipmentHwName", v2_fileInfo.getequipmentHwName()).apply();
                                    }
                                    break;
                                case 16:
                                    if (v2_fileInfo.getequipmentHwCode() != null && !v2_fileInfo.getequipmentHwCode().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getequipmentHwCode → ").append(v2_fileInfo.getequipmentHwCode()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getequipmentHwCode", v2_fileInfo.getequipmentHwCode()).apply();
                                    }
                                    break;
                                case 17:
                                    if (v2_fileInfo.getexampleFormat() != null && !v2_fileInfo.getexampleFormat().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getexampleFormat → ").append(v2_fileInfo.getexampleFormat()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getexampleFormat", v2_fileInfo.getexampleFormat()).apply();
                                    }
                                    break;
                                case 18:
                                    if (v2_fileInfo.getcompany() != null && !v2_fileInfo.getcompany().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getcompany → ").append(v2_fileInfo.getcompany()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getcompany", v2_fileInfo.getcompany()).apply();
                                    }
                                    break;
                                case 19:
                                    if (v2_fileInfo.getversionName() != null && !v2_fileInfo.getversionName().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getversionName → ").append(v2_fileInfo.getversionName()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getversionName", v2_fileInfo.getversionName()).apply();
                                    }
                                    break;
                                case 20:
                                    if (v2_fileInfo.getversionCode() != null && !v2_fileInfo.getversionCode().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getversionCode → ").append(v2_fileInfo.getversionCode()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getversionCode", v2_fileInfo.getversionCode()).apply();
                                    }
                                    break;
                                case 21:
                                    if (v2_fileInfo.getlocation() != null && !v2_fileInfo.getlocation().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getlocation → ").append(v2_fileInfo.getlocation()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getlocation", v2_fileInfo.getlocation()).apply();
                                    }
                                    break;
                                case 22:
                                    if (v2_fileInfo.getphoto() != null && !v2_fileInfo.getphoto().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getphoto → ").append(v2_fileInfo.getphoto()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getphoto", v2_fileInfo.getphoto()).apply();
                                    }
                                    break;
                                case 23:
                                    if (v2_fileInfo.getvideo() != null && !v2_fileInfo.getvideo().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getvideo → ").append(v2_fileInfo.getvideo()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getvideo", v2_fileInfo.getvideo()).apply();
                                    }
                                    break;
                                case 24:
                                    if (v2_fileInfo.getnote() != null && !v2_fileInfo.getnote().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getnote → ").append(v2_fileInfo.getnote()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getnote", v2_fileInfo.getnote()).apply();
                                    }
                                    break;
                                case 25:
                                    if (v2_fileInfo.getteacher() != null && !v2_fileInfo.getteacher().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getteacher → ").append(v2_fileInfo.getteacher()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getteacher", v2_fileInfo.getteacher()).apply();
                                    }
                                    break;
                                case 26:
                                    if (v2_fileInfo.getmclass() != null && !v2_fileInfo.getmclass().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getmclass → ").append(v2_fileInfo.getmclass()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getmclass", v2_fileInfo.getmclass()).apply();
                                    }
                                    break;
                                case 27:
                                    if (v2_fileInfo.getdrand() != null && !v2_fileInfo.getdrand().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getdrand → ").append(v2_fileInfo.getdrand()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getdrand", v2_fileInfo.getdrand()).apply();
                                    }
                                    break;
                                case 28:
                                    if (v2_fileInfo.getprivacy() != null && !v2_fileInfo.getprivacy().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("fileInfo getprivacy → ").append(v2_fileInfo.getprivacy()).toString();
                                        // privacy is passed through String.valueOf before it is
                                        // stored, so whatever the getter returns is saved as text.
                                        sharedPreferences.edit().putString(newFileName + "-" + "getprivacy", String.valueOf(v2_fileInfo.getprivacy())).apply();
                                    }
                                    break;
                            }

                        }
                    }
                }


                // This loop also runs exactly once, and only when the response carries an
                // activityInfoLayer. It always runs after the fileInfo loop, so its keys use the
                // newFileName set there.
                for (int activityInfoLayer_Method = 0; activityInfoLayer_Method < 1; activityInfoLayer_Method++) {
                    if (response.body().getactivityInfoLayer() != null) {
                        api_V2_activityInfoLayer v2_activityInfoLayer = response.body().getactivityInfoLayer();
                        // The indices run from 0 to 71, but the switch only has cases up to 69.
                        // Indices 70 and 71 match no case and do nothing. A new case must use a
                        // label below the bound, or the loop will never reach it.
                        for (int activityInfoLayer_Variable = 0; activityInfoLayer_Variable < 72; activityInfoLayer_Variable++) {

                            //todo   activityInfoLayer
                            switch (activityInfoLayer_Variable) {

                                case 0:
                                    if (v2_activityInfoLayer.gettype() != null && !v2_activityInfoLayer.gettype().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettype → ").append(v2_activityInfoLayer.gettype()).toString();

                                        // The activity type is stored under the key TRAINING_TYPE,
                                        // not under its getter name, and as an int. It has to be
                                        // whole-number text.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "TRAINING_TYPE", Integer.valueOf(v2_activityInfoLayer.gettype())).apply();
                                    }
                                    break;
                                case 1:
                                    if (v2_activityInfoLayer.getlapDataField() != null && !v2_activityInfoLayer.getlapDataField().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getlapDataField → ").append(v2_activityInfoLayer.getlapDataField()).toString();

                                        // lapDataField, pointDataField and resolutionSeconds are
                                        // stored as ints. Integer.valueOf must accept each of
                                        // them, so a fractional value such as "1.0" is not
                                        // accepted.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "getlapDataField", Integer.valueOf(v2_activityInfoLayer.getlapDataField())).apply();
                                    }
                                    break;
                                case 2:
                                    if (v2_activityInfoLayer.getpointDataField() != null && !v2_activityInfoLayer.getpointDataField().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getpointDataField → ").append(v2_activityInfoLayer.getpointDataField()).toString();

                                        sharedPreferences.edit().putInt(newFileName + "-" + "getpointDataField", Integer.valueOf(v2_activityInfoLayer.getpointDataField())).apply();
                                    }
                                    break;
                                case 3:
                                    if (v2_activityInfoLayer.getresolutionSeconds() != null && !v2_activityInfoLayer.getresolutionSeconds().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getresolutionSeconds → ").append(v2_activityInfoLayer.getresolutionSeconds()).toString();

                                        sharedPreferences.edit().putInt(newFileName + "-" + "getresolutionSeconds", Integer.valueOf(v2_activityInfoLayer.getresolutionSeconds())).apply();
                                    }
                                    break;

                                case 4:
                                    // The substrings below expect a fixed layout: year in
                                    // characters 0-3, month in 5-6, day in 8-9, hour in 11-12,
                                    // minute in 14-15 and second in 17-18. That makes 19
                                    // characters in all. Any startTime that is null, empty or 10
                                    // characters or shorter goes to the else branch instead.
                                    if (v2_activityInfoLayer.getstartTime() != null && !v2_activityInfoLayer.getstartTime().equals("") && v2_activityInfoLayer.getstartTime().length() > 10) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getstartTime → ").append(v2_activityInfoLayer.getstartTime()).toString();

                                        // YEAR, DAY and the time parts are parsed straight from
                                        // their positions, so leading zeros are dropped: "07" is
                                        // stored as 7.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "YEAR", Integer.valueOf(v2_activityInfoLayer.getstartTime().substring(0, 4))).apply();
                                        // MONTH is stored 0-based, so "01" becomes 0 and "12"
                                        // becomes 11. This is the numbering java.util.Calendar
                                        // uses for months. YEAR, DAY and the time fields are
                                        // stored exactly as parsed.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MONTH", Integer.valueOf(v2_activityInfoLayer.getstartTime().substring(5, 7)) - 1).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "DAY", Integer.valueOf(v2_activityInfoLayer.getstartTime().substring(8, 10))).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "DATAHOUR", Integer.valueOf(v2_activityInfoLayer.getstartTime().substring(11, 13))).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "DATAMINUTE", Integer.valueOf(v2_activityInfoLayer.getstartTime().substring(14, 16))).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "DATASECOND", Integer.valueOf(v2_activityInfoLayer.getstartTime().substring(17, 19))).apply();
                                    } else {
                                        // If there is no usable startTime, all six date and time
                                        // keys are set to -9999. This means a reader never sees
                                        // date parts left over from an earlier file under the same
                                        // prefix. Any code that reads these keys has to treat
                                        // -9999 as "no start time", not as a real value.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "YEAR", -9999).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MONTH", -9999).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "DAY", -9999).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "DATAHOUR", -9999).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "DATAMINUTE", -9999).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "DATASECOND", -9999).apply();
                                    }
                                    break;

                                case 5:
                                    if (v2_activityInfoLayer.getplug_inBluetoothSensorName() != null && !v2_activityInfoLayer.getplug_inBluetoothSensorName().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getplug_inBluetoothSensorName → ").append(v2_activityInfoLayer.getplug_inBluetoothSensorName()).toString();

                                        // Cases 5 to 10 store their values as Strings under their
                                        // getter names, and empty values are skipped.
                                        sharedPreferences.edit().putString(newFileName + "-" + "getplug_inBluetoothSensorName", String.valueOf(v2_activityInfoLayer.getplug_inBluetoothSensorName())).apply();
                                    }
                                    break;
                                case 6:
                                    if (v2_activityInfoLayer.getplug_inAntSensorName() != null && !v2_activityInfoLayer.getplug_inAntSensorName().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getplug_inAntSensorName → ").append(v2_activityInfoLayer.getplug_inAntSensorName()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "getplug_inAntSensorName", String.valueOf(v2_activityInfoLayer.getplug_inAntSensorName())).apply();
                                    }
                                    break;
                                case 7:
                                    if (v2_activityInfoLayer.gettotalPoint() != null && !v2_activityInfoLayer.gettotalPoint().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalPoint → ").append(v2_activityInfoLayer.gettotalPoint()).toString();

                                        // totalPoint and the lap or set counts stay as text here,
                                        // even though they look numeric. Read them with getString.
                                        sharedPreferences.edit().putString(newFileName + "-" + "gettotalPoint", String.valueOf(v2_activityInfoLayer.gettotalPoint())).apply();
                                    }
                                    break;
                                case 8:
                                    if (v2_activityInfoLayer.gettotalLapOrSet() != null && !v2_activityInfoLayer.gettotalLapOrSet().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalLapOrSet → ").append(v2_activityInfoLayer.gettotalLapOrSet()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "gettotalLapOrSet", String.valueOf(v2_activityInfoLayer.gettotalLapOrSet())).apply();
                                    }
                                    break;
                                case 9:
                                    if (v2_activityInfoLayer.gettotalActivityLapOrSet() != null && !v2_activityInfoLayer.gettotalActivityLapOrSet().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalActivityLapOrSet → ").append(v2_activityInfoLayer.gettotalActivityLapOrSet()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "gettotalActivityLapOrSet", String.valueOf(v2_activityInfoLayer.gettotalActivityLapOrSet())).apply();
                                    }
                                    break;
                                case 10:
                                    if (v2_activityInfoLayer.gettotalRestLapOrSet() != null && !v2_activityInfoLayer.gettotalRestLapOrSet().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalRestLapOrSet → ").append(v2_activityInfoLayer.gettotalRestLapOrSet()).toString();

                                        sharedPreferences.edit().putString(newFileName + "-" + "gettotalRestLapOrSet", String.valueOf(v2_activityInfoLayer.gettotalRestLapOrSet())).apply();
                                    }
                                    break;
                                case 11:
                                    if (v2_activityInfoLayer.gettotalSecond() != null && !v2_activityInfoLayer.gettotalSecond().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalSecond → ").append(v2_activityInfoLayer.gettotalSecond()).toString();

                                        // The total seconds are split into hours, minutes and
                                        // seconds. For example, 3725 gives 3725 / 3600 = 1 hour,
                                        // (3725 % 3600) / 60 = 125 / 60 = 2 minutes, and 3725 % 60
                                        // = 5 seconds. Integer.valueOf only accepts whole-number
                                        // text. A value such as "3725.0" throws
                                        // NumberFormatException here, because it is not parsed as
                                        // a float first the way distance is.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "ACTIVITY_HOUR", Integer.valueOf(v2_activityInfoLayer.gettotalSecond()) / 3600).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "ACTIVITY_MINUTE", (Integer.valueOf(v2_activityInfoLayer.gettotalSecond()) % 3600) / 60).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "ACTIVITY_SECOND", Integer.valueOf(v2_activityInfoLayer.gettotalSecond()) % 60).apply();
                                    }
                                    break;
                                case 12:
                                    if (v2_activityInfoLayer.gettotalActivitySecond() != null && !v2_activityInfoLayer.gettotalActivitySecond().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalActivitySecond → ").append(v2_activityInfoLayer.gettotalActivitySecond()).toString();

                                        sharedPreferences.edit().putInt(newFileName + "-" + "MOVING_HOUR", Integer.valueOf(v2_activityInfoLayer.gettotalActivitySecond()) / 3600).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MOVING_MINUTE", (Integer.valueOf(v2_activityInfoLayer.gettotalActivitySecond()) % 3600) / 60).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MOVING_SECOND", Integer.valueOf(v2_activityInfoLayer.gettotalActivitySecond()) % 60).apply();
                                    } else {
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MOVING_HOUR", Integer.valueOf(v2_activityInfoLayer.gettotalSecond()) / 3600).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MOVING_MINUTE", (Integer.valueOf(v2_activityInfoLayer.gettotalSecond()) % 3600) / 60).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MOVING_SECOND", Integer.valueOf(v2_activityInfoLayer.gettotalSecond()) % 60).apply();
                                    }
                                    break;
                                case 13:
                                    if (v2_activityInfoLayer.gettotalRestSecond() != null && !v2_activityInfoLayer.gettotalRestSecond().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalRestSecond → ").append(v2_activityInfoLayer.gettotalRestSecond()).toString();

                                        // REST_* uses the same hour, minute and second split as
                                        // the two time fields above. There is no fallback, so a
                                        // missing totalRestSecond leaves the earlier REST_* values
                                        // in place.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "REST_HOUR", Integer.valueOf(v2_activityInfoLayer.gettotalRestSecond()) / 3600).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "REST_MINUTE", (Integer.valueOf(v2_activityInfoLayer.gettotalRestSecond()) % 3600) / 60).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "REST_SECOND", Integer.valueOf(v2_activityInfoLayer.gettotalRestSecond()) % 60).apply();
                                    }
                                    break;

                                case 14:
                                    if (v2_activityInfoLayer.gettotalDistanceMeters() != null && !v2_activityInfoLayer.gettotalDistanceMeters().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalDistanceMeters → ").append(v2_activityInfoLayer.gettotalDistanceMeters()).toString();

                                        // The distance is parsed as a float and then truncated
                                        // toward zero, so "1234.9" is stored as 1234. This accepts
                                        // fractional text, which Integer.valueOf would reject.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "gettotalDistanceMeters", Float.valueOf(Float.parseFloat(v2_activityInfoLayer.gettotalDistanceMeters())).intValue()).apply();
                                    }
                                    break;



                                case 15:
                                    if (v2_activityInfoLayer.getelevGain() != null && !v2_activityInfoLayer.getelevGain().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getelevGain → ").append(v2_activityInfoLayer.getelevGain()).toString();
                                        // Cases 15 to 22 store the elevation values as Strings
                                        // with no parsing, so any text the server sends is kept as
                                        // it is.
                                        sharedPreferences.edit().putString(newFileName + "-" + "getelevGain", String.valueOf(v2_activityInfoLayer.getelevGain())).apply();
                                    }
                                    break;
                                case 16:
                                    if (v2_activityInfoLayer.getelevLoss() != null && !v2_activityInfoLayer.getelevLoss().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getelevLoss → ").append(v2_activityInfoLayer.getelevLoss()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getelevLoss", String.valueOf(v2_activityInfoLayer.getelevLoss())).apply();
                                    }
                                    break;
                                case 17:
                                    if (v2_activityInfoLayer.getmaxElev() != null && !v2_activityInfoLayer.getmaxElev().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getmaxElev → ").append(v2_activityInfoLayer.getmaxElev()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getmaxElev", String.valueOf(v2_activityInfoLayer.getmaxElev())).apply();
                                    }
                                    break;
                                case 18:
                                    if (v2_activityInfoLayer.getminElev() != null && !v2_activityInfoLayer.getminElev().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getminElev → ").append(v2_activityInfoLayer.getminElev()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getminElev", String.valueOf(v2_activityInfoLayer.getminElev())).apply();
                                    }
                                    break;
                                case 19:
                                    if (v2_activityInfoLayer.getavgElevGainSpeed() != null && !v2_activityInfoLayer.getavgElevGainSpeed().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getavgElevGainSpeed → ").append(v2_activityInfoLayer.getavgElevGainSpeed()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getavgElevGainSpeed", String.valueOf(v2_activityInfoLayer.getavgElevGainSpeed())).apply();
                                    }
                                    break;
                                case 20:
                                    if (v2_activityInfoLayer.getmaxElevGainSpeed() != null && !v2_activityInfoLayer.getmaxElevGainSpeed().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getmaxElevGainSpeed → ").append(v2_activityInfoLayer.getmaxElevGainSpeed()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getmaxElevGainSpeed", String.valueOf(v2_activityInfoLayer.getmaxElevGainSpeed())).apply();
                                    }
                                    break;
                                case 21:
                                    if (v2_activityInfoLayer.getavgElevLossSpeed() != null && !v2_activityInfoLayer.getavgElevLossSpeed().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getavgElevLossSpeed → ").append(v2_activityInfoLayer.getavgElevLossSpeed()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getavgElevLossSpeed", String.valueOf(v2_activityInfoLayer.getavgElevLossSpeed())).apply();
                                    }
                                    break;
                                case 22:
                                    if (v2_activityInfoLayer.getmaxElevLossSpeed() != null && !v2_activityInfoLayer.getmaxElevLossSpeed().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getmaxElevLossSpeed → ").append(v2_activityInfoLayer.getmaxElevLossSpeed()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getmaxElevLossSpeed", String.valueOf(v2_activityInfoLayer.getmaxElevLossSpeed())).apply();
                                    }
                                    break;

                                case 23:
                                    if (v2_activityInfoLayer.getcalories() != null && !v2_activityInfoLayer.getcalories().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getcalories → ").append(v2_activityInfoLayer.getcalories()).toString();
                                        // Calories, average heart rate and max heart rate are
                                        // truncated the same way, for example "451.7" becomes 451.
                                        // They are stored as ints under CALORIE, AVERAGE_HEARTRATE
                                        // and MAX_HEARTRATE.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "CALORIE", Float.valueOf(Float.parseFloat(v2_activityInfoLayer.getcalories())).intValue()).apply();
                                    }
                                    break;
                                case 24:
                                    if (v2_activityInfoLayer.getavgHeartRateBpm() != null && !v2_activityInfoLayer.getavgHeartRateBpm().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getavgHeartRateBpm → ").append(v2_activityInfoLayer.getavgHeartRateBpm()).toString();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "AVERAGE_HEARTRATE", Float.valueOf(Float.parseFloat(v2_activityInfoLayer.getavgHeartRateBpm())).intValue()).apply();
                                    }
                                    break;
                                case 25:
                                    if (v2_activityInfoLayer.getmaxHeartRateBpm() != null && !v2_activityInfoLayer.getmaxHeartRateBpm().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getmaxHeartRateBpm → ").append(v2_activityInfoLayer.getmaxHeartRateBpm()).toString();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MAX_HEARTRATE", Float.valueOf(Float.parseFloat(v2_activityInfoLayer.getmaxHeartRateBpm())).intValue()).apply();
                                    }
                                    break;

                                case 26:
                                    if (v2_activityInfoLayer.getavgSpeed() != null && !v2_activityInfoLayer.getavgSpeed().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getavgSpeed → ").append(v2_activityInfoLayer.getavgSpeed()).toString();
                                        // The speed is stored as the text form of a float, so "12"
                                        // is stored as "12.0". This key is a String preference,
                                        // while the pace keys derived from it are int preferences.
                                        sharedPreferences.edit().putString(newFileName + "-" + "AVERAGE_SPEED", "" + Float.parseFloat(v2_activityInfoLayer.getavgSpeed())).apply();

                                        // The speed is cut down to a whole number before
                                        // paceFormat gets it, so 12.9 becomes 12. The two splits
                                        // expect paceFormat to return minutes, an apostrophe,
                                        // seconds, and then a double quote. For example, 5'30"
                                        // stores 5 as the minute and 30 as the second. If that
                                        // output format changes, both parses below must change
                                        // with it.
                                        String averagePace = paceFormat(Float.valueOf(Float.parseFloat(v2_activityInfoLayer.getavgSpeed())).intValue());
                                        sharedPreferences.edit().putInt(newFileName + "-" + "AVERAGE_PACE_MINUTE", (int) Float.parseFloat(averagePace.split("'")[0])).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "AVERAGE_PACE_SECOND", (int) Float.parseFloat(averagePace.split("'")[1].split("\"")[0])).apply();
                                    }
                                    break;
                                case 27:
                                    if (v2_activityInfoLayer.getmaxSpeed() != null && !v2_activityInfoLayer.getmaxSpeed().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getmaxSpeed → ").append(v2_activityInfoLayer.getmaxSpeed()).toString();
                                        // MAX_SPEED is stored as the text of a float, the same as
                                        // AVERAGE_SPEED.
                                        sharedPreferences.edit().putString(newFileName + "-" + "MAX_SPEED", "" + Float.parseFloat(v2_activityInfoLayer.getmaxSpeed())).apply();

                                        // This uses the same conversion as the average pace. The
                                        // max speed is truncated to an int, passed through
                                        // paceFormat, and split at the apostrophe and the double
                                        // quote into MAX_PACE_MINUTE and MAX_PACE_SECOND.
                                        String maxPace = paceFormat(Float.valueOf(Float.parseFloat(v2_activityInfoLayer.getmaxSpeed())).intValue());
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MAX_PACE_MINUTE", (int) Float.parseFloat(maxPace.split("'")[0])).apply();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MAX_PACE_SECOND", (int) Float.parseFloat(maxPace.split("'")[1].split("\"")[0])).apply();
                                    }
                                    break;
                                case 28:
                                    if (v2_activityInfoLayer.getavgMoveSpeed() != null && !v2_activityInfoLayer.getavgMoveSpeed().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getavgMoveSpeed → ").append(v2_activityInfoLayer.getavgMoveSpeed()).toString();
                                        // avgMoveSpeed and stride length are kept as raw Strings
                                        // and are not parsed.
                                        sharedPreferences.edit().putString(newFileName + "-" + "getavgMoveSpeed", String.valueOf(v2_activityInfoLayer.getavgMoveSpeed())).apply();
                                    }
                                    break;
                                case 29:
                                    if (v2_activityInfoLayer.getavgStrideLengthCentimeter() != null && !v2_activityInfoLayer.getavgStrideLengthCentimeter().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getavgStrideLengthCentimeter → ").append(v2_activityInfoLayer.getavgStrideLengthCentimeter()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getavgStrideLengthCentimeter", String.valueOf(v2_activityInfoLayer.getavgStrideLengthCentimeter())).apply();
                                    }
                                    break;
                                case 30:
                                    if (v2_activityInfoLayer.gettotalStep() != null && !v2_activityInfoLayer.gettotalStep().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalStep → ").append(v2_activityInfoLayer.gettotalStep()).toString();
                                        // Steps and both run cadences go through Float.parseFloat
                                        // and then a cast to int. This accepts "180.0" and stores
                                        // 180, and any fractional part is cut off.
                                        sharedPreferences.edit().putInt(newFileName + "-" + "TOTAL_STEP", (int) Float.parseFloat(v2_activityInfoLayer.gettotalStep())).apply();
                                    }
                                    break;
                                case 31:
                                    if (v2_activityInfoLayer.getrunAvgCadence() != null && !v2_activityInfoLayer.getrunAvgCadence().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getrunAvgCadence → ").append(v2_activityInfoLayer.getrunAvgCadence()).toString();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "AVERAGE_CADENCE", (int) Float.parseFloat(v2_activityInfoLayer.getrunAvgCadence())).apply();
                                    }
                                    break;
                                case 32:
                                    if (v2_activityInfoLayer.getrunMaxCadence() != null && !v2_activityInfoLayer.getrunMaxCadence().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getrunMaxCadence → ").append(v2_activityInfoLayer.getrunMaxCadence()).toString();
                                        sharedPreferences.edit().putInt(newFileName + "-" + "MAX_CADENCE", (int) Float.parseFloat(v2_activityInfoLayer.getrunMaxCadence())).apply();
                                    }
                                    break;
                                case 33:
                                    if (v2_activityInfoLayer.getstepAvgVerticalOscillation() != null && !v2_activityInfoLayer.getstepAvgVerticalOscillation().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getstepAvgVerticalOscillation → ").append(v2_activityInfoLayer.getstepAvgVerticalOscillation()).toString();
                                        // Cases 33 to 67 all store raw Strings under their getter
                                        // names, and an empty value never overwrites an earlier
                                        // one.
                                        sharedPreferences.edit().putString(newFileName + "-" + "getstepAvgVerticalOscillation", String.valueOf(v2_activityInfoLayer.getstepAvgVerticalOscillation())).apply();
                                    }
                                    break;
                                case 34:
                                    if (v2_activityInfoLayer.getstepVerticalRatio() != null && !v2_activityInfoLayer.getstepVerticalRatio().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getstepVerticalRatio → ").append(v2_activityInfoLayer.getstepVerticalRatio()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getstepVerticalRatio", String.valueOf(v2_activityInfoLayer.getstepVerticalRatio())).apply();
                                    }
                                    break;
                                case 35:
                                    if (v2_activityInfoLayer.getstepAvgGroundContactTime() != null && !v2_activityInfoLayer.getstepAvgGroundContactTime().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getstepAvgGroundContactTime → ").append(v2_activityInfoLayer.getstepAvgGroundContactTime()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getstepAvgGroundContactTime", String.valueOf(v2_activityInfoLayer.getstepAvgGroundContactTime())).apply();
                                    }
                                    break;
                                case 36:
                                    if (v2_activityInfoLayer.getcycleWheelDiameter() != null && !v2_activityInfoLayer.getcycleWheelDiameter().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getcycleWheelDiameter → ").append(v2_activityInfoLayer.getcycleWheelDiameter()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getcycleWheelDiameter", String.valueOf(v2_activityInfoLayer.getcycleWheelDiameter())).apply();
                                    }
                                    break;
                                case 37:
                                    if (v2_activityInfoLayer.gettotalRevolution() != null && !v2_activityInfoLayer.gettotalRevolution().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalRevolution → ").append(v2_activityInfoLayer.gettotalRevolution()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "gettotalRevolution", String.valueOf(v2_activityInfoLayer.gettotalRevolution())).apply();
                                    }
                                    break;
                                case 38:
                                    if (v2_activityInfoLayer.getcycleAvgCadence() != null && !v2_activityInfoLayer.getcycleAvgCadence().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getcycleAvgCadence → ").append(v2_activityInfoLayer.getcycleAvgCadence()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getcycleAvgCadence", String.valueOf(v2_activityInfoLayer.getcycleAvgCadence())).apply();
                                    }
                                    break;
                                case 39:
                                    if (v2_activityInfoLayer.getcycleMaxCadence() != null && !v2_activityInfoLayer.getcycleMaxCadence().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getcycleMaxCadence → ").append(v2_activityInfoLayer.getcycleMaxCadence()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getcycleMaxCadence", String.valueOf(v2_activityInfoLayer.getcycleMaxCadence())).apply();
                                    }
                                    break;
                                case 40:
                                    if (v2_activityInfoLayer.getcycleAvgWatt() != null && !v2_activityInfoLayer.getcycleAvgWatt().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getcycleAvgWatt → ").append(v2_activityInfoLayer.getcycleAvgWatt()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getcycleAvgWatt", String.valueOf(v2_activityInfoLayer.getcycleAvgWatt())).apply();
                                    }
                                    break;
                                case 41:
                                    if (v2_activityInfoLayer.getcycleMaxWatt() != null && !v2_activityInfoLayer.getcycleMaxWatt().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getcycleMaxWatt → ").append(v2_activityInfoLayer.getcycleMaxWatt()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getcycleMaxWatt", String.valueOf(v2_activityInfoLayer.getcycleMaxWatt())).apply();
                                    }
                                    break;
                                case 42:
                                    if (v2_activityInfoLayer.gettotalStrokes() != null && !v2_activityInfoLayer.gettotalStrokes().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotaStrokes → ").append(v2_activityInfoLayer.gettotalStrokes()).toString();
                                        // The stored key is "gettotaStrokes", which is not spelled
                                        // like the getter. Any reader must use this exact
                                        // spelling.
                                        sharedPreferences.edit().putString(newFileName + "-" + "gettotaStrokes", String.valueOf(v2_activityInfoLayer.gettotalStrokes())).apply();
                                    }
                                    break;
                                case 43:
                                    if (v2_activityInfoLayer.getswimAvgCadence() != null && !v2_activityInfoLayer.getswimAvgCadence().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getswimAvgCadence → ").append(v2_activityInfoLayer.getswimAvgCadence()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getswimAvgCadence", String.valueOf(v2_activityInfoLayer.getswimAvgCadence())).apply();
                                    }
                                    break;
                                case 44:
                                    if (v2_activityInfoLayer.getswimMaxCadence() != null && !v2_activityInfoLayer.getswimMaxCadence().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getswimMaxCadence → ").append(v2_activityInfoLayer.getswimMaxCadence()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getswimMaxCadence", String.valueOf(v2_activityInfoLayer.getswimMaxCadence())).apply();
                                    }
                                    break;
                                case 45:
                                    if (v2_activityInfoLayer.getpoolLengthMeters() != null && !v2_activityInfoLayer.getpoolLengthMeters().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getpoolLengthMeters → ").append(v2_activityInfoLayer.getpoolLengthMeters()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getpoolLengthMeters", String.valueOf(v2_activityInfoLayer.getpoolLengthMeters())).apply();
                                    }
                                    break;
                                case 46:
                                    if (v2_activityInfoLayer.getpoolSwimAvgCadence() != null && !v2_activityInfoLayer.getpoolSwimAvgCadence().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getpoolSwimAvgCadence → ").append(v2_activityInfoLayer.getpoolSwimAvgCadence()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getpoolSwimAvgCadence", String.valueOf(v2_activityInfoLayer.getpoolSwimAvgCadence())).apply();
                                    }
                                    break;
                                case 47:
                                    if (v2_activityInfoLayer.gettotalWeightKg() != null && !v2_activityInfoLayer.gettotalWeightKg().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalWeightKg → ").append(v2_activityInfoLayer.gettotalWeightKg()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "gettotalWeightKg", String.valueOf(v2_activityInfoLayer.gettotalWeightKg())).apply();
                                    }
                                    break;
                                case 48:
                                    if (v2_activityInfoLayer.gettotalReps() != null && !v2_activityInfoLayer.gettotalReps().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalReps → ").append(v2_activityInfoLayer.gettotalReps()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "gettotalReps", String.valueOf(v2_activityInfoLayer.gettotalReps())).apply();
                                    }
                                    break;
                                case 49:
                                    if (v2_activityInfoLayer.getmets() != null && !v2_activityInfoLayer.getmets().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getmets → ").append(v2_activityInfoLayer.getmets()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getmets", String.valueOf(v2_activityInfoLayer.getmets())).apply();
                                    }
                                    break;
                                case 50:
                                    if (v2_activityInfoLayer.getAvgTemp() != null && !v2_activityInfoLayer.getAvgTemp().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getAvgTemp → ").append(v2_activityInfoLayer.getAvgTemp()).toString();
                                        // The temperature keys start with "getAvgTemp",
                                        // "getMaxTemp" and "getMinTemp", with a capital letter
                                        // after "get". That differs from the other keys, and
                                        // preference keys are case-sensitive.
                                        sharedPreferences.edit().putString(newFileName + "-" + "getAvgTemp", String.valueOf(v2_activityInfoLayer.getAvgTemp())).apply();
                                    }
                                    break;
                                case 51:
                                    if (v2_activityInfoLayer.getMaxTemp() != null && !v2_activityInfoLayer.getMaxTemp().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getMaxTemp → ").append(v2_activityInfoLayer.getMaxTemp()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getMaxTemp", String.valueOf(v2_activityInfoLayer.getMaxTemp())).apply();
                                    }
                                    break;
                                case 52:
                                    if (v2_activityInfoLayer.getMinTemp() != null && !v2_activityInfoLayer.getMinTemp().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getMinTemp → ").append(v2_activityInfoLayer.getMinTemp()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getMinTemp", String.valueOf(v2_activityInfoLayer.getMinTemp())).apply();
                                    }
                                    break;
                                case 53:
                                    if (v2_activityInfoLayer.getequipmentAvgResistanceWeightsKg() != null && !v2_activityInfoLayer.getequipmentAvgResistanceWeightsKg().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getequipmentAvgResistanceWeightsKg → ").append(v2_activityInfoLayer.getequipmentAvgResistanceWeightsKg()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getequipmentAvgResistanceWeightsKg", String.valueOf(v2_activityInfoLayer.getequipmentAvgResistanceWeightsKg())).apply();
                                    }
                                    break;
                                case 54:
                                    if (v2_activityInfoLayer.getequipmentMaxResistanceWeightsKg() != null && !v2_activityInfoLayer.getequipmentMaxResistanceWeightsKg().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getequipmentMaxResistanceWeightsKg → ").append(v2_activityInfoLayer.getequipmentMaxResistanceWeightsKg()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getequipmentMaxResistanceWeightsKg", String.valueOf(v2_activityInfoLayer.getequipmentMaxResistanceWeightsKg())).apply();
                                    }
                                    break;
                                case 55:
                                    if (v2_activityInfoLayer.getequipmentAvgIncline() != null && !v2_activityInfoLayer.getequipmentAvgIncline().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getequipmentAvgIncline → ").append(v2_activityInfoLayer.getequipmentAvgIncline()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getequipmentAvgIncline", String.valueOf(v2_activityInfoLayer.getequipmentAvgIncline())).apply();
                                    }
                                    break;
                                case 56:
                                    if (v2_activityInfoLayer.getequipmentMaxIncline() != null && !v2_activityInfoLayer.getequipmentMaxIncline().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getequipmentMaxIncline → ").append(v2_activityInfoLayer.getequipmentMaxIncline()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getequipmentMaxIncline", String.valueOf(v2_activityInfoLayer.getequipmentMaxIncline())).apply();
                                    }
                                    break;
                                case 57:
                                    if (v2_activityInfoLayer.getrowingAvgWatt() != null && !v2_activityInfoLayer.getrowingAvgWatt().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getrowingAvgWatt → ").append(v2_activityInfoLayer.getrowingAvgWatt()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getrowingAvgWatt", String.valueOf(v2_activityInfoLayer.getrowingAvgWatt())).apply();
                                    }
                                    break;
                                case 58:
                                    if (v2_activityInfoLayer.getrowingMaxWatt() != null && !v2_activityInfoLayer.getrowingMaxWatt().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getrowingMaxWatt → ").append(v2_activityInfoLayer.getrowingMaxWatt()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getrowingMaxWatt", String.valueOf(v2_activityInfoLayer.getrowingMaxWatt())).apply();
                                    }
                                    break;
                                case 59:
                                    if (v2_activityInfoLayer.getrowingAvgCadence() != null && !v2_activityInfoLayer.getrowingAvgCadence().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getrowingAvgCadence → ").append(v2_activityInfoLayer.getrowingAvgCadence()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getrowingAvgCadence", String.valueOf(v2_activityInfoLayer.getrowingAvgCadence())).apply();
                                    }
                                    break;
                                case 60:
                                    if (v2_activityInfoLayer.getrowingMaxCadence() != null && !v2_activityInfoLayer.getrowingMaxCadence().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getrowingMaxCadence → ").append(v2_activityInfoLayer.getrowingMaxCadence()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getrowingMaxCadence", String.valueOf(v2_activityInfoLayer.getrowingMaxCadence())).apply();
                                    }
                                    break;
                                case 61:
                                    if (v2_activityInfoLayer.gettotalPulls() != null && !v2_activityInfoLayer.gettotalPulls().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettotalPulls → ").append(v2_activityInfoLayer.gettotalPulls()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "gettotalPulls", String.valueOf(v2_activityInfoLayer.gettotalPulls())).apply();
                                    }
                                    break;
                                case 62:
                                    if (v2_activityInfoLayer.getgpsSensorStatus() != null && !v2_activityInfoLayer.getgpsSensorStatus().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getgpsSensorStatus → ").append(v2_activityInfoLayer.getgpsSensorStatus()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getgpsSensorStatus", String.valueOf(v2_activityInfoLayer.getgpsSensorStatus())).apply();
                                    }
                                    break;
                                case 63:
                                    if (v2_activityInfoLayer.getohrSensorStatus() != null && !v2_activityInfoLayer.getohrSensorStatus().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getohrSensorStatus → ").append(v2_activityInfoLayer.getohrSensorStatus()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getohrSensorStatus", String.valueOf(v2_activityInfoLayer.getohrSensorStatus())).apply();
                                    }
                                    break;
                                case 64:
                                    if (v2_activityInfoLayer.getgravitySensorStatus() != null && !v2_activityInfoLayer.getgravitySensorStatus().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getgravitySensorStatus → ").append(v2_activityInfoLayer.getgravitySensorStatus()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getgravitySensorStatus", String.valueOf(v2_activityInfoLayer.getgravitySensorStatus())).apply();
                                    }
                                    break;
                                case 65:
                                    if (v2_activityInfoLayer.gettempSensorStatus() != null && !v2_activityInfoLayer.gettempSensorStatus().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer gettempSensorStatus → ").append(v2_activityInfoLayer.gettempSensorStatus()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "gettempSensorStatus", String.valueOf(v2_activityInfoLayer.gettempSensorStatus())).apply();
                                    }
                                    break;
                                case 66:
                                    if (v2_activityInfoLayer.getatmSensorStatus() != null && !v2_activityInfoLayer.getatmSensorStatus().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getatmSensorStatus → ").append(v2_activityInfoLayer.getatmSensorStatus()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getatmSensorStatus", String.valueOf(v2_activityInfoLayer.getatmSensorStatus())).apply();
                                    }
                                    break;
                                case 67:
                                    if (v2_activityInfoLayer.getgyroSensorStatus() != null && !v2_activityInfoLayer.getgyroSensorStatus().equals("")) {
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getgyroSensorStatus → ").append(v2_activityInfoLayer.getgyroSensorStatus()).toString();
                                        sharedPreferences.edit().putString(newFileName + "-" + "getgyroSensorStatus", String.valueOf(v2_activityInfoLayer.getgyroSensorStatus())).apply();
                                    }
                                    break;
                                case 68:
                                    if (v2_activityInfoLayer.getuseViceMuscle() != null) {
                                        // Unlike the other cases, an empty value is not skipped
                                        // here, and no debug trace is written. The text comes from
                                        // toString on whatever the getter returns.
                                        sharedPreferences.edit().putString(newFileName + "-" + "getuseViceMuscle", v2_activityInfoLayer.getuseViceMuscle().toString()).apply();
                                    }
                                    break;

                                case 69:
                                    if (v2_activityInfoLayer.getweightTrainingInfo() != null) {
                                        // The number of entries is stored first, so a reader knows
                                        // how many indexed keys to read. An empty list stores 0
                                        // and writes no entries.
                                        int size = v2_activityInfoLayer.getweightTrainingInfo().size();
                                        if (alaApiShow)
                                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("activityInfoLayer getweightTrainingInfo size → ").append(size).toString();
                                        // The count key is "getgetweightTrainingInfo", with "get"
                                        // twice. Each entry is stored under that key followed by
                                        // its index, starting at 0. For example, the first entry
                                        // is "<fileId>-getgetweightTrainingInfo0".
                                        sharedPreferences.edit().putInt(newFileName + "-" + "getgetweightTrainingInfo", size).apply();

                                        for (int weightTrainingInfo_Method = 0; weightTrainingInfo_Method < size; weightTrainingInfo_Method++) {
                                            // Each entry is one String joining five values with
                                            // "-": muscle, total weight, one-rep max, sets and
                                            // reps. For example, the values chest, 500, 80, 5 and
                                            // 10 are stored as "chest-500-80-5-10".
                                            api_V2_activityInfoLayer_weightTrainingInfo weightTrainingInfo = v2_activityInfoLayer.getweightTrainingInfo().get(weightTrainingInfo_Method);
                                            //todo   weightTrainingInfo
                                            sharedPreferences.edit().putString(newFileName + "-" + "getgetweightTrainingInfo" + weightTrainingInfo_Method,
                                                    weightTrainingInfo.getweightTrainingInfo_muscle() + "-" +
                                                            weightTrainingInfo.getweightTrainingInfo_totalWeightKg() + "-" +
                                                            weightTrainingInfo.getweightTrainingInfo_max1RmWeightKg() + "-" +
                                                            weightTrainingInfo.getweightTrainingInfo_totalSets() + "-" +
                                                            weightTrainingInfo.getweightTrainingInfo_totalReps()).apply();


                                        }
                                    }
                                    break;
                            }
                        }
                    }
                }


                //todo   刪除資料庫資料後，再新增資料
                if (apiType == 2103) {
                    // The flag is cleared only for api type 2103. For the other api types, the
                    // check at the end of onResponse reads whatever value an earlier call left in
                    // it.
                    isInsetToDB = false;

                    // The lap rows are rebuilt only when the number of laps in the response
                    // differs from the number of "Lap" rows already stored for newFileName. For
                    // example, 40 laps against 40 rows keeps the stored rows and sets no flag. 40
                    // against 38 removes all rows for this file and marks the body for
                    // reinsertion. A null or empty lap layer leaves the table untouched.
                    if (response.body().getactivityLapLayer() != null &&response.body().getactivityLapLayer().size() > 0) {
                        // The database is opened lazily, the first time a response has lap or
                        // point data to compare.
                        if (database == null)
                            database = new DataBaseClass(context);

                        if (alaApiShow)
                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("LapLayer").append(" size ")
                                    .append(response.body().getactivityLapLayer().size()).append(" VS ")
                                    .append(database.cursorItem("Lap", newFileName).size()).toString();

                        // The comparison counts the rows for newFileName. That is why the fileInfo
                        // loop, which sets the prefix, has to run before this block.
                        if (response.body().getactivityLapLayer().size() != database.cursorItem("Lap", newFileName).size()) {
                            // This removes every "Lap" row stored for this file, not just the rows
                            // that differ.
                            database.removeFile("Lap", newFileName);
                            isInsetToDB = true;
                        }
                    }

                    // This is the same rule for point data, which lives in the "Real" table. A
                    // count mismatch removes every stored point for newFileName and raises
                    // isInsetToDB. Equal counts keep the stored rows even if their contents differ
                    // from the response.
                    if (response.body().getactivityPointLayer() != null && response.body().getactivityPointLayer().size() > 0) {
                        if (database == null)
                            database = new DataBaseClass(context);

                        if (alaApiShow)
                            newPackageBuilderWith(context, "ALAAPI_(").append(apiType).append(")_").append("PointLayer").append(" size ")
                                    .append(response.body().getactivityPointLayer().size()).append(" VS ")
                                    .append(database.cursorItem("Real", newFileName).size()).toString();
                        // The point count is compared against the "Real" rows for the same file,
                        // in the same way as the laps.
                        if (response.body().getactivityPointLayer().size() != database.cursorItem("Real", newFileName).size()) {
                            // All "Real" rows for this file are removed, so the insert that
                            // follows rebuilds them in full.
                            database.removeFile("Real", newFileName);
                            isInsetToDB = true;
                        }
                    }

                }


                // The insert runs after any removeFile calls above, so a reinsert starts from an
                // empty set of rows for this file. It runs once for the whole body even when only
                // one of the two layers had a count mismatch.
                if (isInsetToDB)
                    sportV2_getSportListDetailToDatabase(response.body());
            }
        });
    }

}
