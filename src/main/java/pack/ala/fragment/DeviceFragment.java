/*
 * Shows the user's paired devices, stored under DEVICE_SET in the ROOT shared preferences, first
 * as a list and then as a detail page for the picked device. Picking a device copies its name,
 * address, serial and DEVICEMAIN flag into LibraryActivity statics, which the detail views, click
 * handlers and firmware requests read afterward. Two self-reposting Runnables poll BLE state:
 * refreshTask watches the main link, and connectTask, started by connectDevice, watches the
 * secondary link and its battery. Firmware checks send request 7004 and poll
 * RetrofitClass.apiMessage every 250 ms, then show a dialog or stop both polls and open an update
 * screen.
 */
package pack.ala.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.caltedex.alaui.dialog.AlaDialog;

import app.config.ServerUrls;
import app.util.ImageLoaderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import pack.ala.ala_api.RetrofitClass;
import pack.ala.ala_ble.BLEClass;
import pack.ala.ala_connect.DeviceFitPairActivity;
import pack.ala.ala_connect.DeviceProductInfoActivity;
import pack.ala.ala_connect.DeviceRegistrationActivity;
import pack.ala.ala_connect.DeviceSelectMainActivity;
import pack.ala.ala_connect.DeviceSettingActivity;
import pack.ala.ala_connect.DeviceUpdateActivity;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.LoginActivity;
import pack.ala.ala_connect.NotificationCloseActivity;
import pack.ala.ala_connect.R;
import pack.ala.ala_connect_v2.DeviceUpdateActivityV2;
import pack.ala.ala_connect_v2.MainV2Activity;

