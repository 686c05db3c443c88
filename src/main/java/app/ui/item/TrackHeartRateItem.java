/*
 * Binds a line chart with three series and six circle readouts, each with a color, title and
 * value. Callers fill the item through its setters, mainly setSeries, setCalendar and setValues,
 * before the row is bound; convert then sets the circles, shows or hides two layout rows by
 * trackMode, feeds the chart and installs a listener. Selecting a chart point replaces the first
 * four circle values with durations from the matching entry map, and deselecting restores all six
 * stored values. Exceptions during binding are logged, and the rest of the binding is skipped.
 */
package app.ui.item;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import app.chart.format.DateOffsetFormatter;
import app.log.Logger;
import pack.ala.ala_connect.R;
import app.util.TimeFormat;
import com.caltedex.alaui.chart.AlaLineChart;
import com.caltedex.alaui.chart.marker.AlaWeekMarker;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.CircleDataView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 折線圖與六格數值
 */
public class TrackHeartRateItem extends ListItem {
  /**
   * Compared against 2 and 4 in convert to choose which layout rows to hide; defaults to 0, which
   * hides both.
   */
  private int trackMode = 0;
  /**
   * Fixed six-slot arrays, one slot per circle view in order view_0 to view_5; the setters
   * overwrite slots in place.
   */
  private int[] circleColors = {
      R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent,};
  private String[] titles = {"", "", "", "", "", ""};
  private String[] values = {"", "", "", "", "", ""};
  /**
   * Handed to the chart together with the three series.
   */
  private int[] lineColors = {Color.YELLOW, Color.RED, Color.BLUE,};
  private Calendar calendar;
  private List<Float> deepSeries = new ArrayList<>();
  private List<Float> lightSeries = new ArrayList<>();
  private List<Float> activitySeries = new ArrayList<>();
  /**
   * One map per chart x position, read by index on selection; each needs the keys DeepSecond,
   * LightSecond, ActivitySecond and SleepSecond holding integer strings of seconds.
   */
  private List<HashMap<String, String>> entries = new ArrayList<>();

  public static class TrackHeartRateBinder extends AlaItemBinder<TrackHeartRateItem> {

