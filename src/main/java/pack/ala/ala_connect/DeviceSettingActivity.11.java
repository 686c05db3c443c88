package pack.ala.ala_connect;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import pack.ala.ala_api.RetrofitClass;

/**
 * Settings screen that builds one V2 device-setting request from the values shown on screen and
 * sends it as a single call.
 */
public class DeviceSettingActivity extends NumberPickerActivity {
    /**
     * Order matters: index 0 is "24 H" and index 1 is "12 H", which is how the request's
     * timeFormat field is chosen.
     */
    public static final String[] Time_format_Item = {"24 H", "12 H"};

    public TextView
            Settings_Device_Time_format_View,
            Settings_Device_Default_ActivityType_View,
            Settings_Device_WB_Notify_Title_Mode1,
            Settings_Device_WB_Notify_Title_Mode2,
            Settings_Device_WB_Notify_Trigger_Text_Mode1,
            Settings_Device_WB_Notify_Trigger_Text_Mode2,
            Settings_Device_Layout_V2_Base_backlightDurationSecond_Text,
            Settings_Device_Layout_V2_Base_AutolockTimer_Text,
            Settings_Device_Layout_V2_Base_AutobackTimer_Text,
            Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Text,
            Settings_Device_Layout_V2_Global_NotifyDisp_Text,
            Settings_Device_Layout_V2_Unit_Distance_Text,
            Settings_Device_Layout_V2_Unit_Speed_Text,
            Settings_Device_Layout_V2_Unit_Altitude_Text,
            Settings_Device_Layout_V2_Unit_TrainingWeight_Text,
            Settings_Device_Layout_V2_Unit_Weight_Text,
            Settings_Device_Layout_V2_Unit_Height_Text,
            Settings_Device_Layout_V2_Unit_Temperature_Text,
            Settings_Device_Layout_V2_Unit_AirPressure_Text,
            Settings_Device_Layout_V2_Unit_VerticalSpeed_Text;
    public String[]
            Settings_Device_WB_Notify_Mode_Array,
            Settings_Device_WB_Notify_Trigger_Array,
            Settings_Device_Layout_V2_Unit_Distance_Array,
            Settings_Device_Layout_V2_Unit_Speed_Array,
            Settings_Device_Layout_V2_Unit_Altitude_Array,
            Settings_Device_Layout_V2_Unit_TrainingWeight_Array,
            Settings_Device_Layout_V2_Unit_Weight_Array,
            Settings_Device_Layout_V2_Unit_Height_Array,
            Settings_Device_Layout_V2_Unit_Temperature_Array,
            Settings_Device_Layout_V2_Unit_AirPressure_Array,
            Settings_Device_Layout_V2_Unit_VerticalSpeed_Array,
            ActivityTypeitems;
    public FrameLayout loadingFLayout;
    public String selectString;
    public int selectInt;

    public Handler apiHandler = new Handler();
    public HashMap<String,Object>
            apiMap = new HashMap<>(),
            AlarmAMap = new HashMap<>(),
            exchangeDeviceSettingMap = new HashMap<>();

    // V2 request parts
    public HashMap<String,String>
            fileInfoMap = new HashMap<>(),
            exchangeProfileInfoMap = new HashMap<>(),
            unitFormatSetMap = new HashMap<>(),
            notifyCenterMap1 = new HashMap<>(),
            notifyCenterMap2 = new HashMap<>(),
            watchFaceMap = new HashMap<>();
    public ArrayList<String>
            Settings_Device_WB_AlarmArray_repeat = new ArrayList<>(),
            Settings_Device_WB_AlarmArray_switch = new ArrayList<>(),
            Settings_Device_WB_AlarmArray_minutes = new ArrayList<>(),
            Settings_Device_WB_AlarmArray_triggerWeek = new ArrayList<>();
    public int
            Settings_Device_Layout_V2_Base_Autolock_ToggleOn,
            Settings_Device_Layout_V2_Base_Autoback_ToggleOn,
            Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleOn,
            Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleOn,
            Settings_Device_Layout_V2_Base_KeyVibration_ToggleOn,
            Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleOn,
            Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleOn,
            Settings_Device_Layout_V2_Global_LateNight_ToggleOn;

