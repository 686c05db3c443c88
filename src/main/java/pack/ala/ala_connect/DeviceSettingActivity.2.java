package pack.ala.ala_connect;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import pack.ala.togglebutton.ToggleButton;
import pack.ala.widget.TextBlackNumberPicker;

public class DeviceSettingActivity extends NumberPickerActivity {
    public String codeTAG = "DeviceSettingActivity";
    public int[] layoutArray = {
            R.id.Settings_Device_Alarm_set_PickerLayout,                  //鬧鐘設定
    };

    public int[] numberPickerArray = {
            R.id.hundredsNumberPicker,
            R.id.tensNumberPicker,
            R.id.onesNumberPicker,
            R.id.wheelDataNumberPicker,
            R.id.wheelSizeNumberPicker,
            R.id.wheelUnitNumberPicker,
            R.id.hourDataNumberPicker,
            R.id.minuteTimeNumberPicker,
            R.id.twelveNumberPicker,
    };

    /**
     * Built once when the class is first loaded, so LibraryActivity.context must already be set by
     * then. The labels keep the language in effect at that moment. Alarmfrequency indexes this
     * array, so its valid range is 0 to 3.
     */
    public final static String [] Alarm_freq_Item = {
            LibraryActivity.context.getString(R.string.universal_time_day),
            LibraryActivity.context.getString(R.string.universal_time_daily),
            LibraryActivity.context.getString(R.string.universal_time_Weekday),
            LibraryActivity.context.getString(R.string.universal_time_weekEnd)
    };

    public View Settings_Device_Alarm_set_PickerLayout;
    public TextBlackNumberPicker hourPicker, minutePicker;     //時分選單

    public TextView
            backView,                               //返回按鈕
            Settings_Device_Alarm_switch_View,      //鬧鐘時間
            Settings_Device_Alarm_freq_View,        //週期
            Settings_Device_WB_WatchFace_face_Title,        //錶盤標題
            Settings_Device_WB_addAlarm_IconView,           // 新增鬧鐘Icon
            Settings_Device_WB_addAlarm_Text,               // 新增鬧鐘文字
            Settings_Device_WB_WatchFace_faceStauts_TextView
            ;
    public ToggleButton
            Settings_Device_Time_sync_Toggle,               //對時
            Settings_Device_Alarm_switch_Toggle,            //鬧鐘
            Settings_Device_Backlight_switch_Toggle,        //螢幕
            Settings_Device_Other_MOVE_ALERT_Toggle,        //久坐提醒
            Settings_Device_Other_VIBRATION_Toggle,          //監測震動震動
            Settings_Device_WB_WatchFace_faceStauts_ToggleButton,
            Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleButton,
            Settings_Device_Layout_V2_Base_KeyVibration_ToggleButton,
            Settings_Device_Layout_V2_Base_Autolock_ToggleButton,
            Settings_Device_Layout_V2_Base_Autoback_ToggleButton,
            Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleButton,
            Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleButton,
            Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleButton,
            Settings_Device_Layout_V2_Global_LateNight_ToggleButton
            ;
    public LinearLayout
            Settings_Device_WB_addAlarm_Layout,
            Settings_Device_WB_WatchFace_faceStauts_Layout
            ;

    public TextBlackNumberPicker semicolonListPicker;

    /**
     * Fields without an initializer start at 0, so Alarmfrequency is a valid index into
     * Alarm_freq_Item before any value is loaded. Each Temp* field holds the baseline that its
     * partner is compared against.
     */
    public int
            countAlarm = 5,
            selectInt,              //選取值
            secShow,
            faceShow,
            Timeformat,
            TempTimeformat,
            WatchFace,
            TempWatchFace,
            Alarmfrequency,
            TempAlarmfrequency,
            Alarmhour,
            TempAlarmhour,
            Alarmminute,
            TempAlarmminute,
            BacklightTimeout,
            TempBacklightTimeout,
            TimeToggleOn,
            AlarmToggleOn,
            BacklightToggleOn,                              //螢幕開關
            SedentaryToggleOn,                              //久坐提醒開關
            VibrationToggleOn,                              //監測震動震動
            Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleOn,
            Settings_Device_Layout_V2_Base_KeyVibration_ToggleOn,
            Settings_Device_Layout_V2_Base_Autolock_ToggleOn,
            Settings_Device_Layout_V2_Base_Autoback_ToggleOn,
            Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleOn,
            Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleOn,
            Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleOn,
            Settings_Device_Layout_V2_Global_LateNight_ToggleOn,
            Settings_Device_WB_WatchFace_faceStauts_ToggleOn,
            Settings_Device_WB_WatchFace_face_index,
            viewLV = 0;

