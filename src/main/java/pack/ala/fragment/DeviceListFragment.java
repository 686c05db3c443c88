/*
 * Shows the paired wearables as a list: each resume reloads the set of device names from shared
 * preferences, then rebuilds the RecyclerView rows from per-device preference keys. onCreate sets
 * the sign-in and profile and creates the shared items list, with cached values winning over the
 * arguments. onActivityCreated wires the RecyclerView. onResume calls init with mode 1 and then
 * refreshDeviceList, which needs both the view and devicePrefs in place. Tapping a device row
 * swaps the main frame to the shared device fragment, and the last row opens the add-device flow
 * unless a sync is running.
 */
package pack.ala.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.fragment.BaseFragment;
import com.caltedex.alaui.item.ItemHeader;

import app.log.Logger;
import app.log.UserCache;
import app.ui.item.DeviceInfoV2Item;
import app.ui.item.ListItem;
import app.ui.item.MessageItem;
import app.ui.layout.ItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import pack.ala.ala_connect.DeviceProductInfoActivity;
import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.R;
import pack.ala.ala_connect_v2.MainV2Activity;

public class DeviceListFragment extends BaseFragment {

    //頁面模式，1 顯示裝置清單
    public int mode;

    public RecyclerView recyclerView;

    /**
     * Both adapters created in this class wrap the same items list, and refreshDeviceList clears
     * and refills that list in place, so whichever adapter is attached sees the new rows after
     * notifyDataSetChanged.
     */
    public AlaAdapter adapter;
    public List<Object> items;

    public SignIn signIn;
    public UserProfile userProfile;

    /**
     * devicePrefs is replaced by init on every resume with the LibraryActivity ROOT file;
     * fitnessPrefs is opened once in onCreate from the ALA_DEVICE_FITNESS file.
     */
    public SharedPreferences devicePrefs, fitnessPrefs;

    /**
     * Stores both objects in the arguments Bundle under their classes' simple names, the same keys
     * onCreate uses to read them back.
     */
    public static DeviceListFragment newInstance(SignIn signIn, UserProfile userProfile) {
        Bundle bun = new Bundle();
        bun.putSerializable(SignIn.class.getSimpleName(), signIn);
        bun.putSerializable(UserProfile.class.getSimpleName(), userProfile);
        DeviceListFragment fragment = new DeviceListFragment();
        fragment.setArguments(bun);
        return fragment;
    }


