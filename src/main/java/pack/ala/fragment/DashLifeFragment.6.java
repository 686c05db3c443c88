package pack.ala.fragment;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import pack.ala.adapter.ViewPagerAdapter;
import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;

/**
 * 生活主儀錶板-Fragment
 */
public class DashLifeFragment extends Fragment {

    private String codeTAG = "DashLifeFragment";
    private View rootView;
    private TextView DeviceText;
    private SharedPreferences sharedPreferences;

    /**
     * Set 1 holds the end date taken from calendarEnd, with a 1-based month. Set 2 is only read
     * for the start-of-range chart labels.
     */
    private int searchDay1, searchYear1, searchMonth1, searchDay2, searchYear2, searchMonth2;

    private ImageView refreshDeviceView;

    private Boolean apiHandlerRun = false;

    //活動總覽(剩0:00)
    private ImageView Circle1, Circle2, Circle3, Circle4;
    private Bitmap makeCircle1, makeCircle2,makeCircle3, makeCircle4;
    private LinearLayout dashlife_activity_layout_bottom_2,dashlife_activity_layout_bottom_2_progressBar,dashlife_activity_layout_bottom_4;
    private LinearLayout dashlife_activity_Toplayout_progressBar,dashlife_activity_Toplayout;
    private TextView dashlife_activity_layout_top_2_1_text2,dashlife_activity_layout_top_2_2_text2,dashlife_activity_layout_top_3_1_text2,dashlife_activity_layout_top_3_2_text2;
    int TODAY_HEARTRATE = 0, TODAY_STEP = 0, TODAY_FLOOR = 0,  TODAY_SLEEP = 0;
    double TODAY_CALORIES = 0;
    int sleepValue = 60,fitTime=20,tarStep=5000,tarFloor=35;
    double bmrResult = 1800;
    private TextView dashlife_activity_layout_top_2_1_text;
    private TextView dashlife_activity_layout_top_2_2_text;
    private TextView dashlife_activity_layout_top_3_1_text;
    private TextView dashlife_activity_layout_top_3_2_text;
    private ImageView dashlife_point1,dashlife_point2,dashlife_point3,dashlife_point4,dashlife_point5;
    private int searchType = 0;  //0日,1週,2月

    private String Label1 ="Label1";
    private String Label2 = "Label2";
    private String Label3 = "Label3";
    private List<Map<String, Integer>> chartList =new ArrayList<>();
    private ViewPagerAdapter viewPager;
    private Calendar calendarEnd;
    AlertDialog Dialog;

    /**
     * getDeviceVersion starts true and is cleared either by the OTA path or after the first SUB ==
     * 2 build, so that build happens once per fragment instance.
     */
    private Boolean  showDialog=false,getDeviceVersion =true;
    private BarChart chart_bar;
    private LineChart chart_line;

    private int SportReportDayCount,daySleepdeep,daySleeplight;
    private int NetworkType;

