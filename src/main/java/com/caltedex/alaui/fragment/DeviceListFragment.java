/*
 * Builds a sectioned RecyclerView list of devices from values cached in SharedPreferences. A
 * caller creates the fragment with newInstance, whose SignIn and UserProfile are restored in
 * onCreate. The caller must also call setData before onActivityCreated, because loadDeviceItems
 * reads mode, prefs and the device set at that point. Mode 1 adds a wearable section with one info
 * row per stored device and an add row; every mode then adds a health-equipment section and a
 * sensor section, each with only an add row. Rows go into items, which the adapter received in
 * onCreate, and the adapter is refreshed once the list is complete.
 */
package com.caltedex.alaui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.item.ItemHeader;

import app.log.Logger;
import pack.ala.ala_connect.R;
import app.ui.item.DeviceInfoV2Item;
import app.ui.item.ListItem;
import app.ui.item.MessageItem;
import app.ui.layout.ItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DeviceListFragment extends BaseFragment {
    //data
    public int mode;
    public SignIn signIn;
    public UserProfile userProfile;
    /**
     * deviceSet stays null until setData receives non-null prefs. It then holds the names stored
     * under DEVICE_SET, or an empty set when that key is absent.
     */
    public Set<String> deviceSet = null, pairedSet = null, connectedSet = null;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public Calendar startCalendar;
    public SharedPreferences prefs;

    //ui
    public RecyclerView recyclerView;
    public List<Object> items;
    public AlaAdapter adapter;
    public Calendar endCalendar;

    /**
     * The arguments are keyed by each class's simple name, the same keys onCreate reads back.
     */
    public static DeviceListFragment newInstance(SignIn signIn, UserProfile userProfile) {
        Bundle args = new Bundle();
        args.putSerializable(SignIn.class.getSimpleName(), signIn);
        args.putSerializable(UserProfile.class.getSimpleName(), userProfile);
        DeviceListFragment deviceListFragment = new DeviceListFragment();
        deviceListFragment.setArguments(args);
        return deviceListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            signIn = (SignIn) getArguments().getSerializable(SignIn.class.getSimpleName());
            userProfile = (UserProfile) getArguments().getSerializable(UserProfile.class.getSimpleName());
        }
        // items is created before the adapter so the adapter is built from this list;
        // loadDeviceItems later adds rows to it and signals the change.
        items = new ArrayList<>();
        adapter = new AlaAdapter(items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Turns on the options-menu callbacks, though both overrides below only defer to the
        // superclass.
        setHasOptionsMenu(true);
        // getView is non-null here because onCreateView has already returned the inflated layout,
        // and that layout must contain the recycler id.
        recyclerView = getView().findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Reads mode, prefs and deviceSet from setData. The list is cleared first, so a recreated
        // view rebuilds the sections once.
        items.clear();
        loadDeviceItems();
    }

    //init
    private void loadDeviceItems() {
        // Only mode 1 shows the wearable section; any other value goes straight to the
        // health-equipment header.
        if (mode == 1) {
            //header 裝置
            items.add(new ItemHeader(getString(R.string.universal_vocabulary_wearableDevice)));
            //裝置
            if (deviceSet != null) {
                // Device rows appear in the iteration order of deviceSet.
                for (String it : deviceSet) {
                    // The map only carries the current name under DEVICE, so each
                    // deviceData.get("DEVICE") below is just that name. Every pref key is the name
                    // plus a suffix, so a device named W1 keeps its serial under W1-DEVICESN.
                    HashMap<String, String> deviceData = new HashMap<>();
                    deviceData.put("DEVICE", it);
                    //DEVICE
                    String tagDEVICE = deviceData.get("DEVICE");
                    String tagDEVICE_DEVICEADDRESS = prefs.getString(deviceData.get("DEVICE") + "-DEVICEADDRESS", "");
                    String tagDEVICE_DEVICESN = prefs.getString(deviceData.get("DEVICE") + "-DEVICESN", "");
                    // Missing keys fall back to the defaults given here: empty strings, 0 for
                    // NEEDOTA, 999 for the language and the literal shown for SYNCHRONIZE.
                    String tagDEVICE_SYNCHRONIZE = prefs.getString(deviceData.get("DEVICE") + "-SYNCHRONIZE", "200000000000");
                    int tagDEVICE_NEEDOTA = prefs.getInt(deviceData.get("DEVICE") + "-NEEDOTA", 0);
                    int tagDEVICE_LANGUAGE = prefs.getInt(deviceData.get("DEVICE") + "-DEVICE_LANGUAGE", 999);
                    String tagDEVICE_RF = prefs.getString(deviceData.get("DEVICE") + "-RF", "");
                    String tagDEVICE_RFCODE = prefs.getString(deviceData.get("DEVICE") + "-RF_CODE", "");
                    String tagDEVICE_MCU = prefs.getString(deviceData.get("DEVICE") + "-MCU", "");
                    String tagDEVICE_MCUCODE = prefs.getString(deviceData.get("DEVICE") + "-MCU_CODE", "");
                    String tagDEVICE_BOOTLOADER = prefs.getString(deviceData.get("DEVICE") + "-BOOTLOADER", "");
                    String tagDEVICE_BOOTLOADERCODE = prefs.getString(deviceData.get("DEVICE") + "-BOOTLOADER_CODE", "");
                    String tagDEVICE_DEVICE_FIRST_PAIR = prefs.getString(deviceData.get("DEVICE") + "-DEVICE_FIRST_PAIR", "");
                    String tagDEVICE_DEVICEMAIN = prefs.getString(deviceData.get("DEVICE") + "-DEVICEMAIN", "");

                    // These values are only logged, and the row added next reads the same keys
                    // again. Its sync text comes from Long.parseLong on the SYNCHRONIZE string and
                    // is formatted as yyyy-MM-dd HH:mm:ss in the default time zone, so a stored
                    // value that is not a decimal long throws NumberFormatException. Its first
                    // flag is true only when DEVICEMAIN equals "0", its second only when NEEDOTA
                    // is 1, and the third is always false.
                    Logger.debug(" 裝置資訊 DEVICE_" + tagDEVICE + "---" + "\n" +
                            "d_ADDRESS    ：" + tagDEVICE_DEVICEADDRESS + "\n" +
                            "d_SN         ：" + tagDEVICE_DEVICESN + "\n" +
                            "d_SYNC       ：" + tagDEVICE_SYNCHRONIZE + "\n" +
                            "d_NEEDOTA    ：" + tagDEVICE_NEEDOTA + "\n" +
                            "d_LANGUAGE   ：" + tagDEVICE_LANGUAGE + "\n" +
                            "d_RF         ：" + tagDEVICE_RF + "\n" +
                            "d_RFCode     ：" + tagDEVICE_RFCODE + "\n" +
                            "d_MCU        ：" + tagDEVICE_MCU + "\n" +
                            "d_MCUCode    ：" + tagDEVICE_MCUCODE + "\n" +
                            "d_BR         ：" + tagDEVICE_BOOTLOADER + "\n" +
                            "d_BRCode     ：" + tagDEVICE_BOOTLOADERCODE + "\n" +
                            "d_PAIR       ：" + tagDEVICE_DEVICE_FIRST_PAIR + "\n" +
                            "d_MAIN       ：" + tagDEVICE_DEVICEMAIN);
                    //加入裝置Item
                    items.add(new DeviceInfoV2Item(getContext(),
                            prefs.getString(deviceData.get("DEVICE") + "-DEVICESN", ""),
                            prefs.getString(deviceData.get("DEVICE") + "-MCU", ""),
                            prefs.getString(deviceData.get("DEVICE") + "-RF", ""),
                            String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.parseLong(prefs.getString(deviceData.get("DEVICE") + "-SYNCHRONIZE", "200000000000")))),
                            prefs.getString(deviceData.get("DEVICE") + "-DEVICEMAIN", "").equals("0") ? true : false,
                            prefs.getInt(deviceData.get("DEVICE") + "-NEEDOTA", 0) == 1 ? true : false, false
                    ));
                }
            }
            //未配對
            items.add(new MessageItem(new StringBuilder("✚ ").append(getString(R.string.universal_vocabulary_wearableDevice)).toString(), new ItemClickListener() {
                // The add row's click listener has an empty body, so tapping it does nothing here.
                @Override
                public void onItemClick(View view, ListItem listItem, int pos) {

                }
            }));
        }
        //header 量測設備
        items.add(new ItemHeader(getString(R.string.universal_deviceSetting_healthEquipment)));
        //未配對
        items.add(new MessageItem(new StringBuilder("✚ ").append(getString(R.string.universal_deviceSetting_healthEquipment)).toString(), new ItemClickListener() {
            @Override
            public void onItemClick(View view, ListItem listItem, int pos) {

            }
        }));
        //header 感測器
        items.add(new ItemHeader(getString(R.string.universal_vocabulary_sensor)));
        //未配對
        items.add(new MessageItem(new StringBuilder("✚ ").append(getString(R.string.universal_vocabulary_sensor)).toString(), new ItemClickListener() {
            @Override
            public void onItemClick(View view, ListItem listItem, int pos) {

            }
        }));
        // One full refresh covers every row added above; the adapter is not notified after each
        // insertion.
        adapter.notifyDataSetChanged();
    }

    //set
    public void setData(int mode, SharedPreferences prefs, Set<String> pairedSet, Set<String> connectedSet) {
        this.mode = mode;
        this.prefs = prefs;
        // Null prefs leave deviceSet as it was before this call.
        if (prefs != null) {
            this.deviceSet = prefs.getStringSet("DEVICE_SET", new LinkedHashSet<>());
        }
        this.pairedSet = pairedSet;
        this.connectedSet = connectedSet;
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
