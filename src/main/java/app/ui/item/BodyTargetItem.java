/*
 * Holds the data for one body-target list row: two chart coordinates, a chart type, a row level,
 * and six color, title and value slots, all filled through setters. Its Binder copies the six
 * slots into six circle views and uses level to hide or show two layout rows. When both
 * coordinates are nonzero, it draws the chart in one of two views chosen by chart type. Any
 * exception during binding is logged and ends the binding early.
 */
package app.ui.item;

import pack.ala.ala_connect.R;
import android.view.View;

import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.BodyTargetView;
import com.caltedex.alaui.widget.CircleDataView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.log.Logger;
import androidx.annotation.NonNull;

public class BodyTargetItem extends ListItem {
    /**
     * Chart coordinates; the binder treats 0 in either one as having no chart data.
     */
    public double x;
    public double y;
    /**
     * Defaults to 0, so a row whose level is never set has both optional layout rows hidden by the
     * binder.
     */
    public int level = 0;
    /**
     * The six slots line up by index with titles and values and with view_0 to view_5; the first
     * two colors are also passed to the chart. The setters overwrite entries of these per-instance
     * arrays in place.
     */
    public int[] colorIds = {R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent};
    public String[] titles = {"", "", "", "", "", ""};
    public String[] values = {"", "", "", "", "", ""};
    /**
     * 0 and 1 select the arc chart view; every other value selects the plain chart view.
     */
    public int chartType = 0;


    public static double getX(BodyTargetItem bean) {
        return bean.x;
    }

    public static double getY(BodyTargetItem bean) {
        return bean.y;
    }

    public static int getChartType(BodyTargetItem bean) {
        return bean.chartType;
    }

    /**
     * Takes y before x, so the first argument lands in y and callers must pass them in that order.
     * The chart type is stored as given, with no range check.
     */
    public void setBodyTarget(double y, double x, int charType) {
        this.chartType = charType;
        this.x = x;
        this.y = y;
    }

    public void setLevel(int i) {
        this.level = i;
    }

    public void setColorIds(int id0, int id1, int id2, int id3, int id4, int id5) {
        this.colorIds[0] = id0;
        this.colorIds[1] = id1;
        this.colorIds[2] = id2;
        this.colorIds[3] = id3;
        this.colorIds[4] = id4;
        this.colorIds[5] = id5;
    }

    public void setValues(String value1, String value2, String value3, String value4, String value5, String value6) {
        this.values[0] = value1;
        this.values[1] = value2;
        this.values[2] = value3;
        this.values[3] = value4;
        this.values[4] = value5;
        this.values[5] = value6;
    }

    public void setTitles(String title1, String title2, String title3, String title4, String title5, String title6) {
        this.titles[0] = title1;
        this.titles[1] = title2;
        this.titles[2] = title3;
        this.titles[3] = title4;
        this.titles[4] = title5;
        this.titles[5] = title6;
    }

    public static class Binder extends AlaItemBinder<BodyTargetItem> {
        @Override
        public void convert(@NonNull BaseViewHolder helper, BodyTargetItem dataBean) {
            try {
                // All six circle views are fetched up front, so a missing view id throws here and
                // the catch skips the rest of the binding.
                CircleDataView view_0 = helper.getView(R.id.view_0);
                CircleDataView view_1 = helper.getView(R.id.view_1);
                CircleDataView view_2 = helper.getView(R.id.view_2);
                CircleDataView view_3 = helper.getView(R.id.view_3);
                CircleDataView view_4 = helper.getView(R.id.view_4);
                CircleDataView view_5 = helper.getView(R.id.view_5);
                view_0.setCircleColorId(dataBean.colorIds[0]);
                view_1.setCircleColorId(dataBean.colorIds[1]);
                view_2.setCircleColorId(dataBean.colorIds[2]);
                view_3.setCircleColorId(dataBean.colorIds[3]);
                view_4.setCircleColorId(dataBean.colorIds[4]);
                view_5.setCircleColorId(dataBean.colorIds[5]);
                view_0.setTitle(dataBean.titles[0]);
                view_1.setTitle(dataBean.titles[1]);
                view_2.setTitle(dataBean.titles[2]);
                view_3.setTitle(dataBean.titles[3]);
                view_4.setTitle(dataBean.titles[4]);
                view_5.setTitle(dataBean.titles[5]);
                view_0.setValue(dataBean.values[0]);
                view_1.setValue(dataBean.values[1]);
                view_2.setValue(dataBean.values[2]);
                view_3.setValue(dataBean.values[3]);
                view_4.setValue(dataBean.values[4]);
                view_5.setValue(dataBean.values[5]);
                // Level 2 or below hides LinearLayout_4 and LinearLayout_2, level 3 or 4 hides
                // only LinearLayout_4, and higher levels hide nothing. Both rows are shown first,
                // then hidden by level.
                helper.getView(R.id.LinearLayout_4).setVisibility(View.VISIBLE);
                helper.getView(R.id.LinearLayout_2).setVisibility(View.VISIBLE);
                if (dataBean.level <= 2) {
                    helper.getView(R.id.LinearLayout_4).setVisibility(View.GONE);
                    helper.getView(R.id.LinearLayout_2).setVisibility(View.GONE);
                } else if (dataBean.level <= 4) {
                    helper.getView(R.id.LinearLayout_4).setVisibility(View.GONE);
                }
                // The chart is drawn only when both x and y are nonzero; otherwise both chart
                // views stay hidden.
                helper.getView(R.id.bodyTarget_chart_Arc).setVisibility(View.GONE);
                helper.getView(R.id.bodyTarget_chart).setVisibility(View.GONE);
                // Both coordinates are compared with zero exactly, so even a tiny nonzero value
                // still draws a chart.
                if (BodyTargetItem.getX(dataBean) != 0.0f && BodyTargetItem.getY(dataBean) != 0.0f) {
                    // Types 0 and 1 share the arc view. The return stops the code below from also
                    // filling and showing the plain chart view.
                    if (BodyTargetItem.getChartType(dataBean) == 0 || BodyTargetItem.getChartType(dataBean) == 1) {
                        BodyTargetView bodyTargetView = helper.getView(R.id.bodyTarget_chart_Arc);
                        bodyTargetView.setData(BodyTargetItem.getX(dataBean), BodyTargetItem.getY(dataBean), new int[]{dataBean.colorIds[0], dataBean.colorIds[1]}, BodyTargetItem.getChartType(dataBean));
                        bodyTargetView.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Reached for any chart type other than 0 or 1, for example 2 or -1, again
                    // using only the first two color slots.
                    BodyTargetView bodyTargetView2 = helper.getView(R.id.bodyTarget_chart);
                    bodyTargetView2.setData(BodyTargetItem.getX(dataBean), BodyTargetItem.getY(dataBean), new int[]{dataBean.colorIds[0], dataBean.colorIds[1]}, BodyTargetItem.getChartType(dataBean));
                    bodyTargetView2.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // The exception is logged and not rethrown. Views set before the failure keep
                // their new state, and later ones keep whatever they showed from an earlier
                // binding.
                Logger.error(Binder.class.getSimpleName() + e.getMessage());
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_trackdata_bodytarget;
        }
    }
}
