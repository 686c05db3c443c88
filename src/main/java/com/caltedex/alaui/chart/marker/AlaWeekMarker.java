/*
 * Chart marker that labels each highlighted X index as a seven-day span that starts X weeks after
 * a base calendar date, shown as "start month/day - end month/day". With a record key it adds a
 * second line holding that key's value from the record at the highlighted index, plus a units
 * suffix. Both constructors shrink the text, and only the record form allows two lines. The offset
 * is cached on the first getOffset, so set the chart height first.
 */
package com.caltedex.alaui.chart.marker;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import app.text.AppUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class AlaWeekMarker extends MarkerView {

    public TextView valueView;
    public MPPointF offset;
    public Calendar calendar;
    public List<HashMap<String, String>> records;
    public String prefixKey = "";
    public String suffix = "";
    public float chartHeight;

    public AlaWeekMarker(Context context, Calendar calendar) {
        super(context, R.layout.marker_chart);

        this.valueView = findViewById(R.id.tv_value);
        this.valueView.setTextSize(8f);
        this.calendar = calendar;
    }

    public AlaWeekMarker(Context context, Calendar calendar, List<HashMap<String, String>> records, String prefixKey, String units) {
        super(context, R.layout.marker_chart);

        this.valueView = findViewById(R.id.tv_value);
        this.valueView.setTextSize(8f);
        this.valueView.setMaxLines(2);
        this.calendar = calendar;
        this.records = records;
        this.prefixKey = prefixKey;
        this.suffix = units;
    }

    @Override
    public MPPointF getOffset() {
        if (offset == null) {
            offset = new MPPointF(-(getWidth() / 2), -chartHeight);
        }
        return offset;
    }

    @Override
    public void refreshContent(Entry e, Highlight h) {
        String prefix = "";
        // An empty prefixKey skips the lookup, so records may be null in that case.
        if (!prefixKey.equals("")) {
            prefix = records.get((int) h.getX()).get(prefixKey);
        }

        // Copy of the base date, because moving the shared calendar would shift every later label.
        // A base of Jan 1 with X 2 adds 14 days, giving Jan 15.
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(calendar.getTime());
        startDate.add(Calendar.DAY_OF_YEAR, 7 * (int) e.getX());
        String startMonth = String.valueOf(startDate.get(Calendar.MONTH) + 1);
        String startDay = String.valueOf(startDate.get(Calendar.DAY_OF_MONTH));

        // last day of the same week
        startDate.add(Calendar.DAY_OF_YEAR, 6);
        // Month and day are read after the +6, so a span that crosses a month shows both months: a
        // Jan 29 start gives "1/29 - 2/4".
        String endMonth = String.valueOf(startDate.get(Calendar.MONTH) + 1);
        String endDay = String.valueOf(startDate.get(Calendar.DAY_OF_MONTH));

        String label = startMonth + "/" + startDay + " - " + endMonth + "/" + endDay;
        if (!prefixKey.equals("")) {
            label += AppUtils.newBuilderTwoStrings("\n", prefix).append(suffix).toString();
        }

        this.valueView.setText(label);
        super.refreshContent(e, h);
    }

    public void setChartHeight(float chartHeight) {
        this.chartHeight = chartHeight;
    }
}
