package pack.ala.ala_connect;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import app.text.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class DeviceSettingActivity extends NumberPickerActivity {
    public static final String[] Time_format_Item = {"24 H", "12 H"};
    public TextView Settings_Device_Time_format_View;
    public LinearLayout Settings_Device_WB, Settings_Device_WB_Alarm, Settings_Device_WB_AlarmSet, Settings_Device_WB_WatchFace, Settings_Device_WB_Notify, Settings_Device_WB_addAlarm_Layout;
    public RelativeLayout Settings_Device_WB_AlarmSet_Time_Layout, Settings_Device_WB_AlarmSet_Repeat_Layout;
    public LinearLayout Settings_Device_WB_AlarmSet_triggerWeek_Layout;
    public TextView Settings_Device_WB_AlarmSet_save, Settings_Device_WB_AlarmSet_delete, Settings_Device_WB_AlarmSet_Time_Text, Settings_Device_WB_AlarmSet_Repeat_Text;
    public String Settings_Device_WB_AlarmSet_Time_show, Settings_Device_WB_AlarmSet_Repeat_show;
    public CheckBox Settings_Device_WB_AlarmSet_triggerWeek_CheckBox1, Settings_Device_WB_AlarmSet_triggerWeek_CheckBox2, Settings_Device_WB_AlarmSet_triggerWeek_CheckBox3, Settings_Device_WB_AlarmSet_triggerWeek_CheckBox4, Settings_Device_WB_AlarmSet_triggerWeek_CheckBox5, Settings_Device_WB_AlarmSet_triggerWeek_CheckBox6, Settings_Device_WB_AlarmSet_triggerWeek_CheckBox7;
    public ListView Settings_Device_WB_Alarm_ListView;
    public String codeTAG = DeviceSettingActivity.class.getSimpleName();
    public ArrayList<String> Settings_Device_WB_AlarmArray_repeat = new ArrayList<>();
    public ArrayList<String> Settings_Device_WB_AlarmArray_switch = new ArrayList<>();
    public ArrayList<String> Settings_Device_WB_AlarmArray_minutes = new ArrayList<>();
    public ArrayList<String> Settings_Device_WB_AlarmArray_triggerWeek = new ArrayList<>();

    private void initShowDataV2_Alarm() {
        //閉鬧提醒
        //初始化
        AppUtils.newPackageBuilder(LibraryActivity.context).append(codeTAG).append(" V2_Alarm 啟用   ").append(Settings_Device_WB_AlarmArray_switch).toString();
        AppUtils.newPackageBuilder(LibraryActivity.context).append(codeTAG).append(" V2_Alarm 時間   ").append(Settings_Device_WB_AlarmArray_minutes).toString();
        AppUtils.newPackageBuilder(LibraryActivity.context).append(codeTAG).append(" V2_Alarm 重複   ").append(Settings_Device_WB_AlarmArray_repeat).toString();
        AppUtils.newPackageBuilder(LibraryActivity.context).append(codeTAG).append(" V2_Alarm 週期   ").append(Settings_Device_WB_AlarmArray_triggerWeek).toString();
        if (Settings_Device_WB_AlarmArray_switch.size() != 0) {
            Settings_Device_WB_Alarm_ListView.setAdapter(new AlarmListAdapter(DeviceSettingActivity.this, Settings_Device_WB_AlarmArray_switch, Settings_Device_WB_AlarmArray_minutes, Settings_Device_WB_AlarmArray_repeat, Settings_Device_WB_AlarmArray_triggerWeek));
            // List height is one heightPixels6 row per alarm plus 50 px, so all rows show without
            // scrolling. For example, if heightPixels6 were 120, three alarms would give 3 * 120 +
            // 50 = 410 px.
            Settings_Device_WB_Alarm_ListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LibraryActivity.heightPixels6 * (Settings_Device_WB_AlarmArray_switch.size()) + 50));
            Settings_Device_WB_Alarm_ListView.setVisibility(View.VISIBLE);
        } else {
            Settings_Device_WB_Alarm_ListView.setVisibility(View.GONE);
        }
        // The add row is hidden once the alarm count reaches countAlarm, so no more than
        // countAlarm alarms can be added from this screen.
        if (Settings_Device_WB_AlarmArray_switch.size() >= countAlarm) {
            Settings_Device_WB_addAlarm_Layout.setVisibility(View.GONE);
        } else {
            Settings_Device_WB_addAlarm_Layout.setVisibility(View.VISIBLE);
        }
        // The add row always takes exactly one row height, whatever the number of alarms.
        Settings_Device_WB_addAlarm_Layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LibraryActivity.heightPixels6));

        //設定點選監聽吧！
        Settings_Device_WB_Alarm_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //切換顯示
                initShowDataV2_AlarmSet(position, false);
                // viewLV 2 marks that the alarm edit panel is showing. All sibling panels are
                // hidden so that only it is visible.
                viewLV = 2;
                Settings_Device_WB.setVisibility(View.GONE);
                Settings_Device_WB_Alarm.setVisibility(View.GONE);
                Settings_Device_WB_AlarmSet.setVisibility(View.VISIBLE);
                Settings_Device_WB_Notify.setVisibility(View.GONE);
                Settings_Device_WB_WatchFace.setVisibility(View.GONE);
            }
        });

        Settings_Device_WB_addAlarm_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //新增的狀態
                initShowDataV2_AlarmSet(Settings_Device_WB_AlarmArray_switch.size(), true);
                //切換顯示
                viewLV = 2;
                Settings_Device_WB.setVisibility(View.GONE);
                Settings_Device_WB_Alarm.setVisibility(View.GONE);
                Settings_Device_WB_AlarmSet.setVisibility(View.VISIBLE);
                Settings_Device_WB_Notify.setVisibility(View.GONE);
                Settings_Device_WB_WatchFace.setVisibility(View.GONE);
            }
        });
    }

    public int viewLV = 0;
    /**
     * countAlarm is the maximum number of alarms the add row allows.
     */
    public int countAlarm = 5;

    private void initShowDataV2_AlarmSet(int alarmPosition, boolean isNewAlarm) {
        //初始化
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox1.setChecked(false);
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox2.setChecked(false);
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox3.setChecked(false);
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox4.setChecked(false);
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox5.setChecked(false);
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox6.setChecked(false);
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox7.setChecked(false);
        if (isNewAlarm) {
            //新增
            Settings_Device_WB_AlarmSet_Time_show = AppUtils.newBuilderWith("00").append(getString(R.string.universal_vocabulary_colon)).append("00").toString();
            // A new alarm starts at 00:00 with repeat off. Its weekday boxes stay unchecked.
            Settings_Device_WB_AlarmSet_Repeat_show = "0";
        } else {
            //外部值獲取呀！確認各個內容
            Settings_Device_WB_AlarmSet_Time_show = Settings_Device_WB_AlarmArray_minutes.get(alarmPosition);
            Settings_Device_WB_AlarmSet_Repeat_show = Settings_Device_WB_AlarmArray_repeat.get(alarmPosition);
            // The weekday string has the form "[1,3,5]". Because each day is the single digit 1 to
            // 7, a substring check is enough to tell whether a day is selected.
            if (Settings_Device_WB_AlarmArray_triggerWeek.get(alarmPosition).contains("1")) {
                Settings_Device_WB_AlarmSet_triggerWeek_CheckBox1.setChecked(true);
            }
            if (Settings_Device_WB_AlarmArray_triggerWeek.get(alarmPosition).contains("2")) {
                Settings_Device_WB_AlarmSet_triggerWeek_CheckBox2.setChecked(true);
            }
            if (Settings_Device_WB_AlarmArray_triggerWeek.get(alarmPosition).contains("3")) {
                Settings_Device_WB_AlarmSet_triggerWeek_CheckBox3.setChecked(true);
            }
            if (Settings_Device_WB_AlarmArray_triggerWeek.get(alarmPosition).contains("4")) {
                Settings_Device_WB_AlarmSet_triggerWeek_CheckBox4.setChecked(true);
            }
            if (Settings_Device_WB_AlarmArray_triggerWeek.get(alarmPosition).contains("5")) {
                Settings_Device_WB_AlarmSet_triggerWeek_CheckBox5.setChecked(true);
            }
            if (Settings_Device_WB_AlarmArray_triggerWeek.get(alarmPosition).contains("6")) {
                Settings_Device_WB_AlarmSet_triggerWeek_CheckBox6.setChecked(true);
            }
            if (Settings_Device_WB_AlarmArray_triggerWeek.get(alarmPosition).contains("7")) {
                Settings_Device_WB_AlarmSet_triggerWeek_CheckBox7.setChecked(true);
            }
        }
        Settings_Device_WB_AlarmSet_Time_Text.setText(Settings_Device_WB_AlarmSet_Time_show);
        // A repeat value of "0" means off, and the weekday row is hidden. Any other value shows
        // the weekday row.
        if (Settings_Device_WB_AlarmSet_Repeat_show.equals("0")) {
            Settings_Device_WB_AlarmSet_Repeat_Text.setText(getString(R.string.universal_operating_close));
            Settings_Device_WB_AlarmSet_triggerWeek_Layout.setVisibility(View.GONE);
        } else {
            Settings_Device_WB_AlarmSet_Repeat_Text.setText(getString(R.string.universal_operating_open));
            Settings_Device_WB_AlarmSet_triggerWeek_Layout.setVisibility(View.VISIBLE);
        }

        //設定點選監聽吧！
        Settings_Device_WB_AlarmSet_Time_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //選擇器設定
                String isTime_format = showItemIndex(Time_format_Item, Settings_Device_Time_format_View.getText().toString());
                // The picker opens at the current clock time, not at the time already stored for
                // this alarm.
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // 初始化選擇器（最後一個參數 true 是24小時制）
                TimePickerDialog dialog = new TimePickerDialog(DeviceSettingActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                //接收後反應
                                Settings_Device_WB_AlarmSet_Time_Text.setText(String.format("%02d", hourOfDay) + getString(R.string.universal_vocabulary_colon) + String.format("%02d", minute));
                            }
                        },
                        hour, minute, isTime_format.equals("0"));//為0就是選24H
                dialog.show();
            }
        });
        Settings_Device_WB_AlarmSet_Repeat_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This toggles only between "0" and "1". The change is kept in Repeat_show and
                // reaches the lists only when the alarm is saved.
                if (Settings_Device_WB_AlarmSet_Repeat_show.equals("0")) {
                    Settings_Device_WB_AlarmSet_Repeat_show = "1";
                    Settings_Device_WB_AlarmSet_Repeat_Text.setText(getString(R.string.universal_operating_open));
                    Settings_Device_WB_AlarmSet_triggerWeek_Layout.setVisibility(View.VISIBLE);
                } else {
                    Settings_Device_WB_AlarmSet_Repeat_show = "0";
                    Settings_Device_WB_AlarmSet_Repeat_Text.setText(getString(R.string.universal_operating_close));
                    Settings_Device_WB_AlarmSet_triggerWeek_Layout.setVisibility(View.GONE);
                }
            }
        });
        Settings_Device_WB_AlarmSet_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //各種条件吧！
                String week = "";
                if (Settings_Device_WB_AlarmSet_triggerWeek_CheckBox1.isChecked()) {
                    week = "1";
                }
                if (Settings_Device_WB_AlarmSet_triggerWeek_CheckBox2.isChecked()) {
                    if (week.equals("")) {
                        week = "2";
                    } else {
                        week = AppUtils.concatStrings(week, ",2");
                    }
                }
                if (Settings_Device_WB_AlarmSet_triggerWeek_CheckBox3.isChecked()) {
                    if (week.equals("")) {
                        week = "3";
                    } else {
                        week = AppUtils.concatStrings(week, ",3");
                    }
                }
                if (Settings_Device_WB_AlarmSet_triggerWeek_CheckBox4.isChecked()) {
                    if (week.equals("")) {
                        week = "4";
                    } else {
                        week = AppUtils.concatStrings(week, ",4");
                    }
                }
                if (Settings_Device_WB_AlarmSet_triggerWeek_CheckBox5.isChecked()) {
                    if (week.equals("")) {
                        week = "5";
                    } else {
                        week = AppUtils.concatStrings(week, ",5");
                    }
                }
                if (Settings_Device_WB_AlarmSet_triggerWeek_CheckBox6.isChecked()) {
                    if (week.equals("")) {
                        week = "6";
                    } else {
                        week = AppUtils.concatStrings(week, ",6");
                    }
                }
                if (Settings_Device_WB_AlarmSet_triggerWeek_CheckBox7.isChecked()) {
                    if (week.equals("")) {
                        week = "7";
                    } else {
                        week = AppUtils.concatStrings(week, ",7");
                    }
                }
                // The stored weekday format is the checked day numbers in ascending order, comma
                // separated and bracketed. For example, days 1, 3 and 5 give "[1,3,5]", and no
                // checked days give "[]".
                week = AppUtils.concatThreeStrings("[", week, "]");
                // The four alarm lists are parallel, so index i in each one describes the same
                // alarm. Every add, set or remove must touch all of them together, or entries will
                // pair with the wrong alarm.
                if (isNewAlarm) {
                    // A newly added alarm is always switched on. Editing an existing alarm leaves
                    // its switch value unchanged.
                    Settings_Device_WB_AlarmArray_switch.add("1");
                    // The time is read back from the text view. If the picker was never used,
                    // whatever was shown is saved, which is "00:00" for a new alarm.
                    Settings_Device_WB_AlarmArray_minutes.add(Settings_Device_WB_AlarmSet_Time_Text.getText().toString());
                    Settings_Device_WB_AlarmArray_repeat.add(Settings_Device_WB_AlarmSet_Repeat_show);
                    Settings_Device_WB_AlarmArray_triggerWeek.add(week);
                } else {
                    Settings_Device_WB_AlarmArray_minutes.set(alarmPosition, Settings_Device_WB_AlarmSet_Time_Text.getText().toString());
                    Settings_Device_WB_AlarmArray_repeat.set(alarmPosition, Settings_Device_WB_AlarmSet_Repeat_show);
                    Settings_Device_WB_AlarmArray_triggerWeek.set(alarmPosition, week);
                }
                //返回上一頁
                BackDeviceSet();
            }
        });

        Settings_Device_WB_AlarmSet_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting an alarm that was never saved changes nothing and just goes back.
                if (!isNewAlarm) {
                    // With one alarm or fewer, all lists are cleared outright. Otherwise only the
                    // entry at alarmPosition is removed from each list, and later alarms shift
                    // down by one.
                    if (Settings_Device_WB_AlarmArray_switch.size() <= 1) {
                        Settings_Device_WB_AlarmArray_switch.clear();
                        Settings_Device_WB_AlarmArray_minutes.clear();
                        Settings_Device_WB_AlarmArray_repeat.clear();
                        Settings_Device_WB_AlarmArray_triggerWeek.clear();
                    } else {
                        Settings_Device_WB_AlarmArray_switch.remove(alarmPosition);
                        Settings_Device_WB_AlarmArray_minutes.remove(alarmPosition);
                        Settings_Device_WB_AlarmArray_repeat.remove(alarmPosition);
                        Settings_Device_WB_AlarmArray_triggerWeek.remove(alarmPosition);
                    }
                }
                //返回上一頁
                BackDeviceSet();
            }
        });
    }


}
