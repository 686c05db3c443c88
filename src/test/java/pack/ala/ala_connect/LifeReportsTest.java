/*
 * Robolectric tests for the life-tracking step, sleep, heart-rate and body reports, plus one
 * direct check of the body chart's axis. open reaches the step report from the menu tab and, given
 * an index, switches to another report through its title menu. pick sets a date in the calendar
 * picker and waits for a 2106 call. scrollLoads scrolls to the last row twice, each time waiting
 * for a 2107 call and then for the week or half-year item type. Each check reads the adapter's
 * data through items and first and compares it with the day layer the harness cloud returns
 * through day. loaded runs after each navigation and waits until loading has ended and the list
 * holds items.
 */
package pack.ala.ala_connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alaui.activity.LifeBodyReportActivity;
import com.caltedex.alaui.activity.LifeHrReportActivity;
import com.caltedex.alaui.activity.LifeSleepReportActivity;
import com.caltedex.alaui.activity.LifeStepReportActivity;
import com.caltedex.alaui.activity.ToolbarActivity;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.chart.TrackDataBodyChart;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui.item.BodyFatData;
import app.ui.item.BodyTrendItem;
import app.ui.item.HeartRateLineItem;
import app.ui.item.HeartRateLineItem2;
import app.ui.item.TrackDataItem2;
import app.ui.item.TrackDataItem3;
import app.ui.item.TrackHeartRateItem;
import app.ui.item.TrackHrDayItem;
import app.ui.item.ZonePieItem;
import pack.ala.ala_connect_v2.MainV2Activity;

/** The life reports show the stand-in's day for a picked date, then load more on scroll. */
@RunWith(RobolectricTestRunner.class)
public class LifeReportsTest {

    @Test
    public void stepReportShowsThePickedDaysStepsThenWeekAndHalfYear() {
        Activity report = open(-1);
        LocalDate day = LocalDate.now().minusDays(2);
        pick(report, day);
        // If no ZonePieItem exists, first returns null and this line throws instead of failing the
        // assertion.
        assertEquals(day(day).get("totalStep").getAsInt(), first(report, ZonePieItem.class).totalValue);
        scrollLoads(report, TrackDataItem2.class, TrackDataItem3.class);
    }

    @Test
    public void sleepReportShowsThePickedNightThenWeekAndHalfYear() {
        Activity report = open(0);
        LocalDate day = LocalDate.now().minusDays(2);
        pick(report, day);
        // Sleep reuses the pie item, filled from totalSleepSecond; its half-year section uses
        // TrackHeartRateItem.
        assertEquals(day(day).get("totalSleepSecond").getAsInt(), first(report, ZonePieItem.class).totalValue);
        scrollLoads(report, TrackDataItem2.class, TrackHeartRateItem.class);
    }

    @Test
    public void heartRateReportShowsThePickedDaysRatesThenWeekAndHalfYear() {
        Activity report = open(1);
        LocalDate day = LocalDate.now().minusDays(3);
        pick(report, day);
        TrackHrDayItem rates = first(report, TrackHrDayItem.class);
        JsonObject layer = day(day);
        assertEquals(layer.get("avgHeartRate").getAsInt(), rates.heartRateAvg);
        assertEquals(layer.get("maxHeartRate").getAsInt(), rates.heartRateMax);
        // The resting rate is shown as the item's minimum.
        assertEquals(layer.get("restHeartRate").getAsInt(), rates.heartRateMin);
        scrollLoads(report, HeartRateLineItem.class, HeartRateLineItem2.class);
    }

    @Test
    public void heartRateWeekKeepsADayWithoutDataInItsPlace() {
        Activity report = open(1);
        LocalDate day = LocalDate.now().minusDays(6);
        // The added file holds only a date eight days back and a resting rate, so the day seven
        // days back has no data.
        JsonObject older = new JsonObject(), layer = new JsonObject(); // a reading two days earlier, none between
        layer.addProperty("date", day.minusDays(2) + "T00:00:00+08:00");
        layer.addProperty("restHeartRate", 55);
        older.add("lifeTrackingDayLayer", layer);
        AppHarness.cloud().addTrackingFile(AppHarness.EMAIL, older);
        pick(report, day);
        scrollLoads(report, HeartRateLineItem.class, HeartRateLineItem2.class);
        // There are exactly three values in date order: 55 from the added file, 0 for the empty
        // day, then the picked day's resting rate. The empty day keeps its slot as a zero rather
        // than being dropped.
        assertEquals(Arrays.asList(55f, 0f, day(day).get("restHeartRate").getAsFloat()),
                first(report, HeartRateLineItem.class).restRateValues);
    }

    @Test
    public void bodyReportShowsThePickedDaysMeasurementThenWeekAndHalfYear() {
        Activity report = open(2);
        LocalDate day = LocalDate.now().minusDays(1);
        pick(report, day);
        BodyFatData body = first(report, BodyFatData.class);
        // A tolerance of 0.001 absorbs float-to-double conversion in the item's fields.
        assertEquals(day(day).get("bodyWeight").getAsDouble(), body.weight, 0.001);
        assertEquals(day(day).get("fatRate").getAsDouble(), body.fatPercent, 0.001);
        scrollLoads(report, TrackDataItem2.class, BodyTrendItem.class);
        // For a day with no reading, no BodyFatData is shown, so the earlier measurement does not
        // carry over.
        pick(report, LocalDate.now().minusDays(20)); // no reading that day: the last one is not shown for it
        assertNull(first(report, BodyFatData.class));
    }

