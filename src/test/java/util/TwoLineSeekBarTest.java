/*
 * Drives a TwoLineSeekBar with synthetic touches and logs its callbacks; each touch returns the
 * log and clears it. The tests check how touch x maps to values that are snapped to the step and
 * clamped to the range. They also check how setValue, setRange and reset change the value reported
 * when seeking stops.
 */
package util;

import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.view.MotionEvent.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;

@RunWith(RobolectricTestRunner.class)
public class TwoLineSeekBarTest {
    final StringBuilder log = new StringBuilder();
    final TwoLineSeekBar bar = new TwoLineSeekBar(getApplication());
    {
        bar.setPadding(5, 0, 5, 0);
        bar.layout(0, 0, 230, 40);
        bar.setOnSeekDownListener(() -> log.append("d "));
        bar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            // Each callback logs both floats back to back, so "c2.02.0" means onSeekChanged(2.0,
            // 2.0).
            public void onSeekChanged(float v, float d) { log.append("c" + v + d + " "); }
            public void onSeekStopped(float v, float d) { log.append("s" + v + d + " "); }
            public void onSeekReset() { log.append("r "); }
        });
    }

    String touch(int action, float x) {
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 1, 0));
        String s = log.toString();
        log.setLength(0);
        return s;
    }

    @Test
    public void touchesBecomeSnappedClampedValues() {
        bar.setRange(0, 4, 1, 0.04f);
        // By the assertions, x = 15 maps to the minimum and x = 215 to the maximum. So x = 115
        // gives 0 + (115 - 15) / 200 × 4 = 2.0.
        assertEquals("d c2.02.0 ", touch(ACTION_DOWN, 115));
        // x = 115.5 gives 2.01, which snaps to 2.0 on the 0.04 grid, so the value is unchanged and
        // nothing is logged. x = 116 gives 2.02, exactly halfway, which snaps up to 2.04.
        assertEquals("", touch(ACTION_MOVE, 115.5f));
        assertEquals("c2.042.04 ", touch(ACTION_MOVE, 116));
        assertEquals("c4.04.0 ", touch(ACTION_MOVE, 300));
        // Lifting at x = 0 clamps to 0, a change, and then stops. Lifting at 15 is already 0, so
        // only the stop is logged. Cancel stops without moving the value.
        assertEquals("c0.00.0 s0.00.0 ", touch(ACTION_UP, 0));
        assertEquals("s0.00.0 ", touch(ACTION_UP, 15));
        assertEquals("s0.00.0 ", touch(ACTION_CANCEL, 115));
        bar.setRange(-10, 10, 0, 0);
        // With step 0 nothing is snapped: x = 65 gives -10 + 50 / 200 × 20 = -5, and x = 121.25
        // gives 0.625.
        assertEquals("d c-5.0-5.0 ", touch(ACTION_DOWN, 65));
        assertEquals("c0.6250.625 ", touch(ACTION_MOVE, 121.25f));
    }

    @Test
    public void valueFollowsRangeAndReset() {
        bar.setRange(0, 80, 0, 0);
        // setValue(100) is clamped to 80. The next setRange clamps 80 to 1.0, and reset logs r and
        // returns the value to the centre, 0.5.
        bar.setValue(100);
        assertEquals("s80.080.0 ", touch(ACTION_CANCEL, 0));
        bar.setRange(-1, 1, 0.5f, 0.02f);
        assertEquals("s1.01.0 ", touch(ACTION_CANCEL, 0));
        bar.reset();
        assertEquals("r s0.50.5 ", touch(ACTION_CANCEL, 0));
    }
}
