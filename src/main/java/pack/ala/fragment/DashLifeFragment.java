package pack.ala.fragment;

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

public class DashLifeFragment extends Fragment {

    private String codeTAG = "DashLifeFragment";

    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    private SharedPreferences sharedPreferences;

    private View rootView;
    private List<View> listViews;
    private ViewPagerAdapter viewPager;

    private FrameLayout CircleFLayout;
    private ImageView Circle1;
    private ImageView Circle2;
    private ImageView Circle3;
    private ImageView Circle4;
    private Bitmap makeCircle1;
    private Bitmap makeCircle2;
    private Bitmap makeCircle3;
    private Bitmap makeCircle4;
    private Bitmap CircleViewresult;

    private Paint makeCirclepaint;

    private LineChart chart_line;
    private BarChart chart_bar;

    /**
     * The TODAY_ totals start at 0 and are package-private, unlike most fields here.
     * TODAY_CALORIES alone is a double, so fractional values survive.
     */
    int TODAY_HEARTRATE = 0;
    int TODAY_STEP = 0;
    double TODAY_CALORIES = 0;
    int TODAY_SLEEP = 0;
    int TODAY_FLOOR = 0;
    int sleepValue = 60;//sleep initial=60

    double bmrResult = 1800;//bmrResult initial 1800 kcal
    int fitTime = 20; //default fitTime =20
    int tarStep = 5000;//default step=5000
    int tarFloor = 35;//default floor=35

    /**
     * lifePoint starts equal to lifeDefaultPoint. If the starting value changes, change both so
     * they stay alike.
     */
    int lifePoint = 144; //default point=144
    int lifeDefaultPoint = 144; //Fix 144
    int lifeResolution = 10;

    private TextView dashlife_step_layout_top_text;
    private TextView dashlife_step_CircleLayout_text1;
    private TextView dashlife_step_CircleLayout_text3;
    private TextView dashlife_step_layout_top_3_1_text;
    private TextView dashlife_step_layout_top_3_3_text;
    private LinearLayout dashlife_step_progressBar;

    private TextView dashlife_activity_layout_top_2_1_text;
    private TextView dashlife_activity_layout_top_2_1_text2;
    private TextView dashlife_activity_layout_top_2_2_text;
    private TextView dashlife_activity_layout_top_2_2_text2;
    private TextView dashlife_activity_layout_top_3_1_text;
    private TextView dashlife_activity_layout_top_3_1_text2;
    private TextView dashlife_activity_layout_top_3_2_text;
    private TextView dashlife_activity_layout_top_3_2_text2;
    private LinearLayout dashlife_activity_Toplayout;
    private LinearLayout dashlife_activity_Toplayout_progressBar;
    private LinearLayout dashlife_activity_layout_activity;
    private LinearLayout dashlife_activity_layout_bottom_2;
    private LinearLayout dashlife_activity_layout_bottom_4;
    private LinearLayout dashlife_activity_layout_bottom_2_progressBar;

    private TextView dashlife_sleep_layout_top_text;
    private TextView dashlife_sleep_CircleLayout_text1;
    private TextView dashlife_sleep_CircleLayout_text3;
    private TextView dashlife_sleep_layout_top_3_1_text;
    private TextView dashlife_sleep_layout_top_3_2_text;
    private TextView dashlife_sleep_layout_top_3_3_text;
    private LinearLayout dashlife_sleep_progressBar;

    private TextView dashlife_hr_layout_top_text;
    private TextView dashlife_hr_CircleLayout_text1;
    private TextView dashlife_hr_CircleLayout_text2;
    private TextView dashlife_hr_CircleLayout_text3;
    private TextView dashlife_hr_layout_top_3_1_text;
    private TextView dashlife_hr_layout_top_3_2_text;
    private TextView dashlife_hr_layout_top_3_3_text;
    private LinearLayout dashlife_hr_progressBar;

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

