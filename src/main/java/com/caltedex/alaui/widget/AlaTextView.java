/*
 * Text view that swaps its typeface for a font loaded from the app's assets. Each constructor runs
 * the super constructor first and then applies the font, so this font replaces any typeface set by
 * XML or style.
 */
package com.caltedex.alaui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class AlaTextView extends AppCompatTextView {

    public Context context;

    public AlaTextView(Context context) {
        super(context);
        initFont(context);
    }

    public AlaTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFont(context);
    }

    public AlaTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont(context);
    }

    @SuppressLint("ResourceType")
    private void initFont(Context context) {
        this.context = context;
        // The asset is loaded again for every instance and is not cached; createFromAsset throws
        // if the asset is missing.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "icomoon_29.ttf");
        setTypeface(font);
    }
}
