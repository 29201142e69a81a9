/*
 * Keeps a static list of activities ordered by most recent resume and starts a screen from the
 * newest one that is not finishing. init must be called once with the Application; until then the
 * list stays empty and every start goes through the application context with a new task.
 */
package are.goodthey.flashafraid.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedList;

import are.goodthey.flashafraid.App;

/**
 * Starts screens without a Context at hand. The most recently resumed live activity is tracked
 * through lifecycle callbacks (registered by {@link #init(Application)}) and used as the starting
 * context; with none, the application context starts the screen in a new task.
 */
public class ActivityUtils {

    /**
     * Holds each activity at most once, with the most recently resumed at the end: creation adds
     * it, resume moves it to the end, and destruction removes it.
     */
    private static final LinkedList<Activity> sActivities = new LinkedList<>();

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Removing and re-adding moves an activity that is already listed to the end; for
                // example, [A, B] becomes [B, A] when A resumes.
                sActivities.remove(activity);
                sActivities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }
        });
    }

    private static Activity getTopActivity() {
        // Walks back from the newest entry, skipping activities that are finishing but not yet
        // destroyed; for example, [A, B] with B finishing returns A.
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            Activity activity = sActivities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public static void startActivity(Class<? extends Activity> clz) {
        Activity top = getTopActivity();
        if (top != null) {
            top.startActivity(new Intent(top, clz));
        } else {
            Intent intent = new Intent(App.getContext(), clz);
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContext().startActivity(intent);
        }
    }
}
