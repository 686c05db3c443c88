/*
 * Binds a day's step data to a scatter chart and two circle readouts. Callers set the series and
 * limits with setData or setDataWithMinimum and the circle texts with setTexts before the row is
 * bound; convert then feeds the chart and fills the circles, and a value listener swaps the
 * circles between the tapped point and the day totals. Any exception while binding is logged and
 * the rest of the binding is skipped.
 */
package app.ui.item;

import app.log.Logger;
import pack.ala.ala_connect.R;
import app.util.UnitConverter;
import com.caltedex.alaui.chart.TrackDataDetailScatterChart;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.CircleDataView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 日步行總表
 */
public class StepDayItem extends ListItem {
  /**
   * segments defaults to 3 and minValue to 0; displayMode 0 selects metric distance formatting and
   * any other value imperial.
   */
  private int max, total, segments = 3, minValue = 0, displayMode;
  private String displayText = "0", rawValue = "0";
  private List<Float> xValues, yValues;

  public static class StepDayBinder extends AlaItemBinder<StepDayItem> {

    @Override
    public int getLayoutId() {
      return R.layout.item_trackdata_stepday;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, final StepDayItem data) {
      try {
        TrackDataDetailScatterChart scatterChart = helper.getView(R.id.step_trend_chart);
        // Without x values the chart gets no data and the circles keep their earlier content.
        if (data.xValues != null) {
          final CircleDataView view0 = helper.getView(R.id.view_0);
          final CircleDataView view1 = helper.getView(R.id.view_1);
          scatterChart.getAxisLeft().setLabelCount(3);
          scatterChart.getXAxis().setAxisMinimum(data.minValue);
          scatterChart.setMax(data.max);
          scatterChart.setCadenceData(data.xValues, data.segments);

          scatterChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
              // The point's y is taken as a percentage of total, so y 40 with total 5000 gives 40
              // × 5000 / 100 = 2000 as the distance.
              double distance = e.getY() * data.total / 100.0F;
              int y = (int) e.getY();
              view0.setValue(y + "");

              StringBuilder sb = new StringBuilder("").append(data.displayMode == 0 ?
                  UnitConverter.formatDistance(distance) : UnitConverter.formatDistanceImperial(distance));
              view1.setValue(sb.toString());
            }

            @Override
            public void onNothingSelected() {
              // Deselecting restores the day texts given through setTexts.
              view0.setValue(new StringBuilder("").append(data.displayText).toString());

              // rawValue must parse as a float; this runs in a later callback, outside the try
              // block of convert.
              StringBuilder sb = new StringBuilder("")
                  .append(data.displayMode == 0 ?
                UnitConverter.formatDistance(Float.parseFloat(data.rawValue)) :
                      UnitConverter.formatDistanceImperial(Float.parseFloat(data.rawValue)));
              view1.setValue(sb.toString());
            }
          });

          view0.setValue("" + data.displayText);
          StringBuilder sb = new StringBuilder("")
              .append(data.displayMode == 0 ?
                  UnitConverter.formatDistance(Float.parseFloat(data.rawValue)) :
                  UnitConverter.formatDistanceImperial(Float.parseFloat(data.rawValue)));
          view1.setValue(sb.toString());
        }

        scatterChart.setScaleEnabled(false);
        scatterChart.setDoubleTapToZoomEnabled(false);
      } catch (Exception ex) {
        Logger.warn(new StringBuilder("ItemLifeTrackStepDay convert: ").append(ex.getMessage()).toString());
      }
    }
  }

  /**
   * Leaves minValue and displayMode at their previous values, 0 unless setDataWithMinimum set
   * them.
   */
  public void setData(List<Float> xValues, List<Float> yValues, int max, int total, int segments) {
    this.xValues = xValues;
    this.yValues = yValues;
    this.max = max;
    this.total = total;
    this.segments = segments;
  }

  public void setDataWithMinimum(List<Float> xValues, List<Float> yValues, int max, int total, int min, int segments, int displayMode) {
    this.xValues = xValues;
    this.yValues = yValues;
    this.max = max;
    this.minValue = min;
    this.total = total;
    this.segments = segments;
    this.displayMode = displayMode;
  }

  /**
   * Both strings are read on every bind; rawValue is parsed as a float there.
   */
  public void setTexts(String displayText, String rawValue) {
    this.displayText = displayText;
    this.rawValue = rawValue;
  }
}