    // 重新整理儀表功能按鈕(圖與字)
    private void initRefreshDeviceView(){
        if(refreshDeviceView!=null) {
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(codeTAG).append(" LibraryActivity.bleClass.connectable  ").append(LibraryActivity.bleClass.connectable);
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(codeTAG).append(" LibraryActivity.isRefreshState  ").append(LibraryActivity.isRefreshState);
            // NetworkType 2 is the phone-offline case, going by the branch comment.
            if (NetworkType == 2) {
                // While either auto-sync flag equals 1, the icon is left as it is. The offline
                // text is still set.
                if(LibraryActivity.AUTOSYNCHRONIZE!=1&&LibraryActivity.AUTOSYNCHRONIZE_SUB!=1) {
                    //當手機端無網絡連接
                    if (refreshDeviceView != null)
                        refreshDeviceView.clearAnimation();
                    // refreshDeviceView cannot be null here, because the outer check already
                    // guards it.
                    refreshDeviceView.setImageResource(R.mipmap.icon_72px_63_no_internet);
                }
                if(DeviceText!=null)
                    DeviceText.setText(getString(R.string.universal_checkEnvironment_network));
            }else {
                //當手機端連接上網絡連接
                if (refreshDeviceView != null)
                    refreshDeviceView.clearAnimation();
                // An empty boundDeviceId means no main device is bound. The unlink icon then
                // appears only if secondary devices exist; otherwise the add icon is shown.
                if (LibraryActivity.bleClass.boundDeviceId.equals("")) {
                    //當初次設置時
                    if(LibraryActivity.Sub_Device_List.size()>0){
                        refreshDeviceView.setImageResource(R.mipmap.icon_72px_56_unlink);
                        if (DeviceText != null)
                            DeviceText.setText(getString(R.string.universal_status_noConnecting));
                        if (LibraryActivity.AUTOSYNCHRONIZE_SUB!=1) // 是否為背景下運行
                            showWaveView(2, 0);
                    }else {
                        refreshDeviceView.setImageResource(R.mipmap.icon_72px_65_add);
                        if (DeviceText != null)
                            DeviceText.setText(getString(R.string.universal_deviceSetting_noDevice));
                    }
                } else if (LibraryActivity.bleClass.connectable) {
                    //當已連接藍牙
                    if (LibraryActivity.isRefreshState) {
                        startRefreshAnimation(0);
                    }else{
                        showWaveView(2, 0);
                        refreshDeviceView.setImageResource(R.mipmap.icon_72px_56_link);
                        if (DeviceText != null && LibraryActivity.AUTOSYNCHRONIZE_SUB!=1){
                            if(LibraryActivity.equitmentSN.contains("WP001"))
                                DeviceText.setText(LibraryActivity.mainDeviceName.replace("Star ONE","Star ONE Plus"));
                            else
                                DeviceText.setText(LibraryActivity.mainDeviceName);
                        }
                    }
                } else {
                    //當無連接藍牙時
                    if( LibraryActivity.AUTOSYNCHRONIZE_SUB==1){
                        // During a secondary auto-sync, the sync icon and animation go to
                        // LibraryActivity's refresh view instead of refreshDeviceView.
                        LibraryActivity.getLifeRefresh().setImageResource(R.mipmap.icon_72px_55_sync);
                        LibraryActivity.getLifeRefresh().startAnimation(LibraryActivity.animation);
                    }else {
                        refreshDeviceView.setImageResource(R.mipmap.icon_72px_56_unlink);
                        if (DeviceText != null)
                            DeviceText.setText(getString(R.string.universal_status_noConnecting));
                    }
                }
            }
        }
        // The text fields below are filled even when refreshDeviceView is null, because they sit
        // outside that check.
        if(dashlife_activity_layout_top_2_1_text!=null)
            dashlife_activity_layout_top_2_1_text.setText(String.format("%02d",TODAY_HEARTRATE)+" min");
        if(dashlife_activity_layout_top_2_2_text!=null)
            dashlife_activity_layout_top_2_2_text.setText(TODAY_STEP<1000?String.valueOf(TODAY_STEP):String.valueOf(TODAY_STEP / 1000)+","+String.format("%03d",TODAY_STEP % 1000));
        if(dashlife_activity_layout_top_3_1_text!=null)
            dashlife_activity_layout_top_3_1_text.setText(String.valueOf((int) TODAY_CALORIES)+" cal");
        if(dashlife_activity_layout_top_3_2_text!=null)
            dashlife_activity_layout_top_3_2_text.setText(String.valueOf((daySleepdeep+daySleeplight)/60)+":"+String.format("%02d",(daySleepdeep+daySleeplight)%60));
        if(dashlife_activity_layout_top_2_1_text2!=null)
            dashlife_activity_layout_top_2_1_text2.setText("/"+fitTime+" min");
        if(dashlife_activity_layout_top_2_2_text2!=null)
            dashlife_activity_layout_top_2_2_text2.setText("/"+tarStep);
        if(dashlife_activity_layout_top_3_1_text2!=null)
            dashlife_activity_layout_top_3_1_text2.setText("/"+(int)bmrResult+" cal");
        if(dashlife_activity_layout_top_3_2_text2!=null)
            dashlife_activity_layout_top_3_2_text2.setText("/"+String.valueOf(sleepValue/60)+":"+String.format("%02d",sleepValue%60));
    }

    // 設置現在日期的資料
    private void initTodayData(int y,int m,int d){
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initTodayData apiHandlerRun：").append(apiHandlerRun);
        // Calendar months are 0-based, so m = 0 yields searchMonth1 = 1. Out-of-range days roll
        // over into the next month under the default lenient Calendar. calendarEnd must already be
        // set.
        calendarEnd.set(y, m, d);
        searchYear1 = calendarEnd.get(Calendar.YEAR);
        searchMonth1 = calendarEnd.get(Calendar.MONTH) + 1;
        searchDay1 = calendarEnd.get(Calendar.DAY_OF_MONTH);
        searchType = 0;
        makeTrackingFilterDatatPast(searchType,0);
        // Opens page 1 when a main device is bound and page 0 otherwise.
        if(!LibraryActivity.bleClass.boundDeviceId.equals(""))
            viewPager.setCurrentItem(1);
        else
            viewPager.setCurrentItem(0);
    }

