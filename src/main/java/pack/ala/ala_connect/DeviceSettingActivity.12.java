package pack.ala.ala_connect;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

import pack.ala.ala_api.RetrofitClass;
import pack.ala.togglebutton.ToggleButton;

public class DeviceSettingActivity extends NumberPickerActivity {
    /**
     * This array is built when the class loads, so LibraryActivity.context must already be set by
     * then.
     */
    public static final String[] Backlight_time_Item = {"8", "15", "30", "60", LibraryActivity.context.getString(R.string.universal_deviceSetting_hengliang)};

    //--------------------------------------------------
    public int WatchFace, Timeformat, BacklightTimeout, AlarmToggleOn, Alarmfrequency, Alarmhour, Alarmminute, BacklightToggleOn;

    public FrameLayout loadingFLayout;

    public Handler apiHandler = new Handler();
    public HashMap<String, Object> apiMap = new HashMap<>();
    public HashMap<String, String> msgNotifyMap = new HashMap<>();
    public HashMap<String, String> callNotifyMap = new HashMap<>();
    public HashMap<String, String> alarmClockMap = new HashMap<>();
    public ArrayList<String> Settings_Device_WB_AlarmArray_switch = new ArrayList<>();


    public void updataDevice() {
        //--------------------------------------------------
        loadingFLayout.setVisibility(View.VISIBLE);

        //--------------------------------------------------
        String backlightTimesString;
        // When the backlight toggle is off, "0" is sent whatever BacklightTimeout holds.
        if (BacklightToggleOn == 0) {
            backlightTimesString = "0";
        } else {
            // BacklightTimeout indexes Backlight_time_Item and must be 0 to 4. Index 4 sends the
            // localized label instead of a number of seconds.
            backlightTimesString = String.valueOf(Backlight_time_Item[BacklightTimeout]);
        }
        //--------------------------------------------------
        apiMap.clear();
        apiMap.put("token", LibraryActivity.loginToken);
        apiMap.put("trackingSwitch", "0");
        apiMap.put("moveAlert", "0");
        apiMap.put("timeFormat", String.valueOf(Timeformat));
        apiMap.put("noDisturb", "0");
        // The unit falls back to 0 when no "UNIT" value has been stored.
        apiMap.put("unit", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt("UNIT", 0)));
        apiMap.put("backLight", backlightTimesString);
        //--------------------------------------------------
        msgNotifyMap.clear();
        msgNotifyMap.put("activityDuration", "0");
        msgNotifyMap.put("nonActivityDuration", "0");
        msgNotifyMap.put("duration", "15");
        JSONObject msgNotifyJsonOBJ = new JSONObject(msgNotifyMap);
        apiMap.put("msgNotify", msgNotifyJsonOBJ);
        //--------------------------------------------------
        callNotifyMap.clear();
        callNotifyMap.put("activityDuration", "0");
        callNotifyMap.put("nonActivityDuration", "0");
        callNotifyMap.put("duration", "15");
        JSONObject callNotifyJsonOBJ = new JSONObject(callNotifyMap);
        apiMap.put("callNotify", callNotifyJsonOBJ);
        //--------------------------------------------------
        apiMap.put("watchFace", String.valueOf(WatchFace));
        //--------------------------------------------------
        alarmClockMap.clear();
        alarmClockMap.put("switch", String.valueOf(AlarmToggleOn));
        // Hour and minute are zero-padded to two digits, e.g. hour 7 and minute 5 give "07:05".
        alarmClockMap.put("time", String.valueOf(new StringBuilder().append(String.format("%02d", Alarmhour)).append(":").append(String.format("%02d", Alarmminute))));
        alarmClockMap.put("trigger", String.valueOf(Alarmfrequency));
        JSONObject alarmClockJsonOBJ = new JSONObject(alarmClockMap);
        apiMap.put("alarmClock", alarmClockJsonOBJ);
        //--------------------------------------------------
        RetrofitClass.api_ala_device(3001, apiMap);

        //--------------------------------------------------
        apiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Drops any queued copy of this runnable so that only one poll is ever pending.
                apiHandler.removeCallbacks(this);

