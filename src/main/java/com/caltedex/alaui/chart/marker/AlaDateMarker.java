/*
 * Chart marker that labels the highlighted entry with a month/day date, found by adding the
 * entry's X index in days to a base calendar. When a record key is given, a second line follows
 * with that key's value from the record at the highlighted index, then a units suffix. The offset
 * is cached on first use, so set the chart height before the chart draws the marker.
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

public class AlaDateMarker extends MarkerView {

    public TextView valueView;
    public MPPointF offset;
    public Calendar calendar;
    /**
     * Indexed by the highlight's X; when prefixKey is non-empty, it needs an entry for every X
     * that can be highlighted.
     */
    public List<HashMap<String, String>> records;
    /**
     * When empty, no record line is added; the two-argument constructor leaves it empty and
     * records null.
     */
    public String prefixKey = "";
    public String suffix = "";
    public float chartHeight;

    public AlaDateMarker(Context context, Calendar calendar) {
        super(context, R.layout.marker_chart);

        this.valueView = findViewById(R.id.tv_value);
        this.calendar = calendar;
    }

    public AlaDateMarker(Context context, Calendar calendar, List<HashMap<String, String>> records, String prefixKey, String units) {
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
        if (!prefixKey.equals("")) {
            prefix = records.get((int) h.getX()).get(prefixKey);
        }

        // Works on a copy so the shared base calendar never moves. MONTH is 0-based, hence the +1:
        // a base of March 30 with X 3 gives "4/2".
        Calendar date = Calendar.getInstance();
        date.setTime(calendar.getTime());
        date.add(Calendar.DAY_OF_YEAR, (int) e.getX());
        String month = String.valueOf(date.get(Calendar.MONTH) + 1);
        String day = String.valueOf(date.get(Calendar.DAY_OF_MONTH));

        String label = month + "/" + day;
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
