/*
 * Reads the names of the account's two newest workouts from the cloud first, then builds the older
 * MainActivity on its own and compares its dashboard rows and the history screen's title against
 * those names.
 */
package pack.ala.ala_connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import pack.ala.fragment.DashLifeFragment;

/**
 * The older dashboard (DashLifeFragment in its MainActivity drawer) and the older workout screen
 * (ActivityHistoryActivity), both merged by hand from pieces: signed in against the cloud
 * stand-in, the dashboard lists the account's two latest workouts, and tapping one opens the
 * workout screen on that workout's data.
 */
@RunWith(RobolectricTestRunner.class)
public class OldDashboardTest {

    @Test
    public void dashboardListsTheLatestWorkoutsAndOpensOneInTheHistoryScreen() {
        // Called only for what it sets up; the returned screen is not used.
        AppHarness.mainScreen();
        List<JsonObject> workouts = AppHarness.cloud().workouts(AppHarness.EMAIL);
        // The cloud's list is taken as newest first: entry 0 must be the first dashboard row and
        // entry 1 the second.
        String newest = workouts.get(0).getAsJsonObject("fileInfo").get("dispName").getAsString();
        String second = workouts.get(1).getAsJsonObject("fileInfo").get("dispName").getAsString();

        MainActivity old = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<TextView> rows = new ArrayList<>();
        // rows is cleared on each poll, so rows from an earlier pass are not counted twice; the
        // wait ends once two rows exist and the first one has text.
        assertTrue("dashboard rows", AppHarness.waitFor(() -> {
            rows.clear();
            // The first fragment in the activity's manager is taken to be the dashboard.
            DashLifeFragment dash = (DashLifeFragment) old.getSupportFragmentManager().getFragments().get(0);
            collect(dash.getView(), R.id.activity_type_text, rows);
            return rows.size() >= 2 && rows.get(0).getText().length() > 0;
        }));
        assertEquals(newest, rows.get(0).getText().toString());
        assertEquals(second, rows.get(1).getText().toString());

        ((View) rows.get(0).getParent().getParent()).performClick();
        Intent history = null;
        // Other screens may be started before the history screen, so up to five started intents
        // are examined, and each one must be non-null or the test fails at once.
        for (int i = 0; i < 5 && history == null; i++) {
            Intent next = AppHarness.nextStarted();
            assertNotNull("no screen started", next);
            if (ActivityHistoryActivity.class.getName().equals(next.getComponent().getClassName())) history = next;
        }
        assertNotNull(history);
        ActivityHistoryActivity screen = (ActivityHistoryActivity) AppHarness.start(history);
        TextView title = screen.findViewById(R.id.activity_history_titleImageText);
        // The screen counts as loaded once its progress bar is gone; only then is the title
        // compared with the newest workout's name.
        assertTrue("history screen loaded", AppHarness.waitFor(
                () -> screen.findViewById(R.id.activity_history_progressBar).getVisibility() == View.GONE));
        assertEquals(newest, title.getText().toString());
    }

    /**
     * Depth-first walk that appends, in layout order, each attached TextView with the given id;
     * views not attached to a window are skipped.
     */
    private static void collect(View view, int id, List<TextView> out) {
        if (view == null) return;
        if (view.getId() == id && view instanceof TextView && view.isAttachedToWindow()) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }
}
