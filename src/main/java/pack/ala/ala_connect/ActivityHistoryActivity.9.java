package pack.ala.ala_connect;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.mikephil.charting.charts.LineChart;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class ActivityHistoryActivity extends LibraryActivity {

    private String codeTAG = "ActivityHistoryActivity";

    String Newlatitude;
    String Newlongitude;

    private ImageView activity_history_back;

    private TextView activity_history_titleImageText;
    private TextView activity_history_titleIconView;

    private LinearLayout activity_history_goto_1;
    private LinearLayout activity_history_goto_2;
    private LinearLayout activity_history_goto_3;
    private LinearLayout activity_history_goto_4;
    private LinearLayout activity_history_goto_5;
    private LinearLayout activity_history_goto_6;
    private LinearLayout activity_history_goto_7;
    private LinearLayout activity_history_goto_8;

    private View activity_map_View;

    private SharedPreferences sharedPreferences;

    private Calendar calendar = Calendar.getInstance();

    private ArrayList<String> groupGPSlists = new ArrayList<>();

    private String fileName = "";
    private List<Map<String, String>> realTimeList = new ArrayList<>();

    private Handler RefreshHandler = new Handler();

    private boolean OnClick = false;

    private boolean readCompleted = false;

    private int showMap = 0;
    private int showChart = 0;
    private int showFullChart = 0;

    private String typeCadence = "";
    private String typeCadenceUnit = "";

    /**
     * Five upper limits in ascending order. They split heart rate into six zones, whose seconds go
     * in heartRateZoneDuration.
     */
    private float[] heartRateZoneLimit = new float[5];
    private int[] heartRateZoneDuration = new int[6];

    /**
     * minPace is always 60 divided by minSpeed. Both are recomputed from the samples in initUI
     * when a usable speed exists.
     */
    private float minPace = 75;
    private float minSpeed = 0.8f;

    private double tempLatitud = 0d;
    private double templongitude = 0d;

    private double zoomLeft = 0d;
    private double zoomRight = 0d;
    private double zoomTop = 0d;
    private double zoomBottom = 0d;

    /**
     * Seconds credited to a zone for each sample.
     */
    int getresolutionSeconds = 5;

    private LinearLayout activity_full_ChartView;

    private LineChart activity_full_LineChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        try {
            initUI();
            initListener();
            initShowView(1);
            final Runnable updateLognHandler = new Runnable() {
                @Override
                public void run()
                {
                    // Polls once a second and hides the progress bar only once readCompleted is
                    // set. Removing the callback before reposting keeps at most one pending copy.
                    if (readCompleted) {
                        showProgressBar(false);
                        RefreshHandler.removeCallbacks(this);
                    } else {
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
    protected void onResume() {
        super.onResume();
        // Reapplies the orientation and system UI flags that match the current full-chart state
        // each time the activity comes back.
        setOrientation();
    }

    @Override
    protected void initUI() { // 初始化UI
        setView();
        showProgressBar(true);
        {
            sharedPreferences = getSharedPreferences(currentAccount, Context.MODE_PRIVATE);
            // Calendar.MONTH is zero-based, so the default 0 is January.
            calendar.set(Calendar.DAY_OF_MONTH, getIntent().getIntExtra("DAY",1));
            calendar.set(Calendar.MONTH,getIntent().getIntExtra("MONTH",0));
            // FILE_LIST holds file names joined by "-", and INDEX picks one. An index past the end
            // throws here, and the catch in onCreate then closes the activity.
            fileName = sharedPreferences.getString("FILE_LIST","").split("-")[getIntent().getIntExtra("INDEX",0)];
        }

        if (VER_Api == 1) {
            {
                // Types 0 and 1 share the run title and step cadence, and types 2 and 3 share the
                // cycle title and rpm. A type not listed leaves the cadence label and unit empty.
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

            activity_history_titleImageText.setText(sharedPreferences.getString(fileName+"-getdispName","???"));
            {
                // A type not listed leaves the title icon unchanged and the cadence label and unit
                // empty.
                switch (sharedPreferences.getInt(fileName+"-TRAINING_TYPE",0)) {
                    case 0:
                        activity_history_titleIconView.setText(getIconText(1095));
                        typeCadence = getString(R.string.universal_activityData_stepCadence);
                        // Every unit here is prefixed with the universal_vocabulary_nul string.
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
            setDataV2(sharedPreferences.getInt(fileName+"-TRAINING_TYPE",0));
        }
        Horizontal();
        // Loaded after the zone limits' source settings are read and before the loop that bins
        // samples against those limits.
        realTimeList = database.cursorItem("Real",fileName); // 实时训练数据

        { // 心率区间上限
            float Height;
            int getheartRateMax;
            int getheartRateMin;
            int zoneBY = sharedPreferences.getInt("HEARTRATE_ZONE_BY",0);
            getheartRateMin = Integer.valueOf(sharedPreferences.getInt("HEARTRATE_REST",60));
            getheartRateMax = Integer.valueOf(sharedPreferences.getInt("HEARTRATE_MAX",190));
            Height = 220f - sharedPreferences.getInt("AGE",30);

            // Zone limits are truncated to whole beats. With zoneBY 0 the base is 220 minus age:
            // age 30 gives 190 and limits 95, 114, 133, 152 and 171. With zoneBY 1 the base is the
            // reserve (max minus rest), scaled and then offset by the rest rate: the defaults 190
            // and 60 give 131, 138, 144, 157 and 170. Any other zoneBY leaves all five limits at
            // 0, so every sample lands in the last bucket.
            if (zoneBY == 0) {
                heartRateZoneLimit[0] = (int) (float) (Height * 0.5);
                heartRateZoneLimit[1] = (int) (float) (Height * 0.6);
                heartRateZoneLimit[2] = (int) (float) (Height * 0.7);
                heartRateZoneLimit[3] = (int) (float) (Height * 0.8);
                heartRateZoneLimit[4] = (int) (float) (Height * 0.9);
            } else if (zoneBY == 1) {
                Height = (getheartRateMax - getheartRateMin) ;

                heartRateZoneLimit[0] = (int) (float) (Height * 0.55) + getheartRateMin;
                heartRateZoneLimit[1] = (int) (float) (Height * 0.6) + getheartRateMin;
                heartRateZoneLimit[2] = (int) (float) (Height * 0.65) + getheartRateMin;
                heartRateZoneLimit[3] = (int) (float) (Height * 0.75) + getheartRateMin;
                heartRateZoneLimit[4] = (int) (float) (Height * 0.85) + getheartRateMin;

            }
        }
        {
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
                    // Only latitude is range-checked, strictly inside -90 to 90. Longitude is
                    // parsed without a check.
                    if(
                            !realTimeList.get(i).get("Latitude").toString().equals("") &&
                            !realTimeList.get(i).get("Latitude").toString().equals("")&&
                            Float.parseFloat(realTimeList.get(i).get("Latitude").toString()) < 90f &&
                            Float.parseFloat(realTimeList.get(i).get("Latitude").toString()) > -90f
                    ) {
                        if (tempLatitud == templongitude) { // 尚无起始坐标
                            tempLatitud = Double.parseDouble(realTimeList.get(i).get("Latitude" .toString()));
                            templongitude = Double.parseDouble(realTimeList.get(i).get("Longitude".toString()));
                            zoomLeft =  zoomRight = templongitude;
                            zoomTop = zoomBottom = tempLatitud;
                        } else {
                            // After the first fix, a point is accepted only if it is within 1
                            // degree of the last accepted point in both latitude and longitude. A
                            // rejected jump still appends the last accepted coordinates below, so
                            // the track keeps one entry per sample with a valid latitude.
                            if (Math.abs(Double.parseDouble(realTimeList.get(i).get("Latitude" .toString())) - tempLatitud) < 1 &&
                                Math.abs(Double.parseDouble(realTimeList.get(i).get("Longitude".toString())) - templongitude) < 1) {

                                tempLatitud = Double.parseDouble(realTimeList.get(i).get("Latitude" .toString()));
                                templongitude = Double.parseDouble(realTimeList.get(i).get("Longitude".toString()));

                                // zoomLeft and zoomRight keep the smallest and largest longitude.
                                // zoomTop keeps the smallest latitude and zoomBottom the largest.
                                zoomLeft = templongitude < zoomLeft ? templongitude : zoomLeft;

                                zoomRight = templongitude > zoomRight ? templongitude : zoomRight;

                                zoomTop = tempLatitud < zoomTop ? tempLatitud : zoomTop;

                                zoomBottom = tempLatitud > zoomBottom ? tempLatitud : zoomBottom;
                            }
                        }
                        if (context.getSharedPreferences("SET_CONNECT",Context.MODE_PRIVATE).getInt("SET_MAP",0) == 1) {
                            gps84_To_bd09(tempLatitud,templongitude);
                            groupGPSlists.add(Newlatitude + "," + Newlongitude); // 百度坐标系
                        } else {
                            // Track points are stored as "latitude,longitude" text in reading
                            // order.
                            groupGPSlists.add(tempLatitud + "," + templongitude);
                        }
                    }
                }

                // 心率区间
                {
                    float heartRate = 0;
                    if (realTimeList.get(i).get("HeartRate").toString().trim().equals("")) {
                        heartRate = 0f * 1f;
                    } else {
                        heartRate = Float.parseFloat(realTimeList.get(i).get("HeartRate").toString()) * 1f;
                    }

                    // Each sample goes into the first zone whose limit it is below, and adds
                    // getresolutionSeconds, so the durations assume one sample per 5 seconds. A
                    // blank heart rate counts as 0, which falls in zone 0 whenever the limits are
                    // positive.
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
                    // Tracks the slowest speed that is still at least minSpeed (0.8). Blank speeds
                    // are skipped, and 999 stays as the marker for "no usable sample".
                    temp_Pace = realTimeList.get(i).get("Speed").toString().equals("") == true ? temp_Pace :
                                Float.parseFloat(realTimeList.get(i).get("Speed").toString()) >= minSpeed ?
                                Math.min(temp_Pace, Float.parseFloat(realTimeList.get(i).get("Speed").toString())):
                                temp_Pace;
                }
            }
            if (temp_Pace != 999f) {
                // The new floor is the slowest speed minus 10, but never below 0.8. It is scaled
                // by 0.1 when the equipment serial contains "wb001". A slowest speed of 12.5 gives
                // 2.5 (0.25 for wb001), and minPace then becomes 60 / 2.5 = 24 (240 for wb001).
                minSpeed = sharedPreferences.getString(fileName+"-equitmentSN","NoequitmentSN").toLowerCase().contains("wb001") ?
                        (Math.max((temp_Pace - (1f * 10f)), minSpeed) * 0.1f) :
                        (Math.max((temp_Pace - (1f * 10f)), minSpeed));
                minPace = 60f / minSpeed;
            }
        }

        // Map and lap setup run after the loop has filled groupGPSlists and the zoom bounds.
        if (VER_Api == 1) {
            initMap();
            initLap();
        } else if (VER_Api == 2) {
            initMapV2();
            initLapV2();
        }
        initDetail();
        // Set last, so the progress bar stays up until every init step above has returned.
        readCompleted = true;
    }

    @Override
    protected void initListener() { // 初始化按钮事件监听
        activity_history_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes an open full map first, then an open full chart, and only then
                // leaves the activity. onBackPressed keeps the same order.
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
                // Tab switches are ignored while OnClick is false.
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
                    // The chart is built only on the first visit, while showChart is still 0.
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
        if (showMap == 1) {
            showMapFull();
        } else if (showFullChart == 1) {
            showFullChart();
        } else {
            finish();
        }
    }

    /**
     * This is only a rectangular box test. A point exactly on a limit counts as inside.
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
        boolean isInside = false;
        int ncross = 0;
        for (int i = 0; i < polygon.size(); i++) {
            Point p1 = polygon.get(i);
            // The modulo wraps the last vertex back to the first, so the polygon is closed without
            // repeating a point.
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
            // Horizontal edges can never be crossed by a horizontal ray, so they are skipped. This
            // also keeps the division below away from a zero denominator.
            if (p1.y == p2.y)
                continue;
            // Counting an edge only when the target's y is in [min, max) makes a vertex shared by
            // two edges count once.
            if (targetPoint.y < Math.min(p1.y, p2.y))
                continue;
            if (targetPoint.y >= Math.max(p1.y, p2.y))
                continue;
            double x = (double) (targetPoint.y - p1.y) * (double) (p2.x - p1.x) / (double) (p2.y - p1.y) + (double) p1.x;
            // Counts edges crossed to the right of the target point. An odd total means the point
            // is inside. An empty polygon gives 0 crossings and returns false.
            if (x > targetPoint.x)
                ncross++;
        }
        isInside = (ncross % 2 == 1);
        return isInside;
    }

    public void showFullChart(){
        // Toggles between the normal view and the full chart. Any previous chart content is
        // cleared before the full view is shown again.
        if (showFullChart == 0) {
            if (activity_full_LineChart != null) {
                activity_full_LineChart.invalidate();
                activity_full_LineChart.clear();
            }
            activity_full_ChartView.setVisibility(View.VISIBLE);

            {
                activity_history_back.setImageResource(R.mipmap.icon_72px_35_close);
                activity_history_titleIconView.setVisibility(View.GONE);
            }
            showFullChart = 1;
        } else if (showFullChart == 1) {
            activity_full_ChartView.setVisibility(View.GONE);
            {
                activity_history_back.setImageResource(R.mipmap.icon_72px_24_back);
                activity_history_titleImageText.setText(getString(R.string.universal_vocabulary_activity));
                activity_history_titleIconView.setVisibility(View.VISIBLE);
            }
            showFullChart = 0;
        }
        // Called after the flag flips, because setOrientation chooses portrait or landscape from
        // showFullChart.
        setOrientation();
    }
    public void setOrientation() {
        View decorView = getWindow().getDecorView();

        // The normal view is portrait with navigation hidden and padding for the status bar. The
        // full chart is landscape, fully immersive, with no padding.
        if (showFullChart == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                if (Build.VERSION.SDK_INT < 19) {
                    decorView.setSystemUiVisibility(8);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
            findViewById(android.R.id.content).getRootView().setPadding(0, statusBarHeight, 0, 0);

        } else if (showFullChart == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                if (Build.VERSION.SDK_INT < 19) {
                    decorView.setSystemUiVisibility(8);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
            findViewById(android.R.id.content).getRootView().setPadding(0, 0, 0, 0);
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientations reapply the same state. Any other orientation value changes nothing.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            setOrientation();
        }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            setOrientation();
        }
    }
}
