/*
 * Shows the exam types from the server as a flexbox list, with the type saved in the local
 * SubjectBeanDao table marked as selected. Tapping a type updates the marks, then opens
 * SubjectActivity with the whole list and the tapped position and waits for a result under
 * REQUEST_CODE. When SubjectActivity reports RESULT_OK after a successful submit, this screen
 * finishes too.
 */
package are.goodthey.flashafraid.ui.activity.login;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseActivity;
import are.goodthey.flashafraid.beans.SubjectBean;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.common.DBManager;
import are.goodthey.flashafraid.interfaces.OnRequestDataListener;
import are.goodthey.flashafraid.ui.adapter.SubjectTypeAdapter;
import are.goodthey.flashafraid.utils.DoubleClickUtils;
import are.goodthey.flashafraid.utils.ScreenSizeUtil;
import are.goodthey.flashafraid.widget.SpaceItemDecoration;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TestTypeActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private SubjectTypeAdapter mSubjectTypeAdapter;
    /**
     * Identifies the SubjectActivity result in onActivityResult.
     */
    private final int REQUEST_CODE = 10101;

    @Override
    protected int getContentResId() {
        return R.layout.activity_test_type;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void onUIReady() {

    }

    @Override
    public void initViews() {
        mSubjectTypeAdapter = new SubjectTypeAdapter(null);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(ScreenSizeUtil.Dp2Px(5)));
        mRecyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(mSubjectTypeAdapter);
    }

    @Override
    public void initData() {

        getSubject();
    }

    @Override
    public void setListener() {
        mSubjectTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // When DoubleClickUtils.isFastDoubleClick returns true, the tap is dropped before
                // any mark changes or any screen opens.
                if (DoubleClickUtils.isFastDoubleClick())
                    return;
                List<SubjectBean> list = mSubjectTypeAdapter.getData();

                SubjectBean bean = list.get(position);

                // Selection is single and toggles: only the tapped item can end up selected, and
                // only if it wasn't selected before. E.g. with items 0 to 3 and item 1 selected,
                // tapping 2 selects 2 and clears 1, while tapping 1 clears them all.
                // SubjectActivity opens in both cases.
                for (int i = 0; i < list.size(); i++) {
                    SubjectBean bean1 = list.get(i);
                    if (i == position && !bean.isSelect()) {
                        bean1.setSelect(true);
                    } else {
                        bean1.setSelect(false);
                    }
                    mSubjectTypeAdapter.notifyItemChanged(i);
                }

                Intent intent = new Intent(mActivity, SubjectActivity.class);
                // The cast relies on the adapter's data list being Serializable; SubjectActivity
                // reads it back under the same "list" key and uses "index" to pick the tapped
                // type.
                intent.putExtra("list", (Serializable) mSubjectTypeAdapter.getData());
                intent.putExtra("index", position);
                startActivityForResult(intent, REQUEST_CODE);

            }
        });

    }

    /**
     * Sends the same request as SubjectActivity.getSubject; the type whose id equals the first
     * stored row's id is marked as selected, and the others keep the select value from the server.
     * With an empty table nothing is marked.
     */
    private void getSubject() {
        ApiService.POST_SERVICE(this, "https://exam-api.example/exam/getExamSubjectList", new JSONObject(), new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject json, String msg) {
                try {
                    String string = json.getString("data");
                    List<SubjectBean> examList = new Gson().fromJson(string, new TypeToken<List<SubjectBean>>() {
                    }.getType());
                    List<SubjectBean> storedSubjects = DBManager.getDbManager().getDaoSession().getSubjectBeanDao().loadAll();
                    if (!storedSubjects.isEmpty()) {
                        for (SubjectBean bean : examList) {
                            if (bean.getId().equals(storedSubjects.get(0).getId())) {
                                bean.setSelect(true);
                            }
                        }
                    }

                    // Replaces whatever the adapter showed with the new list.
                    mSubjectTypeAdapter.setNewInstance(examList);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from SubjectActivity closes this screen; leaving SubjectActivity with
        // back gives RESULT_CANCELED, so this screen stays open for another pick.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }
}
