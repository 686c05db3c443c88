package pack.ala.ala_connect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pack.ala.ala_api.RetrofitClass;
import pack.ala.togglebutton.ToggleButton;

public class DeviceSettingActivity extends NumberPickerActivity {
    /**
     * The order of these items matters: the inverted format code chosen in initShowDataV2 selects
     * from this array, so swapping them swaps what the screen shows.
     */
    public static final String[] Time_format_Item = {"24 H", "12 H"};
    //對時
    public ToggleButton Settings_Device_Time_sync_Toggle;
    //24H
    public TextView Settings_Device_Time_format_View;

    //Base
    public ToggleButton Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleButton;
    /**
     * Each *_ToggleOn int keeps the parsed device value next to its button. The button is on only
     * when the value is 1.
     */
    public int Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleOn;
    public ToggleButton Settings_Device_Layout_V2_Base_KeyVibration_ToggleButton;
    public int Settings_Device_Layout_V2_Base_KeyVibration_ToggleOn;
    public ToggleButton Settings_Device_Layout_V2_Base_Autolock_ToggleButton;
    public int Settings_Device_Layout_V2_Base_Autolock_ToggleOn;
    public ToggleButton Settings_Device_Layout_V2_Base_Autoback_ToggleButton;
    public int Settings_Device_Layout_V2_Base_Autoback_ToggleOn;
    public ToggleButton Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleButton;
    public int Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleOn;
    public ToggleButton Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleButton;
    public int Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleOn;
    public ToggleButton Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleButton;
    public int Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleOn;

    public TextView Settings_Device_Layout_V2_Base_backlightDurationSecond_Text;
    public TextView Settings_Device_Layout_V2_Base_AutolockTimer_Text;
    public TextView Settings_Device_Layout_V2_Base_AutobackTimer_Text;
    public TextView Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Text;

    //Unit
    public TextView Settings_Device_Layout_V2_Unit_Distance_Text;
    /**
     * Each unit array is passed with the stored unit code to showItemText, so its order has to
     * follow the codes the device sends.
     */
    public String[] Settings_Device_Layout_V2_Unit_Distance_Array;

    public TextView Settings_Device_Layout_V2_Unit_Speed_Text;
    public String[] Settings_Device_Layout_V2_Unit_Speed_Array;

    public TextView Settings_Device_Layout_V2_Unit_Altitude_Text;
    public String[] Settings_Device_Layout_V2_Unit_Altitude_Array;

    public TextView Settings_Device_Layout_V2_Unit_TrainingWeight_Text;
    public String[] Settings_Device_Layout_V2_Unit_TrainingWeight_Array;

    public TextView Settings_Device_Layout_V2_Unit_Weight_Text;
    public String[] Settings_Device_Layout_V2_Unit_Weight_Array;

    public TextView Settings_Device_Layout_V2_Unit_Height_Text;
    public String[] Settings_Device_Layout_V2_Unit_Height_Array;

    public TextView Settings_Device_Layout_V2_Unit_Temperature_Text;
    public String[] Settings_Device_Layout_V2_Unit_Temperature_Array;

    public TextView Settings_Device_Layout_V2_Unit_AirPressure_Text;
    public String[] Settings_Device_Layout_V2_Unit_AirPressure_Array;

    public TextView Settings_Device_Layout_V2_Unit_VerticalSpeed_Text;
    public String[] Settings_Device_Layout_V2_Unit_VerticalSpeed_Array;
    //Global

    public TextView Settings_Device_Layout_V2_Global_NotifyDisp_Text;

    public ToggleButton Settings_Device_Layout_V2_Global_LateNight_ToggleButton;
    public int Settings_Device_Layout_V2_Global_LateNight_ToggleOn;
    //WB_notify
    public String[] Settings_Device_WB_Notify_Mode_Array;
    public String[] Settings_Device_WB_Notify_Trigger_Array;
    /**
     * The Mode1 views show entry 0 of each notify list and the Mode2 views show entry 1.
     */
    public TextView Settings_Device_WB_Notify_Title_Mode1;
    public TextView Settings_Device_WB_Notify_Title_Mode2;

