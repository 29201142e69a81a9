/*
 * Lazily creates one instance over a private preferences file and reads or writes a single boolean
 * in it.
 */
package are.goodthey.flashafraid.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persistent app flags; currently whether the user accepted the privacy agreement.
 */
public class MyPreferences {

    private static final String NAME = "my_preferences";
    private static final String KEY_AGREE_PRIVACY = "agree_privacy_agreement";

    private static MyPreferences sInstance;
    private final SharedPreferences mPreferences;

    private MyPreferences(Context context) {
        // The application context keeps the singleton from holding on to whichever activity asked
        // first.
        mPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized MyPreferences getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MyPreferences(context);
        }
        return sInstance;
    }

    public boolean hasAgreePrivacyAgreement() {
        // Reads false until true has been stored.
        return mPreferences.getBoolean(KEY_AGREE_PRIVACY, false);
    }

    public void setAgreePrivacyAgreement(boolean agree) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        mPreferences.edit().putBoolean(KEY_AGREE_PRIVACY, agree).apply();
    }
}
