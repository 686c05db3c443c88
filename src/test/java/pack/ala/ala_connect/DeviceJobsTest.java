package pack.ala.ala_connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.location.LocationManager;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.dialog.AlaDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import app.download.HttpDownloader;
import app.ui.item.SyncDeviceItem;
import devices.BleDevice;
import devices.Radio;
import devices.Scale;
import devices.Watch;
import me.jessyan.progressmanager.body.ProgressInfo;
import pack.ala.ala_ble.BluetoothLeService;
import pack.ala.ala_ble.NotificationListener;
import pack.ala.ala_ble.BluetoothLeServiceSec;
import pack.ala.ala_connect_v2.DevicePairActivityV2;
import pack.ala.ala_connect_v2.DeviceUpdateActivityV2;
import pack.ala.ala_connect_v2.MainV2Activity;
import pack.ala.fragment.AppSettingFragment;
import pack.ala.fragment.DeviceFragment;

/**
 * The device screens, sync, the changes sent to the watch and notification forwarding,
 * from the running app, against the cloud and watch stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    static final String REGISTERED = "WB001-0001024"; // the cloud stand-in's registered watch

    /** The device state lives as long as the process: its link ends, and a new one starts without it. */
    @After
    public void processEnds() {
        if (LibraryActivity.bleClass != null) LibraryActivity.bleClass.closeService();
        LibraryActivity.Sub_Device_List.clear();
        LibraryActivity.TYPESYNCHRONIZE = LibraryActivity.AUTOSYNCHRONIZE = LibraryActivity.AUTOSYNCHRONIZE_SUB = 0;
        LibraryActivity.isRefreshState = false;
        LibraryActivity.mainDeviceName = LibraryActivity.device = "";
        LibraryActivity.mainDeviceAddress = "";
        LibraryActivity.mainDeviceSn = "";
    }

    /**
     * The phone's radio on (with these devices bonded), its link services bound as Android binds
     * them, then the app started fresh and signed in.
     */
    static MainV2Activity signedIn(BleDevice... bonded) {
        Application app = RuntimeEnvironment.getApplication();
        Radio.switchOn(app);
        Radio.bindLive(app, BluetoothLeService.class, BluetoothLeServiceSec.class);
        for (BleDevice device : bonded) device.bonded();
        LibraryActivity.bleClass = null;
        LibraryActivity.bleClassSec = null;
        return AppHarness.mainScreen();
    }

    /** The ROOT preferences a pairing leaves for a watch whose advertised name is its serial. */
    static void paired(String name, String mac, String main) {
        SharedPreferences root = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE);
        root.edit().putStringSet("DEVICE_SET", new LinkedHashSet<>(Collections.singleton(name)))
                .putString(name + "-DEVICEADDRESS", mac).putString(name + "-DEVICEMAIN", main)
                .putString(name + "-DEVICESN", name).putString(name + "-MCU", "1.0.2").putString(name + "-MCU_CODE", "102")
                .putString(name + "-BOOTLOADER", "1.0.0").putString(name + "-BOOTLOADER_CODE", "100").putString(name + "-RF", "2.1.0").putString(name + "-RF_CODE", "210")
                .putString(name + "-SYNCHRONIZE", String.valueOf(System.currentTimeMillis())).apply();
    }

    /** The API codes the cloud stand-in served since call number from (file downloads left out). */
    static List<String> apiCalls(int from) {
        List<String> codes = new ArrayList<>();
        for (String call : AppHarness.cloud().calls().subList(from, AppHarness.cloud().calls().size())) {
            if (!call.startsWith("GET")) codes.add(call.substring(0, call.indexOf(' ')));
        }
        return codes;
    }

    static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppHarness.idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHarness.idle(300);
    }

    /** Device tab, then the add-device row; returns the product page once it shows the models. */
    static DeviceProductInfoActivity productPage(MainV2Activity main) {
        main.bottomNavigation.setSelectedItemId(R.id.navigation_device);
        AppHarness.idle(300);
        RecyclerView list = MainV2Activity.deviceListFragment.recyclerView;
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();

        DeviceProductInfoActivity products = (DeviceProductInfoActivity) AppHarness.follow();
        shadowOf((LocationManager) products.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertTrue(AppHarness.waitFor(() -> products.mGridView.getAdapter() != null));
        return products;
    }

    /** Taps the model on the product page; returns the intent of the add screen it opens. */
    static Intent pickModel(DeviceProductInfoActivity products, String model) {
        for (int i = 0; i < LibraryActivity.productInfoDeviceList.size(); i++) {
            if (model.equals(LibraryActivity.productInfoDeviceList.get(i).get("modelName"))) products.mGridView.performItemClick(null, i, 0);
        }
        return AppHarness.nextStarted();
    }

    /** Device tab, the add-device row, then the model on the product page; returns the pairing screen. */
    static DevicePairActivityV2 startPairing(MainV2Activity main, String model) {
        return (DevicePairActivityV2) AppHarness.start(pickModel(productPage(main), model));
    }

    /**
     * From the app's start, pairs a Star ONE watch in the pairing screen and sets it as the main
     * device; the app restarts and signs in again, links the watch and syncs it by itself.
     */
    static MainV2Activity pairMainWatch(Watch watch) {
        DevicePairActivityV2 pair = startPairing(signedIn(), "WB001");
        watch.advertise(-50);
        assertTrue(AppHarness.waitFor(() -> pair.listMode == 5));
        click(pair.recyclerView, 3); // set up as the main device
        click(pair.recyclerView, 4); // skip fit pair: the app restarts, closing the collector first
        Intent login = AppHarness.nextStarted();
        AppHarness.start(AppHarness.nextStarted());
        AppHarness.start(login);
        MainV2Activity main = (MainV2Activity) AppHarness.follow();
        assertTrue(AppHarness.waitFor(() -> LibraryActivity.bleClass.connectable && LibraryActivity.AUTOSYNCHRONIZE == 2));
        return main;
    }

    /** Taps the device page's settings row; returns the settings screen once it has loaded (7017). */
    static DeviceSettingActivity openSettings(DeviceFragment page) {
        try {
            Thread.sleep(Math.max(0, page.lastSettingClickTime + 1001 - System.currentTimeMillis())); // one tap a second
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        page.devicesSettingLayout.performClick();
        DeviceSettingActivity settings = (DeviceSettingActivity) AppHarness.follow();
        assertTrue(AppHarness.waitFor(() -> settings.loadingFLayout.getVisibility() == View.GONE));
        return settings;
    }

    /** Presses the button with this text on the dialog shown last. */
    static void pressDialogButton(String text) {
        AppHarness.idle(100);
        AlaDialog dialog = (AlaDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < dialog.items.size(); i++) {
            if (dialog.items.get(i) instanceof AlaDialog.ItemButton && text.equals(dialog.items.get(i).getText())) {
                dialog.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.button).performClick();
            }
        }
        AppHarness.idle(100);
    }

    /** The home page's rows once it has loaded and built its device rows. */
    static List<Object> homeRows(MainV2Activity main) {
        main.bottomNavigation.setSelectedItemId(R.id.navigation_home);
        AppHarness.idle(2500); // the page's first look at Bluetooth and the network
        AppHarness.settle();
        RecyclerView list = MainV2Activity.homeFragment.getView().findViewById(R.id.recycler);
        assertTrue(AppHarness.waitFor(() -> !LibraryActivity.fragmentLoading
                && ((AlaAdapter) list.getAdapter()).getData().stream().anyMatch(r -> r instanceof SyncDeviceItem)));
        return ((AlaAdapter) list.getAdapter()).getData();
    }

    /** Taps the home page's sync icon, then "Sync now". */
    static void tapSyncNow(MainV2Activity main) {
        homeRows(main);
        RecyclerView list = MainV2Activity.homeFragment.getView().findViewById(R.id.recycler);
        list.scrollToPosition(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ic_2).performClick();
        AppHarness.idle(100);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    /** Puts a workout on the watch and syncs from the home page; the cloud gets it. */
    static void syncAWorkout(MainV2Activity main, Watch watch) {
        int before = AppHarness.cloud().workouts(AppHarness.EMAIL).size();
        watch.workouts.add(("{\"fileInfo\":{\"type\":\"1\"},\"activityInfoLayer\":{\"type\":\"1\",\"totalSecond\":\"" + (1800 + before) + "\"}}").getBytes(StandardCharsets.UTF_8));
        tapSyncNow(main);
        assertTrue(AppHarness.waitFor(() -> AppHarness.cloud().workouts(AppHarness.EMAIL).size() == before + 1 && watch.workouts.isEmpty()));
        // The sync ends and the home page shows its outcome.
        assertTrue(AppHarness.waitFor(() -> LibraryActivity.AUTOSYNCHRONIZE != 1 && LibraryActivity.AUTOSYNCHRONIZE_SUB != 1));
        AppHarness.idle(3000);
    }

    /** Opens the device tab and taps the row of the first listed device; returns the device page. */
    static DeviceFragment openDevicePage(MainV2Activity main) {
        main.bottomNavigation.setSelectedItemId(R.id.navigation_device);
        AppHarness.idle(300);
        RecyclerView list = MainV2Activity.deviceListFragment.recyclerView;
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHarness.idle(300);
        return MainV2Activity.deviceFragment;
    }

    @Test
    public void devicePageShowsTheRegisteredWatch() {
        MainV2Activity main = signedIn();
        paired(REGISTERED, "C4:00:00:00:10:24", "1");
        main.bottomNavigation.setSelectedItemId(R.id.navigation_device);
        AppHarness.idle(300);
        View row = MainV2Activity.deviceListFragment.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Serial number: " + REGISTERED, ((TextView) row.findViewById(R.id.tv_model_info_show1)).getText().toString());

        int before = AppHarness.cloud().calls().size();
        DeviceFragment page = openDevicePage(main);
        assertTrue(AppHarness.waitFor(() -> page.clickable && apiCalls(before).size() >= 2));
        assertEquals(REGISTERED, page.nameTitle.getText().toString());
        assertEquals(Arrays.asList("7007", "7010"), apiCalls(before));
        // Registered to this account ("2"), so the registration row is not offered.
        assertEquals(View.GONE, page.registrationLayout.getVisibility());
        assertEquals(View.VISIBLE, page.contentLayout.getVisibility());
    }

    @Test
    public void addingADeviceScansPairsAndListsIt() {
        MainV2Activity main = signedIn();
        Watch watch = new Watch("C4:00:00:00:20:01", "WB002-000777", "WB002-000777");
        DevicePairActivityV2 pair = startPairing(main, "WB002");
        watch.advertise(-55);
        // Scan, pair, set up, then registration offers "register" and "skip".
        assertTrue(AppHarness.waitFor(() -> pair.listMode == 4 && pair.items.size() == 5));
        assertEquals("WB002-000777", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString("WB002-000777-DEVICESN", ""));
        click(pair.recyclerView, 4); // skip registration
        click(pair.recyclerView, 4); // skip the main-device choice
        click(pair.recyclerView, 4); // skip fit pair
        assertTrue(pair.isFinishing());

        main.bottomNavigation.setSelectedItemId(R.id.navigation_home);
        AppHarness.idle(300);
        main.bottomNavigation.setSelectedItemId(R.id.navigation_device);
        AppHarness.idle(300);
        View row = MainV2Activity.deviceListFragment.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Serial number: WB002-000777", ((TextView) row.findViewById(R.id.tv_model_info_show1)).getText().toString());
        // The watch (not the main device) is synced on the second link.
        syncAWorkout(main, watch);
    }

    @Test
    public void registrationFitPairAndMainDeviceChoicesReachTheCloudAndThePreferences() {
        String name = "WB001-0002048";
        MainV2Activity main = signedIn();
        paired(name, "C4:00:00:00:20:48", "1");
        DeviceFragment page = openDevicePage(main);
        assertTrue(AppHarness.waitFor(() -> page.clickable && page.registrationLayout.getVisibility() == View.VISIBLE));
        int before = AppHarness.cloud().calls().size();

        page.registrationLayout.performClick();
        DeviceRegistrationActivity registration = (DeviceRegistrationActivity) AppHarness.follow();
        registration.device_degister_button.performClick();
        DeviceFitPairActivity fitPair = (DeviceFitPairActivity) AppHarness.follow();
        assertEquals(View.VISIBLE, fitPair.fitPairSettingLayout1.getVisibility());
        fitPair.device_term_ok_button.performClick();
        DeviceSelectMainActivity select = (DeviceSelectMainActivity) AppHarness.follow();
        assertTrue(AppHarness.waitFor(() -> apiCalls(before).containsAll(Arrays.asList("7008", "7013", "7007"))));
        select.device_degister_button.performClick();
        // The app restarts: the collector is closed and sign-in opens again.
        Intent first = AppHarness.nextStarted(), second = AppHarness.nextStarted();
        Intent login = LoginActivity.class.getName().equals(first.getComponent().getClassName()) ? first : second;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("0", login.getStringExtra("StartType"));
        assertEquals(NotificationCloseActivity.class.getName(), (login == first ? second : first).getComponent().getClassName());

        JsonObject device = null;
        for (JsonObject d : AppHarness.cloud().devices(AppHarness.EMAIL)) {
            if (d.get("sn").getAsString().equals(name)) device = d;
        }
        assertTrue(device.get("registered").getAsBoolean());
        assertEquals("1", device.get("fitPairStatus").getAsString());
        assertEquals("0", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(name + "-DEVICEMAIN", ""));
        SharedPreferences account = LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, Context.MODE_PRIVATE);
        assertEquals(name, account.getString("MAIN_DEVICE_NAME", ""));
        assertEquals(name, account.getString("MAIN_DEVICE_SN", ""));
    }

    @Test
    public void deviceSettingsAreSavedRestoredToDefaultsAndTheWatchFaceStored() {
        String name = "WB002-000999";
        MainV2Activity main = signedIn();
        paired(name, "C4:00:00:00:09:99", "1");
        DeviceFragment page = openDevicePage(main);
        assertTrue(AppHarness.waitFor(() -> page.clickable));

        DeviceSettingActivity settings = openSettings(page);
        assertEquals(View.VISIBLE, settings.Settings_Device_Layout_V2_Base_Layout.getVisibility());
        assertTrue(settings.Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleButton.getToggleStatus());
        settings.Settings_Device_Layout_V2_Base_HandUpBacklight_Layout.performClick();
        settings.Settings_Device_Layout_V2_Other_WatchFace_Layout.performClick();
        settings.Settings_Device_WB_WatchFace_face2_Layout.performClick();
        settings.onBackPressed(); // face page -> settings
        settings.onBackPressed(); // leaves: the changes are sent (7016)
        assertTrue(AppHarness.waitFor(settings::isFinishing));
        JsonObject stored = AppHarness.cloud().deviceSetting(name).getAsJsonObject("exchangeDeviceSetting");
        assertEquals("0", stored.get("handUpBacklight").getAsString());
        assertEquals("2", stored.getAsJsonObject("watchFace").get("setIndex").getAsString());
        assertEquals("1", stored.getAsJsonArray("notifyCenter").get(0).getAsJsonObject().get("vibration").getAsString()); // kept

        DeviceSettingActivity again = openSettings(page);
        again.Settings_Device_Layout_V2_Other_reSet_Layout.performClick();
        pressDialogButton(again.getString(R.string.universal_operating_confirm));
        assertTrue(AppHarness.waitFor(() -> again.loadingFLayout.getVisibility() == View.GONE
                && again.Settings_Device_Layout_V2_Base_HandUpBacklight_ToggleButton.getToggleStatus()));
        stored = AppHarness.cloud().deviceSetting(name).getAsJsonObject("exchangeDeviceSetting");
        assertEquals("1", stored.get("handUpBacklight").getAsString());
        assertEquals("0", stored.getAsJsonObject("watchFace").get("setIndex").getAsString());
    }

    @Test
    public void aMainWatchPairedInTheAppIsLinkedAndSyncedAfterEachStartAndTakesTheNewerFirmware() {
        String name = "WB001-0005555", mac = "C4:00:00:00:55:55";
        Watch watch = new Watch(mac, name, name);
        watch.mcu = "1.0.2";
        watch.mcuCode = "102"; // older than the cloud's 1.1.0; its RF and bootloader are current
        watch.rf = "2.1.0";
        watch.rfCode = "210";
        watch.bootloader = "1.0.0";
        watch.bootloaderCode = "100";
        MainV2Activity main = pairMainWatch(watch);
        syncAWorkout(main, watch);
        assertEquals(1, homeRows(main).stream().filter(r -> r instanceof SyncDeviceItem).count());

        // A new start with the same preferences (the closed link object stays for the last screens' loops).
        processEnds();
        main = AppHarness.mainScreen();
        assertTrue(AppHarness.waitFor(() -> LibraryActivity.bleClass.connectable && LibraryActivity.AUTOSYNCHRONIZE == 2));
        syncAWorkout(main, watch);
        DeviceFragment page = openDevicePage(main);
        assertTrue(AppHarness.waitFor(() -> page.clickable && page.checkUpdatesLayout.getVisibility() == View.VISIBLE));

        page.checkUpdatesLayout.performClick(); // 7004, then the link is checked for 3 s
        DeviceUpdateActivityV2 update = (DeviceUpdateActivityV2) AppHarness.follow();
        click(update.bottomRecycler, 0); // "Update": 7001, the download, then the transfer
        assertTrue(AppHarness.waitFor(() -> update.viewStage == 3));
        assertEquals(update.getString(R.string.universal_status_updateCompleted), update.statusItem.getText());
        assertEquals("1.1.0", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(name + "-MCU", ""));
        assertEquals(8192, watch.installedFirmware.length);
    }

    @Test
    public void aFirmwareCheckOfferingTheVersionTheWatchHasSaysItIsCurrentAndFreesThePage() {
        Watch watch = new Watch("C4:00:00:00:44:01", "WB001-0004401", "WB001-0004401");
        watch.rf = "2.1.0";
        watch.rfCode = "210";
        // The cloud puts out RF 2.1.0 again under a newer code: it offers the version the watch has.
        AppHarness.cloud().addFirmware("WB001", "RF", "2.1.0", 211, "Rebuilt.", new byte[4096]);
        DeviceFragment page = openDevicePage(pairMainWatch(watch));
        assertTrue(AppHarness.waitFor(() -> page.clickable && page.checkUpdatesLayout.getVisibility() == View.VISIBLE));

        page.checkUpdatesLayout.performClick(); // 7004
        String latest = page.getString(R.string.universal_popUpMessage_latestVersion);
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlaDialog
                && ((AlaDialog) ShadowDialog.getLatestDialog()).items.stream().anyMatch(item -> latest.equals(item.getText()))));
        pressDialogButton(page.getString(R.string.universal_operating_determine));
        assertEquals(View.GONE, page.progressLayout.getVisibility()); // the spinner's full-page overlay takes every tap
    }

    @Test
    public void aFirmwareFileTheCloudDoesNotHaveIsAFailedDownload() {
        List<String> told = new CopyOnWriteArrayList<>();
        HttpDownloader.getInstance().download(AppHarness.cloud().rootUrl() + "firmware/WB001_MCU_999.bin",
                RuntimeEnvironment.getApplication().getFilesDir().getPath(), "WB001_MCU_999.bin", new HttpDownloader.DownloadListener2() {
                    public void onDownloadSuccess() { told.add("success"); }
                    public void onDownloading(ProgressInfo progressInfo) { }
                    public void onDownloadFailed() { told.add("failed"); }
                });
        // The stand-in answers 404: no "not found" page is taken for the firmware.
        assertTrue(AppHarness.waitFor(() -> !told.isEmpty()));
        assertEquals(Collections.singletonList("failed"), told);
    }

    @Test
    public void pickedAppsNotificationsReachTheMainWatchInBackgroundModeAndAfterANewStartUntilClosed() {
        Watch watch = new Watch("C4:00:00:00:66:01", "WB001-0006601", "WB001-0006601");
        MainV2Activity main = pairMainWatch(watch);
        for (String app : new String[]{"com.example.chat", "com.example.mail", "com.example.game"}) SettingsPagesTest.installLauncherApp(main, app);
        // The menu's notification center; access is granted in the system settings, then two apps are picked.
        main.bottomNavigation.setSelectedItemId(R.id.navigation_menu);
        AppHarness.idle(200);
        Taps.row(MainV2Activity.settingFragment.recyclerView, Taps.titled(MainV2Activity.settingFragment.items, main.getString(R.string.universal_deviceSetting_notifyCenter)));
        Intent open = Taps.started(NotificationSettingActivity.class);
        assertEquals("1", open.getStringExtra("NotificationSettingType"));
        Settings.Secure.putString(main.getContentResolver(), "enabled_notification_listeners", new ComponentName(main, NotificationListener.class).flattenToString());
        NotificationSettingActivity picker = (NotificationSettingActivity) AppHarness.start(open);
        ListView apps = picker.Notification_select_app_ListView;
        for (int i = 0; i < apps.getCount(); i++) {
            if (((ApplicationInfo) apps.getItemAtPosition(i)).packageName.matches(".*(chat|mail)")) apps.getAdapter().getView(i, null, apps).performClick();
        }
        picker.nextTextView.performClick();
        // Background mode: home, back, "Drop out".
        main.bottomNavigation.setSelectedItemId(R.id.navigation_home);
        main.onBackPressed();
        pressDialogButton(main.getString(R.string.universal_operating_dropOut));
        post("com.example.chat", "Run at six");
        assertTrue(AppHarness.waitFor(() -> watch.messageText().contains("Coach : Run at six")));

        // A new process, background mode saved on: the phone starts the collector screen again.
        NotificationListener.bleManager.stopPolling();
        NotificationListener.bleManager = null;
        NotificationListener.collectorEnabled = false;
        LibraryActivity.bleClass.closeService();
        LibraryActivity.bleClass = null;
        AppHarness.start(new Intent(main, NotificationStartActivity.class));
        assertTrue(AppHarness.waitFor(() -> LibraryActivity.bleClass.connectable));
        post("com.example.game", "Level up");
        post("com.example.mail", "Lunch at one");
        assertTrue(AppHarness.waitFor(() -> watch.messageText().contains("Coach : Lunch at one")));
        assertFalse(watch.messageText().contains("Level up"));
        AppHarness.start(new Intent(main, NotificationCloseActivity.class));
        int sent = watch.messages.size();
        post("com.example.chat", "Too late");
        AppHarness.idle(3000);
        assertEquals(sent, watch.messages.size());
    }

    @Test
    public void aChangedStepGoalAndWeightReachTheMainWatchWithItsNextSyncOnce() {
        Watch watch = new Watch("C4:00:00:00:88:01", "WB001-0008801", "WB001-0008801");
        MainV2Activity main = pairMainWatch(watch);
        main.bottomNavigation.setSelectedItemId(R.id.navigation_appsetting);
        AppHarness.idle(200);
        AppSettingFragment page = MainV2Activity.appSettingFragment;
        page.stepLayout.performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.editDialogView)).setText("9300");
        edit.findViewById(R.id.cancelButton).performClick(); // this layout's confirm
        page.profileLayout.performClick();
        MyProfileActivity editor = (MyProfileActivity) AppHarness.start(Taps.started(MyProfileActivity.class));
        assertTrue(AppHarness.waitFor(() -> Taps.calls(3002) > 0));
        editor.weightLayout.performClick();
        edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.editDialogView)).setText("72");
        edit.findViewById(R.id.cancelButton).performClick();
        SharedPreferences account = LibraryActivity.sharedPreferences;
        assertTrue(AppHarness.waitFor(() -> account.getInt("WEIGHT", 0) == 72));

        syncAWorkout(main, watch);
        byte[] goals = watch.settings.get(0x2C), profile = watch.settings.get(0x25);
        assertEquals(9300, goals[2] & 0xFF | (goals[3] & 0xFF) << 8);
        assertEquals(72, profile[4] & 0xFF | (profile[5] & 0xFF) << 8);
        assertFalse(account.getBoolean("SYNC-SYNC_TARGET", true) || account.getBoolean("SYNC-SYNC_PROFILE", true));
        int sent = watch.written.size();
        syncAWorkout(main, watch);
        assertTrue(watch.written.subList(sent, watch.written.size()).stream().noneMatch(p -> (p[1] & 0xF0) == 0x20)); // no setting (0x20-0x2C)
    }

    @Test
    public void aScaleReadingReachesTheScreenAndTheCloudWithAMainWatchLinked() {
        homeRows(pairMainWatch(new Watch("C4:00:00:00:77:01", "WB001-0007701", "WB001-0007701"))); // home loaded
        WorkoutsTest.weighAndUpload(new Scale("C4:00:00:00:00:02", "YUNMAI-SIGNAL"));
    }

    /** The notification listener (as the system binds it) gets a notification the app posted. */
    static void post(String app, String text) {
        Notification notification = new NotificationCompat.Builder(RuntimeEnvironment.getApplication(), "ala_connect")
                .setContentTitle("Coach").setContentText(text).setSmallIcon(android.R.drawable.ic_dialog_info).build();
        Robolectric.setupService(NotificationListener.class).onNotificationPosted(new StatusBarNotification(app, app, text.hashCode(), null,
                Process.myUid(), Process.myPid(), notification, Process.myUserHandle(), null, System.currentTimeMillis()));
    }

    @Test
    public void aWatchThatDoesNotAnswerTheDeviceInfoRequestIsReportedInALogLine() {
        MainV2Activity main = signedIn();
        assertEquals(1, AppHarness.cloud().pushRegistrations(AppHarness.EMAIL).size()); // the start's push token (9001)
        Watch mute = new Watch("C4:00:00:00:33:01", "WB002-000333", "WB002-000333") {
            @Override
            protected void onWrite(UUID characteristic, byte[] packet) {
                if ((packet[1] & 0xFF) != 0x0A) super.onWrite(characteristic, packet);
            }
        };
        DevicePairActivityV2 pair = startPairing(main, "WB002");
        mute.advertise(-60);
        // The set-up asks ten times, then goes on without a serial and reports it (7009).
        assertTrue(AppHarness.waitFor(() -> AppHarness.cloud().logs(AppHarness.EMAIL).stream().anyMatch(m -> m.contains("[0x0A]"))));
        assertTrue(AppHarness.waitFor(() -> pair.listMode == 4));
        assertEquals("", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString("WB002-000333-DEVICESN", "?"));
        // The next start (a new process, the preferences kept) sends the same token again.
        AppHarness.mainScreen();
        assertEquals(2, Collections.frequency(apiCalls(0), "9001"));
        assertEquals(1, AppHarness.cloud().pushRegistrations(AppHarness.EMAIL).size());
    }
}
