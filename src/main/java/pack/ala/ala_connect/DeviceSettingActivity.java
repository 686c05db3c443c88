package pack.ala.ala_connect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import pack.ala.togglebutton.ToggleButton;

public class DeviceSettingActivity extends NumberPickerActivity {

    /**
     * Fixed labels, not localized. The order of the two entries is the order in which they are
     * listed.
     */
    public static final String[] Time_format_Item = new String[]{"24 H", "12 H"};
    /**
     * All four static arrays below read LibraryActivity.context during class initialization. That
     * context must be set before anything first touches DeviceSettingActivity. If it is null at
     * that point, initialization throws and the class cannot be loaded again. The strings are
     * resolved once per process, so a later locale change does not update them.
     */
    public static final String[] Time_face_Item = new String[]{ LibraryActivity.context.getString(R.string.universal_deviceSetting_showSecond),
            LibraryActivity.context.getString(R.string.universal_deviceSetting_showSecond)+LibraryActivity.context.getString(R.string.universal_deviceSetting_showSecond),
                    LibraryActivity.context.getString(R.string.universal_deviceSetting_setIndex),
                            LibraryActivity.context.getString(R.string.universal_deviceSetting_setIndex)+LibraryActivity.context.getString(R.string.universal_deviceSetting_showSecond)};
    /**
     * There are four frequency labels. As with the arrays above, their position in the array is
     * what a selection index refers to.
     */
    public static final String[] Alarm_freq_Item = new String[]{ LibraryActivity.context.getString(R.string.universal_time_day),
            LibraryActivity.context.getString(R.string.universal_time_daily),
                    LibraryActivity.context.getString(R.string.universal_time_Weekday),
                            LibraryActivity.context.getString(R.string.universal_time_weekEnd)};
    /**
     * There are five entries. The first four are numeric text, but the last is a localized word,
     * so code that parses an entry as a number must treat index 4 separately.
     */
    public static final String[] Backlight_time_Item = new String[]{"8","15","30","60", LibraryActivity.context.getString(R.string.universal_deviceSetting_hengliang) };

    /**
     * Every view field starts as null and stays null until it is bound. These fields are public,
     * so any code that reads them relies on that binding having already run.
     */
    public LinearLayout Settings_Device_Layout_Time;
    public LinearLayout Settings_Device_Time_sync_Layout;
    public ToggleButton Settings_Device_Time_sync_Toggle;
    public LinearLayout Settings_Device_Time_format_Layout;
    public TextView Settings_Device_Time_format_View;

    public LinearLayout Settings_Device_WB;
    public LinearLayout Settings_Device_WB_Notify;

    public LinearLayout Settings_Device_WB_WatchFace;
    public LinearLayout Settings_Device_WB_WatchFace_face1_Layout;
    public LinearLayout Settings_Device_WB_WatchFace_face2_Layout;

    public LinearLayout Settings_Device_WB_Alarm;
    public ListView Settings_Device_WB_Alarm_ListView;

    public LinearLayout Settings_Device_Layout_Alarm;
    public LinearLayout Settings_Device_Alarm_switch_Layout;
    public ToggleButton Settings_Device_Alarm_switch_Toggle;
    public TextView Settings_Device_Alarm_switch_View;
    public LinearLayout Settings_Device_Alarm_set_Layout;
    public View Settings_Device_Alarm_set_PickerLayout;
    public LinearLayout Settings_Device_Alarm_freq_Layout;
    public TextView Settings_Device_Alarm_freq_View;

    public LinearLayout Settings_Device_Layout_Backlight;
    public LinearLayout Settings_Device_Backlight_switch_Layout;
    public ToggleButton Settings_Device_Backlight_switch_Toggle;
    public LinearLayout Settings_Device_Backlight_time_Layout;
    public TextView Settings_Device_Backlight_time_View;

    public LinearLayout Settings_Device_Layout_Other;
    public LinearLayout Settings_Device_Default_ActivityType_Layout;
    public TextView Settings_Device_Default_ActivityType_View;
    public LinearLayout Settings_Device_Time_face_Layout;
    public TextView Settings_Device_Time_face_View;
    public LinearLayout Settings_Device_Other_VIBRATION_Layout;
    public ToggleButton Settings_Device_Other_VIBRATION_Toggle;
    public LinearLayout Settings_Device_Other_MoveAlert_Layout;
    public ToggleButton Settings_Device_Other_MOVE_ALERT_Toggle;


    public LinearLayout Settings_Device_OB001;

    public TextView Settings_Device_Layout_V2_Base_Title;

