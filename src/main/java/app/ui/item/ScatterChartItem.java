/*
 * Describes a scatter chart row with a header value and three captioned figures, and binds it into
 * the track detail chart layout. Callers set captions with setTitles, figures with setTexts, and
 * points with setScatterData, which also carries the x range start, the maximum and the y span.
 * The binder fills every caption and figure and feeds the chart only when points exist. It then
 * applies fixed axis, touch and zoom settings. Any exception during binding is logged as a warning
 * and dropped.
 */
package app.ui.item;

import com.caltedex.alaui.chart.TrackDataDetailScatterChart;
import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import java.util.List;

import app.log.Logger;
import pack.ala.ala_connect.R;
import androidx.annotation.NonNull;

public class ScatterChartItem extends ListItem {
    public int ySpan = 3;
    public int labelCount = 10;
    public int minValue = 0;
    public int maxValue = 0;
    public Boolean canTouch = true;

    public String title1;
    public String title2;
    public String title3;
    public String titleTop;

    public String  text1;
    public String  text2;
    public String  text3;
    public String textTop;
    public List<Float> scatterData;
    /**
     * Figures start as "--", so a row bound before setTexts shows placeholders rather than empty
     * views.
     */
    public ScatterChartItem() {
        text1 = "--";
        text2 = "--";
        text3 = "--";
        textTop = "--";
    }

    public void setLabelCount(int labels) {
        this.labelCount = labels;
    }
    public void setCanTouch(Boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setTitles(String textTop,String text1,String text2, String text3) {
        this.titleTop = textTop;
        this.title1 = text1;
        this.title2 = text2;
        this.title3 = text3;

    }
    /**
     * The maximum comes before the minimum in this argument list. When binding, the minimum
     * becomes the x axis start and the maximum goes to the chart's setMax.
     */
    public void setScatterData(List<Float> scatterList, int maxValue,int minValue,int ySpan) {
        this.scatterData = scatterList;
        this.ySpan = ySpan;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
    public void setTexts(String textTop,String text1,String text2, String text3) {
        this.textTop = textTop;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }
    public static class ScatterChartBinder extends AlaItemBinder<ScatterChartItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_trackdata_detail_scatterchart;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, ScatterChartItem item) {
            try {

                TrackDataDetailScatterChart cadenceChart = helper.getView(R.id.cadence_chart);
            helper.setText(R.id.Track_DataDetail_Chart_title1, item.title1);
            helper.setText(R.id.Track_DataDetail_Chart_title2, item.title2);
            helper.setText(R.id.Track_DataDetail_Chart_title3, item.title3);

            helper.setText(R.id.Track_DataDetail_Chart_titleTop, item.titleTop);
            helper.setText(R.id.Track_DataDetail_Chart_text1, item.text1);
            helper.setText(R.id.Track_DataDetail_Chart_text2, item.text2);
            helper.setText(R.id.Track_DataDetail_Chart_text3, item.text3);

            helper.setText(R.id.Track_DataDetail_Chart_textTop, item.textTop);
                // Without points the chart gets no data, maximum or x axis settings. The left
                // axis, touch and zoom settings below still apply.
                if (item.scatterData != null) {
                    cadenceChart.setMax(item.maxValue);
                    cadenceChart.setCadenceData(item.scatterData, item.ySpan);
                    XAxis xAxis = cadenceChart.getXAxis();
                    xAxis.setLabelCount(item.labelCount);
                    xAxis.setAxisMinimum(item.minValue);
                }

                YAxis yAxisLeft = cadenceChart.getAxisLeft();
                // The left axis always asks for three labels; labelCount only affects the x axis.
                yAxisLeft.setLabelCount(3);
                cadenceChart.setCanTouch(item.canTouch);
                cadenceChart.setScaleEnabled(false);
                cadenceChart.setDoubleTapToZoomEnabled(false);

            } catch (Exception e) {
                Logger.warn("ItemLifeTrackDataDetail_Step convert: " + e.getMessage());
            }
        }
    }
}
