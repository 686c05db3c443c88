/*
 * Keeps one lazily created shared list of open activities plus a pending intent, so that one call
 * can finish every registered activity and then launch that intent. setNextIntent must be called
 * before startNextActivity or clearAllAndStart. Without it, both return without finishing
 * anything. clearAllAndStart also wipes the cached user data through UserCache before starting.
 */
package app.log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    public static ActivityStack instance;

    public List<Activity> activities = new ArrayList<>();

    public Intent nextIntent;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // The contains check keeps an activity listed once, however often it registers.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void startNextActivity(Context context) {
        if (nextIntent == null) {
            return;
        }

        for (Activity activity : activities) {
            activity.finish();
        }

        context.startActivity(nextIntent);
    }

    public void setNextIntent(Intent nextIntent) {
        this.nextIntent = nextIntent;
    }

    public void removeActivity(Context activity) {
        activities.remove(activity);
    }

    public void clearAllAndStart(Context context) {
        if (nextIntent == null) {
            return;
        }

        for (Activity activity : activities) {
            activity.finish();
        }

        UserCache.clear(context);

        context.startActivity(nextIntent);
    }
}
