/*
 * Maps a 1-based option number to a capital letter by character offset; only 1 to 26 land in A–Z.
 */
package are.goodthey.flashafraid.utils;

/**
 * Small app-wide helpers.
 */
public class AppUtils {

    /**
     * Option label for a 1-based option number: 1 → "A", 2 → "B", … (upper case, as the server's
     * answers use).
     */
    public static String numberToLetter(int number) {
        return String.valueOf((char) ('A' + number - 1));
    }
}