    private ImageView dashlife_point1;
    private ImageView dashlife_point2;
    private ImageView dashlife_point3;
    private ImageView dashlife_point4;
    private ImageView dashlife_point5;

    // last Activity item
    private TextView activity_type_text;
    private TextView activity_type_IconView;
    private TextView activity_date;
    private TextView activity_time;
    private TextView activity_item1;
    private TextView activity_item2;

    private View connectView;
    private View ActivityView;
    private View ActivityView0;
    private View ActivityView1;
    private Intent ActivityIntent;
    private ImageView refreshDeviceView;
    private ImageView DeviceView;
    private TextView DeviceText;

    private WaveView waveView;
    private String[] startColors;
    private String[] startColors_out;
    private float WaterLevel_SUB;

    private WaveHelper mWaveHelper;
    /**
     * Each Handler here is built with the no-argument constructor when the fragment object is
     * created, so it binds to the Looper of the thread that constructs the fragment; constructing
     * it on a thread without a Looper throws. All five share that Looper but keep separate queues,
     * so removing callbacks from one handler leaves messages posted to the others pending.
     */
    private Handler handlerMain = new Handler();
    private Handler handlerSub = new Handler();
    private Handler apiHandler = new Handler();
    private Handler RainbowViewhandler= new Handler();
    private Handler fristLoginHandler= new Handler();
    /**
     * These flags are Boolean objects, not primitives. Testing one in a condition unboxes it, so
     * assigning null would throw a NullPointerException there; keep them set to true or false.
     */
    private Boolean showDialog = false;
    private Boolean getDeviceVersion = true ;
    private Boolean apiHandlerRun = false;

    private boolean isconnect = false;
    private int searchType = 0;
    /**
     * This list and the collections below start empty rather than null, so they can be iterated
     * before anything is added.
     */
    private List<Map<String, Integer>> circleList = new ArrayList<>();

    /**
     * Both radius arrays hold five entries. The outer values fall by 37 per step (440, 403, 366,
     * 329, 292), while every inner value stays 16.
     */
    private int[] innerRadius = {16, 16, 16, 16, 16};
    private int[] outerRadius = {440, 403, 366, 329, 292};

    private CircleView circleView1;
    private CircleView circleView2;
    private CircleView circleView3;
    private CircleView circleView4;

    private LinearLayout activityprogressBar;

    private Animation mShowAction;
    private Animation mHiddenAction;

    private int[] mColors;
    private int percent = 0;
    private String UNIT = "";
    private Boolean first = true;
    private Boolean checkDeviceVersion = false;
    private boolean InitDashboard;

    final int refreshDeviceWaitGiveUp;
    final int UIanimationRefreshCount;
    final int UIisdefaultRefreshCount;
    final int reSetAPICount;
    final int waitAPICount;
    final int handlerStartCount;


    private DatePickerDialog.OnDateSetListener myDateSetListener;
    ViewPager.OnPageChangeListener viewPager_PageChangeListener;

    private Intent IntentDeviceUpdate;

    private Runnable DashboardRunnable;
    private Runnable DashboardRunnableSub;

    private int syncLife = -1;
    private String Label1="Label1";
    private String Label2="Label2";
    private String Label3="Label3";

    /**
     * The maps in these lists hold Integer values. get() on an absent key returns null, and
     * unboxing that into an int throws a NullPointerException, so check the key or the result
     * first.
     */
    private List<Map<String, Integer>> chartList = new ArrayList<>();
    private List<Map<String, Integer>> chartPastList = new ArrayList<>();
    private List<Map<String, Integer>> chartSleepList = new ArrayList<>();
    private Map<String, Integer> MapRainbow = new HashMap<>();

    private int searchYearToday = 0;
    private int searchMonthToday = 0;
    private int searchDayToday = 0;

    private int searchYear1 = 0;
    private int searchMonth1 = 0;
    private int searchDay1 = 0;