    public LinearLayout Settings_Device_Layout_V2_Base_Autolock_Layout;
    public TextView Settings_Device_Layout_V2_Base_Autolock_Title;
    public ToggleButton Settings_Device_Layout_V2_Base_Autolock_ToggleButton;
    public LinearLayout Settings_Device_Layout_V2_Base_AutolockTimer_Layout;
    public TextView  Settings_Device_Layout_V2_Base_AutolockTimer_Title;
    public TextView Settings_Device_Layout_V2_Base_AutolockTimer_Text;

    public LinearLayout Settings_Device_Layout_V2_Base_KeyVibration_Layout;
    public TextView Settings_Device_Layout_V2_Base_KeyVibration_Title;
    public ToggleButton Settings_Device_Layout_V2_Base_KeyVibration_ToggleButton;

    public LinearLayout Settings_Device_Layout_V2_Base_HandUpBacklight_Layout;
    public TextView Settings_Device_Layout_V2_Base_HandUpBacklight_Title;
    public ToggleButton Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleButton;

    public LinearLayout Settings_Device_Layout_V2_Base_backlightDurationSecond_Layout;
    public TextView Settings_Device_Layout_V2_Base_backlightDurationSecond_Title;
    public TextView Settings_Device_Layout_V2_Base_backlightDurationSecond_Text;

    public LinearLayout Settings_Device_Layout_V2_Base_Autoback_Layout;
    public TextView Settings_Device_Layout_V2_Base_Autoback_Title;
    public ToggleButton Settings_Device_Layout_V2_Base_Autoback_ToggleButton;
    public LinearLayout Settings_Device_Layout_V2_Base_AutobackTimer_Layout;
    public TextView Settings_Device_Layout_V2_Base_AutobackTimer_Title;
    public TextView Settings_Device_Layout_V2_Base_AutobackTimer_Text;

    public LinearLayout Settings_Device_Layout_V2_Base_SedentaryAlert_Layout;
    public TextView Settings_Device_Layout_V2_Base_SedentaryAlert_Title;
    public ToggleButton Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleButton;

    public LinearLayout Settings_Device_Layout_V2_Base_OHRbroadcast_Layout;
    public TextView Settings_Device_Layout_V2_Base_OHRbroadcast_Title;
    public ToggleButton Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleButton;

    public LinearLayout Settings_Device_Layout_V2_Base_AutoPowerOff_Layout;
    public TextView Settings_Device_Layout_V2_Base_AutoPowerOff_Title;
    public ToggleButton Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleButton;
    public LinearLayout Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Layout;
    public TextView Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Title;
    public TextView Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Text;

    public LinearLayout Settings_Device_Layout_V2_Unit_Layout;
    public LinearLayout Settings_Device_Layout_V2_Unit_Distance_Layout;
    public LinearLayout Settings_Device_Layout_V2_Unit_Weight_Layout;
    public LinearLayout Settings_Device_Layout_V2_Unit_Height_Layout;
    public LinearLayout Settings_Device_Layout_V2_Unit_TrainingWeight_Layout;
    public LinearLayout Settings_Device_Layout_V2_Unit_Temperature_Layout;
    public LinearLayout Settings_Device_Layout_V2_Unit_VerticalSpeed_Layout;
    public LinearLayout Settings_Device_Layout_V2_Unit_AirPressure_Layout;
    public LinearLayout Settings_Device_Layout_V2_Unit_Altitude_Layout;
    public LinearLayout Settings_Device_Layout_V2_Unit_Speed_Layout;
    public TextView Settings_Device_Layout_V2_Unit_Title;
    public TextView Settings_Device_Layout_V2_Unit_Distance_Title;
    public TextView Settings_Device_Layout_V2_Unit_Weight_Title;
    public TextView Settings_Device_Layout_V2_Unit_Height_Title;
    public TextView Settings_Device_Layout_V2_Unit_TrainingWeight_Title;
    public TextView Settings_Device_Layout_V2_Unit_Temperature_Title;
    public TextView Settings_Device_Layout_V2_Unit_VerticalSpeed_Title;
    public TextView Settings_Device_Layout_V2_Unit_AirPressure_Title;
    public TextView Settings_Device_Layout_V2_Unit_Altitude_Title;
    public TextView Settings_Device_Layout_V2_Unit_Speed_Title;
    public TextView Settings_Device_Layout_V2_Unit_Distance_Text;
    public TextView Settings_Device_Layout_V2_Unit_Weight_Text;
    public TextView Settings_Device_Layout_V2_Unit_Height_Text;
    public TextView Settings_Device_Layout_V2_Unit_TrainingWeight_Text;
    public TextView Settings_Device_Layout_V2_Unit_Temperature_Text;
    public TextView Settings_Device_Layout_V2_Unit_VerticalSpeed_Text;
    public TextView Settings_Device_Layout_V2_Unit_AirPressure_Text;
    public TextView Settings_Device_Layout_V2_Unit_Altitude_Text;
    public TextView Settings_Device_Layout_V2_Unit_Speed_Text;

