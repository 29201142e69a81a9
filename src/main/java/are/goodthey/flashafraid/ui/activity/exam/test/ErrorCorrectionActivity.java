/*
 * Builds one row per fixed error kind, lets the user toggle any number of them, and on submit
 * posts the ticked kind labels together with the typed note as one JSON object. initViews must run
 * before setListener, because the click listener is attached to the adapter initViews creates. The
 * choices live only in the beans held by that adapter, and submit reads them back from there. A
 * successful answer closes the screen; a failed one leaves it open and shows the server's message.
 */
package are.goodthey.flashafraid.ui.activity.exam.test;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseActivity;
import are.goodthey.flashafraid.beans.ErrorCorrectionBean;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.interfaces.OnRequestDataListener;
import are.goodthey.flashafraid.ui.adapter.ErrorCorrectionAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error report for a question: tick one or more kinds of error, add a note and submit.
 */
public class ErrorCorrectionActivity extends BaseActivity {

    /**
     * These labels are both the row texts and the values sent as "type", so their order sets the
     * row order and their text is exactly what the server receives.
     */
    private static final String[] KINDS = {"题干有误", "答案有误", "解析有误", "选项有误", "其他"};

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_str)
    EditText etStr;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private ErrorCorrectionAdapter mAdapter;

    @Override
    protected void onUIReady() {
        mTitle.setText("纠错");
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_error_correction;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public void initViews() {
        // One bean per label, in KINDS order; the adapter keeps this list, and it is the only
        // place the user's choices are stored.
        List<ErrorCorrectionBean> list = new ArrayList<>();
        for (String kind : KINDS) {
            list.add(new ErrorCorrectionBean(kind));
        }
        mAdapter = new ErrorCorrectionAdapter(list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ErrorCorrectionBean bean = mAdapter.getData().get(position);
            // Flips the bean in place and redraws only that row, so several kinds can be ticked at
            // once and a second tap on a row clears it.
            bean.setSelect(!bean.isSelect());
            mAdapter.notifyItemChanged(position);
        });
    }

    private void submit() {
        JSONArray types = new JSONArray();
        for (ErrorCorrectionBean bean : mAdapter.getData()) {
            if (bean.isSelect()) {
                types.put(bean.getStr());
            }
        }
        // With no kind ticked, no request is sent, even if a note was typed.
        if (types.length() == 0) {
            toast("请选择纠错类型");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("type", types);
            // The note is sent exactly as typed and may be empty.
            object.put("content", etStr.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.POST_SERVICE(this, "https://api.example/misc/errorCorrectionSubmit", object, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                // The server's message is shown before the screen closes.
                toast(msg);
                finish();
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

    @OnClick({R.id.tv_submit, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
