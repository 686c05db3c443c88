package pack.ala.ala_connect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltedex.alaui.dialog.AlaDialog;

import pack.ala.togglebutton.ToggleButton;

/**
 * Settings screen for a connected device. The fields here hold the rows of the V2 layout. Each
 * switchable option uses three fields: a row layout, a ToggleButton, and an int mirror that is 1
 * for on and 0 for off. Every handler that flips one of them must flip the other, or the value
 * read back from the int drifts from what the switch shows.
 */
public class DeviceSettingActivity extends NumberPickerActivity {
    /**
     * Choices for the time format picker, in display order. Entry 0 is "24 H" and entry 1 is "12
     * H", so reordering changes which format sits at each picker position. The trailing comma adds
     * no element.
     */
    public static final String[] Time_format_Item = new String[]{"24 H","12 H",};

    public TextView backView;

    public LinearLayout Settings_Device_Layout_V2_Base_AutoPowerOff_Layout;
    public ToggleButton Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleButton;
    /**
     * Mirror of the auto power off switch. The handlers only ever change it with (x+1)%2, so it
     * stays 0 or 1 as long as it starts there. For example, 0 becomes 1 and 1 becomes 0.
     */
    public int Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleOn;
    public LinearLayout Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Layout;
    public TextView Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Title;
    public TextView Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Text;
    public LinearLayout Settings_Device_Layout_V2_Base_SedentaryAlert_Layout;
    public ToggleButton Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleButton;
    public int Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleOn;
    public LinearLayout Settings_Device_Layout_V2_Base_OHRbroadcast_Layout;
    public ToggleButton Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleButton;
    public int Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleOn;
    public LinearLayout Settings_Device_Layout_V2_Base_Autoback_Layout;
    public ToggleButton Settings_Device_Layout_V2_Base_Autoback_ToggleButton;
    public int Settings_Device_Layout_V2_Base_Autoback_ToggleOn;
    public LinearLayout Settings_Device_Layout_V2_Base_AutobackTimer_Layout;
    public TextView Settings_Device_Layout_V2_Base_AutobackTimer_Title;
    public TextView Settings_Device_Layout_V2_Base_AutobackTimer_Text;
    public LinearLayout Settings_Device_Layout_V2_Base_Autolock_Layout;
    public ToggleButton Settings_Device_Layout_V2_Base_Autolock_ToggleButton;
    public int Settings_Device_Layout_V2_Base_Autolock_ToggleOn;
    public LinearLayout Settings_Device_Layout_V2_Base_AutolockTimer_Layout;
    public TextView Settings_Device_Layout_V2_Base_AutolockTimer_Title;
    public TextView Settings_Device_Layout_V2_Base_AutolockTimer_Text;
    public LinearLayout Settings_Device_Layout_V2_Base_KeyVibration_Layout;
    public ToggleButton Settings_Device_Layout_V2_Base_KeyVibration_ToggleButton;
    public int Settings_Device_Layout_V2_Base_KeyVibration_ToggleOn;
    public LinearLayout Settings_Device_Layout_V2_Base_HandUpBacklight_Layout;
    public ToggleButton Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleButton;
    public int Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleOn;
    public LinearLayout Settings_Device_Layout_V2_Base_backlightDurationSecond_Layout;
    public TextView Settings_Device_Layout_V2_Base_backlightDurationSecond_Title;
    public TextView Settings_Device_Layout_V2_Base_backlightDurationSecond_Text;

    public LinearLayout Settings_Device_Layout_V2_Unit_Distance_Layout;
    /**
     * Options for the distance unit picker. It must be filled before the row can be tapped,
     * because the click handler passes it straight to makeTextpickerDialog.
     */
    public String[] Settings_Device_Layout_V2_Unit_Distance_Array;
    public TextView Settings_Device_Layout_V2_Unit_Distance_Text;
    public LinearLayout Settings_Device_Layout_V2_Unit_Altitude_Layout;
    public String[] Settings_Device_Layout_V2_Unit_Altitude_Array;
    public TextView Settings_Device_Layout_V2_Unit_Altitude_Title;
    public TextView Settings_Device_Layout_V2_Unit_Altitude_Text;
    public LinearLayout Settings_Device_Layout_V2_Unit_AirPressure_Layout;
    public String[] Settings_Device_Layout_V2_Unit_AirPressure_Array;
    public TextView Settings_Device_Layout_V2_Unit_AirPressure_Title;
    public TextView Settings_Device_Layout_V2_Unit_AirPressure_Text;


