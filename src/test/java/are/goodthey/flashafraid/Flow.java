/*
 * Keeps one StubServer per JVM, with its URL in the api.base property, and resets the app's static
 * singletons between tests by reflection. It also drives screens: tests open activities, type and
 * tap, then wait through until, which alternates running the main looper with real sleeps until a
 * condition holds or ten seconds pass.
 */
package are.goodthey.flashafraid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import are.goodthey.flashafraid.beans.SubjectBean;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.common.DBManager;
import are.goodthey.flashafraid.utils.ActivityUtils;
import are.goodthey.flashafraid.utils.MyPreferences;
import are.goodthey.flashafraid.utils.SpfUtils;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: one stand-in server for the whole run, and ways to let the app's main looper run
 * until answers from the server have arrived.
 */
final class Flow {

    /**
     * Created once by server() and shared by every test in the run.
     */
    private static StubServer server;

    private Flow() {
    }

    /**
     * Each test starts with the server up, a new local database (Robolectric gives each test new
     * files), no screens or preferences of earlier tests held by the app's singletons, a new event bus (screens of earlier tests stay registered) and ButterKnife's click
     * debouncing re-armed (its re-enable message dies with an earlier test's looper queue), and the
     * app's double-tap guard cleared (the clock starts again in each test).
     */
    static StubServer fresh() {
        // The old database is closed before its singleton is dropped, so the earlier test's
        // connection is released. The first test finds no database to close.
        if (getStatic(DBManager.class, "mDbManager") != null) {
            DBManager.getDbManager().getDaoSession().getDatabase().close();
        }
        setStatic(DBManager.class, "mDbManager", null);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(MyPreferences.class, "sInstance", null);
        ((java.util.List<?>) getStatic(ActivityUtils.class, "sActivities")).clear();
        // -500 matches DoubleClickUtils' own starting value, one 500 ms window back.
        setStatic(are.goodthey.flashafraid.utils.DoubleClickUtils.class, "sLastClickTime", -500L);
        return server();
    }

    /**
     * Reads a private static field; any lookup or access failure fails the test as an
     * AssertionError.
     */
    private static Object getStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static StubServer server() {
        if (server == null) {
            server = new StubServer().start();
            // The property is set right after the first start, before any test builds an activity.
            System.setProperty("api.base", server.baseUrl());
        }
        return server;
    }

    /** POSTs to the stand-in server directly, as the app would, and returns the whole answer. */
    static JSONObject post(String path, JSONObject body, String token) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (token != null) {
                connection.setRequestProperty("token", token);
            }
            connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            // The \\A delimiter makes next() return the whole body as one token. An empty body or
            // an HTTP error status throws here and fails the test.
            Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return new JSONObject(scanner.next());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A user who signed in by phone and chose the first exam type with all its subjects, stored the
     * way LoginActivity stores them. Returns the token.
     */
    static String signIn(String mobile) {
        try {
            // The code must be requested first; smsCode then reads what the server issued for this
            // mobile.
            post("/user/sendCode", new JSONObject().put("mobile", mobile), null);
            JSONObject login = new JSONObject().put("mobile", mobile).put("code", server().smsCode(mobile)).put("type", 1);
            // The token comes from data.token of the login answer and authorises every later call.
            String token = post("/user/login", login, null).getJSONObject("data").getString("token");
            JSONObject exam = post("/exam/getExamSubjectList", new JSONObject(), token).getJSONArray("data").getJSONObject(0);
            JSONArray ids = new JSONArray();
            for (int i = 0; i < exam.getJSONArray("subject_list").length(); i++) {
                ids.put(exam.getJSONArray("subject_list").getJSONObject(i).getInt("id"));
            }
            post("/user/setExamAndSubject", new JSONObject().put("exam_id", exam.getLong("id")).put("subject_id_list", ids), token);
            // The token is saved under the "token" key through SpfUtils and the exam row is
            // written with Gson into the local database, so screens see a signed-in user without
            // going through login.
            SpfUtils.saveString("token", token);
            DBManager.getDbManager().getDaoSession().getSubjectBeanDao().insertOrReplaceInTx(new Gson().fromJson(exam.toString(), SubjectBean.class));
            return token;
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Acts as the WeChat app answering the app: the answer goes to the entry activity the way
     * WeChat sends it, and the opened entry activity hands it on.
     */
    static void fromWeChat(BaseResp resp, String entryClass) {
        Bundle bundle = new Bundle();
        // resp.toBundle copies the answer's fields, errCode included, into the bundle.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entryClass;
        args.bundle = bundle;
        // MMessageActV2.send starts the target activity. Robolectric records that intent instead
        // of launching it, so the intent is taken back and built here.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // setup() runs onCreate, where the entry activity handles the intent and posts its
            // WeiXin event.
            Robolectric.buildActivity(Class.forName(entryClass).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until every call to the server is answered, so no answer lands in the next test. */
    static void settle() {
        // ApiService's EXECUTOR runs the app's server calls. Once it has no active task and an
        // empty queue, every request has finished.
        ThreadPoolExecutor calls = (ThreadPoolExecutor) getStatic(ApiService.class, "EXECUTOR");
        until(() -> calls.getActiveCount() == 0 && calls.getQueue().isEmpty());
        // A last idle runs the callbacks that those finished calls posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; HTTP answers arrive from other threads. */
    static void until(BooleanSupplier condition) {
        // The deadline is ten seconds of real time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper runs first, so the condition is always checked at least once after queued
            // work has run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The real sleep gives the HTTP threads time to progress.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next started activity, checks its class and returns its intent. */
    static Intent nextStarted(Class<? extends Activity> expected) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // once. The one-element array lets the lambda keep that intent.
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The check is by class name, so a wrong screen fails at once.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T follow(Class<T> type) {
        // Waits for the started intent and builds that activity from it, extras included.
        return open(type, nextStarted(type));
    }

    static void waitToast(String text) {
        // Only the most recent toast is matched, and exactly; an earlier toast with the same text
        // no longer counts once another has shown.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String text(View parent, int id) {
        // The id must belong to a TextView or a subclass such as Button or EditText, or the cast
        // fails.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Sets the text directly, without key events or focus changes.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing id fails here with an assertion rather than a NullPointerException.
        assertNotNull(view);
        tap(view);
    }

    /** A tap, then the looper runs: ButterKnife ignores a second tap until its re-enable message ran. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out a list so its rows exist, and taps row i. */
    static void clickRow(RecyclerView list, int i) {
        // Rows exist only after a layout pass, and findViewHolderForAdapterPosition finds only
        // rows laid out within the 5000 px height.
        layout(list);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void layout(View view) {
        // Gives an exact 1080 px width and at most 5000 px of height; a RecyclerView lays out only
        // the rows that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
