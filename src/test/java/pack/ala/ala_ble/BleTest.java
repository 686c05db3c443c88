/*
 * Robolectric tests that drive BLEClass, its second link bleClassSec and NotificationListener the
 * way the app's screens do, against the Watch and Scale classes of the devices package. setUp
 * saves the LibraryActivity statics it overwrites, clears the link and pairing state, switches
 * Radio on and binds both link services; tearDown stops any notification polling and puts the
 * saved values back. Each test starts work, then waitFor advances the main looper until a flag or
 * value shows the result. The tests share static state, so anything one leaves set would reach the
 * next.
 */
package pack.ala.ala_ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import cloud.CloudServer;
import devices.Radio;
import devices.Scale;
import devices.Watch;
import pack.ala.ala_connect.AppHarness;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.NotificationStartActivity;

/** The Bluetooth layer against the watch and scale stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BleTest {

    /**
     * Separate addresses keep the watch and the scale apart when both are advertised or bonded.
     */
    static final String WATCH_MAC = "C4:00:00:00:00:01";
    static final String SCALE_MAC = "C4:00:00:00:00:02";

    Application app;
    Watch watch;

    // App-wide values these tests change, put back afterwards for the tests that run next.
    String root;
    Activity context;
    String files;
    String token;

    @Before
    public void setUp() {
        AppHarness.cloud();
        // Saved before being overwritten below, so tearDown can restore them for later tests.
        root = LibraryActivity.ROOT;
        context = LibraryActivity.context;
        files = LibraryActivity.FILE_ALA_CONNECT;
        token = LibraryActivity.loginToken;
        app = RuntimeEnvironment.getApplication();
        LibraryActivity.context = Robolectric.buildActivity(Activity.class).setup().get();
        // Exports land under the test app's files directory; the sub-device sync test looks for
        // them in exportV2 below it.
        LibraryActivity.FILE_ALA_CONNECT = app.getFilesDir() + "/ala_connect/";
        // Links, device lists and pairing results from an earlier test are cleared so none carries
        // over.
        LibraryActivity.bleClass = null;
        LibraryActivity.bleClassSec = null;
        LibraryActivity.Sub_Device_List.clear();
        LibraryActivity.PICK_DEVICE_SELECT.clear();
        LibraryActivity.pairDeviceSn = "";
        LibraryActivity.pairDeviceMcu = "";
        NotificationListener.bleManager = null;
        BLEClass.devicePaired = false;
        BLEClass.bluetoothDisabled = false;
        // Both link service classes are bound live, so bleClass and bleClassSec talk to the watch
        // through real service code.
        Radio.switchOn(app);
        Radio.bindLive(app, BluetoothLeService.class, BluetoothLeServiceSec.class);
        // The serial WB002-000123 is what the pairing test expects in pairDeviceSn.
        watch = new Watch(WATCH_MAC, "Star TWO 0001", "WB002-000123");
    }

    @After
    public void tearDown() {
        // Polling is stopped before the manager is dropped, so none of its posted work runs into
        // the next test.
        if (NotificationListener.bleManager != null) NotificationListener.bleManager.stopPolling();
        NotificationListener.bleManager = null;
        NotificationListener.collectorEnabled = false;
        LibraryActivity.bleClass = null;
        LibraryActivity.bleClassSec = null;
        LibraryActivity.Sub_Device_List.clear();
        LibraryActivity.PICK_DEVICE_SELECT.clear();
        LibraryActivity.AUTOSYNCHRONIZE = 0;
        LibraryActivity.AUTOSYNCHRONIZE_SUB = 0;
        LibraryActivity.isRefreshState = false;
        // -1 is the value UpdateStage is returned to; the firmware tests set it to 0.
        LibraryActivity.UpdateStage = -1;
        LibraryActivity.ROOT = root;
        LibraryActivity.context = context;
        LibraryActivity.FILE_ALA_CONNECT = files;
        LibraryActivity.loginToken = token;
    }

    /**
     * Gives up after 20 seconds of wall time. Each pass runs main-looper tasks due in the next 250
     * ms of virtual time, so a 250 ms polling loop gets one round per pass.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                // A short real sleep lets work on other threads move on before the condition is
                // checked again.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The main device, linked as the app links it at start. */
    BLEClass linkedMainDevice() {
        // The watch is bonded before BLEClass is built, so initBluetooth can link it without
        // pairing.
        watch.bonded();
        LibraryActivity.bleClass = new BLEClass(WATCH_MAC, watch.name);
        LibraryActivity.bleClass.initBluetooth();
        waitFor(() -> LibraryActivity.bleClass.connectable);
        return LibraryActivity.bleClass;
    }

    @Test
    public void pairingBondsAndStoresSerialAndVersions() {
        BLEClass ble = new BLEClass();
        LibraryActivity.bleClass = ble;
        LibraryActivity.PICK_DEVICE_SELECT.add("Star TWO");
        // The pairing screen's scan, then its choice of the one device found.
        ble.createBleTest();
        ble.resetBleTest();
        ble.setSecondaryScan(true);
        watch.advertise(-58);
        ble.setSecondaryScan(false);
        // Scan results are keyed by signal strength as text, here "-58", with "name,address" as
        // the value.
        assertEquals(watch.name + "," + WATCH_MAC, ble.getSyncData().get("-58"));

        ble.setSecondaryDeviceAddress(WATCH_MAC);
        ble.setSecondaryTarget(watch.name, WATCH_MAC);
        ble.bondDevice(ble.getTargetDevice(), true);
        // A pair state of 1 also sets the static devicePaired.
        waitFor(() -> ble.getPairState() == 1);
        assertTrue(BLEClass.devicePaired);

        // The set-up: device info, then the hand-shake as the pairing task answers it.
        ble.setLinkPurpose("PAIRING");
        // bleClassSec is in place after bonding; device info fills pairDeviceSn, which the wait
        // checks.
        LibraryActivity.bleClassSec.requestDeviceInfo();
        waitFor(() -> !LibraryActivity.pairDeviceSn.equals(""));
        int limit = ble.getSyncLimit();
        // Each round answers the current sync limit: 7 gets 2, 8 gets 5, 10 gets 0, and any other
        // value is sent back unchanged. The loop stops at 6, 9 or 11, or after ten rounds.
        for (int step = 0; step < 10 && limit != 6 && limit != 9 && limit != 11; step++) {
            LibraryActivity.bleClassSec.sendSyncLimit(limit == 7 ? 2 : limit == 8 ? 5 : limit == 10 ? 0 : limit);
            shadowOf(Looper.getMainLooper()).idle();
            limit = ble.getSyncLimit();
        }
        // Of the three end values, the complete hand-shake stops at 9.
        assertEquals(9, limit);
        assertEquals("WB002-000123", LibraryActivity.pairDeviceSn);
        assertEquals(watch.mcu, LibraryActivity.pairDeviceMcu);
        assertEquals(watch.rfCode, LibraryActivity.pairDeviceRfCode);
        assertEquals(watch.battery, LibraryActivity.connectDeviceBattery);
    }

    @Test
    public void subDeviceSyncStoresRecordsEvenWhenAPageIsLost() throws Exception {
        CloudServer cloud = AppHarness.cloud();
        // A real token from the cloud lets the synced workout be uploaded, so the count can be
        // compared after.
        LibraryActivity.loginToken = cloud.signIn(AppHarness.EMAIL, AppHarness.PASSWORD);
        int before = cloud.workouts(AppHarness.EMAIL).size();
        String workout = "{\"fileInfo\":{\"type\":\"1\",\"dispName\":\"Watch run\"},"
                + "\"activityInfoLayer\":{\"type\":\"1\",\"totalSecond\":\"1800\",\"totalDistanceMeters\":\"5000\"}}";
        watch.workouts.add(workout.getBytes(StandardCharsets.UTF_8));
        // The watch drops page 2 the first time it is asked for it.
        watch.dropOnce.add(2);
        watch.bonded();

        BLEClass ble = new BLEClass();
        LibraryActivity.bleClass = ble;
        // What the home screen's sync sets.
        LibraryActivity.Sub_Device_List.add(WATCH_MAC + "-" + watch.name);
        ble.refreshExportFiles();
        ble.subSyncState = 0;
        ble.deviceIndex = 0;
        // Setting the flag last means the sync begins only after the state and index above are
        // set.
        LibraryActivity.AUTOSYNCHRONIZE_SUB = 1;
        waitFor(() -> ble.subSyncState == -2);

        assertEquals("", ble.failedDeviceList);
        assertEquals(0, ble.deviceIndex); // the last device synced, as the home screen's summary reads it
        // 1 is the result for a sync that completed.
        assertEquals(1, ble.getSyncResult());
        File[] exported = new File(LibraryActivity.FILE_ALA_CONNECT + "exportV2/").listFiles((dir, name) -> name.startsWith("at_"));
        assertEquals(1, exported.length);
        // The exported file equals the workout byte for byte, so the dropped page was fetched
        // again.
        assertEquals(workout, new String(Files.readAllBytes(exported[0].toPath()), StandardCharsets.UTF_8));
        assertTrue(watch.workouts.isEmpty());
        // A non-empty "<name>-SYNCHRONIZE" value shows the sync was recorded in the root
        // preferences.
        assertFalse(app.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(watch.name + "-SYNCHRONIZE", "").equals(""));
        assertEquals(before + 1, cloud.workouts(AppHarness.EMAIL).size());
    }

    @Test
    public void mainDeviceSyncAsksAgainForALostLastPage() throws Exception {
        LibraryActivity.loginToken = AppHarness.cloud().signIn(AppHarness.EMAIL, AppHarness.PASSWORD);
        watch.workouts.add("{\"fileInfo\":{\"type\":\"1\"}}".getBytes(StandardCharsets.UTF_8)); // pages 0 and 1
        // Dropping page 1 loses the last page of this two-page workout.
        watch.dropOnce.add(1);
        BLEClass ble = linkedMainDevice();
        ble.refreshExportFiles();
        ble.startMainSync();
        waitFor(() -> ble.getSyncResult() != 0);
        assertEquals(1, ble.getSyncResult());
        assertTrue(watch.workouts.isEmpty());
    }

    @Test
    public void scaleReadingReachesTheValuesBodyFatReads() {
        Scale scale = new Scale(SCALE_MAC, "YUNMAI-SIGNAL");
        BLEClass ble = new BLEClass();
        LibraryActivity.bleClass = ble;
        // BodyFatActivity.connectBodyfat / scanBodyfat, then its polling loop.
        LibraryActivity.PICK_DEVICE_SELECT.add("YUNMAI");
        ble.createBleTest();
        ble.resetBleTest();
        ble.setSecondaryScan(true);
        scale.advertise(-60);
        ble.setSecondaryScan(false);
        // The first scan result is taken and split into name and address.
        String found = ble.getSyncData().values().iterator().next();
        ble.setSecondaryTarget(found.split(",")[0], found.split(",")[1]);
        ble.bondDevice(found.split(",")[1], true);
        waitFor(ble::isPaired);

        ble.setSyncMessage("13,18,16,01,00,00,0,50,175,1,30,85,90,00,00,1,00,00");
        String[] profile = ble.getStateString().split(",");
        // The buffer is cleared first, so only the profile fields are written.
        LibraryActivity.bleClassSec.clearBuffer();
        LibraryActivity.bleClassSec.writeArray(profile, profile.length);
        waitFor(ble::getSyncFlag);
        // The ninth field, 175, arrives as byte 8; & 0xFF reads it unsigned, since 175 is above a
        // signed byte's 127.
        assertEquals(175, scale.profile[8] & 0xFF);
        // Readings are cleared so a value from before cannot end the wait below.
        ble.clearScaleReadings();

        scale.weigh(72.5, 512, 21.5);
        waitFor(() -> ble.readSecondaryValue(2) != 0);
        // 72.5 and 21.5 are read back times 100, as 7250 and 2150, and 512 is read unchanged.
        assertEquals(7250, ble.readSecondaryValue(0));
        assertEquals(512, ble.readSecondaryValue(1));
        assertEquals(2150, ble.readSecondaryValue(2));
    }

    @Test
    public void firmwareTransferRunsToDone() throws Exception {
        BLEClass ble = linkedMainDevice();
        byte[] firmware = new byte[100];
        // i * 7 cast to a byte gives a pattern that wraps past 127, so a misplaced byte would
        // change the installed image.
        for (int i = 0; i < firmware.length; i++) firmware[i] = (byte) (i * 7);
        File dir = new File(app.getFilesDir(), "sync_temp/w/fw/wb001/");
        dir.mkdirs();
        Files.write(new File(dir, LibraryActivity.MCUData).toPath(), firmware);
        // Back to -1 in tearDown.
        LibraryActivity.UpdateStage = 0;

        // DeviceUpdateActivityV2: into update mode, then initMcuActivity and its polling.
        ble.parseSyncTag("2_2");
        ble.writeCommand("00,02,255,255,255,255,255,255,00,00,00,00,00,00,00,00,00,00,00,00".split(","));
        waitFor(() -> ble.otaReady);
        ble.loadFirmwareFile();
        // The transfer starts at stage 21 with otaStarted cleared, and a completed one leaves
        // stage 22.
        ble.setSyncStage(21);
        ble.otaStarted = false;
        ble.sendFirmwareInit();
        waitFor(() -> ble.otaFinished);

        assertFalse(ble.otaFailed);
        assertEquals(22, ble.getSyncStage());
        // Every page counted in totalPages was received.
        assertEquals(ble.totalPages, ble.bytesReceived);
        assertArrayEquals(firmware, watch.installedFirmware);
    }

    @Test
    public void firmwareTransferEndsAsFailedWhenTheWatchAnswersNoPage() throws Exception {
        BLEClass ble = linkedMainDevice();
        File dir = new File(app.getFilesDir(), "sync_temp/w/fw/wb001/");
        dir.mkdirs();
        Files.write(new File(dir, LibraryActivity.MCUData).toPath(), new byte[100]);
        LibraryActivity.UpdateStage = 0;
        ble.loadFirmwareFile();
        // The watch was not put into update mode, so it answers no page.
        ble.startOta();
        waitFor(() -> ble.otaFinished);
        assertTrue(ble.otaFailed);
    }

    @Test
    public void aNotificationTextOfTwoWholePacketsWithAnEmojiReachesTheWatchOnce() {
        BLEClass ble = linkedMainDevice();
        // setupNotification leaves NotificationListener.bleManager set, which the next lines use.
        ble.setupNotification();
        // 22 ASCII bytes and a 4-byte emoji: 26 bytes, two text packets of 13.
        String text = "Coach says run at six \uD83C\uDFC3";
        NotificationListener.bleManager.sendMessage("ACN_id_1_ACN_Item_" + text);
        // An empty queue means every packet went out; one more second lets the final write after
        // the text land.
        waitFor(() -> NotificationListener.bleManager.packetQueue.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Read as ISO-8859-1, each UTF-8 byte becomes one character, so the watch's text is
        // compared byte for byte.
        assertEquals(new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1), watch.messageText());
        byte[] last = watch.written.get(watch.written.size() - 1);
        assertEquals(12, last[1]); // link priority back to low power only after the text
        assertEquals(2, last[3]);
    }

    @Test
    public void inBackgroundModeTheListenerStartsTheCollectorScreenAgainOnlyWhileTheLinkServiceIsNotRunning() {
        NotificationListener listener = Robolectric.setupService(NotificationListener.class);
        // commit writes at once, so the flag is set before the listener reads it.
        app.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putBoolean("Ala_Connect_Background", true).commit();
        listener.onListenerConnected(); // the system binds the listener; it checks about 10 s later
        // Eleven seconds passes the check that runs about 10 seconds after connecting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationStartActivity.class.getName(), restart.getComponent().getClassName());

        linkedMainDevice();
        // The system lists the link's service as running in this process.
        ActivityManager.RunningServiceInfo link = new ActivityManager.RunningServiceInfo();
        link.service = new ComponentName(app, BluetoothLeService.class);
        // Only a service in this process counts as the link running.
        link.pid = Process.myPid();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(link));
        listener.onListenerConnected();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // With the link service listed, no screen is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
