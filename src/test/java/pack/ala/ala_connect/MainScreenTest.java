/*
 * Drives the main screen from AppHarness through its bottom bar, toolbar avatar and options menu,
 * and checks where each tap leads. The navigation test pairs each bottom-bar item id with the
 * fragment class it expects in the frame layout, by array index. It then checks the avatar's
 * profile page and the help item's web intent. The feedback test writes a sync log before tapping
 * the feedback item, then opens the zip that the mail chooser attaches and compares its entry with
 * what was written.
 */
package pack.ala.ala_connect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.caltedex.alaui.fragment.ProfileFragment;
import com.caltedex.alaui.fragment.SportListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import pack.ala.ala_connect_v2.MainV2Activity;
import pack.ala.fragment.AppSettingFragment;
import pack.ala.fragment.DeviceListFragment;
import pack.ala.fragment.HomeFragment;
import pack.ala.fragment.SettingFragment;

/** Main navigation and the feedback mail. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void eachBottomBarItemAvatarAndHelpOpenTheirScreens() {
        MainV2Activity main = AppHarness.mainScreen();
        // items and pages are parallel arrays: entry i of one must match entry i of the other, so
        // reordering only one of them breaks the loop's assertions.
        int[] items = {R.id.navigation_list, R.id.navigation_device, R.id.navigation_appsetting, R.id.navigation_menu, R.id.navigation_home};
        Class<?>[] pages = {SportListFragment.class, DeviceListFragment.class, AppSettingFragment.class, SettingFragment.class, HomeFragment.class};
        // Fails if a menu item is added or removed without this table being updated, so the loop
        // covers every item.
        assertEquals(items.length, main.bottomNavigation.getMenu().size());
        for (int i = 0; i < items.length; i++) {
            main.bottomNavigation.setSelectedItemId(items[i]);
            // Idling lets the fragment transaction commit and the fragment reach resumed before it
            // is looked up.
            AppHarness.idle(200);
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            // The message is the expected class's simple name, so a failure shows which item went
            // wrong; a fragment that is present but not yet resumed also fails.
            assertTrue(pages[i].getSimpleName(), pages[i].isInstance(shown) && shown.isResumed());
        }
        main.avatarImage.performClick();
        AppHarness.idle(200);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof ProfileFragment);

        // Robolectric's activity shadow dispatches the options item as if the user had picked it
        // from the menu.
        shadowOf(main).clickMenuItem(R.id.navigation_description);
        Intent help = AppHarness.nextStarted();
        assertEquals(ActivityWebActivity.class.getName(), help.getComponent().getClassName());
        // The help item passes WebType as the string "0", not as an int extra.
        assertEquals("0", help.getStringExtra("WebType"));
    }

    @Test
    public void feedbackZipsTheSyncLogsAndSendsThemByMail() throws Exception {
        MainV2Activity main = AppHarness.mainScreen();
        // The log folder sits under LibraryActivity.FILE_ALA_CONNECT; mkdirs creates any missing
        // parents and does nothing if the folder exists.
        File logs = new File(LibraryActivity.FILE_ALA_CONNECT + "sync_log/");
        logs.mkdirs();
        // The log is written before the menu tap, so it is among the files the feedback zip takes
        // up.
        try (FileOutputStream out = new FileOutputStream(new File(logs, "sync_1.txt"))) {
            out.write("sync log line".getBytes(StandardCharsets.UTF_8));
        }

        shadowOf(main).clickMenuItem(R.id.navigation_feedback);
        Intent chooser = AppHarness.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser as EXTRA_INTENT, so its recipients and
        // attachment are checked on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[]{"feedback@mail.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The attachment is shared through the app's FileProvider authority, not as a plain file
        // URI.
        assertEquals("pack.ala.ala_connect.fileProvider", stream.getAuthority());

        // The zip's name is the URI's last path segment, and the file itself is expected in the
        // public downloads directory.
        File zip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), stream.getLastPathSegment());
        try (ZipFile archive = new ZipFile(zip)) {
            // The entry is looked up by the log's bare file name, so the zip must store it without
            // the sync_log folder prefix.
            assertEquals("sync log line", new String(archive.getInputStream(archive.getEntry("sync_1.txt")).readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