    // 初始化運動資料
    private void initTodaySport(int y,int m,int d){
        SportReportDayCount=6;
        calendarEnd.set(y, m, d);
        searchYear1 = calendarEnd.get(Calendar.YEAR);
        searchMonth1 = calendarEnd.get(Calendar.MONTH) + 1;
        searchDay1 = calendarEnd.get(Calendar.DAY_OF_MONTH);
        // Builds a yyyy-MM-dd string, so month 3 and day 7 give "-03-07". The %02d on the year
        // does not change a four-digit year.
        getSportReport(String.format("%02d", searchYear1) + "-" + String.format("%02d", searchMonth1) + "-" + String.format("%02d", searchDay1));
        viewPager.setCurrentItem(0);
    }

    // 初始化UI
    private void initUI() {
        try {
            // Both flags are raised for the whole method and cleared on every exit, including the
            // OTA branch and the catch. Any new early return must clear them too.
            LibraryActivity.fragmentLoading=true;
            LibraryActivity.mainActivityLock=true;
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(codeTAG).append(" initUI gotoOTA  ").append( LibraryActivity.bleClass.gotoOTA);
            // The OTA path skips loading goals and today values and the sync chain. It also clears
            // getDeviceVersion, so the later SUB == 2 version step will not run.
            if (LibraryActivity.bleClass.gotoOTA) {//當執行韌體升級
                getDeviceVersion=false;
                LibraryActivity.fragmentLoading=false;
                LibraryActivity.mainActivityLock=false;
                initGotoOTA();
            } else {
                // Goals for sleep and fitness time are stored in seconds and turned into minutes
                // here: 28800 s gives sleepValue 480 and 1200 s gives fitTime 20. The calorie,
                // step and floor goals are used as stored.
                sleepValue = sharedPreferences.getInt("TODAY_TARGET-GOAL_SLEEP", 28800) / 60;
                bmrResult = sharedPreferences.getInt("TODAY_TARGET-GOAL_CALORISE", 1800);
                fitTime = sharedPreferences.getInt("TODAY_TARGET-GOAL_FIT", 1200) / 60;
                tarStep=sharedPreferences.getInt("TODAY_TARGET-GOAL_STEP", 5000);
                tarFloor=sharedPreferences.getInt("TODAY_TARGET-GOAL_FLOOR", 35);
                resetTarget();
                // Today's values come from LibraryActivity.sharedPreferences, not this fragment's
                // sharedPreferences, which holds the goals.
                TODAY_HEARTRATE = LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-TODAY_HEARTRATE", 0);
                TODAY_STEP = LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-TODAY_STEP", 0);
                // Calories are stored as an int and widened to double for TODAY_CALORIES.
                TODAY_CALORIES = Double.valueOf(LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-TODAY_CALORIES", 0));
                TODAY_SLEEP = LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-TODAY_SLEEP_TIME", 0);
                TODAY_FLOOR = LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-TODAY_FLOOR", 0);
                // The sync chain only runs while no dialog is flagged. Any dialog still on screen
                // is dismissed first.
                if (!showDialog) {
                    if (Dialog != null && Dialog.isShowing())
                        Dialog.dismiss();

                    // Sync chain: with SUB at 0, secondary devices are synced if any are listed.
                    // Otherwise SUB is moved to 2 and the activity view is built. With SUB at 2,
                    // the activity view is built only once, because getDeviceVersion is cleared.
                    if (LibraryActivity.AUTOSYNCHRONIZE == 2) {
                        if(LibraryActivity.AUTOSYNCHRONIZE_SUB==0){
                            if(LibraryActivity.Sub_Device_List.size()>0)
                                startRefreshDeviceDataOnlySec();
                            else {
                                LibraryActivity.AUTOSYNCHRONIZE_SUB = 2;
                                initActivityView(true);
                            }
                        }else if(LibraryActivity.AUTOSYNCHRONIZE_SUB==2&&getDeviceVersion){
                            getDeviceVersion=false;
                            initActivityView(true);
                        }
                    }
                }
            }
            // Runs for both the OTA and the normal branch.
            initRefreshDeviceView();
            initCircleRainbow();
            LibraryActivity.fragmentLoading=false;
            LibraryActivity.mainActivityLock=false;
        } catch (Exception e) {
            LibraryActivity.fragmentLoading=false;
            LibraryActivity.mainActivityLock=false;
        }
    }

    //設置主要View
    private void initView_Activity() {

        dashlife_activity_layout_bottom_4= ((LinearLayout) rootView.findViewById(R.id.dashlife_activity_layout_bottom_4));
        dashlife_activity_layout_bottom_2_progressBar= ((LinearLayout) rootView.findViewById(R.id.dashlife_activity_layout_bottom_2_progressBar));
        dashlife_activity_layout_bottom_2= ((LinearLayout) rootView.findViewById(R.id.dashlife_activity_layout_bottom_2));
        dashlife_activity_Toplayout_progressBar= ((LinearLayout) rootView.findViewById(R.id.dashlife_activity_Toplayout_progressBar));
        dashlife_activity_Toplayout= ((LinearLayout) rootView.findViewById(R.id.dashlife_activity_Toplayout));
        Circle1 = ((ImageView) rootView.findViewById(R.id.dashlife_activity_layout_top_2_1_ImageView2));
        Circle2 =  ((ImageView) rootView.findViewById(R.id.dashlife_activity_layout_top_2_2_ImageView2));
        Circle3 = ((ImageView) rootView.findViewById(R.id.dashlife_activity_layout_top_3_1_ImageView2));
        Circle4 = ((ImageView) rootView.findViewById(R.id.dashlife_activity_layout_top_3_2_ImageView2));
        Circle1.setImageBitmap(makeCircle1);
        Circle2.setImageBitmap(makeCircle2);
        Circle3.setImageBitmap(makeCircle3);
        Circle4.setImageBitmap(makeCircle4);
        dashlife_activity_layout_top_2_1_text =  ((TextView) rootView.findViewById(R.id.dashlife_activity_layout_top_2_1_text));
        dashlife_activity_layout_top_2_2_text =  ((TextView) rootView.findViewById(R.id.dashlife_activity_layout_top_2_2_text));
        dashlife_activity_layout_top_3_1_text =  ((TextView) rootView.findViewById(R.id.dashlife_activity_layout_top_3_1_text));
        dashlife_activity_layout_top_3_2_text =  ((TextView) rootView.findViewById(R.id.dashlife_activity_layout_top_3_2_text));
        dashlife_activity_layout_top_2_1_text2 =  ((TextView) rootView.findViewById(R.id.dashlife_activity_layout_top_2_1_text2));
        dashlife_activity_layout_top_2_2_text2 =  ((TextView) rootView.findViewById(R.id.dashlife_activity_layout_top_2_2_text2));
        dashlife_activity_layout_top_3_1_text2 =  ((TextView) rootView.findViewById(R.id.dashlife_activity_layout_top_3_1_text2));
        dashlife_activity_layout_top_3_2_text2 =  ((TextView) rootView.findViewById(R.id.dashlife_activity_layout_top_3_2_text2));
        setWaveView(0);
        initListener_Activity();
        initDeviceState();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.universal_vocabulary_myLife));
        // The five page dots must already be bound, since they are not looked up here. The first
        // dot is marked as the current page.
        dashlife_point1.setImageResource(R.mipmap.slider_ball_1);
        dashlife_point2.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point3.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point4.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point5.setImageResource(R.mipmap.slider_ball_3);
    }

    //初始化圖表
    private void initView_Chart(int type, int modeType){
        // Old charts are cleared before the references are replaced, so a switch of type never
        // leaves stale data on the previous views.
        if(chart_line!=null){
            chart_line.invalidate();
            chart_line.clear();
        }
        if(chart_bar!=null){
            chart_bar.invalidate();
            chart_bar.clear();
        }

        // With an empty chartList the charts are only cleared and nothing is drawn.
        if(chartList.size()>0) {
            switch (type) {
                case 2:  // 初始步數圖表
                    chart_line = (LineChart) rootView.findViewById(R.id.dashlife_step_chart_line);
                    chart_bar = (BarChart) rootView.findViewById(R.id.dashlife_step_chart_bar);
                    // Day mode returns early, so the shared line data step at the end does not
                    // overwrite the bar chart.
                    if (modeType == 0) { //日模式走柱形圖
                        chart_line.setVisibility(View.GONE);
                        initchart_bar(type);
                        Label1 = " 00:00";
                        Label2 = "12:00";
                        Label3 = "24:00";
                        chart_bar.setData(getBarData(type));
                        chart_bar.animateY(2000);
                        return;
                    } else if (modeType == 3) {                // 月模式走線圖
                        chart_line.setVisibility(View.VISIBLE);
                        initchart_line(type);
                        Label1 = searchYear2 + "/" + searchMonth2;
                        Label2 = "";
                        // This is the month before searchMonth1. January wraps to 12, and only
                        // then is searchYear2 used in the label. So searchMonth1 = 1 shows
                        // searchYear2 + "/12", while searchMonth1 = 5 shows searchYear1 + "/4".
                        int showLabel3month = searchMonth1 == 1 ? 12 : searchMonth1 - 1;
                        Label3 = showLabel3month == 12 ? searchYear2 + "/" + showLabel3month : searchYear1 + "/" + showLabel3month;
                    } else {                // 周模式走線圖
                        chart_line.setVisibility(View.VISIBLE);
                        initchart_line(type);
                        Label1 = searchMonth2 + "/" + searchDay2;
                        Label2 = "";
                        Label3 = searchMonth1 + "/" + searchDay1;
                    }
                    break;
                case 1: // 初始昨夜睡眠圖表
                    chart_line = (LineChart) rootView.findViewById(R.id.dashlife_sleep_chart_line);
                    chart_bar = (BarChart) rootView.findViewById(R.id.dashlife_sleep_chart_bar);
                    if (modeType == 0) {//日模式走柱形圖
                        initCircleAnimation(false);
                        chart_line.setVisibility(View.GONE);
                        // The start label is the usual sleep hour minus two, with minutes kept and
                        // the result floored at hour 0. "23:30" gives "21:30" and "01:15" gives
                        // "0:15". Hours are not zero padded.
                        Label1 = RetrofitClass.lifenormalSleep == "" ? "00:00" : Integer.valueOf(RetrofitClass.lifenormalSleep.split(":")[0]) - 2 < 0 ? "0:" + RetrofitClass.lifenormalSleep.split(":")[1] : Integer.valueOf(RetrofitClass.lifenormalSleep.split(":")[0]) - 2 + ":" + RetrofitClass.lifenormalSleep.split(":")[1];
                        Label2 = "12:00";
                        // The end label is the usual wake hour plus two. Anything past hour 23 is
                        // capped to "24:00", so "07:00" gives "9:00" and "22:10" gives "24:00".
                        Label3 = RetrofitClass.lifenormalWake == "" ? "24:00" : Integer.valueOf(RetrofitClass.lifenormalWake.split(":")[0]) + 2 > 23 ? "24:00" : (Integer.valueOf(RetrofitClass.lifenormalWake.split(":")[0]) + 2) + ":" + RetrofitClass.lifenormalWake.split(":")[1];
                        initchart_bar(type);
                        chart_bar.setData(getSleepBarData(type));
                        chart_bar.animateY(2000);
                        return;
                    } else if (modeType == 3) {// 月模式走線圖
                        chart_line.setVisibility(View.VISIBLE);
                        initchart_line(type);
                        Label1 = searchYear2 + "/" + searchMonth2;
                        Label2 = "";
                        int showLabel3month = searchMonth1 == 1 ? 12 : searchMonth1 - 1;
                        Label3 = showLabel3month == 12 ? searchYear2 + "/" + showLabel3month : searchYear1 + "/" + showLabel3month;
                    } else {// 周模式走線圖
                        chart_line.setVisibility(View.VISIBLE);
                        initchart_line(type);
                        Label1 = searchMonth2 + "/" + searchDay2;
                        Label2 = "";
                        Label3 = searchMonth1 + "/" + searchDay1;
                    }
                    break;
                case 3:  // 初始心率圖表
                    chart_line = (LineChart) rootView.findViewById(R.id.dashlife_hr_chart_line);
                    initchart_line(type);
                    // Heart rate uses a line chart in every mode, including day, and chart_bar is
                    // left cleared.
                    if (modeType == 0) {//日模式走線圖
                        Label1 = " 00:00";
                        Label2 = "12:00";
                        Label3 = "24:00";
                    } else if (modeType == 3) {// 月模式走線圖
                        chart_line.setVisibility(View.VISIBLE);
                        initchart_line(type);
                        Label1 = searchYear2 + "/" + searchMonth2;
                        Label2 = "";
                        int showLabel3month = searchMonth1 == 1 ? 12 : searchMonth1 - 1;
                        Label3 = showLabel3month == 12 ? searchYear2 + "/" + showLabel3month : searchYear1 + "/" + showLabel3month;
                        chart_line.setData(getLineData(type));
                        chart_line.animateX(2000);
                    } else {// 周模式走線圖
                        Label1 = searchMonth2 + "/" + searchDay2;
                        Label2 = "";
                        Label3 = searchMonth1 + "/" + searchDay1;
                    }
                    break;
                // An unknown type returns after the clearing, so both old charts stay empty.
                default:
                    return;
            }
            // This is reached by week and month modes of steps and sleep, and by all heart-rate
            // modes.
            chart_line.setData(getLineData(type)); //显示线性圖表
            chart_line.animateX(2000); //2000是时间(毫秒)
        }
    }

}
