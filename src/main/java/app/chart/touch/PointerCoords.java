package app.chart.touch;

import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

/**
 * Pointer coordinates helper.
 */
public class PointerCoords {
    /**
     * Returns the pointer x coordinate for specified event.
     * @param event The motion event.
     * @param pointerId The specified pointer id.
     * @return x coordinates of pointer or -1 for non-existing pointer.
     */
    public static float getPointerX(MotionEvent event, int pointerId) {
        // Pointer ids stay the same across events, but indices shift as pointers go down and up,
        // so the id is mapped to this event's index.
        int idx = MotionEventCompat.findPointerIndex(event, pointerId);
        // A negative index means the pointer is not part of this event.
        if (idx < 0) {
            return -1;
        } else {
            return MotionEventCompat.getX(event, idx);
        }
    }

    /**
     * Returns the pointer y coordinate for specified event.
     * @param event The motion event.
     * @param pointerId The specified pointer id.
     * @return y coordinates of pointer or -1 for non-existing pointer.
     */
    public static float getPointerY(MotionEvent event, int pointerId) {
        int idx = MotionEventCompat.findPointerIndex(event, pointerId);
        if (idx < 0) {
            return -1;
        } else {
            return MotionEventCompat.getY(event, idx);
        }
    }

}