    private int searchYear2 = 0;
    private int searchMonth2 = 0;
    private int searchDay2 = 0;
    /**
     * These two strings have no initializer and stay null until assigned; check them before
     * calling methods on them.
     */
    private String TrackingFilterDataday1 ;
    private String TrackingFilterDataday2 ;

    /**
     * Both maps start empty. A lookup on them returns null for every key until entries are put, so
     * the same unboxing rule applies.
     */
    private HashMap<String, Integer> Empty_Tracking = new HashMap<>();
    private HashMap<String, Integer> Empty_Today_Tracking = new HashMap<>();

    private HashMap<String, Object> MapTracking = new HashMap<>();
    private HashMap<String, Object> MapActivity = new HashMap<>();
    private HashMap<String, Object> MapDevice = new HashMap<>();
    private HashMap<String, Object> MapLog = new HashMap<>();

    private ArrayList<String> weekArray = new ArrayList<>();

    /**
     * Both calendars are null until assigned, so every date step that reads them must run after
     * they are set.
     */
    private Calendar calendarStart;
    private Calendar calendarEnd;

    private int setdayY;
    private int setdayM;
    private int setdayD;

    AlertDialog.Builder syncbuilder;
    CharSequence[] Shareitemssync;
    AlertDialog Dialog;
    long time;
    private int day_T = 0;
    private int day_W = 6;
    private int day_M = 29;
    private int day_Y = 365;
    private int day_YM = 11;
    private Button dayButton;
    private Button weekButton;
    private Button monthButton;
    private Button yearButton;
    private int isonResume = 0;
    int permissionCheckWRITE;
    int permissionCheckREAD;
    private AlertDialog alert;

    PieDataSet peiDataSet;
    PieData peiData;
    ArrayList<Integer> peiColors;
    ArrayList<Float> peiValues;

    private String totalSecond;
    private String totalDistanceMeters;
    private String avgSpeed;
    private Long timeSportReport;
    private String dispName;
    private int TypeString;


    private String maxHeartRateBpm;
    private String calories;
    private String showItem1;
    private String showItem2;

    private String distanceValueString;
    private String avgPaceString;

    private String versionSN;
    private String versionRF;
    private String versionMCU;
    private String versionBootloader;

    private Calendar calendarSportReport;

    String[] FILE_LISTarray;

    final String iString;
    private String showString;

    private int NetworkType;

    private boolean NetworkTypeChange;
    private boolean reSetAnimation;

    private int dashboardRunnableCount;
    private int apiWaitCount;
    private boolean BluetoothIsEnabled;
    private boolean showBluetoothIsEnabled;
    private String NowSportReportDay;
    private int SportReportDayCount;

    private int daySleepdeep;
    private int daySleeplight;
    private int daySleepwake;
    private int finishWave;
    private int initCircleRainbowCount;

    private int dateTime;
    private String dateTimeFormat;
    private String startTime;
    private String distanceValueFormat;
    private String speedValueFormat;

    private String dateString;
    private double PACE_MINUTE;
    private double PACE_SECOND;
    private double PACE_MILE;
    private int makeTrackingFilterPostcount;
    private int makeTrackingFilterPostsize;
    private int makeTrackingFilterPostListinfoList;
    private int makeTrackingFilterPostListAllIndex;
    private int SleepTime;
    private int WakeTime;
    private int listSleep;
    private int listWake;
    private int totalCounts;
    private String fileId;
    private int makeSleepListTimeInt;
    List<Map<String, Integer>> makeTrackingFilterPostList;
    boolean returnpastDay;

    private int returnSportIndex;

    private String postDeviceName;
    private String postDeviceAddress;
    private String postDeviceVersionSN;

    /**
     * tempwaterLevel is protected, so subclasses and classes in pack.ala.fragment can read and
     * write it directly, unlike the private WaterLevel_SUB.
     */
    protected float tempwaterLevel;
}
