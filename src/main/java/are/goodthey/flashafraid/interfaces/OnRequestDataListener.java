/*
 * Three callbacks a request's caller implements: success with data and message, failure with code
 * and message, then a closing call.
 */
package are.goodthey.flashafraid.interfaces;

import org.json.JSONObject;

/**
 * Result of an ApiService call, delivered on the main thread. Finish is called after either
 * outcome.
 */
public interface OnRequestDataListener {

    void requestSuccess(int code, JSONObject data, String msg);

    void requestFailure(int code, String msg);

    void Finish();
}
