/*
 * Shows a heart-rate trend as zone-coloured bars under four labelled text values and an assessment
 * badge. `setTrackData` stores the readings and chart resolution, and derives zone limits from the
 * user profile. The binder then draws the bars, places the titles and texts, and shows or hides
 * the badge by comparing `valueB` with `valueA`. Titles and texts shown default to "--" until
 * their setters are called.
 */
package app.ui.item;

import pack.ala.ala_connect.R;
import android.view.View;
import android.widget.TextView;

import com.caltedex.alalib.bean.file.LifeTrackingPointLayer;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.chart.TrackDataDetailBarChart;
import com.caltedex.alaui.item.AlaItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.calc.HealthFormulas;
import app.log.Logger;
import androidx.annotation.NonNull;

import java.util.List;

public class TrackDataDetailBarItem extends ListItem {
    public List<Float> heartRates;
    public List<LifeTrackingPointLayer> trackPoints;
    /**
     * Passed to the chart on every bind, so touch handling can be switched off for a given item.
     */
    public Boolean canTouch = true;
    public int resolution = 3;
    public int labelCount = 10;

    public String text1 = "--", text2 = "--", text3 = "--", textTop = "--";
    public String title1, title2, title3, titleTop;
    /**
     * Only compared against each other and against zero, to choose the assessment badge.
     */
    public int valueA = 0, valueB = 0;

    /**
     * Filled only by `setTrackData`. Until then it is null, and the binder draws no bars in that
     * case because `heartRates` is also still null.
     */
    public int[] heartRateZones;

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setValues(int valueA, int valueB) {
        this.valueA = valueA;
        this.valueB = valueB;
    }

    public void setCanTouch(Boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setTitles(String title1, String title2, String title3, String titleTop) {
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.titleTop = titleTop;
    }

    public void setTrackData(List<Float> values, UserProfile userProfile, int chartResolution) {
        heartRates = values;
        resolution = chartResolution;
        // Age-based zones are computed first. For profiles where `isHrMHR()` is false, they are
        // replaced by zones from maximum and resting heart rate.
        heartRateZones = HealthFormulas.heartRateZonesFromAge(userProfile.getBodyAge());
        if (!userProfile.isHrMHR()) {
            heartRateZones = HealthFormulas.heartRateZonesFromReserve(userProfile.getHeartRateMax(), userProfile.getHeartRateResting());
        }
    }

    public void setTexts(String text1, String text2, String text3, String textTop) {
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.textTop = textTop;
    }

    public static class TrackDataDetailBinder extends AlaItemBinder<TrackDataDetailBarItem> {
        @Override
        public int getLayoutId() {
            return R.layout.item_trackdata_detail_barchart;
        }

        @Override
        public void convert(@NonNull BaseViewHolder viewHolder, TrackDataDetailBarItem item) {
            try {
                TrackDataDetailBarChart barChart = viewHolder.getView(R.id.hr_trend_chart);

                // Fields and views are paired off by position: title2/text2 go to view 1,
                // title3/text3 to view 2, titleTop/textTop to view 3, and title1/text1 to the top
                // view.
                viewHolder.setText(R.id.Track_DataDetail_Chart_title1, item.title2);
                viewHolder.setText(R.id.Track_DataDetail_Chart_title2, item.title3);
                viewHolder.setText(R.id.Track_DataDetail_Chart_title3, item.titleTop);
                viewHolder.setText(R.id.Track_DataDetail_Chart_titleTop, item.title1);
                viewHolder.setText(R.id.Track_DataDetail_Chart_text1, item.text2);
                viewHolder.setText(R.id.Track_DataDetail_Chart_text2, item.text3);
                viewHolder.setText(R.id.Track_DataDetail_Chart_text3, item.textTop);
                viewHolder.setText(R.id.Track_DataDetail_Chart_textTop, item.text1);

                // `valueB` is the value being assessed and `valueA` is its reference, so a larger
                // `valueB` shows the tired badge.
                applyAssessment(item.valueB, item.valueA, viewHolder.getView(R.id.Track_DataDetail_Chart_Assess_1));

                List<Float> heartRates = item.heartRates;
                // Without readings, the resolution, bars and x-axis label count are left as they
                // were; the settings after this block still apply.
                if (heartRates != null) {
                    barChart.setResolution(item.resolution);
                    barChart.setZoneBars(heartRates, item.heartRateZones);
                    barChart.getXAxis().setLabelCount(item.labelCount);
                }
                // The left axis is limited to three labels whether or not data is present.
                barChart.getAxisLeft().setLabelCount(3);
                barChart.setCanTouch(item.canTouch);
                barChart.setScaleEnabled(false);
                barChart.setDoubleTapToZoomEnabled(false);
            } catch (Exception exception) {
                Logger.warn("ItemLifeTrackDataDetail_Hr convert: " + exception.getMessage());
            }
        }

        // Shows a "tired" or "recovery" badge depending on which value is larger; hidden when equal or either is zero.
        public void applyAssessment(int value, int compareValue, TextView textView) {
            // These defaults are the text and background kept when the badge ends up hidden.
            int backgroundResId = R.drawable.ala_posture_r;
            int textResId = R.string.universal_lifeTracking_notWorn;
            // A zero on either side hides the badge, whatever the other value is.
            if (value == 0 || compareValue == 0) {
                textView.setVisibility(View.GONE);
            } else {
                if (value > compareValue) {
                    textResId = R.string.universal_activityData_tired;
                    textView.setVisibility(View.VISIBLE);
                } else {
                    // With value 80 and compareValue 95, this branch shows the recovery text on
                    // the blue-named background. Equal values fall through and hide the badge.
                    if (value < compareValue) {
                        backgroundResId = R.drawable.ala_posture_b;
                        textResId = R.string.universal_activityData_recovery;
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                }
            }
            // Text and background are set even when the view is hidden, so a hidden badge carries
            // the "not worn" text.
            textView.setText(textResId);
            textView.setBackgroundResource(backgroundResId);
        }
    }
}
