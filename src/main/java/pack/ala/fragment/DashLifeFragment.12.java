package pack.ala.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gelitenight.waveview.library.WaveView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import pack.ala.adapter.ViewPagerAdapter;
import pack.ala.adapter.WaveHelper;
import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_ble.BleManager;
import pack.ala.ala_connect.ActivityHistoryActivity;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;

public class DashLifeFragment extends Fragment {

    private String codeTAG = "DashLifeFragment";
    private View rootView;

    private int finishWave;
    private WaveView waveView;
    private WaveHelper mWaveHelper;
    protected float tempwaterLevel;

    private Bitmap CircleViewresult;
    private Paint makeCirclepaint;

    //Animation
    private Animation mShowAction;
    private Animation mHiddenAction;

    private ViewPagerAdapter viewPager;
    private LinearLayout activityprogressBar;
    private LinearLayout dashlife_activity_Toplayout;
    private LinearLayout dashlife_activity_Toplayout_progressBar;
    private LinearLayout dashlife_activity_layout_bottom_2;
    private LinearLayout dashlife_activity_layout_bottom_2_progressBar;
    private LinearLayout dashlife_activity_layout_bottom_4;
    private LinearLayout dashlife_step_progressBar;
    private LinearLayout dashlife_sleep_progressBar;
    private LinearLayout dashlife_hr_progressBar;
    private LinearLayout dashlife_sport_progressBar;

    //Activity information
    private HashMap<String, Object> MapActivity = new HashMap<>();
    private Intent ActivityIntent;
    private int apiWaitCount;
    private View connectView;

    private String NowSportReportDay;
    private int SportReportDayCount;


    /**
     * Formats chart values as whole numbers with thousands grouping and a " %" suffix. For
     * example, 1234.6 becomes "1,235 %". The grouping symbol follows the default locale.
     */
    public final class PercentFormatter implements ValueFormatter {
        private DecimalFormat decimalFormat;

        public PercentFormatter() {
            decimalFormat = new DecimalFormat("###,###,###");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return decimalFormat.format(value) + " %";
        }
    }

