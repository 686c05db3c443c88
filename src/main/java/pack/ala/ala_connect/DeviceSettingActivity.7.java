package pack.ala.ala_connect;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.HashMap;

import pack.ala.ala_api.RetrofitClass;
import pack.ala.togglebutton.ToggleButton;

public class DeviceSettingActivity extends NumberPickerActivity {
  public LinearLayout Settings_Device_WB,Settings_Device_WB_Alarm,Settings_Device_WB_Notify,Settings_Device_WB_WatchFace,Settings_Device_WB_WatchFace_face1_Layout,Settings_Device_WB_WatchFace_face2_Layout,Settings_Device_WB_AlarmSet;
  public FrameLayout loadingFLayout;
  public LinearLayout Settings_Device_Layout_V2_Base_Layout,Settings_Device_Layout_V2_Unit_Layout,Settings_Device_Layout_V2_Global_Layout,Settings_Device_Layout_V2_Other_Layout;
  public LinearLayout Settings_Device_Time_format_Layout;
  public ToggleButton Settings_Device_Time_sync_Toggle;
  public ToggleButton Settings_Device_Alarm_switch_Toggle,Settings_Device_Backlight_switch_Toggle;
  public ToggleButton Settings_Device_Other_MOVE_ALERT_Toggle,Settings_Device_Other_VIBRATION_Toggle;
  public TextView Settings_Device_Time_format_View;
  public TextView Settings_Device_Alarm_switch_View,Settings_Device_Alarm_freq_View;
  public TextView Settings_Device_Backlight_time_View;
  public TextView Settings_Device_Default_ActivityType_View;
  public View Settings_Device_Alarm_set_PickerLayout;
  /**
   * This handler is created with the activity, so polled callbacks run on that thread and can
   * update views.
   */
  public Handler apiHandler = new Handler();
  public HashMap<String, Object> apiMap = new HashMap<>();
  public String[] ActivityTypeitems;
  public final static String[] Time_format_Item = {"24 H","12 H"};
  /**
   * These arrays are built once, when the class is first loaded, from LibraryActivity.context.
   * That context must already be set by then, and the strings keep the language in effect at that
   * moment.
   */
  public final static String[] Alarm_freq_Item = {LibraryActivity.context.getString(R.string.universal_time_day),LibraryActivity.context.getString(R.string.universal_time_daily),LibraryActivity.context.getString(R.string.universal_time_Weekday),LibraryActivity.context.getString(R.string.universal_time_weekEnd)};
  public final static String[] Backlight_time_Item = {"8","15","30","60",LibraryActivity.context.getString(R.string.universal_deviceSetting_hengliang)};
  public int TimeToggleOn,AlarmToggleOn,BacklightToggleOn,SedentaryToggleOn,VibrationToggleOn;
  public int Timeformat,Alarmhour,Alarmminute,Alarmfrequency,BacklightTimeout;
  public int TempTimeformat,TempAlarmhour,TempAlarmminute,TempAlarmfrequency,TempBacklightTimeout;
  public int Settings_Device_WB_WatchFace_face_index;
  /**
   * ChangeV2 is set by a confirmed picker, and back navigation checks it to decide whether to
   * save.
   */
  public Boolean ChangeV2 = false;
  
  public int selectInt;
  public String selectString;
  
  public int viewLV=0;
  public int[] layoutArray = {R.id.Settings_Device_Alarm_set_PickerLayout};
  
