/*
 * Builds one day report with 4 × 3600 = 14400 seconds of sleep and an empty TargetV2, renders a
 * LifeTrackTips card through AlaAdapter in a RecyclerView under Robolectric, and reads the first
 * segment of the card's RingProgress.
 */
package app.ui.item;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alalib.bean.report.ReportLifeTrackingDay;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.TargetV2;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.widget.ring_progress.RingProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pack.ala.ala_connect.R;

/** The dashboard's day card measures sleep against eight hours when the profile sets no sleep target. */
@RunWith(RobolectricTestRunner.class)
public class LifeTrackTipsTest {

    @Test
    public void withoutASleepTargetFourHoursFillHalfTheSleepRing() {
        ReportLifeTrackingDay day = new ReportLifeTrackingDay();
        day.totalSleepSecond = 4 * 3600;
        LifeTrackTips tips = new LifeTrackTips();
        tips.setReportDays(Collections.singletonList(day));
        // An empty TargetV2 leaves the sleep goal unset, which sends the card to its default.
        tips.setTarget(new TargetV2());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> rows = new ArrayList<>();
        rows.add(tips);
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new GridLayoutManager(activity, 2));
        recycler.setAdapter(new AlaAdapter(rows));
        // A RecyclerView creates and binds its holders only once it is measured and laid out;
        // without these two calls findViewHolderForAdapterPosition(0) returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);

        RingProgress ring = recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ring_progress);
        // 14400 of 28800 seconds is half, so the first segment shows 50.
        assertEquals(50, ring.segments.get(0).getProgress());
    }
}
