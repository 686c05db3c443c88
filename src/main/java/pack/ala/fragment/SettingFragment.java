/*
 * Builds the settings screen as a RecyclerView list of header rows and title/value rows, where
 * each clickable row carries its own handler that opens another screen, shows a dialog, flips a
 * stored preference or mails a zipped sync log. onActivityCreated connects the adapter to the
 * shared items list and fills it only when it is empty. Toggle rows replace themselves at their
 * own position and notify the adapter for just that row. A separate path lets the user pick an
 * exported hex or JSON file, or bundled sample data, and passes its text with records from a
 * bundled protocol resource to DeviceRecord for parsing. selectedName, fileContent and entries are
 * fields that carry state between the steps of that path.
 */
package pack.ala.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alaui.activity.BaseActivity;
import com.caltedex.alaui.activity.BaseWebActivity;
import com.caltedex.alaui.activity.LifeStepReportActivity;
import com.caltedex.alaui.activity.SportReportActivity;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.dialog.AlaDialog;
import com.caltedex.alaui.fragment.BaseFragment;
import com.caltedex.alaui.item.ItemHeader;

import app.config.ServerUrls;
import app.log.ActivityStack;
import app.log.SettingsPrefs;
import app.ui.item.ListItem;
import app.ui.item.TitleValueItem;
import app.ui.item.WarningItem;
import app.ui.layout.ItemClickListener;
import app.util.ZipUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import ala.exchange.DeviceRecord;
import ala.exchange.ExchangeFileReader;

import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.NotificationSettingActivity;
import pack.ala.ala_connect.R;
import pack.ala.ala_connect_v2.MainV2Activity;

public class SettingFragment extends BaseFragment {

    public RecyclerView recyclerView;
    /**
     * Backing list of the adapter, so its order is the on-screen order; buildItems appends to it
     * and the toggle handlers replace entries by index.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * The adapter is built over this same list instance, so changes to items appear once a notify
     * method is called.
     */
    public AlaAdapter adapter = new AlaAdapter(items);
    /**
     * Set by the file dialog: empty before a pick, the sample label for the last entry, otherwise
     * the text before the first occurrence of the type, e.g. "run1.json" gives "run1.". Read later
     * by convertProtocol and addLogEntry.
     */
    public String selectedName;
    public String exportPath;
    public File exportDir;
    public String[] fileItems;
    public String fileType;
    public List<String> fileList = new ArrayList<String>();
    /**
     * Text of the picked file with "\n" after every line; stays empty when the sample entry is
     * picked.
     */
    public String fileContent = "";
    /**
     * Filled by addLogEntry and handed to each DeviceRecord; nothing here clears it, so each
     * conversion appends to the same list.
     */
    public ArrayList<String> entries = new ArrayList<String>();



    /**
     * No-op handler for rows that only display a value, such as the version row.
     */
    public ItemClickListener listener = new ItemClickListener() {
        @Override
        public void onItemClick(View v, ListItem item, int position) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = getView().findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setAdapter(adapter);
        // Fields survive on the fragment instance, so this check stops a re-created view from
        // appending every row a second time.
        if (items.size() == 0) buildItems();
    }

