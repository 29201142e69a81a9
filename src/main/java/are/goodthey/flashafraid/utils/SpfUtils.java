/*
 * Reads and writes string entries in one private preferences file, looked up again through the
 * application context on every call.
 */
package are.goodthey.flashafraid.utils;

import android.content.Context;
import android.content.SharedPreferences;

import are.goodthey.flashafraid.App;

/**
 * String values (e.g. the login "token") kept in the app's SharedPreferences.
 */
public class SpfUtils {

    private static final String NAME = "spf";

    private static SharedPreferences getSp() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the saved value, or "" when none was saved
     */
    public static String getString(String key) {
        return getSp().getString(key, "");
    }

    public static void saveString(String key, String value) {
        // apply() makes the new value readable at once while the disk write finishes in the
        // background.
        getSp().edit().putString(key, value).apply();
    }
}
