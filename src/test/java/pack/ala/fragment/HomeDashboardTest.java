/*
 * Two Robolectric tests drive the home dashboard against the CloudServer held by AppHarness. Each
 * test seeds or edits cloud data, opens the main screen, waits for the fragment's asynchronous
 * load, and compares the views bound to adapter rows with values read back from the cloud. The
 * helper track writes day totals straight into the CloudServer, while editBirthday goes through
 * the server's HTTP API with the session token. The helper holderAt forces a layout pass so that a
 * row has a bound holder before its views are read. Both tests undo their cloud edits in finally
 * blocks so that later tests see the original account.
 */
package pack.ala.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.alaui.adapter.AlaAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.ui.item.ActivityInfoItem;
import app.ui.item.BarDataItem;
import app.ui.item.LifeTrackTips;
import app.ui.item.MoreViewItem;
import cloud.CloudServer;
import pack.ala.ala_connect.AppHarness;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;
import pack.ala.ala_connect_v2.MainV2Activity;

/** The home dashboard shows the signed-in account from the cloud stand-in and reloads on a pull. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    @Test
    public void dashboardShowsProfileTodayAndTrackingAndReloadsOnPull() {
        CloudServer cloud = AppHarness.cloud();
        LocalDate today = LocalDate.now();
        // Today's day record is kept so the finally block can put back the original totals; when
        // it is null, nothing is restored.
        JsonObject before = cloud.trackingDay(AppHarness.EMAIL, today);
        // Today's totals as the watch would have synced them (the seed's today grows with the clock).
        track(cloud, today, 4321, 1234);
        try {
            // The fragment is read from a static field of MainV2Activity, so the screen must be
            // launched first.
            MainV2Activity main = AppHarness.mainScreen();
            HomeFragment home = MainV2Activity.homeFragment;
            RecyclerView recycler = home.getView().findViewById(R.id.recycler);
            SwipeRefreshLayout refresh = home.getView().findViewById(R.id.refresh_layout);
            AlaAdapter adapter = (AlaAdapter) recycler.getAdapter();
            // Loading is asynchronous, so the test waits until the loading flag clears and a
            // LifeTrackTips row exists before it looks up any position.
            assertTrue("dashboard loaded", AppHarness.waitFor(() -> !home.loading && !rows(adapter, LifeTrackTips.class).isEmpty()));

            // The profile: the nickname heads the screen and greets in the day's card.
            String nickname = cloud.profile(AppHarness.EMAIL).get("nickname").getAsString();
            assertEquals(nickname, main.toolbarTitle.getText().toString());
            // Rows are located by the position of the row object in the adapter data, because
            // their order depends on what the cloud returned.
            int tips = adapter.getData().indexOf(rows(adapter, LifeTrackTips.class).get(0));
            assertTrue(shownText(recycler, tips, R.id.tv_message).contains(nickname));
            assertEquals("4321", shownText(recycler, tips, R.id.tv_step));

            // Today's workouts, one card each.
            List<String> todays = new ArrayList<>();
            for (JsonObject w : cloud.workouts(AppHarness.EMAIL)) {
                // A workout counts as today's when its startTime begins with today's date in the
                // yyyy-MM-dd form that LocalDate.toString produces.
                if (w.getAsJsonObject("activityInfoLayer").get("startTime").getAsString().startsWith(today.toString())) {
                    todays.add(w.getAsJsonObject("fileInfo").get("dispName").getAsString());
                }
            }
            List<ActivityInfoItem> cards = rows(adapter, ActivityInfoItem.class);
            assertEquals(todays.size(), cards.size());
            // Only the first card's name is compared, so at least one workout must start today;
            // with none, get(0) throws.
            assertEquals(todays.get(0), shownText(recycler, adapter.getData().indexOf(cards.get(0)), R.id.tv_name));
            ImageView picture = holderAt(recycler, adapter.getData().indexOf(cards.get(0))).itemView.findViewById(R.id.img_exercise);
            // The picture arrives after binding, so the test polls until the ImageView has a
            // drawable.
            assertTrue("card picture", AppHarness.waitFor(() -> picture.getDrawable() != null));

            // "More" loads the recent workouts and the 7-day summary, whose tiles sit two to a row.
            holderAt(recycler, adapter.getData().indexOf(rows(adapter, MoreViewItem.class).get(0))).itemView.performClick();
            assertTrue("summary loaded", AppHarness.waitFor(() -> !home.loading && !rows(adapter, BarDataItem.class).isEmpty()));
            int week = 0;
            for (JsonObject w : cloud.workouts(AppHarness.EMAIL)) {
                String day = w.getAsJsonObject("activityInfoLayer").get("startTime").getAsString().substring(0, 10);
                // The first ten characters of startTime are the date, and ISO dates compare in
                // calendar order as strings. For example, if today is the 10th, workouts from the
                // 4th through the 10th count, which makes seven days.
                if (day.compareTo(today.minusDays(6).toString()) >= 0) week++;
            }
            int tile = adapter.getData().indexOf(rows(adapter, BarDataItem.class).get(0));
            assertEquals(String.valueOf(week), shownText(recycler, tile, R.id.tv_value));
            // A span size of 1 means the tile takes one column of the grid rather than a whole
            // row.
            assertEquals(1, ((GridLayoutManager) recycler.getLayoutManager()).getSpanSizeLookup().getSpanSize(tile));

            // Pull to refresh: steps synced to the cloud meanwhile are shown after the reload.
            track(cloud, today, 5321, 1234);
            refresh.setRefreshing(true);
            // This calls the listener that a pull would trigger; the spinner is turned on first so
            // that the wait can see the fragment turn it off.
            home.onRefresh();
            // The reload must also drop the BarDataItem rows, which returns the list to its first
            // layout without the summary tiles.
            assertTrue("reloaded", AppHarness.waitFor(() -> !refresh.isRefreshing() && !home.loading
                    && rows(adapter, BarDataItem.class).isEmpty() && !rows(adapter, LifeTrackTips.class).isEmpty()));
            assertEquals("5321", shownText(recycler, adapter.getData().indexOf(rows(adapter, LifeTrackTips.class).get(0)), R.id.tv_step));
        } finally {
            if (before != null) {
                JsonObject layer = before.getAsJsonObject("lifeTrackingDayLayer");
                track(cloud, today, layer.get("totalStep").getAsInt(), layer.get("totalCalories").getAsInt());
            }
        }
    }

    @Test
    public void pullAfterBirthdayEmptiedElsewhereStopsSpinnerAndRebuilds() throws IOException {
        // The current birthday is read first so that it can be written back after the test.
        String birthday = AppHarness.cloud().profile(AppHarness.EMAIL).get("birthday").getAsString();
        AppHarness.mainScreen();
        HomeFragment home = MainV2Activity.homeFragment;
        SwipeRefreshLayout refresh = home.getView().findViewById(R.id.refresh_layout);
        AlaAdapter adapter = (AlaAdapter) home.getView().<RecyclerView>findViewById(R.id.recycler).getAdapter();
        assertTrue("dashboard loaded", AppHarness.waitFor(() -> !home.loading && !rows(adapter, LifeTrackTips.class).isEmpty()));
        // The shown row is kept so that a rebuild can be detected by a new object replacing it.
        LifeTrackTips shown = rows(adapter, LifeTrackTips.class).get(0);
        // The birthday is emptied over HTTP, the way an edit on another client would reach the
        // cloud.
        editBirthday("");
        try {
            refresh.setRefreshing(true);
            home.onRefresh();
            // The test passes only if the refresh still completes, with the spinner off and a
            // fresh LifeTrackTips row, after the birthday was emptied.
            assertTrue("spinner stopped and list rebuilt", AppHarness.waitFor(() -> !refresh.isRefreshing() && !home.loading
                    && !rows(adapter, LifeTrackTips.class).isEmpty() && rows(adapter, LifeTrackTips.class).get(0) != shown));
        } finally {
            editBirthday(birthday);
        }
    }

    /** Sets the account's birthday in the cloud, as an edit on another client would. */
    private static void editBirthday(String birthday) throws IOException {
        // setDoOutput makes HttpURLConnection send the request as a POST with a body.
        HttpURLConnection edit = (HttpURLConnection) new URL(AppHarness.cloud().rootUrl() + "api/v2/user/editUserProfile").openConnection();
        edit.setDoOutput(true);
        // The token comes from the session that mainScreen signed in, so a screen must have been
        // opened before this call.
        edit.getOutputStream().write(("{\"token\":\"" + LibraryActivity.loginToken + "\",\"userProfile\":{\"birthday\":\"" + birthday + "\"}}").getBytes(StandardCharsets.UTF_8));
        // Reading the input stream sends the request, and the edit counts as applied only when
        // resultCode is 200.
        assertEquals(200, JsonParser.parseString(new String(edit.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("resultCode").getAsInt());
    }

    /** Merges today's step and calorie totals into the account's day, as a tracking upload does. */
    private static void track(CloudServer cloud, LocalDate day, int steps, int calories) {
        JsonObject layer = new JsonObject();
        // The date is today at midnight with a +08:00 offset.
        layer.addProperty("date", day + "T00:00:00+08:00");
        layer.addProperty("totalStep", steps);
        layer.addProperty("totalCalories", calories);
        JsonObject file = new JsonObject();
        file.add("lifeTrackingDayLayer", layer);
        cloud.addTrackingFile(AppHarness.EMAIL, file);
    }

    /**
     * Returns the rows of the given type in adapter order, or an empty list when there are none.
     */
    private static <T> List<T> rows(AlaAdapter adapter, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Object row : adapter.getData()) {
            if (type.isInstance(row)) out.add(type.cast(row));
        }
        return out;
    }

    /** The text the row's binder put into the given view. */
    private static String shownText(RecyclerView recycler, int position, int viewId) {
        return ((TextView) holderAt(recycler, position).itemView.findViewById(viewId)).getText().toString();
    }

    /** Scrolls the row into view (on a phone-sized list) and returns its bound holder. */
    private static RecyclerView.ViewHolder holderAt(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        // Robolectric does not lay out views by itself. Measuring at an exact 1080 by 1920 and
        // then calling layout makes the RecyclerView bind the row it scrolled to; without this
        // pass, findViewHolderForAdapterPosition can return null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position);
    }
}
