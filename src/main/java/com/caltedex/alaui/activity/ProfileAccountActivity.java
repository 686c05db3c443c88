/*
 * Account-management screen that lists the account name, followed by links to change the password,
 * change the account, archive data and delete the account. onCreate reads the cached sign-in and
 * profile, attaches the adapter to a two-column grid, then calls setupScreen, which sets the title
 * and fills the list through loadItems. Each link opens BaseWebActivity with a server URL built
 * from the sign-in token, and passes that token along as well.
 */
package com.caltedex.alaui.activity;

import pack.ala.ala_connect.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.alalib.bean.user_1000.v2.user_profile.SignIn;
import com.caltedex.alalib.bean.user_1000.v2.user_profile.UserProfile;
import com.caltedex.alaui.adapter.AlaAdapter;
import com.caltedex.alaui.item.ItemHeader;

import app.config.ServerUrls;
import app.log.UserCache;
import app.text.AppUtils;
import app.ui.item.ListItem;
import app.ui.item.TitleValueItem;
import app.ui.item.WarningItem;
import app.ui.layout.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ProfileAccountActivity extends ToolbarActivity {

    public    RecyclerView         recyclerView;
    public    List<Object>         items;
    public    AlaAdapter           adapter;

    public    UserProfile   userProfile;
    public    SignIn           signIn;
    public    String        accountName;
    /**
     * Builds the launch intent for this screen and attaches empty extras.
     */
    public static Intent createIntent(Context context){
        Intent intent = new Intent(context, ProfileAccountActivity.class);
        AppUtils.putEmptyExtras(intent);
        return intent;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_tracking_base;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signIn = UserCache.getSignIn(mContext);
        userProfile = UserCache.getUserProfile(mContext);
        items = new ArrayList<>();
        adapter = new AlaAdapter(items);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        setupScreen();
    }

    /**
     * An index of -1 means the item just appended at the end of the list.
     */
    private void refreshItem(int index) {
        if (index == -1) {
            adapter.notifyItemChanged(items.size() - 1);
        } else {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Clears the list and re-attaches the adapter so the screen can be rebuilt from scratch. Each
     * item is followed by a change notice for the last position.
     */
    private void loadItems() {
        items.clear();
        recyclerView.setAdapter(adapter);
        // Uses the email unless it is null or empty, and falls back to the mobile number
        // otherwise. For example, an empty email with mobile "0912" shows "0912".
        accountName = userProfile.getEmail() == null || userProfile.getEmail().length() < 1 ? userProfile.getMobileNumber() : userProfile.getEmail();
        items.add(new ItemHeader(accountName));
        refreshItem(-1);
        items.add(new TitleValueItem(getString(R.string.universal_userProfile_changePassword), " >", new ItemClickListener() {
            @Override
            public void onItemClick(View view, @NonNull ListItem listItem, int position) {
                startActivity(BaseWebActivity.newIntentWithTitle(mContext, getString(R.string.universal_userProfile_changePassword), ServerUrls.getEditPasswordUrl(signIn.getToken(), "4"), signIn.getToken()));
            }
        }));
        refreshItem(-1);
        items.add(new TitleValueItem(getString(R.string.universal_userAccount_account) + " " + getString(R.string.universal_operating_modify), " >", new ItemClickListener() {
            @Override
            public void onItemClick(View view, @NonNull ListItem listItem, int position) {
                startActivity(BaseWebActivity.newIntentWithTitle(mContext, getString(R.string.universal_userAccount_account), ServerUrls.getChangeAccountUrl(signIn.getToken(), "4"), signIn.getToken()));

            }
        }));
        refreshItem(-1);
        items.add(new TitleValueItem(getString(R.string.universal_userAccount_performDataArchiving), " >", new ItemClickListener() {
            @Override
            public void onItemClick(View view, @NonNull ListItem listItem, int position) {
                startActivity(BaseWebActivity.newIntentWithTitle(mContext, getString(R.string.universal_userAccount_performDataArchiving), ServerUrls.getCompressDataUrl(signIn.getToken(), "4"), signIn.getToken()));
            }
        }));
        refreshItem(-1);
        items.add(new WarningItem(getString(R.string.universal_userAccount_accountDeletion), new ItemClickListener() {
            @Override
            public void onItemClick(View view, @NonNull ListItem listItem, int position) {
                startActivity(BaseWebActivity.newIntentWithTitle(mContext, getString(R.string.universal_userAccount_accountDeletion), ServerUrls.getDestroyAccountUrl(signIn.getToken(), "4"), signIn.getToken()));
            }
        }));
        refreshItem(-1);
        // A final full refresh redraws every row, covering the per-item notices. Loading is then
        // switched off.
        adapter.notifyDataSetChanged();
        setLoading(false);
    }

    private void setupScreen() {
        titleView.setText(getString(R.string.universal_system_accountManagement));
        loadItems();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public String getTitleText() {
        // Returns an empty title because setupScreen writes the visible title into titleView
        // directly.
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