                switch (RetrofitClass.apiMessage) {
                    case "":

                        // An empty apiMessage means the response to the request above has not
                        // arrived yet, so this check runs again every 250 ms until one of the
                        // other cases is reached.
                        apiHandler.postDelayed(this, 250);

                        break;
                    case "401":
                    case "402":

                        // On 401 or 402 the token is refreshed and the overlay is hidden. The
                        // update is not sent again here.
                        LibraryActivity.refreshToken(DeviceSettingActivity.this, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);

                        loadingFLayout.setVisibility(View.GONE);

                        break;
                    case "200":

                        // On success the loading overlay is left visible.
                        saveDevice();

                        Toast.makeText(LibraryActivity.context, getString(R.string.universal_status_updateCompleted), Toast.LENGTH_SHORT).show();

                        // Marks the device as synced and resets the auto-sync counter.
                        LibraryActivity.sharedPreferences.edit().putBoolean("SYNC-SYNC_DEVICE", true).apply();
                        LibraryActivity.AUTOSYNCHRONIZE = 0;

                        break;
                    default:

                        loadingFLayout.setVisibility(View.GONE);

                        Toast.makeText(LibraryActivity.context, getString(R.string.universal_popUpMessage_updateFailed), Toast.LENGTH_SHORT).show();

                        // Any other result closes the screen after showing the failure message.
                        finish();

                        break;
                }
            }
        });
    }

    //--------------------------------------------------
    public class AlarmListAdapter extends BaseAdapter {
        public String AlarmTriggerWeekShow;
        public Context mContext;
        public ArrayList<String> AlarmSwitch;
        public ArrayList<String> AlarmTime;
        public ArrayList<String> AlarmRepeat;
        public ArrayList<String> AlarmTriggerWeek;

        public TextView Settings_Device_WB_AlarmList_TimeText, Settings_Device_WB_AlarmList_TriggerText;
        public LinearLayout Settings_Device_WB_AlarmList_Title;

        public AlarmListAdapter(Context _Context, ArrayList<String> _AlarmSwitch, ArrayList<String> _AlarmTime, ArrayList<String> _AlarmRepeat, ArrayList<String> _AlarmTriggerWeek) {
            mContext = _Context;

            AlarmSwitch = _AlarmSwitch;
            AlarmTime = _AlarmTime;
            AlarmRepeat = _AlarmRepeat;
            AlarmTriggerWeek = _AlarmTriggerWeek;
        }

        @Override
        public int getCount() {
            return AlarmSwitch.size();
        }

        @Override
        public String getItem(int position) {
            return AlarmSwitch.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, so the adapter's view fields refer to the
            // row built most recently.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_alarm, null);
            Settings_Device_WB_AlarmList_Title = convertView.findViewById(R.id.Settings_Device_WB_AlarmList_Title);
            //--------------------------------------------------
            Settings_Device_WB_AlarmList_TimeText = convertView.findViewById(R.id.Settings_Device_WB_AlarmList_TimeText);
            Settings_Device_WB_AlarmList_TimeText.setText(AlarmTime.get(position));
            Settings_Device_WB_AlarmList_TriggerText = convertView.findViewById(R.id.Settings_Device_WB_AlarmList_TriggerText);
            // Spaces are stripped so that a list written as "[1, 2, 3, 4, 5]" becomes
            // "[1,2,3,4,5]" and matches the weekday case below.
            AlarmTriggerWeekShow = AlarmTriggerWeek.get(position).replace(" ", "").trim();
            if (AlarmTriggerWeekShow.equals("[]")) {
                AlarmTriggerWeekShow = getString(R.string.universal_deviceSetting_oneTime);
            } else if (AlarmTriggerWeekShow.equals("[1,2,3,4,5,6,7]")) {
                AlarmTriggerWeekShow = getString(R.string.universal_time_daily);
            } else if (AlarmTriggerWeekShow.equals("[1,2,3,4,5]")) {
                AlarmTriggerWeekShow = getString(R.string.universal_time_Weekday);
            } else if (AlarmTriggerWeekShow.equals("[6,7]")) {
                AlarmTriggerWeekShow = getString(R.string.universal_time_weekEnd);
            } else {
                // Each day number is swapped for its short name and the brackets are removed, with
                // the commas kept, e.g. "[1,3]" becomes the Monday name, a comma, then the
                // Wednesday name.
                AlarmTriggerWeekShow = AlarmTriggerWeekShow.replace("1", getString(R.string.universal_time_mon));
                AlarmTriggerWeekShow = AlarmTriggerWeekShow.replace("2", getString(R.string.universal_time_tue));
                AlarmTriggerWeekShow = AlarmTriggerWeekShow.replace("3", getString(R.string.universal_time_wed));
                AlarmTriggerWeekShow = AlarmTriggerWeekShow.replace("4", getString(R.string.universal_time_thu));
                AlarmTriggerWeekShow = AlarmTriggerWeekShow.replace("5", getString(R.string.universal_time_fri));
                AlarmTriggerWeekShow = AlarmTriggerWeekShow.replace("6", getString(R.string.universal_time_sat));
                AlarmTriggerWeekShow = AlarmTriggerWeekShow.replace("7", getString(R.string.universal_time_sun));
                AlarmTriggerWeekShow = AlarmTriggerWeekShow.replace("[", "").replace("]", "");
            }

            // A repeat value of "0" always shows "one time", even if a week list is present.
            if (AlarmRepeat.get(position).equals("0")) {
                AlarmTriggerWeekShow = getString(R.string.universal_deviceSetting_oneTime);
            }
            Settings_Device_WB_AlarmList_TriggerText.setText(AlarmTriggerWeekShow);
            //--------------------------------------------------
            final ToggleButton Settings_Device_WB_AlarmList_ToggleButton = convertView.findViewById(R.id.Settings_Device_WB_AlarmList_ToggleButton);

            // Only a switch value of 1 shows as on. A value that is not a number throws here.
            Settings_Device_WB_AlarmList_ToggleButton.setToggleStatus(Integer.valueOf(AlarmSwitch.get(position)) == 1);

            Settings_Device_WB_AlarmList_ToggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The button is redrawn at once, before the stored value changes.
                    Settings_Device_WB_AlarmList_ToggleButton.setToggleStatus(!Settings_Device_WB_AlarmList_ToggleButton.getToggleStatus());

                    // Flips the stored switch value between "0" and "1" in
                    // Settings_Device_WB_AlarmArray_switch at this row's position.
                    int index = Integer.valueOf(Settings_Device_WB_AlarmArray_switch.get(position));

                    index = (index + 1) % 2;

                    Settings_Device_WB_AlarmArray_switch.set(position, String.valueOf(index));

                    checkShowColorV2(true);
                }
            });
            //--------------------------------------------------
            convertView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LibraryActivity.heightPixels6));

            //--------------------------------------------------
            return convertView;
        }
    }

}
