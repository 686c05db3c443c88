/*
 * Shows one recorded activity, fetched by its file id. onCreate posts request 2103, and its
 * success handler builds an AlaFile in the static currentFile and calls setupTabs. setupTabs sets
 * the toolbar title, fills a two-page ViewPager with summary and detail fragments and turns on the
 * options menu. The menu opens a list of rename, privacy and share actions, and each of them sends
 * a partial FileInfo through updateFileInfo (request 2108), whose success handler copies the
 * changed fields into currentFile. currentFile is shared by all of these and cleared in onDestroy,
 * so the menu, the tabs and the three dialogs each check it before use.
 */
package com.caltedex.alaui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.base.BaseResponse;
import com.caltedex.alalib.bean.file.AlaFile;
import com.caltedex.alalib.bean.file.FileInfo;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2103_get_sport_detail.GetSportDetailRequest;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2103_get_sport_detail.GetSportDetailResponse;
import com.caltedex.alalib.bean.sport_life_track_2100.api_2108_edit_activity.EditActivityRequest;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.dialog.AlaDialog;
import com.caltedex.alaui.fragment.sport_detail.TftSportDetailFragment;
import com.caltedex.alaui.fragment.sport_detail.TftSportSummaryFragment;
import com.caltedex.alaui.widget.ToggleView;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.google.android.material.tabs.TabLayout;

import app.config.ServerUrls;
import app.log.Logger;
import app.log.UserCache;
import pack.ala.ala_connect.R;

import java.util.ArrayList;
import java.util.List;

public class TftSportDetailActivity extends ToolbarActivity
{
    /**
     * Extra key written by newIntent and read back in onCreate; both sides must use this constant
     * or the file id arrives null.
     */
    public static final String FILE_ID_EXTRA = "FILE_ID";
    /**
     * String resources set as the text of each tab's ToggleView; entry i styles tab i, so the
     * order must match the fragment order in setupTabs (summary first, detail second).
     */
    public static final int tabIcons[] = {
            R.string.ic_p1_050_report,
            R.string.ic_p2_100_line_chart,
    };
    /**
     * Static, so the request callback, the menu callbacks and the dialogs all see the same file;
     * null until request 2103 succeeds and reset in onDestroy, and any other instance that loads
     * overwrites it.
     */
    public static AlaFile currentFile;
    public String fileId;
    /**
     * Text typed in the rename dialog, seeded with the current display name and sent on confirm.
     */
    public String pendingName = "";
    /**
     * Set when the user agrees to make the activity public from the share prompt; a successful
     * 2108 then reruns shareActivity, and a failure clears it.
     */
    public boolean privacyUpdated = false;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public List<Fragment> fragments;
    public SignIn signIn;
    public UserProfile userProfile;