    public LinearLayout Settings_Device_Layout_V2_Global_LateNight_Layout;
    public ToggleButton Settings_Device_Layout_V2_Global_LateNight_ToggleButton;
    public int Settings_Device_Layout_V2_Global_LateNight_ToggleOn;
    public LinearLayout Settings_Device_Layout_V2_Global_NotifyDisp_Layout;
    public TextView Settings_Device_Layout_V2_Global_NotifyDisp_Title;
    public TextView Settings_Device_Layout_V2_Global_NotifyDisp_Text;

    public LinearLayout Settings_Device_Layout_V2_Other_Alarm_Layout;
    public LinearLayout Settings_Device_Layout_V2_Other_reSet_Layout;
    public LinearLayout Settings_Device_Layout_V2_Other_Notify_Layout;
    public LinearLayout Settings_Device_Layout_V2_Other_WatchFace_Layout;


    /**
     * Wires every click handler on the V2 settings screen. It must run after all the views and
     * picker arrays it touches are assigned, since each listener is attached directly to them.
     * Option changes only update on-screen state and the int mirrors here. Nothing is sent from
     * these handlers.
     */
    private void initListenerV2() {
        //超鏈結返回
        backView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The back link defers entirely to BackDeviceSet.
                BackDeviceSet();

            }
        });

        /**
         *
         * 時間格式設定區塊
         *
         */
        //自動同步時間
        Settings_Device_Time_sync_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row and its switch each carry a listener that does the same flip. A tap on
                // the switch is handled by the switch itself and does not also reach the row, so
                // each tap flips the state exactly once.
                Settings_Device_Time_sync_Toggle.setToggleStatus(!Settings_Device_Time_sync_Toggle.getToggleStatus());
                // TimeToggleOn follows the switch: 0 becomes 1 and 1 becomes 0.
                TimeToggleOn = (TimeToggleOn+1)%2 ;
                // Recolours the screen after the change so dependent rows match the new state.
                checkShowColorV2(true);

            }
        });

        // Same flip as the row handler above. Keep both in step if either changes.
        Settings_Device_Time_sync_Toggle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                Settings_Device_Time_sync_Toggle.setToggleStatus(!Settings_Device_Time_sync_Toggle.getToggleStatus());
                TimeToggleOn = (TimeToggleOn+1)%2 ;
                checkShowColorV2(true);
            }
        });


        Settings_Device_Time_format_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The time format text view receives the chosen entry from Time_format_Item.
                makeTextpickerDialog(Time_format_Item,getString(R.string.universal_deviceSetting_timeFormat),Settings_Device_Time_format_View);
            }
        });

        Settings_Device_Layout_V2_Base_backlightDurationSecond_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is bounded by 5 and 60, and its title is read from the row's own
                // title view. That view must already hold its text when tapped, or the dialog
                // shows an empty title.
                makeNumberpickerDialog(5,60,Settings_Device_Layout_V2_Base_backlightDurationSecond_Title.getText().toString(),Settings_Device_Layout_V2_Base_backlightDurationSecond_Text);
            }
        });

        /**
         *
         * 基本操作
         *
         */
        Settings_Device_Layout_V2_Base_HandUpBacklight_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ToggleButton state and the int mirror are flipped together, then the screen
                // is recoloured. Dropping either of the first two lines makes the mirror disagree
                // with the switch.
                Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleButton.setToggleStatus(!Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleButton.getToggleStatus());
                Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleOn = (Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleOn+1)%2 ;
                checkShowColorV2(true);
            }
        });
        // The switch handler repeats the row handler. A tap on the switch does not also fire the
        // row, so there is no double flip.
        Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleButton.setToggleStatus(!Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleButton.getToggleStatus());
                Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleOn = (Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleOn+1)%2 ;
                checkShowColorV2(true);
            }
        });
        Settings_Device_Layout_V2_Base_KeyVibration_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_Layout_V2_Base_KeyVibration_ToggleButton.setToggleStatus(!Settings_Device_Layout_V2_Base_KeyVibration_ToggleButton.getToggleStatus());
                Settings_Device_Layout_V2_Base_KeyVibration_ToggleOn = (Settings_Device_Layout_V2_Base_KeyVibration_ToggleOn+1)%2 ;
                checkShowColorV2(true);
            }
        });
        Settings_Device_Layout_V2_Base_KeyVibration_ToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_Layout_V2_Base_KeyVibration_ToggleButton.setToggleStatus(!Settings_Device_Layout_V2_Base_KeyVibration_ToggleButton.getToggleStatus());
                Settings_Device_Layout_V2_Base_KeyVibration_ToggleOn = (Settings_Device_Layout_V2_Base_KeyVibration_ToggleOn+1)%2 ;
                checkShowColorV2(true);
            }
        });
        Settings_Device_Layout_V2_Base_Autolock_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_Layout_V2_Base_Autolock_ToggleButton.setToggleStatus(!Settings_Device_Layout_V2_Base_Autolock_ToggleButton.getToggleStatus());
                Settings_Device_Layout_V2_Base_Autolock_ToggleOn = (Settings_Device_Layout_V2_Base_Autolock_ToggleOn+1)%2 ;
                checkShowColorV2(true);
            }
        });
        Settings_Device_Layout_V2_Base_Autolock_ToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_Layout_V2_Base_Autolock_ToggleButton.setToggleStatus(!Settings_Device_Layout_V2_Base_Autolock_ToggleButton.getToggleStatus());
                Settings_Device_Layout_V2_Base_Autolock_ToggleOn = (Settings_Device_Layout_V2_Base_Autolock_ToggleOn+1)%2 ;
                checkShowColorV2(true);
            }
        });
        Settings_Device_Layout_V2_Base_AutolockTimer_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto lock delay uses the same 5 to 60 bounds as the backlight duration row. The
                // result lands in the AutolockTimer text view.
                makeNumberpickerDialog(5,60,Settings_Device_Layout_V2_Base_AutolockTimer_Title.getText().toString(),Settings_Device_Layout_V2_Base_AutolockTimer_Text);
            }
        });
        Settings_Device_Layout_V2_Base_Autoback_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_Layout_V2_Base_Autoback_ToggleButton.setToggleStatus(!Settings_Device_Layout_V2_Base_Autoback_ToggleButton.getToggleStatus());
                Settings_Device_Layout_V2_Base_Autoback_ToggleOn = (Settings_Device_Layout_V2_Base_Autoback_ToggleOn+1)%2 ;
                checkShowColorV2(true);
            }
        });
        Settings_Device_Layout_V2_Base_Autoback_ToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_Layout_V2_Base_Autoback_ToggleButton.setToggleStatus(!Settings_Device_Layout_V2_Base_Autoback_ToggleButton.getToggleStatus());
                Settings_Device_Layout_V2_Base_Autoback_ToggleOn = (Settings_Device_Layout_V2_Base_Autoback_ToggleOn+1)%2 ;
                checkShowColorV2(true);
            }
        });
        Settings_Device_Layout_V2_Base_AutobackTimer_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto back delay: the same bounds, and the title is again taken from the row.
                makeNumberpickerDialog(5,60,Settings_Device_Layout_V2_Base_AutobackTimer_Title.getText().toString(),Settings_Device_Layout_V2_Base_AutobackTimer_Text);
            }
        });
        Settings_Device_Layout_V2_Base_AutoPowerOff_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleButton.setToggleStatus(!Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleButton.getToggleStatus());
                Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleOn = (Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleOn+1)%2 ;
                checkShowColorV2(true);
            }
        });
        Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleButton.setToggleStatus(!Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleButton.getToggleStatus());
                Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleOn = (Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleOn+1)%2;
                checkShowColorV2(true);
            }
        });
        Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto power off delay: the same 5 to 60 bounds, written to the AutoPowerOffTimer
                // text view.
                makeNumberpickerDialog(5,60,Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Title.getText().toString(),Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Text);
            }
        });
        Settings_Device_Layout_V2_Base_SedentaryAlert_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleButton.setToggleStatus(!Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleButton.getToggleStatus());
                Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleOn = (Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleOn+1)%2 ;
                checkShowColorV2(true);
            }
        });
        Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleButton.setToggleStatus(!Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleButton.getToggleStatus());
                Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleOn = (Settings_Device_Layout_V2_Base_SedentaryAlert_ToggleOn+1)%2;
                checkShowColorV2(true);
            }
        });
        Settings_Device_Layout_V2_Base_OHRbroadcast_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleButton.setToggleStatus(!Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleButton.getToggleStatus());
                Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleOn = (Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleOn+1)%2 ;
                checkShowColorV2(true);
            }
        });
        Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleButton.setToggleStatus(!Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleButton.getToggleStatus());
                Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleOn = (Settings_Device_Layout_V2_Base_OHRbroadcast_ToggleOn+1)%2;
                checkShowColorV2(true);
            }
        });

        /**
         *
         * 單位設定
         *
         */

        Settings_Device_Layout_V2_Unit_Distance_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each unit row opens a text picker over its own option array and writes the
                // choice into its own text view. The array, title and text must all belong to the
                // same unit, or a choice lands in the wrong row.
                makeTextpickerDialog(Settings_Device_Layout_V2_Unit_Distance_Array,Settings_Device_Layout_V2_Unit_Distance_Title.getText().toString(),Settings_Device_Layout_V2_Unit_Distance_Text);
            }
        });
        Settings_Device_Layout_V2_Unit_Speed_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeTextpickerDialog(Settings_Device_Layout_V2_Unit_Speed_Array,Settings_Device_Layout_V2_Unit_Speed_Title.getText().toString(),Settings_Device_Layout_V2_Unit_Speed_Text);
            }
        });
        Settings_Device_Layout_V2_Unit_Altitude_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeTextpickerDialog(Settings_Device_Layout_V2_Unit_Altitude_Array,Settings_Device_Layout_V2_Unit_Altitude_Title.getText().toString(),Settings_Device_Layout_V2_Unit_Altitude_Text);
            }
        });
        Settings_Device_Layout_V2_Unit_TrainingWeight_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeTextpickerDialog(Settings_Device_Layout_V2_Unit_TrainingWeight_Array,Settings_Device_Layout_V2_Unit_TrainingWeight_Title.getText().toString(),Settings_Device_Layout_V2_Unit_TrainingWeight_Text);
            }
        });
        Settings_Device_Layout_V2_Unit_Weight_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeTextpickerDialog(Settings_Device_Layout_V2_Unit_Weight_Array,Settings_Device_Layout_V2_Unit_Weight_Title.getText().toString(),Settings_Device_Layout_V2_Unit_Weight_Text);
            }
        });
        Settings_Device_Layout_V2_Unit_Height_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeTextpickerDialog(Settings_Device_Layout_V2_Unit_Height_Array,Settings_Device_Layout_V2_Unit_Height_Title.getText().toString(),Settings_Device_Layout_V2_Unit_Height_Text);
            }
        });
        Settings_Device_Layout_V2_Unit_Temperature_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeTextpickerDialog(Settings_Device_Layout_V2_Unit_Temperature_Array,Settings_Device_Layout_V2_Unit_Temperature_Title.getText().toString(),Settings_Device_Layout_V2_Unit_Temperature_Text);
            }
        });
        Settings_Device_Layout_V2_Unit_AirPressure_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeTextpickerDialog(Settings_Device_Layout_V2_Unit_AirPressure_Array,Settings_Device_Layout_V2_Unit_AirPressure_Title.getText().toString(),Settings_Device_Layout_V2_Unit_AirPressure_Text);
            }
        });
        Settings_Device_Layout_V2_Unit_VerticalSpeed_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeTextpickerDialog(Settings_Device_Layout_V2_Unit_VerticalSpeed_Array,Settings_Device_Layout_V2_Unit_VerticalSpeed_Title.getText().toString(),Settings_Device_Layout_V2_Unit_VerticalSpeed_Text);
            }
        });

        /**
         *
         * 訊息推播
         *
         */
        Settings_Device_Layout_V2_Global_NotifyDisp_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notification display row has a narrower range than the timers above: the
                // bounds are 5 and 30.
                makeNumberpickerDialog(5,30,Settings_Device_Layout_V2_Global_NotifyDisp_Title.getText().toString(),Settings_Device_Layout_V2_Global_NotifyDisp_Text);
            }
        });
        Settings_Device_Layout_V2_Global_LateNight_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Late night mode follows the same paired flip as the basic options.
                Settings_Device_Layout_V2_Global_LateNight_ToggleButton.setToggleStatus(!Settings_Device_Layout_V2_Global_LateNight_ToggleButton.getToggleStatus());
                Settings_Device_Layout_V2_Global_LateNight_ToggleOn = (Settings_Device_Layout_V2_Global_LateNight_ToggleOn+1)%2 ;
                checkShowColorV2(true);
            }
        });
        Settings_Device_Layout_V2_Global_LateNight_ToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_Layout_V2_Global_LateNight_ToggleButton.setToggleStatus(!Settings_Device_Layout_V2_Global_LateNight_ToggleButton.getToggleStatus());
                Settings_Device_Layout_V2_Global_LateNight_ToggleOn = (Settings_Device_Layout_V2_Global_LateNight_ToggleOn+1)%2 ;
                checkShowColorV2(true);
            }
        });

        /**
         *
         * 其他
         *
         */
        Settings_Device_Layout_V2_Other_Alarm_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // viewLV = 1 marks that a sub-page is open instead of the main settings list.
                viewLV = 1;

                // Exactly one of the five panels is made visible. Each sub-page handler sets all
                // five explicitly, so no earlier panel stays on screen.
                Settings_Device_WB.setVisibility(View.GONE);
                Settings_Device_WB_Alarm.setVisibility(View.VISIBLE);
                Settings_Device_WB_AlarmSet.setVisibility(View.GONE);
                Settings_Device_WB_Notify.setVisibility(View.GONE);
                Settings_Device_WB_WatchFace.setVisibility(View.GONE);

                // Alarm data is loaded into the alarm panel before the recolour, so the colours
                // apply to the loaded values. The notify and watch face pages recolour without a
                // load step.
                initShowDataV2_Alarm();
                checkShowColorV2(true);
            }
        });

        Settings_Device_Layout_V2_Other_Notify_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewLV = 1;

                Settings_Device_WB.setVisibility(View.GONE);
                Settings_Device_WB_Alarm.setVisibility(View.GONE);
                Settings_Device_WB_AlarmSet.setVisibility(View.GONE);
                Settings_Device_WB_Notify.setVisibility(View.VISIBLE);
                Settings_Device_WB_WatchFace.setVisibility(View.GONE);

                // Only the visibility changes here. The notify panel shows whatever values its
                // fields already hold.
                checkShowColorV2(true);
            }
        });

        Settings_Device_Layout_V2_Other_WatchFace_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewLV = 1;

                Settings_Device_WB.setVisibility(View.GONE);
                Settings_Device_WB_Alarm.setVisibility(View.GONE);
                Settings_Device_WB_AlarmSet.setVisibility(View.GONE);
                Settings_Device_WB_Notify.setVisibility(View.GONE);
                Settings_Device_WB_WatchFace.setVisibility(View.VISIBLE);

                checkShowColorV2(true);
            }
        });


        // Restoring defaults asks for confirmation first. Cancel only closes the dialog.
        Settings_Device_Layout_V2_Other_reSet_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // popup window

                new AlaDialog(DeviceSettingActivity.this)
                        .addTitle(LibraryActivity.equitmentName+"  "+getString(R.string.universal_operating_restoreDefaults))
                        .addText(getString(R.string.universal_popUpMessage_continueExecution))
                        .addButton(100, getString(R.string.universal_operating_cancel), new AlaDialog.DialogClickListener() { //設定動作按鈕一，包含動作監聽器
                            @Override
                            public void onDialogClick(AlaDialog dialog) {

                                // Cancel leaves every setting as it is.
                                dialog.dismiss();

                            }
                        }).addButton(101, getString(R.string.universal_operating_confirm),new AlaDialog.DialogClickListener() { //設定動作按鈕二，包含動作監聽器
                    @Override
                    public void onDialogClick(AlaDialog dialog) {

                        // The dialog is closed before the reset runs, so the reset is not started
                        // behind a still-open dialog.
                        dialog.dismiss();
                        reSetDeviceDefaults();

                    }
                }).show();
            }
        });

        /**
         *
         * Notify-觸發模式
         *
         */

        Settings_Device_WB_Notify_Trigger_Layout_Mode1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both notify modes share one trigger option array, but each writes to its own
                // title and text views.
                makeTextpickerDialog(Settings_Device_WB_Notify_Trigger_Array,Settings_Device_WB_Notify_Trigger_Title_Mode1.getText().toString(),Settings_Device_WB_Notify_Trigger_Text_Mode1);

            }
        });
        Settings_Device_WB_Notify_Trigger_Layout_Mode2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                makeTextpickerDialog(Settings_Device_WB_Notify_Trigger_Array,Settings_Device_WB_Notify_Trigger_Title_Mode2.getText().toString(),Settings_Device_WB_Notify_Trigger_Text_Mode2);
            }
        });

        /**
         *
         * Notify - 顯示內容
         *
         */
        Settings_Device_WB_Notify_DisplayContent_Layout_Mode1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In the notify panel the switch state and the int mirror are flipped, then the
                // switch opacity is set from the mirror instead of recolouring the screen.
                Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode1.setToggleStatus(!Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode1.getToggleStatus());
                Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1 = (Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1+1)%2 ;
                // Full opacity means on (mirror 1) and 0.3 means off (mirror 0). The example 1
                // gives 1f and 0 gives 0.3f, so the mirror must be updated before this line.
                Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode1.setAlpha(Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1==1?1f:0.3f);

            }
        });

        // Repeats the row handler for a tap landing on the switch itself. Only one of the two
        // fires per tap.
        Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode1.setToggleStatus(!Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode1.getToggleStatus());
                Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1 = (Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1+1)%2 ;
                Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode1.setAlpha(Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1==1?1f:0.3f);

            }
        });

        // Mode 2 keeps its own mirror, independent of mode 1. Flipping one never touches the
        // other.
        Settings_Device_WB_Notify_DisplayContent_Layout_Mode2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode2.setToggleStatus(!Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode2.getToggleStatus());
                Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode2 = (Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode2+1)%2 ;
                Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode2.setAlpha(Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode2==1?1f:0.3f);


            }
        });

        Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode2.setToggleStatus(!Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode2.getToggleStatus());
                Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode2 = (Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode2+1)%2 ;
                Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode2.setAlpha(Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode2==1?1f:0.3f);
            }
        });

        /**
         *
         * Notify - 震動
         *
         */
        Settings_Device_WB_Notify_vibration_Layout_Mode1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The vibration switches follow the same flip-then-opacity order as the display
                // content switches.
                Settings_Device_WB_Notify_vibration_ToggleButton_Mode1.setToggleStatus(!Settings_Device_WB_Notify_vibration_ToggleButton_Mode1.getToggleStatus());
                Settings_Device_WB_Notify_vibration_ToggleOn_Mode1 = (Settings_Device_WB_Notify_vibration_ToggleOn_Mode1+1)%2 ;
                Settings_Device_WB_Notify_vibration_ToggleButton_Mode1.setAlpha(Settings_Device_WB_Notify_vibration_ToggleOn_Mode1==1?1f:0.3f);
            }
        });

        Settings_Device_WB_Notify_vibration_ToggleButton_Mode1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_WB_Notify_vibration_ToggleButton_Mode1.setToggleStatus(!Settings_Device_WB_Notify_vibration_ToggleButton_Mode1.getToggleStatus());
                Settings_Device_WB_Notify_vibration_ToggleOn_Mode1 = (Settings_Device_WB_Notify_vibration_ToggleOn_Mode1+1)%2 ;
                Settings_Device_WB_Notify_vibration_ToggleButton_Mode1.setAlpha(Settings_Device_WB_Notify_vibration_ToggleOn_Mode1==1?1f:0.3f);

            }
        });

        Settings_Device_WB_Notify_vibration_Layout_Mode2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_WB_Notify_vibration_ToggleButton_Mode2.setToggleStatus(!Settings_Device_WB_Notify_vibration_ToggleButton_Mode2.getToggleStatus());
                Settings_Device_WB_Notify_vibration_ToggleOn_Mode2 = (Settings_Device_WB_Notify_vibration_ToggleOn_Mode2+1)%2 ;
                Settings_Device_WB_Notify_vibration_ToggleButton_Mode2.setAlpha(Settings_Device_WB_Notify_vibration_ToggleOn_Mode2==1?1f:0.3f);

            }
        });

        Settings_Device_WB_Notify_vibration_ToggleButton_Mode2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_WB_Notify_vibration_ToggleButton_Mode2.setToggleStatus(!Settings_Device_WB_Notify_vibration_ToggleButton_Mode2.getToggleStatus());
                Settings_Device_WB_Notify_vibration_ToggleOn_Mode2 = (Settings_Device_WB_Notify_vibration_ToggleOn_Mode2+1)%2 ;
                Settings_Device_WB_Notify_vibration_ToggleButton_Mode2.setAlpha(Settings_Device_WB_Notify_vibration_ToggleOn_Mode2==1?1f:0.3f);

            }
        });

        /**
         *
         * Notify - 音效
         *
         */
        Settings_Device_WB_Notify_Sound_Layout_Mode1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sound switches use the same pattern, with one mirror per mode.
                Settings_Device_WB_Notify_Sound_ToggleButton_Mode1.setToggleStatus(!Settings_Device_WB_Notify_Sound_ToggleButton_Mode1.getToggleStatus());
                Settings_Device_WB_Notify_Sound_ToggleOn_Mode1 = (Settings_Device_WB_Notify_Sound_ToggleOn_Mode1+1)%2 ;
                Settings_Device_WB_Notify_Sound_ToggleButton_Mode1.setAlpha(Settings_Device_WB_Notify_Sound_ToggleOn_Mode1==1?1f:0.3f);
            }
        });

        Settings_Device_WB_Notify_Sound_ToggleButton_Mode1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_WB_Notify_Sound_ToggleButton_Mode1.setToggleStatus(!Settings_Device_WB_Notify_Sound_ToggleButton_Mode1.getToggleStatus());
                Settings_Device_WB_Notify_Sound_ToggleOn_Mode1 = (Settings_Device_WB_Notify_Sound_ToggleOn_Mode1+1)%2 ;
                Settings_Device_WB_Notify_Sound_ToggleButton_Mode1.setAlpha(Settings_Device_WB_Notify_Sound_ToggleOn_Mode1==1?1f:0.3f);

            }
        });

        Settings_Device_WB_Notify_Sound_Layout_Mode2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_WB_Notify_Sound_ToggleButton_Mode2.setToggleStatus(!Settings_Device_WB_Notify_Sound_ToggleButton_Mode2.getToggleStatus());
                Settings_Device_WB_Notify_Sound_ToggleOn_Mode2 = (Settings_Device_WB_Notify_Sound_ToggleOn_Mode2+1)%2 ;
                Settings_Device_WB_Notify_Sound_ToggleButton_Mode2.setAlpha(Settings_Device_WB_Notify_Sound_ToggleOn_Mode2==1?1f:0.3f);
            }
        });

        Settings_Device_WB_Notify_Sound_ToggleButton_Mode2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_WB_Notify_Sound_ToggleButton_Mode2.setToggleStatus(!Settings_Device_WB_Notify_Sound_ToggleButton_Mode2.getToggleStatus());
                Settings_Device_WB_Notify_Sound_ToggleOn_Mode2 = (Settings_Device_WB_Notify_Sound_ToggleOn_Mode2+1)%2;
                Settings_Device_WB_Notify_Sound_ToggleButton_Mode2.setAlpha(Settings_Device_WB_Notify_Sound_ToggleOn_Mode2==1?1f:0.3f);

            }
        });

        /**
         *
         * Notify - 螢幕亮燈
         *
         */
        Settings_Device_WB_Notify_Backlight_Layout_Mode1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The backlight switches use the same pattern, with one mirror per mode.
                Settings_Device_WB_Notify_Backlight_ToggleButton_Mode1.setToggleStatus(!Settings_Device_WB_Notify_Backlight_ToggleButton_Mode1.getToggleStatus());
                Settings_Device_WB_Notify_Backlight_ToggleOn_Mode1 = (Settings_Device_WB_Notify_Backlight_ToggleOn_Mode1+1)%2 ;
                Settings_Device_WB_Notify_Backlight_ToggleButton_Mode1.setAlpha(Settings_Device_WB_Notify_Backlight_ToggleOn_Mode1==1?1f:0.3f);
            }
        });

        Settings_Device_WB_Notify_Backlight_ToggleButton_Mode1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_WB_Notify_Backlight_ToggleButton_Mode1.setToggleStatus(!Settings_Device_WB_Notify_Backlight_ToggleButton_Mode1.getToggleStatus());
                Settings_Device_WB_Notify_Backlight_ToggleOn_Mode1 = (Settings_Device_WB_Notify_Backlight_ToggleOn_Mode1+1)%2 ;
                Settings_Device_WB_Notify_Backlight_ToggleButton_Mode1.setAlpha(Settings_Device_WB_Notify_Backlight_ToggleOn_Mode1==1?1f:0.3f);
            }
        });

        Settings_Device_WB_Notify_Backlight_Layout_Mode2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_WB_Notify_Backlight_ToggleButton_Mode2.setToggleStatus(!Settings_Device_WB_Notify_Backlight_ToggleButton_Mode2.getToggleStatus());
                Settings_Device_WB_Notify_Backlight_ToggleOn_Mode2 = (Settings_Device_WB_Notify_Backlight_ToggleOn_Mode2+1)%2 ;
                Settings_Device_WB_Notify_Backlight_ToggleButton_Mode2.setAlpha(Settings_Device_WB_Notify_Backlight_ToggleOn_Mode2==1?1f:0.3f);
            }
        });

        Settings_Device_WB_Notify_Backlight_ToggleButton_Mode2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_WB_Notify_Backlight_ToggleButton_Mode2.setToggleStatus(!Settings_Device_WB_Notify_Backlight_ToggleButton_Mode2.getToggleStatus());
                Settings_Device_WB_Notify_Backlight_ToggleOn_Mode2 = (Settings_Device_WB_Notify_Backlight_ToggleOn_Mode2+1)%2 ;
                Settings_Device_WB_Notify_Backlight_ToggleButton_Mode2.setAlpha(Settings_Device_WB_Notify_Backlight_ToggleOn_Mode2==1?1f:0.3f);
            }
        });

        /**
         *
         * WatchFace
         *
         */

        Settings_Device_WB_WatchFace_face1_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Watch face indices here start at 1: the first face is 1 and the second is 2.
                // showWatchFaceIndex must run after the index is set, so the selection on screen
                // matches it.
                Settings_Device_WB_WatchFace_face_index = 1;
                showWatchFaceIndex();
            }
        });
        Settings_Device_WB_WatchFace_face2_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting the second face. It follows the same order: set the index, then
                // refresh.
                Settings_Device_WB_WatchFace_face_index = 2;
                showWatchFaceIndex();
            }
        });



        Settings_Device_WB_WatchFace_faceStauts_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The face status switch follows the notify pattern, with opacity 1f when the
                // mirror is 1 and 0.3f when it is 0.
                Settings_Device_WB_WatchFace_faceStauts_ToggleButton.setToggleStatus(!Settings_Device_WB_WatchFace_faceStauts_ToggleButton.getToggleStatus());
                Settings_Device_WB_WatchFace_faceStauts_ToggleOn = (Settings_Device_WB_WatchFace_faceStauts_ToggleOn+1)%2 ;
                Settings_Device_WB_WatchFace_faceStauts_ToggleButton.setAlpha(Settings_Device_WB_WatchFace_faceStauts_ToggleOn==1?1f:0.3f);
            }
        });
        Settings_Device_WB_WatchFace_faceStauts_ToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flip as the row handler, for taps on the switch itself.
                Settings_Device_WB_WatchFace_faceStauts_ToggleButton.setToggleStatus(!Settings_Device_WB_WatchFace_faceStauts_ToggleButton.getToggleStatus());
                Settings_Device_WB_WatchFace_faceStauts_ToggleOn = (Settings_Device_WB_WatchFace_faceStauts_ToggleOn+1)%2 ;
                Settings_Device_WB_WatchFace_faceStauts_ToggleButton.setAlpha(Settings_Device_WB_WatchFace_faceStauts_ToggleOn==1?1f:0.3f);

            }
        });



    }
}
