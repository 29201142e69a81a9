/*
 * Loads one article from the server by the id extra and writes its fields into three TextViews;
 * nothing is kept, and a failure only shows the server's message.
 */
package are.goodthey.flashafraid.ui.activity;

import android.text.Html;
import android.widget.TextView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseActivity;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.interfaces.OnRequestDataListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One article, opened with its String "id" extra: title, creation time and HTML content.
 */
public class MsgDetailsActivity extends BaseActivity {

    @Override
    protected int getContentResId() {
        return R.layout.activity_msg_details;
    }

    @Override
    protected void onUIReady() {
    }

    @Override
    public void initData() {
        JSONObject object = new JSONObject();
        try {
            // getStringExtra gives null when no id was passed, and org.json's put with a null
            // value removes the key, so the request then goes out with no id at all.
            object.put("id", getIntent().getStringExtra("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.POST_SERVICE_DATA(this, "https://api.example/misc/getArticleInfo", object, new OnRequestDataListener() {
            // optString yields an empty string for a missing field, so an absent title or time
            // leaves that view blank; content is parsed as HTML so its tags render as styled text.
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                ((TextView) findViewById(R.id.tv_title)).setText(data.optString("title"));
                ((TextView) findViewById(R.id.tv_create_time)).setText(data.optString("create_time"));
                ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(data.optString("content")));
            }

            @Override
            public void requestFailure(int code, String msg) {
                toast(msg);
            }

            @Override
            public void Finish() {
            }
        });
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
