package pack.ala.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_connect.ActivityHistoryActivity;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;

/**
 * Dashboard fragment that lists recent activities and opens their detail or history when a row is
 * tapped.
 */
public class DashLifeFragment extends Fragment {

    private String codeTAG = "DashLifeFragment";

    private SharedPreferences sharedPreferences;
    private String UNIT = "";

    private String dateString;

    private LinearLayout dashlife_activity_layout_activity;
    private String dateTimeFormat, distanceValueFormat, speedValueFormat;

    private TextView activity_type_text, activity_item1, activity_item2, activity_time, activity_date, activity_type_IconView;

    private String dispName, fileId, startTime, totalSecond, avgSpeed, totalDistanceMeters, maxHeartRateBpm, calories;
    private int TypeString, dateTime;
    private double PACE_MINUTE, PACE_SECOND, PACE_MILE;
    private String showItem1, showItem2, distanceValueString, avgPaceString, showString;

    // Fills the activity list with one row per entry, laid out according to the API version
    private void initActivityList(List<Map<String,String>> data){

        // VER_Api picks the row layout and data keys. Any value other than 1 or 2 adds no rows.
        if(LibraryActivity.VER_Api == 1){

            for(int i=0;i<data.size();i++){

                // Inflating with no parent drops the root's layout attributes, which is why layout
                // params are set on each row before the loop moves on.
                ActivityView = getActivity().getLayoutInflater().inflate(R.layout.item_activity2, null);

                TextView activity_type_text = (TextView) ActivityView.findViewById(R.id.activity_type_text);
                TextView activity_distance = (TextView) ActivityView.findViewById(R.id.activity_distance);
                TextView activity_date = (TextView) ActivityView.findViewById(R.id.activity_date);
                ImageView activity_type_image = (ImageView) ActivityView.findViewById(R.id.activity_type_image);

                activity_type_text.setTypeface(LibraryActivity.connect_Typeface);
                activity_distance.setTypeface(LibraryActivity.connect_Typeface);
                activity_date.setTypeface(LibraryActivity.connect_Typeface);

                // A UNIT of 0 means kilometres and 1 means miles. 0.62137 is the kilometre-to-mile
                // factor used throughout.
                UNIT = sharedPreferences.getInt("UNIT",0) == 0 ? getString(R.string.universal_unit_kilometer) : getString(R.string.universal_unit_mile);
 
                //距離
                distanceValueFormat = data.get(i).get("dateList_distance");
                //配速
                speedValueFormat = data.get(i).get("dateList_speed");
                // Speed arrives as minutes'seconds", e.g. 5'30" gives 5 and 30. Text without both
                // marks makes the split or the parse throw.
                PACE_MINUTE = Double.parseDouble(data.get(i).get("dateList_speed").split("'")[0]);
                PACE_SECOND = Double.parseDouble(data.get(i).get("dateList_speed").split("'")[1].split("\"")[0]);
                // Stays 0 unless the mile branch below sets it. The cycling cases test it to
                // choose between "0" and 3600 divided by it.
                PACE_MILE = 0;

                //英里
                if(sharedPreferences.getInt("UNIT",0) == 1){
                    //距離
                    distanceValueFormat = String.format("%.2f", Double.parseDouble(distanceValueFormat)*0.62137);

                    //配速
                    PACE_MILE = (PACE_MINUTE * 100 +  PACE_SECOND) * 0.62137;
                    PACE_MINUTE = PACE_MILE / 100;
                    PACE_SECOND = PACE_MILE % 100;
                }

                // A type outside 0 to 3 leaves the label and icon at the layout's defaults, and
                // the speed keeps the raw text from the entry.
                switch (Integer.valueOf(data.get(i).get("dateList_type"))){
                    case 0:
                        activity_type_text.setText(getString(R.string.universal_activityData_run));
                        activity_type_image.setImageResource(R.mipmap.icon_72px_54_run_indoor);
                        speedValueFormat = (int)PACE_MINUTE + "'" + (int)PACE_SECOND + "'' /";
                        break;
                    case 1:
                        activity_type_text.setText(getString(R.string.universal_activityData_run));
                        activity_type_image.setImageResource(R.mipmap.icon_72px_12_run);
                        speedValueFormat = (int)PACE_MINUTE + "'" + (int)PACE_SECOND + "'' /";
                        break;
                    case 2:
                        activity_type_text.setText(getString(R.string.universal_activityData_cycle));
                        activity_type_image.setImageResource(R.mipmap.icon_72px_53_bike_indoor);
                        speedValueFormat = (int)PACE_MILE == 0 ? "0" : 3600 / PACE_MILE  + " ";
                        break;
                    case 3:
                        activity_type_text.setText(getString(R.string.universal_activityData_cycle));
                        activity_type_image.setImageResource(R.mipmap.icon_72px_11_bike);
                        speedValueFormat = (int)PACE_MILE == 0 ? "0" : 3600 / PACE_MILE  + " ";
                        break;
                }

                // These are fields, not locals, and the click listener below reads them when
                // tapped, so every V1 row's listener sees the values of the last row filled.
                TypeString = Integer.valueOf(data.get(i).get("dateList_type"));
                dateString = data.get(i).get("dateList_date");
                dateTime = Integer.valueOf(data.get(i).get("dateList_time"));
                //時間
                dateTimeFormat = dateTime / 3600 == 0 ? (String.format("%02d", dateTime / 60) + ":" + String.format("%02d", dateTime % 60) )  :
                        dateTime / 3600 + ":" + String.format("%02d", (dateTime % 3600) / 60) + ":" + String.format("%02d", dateTime % 60);

                //活動
                activity_distance.setText(distanceValueFormat + " " + UNIT + " | " + dateTimeFormat + " | " + speedValueFormat + " /" + UNIT);
                //日期
                activity_date.setText(
                        data.get(i).get("dateList_date").substring(0, 4) + "/" +
                                data.get(i).get("dateList_date").substring(4, 6) + "/" +
                                data.get(i).get("dateList_date").substring(6, 8) + "  " +
                                data.get(i).get("dateList_date").substring(8, 10) + ":" +
                                data.get(i).get("dateList_date").substring(10, 12) + ":" +
                                data.get(i).get("dateList_date").substring(12, 14));

                dashlife_activity_layout_activity.addView(ActivityView);

                // The last row hides its bottom divider line.
                if(i == data.size()-1){
                    LinearLayout activity_bottom_layout = (LinearLayout) ActivityView.findViewById(R.id.activity_bottom_layout);
                    activity_bottom_layout.setVisibility(View.GONE); //最後一筆資料隱藏線條
                }

                ActivityView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored while a fragment is still loading.
                        if(!LibraryActivity.fragmentLoading){
                            LibraryActivity.context.getPackageName();
                            new StringBuilder().append(codeTAG).append(" dateString  ").append(dateString);
                            LibraryActivity.context.getPackageName();
                            new StringBuilder().append(codeTAG).append(" TypeString  ").append(TypeString);
                            LibraryActivity.context.getPackageName();
                            new StringBuilder().append(codeTAG).append(" equitmentSN  ").append(sharedPreferences.getString(dateString.substring(2,14)+"-equitmentSN","NoequitmentSN"));

                            // The database key is the date string minus its first two characters,
                            // 12 characters in all, so dateString needs at least 14 characters. If
                            // cached Lap or Real rows exist but no equipment serial is stored
                            // under that key, the cached rows are deleted and the detail is
                            // fetched again.
                            if (LibraryActivity.database.cursorItem("Lap", dateString.substring(2, 14)).size() > 0 || LibraryActivity.database.cursorItem("Real", dateString.substring(2, 14)).size() > 0) {
                                if (sharedPreferences.getString(dateString.substring(2,14)+"-equitmentSN","NoequitmentSN").equals("NoequitmentSN")) {
                                    if (LibraryActivity.database.cursorItem("Real", dateString.substring(2, 14)).size() > 0) {
                                        LibraryActivity.database.removeFile("Real", dateString.substring(2, 14));
                                    }
                                    if (LibraryActivity.database.cursorItem("Lap", dateString.substring(2, 14)).size() > 0) {
                                        LibraryActivity.database.removeFile("Lap", dateString.substring(2, 14));
                                    }

                                    RetrofitClass.setFileName(dateString);
                                    getSportListDetail(TypeString, dateString);
                                }else{
                                    // A cached activity opens the history screen only when its
                                    // index is found. Otherwise it falls back to fetching the
                                    // detail, as uncached activities do.
                                    if (getSportIndex(dateString.substring(2, 14)) != -1) {
                                        Intent intent = new Intent();
                                        // The month and day passed on come from the current date,
                                        // not from the activity's date.
                                        intent.putExtra("MONTH", Calendar.getInstance().get(Calendar.MONTH));
                                        intent.putExtra("DAY",Calendar.getInstance().get(Calendar.DATE));
                                        intent.putExtra("INDEX",getSportIndex(dateString.substring(2, 14)));
                                        intent.setClass(getActivity(), ActivityHistoryActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }else{
                                        RetrofitClass.setFileName(dateString);
                                        getSportListDetail(TypeString, dateString);
                                    }
                                }
                            } else {
                                RetrofitClass.setFileName(dateString);
                                getSportListDetail(TypeString, dateString);
                            }
                        }
                    }
                });

                ActivityView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LibraryActivity.heightPixels8 ));

            }

        }else if(LibraryActivity.VER_Api == 2){

            for(int i=0;i<data.size();i++){

                // Every field read below must be present and non-null: the empty-string checks and
                // the int parses throw on null.
                TypeString = Integer.valueOf(data.get(i).get("dateListV2_type"));
                fileId = data.get(i).get("dateListV2_fileId");
                startTime = data.get(i).get("dateListV2_startTime");
                totalSecond = data.get(i).get("dateListV2_totalSecond");
                totalDistanceMeters = data.get(i).get("dateListV2_totalDistanceMeters");
                avgSpeed = data.get(i).get("dateListV2_avgSpeed");

                dispName = data.get(i).get("dateListV2_dispName");
                maxHeartRateBpm = data.get(i).get("dateListV2_maxHeartRateBpm");
                calories = data.get(i).get("dateListV2_calories");

                UNIT = sharedPreferences.getInt("UNIT",0) == 0 ? getString(R.string.universal_unit_kilometer) : getString(R.string.universal_unit_mile);

                // Reset for each entry so a type that sets no items shows nothing from the
                // previous entry.
                showItem1 = "-";
                showItem2 = "-";
                distanceValueString = "-";
                avgPaceString = "-";

                // Only the first two entries get their own row view. From the third entry on, the
                // text view fields still point at the second row's views, and only rows 0 and 1
                // are ever added to the layout.
                if (i==0){
                    ActivityView0 = getActivity().getLayoutInflater().inflate(R.layout.item_activity_texticon2, null);

                    activity_type_text = (TextView) ActivityView0.findViewById(R.id.activity_type_text);
                    activity_item1 = (TextView) ActivityView0.findViewById(R.id.activity_item1);
                    activity_item2 = (TextView) ActivityView0.findViewById(R.id.activity_item2);
                    activity_time = (TextView) ActivityView0.findViewById(R.id.activity_time);
                    activity_date = (TextView) ActivityView0.findViewById(R.id.activity_date);
                    activity_type_IconView = (TextView) ActivityView0.findViewById(R.id.activity_type_IconView);
                }else if (i==1) {
                    ActivityView1 = getActivity().getLayoutInflater().inflate(R.layout.item_activity_texticon2, null);

                    activity_type_text = (TextView) ActivityView1.findViewById(R.id.activity_type_text);
                    activity_item1 = (TextView) ActivityView1.findViewById(R.id.activity_item1);
                    activity_item2 = (TextView) ActivityView1.findViewById(R.id.activity_item2);
                    activity_time = (TextView) ActivityView1.findViewById(R.id.activity_time);
                    activity_date = (TextView) ActivityView1.findViewById(R.id.activity_date);
                    activity_type_IconView = (TextView) ActivityView1.findViewById(R.id.activity_type_IconView);
                }

                activity_type_text.setTypeface(LibraryActivity.connect_Typeface);
                activity_item1.setTypeface(LibraryActivity.connect_Typeface);
                activity_item2.setTypeface(LibraryActivity.connect_Typeface);
                activity_time.setTypeface(LibraryActivity.connect_Typeface);
                activity_date.setTypeface(LibraryActivity.connect_Typeface);

                //距離
                if(!totalDistanceMeters.equals("")){
                    double distanceValue = 0.0;

                    if(!totalDistanceMeters.equals("")){
                        // Metres to kilometres, then to miles when UNIT is 1; 5230 m gives 5.23 km
                        // or 3.25 mi.
                        distanceValue = Double.parseDouble(totalDistanceMeters) / 1000;
                    }

                    if(sharedPreferences.getInt("UNIT",0) == 1){
                        distanceValue = distanceValue * 0.62137;
                    }

                    distanceValueString = String.format("%.2f", distanceValue) +  " " + UNIT;
                }else{
                    distanceValueString = "- "  +  UNIT ;
                }

                activity_type_text.setText(dispName);
                activity_type_IconView.setTypeface(LibraryActivity.connect_Typeface_Icon);

                // A type outside 0 to 6 keeps the "-" items and the layout's default icon text.
                // Types 0 and 3 show only the duration.
                switch (TypeString){
                    case 0:
                        activity_type_IconView.setText(LibraryActivity.getIconText(1095));
                    break;
                    case 1:
                        activity_type_IconView.setText(LibraryActivity.getIconText(1083));
                        showItem1 = distanceValueString;
                        if(!avgSpeed.equals("")){
                            //配速
                            if(Double.parseDouble(avgSpeed) < 1){
                                avgPaceString = ">60'" +getString(R.string.universal_time_hour) + "/" + UNIT;

                                if(sharedPreferences.getInt("UNIT",0) == 1){
                                    avgPaceString =">37' " + getString(R.string.universal_time_hour) + "/" + UNIT;
                                }

                            }else{
                                double pace = Double.parseDouble(avgSpeed);

                                if(sharedPreferences.getInt("UNIT",0) == 1){
                                    pace = pace *0.62137;
                                }

                                // Pace in minutes per unit is 60 divided by speed per hour. At 11
                                // that gives 5.45, shown as 5'27'', because 3600/11 is 327
                                // seconds, minus 300.
                                avgPaceString = (int)(60 / pace) + "'" + (int)(60 * 60 / pace - (int)(60/pace)*60) + "'' " + getString(R.string.universal_time_hour) + "/" + UNIT;
                            }
                        }else{
                            avgPaceString = "-" + getString(R.string.universal_time_hour) + "/" + UNIT;
                        }
                        showItem2 = avgPaceString;
                    break;
                    case 2:
                        activity_type_IconView.setText(LibraryActivity.getIconText(1084));
                        showItem1 = distanceValueString;
                        if(!avgSpeed.equals("")){
                            //速度
                            showItem2 = avgSpeed + " " + UNIT + "/" +getString(R.string.universal_time_hour);
                        }else{
                            showItem2 = "-" + UNIT + "/" +getString(R.string.universal_time_hour);
                        }
                        break;
                    case 3:
                        activity_type_IconView.setText(LibraryActivity.getIconText(1086));
                    break;
                    case 4:
                        showItem1 = "-" + UNIT;
                        showItem2 = "-" + getString(R.string.universal_time_hour) + "/100 "+getString(R.string.universal_unit_meter);

                        activity_type_IconView.setText(LibraryActivity.getIconText(1085));
                        showItem1 = distanceValueString;
                        if(!avgSpeed.equals("")){
                            //配速
                            if(Double.parseDouble(avgSpeed) < 1){
                                avgPaceString = ">6' " + getString(R.string.universal_time_minute) + "/100 "+getString(R.string.universal_unit_meter);
                            }else{
                                double pace = Double.parseDouble(avgSpeed);

                                if(sharedPreferences.getInt("UNIT",0) == 1){
                                    pace = pace *0.62137;
                                }

                                // Minutes per 100 m is 6 divided by speed per hour, since 100 m is
                                // a tenth of a kilometre.
                                avgPaceString = (int)(6 / pace) + "'" + (int)(6 * 60 / pace - (int)(6/pace)*6) + "'' " + getString(R.string.universal_time_hour) + "/100 "+ getString(R.string.universal_unit_meter);
                            }
                        }else{
                            avgPaceString = "-" + getString(R.string.universal_time_hour) + "/100"+getString(R.string.universal_unit_meter);
                        }
                        showItem2 = avgPaceString;
                    break;
                    case 5:
                        showItem1 = "-" +  getString(R.string.universal_userProfile_calories);
                        showItem2 = "- Bpm";
                        activity_type_IconView.setText(LibraryActivity.getIconText(1087));
                        showItem1 = calories + getString(R.string.universal_userProfile_calories);
                        showItem2 = maxHeartRateBpm + " Bpm";
                    break;
                    case 6:
                        showItem1 = "-" + UNIT;
                        showItem2 = "-" + getString(R.string.universal_time_hour) + "/500" + getString(R.string.universal_unit_meter);
                        activity_type_IconView.setText(LibraryActivity.getIconText(1088));
                        showItem1 = distanceValueString;
                        if(!avgSpeed.equals("")){
                            //配速
                            if(Double.parseDouble(avgSpeed) < 1){
                                avgPaceString = ">30' " + getString(R.string.universal_time_minute) + "/500 " + getString(R.string.universal_unit_meter);
                            }else{
                                double pace = Double.parseDouble(avgSpeed);

                                if(sharedPreferences.getInt("UNIT",0) == 1){
                                    pace = pace *0.62137;
                                }

                                // Minutes per 500 m is 30 divided by speed per hour, since 500 m
                                // is half a kilometre.
                                avgPaceString = (int)(30 / pace) + "'" + (int)(30 * 60 / pace - (int)(30/pace)*30) + "'' " + getString(R.string.universal_time_hour) + "/500 " + getString(R.string.universal_unit_meter);
                            }
                        }else{
                            avgPaceString = "-" + getString(R.string.universal_time_hour) + "/500 " + getString(R.string.universal_unit_meter);
                        }
                        showItem2 = avgPaceString;
                    break;
                }

                showString = "";

                // An item containing "-" is treated as missing and left out, which drops the "-"
                // placeholders set above.
                if(!showItem1.contains("-")){
                    showString += showItem1 + " | ";
                }

                if(!showItem2.contains("-")){
                    showString += showItem2 + " | ";
                }

                // If neither item was shown, the duration gets a time label in their place.
                if(!showString.contains(" | ")){
                    showString += getString(R.string.universal_activityData_time);
                }

                // totalSecond must parse as an int, or this throws.
                showString += LibraryActivity.getDateFromSecs(Integer.valueOf(totalSecond));

                activity_time.setText(showString);

                // A value containing "T" is taken as an ISO timestamp. Its first 19 characters are
                // kept, with dashes turned into slashes and the "T" into a space, so it must have
                // at least 19 characters.
                if(startTime.contains("T")){
                    activity_date.setText(startTime.substring(0, 19).replace("-","/").replace("T"," "));
                }else{
                    activity_date.setText(startTime);
                }

                if (i == 0) {
                    dashlife_activity_layout_activity.addView(ActivityView0);
                    ActivityView0.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getActivityDataIndex(0);
                        }
                    });
                    ActivityView0.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LibraryActivity.heightPixels8));
                } else if (i == 1) {
                    dashlife_activity_layout_activity.addView(ActivityView1);
                    ActivityView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getActivityDataIndex(1);
                        }
                    });
                    ActivityView1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LibraryActivity.heightPixels8));
                }

            }
        }
    }

    /**
     * Hold the most recently inflated rows. ActivityView0 and ActivityView1 are the only two rows
     * the V2 list shows.
     */
    private View ActivityView, ActivityView0, ActivityView1;

}
