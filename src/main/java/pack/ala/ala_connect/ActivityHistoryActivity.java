/*
 * Displays one saved workout record. initUI takes the record id from the "-"-separated FILE_LIST
 * preference, using the INDEX intent extra as the position, and then runs either setData (VER_Api
 * 1) or setDataV2 (VER_Api 2). That step reads the record's "<fileName>-KEY" preferences and its
 * Lap rows into the shared lists Summary_Map/Summary_Map_int, Detail_Map/Chart_Map and Lap_List.
 * initUI then walks the Real sample rows once to gather the GPS track and its bounding box, the
 * seconds spent in each heart-rate zone, and the slowest usable speed that sets the pace-chart
 * scale, and builds the map, lap and detail panels with the builder of the same VER_Api. Charts
 * are built only on the first tap of the fourth tab. A Handler polls readCompleted once a second
 * to hide the progress overlay, which also unlocks tab clicks; the map and any line chart can open
 * full screen, and back closes that overlay before leaving.
 */
package pack.ala.ala_connect;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import androidx.core.content.ContextCompat;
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.util.Base64;
import android.webkit.WebViewClient;
import java.text.SimpleDateFormat;
import java.util.Locale;
import android.app.Activity;
import android.os.Build;
import android.widget.ScrollView;
import java.math.BigDecimal;
import java.util.HashMap;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Shows one stored activity record: profile header, start time, route map, summary tiles in pairs,
 * and an optional heart-rate block. Record values come from sharedPreferences under keys prefixed
 * with fileName.
 *
 * Builds the summary, detail, chart and lap tables for one saved activity, read from
 * SharedPreferences keys prefixed with fileName and from the Lap rows. The lists are only ever
 * appended to, so each call to setData adds a full set again.
 *
 * This activity turns one stored activity record into summary rows, detail blocks with chart
 * codes, and a lap table.
 *
 * Screen for one recorded activity, with map, detail, lap and chart sections. setView must run
 * before any other method here, because they all use the views it looks up.
 */
public class ActivityHistoryActivity extends LibraryActivity {

    /**
     * initChart fills this with one wrapped item_chart view for each Detail_Map entry whose
     * Chart_Map code is non-zero. Nothing ever clears it, so the showChart guard in the tab-4
     * listener is what stops a second set of charts being appended.
     */
    private LinearLayout activity_chart_DateView;
    /**
     * Receives the heart-rate zone bar chart when initChart builds one, and after it a 50dp spacer
     * that initChart always appends.
     */
    private LinearLayout activity_chart_HR;
    /**
     * initDetail adds to this a 50dp title row for each detail block, a 40dp row for each
     * key/value pair, and a final 50dp spacer.
     */
    private LinearLayout activity_detail_DateView;
    /**
     * Container of the full-screen chart overlay. showFullChart toggles its visibility, and the
     * expand icon of each small chart fills activity_full_LineChart inside it.
     */
    private LinearLayout activity_full_ChartView;
    /**
     * The full-screen map. showMapFull shows and hides it; initFullMap loads the map page into it
     * only on the first opening.
     */
    private WebView activity_full_webView;
    private ImageView activity_history_back;
    private LinearLayout activity_history_goto_1;
    private ImageView activity_history_goto_1_ImageView;
    private LinearLayout activity_history_goto_2;
    private ImageView activity_history_goto_2_ImageView;
    private LinearLayout activity_history_goto_3;
    private ImageView activity_history_goto_3_ImageView;
    private LinearLayout activity_history_goto_4;
    private ImageView activity_history_goto_4_ImageView;
    private LinearLayout activity_history_goto_5;
    private ImageView activity_history_goto_5_ImageView;
    private LinearLayout activity_history_goto_6;
    private ImageView activity_history_goto_6_ImageView;
    private LinearLayout activity_history_goto_7;
    private ImageView activity_history_goto_7_ImageView;
    private LinearLayout activity_history_goto_8;
    private ImageView activity_history_goto_8_ImageView;
    /**
     * Progress overlay. showProgressBar(true) in initUI makes it visible, and it stays up until
     * the polling runnable in onCreate sees readCompleted and hides it.
     */
    private LinearLayout activity_history_progressBar;
    /**
     * The four tab panels. initShowView hides all four, then shows at most one of them.
     */
    private LinearLayout activity_history_show_chart;
    private LinearLayout activity_history_show_detail;
    private LinearLayout activity_history_show_lap;
    private LinearLayout activity_history_show_map;
    private TextView activity_history_title;
    /**
     * Holds an icon-font glyph from getIconText that initUI picks by training type. It is hidden
     * while the full-screen chart is open.
     */
    private TextView activity_history_titleIconView;
    private TextView activity_history_titleImageText;
    private LinearLayout activity_history_titleTop;
    private TextView activity_map_DataDate;
    /**
     * Receives, in this order, the summary tile rows, the VER_Api 1 heart-rate block and a
     * trailing 50dp spacer.
     */
    private LinearLayout activity_map_DataView;
    private FrameLayout activity_map_FrameLayout;
    private LinearLayout activity_map_Profile;
    private ImageView activity_map_ProfileImageView;
    private TextView activity_map_ProfileName;
    /**
     * Tapping this view opens the full-screen map, but only once OnClick allows clicks.
     */
    private View activity_map_View;
    private WebView activity_map_webView;
    /**
     * Built again each time a chart opens full screen. full_chart_line_init removes every limit
     * line on the reused chart before adding this one, so lines from earlier charts never pile up.
     */
    private LimitLine averageLineFull;
    /**
     * The per-account store named by currentAccount, opened in initUI. It holds record keys of the
     * form fileName + "-" + name and account-wide keys such as UNIT, NAME, IMAGE, AGE and the
     * HEARTRATE_* values.
     */
    private SharedPreferences sharedPreferences;

    private String codeTAG = "ActivityHistoryActivity";
    private LineChart activity_full_LineChart;
    private Calendar calendar=Calendar.getInstance();// 取當前日期
    /**
     * Output of gps84_To_bd09 and gcj02_To_Bd09. They are kept as strings so they can be pasted
     * straight into javascript: URLs and groupGPSlists entries. Every conversion overwrites them,
     * so read them right after the call.
     */
    String Newlatitude, Newlongitude;
    /**
     * Holds one "lat,lon" string for each sample with a usable latitude, in sample order. When
     * SET_MAP is 1 the entries are already converted. An empty list hides the map frame, and the
     * first and last entries become the start and stop markers.
     */
    private ArrayList<String> groupGPSlists = new ArrayList<String>();
    /**
     * Location.distanceBetween writes the distance into element 0, so the array needs at least one
     * slot.
     *
     * distanceBetween needs this one-element array. It is written in initMapV2 and read later in the
     * page callback.
     *
     * initFullMap reads results[0] as the track's extent to pick a map zoom level: the larger the
     * value, the lower the level.
     */
    float[] results = new float[1];
    /**
     * The record id: one piece of FILE_LIST split on "-". Every per-record preference key is this
     * value plus "-" plus a field name, and the Real and Lap database rows are looked up by it.
     */
    private String fileName="";
    /**
     * Sample rows from the Real table, read by column name (Speed, HeartRate, Latitude and so on).
     * A row's index is its chart x position, and index times getresolutionSeconds gives the
     * elapsed time shown in labels and markers.
     */
    private List<Map<String,String>> realTimeList = new ArrayList<>();
    /**
     * Created while the activity is constructed, so the polling Runnable posted in onCreate runs
     * on that same thread's looper.
     */
    private Handler RefreshHandler = new Handler();
    /**
     * False while the progress overlay is visible. Every tab listener and the map-view listener do
     * nothing until showProgressBar(false) sets it to true.
     */
    private boolean OnClick=false;
    /**
     * Set to true as the last step of initUI. The polling runnable keeps re-posting itself until
     * it reads true.
     */
    private boolean readCompleted=false;

    /**
     * 0 means the full map was never opened, 1 means it is showing, and 2 means it was opened and
     * then hidden. State 2 lets showMapFull show the map again without reloading the page through
     * initFullMap.
     */
    private int showMap=0;
    /**
     * Becomes 1 at the end of initChart. The tab-4 listener calls initChart only while this is 0,
     * so the charts are built once.
     */
    private int showChart=0;
    /**
     * 1 while the full-screen chart overlay is open. setOrientation reads it to choose portrait or
     * landscape, and both back handlers close the overlay before finishing.
     */
    private int showFullChart=0;

    /**
     * Count of summary tiles. initMap and initMapV2 index Summary_Map and Summary_Map_int up to
     * this number, so it must match how many entries both lists received.
     */
    private int DataSize_Summary=0;
    /**
     * A flag, not a count. setData and setDataV2 both set it to 1; a non-zero value enables the
     * VER_Api 1 heart-rate block, the V2 heart-rate tiles and the zone bar chart.
     */
    private int DataSize_HR = 0;
    /**
     * Loop bound for initDetail. Each increment has to go with one Detail_Map entry and one
     * Chart_Map entry at the same index.
     */
    private int DataSize_Detail=0;
    private int DataSize_Chart=0;

    /**
     * Cadence label and unit chosen in initUI from TRAINING_TYPE. Under VER_Api 2 the unit already
     * starts with universal_vocabulary_nul.
     */
    private String typeCadence ="";
    private String typeCadenceUnit ="";

    /**
     * Text of the summary tiles: text1 is the label, text2 the value and text3 the unit. Index i
     * here and index i in Summary_Map_int describe the same tile.
     */
    private List<Map<String,String>> Summary_Map = new ArrayList<>();   //創建List<map> 用來存活動資料前半段資料
    /**
     * Per tile, "color" is a color resource and "image" is a mipmap resource under VER_Api 1 or an
     * icon code that initMapV2 passes to getIconText under VER_Api 2.
     */
    private List<Map<String,Integer>> Summary_Map_int = new ArrayList<>();

    /**
     * One detail block per entry. "count" is the number of keyN/valueN rows, written as decimal
     * text. Chart_title, Chart_avg, Chart_best, Chart_avg_int and unitString feed the chart built
     * for the same index.
     */
    private List<Map<String,String>> Detail_Map = new ArrayList<>();   //創建List<map> 用來存活動資料後半段資料
    /**
     * Row 0 is the header row, followed by one row per lap. setData also appends a totals row at
     * the end. The lap adapters read this list directly.
     */
    private List<Map<String,String>> Lap_List = new ArrayList<>();

    /**
     * Chart code for each Detail_Map entry at the same index; 0 means no chart. initChart walks
     * this list and reads Detail_Map at the same index, so the two lists must always grow
     * together.
     */
    private ArrayList<Integer> Chart_Map = new ArrayList<>();
    /**
     * Text form of the missing-value sentinel. It is the default for string preferences, so a
     * field that was never stored compares equal to it.
     */
    private String nullNumberString = "-9999";
    /**
     * The stored YEAR value -9999 marks a record with no date.
     *
     * Numeric fields start at this sentinel and are compared against it. Text fields are compared
     * against nullNumberString instead.
     */
    private int nullNumber = -9999;
    /**
     * Holds dp until initChart converts it to pixels in place. initChart runs only once, so the
     * conversion is never applied twice.
     */
    private int ChartData_height = 250;                 //設定統計圖的高度
    /**
     * Five limits split the heart rate into six zones, which is why the duration array is one
     * longer.
     *
     * Five zone boundaries, which produce the six zones counted in heartRateZoneDuration.
     *
     * Five upper limits in ascending order. They split heart rate into six zones, whose seconds go
     * in heartRateZoneDuration.
     */
    private float[] heartRateZoneLimit=new float[5];    // 心率區間限制
    /**
     * Index 0 collects time below heartRateZoneLimit[0], and samples with an empty HeartRate cell
     * also land there as 0 bpm. Index 5 collects time at or above limit[4].
     */
    private int[] heartRateZoneDuration=new int[6];     // 心率區間時間
    /**
     * minPace equals 60/minSpeed (60/0.8 = 75), so any speed above minSpeed plots a pace above the
     * CHAR_AVG_PACE_SECOND offset. Changing one of the two without the other moves that floor.
     *
     * minPace is always 60 divided by minSpeed. Both are recomputed from the samples in initUI
     * when a usable speed exists.
     *
     * Pace charts plot minPace minus the real pace, so a faster pace draws higher. The pace
     * formatters subtract it back: a plotted 69.5 shows as 75 - 69.5 = 5.5, printed "5'50''".
     */
    private float minPace = 75;                         //統計圖配速最小值(用來反轉比較得數字)
    /**
     * getChartData plots pace 0 for any sample at or below this speed. initUI raises it to the
     * slowest usable sample speed minus 10 when that is larger, scaled by 0.1 for records whose
     * equitmentSN contains "wb001".
     */
    private float minSpeed = 0.8f;
    /**
     * Number of points the full chart keeps visible at least, and the target number of labelled
     * ticks once a track has more than twice this many rows.
     */
    private int chartFullSize = 15;                      //統計圖一次顯示的數量
    /**
     * Label spacing computed by getFullLabels as a side effect. It is only meaningful after that
     * method has run.
     */
    private int LabelsToSkipSize=0;                      //統計圖跳過的標籤個數
    /**
     * Last accepted GPS position. Both values start at 0, and initUI reads "both equal" as "no
     * position accepted yet" when it seeds the bounding box.
     */
    private double tempLatitud=0;                   //暫時地圖緯度
    private double templongitude=0;                 //暫時地圖經度
    /**
     * The bounds stay 0 until set, and initMap reads them both for the distance and for the map
     * centre.
     *
     * Bounding box of the track: top and bottom are latitudes, left and right are longitudes. The
     * map is centred on their midpoints.
     */
    private double zoomLeft=0.0;
    private double zoomRight=0.0;
    private double zoomTop=0.0;
    private double zoomBottom=0.0;

    /**
     * Average pace used for chart scaling. initChart compares the minute with minPace, and
     * getChartData subtracts second * 0.01 from every plotted pace.
     */
    private int CHAR_AVG_PACE_MINUTE = 0;        //平均配速分
    private int CHAR_AVG_PACE_SECOND = 0;        //平均配速秒

    /**
     * Set together with the average by setData and by setDataV2 for running, swimming and rowing
     * records.
     */
    private int CHAR_MAX_PACE_MINUTE = 0;        //最快配速分
    private int CHAR_MAX_PACE_SECOND = 0;        //最快配速秒

    /**
     * Unit labels. They hold the kilometer string by default, and setDataV2 switches
     * DISTANCE_UNIT, SPEED_UNIT and PACE_UNIT_1km to the mile string when typeUNIT is 1; PACE_UNIT
     * is not switched.
     */
    String DISTANCE_UNIT="";
    String SPEED_UNIT="";
    String PACE_UNIT="";
    String PACE_UNIT_1km="";
    /**
     * The account-wide UNIT preference: 1 selects miles, and any other value keeps kilometers.
     */
    int typeUNIT=0;

    /**
     * Record metadata loaded by setDataV2, with "-" standing in for any key that is absent.
     */
    String getcreationDate = "";
    String getcreationUnixTimeStamp = "";
    String getcreationTimeZone = "";
    String getcreateFrom = "";
    String getcountryRegion = "";
    String getlanguage = "";
    String getcomplexNextId = "";
    String getsyncDate = "";
    String getauthor = "";
    String geteditDate = "";
    String equitmentSN = "";
    String getequipmentFwName = "";
    String getequipmentFwCode = "";
    String getequipmentHwName = "";
    String getequipmentHwCode = "";
    String getexampleFormat = "";
    String getcompany = "";
    String getversionName = "";
    String getversionCode = "";
    String getlocation = "";
    String getphoto = "";
    String getvideo = "";
    String gettag = "";
    String gettagman = "";
    String getnote = "";
    String getteacher = "";
    String getmclass = "";
    String getdrand = "";
    String getprivacy = "";
    /**
     * Integers read by setDataV2, defaulting to 0.
     */
    int getlapDataField=0;
    int getpointDataField=0;
    /**
     * Defaults to 5 seconds until a value is read in.
     *
     * Seconds per row of realTimeList, used to turn row indices into elapsed-time labels.
     *
     * The initial 5 is always replaced when setDataV2 runs.
     *
     * Seconds credited to a zone for each sample.
     */
    int getresolutionSeconds=5;
    /**
     * Sensor names read by setDataV2, with "-" for absent keys.
     */
    String getplug_inBluetoothSensorName="";
    String getplug_inAntSensorName="";
//**********  共有值  *************
    String gettotalPoint = "";
    String gettotalLapOrSet = "";
    String gettotalActivityLapOrSet = "";
    String gettotalRestLapOrSet = "";
    /**
     * Durations formatted as [h:]mm:ss, with the hour part left out when it is zero. Example: 0 h
     * 5 min 7 s gives "05:07".
     */
    String TIME_ACTIVITY = "";
    String TIME_MOVING = "";
    String TIME_REST = "";
    /**
     * These start at the -9999 sentinel instead of 0, so a real zero reading stays distinct from
     * "not set".
     *
     * These floats hold the sentinel until setDataV2 loads them. The elevation fields below stay
     * in meters under both unit systems.
     */
    float TOTAL_DISTANCE = nullNumber;
    float getelevGain = nullNumber;                 //提升
    float getelevLoss = nullNumber;                 //減少
    float getmaxElev =  nullNumber;                 //最大
    float getminElev =  nullNumber;                 //最小
    float getavgElevGainSpeed =  nullNumber;
    float getmaxElevGainSpeed =  nullNumber;        //最快
    float getavgElevLossSpeed =  nullNumber;        //平均
    float getmaxElevLossSpeed =  nullNumber;        //最快
    /**
     * Integer preferences kept as text, so a missing value reads "-9999" and is tested with equals
     * against nullNumberString.
     */
    String CALORIE = "";
    String AVERAGE_HEARTRATE = "";      //bpm
    String MAX_HEARTRATE = "";          //bpm
    float AVERAGE_SPEED=  nullNumber;
    float MAX_SPEED=  nullNumber;
    float getavgMoveSpeed=  nullNumber;
    /**
     * Stride length in centimeters as stored, shown without parsing.
     */
    String getavgStrideLengthCentimeter = "";
    /**
     * Integer readings that keep nullNumber when their key is absent, so checks use != nullNumber.
     */
    int TOTAL_STEP =  nullNumber;
    int AVERAGE_CADENCE =  nullNumber;
    int MAX_CADENCE =  nullNumber;
//**********  跑步  ***************
    String getstepAvgVerticalOscillation="";
    String getstepVerticalRatio="";
    String getstepAvgGroundContactTime="";
//**********  自行車  *************
    String getcycleWheelDiameter="";
    String gettotalRevolution="";
    String getcycleAvgCadence="";
    String getcycleMaxCadence="";
    String getcycleAvgWatt="";                      //瓦
    String getcycleMaxWatt="";                      //瓦
//**********  游泳  ***************
    String gettotaStrokes="";
    String getswimAvgCadence="";
    String getswimMaxCadence="";
    String getpoolLengthMeters="";                   //泳池長度
    String getpoolSwimAvgCadence="";
//**********  重量訓練  ***********
    String gettotalWeightKg="";
    String gettotalReps="";
    String getmets="";
//********************************************************************************
    String getAvgTemp="";                             //平均溫度攝氏
    String getMaxTemp="";                             //最高溫度攝氏
    String getMinTemp="";                             //最低溫度攝氏
    String getequipmentAvgResistanceWeightsKg="";     //平均負重（公斤）
    String getequipmentMaxResistanceWeightsKg="";     //最大負重（公斤）
    String getequipmentAvgIncline="";                 //平均坡度(比)
    String getequipmentMaxIncline="";                 //最大坡度(比)
    String getrowingAvgWatt="";                       //平均瓦數
    String getrowingMaxWatt="";                       //最大瓦數
    String getrowingAvgCadence="";                    //平均踏頻
    String getrowingMaxCadence="";                    //最大踏頻
    String gettotalPulls="";                          //總拉次
//********************************************************************************
    String getgpsSensorStatus="";                 // gps 感測器
    String getohrSensorStatus="";                 // ohr 脈搏感測器
    String getgravitySensorStatus="";
    String gettempSensorStatus="";
    String getatmSensorStatus="";
    String getgyroSensorStatus="";
//********************************************************************************
    int AVG_PACE_MINUTE_1km =  0;       //分
    int AVG_PACE_SECOND_1km =  0;       //秒
    int MAX_PACE_MINUTE_1km =  0;        //分
    int MAX_PACE_SECOND_1km =  0;        //秒
    int AVGMOV_PACE_MINUTE_1km =  0;
    int AVGMOV_PACE_SECOND_1km =  0;

    /**
     * Pace per 100 m from the same speed; setDataV2 never converts it to miles.
     */
    int AVG_PACE_MINUTE_100m =  0;       //分
    int AVG_PACE_SECOND_100m =  0;       //秒
    int MAX_PACE_MINUTE_100m =  0;        //分
    int MAX_PACE_SECOND_100m =  0;        //秒
    int AVGMOV_PACE_MINUTE_100m =  0;
    int AVGMOV_PACE_SECOND_100m =  0;

    /**
     * Pace per 500 m from the same speed; setDataV2 never converts it to miles.
     */
    int AVG_PACE_MINUTE_500m =  0;       //分
    int AVG_PACE_SECOND_500m =  0;       //秒
    int MAX_PACE_MINUTE_500m =  0;        //分
    int MAX_PACE_SECOND_500m =  0;        //秒
    int AVGMOV_PACE_MINUTE_500m =  0;
    int AVGMOV_PACE_SECOND_500m =  0;

    // Constants for coordinate conversion (semi-major axis and eccentricity squared)
    public  double pi = 3.14159265358979324;
    /**
     * pi scaled by 3000/180, used only in the small sine and cosine terms of gcj02_To_Bd09.
     */
    public  double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
    /**
     * gps84_To_Gcj02 uses these as the ellipsoid's semi-major axis and squared eccentricity when
     * it turns its offsets into degrees.
     */
    public  double a = 6378245.0;
    public  double ee = .00669342162296594323;

    /**
     * Lap table; initLap or initLapV2 sets its adapter, and initShowView(3) scrolls it.
     */
    private ListView activity_lap_listView;

    /**
     * Caches the outcome of the polygon test in gps84_To_bd09. Only the first converted point is
     * tested, and every later point in this activity reuses that decision, including the map
     * center.
     */
    int CountryFormat=0;

    /**
     * Polygon vertices, filled lazily by GPSPointsCreate on the first call to gps84_To_bd09.
     */
    ArrayList<Point> GPSPoints = new ArrayList<>();

    /**
     * Sets up the shared full-screen chart for one chart code. It is called after setData on every
     * opening, so the visible-range minimum of min(rows, chartFullSize) applies to the new data.
     * Dragging and horizontal scaling are on, vertical scaling is off.
     */
    private void full_chart_line_init(int ChartIcon, String ChartAverage_value, String ChartName) {
        activity_full_LineChart.setDescription("");
        activity_full_LineChart.setDescriptionColor(Color.TRANSPARENT);
        activity_full_LineChart.setNoDataText(getString(R.string.universal_status_noFindData));
        activity_full_LineChart.setNoDataTextDescription("");
        activity_full_LineChart.setDrawGridBackground(false);
        activity_full_LineChart.setGridBackgroundColor(Color.TRANSPARENT);
        activity_full_LineChart.setTouchEnabled(true);
        activity_full_LineChart.setDragEnabled(true);
        activity_full_LineChart.setScaleYEnabled(false);
        activity_full_LineChart.setScaleXEnabled(true);
        activity_full_LineChart.setPinchZoom(false);
        activity_full_LineChart.setDoubleTapToZoomEnabled(false);
        activity_full_LineChart.setBorderColor(Color.TRANSPARENT);


        // Labels are rotated -20 degrees, and the bottom viewport offset of 120 px below leaves
        // room for them.
        XAxis xAxis = activity_full_LineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.LTGRAY); //x軸網格線顏色
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setLabelsToSkip(0);
        xAxis.setLabelRotationAngle(-20f); //调整X轴刻度文字的旋转角度

        activity_full_LineChart.setBackgroundColor(Color.TRANSPARENT);
        Legend l = activity_full_LineChart.getLegend(); //图例设置
        l.setEnabled(false);
        activity_full_LineChart.setMaxVisibleValueCount(20);
        // With 8 rows at least 8 points stay visible; with 400 rows at least 15 do.
        activity_full_LineChart.setVisibleXRangeMinimum(realTimeList.size()>chartFullSize?(float)chartFullSize:(float)realTimeList.size());

        // Fixed pixel offsets (left, top, right, bottom), so the layout does not change with label
        // widths.
        activity_full_LineChart.setViewPortOffsets(100,80,80,120);

