package app.log;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pack.ala.ala_connect.R;

/** A workout value's label comes from its show id: 51 is the lap name, 67 the set name. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDataFormatterTest {

    @Test
    public void lapNameAndSetNameKeepTheirOwnLabels() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityDataFormatter.initShowDataCache(context);
        assertEquals(context.getString(R.string.universal_activityData_lapName), ActivityDataFormatter.getShowData(context, 51).getTitle());
        assertEquals(context.getString(R.string.universal_activityData_setName), ActivityDataFormatter.getShowData(context, 67).getTitle());
    }
}
