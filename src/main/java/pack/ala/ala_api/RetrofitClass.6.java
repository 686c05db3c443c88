package pack.ala.ala_api;

import android.content.Context;
import android.content.SharedPreferences;
import app.text.AppUtils;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import pack.ala.ala_connect.LibraryActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the outcome of the last device-setting call in static fields, so callers read apiMessage,
 * errorMessage and returnMessage only after the response has arrived.
 */
public class RetrofitClass {
    public static String apiMessage = "";

    public static RequestBody apiRequestBody;

    public static String errorMessage = "";

    public static String returnMessage = "";

    /**
     * Built once when the class loads and shared by every call.
     */
    public static Interface_api_ala apiService = ApiClient.getClient().create(Interface_api_ala.class);

    /**
     * api_Type 3001 uploads system settings and 3002 fetches them; both send requestData as a JSON
     * body.
     */
    public static void api_ala_device(int api_Type, HashMap<String, Object> requestData) {

        Call<api_Response<api_info>> call;

        switch (api_Type) {
            case 3001:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(requestData, MediaType.parse("Content-Type, application/json"));
                call = apiService.api_ala_system_uploadSystemSetting(apiRequestBody);
                break;
            case 3002:
                reSetApi();
                apiRequestBody = AppUtils.toJsonRequestBody(requestData, MediaType.parse("Content-Type, application/json"));
                call = apiService.api_ala_system_getSystemSetting(apiRequestBody);
                break;
            default:
                call = null;
                break;
        }

        // The request runs asynchronously, so this method returns before any field below is
        // updated.
        call.enqueue(new Callback<api_Response<api_info>>() {
            @Override
            public void onResponse(Call<api_Response<api_info>> call, Response<api_Response<api_info>> response) {

                // This loads the per-account preferences into the shared field, but every setting
                // below is written to the ROOT preferences file instead.
                LibraryActivity.sharedPreferences = LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, Context.MODE_PRIVATE);

                // Settings are stored per device under keys prefixed with "<device>-"
                String device_name = LibraryActivity.device;
                String ssid_name = device_name + "-";
                String set = ssid_name + "AUTO_SET_TIME_ENABLED";
                String setf = AppUtils.concatStrings(ssid_name, "TIME_FORMAT_IS_24HR");


                // The flag is read when the response arrives, not when the request was made.
                boolean showSystemMessage = LibraryActivity.alaApiShow;

                // Each message field is only overwritten when the server sends it, so a missing
                // value leaves the previous one in place.
                if (response.body().getresultCode() != null) {
                    RetrofitClass.apiMessage = response.body().getresultCode();
                }

                if (response.body().getresultMessage() != null) {
                    RetrofitClass.errorMessage = response.body().getresultMessage();

                    if (showSystemMessage) {
                        LibraryActivity.context.getPackageName();
                        LibraryActivity.showCloudMeassage(LibraryActivity.context, response.body().getresultMessage());
                    }
                }

                if (response.body().getData() != null) {

                    if (response.body().getData().getrtnMsg() != null) {
                        RetrofitClass.returnMessage = response.body().getData().getrtnMsg();
                    }
                    if (response.body().getData().gettrackingSwitch() != null) {

                        String up_switch = response.body().getData().gettrackingSwitch();
                        if ( up_switch.equals("") ) {

                        }

                    }
                    if (response.body().getData().getmoveAlert() != null) {

                        String up_alert = response.body().getData().getmoveAlert();
                        if ( up_alert.equals("") ) {

                        }
                    }
                    if (response.body().getData().gettimeFormat() != null) {

                        String up_format = response.body().getData().gettimeFormat();

                        if ( up_format.equals("") ) {
                        }else {
                            SharedPreferences.Editor edit = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit();

                            // Any received time format also forces automatic time setting on (1).
                            // A non-numeric value makes Integer.valueOf throw
                            // NumberFormatException out of onResponse, and nothing is stored.
                            edit.putInt(set,1).putInt(setf,Integer.valueOf(up_format)).apply();
                        }
                    }
                    if (response.body().getData().getnoDisturb() != null) {

                        String up_Disturb = response.body().getData().getnoDisturb();
                        if ( up_Disturb.equals("") ) {

                        }
                    }
                    if (response.body().getData().getbackLight() != null) {

                        String up_backLight = response.body().getData().getbackLight();

                        if ( up_backLight.equals("") ) {

                        }else {


                            SharedPreferences.Editor edit = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit();
                            int up_backLight_temp;

                            // The backlight value is parsed before the switch, so non-numeric text
                            // throws here and no backlight key is written.
                            up_backLight_temp = Integer.valueOf(up_backLight);

                            // 0 turns the backlight off; 15/30/60/180 seconds map to timeout index 0..3
                            switch (up_backLight_temp){
                                case 0:
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "TURN_BACKLIGHT"),0).apply();

                                    break;
                                case 15:
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "TURN_BACKLIGHT"),1).apply();
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "BACKLIGHT_TIMEOUT"),0).apply();

                                    break;
                                case 30:
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "TURN_BACKLIGHT"),1).apply();
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "BACKLIGHT_TIMEOUT"),1).apply();


                                    break;
                                case 60:
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "TURN_BACKLIGHT"),1).apply();
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "BACKLIGHT_TIMEOUT"),2).apply();

                                    break;
                                case 180:
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "TURN_BACKLIGHT"),1).apply();
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "BACKLIGHT_TIMEOUT"),3).apply();

                                    break;
                                // Any other nonzero value turns the backlight on but leaves the
                                // stored timeout index unchanged.
                                default:
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "TURN_BACKLIGHT"),1).apply();

                                    break;
                            }



                        }

                    }
                    if (response.body().getData().getlanguage() != null) {

                        String up_language = response.body().getData().getlanguage();
                        if ( up_language.equals("") ) {

                        }
                    }
                    if (response.body().getData().getwatchFace() != null) {

                        String up_watchFace = response.body().getData().getwatchFace();

                        if ( up_watchFace.equals("") ) {
                        }else {

                            String watchFace_key;
                            String watchFaceSecond_key;
                            String setWatchFaceR6_key;


                            watchFace_key = AppUtils.concatStrings(ssid_name,"WATCH_FACE_TYPE");
                            watchFaceSecond_key = AppUtils.concatStrings(ssid_name,"WATCH_FACE_SECOND");
                            setWatchFaceR6_key = (ssid_name + "WATCH_FACE");

                            int watchFace_value;
                            int watchFaceSecond_value;
                            int setwatchfaceR6_value;

                            // The watch face id packs the face type (id / 2) and the seconds flag (id % 2)
                            int up_watchFace_temp;
                            up_watchFace_temp = Integer.valueOf(up_watchFace);
                            // For example, id 5 gives face type 2 and seconds flag 1, and id 4
                            // gives type 2 with the flag 0.
                            watchFace_value = up_watchFace_temp / 2;
                            watchFaceSecond_value = up_watchFace_temp % 2;
                            // The unsplit id is kept too, under WATCH_FACE.
                            setwatchfaceR6_value = up_watchFace_temp;



                            SharedPreferences.Editor edit = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit();
                            // All three watch-face keys go through one editor, so they are written
                            // together from the same id.
                            edit.putInt(watchFace_key, watchFace_value).apply();
                            edit.putInt(watchFaceSecond_key, watchFaceSecond_value).apply();
                            edit.putInt(setWatchFaceR6_key,setwatchfaceR6_value).apply();

                        }
                    }
                    if (response.body().getData().getcallNotify() != null) {

                        if (response.body().getData().getcallNotify().getactivityDuration() != null) {

                            String up_activityDuration = response.body().getData().getcallNotify().getactivityDuration();
                            if ( up_activityDuration.equals("") ) {

                            }

                        }


                        if (response.body().getData().getcallNotify().getnonActivityDuration() != null) {

                            String up_nonActivityDuration = response.body().getData().getcallNotify().getnonActivityDuration();
                            if ( up_nonActivityDuration.equals("") ) {

                            }
                        }

                        if (response.body().getData().getcallNotify().getduration() != null) {

                            String up_duration = response.body().getData().getcallNotify().getduration();
                            if ( up_duration.equals("") ) {

                            }

                        }
                    }
                    if (response.body().getData().getmsgNotify() != null) {

                        if (response.body().getData().getmsgNotify().getactivityDuration() != null) {

                            String up_activityDuration = response.body().getData().getmsgNotify().getactivityDuration();
                            if ( up_activityDuration.equals("") ) {

                            }

                        }


                        if (response.body().getData().getmsgNotify().getnonActivityDuration() != null) {

                            String up_nonActivityDuration = response.body().getData().getmsgNotify().getnonActivityDuration();
                            if ( up_nonActivityDuration.equals("") ) {

                            }
                        }

                        if (response.body().getData().getmsgNotify().getduration() != null) {

                            String up_duration = response.body().getData().getmsgNotify().getduration();
                            if ( up_duration.equals("") ) {

                            }

                        }
                    }
                    if (response.body().getData().getalarmClock() != null) {

                        int size = response.body().getData().getalarmClock().size();

                        // Every alarm entry writes the same per-device keys, so with several
                        // alarms the last entry that carries a field wins.
                        for (int i = 0; i < size; i++) {

                            api_info_alarmClock clock = (api_info_alarmClock) response.body().getData().getalarmClock().get(i);

                            if (clock.getalarmswitch() != null) {


                                String up_alarmswitch = clock.getalarmswitch();
                                if (up_alarmswitch.equals("") ) {

                                }else {

                                    SharedPreferences.Editor edit = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit();


                                    int alarmswitch_catch;
                                    // The switch value is stored as sent, with no check that it is
                                    // 0 or 1.
                                    alarmswitch_catch = Integer.valueOf(up_alarmswitch);
                                    edit.putInt(AppUtils.concatStrings(ssid_name, "ALARM"), alarmswitch_catch).apply();
                                }
                            }


                            if (clock.getalarmtime() != null) {

                                String up_alarmtime = clock.getalarmtime();
                                if (up_alarmtime.equals("") )  {

                                }else {

                                    String alarmTime0_key,alarmTime1_key;
                                    alarmTime0_key = AppUtils.concatStrings(ssid_name, "ALARM_TIME_HOUR");
                                    alarmTime1_key = AppUtils.concatStrings(ssid_name, "ALARM_TIME_MINUTE");



                                    // Alarm time arrives as "hour:minute"
                                    String alarmTime[] = up_alarmtime.split(":");
                                    int alarmTime0_value,alarmTime1_value;

                                    SharedPreferences.Editor edit = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit();

                                    // A time without a colon leaves alarmTime with one element, so
                                    // reading alarmTime[1] throws ArrayIndexOutOfBoundsException
                                    // and neither key is written.
                                    alarmTime0_value = Integer.valueOf(alarmTime[0]);
                                    alarmTime1_value = Integer.valueOf(alarmTime[1]);



                                    edit.putInt(alarmTime0_key, alarmTime0_value).apply();
                                    edit.putInt(alarmTime1_key, alarmTime1_value).apply();
                                }
                            }


                            if (clock.getalarmtrigger() != null) {

                                String up_alarmtrigger = clock.getalarmtrigger();
                                if (up_alarmtrigger.equals("") ) {

                                }else {

                                    String alarmfrequency_key;
                                    alarmfrequency_key = AppUtils.concatStrings(ssid_name, "ALARM_FREQUENCY");

                                    int alarmfrequency_value;

                                    SharedPreferences.Editor edit = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit();

                                    // The trigger value is stored as ALARM_FREQUENCY unchanged,
                                    // and non-numeric text throws NumberFormatException.
                                    alarmfrequency_value = Integer.valueOf(up_alarmtrigger);

                                    edit.putInt(alarmfrequency_key, alarmfrequency_value).apply();
                                }
                            }

                        }
                    }
                }
            }

            // A failed call leaves every static message field and stored setting as it was.
            @Override
            public void onFailure(Call<api_Response<api_info>> call, Throwable t) {
            }
        });
    }
}
