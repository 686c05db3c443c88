package pack.ala.ala_connect;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import pack.ala.togglebutton.ToggleButton;

/**
 * Device settings screen for the V2 layout. It keeps one reference per on-screen row. A row is a
 * Layout for the whole line, a Title label, and either a Text showing the current value or a
 * ToggleButton for on/off. All of these fields are null until initUIV2 has run.
 */
public class DeviceSettingActivity extends NumberPickerActivity
{
    //Common
    public LinearLayout Settings_Device_Layout_V2_Base_Layout, Settings_Device_Layout_V2_Global_Layout, Settings_Device_Layout_V2_Other_Layout;
    /**
     * Section headers: the Base, Global and Other groups each pair a container with its heading
     * label.
     */
    public TextView Settings_Device_Layout_V2_Base_Title, Settings_Device_Layout_V2_Global_Title, Settings_Device_Layout_V2_Other_Title;

    //V2_ Layout_Base
    public LinearLayout Settings_Device_Layout_V2_Base_backlightDurationSecond_Layout, Settings_Device_Layout_V2_Base_HandUpBacklight_Layout, Settings_Device_Layout_V2_Base_KeyVibration_Layout;
    /**
     * Autolock, Autoback and AutoPowerOff each take two rows. One is the switch itself; the other
     * is a separate Timer row that holds its duration.
     */
    public LinearLayout Settings_Device_Layout_V2_Base_Autolock_Layout, Settings_Device_Layout_V2_Base_AutolockTimer_Layout;
    public LinearLayout Settings_Device_Layout_V2_Base_Autoback_Layout, Settings_Device_Layout_V2_Base_AutobackTimer_Layout;
    public LinearLayout Settings_Device_Layout_V2_Base_AutoPowerOff_Layout, Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Layout;
    public LinearLayout Settings_Device_Layout_V2_Base_OHRbroadcast_Layout, Settings_Device_Layout_V2_Base_SedentaryAlert_Layout;

    public TextView Settings_Device_Layout_V2_Base_backlightDurationSecond_Title, Settings_Device_Layout_V2_Base_HandUpBacklight_Title, Settings_Device_Layout_V2_Base_KeyVibration_Title;
    public TextView Settings_Device_Layout_V2_Base_Autolock_Title, Settings_Device_Layout_V2_Base_AutolockTimer_Title;
    public TextView Settings_Device_Layout_V2_Base_Autoback_Title, Settings_Device_Layout_V2_Base_AutobackTimer_Title;
    public TextView Settings_Device_Layout_V2_Base_AutoPowerOff_Title, Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Title;
    /**
     * Only rows that show a chosen value get a Text view: the backlight duration and the three
     * Timer rows. The other Base rows use a ToggleButton instead.
     */
    public TextView Settings_Device_Layout_V2_Base_backlightDurationSecond_Text, Settings_Device_Layout_V2_Base_AutolockTimer_Text, Settings_Device_Layout_V2_Base_AutobackTimer_Text, Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Text;
    public TextView Settings_Device_Layout_V2_Base_SedentaryAlert_Title, Settings_Device_Layout_V2_Base_OHRbroadcast_Title;

    /**
     * ToggleButton here is the class imported from pack.ala.togglebutton, not the android.widget
     * one. The casts in initUIV2 throw ClassCastException unless the layout declares these ids
     * with that same class.
     */
    public ToggleButton Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleButton, Settings_Device_Layout_V2_Base_KeyVibration_ToggleButton, Settings_Device_Layout_V2_Base_Autolock_ToggleButton;
    public ToggleButton Settings_Device_Layout_V2_Base_Autoback_ToggleButton, Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleButton;
    public ToggleButton Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleButton, Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleButton;

    //V2_ Layout_Unit
    public LinearLayout Settings_Device_Layout_V2_Unit_AirPressure_Layout;
    /**
     * Value label for air pressure. The matching label array holds three entries, so an index that
     * selects one runs from 0 to 2.
     */
    public TextView Settings_Device_Layout_V2_Unit_AirPressure_Text;

