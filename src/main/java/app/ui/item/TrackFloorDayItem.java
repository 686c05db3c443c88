/*
 * Holds per-day climb and pace counts and binds them to a bar chart with two circle readouts shown
 * in floor units. setData fills the lists, peaks, resolution and index together, and setDefaults
 * supplies the readouts' resting text. When climb data is present, convert builds a left axis
 * symmetric about zero from the larger peak, draws both lists as single-color bars and shows the
 * defaults. A tap on a bar swaps in that bar's values. Without climb data, only zoom is turned
 * off. Binding errors are caught and logged as warnings.
 */
package app.ui.item;

import com.caltedex.alaui.chart.TrackDataDetailBarChart;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.CircleDataView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.log.Logger;
import pack.ala.ala_connect.R;
import androidx.annotation.NonNull;

import java.util.List;

public class TrackFloorDayItem extends ListItem {
    /**
     * Both lists are read at the same bar position, so each needs at least as many entries as
     * there are selectable bars.
     */
    public List<Integer> climbGains;
    public List<Integer> paceValues;
    public float peakClimb;
    public float peakPace;
    public String defaultLeft;
    public String defaultRight;
    public int index;
    public int resolution = 3;

    public static List getClimbGains(TrackFloorDayItem item) {
        return item.climbGains;
    }

    public static List getPaceValues(TrackFloorDayItem item) {
        return item.paceValues;
    }

    public static int getResolution(TrackFloorDayItem item) {
        return item.resolution;
    }

    public static float getPeakClimb(TrackFloorDayItem item) {
        return item.peakClimb;
    }

    public static float getPeakPace(TrackFloorDayItem item) {
        return item.peakPace;
    }

    public static String getDefaultLeft(TrackFloorDayItem item) {
        return item.defaultLeft;
    }

    public static String getDefaultRight(TrackFloorDayItem item) {
        return item.defaultRight;
    }

    public void setDefaults(String defaultLeft, String defaultRight) {
        this.defaultLeft = defaultLeft;
        this.defaultRight = defaultRight;
    }

    public void setData(List<Integer> climbGains, List<Integer>paceValues, float peakClimb, float peakPace, int resolution, int index) {
        this.climbGains = climbGains;
        this.paceValues = paceValues;
        this.peakClimb = peakClimb;
        this.peakPace = peakPace;
        this.resolution = resolution;
        this.index = index;
    }

    public static class FloorDayBinder extends AlaItemBinder<TrackFloorDayItem> {
        @Override
        public void convert(@NonNull final BaseViewHolder holder, final TrackFloorDayItem item) {
            try{
                TrackDataDetailBarChart mView = holder.getView(R.id.floor_trend_chart);

                // Turning off start-at-zero lets the axis minimum set below go negative.
                mView.getAxisLeft().setStartAtZero(false);

                final List climbGains = getClimbGains(item);
                final List paceValues = getPaceValues(item);

                // Only the climb list is checked for null. The pace list is used inside this
                // branch as given.
                if(climbGains != null) {
                    final CircleDataView view0 = holder.getView(R.id.view_0);
                    final CircleDataView view1 = holder.getView(R.id.view_1);

                    mView.setResolution(getResolution(item));

                    // The range is mirrored around zero with a margin of 5. For example, a climb
                    // peak of 12 and a pace peak of 8 give an axis from -17 to 17.
                    mView.getAxisLeft().setAxisMaximum(Math.max(getPeakClimb(item), getPeakPace(item)) + 5);
                    mView.getAxisLeft().setAxisMinimum(-1*Math.max(getPeakClimb(item), getPeakPace(item)) - 5);
                    mView.getAxisLeft().setLabelCount(3);//0, max, min

                    // Both lists are passed to setSingleColorBars in turn, climb first, each with
                    // its own color resource.
                    mView.setSingleColorBars(climbGains, R.color.ala_summary_climbGain);
                    mView.setSingleColorBars(paceValues, R.color.ala_summary_avg100mPace);

                    mView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                        @Override
                        public void onValueSelected(Entry e, Highlight h) {
                            int index = (int)e.getX();
                            // Values are read as Integer and widened to float. The pace value is
                            // shown as its absolute value, so -4 displays as 4 followed by the
                            // floor unit.
                            float climbValue = (int)climbGains.get(index);
                            float paceValue = (int)paceValues.get(index);

                            view0.setValue((int)climbValue + " " + getContext().getString(R.string.universal_unit_floor));
                            view1.setValue((int)Math.abs(paceValue) + " " + getContext().getString(R.string.universal_unit_floor));
                        }
                        @Override
                        public void onNothingSelected() {
                            // Clearing the selection and the initial bind both show the same
                            // default strings, with the floor unit after a space.
                            view0.setValue(getDefaultLeft(item) + " " + getContext().getString(R.string.universal_unit_floor));
                            view1.setValue(getDefaultRight(item) + " " + getContext().getString(R.string.universal_unit_floor));
                        }
                    });

                    view0.setValue(getDefaultLeft(item) + " " + getContext().getString(R.string.universal_unit_floor));
                    view1.setValue(getDefaultRight(item) + " " + getContext().getString(R.string.universal_unit_floor));
                }

                mView.setScaleEnabled(false);
                mView.setDoubleTapToZoomEnabled(false);
            }  catch (Exception e) {
                Logger.warn("ItemLifeTrackFloorDay convert: " + e.getMessage());
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_trackdata_floorday;
        }
    }
}
