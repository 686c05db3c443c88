/*
 * Shows and edits a device's settings for three device families, chosen in onResume by
 * LibraryActivity.isStarONE, isStarTWO and isObeatModel. For isStarONE, int fields load from
 * SharedPreferences keys of the form equitmentName + "-" + NAME. On back, checkChanged decides
 * whether updataDevice uploads them, and saveDevice then stores them and closes. For isStarTWO,
 * getDataDeviceV2 fetches into RetrofitClass statics and initShowDataV2 fills the views. Pickers
 * and toggles set ChangeV2, and leaving the top level sends everything through setDataDeviceV2,
 * with viewLV (0 top, 1 sub-screen, 2 alarm editor) letting BackDeviceSet step back a level. An
 * isObeatModel device saves its activity type at once via setDataDeviceV2_OB, and all requests
 * poll RetrofitClass.apiMessage every 250 ms.
 */
package pack.ala.ala_connect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import pack.ala.togglebutton.ToggleButton;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.HashMap;
import pack.ala.widget.TextBlackNumberPicker;
import com.caltedex.alaui.dialog.AlaDialog;
import pack.ala.ala_api.RetrofitClass;
import android.app.TimePickerDialog;
import android.widget.AdapterView;
import android.widget.TimePicker;
import app.text.AppUtils;
import java.util.Calendar;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import org.json.JSONArray;
import org.json.JSONObject;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.Toast;

/**
 * Extends NumberPickerActivity, overriding its initUI and initListener and using its
 * resetInputLayout, resetNumberPicker and setNumberPicker helpers for the isStarONE alarm time
 * wheels. State is kept in public fields because anonymous click listeners, the inner
 * AlarmListAdapter and the polling runnables posted on apiHandler all read and write the same
 * values.
 */
public class DeviceSettingActivity extends NumberPickerActivity {

    /**
     * Display labels for the time format. For isStarONE the index is what is stored under
     * TIME_FORMAT_IS_24HR and sent as timeFormat, so 0 is "24 H" and 1 is "12 H". For isStarTWO
     * the server value is the inverse of this index: a stored "1" is shown as entry 0.
     */
    public static final String[] Time_format_Item = new String[]{"24 H", "12 H"};
    /**
     * Built from LibraryActivity.context when the class is first initialized, so that context must
     * already be set by then. The array is indexed by WatchFace = faceShow * 2 + secShow from
     * onResume, which keeps within these four entries only while both prefs are 0 or 1.
     */
    public static final String[] Time_face_Item = new String[]{ LibraryActivity.context.getString(R.string.universal_deviceSetting_showSecond),
            LibraryActivity.context.getString(R.string.universal_deviceSetting_showSecond)+LibraryActivity.context.getString(R.string.universal_deviceSetting_showSecond),
                    LibraryActivity.context.getString(R.string.universal_deviceSetting_setIndex),
                            LibraryActivity.context.getString(R.string.universal_deviceSetting_setIndex)+LibraryActivity.context.getString(R.string.universal_deviceSetting_showSecond)};
    /**
     * Labels for the isStarONE alarm frequency. Alarmfrequency indexes this array, cycles 0..3 on
     * tap, and is sent unchanged as the alarm trigger in updataDevice.
     */
    public static final String[] Alarm_freq_Item = new String[]{ LibraryActivity.context.getString(R.string.universal_time_day),
            LibraryActivity.context.getString(R.string.universal_time_daily),
                    LibraryActivity.context.getString(R.string.universal_time_Weekday),
                            LibraryActivity.context.getString(R.string.universal_time_weekEnd)};
    /**
     * Backlight timeout choices indexed by BacklightTimeout (0..4). updataDevice sends the chosen
     * entry's text as backLight, so the first four go out as second counts and the last as its
     * resource text. With the backlight switched off, "0" is sent instead of any entry.
     */
    public static final String[] Backlight_time_Item = new String[]{"8","15","30","60", LibraryActivity.context.getString(R.string.universal_deviceSetting_hengliang) };

    /**
     * Sections of the isStarONE screen: time, alarm, backlight and other. For isStarTWO, onResume
     * hides the alarm, backlight and other sections while the time rows stay, since both listener
     * sets use the time sync and time format rows.
     */
    public LinearLayout Settings_Device_Layout_Time;
    public LinearLayout Settings_Device_Time_sync_Layout;
    public ToggleButton Settings_Device_Time_sync_Toggle;
    public LinearLayout Settings_Device_Time_format_Layout;
    public TextView Settings_Device_Time_format_View;

    /**
     * Top-level container of the isStarTWO screen. It and the four sub-screen containers WB_Alarm,
     * WB_AlarmSet, WB_Notify and WB_WatchFace are switched together so that one is visible at a
     * time, in step with viewLV.
     */
    public LinearLayout Settings_Device_WB;
    /**
     * Notification sub-screen, reached from the Other section with viewLV 1. It edits the two
     * notifyCenter entries labelled Mode1 and Mode2.
     */
    public LinearLayout Settings_Device_WB_Notify;

    /**
     * Watch face sub-screen. The face1 and face2 rows set Settings_Device_WB_WatchFace_face_index
     * to 1 or 2, and showWatchFaceIndex dims the one not chosen.
     */
    public LinearLayout Settings_Device_WB_WatchFace;
    public LinearLayout Settings_Device_WB_WatchFace_face1_Layout;
    public LinearLayout Settings_Device_WB_WatchFace_face2_Layout;

    /**
     * Alarm list sub-screen (viewLV 1). Its ListView is rebuilt by initShowDataV2_Alarm each time
     * the screen is entered or the editor is left.
     */
    public LinearLayout Settings_Device_WB_Alarm;
    public ListView Settings_Device_WB_Alarm_ListView;

    /**
     * isStarONE alarm section: an on/off switch, a time row that opens the hour and minute wheels,
     * and a frequency row that cycles Alarm_freq_Item.
     */
    public LinearLayout Settings_Device_Layout_Alarm;
    public LinearLayout Settings_Device_Alarm_switch_Layout;
    public ToggleButton Settings_Device_Alarm_switch_Toggle;
    public TextView Settings_Device_Alarm_switch_View;
    public LinearLayout Settings_Device_Alarm_set_Layout;
    /**
     * Plain View holding the hour and minute wheels. setUI looks it up again and passes it to
     * resetInputLayout; it is shown only while the alarm is on, because checkShowColor hides it
     * when AlarmToggleOn is 0.
     */
    public View Settings_Device_Alarm_set_PickerLayout;
    public LinearLayout Settings_Device_Alarm_freq_Layout;
    public TextView Settings_Device_Alarm_freq_View;

    /**
     * isStarONE backlight section: the switch feeds BacklightToggleOn and the time row cycles
     * BacklightTimeout through Backlight_time_Item.
     */
    public LinearLayout Settings_Device_Layout_Backlight;
    public LinearLayout Settings_Device_Backlight_switch_Layout;
    public ToggleButton Settings_Device_Backlight_switch_Toggle;
    public LinearLayout Settings_Device_Backlight_time_Layout;
    public TextView Settings_Device_Backlight_time_View;

    /**
     * isStarONE other section: default activity type dialog, watch face screen link, move alert
     * and vibration switches. The default activity type row is also used by isObeatModel devices.
     */
    public LinearLayout Settings_Device_Layout_Other;
    public LinearLayout Settings_Device_Default_ActivityType_Layout;
    public TextView Settings_Device_Default_ActivityType_View;
    public LinearLayout Settings_Device_Time_face_Layout;
    public TextView Settings_Device_Time_face_View;
    public LinearLayout Settings_Device_Other_VIBRATION_Layout;
    public ToggleButton Settings_Device_Other_VIBRATION_Toggle;
    public LinearLayout Settings_Device_Other_MoveAlert_Layout;
    public ToggleButton Settings_Device_Other_MOVE_ALERT_Toggle;


    /**
     * Section that onResume leaves visible only for isObeatModel devices; the isStarONE and
     * isStarTWO branches hide it.
     */
    public LinearLayout Settings_Device_OB001;

    public TextView Settings_Device_Layout_V2_Base_Title;

    /**
     * Each isStarTWO base setting has a row layout, a title, and either a ToggleButton mirrored by
     * an int *_ToggleOn field or a Text holding a number chosen with makeNumberpickerDialog. Row
     * and button get the same handler, so tapping either flips both.
     */
    public LinearLayout Settings_Device_Layout_V2_Base_Autolock_Layout;
    public TextView Settings_Device_Layout_V2_Base_Autolock_Title;
    public ToggleButton Settings_Device_Layout_V2_Base_Autolock_ToggleButton;
    /**
     * Timer rows keep their value only as the Text's string; setDataDeviceV2 sends that string as
     * it is, without parsing it.
     */
    public LinearLayout Settings_Device_Layout_V2_Base_AutolockTimer_Layout;
    public TextView  Settings_Device_Layout_V2_Base_AutolockTimer_Title;
    public TextView Settings_Device_Layout_V2_Base_AutolockTimer_Text;

    public LinearLayout Settings_Device_Layout_V2_Base_KeyVibration_Layout;
    public TextView Settings_Device_Layout_V2_Base_KeyVibration_Title;
    public ToggleButton Settings_Device_Layout_V2_Base_KeyVibration_ToggleButton;

    public LinearLayout Settings_Device_Layout_V2_Base_HandUpBacklight_Layout;
    public TextView Settings_Device_Layout_V2_Base_HandUpBacklight_Title;
    public ToggleButton Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleButton;

    /**
     * Backlight duration row: a number from 5 to 60 chosen in a dialog and sent as
     * backlightDurationSecond.
     */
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

    /**
     * Auto power off row and its timer row exist in the layout, but onResume hides both for
     * isStarTWO; their values are still loaded and uploaded.
     */
    public LinearLayout Settings_Device_Layout_V2_Base_AutoPowerOff_Layout;
    public TextView Settings_Device_Layout_V2_Base_AutoPowerOff_Title;
    public ToggleButton Settings_Device_Layout_V2_Base_AutoPowerOff_ToggleButton;
    public LinearLayout Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Layout;
    public TextView Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Title;
    public TextView Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Text;

    /**
     * Unit rows show a label from the matching *_Array. setDataDeviceV2 turns the label back into
     * its array index with showItemIndex, so the label text is the only record of the chosen unit.
     */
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

    /**
     * Other section rows open the alarm, notification and watch face sub-screens or ask for
     * confirmation before reSetDeviceDefaults.
     */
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

    /**
     * Global section: the notification display time (5..30 via makeNumberpickerDialog) and the
     * late night toggle.
     */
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
     * The notification sub-screen edits two entries: Mode1 for index 0 and Mode2 for index 1 of
     * the fetched notifyCenter lists, each with a trigger text and display content, vibration,
     * sound and backlight toggles.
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
    /**
     * Alarm editor sub-screen (viewLV 2): time, repeat switch, seven day boxes, save and delete.
     * initShowDataV2_AlarmSet fills it and rebinds its listeners each time it opens.
     */
    public LinearLayout Settings_Device_WB_AlarmSet;
    public LinearLayout Settings_Device_WB_AlarmSet_triggerWeek_Layout;
    public RelativeLayout Settings_Device_WB_AlarmSet_Time_Layout;
    public TextView Settings_Device_WB_AlarmSet_Time_Text;
    public RelativeLayout Settings_Device_WB_AlarmSet_Repeat_Layout;
    public TextView Settings_Device_WB_AlarmSet_Repeat_Text;
    public TextView Settings_Device_WB_AlarmSet_Time_Icon;
    public TextView Settings_Device_WB_AlarmSet_Repeat_Icon;
    /**
     * CheckBox1..7 stand for the characters "1".."7" in an alarm's triggerWeek string. Save reads
     * them in this order, so the rebuilt day list is ascending.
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
     * isStarTWO toggle values as 0 or 1, loaded with Integer.valueOf from RetrofitClass strings
     * and sent back as String.valueOf. The matching ToggleButton is set from them, and its alpha
     * follows them in checkShowColorV2.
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
     * Working copies for the alarm editor. Time_show is the hour and minute text shown in the
     * editor, and Repeat_show is "0" or "1", flipped by the repeat row and stored into the repeat
     * list on save.
     */
    public String Settings_Device_WB_AlarmSet_Time_show;
    public String Settings_Device_WB_AlarmSet_Repeat_show;

    /**
     * Unit label arrays built in initUIV2. Position in each array is the unit index stored and
     * uploaded, so their order must match the stored values.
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

    /**
     * Labels for the two notification modes; the mode index sent for each notifyCenter entry is a
     * position in this array.
     */
    public String[] Settings_Device_WB_Notify_Mode_Array;

    /**
     * Labels for the notification trigger, three choices; the index sent as trigger is a position
     * in this array.
     */
    public String[] Settings_Device_WB_Notify_Trigger_Array;


    /**
     * isStarONE alarm values being edited, hour 0..23 and minute 0..59 from the wheels. The Temp*
     * fields hold the values loaded in setUI; checkShowColor and checkChanged compare the edited
     * values against them.
     */
    public int Alarmhour;
    public int Alarmminute;
    public int Alarmfrequency;
    /**
     * Index into Backlight_time_Item, loaded from BACKLIGHT_TIMEOUT in setUI and stepped by the
     * backlight time row.
     */
    public int BacklightTimeout;
    /**
     * isStarONE switches as 0 or 1, flipped by (x + 1) % 2 in initListener and compared with their
     * stored preference values in checkChanged.
     */
    public int AlarmToggleOn;
    public int SedentaryToggleOn;
    public int BacklightToggleOn;
    /**
     * Six activity type labels built in initUI. A type number n is shown as entry n - 1.
     */
    public String[] ActivityTypeitems;

