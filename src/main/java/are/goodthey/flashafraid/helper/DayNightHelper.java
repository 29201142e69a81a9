/*
 * Reads and writes the day/night choice as an enum name under one preference key.
 */
package are.goodthey.flashafraid.helper;

import android.content.Context;
import android.content.SharedPreferences;

import are.goodthey.flashafraid.beans.DayNight;

/**
 * Day/night reading mode, stored in SharedPreferences so every new instance sees the last choice.
 * Day is the default.
 */
public class DayNightHelper {

    private static final String NAME = "day_night";
    private static final String KEY_MODE = "mode";

    private final SharedPreferences mPreferences;

    public DayNightHelper(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean isDay() {
        // Any stored name other than DAY, such as NIGHT, gives false; with nothing stored the
        // default makes it true.
        return DayNight.DAY.name().equals(mPreferences.getString(KEY_MODE, DayNight.DAY.name()));
    }

    public void setMode(DayNight mode) {
        // apply writes to disk in the background, but reads through any instance see the new value
        // at once.
        mPreferences.edit().putString(KEY_MODE, mode.name()).apply();
    }
}