    // Device_WB
    public int
            TimeToggleOn,

            Settings_Device_WB_WatchFace_faceStauts_ToggleOn,
            Settings_Device_WB_WatchFace_face_index,
            Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1 = 0,Settings_Device_WB_Notify_vibration_ToggleOn_Mode1 = 0,Settings_Device_WB_Notify_Sound_ToggleOn_Mode1 = 0;

    /**
     * Gathers the device settings shown on screen, sends them to the server and,
     * once the reply is "200", stores and shows the chosen default activity type.
     */
    public void setDataDeviceV2_OB(final int ActivityType) {
        // The overlay stays visible while the reply is polled; only a "200" reply or one other
        // than "402" hides it again.
        loadingFLayout.setVisibility(View.VISIBLE);
        // fileInfo
        {
            // These maps are fields reused on every call, so each one is cleared first to drop
            // keys left by the previous send.
            fileInfoMap.clear();
            fileInfoMap.put("type",RetrofitClass.V2_fileInfo_type);
            fileInfoMap.put("alaFormatVersionName",RetrofitClass.V2_fileInfo_alaFormatVersionName);
            fileInfoMap.put("creationDate",RetrofitClass.V2_fileInfo_creationDate);
            fileInfoMap.put("creationTimeZone",RetrofitClass.V2_fileInfo_creationTimeZone);
            fileInfoMap.put("createFrom",RetrofitClass.V2_fileInfo_createFrom);
            fileInfoMap.put("syncDate",RetrofitClass.V2_fileInfo_syncDate);
            fileInfoMap.put("editDate",RetrofitClass.V2_fileInfo_editDate);
        }
        // The JSONObject copies the map's entries, so later clears of fileInfoMap do not change
        // this object.
        JSONObject fileInfoJson = new JSONObject(fileInfoMap);
        // exchangeProfileInfo
        {
            exchangeProfileInfoMap.clear();
            exchangeProfileInfoMap.put("type",RetrofitClass.V2_exchangeProfileInfo_type);
            exchangeProfileInfoMap.put("targetDevice",RetrofitClass.V2_exchangeProfileInfo_targetDevice);
        }
        JSONObject exchangeProfileInfoJson = new JSONObject(exchangeProfileInfoMap);

        // unitFormatSet
        {
            unitFormatSetMap.clear();
            unitFormatSetMap.put("distance",showItemIndex(Settings_Device_Layout_V2_Unit_Distance_Array,Settings_Device_Layout_V2_Unit_Distance_Text.getText().toString()));
            unitFormatSetMap.put("speed",showItemIndex(Settings_Device_Layout_V2_Unit_Speed_Array,Settings_Device_Layout_V2_Unit_Speed_Text.getText().toString()));
            unitFormatSetMap.put("altitude",showItemIndex(Settings_Device_Layout_V2_Unit_Altitude_Array,Settings_Device_Layout_V2_Unit_Altitude_Text.getText().toString()));
            unitFormatSetMap.put("heavyTrainingWeight",showItemIndex(Settings_Device_Layout_V2_Unit_TrainingWeight_Array,Settings_Device_Layout_V2_Unit_TrainingWeight_Text.getText().toString()));
            unitFormatSetMap.put("bodyWeight",showItemIndex(Settings_Device_Layout_V2_Unit_Weight_Array,Settings_Device_Layout_V2_Unit_Weight_Text.getText().toString()));
            unitFormatSetMap.put("bodyHeight",showItemIndex(Settings_Device_Layout_V2_Unit_Height_Array,Settings_Device_Layout_V2_Unit_Height_Text.getText().toString()));
            unitFormatSetMap.put("temperature",showItemIndex(Settings_Device_Layout_V2_Unit_Temperature_Array,Settings_Device_Layout_V2_Unit_Temperature_Text.getText().toString()));
            unitFormatSetMap.put("airPressure",showItemIndex(Settings_Device_Layout_V2_Unit_AirPressure_Array,Settings_Device_Layout_V2_Unit_AirPressure_Text.getText().toString()));
            unitFormatSetMap.put("verticalSpeed",showItemIndex(Settings_Device_Layout_V2_Unit_VerticalSpeed_Array,Settings_Device_Layout_V2_Unit_VerticalSpeed_Text.getText().toString()));
        }
        JSONObject unitFormatSetJson = new JSONObject(unitFormatSetMap);
        // alarmClock
        JSONArray alarmClockJsonArray = new JSONArray();
        // The switch list sets the alarm count; repeat, minutes and triggerWeek must hold at least
        // as many entries, or get(eI) throws IndexOutOfBoundsException. An empty list sends an
        // empty alarmClock array.
        for (int eI=0;eI!=Settings_Device_WB_AlarmArray_switch.size();eI++) {
            {
                {
                    AlarmAMap.clear();
                    // The stored value "0" is sent as "1", and any other stored value is sent as
                    // "2".
                    AlarmAMap.put("switch",(Settings_Device_WB_AlarmArray_switch.get(eI).equals("0") ? "1":"2"));
                    AlarmAMap.put("repeat",Settings_Device_WB_AlarmArray_repeat.get(eI));
                    AlarmAMap.put("time",Settings_Device_WB_AlarmArray_minutes.get(eI));
                }
                // Each day digit 1 to 7 is tested separately, so the array always comes out
                // ascending with no repeats, and other characters are ignored. For example, "531"
                // gives ["1","3","5"], "77" gives ["7"], and "" gives an empty array.
                JSONArray triggerWeekJsonArray = new JSONArray();
                if (Settings_Device_WB_AlarmArray_triggerWeek.get(eI).contains("1")) {
                    triggerWeekJsonArray.put("1");
                }
                if (Settings_Device_WB_AlarmArray_triggerWeek.get(eI).contains("2")) {
                    triggerWeekJsonArray.put("2");
                }
                if (Settings_Device_WB_AlarmArray_triggerWeek.get(eI).contains("3")) {
                    triggerWeekJsonArray.put("3");
                }
                if (Settings_Device_WB_AlarmArray_triggerWeek.get(eI).contains("4")) {
                    triggerWeekJsonArray.put("4");
                }
                if (Settings_Device_WB_AlarmArray_triggerWeek.get(eI).contains("5")) {
                    triggerWeekJsonArray.put("5");
                }
                if (Settings_Device_WB_AlarmArray_triggerWeek.get(eI).contains("6")) {
                    triggerWeekJsonArray.put("6");
                }
                if (Settings_Device_WB_AlarmArray_triggerWeek.get(eI).contains("7")) {
                    triggerWeekJsonArray.put("7");
                }
                AlarmAMap.put("triggerWeek",triggerWeekJsonArray);
                // Must be built after triggerWeek is added and before the next iteration clears
                // AlarmAMap.
                JSONObject AlarmAJson = new JSONObject(AlarmAMap);
                alarmClockJsonArray.put(AlarmAJson);
            }
        }
        // notifyCenter
        JSONArray notifyCenterJsonArray = new JSONArray();
        {
            {
                notifyCenterMap1.clear();
                notifyCenterMap1.put("mode",showItemIndex(Settings_Device_WB_Notify_Mode_Array,Settings_Device_WB_Notify_Title_Mode1.getText().toString()));
                notifyCenterMap1.put("trigger",showItemIndex(Settings_Device_WB_Notify_Trigger_Array,Settings_Device_WB_Notify_Trigger_Text_Mode1.getText().toString()));
                notifyCenterMap1.put("displayContent",String.valueOf(Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1));
                notifyCenterMap1.put("vibration",String.valueOf(Settings_Device_WB_Notify_vibration_ToggleOn_Mode1));
                notifyCenterMap1.put("sound",String.valueOf(Settings_Device_WB_Notify_Sound_ToggleOn_Mode1));
                notifyCenterMap1.put("backlight",String.valueOf(Settings_Device_WB_Notify_Backlight_ToggleOn_Mode1));
            }
            JSONObject notifyCenterJson1 = new JSONObject(notifyCenterMap1);

            {
                notifyCenterMap2.clear();
                notifyCenterMap2.put("mode",showItemIndex(Settings_Device_WB_Notify_Mode_Array,Settings_Device_WB_Notify_Title_Mode2.getText().toString()));
                notifyCenterMap2.put("trigger",showItemIndex(Settings_Device_WB_Notify_Trigger_Array,Settings_Device_WB_Notify_Trigger_Text_Mode2.getText().toString()));
                notifyCenterMap2.put("displayContent",String.valueOf(Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode2));
                notifyCenterMap2.put("vibration",String.valueOf(Settings_Device_WB_Notify_vibration_ToggleOn_Mode2));
                notifyCenterMap2.put("sound",String.valueOf(Settings_Device_WB_Notify_Sound_ToggleOn_Mode2));
                notifyCenterMap2.put("backlight",String.valueOf(Settings_Device_WB_Notify_Backlight_ToggleOn_Mode2));
            }
            JSONObject notifyCenterJson2 = new JSONObject(notifyCenterMap2);

            notifyCenterJsonArray.put(notifyCenterJson1);
            notifyCenterJsonArray.put(notifyCenterJson2);
        }
        // watchFace
        {
            watchFaceMap.clear();
            watchFaceMap.put("setIndex",String.valueOf(Settings_Device_WB_WatchFace_face_index));
            watchFaceMap.put("showSecond",String.valueOf(Settings_Device_WB_WatchFace_faceStauts_ToggleOn));
        }
        JSONObject watchFaceJson = new JSONObject(watchFaceMap);

        // exchangeDeviceSetting
        {
            // The on-screen "24 H" (index "0") is sent as "1", and "12 H" or any other text is
            // sent as "0".
            String TimeFormat = "0";
            if (showItemIndex(Time_format_Item,Settings_Device_Time_format_View.getText().toString()).equals("0")) {
                TimeFormat = "1";
            } else {
                TimeFormat = "0";
            }
            exchangeDeviceSettingMap.clear();
            exchangeDeviceSettingMap.put("setTimeZone",RetrofitClass.V2_exchangeDeviceSetting_setTimeZone);
            exchangeDeviceSettingMap.put("timeFormat",TimeFormat);
            exchangeDeviceSettingMap.put("countryRegion",RetrofitClass.V2_exchangeDeviceSetting_countryRegion);
            exchangeDeviceSettingMap.put("language",RetrofitClass.V2_exchangeDeviceSetting_language);
            exchangeDeviceSettingMap.put("syncMobileTime",String.valueOf(TimeToggleOn));

            // Timer and duration fields are sent as the raw label text, so the labels must hold
            // just the number the server expects.
            exchangeDeviceSettingMap.put("backlightDurationSecond",Settings_Device_Layout_V2_Base_backlightDurationSecond_Text.getText().toString());
            exchangeDeviceSettingMap.put("handUpBacklight",String.valueOf(Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleOn));
            exchangeDeviceSettingMap.put("keyVibration",String.valueOf(Settings_Device_Layout_V2_Base_KeyVibration_ToggleOn));
            exchangeDeviceSettingMap.put("autoLock",String.valueOf(Settings_Device_Layout_V2_Base_Autolock_ToggleOn));
            exchangeDeviceSettingMap.put("autoLockTimerSecond",Settings_Device_Layout_V2_Base_AutolockTimer_Text.getText().toString());
            exchangeDeviceSettingMap.put("autoBackToHome",String.valueOf(Settings_Device_Layout_V2_Base_Autoback_ToggleOn));
            exchangeDeviceSettingMap.put("autoBackTimerSecond",Settings_Device_Layout_V2_Base_AutobackTimer_Text.getText().toString());
            exchangeDeviceSettingMap.put("autoPowerOff",String.valueOf(Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleOn));
            exchangeDeviceSettingMap.put("autoPowerOffTimerSecond",Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Text.getText().toString());
            exchangeDeviceSettingMap.put("sedentaryAlert",String.valueOf(Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleOn));
            exchangeDeviceSettingMap.put("notifyDispTimerSecond",Settings_Device_Layout_V2_Global_NotifyDisp_Text.getText().toString());
            exchangeDeviceSettingMap.put("lateNightNoDisturbMode",String.valueOf(Settings_Device_Layout_V2_Global_LateNight_ToggleOn));
            exchangeDeviceSettingMap.put("ohrBroadcastingActivities",String.valueOf(Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleOn));

            // This value stays an Integer, so it is written as a JSON number while the other
            // scalar fields are strings.
            exchangeDeviceSettingMap.put("defaultActivityType",ActivityType);

            // Nested JSONObject and JSONArray values keep their structure in the final JSON
            // instead of being turned into strings.
            exchangeDeviceSettingMap.put("unitFormatSet",unitFormatSetJson);
            exchangeDeviceSettingMap.put("alarmClock",alarmClockJsonArray);
            exchangeDeviceSettingMap.put("notifyCenter",notifyCenterJsonArray);
            exchangeDeviceSettingMap.put("watchFace",watchFaceJson);

        }
        JSONObject exchangeDeviceSettingJson = new JSONObject(exchangeDeviceSettingMap);
        {
            apiMap.clear();
            apiMap.put("token",LibraryActivity.loginToken);
            apiMap.put("equipmentSN",LibraryActivity.equitmentName);
            apiMap.put("fileInfo",fileInfoJson);
            apiMap.put("exchangeProfileInfo",exchangeProfileInfoJson);
            apiMap.put("exchangeDeviceSetting",exchangeDeviceSettingJson);
        }
        // The call is identified by the number 7016; its result is read later from
        // RetrofitClass.apiMessage, not returned here.
        RetrofitClass.api_ala_app(7016,apiMap);
        // Poll until the request has produced a reply
        apiHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty message means no reply yet, so the check runs again every 250 ms until
                // some reply text appears.
                if (RetrofitClass.apiMessage.equals("")) {
                    apiHandler.postDelayed(this,250);
                } else {
                    if (RetrofitClass.apiMessage.equals("402")) {

                    } else {
                        if (RetrofitClass.apiMessage.equals("200")) {
                            loadingFLayout.setVisibility(View.GONE);
                            // Keys are scoped per device name, e.g. device X uses "X-ACTIVITYTYPE"
                            // and "X-ACTIVITYTYPEInt". The selectString and selectInt fields are
                            // stored here, not the ActivityType parameter, so the caller must set
                            // those fields to match before sending.
                            LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT,0).edit().putString(LibraryActivity.equitmentName+"-"+"ACTIVITYTYPE",selectString).apply();
                            LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT,0).edit().putInt(LibraryActivity.equitmentName+"-"+"ACTIVITYTYPEInt",selectInt).apply();
                            // selectInt is 1-based: 1 shows ActivityTypeitems[0]. A value of 0 or
                            // one past the array's length throws ArrayIndexOutOfBoundsException.
                            Settings_Device_Default_ActivityType_View.setText(ActivityTypeitems[selectInt-1]);
                        } else {
                            loadingFLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

}
