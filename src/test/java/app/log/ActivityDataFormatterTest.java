/*
 * Checks ActivityDataFormatter's output: the title that getShowData gives for a show id once
 * initShowDataCache has run, and the value and unit pair that getShowValues returns for a file's
 * distance when called with -33.
 */
package app.log;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.caltedex.alalib.bean.file.ActivityInfoLayer;
import com.caltedex.alalib.bean.file.AlaFile;

import pack.ala.ala_connect.R;

/** A workout value's label comes from its show id: 51 is the lap name, 67 the set name. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDataFormatterTest {

    @Test
    public void lapNameAndSetNameKeepTheirOwnLabels() {
        Context context = RuntimeEnvironment.getApplication();
        // The cache is filled before getShowData looks up ids.
        ActivityDataFormatter.initShowDataCache(context);
        assertEquals(context.getString(R.string.universal_activityData_lapName), ActivityDataFormatter.getShowData(context, 51).getTitle());
        assertEquals(context.getString(R.string.universal_activityData_setName), ActivityDataFormatter.getShowData(context, 67).getTitle());
    }

    @Test
    public void anImperialDistanceOverAMileIsLabelledInMiles() {
        Context context = RuntimeEnvironment.getApplication();
        AlaFile file = new AlaFile();
        file.activityInfoLayer = new ActivityInfoLayer();
        // 3000 m divided by 1609.344 m per mile is 1.864, shown as "1.86".
        file.activityInfoLayer.totalDistanceMeters = 3000; // 9843 ft
        // shown[0] holds the value text and shown[1] the unit label.
        String[] shown = ActivityDataFormatter.getShowValues(context, file, -33);
        assertEquals("1.86", shown[0]);
        assertEquals(context.getString(R.string.universal_unit_mile), shown[1]);
    }
}