    /**
     * Prefix for the strings built in initShowDataV2_Alarm.
     */
    public String codeTAG = "DeviceSettingActivity";

    /**
     * View ids handed to resetInputLayout in setUI together with the alarm picker layout id.
     */
    public int[] layoutArray = {
            R.id.Settings_Device_Alarm_set_PickerLayout,                  //鬧鐘設定
    };

    /**
     * Wheel ids handed to resetNumberPicker before the alarm wheels are filled.
     */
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
     * Wheels for the isStarONE alarm time, replaced by setNumberPicker each time the picker opens;
     * the two value listeners read each other's current value through these fields.
     */
    public TextBlackNumberPicker hourPicker, minutePicker;

    /**
     * backView is the back arrow, bound in onCreate; the add alarm icon and text form the row that
     * adds an alarm in the list sub-screen.
     */
    public TextView
            backView,        //返回按鈕
            Settings_Device_WB_WatchFace_face_Title,        //錶盤標題
            Settings_Device_WB_addAlarm_IconView,        // 新增鬧鐘Icon
            Settings_Device_WB_addAlarm_Text,        // 新增鬧鐘文字
            Settings_Device_WB_WatchFace_faceStauts_TextView;

    /**
     * Toggle for showing seconds on the watch face, mirrored by
     * Settings_Device_WB_WatchFace_faceStauts_ToggleOn and sent as showSecond.
     */
    public ToggleButton
            Settings_Device_WB_WatchFace_faceStauts_ToggleButton;

    public LinearLayout
            Settings_Device_WB_addAlarm_Layout,
            Settings_Device_WB_WatchFace_faceStauts_Layout
            ;

    public TextBlackNumberPicker semicolonListPicker;

    /**
     * countAlarm caps the alarm list: at 5 or more entries the add row is hidden. selectInt is the
     * 1-based activity type. Timeformat, WatchFace and the Temp* values are isStarONE edited
     * values and their baselines. viewLV is the isStarTWO sub-screen depth, 0 at the top.
     */
    public int
            countAlarm = 5,
            selectInt,        //選取值
            secShow,
            faceShow,
            Timeformat,
            TempTimeformat,
            WatchFace,
            TempWatchFace,
            TempAlarmfrequency,
            TempAlarmhour,
            TempAlarmminute,
            TempBacklightTimeout,
            TimeToggleOn,
            VibrationToggleOn,        //監測震動震動
            Settings_Device_WB_WatchFace_faceStauts_ToggleOn,
            Settings_Device_WB_WatchFace_face_index,
            viewLV = 0;

    /**
     * Full-screen loading overlay. It is shown while a request is pending and consumes touches, as
     * set up in onCreate.
     */
    public FrameLayout
            loadingFLayout;

    /**
     * Label of the selected default activity type, stored under ACTIVITYTYPE after a "200" reply
     * in setDataDeviceV2_OB.
     */
    public String selectString;

    /**
     * Handler created with the activity, used to poll RetrofitClass.apiMessage every 250 ms after
     * each request.
     */
    public Handler apiHandler = new Handler();

    /**
     * Request parameters, shared by every request in this class and cleared before each one is
     * built.
     */
    public HashMap<String, Object>
            apiMap = new HashMap<>();

    /**
     * Builder maps for setDataDeviceV2 and setDataDeviceV2_OB, cleared and refilled on each upload
     * and then turned into JSONObjects.
     */
    public HashMap<String, String>
            fileInfoMap = new HashMap<>();

    public HashMap<String, String>
            exchangeProfileInfoMap = new HashMap<>();

    /**
     * Unit indexes keyed by the names used in unitFormatSet, each a string such as "0" or "1".
     */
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

    /**
     * Top-level exchangeDeviceSetting payload; it mixes strings, nested JSONObjects and
     * JSONArrays.
     */
    public HashMap<String, Object>
            exchangeDeviceSettingMap = new HashMap<>();

    /**
     * Four parallel alarm lists: position i in each belongs to alarm i. initShowDataV2 replaces
     * these empty lists with the RetrofitClass lists themselves, so edits, the adapter and the
     * upload all work on the same objects.
     */
    public ArrayList<String>
            Settings_Device_WB_AlarmArray_repeat = new ArrayList<>(),
            Settings_Device_WB_AlarmArray_switch = new ArrayList<>(),
            Settings_Device_WB_AlarmArray_minutes = new ArrayList<>(),
            Settings_Device_WB_AlarmArray_triggerWeek = new ArrayList<>();

    /*通知內容(第一個) 後面用Mode1來做區別 */
    public int Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1 = 0;

    public int Settings_Device_WB_Notify_vibration_ToggleOn_Mode1 = 0;

    /**
     * Sound toggles are loaded and uploaded, though initShowDataV2 hides their rows when two
     * notify modes arrive.
     */
    public int Settings_Device_WB_Notify_Sound_ToggleOn_Mode1 = 0;

    public int Settings_Device_WB_Notify_Backlight_ToggleOn_Mode1 = 0;

    /*通知內容(第二個) 後面用Mode2來做區別 */
    public int Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode2 = 0;

    /**
     * Mode2 toggles mirror the Mode1 ones for the second notifyCenter entry, index 1 of the
     * fetched lists.
     */
    public int Settings_Device_WB_Notify_vibration_ToggleOn_Mode2 = 0;

    public int Settings_Device_WB_Notify_Sound_ToggleOn_Mode2 = 0;

    public int Settings_Device_WB_Notify_Backlight_ToggleOn_Mode2 = 0;

    /**
     * Payload pieces for updataDevice, refilled with fixed values on each isStarONE upload.
     */
    public HashMap<String, String>
            msgNotifyMap = new HashMap<>();

    public HashMap<String, String>
            callNotifyMap = new HashMap<>();

    /**
     * isStarONE alarm payload: switch, "HH:MM" time and the frequency index as trigger.
     */
    public HashMap<String, String>
            alarmClockMap = new HashMap<>();

    /**
     * Set by edits on the isStarTWO screen. When true, back at the top level uploads through
     * setDataDeviceV2, and onResume skips the fetch so that returning from another screen does not
     * overwrite unsent edits.
     */
    public Boolean ChangeV2 = false;

