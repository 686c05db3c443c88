/*
 * Builds a settings list of headers and tappable rows once per fragment instance and shows it in a
 * RecyclerView. items and adapter are created together with the fragment, so the rows outlive the
 * view; onActivityCreated attaches the adapter and calls buildItems only while the list is empty.
 * Rows open other activities or web pages, log out, or switch between the classic and dark themes.
 * The chosen theme is saved in SettingsPrefs before the host activity is recreated.
 */
package pack.ala.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alaui.activity.LifeStepReportActivity;
import com.caltedex.alaui.activity.SportReportActivity;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.dialog.AlaDialog;
import com.caltedex.alaui.fragment.BaseFragment;
import com.caltedex.alaui.item.ItemHeader;

import app.log.ActivityStack;
import app.log.SettingsPrefs;
import app.ui.item.ListItem;
import app.ui.item.TitleValueItem;
import app.ui.item.WarningItem;
import app.ui.layout.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import pack.ala.ala_connect.LibraryActivity;
import pack.ala.ala_connect.NotificationSettingActivity;
import pack.ala.ala_connect.R;

public class MoreFragment extends BaseFragment {

    /**
     * Shared no-op listener for rows that display a value but react to no tap, such as the version
     * row.
     */
    public ItemClickListener emptyClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, ListItem item, int position) {

        }
    };
    public RecyclerView recyclerView;
    /**
     * Because buildItems appends instead of replacing, this list is built once per fragment
     * instance; the emptiness check in onActivityCreated keeps a recreated view from getting
     * duplicate rows.
     */
    public List<Object> items = new ArrayList<>();
    public AlaAdapter adapter = new AlaAdapter(items);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        recyclerView = getView().findViewById(R.id.recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(adapter);

        if (items.size() == 0) {
            buildItems();
        }
    }

    /**
     * Appends the rows in display order: user, application, reports, style and about sections. The
     * adapter is already attached by the time this runs, so the notifyDataSetChanged at the end is
     * what makes the rows appear.
     */
    private void buildItems() {
        items.add(new ItemHeader(getString(R.string.universal_vocabulary_user)));
        items.add(new TitleValueItem(getString(R.string.universal_userProfile_userSetting), ">", new ItemClickListener() {
            @Override
            public void onItemClick(View view, ListItem item, int position) {

            }
        }));
        items.add(new WarningItem(getString(R.string.universal_userAccount_logOut), new ItemClickListener() {
            @Override
            public void onItemClick(View view, ListItem item, int position) {
                // Logging out hands the fragment's context to ActivityStack.clearAllAndStart,
                // which decides which screen comes next.
                ActivityStack.getInstance().clearAllAndStart(getContext());
            }
        }));


        items.add(new ItemHeader(getString(R.string.universal_vocabulary_application)));
        items.add(new TitleValueItem(getString(R.string.universal_deviceSetting_notifyCenter), ">", new ItemClickListener() {
            @Override
            public void onItemClick(View view, ListItem item, int position) {
                // Both branches open the same screen with CLEAR_TOP. Only the
                // NotificationSettingType extra differs, "1" or "0", depending on
                // bleClass.isNotificationListenerEnabled.
                if (LibraryActivity.bleClass.isNotificationListenerEnabled())
                {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), NotificationSettingActivity.class);
                    intent.putExtra("NotificationSettingType","1");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), NotificationSettingActivity.class);
                    intent.putExtra("NotificationSettingType","0");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        }));

        //Activity Report
        items.add(new ItemHeader(getString(R.string.universal_activityData_sportReport)));
        items.add(new TitleValueItem(getString(R.string.universal_activityData_sportReport), ">", new ItemClickListener() {
            @Override
            public void onItemClick(View view, ListItem item, int position) {
                startActivity(new Intent(getContext(), SportReportActivity.class));
            }
        }));
        items.add(new TitleValueItem(getString(R.string.universal_lifeTracking_lifeTracking), ">", new ItemClickListener() {
            @Override
            public void onItemClick(View view, ListItem item, int position) {
                startActivity(new Intent(getContext(), LifeStepReportActivity.class));
            }
        }));

        //night theme: 1 is the classic style, 2 the dark style
        items.add(new ItemHeader("風格"));
        // The value column shows the text true when the stored night mode is 2 and false for any
        // other value; it is read once, when the rows are built.
        items.add(new TitleValueItem("暗黑模式", String.valueOf(SettingsPrefs.getNightMode(getContext()) == 2), new ItemClickListener() {
            @Override
            public void onItemClick(View view, ListItem item, int position) {
                // Switching is refused while either auto-sync flag equals 1; the only button on
                // that dialog just dismisses it.
                if (LibraryActivity.AUTOSYNCHRONIZE == 1 || LibraryActivity.AUTOSYNCHRONIZE_SUB == 1) {
                    new AlaDialog(getActivity())
                            .addTitle(getString(R.string.universal_status_syncing))
                            .addText(getString(R.string.universal_status_pleaseWaiting))
                            .addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_confirm), new AlaDialog.DialogClickListener() {
                                @Override
                                public void onDialogClick(AlaDialog alaDialog) {
                                    alaDialog.dismiss();
                                }
                            })
                            .show();
                }
                else {
                    // The confirm text names the target style: dark when the stored mode is 1,
                    // classic otherwise. This matches the toggle rule in applyTheme.
                    new AlaDialog(getActivity())
                            .addTitle("切換風格")
                            .addText(new StringBuilder("切換至「").append(SettingsPrefs.getNightMode(getContext()) == 1 ? "暗黑風格」" : "經典風格」").toString())
                            .addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_confirm), new AlaDialog.DialogClickListener() {
                                @Override
                                public void onDialogClick(AlaDialog alaDialog) {
                                    alaDialog.dismiss();
                                    // The dialog is dismissed before the switch because
                                    // switchTheme recreates the activity that owns it.
                                    switchTheme(MoreFragment.this);
                                }
                            })
                            .show();
                }
            }
        }));
        
        items.add(new ItemHeader(getString(R.string.universal_deviceSetting_adout)));
        // Concatenating with an empty string turns the version value into text, whatever its type.
        items.add(new TitleValueItem(getString(R.string.universal_ota_version), LibraryActivity.version+"", emptyClickListener));
        // The privacy, terms and contact rows each pass a fixed web address to ACTION_VIEW. The
        // system picks the app that opens it, and startActivity throws ActivityNotFoundException
        // if the device has no such app.
        items.add(new TitleValueItem(getString(R.string.universal_userAccount_privacyStatement), ">", new ItemClickListener() {
            @Override
            public void onItemClick(View view, ListItem item, int position) {
                Uri uri = Uri.parse("http://www.vendor.example/action-privacy.htm");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }));
        items.add(new TitleValueItem(getString(R.string.universal_userAccount_termsConditions), ">", new ItemClickListener() {
            @Override
            public void onItemClick(View view, ListItem item, int position) {
                Uri uri = Uri.parse("http://www.vendor.example/action-copyright.htm");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }));
        items.add(new TitleValueItem(getString(R.string.universal_vocabulary_contactUs), ">", new ItemClickListener() {
            @Override
            public void onItemClick(View view, ListItem item, int position) {
                Uri uri = Uri.parse("http://www.vendor.example/action-contact.htm");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }));

        // This call is needed because the adapter was attached to the RecyclerView before any rows
        // existed.
        adapter.notifyDataSetChanged();

    }


    /**
     * Toggles the stored night mode: 1 becomes 2, and any other value, such as 2 or 0, becomes 1.
     * It then sets LibraryActivity.appReStart and recreates the host activity so the new mode
     * takes effect. getActivity() must be non-null, so this only works while the fragment is
     * attached.
     */
    private void applyTheme() {
        int currentNightMode = SettingsPrefs.getNightMode(getContext());
        int switchTheme = 0;
        if (currentNightMode == 1) {
            switchTheme = 2;
        } else {
            switchTheme = 1;
        }
        SettingsPrefs.setNightMode(getContext(), switchTheme);
        LibraryActivity.appReStart = true;
        getActivity().recreate();
    }

    /**
     * Static entry point called from the confirm dialog's listener; it forwards to the given
     * fragment's applyTheme.
     */
    public static void switchTheme(MoreFragment moreFragment) {
        moreFragment.applyTheme();
    }
}
