/*
 * Stores the application context in a static field when the process starts, then hands the
 * application itself to ActivityUtils.init.
 */
package are.goodthey.flashafraid;

import android.app.Application;
import android.content.Context;

import are.goodthey.flashafraid.utils.ActivityUtils;

public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        ActivityUtils.init(this);
    }

    /**
     * Null until onCreate runs.
     */
    public static Context getContext() {
        return context;
    }
}