    public FrameLayout
            loadingFLayout;

    public String selectString;

    /**
     * The no-argument constructor binds the handler to the looper of the thread that builds this
     * activity.
     */
    public Handler apiHandler = new Handler();

    public HashMap<String, Object>
            apiMap = new HashMap<>();

    public HashMap<String, String>
            fileInfoMap = new HashMap<>();

    public HashMap<String, String>
            exchangeProfileInfoMap = new HashMap<>();

    public HashMap<String, String>
            unitFormatSetMap = new HashMap<>();

    //鬧鐘的資訊存在這裡面
    public HashMap<String, Object>
            AlarmAMap = new HashMap<>();
    //通知的資訊存在這裡面
    public HashMap<String, String>
            notifyCenterMap1 = new HashMap<>(),
            notifyCenterMap2 = new HashMap<>();

    public HashMap<String, String> watchFaceMap = new HashMap<>();

    public HashMap<String, Object>
            exchangeDeviceSettingMap = new HashMap<>();

    public ArrayList<String>
            Settings_Device_WB_AlarmArray_repeat = new ArrayList<>(),
            Settings_Device_WB_AlarmArray_switch = new ArrayList<>(),
            Settings_Device_WB_AlarmArray_minutes = new ArrayList<>(),
            Settings_Device_WB_AlarmArray_triggerWeek = new ArrayList<>();

    /*通知內容(第一個) 後面用Mode1來做區別 */
    public int Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1 = 0;
    public int Settings_Device_WB_Notify_vibration_ToggleOn_Mode1 = 0;
    public int Settings_Device_WB_Notify_Sound_ToggleOn_Mode1 = 0;
    public int Settings_Device_WB_Notify_Backlight_ToggleOn_Mode1 = 0;

    /*通知內容(第二個) 後面用Mode2來做區別 */
    public int Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode2 = 0;
    public int Settings_Device_WB_Notify_vibration_ToggleOn_Mode2 = 0;
    public int Settings_Device_WB_Notify_Sound_ToggleOn_Mode2 = 0;
    public int Settings_Device_WB_Notify_Backlight_ToggleOn_Mode2 = 0;

    public HashMap<String, String>
            msgNotifyMap = new HashMap<>();

    public HashMap<String, String>
            callNotifyMap = new HashMap<>();

    public HashMap<String, String>
            alarmClockMap = new HashMap<>();
    /**
     * A boxed Boolean that starts as false, so it is never null unless it is assigned null.
     */
    public Boolean ChangeV2 = false;

