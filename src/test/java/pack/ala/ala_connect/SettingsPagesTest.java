/*
 * Each test opens the main screen from AppHarness and reaches a page through the bottom bar: the
 * app settings page via appSettings, the menu page, or the profile editor via profileEditor. Edits
 * go through the pages' alert dialogs, and results are checked in the cloud's profile for the
 * account, in shared preferences, or in the latest toast. Several checks read a setting first and
 * expect its flip, so they pass from either stored state; this covers the map, night mode and
 * wrist settings. The picker test enables the app's notification listener and installs a launcher
 * app through Robolectric's package manager shadow, so the picker has that app to list.
 */
package pack.ala.ala_connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;

import com.caltedex.alaui.activity.SportReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import app.log.SettingsPrefs;
import app.ui.item.TitleValueItem;
import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_ble.NotificationListener;
import pack.ala.ala_connect_v2.MainV2Activity;
import pack.ala.fragment.AppSettingFragment;
import pack.ala.fragment.SettingFragment;

/** The app settings and menu pages, the profile editor's saves and the notification app picker. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    @Test
    public void appSettingsSaveGoalMapAndThemeAndOpenTheirScreens() {
        MainV2Activity main = AppHarness.mainScreen();
        AppSettingFragment page = appSettings(main);
        // calorie is read before the edit, so the check at the end can compare it with the cloud's
        // value after the step save.
        int calorie = cloudTarget("calorie");
        // The step row shows the cloud's step goal followed directly by the localized step word,
        // with no space between them.
        assertEquals(cloudTarget("step") + main.getString(R.string.universal_lifeTracking_step), page.stepView.getText().toString());
        page.stepLayout.performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.editDialogView)).setText("9300");
        edit.findViewById(R.id.cancelButton).performClick(); // this layout's confirm
        // The upload finishes asynchronously, so the cloud is polled until the new goal shows up.
        assertTrue(AppHarness.waitFor(() -> cloudTarget("step") == 9300));
        assertEquals(calorie, cloudTarget("calorie")); // the goals not edited keep the account's values

        // Map mode is read from the SET_CONNECT preferences, and is 0 when unset; one tap flips 0
        // to 1 or 1 to 0, and the row then shows the matching entry of mapNames.
        int map = prefs("SET_CONNECT").getInt("SET_MAP", 0);
        page.mapLayout.performClick();
        assertEquals(1 - map, prefs("SET_CONNECT").getInt("SET_MAP", 0));
        assertEquals(page.mapNames[1 - map], page.mapView.getText().toString());

        page.profileLayout.performClick();
        // The profile row opens the editor with ProfileType passed as the string "0".
        assertEquals("0", Taps.started(MyProfileActivity.class).getStringExtra("ProfileType"));
        page.thirdPartyLayout.performClick();
        // Only the start of the third-party settings screen is checked here.
        Taps.started(ThirdPartySettingActivity.class);

        int night = SettingsPrefs.getNightMode(main);
        // The handler is called with a menu item that carries only the title changeTheme, as if it
        // had been picked from the options menu.
        RoboMenuItem theme = new RoboMenuItem();
        theme.setTitle("changeTheme");
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, theme);
        AppHarness.idle(100);
        // Confirming saves the mode, then recreates the screen in it.
        Taps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.universal_operating_confirm)).performClick();
        // Night mode flips: NO becomes YES, and any other stored mode becomes NO.
        assertEquals(night == AppCompatDelegate.MODE_NIGHT_NO ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO,
                SettingsPrefs.getNightMode(main));
        // The mode is process-wide: later tests' screens start in the stored default again.
        AppCompatDelegate.setDefaultNightMode(night);
    }

    @Test
    public void stepGoalAboveTheRangeIsRefusedAndAFailedGoalUploadIsTold() {
        MainV2Activity main = AppHarness.mainScreen();
        AppSettingFragment page = appSettings(main);
        int step = cloudTarget("step");
        // The shown text is kept so the test can prove that a refused value leaves the row
        // unchanged.
        String shown = page.stepView.getText().toString();
        page.stepLayout.performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.editDialogView)).setText("50001");
        edit.findViewById(R.id.cancelButton).performClick();
        // Idling lets the toast be posted before it is read.
        AppHarness.idle(500);
        assertEquals(main.getString(R.string.universal_status_wrongFormat) + " 1000 ~ 50000", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, page.stepView.getText().toString());
        assertEquals(step, cloudTarget("step"));

        // The account's token has expired: the cloud refuses the goal, and the user is told.
        AppHarness.cloud().expireToken(LibraryActivity.loginToken);
        page.stepLayout.performClick();
        edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.editDialogView)).setText("9400");
        edit.findViewById(R.id.cancelButton).performClick();
        // The wait ends when RetrofitClass.apiMessage is no longer empty, which is taken to mean
        // the request has answered.
        assertTrue(AppHarness.waitFor(() -> !RetrofitClass.apiMessage.equals("")));
        AppHarness.idle(500);
        // The toast must equal the text showCloudMeassage builds from RetrofitClass.errorMessage,
        // and the step goal keeps its old value.
        assertEquals(LibraryActivity.showCloudMeassage(main, RetrofitClass.errorMessage), ShadowToast.getTextOfLatestToast());
        assertEquals(step, cloudTarget("step"));
    }

    @Test
    public void menuPageMapRowShowsTheNewProviderAndReportRowOpensTheReport() {
        MainV2Activity main = AppHarness.mainScreen();
        main.bottomNavigation.setSelectedItemId(R.id.navigation_menu);
        AppHarness.idle(200);
        SettingFragment menu = MainV2Activity.settingFragment;
        // Rows are found by their localized title, so the index follows the menu's current order.
        int row = Taps.titled(menu.items, main.getString(R.string.universal_activityData_map));
        int mode = SettingsPrefs.getMapMode(main);
        Taps.row(menu.recyclerView, row);
        // One tap flips the map mode: 0 becomes 1 and 1 becomes 0.
        assertEquals(1 - mode, SettingsPrefs.getMapMode(main));
        // The expected value is the name for the new mode: an old mode of 0 expects
        // universal_vocabulary_baidu, and otherwise universal_vocabulary_google.
        String shown = main.getString(mode == 0 ? R.string.universal_vocabulary_baidu : R.string.universal_vocabulary_google);
        assertEquals(shown, ((TitleValueItem) menu.items.get(row)).value);
        // The item's value changes first; idling lets the recycler view rebind, so the new name
        // also appears in the row's view.
        AppHarness.idle(200);
        assertTrue(Taps.find(menu.recyclerView.findViewHolderForAdapterPosition(row).itemView, shown) != null);

        Taps.row(menu.recyclerView, Taps.titled(menu.items, main.getString(R.string.universal_activityData_sportReport)));
        Taps.started(SportReportActivity.class);
    }

    @Test
    public void profileEditorNameEditKeepsTheSavedSleepTimes() {
        MainV2Activity main = AppHarness.mainScreen();
        appSettings(main).profileLayout.performClick();
        MyProfileActivity editor = (MyProfileActivity) AppHarness.start(Taps.started(MyProfileActivity.class));
        String nickname = AppHarness.cloud().profile(AppHarness.EMAIL).get("nickname").getAsString();
        // Waits until the editor shows the cloud's nickname and Taps.calls(3002) has counted a
        // call, so the sleep times are read after the editor has loaded.
        assertTrue(AppHarness.waitFor(() -> nickname.equals(editor.nameView.getText().toString()) && Taps.calls(3002) > 0));
        SharedPreferences account = LibraryActivity.sharedPreferences;
        // Bed and wake times are read from the account preferences before the rename, so they can
        // be compared after it.
        String bed = account.getString("BEDTIME", null), wake = account.getString("WAKETIME", null);
        assertNotNull(bed);

        editor.NameLayout.performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.editDialognameView)).setText("Renamed");
        edit.findViewById(R.id.cancelButton).performClick(); // this layout's confirm
        // The rename must reach both the NAME preference and the cloud nickname, while BEDTIME and
        // WAKETIME come through the save unchanged.
        assertTrue(AppHarness.waitFor(() -> "Renamed".equals(account.getString("NAME", ""))));
        assertEquals("Renamed", AppHarness.cloud().profile(AppHarness.EMAIL).get("nickname").getAsString());
        assertEquals(bed, account.getString("BEDTIME", null));
        assertEquals(wake, account.getString("WAKETIME", null));
    }

    @Test
    public void profileEditorDecimalKilogramsAreAnsweredOnScreen() {
        MyProfileActivity editor = profileEditor(AppHarness.mainScreen());
        editor.weightLayout.performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.editDialogView)).setText("70.5");
        edit.findViewById(R.id.cancelButton).performClick(); // this layout's confirm
        assertEquals(editor.getString(R.string.universal_status_wrongFormat), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileEditorUnitSwitchKeepsTheSavedWeight() {
        MyProfileActivity editor = profileEditor(AppHarness.mainScreen());
        SharedPreferences account = LibraryActivity.sharedPreferences;
        editor.weightLayout.performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.editDialogView)).setText("64");
        edit.findViewById(R.id.cancelButton).performClick(); // this layout's confirm
        // settle lets the save finish; the weight is then stored as the int 64 under WEIGHT.
        AppHarness.settle();
        assertEquals(64, account.getInt("WEIGHT", 0));
        editor.unitLayout.performClick(); // to pounds, saved at once
        AppHarness.settle();
        assertEquals(1, account.getInt("UNIT", 0));
        // After the switch to pounds, UNIT is 1 and WEIGHT still reads 64, so the stored number is
        // left as it was.
        assertEquals(64, account.getInt("WEIGHT", 0));
    }

    @Test
    public void profileEditorWristSwitchIsKept() {
        MyProfileActivity editor = profileEditor(AppHarness.mainScreen());
        SharedPreferences account = LibraryActivity.sharedPreferences;
        // WRIST is read first, and the tap must store its flip: 0 becomes 1 and 1 becomes 0.
        int wrist = account.getInt("WRIST", 0);
        editor.wristLayout.performClick(); // to the other hand, saved at once
        AppHarness.settle();
        assertEquals(1 - wrist, account.getInt("WRIST", 0));
    }

    @Test
    public void notificationPickerSavesTheChosenApps() {
        MainV2Activity main = AppHarness.mainScreen();
        // Putting the listener's flattened component name in enabled_notification_listeners marks
        // NotificationListener as enabled, so the settings row opens the picker.
        Settings.Secure.putString(main.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(main, NotificationListener.class).flattenToString());
        // The app is installed before the picker opens, so it is in the list the picker builds.
        installLauncherApp(main, "com.example.chat");
        appSettings(main).notificationLayout.performClick();
        Intent open = Taps.started(NotificationSettingActivity.class);
        // This row passes NotificationSettingType as the string "1".
        assertEquals("1", open.getStringExtra("NotificationSettingType"));
        NotificationSettingActivity picker = (NotificationSettingActivity) AppHarness.start(open);

        ListView apps = picker.Notification_select_app_ListView;
        int chat = -1;
        // The picker's items are ApplicationInfo objects, and the loop finds the test app's
        // position by its package name.
        for (int i = 0; i < apps.getCount(); i++) {
            if ("com.example.chat".equals(((ApplicationInfo) apps.getItemAtPosition(i)).packageName)) chat = i;
        }
        // The row view is built straight from the adapter and clicked, which selects the app
        // without laying out the list.
        apps.getAdapter().getView(chat, null, apps).performClick();
        picker.nextTextView.performClick();
        // The choice is stored under ala_connect_Notification_Set in the preferences named
        // LibraryActivity.ROOT, after the next tap saves it and closes the picker.
        Set<String> saved = prefs(LibraryActivity.ROOT).getStringSet("ala_connect_Notification_Set", null);
        assertTrue(saved.contains("com.example.chat"));
        assertTrue(picker.isFinishing());
    }

    /**
     * Opens the editor from the app settings profile row and waits until Taps.calls(3002) has
     * counted a call, so the editor has loaded before a test edits.
     */
    private static MyProfileActivity profileEditor(MainV2Activity main) {
        appSettings(main).profileLayout.performClick();
        MyProfileActivity editor = (MyProfileActivity) AppHarness.start(Taps.started(MyProfileActivity.class));
        assertTrue(AppHarness.waitFor(() -> Taps.calls(3002) > 0));
        return editor;
    }

    /**
     * Selects the app settings tab, idles so the fragment is shown, and returns the fragment that
     * MainV2Activity keeps in a static field.
     */
    private static AppSettingFragment appSettings(MainV2Activity main) {
        main.bottomNavigation.setSelectedItemId(R.id.navigation_appsetting);
        AppHarness.idle(200);
        return MainV2Activity.appSettingFragment;
    }

    private static SharedPreferences prefs(String name) {
        // Opening preferences through LibraryActivity.context reads the same named store that the
        // app writes.
        return LibraryActivity.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static int cloudTarget(String key) {
        // The goal is read as a double and cast, which truncates: 9300.0 gives 9300.
        return (int) AppHarness.cloud().profile(AppHarness.EMAIL).getAsJsonObject("target").get(key).getAsDouble();
    }

    /** Another installed app with a launcher entry, as the picker lists them. */
    static void installLauncherApp(Context context, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel gives the app a label without needing any resources.
        info.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(context.getPackageManager()).installPackage(info);
        // The launcher ResolveInfo answers queries for MAIN with LAUNCHER, and its activityInfo
        // points back to the same ApplicationInfo as the installed package.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }
}
