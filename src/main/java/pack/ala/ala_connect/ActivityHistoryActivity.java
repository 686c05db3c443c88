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

public class ActivityHistoryActivity extends LibraryActivity {

    private LinearLayout activity_chart_DateView;
    private LinearLayout activity_chart_HR;
    private LinearLayout activity_detail_DateView;
    private LinearLayout activity_full_ChartView;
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
    private LinearLayout activity_history_progressBar;
    private LinearLayout activity_history_show_chart;
    private LinearLayout activity_history_show_detail;
    private LinearLayout activity_history_show_lap;
    private LinearLayout activity_history_show_map;
    private TextView activity_history_title;
    private TextView activity_history_titleIconView;
    private TextView activity_history_titleImageText;
    private LinearLayout activity_history_titleTop;
    private TextView activity_map_DataDate;
    private LinearLayout activity_map_DataView;
    private FrameLayout activity_map_FrameLayout;
    private LinearLayout activity_map_Profile;
    private ImageView activity_map_ProfileImageView;
    private TextView activity_map_ProfileName;
    private View activity_map_View;
    private WebView activity_map_webView;
    private LimitLine averageLineFull;
    private SharedPreferences sharedPreferences;

    private String codeTAG = "ActivityHistoryActivity";
    private LineChart activity_full_LineChart;
    /**
     * The instant is captured once when the activity object is created and is not refreshed later.
     */
    private Calendar calendar=Calendar.getInstance();// 取當前日期
    String Newlatitude, Newlongitude;
    private ArrayList<String> groupGPSlists = new ArrayList<String>();
    float[] results = new float[1];
    private String fileName="";
    private List<Map<String,String>> realTimeList = new ArrayList<>();
    /**
     * A Handler built with no looper argument binds to the looper of the constructing thread, the
     * main thread for an activity field.
     */
    private Handler RefreshHandler = new Handler();
    private boolean OnClick=false;
    private boolean readCompleted=false;

    private int showMap=0;
    private int showChart=0;
    private int showFullChart=0;

    private int DataSize_Summary=0;
    private int DataSize_HR = 0;
    private int DataSize_Detail=0;
    private int DataSize_Chart=0;

    private String typeCadence ="";
    private String typeCadenceUnit ="";

    private List<Map<String,String>> Summary_Map = new ArrayList<>();   //創建List<map> 用來存活動資料前半段資料
    private List<Map<String,Integer>> Summary_Map_int = new ArrayList<>();

    private List<Map<String,String>> Detail_Map = new ArrayList<>();   //創建List<map> 用來存活動資料後半段資料
    private List<Map<String,String>> Lap_List = new ArrayList<>();

    private ArrayList<Integer> Chart_Map = new ArrayList<>();
    /**
     * Sentinel for a missing value, kept as a string to match text fields and as an int below.
     */
    private String nullNumberString = "-9999";
    private int nullNumber = -9999;
    private int ChartData_height = 250;                 //設定統計圖的高度
    /**
     * Five limits split the heart rate into six zones, which is why the duration array is one
     * longer.
     */
    private float[] heartRateZoneLimit=new float[5];    // 心率區間限制
    private int[] heartRateZoneDuration=new int[6];     // 心率區間時間
    private float minPace = 75;                         //統計圖配速最小值(用來反轉比較得數字)
    private float minSpeed = 0.8f;
    /**
     * Also caps how few entries the full chart may show when zoomed, if the data is longer than
     * this.
     */
    private int chartFullSize = 15;                      //統計圖一次顯示的數量
    private int LabelsToSkipSize=0;                      //統計圖跳過的標籤個數
    private double tempLatitud=0;                   //暫時地圖緯度
    private double templongitude=0;                 //暫時地圖經度
    private double zoomLeft=0.0;
    private double zoomRight=0.0;
    private double zoomTop=0.0;
    private double zoomBottom=0.0;

    private int CHAR_AVG_PACE_MINUTE = 0;        //平均配速分
    private int CHAR_AVG_PACE_SECOND = 0;        //平均配速秒

    private int CHAR_MAX_PACE_MINUTE = 0;        //最快配速分
    private int CHAR_MAX_PACE_SECOND = 0;        //最快配速秒