    public LinearLayout Settings_Device_Layout_V2_Other_Layout;
    public LinearLayout Settings_Device_Layout_V2_Other_WatchFace_Layout;
    public LinearLayout Settings_Device_Layout_V2_Other_Alarm_Layout;
    public LinearLayout Settings_Device_Layout_V2_Other_Notify_Layout;
    public LinearLayout Settings_Device_Layout_V2_Other_reSet_Layout;
    public TextView Settings_Device_Layout_V2_Other_Title;
    public TextView Settings_Device_Layout_V2_Other_WatchFace_Title;
    public TextView Settings_Device_Layout_V2_Other_Alarm_Title;
    public TextView Settings_Device_Layout_V2_Other_Notify_Title;
    public TextView Settings_Device_Layout_V2_Other_reSet_Title;

    public LinearLayout Settings_Device_Layout_V2_Global_Layout;
    public LinearLayout Settings_Device_Layout_V2_Global_NotifyDisp_Layout;
    public LinearLayout Settings_Device_Layout_V2_Global_LateNight_Layout;
    public TextView Settings_Device_Layout_V2_Global_Title;
    public TextView Settings_Device_Layout_V2_Global_NotifyDisp_Title;
    public TextView Settings_Device_Layout_V2_Global_NotifyDisp_Text;
    public TextView Settings_Device_Layout_V2_Global_LateNight_Title;
    public ToggleButton Settings_Device_Layout_V2_Global_LateNight_ToggleButton;

    public LinearLayout Settings_Device_Layout_V2_Base_Layout;
    /**
     * The Mode2 views mirror the Mode1 set one for one: a layout, title and toggle for trigger,
     * backlight, vibration, display content and sound, plus a trigger text. Adding a control to
     * one mode without the other breaks that pairing.
     */
    public LinearLayout Settings_Device_WB_Notify_Trigger_Layout_Mode1;
    public LinearLayout Settings_Device_WB_Notify_Backlight_Layout_Mode1;
    public LinearLayout Settings_Device_WB_Notify_vibration_Layout_Mode1;
    public LinearLayout Settings_Device_WB_Notify_DisplayContent_Layout_Mode1;
    public LinearLayout Settings_Device_WB_Notify_Sound_Layout_Mode1;
    public LinearLayout Settings_Device_WB_Notify_Trigger_Layout_Mode2;
    public LinearLayout Settings_Device_WB_Notify_Backlight_Layout_Mode2;
    public LinearLayout Settings_Device_WB_Notify_vibration_Layout_Mode2;
    public LinearLayout Settings_Device_WB_Notify_DisplayContent_Layout_Mode2;
    public LinearLayout Settings_Device_WB_Notify_Sound_Layout_Mode2;
    public LinearLayout Settings_Device_WB_AlarmSet;
    public LinearLayout Settings_Device_WB_AlarmSet_triggerWeek_Layout;
    public RelativeLayout Settings_Device_WB_AlarmSet_Time_Layout;
    public TextView Settings_Device_WB_AlarmSet_Time_Text;
    public RelativeLayout Settings_Device_WB_AlarmSet_Repeat_Layout;
    public TextView Settings_Device_WB_AlarmSet_Repeat_Text;
    public TextView Settings_Device_WB_AlarmSet_Time_Icon;
    public TextView Settings_Device_WB_AlarmSet_Repeat_Icon;
    /**
     * There are seven numbered week-trigger boxes, from CheckBox1 to CheckBox7. Code that loops
     * over them by number must cover all seven.
     */
    public CheckBox Settings_Device_WB_AlarmSet_triggerWeek_CheckBox1;
    public CheckBox Settings_Device_WB_AlarmSet_triggerWeek_CheckBox2;
    public CheckBox Settings_Device_WB_AlarmSet_triggerWeek_CheckBox3;
    public CheckBox Settings_Device_WB_AlarmSet_triggerWeek_CheckBox4;
    public CheckBox Settings_Device_WB_AlarmSet_triggerWeek_CheckBox5;
    public CheckBox Settings_Device_WB_AlarmSet_triggerWeek_CheckBox6;
    public CheckBox Settings_Device_WB_AlarmSet_triggerWeek_CheckBox7;
    public TextView Settings_Device_WB_AlarmSet_delete;
    public TextView Settings_Device_WB_AlarmSet_save;
    public TextView Settings_Device_WB_Notify_Title_Mode1;
    public TextView Settings_Device_WB_Notify_Trigger_Title_Mode1;
    public TextView Settings_Device_WB_Notify_vibration_Title_Mode1;
    public TextView Settings_Device_WB_Notify_DisplayContent_Title_Mode1;
    public TextView Settings_Device_WB_Notify_Sound_Title_Mode1;
    public TextView Settings_Device_WB_Notify_Trigger_Text_Mode1;
    public TextView Settings_Device_WB_Notify_Backlight_Title_Mode1;
    public TextView Settings_Device_WB_Notify_Title_Mode2;
    public TextView Settings_Device_WB_Notify_Trigger_Title_Mode2;
    public TextView Settings_Device_WB_Notify_Trigger_Text_Mode2;
    public TextView Settings_Device_WB_Notify_vibration_Title_Mode2;
    public TextView Settings_Device_WB_Notify_DisplayContent_Title_Mode2;
    public TextView Settings_Device_WB_Notify_Sound_Title_Mode2;
    public TextView Settings_Device_WB_Notify_Backlight_Title_Mode2;
    public TextView Settings_Device_WB_Alarm_Title;
    public TextView Settings_Device_WB_AlarmSet_Title;
    public TextView Settings_Device_WB_AlarmSet_triggerWeek_Title;
    public TextView Settings_Device_WB_Notify_face_Title;
    public ToggleButton Settings_Device_WB_Notify_vibration_ToggleButton_Mode1;
    public ToggleButton Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode1;
    public ToggleButton Settings_Device_WB_Notify_Sound_ToggleButton_Mode1;
    public ToggleButton Settings_Device_WB_Notify_Backlight_ToggleButton_Mode1;
    public ToggleButton Settings_Device_WB_Notify_vibration_ToggleButton_Mode2;
    public ToggleButton Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode2;
    public ToggleButton Settings_Device_WB_Notify_Sound_ToggleButton_Mode2;
    public ToggleButton Settings_Device_WB_Notify_Backlight_ToggleButton_Mode2;


