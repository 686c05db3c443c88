/*
 * Shows a looping pager of dashboard pages (summary rings, sleep, steps, heart rate, sport report)
 * fed by LibraryActivity.bleClass sync state and server data. onCreateView starts two Handler
 * loops that poll the BLE state each second and rewrite the sync icon, status text and wave view
 * until onDestroy removes them. Selecting a page calls startApiInit, which rebinds the shared
 * buttons, dots and chart fields to that page and draws it. Range buttons and the date picker
 * chain makeTrackingFilterDatatPast, makeTrackingFilterData and makeTrackingFilterPost, each
 * polling RetrofitClass.apiMessage every 250 ms, to fill chartPastList, chartSleepList and
 * chartList before drawing. A finished load with no sync running may check device versions and
 * open the update screen.
 */
package pack.ala.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.gelitenight.waveview.library.WaveView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import pack.ala.adapter.ViewPagerAdapter;
import pack.ala.adapter.WaveHelper;
import android.graphics.Color;
import android.widget.DatePicker;
import android.widget.Toast;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.text.DecimalFormat;
import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_connect.ActivityHistoryActivity;
import android.content.DialogInterface;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import pack.ala.ala_connect.DeviceProductInfoActivity;
import androidx.appcompat.app.AppCompatActivity;
import android.os.Build;
import android.annotation.TargetApi;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import java.util.Locale;
import android.app.NotificationManager;
import androidx.core.app.NotificationCompat;
import pack.ala.ala_ble.BLEClass;
import pack.ala.ala_connect.InstructionsActivity;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import org.json.JSONArray;
import org.json.JSONObject;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.MenuItem;
import br.liveo.navigationliveo.NavigationLiveo;
import pack.ala.ala_ble.NotificationListener;
import pack.ala.ala_connect.DeviceUpdateActivity;
import pack.ala.ala_connect.LoginActivity;
import pack.ala.ala_connect.MyProfileActivity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * Dashboard fragment with a looping ViewPager and two one-second polls that mirror
 * LibraryActivity.bleClass connection and sync state into the device icon, text and wave view.
 *
 * Dashboard fragment that lists recent activities and opens their detail or history when a row is
 * tapped.
 *
 * Dashboard fragment with progress rings for today's sleep, steps, calories and heart-rate time, a
 * refresh button for the bound device, and a short list of recent activities.
 *
 * 生活主儀錶板-Fragment
 *
 * Dashboard pages for heart rate, sleep and a sport summary. All three share one root view and one
 * set of range buttons and indicator dots, so each init method rebinds the shared fields to its
 * own views.
 *
// Dashboard fragment: view setup, lifecycle callbacks, and the device version checks that query the API
// and may open the update screen.
 *
 * 生命趋势 Fragment
 */
public class DashLifeFragment extends Fragment {

    /**
     * Prefix for the log strings built throughout the class; onResume also copies it into
     * LibraryActivity.FragmentCodeTAG.
     */
    private String codeTAG = "DashLifeFragment";

    /**
     * Argument key for the fragment text; newInstance writes the same text as a literal rather
     * than through this constant, so renaming one leaves the other unchanged.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    /**
     * Per-account preferences opened in onCreateView under LibraryActivity.currentAccount. Goals,
     * profile values (AGE, GENDER, WEIGHT, HEIGHT, UNIT, NAME, IMAGE) and FILE_LIST are read from
     * here, while today's totals are read and written through LibraryActivity.sharedPreferences;
     * keep each key with the store it is used with.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Root of fragment_dashlife, inflated in onCreateView. Page widgets sit inside it once the
     * pager has attached their page, so a findViewById here finds a page's widgets only while that
     * page is instantiated; with two copies of the sport and activity layouts, a lookup by id may
     * match either copy.
     */
    private View rootView;
    /**
     * Seven inflated pages built by makePages; index 0 repeats the sport page and index 6 repeats
     * the activity page so the pager can wrap around.
     */
    private List<View> listViews;
    /**
     * The pager view found by id in onCreateView and driven through setAdapter, setCurrentItem and
     * getCurrentItem.
     */
    private ViewPagerAdapter viewPager;

    /**
     * Frame that initCircleViewLife empties and refills with one gauge; each page init points it
     * at its own frame before calling that method.
     */
    private FrameLayout CircleFLayout;
    /**
     * The four small colored dots on the activity page, given the makeCircle1..4 bitmaps in
     * initView_Activity.
     */
    private ImageView Circle1;
    private ImageView Circle2;
    private ImageView Circle3;
    private ImageView Circle4;
    /**
     * 20 by 20 dot bitmaps made once in onCreateView by makeCircle(); each call returns a new
     * bitmap, so the four stay separate objects.
     */
    private Bitmap makeCircle1;
    private Bitmap makeCircle2;
    private Bitmap makeCircle3;
    private Bitmap makeCircle4;
    /**
     * The last bitmap makeCircle produced; each call replaces it with a fresh one.
     */
    private Bitmap CircleViewresult;

    private Paint makeCirclepaint;

    /**
     * Rebound by initView_Chart to the current page's charts after the previous ones are cleared,
     * so these refer to whichever page was drawn last.
     */
    private LineChart chart_line;
    private BarChart chart_bar;

    /**
     * The TODAY_ totals start at 0 and are package-private, unlike most fields here.
     * TODAY_CALORIES alone is a double, so fractional values survive.
     *
     * These are today's values. Each ring compares one with a target below: sleep with sleepValue,
     * steps with tarStep, calories with bmrResult and heart rate with fitTime. The targets are
     * divisors, so they must stay above zero.
     *
     * These defaults are what the pages show before any data is loaded, and sleepValue must stay
     * non-zero because the sleep ring divides by it.
     */
    int TODAY_HEARTRATE = 0;
    int TODAY_STEP = 0;
    double TODAY_CALORIES = 0;
    int TODAY_SLEEP = 0;
    int TODAY_FLOOR = 0;
    /**
     * In minutes. initUI reads the goal in seconds and divides by 60, so the stored default 28800
     * becomes 480.
     */
    int sleepValue = 60;//sleep initial=60

    /**
     * Kilocalories as a double. The calorie ring computes (TODAY_CALORIES * 100) / bmrResult in
     * floating point, so a zero here yields Infinity or NaN rather than an exception; resetTarget
     * rebuilds it whenever it reads 0.
     */
    double bmrResult = 1800;//bmrResult initial 1800 kcal
    /**
     * Minutes; initUI divides the stored seconds by 60, so the default 1200 gives 20.
     */
    int fitTime = 20; //default fitTime =20
    /**
     * Step goal; also the fallback divisor in initView_Step when RetrofitClass.targetStep is 0.
     */
    int tarStep = 5000;//default step=5000
    /**
     * Only logged by resetTarget and written back to preferences with the other goals; no ring
     * reads it.
     */
    int tarFloor = 35;//default floor=35

    /**
     * lifePoint starts equal to lifeDefaultPoint. If the starting value changes, change both so
     * they stay alike.
     *
     * 24 * 6 = 144, the cap on chartPastList that is checked before appending tracking data.
     */
    int lifePoint = 144; //default point=144
    int lifeDefaultPoint = 144; //Fix 144
    /**
     * Minutes per sample. lifePoint * lifeResolution = 144 * 10 = 1440, the minutes in a day,
     * which getsleepLabels uses to wrap times past midnight.
     */
    int lifeResolution = 10;

    /**
     * Step page widgets, bound in initView_Step each time that page is built.
     */
    private TextView dashlife_step_layout_top_text;
    private TextView dashlife_step_CircleLayout_text1;
    private TextView dashlife_step_CircleLayout_text3;
    private TextView dashlife_step_layout_top_3_1_text;
    private TextView dashlife_step_layout_top_3_3_text;
    private LinearLayout dashlife_step_progressBar;

    /**
     * Activity page texts: the "_text" views hold today's totals and the "_text2" views hold the
     * "/goal" suffixes. initRefreshDeviceView and makeTrackingFilterPost both write them after
     * null checks, since they stay null until initView_Activity runs.
     */
    private TextView dashlife_activity_layout_top_2_1_text;
    private TextView dashlife_activity_layout_top_2_1_text2;
    private TextView dashlife_activity_layout_top_2_2_text;
    private TextView dashlife_activity_layout_top_2_2_text2;
    private TextView dashlife_activity_layout_top_3_1_text;
    private TextView dashlife_activity_layout_top_3_1_text2;
    private TextView dashlife_activity_layout_top_3_2_text;
    private TextView dashlife_activity_layout_top_3_2_text2;
    /**
     * Top ring area and its loader; showProgressBar modes 1 and 2 toggle the loader only when both
     * fields are bound.
     */
    private LinearLayout dashlife_activity_Toplayout;
    private LinearLayout dashlife_activity_Toplayout_progressBar;
    /**
     * Container that initActivityView empties and refills with the recent activity rows.
     */
    private LinearLayout dashlife_activity_layout_activity;
    private LinearLayout dashlife_activity_layout_bottom_2;
    /**
     * Tapping this opens the activity list fragment; see initListener_Activity.
     */
    private LinearLayout dashlife_activity_layout_bottom_4;
    private LinearLayout dashlife_activity_layout_bottom_2_progressBar;

    /**
     * Sleep page widgets, bound in initView_Sleep.
     */
    private TextView dashlife_sleep_layout_top_text;
    private TextView dashlife_sleep_CircleLayout_text1;
    private TextView dashlife_sleep_CircleLayout_text3;
    private TextView dashlife_sleep_layout_top_3_1_text;
    private TextView dashlife_sleep_layout_top_3_2_text;
    private TextView dashlife_sleep_layout_top_3_3_text;
    private LinearLayout dashlife_sleep_progressBar;

    /**
     * Heart-rate page widgets, bound in initView_HR.
     */
    private TextView dashlife_hr_layout_top_text;
    private TextView dashlife_hr_CircleLayout_text1;
    private TextView dashlife_hr_CircleLayout_text2;
    private TextView dashlife_hr_CircleLayout_text3;
    private TextView dashlife_hr_layout_top_3_1_text;
    private TextView dashlife_hr_layout_top_3_2_text;
    private TextView dashlife_hr_layout_top_3_3_text;
    private LinearLayout dashlife_hr_progressBar;

    /**
     * Sport report page widgets, bound only when initView_Sport runs with the pager on index 5.
     */
    private TextView dashlife_sport_layout_ImageText1;
    private TextView dashlife_sport_layout_ImageText2;
    private TextView dashlife_sport_layout_ImageText3;
    private TextView dashlife_sport_layout_ImageText4;
    private TextView dashlife_sport_layout_TextView1_1;
    private TextView dashlife_sport_layout_TextView1_2;
    private TextView dashlife_sport_layout_TextView1_3;
    private TextView dashlife_sport_layout_TextView2_1;
    private TextView dashlife_sport_layout_TextView2_2;
    private TextView dashlife_sport_layout_TextView2_3;
    private TextView dashlife_sport_layout_TextView3_1;
    private TextView dashlife_sport_layout_TextView3_2;
    private TextView dashlife_sport_layout_TextView3_3;
    private TextView dashlife_sport_layout_TextView4_1;
    private TextView dashlife_sport_layout_TextView4_2;
    private TextView dashlife_sport_layout_TextView4_3;
    private TextView dashlife_sport_layout_device_text;
    private TextView dashlife_sport_layout_bottom_1_text;
    private LinearLayout dashlife_sport_progressBar;
    private PieChart dashlife_sport_chart_Pie;

    private LinearLayout bottom_layout;

    /**
     * Five page indicator dots; each page init sets its own dot to slider_ball_1 and the other
     * four to slider_ball_3.
     */
    private ImageView dashlife_point1;
    private ImageView dashlife_point2;
    private ImageView dashlife_point3;
    private ImageView dashlife_point4;
    private ImageView dashlife_point5;

    // last Activity item
    private TextView activity_type_text;
    /**
     * In the V2 list these point into ActivityView0 or ActivityView1, rebound per row by
     * initActivityList, so after the loop they refer to the last row handled.
     */
    private TextView activity_type_IconView;
    private TextView activity_date;
    private TextView activity_time;
    private TextView activity_item1;
    private TextView activity_item2;

    /**
     * Holder for inflated dialog_warning views; each dialog that is built overwrites it.
     */
    private View connectView;
    /**
     * Row views for the activity list: ActivityView for each V1 row, ActivityView0 and
     * ActivityView1 for the two V2 rows.
     */
    private View ActivityView;
    private View ActivityView0;
    private View ActivityView1;
    /**
     * Intent built in getSportListDetail to open ActivityHistoryActivity.
     */
    private Intent ActivityIntent;
    /**
     * Sync button on the activity page. initDeviceState binds it and hands it to
     * LibraryActivity.setLifeRefresh; DashboardRunnable re-finds it when the network state
     * changes. startRefreshAnimation uses it without a null check, so its callers assume
     * initView_Activity has run.
     */
    private ImageView refreshDeviceView;
    /**
     * DeviceText is null until initDeviceState binds it, which is why most writers test it first;
     * DashboardRunnableSub writes it without a test during a sub-device sync.
     */
    private ImageView DeviceView;
    private TextView DeviceText;

    /**
     * Wave view on the activity page whose level shows sync progress; setWaveView re-finds it on
     * each call.
     */
    private WaveView waveView;
    /**
     * Color strings from R.array.polluted_waves and polluted_waves_out, read pairwise by index in
     * initCircleRainbow, so the _out array must be at least as long as the first.
     */
    private String[] startColors;
    private String[] startColors_out;
    /**
     * Sub-sync progress in percent, capped at 100, shown in DeviceText with two decimals.
     */
    private float WaterLevel_SUB;

    /**
     * Created by startWaveView; until then initWaveView and finishWaveView skip the helper calls.
     */
    private WaveHelper mWaveHelper;
    /**
     * handlerMain drives DashboardRunnable and handlerSub drives DashboardRunnableSub; both start
     * in onCreateView and are removed in onDestroy.
     */
    private Handler handlerMain = new Handler();
    private Handler handlerSub = new Handler();
    /**
     * Replaced with a new Handler by each version check, so a later check's poll does not share
     * the object with an earlier one.
     */
    private Handler apiHandler = new Handler();
    /**
     * Runs the ring fill animation started in initCircleRainbow.
     */
    private Handler RainbowViewhandler= new Handler();
    /**
     * Opens the profile screen once, one second after a first login is detected.
     */
    private Handler fristLoginHandler= new Handler();
    /**
     * These flags are Boolean objects, not primitives. Testing one in a condition unboxes it, so
     * assigning null would throw a NullPointerException there; keep them set to true or false.
     *
     * getDeviceVersion starts true and is cleared either by the OTA path or after the first SUB ==
     * 2 build, so that build happens once per fragment instance.
     */
    private Boolean showDialog = false;
    private Boolean getDeviceVersion = true ;
    /**
     * ************ Tracking ***************
     */
    private Boolean apiHandlerRun = false;

    /**
     * Last connectable value DashboardRunnable saw; a difference from bleClass.connectable selects
     * the transition branch, which then records the new value.
     */
    private boolean isconnect = false;
    /**
     * searchYear1/Month1/Day1 hold the date being viewed, and the *Today fields hold the current
     * date. Their equality decides whether "today" is shown.
     *
     * Chart range selected by the buttons: 0 day, 1 week, 2 month, 3 year. reSetType highlights
     * only these four values.
     */
    private int searchType = 0;
    /**
     * Two maps per ring: the colored arc (COLOR, COLOR_OUT, RADIUS, PERCENT) at an even index and
     * the hole entry at the odd index after it. CircleView with index n reads entries 2n and 2n+1,
     * and entry 0's RADIUS scales every ring.
     */
    private List<Map<String, Integer>> circleList = new ArrayList<>();

    /**
     * Per ring, in the same units as outerRadius; the hole entry's radius is outer minus inner,
     * e.g. 440 - 16 = 424 for the outer ring. Both arrays have five entries, so a sixth color
     * would index past them inside initCircleRainbow's try block.
     */
    private int[] innerRadius = {16, 16, 16, 16, 16};
    private int[] outerRadius = {440, 403, 366, 329, 292};

    /**
     * Four stacked ring views rebuilt by initCircleRainbow; the animation helpers test each one
     * for null.
     */
    private CircleView circleView1;
    private CircleView circleView2;
    private CircleView circleView3;
    private CircleView circleView4;

    /**
     * Full-screen loader used by showProgressBar mode 0, which also hides the pager while it
     * shows.
     */
    private LinearLayout activityprogressBar;

    /**
     * Loader fades shared by showProgressBar and the sport page; initAnimations creates them in
     * onCreateView before any loader is shown.
     */
    private Animation mShowAction;
    private Animation mHiddenAction;

    private int[] mColors = new int[]
            {
                    Color.parseColor("#C23531"),
                    Color.parseColor("#2F4554")
            };
    /**
     * Animation counter from 0 to 100 in steps of 5, shared by every CircleView and
     * LifeCircleView; starting either ring animation resets it, which also restarts the other's
     * drawn progress.
     */
    private int percent = 0;
    /**
     * Unit text: kilometre when the UNIT preference is 0, mile otherwise.
     */
    private String UNIT = "";
    /**
     * True until the pager reports its first settled position, which then builds the dashboard
     * once.
     */
    private Boolean first = true;
    /**
     * Set once device versions have been checked; it stops makeTrackingFilterPost from starting
     * another check and makes postSubDeviceVersion skip the remaining devices.
     */
    private Boolean checkDeviceVersion = false;
    /**
     * Latch for DashboardRunnable: raised on resume and on every run whose sync stage is not 6,
     * cleared when initUI runs, so the dashboard is rebuilt once per return to stage 6.
     */
    private boolean InitDashboard;

    final int refreshDeviceWaitGiveUp = 15;
    final int UIanimationRefreshCount = 1000;
    final int UIisdefaultRefreshCount = 1000;
    final int reSetAPICount = 250;
    final int waitAPICount = 3000;
    final int handlerStartCount = 2000;


