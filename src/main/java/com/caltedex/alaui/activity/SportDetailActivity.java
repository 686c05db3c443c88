/*
 * Shows one recorded sport activity looked up by the file id in the launch intent. onCreate sets
 * up the Baidu map SDK and posts API 2103, and a successful response is assembled into the static
 * activeFile, which setupViews hands to four tab fragments. The toolbar "more" item appears only
 * after activeFile is set and opens rename, privacy and share actions. Rename and privacy edits
 * both go through saveFileInfo, which posts API 2108 with a FileInfo holding only the changed
 * field and copies that field into activeFile on success. Sharing needs privacy code "99", and
 * privacyChanged lets a privacy save resume a pending share.
 */
package com.caltedex.alaui.activity;

import pack.ala.ala_connect.R;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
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
import com.caltedex.alaui.fragment.sport_detail.SportChartFragment;
import com.caltedex.alaui.fragment.sport_detail.SportDetailFragment;
import com.caltedex.alaui.fragment.sport_detail.SportLapFragment;
import com.caltedex.alaui.fragment.sport_detail.SportSummaryFragment;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.google.android.material.tabs.TabLayout;

import app.config.ServerUrls;
import app.log.Logger;
import app.log.UserCache;

import java.util.ArrayList;
import java.util.List;

public class SportDetailActivity extends ToolbarActivity {
    /**
     * Bundle key written by newIntent and read back in onCreate.
     */
    public static final String FILE_ID_KEY = "FILE_ID";

    /**
     * Static holder for the loaded activity, set only by the 2103 success callback and nulled in
     * onDestroy; being static, it is one reference shared by every instance of this screen.
     */
    public static AlaFile activeFile;

    public String fileId;
    public UserProfile userProfile;
    public SignIn signIn;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public List<Fragment> fragments;
    /**
     * Text of the rename dialog, seeded with the current name and overwritten on each text change;
     * the confirm button sends whatever it holds.
     */
    public String pendingDispName = "";
    /**
     * Set when the user agrees to make the activity public in order to share it; saveFileInfo
     * clears it on both success and failure.
     */
    public boolean privacyChanged = false;

    /**
     * An empty or null fileId is accepted here, but onCreate then skips the load, so the screen
     * shows no tabs and no menu item.
     */
    public static Intent newIntent(Context context, String fileId) {
        Intent intent = new Intent(context, SportDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(FILE_ID_KEY, fileId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public int getViewId() {
        return R.layout.activity_sport_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化百度地图
        SDKInitializer.initialize(mContext.getApplicationContext());
        SDKInitializer.setCoordType(CoordType.BD09LL);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        // getExtras() returns null when the intent has no extras, so starting this screen without
        // the bundle from newIntent fails here.
        fileId = getIntent().getExtras().getString(FILE_ID_KEY);

        signIn = UserCache.getSignIn(mContext);
        userProfile = UserCache.getUserProfile(mContext);

        // With no id, no request is made and activeFile stays null, which also keeps the options
        // menu empty.
        if (!TextUtils.isEmpty(fileId)) {
            loadSportDetail(fileId, signIn.getToken());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The first call runs before the detail has loaded, so no item is added; setupViews
        // invalidates the menu to rebuild it once activeFile exists.
        if (activeFile != null) {
            MenuItem menuItem = menu.add("more");
            menuItem.setIcon(R.drawable.ic_more_horiz)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activeFile = null;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The only item ever added is "more", so any selection opens the action list; returning
        // true marks the event as handled.
        showOptionsMenu();
        return true;
    }

    @SuppressWarnings("unchecked")
    private void loadSportDetail(String fileId, String token) {
        GetSportDetailRequest request = new GetSportDetailRequest();
        request.setToken(token);
        request.setFileId(fileId);
        request.setDetailOn();
        postApi(2103, request, new BaseActivity.RequestCallback() {
            @Override
            public void onRequest(BaseRequest request) {
                setLoading(true);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // The cast relies on postApi delivering a GetSportDetailResponse for API 2103.
                GetSportDetailResponse res = (GetSportDetailResponse) response;
                // A new AlaFile is built from the response's file info, info layer, lap list and
                // point list, replacing any earlier one.
                activeFile = new AlaFile();
                activeFile.setFileInfo(res.getFileInfo());
                activeFile.setActivityInfoLayer(res.getActivityInfoLayer());
                activeFile.setActivityLapLayer(res.getActivityLapLayerList());
                activeFile.setActivityPointLayer(res.getActivityPointLayerList());

                setLoading(false);
                setupViews();
            }

            @Override
            public void onFailure(String response) {
                setLoading(false);
                // Nothing can be shown without the detail, so dismissing the error dialog closes
                // the screen.
                showError(response, new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        finish();
                    }
                });
            }
        });
    }

    private void setupViews() {
        // Returns early when activeFile is null, so no views are built without loaded data.
        if (activeFile == null) {
            return;
        }
        // Re-runs onCreateOptionsMenu, which now finds activeFile set and adds the "more" icon.
        supportInvalidateOptionsMenu();

        titleView.setText(activeFile.getFileInfo().getDispName());
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditNameDialog();
            }
        });

        // The order of this list fixes the tab order, and the icon calls below assume indices 0 to
        // 3 in this order: summary, detail, lap, chart.
        fragments = new ArrayList<>();
        fragments.add(SportSummaryFragment.newInstance(userProfile, activeFile));
        fragments.add(SportDetailFragment.newInstance(userProfile, activeFile));
        fragments.add(SportLapFragment.newInstance(userProfile, activeFile));
        fragments.add(SportChartFragment.newInstance(userProfile, activeFile));

        SportPagerAdapter adapter = new SportPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit equal to the page count keeps all four fragments alive, so swiping never
        // recreates one.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        // One tab is created per adapter page, which is why getTabAt(0) through getTabAt(3) are
        // non-null here.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setIcon(R.drawable.tab_gps);
        tabLayout.getTabAt(1).setIcon(R.drawable.tab_menu);
        tabLayout.getTabAt(2).setIcon(R.drawable.tab_lap);
        tabLayout.getTabAt(3).setIcon(R.drawable.tab_chart);

        // Tab 0 is already selected before the listener below is attached, so its accent tint is
        // applied by hand.
        tabLayout.getTabAt(0).getIcon().setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getIcon().setColorFilter(ContextCompat.getColor(mContext, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getIcon().setColorFilter(ContextCompat.getColor(mContext, R.color.ala_text_title), PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting reapplies the accent tint.
                onTabSelected(tab);
            }
        });
    }

