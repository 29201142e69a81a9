/*
 * The application context lets code without an activity show toasts, but callers still need a
 * thread with a Looper.
 */
package are.goodthey.flashafraid.utils;

import android.widget.Toast;

import are.goodthey.flashafraid.App;

/**
 * Short toast from anywhere, through the application context.
 */
public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
