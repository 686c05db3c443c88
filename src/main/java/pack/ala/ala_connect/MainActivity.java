/*
 * Hosts the app's navigation drawer: it builds the drawer's pages, fills the user header, swaps
 * the page fragments on each drawer click, and handles back presses and shutdown. Almost all state
 * lives in static fields of LibraryActivity, such as the shared context, the BLEClass instance,
 * the page locks and the account preferences, so other screens see what this class sets. onInt
 * sets up the menu, database, Bluetooth link and the app-selection dialog. onItemClickNavigation
 * and onBackPressed take LibraryActivity.mainActivityLock before changing page, and they refuse
 * while either lock is held. onDestroy and the exit dialog tear down the Bluetooth link and call
 * startBackgroundExecution, which stores a "Ala_Connect_Background" flag that onUserInformation
 * and onDestroy later read.
 */
package pack.ala.ala_connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import android.util.Base64;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import br.liveo.interfaces.NavigationLiveoListener;
import br.liveo.navigationliveo.NavigationLiveo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import pack.ala.adapter.SelectAppAdapter;
import pack.ala.ala_ble.BLEClass;
import pack.ala.ala_ble.NotificationListener;
import pack.ala.fragment.ActivityFragment;
import pack.ala.fragment.AppSettingFragment;
import pack.ala.fragment.DashLifeFragment;
import pack.ala.fragment.DashboardFragment;
import pack.ala.fragment.DeviceFragment;

public class MainActivity extends NavigationLiveo implements NavigationLiveoListener {
    /**
     * Drawer titles by position. The switch in onItemClickNavigation, the icon list and the
     * action-bar titles all use these same indexes, so an item added here must stay at the
     * matching case number.
     */
    public List<String> mListNameItem;
    private List<Integer> mListIconItem;
    private String codeTAG = MainActivity.class.getSimpleName();
    private Fragment mFragment;
    /**
     * Container id passed by the last drawer click; clearFragment looks up the visible fragment in
     * it, and onBackPressed reuses it when it returns to the first page.
     */
    public int id;
    /**
     * currentBackPressedTime and countTime count back presses on the first page that come within
     * 2000 ms of the first press in a run.
     */
    long currentBackPressedTime;
    private int countTime;
    /**
     * True while the exit dialog built in onBackPressed is open, so that onDestroy knows it must
     * dismiss it.
     */
    public boolean exitDialogShow = false;
    public AlertDialog exitDialog;
    public Dialog selectedAppDialog;

    /**
     * Tears down the fragment in container id: it detaches drawables from its views, removes it,
     * empties the list from getFragments and asks for a collection. Any exception is caught, and
     * the steps after it are skipped. For example, when the container holds no fragment,
     * currentFragment is null and the first call throws.
     */
    private void clearFragment() {
        try {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(id);
            unbindDrawables(currentFragment.getView());
            getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
            getSupportFragmentManager().getFragments().clear();
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
        } catch (Exception e) {
            LibraryActivity.context.getPackageName();
        }
    }

