/*
 * Callback for a horizontal scroll view's new and old scroll offsets.
 */
package app.download;

import android.widget.HorizontalScrollView;

public interface ScrollListener {
    void onScrollChanged(HorizontalScrollView v, int l, int t, int oldl, int oldt);
}