    /**
     * These switch states are stored as int, not boolean, and are 0 until assigned.
     */
    public int Settings_Device_Layout_V2_Base_Autolock_ToggleOn;
    public int Settings_Device_Layout_V2_Base_KeyVibration_ToggleOn;
    public int Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleOn;
    public int Settings_Device_Layout_V2_Base_Autoback_ToggleOn;
    public int Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleOn;
    public int Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleOn;
    public int Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleOn;
    public int Settings_Device_Layout_V2_Global_LateNight_ToggleOn;

    /**
     * These display strings are null until assigned.
     */
    public String Settings_Device_WB_AlarmSet_Time_show;
    public String Settings_Device_WB_AlarmSet_Repeat_show;

    /**
     * There are nine unit option arrays, one for each unit row declared above. Each is null until
     * filled, so the matching Text view has nothing to look up before then.
     */
    public String[] Settings_Device_Layout_V2_Unit_Distance_Array;
    public String[] Settings_Device_Layout_V2_Unit_Weight_Array;
    public String[] Settings_Device_Layout_V2_Unit_Height_Array;
    public String[] Settings_Device_Layout_V2_Unit_TrainingWeight_Array;
    public String[] Settings_Device_Layout_V2_Unit_Temperature_Array;
    public String[] Settings_Device_Layout_V2_Unit_VerticalSpeed_Array;
    public String[] Settings_Device_Layout_V2_Unit_AirPressure_Array;
    public String[] Settings_Device_Layout_V2_Unit_Altitude_Array;
    public String[] Settings_Device_Layout_V2_Unit_Speed_Array;

    public String[] Settings_Device_WB_Notify_Mode_Array;

    public String[] Settings_Device_WB_Notify_Trigger_Array;


    /**
     * The alarm, backlight and sedentary values are plain ints that default to 0 until set. A zero
     * here cannot be told apart from a value that was never loaded.
     */
    public int Alarmhour;
    public int Alarmminute;
    public int Alarmfrequency;
    public int BacklightTimeout;
    public int AlarmToggleOn;
    public int SedentaryToggleOn;
    public int BacklightToggleOn;
    /**
     * This is null until assigned.
     */
    public String[] ActivityTypeitems;
}
