/*
 * Holds a day's heart-rate samples, zone limits taken from the user profile, and summary average,
 * maximum and minimum values. It binds them to a zone bar chart with four circle readouts. setData
 * must run before binding for the zone limits to exist, and setHeartRates supplies the summary
 * numbers. convert draws the zone bars and shows the min, average and max. On selection, the
 * second circle shows the selected value and the first shows it as a percentage of hrZones[5].
 */
package app.ui.item;

import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.chart.TrackDataDetailBarChart;
import com.caltedex.alaui.item.AlaItemBinder;
import com.caltedex.alaui.widget.CircleDataView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.calc.HealthFormulas;
import app.log.Logger;
import pack.ala.ala_connect.R;
import androidx.annotation.NonNull;

import java.util.List;

public class TrackHrDayItem extends ListItem {
    public List<Float> hrValues;
    public int[] hrZones;
    public int resolution = 3;
    public int heartRateAvg = 0;
    public int heartRateMax = 0;
    public int heartRateMin = 0;

    public static List getHrValues(TrackHrDayItem item) {
        return item.hrValues;
    }

    public static int getResolution(TrackHrDayItem item) {
        return item.resolution;
    }

    public static int[] getHrZones(TrackHrDayItem item) {
        return item.hrZones;
    }

    public static int getHeartRateAvg(TrackHrDayItem item) {
        return item.heartRateAvg;
    }

    public static int getHeartRateMin(TrackHrDayItem item) {
        return item.heartRateMin;
    }

    public static int getHeartRateMax(TrackHrDayItem item) {
        return item.heartRateMax;
    }

    public void setHeartRates(int avg, int max, int min) {
        this.heartRateAvg = avg;
        this.heartRateMax = max;
        this.heartRateMin = min;
    }

    /**
     * userProfile must be non-null. Age-based zones are computed first, then replaced by
     * reserve-based zones from the maximum and resting rates when isHrMHR is false.
     */
    public void setData(List<Float> hrValues, UserProfile userProfile, int resolution) {
        this.hrValues = hrValues;
        this.resolution = resolution;
        this.hrZones = HealthFormulas.heartRateZonesFromAge(userProfile.getBodyAge());
        if(!userProfile.isHrMHR()) {
            this.hrZones = HealthFormulas.heartRateZonesFromReserve(userProfile.getHeartRateMax(), userProfile.getHeartRateResting());
        }
    }

    public static class HrDayBinder extends AlaItemBinder<TrackHrDayItem> {

        @Override
        public void convert(@NonNull final BaseViewHolder holder, final TrackHrDayItem item) {
            try{
                TrackDataDetailBarChart mView = holder.getView(R.id.hr_trend_chart);

                final List hrValues = getHrValues(item);

                if(hrValues != null) {
                    final CircleDataView view0 = holder.getView(R.id.view_0);
                    final CircleDataView view1 = holder.getView(R.id.view_1);
                    final CircleDataView view2 = holder.getView(R.id.view_2);
                    final CircleDataView view3 = holder.getView(R.id.view_3);

                    mView.getAxisLeft().setLabelCount(2);//0, max
                    mView.setResolution(getResolution(item));

                    // The average is passed to the chart along with the samples and the zones.
                    mView.setZoneBarsWithResolution(hrValues, getHrZones(item), getHeartRateAvg(item));
                    mView.setSelectListener(new TrackDataDetailBarChart.SelectListener() {
                        @Override
                        public void onSelect(int index, int value) {
                            // hrZones needs at least six entries. For example, with hrZones[5] at
                            // 190, a value of 152 gives 80 percent.
                            float percentValue = value*100.0f / getHrZones(item)[5];
                            view0.setValue((int)percentValue + "%");
                            // Selection writes into view1, which shows the minimum after binding,
                            // so the minimum stays replaced until the row is rebound. view0 is
                            // written only here.
                            view1.setValue(value+"");
                        }
                    });

                    view1.setValue(getHeartRateMin(item)+"");
                    view2.setValue(getHeartRateAvg(item)+"");
                    view3.setValue(getHeartRateMax(item)+"");
                }


                // Zoom is turned off whether or not samples are present. Errors are logged as
                // warnings and not rethrown.
                mView.setScaleEnabled(false);
                mView.setDoubleTapToZoomEnabled(false);
            }  catch (Exception e) {
                Logger.warn("ItemLifeTrackHrDay convert: " + e.getMessage());
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_trackdata_hrday;
        }
    }
}