        //RIGHT
        YAxis rightYAxis = activity_full_LineChart.getAxisRight();
        // The right axis draws only its line. Its labels are transparent and its formatter returns
        // "", so it works as a right-hand frame.
        rightYAxis.setEnabled(true);
        rightYAxis.setGridColor(Color.TRANSPARENT);
        rightYAxis.setAxisLineColor(Color.WHITE);
        rightYAxis.setTextColor(Color.TRANSPARENT);   //設置軸標簽的顏色
        rightYAxis.setDrawGridLines(true);      //設置Y軸網格線
        rightYAxis.setStartAtZero(false);           //設置圖表是否從0開始
        rightYAxis.setLabelCount(0, true);          //設置Y軸右邊標籤數量
        rightYAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, YAxis yAxis) {
                return "";
            }
        });

        //LEFT
        averageLineFull = new LimitLine(ChartIcon == 1?(minPace-Float.parseFloat(ChartAverage_value))*1f:Float.parseFloat(ChartAverage_value)*1f, ChartAverage_value);
        averageLineFull.setLineWidth(2f);                                                //限制线的宽度
        averageLineFull.setLineColor(getResources().getColor(R.color.white));           //限制线的颜色
        // A dash of 10 with a gap of 0 leaves no gaps, so the line draws solid.
        averageLineFull.enableDashedLine(10f, 0f, 0f);
        averageLineFull.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);      //位置
        averageLineFull.setTextSize(20f);
        averageLineFull.setTextColor(getResources().getColor(R.color.white));

        YAxis leftYAxis = activity_full_LineChart.getAxisLeft();
        leftYAxis.setGridColor(0x70FFFFFF);
        leftYAxis.setAxisLineColor(Color.WHITE);
        leftYAxis.setTextColor(getResources().getColor(R.color.colorEditShow));   //設置軸標簽的顏色
        leftYAxis.setDrawGridLines(true);              //設置Y軸網格線
        leftYAxis.setStartAtZero(false);                  //設置圖表是否從0開始
        leftYAxis.setLabelCount(5, true);

        // activity_full_LineChart is one view reused for every chart code. Without this clear,
        // each opening would add one more average line.
        leftYAxis.removeAllLimitLines();
        leftYAxis.addLimitLine(averageLineFull);

        // Axis labels follow the chart code; pace codes show minPace minus the axis value.
        leftYAxis.setValueFormatter(new MyYAxisValueFormatter(ChartIcon));

        // The marker appends the unit string and the elapsed time of the touched point.
        chart_Fullline_MarkerView mv = new chart_Fullline_MarkerView(this, R.layout.chart_line_marker, ChartIcon, ChartName);
        activity_full_LineChart.setMarkerView(mv);
    }

    /**
     * Sets up one small per-block chart inside initChart. Touch is on so the marker can show
     * values, but dragging and all zooming are off, and the average label is transparent, so only
     * the line itself is visible.
     */
    private void chart_line_init(LineChart activity_chart_LineChart, int ChartIcon, String ChartAverage_value) {
        activity_chart_LineChart.setDescription(getString(R.string.universal_userProfile_sleepingTime));
        activity_chart_LineChart.setDescriptionColor(Color.TRANSPARENT);
        activity_chart_LineChart.setNoDataText(getString(R.string.universal_status_noFindData));
        activity_chart_LineChart.setNoDataTextDescription("");
        activity_chart_LineChart.setDrawGridBackground(false);
        activity_chart_LineChart.setGridBackgroundColor(Color.TRANSPARENT);
        activity_chart_LineChart.setTouchEnabled(true);
        // Dragging, pinch and double-tap zoom are off so the small chart stays fixed inside the
        // scrolling panel.
        activity_chart_LineChart.setDragEnabled(false);
        activity_chart_LineChart.setScaleYEnabled(false);
        activity_chart_LineChart.setScaleXEnabled(false);
        activity_chart_LineChart.setPinchZoom(false);
        activity_chart_LineChart.setDoubleTapToZoomEnabled(false);
        activity_chart_LineChart.setBorderColor(Color.TRANSPARENT);


        XAxis xAxis = activity_chart_LineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.LTGRAY); //x軸網格線顏色
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setLabelsToSkip(0);

        activity_chart_LineChart.setBackgroundColor(Color.TRANSPARENT);
        Legend l = activity_chart_LineChart.getLegend(); //图例设置
        l.setEnabled(false);
        activity_chart_LineChart.setMaxVisibleValueCount(20);

        //RIGHT
        YAxis rightYAxis = activity_chart_LineChart.getAxisRight();
        rightYAxis.setEnabled(true);
        rightYAxis.setGridColor(Color.TRANSPARENT);
        rightYAxis.setAxisLineColor(Color.WHITE);
        rightYAxis.setTextColor(Color.TRANSPARENT);   //設置軸標簽的顏色
        rightYAxis.setDrawGridLines(true);      //設置Y軸網格線
        rightYAxis.setStartAtZero(false);           //設置圖表是否從0開始
        rightYAxis.setLabelCount(0, true);          //設置Y軸右邊標籤數量
        rightYAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, YAxis yAxis) {
                return "";
            }
        });

        //LEFT
        LimitLine averageLine = new LimitLine(ChartIcon == 1?(minPace-Float.parseFloat(ChartAverage_value))*1f:Float.parseFloat(ChartAverage_value)*1f, ChartAverage_value);
        averageLine.setLineWidth(2f);                                                //限制线的宽度
        averageLine.setLineColor(getResources().getColor(R.color.white));           //限制线的颜色
        averageLine.enableDashedLine(10f, 0f, 0f);
        averageLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);      //位置
        averageLine.setTextSize(16f);
        averageLine.setTextColor(getResources().getColor(R.color.transparent));

        YAxis leftYAxis = activity_chart_LineChart.getAxisLeft();
        leftYAxis.setGridColor(0x70FFFFFF);
        leftYAxis.setAxisLineColor(Color.WHITE);
        leftYAxis.setTextColor(getResources().getColor(R.color.colorEditShow));   //設置軸標簽的顏色
        leftYAxis.setDrawGridLines(true);              //設置Y軸網格線
        leftYAxis.setStartAtZero(false);                  //設置圖表是否從0開始
        leftYAxis.setLabelCount(5, true);

        // Added without removeAllLimitLines, because each small chart is freshly inflated and
        // calls this once.
        leftYAxis.addLimitLine(averageLine);

        leftYAxis.setValueFormatter(new MyYAxisValueFormatter(ChartIcon));

        // The marker shows the value only; the full-screen marker also adds unit and time.
        chart_line_MarkerView mv = new chart_line_MarkerView(this, R.layout.chart_line_marker, ChartIcon);
        activity_chart_LineChart.setMarkerView(mv);
    }

    /**
     * Hides tabs 5 to 8, leaving only the four tabs whose panels initShowView knows how to show.
     * It needs setView to have run.
     */
    private void Horizontal(){
        activity_history_goto_5.setVisibility(View.GONE);
        activity_history_goto_6.setVisibility(View.GONE);
        activity_history_goto_7.setVisibility(View.GONE);
        activity_history_goto_8.setVisibility(View.GONE);
    }

    /**
     * Sets up the heart-rate zone bar chart. Touch is off, and the x labels are transparent
     * because initChart writes the zone names into the six TextViews under the chart.
     */
    private void chart_bar_init(BarChart activity_chart_HRBarChart) {

        BarChart barChart = activity_chart_HRBarChart;
        barChart.setDescription(getString(R.string.universal_userProfile_sleepingTime));
        barChart.setDescriptionColor(Color.TRANSPARENT);
        barChart.setNoDataText(getString(R.string.universal_status_noFindData));
        barChart.setNoDataTextDescription("");
        barChart.setDrawGridBackground(false);
        barChart.setGridBackgroundColor(Color.TRANSPARENT);
        barChart.setTouchEnabled(false);
        barChart.setDragEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setScaleXEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setBorderColor(Color.TRANSPARENT);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.TRANSPARENT); //x軸網格線顏色
        xAxis.setAxisLineColor(Color.WHITE);
        // Transparent x labels; the Chart_TextView1 to Chart_TextView6 texts set in initChart take
        // their place.
        xAxis.setTextColor(getResources().getColor(R.color.transparent));
        xAxis.setLabelsToSkip(0);

        barChart.setBackgroundColor(Color.TRANSPARENT);
        Legend l = barChart.getLegend(); //图例设置
        l.setEnabled(false);

        YAxis rightYAxis = barChart.getAxisRight();
        rightYAxis.setEnabled(true);
        rightYAxis.setGridColor(Color.TRANSPARENT);  //右軸網格線顏色
        rightYAxis.setAxisLineColor(Color.WHITE);
        rightYAxis.setTextColor(Color.TRANSPARENT);   //設置軸標簽的顏色
        rightYAxis.setDrawGridLines(true);      //設置Y軸網格線
        rightYAxis.setStartAtZero(false);           //設置圖表是否從0開始
        // Five right-axis labels whose formatter returns "", giving grid positions without visible
        // text.
        rightYAxis.setLabelCount(5, true);          //設置Y軸右邊標籤數量
        rightYAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, YAxis yAxis) {
                return "";
            }
        });

        YAxis leftYAxis = barChart.getAxisLeft();
        leftYAxis.setGridColor(0x70FFFFFF);
        leftYAxis.setAxisLineColor(Color.WHITE);
        leftYAxis.setTextColor(getResources().getColor(R.color.colorEditShow));   //設置軸標簽的顏色
        leftYAxis.setDrawGridLines(true);              //設置Y軸網格線
        leftYAxis.setLabelCount(5, true);
        // Bars hold seconds, so the axis starts at 0.
        leftYAxis.setAxisMinValue(0f);
        // Seconds shown as h:mm:ss above one hour, else mm:ss
        leftYAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, YAxis yAxis) {
                // Example: 3725 gives "1:02:05" and 95 gives "01:35". Exactly 3600 is not above
                // the bound and prints "60:00".
                int s = (int)v;
                return s>3600?String.valueOf(s/3600)+":"+ String.format("%02d", s%3600/60)+":"+ String.format("%02d", s%60):String.format("%02d", s/60)+":"+ String.format("%02d", s%60);
            }
        });
    }

    //获取图表数据
    private List<Entry> getChartData(int chartType){
        // Builds one chart's points from realTimeList, pairing each row index with a value chosen
        // by chartType. Pace codes (1, 104, 112, 114) and speed codes (2, 101) add a point for
        // every row; all other codes skip rows whose cell is empty, so x positions stay equal to
        // row indices even with gaps. Any code not listed returns an empty list.
        List<Entry> entries = new ArrayList<>();
        for(int i=0;i<realTimeList.size();i++){
            Float Speed = 0f;
            float finalPace = 0;
            // An empty Speed cell counts as 0, which then plots pace 0 below.
            if (!realTimeList.get(i).get("Speed").toString().equals("")) {
                Speed = Float.parseFloat(realTimeList.get(i).get("Speed").toString());
            }
            // Records whose equitmentSN contains "wb001" (any case) have Speed scaled by 0.1. The
            // preference is read again for every row.
            if (sharedPreferences.getString(fileName+"-equitmentSN", "NoequitmentSN").toLowerCase().contains("wb001")){
                Speed = Speed*0.1f;
            }

            // UNIT 1 switches speed to the mile scale before the pace is derived, so pace follows
            // the chosen unit.
            if (sharedPreferences.getInt("UNIT", 0)==1){
                //km/h 转 MPH
                Speed = (float) (Speed * 0.62137);
            }
            // Speeds at or below minSpeed, and paces over 200 minutes, plot as 0. The formatters
            // then print nothing for those points.
            if(Speed<=minSpeed){
                finalPace = 0;
            }else {
                if ((int)(60/Speed)>200){
                    finalPace = 0;
                }else {
                    // Pace in minutes is mirrored against minPace so faster draws higher. Example:
                    // Speed 12, CHAR_AVG_PACE_SECOND 30, minPace 75 gives 75 - (5 - 0.30) = 70.3.
                    finalPace = minPace - (60/Speed - CHAR_AVG_PACE_SECOND*0.01f)*1; //配速负算
                }
            }

            // Codes 101 to 115 come from setDataV2 and codes 1 to 7 from setData; each must also
            // appear in getLineData, getLineFullData, both formatters and both markers.
            switch (chartType){
                case 1:
                    entries.add(new Entry(i, finalPace*1));
                    break;
                case 2:
                    entries.add(new Entry(i, Speed));
                    break;
                case 6:
                    if (!realTimeList.get(i).get("HeartRate").toString().equals("")) {
                        entries.add(new Entry(i, Float.parseFloat(realTimeList.get(i).get("HeartRate").toString()) * 1));
                    }
                    break;
                case 7:
                    if (!realTimeList.get(i).get("Cadence").toString().equals("")) {
                        entries.add(new Entry(i, Float.parseFloat(realTimeList.get(i).get("Cadence").toString()) * 1));
                    }
                    break;
                case 101:
                    entries.add(new Entry(i, Speed));
                    break;
                case 102:
                    if (!realTimeList.get(i).get("HeartRate").toString().equals("")) {
                        entries.add(new Entry(i, Float.parseFloat(realTimeList.get(i).get("HeartRate").toString()) * 1));
                    }
                    break;
                case 103:
                    if (!realTimeList.get(i).get("Cadence").toString().equals("")) {
                        entries.add(new Entry(i, Float.parseFloat(realTimeList.get(i).get("Cadence").toString()) * 1));
                    }
                    break;
                case 104:
                    entries.add(new Entry(i, finalPace*1));
                    break;
                case 105:
                    // Gain is multiplied by 10 before plotting; the formatters print the result
                    // unscaled.
                    if (!realTimeList.get(i).get("GainMeters").toString().equals("")) {
                        entries.add(new Entry(i, Float.parseFloat(realTimeList.get(i).get("GainMeters").toString()) * 10));
                    }
                    break;

                case 106:
                    if (!realTimeList.get(i).get("temp").toString().equals("")) {
                        entries.add(new Entry(i, Float.parseFloat(realTimeList.get(i).get("temp").toString()) * 1));
                    }
                    break;


                case 107:
                    if (!realTimeList.get(i).get("rowingWatt").toString().equals("")) {
                        entries.add(new Entry(i, Float.parseFloat(realTimeList.get(i).get("rowingWatt").toString()) * 1));
                    }
                    break;
                case 108:
                    if (!realTimeList.get(i).get("cycleCadence").toString().equals("")) {
                        entries.add(new Entry(i, Float.parseFloat(realTimeList.get(i).get("cycleCadence").toString()) * 1));
                    }
                    break;
                case 109:
                    if (!realTimeList.get(i).get("cycleWatt").toString().equals("")) {
                        entries.add(new Entry(i, Float.parseFloat(realTimeList.get(i).get("cycleWatt").toString()) * 1));
                    }
                    break;
                case 110:
                    if (!realTimeList.get(i).get("Attitude").toString().equals("")) {
                        // Altitude points outside -500 to 10000 are dropped, leaving a gap at that
                        // x position.
                        if (Float.valueOf(realTimeList.get(i).get("Attitude")) * 1 <= 10000 && Float.valueOf(realTimeList.get(i).get("Attitude")) * 1 >= -500) {
                            entries.add(new Entry(i, Float.parseFloat(realTimeList.get(i).get("Attitude").toString()) * 1));
                        }
                    }
                    break;
                case 112:
                    entries.add(new Entry(i, finalPace*1));
                    break;
                case 113:
                    if(!realTimeList.get(i).get("swimCadence").toString().equals("")) {
                        entries.add(new Entry(i, Float.parseFloat(realTimeList.get(i).get("swimCadence").toString()) * 1));
                    }
                    break;
                case 114:
                    entries.add(new Entry(i, finalPace*1));
                    break;
                case 115:
                    if(!realTimeList.get(i).get("rowingCadence").toString().equals("")) {
                        entries.add(new Entry(i, Float.parseFloat(realTimeList.get(i).get("rowingCadence").toString()) * 1));
                    }
                    break;
            }
        }
        return entries;
    }

    //获取图表横坐标
    private List<String> getFullLabels(List<Map<String, String>> realTimeList) {
        // Builds the full chart's x labels from elapsed time. Up to 30 rows every row gets a
        // label; beyond that only every LabelsToSkipSize-th row does, and the rest get "" so the
        // axis stays readable.
        List<String> xValues = new ArrayList<>();

        if (realTimeList.size() > chartFullSize*2){
            // Example: 300 rows gives 300/15 - 1 = 19, so rows 0, 19, 38 and so on are labelled.
            // The > 30 guard keeps the value at least 1, so the modulo below never divides by
            // zero.
            LabelsToSkipSize = realTimeList.size()/chartFullSize-1;
            for (int i = 0; i < realTimeList.size(); i++) {
                int heat_second = i * getresolutionSeconds;
                // True only for a one-row list, whose single label is left blank.
                if (i == 0 && i == realTimeList.size() - 1) {
                    xValues.add("");
                } else {
                    //间隔显示X坐标，再利用Label填充空白
                    if (i % LabelsToSkipSize == 0) {
                        // Row 250 at a 5-second resolution is 1250 s, shown as "20:50"; the hour
                        // prefix appears only from 3600 s on.
                        xValues.add((heat_second / 3600 != 0 ? heat_second / 3600 + ":" : "") + String.format("%02d", heat_second % 3600 / 60) + ":" + String.format("%02d", heat_second % 60));
                    }else {
                        xValues.add("");
                    }
                }
            }
        }else {
            for (int i = 0; i < realTimeList.size(); i++) {
                int heat_second = i * getresolutionSeconds;
                if (i == 0 && i == realTimeList.size() - 1) {
                    xValues.add("");
                } else {
                    xValues.add((heat_second / 3600 != 0 ? heat_second / 3600 + ":" : "") + String.format("%02d", heat_second % 3600 / 60) + ":" + String.format("%02d", heat_second % 60));
                }
            }
        }

        return xValues;
    }
    /**
     * Builds the six-bar zone dataset: x labels from the five limits, one bar per
     * heartRateZoneDuration entry, and one color per zone with alpha 150.
     */
    private BarData getHeartRateZoneData(){
        ArrayList<String> xValues = new ArrayList<String>();
        // The limits are floats, so a limit of 95 prints as "95.0".
        xValues.add("Z" + "\n<"+ heartRateZoneLimit[0]);
        xValues.add("Z1"+"\n"+heartRateZoneLimit[0]+"-"+heartRateZoneLimit[1]);
        xValues.add("Z2"+"\n"+heartRateZoneLimit[1]+"-"+heartRateZoneLimit[2]);
        xValues.add("Z3"+"\n"+heartRateZoneLimit[2]+"-"+heartRateZoneLimit[3]);
        xValues.add("Z4"+"\n"+heartRateZoneLimit[3]+"-"+heartRateZoneLimit[4]);
        xValues.add("Z5"+"\n>"+heartRateZoneLimit[4]);
        // y轴数据
        ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();
        // Bar x positions 0 to 5 match the color order below, and MyBarDataSet looks colors up by
        // that index.
        BarEntry barEntryZ0 = new BarEntry(0, heartRateZoneDuration[0]);
        yValues.add(barEntryZ0);
        BarEntry barEntryZ1 = new BarEntry(1, heartRateZoneDuration[1]);
        yValues.add(barEntryZ1);
        BarEntry barEntryZ2 = new BarEntry(2, heartRateZoneDuration[2]);
        yValues.add(barEntryZ2);
        BarEntry barEntryZ3 = new BarEntry(3, heartRateZoneDuration[3]);
        yValues.add(barEntryZ3);
        BarEntry barEntryZ4 = new BarEntry(4, heartRateZoneDuration[4]);
        yValues.add(barEntryZ4);
        BarEntry barEntryZ5 = new BarEntry(5, heartRateZoneDuration[5]);
        yValues.add(barEntryZ5);


        List<IBarDataSet> barDataSets = new ArrayList<IBarDataSet>();
        // y轴的数据集合
        MyBarDataSet barDataSet = new MyBarDataSet(yValues, "HeartRateZoneData");
        barDataSet.setColors(new int[] {
                getResources().getColor(R.color.Activity_Show_HR_Z),
                getResources().getColor(R.color.Activity_Show_HR_Z1),
                getResources().getColor(R.color.Activity_Show_HR_Z2),
                getResources().getColor(R.color.Activity_Show_HR_Z3),
                getResources().getColor(R.color.Activity_Show_HR_Z4),
                getResources().getColor(R.color.Activity_Show_HR_Z5)
        }, 150);
        barDataSet.setBarSpacePercent(10f);
        barDataSet.setValueTextColor(getResources().getColor(R.color.white));
        barDataSet.setValueTextSize(12f);
        barDataSet.setDrawValues(true);
        //柱形不能高亮
        barDataSet.setHighLightColor(Color.TRANSPARENT);
        // Bar values are seconds and print as mm:ss or h:mm:ss.
        barDataSet.setValueFormatter(new CustomerBarValueFormatter());
        barDataSets.add(barDataSet);
        return new BarData(xValues, barDataSets);
    }

    //获取图表横坐标
    private List<String> getLabels(List<Map<String, String>> realTimeList) {
        // Returns one empty label per row, so small charts have no x labels; initChart's four time
        // texts mark the quarters instead.
        List<String> xValues = new ArrayList<>();
        for (int i = 0; i < realTimeList.size(); i++) {
            if (i == 0) {
                xValues.add("");
            } else {
                xValues.add("");

            }
        }
        return xValues;
    }

    /**
     * Wraps getChartData into a white, filled line dataset for a small chart. The fill gradient
     * follows the chart code, and a code missing from the switch keeps the library's default fill.
     */
    private LineData getLineData(int chartType) {
        LineDataSet dataSet = new LineDataSet(getChartData(chartType), "LineDat");
        dataSet.setColor(Color.WHITE);
        dataSet.setCircleColor(Color.GRAY);
        dataSet.setLineWidth(0.5f);
        dataSet.setCircleSize(0f);
        dataSet.setHighLightColor(Color.GRAY);
        //设置填充色
        dataSet.setDrawFilled(true);
        // Add new codes here and in getLineFullData. For codes 114 and 115 the two switches pick
        // different drawables.
        switch (chartType){
            case 1:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient1));
                break;
            case 2:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient2));
                break;
            case 6:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient6));
                break;
            case 7:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient7));
                break;
            case 101:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_speed));
                break;
            case 102:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_hr));
                break;
            case 103:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_diatance));
                break;
            case 104:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_speed));
                break;
            case 105:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_diatance));
                break;
            case 106:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_calorie));
                break;
            case 107:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_calorie));
                break;
            case 108:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_diatance));
                break;
            case 109:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_calorie));
                break;
            case 110:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_time));
                break;
            case 112:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_speed));
                break;
            case 113:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_diatance));
                break;
            case 114:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_speed));
                break;
            case 115:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_diatance));
                break;
        }
        //设置折线上坐标
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueTextSize(12f);
        // Point values use the same code-dependent formatting as the axis, with pace codes
        // mirrored back.
        dataSet.setValueFormatter(new CustomerValueFormatter(chartType));
        dataSet.setDrawValues(true);
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(dataSet);
        // Empty labels from getLabels, one per row, so the label count matches the entry
        // positions.
        return new LineData(getLabels(realTimeList), lineDataSets);
    }

    /**
     * Same dataset as getLineData, but with time labels from getFullLabels for the full-screen
     * chart.
     */
    private LineData getLineFullData(int chartType) {
        LineDataSet dataSet = new LineDataSet(getChartData(chartType), "LineDat");
        dataSet.setColor(Color.WHITE);
        dataSet.setCircleColor(Color.GRAY);
        dataSet.setLineWidth(0.5f);
        dataSet.setCircleSize(0f);
        dataSet.setHighLightColor(Color.GRAY);
        //设置填充色
        dataSet.setDrawFilled(true);
        switch (chartType){
            case 1:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient1));
                break;
            case 2:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient2));
                break;
            case 6:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient6));
                break;
            case 7:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient7));
                break;
            case 101:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_speed));
                break;
            case 102:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_hr));
                break;
            case 103:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_diatance));
                break;
            case 104:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_speed));
                break;
            case 105:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_diatance));
                break;
            case 106:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_calorie));
                break;
            case 107:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_calorie));
                break;
            case 108:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_diatance));
                break;
            case 109:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_calorie));
                break;
            case 110:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_time));
                break;
            case 112:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_speed));
                break;
            case 113:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_diatance));
                break;
            case 114:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_calorie));
                break;
            case 115:
                dataSet.setFillDrawable(ContextCompat.getDrawable(this,R.drawable.activity_chart_gradient_v2_speed));
                break;
        }
        //设置折线上坐标
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueTextSize(12f);
        dataSet.setValueFormatter(new CustomerValueFormatter(chartType));
        dataSet.setDrawValues(true);
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(dataSet);
        // getFullLabels also updates LabelsToSkipSize as it builds these labels.
        return new LineData(getFullLabels(realTimeList), lineDataSets);
    }

    /**
     * Builds the chart tab once: a small line chart for each detail block with a non-zero chart
     * code, then the heart-rate zone bar chart, then a spacer. It ends by setting showChart so the
     * tab listener does not run it again.
     */
    private void initChart() {
        int CHAR_TOTAL_SECOND = sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) * 3600 + sharedPreferences.getInt(fileName + "-ACTIVITY_MINUTE", 0) * 60 + sharedPreferences.getInt(fileName + "-ACTIVITY_SECOND", 0);
        // Axis marks at a quarter, a half, three quarters and the whole of the activity time.
        // Example: 3600 s gives "15:00", "30:00", "45:00" and "1:00:00".
        int CHAR_Set_Second = (CHAR_TOTAL_SECOND) / 4;
        int CHAR_Set_Second2 = (CHAR_TOTAL_SECOND) / 2;
        int CHAR_Set_Second3 = CHAR_Set_Second + CHAR_Set_Second2;

        // Turns the dp value into pixels in place; safe only because this method runs once.
        ChartData_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ChartData_height, getResources().getDisplayMetrics());

        //配速异常处理
        if ((CHAR_AVG_PACE_MINUTE * 3) > minPace) {
            minPace = (CHAR_AVG_PACE_MINUTE * 3);
        }

        // Code 0 blocks, such as the timing block, are skipped before Chart_avg_int is parsed.
        // This matters because they store "" there, which parseFloat would reject. A block titled
        // "XXX" also gets no chart.
        for (int n = 0; n < Chart_Map.size(); n++) {
            if (Chart_Map.get(n) == 0) {
            } else if (Detail_Map.get(n).get("Chart_title").equals("XXX")) {
            } else {
                View view = View.inflate(ActivityHistoryActivity.this, R.layout.item_chart, null);
                TextView mTvTitle = view.findViewById(R.id.ChartText_Title);
                TextView mTvAvg = view.findViewById(R.id.ChartText_Avg);
                TextView mTvMax = view.findViewById(R.id.ChartText_Max);
                final ImageView chartFull = view.findViewById(R.id.Chart_layout_full);

                LineChart mLineChart = view.findViewById(R.id.LineChart);
                TextView mTextView1 = view.findViewById(R.id.Chart_TextView1);
                TextView mTextView2 = view.findViewById(R.id.Chart_TextView2);
                TextView mTextView3 = view.findViewById(R.id.Chart_TextView3);
                TextView mTextView4 = view.findViewById(R.id.Chart_TextView4);
                // Title, average and best texts come straight from the Detail_Map strings built in
                // setData or setDataV2.
                mTvTitle.setText(Detail_Map.get(n).get("Chart_title"));
                mTvTitle.setTypeface(connect_Typeface);
                mTvAvg.setText(Detail_Map.get(n).get("Chart_avg"));
                mTvAvg.setTypeface(connect_Typeface);
                mTvMax.setText(Detail_Map.get(n).get("Chart_best"));
                mTvMax.setTypeface(connect_Typeface);

                // The quarter times use the same [h:]mm:ss form as the labels, with the hour part
                // dropped below one hour.
                mTextView1.setText((CHAR_Set_Second / 3600 == 0 ? "" : CHAR_Set_Second / 3600 + ":") + String.format("%02d", CHAR_Set_Second % 3600 / 60) + ":" + String.format("%02d", CHAR_Set_Second % 60));
                mTextView1.setTypeface(connect_Typeface);
                mTextView2.setText((CHAR_Set_Second2 / 3600 == 0 ? "" : CHAR_Set_Second2 / 3600 + ":") + String.format("%02d", CHAR_Set_Second2 % 3600 / 60) + ":" + String.format("%02d", CHAR_Set_Second2 % 60));
                mTextView2.setTypeface(connect_Typeface);
                mTextView3.setText((CHAR_Set_Second3 / 3600 == 0 ? "" : CHAR_Set_Second3 / 3600 + ":") + String.format("%02d", CHAR_Set_Second3 % 3600 / 60) + ":" + String.format("%02d", CHAR_Set_Second3 % 60));
                mTextView3.setTypeface(connect_Typeface);
                mTextView4.setText((CHAR_TOTAL_SECOND / 3600 == 0 ? "" : CHAR_TOTAL_SECOND / 3600 + ":") + String.format("%02d", CHAR_TOTAL_SECOND % 3600 / 60) + ":" + String.format("%02d", CHAR_TOTAL_SECOND % 60));
                mTextView4.setTypeface(connect_Typeface);

                // chart_line_init needs Chart_avg_int to parse as a float, so "," decimal
                // separators from locale formatting are turned into ".".
                chart_line_init(mLineChart, Chart_Map.get(n), Detail_Map.get(n).get("Chart_avg_int").replace(",", "."));
                mLineChart.setData(getLineData(Chart_Map.get(n)));
                mLineChart.setVisibility(View.VISIBLE);
                chartFull.setVisibility(View.VISIBLE);
                // Copies the block index, not the chart code, for the listener; it indexes both
                // Detail_Map and Chart_Map.
                final int ChartType = n;
                // Opening full screen: showFullChart clears the reused chart first, then new data
                // is set, then the chart is set up. Clearing after setData would erase the new
                // data.
                chartFull.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showFullChart();
                        activity_history_titleImageText.setText(Detail_Map.get(ChartType).get("Chart_title"));
                        activity_full_LineChart.setData(getLineFullData(Chart_Map.get(ChartType)));
                        full_chart_line_init(Chart_Map.get(ChartType), Detail_Map.get(ChartType).get("Chart_avg_int").replace(",", "."), Detail_Map.get(ChartType).get("unitString").replace(",", "."));
                    }
                });
                // The height is the pixel value converted above.
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ChartData_height));
                LinearLayout mLinearLayout = new LinearLayout(this);
                mLinearLayout.addView(view);
                activity_chart_DateView.addView(mLinearLayout);
            }
        }


        //加入心率图表
        if (DataSize_HR == 0) {
        } else if (sharedPreferences.getInt(fileName + "-TRAINING_TYPE", 0) == 4) {
        } else {
            // Heart-rate zone chart, skipped when DataSize_HR is 0 or TRAINING_TYPE is 4.
            View view = View.inflate(ActivityHistoryActivity.this, R.layout.item_chart, null);
            TextView mTvTitle = view.findViewById(R.id.ChartText_Title);
            LinearLayout mChartText_Data_Layout = view.findViewById(R.id.ChartText_Data_Layout);
            final ImageView chartFull = view.findViewById(R.id.Chart_layout_full);

            BarChart mBarChart = view.findViewById(R.id.BarChart);

            TextView Chart_TextView1 = view.findViewById(R.id.Chart_TextView1);
            TextView Chart_TextView2 = view.findViewById(R.id.Chart_TextView2);
            TextView Chart_TextView3 = view.findViewById(R.id.Chart_TextView3);
            TextView Chart_TextView4 = view.findViewById(R.id.Chart_TextView4);
            TextView Chart_TextView5 = view.findViewById(R.id.Chart_TextView5);
            TextView Chart_TextView6 = view.findViewById(R.id.Chart_TextView6);

            View Chart_EmptyView = view.findViewById(R.id.Chart_EmptyView);
            mTvTitle.setText(getString(R.string.universal_activityData_hr));
            mTvTitle.setTypeface(connect_Typeface);

            // Zone captions mirror getHeartRateZoneData's labels and sit under the bars in place
            // of the transparent x labels.
            String zoneStr = "Z\n<";
            Chart_TextView1.setText(zoneStr + heartRateZoneLimit[0]);
            Chart_TextView1.setTypeface(connect_Typeface);
            Chart_TextView1.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            zoneStr = "Z1\n";
            Chart_TextView2.setText(zoneStr + heartRateZoneLimit[0] + "-" + heartRateZoneLimit[1]);
            Chart_TextView2.setTypeface(connect_Typeface);
            Chart_TextView2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            zoneStr = "Z2\n";
            Chart_TextView3.setText(zoneStr + heartRateZoneLimit[1] + "-" + heartRateZoneLimit[2]);
            Chart_TextView3.setTypeface(connect_Typeface);
            Chart_TextView3.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            zoneStr = "Z3\n";
            Chart_TextView4.setText(zoneStr + heartRateZoneLimit[2] + "-" + heartRateZoneLimit[3]);
            Chart_TextView4.setTypeface(connect_Typeface);
            Chart_TextView4.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            zoneStr = "Z4\n";
            Chart_TextView5.setText(zoneStr + heartRateZoneLimit[3] + "-" + heartRateZoneLimit[4]);
            Chart_TextView5.setTypeface(connect_Typeface);
            zoneStr = "Z5\n>";
            Chart_TextView6.setText(zoneStr + heartRateZoneLimit[4]);
            Chart_TextView6.setTypeface(connect_Typeface);


            Chart_TextView5.setVisibility(View.VISIBLE);
            Chart_TextView6.setVisibility(View.VISIBLE);
            Chart_EmptyView.setVisibility(View.VISIBLE);

            // Unlike the line charts, the zone chart has no expand icon and hides the average/best
            // text row.
            chart_bar_init(mBarChart);
            mBarChart.setData(getHeartRateZoneData());
            mBarChart.setVisibility(View.VISIBLE);
            mChartText_Data_Layout.setVisibility(View.GONE);
            chartFull.setVisibility(View.GONE);


            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ChartData_height));
            LinearLayout mLinearLayout = new LinearLayout(this);
            mLinearLayout.addView(view);
            activity_chart_HR.addView(mLinearLayout);
        }
        // A 50dp blank spacer after the charts, added even when no zone chart was built.
        LinearLayout mLinearLayout = new LinearLayout(this);
        mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics())));
        activity_chart_HR.addView(mLinearLayout);

        // Set last so the tab listener skips this method from now on.
        showChart = 1;
        LibraryActivity.initgc(true);
    }

    //初始化Detail面板
    private void initDetail() {
        // Builds the detail panel from Detail_Map: a title row, then "count" key/value rows read
        // from "key1".."keyN" and "value1".."valueN". Each key and value share one row as
        // equal-weight halves.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        //单元标题栏
        int height_50 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        int height_40 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        // Runs DataSize_Detail times, so it must not be larger than Detail_Map's size.
        for (int n = 0; n < DataSize_Detail; n++) {
            // "count" must be decimal text such as "3", and the block must hold that many numbered
            // keys and values.
            int maxDataIndex = Integer.valueOf(Detail_Map.get(n).get("count"));
            LinearLayout mLinearLayout = new LinearLayout(ActivityHistoryActivity.this);
            mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
            mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height_50));

            TextView mTx = new TextView(ActivityHistoryActivity.this);
            mTx.setText(Detail_Map.get(n).get("title"));
            mTx.setTypeface(connect_Typeface);
            mTx.setTextColor(getResources().getColor(R.color.white));
            mTx.setPadding(10, 0, 0, 0);
            mTx.setGravity(Gravity.CENTER);
            mTx.setLayoutParams(layoutParams);
            mTx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            mLinearLayout.addView(mTx);

            activity_detail_DateView.addView(mLinearLayout);

            for (int i = 0; i < maxDataIndex; i++) {
                String key = "key" + String.valueOf(i + 1);
                String value = "value" + String.valueOf(i + 1);

                LinearLayout mLinearLayout2 = new LinearLayout(ActivityHistoryActivity.this);
                mLinearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                mLinearLayout2.setGravity(Gravity.CENTER_VERTICAL);
                mLinearLayout2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height_40));
                // The transparent3 background sets data rows apart from the title row.
                mLinearLayout2.setBackgroundResource(R.color.transparent3);

                TextView mTx2 = new TextView(ActivityHistoryActivity.this);
                mTx2.setText(Detail_Map.get(n).get(key));
                mTx2.setTypeface(connect_Typeface);
                mTx2.setTextColor(getResources().getColor(R.color.colorEditShow));
                mTx2.setPadding(10, 0, 0, 0);
                mTx2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                mTx2.setLayoutParams(layoutParams);
                mTx2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                TextView mTx3 = new TextView(ActivityHistoryActivity.this);
                mTx3.setText(Detail_Map.get(n).get(value));
                mTx3.setTypeface(connect_Typeface);
                mTx3.setTextColor(getResources().getColor(R.color.white));
                mTx3.setPadding(0, 0, 10, 0);
                mTx3.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                mTx3.setLayoutParams(layoutParams);
                mTx3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                mLinearLayout2.addView(mTx2);
                mLinearLayout2.addView(mTx3);

                activity_detail_DateView.addView(mLinearLayout2);
            }
        }
        // A 50dp bottom spacer after the last block.
        LinearLayout mLinearLayout = new LinearLayout(ActivityHistoryActivity.this);
        mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height_50));
        activity_detail_DateView.addView(mLinearLayout);
    }

    //初始化Lap List部分
    private void initLap() {
        // VER_Api 1 lap table; expects rows with LAP_DATA_0 to LAP_DATA_3 as built by setData.
        activity_lap_listView.setAdapter(new MyListAdapter(this, Lap_List, fileName));
    }

    private void initLapV2() {
        // VER_Api 2 lap table; expects rows with LAP_DATA_0 to LAP_DATA_4 plus LAP_DATA_DISPNAME
        // and LAP_DATA_IMAGE as built by setDataV2.
        activity_lap_listView.setAdapter(new MyListAdapterV2(this, Lap_List, fileName));
    }
    /**
     * VER_Api 1 map panel: profile header and start time, a route map when groupGPSlists has
     * points, summary tiles two per row, then the heart-rate block. It needs initUI's GPS scan and
     * bounding box to have run first.
     */
    private void initMap(){

        Calendar calendar = Calendar.getInstance();
        // Calendar.set reads the month as zero-based. Missing keys fall back to 0 for every field.
        calendar.set(
                sharedPreferences.getInt(fileName +"-YEAR", 0),
                sharedPreferences.getInt(fileName +"-MONTH", 0),
                sharedPreferences.getInt(fileName +"-DAY", 0),
                sharedPreferences.getInt(fileName +"-DATAHOUR", 0),
                sharedPreferences.getInt(fileName +"-DATAMINUTE", 0),
                sharedPreferences.getInt(fileName +"-DATASECOND", 0)
        );

        // IMAGE holds a Base64 picture that BitmapFactory decodes; an empty value selects the
        // default avatar.
        if(!sharedPreferences.getString("IMAGE", "").equals("")) {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(sharedPreferences.getString("IMAGE", ""), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            activity_map_ProfileImageView.setImageBitmap(bitmap);

        }else {
            activity_map_ProfileImageView.setImageResource(R.mipmap.ic_no_user);
        }
        activity_map_ProfileName.setText(sharedPreferences.getString("NAME","NoName"));
        // Only the second part is upper-cased, so the weekday keeps its case while the month and
        // AM/PM appear in capitals.
        activity_map_DataDate.setText(new SimpleDateFormat("EEEE", Locale.US).format(calendar.getTime())+new SimpleDateFormat(" MMM dd, yyyy hh:mm aa", Locale.US).format(calendar.getTime()).toUpperCase());

        //map
        if(groupGPSlists.size() == 0){
            activity_map_FrameLayout.setVisibility(View.GONE);
        }else {
            // Distance in meters between the two corners of the bounding box, written into
            // results[0] for the zoom choice in onPageFinished.
            Location.distanceBetween(zoomTop, zoomLeft, zoomBottom, zoomRight, results);

            activity_map_webView.getSettings().setJavaScriptEnabled(true);
            // The client is installed before loadUrl, so onPageFinished fires for this load. The
            // page's JavaScript functions exist only after that callback.
            activity_map_webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Example: a 3.5 km box diagonal passes the 1000 threshold but not 10000,
                    // giving zoom 14.
                    int zoom;

                    // pick the map zoom level from the track's extent in metres
                    if (results[0] > 10000000)
                    {
                        zoom = 2;
                    } else if (results[0] > 1000000)
                    {
                        zoom = 5;
                    } else if (results[0] > 100000)
                    {
                        zoom = 8;
                    } else if (results[0] > 10000)
                    {
                        zoom = 11;
                    } else if (results[0] > 1000)
                    {
                        zoom = 14;
                    } else {
                        zoom = 17;
                    }

                    if(context.getSharedPreferences("SET_CONNECT",MODE_PRIVATE).getInt("SET_MAP", 0)==1) {
                        // Baidu map: convert the center to BD-09 first
                        gps84_To_bd09((zoomTop + zoomBottom) / 2, (zoomLeft + zoomRight) / 2);
                        // String.valueOf(groupGPSlists) prints "[lat1,lon1, lat2,lon2]", which
                        // reaches the page as one flat array of alternating latitudes and
                        // longitudes.
                        activity_map_webView.loadUrl("javascript:initialize(" + String.valueOf(groupGPSlists) + "," + Newlatitude + "," + Newlongitude + "," + zoom + ")");
                        activity_map_webView.loadUrl("javascript:markStart("+groupGPSlists.get(0)+")");
                        activity_map_webView.loadUrl("javascript:markStop(" + groupGPSlists.get(groupGPSlists.size() - 1) + ")");
                    }else {
                        // In the other mode the track is drawn segment by segment after
                        // initialization, then centered.
                        activity_map_webView.loadUrl("javascript:initialize("+zoom+")");
                        activity_map_webView.loadUrl("javascript:markStart("+groupGPSlists.get(0)+")");

                        for(int i =0;i<groupGPSlists.size();i++)
                        {
                            // Each call joins point i to point i+1; the last call repeats the
                            // final point, giving a zero-length segment.
                            activity_map_webView.loadUrl("javascript:polyline(" + groupGPSlists.get(i) + "," + ((i==groupGPSlists.size()-1)?(groupGPSlists.get(i)):(groupGPSlists.get(i+1))) + ")");
                        }

                        activity_map_webView.loadUrl("javascript:markStop(" + groupGPSlists.get(groupGPSlists.size() - 1) + ")");
                        final double lat=(zoomTop + zoomBottom) / 2;
                        double lon=(zoomLeft + zoomRight) / 2;
                        // When the box spans more than 180 degrees of longitude, the center moves
                        // by 180. Example: left -170 and right 170 give a midpoint of 0, centered
                        // at 180.
                        if(zoomRight-zoomLeft>180)
                        {
                            lon=(zoomLeft + zoomRight) / 2+180;
                        }
                        activity_map_webView.loadUrl("javascript:centerAt("+lat+","+lon+")");
                    }

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String urlNewString) {
                    // Every navigation stays inside this WebView instead of going to another app.
                    view.loadUrl(urlNewString);
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                }
            });

            // SET_MAP 1 selects map_baidu.html; any other value selects map.html. The JavaScript
            // calls above follow the same choice.
            if(context.getSharedPreferences("SET_CONNECT",MODE_PRIVATE).getInt("SET_MAP", 0)==1) {
                activity_map_webView.loadUrl("file:///android_asset/map_baidu.html");
            }else{
                activity_map_webView.loadUrl("file:///android_asset/map.html");
            }

        }




        // Heights come from the inherited heightPixels4, heightPixels8 and heightPixels6 values.
        activity_map_FrameLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,heightPixels4));
        activity_map_Profile.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,heightPixels8));
        //DATA SUMMARY
        int remainder = DataSize_Summary %2;
        // Tiles go two per row. Example: 7 tiles give rows (0,1), (2,3), (4,5), and the remainder
        // block shows tile 6 alone.
        for (int i = 0 ; i < DataSize_Summary/2 ; i++){
            final int f=i*2;
            final int l=i*2+1;
            View mapVie = View.inflate(this, R.layout.activity_history_map_summary, null);

            final TextView activity_map_Summary_Color1 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_color1);
            final ImageView activity_map_Summary_Image1 = (ImageView)mapVie.findViewById(R.id.activity_history_map_summary_Image1);
            final TextView activity_map_Summary_TextView1_1 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_TextView1_1);
            final TextView activity_map_Summary_TextView1_2 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_TextView1_2);
            final TextView activity_map_Summary_TextView1_3 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_TextView1_3);

            // Under VER_Api 1 "color" and "image" are resource ids used directly.
            activity_map_Summary_Color1.setBackgroundResource(Summary_Map_int.get(f).get("color"));
            activity_map_Summary_Image1.setImageResource(Summary_Map_int.get(f).get("image"));

            activity_map_Summary_TextView1_1.setText(Summary_Map.get(f).get("text1"));
            activity_map_Summary_TextView1_1.setTypeface(connect_Typeface);
            activity_map_Summary_TextView1_2.setText(Summary_Map.get(f).get("text2")+"  ");
            activity_map_Summary_TextView1_2.setTypeface(connect_Typeface_B);
            activity_map_Summary_TextView1_3.setText(Summary_Map.get(f).get("text3")+"  ");
            activity_map_Summary_TextView1_3.setTypeface(connect_Typeface);

            final TextView activity_map_Summary_Color2 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_color2);
            final ImageView activity_map_Summary_Image2 = (ImageView)mapVie.findViewById(R.id.activity_history_map_summary_Image2);
            final TextView activity_map_Summary_TextView2_1 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_TextView2_1);
            final TextView activity_map_Summary_TextView2_2 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_TextView2_2);
            final TextView activity_map_Summary_TextView2_3 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_TextView2_3);

            activity_map_Summary_Color2.setBackgroundResource(Summary_Map_int.get(l).get("color"));
            activity_map_Summary_Image2.setImageResource(Summary_Map_int.get(l).get("image"));

            activity_map_Summary_TextView2_1.setText(Summary_Map.get(l).get("text1"));
            activity_map_Summary_TextView2_1.setTypeface(connect_Typeface);
            activity_map_Summary_TextView2_2.setText(Summary_Map.get(l).get("text2")+"  ");
            activity_map_Summary_TextView2_2.setTypeface(connect_Typeface_B);
            activity_map_Summary_TextView2_3.setText(Summary_Map.get(l).get("text3")+"  ");
            activity_map_Summary_TextView2_3.setTypeface(connect_Typeface);

            mapVie.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels6));
            LinearLayout layout = new LinearLayout(this);
            layout.addView(mapVie);
            activity_map_DataView.addView(layout);
        }
        // An odd count leaves the last tile on its own row, using only the first half of the
        // layout.
        if(remainder != 0){
            int lastIndex = DataSize_Summary - 1;
            View mapVie = View.inflate(this, R.layout.activity_history_map_summary, null);
            final TextView activity_map_Summary_Color1 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_color1);
            final ImageView activity_map_Summary_Image1 = (ImageView)mapVie.findViewById(R.id.activity_history_map_summary_Image1);
            final TextView activity_map_Summary_TextView1_1 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_TextView1_1);
            final TextView activity_map_Summary_TextView1_2 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_TextView1_2);
            final TextView activity_map_Summary_TextView1_3 = (TextView)mapVie.findViewById(R.id.activity_history_map_summary_TextView1_3);

            activity_map_Summary_Color1.setBackgroundResource(Summary_Map_int.get(lastIndex).get("color"));
            activity_map_Summary_Image1.setImageResource(Summary_Map_int.get(lastIndex).get("image"));

            activity_map_Summary_TextView1_1.setText(Summary_Map.get(lastIndex).get("text1"));
            activity_map_Summary_TextView1_1.setTypeface(connect_Typeface);
            activity_map_Summary_TextView1_2.setText(Summary_Map.get(lastIndex).get("text2")+"  ");
            activity_map_Summary_TextView1_2.setTypeface(connect_Typeface_B);
            activity_map_Summary_TextView1_3.setText(Summary_Map.get(lastIndex).get("text3")+"  ");
            activity_map_Summary_TextView1_3.setTypeface(connect_Typeface);
            mapVie.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels6));
            LinearLayout layout = new LinearLayout(this);
            layout.addView(mapVie);
            activity_map_DataView.addView(layout);
        }

        //DATA HR
        if(DataSize_HR != 0 ){
            // The heart-rate block reads AVERAGE_HEARTRATE and MAX_HEARTRATE from the record,
            // defaulting to 0.
            View mapVie = View.inflate(this, R.layout.activity_history_map_hr, null);

            final TextView activity_map_hr_color = (TextView)mapVie.findViewById(R.id.activity_history_map_hr_color);
            final ImageView activity_map_hr_Image = (ImageView)mapVie.findViewById(R.id.activity_history_map_hr_Image);

            final TextView activity_map_hr_TextView1_1 = (TextView)mapVie.findViewById(R.id.activity_history_map_hr_TextView1_1);
            final TextView activity_map_hr_TextView1_2 = (TextView)mapVie.findViewById(R.id.activity_history_map_hr_TextView1_2);
            final TextView activity_map_hr_TextView1_3 = (TextView)mapVie.findViewById(R.id.activity_history_map_hr_TextView1_3);

            final TextView activity_map_hr_TextView2_1 = (TextView)mapVie.findViewById(R.id.activity_history_map_hr_TextView2_1);
            final TextView activity_map_hr_TextView2_2 = (TextView)mapVie.findViewById(R.id.activity_history_map_hr_TextView2_2);
            final TextView activity_map_hr_TextView2_3 = (TextView)mapVie.findViewById(R.id.activity_history_map_hr_TextView2_3);

            final TextView activity_map_hr_TextView3_1 = (TextView)mapVie.findViewById(R.id.activity_history_map_hr_TextView3_1);
            final TextView activity_map_hr_TextView3_2 = (TextView)mapVie.findViewById(R.id.activity_history_map_hr_TextView3_2);
            final TextView activity_map_hr_TextView3_3 = (TextView)mapVie.findViewById(R.id.activity_history_map_hr_TextView3_3);

            activity_map_hr_color.setBackgroundResource(R.color.Activity_Show_HR);
            activity_map_hr_Image.setImageResource(R.mipmap.icon_72px_09_hr);

            activity_map_hr_TextView1_1.setText(getString(R.string.universal_activityData_avgHr));
            activity_map_hr_TextView1_1.setTypeface(connect_Typeface);
            activity_map_hr_TextView1_2.setText(String.valueOf(sharedPreferences.getInt(fileName + "-AVERAGE_HEARTRATE", 0))+"  ");
            activity_map_hr_TextView1_2.setTypeface(connect_Typeface_B);
            activity_map_hr_TextView1_3.setText("bpm  ");
            activity_map_hr_TextView1_3.setTypeface(connect_Typeface);

            activity_map_hr_TextView2_1.setText(getString(R.string.universal_userProfile_maxHr));
            activity_map_hr_TextView2_1.setTypeface(connect_Typeface);
            activity_map_hr_TextView2_2.setText(String.valueOf(sharedPreferences.getInt(fileName + "-MAX_HEARTRATE", 0))+"  ");
            activity_map_hr_TextView2_2.setTypeface(connect_Typeface_B);
            activity_map_hr_TextView2_3.setText("bpm  ");
            activity_map_hr_TextView2_3.setTypeface(connect_Typeface);

            activity_map_hr_TextView3_1.setText(getString(R.string.universal_userProfile_restHr));
            activity_map_hr_TextView3_1.setTypeface(connect_Typeface);
            // Resting rate is account-wide, not per record, and defaults to 60.
            activity_map_hr_TextView3_2.setText(String.valueOf(sharedPreferences.getInt("HEARTRATE_REST", 60))+"  ");
            activity_map_hr_TextView3_2.setTypeface(connect_Typeface_B);
            activity_map_hr_TextView3_3.setText("bpm  ");
            activity_map_hr_TextView3_3.setTypeface(connect_Typeface);

            mapVie.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels6));
            LinearLayout layout = new LinearLayout(this);
            layout.addView(mapVie);
            activity_map_DataView.addView(layout);
        }

        // A 50dp spacer at the end of the summary list.
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics())));
        activity_map_DataView.addView(layout);
    }

  /**
   * VER_Api 2 map panel. It works like initMap but shows "-" for an undated record, draws tile
   * icons as icon-font text, and has no separate heart-rate block, since setDataV2 puts heart rate
   * into the tiles.
   */
  private void initMapV2() {
    // Header -- profile
    if (!sharedPreferences.getString("IMAGE", "").equals("")) {
      byte[] imageBytes = Base64.decode(sharedPreferences.getString("IMAGE", ""), Base64.DEFAULT);
      Bitmap imageBit = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
      activity_map_ProfileImageView.setImageBitmap(imageBit);
    } else {
      activity_map_ProfileImageView.setImageResource(R.mipmap.ic_no_user);
    }
    activity_map_ProfileName.setText(sharedPreferences.getString("NAME", "NoName"));

    Calendar calendar = Calendar.getInstance();

    // A YEAR equal to nullNumber means the record has no date.
    if (sharedPreferences.getInt(fileName + "-YEAR", 0) == nullNumber) {
      activity_map_DataDate.setText("-");
    } else {
      calendar.set(
          sharedPreferences.getInt(fileName + "-YEAR", 0),
          sharedPreferences.getInt(fileName + "-MONTH", 0),
          sharedPreferences.getInt(fileName + "-DAY", 0),
          sharedPreferences.getInt(fileName + "-DATAHOUR", 0),
          sharedPreferences.getInt(fileName + "-DATAMINUTE", 0),
          sharedPreferences.getInt(fileName + "-DATASECOND", 0));

      activity_map_DataDate.setText(
          new SimpleDateFormat("EEEE", Locale.US).format(calendar.getTime())
              + new SimpleDateFormat(" MMM dd, yyyy hh:mm aa", Locale.US)
              .format(calendar.getTime())
              .toUpperCase());
    }

    // No accepted GPS samples hides the map frame; the tiles below are still built.
    if (groupGPSlists.size() == 0) {
      activity_map_FrameLayout.setVisibility(View.GONE);
    } else {
      Location.distanceBetween(zoomTop, zoomLeft, zoomBottom, zoomRight, results);
      activity_map_webView.getSettings().setJavaScriptEnabled(true);

      // Installed before loadUrl so onPageFinished runs for the asset page load.
      activity_map_webView.setWebViewClient(
          new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {}

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
              webView.loadUrl(url);
              return true;
            }

            @Override
            public void onReceivedError(
                WebView webView, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
              int zoom;

              if (results[0] > 10000000) {
                zoom = 2;
              } else if (results[0] > 1000000) {
                zoom = 5;
              } else if (results[0] > 100000) {
                zoom = 8;
              } else if (results[0] > 10000) {
                zoom = 11;
              } else if (results[0] > 1000) {
                zoom = 14;
              } else {
                zoom = 17;
              }

              // Inside this callback the local name hides the per-account field and reads the
              // SET_CONNECT store instead.
              SharedPreferences sharedPreferences =
                  context.getSharedPreferences("SET_CONNECT", Activity.MODE_PRIVATE);

              // Must make the same choice as the page chosen below, since each page defines its
              // own initialize signature.
              if (sharedPreferences.getInt("SET_MAP", 0) == 1) {
                double centerLat = (zoomTop + zoomBottom) / 2;
                double centerLng = (zoomLeft + zoomRight) / 2;

                gps84_To_bd09(centerLat, centerLng);

                // The whole track goes in one call as a flat array of alternating latitude and
                // longitude.
                activity_map_webView.loadUrl(
                    "javascript:initialize("
                        + groupGPSlists
                        + ","
                        + Newlatitude
                        + ","
                        + Newlongitude
                        + ","
                        + zoom
                        + ")");
                activity_map_webView.loadUrl(
                    "javascript:markStart(" + groupGPSlists.get(0) + ")");
                activity_map_webView.loadUrl(
                    "javascript:markStop(" + groupGPSlists.get(groupGPSlists.size() - 1) + ")");
              } else {
                double centerLat = (zoomTop + zoomBottom) / 2;
                double centerLng;
                // A box wider than 180 degrees of longitude has its center moved by 180.
                if ((zoomRight - zoomLeft) > 180) {
                  centerLng = ((zoomLeft + zoomRight) / 2) + 180;
                } else {
                  centerLng = ((zoomLeft + zoomRight) / 2);
                }

                activity_map_webView.loadUrl("javascript:initialize(" + zoom + ")");
                activity_map_webView.loadUrl(
                    "javascript:markStart(" + groupGPSlists.get(0) + ")");

                // One segment per consecutive pair; the last call joins the final point to itself.
                for (int c = 0; c < groupGPSlists.size(); c++) {
                  activity_map_webView.loadUrl(
                      "javascript:polyline("
                          + groupGPSlists.get(c)
                          + ","
                          + ((c == groupGPSlists.size() - 1) ? groupGPSlists.get(c) : groupGPSlists.get(c + 1))
                          + ")");
                }

                activity_map_webView.loadUrl(
                    "javascript:markStop(" + groupGPSlists.get(groupGPSlists.size() - 1) + ")");
                activity_map_webView.loadUrl(
                    "javascript:centerAt(" + centerLat + "," + centerLng + ")");
              }
            }
          });

      // Page selection matching the JavaScript calls above.
      SharedPreferences sharedPreferencesMap =
          context.getSharedPreferences("SET_CONNECT", Activity.MODE_PRIVATE);
      if (sharedPreferencesMap.getInt("SET_MAP", 0) == 1) {
        activity_map_webView.loadUrl("file:///android_asset/map_baidu.html");
      } else {
        activity_map_webView.loadUrl("file:///android_asset/map.html");
      }
    }

    activity_map_FrameLayout.setLayoutParams(
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels4));

    activity_map_Profile.setLayoutParams(
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels8));

    // Same pairing as initMap: tiles go two per row and an odd last tile sits alone.
    int remainder = DataSize_Summary % 2;
    int fullRows = DataSize_Summary / 2;

    for (int c = 0; c < fullRows; c++) {
      int num1 = c * 2, num2 = c * 2 + 1;

      View view = View.inflate(this, R.layout.activity_history_map_summary_v2, null);
      TextView color1 = view.findViewById(R.id.activity_history_map_summary_color1);
      TextView image1 = view.findViewById(R.id.activity_history_map_summary_ImageText1);
      TextView text1_1 = view.findViewById(R.id.activity_history_map_summary_TextView1_1);
      TextView text1_2 = view.findViewById(R.id.activity_history_map_summary_TextView1_2);
      TextView text1_3 = view.findViewById(R.id.activity_history_map_summary_TextView1_3);

      color1.setBackgroundResource(Summary_Map_int.get(num1).get("color"));
      // Under VER_Api 2 "image" is an icon code turned into a glyph, drawn in
      // connect_Typeface_Icon.
      image1.setText(getIconText(Summary_Map_int.get(num1).get("image")));
      image1.setTypeface(connect_Typeface_Icon);
      text1_1.setText(Summary_Map.get(num1).get("text1"));
      text1_1.setTypeface(connect_Typeface);
      text1_2.setText(Summary_Map.get(num1).get("text2")+"  ");
      text1_2.setTypeface(connect_Typeface_B);
      text1_3.setText(Summary_Map.get(num1).get("text3")+"  ");
      text1_3.setTypeface(connect_Typeface);

      TextView color2 = view.findViewById(R.id.activity_history_map_summary_color2);
      TextView image2 = view.findViewById(R.id.activity_history_map_summary_ImageText2);
      TextView text2_1 = view.findViewById(R.id.activity_history_map_summary_TextView2_1);
      TextView text2_2 = view.findViewById(R.id.activity_history_map_summary_TextView2_2);
      TextView text2_3 = view.findViewById(R.id.activity_history_map_summary_TextView2_3);

      color2.setBackgroundResource(Summary_Map_int.get(num2).get("color"));
      image2.setText(getIconText(Summary_Map_int.get(num2).get("image")));
      image2.setTypeface(connect_Typeface_Icon);
      text2_1.setText(Summary_Map.get(num2).get("text1"));
      text2_1.setTypeface(connect_Typeface);
      text2_2.setText(Summary_Map.get(num2).get("text2")+"  ");
      text2_2.setTypeface(connect_Typeface_B);
      text2_3.setText(Summary_Map.get(num2).get("text3")+"  ");
      text2_3.setTypeface(connect_Typeface);

      // Uniform autosizing exists only from Android O, so older devices keep the fixed text size.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        image1.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        text1_1.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        image2.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        text2_1.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
      }

      view.setLayoutParams(
          new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, heightPixels6));

      LinearLayout linearLayout = new LinearLayout(ActivityHistoryActivity.this);
      linearLayout.addView(view);

      activity_map_DataView.addView(linearLayout);
    }

    // Single-tile row for an odd count, using only the left half.
    if (remainder != 0) {
      int num1 = DataSize_Summary - 1;

      View view = View.inflate(this, R.layout.activity_history_map_summary_v2, null);
      TextView color1 = view.findViewById(R.id.activity_history_map_summary_color1);
      TextView image1 = view.findViewById(R.id.activity_history_map_summary_ImageText1);
      TextView text1_1 = view.findViewById(R.id.activity_history_map_summary_TextView1_1);
      TextView text1_2 = view.findViewById(R.id.activity_history_map_summary_TextView1_2);
      TextView text1_3 = view.findViewById(R.id.activity_history_map_summary_TextView1_3);

      color1.setBackgroundResource(Summary_Map_int.get(num1).get("color"));
      image1.setText(getIconText(Summary_Map_int.get(num1).get("image")));
      image1.setTypeface(connect_Typeface_Icon);
      text1_1.setText(Summary_Map.get(num1).get("text1"));
      text1_1.setTypeface(connect_Typeface);
      text1_2.setText(Summary_Map.get(num1).get("text2")+"  ");
      text1_2.setTypeface(connect_Typeface_B);
      text1_3.setText(Summary_Map.get(num1).get("text3")+"  ");
      text1_3.setTypeface(connect_Typeface);

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        image1.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        text1_1.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
      }

      view.setLayoutParams(
          new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, heightPixels6));

      LinearLayout linearLayout = new LinearLayout(ActivityHistoryActivity.this);
      linearLayout.addView(view);

      activity_map_DataView.addView(linearLayout);
    }

    // A 50dp spacer at the end of the list.
    LinearLayout linearLayout = new LinearLayout(ActivityHistoryActivity.this);
    linearLayout.setLayoutParams(
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (int)
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics())));

    activity_map_DataView.addView(linearLayout);
  }

  /**
   * Shows tab panel 1 to 4 by flag and dims the other tab buttons to 30 percent. Flags 5 to 8
   * change only the alpha and leave every panel hidden.
   */
  private void initShowView(int flag) {
    // The selected tab is fully opaque, the others 0.3.
    activity_history_goto_1.setAlpha((flag == 1) ? 1 : 0.3f);
    activity_history_goto_2.setAlpha((flag == 2) ? 1 : 0.3f);
    activity_history_goto_3.setAlpha((flag == 3) ? 1 : 0.3f);
    activity_history_goto_4.setAlpha((flag == 4) ? 1 : 0.3f);
    activity_history_goto_5.setAlpha((flag == 5) ? 1 : 0.3f);
    activity_history_goto_6.setAlpha((flag == 6) ? 1 : 0.3f);
    activity_history_goto_7.setAlpha((flag == 7) ? 1 : 0.3f);
    activity_history_goto_8.setAlpha((flag == 8) ? 1 : 0.3f);

    // All panels are hidden first, so exactly one shows for flags 1 to 4.
    activity_history_show_map.setVisibility(View.GONE);
    activity_history_show_detail.setVisibility(View.GONE);
    activity_history_show_lap.setVisibility(View.GONE);
    activity_history_show_chart.setVisibility(View.GONE);

    switch (flag) {
      case 1:
        activity_history_show_map.setVisibility(View.VISIBLE);
        ((ScrollView) findViewById(R.id.activity_map_ScrollView)).smoothScrollTo(0, 0);
        break;

      case 2:
        // The scroll is posted so it runs after the panel has been laid out following its switch
        // from GONE; scrolling right away could act on the old layout.
        activity_history_show_detail.setVisibility(View.VISIBLE);
        ((ScrollView) findViewById(R.id.activity_detail_ScrollView))
            .post(
                new Runnable() {
                  @Override
                  public void run() {
                    ((ScrollView) findViewById(R.id.activity_detail_ScrollView))
                        .smoothScrollTo(0, 0);
                  }
                });
        break;

      case 3:
        activity_history_show_lap.setVisibility(View.VISIBLE);
        // Scrolls the list so row 1, the first row after the header, sits at the top.
        activity_lap_listView.setSelection(1);
        break;

      case 4:
        activity_history_show_chart.setVisibility(View.VISIBLE);
        ((ScrollView) findViewById(R.id.activity_chart_ScrollView))
            .post(
                new Runnable() {
                  @Override
                  public void run() {
                    ((ScrollView) findViewById(R.id.activity_chart_ScrollView))
                        .smoothScrollTo(0, 0);
                  }
                });
        break;
    }
  }

  /**
   * Returns true when every character lies from U+4E00 up to but not including U+9FA5. The check
   * stops at the first character outside that range, and an empty string returns true.
   */
  public static boolean isChinese(String text) {
    boolean isChinese = true;

    for (int i = 0; i < text.length(); i++) {
      if (!(('\u4E00' <= text.charAt(i)) && (text.charAt(i) < '\u9FA5'))) {
        isChinese = false;
        break;
      }
    }

    return isChinese;
  }

  // Turns a speed value into a pace string of the form m'ss"
  public static String paceFormat(int Speed) {
    // 600 / Speed equals 60 / (Speed / 10), so Speed is read in tenths. Speed 0 returns "0'00\""
    // and avoids the division.
    String paceString = "";
    double paceNumber = 0;

    if (Speed == 0) {
      paceString = "0'00\"";
    } else {
      // Pace in seconds, with a fraction kept for the seconds part. Example: Speed 110 gives
      // 327.27.
      paceNumber = 600.0 / Speed * 60.0;
      int paceM = 600 / Speed;

      // Rounding mode 3 is ROUND_FLOOR. Example: Speed 110 gives minute 5 and 327.27 % 60 = 27.27,
      // floored to 27, so "5'27\"".
      int paceS = new java.math.BigDecimal(paceNumber % 60).setScale(0, 3).intValue();
      if (paceS < 10) {
        paceString = "" + paceM + "'0" + paceS + "\"";
      } else {
        paceString = "" + paceM + "'" + paceS + "\"";
      }
    }
    return paceString;
  }


    //General data
    private void setData() {
        // Heart Rate
        DataSize_HR = 1;

        // VER_Api 1 loader: fills the summary, detail, chart-code and lap lists from the record's
        // preferences and Lap rows. Lists only grow, so it runs once per screen. Pace data is
        // added only for TRAINING_TYPE 0 and 1, and lap columns only for types 0 to 3.
        String UNIT_STRING = getString(R.string.universal_unit_kilometer);
        // Stored distance is divided by 100 for display. Example: 523 shows "5.23".
        int IN_DISTANCE = sharedPreferences.getInt(fileName + "-TOTAL_DISTANCE", 0);
        if (sharedPreferences.getInt("UNIT", 0) == 1) {
            // The mile conversion truncates to an int before display.
            IN_DISTANCE = (int) (IN_DISTANCE * 0.62137);
            UNIT_STRING = getString(R.string.universal_unit_mile);
        }
        {//Summary
            Map<String, Integer> map = new HashMap<>();
            map.put("color", R.color.Activity_Show_Distance);
            map.put("image", R.mipmap.icon_72px_02_distance);
            Summary_Map_int.add(map);

            Map<String, String> map2 = new HashMap<>();
            map2.put("text1", getString(R.string.universal_activityData_distance));
            // Two decimals from distance / 100, using the same scale as the totals row.
            map2.put("text2", String.valueOf(String.format("%.2f", IN_DISTANCE * 1.0f / 100)));
            map2.put("text3", UNIT_STRING);
            Summary_Map.add(map2);
            DataSize_Summary++;
        }
        //Pace
        UNIT_STRING = getString(R.string.universal_unit_kilometer);
        // Stored pace minute and second; they become the chart's CHAR_* values before any unit
        // conversion.
        int avg_pace_minute = sharedPreferences.getInt(fileName + "-AVERAGE_PACE_MINUTE", 0);
        int avg_pace_second = sharedPreferences.getInt(fileName + "-AVERAGE_PACE_SECOND", 0);
        int max_pace_minute = sharedPreferences.getInt(fileName + "-MAX_PACE_MINUTE", 0);
        int max_pace_second = sharedPreferences.getInt(fileName + "-MAX_PACE_SECOND", 0);
        CHAR_AVG_PACE_MINUTE = avg_pace_minute;
        CHAR_AVG_PACE_SECOND = avg_pace_second;
        CHAR_MAX_PACE_MINUTE = max_pace_minute;
        CHAR_MAX_PACE_SECOND = max_pace_second;
        // TRAINING_TYPE 0 and 1 are the types initUI titles as runs, and only they get pace data.
        if (sharedPreferences.getInt(fileName + "-TRAINING_TYPE", 0) == 0 || sharedPreferences.getInt(fileName + "-TRAINING_TYPE", 0) == 1) {
            if (sharedPreferences.getInt("UNIT", 0) == 1) {
                // The pair is joined as minute * 100 + second before dividing by 0.62137, then
                // split with /100 and %100. Example: 5'00'' becomes 804.7, shown as 8'04''.
                double IN_PACE = (avg_pace_second + avg_pace_minute * 100) / 0.62137;
                avg_pace_minute = (int) (IN_PACE / 100.0);
                avg_pace_second = (int) (IN_PACE % 100.0);

                double IN_MAX_PACE = (max_pace_second + max_pace_minute * 100) / 0.62137;
                max_pace_minute = (int) (IN_MAX_PACE / 100.0);
                max_pace_second = (int) (IN_MAX_PACE % 100.0);
                UNIT_STRING = getString(R.string.universal_unit_mile);
            }
            Map<String, Integer> map = new HashMap<>();
            map.put("color", R.color.Activity_Show_Pace);
            map.put("image", R.mipmap.icon_72px_40_spm);
            Summary_Map_int.add(map);

            Map<String, String> map2 = new HashMap<>();
            map2.put("text1", getString(R.string.universal_activityData_pace));
            map2.put("text2", avg_pace_minute + "'" + String.format("%02d", avg_pace_second)
                    + "''");
            map2.put("text3", getString(R.string.universal_time_minute) + "/" + UNIT_STRING);
            Summary_Map.add(map2);
            DataSize_Summary++;

            Map<String, String> map1 = new HashMap<>();
            map1.put("title", getString(R.string.universal_activityData_pace));
            // "count" "3" makes initDetail read key1 to key3.
            map1.put("count", "3");
            map1.put("key1", getString(R.string.universal_activityData_avgKilometerPace));
            map1.put("value1", avg_pace_minute + "'" + String.format("%02d", avg_pace_second)
                    + "'' /" + UNIT_STRING);
            map1.put("key2", getString(R.string.universal_activityData_bestMovingKilometerPace));
            // value2 repeats the average pace.
            map1.put("value2", avg_pace_minute + "'" + String.format("%02d", avg_pace_second)
                    + "'' /" + UNIT_STRING);
            map1.put("key3", getString(R.string.universal_activityData_bestKilometerPace));
            map1.put("value3", max_pace_minute + "'" + String.format("%02d", max_pace_second)
                    + "'' /" + UNIT_STRING);
            //Chart
            map1.put("Chart_title", getString(R.string.universal_activityData_pace) + "("
                    + getString(R.string.universal_time_minute) + "/" + UNIT_STRING + ")");
            map1.put("Chart_avg", getString(R.string.universal_adjective_avg)
                    + getString(R.string.universal_vocabulary_nul)
                    +
                    avg_pace_minute + "'"
                    + String.format("%02d", avg_pace_second) + "''");
            map1.put("Chart_best", getString(R.string.universal_adjective_maxBest)
                    + getString(R.string.universal_vocabulary_nul)
                    +
                    max_pace_minute + "'"
                    + String.format("%02d", max_pace_second) + "''");
            // Written as "m.ss" text for chart_line_init to parse. Example: 5'30'' gives "5.30".
            map1.put("Chart_avg_int", avg_pace_minute + "."
                    + String.format("%02d", avg_pace_second));
            map1.put("unitString", getString(R.string.universal_time_minute) + "/" + UNIT_STRING);
            Detail_Map.add(map1);
            DataSize_Detail++;
            Chart_Map.add(1);
            DataSize_Chart++;
        }
        UNIT_STRING = getString(R.string.universal_unit_kilometer);
        // Stored speed in tenths; 105 displays as "10.5".
        int avg_speed = sharedPreferences.getInt(fileName + "-AVERAGE_SPEED", 0);
        int max_speed = sharedPreferences.getInt(fileName + "-MAX_SPEED", 0);
        {//Speed
            if (sharedPreferences.getInt("UNIT", 0) == 1) {
                avg_speed = (int) (avg_speed * 0.62137);
                max_speed = (int) (max_speed * 0.62137);
                UNIT_STRING = getString(R.string.universal_unit_mile);
            }

            Map<String, Integer> map = new HashMap<>();
            map.put("color", R.color.Activity_Show_Speed);
            map.put("image", R.mipmap.icon_72px_27_speed);
            Summary_Map_int.add(map);

            Map<String, String> map2 = new HashMap<>();
            map2.put("text1", getString(R.string.universal_activityData_speed));
            // Speed is shown with one decimal after dividing by 10.
            map2.put("text2", String.format("%.1f", avg_speed * 1.0f / 10));
            map2.put("text3", UNIT_STRING + "/" + getString(R.string.universal_time_hour));
            Summary_Map.add(map2);
            DataSize_Summary++;

            Map<String, String> map1 = new HashMap<>();
            map1.put("title", getString(R.string.universal_activityData_speed));
            map1.put("count", "3");
            map1.put("key1", getString(R.string.universal_activityData_avgSpeed));
            map1.put("value1", String.format("%.1f", avg_speed * 1.0f / 10) + "  " + UNIT_STRING + "/" + getString(R.string.universal_time_hour));
            map1.put("key2", getString(R.string.universal_activityData_avgMovingSpeed));
            map1.put("value2", String.format("%.1f", avg_speed * 1.0f / 10) + "  " + UNIT_STRING + "/" + getString(R.string.universal_time_hour));
            map1.put("key3", getString(R.string.universal_activityData_macSpeed));
            map1.put("value3", String.format("%.1f", max_speed * 1.0f / 10) + "  " + UNIT_STRING + "/" + getString(R.string.universal_time_hour));
            //Chart
            map1.put("Chart_title", getString(R.string.universal_activityData_speed) + "("
                    + UNIT_STRING + "/" + getString(R.string.universal_time_hour) + ")");
            map1.put("Chart_avg", getString(R.string.universal_adjective_avg)
                    + getString(R.string.universal_vocabulary_nul)
                    +
                    String.format("%.1f", avg_speed * 1.0f / 10));
            map1.put("Chart_best", getString(R.string.universal_adjective_maxBest)
                    + getString(R.string.universal_vocabulary_nul)
                    +
                    String.format("%.1f", max_speed * 1.0f / 10));
            // Used as the chart's average line value; it may need its "," replaced, which
            // initChart does.
            map1.put("Chart_avg_int", String.format("%.1f", avg_speed * 1.0f / 10));
            map1.put("unitString", UNIT_STRING + "/" + getString(R.string.universal_time_hour));
            Detail_Map.add(map1);
            DataSize_Detail++;
            Chart_Map.add(2);
            DataSize_Chart++;
        }
        {//Time
            // The time tile and the timing detail share the [h:]mm:ss form.
            Map<String, Integer> map = new HashMap<>();
            map.put("color", R.color.Activity_Show_Time);
            map.put("image", R.mipmap.icon_72px_29_time);
            Summary_Map_int.add(map);

            Map<String, String> map2 = new HashMap<>();
            map2.put("text1", getString(R.string.universal_activityData_time));
            map2.put("text2", (
                    sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) != 0 ?
                            sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) + ":" : "")
                    + String.format("%02d", sharedPreferences.getInt(fileName + "-ACTIVITY_MINUTE", 0))
                    + ":" + String.format("%02d", sharedPreferences.getInt(fileName + "-ACTIVITY_SECOND", 0))
            );
            map2.put("text3", "h:m:s");
            Summary_Map.add(map2);
            DataSize_Summary++;

            //detail
            Map<String, String> map1 = new HashMap<>();
            map1.put("title", getString(R.string.universal_activityData_time));
            map1.put("count", "3");
            map1.put("key1", getString(R.string.universal_activityData_timing));
            map1.put("value1",
                    (
                            sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) != 0 ?
                                    sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) + ":" : "")
                            + String.format("%02d", sharedPreferences.getInt(fileName + "-ACTIVITY_MINUTE", 0))
                            + ":" + String.format("%02d", sharedPreferences.getInt(fileName + "-ACTIVITY_SECOND", 0))
            );
            map1.put("key2", getString(R.string.universal_activityData_time));
            map1.put("value2",
                    (
                            sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) != 0 ?
                                    sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) + ":" : "")
                            + String.format("%02d", sharedPreferences.getInt(fileName + "-ACTIVITY_MINUTE", 0))
                            + ":" + String.format("%02d", sharedPreferences.getInt(fileName + "-ACTIVITY_SECOND", 0))
            );
            map1.put("key3", getString(R.string.universal_activityData_movingTime));
            map1.put("value3",
                    (
                            sharedPreferences.getInt(fileName + "-MOVING_HOUR", 0) != 0 ?
                                    sharedPreferences.getInt(fileName + "-MOVING_HOUR", 0) + ":" : "")
                            + String.format("%02d", sharedPreferences.getInt(fileName + "-MOVING_MINUTE", 0))
                            + ":" + String.format("%02d", sharedPreferences.getInt(fileName + "-MOVING_SECOND", 0))
            );

            //no chart
            map1.put("Chart_title", "");
            map1.put("Chart_avg", "");
            map1.put("Chart_best", "");
            map1.put("Chart_avg_int", "");
            map1.put("unitString", "h:m:s");
            Detail_Map.add(map1);
            DataSize_Detail++;
            // Code 0: the timing block gets no chart, and initChart skips it before parsing its
            // empty Chart_avg_int.
            Chart_Map.add(0);
        }

        {//Calories
            // Calories go only into a summary tile, with no detail block or chart.
            Map<String, Integer> map = new HashMap<>();
            map.put("color", R.color.Activity_Show_Calories);
            map.put("image", R.mipmap.icon_72px_03_calories);
            Summary_Map_int.add(map);

            Map<String, String> map2 = new HashMap<>();
            map2.put("text1", getString(R.string.universal_userProfile_calories));
            map2.put("text2", String.valueOf(sharedPreferences.getInt(fileName + "-CALORIE", 0)));
            map2.put("text3", getString(R.string.universal_userProfile_calories));
            Summary_Map.add(map2);
            DataSize_Summary++;
        }

        //Heart
        {
            //Detail
            Map<String, String> map = new HashMap<>();
            // Heart rate has no summary tile here; initMap shows it in its own block instead.
            map.put("title", getString(R.string.universal_activityData_hr));
            map.put("count", "2");
            map.put("key1", getString(R.string.universal_activityData_avgHr));
            map.put("value1", sharedPreferences.getInt(fileName + "-AVERAGE_HEARTRATE", 0) + " bpm");
            map.put("key2", getString(R.string.universal_activityData_maxHr));
            map.put("value2", sharedPreferences.getInt(fileName + "-MAX_HEARTRATE", 0) + " bpm");
            //chart
            map.put("Chart_title", getString(R.string.universal_activityData_hr) + "(bpm)");
            map.put("Chart_avg", getString(R.string.universal_adjective_avg)
                    + getString(R.string.universal_vocabulary_nul)
                    +
                    sharedPreferences.getInt(fileName + "-AVERAGE_HEARTRATE", 0));
            map.put("Chart_best", getString(R.string.universal_adjective_maxBig)
                    + getString(R.string.universal_vocabulary_nul)
                    +
                    sharedPreferences.getInt(fileName + "-MAX_HEARTRATE", 0));
            map.put("Chart_avg_int", "" + sharedPreferences.getInt(fileName + "-AVERAGE_HEARTRATE", 0));
            map.put("unitString", "bpm");
            Detail_Map.add(map);
            DataSize_Detail++;
            // Chart code 6 plots HeartRate from each sample.
            Chart_Map.add(6);
            DataSize_Chart++;

        }

        //Cadence
        Map<String, String> cadence = new HashMap<>();
        {
            //Detail
            cadence.put("title", typeCadence);
            // Running types get a third row with stride length; other types show two rows.
            if (sharedPreferences.getInt(fileName + "-TRAINING_TYPE", 0) == 0
                    || sharedPreferences.getInt(fileName + "-TRAINING_TYPE", 0) == 1) {
                cadence.put("count", "3");
                cadence.put("key1", getString(R.string.universal_adjective_avg) + typeCadence);
                cadence.put("value1", sharedPreferences.getInt(fileName + "-AVERAGE_CADENCE", 0) + " spm");
                cadence.put("key2", getString(R.string.universal_adjective_maxHight) + typeCadence);
                cadence.put("value2", sharedPreferences.getInt(fileName + "-MAX_CADENCE", 0) + " spm");
                cadence.put("key3", getString(R.string.universal_userProfile_stepLength));

                LibraryActivity.context.getPackageName();
                LibraryActivity.context.getPackageName();
                new StringBuilder("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~TOTAL_STEP  ").append(sharedPreferences.getInt(fileName + "-TOTAL_STEP", 1));
                // Equals IN_DISTANCE * 10 / steps in meters. Example: 500 (5.00 shown) and 5000
                // steps give 1.00 m. An absent step count defaults to 1.
                cadence.put("value3", String.format("%.2f", IN_DISTANCE * 2000.0f / 100.0f / sharedPreferences.getInt(fileName + "-TOTAL_STEP", 1) / 2.0f) + " m");

            } else {
                cadence.put("count", "2");
                cadence.put("key1", getString(R.string.universal_adjective_avg) + typeCadence);
                cadence.put("value1", sharedPreferences.getInt(fileName + "-AVERAGE_CADENCE", 0) + " spm");
                cadence.put("key2", getString(R.string.universal_adjective_maxHight) + typeCadence);
                cadence.put("value2", sharedPreferences.getInt(fileName + "-MAX_CADENCE", 0) + " spm");
            }

            //Chart
            cadence.put("Chart_title", typeCadence + "(" + typeCadenceUnit + ")");
            cadence.put("Chart_avg", getString(R.string.universal_adjective_avg)
                    + getString(R.string.universal_vocabulary_nul)
                    +
                    sharedPreferences.getInt(fileName + "-AVERAGE_CADENCE", 0));
            cadence.put("Chart_best", getString(R.string.universal_adjective_maxHight)
                    + getString(R.string.universal_vocabulary_nul)
                    +
                    sharedPreferences.getInt(fileName + "-MAX_CADENCE", 0));
            cadence.put("Chart_avg_int", "" + sharedPreferences.getInt(fileName + "-AVERAGE_CADENCE", 0));
            cadence.put("unitString", "spm");
            Detail_Map.add(cadence);
            DataSize_Detail++;
            Chart_Map.add(7);
            DataSize_Chart++;
        }

        //List
        Map<String, String> list = new HashMap<>();
        // list is the header row added before the laps; list2 is the totals row added after them.
        Map<String, String> list2 = new HashMap<>();

        list.put("LAP_DATA_0", getString(R.string.universal_activityData_lap));
        list2.put("LAP_DATA_0", getString(R.string.universal_adjective_total));
        // Types outside 0 to 3 leave both rows with only LAP_DATA_0.
        switch (sharedPreferences.getInt(fileName + "-TRAINING_TYPE", 0)) {
            case 0:
            case 1:
                list.put("LAP_DATA_1", getString(R.string.universal_activityData_time));
                list.put("LAP_DATA_2", getString(R.string.universal_activityData_distance));
                list.put("LAP_DATA_3", getString(R.string.universal_activityData_pace));
                list2.put("LAP_DATA_1",
                        (
                                sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) != 0 ?
                                        sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) + ":" : "")
                                + String.format("%02d", sharedPreferences.getInt(fileName + "-ACTIVITY_MINUTE", 0))
                                + ":" + String.format("%02d", sharedPreferences.getInt(fileName + "-ACTIVITY_SECOND", 0))
                );
                list2.put("LAP_DATA_2", String.valueOf(String.format("%.2f", IN_DISTANCE * 1.0f / 100)));
                list2.put("LAP_DATA_3", avg_pace_minute + "'" + String.format("%02d", avg_pace_second)
                        + "''");
                break;
            case 2:
            case 3:
                list.put("LAP_DATA_1", getString(R.string.universal_activityData_time));
                list.put("LAP_DATA_2", getString(R.string.universal_activityData_distance));
                list.put("LAP_DATA_3", getString(R.string.universal_activityData_speed));
                list2.put("LAP_DATA_1",
                        (
                                sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) != 0 ?
                                        sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) + ":" : "")
                                + String.format("%02d", sharedPreferences.getInt(fileName + "-ACTIVITY_MINUTE", 0))
                                + ":" + String.format("%02d", sharedPreferences.getInt(fileName + "-ACTIVITY_SECOND", 0))
                );
                list2.put("LAP_DATA_2", "" + String.format("%.2f", IN_DISTANCE * 1.0f / 100));
                list2.put("LAP_DATA_3", "" + String.format("%.1f", avg_speed * 1.0f / 10));
                break;
        }
        // Header row goes first so the adapter shows it at position 0.
        Lap_List.add(list);
        {
            float IN_2DISTANCE = 0;
            // The record's Lap rows, each read by column name.
            List<Map<String, String>> listRow = LibraryActivity.database.cursorItem("Lap", fileName);
            for (int i = 0; i < listRow.size(); i++) {
                list = new HashMap<>();
                list.put("LAP_DATA_0", String.valueOf(i + 1));
                // Average_Speed is stored in tenths; an empty cell counts as 0.
                float lap_speed = listRow.get(i).get("Average_Speed").toString().equals("") ? 0 :
                        Integer.parseInt(listRow.get(i).get("Average_Speed").toString()) * 0.1f;
                // Lap time in seconds times 100, the numerator for the pace division below.
                int lap_pace_2sec = listRow.get(i).get("Minute").toString().equals("") ? 0
                        :
                        (Integer.parseInt(listRow.get(i).get("Minute").toString()) * 60 +
                                Integer.parseInt(listRow.get(i).get("Second").toString())) * 100;
                // Lap time as mm:ss; an empty minute or second shows "0".
                list.put("LAP_DATA_1", (listRow.get(i).get("Minute").toString().equals("") ? "0" : String.format("%02d", Integer.parseInt(listRow.get(i).get("Minute").toString()))) + ":"
                        + (listRow.get(i).get("Second").toString().equals("") ? "0" : String.format("%02d", Integer.parseInt(listRow.get(i).get("Second").toString())))
                );
                // UNIT 1 scales lap distances and speeds by 0.62137.
                double IN_RATE = 1;
                if (sharedPreferences.getInt("UNIT", 0) == 1) {
                    IN_RATE = 0.62137;
                    lap_speed = (float) (lap_speed * 0.62137);
                }
                switch (sharedPreferences.getInt(fileName + "-TRAINING_TYPE", 0)) {
                    case 0:
                    case 1:
                        int IN_LAP_PACE = 0;
                        // The last lap gets the total minus the distances already listed, so the
                        // column sums to the total.
                        if (i == listRow.size() - 1) {
                            // The pace divisor is that remainder in hundredths; a zero divisor
                            // leaves pace 0.
                            list.put("LAP_DATA_2", String.format("%.2f", (IN_DISTANCE * 0.01f - IN_2DISTANCE)));
                            if ((int) (IN_RATE * ((IN_DISTANCE * 0.01f - IN_2DISTANCE)) * 100.0) != 0)
                                IN_LAP_PACE = lap_pace_2sec / (int) (IN_RATE * ((IN_DISTANCE * 0.01f - IN_2DISTANCE)) * 100.0);
                        } else {
                            // Running sum of the distances shown for earlier laps.
                            IN_2DISTANCE = (float) (IN_2DISTANCE + (Integer.parseInt(listRow.get(i).get("Distance").toString())) * IN_RATE * 0.00001f);
                            list.put("LAP_DATA_2", String.format("%.2f", (Integer.parseInt(listRow.get(i).get("Distance").toString())) * IN_RATE * 0.00001f)
                            );
                            // Example: Distance 100000 and 5:00 give 30000 / 100 = 300 s, shown as
                            // "05'00''". A divisor of 0 leaves pace 0.
                            int lap_distance = (int) (IN_RATE * Integer.parseInt(listRow.get(i).get("Distance").toString()) * 0.001);
                            if (lap_distance != 0)
                                IN_LAP_PACE = lap_pace_2sec / lap_distance;
                        }
                        // Minutes and seconds are zero-padded from the pace in seconds.
                        list.put("LAP_DATA_3", String.format("%02d", IN_LAP_PACE / 60) + "'" + String.format("%02d", IN_LAP_PACE % 60) + "''");
                        break;
                    case 2:
                    case 3:
                        // Cycling types split distance the same way but show speed instead of
                        // pace.
                        if (i == listRow.size() - 1) list.put("LAP_DATA_2", String.format("%.2f", (IN_DISTANCE * 0.01f - IN_2DISTANCE)));
                        else {
                            IN_2DISTANCE = (float) (IN_2DISTANCE + (Integer.parseInt(listRow.get(i).get("Distance").toString())) * IN_RATE * 0.00001f);
                            list.put("LAP_DATA_2", String.format("%.2f", IN_RATE * (Integer.parseInt(listRow.get(i).get("Distance").toString())) * 0.00001f));
                        }
                        // Speed is shown with two decimals, already scaled to the chosen unit.
                        list.put("LAP_DATA_3", String.format("%.2f", lap_speed));

                        break;
                }
                Lap_List.add(list);
            }
        }
        // The totals row comes last, after every lap.
        Lap_List.add(list2);
    }
	//----------------------------------------------------------------------------------------------

	// 讀取資料
	private void setDataV2(int ACTIVITY){


		//單位制
		DISTANCE_UNIT=getString(R.string.universal_unit_kilometer);
		// VER_Api 2 loader. It reads the record's text and number fields, derives paces per 1 km,
		// 100 m and 500 m from speed, converts to miles if asked, and then appends summary tiles,
		// detail blocks with chart codes 101 to 115, and lap rows chosen by ACTIVITY. Missing
		// values keep the -9999 sentinel and drop their tiles or blocks.
		SPEED_UNIT=getString(R.string.universal_unit_kilometer);
		PACE_UNIT=getString(R.string.universal_unit_kilometer);
		PACE_UNIT_1km=getString(R.string.universal_unit_kilometer);
		// typeUNIT 1 switches distances and speeds to miles further down.
		typeUNIT = sharedPreferences.getInt("UNIT", 0);


		//----------------------------------------------------------------------------------------------
		//基礎資訊
		getcreationDate = sharedPreferences.getString(fileName+"-"+"getcreationDate", "-");
		// Text metadata, with "-" for absent keys.
		getcreationUnixTimeStamp = sharedPreferences.getString(fileName+"-"+"getcreationUnixTimeStamp", "-");
		getcreationTimeZone = sharedPreferences.getString(fileName+"-"+"getcreationTimeZone", "-");
		getcreateFrom = sharedPreferences.getString(fileName+"-"+"getcreateFrom", "-");
		getcountryRegion = sharedPreferences.getString(fileName+"-"+"getcountryRegion", "-");
		getlanguage = sharedPreferences.getString(fileName+"-"+"getlanguage", "-");
		getcomplexNextId = sharedPreferences.getString(fileName+"-"+"getcomplexNextId", "-");
		getsyncDate = sharedPreferences.getString(fileName+"-"+"getsyncDate", "-");
		getauthor = sharedPreferences.getString(fileName+"-"+"getauthor", "-");
		geteditDate = sharedPreferences.getString(fileName+"-"+"geteditDate", "-");
		equitmentSN = sharedPreferences.getString(fileName+"-"+"equitmentSN", "-");
		getequipmentFwName = sharedPreferences.getString(fileName+"-"+"getequipmentFwName", "-");
		getequipmentFwCode = sharedPreferences.getString(fileName+"-"+"getequipmentFwCode", "-");
		getequipmentHwName = sharedPreferences.getString(fileName+"-"+"getequipmentHwName", "-");
		getequipmentHwCode = sharedPreferences.getString(fileName+"-"+"getequipmentHwCode", "-");
		getexampleFormat = sharedPreferences.getString(fileName+"-"+"getexampleFormat", "-");
		getcompany = sharedPreferences.getString(fileName+"-"+"getcompany", "-");
		getversionName = sharedPreferences.getString(fileName+"-"+"getversionName", "-");
		getversionCode = sharedPreferences.getString(fileName+"-"+"getversionCode", "-");
		getlocation = sharedPreferences.getString(fileName+"-"+"getlocation", "-");
		getphoto = sharedPreferences.getString(fileName+"-"+"getphoto", "-");
		getvideo = sharedPreferences.getString(fileName+"-"+"getvideo", "-");
		gettag = sharedPreferences.getString(fileName+"-"+"gettag", "-");
		gettagman = sharedPreferences.getString(fileName+"-"+"gettagman", "-");
		getnote = sharedPreferences.getString(fileName+"-"+"getnote", "-");
		getteacher = sharedPreferences.getString(fileName+"-"+"getteacher", "-");
		getmclass = sharedPreferences.getString(fileName+"-"+"getmclass", "-");
		getdrand = sharedPreferences.getString(fileName+"-"+"getdrand", "-");
		getprivacy = sharedPreferences.getString(fileName+"-"+"getprivacy", "-");

		//計數資訊
		int ACTIVITY_HOUR = sharedPreferences.getInt(fileName+"-"+"ACTIVITY_HOUR", 0);//運動完成時間（h，小時）
		int ACTIVITY_MINUTE = sharedPreferences.getInt(fileName+"-"+"ACTIVITY_MINUTE", 0);//運動完成時間（m，分鐘）
		int ACTIVITY_SECOND = sharedPreferences.getInt(fileName+"-"+"ACTIVITY_SECOND", 0);//運動完成時間（s，秒數）
		// Total activity seconds, used only for the default resolution below.
		int ACTIVITY_SECONDS=ACTIVITY_HOUR*3600+ACTIVITY_MINUTE*60+ACTIVITY_SECOND;
		getlapDataField= sharedPreferences.getInt(fileName+"-"+"getlapDataField", 0);//運動分割圈
		getpointDataField= sharedPreferences.getInt(fileName+"-"+"getpointDataField", 0);//運動分割圈數據
		getplug_inBluetoothSensorName = sharedPreferences.getString(fileName+"-"+"getplug_inBluetoothSensorName", "-");
		getplug_inAntSensorName = sharedPreferences.getString(fileName+"-"+"getplug_inAntSensorName", "-");
		// Absent point count becomes "-9999".
		gettotalPoint = sharedPreferences.getString(fileName+"-"+"gettotalPoint", nullNumberString);//資料點總數
		// The default is evaluated before the lookup, so gettotalPoint must be non-zero integer
		// text even when getresolutionSeconds is stored. Otherwise the exception escapes initUI
		// and onCreate finishes the activity. Example: 3600 s over 720 points gives 5.
		getresolutionSeconds= sharedPreferences.getInt(fileName+"-"+"getresolutionSeconds", ACTIVITY_SECONDS/Integer.valueOf(gettotalPoint)); //單位(s)//預設為運動秒數除以資料點數
		gettotalLapOrSet= sharedPreferences.getString(fileName+"-"+"gettotalLapOrSet", "-");//全部分割圈，不分是否為含“休息"的
		gettotalActivityLapOrSet= sharedPreferences.getString(fileName+"-"+"gettotalActivityLapOrSet", "-");//運動分割圈數
		gettotalRestLapOrSet= sharedPreferences.getString(fileName+"-"+"gettotalRestLapOrSet", "-");//休息分割圈數

		//數據資訊(UI)
		//hhmmss
		int ACTIVITY_HOUR_TMP = sharedPreferences.getInt(fileName+"-"+"ACTIVITY_HOUR", 0);
		int ACTIVITY_MINUTE_TMP= sharedPreferences.getInt(fileName+"-"+"ACTIVITY_MINUTE", 0);
		int ACTIVITY_SECOND_TMP = sharedPreferences.getInt(fileName+"-"+"ACTIVITY_SECOND", 0);
		// Activity, moving and rest times in [h:]mm:ss. No rest at all gives "00:00", which the
		// rest-tile check below relies on.
		TIME_ACTIVITY= (ACTIVITY_HOUR_TMP!=0? ACTIVITY_HOUR_TMP+":" : "")+String.format("%02d", ACTIVITY_MINUTE_TMP)+":"+String.format("%02d", ACTIVITY_SECOND_TMP);

		int MOVING_HOUR_TMP = sharedPreferences.getInt(fileName+"-"+"MOVING_HOUR", 0);
		int MOVING_MINUTE_TMP = sharedPreferences.getInt(fileName+"-"+"MOVING_MINUTE", 0);
		int MOVING_SECOND_TMP = sharedPreferences.getInt(fileName+"-"+"MOVING_SECOND", 0);
		TIME_MOVING= (MOVING_HOUR_TMP!=0? MOVING_HOUR_TMP+":" : "")+String.format("%02d", MOVING_MINUTE_TMP)+":"+String.format("%02d", MOVING_SECOND_TMP);

		int REST_HOUR_TMP = sharedPreferences.getInt(fileName+"-"+"REST_HOUR", 0);
		int REST_MINUTE_TMP = sharedPreferences.getInt(fileName+"-"+"REST_MINUTE", 0);
		int REST_SECOND_TMP = sharedPreferences.getInt(fileName+"-"+"REST_SECOND", 0);
		TIME_REST= (REST_HOUR_TMP!=0? REST_HOUR_TMP+":" : "")+String.format("%02d", REST_MINUTE_TMP)+":"+String.format("%02d", REST_SECOND_TMP);

		// Distance in meters, stored as an int and widened to float.
		TOTAL_DISTANCE = sharedPreferences.getInt(fileName+"-"+"gettotalDistanceMeters", nullNumber);
		// "-9999" parses to exactly -9999f, so the != nullNumber tests below work on these floats.
		getelevGain = Float.parseFloat(sharedPreferences.getString(fileName+"-"+"getelevGain", nullNumberString));
		getelevLoss = Float.parseFloat(sharedPreferences.getString(fileName+"-"+"getelevLoss", nullNumberString));
		getmaxElev = Float.parseFloat(sharedPreferences.getString(fileName+"-"+"getmaxElev", nullNumberString));
		getminElev = Float.parseFloat(sharedPreferences.getString(fileName+"-"+"getminElev", nullNumberString));
		getavgElevGainSpeed = Float.parseFloat(sharedPreferences.getString(fileName+"-"+"getavgElevGainSpeed", nullNumberString));
		getmaxElevGainSpeed = Float.parseFloat(sharedPreferences.getString(fileName+"-"+"getmaxElevGainSpeed", nullNumberString));
		getavgElevLossSpeed = Float.parseFloat(sharedPreferences.getString(fileName+"-"+"getavgElevLossSpeed", nullNumberString));
		getmaxElevLossSpeed = Float.parseFloat(sharedPreferences.getString(fileName+"-"+"getmaxElevLossSpeed", nullNumberString));

		// Turned into text so a missing value reads "-9999" for the equals checks.
		CALORIE = String.valueOf(sharedPreferences.getInt(fileName+"-"+"CALORIE", nullNumber));
		AVERAGE_HEARTRATE = String.valueOf(sharedPreferences.getInt(fileName+"-"+"AVERAGE_HEARTRATE", nullNumber));//(bpm)
		MAX_HEARTRATE=String.valueOf(sharedPreferences.getInt(fileName+"-"+"MAX_HEARTRATE", nullNumber));//(bpm)
		// Speeds in km/h stored as text; absent keys parse to the sentinel.
		AVERAGE_SPEED= Float.parseFloat(sharedPreferences.getString(fileName+"-"+"AVERAGE_SPEED", nullNumberString));//(Km/h)
		MAX_SPEED= Float.parseFloat(sharedPreferences.getString(fileName+"-"+"MAX_SPEED", nullNumberString));//(Km/h)
		getavgMoveSpeed= Float.parseFloat(sharedPreferences.getString(fileName+"-"+"getavgMoveSpeed", nullNumberString));//(Km/h)
		getavgStrideLengthCentimeter= sharedPreferences.getString(fileName+"-"+"getavgStrideLengthCentimeter", "-");//(cm)
		TOTAL_STEP= sharedPreferences.getInt(fileName+"-"+"TOTAL_STEP", nullNumber);
		AVERAGE_CADENCE=sharedPreferences.getInt(fileName+"-"+"AVERAGE_CADENCE", nullNumber);//(spm(步頻)/rpm(車頻))
		MAX_CADENCE=sharedPreferences.getInt(fileName+"-"+"MAX_CADENCE",nullNumber);//(spm(步頻)/rpm(車頻))
		getstepAvgVerticalOscillation=sharedPreferences.getString(fileName+"-"+"getstepAvgVerticalOscillation", "-");//(cm)
		getstepVerticalRatio= sharedPreferences.getString(fileName+"-"+"getstepVerticalRatio", "-");//(Percent)
		getstepAvgGroundContactTime= sharedPreferences.getString(fileName+"-"+"getstepAvgGroundContactTime", "-");//(ms)


		// Fields with a nullNumberString default can be tested for absence; those with "-" cannot.
		getcycleWheelDiameter=sharedPreferences.getString(fileName+"-getcycleWheelDiameter",nullNumberString); //單車輪徑
		gettotalRevolution=sharedPreferences.getString(fileName+"-gettotalRevolution","-"); //單車轉圈數
		getcycleAvgCadence=sharedPreferences.getString(fileName+"-getcycleAvgCadence",nullNumberString); //單車平均轉速(R/M)
		getcycleMaxCadence=sharedPreferences.getString(fileName+"-getcycleMaxCadence",nullNumberString); //單車最大轉速(R/M)
		getcycleAvgWatt=sharedPreferences.getString(fileName+"-getcycleAvgWatt",nullNumberString); //單車平均功率(W)
		getcycleMaxWatt=sharedPreferences.getString(fileName+"-getcycleMaxWatt",nullNumberString); //單車最大功率(W)
		gettotaStrokes=sharedPreferences.getString(fileName+"-gettotaStrokes","-"); //划水次數
		getswimAvgCadence=sharedPreferences.getString(fileName+"-getswimAvgCadence",nullNumberString); //游泳平均划水頻率
		getswimMaxCadence=sharedPreferences.getString(fileName+"-getswimMaxCadence",nullNumberString); //游泳最大划水頻率
		getpoolLengthMeters=sharedPreferences.getString(fileName+"-getpoolLengthMeters",nullNumberString); //游泳池長(m)
		getpoolSwimAvgCadence=sharedPreferences.getString(fileName+"-getpoolSwimAvgCadence",nullNumberString); //泳池平均划水頻率

		gettotalWeightKg=sharedPreferences.getString(fileName+"-gettotalWeightKg",nullNumberString); //重訓總重量(kg)
		gettotalReps=sharedPreferences.getString(fileName+"-gettotalReps",nullNumberString); //重訓動作次數

		getmets=sharedPreferences.getString(fileName+"-getmets","-");

		getAvgTemp=sharedPreferences.getString(fileName+"-getAvgTemp",nullNumberString); //平均溫度
		getMaxTemp=sharedPreferences.getString(fileName+"-getMaxTemp",nullNumberString); //最高溫度
		getMinTemp=sharedPreferences.getString(fileName+"-getMinTemp",nullNumberString); //最低溫度
		getequipmentAvgResistanceWeightsKg=sharedPreferences.getString(fileName+"-getequipmentAvgResistanceWeightsKg",nullNumberString); //器材平均阻力(kg)
		getequipmentMaxResistanceWeightsKg=sharedPreferences.getString(fileName+"-getequipmentMaxResistanceWeightsKg",nullNumberString); //器材最大阻力(kg)
		getequipmentAvgIncline=sharedPreferences.getString(fileName+"-getequipmentAvgIncline","-"); //器材平均斜率
		getequipmentMaxIncline=sharedPreferences.getString(fileName+"-getequipmentMaxIncline","-"); //器材最大斜率

		getrowingAvgWatt=sharedPreferences.getString(fileName+"-getrowingAvgWatt",nullNumberString); //賽艇平均功率(W)
		getrowingMaxWatt=sharedPreferences.getString(fileName+"-getrowingMaxWatt",nullNumberString); //賽艇最大功率(W)
		getrowingAvgCadence=sharedPreferences.getString(fileName+"-getrowingAvgCadence",nullNumberString); //賽艇平均划水頻率
		getrowingMaxCadence=sharedPreferences.getString(fileName+"-getrowingMaxCadence",nullNumberString); //賽艇最大划水頻率
		gettotalPulls=sharedPreferences.getString(fileName+"-gettotalPulls","-"); //賽艇拉伸次數

		getgpsSensorStatus=sharedPreferences.getString(fileName+"-getgpsSensorStatus","-"); //GPS感測器
		getohrSensorStatus=sharedPreferences.getString(fileName+"-getohrSensorStatus","-"); //心率感測器
		getgravitySensorStatus=sharedPreferences.getString(fileName+"-getgravitySensorStatus","-"); //重力感測器
		gettempSensorStatus=sharedPreferences.getString(fileName+"-gettempSensorStatus","-"); //溫度感測器
		getatmSensorStatus=sharedPreferences.getString(fileName+"-getatmSensorStatus","-"); //氣壓感測器
		getgyroSensorStatus=sharedPreferences.getString(fileName+"-getgyroSensorStatus","-"); //陀螺儀

		//----------------------------------------------------------------------------------------------
		//資料計算

		AVG_PACE_MINUTE_1km = sharedPreferences.getInt(fileName+"-"+"AVERAGE_PACE_MINUTE", 0);
		AVG_PACE_SECOND_1km = sharedPreferences.getInt(fileName+"-"+"AVERAGE_PACE_SECOND", 0);

		MAX_PACE_MINUTE_1km = sharedPreferences.getInt(fileName+"-"+"MAX_PACE_MINUTE", 0);
		MAX_PACE_SECOND_1km = sharedPreferences.getInt(fileName+"-"+"MAX_PACE_SECOND", 0);

		AVGMOV_PACE_MINUTE_1km = 0;
		AVGMOV_PACE_SECOND_1km = 0;

		AVG_PACE_MINUTE_100m=0;
		AVG_PACE_SECOND_100m=0;
		MAX_PACE_MINUTE_100m=0;
		MAX_PACE_SECOND_100m=0;
		AVGMOV_PACE_MINUTE_100m=0;
		AVGMOV_PACE_SECOND_100m=0;

		AVG_PACE_MINUTE_500m=0;
		AVG_PACE_SECOND_500m=0;
		MAX_PACE_MINUTE_500m=0;
		MAX_PACE_SECOND_500m=0;
		AVGMOV_PACE_MINUTE_500m=0;
		AVGMOV_PACE_SECOND_500m=0;


		//計算與轉換
		if(AVERAGE_SPEED<1){//(如果沒有數值-9999或超低)
			// Speeds below 1, including the sentinel, fall back to 60'00'' per km.
			AVG_PACE_MINUTE_1km=60;
			AVG_PACE_SECOND_1km=0;
		}
		else{
			// Example: 10.5 km/h gives 60 / 10.5 = 5.71, so minute 5, and 3600 / 10.5 - 300 =
			// 42.86, so second 42.
			AVG_PACE_MINUTE_1km=(int)(60/(double)(AVERAGE_SPEED));
			// The %02d round trip returns the same integer.
			AVG_PACE_SECOND_1km=Integer.valueOf(String.format("%02d", (int)(3600/(double)(AVERAGE_SPEED) - AVG_PACE_MINUTE_1km*60)));
		}
		if(MAX_SPEED<1){//(如果沒有數值-9999或超低)
			MAX_PACE_MINUTE_1km=60;
			MAX_PACE_SECOND_1km=0;
		}
		else{
			MAX_PACE_MINUTE_1km=(int)(60/(double)(MAX_SPEED));
			MAX_PACE_SECOND_1km=Integer.valueOf(String.format("%02d", (int)(3600/(double)(MAX_SPEED) - MAX_PACE_MINUTE_1km*60)));
		}
		if(getavgMoveSpeed<1){//(如果沒有數值-9999或超低)
			AVGMOV_PACE_MINUTE_1km=60;
			AVGMOV_PACE_SECOND_1km=0;
		}
		else{
			AVGMOV_PACE_MINUTE_1km=(int)(60/(double)(getavgMoveSpeed));
			AVGMOV_PACE_SECOND_1km=Integer.valueOf(String.format("%02d", (int)(3600/(double)(getavgMoveSpeed) - AVGMOV_PACE_MINUTE_1km*60)));
		}

		// The 100 m pace uses 6 / speed for minutes and 360 / speed for seconds; the fallback is
		// 6'00''.
		if(AVERAGE_SPEED<1){//(如果沒有數值-9999或超低)
			AVG_PACE_MINUTE_100m=6;
			AVG_PACE_SECOND_100m=0;
		}
		else{
			// Example: 3 km/h gives 2 and 120 - 120 = 0, so 2'00''.
			AVG_PACE_MINUTE_100m=(int)(6/(double)(AVERAGE_SPEED));
			AVG_PACE_SECOND_100m=Integer.valueOf(String.format("%02d", (int)(360/(double)(AVERAGE_SPEED) - AVG_PACE_MINUTE_100m*60)));
		}
		if(MAX_SPEED<1){//(如果沒有數值-9999或超低)
			MAX_PACE_MINUTE_100m=6;
			MAX_PACE_SECOND_100m=0;
		}
		else{
			MAX_PACE_MINUTE_100m=(int)(6/(double)(MAX_SPEED));
			MAX_PACE_SECOND_100m=Integer.valueOf(String.format("%02d", (int)(360/(double)(MAX_SPEED) - MAX_PACE_MINUTE_100m*60)));
		}
		if(getavgMoveSpeed<1){//(如果沒有數值-9999或超低)
			AVGMOV_PACE_MINUTE_100m=6;
			AVGMOV_PACE_SECOND_100m=0;
		}
		else{
			AVGMOV_PACE_MINUTE_100m=(int)(6/(double)(getavgMoveSpeed));
			AVGMOV_PACE_SECOND_100m=Integer.valueOf(String.format("%02d", (int)(360/(double)(getavgMoveSpeed) - AVGMOV_PACE_MINUTE_100m*60)));
		}

		if(AVERAGE_SPEED<1){//(如果沒有數值-9999或超低)
			AVG_PACE_MINUTE_500m=30;
			AVG_PACE_SECOND_500m=0;
		}
		else{
			// Example: 12 km/h gives 30 / 12 = 2.5, so 2, and 1800 / 12 - 120 = 30, so 2'30''.
			AVG_PACE_MINUTE_500m=(int)(30/(double)(AVERAGE_SPEED));
			AVG_PACE_SECOND_500m=Integer.valueOf(String.format("%02d", (int)(1800/(double)(AVERAGE_SPEED) - AVG_PACE_MINUTE_500m*60)));
		}
		if(MAX_SPEED<1){//(如果沒有數值-9999或超低)
			MAX_PACE_MINUTE_500m=30;
			MAX_PACE_SECOND_500m=0;
		}
		else{
			MAX_PACE_MINUTE_500m=(int)(30/(double)(MAX_SPEED));
			MAX_PACE_SECOND_500m=Integer.valueOf(String.format("%02d", (int)(1800/(double)(MAX_SPEED) - MAX_PACE_MINUTE_500m*60)));
		}
		if(getavgMoveSpeed<1){//(如果沒有數值-9999或超低)
			AVGMOV_PACE_MINUTE_500m=30;
			AVGMOV_PACE_SECOND_500m=0;
		}
		else{
			AVGMOV_PACE_MINUTE_500m=(int)(30/(double)(getavgMoveSpeed));
			AVGMOV_PACE_SECOND_500m=Integer.valueOf(String.format("%02d", (int)(1800/(double)(getavgMoveSpeed) - AVGMOV_PACE_MINUTE_500m*60)));
		}


		//依據不同單位進行轉換
		if(typeUNIT==1) { //時速與距離全部都要除以1.609
			// Only values that are not the sentinel are scaled, so missing values stay detectable.
			// The 100 m and 500 m paces stay metric.
			if (TOTAL_DISTANCE != nullNumber) TOTAL_DISTANCE = (float) (TOTAL_DISTANCE * 0.62137); //基本單位為公尺
			if (AVERAGE_SPEED != nullNumber) AVERAGE_SPEED = (float) (AVERAGE_SPEED * 0.62137);
			if (MAX_SPEED != nullNumber) MAX_SPEED = (float) (MAX_SPEED * 0.62137);
			if (getavgMoveSpeed != nullNumber) getavgMoveSpeed = (float) (getavgMoveSpeed * 0.62137);

			// Minutes and seconds are turned into seconds, divided by 0.62137, and split again
			// with /60 and %60. Example: 5'00'' gives 300 / 0.62137 ≈ 482.8, so 8 and 2. The
			// 60'00'' fallback becomes 3600 / 0.62137 ≈ 5793.6, so 96 and 33.
			double AVG_PACE = (AVG_PACE_MINUTE_1km * 60 + AVG_PACE_SECOND_1km) / 0.62137;
			AVG_PACE_MINUTE_1km = (int) (AVG_PACE / 60);//右移兩個
			AVG_PACE_SECOND_1km = (int) (AVG_PACE % 60);

			double MAX_PACE = (MAX_PACE_MINUTE_1km * 60 + MAX_PACE_SECOND_1km) / 0.62137;
			MAX_PACE_MINUTE_1km = (int) (MAX_PACE / 60);//右移兩個
			MAX_PACE_SECOND_1km = (int) (MAX_PACE % 60);

			double AVGMOV_PACE = (AVGMOV_PACE_MINUTE_1km * 60 + AVGMOV_PACE_SECOND_1km) / 0.62137;
			AVGMOV_PACE_MINUTE_1km = (int) (AVGMOV_PACE / 60);//右移兩個
			AVGMOV_PACE_SECOND_1km = (int) (AVGMOV_PACE % 60);

			// PACE_UNIT keeps the kilometer string.
			DISTANCE_UNIT = getString(R.string.universal_unit_mile);
			SPEED_UNIT = getString(R.string.universal_unit_mile);
			PACE_UNIT_1km = getString(R.string.universal_unit_mile);
		}


		//進行資料呈現


		//summary

		DataSize_HR=1;
		// Tiles appear in the order they are appended; initMapV2 pairs consecutive entries into
		// rows.
		Map<String, Integer> mapIcon = new HashMap<String, Integer>();
		mapIcon.put("color",R.color.Activity_Show_V2_Time);
		// An icon code that initMapV2 passes to getIconText.
		mapIcon.put("image",2031);
		Summary_Map_int.add(mapIcon);//時間
		Map<String, String> mapText = new HashMap<String, String>();
		mapText.put("text1", getString(R.string.universal_activityData_movingTime));
		mapText.put("text2", TIME_MOVING);
		mapText.put("text3", "h:m:s");
		Summary_Map.add(mapText);
		DataSize_Summary+=1;

		// The rest tile appears only when the formatted rest time is not "00:00".
		if(!TIME_REST.equals("00:00")){
			Map<String, Integer> map4 = new HashMap<String, Integer>();
			map4.put("color",R.color.Activity_Show_V2_Time);
			map4.put("image",2032);
			Summary_Map_int.add(map4);//時間
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("text1", getString(R.string.universal_activityData_restTime));
			map2.put("text2", TIME_REST);
			map2.put("text3", "h:m:s");
			Summary_Map.add(map2);
			DataSize_Summary+=1;
		}


		// DataSize_HR was set just above, so only the sentinel checks inside decide.
		if(DataSize_HR!=0) { //心率
			if (!AVERAGE_HEARTRATE.equals(nullNumberString)) {
				Map<String, Integer> map7 = new HashMap<String, Integer>();
				map7.put("color", R.color.Activity_Show_V2_Hr);
				map7.put("image", 2007);
				Summary_Map_int.add(map7);//平均心率
				Map map23 = new HashMap<String, String>();
				map23.put("text1", getString(R.string.universal_activityData_avgHr));
				map23.put("text2", AVERAGE_HEARTRATE + "  ");
				map23.put("text3", "bpm");
				Summary_Map.add(map23);
				DataSize_Summary+=1;
			}
			if (!MAX_HEARTRATE.equals(nullNumberString)) {
				Map<String, Integer> map4 = new HashMap<String, Integer>();
				map4.put("color", R.color.Activity_Show_V2_Hr);
				map4.put("image", 2006);
				Summary_Map_int.add(map4);//最大心率
				Map map23 = new HashMap<String, String>();
				map23.put("text1", getString(R.string.universal_userProfile_maxHr));
				map23.put("text2", MAX_HEARTRATE + "  ");
				map23.put("text3", "bpm");
				Summary_Map.add(map23);
				DataSize_Summary+=1;
			}
		}
		// A calories tile only when CALORIE is present.
		if(!CALORIE.equals(nullNumberString)){
			Map<String, Integer> map2 = new HashMap<String, Integer>();
			map2.put("color",R.color.Activity_Show_V2_Calorie);
			map2.put("image",2010);
			Summary_Map_int.add(map2);//卡路里
			Map<String, String> map = new HashMap<String, String>();
			map.put("text1", getString(R.string.universal_userProfile_calories));
			map.put("text2", CALORIE);
			map.put("text3", getString(R.string.universal_userProfile_calories));
			Summary_Map.add(map);
			DataSize_Summary+=1;
		}
		// Distance tile for ACTIVITY 1, 2, 4 and 6. Meters, or miles after conversion, divided by
		// 1000 with two decimals.
		if(TOTAL_DISTANCE!=nullNumber && (ACTIVITY==1||ACTIVITY==2||ACTIVITY==4||ACTIVITY==6)){
			Map<String, Integer> map6 = new HashMap<String, Integer>();
			map6.put("color",R.color.Activity_Show_V2_Distance);
			map6.put("image",2018);
			Summary_Map_int.add(map6);//距離
			Map<String, String> map4 = new HashMap<String, String>();
			map4.put("text1", getString(R.string.universal_activityData_distance));
			map4.put("text2", String.valueOf(String.format("%.2f",TOTAL_DISTANCE*1.0f/1000f)));
			map4.put("text3", DISTANCE_UNIT);
			Summary_Map.add(map4);
			DataSize_Summary+=1;
		}
		if(ACTIVITY==1){
			if(AVERAGE_SPEED!=nullNumber){
				// Running feeds its per-km or per-mile pace into the chart scaling fields.
				CHAR_AVG_PACE_MINUTE=AVG_PACE_MINUTE_1km;
				CHAR_AVG_PACE_SECOND=AVG_PACE_SECOND_1km;
				CHAR_MAX_PACE_MINUTE=MAX_PACE_MINUTE_1km;
				CHAR_MAX_PACE_SECOND=MAX_PACE_SECOND_1km;
				Map<String, Integer> map3 = new HashMap<String, Integer>();
				map3.put("color",R.color.Activity_Show_V2_Speed);
				map3.put("image",2028);
				Summary_Map_int.add(map3);//配速
				Map<String, String> map = new HashMap<String, String>();
				map.put("text1", getString(R.string.universal_activityData_avgKilometerPace));
				map.put("text2", AVG_PACE_MINUTE_1km+"'"+String.format("%02d",AVG_PACE_SECOND_1km)+"''");
				map.put("text3", getString(R.string.universal_time_minute)+"/"+PACE_UNIT_1km);
				Summary_Map.add(map);
				DataSize_Summary+=1;
			}
		}
		if(ACTIVITY==2){
			if (AVERAGE_SPEED != nullNumber) {
				Map<String, Integer> map2 = new HashMap<String, Integer>();
				map2.put("color", R.color.Activity_Show_V2_Speed);
				map2.put("image", 2020);
				Summary_Map_int.add(map2);//速度
				Map<String, String> map = new HashMap<String, String>();
				map.put("text1", getString(R.string.universal_activityData_speed));
				map.put("text2", String.format("%.1f", AVERAGE_SPEED * 1.0));
				map.put("text3", SPEED_UNIT + "/"+getString(R.string.universal_time_hour));
				Summary_Map.add(map);
				DataSize_Summary+=1;
			}
		}
		if(ACTIVITY==2){
			if (getelevGain != nullNumber) {
				Map<String, Integer> map2 = new HashMap<String, Integer>();
				map2.put("color", R.color.Activity_Show_V2_Distance);
				map2.put("image", 2021);
				Summary_Map_int.add(map2);//爬升
				Map<String, String> map = new HashMap<String, String>();
				map.put("text1", getString(R.string.universal_activityData_climbGain));
				// A float prints with a decimal, so 312 shows as "312.0".
				map.put("text2", getelevGain + " ");
				map.put("text3", getString(R.string.universal_unit_meter));
				Summary_Map.add(map);
				DataSize_Summary+=1;
			}
		}
		if(ACTIVITY==4){
			if (AVERAGE_SPEED != nullNumber) {
				Map<String, Integer> map2 = new HashMap<String, Integer>();
				map2.put("color",R.color.Activity_Show_V2_Speed);
				map2.put("image",2030);
				Summary_Map_int.add(map2);//配速
				Map<String, String> map = new HashMap<String, String>();
				map.put("text1", getString(R.string.universal_activityData_avgMoving100mPace));
				map.put("text2", AVG_PACE_MINUTE_100m+"'"+String.format("%02d",AVG_PACE_SECOND_100m)+"''");
				map.put("text3", getString(R.string.universal_time_minute)+"/100"+getString(R.string.universal_unit_meter));
				Summary_Map.add(map);
				DataSize_Summary+=1;
				// Swimming feeds its 100 m pace into the chart scaling fields.
				CHAR_AVG_PACE_MINUTE=AVG_PACE_MINUTE_100m;
				CHAR_AVG_PACE_SECOND=AVG_PACE_SECOND_100m;
				CHAR_MAX_PACE_MINUTE=MAX_PACE_MINUTE_100m;
				CHAR_MAX_PACE_SECOND=MAX_PACE_SECOND_100m;
			}
		}
		if(ACTIVITY==4){
			if (!getswimAvgCadence.equals(nullNumberString)) {
				Map<String, Integer> map2 = new HashMap<String, Integer>();
				map2.put("color", R.color.Activity_Show_V2_Distance);
				map2.put("image", 1085);
				Summary_Map_int.add(map2);//划水頻率
				Map<String, String> map = new HashMap<String, String>();
				map.put("text1", getString(R.string.universal_activityData_avgStrokeCadence));
				map.put("text2", getswimAvgCadence + " ");
				// typeCadenceUnit comes from initUI's switch on TRAINING_TYPE.
				map.put("text3", typeCadenceUnit);
				Summary_Map.add(map);
				DataSize_Summary+=1;
			}
		}
		if(ACTIVITY==6){
			if (AVERAGE_SPEED != nullNumber) {
				Map<String, Integer> map2 = new HashMap<String, Integer>();
				map2.put("color",R.color.Activity_Show_V2_Speed);
				map2.put("image",2029);
				Summary_Map_int.add(map2);//配速
				Map<String, String> map = new HashMap<String, String>();
				map.put("text1", getString(R.string.universal_activityData_avgMoving500mPace));
				map.put("text2", AVG_PACE_MINUTE_500m+"'"+String.format("%02d",AVG_PACE_SECOND_500m)+"''");
				map.put("text3", getString(R.string.universal_time_minute)+"/500 "+getString(R.string.universal_unit_meter));
				Summary_Map.add(map);
				DataSize_Summary+=1;
				CHAR_AVG_PACE_MINUTE=AVG_PACE_MINUTE_500m;
				CHAR_AVG_PACE_SECOND=AVG_PACE_SECOND_500m;
				CHAR_MAX_PACE_MINUTE=MAX_PACE_MINUTE_500m;
				CHAR_MAX_PACE_SECOND=MAX_PACE_SECOND_500m;
			}
		}
		if(ACTIVITY==6){
			if (!getrowingAvgCadence.equals(nullNumberString)) {
				Map<String, Integer> map2 = new HashMap<String, Integer>();
				map2.put("color", R.color.Activity_Show_V2_Distance);
				map2.put("image", 1088);
				Summary_Map_int.add(map2);//划槳頻率
				Map<String, String> map = new HashMap<String, String>();
				map.put("text1", getString(R.string.universal_activityData_avgRowCadence));
				map.put("text2", getrowingAvgCadence + " ");
				map.put("text3", typeCadenceUnit);
				Summary_Map.add(map);
				DataSize_Summary+=1;
			}
		}

		//----------------------------------------------------------------
		//detail

		Map<String, String> map6 = new HashMap<String, String>();
		// The timing block always comes first, with chart code 0, so initChart skips it.
		map6.put("title", getString(R.string.universal_activityData_timing));
		map6.put("count", "3");
		map6.put("key1", getString(R.string.universal_activityData_time));
		map6.put("value1", TIME_ACTIVITY);
		map6.put("key2", getString(R.string.universal_activityData_movingTime));
		map6.put("value2", TIME_MOVING);
		map6.put("key3", getString(R.string.universal_activityData_restTime));
		map6.put("value3", TIME_REST);
		map6.put("Chart_title", "");
		map6.put("Chart_avg", "");
		map6.put("Chart_best", "");
		map6.put("Chart_avg_int", "");
		map6.put("unitString", "h:m:s");
		Detail_Map.add(map6);
		DataSize_Detail += 1;
		Chart_Map.add(0);


		if(ACTIVITY==1||ACTIVITY==2||ACTIVITY==4||ACTIVITY==6){
			// The speed block needs both average and maximum; it plots per-sample speed as code
			// 101.
			if(AVERAGE_SPEED!=nullNumber) {
				if (MAX_SPEED != nullNumber) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_speed));
					map6.put("count", "3");
					map6.put("key1", getString(R.string.universal_activityData_avgSpeed));
					map6.put("value1", (AVERAGE_SPEED == nullNumber ? "-" : String.format("%.1f", AVERAGE_SPEED * 1.0)) + "  " + SPEED_UNIT + "/"+getString(R.string.universal_time_hour));
					map6.put("key2", getString(R.string.universal_activityData_avgMovingSpeed));
					// A missing moving speed shows a bare "-" with no unit.
					map6.put("value2", getavgMoveSpeed == nullNumber ? "-" : String.format("%.1f", getavgMoveSpeed * 1.0) + "  " + SPEED_UNIT + "/"+getString(R.string.universal_time_hour));
					map6.put("key3", getString(R.string.universal_activityData_macSpeed));
					map6.put("value3", MAX_SPEED == nullNumber ? "-" : String.format("%.1f", MAX_SPEED * 1.0) + "  " + SPEED_UNIT + "/"+getString(R.string.universal_time_hour));
					map6.put("Chart_title", getString(R.string.universal_activityData_speed)+"(" + SPEED_UNIT + "/"+getString(R.string.universal_time_hour)+")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + (AVERAGE_SPEED == nullNumber ? "0" : String.format("%.1f", AVERAGE_SPEED * 1.0)));
					map6.put("Chart_best", getString(R.string.universal_adjective_maxBest)+getString(R.string.universal_vocabulary_nul) + (MAX_SPEED == nullNumber ? "0" : String.format("%.1f", MAX_SPEED * 1.0)));
					map6.put("Chart_avg_int", (AVERAGE_SPEED == nullNumber ? "0" : String.format("%.1f", AVERAGE_SPEED * 1.0)));
					map6.put("unitString", SPEED_UNIT + "/"+getString(R.string.universal_time_hour));
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(101);
					DataSize_Chart += 1;
				}
			}
		}

		// The heart-rate block and chart 102 need both average and maximum.
		if(!AVERAGE_HEARTRATE.equals(nullNumberString)){ //心率如果存在
			if(!MAX_HEARTRATE.equals(nullNumberString)){ //心率如果存在
				map6 = new HashMap<String, String>();
				map6.put("title", getString(R.string.universal_activityData_hr));
				map6.put("count", "2");
				map6.put("key1", getString(R.string.universal_activityData_avgHr));
				map6.put("value1", AVERAGE_HEARTRATE+" bpm");
				map6.put("key2", getString(R.string.universal_activityData_maxHr));
				map6.put("value2", MAX_HEARTRATE+" bpm");
				map6.put("Chart_title", getString(R.string.universal_activityData_hr)+"(bpm)");
				map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul)+AVERAGE_HEARTRATE);
				map6.put("Chart_best", getString(R.string.universal_adjective_maxBig)+getString(R.string.universal_vocabulary_nul)+MAX_HEARTRATE);
				map6.put("Chart_avg_int", AVERAGE_HEARTRATE+"");
				map6.put("unitString", "bpm");
				Detail_Map.add(map6);
				DataSize_Detail+=1;
				Chart_Map.add(102);
				DataSize_Chart+=1;
			}
		}

		if(ACTIVITY==1){
			if(AVERAGE_CADENCE!=nullNumber){ //跑步頻率如果存在
				if(MAX_CADENCE!=nullNumber){ //跑步頻率如果存在
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_runDynamics));
					map6.put("count", "3");
					map6.put("key1", getString(R.string.universal_activityData_avgStepCadence));
					// Average and maximum cadence as integers with typeCadenceUnit.
					map6.put("value1", AVERAGE_CADENCE+getString(R.string.universal_vocabulary_nul)+typeCadenceUnit);
					map6.put("key2", getString(R.string.universal_activityData_maxStepCadence));
					map6.put("value2", MAX_CADENCE+getString(R.string.universal_vocabulary_nul)+typeCadenceUnit);

					map6.put("key3", getString(R.string.universal_userProfile_stepLength));
					// Stride length is shown as the stored text followed by the centimeter unit.
					map6.put("value3", getavgStrideLengthCentimeter+getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_cent));
					map6.put("Chart_title", typeCadence+"("+typeCadenceUnit+")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul)+AVERAGE_CADENCE );
					map6.put("Chart_best", getString(R.string.universal_adjective_maxHight)+getString(R.string.universal_vocabulary_nul)+MAX_CADENCE );
					// The trailing space does not matter, because parseFloat trims it.
					map6.put("Chart_avg_int", AVERAGE_CADENCE+" ");
					map6.put("unitString", typeCadenceUnit);
					Detail_Map.add(map6);
					DataSize_Detail+=1;
					Chart_Map.add(103);
					DataSize_Chart+=1;
				}
			}
		}
		if(ACTIVITY==1) {
			if (AVERAGE_SPEED != nullNumber) {
				if (MAX_SPEED != nullNumber) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_kilometerPace));
					map6.put("count", "3");
					map6.put("key1", getString(R.string.universal_activityData_avgKilometerPace));
					map6.put("value1", AVG_PACE_MINUTE_1km + "'" + String.format("%02d", AVG_PACE_SECOND_1km) + "'' /" + PACE_UNIT_1km);
					map6.put("key2", getString(R.string.universal_activityData_bestMovingKilometerPace));
					map6.put("value2", AVGMOV_PACE_MINUTE_1km + "'" + String.format("%02d", AVGMOV_PACE_SECOND_1km) + "'' /" + PACE_UNIT_1km);
					map6.put("key3", getString(R.string.universal_activityData_bestKilometerPace));
					map6.put("value3", MAX_PACE_MINUTE_1km + "'" + String.format("%02d", MAX_PACE_SECOND_1km) + "'' /" + PACE_UNIT_1km);
					map6.put("Chart_title", getString(R.string.universal_activityData_kilometerPace)+"(" + getString(R.string.universal_time_minute)+"/"+PACE_UNIT_1km +")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + AVG_PACE_MINUTE_1km + "'" + String.format("%02d", AVG_PACE_SECOND_1km) + "''");
					map6.put("Chart_best", getString(R.string.universal_adjective_maxBest)+getString(R.string.universal_vocabulary_nul) + MAX_PACE_MINUTE_1km + "'" + String.format("%02d", MAX_PACE_SECOND_1km) + "''");
					// "m.ss" text of the average pace. Example: 5'42'' gives "5.42".
					map6.put("Chart_avg_int", AVG_PACE_MINUTE_1km + "." + String.format("%02d", AVG_PACE_SECOND_1km));
					map6.put("unitString", getString(R.string.universal_time_minute)+"/" + PACE_UNIT_1km);
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(104);
					DataSize_Chart += 1;
				}
			}
		}
		if(ACTIVITY==1||ACTIVITY==2){
			// The climb block needs both gain and loss; it plots GainMeters as code 105.
			if(getelevGain!=nullNumber) {
				if (getelevLoss != nullNumber) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_climb));
					map6.put("count", "2");
					map6.put("key1", getString(R.string.universal_activityData_climbGain));
					map6.put("value1", (int) getelevGain + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_meter));
					map6.put("key2", getString(R.string.universal_activityData_climbLoss));
					map6.put("value2", (int) getelevLoss + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_meter));
					map6.put("Chart_title", getString(R.string.universal_activityData_climb)+"(" + getString(R.string.universal_unit_meter)+")");
					// The integer mean of gain and loss. Example: 300 and 280 give 290.
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + (int) (getelevGain + getelevLoss) / 2);
					map6.put("Chart_best", getString(R.string.universal_adjective_maxHight)+getString(R.string.universal_vocabulary_nul) + (int) getelevGain);
					map6.put("Chart_avg_int", (int) (getelevGain + getelevLoss) / 2 + "");
					map6.put("unitString", getString(R.string.universal_unit_meter));
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(105);
					DataSize_Chart += 1;
				}
			}
		}
		if(ACTIVITY==1||ACTIVITY==2) {
			// Altitude block, plotting the Attitude column as code 110.
			if (getmaxElev != nullNumber) {
				if (getelevLoss != nullNumber) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_altitude));
					map6.put("count", "2");
					map6.put("key1", getString(R.string.universal_activityData_maxAltitude));
					// Values are truncated to whole meters.
					map6.put("value1", (getmaxElev == nullNumber ? "-" : (int) getmaxElev) + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_meter));
					map6.put("key2", getString(R.string.universal_activityData_minAltitude));
					map6.put("value2", (getminElev == nullNumber ? "-" : (int) getminElev) + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_meter));
					map6.put("Chart_title", getString(R.string.universal_activityData_altitude)+"(" + getString(R.string.universal_unit_meter)+")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + (int) (getmaxElev + getminElev) / 2);
					map6.put("Chart_best", getString(R.string.universal_adjective_maxHight)+getString(R.string.universal_vocabulary_nul) + (int) getmaxElev);
					map6.put("Chart_avg_int", (int) (getmaxElev + getminElev) / 2 + "");
					map6.put("unitString", getString(R.string.universal_unit_meter));
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(110);
					DataSize_Chart += 1;
				}
			}
		}
		// The temperature block applies to ACTIVITY 1, 2, 3, 5 and 6 and plots "temp" as code 106.
		if(ACTIVITY==1||ACTIVITY==2||ACTIVITY==3||ACTIVITY==5||ACTIVITY==6) {
			if (!getAvgTemp.equals(nullNumberString)) {
				if (!getMaxTemp.equals(nullNumberString)) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_temperature));
					map6.put("count", "2");
					map6.put("key1", getString(R.string.universal_lifeTracking_avgTemperature));
					// The average is truncated to an integer; the maximum is shown as stored.
					map6.put("value1", (int)Float.parseFloat(getAvgTemp)+ getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_abridgeC));
					map6.put("key2", getString(R.string.universal_activityData_maxTemperature));
					map6.put("value2", getMaxTemp + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_abridgeC));
					map6.put("Chart_title", getString(R.string.universal_activityData_temperature)+"(" + getString(R.string.universal_unit_abridgeC)+")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + getAvgTemp);
					map6.put("Chart_best", getString(R.string.universal_adjective_maxHight)+getString(R.string.universal_vocabulary_nul) + getMaxTemp);
					map6.put("Chart_avg_int", "" + getAvgTemp);
					map6.put("unitString", getString(R.string.universal_unit_abridgeC));
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(106);
					DataSize_Chart += 1;
				}
			}
		}

		if(ACTIVITY==2){
			if (!getcycleAvgCadence.equals(nullNumberString)) {
				if(!getcycleMaxCadence.equals(nullNumberString)) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_cyclingDynamics));
					map6.put("count", "2");
					map6.put("key1", getString(R.string.universal_activityData_avgCyclingCadence));
					map6.put("value1", getcycleAvgCadence + getString(R.string.universal_vocabulary_nul)+typeCadenceUnit);
					map6.put("key2", getString(R.string.universal_activityData_maxCyclingCadence));
					map6.put("value2", getcycleMaxCadence + getString(R.string.universal_vocabulary_nul)+typeCadenceUnit);
					map6.put("Chart_title", typeCadence+"("+typeCadenceUnit+")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + getcycleAvgCadence);
					map6.put("Chart_best", getString(R.string.universal_adjective_maxHight)+getString(R.string.universal_vocabulary_nul) + getcycleMaxCadence);
					// Cycling cadence plots cycleCadence as code 108.
					map6.put("Chart_avg_int", getcycleAvgCadence+" ");
					map6.put("unitString", typeCadenceUnit);
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(108);
					DataSize_Chart += 1;
				}
			}
		}
		if(ACTIVITY==2){
			if (!getcycleAvgWatt.equals(nullNumberString)) {
				if(!getcycleMaxWatt.equals(nullNumberString)) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_power));
					map6.put("count", "2");
					map6.put("key1", getString(R.string.universal_activityData_avgPower));
					map6.put("value1", getcycleAvgWatt + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_abridgeW));
					map6.put("key2", getString(R.string.universal_activityData_maxPower));
					map6.put("value2", getcycleMaxWatt + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_abridgeW));
					map6.put("Chart_title", getString(R.string.universal_activityData_power)+"(" + getString(R.string.universal_unit_abridgeW)+")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + getcycleAvgWatt);
					map6.put("Chart_best", getString(R.string.universal_adjective_maxHight)+getString(R.string.universal_vocabulary_nul) + getcycleMaxWatt);
					map6.put("Chart_avg_int", "" + getcycleAvgWatt);
					map6.put("unitString", getString(R.string.universal_unit_abridgeW));
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(109);
					DataSize_Chart += 1;
				}
			}
		}
		if(ACTIVITY==6){
			if (!getrowingAvgWatt.equals(nullNumberString)) {
				if(!getrowingMaxWatt.equals(nullNumberString)) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_power));
					map6.put("count", "2");
					map6.put("key1", getString(R.string.universal_activityData_avgPower));
					map6.put("value1", getrowingAvgWatt + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_abridgeW));
					map6.put("key2", getString(R.string.universal_activityData_maxPower));
					map6.put("value2", getrowingMaxWatt + getString(R.string.universal_vocabulary_nul)+getString(R.string.universal_unit_abridgeW));
					map6.put("Chart_title", getString(R.string.universal_activityData_power)+"(" + getString(R.string.universal_unit_abridgeW)+")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + getrowingAvgWatt);
					map6.put("Chart_best", getString(R.string.universal_adjective_maxHight)+getString(R.string.universal_vocabulary_nul) + getrowingMaxWatt);
					map6.put("Chart_avg_int", "" + getrowingAvgWatt);
					map6.put("unitString", getString(R.string.universal_unit_abridgeW));
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(107);
					DataSize_Chart += 1;
				}
			}
		}



		// The swimming 100 m pace block plots mirrored pace as code 112.
		if(ACTIVITY==4) {
			if (AVERAGE_SPEED != nullNumber) {
				if (MAX_SPEED != nullNumber) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_100mPace));
					map6.put("count", "3");
					map6.put("key1", getString(R.string.universal_activityData_avg100mPace));
					map6.put("value1", AVG_PACE_MINUTE_100m + "'" + String.format("%02d", AVG_PACE_SECOND_100m) + "'' /100"+getString(R.string.universal_unit_meter));
					map6.put("key2", getString(R.string.universal_activityData_avgMoving100mPace));
					map6.put("value2", AVGMOV_PACE_MINUTE_100m + "'" + String.format("%02d", AVGMOV_PACE_SECOND_100m) + "'' /100"+getString(R.string.universal_unit_meter));
					map6.put("key3", getString(R.string.universal_activityData_bestMoving100mPace));
					map6.put("value3", MAX_PACE_MINUTE_100m + "'" + String.format("%02d", MAX_PACE_SECOND_100m) + "'' /100"+getString(R.string.universal_unit_meter));
					map6.put("Chart_title", getString(R.string.universal_activityData_100mPace)+"(" + getString(R.string.universal_time_minute)+"/100"+getString(R.string.universal_unit_meter)+")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + AVG_PACE_MINUTE_100m + "'" + String.format("%02d", AVG_PACE_SECOND_100m) + "''");
					map6.put("Chart_best", getString(R.string.universal_adjective_maxBest)+getString(R.string.universal_vocabulary_nul) + MAX_PACE_MINUTE_100m + "'" + String.format("%02d", MAX_PACE_SECOND_100m) + "''");
					map6.put("Chart_avg_int", AVG_PACE_MINUTE_100m + "." + String.format("%02d", AVG_PACE_SECOND_100m));
					// The unit here uses PACE_UNIT, which is always the kilometer string.
					map6.put("unitString", getString(R.string.universal_time_minute)+"/" + PACE_UNIT);
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(112);
					DataSize_Chart += 1;
				}
			}
		}





		if(ACTIVITY==4){
			if (!getswimAvgCadence.equals(nullNumberString)) {
				if(!getswimMaxCadence.equals(nullNumberString)) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_swimmingDynamics));
					map6.put("count", "2");
					map6.put("key1", getString(R.string.universal_activityData_avgStrokeCadence));
					map6.put("value1", getswimAvgCadence + getString(R.string.universal_vocabulary_nul)+typeCadenceUnit);
					map6.put("key2", getString(R.string.universal_activityData_maxSwimmingCadence));
					map6.put("value2", getswimMaxCadence + getString(R.string.universal_vocabulary_nul)+typeCadenceUnit);
					// Swim cadence plots swimCadence as code 113.
					map6.put("Chart_title", getString(R.string.universal_activityData_rowCadence)+"(" + typeCadenceUnit + ")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + getswimAvgCadence);
					map6.put("Chart_best", getString(R.string.universal_adjective_maxHight)+getString(R.string.universal_vocabulary_nul) + getswimMaxCadence);
					map6.put("Chart_avg_int", getswimAvgCadence+" ");
					map6.put("unitString", typeCadenceUnit);
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(113);
					DataSize_Chart += 1;
				}
			}
		}

		if(ACTIVITY==6) {
			if (AVERAGE_SPEED != nullNumber) {
				if (MAX_SPEED != nullNumber) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_500mPace));
					map6.put("count", "3");
					map6.put("key1", getString(R.string.universal_activityData_avg500mPace));
					map6.put("value1", AVG_PACE_MINUTE_500m + "'" + String.format("%02d", AVG_PACE_SECOND_500m) + "'' /500"+getString(R.string.universal_unit_meter));
					map6.put("key2", getString(R.string.universal_activityData_avgMoving500mPace));
					map6.put("value2", AVGMOV_PACE_MINUTE_500m + "'" + String.format("%02d", AVGMOV_PACE_SECOND_500m) + "'' /500"+getString(R.string.universal_unit_meter));
					map6.put("key3", getString(R.string.universal_activityData_bestMoving500mPace));
					map6.put("value3", MAX_PACE_MINUTE_500m + "'" + String.format("%02d", MAX_PACE_SECOND_500m) + "'' /500"+getString(R.string.universal_unit_meter));
					map6.put("Chart_title", getString(R.string.universal_activityData_500mPace)+"(" + getString(R.string.universal_time_minute)+"/500"+getString(R.string.universal_unit_meter)+")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + AVG_PACE_MINUTE_500m + "'" + String.format("%02d", AVG_PACE_SECOND_500m) + "''");
					map6.put("Chart_best", getString(R.string.universal_adjective_maxBest)+getString(R.string.universal_vocabulary_nul) + MAX_PACE_MINUTE_500m + "'" + String.format("%02d", MAX_PACE_SECOND_500m) + "''");
					map6.put("Chart_avg_int", AVG_PACE_MINUTE_500m + "." + String.format("%02d", AVG_PACE_SECOND_500m));
					map6.put("unitString", getString(R.string.universal_time_minute)+"/" + PACE_UNIT);
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(114);
					DataSize_Chart += 1;
				}
			}
		}


		if(ACTIVITY==6){
			if (!getrowingAvgCadence.equals(nullNumberString)) {
				if(!getrowingMaxCadence.equals(nullNumberString)) {
					map6 = new HashMap<String, String>();
					map6.put("title", getString(R.string.universal_activityData_rowingDynamic));
					map6.put("count", "2");
					map6.put("key1", getString(R.string.universal_activityData_avgRowCadence));
					map6.put("value1", getrowingAvgCadence + getString(R.string.universal_vocabulary_nul)+typeCadenceUnit);
					map6.put("key2", getString(R.string.universal_activityData_maxSwimmingCadence));
					map6.put("value2", getrowingMaxCadence + getString(R.string.universal_vocabulary_nul)+typeCadenceUnit);
					map6.put("Chart_title", getString(R.string.universal_activityData_rowCadence)+"(" + typeCadenceUnit + ")");
					map6.put("Chart_avg", getString(R.string.universal_adjective_avg)+getString(R.string.universal_vocabulary_nul) + getrowingAvgCadence);
					map6.put("Chart_best", getString(R.string.universal_adjective_maxHight)+getString(R.string.universal_vocabulary_nul) + getrowingMaxCadence);
					map6.put("Chart_avg_int", getrowingAvgCadence+" ");
					map6.put("unitString", typeCadenceUnit);
					Detail_Map.add(map6);
					DataSize_Detail += 1;
					Chart_Map.add(115);
					DataSize_Chart += 1;
				}
			}
		}

		//LAP陣列
		Map<String, String> map10 = new HashMap<String, String>();
		// An empty LAP_DATA_DISPNAME tells MyListAdapterV2 to draw this row as the short header.
		map10.put("LAP_DATA_DISPNAME", "");
		map10.put("LAP_DATA_IMAGE", "");
		map10.put("LAP_DATA_0", getString(R.string.universal_activityData_lap));
		// Column headers per activity. An empty string makes the adapter hide that column; an
		// ACTIVITY outside 1 to 6 sets only LAP_DATA_0.
		switch (ACTIVITY){
			case 1: //跑步
				map10.put("LAP_DATA_1", getString(R.string.universal_activityData_time));
				map10.put("LAP_DATA_2", getString(R.string.universal_activityData_hr));
				map10.put("LAP_DATA_3", getString(R.string.universal_activityData_distance));
				map10.put("LAP_DATA_4", getString(R.string.universal_activityData_pace));
				break;
			case 2: //單車
				map10.put("LAP_DATA_1", getString(R.string.universal_activityData_time));
				map10.put("LAP_DATA_2", getString(R.string.universal_activityData_hr));
				map10.put("LAP_DATA_3", getString(R.string.universal_activityData_distance));
				map10.put("LAP_DATA_4", getString(R.string.universal_activityData_speed));
				break;
			case 3:
				map10.put("LAP_DATA_1", getString(R.string.universal_activityData_time));
				map10.put("LAP_DATA_2", getString(R.string.universal_activityData_hr));
				map10.put("LAP_DATA_3", getString(R.string.universal_activityData_distance));
				map10.put("LAP_DATA_4","");
				break;
			case 4: //游泳
				map10.put("LAP_DATA_1", getString(R.string.universal_activityData_time));
				map10.put("LAP_DATA_2",  getString(R.string.universal_activityData_rowCadence));
				map10.put("LAP_DATA_3", getString(R.string.universal_activityData_numberOfRowing));
				map10.put("LAP_DATA_4", getString(R.string.universal_activityData_pace));
				break;
			case 5:
				map10.put("LAP_DATA_1", getString(R.string.universal_activityData_time));
				map10.put("LAP_DATA_2", getString(R.string.universal_activityData_hr));
				map10.put("LAP_DATA_3", "");
				map10.put("LAP_DATA_4", "");
				break;
			case 6: //賽艇
				map10.put("LAP_DATA_1", getString(R.string.universal_activityData_time));
				map10.put("LAP_DATA_2", getString(R.string.universal_activityData_rowCadence));
				map10.put("LAP_DATA_3", getString(R.string.universal_activityData_numberOfRowing));
				map10.put("LAP_DATA_4", getString(R.string.universal_activityData_pace));
				break;
		}
		// Header first, at position 0.
		Lap_List.add(map10);
		// The record's Lap rows, each read by column name.
		List<Map<String, String>> item = database.cursorItem("Lap",fileName);
		for (int i = 0; i < item.size(); i++) {
			Map<String, String> map7 = new HashMap<String, String>();
			//每圈時間(分鐘與秒)
			map7.put("LAP_DATA_0", String.valueOf(i+1));
			// Lap time as mm:ss; an empty part shows "0".
			map7.put("LAP_DATA_1", (item.get(i).get("Minute").toString().equals("")?"0":String.format("%02d", (Integer.parseInt(item.get(i).get("Minute").toString()))))  + ":"+(item.get(i).get("Second").toString().equals("")?"0":String.format("%02d", (Integer.parseInt(item.get(i).get("Second").toString())))));

			String lapDistance;
			// An empty Distance shows "-".
			if (!item.get(i).get("Distance").toString().equals("")) {
				// Meters to kilometers, then miles if typeUNIT is 1. Example: 1500 shows "1.50".
				float distance = Float.valueOf(item.get(i).get("Distance").toString()) / 1000;
				if (typeUNIT == 1) {
					distance = (float) (distance * 0.62137);
				}
				lapDistance = String.format("%.2f", distance);
			} else {
				lapDistance = "-";
			}
			// "-" instead of "" keeps the adapter from treating a nameless lap as a header row.
			String lapName = (item.get(i).get("dispName").toString().equals("") ? "-" : item.get(i).get("dispName").toString());
			String lapHeartRate = (item.get(i).get("Average_HeartRate").toString().equals("") ? "-" : item.get(i).get("Average_HeartRate").toString());
			String lapSpeedOrPace = (item.get(i).get("Average_Speed").toString().equals("") ? "-" : item.get(i).get("Average_Speed").toString());
			String lapSwimCadence = (item.get(i).get("lapSwimAvgCadence").toString().equals("") ? "-" : item.get(i).get("lapSwimAvgCadence").toString());
			String lapStrokes = (item.get(i).get("lapTotaStrokes").toString().equals("") ? "-" : item.get(i).get("lapTotaStrokes").toString());
			String lapRowingCadence = (item.get(i).get("lapRowingAvgCadence").toString().equals("") ? "-" : item.get(i).get("lapRowingAvgCadence").toString());
			String lapPulls = (item.get(i).get("lapTotaPulls").toString().equals("") ? "-" : item.get(i).get("lapTotaPulls").toString());

			switch (ACTIVITY){
				case 1: //跑步
					map7.put("LAP_DATA_DISPNAME", lapName);
					map7.put("LAP_DATA_IMAGE", "1083");
					map7.put("LAP_DATA_2", lapHeartRate);//平均心率
					map7.put("LAP_DATA_3", lapDistance);//圈距離
					// Running derives pace from the lap's average speed.
					if(!lapSpeedOrPace.equals("-")) {
						double AVERAGE_SPD = Float.parseFloat(lapSpeedOrPace);
						if (typeUNIT == 1) {
							AVERAGE_SPD = AVERAGE_SPD * 0.62137;
						}
						// Example: 11 km/h gives 60 / 11 = 5.45, so 5, and 3600 / 11 - 300 =
						// 27.27, so 27, shown as "5'27''". Seconds are not zero-padded. A speed of
						// 0 divides to infinity, which casts to Integer.MAX_VALUE and lands in the
						// >60 branch.
						int AVG_PACE_MNT = (int) (60 / AVERAGE_SPD);
						int AVG_PACE_SEC = (int) ((3600 / AVERAGE_SPD - AVG_PACE_MNT * 60));
						// The %02d round trip does not pad the stored int.
						AVG_PACE_SEC = Integer.valueOf(String.format("%02d", AVG_PACE_SEC));
						// A pace of 60 minutes or more per unit is shown as ">60'00''".
						if (AVG_PACE_MNT < 60) {
							lapSpeedOrPace = AVG_PACE_MNT + "'" + AVG_PACE_SEC + "''";
						} else {
							lapSpeedOrPace = ">60'00''";
						}
					}else{
						lapSpeedOrPace="-";
					}
					map7.put("LAP_DATA_4", lapSpeedOrPace);//平均配速

					break;
				case 2: //單車
					map7.put("LAP_DATA_DISPNAME", lapName);
					map7.put("LAP_DATA_IMAGE", "1084");
					map7.put("LAP_DATA_2", lapHeartRate);//平均心率
					map7.put("LAP_DATA_3", lapDistance);//圈距離
					// Cycling shows the stored Average_Speed text unchanged.
					map7.put("LAP_DATA_4", lapSpeedOrPace);

					break;
				case 3:
					map7.put("LAP_DATA_DISPNAME", lapName);
					map7.put("LAP_DATA_IMAGE", "1086");
					map7.put("LAP_DATA_2", lapHeartRate);//平均心率
					map7.put("LAP_DATA_3", lapDistance);//圈距離
					map7.put("LAP_DATA_4","");

					break;
				case 4: //游泳
					map7.put("LAP_DATA_DISPNAME", lapName);
					map7.put("LAP_DATA_IMAGE", "1085");
					map7.put("LAP_DATA_2", lapSwimCadence);
					map7.put("LAP_DATA_3", lapStrokes);


					// Swimming uses the stored Average_Speed text, lapSpeedOrPace, as its pace source. "-"
					// means it was missing.
					if(!lapSpeedOrPace.equals("-")) {
						double AVERAGE_SPD = Float.parseFloat(lapSpeedOrPace);
						// Example: 2.4 km/h gives 6 / 2.4 = 2.5, so 2, and 360 / 2.4 - 120 = 30,
						// shown as "2'30''". Six minutes or more show ">6'00''".
						int AVG_PACE_MIN = (int) (6 / AVERAGE_SPD);//每100m
						int AVG_PACE_SECR = (int) ((360 / AVERAGE_SPD - AVG_PACE_MIN * 60));
						AVG_PACE_SECR = Integer.valueOf(String.format("%02d", AVG_PACE_SECR));
						// The cap for the 100 m pace is 6 minutes.
						if (AVG_PACE_MIN < 6) {
							lapSpeedOrPace = AVG_PACE_MIN + "'" + AVG_PACE_SECR + "''";
						} else {
							lapSpeedOrPace = ">6'00''";
						}
					}else{
						lapSpeedOrPace="-";
					}
					map7.put("LAP_DATA_4", lapSpeedOrPace);
					break;
				case 5:
					map7.put("LAP_DATA_DISPNAME", lapName);
					map7.put("LAP_DATA_IMAGE", "1087");
					map7.put("LAP_DATA_2", lapHeartRate);//平均心率
					// Columns 3 and 4 are empty, so the adapter hides them.
					map7.put("LAP_DATA_3", "");
					map7.put("LAP_DATA_4", "");

				break;
				case 6: //賽艇
					map7.put("LAP_DATA_DISPNAME", lapName);
					map7.put("LAP_DATA_IMAGE", "1088");
					map7.put("LAP_DATA_2", lapRowingCadence);
					map7.put("LAP_DATA_3", lapPulls);

					if(!lapSpeedOrPace.equals("-")) {
						double AVERAGE_SPD = Float.parseFloat(lapSpeedOrPace);
						// Example: 10 km/h gives 30 / 10 = 3 and 180 - 180 = 0, shown as "3'0''".
						// Thirty minutes or more show ">30'00''".
						int AVGE_PACE_MI = (int) (30 / AVERAGE_SPD);//每500m
						int AVG_PACE_SE = (int) ((1800 / AVERAGE_SPD - AVGE_PACE_MI * 60));
						AVG_PACE_SE = Integer.valueOf(String.format("%02d", AVG_PACE_SE));
						if (AVGE_PACE_MI < 30) {
							lapSpeedOrPace = AVGE_PACE_MI + "'" + AVG_PACE_SE + "''";
						} else {
							lapSpeedOrPace = ">30'00''";
						}
					}else{
						lapSpeedOrPace="-";
					}
					map7.put("LAP_DATA_4", lapSpeedOrPace);
					break;

			}
			// One row per lap, after the header.
			Lap_List.add(map7);
		}

	}
	
	/**
	 * Looks up every view reference and applies typefaces and tab widths. Most other methods use
	 * these fields, so initUI calls this first.
	 */
	private void setView(){
		activity_history_back = (ImageView) findViewById(R.id.activity_history_back); 
		activity_history_title = (TextView) findViewById(R.id.activity_history_title);
		activity_history_titleImageText = (TextView) findViewById(R.id.activity_history_titleImageText);
		activity_history_titleTop = (LinearLayout) findViewById(R.id.activity_history_titleTop);
		activity_history_progressBar = (LinearLayout) findViewById(R.id.activity_history_progressBar);
		activity_history_titleIconView = (TextView) findViewById(R.id.activity_history_titleIconView);
		activity_history_title.setTypeface(connect_Typeface);
		activity_history_titleImageText.setTypeface(connect_Typeface_BI);
		activity_history_titleIconView.setTypeface(connect_Typeface_Icon);
		
		activity_history_goto_1_ImageView = (ImageView) findViewById(R.id.activity_history_goto_1_ImageView);
		activity_history_goto_2_ImageView = (ImageView) findViewById(R.id.activity_history_goto_2_ImageView);
		activity_history_goto_3_ImageView = (ImageView) findViewById(R.id.activity_history_goto_3_ImageView);
		activity_history_goto_4_ImageView = (ImageView) findViewById(R.id.activity_history_goto_4_ImageView);
		activity_history_goto_5_ImageView = (ImageView) findViewById(R.id.activity_history_goto_5_ImageView);
		activity_history_goto_6_ImageView = (ImageView) findViewById(R.id.activity_history_goto_6_ImageView);
		activity_history_goto_7_ImageView = (ImageView) findViewById(R.id.activity_history_goto_7_ImageView);
		activity_history_goto_8_ImageView = (ImageView) findViewById(R.id.activity_history_goto_8_ImageView);
		
		activity_history_goto_1 = (LinearLayout) findViewById(R.id.activity_history_goto_1);
		activity_history_goto_2 = (LinearLayout) findViewById(R.id.activity_history_goto_2);
		activity_history_goto_3 = (LinearLayout) findViewById(R.id.activity_history_goto_3);
		activity_history_goto_4 = (LinearLayout) findViewById(R.id.activity_history_goto_4);
		activity_history_goto_5 = (LinearLayout) findViewById(R.id.activity_history_goto_5);
		activity_history_goto_6 = (LinearLayout) findViewById(R.id.activity_history_goto_6);
		activity_history_goto_7 = (LinearLayout) findViewById(R.id.activity_history_goto_7);
		activity_history_goto_8 = (LinearLayout) findViewById(R.id.activity_history_goto_8);
		
		// Each tab button is widthPixels4 wide, taken from the inherited screen values.
		activity_history_goto_1.setLayoutParams(new LinearLayout.LayoutParams(widthPixels4, ViewGroup.LayoutParams.MATCH_PARENT));
		activity_history_goto_2.setLayoutParams(new LinearLayout.LayoutParams(widthPixels4, ViewGroup.LayoutParams.MATCH_PARENT));
		activity_history_goto_3.setLayoutParams(new LinearLayout.LayoutParams(widthPixels4, ViewGroup.LayoutParams.MATCH_PARENT));
		activity_history_goto_4.setLayoutParams(new LinearLayout.LayoutParams(widthPixels4, ViewGroup.LayoutParams.MATCH_PARENT));
		activity_history_goto_5.setLayoutParams(new LinearLayout.LayoutParams(widthPixels4, ViewGroup.LayoutParams.MATCH_PARENT));
		activity_history_goto_6.setLayoutParams(new LinearLayout.LayoutParams(widthPixels4, ViewGroup.LayoutParams.MATCH_PARENT));
		activity_history_goto_7.setLayoutParams(new LinearLayout.LayoutParams(widthPixels4, ViewGroup.LayoutParams.MATCH_PARENT));
		activity_history_goto_8.setLayoutParams(new LinearLayout.LayoutParams(widthPixels4, ViewGroup.LayoutParams.MATCH_PARENT));
		
		activity_history_show_map = (LinearLayout) findViewById(R.id.activity_history_show_map);
		
		activity_history_show_detail = (LinearLayout) findViewById(R.id.activity_history_show_detail);
		activity_history_show_lap = (LinearLayout) findViewById(R.id.activity_history_show_lap);
		activity_history_show_chart = (LinearLayout) findViewById(R.id.activity_history_show_chart);
		
		activity_full_ChartView = (LinearLayout) findViewById(R.id.activity_full_ChartView);
		// The full-chart overlay gets the inherited background drawable 0.
		activity_full_ChartView.setBackgroundDrawable(getBackgroundBitmapDrawable(0));
		activity_full_webView = (WebView) findViewById(R.id.activity_full_webView);
		activity_full_LineChart = (LineChart) findViewById(R.id.activity_full_LineChart);
		
		activity_map_FrameLayout = (FrameLayout) findViewById(R.id.activity_map_FrameLayout);
		activity_map_webView = (WebView) findViewById(R.id.activity_map_webView);
		activity_map_ProfileImageView = (ImageView) findViewById(R.id.activity_map_ProfileImageView);
		activity_map_ProfileName = (TextView) findViewById(R.id.activity_map_ProfileName);
		activity_map_DataDate = (TextView) findViewById(R.id.activity_map_DataDate);
		activity_map_Profile = (LinearLayout) findViewById(R.id.activity_map_Profile);
		activity_map_DataView = (LinearLayout) findViewById(R.id.activity_map_DataView);
		activity_map_View = findViewById(R.id.activity_map_View);
		
		activity_detail_DateView = (LinearLayout) findViewById(R.id.activity_detail_DateView);
		activity_lap_listView = (ListView) findViewById(R.id.activity_lap_listView);
		activity_chart_DateView = (LinearLayout) findViewById(R.id.activity_chart_DateView);
		activity_chart_HR = (LinearLayout) findViewById(R.id.activity_chart_HR);
	}
	
	
	
	
	/**
	 * Shows or hides the progress overlay and flips OnClick the opposite way, so clicks are
	 * ignored while it is up.
	 */
	private void showProgressBar(boolean show){
		if(show)
		{
			activity_history_progressBar.setVisibility(View.VISIBLE);
			OnClick = false;
		}
		else
		{
			activity_history_progressBar.setVisibility(View.GONE);
			OnClick = true;
		}
			
	}
	
	// Boundary polygon as (longitude * 1000, latitude * 1000) used to decide whether the Baidu offset applies
	public void GPSPointsCreate() {
		// Order matters: consecutive entries form edges, and isInBaiduTransform joins the last
		// entry back to the first.
		GPSPoints.add(new Point(85752, 48366));
		GPSPoints.add(new Point(85384, 47025));
		GPSPoints.add(new Point(82521, 45240));
		GPSPoints.add(new Point(79939, 44895));
		GPSPoints.add(new Point(80675, 43116));
		GPSPoints.add(new Point(79688, 41870));
		GPSPoints.add(new Point(73617, 39289));
		GPSPoints.add(new Point(78915, 34230));
		GPSPoints.add(new Point(79062, 31023));
		
		GPSPoints.add(new Point(88702, 27998));
		GPSPoints.add(new Point(88997, 27179));
		GPSPoints.add(new Point(89733, 28096));
		GPSPoints.add(new Point(92161, 26915));
		GPSPoints.add(new Point(96098, 28194));
		GPSPoints.add(new Point(98674, 27409));
		GPSPoints.add(new Point(97570, 23908));
		GPSPoints.add(new Point(98784, 24077));
		GPSPoints.add(new Point(99189, 22137));
		GPSPoints.add(new Point(101764, 21139));
		
		GPSPoints.add(new Point(101728, 22274));
		GPSPoints.add(new Point(105370, 23264));
		GPSPoints.add(new Point(106695, 22719));
		GPSPoints.add(new Point(106725, 21994));
		GPSPoints.add(new Point(108020, 21484));
		GPSPoints.add(new Point(109381, 20447));
		GPSPoints.add(new Point(108240, 18668));
		GPSPoints.add(new Point(109933, 17401));
		GPSPoints.add(new Point(111405, 19508));
		GPSPoints.add(new Point(111251, 21271));
		
		GPSPoints.add(new Point(113462, 21993));
		GPSPoints.add(new Point(121772, 28326));
		GPSPoints.add(new Point(114202, 21598));
		GPSPoints.add(new Point(120866, 21861));
		GPSPoints.add(new Point(122156, 21861));
		GPSPoints.add(new Point(122684, 25294));
		GPSPoints.add(new Point(123880, 31988));
		GPSPoints.add(new Point(124469, 39875));
		GPSPoints.add(new Point(126953, 41735));
		GPSPoints.add(new Point(128314, 41514));
		
		GPSPoints.add(new Point(131067, 42984));
		GPSPoints.add(new Point(131846, 45269));
		GPSPoints.add(new Point(133061, 45060));
		GPSPoints.add(new Point(135011, 48448));
		GPSPoints.add(new Point(131662, 48005));
		GPSPoints.add(new Point(127689, 50227));
		GPSPoints.add(new Point(125371, 53351));
		GPSPoints.add(new Point(119925, 53417));
		GPSPoints.add(new Point(115142, 47559));
		GPSPoints.add(new Point(119115, 47133));
		
		GPSPoints.add(new Point(111278, 44825));
		GPSPoints.add(new Point(109254, 42529));
		GPSPoints.add(new Point(97296, 43259));
		GPSPoints.add(new Point(90968, 45424));
		GPSPoints.add(new Point(90673, 47807));
		GPSPoints.add(new Point(87415, 49150));
	}
	  
	/**
	 * Applies gcj02_To_Bd09's polar adjustment: the radius and the angle of (lon, lat) get small
	 * sine and cosine terms, then fixed offsets of 0.0065 in longitude and 0.006 in latitude. It
	 * returns nothing and writes Newlongitude and Newlatitude.
	 */
	public void gcj02_To_Bd09(double lat,double lon){
		double x = lon;
		double y = lat;
		// Polar radius of (lon, lat) plus a small term driven by latitude.
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
		// Back to Cartesian form with the fixed offsets added.
		double tempLon = z * Math.cos(theta) + 0.0065;
		double tempLat = z * Math.sin(theta) + 0.006;
		// Strings, ready to be joined into groupGPSlists entries and javascript: URLs.
		Newlongitude = String.valueOf(tempLon);
		Newlatitude = String.valueOf(tempLat);
	}
	/**
	 * Returns a two-element array {lat, lon}. Points outside the outOfChina box come back
	 * unchanged; otherwise transformLat and transformLon offsets are turned into degrees and
	 * added.
	 */
	public double[] gps84_To_Gcj02(double lat,double lon){
		double dLat = 0;
		double dLon = 0;
		double radLat = 0;
		double magic = 0;
		double sqrtMagic = 0;
		double mgLat = 0;
		double mgLon = 0;
		double mgGPS[];
		// The unchanged pair keeps the same {lat, lon} order as the converted one.
		if(outOfChina(lat, lon)){
			mgGPS = new double[] {lat,lon};
		}else{
			// Both polynomials take offsets from longitude 105 and latitude 35.
			dLat = transformLat(lon - 105.0, lat - 35.0);
			dLon = transformLon(lon - 105.0, lat - 35.0);
			// Latitude in radians for the curvature terms.
			radLat = lat / 180.0 * pi;
			magic = Math.sin(radLat);
			magic = 1 - ee * magic * magic;
			sqrtMagic = Math.sqrt(magic);
			// Divides by the meridian radius of curvature a(1 - ee) / (1 - ee sin²φ)^1.5, then
			// turns radians into degrees.
			dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
			// Divides by the parallel radius a / sqrt(1 - ee sin²φ) · cos φ, then turns radians
			// into degrees.
			dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
			mgLat = lat + dLat;
			mgLon = lon + dLon;
			mgGPS = new double[] {mgLat,mgLon};
		}
		// Always two elements, and callers index [0] as latitude and [1] as longitude.
		return mgGPS;
	}
	
	// CountryFormat: 0 = not yet decided, 1 = outside the Baidu area, 2 = inside the Baidu area
	public void gps84_To_bd09(double lat,double lon) {
		// Builds the polygon on first use.
		if(GPSPoints.size() <= 0)
			GPSPointsCreate();
		
		// The polygon test runs once, on the first point, and CountryFormat stores the result.
		if(CountryFormat == 0) 
		{
			// The point is scaled by 1000 and truncated toward zero to match the integer polygon.
			if(isInBaiduTransform(GPSPoints, new Point((int)(lon*1000),(int)(lat*1000))) ) 
			{
				context.getPackageName();
				
				double[] gcj02 = gps84_To_Gcj02(lat,lon);
				gcj02_To_Bd09(gcj02[0],gcj02[1]);				
				CountryFormat = 2;
			}
			else
			{
				context.getPackageName();
				Newlongitude = String.valueOf(lon);
				Newlatitude = String.valueOf(lat);
				CountryFormat = 1;
			}
				
		}
		else if(CountryFormat == 1)
		{
			// Points keep their input values when the first point was outside.
			Newlongitude = String.valueOf(lon);
			Newlatitude = String.valueOf(lat);
		}
		else if(CountryFormat == 2)
		{
			double[] gcj02 = gps84_To_Gcj02(lat,lon);
			gcj02_To_Bd09(gcj02[0],gcj02[1]);	
		}
	}

	/**
	 * Loads the map page into the full-screen WebView and, when loading finishes, draws the track
	 * the same way as the inline map. showMapFull calls it only on the first opening, and state 2
	 * reuses the loaded page.
	 */
	public void initFullMap() {
		activity_full_webView.getSettings().setJavaScriptEnabled(true);
		activity_full_webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) { // 加载结束
				int level;
				
				
				
				// Same thresholds as the inline map. Example: a 150 km diagonal gives level 8.
				if(results[0]>10000000)level=2;
				else if(results[0]>1000000)level=5;
				else if(results[0]>100000)level=8;
				else if(results[0]>10000)level=11;
				else if(results[0]>1000)level=14;
				else level = 17;
				
				
						
				SharedPreferences settings = context.getSharedPreferences("SET_CONNECT", Context.MODE_PRIVATE);
				// This branch must match the page chosen below, since the two pages use different
				// initialize arguments.
				if(settings.getInt("SET_MAP", 0) == 1)			//baidu
				{
					gps84_To_bd09((zoomTop+zoomBottom)/2, (zoomLeft+zoomRight)/2);
					activity_full_webView.loadUrl("javascript:initialize(" + String.valueOf(groupGPSlists) + "," +Newlatitude+","+Newlongitude+ ","+level+")"); // 使用js中的方法
					activity_full_webView.loadUrl("javascript:markStart("+ groupGPSlists.get(0) + ")"); 
					activity_full_webView.loadUrl("javascript:markStop("+ groupGPSlists.get(groupGPSlists.size()-1) + ")"); 
				}
				else 										//google
				{
					// A box wider than 180 degrees of longitude has its center moved by 180.
					double centerLon = (zoomRight-zoomLeft)>180?(zoomLeft+zoomRight)/2+180:(zoomLeft+zoomRight)/2;
					activity_full_webView.loadUrl("javascript:initialize(" + level + ")"); // 使用js中的方法
					activity_full_webView.loadUrl("javascript:markStart("+ groupGPSlists.get(0) + ")"); 
					for(int i=0;i<groupGPSlists.size();i++)
					{						
						activity_full_webView.loadUrl("javascript:polyline("+ groupGPSlists.get(i)+","+((i==(groupGPSlists.size()-1))?groupGPSlists.get(i):groupGPSlists.get(i+1)) + ")"); 
					}
					activity_full_webView.loadUrl("javascript:markStop("+ groupGPSlists.get(groupGPSlists.size()-1) + ")"); 
					activity_full_webView.loadUrl("javascript:centerAt(" + ((zoomTop+zoomBottom)/2)+","+((centerLon))+ ")"); 
				}
			} 
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) { // 開始加載
			} 
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) { // 加載錯誤
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		
		// SET_MAP 1 selects map_baidu.html, anything else map.html.
		SharedPreferences settings = context.getSharedPreferences("SET_CONNECT", Context.MODE_PRIVATE);
		if(settings.getInt("SET_MAP", 0) == 1)  //Baidu
			activity_full_webView.loadUrl("file:///android_asset/map_baidu.html");
		else
			activity_full_webView.loadUrl("file:///android_asset/map.html");
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before initUI, because setView looks the views up in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Any exception during setup finishes the activity instead of leaving a half-built screen.
        try {
            initUI();
            initListener();
            initShowView(1);
            // initUI has already run on this thread by the time this first runs, so readCompleted
            // is normally true then, and the overlay goes about one second after creation.
            final Runnable updateLognHandler = new Runnable() {
                @Override
                public void run()
                {
                    if (readCompleted) {
                        showProgressBar(false);
                        RefreshHandler.removeCallbacks(this);
                    } else {
                        // Removing before re-posting keeps at most one pending copy.
                        RefreshHandler.removeCallbacks(this);
                        RefreshHandler.postDelayed(this, 1000);
                    }
                }
            };
            RefreshHandler.postDelayed(updateLognHandler, 1000);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies orientation and system-UI flags, which may have been reset while the activity
        // was in the background.
        setOrientation();
    }

    @Override
    public void initUI() { // 初始化UI
        // setView first; everything below writes into the views it looks up.
        setView();
        // The overlay and the OnClick lock stay on until the polling runnable sees readCompleted.
        showProgressBar(true);
        {
            // Record data and account settings both come from the store named by currentAccount.
            sharedPreferences = getSharedPreferences(currentAccount, Context.MODE_PRIVATE);
            calendar.set(Calendar.DAY_OF_MONTH, getIntent().getIntExtra("DAY",1));
            calendar.set(Calendar.MONTH,getIntent().getIntExtra("MONTH",0));
            // INDEX picks the piece of FILE_LIST; an index past the end throws and onCreate
            // finishes.
            fileName = sharedPreferences.getString("FILE_LIST","").split("-")[getIntent().getIntExtra("INDEX",0)];
        }

        // VER_Api 1 pairs setData with initMap and initLap, and VER_Api 2 pairs setDataV2 with
        // initMapV2 and initLapV2. Each map and lap builder reads keys that only its own loader
        // writes.
        if (VER_Api == 1) {
            {
                switch (sharedPreferences.getInt(fileName+"-TRAINING_TYPE",0)) {
                    case 0:
                        activity_history_titleImageText.setText(getString(R.string.universal_activityData_run));
                        activity_history_titleIconView.setText(getIconText(1083));
                        typeCadence = getString(R.string.universal_activityData_stepCadence);
                        typeCadenceUnit = "spm";
                        break;
                    case 1:
                        activity_history_titleImageText.setText(getString(R.string.universal_activityData_run));
                        activity_history_titleIconView.setText(getIconText(1083));
                        typeCadence = getString(R.string.universal_activityData_stepCadence);
                        typeCadenceUnit = "spm";
                        break;
                    case 2:
                        activity_history_titleImageText.setText(getString(R.string.universal_activityData_cycle));
                        activity_history_titleIconView.setText(getIconText(1084));
                        typeCadence = getString(R.string.universal_activityData_CyclingCadence);
                        typeCadenceUnit = "rpm";
                        break;
                    case 3:
                        activity_history_titleImageText.setText(getString(R.string.universal_activityData_cycle));
                        activity_history_titleIconView.setText(getIconText(1084));
                        typeCadence = getString(R.string.universal_activityData_CyclingCadence);
                        typeCadenceUnit = "rpm";
                        break;
                }
            }
            // Needs typeCadence, which the switch above sets for types 0 to 3.
            setData();
        } else if (VER_Api == 2) {
            LibraryActivity.context.getPackageName();

            {
                new StringBuilder()
                        .append(codeTAG)
                        .append(" fileName  ")
                        .append(fileName);
                LibraryActivity.context.getPackageName();
                new StringBuilder()
                        .append(codeTAG)
                        .append(" TRAINING_TYPE  ")
                        .append(sharedPreferences.getInt(fileName+"-TRAINING_TYPE",0));
            }

            // The V2 title is the record's own display name, "???" when absent.
            activity_history_titleImageText.setText(sharedPreferences.getString(fileName+"-getdispName","???"));
            {
                // Sets the title glyph and cadence wording per type. Types outside 0 to 6 leave
                // typeCadence and typeCadenceUnit as "".
                switch (sharedPreferences.getInt(fileName+"-TRAINING_TYPE",0)) {
                    case 0:
                        activity_history_titleIconView.setText(getIconText(1095));
                        typeCadence = getString(R.string.universal_activityData_stepCadence);
                        typeCadenceUnit = getString(R.string.universal_vocabulary_nul) + "spm";
                        break;
                    case 1:
                        activity_history_titleIconView.setText(getIconText(1083));
                        typeCadence = getString(R.string.universal_activityData_stepCadence);
                        typeCadenceUnit = getString(R.string.universal_vocabulary_nul) + "spm";
                        break;
                    case 2:
                        activity_history_titleIconView.setText(getIconText(1084));
                        typeCadence = getString(R.string.universal_activityData_CyclingCadence);
                        typeCadenceUnit = getString(R.string.universal_vocabulary_nul) + "rpm";
                        break;
                    case 3:
                        activity_history_titleIconView.setText(getIconText(1086));
                        typeCadence = getString(R.string.universal_activityData_stepCadence);
                        typeCadenceUnit = getString(R.string.universal_vocabulary_nul) + "spm";
                        break;
                    case 4:
                        activity_history_titleIconView.setText(getIconText(1085));
                        typeCadence = getString(R.string.universal_activityData_stepCadence);
                        typeCadenceUnit = getString(R.string.universal_vocabulary_nul) + "spm";
                        break;
                    case 5:
                        activity_history_titleIconView.setText(getIconText(1087));
                        typeCadence = getString(R.string.universal_activityData_stepCadence);
                        typeCadenceUnit = getString(R.string.universal_vocabulary_nul) + "spm";
                        break;
                    case 6:
                        activity_history_titleIconView.setText(getIconText(1088));
                        typeCadence = getString(R.string.universal_activityData_stepCadence);
                        typeCadenceUnit = getString(R.string.universal_vocabulary_nul) + "rpm";
                        break;
                }
            }
            // TRAINING_TYPE becomes setDataV2's ACTIVITY.
            setDataV2(sharedPreferences.getInt(fileName+"-TRAINING_TYPE",0));
        }
        // Hides tabs 5 to 8.
        Horizontal();
        // Loaded after the data loaders but before the scan below and before any chart or map use.
        realTimeList = database.cursorItem("Real",fileName); // 实时训练数据

        { // 心率区间上限
            float Height;
            int getheartRateMax;
            int getheartRateMin;
            // HEARTRATE_ZONE_BY 0 uses percentages of 220 minus age; 1 uses percentages of the
            // span between resting and maximum rate, added to the resting rate. Other values leave
            // the limits at 0.
            int zoneBY = sharedPreferences.getInt("HEARTRATE_ZONE_BY",0);
            getheartRateMin = sharedPreferences.getInt("HEARTRATE_REST",60);
            getheartRateMax = sharedPreferences.getInt("HEARTRATE_MAX",190);
            // Example: age 30 gives 190, and limits of about 95, 114, 133, 152 and 171.
            Height = 220f - sharedPreferences.getInt("AGE",30);

            if (zoneBY == 0) {
                // The (int) cast truncates, but the array keeps floats, so the labels print
                // "95.0".
                heartRateZoneLimit[0] = (int) (float) (Height * 0.5);
                heartRateZoneLimit[1] = (int) (float) (Height * 0.6);
                heartRateZoneLimit[2] = (int) (float) (Height * 0.7);
                heartRateZoneLimit[3] = (int) (float) (Height * 0.8);
                heartRateZoneLimit[4] = (int) (float) (Height * 0.9);
            } else if (zoneBY == 1) {
                // Example: resting 60 and maximum 190 give a span of 130, and limits of 131, 138,
                // 144, 157 and 170.
                Height = (getheartRateMax - getheartRateMin) ;

                heartRateZoneLimit[0] = (int) (float) (Height * 0.55) + getheartRateMin;
                heartRateZoneLimit[1] = (int) (float) (Height * 0.6) + getheartRateMin;
                heartRateZoneLimit[2] = (int) (float) (Height * 0.65) + getheartRateMin;
                heartRateZoneLimit[3] = (int) (float) (Height * 0.75) + getheartRateMin;
                heartRateZoneLimit[4] = (int) (float) (Height * 0.85) + getheartRateMin;

            }
        }
        {
            // 999 means "no usable speed yet"; only speeds of at least minSpeed (0.8) can lower
            // it.
            float temp_Pace = 999f;
            for (int i = 0; i < realTimeList.size(); i++) { // 计算GPS轨迹 心率区间 最低速度
                {
                    if (!realTimeList.get(i).get("Latitude").toString().trim().equals("")) {
                        LibraryActivity.context.getPackageName();
                        new StringBuilder()
                                .append(codeTAG)
                                .append(realTimeList.get(i).get("Sequence").toString())
                                .append("\nGPS：")
                                .append(realTimeList.get(i).get("Latitude").toString())
                                .append(" ， ")
                                .append(realTimeList.get(i).get("Longitude").toString())
                                .append("\nAttitude：")
                                .append(realTimeList.get(i).get("Attitude").toString())
                                .append("\ndistanceMeters：")
                                .append(realTimeList.get(i).get("distanceMeters").toString())
                                .append("\nGainMeters：")
                                .append(realTimeList.get(i).get("GainMeters").toString())
                                .append("\ntemp：")
                                .append(realTimeList.get(i).get("temp").toString())
                                .append("\nSpeed：")
                                .append(realTimeList.get(i).get("Speed").toString());
                    }
                }
                {
                    // Needs non-empty latitude text strictly between -90 and 90; other rows add
                    // nothing to the track.
                    if(
                            !realTimeList.get(i).get("Latitude").toString().equals("") &&
                            !realTimeList.get(i).get("Latitude").toString().equals("")&&
                            Float.parseFloat(realTimeList.get(i).get("Latitude").toString()) < 90f &&
                            Float.parseFloat(realTimeList.get(i).get("Latitude").toString()) > -90f
                    ) {
                        // Both equal to 0 means no position yet, so this row seeds the bounding
                        // box.
                        if (tempLatitud == templongitude) { // 尚无起始坐标
                            tempLatitud = Double.parseDouble(realTimeList.get(i).get("Latitude"));
                            templongitude = Double.parseDouble(realTimeList.get(i).get("Longitude"));
                            zoomLeft =  zoomRight = templongitude;
                            zoomTop = zoomBottom = tempLatitud;
                        } else {
                            // A point is taken only if both coordinates are within 1 degree of the
                            // last one. After a larger jump, the previous point is appended again
                            // below instead.
                            if (Math.abs(Double.parseDouble(realTimeList.get(i).get("Latitude")) - tempLatitud) < 1 &&
                                Math.abs(Double.parseDouble(realTimeList.get(i).get("Longitude")) - templongitude) < 1) {

                                tempLatitud = Double.parseDouble(realTimeList.get(i).get("Latitude"));
                                templongitude = Double.parseDouble(realTimeList.get(i).get("Longitude"));

                                // zoomLeft and zoomRight track the smallest and largest longitude.
                                zoomLeft = templongitude < zoomLeft ? templongitude : zoomLeft;

                                zoomRight = templongitude > zoomRight ? templongitude : zoomRight;

                                // zoomTop keeps the smallest latitude and zoomBottom the largest.
                                zoomTop = tempLatitud < zoomTop ? tempLatitud : zoomTop;

                                zoomBottom = tempLatitud > zoomBottom ? tempLatitud : zoomBottom;
                            }
                        }
                        // With SET_MAP 1, each point is converted before being stored. The first
                        // conversion fixes CountryFormat for every later point.
                        if (context.getSharedPreferences("SET_CONNECT",Context.MODE_PRIVATE).getInt("SET_MAP",0) == 1) {
                            gps84_To_bd09(tempLatitud,templongitude);
                            groupGPSlists.add(Newlatitude + "," + Newlongitude); // 百度坐标系
                        } else {
                            // Otherwise the raw last-accepted coordinates are stored as "lat,lon".
                            groupGPSlists.add(tempLatitud + "," + templongitude);
                        }
                    }
                }

                // 心率区间
                {
                    // An empty cell counts as 0 bpm and so goes to zone 0.
                    float heartRate = 0;
                    if (realTimeList.get(i).get("HeartRate").toString().trim().equals("")) {
                        heartRate = 0f * 1f;
                    } else {
                        heartRate = Float.parseFloat(realTimeList.get(i).get("HeartRate").toString()) * 1f;
                    }

                    // Each sample adds getresolutionSeconds to the first zone whose limit it is
                    // below. Under VER_Api 1 that stays 5 seconds.
                    if (heartRate < heartRateZoneLimit[0]) {
                        heartRateZoneDuration[0] += getresolutionSeconds;
                    } else if (heartRate < heartRateZoneLimit[1]) {
                        heartRateZoneDuration[1] += getresolutionSeconds;
                    } else if (heartRate < heartRateZoneLimit[2]) {
                        heartRateZoneDuration[2] += getresolutionSeconds;
                    } else if (heartRate < heartRateZoneLimit[3]) {
                        heartRateZoneDuration[3] += getresolutionSeconds;
                    } else if (heartRate < heartRateZoneLimit[4]) {
                        heartRateZoneDuration[4] += getresolutionSeconds;
                    } else {
                        heartRateZoneDuration[5] += getresolutionSeconds;
                    }
                }
                {
                    // Keeps the smallest Speed of at least minSpeed, in raw stored units.
                    temp_Pace = realTimeList.get(i).get("Speed").toString().equals("") == true ? temp_Pace :
                                Float.parseFloat(realTimeList.get(i).get("Speed").toString()) >= minSpeed ?
                                Math.min(temp_Pace, Float.parseFloat(realTimeList.get(i).get("Speed").toString())):
                                temp_Pace;
                }
            }
            // Example: a slowest speed of 12 gives max(2, 0.8) = 2 and minPace 30. For a "wb001"
            // record, 80 gives 70 * 0.1 = 7.
            if (temp_Pace != 999f) {
                minSpeed = sharedPreferences.getString(fileName+"-equitmentSN","NoequitmentSN").toLowerCase().contains("wb001") ?
                        (Math.max((temp_Pace - (1f * 10f)), minSpeed) * 0.1f) :
                        (Math.max((temp_Pace - (1f * 10f)), minSpeed));
                minPace = 60f / minSpeed;
            }
        }

        // Map and lap panels use the builder pair matching the loader that ran.
        if (VER_Api == 1) {
            initMap();
            initLap();
        } else if (VER_Api == 2) {
            initMapV2();
            initLapV2();
        }
        // The detail panel is shared by both versions.
        initDetail();
        // This is what the polling runnable in onCreate waits for.
        readCompleted = true;
    }

    @Override
    public void initListener() { // 初始化按钮事件监听
        // Back closes the full map first, then the full chart, and only then leaves the activity.
        activity_history_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showMapFull moves state 1 to 2, hiding the overlay.
                if (showMap == 1) {
                    showMapFull();
                } else if (showFullChart == 1) {
                    showFullChart();
                } else {
                    finish();
                }
                }
            }
        );
        activity_history_goto_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab clicks do nothing until the progress overlay has been hidden.
                if (OnClick) {
                    initShowView(1);
                }
            }
        });
        activity_history_goto_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnClick) {
                    initShowView(2);
                }
            }
        });
        activity_history_goto_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnClick) {
                    initShowView(3);
                }
            }
        });
        activity_history_goto_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnClick) {
                    // The first visit to the chart tab builds every chart; later visits only
                    // switch panels.
                    if (showChart == 0) {
                        initChart();
                    }
                    initShowView(4);
                }
            }
        });
        activity_history_goto_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnClick) {
                    initShowView(5);
                }
            }
        });
        activity_history_goto_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnClick) {
                    initShowView(6);
                }
            }
        });
        activity_history_goto_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnClick) {
                    initShowView(7);
                }
            }
        });
        activity_history_goto_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnClick) {
                    initShowView(8);
                }
            }
        });
        // Opens the full map; with showMap already 2 it shows the map again without reloading.
        activity_map_View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnClick) {
                    showMapFull();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same order as the back icon: full map, then full chart, then finish.
        if (showMap == 1) {
            showMapFull();
        } else if (showFullChart == 1) {
            showFullChart();
        } else {
            finish();
        }
    }

    /**
     * A plain latitude/longitude box test. gps84_To_Gcj02 returns points outside it unchanged.
     */
    public boolean outOfChina(double lat, double lon) {
        // 坐标是否在中国范围外
        return (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271);
    }

    /**
     * 判断点是否在多边形内
     */
    public boolean isInBaiduTransform(List<Point> polygon, Point targetPoint) {
        LibraryActivity.context.getPackageName();
        new StringBuilder()
                .append("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~point   ")
                .append(targetPoint.x)
                .append(" , ")
                .append(targetPoint.y);
        // Even-odd ray casting: counts the polygon edges crossed by a ray from the point toward
        // larger x. An odd count means inside.
        int ncross = 0;
        for (int i = 0; i < polygon.size(); i++) {
            Point p1 = polygon.get(i);
            // Wraps to vertex 0 so the polygon is closed.
            Point p2 = polygon.get((i + 1) % polygon.size());
            LibraryActivity.context.getPackageName();
            new StringBuilder()
                    .append("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~point   ")
                    .append(p1.x)
                    .append(" , ")
                    .append(p1.y);
            LibraryActivity.context.getPackageName();
            new StringBuilder()
                    .append("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~point   ")
                    .append(p2.x)
                    .append(" , ")
                    .append(p2.y);
            // Horizontal edges never cross a horizontal ray, and skipping them also avoids
            // dividing by zero below.
            if (p1.y == p2.y)
                continue;
            if (targetPoint.y < Math.min(p1.y, p2.y))
                continue;
            // The half-open y range [min, max) counts a shared vertex once, not twice.
            if (targetPoint.y >= Math.max(p1.y, p2.y))
                continue;
            // The x where the edge meets the point's y, by linear interpolation. Example: for the
            // square (0,0), (10,0), (10,10), (0,10) and point (5,5), only the right edge counts (x
            // = 10 > 5), so the result is inside.
            double x = (double) (targetPoint.y - p1.y) * (double) (p2.x - p1.x) / (double) (p2.y - p1.y) + (double) p1.x;
            if (x > targetPoint.x)
                ncross++;
        }
        // An odd number of crossings means the point is inside.
        return ncross % 2 == 1;
    }

    /**
     * Opens or closes the full-screen chart overlay and then applies the matching orientation.
     * Opening clears the reused chart, so callers must set new data after this call.
     */
    public void showFullChart(){
        if (showFullChart == 0) {
            // Clearing removes the previous chart's data before the caller sets new data.
            if (activity_full_LineChart != null) {
                activity_full_LineChart.invalidate();
                activity_full_LineChart.clear();
            }
            activity_full_ChartView.setVisibility(View.VISIBLE);

            {
                // While open, the back icon shows a close glyph and the title icon is hidden.
                activity_history_back.setImageResource(R.mipmap.icon_72px_35_close);
                activity_history_titleIconView.setVisibility(View.GONE);
            }
            showFullChart = 1;
        } else if (showFullChart == 1) {
            activity_full_ChartView.setVisibility(View.GONE);
            {
                activity_history_back.setImageResource(R.mipmap.icon_72px_24_back);
                // Closing resets the title to the generic activity string; the record's own title
                // is not restored.
                activity_history_titleImageText.setText(getString(R.string.universal_vocabulary_activity));
                activity_history_titleIconView.setVisibility(View.VISIBLE);
            }
            showFullChart = 0;
        }
        // Opening switches to landscape and closing to portrait.
        setOrientation();
    }
    /**
     * Chooses the orientation from showFullChart and hides the system bars. Portrait pads the root
     * view by statusBarHeight; landscape goes fullscreen with no padding.
     */
    public void setOrientation() {
        View decorView = getWindow().getDecorView();

        if (showFullChart == 0) {
            // The Kitkat-and-later branch uses sticky immersive flags so the hidden navigation bar
            // returns to hidden after a swipe.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
            // Portrait keeps the status bar visible, so content starts below it.
            findViewById(android.R.id.content).getRootView().setPadding(0, statusBarHeight, 0, 0);

        } else if (showFullChart == 1) {
            // Landscape also hides the status bar and lays out under it.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
            // Fullscreen landscape needs no top padding.
            findViewById(android.R.id.content).getRootView().setPadding(0, 0, 0, 0);
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientations reapply the flags, because a configuration change can reset them.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            setOrientation();
        }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            setOrientation();
        }
    }
    /**
     * Latitude offset polynomial plus sine terms in x = lon - 105 and y = lat - 35. gps84_To_Gcj02
     * treats the result as a length in the units of a.
     */
    public double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }
    /**
     * Longitude counterpart of transformLat, with the same inputs and the same scaling in
     * gps84_To_Gcj02.
     */
    public double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }
    /**
     * Full-map state machine: 0 to 1 shows the overlay and loads the page; 1 to 2 hides it; 2 to 1
     * shows it again without reloading.
     */
    public void showMapFull(){
        if(showMap == 0){
            activity_full_webView.setVisibility(View.VISIBLE);   //WebViewをvisibleにする
            showMap = 1;
            activity_history_back.setImageResource(R.mipmap.icon_72px_35_close);
            initFullMap();
        }else if (showMap == 1){
            activity_full_webView.setVisibility(View.GONE);   //WebViewをInvisibleにする
            showMap = 2;
            activity_history_back.setImageResource(R.mipmap.icon_72px_24_back);
        }else{
            // State 2 already has the page loaded, so only visibility and icon change.
            activity_full_webView.setVisibility(View.VISIBLE);   //WebViewをvisibleにする
            showMap = 1;
            activity_history_back.setImageResource(R.mipmap.icon_72px_35_close);
        }
    }

    /**
     * VER_Api 1 lap adapter: four columns from LAP_DATA_0 to LAP_DATA_3, with odd positions
     * shaded.
     */
    private class MyListAdapter extends BaseAdapter {
        private Context mContext;
        private List<Map<String, String>> mList;
        private String mlapName;
        TextView activity_history_text1;
        TextView activity_history_text2;
        TextView activity_history_text3;
        TextView activity_history_text4;
        public MyListAdapter(Context context, List<Map<String, String>> list,String mlapName) {
            mContext = context;
            mList = list;
            this.mlapName = mlapName;
        }
        @Override
        public int getCount() {
            // Counts the header and, for setData, the totals row.
            return mList.size();
        }
        @Override
        public Map<String, String> getItem(int i) {
            return mList.get(i);
        }
        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }
        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // A fresh view is inflated on each call; the recycled view is not reused.
            View v = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_lap, null);

            activity_history_text1 = (TextView)v.findViewById(R.id.activity_history_text1);
            activity_history_text2 = (TextView)v.findViewById(R.id.activity_history_text2);
            activity_history_text3 = (TextView)v.findViewById(R.id.activity_history_text3);
            activity_history_text4 = (TextView)v.findViewById(R.id.activity_history_text4);
            activity_history_text1.setText(String.valueOf(getItem(i).get("LAP_DATA_0")));
            activity_history_text2.setText(String.valueOf(getItem(i).get("LAP_DATA_1")));
            activity_history_text3.setText(String.valueOf(getItem(i).get("LAP_DATA_2")));
            activity_history_text4.setText(String.valueOf(getItem(i).get("LAP_DATA_3")));
            // Odd positions are shaded; position 0 is the header.
            if (i % 2 != 0) {
                v.setBackgroundColor(getResources().getColor(R.color.transparent3));
            }

            return v;
        }
    }

    /**
     * VER_Api 2 lap adapter. An empty LAP_DATA_DISPNAME marks the header row, shown at half height
     * without a name line or icon; empty LAP_DATA_3 or LAP_DATA_4 columns are hidden.
     */
    private class MyListAdapterV2 extends BaseAdapter {
        private Context mContext;
        private List<Map<String, String>> mList;
        private String mlapName;
        LinearLayout activity_history_text_dispname_layout;
        TextView activity_history_text_dispname;
        TextView activity_history_text1_image;
        TextView activity_history_text1;
        TextView activity_history_text2;
        TextView activity_history_text3;
        TextView activity_history_text4;
        TextView activity_history_text5;
        public MyListAdapterV2(Context context, List<Map<String, String>> list,String mlapName) {
            mContext = context;
            mList = list;
            this.mlapName = mlapName;
        }
        @Override
        public int getCount() {
            return mList.size();
        }
        @Override
        public Map<String, String> getItem(int i) {
            return mList.get(i);
        }
        @Override
        public long getItemId(int i) {
            return 0;
        }
        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // Because each call inflates a fresh row, visibility changes made below never leak
            // into other rows.
            View v = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_lap_v2, null);

            activity_history_text_dispname_layout = (LinearLayout)v.findViewById(R.id.activity_history_text_dispname_layout);
            activity_history_text_dispname = (TextView)v.findViewById(R.id.activity_history_text_dispname);
            activity_history_text1_image = (TextView)v.findViewById(R.id.activity_history_text1_image);
            activity_history_text1 = (TextView)v.findViewById(R.id.activity_history_text1);
            activity_history_text2 = (TextView)v.findViewById(R.id.activity_history_text2);
            activity_history_text3 = (TextView)v.findViewById(R.id.activity_history_text3);
            activity_history_text4 = (TextView)v.findViewById(R.id.activity_history_text4);
            activity_history_text5 = (TextView)v.findViewById(R.id.activity_history_text5);

            //各ＴＥＸＴのフォントを変更
            activity_history_text_dispname.setTypeface(connect_Typeface_BI);
            activity_history_text1_image.setTypeface(connect_Typeface_Icon);
            activity_history_text1.setTypeface(connect_Typeface);
            activity_history_text2.setTypeface(connect_Typeface);
            activity_history_text3.setTypeface(connect_Typeface);
            activity_history_text4.setTypeface(connect_Typeface);
            activity_history_text5.setTypeface(connect_Typeface);

            activity_history_text1.setText(String.valueOf(getItem(i).get("LAP_DATA_0")));
            activity_history_text2.setText(String.valueOf(getItem(i).get("LAP_DATA_1")));
            activity_history_text3.setText(String.valueOf(getItem(i).get("LAP_DATA_2")));
            activity_history_text4.setText(String.valueOf(getItem(i).get("LAP_DATA_3")));
            activity_history_text5.setText(String.valueOf(getItem(i).get("LAP_DATA_4")));

            // Only the header built by setDataV2 has an empty display name, because lap rows use
            // "-" when the name is missing.
            if (String.valueOf(getItem(i).get("LAP_DATA_DISPNAME")).equals("")) {
                //コントロール見えなくする
                activity_history_text_dispname_layout.setVisibility(View.GONE);
                activity_history_text_dispname.setText(String.valueOf(getItem(i).get("LAP_DATA_0")));
                activity_history_text1.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                activity_history_text1_image.setVisibility(View.INVISIBLE);

                //高さを半分にする
                v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels6/2));
            }else{
                activity_history_text_dispname.setText(String.valueOf(getItem(i).get("LAP_DATA_DISPNAME")));
                // LAP_DATA_IMAGE is an icon code turned into a glyph; it must be integer text.
                activity_history_text1_image.setText(LibraryActivity.getIconText(Integer.valueOf(getItem(i).get("LAP_DATA_IMAGE"))));
                //高さを１に戻す
                v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels6));
            }

            // GONE rather than INVISIBLE lets the remaining columns take up the width.
            if (String.valueOf(getItem(i).get("LAP_DATA_3")).equals("")) {
                activity_history_text4.setVisibility(View.GONE);
            }
            if (String.valueOf(getItem(i).get("LAP_DATA_4")).equals("")) {
                activity_history_text5.setVisibility(View.GONE);
            }

            return v;
        }
    }

    // 値の表示を整形
    public class CustomerValueFormatter extends ValueFormatter {
        /**
         * Grouped integers, for example 1500 gives "1,500"; the pace pattern keeps two decimals.
         */
        private DecimalFormat mFormat = new DecimalFormat("###,###,###,##0");
        private DecimalFormat mFormatPace = new DecimalFormat("###,###,##0.00");
        private int chartType;

        public CustomerValueFormatter(int chartType) {
            this.chartType =chartType;
        }
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {

            // Starts from the grouped integer; codes missing from the switch keep this value.
            String ret_value = mFormat.format((int) value);
            // Zero and negative points print nothing, which hides pace-0 points and empty
            // readings.
            if(value <=0) {
                ret_value ="";
            }else{
                switch (chartType) {
                    case 1:
                        // Pace codes mirror back: minPace 30 and value 24.7 give 5.30, printed
                        // "5'30''".
                        ret_value=  mFormatPace.format(minPace - value).replace(".", "\'") + "\'\'";
                        break;
                    case 2:
                        // Speed keeps two decimals, followed by a space.
                        ret_value=  mFormatPace.format(value)+" ";
                        break;
                    case 6:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 7:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 101:
                        ret_value=  mFormatPace.format(value)+" ";
                        break;
                    case 102:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 103:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 104:
                        ret_value=  mFormatPace.format(minPace - value).replace(".", "\'") + "\'\'";
                        break;
                    case 105:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 106:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 107:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 108:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 109:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 110:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 112:
                        ret_value=  mFormatPace.format(minPace - value).replace(".", "\'") + "\'\'";
                        break;
                    case 113:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    case 114:
                        ret_value=  mFormatPace.format(minPace - value).replace(".", "\'") + "\'\'";
                        break;
                    case 115:
                        ret_value=  mFormat.format(value)+" ";
                        break;
                    default:
                }
            }
            return ret_value;
        }
    }

    // Y軸の値を整形
    public class MyYAxisValueFormatter implements YAxisValueFormatter {
        /**
         * Same patterns as CustomerValueFormatter, but for axis ticks, where negative or
         * out-of-range values print "".
         */
        private DecimalFormat mFormat = new DecimalFormat("###,###,###,##0");
        private DecimalFormat mFormatPace = new DecimalFormat("###,###,##0.00");
        private int chartType;

        public MyYAxisValueFormatter(int chartType) {
            this.chartType =chartType;
        }
        @Override
        public String getFormattedValue(float value,  YAxis axis) {
            // Codes missing from the switch get an empty label.
            String ret_value = "";

            switch (chartType) {
                case 1:
                    // Pace ticks above minPace would show negative paces, so they are left blank.
                    ret_value=  (minPace - value >=0)?mFormatPace.format(minPace - value).replace(".", "\'") + "\'\'":"";
                    break;
                case 2:
                    ret_value=  (value >=0)?mFormatPace.format(value)+" ":"";
                    break;
                case 6:
                    // Heart-rate ticks between 0 and 1 print "0 "; negatives print nothing.
                    ret_value=  (value >=1)?mFormat.format(value)+" ":((1 > value)&&(value >=0)?"0 ":"");
                    break;
                case 7:
                    ret_value=  (value >=0)?mFormat.format(value)+" ":"";
                    break;
                case 101:
                    ret_value=  (value >=0)?mFormatPace.format(value)+" ":"";
                    break;
                case 102:
                    ret_value=  (value >=1)?mFormat.format(value)+" ":((1 > value)&&(value >=0)?"0 ":"");
                    break;
                case 103:
                    ret_value=  (value >=0)?mFormat.format(value)+" ":"";
                    break;
                case 104:
                    ret_value=  (minPace - value >=0)?mFormatPace.format(minPace - value).replace(".", "\'") + "\'\'":"";
                    break;
                case 105:
                    ret_value=  (value >=0)?mFormat.format(value)+" ":"";
                    break;
                case 106:
                    ret_value=  (value >=1)?mFormat.format(value)+" ":((1 > value)&&(value >=0)?"0 ":"");
                    break;
                case 107:
                    ret_value=  (value >=0)?mFormat.format(value)+" ":"";
                    break;
                case 108:
                    ret_value=  (value >=0)?mFormat.format(value)+" ":"";
                    break;
                case 109:
                    ret_value=  (value >=0)?mFormat.format(value)+" ":"";
                    break;
                case 110:
                    ret_value=  (value >=0)?mFormat.format(value)+" ":"";
                    break;
                case 112:
                    ret_value=  (minPace - value >=0)?mFormatPace.format(minPace - value).replace(".", "\'") + "\'\'":"";
                    break;
                case 113:
                    ret_value=  (value >=0)?mFormat.format(value)+" ":"";
                    break;
                case 114:
                    ret_value=  (minPace - value >=0)?mFormatPace.format(minPace - value).replace(".", "\'") + "\'\'":"";
                    break;
                case 115:
                    ret_value=  (value >=0)?mFormat.format(value)+" ":"";
                    break;
                default:
            }

            return ret_value;


        }
    }

    // 棒ごとに色を返すデータセット
    public class MyBarDataSet extends BarDataSet {

        /**
         * Plain pass-through to BarDataSet.
         */
        public MyBarDataSet(List<BarEntry> yVals, String label) {
            super(yVals, label);
        }

        @Override
        public int getColor(int index) {
            // Color by bar index, so the six zone bars take the six colors in order; an index past
            // the color list would throw.
            return mColors.get(index);
        }
    }
    // 値を時間表示に整形
    public class CustomerBarValueFormatter extends ValueFormatter {
        /**
         * Turns bar values, which are seconds, into time text.
         */
        private DecimalFormat mFormat;
        private int chartType;

        // valueは配列のindexではなく実際の値（秒）
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // Fractions of a second are dropped.
            int ps_time =(int)value;

            // Example: 7322 gives "2:02:02" and 95 gives "01:35"; exactly 3600 gives "60:00".
            if(ps_time > 3600){
                return String.valueOf(ps_time/3600) + ":" + String.format("%02d", (ps_time % 3600) / 60)  + ":" + String.format("%02d", (ps_time % 3600) % 60);
            }else{
                return String.format("%02d", (ps_time / 60)) + ":" + String.format("%02d", (ps_time % 60));
            }
        }

    }

    //グラフタッチ時のコンテンツ表示
    public class chart_line_MarkerView extends MarkerView {
        /**
         * Marker for the small charts, showing the touched value per chart code.
         */
        private DecimalFormat mFormatPace = new DecimalFormat("###,###,##0.00");

        /**
         * Field initializers run after super() has inflated the layout, so the text view is
         * already present.
         */
        private TextView mContentTv = (TextView) findViewById(R.id.tv_content_marker_view);
        private int chartType;

        /**
         * chartType picks the formatting in refreshContent.
         */
        public chart_line_MarkerView(Context context, int layoutResource, int chartType) {
            super(context, layoutResource);
            this.chartType =chartType;
        }

        // offset 0, 0 will show the
        // marker exactly where it is touched
        @Override
        public int getXOffset(float mxpos) {
            // this will center the marker-view horizontally
            return -(getWidth() / 2);
        }

        @Override
        public int getYOffset(float mypos) {
            // this will cause the marker-view to be above the selected value
            return -getHeight();
        }

        // Callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            String ret_value = "";
            switch (chartType) {
                case 1:
                    // Pace points above 0 mirror back through minPace; a 0 point shows "0'0''".
                    ret_value=  (e.getVal()>0)?mFormatPace.format(minPace - e.getVal()).replace(".", "\'") + "\'\'":"0\'0\'\'";
                    break;
                case 2:
                    ret_value=  mFormatPace.format(e.getVal());
                    break;
                case 6:
                    // Non-pace values show the raw float, for example "152.0".
                    ret_value=  ""+e.getVal();
                    break;
                case 7:
                    ret_value=  ""+e.getVal();
                    break;
                case 101:
                    ret_value=  mFormatPace.format(e.getVal());
                    break;
                case 102:
                    ret_value=  ""+e.getVal();
                    break;
                case 103:
                    ret_value=  ""+e.getVal();
                    break;
                case 104:
                    ret_value=  (e.getVal()>0)?mFormatPace.format(minPace - e.getVal()).replace(".", "\'") + "\'\'":"0\'0\'\'";
                    break;
                case 105:
                    ret_value=  ""+e.getVal();
                    break;
                case 106:
                    ret_value=  ""+e.getVal();
                    break;
                case 107:
                    ret_value=  ""+e.getVal();
                    break;
                case 108:
                    ret_value=  ""+e.getVal();
                    break;
                case 109:
                    ret_value=  ""+e.getVal();
                    break;
                case 110:
                    ret_value=  ""+e.getVal();
                    break;
                case 112:
                    ret_value=  (e.getVal()>0)?mFormatPace.format(minPace - e.getVal()).replace(".", "\'") + "\'\'":"0\'0\'\'";
                    break;
                case 113:
                    ret_value=  ""+e.getVal();
                    break;
                case 114:
                    ret_value=  (e.getVal()>0)?mFormatPace.format(minPace - e.getVal()).replace(".", "\'") + "\'\'":"0\'0\'\'";
                    break;
                case 115:
                    ret_value=  ""+e.getVal();
                    break;
                default:
            }
            mContentTv.setText(ret_value);
        }
    }

    //グラフタッチ時のコンテンツ表示
    public class chart_Fullline_MarkerView extends MarkerView {
        /**
         * Marker for the full-screen chart; it adds the unit in parentheses and the elapsed time
         * on a second line.
         */
        private DecimalFormat mFormatPace = new DecimalFormat("###,###,##0.00");

        /**
         * Set after super() inflates the layout, like the small marker.
         */
        private TextView mContentTv = (TextView) findViewById(R.id.tv_content_marker_view);
        private int chartType;
        private String unitString;

        /**
         * unitString comes from the block's "unitString" with "," replaced by ".".
         */
        public chart_Fullline_MarkerView(Context context, int layoutResource, int chartType, String unitString) {
            super(context, layoutResource);
            this.chartType =chartType;
            this.unitString =unitString;
        }

        // offset 0, 0 will show the
        // marker exactly where it is touched
        @Override
        public int getXOffset(float mxpos) {
            // this will center the marker-view horizontally
            return -(getWidth() / 2);
        }

        @Override
        public int getYOffset(float mypos) {
            // this will cause the marker-view to be above the selected value
            return -getHeight();
        }

        // Callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // Elapsed seconds of the touched point: x index times resolution. Example: index 250
            // at 5 seconds gives 1250.
            int passtime = getresolutionSeconds*e.getXIndex();
            // 1250 s gives "\n20:50"; the hour part appears from 3600 s on.
            String timeString = "\n"+(((passtime/3600)!=0)?(passtime/3600)+":":"") + String.format("%02d", (passtime % 3600) / 60)  + ":" + String.format("%02d", (passtime % 3600) % 60) ;

            String ret_value = "";
            switch (chartType) {
                case 1:
                    ret_value=  (e.getVal()>0)?mFormatPace.format(minPace - e.getVal()).replace(".", "\'") + "\'\'":"0\'0\'\'";
                    break;
                case 2:
                    ret_value=  mFormatPace.format(e.getVal());
                    break;
                case 6:
                    ret_value=  ""+e.getVal();
                    break;
                case 7:
                    ret_value=  ""+e.getVal();
                    break;
                case 101:
                    ret_value=  mFormatPace.format(e.getVal());
                    break;
                case 102:
                    ret_value=  ""+e.getVal();
                    break;
                case 103:
                    ret_value=  ""+e.getVal();
                    break;
                case 104:
                    ret_value=  (e.getVal()>0)?mFormatPace.format(minPace - e.getVal()).replace(".", "\'") + "\'\'":"0\'0\'\'";
                    break;
                case 105:
                    ret_value=  ""+e.getVal();
                    break;
                case 106:
                    ret_value=  ""+e.getVal();
                    break;
                case 107:
                    ret_value=  ""+e.getVal();
                    break;
                case 108:
                    ret_value=  ""+e.getVal();
                    break;
                case 109:
                    ret_value=  ""+e.getVal();
                    break;
                case 110:
                    ret_value=  ""+e.getVal();
                    break;
                case 111:
                    // Code 111 shows only the unit and the time.
                    ret_value=  "";
                    break;
                case 112:
                    ret_value=  (e.getVal()>0)?mFormatPace.format(minPace - e.getVal()).replace(".", "\'") + "\'\'":"0\'0\'\'";
                    break;
                case 113:
                    ret_value=  ""+e.getVal();
                    break;
                case 114:
                    ret_value=  (e.getVal()>0)?mFormatPace.format(minPace - e.getVal()).replace(".", "\'") + "\'\'":"0\'0\'\'";
                    break;
                case 115:
                    ret_value=  ""+e.getVal();
                    break;
                default:
            }
            // Example result: "152.0(bpm)\n20:50".
            ret_value+="("+unitString+")";
            mContentTv.setText(ret_value + timeString);
        }
    }
}
