/*
 * Shows and edits three privacy settings of the cached user profile: activity data, activity
 * reports and life-tracking reports. onCreate loads the sign-in and profile from UserCache and
 * builds the three list rows once. Each onResume calls refreshData, which reads the three value
 * lists from the privacy object, turns them into labels and fills the adapter under a header.
 * Tapping a row, unless a save is running, opens a two-option checkbox dialog whose state lives in
 * that field's boolean array. Confirming writes the new list into privacy and posts the whole
 * profile; success caches the profile and refreshes the rows, and failure puts the previous lists
 * back. The title opens a menu that switches to sibling profile screens.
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
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.base.BaseResponse;
import com.caltedex.alalib.bean.user_1000.v2.api_1011_edit_user_profile.EditUserProfileRequest;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.PrivacyV2;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.item.ItemHeader;

import app.log.UserCache;
import pack.ala.ala_connect.R;
import app.ui.item.ListItem;
import app.ui.item.SubstitutionTextItem;
import app.ui.layout.ItemClickListener;
import app.text.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfilePrivacyActivity extends ToolbarActivity {

    public RecyclerView recyclerView;
    public AlaAdapter adapter;
    public SignIn signIn;
    public UserProfile userProfile;
    public PrivacyV2 privacy;

    public List<Object> items;

    public SubstitutionTextItem activityDataItem;
    public SubstitutionTextItem activityReportItem;
    public SubstitutionTextItem lifeTrackingReportItem;

    /**
     * True from the start of saveTracking until one of its callbacks runs; the row click listeners
     * check it, so no second dialog or request starts while a save is pending.
     */
    public Boolean saving = false;

    /**
     * Checkbox state for the dialogs: index 0 is the gym option (value "4") and index 1 is all
     * members (value "99"). Each array is handed to its dialog as is, so parseSelection and the
     * dialog's click listener write to the same array.
     */
    public boolean[] activityTrackingSelection = {false,false};
    public boolean[] activityReportSelection = {false,false};
    public boolean[] lifeTrackingSelection = {false,false};

    /**
     * Privacy lists as last read by refreshData; the row click listeners pass their string forms
     * to the dialog, and onFailure restores them.
     */
    public List<String> activityTracking;
    public List<String> activityTrackingReport;
    public List<String> lifeTrackingReport;
    public AlertDialog.Builder dialogBuilder;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ProfilePrivacyActivity.class);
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

        // Profile and privacy are read from the cache once; saveTracking edits privacy and sets it
        // back on userProfile before sending, and refreshData reads its lists from privacy.
        signIn = UserCache.getSignIn(mContext);
        userProfile = UserCache.getUserProfile(mContext);

        privacy = userProfile.getPrivacy();


        items = new ArrayList<>();
        adapter = new AlaAdapter(items);
        recyclerView = findViewById(R.id.recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // createItems has to run here, before onResume, because refreshData calls setValue on the
        // three row items it creates.
        bindSettingsButton();

        createItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rows are rebuilt from privacy on every resume, including the first one after
        // onCreate.
        refreshData();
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
    private void refreshData() {
        // The three lists are read into fields and each row's value becomes a label built from the
        // list's toString form, e.g. "[1, 4]". The adapter contents then become a header followed
        // by the three rows, so the rows sit at positions 1 to 3.
        setLoading(true);
        activityTracking = privacy.getActivityTracking();
        activityTrackingReport = privacy.getActivityTrackingReport();
        lifeTrackingReport = privacy.getLifeTrackingReport();

        activityDataItem.setValue(buildPrivacyLabel(activityTracking.toString()));
        activityReportItem.setValue(buildPrivacyLabel(activityTrackingReport.toString()));
        lifeTrackingReportItem.setValue(buildPrivacyLabel(lifeTrackingReport.toString()));

        items.clear();
        recyclerView.setAdapter(adapter);
        items.add(new ItemHeader(getString(R.string.universal_privacy_privacyDefault)));

        items.add(activityDataItem);
        items.add(activityReportItem);
        items.add(lifeTrackingReportItem);

        adapter.notifyDataSetChanged();
        setLoading(false);
    }


    /**
     * -1 stands for the last row in items; any other value is passed straight to the adapter as a
     * position.
     */
    private void refreshItem(int i) {
        if (i == -1) {
            i = items.size()-1;
            adapter.notifyItemChanged(i);
        } else {
            adapter.notifyItemChanged(i);
        }
    }

    private void bindSettingsButton() {
        // The arrow marks the title as a menu; tapping it lists the three other profile screens.
        titleView.setText(getString(R.string.universal_privacy_set) + "  ▼");
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String items[] = new String[] {
                        getString(R.string.universal_userProfile_personalPreferences),
                        getString(R.string.universal_userProfile_lifeTrackingTarget),
                        getString(R.string.universal_userProfile_thirdPartyUsage)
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
                                intent = new Intent(mContext, ProfileThirdPartyActivity.class);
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


    private void createItems() {
        // Each row passes its own index to makePrivacySelectDialog (0 activity data, 1 activity
        // report, 2 life tracking). The same index picks the selection array in the dialog and the
        // privacy setter in saveTracking.
        activityDataItem = new SubstitutionTextItem(getString(R.string.universal_privacy_newAvtivityData), new ItemClickListener() {
            @Override
            public void onItemClick(View v, ListItem item, int position) {
                if (!saving) {
                    makePrivacySelectDialog(activityTracking.toString(),0);
                }
            }
        });
        activityReportItem = new SubstitutionTextItem(getString(R.string.universal_privacy_newAvtivityReport), new ItemClickListener() {
            @Override
            public void onItemClick(View v, ListItem item, int position) {
                if (!saving) {
                    makePrivacySelectDialog(activityTrackingReport.toString(),1);
                }
            }
        });
        lifeTrackingReportItem = new SubstitutionTextItem(getString(R.string.universal_privacy_newLifeTrackingReport), new ItemClickListener() {
            @Override
            public void onItemClick(View v, ListItem item, int position) {
                if (!saving) {
                    makePrivacySelectDialog(lifeTrackingReport.toString(),2);
                }
            }
        });
    }
    //endregion

    //region = Activities =
    private void makePrivacySelectDialog(String value, int selection) {
        // The field's array is reset from the stored value before each dialog, so checks left over
        // from a cancelled dialog are discarded.
        parseSelection(value, selection);

        String onlyMe = getString(R.string.universal_privacy_onlyMe);
        String myFriend = getString(R.string.universal_privacy_myFriend);
        String myGroupMember = getString(R.string.universal_privacy_myGroupMember);
        String myGym = getString(R.string.universal_privacy_myGym);
        String allMember = getString(R.string.universal_privacy_allMember);

        // Only two choices are offered, and their indexes match the selection arrays: 0 is gym, 1
        // is all members.
        final String[] items = new String[] {
                myGym,
                allMember
        };

        //region = Dialogs =
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_item_empty, null);
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);

        // Choosing "all members" also selects "my gym"
        switch (selection) {
            case 0:
                // After each click, a checked all-members entry forces gym on, and notifying the
                // dialog's list adapter redraws the rows so the forced check shows. Example:
                // checking all members with gym off gives {true, true}; unchecking gym while all
                // members stays on leaves gym checked.
                dialogBuilder.setMultiChoiceItems(items, activityTrackingSelection, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        activityTrackingSelection[which] = isChecked;

                        if (activityTrackingSelection[1]) {
                            activityTrackingSelection[0] = true;
                        }

                        BaseAdapter adapter = (BaseAdapter) ((AlertDialog)dialog).getListView().getAdapter();
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case 1:
                // Same rule as case 0, applied to activityReportSelection.
                dialogBuilder.setMultiChoiceItems(items, activityReportSelection, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        activityReportSelection[which] = isChecked;

                        if (activityReportSelection[1]) {
                            activityReportSelection[0] = true;
                        }

                        BaseAdapter adapter = (BaseAdapter) ((AlertDialog)dialog).getListView().getAdapter();
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case 2:
                // Same rule as case 0, applied to lifeTrackingSelection.
                dialogBuilder.setMultiChoiceItems(items, lifeTrackingSelection, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        lifeTrackingSelection[which] = isChecked;

                        if (lifeTrackingSelection[1]) {
                            lifeTrackingSelection[0] = true;
                        }

                        BaseAdapter adapter = (BaseAdapter) ((AlertDialog)dialog).getListView().getAdapter();
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
        }

        // The buttons come from the inflated dialog_item_empty layout, not from the builder, so
        // each needs its own listener and its own dismiss call; button2 cancels and button1
        // confirms.
        AlertDialog dialog = dialogBuilder.create();
        TextView view = dialogView.findViewById(R.id.button2);
        view.setText(getString(R.string.universal_operating_cancel));
        dialogView.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        view = dialogView.findViewById(R.id.button1);
        view.setText(getString(R.string.universal_operating_confirm));
        dialogView.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // selection is the index captured from the enclosing call, so the field whose row
                // was tapped is the one saved.
                saveTracking(selection);
            }
        });

        dialog.show();

        //endregion
    }

    /**
     * Builds readable text from a list's string form by substring checks. The label starts with
     * the only-me text, and the friend ("2"), group member ("3") and gym ("4") texts are each
     * added after a ", " separator via AppUtils.newBuilderTwoStrings. A "99" replaces the whole
     * label with the open-to-anyone text. Example: "[1, 4]" gives only me plus my gym, and "[1, 4,
     * 99]" gives open to anyone.
     */
    public String buildPrivacyLabel(String value) {
        String result =getString(R.string.universal_privacy_onlyMe);
        if (value.contains("2"))
            result =  AppUtils.newBuilderTwoStrings(result,", ").append(getString(R.string.universal_privacy_myFriend)).toString();
        if (value.contains("3"))
            result =  AppUtils.newBuilderTwoStrings(result,", ").append(getString(R.string.universal_privacy_myGroupMember)).toString();
        if (value.contains("4"))
            result =  AppUtils.newBuilderTwoStrings(result,", ").append(getString(R.string.universal_privacy_myGym)).toString();
        if (value.contains("99"))
            result =  getString(R.string.universal_uiFitpair_openToAnyone);

        return result;
    }

    /**
     * Sets the chosen field's two flags from the string form: "4" sets gym and "99" sets all
     * members, so "[1, 99]" gives {false, true}. The dialog listener, not this method, makes all
     * members imply gym; an index other than 0 to 2 changes nothing.
     */
    public void parseSelection(String value, int selection) {

        switch (selection) {
            case 0:
                activityTrackingSelection[0] = value.contains("4");
                activityTrackingSelection[1] = value.contains("99");
                break;
            case 1:
                activityReportSelection[0] = value.contains("4");
                activityReportSelection[1] = value.contains("99");
                break;
            case 2:
                lifeTrackingSelection[0] = value.contains("4");
                lifeTrackingSelection[1] = value.contains("99");
                break;
        }
    }

    /**
     * Inverse of parseSelection: "1" always comes first, then "4" and "99" when flagged. {true,
     * false} gives [1, 4], and {false, false} gives just [1].
     */
    public List<String> toPrivacyValues(boolean[] selection) {
        List<String> result = new ArrayList<>();
        result.add("1");
        if (selection[0]) {
            result.add("4");
        }
        if (selection[1]) {
            result.add("99");
        }
        return result;
    }

    private void saveTracking(int selection) {
        // saving and the loading state are cleared only in the request callbacks.
        saving = true;
        setLoading(true);

        switch (selection) {
            case 0:
                // privacy is changed before the request is sent, and onFailure restores it from
                // the lists last read by refreshData.
                privacy.setActivityTracking(toPrivacyValues(activityTrackingSelection));
                break;
            case 1:
                privacy.setActivityTrackingReport(toPrivacyValues(activityReportSelection));
                break;
            case 2:
                privacy.setLifeTrackingReport(toPrivacyValues(lifeTrackingSelection));
                break;
        }

        // privacy is set back on userProfile, so the request carries the whole profile with the
        // one edited field.
        userProfile.setPrivacy(privacy);

        EditUserProfileRequest request = new EditUserProfileRequest();
        request.setToken(UserCache.getSignIn(mContext).getToken());
        request.setUserProfile(userProfile);

        postApi(21011, request, new RequestCallback() {
            @Override
            public void onRequest(BaseRequest request) {}

            @Override
            public void onSuccess(BaseResponse response) {
                // The edited profile becomes the cached copy only after the server accepts it;
                // refreshData then re-reads the lists, so the fields and rows match the saved
                // values.
                UserCache.saveUserProfile(mContext, userProfile);
                saving = false;
                setLoading(false);
                refreshData();
            }

            @Override
            public void onFailure(String msg) {
                // All three lists are restored even though only one was changed. refreshData is
                // not called, so the rows keep showing the labels from before the save.
                privacy.setActivityTracking(activityTracking);
                privacy.setActivityTrackingReport(activityTrackingReport);
                privacy.setLifeTrackingReport(lifeTrackingReport);
                showError(msg);
                saving = false;
                setLoading(false);
            }
        });

    }
    //endregion
}
