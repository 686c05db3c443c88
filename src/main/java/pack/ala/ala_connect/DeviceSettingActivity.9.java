package pack.ala.ala_connect;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import pack.ala.ala_api.RetrofitClass;
import pack.ala.togglebutton.ToggleButton;

/**
 * Device settings screen. It shows one layout per watch model and persists values per equipment
 * name.
 */
public class DeviceSettingActivity extends NumberPickerActivity {
    public TextView backView;
    public FrameLayout loadingFLayout;

    public String[] ActivityTypeitems;
    public int AlarmToggleOn;
    public int Alarmfrequency;
    public int Alarmhour;
    public int Alarmminute;
    public int BacklightTimeout;
    public int BacklightToggleOn;
    public int SedentaryToggleOn;
    public int TempWatchFace;
    public int TimeToggleOn;
    public int Timeformat;
    public int VibrationToggleOn;
    public int WatchFace;
    public int faceShow;
    public int secShow;

    public LinearLayout Settings_Device_Layout_Time, Settings_Device_Layout_Alarm, Settings_Device_Layout_Backlight, Settings_Device_Layout_Other;
    public LinearLayout Settings_Device_Alarm_set_Layout;
    public LinearLayout Settings_Device_Layout_V2_Base_Layout;
    public LinearLayout Settings_Device_Layout_V2_Base_KeyVibration_Layout;
    public LinearLayout Settings_Device_Layout_V2_Base_AutoPowerOff_Layout;
    public LinearLayout Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Layout;
    public LinearLayout Settings_Device_Layout_V2_Unit_Layout;
    public LinearLayout Settings_Device_Layout_V2_Global_Layout;
    public LinearLayout Settings_Device_Layout_V2_Other_Layout;
    public LinearLayout Settings_Device_Default_ActivityType_Layout;
    public LinearLayout Settings_Device_OB001, Settings_Device_WB, Settings_Device_WB_Alarm, Settings_Device_WB_AlarmSet, Settings_Device_WB_Notify, Settings_Device_WB_WatchFace;
    //Time
    public LinearLayout Settings_Device_Time_sync_Layout, Settings_Device_Time_format_Layout, Settings_Device_Time_face_Layout;
    public TextView Settings_Device_Time_format_View, Settings_Device_Time_face_View;
    public ToggleButton Settings_Device_Time_sync_Toggle;
    //Alarm
    public LinearLayout Settings_Device_Alarm_switch_Layout, Settings_Device_Alarm_freq_Layout;
    public TextView Settings_Device_Alarm_switch_View, Settings_Device_Alarm_freq_View;
    public ToggleButton Settings_Device_Alarm_switch_Toggle;
    //Backlight
    public LinearLayout Settings_Device_Backlight_switch_Layout, Settings_Device_Backlight_time_Layout;
    public TextView Settings_Device_Backlight_time_View;
    public ToggleButton Settings_Device_Backlight_switch_Toggle;
    //Other
    public LinearLayout Settings_Device_Other_MoveAlert_Layout, Settings_Device_Other_VIBRATION_Layout;
    public TextView Settings_Device_Default_ActivityType_View;
    public ToggleButton Settings_Device_Other_MOVE_ALERT_Toggle, Settings_Device_Other_VIBRATION_Toggle;

    //Device Setting V2
    public Handler apiHandler = new Handler();
    public HashMap<String, Object> apiMap = new HashMap<>();
    /**
     * When true, onResume does not fetch the device settings again.
     */
    public Boolean ChangeV2 = false;

    @Override
    public void onBackPressed() {
        // Back is routed through BackDeviceSet rather than the default finish.
        BackDeviceSet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting);

        backView = (TextView) findViewById(R.id.backView);
        // Draws an icon glyph from the icon font instead of plain text.
        backView.setTypeface(LibraryActivity.connect_Typeface_Icon);
        backView.setText(LibraryActivity.getIconText(1012));

        initUI();
        // Runs after initUI, which has already bound the shared views and loadingFLayout.
        initUIV2();