    /**
     * MODE 0 swaps the activity progress bar with the view pager. Both must already be set,
     * because that case has no null checks. MODE 1 and 2 both show only the top layout's progress
     * bar. MODE 2 does it only when the bottom_2 views also exist. The step, sleep and HR bars are
     * toggled in every mode. The sport bar is left to getSportReport.
     */
    private void showProgressBar(Boolean show, int MODE) {
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" showProgressBar  ").append(show);
        if(show){
            switch (MODE){
                case 0:
                    activityprogressBar.setVisibility(View.VISIBLE);
                    activityprogressBar.startAnimation(mShowAction);

                    viewPager.setVisibility(View.GONE);
                    viewPager.startAnimation(mHiddenAction);
                    break;
                case 1:
                    if(dashlife_activity_Toplayout_progressBar!=null&&dashlife_activity_Toplayout!=null){
                        dashlife_activity_Toplayout_progressBar.setVisibility(View.VISIBLE);
                        dashlife_activity_Toplayout_progressBar.startAnimation(mShowAction);
                    }
                    break;
                case 2:
                    if(dashlife_activity_layout_bottom_2_progressBar!=null&&dashlife_activity_layout_bottom_2!=null){
                        if(dashlife_activity_Toplayout_progressBar!=null&&dashlife_activity_Toplayout!=null){
                            dashlife_activity_Toplayout_progressBar.setVisibility(View.VISIBLE);
                            dashlife_activity_Toplayout_progressBar.startAnimation(mShowAction);
                        }
                    }
                    break;
            }
            if(dashlife_step_progressBar!=null) {
                dashlife_step_progressBar.setVisibility(View.VISIBLE);
                dashlife_step_progressBar.startAnimation(mShowAction);
            }
            if(dashlife_sleep_progressBar!=null) {
                dashlife_sleep_progressBar.setVisibility(View.VISIBLE);
                dashlife_sleep_progressBar.startAnimation(mShowAction);
            }
            if(dashlife_hr_progressBar!=null) {
                dashlife_hr_progressBar.setVisibility(View.VISIBLE);
                dashlife_hr_progressBar.startAnimation(mShowAction);
            }
            // These global flags make the activity tile ignore taps while loading. They must be
            // cleared by a matching showProgressBar(false, ...) call.
            LibraryActivity.fragmentLoading = true;
            LibraryActivity.mainActivityLock = true;
            apiWaitCount = 0;
        }
        else{
            switch (MODE){
                case 0:
                    activityprogressBar.setVisibility(View.GONE);
                    activityprogressBar.startAnimation(mHiddenAction);

                    viewPager.setVisibility(View.VISIBLE);
                    viewPager.startAnimation(mShowAction);
                    break;
                case 1:
                    if(dashlife_activity_Toplayout_progressBar!=null&&dashlife_activity_Toplayout!=null){
                        dashlife_activity_Toplayout_progressBar.setVisibility(View.GONE);
                        dashlife_activity_Toplayout_progressBar.startAnimation(mHiddenAction);
                    }
                    break;
                case 2:
                    if(dashlife_activity_layout_bottom_2_progressBar!=null&&dashlife_activity_layout_bottom_2!=null){
                        if(dashlife_activity_Toplayout_progressBar!=null&&dashlife_activity_Toplayout!=null){
                            dashlife_activity_Toplayout_progressBar.setVisibility(View.GONE);
                            dashlife_activity_Toplayout_progressBar.startAnimation(mHiddenAction);
                        }
                    }
                    break;
            }
            if(dashlife_step_progressBar!=null) {
                dashlife_step_progressBar.setVisibility(View.GONE);
                dashlife_step_progressBar.startAnimation(mHiddenAction);
            }
            if(dashlife_sleep_progressBar!=null) {
                dashlife_sleep_progressBar.setVisibility(View.GONE);
                dashlife_sleep_progressBar.startAnimation(mHiddenAction);
            }
            if(dashlife_hr_progressBar!=null) {
                dashlife_hr_progressBar.setVisibility(View.GONE);
                dashlife_hr_progressBar.startAnimation(mHiddenAction);
            }
            LibraryActivity.fragmentLoading = false;
            LibraryActivity.mainActivityLock = false;
            apiWaitCount = 0;
            // Runs only on the hide path, after all loading views are gone.
            LibraryActivity.initgc();
        }
    }

    /**
     * Cu is listed under the not-synced text and Cv under the sync-aborted text. An empty string
     * leaves its section out. Neither argument may be null. The dialog cannot be cancelled, so
     * only the button closes it.
     */
    private void showUnsyncedDevices(String Cu,String Cv){
        connectView = getActivity().getLayoutInflater().inflate(
                R.layout.dialog_warning, (ViewGroup)getActivity().findViewById(R.id.warningDLayout));
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(connectView).setCancelable(false).show();
        TextView contentView = (TextView) connectView.findViewById(R.id.contentView);
        contentView.setText((Cu.equals("")?"":getString(R.string.universal_popUpMessage_notSync)+"\n"+ Cu +"\n" ) +(Cv.equals("")?"":getString(R.string.universal_btDevice_syncAbort)+"\n"+Cv));
        View ensureButton = connectView.findViewById(R.id.ensureButton);
        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * MODE 0 to 4 select activity, step, sleep, HR or sport. Any other value does nothing.
     */
    private void startApiInit(int MODE){
        switch (MODE){
            case 0:
                initView_Activity();
                break;
            case 1:
                initView_Step();
                break;
            case 2:
                initView_Sleep();
                break;
            case 3:
                initView_HR();
                break;
            case 4:
                initView_Sport();
                break;
        }
    }
    //中斷下載的東西
    private void stopSync(){
        // Per-device sync state is cleared only while a sub-sync is running (SUB == 1). The BLE
        // state and both sync flags below are reset in every case.
        if(LibraryActivity.AUTOSYNCHRONIZE_SUB == 1){
            LibraryActivity.bleClass.syncDeviceAddress = "";
            LibraryActivity.bleClass.syncDeviceName = "";
            LibraryActivity.bleClass.syncDeviceIndex = -1;
            LibraryActivity.connectDeviceName = "";
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(codeTAG).append(" initUI() in stopSync");
            initUI();

            //顯示未同步裝置狀態
            if(LibraryActivity.bleClass.unsyncedDevices.length()>1 || LibraryActivity.bleClass.abortedDevices.length()>1){
                showUnsyncedDevices(LibraryActivity.bleClass.unsyncedDevices,LibraryActivity.bleClass.abortedDevices);
            }
            LibraryActivity.bleClass.unsyncedDevices = "";
            LibraryActivity.bleClass.abortedDevices = "";

            //清資料相關
            BleManager.setSyncDevice("", "");
            LibraryActivity.bleClass.setSyncing(false);
            BleManager.resetSyncState();
        }

        LibraryActivity.bleClass.setBleState(6);
        LibraryActivity.AUTOSYNCHRONIZE = 2;
        LibraryActivity.AUTOSYNCHRONIZE_SUB = 2;
        LibraryActivity.isRefreshState = false;
        retureMainDeviceGATT();
    }

    //關閉水波
    protected void clearWaveView(){
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" UpdateWaterLevel clearWave ").append(finishWave);
        // Resets the shared water level and tempwaterLevel. The next initWaveView call then sees a
        // change and restarts the wave. finishWave = 0 means no wave is showing.
        LibraryActivity.bleClass.waterLevel = 0;
        tempwaterLevel = 0;
        finishWave = 0;
        if (mWaveHelper != null){
            mWaveHelper.cancel();
        }
        if(waveView!=null){
            waveView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing while either sync flag is 1. A wave that was shown (finishWave != 0) drops to
     * 0.2 and is hidden 5 seconds later. Otherwise it is hidden at once.
     */
    protected void finishWaveView() {
        if(LibraryActivity.AUTOSYNCHRONIZE_SUB != 1 && LibraryActivity.AUTOSYNCHRONIZE != 1){
            if(finishWave!=0){
                final Handler handler = new Handler();
                if (mWaveHelper != null) {
                    mWaveHelper.setWaterLevel(0.2f);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LibraryActivity.context.getPackageName();
                        new StringBuilder().append(codeTAG).append(" UpdateWaterLevel finishWave ").append(finishWave);
                        clearWaveView();
                        handler.removeCallbacks(this);
                    }
                }, 5000);
            }
            else{
                LibraryActivity.bleClass.waterLevel = 0;
                tempwaterLevel = 0;
                if (mWaveHelper != null){
                    mWaveHelper.cancel();
                }
                if(waveView!=null){
                    waveView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    protected void getSportListDetail(final int count,final String date) {
        showProgressBar(true, 0);
        MapActivity.clear();
        MapActivity.put("token", LibraryActivity.loginToken);
        // Version 1 sends trainingType and date; version 2 sends the same date argument as fileId.
        // Any other VER_Api value sends no request, but the polling below still runs.
        if(LibraryActivity.VER_Api == 1){
            MapActivity.put("trainingType",String.valueOf(count));
            MapActivity.put("date",date);
            RetrofitClass.api_ala_sport(2003, MapActivity);
        }
        else if(LibraryActivity.VER_Api == 2){
            MapActivity.put("fileId", date);
            RetrofitClass.api_ala_sport_V2(2103, MapActivity);
        }


        // Polls the shared RetrofitClass.apiMessage every 250 ms on the main thread. An empty
        // string means no reply yet. Each branch except the empty one ends the loop and hides the
        // progress bar.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {  //尚未取得回應
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, 250);
                } else if (RetrofitClass.apiMessage.equals("402")) {  //刷新token
                    // On 402 the token is refreshed, the progress bar is hidden and the list is
                    // not opened. The user has to tap again to retry.
                    LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                    handler.removeCallbacks(this);
                    showProgressBar(false, 0);
                } else if (RetrofitClass.apiMessage.equals("200")) {    //正常
                    // The history screen opens 3000 ms after the 200 reply. The progress bar stays
                    // visible, and the locks stay set, until it opens.
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    ActivityIntent = new Intent();
                                    ActivityIntent.putExtra("MONTH", Calendar.getInstance().get(Calendar.MONTH));
                                    ActivityIntent.putExtra("DAY", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                                    if(LibraryActivity.VER_Api == 1){
                                        // In version 1, date must be at least 14 characters long.
                                        // Characters 2 to 13 become the index key, otherwise
                                        // substring throws StringIndexOutOfBoundsException.
                                        ActivityIntent.putExtra("INDEX", getSportIndex(date.substring(2, 14)));
                                    }
                                    else if(LibraryActivity.VER_Api == 2){
                                        ActivityIntent.putExtra("INDEX", getSportIndex(date));
                                    }

                                    ActivityIntent.setClass(getActivity(), ActivityHistoryActivity.class);
                                    ActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(ActivityIntent);

                                    showProgressBar(false, 0);
                                }
                            }, 3000);
                    handler.removeCallbacks(this);

                } else {    //其他狀況
                    connectView = getActivity().getLayoutInflater().inflate(
                            R.layout.dialog_warning, (ViewGroup)rootView.findViewById(R.id.warningDLayout));
                    final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(connectView).setCancelable(false).show();
                    TextView contentView = (TextView) connectView.findViewById(R.id.contentView);
                    contentView.setText(LibraryActivity.showCloudMeassage(getActivity(),RetrofitClass.errorMessage));
                    View ensureButton = connectView.findViewById(R.id.ensureButton);
                    ensureButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    showProgressBar(false, 0);
                    handler.removeCallbacks(this);
                }
            }
        });
    }

    //運動記錄預載
    public void getSportReport(final String day) {
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" 副主頁 getSportReport V2_SportReport_finish ").append(RetrofitClass.V2_SportReport_finish);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" 副主頁 getSportReport setday ").append(day).append("_").append(String.valueOf(SportReportDayCount)).append(" Nowday ").append(NowSportReportDay);
        // Skips the request while a report fetch is in state 1 or 2. It also skips when this day
        // and range were already requested. The key is day + "_" + count, so day "D" with count 7
        // gives "D_7". NowSportReportDay must be set before the first call, because equals is
        // called on it.
        if (RetrofitClass.V2_SportReport_finish != 1 && RetrofitClass.V2_SportReport_finish != 2 && !NowSportReportDay.equals(day + "_" + String.valueOf(SportReportDayCount))) {
            // Setting this lock blocks the activity tile's click handler until it is cleared
            // again.
            LibraryActivity.mainActivitySportLock = true;
            if (dashlife_sport_progressBar != null) {
                dashlife_sport_progressBar.setVisibility(View.VISIBLE);
                dashlife_sport_progressBar.startAnimation(mShowAction);
            }
            NowSportReportDay = day + "_" + String.valueOf(SportReportDayCount);

            HashMap<String, Object> bodyMaps = new HashMap<>();

            bodyMaps.put("token", LibraryActivity.loginToken);
            // Only page 0, with up to 50 records, is requested.
            bodyMaps.put("pageCounts", "50");
            bodyMaps.put("page", "0");

            HashMap<String, Object> filterTimeBodyMaps = new HashMap<>();
            // The window runs from the start of getWeekdays(day, count) to the end of day. Both
            // ends use a fixed +08:00 offset, whatever the device time zone is.
            filterTimeBodyMaps.put("filterStartTime", getWeekdays(day, SportReportDayCount) + "T00:00:00.000+08:00");
            filterTimeBodyMaps.put("filterEndTime", day + "T23:59:59.000+08:00");
            filterTimeBodyMaps.put("type", "1");
            filterTimeBodyMaps.put("fuzzyTime", new JSONArray());
            JSONObject filterTimeBody = new JSONObject(filterTimeBodyMaps);

            HashMap<String, Object> fileFormat_layerBodyMaps = new HashMap<>();
            fileFormat_layerBodyMaps.put("activityLapLayerDisplay", "3");
            fileFormat_layerBodyMaps.put("activityPointLayerDisplay", "2");
            JSONArray LapLayerArray = new JSONArray();
            fileFormat_layerBodyMaps.put("activityLapLayerDataField", LapLayerArray);
            JSONArray PointLayerArray = new JSONArray();
            PointLayerArray.put("heartRateBpm");
            fileFormat_layerBodyMaps.put("activityPointLayerDataField", PointLayerArray);
            JSONObject fileFormat_layerBody = new JSONObject(fileFormat_layerBodyMaps);

            HashMap<String, Object> searchRuleBodyMaps = new HashMap<>();
            searchRuleBodyMaps.put("activity", "99");
            searchRuleBodyMaps.put("targetUser", "1");
            searchRuleBodyMaps.put("activityPointLayerDisplay", "2");

            HashMap<String, Object> author = new HashMap<>();
            author.put("author", LibraryActivity.loginNameId);

            JSONObject fileInfo = new JSONObject(author);
            searchRuleBodyMaps.put("fileInfo", fileInfo);
            JSONObject searchRuleBody = new JSONObject(searchRuleBodyMaps);

            bodyMaps.put("searchTime", filterTimeBody);
            bodyMaps.put("display", fileFormat_layerBody);
            bodyMaps.put("searchRule", searchRuleBody);
            RetrofitClass.api_ala_MultiActivityData_V2(2111, bodyMaps);


            final Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LibraryActivity.context.getPackageName();
                    new StringBuilder().append(codeTAG).append(" 副主頁 sportReportHandler ").append(RetrofitClass.V2_SportReport_finish);
                    //錯誤終止
                    if (!RetrofitClass.apiMessage.equals("") && !RetrofitClass.apiMessage.equals("200")) {
                        RetrofitClass.V2_SportReport_finish = 0;
                    }
                    // In state 1 the view is rendered now, another check is queued and the state
                    // moves to 2. There is no return here, so initView_Sport still runs. In state
                    // 2 the handler only waits and checks again every second.
                    if (RetrofitClass.V2_SportReport_finish == 1) {
                        handler.postDelayed(this, 1000);
                        RetrofitClass.V2_SportReport_finish = 2;
                    } else if (RetrofitClass.V2_SportReport_finish == 2) {
                        handler.postDelayed(this, 1000);
                        return;
                    }
                    initView_Sport();
                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        LibraryActivity.hideRefreshAnimation(LibraryActivity.getMainRefreshItem());
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_dashlife, menu);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * API 12 to 18 use the plain visibility call. KitKat and later use immersive sticky mode, so
     * the navigation bar returns only briefly after a swipe. API 11 and lower are left unchanged.
     */
    protected void hideBottomUIMenu() {
        //隱藏虛擬按鍵
        View v = getActivity().getWindow().getDecorView();
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            com.a.a.c.a(LibraryActivity.context, 0);
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Returns a new fragment carrying text under TEXT_FRAGMENT. The instance it is called on is
     * not used.
     */
    public DashLifeFragment newInstance(String text) {
        DashLifeFragment f = new DashLifeFragment();
        Bundle b = new Bundle();
        b.putString("TEXT_FRAGMENT", text);
        f.setArguments(b);
        return f;
    }

    protected void initListener_Activity(){
            dashlife_activity_layout_bottom_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Navigation is ignored while any loading or sport-report lock is set. This
                    // keeps a fetch from being replaced mid-flight. The search globals are reset
                    // to type 99 with empty items before the activity list opens.
                    if(!LibraryActivity.fragmentLoading && !LibraryActivity.mainActivityLock && !LibraryActivity.mainActivitySportLock){
                        LibraryActivity.activityRefresh = true;
                        LibraryActivity.SearchType = 99;
                        LibraryActivity.SearchItem1 = "";
                        LibraryActivity.SearchItem2 = "";
                        Fragment fragment = new ActivityFragment();
                        fragment.setTargetFragment(getFragmentManager().findFragmentById(R.id.LifeFrameLayout), 0);
                        getFragmentManager().beginTransaction().a(getFragmentManager().findFragmentById(R.id.container)).a(R.id.container, fragment).a().e();
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.universal_vocabulary_activity));
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);

                    }
                }
            });
    }


    /**
     * Nothing happens when waveView is null.
     */
    protected void initWaveView(float level){
        if(waveView!=null){
            if (tempwaterLevel != level){
                // Takes the square root of the level so that small values still show, for example
                // 0.25 becomes 0.5 and 0.04 becomes 0.2. tempwaterLevel holds the rooted value, so
                // the outer check compares a raw value with a rooted one. The inner check catches
                // a repeat of the same level.
                level = (float)Math.pow(level, 0.5);
                finishWave = 1;
                waveView.setVisibility(View.VISIBLE);
                if (tempwaterLevel != level){
                    LibraryActivity.context.getPackageName();
                    new StringBuilder().append(codeTAG).append(" UpdateWaterLevel initWaveView  ").append(tempwaterLevel).append(" → ").append(level);
                    if (mWaveHelper != null) {
                        mWaveHelper.setWaterLevel(level);
                        mWaveHelper.start();
                        // tempwaterLevel is updated only when mWaveHelper exists. Without a
                        // helper, every call passes the checks again.
                        tempwaterLevel = level;
                    }
                }
            }
        }
    }


    /**
     * Builds a 20x20 ARGB_8888 bitmap. The filled circle is centred at (10,10) with radius 10, so
     * it touches all four edges. Each call replaces CircleViewresult with a new bitmap.
     */
    public Bitmap makeCircle(int Color) {
        if (CircleViewresult != null) {
            if (CircleViewresult.isRecycled()) {
                CircleViewresult.recycle();
                CircleViewresult = null;
            }
        }
        int width = 20;
        int height = 20;

        makeCirclepaint = new Paint();
        makeCirclepaint.setColor(Color);
        makeCirclepaint.setAntiAlias(true);
        makeCirclepaint.setStyle(Paint.Style.FILL);
        CircleViewresult = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(CircleViewresult);
        canvas.drawCircle(width / 2, height / 2, (width / 2), makeCirclepaint);
        return CircleViewresult;
    }
}
