package app.ui;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sets the colour of the window's status bar. The one helper behind every status-bar call in the
 * app.
 */
public class StatusBarHelper {

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The bar only takes a colour when the window draws the system bar backgrounds itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
