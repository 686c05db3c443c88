package pack.ala.fragment;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pack.ala.adapter.ViewPagerAdapter;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;

/**
 * Dashboard fragment with a looping ViewPager and two one-second polls that mirror
 * LibraryActivity.bleClass connection and sync state into the device icon, text and wave view.
 */
public class DashLifeFragment extends Fragment {

    private String codeTAG = "DashLifeFragment";

    //定時循環資料 Handler
    private Handler handlerMain = new Handler();
    private Handler handlerSub = new Handler();
    private boolean isconnect = false;
    /**
     * Cleared by the first settled scroll in onPageScrolled; until then onPageSelected(1) does not
     * start the dashboard API.
     */
    private Boolean first = true; //第一次進來的時候
    //定時循環資料 Handler

    //初始化計數
    final int refreshDeviceWaitGiveUp = 15;
    final int UIanimationRefreshCount = 1000;
    final int UIisdefaultRefreshCount = 1000;
    final int reSetAPICount = 250;
    final int waitAPICount = 3000;
    final int handlerStartCount = 2000;

    //API讀取
    private View rootView;
    private List<View> listViews;
    private ViewPagerAdapter viewPager;
    private TextView DeviceText;
    private ImageView refreshDeviceView;
    //API讀取

    //進行判斷
    private boolean InitDashboard;
    //進行判斷

    //API讀取
    private int makeTrackingFilterPostcount = 0;
    private int makeTrackingFilterPostsize = 0;
    private int makeTrackingFilterPostListinfoList = 0;
    private int makeTrackingFilterPostListAllIndex = 0;

    private int SleepTime = 0;
    private int WakeTime = 0;
    private String distanceValueFormat = "";
    private String speedValueFormat = "";
    private double PACE_MINUTE = 0.0;
    private double PACE_SECOND = 0.0;
    private double PACE_MILE = 0.0;
    private int TypeString = 0;
    private String fileId = "";
    private String startTime = "";
    private String totalSecond = "";
    private String totalDistanceMeters = "";
    private String avgSpeed = "";
    private String dispName = "";
    private String maxHeartRateBpm = "";
    private String calories = "";
    //API讀取

    //進行資料比對
    private int dateTime = 0;
    private String dateString = "";
    private String dateTimeFormat = "";
    //進行資料比對

    //跑動資料Start
    private String showItem1 = "-";
    private String showItem2 = "-";
    private String distanceValueString = "-";
    private String avgPaceString = "-";
    //跑動資料Start

    //波浪動畫
    private float WaterLevel_SUB;
    private int finishWave = 0;
    private int initCircleRainbowCount = 0;
    //波浪動畫

    final String iString = " | "; //時間切割

    private String showString = "";

    //固件資料
    private String versionSN = "";
    private String versionRF = "";
    private String versionMCU = "";
    private String versionBootloader = "";
    //固件資料

    //網路類型
    private int NetworkType = 0;
    private boolean NetworkTypeChange = false;
    //網路類型

    //圖片動畫控制
    private boolean reSetAnimation = false;
    //圖片動畫控制

    private int dashboardRunnableCount = 0;
    private int apiWaitCount = 0;

    private boolean BluetoothIsEnabled = false;
    private boolean showBluetoothIsEnabled = true;

    private String NowSportReportDay = "";//當前天數
    /**
     * Number of consecutive days searched.
     */
    private int SportReportDayCount = 6; //連續性搜尋日期
    List<Map<String, Integer>> makeTrackingFilterPostList = new ArrayList<Map<String, Integer>>(); //API讀取

    //日曆使用，以當前時間作為基準
    private int searchYearToday;
    private int searchMonthToday;
    private int searchDayToday;
    //日曆使用，以當前時間作為基準