    private void shareActivity() {
        if (activeFile != null && activeFile.getFileInfo() != null) {
            // Fills the placeholders of the shared-activity string with the cached profile's
            // nickname, the activity's display name and a fixed app name.
            String title = getString(R.string.universal_activityData_shared)
                    .replace("[**nickName**]", userProfile.getNickname())
                    .replace("[**fileName**]", activeFile.getFileInfo().getDispName())
                    .replace("[**AppName**]", "CALTEDEX");

            List<String> privacy = activeFile.getFileInfo().getPrivacy();
            // Shares a link only when the privacy list contains "99", the code that
            // showPrivacyDialog maps to its second option; the URL is webBaseUrl + "activity/" +
            // fileId.
            if (privacy != null && privacy.contains("99")) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                String url = ServerUrls.webBaseUrl + "activity/" + activeFile.getFileInfo().getFileId();
                Logger.verbose("share url: " + url);
                sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                startActivity(Intent.createChooser(sendIntent, "Share URL"));
            } else {
                // Without "99" the user is asked to make the activity public; confirming saves a
                // new privacy list, and the save callback then calls shareActivity again, which
                // finds "99" this time and opens the chooser.
                AlaDialog alaDialog = new AlaDialog(mContext);
                alaDialog.addTitle(getString(R.string.universal_popUpMessage_caveat));
                alaDialog.addText(getString(R.string.universal_privacy_usingSharing));
                alaDialog.addTextButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_cancel), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                    }
                }).addTextButton(AlaDialog.BUTTON_STYLE_MAIN, getString(R.string.universal_operating_confirm), new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        privacyChanged = true;
                        dialog.dismiss();
                        // The list sent is exactly "1" and "99", so it replaces the whole privacy
                        // list, including any "4" set before.
                        ArrayList<String> privacy = new ArrayList<>();
                        privacy.add("1");
                        privacy.add("99");
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.setPrivacy(privacy);
                        saveFileInfo(fileInfo);
                    }
                }).show();
            }

        }
    }

    private void showEditNameDialog() {
        if (activeFile != null && activeFile.getFileInfo() != null) {
            // Seeding with the current name means confirming without edits resends the same name.
            pendingDispName = activeFile.getFileInfo().getDispName();
            AlaDialog alaDialog = new AlaDialog(mContext);
            alaDialog.addTitle(getString(R.string.universal_activityData_editActivityName));
            alaDialog.addEditText(pendingDispName, new AlaDialog.TextChangeListener() {
                @Override
                public void onTextChanger(String text) {
                    pendingDispName = text;
                }
            });
            alaDialog.addTextButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_cancel), new AlaDialog.DialogClickListener() {
                @Override
                public void onDialogClick(AlaDialog dialog) {
                    dialog.dismiss();
                }
            });
            alaDialog.addTextButton(AlaDialog.BUTTON_STYLE_MAIN, getString(R.string.universal_operating_confirm), new AlaDialog.DialogClickListener() {
                @Override
                public void onDialogClick(AlaDialog dialog) {
                    // Only the name is set; saveFileInfo applies it locally only when it is
                    // non-empty, so an empty name is sent to the server while the title keeps the
                    // old text.
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setDispName(pendingDispName);
                    saveFileInfo(fileInfo);
                    dialog.dismiss();
                }
            });
            alaDialog.show();
        }
    }

    @SuppressWarnings("unchecked")
    private void saveFileInfo(FileInfo fileInfo) {
        EditActivityRequest request = new EditActivityRequest();
        request.setToken(signIn.getToken());
        // Reads the id from activeFile, so this needs a loaded file; every caller checks
        // activeFile first or is reached only after loading.
        request.setFileId(activeFile.getFileInfo().getFileId());
        request.setFileInfo(fileInfo);
        postApi(2108, request, new BaseActivity.RequestCallback() {
            @Override
            public void onRequest(BaseRequest request) {
                setLoading(true);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // A privacy-only save has an empty name, so the title is left alone.
                if (!TextUtils.isEmpty(fileInfo.getDispName())) {
                    activeFile.getFileInfo().setDispName(fileInfo.getDispName());
                    titleView.setText(activeFile.getFileInfo().getDispName());
                }
                if (fileInfo.getPrivacy() != null) {
                    activeFile.getFileInfo().setPrivacy(fileInfo.getPrivacy());
                }

                // sharing was waiting for the activity to become public
                if (privacyChanged) {
                    // Cleared before calling shareActivity, so the repeated share call cannot
                    // start another save loop.
                    privacyChanged = false;
                    shareActivity();
                }

                setLoading(false);

            }

            @Override
            public void onFailure(String response) {
                // Clearing the flag on failure stops a later, unrelated save from triggering a
                // share.
                privacyChanged = false;
                setLoading(false);
            }
        });
    }

    private void showOptionsMenu() {
        final String[] menus = {
                getString(R.string.universal_activityData_editActivityName),
                getString(R.string.universal_privacy_set),
                getString(R.string.universal_operating_share)
        };

        new AlertDialog.Builder(mContext).setItems(menus, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index into menus, so cases 0, 1 and 2 follow the order of the array
                // above.
                switch (which) {
                    case 0:
                        showEditNameDialog();
                        break;

                    case 1:
                        showPrivacyDialog();
                        break;

                    case 2:
                        shareActivity();
                        break;
                }
            }
        }).show();

    }

    private void showPrivacyDialog() {
        if (activeFile != null && activeFile.getFileInfo() != null) {
            final String[] privacyOptions = {
                    getString(R.string.universal_privacy_myGym),
                    getString(R.string.universal_privacy_allMember)
            };
            // checked[0] stands for privacy code "4" and checked[1] for "99"; for example
            // ["1","99"] gives {false, true}. The dialog edits this array in place.
            final boolean[] checked = new boolean[2];

            List<String> privacy = activeFile.getFileInfo().getPrivacy();

            if (privacy != null) {
                for (String anPrivacy : privacy) {
                    switch (anPrivacy) {
                        case "4":
                            checked[0] = true;
                            break;
                        case "99":
                            checked[1] = true;
                            break;
                    }
                }
            }

            new AlertDialog.Builder(mContext).setTitle(R.string.universal_privacy_set)
                    .setMultiChoiceItems(privacyOptions, checked, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            // Updates the same array the dialog was built from, so the positive
                            // button reads the user's final choices.
                            checked[which] = isChecked;
                        }
                    })
                    .setNegativeButton(R.string.universal_operating_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.universal_operating_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // "1" is always sent. Both boxes ticked gives ["1","4","99"] and none
                            // gives ["1"]; any other code in the old list is not carried over.
                            ArrayList<String> privacy = new ArrayList<String>();
                            privacy.add("1");
                            if (checked[0]) {
                                privacy.add("4");
                            }
                            if (checked[1]) {
                                privacy.add("99");
                            }

                            FileInfo info = new FileInfo();
                            info.setPrivacy(privacy);
                            saveFileInfo(info);
                            dialog.dismiss();
                        }
                    }).show();

        }
    }

    /**
     * Serves the fixed fragment list built in setupViews, with position mapping directly to the
     * list index.
     */
    public static class SportPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;

        /**
         * Private constructor, so only the enclosing activity creates this adapter.
         */
        private SportPagerAdapter(@NonNull FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
