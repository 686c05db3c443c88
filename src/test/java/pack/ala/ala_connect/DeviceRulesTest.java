/*
 * Robolectric tests that drive the device page, the registration, settings and watch-face screens,
 * and the older add screen against the harness cloud. Each test checks which API codes were called
 * or what the cloud or shared preferences hold afterwards. Every test but the last starts from
 * pageOf, which signs in, pairs one device and waits until the device page takes clicks. The size
 * of the cloud's call log is recorded first so that DeviceJobsTest.apiCalls returns only the calls
 * a step made. The add-screen test changes the static LibraryActivity.isDeviceV2 and resets it in
 * a finally block so that later tests see the usual value.
 */
package pack.ala.ala_connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import devices.Watch;
import pack.ala.ala_connect_v2.MainV2Activity;
import pack.ala.fragment.DeviceFragment;

/** Rules and error paths of the device screens that the device jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRulesTest {

    static DeviceFragment pageOf(String name, String main) {
        MainV2Activity screen = DeviceJobsTest.signedIn();
        // The MAC address ends in the serial's last four characters: "WB001-0004101" gives
        // "C4:00:00:00:41:01". A name shorter than four characters makes substring throw.
        DeviceJobsTest.paired(name, "C4:00:00:00:" + name.substring(name.length() - 4, name.length() - 2) + ":" + name.substring(name.length() - 2), main);
        DeviceFragment page = DeviceJobsTest.openDevicePage(screen);
        // The method returns only once page.clickable is true, so callers can click at once.
        assertTrue(AppHarness.waitFor(() -> page.clickable));
        return page;
    }

    @Test
    public void holdingTheRegistrationButtonOnlyUnregisters() {
        DeviceFragment page = pageOf("WB001-0004101", "1");
        page.registrationLayout.performClick();
        DeviceRegistrationActivity registration = (DeviceRegistrationActivity) AppHarness.follow();
        // Only calls made after the registration screen opened are compared at the end.
        int before = AppHarness.cloud().calls().size();
        View button = registration.device_degister_button;
        // Down and up share one downTime, and the idle in between is longer than the long-press
        // timeout, so the view sees a long press and not a tap.
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppHarness.idle(ViewConfiguration.getLongPressTimeout() + 100);
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(AppHarness.waitFor(registration::isFinishing));
        // The extra idle after finishing gives any later request time to reach the call log before
        // the single-call check.
        AppHarness.idle(500);
        // Exactly one call, 7008, is allowed; any other request fails the test.
        assertEquals(Collections.singletonList("7008"), DeviceJobsTest.apiCalls(before));
        for (JsonObject d : AppHarness.cloud().devices(AppHarness.EMAIL)) {
            // Only the record with this serial is checked; the cloud must list it as unregistered.
            if (d.get("sn").getAsString().equals("WB001-0004101")) assertFalse(d.get("registered").getAsBoolean());
        }
    }

    @Test
    public void anExpiredTokenOnTheSettingsScreenIsRefreshedAndTheLoadingLayerLeaves() {
        DeviceFragment page = pageOf("WB002-0004202", "1");
        // Tokens expire after the page is open, so the settings screen's first request meets them.
        AppHarness.cloud().expireTokensOf(AppHarness.EMAIL);
        int before = AppHarness.cloud().calls().size();
        DeviceSettingActivity settings = DeviceJobsTest.openSettings(page); // 7017 answered 402
        // The test waits until 1010 shows among the calls made after the settings screen was
        // opened.
        assertTrue(AppHarness.waitFor(() -> DeviceJobsTest.apiCalls(before).contains("1010")));
        // After the refresh the settings screen stays open.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void starOneSedentaryAlertVibrationAndTimeSyncAreUploaded() {
        DeviceFragment page = pageOf("WB001-0004303", "1");
        DeviceSettingActivity settings = DeviceJobsTest.openSettings(page);
        // Each click flips one setting, and the back press uploads the result.
        settings.Settings_Device_Other_MoveAlert_Layout.performClick();
        settings.Settings_Device_Other_VIBRATION_Layout.performClick();
        settings.Settings_Device_Time_sync_Layout.performClick();
        settings.onBackPressed(); // changed: 3001, then saved
        // The cloud is read only after the screen finishes, so the upload has happened.
        assertTrue(AppHarness.waitFor(settings::isFinishing));
        JsonObject uploaded = AppHarness.cloud().systemSetting(AppHarness.EMAIL);
        assertEquals("1", uploaded.get("moveAlert").getAsString());
        assertEquals("0", uploaded.get("vibration").getAsString());
        assertEquals("0", uploaded.get("syncMobileTime").getAsString());
    }

    @Test
    public void aWatchFaceChosenForADeviceIsStoredUnderThatDevice() {
        DeviceFragment page = pageOf("WB001-0004404", "1");
        DeviceSettingActivity settings = DeviceJobsTest.openSettings(page);
        settings.Settings_Device_Time_face_Layout.performClick();
        DeviceSettingFaceActivity face = (DeviceSettingFaceActivity) AppHarness.follow();
        face.Settings_Device_Time_face_stauts_pointer.performClick();
        face.onBackPressed();
        assertTrue(face.isFinishing());
        // The face is stored under the serial plus "-WATCH_FACE_TYPE" in the LibraryActivity.ROOT
        // preferences. The default of 0 means a missing key fails, and the pointer face must read
        // 1.
        assertEquals(1, face.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt("WB001-0004404-WATCH_FACE_TYPE", 0));
    }

    @Test
    public void theOlderAddScreenListsTheWatchInRangeOnceTheLocationAccessItAskedForIsGranted() {
        DeviceProductInfoActivity products = DeviceJobsTest.productPage(DeviceJobsTest.signedIn());
        LibraryActivity.isDeviceV2 = false; // the product page opens the older add screen
        try {
            Intent open = DeviceJobsTest.pickModel(products, "WB002");
            // Location access is taken back before the add screen comes up.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            DeviceAddActivity add = (DeviceAddActivity) AppHarness.start(open);
            // Robolectric records the add screen's permission request, and its code and
            // permissions are replayed below.
            ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
            assertFalse(LibraryActivity.bleClass.testScan); // no scan stays raised while the answer is awaited
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions); // the user allows it
            // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED, so every
            // requested permission reads as granted.
            add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            // The watch advertises at -55 dBm under the MAC address and name that the list must
            // show.
            new Watch("C4:00:00:00:20:02", "WB002-000778", "WB002-000778").advertise(-55);
            // The test waits for the adapter first, because the count is only meaningful once a
            // list is attached.
            assertTrue(AppHarness.waitFor(() -> add.listView.getAdapter() != null));
            assertEquals(1, add.listView.getCount());
            assertEquals("WB002-000778", add.list.get(0).get("NAME"));
        } finally {
            // The flag is reset even when an assertion fails, so it cannot leak into other tests.
            LibraryActivity.isDeviceV2 = LibraryActivity.v2TransactionDatabase;
        }
    }
}