    @Test
    public void bodyReportRatesNoBmiForAMeasurementWithoutHeight() {
        LocalDate day = LocalDate.now().minusDays(1);
        JsonObject layer = new JsonObject();
        layer.addProperty("date", day + "T00:00:00+08:00");
        layer.addProperty("bodyHeight", 0); // the scale's reading that day has no height
        JsonObject file = new JsonObject();
        file.add("lifeTrackingDayLayer", layer);
        // The file is added before the report opens, so the first load already sees it.
        AppHarness.cloud().addTrackingFile(AppHarness.EMAIL, file);
        Activity report = open(2);
        pick(report, day);
        RecyclerView list = report.findViewById(R.id.recycler);
        int position = items(report).indexOf(first(report, BodyFatData.class));
        list.scrollToPosition(position);
        // The list is measured and laid out at 1080x1920 by hand so that a view holder is bound
        // for the position. Without this, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Without a height the value reads "- -", and its assess view is invisible rather than
        // showing a rating.
        assertEquals("- -", ((TextView) row.findViewById(R.id.bodyfat_value_L4)).getText().toString());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.bodyfat_value_L4_assess).getVisibility());
    }

    @Test
    public void bodyChartTakesTheRangeOfLargerReadingsSetLater() {
        TrackDataBodyChart chart = new TrackDataBodyChart(WorkoutsTest.screen());
        chart.setBodyData(Collections.singletonList(new float[]{10, 20, 5}));
        chart.setBodyData(Collections.singletonList(new float[]{50, 60, 30}));
        // The first set's small values must not fix the range; after the second set the left axis
        // must reach at least 140.
        assertTrue(chart.getAxisLeft().mAxisMaximum >= 140);
    }

    /** Menu page, life tracking row (the step report); other reports through its title menu (0 sleep, 1 heart rate, 2 body). */
    private static Activity open(int fromStepMenu) {
        MainV2Activity main = AppHarness.mainScreen();
        main.bottomNavigation.setSelectedItemId(R.id.navigation_menu);
        // The idle lets the menu fragment attach before its list is read.
        AppHarness.idle(200);
        // The tapped row is the one whose title matches the life-tracking string.
        Taps.row(MainV2Activity.settingFragment.recyclerView,
                Taps.titled(MainV2Activity.settingFragment.items, main.getString(R.string.universal_lifeTracking_lifeTracking)));
        Activity report = AppHarness.follow();
        assertTrue(report instanceof LifeStepReportActivity);
        loaded(report);
        if (fromStepMenu < 0) return report;
        ((ToolbarActivity) report).titleView.performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The same index picks the menu item and, below, the expected class: 2 opens
        // LifeBodyReportActivity.
        shadowOf(menu).clickOnItem(fromStepMenu);
        Activity other = AppHarness.follow();
        Class<?>[] types = {LifeSleepReportActivity.class, LifeHrReportActivity.class, LifeBodyReportActivity.class};
        assertTrue(types[fromStepMenu].isInstance(other));
        loaded(other);
        return other;
    }

    /** The calendar menu's date picker, set to the day and confirmed. */
    private static void pick(Activity report, LocalDate day) {
        int before = Taps.calls(2106);
        shadowOf(report).clickMenuItem(0);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so March (3) is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date must cause a new 2106 call before the list is checked.
        assertTrue(AppHarness.waitFor(() -> Taps.calls(2106) > before));
        loaded(report);
    }

    /** Scrolling to the end loads the seven-day section, and again the six-month section. */
    private static void scrollLoads(Activity report, Class<?> weekItem, Class<?> halfYearItem) {
        // Each pass targets the current last row, so the second scroll reaches past the week
        // section the first pass loaded.
        for (Class<?> type : new Class<?>[]{weekItem, halfYearItem}) {
            int before = Taps.calls(2107);
            RecyclerView list = report.findViewById(R.id.recycler);
            // The list is never empty here, because loaded has already run, so the target position
            // is never -1.
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            assertTrue("2107 after scroll", AppHarness.waitFor(() -> Taps.calls(2107) > before));
            assertTrue(type.getSimpleName(), AppHarness.waitFor(() -> first(report, type) != null));
        }
    }

    private static void loaded(Activity report) {
        // Both conditions are needed: loading may end before the list is filled.
        assertTrue(AppHarness.waitFor(() -> !((ToolbarActivity) report).isLoading() && !items(report).isEmpty()));
    }

    private static List<Object> items(Activity report) {
        // The cast only works when the recycler's adapter is an AlaAdapter.
        return ((AlaAdapter) ((RecyclerView) report.findViewById(R.id.recycler)).getAdapter()).getData();
    }

    private static <T> T first(Activity report, Class<T> type) {
        // The first match in list order is returned, or null when the type is absent.
        for (Object o : items(report)) if (type.isInstance(o)) return type.cast(o);
        return null;
    }

    private static JsonObject day(LocalDate date) {
        // The method returns only the lifeTrackingDayLayer part of the cloud's stored day for the
        // test account.
        return AppHarness.cloud().trackingDay(AppHarness.EMAIL, date).getAsJsonObject("lifeTrackingDayLayer");
    }
}
