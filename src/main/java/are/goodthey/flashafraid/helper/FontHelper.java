/*
 * Keeps the font size choice as an enum name under a single preference key and answers whether the
 * normal size is active.
 */
package are.goodthey.flashafraid.helper;

import android.content.Context;
import android.content.SharedPreferences;

import are.goodthey.flashafraid.beans.FontMode;

/**
 * Font size mode (A = normal, AA = large), stored in SharedPreferences so every new instance sees
 * the last choice. A is the default.
 */
public class FontHelper {

    private static final String NAME = "font_mode";
    private static final String KEY_MODE = "mode";

    private final SharedPreferences mPreferences;

    public FontHelper(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean isA() {
        // Gives false only when a different name, such as AA, is stored; an empty store counts as
        // A.
        return FontMode.A.name().equals(mPreferences.getString(KEY_MODE, FontMode.A.name()));
    }

    public void setMode(FontMode mode) {
        // Stores the enum name, so renaming a FontMode constant would make old saved values read
        // as not A.
        mPreferences.edit().putString(KEY_MODE, mode.name()).apply();
    }
}