    // 任一設定與已儲存值或暫存值不同即視為已變更
    private boolean checkChanged() {
        Boolean isChanged = false;
        // Each preference read uses the same fallback as setUI: 1 for time sync, 0 for alarm, 1
        // for backlight, 0 for move alert and 1 for vibration. A device with nothing stored
        // therefore compares equal on its first visit. Changing one fallback without the other
        // would report a change that was never made.
        isChanged = TimeToggleOn != LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "AUTO_SET_TIME_ENABLED", 1) ? true : isChanged;
        isChanged = AlarmToggleOn != LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "ALARM", 0) ? true : isChanged;
        isChanged = BacklightToggleOn != LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "TURN_BACKLIGHT", 1) ? true : isChanged;
        // Format, face, alarm time, alarm frequency and backlight timeout are compared with the
        // Temp* baselines from setUI and onResume rather than read again from preferences.
        // Example: Timeformat 1 against TempTimeformat 0 makes the result true.
        isChanged = Timeformat != TempTimeformat ? true : isChanged;
        // TempWatchFace comes from the WATCH_FACE pref, while WatchFace is rebuilt in onResume
        // from WATCH_FACE_TYPE and WATCH_FACE_SECOND. Example: TYPE 1 and SECOND 0 give 2, which
        // counts as a change against a stored 0.
        isChanged = WatchFace != TempWatchFace ? true : isChanged;
        isChanged = Alarmfrequency != TempAlarmfrequency ? true : isChanged;
        isChanged = Alarmhour != TempAlarmhour ? true : isChanged;
        isChanged = Alarmminute != TempAlarmminute ? true : isChanged;
        isChanged = BacklightTimeout != TempBacklightTimeout ? true : isChanged;
        isChanged = SedentaryToggleOn != LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "MOVE_ALERT", 0) ? true : isChanged;
        isChanged = VibrationToggleOn != LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "VIBRATION", 1) ? true : isChanged;
        // True if any single comparison differed. BackDeviceSet uploads for isStarONE only when
        // this is true; otherwise it just closes.
        return isChanged;
    }

    private void checkShowColor() {
        // Alpha 1 means on and 0.3 means off, so each switch's look follows its int field whatever
        // state the ToggleButton draws.
        Settings_Device_Time_sync_Toggle.setAlpha(TimeToggleOn == 1 ? (float) 1 : (float) 0.3);//對時
        Settings_Device_Alarm_switch_Toggle.setAlpha(AlarmToggleOn == 1 ? (float) 1 : (float) 0.3);//鬧鐘
        Settings_Device_Backlight_switch_Toggle.setAlpha(BacklightToggleOn == 1 ? (float) 1 : (float) 0.3);//螢幕
        Settings_Device_Other_MOVE_ALERT_Toggle.setAlpha(SedentaryToggleOn == 1 ? (float) 1 : (float) 0.3);//久坐提醒
        Settings_Device_Other_VIBRATION_Toggle.setAlpha(VibrationToggleOn == 1 ? (float) 1 : (float) 0.3);//振動震動

        // Turning the alarm off hides the wheels and throws away pending alarm edits by copying
        // the baselines back, so checkChanged stops seeing an alarm time or frequency change.
        // Example: Alarmhour edited from 7 to 9 returns to 7 and the text shows 07 again.
        if (AlarmToggleOn == 0) {
            Settings_Device_Alarm_set_PickerLayout.setVisibility(View.GONE);
            Settings_Device_Alarm_switch_View.setTextColor(getResources().getColor(R.color.colorEditShow));
            Settings_Device_Alarm_freq_View.setTextColor(getResources().getColor(R.color.colorEditShow));
            Alarmfrequency = TempAlarmfrequency;
            Alarmhour = TempAlarmhour;
            Alarmminute = TempAlarmminute;
            Settings_Device_Alarm_switch_View.setText(String.format("%02d", Alarmhour) + ":" + String.format("%02d", Alarmminute));
            // Alarmfrequency indexes the four labels, so it must be in 0..3.
            Settings_Device_Alarm_freq_View.setText(Alarm_freq_Item[Alarmfrequency]);
        } else {
            // With the alarm on, each text is colorEditChange while it differs from its baseline
            // and AppSettingText once it matches again.
            Settings_Device_Alarm_freq_View.setTextColor(Alarmfrequency != TempAlarmfrequency ? getResources().getColor(R.color.colorEditChange) : getResources().getColor(R.color.AppSettingText));
            Settings_Device_Alarm_switch_View.setTextColor(Alarmhour != TempAlarmhour || Alarmminute != TempAlarmminute ? getResources().getColor(R.color.colorEditChange) : getResources().getColor(R.color.AppSettingText));
        }
    }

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
        // The flag is assigned, not combined with its old value. initShowDataV2 passes false to
        // mark freshly loaded values as clean, and the other callers pass true. Calling it with
        // false after an edit would drop the pending upload.
        ChangeV2 = setTempSettings;
    }

    /**
     * Registers the isStarTWO click handlers. onResume calls this on each resume;
     * setOnClickListener replaces a view's previous listener, so handlers do not pile up.
     */
    private void initListenerV2() {
        //超鏈結返回
        backView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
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
                // Flips the button, then the int with (x + 1) % 2, which turns 0 into 1 and 1 into
                // 0. The button handler below does the same work, so button and int stay in step
                // whichever is tapped.
                Settings_Device_Time_sync_Toggle.setToggleStatus(!Settings_Device_Time_sync_Toggle.getToggleStatus());
                TimeToggleOn = (TimeToggleOn+1)%2 ;
                checkShowColorV2(true);

            }
        });

        // TimeToggleOn is sent as syncMobileTime in both isStarTWO upload methods.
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

                // Writes the chosen label, "24 H" or "12 H", into Time_format_View.
                // setDataDeviceV2 reads that label back and inverts its index to build timeFormat.
                makeTextpickerDialog(Time_format_Item,getString(R.string.universal_deviceSetting_timeFormat),Settings_Device_Time_format_View);
            }
        });

        Settings_Device_Layout_V2_Base_backlightDurationSecond_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The backlight duration picker runs from 5 to 60. The wheel is not preset from
                // the current text, so it opens at its minimum; confirming writes the number into
                // the Text that setDataDeviceV2 sends.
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
                // Hand-up backlight toggle, sent as handUpBacklight.
                Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleButton.setToggleStatus(!Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleButton.getToggleStatus());
                Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleOn = (Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleOn+1)%2 ;
                checkShowColorV2(true);
            }
        });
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
                // Key vibration toggle, sent as keyVibration. onResume hides this row for
                // isStarTWO, but its value still goes out with the loaded state.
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
                // Auto lock toggle, sent as autoLock. Its timer row below works whether the toggle
                // is on or off.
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
                // Auto lock timer, 5..60, sent as autoLockTimerSecond from the Text's string.
                makeNumberpickerDialog(5,60,Settings_Device_Layout_V2_Base_AutolockTimer_Title.getText().toString(),Settings_Device_Layout_V2_Base_AutolockTimer_Text);
            }
        });
        Settings_Device_Layout_V2_Base_Autoback_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Auto back to home toggle, sent as autoBackToHome.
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
                // Auto back timer, 5..60, sent as autoBackTimerSecond.
                makeNumberpickerDialog(5,60,Settings_Device_Layout_V2_Base_AutobackTimer_Title.getText().toString(),Settings_Device_Layout_V2_Base_AutobackTimer_Text);
            }
        });
        Settings_Device_Layout_V2_Base_AutoPowerOff_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Auto power off toggle; its row is hidden for isStarTWO, but the handler stays
                // registered and the value is uploaded.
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
                // Auto power off timer, 5..60, sent as autoPowerOffTimerSecond even while its row
                // is hidden.
                makeNumberpickerDialog(5,60,Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Title.getText().toString(),Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Text);
            }
        });
        Settings_Device_Layout_V2_Base_SedentaryAlert_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sedentary alert toggle, sent as sedentaryAlert; it is separate from the
                // isStarONE SedentaryToggleOn.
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
                // OHR broadcast toggle, sent as ohrBroadcastingActivities.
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
                // Unit pickers share makeTextpickerDialog: the label array gives both the wheel's
                // choices and, by position, the index uploaded in unitFormatSet. Example: choosing
                // the second distance label uploads distance "1".
                makeTextpickerDialog(Settings_Device_Layout_V2_Unit_Distance_Array,Settings_Device_Layout_V2_Unit_Distance_Title.getText().toString(),Settings_Device_Layout_V2_Unit_Distance_Text);
            }
        });
        Settings_Device_Layout_V2_Unit_Speed_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speed labels are the hour label, "/" and a distance unit label, built in
                // initUIV2; the index is uploaded as speed.
                makeTextpickerDialog(Settings_Device_Layout_V2_Unit_Speed_Array,Settings_Device_Layout_V2_Unit_Speed_Title.getText().toString(),Settings_Device_Layout_V2_Unit_Speed_Text);
            }
        });
        Settings_Device_Layout_V2_Unit_Altitude_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeTextpickerDialog(Settings_Device_Layout_V2_Unit_Altitude_Array,Settings_Device_Layout_V2_Unit_Altitude_Title.getText().toString(),Settings_Device_Layout_V2_Unit_Altitude_Text);
            }
        });
        // Training weight and body weight use separate arrays with the same two labels, so each is
        // uploaded on its own key.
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
        // Air pressure has three choices (0..2) and vertical speed four (0..3). Both upload the
        // position of the label shown.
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
                // Notification display time ranges 5..30, narrower than the 5..60 timer pickers,
                // and is sent as notifyDispTimerSecond.
                makeNumberpickerDialog(5,30,Settings_Device_Layout_V2_Global_NotifyDisp_Title.getText().toString(),Settings_Device_Layout_V2_Global_NotifyDisp_Text);
            }
        });
        Settings_Device_Layout_V2_Global_LateNight_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Late night toggle, sent as lateNightNoDisturbMode.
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
                // viewLV 1 makes the next back return to the top level. initShowDataV2_Alarm then
                // rebuilds the list from the shared alarm lists.
                viewLV = 1;

                Settings_Device_WB.setVisibility(View.GONE);
                Settings_Device_WB_Alarm.setVisibility(View.VISIBLE);
                Settings_Device_WB_AlarmSet.setVisibility(View.GONE);
                Settings_Device_WB_Notify.setVisibility(View.GONE);
                Settings_Device_WB_WatchFace.setVisibility(View.GONE);

                initShowDataV2_Alarm();
                // Opening the alarm screen sets ChangeV2 before any edit. Leaving the top level
                // afterwards therefore uploads even if no alarm was touched.
                checkShowColorV2(true);
            }
        });

        Settings_Device_Layout_V2_Other_Notify_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ChangeV2 is set on entry here too. The notify toggle handlers only change their
                // ints and alpha, so entering this screen is what marks their edits for upload.
                viewLV = 1;

                Settings_Device_WB.setVisibility(View.GONE);
                Settings_Device_WB_Alarm.setVisibility(View.GONE);
                Settings_Device_WB_AlarmSet.setVisibility(View.GONE);
                Settings_Device_WB_Notify.setVisibility(View.VISIBLE);
                Settings_Device_WB_WatchFace.setVisibility(View.GONE);

                checkShowColorV2(true);
            }
        });

        Settings_Device_Layout_V2_Other_WatchFace_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering the watch face screen sets ChangeV2. The face rows and the seconds
                // toggle do not set it themselves.
                viewLV = 1;

                Settings_Device_WB.setVisibility(View.GONE);
                Settings_Device_WB_Alarm.setVisibility(View.GONE);
                Settings_Device_WB_AlarmSet.setVisibility(View.GONE);
                Settings_Device_WB_Notify.setVisibility(View.GONE);
                Settings_Device_WB_WatchFace.setVisibility(View.VISIBLE);

                checkShowColorV2(true);
            }
        });


        // Asks for confirmation in an AlaDialog titled with the device name. The cancel button
        // only dismisses.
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

                                dialog.dismiss();

                            }
                        }).addButton(101, getString(R.string.universal_operating_confirm),new AlaDialog.DialogClickListener() { //設定動作按鈕二，包含動作監聽器
                    @Override
                    public void onDialogClick(AlaDialog dialog) {

                        // Dismisses first, then reSetDeviceDefaults shows the overlay, sends the
                        // request, and on "200" loads the settings again through getDataDeviceV2.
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

                // Each mode picks from the same three trigger labels. The label written here is
                // turned back into its index as trigger for that notifyCenter entry.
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

                // Notify toggles set their alpha directly (1 on, 0.3 off) instead of going through
                // checkShowColorV2, so they leave ChangeV2 as entering the screen set it.
                Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode1.setToggleStatus(!Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode1.getToggleStatus());
                Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1 = (Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1+1)%2 ;
                Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode1.setAlpha(Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1==1?1f:0.3f);

            }
        });

        Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode1.setToggleStatus(!Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode1.getToggleStatus());
                Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1 = (Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1+1)%2 ;
                Settings_Device_WB_Notify_DisplayContent_ToggleButton_Mode1.setAlpha(Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1==1?1f:0.3f);

            }
        });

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
                // Vibration for the first notify entry, sent as that entry's vibration value.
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
                // Sound toggle for the first entry; its row is hidden once two modes are loaded,
                // so this handler is reached only while the row is visible.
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
                // Backlight for the first entry, sent as that entry's backlight.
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
                // Face index 1 or 2 is sent as watchFace.setIndex. showWatchFaceIndex gives the
                // chosen face alpha 1 and the other 0.5.
                Settings_Device_WB_WatchFace_face_index = 1;
                showWatchFaceIndex();
            }
        });
        Settings_Device_WB_WatchFace_face2_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_WB_WatchFace_face_index = 2;
                showWatchFaceIndex();
            }
        });



        Settings_Device_WB_WatchFace_faceStauts_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seconds display toggle, sent as watchFace.showSecond; like the notify toggles it
                // only updates its int and alpha.
                Settings_Device_WB_WatchFace_faceStauts_ToggleButton.setToggleStatus(!Settings_Device_WB_WatchFace_faceStauts_ToggleButton.getToggleStatus());
                Settings_Device_WB_WatchFace_faceStauts_ToggleOn = (Settings_Device_WB_WatchFace_faceStauts_ToggleOn+1)%2 ;
                Settings_Device_WB_WatchFace_faceStauts_ToggleButton.setAlpha(Settings_Device_WB_WatchFace_faceStauts_ToggleOn==1?1f:0.3f);
            }
        });
        Settings_Device_WB_WatchFace_faceStauts_ToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Settings_Device_WB_WatchFace_faceStauts_ToggleButton.setToggleStatus(!Settings_Device_WB_WatchFace_faceStauts_ToggleButton.getToggleStatus());
                Settings_Device_WB_WatchFace_faceStauts_ToggleOn = (Settings_Device_WB_WatchFace_faceStauts_ToggleOn+1)%2 ;
                Settings_Device_WB_WatchFace_faceStauts_ToggleButton.setAlpha(Settings_Device_WB_WatchFace_faceStauts_ToggleOn==1?1f:0.3f);

            }
        });



    }

    private void initShowDataV2(){
        // Integer.valueOf needs a plain integer string here and in the lines below. An empty or
        // decimal value throws NumberFormatException and stops filling the screen part way.
        TimeToggleOn = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_syncMobileTime);
        Settings_Device_Time_sync_Toggle.setToggleStatus(TimeToggleOn == 1);

        // the displayed item index is the inverse of the stored time format
        String Time_Format_temp = RetrofitClass.V2_exchangeDeviceSetting_timeFormat.equals("0")?"1":"0";
        // Example: a stored "1" gives "0", shown as "24 H"; a stored "0" gives "1", shown as "12
        // H".
        Settings_Device_Time_format_View.setText(showItemText(Time_format_Item, Time_Format_temp));

        // Timer values go into the Texts as received. Uploads read them back from the same Texts,
        // so an unedited value is sent back exactly as it arrived.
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


        // showItemText turns a stored index into its label, e.g. distance "1" becomes the second
        // distance label. An empty value leaves the Text empty, which showItemIndex later uploads
        // as "0".
        Settings_Device_Layout_V2_Unit_Distance_Text.setText(showItemText(Settings_Device_Layout_V2_Unit_Distance_Array,RetrofitClass.V2_exchangeDeviceSetting_unitFormatSet_distance));

        Settings_Device_Layout_V2_Unit_Speed_Text.setText(showItemText(Settings_Device_Layout_V2_Unit_Speed_Array,RetrofitClass.V2_exchangeDeviceSetting_unitFormatSet_speed));

        Settings_Device_Layout_V2_Unit_Altitude_Text.setText(showItemText(Settings_Device_Layout_V2_Unit_Altitude_Array,RetrofitClass.V2_exchangeDeviceSetting_unitFormatSet_altitude));

        Settings_Device_Layout_V2_Unit_TrainingWeight_Text.setText(showItemText(Settings_Device_Layout_V2_Unit_TrainingWeight_Array,RetrofitClass.V2_exchangeDeviceSetting_unitFormatSet_heavyTrainingWeight));

        Settings_Device_Layout_V2_Unit_Weight_Text.setText(showItemText(Settings_Device_Layout_V2_Unit_Weight_Array,RetrofitClass.V2_exchangeDeviceSetting_unitFormatSet_bodyWeight));

        Settings_Device_Layout_V2_Unit_Height_Text.setText(showItemText(Settings_Device_Layout_V2_Unit_Height_Array,RetrofitClass.V2_exchangeDeviceSetting_unitFormatSet_bodyHeight));

        Settings_Device_Layout_V2_Unit_Temperature_Text.setText(showItemText(Settings_Device_Layout_V2_Unit_Temperature_Array,RetrofitClass.V2_exchangeDeviceSetting_unitFormatSet_temperature));

        Settings_Device_Layout_V2_Unit_AirPressure_Text.setText(showItemText(Settings_Device_Layout_V2_Unit_AirPressure_Array,RetrofitClass.V2_exchangeDeviceSetting_unitFormatSet_airPressure));

        Settings_Device_Layout_V2_Unit_VerticalSpeed_Text.setText(showItemText(Settings_Device_Layout_V2_Unit_VerticalSpeed_Array,RetrofitClass.V2_exchangeDeviceSetting_unitFormatSet_verticalSpeed));



        // The display time text is sent back as notifyDispTimerSecond unless changed in its 5..30
        // picker.
        Settings_Device_Layout_V2_Global_NotifyDisp_Text.setText(RetrofitClass.V2_exchangeDeviceSetting_notifyDispTimerSecond);

        Settings_Device_Layout_V2_Global_LateNight_ToggleOn = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_lateNightNoDisturbMode);
        Settings_Device_Layout_V2_Global_LateNight_ToggleButton.setToggleStatus(Settings_Device_Layout_V2_Global_LateNight_ToggleOn == 1);

        // Marks everything just loaded as unchanged. The alarm, notify and face values loaded
        // after this point do not touch ChangeV2.
        checkShowColorV2(false);

        // These assign references, not copies. The editor, the adapter and setDataDeviceV2 all
        // work on the RetrofitClass lists themselves, so an alarm edit changes the fetched data in
        // place.
        Settings_Device_WB_AlarmArray_switch = RetrofitClass.V2_exchangeDeviceSetting_alarmClock_switch;
        Settings_Device_WB_AlarmArray_minutes = RetrofitClass.V2_exchangeDeviceSetting_alarmClock_time_minutes;
        Settings_Device_WB_AlarmArray_repeat = RetrofitClass.V2_exchangeDeviceSetting_alarmClock_repeat;
        Settings_Device_WB_AlarmArray_triggerWeek = RetrofitClass.V2_exchangeDeviceSetting_alarmClock_triggerWeek;

        // Notify values are applied only when exactly two modes came back. Otherwise the views and
        // ints keep what they held before, and setDataDeviceV2 still sends two entries built from
        // them.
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
            // Sound rows are hidden for both modes, while their ints, loaded just above, are still
            // uploaded unchanged.
            Settings_Device_WB_Notify_Sound_Layout_Mode2.setVisibility(View.GONE);
        }
        Settings_Device_WB_WatchFace_face_index = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_watchFace_setIndex);

        // The face screen offers two choices, so a stored 0 is shown as face 1. showWatchFaceIndex
        // ignores values other than 1 and 2, leaving both faces at their previous alpha.
        if(Settings_Device_WB_WatchFace_face_index == 0 ){
            Settings_Device_WB_WatchFace_face_index = 1;
        }
        showWatchFaceIndex();


        // The seconds toggle's alpha is set here directly because checkShowColorV2, called
        // earlier, does not cover it.
        Settings_Device_WB_WatchFace_faceStauts_ToggleOn = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_watchFace_showSecond);
        Settings_Device_WB_WatchFace_faceStauts_ToggleButton.setToggleStatus(Settings_Device_WB_WatchFace_faceStauts_ToggleOn == 1);
        Settings_Device_WB_WatchFace_faceStauts_ToggleButton.setAlpha(Settings_Device_WB_WatchFace_faceStauts_ToggleOn == 1?1f:0.3f);

    }

    private void initShowDataV2_Alarm() {
        //閉鬧提醒
        //初始化
        AppUtils.newPackageBuilder(LibraryActivity.context).append(codeTAG).append(" V2_Alarm 啟用   ").append(Settings_Device_WB_AlarmArray_switch).toString();
        AppUtils.newPackageBuilder(LibraryActivity.context).append(codeTAG).append(" V2_Alarm 時間   ").append(Settings_Device_WB_AlarmArray_minutes).toString();
        AppUtils.newPackageBuilder(LibraryActivity.context).append(codeTAG).append(" V2_Alarm 重複   ").append(Settings_Device_WB_AlarmArray_repeat).toString();
        AppUtils.newPackageBuilder(LibraryActivity.context).append(codeTAG).append(" V2_Alarm 週期   ").append(Settings_Device_WB_AlarmArray_triggerWeek).toString();
        // With no alarms the list is hidden rather than given an empty adapter.
        if (Settings_Device_WB_AlarmArray_switch.size() != 0) {
            // A new adapter is built on each call over the same list objects. Returning from the
            // editor therefore shows saved, added and deleted alarms without any copying.
            Settings_Device_WB_Alarm_ListView.setAdapter(new AlarmListAdapter(DeviceSettingActivity.this, Settings_Device_WB_AlarmArray_switch, Settings_Device_WB_AlarmArray_minutes, Settings_Device_WB_AlarmArray_repeat, Settings_Device_WB_AlarmArray_triggerWeek));
            // The list gets a fixed height of heightPixels6 per alarm plus 50 px, matching the row
            // height set in getView. Example: 3 alarms with heightPixels6 = 120 give 410 px.
            Settings_Device_WB_Alarm_ListView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LibraryActivity.heightPixels6 * (Settings_Device_WB_AlarmArray_switch.size()) + 50));
            Settings_Device_WB_Alarm_ListView.setVisibility(View.VISIBLE);
        } else {
            Settings_Device_WB_Alarm_ListView.setVisibility(View.GONE);
        }
        // At countAlarm (5) alarms or more the add row disappears; below that it shows.
        if (Settings_Device_WB_AlarmArray_switch.size() >= countAlarm) {
            Settings_Device_WB_addAlarm_Layout.setVisibility(View.GONE);
        } else {
            Settings_Device_WB_addAlarm_Layout.setVisibility(View.VISIBLE);
        }
        // The add row is given the same height as one alarm row.
        Settings_Device_WB_addAlarm_Layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LibraryActivity.heightPixels6));

        //設定點選監聽吧！
        Settings_Device_WB_Alarm_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //切換顯示
                initShowDataV2_AlarmSet(position, false);
                // viewLV 2 makes the next back return to the alarm list and rebuild it.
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
                // Passing the current size as the position means a saved new alarm lands at that
                // index, the end of every list.
                Settings_Device_WB.setVisibility(View.GONE);
                Settings_Device_WB_Alarm.setVisibility(View.GONE);
                Settings_Device_WB_AlarmSet.setVisibility(View.VISIBLE);
                Settings_Device_WB_Notify.setVisibility(View.GONE);
                Settings_Device_WB_WatchFace.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the alarm editor for the alarm at alarmPosition or, with isNewAlarm, for a blank
     * alarm, then rebinds the editor's listeners so they capture this position and flag. For an
     * existing alarm, alarmPosition must be a valid index in all four lists.
     */
    private void initShowDataV2_AlarmSet(int alarmPosition, boolean isNewAlarm) {
        //初始化
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox1.setChecked(false);
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox2.setChecked(false);
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox3.setChecked(false);
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox4.setChecked(false);
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox5.setChecked(false);
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox6.setChecked(false);
        Settings_Device_WB_AlarmSet_triggerWeek_CheckBox7.setChecked(false);
        // All boxes were cleared above so days from a previously edited alarm do not carry over. A
        // new alarm starts at 00, the colon resource and 00, with repeat "0" and no day checked.
        if (isNewAlarm) {
            //新增
            Settings_Device_WB_AlarmSet_Time_show = "00" + getString(R.string.universal_vocabulary_colon) + "00";
            Settings_Device_WB_AlarmSet_Repeat_show = "0";
        } else {
            //外部值獲取呀！確認各個內容
            Settings_Device_WB_AlarmSet_Time_show = Settings_Device_WB_AlarmArray_minutes.get(alarmPosition);
            Settings_Device_WB_AlarmSet_Repeat_show = Settings_Device_WB_AlarmArray_repeat.get(alarmPosition);
            // Days are matched as characters in strings such as "[1,3,5]". Because each day is a
            // single digit from 1 to 7, contains is enough to tell them apart.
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
        // Repeat "0" shows the close label and hides the day row; any other value shows the open
        // label and the row.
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
                // Repeat_show flips between "0" and "1". The day row is shown only while it is
                // "1", but hidden boxes keep their checks and are saved either way.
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
                // Builds a bracketed, comma-separated list of checked days in ascending order.
                // Example: boxes 1, 3 and 5 give "[1,3,5]", and no boxes give "[]".
                // AlarmListAdapter matches this exact form for its daily, weekday and weekend
                // labels.
                if (Settings_Device_WB_AlarmSet_triggerWeek_CheckBox1.isChecked()) {
                    week = "1";
                }
                if (Settings_Device_WB_AlarmSet_triggerWeek_CheckBox2.isChecked()) {
                    if (week.equals("")) {
                        week = "2";
                    } else {
                        week += ",2";
                    }
                }
                if (Settings_Device_WB_AlarmSet_triggerWeek_CheckBox3.isChecked()) {
                    if (week.equals("")) {
                        week = "3";
                    } else {
                        week += ",3";
                    }
                }
                if (Settings_Device_WB_AlarmSet_triggerWeek_CheckBox4.isChecked()) {
                    if (week.equals("")) {
                        week = "4";
                    } else {
                        week += ",4";
                    }
                }
                if (Settings_Device_WB_AlarmSet_triggerWeek_CheckBox5.isChecked()) {
                    if (week.equals("")) {
                        week = "5";
                    } else {
                        week += ",5";
                    }
                }
                if (Settings_Device_WB_AlarmSet_triggerWeek_CheckBox6.isChecked()) {
                    if (week.equals("")) {
                        week = "6";
                    } else {
                        week += ",6";
                    }
                }
                if (Settings_Device_WB_AlarmSet_triggerWeek_CheckBox7.isChecked()) {
                    if (week.equals("")) {
                        week = "7";
                    } else {
                        week += ",7";
                    }
                }
                week = "[" + week + "]";
                // A new alarm is appended switched on ("1"). An edit replaces time, repeat and
                // days at its index and keeps its switch value.
                if (isNewAlarm) {
                    Settings_Device_WB_AlarmArray_switch.add("1");
                    // The time is stored as the editor's text, in the same HH, colon resource, MM
                    // form the time dialog writes.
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
                // Delete on a new, unsaved alarm removes nothing and just goes back. With one
                // alarm or fewer, all four lists are cleared; otherwise index alarmPosition is
                // removed from each, keeping them parallel.
                if (!isNewAlarm) {
                    if (Settings_Device_WB_AlarmArray_switch.size() <= 1) {
                        Settings_Device_WB_AlarmArray_switch.clear();
                        Settings_Device_WB_AlarmArray_minutes.clear();
                        Settings_Device_WB_AlarmArray_repeat.clear();
                        Settings_Device_WB_AlarmArray_triggerWeek.clear();
                    } else {
                        // remove(int) removes by index on these String lists, shifting later
                        // alarms down by one.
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

    //========================================================================================================================================================================================
    private void initUIV2()
    {
        //========================================================================================================================================================================================
        //Layout Base
        Settings_Device_Layout_V2_Base_Layout = (LinearLayout) findViewById(R.id.Settings_Device_Layout_V2_Base_Layout) ;
        // Binds the isStarTWO views by id, applies the app typefaces and builds the label arrays.
        // onCreate runs this after initUI, and the V2 handlers and loaders depend on these fields
        // being set.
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
        // Unit rows are bound as layout, title and value Text; the handlers use the title text as
        // the dialog title.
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
        Settings_Device_WB_AlarmSet_Time_Layout = (RelativeLayout) findViewById(R.id.Settings_Device_WB_AlarmSet_Time_Layout) ;
        Settings_Device_WB_AlarmSet_Time_Text = (TextView) findViewById(R.id.Settings_Device_WB_AlarmSet_Time_Text) ;
        Settings_Device_WB_AlarmSet_Time_Icon = (TextView) findViewById(R.id.Settings_Device_WB_AlarmSet_Time_Icon) ;
        Settings_Device_WB_AlarmSet_Repeat_Layout = (RelativeLayout) findViewById(R.id.Settings_Device_WB_AlarmSet_Repeat_Layout) ;
        Settings_Device_WB_AlarmSet_Repeat_Text = (TextView) findViewById(R.id.Settings_Device_WB_AlarmSet_Repeat_Text) ;
        Settings_Device_WB_AlarmSet_Repeat_Icon = (TextView) findViewById(R.id.Settings_Device_WB_AlarmSet_Repeat_Icon) ;
        Settings_Device_WB_AlarmSet_triggerWeek_Layout = (LinearLayout) findViewById(R.id.Settings_Device_WB_AlarmSet_triggerWeek_Layout) ;
        Settings_Device_WB_AlarmSet_triggerWeek_Title = (TextView) findViewById(R.id.Settings_Device_WB_AlarmSet_triggerWeek_Title) ;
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
        Settings_Device_WB_WatchFace_face1_Layout = (LinearLayout) findViewById(R.id.Settings_Device_WB_WatchFace_face1_Layout) ;
        Settings_Device_WB_WatchFace_face2_Layout = (LinearLayout) findViewById(R.id.Settings_Device_WB_WatchFace_face2_Layout) ;
        Settings_Device_WB_WatchFace_faceStauts_Layout = (LinearLayout) findViewById(R.id.Settings_Device_WB_WatchFace_faceStauts_Layout) ;
        Settings_Device_WB_WatchFace_faceStauts_TextView = (TextView) findViewById(R.id.Settings_Device_WB_WatchFace_faceStauts_TextView) ;
        Settings_Device_WB_WatchFace_faceStauts_ToggleButton = (ToggleButton) findViewById(R.id.Settings_Device_WB_WatchFace_faceStauts_ToggleButton) ;

        //========================================================================================================================================================================================
        Settings_Device_Layout_V2_Base_Title.setTypeface(LibraryActivity.connect_Typeface);
        // Text views get LibraryActivity.connect_Typeface; toggles and layouts are left as they
        // are.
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
        // Icon views use the icon typeface with glyph text from LibraryActivity.getIconText,
        // applied once here.
        Settings_Device_WB_addAlarm_IconView.setTypeface(LibraryActivity.connect_Typeface_Icon);
        Settings_Device_WB_addAlarm_IconView.setText(LibraryActivity.getIconText(0x0405));
        Settings_Device_WB_addAlarm_Text.setTypeface(LibraryActivity.connect_Typeface);

        Settings_Device_WB_AlarmSet_Title.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_WB_AlarmSet_Time_Text.setTypeface(LibraryActivity.connect_Typeface);
        Settings_Device_WB_AlarmSet_Time_Icon.setTypeface(LibraryActivity.connect_Typeface_Icon);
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

        // Each array's order fixes the index uploaded in unitFormatSet and read back by
        // showItemText, so entries must stay in the order of the stored values. The distance array
        // holds the kilometer label first and the mile label second.
        Settings_Device_Layout_V2_Unit_Speed_Array = new String[] { getString(R.string.universal_time_hour) + "/" + getString(R.string.universal_unit_kilometer) , getString(R.string.universal_time_hour) + "/" + getString(R.string.universal_unit_mile)};
        Settings_Device_Layout_V2_Unit_Altitude_Array = new String[] { getString(R.string.universal_unit_meter) , getString(R.string.universal_unit_foot)};

        Settings_Device_Layout_V2_Unit_TrainingWeight_Array = new String[] { getString(R.string.universal_unit_kg) , getString(R.string.universal_unit_lb)};
        Settings_Device_Layout_V2_Unit_Weight_Array = new String[] { getString(R.string.universal_unit_kg) , getString(R.string.universal_unit_lb)};
        Settings_Device_Layout_V2_Unit_Height_Array = new String[] { getString(R.string.universal_unit_cent) , getString(R.string.universal_unit_inch)};
        Settings_Device_Layout_V2_Unit_Temperature_Array = new String[] { getString(R.string.universal_unit_celsius) , getString(R.string.universal_unit_fahrenheit)};

        // Air pressure has three entries (indexes 0..2) and vertical speed four (0..3); stored
        // values above those throw in showItemText.
        Settings_Device_Layout_V2_Unit_AirPressure_Array = new String[] { getString(R.string.universal_unit_hapa)  , getString(R.string.universal_unit_millibar) , getString(R.string.universal_unit_millimetreMercury) };
        Settings_Device_Layout_V2_Unit_VerticalSpeed_Array = new String[] { getString(R.string.universal_unit_minuteMeter)  , getString(R.string.universal_unit_hourMeter) , getString(R.string.universal_unit_minuteInch) , getString(R.string.universal_unit_hourInch) };

        //WB Settings
        Settings_Device_WB_Notify_Mode_Array = new String[] { getString(R.string.universal_deviceSetting_activityMode) , getString(R.string.universal_deviceSetting_nonActivityMode) };

        // Trigger offers three labels (0..2); the notify mode array above offers two. Both are
        // searched by showItemIndex when uploading.
        Settings_Device_WB_Notify_Trigger_Array = new String[] { getString(R.string.universal_deviceSetting_closeAll) , getString(R.string.universal_deviceSetting_openAll) , getString(R.string.universal_deviceSetting_onlyCall) };
        //========================================================================================================================================================================================

    }

  
  /**
   * Shows the fetched default activity type for an isObeatModel device. selectInt is 1-based, so
   * the value must be 1..6 to index the six labels; getDataDeviceV2 calls this only when the value
   * is not 7. Example: "3" gives ActivityTypeitems[2].
   */
  private void setOBUI(){
    // Points LibraryActivity.sharedPreferences at the current account's file; code that writes
    // through that field uses this file afterwards.
    LibraryActivity.sharedPreferences = LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, MODE_PRIVATE); // 讀取手機SHAREDPERFENCES DATA
    selectInt = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_defaultActivityType);
    selectString = ActivityTypeitems[selectInt - 1];
    Settings_Device_Default_ActivityType_View.setText(selectString);
  }

  
  /**
   * Loads the isStarONE values from the ROOT preferences, sets the matching Temp* baselines in the
   * same statements, and shows them. onResume calls this on each resume for isStarONE, so values
   * not yet saved are replaced by the stored ones.
   */
  private void setUI(){
    LibraryActivity.sharedPreferences = LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, MODE_PRIVATE); // 讀取手機SHAREDPERFENCES DATA
    TimeToggleOn = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "AUTO_SET_TIME_ENABLED", 1);
    // The chained assignment sets the edited value and its baseline together. The stored value
    // must be 0 or 1 to index Time_format_Item, with 0 shown as "24 H".
    TempTimeformat = Timeformat = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "TIME_FORMAT_IS_24HR", 0);
    Settings_Device_Time_sync_Toggle.setToggleStatus(TimeToggleOn==1);
    Settings_Device_Time_format_View.setText(Time_format_Item[Timeformat]);

    AlarmToggleOn = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "ALARM", 0);
    // Frequency, hour and minute each get a baseline here, which checkShowColor copies back when
    // the alarm is switched off.
    TempAlarmfrequency = Alarmfrequency = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "ALARM_FREQUENCY", 0);
    TempAlarmhour = Alarmhour = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "ALARM_TIME_HOUR", 0);
    TempAlarmminute = Alarmminute = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "ALARM_TIME_MINUTE", 0);
    Settings_Device_Alarm_switch_Toggle.setToggleStatus(AlarmToggleOn==1);
    // Shows the time as HH:MM; e.g. hour 7 and minute 5 become "07:05".
    Settings_Device_Alarm_switch_View.setText(String.format("%02d", TempAlarmhour) + ":" + String.format("%02d", TempAlarmminute));
    Settings_Device_Alarm_freq_View.setText(Alarm_freq_Item[Alarmfrequency]);

    BacklightToggleOn = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "TURN_BACKLIGHT", 1); // 預設為1
    // The timeout index must be in 0..4 to index Backlight_time_Item on the next line.
    TempBacklightTimeout = BacklightTimeout = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "BACKLIGHT_TIMEOUT", 0); // 預設為0
    Settings_Device_Backlight_switch_Toggle.setToggleStatus(BacklightToggleOn==1);
    Settings_Device_Backlight_time_View.setText(Backlight_time_Item[BacklightTimeout]+getString(R.string.universal_time_second));

    // Other
    SedentaryToggleOn = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "MOVE_ALERT", 0);
    VibrationToggleOn = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "VIBRATION", 1); // 預設為1
    Settings_Device_Other_MOVE_ALERT_Toggle.setToggleStatus(SedentaryToggleOn==1);
    Settings_Device_Other_VIBRATION_Toggle.setToggleStatus(VibrationToggleOn==1);

    // The picker layout is looked up again and reset through the inherited resetInputLayout before
    // the alarm row can open it.
    Settings_Device_Alarm_set_PickerLayout=findViewById(R.id.Settings_Device_Alarm_set_PickerLayout);
    resetInputLayout(layoutArray,R.id.Settings_Device_Alarm_set_PickerLayout);
    // Defaults to the run label and 1. setDataDeviceV2_OB stores this pair together after a "200"
    // reply.
    selectString =  LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "ACTIVITYTYPE", getString(R.string.universal_activityData_run));
    selectInt = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "ACTIVITYTYPEInt", 1);
    Settings_Device_Default_ActivityType_View.setText(selectString);
    // Applies alphas and alarm colours for the values just loaded; with the alarm off this also
    // copies the baselines back.
    checkShowColor();
  }

  /**
   * Reverse of showItemText: returns the position of the first entry equal to ItemValue, as a
   * string, or "0" when none matches. Example: with Time_format_Item, "12 H" gives "1", while an
   * empty or unknown label gives "0" and so uploads as the first choice.
   */
  private String showItemIndex(String[] getItems,String ItemValue){
    for(int i=0; i< getItems.length;i++){
      if(getItems[i].equals(ItemValue)){
        return String.valueOf(i);
      }
    }
    return "0"; // 沒有就是0
  }

  /**
   * Parses the index through Float, so "1" and "1.0" both pick entry 1; the cast truncates, so
   * "1.9" also gives 1. A blank index gives "". An index outside the array throws
   * ArrayIndexOutOfBoundsException, and null throws on trim.
   */
  private String showItemText(String[] getItems,String itemIndex){
    if(!itemIndex.trim().equals("")){
      return String.valueOf(getItems[(int)Float.parseFloat(itemIndex)]);
    }else{
      return "";
    }
  }

  /**
   * Shows a number wheel from Min to Max in a dialog built from dialog_edit_picker. The view with
   * id ensureButton carries the cancel label and only dismisses. The one with id cancelButton
   * carries the confirm label, writes the value into showTextView, colours it colorEditChange and
   * sets ChangeV2.
   */
  private void makeNumberpickerDialog(int Min, int Max, String title, final TextView showTextView) {
    View editDialogLayout = getLayoutInflater().inflate(R.layout.dialog_edit_picker, (ViewGroup) findViewById(R.id.warningDLayout));
    final NumberPicker picker;
    final AlertDialog warningDialog = new AlertDialog.Builder(this).setView(editDialogLayout).setCancelable(true).show();

    picker = (NumberPicker)editDialogLayout.findViewById(R.id.editDialogNumberPickerView);
    // Wrapping is off so the wheel stops at Min and Max instead of cycling past them.
    picker.setWrapSelectorWheel(false);
    picker.setMinValue(Min);
    picker.setMaxValue(Max);
    picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
      @Override
      public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
      }
    });

    ((TextView) editDialogLayout.findViewById(R.id.titleView)).setText(title);
    ((TextView) editDialogLayout.findViewById(R.id.ensureButton)).setText(this.getString(R.string.universal_operating_cancel));
    editDialogLayout.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        warningDialog.dismiss();
      }
    });
    ((TextView) editDialogLayout.findViewById(R.id.cancelButton)).setText(this.getString(R.string.universal_operating_confirm));
    editDialogLayout.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The wheel is read only when confirm is tapped; dismissing with the other button or back
        // leaves the text and ChangeV2 as they were.
        warningDialog.dismiss();
        showTextView.setTextColor(getResources().getColor(R.color.colorEditChange));
        showTextView.setText(String.valueOf(picker.getValue()));
        ChangeV2=true;
      }
    });
  }

  /**
   * Same dialog, but the wheel shows itemsList by position (0..length - 1), and confirm writes the
   * chosen label itself into showTextView. itemsList needs at least one entry, since the maximum
   * is length - 1.
   */
  private void makeTextpickerDialog(final String[] itemsList, String title, final TextView showTextView) {
    View editDialogLayout = getLayoutInflater().inflate(R.layout.dialog_edit_picker, (ViewGroup) findViewById(R.id.warningDLayout));
    final NumberPicker picker;
    final AlertDialog warningDialog = new AlertDialog.Builder(this).setView(editDialogLayout).setCancelable(true).show();

    picker = (NumberPicker)editDialogLayout.findViewById(R.id.editDialogNumberPickerView);
    picker.setWrapSelectorWheel(false);
    picker.setMinValue(0);
    picker.setMaxValue(itemsList.length-1);
    picker.setDisplayedValues(itemsList);
    picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
      @Override
      public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
      }
    });

    ((TextView) editDialogLayout.findViewById(R.id.titleView)).setText(title);
    ((TextView) editDialogLayout.findViewById(R.id.ensureButton)).setText(this.getString(R.string.universal_operating_cancel));
    editDialogLayout.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        warningDialog.dismiss();
      }
    });
    ((TextView) editDialogLayout.findViewById(R.id.cancelButton)).setText(this.getString(R.string.universal_operating_confirm));
    editDialogLayout.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        warningDialog.dismiss();
        showTextView.setTextColor(getResources().getColor(R.color.colorEditChange));
        // The label, not its index, is stored in the view; uploads recover the index with
        // showItemIndex against the same array.
        showTextView.setText(itemsList[picker.getValue()]);
        ChangeV2=true;
      }
    });
  }

  /**
   * Highlights the chosen face at alpha 1 and dims the other to 0.5; indexes other than 1 and 2
   * change nothing.
   */
  private void showWatchFaceIndex(){
    switch (Settings_Device_WB_WatchFace_face_index){
      case 1:
        Settings_Device_WB_WatchFace_face1_Layout.setAlpha((float) 1);
        Settings_Device_WB_WatchFace_face2_Layout.setAlpha((float) 0.5);
        break;
      case 2:
        Settings_Device_WB_WatchFace_face1_Layout.setAlpha((float) 0.5);
        Settings_Device_WB_WatchFace_face2_Layout.setAlpha((float) 1);
        break;
    }
  }

  /**
   * Handles both the back arrow and the system back. isStarONE uploads through updataDevice when
   * checkChanged is true, otherwise closes. isStarTWO at viewLV 0 uploads with setDataDeviceV2
   * when ChangeV2 is set, else closes; at 1 it returns to the top, and at 2 to the alarm list.
   * isObeatModel closes at once, and other models stay on screen.
   */
  public void BackDeviceSet() {
    if(LibraryActivity.isStarONE(LibraryActivity.equitmentName )) { // 判斷為星系列一代時上傳手錶設定值
      if(checkChanged()){
        LibraryActivity.context.getPackageName();
        checkChanged();
        // The reply handler decides whether to close: saveDevice finishes on "200", and replies
        // other than "", "401" and "402" finish as well.
        updataDevice();
        return;
      }
    }else if(LibraryActivity.isStarTWO(LibraryActivity.equitmentName)) {
      switch (viewLV){
        case 0:
          // setDataDeviceV2 closes the screen itself once a reply other than "402" arrives, so
          // this returns without finishing.
          if(ChangeV2){
            LibraryActivity.context.getPackageName();
            setDataDeviceV2();
            return;
          }
          break;
        case 1:
          // Leaving a sub-screen shows the top container and hides the four sub-screens.
          viewLV=0;
          Settings_Device_WB.setVisibility(LinearLayout.VISIBLE);
          Settings_Device_WB_Alarm.setVisibility(LinearLayout.GONE);
          Settings_Device_WB_AlarmSet.setVisibility(LinearLayout.GONE);
          Settings_Device_WB_Notify.setVisibility(LinearLayout.GONE);
          Settings_Device_WB_WatchFace.setVisibility(LinearLayout.GONE);
          return;
        case 2:
          // Going back from the editor rebuilds the list so saved changes show. The editor's save
          // and delete handlers reach this branch through BackDeviceSet with viewLV 2.
          viewLV=1;
          Settings_Device_WB.setVisibility(LinearLayout.GONE);
          Settings_Device_WB_Alarm.setVisibility(LinearLayout.VISIBLE);
          Settings_Device_WB_AlarmSet.setVisibility(LinearLayout.GONE);
          Settings_Device_WB_Notify.setVisibility(LinearLayout.GONE);
          Settings_Device_WB_WatchFace.setVisibility(LinearLayout.GONE);
          initShowDataV2_Alarm();
          return;
        default:
          // Any other viewLV value leaves the screen as it is.
          return;
      }
    }else if(!LibraryActivity.isObeatModel(LibraryActivity.equitmentName)) {
      // Models matched by none of the three checks do not close on back.
      return;
    }
    finish();
  }

  /**
   * Requests the device's stored settings and, once apiMessage is not empty, acts on the reply.
   * "200" fills the screen for the current model, and any other reply except "402" closes the
   * screen. onResume calls this while ChangeV2 is false, and reSetDeviceDefaults calls it after a
   * successful reset.
   */
  public void getDataDeviceV2() {
    loadingFLayout.setVisibility(View.VISIBLE); // loading
    apiMap.clear();
    apiMap.put("token", LibraryActivity.loginToken);
    // The request carries the login token, type "2" and the device name as equipmentSN; apiMap is
    // cleared first so nothing from an earlier request remains.
    apiMap.put("type", "2");
    apiMap.put("equipmentSN", LibraryActivity.equitmentName);
    RetrofitClass.api_ala_app(7017, apiMap);
    // The first check runs once the main loop gets to it. Each empty reply reschedules the same
    // runnable 250 ms later, so polling ends only when apiMessage changes.
    apiHandler.post(new Runnable() {
      @Override
      public void run() {
        if(RetrofitClass.apiMessage.equals("")){
          apiHandler.postDelayed(this, 250);
        }else{
          // On "402" the token is refreshed and the overlay hidden; the activity stays open.
          if(RetrofitClass.apiMessage.equals("402")){
            LibraryActivity.refreshToken(DeviceSettingActivity.this, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
            loadingFLayout.setVisibility(View.GONE);
          }else if(RetrofitClass.apiMessage.equals("200")){
            loadingFLayout.setVisibility(View.GONE);
            // isStarONE takes nothing from this reply beyond hiding the overlay; its values come
            // from preferences in setUI.
            if(LibraryActivity.isStarONE(LibraryActivity.equitmentName )) {
            }else if(LibraryActivity.isStarTWO(LibraryActivity.equitmentName)) {
              // An InstalInformation of 10 or more characters counts as usable settings, so the
              // time format row and the four V2 sections are shown and filled. A shorter one
              // triggers reSetDeviceDefaults, which fetches again after the reset.
              if(RetrofitClass.InstalInformation.length()>=10){
                Settings_Device_Time_format_Layout.setVisibility(LinearLayout.VISIBLE);
                Settings_Device_Layout_V2_Base_Layout.setVisibility(LinearLayout.VISIBLE);
                Settings_Device_Layout_V2_Unit_Layout.setVisibility(LinearLayout.VISIBLE);
                Settings_Device_Layout_V2_Global_Layout.setVisibility(LinearLayout.VISIBLE);
                Settings_Device_Layout_V2_Other_Layout.setVisibility(LinearLayout.VISIBLE);
                initShowDataV2();
              }else{
                reSetDeviceDefaults();
              }
            }else if(LibraryActivity.isObeatModel(LibraryActivity.equitmentName)){
                if(RetrofitClass.InstalInformation.length()>=10) {
                  // A stored type of 7 would make setOBUI index ActivityTypeitems[6], past its six
                  // entries, so the device is reset instead; any other value is shown by setOBUI.
                  if (Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_defaultActivityType) != 7) {
                    setOBUI();
                  } else {
                    reSetDeviceDefaults();
                  }
                }else {
                reSetDeviceDefaults();
              }
            }
          }else{
            finish();
          }
        }
      }
    });
  }

    /**
     * Registers the isStarONE handlers, which isObeatModel devices also use. Toggle handlers flip
     * the button and the int, then checkShowColor refreshes alphas and alarm colours.
     */
    @Override
    public void initListener(){
        backView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BackDeviceSet();
            }});
        Settings_Device_Time_sync_Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Settings_Device_Time_sync_Toggle.setToggleStatus(!Settings_Device_Time_sync_Toggle.getToggleStatus());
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
        // Switching the alarm off through checkShowColor also reverts any pending alarm time and
        // frequency edits.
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
        // Move alert switch, saved under MOVE_ALERT and sent as moveAlert.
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
        // Vibration switch, saved under VIBRATION and sent as vibration.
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
        // Backlight switch; when off, updataDevice sends backLight "0" whatever timeout is chosen.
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
                // Cycles 0, 1, 0 through the two labels. The colour compares with the stored
                // preference rather than TempTimeformat; both hold the same number after setUI.
                Timeformat++;
                Timeformat%=Time_format_Item.length;
                Settings_Device_Time_format_View.setText(Time_format_Item[Timeformat]);

                int cloudTimeformat = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "TIME_FORMAT_IS_24HR", 0);

                if(Time_format_Item[cloudTimeformat].equals(Time_format_Item[Timeformat])){
                    Settings_Device_Time_format_View.setTextColor(getResources().getColor(R.color.AppSettingText));
                }else{
                    Settings_Device_Time_format_View.setTextColor(getResources().getColor(R.color.colorEditChange));
                }
            }
        });
        // Opens the face screen with FLAG_ACTIVITY_CLEAR_TOP. When this screen comes back,
        // onResume recomputes WatchFace from preferences.
        Settings_Device_Time_face_Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(DeviceSettingActivity.this, DeviceSettingFaceActivity.class);
                intent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity (intent);
            }
        });

        Settings_Device_Alarm_set_Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The wheels open only while the alarm is on, and a second tap hides them again.
                if(AlarmToggleOn==1){
                    if (Settings_Device_Alarm_set_PickerLayout.getVisibility() == View.VISIBLE)
                        Settings_Device_Alarm_set_PickerLayout.setVisibility(View.GONE);
                    else {
                        Settings_Device_Alarm_set_PickerLayout.setVisibility(View.VISIBLE);
                        // The inherited resetNumberPicker resets the wheels listed in
                        // numberPickerArray before the hour and minute wheels are filled.
                        resetNumberPicker(numberPickerArray, Settings_Device_Alarm_set_PickerLayout);

                        ArrayList hoursDisp = new ArrayList();
                        ArrayList<String> hourData = new ArrayList<String>();
                        ArrayList<String> minuteData = new ArrayList<String>();

                        hoursDisp.add(":");
                        // The wheels hold "00".."23" and "00".."59", so a wheel's value equals the
                        // hour or minute number.
                        for (int i = 0; i < 24; i++) hourData.add(String.format("%02d", i));
                        for (int j = 0; j < 60; j++) minuteData.add(String.format("%02d", j));

                        // Both wheels start at the baselines from setUI, not at a time edited
                        // earlier in this visit. The format-then-parse round trip leaves the
                        // number unchanged: 7 becomes "07" and then 7.
                        hourPicker = setNumberPicker((TextBlackNumberPicker) Settings_Device_Alarm_set_PickerLayout.findViewById(R.id.hourDataNumberPicker), hourData, Integer.parseInt(String.format("%02d", TempAlarmhour)), true);
                        minutePicker = setNumberPicker((TextBlackNumberPicker) Settings_Device_Alarm_set_PickerLayout.findViewById(R.id.minuteTimeNumberPicker), minuteData, Integer.parseInt(String.format("%02d", TempAlarmminute)), true);

                        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                // Shows the combined time, coloured colorEditShow when it equals
                                // the baseline and colorEditChange otherwise. Alarmhour and
                                // Alarmminute then take both wheels' values so checkChanged sees
                                // the edit.
                                String Curtime = String.format("%02d", newVal) + ":" + String.format("%02d", minutePicker.getValue());
                                Settings_Device_Alarm_switch_View.setText(Curtime);
                                String Settime = String.format("%02d", TempAlarmhour) + ":" + String.format("%02d", TempAlarmminute);
                                if(Curtime.equals(Settime))
                                    Settings_Device_Alarm_switch_View.setTextColor(getResources().getColor(R.color.colorEditShow));
                                else
                                    Settings_Device_Alarm_switch_View.setTextColor(getResources().getColor(R.color.colorEditChange));

                                Alarmhour = hourPicker.getValue();
                                Alarmminute = minutePicker.getValue();
                            }
                        });

                     minutePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                        // The minute handler mirrors the hour one, taking the new
                                        // minute from newVal and the hour from hourPicker.
                                        String Curtime = String.format("%02d", hourPicker.getValue()) + ":" + String.format("%02d", newVal);

                                        Settings_Device_Alarm_switch_View.setText(Curtime);

                                        String Settime = String.format("%02d", TempAlarmhour) + ":" + String.format("%02d", TempAlarmminute);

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
                // Frequency cycles only while the alarm is on, 0, 1, 2, 3, 0 over the four labels.
                // The colour compares with ALARM_FREQUENCY in preferences.
                if(AlarmToggleOn==1){
                    Alarmfrequency++;
                    Alarmfrequency%=Alarm_freq_Item.length;
                    Settings_Device_Alarm_freq_View.setText(Alarm_freq_Item[Alarmfrequency]);

                    int cloudAlarmfrequency = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "ALARM_FREQUENCY", 0);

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
                // Cycles through the five timeout labels even while the backlight is off. The
                // colour compares with BACKLIGHT_TIMEOUT in preferences.
                BacklightTimeout++;
                BacklightTimeout%=Backlight_time_Item.length;
                Settings_Device_Backlight_time_View.setText(Backlight_time_Item[BacklightTimeout]+getString(R.string.universal_time_second));
                
                int cloudBacklight_timeout = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "BACKLIGHT_TIMEOUT", 0);

                if(Backlight_time_Item[cloudBacklight_timeout].equals(Backlight_time_Item[BacklightTimeout])) {
                    Settings_Device_Backlight_time_View.setTextColor(getResources().getColor(R.color.AppSettingText));
                }else{
                    Settings_Device_Backlight_time_View.setTextColor(getResources().getColor(R.color.colorEditChange));
                }
            }
        });
        Settings_Device_Default_ActivityType_Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Lists ActivityTypeitems in a dark Holo dialog that can be cancelled with back.
                AlertDialog.Builder builder = new AlertDialog.Builder(DeviceSettingActivity.this,AlertDialog.THEME_HOLO_DARK);
                builder.setTitle(getString(R.string.universal_deviceSetting_modifyPresetActivityType));
                builder.setCancelable(true);

                //List of activity types shown in the dialog
                builder.setItems(ActivityTypeitems, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Ignored while LibraryActivity.fragmentLoading is true. Otherwise the
                        // 0-based position becomes selectInt = position + 1 with its label, and
                        // setDataDeviceV2_OB uploads it at once instead of waiting for back.
                        if(!LibraryActivity.fragmentLoading) {
                            switch (which) {
                                case 0:
                                    selectString = getString(R.string.universal_activityData_run);
                                    selectInt = 1;
                                    break;
                                case 1:
                                    selectString = getString(R.string.universal_activityData_cycle);
                                    selectInt = 2;
                                    break;
                                case 2:
                                    selectString = getString(R.string.universal_activityData_weightTraining);
                                    selectInt = 3;
                                    break;
                                case 3:
                                    selectString = getString(R.string.universal_activityData_swim);
                                    selectInt = 4;
                                    break;
                                case 4:
                                    selectString = getString(R.string.universal_activityData_aerobic);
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
                            // The preference and on-screen label change only after a "200" reply,
                            // while selectString and selectInt already hold the new pick.
                            setDataDeviceV2_OB(selectInt);
                        }
                    }
                });
                AlertDialog activityTypeDialog = builder.create();
                activityTypeDialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back goes through BackDeviceSet, so uploads and sub-screen steps happen instead
        // of an immediate close.
        BackDeviceSet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both device layouts live in activity_device_setting; onResume later hides the sections
        // the current model does not use.
        setContentView(R.layout.activity_device_setting);

        backView = (TextView) findViewById(R.id.backView);
        backView.setTypeface(LibraryActivity.connect_Typeface_Icon);
        // The back arrow is an icon glyph drawn with the icon typeface.
        backView.setText(LibraryActivity.getIconText(1012));

        // initUI runs before initUIV2. Both only bind views; loading and listeners wait for
        // onResume, which checks the device model.
        initUI();
        initUIV2();

        // The loading overlay swallows all touches
        findViewById(R.id.loadingFLayout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the overlay, so controls under it ignore
                // taps while a request is pending.
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Other code reads LibraryActivity.context, including the preference reads here, so it is
        // pointed at this activity on each resume.
        LibraryActivity.context = this;

        TempWatchFace = getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "WATCH_FACE", 0);
        faceShow = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "WATCH_FACE_TYPE", 0);
        secShow = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "WATCH_FACE_SECOND", 0);
        // Example: WATCH_FACE_TYPE 1 and WATCH_FACE_SECOND 1 give WatchFace 3, the last
        // Time_face_Item. This runs for every model, before the model branches.
        WatchFace = faceShow * 2 + secShow;
        Settings_Device_Time_face_View.setText(Time_face_Item[WatchFace]);

        // The face label is coloured as changed when the combined value differs from the
        // WATCH_FACE baseline.
        if (WatchFace == TempWatchFace) {
            Settings_Device_Time_face_View.setTextColor(getResources().getColor(R.color.AppSettingText));
        } else {
            Settings_Device_Time_face_View.setTextColor(getResources().getColor(R.color.colorEditChange));
        }

        // isStarONE shows only its own sections, registers its listeners and reloads values from
        // preferences.
        if (LibraryActivity.isStarONE(LibraryActivity.equitmentName)) {
            Settings_Device_OB001.setVisibility(View.GONE);
            Settings_Device_Layout_V2_Base_Layout.setVisibility(View.GONE);
            Settings_Device_Layout_V2_Unit_Layout.setVisibility(View.GONE);
            Settings_Device_Layout_V2_Global_Layout.setVisibility(View.GONE);
            Settings_Device_Layout_V2_Other_Layout.setVisibility(View.GONE);
            initListener();
            // setUI runs after initListener, and on each resume it reloads every isStarONE value
            // from preferences.
            setUI();
        } else if (LibraryActivity.isStarTWO(LibraryActivity.equitmentName)) {
            Settings_Device_OB001.setVisibility(View.GONE);
            Settings_Device_Layout_Alarm.setVisibility(View.GONE);
            Settings_Device_Layout_Backlight.setVisibility(View.GONE);
            Settings_Device_Layout_Other.setVisibility(View.GONE);
            // These three rows are hidden, but their ints are still loaded and sent in
            // setDataDeviceV2.
            Settings_Device_Layout_V2_Base_KeyVibration_Layout.setVisibility(View.GONE);
            Settings_Device_Layout_V2_Base_AutoPowerOff_Layout.setVisibility(View.GONE);
            Settings_Device_Layout_V2_Base_AutoPowerOffTimer_Layout.setVisibility(View.GONE);
            initListenerV2();
            // Skipped while ChangeV2 is set, so coming back from another screen keeps unsent edits
            // instead of overwriting them with a new fetch.
            if (!ChangeV2)
                getDataDeviceV2();
        } else if (LibraryActivity.isObeatModel(LibraryActivity.equitmentName)) {
            // isObeatModel keeps the first-generation sections, registers their listeners, and
            // fills the activity type from the fetch through setOBUI.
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
        // The overlay is bound first; getDataDeviceV2 and the upload methods show and hide it.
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
        // Kept as a plain View because it is only shown, hidden, and searched for the two wheels.
        Settings_Device_Alarm_set_PickerLayout = findViewById(R.id.Settings_Device_Alarm_set_PickerLayout);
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

        // Six labels whose position + 1 is the activity type number, so selectInt 1 shows entry 0.
        // setOBUI and the upload reply both index this array with selectInt - 1.
        ActivityTypeitems = new String[]{getString(R.string.universal_activityData_run), getString(R.string.universal_activityData_cycle), getString(R.string.universal_activityData_weightTraining), getString(R.string.universal_activityData_swim), getString(R.string.universal_activityData_aerobic), getString(R.string.universal_activityData_row)};
    }

    /**
     * Sends a request for this device, keyed by the login token and equitmentName, then polls for
     * the reply. "402" refreshes the token and hides the overlay. "200" hides it and loads the
     * settings again, and any other reply closes the screen.
     */
    public void reSetDeviceDefaults() {

        loadingFLayout.setVisibility(View.VISIBLE);

        apiMap.clear();
        apiMap.put("token", LibraryActivity.loginToken);
        apiMap.put("equipmentSN", LibraryActivity.equitmentName);

        RetrofitClass.api_ala_app(7019, apiMap);

        // Poll until the API call has answered
        apiHandler.post(new Runnable() {
            @Override
            public void run() {

                if (RetrofitClass.apiMessage.equals("")) {
                    apiHandler.postDelayed(this, 250);
                } else {

                    if (RetrofitClass.apiMessage.equals("402")) {
                        LibraryActivity.refreshToken(DeviceSettingActivity.this, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                        loadingFLayout.setVisibility(View.GONE);
                    } else if (RetrofitClass.apiMessage.equals("200")) {
                        loadingFLayout.setVisibility(View.GONE);
                        // getDataDeviceV2 shows the overlay again and reloads, so the screen shows
                        // the server's settings once the reset has returned.
                        getDataDeviceV2();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Writes the isStarONE values under the same equipment-prefixed keys that setUI and
     * checkChanged read, making them the new baseline, then hides the overlay and closes.
     * updataDevice calls this after a "200" reply; apply() writes asynchronously.
     */
    public void saveDevice() {

        LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).edit()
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

	public void setDataDeviceV2(){
		// The loading layer is hidden in the poll below, once a reply arrives.
		loadingFLayout.setVisibility(View.VISIBLE);

		/* 設定檔案類別區 */
		// 設定fileInfo
		fileInfoMap.clear();
		// fileInfo and exchangeProfileInfo are echoed unchanged from RetrofitClass fields filled
		// by the last fetch.
		fileInfoMap.put("type",RetrofitClass.V2_fileInfo_type);
		fileInfoMap.put("alaFormatVersionName",RetrofitClass.V2_fileInfo_alaFormatVersionName);
		fileInfoMap.put("creationDate",RetrofitClass.V2_fileInfo_creationDate);
		fileInfoMap.put("creationTimeZone",RetrofitClass.V2_fileInfo_creationTimeZone);
		fileInfoMap.put("createFrom",RetrofitClass.V2_fileInfo_createFrom);
		fileInfoMap.put("syncDate",RetrofitClass.V2_fileInfo_syncDate);
		fileInfoMap.put("editDate",RetrofitClass.V2_fileInfo_editDate);
		JSONObject fileInfoObject = new JSONObject(fileInfoMap);

		/* 設定檔案類別區 */
		// 設定exchangeProfileInfo
		exchangeProfileInfoMap.clear();
		exchangeProfileInfoMap.put("type",RetrofitClass.V2_exchangeProfileInfo_type);
		exchangeProfileInfoMap.put("targetDevice",RetrofitClass.V2_exchangeProfileInfo_targetDevice);
		JSONObject exchangeProfileInfoObject = new JSONObject(exchangeProfileInfoMap);

		/* 設定exchangeDeviceSetting區塊 */
		// 設定unitFormatSet
		unitFormatSetMap.clear();
		// Each unit label on screen is converted back to its index string; e.g. the second
		// distance label gives distance "1". A label not found in its array, including an empty
		// text, is sent as "0".
		unitFormatSetMap.put("distance",showItemIndex(Settings_Device_Layout_V2_Unit_Distance_Array,Settings_Device_Layout_V2_Unit_Distance_Text.getText().toString()));
		unitFormatSetMap.put("speed",showItemIndex(Settings_Device_Layout_V2_Unit_Speed_Array,Settings_Device_Layout_V2_Unit_Speed_Text.getText().toString()));
		unitFormatSetMap.put("altitude",showItemIndex(Settings_Device_Layout_V2_Unit_Altitude_Array,Settings_Device_Layout_V2_Unit_Altitude_Text.getText().toString()));
		unitFormatSetMap.put("heavyTrainingWeight",showItemIndex(Settings_Device_Layout_V2_Unit_TrainingWeight_Array,Settings_Device_Layout_V2_Unit_TrainingWeight_Text.getText().toString()));
		unitFormatSetMap.put("bodyWeight",showItemIndex(Settings_Device_Layout_V2_Unit_Weight_Array,Settings_Device_Layout_V2_Unit_Weight_Text.getText().toString()));
		unitFormatSetMap.put("bodyHeight",showItemIndex(Settings_Device_Layout_V2_Unit_Height_Array,Settings_Device_Layout_V2_Unit_Height_Text.getText().toString()));
		unitFormatSetMap.put("temperature",showItemIndex(Settings_Device_Layout_V2_Unit_Temperature_Array,Settings_Device_Layout_V2_Unit_Temperature_Text.getText().toString()));
		unitFormatSetMap.put("airPressure",showItemIndex(Settings_Device_Layout_V2_Unit_AirPressure_Array,Settings_Device_Layout_V2_Unit_AirPressure_Text.getText().toString()));
		unitFormatSetMap.put("verticalSpeed",showItemIndex(Settings_Device_Layout_V2_Unit_VerticalSpeed_Array,Settings_Device_Layout_V2_Unit_VerticalSpeed_Text.getText().toString()));
		JSONObject unitFormatSetObject = new JSONObject(unitFormatSetMap);

		/* 設定exchangeDeviceSetting區塊 */
		// 設定alarmClock
		JSONArray array = new JSONArray();

		// One JSON object per alarm, read from the four parallel lists; each list needs at least
		// as many entries as the switch list.
		for(int i = 0; i < Settings_Device_WB_AlarmArray_switch.size();i++){
			// AlarmAMap is reused and cleared for each alarm. This does not disturb earlier alarms
			// because new JSONObject(map) copies the entries it is given.
			AlarmAMap.clear();

			// alarmClock 設定 switch
			String alamswitch = Settings_Device_WB_AlarmArray_switch.get(i).equals("0") ? "1" : "2";
			AlarmAMap.put("switch",alamswitch);

			// alarmClock 設定 repeat
			AlarmAMap.put("repeat",Settings_Device_WB_AlarmArray_repeat.get(i));

			// alarmClock 設定 time
			AlarmAMap.put("time",Settings_Device_WB_AlarmArray_minutes.get(i));

			// alarmClock 設定 triggerWeek
			JSONArray jsonArrayTriderWeek = new JSONArray();
			// The day string becomes a JSON array of digit strings by character match; e.g.
			// "[2,4]" gives ["2","4"] and "[]" gives an empty array.
			if(Settings_Device_WB_AlarmArray_triggerWeek.get(i).contains("1"))jsonArrayTriderWeek.put("1");
			if(Settings_Device_WB_AlarmArray_triggerWeek.get(i).contains("2"))jsonArrayTriderWeek.put("2");
			if(Settings_Device_WB_AlarmArray_triggerWeek.get(i).contains("3"))jsonArrayTriderWeek.put("3");
			if(Settings_Device_WB_AlarmArray_triggerWeek.get(i).contains("4"))jsonArrayTriderWeek.put("4");
			if(Settings_Device_WB_AlarmArray_triggerWeek.get(i).contains("5"))jsonArrayTriderWeek.put("5");
			if(Settings_Device_WB_AlarmArray_triggerWeek.get(i).contains("6"))jsonArrayTriderWeek.put("6");
			if(Settings_Device_WB_AlarmArray_triggerWeek.get(i).contains("7"))jsonArrayTriderWeek.put("7");

			AlarmAMap.put("triggerWeek",jsonArrayTriderWeek);

			JSONObject AlarmAObject = new JSONObject(AlarmAMap);

			array.put(AlarmAObject);
		}
		
		// 設定notifyCenter
		JSONArray notifyCenterArray = new JSONArray();

		// 智能提醒1
		notifyCenterMap1.clear();
		// Both notify entries are always sent, with mode and trigger as indexes of the shown
		// labels and toggles as "0" or "1".
		notifyCenterMap1.put("mode",showItemIndex(Settings_Device_WB_Notify_Mode_Array,Settings_Device_WB_Notify_Title_Mode1.getText().toString()));
		notifyCenterMap1.put("trigger",showItemIndex(Settings_Device_WB_Notify_Trigger_Array,Settings_Device_WB_Notify_Trigger_Text_Mode1.getText().toString()));
		notifyCenterMap1.put("displayContent",String.valueOf(Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode1));
		notifyCenterMap1.put("vibration",String.valueOf(Settings_Device_WB_Notify_vibration_ToggleOn_Mode1));
		notifyCenterMap1.put("sound",String.valueOf(Settings_Device_WB_Notify_Sound_ToggleOn_Mode1));
		notifyCenterMap1.put("backlight",String.valueOf(Settings_Device_WB_Notify_Backlight_ToggleOn_Mode1));
		JSONObject notifyCenter1Object = new JSONObject(notifyCenterMap1);

		// 智能提醒2
		notifyCenterMap2.clear();
		notifyCenterMap2.put("mode",showItemIndex(Settings_Device_WB_Notify_Mode_Array,Settings_Device_WB_Notify_Title_Mode2.getText().toString()));
		notifyCenterMap2.put("trigger",showItemIndex(Settings_Device_WB_Notify_Trigger_Array,Settings_Device_WB_Notify_Trigger_Text_Mode2.getText().toString()));
		notifyCenterMap2.put("displayContent",String.valueOf(Settings_Device_WB_Notify_DisplayContent_ToggleOn_Mode2));
		notifyCenterMap2.put("vibration",String.valueOf(Settings_Device_WB_Notify_vibration_ToggleOn_Mode2));
		notifyCenterMap2.put("sound",String.valueOf(Settings_Device_WB_Notify_Sound_ToggleOn_Mode2));
		notifyCenterMap2.put("backlight",String.valueOf(Settings_Device_WB_Notify_Backlight_ToggleOn_Mode2));
		JSONObject notifyCenter2Object = new JSONObject(notifyCenterMap2);
		// 加入notifyCenterArray
		notifyCenterArray.put(notifyCenter1Object);
		notifyCenterArray.put(notifyCenter2Object);

		// 設定watchFace
		watchFaceMap.clear();
		// Face index 1 or 2 and the seconds flag, both as strings.
		watchFaceMap.put("setIndex",String.valueOf(Settings_Device_WB_WatchFace_face_index));
		watchFaceMap.put("showSecond",String.valueOf(Settings_Device_WB_WatchFace_faceStauts_ToggleOn));
		JSONObject watchFaceObject = new JSONObject(watchFaceMap);

		// 設定exchangeDeviceSetting
		String timeFormat = "";
		// Inverts the displayed index for upload: "24 H" (index 0) is sent as "1" and "12 H" as
		// "0", matching the inversion done when loading.
		if(showItemIndex(Time_format_Item,Settings_Device_Time_format_View.getText().toString()).equals("0")){
			timeFormat = "1";
		}else{
			timeFormat = "0";
		}

		exchangeDeviceSettingMap.clear();
		// Time zone, region and language are not editable here and are sent back as fetched.
		exchangeDeviceSettingMap.put("setTimeZone",RetrofitClass.V2_exchangeDeviceSetting_setTimeZone);
		exchangeDeviceSettingMap.put("timeFormat",timeFormat);
		exchangeDeviceSettingMap.put("countryRegion",RetrofitClass.V2_exchangeDeviceSetting_countryRegion);
		exchangeDeviceSettingMap.put("language",RetrofitClass.V2_exchangeDeviceSetting_language);
		exchangeDeviceSettingMap.put("syncMobileTime",String.valueOf(TimeToggleOn));
		// Timer fields go out as the exact text shown, e.g. "15": either what the server sent or a
		// number confirmed in makeNumberpickerDialog.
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
		// defaultActivityType is echoed from the fetch here; setDataDeviceV2_OB is where it is
		// replaced.
		exchangeDeviceSettingMap.put("defaultActivityType",RetrofitClass.V2_exchangeDeviceSetting_defaultActivityType);
		exchangeDeviceSettingMap.put("unitFormatSet",unitFormatSetObject);
		exchangeDeviceSettingMap.put("alarmClock",array);
		exchangeDeviceSettingMap.put("notifyCenter",notifyCenterArray);
		exchangeDeviceSettingMap.put("watchFace",watchFaceObject);

		JSONObject exchangeDeviceSettingObject = new JSONObject(exchangeDeviceSettingMap);


		// 塞入全部的Map
		apiMap.clear();
		
		// The request carries the token and device name alongside the three JSON blocks.
		apiMap.put("token", LibraryActivity.loginToken); // 權杖
		apiMap.put("equipmentSN", LibraryActivity.equitmentName); // 設備名稱
		apiMap.put("fileInfo", fileInfoObject); 
		apiMap.put("exchangeProfileInfo", exchangeProfileInfoObject);
		apiMap.put("exchangeDeviceSetting", exchangeDeviceSettingObject);

		// 啟動API
		RetrofitClass.api_ala_app(7016,apiMap);


		// 等待API回應,非402時關閉畫面
		apiHandler.post(new Runnable() {
			@Override
			public void run() {
				// 確認資料是否下載完成
				if(RetrofitClass.apiMessage.equals("")){
					// This polls every 250 ms for as long as apiMessage is empty. On "402" the
					// token is refreshed and the loading layer hidden, without closing the screen.
					// apiMessage must not be null here, or equals throws.
					apiHandler.postDelayed(this, 250);
				}else if(RetrofitClass.apiMessage.equals("402")){
					LibraryActivity.refreshToken(DeviceSettingActivity.this, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
					loadingFLayout.setVisibility(View.GONE);
				}else{
					// Loading 動畫開關
					loadingFLayout.setVisibility(View.GONE);

					finish();
				}
			}
		});
	}

    /**
     * Gathers the device settings shown on screen, sends them to the server and,
     * once the reply is "200", stores and shows the chosen default activity type.
     */
    public void setDataDeviceV2_OB(final int ActivityType) {
        // The overlay stays visible while the reply is polled and is hidden once a reply arrives.
        loadingFLayout.setVisibility(View.VISIBLE);
        // fileInfo
        {
            // Builds the same fileInfo and exchangeProfileInfo blocks as setDataDeviceV2, echoed
            // from the last fetch.
            fileInfoMap.clear();
            fileInfoMap.put("type",RetrofitClass.V2_fileInfo_type);
            fileInfoMap.put("alaFormatVersionName",RetrofitClass.V2_fileInfo_alaFormatVersionName);
            fileInfoMap.put("creationDate",RetrofitClass.V2_fileInfo_creationDate);
            fileInfoMap.put("creationTimeZone",RetrofitClass.V2_fileInfo_creationTimeZone);
            fileInfoMap.put("createFrom",RetrofitClass.V2_fileInfo_createFrom);
            fileInfoMap.put("syncDate",RetrofitClass.V2_fileInfo_syncDate);
            fileInfoMap.put("editDate",RetrofitClass.V2_fileInfo_editDate);
        }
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
            // Unit indexes come from the labels on screen exactly as in setDataDeviceV2, with
            // unmatched labels sent as "0".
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
        // Uses != size, which here equals < size because eI starts at 0 and rises by one.
        for (int eI=0;eI!=Settings_Device_WB_AlarmArray_switch.size();eI++) {
            {
                {
                    AlarmAMap.clear();
                    // Same switch re-encoding as setDataDeviceV2: "0" goes out as "1" and anything
                    // else as "2".
                    AlarmAMap.put("switch",(Settings_Device_WB_AlarmArray_switch.get(eI).equals("0") ? "1":"2"));
                    AlarmAMap.put("repeat",Settings_Device_WB_AlarmArray_repeat.get(eI));
                    AlarmAMap.put("time",Settings_Device_WB_AlarmArray_minutes.get(eI));
                }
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
            // Same inverted time format as setDataDeviceV2, derived from the label shown on
            // screen.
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

            // Unlike setDataDeviceV2, the activity type goes in as the int parameter (1-based)
            // rather than the fetched string, so the JSON carries a number here.
            exchangeDeviceSettingMap.put("defaultActivityType",ActivityType);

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
        RetrofitClass.api_ala_app(7016,apiMap);
        // Poll until the request has produced a reply
        apiHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty apiMessage means no reply yet; the same runnable is posted again 250 ms
                // later.
                if (RetrofitClass.apiMessage.equals("")) {
                    apiHandler.postDelayed(this,250);
                } else {
                    if (RetrofitClass.apiMessage.equals("402")) {
                        LibraryActivity.refreshToken(DeviceSettingActivity.this, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                        loadingFLayout.setVisibility(View.GONE);
                    } else {
                        if (RetrofitClass.apiMessage.equals("200")) {
                            loadingFLayout.setVisibility(View.GONE);
                            // On "200" the pick is stored under ACTIVITYTYPE and ACTIVITYTYPEInt,
                            // the keys setUI reads, and the label is shown from selectInt - 1.
                            // These read the fields selectString and selectInt, not the parameter;
                            // the dialog sets both to the same pick before calling.
                            LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).edit().putString(LibraryActivity.equitmentName+"-"+"ACTIVITYTYPE",selectString).apply();
                            LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).edit().putInt(LibraryActivity.equitmentName+"-"+"ACTIVITYTYPEInt",selectInt).apply();
                            Settings_Device_Default_ActivityType_View.setText(ActivityTypeitems[selectInt-1]);
                        } else {
                            // Other replies only hide the overlay; the screen stays open and the
                            // label keeps its old text.
                            loadingFLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the isStarONE settings in one flat request and polls the reply. trackingSwitch,
     * noDisturb and the notify durations are sent with fixed values; the rest come from the int
     * fields edited on screen.
     */
    public void updataDevice() {
        //--------------------------------------------------
        loadingFLayout.setVisibility(View.VISIBLE);

        //--------------------------------------------------
        String backlightTimesString;
        // With the backlight switched off, "0" is sent in place of the timeout label.
        if (BacklightToggleOn == 0) {
            backlightTimesString = "0";
        } else {
            backlightTimesString = String.valueOf(Backlight_time_Item[BacklightTimeout]);
        }
        //--------------------------------------------------
        apiMap.clear();
        apiMap.put("token", LibraryActivity.loginToken);
        apiMap.put("trackingSwitch", "0");
        apiMap.put("moveAlert", String.valueOf(SedentaryToggleOn));
        apiMap.put("vibration", String.valueOf(VibrationToggleOn));
        apiMap.put("syncMobileTime", String.valueOf(TimeToggleOn));
        // timeFormat is the raw Time_format_Item index here (0 for "24 H"), not inverted as in the
        // isStarTWO payload.
        apiMap.put("timeFormat", String.valueOf(Timeformat));
        apiMap.put("noDisturb", "0");
        // UNIT is read without the equipment prefix, so it is one value shared by every device,
        // with 0 when missing.
        apiMap.put("unit", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt("UNIT", 0)));
        apiMap.put("backLight", backlightTimesString);
        //--------------------------------------------------
        msgNotifyMap.clear();
        // Message and call notify blocks are built from the same three constant values.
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
        // Example: hour 6 and minute 5 become "06:05"; trigger is the frequency index 0..3.
        alarmClockMap.put("time", String.format("%02d", Alarmhour) + ":" + String.format("%02d", Alarmminute));
        alarmClockMap.put("trigger", String.valueOf(Alarmfrequency));
        JSONObject alarmClockJsonOBJ = new JSONObject(alarmClockMap);
        apiMap.put("alarmClock", alarmClockJsonOBJ);
        //--------------------------------------------------
        RetrofitClass.api_ala_device(3001, apiMap);

        //--------------------------------------------------
        apiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Removes any queued copy of this runnable before deciding, so no more than one
                // poll stays scheduled.
                apiHandler.removeCallbacks(this);

                // A switch on a null String throws NullPointerException; an empty string means no
                // reply yet and reschedules the poll.
                switch (RetrofitClass.apiMessage) {
                    case "":

                        apiHandler.postDelayed(this, 250);

                        break;
                    // "401" and "402" both refresh the token and hide the overlay, leaving the
                    // screen open with edits in place.
                    case "401":
                    case "402":

                        LibraryActivity.refreshToken(DeviceSettingActivity.this, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);

                        loadingFLayout.setVisibility(View.GONE);

                        break;
                    case "200":

                        // saveDevice stores the values and calls finish; the toast and the sync
                        // flag below still run because finish does not return early.
                        saveDevice();

                        Toast.makeText(LibraryActivity.context, getString(R.string.universal_status_updateCompleted), Toast.LENGTH_SHORT).show();

                        // Writes through LibraryActivity.sharedPreferences, which setUI pointed at
                        // the current account's file, and sets AUTOSYNCHRONIZE to 0.
                        LibraryActivity.sharedPreferences.edit().putBoolean("SYNC-SYNC_DEVICE", true).apply();
                        LibraryActivity.AUTOSYNCHRONIZE = 0;

                        break;
                    default:

                        // On other replies the failure toast shows and the screen closes without
                        // saveDevice, so preferences keep their old values.
                        loadingFLayout.setVisibility(View.GONE);

                        Toast.makeText(LibraryActivity.context, getString(R.string.universal_popUpMessage_updateFailed), Toast.LENGTH_SHORT).show();

                        finish();

                        break;
                }
            }
        });
    }

    //--------------------------------------------------
    public class AlarmListAdapter extends BaseAdapter {
        /**
         * Scratch text for the row being built, overwritten on each getView call.
         */
        public String AlarmTriggerWeekShow;
        public Context mContext;
        public ArrayList<String> AlarmSwitch;
        public ArrayList<String> AlarmTime;
        public ArrayList<String> AlarmRepeat;
        public ArrayList<String> AlarmTriggerWeek;

        /**
         * Row view fields are overwritten for every row; after a layout pass they point at the
         * last row built.
         */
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
            // The row count comes from the switch list, so the other three lists must be at least
            // as long.
            return AlarmSwitch.size();
        }

        @Override
        public String getItem(int position) {
            return AlarmSwitch.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; click handling uses the position instead.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and any recycled view is ignored, so no state
            // carries over between rows.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_alarm, null);
            Settings_Device_WB_AlarmList_Title = convertView.findViewById(R.id.Settings_Device_WB_AlarmList_Title);
            //--------------------------------------------------
            Settings_Device_WB_AlarmList_TimeText = convertView.findViewById(R.id.Settings_Device_WB_AlarmList_TimeText);
            Settings_Device_WB_AlarmList_TimeText.setText(AlarmTime.get(position));
            Settings_Device_WB_AlarmList_TriggerText = convertView.findViewById(R.id.Settings_Device_WB_AlarmList_TriggerText);
            // Spaces are removed so "[1, 2]" and "[1,2]" match the same patterns.
            AlarmTriggerWeekShow = AlarmTriggerWeek.get(position).replace(" ", "").trim();
            // Exact patterns map to the one-time, daily, weekday and weekend labels. Example:
            // "[6,7]" shows the weekend label, but "[7,6]" falls through to day names.
            if (AlarmTriggerWeekShow.equals("[]")) {
                AlarmTriggerWeekShow = getString(R.string.universal_deviceSetting_oneTime);
            } else if (AlarmTriggerWeekShow.equals("[1,2,3,4,5,6,7]")) {
                AlarmTriggerWeekShow = getString(R.string.universal_time_daily);
            } else if (AlarmTriggerWeekShow.equals("[1,2,3,4,5]")) {
                AlarmTriggerWeekShow = getString(R.string.universal_time_Weekday);
            } else if (AlarmTriggerWeekShow.equals("[6,7]")) {
                AlarmTriggerWeekShow = getString(R.string.universal_time_weekEnd);
            } else {
                // Otherwise each digit is replaced by its day label and the brackets dropped; e.g.
                // "[1,3]" becomes the universal_time_mon label, a comma, and the
                // universal_time_wed label.
                AlarmTriggerWeekShow = AlarmTriggerWeekShow.replace("1", getString(R.string.universal_time_mon));
                AlarmTriggerWeekShow = AlarmTriggerWeekShow.replace("2", getString(R.string.universal_time_tue));
                AlarmTriggerWeekShow = AlarmTriggerWeekShow.replace("3", getString(R.string.universal_time_wed));
                AlarmTriggerWeekShow = AlarmTriggerWeekShow.replace("4", getString(R.string.universal_time_thu));
                AlarmTriggerWeekShow = AlarmTriggerWeekShow.replace("5", getString(R.string.universal_time_fri));
                AlarmTriggerWeekShow = AlarmTriggerWeekShow.replace("6", getString(R.string.universal_time_sat));
                AlarmTriggerWeekShow = AlarmTriggerWeekShow.replace("7", getString(R.string.universal_time_sun));
                AlarmTriggerWeekShow = AlarmTriggerWeekShow.replace("[", "").replace("]", "");
            }

            // Repeat "0" overrides any days and shows the one-time label.
            if (AlarmRepeat.get(position).equals("0")) {
                AlarmTriggerWeekShow = getString(R.string.universal_deviceSetting_oneTime);
            }
            Settings_Device_WB_AlarmList_TriggerText.setText(AlarmTriggerWeekShow);
            //--------------------------------------------------
            final ToggleButton Settings_Device_WB_AlarmList_ToggleButton = convertView.findViewById(R.id.Settings_Device_WB_AlarmList_ToggleButton);

            // Only a switch value of 1 shows as on; Integer.valueOf throws on a non-numeric value.
            Settings_Device_WB_AlarmList_ToggleButton.setToggleStatus(Integer.valueOf(AlarmSwitch.get(position)) == 1);

            Settings_Device_WB_AlarmList_ToggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Flips this row's own button, a final local so each listener targets its own
                    // row rather than the shared field. The matching switch entry is then flipped
                    // and ChangeV2 set so the new state is uploaded.
                    Settings_Device_WB_AlarmList_ToggleButton.setToggleStatus(!Settings_Device_WB_AlarmList_ToggleButton.getToggleStatus());

                    // Reads the activity's list rather than AlarmSwitch; they are the same object
                    // when the adapter is built by initShowDataV2_Alarm. (x + 1) % 2 turns "1"
                    // into "0" and "0" into "1".
                    int switchState = Integer.valueOf(Settings_Device_WB_AlarmArray_switch.get(position));

                    switchState = (switchState + 1) % 2;

                    Settings_Device_WB_AlarmArray_switch.set(position, String.valueOf(switchState));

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
