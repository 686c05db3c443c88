/*
 * Holds three axis series of g-force samples for one list row and draws them as a single line
 * chart with a flat zero line and three per-axis toggle buttons. setData stores the raw lists and
 * rebuilds the chart entries, using each sample's list index as its x value. The nested Binder
 * turns those entries into chart data whenever the row is bound or a toggle changes. The toggle
 * flags live on the item, not in the Binder, so a hidden axis stays hidden when the row is
 * recycled and bound again. setData must run before the row is bound, because convert reads the
 * flags and entries it creates.
 */
package com.caltedex.alaui.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.caltedex.alaui.chart.AlaLineChart;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import pack.ala.ala_connect.R;
import app.chart.format.ScaleFormatter;
import app.ui.item.ListItem;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

public class ItemGforceChart extends ListItem {


    private int[] colors;
    /**
     * One flag per axis in x, y, z order; false draws that axis transparent. Each setData call
     * resets all three to true.
     */
    private boolean[] enabledFlags;
    /**
     * Passed to the x-axis formatter and to the chart's invalidate call; stays 3 unless setScale
     * is called.
     */
    private int scale = 3;
    private List<Float> xValues;
    private List<Float> yValues;
    private List<Float> zValues;
    private List<Entry> xEntries = new ArrayList<>();
    private List<Entry> yEntries = new ArrayList<>();
    private List<Entry> zEntries = new ArrayList<>();
    /**
     * Constant-zero series with one point per sample, drawn as a baseline across the whole range.
     */
    private List<Entry> eEntries = new ArrayList<>();

    public ItemGforceChart() {
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setData(List<Float> xValues, List<Float> yValues, List<Float> zValues, int[] colors) {
        this.xValues = xValues;
        this.yValues = yValues;
        this.zValues = zValues;
        this.colors = colors;
        this.enabledFlags = new boolean[]{true, true, true};
        buildEntries();
    }

    /**
     * Clears the lists first so that a repeated setData replaces the old points instead of
     * appending to them. The loop runs over xValues, so yValues and zValues must be at least as
     * long. For xValues [0.1, 0.4] it yields x entries (0, 0.1) and (1, 0.4), plus zero entries at
     * x 0 and 1.
     */
    private void buildEntries() {
        xEntries.clear();
        yEntries.clear();
        zEntries.clear();
        eEntries.clear();
        for (int i = 0; i < xValues.size(); i++) {
            xEntries.add(new Entry((float) i, xValues.get(i)));
            yEntries.add(new Entry((float) i, yValues.get(i)));
            zEntries.add(new Entry((float) i, zValues.get(i)));
            eEntries.add(new Entry((float) i, 0));
        }

    }


    /**
     * The three button fields are reassigned on every convert, so they hold only the most recently
     * bound row's views. The click handlers work through the captured item and chart instead.
     */
    public static class Binder extends AlaItemBinder<ItemGforceChart> {
        public TextView xButton;
        public TextView yButton;
        public TextView zButton;
        @Override
        public int getLayoutId() {
            return R.layout.item_gforce_chart;
        }



        /**
         * A disabled axis keeps its data set and only gets a transparent color. The chart data
         * therefore always has four sets in x, y, z, zero order, all covering the same x range.
         */
        private LineData buildLineData(final Context context, List<Entry> xEntries, List<Entry> yEntries, List<Entry> zEntries, List<Entry> eEntries, boolean[] enabledFlags) {
            LineDataSet xSet = createDataSet(xEntries, "EntryX", enabledFlags[0] ? R.color.ala_temperature_low : R.color.transparent, context);
            LineDataSet ySet = createDataSet(yEntries, "EntryY", enabledFlags[1] ? R.color.ala_temperature_normal : R.color.transparent, context);
            LineDataSet zSet = createDataSet(zEntries, "EntryZ", enabledFlags[2] ? R.color.ala_temperature_high : R.color.transparent, context);
            LineDataSet eSet = createDataSet(eEntries, "EntryE", R.color.ala_text_title_2, context);
            return new LineData(xSet, ySet, zSet,eSet);
        }

        /**
         * Shared styling for all four series: smoothed curves, no point markers or value labels,
         * and only the vertical highlight line when a value is selected.
         */
        public LineDataSet createDataSet(List<Entry> entries, String label,int color, Context context) {
            LineDataSet ds = new LineDataSet(entries, label);
            ds.setColor(ContextCompat.getColor(context, color));
            ds.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            ds.setDrawValues(false);
            ds.setDrawCircles(false);
            ds.setDrawHorizontalHighlightIndicator(false);
            ds.setLineWidth(2.0f);
            return ds;
        }

        /**
         * Fixes the chart layout on every bind: no zooming, no legend, x labels at the bottom, and
         * the left axis pinned to -3..3 with three labels, so the vertical scale stays put as axes
         * are toggled.
         */
        @Override
        public void convert(@NonNull final BaseViewHolder holder, final ItemGforceChart data) {
            final AlaLineChart view = holder.getView(R.id.Ala_G_force_chart);
            final Context context = holder.itemView.getContext();
            view.setLineMode(LineDataSet.Mode.CUBIC_BEZIER);

            view.setData(buildLineData(context, data.xEntries, data.yEntries, data.zEntries, data.eEntries, data.enabledFlags));

            view.setDescription(null);
            view.setScaleXEnabled(false);
            view.setScaleYEnabled(false);
            view.getLegend().setEnabled(false);
            view.getXAxis().setDrawAxisLine(false);
            view.getXAxis().setDrawGridLines(false);
            view.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            view.getXAxis().setValueFormatter(new ScaleFormatter(data.scale));
            view.getAxisLeft().setLabelCount(3);
            view.getAxisLeft().setAxisMaximum(3.0f);
            view.getAxisLeft().setAxisMinimum(-3.0f);
            view.getAxisRight().setEnabled(false);
            view.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // Every series uses the sample index as x, so the selected entry's x maps
                    // straight back into the raw lists. Selecting x 5 on any line, the zero line
                    // included, shows xValues.get(5), yValues.get(5) and zValues.get(5).
                    int index = (int) e.getX();
                    holder.setText(R.id.tv_value_X, data.xValues.get(index) + "");
                    holder.setText(R.id.tv_value_Y, data.yValues.get(index) + "");
                    holder.setText(R.id.tv_value_Z, data.zValues.get(index) + "");

                }

                @Override
                public void onNothingSelected() {
                    holder.setText(R.id.tv_value_X, "");
                    holder.setText(R.id.tv_value_Y, "");
                    holder.setText(R.id.tv_value_Z, "");
                }
            });
          // Called after each setData, both here and in the toggle handlers, always with the
          // item's scale.
          view.setGForceInvalidate(data.scale);


