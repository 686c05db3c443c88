/*
 * Applies one shared look to MPAndroidChart charts: no description or legend, and an X axis at the
 * bottom with title-colored labels and no axis line or grid. For bar and line charts it also
 * styles the left Y axis with colored grid lines and turns the right Y axis off, so a caller only
 * needs one call per chart.
 */
package app.chart;

import pack.ala.ala_connect.R;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XAxis;


public class ChartStyler {

    public static void applyStyle(Chart chart) {
        // 基本圖表樣式
        chart.setDescription(null);
        // 圖例
        chart.getLegend().setEnabled(false);
        // X軸
        chart.getXAxis().setTextColor(ContextCompat.getColor(
                    chart.getContext(),
                    R.color.ala_text_title));
        chart.getXAxis().setDrawAxisLine(false);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Only charts derived from BarLineChartBase have left and right Y axes; other Chart types
        // such as pie charts get just the description, legend and X axis settings above.
        if (chart instanceof BarLineChartBase) {
            BarLineChartBase barchart = (BarLineChartBase)chart;
            // 左Y軸
            barchart.getAxisLeft().setTextColor(ContextCompat.getColor(
                    chart.getContext(),
                    R.color.ala_text_title));
            barchart.getAxisLeft().setDrawAxisLine(false);
            barchart.getAxisLeft().setDrawGridLines(true);
            barchart.getAxisLeft().setGridColor(ContextCompat.getColor(
                    chart.getContext(),
                    R.color.ala_text_title_2));
            // 右Y軸
            barchart.getAxisRight().setEnabled(false);
            barchart.getAxisRight().setTextColor(ContextCompat.getColor(
                    chart.getContext(),
                    R.color.ala_text_title));
            barchart.getAxisRight().setDrawAxisLine(false);
            barchart.getAxisRight().setDrawGridLines(false);
        }
    }

}
