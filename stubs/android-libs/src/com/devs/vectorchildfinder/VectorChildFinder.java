// Stand-in for the unserved VectorChildFinder library: inflates a <vector> drawable resource, shows
// it in the given ImageView, and finds its groups and paths by their android:name so their fill can
// be changed at run time.
package com.devs.vectorchildfinder;

import android.content.Context;
import android.widget.ImageView;

public class VectorChildFinder {
    private final VectorDrawableCompat drawable;

    public VectorChildFinder(Context context, int vectorRes, ImageView imageView) {
        try {
            drawable = VectorDrawableCompat.inflate(context.getResources(), vectorRes);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read vector drawable " + vectorRes, e);
        }
        imageView.setImageDrawable(drawable);
    }

    /** The first group of that name, or null. */
    public VectorDrawableCompat.VGroup findGroupByName(String name) {
        for (VectorDrawableCompat.VGroup g : drawable.groups) {
            if (name.equals(g.getGroupName())) return g;
        }
        return null;
    }

    /** The first path of that name, or null. */
    public VectorDrawableCompat.VFullPath findPathByName(String name) {
        for (VectorDrawableCompat.VFullPath p : drawable.paths) {
            if (name.equals(p.name)) return p;
        }
        return null;
    }
}
