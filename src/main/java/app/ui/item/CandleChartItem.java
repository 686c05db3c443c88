/*
 * Holds the data for one candle-chart row and binds it to a layout with a candle chart and two
 * circle readouts. Callers fill candles, colors, date, titles, values and a value mode, and
 * CandleChartBinder.convert reads them back through the static getters. With candles present, it
 * draws them, builds the x axis and the marker from the date, and formats the left axis and the
 * selected candle's close and open according to the value mode. Without candles, it clears the
 * chart. Clearing a selection restores the stored values, and zoom is turned off in both cases.
 */
package app.ui.item;

import android.graphics.Color;

import com.caltedex.alaui.chart.AlaCandleChart;
import com.caltedex.alaui.chart.marker.AlaDateMarker;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.CircleDataView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.log.Logger;
import app.util.UnitConverter;
import pack.ala.ala_connect.R;
import app.chart.format.DateAxisFormatter;
import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.List;

public class CandleChartItem extends ListItem {

    /**
     * Value modes choose how candle values are formatted in the readouts and on the left axis. Any
     * other number leaves the selection readouts unchanged and gives empty axis labels.
     */
    public static final int VALUE_MODE_PACE = 1;
    public static final int VALUE_MODE_HR = 2;
    public static final int VALUE_MODE_ELEVATION = 3;
    public static final int VALUE_MODE_VO = 4;


    public List<CandleEntry> candles;
    /**
     * These default colors are passed to setCandleEntries along with the entries. setColors
     * replaces the whole array.
     */
    public int[] colors = {Color.YELLOW, Color.RED, Color.BLUE};
    /**
     * Both arrays have two slots: index 0 feeds the first circle and index 1 the second. setTitles
     * and setValues write into these arrays rather than replacing them.
     */
    public String[] titles = new String[]{"",""};
    public String[] values = new String[]{"",""};
    public Calendar date;
    public int valueMode;

    /**
     * Returns the raw list, so the binder casts each element back to CandleEntry.
     */
    public static List getCandles(CandleChartItem item) {
        return item.candles;
    }

    public static int[] getColors(CandleChartItem item) {
        return item.colors;
    }

    public static Calendar getDate(CandleChartItem item) {
        return item.date;
    }

    public static String[] getTitles(CandleChartItem item) {
        return item.titles;
    }

    public static String[] getValues(CandleChartItem item) {
        return item.values;
    }

    public static int getValueMode(CandleChartItem item) { return item.valueMode; }

    public void setValueMode(int mode) { this.valueMode = mode; }

    public void setTitles(String title1, String title2) {
        titles[0] = title1;
        titles[1] = title2;
    }

    public void setDate(Calendar calendar) {
        this.date = calendar;
    }

    public void setCandles(List<CandleEntry> candles) {
        this.candles = candles;
    }

    public void setColors(int colors[]) {
        this.colors = colors;
    }

    public void setValues(String value1, String value2) {
        values[0] = value1;
        values[1] = value2;
    }

    public static class CandleChartBinder extends AlaItemBinder<CandleChartItem> {
        @Override
        public int getLayoutId() {
            return R.layout.item_candle_chart;
        }

