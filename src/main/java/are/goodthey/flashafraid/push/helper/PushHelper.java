/*
 * Push initialisation entry point: init writes an info log line naming the app's package and does
 * nothing else.
 */
package are.goodthey.flashafraid.push.helper;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push service set-up, written for this project: the push SDK is not part of
 * this build, so init only records (logs) that push was initialised after privacy consent.
 */
public class PushHelper {

    private static final String TAG = "PushHelper";

    public static void init(Context context) {
        Log.i(TAG, "push initialised for " + context.getPackageName());
    }
}