    public TextView Settings_Device_WB_Notify_Trigger_Text_Mode1;
    public TextView Settings_Device_WB_Notify_Trigger_Text_Mode2;

    public ToggleButton Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode1;
    public ToggleButton Settings_Device_WB_Notify_vibration_ToggleButton_Mode1;
    public ToggleButton Settings_Device_WB_Notify_Sound_ToggleButton_Mode1;
    public ToggleButton Settings_Device_WB_Notify_Sound_ToggleButton_Mode2;
    public ToggleButton Settings_Device_WB_Notify_Backlight_ToggleButton_Mode1;
    public ToggleButton Settings_Device_WB_Notify_Backlight_ToggleButton_Mode2;
    public ToggleButton Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode2;
    public LinearLayout Settings_Device_WB_Notify_Sound_Layout_Mode1;
    public LinearLayout Settings_Device_WB_Notify_Sound_Layout_Mode2;

    //WatchFace
    public int Settings_Device_WB_WatchFace_face_index;

    /**
     * Fills the V2 device settings screen from the values held in RetrofitClass. Each flag is
     * parsed with Integer.valueOf, so a null or non-numeric string throws NumberFormatException
     * and stops the rest of the fill. A toggle shows on only for the value 1, and 0 or any other
     * number shows off.
     */
    private void initShowDataV2(){
        // The value 1 turns time sync on, and anything else shows it off.
        TimeToggleOn = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_syncMobileTime);
        Settings_Device_Time_sync_Toggle.setToggleStatus(TimeToggleOn == 1);

        // the displayed item index is the inverse of the stored time format
        String Time_Format_temp = RetrofitClass.V2_exchangeDeviceSetting_timeFormat.equals("0")?"1":"0";
        Settings_Device_Time_format_View.setText(showItemText(Time_format_Item, Time_Format_temp));

