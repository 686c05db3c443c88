/*
 * Draws a list of values as a line chart row with a title and a value readout that follows the
 * touched point. Setters only store configuration on the item, and the binder applies it to the
 * chart. The binder sets the colours, line mode, and a selection listener that formats the touched
 * y value according to dataType. It also sets any fixed axis bounds, the data, and a left-axis
 * label formatter. Values must be set before a bind for anything to be plotted.
 */
package app.ui.item;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import pack.ala.ala_connect.R;
import app.text.AppUtils;
import app.util.UnitConverter;

import com.caltedex.alaui.chart.AlaLineChart;
import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;
import java.util.Locale;

/**
 * Line chart row. The chart is configured once per set of values: dataLoaded, with a tag on the
 * chart naming the item it shows, stops later binds of that item to that chart from redoing the
 * setup, and setValues clears it so new values are drawn on the next bind.
 */
public class LineChartItem extends ListItem {
    private String title;
    private boolean dataLoaded = false;
    /**
     * Passed to setTimeData together with the values.
     */
    private int labelCount = 3;
    private int[] lineColors = {Color.YELLOW, Color.RED, Color.BLUE};
    private LineDataSet.Mode lineMode = LineDataSet.Mode.CUBIC_BEZIER;
    /**
     * Selects how the touched value and the axis labels are formatted. Codes 1, 2, 4, 6, 7, -1, -2
     * and -3 are handled by the listener; any other code leaves the readout unchanged.
     */
    private int dataType;
    private String unit;
    private List<Float> values;
    // -100 means the axis bound is not fixed
    private float axisMin = -100;
    /**
     * Each bound is compared against exactly -100, so a bound of -100 itself cannot be fixed.
     */
    private float axisMax = -100;

    public void setAxisRange(float axisMin, float axisMax) {
        this.axisMin = axisMin;
        this.axisMax = axisMax;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public void setLineMode(LineDataSet.Mode lineMode) {
        this.lineMode = lineMode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValues(List<Float> values) {
        this.values = values;
        // Clearing the flag makes the next bind run the full chart setup again with the new list.
        this.dataLoaded = false;
    }

    public void setLineColors(int... colors) {
        this.lineColors = colors;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public static class LineChartBinder extends AlaItemBinder<LineChartItem> {

        @Override
        public int getLayoutId() {
            return R.layout.item_line_chart;
        }

        @Override
        public void convert(@NonNull final BaseViewHolder holder, final LineChartItem item) {
            // An empty or null title leaves whatever text the title view already holds.
            if (!TextUtils.isEmpty(item.title)) {
                holder.setText(R.id.tv_title, item.title);
            }
            final AlaLineChart lineChart = holder.getView(R.id.line_chart);
            // Setup reruns when the values are new, or when this chart's tag points to another
            // item because the view was reused for a different row.
            if (!item.dataLoaded || lineChart.getTag(R.id.line_chart) != item) {
                lineChart.setLineColors(item.lineColors);
                lineChart.setLineMode(item.lineMode);
                lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, Highlight h) {
                        float y = e.getY();
                        if (item.dataType == 1) {
                            // A whole number is passed as an integer-valued double; for example
                            // 300.0 is formatted through formatPacePerKm(300.0). Fractional values
                            // are passed unchanged.
                            if (y % 1 == 0) {
                                holder.setText(R.id.tv_value, UnitConverter.formatPacePerKm((double) (int) y) + item.unit);
                            } else {
                                holder.setText(R.id.tv_value, UnitConverter.formatPacePerKm(y) + item.unit);
                            }
                        } else if (item.dataType == 2) {
                            if (y % 1 == 0) {
                                holder.setText(R.id.tv_value, (int) y + item.unit);
                            } else {
                                holder.setText(R.id.tv_value, String.format(Locale.ENGLISH, "%.1f%s", y, item.unit));
                            }
                        } else if (item.dataType == 4) {
                            if (y % 1 == 0) {
                                // Types 4 and 6 use the same formatter with distance 100 or 500.
                                holder.setText(R.id.tv_value, UnitConverter.formatPaceForDistance((double) (int) y, 100) + item.unit);
                            } else {
                                holder.setText(R.id.tv_value, UnitConverter.formatPaceForDistance(y, 100) + item.unit);
                            }
                        } else if (item.dataType == 6) {
                            if (y % 1 == 0) {
                                holder.setText(R.id.tv_value, UnitConverter.formatPaceForDistance((double) (int) y, 500) + item.unit);
                            } else {
                                holder.setText(R.id.tv_value, UnitConverter.formatPaceForDistance(y, 500) + item.unit);
                            }
                        } else if (item.dataType == 7) {
                            if (y % 1 == 0) {
                                holder.setText(R.id.tv_value, (int) y + item.unit);
                            } else {
                                holder.setText(R.id.tv_value, String.format(Locale.ENGLISH, "%.1f%s", y, item.unit));
                            }
                        } else if (item.dataType == -1) {
                            // Casting truncates, so 72.9 is shown as 72 followed by the unit.
                            holder.setText(R.id.tv_value, (int) y + item.unit);
                        } else if (item.dataType == -2) {
                            holder.setText(R.id.tv_value, (int) y + item.unit);
                        } else if (item.dataType == -3) {
                            holder.setText(R.id.tv_value, String.valueOf((int) y) + item.unit);
                        }
                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });

                // With null values dataLoaded stays false and no tag is set, so every later bind
                // repeats the listener and formatter setup.
                if (item.values != null) {
                    item.dataLoaded = true;
                    lineChart.setTag(R.id.line_chart, item);
                    // Bounds left at -100 are not set, so the chart chooses that end of the axis
                    // itself.
                    if (item.axisMin != -100) {
                        lineChart.getAxisLeft().setAxisMinimum(item.axisMin);
                    }
                    if (item.axisMax != -100) {
                        lineChart.getAxisLeft().setAxisMaximum(item.axisMax);
                    }
                    lineChart.setTimeData(item.values, item.labelCount);
                    lineChart.setDataType(item.dataType);
                    if (item.values.size() > 0) {
                        // The readout shows "- -" plus the unit until a point is touched; an empty
                        // list leaves the readout unchanged.
                        holder.setText(R.id.tv_value, AppUtils.newBuilderWith("- -").append(item.unit).toString());
                    }
                }

                // Only types 1, 2, 4 and 6 get axis labels; every other type gets blank ones.
                lineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        if (item.dataType == 1) {
                            return UnitConverter.formatTimePerKm(value);
                        } else if (item.dataType == 2) {
                            return String.valueOf((int) value);
                        } else if (item.dataType == 4) {
                            return UnitConverter.formatTimeForDistance(value, 100);
                        } else if (item.dataType == 6) {
                            return UnitConverter.formatTimeForDistance(value, 500);
                        } else {
                            return "";
                        }
                    }
                });

                // Pinch and double-tap zoom are turned off, so the chart stays at its full data
                // range.
                lineChart.setScaleEnabled(false);
                lineChart.setDoubleTapToZoomEnabled(false);
            }
        }
    }
}