    /**
     * Records the mode and preference file and, when the file is non-null, reloads deviceSet from
     * DEVICE_SET with an empty LinkedHashSet as the default; with a null file deviceSet keeps
     * whatever it held before.
     */
    public void init(int _mode, SharedPreferences devPrefs){
        mode = _mode;
        devicePrefs = devPrefs;
        if(devPrefs != null) {
            deviceSet = devicePrefs.getStringSet("DEVICE_SET", new LinkedHashSet<String>());
        }
    }





    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        recyclerView = getView().findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);




        // Replaces the adapter made in onCreate with a new one over the same items list;
        // refreshDeviceList later attaches whichever adapter is current at that moment.
        adapter = new AlaAdapter(items);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            signIn = (SignIn) getArguments().getSerializable(SignIn.class.getSimpleName());
            userProfile = (UserProfile) getArguments().getSerializable(UserProfile.class.getSimpleName());
        }
        // A cached sign-in overrides the one from the arguments, and in that case the profile is
        // also taken from the cache instead of the arguments.
        if (UserCache.getSignIn(context) != null){
            signIn = UserCache.getSignIn(context);
            userProfile = UserCache.getUserProfile(context);
        }


        // The list exists before any view, so refreshDeviceList can clear it on the first resume
        // without a null check.
        items = new ArrayList<>();
        adapter = new AlaAdapter(items);


        fitnessPrefs = this.getContext().getSharedPreferences("ALA_DEVICE_FITNESS", Context.MODE_PRIVATE);
    }

    /**
     * Each name in this set prefixes the per-device keys read in refreshDeviceList; for example, a
     * device named N is looked up as N-DEVICESN, N-MCU, N-RF and N-SYNCHRONIZE.
     */
    public Set<String> deviceSet = null;
    public Set<String> pending = null;
    public Set<String> synced = null;

    public SimpleDateFormat sdfformat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public Calendar endCalendar;
    public Calendar startCalendar;

    /**
     * Rebuilds the rows from scratch: it clears items and reattaches the adapter. In mode 1 it
     * adds a header, one DeviceInfoV2Item per name in deviceSet's iteration order, and then the
     * add-device row. In any other mode the list is left empty.
     */
    private void refreshDeviceList(){
        items.clear();
        recyclerView.setAdapter(adapter);
        if(mode == 1)
        {
            //device
            items.add(new ItemHeader(getString(R.string.universal_vocabulary_wearableDevice)));

            //list device
            if(deviceSet != null) {
                Iterator<String> it = deviceSet.iterator();
                while (it.hasNext()) {
                    String _device_name = it.next();
                    // The map holds only the device name. The row's click listener captures the
                    // map from its own iteration, so each row selects its own device.
                    Map<String, String> device_info = new HashMap();
                    device_info.put("DEVICE", _device_name);
                    // Every key is read with a default, so a device with some keys missing is
                    // still logged and listed.
                    String DEVICE_ADDRESS = devicePrefs.getString(device_info.get("DEVICE") + "-DEVICEADDRESS", "");
                    String DEVICE_SN = devicePrefs.getString(device_info.get("DEVICE") + "-DEVICESN", "");
                    // The sync time is kept as a decimal string of epoch milliseconds. The row
                    // below parses it with Long.parseLong and formats it as yyyy-MM-dd HH:mm:ss,
                    // so a stored value that is not a decimal long throws NumberFormatException
                    // during the refresh.
                    String DEVICE_SYNCHRONIZE = devicePrefs.getString(device_info.get("DEVICE") + "-SYNCHRONIZE", "200000000000");
                    // In the row below, only a NEEDOTA value of exactly 1 raises the update flag,
                    // so the default 0 or any other number leaves it off. The main-device flag is
                    // true only when DEVICEMAIN equals the string "0".
                    int DEVICE_NEEDOTA = devicePrefs.getInt(device_info.get("DEVICE") + "-NEEDOTA", 0);
                    int DEVICE_LANGUAGE = devicePrefs.getInt(device_info.get("DEVICE") + "-DEVICE_LANGUAGE", 999);
                    String DEVICE_RF = devicePrefs.getString(device_info.get("DEVICE") + "-RF", "");
                    String DEVICE_RFCODE = devicePrefs.getString(device_info.get("DEVICE") + "-RF_CODE", "");
                    String DEVICE_MCU = devicePrefs.getString(device_info.get("DEVICE") + "-MCU", "");
                    String DEVICE_MCUCODE = devicePrefs.getString(device_info.get("DEVICE") + "-MCU_CODE", "");
                    String DEVICE_BR = devicePrefs.getString(device_info.get("DEVICE") + "-BOOTLOADER", "");
                    String DEVICE_BRCODE = devicePrefs.getString(device_info.get("DEVICE") + "-BOOTLOADER_CODE", "");
                    String DEVICE_PAIR = devicePrefs.getString(device_info.get("DEVICE") + "-DEVICE_FIRST_PAIR", "");
                    Logger.debug(" 裝置資訊 DEVICE_" + device_info.get("DEVICE") + "---\n"
                            + "d_ADDRESS    ：" + DEVICE_ADDRESS + "\n"
                            + "d_SN         ：" + DEVICE_SN + "\n"
                            + "d_SYNC       ：" + DEVICE_SYNCHRONIZE + "\n"
                            + "d_NEEDOTA    ：" + DEVICE_NEEDOTA + "\n"
                            + "d_LANGUAGE   ：" + DEVICE_LANGUAGE + "\n"
                            + "d_RF         ：" + DEVICE_RF + "\n"
                            + "d_RFCode     ：" + DEVICE_RFCODE + "\n"
                            + "d_MCU        ：" + DEVICE_MCU + "\n"
                            + "d_MCUCode    ：" + DEVICE_MCUCODE + "\n"
                            + "d_BR         ：" + DEVICE_BR + "\n"
                            + "d_BRCode     ：" + DEVICE_BRCODE + "\n"
                            + "d_PAIR       ：" + DEVICE_PAIR + "\n"
                            + "d_MAIN       ：" + devicePrefs.getString(device_info.get("DEVICE") + "-DEVICEMAIN", "")
                    );

                    // DEVICE LIST
                    items.add(
                            new DeviceInfoV2Item(
                                    getContext(),

                                    devicePrefs.getString(device_info.get("DEVICE") + "-DEVICESN", ""),//DEVICE_SN
                                    devicePrefs.getString(device_info.get("DEVICE") + "-MCU", ""),
                                    devicePrefs.getString(device_info.get("DEVICE") + "-RF", ""),
                                    String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.parseLong(devicePrefs.getString((device_info.get("DEVICE") + "-SYNCHRONIZE"), "200000000000")))),
                                    devicePrefs.getString(device_info.get("DEVICE") + "-DEVICEMAIN", "").equals("0"),
                                    devicePrefs.getInt(device_info.get("DEVICE") + "-NEEDOTA", 0) == 1,
                                    false,
                                    new ItemClickListener() {
                                        @Override
                                        public void onItemClick(android.view.View view, ListItem item, int position) {
                                            // Swaps the main frame to the single device fragment
                                            // held by MainV2Activity and records it as current.
                                            // commit only schedules the transaction, so
                                            // setSelectedDeviceName runs before that fragment is
                                            // actually shown.
                                            getFragmentManager().beginTransaction()
                                                    .replace(R.id.frame_layout, MainV2Activity.deviceFragment)
                                                    .commit();
                                            MainV2Activity.currentFragment = MainV2Activity.deviceFragment;
                                            MainV2Activity.deviceFragment.setSelectedDeviceName(device_info.get("DEVICE"));
                                        }
                                    }
                            )
                    );
                }
            }
            //顯示新增裝置
            items.add(new MessageItem(new StringBuilder("✚ ").append(getString(R.string.universal_vocabulary_wearableDevice)).toString(), new ItemClickListener() {
                @Override
                public void onItemClick(android.view.View view, ListItem item, int position) {
                    // While isRefreshState is set, a sync is in progress, so the add-device flow
                    // is blocked and only a toast appears.
                    if (!LibraryActivity.isRefreshState) {
                        LibraryActivity.isRefreshV2 = true;
                        // The product screen opens only after showPermission returns true for
                        // storage and then for location. When the first storage check returns
                        // false, the location check is skipped and storage is asked once more in
                        // the else branch.
                        if (LibraryActivity.showPermission(context, LibraryActivity.REQUEST_PERMISSIONS_STORAGE_CONNECT)) {
                            if (LibraryActivity.showPermission(context, LibraryActivity.REQUEST_PERMISSIONS_LOCATION_CONNECT)) {
                                startActivity(new Intent(getContext(), DeviceProductInfoActivity.class));
                            }
                        } else if (LibraryActivity.showPermission(context, LibraryActivity.REQUEST_PERMISSIONS_STORAGE_CONNECT)) {
                            startActivity(new Intent(getContext(), DeviceProductInfoActivity.class));
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.universal_status_syncing)+" "+getString(R.string.universal_status_pleaseWaiting), Toast.LENGTH_SHORT).show();
                    }
                }
            }));
        }
        // This runs in every mode, so the adapter drops the old rows even when nothing was added
        // back.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preferences are reloaded on every resume, so devices paired on another screen appear
        // when the user returns. init must run before refreshDeviceList because the refresh reads
        // both deviceSet and devicePrefs.
        init(1, LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, Context.MODE_PRIVATE));
        Logger.warn("DeviceListFragment onResume "+deviceSet);

        refreshDeviceList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }
}