    // 任一設定與已儲存值或暫存值不同即視為已變更
    private boolean checkChanged() {
        // Each step below can only turn the result to true, never back to false, so the order of
        // the checks does not matter.
        Boolean isChanged = false;
        // Keys are the device name plus a suffix, such as "<equitmentName>-AUTO_SET_TIME_ENABLED".
        // When a key is missing, its default is used instead (1 here, 0 for ALARM and MOVE_ALERT,
        // 1 for TURN_BACKLIGHT and VIBRATION). A toggle that matches that default therefore counts
        // as unchanged.
        isChanged = TimeToggleOn != LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "AUTO_SET_TIME_ENABLED", 1) ? true : isChanged;
        isChanged = AlarmToggleOn != LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "ALARM", 0) ? true : isChanged;
        isChanged = BacklightToggleOn != LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "TURN_BACKLIGHT", 1) ? true : isChanged;
        // These settings are not read back from preferences. They are compared only with their
        // Temp* baselines.
        isChanged = Timeformat != TempTimeformat ? true : isChanged;
        isChanged = WatchFace != TempWatchFace ? true : isChanged;
        isChanged = Alarmfrequency != TempAlarmfrequency ? true : isChanged;
        isChanged = Alarmhour != TempAlarmhour ? true : isChanged;
        isChanged = Alarmminute != TempAlarmminute ? true : isChanged;
        isChanged = BacklightTimeout != TempBacklightTimeout ? true : isChanged;
        isChanged = SedentaryToggleOn != LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "MOVE_ALERT", 0) ? true : isChanged;
        isChanged = VibrationToggleOn != LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "VIBRATION", 1) ? true : isChanged;
        return isChanged;
    }

    private void checkShowColor() {
        // Only the value 1 shows full opacity. Any other value, not just 0, is dimmed to 0.3.
        Settings_Device_Time_sync_Toggle.setAlpha(TimeToggleOn == 1 ? (float) 1 : (float) 0.3);//對時
        Settings_Device_Alarm_switch_Toggle.setAlpha(AlarmToggleOn == 1 ? (float) 1 : (float) 0.3);//鬧鐘
        Settings_Device_Backlight_switch_Toggle.setAlpha(BacklightToggleOn == 1 ? (float) 1 : (float) 0.3);//螢幕
        Settings_Device_Other_MOVE_ALERT_Toggle.setAlpha(SedentaryToggleOn == 1 ? (float) 1 : (float) 0.3);//久坐提醒
        Settings_Device_Other_VIBRATION_Toggle.setAlpha(VibrationToggleOn == 1 ? (float) 1 : (float) 0.3);//振動震動

        // While the alarm is off, its rows are hidden and greyed.
        if (AlarmToggleOn == 0) {
            Settings_Device_Alarm_set_PickerLayout.setVisibility(View.GONE);
            Settings_Device_Alarm_switch_View.setTextColor(getResources().getColor(R.color.colorEditShow));
            Settings_Device_Alarm_freq_View.setTextColor(getResources().getColor(R.color.colorEditShow));
            // Turning the alarm off throws away pending edits by restoring the baselines. After
            // that, checkChanged no longer reports a change to the alarm time or frequency.
            Alarmfrequency = TempAlarmfrequency;
            Alarmhour = TempAlarmhour;
            Alarmminute = TempAlarmminute;
            // Zero-padded to two digits each, so an hour of 7 and a minute of 5 show as "07:05".
            Settings_Device_Alarm_switch_View.setText(String.format("%02d", Alarmhour) + ":" + String.format("%02d", Alarmminute));
            // Throws if Alarmfrequency is outside 0 to 3.
            Settings_Device_Alarm_freq_View.setText(Alarm_freq_Item[Alarmfrequency]);
        } else {
            // A value that differs from its baseline is drawn in colorEditChange. Otherwise the
            // normal setting text color is used.
            Settings_Device_Alarm_freq_View.setTextColor(Alarmfrequency != TempAlarmfrequency ? getResources().getColor(R.color.colorEditChange) : getResources().getColor(R.color.AppSettingText));
            // A change to either the hour or the minute marks the whole time text as changed.
            Settings_Device_Alarm_switch_View.setTextColor(Alarmhour != TempAlarmhour || Alarmminute != TempAlarmminute ? getResources().getColor(R.color.colorEditChange) : getResources().getColor(R.color.AppSettingText));
        }
    }

    /**
     * Only the time-sync toggle and the V2 toggles are dimmed here. The alarm rows and
     * checkChanged are not involved.
     */
    private void checkShowColorV2(Boolean setTempSettings) {
        Settings_Device_Time_sync_Toggle.setAlpha(TimeToggleOn == 1 ? (float) 1 : (float) 0.3);//對時
        Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleButton.setAlpha(Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleOn == 1 ? (float) 1 : (float) 0.3);
        Settings_Device_Layout_V2_Base_KeyVibration_ToggleButton.setAlpha(Settings_Device_Layout_V2_Base_KeyVibration_ToggleOn == 1 ? (float) 1 : (float) 0.3);
        Settings_Device_Layout_V2_Base_Autolock_ToggleButton.setAlpha(Settings_Device_Layout_V2_Base_Autolock_ToggleOn == 1 ? (float) 1 : (float) 0.3);
        Settings_Device_Layout_V2_Base_Autoback_ToggleButton.setAlpha(Settings_Device_Layout_V2_Base_Autoback_ToggleOn == 1 ? (float) 1 : (float) 0.3);
        Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleButton.setAlpha(Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleOn == 1 ? (float) 1 : (float) 0.3);
        Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleButton.setAlpha(Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleOn == 1 ? (float) 1 : (float) 0.3);
        Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleButton.setAlpha(Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleOn == 1 ? (float) 1 : (float) 0.3);
        Settings_Device_Layout_V2_Global_LateNight_ToggleButton.setAlpha(Settings_Device_Layout_V2_Global_LateNight_ToggleOn == 1 ? (float) 1 : (float) 0.3);
        // The caller's flag is kept as-is in ChangeV2, which in this class is set only here.
        ChangeV2 = setTempSettings;
    }
}
