package pack.ala.ala_connect;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.text.AppUtils;

import java.util.ArrayList;
import pack.ala.togglebutton.ToggleButton;
import pack.ala.widget.TextBlackNumberPicker;

    /**
     * This screen edits the device settings before they are sent. Each edited value is shown in a
     * change colour while it differs from the stored one.
     */
    public class DeviceSettingActivity extends NumberPickerActivity {
        /**
         * The *ToggleOn fields are 0/1 flags that must track the matching ToggleButton.
         * Timeformat, Alarmfrequency and BacklightTimeout are indexes into the item arrays below.
         * TempAlarmhour and TempAlarmminute hold the alarm time the edits are compared against.
         */
        public int TimeToggleOn,AlarmToggleOn,Alarmhour,Alarmminute,TempAlarmhour,TempAlarmminute,
            Alarmfrequency,VibrationToggleOn,SedentaryToggleOn,BacklightToggleOn,BacklightTimeout,Timeformat;
        public static final String[] Time_format_Item = {"24 H","12 H"};
        /**
         * These arrays are built when the class is first loaded, so LibraryActivity.context must
         * already be set by then. The stored settings are used as indexes into them, so the item
         * order must match the values saved under each preference key.
         */
        public static final String[] Alarm_freq_Item = { LibraryActivity.context.getString(R.string.universal_time_day),
                LibraryActivity.context.getString(R.string.universal_time_daily),
                LibraryActivity.context.getString(R.string.universal_time_Weekday),
                LibraryActivity.context.getString(R.string.universal_time_weekEnd)};
        public static final String[] Backlight_time_Item = {"8","15","30","60",LibraryActivity.context.getString(R.string.universal_deviceSetting_hengliang)};

        public TextBlackNumberPicker hourPicker,minutePicker;
        public TextView backView,Settings_Device_Time_format_View,Settings_Device_Alarm_freq_View,
                Settings_Device_Backlight_time_View,Settings_Device_Alarm_switch_View;
        public ToggleButton Settings_Device_Time_sync_Toggle,Settings_Device_Alarm_switch_Toggle,
                Settings_Device_Other_MOVE_ALERT_Toggle,Settings_Device_Other_VIBRATION_Toggle,
                Settings_Device_Backlight_switch_Toggle;
        public LinearLayout Settings_Device_Time_sync_Layout,Settings_Device_Time_format_Layout,
                Settings_Device_Time_face_Layout,Settings_Device_Alarm_switch_Layout,
                Settings_Device_Alarm_set_Layout,Settings_Device_Alarm_freq_Layout,
                Settings_Device_Other_MoveAlert_Layout,Settings_Device_Other_VIBRATION_Layout,
                Settings_Device_Default_ActivityType_Layout,Settings_Device_Backlight_switch_Layout,
                Settings_Device_Backlight_time_Layout;

    public View Settings_Device_Alarm_set_PickerLayout;
    public String selectString;
    public String[] ActivityTypeitems;
    public int selectInt;

    @Override
    public void initListener(){
        backView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BackDeviceSet();
            }});
        Settings_Device_Time_sync_Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Settings_Device_Time_sync_Toggle.setToggleStatus(!Settings_Device_Time_sync_Toggle.getToggleStatus());
                // The row and the toggle share this state, and each click flips it once. (0+1)%2
                // gives 1 and (1+1)%2 gives 0, so the flag stays in step with the button only
                // while both handlers flip both together.
                TimeToggleOn=(TimeToggleOn+1)%2;
                checkShowColor();
            }
        });
        Settings_Device_Time_sync_Toggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Settings_Device_Time_sync_Toggle.setToggleStatus(!Settings_Device_Time_sync_Toggle.getToggleStatus());
                TimeToggleOn=(TimeToggleOn+1)%2;
                checkShowColor();
            }
        });
        Settings_Device_Alarm_switch_Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Settings_Device_Alarm_switch_Toggle.setToggleStatus(!Settings_Device_Alarm_switch_Toggle.getToggleStatus());
                AlarmToggleOn=(AlarmToggleOn+1)%2;
                checkShowColor();

            }
        });
        Settings_Device_Alarm_switch_Toggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Settings_Device_Alarm_switch_Toggle.setToggleStatus(!Settings_Device_Alarm_switch_Toggle.getToggleStatus());
                AlarmToggleOn=(AlarmToggleOn+1)%2;
                checkShowColor();
            }
        });
        Settings_Device_Other_MoveAlert_Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Settings_Device_Other_MOVE_ALERT_Toggle.setToggleStatus(!Settings_Device_Other_MOVE_ALERT_Toggle.getToggleStatus());
                SedentaryToggleOn=(SedentaryToggleOn+1)%2;
                checkShowColor();

            }
        });
        Settings_Device_Other_MOVE_ALERT_Toggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Settings_Device_Other_MOVE_ALERT_Toggle.setToggleStatus(!Settings_Device_Other_MOVE_ALERT_Toggle.getToggleStatus());
                SedentaryToggleOn=(SedentaryToggleOn+1)%2;
                checkShowColor();
            }
        });
        Settings_Device_Other_VIBRATION_Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Settings_Device_Other_VIBRATION_Toggle.setToggleStatus(!Settings_Device_Other_VIBRATION_Toggle.getToggleStatus());
                VibrationToggleOn=(VibrationToggleOn+1)%2;
                checkShowColor();

            }
        });
        Settings_Device_Other_VIBRATION_Toggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Settings_Device_Other_VIBRATION_Toggle.setToggleStatus(!Settings_Device_Other_VIBRATION_Toggle.getToggleStatus());
                VibrationToggleOn=(VibrationToggleOn+1)%2;
                checkShowColor();
            }
        });
        Settings_Device_Backlight_switch_Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Settings_Device_Backlight_switch_Toggle.setToggleStatus(!Settings_Device_Backlight_switch_Toggle.getToggleStatus());
                BacklightToggleOn=(BacklightToggleOn+1)%2;
                checkShowColor();

            }
        });
        Settings_Device_Backlight_switch_Toggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Settings_Device_Backlight_switch_Toggle.setToggleStatus(!Settings_Device_Backlight_switch_Toggle.getToggleStatus());
                BacklightToggleOn=(BacklightToggleOn+1)%2;
                checkShowColor();
            }
        });
        Settings_Device_Time_format_Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This cycles through the items and wraps. With two formats the index goes 0, 1,
                // 0. The shown text is then recoloured against the saved value.
                Timeformat++;
                Timeformat%=Time_format_Item.length;
                Settings_Device_Time_format_View.setText(Time_format_Item[Timeformat]);

                // The saved value is used directly as an index into Time_format_Item. A stored
                // value outside 0..1 throws ArrayIndexOutOfBoundsException, and a missing key
                // falls back to index 0.
                int cloudTimeformat = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(AppUtils.appendFourStrings(new StringBuilder(), LibraryActivity.equitmentName, "-", "TIME_FORMAT_IS_24HR"), 0);

                // Equal items keep the normal colour, and a differing item is marked as an unsaved
                // change.
                if(Time_format_Item[cloudTimeformat].equals(Time_format_Item[Timeformat])){
                    Settings_Device_Time_format_View.setTextColor(getResources().getColor(R.color.AppSettingText));
                }else{
                    Settings_Device_Time_format_View.setTextColor(getResources().getColor(R.color.colorEditChange));
                }
            }
        });
        Settings_Device_Time_face_Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(DeviceSettingActivity.this, DeviceSettingFaceActivity.class);
                // With CLEAR_TOP, if the face screen is already in the task, the activities above
                // it are removed instead of a second copy being stacked.
                intent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity (intent);
            }
        });

        Settings_Device_Alarm_set_Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The alarm time can only be edited while the alarm switch is on. A second tap
                // hides the picker and keeps the values already picked.
                if(AlarmToggleOn==1){
                    if (Settings_Device_Alarm_set_PickerLayout.getVisibility() == View.VISIBLE)
                        Settings_Device_Alarm_set_PickerLayout.setVisibility(View.GONE);
                    else {
                        Settings_Device_Alarm_set_PickerLayout.setVisibility(View.VISIBLE);
                        // The pickers are reset before new data is bound, so nothing from an
                        // earlier opening carries over.
                        resetNumberPicker(numberPickerArray, Settings_Device_Alarm_set_PickerLayout);

                        ArrayList hoursDisp = new ArrayList();
                        ArrayList<String> hourData = new ArrayList<String>();
                        ArrayList<String> minuteData = new ArrayList<String>();

                        hoursDisp.add(":");
                        // List position equals the value: hours 00..23 and minutes 00..59. This
                        // lets getValue() be used directly as the hour or minute.
                        for (int i = 0; i < 24; i++) hourData.add(String.format("%02d", i));
                        for (int j = 0; j < 60; j++) minuteData.add(String.format("%02d", j));

                        // The pickers open on TempAlarmhour and TempAlarmminute, so they must lie
                        // within 0..23 and 0..59.
                        hourPicker = setNumberPicker((TextBlackNumberPicker) Settings_Device_Alarm_set_PickerLayout.findViewById(R.id.hourDataNumberPicker), hourData, Integer.parseInt(String.format("%02d", TempAlarmhour)), true);
                        minutePicker = setNumberPicker((TextBlackNumberPicker) Settings_Device_Alarm_set_PickerLayout.findViewById(R.id.minuteTimeNumberPicker), minuteData, Integer.parseInt(String.format("%02d", TempAlarmminute)), true);

                        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                StringBuilder sb = new StringBuilder();
                                // This builds the shown time as zero-padded "HH:MM". For example,
                                // hour 7 and minute 5 give "07:05", which is compared with the
                                // same format built from the saved Temp values.
                                AppUtils.appendFormattedThen("%02d", new Object[]{newVal}, sb, ":");
                                String Curtime = AppUtils.appendFormatted("%02d", new Object[]{minutePicker.getValue()}, sb);
                                Settings_Device_Alarm_switch_View.setText(Curtime);
                                StringBuilder sb2 = new StringBuilder();
                                AppUtils.appendFormattedThen("%02d", new Object[]{TempAlarmhour}, sb2, ":");
                                String Settime = sb2.append(String.format("%02d", TempAlarmminute)).toString();
                                // A time equal to the saved one gets the normal colour. Any other
                                // time is marked as changed.
                                if(Curtime.equals(Settime))
                                    Settings_Device_Alarm_switch_View.setTextColor(getResources().getColor(R.color.colorEditShow));
                                else
                                    Settings_Device_Alarm_switch_View.setTextColor(getResources().getColor(R.color.colorEditChange));

                                // The picked time is stored only after the display is updated.
                                // Alarmhour and Alarmminute therefore always match the pickers
                                // after each change.
                                Alarmhour = hourPicker.getValue();
                                Alarmminute = minutePicker.getValue();
                            }
                        });

                     // This mirrors the hour listener. Here the new minute comes from newVal and
                     // the hour is read from hourPicker.
                     minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                        StringBuilder sb = new StringBuilder();
                                        AppUtils.appendFormattedThen("%02d", new Object[]{hourPicker.getValue()}, sb, ":");
                                        String Curtime = AppUtils.appendFormatted("%02d", new Object[]{newVal}, sb);

                                        Settings_Device_Alarm_switch_View.setText(Curtime);

                                        StringBuilder sb2 = new StringBuilder();
                                        AppUtils.appendFormattedThen("%02d", new Object[]{TempAlarmhour}, sb2, ":");
                                        String Settime = sb2.append(String.format("%02d", TempAlarmminute)).toString();

                                        if(Curtime.equals(Settime))
                                            Settings_Device_Alarm_switch_View.setTextColor(getResources().getColor(R.color.colorEditShow));
                                        else
                                            Settings_Device_Alarm_switch_View.setTextColor(getResources().getColor(R.color.colorEditChange));

                                        Alarmhour=hourPicker.getValue();
                                        Alarmminute=minutePicker.getValue();
                                    }
                                });

                    }
                }
            }
        });

        Settings_Device_Alarm_freq_Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Like the alarm time, the frequency can only be changed while the alarm is on. It
                // cycles through the four items and wraps.
                if(AlarmToggleOn==1){
                    Alarmfrequency++;
                    Alarmfrequency%=Alarm_freq_Item.length;
                    Settings_Device_Alarm_freq_View.setText(Alarm_freq_Item[Alarmfrequency]);

                    // The saved frequency indexes Alarm_freq_Item directly, so it must stay within
                    // 0..3. A missing key counts as index 0.
                    int cloudAlarmfrequency = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(AppUtils.appendFourStrings(new StringBuilder(), LibraryActivity.equitmentName, "-", "ALARM_FREQUENCY"), 0);

                    if(Alarm_freq_Item[cloudAlarmfrequency].equals(Alarm_freq_Item[Alarmfrequency])) {
                        Settings_Device_Alarm_freq_View.setTextColor(getResources().getColor(R.color.AppSettingText));
                    }else{
                        Settings_Device_Alarm_freq_View.setTextColor(getResources().getColor(R.color.colorEditChange));
                    }
                }
            }
        });
        Settings_Device_Backlight_time_Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This cycles through the five backlight items and wraps from 4 back to 0.
                BacklightTimeout++;
                BacklightTimeout%=Backlight_time_Item.length;
                Settings_Device_Backlight_time_View.setText(Backlight_time_Item[BacklightTimeout]+getString(R.string.universal_time_second));
                
                // The saved timeout indexes Backlight_time_Item directly, so it must stay within
                // 0..4. A missing key counts as index 0.
                int cloudBacklight_timeout = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(AppUtils.appendFourStrings(new StringBuilder(), LibraryActivity.equitmentName, "-", "BACKLIGHT_TIMEOUT"), 0);

                if(Backlight_time_Item[cloudBacklight_timeout].equals(Backlight_time_Item[BacklightTimeout])) {
                    Settings_Device_Backlight_time_View.setTextColor(getResources().getColor(R.color.AppSettingText));
                }else{
                    Settings_Device_Backlight_time_View.setTextColor(getResources().getColor(R.color.colorEditChange));
                }
            }
        });
        Settings_Device_Default_ActivityType_Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(DeviceSettingActivity.this,AlertDialog.THEME_HOLO_DARK);
                localBuilder.setTitle(getString(R.string.universal_deviceSetting_modifyPresetActivityType));
                localBuilder.setCancelable(true);

                //List of activity types shown in the dialog
                localBuilder.setItems(ActivityTypeitems, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                        // Taps made while LibraryActivity.fragmentLoading is true are ignored, so
                        // nothing is sent.
                        if(!LibraryActivity.fragmentLoading) {
                            // The value sent to the device is the list position plus one, so
                            // ActivityTypeitems must keep this order. A position outside 0..6
                            // leaves selectString and selectInt as the previous choice set them,
                            // and that previous value is sent again.
                            switch (paramAnonymousInt) {
                                case 0:
                                    selectString = getString(R.string.universal_activityData_run);
                                    selectInt = 1;
                                    break;
                                case 1:
                                    selectString = getString(R.string.universal_activityData_cycle);
                                    selectInt = 2;
                                    break;
                                case 2:
                                    selectString = getString(R.string.universal_activityData_aerobic);
                                    selectInt = 3;
                                    break;
                                case 3:
                                    selectString = getString(R.string.universal_activityData_swim);
                                    selectInt = 4;
                                    break;
                                case 4:
                                    selectString = getString(R.string.universal_activityData_weightTraining);
                                    selectInt = 5;
                                    break;
                                case 5:
                                    selectString = getString(R.string.universal_activityData_row);
                                    selectInt = 6;
                                    break;
                                case 6:
                                    selectString = getString(R.string.universal_activityData_row);
                                    selectInt = 7;
                                    break;

                            }
                            setDataDeviceV2_OB(selectInt);
                        }
                    }
                });
                AlertDialog localAlertDialog = localBuilder.create();
                localAlertDialog.show();
            }
        });
    }
}
