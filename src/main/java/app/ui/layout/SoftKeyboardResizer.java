/*
 * Shrinks an activity's content view to the visible window area while a soft keyboard covers part
 * of the screen. A global layout listener calls resizeContent on each layout pass. When the
 * visible height has changed since the last pass, it sets the content height either to the visible
 * height or back to the full root height, then requests a layout.
 */
package app.ui.layout;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * This class resizes the content view as the keyboard shows.
 */
public class SoftKeyboardResizer {

    public int lastVisibleHeight;
    public View contentView;
    public FrameLayout.LayoutParams contentParams;

    public SoftKeyboardResizer(Activity activity) {
        final FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        // The listener holds the instance, so attach can drop its reference. It runs on later
        // layout passes, by which time contentParams has been assigned below.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        handleLayoutChange(SoftKeyboardResizer.this);
                    }
                }
        );
        contentParams = (FrameLayout.LayoutParams)contentView.getLayoutParams();
    }

    public static void attach(Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    private int computeVisibleHeight() {
        Rect frame = new Rect();
        contentView.getWindowVisibleDisplayFrame(frame);
        return frame.bottom - frame.top;
    }

    public static void handleLayoutChange(SoftKeyboardResizer keyboardResizer) {
        keyboardResizer.resizeContent();
    }

    private void resizeContent() {
        int height = computeVisibleHeight();

        // lastVisibleHeight starts at 0, so the first layout pass always resizes.
        if (height != lastVisibleHeight) { // height changes

            int rootHeight = contentView.getRootView().getHeight();
            int heightDiff = rootHeight - height;

            // If the diff is more than 25% of screen, we consider it as soft keyboard
            if (heightDiff > rootHeight / 4) {
                contentParams.height = rootHeight - heightDiff;
            } else {
                contentParams.height = rootHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = height;
        }
    }

}
