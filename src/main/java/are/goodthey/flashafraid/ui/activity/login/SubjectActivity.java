/*
 * Lets the user choose which subjects of one exam type to keep: chosen subjects sit in the upper
 * list (mRecyclerView), the rest in the lower list (mAddRecyclerView), and tapping an item moves
 * it to the other list. The exam type comes either from the "list" and "index" extras, where all
 * its subjects start as chosen, or, without extras, from the server list matched against the exam
 * type saved in the local greenDAO table. Submitting posts the exam id and the chosen subject ids;
 * on success it replaces the stored exam type, posts a NoticeSubjectEvent and returns RESULT_OK.
 * tvEmpty is shown while the lower list is empty.
 */
package are.goodthey.flashafraid.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseActivity;
import are.goodthey.flashafraid.beans.SubjectBean;
import are.goodthey.flashafraid.beans.SubjectListBean;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.common.DBManager;
import are.goodthey.flashafraid.eventbean.NoticeSubjectEvent;
import are.goodthey.flashafraid.greendao.db.SubjectBeanDao;
import are.goodthey.flashafraid.interfaces.OnRequestDataListener;
import are.goodthey.flashafraid.ui.activity.MainActivity;
import are.goodthey.flashafraid.ui.adapter.SubjectAdapter;
import are.goodthey.flashafraid.utils.ActivityUtils;
import are.goodthey.flashafraid.utils.ScreenSizeUtil;
import are.goodthey.flashafraid.widget.SpaceItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubjectActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.mAddRecyclerView)
    RecyclerView mAddRecyclerView;
    @BindView(R.id.super_submit)
    SuperButton superSubmit;

    /**
     * Subjects not yet chosen; tapping one moves it to mSubjectAdapter.
     */
    private SubjectAdapter mAddSubjectAdapter;
    /**
     * Chosen subjects; its data, in display order, is what submitSubject sends and stores.
     */
    private SubjectAdapter mSubjectAdapter;
    private List<SubjectBean> mSubjectBeanList;

    /**
     * Exam type being edited; it stays null when neither the extras nor the local table supply
     * one, and submitSubject then returns early.
     */
    private SubjectBean mBean;
    /**
     * Position of mBean in the passed list, or -1 when no "index" extra was given; after a
     * successful submit any other value also opens MainActivity.
     */
    private int index;

    @Override
    protected int getContentResId() {
        return R.layout.activity_subject;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void onUIReady() {

    }

    @Override
    public void initViews() {
        // Both lists start with no data; initData or the getSubject callback fills them.
        mSubjectAdapter = new SubjectAdapter(null);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(ScreenSizeUtil.Dp2Px(10)));
        mRecyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(mSubjectAdapter);

        mAddSubjectAdapter = new SubjectAdapter(null);
        mAddRecyclerView.addItemDecoration(new SpaceItemDecoration(ScreenSizeUtil.Dp2Px(10)));
        mAddRecyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        ((SimpleItemAnimator) mAddRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAddRecyclerView.setAdapter(mAddSubjectAdapter);


    }

    @Override
    public void initData() {
        // The unchecked cast relies on the caller putting a serializable List<SubjectBean> under
        // "list", as TestTypeActivity does.
        mSubjectBeanList = (List<SubjectBean>) getIntent().getSerializableExtra("list");
        index = getIntent().getIntExtra("index", -1);
        if (mSubjectBeanList != null) {
            // When a list is passed, index must be a valid position in it; the -1 default would
            // make get throw.
            mBean = mSubjectBeanList.get(index);
            List<SubjectListBean> subject_list = mBean.getSubject_list();
            // Every subject of the passed exam type starts in the chosen list marked as selected,
            // so the lower list starts empty.
            for (SubjectListBean bean : subject_list) {
                bean.setSelect(true);
            }
            mSubjectAdapter.setNewInstance(subject_list);
        } else {//如果list为null，则从网络获取这个考试类型的考试科目列表
            getSubject();
        }
        // In the extras branch nothing is added to the lower list, so tvEmpty becomes visible; the
        // getSubject callback hides it again if it adds items.
        if (mAddSubjectAdapter.getData().isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds both lists from the server's exam types: it finds the type whose id matches the
     * first row of the local SubjectBeanDao table, puts the subjects the stored copy already holds
     * into the chosen list and the rest into the lower list. If the table is empty, neither list
     * gets data and mBean stays null.
     */
    private void getSubject() {
        ApiService.POST_SERVICE(this, "https://exam-api.example/exam/getExamSubjectList", new JSONObject(), new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject json, String msg) {
                try {
                    // The "data" field holds a JSON array of exam types that Gson maps to
                    // SubjectBean objects; a missing field throws JSONException and leaves both
                    // lists untouched.
                    String string = json.getString("data");
                    List<SubjectBean> examList = new Gson().fromJson(string, new TypeToken<List<SubjectBean>>() {
                    }.getType());
                    List<SubjectBean> storedSubjects = DBManager.getDbManager().getDaoSession().getSubjectBeanDao().loadAll();
                    if (!storedSubjects.isEmpty()) {
                        // Only the first stored row is taken as the current exam type.
                        mBean = storedSubjects.get(0);
                        for (SubjectBean examBean : examList) {
                            if (examBean.getId().equals(mBean.getId())) {
                                List<SubjectListBean> list = examBean.getSubject_list();
                                for (SubjectListBean subjectBean : list) {
                                    // Membership uses SubjectListBean.equals through
                                    // List.contains; e.g. stored subjects {A, B} and server
                                    // subjects {A, B, C} put A and B in the chosen list and C in
                                    // the lower list.
                                    if (!mBean.getSubject_list().contains(subjectBean)) {
                                        mAddSubjectAdapter.addData(subjectBean);
                                    } else {
                                        // Chosen items are marked selected, while lower-list items
                                        // keep the select value the server sent.
                                        subjectBean.setSelect(true);
                                        mSubjectAdapter.addData(subjectBean);
                                    }
                                }
                            }
                        }
                    }
                    if (!mAddSubjectAdapter.getData().isEmpty()) {
                        tvEmpty.setVisibility(View.GONE);
                    }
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
    public void setListener() {
        //判断是否是已保存的科目还是添加后的科目
        mSubjectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a chosen subject moves it, deselected, to the end of the lower list,
                // unless it is the only chosen subject left; then a toast refuses, so taps can't
                // empty the chosen list.
                SubjectListBean bean = mSubjectAdapter.getData().get(position);
                if (mSubjectAdapter.getData().size() > 1) {
                    mSubjectAdapter.remove(bean);
                    bean.setSelect(false);
                    mAddSubjectAdapter.addData(bean);

                    if (!mAddSubjectAdapter.getData().isEmpty()) {
                        tvEmpty.setVisibility(View.GONE);
                    }

                } else {
                    toast("至少保留一个科目");
                }
            }
        });
        mAddSubjectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Tapping a lower-list subject moves it, selected, to the end of the chosen list;
                // when the lower list empties, tvEmpty shows again.
                SubjectListBean bean = mAddSubjectAdapter.getData().get(position);
                mAddSubjectAdapter.remove(bean);
                bean.setSelect(true);
                mSubjectAdapter.addData(bean);

                if (mAddSubjectAdapter.getData().isEmpty()) {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.super_submit)
    public void onViewClicked() {
        submitSubject();
    }

    /**
     * Sends mBean's id as exam_id and the chosen subjects' ids, in display order, as
     * subject_id_list; showHD is matched by dismissHD in both callbacks.
     */
    private void submitSubject() {
        // With no exam type passed or stored there is nothing to submit.
        if (mBean == null) return;
        showHD();
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        for (SubjectListBean bean : mSubjectAdapter.getData()) {
            array.put(bean.getId());
        }
        try {
            object.put("exam_id", mBean.getId());
            object.put("subject_id_list", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiService.POST_SERVICE(this, "https://exam-api.example/user/setExamAndSubject", object, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject json, String msg) {
                dismissHD();
                SubjectBeanDao subjectBeanDao = DBManager.getDbManager().getDaoSession().getSubjectBeanDao();
                // The table is cleared before the insert, so afterwards it holds only this exam
                // type, which is what getSubject here and in TestTypeActivity read as row 0.
                subjectBeanDao.deleteAll();
                // The stored copy keeps only the chosen subjects, so the next getSubject puts
                // exactly these into the chosen list.
                mBean.setSubject_list(mSubjectAdapter.getData());
                subjectBeanDao.insertOrReplaceInTx(mBean);
                // Notifies subscribers that the chosen subjects changed; the event is built with
                // no arguments here.
                EventBus.getDefault().post(new NoticeSubjectEvent());
                // When opened with an index, as TestTypeActivity does, MainActivity is started as
                // well; RESULT_OK then makes TestTypeActivity finish itself.
                if (index != -1) {
                    ActivityUtils.startActivity(MainActivity.class);
                }
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void requestFailure(int code, String msg) {
                dismissHD();
                toast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }
}
