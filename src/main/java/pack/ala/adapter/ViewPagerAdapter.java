/*
 * A ViewPager that freezes paging while LibraryActivity.fragmentLoading is true: it neither
 * intercepts nor handles touches and drops scrollTo calls, so the shown page stays put until the
 * flag clears.
 */
package pack.ala.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import pack.ala.ala_connect.LibraryActivity;

public class ViewPagerAdapter extends ViewPager {

    public ViewPagerAdapter(Context context) {
        this(context, null);
    }

    public ViewPagerAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {

            if (LibraryActivity.fragmentLoading == true) {
                return false;
            } else {

                return super.onInterceptTouchEvent(event);
            }
        } catch (Exception ex) {
            Toast.makeText(LibraryActivity.context, "busy!!!", Toast.LENGTH_SHORT).show();
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (LibraryActivity.fragmentLoading == true) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }

    }

    @Override
    public void scrollTo(int x, int y) {
        if (LibraryActivity.fragmentLoading == true) {
            //doing nothing
        } else {
            super.scrollTo(x, y);
        }
    }
}