    String DISTANCE_UNIT="";
    String SPEED_UNIT="";
    String PACE_UNIT="";
    String PACE_UNIT_1km="";
    int typeUNIT=0;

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
    int getlapDataField=0;
    int getpointDataField=0;
    /**
     * Defaults to 5 seconds until a value is read in.
     */
    int getresolutionSeconds=5;
    String getplug_inBluetoothSensorName="";
    String getplug_inAntSensorName="";
//**********  共有值  *************
    String gettotalPoint = "";
    String gettotalLapOrSet = "";
    String gettotalActivityLapOrSet = "";
    String gettotalRestLapOrSet = "";
    String TIME_ACTIVITY = "";
    String TIME_MOVING = "";
    String TIME_REST = "";
    /**
     * These start at the -9999 sentinel instead of 0, so a real zero reading stays distinct from
     * "not set".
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
    String CALORIE = "";
    String AVERAGE_HEARTRATE = "";      //bpm
    String MAX_HEARTRATE = "";          //bpm
    float AVERAGE_SPEED=  nullNumber;
    float MAX_SPEED=  nullNumber;
    float getavgMoveSpeed=  nullNumber;
    String getavgStrideLengthCentimeter = "";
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

    int AVG_PACE_MINUTE_100m =  0;       //分
    int AVG_PACE_SECOND_100m =  0;       //秒
    int MAX_PACE_MINUTE_100m =  0;        //分
    int MAX_PACE_SECOND_100m =  0;        //秒
    int AVGMOV_PACE_MINUTE_100m =  0;
    int AVGMOV_PACE_SECOND_100m =  0;

    int AVG_PACE_MINUTE_500m =  0;       //分
    int AVG_PACE_SECOND_500m =  0;       //秒
    int MAX_PACE_MINUTE_500m =  0;        //分
    int MAX_PACE_SECOND_500m =  0;        //秒
    int AVGMOV_PACE_MINUTE_500m =  0;
    int AVGMOV_PACE_SECOND_500m =  0;

    // Constants for coordinate conversion (semi-major axis and eccentricity squared)
    public  double pi = 3.14159265358979324;
    /**
     * This equals pi × 3000 / 180, about 52.36.
     */
    public  double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
    public  double a = 6378245.0;
    public  double ee = .00669342162296594323;

    private ListView activity_lap_listView;

    int CountryFormat=0;

    ArrayList<Point> GPSPoints = new ArrayList<>();

    /**
     * Sets up the full-screen line chart: draggable and x-zoomable, with a labelled average line
     * and a marker that carries the chart name. ChartAverage_value must parse as a float.
     */
    private void full_chart_line_init(int ChartIcon, String ChartAverage_value, String ChartName) {
        activity_full_LineChart.setDescription("");
        // The description text is set but drawn transparent, so nothing shows in the corner.
        activity_full_LineChart.setDescriptionColor(Color.TRANSPARENT);
        activity_full_LineChart.setNoDataText(getString(R.string.universal_status_noFindData));
        activity_full_LineChart.setNoDataTextDescription("");
        activity_full_LineChart.setDrawGridBackground(false);
        activity_full_LineChart.setGridBackgroundColor(Color.TRANSPARENT);
        // Only horizontal drag and scale are allowed, so the y range stays fixed while the user
        // moves through the series.
        activity_full_LineChart.setTouchEnabled(true);
        activity_full_LineChart.setDragEnabled(true);
        activity_full_LineChart.setScaleYEnabled(false);
        activity_full_LineChart.setScaleXEnabled(true);
        activity_full_LineChart.setPinchZoom(false);
        activity_full_LineChart.setDoubleTapToZoomEnabled(false);
        activity_full_LineChart.setBorderColor(Color.TRANSPARENT);


        XAxis xAxis = activity_full_LineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGridColor(Color.LTGRAY); //x軸網格線顏色
        xAxis.setAxisLineColor(Color.WHITE);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setLabelsToSkip(0);
        // Tilting the labels lets the closely spaced x labels fit without overlapping.
        xAxis.setLabelRotationAngle(-20f); //调整X轴刻度文字的旋转角度

        activity_full_LineChart.setBackgroundColor(Color.TRANSPARENT);
        Legend l = activity_full_LineChart.getLegend(); //图例设置
        l.setEnabled(false);
        // Once more than 20 entries are visible, the chart stops drawing per-point value labels.
        activity_full_LineChart.setMaxVisibleValueCount(20);
        // Never asks for more entries than exist. With 40 points at least 15 stay visible; with 8
        // points all 8 show; an empty list gives 0.
        activity_full_LineChart.setVisibleXRangeMinimum(realTimeList.size()>chartFullSize?(float)chartFullSize:(float)realTimeList.size());

        // Fixed pixel offsets switch off automatic offset calculation. The 120 px bottom margin
        // leaves room for the rotated x labels.
        activity_full_LineChart.setViewPortOffsets(100,80,80,120);

        //RIGHT
        YAxis rightYAxis = activity_full_LineChart.getAxisRight();
        rightYAxis.setEnabled(true);
        rightYAxis.setGridColor(Color.TRANSPARENT);
        rightYAxis.setAxisLineColor(Color.WHITE);
        rightYAxis.setTextColor(Color.TRANSPARENT);   //設置軸標簽的顏色
        rightYAxis.setDrawGridLines(true);      //設置Y軸網格線
        rightYAxis.setStartAtZero(false);           //設置圖表是否從0開始
        rightYAxis.setLabelCount(0, true);          //設置Y軸右邊標籤數量
        // The right axis is kept for its line as a right border, while its labels are blanked by
        // both the transparent color and this empty formatter.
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
        // A zero-length gap draws the dashed line as a solid line.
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

        // Clearing first keeps a single average line when this runs again for another chart type
        // on the same view.
        leftYAxis.removeAllLimitLines();
        leftYAxis.addLimitLine(averageLineFull);

        leftYAxis.setValueFormatter(new MyYAxisValueFormatter(ChartIcon));

        chart_Fullline_MarkerView mv = new chart_Fullline_MarkerView(this, R.layout.chart_line_marker, ChartIcon, ChartName);
        activity_full_LineChart.setMarkerView(mv);
    }