        // The timer seconds are shown as the raw stored string, with no lookup table.
        Settings_Device_Layout_V2_Base_backlightDurationSecond_Text.setText(RetrofitClass.V2_exchangeDeviceSetting_backlightDurationSecond);
        Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleOn = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_handUpBacklight);
        Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleButton.setToggleStatus(Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleOn == 1);

        Settings_Device_Layout_V2_Base_KeyVibration_ToggleOn = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_keyVibration);
        Settings_Device_Layout_V2_Base_KeyVibration_ToggleButton.setToggleStatus(Settings_Device_Layout_V2_Base_KeyVibration_ToggleOn == 1);

        Settings_Device_Layout_V2_Base_Autolock_ToggleOn = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_autoLock);
        Settings_Device_Layout_V2_Base_Autolock_ToggleButton.setToggleStatus(Settings_Device_Layout_V2_Base_Autolock_ToggleOn == 1);
        Settings_Device_Layout_V2_Base_AutolockTimer_Text.setText(RetrofitClass.V2_exchangeDeviceSetting_autoLockTimerSecond);

        Settings_Device_Layout_V2_Base_Autoback_ToggleOn = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_autoBackToHome);
        Settings_Device_Layout_V2_Base_Autoback_ToggleButton.setToggleStatus(Settings_Device_Layout_V2_Base_Autoback_ToggleOn == 1);
        Settings_Device_Layout_V2_Base_AutobackTimer_Text.setText(RetrofitClass.V2_exchangeDeviceSetting_autoBackTimerSecond);

        Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleOn = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_autoPowerOff);
        Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleButton.setToggleStatus(Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleOn == 1);
        Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Text.setText(RetrofitClass.V2_exchangeDeviceSetting_autoPowerOffTimerSecond);

        Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleOn = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_sedentaryAlert);
        Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleButton.setToggleStatus(Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleOn == 1);

        Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleOn = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_ohrBroadcastingActivities);
        Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleButton.setToggleStatus(Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleOn == 1);


        Settings_Device_Layout_V2_Unit_Distance_Text.setText(showItemText(Settings_Device_Layout_V2_Unit_Distance_Array,RetrofitClass.V2_exchangeDeviceSetting_unitFormatSet_distance));

        Settings_Device_Layout_V2_Unit_Speed_Text.setText(showItemText(Settings_Device_Layout_V2_Unit_Speed_Array,RetrofitClass.V2_exchangeDeviceSetting_unitFormatSet_speed));

        Settings_Device_Layout_V2_Unit_Altitude_Text.setText(showItemText(Settings_Device_Layout_V2_Unit_Altitude_Array,RetrofitClass.V2_exchangeDeviceSetting_unitFormatSet_altitude));

        Settings_Device_Layout_V2_Unit_TrainingWeight_Text.setText(showItemText(Settings_Device_Layout_V2_Unit_TrainingWeight_Array,RetrofitClass.V2_exchangeDeviceSetting_unitFormatSet_heavyTrainingWeight));

        Settings_Device_Layout_V2_Unit_Weight_Text.setText(showItemText(Settings_Device_Layout_V2_Unit_Weight_Array,RetrofitClass.V2_exchangeDeviceSetting_unitFormatSet_bodyWeight));

        Settings_Device_Layout_V2_Unit_Height_Text.setText(showItemText(Settings_Device_Layout_V2_Unit_Height_Array,RetrofitClass.V2_exchangeDeviceSetting_unitFormatSet_bodyHeight));

        Settings_Device_Layout_V2_Unit_Temperature_Text.setText(showItemText(Settings_Device_Layout_V2_Unit_Temperature_Array,RetrofitClass.V2_exchangeDeviceSetting_unitFormatSet_temperature));

        Settings_Device_Layout_V2_Unit_AirPressure_Text.setText(showItemText(Settings_Device_Layout_V2_Unit_AirPressure_Array,RetrofitClass.V2_exchangeDeviceSetting_unitFormatSet_airPressure));

        Settings_Device_Layout_V2_Unit_VerticalSpeed_Text.setText(showItemText(Settings_Device_Layout_V2_Unit_VerticalSpeed_Array,RetrofitClass.V2_exchangeDeviceSetting_unitFormatSet_verticalSpeed));



        Settings_Device_Layout_V2_Global_NotifyDisp_Text.setText(RetrofitClass.V2_exchangeDeviceSetting_notifyDispTimerSecond);

        Settings_Device_Layout_V2_Global_LateNight_ToggleOn = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_lateNightNoDisturbMode);
        Settings_Device_Layout_V2_Global_LateNight_ToggleButton.setToggleStatus(Settings_Device_Layout_V2_Global_LateNight_ToggleOn == 1);

        // This is called only after every base and global toggle field holds the device value.
        checkShowColorV2(false);

        // These alarm fields are assigned here, but no alarm view is updated in this method.
        Settings_Device_WB_AlarmArray_switch = RetrofitClass.V2_exchangeDeviceSetting_alarmClock_switch;
        Settings_Device_WB_AlarmArray_minutes = RetrofitClass.V2_exchangeDeviceSetting_alarmClock_time_minutes;
        Settings_Device_WB_AlarmArray_repeat = RetrofitClass.V2_exchangeDeviceSetting_alarmClock_repeat;
        Settings_Device_WB_AlarmArray_triggerWeek = RetrofitClass.V2_exchangeDeviceSetting_alarmClock_triggerWeek;

        // Notify settings are applied only when exactly two modes arrive: entry 0 fills the Mode1
        // views and entry 1 fills Mode2. Otherwise every Mode1/Mode2 view and ToggleOn field keeps
        // its previous value. Only the mode list's size is checked, so the trigger,
        // displayContent, vibration, sound and backlight lists must also hold at least two
        // entries, or get(1) throws IndexOutOfBoundsException.
        if(RetrofitClass.V2_exchangeDeviceSetting_notifyCenter_mode.size() == 2){
            Settings_Device_WB_Notify_Title_Mode1.setText(showItemText(Settings_Device_WB_Notify_Mode_Array, RetrofitClass.V2_exchangeDeviceSetting_notifyCenter_mode.get(0)));
            Settings_Device_WB_Notify_Trigger_Text_Mode1.setText(showItemText(Settings_Device_WB_Notify_Trigger_Array, RetrofitClass.V2_exchangeDeviceSetting_notifyCenter_trigger.get(0)));

            Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1 = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_notifyCenter_displayContent.get(0));
            Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode1.setToggleStatus(Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1==1);

            Settings_Device_WB_Notify_vibration_ToggleOn_Mode1 = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_notifyCenter_vibration.get(0));
            Settings_Device_WB_Notify_vibration_ToggleButton_Mode1.setToggleStatus(Settings_Device_WB_Notify_vibration_ToggleOn_Mode1==1);

            Settings_Device_WB_Notify_Sound_ToggleOn_Mode1 = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_notifyCenter_sound.get(0));
            Settings_Device_WB_Notify_Sound_ToggleButton_Mode1.setToggleStatus(Settings_Device_WB_Notify_Sound_ToggleOn_Mode1==1);

            Settings_Device_WB_Notify_Backlight_ToggleOn_Mode1 = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_notifyCenter_backlight.get(0));
            Settings_Device_WB_Notify_Backlight_ToggleButton_Mode1.setToggleStatus(Settings_Device_WB_Notify_Backlight_ToggleOn_Mode1==1);

            Settings_Device_WB_Notify_Title_Mode2.setText(showItemText(Settings_Device_WB_Notify_Mode_Array, RetrofitClass.V2_exchangeDeviceSetting_notifyCenter_mode.get(1)));
            Settings_Device_WB_Notify_Trigger_Text_Mode2.setText(showItemText(Settings_Device_WB_Notify_Trigger_Array, RetrofitClass.V2_exchangeDeviceSetting_notifyCenter_trigger.get(1)));

            Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode2 = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_notifyCenter_displayContent.get(1));
            Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode2.setToggleStatus(Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode2==1);

            Settings_Device_WB_Notify_vibration_ToggleOn_Mode2 = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_notifyCenter_vibration.get(1));
            Settings_Device_WB_Notify_vibration_ToggleButton_Mode2.setToggleStatus(Settings_Device_WB_Notify_vibration_ToggleOn_Mode2==1);

            Settings_Device_WB_Notify_Sound_ToggleOn_Mode2 = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_notifyCenter_sound.get(1));
            Settings_Device_WB_Notify_Sound_ToggleButton_Mode2.setToggleStatus(Settings_Device_WB_Notify_Sound_ToggleOn_Mode2==1);

            Settings_Device_WB_Notify_Backlight_ToggleOn_Mode2 = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_notifyCenter_backlight.get(1));
            Settings_Device_WB_Notify_Backlight_ToggleButton_Mode2.setToggleStatus(Settings_Device_WB_Notify_Backlight_ToggleOn_Mode2==1);

            //藏起來
            Settings_Device_WB_Notify_Sound_Layout_Mode1.setVisibility(View.GONE);
            Settings_Device_WB_Notify_Sound_Layout_Mode2.setVisibility(View.GONE);
        }
        Settings_Device_WB_WatchFace_face_index = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_watchFace_setIndex);

        // A stored watch face index of 0 is shown as face 1, so showWatchFaceIndex never receives
        // 0 from this method. Negative and larger values pass through unchanged.
        if(Settings_Device_WB_WatchFace_face_index == 0 ){
            Settings_Device_WB_WatchFace_face_index = 1;
        }
        // This must follow the adjustment above, or a stored 0 would be shown as it is.
        showWatchFaceIndex();


        Settings_Device_WB_WatchFace_faceStauts_ToggleOn = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_watchFace_showSecond);
        Settings_Device_WB_WatchFace_faceStauts_ToggleButton.setToggleStatus(Settings_Device_WB_WatchFace_faceStauts_ToggleOn == 1);
        // When seconds display is off the toggle is dimmed to 30% opacity, and when on it is fully
        // opaque. The two ternaries test the same field so status and alpha stay in step.
        Settings_Device_WB_WatchFace_faceStauts_ToggleButton.setAlpha(Settings_Device_WB_WatchFace_faceStauts_ToggleOn == 1?1f:0.3f);

    }


}