    //V2_ Layout_Global
    public LinearLayout Settings_Device_Layout_V2_Global_NotifyDisp_Layout, Settings_Device_Layout_V2_Global_LateNight_Layout;
    /**
     * NotifyDisp is a value row with a Text; LateNight is an on/off row with a ToggleButton.
     */
    public TextView Settings_Device_Layout_V2_Global_NotifyDisp_Title, Settings_Device_Layout_V2_Global_LateNight_Title;
    public TextView Settings_Device_Layout_V2_Global_NotifyDisp_Text;
    public ToggleButton Settings_Device_Layout_V2_Global_LateNight_ToggleButton;

    //V2_ Layout_Other
    public LinearLayout Settings_Device_Layout_V2_Other_Alarm_Layout, Settings_Device_Layout_V2_Other_Notify_Layout, Settings_Device_Layout_V2_Other_WatchFace_Layout, Settings_Device_Layout_V2_Other_reSet_Layout;
    /**
     * Rows in the Other group carry only a Title, with no Text or ToggleButton.
     */
    public TextView Settings_Device_Layout_V2_Other_Alarm_Title, Settings_Device_Layout_V2_Other_Notify_Title, Settings_Device_Layout_V2_Other_WatchFace_Title, Settings_Device_Layout_V2_Other_reSet_Title;

    //AlarmSet
    public TextView Settings_Device_WB_AlarmSet_save;

    //Array ========================================================================================================================================================================================
    public String[] Settings_Device_Layout_V2_Unit_AirPressure_Array;

