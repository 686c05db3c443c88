/*
 * Shows the settings menu of the profile: newInstance packs a SignIn and a UserProfile into the
 * fragment arguments, onCreate unpacks them, and onActivityCreated wires the RecyclerView to an
 * adapter over the items list and fills that list once. The first item is a header with the
 * nickname, or a generic user label when there is no profile or nickname. Four TitleValueItem rows
 * follow, and each starts its own profile activity when clicked.
 */
package com.caltedex.alaui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.activity.ProfilePreferencesActivity;
import com.caltedex.alaui.activity.ProfilePrivacyActivity;
import com.caltedex.alaui.activity.ProfileTargetActivity;
import com.caltedex.alaui.activity.ProfileThirdPartyActivity;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.item.ItemHeader;

import java.util.ArrayList;
import java.util.List;

import app.ui.item.ListItem;
import app.ui.item.TitleValueItem;
import app.ui.layout.ItemClickListener;
import pack.ala.ala_connect.R;

/**
 * The user-setting page of the main screen (toolbar avatar, or the menu page's user setting): the
 * user's name over one row per profile screen, each row opening that screen.
 */
public class ProfileFragment extends BaseFragment {

    public SignIn signIn;
    public UserProfile userProfile;
    public RecyclerView recyclerView;
    /**
     * Rows in display order. The adapter holds this same list, so rows appear by adding to it and
     * then notifying the adapter.
     */
    public List<Object> items = new ArrayList<>();
    public AlaAdapter adapter = new AlaAdapter(items);

    /**
     * Both objects go in as Serializable under their class simple names, the keys onCreate reads
     * them back with. Fragment arguments survive re-creation, so the values still reach onCreate
     * after the system rebuilds the fragment.
     */
    public static ProfileFragment newInstance(SignIn signIn, UserProfile userProfile) {
        Bundle args = new Bundle();
        args.putSerializable(SignIn.class.getSimpleName(), signIn);
        args.putSerializable(UserProfile.class.getSimpleName(), userProfile);
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and the header falls back to the generic user
        // label.
        if (getArguments() != null) {
            signIn = (SignIn) getArguments().getSerializable(SignIn.class.getSimpleName());
            userProfile = (UserProfile) getArguments().getSerializable(UserProfile.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so getView returns the inflated fragment_profile layout.
        recyclerView = getView().findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The fragment instance, and so items, can outlive its view, for instance on the back
        // stack. The check stops a second set of rows being appended when the view is created
        // again.
        if (items.size() == 0) buildItems();
    }

    private void buildItems() {
        items.add(new ItemHeader(userProfile != null && userProfile.getNickname() != null ? userProfile.getNickname() : getString(R.string.universal_vocabulary_user)));
        items.add(new TitleValueItem(getString(R.string.universal_userProfile_personalPreferences), ">", new ItemClickListener() {
            @Override
            public void onItemClick(View v, ListItem item, int position) {
                startActivity(ProfilePreferencesActivity.createIntent(context));
            }
        }));
        items.add(new TitleValueItem(getString(R.string.universal_userProfile_lifeTrackingTarget), ">", new ItemClickListener() {
            @Override
            public void onItemClick(View v, ListItem item, int position) {
                startActivity(ProfileTargetActivity.newIntent(context));
            }
        }));
        items.add(new TitleValueItem(getString(R.string.universal_privacy_set), ">", new ItemClickListener() {
            @Override
            public void onItemClick(View v, ListItem item, int position) {
                startActivity(ProfilePrivacyActivity.createIntent(context));
            }
        }));
        items.add(new TitleValueItem(getString(R.string.universal_userProfile_thirdPartyUsage), ">", new ItemClickListener() {
            @Override
            public void onItemClick(View v, ListItem item, int position) {
                startActivity(ProfileThirdPartyActivity.createIntent(context));
            }
        }));
        // One full refresh after all five items are in, rather than one per insert.
        adapter.notifyDataSetChanged();
    }
}
