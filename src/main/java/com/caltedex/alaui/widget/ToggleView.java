/*
 * A text view whose typeface is an icon font loaded from assets, so text set through setIcon shows
 * as glyphs from that font. Every constructor loads the font and keeps the context for later
 * string lookups.
 */
package com.caltedex.alaui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

public class ToggleView extends AppCompatTextView {

    public Context context;

    public ToggleView(Context context) {
        super(context);
        setupTypeface(context);
    }

    public ToggleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupTypeface(context);
    }

    public ToggleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTypeface(context);
    }


    @SuppressLint("ResourceType")
    private void setupTypeface(Context context) {
        this.context = context;

        // The font is read from the app's assets on each construction; a missing file makes the
        // constructor throw.
        Typeface iconTF = Typeface.createFromAsset(context.getAssets(), "icomoon_29.ttf");
        this.setTypeface(iconTF);
    }

    public void setIcon(@StringRes int icon) {
        // Uses the context saved by setupTypeface, which each constructor sets before this can be
        // called.
        this.setText(context.getString(icon));
    }
}
