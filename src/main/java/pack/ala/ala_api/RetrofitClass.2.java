package pack.ala.ala_api;

import android.content.Context;

import app.text.AppUtils;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitClass {

    /**
     * One service instance is created when the class loads and is shared by every call.
     */
    public static Interface_api_ala apiService = ApiClient.getClient().create(Interface_api_ala.class);
    public static RequestBody apiRequestBody;

    /**
     * These targets keep their defaults until a response carries targetObject values.
     */
    public static int showProfileSleep = 8;// Target1: 睡眠
    public static int showProfileStep = 1000;// Target2: 步數
    public static int showProfileCalories = 1200;// Target3: 卡路里
    public static int showProfileFitTime = 10;// Target4: 運動時間(當日運動目標)

    /**
     * Index order in all three arrays: codes "1" to "4" at indices 0 to 3, and "99" at index 4.
     */
    public static boolean[] activityTrackingSet = {true,false,false,false,false};// 活動類型
    public static boolean[] activityTrackingReportSet = {true,false,false,false,false};// 活動儀表板設定
    public static boolean[] lifeTrackingReportSet = {true,false,false,false,false};// 生活圖表設定

    /**
     * These statics hold the latest response values and are read after the asynchronous call
     * completes.
     */
    public static String errorMessage = "";
    public static String returnMessage = "";
    public static String CodeVerify = "";
    public static String apiMessage = "";
    public static String randomCodeImg = "";
    public static String randomCodeVerify = "";

    public static void api_ala(int api_Type,HashMap<String, Object> param) {

        Call<api_Response<api_info>> call = null;

        // Every case follows the same order: reSetApi, then build the JSON body from param, then
        // pick the endpoint. The body is built after the reset.
        switch (api_Type) {

            // 註冊
            case 1001:
                // 重置api
                reSetApi();
                // apiRequestBody is a single static field, overwritten by each call.
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("Content-Type, application/json"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_register(apiRequestBody);
                break;

            // 登入
            case 1002:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("Content-Type, application/json"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_login(apiRequestBody);
                break;

            // 登出
            case 1003:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("Content-Type, application/json"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_logout(apiRequestBody);
                break;

            // 修改/註冊 會員資料
            case 1004:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("Content-Type, application/json"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_update(apiRequestBody);
                break;

            // 忘記密碼
            case 1005:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("Content-Type, application/json"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_forgetPWD(apiRequestBody);
                break;

            // 重置密碼
            case 1006:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("Content-Type, application/json"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_resetPWD(apiRequestBody);
                break;

            // 取得簡訊認證碼
            case 1007:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("Content-Type, application/json"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_getSMSVerifyCode(apiRequestBody);
                break;

            // 第三方註冊/登入
            case 1008:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("Content-Type, application/json"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_thirdPartyRegister(apiRequestBody);
                break;

            // 得到ala圖形認證碼
            case 1009:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("Content-Type, application/json"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_getrandomcode(apiRequestBody);
                break;

            // 刷新ala Token
            case 1010:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("Content-Type, application/json"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_refreshToken(apiRequestBody);
                break;

            // 取登入時資料
            case 1011:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("Content-Type, application/json"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_getLogonData(apiRequestBody);
                break;

            // 得到目標資料
            case 1013:
                // The privacy loops below only ever set flags to true and never clear them.
                // Resetting here, before the profile request, stops flags from an earlier profile
                // carrying over. Index 0 always starts true, whatever the server sends. Other api
                // types do not reset these arrays, so a privacyList in their response is merged
                // into the current flags.
                activityTrackingSet = new boolean[]{true,false,false,false,false};// 活動類型
                activityTrackingReportSet = new boolean[]{true,false,false,false,false};// 活動儀表板設定
                lifeTrackingReportSet = new boolean[]{true,false,false,false,false};// 生活圖表設定

                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("Content-Type, application/json"));// 傳進來的建構直 得轉成json格式傳入呼叫api
                call = apiService.api_ala_getUserProfile(apiRequestBody);
                break;

            // 修改/註冊 會員資料
            case 1014:
                // 重置api
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(param, MediaType.parse("Content-Type, application/json"));// 傳進來的建構直  得轉成json格式傳入呼叫api
                call = apiService.api_ala_updateUserProfile(apiRequestBody);
                break;

            default:
                break;
        }

        // enqueue returns at once, and the callback runs later. On Android, Retrofit delivers it
        // on the main thread by default. The method returns nothing, so results reach callers only
        // through the static fields and LibraryActivity fields set in the callback.
        call.enqueue(new Callback<api_Response<api_info>>() {
            // 回傳成功時會執行 response 取得回傳值
            @Override
            public void onResponse(Call<api_Response<api_info>> call, Response<api_Response<api_info>> response) {
                // 獲取與目前帳號相同 data name
                LibraryActivity.sharedPreferences = LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, Context.MODE_PRIVATE);

                // 第一層回傳值
                if (response.body().getresultCode() != null) {
                    // Each first-level field overwrites its static only when present. A null field
                    // leaves the value from an earlier call in place.
                    apiMessage = response.body().getresultCode();
                }
                if (response.body().getresultMessage() != null) {
                    // Any resultMessage is copied to errorMessage and shown to the user when
                    // alaApiShow is on, whatever the resultCode is.
                    errorMessage = response.body().getresultMessage();
                    // 錯誤訊息顯示
                    if (LibraryActivity.alaApiShow) LibraryActivity.showCloudMeassage(LibraryActivity.context, response.body().getresultMessage());

                }
                if (response.body().getrandomCodeImg() != null) {
                    // The image and verify values of the random code are stored separately, and
                    // each is overwritten only when present.
                    randomCodeImg = response.body().getrandomCodeImg();
                }
                if (response.body().getrandomCodeVerify() != null) {
                    randomCodeVerify = response.body().getrandomCodeVerify();
                }
                if (response.body().getsmsVerifyCode() != null) {
                    // The SMS code from the response is kept in CodeVerify for the caller to
                    // compare against.
                    CodeVerify = response.body().getsmsVerifyCode();
                }

                // 第二層回傳值
                if (response.body().getData() != null) {
                    if (response.body().getData().getrtnMsg() != null) {
                        // returnMessage is taken from the second level (data.rtnMsg). It is
                        // separate from errorMessage, which comes from the first level.
                        returnMessage = response.body().getData().getrtnMsg();

                    }
                    // The name is kept both in memory (loginName) and in the account's preferences
                    // under "NAME".
                    if (response.body().getData().getname() != null) {
                        // 記住顯示名稱
                        LibraryActivity.loginName = "" + response.body().getData().getname();
                        LibraryActivity.sharedPreferences.edit().putString("NAME", response.body().getData().getname()).apply();
                        // These builder calls run only when alaApiShow is on, and their results
                        // are not kept.
                        if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getname → ").append(LibraryActivity.sharedPreferences.getString("NAME","NoName")).toString();
                    }
                    // The id is kept both in memory (loginNameId) and in preferences under
                    // "NAMEID".
                    if (response.body().getData().getnameId() != null) {
                        // 使用者id
                        LibraryActivity.loginNameId = "" + response.body().getData().getnameId();
                        LibraryActivity.sharedPreferences.edit().putString("NAMEID", response.body().getData().getnameId()).apply();
                        if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getnameId → ").append(LibraryActivity.sharedPreferences.getString("NAMEID", "")).toString();
                    }
                    // The image value is kept both in memory (loginImage) and in preferences under
                    // "IMAGE".
                    if (response.body().getData().getimage() != null) {
                        // 使用者頭像
                        LibraryActivity.loginImage = response.body().getData().getimage();
                        LibraryActivity.sharedPreferences.edit().putString("IMAGE", response.body().getData().getimage()).apply();
                    }
                    // The token and refresh timestamp are kept only in LibraryActivity fields.
                    // Unlike the profile fields, they are not written to preferences here.
                    if (response.body().getData().gettoken() != null) {
                        // 儲存登入Token
                        LibraryActivity.loginToken = response.body().getData().gettoken();
                    }
                    if (response.body().getData().getrefreshTimestamp() != null) {
                        // 儲存登入時間
                        LibraryActivity.loginTimestamp = response.body().getData().getrefreshTimestamp();
                    }
                    if (response.body().getData().getbirthday() != null) {
                        if (!response.body().getData().getbirthday().equals("")) {
                            if (response.body().getData().getbirthday().contains("/")) {
                                // 儲存生日
                                LibraryActivity.sharedPreferences.edit().putString("BIRTH", response.body().getData().getbirthday()).apply();
                            } else {
                                // A birthday without "/" is read as yyyyMMdd and stored as
                                // MM/dd/yyyy. Example: "19900115" becomes "01/15/1990". A value
                                // shorter than 8 characters makes substring throw. A value that
                                // already contains "/" is stored as it is.
                                String userBirth = "" + response.body().getData().getbirthday().substring(4, 6) + "/" + response.body().getData().getbirthday().substring(6, 8) + "/" + response.body().getData().getbirthday().substring(0, 4);
                                LibraryActivity.sharedPreferences.edit().putString("BIRTH", userBirth).apply();
                                if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getbirthday → ").append(LibraryActivity.sharedPreferences.getString("BIRTH", "")).toString();
                            }
                        }
                    }
                    if (response.body().getData().getgender() != null) {
                        if (!response.body().getData().getgender().equals("")) {
                            String userGender = "" + response.body().getData().getgender();
                            // The server's gender "2" is stored as 0, and every other value is
                            // stored as its own integer. Example: "1" stays 1, "2" becomes 0. A
                            // non-numeric value makes Integer.valueOf throw.
                            if (userGender.equals("2")) {
                                userGender = "0";
                            }
                            // 儲存性別
                            LibraryActivity.sharedPreferences.edit().putInt("GENDER", Integer.valueOf(userGender)).apply();
                        }
                    }
                    // Height, weight and the heart-rate values are parsed as double and truncated,
                    // not rounded. Example: "172.6" is stored as 172.
                    if (response.body().getData().getheight() != null) {
                        if (!response.body().getData().getheight().equals("")) {
                            // 儲存身高
                            LibraryActivity.sharedPreferences.edit().putInt("HEIGHT", (int) Double.parseDouble(response.body().getData().getheight())).apply();
                        }
                    }
                    if (response.body().getData().getweight() != null) {
                        if (!response.body().getData().getweight().equals("")) {
                            // 儲存體重
                            LibraryActivity.sharedPreferences.edit().putInt("WEIGHT", (int) Double.parseDouble(response.body().getData().getweight())).apply();
                        }
                    }
                    if (response.body().getData().getheartRateMax() != null) {
                        if (!response.body().getData().getheartRateMax().equals("")) {
                            LibraryActivity.sharedPreferences.edit().putInt("HEARTRATE_MAX", (int) Double.parseDouble(response.body().getData().getheartRateMax())).apply();
                        }
                    }
                    if (response.body().getData().getheartRateResting() != null) {
                        if (!response.body().getData().getheartRateResting().equals("")) {
                            LibraryActivity.sharedPreferences.edit().putInt("HEARTRATE_REST", (int) Double.parseDouble(response.body().getData().getheartRateResting())).apply();
                        }
                    }
                    if (response.body().getData().getheartRateBase() != null) {
                        if (!response.body().getData().getheartRateBase().equals("")) {
                            LibraryActivity.sharedPreferences.edit().putInt("HEARTRATE_ZONE_BY", (int) Double.parseDouble(response.body().getData().getheartRateBase())).apply();
                        }
                    }
                    if (response.body().getData().getheartRateZone() != null) {
                        if (!response.body().getData().getheartRateZone().equals("")) {

                        }
                    }
                    if (response.body().getData().getunit() != null) {
                        if (!response.body().getData().getunit().equals("")) {
                            // Unit and wheel size go through Integer.valueOf with no double step.
                            // A decimal string such as "26.5" throws here, whereas height would
                            // accept it.
                            LibraryActivity.sharedPreferences.edit().putInt("UNIT", Integer.valueOf(response.body().getData().getunit())).apply();
                        }
                    }
                    if (response.body().getData().getwheelSize() != null) {
                        if (!response.body().getData().getwheelSize().equals("")) {
                            LibraryActivity.sharedPreferences.edit().putInt("WHEEL_SIZE", Integer.valueOf(response.body().getData().getwheelSize())).apply();
                        }
                    }
                    if (response.body().getData().getwrist() != null) {
                        if (!response.body().getData().getwrist().equals("")) {

                        }
                    }
                    if (response.body().getData().getsleepList() != null) {
                        if (response.body().getData().getsleepList().getnormalBedTime() != null) {
                            if (!response.body().getData().getsleepList().getnormalBedTime().equals("")) {
                                // Only the first two colon-separated parts are kept. Example:
                                // "22:30:00" is stored as "22:30". A value without ":" makes the
                                // [1] index throw.
                                LibraryActivity.sharedPreferences.edit().putString("BEDTIME", "" + response.body().getData().getsleepList().getnormalBedTime().split(":")[0] + ":" + response.body().getData().getsleepList().getnormalBedTime().split(":")[1]).apply();
                            }
                        }
                        if (response.body().getData().getsleepList().getnormalWakeTime() != null) {
                            if (!response.body().getData().getsleepList().getnormalWakeTime().equals("")) {
                                // Trimmed the same way as BEDTIME. Example: "07:15:00" is stored
                                // as "07:15".
                                LibraryActivity.sharedPreferences.edit().putString("WAKETIME", "" + response.body().getData().getsleepList().getnormalWakeTime().split(":")[0] + ":" + response.body().getData().getsleepList().getnormalWakeTime().split(":")[1]).apply();
                            }
                        }
                    }
                    if (response.body().getData().getthirdPartyAgencyList() != null) {
                        // The raw third-party values are logged before parsing, so unexpected
                        // formats can be seen when alaApiShow is on.
                        if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getthirdPartyAgencyList_strava → ").append(response.body().getData().getthirdPartyAgencyList().getstrava()).toString();
                        if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getthirdPartyAgencyList_stravaValue → ").append(response.body().getData().getthirdPartyAgencyList().getstravaValue()).toString();
                        if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getthirdPartyAgencyList_getrunKeeper → ").append(response.body().getData().getthirdPartyAgencyList().getrunKeeper()).toString();
                        if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getthirdPartyAgencyList_getrunKeeperValue → ").append(response.body().getData().getthirdPartyAgencyList().getrunKeeperValue()).toString();

                        if (response.body().getData().getthirdPartyAgencyList().getstrava() != null) {
                            if (!response.body().getData().getthirdPartyAgencyList().getstrava().equals("")) {
                                // The strava setting must be an integer string, or Integer.valueOf
                                // throws.
                                LibraryActivity.sharedPreferences.edit().putInt("THIRD_PARTY_SET-strava", Integer.valueOf(response.body().getData().getthirdPartyAgencyList().getstrava())).apply();
                            }
                        }
                        if (response.body().getData().getthirdPartyAgencyList().getstravaValue() != null) {
                            if (!response.body().getData().getthirdPartyAgencyList().getstravaValue().equals("")){
                                // Only the exact string "false" writes "NO". Any other non-empty
                                // value leaves THIRD_PARTY_REGISTER-strava as it was, so this key
                                // is never set back by this code.
                                if (response.body().getData().getthirdPartyAgencyList().getstravaValue().equals("false")){
                                    LibraryActivity.sharedPreferences.edit().putString("THIRD_PARTY_REGISTER-strava","NO").apply();
                                }
                            }
                        }
                        if (response.body().getData().getthirdPartyAgencyList().getrunKeeper() != null) {
                            if (!response.body().getData().getthirdPartyAgencyList().getrunKeeper().equals("")) {
                                LibraryActivity.sharedPreferences.edit().putInt("THIRD_PARTY_SET-runKeeper", Integer.valueOf(response.body().getData().getthirdPartyAgencyList().getrunKeeper())).apply();
                            }
                        }
                        if (response.body().getData().getthirdPartyAgencyList().getrunKeeperValue() != null) {
                            if (!response.body().getData().getthirdPartyAgencyList().getrunKeeperValue().equals("")){
                                // Same rule as for strava: only "false" writes "NO" for runKeeper,
                                // and other values leave the key unchanged.
                                if (response.body().getData().getthirdPartyAgencyList().getrunKeeperValue().equals("false")){
                                    LibraryActivity.sharedPreferences.edit().putString("THIRD_PARTY_REGISTER-runKeeper","NO").apply();
                                }
                            }
                        }
                    }
                    if (response.body().getData().gettotalDistance() != null) {

                    }
                    if (response.body().getData().gettotalDuration() != null) {

                    }
                    if (response.body().getData().getmaxPace() != null) {

                    }
                    // The preferences file for this response was opened from currentAccount at the
                    // top of onResponse, before this assignment. Every preference write in this
                    // response therefore goes to the previously selected account's file. The new
                    // account only takes effect for writes from the next response on.
                    if (response.body().getData().getaccount() != null) {
                        if (!response.body().getData().getaccount().equals("")) {
                            // 當前登入的account
                            LibraryActivity.currentAccount = response.body().getData().getaccount();
                        }
                    }
                    if (response.body().getData().getstrideLengthCentimeter() != null) {
                        if (!response.body().getData().getstrideLengthCentimeter().equals("")) {
                            // The stride length must be an integer string, or Integer.valueOf
                            // throws.
                            LibraryActivity.sharedPreferences.edit().putInt("STRIDE_LENGHT", Integer.valueOf(response.body().getData().getstrideLengthCentimeter())).apply();
                        }
                    }
                    if (response.body().getData().getstrideLengthCentimeter() != null) {
                        if (!response.body().getData().getstrideLengthCentimeter().equals("")) {
                            LibraryActivity.sharedPreferences.edit().putInt("STRIDE_LENGHT", Integer.valueOf(response.body().getData().getstrideLengthCentimeter())).apply();
                        }
                    }
                    if (response.body().getData().getautoTargetStep() != null) {
                        if (!response.body().getData().getautoTargetStep().equals("")) {
                            if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getautoTargetStep → ").append(response.body().getData().getautoTargetStep()).toString();

                            // The auto step target must be an integer string, or Integer.valueOf
                            // throws.
                            LibraryActivity.sharedPreferences.edit().putInt("TODAY_TARGET-AUTO_STEP",Integer.valueOf(response.body().getData().getautoTargetStep())).apply();
                        }
                    }
                    // 得到targetObject的目標
                    if (response.body().getData().gettargetObject() != null) {
                        if (response.body().getData().gettargetObject().gettargetSleep() != null) {
                            if (!response.body().getData().gettargetObject().gettargetSleep().equals("")) {
                                if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_gettargetSleep → ").append(response.body().getData().gettargetObject().gettargetSleep()).toString();

                                // 睡眠目標
                                showProfileSleep = (int)Float.parseFloat(response.body().getData().gettargetObject().gettargetSleep());
                            }
                        }
                        if (response.body().getData().gettargetObject().gettargetStep() != null) {
                            if (!response.body().getData().gettargetObject().gettargetStep().equals("")) {
                                if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_gettargetStep → ").append(response.body().getData().gettargetObject().gettargetStep()).toString();

                                // 步數目標
                                showProfileStep = (int)Float.parseFloat(response.body().getData().gettargetObject().gettargetStep());
                            }
                        }
                        if (response.body().getData().gettargetObject().gettargetCalories() != null) {
                            if (!response.body().getData().gettargetObject().gettargetCalories().equals("")) {
                                if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_gettargetCalories → ").append(response.body().getData().gettargetObject().gettargetCalories()).toString();

                                // 卡洛里目標
                                showProfileCalories = (int)Float.parseFloat(response.body().getData().gettargetObject().gettargetCalories());
                            }
                        }
                        if (response.body().getData().gettargetObject().gettargetFitTime() != null) {
                            if (!response.body().getData().gettargetObject().gettargetFitTime().equals("")) {
                                if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_gettargetFitTime → ").append(response.body().getData().gettargetObject().gettargetFitTime()).toString();

                                // 運動時間目標
                                showProfileFitTime = (int)Float.parseFloat(response.body().getData().gettargetObject().gettargetFitTime());
                            }
                        }
                    }
                    if (response.body().getData().getprivacyList() != null) {
                        if (response.body().getData().getprivacyList().getactivityTrackingList() != null) {
                            if (response.body().getData().getprivacyList().getactivityTrackingList().size() > 0) {
                                if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getprivacyList getactivityTrackingList → ").append(response.body().getData().getprivacyList().getactivityTrackingList()).toString();

                                // Codes "1" to "4" map to indices 0 to 3, and "99" maps to index
                                // 4. Any other code is ignored. Example: ["2","99"] leaves
                                // activityTrackingSet as {true,true,false,false,true}, since index
                                // 0 was already true.
                                for (int x = 0; x < response.body().getData().getprivacyList().getactivityTrackingList().size(); x++) {
                                    if (response.body().getData().getprivacyList().getactivityTrackingList().get(x).equals("1")){
                                        activityTrackingSet[0] = true;
                                    } else if (response.body().getData().getprivacyList().getactivityTrackingList().get(x).equals("2")) {
                                        activityTrackingSet[1] = true;
                                    } else if (response.body().getData().getprivacyList().getactivityTrackingList().get(x).equals("3")) {
                                        activityTrackingSet[2] = true;
                                    } else if (response.body().getData().getprivacyList().getactivityTrackingList().get(x).equals("4")) {
                                        activityTrackingSet[3] = true;
                                    } else if (response.body().getData().getprivacyList().getactivityTrackingList().get(x).equals("99")) {
                                        activityTrackingSet[4] = true;
                                    }
                                }
                            }
                        }
                        if (response.body().getData().getprivacyList().getactivityTrackingReportList() != null) {
                            if (response.body().getData().getprivacyList().getactivityTrackingReportList().size() > 0) {
                                if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getprivacyList getactivityTrackingReportList → ").append(response.body().getData().getprivacyList().getactivityTrackingReportList()).toString();

                                // Same mapping as activityTrackingSet: "1"–"4" go to indices 0–3,
                                // "99" goes to 4, and other codes are ignored. Flags are only set,
                                // never cleared.
                                for (int x = 0; x < response.body().getData().getprivacyList().getactivityTrackingReportList().size(); x++) {
                                    if (response.body().getData().getprivacyList().getactivityTrackingReportList().get(x).equals("1")){
                                        activityTrackingReportSet[0] = true;
                                    } else if (response.body().getData().getprivacyList().getactivityTrackingReportList().get(x).equals("2")) {
                                        activityTrackingReportSet[1] = true;
                                    } else if (response.body().getData().getprivacyList().getactivityTrackingReportList().get(x).equals("3")) {
                                        activityTrackingReportSet[2] = true;
                                    } else if (response.body().getData().getprivacyList().getactivityTrackingReportList().get(x).equals("4")) {
                                        activityTrackingReportSet[3] = true;
                                    } else if (response.body().getData().getprivacyList().getactivityTrackingReportList().get(x).equals("99")) {
                                        activityTrackingReportSet[4] = true;
                                    }
                                }
                            }
                        }
                        if (response.body().getData().getprivacyList().getlifeTrackingReportList() != null) {
                            if (response.body().getData().getprivacyList().getlifeTrackingReportList().size() > 0) {
                                if (LibraryActivity.alaApiShow) AppUtils.newPackageBuilderWith(LibraryActivity.context,"ALAAPI_V2(").append(api_Type).append(")_getprivacyList getlifeTrackingReportList → ").append(response.body().getData().getprivacyList().getlifeTrackingReportList()).toString();
                                // Same mapping as the two loops above, applied to
                                // lifeTrackingReportSet.
                                for (int x = 0; x < response.body().getData().getprivacyList().getlifeTrackingReportList().size(); x++) {
                                    if (response.body().getData().getprivacyList().getlifeTrackingReportList().get(x).equals("1")){
                                        lifeTrackingReportSet[0] = true;
                                    } else if (response.body().getData().getprivacyList().getlifeTrackingReportList().get(x).equals("2")) {
                                        lifeTrackingReportSet[1] = true;
                                    } else if (response.body().getData().getprivacyList().getlifeTrackingReportList().get(x).equals("3")) {
                                        lifeTrackingReportSet[2] = true;
                                    } else if (response.body().getData().getprivacyList().getlifeTrackingReportList().get(x).equals("4")) {
                                        lifeTrackingReportSet[3] = true;
                                    } else if (response.body().getData().getprivacyList().getlifeTrackingReportList().get(x).equals("99")) {
                                        lifeTrackingReportSet[4] = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // 呼叫 api 失敗會執行
            @Override
            public void onFailure(Call<api_Response<api_info>> call, Throwable t) {
                // Any failure, not only a timeout, sets the same markers. apiMessage becomes
                // "onFailure" and errorMessage becomes the connection time-out text. No other
                // field is touched.
                apiMessage = "onFailure";
                errorMessage = LibraryActivity.context.getString(R.string.universal_popUpMessage_connectTimeOut);
            }

        });
    }
}