    /**
     * Called with the date picked in moreDo. The picker's month is zero-based, hence +1; both
     * dates become zero-padded YYYYMMDD strings, so comparing them as integers orders them by
     * date.
     */
    private DatePickerDialog.OnDateSetListener myDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int myYear, int myMonth, int myDay) {
            String TodayTime = String.valueOf(searchYearToday)
                    + String.format("%02d", searchMonthToday)
                    + String.format("%02d", searchDayToday);
            String iPickerTime = String.valueOf(myYear)
                    + String.format("%02d", myMonth + 1)
                    + String.format("%02d", myDay);
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(codeTAG).append(" Today  ").append(TodayTime);
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(codeTAG).append(" Pickerday  ").append(iPickerTime);
            // A picked day after today is refused with a toast; today or an earlier day reloads
            // for that date.
            if (Integer.valueOf(iPickerTime) > Integer.valueOf(TodayTime)) {
                Toast.makeText(getActivity(), getString(R.string.universal_status_wrongFormat)
                        + "", Toast.LENGTH_SHORT).show();
            } else {
                // With a device in currentDevice the day's tracking data is loaded, otherwise the
                // 7-day sport report ending on that date.
                if (!LibraryActivity.bleClass.currentDevice.equals("")) { //Sub_Device_List 連接時
                    initTodayData(myYear, myMonth, myDay);
                } else { //subconnect
                    initTodaySport(myYear, myMonth, myDay);
                }
            }
        }};
    /**
     * Wraps the pager around its copied end pages and starts the page builder for each selection.
     */
    ViewPager.OnPageChangeListener viewPager_PageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // The first settled scroll event stands in for the first selection: onPageSelected(1)
            // only sets the background because first is still true, and startApiInit(0) builds the
            // dashboard.
            if (first && positionOffset == 0 && positionOffsetPixels == 0) {
                onPageSelected(1);
                startApiInit(0);
                first = false;
            }

            // Positions 0 and size-1 are copies; when the pager settles on one it jumps without
            // animation to the real page (index 5 or 1), which fires onPageSelected for that page.
            if (positionOffset == 0) {
                if (position == 0) {
                    //先取消動畫效果
                    viewPager.setCurrentItem(listViews.size() - 2, false);
                } else if (position == listViews.size() - 1) {
                    //先取消動畫效果
                    viewPager.setCurrentItem(1, false);
                }
            }
        }

        @Override
        public void onPageSelected(int i) {
            // Page to mode: 1 → activity (0), 2 → sleep (2), 3 → step (1), 4 → heart rate (3), 5 →
            // sport (4). Each branch also sets the window background from
            // LibraryActivity.getBackgroundBitmapDrawable(i - 1).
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

    private Intent IntentDeviceUpdate;

    /**
     * Once-a-second dashboard poller. Each run reads Bluetooth and network state, updates the sync
     * icon and text, then takes one of four connection branches (connected or not, changed or
     * not), each split on whether the sync stage is 6; every one of those eight paths reposts this
     * runnable after 1000 ms. A trailing watchdog restarts a load that has kept fragmentLoading
     * set for 30 runs.
     */
    private Runnable DashboardRunnable = new Runnable() {
        @Override
        public void run() {
            // Without an adapter the previous BluetoothIsEnabled value is kept.
            if (LibraryActivity.bleClass.bluetoothAdapter != null) {
                BluetoothIsEnabled = LibraryActivity.bleClass.bluetoothAdapter.isEnabled();
            }
            // showBluetoothIsEnabled latches so the "check Bluetooth" toast appears once when
            // Bluetooth turns off rather than every second; it rearms when Bluetooth is on again.
            if(BluetoothIsEnabled){
                showBluetoothIsEnabled = true;
            }else{
                if(showBluetoothIsEnabled){
                    Toast.makeText(getActivity(), getString(R.string.universal_checkEnvironment_bluetooth)+"", Toast.LENGTH_SHORT).show();
                    // During a main-device auto sync, turning Bluetooth off also resets the
                    // reconnect count, marks the device unconnectable and closes the GATT.
                    if (LibraryActivity.AUTOSYNCHRONIZE == 1) {
                        LibraryActivity.bleClass.reconnectAttempts = 0;
                        LibraryActivity.bleClass.connectable = false;
                        LibraryActivity.bleClass.closeGattQuietly();
                    }
                    showBluetoothIsEnabled = false;
                }
            }

            // reSetAnimation is raised where a sync begins; the restart waits until the sync
            // button view exists.
            if (reSetAnimation) {
                if(refreshDeviceView != null) {
                    startRefreshAnimation(0);
                    reSetAnimation = false;
                }
            }


            // NetworkType is 0 before the first run, 1 online and 2 offline; NetworkTypeChange
            // marks the run on which it changed, so the icon block below runs once per change.
            if (!LibraryActivity.canNetwork(getActivity())) {
                //沒有網路
                if (NetworkType != 2) {
                    NetworkType = 2;
                    NetworkTypeChange = true;

                    // Going offline sets stage 6 and, unless a sub-device sync is running,
                    // subSyncState -1, which DashboardRunnableSub only waits on.
                    if(LibraryActivity.AUTOSYNCHRONIZE_SUB != 1) {
                        LibraryActivity.bleClass.subSyncState = -1;
                    }

                    LibraryActivity.bleClass.setSyncStage(6);
                    if (LibraryActivity.subDeviceFlow) {
                    }
                }
            } else {
                if (NetworkType != 1) {
                    NetworkType = 1;
                    NetworkTypeChange = true;
                }
            }

            // Clears the spinning animation so the static icon set below is visible.
            if (NetworkTypeChange) {
                NetworkTypeChange = false;
                if(refreshDeviceView != null) {
                    refreshDeviceView.clearAnimation();
                }


                // Exceptions from the view updates are swallowed so the connection checks below
                // still run on this tick.
                try {
                    switch (NetworkType) {
                        case 1:
                            // Online with a device in currentDevice rebuilds through initUI;
                            // otherwise the icon shows unlinked when sub devices are bound and add
                            // when none are, and initUI rebuilds as well.
                            if (!LibraryActivity.bleClass.currentDevice.equals("")) {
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
                        // Offline: the no-internet icon and the network warning text.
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
            // Connected branch. The changed sub-branch handles the first run after connectable
            // flips and then stores the value in isconnect.
            if (LibraryActivity.bleClass.connectable) {//連接中
                if (isconnect != LibraryActivity.bleClass.connectable) {//需更新UI---Pairing
                    // Raised and tested at once, so the rebuild runs on the transition run
                    // whenever the stage is 6; with AUTOSYNCHRONIZE 0 and outside ENGINEERING
                    // builds it also starts a full refresh and queues the icon animation.
                    InitDashboard = true;
                    if (LibraryActivity.bleClass.getSyncStage() == 6) {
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
                        // Stage other than 6: during a main-device auto sync the text shows
                        // mainProgress as a whole percent, e.g. 0.375 → "37%"; otherwise the
                        // syncing label. The suffix ("", "。", "!" or "!!") differs per branch, so
                        // the visible text tells which branch wrote it.
                        if (NetworkType != 2) { //是否有網路
                            if ((DeviceText != null)) {
                                if(!"".equals(LibraryActivity.mainDeviceAddress)) {
                                    if (LibraryActivity.AUTOSYNCHRONIZE == 1) {
                                        reSetAnimation = true;
                                        DeviceText.setText((int) (LibraryActivity.bleClass.mainProgress * 100) + "%");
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

                        // The wave follows mainProgress; initWaveView takes its square root before
                        // handing it to the wave helper.
                        initWaveView(LibraryActivity.bleClass.mainProgress);

                        handlerMain.postDelayed(this, 1000);
                    }
                    isconnect = LibraryActivity.bleClass.connectable;

                } else { //局部更新
                    // Connected and unchanged at stage 6: DeviceText shows bleClass.stateString
                    // while showStatusMessage is true, else the device name, with "Star ONE" shown
                    // as "Star ONE Plus" for WP001 serials; during a sub-device sync the text is
                    // left to DashboardRunnableSub.
                    if (LibraryActivity.bleClass.getSyncStage() == 6) {

                        if (NetworkType != 2) { //是否有網路
                            if(LibraryActivity.bleClass.showStatusMessage == true && (DeviceText != null)){
                                if(LibraryActivity.AUTOSYNCHRONIZE_SUB != 1) {
                                    DeviceText.setText(LibraryActivity.bleClass.stateString);
                                }
                            }
                            if(LibraryActivity.bleClass.showStatusMessage == false && (DeviceText != null)){
                                if(LibraryActivity.AUTOSYNCHRONIZE_SUB != 1) {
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
                            // One rebuild after the stage returns to 6, because the branch for
                            // other stages re-raises InitDashboard on every run.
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
                        // Re-armed on each run with a stage other than 6, so the next stage-6 run
                        // rebuilds once.
                        InitDashboard = true;
                        if (NetworkType != 2) { //是否有網路
                            if ((DeviceText != null)) {
                                if(!"".equals(LibraryActivity.mainDeviceAddress)) {
                                    if (LibraryActivity.AUTOSYNCHRONIZE == 1) {
                                        DeviceText.setText((int) (LibraryActivity.bleClass.mainProgress * 100) + "%");
                                    } else {
                                        if(LibraryActivity.AUTOSYNCHRONIZE_SUB != 1) {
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

                        initWaveView(LibraryActivity.bleClass.mainProgress);

                        handlerMain.postDelayed(this, 1000);
                    }
                }
            } else {//不連接中
                // Not connected, first run after the flip: a rebuild when the stage is 6,
                // otherwise the progress text and wave.
                if (isconnect != LibraryActivity.bleClass.connectable) {//需更新UI---Pairing
                    InitDashboard = true;
                    if (LibraryActivity.bleClass.getSyncStage() == 6) {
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
                                        DeviceText.setText((int) (LibraryActivity.bleClass.mainProgress * 100) + "%");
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

                        initWaveView(LibraryActivity.bleClass.mainProgress);

                        handlerMain.postDelayed(this, 1000);
                    }
                    isconnect = LibraryActivity.bleClass.connectable;


                } else { //局部更新
                    // Not connected and unchanged at stage 6: rebuild once if armed, then check
                    // whether the main device has given up reconnecting.
                    if (LibraryActivity.bleClass.getSyncStage() == 6) {
                        //加入進行刷新裝置時
                        if (InitDashboard) {
                            InitDashboard = false;
                            LibraryActivity.context.getPackageName();
                            new StringBuilder().append(codeTAG).append(" initUI() in  !connectable + connect");
                            initUI();
                        }

                        // With sub-device sync off and the main device past 15 reconnect attempts,
                        // a sub-device sync starts; that call sets AUTOSYNCHRONIZE_SUB to 1, or to
                        // 2 without storage permission, so this test fails on the next run.
                        if (LibraryActivity.AUTOSYNCHRONIZE_SUB == 0) {
                            //進行新增刷新資料
                            if (LibraryActivity.bleClass.reconnectAttempts >= 15) {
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
                                        DeviceText.setText((int) (LibraryActivity.bleClass.mainProgress * 100) + "%");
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

                        initWaveView(LibraryActivity.bleClass.mainProgress);

                        handlerMain.postDelayed(this, 1000);
                    }
                }

            }

            dashboardRunnableCount++;
            if (dashboardRunnableCount >= 30) {
                dashboardRunnableCount = 0;
            }

            // Watchdog: while fragmentLoading stays set, apiWaitCount counts runs; after 30 (about
            // 30 s) the loader is hidden and onResume is called to reload. showProgressBar resets
            // the count whenever it shows or hides.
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
     * Once-a-second poller for the sub-device sync, driven by bleClass.subSyncState: -2 resets to
     * -1, rebuilds and reports; -1 only waits; 0 and 1 show the spinner; 2 counts reconnect
     * retries; 3 shows transfer progress; 4 repolls after 3 s. Any other value posts nothing,
     * which ends the loop until onCreateView starts it again.
     */
    private Runnable DashboardRunnableSub = new Runnable() {
        @Override
        public void run() {

            if (LibraryActivity.bleClass.subSyncState == -2) { //清空所有值
                // Resetting to -1 first makes this report run once per finished sync.
                LibraryActivity.bleClass.subSyncState = -1;
                LibraryActivity.context.getPackageName();
                new StringBuilder().append(codeTAG).append(" initUI() in  DashboardRunnableSub");
                initUI();

                //新增錯誤訊息顯示
                if(LibraryActivity.bleClass.notSyncedDevices.length() > 1 || LibraryActivity.bleClass.failedDeviceList.length() > 1) {
                    showUnsyncedDevices(LibraryActivity.bleClass.notSyncedDevices,LibraryActivity.bleClass.failedDeviceList);
                }
                // Entries are appended as "\n" + name, so a length above 1 means at least one
                // device is listed; both lists are emptied after the dialog is shown.
                LibraryActivity.bleClass.notSyncedDevices = "";
                LibraryActivity.bleClass.failedDeviceList = "";

                handlerSub.postDelayed(this,1000);

            } else if (LibraryActivity.bleClass.subSyncState == -1) { //還沒開始刷新
                //先跳空設定，等待刷新
                handlerSub.postDelayed(this, 1000);
            } else if (LibraryActivity.bleClass.subSyncState == 0) { //1.進行設定

                // The spinner and a reset wave show only while deviceIndex still points inside
                // Sub_Device_List.
                if (LibraryActivity.bleClass.deviceIndex < LibraryActivity.Sub_Device_List.size()) {
                    startRefreshAnimation(1);
                    showWaveView(1, 0);
                }
                handlerSub.postDelayed(this, 1000);
            } else if (LibraryActivity.bleClass.subSyncState == 1) { //2.準備刷新
                if (LibraryActivity.bleClass.deviceIndex < LibraryActivity.Sub_Device_List.size()) {
                    startRefreshAnimation(1);
                    showWaveView(1, 0);
                }
                handlerSub.postDelayed(this, 1000);
            } else if (LibraryActivity.bleClass.subSyncState == 2) { //3.重新連接


                // While the current device is not connected: after 15 retries it is recorded as
                // not synced, the contains test keeping this once-a-second loop from adding it
                // again; before that the text counts down, e.g. retry 12 shows "...3".
                if (!LibraryActivity.bleClass.isDeviceConnected()) {

                    if (LibraryActivity.bleClass.syncRetryCount >= 15) {

                        //有加入紀錄，再加入不然會無限push
                        if(!LibraryActivity.bleClass.notSyncedDevices.contains(LibraryActivity.bleClass.currentDevice)) {
                            LibraryActivity.bleClass.notSyncedDevices += "\n"+LibraryActivity.bleClass.currentDevice;
                        }
                    } else {
                        //只顯示次數，背後還在跑
                        if (LibraryActivity.AUTOSYNCHRONIZE_SUB == 1) {
                            DeviceText.setText(LibraryActivity.bleClass.currentDevice+"\n" + getString(R.string.universal_status_connecting) + "..." + (15 - LibraryActivity.bleClass.syncRetryCount));
                        }
                    }
                }

                handlerSub.postDelayed(this, 1000);
            } else if (LibraryActivity.bleClass.subSyncState == 3) { //刷新資料

                //注意是用總裝置資訊更新
                if (LibraryActivity.bleClass.getSyncResult() == 1) {
                    if (LibraryActivity.AUTOSYNCHRONIZE_SUB == 1) {
                        DeviceText.setText(LibraryActivity.bleClass.currentDevice + "\n100%");
                    }
                    initWaveView(LibraryActivity.bleClass.getSyncProgress());
                } else if (LibraryActivity.bleClass.getSyncResult() == 2) {
                    initWaveView(LibraryActivity.bleClass.getSyncProgress());

                } else {


                    if (LibraryActivity.AUTOSYNCHRONIZE_SUB == 1) {
                        // Progress as a percent capped at 100, e.g. 0.4567 → 45.67 → "45.67%", and
                        // 0.5 → "50.00" → "50%"; the ",00" replace covers locales that print a
                        // decimal comma.
                        WaterLevel_SUB = (LibraryActivity.bleClass.getSyncProgress() * 100 < 100) ? LibraryActivity.bleClass.getSyncProgress() * 100 : 100;

                        // The wave is left alone in phases 0, 1, 2 and 4 and follows progress in
                        // the others.
                        if(!(LibraryActivity.bleClass.getSyncPhase() == 0 ||
                                LibraryActivity.bleClass.getSyncPhase() == 1 ||
                                LibraryActivity.bleClass.getSyncPhase() == 2 ||
                                LibraryActivity.bleClass.getSyncPhase() == 4)){
                            initWaveView(LibraryActivity.bleClass.getSyncProgress());
                        }
                        DeviceText.setText(LibraryActivity.bleClass.currentDevice+"\n" +String.format("%.2f",WaterLevel_SUB).replace(".00","").replace(",00","") + "%");
                    }
                }
                handlerSub.postDelayed(this, 1000);
            } else if (LibraryActivity.bleClass.subSyncState == 4) { //4.等待中
                // This state is checked every 3 s instead of every second.
                handlerSub.postDelayed(this, 3000);
            }
        }
    };

    /**
     * -1 makes initDeviceState load with initToday true and reset the selected date to today;
     * onResume and startRefreshDeviceData set it back to -1.
     */
    private int syncLife = -1;
    /**
     * X-axis labels chosen by initView_Chart and read by getLabels and getsleepLabels;
     * getsleepLabels parses Label1 as "H:MM".
     */
    private String Label1="Label1";
    private String Label2="Label2";
    private String Label3="Label3";

    /**
     * Points for the selected range. At the end of makeTrackingFilterPost it becomes the same list
     * object as makeTrackingFilterPostList, so from then on clearing either one clears both.
     */
    private List<Map<String, Integer>> chartList = new ArrayList<>();
    /**
     * Day samples at 10-minute steps: the previous day's 144 first, then the selected day's, so
     * index 144 + k is sample k of the selected day.
     */
    private List<Map<String, Integer>> chartPastList = new ArrayList<>();
    /**
     * The slice of chartPastList inside the usual sleep window, drawn by the sleep bar chart.
     */
    private List<Map<String, Integer>> chartSleepList = new ArrayList<>();
    /**
     * Scratch map; initCircleRainbow creates a new one for each entry, so every circleList entry
     * is its own map.
     */
    private Map<String, Integer> MapRainbow = new HashMap<>();

    /**
     * Today's date, set when the view is created and when initActivityView loads with initToday.
     */
    private int searchYearToday = 0;
    private int searchMonthToday = 0;
    private int searchDayToday = 0;

    /**
     * Selected day; the end of every range query.
     */
    private int searchYear1 = 0;
    private int searchMonth1 = 0;
    private int searchDay1 = 0;

    /**
     * Start of the range, set by search2days from the selected day and searchType.
     */
    private int searchYear2 = 0;
    private int searchMonth2 = 0;
    private int searchDay2 = 0;
    /**
     * Range bounds as request strings, end first, then start.
     */
    private String TrackingFilterDataday1 ;
    private String TrackingFilterDataday2 ;

    /**
     * Both maps start empty. A lookup on them returns null for every key until entries are put, so
     * the same unboxing rule applies.
     *
     * One shared placeholder map fills every empty slot. Changing it would change all of those
     * slots.
     */
    private HashMap<String, Integer> Empty_Tracking = new HashMap<>();
    private HashMap<String, Integer> Empty_Today_Tracking = new HashMap<>();

    /**
     * Request bodies reused between calls and cleared before each one.
     */
    private HashMap<String, Object> MapTracking = new HashMap<>();
    private HashMap<String, Object> MapActivity = new HashMap<>();
    private HashMap<String, Object> MapDevice = new HashMap<>();
    private HashMap<String, Object> MapLog = new HashMap<>();

    /**
     * Seven weekday names, oldest first, built by makeWeekArray.
     */
    private ArrayList<String> weekArray = new ArrayList<>();

    /**
     * search2days sets calendarStart to the same object as calendarEnd, and
     * makeTrackingFilterDatatPast moves calendarEnd back a day, so each of these steps changes
     * both fields.
     */
    private Calendar calendarStart;
    private Calendar calendarEnd;

    /**
     * Start of the sport report window, set by getWeekdays and shown in the date range text.
     */
    private int setdayY;
    private int setdayM;
    private int setdayD;

    AlertDialog.Builder syncbuilder;
    CharSequence[] Shareitemssync;
    AlertDialog Dialog;
    /**
     * Millisecond scratch for search2days.
     */
    long time;
    /**
     * Days before the selected day that each range reaches: day 0, week 6 (7 days), month 29 (30
     * days), year 365. day_YM is the month slot count that V1 year data is padded to.
     */
    private int day_T = 0;
    private int day_W = 6;
    private int day_M = 29;
    private int day_Y = 365;
    private int day_YM = 11;
    private Button dayButton;
    private Button weekButton;
    private Button monthButton;
    private Button yearButton;
    /**
     * 0 at start; becomes 1 when initCircleRainbow finds no ring frame, and onPause turns 1 into
     * 2. At 2 initCircleRainbow stops rebuilding the rings and only hides the loader and restarts
     * their spin.
     */
    private int isonResume = 0;
    /**
     * Storage permission results read in startRefreshDeviceDataOnlySec.
     */
    int permissionCheckWRITE;
    int permissionCheckREAD;
    private AlertDialog alert;

    /**
     * Pie chart data; peiValues and peiColors are refilled together, six entries each.
     */
    PieDataSet peiDataSet;
    PieData peiData;
    ArrayList<Integer> peiColors = new ArrayList<>();
    ArrayList<Float> peiValues = new ArrayList<>();

    /**
     * Per-row V2 values, kept as the strings from the activity list.
     */
    private String totalSecond = "";
    private String totalDistanceMeters = "";
    private String avgSpeed = "";
    private Long timeSportReport;
    private String dispName = "";
    private int TypeString = 0;


    private String maxHeartRateBpm = "";
    private String calories = "";
    /**
     * Two summary items per row; "-" marks a missing value and drops it from the row text.
     */
    private String showItem1 = "-";
    private String showItem2 = "-";

    /**
     * Formatted distance and pace for the current V2 row.
     */
    private String distanceValueString = "-";
    private String avgPaceString = "-";

    /**
     * Version values posted by postDeviceVersion.
     */
    private String versionSN = "";
    private String versionRF = "";
    private String versionMCU = "";
    private String versionBootloader = "";

    private Calendar calendarSportReport;

    /**
     * FILE_LIST split on "-", read by getSportIndex.
     */
    String[] FILE_LISTarray;

    final String iString = " | "; //時間切割
    private String showString = "";

    /**
     * 0 before the first dashboard run, 1 online, 2 offline.
     */
    private int NetworkType = 0;

    private boolean NetworkTypeChange = false;
    private boolean reSetAnimation = false;

    private int dashboardRunnableCount = 0;
    /**
     * Dashboard runs counted while a load is pending; see the watchdog in DashboardRunnable.
     */
    private int apiWaitCount = 0;
    /**
     * Last Bluetooth state read from the adapter; showBluetoothIsEnabled allows the off toast once
     * per off period.
     */
    private boolean BluetoothIsEnabled = false;
    private boolean showBluetoothIsEnabled = true;
    /**
     * "day_count" key of the last sport report requested; getSportReport skips a request whose key
     * matches it.
     */
    private String NowSportReportDay = "";//當前天數
    /**
     * Days before the selected day; 6 gives a 7-day report and 13 a 14-day one.
     */
    private int SportReportDayCount = 6; //連續性搜尋日期

    /**
     * Minutes of deep, light and wake time in the usual sleep window, 10 per sample, reset at the
     * start of each day load.
     */
    private int daySleepdeep;
    private int daySleeplight;
    private int daySleepwake;
    /**
     * 1 once initWaveView has shown the wave; finishWaveView then holds it at 0.2 for 5 s before
     * clearing.
     */
    private int finishWave = 0;
    /**
     * Loop index into the color and radius arrays.
     */
    private int initCircleRainbowCount = 0;

    /**
     * Activity duration in seconds for V1 rows.
     */
    private int dateTime = 0;
    private String dateTimeFormat = "";
    private String startTime = "";
    private String distanceValueFormat = "";
    private String speedValueFormat = "";

    private String dateString = "";
    /**
     * V1 pace split into minutes and seconds; PACE_MILE holds seconds per distance unit.
     */
    private double PACE_MINUTE = 0.0;
    private double PACE_SECOND = 0.0;
    private double PACE_MILE = 0.0;
    /**
     * Scratch for makeTrackingFilterPost: next slot to fill, response size, current Index, and the
     * slot count taken from AllIndex.
     */
    private int makeTrackingFilterPostcount = 0;
    private int makeTrackingFilterPostsize = 0;
    private int makeTrackingFilterPostListinfoList = 0;
    private int makeTrackingFilterPostListAllIndex = 0;
    /**
     * Hours parsed by pastDay.
     */
    private int SleepTime = 0;
    private int WakeTime = 0;
    /**
     * Hours after the two-hour shift in makeSleepListTime.
     */
    private int listSleep;
    private int listWake;
    /**
     * Total activities reported by the list request.
     */
    private int totalCounts;
    private String fileId = "";
    /**
     * Result scratch for makeSleepListTime.
     */
    private int makeSleepListTimeInt;
    /**
     * Built by makeTrackingFilterPost and then shared with chartList.
     */
    List<Map<String, Integer>> makeTrackingFilterPostList = new ArrayList<Map<String, Integer>>(); //API讀取
    /**
     * Result scratch for pastDay.
     */
    boolean returnpastDay = false;

    private int returnSportIndex;

    /**
     * Sub device being checked by postSubDeviceVersion; the recursion reads these after each
     * answer, so one check runs at a time.
     */
    private String postDeviceName;
    private String postDeviceAddress;
    private String postDeviceVersionSN;

    /**
     * Last level handed to the wave helper; initWaveView stores the square-rooted value,
     * startWaveView the raw one.
     */
    protected float tempwaterLevel = 0;

	/**
	 * Value labels for the step bar chart. getChartBarData repeats each hourly sum over six bars,
	 * so chartType 2 labels only the bar with x % 6 == 3, e.g. of bars 0..5 all worth 240 only bar
	 * 3 reads "240".
	 */
	public final class IndexLabelFormatter extends ValueFormatter {
		private DecimalFormat decimalFormat;
		private int chartType;

		public IndexLabelFormatter(int chartType) {
			decimalFormat = new DecimalFormat("###,###,###,##0");
			this.chartType = chartType;
		}

		@Override
		public final String getFormattedValue(float value, Entry entry, int dataSetIndex,
				ViewPortHandler viewPortHandler) {
			// Truncated to an int and grouped, e.g. 1234.7 → "1,234"; a zero value later becomes
			// an empty label.
			String returnString = decimalFormat.format((int) value);
			switch (chartType) {
			case 2:
				if (entry.getXIndex() % 6 != 3) {
					value = 0;
				}
				break;
			default:
				break;
			}
			if (value == 0) {
				returnString = "";
			}
			return returnString;
		}
	}

	/**
	 * Value labels for line charts. For chartType 1 (sleep) values are hidden in day mode and
	 * otherwise shown as minutes split into hours, e.g. 450 → "7h30m"; other types show grouped
	 * integers, with 0 left blank.
	 */
	public final class DurationFormatter extends ValueFormatter {
		private DecimalFormat decimalFormat;
		private int chartType;

		public DurationFormatter(int chartType) {
			decimalFormat = new DecimalFormat("###,###,###,##0");
			this.chartType = chartType;
		}

		@Override
		public final String getFormattedValue(float value, Entry entry, int dataSetIndex,
				ViewPortHandler viewPortHandler) {
			String returnString = decimalFormat.format((int) value);
			switch (chartType) {
			case 1:
				if (searchType == 0) {
					value = 0;
				} else {
					returnString = (int) value / 60 + "h" + (int) value % 60
							+ "m";
				}
				break;
			default:
				break;
			}
			if (value == 0) {
				returnString = "";
			}
			return returnString;
		}
	}

	/**
	 * Maps a searchType to a day offset and lets search2days set the start date, e.g. 1 (week)
	 * puts searchYear2/Month2/Day2 six days before the selected day; other values leave the start
	 * untouched.
	 */
	private void getData(int num) {
		switch (num) {
		case 0:
			search2days(day_T);
			break;
		case 1:
			search2days(day_W);
			break;
		case 2:
			search2days(day_M);
			break;
		case 3:
			search2days(day_Y);
			break;

		default:
			break;
		}
	}

	/**
	 * Bar entries. For sleep (chartType 1) each chartSleepList sample becomes 3 minus its Sleep
	 * value, so wake 0 → 3, light 1 → 2 and deep 2 → 1, which is what AxisLabelFormatter names.
	 * Any other chartType is read as steps.
	 */
	private List<BarEntry> getChartBarData(int chartType) {
		List<BarEntry> yVals = new ArrayList<BarEntry>();
		int yValData = 0;
		if (chartType == 1) {
			for (int i = 0; i < chartSleepList.size(); i++) {
				yVals.add(new BarEntry(
						i,
						3 - Integer.valueOf(chartSleepList.get(i).get("Sleep"))));
			}
		} else {
			// steps are summed per hour (6 samples) and the sum is repeated over those 6 bars
			int xAxis = 0;
			// Samples after the last full group of six produce no bars, e.g. 150 samples give 144
			// bars.
			for (int i = 0; i < chartList.size(); i++) {
				yValData = yValData + Integer.valueOf(chartList.get(i).get("Step"));
				if (i % 6 == 5) {
					yVals.add(new BarEntry(xAxis, yValData));
					yVals.add(new BarEntry(xAxis + 1, yValData));
					yVals.add(new BarEntry(xAxis + 2, yValData));
					yVals.add(new BarEntry(xAxis + 3, yValData));
					yVals.add(new BarEntry(xAxis + 4, yValData));
					yVals.add(new BarEntry(xAxis + 5, yValData));
					xAxis = xAxis + 6;
					yValData = 0;
				}
			}
		}
		return yVals;
	}

	/**
	 * X labels for a data set. indexType 0 (day, 144 points) labels 0, 36 "06:00", 72 "12:00", 108
	 * "18:00" and 143 "24:00" with dots halfway; 1 (week) reads weekArray, so the list must hold
	 * at most seven points; 2 (month) labels the two ends; 3 (year) puts label3 on the
	 * second-to-last point and label2 on the last.
	 */
	private List<String> getLabels(int chartType, int indexType, String label1,
			String label2, String label3, List<Map<String, Integer>> chartList) {
		List<String> xVals = new ArrayList<String>();
		switch (indexType) {
		case 0:
			for (int i = 0; i < chartList.size(); i++) {
				if (i == 0) {
					xVals.add(label1);
				} else if (i == 36) {
					xVals.add("06:00");
				} else if (i == 72) {
					xVals.add("12:00");
				} else if (i == 108) {
					xVals.add("18:00");
				} else if (i == 143) {
					xVals.add("24:00");
				} else if (i == 18 || i == 54 || i == 90 || i == 126) {
					xVals.add("．");
				} else {
					xVals.add("");
				}
			}
			break;
		case 1:
			for (int i = 0; i < chartList.size(); i++) {
				xVals.add(weekArray.get(i));
			}
			break;
		case 2:
			for (int i = 0; i < chartList.size(); i++) {
				if (i == 0) {
					xVals.add(label1);
				} else if (i == chartList.size() - 1) {
					xVals.add(label3);
				} else if (i == 1 || i == chartList.size() - 2) {
					xVals.add("");
				} else {
					xVals.add("．");
				}
			}
			break;
		case 3:
			for (int i = 0; i < chartList.size(); i++) {
				if (i == 0) {
					xVals.add(label1);
				} else if (i == chartList.size() - 2) {
					xVals.add(label3);
				} else if (i == chartList.size() - 1) {
					xVals.add(label2);
				} else {
					xVals.add("．");
				}
			}
			break;
		}
		return xVals;
	}

	/**
	 * Labels only where sleep begins or ends. Sleep values 1 and 2 count as asleep, 0 and values
	 * clamped to 3 as not; a change is labelled only after the previous state lasted more than
	 * three samples (over 30 minutes), and sample 3 is forced to a sleep-start label. The time
	 * shown is Label1 plus 10 minutes per sample.
	 */
	private List<String> getsleepLabels(int chartType, int indexType,
			String label1, String label2, String label3,
			List<Map<String, Integer>> chartSleepList) {
		List<String> xVals = new ArrayList<String>();
		String xVals_time = label1;
		int sleep_type_long = 0;
		// Label1 must be "H:MM"; e.g. "21:00" gives 1260 minutes.
		int xVals_time_int = Integer.valueOf(label1.split(":")[0]) * 60
				+ Integer.valueOf(label1.split(":")[1]);
		int nowSleepType;
		int changeSleepTypeTimes;
		boolean isSleepType = false;

		for (int i = 0; i < chartSleepList.size(); i++) {

			sleep_type_long++;

			// Reads this.chartSleepList, which is the list the caller passes in.
			nowSleepType = Integer.valueOf(this.chartSleepList.get(i).get("Sleep"));

			LibraryActivity.context.getPackageName();
			new StringBuilder().append(codeTAG).append(" getsleepLabels  sleepTypeCount  ").append(sleep_type_long);
			LibraryActivity.context.getPackageName();
			new StringBuilder().append(codeTAG).append(" getsleepLabels  nowSleepType  ").append(nowSleepType);
			if (nowSleepType > 3) {
				nowSleepType = 3;
			}
			if (nowSleepType == 0 || nowSleepType == 3) {
				if (isSleepType == true && sleep_type_long > 3) {
					// 睡眠 -> wake.unknow 状态时
					changeSleepTypeTimes = xVals_time_int + i * 10;
					// Wraps past midnight: 1260 + 20 * 10 = 1460 exceeds 1440 and becomes 20,
					// shown "0:20".
					if (changeSleepTypeTimes > lifePoint * lifeResolution) {
						changeSleepTypeTimes = changeSleepTypeTimes
								- lifePoint * lifeResolution;
					}
					// Minutes are not zero-padded, e.g. 1410 → "23:30"; a whole hour gets an extra
					// "0" after its "0", so 1380 → "23:00".
					if (changeSleepTypeTimes % 60 != 0) {
						xVals_time = changeSleepTypeTimes / 60 + ":"
								+ changeSleepTypeTimes % 60;
					} else {
						xVals_time = changeSleepTypeTimes / 60 + ":"
								+ changeSleepTypeTimes % 60 + "0";
					}
					xVals.add(xVals_time);
					LibraryActivity.context.getPackageName();
					new StringBuilder().append(codeTAG).append(" changeSleepTypeTimes  ").append(xVals_time);
					isSleepType = false;
					sleep_type_long = 0;
				} else {
					if (isSleepType == true) {
						sleep_type_long = 0;
					}
					isSleepType = false;
					xVals.add("");
				}
			} else if (nowSleepType == 1 || nowSleepType == 2) {
				// Start of sleep after more than three non-sleep samples, or forced at sample 3.
				if ((isSleepType == false && sleep_type_long > 3)
						|| i == 3) {
					// wake.unknow -> 睡眠 状态时
					changeSleepTypeTimes = xVals_time_int + i * 10;
					if (changeSleepTypeTimes > lifePoint * lifeResolution) {
						changeSleepTypeTimes = changeSleepTypeTimes
								- lifePoint * lifeResolution;
					}
					if (changeSleepTypeTimes % 60 != 0) {
						xVals_time = changeSleepTypeTimes / 60 + ":"
								+ changeSleepTypeTimes % 60;
					} else {
						xVals_time = changeSleepTypeTimes / 60 + ":"
								+ changeSleepTypeTimes % 60 + "0";
					}
					xVals.add(xVals_time);
					LibraryActivity.context.getPackageName();
					new StringBuilder().append(codeTAG).append(" getsleepLabels  changeSleepTypeTimes  ").append(xVals_time);
					isSleepType = true;
					sleep_type_long = 0;
				} else {
					// 睡眠状态時
					if (isSleepType == false) {
						sleep_type_long = 0;
					}
					isSleepType = true;
					xVals.add("");
				}
			}
		}
		return xVals;
	}

	/**
	 * One line entry per chartList point, reading Sleep, Step or Hr for chartType 1, 2 or 3; other
	 * types give an empty list.
	 */
	private List<Entry> getChartData(int chartType) {
		List<Entry> yVals = new ArrayList<Entry>();
		int yValData;
		for (int i = 0; i < chartList.size(); i++) {
			switch (chartType) {
			case 1:
				yValData = Integer.valueOf(chartList.get(i).get("Sleep"));
				yVals.add(new Entry(i, yValData));
				break;
			case 2:
				yValData = Integer.valueOf(chartList.get(i).get("Step"));
				yVals.add(new Entry(i, yValData));
				break;
			case 3:
				yValData = Integer.valueOf(chartList.get(i).get("Hr"));
				yVals.add(new Entry(i, yValData));
				break;

			default:
				break;
			}

		}
		return yVals;
	}

	/**
	 * Position of fileID in the "-" separated FILE_LIST preference, or -1 if absent; a repeated ID
	 * returns its last position. An empty preference splits into one empty entry.
	 */
	private int getSportIndex(String fileID) {
		returnSportIndex = -1;
		FILE_LISTarray = sharedPreferences.getString("FILE_LIST", "").split(
				"-");

		for (int index = 0; index < FILE_LISTarray.length; index++) {
			if (FILE_LISTarray[index].equals(fileID)) {
				returnSportIndex = index;
			}
		}
		return returnSportIndex;
	}

	/**
	 * Opens a V2 activity from the two-row list. It needs storage permission and no load in
	 * progress; if Lap or Real rows for its fileId exist locally, ActivityHistoryActivity opens at
	 * once, a startTime containing "T" fetches the details first, and any other startTime shows a
	 * cloud message instead.
	 */
	private void getActivityDataIndex(int index) {
		if (LibraryActivity.showPermission(getActivity(), LibraryActivity.REQUEST_PERMISSIONS_STORAGE_CONNECT)) {
			if (!LibraryActivity.fragmentLoading
					&& RetrofitClass.dateList_maplist.size() != 0) {
				// 點選要跳到ActivityHistoryActivity的位置
				fileId = RetrofitClass.dateList_maplist.get(index).get(
						"dateListV2_fileId");
				TypeString = Integer.valueOf(
						RetrofitClass.dateList_maplist.get(index).get(
								"dateListV2_type")).intValue();
				startTime = RetrofitClass.dateList_maplist.get(index).get(
						"dateListV2_startTime");
				// Local Lap or Real rows mean the file was downloaded before.
				if (LibraryActivity.database.cursorItem("Lap", fileId)
						.size() > 0
						|| LibraryActivity.database.cursorItem("Real",
								fileId).size() > 0) {
					LibraryActivity.context.getPackageName();
					new StringBuilder().append(codeTAG)
							.append(" get Data ").append(fileId);
					activityprogressBar.setVisibility(View.GONE);

					Intent intent = new Intent();
					// MONTH and DAY carry today's date, not the activity's.
					intent.putExtra("MONTH", Calendar.getInstance().get(
							Calendar.MONTH));
					intent.putExtra("DAY", Calendar.getInstance().get(
							Calendar.DAY_OF_MONTH));
					// INDEX is the file's position in FILE_LIST, -1 when it is not listed.
					intent.putExtra("INDEX", getSportIndex(fileId));
					intent.setClass(getActivity(),
							ActivityHistoryActivity.class);
					// 重新開啟Activity
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				} else {
					// Only rows whose startTime is an ISO timestamp are fetched.
					if (startTime.contains("T")) {
						LibraryActivity.context.getPackageName();
						new StringBuilder().append(codeTAG)
								.append(" new Data ").append(fileId);
						// The file ID is handed to RetrofitClass before the detail request goes
						// out.
						RetrofitClass.setFileName(fileId);

						getSportListDetail(TypeString, fileId);
					} else {
						activityprogressBar.setVisibility(View.GONE);
						final LayoutInflater layoutInflater = getActivity()
								.getLayoutInflater();
						ViewGroup mLayout = (ViewGroup) rootView
								.findViewById(R.id.warningDLayout);

						// The warning dialog cannot be cancelled; only its button closes it.
						connectView = layoutInflater.inflate(
								R.layout.dialog_warning, mLayout);
						final AlertDialog dialog = new AlertDialog.Builder(
								getActivity()).setView(connectView)
								.setCancelable(false).show();
						TextView contentView = (TextView) connectView
								.findViewById(R.id.contentView);
						contentView.setText(LibraryActivity
								.showCloudMeassage(getActivity(), "1043"));
						connectView.findViewById(R.id.ensureButton)
								.setOnClickListener(
										new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												dialog.dismiss();
											}
										});
					}
				}
			} else {
				Toast.makeText(
						getActivity(),
						getString(R.string.universal_status_syncing)
								+ getString(R.string.universal_vocabulary_nul)
								+ getString(R.string.universal_status_pleaseWaiting),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Sleep goal in minutes by age: up to 13 → 600, 14–17 → 540, 18–64 → 480, 65 and over → 450.
	 * It also stores the minutes under TODAY_TARGET-GOAL_SLEEP; the callers shown then write the
	 * result times 60 to that key, and that later write is the value left in the store.
	 */
	private int getAgeSleepGoal(int ageForInt) {
		int getAgeSleepGoal = 8 * 60;
		if (ageForInt <= 13) {
			getAgeSleepGoal = 10 * 60;
		} else if (ageForInt >= 14 && ageForInt <= 17) {
			getAgeSleepGoal = 9 * 60;
		} else if ((ageForInt >= 18 && ageForInt <= 25)
				|| (ageForInt >= 26 && ageForInt <= 64)) {
			getAgeSleepGoal = 8 * 60;
		} else if (ageForInt >= 65) {
			getAgeSleepGoal = 7 * 60 + 30;
		}
		sharedPreferences.edit()
				.putInt("TODAY_TARGET-GOAL_SLEEP", getAgeSleepGoal).apply();

		return getAgeSleepGoal;
	}

	/**
	 * Line data for chart type 1 sleep, 2 steps or 3 heart rate: white line with a gradient fill
	 * per type, DurationFormatter value labels, and X labels from getLabels for the current
	 * searchType.
	 */
	private LineData getLineData(int lineDataSetColor) {
		LineDataSet set = new LineDataSet(getChartData(lineDataSetColor),
				"LineDat");
		set.setColor(Color.WHITE);
		set.setCircleColor(Color.GRAY);
		set.setLineWidth(1.5f);
		set.setCircleSize(0f);
		set.setHighLightColor(Color.GRAY);
		set.setDrawFilled(true);
		switch (lineDataSetColor) {
		case 1:
			set.setFillDrawable(ContextCompat.getDrawable(
					getActivity(), R.drawable.chart_gradient1));
			break;
		case 2:
			set.setFillDrawable(ContextCompat.getDrawable(
					getActivity(), R.drawable.chart_gradient2));
			break;
		case 3:
			set.setFillDrawable(ContextCompat.getDrawable(
					getActivity(), R.drawable.chart_gradient3));
			break;
		default:
			break;
		}
		set.setValueTextColor(Color.WHITE);
		set.setValueTextSize(12f);
		set.setValueFormatter(new DurationFormatter(lineDataSetColor));
		set.setDrawValues(true);
		List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
		dataSets.add(set);
		return new LineData(getLabels(lineDataSetColor, searchType, Label1,
				Label2, Label3, chartList), dataSets);
	}

	/**
	 * Step bars at alpha 50 with no gaps, labelled through IndexLabelFormatter, with X labels from
	 * getLabels over chartList.
	 */
	private BarData getBarData(int lineDataSetColor) {
		List<IBarDataSet> barDataSets = new ArrayList<IBarDataSet>();
		List<Float> color2icon = new ArrayList<Float>();
		BarDataSet barDataSet = new BarDataSet(
				getChartBarData(lineDataSetColor), "dataSetA");
		barDataSet.setHighLightColor(0);
		barDataSet.setColor(getResources().getColor(R.color.charts_color_1), 50);
		barDataSet.setBarSpacePercent(0.0f);
		barDataSet.setValueTextColor(Color.WHITE);
		barDataSet.setValueTextSize(12f);
		barDataSet.setValueFormatter(new IndexLabelFormatter(
				lineDataSetColor));
		barDataSet.setDrawValues(true);
		barDataSets.add(barDataSet);
		return new BarData(getLabels(lineDataSetColor, searchType, Label1,
				Label2, Label3, chartList), barDataSets);
	}

	/**
	 * Sleep bars in two colors without value labels, with X labels from getsleepLabels over
	 * chartSleepList.
	 */
	private BarData getSleepBarData(int number) {
		List<IBarDataSet> barDataSets = new ArrayList<IBarDataSet>();
		TwoColorBarDataSet barDataSet = new TwoColorBarDataSet(
				getChartBarData(number), "dataSetB");
		barDataSet.setColors(new int[] {
				getResources().getColor(R.color.charts_color_0),
				getResources().getColor(R.color.charts_color_2) }, 50);
		barDataSet.setBarSpacePercent(0.0f);
		barDataSet.setValueTextColor(Color.WHITE);
		barDataSet.setValueTextSize(12f);
		barDataSet.setDrawValues(false);
		barDataSet.setHighLightColor(0);

		barDataSets.add(barDataSet);
		return new BarData(getsleepLabels(number, searchType, Label1, Label2,
				Label3, chartSleepList), barDataSets);
	}

	// bars above 2 take the second color, the rest the first
	public final class TwoColorBarDataSet extends BarDataSet {

		public TwoColorBarDataSet(List<BarEntry> yVals, String label) {
			super(yVals, label);
		}

		@Override
		public final int getColor(int index) {
			// A value above 2 comes only from a Sleep 0 sample (3 - 0), so wake time takes
			// charts_color_2. mColors here is the data set's own color list filled by setColors,
			// not the fragment's int array.
			if (getEntryForXIndex(index).getVal() > 2)
				return mColors.get(1);
			else
				return mColors.get(0);
		}
	}

	/**
	 * The date week_day_M days before reportCal ("YYYY-MM-DD"), stored in setdayY/M/D and returned
	 * in the same form, e.g. six days back gives the first day of a 7-day window ending on
	 * reportCal.
	 */
	private String getWeekdays(String reportCal, int week_day_M) {
		calendarSportReport = Calendar.getInstance();
		setdayY = Integer.valueOf(reportCal.split("-")[0]);
		setdayM = Integer.valueOf(reportCal.split("-")[1]);
		setdayD = Integer.valueOf(reportCal.split("-")[2]);
		calendarSportReport.set(setdayY, setdayM - 1, setdayD);
		timeSportReport = calendarSportReport.getTimeInMillis() - 24l * week_day_M * 60l * 60l * 1000l;
		calendarSportReport.setTimeInMillis(timeSportReport);
		setdayY = calendarSportReport.get(Calendar.YEAR);
		setdayM = calendarSportReport.get(Calendar.MONTH) + 1;
		setdayD = calendarSportReport.get(Calendar.DATE);
		return String.format("%02d", calendarSportReport.get(Calendar.YEAR))
				+ "-"
				+ String.format("%02d",
						calendarSportReport.get(Calendar.MONTH) + 1)
				+ "-"
				+ String.format("%02d",
						calendarSportReport.get(Calendar.DATE));
	}

    // Fills the activity list with one row per entry, laid out according to the API version
    private void initActivityList(List<Map<String,String>> data){

        // V1 lists every returned row, each with its own view and click handler; V2 builds at most
        // two rows.
        if(LibraryActivity.VER_Api == 1){

            for(int i=0;i<data.size();i++){

                ActivityView = getActivity().getLayoutInflater().inflate(R.layout.item_activity2, null);

                TextView activity_type_text = (TextView) ActivityView.findViewById(R.id.activity_type_text);
                TextView activity_distance = (TextView) ActivityView.findViewById(R.id.activity_distance);
                TextView activity_date = (TextView) ActivityView.findViewById(R.id.activity_date);
                ImageView activity_type_image = (ImageView) ActivityView.findViewById(R.id.activity_type_image);

                activity_type_text.setTypeface(LibraryActivity.connect_Typeface);
                activity_distance.setTypeface(LibraryActivity.connect_Typeface);
                activity_date.setTypeface(LibraryActivity.connect_Typeface);

                UNIT = sharedPreferences.getInt("UNIT",0) == 0 ? getString(R.string.universal_unit_kilometer) : getString(R.string.universal_unit_mile);
 
                //距離
                distanceValueFormat = data.get(i).get("dateList_distance");
                //配速
                speedValueFormat = data.get(i).get("dateList_speed");
                // V1 speed text is minutes ' seconds ", e.g. 5'30" → 5 and 30.
                PACE_MINUTE = Double.parseDouble(data.get(i).get("dateList_speed").split("'")[0]);
                PACE_SECOND = Double.parseDouble(data.get(i).get("dateList_speed").split("'")[1].split("\"")[0]);
                // Seconds per unit, turned into miles below. The cycling cases show 3600 divided
                // by it, or "0" when it is 0.
                PACE_MILE = PACE_MINUTE * 60 + PACE_SECOND;

                //英里
                if(sharedPreferences.getInt("UNIT",0) == 1){
                    //距離
                    distanceValueFormat = String.format("%.2f", Double.parseDouble(distanceValueFormat)*0.62137);

                    //配速
                    PACE_MILE = (PACE_MINUTE * 60 +  PACE_SECOND) / 0.62137;
                    // For miles the seconds per km are divided by 0.62137: 330 → about 531, shown
                    // as 8'51.
                    PACE_MINUTE = PACE_MILE / 60;
                    PACE_SECOND = PACE_MILE % 60;
                }

                // Types 0 and 1 show pace, 2 and 3 show 3600 divided by seconds per unit, e.g. 180
                // → "20.0 "; other types keep the raw speed text.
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

                // These are fields, not locals, so the click listener below copies this row's
                // values back into them when tapped.
                TypeString = Integer.valueOf(data.get(i).get("dateList_type"));
                dateString = data.get(i).get("dateList_date");
                final int rowTypeString = TypeString;
                final String rowDateString = dateString;
                // Seconds shown as MM:SS under an hour (754 → "12:34") and H:MM:SS from an hour up
                // (3725 → "1:02:05").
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

                // dateList_date is read as yyyyMMddHHmmss and shown as yyyy/MM/dd  HH:mm:ss, so it
                // needs at least 14 characters.
                dashlife_activity_layout_activity.addView(ActivityView);

                // The last row hides its divider line.
                if(i == data.size()-1){
                    LinearLayout activity_bottom_layout = (LinearLayout) ActivityView.findViewById(R.id.activity_bottom_layout);
                    activity_bottom_layout.setVisibility(View.GONE); //最後一筆資料隱藏線條
                }

                ActivityView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignored while a load runs. The cache key is characters 2–13 of the date.
                        // Cached Lap/Real rows without a stored equipmentSN are deleted and the
                        // details fetched again; with an SN the history opens directly when
                        // FILE_LIST has the file, else the details are fetched.
                        if(!LibraryActivity.fragmentLoading){
                            TypeString = rowTypeString;
                            dateString = rowDateString;
                            LibraryActivity.context.getPackageName();
                            new StringBuilder().append(codeTAG).append(" dateString  ").append(dateString);
                            LibraryActivity.context.getPackageName();
                            new StringBuilder().append(codeTAG).append(" TypeString  ").append(TypeString);
                            LibraryActivity.context.getPackageName();
                            new StringBuilder().append(codeTAG).append(" equitmentSN  ").append(sharedPreferences.getString(dateString.substring(2,14)+"-equitmentSN","NoequitmentSN"));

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
                                    if (getSportIndex(dateString.substring(2, 14)) != -1) {
                                        Intent intent = new Intent();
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

                // Each row is LibraryActivity.heightPixels8 tall.
                ActivityView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LibraryActivity.heightPixels8 ));

            }

        }else if(LibraryActivity.VER_Api == 2){

            // V2 rows: the request asks for two (pageCounts "2"), and only rows 0 and 1 get their
            // own view and click handler; a later row would only rewrite the texts of row 1's
            // view.
            for(int i=0;i<data.size();i++){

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

                // Reset per row so a type that sets nothing keeps "-", which the join below drops.
                showItem1 = "-";
                showItem2 = "-";
                distanceValueString = "-";
                avgPaceString = "-";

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
                    // Metres to kilometres, then to miles when UNIT is 1, e.g. 5000 → "5.00" or
                    // "3.11" before the unit text.
                    double distanceValue = 0.0;

                    if(!totalDistanceMeters.equals("")){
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

                // Type picks icon and items: 1 distance and pace per km or mile, 2 distance and
                // speed, 4 distance and pace per 100 m, 5 calories and maximum heart rate, 6
                // distance and pace per 500 m; 0 and 3 keep "-" items.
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
                                // Speeds below 1 show a fixed ">60'" (">37'" for miles) instead of
                                // a computed pace.
                                avgPaceString = ">60'" +getString(R.string.universal_time_hour) + "/" + UNIT;

                                if(sharedPreferences.getInt("UNIT",0) == 1){
                                    avgPaceString =">37' " + getString(R.string.universal_time_hour) + "/" + UNIT;
                                }

                            }else{
                                // Pace from speed per hour: 60 / speed whole minutes, the rest in
                                // seconds, e.g. 9 → 6 and 3600/9 - 360 = 40, giving 6'40''.
                                double pace = Double.parseDouble(avgSpeed);

                                if(sharedPreferences.getInt("UNIT",0) == 1){
                                    // For miles the speed is scaled by 0.62137 before the
                                    // division.
                                    pace = pace *0.62137;
                                }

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
                                // Per 100 m the same split uses 6 / speed, e.g. 3 → 2'0''.
                                double pace = Double.parseDouble(avgSpeed);

                                avgPaceString = (int)(6 / pace) + "'" + (int)(6 * 60 / pace - (int)(6/pace)*60) + "'' " + getString(R.string.universal_time_hour) + "/100 "+ getString(R.string.universal_unit_meter);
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
                                // Per 500 m it uses 30 / speed, e.g. 10 → 3'0''.
                                double pace = Double.parseDouble(avgSpeed);

                                avgPaceString = (int)(30 / pace) + "'" + (int)(30 * 60 / pace - (int)(30/pace)*60) + "'' " + getString(R.string.universal_time_hour) + "/500 " + getString(R.string.universal_unit_meter);
                            }
                        }else{
                            avgPaceString = "-" + getString(R.string.universal_time_hour) + "/500 " + getString(R.string.universal_unit_meter);
                        }
                        showItem2 = avgPaceString;
                    break;
                }

                // Items containing "-" are left out, so "- km" or a negative value drops out; when
                // neither item remains, the time label prefixes the duration.
                showString = "";

                if(!showItem1.contains("-")){
                    showString += showItem1 + " | ";
                }

                if(!showItem2.contains("-")){
                    showString += showItem2 + " | ";
                }

                if(!showString.contains(" | ")){
                    showString += getString(R.string.universal_activityData_time);
                }

                // totalSecond must parse as an integer.
                showString += LibraryActivity.getDateFromSecs(Integer.valueOf(totalSecond));

                activity_time.setText(showString);

                // ISO start times keep their first 19 characters, with "-" shown as "/" and "T" as
                // a space.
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
     * Fetches the two most recent activities, unless an auto sync runs, and polls
     * RetrofitClass.apiMessage every 250 ms. "402" refreshes the token and hides the loader; "200"
     * rebuilds the list when totalCounts is not 0; other answers leave it. After any answer but
     * "402", initToday resets the selected date to today and loads the day data (main device
     * bound) or the sport report, otherwise the loader is hidden.
     */
    private void initActivityView(Boolean initToday) {
        LibraryActivity.context.getPackageName();
        if (syncLife != LibraryActivity.AUTOSYNCHRONIZE) {
            syncLife = LibraryActivity.AUTOSYNCHRONIZE;
        }
        if (LibraryActivity.AUTOSYNCHRONIZE == 1 || LibraryActivity.AUTOSYNCHRONIZE_SUB == 1) {
            return;
        }
        MapActivity.clear();
        MapActivity.put("token", LibraryActivity.loginToken);
        MapActivity.put("page", "0");
        MapActivity.put("pageCounts", "2");
        if (LibraryActivity.VER_Api == 1) {
            MapActivity.put("trainingType", "9");
            MapActivity.put("filterDateEnd", "");
            MapActivity.put("filterDateStart", "");
            RetrofitClass.api_ala_sport(2002, MapActivity);
        } else if (LibraryActivity.VER_Api == 2) {
            MapActivity.put("type", "99");
            MapActivity.put("filterEndTime", "");
            MapActivity.put("filterStartTime", "");
            RetrofitClass.api_ala_sport_V2_Array(2102, MapActivity);
        }
        final Handler handler = new Handler();
        totalCounts = 0;
        // Poll until the API call has delivered a result
        handler.post(new Runnable() {
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, 250);
                } else {
                    if (RetrofitClass.apiMessage.equals("402")) {
                        LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                        handler.removeCallbacks(this);
                        showProgressBar(false, 2);
                    } else if (RetrofitClass.apiMessage.equals("200")) {
                        try {
                            // Pauses the handler's thread for 200 ms before reading totalCounts.
                            Thread.sleep(200);
                            totalCounts = Integer.valueOf(RetrofitClass.totalCounts);
                            if (totalCounts != 0) {
                                dashlife_activity_layout_activity = (LinearLayout) rootView.findViewById(R.id.dashlife_activity_layout_activity);
                                if (dashlife_activity_layout_activity != null) {
                                    dashlife_activity_layout_activity.removeAllViews();
                                    try {
                                        initActivityList(RetrofitClass.dateList_maplist);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            handler.removeCallbacks(this);
                            if (initToday) {
                                calendarEnd = Calendar.getInstance();
                                searchYearToday = searchYear1 = calendarEnd.get(Calendar.YEAR);
                                searchMonthToday = searchMonth1 = (calendarEnd.get(Calendar.MONTH) + 1);
                                searchDayToday = searchDay1 = calendarEnd.get(Calendar.DAY_OF_MONTH);
                                if (!LibraryActivity.bleClass.mainDeviceAddress.equals("")) {
                                    initTodayData(searchYearToday, (searchMonthToday - 1), searchDayToday);
                                } else {
                                    initTodaySport(searchYearToday, (searchMonthToday - 1), searchDayToday);
                                }
                            } else {
                                showProgressBar(false, 2);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        handler.removeCallbacks(this);
                        if (initToday) {
                            calendarEnd = Calendar.getInstance();
                            searchYearToday = searchYear1 = calendarEnd.get(Calendar.YEAR);
                            searchMonthToday = searchMonth1 = (calendarEnd.get(Calendar.MONTH) + 1);
                            searchDayToday = searchDay1 = calendarEnd.get(Calendar.DAY_OF_MONTH);
                            if (!LibraryActivity.bleClass.mainDeviceAddress.equals("")) {
                                initTodayData(searchYearToday, (searchMonthToday - 1), searchDayToday);
                            } else {
                                initTodaySport(searchYearToday, (searchMonthToday - 1), searchDayToday);
                            }
                        } else {
                            showProgressBar(false, 2);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fade in over 200 ms with deceleration, fade out over 1000 ms with acceleration.
     */
    private void initAnimations() {
        mShowAction = new AlphaAnimation(0, 1);
        mShowAction.setInterpolator(new DecelerateInterpolator());
        mShowAction.setDuration(200);
        mHiddenAction = new AlphaAnimation(1, 0);
        mHiddenAction.setInterpolator(new AccelerateInterpolator());
        mHiddenAction.setStartOffset(0);
        mHiddenAction.setDuration(1000);
    }

    /**
     * Starts or stops the spin on the four rings; both need LibraryActivity.showAnimation and
     * showAnimationSetting, and rings still null are skipped.
     */
    private void initCircleAnimation(Boolean start) {
        if (start) {
            if (LibraryActivity.showAnimation && LibraryActivity.showAnimationSetting && circleView1 != null) {
                circleView1.startAnimation(LibraryActivity.animationLeft);
            }
            if (LibraryActivity.showAnimation && LibraryActivity.showAnimationSetting && circleView2 != null) {
                circleView2.startAnimation(LibraryActivity.animationRight);
            }
            if (LibraryActivity.showAnimation && LibraryActivity.showAnimationSetting && circleView3 != null) {
                circleView3.startAnimation(LibraryActivity.animationLeft);
            }
            if (LibraryActivity.showAnimation && LibraryActivity.showAnimationSetting && circleView4 != null) {
                circleView4.startAnimation(LibraryActivity.animationRight);
            }
        } else {
            if (LibraryActivity.showAnimation && LibraryActivity.showAnimationSetting && circleView1 != null) {
                circleView1.clearAnimation();
            }
            if (LibraryActivity.showAnimation && LibraryActivity.showAnimationSetting && circleView2 != null) {
                circleView2.clearAnimation();
            }
            if (LibraryActivity.showAnimation && LibraryActivity.showAnimationSetting && circleView3 != null) {
                circleView3.clearAnimation();
            }
            if (LibraryActivity.showAnimation && LibraryActivity.showAnimationSetting && circleView4 != null) {
                circleView4.clearAnimation();
            }
        }
    }

    /**
     * Rebuilds the four rings from today's totals and goals and animates them, unless isonResume
     * is 2. Each color in polluted_waves adds a colored entry and a hole entry to circleList; the
     * fill then grows 5 % per post from 500 ms on, and at 100 the rings start spinning. Errors and
     * the missing-frame case still hide the loader.
     */
    private void initCircleRainbow() {
        if (isonResume != 2) {
            initCircleAnimation(false);
            if ((FrameLayout) rootView.findViewById(R.id.dashlife_activity_CircleFLayout) != null) {

                ((FrameLayout) rootView.findViewById(R.id.dashlife_activity_CircleFLayout)).removeAllViews();
                circleList.clear();
                try {
                    circleView1 = new CircleView(getContext(), 0);
                    circleView2 = new CircleView(getContext(), 1);
                    circleView3 = new CircleView(getContext(), 2);
                    circleView4 = new CircleView(getContext(), 3);

                    circleView1.setBackgroundResource(R.color.transparent);
                    circleView2.setBackgroundResource(R.color.transparent);
                    circleView3.setBackgroundResource(R.color.transparent);
                    circleView4.setBackgroundResource(R.color.transparent);

                    startColors = getResources().getStringArray(R.array.polluted_waves);
                    startColors_out = getResources().getStringArray(R.array.polluted_waves_out);
                    initCircleRainbowCount = 0;
                    LibraryActivity.context.getPackageName();
                    for (String startColor : startColors) {
                        MapRainbow = new HashMap<>();
                        MapRainbow.put("COLOR", Color.parseColor(startColor));
                        MapRainbow.put("COLOR_OUT", Color.parseColor(startColors_out[initCircleRainbowCount]));
                        MapRainbow.put("RADIUS", outerRadius[initCircleRainbowCount]);
                        switch (initCircleRainbowCount) {
                            case 0:
                                // Percent of goal, capped at 100, in integer math: sleep 240 of
                                // 480 → 50, steps 2500 of 5000 → 50, calories 900 of 1800 → 50,
                                // fit 25 of 20 → 100. A fifth color gets a random value, but
                                // CircleView reads only the first four pairs.
                                MapRainbow.put("PERCENT", TODAY_SLEEP > sleepValue ? 100 : (TODAY_SLEEP * 100) / sleepValue);
                                break;
                            case 1:
                                MapRainbow.put("PERCENT", TODAY_STEP > tarStep ? 100 : (TODAY_STEP * 100) / tarStep);
                                break;
                            case 2:
                                MapRainbow.put("PERCENT", TODAY_CALORIES > bmrResult ? 100 : (int) ((TODAY_CALORIES * 100) / bmrResult));
                                break;
                            case 3:
                                MapRainbow.put("PERCENT", TODAY_HEARTRATE > fitTime ? 100 : (TODAY_HEARTRATE * 100) / fitTime);
                                break;
                            case 4:
                                MapRainbow.put("PERCENT", (int) (100 * (Math.random())));
                                break;
                            default:
                                break;
                        }
                        circleList.add(MapRainbow);
                        // Hole entry: radius outer minus inner (e.g. 424) at 100 percent;
                        // CircleView clears a disk at this radius and does not read its COLOR.
                        MapRainbow = new HashMap<>();
                        MapRainbow.put("COLOR", Color.BLACK);
                        MapRainbow.put("RADIUS", outerRadius[initCircleRainbowCount] - innerRadius[initCircleRainbowCount]);
                        MapRainbow.put("PERCENT", 100);
                        circleList.add(MapRainbow);
                        initCircleRainbowCount++;
                    }

                    ((FrameLayout) rootView.findViewById(R.id.dashlife_activity_CircleFLayout)).addView(circleView1);
                    ((FrameLayout) rootView.findViewById(R.id.dashlife_activity_CircleFLayout)).addView(circleView2);
                    ((FrameLayout) rootView.findViewById(R.id.dashlife_activity_CircleFLayout)).addView(circleView3);
                    ((FrameLayout) rootView.findViewById(R.id.dashlife_activity_CircleFLayout)).addView(circleView4);
                    rootView.findViewById(R.id.dashlife_activity_CircleFLayout).setOnLongClickListener(new View.OnLongClickListener() {
                        public boolean onLongClick(View view) {
                            return false;
                        }
                    });

                    rootView.findViewById(R.id.dashlife_activity_CircleFLayout).setOnClickListener(new View.OnClickListener() {
                           public void onClick(View view) {
                        }
                    });
                    percent = 0;
                    // Each pass adds 5 and redraws, so 20 passes reach 100; removeCallbacks before
                    // post keeps one pending copy.
                    RainbowViewhandler.postDelayed(new Runnable() {
                        public void run() {

                            percent = percent + 5;
                            if (circleView1 != null) {
                                circleView1.invalidate();
                            }
                            if (circleView2 != null) {
                                circleView2.invalidate();
                            }
                            if (circleView3 != null) {
                                circleView3.invalidate();
                            }
                            if (circleView4 != null) {
                                circleView4.invalidate();
                            }
                            RainbowViewhandler.removeCallbacks(this);
                            if (percent < 100) {
                                RainbowViewhandler.post(this);
                            } else {
                                initCircleAnimation(true);
                            }
                        }
                    }, 500);

                    // The loader is hidden here while the fill animation is still running.
                    showProgressBar(false, 2);
                } catch (Exception e) {
                    LibraryActivity.context.getPackageName();
                    showProgressBar(false, 2);
                }
            } else {
                showProgressBar(false, 2);
                initCircleAnimation(true);
                isonResume = 1;
            }
        } else {
            showProgressBar(false, 2);
            initCircleAnimation(true);
        }
    }

    /**
     * Draws one 270° gauge whose fill grows from 0 to type percent in steps of 5, starting 200 ms
     * later; a value over 100 stops at 100 because the counter stops there.
     */
    private void initCircleViewLife(int type) {
        CircleFLayout.removeAllViews();
        final LifeCircleView lifeView = new LifeCircleView(getContext(), type);
        lifeView.setBackgroundResource(R.color.transparent);
        CircleFLayout.addView(lifeView);
        percent = 0;
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                percent = percent + 5;
                lifeView.invalidate();
                handler.removeCallbacks(this);
                if (percent < 100) {
                    handler.post(this);
                }
            }
        }, 200);
    }

    /**
     * Binds the sync button and status text, refreshes them, rebuilds the rings and loads the
     * recent activities, resetting to today when syncLife is -1. A tap then routes: offline →
     * toast; Bluetooth off → initBluetooth; nothing bound → device setup; a sync running → toast;
     * otherwise a one-item "sync now" menu. A long press stops a sync only in ENGINEERING builds.
     */
    private void initDeviceState() {
        DeviceView = (ImageView) rootView.findViewById(R.id.dashlife_activity_layout_device_ImageView1);
        refreshDeviceView = (ImageView) rootView.findViewById(R.id.dashlife_activity_layout_device_ImageView2);
        if (refreshDeviceView != null) {
            refreshDeviceView.clearAnimation();
        }
        DeviceText = (TextView) rootView.findViewById(R.id.dashlife_activity_layout_device_text);
        DeviceText.setTypeface(LibraryActivity.connect_Typeface_BI);

        initRefreshDeviceView();
        initCircleRainbow();

        if (syncLife == -1) {
            syncLife = LibraryActivity.AUTOSYNCHRONIZE;
            initActivityView(true);
        } else {
            initActivityView(false);
        }

        refreshDeviceView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!LibraryActivity.fragmentLoading) {
                    if (NetworkType != 2) {
                        if (!BluetoothIsEnabled) {//無法使用 BT
                            LibraryActivity.bleClass.initBluetooth();
                        } else {//可使用 BT
                            if (LibraryActivity.bleClass.mainDeviceAddress.equals("") && LibraryActivity.Sub_Device_List.size() == 0) {//無綁定裝置
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), DeviceProductInfoActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {//已有綁定裝置
                                if (LibraryActivity.AUTOSYNCHRONIZE_SUB == 1 || LibraryActivity.AUTOSYNCHRONIZE == 1) {
                                    Toast.makeText(getActivity(), getString(R.string.universal_status_syncing), Toast.LENGTH_SHORT).show();
                                } else {
                                    Shareitemssync = new CharSequence[]{getString(R.string.universal_btDevice_syncNow)};
                                    syncbuilder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_DARK);
                                    syncbuilder.setCancelable(true);
                                    syncbuilder.setItems(Shareitemssync, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case 0://Sync now
                                                    // With only sub devices the sub-only sync runs; with
                                                    // a connected main device a full refresh starts;
                                                    // with the main device disconnected, sub devices
                                                    // sync when any exist, else a reconnect task starts.
                                                    // Nothing starts while isRefreshState is set.
                                                    if (LibraryActivity.bleClass.mainDeviceAddress.equals("")) {//只有从机未去主机
                                                        if (LibraryActivity.Sub_Device_List.size() > 0) {
                                                            startRefreshDeviceDataOnlySec();
                                                        }
                                                    } else {
                                                        if (!LibraryActivity.isRefreshState && LibraryActivity.bleClass.connectable) {
                                                            startRefreshDeviceData();
                                                            startRefreshAnimation(0);
                                                        } else if (!LibraryActivity.isRefreshState && !LibraryActivity.bleClass.connectable) {
                                                            if (LibraryActivity.Sub_Device_List.size() > 0) {//有从机
                                                                startRefreshDeviceDataOnlySec();
                                                            } else //無从机
                                                            {
                                                                LibraryActivity.bleClass.startReconnectTask();
                                                            }
                                                        }
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    });
                                    alert = syncbuilder.create();
                                    alert.show();
                                }
                            }
                        }
                    } else {//Network not available
                        Toast.makeText(getActivity(), getString(R.string.universal_popUpMessage_noNetwork), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        refreshDeviceView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                if (LibraryActivity.ENGINEERING) {
                    stopSync();
                }
                return true;
            }
        });
        LibraryActivity.setLifeRefresh(refreshDeviceView);
    }

    /**
     * Starts the version check. For main devices named WB001, WP001 or Star ONE it sets sync stage
     * 19 and raises versionCheckRequested; for others it checks the sub devices from index 0 after
     * 3 s.
     */
    private void initDeviceVersion() {
        final Handler handler = new Handler();

        if (LibraryActivity.mainDeviceName.contains("WB001") ||
                LibraryActivity.mainDeviceName.contains("WP001") ||
                LibraryActivity.mainDeviceName.contains("Star ONE")) {

            LibraryActivity.bleClass.setSyncStage(19);
            LibraryActivity.bleClass.versionCheckRequested = true;
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (LibraryActivity.bleClass.getSyncStage() == 6
                            && !String.valueOf(LibraryActivity.bleClass.mcuVersion).contains("000")
                            && !String.valueOf(LibraryActivity.bleClass.bootloaderVersion).equals("0.0")) {
                        handler.removeCallbacks(this);
                    }
                }
            }, 3000);

        } else {
            LibraryActivity.bleClass.versionCheckRequested = true;
            handler.postDelayed(new Runnable() {
                public void run() {
                    postSubDeviceVersion(0);
                    handler.removeCallbacks(this);
                }
            }, 3000);
        }
    }

    /**
     * Used when an OTA is pending: after 3 s the main device versions are posted unless a check
     * already finished.
     */
    private void initGotoOTA() {
        LibraryActivity.bleClass.versionCheckRequested = true;
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!checkDeviceVersion) {
                    postDeviceVersion();
                }
                handler.removeCallbacks(this);
            }
        }, 3000);
    }

    // 重新整理儀表功能按鈕(圖與字)
    private void initRefreshDeviceView(){
        // Icon and text by state: offline shows no internet (icon only while no sync runs); no
        // main device shows unlinked with sub devices bound or add without; connected shows the
        // spinner during a refresh, else linked and the device name; disconnected shows the sync
        // spinner on the stored button during a sub sync, else unlinked.
        if(refreshDeviceView!=null) {
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(codeTAG).append(" LibraryActivity.bleClass.connectable  ").append(LibraryActivity.bleClass.connectable);
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(codeTAG).append(" LibraryActivity.isRefreshState  ").append(LibraryActivity.isRefreshState);
            if (NetworkType == 2) {
                if(LibraryActivity.AUTOSYNCHRONIZE!=1&&LibraryActivity.AUTOSYNCHRONIZE_SUB!=1) {
                    //當手機端無網絡連接
                    if (refreshDeviceView != null)
                        refreshDeviceView.clearAnimation();
                    refreshDeviceView.setImageResource(R.mipmap.icon_72px_63_no_internet);
                }
                if(DeviceText!=null)
                    DeviceText.setText(getString(R.string.universal_checkEnvironment_network));
            }else {
                //當手機端連接上網絡連接
                if (refreshDeviceView != null)
                    refreshDeviceView.clearAnimation();
                if (LibraryActivity.bleClass.mainDeviceAddress.equals("")) {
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
        // Activity ring texts, written once initView_Activity has bound them: steps get a
        // thousands comma, e.g. 12345 → "12,345" and 1005 → "1,005"; sleep is deep plus light
        // minutes as H:MM, e.g. 450 → "7:30".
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
        // m is zero-based. The day reloads in day mode through makeTrackingFilterDatatPast, and
        // the pager moves to the activity page when a main device is bound, else to index 0, the
        // sport copy that onPageScrolled then moves to index 5.
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initTodayData apiHandlerRun：").append(apiHandlerRun);
        calendarEnd.set(y, m, d);
        searchYear1 = calendarEnd.get(Calendar.YEAR);
        searchMonth1 = calendarEnd.get(Calendar.MONTH) + 1;
        searchDay1 = calendarEnd.get(Calendar.DAY_OF_MONTH);
        searchType = 0;
        makeTrackingFilterDatatPast(searchType,0);
        if(!LibraryActivity.bleClass.mainDeviceAddress.equals(""))
            viewPager.setCurrentItem(1);
        else
            viewPager.setCurrentItem(0);
    }

    // 初始化運動資料
    private void initTodaySport(int y,int m,int d){
        // A 7-day report (six days back) ending on the given day; m is zero-based.
        SportReportDayCount=6;
        calendarEnd.set(y, m, d);
        searchYear1 = calendarEnd.get(Calendar.YEAR);
        searchMonth1 = calendarEnd.get(Calendar.MONTH) + 1;
        searchDay1 = calendarEnd.get(Calendar.DAY_OF_MONTH);
        getSportReport(String.format("%02d", searchYear1) + "-" + String.format("%02d", searchMonth1) + "-" + String.format("%02d", searchDay1));
        viewPager.setCurrentItem(0);
    }

    // 初始化UI
    private void initUI() {
        // Rebuilds the dashboard with the loading flags set for the duration; an exception still
        // clears them. With an OTA pending it skips the data and starts the main device version
        // check. Otherwise goals come from preferences (sleep and fit stored in seconds, so 28800
        // → 480 min and 1200 → 20 min) and today's totals from LibraryActivity.sharedPreferences.
        try {
            LibraryActivity.fragmentLoading=true;
            LibraryActivity.mainActivityLock=true;
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(codeTAG).append(" initUI gotoOTA  ").append( LibraryActivity.bleClass.gotoOta);
            if (LibraryActivity.bleClass.gotoOta) {//當執行韌體升級
                getDeviceVersion=false;
                LibraryActivity.fragmentLoading=false;
                LibraryActivity.mainActivityLock=false;
                initGotoOTA();
            } else {
                sleepValue = sharedPreferences.getInt("TODAY_TARGET-GOAL_SLEEP", 28800) / 60;
                bmrResult = sharedPreferences.getInt("TODAY_TARGET-GOAL_CALORISE", 1800);
                fitTime = sharedPreferences.getInt("TODAY_TARGET-GOAL_FIT", 1200) / 60;
                tarStep=sharedPreferences.getInt("TODAY_TARGET-GOAL_STEP", 5000);
                tarFloor=sharedPreferences.getInt("TODAY_TARGET-GOAL_FLOOR", 35);
                // Zero goals are replaced before the rings divide by them.
                resetTarget();
                TODAY_HEARTRATE = LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-TODAY_HEARTRATE", 0);
                TODAY_STEP = LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-TODAY_STEP", 0);
                TODAY_CALORIES = Double.valueOf(LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-TODAY_CALORIES", 0));
                TODAY_SLEEP = LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-TODAY_SLEEP_TIME", 0);
                TODAY_FLOOR = LibraryActivity.sharedPreferences.getInt("TODAY_TARGET-TODAY_FLOOR", 0);
                if (!showDialog) {
                    if (Dialog != null && Dialog.isShowing())
                        Dialog.dismiss();

                    // With no dialog pending and auto sync at 2: sub-device sync at 0 starts a sub
                    // sync when sub devices exist, else is set to 2 and the activities reload; at
                    // 2 the activities reload once while getDeviceVersion is still true.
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

        // Binds the activity page views, paints the four dots, colors the wave, wires the
        // activities link, then initDeviceState loads the data; the title and first indicator dot
        // follow.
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
        dashlife_point1.setImageResource(R.mipmap.slider_ball_1);
        dashlife_point2.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point3.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point4.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point5.setImageResource(R.mipmap.slider_ball_3);
    }

    //初始化圖表
    private void initView_Chart(int type, int modeType){
        // Draws the chart for type 1 sleep, 2 steps or 3 heart rate in modeType (searchType) 0
        // day, 1 week, 2 month or 3 year, after clearing the previous charts. Nothing is drawn
        // when chartList is empty or the type is unknown. Day mode uses bars for steps and sleep,
        // returning early, and a line for heart rate; the other modes use lines.
        if(chart_line!=null){
            chart_line.invalidate();
            chart_line.clear();
        }
        if(chart_bar!=null){
            chart_bar.invalidate();
            chart_bar.clear();
        }

        if(chartList.size()>0) {
            switch (type) {
                case 2:  // 初始步數圖表
                    chart_line = (LineChart) rootView.findViewById(R.id.dashlife_step_chart_line);
                    chart_bar = (BarChart) rootView.findViewById(R.id.dashlife_step_chart_bar);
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
                        // Year labels: start year/month, then the month before the selected one,
                        // e.g. selected month 1 → searchYear2 + "/12", month 5 → searchYear1 +
                        // "/4".
                        Label1 = searchYear2 + "/" + searchMonth2;
                        Label2 = "";
                        int showLabel3month = searchMonth1 == 1 ? 12 : searchMonth1 - 1;
                        Label3 = showLabel3month == 12 ? searchYear2 + "/" + showLabel3month : searchYear1 + "/" + showLabel3month;
                    } else {                // 周模式走線圖
                        chart_line.setVisibility(View.VISIBLE);
                        initchart_line(type);
                        // Week and month labels: start month/day and selected month/day.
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
                        // Sleep window labels: usual bedtime minus 2 h (not below hour 0) and wake
                        // time plus 2 h (past hour 23 shown "24:00"), e.g. "23:00" → "21:00" and
                        // "07:00" → "9:00", the same shift makeSleepListTime uses; "00:00" and
                        // "24:00" when the times are empty.
                        Label1 = RetrofitClass.lifenormalSleep == "" ? "00:00" : Integer.valueOf(RetrofitClass.lifenormalSleep.split(":")[0]) - 2 < 0 ? "0:" + RetrofitClass.lifenormalSleep.split(":")[1] : Integer.valueOf(RetrofitClass.lifenormalSleep.split(":")[0]) - 2 + ":" + RetrofitClass.lifenormalSleep.split(":")[1];
                        Label2 = "12:00";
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
                default:
                    return;
            }
            chart_line.setData(getLineData(type)); //显示线性圖表
            chart_line.animateX(2000); //2000是时间(毫秒)
        }
    }


    /**
     * Heart-rate page: rebinds the shared range buttons and registers them with position 3 so a
     * reload rebuilds this page; shows today's fit minutes against the goal and the resting,
     * minimum and maximum heart rate from the last load.
     */
    private void initView_HR() {
        dashlife_hr_progressBar = (LinearLayout) rootView.findViewById(R.id.dashlife_hr_progressBar);
        dayButton = (Button) rootView.findViewById(R.id.dashlife_hr_day);
        weekButton = (Button) rootView.findViewById(R.id.dashlife_hr_week);
        monthButton = (Button) rootView.findViewById(R.id.dashlife_hr_month);
        yearButton = (Button) rootView.findViewById(R.id.dashlife_hr_year);
        dayButton.setText(1 + " " + getString(R.string.universal_time_day));
        weekButton.setText(1 + " " + getString(R.string.universal_time_week));
        monthButton.setText(1 + " " + getString(R.string.universal_time_month));
        yearButton.setText(1 + " " + getString(R.string.universal_time_year));
        reSetType();
        reSetButtonListener(3);
        dashlife_hr_layout_top_text = (TextView) rootView.findViewById(R.id.dashlife_hr_layout_top_text);
        dashlife_hr_CircleLayout_text1 = (TextView) rootView.findViewById(R.id.dashlife_hr_CircleLayout_text1);
        dashlife_hr_CircleLayout_text2 = (TextView) rootView.findViewById(R.id.dashlife_hr_CircleLayout_text2);
        dashlife_hr_CircleLayout_text3 = (TextView) rootView.findViewById(R.id.dashlife_hr_CircleLayout_text3);
        dashlife_hr_layout_top_3_1_text = (TextView) rootView.findViewById(R.id.dashlife_hr_layout_top_3_1_text);
        dashlife_hr_layout_top_3_2_text = (TextView) rootView.findViewById(R.id.dashlife_hr_layout_top_3_2_text);
        dashlife_hr_layout_top_3_3_text = (TextView) rootView.findViewById(R.id.dashlife_hr_layout_top_3_3_text);

        if (searchYearToday == searchYear1 && searchMonthToday == searchMonth1 && searchDayToday == searchDay1) {
            dashlife_hr_layout_top_text.setText(getString(R.string.universal_time_today));
        } else {
            dashlife_hr_layout_top_text.setText(searchYear1 + "/" + searchMonth1 + "/" + searchDay1);
        }
        dashlife_hr_CircleLayout_text1.setText(String.valueOf(TODAY_HEARTRATE));
        dashlife_hr_CircleLayout_text2.setText(getString(R.string.universal_userProfile_fitTime));
        dashlife_hr_CircleLayout_text3.setText(getString(R.string.universal_vocabulary_nul) + fitTime);


        dashlife_hr_layout_top_3_1_text.setText(String.valueOf(RetrofitClass.liferestingHeartRate));
        dashlife_hr_layout_top_3_2_text.setText(String.valueOf(RetrofitClass.lifeHRmin));
        dashlife_hr_layout_top_3_3_text.setText(String.valueOf(RetrofitClass.lifeHRmax));

        CircleFLayout = (FrameLayout) rootView.findViewById(R.id.dashlife_hr_CircleFLayout);


        // resting heart rate as a percentage of the heart rate reserve
        int CircleValue = 0;
        // Resting rate over the reserve (HEARTRATE_MAX minus HEARTRATE_REST) in percent: 60 * 100
        // / (189 - 30) = 37; equal maximum and resting values leave 0.
        if (sharedPreferences.getInt("HEARTRATE_MAX", 189) - sharedPreferences.getInt("HEARTRATE_REST", 30) != 0) {
            CircleValue = RetrofitClass.liferestingHeartRate * 100 / (sharedPreferences.getInt("HEARTRATE_MAX", 189) - sharedPreferences.getInt("HEARTRATE_REST", 30));
        }


        initCircleViewLife(CircleValue);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.universal_activityData_hr));

        dashlife_point1.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point2.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point3.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point4.setImageResource(R.mipmap.slider_ball_1);
        dashlife_point5.setImageResource(R.mipmap.slider_ball_3);
        initView_Chart(3, searchType);
    }

    /**
     * Sleep page: rebinds the shared buttons with position 2, shows the day label, total, goal and
     * per-stage times in h/m, and the gauge.
     */
    private void initView_Sleep() {
        dashlife_sleep_progressBar = (LinearLayout) rootView.findViewById(R.id.dashlife_sleep_progressBar);

        dayButton = (Button) rootView.findViewById(R.id.dashlife_sleep_day);
        weekButton = (Button) rootView.findViewById(R.id.dashlife_sleep_week);
        monthButton = (Button) rootView.findViewById(R.id.dashlife_sleep_month);
        yearButton = (Button) rootView.findViewById(R.id.dashlife_sleep_year);
        dayButton.setText(1 + " " + getString(R.string.universal_time_day));
        weekButton.setText(1 + " " + getString(R.string.universal_time_week));
        monthButton.setText(1 + " " + getString(R.string.universal_time_month));
        yearButton.setText(1 + " " + getString(R.string.universal_time_year));
        reSetType();
        reSetButtonListener(2);
        dashlife_sleep_layout_top_text = (TextView) rootView.findViewById(R.id.dashlife_sleep_layout_top_text);

        dashlife_sleep_CircleLayout_text1 = (TextView) rootView.findViewById(R.id.dashlife_sleep_CircleLayout_text1);
        dashlife_sleep_CircleLayout_text3 = (TextView) rootView.findViewById(R.id.dashlife_sleep_CircleLayout_text3);
        dashlife_sleep_layout_top_3_1_text = (TextView) rootView.findViewById(R.id.dashlife_sleep_layout_top_3_1_text);
        dashlife_sleep_layout_top_3_2_text = (TextView) rootView.findViewById(R.id.dashlife_sleep_layout_top_3_2_text);
        dashlife_sleep_layout_top_3_3_text = (TextView) rootView.findViewById(R.id.dashlife_sleep_layout_top_3_3_text);
        if (searchYearToday == searchYear1 && searchMonthToday == searchMonth1 && searchDayToday == searchDay1) {
            dashlife_sleep_layout_top_text.setText(getString(R.string.universal_time_today));
        } else {
            dashlife_sleep_layout_top_text.setText(searchYear1 + "/" + searchMonth1 + "/" + searchDay1);
        }
        dashlife_sleep_CircleLayout_text1.setText((daySleeplight + daySleepdeep) / 60 + "h" + (daySleeplight + daySleepdeep) % 60 + "m");
        dashlife_sleep_CircleLayout_text3.setText(String.valueOf(sleepValue / 60 + "h" + (sleepValue) % 60 + "m"));
        dashlife_sleep_layout_top_3_3_text.setText((daySleeplight / 60) + "h" + (daySleeplight % 60) + "m");
        dashlife_sleep_layout_top_3_2_text.setText((daySleepwake / 60) + "h" + (daySleepwake % 60) + "m");
        dashlife_sleep_layout_top_3_1_text.setText((daySleepdeep / 60) + "h" + (daySleepdeep % 60) + "m");

        CircleFLayout = (FrameLayout) rootView.findViewById(R.id.dashlife_sleep_CircleFLayout);


        // Light plus deep over the goal, e.g. (180 + 120) * 100 / 480 = 62; sleepValue must not be
        // 0 here.
        int CircleValue1 = ((daySleeplight + daySleepdeep) * 100) / sleepValue;

        initCircleViewLife(CircleValue1);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.universal_lifeTracking_sleep));

        dashlife_point1.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point2.setImageResource(R.mipmap.slider_ball_1);
        dashlife_point3.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point4.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point5.setImageResource(R.mipmap.slider_ball_3);
        initView_Chart(1, searchType);

    }

    /**
     * Built only when the pager is on index 5, the real sport page, since index 0 holds a copy
     * with the same ids. Binds and styles the views, shows the current report state and offers a
     * 7- or 14-day choice that reloads. getSportReport calls back here when its load ends, and its
     * request key keeps that call from fetching again.
     */
    private void initView_Sport() {

        if (viewPager.getCurrentItem() == 5) {
            dashlife_sport_chart_Pie = (PieChart) rootView.findViewById(R.id.dashlife_sport_chart_Pie);
            dashlife_sport_layout_device_text = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_device_text);
            dashlife_sport_layout_bottom_1_text = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_bottom_1_text);

            dashlife_sport_layout_ImageText1 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_ImageText1);
            dashlife_sport_layout_TextView1_1 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView1_1);
            dashlife_sport_layout_TextView1_2 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView1_2);
            dashlife_sport_layout_TextView1_3 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView1_3);

            dashlife_sport_layout_ImageText2 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_ImageText2);
            dashlife_sport_layout_TextView2_1 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView2_1);
            dashlife_sport_layout_TextView2_2 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView2_2);
            dashlife_sport_layout_TextView2_3 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView2_3);

            dashlife_sport_layout_ImageText3 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_ImageText3);
            dashlife_sport_layout_TextView3_1 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView3_1);
            dashlife_sport_layout_TextView3_2 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView3_2);
            dashlife_sport_layout_TextView3_3 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView3_3);

            dashlife_sport_layout_ImageText4 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_ImageText4);
            dashlife_sport_layout_TextView4_1 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView4_1);
            dashlife_sport_layout_TextView4_2 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView4_2);
            dashlife_sport_layout_TextView4_3 = (TextView) rootView.findViewById(R.id.dashlife_sport_layout_TextView4_3);
            dashlife_sport_progressBar = (LinearLayout) rootView.findViewById(R.id.dashlife_sport_progressBar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.universal_activityData_summary));
            dashlife_sport_layout_bottom_1_text.setTypeface(LibraryActivity.connect_Typeface_I);
            dashlife_sport_layout_device_text.setTypeface(LibraryActivity.connect_Typeface_BI);
            dashlife_sport_layout_ImageText1.setTypeface(LibraryActivity.connect_Typeface_Icon);
            dashlife_sport_layout_ImageText2.setTypeface(LibraryActivity.connect_Typeface_Icon);
            dashlife_sport_layout_ImageText3.setTypeface(LibraryActivity.connect_Typeface_Icon);
            dashlife_sport_layout_ImageText4.setTypeface(LibraryActivity.connect_Typeface_Icon);

            dashlife_sport_layout_TextView1_1.setTypeface(LibraryActivity.connect_Typeface);
            dashlife_sport_layout_TextView1_2.setTypeface(LibraryActivity.connect_Typeface_BI);
            dashlife_sport_layout_TextView1_3.setTypeface(LibraryActivity.connect_Typeface);
            dashlife_sport_layout_TextView2_1.setTypeface(LibraryActivity.connect_Typeface);
            dashlife_sport_layout_TextView2_2.setTypeface(LibraryActivity.connect_Typeface_BI);
            dashlife_sport_layout_TextView2_3.setTypeface(LibraryActivity.connect_Typeface);
            dashlife_sport_layout_TextView3_1.setTypeface(LibraryActivity.connect_Typeface);
            dashlife_sport_layout_TextView3_2.setTypeface(LibraryActivity.connect_Typeface_BI);
            dashlife_sport_layout_TextView3_3.setTypeface(LibraryActivity.connect_Typeface);
            dashlife_sport_layout_TextView4_1.setTypeface(LibraryActivity.connect_Typeface);
            dashlife_sport_layout_TextView4_2.setTypeface(LibraryActivity.connect_Typeface_BI);
            dashlife_sport_layout_TextView4_3.setTypeface(LibraryActivity.connect_Typeface);

            // Auto-sizing text needs API 26; older versions keep fixed sizes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // dynamic text size
                dashlife_sport_layout_TextView1_1.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView2_1.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView3_1.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView4_1.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView1_2.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView2_2.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView3_2.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView4_2.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView1_3.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView2_3.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView3_3.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                dashlife_sport_layout_TextView4_3.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            }
            dashlife_sport_layout_ImageText1.setText(LibraryActivity.getIconText(1026));
            dashlife_sport_layout_ImageText2.setText(LibraryActivity.getIconText(2010));
            dashlife_sport_layout_ImageText3.setText(LibraryActivity.getIconText(2006));
            dashlife_sport_layout_ImageText4.setText(LibraryActivity.getIconText(2007));
            initView_SportData();
            dashlife_point1.setImageResource(R.mipmap.slider_ball_3);
            dashlife_point2.setImageResource(R.mipmap.slider_ball_3);
            dashlife_point3.setImageResource(R.mipmap.slider_ball_3);
            dashlife_point4.setImageResource(R.mipmap.slider_ball_3);
            dashlife_point5.setImageResource(R.mipmap.slider_ball_1);

            dashlife_sport_layout_device_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The menu lists 7 and 14 days; items 0 and 1 set 6 and 13 days back before
                    // reloading.
                    Shareitemssync = new CharSequence[]{
                            7 + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_time_day) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_activityData_sportReport),
                            14 + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_time_day) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_activityData_sportReport)

                    };

                    syncbuilder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_DARK);
                    syncbuilder.setCancelable(true);
                    syncbuilder.setItems(Shareitemssync, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    SportReportDayCount = 6;
                                    break;

                                case 1:
                                    SportReportDayCount = 13;
                                    break;

                            }
                            getSportReport(String.format("%02d", searchYear1) + "-" + String.format("%02d", searchMonth1) + "-" + String.format("%02d", searchDay1));
                        }
                    });
                    alert = syncbuilder.create();
                    alert.show();
                }
            });
            // getSportReport does nothing when the same day and length were the last ones
            // requested.
            getSportReport(String.format("%02d", searchYear1) + "-" + String.format("%02d", searchMonth1) + "-" + String.format("%02d", searchDay1));
        }
    }

    /**
     * Shows the report by RetrofitClass.V2_SportReport_finish: 0 no data, 1 and 2 loading, 3 the
     * totals and heart-rate zone pie; 0 and 3 also release mainActivitySportLock. Other values
     * change nothing.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initView_SportData() {
        if (dashlife_sport_chart_Pie != null) {
            switch (RetrofitClass.V2_SportReport_finish) {
                case 0:
                    if (dashlife_sport_progressBar != null) {
                        dashlife_sport_progressBar.setVisibility(View.GONE);
                        dashlife_sport_progressBar.startAnimation(mHiddenAction);
                    }
                    dashlife_sport_layout_device_text.setText(getString(R.string.universal_popUpMessage_noInfo));
                    dashlife_sport_layout_bottom_1_text.setText(String.format("%02d", setdayY) + "/" + String.format("%02d", setdayM) + "/" + String.format("%02d", setdayD) + " ~ "
                            + String.format("%02d", searchYear1) + "/" + String.format("%02d", searchMonth1) + "/" + String.format("%02d", searchDay1));
                    dashlife_sport_layout_TextView1_2.setText("- -");
                    dashlife_sport_layout_TextView2_2.setText("- -");
                    dashlife_sport_layout_TextView3_2.setText("- -");
                    dashlife_sport_layout_TextView4_2.setText("- -");
                    dashlife_sport_chart_Pie.setVisibility(View.GONE);
                    LibraryActivity.mainActivitySportLock = false;
                    break;
                case 1:
                    if (dashlife_sport_progressBar != null) {
                        dashlife_sport_progressBar.setVisibility(View.VISIBLE);
                        dashlife_sport_progressBar.startAnimation(mShowAction);
                    }
                    dashlife_sport_layout_device_text.setText(getString(R.string.universal_status_loading));
                    dashlife_sport_layout_bottom_1_text.setText(String.format("%02d", setdayY) + "/" + String.format("%02d", setdayM) + "/" + String.format("%02d", setdayD) + " ~ "
                            + String.format("%02d", searchYear1) + "/" + String.format("%02d", searchMonth1) + "/" + String.format("%02d", searchDay1));
                    dashlife_sport_layout_TextView2_2.setText("- -");
                    dashlife_sport_layout_TextView3_2.setText("- -");
                    dashlife_sport_layout_TextView4_2.setText("- -");
                    dashlife_sport_chart_Pie.setVisibility(View.GONE);
                    break;
                case 2:
                    if (dashlife_sport_progressBar != null) {
                        dashlife_sport_progressBar.setVisibility(View.VISIBLE);
                        dashlife_sport_progressBar.startAnimation(mShowAction);
                    }
                    dashlife_sport_layout_device_text.setText(getString(R.string.universal_status_loading));
                    dashlife_sport_layout_bottom_1_text.setText(String.format("%02d", setdayY) + "/" + String.format("%02d", setdayM) + "/" + String.format("%02d", setdayD) + " ~ "
                            + String.format("%02d", searchYear1) + "/" + String.format("%02d", searchMonth1) + "/" + String.format("%02d", searchDay1));
                    dashlife_sport_layout_TextView2_2.setText("- -");
                    dashlife_sport_layout_TextView3_2.setText("- -");
                    dashlife_sport_layout_TextView4_2.setText("- -");
                    dashlife_sport_chart_Pie.setVisibility(View.GONE);
                    break;
                case 3:
                    if (dashlife_sport_progressBar != null) {
                        dashlife_sport_progressBar.setVisibility(View.GONE);
                        dashlife_sport_progressBar.startAnimation(mHiddenAction);
                    }
                    dashlife_sport_chart_Pie.setVisibility(View.VISIBLE);
                    dashlife_sport_layout_device_text.setText((SportReportDayCount+1) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_time_day)+"\n"+getString(R.string.universal_activityData_sportReport));
                    dashlife_sport_layout_bottom_1_text.setText(String.format("%02d", setdayY) + "/" + String.format("%02d", setdayM) + "/" + String.format("%02d", setdayD) + " ~ "
                            + String.format("%02d", searchYear1) + "/" + String.format("%02d", searchMonth1) + "/" + String.format("%02d", searchDay1));
                    // Total time as H:MM:SS with the hour left out under an hour, e.g. 3725 →
                    // "1:02:05" and 600 → "10:00".
                    dashlife_sport_layout_TextView1_2.setText(getString(R.string.universal_vocabulary_nul)+
                            (((int)RetrofitClass.V2_SportReport_sumTotalSecond/3600)!=0?((int)RetrofitClass.V2_SportReport_sumTotalSecond/3600)+":":"") +
                            String.format("%02d", ((int)RetrofitClass.V2_SportReport_sumTotalSecond%3600)/60)+":"+String.format("%02d", ((int)RetrofitClass.V2_SportReport_sumTotalSecond%60)));
                    dashlife_sport_layout_TextView2_2.setText(getString(R.string.universal_vocabulary_nul) + (int)RetrofitClass.V2_SportReport_sumCalories);
                    // Average of the per-activity averages: their sum divided by their count.
                    dashlife_sport_layout_TextView3_2.setText(getString(R.string.universal_vocabulary_nul) + (int)(RetrofitClass.V2_SportReport_sumAvgHeartRateBpm/RetrofitClass.V2_SportReport_sumAvgHeartRateBpmSize));
                    dashlife_sport_layout_TextView4_2.setText(getString(R.string.universal_vocabulary_nul) + (int)RetrofitClass.V2_SportReport_sumMaxHeartRateBpm);

                    // share of each heart rate zone in percent
                    peiValues.clear();
                    // Share of total time per zone in percent, e.g. 900 of 3600 s → 25.
                    peiValues.add((float)RetrofitClass.V2_SportReport_sumHeartRateZ0*100/RetrofitClass.V2_SportReport_sumTotalSecond);
                    peiValues.add((float)RetrofitClass.V2_SportReport_sumHeartRateZ1*100/RetrofitClass.V2_SportReport_sumTotalSecond);
                    peiValues.add((float)RetrofitClass.V2_SportReport_sumHeartRateZ2*100/RetrofitClass.V2_SportReport_sumTotalSecond);
                    peiValues.add((float)RetrofitClass.V2_SportReport_sumHeartRateZ3*100/RetrofitClass.V2_SportReport_sumTotalSecond);
                    peiValues.add((float)RetrofitClass.V2_SportReport_sumHeartRateZ4*100/RetrofitClass.V2_SportReport_sumTotalSecond);
                    peiValues.add((float)RetrofitClass.V2_SportReport_sumHeartRateZ5*100/RetrofitClass.V2_SportReport_sumTotalSecond);

                    peiColors.clear();
                    peiColors.add(getActivity().getColor(R.color.Activity_Show_HR_Z));
                    peiColors.add(getActivity().getColor(R.color.Activity_Show_HR_Z1));
                    peiColors.add(getActivity().getColor(R.color.Activity_Show_HR_Z2));
                    peiColors.add(getActivity().getColor(R.color.Activity_Show_HR_Z3plus));
                    peiColors.add(getActivity().getColor(R.color.Activity_Show_HR_Z4));
                    peiColors.add(getActivity().getColor(R.color.Activity_Show_HR_Z5));
                    initView_pieChart(peiColors.size());
                    LibraryActivity.mainActivitySportLock = false;
                    break;
            }
        }
    }

    /**
     * Step page: rebinds the shared buttons with position 1 and shows steps, goal, distance and
     * elevation from the last load; the gauge uses RetrofitClass.targetStep when it is not 0, else
     * tarStep, e.g. 3000 of 5000 → 60.
     */
    private void initView_Step() {
        dashlife_step_progressBar = (LinearLayout) rootView.findViewById(R.id.dashlife_step_progressBar);
        dayButton = (Button) rootView.findViewById(R.id.dashlife_step_day);
        weekButton = (Button) rootView.findViewById(R.id.dashlife_step_week);
        monthButton = (Button) rootView.findViewById(R.id.dashlife_step_month);
        yearButton = (Button) rootView.findViewById(R.id.dashlife_step_year);
        dayButton.setText("1 " + getString(R.string.universal_time_day));
        weekButton.setText("1 " + getString(R.string.universal_time_week));
        monthButton.setText("1 " + getString(R.string.universal_time_month));
        yearButton.setText("1 " + getString(R.string.universal_time_year));
        reSetType();
        reSetButtonListener(1);
        dashlife_step_layout_top_text = (TextView) rootView.findViewById(R.id.dashlife_step_layout_top_text);
        dashlife_step_CircleLayout_text1 = (TextView) rootView.findViewById(R.id.dashlife_step_CircleLayout_text1);
        dashlife_step_CircleLayout_text3 = (TextView) rootView.findViewById(R.id.dashlife_step_CircleLayout_text3);
        dashlife_step_layout_top_3_1_text = (TextView) rootView.findViewById(R.id.dashlife_step_layout_top_3_1_text);
        dashlife_step_layout_top_3_3_text = (TextView) rootView.findViewById(R.id.dashlife_step_layout_top_3_3_text);
        if ((searchYearToday == searchYear1) && (searchMonthToday == searchMonth1) && (searchDayToday == searchDay1))
            dashlife_step_layout_top_text.setText(getString(R.string.universal_time_today));
        else
            dashlife_step_layout_top_text.setText(searchYear1 + "/" + searchMonth1 + "/" + searchDay1);
        dashlife_step_CircleLayout_text1.setText(String.valueOf(RetrofitClass.lifeStept));
        dashlife_step_CircleLayout_text3.setText((RetrofitClass.targetStep == 0) ? ("" + tarStep) : String.valueOf(RetrofitClass.targetStep));
        dashlife_step_layout_top_3_1_text.setText(String.valueOf(RetrofitClass.lifeDistance));
        dashlife_step_layout_top_3_3_text.setText(String.valueOf(RetrofitClass.lifeElevGain));
        CircleFLayout = (FrameLayout) rootView.findViewById(R.id.dashlife_step_CircleFLayout);
        initCircleViewLife(((RetrofitClass.targetStep != 0)
                ? (RetrofitClass.lifeStept * 100 / RetrofitClass.targetStep) : (RetrofitClass.lifeStept * 100 / tarStep)));

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.universal_userProfile_StepCount));
        dashlife_point1.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point2.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point3.setImageResource(R.mipmap.slider_ball_1);
        dashlife_point4.setImageResource(R.mipmap.slider_ball_3);
        dashlife_point5.setImageResource(R.mipmap.slider_ball_3);
        initView_Chart(2, searchType);

    }

    /**
     * Whole-number percent labels, e.g. 33.4 → "33 %".
     */
    public final class PercentFormatter extends ValueFormatter
    {
        private DecimalFormat mFormat;

        public PercentFormatter()
        {
            mFormat = new DecimalFormat("###,###,###");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler)
        {
            return mFormat.format(value) + " %";
        }
    }

    /**
     * type is the number of slices to consider; slices worth 0 are left out of the data set.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void initView_pieChart(int type) {//Define adds PieEntries to the dataset
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < type; i++) {
            xVals.add(i, "");
            if (peiValues.get(i) > 0)
                yVals1.add(new Entry(i, (float) peiValues.get(i)));
        }
        peiDataSet = new PieDataSet(yVals1, "");
        peiDataSet.setColors(peiColors);
        peiData = new PieData(xVals, peiDataSet);

        peiData.setValueFormatter(new PercentFormatter());
        peiData.setValueTextColor(Color.WHITE);
        peiData.setValueTextSize(16f);
        dashlife_sport_chart_Pie.setDescription(getString(R.string.universal_vocabulary_nul));
        dashlife_sport_chart_Pie.setDescriptionColor(Color.TRANSPARENT);
        dashlife_sport_chart_Pie.setHoleRadius(77f);
        dashlife_sport_chart_Pie.setTransparentCircleRadius(80f);
        dashlife_sport_chart_Pie.setCenterText("");
        dashlife_sport_chart_Pie.setHoleColor(Color.TRANSPARENT);
        dashlife_sport_chart_Pie.setTransparentCircleColor(getActivity().getColor(R.color.transparentwhite));
        dashlife_sport_chart_Pie.setNoDataText(getString(R.string.universal_vocabulary_nul));
        dashlife_sport_chart_Pie.setNoDataTextDescription("");
        dashlife_sport_chart_Pie.setBackgroundColor(Color.TRANSPARENT);
        dashlife_sport_chart_Pie.getLegend().setEnabled(false);

        dashlife_sport_chart_Pie.setData(peiData);
        dashlife_sport_chart_Pie.animateXY(1500, 1500);
        dashlife_sport_chart_Pie.spin(500, 0, -360, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * Shared bar styling: no grid background, horizontal zoom and drag only, white bottom axis, no
     * legend, right axis drawn with empty labels. For day-mode sleep the left axis spans 0–3 with
     * four labels (1 deep, 2 light, 3 wake through AxisLabelFormatter, 0 blank); otherwise it
     * starts at 0 with five labels.
     */
    private void initchart_bar(int number) {
        chart_bar.setDescription(getString(R.string.universal_userProfile_sleepingTime));
        chart_bar.setDescriptionColor(Color.TRANSPARENT);
        chart_bar.setNoDataText(getString(R.string.universal_status_noFindData));
        chart_bar.setNoDataTextDescription("");
        chart_bar.setDrawGridBackground(false);
        chart_bar.setGridBackgroundColor(Color.TRANSPARENT);
        chart_bar.setTouchEnabled(true);
        chart_bar.setDragEnabled(true);
        chart_bar.setScaleYEnabled(false);
        chart_bar.setScaleXEnabled(true);
        chart_bar.setPinchZoom(true);
        chart_bar.setDoubleTapToZoomEnabled(false);
        chart_bar.setBorderColor(Color.TRANSPARENT);

        chart_bar.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart_bar.getXAxis().setDrawGridLines(false);
        chart_bar.getXAxis().setGridColor(Color.TRANSPARENT);
        chart_bar.getXAxis().setAxisLineColor(Color.WHITE);
        chart_bar.getXAxis().setTextColor(Color.WHITE);
        chart_bar.getXAxis().setLabelsToSkip(0);

        chart_bar.setBackgroundColor(Color.TRANSPARENT);
        chart_bar.getLegend().setEnabled(false);

        chart_bar.setMaxVisibleValueCount(lifePoint);

        YAxis yAxisRight = chart_bar.getAxisRight();
        yAxisRight.setEnabled(true);
        yAxisRight.setGridColor(Color.TRANSPARENT);
        yAxisRight.setAxisLineColor(Color.WHITE);
        yAxisRight.setTextColor(Color.TRANSPARENT);
        yAxisRight.setDrawGridLines(true);
        yAxisRight.setStartAtZero(false);
        yAxisRight.setLabelCount(0, true);
        yAxisRight.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, YAxis yAxis) {
                return "";
            }
        });

        YAxis yAxisLeft = chart_bar.getAxisLeft();
        yAxisLeft.setGridColor(0x70FFFFFF);
        yAxisLeft.setAxisLineColor(Color.WHITE);
        yAxisLeft.setTextColor(Color.WHITE);
        yAxisLeft.setDrawGridLines(true);
        // Only day mode fixes four labels; range modes use five.
        if (searchType == 0) {
            yAxisLeft.setLabelCount(4, true);
            yAxisLeft.setAxisMinValue(0);
            if (number == 1)
                yAxisLeft.setAxisMaxValue(3);
        } else {
            yAxisLeft.setLabelCount(5, true);
            yAxisLeft.setAxisMinValue(0);
        }
        yAxisLeft.setValueFormatter(new AxisLabelFormatter(number));

    }

    /**
     * Same styling for line charts; the left axis keeps five labels and does not start at zero.
     */
    private void initchart_line(int number) {
        chart_line.setDescription(getString(R.string.universal_userProfile_sleepingTime));
        chart_line.setDescriptionColor(Color.TRANSPARENT);
        chart_line.setNoDataText(getString(R.string.universal_status_noFindData));
        chart_line.setNoDataTextDescription("");

        chart_line.setDrawGridBackground(false);
        chart_line.setGridBackgroundColor(Color.TRANSPARENT);
        chart_line.setTouchEnabled(true);
        chart_line.setDragEnabled(true);
        chart_line.setScaleYEnabled(false);
        chart_line.setScaleXEnabled(true);
        chart_line.setPinchZoom(true);
        chart_line.setDoubleTapToZoomEnabled(false);
        chart_line.setBorderColor(Color.TRANSPARENT);

        chart_line.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart_line.getXAxis().setDrawGridLines(false);
        chart_line.getXAxis().setGridColor(Color.LTGRAY);
        chart_line.getXAxis().setAxisLineColor(Color.WHITE);
        chart_line.getXAxis().setTextColor(Color.WHITE);
        chart_line.getXAxis().setLabelsToSkip(0);

        chart_line.setBackgroundColor(Color.TRANSPARENT);
        chart_line.getLegend().setEnabled(false);

        chart_line.setMaxVisibleValueCount(lifePoint);

        YAxis yAxisRight = chart_line.getAxisRight();
        yAxisRight.setEnabled(true);
        yAxisRight.setGridColor(Color.TRANSPARENT);
        yAxisRight.setAxisLineColor(Color.WHITE);
        yAxisRight.setTextColor(Color.TRANSPARENT);
        yAxisRight.setDrawGridLines(true);
        yAxisRight.setStartAtZero(false);
        yAxisRight.setLabelCount(0, true);
        yAxisRight.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, YAxis yAxis) {
                return "";
            }
        });

        YAxis yAxisLeft = chart_line.getAxisLeft();
        yAxisLeft.setGridColor(0x70FFFFFF);
        yAxisLeft.setAxisLineColor(Color.WHITE);
        yAxisLeft.setTextColor(Color.WHITE);
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setLabelCount(5, true);
        yAxisLeft.setValueFormatter(new AxisLabelFormatter(number));
        yAxisLeft.setStartAtZero(false);

    }

    /**
     * Four dots in the ring outer colors, assigned to Circle1..4 in initView_Activity.
     */
    private void makeCircle() {
        makeCircle1 = makeCircle(getActivity().getResources().getColor(R.color.polluted_waves_out3));
        makeCircle2 = makeCircle(getActivity().getResources().getColor(R.color.polluted_waves_out1));
        makeCircle3 = makeCircle(getActivity().getResources().getColor(R.color.polluted_waves_out2));
        makeCircle4 = makeCircle(getActivity().getResources().getColor(R.color.polluted_waves_out0));
    }


    // 產生viewPage
    private void makePages() {
        // Seven pages; the first and last copy the sport and activity pages so onPageScrolled can
        // wrap. Called once from onCreateView, before the pager can report any scroll.
        if (listViews != null) {
            listViews.clear();
        }
        listViews = new ArrayList<>();
        listViews.add(View.inflate(getActivity(), R.layout.layout_dashlife_sport, null));
        listViews.add(View.inflate(getActivity(), R.layout.layout_dashlife_activity, null));
        listViews.add(View.inflate(getActivity(), R.layout.layout_dashlife_sleep, null));
        listViews.add(View.inflate(getActivity(), R.layout.layout_dashlife_step, null));
        listViews.add(View.inflate(getActivity(), R.layout.layout_dashlife_hr, null));
        listViews.add(View.inflate(getActivity(), R.layout.layout_dashlife_sport, null));
        listViews.add(View.inflate(getActivity(), R.layout.layout_dashlife_activity, null));
        viewPager.setAdapter(new ViewListPagerAdapter());
        viewPager.addOnPageChangeListener(viewPager_PageChangeListener);
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public final void transformPage(View view, float position) {}
        });
    }

    /**
     * @功能 調整睡眠資料
     */
    private int makeSleepListTime(String sleepTime, int makeSleepListTime_status, boolean time_status) {
        // Turns an "H:MM" time into an index of chartPastList (yesterday's 144 samples, then
        // today's). Bedtime (status 0) moves 2 h earlier, e.g. "23:00" → 21 * 6 = 126, and before
        // 02:00 it becomes 0. Wake time (status 1) moves 2 h later into today's half, e.g. "07:00"
        // → 9 * 6 + 144 = 198, and 22:00 or later becomes 287. Results are capped at the last
        // index.
        makeSleepListTimeInt = 0;
        switch (makeSleepListTime_status) {
            case 0: // 入睡
                //將時間按":"分欄轉成整數(拿小時)
                listSleep = Integer.valueOf(sleepTime.split(":")[0]) - 2;
                makeSleepListTimeInt = listSleep >= 0 ? listSleep * 6 + Integer.valueOf(sleepTime.split(":")[1]) / 10 : 0;
                // When bedtime and wake time fall on the same day (pastDay false), the start also
                // moves into today's half, e.g. "01:00" → 0 + 144.
                if (!time_status) {
                    makeSleepListTimeInt = makeSleepListTimeInt + lifePoint;
                }
                // 超過最大值,強制最後一筆資料
                makeSleepListTimeInt = makeSleepListTimeInt > (chartPastList.size() - 1) ? (chartPastList.size() - 1) : makeSleepListTimeInt;
                break;
            case 1: // 起床
                //將時間按":"分欄轉成整數(拿小時)
                listWake = Integer.valueOf(sleepTime.split(":")[0]) + 2;
                makeSleepListTimeInt = listWake * 6 > (lifePoint - 1) ? ((lifePoint - 1) + lifePoint) : listWake * 6 + lifePoint + Integer.valueOf(sleepTime.split(":")[1]) / 10;
                makeSleepListTimeInt = makeSleepListTimeInt > (chartPastList.size() - 1) ? (chartPastList.size() - 1) : makeSleepListTimeInt;
                break;
        }
        return makeSleepListTimeInt;
    }

    // 開始擷取使用者時間
    private void makeTrackingFilterData(final int mData, final int API_VER) {
        // Range load: sets the start date, sends the request for the API version and polls. V1
        // sends YYYYMMDD bounds (YYYYMM for the year); V2 sends ISO days at midnight with a +08:00
        // offset, code 2106 for a day and 2107 otherwise, with type 2 for the year and 1 for week
        // and month.
        showProgressBar(true, 2);
        apiHandlerRun = true;
        getData(mData);
        // 清除 chartList
        chartList.clear();

        MapTracking.clear();
        MapTracking.put("token", LibraryActivity.loginToken);
        if (LibraryActivity.VER_Api == 1) {
            TrackingFilterDataday1 = searchYear1 + String.format("%02d", searchMonth1) + String.format("%02d", searchDay1);
            TrackingFilterDataday2 = searchYear2 + String.format("%02d", searchMonth2) + String.format("%02d", searchDay2);
            if (mData == 3) {
                TrackingFilterDataday1 = searchYear1 + String.format("%02d", searchMonth1);
                TrackingFilterDataday2 = searchYear2 + String.format("%02d", searchMonth2);
            }
            // filterType carries mData, 0 to 3.
            MapTracking.put("filterType", mData);
            MapTracking.put("filterDateEnd", TrackingFilterDataday1);
            MapTracking.put("filterDateStart", TrackingFilterDataday2);
            RetrofitClass.api_ala_Tracking(2007, MapTracking);
        } else if (LibraryActivity.VER_Api == 2) {
            TrackingFilterDataday1 = searchYear1 + "-" + String.format("%02d", searchMonth1) + "-" + String.format("%02d", searchDay1);
            TrackingFilterDataday2 = searchYear2 + "-" + String.format("%02d", searchMonth2) + "-" + String.format("%02d", searchDay2);
            if (mData == 0) {
                MapTracking.put("filterStartTime", TrackingFilterDataday2 + "T00:00:00.000+08:00");
                MapTracking.put("filterEndTime", TrackingFilterDataday1 + "T00:00:00.000+08:00");
                RetrofitClass.api_ala_life_V2(2106, MapTracking);
            } else {
                if (mData == 3) {
                    MapTracking.put("type", 2);
                } else {
                    MapTracking.put("type", 1);
                }
                MapTracking.put("filterStartTime", TrackingFilterDataday2 + "T00:00:00.000+08:00");
                MapTracking.put("filterEndTime", TrackingFilterDataday1 + "T00:00:00.000+08:00");
                RetrofitClass.api_ala_life_V2(2107, MapTracking);
            }
        }
        // 等待 API 回應
        final Handler handler = new Handler();
        // "200" builds the lists; "onFailure" first pads chartPastList with 144 empty samples and
        // then builds them too; "402" refreshes the token; any other answer rebuilds the page
        // (when API_VER is not 0) and hides the loader.
        handler.post(new Runnable() {
            @Override
            public void run() {
                //返回值
                if (RetrofitClass.apiMessage.equals("")) {
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, 250);
                } else if (RetrofitClass.apiMessage.equals("402")) {
                    LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                    handler.removeCallbacks(this);
                    showProgressBar(false, 2);
                    apiHandlerRun = false;
                } else if (RetrofitClass.apiMessage.equals("200")) {
                    LibraryActivity.context.getPackageName();
                    new StringBuilder().append(codeTAG).append(" size chartPastList ").append(chartPastList.size()).append("\n\n").append(chartPastList);
                    makeTrackingFilterPost(mData, API_VER);
                    handler.removeCallbacks(this);
                } else if (RetrofitClass.apiMessage.equals("onFailure")) {
                    for (int i3 = 0; i3 < lifePoint; i3++) {
                        chartPastList.add(Empty_Tracking);
                    }
                    handler.removeCallbacks(this);
                    // The no-data dialog appears only when a device name is connected.
                    if (!LibraryActivity.bleClass.connectedName.equals("")) {
                        connectView = getActivity().getLayoutInflater().inflate(R.layout.dialog_warning, (ViewGroup) getActivity().findViewById(R.id.warningDLayout));
                        final AlertDialog warningDialog = new AlertDialog.Builder(getActivity()).setView(connectView).setCancelable(false).show();
                        final TextView contentView = (TextView) connectView.findViewById(R.id.contentView);
                        contentView.setText(getString(R.string.universal_status_noData) + getString(R.string.universal_vocabulary_nul));
                        connectView.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                warningDialog.dismiss();
                            }
                        });
                    }
                    makeTrackingFilterPost(mData, API_VER);
                } else {
                    if (API_VER != 0) {
                        startApiInit(API_VER);
                    }
                    handler.removeCallbacks(this);
                    showProgressBar(false, 2);
                    apiHandlerRun = false;
                }
            }
        });
    }

    // 開始擷取使用者時間
    private void makeTrackingFilterDatatPast(final int mData, final int API_VER) {
        // Day load entry: fetches the day before the selected one into chartPastList and then the
        // selected day through makeTrackingFilterData. It returns at once while apiHandlerRun is
        // set, and resets the sleep totals and all three lists before requesting.
        if (apiHandlerRun) {
            return;
        }
        apiHandlerRun = true;
        showProgressBar(true, 2);
        Calendar calendar = calendarEnd;
        calendar.set(searchYear1, searchMonth1 - 1, searchDay1);
        // One day back in milliseconds; calendar is calendarEnd itself, so that field moves too.
        calendar.setTimeInMillis(calendar.getTimeInMillis() - (60 * 60 * 24 * 1000));
        daySleepdeep = 0;
        daySleeplight = 0;
        daySleepwake = 0;
        // 清除 chartPastList
        chartPastList.clear();
        chartList.clear();
        chartSleepList.clear();

        MapTracking.clear();
        MapTracking.put("token", LibraryActivity.loginToken);
        // V1 sends the same day as start and end with filterType "0"; V2 sends the same midnight
        // as both bounds.
        if (LibraryActivity.VER_Api == 1) {
            MapTracking.put("filterType", "0");
            MapTracking.put("filterDateEnd", calendar.get(Calendar.YEAR) + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + String.format("%02d", calendar.get(Calendar.DATE)));
            MapTracking.put("filterDateStart", calendar.get(Calendar.YEAR) + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + String.format("%02d", calendar.get(Calendar.DATE)));
            RetrofitClass.api_ala_Tracking(2007, MapTracking);
        } else if (LibraryActivity.VER_Api == 2) {
            MapTracking.put("filterStartTime", calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DATE)) + "T00:00:00.000+08:00");
            MapTracking.put("filterEndTime", calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", calendar.get(Calendar.DATE)) + "T00:00:00.000+08:00");
            RetrofitClass.api_ala_life_V2(2106, MapTracking);
        }
        // 等待 API 回應
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                //返回值
                if (RetrofitClass.apiMessage.equals("")) {
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, 250);
                } else if (RetrofitClass.apiMessage.equals("onFailure")) {
                    for (int i2 = 0; i2 < lifePoint; i2++) {
                        chartPastList.add(Empty_Tracking);
                    }
                    handler.removeCallbacks(this);
                    makeTrackingFilterData(mData, API_VER);
                } else if (RetrofitClass.apiMessage.equals("402")) {
                    LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                    handler.removeCallbacks(this);
                    showProgressBar(false, 2);
                    apiHandlerRun = false;
                } else if (RetrofitClass.apiMessage.equals("200")) {
                    makeTrackingFilterPostPast(mData, API_VER);
                    handler.removeCallbacks(this);
                } else {
                    handler.removeCallbacks(this);
                    showProgressBar(false, 2);
                    apiHandlerRun = false;
                }
            }
        });
    }


    /**
     * Waits for RetrofitClass.infoList_Tracking_Finish, then turns the response into chart data by
     * type: 0 the day with sleep totals and goals, 1–3 fixed-length range lists. Afterwards
     * chartList takes the built list, the page is rebuilt when apiStart is not 0, and a device
     * version check starts when no sync runs and none is done.
     */
    private void makeTrackingFilterPost(final int type, final int apiStart) {
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(!RetrofitClass.infoList_Tracking_Finish) {
                    // wait until the tracking list has been loaded
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, 250);
                } else {
                    makeTrackingFilterPostcount = 0;
                    makeTrackingFilterPostsize = RetrofitClass.infoList_Tracking.size();
                    makeTrackingFilterPostList.clear();
                    switch (type) {
                            case 0:
                                LibraryActivity.context.getPackageName();
                                LibraryActivity.context.getPackageName();

                                if(RetrofitClass.infoList_Tracking.size() != 0) {
                                    for(int k=0; k<RetrofitClass.infoList_Tracking.size(); k++){
                                        makeTrackingFilterPostList.add(RetrofitClass.infoList_Tracking.get(k));
                                    }
                                    // Today's samples go after yesterday's so the indices from
                                    // makeSleepListTime line up; missing usual sleep and wake
                                    // times fall back to the stored BEDTIME and WAKETIME, 23:00
                                    // and 07:00 by default.
                                    chartPastList.addAll(RetrofitClass.infoList_Tracking);
                                    if(RetrofitClass.lifenormalSleep.trim().equals("")){
                                        RetrofitClass.lifenormalSleep = LibraryActivity.sharedPreferences.getString("BEDTIME", "23:00");
                                    }
                                    if(RetrofitClass.lifenormalWake.trim().equals("")){
                                        RetrofitClass.lifenormalWake = LibraryActivity.sharedPreferences.getString("WAKETIME", "07:00");
                                    }
                                    Boolean pastDayPre = pastDay(RetrofitClass.lifenormalSleep, RetrofitClass.lifenormalWake);
                                    // Each sample in the window adds 10 minutes: Sleep 0 to wake,
                                    // 1 to light, 2 to deep; other values count nowhere but are
                                    // still charted. Padding samples have Sleep 0 and count as
                                    // wake. E.g. window 126..198 covers 73 samples, 730 minutes.
                                    for(int j=makeSleepListTime(RetrofitClass.lifenormalSleep, 0, pastDayPre); j<=makeSleepListTime(RetrofitClass.lifenormalWake, 1, pastDayPre); j++){
                                        if(Integer.valueOf(chartPastList.get(j).get("Sleep")) == 0){
                                            daySleepwake = daySleepwake + 10;
                                        }else if(Integer.valueOf(chartPastList.get(j).get("Sleep")) == 1){
                                            daySleeplight = daySleeplight + 10;
                                        }else if(Integer.valueOf(chartPastList.get(j).get("Sleep")) == 2){
                                            daySleepdeep = daySleepdeep + 10;
                                        }
                                        chartSleepList.add(chartPastList.get(j));
                                    }
                                }

                                // Fit time arrives in seconds and is kept in minutes.
                                TODAY_HEARTRATE = RetrofitClass.lifeFitTime / 60; //심박
                                TODAY_STEP = RetrofitClass.lifeStep; //걸음
                                TODAY_CALORIES = RetrofitClass.lifeCalories; //칼로리
                                TODAY_SLEEP = RetrofitClass.lifeSleep; //수면
                                TODAY_FLOOR = RetrofitClass.lifeElevGain; //층수

                                // A server sleep goal of 60 s or less is replaced by the age goal,
                                // e.g. AGE 30 → 480 min, stored as 28800 s and read back as 480.
                                if(RetrofitClass.targetSleep <= 60){
                                    sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_SLEEP", getAgeSleepGoal(sharedPreferences.getInt("AGE", 30)) * 60).apply();
                                    sleepValue = sharedPreferences.getInt("TODAY_TARGET-GOAL_SLEEP", (int) (8 * 60 * 60)) / 60;
                                }else{
                                    sleepValue = RetrofitClass.targetSleep / 60; //수면 목표 시간 -> 분
                                }

                                // Without a server calorie goal one is computed from weight,
                                // height, age and GENDER, times 1.37; defaults 65, 175, 31 give
                                // (650 + 1093.75 - 155 - 161) * 1.37 = 1956.02 for GENDER 0 and
                                // (650 + 1093.75 - 155 + 5) * 1.37 = 2183.44 for GENDER 1. It is
                                // stored as an int and read back, so 1956.02 becomes 1956.
                                if(RetrofitClass.targetCalories == 0){
                                    switch (sharedPreferences.getInt("GENDER", 0)){
                                        case 0 :
                                            bmrResult = Double.valueOf(String.format(Locale.US, "%.2f", ((sharedPreferences.getInt("WEIGHT", 65) * 10) + (sharedPreferences.getInt("HEIGHT", 175) * 6.25) - (sharedPreferences.getInt("AGE", 31) * 5) - 161) * 1.37));
                                            break;
                                        case 1 :
                                            bmrResult = Double.valueOf(String.format(Locale.US, "%.2f", ((sharedPreferences.getInt("WEIGHT", 65) * 10) + (sharedPreferences.getInt("HEIGHT", 175) * 6.25) - (sharedPreferences.getInt("AGE", 31) * 5) + 5) * 1.37));
                                            break;
                                        default :
                                            break;
                                    }
                                    sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_CALORISE", (int) bmrResult).apply();
                                    bmrResult = sharedPreferences.getInt("TODAY_TARGET-GOAL_CALORISE", 0);
                                }else{
                                    bmrResult = RetrofitClass.targetCalories; //칼로리 목표
                                }

                                // Server goals of 0 fall back to 20 min and 5000 steps.
                                fitTime =  RetrofitClass.targetFitTime != 0 ? (RetrofitClass.targetFitTime / 60) : 20;//심박 시간 목표 --> 분
                                tarStep = RetrofitClass.targetStep != 0 ? (RetrofitClass.targetStep) : 5000;      //걸음 목표

                                // Only the current day is saved as today's totals; the goals are
                                // saved with them unless SYNC-SYNC_TARGET is set.
                                if (searchYearToday == searchYear1 &&
                                        searchMonthToday == searchMonth1 &&
                                        searchDayToday == searchDay1 ) {
                                    if(!sharedPreferences.getBoolean("SYNC-SYNC_TARGET", false)){
                                        LibraryActivity.context.getPackageName();
                                        LibraryActivity.sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_STEP", tarStep).putInt("TODAY_TARGET-GOAL_SLEEP", sleepValue).putInt("TODAY_TARGET-GOAL_CALORISE", (int) bmrResult).putInt("TODAY_TARGET-GOAL_FIT", fitTime).putInt("TODAY_TARGET-GOAL_FLOOR", tarFloor).apply();
                                    }
                                    LibraryActivity.sharedPreferences.edit().putInt("TODAY_TARGET-TODAY_STEP", TODAY_STEP).putInt("TODAY_TARGET-TODAY_SLEEP_TIME", TODAY_SLEEP).putInt("TODAY_TARGET-TODAY_CALORIES", (int) TODAY_CALORIES).putInt("TODAY_TARGET-TODAY_HEARTRATE", TODAY_HEARTRATE).putInt("TODAY_TARGET-TODAY_FLOOR", TODAY_FLOOR).apply();
                                }
                                resetTarget();
                                initCircleRainbow();
                                if(dashlife_activity_layout_top_2_1_text != null)
                                    dashlife_activity_layout_top_2_1_text.setText((String.format("%02d", TODAY_HEARTRATE)) + " min");
                                if(dashlife_activity_layout_top_2_2_text != null)
                                    dashlife_activity_layout_top_2_2_text.setText((TODAY_STEP < 1000 ? (String.valueOf(TODAY_STEP)) : (String.valueOf(TODAY_STEP / 1000)) + "," + (String.format("%03d", TODAY_STEP % 1000))));
                                if(dashlife_activity_layout_top_3_1_text != null)
                                    dashlife_activity_layout_top_3_1_text.setText((String.valueOf((int) TODAY_CALORIES)) + " cal");
                                // This writes TODAY_SLEEP, while initRefreshDeviceView writes deep
                                // plus light minutes to the same view.
                                if(dashlife_activity_layout_top_3_2_text != null)
                                    dashlife_activity_layout_top_3_2_text.setText((String.valueOf(TODAY_SLEEP/60)) + ":" + (String.format("%02d", TODAY_SLEEP % 60)));

                                if(dashlife_activity_layout_top_2_1_text2 != null)
                                    dashlife_activity_layout_top_2_1_text2.setText( "/" +fitTime + " min");
                                if(dashlife_activity_layout_top_2_2_text2 != null)
                                    dashlife_activity_layout_top_2_2_text2.setText("/" +tarStep);
                                if(dashlife_activity_layout_top_3_1_text2 != null)
                                    dashlife_activity_layout_top_3_1_text2.setText("/" +(int) bmrResult + " cal");
                                if(dashlife_activity_layout_top_3_2_text2 != null)
                                    dashlife_activity_layout_top_3_2_text2.setText( "/" + (String.valueOf(sleepValue/60)) + ":" + (String.format("%02d", sleepValue % 60)));

                                break;

                            // Week: V1 rows carry an Index; gaps up to each Index get the empty
                            // sample and the list is padded to seven slots (0–6). V2 rows are
                            // placed into AllIndex empty slots by Index, so each Index must be
                            // below AllIndex.
                            case 1:
                                if (LibraryActivity.VER_Api == 1) {
                                    for (int j = 0; j < makeTrackingFilterPostsize; j++) {
                                        makeTrackingFilterPostListinfoList = Integer.valueOf(RetrofitClass.infoList_Tracking.get(j).get("Index"));
                                        for (int i = makeTrackingFilterPostcount; i <= makeTrackingFilterPostListinfoList; i++) {
                                            if (i == makeTrackingFilterPostListinfoList) {
                                                makeTrackingFilterPostList.add(RetrofitClass.infoList_Tracking.get(j));
                                            } else {
                                                makeTrackingFilterPostList.add(Empty_Tracking);
                                            }
                                            makeTrackingFilterPostcount++;
                                        }
                                    }
                                    if (makeTrackingFilterPostcount <= day_W) {
                                        for (int j = makeTrackingFilterPostcount; j <= day_W; j++) {
                                            makeTrackingFilterPostList.add(Empty_Tracking);
                                            makeTrackingFilterPostcount++;
                                        }
                                    }

                                }else if (LibraryActivity.VER_Api == 2){
                                    if(RetrofitClass.infoList_Tracking.size() != 0) {
                                        makeTrackingFilterPostListAllIndex = Integer.valueOf(RetrofitClass.infoList_Tracking.get(0).get("AllIndex"));
                                    }
                                    for (int i = 0; i< makeTrackingFilterPostListAllIndex; i++) {
                                        makeTrackingFilterPostList.add(Empty_Tracking);
                                    }
                                    for (int j = 0; j < makeTrackingFilterPostsize; j++) {
                                        makeTrackingFilterPostListinfoList = Integer.valueOf(RetrofitClass.infoList_Tracking.get(j).get("Index"));
                                        makeTrackingFilterPostList.set(makeTrackingFilterPostListinfoList, RetrofitClass.infoList_Tracking.get(j));
                                    }
                                }
                                showProgressBar(false, 1); //프로그래스 needle , main false
                                break;

                            // Month works the same way, with 30 slots in V1.
                            case 2:
                                if (LibraryActivity.VER_Api == 1) {
                                    for (int j = 0; j < makeTrackingFilterPostsize; j++) {
                                        makeTrackingFilterPostListinfoList = Integer.valueOf(RetrofitClass.infoList_Tracking.get(j).get("Index"));
                                        for (int i = makeTrackingFilterPostcount; i <= makeTrackingFilterPostListinfoList; i++) {
                                            if (i == makeTrackingFilterPostListinfoList) {
                                                makeTrackingFilterPostList.add(RetrofitClass.infoList_Tracking.get(j));
                                            } else {
                                                makeTrackingFilterPostList.add(Empty_Tracking);
                                            }
                                            makeTrackingFilterPostcount++;
                                        }
                                    }
                                    if (makeTrackingFilterPostcount <= day_M) {
                                        for (int j = makeTrackingFilterPostcount; j <= day_M; j++) {
                                            makeTrackingFilterPostList.add(Empty_Tracking);
                                            makeTrackingFilterPostcount++;
                                        }
                                    }
                                }else if (LibraryActivity.VER_Api == 2){
                                    if(RetrofitClass.infoList_Tracking.size() != 0) {
                                        makeTrackingFilterPostListAllIndex = Integer.valueOf(RetrofitClass.infoList_Tracking.get(0).get("AllIndex"));
                                    }
                                    for (int i = 0; i< makeTrackingFilterPostListAllIndex; i++) {
                                        makeTrackingFilterPostList.add(Empty_Tracking);
                                    }
                                    for (int j = 0; j < makeTrackingFilterPostsize; j++) {
                                        makeTrackingFilterPostListinfoList = Integer.valueOf(RetrofitClass.infoList_Tracking.get(j).get("Index"));
                                        makeTrackingFilterPostList.set(makeTrackingFilterPostListinfoList, RetrofitClass.infoList_Tracking.get(j));
                                    }
                                }
                                showProgressBar(false, 1); //프로그래스 needle , main false
                                break;

                            // Year in V1: month rows placed by Index with gaps filled, then padded
                            // up to 12 slots.
                            case 3:
                                if (LibraryActivity.VER_Api == 1) {
                                    for (int j = 0; j < makeTrackingFilterPostsize; j++) {
                                        makeTrackingFilterPostListinfoList = Integer.valueOf(RetrofitClass.infoList_Tracking.get(j).get("Index"));
                                        for (int i = makeTrackingFilterPostcount; i <= makeTrackingFilterPostListinfoList; i++) {
                                            if (i == makeTrackingFilterPostListinfoList) {
                                                makeTrackingFilterPostList.add(RetrofitClass.infoList_Tracking.get(j));
                                            } else {
                                                makeTrackingFilterPostList.add(Empty_Tracking);
                                            }
                                            makeTrackingFilterPostcount++;
                                        }
                                    }
                                    if (makeTrackingFilterPostcount < day_YM) {
                                        for (int j = makeTrackingFilterPostcount; j <= day_YM; j++) {
                                            makeTrackingFilterPostList.add(Empty_Tracking);
                                            makeTrackingFilterPostcount++;
                                        }
                                    }
                                }else if (LibraryActivity.VER_Api == 2){
                                    if(RetrofitClass.infoList_Tracking.size() != 0) {
                                        // V2 year folds days into weeks by dividing by 7, e.g.
                                        // AllIndex 365 → 52 slots and Index 364 → 52, moved into
                                        // slot 51; several days in one week overwrite each other,
                                        // so the slot keeps the last.
                                        makeTrackingFilterPostListAllIndex = Integer.valueOf(RetrofitClass.infoList_Tracking.get(0).get("AllIndex")) / 7;
                                        //week >> 7  month >> 28~31 year >>  365
                                    }
                                    for (int i = 0; i< makeTrackingFilterPostListAllIndex; i++) {
                                        makeTrackingFilterPostList.add(Empty_Tracking);
                                    }
                                    for (int j = 0; j < makeTrackingFilterPostsize; j++) {
                                        makeTrackingFilterPostListinfoList = Integer.valueOf(RetrofitClass.infoList_Tracking.get(j).get("Index")) / 7;
                                        if(makeTrackingFilterPostListinfoList == makeTrackingFilterPostListAllIndex){// an index past the last slot goes into the last slot
                                            makeTrackingFilterPostListinfoList = makeTrackingFilterPostListinfoList - 1;
                                        }
                                        makeTrackingFilterPostList.set(makeTrackingFilterPostListinfoList, RetrofitClass.infoList_Tracking.get(j));
                                    }
                                }
                                showProgressBar(false, 1); //프로그래스 needle , main false
                                break;

                            default:
                                break;
                        }
                        // From here chartList and makeTrackingFilterPostList are one list.
                        chartList = makeTrackingFilterPostList;
                        handler.removeCallbacks(this);
                        if(apiStart != 0)
                            startApiInit(apiStart);

                        if(LibraryActivity.AUTOSYNCHRONIZE_SUB != 1 && LibraryActivity.AUTOSYNCHRONIZE != 1 && !checkDeviceVersion){
                            initDeviceVersion();
                        }
                    }
                apiHandlerRun = false;
            }
        });
    }

    // viewPager 的頁面 adapter
    private final class ViewListPagerAdapter extends PagerAdapter {


        /**
         * Adapter over listViews: instantiateItem adds the page at the front of the container and
         * returns the page view as its key, destroyItem removes it, and no state is saved or
         * restored.
         */
        private ViewListPagerAdapter() {
        }

        @Override
        public final void destroyItem(View container, int position, Object object) {
            ((ViewGroup) container).removeView(listViews.get(position));

        }

        @Override
        public final void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public final int getCount() {
            return listViews.size();

        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            ((ViewGroup) container).addView(listViews.get(position), 0);
            return listViews.get(position);
        }


        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        @Override
        public final void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public final Parcelable saveState() {
            return null;
        }

        @Override
        public final void startUpdate(View container) {
        }
    }

    /**
     * Waits for yesterday's samples, appends them unless the list already holds 144 (as after a
     * failure pad), then fetches the selected day.
     */
    private void makeTrackingFilterPostPast(final int mapKey, final int position) {

        final Handler handler = new Handler();
        handler.post(new Runnable() {

            @Override
            public final void run() {

                if (!RetrofitClass.infoList_Tracking_Finish) {


                    handler.removeCallbacks(this);
                    handler.postDelayed(this, 250);

                } else {
                    if(chartPastList.size() < lifePoint){
                        chartPastList.addAll(RetrofitClass.infoList_Tracking);
                    }


                    handler.removeCallbacks(this);
                    makeTrackingFilterData(mapKey, position);

                }
            }
        });
    }

    private void setBarChartData(final int entryRecordCount, final List<Map<String, Integer>> lifeModelType) {
    }

    // Seven weekday labels ending on the selected day
    private ArrayList<String> makeWeekArray() {
        // The list starts on the weekday after the selected one and ends on it, e.g. a Wednesday
        // gives Thu … Wed, so index i matches week point i. onResume builds it from the date
        // selected at that moment.
        weekArray.clear();
        Calendar cal = Calendar.getInstance();
        cal.set(cal.YEAR, searchYear1);
        cal.set(cal.MONTH, searchMonth1 - 1);
        cal.set(cal.DAY_OF_MONTH, searchDay1);
        int currentDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        switch (currentDayOfWeek) {
            case Calendar.SUNDAY:
                weekArray.add(this.getActivity().getString(R.string.universal_time_mon));
                weekArray.add(this.getActivity().getString(R.string.universal_time_tue));
                weekArray.add(this.getActivity().getString(R.string.universal_time_wed));
                weekArray.add(this.getActivity().getString(R.string.universal_time_thu));
                weekArray.add(this.getActivity().getString(R.string.universal_time_fri));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sat));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sun));
                break;
            case Calendar.MONDAY:
                weekArray.add(this.getActivity().getString(R.string.universal_time_tue));
                weekArray.add(this.getActivity().getString(R.string.universal_time_wed));
                weekArray.add(this.getActivity().getString(R.string.universal_time_thu));
                weekArray.add(this.getActivity().getString(R.string.universal_time_fri));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sat));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sun));
                weekArray.add(this.getActivity().getString(R.string.universal_time_mon));
                break;
            case Calendar.TUESDAY:
                weekArray.add(this.getActivity().getString(R.string.universal_time_wed));
                weekArray.add(this.getActivity().getString(R.string.universal_time_thu));
                weekArray.add(this.getActivity().getString(R.string.universal_time_fri));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sat));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sun));
                weekArray.add(this.getActivity().getString(R.string.universal_time_mon));
                weekArray.add(this.getActivity().getString(R.string.universal_time_tue));
                break;
            case Calendar.WEDNESDAY:
                weekArray.add(this.getActivity().getString(R.string.universal_time_thu));
                weekArray.add(this.getActivity().getString(R.string.universal_time_fri));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sat));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sun));
                weekArray.add(this.getActivity().getString(R.string.universal_time_mon));
                weekArray.add(this.getActivity().getString(R.string.universal_time_tue));
                weekArray.add(this.getActivity().getString(R.string.universal_time_wed));

                break;
            case Calendar.THURSDAY:
                weekArray.add(this.getActivity().getString(R.string.universal_time_fri));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sat));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sun));
                weekArray.add(this.getActivity().getString(R.string.universal_time_mon));
                weekArray.add(this.getActivity().getString(R.string.universal_time_tue));
                weekArray.add(this.getActivity().getString(R.string.universal_time_wed));
                weekArray.add(this.getActivity().getString(R.string.universal_time_thu));

                break;
            case Calendar.FRIDAY:
                weekArray.add(this.getActivity().getString(R.string.universal_time_sat));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sun));
                weekArray.add(this.getActivity().getString(R.string.universal_time_mon));
                weekArray.add(this.getActivity().getString(R.string.universal_time_tue));
                weekArray.add(this.getActivity().getString(R.string.universal_time_wed));
                weekArray.add(this.getActivity().getString(R.string.universal_time_thu));
                weekArray.add(this.getActivity().getString(R.string.universal_time_fri));

                break;
            case Calendar.SATURDAY:
                weekArray.add(this.getActivity().getString(R.string.universal_time_sun));
                weekArray.add(this.getActivity().getString(R.string.universal_time_mon));
                weekArray.add(this.getActivity().getString(R.string.universal_time_tue));
                weekArray.add(this.getActivity().getString(R.string.universal_time_wed));
                weekArray.add(this.getActivity().getString(R.string.universal_time_thu));
                weekArray.add(this.getActivity().getString(R.string.universal_time_fri));
                weekArray.add(this.getActivity().getString(R.string.universal_time_sat));
                break;

        }
        return weekArray;
    }

    /**
     * position is the startApiInit mode to rebuild once data arrives. Day uses the two-day path
     * because sleep needs the previous day; week, month and year go straight to
     * makeTrackingFilterData. Taps during a load are ignored.
     */
    private void reSetButtonListener(final int position){
        dayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LibraryActivity.fragmentLoading == false) {
                    searchType = 0;
                    makeTrackingFilterDatatPast(searchType, position );
                }
            }
        });
        weekButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LibraryActivity.fragmentLoading == false) {
                    searchType = 1;
                    makeTrackingFilterData(searchType, position);
                }
            }
        });
        monthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LibraryActivity.fragmentLoading == false) {
                    searchType = 2;
                    makeTrackingFilterData(searchType, position);
                }
            }
        });
        yearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LibraryActivity.fragmentLoading == false) {
                    searchType = 3;
                    makeTrackingFilterData(searchType, position);
                }
            }
        });
    }

    /**
     * Dims all four range buttons to 0.6 and shows the one for searchType at full opacity; unbound
     * buttons are skipped.
     */
    private void reSetType() {

        if (dayButton != null) {
            dayButton.setAlpha((float) 0.6);
        }
        if (weekButton != null) {
            weekButton.setAlpha((float) 0.6);
        }
        if (monthButton != null) {
            monthButton.setAlpha((float) 0.6);
        }
        if (yearButton != null) {
            yearButton.setAlpha((float) 0.6);
        }
        switch (searchType) {
            case 0:
                if (dayButton != null) {
                    dayButton.setAlpha((float) 1);
                }
                break;
            case 1:
                if (weekButton != null) {
                    weekButton.setAlpha((float) 1);
                }
                break;
            case 2:
                if (monthButton != null) {
                    monthButton.setAlpha((float) 1);
                }
                break;
            case 3:
                if (yearButton != null) {
                    yearButton.setAlpha((float) 1);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Replaces goals that are 0, writing defaults back where the stored value is unusable too:
     * sleep with a stored goal of 60 or less → age goal, fit under 60 s → 1200 s (20 min), steps 0
     * → 5000, calories 0 → computed as in makeTrackingFilterPost, with AGE defaulting to 31.
     * Non-zero goals are left as they are.
     */
    private void resetTarget(){
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initial lifeFitTime  ").append(TODAY_HEARTRATE);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initial targetFitTime  ").append(fitTime);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initial lifeCalories  ").append(TODAY_CALORIES);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initial targetCalories  ").append(bmrResult);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initial lifeStep  ").append(TODAY_STEP);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initial targetStep  ").append(tarStep);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initial lifeSleep  ").append(TODAY_SLEEP);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initial targetSleep  ").append(sleepValue);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initial lifeFloor  ").append(TODAY_FLOOR);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" initial targetFloor  ").append(tarFloor);
        // e.g. stored 28800 → 480 min; stored 0 with AGE 70 → 450 min, stored as 27000.
        if (sleepValue == 0){
            if(sharedPreferences.getInt("TODAY_TARGET-GOAL_SLEEP", 0) <= 60){
                sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_SLEEP", getAgeSleepGoal(sharedPreferences.getInt("AGE", 30)) * 60).apply();
            }
            sleepValue = sharedPreferences.getInt("TODAY_TARGET-GOAL_SLEEP", 28800) / 60;
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(codeTAG).append(" reset targetSleep  ").append(sleepValue);
        }
        if (bmrResult == 0) {
            if( sharedPreferences.getInt("TODAY_TARGET-GOAL_CALORISE", 0) == 0){
                switch (sharedPreferences.getInt("GENDER", 0)) {
                    case 0:
                        bmrResult = (Double) Double.valueOf(String.format(Locale.US, "%.2f", (Double) Double.valueOf(((sharedPreferences.getInt("WEIGHT", 65) * 10) + ((sharedPreferences.getInt("HEIGHT", 175)) * 6.25) - (5 * sharedPreferences.getInt("AGE", 31)) - 161) * 1.37)));
                        break;
                    case 1:
                        bmrResult = (Double) Double.valueOf(String.format(Locale.US, "%.2f", (Double) Double.valueOf(((sharedPreferences.getInt("WEIGHT", 65) * 10) + ((sharedPreferences.getInt("HEIGHT", 175)) * 6.25) - (5 * sharedPreferences.getInt("AGE", 31)) + 5) * 1.37)));
                        break;
                }
                sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_CALORISE", (int) bmrResult).apply();
            } else{
                bmrResult = sharedPreferences.getInt("TODAY_TARGET-GOAL_CALORISE", 0);
            }
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(codeTAG).append(" reset targetCalories  ").append(bmrResult);
        }
        if (fitTime == 0){
            if(sharedPreferences.getInt("TODAY_TARGET-GOAL_FIT", (40 * 30)) / 60 == 0){
                sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_FIT", 40 * 30).apply();
            }
            fitTime = sharedPreferences.getInt("TODAY_TARGET-GOAL_FIT", 40 * 30) / 60;
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(codeTAG).append(" reset targetFitTime  ").append(fitTime);
        }
        if (tarStep == 0){
            if(sharedPreferences.getInt("TODAY_TARGET-GOAL_STEP", 5000) == 0){
                sharedPreferences.edit().putInt("TODAY_TARGET-GOAL_STEP", 5000).apply();
            }
            // The step target comes from TODAY_TARGET-GOAL_STEP, and is 5000 when the key is absent.
            tarStep = sharedPreferences.getInt("TODAY_TARGET-GOAL_STEP", 5000);
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(codeTAG).append(" reset targetStep  ").append(tarStep);
        }
    }

    /**
     * More menu with two items: 0 opens the instructions and 1 a date picker on the selected day,
     * shown only while no refresh runs. Items are ignored during a load.
     */
    private void moreDo() {
        CharSequence[] discribe = {getString(R.string.universal_operating_description), getString(R.string.universal_operating_selectDate)};
        CharSequence[] allOption = {getString(R.string.universal_operating_description), getString(R.string.universal_operating_selectDate)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_DARK);
        builder.setCancelable(true);
        builder.setItems(discribe, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (LibraryActivity.fragmentLoading == false) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE: {
                            HashMap<String, Object> setLinkParams = new HashMap<>();
                            setLinkParams.put("token", LibraryActivity.loginToken);
                            setLinkParams.put("type", "2");
                            setLinkParams.put("equipmentSN", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString("C07WB002010012-DEVICESN", ""));
                            RetrofitClass.api_ala_app(7017, setLinkParams);
                            final Handler apiHandler = new Handler();
                            apiHandler.post(new Runnable() {
                                @Override
                                public final void run() {
                                    if (RetrofitClass.apiMessage.equals("")) {
                                        apiHandler.removeCallbacks(this);
                                        apiHandler.postDelayed(this, 250);
                                    } else {
                                        if (!RetrofitClass.apiMessage.equals("402")) {
                                            RetrofitClass.apiMessage.equals("200");
                                        }
                                        apiHandler.removeCallbacks(this);
                                    }
                                }
                            });
                            LibraryActivity.context.getPackageName();
                            new StringBuilder().append(codeTAG).append(" Thread Count\uff1a").append(Thread.activeCount());
                            Toast.makeText(getActivity(), "Thread Count\uff1a" + Thread.activeCount(), Toast.LENGTH_SHORT).show();
                            if (!LibraryActivity.bleClass.mainDeviceAddress.equals("")) {
                                LibraryActivity.bleClass.disconnectGatt();
                            }
                            BLEClass bleManager = LibraryActivity.bleClass;
                            bleManager.notificationBuilder = new NotificationCompat.Builder(LibraryActivity.context);
                            bleManager.notificationBuilder.setDefaults(21).setSmallIcon(R.drawable.alaconnect_mini_icon).setPriority(NotificationCompat.PRIORITY_HIGH)
                                    .setAutoCancel(true).setWhen(System.currentTimeMillis()).setTicker("")
                                    .setContentTitle(LibraryActivity.context.getString(R.string.app_name))
                                    .setContentInfo("Info");
                            bleManager.notificationManager = (NotificationManager) LibraryActivity.context.getSystemService(Context.NOTIFICATION_SERVICE);
                            bleManager.notificationId = bleManager.notificationId == 0 ? (int) System.currentTimeMillis() : bleManager.notificationId;
                            bleManager.notificationManager.notify(bleManager.notificationId, bleManager.notificationBuilder.build());
                            LibraryActivity.bleClass.closeService();
                            LibraryActivity.exitApplicationSystem(getActivity());
                            LibraryActivity.context.getPackageName();
                            new StringBuilder().append(codeTAG).append(" V2ItemBuffer\uff1a").append(LibraryActivity.database.cursorV2ItemBuffer().toString());
                            LibraryActivity.context.getPackageName();
                            new StringBuilder().append(codeTAG).append(" mainDeviceCallWrite  ").append(LibraryActivity.bleClass.connectable);
                            if (!LibraryActivity.bleClass.connectable) {
                                BLEClass connectManager = LibraryActivity.bleClass;
                                BLEClass infoManager = LibraryActivity.bleClass;
                                connectManager.connectGatt();
                            }
                            break;
                        }
                        case 0: {
                            Intent goIntent = new Intent();
                            goIntent.setClass(getActivity(), InstructionsActivity.class);
                            goIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(goIntent);
                            break;
                        }
                        case 1:
                            if (LibraryActivity.isRefreshState == false) {
                                // The picker takes a zero-based month, hence searchMonth1 - 1.
                                DatePickerDialog pickDlg = new DatePickerDialog(getContext(), myDateSetListener, searchYear1, searchMonth1 - 1, searchDay1);
                                pickDlg.show();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        builder.create().show();

    }

    /**
     * True when the wake hour is before the sleep hour, so the window crosses midnight:
     * "23:00"/"07:00" → true, "01:00"/"09:00" → false; equal hours give false and minutes are
     * ignored.
     */
    private boolean pastDay(String normalSleep ,String normalWake) {
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" pastDay normalSleep  ").append(normalSleep);
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" pastDay normalWake  ").append(normalWake);



        returnpastDay = false;

        SleepTime = Integer.valueOf(normalSleep.split(":")[0]);
        WakeTime = Integer.valueOf(normalWake.split(":")[0]);
        if(WakeTime < SleepTime){
            returnpastDay = true;
        }

        return returnpastDay;
    }
    /**
     * Reconnects the main device when one is bound but not connected.
     */
    private void retureMainDeviceGATT(){
        if (!LibraryActivity.bleClass.mainDeviceAddress.equals("") && LibraryActivity.bleClass.connectable == false) {
        LibraryActivity.bleClass.connectGatt();
    }
    }

    /**
     * Shows or hides loaders: MODE 0 the full-screen loader in place of the pager, 1 the activity
     * top loader, 2 the same only when the bottom views are bound as well; the step, sleep and
     * heart-rate loaders follow in every mode. The shared loading flags follow show, apiWaitCount
     * restarts, and hiding also calls LibraryActivity.initgc(true).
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
            LibraryActivity.initgc(true);
        }
    }

    /**
     * notSyncedDevices is listed under the not-synced text and failedDevices under the
     * sync-aborted text. An empty string leaves its section out. Neither argument may be null.
     * The dialog cannot be cancelled, so only the button closes it.
     */
    private void showUnsyncedDevices(String notSyncedDevices,String failedDevices){
        connectView = getActivity().getLayoutInflater().inflate(
                R.layout.dialog_warning, (ViewGroup)getActivity().findViewById(R.id.warningDLayout));
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(connectView).setCancelable(false).show();
        TextView contentView = (TextView) connectView.findViewById(R.id.contentView);
        contentView.setText((notSyncedDevices.equals("")?"":getString(R.string.universal_popUpMessage_notSync)+"\n"+ notSyncedDevices +"\n" ) +(failedDevices.equals("")?"":getString(R.string.universal_btDevice_syncAbort)+"\n"+failedDevices));
        View ensureButton = connectView.findViewById(R.id.ensureButton);
        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Page builders by mode: 0 activity, 1 step, 2 sleep, 3 heart rate, 4 sport; other values do
     * nothing.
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
        // During a sub-device sync the current target is cleared, the dashboard rebuilt, unsynced
        // devices reported and the secondary session aborted. In every case sync is then marked
        // off and the main device reconnected.
        if(LibraryActivity.AUTOSYNCHRONIZE_SUB == 1){
            LibraryActivity.bleClass.currentDeviceAddress = "";
            LibraryActivity.bleClass.currentDevice = "";
            LibraryActivity.bleClass.deviceIndex = -1;
            LibraryActivity.connectDeviceName = "";
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(codeTAG).append(" initUI() in stopSync");
            initUI();

            //顯示未同步裝置狀態
            if(LibraryActivity.bleClass.notSyncedDevices.length()>1 || LibraryActivity.bleClass.failedDeviceList.length()>1){
                showUnsyncedDevices(LibraryActivity.bleClass.notSyncedDevices,LibraryActivity.bleClass.failedDeviceList);
            }
            LibraryActivity.bleClass.notSyncedDevices = "";
            LibraryActivity.bleClass.failedDeviceList = "";

            //清資料相關
            LibraryActivity.bleClass.setSyncMessages("", "");
            LibraryActivity.bleClass.setBondedDeviceScan(false);
            LibraryActivity.bleClass.abortSecondarySession();
        }

        LibraryActivity.bleClass.setSyncStage(6);
        LibraryActivity.AUTOSYNCHRONIZE = 2;
        LibraryActivity.AUTOSYNCHRONIZE_SUB = 2;
        LibraryActivity.isRefreshState = false;
        retureMainDeviceGATT();
    }

    //關閉水波
    protected void clearWaveView(){
        // Resets progress and hides the wave, cancelling the helper when one exists.
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(codeTAG).append(" UpdateWaterLevel clearWave ").append(finishWave);
        LibraryActivity.bleClass.mainProgress = 0;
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
     * Only when no auto sync runs: after a shown wave the level drops to 0.2 and the wave clears 5
     * s later; otherwise it clears at once.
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
                LibraryActivity.bleClass.mainProgress = 0;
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

    /**
     * Fetches an activity's details (V1 by training type and date, V2 by file ID) with the
     * full-screen loader, then after "200" waits 3 s and opens ActivityHistoryActivity at the
     * file's FILE_LIST index. "402" refreshes the token; other answers show
     * RetrofitClass.errorMessage in a dialog.
     */
    protected void getSportListDetail(final int count,final String date) {
        showProgressBar(true, 0);
        MapActivity.clear();
        MapActivity.put("token", LibraryActivity.loginToken);
        if(LibraryActivity.VER_Api == 1){
            MapActivity.put("trainingType",String.valueOf(count));
            MapActivity.put("date",date);
            RetrofitClass.api_ala_sport(2003, MapActivity);
        }
        else if(LibraryActivity.VER_Api == 2){
            MapActivity.put("fileId", date);
            RetrofitClass.api_ala_sport_V2(2103, MapActivity);
        }


        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {  //尚未取得回應
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, 250);
                } else if (RetrofitClass.apiMessage.equals("402")) {  //刷新token
                    LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                    handler.removeCallbacks(this);
                    showProgressBar(false, 0);
                } else if (RetrofitClass.apiMessage.equals("200")) {    //正常
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    ActivityIntent = new Intent();
                                    ActivityIntent.putExtra("MONTH", Calendar.getInstance().get(Calendar.MONTH));
                                    ActivityIntent.putExtra("DAY", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                                    if(LibraryActivity.VER_Api == 1){
                                        // V1 dates are matched by characters 2–13.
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
        // Requests a report unless one is loading (finish 1 or 2) or the same day and length were
        // last requested. The body asks for up to 50 activities between 00:00 of the start day and
        // 23:59:59 of day (+08:00), and the call is given SportReportDayCount + 1 days.
        if (RetrofitClass.V2_SportReport_finish != 1 && RetrofitClass.V2_SportReport_finish != 2 && !NowSportReportDay.equals(day + "_" + String.valueOf(SportReportDayCount))) {
            LibraryActivity.mainActivitySportLock = true;
            if (dashlife_sport_progressBar != null) {
                dashlife_sport_progressBar.setVisibility(View.VISIBLE);
                dashlife_sport_progressBar.startAnimation(mShowAction);
            }
            NowSportReportDay = day + "_" + String.valueOf(SportReportDayCount);

            HashMap<String, Object> bodyMaps = new HashMap<>();

            bodyMaps.put("token", LibraryActivity.loginToken);
            bodyMaps.put("pageCounts", "50");
            bodyMaps.put("page", "0");

            HashMap<String, Object> filterTimeBodyMaps = new HashMap<>();
            // getWeekdays also sets setdayY/M/D, which the range text shows.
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
            RetrofitClass.api_ala_MultiActivityData_V2(2111, bodyMaps, SportReportDayCount + 1);


            final Handler handler = new Handler();
            // Poll: an answer other than "" or "200" sets the state to 0. State 1 becomes 2 and
            // the page is drawn as loading; state 2 keeps polling every second without drawing;
            // any other state draws the page and ends the loop.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    LibraryActivity.context.getPackageName();
                    new StringBuilder().append(codeTAG).append(" 副主頁 sportReportHandler ").append(RetrofitClass.V2_SportReport_finish);
                    //錯誤終止
                    if (!RetrofitClass.apiMessage.equals("") && !RetrofitClass.apiMessage.equals("200")) {
                        RetrofitClass.V2_SportReport_finish = 0;
                    }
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
        // Hides the main refresh item before adding the dashboard menu.
        LibraryActivity.hideRefreshAnimation(LibraryActivity.getMainRefreshItem());
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_dashlife, menu);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets onCreateOptionsMenu and onOptionsItemSelected be called for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * API 12–18 hide the navigation bar; 19 and later add a transparent status bar with a sticky
     * immersive layout.
     */
    protected void hideBottomUIMenu() {
        //隱藏虛擬按鍵
        View v = getActivity().getWindow().getDecorView();
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            app.ui.StatusBarHelper.setStatusBarColor(getActivity(), Color.TRANSPARENT);
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Builds a new fragment carrying text under "TEXT_FRAGMENT"; as an instance method it needs an
     * existing instance to call it.
     */
    public DashLifeFragment newInstance(String text) {
        DashLifeFragment f = new DashLifeFragment();
        Bundle b = new Bundle();
        b.putString("TEXT_FRAGMENT", text);
        f.setArguments(b);
        return f;
    }

    /**
     * The activities link opens ActivityFragment in R.id.container with search type 99 and empty
     * search items, only when no load or lock flag is set.
     */
    protected void initListener_Activity(){
            dashlife_activity_layout_bottom_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!LibraryActivity.fragmentLoading && !LibraryActivity.mainActivityLock && !LibraryActivity.mainActivitySportLock){
                        LibraryActivity.activityRefresh = true;
                        LibraryActivity.SearchType = 99;
                        LibraryActivity.SearchItem1 = "";
                        LibraryActivity.SearchItem2 = "";
                        Fragment fragment = new ActivityFragment();
                        fragment.setTargetFragment(getFragmentManager().findFragmentById(R.id.LifeFrameLayout), 0);
                        getFragmentManager().beginTransaction().remove(getFragmentManager().findFragmentById(R.id.container)).add(R.id.container, fragment).disallowAddToBackStack().commit();
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.universal_vocabulary_activity));
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);

                    }
                }
            });
    }


    /**
     * Shows the wave and sets it to the square root of level, which lifts small values: 0.25 →
     * 0.5, 0.81 → 0.9. Nothing happens without a wave view, and without a helper only the
     * visibility and finishWave change.
     */
    protected void initWaveView(float level){
        if(waveView!=null){
            if (tempwaterLevel != level){
                level = (float)Math.pow(level, 0.5);
                finishWave = 1;
                waveView.setVisibility(View.VISIBLE);
                if (tempwaterLevel != level){
                    LibraryActivity.context.getPackageName();
                    new StringBuilder().append(codeTAG).append(" UpdateWaterLevel initWaveView  ").append(tempwaterLevel).append(" → ").append(level);
                    if (mWaveHelper != null) {
                        mWaveHelper.setWaterLevel(level);
                        mWaveHelper.start();
                        tempwaterLevel = level;
                    }
                }
            }
        }
    }


    /**
     * A 20 by 20 bitmap holding an anti-aliased filled circle of radius 10 in the given color. The
     * parameter named Color hides android.graphics.Color inside this method.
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


    /**
     * Inflates the root, binds the pager and dots, opens the account preferences, undoes a
     * background-run flag after 1 s, sets stage 6 unless a refresh runs, starts both pollers after
     * 2 s, opens the profile on first login, selects today, fills the empty sample maps, and
     * builds animations, dots and pages. The pages must exist before the pager's first scroll
     * event builds the dashboard.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        getActivity().getTheme().applyStyle(R.style.Theme_AppCompat_transparentActionBar, true);
        rootView = inflater.inflate(R.layout.fragment_dashlife, container, false);

        activityprogressBar = (LinearLayout) rootView.findViewById(R.id.activityprogressBar);
        viewPager = (ViewPagerAdapter) rootView.findViewById(R.id.view_pager);
        dashlife_point1 = (ImageView) rootView.findViewById(R.id.dashlife_point1);
        dashlife_point2 = (ImageView) rootView.findViewById(R.id.dashlife_point2);
        dashlife_point3 = (ImageView) rootView.findViewById(R.id.dashlife_point3);
        dashlife_point4 = (ImageView) rootView.findViewById(R.id.dashlife_point4);
        dashlife_point5 = (ImageView) rootView.findViewById(R.id.dashlife_point5);

        dashlife_point1.setImageResource(R.mipmap.slider_ball_1);

        LibraryActivity.setWindowFocusChanged(rootView);
        LibraryActivity.adjustDisplayScaleStatic(rootView, getActivity());

        activityprogressBar.setVisibility(View.GONE);

        sharedPreferences = getActivity().getSharedPreferences(LibraryActivity.currentAccount, Context.MODE_PRIVATE);


        String showBackground = LibraryActivity.context.getPackageName() + codeTAG + " BackgroundRun   " + getActivity().getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getBoolean("Ala_Connect_Background", false);

        // After a background run, one second later notification collection stops, the flag is
        // cleared and the GATT restarted.
        if (getActivity().getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getBoolean("Ala_Connect_Background", false)) {

            final Handler FirstLoginHandler = new Handler();
            FirstLoginHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    NotificationListener.collectorEnabled = false;
                    LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putBoolean("Ala_Connect_Background", false).apply();
                    LibraryActivity.bleClass.restartGatt(true);
                    FirstLoginHandler.removeCallbacks(this);

                }
            }, 1000);

        }

        if (!LibraryActivity.isRefreshState) {
            LibraryActivity.bleClass.setSyncStage(6);
        }

        // Both pollers first run 2 s after the view is created.
        handlerMain.postDelayed(DashboardRunnable, 2000);
        handlerSub.postDelayed(DashboardRunnableSub, 2000);

        // On the first login, open the profile page
        if (sharedPreferences.getBoolean("FIRST_LOGIN", true)) {
            LibraryActivity.bleClass.setSyncStage(-2);
            fristLoginHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent SetProfileIntent = new Intent();
                    SetProfileIntent.setClass(getActivity(), MyProfileActivity.class);
                    SetProfileIntent.putExtra("ProfileType", "1");
                    SetProfileIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(SetProfileIntent);
                    fristLoginHandler.removeCallbacks(this);
                }
            }, 1000);
        }

        // Today is also the selected day at start, so the pages show "today".
        calendarEnd = Calendar.getInstance();
        searchYear1 = calendarEnd.get(Calendar.YEAR);
        searchYearToday = searchYear1;
        searchMonth1 = calendarEnd.get(Calendar.MONTH) + 1;
        searchMonthToday = searchMonth1;
        searchDay1 = calendarEnd.get(Calendar.DAY_OF_MONTH);
        searchDayToday = searchDay1;

        // Sleep 0 makes a padding sample count as wake time in makeTrackingFilterPost.
        Empty_Tracking.put("Sleep", 0);
        Empty_Tracking.put("Hr", 0);
        Empty_Tracking.put("Step", 0);

        Empty_Today_Tracking.put("heartRate", 0);
        Empty_Today_Tracking.put("status", 0);
        Empty_Today_Tracking.put("statusChange", 0);
        Empty_Today_Tracking.put("steps", 0);
        // initAnimations runs before any loader can start a fade.
        initAnimations();
        makeCircle();
        makePages();

        LibraryActivity.getHeartRateZone();

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the two polling runnables are removed here.
        handlerMain.removeCallbacks(DashboardRunnable);
        handlerSub.removeCallbacks(DashboardRunnableSub);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_more:
                moreDo();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // See isonResume: a 1 becomes 2 so later ring rebuilds are skipped.
        if (isonResume == 1) {
            isonResume = 2;
        }
    }

    /**
     * On each resume: publishes the tag, rebuilds weekday names, makes the next dashboard load
     * reset to today, shows the user's name and photo, resumes sync after a firmware update, arms
     * the dashboard rebuild, hides system bars, and moves the pager to the activity page when
     * currentDevice is set, else to index 0.
     */
    @Override
    public void onResume() {
        super.onResume();

        LibraryActivity.FragmentCodeTAG = codeTAG;

        makeWeekArray();

        syncLife = -1;

        LibraryActivity.bleClass.currentDevice.equals("");
        NavigationLiveo.mUserName.setText(sharedPreferences.getString("NAME", "NoName"));

        // The photo is stored as Base64 and decoded into the drawer's image.
        if (!sharedPreferences.getString("IMAGE", "").equals("")) {
            byte[] decodedString = Base64.decode(sharedPreferences.getString("IMAGE", ""), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            NavigationLiveo.mUserPhoto.setImageBitmap(decodedByte);
        }

        String showDfu = LibraryActivity.context.getPackageName() + " onResume-  Dfu  " + LibraryActivity.Dfu;

        // After a firmware update the BLE sync resumes once and the flag is cleared.
        if (LibraryActivity.Dfu) {
            LibraryActivity.bleClass.resumeAfterDfu();
            LibraryActivity.Dfu = false;
        }

        InitDashboard = true;
        hideBottomUIMenu();
        if (!LibraryActivity.bleClass.currentDevice.equals("")) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Posts the main device versions (code 7004) and polls. Values come from the live BLE fields,
     * or from stored ones while an OTA is pending. supportLanguages is sent only for serials
     * without WB001, WP001 or Star ONE.
     */
    protected void postDeviceVersion() {

        showProgressBar(true, 2);

        versionSN = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-DEVICESN", "");
        versionRF = String.valueOf(LibraryActivity.bleClass.rfVersion);
        versionMCU = String.valueOf(LibraryActivity.bleClass.mcuVersion);
        versionBootloader = String.valueOf(LibraryActivity.bleClass.bootloaderVersion);

        if (LibraryActivity.bleClass.gotoOta) {
            // Take the versions stored for the main device instead
            versionMCU = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-MCU", versionMCU);
            versionRF = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-RF", versionRF);
            versionBootloader = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-BOOTLOADER", versionBootloader);
        }

        MapDevice.clear();
        MapDevice.put("token", LoginActivity.loginToken);
        MapDevice.put("equipmentSN", versionSN);
        MapDevice.put("category", "0");
        MapDevice.put("deviceLanguage", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(LibraryActivity.mainDeviceName + "-DEVICE_LANGUAGE", 999)));
        MapDevice.put("versionRF", versionRF);
        MapDevice.put("versionMCU", versionMCU);
        MapDevice.put("versionBootloader", versionBootloader);
        MapDevice.put("versionMCUCode", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-MCU_CODE", "0")));
        MapDevice.put("versionRFCode", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-RF_CODE", "0")));
        MapDevice.put("versionBootloaderCode", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-BOOTLOADER_CODE", "0")));

        if (!versionSN.contains("WB001") && !versionSN.contains("WP001") && !versionSN.contains("Star ONE")) {
            MapDevice.put("supportLanguages", LibraryActivity.language + "-" + LibraryActivity.regionCode);
        }

        RetrofitClass.api_ala_app(7004, MapDevice);

        // Poll until the API call has answered
        apiHandler = new Handler();
        apiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (RetrofitClass.apiMessage.equals("")) {

                    apiHandler.removeCallbacks(this);
                    apiHandler.postDelayed(this, 250);
                } else {
                    //更新Token
                    if (RetrofitClass.apiMessage.equals("402")) {
                        LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                        apiHandler.removeCallbacks(this);
                    } else if (RetrofitClass.apiMessage.equals("200")) {

                        // An empty ForceUpdateType means no forced update, so the sub devices are
                        // checked next.
                        if (!RetrofitClass.ForceUpdateType.equals("")){
                            try {

                                if (RetrofitClass.ForceUpdateType.equals("true")){
                                    // The update screen opens for the main device only when the
                                    // forced version matches none of its stored bootloader, MCU
                                    // and RF versions.
                                    if(!RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.sharedPreferences.getString(LibraryActivity.mainDeviceName + "-BOOTLOADER", ""))
                                            && !RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.sharedPreferences.getString(LibraryActivity.mainDeviceName + "-MCU", ""))
                                            && !RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.sharedPreferences.getString(LibraryActivity.mainDeviceName + "-RF", ""))){
                                        LibraryActivity.connectDeviceName = LibraryActivity.mainDeviceName;
                                        LibraryActivity.connectDeviceAddress = LibraryActivity.mainDeviceAddress;
                                        IntentDeviceUpdate = new Intent();
                                        IntentDeviceUpdate.setClass(getActivity(), DeviceUpdateActivity.class);
                                        IntentDeviceUpdate.putExtra("Type",0);
                                        IntentDeviceUpdate.putExtra("Name_Update",RetrofitClass.ForceUpdateName);
                                        IntentDeviceUpdate.putExtra("Version_Update", RetrofitClass.ForceUpdateVersion);
                                        IntentDeviceUpdate.putExtra("VersionCode_Update", RetrofitClass.ForceUpdateVersionCode);
                                        IntentDeviceUpdate.putExtra("Description_Update", RetrofitClass.ForceUpdateDescription);
                                        IntentDeviceUpdate.putExtra("Version_backup",RetrofitClass.ForcebackupVersion);
                                        IntentDeviceUpdate.putExtra("VersionCode_backup", RetrofitClass.ForcebackupVersionCode);
                                        IntentDeviceUpdate.putExtra("Description_backup", RetrofitClass.ForcebackupDescription);
                                        IntentDeviceUpdate.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(IntentDeviceUpdate);
                                    }
                                    else {
                                        postSubDeviceVersion(0);
                                    }
                                    showProgressBar(false, 2);
                                    checkDeviceVersion = true;
                                }
                                else {
                                    postSubDeviceVersion(0);
                                }
                            }
                            catch (Exception e){

                            }

                        }
                        else {
                            postSubDeviceVersion(0);
                        }
                        apiHandler.removeCallbacks(this);

                    } else {
                        showProgressBar(false, 2);
                        apiHandler.removeCallbacks(this);
                    }

                }
            }
        });


    }

    // Checks the sub devices one after another; list entries are "address-name"
    protected void postSubDeviceVersion(final int index) {
        // Devices are checked one at a time, each answer starting the next index. A device whose
        // stored RF code is "0", or any device once checkDeviceVersion is set, is skipped. Past
        // the last index the loader hides and the check is marked done. Entries split on "-", so a
        // name holding "-" is cut there.
        if (index < LibraryActivity.Sub_Device_List.size()) {

            showProgressBar(true, 2);
            postDeviceName = LibraryActivity.Sub_Device_List.get(index).split("-")[1];
            postDeviceAddress = LibraryActivity.Sub_Device_List.get(index).split("-")[0];

            if (!String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(postDeviceName + "-RF_CODE", "0")).equals("0") && !checkDeviceVersion) {
                postDeviceVersionSN = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(postDeviceName + "-DEVICESN", "");
                MapDevice.clear();
                MapDevice.put("token", LoginActivity.loginToken);
                MapDevice.put("equipmentSN", postDeviceVersionSN);
                MapDevice.put("category", "0");
                MapDevice.put("deviceLanguage", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(postDeviceName + "-DEVICE_LANGUAGE", 999)));
                MapDevice.put("versionRF", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(postDeviceName + "-RF", ""));
                MapDevice.put("versionMCU", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(postDeviceName + "-MCU", ""));
                MapDevice.put("versionBootloader", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(postDeviceName + "-BOOTLOADER", ""));
                // OB001 devices send "0" for the MCU and bootloader codes.
                MapDevice.put("versionMCUCode", String.valueOf(postDeviceName.contains("OB001")? "0":LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(postDeviceName + "-MCU_CODE", "0")));
                MapDevice.put("versionRFCode", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(postDeviceName + "-RF_CODE", "0")));
                MapDevice.put("versionBootloaderCode", String.valueOf(postDeviceName.contains("OB001")? "0":LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(postDeviceName + "-BOOTLOADER_CODE", "0")));

                if (!postDeviceVersionSN.contains("WB001") && !postDeviceVersionSN.contains("WP001") && !postDeviceVersionSN.contains("Star ONE")) {
                    MapDevice.put("supportLanguages", LibraryActivity.language + "-" + LibraryActivity.regionCode);
                }

                RetrofitClass.api_ala_app(7004, MapDevice);

                // Poll until the API call has answered
                apiHandler = new Handler();
                apiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (RetrofitClass.apiMessage.equals("")) {

                            apiHandler.removeCallbacks(this);
                            apiHandler.postDelayed(this, 250);
                        } else {
                            //更新Token
                            if (RetrofitClass.apiMessage.equals("402")) {
                                LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                                apiHandler.removeCallbacks(this);
                            } else if (RetrofitClass.apiMessage.equals("200")) {

                                if (!RetrofitClass.ForceUpdateType.equals("")) {
                                    try {

                                        if (RetrofitClass.ForceUpdateType.equals("true")) {
                                            if (!RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.sharedPreferences.getString(postDeviceName + "-BOOTLOADER", ""))
                                                    && !RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.sharedPreferences.getString(postDeviceName + "-MCU", ""))
                                                    && !RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.sharedPreferences.getString(postDeviceName + "-RF", ""))) {
                                                LibraryActivity.equitmentName = postDeviceName;
                                                LibraryActivity.equitmentAddress = postDeviceAddress;
                                                LibraryActivity.connectDeviceName = postDeviceName;
                                                LibraryActivity.connectDeviceAddress = postDeviceAddress;
                                                // A forced sub-device update first drops the
                                                // secondary link unless a sub sync is running, then
                                                // opens the update screen for that device.
                                                if (LibraryActivity.AUTOSYNCHRONIZE_SUB != 1) {
                                                    LibraryActivity.bleClass.endSecondaryLink();
                                                    LibraryActivity.bleClass.setSecondaryTarget("","");
                                                    LibraryActivity.bleClass.handleDisconnect(false);
                                                }
                                                IntentDeviceUpdate = new Intent();
                                                IntentDeviceUpdate.setClass(getActivity(), DeviceUpdateActivity.class);
                                                IntentDeviceUpdate.putExtra("Type",0);
                                                IntentDeviceUpdate.putExtra("Name_Update",RetrofitClass.ForceUpdateName);
                                                IntentDeviceUpdate.putExtra("Version_Update", RetrofitClass.ForceUpdateVersion);
                                                IntentDeviceUpdate.putExtra("VersionCode_Update", RetrofitClass.ForceUpdateVersionCode);
                                                IntentDeviceUpdate.putExtra("Description_Update", RetrofitClass.ForceUpdateDescription);
                                                IntentDeviceUpdate.putExtra("Version_backup",RetrofitClass.ForcebackupVersion);
                                                IntentDeviceUpdate.putExtra("VersionCode_backup", RetrofitClass.ForcebackupVersionCode);
                                                IntentDeviceUpdate.putExtra("Description_backup", RetrofitClass.ForcebackupDescription);
                                                IntentDeviceUpdate.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(IntentDeviceUpdate);
                                            } else {
                                                postSubDeviceVersion(index + 1);
                                            }

                                            checkDeviceVersion = true;
                                        } else {
                                            postSubDeviceVersion(index + 1);
                                        }
                                    } catch (Exception exception) {
                                    }
                                    showProgressBar(false, 2);
                                    checkDeviceVersion = true;
                                } else {

                                    postSubDeviceVersion(index + 1);

                                }
                                apiHandler.removeCallbacks(this);

                            } else {
                                postSubDeviceVersion(index + 1);
                                apiHandler.removeCallbacks(this);
                            }

                        }
                    }
                });
            } else {
                postSubDeviceVersion(index + 1);
            }


        } else {
            showProgressBar(false, 2);
            checkDeviceVersion = true;
        }

    }


