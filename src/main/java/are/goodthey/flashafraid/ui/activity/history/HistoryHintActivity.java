/*
 * Shows the summary of one past exam paper passed in the intent and lets the user start it.
 * initViews reads the paper bean and shows its title. initData posts the paper's id and fills in
 * the total score, recommended time and up to two question-type blocks. The start button opens
 * EmptyActivity with an ExamType describing the paper. When that screen returns RESULT_OK, this
 * one passes RESULT_OK back to its caller and closes, which makes HistoryExamActivity reload.
 */
package are.goodthey.flashafraid.ui.activity.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseActivity;
import are.goodthey.flashafraid.beans.ExamType;
import are.goodthey.flashafraid.beans.HistoryExamBean;
import are.goodthey.flashafraid.beans.HistoryHint;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.interfaces.OnRequestDataListener;
import are.goodthey.flashafraid.ui.activity.exam.test.EmptyActivity;
import are.goodthey.flashafraid.widget.shadow.ShadowLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryHintActivity extends BaseActivity {

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_score_total)
    TextView tvScoreTotal;
    @BindView(R.id.tv_recommend_time)
    TextView tvRecommendTime;
    @BindView(R.id.tv_each_question_score1)
    TextView tvEachQuestionScore1;
    @BindView(R.id.tv_question_count1)
    TextView tvQuestionCount1;
    @BindView(R.id.tv_each_question_score2)
    TextView tvEachQuestionScore2;
    @BindView(R.id.tv_question_count2)
    TextView tvQuestionCount2;
    @BindView(R.id.tv_question_type_text1)
    TextView tvQuestionTypeText1;
    @BindView(R.id.tv_question_type_text2)
    TextView tvQuestionTypeText2;
    @BindView(R.id.tv_description1)
    TextView tvDescription1;
    @BindView(R.id.tv_description2)
    TextView tvDescription2;
    @BindView(R.id.super_start)
    SuperButton superStart;
    @BindView(R.id.shadowLayoutIntent)
    ShadowLayout shadowLayoutIntent;
    /**
     * Set in initViews from the "bean" extra. initData and the start button both read its id, so
     * the activity needs that extra.
     */
    private HistoryExamBean.ListBean mBean;
    /**
     * Same value as in HistoryExamActivity, but used for this screen's own request to
     * EmptyActivity and compared only in onActivityResult here.
     */
    private final int QUESTION_CODE = 10011;
    @Override
    protected void onUIReady() {
        mTitle.setText("试题详情");
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_history_hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to the layout; they are null until this runs.
        ButterKnife.bind(this);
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
        mBean = (HistoryExamBean.ListBean) getIntent().getSerializableExtra("bean");
        tvTitle.setText(mBean.getTitle());
    }

    @Override
    public void initData() {
        // showHD is paired with dismissHD in both the success and the failure callback.
        showHD();
        String url = "https://exam-api.example/exam/getActualInfo";
        JSONObject object = new JSONObject();
        try {
            // The request body carries only actual_id, the paper's id from the bean.
            object.put("actual_id", mBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.POST_SERVICE_DATA(this, url, object, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String message) {
                dismissHD();
                Gson gson = new Gson();
                HistoryHint mData = gson.fromJson(object.toString(), HistoryHint.class);

                tvScoreTotal.setText(mData.getList().getScore_total());
                tvRecommendTime.setText(mData.getList().getRecommend_time());

                List<HistoryHint.ListBean.QuestionTypeBean> mList = mData.getList().getQuestion_type();
                // With no question types, both blocks keep their layout content; the score and
                // time above are already shown.
                if (mList.isEmpty()) return;

                HistoryHint.ListBean.QuestionTypeBean bean1 = mList.get(0);
                // Appending an empty string turns the number into text. An int passed to setText
                // would be read as a string resource id.
                tvEachQuestionScore1.setText(bean1.getEach_question_score() + "");
                tvQuestionCount1.setText(bean1.getQuestion_count() + "");
                tvQuestionTypeText1.setText(bean1.getQuestion_type_text());
                tvDescription1.setText(bean1.getDescription());

                // Only the first two question types are shown; a third or later entry is ignored.
                if (mList.size() > 1) {
                    HistoryHint.ListBean.QuestionTypeBean bean2 = mList.get(1);
                    tvEachQuestionScore2.setText(bean2.getEach_question_score() + "");
                    tvQuestionCount2.setText(bean2.getQuestion_count() + "");
                    tvQuestionTypeText2.setText(bean2.getQuestion_type_text());
                    tvDescription2.setText(bean2.getDescription());
                }
            }

            @Override
            public void requestFailure(int code, String message) {
                dismissHD();
                // On failure the server's message is shown, and the fields stay as laid out.
                toast(message);
            }

            @Override
            public void Finish() {

            }
        });

    }

    @OnClick({R.id.iv_back, R.id.super_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.super_start:
                // Falls back to 0 when the caller did not send subject_id.
                int subjectId = getIntent().getIntExtra("subject_id", 0);
                // The name and ids are set on the shared ExamType.HistoryExam object itself, not
                // on a copy, and that object is sent as the "enum" extra.
                ExamType examType = ExamType.HistoryExam;
                examType.setName("历年真题");//title
                examType.setSubject_id(subjectId);//科目id
                examType.setId(mBean.getId());//试卷id
                Intent intent = new Intent(mActivity, EmptyActivity.class);
                intent.putExtra("enum", examType);
                // Started for a result so that a completed exam can close this screen as well.
                startActivityForResult(intent, QUESTION_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == QUESTION_CODE && resultCode == RESULT_OK) {
            // Passes success on to HistoryExamActivity, whose QUESTION_CODE result then reloads
            // the list. Any other result leaves this screen open.
            setResult(RESULT_OK);
            finish();
        }
    }
}
