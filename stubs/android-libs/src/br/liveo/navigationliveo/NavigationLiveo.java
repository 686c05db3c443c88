// Stand-in for the br.liveo navigation drawer (the served 1.0.0 is built on the old support
// library, so it cannot sit under androidx): an AppCompatActivity with a toolbar, a content
// container and a DrawerLayout whose drawer holds a user header (background, photo, name, email),
// the item list (names with icons) and a footer line. Tapping an item closes the drawer and hands
// the listener the position and the container id; the start position is selected after onInt and
// onUserInformation on first creation.
package br.liveo.navigationliveo;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

import br.liveo.interfaces.NavigationLiveoListener;

public abstract class NavigationLiveo extends AppCompatActivity {
    private static final String CURRENT_POSITION = "CURRENT_POSITION";

    /** Header views of the drawer; static because fragments of the drawer activity set them. */
    public static TextView mUserName;
    public static TextView mUserEmail;
    public static ImageView mUserPhoto;
    public static ImageView mUserBackground;
    public TextView mTitleFooter;

    private DrawerLayout drawerLayout;
    private LinearLayout drawer;
    private ListView list;
    private ActionBarDrawerToggle toggle;
    private int containerId;
    private int currentPosition = -1;
    private int startPosition = -1;
    private NavigationLiveoListener listener;
    private final List<String> names = new ArrayList<>();
    private final List<Integer> icons = new ArrayList<>();
    private SparseIntArray counters = new SparseIntArray();

    public abstract void onInt(Bundle savedInstanceState);

    public abstract void onUserInformation();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildViews();
        onInt(savedInstanceState);
        onUserInformation();
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(CURRENT_POSITION, -1);
            if (currentPosition >= 0) list.setItemChecked(currentPosition, true);
        } else if (startPosition >= 0) {
            select(startPosition);
        }
    }

    private int dp(float v) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics()));
    }

    private void buildViews() {
        drawerLayout = new DrawerLayout(this);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        content.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(56)));
        FrameLayout container = new FrameLayout(this);
        containerId = View.generateViewId();
        container.setId(containerId);
        content.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        drawerLayout.addView(content, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        drawer = new LinearLayout(this);
        drawer.setOrientation(LinearLayout.VERTICAL);
        drawer.setBackgroundColor(Color.WHITE);
        drawer.setClickable(true);

        FrameLayout header = new FrameLayout(this);
        mUserBackground = new ImageView(this);
        mUserBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        header.addView(mUserBackground, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout user = new LinearLayout(this);
        user.setOrientation(LinearLayout.VERTICAL);
        user.setPadding(dp(16), dp(16), dp(16), dp(8));
        mUserPhoto = new ImageView(this);
        mUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClickUserPhotoNavigation(v);
                drawerLayout.closeDrawer(drawer);
            }
        });
        user.addView(mUserPhoto, new LinearLayout.LayoutParams(dp(64), dp(64)));
        mUserName = new TextView(this);
        user.addView(mUserName);
        mUserEmail = new TextView(this);
        user.addView(mUserEmail);
        header.addView(user, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        drawer.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(160)));

        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
        drawer.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mTitleFooter = new TextView(this);
        mTitleFooter.setPadding(dp(16), dp(12), dp(16), dp(12));
        mTitleFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClickFooterItemNavigation(v);
                drawerLayout.closeDrawer(drawer);
            }
        });
        drawer.addView(mTitleFooter);

        DrawerLayout.LayoutParams lp = new DrawerLayout.LayoutParams(dp(280), ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = GravityCompat.START;
        drawerLayout.addView(drawer, lp);
        setContentView(drawerLayout);

        // The theme may already give an action bar; the toolbar becomes it only where none is.
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        } else {
            toolbar.setVisibility(View.GONE);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toggle = new ActionBarDrawerToggle(this, drawerLayout, 0, 0) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                supportInvalidateOptionsMenu();
            }
        };
        drawerLayout.addDrawerListener(toggle);
    }

    private void select(int position) {
        currentPosition = position;
        list.setItemChecked(position, true);
        drawerLayout.closeDrawer(drawer);
        if (listener != null) listener.onItemClickNavigation(position, containerId);
    }

    /** Names and icons are paired by index; counters (by position) are shown after the name. */
    public void setNavigationAdapter(List<String> listNameItem, List<Integer> listIcon, SparseIntArray counters) {
        names.clear();
        names.addAll(listNameItem);
        icons.clear();
        icons.addAll(listIcon);
        this.counters = counters == null ? new SparseIntArray() : counters;
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_activated_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);
                int count = NavigationLiveo.this.counters.get(position, 0);
                v.setText(count > 0 ? names.get(position) + "  " + count : names.get(position));
                if (position < icons.size()) {
                    v.setCompoundDrawablesRelativeWithIntrinsicBounds(icons.get(position), 0, 0, 0);
                    v.setCompoundDrawablePadding(dp(16));
                }
                return v;
            }
        });
        if (currentPosition >= 0) list.setItemChecked(currentPosition, true);
    }

    public void setNavigationListener(NavigationLiveoListener listener) {
        this.listener = listener;
    }

    public void setDefaultStartPositionNavigation(int position) {
        startPosition = position;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_POSITION, currentPosition);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        toggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        toggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (listener != null) {
            listener.onPrepareOptionsMenuNavigation(menu, currentPosition, !drawerLayout.isDrawerOpen(drawer));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(drawer)) {
            drawerLayout.closeDrawer(drawer);
        } else {
            super.onBackPressed();
        }
    }
}