             xButton = holder.getView(R.id.btn_char_X);
            yButton = holder.getView(R.id.btn_char_Y);
            zButton = holder.getView(R.id.btn_char_Z);
            // Button alpha mirrors the stored flags, 1 for shown and 0.5 for hidden, so a recycled
            // row shows the state of the item now bound to it.
            xButton.setAlpha(data.enabledFlags[0] ? 1f : 0.5f);
            yButton.setAlpha(data.enabledFlags[1] ? 1f : 0.5f);
            zButton.setAlpha(data.enabledFlags[2] ? 1f : 0.5f);

            xButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag on the item itself, then rebuilds the whole chart data so the
                    // line changes color. The y and z handlers below do the same for indexes 1 and
                    // 2.
                    if (data.enabledFlags[0]) {
                        data.enabledFlags[0] = false;
                        v.setAlpha(0.5f);
                    } else {
                        data.enabledFlags[0] = true;
                        v.setAlpha(1f);
                    }


                    view.setData(buildLineData(context, data.xEntries, data.yEntries, data.zEntries, data.eEntries, data.enabledFlags));
                    view.setGForceInvalidate(data.scale);
                }
            });

            yButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.enabledFlags[1]) {
                        data.enabledFlags[1] = false;
                        v.setAlpha(0.5f);
                    } else {
                        data.enabledFlags[1] = true;
                        v.setAlpha(1f);
                    }


                    view.setData(buildLineData(context, data.xEntries, data.yEntries, data.zEntries, data.eEntries, data.enabledFlags));
                    view.setGForceInvalidate(data.scale);
                }
            });

            zButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.enabledFlags[2]) {
                        data.enabledFlags[2] = false;
                        v.setAlpha(0.5f);
                    } else {
                        data.enabledFlags[2] = true;
                        v.setAlpha(1f);
                    }


                    view.setData(buildLineData(context, data.xEntries, data.yEntries, data.zEntries, data.eEntries, data.enabledFlags));
                    view.setGForceInvalidate(data.scale);
                }
            });

        }


    }
}