/*********** 设备同步 ***************/

	public void search2days(int type) {

		// Sets searchYear2/Month2/Day2 to type days before the selected day, e.g. 6 gives the
		// first day of a 7-day week. calendarStart and calendarEnd become one object, so
		// calendarEnd ends on that earlier date.
		calendarStart = calendarEnd;
		calendarStart.set(searchYear1, searchMonth1 - 1, searchDay1);

		time = calendarStart.getTimeInMillis();

		time = time - type * 24L * 60L * 60L * 1000L;

		calendarStart.setTimeInMillis(time);

		searchYear2 = calendarStart.get(Calendar.YEAR);
		searchMonth2 = calendarStart.get(Calendar.MONTH) + 1;
		searchDay2 = calendarStart.get(Calendar.DAY_OF_MONTH);


	}




	/**
	 * Sends a log line with the login token under code 7009; the answer is not awaited.
	 */
	public void sendLogToServer(String LOG_MESS) {

		LibraryActivity.context.getPackageName();

		MapLog.clear();
		MapLog.put("message", LOG_MESS);
		MapLog.put("token", LibraryActivity.loginToken);
		RetrofitClass.api_ala_log(7009, MapLog);	//錯誤回報裝置端

	}

	/**
	 * Re-finds the wave view, hides it and styles it; status 0 uses Wave_color_0/1, 1 uses
	 * Wave_color_2/3, and any other value keeps the colors it had.
	 */
	protected void setWaveView(int status) {
		LibraryActivity.context.getPackageName();
		new StringBuilder().append(codeTAG).append(" UpdateWaterLevel setWaveView  ");

		waveView = (WaveView) rootView.findViewById(R.id.dashlife_wave);
		if (waveView != null) {

			waveView.setVisibility(View.INVISIBLE);

			// Gray border around the wave, 3px wide
			int borderColor = getResources().getColor(R.color.gray30);
			if (waveView.mBorderPaint == null) {
				waveView.mBorderPaint = new Paint();
				waveView.mBorderPaint.setAntiAlias(true);
				waveView.mBorderPaint.setStyle(Paint.Style.STROKE);
			}
			waveView.mBorderPaint.setColor(borderColor);
			waveView.mBorderPaint.setStrokeWidth(3.0F);
			waveView.invalidate();


			switch (status) {
				case 0:
					waveView.setWaveColor(getResources().getColor(R.color.Wave_color_0), getResources().getColor(R.color.Wave_color_1));
					break;

				case 1:
					waveView.setWaveColor(getResources().getColor(R.color.Wave_color_2), getResources().getColor(R.color.Wave_color_3));
					break;
			}


		}
	}

	/**
	 * active 0 styles and starts the wave at mainProgress, both branches doing the same because
	 * setWaveView re-finds the view; 1 resets it to 0 and hides it at once; 2 resets it and lets
	 * finishWaveView decide.
	 */
	protected void showWaveView(int active, int status) {

		if (active == 0) {
			if (waveView != null) {
				LibraryActivity.context.getPackageName();
				new StringBuilder().append(codeTAG).append(" UpdateWaterLevel showWaveView  waveView");
				setWaveView(status);
				startWaveView(LibraryActivity.bleClass.mainProgress);
			}else{
				LibraryActivity.context.getPackageName();
				new StringBuilder().append(codeTAG).append(" UpdateWaterLevel showWaveView  null");
				setWaveView(status);
				startWaveView(LibraryActivity.bleClass.mainProgress);
			}

		} else if (active == 1) {
			if (waveView != null) {
				initWaveView(0);
				clearWaveView();

			}

		} else if (active == 2) {
			if (waveView != null)
			{
				initWaveView(0);
				finishWaveView();
			}
		}
	}


	/**
	 * Shows the spinning sync icon, and the wave only when showAnimationSetting is on;
	 * refreshDeviceView must be bound.
	 */
	public void startRefreshAnimation(int status) {

		if (LibraryActivity.showAnimationSetting) {
			showWaveView(0, status);
		}

		refreshDeviceView.setImageResource(R.mipmap.icon_72px_55_sync);
		refreshDeviceView.startAnimation(LibraryActivity.animation);

	}


	/**
	 * Starts a user refresh: the auto sync flags go to 0 and syncLife to -1 so the next dashboard
	 * load resets to today. If no refresh was running, TYPESYNCHRONIZE 1 sets stage 100 and 2
	 * starts the sub-device sync; the refresh flag is set either way.
	 */
	public void startRefreshDeviceData() {



		LibraryActivity.AUTOSYNCHRONIZE = 0;
		LibraryActivity.AUTOSYNCHRONIZE_SUB = 0;
		LibraryActivity.bleClass.autoSyncState = 0;
		syncLife = -1;

		if (!LibraryActivity.isRefreshState) {
			if (LibraryActivity.TYPESYNCHRONIZE == 1) {
				LibraryActivity.bleClass.setSyncStage(100);
			} else if (LibraryActivity.TYPESYNCHRONIZE == 2){
				startRefreshDeviceDataOnlySec();
			}
		}

		LibraryActivity.isRefreshState = true;
	}

	/**
	 * Starts the sub-device sync that DashboardRunnableSub follows: background sync is paused, and
	 * with storage permission the result lists are cleared, a disconnected main device is logged
	 * and reconnected, and subSyncState, deviceIndex and syncRetryCount are set to 0 with
	 * AUTOSYNCHRONIZE_SUB 1. Without permission sync is marked off and the permission requested.
	 */
	public void startRefreshDeviceDataOnlySec() {

		if(LibraryActivity.alaSyncBackground) {
			LibraryActivity.bleClass.pauseBackgroundSync();

			LibraryActivity.context.getPackageName();
			new StringBuilder().append(codeTAG).append(" 二代協定同步 暫停背景同步");
			LibraryActivity.alaSyncBackground = false;
		}

		getDeviceVersion = true;

		permissionCheckREAD = androidx.core.content.ContextCompat.checkSelfPermission(LibraryActivity.context,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		permissionCheckWRITE = androidx.core.content.ContextCompat.checkSelfPermission(LibraryActivity.context,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);

		// Both read and write must be granted, or the permission branch below runs.
		if (permissionCheckREAD == PackageManager.PERMISSION_GRANTED && permissionCheckWRITE == PackageManager.PERMISSION_GRANTED) {

			LibraryActivity.bleClass.refreshExportFiles();

			LibraryActivity.bleClass.notSyncedDevices = "";

			LibraryActivity.bleClass.failedDeviceList = "";


			if (!LibraryActivity.bleClass.mainDeviceAddress.equals("")) {
				if (LibraryActivity.bleClass.connectable != true) {
					sendLogToServer("主裝置未連線 ");
					LibraryActivity.bleClass.connectGatt();


						// A disconnected WB001, WP001 or Star ONE main device is listed as not
						// synced.
						if (LibraryActivity.mainDeviceName.contains("WB001") ||
								LibraryActivity.mainDeviceName.contains("WP001") || LibraryActivity.mainDeviceName.contains("Star ONE")) {
							LibraryActivity.bleClass.notSyncedDevices += "\n" + LibraryActivity.mainDeviceName;
						}

				}
			}



			sendLogToServer("二代協定同步 啟動流程 裝置：" + LibraryActivity.Sub_Device_List);
			sendLogToServer("＊  " + "「" + LibraryActivity.deviceName + " (os:" + LibraryActivity.deviceOSVersion + ")" + "」" + " [ver:" + LibraryActivity.version + "]");



			LibraryActivity.bleClass.subSyncState = 0;
			LibraryActivity.bleClass.deviceIndex = 0;
			LibraryActivity.bleClass.syncRetryCount = 0;


			LibraryActivity.AUTOSYNCHRONIZE_SUB = 1;
			LibraryActivity.AUTOSYNCHRONIZE = 2;

			LibraryActivity.isRefreshState = true;


		} else {

			sendLogToServer("二代協定同步 未給予權限");

			LibraryActivity.AUTOSYNCHRONIZE_SUB = 2;
			LibraryActivity.AUTOSYNCHRONIZE = 2;
			LibraryActivity.isRefreshState = false;

			LibraryActivity.showPermission(getActivity(), LibraryActivity.REQUEST_PERMISSIONS_STORAGE_CONNECT);

		}
	}


	/**
	 * A new helper is made on each call; the stored level is the raw value, not the square root
	 * initWaveView stores.
	 */
	protected void startWaveView(float waterLevel) {

		if (waveView != null) {
			LibraryActivity.context.getPackageName();
			new StringBuilder().append(codeTAG).append(" UpdateWaterLevel startWaveView  ").append(waterLevel);

			waveView.setVisibility(View.VISIBLE);

			mWaveHelper = new WaveHelper(waveView, waterLevel);
			mWaveHelper.start();

			tempwaterLevel = waterLevel;


		}
	}

	/**
	 * Left axis labels: mode 1 sleep shows stage names in day mode ((0,1] deep, (1,2] light, (2,3]
	 * wake) and minutes as h/m otherwise, e.g. 450 → "7h30m"; mode 2 steps shows thousands with
	 * one decimal, e.g. 12345 → "12.3k", smaller values whole and 0 or less as "0"; mode 3 heart
	 * rate shows "72bpm ", "0 bpm" below 1 and nothing below 0.
	 */
	public final class AxisLabelFormatter implements YAxisValueFormatter {
		private DecimalFormat decimalFormat, shortFormat;
		private int mode;

		ArrayList<String> labels = new ArrayList<>();
		public AxisLabelFormatter(int m) {
			mode = m;
			decimalFormat = new DecimalFormat("###,###,###,##0");
			shortFormat = new DecimalFormat("###,###,###,##0.#");
			labels.add(getString(R.string.universal_lifeTracking_wideAwake));
			labels.add(getString(R.string.universal_lifeTracking_lightSleep));
			labels.add(getString(R.string.universal_lifeTracking_deepSleep));
		}

		@Override
		public final String getFormattedValue(final float value, final YAxis yAxis) {
			String res = "";
			switch (mode) {
				case 1: //Duration
					if (searchType == 0) {
						if (value > 0 && value <= 1) res = labels.get(2);
						else if (value > 1 && value <= 2) res = labels.get(1);
						else if (value > 2 && value <= 3) res = labels.get(0);
					} else res = (value > 0)? (int) value/60 + "h" + (int) value%60 + "m" : "0";
					break;
				case 2:
					res = (value > 0)?(((int) value) >= 1000)? shortFormat.format(value/1000)+"k  " : decimalFormat
							.format(value)+"  " : "0";
					break;
				case 3: //HR
					res = (value >= 1)? decimalFormat.format(value) + "bpm " :
							(1>value && value >= 0)? "0 bpm" : "";
					break;
			}
			return res;
		}
	}

	/**
	 * A 270° gauge starting at 135° (lower left) that fills clockwise to shownPercent, the smaller
	 * of the animation counter and index. It draws gray and white pie slices, punches out the
	 * middle with a CLEAR paint to leave a 15 px band, and puts a white dot on the band at the
	 * fill end, e.g. 50 % ends at 270°, the top.
	 */
	final class LifeCircleView extends View{
		Paint ringPaint, clearPaint, dotPaint;
		RectF bounds;
		int index = 0;
		int shownPercent = 0;
		float radius = 0, centerY;

		public LifeCircleView(Context context, int index) {
			super(context);
			this.index = index;
			// getHeight() is 0 before layout; onDraw recomputes the radius.
			radius = getHeight() / 3;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			shownPercent = (percent >= index)? index : percent;
			// 4 = HAS_ALPHA_LAYER_SAVE_FLAG
			canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 255, 4);
			dotPaint = new Paint();
			dotPaint.setAntiAlias(true);
			dotPaint.setColor(getResources().getColor(R.color.white));
			ringPaint = new Paint();
			ringPaint.setAntiAlias(true);

			clearPaint = new Paint();
			clearPaint.setAlpha(0);
			clearPaint.setColor(getResources().getColor(android.R.color.transparent));
			clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			clearPaint.setAntiAlias(true);
			clearPaint.setDither(true);
			clearPaint.setStyle(Paint.Style.FILL);

			// Half the shorter side minus 30 px.
			radius = (((getWidth() > getHeight())?getHeight() / 2 : getWidth() / 2) * 1) - 30;
			centerY = getHeight() * 1 / 2;

			bounds = new RectF(
					(getWidth() / 2 - (radius + 15)),
					centerY - (radius + 15),
					getWidth() / 2 + (radius + 15),
					centerY + (radius + 15) );

			ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			ringPaint.setColor(getResources().getColor(R.color.dark_gray));
			canvas.drawArc(bounds, 135, 270,true,ringPaint);

			ringPaint.setColor(getResources().getColor(R.color.white));
			ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			canvas.drawArc(bounds, 135, shownPercent * 270f / 100,true,ringPaint);

			canvas.drawCircle(getWidth() / 2, centerY, (radius),clearPaint);
			canvas.drawCircle(
					(float) (getWidth() / 2 + (radius + 7) * Math.cos(-Math.toRadians(135 + shownPercent * 2.7))),
					(float) (centerY + (radius + 7) * Math.sin(Math.toRadians(135 + shownPercent * 2.7))), 20,dotPaint);

		}
	}

	/**
	 * One ring of the activity summary, using circleList entries 2 * index and 2 * index + 1. The
	 * radius scales RADIUS against entry 0 so the outer ring fits the view, e.g. 800 px wide: ring
	 * 0 at 220 * 400 / 220 - 5 = 395 with its hole cleared at 380 - 2 = 378. The arc uses
	 * COLOR_OUT on the full rect and COLOR on a rect 3 px smaller, over a gray circle 6 px inside.
	 */
	final class CircleView extends View {
		Paint outerArcPaint, arcPaint, ringStrokePaint, clearPaint, dotPaint;
		int shownPercent;
		int index = 0, viewWidth = 0, viewHeight = 0;
		float arcRadius;
		RectF outerRect, innerRect;

		public CircleView(Context context, int index) {
			super(context);
			this.index = index;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			viewWidth = getWidth();
			viewHeight = getHeight();
			// 4 = HAS_ALPHA_LAYER_SAVE_FLAG
			canvas.saveLayerAlpha(0,0,viewWidth, viewHeight, 255, 4);
			dotPaint = new Paint();
			dotPaint.setAntiAlias(true);
			dotPaint.setAlpha(155);
			ringStrokePaint = new Paint();
			ringStrokePaint.setAntiAlias(true);
			ringStrokePaint.setStyle(Paint.Style.STROKE);
			ringStrokePaint.setStrokeWidth(4);
			ringStrokePaint.setColor(getResources().getColor(R.color.gray30));
			arcPaint = new Paint();
			arcPaint.setAntiAlias(true);
			arcPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			outerArcPaint = new Paint();
			outerArcPaint.setAntiAlias(true);
			clearPaint = new Paint();
			clearPaint.setAlpha(0);
			clearPaint.setColor(getResources().getColor(android.R.color.transparent));
			clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			clearPaint.setAntiAlias(true);
			clearPaint.setDither(true);
			clearPaint.setStyle(Paint.Style.FILL);
			for (int i = (index * 2); i < ((index * 2) + 2); i++) {
				// Integer math throughout: ring 1 at 800 px gives 201 * 400 / 220 - 5 = 360.
				arcRadius = (circleList.get(i).get("RADIUS") / 2) * (((viewWidth > viewHeight)? viewHeight / 2 : viewWidth / 2)) / (circleList.get(0).get("RADIUS") / 2)- 5;
				// The arc grows with the counter up to the entry's PERCENT.
				shownPercent = (percent >= circleList.get(i).get("PERCENT"))? circleList.get(i).get("PERCENT") : percent;
				if (i % 2 == 0) {
					dotPaint.setColor(getResources().getColor(R.color.transparent));

					outerRect = new RectF(
							(viewWidth / 2 - arcRadius),
							(viewHeight / 2 - arcRadius),
							(viewWidth / 2 + arcRadius),
							(viewHeight / 2 + arcRadius) );
					innerRect = new RectF(
							(viewWidth / 2 - (arcRadius - 3)),
							(viewHeight / 2 - (arcRadius - 3)),
							(viewWidth / 2 + (arcRadius - 3)),
							(viewHeight / 2 + (arcRadius - 3)) );

					canvas.drawCircle(viewWidth / 2, viewHeight / 2, (arcRadius - 6),ringStrokePaint);
					arcPaint.setColor(circleList.get(i).get("COLOR"));
					outerArcPaint.setColor(circleList.get(i).get("COLOR_OUT"));

					// Each ring grows from a different side: ring 0 ends at the top and grows
					// counter-clockwise, ring 1 starts at the left and ring 3 at the right and
					// grow clockwise, ring 2 ends at the bottom and grows counter-clockwise.
					switch (index) {
						case 0:
							canvas.drawArc(outerRect, 270 - (shownPercent + 0) * 360f / 100, (shownPercent + 0) * 360f / 100, true, outerArcPaint);
							canvas.drawArc(innerRect, 270 - shownPercent * 360f / 100, shownPercent * 360f / 100, true, arcPaint);
							break;
						case 1:
							canvas.drawArc(outerRect, 180, shownPercent * 360f / 100, true, outerArcPaint);
							canvas.drawArc(innerRect, 180, shownPercent * 360f / 100, true, arcPaint);
							break;
						case 2:
							canvas.drawArc(outerRect, 90 - (shownPercent + 0) * 360f / 100, (shownPercent + 0) * 360f / 100, true, outerArcPaint);
							canvas.drawArc(innerRect, 90 - shownPercent * 360f / 100, shownPercent * 360f / 100, true, arcPaint);
							break;
						case 3:
							canvas.drawArc(outerRect, 0, shownPercent * 360f / 100, true, outerArcPaint);
							canvas.drawArc(innerRect, 0, shownPercent * 360f / 100, true, arcPaint);
							break;
					}

				} else {
					// The hole entry clears the disk inside the band in this view's layer; the dot
					// is drawn with dotPaint, which the previous entry set to the transparent
					// color.
					canvas.drawCircle(viewWidth / 2, viewHeight / 2, (arcRadius - 2),clearPaint);
					switch (index) {
						case 0:
							canvas.drawCircle(
									(float) (viewWidth / 2 + (arcRadius + 5) * Math.cos(-Math.toRadians(((shownPercent * 3.6) - 90)))),
									(float) (viewHeight / 2 + (arcRadius + 5) * Math.sin(Math.toRadians(((shownPercent * 3.6) - 90)))), 10,dotPaint);
							break;

						case 1:
							canvas.drawCircle(
									(float) (viewWidth / 2 + (arcRadius + 5) * Math.cos(-Math.toRadians(((shownPercent * 3.6) - 180)))),
									(float) (viewHeight / 2 + (arcRadius + 5) * Math.sin(Math.toRadians(((shownPercent * 3.6) - 180)))), 10,dotPaint);
							break;

						case 2:
							canvas.drawCircle(
									(float) (viewWidth / 2 + (arcRadius + 5) * Math.cos(-Math.toRadians(((shownPercent * 3.6) - 270)))),
									(float) (viewHeight / 2 + (arcRadius + 5) * Math.sin(Math.toRadians(((shownPercent * 3.6) - 270)))), 10,dotPaint);
							break;

						case 3:
							canvas.drawCircle(
									(float) (viewWidth / 2 + (arcRadius + 5) * Math.cos(-Math.toRadians(((shownPercent * 3.6) - 0)))),
									(float) (viewHeight / 2 + (arcRadius + 5) * Math.sin(Math.toRadians(((shownPercent * 3.6) - 0)))), 10,dotPaint);
							break;
					}

				}

			}
		}
	}
}