    private void startBackgroundExecution() {
        // The secure setting "enabled_notification_listeners" holds the flattened names of every
        // enabled listener. A substring match on this component's flattened name tells whether the
        // user granted NotificationListener access. flat is null when nothing is enabled, and that
        // counts as not enabled.
        ComponentName cn = new ComponentName(LibraryActivity.context, NotificationListener.class);
        String flat = Settings.Secure.getString(LibraryActivity.context.getContentResolver(), "enabled_notification_listeners");
        final boolean enabled = flat != null && flat.contains(cn.flattenToString());
        // Background mode needs all three: a sync stage equal to 6, a connectable link, and
        // granted listener access. If any one fails, the else branch turns collection off and
        // closes the GATT link.
        Boolean canRunInBackground = (LibraryActivity.bleClass.getSyncStage() == 6 && LibraryActivity.bleClass.connectable && enabled);
        if (canRunInBackground) {
            NotificationListener.collectorEnabled = true;
            // This stored flag is read back later: when it is true, onUserInformation skips
            // canUseApplication, and when it is false, onDestroy calls this method again.
            getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).edit().putBoolean("Ala_Connect_Background", true).apply();
            LibraryActivity.bleClass.setupNotification();
        } else {
            NotificationListener.collectorEnabled = false;
            getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).edit().putBoolean("Ala_Connect_Background", false).apply();
            BLEClass.bluetoothDisabled = true;
            LibraryActivity.bleClass.closeGattQuietly();
        }
    }

    /**
     * Recurses depth-first through the view tree. It clears background drawable callbacks, then
     * empties every ViewGroup except AdapterView, whose removeAllViews throws
     * UnsupportedOperationException. Children of an AdapterView are therefore not visited. The
     * children are removed only after the loop, so the indexes stay valid while it recurses.
     */
    private void unbindDrawables(View viewGroup) {
        if (viewGroup.getBackground() != null)
            viewGroup.getBackground().setCallback(null);
        if (viewGroup instanceof ViewGroup && !(viewGroup instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) viewGroup).getChildCount(); i++)
                unbindDrawables(((ViewGroup) viewGroup).getChildAt(i));
            ((ViewGroup) viewGroup).removeAllViews();
        }
    }

    /**
     * Setup hook of the drawer base class. The listener is registered first so that drawer events
     * reach the methods below.
     */
    @Override
    public void onInt(Bundle savedInstanceState) {

        this.setNavigationListener(this);

        // Position 0 is forced only on a fresh start, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null)
            setDefaultStartPositionNavigation(0);

        // Each account has its own preferences file, named by currentAccount. App-wide keys live
        // in the file named LibraryActivity.ROOT instead.
        LibraryActivity.sharedPreferences = getSharedPreferences(LibraryActivity.currentAccount, MODE_PRIVATE);
        // The drawer's pages and the history screen read stored laps and points from it.
        if (LibraryActivity.database == null)
            LibraryActivity.database = new DataBaseClass(this);

        // Positions 0 to 4 always exist. 5 and 6 are added only in engineering builds and open the
        // two dashboard test pages. add(index, …) needs the list to be exactly that long, so the
        // order of these calls matters.
        mListNameItem = new ArrayList<>();
        mListNameItem.add(0, getString(R.string.universal_vocabulary_myLife));
        mListNameItem.add(1, getString(R.string.universal_vocabulary_activity));
        mListNameItem.add(2, getString(R.string.universal_deviceSetting_device));
        mListNameItem.add(3, getString(R.string.universal_operating_set));
        mListNameItem.add(4, getString(R.string.universal_vocabulary_help));
        if (LibraryActivity.ENGINEERING)
            mListNameItem.add(5, getString(R.string.universal_vocabulary_dashboard) + "_" + getString(R.string.universal_deviceSetting_device) + "1");
        if (LibraryActivity.ENGINEERING)
            mListNameItem.add(6, getString(R.string.universal_vocabulary_dashboard) + "_" + getString(R.string.universal_deviceSetting_device) + "2");

        // Icon list parallel to mListNameItem. It must get the same number of entries under the
        // same ENGINEERING checks.
        mListIconItem = new ArrayList<>();
        mListIconItem.add(0, R.mipmap.icon_72px_16_home);
        mListIconItem.add(1, R.mipmap.icon_72px_22_activity);
        mListIconItem.add(2, R.mipmap.icon_72px_17_watch);
        mListIconItem.add(3, R.mipmap.icon_72px_18_setting);
        mListIconItem.add(4, R.mipmap.icon_72px_69_description);
        if (LibraryActivity.ENGINEERING)
            mListIconItem.add(5, R.mipmap.icon_72px_23_explanation);
        if (LibraryActivity.ENGINEERING)
            mListIconItem.add(6, R.mipmap.icon_72px_23_explanation);

        setNavigationAdapter(mListNameItem, mListIconItem, new SparseIntArray());

        mTitleFooter.setText("" + LibraryActivity.version);


        // Bluetooth is set up only when existApplication is true. An existing BLEClass is reused
        // across activity instances, and a GATT connection is tried only when a device address was
        // stored before.
        if (LibraryActivity.existApplication) {
            if (LibraryActivity.bleClass == null) {
                LibraryActivity.bleClass = new BLEClass();
            }
            LibraryActivity.bleClass.initBluetooth();
            // Reconnect when a device address is already known
            if (!LibraryActivity.bleClass.mainDeviceAddress.equals("")) {
                LibraryActivity.bleClass.connectGatt();
            }
        }

        // The dialog is built on every onInt but not shown here. It is handed to
        // LibraryActivity.selectedDialog at the end of the method.
        CreateSelectedAppDialog();
    }

    /**
     * Lists every launchable app so the user can pick which apps' notifications are collected.
     * Launcher activities are reduced to unique package names, because one package can list
     * several launcher activities; two from the same package give one row. Packages that can no
     * longer be found are skipped, and the rest are sorted by display label.
     */
    public void CreateSelectedAppDialog() {

        System.runFinalization();
        System.gc();
        PackageManager pm = getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ResolveInfo> appLIst = pm.queryIntentActivities(mainIntent, 0);

        HashSet packageSet = new HashSet(0);
        List<ApplicationInfo> appInfoList = new ArrayList<ApplicationInfo>(0);

        for (ResolveInfo appInfo : appLIst) {
            packageSet.add(appInfo.activityInfo.packageName);
        }
        Iterator itr = packageSet.iterator();
        while (itr.hasNext()) {
            try {
                String pkg = (String) itr.next();
                appInfoList.add(pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA));
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        Collections.sort(appInfoList, new ApplicationInfo.DisplayNameComparator(pm));

        // Checked packages saved before, or NotificationListener.allowedPackages when
        // "ala_connect_Notification_Set" was never written. They are copied into a list for the
        // adapter.
        ArrayList<String> setArrayList = new ArrayList<>(getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getStringSet("ala_connect_Notification_Set", NotificationListener.allowedPackages));
        LibraryActivity.context.getPackageName();
        // The dialog is built with LoginActivity.context and the MyDialog style, not with this
        // activity.
        selectedAppDialog = new Dialog(LoginActivity.context, R.style.MyDialog);
        selectedAppDialog.setContentView(R.layout.dialog_select_app);
        selectedAppDialog.findViewById(R.id.dialog_select_app_Layout);

        ListView listView = (ListView) selectedAppDialog.findViewById(R.id.dialog_select_app_ListView);

        SelectAppAdapter adapter = new SelectAppAdapter(LoginActivity.context, appInfoList, setArrayList);
        // Assign adapter to ListView
        listView.setAdapter(adapter);

        Button ensureButton = (Button) selectedAppDialog.findViewById(R.id.ensureButton);
        Button cancelButton = (Button) selectedAppDialog.findViewById(R.id.cancelButton);
        // Confirm saves the adapter's checked packages as a new set, then resets the stored
        // notification text to "" and its date to "0", so that the new selection starts from empty
        // state. Each value is written with its own apply call.
        ensureButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                LibraryActivity.context.getPackageName();
                                                Set<String> mSet = new HashSet<>(SelectAppAdapter.getCheckedPackages());
                                                getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).edit().putStringSet("ala_connect_Notification_Set", mSet).apply();
                                                getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).edit().putString("ala_connect_Notification", "").apply();
                                                getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).edit().putString("ala_connect_Notification_date", "0").apply();
                                                selectedAppDialog.dismiss();
                                            }
                                        }

        );
        // Cancel only closes the dialog, and nothing is saved.
        cancelButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                selectedAppDialog.dismiss();
                                            }
                                        }

        );
        LibraryActivity.selectedDialog = selectedAppDialog;
    }

    /**
     * Drawer-header hook. It sets LibraryActivity.context first, because everything below and in
     * the other handlers reads it.
     */
    @Override
    public void onUserInformation() {
        LibraryActivity.context = this;

        // canUseApplication runs only when background mode was not saved as on. If
        // existApplication is then false, finish() only schedules the close, so the header below
        // is still filled.
        if (!getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getBoolean("Ala_Connect_Background", false)) {
            LibraryActivity.canUseApplication(this);
        }
        if (!LibraryActivity.existApplication)
            finish();

        mUserName.setText(LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, MODE_PRIVATE).getString("NAME", "NoName"));
        mUserEmail.setText("");

        mUserPhoto.setImageResource(R.mipmap.ic_me);
        mUserBackground.setImageResource(R.mipmap.bg_navigation_user);

        // This only clears isDefault when another account is active; nothing here sets it back to
        // true.
        if (!LibraryActivity.currentAccount.equals(LibraryActivity.DEFAULT))
            LibraryActivity.isDefault = false;


        // Photo priority: a stored "ICONS" Base64 image is shown in the header and also given to
        // bleClass. If only "IMAGE" is stored, it goes to bleClass alone, and the header keeps
        // ic_me. decodeByteArray returns null for bytes it cannot decode, so userPhoto can become
        // null.
        if (!LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, MODE_PRIVATE).getString("ICONS", "").equals("")) {
            String encodedImage = LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, MODE_PRIVATE).getString("ICONS", "");
            byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            mUserPhoto.setImageBitmap(decodedByte);
            LibraryActivity.bleClass.userPhoto = decodedByte;
        } else if (!LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, MODE_PRIVATE).getString("IMAGE", "").equals("")) {
            String encodedImage = LibraryActivity.context.getSharedPreferences(LibraryActivity.currentAccount, MODE_PRIVATE).getString("IMAGE", "");
            byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            LibraryActivity.bleClass.userPhoto = decodedByte;
        }
    }


    @Override
    public void onItemClickNavigation(int position, int layoutContainerId) {
        LibraryActivity.context.getPackageName();
        if (!LibraryActivity.mainActivityLock && !LibraryActivity.mainActivitySportLock) {
            LibraryActivity.mainActivityLock = true;
            id = layoutContainerId;
            mFragment = null;
            switch (position) {
                case 0:
                    mFragment = new DashLifeFragment().newInstance(mListNameItem.get(position));
                    break;
                case 1:
                    // Opening the activity list resets its search state: SearchType 99 and empty
                    // search items, with a refresh requested.
                    LibraryActivity.activityRefresh = true;
                    LibraryActivity.SearchType = 99;
                    LibraryActivity.SearchItem1 = "";
                    LibraryActivity.SearchItem2 = "";
                    mFragment = new ActivityFragment().newInstance(mListNameItem.get(position));
                    break;
                case 2:
                    // When no device was saved yet but BLEClass has an address, it seeds the
                    // device records from mainDeviceName. For a name "W" it writes DEVICE_SET
                    // {"W"}, DEVICE "W", "W-SYNCHRONIZE" as the current epoch milliseconds, and
                    // "W-MAC_ADDRESS" as the address.
                    if (LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getStringSet("DEVICE_SET", new LinkedHashSet<String>()).size() == 0 && !LibraryActivity.bleClass.mainDeviceAddress.equals("")) {
                        Set<String> mSet = new LinkedHashSet<String>(LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getStringSet("DEVICE_SET", new LinkedHashSet<String>()));
                        mSet.add(LibraryActivity.mainDeviceName);
                        LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).edit().putString(LibraryActivity.mainDeviceName + "-SYNCHRONIZE", "" + System.currentTimeMillis()).apply();
                        LibraryActivity.context.getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).edit().putString("DEVICE", LibraryActivity.mainDeviceName).putStringSet("DEVICE_SET", mSet).putString(LibraryActivity.mainDeviceName + "-MAC_ADDRESS", LibraryActivity.bleClass.mainDeviceAddress).apply();
                    }
                    mFragment = new DeviceFragment().newInstance(mListNameItem.get(position));
                    break;
                case 3:
                    LibraryActivity.mainActivityLock = false;
                    mFragment = new AppSettingFragment().newInstance(mListNameItem.get(position));
                    break;
                case 4:
                    LibraryActivity.mainActivityLock = false;
                    Intent intent_4 = new Intent();
                    intent_4.setClass(this, ActivityWebActivity.class);
                    intent_4.putExtra("WebType", "0");
                    intent_4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent_4);
                    break;
                case 5:
                    LibraryActivity.mainActivityLock = false;
                    // TEST_Bluetooth picks which device the shared DashboardFragment shows: 1 for
                    // position 5 and 2 for position 6.
                    LibraryActivity.TEST_Bluetooth = 1;
                    mFragment = new DashboardFragment().newInstance(mListNameItem.get(position));
                    break;
                case 6:
                    LibraryActivity.mainActivityLock = false;
                    LibraryActivity.TEST_Bluetooth = 2;
                    mFragment = new DashboardFragment().newInstance(mListNameItem.get(position));
                    break;
            }
            // The swap is skipped while a fragment is still loading. The old fragment is cleared
            // first, only if the manager holds any fragments.
            if (mFragment != null && !LibraryActivity.fragmentLoading) {
                if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0 && position != 4 ) {
                    clearFragment();
                }
                getSupportFragmentManager().beginTransaction().replace(layoutContainerId, mFragment).commit();
                getSupportActionBar().setTitle(mListNameItem.get(position));
            }
        } else {
            // Any lock still held gives a please-wait message joined from three strings.
            LibraryActivity.showDialog(LibraryActivity.context.getString(R.string.universal_status_reading) + LibraryActivity.context.getString(R.string.universal_vocabulary_nul) + LibraryActivity.context.getString(R.string.universal_status_pleaseWaiting));
        }
    }

    @Override
    public void onPrepareOptionsMenuNavigation(Menu menu, int position, boolean visible) {
    }

    @Override
    public void onClickUserPhotoNavigation(View v) {
        // Opens the profile with ProfileType "0", under the same lock check as drawer clicks.
        if (!LibraryActivity.mainActivityLock && !LibraryActivity.mainActivitySportLock) {
            Intent intent = new Intent();
            intent.setClass(MainActivity.this, MyProfileActivity.class);
            intent.putExtra("ProfileType", "0");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            LibraryActivity.showDialog(LibraryActivity.context.getString(R.string.universal_status_reading) + LibraryActivity.context.getString(R.string.universal_vocabulary_nul) + LibraryActivity.context.getString(R.string.universal_status_pleaseWaiting));
        }
    }


    @Override
    public void onClickFooterItemNavigation(View v) {
    }

    @Override
    public void onBackPressed() {
        // On the first page, back shows an exit dialog. The button with id cancelButton is
        // labelled to quit and exits. The one with id ensureButton is labelled cancel and only
        // closes the dialog.
        if (LibraryActivity.FragmentCodeTAG.equals("DashLifeFragment")) {
            exitDialogShow = true;

            final LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View viewDialog = li.inflate(R.layout.dialog_exit, (ViewGroup) findViewById(R.id.exitDLayout));
            TextView titleView = (TextView) viewDialog.findViewById(R.id.titleView);
            titleView.setText(LibraryActivity.context.getString(R.string.universal_operating_dropOut) + LibraryActivity.context.getString(R.string.app_name));

            Button dropOutButton = (Button) viewDialog.findViewById(R.id.cancelButton);
            dropOutButton.setText(LibraryActivity.context.getString(R.string.universal_operating_dropOut));
            Button cancelButton = (Button) viewDialog.findViewById(R.id.ensureButton);
            cancelButton.setText(LibraryActivity.context.getString(R.string.universal_operating_cancel));
            exitDialog = new AlertDialog.Builder(this).setView(viewDialog).setCancelable(true).show();
            viewDialog.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
                                                                              @Override
                                                                              public void onClick(View v) {
                                                                                  // Quitting clears the fragment, dismisses the dialog
                                                                                  // and tries background mode before finish. As a
                                                                                  // result, the background flag is already stored when
                                                                                  // onDestroy reads it.
                                                                                  if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
                                                                                      clearFragment();
                                                                                  }
                                                                                  exitDialog.dismiss();
                                                                                  exitDialogShow = false;
                                                                                  startBackgroundExecution();
                                                                                  finish();
                                                                              }
                                                                          }
            );
            viewDialog.findViewById(R.id.ensureButton).setOnClickListener(new View.OnClickListener() {
                                                                              @Override
                                                                              public void onClick(View v) {
                                                                                  exitDialog.dismiss();
                                                                                  exitDialogShow = false;
                                                                              }
                                                                          }
            );

            // Counts quick repeat presses. Presses at 0, 500, 900 and 1200 ms give counts 0, 1, 2
            // and 3. The third repeat resets both values, so the next press starts a new run.
            if (System.currentTimeMillis() - currentBackPressedTime > 2000) {
                countTime = 0;
                currentBackPressedTime = System.currentTimeMillis();
            } else {
                countTime++;
            }
            if (countTime >= 3) {
                countTime = 0;
                currentBackPressedTime = 0;
            }
        } else if (!LibraryActivity.mainActivityLock && !LibraryActivity.mainActivitySportLock) {
            LibraryActivity.mainActivityLock = true;
            if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
                clearFragment();
            }
            mFragment = null;
            mFragment = new DashLifeFragment().newInstance(mListNameItem.get(0));
            if (mFragment != null && !LibraryActivity.fragmentLoading) {
                getSupportFragmentManager().beginTransaction().replace(id, mFragment).commit();
                getSupportActionBar().setTitle(getResources().getString(R.string.universal_vocabulary_dashboard));
            }
        } else {
            LibraryActivity.showDialog(LibraryActivity.context.getString(R.string.universal_status_reading) + LibraryActivity.context.getString(R.string.universal_vocabulary_nul) + LibraryActivity.context.getString(R.string.universal_status_pleaseWaiting));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Bluetooth is set up again only when the enable-Bluetooth request comes back with
        // RESULT_OK.
        if (requestCode == LibraryActivity.REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            LibraryActivity.bleClass.initBluetooth();
        }
    }

    @Override
    public void onDestroy() {
        // The open exit dialog is dismissed so its window is not leaked past the activity.
        super.onDestroy();
        LibraryActivity.context.getPackageName();
        LibraryActivity.TYPESYNCHRONIZE = 0;
        if (exitDialogShow)
            exitDialog.dismiss();
        // Bluetooth teardown in order: end the secondary link, clear the sync account and
        // disconnect. Background mode is tried only if the link is connectable and was not already
        // enabled. The app is killed only when a Bluetooth adapter exists.
        if (LibraryActivity.existApplication) {
            LibraryActivity.bleClass.endSecondaryLink();
            LibraryActivity.bleClass.setSyncAccount("", "");
            LibraryActivity.bleClass.handleDisconnect(false);
            if (LibraryActivity.bleClass.connectable && !getSharedPreferences(LibraryActivity.ROOT, MODE_PRIVATE).getBoolean("Ala_Connect_Background", false)) {
                LibraryActivity.context.getPackageName();
                startBackgroundExecution();
            }
            if (LibraryActivity.bleClass.bluetoothAdapter != null) {
                LibraryActivity.bleClass.setBondedDeviceScan(false);
                LibraryActivity.context.getPackageName();
                LibraryActivity.KillApplication(LibraryActivity.context, LibraryActivity.context.getPackageName());
            }
            // When appReStart is set, it returns before exitApplicationSystem. Without
            // existApplication, it goes straight to exitApplicationSystem.
            if (LibraryActivity.appReStart) return;
            LibraryActivity.appReStart = false;
        }
        LibraryActivity.exitApplicationSystem(LibraryActivity.context);
    }
}