    //========================================================================================================================================================================================
    private void initUIV2()
    {
        //========================================================================================================================================================================================
        //Layout Base
        Settings_Device_Layout_V2_Base_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Base_Layout) ;
        // findViewById only finds views in the current content view. initUIV2 therefore has to run
        // after setContentView with the layout that holds these ids. Otherwise the fields stay
        // null and the setTypeface block below throws NullPointerException. Each cast also assumes
        // the id is declared as the widget type named in it.
        Settings_Device_Layout_V2_Base_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Base_Title) ;

        Settings_Device_Layout_V2_Unit_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Unit_Layout) ;
        Settings_Device_Layout_V2_Unit_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Unit_Title) ;

        Settings_Device_Layout_V2_Global_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Global_Layout) ;
        Settings_Device_Layout_V2_Global_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Global_Title) ;

        Settings_Device_Layout_V2_Other_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Other_Layout) ;
        Settings_Device_Layout_V2_Other_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Other_Title) ;

        Settings_Device_Layout_V2_Base_backlightDurationSecond_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Base_backlightDurationSecond_Layout) ;
        Settings_Device_Layout_V2_Base_backlightDurationSecond_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Base_backlightDurationSecond_Title) ;
        Settings_Device_Layout_V2_Base_backlightDurationSecond_Text = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Base_backlightDurationSecond_Text) ;
        Settings_Device_Layout_V2_Base_HandUpBacklight_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Base_HandUpBacklight_Layout) ;
        Settings_Device_Layout_V2_Base_HandUpBacklight_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Base_HandUpBacklight_Title) ;
        Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleButton = (ToggleButton) findViewById(R.id.Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleButton) ;
        Settings_Device_Layout_V2_Base_KeyVibration_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Base_KeyVibration_Layout) ;
        Settings_Device_Layout_V2_Base_KeyVibration_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Base_KeyVibration_Title) ;
        Settings_Device_Layout_V2_Base_KeyVibration_ToggleButton = (ToggleButton) findViewById(R.id.Settings_Device_Layout_V2_Base_KeyVibration_ToggleButton) ;
        Settings_Device_Layout_V2_Base_Autolock_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Base_Autolock_Layout) ;
        Settings_Device_Layout_V2_Base_Autolock_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Base_Autolock_Title) ;
        Settings_Device_Layout_V2_Base_Autolock_ToggleButton = (ToggleButton) findViewById(R.id.Settings_Device_Layout_V2_Base_Autolock_ToggleButton) ;
        Settings_Device_Layout_V2_Base_AutolockTimer_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Base_AutolockTimer_Layout) ;
        Settings_Device_Layout_V2_Base_AutolockTimer_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Base_AutolockTimer_Title) ;
        Settings_Device_Layout_V2_Base_AutolockTimer_Text = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Base_AutolockTimer_Text) ;
        Settings_Device_Layout_V2_Base_Autoback_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Base_Autoback_Layout) ;
        Settings_Device_Layout_V2_Base_Autoback_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Base_Autoback_Title) ;
        Settings_Device_Layout_V2_Base_Autoback_ToggleButton = (ToggleButton) findViewById(R.id.Settings_Device_Layout_V2_Base_Autoback_ToggleButton) ;
        Settings_Device_Layout_V2_Base_AutobackTimer_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Base_AutobackTimer_Layout) ;
        Settings_Device_Layout_V2_Base_AutobackTimer_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Base_AutobackTimer_Title) ;
        Settings_Device_Layout_V2_Base_AutobackTimer_Text = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Base_AutobackTimer_Text) ;
        Settings_Device_Layout_V2_Base_AutoPowerOff_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Base_AutoPowerOff_Layout) ;
        Settings_Device_Layout_V2_Base_AutoPowerOff_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Base_AutoPowerOff_Title) ;
        Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleButton = (ToggleButton) findViewById(R.id.Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleButton) ;
        Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Layout) ;
        Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Title) ;
        Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Text = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Text) ;
        Settings_Device_Layout_V2_Base_SedentaryAlert_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Base_SedentaryAlert_Layout) ;
        Settings_Device_Layout_V2_Base_SedentaryAlert_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Base_SedentaryAlert_Title) ;
        Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleButton = (ToggleButton) findViewById(R.id.Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleButton) ;
        Settings_Device_Layout_V2_Base_OHRbroadcast_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Base_OHRbroadcast_Layout) ;
        Settings_Device_Layout_V2_Base_OHRbroadcast_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Base_OHRbroadcast_Title) ;
        Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleButton = (ToggleButton) findViewById(R.id.Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleButton) ;

        //Layout Unit
        Settings_Device_Layout_V2_Unit_Distance_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Unit_Distance_Layout) ;
        Settings_Device_Layout_V2_Unit_Distance_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Unit_Distance_Title) ;
        Settings_Device_Layout_V2_Unit_Distance_Text = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Unit_Distance_Text) ;
        Settings_Device_Layout_V2_Unit_Speed_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Unit_Speed_Layout) ;
        Settings_Device_Layout_V2_Unit_Speed_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Unit_Speed_Title) ;
        Settings_Device_Layout_V2_Unit_Speed_Text = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Unit_Speed_Text) ;
        Settings_Device_Layout_V2_Unit_Altitude_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Unit_Altitude_Layout) ;
        Settings_Device_Layout_V2_Unit_Altitude_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Unit_Altitude_Title) ;
        Settings_Device_Layout_V2_Unit_Altitude_Text = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Unit_Altitude_Text) ;
        Settings_Device_Layout_V2_Unit_TrainingWeight_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Unit_TrainingWeight_Layout) ;
        Settings_Device_Layout_V2_Unit_TrainingWeight_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Unit_TrainingWeight_Title) ;
        Settings_Device_Layout_V2_Unit_TrainingWeight_Text = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Unit_TrainingWeight_Text) ;
        Settings_Device_Layout_V2_Unit_Weight_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Unit_Weight_Layout) ;
        Settings_Device_Layout_V2_Unit_Weight_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Unit_Weight_Title) ;
        Settings_Device_Layout_V2_Unit_Weight_Text = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Unit_Weight_Text) ;
        Settings_Device_Layout_V2_Unit_Height_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Unit_Height_Layout) ;
        Settings_Device_Layout_V2_Unit_Height_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Unit_Height_Title) ;
        Settings_Device_Layout_V2_Unit_Height_Text = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Unit_Height_Text) ;
        Settings_Device_Layout_V2_Unit_Temperature_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Unit_Temperature_Layout) ;
        Settings_Device_Layout_V2_Unit_Temperature_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Unit_Temperature_Title) ;
        Settings_Device_Layout_V2_Unit_Temperature_Text = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Unit_Temperature_Text) ;
        Settings_Device_Layout_V2_Unit_AirPressure_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Unit_AirPressure_Layout) ;
        Settings_Device_Layout_V2_Unit_AirPressure_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Unit_AirPressure_Title) ;
        Settings_Device_Layout_V2_Unit_AirPressure_Text = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Unit_AirPressure_Text) ;
        Settings_Device_Layout_V2_Unit_VerticalSpeed_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Unit_VerticalSpeed_Layout) ;
        Settings_Device_Layout_V2_Unit_VerticalSpeed_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Unit_VerticalSpeed_Title) ;
        Settings_Device_Layout_V2_Unit_VerticalSpeed_Text = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Unit_VerticalSpeed_Text) ;

        //Layout Global
        Settings_Device_Layout_V2_Global_NotifyDisp_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Global_NotifyDisp_Layout) ;
        Settings_Device_Layout_V2_Global_NotifyDisp_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Global_NotifyDisp_Title) ;
        Settings_Device_Layout_V2_Global_NotifyDisp_Text = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Global_NotifyDisp_Text) ;
        Settings_Device_Layout_V2_Global_LateNight_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Global_LateNight_Layout) ;
        Settings_Device_Layout_V2_Global_LateNight_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Global_LateNight_Title) ;
        Settings_Device_Layout_V2_Global_LateNight_ToggleButton = (ToggleButton) findViewById(R.id.Settings_Device_Layout_V2_Global_LateNight_ToggleButton) ;

        //Layout Other
        Settings_Device_Layout_V2_Other_Alarm_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Other_Alarm_Layout) ;
        Settings_Device_Layout_V2_Other_Alarm_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Other_Alarm_Title) ;
        Settings_Device_Layout_V2_Other_Notify_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Other_Notify_Layout) ;
        Settings_Device_Layout_V2_Other_Notify_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Other_Notify_Title) ;
        Settings_Device_Layout_V2_Other_WatchFace_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Other_WatchFace_Layout) ;
        Settings_Device_Layout_V2_Other_WatchFace_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Other_WatchFace_Title) ;
        Settings_Device_Layout_V2_Other_reSet_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Other_reSet_Layout) ;
        Settings_Device_Layout_V2_Other_reSet_Title = (TextView) findViewById(R.id.Settings_Device_Layout_V2_Other_reSet_Title) ;

        //WB Alarm
        Settings_Device_WB_Alarm_Title = (TextView) findViewById(R.id.Settings_Device_WB_Alarm_Title) ;
        Settings_Device_WB_Alarm_ListView = (ListView) findViewById(R.id.Settings_Device_WB_Alarm_ListView) ;
        Settings_Device_WB_addAlarm_Layout = (LinearLayout) findViewById(R.id.Settings_Device_WB_addAlarm_Layout) ;
        Settings_Device_WB_addAlarm_IconView = (TextView) findViewById(R.id.Settings_Device_WB_addAlarm_IconView) ;
        Settings_Device_WB_addAlarm_Text = (TextView) findViewById(R.id.Settings_Device_WB_addAlarm_Text) ;

        //Alarm Set
        Settings_Device_WB_AlarmSet_Title = (TextView) findViewById(R.id.Settings_Device_WB_AlarmSet_Title) ;
        // The Time and Repeat rows are cast to RelativeLayout, unlike the LinearLayout rows
        // elsewhere. The layout file must use the same type for these ids, or the cast throws.
        Settings_Device_WB_AlarmSet_Time_Layout = (RelativeLayout) findViewById(R.id.Settings_Device_WB_AlarmSet_Time_Layout) ;
        Settings_Device_WB_AlarmSet_Time_Text = (TextView) findViewById(R.id.Settings_Device_WB_AlarmSet_Time_Text) ;
        Settings_Device_WB_AlarmSet_Time_Icon = (TextView) findViewById(R.id.Settings_Device_WB_AlarmSet_Time_Icon) ;
        Settings_Device_WB_AlarmSet_Repeat_Layout = (RelativeLayout) findViewById(R.id.Settings_Device_WB_AlarmSet_Repeat_Layout) ;
        Settings_Device_WB_AlarmSet_Repeat_Text = (TextView) findViewById(R.id.Settings_Device_WB_AlarmSet_Repeat_Text) ;
        Settings_Device_WB_AlarmSet_Repeat_Icon = (TextView) findViewById(R.id.Settings_Device_WB_AlarmSet_Repeat_Icon) ;
        Settings_Device_WB_AlarmSet_triggerWeek_Layout = (LinearLayout) findViewById(R.id.Settings_Device_WB_AlarmSet_triggerWeek_Layout) ;
        Settings_Device_WB_AlarmSet_triggerWeek_Title = (TextView) findViewById(R.id.Settings_Device_WB_AlarmSet_triggerWeek_Title) ;
        // Seven check boxes, numbered 1 to 7 in their ids. Each is bound on its own, so the layout
        // must define all seven.
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox1 = (CheckBox) findViewById(R.id.Settings_Device_WB_AlarmSet_triggerWeek_CheckBox1) ;
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox2 = (CheckBox) findViewById(R.id.Settings_Device_WB_AlarmSet_triggerWeek_CheckBox2) ;
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox3 = (CheckBox) findViewById(R.id.Settings_Device_WB_AlarmSet_triggerWeek_CheckBox3) ;
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox4 = (CheckBox) findViewById(R.id.Settings_Device_WB_AlarmSet_triggerWeek_CheckBox4) ;
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox5 = (CheckBox) findViewById(R.id.Settings_Device_WB_AlarmSet_triggerWeek_CheckBox5) ;
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox6 = (CheckBox) findViewById(R.id.Settings_Device_WB_AlarmSet_triggerWeek_CheckBox6) ;
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox7 = (CheckBox) findViewById(R.id.Settings_Device_WB_AlarmSet_triggerWeek_CheckBox7) ;
        Settings_Device_WB_AlarmSet_save = (TextView) findViewById(R.id.Settings_Device_WB_AlarmSet_save) ;
        Settings_Device_WB_AlarmSet_delete = (TextView) findViewById(R.id.Settings_Device_WB_AlarmSet_delete) ;

        //Notify
        Settings_Device_WB_Notify_face_Title = (TextView) findViewById(R.id.Settings_Device_WB_Notify_face_Title) ;
        Settings_Device_WB_Notify_Title_Mode1 = (TextView) findViewById(R.id.Settings_Device_WB_Notify_Title_Mode1) ;
        Settings_Device_WB_Notify_Trigger_Layout_Mode1 = (LinearLayout) findViewById(R.id.Settings_Device_WB_Notify_Trigger_Layout_Mode1) ;
        Settings_Device_WB_Notify_Trigger_Title_Mode1 = (TextView) findViewById(R.id.Settings_Device_WB_Notify_Trigger_Title_Mode1) ;
        Settings_Device_WB_Notify_Trigger_Text_Mode1 = (TextView) findViewById(R.id.Settings_Device_WB_Notify_Trigger_Text_Mode1) ;
        Settings_Device_WB_Notify_DisplayContent_Layout_Mode1 = (LinearLayout) findViewById(R.id.Settings_Device_WB_Notify_DisplayContent_Layout_Mode1) ;
        Settings_Device_WB_Notify_DisplayContent_Title_Mode1 = (TextView) findViewById(R.id.Settings_Device_WB_Notify_DisplayContent_Title_Mode1) ;
        Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode1 = (ToggleButton) findViewById(R.id.Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode1) ;
        Settings_Device_WB_Notify_vibration_Layout_Mode1 = (LinearLayout) findViewById(R.id.Settings_Device_WB_Notify_vibration_Layout_Mode1) ;
        Settings_Device_WB_Notify_vibration_Title_Mode1 = (TextView) findViewById(R.id.Settings_Device_WB_Notify_vibration_Title_Mode1) ;
        Settings_Device_WB_Notify_vibration_ToggleButton_Mode1 = (ToggleButton) findViewById(R.id.Settings_Device_WB_Notify_vibration_ToggleButton_Mode1) ;
        Settings_Device_WB_Notify_Sound_Layout_Mode1 = (LinearLayout) findViewById(R.id.Settings_Device_WB_Notify_Sound_Layout_Mode1) ;
        Settings_Device_WB_Notify_Sound_Title_Mode1 = (TextView) findViewById(R.id.Settings_Device_WB_Notify_Sound_Title_Mode1) ;
        Settings_Device_WB_Notify_Sound_ToggleButton_Mode1 = (ToggleButton) findViewById(R.id.Settings_Device_WB_Notify_Sound_ToggleButton_Mode1) ;
        Settings_Device_WB_Notify_Backlight_Layout_Mode1 = (LinearLayout) findViewById(R.id.Settings_Device_WB_Notify_Backlight_Layout_Mode1) ;
        Settings_Device_WB_Notify_Backlight_Title_Mode1 = (TextView) findViewById(R.id.Settings_Device_WB_Notify_Backlight_Title_Mode1) ;
        Settings_Device_WB_Notify_Backlight_ToggleButton_Mode1 = (ToggleButton) findViewById(R.id.Settings_Device_WB_Notify_Backlight_ToggleButton_Mode1) ;

        // The Mode2 group mirrors Mode1 field for field. A row added to or removed from one group
        // needs the same change in the other, including in the typeface block below.
        Settings_Device_WB_Notify_Title_Mode2 = (TextView) findViewById(R.id.Settings_Device_WB_Notify_Title_Mode2) ;
        Settings_Device_WB_Notify_Trigger_Layout_Mode2 = (LinearLayout) findViewById(R.id.Settings_Device_WB_Notify_Trigger_Layout_Mode2) ;
        Settings_Device_WB_Notify_Trigger_Title_Mode2 = (TextView) findViewById(R.id.Settings_Device_WB_Notify_Trigger_Title_Mode2) ;
        Settings_Device_WB_Notify_Trigger_Text_Mode2 = (TextView) findViewById(R.id.Settings_Device_WB_Notify_Trigger_Text_Mode2) ;
        Settings_Device_WB_Notify_DisplayContent_Layout_Mode2 = (LinearLayout) findViewById(R.id.Settings_Device_WB_Notify_DisplayContent_Layout_Mode2) ;
        Settings_Device_WB_Notify_DisplayContent_Title_Mode2 = (TextView) findViewById(R.id.Settings_Device_WB_Notify_DisplayContent_Title_Mode2) ;
        Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode2 = (ToggleButton) findViewById(R.id.Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode2) ;
        Settings_Device_WB_Notify_vibration_Layout_Mode2 = (LinearLayout) findViewById(R.id.Settings_Device_WB_Notify_vibration_Layout_Mode2) ;
        Settings_Device_WB_Notify_vibration_Title_Mode2 = (TextView) findViewById(R.id.Settings_Device_WB_Notify_vibration_Title_Mode2) ;
        Settings_Device_WB_Notify_vibration_ToggleButton_Mode2 = (ToggleButton) findViewById(R.id.Settings_Device_WB_Notify_vibration_ToggleButton_Mode2) ;
        Settings_Device_WB_Notify_Sound_Layout_Mode2 = (LinearLayout) findViewById(R.id.Settings_Device_WB_Notify_Sound_Layout_Mode2) ;
        Settings_Device_WB_Notify_Sound_Title_Mode2 = (TextView) findViewById(R.id.Settings_Device_WB_Notify_Sound_Title_Mode2) ;
        Settings_Device_WB_Notify_Sound_ToggleButton_Mode2 = (ToggleButton) findViewById(R.id.Settings_Device_WB_Notify_Sound_ToggleButton_Mode2) ;
        Settings_Device_WB_Notify_Backlight_Layout_Mode2 = (LinearLayout) findViewById(R.id.Settings_Device_WB_Notify_Backlight_Layout_Mode2) ;
        Settings_Device_WB_Notify_Backlight_Title_Mode2 = (TextView) findViewById(R.id.Settings_Device_WB_Notify_Backlight_Title_Mode2) ;
        Settings_Device_WB_Notify_Backlight_ToggleButton_Mode2 = (ToggleButton) findViewById(R.id.Settings_Device_WB_Notify_Backlight_ToggleButton_Mode2) ;

        //Watch Face
        Settings_Device_WB_WatchFace_face_Title = (TextView) findViewById(R.id.Settings_Device_WB_WatchFace_face_Title) ;
        // face1 and face2 are containers only; no typeface is set on them below.
        Settings_Device_WB_WatchFace_face1_Layout = (LinearLayout) findViewById(R.id.Settings_Device_WB_WatchFace_face1_Layout) ;
        Settings_Device_WB_WatchFace_face2_Layout = (LinearLayout) findViewById(R.id.Settings_Device_WB_WatchFace_face2_Layout) ;
        Settings_Device_WB_WatchFace_faceStauts_Layout = (LinearLayout) findViewById(R.id.Settings_Device_WB_WatchFace_faceStauts_Layout) ;
        Settings_Device_WB_WatchFace_faceStauts_TextView = (TextView) findViewById(R.id.Settings_Device_WB_WatchFace_faceStauts_TextView) ;
        Settings_Device_WB_WatchFace_faceStauts_ToggleButton = (ToggleButton) findViewById(R.id.Settings_Device_WB_WatchFace_faceStauts_ToggleButton) ;

        //========================================================================================================================================================================================
        Settings_Device_Layout_V2_Base_Title.setTypeface(LibraryActivity.connect_Typeface);
        // Typefaces are applied only after every lookup above, since each call dereferences a
        // field bound there. The value LibraryActivity.connect_Typeface holds at this moment is
        // what the views get. A later change to it does not reach them unless this method runs
        // again.
        Settings_Device_Layout_V2_Unit_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Global_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Other_Title.setTypeface(LibraryActivity.connect_Typeface);

        Settings_Device_Layout_V2_Base_backlightDurationSecond_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Base_backlightDurationSecond_Text.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Base_HandUpBacklight_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Base_KeyVibration_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Base_Autolock_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Base_AutolockTimer_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Base_AutolockTimer_Text.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Base_Autoback_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Base_AutobackTimer_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Base_AutobackTimer_Text.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Base_AutoPowerOff_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Text.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Base_SedentaryAlert_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Base_OHRbroadcast_Title.setTypeface(LibraryActivity.connect_Typeface);

        Settings_Device_Layout_V2_Unit_Distance_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Unit_Distance_Text.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Unit_Speed_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Unit_Speed_Text.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Unit_Altitude_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Unit_Altitude_Text.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Unit_TrainingWeight_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Unit_TrainingWeight_Text.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Unit_Weight_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Unit_Weight_Text.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Unit_Height_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Unit_Height_Text.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Unit_Temperature_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Unit_Temperature_Text.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Unit_AirPressure_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Unit_AirPressure_Text.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Unit_VerticalSpeed_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Unit_VerticalSpeed_Text.setTypeface(LibraryActivity.connect_Typeface);

        Settings_Device_Layout_V2_Global_NotifyDisp_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Global_NotifyDisp_Text.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Global_LateNight_Title.setTypeface(LibraryActivity.connect_Typeface);

        Settings_Device_Layout_V2_Other_Alarm_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Other_Notify_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Other_WatchFace_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Layout_V2_Other_reSet_Title.setTypeface(LibraryActivity.connect_Typeface);

        //WB Settings
        Settings_Device_WB_Alarm_Title.setTypeface(LibraryActivity.connect_Typeface);
        // Icon views take connect_Typeface_Icon rather than connect_Typeface, and their text comes
        // from getIconText. The typeface and the code are meant to be used together, so changing
        // one without the other changes what is drawn.
        Settings_Device_WB_addAlarm_IconView.setTypeface(LibraryActivity.connect_Typeface_Icon);
        Settings_Device_WB_addAlarm_IconView.setText(LibraryActivity.getIconText(0x0405));
        Settings_Device_WB_addAlarm_Text.setTypeface(LibraryActivity.connect_Typeface);

        Settings_Device_WB_AlarmSet_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_WB_AlarmSet_Time_Text.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_WB_AlarmSet_Time_Icon.setTypeface(LibraryActivity.connect_Typeface_Icon);
        // The Time and Repeat icons are given the same code, so both show the same glyph.
        Settings_Device_WB_AlarmSet_Time_Icon.setText(LibraryActivity.getIconText(0x03EE));
        Settings_Device_WB_AlarmSet_Repeat_Text.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_WB_AlarmSet_Repeat_Icon.setTypeface(LibraryActivity.connect_Typeface_Icon);
        Settings_Device_WB_AlarmSet_Repeat_Icon.setText(LibraryActivity.getIconText(0x03EE));
        Settings_Device_WB_AlarmSet_triggerWeek_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_WB_AlarmSet_save.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_WB_AlarmSet_delete.setTypeface(LibraryActivity.connect_Typeface);

        Settings_Device_WB_Notify_face_Title.setTypeface(LibraryActivity.connect_Typeface);

        Settings_Device_WB_Notify_Title_Mode1.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_WB_Notify_Trigger_Title_Mode1.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_WB_Notify_Trigger_Text_Mode1.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_WB_Notify_DisplayContent_Title_Mode1.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_WB_Notify_vibration_Title_Mode1.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_WB_Notify_Sound_Title_Mode1.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_WB_Notify_Backlight_Title_Mode1.setTypeface(LibraryActivity.connect_Typeface);

        Settings_Device_WB_Notify_Title_Mode2.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_WB_Notify_Trigger_Title_Mode2.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_WB_Notify_Trigger_Text_Mode2.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_WB_Notify_DisplayContent_Title_Mode2.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_WB_Notify_vibration_Title_Mode2.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_WB_Notify_Sound_Title_Mode2.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_WB_Notify_Backlight_Title_Mode2.setTypeface(LibraryActivity.connect_Typeface);

        Settings_Device_WB_WatchFace_face_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_WB_WatchFace_faceStauts_TextView.setTypeface(LibraryActivity.connect_Typeface);
        //========================================================================================================================================================================================
        Settings_Device_Layout_V2_Unit_Distance_Array = new String[] { getString(R.string.universal_unit_kilometer) , getString(R.string.universal_unit_mile)};

        // Each speed label joins two strings with "/". With strings "h" and "km" the first entry
        // would read "h/km". The hour string comes first in both entries, and the order of the two
        // entries matches the Distance array.
        Settings_Device_Layout_V2_Unit_Speed_Array = new String[] { getString(R.string.universal_time_hour) + "/" + getString(R.string.universal_unit_kilometer) , getString(R.string.universal_time_hour) + "/" + getString(R.string.universal_unit_mile)};
        // In the two-entry unit arrays, index 0 holds the metric label and index 1 the imperial
        // one, so only 0 and 1 are valid. The index is what picks a label. Reordering entries
        // therefore changes which unit a stored index shows.
        Settings_Device_Layout_V2_Unit_Altitude_Array = new String[] { getString(R.string.universal_unit_meter) , getString(R.string.universal_unit_foot)};

        // TrainingWeight and Weight use the same two labels but are separate arrays, so either can
        // change without affecting the other.
        Settings_Device_Layout_V2_Unit_TrainingWeight_Array = new String[] { getString(R.string.universal_unit_kg) , getString(R.string.universal_unit_lb)};
        Settings_Device_Layout_V2_Unit_Weight_Array = new String[] { getString(R.string.universal_unit_kg) , getString(R.string.universal_unit_lb)};
        Settings_Device_Layout_V2_Unit_Height_Array = new String[] { getString(R.string.universal_unit_cent) , getString(R.string.universal_unit_inch)};
        Settings_Device_Layout_V2_Unit_Temperature_Array = new String[] { getString(R.string.universal_unit_celsius) , getString(R.string.universal_unit_fahrenheit)};

        // Three pressure labels, so indexes run 0 to 2. Together with VerticalSpeed this is one of
        // only two Unit arrays with more than two entries, so a 0/1 range check does not fit them.
        Settings_Device_Layout_V2_Unit_AirPressure_Array = new String[] { getString(R.string.universal_unit_hapa)  , getString(R.string.universal_unit_millibar) , getString(R.string.universal_unit_millimetreMercury) };
        // Four labels, so indexes run 0 to 3. The per-minute and per-hour meter labels come first,
        // then the same pair for inches.
        Settings_Device_Layout_V2_Unit_VerticalSpeed_Array = new String[] { getString(R.string.universal_unit_minuteMeter)  , getString(R.string.universal_unit_hourMeter) , getString(R.string.universal_unit_minuteInch) , getString(R.string.universal_unit_hourInch) };

        //WB Settings
        Settings_Device_WB_Notify_Mode_Array = new String[] { getString(R.string.universal_deviceSetting_activityMode) , getString(R.string.universal_deviceSetting_nonActivityMode) };

        // Three trigger labels, so indexes run 0 to 2, in the order close all, open all, only
        // call. All label arrays here are built from getString when initUIV2 runs, so they follow
        // the locale active at that moment. A later locale change shows only after they are built
        // again.
        Settings_Device_WB_Notify_Trigger_Array = new String[] { getString(R.string.universal_deviceSetting_closeAll) , getString(R.string.universal_deviceSetting_openAll) , getString(R.string.universal_deviceSetting_onlyCall) };
        //========================================================================================================================================================================================

    }
}
