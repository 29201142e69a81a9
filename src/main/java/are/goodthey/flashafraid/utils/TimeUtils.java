/*
 * Thin wrappers over the wall clock and over a millisecond difference.
 */
package are.goodthey.flashafraid.utils;

/**
 * Time helpers in milliseconds.
 */
public class TimeUtils {

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /**
     * @return (millis1 - millis2) in units of unit milliseconds, e.g. 3600 * 1000 for hours
     */
    public static long getTimeSpan(long millis1, long millis2, int unit) {
        // Integer division truncates: 5,400,000 ms over 3,600,000 gives 1. A unit of 0 throws
        // ArithmeticException.
        return (millis1 - millis2) / unit;
    }
}