        @Override
        public void convert(@NonNull final BaseViewHolder holder, final CandleChartItem item) {
            try{
                // Views are looked up on every bind. Any exception during binding is caught at the
                // end and logged with the binder's class name, so the row stays as far as binding
                // got.
                final AlaCandleChart chart = holder.getView(R.id.chart);
                final CircleDataView firstCircle = holder.getView(R.id.view_0);
                final CircleDataView secondCircle = holder.getView(R.id.view_1);

                // The circle fills are transparent for candle rows in both branches.
                firstCircle.setCircleColorId(R.color.transparent);
                secondCircle.setCircleColorId(R.color.transparent);

                // Without candles, the chart is cleared and the circles show this item's own titles and values.
                if(getCandles(item) != null) {
                    chart.setCandleEntries(getCandles(item), getColors(item));
                    // The x axis labels and the marker are both built from the same date field.
                    chart.getXAxis().setValueFormatter(new DateAxisFormatter(getDate(item)));
                    chart.setMarker(new AlaDateMarker(holder.itemView.getContext(), getDate(item)));

                    firstCircle.setTitle(getTitles(item)[0]);
                    secondCircle.setTitle(getTitles(item)[1]);

                    firstCircle.setValue(getValues(item)[0]);
                    secondCircle.setValue(getValues(item)[1]);

                    // Selecting a candle shows its close in the first circle and its open in the
                    // second. The highlight's x is truncated to an int and used as the list
                    // position, so each candle's x must match its index in the list.
                    chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                        @Override
                        public void onValueSelected(Entry e, Highlight h) {
                            if(getValueMode(item) == VALUE_MODE_PACE) {
                                firstCircle.setValue(UnitConverter.formatPacePerKm(((CandleEntry) getCandles(item).get((int) h.getX())).getClose()));
                                secondCircle.setValue(UnitConverter.formatPacePerKm(((CandleEntry) getCandles(item).get((int) h.getX())).getOpen()));
                            } else if(getValueMode(item) == VALUE_MODE_HR) {
                                firstCircle.setValue(((CandleEntry) getCandles(item).get((int) h.getX())).getClose() + "");
                                secondCircle.setValue(((CandleEntry) getCandles(item).get((int) h.getX())).getOpen() + "");
                            } else if(getValueMode(item) == VALUE_MODE_ELEVATION) {
                                firstCircle.setValue(UnitConverter.formatPaceForDistance(((CandleEntry) getCandles(item).get((int) h.getX())).getClose(),100));
                                secondCircle.setValue(UnitConverter.formatPaceForDistance(((CandleEntry) getCandles(item).get((int) h.getX())).getOpen(),100));
                            } else if(getValueMode(item) == VALUE_MODE_VO) {
                                firstCircle.setValue(UnitConverter.formatPaceForDistance(((CandleEntry) getCandles(item).get((int) h.getX())).getClose(),500));
                                secondCircle.setValue(UnitConverter.formatPaceForDistance(((CandleEntry) getCandles(item).get((int) h.getX())).getOpen(),500));
                            }

                        }

                        @Override
                        public void onNothingSelected() {
                            firstCircle.setValue(getValues(item)[0]);
                            secondCircle.setValue(getValues(item)[1]);
                        }
                    });

                    // The left axis uses the same mode switch as the readouts. In heart-rate mode
                    // the value is truncated, so 152.7 is labelled 152.
                    chart.getAxisLeft().setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            String formattedValue = "";

                            if(getValueMode(item) == VALUE_MODE_PACE) {
                                formattedValue = UnitConverter.formatPacePerKm(value);
                            } else if(getValueMode(item) == VALUE_MODE_HR) {
                                formattedValue = (int)value + "";
                            } else if(getValueMode(item) == VALUE_MODE_ELEVATION) {
                                formattedValue = UnitConverter.formatPaceForDistance(value,100);
                            } else if(getValueMode(item) == VALUE_MODE_VO) {
                                formattedValue = UnitConverter.formatPaceForDistance(value,500);
                            }

                            return formattedValue;
                        }
                    });

                } else {
                    // Clearing also removes the marker and the listener, so a reused view from an
                    // earlier candle row keeps no old selection handling.
                    chart.clear();
                    chart.setMarker(null);
                    chart.setOnChartValueSelectedListener(null);

                    firstCircle.setTitle(getTitles(item)[0]);
                    secondCircle.setTitle(getTitles(item)[1]);

                    firstCircle.setValue(getValues(item)[0]);
                    secondCircle.setValue(getValues(item)[1]);
                }


                // Zoom by pinch and by double tap is turned off after either branch.
                chart.setScaleEnabled(false);
                chart.setDoubleTapToZoomEnabled(false);
            }  catch (Exception e) {
                Logger.error(CandleChartBinder.class.getSimpleName() + e.getMessage());
            }
        }
    }
}
