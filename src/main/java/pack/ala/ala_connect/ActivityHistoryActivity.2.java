package pack.ala.ala_connect;

import android.content.SharedPreferences;
import android.graphics.Color;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityHistoryActivity extends LibraryActivity{
    private SharedPreferences sharedPreferences;
    private String fileName = "";
    private List<Map<String, String>> realTimeList = new ArrayList<Map<String, String>>();
    /**
     * Five zone boundaries, which produce the six zones counted in heartRateZoneDuration.
     */
    private float[] heartRateZoneLimit = new float[5];
    private int[] heartRateZoneDuration = new int[6];
    /**
     * minPace equals 60/minSpeed (60/0.8 = 75), so any speed above minSpeed plots a pace above the
     * CHAR_AVG_PACE_SECOND offset. Changing one of the two without the other moves that floor.
     */
    private float minPace = 75;
    private float minSpeed = (float) 0.8;
    private int chartFullSize = 15; //横坐标分段数，充满全图
    private int LabelsToSkipSize = 0;
    private int CHAR_AVG_PACE_SECOND = 0;
    /**
     * Seconds per row of realTimeList, used to turn row indices into elapsed-time labels.
     */
    int getresolutionSeconds = 5;


    public class CustomerBarValueFormatter implements ValueFormatter {

        private DecimalFormat mFormat;
        private int chartType;

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {

            // The value is read as whole seconds. Above 3600 it prints H:MM:SS, so 3725 gives
            // "1:02:05". Otherwise it prints MM:SS, so 125 gives "02:05" and exactly 3600 gives
            // "60:00".
            int valueIntS = (int) value;
            return valueIntS > 3600 ?
                    valueIntS / 3600 + ":" + String.format("%02d", valueIntS % 3600 / 60) + ":" + String.format("%02d", valueIntS % 60)
                    : String.format("%02d", valueIntS / 60) + ":" + String.format("%02d", valueIntS % 60);

        }
    }

    public class MyBarDataSet extends BarDataSet {
        public MyBarDataSet(List<BarEntry> yVals, String label) {
            super(yVals, label);
        }
        @Override
        public int getColor(int index) {
            // The index is used directly into mColors, so the color list needs one entry per bar.
            // The six zone bars below are given exactly six colors.
            return mColors.get(index);
        }
    }

    //获取图表数据
    private List<Entry> getChartData(int chartType){
        List<Entry> entries = new ArrayList<>();
        for(int i=0;i<realTimeList.size();i++){
            Float Speed = 0f;
            float finalPace = 0;
            // Every row must hold a "Speed" key, since a missing key makes toString() throw. An
            // empty string counts as speed 0.
            if (!realTimeList.get(i).get("Speed").toString().equals("")) {
                Speed = Float.parseFloat(realTimeList.get(i).get("Speed").toString());
            }
            // Devices whose stored serial contains "wb001", matched case-insensitively, report
            // speed ten times too large, so it is scaled first. The scaling must stay before the
            // unit conversion and the minSpeed test, because both expect the final speed.
            if (sharedPreferences.getString(fileName+"-equitmentSN", "NoequitmentSN").toLowerCase().contains("wb001")){
                Speed = Speed*0.1f;
            }

            // Because the mph conversion comes before the minSpeed check, the 0.8 threshold
            // applies in whichever unit is displayed.
            if (sharedPreferences.getInt("UNIT", 0)==1){
                //km/h 转 MPH
                Speed = (float) (Speed * 0.62137);
            }
            // Speeds at or below minSpeed, including empty readings parsed as 0, plot pace as 0.
            // This also keeps 60/Speed away from a division by zero.
            if(Speed<=minSpeed){
                finalPace = 0;
            }else {
                if ((int)(60/Speed)>200){
                    finalPace = 0;
                }else {
                    // Pace is plotted inverted so that faster movement draws higher. 60/Speed is
                    // minutes per distance unit, and subtracting it from minPace flips it. With
                    // CHAR_AVG_PACE_SECOND at 0, Speed 12 gives 75 - 5 = 70 and Speed 6 gives 75 -
                    // 10 = 65. CHAR_AVG_PACE_SECOND shifts every point by a hundredth of its
                    // value.
                    finalPace = minPace - (60/Speed - CHAR_AVG_PACE_SECOND*0.01f)*1; //配速负算
                }
            }

            // The x index is always the row index i. Rows skipped for an empty value leave a gap
            // rather than shifting later points, so the entries stay aligned with the per-row
            // labels. An unlisted chartType returns an empty list.
            switch (chartType){
                case 1:
                    entries.add(new Entry( finalPace*1, i));
                    break;
                case 2:
                    entries.add(new Entry( Speed, i));
                    break;
                case 6:
                    if (!realTimeList.get(i).get("HeartRate").toString().equals("")) {
                        entries.add(new Entry(Float.parseFloat(realTimeList.get(i).get("HeartRate").toString()) * 1, i));
                    }
                    break;
                case 7:
                    if (!realTimeList.get(i).get("Cadence").toString().equals("")) {
                        entries.add(new Entry(Float.parseFloat(realTimeList.get(i).get("Cadence").toString()) * 1, i));
                    }
                    break;
                case 101:
                    entries.add(new Entry( Speed, i));
                    break;
                case 102:
                    if (!realTimeList.get(i).get("HeartRate").toString().equals("")) {
                        entries.add(new Entry(Float.parseFloat(realTimeList.get(i).get("HeartRate").toString()) * 1, i));
                    }
                    break;
                case 103:
                    if (!realTimeList.get(i).get("Cadence").toString().equals("")) {
                        entries.add(new Entry(Float.parseFloat(realTimeList.get(i).get("Cadence").toString()) * 1, i));
                    }
                    break;
                case 104:
                    entries.add(new Entry( finalPace*1, i));
                    break;
                case 105:
                    // Gain is plotted at ten times its stored value.
                    if (!realTimeList.get(i).get("GainMeters").toString().equals("")) {
                        entries.add(new Entry(Float.parseFloat(realTimeList.get(i).get("GainMeters").toString()) * 10, i));
                    }
                    break;

                case 106:
                    if (!realTimeList.get(i).get("temp").toString().equals("")) {
                        entries.add(new Entry(Float.parseFloat(realTimeList.get(i).get("temp").toString()) * 1, i));
                    }
                    break;


                case 107:
                    if (!realTimeList.get(i).get("rowingWatt").toString().equals("")) {
                        entries.add(new Entry(Float.parseFloat(realTimeList.get(i).get("rowingWatt").toString()) * 1, i));
                    }
                    break;
                case 108:
                    if (!realTimeList.get(i).get("cycleCadence").toString().equals("")) {
                        entries.add(new Entry(Float.parseFloat(realTimeList.get(i).get("cycleCadence").toString()) * 1, i));
                    }
                    break;
                case 109:
                    if (!realTimeList.get(i).get("cycleWatt").toString().equals("")) {
                        entries.add(new Entry(Float.parseFloat(realTimeList.get(i).get("cycleWatt").toString()) * 1, i));
                    }
                    break;
                case 110:
                    if (!realTimeList.get(i).get("Attitude").toString().equals("")) {
                        // Only readings from -500 to 10000 inclusive are plotted. Readings outside
                        // that range leave a gap at their index.
                        if (Float.valueOf(realTimeList.get(i).get("Attitude")) * 1 <= 10000 && Float.valueOf(realTimeList.get(i).get("Attitude")) * 1 >= -500) {
                            entries.add(new Entry(Float.parseFloat(realTimeList.get(i).get("Attitude").toString()) * 1, i));
                        }
                    }
                    break;
                case 112:
                    entries.add(new Entry( finalPace*1, i));
                    break;
                case 113:
                    if(!realTimeList.get(i).get("swimCadence").toString().equals("")) {
                        entries.add(new Entry(Float.parseFloat(realTimeList.get(i).get("swimCadence").toString()) * 1, i));
                    }
                    break;
                case 114:
                    entries.add(new Entry( finalPace*1, i));
                    break;
                case 115:
                    if(!realTimeList.get(i).get("rowingCadence").toString().equals("")) {
                        entries.add(new Entry(Float.parseFloat(realTimeList.get(i).get("rowingCadence").toString()) * 1, i));
                    }
                    break;
            }
        }
        return entries;
    }

    //获取图表横坐标
    private List<String> getFullLabels(List<Map<String, String>> realTimeList) {
        List<String> xValues = new ArrayList<>();

        // Labels are thinned only above 30 rows. Then size/15 is at least 2, so LabelsToSkipSize
        // is at least 1 and the modulo below never divides by zero. For example, 31 rows give 1
        // (every label shown) and 100 rows give 100/15 - 1 = 5 (every fifth label).
        if (realTimeList.size() > chartFullSize*2){
            LabelsToSkipSize = realTimeList.size()/chartFullSize-1;
            for (int i = 0; i < realTimeList.size(); i++) {
                // Each row stands for getresolutionSeconds (5) seconds. Row 12 is 60 s, shown as
                // "01:00", and row 750 is 3750 s, shown as "1:02:30". The hour part is left out
                // under one hour.
                int heat_second = i * getresolutionSeconds;
                // This holds only for a one-row list, whose single label is blank.
                if (i == 0 && i == realTimeList.size() - 1) {
                    xValues.add("");
                } else {
                    //间隔显示X坐标，再利用Label填充空白
                    if (i % LabelsToSkipSize == 0) {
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
    private BarData getHeartRateZoneData(){
        ArrayList<String> xValues = new ArrayList<String>();
        // Five limits bound six zones: one below the first limit, four between neighbours and one
        // above the last. The limits are floats, so labels print with a decimal, such as "120.0".
        xValues.add("Z" + "\n<"+ heartRateZoneLimit[0]);
        xValues.add("Z1"+"\n"+heartRateZoneLimit[0]+"-"+heartRateZoneLimit[1]);
        xValues.add("Z2"+"\n"+heartRateZoneLimit[1]+"-"+heartRateZoneLimit[2]);
        xValues.add("Z3"+"\n"+heartRateZoneLimit[2]+"-"+heartRateZoneLimit[3]);
        xValues.add("Z4"+"\n"+heartRateZoneLimit[3]+"-"+heartRateZoneLimit[4]);
        xValues.add("Z5"+"\n>"+heartRateZoneLimit[4]);
        // y轴数据
        ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();
        // Bar k takes heartRateZoneDuration[k]. This order must match both the labels above and
        // the colors below.
        BarEntry barEntryZ0 = new BarEntry(heartRateZoneDuration[0], 0);
        yValues.add(barEntryZ0);
        BarEntry barEntryZ1 = new BarEntry(heartRateZoneDuration[1], 1);
        yValues.add(barEntryZ1);
        BarEntry barEntryZ2 = new BarEntry(heartRateZoneDuration[2], 2);
        yValues.add(barEntryZ2);
        BarEntry barEntryZ3 = new BarEntry(heartRateZoneDuration[3], 3);
        yValues.add(barEntryZ3);
        BarEntry barEntryZ4 = new BarEntry(heartRateZoneDuration[4], 4);
        yValues.add(barEntryZ4);
        BarEntry barEntryZ5 = new BarEntry(heartRateZoneDuration[5], 5);
        yValues.add(barEntryZ5);


        List<IBarDataSet> barDataSets = new ArrayList<IBarDataSet>();
        // y轴的数据集合
        MyBarDataSet barDataSet = new MyBarDataSet(yValues, "HeartRateZoneData");
        // One color per zone, in the same order as the labels and bars.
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
        // Bar values go through the seconds formatter, so zone durations are drawn as time text.
        barDataSet.setValueFormatter(new CustomerBarValueFormatter());
        barDataSets.add(barDataSet);
        BarData barData = new BarData(xValues, barDataSets);
        return barData;
    }

    //获取图表横坐标
    private List<String> getLabels(List<Map<String, String>> realTimeList) {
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
     * This chart uses blank x labels. getLineFullData builds the same data set but with time
     * labels.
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
        dataSet.setValueFormatter(new CustomerValueFormatter(chartType));
        dataSet.setDrawValues(true);
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(dataSet);
        LineData lineData = new LineData(getLabels(realTimeList), lineDataSets);
        return lineData;
    }

    /**
     * Same as getLineData except for the time-based x labels from getFullLabels.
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
        LineData lineData = new LineData(getFullLabels(realTimeList), lineDataSets);

        return lineData;
    }


}