    /**
     * Appends rows in display order, grouped under headers, then notifies the adapter once for the
     * whole list.
     */
    private void buildItems() {
        items.add(new ItemHeader(getString(R.string.universal_vocabulary_user)));

        items.add(new TitleValueItem(getString(R.string.universal_userProfile_userSetting), ">",
                new ItemClickListener() {
                    @Override
                    public void onItemClick(View v, ListItem item, int position) {
                        // Swaps the shared profile fragment into the host frame and records it as
                        // current, so the host's title and state match what is on screen.
                        getFragmentManager().beginTransaction()
                                .replace(R.id.
                                        frame_layout, MainV2Activity.profileFragment).commit();
                        MainV2Activity.currentFragment=MainV2Activity.profileFragment;

                        MainV2Activity.toolbarTitle.setText(R.string.universal_userProfile_userSetting);
                        LibraryActivity.isRefreshV2 = true;
                    }
                }));


        items.add(new WarningItem(getString(R.string.universal_userAccount_logOut), new ItemClickListener() {
            @Override
            public void onItemClick(View v, ListItem item, int position) {
                // Log out is offered only while no sync is in progress; during a sync a short
                // toast asks the user to wait instead.
                if (!LibraryActivity.isRefreshState) {
                    (new AlaDialog(getHostActivity(SettingFragment.this)))
                            .addTitle(getString(R.string.universal_userAccount_logOut) + "  " + getString(R.string.app_name)).addText(getString(R.string.universal_popUpMessage_continueExecution))
                            .addButton(AlaDialog.BUTTON_STYLE_MAIN, getString(R.string.universal_operating_cancel), new AlaDialog.DialogClickListener() {
                                @Override
                                public void onDialogClick(AlaDialog alaDialog) {
                                    alaDialog.dismiss();
                                }
                            })
                            .addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_userAccount_logOut), new AlaDialog.DialogClickListener() {
                                @Override
                                public void onDialogClick(AlaDialog alaDialog) {
                                    alaDialog.dismiss();
                                    // Confirming clears the activity stack and starts over from
                                    // this context; cancel only closes the dialog.
                                    ActivityStack.getInstance().clearAllAndStart(getContext());
                                }
                            })
                            .show();
                } else {
                    Toast.makeText(getActivity(),
                            getString(R.string.universal_status_syncing) + getString(R.string.universal_vocabulary_nul) + getString(R.string.universal_status_pleaseWaiting), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }));

        items.add(new ItemHeader(getString(R.string.universal_vocabulary_application)));
        items.add(new TitleValueItem(getString(R.string.universal_deviceSetting_notifyCenter), ">", new ItemClickListener() {
            @Override
            public void onItemClick(View v, ListItem item, int position) {
                Intent intent;
                // Both branches open the same screen; only the type extra differs, "0" for non-V2
                // devices and "1" for V2 devices.
                if (!LibraryActivity.bleClass.isV2Device()) {
                    intent = new Intent();
                    intent.setClass(getActivity(), NotificationSettingActivity.class);
                    intent.putExtra("NotificationSettingType", "0");
                } else {
                    intent = new Intent();
                    intent.setClass(getActivity(), NotificationSettingActivity.class);
                    intent.putExtra("NotificationSettingType", "1");
                }
                // If the screen is already in the task, CLEAR_TOP closes the activities above it
                // and delivers the intent to that instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }));

        items.add(new ItemHeader(getString(R.string.universal_activityData_sportReport)));

        items.add(new TitleValueItem(getString(R.string.universal_activityData_sportReport), ">", new ItemClickListener() {
            @Override
            public void onItemClick(View v, ListItem item, int position) {
                startActivity(new Intent(getContext(), SportReportActivity.class));
            }
        }));

        items.add(new TitleValueItem(getString(R.string.universal_lifeTracking_lifeTracking), ">", new ItemClickListener() {
            @Override
            public void onItemClick(View v, ListItem item, int position) {
                startActivity(new Intent(getContext(), LifeStepReportActivity.class));
            }
        }));

        items.add(new ItemHeader(getString(R.string.universal_deviceSetting_setIndex)));
        // Built by a helper so its click handler can rebuild the same row with a fresh label.
        items.add(buildMapItem());

        items.add(new ItemHeader(getString(R.string.universal_deviceSetting_adout)));
        // Display-only row, so it gets the no-op listener.
        items.add(new TitleValueItem(getString(R.string.universal_ota_version), "" + LibraryActivity.version, listener));
        items.add(new TitleValueItem(getString(R.string.universal_userAccount_privacyStatement), ">", new ItemClickListener() {
            @Override
            public void onItemClick(View v, ListItem item, int position) {

                // The privacy and terms rows both open help pages in the web activity; their two
                // context accessors return the same context field.
                startActivity(BaseWebActivity.newTitleIntent(getBaseContext(SettingFragment.this),
                        getString(R.string.universal_userAccount_privacyStatement),
                        ServerUrls.getHelpUrl("privacyPolicy.html")));
            }
        }));

        items.add(new TitleValueItem(getString(R.string.universal_userAccount_termsConditions), ">", new ItemClickListener() {
            @Override
            public void onItemClick(View v, ListItem item, int position) {

                startActivity(BaseWebActivity.newTitleIntent(getWebContext(SettingFragment.this),
                        getString(R.string.universal_userAccount_termsConditions),
                        ServerUrls.getHelpUrl("termsConditions.html")));
            }
        }));

        String feedback = getResources().getString(R.string.universal_operating_feedback);
        // An empty header separates the feedback row from the rows above it.
        items.add(new ItemHeader(""));
        items.add(new TitleValueItem(feedback, ">", new ItemClickListener() {
            @Override
            public void onItemClick(View v, ListItem item, int position) {
                // The mail subject carries the login name so the log can be matched to the
                // account.
                emailSyncLog("User:" + LibraryActivity.loginName + " & Connect log file from Android");
            }
        }));

        adapter.notifyDataSetChanged();
    }

    /**
     * Zips the sync_log folder into a file in the public Downloads directory named from the login
     * id and the current date, then offers it to a mail app. Calendar.MONTH starts at zero, so the
     * +1 plus %02d turns month index 2 into "03".
     */
    private void emailSyncLog(String msg) {

        File tmpDownFile;
        Calendar now = Calendar.getInstance();
        String sNow = "syncLog_" + LibraryActivity.loginNameId + "(" + now.get(Calendar.YEAR) + "-" + String.format("%02d", now.get(Calendar.MONTH) + 1) + "-" + String.format("%02d", now.get(Calendar.DAY_OF_MONTH)) + ").alalog";
        tmpDownFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(), sNow);
        // An archive already made on the same day has the same name and is deleted first, so the
        // zip is written fresh.
        if (tmpDownFile.exists()) {
            tmpDownFile.delete();
        }

        // An archive failure is shown to the user, and no share intent is built.
        try {
            ZipUtils.zip(LibraryActivity.FILE_ALA_CONNECT + "sync_log/", tmpDownFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            activity.showError(String.valueOf(e.getMessage()));
            return;
        }

        // Points at the same path as tmpDownFile; the zip was written there just above.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(), sNow);
        // FileProvider gives a content URI that the receiving mail app can read; the authority
        // string has to match a provider registered for the app or the call throws.
        Uri uri = FileProvider.getUriForFile(LibraryActivity.context, "pack.ala.ala_connect.fileProvider", file);//獲取Uri的路徑

        String[] TO = {"feedback@support.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.setType("vnd.android.cursor.dir/email");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, msg);

        // The chooser lets the user pick a mail app each time instead of relying on a default
        // handler.
        startActivity(Intent.createChooser(emailIntent, "Send email to " + TO[0]));
    }

    /**
     * Type 0 lists ".hex" files and type 1 lists ".json" files under the export folder, plus a
     * final sample entry; a pick reads the file and runs convertProtocol with the same type.
     */
    private void showFileDialog(final int type) {
        selectedName = "";
        fileContent = "";
        // Resets the state of the previous pick so an earlier file's name or content cannot carry
        // over.
        fileList = new ArrayList<String>();

        if (type == 0) {
            fileType = "hex";
            exportPath = LibraryActivity.FILE_ALA_CONNECT + "exportV2test/" + fileType + "/";
        } else if (type == 1) {
            fileType = "json";
            exportPath = LibraryActivity.FILE_ALA_CONNECT + "exportV2test/" + fileType + "/";
        }
        exportDir = new File(exportPath);
        if (!exportDir.exists()) {
            // The folder is created when missing, so the dialog can still open with only the
            // sample entry.
            exportDir.mkdirs();
        }
        if (exportDir.exists()) {
            // Only names ending in "." plus the type are kept; "a.hex.bak" is skipped.
            fileList = Arrays.asList(exportDir.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.endsWith("." + fileType);
                }
            }));
            // One slot larger than the file count: with 3 files the array holds 4 entries and
            // index 3 is the sample label.
            fileItems = new String[fileList.size() + 1];
            for (int i = 0; i < fileList.size(); i++) {
                fileItems[i] = fileList.get(i);
            }

            // The last entry selects the bundled sample data
            fileItems[fileList.size()] = "測試";

            AlertDialog.Builder dialog = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
            dialog.setTitle(Html.fromHtml("<font color=#0000FF><u>ala_connect(α)/exportV2test/" + fileType + "/</u></font>\nChoose <font color=#FF0000>「" + fileType + "」</font> file"));

            dialog.setItems(fileItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // The last index always means sample data, so no file is read and
                        // fileContent stays empty.
                        if (which == fileItems.length - 1) {
                            selectedName = "測試";
                        } else {
                            // Only the part before the type text is kept, e.g. "log.hex" becomes
                            // "log."; the full name is still used to open the file.
                            selectedName = fileItems[which].split(fileType)[0];
                            InputStream in = new FileInputStream(new File(exportPath + fileItems[which]));
                            fileContent = readStream(in);
                            in.close();
                        }

                        // Any read or parse exception is printed and otherwise dropped, so the
                        // dialog closes without feedback.
                        convertProtocol(type, fileContent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Reacts only on key release, so one back press closes the dialog once.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            dialog.create().show();
        }
    }

    // Decodes the chosen file, or the bundled sample data when the test entry was picked
    private void convertProtocol(int type, String fileContent) {

        // The bundled protocol resource is read on every conversion; its JSON records are both
        // remapped into entries and passed whole to DeviceRecord.
        InputStream inputStream = getResources().openRawResource(R.raw.ala_protocoljson);
        ExchangeFileReader ef = new ExchangeFileReader(inputStream);
        ArrayList<String> jsonRecords = ef.readJsonRecords();
        DeviceRecord dr;
        String decodeData;

        if (type == 0) {
            for (int i = 0; i < jsonRecords.size(); i++) {
                addLogEntry(jsonRecords.get(i));
            }

            if (selectedName.equals("測試")) {
                decodeData = ef.getRawHexData();
            } else {
                decodeData = fileContent;
            }

            // readStream adds "\n" after every line, so newlines are removed to join the hex into
            // one string; a leading U+FEFF byte-order mark is then dropped.
            decodeData = decodeData.replace("\n", "").trim();
            if (decodeData.startsWith("\uFEFF")) {
                decodeData = decodeData.substring(1);
            }
            dr = new DeviceRecord(0, new StringBuffer(decodeData), jsonRecords, entries, 1);
            // Parsing begins only with this call; constructing the record does not start it.
            dr.parseNextToken();

        } else if (type == 1) {
            for (int i = 0; i < jsonRecords.size(); i++) {
                addLogEntry(jsonRecords.get(i));
            }

            if (selectedName.equals("測試")) {
                decodeData = ef.getSetupJson();
            } else {
                decodeData = fileContent;
            }

            // JSON keeps its inner line breaks; only surrounding whitespace and a leading
            // byte-order mark are removed.
            decodeData = decodeData.trim();
            if (decodeData.startsWith("\uFEFF")) {
                decodeData = decodeData.substring(1);
            }
            dr = new DeviceRecord(1, new StringBuffer(decodeData), jsonRecords, entries, 2);
            // The export prefix is the picked name, e.g. "run1.", or the sample label.
            dr.setExportPrefix(selectedName);
            dr.parseNextToken();
        }
    }

    /**
     * Appends "\n" after every line, including the last, so non-empty input always ends with a
     * newline and an empty stream gives "". Bytes are decoded with the platform default charset.
     */
    public static String readStream(InputStream is) throws Exception {
        StringBuilder sb = new StringBuilder();
        BufferedReader r = new BufferedReader(new InputStreamReader(is));
        for (String line = r.readLine(); line != null; line = r.readLine()) {
            sb.append(line).append("\n");
        }
        r.close();
        return sb.toString();
    }

    // Remaps the diagnostic code of known records and collects them into entries
    public void addLogEntry(String log) {
        // Records are underscore-separated with at least seven fields, and field 1 is the code;
        // fewer fields make the split indexing throw. Example: "A_17_b_c_d_e_f" maps 17 to 8 and
        // adds "A_8_b_c_d_e_f".
        String diagnostic_code = log.split("_")[1];
        boolean find = true;

        if (diagnostic_code.equals("1")) diagnostic_code = "7";
        else if (diagnostic_code.equals("17")) diagnostic_code = "8";
        else if (diagnostic_code.equals("18")) diagnostic_code = "9";
        else if (diagnostic_code.equals("19")) diagnostic_code = "10";
        else if (diagnostic_code.equals(selectedName.contains("測試") ? "20" : "10")) diagnostic_code = "22";
        else if (diagnostic_code.equals("21")) diagnostic_code = "23";
        else find = false;

        if (find)
            entries.add(log.split("_")[0] + "_" + diagnostic_code + "_" + log.split("_")[2] + "_" + log.split("_")[3] + "_" + log.split("_")[4] + "_" + log.split("_")[5] + "_" + log.split("_")[6]);
    }

    /**
     * These static accessors let the anonymous listeners reach the fragment's inherited activity
     * and context and its list and adapter.
     */
    public static BaseActivity getHostActivity(SettingFragment fragment) {
        return fragment.activity;
    }

    public static Context getBaseContext(SettingFragment fragment) {
        return fragment.context;
    }

    public static Context getWebContext(SettingFragment fragment) {
        return fragment.context;
    }

    public static List getItems(SettingFragment fragment) {
        return fragment.items;
    }

    public static AlaAdapter getAdapter(SettingFragment fragment) {
        return fragment.adapter;
    }
    
    /**
     * The label follows the stored map mode: 0 shows one provider name and any other value shows
     * the other. A click flips the mode, then swaps in a freshly built row at the same position so
     * the label and listener match the new value.
     */
    private TitleValueItem buildMapItem() {
        return new TitleValueItem(getString(R.string.universal_activityData_map), getString(SettingsPrefs.getMapMode(getContext()) == 0 ? R.string.universal_vocabulary_google : R.string.universal_vocabulary_baidu), new ItemClickListener() {
            @Override
            public void onItemClick(View v, ListItem item, int position) {
                toggleMapProvider();
                getItems(SettingFragment.this).set(position, buildMapItem());
                getAdapter(SettingFragment.this).notifyItemChanged(position);
            }
        });
    }

    private void toggleMapProvider() {
        int mapMode = SettingsPrefs.getMapMode(getContext());
        // (mode + 1) % 2 turns 0 into 1 and 1 into 0, so stored values stay within 0 and 1.
        int newMapMode = (mapMode + 1) % 2;
        SettingsPrefs.setMapMode(getContext(), newMapMode);

    }

    /**
     * Same pattern as the map row: a mask of 0 shows the closed label, any other value the open
     * label, and a click flips the mask and rebuilds the row.
     */
    private TitleValueItem buildHeatMapItem() {
        return new TitleValueItem("HeatMap", getString(SettingsPrefs.getMapHeatMask(getContext()) == 0 ? R.string.universal_operating_close : R.string.universal_operating_open), new ItemClickListener() {
            @Override
            public void onItemClick(View v, ListItem item, int position) {
                toggleHeatMap();
                getItems(SettingFragment.this).set(position, buildHeatMapItem());
                getAdapter(SettingFragment.this).notifyItemChanged(position);
            }
        });
    }

    private void toggleHeatMap() {
        int heatMapMask = SettingsPrefs.getMapHeatMask(getContext());
        // Flips the mask with the same modulo step as the map mode.
        int newHeatMapMask = (heatMapMask + 1) % 2;
        SettingsPrefs.setMapHeatMask(getContext(), newHeatMapMask);
    }

    /**
     * Flips the stored night mode between NO and YES; any other stored mode, such as
     * follow-system, becomes NO. The restart flag is set before recreate() so it is already in
     * place when the activity is rebuilt.
     */
    private void switchLocale() {
        int currentMode = SettingsPrefs.getNightMode(getContext());
        int otherMode = currentMode == AppCompatDelegate.MODE_NIGHT_NO ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        SettingsPrefs.setNightMode(getContext(), otherMode);

        LibraryActivity.appReStart = true;
        getActivity().recreate();
    }
}
