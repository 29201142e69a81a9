/*
 * One shared timestamp guards every caller, so taps on different buttons also block each other.
 */
package are.goodthey.flashafraid.utils;

import android.os.SystemClock;

/**
 * Debounce for taps: a call within 500 ms of the last accepted one counts as a double click.
 */
public class DoubleClickUtils {

    private static final long MIN_DELAY_TIME = 500;
    // Starts one window back so the very first tap is always accepted.
    private static long sLastClickTime = -MIN_DELAY_TIME;

    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // A rejected tap leaves the time unchanged: after a tap accepted at 1000 ms, one at 1300
        // is rejected and one at 1600 is accepted.
        if (now - sLastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
