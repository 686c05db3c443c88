/*
 * Abstract base for screens with a custom toolbar. onCreate binds the toolbar views, installs the
 * toolbar as the action bar with its built-in title hidden, and shows the subclass's getTitleText
 * in titleView. The back icon calls onBackPressed and the other icon calls the onMoreClicked hook,
 * which does nothing unless overridden. setLoading and isLoading use the visibility of progressBar
 * as the loading state.
 */
package com.caltedex.alaui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.log.Logger;
import pack.ala.ala_connect.R;

public abstract class ToolTftbarActivity extends BaseActivity
{
    public androidx.appcompat.widget.Toolbar toolbar;
    public TextView backIcon;
    public TextView otherIcon;
    public TextView titleView;
    public TextView titleIcon;
    public ProgressBar progressBar;
    public ConstraintLayout moreLayout;
    public LinearLayout bottomSettingLayout;
    public LinearLayout logoutLayout;

    public abstract String getTitleText();

    /**
     * Empty hook for the other icon; subclasses override it to react to taps.
     */
    public void onMoreClicked() {}

    /**
     * Needs progressBar bound in onCreate; true shows the bar, and false removes it from the
     * layout with GONE.
     */
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * The loading state is read back from the bar, so it matches the last setLoading call.
     */
    public boolean isLoading() {
        return progressBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Views are looked up after super.onCreate, so the content view must already be set. Any
        // exception, such as a missing view, is logged and the remaining bindings are skipped,
        // which leaves those fields null.
        try {
            toolbar = findViewById(R.id.toolbar);
            backIcon = findViewById(R.id.toolbar_ic_back);
            otherIcon = findViewById(R.id.toolbar_ic_other);
            titleView = findViewById(R.id.toolbar_title);
            progressBar = findViewById(R.id.toolbar_progress);
            moreLayout = findViewById(R.id.toolbar_Layout_more);
            bottomSettingLayout = findViewById(R.id.toolbar_bottom_setting);
            logoutLayout = findViewById(R.id.toolbar_bottom_LogOut);

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToolTftbarActivity.this.onBackPressed();
                }
            });
            otherIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToolTftbarActivity.this.onMoreClicked();
                }
            });

            titleView.setText(getTitleText());
        } catch (Exception e) {
           Logger.error(e.getMessage());
        }
    }
}