  private void setOBUI(){
    LibraryActivity.sharedPreferences = LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, MODE_PRIVATE); // 讀取手機SHAREDPERFENCES DATA
    selectInt = Integer.valueOf(RetrofitClass.V2_exchangeDeviceSetting_defaultActivityType);
    // The stored activity type is 1-based, so subtracting 1 gives the array index: "1" shows
    // ActivityTypeitems[0]. ActivityTypeitems must be filled before this runs.
    selectString = ActivityTypeitems[selectInt - 1];
    Settings_Device_Default_ActivityType_View.setText(selectString);
  }
  
  private void setUI(){
    LibraryActivity.sharedPreferences = LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, MODE_PRIVATE); // 讀取手機SHAREDPERFENCES DATA
    // Every device key is the equipment name, then "-", then a suffix, all in the ROOT file, so
    // each device keeps its own settings. Auto time, backlight and vibration default to on (1);
    // the other toggles default to off.
    TimeToggleOn = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(new StringBuilder().append(LibraryActivity.equitmentName).append("-").append("AUTO_SET_TIME_ENABLED").toString(), 1);
    TempTimeformat = Timeformat = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(new StringBuilder().append(LibraryActivity.equitmentName).append("-").append("TIME_FORMAT_IS_24HR").toString(), 0);
    Settings_Device_Time_sync_Toggle.setToggleStatus(TimeToggleOn==1);
    // The stored format must be 0 ("24 H") or 1 ("12 H"); any other value is out of bounds for the
    // array.
    Settings_Device_Time_format_View.setText(Time_format_Item[Timeformat]);

    AlarmToggleOn = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(new StringBuilder().append(LibraryActivity.equitmentName).append("-").append("ALARM").toString(), 0);
    TempAlarmfrequency = Alarmfrequency = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(new StringBuilder().append(LibraryActivity.equitmentName).append("-").append("ALARM_FREQUENCY").toString(), 0);
    TempAlarmhour = Alarmhour = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(new StringBuilder().append(LibraryActivity.equitmentName).append("-").append("ALARM_TIME_HOUR").toString(), 0);
    TempAlarmminute = Alarmminute = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(new StringBuilder().append(LibraryActivity.equitmentName).append("-").append("ALARM_TIME_MINUTE").toString(), 0);
    Settings_Device_Alarm_switch_Toggle.setToggleStatus(AlarmToggleOn==1);
    // Hour and minute are zero-padded, so 7 and 5 display as "07:05".
    Settings_Device_Alarm_switch_View.setText(String.format("%02d", TempAlarmhour) + ":" + String.format("%02d", TempAlarmminute));
    // The stored frequency must be in the range 0 to 3 to match Alarm_freq_Item.
    Settings_Device_Alarm_freq_View.setText(Alarm_freq_Item[Alarmfrequency]);

    BacklightToggleOn = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(new StringBuilder().append(LibraryActivity.equitmentName).append("-").append("TURN_BACKLIGHT").toString(), 1); // 預設為1
    TempBacklightTimeout = BacklightTimeout = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(new StringBuilder().append(LibraryActivity.equitmentName).append("-").append("BACKLIGHT_TIMEOUT").toString(), 0); // 預設為0
    Settings_Device_Backlight_switch_Toggle.setToggleStatus(BacklightToggleOn==1);
    // The stored timeout indexes Backlight_time_Item, so it must be 0 to 4. For example, 2 shows
    // "30" followed by the seconds unit. The seconds unit is appended to the last item as well.
    Settings_Device_Backlight_time_View.setText(Backlight_time_Item[BacklightTimeout]+getString(R.string.universal_time_second));

    // Other
    SedentaryToggleOn = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(new StringBuilder().append(LibraryActivity.equitmentName).append("-").append("MOVE_ALERT").toString(), 0);
    VibrationToggleOn = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(new StringBuilder().append(LibraryActivity.equitmentName).append("-").append("VIBRATION").toString(), 1); // 預設為1
    Settings_Device_Other_MOVE_ALERT_Toggle.setToggleStatus(SedentaryToggleOn==1);
    Settings_Device_Other_VIBRATION_Toggle.setToggleStatus(VibrationToggleOn==1);

    Settings_Device_Alarm_set_PickerLayout=findViewById(R.id.Settings_Device_Alarm_set_PickerLayout);
    resetInputLayout(layoutArray,R.id.Settings_Device_Alarm_set_PickerLayout);
    selectString =  LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getString(new StringBuilder().append(LibraryActivity.equitmentName).append("-").append("ACTIVITYTYPE").toString(), getString(R.string.universal_activityData_run));
    selectInt = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getInt(new StringBuilder().append(LibraryActivity.equitmentName).append("-").append("ACTIVITYTYPEInt").toString(), 1);
    Settings_Device_Default_ActivityType_View.setText(selectString);
    checkShowColor();
  }

  /**
   * Returns the index of the first matching entry, as a string. When nothing matches it returns
   * "0", which selects the first item.
   */
  private String showItemIndex(String[] getItems,String ItemValue){
    for(int i=0; i< getItems.length;i++){
      if(getItems[i].equals(ItemValue)){
        return String.valueOf(i);
      }
    }
    return String.valueOf("0"); // 沒有就是0
  }

  /**
   * A blank index gives "". Otherwise the index is parsed as a float and truncated, so "2.0"
   * selects item 2. Non-numeric text or an out-of-range index throws.
   */
  private String showItemText(String[] getItems,String itemIndex){
    if(!itemIndex.trim().equals("")){
      return String.valueOf(getItems[(int)Float.parseFloat(itemIndex)]);
    }else{
      return "";
    }
  }

  /**
   * Shows a number picker limited to Min through Max. On confirm, the chosen number is written as
   * text into showTextView, which is tinted as edited, and ChangeV2 is set.
   */
  private void makeNumberpickerDialog(int Min, int Max, String title, final TextView showTextView) {
    View editDialogLayout = getLayoutInflater().inflate(R.layout.dialog_edit_picker, (ViewGroup) findViewById(R.id.warningDLayout));
    final NumberPicker picker;
    final AlertDialog warningDialog = new AlertDialog.Builder(this).setView(editDialogLayout).setCancelable(true).show();

    picker = (NumberPicker)editDialogLayout.findViewById(R.id.editDialogNumberPickerView);
    // Wrapping is off, so scrolling stops at the bounds instead of jumping to the other end.
    picker.setWrapSelectorWheel(false);
    picker.setMinValue(Min);
    picker.setMaxValue(Max);
    picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
      @Override
      public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
      }
    });

    ((TextView) editDialogLayout.findViewById(R.id.titleView)).setText(title);
    ((TextView)((View)editDialogLayout.findViewById(R.id.ensureButton))).setText(this.getString(R.string.universal_operating_cancel));
    ((View)editDialogLayout.findViewById(R.id.ensureButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        warningDialog.dismiss();
      }
    });
    ((TextView)((View)editDialogLayout.findViewById(R.id.cancelButton))).setText(this.getString(R.string.universal_operating_confirm));
    ((View)editDialogLayout.findViewById(R.id.cancelButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        warningDialog.dismiss();
        showTextView.setTextColor(getResources().getColor(R.color.colorEditChange));
        showTextView.setText(String.valueOf(picker.getValue()));
        ChangeV2=true;
      }
    });
  }

  /**
   * Same dialog as the numeric one, but the picker shows itemsList. On confirm it writes the item
   * text, not its index.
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
    ((TextView)((View)editDialogLayout.findViewById(R.id.ensureButton))).setText(this.getString(R.string.universal_operating_cancel));
    ((View)editDialogLayout.findViewById(R.id.ensureButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        warningDialog.dismiss();
      }
    });
    ((TextView)((View)editDialogLayout.findViewById(R.id.cancelButton))).setText(this.getString(R.string.universal_operating_confirm));
    ((View)editDialogLayout.findViewById(R.id.cancelButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        warningDialog.dismiss();
        showTextView.setTextColor(getResources().getColor(R.color.colorEditChange));
        showTextView.setText(itemsList[picker.getValue()]);
        ChangeV2=true;
      }
    });
  }

  /**
   * Only indexes 1 and 2 are handled. The selected face is fully opaque and the other is half
   * transparent; any other index leaves both unchanged.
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
   * Back is handled per device family. For StarTWO, viewLV 0 is the main list, 1 is the alarm list
   * and 2 is the alarm editor, and each press moves up one level. At level 0 with pending edits,
   * the data is saved instead of the screen closing. Devices outside the three families return
   * here without finishing.
   */
  public void BackDeviceSet() {
    if(LibraryActivity.isStarONE(LibraryActivity.equitmentName )) { // 判斷為星系列一代時上傳手錶設定值
      if(checkChanged()){
        LibraryActivity.context.getPackageName();
        checkChanged();
        updataDevice();
        return;
      }
    }else if(LibraryActivity.isStarTWO(LibraryActivity.equitmentName)) {
      switch (viewLV){
        case 0:
          if(ChangeV2){
            LibraryActivity.context.getPackageName();
            setDataDeviceV2();
            return;
          }
          break;
        case 1:
          viewLV=0;
          Settings_Device_WB.setVisibility(LinearLayout.VISIBLE);
          Settings_Device_WB_Alarm.setVisibility(LinearLayout.GONE);
          Settings_Device_WB_AlarmSet.setVisibility(LinearLayout.GONE);
          Settings_Device_WB_Notify.setVisibility(LinearLayout.GONE);
          Settings_Device_WB_WatchFace.setVisibility(LinearLayout.GONE);
          return;
        case 2:
          viewLV=1;
          Settings_Device_WB.setVisibility(LinearLayout.GONE);
          Settings_Device_WB_Alarm.setVisibility(LinearLayout.VISIBLE);
          Settings_Device_WB_AlarmSet.setVisibility(LinearLayout.GONE);
          Settings_Device_WB_Notify.setVisibility(LinearLayout.GONE);
          Settings_Device_WB_WatchFace.setVisibility(LinearLayout.GONE);
          // Returning from the editor reloads the alarm list so it shows the current values.
          initShowDataV2_Alarm();
          return;
        default:
          return;
      }
    }else if(!LibraryActivity.isObeatModel(LibraryActivity.equitmentName)) {
      return;
    }
    finish();
  };

  public void getDataDeviceV2() {
    loadingFLayout.setVisibility(View.VISIBLE); // loading
    // apiMap is shared between requests, so it is cleared first to keep earlier keys from being
    // sent again.
    apiMap.clear();
    apiMap.put("token", LibraryActivity.loginToken);
    apiMap.put("type", "2");
    apiMap.put("equipmentSN", LibraryActivity.equitmentName);
    RetrofitClass.api_ala_app(7017, apiMap);
    // This polls every 250 ms on the handler's thread until RetrofitClass.apiMessage is no longer
    // empty. An empty message means the request is still pending.
    apiHandler.post(new Runnable() {
      @Override
      public void run() {
        if(RetrofitClass.apiMessage.equals("")){
          apiHandler.postDelayed(this, 250);
        }else{
          // On "402" nothing happens, so the loading overlay stays visible and the activity stays
          // open.
          if(RetrofitClass.apiMessage.equals("402")){
          }else if(RetrofitClass.apiMessage.equals("200")){
            loadingFLayout.setVisibility(View.GONE);
            // For StarONE, a success only hides the overlay; nothing is filled in here.
            if(LibraryActivity.isStarONE(LibraryActivity.equitmentName )) {
            }else if(LibraryActivity.isStarTWO(LibraryActivity.equitmentName)) {
              // The settings are treated as usable only when InstalInformation holds at least 10
              // characters. A shorter value resets the device to its defaults.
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
                  // A default activity type of 7 is handled like missing data and resets the
                  // device to its defaults.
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
            // Any reply other than "200" or "402" closes the screen.
            finish();
          }
        }
      }
    });
  };
}
