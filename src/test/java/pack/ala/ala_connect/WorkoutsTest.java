/*
 * Drives the workout screens through AppHarness and the CloudServer it returns. Workouts are
 * seeded as JSON files built by workout(). The list, detail, map, report, weight-training and
 * body-fat screens are reached by taps, and each assertion compares what a screen holds with the
 * server's stored files, profile or request log. Helpers read list rows from the fragment's data,
 * build SportDetailActivity from its started intent with a controller, and lay charts out at a
 * fixed size. Several tests recreate a screen and wait for the old instance to be destroyed after
 * restoring from saved state.
 */
package pack.ala.ala_connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alaui.activity.MapBActivity;
import com.caltedex.alaui.activity.MapGActivity;
import com.caltedex.alaui.activity.ProfilePreferencesActivity;
import com.caltedex.alaui.activity.SportDetailActivity;
import com.caltedex.alaui.activity.SportReportActivity;
import com.caltedex.alaui.activity.WtLevelActivity;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.chart.AlaNineChart;
import com.caltedex.alaui.chart.HrTrendChart;
import com.caltedex.alaui.chart.QuadrantChart;
import com.caltedex.alaui.dialog.AlaDialog;
import com.caltedex.alaui.dialog.TftDialog;
import com.caltedex.alaui.fragment.SportListFragment;
import com.caltedex.alaui.fragment.sport_detail.SportChartFragment;
import com.caltedex.alaui.fragment.sport_detail.SportLapFragment;
import com.caltedex.alaui.fragment.sport_detail.SportSummaryFragment;
import com.caltedex.alaui.item.ItemSportList;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.SettingsPrefs;
import app.ui.item.BarDataItem;
import app.ui.item.BodyFatData;
import app.ui.item.CandleChartItem;
import app.ui.item.FitBodyItem;
import app.ui.item.LineChartItem;
import app.ui.item.MapItem;
import app.ui.item.MapItem2;
import app.ui.item.MuscleItem;
import app.util.TimeFormat;
import cloud.CloudServer;
import devices.Radio;
import devices.Scale;
import pack.ala.ala_ble.BluetoothLeService;
import pack.ala.ala_ble.BluetoothLeServiceSec;
import pack.ala.ala_connect_v2.MainV2Activity;

