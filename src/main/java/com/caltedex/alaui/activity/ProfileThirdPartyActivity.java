/*
 * Shows third-party account links as toggle rows and lets the user bind or unbind them. onCreate
 * reads the sign-in, profile and agency list from UserCache, sets up the list and picks the client
 * id for the current API server. onResume either sends the bind request carried in the static
 * pendingSwitch and pendingCode fields or builds the rows. Tapping a bound row asks for
 * confirmation and then unbinds through switchAgency; tapping the unbound first row opens a web
 * screen with the sign-in token. A successful request stores the new status on the first agency,
 * caches the list and rebuilds the rows.
 */
package com.caltedex.alaui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.base.BaseResponse;
import com.caltedex.alalib.bean.base.BaseResponseV2;
import com.caltedex.alalib.bean.user_1000.v2.api_1009_third_party.ThirdPartyRequest;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.ThirdPartyAgency;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.dialog.AlaDialog;

import app.config.ServerUrls;
import app.log.Logger;
import app.log.UserCache;
import pack.ala.ala_connect.R;
import app.ui.item.ListItem;
import app.ui.item.ToggleItem;
import app.ui.layout.ItemClickListener;
import app.text.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfileThirdPartyActivity extends ToolbarActivity {

    public RecyclerView recyclerView;
    public AlaAdapter adapter;
    public SignIn signIn;
    public UserProfile userProfile;

    /**
     * Cached agency list, which may be null, in which case buildItems uses local rows instead.
     * Entry i lines up with names[i] in buildItems, and switchAgency only updates entry 0.
     */
    public List<ThirdPartyAgency> agencies;

    public List<Object> items;

    // When set, onResume sends a bind request with pendingCode
    public static Boolean pendingSwitch = false;
    /**
     * Static, so the pair outlives this instance; switchAgency resets both before sending, so a
     * later onResume does not send again.
     */
    public static String pendingCode = "";

    // Client id sent with third-party requests; replaced per API server in onCreate
    public String clientId = "YOUR_CLIENT_ID";


    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ProfileThirdPartyActivity.class);
        AppUtils.putEmptyExtras(intent);
        return intent;
    }


    @Override
    public int getViewId() {
        return R.layout.activity_tracking_base;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        signIn = UserCache.getSignIn(mContext);
        userProfile = UserCache.getUserProfile(mContext);
        // agencies is not reloaded after this; switchAgency edits it in place and writes it back
        // to the cache.
        agencies = UserCache.getThirdPartyAgencies(mContext);


        items = new ArrayList<>();
        adapter = new AlaAdapter(items);
        recyclerView = findViewById(R.id.recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        bindSettingsButton();


        // This is an exact match against the API servers ServerUrls chooses. Any other base URL
        // keeps the default clientId.
        if (ServerUrls.apiBaseUrl.equals(ServerUrls.globalApiUrl)) {
            clientId = "YOUR_CLIENT_ID_SERVER_A";
        }

        // Checked after the first test, so if both URL constants equal the base URL, this value is
        // the one kept.
        if (ServerUrls.apiBaseUrl.equals(ServerUrls.appApiUrl)) {
            clientId = "YOUR_CLIENT_ID_SERVER_B";
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // With a pending switch, rows are built only in the request's success callback; on failure
        // this pass builds no rows.
        if (pendingSwitch) {
            switchAgency(true, pendingCode);
        } else {
            buildItems();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return true;
    }

    //region = Data =

    private void refreshItem(int i) {
        // -1 stands for the last row in items; any other value is passed straight to the adapter
        // as a position.
        if (i == -1) {
            i = items.size()-1;
            adapter.notifyItemChanged(i);
        } else {
            adapter.notifyItemChanged(i);
        }
    }

    private void bindSettingsButton() {
        // The arrow marks the title as a menu; tapping it lists the three other profile screens.
        titleView.setText(getString(R.string.universal_userProfile_thirdPartyUsage) + "  ▼");
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String items[] = new String[] {
                        getString(R.string.universal_userProfile_personalPreferences),
                        getString(R.string.universal_userProfile_lifeTrackingTarget),
                        getString(R.string.universal_privacy_set)
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int pos) {
                        // The chosen screen is started and this one finished, so the screens
                        // replace each other instead of stacking.
                        Intent intent = null;
                        switch (pos) {
                            case 0:
                                intent = new Intent(mContext, ProfilePreferencesActivity.class);
                                break;
                            case 1:
                                intent = new Intent(mContext, ProfileTargetActivity.class);
                                break;
                            case 2:
                                intent = new Intent(mContext, ProfilePrivacyActivity.class);
                                break;
                        }
                        AppUtils.putEmptyExtras(intent);
                        startActivity(intent);

                        finish();
                    }
                });
                builder.show();

            }
        });
    }

    private void buildItems() {
        // Both arrays are indexed by agency position: entry i names agency i and decides whether
        // it gets a row. Only the first entry is shown, so there is at most one row, and its
        // adapter position 0 equals its agency index.
        String names[] = {
                getString(R.string.universal_userProfile_strava),
                "RunKeeper",
                "Line"
        };
        Boolean visiableArray[] = {
                true,
                false,
                false
        };

        setLoading(true);
        items.clear();
        recyclerView.setAdapter(adapter);

        if (agencies != null) {
            for (int i = 0; i < agencies.size(); i++) {
                if (visiableArray[i]) {
                    ToggleItem toggleItem= new ToggleItem(names[i]);
                    // The toggle shows the agency's bound status; the click listener decides what
                    // happens next, and no status changes until a request succeeds.
                    toggleItem.setChecked(agencies.get(i).getstatus());
                    toggleItem.setListener2(new ItemClickListener() {
                        @Override
                        public void onItemClick(View v, ListItem item, int pos) {

                            Logger.verbose(names[pos] + " onItemClick " + agencies.get(pos).getstatus());
                            // Bound: a confirmation dialog, where only position 0 sends the unbind
                            // request. Unbound: refreshItemAt opens the web screen for position 0.
                            if (agencies.get(pos).getstatus()) {

                                new AlaDialog(ProfileThirdPartyActivity.this)
                                        .addTitle(getString(R.string.universal_uiFitpair_unbind) + "  " + names[pos])
                                        .addText(getString(R.string.universal_popUpMessage_continueExecution))
                                        .addButton(AlaDialog.BUTTON_STYLE_MAIN, getString(R.string.universal_operating_cancel), new AlaDialog.DialogClickListener() {
                                            @Override
                                            public void onDialogClick(AlaDialog dialog) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_uiFitpair_unbind), new AlaDialog.DialogClickListener() {
                                            @Override
                                            public void onDialogClick(AlaDialog dialog) {
                                                dialog.dismiss();
                                                if (pos == 0) {
                                                    switchAgency(false, "");
                                                }

                                            }
                                        })
                                        .show();
                            } else {
                                refreshItemAt(pos);
                            }

                        }
                    });
                    items.add(toggleItem);
                    // Notifies the row just appended, since -1 maps to the last index.
                    refreshItem(-1);
                }
            }
        } else {

            // Without a cached agency list, the rows mirror visiableArray, and a tap only flips
            // the local flag and the toggle; nothing is sent or cached.
            for (int i = 0; i < names.length; i++) {
                if (visiableArray[i]) {
                    ToggleItem toggleItem= new ToggleItem(names[i]);
                    toggleItem.setChecked(visiableArray[i]);
                    toggleItem.setListener2(new ItemClickListener() {
                        @Override
                        public void onItemClick(View v, ListItem item, int pos) {
                            visiableArray[pos] = !visiableArray[pos];
                            toggleItem.setChecked(visiableArray[pos]);

                            refreshItem(pos);
                        }
                    });
                    items.add(toggleItem);
                    refreshItem(-1);
                }

            }
        }

        // A full notify after building covers the case where no row was added and the list was
        // only cleared.
        adapter.notifyDataSetChanged();
        setLoading(false);
    }

    /**
     * For position 0, starts BaseWebActivity with the first agency's name and the sign-in token;
     * other positions do nothing.
     */
    private void refreshItemAt(int i) {
        if (i == 0) {
            Intent intent = BaseWebActivity.newIntent(mContext, getString(R.string.universal_userProfile_strava), signIn.getToken());
            startActivity(intent);
        }
    }
    //endregion


    private void switchAgency(Boolean status, String clientCode) {

        // The pending pair is cleared before the request, so it is sent only once. An unbind
        // passes false and an empty code.
        setLoading(true);
        pendingCode = "";
        pendingSwitch = false;

        ThirdPartyRequest request = new ThirdPartyRequest();
        request.setToken(signIn.getToken());
        request.setSwitch(status);
        // The request always names agency "1" together with the server-specific clientId picked in
        // onCreate.
        request.setthirdPartyAgency("1");
        request.setthirdPartyAgencyCode(clientCode);
        request.setclientId(clientId);

        postApi(21009, request, new RequestCallback() {
            @Override
            public void onRequest(BaseRequest request) {}

            @Override
            public void onSuccess(BaseResponse response) {

                setLoading(false);
                try {
                    // The cast makes a response of any other type land in the catch block, which
                    // shows the exception message and leaves the status unchanged.
                    BaseResponseV2 responseV2 = (BaseResponseV2)response;
                    // Only entry 0 is updated, matching the single agency this request names; the
                    // list is cached before the rows are rebuilt, so the cache and the rows agree.
                    agencies.get(0).setstatus(status);
                    UserCache.saveThirdPartyAgencies(ProfileThirdPartyActivity.this, agencies);
                    buildItems();

                } catch (Exception ex) {
                    Logger.error(ex.getMessage());
                    showError(ex.getMessage(), new AlaDialog.DialogClickListener() {
                        @Override
                        public void onDialogClick(AlaDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }

            }

            @Override
            public void onFailure(String msg) {
                // On failure the status, cache and rows all stay as they were; only the error
                // dialog is shown.
                setLoading(false);
                showError(msg, new AlaDialog.DialogClickListener() {
                    @Override
                    public void onDialogClick(AlaDialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

}