    @Override
    public int getLayoutId() {
      return R.layout.item_trackdata_hrline;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, TrackHeartRateItem data) {
      try {
        final CircleDataView view0 = helper.getView(R.id.view_0);
        final CircleDataView view1 = helper.getView(R.id.view_1);
        final CircleDataView view2 = helper.getView(R.id.view_2);
        final CircleDataView view3 = helper.getView(R.id.view_3);
        final CircleDataView view4 = helper.getView(R.id.view_4);
        final CircleDataView view5 = helper.getView(R.id.view_5);

        view0.setCircleColorId(data.circleColors[0]);
        view1.setCircleColorId(data.circleColors[1]);
        view2.setCircleColorId(data.circleColors[2]);
        view3.setCircleColorId(data.circleColors[3]);
        view4.setCircleColorId(data.circleColors[4]);
        view5.setCircleColorId(data.circleColors[5]);

        view0.setTitle(data.titles[0]);
        view1.setTitle(data.titles[1]);
        view2.setTitle(data.titles[2]);
        view3.setTitle(data.titles[3]);
        view4.setTitle(data.titles[4]);
        view5.setTitle(data.titles[5]);

        view0.setValue(data.values[0]);
        view1.setValue(data.values[1]);
        view2.setValue(data.values[2]);
        view3.setValue(data.values[3]);
        view4.setValue(data.values[4]);
        view5.setValue(data.values[5]);

        // Both rows are made visible first so a recycled view hidden by an earlier item shows
        // again when the mode allows it.
        helper.getView(R.id.LinearLayout_4).setVisibility(View.VISIBLE);
        helper.getView(R.id.LinearLayout_2).setVisibility(View.VISIBLE);
        // For example trackMode 2 hides both rows, 3 or 4 hides only LinearLayout_4, and 5 keeps
        // both.
        if (data.trackMode <= 2) {
          LinearLayout linearLayout4 = helper.getView(R.id.LinearLayout_4);
          linearLayout4.setVisibility(View.GONE);

          LinearLayout linearLayout2 = helper.getView(R.id.LinearLayout_2);
          linearLayout2.setVisibility(View.GONE);
        }
        else if (data.trackMode <= 4) {
          LinearLayout linearLayout4 = helper.getView(R.id.LinearLayout_4);
          linearLayout4.setVisibility(View.GONE);
        }

        AlaLineChart lineChart = helper.getView(R.id.chart);
        lineChart.setLineMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineChart.setTripleSeriesFormatted(data.deepSeries, data.lightSeries, data.activitySeries, data.lineColors);

        // The same calendar drives both the x-axis labels and the marker set below.
        lineChart.getXAxis().setValueFormatter(new DateOffsetFormatter(data.calendar, 7));

        lineChart.getAxisLeft().setLabelCount(2);

        lineChart.setMarker(new AlaWeekMarker(helper.itemView.getContext(), data.calendar));

        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
          @Override
          public void onValueSelected(Entry e, Highlight h) {
            // The highlight's x is truncated to an index into entries, so x 3.0 reads the fourth
            // map; entries must therefore have at least as many maps as the chart has x positions.
            int deepSeconds = Integer.valueOf(data.entries.get((int) h.getX()).get("DeepSecond"));
            int lightSeconds = Integer.valueOf(data.entries.get((int) h.getX()).get("LightSecond"));
            int activitySeconds = Integer.valueOf(data.entries.get((int) h.getX()).get("ActivitySecond"));
            int sleepSeconds = Integer.valueOf(data.entries.get((int) h.getX()).get("SleepSecond"));

            // A zero duration shows as a dash placeholder; views 4 and 5 are not changed on
            // selection and keep their current text.
            view0.setValue(deepSeconds == 0 ? "- -" : TimeFormat.formatElapsed(deepSeconds));
            view1.setValue(lightSeconds == 0 ? "- -" : TimeFormat.formatElapsed(lightSeconds));
            view2.setValue(activitySeconds == 0 ? "- -" : TimeFormat.formatElapsed(activitySeconds));
            view3.setValue(sleepSeconds == 0 ? "- -" : TimeFormat.formatElapsed(sleepSeconds));
          }

          @Override
          public void onNothingSelected() {
            view0.setValue(data.values[0]);
            view1.setValue(data.values[1]);
            view2.setValue(data.values[2]);
            view3.setValue(data.values[3]);
            view4.setValue(data.values[4]);
            view5.setValue(data.values[5]);
          }
        });

        lineChart.setScaleEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);
      } catch(Exception ex) {
        Logger.error(TrackHeartRateBinder.class.getSimpleName() + ex.getMessage());
      }
    }
  }

  public void setTrackMode(int trackMode) {
    this.trackMode = trackMode;
  }

  /**
   * Arguments are color resource ids, passed to setCircleColorId.
   */
  public void setCircleColors(int color0, int color1, int color2, int color3, int color4, int color5) {
    circleColors[0] = color0;
    circleColors[1] = color1;
    circleColors[2] = color2;
    circleColors[3] = color3;
    circleColors[4] = color4;
    circleColors[5] = color5;
  }

  public void setTitles(String s1, String s2, String s3, String s4, String s5, String s6) {
    titles[0] = s1;
    titles[1] = s2;
    titles[2] = s3;
    titles[3] = s4;
    titles[4] = s5;
    titles[5] = s6;
  }

  public void setValues(String s0, String s1, String s2, String s3, String s4, String s5) {
    values[0] = s0;
    values[1] = s1;
    values[2] = s2;
    values[3] = s3;
    values[4] = s4;
    values[5] = s5;
  }

  public void setLineColors(int[] lineColors) {
    this.lineColors = lineColors;
  }

  public void setCalendar(Calendar calendar) {
    this.calendar = calendar;
  }

  /**
   * Replaces the lists rather than copying them, so later changes to the caller's lists show on
   * the next bind.
   */
  public void setSeries(List<Float> deepSeries, List<Float> lightSeries, List<Float> activitySeries, List<HashMap<String, String>> entries) {
    this.deepSeries = deepSeries;
    this.lightSeries = lightSeries;
    this.activitySeries = activitySeries;
    this.entries = entries;
  }
}