/** Workout list, detail, maps, sport report, weight-training level and body fat. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutsTest {

    @Test
    public void listPagesFiltersAndDeletesAWorkout() {
        CloudServer cloud = AppHarness.cloud();
        // Twenty extra rides, started 20 to 39 days ago, make the list longer than the first page
        // of 20 rows.
        for (int i = 0; i < 20; i++) cloud.addWorkout(AppHarness.EMAIL, workout("2", "Ride " + i, 20 + i));
        MainV2Activity main = AppHarness.mainScreen();
        main.bottomNavigation.setSelectedItemId(R.id.navigation_list);
        AppHarness.idle(200);
        SportListFragment list = MainV2Activity.sportListFragment;
        // total counts every stored workout of the account, including any it had before these
        // twenty.
        int total = cloud.workouts(AppHarness.EMAIL).size();
        // Only the first page is loaded here, yet totalCount must already report the whole count
        // from the server.
        assertTrue(AppHarness.waitFor(() -> rows(list).size() == 20));
        assertEquals(total, list.totalCount);

        // Scrolling to the end of the first page brings the next one.
        list.recyclerView.scrollToPosition(19);
        AppHarness.idle(100);
        // A touch drag follows the jump, so the list sees a user's scroll ending at its last row
        // and asks for the next page.
        drag(list.recyclerView);
        assertTrue(AppHarness.waitFor(() -> rows(list).size() == total));

        // Search filter: cycling only.
        menu(main, "search");
        // Index 2 of the search dialog's spinner is the entry the expectations below match to type
        // "2".
        dialogSpinner().setSelection(2);
        AppHarness.idle(100);
        Taps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.universal_operating_search));
        // The expected count comes from the server's files, so it holds whatever workouts the
        // account had before.
        long rides = cloud.workouts(AppHarness.EMAIL).stream().filter(w -> "2".equals(type(w))).count();
        // A new search starts again at the first page.
        assertTrue(AppHarness.waitFor(() -> !list.loading && list.totalCount == rides && rows(list).size() == Math.min(rides, 20)));
        for (ItemSportList row : rows(list)) assertEquals("2", row.getActivityLayer().getType());

        // Long press selects a row; the delete menu removes it, here and on the stand-in.
        int shown = rows(list).size();
        // The fileId is taken before the delete, because the row leaves the list afterwards.
        String fileId = rows(list).get(0).getFileInfo().getFileId();
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AppHarness.idle(100);
        menu(main, "delete");
        Taps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.universal_operating_confirm));
        assertTrue(AppHarness.waitFor(() -> rows(list).size() == shown - 1));
        // The server's files are searched by fileId, so the check does not depend on display
        // names, which can repeat.
        assertFalse(cloud.workouts(AppHarness.EMAIL).stream().anyMatch(w -> fileId.equals(w.getAsJsonObject("fileInfo").get("fileId").getAsString())));
    }

    @Test
    public void deleteWhileTheNextPageLoadsAsksForTheSelectedRow() {
        MainV2Activity main = AppHarness.mainScreen();
        // firstPageAtItsEnd leaves 20 rows with the last one on screen, and row 19 is the one
        // long-pressed here.
        SportListFragment list = firstPageAtItsEnd(main);
        String name = rows(list).get(19).getFileInfo().getDispName();
        list.recyclerView.findViewHolderForAdapterPosition(19).itemView.performLongClick();
        AppHarness.idle(100);
        startNextPage(list); // delete is pressed before it answers
        Menu menu = main.toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // onMenuItemSelected is called directly instead of through menu(), because menu()
            // idles first and would let the pending page answer before delete is pressed.
            if ("delete".contentEquals(menu.getItem(i).getTitle())) main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
        }
        AppHarness.idle(100);
        // The confirmation dialog must name the selected row's workout, even though a page load
        // was pending when delete was pressed.
        assertNotNull(Taps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name));
    }

    @Test
    public void refreshWhileTheNextPageLoadsShowsOnlyTheFirstPage() {
        SportListFragment list = firstPageAtItsEnd(AppHarness.mainScreen());
        startNextPage(list);
        // The refresh comes while the next page is still pending; after settling, exactly one page
        // of 20 rows must remain, with no second page appended.
        list.onRefresh(); // a pull on the list
        AppHarness.settle();
        assertEquals(20, rows(list).size());
    }

    @Test
    public void detailShowsSummaryAndLapsAndRenameReachesTheStandIn() {
        // openRun opens the first listed workout of type "1".
        SportDetailActivity detail = openRun();
        JsonObject stored = stored(detail.fileId);
        JsonObject info = stored.getAsJsonObject("activityInfoLayer");
        assertEquals(stored.getAsJsonObject("fileInfo").get("dispName").getAsString(), detail.titleView.getText().toString());

        // Four tabs; fragments 0, 2 and 3 are used below as the summary, the laps and the charts.
        assertEquals(4, detail.tabLayout.getTabCount());
        SportSummaryFragment summary = (SportSummaryFragment) detail.fragments.get(0);
        // The summary shows total time through TimeFormat.formatDuration, so the expected text is
        // formatted the same way from the stored totalSecond.
        assertTrue(summary.items.stream().anyMatch(o -> o instanceof BarDataItem
                && TimeFormat.formatDuration(info.get("totalSecond").getAsInt()).equals(((BarDataItem) o).value)));

        JsonArray laps = stored.getAsJsonArray("activityLapLayer");
        RecyclerView lapList = detail.fragments.get(2).getView().findViewById(R.id.recycler);
        // The adapter must have exactly one item per stored lap.
        assertEquals(laps.size(), lapList.getAdapter().getItemCount());
        TextView firstLapTime = lapList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_lap_1);
        assertEquals(TimeFormat.formatDuration(laps.get(0).getAsJsonObject().get("lapTotalSecond").getAsInt()), firstLapTime.getText().toString());

        // Tapping the title renames the workout.
        detail.titleView.performClick();
        AppHarness.idle(100);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first EditText in the dialog takes the new name.
        Taps.first(dialog, EditText.class).setText("Renamed run");
        Taps.text(dialog, detail.getString(R.string.universal_operating_confirm));
        assertTrue(AppHarness.waitFor(() -> "Renamed run".equals(detail.titleView.getText().toString())));
        // The name is read back from the server's stored file, which shows the rename was sent and
        // not only shown on screen.
        assertEquals("Renamed run", stored(detail.fileId).getAsJsonObject("fileInfo").get("dispName").getAsString());
    }

    @Test
    public void detailSurvivesBeingRecreated() {
        SportDetailActivity detail = openRun();
        // A rotation rebuilds the screen; its tab pages come back from the saved state.
        detail.recreate();
        // recreate() destroys this instance and builds a new one; the wait passes once the old one
        // is destroyed and the static activeFile is not null.
        assertTrue(AppHarness.waitFor(() -> detail.isDestroyed() && SportDetailActivity.activeFile != null));
    }

    @Test
    public void lapPageKeepsItsLapsWhenTheDetailIsRecreated() {
        // The controller is kept so that screen.get() returns the rebuilt instance after
        // screen.recreate().
        ActivityController<SportDetailActivity> screen = detailScreen("1");
        int laps = stored(screen.get().fileId).getAsJsonArray("activityLapLayer").size();
        // A rotation rebuilds the screen; the pager shows the lap page restored from the saved state.
        screen.recreate();
        AppHarness.settle();
        Fragment lapPage = null;
        // The lap page is looked up among the restored fragment manager's fragments, and the last
        // SportLapFragment found is the one used.
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) if (f instanceof SportLapFragment) lapPage = f;
        // If no lap page was restored, lapPage stays null and the test fails here.
        RecyclerView lapList = lapPage.getView().findViewById(R.id.recycler);
        assertNotNull(lapList.getAdapter());
        assertEquals(laps, lapList.getAdapter().getItemCount());
    }

    @Test
    public void rowingLapsKeepTheirPaceColumnWhenItsDialogIsConfirmedUnchanged() {
        // A type "6" file with one lap of 1800 s over 6000 m is 150 s per 500 m, so its third
        // column has a pace to show.
        JsonObject file = workout("6", "Row", 0);
        JsonObject lap = new JsonObject();
        lap.addProperty("lapIndex", "1");
        lap.addProperty("lapTotalSecond", 1800);
        lap.addProperty("lapTotalDistanceMeters", 6000);
        lap.addProperty("lapAvgSpeed", 12);
        file.getAsJsonArray("activityLapLayer").add(lap);
        file.getAsJsonObject("activityInfoLayer").addProperty("startTime", LocalDate.now() + "T23:00:00.000+08:00");
        AppHarness.cloud().addWorkout(AppHarness.EMAIL, file);
        SportDetailActivity detail = openRow("6");
        RecyclerView lapList = detail.fragments.get(2).getView().findViewById(R.id.recycler);
        TextView header = detail.fragments.get(2).getView().findViewById(R.id.header_3);
        assertEquals(detail.getString(R.string.universal_activityData_500mPace), header.getText().toString());
        String pace = ((TextView) lapList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_lap_3)).getText().toString();

        // The third column's dialog, confirmed without picking another column.
        header.performClick();
        AppHarness.idle(100);
        // Confirming without picking another column must leave both the header and the lap's pace
        // text unchanged.
        Taps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.universal_operating_confirm));
        AppHarness.idle(100);
        assertEquals(detail.getString(R.string.universal_activityData_500mPace), header.getText().toString());
        assertEquals(pace, ((TextView) lapList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_lap_3)).getText().toString());
    }

    @Test
    public void bothMapScreensOpenOnTheWorkoutsTrack() {
        // Map mode 0 must open MapGActivity and mode 1 MapBActivity; each pass sets the mode and
        // then opens the detail afresh.
        for (int mode = 0; mode < 2; mode++) {
            SettingsPrefs.setMapMode(RuntimeEnvironment.getApplication(), mode);
            SportDetailActivity detail = openRun();
            int points = stored(detail.fileId).getAsJsonArray("activityPointLayer").size();
            Activity map = openMap(detail);
            assertEquals(mode == 0 ? MapGActivity.class : MapBActivity.class, map.getClass());
            LineChart chart = map.findViewById(R.id.chart);
            // The map screen's chart must have one entry per stored track point.
            assertEquals(points, chart.getData().getDataSetByIndex(0).getEntryCount());
            assertTrue(map.findViewById(mode == 0 ? R.id.map_view : R.id.map_view_baidu).isShown());
        }
    }

    @Test
    public void baiduMapScreenSurvivesBeingRestoredWithoutItsWorkout() {
        SettingsPrefs.setMapMode(RuntimeEnvironment.getApplication(), 1);
        Activity map = openMap(openRun());
        // In a new process the screen comes back on top before any workout is loaded.
        SportDetailActivity.activeFile = null;
        map.recreate();
        // The test waits until the old map instance is destroyed after recreating it with
        // activeFile null.
        assertTrue(AppHarness.waitFor(map::isDestroyed));
    }

    /** The zoom icon on the summary's map header; returns the map screen it opens. */
    static Activity openMap(SportDetailActivity detail) {
        // The header row sits just above the map row, so header is the index of the last MapItem
        // or MapItem2 minus one, for example a map at 4 gives 3. With no map row, header stays -1
        // and the holder lookup finds nothing.
        SportSummaryFragment summary = (SportSummaryFragment) detail.fragments.get(0);
        int header = -1; // the map row's header, just above it
        for (int i = 0; i < summary.items.size(); i++) {
            if (summary.items.get(i) instanceof MapItem || summary.items.get(i) instanceof MapItem2) header = i - 1;
        }
        summary.recyclerView.scrollToPosition(header);
        AppHarness.idle(100);
        summary.recyclerView.findViewHolderForAdapterPosition(header).itemView.findViewById(R.id.ic_1).performClick();
        return AppHarness.follow();
    }

    @Test
    public void theMapRowSetsItsMapUpOnANewViewWhenScrolledBack() {
        SettingsPrefs.setMapMode(RuntimeEnvironment.getApplication(), 0);
        SportSummaryFragment summary = (SportSummaryFragment) openRun().fragments.get(0);
        int map = -1;
        // map is the index of the last MapItem2 row; it stays -1 if there is no such row.
        for (int i = 0; i < summary.items.size(); i++) if (summary.items.get(i) instanceof MapItem2) map = i;
        RecyclerView list = summary.recyclerView;
        list.scrollToPosition(map);
        AppHarness.idle(50);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Scrolled far away and back, the row comes on a view the list makes anew.
        RecyclerView.ViewHolder fresh = adapter.createViewHolder(list, adapter.getItemViewType(map));
        adapter.bindViewHolder(fresh, map);
        // A created map view shows its map (here Play services' notice); one never set up is blank.
        assertTrue(((ViewGroup) fresh.itemView.findViewById(R.id.map_view)).getChildCount() > 0);
    }

    @Test
    public void aChartRowReusedForAnotherChartShowsItsOwnValuesWhenBoundBack() {
        SportDetailActivity detail = openRun();
        detail.viewPager.setCurrentItem(3);
        AppHarness.idle(100);
        SportChartFragment charts = (SportChartFragment) detail.fragments.get(3);
        List<Integer> lines = new ArrayList<>();
        // Indices of the LineChartItem rows; the test uses the first two, which must hold
        // different values.
        for (int i = 0; i < charts.items.size(); i++) if (charts.items.get(i) instanceof LineChartItem) lines.add(i);
        RecyclerView list = charts.recyclerView;
        list.scrollToPosition(lines.get(0));
        AppHarness.idle(50);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(lines.get(0));
        List<Float> own = values(row);
        // The row's view, scrolled away, is reused for the next chart and then for this one again.
        list.getAdapter().bindViewHolder(row, lines.get(1));
        // Rebinding the row to the other chart must replace these values.
        assertFalse(own.equals(values(row)));
        list.getAdapter().bindViewHolder(row, lines.get(0));
        // Binding back to the first position must restore exactly its own Y values, in order.
        assertEquals(own, values(row));
    }

    /**
     * Reads the Y values of the first data set of the row's line chart, in entry order.
     */
    private static List<Float> values(RecyclerView.ViewHolder row) {
        LineChart chart = row.itemView.findViewById(R.id.line_chart);
        List<Float> ys = new ArrayList<>();
        for (Entry e : ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues()) ys.add(e.getY());
        return ys;
    }

    // A chart bound again once it is shown (laid out) takes the new data's range. The charts are
    // made on a plain screen: the app's screens bind these rows before layout, and later only with
    // the same data.

    @Test
    public void detailHeartRateTrendShownTakesTheRangeOfNewRates() {
        HrTrendChart chart = new HrTrendChart(screen());
        // Heart-rate zone bounds in bpm, passed unchanged with both data sets.
        int[] zones = {100, 120, 140, 160, 180, 200};
        // The chart gets 10 samples at 120 bpm before layout and 60 samples at 170 after it, so
        // the axes must grow to x 59 and y 170.
        chart.setHeartRateData(Collections.nCopies(10, 120f), zones);
        shown(chart);
        chart.setHeartRateData(Collections.nCopies(60, 170f), zones);
        assertTrue(chart.getXAxis().mAxisMaximum >= 59 && chart.getAxisLeft().mAxisMaximum >= 170);
    }

    @Test
    public void detailQuadrantChartShownTakesTheRangeOfNewPoints() {
        QuadrantChart chart = new QuadrantChart(screen());
        // One point at (170, 175) goes in before layout and (120, 100) after it, so both axis
        // minima must reach the new point; the last two arguments are the same in both calls.
        chart.setPoints(new ArrayList<>(Arrays.asList(new Entry(170, 175))), 165, 160);
        shown(chart);
        chart.setPoints(new ArrayList<>(Arrays.asList(new Entry(120, 100))), 165, 160);
        assertTrue(chart.getXAxis().getAxisMinimum() <= 120 && chart.getAxisLeft().getAxisMinimum() <= 100);
    }

    @Test
    public void sportReportNineChartShownPlotsInItsNewRange() {
        AlaNineChart chart = new AlaNineChart(screen());
        List<AlaNineChart.LabeledPoint> points = new ArrayList<>(Arrays.asList(new AlaNineChart.LabeledPoint("1", 120, 30)));
        chart.plotPoints(points, 50, 190, 1, 60); // as NineChartItem binds it
        shown(chart);
        chart.plotPoints(points, 0, 300, 0, 120);
        // The new range's top-right corner is drawn at the plot's corner, inside the chart.
        MPPointD corner = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(305, 125);
        // That pixel must lie within the chart's width and not above its top edge.
        assertTrue(corner.x <= chart.getWidth() && corner.y >= 0);
    }

    @Test
    public void sportReportSumsTheLastSevenDaysWorkouts() {
        MainV2Activity main = AppHarness.mainScreen();
        main.bottomNavigation.setSelectedItemId(R.id.navigation_menu);
        AppHarness.idle(200);
        Taps.row(MainV2Activity.settingFragment.recyclerView,
                Taps.titled(MainV2Activity.settingFragment.items, main.getString(R.string.universal_activityData_sportReport)));
        JsonObject other = workout("5", "Indoor", 2); // a second type on the day of the seed's intervals
        other.getAsJsonObject("activityInfoLayer").addProperty("startTime", LocalDate.now().minusDays(2) + "T07:40:00.000+08:00");
        other.getAsJsonObject("activityInfoLayer").addProperty("avgHeartRateBpm", 100);
        // The file is added after the report row is tapped and before follow() returns the report
        // screen.
        AppHarness.cloud().addWorkout(AppHarness.EMAIL, other);
        SportReportActivity report = (SportReportActivity) AppHarness.follow();
        // The window runs from six days back through today inclusive, seven days in all, compared
        // as ISO date strings, which sort by date.
        String from = LocalDate.now().minusDays(6).toString(), to = LocalDate.now().toString();
        int count = 0, seconds = 0, hearts = 0;
        for (JsonObject w : AppHarness.cloud().workouts(AppHarness.EMAIL)) {
            // The first ten characters of an ISO startTime are its date part.
            String day = w.getAsJsonObject("activityInfoLayer").get("startTime").getAsString().substring(0, 10);
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                count++;
                seconds += w.getAsJsonObject("activityInfoLayer").get("totalSecond").getAsInt();
                // Each file's average is rounded before summing, and the tile is expected to show
                // their integer mean; for example, 120, 131 and 100 average to 117.
                hearts += Math.round(w.getAsJsonObject("activityInfoLayer").get("avgHeartRateBpm").getAsDouble());
            }
        }
        // A final copy of count for the lambdas below.
        int workouts = count;
        // The summary tiles, then the page's activity records (2102) below them.
        assertTrue(AppHarness.waitFor(() -> report.currentFragment != null
                && report.currentFragment.items.stream().filter(o -> o instanceof ItemSportList).count() == workouts));
        List<Object> items = report.currentFragment.items;
        // The total-activity tile must show the count as plain text, for example "3" for three
        // workouts.
        assertTrue(items.stream().anyMatch(o -> o instanceof BarDataItem && (workouts + "").equals(((BarDataItem) o).value)
                && main.getString(R.string.universal_activityData_totalActivity).equals(((BarDataItem) o).title)));
        // The total-time tile uses the same formatDuration as the detail summary.
        String duration = TimeFormat.formatDuration(seconds);
        assertTrue(items.stream().anyMatch(o -> o instanceof BarDataItem && duration.equals(((BarDataItem) o).value)));
        String heart = String.valueOf(hearts / count); // each workout's average heart rate counts once
        assertTrue(items.stream().anyMatch(o -> o instanceof BarDataItem && heart.equals(((BarDataItem) o).value)));

        // The left arrow on the 3-month tab steps one 3-month period back.
        report.threeMonthText.performClick();
        report.prevPageView.performClick();
        AppHarness.idle(100);
        LocalDate end = LocalDate.now().minusMonths(3);
        // The label is start - end with slashes in the dates: with the end three months back, the
        // start is six months back.
        assertEquals(end.minusMonths(3).toString().replace('-', '/') + " - " + end.toString().replace('-', '/'), report.dateRangeText.getText().toString());
    }

    @Test
    public void sportReportShowsTheWeeksBestMaxSpeed() {
        MainV2Activity main = AppHarness.mainScreen();
        main.bottomNavigation.setSelectedItemId(R.id.navigation_menu);
        AppHarness.idle(200);
        Taps.row(MainV2Activity.settingFragment.recyclerView,
                Taps.titled(MainV2Activity.settingFragment.items, main.getString(R.string.universal_activityData_sportReport)));
        SportReportActivity report = (SportReportActivity) AppHarness.follow();
        String from = LocalDate.now().minusDays(6).toString(), to = LocalDate.now().toString();
        Map<String, List<Double>> maxSpeeds = new HashMap<>(); // the stand-in averages them per day and type
        for (JsonObject w : AppHarness.cloud().workouts(AppHarness.EMAIL)) {
            JsonObject info = w.getAsJsonObject("activityInfoLayer");
            String day = info.get("startTime").getAsString().substring(0, 10);
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                // The key joins the day string with the type string, so each day-and-type pair
                // gets its own list of max speeds.
                maxSpeeds.computeIfAbsent(day + info.get("type").getAsString(), k -> new ArrayList<>()).add(info.get("maxSpeed").getAsDouble());
            }
        }
        // best is the largest group mean; for example, 30 and 40 in one day-and-type group average
        // to 35, which beats a group with a lone 32.
        double best = maxSpeeds.values().stream().mapToDouble(l -> l.stream().mapToDouble(Double::doubleValue).average().getAsDouble()).max().getAsDouble();
        assertTrue(AppHarness.waitFor(() -> report.currentFragment != null
                && report.currentFragment.items.stream().anyMatch(o -> o instanceof CandleChartItem)));
        CandleChartItem speed = (CandleChartItem) report.currentFragment.items.stream().filter(o -> o instanceof CandleChartItem).findFirst().get();
        // Index 1 of the candle item's values is the one compared with the best mean, within 0.01.
        assertEquals(best, Double.parseDouble(speed.values[1]), 0.01);
    }

    @Test
    public void sportReportSurvivesBeingRecreated() {
        MainV2Activity main = AppHarness.mainScreen();
        main.bottomNavigation.setSelectedItemId(R.id.navigation_menu);
        AppHarness.idle(200);
        Taps.row(MainV2Activity.settingFragment.recyclerView,
                Taps.titled(MainV2Activity.settingFragment.items, main.getString(R.string.universal_activityData_sportReport)));
        SportReportActivity report = (SportReportActivity) AppHarness.follow();
        // The report must hold items before recreating it, so there is page state to save.
        assertTrue(AppHarness.waitFor(() -> report.currentFragment != null && report.currentFragment.items.size() > 0));
        // A rotation rebuilds the screen; its report page comes back from the saved state.
        report.recreate();
        AppHarness.settle();
        // The old instance must be destroyed once everything has settled.
        assertTrue(report.isDestroyed());
    }

    @Test
    public void weightTrainingLevelIsSavedToTheStandIn() {
        // A type "3" file carrying one weight-training set: muscle 11, 1RM 60 kg, 1200 kg in total
        // over 4 sets.
        JsonObject file = workout("3", "Gym", 0);
        JsonObject set = new JsonObject();
        set.addProperty("muscle", 11);
        set.addProperty("max1RmWeightKg", 60);
        set.addProperty("totalWeightKg", 1200);
        set.addProperty("totalSets", 4);
        JsonArray sets = new JsonArray();
        sets.add(set);
        file.getAsJsonObject("activityInfoLayer").add("weightTrainingInfo", sets);
        file.getAsJsonObject("activityInfoLayer").addProperty("startTime", LocalDate.now() + "T23:00:00.000+08:00");
        AppHarness.cloud().addWorkout(AppHarness.EMAIL, file);
        SportDetailActivity detail = openRow("3");
        SportSummaryFragment summary = (SportSummaryFragment) detail.fragments.get(0);
        int header = -1; // the muscle row's header, just above it
        for (int i = 0; i < summary.items.size(); i++) if (summary.items.get(i) instanceof MuscleItem) header = i - 1;
        summary.recyclerView.scrollToPosition(header);
        AppHarness.idle(100);
        summary.recyclerView.findViewHolderForAdapterPosition(header).itemView.findViewById(R.id.ic_1).performClick();
        // The level screen is built from the intent the icon started, with its own controller, so
        // that pause and stop can be driven later.
        ActivityController<WtLevelActivity> screen = Robolectric.buildActivity(WtLevelActivity.class, AppHarness.nextStarted()).setup();
        WtLevelActivity level = screen.get();

        int before = AppHarness.cloud().profile(AppHarness.EMAIL).get("weightTrainingStrengthLevel").getAsInt();
        // The level steps 50 → 100 → 200 → 50, and any other stored value expects 200; for
        // example, 100 gives 200, shown as the high-ranker label.
        int next = before == 50 ? 100 : before == 100 ? 200 : before == 200 ? 50 : 200;
        level.levelLayout.performClick();
        assertEquals(level.getString(next == 50 ? R.string.universal_activityData_beginner
                : next == 100 ? R.string.universal_activityData_advanced : R.string.universal_activityData_highRanker), level.levelText.getText().toString());
        // Leaving the screen saves the profile (21011).
        screen.pause().stop();
        // The profile read back from the server must hold the new level.
        assertTrue(AppHarness.waitFor(() -> AppHarness.cloud().profile(AppHarness.EMAIL).get("weightTrainingStrengthLevel").getAsInt() == next));
    }

    @Test
    public void scaleReadingIsShownAndUploaded() {
        Application app = RuntimeEnvironment.getApplication();
        // The radio is switched on and both BLE service classes bound before mainScreen(), so home
        // finds them when it makes the BLE classes.
        Radio.switchOn(app);
        Radio.bindLive(app, BluetoothLeService.class, BluetoothLeServiceSec.class);
        Scale scale = new Scale("C4:00:00:00:00:02", "YUNMAI-SIGNAL");
        LibraryActivity.bleClass = null; // as in a new process: home makes it on this radio
        LibraryActivity.bleClassSec = null;
        AppHarness.mainScreen();
        weighAndUpload(scale);
    }

    @Test
    public void bodyFatManualEntryTakesADecimalCommaAndAnswersTwoDotsOnScreen() {
        MainV2Activity main = AppHarness.mainScreen();
        ProfilePreferencesActivity preferences = (ProfilePreferencesActivity) AppHarness.start(
                ProfileScreensTest.profileRow(main, R.string.universal_userProfile_personalPreferences));
        Taps.row(preferences.recyclerView, 1); // unit: to pounds
        // The unit change must have reached the server's profile as 1 before the test goes on.
        assertTrue(AppHarness.waitFor(() -> AppHarness.cloud().profile(AppHarness.EMAIL).get("unit").getAsInt() == 1));
        preferences.finish();
        main.bottomNavigation.setSelectedItemId(R.id.navigation_menu); // back home through the bar
        AppHarness.idle(200);
        main.bottomNavigation.setSelectedItemId(R.id.navigation_home);
        AppHarness.settle();
        BodyFatActivity bodyFat = openBodyFat();
        bodyFat.bodyfat_pageHome_Edit.performClick();

        bodyFat.bodyfat_pageContent_weight.performClick();
        AppHarness.idle(100);
        View edit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A comma decimal must be accepted and shown with a dot.
        Taps.first(edit, EditText.class).setText("150,5");
        Taps.text(edit, bodyFat.getString(R.string.universal_operating_confirm));
        assertEquals("150.5", bodyFat.bodyfat_pageContent_weight.getText().toString());

        // The body-fat text is kept to check that the rejected entry leaves it as it was.
        String fat = bodyFat.bodyfat_pageContentView1_text1.getText().toString();
        bodyFat.bodyfat_pageContentView1_text1.performClick();
        AppHarness.idle(100);
        edit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Taps.first(edit, EditText.class).setText("21.5.1");
        Taps.text(edit, bodyFat.getString(R.string.universal_operating_confirm));
        // "21.5.1" has two dots, so the newest dialog must carry the wrong-format message.
        assertTrue(Taps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), bodyFat.getString(R.string.universal_status_wrongFormat)) != null);
        assertEquals(fat, bodyFat.bodyfat_pageContentView1_text1.getText().toString());
    }

    @Test
    public void dialogPickerRowsShowTheirLabelAndReportChanges() {
        // Listener calls are collected in order, one string per change.
        List<String> told = new ArrayList<>();
        AlaDialog dialog = new AlaDialog(Robolectric.buildActivity(Activity.class).setup().get())
                .addNumberPicker("Reps", (picker, before, now) -> told.add("reps " + now))
                .addTimePicker("Start", (picker, hour, minute) -> told.add("start " + hour + ":" + minute));
        dialog.show();
        AppHarness.idle(100);
        View rows = dialog.getWindow().getDecorView();
        assertNotNull(Taps.find(rows, "Reps"));
        assertNotNull(Taps.find(rows, "Start"));
        NumberPicker reps = Taps.first(rows, NumberPicker.class);
        // The value-change listener is called directly through the shadow, with old value 0 and
        // new value 3, as a user's pick would.
        shadowOf(reps).getOnValueChangeListener().onValueChange(reps, 0, 3);
        Taps.first(rows, TimePicker.class).setHour(7);
        // The minute is read back from the picker, since only the hour was set.
        assertEquals(List.of("reps 3", "start 7:" + Taps.first(rows, TimePicker.class).getMinute()), told);

        // The older dialog registers the same two rows.
        told.clear();
        TftDialog tft = new TftDialog(Robolectric.buildActivity(Activity.class).setup().get())
                .addNumberPicker("Sets", (picker, before, now) -> told.add("sets " + now))
                .addTimePicker("End", (picker, hour, minute) -> told.add("end " + hour));
        tft.show();
        AppHarness.idle(100);
        rows = tft.getWindow().getDecorView();
        assertNotNull(Taps.find(rows, "Sets"));
        reps = Taps.first(rows, NumberPicker.class);
        shadowOf(reps).getOnValueChangeListener().onValueChange(reps, 0, 2);
        Taps.first(rows, TimePicker.class).setHour(9);
        // The TftDialog's time listener records only the hour, so setting 9 gives "end 9".
        assertEquals(List.of("sets 2", "end 9"), told);
    }

    /** Home's physical-fitness header, scale icon (2): the body-fat screen. */
    static BodyFatActivity openBodyFat() {
        // The first RecyclerView under home's view is its list, and its rows come from the
        // AlaAdapter's data.
        RecyclerView home = Taps.first(MainV2Activity.homeFragment.getView(), RecyclerView.class);
        List<Object> rows = ((AlaAdapter) home.getAdapter()).getData();
        int header = -1;
        // The header is the row above the last BodyFatData or FitBodyItem row, and its second icon
        // opens the screen.
        for (int i = 0; i < rows.size(); i++) if (rows.get(i) instanceof BodyFatData || rows.get(i) instanceof FitBodyItem) header = i - 1;
        home.scrollToPosition(header);
        AppHarness.idle(100);
        home.findViewHolderForAdapterPosition(header).itemView.findViewById(R.id.ic_2).performClick();
        return (BodyFatActivity) AppHarness.follow();
    }

    /** From home's body-fat icon: the scale's reading is shown and uploaded (2105). */
    static void weighAndUpload(Scale scale) {
        BodyFatActivity bodyFat = openBodyFat();

        // The Bluetooth button is pressed before the scale advertises, so the screen is already
        // looking when the scale appears.
        bodyFat.bodyfat_pageHome_Ble.performClick();
        scale.advertise(-60);
        // The scale took the profile; the screen asks to step on it.
        String prompt = bodyFat.getString(R.string.universal_activityData_standOnBodyFatMeter);
        assertTrue(AppHarness.waitFor(() -> prompt.contentEquals(bodyFat.bodyfat_title.getText())));
        // The first and third values of this reading are the ones expected below, both on screen
        // and on the server.
        scale.weigh(72.5, 512, 21.5);
        // The texts are read only after pageType reaches 2.
        assertTrue(AppHarness.waitFor(() -> bodyFat.pageType == 2));
        assertEquals("72.5", bodyFat.bodyfat_pageContent_weight.getText().toString());
        assertEquals("21.5", bodyFat.bodyfat_pageContentView1_text1.getText().toString());

        bodyFat.bodyfat_Upload.performClick();
        // The upload is checked on today's tracking day: fatRate must equal 21.5, and bodyWeight
        // 72.5 within 0.001.
        assertTrue(AppHarness.waitFor(() -> {
            JsonObject day = AppHarness.cloud().trackingDay(AppHarness.EMAIL, LocalDate.now());
            return day != null && day.getAsJsonObject("lifeTrackingDayLayer").has("fatRate")
                    && day.getAsJsonObject("lifeTrackingDayLayer").get("fatRate").getAsDouble() == 21.5;
        }));
        assertEquals(72.5, AppHarness.cloud().trackingDay(AppHarness.EMAIL, LocalDate.now())
                .getAsJsonObject("lifeTrackingDayLayer").get("bodyWeight").getAsDouble(), 0.001);
    }

    // ------------------------------------------------------------------ helpers

    /** A plain screen to make a view on. */
    static Activity screen() {
        // The activity is built and set up, so a view made on it has a live activity context.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Lays the view out as a list row of 600 x 400 px shows it. */
    static void shown(View v) {
        // EXACTLY specs fix the size at 600x400 px before layout, so a chart has a non-zero size
        // when it gets data again.
        v.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 600, 400);
    }

    static SportDetailActivity openRun() {
        return openRow("1");
    }

    /** The workout list (bottom bar), then a tap on the newest workout of that type; waits for its detail. */
    static SportDetailActivity openRow(String type) {
        return detailScreen(type).get();
    }

    static ActivityController<SportDetailActivity> detailScreen(String type) {
        MainV2Activity main = AppHarness.mainScreen();
        main.bottomNavigation.setSelectedItemId(R.id.navigation_list);
        AppHarness.idle(200);
        SportListFragment list = MainV2Activity.sportListFragment;
        assertTrue(AppHarness.waitFor(() -> !list.loading && rows(list).size() > 0));
        int run = 0;
        while (!type.equals(rows(list).get(run).getActivityLayer().getType())) run++;
        // rows() skips non-workout items, so the row's adapter position is found through
        // list.data.
        Taps.row(list.recyclerView, list.data.indexOf(rows(list).get(run)));
        // The screen is built from the started intent with a controller, so tests can recreate it.
        ActivityController<SportDetailActivity> screen = Robolectric.buildActivity(SportDetailActivity.class, AppHarness.nextStarted()).setup();
        assertTrue(AppHarness.waitFor(() -> screen.get().fragments != null));
        AppHarness.settle(); // also the workout card's picture, which makes the first row taller
        return screen;
    }

    /** The workout list with a full first page (of more) shown down to its last row. */
    static SportListFragment firstPageAtItsEnd(MainV2Activity main) {
        // Twenty rides, 20 to 39 days old, are added; with the account's other workouts the list
        // has more than one page.
        for (int i = 0; i < 20; i++) AppHarness.cloud().addWorkout(AppHarness.EMAIL, workout("2", "Ride " + i, 20 + i));
        main.bottomNavigation.setSelectedItemId(R.id.navigation_list);
        AppHarness.idle(200);
        SportListFragment list = MainV2Activity.sportListFragment;
        assertTrue(AppHarness.waitFor(() -> !list.loading && rows(list).size() == 20));
        // Row 19 is the last row of the first page.
        list.recyclerView.scrollToPosition(19);
        AppHarness.idle(100);
        return list;
    }

    /** A scroll ending on the last row: the next page is asked for and not yet answered. */
    static void startNextPage(SportListFragment list) {
        // A one-pixel scroll, stopped at once, gives the list a scroll at its end. It must then be
        // loading, with the answer still pending.
        list.recyclerView.smoothScrollBy(0, 1);
        list.recyclerView.stopScroll();
        assertTrue(list.loading);
    }

    /** The stand-in's stored file of that workout. */
    static JsonObject stored(String fileId) {
        for (JsonObject w : AppHarness.cloud().workouts(AppHarness.EMAIL)) {
            if (fileId.equals(w.getAsJsonObject("fileInfo").get("fileId").getAsString())) return w;
        }
        throw new AssertionError("no workout " + fileId);
    }

    /** A workout file as an upload brings it: type, name, started daysAgo at 08:00 (+08:00), 30 min, 10 km. */
    static JsonObject workout(String type, String name, int daysAgo) {
        JsonObject fileInfo = new JsonObject();
        fileInfo.addProperty("dispName", name);
        JsonObject info = new JsonObject();
        info.addProperty("type", type);
        // The date part plus a fixed 08:00 at +08:00; for example, daysAgo 3 gives three days ago
        // at 08:00.
        info.addProperty("startTime", LocalDate.now().minusDays(daysAgo) + "T08:00:00.000+08:00");
        info.addProperty("totalSecond", 1800);
        info.addProperty("totalDistanceMeters", 10000);
        info.addProperty("calories", 300);
        JsonObject file = new JsonObject();
        file.add("fileInfo", fileInfo);
        file.add("activityInfoLayer", info);
        // Empty lap and point arrays keep the file's shape for the screens that read these layers.
        file.add("activityLapLayer", new JsonArray());
        file.add("activityPointLayer", new JsonArray());
        return file;
    }

    static String type(JsonObject workout) {
        return workout.getAsJsonObject("activityInfoLayer").get("type").getAsString();
    }

    static List<ItemSportList> rows(SportListFragment list) {
        List<ItemSportList> rows = new ArrayList<>();
        // Only ItemSportList entries are kept, so indices here differ from adapter positions
        // whenever data holds other items.
        for (Object o : list.data) if (o instanceof ItemSportList) rows.add((ItemSportList) o);
        return rows;
    }

    /** Picks the toolbar menu entry with that title, as a tap on it does. */
    static void menu(MainV2Activity main, String title) {
        AppHarness.idle(100);
        Menu menu = main.toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // contentEquals compares against the CharSequence title, which need not be a String.
            if (title.contentEquals(item.getTitle())) {
                // The item goes through the activity's own handler, as a pick from the options
                // panel does, without opening the panel.
                main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
                AppHarness.idle(100);
                return;
            }
        }
        throw new AssertionError("no menu " + title);
    }

    static Spinner dialogSpinner() {
        return Taps.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Spinner.class);
    }

    /** A finger drag upwards over the list. */
    static void drag(View v) {
        long t = SystemClock.uptimeMillis();
        // The drag runs from 80% to 20% of the height at mid-width; for a view 1000 px high that
        // is from 800 px to 200 px.
        float x = v.getWidth() / 2f, from = v.getHeight() * 0.8f, to = v.getHeight() * 0.2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 20 ms apart, each a tenth of the way; for that height, move 5 is at 800 +
            // (200 - 800) * 5 / 10 = 500.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, to, 0));
        // Half a second lets the scroll and any page request it caused run.
        AppHarness.idle(500);
    }
}