    /**
     * Builds the launch intent; the file id is the only input onCreate needs.
     */
    public static Intent newIntent(Context context, String fileId) {
        Intent intent = new Intent(context, TftSportDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(FILE_ID_EXTRA, fileId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_sport_detail;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The map SDK is initialised with the application context and BD09LL coordinates before
        // any tab fragment is created in setupTabs.
        SDKInitializer.initialize(mContext.getApplicationContext());
        SDKInitializer.setCoordType(CoordType.BD09LL);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        // The intent must carry extras, as newIntent supplies; getExtras() returns null otherwise
        // and the next line would throw.
        Bundle bundle = getIntent().getExtras();
        fileId = bundle.getString(FILE_ID_EXTRA);
        signIn = UserCache.getSignIn(mContext);
        userProfile = UserCache.getUserProfile(mContext);

        // With an empty or missing id nothing is loaded, so no tabs, title or menu appear.
        if (!TextUtils.isEmpty(fileId)) {
            loadDetail(fileId, signIn.getToken());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static so a later instance shows no menu until its own load succeeds.
        currentFile = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The more item is added only once a file is loaded; setupTabs calls
        // supportInvalidateOptionsMenu so that this runs again after the load.
        if (currentFile != null) {
            MenuItem more = menu.add("more");
            more.setIcon(R.drawable.ic_more_horiz)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Every selected item opens the action list; returning true marks the selection as handled.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        showMenu();
        return true;
    }

    /**
     * Runs after a successful load: sets the tappable title, builds both fragments from
     * userProfile and currentFile, then styles the tabs.
     */
    private void setupTabs() {
        if (currentFile == null) {
            return;
        }

        // Rebuilds the options menu now that currentFile is set, so the more item appears.
        supportInvalidateOptionsMenu();
        titleView.setText(currentFile.getFileInfo().getDispName());
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editName();
            }
        });

        fragments = new ArrayList<>();
        fragments.add(TftSportSummaryFragment.newInstance(userProfile, currentFile));
        fragments.add(TftSportDetailFragment.newInstance(userProfile, currentFile));
        FileFragmentAdapter adapter = new FileFragmentAdapter(getSupportFragmentManager(), fragments);
        // A limit equal to the page count (2) keeps both fragments alive instead of recreating
        // them when the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);

        int length = tabIcons.length;
        // getTabAt returns null for a position the TabLayout does not have; that tab then gets no
        // custom view and the inflated view is dropped.
        for (int i = 0; i < length; i++) {
            View view = getLayoutInflater().inflate(R.layout.item_customtab, null);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            ToggleView icon = view.findViewById(R.id.icon);
            icon.setTextSize(120);
            icon.setText(tabIcons[i]);
            // Tab 0 starts in the accent colour as the initially selected page; the others use the
            // title colour until the listener recolours them.
            icon.setTextColor(ContextCompat.getColor(mContext, i == 0 ? R.color.colorAccent : R.color.ala_text_title));
            if (tab != null) {
                tab.setCustomView(view);
            }
        }

        // Selection changes swap the icon between the accent and title colours on the tab's custom
        // view; getCustomView is non-null only for tabs given a view in the loop above.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                ToggleView icon = view.findViewById(R.id.icon);
                icon.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                tab.setCustomView(view);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                ToggleView icon = view.findViewById(R.id.icon);
                icon.setTextColor(ContextCompat.getColor(mContext, R.color.ala_text_title));
                tab.setCustomView(view);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting reapplies the selected colour.
                onTabSelected(tab);
            }
        });
    }

    /**
     * Shares only when the privacy list contains "99". Otherwise it asks to add that code, and the
     * confirm path sends request 2108; on success it calls this method again, so the share sheet
     * opens.
     */
    private void shareActivity() {
        if (currentFile != null && currentFile.getFileInfo() != null) {
            // Fills the nickname and display-name placeholders in the localized title and puts a
            // fixed app name into the third.
            String shareTitle = getString(R.string.universal_activityData_shared)
                    .replace("[**nickName**]", userProfile.getNickname())
                    .replace("[**fileName**]", currentFile.getFileInfo().getDispName())
                    .replace("[**AppName**]", "CALTEDEX");
            // 跳转分享界面
            List<String> privacy = currentFile.getFileInfo().getPrivacy();
            if (privacy != null && privacy.contains("99")) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);

                // The shared text is the web base URL plus "activity/" plus the file id, so for
                // file id abc it ends in activity/abc.
                String url = ServerUrls.webBaseUrl + "activity/" + currentFile.getFileInfo().getFileId();
                Logger.verbose("share url: " + url);
                shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                startActivity(Intent.createChooser(shareIntent, "Share URL"));
            } else {
                // 提示
                AlaDialog shareDialog = new AlaDialog(mContext);
                shareDialog.addTitle(getString(R.string.universal_popUpMessage_caveat));
                shareDialog.addText(getString(R.string.universal_privacy_usingSharing));
                shareDialog.addTextButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_cancel), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                    }
                }).addTextButton(AlaDialog.BUTTON_STYLE_MAIN, getString(R.string.universal_operating_confirm), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        // Set before the request so that the success handler in updateFileInfo
                        // knows to retry the share.
                        privacyUpdated = true;
                        dialog.dismiss();
                        // The new list holds exactly "1" and "99", and updateFileInfo replaces the
                        // stored list with it on success.
                        List<String> privacy = new ArrayList<>();
                        privacy.add("1");
                        privacy.add("99");
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.setPrivacy(privacy);
                        updateFileInfo(fileInfo);
                    }
                }).show();
            }

        }
    }

    /**
     * pendingName starts as the current display name and follows each text change; confirm sends
     * only that name through updateFileInfo.
     */
    private void editName() {
        if (currentFile != null && currentFile.getFileInfo() != null) {
            pendingName = currentFile.getFileInfo().getDispName();
            // 提示
            AlaDialog nameDialog = new AlaDialog(mContext);
            nameDialog.addTitle(getString(R.string.universal_activityData_editActivityName));
            nameDialog.addEditText(pendingName, new AlaDialog.TextChangeListener() {
                @Override
                public void onTextChanger(String text) {
                    pendingName = text;
                }
            });
            nameDialog.addTextButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_cancel), new AlaDialog.DialogClickListener() {
                @Override
                public void onDialogClick(AlaDialog dialog) {
                    dialog.dismiss();
                }
            });
            nameDialog.addTextButton(AlaDialog.BUTTON_STYLE_MAIN, getString(R.string.universal_operating_confirm), new AlaDialog.DialogClickListener() {
                @Override
                public void onDialogClick(AlaDialog dialog) {
                    FileInfo fileInfo = new FileInfo();
                    // Only dispName is set, so the request carries no privacy list and the success
                    // handler leaves privacy unchanged.
                    fileInfo.setDispName(pendingName);
                    updateFileInfo(fileInfo);
                    dialog.dismiss();
                }
            });
            nameDialog.show();
        }
    }

    /**
     * Two checkboxes: code "4" ticks the first item and "99" the second, and other codes are
     * ignored. Confirm always sends "1" plus the ticked codes, so with both ticked the list is [1,
     * 4, 99] and with none it is [1].
     */
    private void editPrivacy() {
        if (currentFile != null && currentFile.getFileInfo() != null) {
            final String[] items = new String[2];
            items[0] = getString(R.string.universal_privacy_myGym);
            items[1] = getString(R.string.universal_privacy_allMember);

            // Final so the listeners can write to it; it holds the live tick state between the
            // clicks and confirm.
            final boolean[] checkedItems = new boolean[2];
            List<String> privacy = currentFile.getFileInfo().getPrivacy();
            // A missing list is treated as empty, leaving both boxes unticked.
            if (privacy == null) {
                privacy = new ArrayList<>();
            }
            for (String p : privacy) {
                switch (p) {
                    case "4":
                        checkedItems[0] = true;
                        break;
                    case "99":
                        checkedItems[1] = true;
                        break;
                }
            }

            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
            alertBuilder.setTitle(R.string.universal_privacy_set);

            alertBuilder.setMultiChoiceItems(items, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                    checkedItems[i] = b;
                }
            });

            alertBuilder.setNegativeButton(R.string.universal_operating_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            alertBuilder.setPositiveButton(R.string.universal_operating_confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    List<String> privacy = new ArrayList<>();
                    privacy.add("1");
                    if (checkedItems[0]) {
                        privacy.add("4");
                    }
                    if (checkedItems[1]) {
                        privacy.add("99");
                    }
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setPrivacy(privacy);
                    updateFileInfo(fileInfo);
                    dialog.dismiss();
                }
            });

            AlertDialog dialog = alertBuilder.create();
            dialog.show();
        }
    }

    /**
     * Positions 0, 1 and 2 in items map to rename, privacy and share in the switch below, so both
     * must change together.
     */
    private void showMenu() {
        String[] items = new String[3];
        items[0] = getString(R.string.universal_activityData_editActivityName);
        items[1] = getString(R.string.universal_privacy_set);
        items[2] = getString(R.string.universal_operating_share);

        new AlertDialog.Builder(mContext)
                .setItems(items,
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which) {
                                // The 'which' argument contains the index position
                                // of the selected item
                                switch (which) {
                                    case 0:
                                        editName();
                                        break;
                                    case 1:
                                        editPrivacy();
                                        break;
                                    case 2:
                                        shareActivity();
                                        break;
                                }
                            }
                        }).show();
    }

    /**
     * Sends the token, the current file id and a FileInfo holding only the fields to change.
     * Callers must make sure currentFile is loaded, since it is read here without a check.
     */
    private void updateFileInfo(FileInfo fileInfo) {
        EditActivityRequest request = new EditActivityRequest();
        request.setToken(signIn.getToken());
        request.setFileId(currentFile.getFileInfo().getFileId());
        request.setFileInfo(fileInfo);

        postApi(2108, request, new RequestCallback() {

            @Override
            public void onFailure(String message) {
                // A failed update cancels any pending share retry.
                privacyUpdated = false;
                setLoading(false);
            }

            @Override
            public void onRequest(@NonNull BaseRequest request) {
                setLoading(true);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Only fields present in the partial FileInfo are copied into currentFile: a
                // non-empty name also updates the title, and a non-null privacy list replaces the
                // stored one.
                if (!TextUtils.isEmpty(fileInfo.getDispName())) {
                    currentFile.getFileInfo().setDispName(fileInfo.getDispName());
                    titleView.setText(currentFile.getFileInfo().getDispName());
                }
                if (fileInfo.getPrivacy() != null) {
                    currentFile.getFileInfo().setPrivacy(fileInfo.getPrivacy());
                }
                // The flag is cleared before calling shareActivity, which now finds "99" and opens
                // the chooser instead of prompting again.
                if (privacyUpdated) {
                    privacyUpdated = false;
                    shareActivity();
                }
                setLoading(false);
            }
        });
    }

    /**
     * Fetches the activity with detail turned on. Success replaces currentFile and builds the
     * tabs; failure shows the message and finishes the activity when its dialog button is pressed.
     */
    private void loadDetail(String fileId, String token) {
        GetSportDetailRequest request = new GetSportDetailRequest();
        request.setToken(token);
        request.setFileId(fileId);
        request.setDetailOn();

        postApi(2103, request, new RequestCallback() {

            @Override
            public void onFailure(String message) {
                setLoading(false);
                showError(message, new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        finish();
                    }
                });
            }

            @Override
            public void onRequest(@NonNull BaseRequest request) {
                setLoading(true);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // The response is cast to GetSportDetailResponse; any other type would throw
                // ClassCastException.
                GetSportDetailResponse detailResponse = (GetSportDetailResponse) response;
                // Combines the file info with the info, lap and point layers from the response
                // into one AlaFile, which both fragments receive.
                currentFile = new AlaFile();
                currentFile.setFileInfo(detailResponse.getFileInfo());
                currentFile.setActivityInfoLayer(detailResponse.getActivityInfoLayer());
                currentFile.setActivityLapLayer(detailResponse.getActivityLapLayerList());
                currentFile.setActivityPointLayer(detailResponse.getActivityPointLayerList());
                setLoading(false);
                setupTabs();
            }
        });
    }

    /**
     * Pager adapter over a fixed list: position i returns the i-th fragment, so the list order
     * defines the page order.
     */
    public static class FileFragmentAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        private FileFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
