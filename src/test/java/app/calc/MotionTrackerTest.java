package app.calc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Samples fed one at a time, as a sensor listener would, until tracking starts. */
public class MotionTrackerTest {

    @Test
    public void startMeasuresTheReadingThatOpenedTheWindow() {
        MotionTracker tracker = new MotionTracker();
        for (int i = 0; i < 20 && !tracker.started; i++) {
            tracker.update(0f, 0f, 0f, 0.3f + 0.01f * i, 0.3f, 0.3f, 0.0, 0.0, 0.0, i);
        }

        // Sample 0 has no previous reading, so sample 1 opens the window and is the reference.
        float x = (0.3f + 0.01f) * 10f;
        float yz = 0.3f * 10f;
        assertEquals(Math.sqrt(x * x + yz * yz + yz * yz), tracker.startMagnitude, 1e-6);
    }
}