        // The loading overlay swallows all touches
        findViewById(R.id.loadingFLayout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so controls under the overlay cannot be
                // used while it is visible.
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the preference reads below, because they and saveDevice fetch preferences
        // through LibraryActivity.context.
        LibraryActivity.context = this;

        // TempWatchFace is the saved face and serves only as the comparison baseline for the label
        // colour.
        TempWatchFace = getSharedPreferences(LibraryActivity.ROOT, 0).getInt(LibraryActivity.equitmentName + "-" + "WATCH_FACE", 0);
        faceShow = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, 0).getInt(LibraryActivity.equitmentName + "-" + "WATCH_FACE_TYPE", 0);
        secShow = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, 0).getInt(LibraryActivity.equitmentName + "-" + "WATCH_FACE_SECOND", 0);
        // The face index packs two stored values as faceShow * 2 + secShow, so faceShow 1 with
        // secShow 1 gives 3; it is used directly as an index into Time_face_Item.
        WatchFace = faceShow * 2 + secShow;
        Settings_Device_Time_face_View.setText(Time_face_Item[WatchFace]);

        // WATCH_FACE holds the face last saved by saveDevice; when the packed index differs from
        // it, the label is drawn in the change colour.
        if (WatchFace == TempWatchFace) {
            Settings_Device_Time_face_View.setTextColor(getResources().getColor(R.color.AppSettingText));
        } else {
            Settings_Device_Time_face_View.setTextColor(getResources().getColor(R.color.colorEditChange));
        }

        // Exactly one model branch runs. Each hides the sections that do not apply to that model
        // and wires its own listeners. If no check matches, nothing is hidden and no listener is
        // attached.
        if (LibraryActivity.isStarONE(LibraryActivity.equitmentName)) {
            Settings_Device_OB001.setVisibility(View.GONE);
            Settings_Device_Layout_V2_Base_Layout.setVisibility(View.GONE);
            Settings_Device_Layout_V2_Unit_Layout.setVisibility(View.GONE);
            Settings_Device_Layout_V2_Global_Layout.setVisibility(View.GONE);
            Settings_Device_Layout_V2_Other_Layout.setVisibility(View.GONE);
            initListener();
            setUI();
        } else if (LibraryActivity.isStarTWO(LibraryActivity.equitmentName)) {
            Settings_Device_OB001.setVisibility(View.GONE);
            Settings_Device_Layout_Alarm.setVisibility(View.GONE);
            Settings_Device_Layout_Backlight.setVisibility(View.GONE);
            Settings_Device_Layout_Other.setVisibility(View.GONE);
            Settings_Device_Layout_V2_Base_KeyVibration_Layout.setVisibility(View.GONE);
            Settings_Device_Layout_V2_Base_AutoPowerOff_Layout.setVisibility(View.GONE);
            Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Layout.setVisibility(View.GONE);
            initListenerV2();
            // ChangeV2 skips the device reload on resume, so it does not run again after returning
            // from a sub-screen.
            if (!ChangeV2)
                getDataDeviceV2();
        } else if (LibraryActivity.isObeatModel(LibraryActivity.equitmentName)) {
            Settings_Device_WB.setVisibility(View.GONE);
            Settings_Device_Layout_V2_Base_Layout.setVisibility(View.GONE);
            Settings_Device_Layout_V2_Unit_Layout.setVisibility(View.GONE);
            Settings_Device_Layout_V2_Global_Layout.setVisibility(View.GONE);
            Settings_Device_Layout_V2_Other_Layout.setVisibility(View.GONE);
            initListener();
            if (!ChangeV2)
                getDataDeviceV2();
        }
    }

    @Override
    public void initUI() {
        loadingFLayout = (FrameLayout) findViewById(R.id.loadingFLayout);

        Settings_Device_WB = (LinearLayout) findViewById(R.id.Settings_Device_WB);

        Settings_Device_OB001 = (LinearLayout) findViewById(R.id.Settings_Device_OB001);

        Settings_Device_Layout_Time = (LinearLayout) findViewById(R.id.Settings_Device_Layout_Time);
        Settings_Device_Layout_Alarm = (LinearLayout) findViewById(R.id.Settings_Device_Layout_Alarm);
        Settings_Device_Layout_Backlight = (LinearLayout) findViewById(R.id.Settings_Device_Layout_Backlight);
        Settings_Device_Layout_Other = (LinearLayout) findViewById(R.id.Settings_Device_Layout_Other);

        Settings_Device_Time_sync_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Time_sync_Layout);
        Settings_Device_Time_format_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Time_format_Layout);
        Settings_Device_Time_face_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Time_face_Layout);

        Settings_Device_Alarm_switch_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Alarm_switch_Layout);
        Settings_Device_Alarm_set_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Alarm_set_Layout);
        Settings_Device_Alarm_freq_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Alarm_freq_Layout);

        Settings_Device_Backlight_switch_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Backlight_switch_Layout);
        Settings_Device_Backlight_time_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Backlight_time_Layout);

        Settings_Device_Default_ActivityType_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Default_ActivityType_Layout);

        Settings_Device_Time_format_View = (TextView) findViewById(R.id.Settings_Device_Time_format_View);
        Settings_Device_Time_face_View = (TextView) findViewById(R.id.Settings_Device_Time_face_View);

        Settings_Device_Alarm_switch_View = (TextView) findViewById(R.id.Settings_Device_Alarm_switch_View);
        Settings_Device_Alarm_freq_View = (TextView) findViewById(R.id.Settings_Device_Alarm_freq_View);

        Settings_Device_Backlight_time_View = (TextView) findViewById(R.id.Settings_Device_Backlight_time_View);

        Settings_Device_Default_ActivityType_View = (TextView) findViewById(R.id.Settings_Device_Default_ActivityType_View);

        Settings_Device_Time_sync_Toggle = (ToggleButton) findViewById(R.id.Settings_Device_Time_sync_Toggle);
        Settings_Device_Alarm_switch_Toggle = (ToggleButton) findViewById(R.id.Settings_Device_Alarm_switch_Toggle);
        Settings_Device_Backlight_switch_Toggle = (ToggleButton) findViewById(R.id.Settings_Device_Backlight_switch_Toggle);

        Settings_Device_Other_MoveAlert_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Other_MoveAlert_Layout);
        Settings_Device_Other_MOVE_ALERT_Toggle = (ToggleButton) findViewById(R.id.Settings_Device_Other_MOVE_ALERT_Toggle);

        Settings_Device_Other_VIBRATION_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Other_VIBRATION_Layout);
        Settings_Device_Other_VIBRATION_Toggle = (ToggleButton) findViewById(R.id.Settings_Device_Other_VIBRATION_Toggle);

        Settings_Device_Time_format_View.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Time_face_View.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Alarm_switch_View.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Alarm_freq_View.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Backlight_time_View.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_Default_ActivityType_View.setTypeface(LibraryActivity.connect_Typeface);

        Settings_Device_WB_Alarm = (LinearLayout) findViewById(R.id.Settings_Device_WB_Alarm);
        Settings_Device_WB_AlarmSet = (LinearLayout) findViewById(R.id.Settings_Device_WB_AlarmSet);
        Settings_Device_WB_Notify = (LinearLayout) findViewById(R.id.Settings_Device_WB_Notify);
        Settings_Device_WB_WatchFace = (LinearLayout) findViewById(R.id.Settings_Device_WB_WatchFace);

        // The position of each label in this array is the index that selects it, so the order must
        // stay fixed.
        ActivityTypeitems = new String[]{getString(R.string.universal_activityData_run), getString(R.string.universal_activityData_cycle), getString(R.string.universal_activityData_weightTraining), getString(R.string.universal_activityData_swim), getString(R.string.universal_activityData_aerobic), getString(R.string.universal_activityData_row)};
    }

    public void reSetDeviceDefaults() {

        // The overlay blocks touches until the reply arrives; see the listener set in onCreate.
        loadingFLayout.setVisibility(View.VISIBLE);

        // apiMap is shared across calls, so it is cleared first to keep keys from an earlier
        // request out of this one.
        apiMap.clear();
        apiMap.put("token", LibraryActivity.loginToken);
        apiMap.put("equipmentSN", LibraryActivity.equitmentName);

        // Request 7019 carries the login token and the equipment serial; the polling loop below
        // waits for its result.
        RetrofitClass.api_ala_app(7019, apiMap);

        // Poll until the API call has answered
        apiHandler.post(new Runnable() {
            @Override
            public void run() {

                // The runnable re-posts itself every 250 ms until RetrofitClass.apiMessage is set.
                // There is no limit on how many times it retries.
                if (RetrofitClass.apiMessage.equals("")) {
                    apiHandler.postDelayed(this, 250);
                } else {

                    if (RetrofitClass.apiMessage.equals("402")) {
                        // nothing to do
                    } else if (RetrofitClass.apiMessage.equals("200")) {
                        loadingFLayout.setVisibility(View.GONE);
                        getDataDeviceV2();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Every key is prefixed with the equipment name, so each device keeps its own set of values.
     * WATCH_FACE stores the packed face index that onResume compares against.
     */
    public void saveDevice() {

        // apply() writes asynchronously, so finish() below does not wait for the disk write.
        LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, 0).edit()
                .putInt(LibraryActivity.equitmentName + "-" + "AUTO_SET_TIME_ENABLED", TimeToggleOn)
                .putInt(LibraryActivity.equitmentName + "-" + "ALARM", AlarmToggleOn)
                .putInt(LibraryActivity.equitmentName + "-" + "TURN_BACKLIGHT", BacklightToggleOn)
                .putInt(LibraryActivity.equitmentName + "-" + "TIME_FORMAT_IS_24HR", Timeformat)
                .putInt(LibraryActivity.equitmentName + "-" + "WATCH_FACE", WatchFace)
                .putInt(LibraryActivity.equitmentName + "-" + "ALARM_FREQUENCY", Alarmfrequency)
                .putInt(LibraryActivity.equitmentName + "-" + "ALARM_TIME_HOUR", Alarmhour)
                .putInt(LibraryActivity.equitmentName + "-" + "ALARM_TIME_MINUTE", Alarmminute)
                .putInt(LibraryActivity.equitmentName + "-" + "BACKLIGHT_TIMEOUT", BacklightTimeout)
                .putInt(LibraryActivity.equitmentName + "-" + "MOVE_ALERT", SedentaryToggleOn)
                .putInt(LibraryActivity.equitmentName + "-" + "VIBRATION", VibrationToggleOn).apply();

        loadingFLayout.setVisibility(View.GONE);
        finish();
    }
}