    /**
     * Sets up a compact, non-scrollable line chart for the given view. It has an unlabelled
     * average line, and ChartAverage_value must parse as a float.
     */
    private void chart_line_init(LineChart activity_chart_LineChart, int ChartIcon, String ChartAverage_value) {
        activity_chart_LineChart.setDescription(getString(R.string.universal_userProfile_sleepingTime));
        activity_chart_LineChart.setDescriptionColor(Color.TRANSPARENT);
        activity_chart_LineChart.setNoDataText(getString(R.string.universal_status_noFindData));
        activity_chart_LineChart.setNoDataTextDescription("");
        activity_chart_LineChart.setDrawGridBackground(false);
        activity_chart_LineChart.setGridBackgroundColor(Color.TRANSPARENT);
        activity_chart_LineChart.setTouchEnabled(true);
        // Touch stays on while drag and zoom are off, so a tap can still highlight a point and
        // show the marker.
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
        // The label is transparent on the small chart, so only the line shows. The full chart
        // shows it in white.
        averageLine.setTextColor(getResources().getColor(R.color.transparent));

        YAxis leftYAxis = activity_chart_LineChart.getAxisLeft();
        leftYAxis.setGridColor(0x70FFFFFF);
        leftYAxis.setAxisLineColor(Color.WHITE);
        leftYAxis.setTextColor(getResources().getColor(R.color.colorEditShow));   //設置軸標簽的顏色
        leftYAxis.setDrawGridLines(true);              //設置Y軸網格線
        leftYAxis.setStartAtZero(false);                  //設置圖表是否從0開始
        leftYAxis.setLabelCount(5, true);

        // Unlike the full chart, existing limit lines are not cleared before this one is added.
        leftYAxis.addLimitLine(averageLine);

        leftYAxis.setValueFormatter(new MyYAxisValueFormatter(ChartIcon));

        chart_line_MarkerView mv = new chart_line_MarkerView(this, R.layout.chart_line_marker, ChartIcon);
        activity_chart_LineChart.setMarkerView(mv);
    }

    /**
     * Hides the second row of navigation entries, goto 5 to 8, leaving only 1 to 4.
     */
    private void Horizontal(){
        activity_history_goto_5.setVisibility(View.GONE);
        activity_history_goto_6.setVisibility(View.GONE);
        activity_history_goto_7.setVisibility(View.GONE);
        activity_history_goto_8.setVisibility(View.GONE);
    }

    /**
     * Sets up the heart-rate zone bar chart. It takes no touch input, and its left axis shows
     * seconds as time.
     */
    private void chart_bar_init(BarChart activity_chart_HRBarChart) {

        BarChart barChart = activity_chart_HRBarChart;
        barChart.setDescription(getString(R.string.universal_userProfile_sleepingTime));
        barChart.setDescriptionColor(Color.TRANSPARENT);
        barChart.setNoDataText(getString(R.string.universal_status_noFindData));
        barChart.setNoDataTextDescription("");
        barChart.setDrawGridBackground(false);
        barChart.setGridBackgroundColor(Color.TRANSPARENT);
        // Touch is fully off, so bars cannot be highlighted and no marker is attached.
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
        // X labels are drawn transparent, so the bars carry no zone names under them.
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
        // Durations are never negative, so bars always rise from zero.
        leftYAxis.setAxisMinValue(0f);
        // Seconds shown as h:mm:ss above one hour, else mm:ss
        leftYAxis.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, YAxis yAxis) {
                int s = (int)v;
                // s>3600 is strict, so exactly 3600 s shows "60:00" and 3725 s shows "1:02:05".
                // Fractions of a second are dropped by the int cast.
                return s>3600?String.valueOf(s/3600)+":"+ String.format("%02d", s%3600/60)+":"+ String.format("%02d", s%60):String.format("%02d", s/60)+":"+ String.format("%02d", s%60);
            }
        });
    }
}
