/*
 * Sends JSON POST requests on a background pool and hands the parsed result back to a listener on
 * the main thread. Both public entry points share post, which differ only in whether the listener
 * receives the full JSON answer or just its data object. The token saved through SpfUtils is read
 * once when the call starts and sent as a header. Every outcome, including network and parse
 * errors, ends in one success or failure callback followed by Finish.
 */
package are.goodthey.flashafraid.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import are.goodthey.flashafraid.interfaces.OnRequestDataListener;
import are.goodthey.flashafraid.utils.SpfUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * POSTs a JSON body and answers on the main thread. The server wraps every answer as
 * {"code", "msg", "data"}; code 200 is success. The system property api.base, when set, replaces
 * the scheme and host of every URL.
 */
public class ApiService {

    /**
     * A cached pool gives each request an idle or new thread, so many calls at once are not queued
     * behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * The listener gets the whole answer.
     */
    public static void POST_SERVICE(Context context, String url, JSONObject body, OnRequestDataListener listener) {
        post(url, body, listener, false);
    }

    /**
     * The listener gets the answer's data object.
     */
    public static void POST_SERVICE_DATA(Context context, String url, JSONObject body, OnRequestDataListener listener) {
        post(url, body, listener, true);
    }

    /**
     * Rewrites a full URL onto the configured base: a URL whose path is /user/getUserInfo becomes
     * the base followed by /user/getUserInfo.
     */
    public static String url(String url) {
        String base = System.getProperty("api.base");
        if (TextUtils.isEmpty(base)) {
            return url;
        }
        // Searches for a slash after the scheme separator; with no "://" indexOf gives -1 and the
        // search starts at index 2. A URL with no path gives -1, so only the base is returned.
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return base + (path < 0 ? "" : url.substring(path));
    }

    private static void post(String url, JSONObject body, OnRequestDataListener listener, boolean dataOnly) {
        // Read on the calling thread before the task is queued, so a token saved later does not
        // affect this request.
        String token = SpfUtils.getString("token");
        EXECUTOR.execute(() -> {
            int code = -1;
            // Defaults kept when anything below throws: code -1 makes the listener see a failure
            // with this message.
            String msg = "网络异常";
            JSONObject data = null;
            try {
                // url is passed through url() here, so the api.base override applies to every
                // request.
                HttpURLConnection connection = (HttpURLConnection) new URL(url(url)).openConnection();
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // The header is left out entirely when no token is stored.
                if (!TextUtils.isEmpty(token)) {
                    connection.setRequestProperty("token", token);
                }
                // The stream is closed before the answer is read, which finishes the upload.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // getInputStream throws for HTTP error statuses, which lands in the catch and
                // reports code -1 instead of any server code.
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    // Collects the whole body before parsing, since JSONObject needs the complete
                    // text.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
                JSONObject json = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                // A missing or non-numeric code becomes -1, which is treated as a failure.
                code = json.optInt("code", -1);
                msg = json.optString("msg");
                if (dataOnly) {
                    // A missing or non-object data field becomes an empty object, so data-only
                    // listeners never receive null on success.
                    data = json.optJSONObject("data");
                    if (data == null) {
                        data = new JSONObject();
                    }
                } else {
                    // Full mode passes the whole envelope, so listeners read code, msg and data
                    // themselves.
                    data = json;
                }
            } catch (Exception e) {
                code = -1;
                msg = "网络异常";
            }
            // Copies into effectively final locals so the main-thread lambda can capture them.
            int finalCode = code;
            String finalMsg = msg;
            JSONObject finalData = data;
            // A Handler on the main looper moves every listener call onto the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                // Only code 200 counts as success; any other server code, even another 2xx value,
                // goes to requestFailure with the server's msg.
                if (finalCode == 200) {
                    listener.requestSuccess(finalCode, finalData, finalMsg);
                } else {
                    listener.requestFailure(finalCode, finalMsg);
                }
                // Runs after either branch, so listeners can end their loading state here.
                listener.Finish();
            });
        });
    }
}
