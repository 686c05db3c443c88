/*
 * Abstract base for screens with a toolbar. onCreate binds the toolbar, the back and other icons,
 * the title and the progress bar, makes the toolbar the action bar without its own title, and sets
 * titleView from getTitleText. The back icon triggers onBackPressed and the other icon triggers
 * the empty onOtherClicked hook. setLoading and isLoading treat the visibility of progressBar as
 * the loading flag.
 */
package com.caltedex.alaui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.log.Logger;
import pack.ala.ala_connect.R;

public abstract class ToolbarActivity extends BaseActivity
{
    public Toolbar toolbar;
    public TextView backIcon;
    public TextView otherIcon;
    public TextView titleView;
    public ProgressBar progressBar;

    public abstract String getTitleText();
    public void onOtherClicked() {}

    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public boolean isLoading() {
        return progressBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Binding runs after super.onCreate. If any step throws, the error is logged and later
        // fields stay null, so setLoading and isLoading work only once progressBar has been bound.
        try {
            toolbar = findViewById(R.id.toolbar);
            backIcon = findViewById(R.id.toolbar_ic_back);
            otherIcon = findViewById(R.id.toolbar_ic_other);
            titleView = findViewById(R.id.toolbar_title);
            progressBar = findViewById(R.id.toolbar_progress);

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToolbarActivity.this.onBackPressed();
                }
            });
            otherIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToolbarActivity.this.onOtherClicked();
                }
            });

            titleView.setText(getTitleText());
        } catch (Exception e) {
           Logger.error(e.getMessage());
        }
    }
}