    // 日期選擇器中選擇了日期
    boolean returnpastDay = false;
    private DatePickerDialog.OnDateSetListener myDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int myYear, int myMonth, int myDay) {
            // Both dates are built as zero-padded yyyyMMdd strings, so comparing them as integers
            // orders them by date, e.g. 2024-03-05 gives 20240305. An eight-digit value fits in an
            // int.
            String TodayTime = String.valueOf(searchYearToday)
                    + String.format("%02d", searchMonthToday)
                    + String.format("%02d", searchDayToday);
            // DatePicker months start at 0, hence the +1 before padding.
            String iPickerTime = String.valueOf(myYear)
                    + String.format("%02d", myMonth + 1)
                    + String.format("%02d", myDay);
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(codeTAG).append(" Today  ").append(TodayTime);
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(codeTAG).append(" Pickerday  ").append(iPickerTime);
            // A date after today only shows a toast; today or earlier loads data, by device or by
            // sport depending on whether a device is connected.
            if (Integer.valueOf(iPickerTime) > Integer.valueOf(TodayTime)) {
                Toast.makeText(getActivity(), getString(R.string.universal_status_wrongFormat)
                        + "", Toast.LENGTH_SHORT).show();
            } else {
                if (!LibraryActivity.bleClass.connectedDevice.equals("")) { //Sub_Device_List 連接時
                    initTodayData(myYear, myMonth, myDay);
                } else { //subconnect
                    initTodaySport(myYear, myMonth, myDay);
                }
            }
        }};


    /* #########################   進行裝置控制  #########################  */
    protected float tempwaterLevel = 0;
    ViewPager.OnPageChangeListener viewPager_PageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i2, float v, int j) {

            // The first settled scroll with zero offset does the dashboard start-up. It calls
            // onPageSelected(1) while first is still true, so that call skips startApiInit(0),
            // which is then made here exactly once before first is cleared.
            if (first && v == 0 && j == 0) {
                onPageSelected(1);
                startApiInit(0);
                first = false;
            }

            // Page 0 and the last page act as wrap-around copies. When scrolling settles on
            // either, the pager jumps without animation to the matching inner page. With 7 views
            // (0..6), settling on 0 jumps to 5 and settling on 6 jumps to 1.
            if (v == 0) {
                if (i2 == 0) {
                    //先取消動畫效果
                    viewPager.setCurrentItem(listViews.size() - 2, false);
                } else if (i2 == listViews.size() - 1) {
                    //先取消動畫效果
                    viewPager.setCurrentItem(1, false);
                }
            }
        }

        @Override
        public void onPageSelected(int i) {
            // Page to API mapping is not in order: 1→0, 2→2, 3→1, 4→3, 5→4. The background index
            // is always the page minus 1.
            if (i == 1) { //dashBoard
                if (!first) {
                    startApiInit(0);
                }//else 第一次初始化會由 onPageScrolled = 0 initDashboard
                //1背景動畫
                getActivity().findViewById(android.R.id.content).getRootView().
                        setBackgroundDrawable(LibraryActivity.getBackgroundBitmapDrawable(i - 1));
            } else if (i == 2) { //D_life
                startApiInit(2);
                //背景動畫
                getActivity().findViewById(android.R.id.content).getRootView().
                        setBackgroundDrawable(LibraryActivity.getBackgroundBitmapDrawable(i - 1));
            } else if (i == 3) { //D-fit
                startApiInit(1);
                //背景動畫
                getActivity().findViewById(android.R.id.content).getRootView().
                        setBackgroundDrawable(LibraryActivity.getBackgroundBitmapDrawable(i - 1));

            } else if (i == 4) {
                startApiInit(3);
                //背景動畫
                getActivity().findViewById(android.R.id.content).getRootView().
                        setBackgroundDrawable(LibraryActivity.getBackgroundBitmapDrawable(i - 1));
            } else if (i == 5) { //DHeart
                startApiInit(4);
                //背景動畫
                getActivity().findViewById(android.R.id.content).getRootView().
                        setBackgroundDrawable(LibraryActivity.getBackgroundBitmapDrawable(i - 1));
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Main poll on handlerMain. The Bluetooth and network checks run every tick, and each
     * connection branch below reposts it after 1000 ms, so exactly one repost happens per tick.
     */
    private Runnable DashboardRunnable = new Runnable() {
        @Override
        public void run() {
            // With no adapter, BluetoothIsEnabled keeps its last value, initially false, so the
            // warning path runs.
            if (LibraryActivity.bleClass.bluetoothAdapter != null) {
                BluetoothIsEnabled = LibraryActivity.bleClass.bluetoothAdapter.isEnabled();
            }
            if(BluetoothIsEnabled){
                showBluetoothIsEnabled = true;
            }else{
                // The warning latches: it shows once each time Bluetooth goes off and rearms only
                // after it is seen on again.
                if(showBluetoothIsEnabled){
                    Toast.makeText(getActivity(), getString(R.string.universal_checkEnvironment_bluetooth)+"", Toast.LENGTH_SHORT).show();
                    if (LibraryActivity.AUTOSYNCHRONIZE == 1) {
                        LibraryActivity.bleClass.refreshWaitCount = 0;
                        LibraryActivity.bleClass.connectable = false;
                        LibraryActivity.bleClass.stopConnection();
                    }
                    showBluetoothIsEnabled = false;
                }
            }

            if (reSetAnimation) {
                if(refreshDeviceView != null) {
                    startRefreshAnimation(0);
                    reSetAnimation = false;
                }
            }


            // NetworkType is 0 at start, 1 with network and 2 without. Starting at 0 means the
            // first tick always flags a change, so the device icon and text are set once on entry.
            if (!LibraryActivity.canNetwork(getActivity())) {
                //沒有網路
                if (NetworkType != 2) {
                    NetworkType = 2;
                    NetworkTypeChange = true;

                    if(LibraryActivity.AUTOSYNCHRONIZE_SUB != 1) {
                        LibraryActivity.bleClass.subSyncState = -1;
                    }

                    LibraryActivity.bleClass.setConnectState(6);
                    if (LibraryActivity.subDeviceFlow) {
                    }
                }
            } else {
                if (NetworkType != 1) {
                    NetworkType = 1;
                    NetworkTypeChange = true;
                }
            }

            // The icon and text are refreshed only on a network change, not on every tick.
            if (NetworkTypeChange) {
                NetworkTypeChange = false;
                if(refreshDeviceView != null) {
                    refreshDeviceView.clearAnimation();
                }


                try {
                    // findViewById reassigns refreshDeviceView, so later ticks use the view just
                    // found.
                    switch (NetworkType) {
                        case 1:
                            if (!LibraryActivity.bleClass.connectedDevice.equals("")) {
                                //局部刷新
                                LibraryActivity.context.getPackageName();
                                new StringBuilder().append(codeTAG).append(" initUI() in  have device ");
                                initUI();
                            } else {
                                //有裝置但沒有連接
                                if (LibraryActivity.Sub_Device_List.size() > 0) {

                                    //刷新裝置icon
                                    refreshDeviceView = (ImageView) rootView.findViewById(R.id.dashlife_activity_layout_device_ImageView2);
                                    refreshDeviceView.setImageResource(R.mipmap.icon_72px_56_unlink);
                                    if (DeviceText != null) {
                                        DeviceText.setText(getString(R.string.universal_status_noConnecting));
                                    }

                                } else { //沒有裝置
                                    //刷新裝置icon
                                    refreshDeviceView = (ImageView) rootView.findViewById(R.id.dashlife_activity_layout_device_ImageView2);
                                    refreshDeviceView.setImageResource(R.mipmap.icon_72px_65_add);
                                    if (DeviceText != null) {
                                        DeviceText.setText(getString(R.string.universal_deviceSetting_noDevice));
                                    }
                                }
                                //局部刷新
                                LibraryActivity.context.getPackageName();
                                new StringBuilder().append(codeTAG).append(" initUI() in  No device ");
                                initUI();
                            }
                            break;
                        case 2:
                            //無網路
                            refreshDeviceView.setImageResource(R.mipmap.icon_72px_63_no_internet);
                            if (DeviceText != null) {
                                DeviceText.setText(getString(R.string.universal_checkEnvironment_network));
                            }
                            break;
                    }
                } catch (Exception e) {
                }

            }
            // isconnect holds the connectable value seen on the previous tick. A difference means
            // a transition and takes the full path; otherwise only a partial update is done.
            if (LibraryActivity.bleClass.connectable) {//連接中
                if (isconnect != LibraryActivity.bleClass.connectable) {//需更新UI---Pairing
                    // On a transition InitDashboard is set just before being tested, so initUI
                    // always runs there.
                    InitDashboard = true;
                    if (LibraryActivity.bleClass.connectState == 6) {
                        //加入進行刷新裝置時
                        if (InitDashboard) {
                            InitDashboard = false;
                            LibraryActivity.context.getPackageName();
                            new StringBuilder().append(codeTAG).append(" initUI() in  connectable + connectC ").append(LibraryActivity.AUTOSYNCHRONIZE);
                            initUI();
                            if (!LibraryActivity.ENGINEERING) {
                                if (LibraryActivity.AUTOSYNCHRONIZE == 0) {
                                    startRefreshDeviceData();
                                    reSetAnimation = true;
                                }
                            }
                        }
                        handlerMain.postDelayed(this, 1000);
                    } else {
                        if (NetworkType != 2) { //是否有網路
                            if ((DeviceText != null)) {
                                if(!"".equals(LibraryActivity.mainDeviceAddress)) {
                                    if (LibraryActivity.AUTOSYNCHRONIZE == 1) {
                                        reSetAnimation = true;
                                        // syncProgress is a fraction; the cast truncates, e.g.
                                        // 0.427 shows "42%".
                                        DeviceText.setText((int) (LibraryActivity.bleClass.syncProgress * 100) + "%");
                                    } else {
                                        if(LibraryActivity.AUTOSYNCHRONIZE_SUB != 1) {
                                            DeviceText.setText(getString(R.string.universal_status_syncing) + "");
                                        }
                                    }
                                }
                            }
                        } else {
                            if (DeviceText != null) {
                                DeviceText.setText(getString(R.string.universal_checkEnvironment_network));
                            }
                        }

                        initWaveView(LibraryActivity.bleClass.syncProgress);

                        handlerMain.postDelayed(this, 1000);
                    }
                    // Stored after the branch so the next tick takes the partial-update path.
                    isconnect = LibraryActivity.bleClass.connectable;

                } else { //局部更新
                    if (LibraryActivity.bleClass.connectState == 6) {

                        if (NetworkType != 2) { //是否有網路
                            // The two checks on showStatusMessage are complementary: either the
                            // status message or the device name is shown.
                            if(LibraryActivity.bleClass.showStatusMessage == true && (DeviceText != null)){
                                if(LibraryActivity.AUTOSYNCHRONIZE_SUB != 1) {
                                    DeviceText.setText(LibraryActivity.bleClass.statusMessage);
                                }
                            }
                            if(LibraryActivity.bleClass.showStatusMessage == false && (DeviceText != null)){
                                if(LibraryActivity.AUTOSYNCHRONIZE_SUB != 1) {
                                    // Serials containing "WP001" show the device name with "Star
                                    // ONE" replaced by "Star ONE Plus".
                                    if (LibraryActivity.equitmentSN.contains("WP001")) {
                                        DeviceText.setText(LibraryActivity.mainDeviceName.replace("Star ONE", "Star ONE Plus"));
                                    } else {
                                        DeviceText.setText(LibraryActivity.mainDeviceName);
                                    }
                                }
                            }
                        } else {
                            if (DeviceText != null) {
                                DeviceText.setText(getString(R.string.universal_checkEnvironment_network));
                            }
                        }

                        //加入進行刷新裝置時
                        if (InitDashboard) {
                            InitDashboard = false;
                            LibraryActivity.context.getPackageName();
                            new StringBuilder().append(codeTAG).append(" initUI() in  connectable + connect ").append(LibraryActivity.AUTOSYNCHRONIZE);
                            initUI();
                            if (!LibraryActivity.ENGINEERING) {
                                if (LibraryActivity.AUTOSYNCHRONIZE == 0) {
                                    startRefreshDeviceData();
                                    reSetAnimation = true;
                                }
                            }
                        }
                        handlerMain.postDelayed(this, 1000);
                    } else {
                        // States other than 6 rearm InitDashboard, so initUI runs once again when
                        // the state returns to 6.
                        InitDashboard = true;
                        if (NetworkType != 2) { //是否有網路
                            if ((DeviceText != null)) {
                                if(!"".equals(LibraryActivity.mainDeviceAddress)) {
                                    if (LibraryActivity.AUTOSYNCHRONIZE == 1) {
                                        DeviceText.setText((int) (LibraryActivity.bleClass.syncProgress * 100) + "%");
                                    } else {
                                        if(LibraryActivity.AUTOSYNCHRONIZE_SUB != 1) {
                                            // The suffix differs on each branch ("。", "!", "!!" or
                                            // none), so the text shows which path wrote it.
                                            DeviceText.setText(getString(R.string.universal_status_syncing) + "。");
                                        }
                                    }
                                }
                            }
                        } else {
                            if (DeviceText != null) {
                                DeviceText.setText(getString(R.string.universal_checkEnvironment_network));
                            }
                        }

                        initWaveView(LibraryActivity.bleClass.syncProgress);

                        handlerMain.postDelayed(this, 1000);
                    }
                }
            } else {//不連接中
                if (isconnect != LibraryActivity.bleClass.connectable) {//需更新UI---Pairing
                    InitDashboard = true;
                    if (LibraryActivity.bleClass.connectState == 6) {
                        //加入進行刷新裝置時
                        if (InitDashboard) {
                            InitDashboard = false;
                            LibraryActivity.context.getPackageName();
                            new StringBuilder().append(codeTAG).append(" initUI() in  !connectable + connectC");
                            initUI();
                        }
                        handlerMain.postDelayed(this, 1000);
                    } else {
                        if (NetworkType != 2) { //是否有網路
                            if ((DeviceText != null)) {
                                if(!"".equals(LibraryActivity.mainDeviceAddress)) {
                                    if (LibraryActivity.AUTOSYNCHRONIZE == 1) {
                                        DeviceText.setText((int) (LibraryActivity.bleClass.syncProgress * 100) + "%");
                                    } else {
                                        if(LibraryActivity.AUTOSYNCHRONIZE_SUB != 1) {
                                            DeviceText.setText(getString(R.string.universal_status_syncing) + "!");
                                        }
                                    }
                                }
                            }
                        } else {
                            if (DeviceText != null) {
                                DeviceText.setText(getString(R.string.universal_checkEnvironment_network));
                            }
                        }

                        initWaveView(LibraryActivity.bleClass.syncProgress);

                        handlerMain.postDelayed(this, 1000);
                    }
                    isconnect = LibraryActivity.bleClass.connectable;


                } else { //局部更新
                    if (LibraryActivity.bleClass.connectState == 6) {
                        //加入進行刷新裝置時
                        if (InitDashboard) {
                            InitDashboard = false;
                            LibraryActivity.context.getPackageName();
                            new StringBuilder().append(codeTAG).append(" initUI() in  !connectable + connect");
                            initUI();
                        }

                        if (LibraryActivity.AUTOSYNCHRONIZE_SUB == 0) {
                            //進行新增刷新資料
                            if (LibraryActivity.bleClass.refreshWaitCount >= 15) {
                                if (!LibraryActivity.ENGINEERING) {
                                    startRefreshDeviceDataOnlySec();
                                    startRefreshAnimation(1);
                                }
                            }

                        }
                        handlerMain.postDelayed(this, 1000);
                    } else { //狀態中
                        InitDashboard = true;
                        if (NetworkType != 2) { //是否有網路
                            if ((DeviceText != null)) {
                                if(!"".equals(LibraryActivity.mainDeviceAddress)) {
                                    if (LibraryActivity.AUTOSYNCHRONIZE == 1) {
                                        DeviceText.setText((int) (LibraryActivity.bleClass.syncProgress * 100) + "%");
                                    } else {
                                        if(LibraryActivity.AUTOSYNCHRONIZE_SUB != 1) {
                                            DeviceText.setText(getString(R.string.universal_status_syncing) + "!!");
                                        }
                                    }
                                }
                            }
                        } else {
                            if (DeviceText != null) {
                                DeviceText.setText(getString(R.string.universal_checkEnvironment_network));
                            }
                        }

                        initWaveView(LibraryActivity.bleClass.syncProgress);

                        handlerMain.postDelayed(this, 1000);
                    }
                }

            }

            // Counts 0 to 29 and wraps.
            dashboardRunnableCount++;
            if (dashboardRunnableCount >= 30) {
                dashboardRunnableCount = 0;
            }

            // While fragmentLoading stays set, after 30 ticks (about 30 seconds) the progress bar
            // is hidden and onResume is re-run.
            if (LibraryActivity.fragmentLoading) {
                if (apiWaitCount >= 30) {
                    showProgressBar(false,2);
                    onResume();

                } else {
                    apiWaitCount++;
                }
            }

        }
    };

    /**
     * Sub-device state machine driven by subSyncState on handlerSub. States -2 to 3 repost every
     * 1000 ms and state 4 every 3000 ms. Any other value posts nothing, so polling stops until the
     * runnable is posted again.
     */
    private Runnable DashboardRunnableSub = new Runnable() {
        @Override
        public void run() {

            // Moving from -2 to -1 makes this reset run once and then fall into the idle wait.
            if (LibraryActivity.bleClass.subSyncState == -2) { //清空所有值
                LibraryActivity.bleClass.subSyncState = -1;
                LibraryActivity.context.getPackageName();
                new StringBuilder().append(codeTAG).append(" initUI() in  DashboardRunnableSub");
                initUI();

                //新增錯誤訊息顯示
                if(LibraryActivity.bleClass.unsyncedDevices.length() > 1 || LibraryActivity.bleClass.unsyncedSerials.length() > 1) {
                    showUnsyncedDevices(LibraryActivity.bleClass.unsyncedDevices,LibraryActivity.bleClass.unsyncedSerials);
                }
                // Cleared after display so the next sync round starts with empty lists.
                LibraryActivity.bleClass.unsyncedDevices = "";
                LibraryActivity.bleClass.unsyncedSerials = "";

                handlerSub.postDelayed(this,1000);

            } else if (LibraryActivity.bleClass.subSyncState == -1) { //還沒開始刷新
                //先跳空設定，等待刷新
                handlerSub.postDelayed(this, 1000);
            } else if (LibraryActivity.bleClass.subSyncState == 0) { //1.進行設定

                // Animation only starts while subDeviceIndex still points inside Sub_Device_List.
                if (LibraryActivity.bleClass.subDeviceIndex < LibraryActivity.Sub_Device_List.size()) {
                    startRefreshAnimation(1);
                    showWaveView(1, 0);
                }
                handlerSub.postDelayed(this, 1000);
            } else if (LibraryActivity.bleClass.subSyncState == 1) { //2.準備刷新
                if (LibraryActivity.bleClass.subDeviceIndex < LibraryActivity.Sub_Device_List.size()) {
                    startRefreshAnimation(1);
                    showWaveView(1, 0);
                }
                handlerSub.postDelayed(this, 1000);
            } else if (LibraryActivity.bleClass.subSyncState == 2) { //3.重新連接


                if (!LibraryActivity.bleClass.isSubConnected()) {

                    // After 15 failed connect counts the device name is recorded once; the
                    // contains check stops the same name being appended on every one-second tick.
                    if (LibraryActivity.bleClass.subConnectCount >= 15) {

                        //有加入紀錄，再加入不然會無限push
                        if(!LibraryActivity.bleClass.unsyncedDevices.contains(LibraryActivity.bleClass.subDeviceName)) {
                            LibraryActivity.bleClass.unsyncedDevices += "\n"+LibraryActivity.bleClass.subDeviceName;
                        }
                    } else {
                        //只顯示次數，背後還在跑
                        if (LibraryActivity.AUTOSYNCHRONIZE_SUB == 1) {
                            // Shows a countdown of the remaining attempts, e.g. a count of 4 shows
                            // "...11", while the connection keeps retrying.
                            DeviceText.setText(LibraryActivity.bleClass.subDeviceName+"\n" + getString(R.string.universal_status_connecting) + "..." + (15 - LibraryActivity.bleClass.subConnectCount));
                        }
                    }
                }

                handlerSub.postDelayed(this, 1000);
            } else if (LibraryActivity.bleClass.subSyncState == 3) { //刷新資料

                //注意是用總裝置資訊更新
                if (LibraryActivity.bleClass.getSubSyncResult() == 1) {
                    if (LibraryActivity.AUTOSYNCHRONIZE_SUB == 1) {
                        DeviceText.setText(LibraryActivity.bleClass.subDeviceName + "\n100%");
                    }
                    initWaveView(LibraryActivity.bleClass.getSubSyncProgress());
                } else if (LibraryActivity.bleClass.getSubSyncResult() == 2) {
                    initWaveView(LibraryActivity.bleClass.getSubSyncProgress());

                } else {


                    if (LibraryActivity.AUTOSYNCHRONIZE_SUB == 1) {
                        // The sub-device progress is a fraction scaled to a percentage and capped
                        // at 100. "%.2f" follows the default locale, so both ".00" and ",00" are
                        // stripped. For example 0.5 shows as "50%", 0.4567 as "45.67%", and 1.2 as
                        // "100%".
                        WaterLevel_SUB = (LibraryActivity.bleClass.getSubSyncProgress() * 100 < 100) ? LibraryActivity.bleClass.getSubSyncProgress() * 100 : 100;

                        // The wave is redrawn only when the sync step is not 0, 1, 2 or 4; the
                        // text still updates on every tick.
                        if(!(LibraryActivity.bleClass.getSubSyncStep() == 0 ||
                                LibraryActivity.bleClass.getSubSyncStep() == 1 ||
                                LibraryActivity.bleClass.getSubSyncStep() == 2 ||
                                LibraryActivity.bleClass.getSubSyncStep() == 4)){
                            initWaveView(LibraryActivity.bleClass.getSubSyncProgress());
                        }
                        DeviceText.setText(LibraryActivity.bleClass.subDeviceName+"\n" +String.format("%.2f",WaterLevel_SUB).replace(".00","").replace(",00","") + "%");
                    }
                }
                handlerSub.postDelayed(this, 1000);
            } else if (LibraryActivity.bleClass.subSyncState == 4) { //4.等待中
                handlerSub.postDelayed(this, 3000);
            }
        }
    };

    private int[] mColors = new int[]
            {
                    Color.parseColor("#C23531"),
                    Color.parseColor("#2F4554")
            };

    ArrayList<Integer> peiColors = new ArrayList<>();
    ArrayList<Float> peiValues = new ArrayList<>();



}
