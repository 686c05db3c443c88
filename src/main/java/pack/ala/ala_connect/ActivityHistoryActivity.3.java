package pack.ala.ala_connect;

import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityHistoryActivity extends LibraryActivity {
    private TextView activity_history_titleImageText;

    private String fileName = "";
    private SharedPreferences sharedPreferences;
    private int showChart = 0;
    private int showFullChart = 0;

    private int DataSize_HR = 0;
    private int DataSize_Detail = 0;
    private List<Map<String, String>> Detail_Map = new ArrayList<>();
    private List<Map<String, String>> Lap_List = new ArrayList<>();
    private ArrayList<Integer> Chart_Map = new ArrayList<>();

    private int ChartData_height = 250;


    //-------------------------------------------------------------------------------------------------------------
    //初始化自定义图表部分
    //图表部分OBJ
    private LinearLayout activity_chart_DateView;
    private LinearLayout activity_chart_HR;
    private LinearLayout activity_detail_DateView;
    private ListView activity_lap_listView;
    private LineChart activity_full_LineChart;
    //心率区域上限
    private float[] heartRateZoneLimit = new float[5];
    //配速下限
    private float minPace = 75;
    //配速区域 Pace
    private int CHAR_AVG_PACE_MINUTE = 0;

    private void initChart() {
        // Missing hour, minute or second keys count as 0. For example, 1 h 20 min 30 s gives 4830.
        int CHAR_TOTAL_SECOND = sharedPreferences.getInt(fileName + "-ACTIVITY_HOUR", 0) * 3600 + sharedPreferences.getInt(fileName + "-ACTIVITY_MINUTE", 0) * 60 + sharedPreferences.getInt(fileName + "-ACTIVITY_SECOND", 0);
        // The quarter, half and three-quarter marks label the time axis. For 4830 s these are
        // 1207, 2415 and 3622, since integer division drops the remainder.
        int CHAR_Set_Second = (CHAR_TOTAL_SECOND) / 4;
        int CHAR_Set_Second2 = (CHAR_TOTAL_SECOND) / 2;
        int CHAR_Set_Second3 = CHAR_Set_Second + CHAR_Set_Second2;

        // The field is converted from dp to pixels in place, so it holds pixels from here on; a
        // second call would scale it again.
        ChartData_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ChartData_height, getResources().getDisplayMetrics());

        //配速异常处理
        if ((CHAR_AVG_PACE_MINUTE * 3) > minPace) {
            minPace = (CHAR_AVG_PACE_MINUTE * 3);
        }

        // Chart_Map and Detail_Map are read by the same index, so Detail_Map needs at least as
        // many entries as Chart_Map. Entries whose Chart_Map value is 0 or whose title is "XXX"
        // get no chart.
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
                mTvTitle.setText(Detail_Map.get(n).get("Chart_title"));
                mTvTitle.setTypeface(connect_Typeface);
                mTvAvg.setText(Detail_Map.get(n).get("Chart_avg"));
                mTvAvg.setTypeface(connect_Typeface);
                mTvMax.setText(Detail_Map.get(n).get("Chart_best"));
                mTvMax.setTypeface(connect_Typeface);

                // The hour part is left out when it is zero, so 1207 shows as "20:07" and 3622 as
                // "1:00:22".
                mTextView1.setText((CHAR_Set_Second / 3600 == 0 ? "" : CHAR_Set_Second / 3600 + ":") + String.format("%02d", CHAR_Set_Second % 3600 / 60) + ":" + String.format("%02d", CHAR_Set_Second % 60));
                mTextView1.setTypeface(connect_Typeface);
                mTextView2.setText((CHAR_Set_Second2 / 3600 == 0 ? "" : CHAR_Set_Second2 / 3600 + ":") + String.format("%02d", CHAR_Set_Second2 % 3600 / 60) + ":" + String.format("%02d", CHAR_Set_Second2 % 60));
                mTextView2.setTypeface(connect_Typeface);
                mTextView3.setText((CHAR_Set_Second3 / 3600 == 0 ? "" : CHAR_Set_Second3 / 3600 + ":") + String.format("%02d", CHAR_Set_Second3 % 3600 / 60) + ":" + String.format("%02d", CHAR_Set_Second3 % 60));
                mTextView3.setTypeface(connect_Typeface);
                mTextView4.setText((CHAR_TOTAL_SECOND / 3600 == 0 ? "" : CHAR_TOTAL_SECOND / 3600 + ":") + String.format("%02d", CHAR_TOTAL_SECOND % 3600 / 60) + ":" + String.format("%02d", CHAR_TOTAL_SECOND % 60));
                mTextView4.setTypeface(connect_Typeface);

                // Decimal commas are turned into dots before the average string is handed on.
                chart_line_init(mLineChart, Chart_Map.get(n), Detail_Map.get(n).get("Chart_avg_int").replace(",", "."));
                mLineChart.setData(getLineData(Chart_Map.get(n)));
                mLineChart.setVisibility(View.VISIBLE);
                chartFull.setVisibility(View.VISIBLE);
                // The listener needs a final copy of the loop index, because n keeps changing.
                final int ChartType = n;
                chartFull.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showFullChart();
                        activity_history_titleImageText.setText(Detail_Map.get(ChartType).get("Chart_title"));
                        activity_full_LineChart.setData(getLineFullData(Chart_Map.get(ChartType)));
                        full_chart_line_init(Chart_Map.get(ChartType), Detail_Map.get(ChartType).get("Chart_avg_int").replace(",", "."), Detail_Map.get(ChartType).get("unitString").replace(",", "."));
                    }
                });
                // Here -1 is MATCH_PARENT, and the height is the pixel value converted above.
                view.setLayoutParams(new LinearLayout.LayoutParams(-1, ChartData_height));
                // Each chart sits in its own wrapper layout before it is added to the container.
                LinearLayout mLinearLayout = new LinearLayout(this);
                mLinearLayout.addView(view);
                activity_chart_DateView.addView(mLinearLayout);
            }
        }


        //加入心率图表
        if (DataSize_HR == 0) {
        } else if (sharedPreferences.getInt(fileName + "-TRAINING_TYPE", 0) == 4) {
        } else {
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

            // The five limits bound six bands. The float values print with a decimal, such as
            // "120.0".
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

            chart_bar_init(mBarChart);
            mBarChart.setData(getHeartRateZoneData());
            mBarChart.setVisibility(View.VISIBLE);
            // The bar chart has no average or best row and no full-screen button.
            mChartText_Data_Layout.setVisibility(View.GONE);
            chartFull.setVisibility(View.GONE);


            view.setLayoutParams(new LinearLayout.LayoutParams(-1, ChartData_height));
            LinearLayout mLinearLayout = new LinearLayout(this);
            mLinearLayout.addView(view);
            activity_chart_HR.addView(mLinearLayout);
        }
        // The 50 dp spacer is added even when no heart-rate chart was built.
        LinearLayout mLinearLayout = new LinearLayout(this);
        mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics())));
        activity_chart_HR.addView(mLinearLayout);

        showChart = 1;
        LibraryActivity.initgc();
    }

    //初始化Detail面板
    private void initDetail() {
        // This one weighted params object is shared by every title, key and value TextView. Within
        // a row, key and value each get an equal share of the width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        //单元标题栏
        int height_50 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        int height_40 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        for (int n = 0; n < DataSize_Detail; n++) {
            // The count must be a numeric string, because Integer.valueOf throws on anything else,
            // including null.
            int maxDataIndex = Integer.valueOf(Detail_Map.get(n).get("count"));
            LinearLayout mLinearLayout = new LinearLayout(ActivityHistoryActivity.this);
            mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
            mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, height_50));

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
                // Row keys start at 1, so the keys run from key1/value1 up to
                // key<count>/value<count>.
                String key = "key" + String.valueOf(i + 1);
                String value = "value" + String.valueOf(i + 1);

                LinearLayout mLinearLayout2 = new LinearLayout(ActivityHistoryActivity.this);
                mLinearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                mLinearLayout2.setGravity(Gravity.CENTER_VERTICAL);
                mLinearLayout2.setLayoutParams(new LinearLayout.LayoutParams(-1, height_40));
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
        // This is a trailing 50 dp spacer after the last detail section.
        LinearLayout mLinearLayout = new LinearLayout(ActivityHistoryActivity.this);
        mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, height_50));
        activity_detail_DateView.addView(mLinearLayout);
    }

    //初始化Lap List部分
    private void initLap() {
        // The same Lap_List and fileName go to either adapter. Only the adapter class differs
        // between this and initLapV2.
        activity_lap_listView.setAdapter(new MyListAdapter(this, Lap_List, fileName));
    }

    private void initLapV2() {
        activity_lap_listView.setAdapter(new MyListAdapterV2(this, Lap_List, fileName));
    }
}