public class DeviceFragment
        extends Fragment {

    public static final String TEXT_FRAGMENT_KEY = "TEXT_FRAGMENT";
    /**
     * Static, so the picked device name outlives any one fragment instance; the list click handler
     * sets it, and onResume reselects that device by name or, when it is empty, clears the
     * selection and shows the list.
     */
    public static String selectedDeviceName = "";

    /**
     * Lets other screens choose which device onResume opens; an empty string makes onResume clear
     * the selection instead.
     */
    public static void setSelectedDeviceName(String deviceName) {
        selectedDeviceName = deviceName;
    }

    public String logTag = "DeviceFragment";
    public int updateType;
    public HashMap<String, Object> apiParams;
    public Handler apiHandler;
    public View rootView;
    public Intent closeIntent;
    public Intent loginIntent;
    public LinearLayout listLayout;
    public LinearLayout contentLayout;
    public LinearLayout emptyLayout;
    public LinearLayout otaLayout;
    public LinearLayout addDevicesLayout;
    public LinearLayout addDeviceLayout;
    public LinearLayout progressLayout;
    public RelativeLayout devicesSettingLayout;
    public RelativeLayout userSettingLayout;
    public RelativeLayout userManualLayout;
    public RelativeLayout checkUpdatesLayout;
    public RelativeLayout restoreFirmwareLayout;
    public RelativeLayout fitPairLayout;
    public RelativeLayout registrationLayout;
    public RelativeLayout replacedMainLayout;
    public RelativeLayout unpairLayout;
    public ImageView deviceIcon;
    public TextView nameTitle;
    public TextView statusTitle;
    public TextView syncTitle;
    public TextView statusDevice;
    public TextView statusPower;
    public TextView fitPairStatusView;
    /**
     * Gate checked by most action rows. It is set false while the progress spinner covers a
     * request, and set true again when the request ends, fails or hands off to launchUpdate.
     */
    public Boolean clickable;
    /**
     * refreshTask counts ticks into refreshCount only while this is true; checkForUpdate sets it
     * false and zeroes the count.
     */
    public Boolean loaded;
    public Boolean isPickDevice;
    /**
     * DEVICEMAIN value of the picked device: "0" selects the main-device layout and unbind path,
     * any other value the sub-device path, and "" means nothing is picked, which also skips
     * connectDevice.
     */
    public String deviceMain;
    public Handler uiHandler;
    public Handler connectHandler;
    public Calendar mainSyncCalendar;
    public Calendar syncCalendar;
    public Calendar calendar;
    public ImageView powerView;
    public List<Map<String, String>> adapterList;
    public List<Map<String, String>> deviceList;
    public Boolean hasSelectedDevice;
    public int refreshTicks;
    /**
     * Last connectable value refreshTask saw on the main link; refreshTask redraws on each change,
     * and the main layout and main list row read it to choose connected or disconnected views.
     */
    public boolean connected;
    public int refreshCount;
    /**
     * Counts connectTask runs; every 30th run calls LibraryActivity.initgc(false). Runs are 1 or 3
     * seconds apart, so this fires every 30 to 90 seconds.
     */
    public int connectTicks;
    /**
     * Secondary link state as of connectTask's last run, used to detect connect and disconnect
     * edges; cancelConnectTask resets it to false so the next connection is seen as a new edge.
     */
    public boolean isConnecting;
    public long currentClickTime;
    /**
     * Time of the last accepted settings tap. A tap within 1000 ms of it is ignored; taps at 0 ms
     * and 800 ms open the settings screen once, and the ignored tap does not move the window.
     */
    public long lastSettingClickTime;
    /**
     * Eleven icons indexed by battery / 10, so percentages 0 to 100 map to indexes 0 to 10; 57%
     * gives index 5, the 60% icon, and 100% gives index 10. Integer division sends -9 to -1 to
     * index 0, while values above 109 or below -9 fall outside the array.
     */
    public int[] batteryIcons;
    public SharedPreferences accountPrefs;
    /**
     * Reused by launchUpdate for each update launch; its class and extras are set there just
     * before startActivity.
     */
    public Intent updateIntent;

    /**
     * Sets every default and builds both polling Runnables, so they exist before onCreateView
     * posts refreshTask and before connectDevice posts connectTask.
     */
    public DeviceFragment() {
        hasSelectedDevice = false;
        deviceMain = "";
        adapterList = new ArrayList();
        deviceList = new ArrayList();
        batteryIcons = new int[]{R.mipmap.icon_72px_62_battery_0, R.mipmap.icon_72px_61_battery_20, R.mipmap.icon_72px_61_battery_20, R.mipmap.icon_72px_60_battery_40, R.mipmap.icon_72px_60_battery_40, R.mipmap.icon_72px_59_battery_60, R.mipmap.icon_72px_59_battery_60, R.mipmap.icon_72px_58_battery_80, R.mipmap.icon_72px_58_battery_80, R.mipmap.icon_72px_41_battery_100, R.mipmap.icon_72px_41_battery_100};
        // The three Handlers are created here, so they post to the looper of the thread that
        // constructs the fragment, and the Runnables then touch views on that thread.
        uiHandler = new Handler();
        connectHandler = new Handler();
        clickable = true;
        loaded = false;
        isPickDevice = false;
        refreshCount = 0;
        updateType = 0;
        closeIntent = new Intent();
        loginIntent = new Intent();
        updateIntent = new Intent();
        apiParams = new HashMap();
        apiHandler = new Handler();
        lastSettingClickTime = 0L;
        currentClickTime = 0L;
        refreshTicks = 0;
        connected = false;
        // Polls the main device connection state every second.
        refreshTask = new Runnable() {
            @Override
            public void run() {
                if (loaded) {
                    refreshCount++;
                }
                // While the main link is connectable the views are redrawn on every tick; while it
                // is not, only the tick on which it drops triggers a redraw.
                if (LibraryActivity.bleClass.connectable) {
                    if (connected != LibraryActivity.bleClass.connectable) {
                        connected = LibraryActivity.bleClass.connectable;
                        // On the disconnected-to-connected edge, when the main device passes
                        // isStarONE and is also the device shown here, the BLE class is moved to
                        // sync stage 19 and flagN is set.
                        if ((LibraryActivity.isStarONE(LibraryActivity.mainDeviceName)) && (LibraryActivity.mainDeviceName.equals(LibraryActivity.equitmentName))) {
                            LibraryActivity.bleClass.setSyncStage(19);
                            LibraryActivity.bleClass.flagN = true;
                        }
                    }
                    updateDeviceViews();
                } else if (connected != LibraryActivity.bleClass.connectable) {
                    connected = LibraryActivity.bleClass.connectable;
                    updateDeviceViews();
                }
                // Reposting keeps the poll running once per second until removeCallbacks; every
                // place that stops it removes this exact Runnable through uiHandler.
                uiHandler.postDelayed(this, 1000L);

                refreshTicks += 1;
                // Every 30th tick, about every 30 seconds, initgc(false) is called and the count
                // starts over.
                if (refreshTicks >= 30) {
                    LibraryActivity.initgc(false);
                    refreshTicks = 0;
                }
            }
        };

        connectTicks = 0;
        isConnecting = false;
        // Polls the secondary device connection and battery state.
        connectTask = new Runnable() {
            @Override
            public void run() {
                if (LibraryActivity.bleClassSec.isConnected()) {
                    // First run after the secondary link comes up: shows the connected status
                    // text, marks the battery unknown with -1 and reveals the update rows, then
                    // checks again one second later.
                    if (isConnecting != LibraryActivity.bleClassSec.isConnected()) {
                        isConnecting = LibraryActivity.bleClassSec.isConnected();
                        statusTitle.setText(getString(R.string.universal_status_connecting));
                        LibraryActivity.connectDeviceBattery = -1;
                        checkUpdatesLayout.setVisibility(View.VISIBLE);
                        restoreFirmwareLayout.setVisibility(View.VISIBLE);
                        otaLayout.setVisibility(View.VISIBLE);
                        connectHandler.postDelayed(this, 1000L);
                    } else if (LibraryActivity.connectDeviceBattery != -1) {
                        powerView.setVisibility(View.VISIBLE);
                        statusPower.setVisibility(View.VISIBLE);
                        powerView.setImageResource(batteryIcons[(LibraryActivity.connectDeviceBattery / 10)]);
                        statusPower.setText(LibraryActivity.connectDeviceBattery + "%");

                        connectHandler.postDelayed(this, 1000L);
                        if (LibraryActivity.noSyncFile == -1) {
                            LibraryActivity.bleClassSec.requestRecordCount(0);
                        }
                    } else {
                        // Battery still unknown: sends the model-specific queries, sync limit and
                        // version for isStarONE names and sync state for others, and waits 3
                        // seconds before checking again.
                        LibraryActivity.context.getPackageName();
                        if (LibraryActivity.isStarONE(LibraryActivity.equitmentName)) {
                            LibraryActivity.bleClassSec.getSyncLimit();
                            LibraryActivity.bleClassSec.getVersionString();
                        } else {
                            LibraryActivity.bleClassSec.getSyncState();
                        }
                        connectHandler.postDelayed(this, 3000L);
                    }
                } else if (isConnecting == LibraryActivity.bleClassSec.isConnected()) {
                    checkUpdatesLayout.setVisibility(View.GONE);
                    restoreFirmwareLayout.setVisibility(View.GONE);
                    otaLayout.setVisibility(View.GONE);
                    connectHandler.postDelayed(this, 1000L);
                } else {
                    // Link just dropped: records it, shows the not-connected status, hides the
                    // update rows and waits 3 seconds.
                    isConnecting = LibraryActivity.bleClassSec.isConnected();
                    statusTitle.setText(getString(R.string.universal_status_noConnecting));
                    checkUpdatesLayout.setVisibility(View.GONE);
                    restoreFirmwareLayout.setVisibility(View.GONE);
                    otaLayout.setVisibility(View.GONE);
                    connectHandler.postDelayed(this, 3000L);
                }

                connectTicks += 1;
                if (connectTicks >= 30) {
                    LibraryActivity.initgc(false);
                    connectTicks = 0;
                }
            }
        };
    }

    public Runnable connectTask;
    public Runnable refreshTask;

    /**
     * Instance method that returns a separate fragment with text stored under TEXT_FRAGMENT_KEY;
     * the instance it is called on is not changed.
     */
    public DeviceFragment newInstance(String text) {
        DeviceFragment f = new DeviceFragment();
        Bundle b = new Bundle();
        b.putString(TEXT_FRAGMENT_KEY, text);
        f.setArguments(b);
        return f;
    }

    /**
     * Starts the secondary-link poll and prepares the BLE class for the picked device unless a
     * secondary auto sync is running (AUTOSYNCHRONIZE_SUB == 1), in which case it only shows a
     * wait toast.
     */
    public void connectDevice() {
        if (LibraryActivity.AUTOSYNCHRONIZE_SUB != 1) {
            // post only queues connectTask, so its first run happens after the BLE calls below
            // have been issued in this same pass.
            connectHandler.post(this.connectTask);
            LibraryActivity.bleClass.resetBleTest();
            LibraryActivity.bleClass.createBleTest();
            // Target and bond both use the name and address in LibraryActivity, so selectDeviceAt
            // must have set them before this is called.
            LibraryActivity.bleClass.setSecondaryTarget(LibraryActivity.equitmentName, LibraryActivity.equitmentAddress);
            LibraryActivity.bleClass.bondDevice(LibraryActivity.equitmentAddress, true);
        } else {
            Toast.makeText(getActivity(), getString(R.string.CloudMessage_1168) + "\n" + getString(R.string.universal_status_syncing) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_status_pleaseWaiting), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs every layout field bound first; onCreateView calls it right after its findViewById
     * calls.
     */
    private void setupClickListeners() {
        // Both add-device rows open the product info screen through openProductInfo, which does
        // its own sync check and ignores clickable.
        this.addDevicesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductInfo();
            }
        });
        this.addDeviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductInfo();
            }
        });
        // Settings opens at most once per second: the time is compared to the last accepted tap
        // and stored only when the screen is opened.
        this.devicesSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    currentClickTime = Calendar.getInstance().getTimeInMillis();
                    if (currentClickTime - lastSettingClickTime > 1000L) {
                        // Stops the secondary poll, which also disconnects the secondary link,
                        // before leaving, as most navigation rows here do.
                        cancelConnectTask();
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), DeviceSettingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        lastSettingClickTime = currentClickTime;
                    }
                }
            }
        });
        this.userSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    if (LibraryActivity.isRefreshState) {
                        Toast.makeText(getActivity(), getString(R.string.universal_status_syncing) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_status_pleaseWaiting), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Opens a fixed product page through ACTION_VIEW; unlike the rows around it, it ignores
        // clickable and the sync state.
        this.userManualLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/Star%20ONE%20GPS%E8%85%95%E5%BC%8F%E9%81%8B%E5%8B%95%E6%89%8B%E9%8C%B6/action-products_detail-did-1113-cid-11-id-70.htm"));
                startActivity(intent);
            }
        });
        // Three guards in order: clickable, no refresh in progress, and a non-empty equitmentSN;
        // an empty serial shows the universal_ota_syncPriority toast instead.
        this.checkUpdatesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    if (!LibraryActivity.isRefreshState) {
                        if (!LibraryActivity.equitmentSN.equals("")) {
                            // updateType is stored as well as passed because checkForUpdate later
                            // hands the field, not its own argument, to checkConnectionThenUpdate.
                            updateType = 0;
                            checkForUpdate(updateType);
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.universal_ota_syncPriority), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.universal_status_syncing) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_status_pleaseWaiting), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        this.restoreFirmwareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    if (!LibraryActivity.isRefreshState) {
                        if (!LibraryActivity.equitmentSN.equals("")) {
                            // Same guards as the update row plus a confirmation dialog; only Yes
                            // sets updateType 1, which makes checkForUpdate report zero for every
                            // version.
                            new AlaDialog(getActivity()).addTitle(getString(R.string.universal_popUpMessage_prompt)).addText(getString(R.string.universal_ota_backLastFw)).addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_yes), new AlaDialog.DialogClickListener() {
                                @Override
                                public void onDialogClick(AlaDialog dialog) {
                                    dialog.dismiss();
                                    updateType = 1;
                                    checkForUpdate(updateType);
                                }
                            }).addButton(AlaDialog.BUTTON_STYLE_MAIN, getString(R.string.universal_operating_cancel), new AlaDialog.DialogClickListener() {
                                @Override
                                public void onDialogClick(AlaDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.universal_ota_syncPriority), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.universal_status_syncing) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_status_pleaseWaiting), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        this.fitPairLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    if (!LibraryActivity.isRefreshState) {
                        if (!LibraryActivity.equitmentSN.equals("")) {
                            // Fit pairing opens when the serial is in
                            // LibraryActivity.useDeviceList or fitPairStatus is "3";
                            // FitPairRegistration tells the next screen which, "1" for the list
                            // case and "0" otherwise.
                            if ((isDeviceInUseList()) || (LibraryActivity.fitPairStatus.equals("3"))) {
                                cancelConnectTask();
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), DeviceFitPairActivity.class);
                                intent.putExtra("FitPairPath", "2");
                                String fitPairRegistration = "0";
                                if (isDeviceInUseList()) {
                                    fitPairRegistration = "1";
                                }
                                intent.putExtra("FitPairRegistration", fitPairRegistration);
                                intent.putExtra("equitmentSN", LibraryActivity.equitmentSN);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {
                                // Otherwise a non-cancelable warning shows the notOwner text, and
                                // only its ensure button closes it.
                                final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_warning, (ViewGroup) getActivity().findViewById(R.id.warningDLayout));
                                final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(dialogView).setCancelable(false).show();
                                ((TextView) dialogView.findViewById(R.id.titleView)).setText(getString(R.string.universal_uiFitpair_fitPair));
                                ((TextView) dialogView.findViewById(R.id.contentView)).setText(getString(R.string.universal_uiFitpair_notOwner));
                                dialogView.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.universal_ota_syncPriority), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.universal_status_syncing) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_status_pleaseWaiting), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        this.registrationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    if (!LibraryActivity.isRefreshState) {
                        if (!LibraryActivity.equitmentSN.equals("")) {
                            // Passes the serial with PairType "0" and isDisconnect "0" to the
                            // registration screen.
                            cancelConnectTask();
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), DeviceRegistrationActivity.class);
                            intent.putExtra("equitmentSN", LibraryActivity.equitmentSN);
                            intent.putExtra("PairType", "0");
                            intent.putExtra("isDisconnect", "0");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.universal_ota_syncPriority), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.universal_status_syncing) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_status_pleaseWaiting), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Needs only clickable and a serial, without the refresh check its neighbours make, and
        // opens DeviceSelectMainActivity with actionType "0".
        this.replacedMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    if (!LibraryActivity.equitmentSN.equals("")) {
                        cancelConnectTask();
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), DeviceSelectMainActivity.class);
                        intent.putExtra("actionType", "0");
                        intent.putExtra("equitmentSN", LibraryActivity.equitmentSN);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.universal_ota_syncPriority), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        this.unpairLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    // Refused while a refresh or either auto sync runs. isRefreshV2 is set before
                    // the dialog opens, so it stays true even if the user cancels.
                    if ((LibraryActivity.isRefreshState) || (LibraryActivity.AUTOSYNCHRONIZE == 1) || (LibraryActivity.AUTOSYNCHRONIZE_SUB == 1)) {
                        Toast.makeText(getActivity(), getString(R.string.universal_status_syncing) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_status_pleaseWaiting), Toast.LENGTH_SHORT).show();
                    } else {
                        LibraryActivity.isRefreshV2 = true;
                        // deviceMain lets the dialog choose between the main-device and sub-device
                        // unbind paths.
                        showUnbindDialog(LibraryActivity.equitmentName, LibraryActivity.equitmentAddress, deviceMain, getResources().getString(R.string.universal_deviceSetting_unbind));
                    }
                }
            }
        });
        ((ListView) this.rootView.findViewById(R.id.mainListView)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored statically first so onResume reopens this device when the user comes back
                // from another screen.
                selectedDeviceName = deviceList.get(position).get("DEVICE");
                selectDeviceAt(position);
            }
        });
    }

    /**
     * Stops BLE and both polls at once, then after one second sets appReStart and opens
     * NotificationCloseActivity and LoginActivity with CLEAR_TOP and StartType "0". The delayed
     * Runnable calls getActivity(), so the fragment must still be attached when it fires.
     */
    private void restartToLogin() {
        LibraryActivity.bleClass.closeGattQuietly();
        if (refreshTask != null) {
            uiHandler.removeCallbacks(refreshTask);
        }
        cancelConnectTask();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LibraryActivity.appReStart = true;
                closeIntent.setClass(getActivity(), NotificationCloseActivity.class);
                startActivity(closeIntent);
                loginIntent.setClass(getActivity(), LoginActivity.class);
                loginIntent.putExtra("StartType", "0");
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(loginIntent);
            }
        }, 1000L);
    }

    /**
     * Always hides progress, re-enables clicks and stops both polls first. When the Star ONE
     * guard below returns without starting an update, it starts the polls again.
     */
    private void launchUpdate(int type) {
        progressLayout.setVisibility(View.GONE);
        setClickable(true);
        if (refreshTask != null) {
            uiHandler.removeCallbacks(refreshTask);
        }
        cancelConnectTask();
        // isDeviceV2 picks the update screen class; it is set before the guard, but the intent is
        // only started after the guard passes.
        if (LibraryActivity.isDeviceV2) {
            updateIntent.setClass(getActivity(), DeviceUpdateActivityV2.class);
        } else {
            updateIntent.setClass(getActivity(), DeviceUpdateActivity.class);
        }
        // A Star ONE without synced firmware versions has to be synced first
        if (LibraryActivity.isStarONE(LibraryActivity.equitmentName) && (String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "MCU", "0")).contains("000") || String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "BOOTLOADER", "0")).equals("0.0"))) {
            new AlaDialog(getActivity()).addTitle(getString(R.string.universal_popUpMessage_prompt)).addText(getString(R.string.universal_btDevice_pleaseSync)).addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                @Override
                public void onDialogClick(AlaDialog dialog) {
                    dialog.dismiss();
                }
            }).show();
            // Both polls were stopped above, so the main poll is restarted, and the secondary one
            // too for a sub device, meaning deviceMain neither "0" nor empty.
            uiHandler.post(refreshTask);
            if (!deviceMain.equals("0") && !deviceMain.equals("")) {
                connectDevice();
            }
            return;
        }
        // Type is the caller's value: 0 for a check, 1 for a restore, or -1 from the fallback in
        // checkConnectionThenUpdate.
        updateIntent.putExtra("Type", type);
        updateIntent.putExtra("Name_Update", RetrofitClass.ForceUpdateName);
        updateIntent.putExtra("Version_Update", RetrofitClass.ForceUpdateVersion);
        updateIntent.putExtra("VersionCode_Update", RetrofitClass.ForceUpdateVersionCode);
        updateIntent.putExtra("Description_Update", RetrofitClass.ForceUpdateDescription);
        // Backup extras come from the RF set when the serial passes isObeatModel, and from the
        // general set otherwise.
        if (LibraryActivity.isObeatModel(LibraryActivity.equitmentSN)) {
            updateIntent.putExtra("Version_backup", RetrofitClass.ForcebackupVersionRF);
            updateIntent.putExtra("VersionCode_backup", RetrofitClass.ForcebackupVersionCodeRF);
            updateIntent.putExtra("Description_backup", RetrofitClass.ForcebackupDescriptionRF);
        } else {
            updateIntent.putExtra("Version_backup", RetrofitClass.ForcebackupVersion);
            updateIntent.putExtra("VersionCode_backup", RetrofitClass.ForcebackupVersionCode);
            updateIntent.putExtra("Description_backup", RetrofitClass.ForcebackupDescription);
        }
        startActivity(updateIntent);
    }

    private void setClickable(Boolean flag) {
        clickable = flag;
    }

    /**
     * Covers the screen and blocks taps, then decides after 3 seconds from the main BLE state.
     * Sync stage 6 with an MCU version free of "000" and a bootloader other than "0.0" launches
     * with the given type; otherwise an isStarONE device only gets a please-sync dialog, and any
     * other model launches with type -1.
     */
    private void checkConnectionThenUpdate(final int type) {
        progressLayout.setVisibility(View.VISIBLE);
        setClickable(false);
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if ((LibraryActivity.bleClass.getSyncStage() == 6) && (!String.valueOf(LibraryActivity.bleClass.mcuVersion).contains("000")) && (!String.valueOf(LibraryActivity.bleClass.bootloaderVersion).equals("0.0"))) {
                    // The picked device's name and address are copied into connectDeviceName and
                    // connectDeviceAddress before each launchUpdate call here and in
                    // checkForUpdate.
                    LibraryActivity.connectDeviceName = LibraryActivity.equitmentName;
                    LibraryActivity.connectDeviceAddress = LibraryActivity.equitmentAddress;
                    launchUpdate(type);
                    return;
                }
                progressLayout.setVisibility(View.GONE);
                setClickable(true);
                if (LibraryActivity.isStarONE(LibraryActivity.equitmentName)) {
                    new AlaDialog(getActivity()).addTitle(getString(R.string.universal_popUpMessage_prompt)).addText(getString(R.string.universal_btDevice_pleaseSync)).addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(AlaDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                    return;
                }
                LibraryActivity.connectDeviceName = LibraryActivity.equitmentName;
                LibraryActivity.connectDeviceAddress = LibraryActivity.equitmentAddress;
                launchUpdate(-1);
            }
        }, 3000L);
    }

    /**
     * Sends request 7004 with the picked device's stored versions and handles the reply on the
     * main thread. type 0 reports stored versions; type 1 reports zero for every version field.
     */
    public void checkForUpdate(final int type) {
        progressLayout.setVisibility(View.VISIBLE);
        // Stops refreshCount from growing and resets it while the check runs.
        loaded = false;
        refreshCount = 0;

        // Settings are read from ROOT under "<device name>-<field>" keys; a missing serial gives
        // "", a missing language 999 and a missing version "0".
        String deviceSN = String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "DEVICESN", ""));

        apiParams.clear();
        apiParams.put("token", LibraryActivity.loginToken);
        apiParams.put("equipmentSN", deviceSN);
        apiParams.put("isBetaVersion", "2");
        apiParams.put("deviceLanguage", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "DEVICE_LANGUAGE", 999)));
        if (type == 0) {
            apiParams.put("versionRF", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "RF", "0")));
            apiParams.put("versionMCU", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "MCU", "0")));
            apiParams.put("versionBootloader", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "BOOTLOADER", "0")));
            // Code fields are sent as "0" for names passing isObeatModel, while the RF code is
            // read from storage for every model.
            apiParams.put("versionMCUCode",(LibraryActivity.isObeatModel(LibraryActivity.equitmentName)) ? "0" : String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "MCU_CODE", "0")));
            apiParams.put("versionRFCode", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "RF_CODE", "0")));
            apiParams.put("versionBootloaderCode",(LibraryActivity.isObeatModel(LibraryActivity.equitmentName)) ? "0" : String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "BOOTLOADER_CODE", "0")));
            // With alaLllimitUpdate set, one or two model-specific fields overwrite the stored
            // values; some overrides are Integers and others Strings, which apiParams accepts
            // because its values are Objects.
            if (LibraryActivity.alaLllimitUpdate) {
                if (LibraryActivity.isObeatModel(LibraryActivity.equitmentName))
                {
                    apiParams.put("versionRF", "1");
                    apiParams.put("versionRFCode", 1);
                }
                else if (LibraryActivity.isStarTWO(LibraryActivity.equitmentName))
                {
                    apiParams.put("versionMCU", "0");
                    apiParams.put("versionMCUCode", 77);
                }
                else if (LibraryActivity.isStarONE(LibraryActivity.equitmentName))
                {
                    apiParams.put("versionMCU", "090Q");
                }
            }
        } else if (type == 1) {
            apiParams.put("versionRF", "0");
            apiParams.put("versionMCU", "0");
            apiParams.put("versionBootloader", "0");
            apiParams.put("versionMCUCode", 0);
            apiParams.put("versionRFCode", 0);
            apiParams.put("versionBootloaderCode", 0);
        }
        // The language and region pair is added unless isStarONE matches the serial read above.
        if (!LibraryActivity.isStarONE(deviceSN)) {
            apiParams.put("supportLanguages", LibraryActivity.language + "-" + LibraryActivity.regionCode);
        }
        RetrofitClass.api_ala_app(7004, apiParams);
        // Each check gets a new Handler; its Runnable removes itself and reposts every 250 ms
        // until apiMessage is non-empty, so the reply is processed once.
        apiHandler = new Handler();
        apiHandler.post(new Runnable() {
            @Override
            public void run() {
                apiHandler.removeCallbacks(this);
                if (RetrofitClass.apiMessage.equals("")) {
                    apiHandler.postDelayed(this, 250);
                } else {
                    // 401 or 402 refreshes the token with true as the last argument and then falls
                    // through to clear the spinner, without retrying the check.
                    if ((RetrofitClass.apiMessage.equals("401")) || (RetrofitClass.apiMessage.equals("402"))) {
                        LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, true);
                    } else if (RetrofitClass.apiMessage.equals("200")) {
                        try {
                            if (type == 0) {
                                // type 0 outcomes: an empty ForceUpdateType shows the
                                // latest-version dialog; "true" compares the offered version with
                                // the stored bootloader, MCU and RF versions and shows the same
                                // dialog on any match; any other value only clears the spinner.
                                if (RetrofitClass.ForceUpdateType.equals("")) {
                                    new AlaDialog(getActivity()).addTitle(getString(R.string.universal_popUpMessage_prompt)).addText(getString(R.string.universal_popUpMessage_latestVersion)).addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                                        @Override
                                        public void onDialogClick(AlaDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                                    progressLayout.setVisibility(View.GONE);
                                    clickable = true;
                                    return;
                                }
                                if (RetrofitClass.ForceUpdateType.equals("true")) {
                                    if ((RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "BOOTLOADER", ""))) || (RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "MCU", ""))) || (RetrofitClass.ForceUpdateVersion.equals(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "RF", "")))) {
                                        new AlaDialog(getActivity()).addTitle(getString(R.string.universal_popUpMessage_prompt)).addText(getString(R.string.universal_popUpMessage_latestVersion)).addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_determine), new AlaDialog.DialogClickListener() {
                                            @Override
                                            public void onDialogClick(AlaDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                        progressLayout.setVisibility(View.GONE);
                                        clickable = true;
                                        return;
                                    }
                                    // For an isStarONE main device (deviceMain "0") the link is
                                    // checked first; every other case launches directly.
                                    if (LibraryActivity.isStarONE(LibraryActivity.equitmentName)) {
                                        if (deviceMain.equals("0")) {
                                            progressLayout.setVisibility(View.GONE);
                                            setClickable(true);
                                            // Passes the updateType field, which the tap handlers
                                            // set to the same value they pass as type.
                                            checkConnectionThenUpdate(updateType);
                                        } else {
                                            LibraryActivity.connectDeviceName = LibraryActivity.equitmentName;
                                            LibraryActivity.connectDeviceAddress = LibraryActivity.equitmentAddress;
                                            launchUpdate(type);
                                        }
                                    } else {
                                        LibraryActivity.connectDeviceName = LibraryActivity.equitmentName;
                                        LibraryActivity.connectDeviceAddress = LibraryActivity.equitmentAddress;
                                        launchUpdate(type);
                                    }
                                } else {
                                    progressLayout.setVisibility(View.GONE);
                                    clickable = true;
                                    return;
                                }
                            } else {
                                // type 1 and any other type skip the version comparison and launch
                                // the update.
                                LibraryActivity.connectDeviceName = LibraryActivity.equitmentName;
                                LibraryActivity.connectDeviceAddress = LibraryActivity.equitmentAddress;
                                launchUpdate(type);
                            }
                            // Handled replies return here, so the spinner handling below runs only
                            // for codes other than 200 and for exceptions, which are swallowed.
                            return;
                        } catch (Exception e) {
                        }
                    }
                    progressLayout.setVisibility(View.GONE);
                    clickable = true;
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers for the options menu so that onCreateOptionsMenu adds menu_device.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_device, menu);
    }

    /**
     * Inflates and scales the layout, binds every view field and applies the shared typeface, then
     * wires listeners and starts the main poll; the order matters because setupClickListeners and
     * refreshTask dereference the bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_device, container, false);
        this.rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Per-account preferences named by currentAccount; onResume reads IMAGE from them, and the
        // main-device unbind clears the MAIN_DEVICE_ keys in them.
        this.accountPrefs = getActivity().getSharedPreferences(LibraryActivity.currentAccount, Context.MODE_PRIVATE);
        Set deviceSet = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getStringSet("DEVICE_SET", new LinkedHashSet());
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(this.logTag).append(" DEVICE_SET ").append(LibraryActivity.currentAccount).append(" ").append(deviceSet).toString();
        LibraryActivity.setWindowFocusChanged(this.rootView);
        LibraryActivity.adjustDisplayScaleStatic(this.rootView, getActivity());
        this.listLayout = ((LinearLayout) this.rootView.findViewById(R.id.DeviceFragment_LinearLayout1));
        this.contentLayout = ((LinearLayout) this.rootView.findViewById(R.id.DeviceFragment_LinearLayout2));
        this.emptyLayout = ((LinearLayout) this.rootView.findViewById(R.id.DeviceFragment_LinearLayout3));
        this.otaLayout = ((LinearLayout) this.rootView.findViewById(R.id.Layout_Ota_firmware));
        this.addDevicesLayout = ((LinearLayout) this.rootView.findViewById(R.id.Add_Devices));
        this.devicesSettingLayout = ((RelativeLayout) this.rootView.findViewById(R.id.RelativeLayout_Devices_setting));
        this.userSettingLayout = ((RelativeLayout) this.rootView.findViewById(R.id.RelativeLayout_User_setting));
        this.userManualLayout = ((RelativeLayout) this.rootView.findViewById(R.id.RelativeLayout_User_Manual));
        this.checkUpdatesLayout = ((RelativeLayout) this.rootView.findViewById(R.id.RelativeLayout_Check_Updates));
        this.restoreFirmwareLayout = ((RelativeLayout) this.rootView.findViewById(R.id.RelativeLayout_Restore_firmware));
        this.fitPairLayout = ((RelativeLayout) this.rootView.findViewById(R.id.RelativeLayout_Settings_FitPair));
        this.registrationLayout = ((RelativeLayout) this.rootView.findViewById(R.id.RelativeLayout_Settings_Device_registration));
        this.replacedMainLayout = ((RelativeLayout) this.rootView.findViewById(R.id.RelativeLayout_ReplacedMain));
        this.unpairLayout = ((RelativeLayout) this.rootView.findViewById(R.id.RelativeLayout_Unpair));
        this.powerView = ((ImageView) this.rootView.findViewById(R.id.powerView));
        this.deviceIcon = ((ImageView) this.rootView.findViewById(R.id.iv_device_icon));
        this.nameTitle = ((TextView) this.rootView.findViewById(R.id.nameTitle));
        this.statusTitle = ((TextView) this.rootView.findViewById(R.id.statusTitle));
        this.syncTitle = ((TextView) this.rootView.findViewById(R.id.syncTitle));
        this.statusDevice = ((TextView) this.rootView.findViewById(R.id.statusDevice));
        this.statusPower = ((TextView) this.rootView.findViewById(R.id.statusPower));
        this.fitPairStatusView = ((TextView) this.rootView.findViewById(R.id.RelativeLayout_Settings_FitPair_Status));

        this.nameTitle.setTypeface(LibraryActivity.connect_Typeface);
        this.statusTitle.setTypeface(LibraryActivity.connect_Typeface);
        this.syncTitle.setTypeface(LibraryActivity.connect_Typeface);
        this.statusDevice.setTypeface(LibraryActivity.connect_Typeface);
        this.statusPower.setTypeface(LibraryActivity.connect_Typeface);
        this.fitPairStatusView.setTypeface(LibraryActivity.connect_Typeface);

        this.progressLayout = ((LinearLayout) this.rootView.findViewById(R.id.activityprogressBar));
        this.addDeviceLayout = ((LinearLayout) this.rootView.findViewById(R.id.DeviceFragment_DeviceList_adddevice));
        // The add-device row is given heightPixels3, the same height as each device list row.
        this.addDeviceLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LibraryActivity.heightPixels3));

        setupClickListeners();
        // First refreshTask run; it reposts itself every second until onDestroy, restartToLogin,
        // launchUpdate or a sub-device unbind removes it.
        this.uiHandler.post(this.refreshTask);
        return this.rootView;
    }

    /**
     * Stops both polls; cancelConnectTask also drops the secondary link when disconnectDevice's
     * conditions allow.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.refreshTask != null) {
            this.uiHandler.removeCallbacks(this.refreshTask);
        }
        cancelConnectTask();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Runs on each return to this screen: marks this fragment as current in FragmentCodeTAG,
     * checks the token, rebuilds the list from preferences, then restores or clears the selection.
     */
    @Override
    public void onResume() {
        super.onResume();
        LibraryActivity.FragmentCodeTAG = logTag;
        if (!this.accountPrefs.getString("IMAGE", "").equals("")) {
            byte[] imageBytes = Base64.decode(this.accountPrefs.getString("IMAGE", ""), Base64.DEFAULT);
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        }
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.universal_deviceSetting_device));

        LibraryActivity.checkToken();

        // Must come before selectDevice, because the selection is looked up by name in the rebuilt
        // deviceList.
        loadDeviceList();

        // No remembered name: clears the selection globals and redraws, showing the list, or the
        // empty panel if no devices are stored.
        if (selectedDeviceName.equals("")) {
            hasSelectedDevice = false;
            deviceMain = "";
            LibraryActivity.equitmentAddress = "";
            LibraryActivity.equitmentSN = "";
            LibraryActivity.equitmentName = "";
            updateMainDeviceInfo();
            updateDeviceViews();
        } else {
            selectDevice(selectedDeviceName);
        }

        // For an isStarONE selection, sends the watch-face command when the main link is
        // connectable.
        if (LibraryActivity.isStarONE(LibraryActivity.equitmentName)) {
            disconnectIfConnected();
        }
    }

    /**
     * Sends request 7010 with only the token and polls apiMessage every 250 ms. A 200 hands off to
     * updateRegistration, which clears the spinner; 401 or 402 refreshes the token with false,
     * other codes show the cloud error text, and both then clear the spinner.
     */
    public void requestStarOneInfo() {
        this.apiParams.clear();
        this.apiParams.put("token", LibraryActivity.loginToken);
        RetrofitClass.api_ala_app(7010, this.apiParams);
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(this);
                if (RetrofitClass.apiMessage.equals("")) {
                    handler.postDelayed(this, 250L);
                } else {
                    if ((RetrofitClass.apiMessage.equals("401")) || (RetrofitClass.apiMessage.equals("402"))) {
                        LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, false);
                    } else if (RetrofitClass.apiMessage.equals("200")) {
                        updateRegistration();
                        return;
                    } else {
                        Toast.makeText(LibraryActivity.context, LibraryActivity.showCloudMeassage(LibraryActivity.context, RetrofitClass.errorMessage), Toast.LENGTH_LONG).show();
                    }
                    progressLayout.setVisibility(View.GONE);
                    clickable = true;
                }
            }
        });
    }

    /**
     * Sends request 7007 for the picked serial with empty verify code and device fields. A 200
     * chains into requestStarOneInfo, so the spinner set by checkDeviceStatus stays up across both
     * requests; failures clear it here.
     */
    public void requestUploadDevice() {
        this.apiParams.clear();
        this.apiParams.put("token", LibraryActivity.loginToken);
        this.apiParams.put("uploadEquipmentSN", String.valueOf(LibraryActivity.equitmentSN));
        this.apiParams.put("verifyCode", "");
        this.apiParams.put("deviceDistance", "");
        this.apiParams.put("deviceUsage", "");
        this.apiParams.put("deviceFWVer", "");
        this.apiParams.put("deviceRFVer", "");
        RetrofitClass.api_ala_app(7007, this.apiParams);
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(this);
                if (RetrofitClass.apiMessage.equals("")) {
                    handler.postDelayed(this, 250L);
                } else {
                    if ((RetrofitClass.apiMessage.equals("401")) || (RetrofitClass.apiMessage.equals("402"))) {
                        LibraryActivity.refreshToken(LibraryActivity.context, new Handler(), LibraryActivity.loginToken, LibraryActivity.loginTimestamp, false);
                    } else if (RetrofitClass.apiMessage.equals("200")) {
                        requestStarOneInfo();
                        return;
                    } else {
                        Toast.makeText(LibraryActivity.context, LibraryActivity.showCloudMeassage(LibraryActivity.context, RetrofitClass.errorMessage), Toast.LENGTH_LONG).show();
                    }
                    progressLayout.setVisibility(View.GONE);
                    clickable = true;
                }
            }
        });
    }

    /**
     * Asks for confirmation, and cancel only dismisses. Unbind removes the name from DEVICE_SET
     * and the address's bond, then the main device ("0") also clears its account keys and restarts
     * at login, while a sub device is dropped from Sub_Device_List and the screen returns to the
     * list.
     */
    public void showUnbindDialog(final String deviceName, final String deviceAddress, final String deviceTypeMain, String msg) {
        new AlaDialog(getActivity()).addTitle(msg + " " + deviceName).addText(getString(R.string.universal_popUpMessage_continueExecution)).addButton(AlaDialog.BUTTON_STYLE_MAIN, getString(R.string.universal_operating_cancel), new AlaDialog.DialogClickListener() {
            @Override
            public void onDialogClick(AlaDialog dialog) {
                dialog.dismiss();
            }
        }).addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_uiFitpair_unbind), new AlaDialog.DialogClickListener() {
            @Override
            public void onDialogClick(AlaDialog dialog) {
                Set<String> deviceSet = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).getStringSet("DEVICE_SET", new HashSet<String>());
                if (deviceSet.contains(deviceName)) {
                    deviceSet.remove(deviceName);
                }
                if(deviceTypeMain.equals("0")) {
                    if (BLEClass.devicePaired) {
                        BLEClass.devicePaired = false;
                    }
                    // The key is cleared with null before the reduced set is written back under
                    // it.
                    LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putStringSet("DEVICE_SET", null).apply();
                    LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putStringSet("DEVICE_SET", deviceSet).apply();
                    accountPrefs.edit().putString("MAIN_DEVICE_ADDRESS", "").apply();
                    accountPrefs.edit().putString("MAIN_DEVICE_NAME", "").apply();
                    accountPrefs.edit().putString("MAIN_DEVICE_ADDRESS", "").apply();
                    accountPrefs.edit().putString("MAIN_DEVICE_SN", "").apply();
                    LibraryActivity.bleClass.removeBond(deviceAddress);
                    LibraryActivity.mainDeviceAddress = "";
                    restartToLogin();
                }else {
                    LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putStringSet("DEVICE_SET", null).apply();
                    LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE).edit().putStringSet("DEVICE_SET", deviceSet).apply();
                    LibraryActivity.context.getPackageName();
                    new StringBuilder().append(logTag).append(" Sub_Device_List OLD ").append(LibraryActivity.Sub_Device_List).toString();
                    LibraryActivity.bleClass.removeBond(deviceAddress);
                    // Walks backward so a removal does not shift entries not yet checked; with
                    // three entries where 1 and 2 hold the address, 2 then 1 are removed and 0
                    // stays. Entries match by contains, not equality.
                    for (int j = LibraryActivity.Sub_Device_List.size() - 1; j >= 0; j--) {
                        if (LibraryActivity.Sub_Device_List.get(j).contains(deviceAddress)) {
                            LibraryActivity.Sub_Device_List.remove(j);
                        }
                    }
                    LibraryActivity.context.getPackageName();
                    new StringBuilder().append(logTag).append(" Sub_Device_List NEW ").append(LibraryActivity.Sub_Device_List).toString();
                    hasSelectedDevice = false;
                    deviceMain = "";
                    // The main poll and the secondary session are stopped before the list is shown
                    // again.
                    if (refreshTask != null) {
                        uiHandler.removeCallbacks(refreshTask);
                    }
                    LibraryActivity.bleClass.abortSecondarySession();
                    cancelConnectTask();
                    // In the V2 UI, MainV2Activity's device list fragment replaces this one and is
                    // initialised with 1; otherwise the list is reloaded here and the main poll
                    // restarted.
                    if (LibraryActivity.isDeviceV2) {
                        getFragmentManager().beginTransaction().replace(R.id.frame_layout, MainV2Activity.deviceListFragment).commit();
                        MainV2Activity.deviceListFragment.init(1, LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE));
                        MainV2Activity.currentFragment = MainV2Activity.deviceListFragment;
                    } else {
                        loadDeviceList();
                        uiHandler.post(refreshTask);
                    }
                }
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Hides the navigation bar in sticky immersive mode with a stable layout, so a swipe shows the
     * bars only briefly.
     */
    public void hideSystemUi() {
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Also disconnects through disconnectDevice and resets isConnecting, so stopping the secondary
     * poll always drops the link as far as disconnectDevice's conditions allow.
     */
    private void cancelConnectTask() {
        if (this.connectTask != null) {
            this.connectHandler.removeCallbacks(this.connectTask);
            disconnectDevice();
            this.isConnecting = false;
        }
    }

    /**
     * Finds the row whose DEVICE equals the name, keeping the last match. With no match it clears
     * the selection globals but does not redraw, so the views stay as loadDeviceList last drew
     * them.
     */
    private void selectDevice(String pDevice) {
        int position = -1;
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).get("DEVICE").equals(pDevice)) {
                position = i;
            }
        }
        if (position != -1) {
            selectDeviceAt(position);
        } else {
            hasSelectedDevice = false;
            deviceMain = "";
            LibraryActivity.equitmentAddress = "";
            LibraryActivity.equitmentSN = "";
            LibraryActivity.equitmentName = "";
        }
    }

    /**
     * Shows exactly one of three panels: details when a device is picked, the empty panel when no
     * devices are stored, and the list otherwise. The list branch builds a new adapter on each
     * call, and refreshTask calls this every second while the main link is connectable.
     */
    private void updateDeviceViews() {
        if (hasSelectedDevice) {
            listLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            if (deviceMain.equals("0")) {
                updateMainDeviceLayout();
            } else {
                updateSubDeviceLayout();
            }
        } else {
            if (deviceList.size() == 0) {
                listLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                listLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                ((ListView) rootView.findViewById(R.id.mainListView)).setAdapter(new DeviceListAdapter(getContext(), adapterList));
                ((ListView) rootView.findViewById(R.id.mainListView)).setAdapter(new DeviceListAdapter(getContext(), deviceList));
                ((ListView) rootView.findViewById(R.id.mainListView)).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, deviceList.size() * LibraryActivity.heightPixels3));
            }
        }
        // Releases LibraryActivity.mainActivityLock at the end of every redraw, whichever panel
        // was shown.
        LibraryActivity.mainActivityLock = false;
    }

    /**
     * Copies the row's DEVICEMAIN, name, address and serial into the fields the rest of the screen
     * reads, then loads device info and redraws. pos must be a valid index into deviceList.
     */
    private void selectDeviceAt(int pos) {
        hasSelectedDevice = true;
        deviceMain = deviceList.get(pos).get("DEVICEMAIN");
        LibraryActivity.equitmentName = deviceList.get(pos).get("DEVICE");
        LibraryActivity.equitmentAddress = deviceList.get(pos).get("DEVICEADDRESS");
        LibraryActivity.equitmentSN = deviceList.get(pos).get("DEVICESN");
        LibraryActivity.context.getPackageName();
        updateMainDeviceInfo();
        updateDeviceViews();
    }

    /**
     * Fills the detail header for the picked device. Both branches request status when a serial is
     * known and set the title and icon by model; the main branch draws the main layout, while the
     * sub branch stops the secondary poll, shows not-connected, fills stored sync time and
     * versions, then reconnects.
     */
    private void updateMainDeviceInfo() {
        if (deviceMain.equals("0")) {
            if (!LibraryActivity.equitmentSN.equals("")) {
                checkDeviceStatus();
            }
            updateMainDeviceLayout();

            String nameTitleString = "N/A";
            // For a serial containing WP001, the replace call adds the word Plus after the model
            // text in the shown title; other names are shown unchanged.
            if (LibraryActivity.equitmentSN.contains("WP001")) {
                nameTitleString = LibraryActivity.equitmentName.replace("Star ONE", "Star ONE Plus");
            } else {
                nameTitleString = LibraryActivity.equitmentName;
            }
            this.nameTitle.setText(nameTitleString);
            if (LibraryActivity.isStarONE(LibraryActivity.equitmentName)) {
                ImageLoaderUtils.loadImage(getContext(), deviceIcon, ServerUrls.getWebBaseUrl() + "app/public_html/products/img/wb001.png", true);
                this.userManualLayout.setVisibility(View.VISIBLE);
            } else {
                if (LibraryActivity.isStarTWO(LibraryActivity.equitmentName)) {
                    ImageLoaderUtils.loadImage(getContext(), deviceIcon, ServerUrls.getWebBaseUrl() + "app/public_html/products/img/wb002.png", true);
                } else if (LibraryActivity.isStarObeatPlus3(LibraryActivity.equitmentName)) {
                    ImageLoaderUtils.loadImage(getContext(), deviceIcon, ServerUrls.getWebBaseUrl() + "app/public_html/products/img/ob003.png", true);
                } else {
                    // A main device matching none of the models returns here, leaving the icon and
                    // the manual row as they were.
                    if (!LibraryActivity.isObeatModel(LibraryActivity.equitmentName)) {
                        return;
                    }
                    ImageLoaderUtils.loadImage(getContext(), deviceIcon, ServerUrls.getWebBaseUrl() + "app/public_html/products/img/ob001.png", true);
                }
                this.userManualLayout.setVisibility(View.GONE);
            }
        } else {
            // Stops any earlier secondary poll before connectDevice starts a new one at the end of
            // this branch.
            cancelConnectTask();
            if (!LibraryActivity.equitmentSN.equals("")) {
                checkDeviceStatus();
            }
            this.powerView.setVisibility(View.INVISIBLE);
            this.statusTitle.setText(getString(R.string.universal_status_noConnecting));
            this.statusDevice.setVisibility(View.INVISIBLE);
            this.syncTitle.setVisibility(View.INVISIBLE);
            this.statusPower.setVisibility(View.INVISIBLE);

            String nameTitleString = "N/A";
            if (LibraryActivity.equitmentSN.contains("WP001")) {
                nameTitleString = LibraryActivity.equitmentName.replace("Star ONE", "Star ONE Plus");
            } else {
                nameTitleString = LibraryActivity.equitmentName;
            }
            this.nameTitle.setText(nameTitleString);
            if (LibraryActivity.isStarONE(LibraryActivity.equitmentName)) {
                ImageLoaderUtils.loadImage(getContext(), deviceIcon, ServerUrls.getWebBaseUrl() + "app/public_html/products/img/wb001.png", true);
                this.userManualLayout.setVisibility(View.VISIBLE);
            } else if (LibraryActivity.isStarTWO(LibraryActivity.equitmentName)) {
                ImageLoaderUtils.loadImage(getContext(), deviceIcon, ServerUrls.getWebBaseUrl() + "app/public_html/products/img/wb002.png", true);
                this.userManualLayout.setVisibility(View.GONE);
            } else if (LibraryActivity.isStarObeatPlus3(LibraryActivity.equitmentName)) {
                ImageLoaderUtils.loadImage(getContext(), deviceIcon, ServerUrls.getWebBaseUrl() + "app/public_html/products/img/ob003.png", true);
                this.userManualLayout.setVisibility(View.GONE);
            } else if (LibraryActivity.isObeatModel(LibraryActivity.equitmentName)) {
                ImageLoaderUtils.loadImage(getContext(), deviceIcon, ServerUrls.getWebBaseUrl() + "app/public_html/products/img/ob001.png", true);
                this.userManualLayout.setVisibility(View.GONE);
            }

            // Sync time and versions appear only when a SYNCHRONIZE value is stored; the value is
            // parsed as epoch milliseconds.
            if (!LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "SYNCHRONIZE", "").equals("")) {
                this.syncTitle.setVisibility(View.VISIBLE);
                this.statusDevice.setVisibility(View.VISIBLE);
                Calendar syncCalendar = Calendar.getInstance();
                syncCalendar.setTimeInMillis(Long.parseLong(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "SYNCHRONIZE", new StringBuilder().append("").append(System.currentTimeMillis()).toString())));
                // The same calendar day shows universal_time_today; otherwise the month
                // abbreviation and day are shown in US English. The time is always 12-hour with
                // AM/PM, such as ", 09:05 PM".
                String syncStirng = new StringBuilder().append(getString(R.string.universal_btDevice_lastSyncTime)).append("\n").append(((syncCalendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) && (syncCalendar.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) && (syncCalendar.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH))) ? getString(R.string.universal_time_today) : new SimpleDateFormat("MMM dd", Locale.US).format(syncCalendar.getTime())).append(new SimpleDateFormat(", hh:mm a", Locale.US).format(syncCalendar.getTime())).toString();
                this.syncTitle.setText(syncStirng);
                // Versions read "RF" plus the stored RF string, two spaces, then "MCU" plus the
                // MCU string; RF "1.2" and MCU "3.4" give "RF1.2  MCU3.4".
                String deviceStirng = new StringBuilder().append("RF").append(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "RF", "")).append("  ").append("MCU").append(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "MCU", "")).toString();
                this.statusDevice.setText(deviceStirng);
            }
            // An empty DEVICEMAIN, the default when that key is missing, skips the connection.
            if (!deviceMain.equals("")) {
                connectDevice();
            }
        }
    }

    /**
     * Serials containing the tested text go straight to request 7010 without a spinner; others
     * show the spinner, block taps and start with request 7007, which chains into 7010 on success.
     */
    private void checkDeviceStatus() {
        if (LibraryActivity.equitmentSN.contains("Star ONE")) {
            requestStarOneInfo();
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            setClickable(false);
            requestUploadDevice();
        }
    }

    private void updateMainDeviceLayout() {
        // The OTA rows follow connected.
        int visibility = View.GONE;
        // The replace-main row is hidden for the main device.
        this.replacedMainLayout.setVisibility(View.GONE);
        String deviceStirng;
        String syncStirng;
        if (this.connected) {
            visibility = View.VISIBLE;
            this.powerView.setVisibility(View.VISIBLE);
            this.syncTitle.setVisibility(View.VISIBLE);
            this.statusDevice.setVisibility(View.VISIBLE);
            this.statusPower.setVisibility(View.VISIBLE);
            // Battery is read with 0 as the default, so an unknown level shows the empty icon and
            // "0%".
            int battery = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getInt(LibraryActivity.equitmentName + "-" + "BATTERY", 0);
            this.powerView.setImageResource(this.batteryIcons[(battery / 10)]);
            this.statusPower.setText(battery + "%");
            this.statusTitle.setText(getString(R.string.universal_status_connecting));
            this.mainSyncCalendar = Calendar.getInstance();
            // The sync time uses mainDeviceName's SYNCHRONIZE key while the versions below use
            // equitmentName; a missing time defaults to now and therefore reads as today.
            this.mainSyncCalendar.setTimeInMillis(Long.parseLong(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getString(LibraryActivity.mainDeviceName + "-" + "SYNCHRONIZE", new StringBuilder().append("").append(System.currentTimeMillis()).toString())));
            syncStirng = new StringBuilder().append(getString(R.string.universal_btDevice_lastSyncTime)).append("\n").append(((this.mainSyncCalendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) && (this.mainSyncCalendar.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) && (this.mainSyncCalendar.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH))) ? getString(R.string.universal_time_today) : new SimpleDateFormat("MMM dd", Locale.US).format(this.mainSyncCalendar.getTime())).append(new SimpleDateFormat(", hh:mm a", Locale.US).format(this.mainSyncCalendar.getTime())).toString();
            this.syncTitle.setText(syncStirng);
            deviceStirng = new StringBuilder().append("RF").append(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "RF", "")).append("  ").append("MCU").append(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "MCU", "")).toString();
            this.statusDevice.setText(deviceStirng);
        } else {
            this.powerView.setVisibility(View.INVISIBLE);
            this.statusTitle.setText(getString(R.string.universal_status_noConnecting));
            this.syncTitle.setVisibility(View.INVISIBLE);
            this.statusDevice.setVisibility(View.INVISIBLE);
            this.statusPower.setVisibility(View.INVISIBLE);
        }
        this.checkUpdatesLayout.setVisibility(visibility);
        this.restoreFirmwareLayout.setVisibility(visibility);

        this.otaLayout.setVisibility(visibility);
    }

    /**
     * Battery views are hidden only while the level is unknown (-1); connectTask shows them once
     * it is known. The replace-main row is offered unless the name contains any PICK_DEVICE_SUB
     * entry.
     */
    private void updateSubDeviceLayout() {
        if (LibraryActivity.connectDeviceBattery == -1) {
            this.powerView.setVisibility(View.INVISIBLE);
            this.statusPower.setVisibility(View.INVISIBLE);
        }
        this.syncTitle.setVisibility(View.INVISIBLE);
        this.statusDevice.setVisibility(View.INVISIBLE);
        if (!LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "SYNCHRONIZE", "").equals("")) {
            this.syncTitle.setVisibility(View.VISIBLE);
            this.statusDevice.setVisibility(View.VISIBLE);
            this.syncCalendar = Calendar.getInstance();
            this.syncCalendar.setTimeInMillis(Long.parseLong(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "SYNCHRONIZE", new StringBuilder().append("").append(System.currentTimeMillis()).toString())));
            String syncStirng = new StringBuilder().append(getString(R.string.universal_btDevice_lastSyncTime)).append("\n").append(((this.syncCalendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) && (this.syncCalendar.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) && (this.syncCalendar.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH))) ? getString(R.string.universal_time_today) : new SimpleDateFormat("MMM dd", Locale.US).format(this.syncCalendar.getTime())).append(new SimpleDateFormat(", hh:mm a", Locale.US).format(this.syncCalendar.getTime())).toString();
            this.syncTitle.setText(syncStirng);
            String deviceStirng = new StringBuilder().append("RF").append(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "RF", "")).append("  ").append("MCU").append(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getString(LibraryActivity.equitmentName + "-" + "MCU", "")).toString();
            this.statusDevice.setText(deviceStirng);
        }
        // isPickDevice starts true and any contained PICK_DEVICE_SUB string turns it false; an
        // empty list leaves it true.
        this.isPickDevice = true;
        for (String s : LibraryActivity.PICK_DEVICE_SUB) {
            if (LibraryActivity.equitmentName.contains(s)) {
                this.isPickDevice = false;
            }
        }
        if (this.isPickDevice) {
            this.replacedMainLayout.setVisibility(View.VISIBLE);
        } else {
            this.replacedMainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Blocked while a refresh or either auto sync runs; otherwise stops the secondary poll and
     * opens DeviceProductInfoActivity.
     */
    public void openProductInfo() {
        if ((LibraryActivity.isRefreshState) || (LibraryActivity.AUTOSYNCHRONIZE == 1) || (LibraryActivity.AUTOSYNCHRONIZE_SUB == 1)) {
            Toast.makeText(getActivity(), getString(R.string.universal_status_syncing) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_status_pleaseWaiting), Toast.LENGTH_SHORT).show();
        } else {
            cancelConnectTask();
            Intent intent = new Intent();
            intent.setClass(getActivity(), DeviceProductInfoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Ends the status requests: clears the spinner and shows the registration row for any
     * warrantyStatus other than "2".
     */
    private void updateRegistration() {
        this.progressLayout.setVisibility(View.GONE);
        setClickable(true);
        int visibility = View.GONE;
        if (!LibraryActivity.warrantyStatus.equals("2")) {
            visibility = View.VISIBLE;
        }
        this.registrationLayout.setVisibility(visibility);
    }

    /**
     * Acts only when existApplication is set and no secondary auto sync runs; ends the secondary
     * link, clears its target and calls handleDisconnect(false).
     */
    public void disconnectDevice() {
        if ((LibraryActivity.existApplication) && (LibraryActivity.AUTOSYNCHRONIZE_SUB != 1)) {
            LibraryActivity.bleClass.endSecondaryLink();
            LibraryActivity.bleClass.setSecondaryTarget("", "");
            LibraryActivity.bleClass.handleDisconnect(false);
        }
    }

    /**
     * Adapter over device maps as built by loadDeviceList; rows read DEVICE, DEVICEMAIN, DEVICESN
     * and SYNCHRONIZE, and main rows also read this fragment's connected field.
     */
    public class DeviceListAdapter extends BaseAdapter {
        public Context context;
        public List<Map<String, String>> devices;
        public ImageView iconView;
        public TextView nameView;
        public TextView syncView;
        public TextView statusView, statusDeviceView;
        public TextView statusPowerView;
        public ImageView powerView;

        public DeviceListAdapter(Context context, List<Map<String, String>> devices) {
            this.context = context;
            this.devices = devices;
        }

        @Override
        public int getCount() {
            return this.devices.size();
        }

        @Override
        public String getItem(int i) {
            // Returns the device name rather than the whole map.
            return this.devices.get(i).get("DEVICE");
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not used; the view fields are
            // overwritten for each row, so they only hold the last row built.
            View rowView = LayoutInflater.from(this.context).inflate(R.layout.fragment_device_list, null);
            this.nameView = rowView.findViewById(R.id.DeviceFragment_DeviceList_nameTitle);
            this.iconView = rowView.findViewById(R.id.DeviceFragment_DeviceList_icon);
            this.statusPowerView = rowView.findViewById(R.id.DeviceFragment_DeviceList_statusPower);
            this.powerView = rowView.findViewById(R.id.DeviceFragment_DeviceList_powerView);
            this.statusView = rowView.findViewById(R.id.DeviceFragment_DeviceList_statusTitle);
            this.syncView = rowView.findViewById(R.id.DeviceFragment_DeviceList_syncTitle);
            this.statusDeviceView = rowView.findViewById(R.id.DeviceFragment_DeviceList_statusDevice);
            String deviceName = getItem(position);
            String nameHtml;
            if (this.devices.get(position).get("DEVICEMAIN").equals("0")) {
                // Main device row: the name gets an HTML suffix in small orange text, rendered
                // later by Html.fromHtml.
                nameHtml = new StringBuilder(deviceName).append("<font color=#FF8800><small>(").append(DeviceFragment.this.getString(R.string.universal_btDevice_sync)).append(DeviceFragment.this.getString(R.string.universal_deviceSetting_device)).append(")</small></font>").toString();
                if (DeviceFragment.this.connected) {
                    this.statusView.setText(DeviceFragment.this.getString(R.string.universal_status_connecting));
                    // Battery comes from mainDeviceName's BATTERY key with 0 as default; 83 gives
                    // batteryIcons[8] and "83%".
                    int battery = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getInt(LibraryActivity.mainDeviceName + "-" + "BATTERY", 0);
                    this.powerView.setImageResource(DeviceFragment.this.batteryIcons[(battery / 10)]);
                    this.statusPowerView.setText(battery + "%");
                    Calendar.getInstance().setTimeInMillis(Long.parseLong(LibraryActivity.sharedPreferences.getString(LibraryActivity.mainDeviceName + "-" + "SYNCHRONIZE", new StringBuilder().append("").append(System.currentTimeMillis()).toString())));
                    // Main rows show the row's own SYNCHRONIZE value as month, day and 12-hour
                    // time, without the today shortcut.
                    this.syncView.setText(new SimpleDateFormat("MMM dd", Locale.US).format(Long.valueOf(Long.parseLong(this.devices.get(position).get("SYNCHRONIZE")))) + new SimpleDateFormat(", hh:mm a", Locale.US).format(Long.valueOf(Long.parseLong(this.devices.get(position).get("SYNCHRONIZE")))));
                    this.statusDeviceView.setText("");
                } else {
                    this.statusPowerView.setVisibility(View.INVISIBLE);
                    this.powerView.setVisibility(View.INVISIBLE);
                    this.statusView.setText(DeviceFragment.this.getString(R.string.universal_status_noConnecting));
                    this.syncView.setText(new SimpleDateFormat("MMM dd", Locale.US).format(Long.valueOf(Long.parseLong(this.devices.get(position).get("SYNCHRONIZE")))) + new SimpleDateFormat(", hh:mm a", Locale.US).format(Long.valueOf(Long.parseLong(this.devices.get(position).get("SYNCHRONIZE")))));
                    this.statusDeviceView.setText("");
                }
            } else {
                nameHtml = deviceName;
                this.statusPowerView.setVisibility(View.INVISIBLE);
                this.powerView.setVisibility(View.INVISIBLE);
                this.statusView.setVisibility(View.INVISIBLE);
                this.statusDeviceView.setText("");
                // Sub rows show a sync line only when a SYNCHRONIZE value is stored under the
                // row's name.
                if (!LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getString(DeviceFragment.this.deviceList.get(position).get("DEVICE") + "-" + "SYNCHRONIZE", "").equals("")) {
                    this.syncView.setVisibility(View.VISIBLE);
                    Calendar syncCalendar = Calendar.getInstance();
                    syncCalendar.setTimeInMillis(Long.parseLong(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getString(DeviceFragment.this.deviceList.get(position).get("DEVICE") + "-" + "SYNCHRONIZE", new StringBuilder().append("").append(System.currentTimeMillis()).toString())));
                    String syncStirng = new StringBuilder().append(DeviceFragment.this.getString(R.string.universal_btDevice_lastSyncTime)).append("\n").append(((syncCalendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) && (syncCalendar.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) && (syncCalendar.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH))) ? DeviceFragment.this.getString(R.string.universal_time_today) : new SimpleDateFormat("MMM dd", Locale.US).format(syncCalendar.getTime())).append(new SimpleDateFormat(", hh:mm a", Locale.US).format(syncCalendar.getTime())).toString();
                    this.syncView.setText(syncStirng);
                }
            }
            if (this.devices.get(position).get("DEVICESN").contains("WP001")) {
                this.nameView.setText(Html.fromHtml(nameHtml.replace("Star ONE", "Star ONE Plus")));
            } else {
                this.nameView.setText(Html.fromHtml(nameHtml));
            }
            // Icons are chosen by testing nameHtml, which for the main row includes the suffix
            // markup; a row matching no model keeps the layout's default icon.
            if (LibraryActivity.isStarONE(nameHtml)) {
                this.iconView.setImageResource(R.mipmap.ic_device_wb001);
            } else if (LibraryActivity.isStarTWO(nameHtml)) {
                this.iconView.setImageResource(R.mipmap.ic_device_wb002);
            } else if (LibraryActivity.isObeatModel(nameHtml)) {
                this.iconView.setImageResource(R.mipmap.ic_device_ob001);
            }
            rowView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LibraryActivity.heightPixels3));
            return rowView;
        }
    }

    /**
     * True when any entry in useDeviceList has an EquipmentSN equal to the picked serial; the
     * whole list is scanned even after a match.
     */
    private Boolean isDeviceInUseList() {
        boolean inUse = false;
        for (int j = 0; j < LibraryActivity.useDeviceList.size(); j++) {
            if (LibraryActivity.equitmentSN.equals(LibraryActivity.useDeviceList.get(j).get("EquipmentSN"))) {
                inUse = true;
            }
        }
        return inUse;
    }

    /**
     * Acts only when the main link is connectable, and then sends the watch-face command over it.
     */
    private void disconnectIfConnected() {
        if (LibraryActivity.bleClass.connectable) {
            LibraryActivity.bleClass.sendWatchFaceCommand();
        }
    }

    /**
     * Rebuilds deviceList with one map per name in DEVICE_SET, in the set's iteration order, then
     * redraws. Each field is read from ROOT under "<name>-<field>".
     */
    private void loadDeviceList() {
        deviceList.clear();
        String deviceSetKey = "DEVICE_SET";
        Set set = LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getStringSet(deviceSetKey, new LinkedHashSet());
        Iterator iterator = set.iterator();
        String keyMain = "DEVICE";
        while (iterator.hasNext()) {
            Map deviceItem = new HashMap();
            deviceItem.put(keyMain, iterator.next());
            // SYNCHRONIZE defaults to the current time in milliseconds, so a device never synced
            // still parses, showing the current time; BATTERY is kept as a String with "-1" for
            // unknown.
            deviceItem.put("SYNCHRONIZE", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getString(new StringBuilder().append((String) deviceItem.get(keyMain)).append("-").append("SYNCHRONIZE").toString(), new StringBuilder().append("").append(System.currentTimeMillis()).toString()));
            deviceItem.put("DEVICEADDRESS", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getString((String) deviceItem.get(keyMain) + "-" + "DEVICEADDRESS", ""));
            deviceItem.put("DEVICEMAIN", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getString((String) deviceItem.get(keyMain) + "-" + "DEVICEMAIN", ""));
            deviceItem.put("DEVICESN", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getString((String) deviceItem.get(keyMain) + "-" + "DEVICESN", ""));
            deviceItem.put("RF", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getString((String) deviceItem.get(keyMain) + "-" + "RF", ""));
            deviceItem.put("MCU", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getString((String) deviceItem.get(keyMain) + "-" + "MCU", ""));
            deviceItem.put("BOOTLOADER", LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getString((String) deviceItem.get(keyMain) + "-" + "BOOTLOADER", ""));
            deviceItem.put("BATTERY", String.valueOf(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Activity.MODE_PRIVATE).getInt((String) deviceItem.get(keyMain) + "-" + "BATTERY", -1)));
            LibraryActivity.context.getPackageName();
            new StringBuilder().append(this.logTag).append(" map ").append(deviceItem).toString();
            // deviceList was cleared at the start, so repeated calls do not duplicate rows.
            this.deviceList.add(deviceItem);
        }
        LibraryActivity.context.getPackageName();
        new StringBuilder().append(this.logTag).append(" list ").append(this.deviceList).toString();
        updateDeviceViews();
    }

}
