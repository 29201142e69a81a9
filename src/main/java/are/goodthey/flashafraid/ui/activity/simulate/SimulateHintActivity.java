/*
 * Shows the details of one mock exam before it starts and launches the exam screen. The exam
 * record arrives as the "bean" intent extra in initViews, and initData posts its id to the server
 * to fetch the total score, recommended time and up to two question-type rows. The start button
 * hands a configured exam type to EmptyActivity and waits for its result; a successful result
 * closes this screen too.
 */
package are.goodthey.flashafraid.ui.activity.simulate;

import android.content.Intent;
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
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SimulateHintActivity extends BaseActivity {
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_recommend_time)
    TextView tvRecommendTime;
    @BindView(R.id.tv_score_total)
    TextView tvScoreTotal;
    @BindView(R.id.super_start)
    SuperButton superStart;
    @BindView(R.id.tv_question_type_text1)
    TextView tvQuestionTypeText1;
    @BindView(R.id.tv_each_question_score1)
    TextView tvEachQuestionScore1;
    @BindView(R.id.tv_question_count1)
    TextView tvQuestionCount1;
    @BindView(R.id.tv_question_type_text2)
    TextView tvQuestionTypeText2;
    @BindView(R.id.tv_each_question_score2)
    TextView tvEachQuestionScore2;
    @BindView(R.id.tv_question_count2)
    TextView tvQuestionCount2;
    @BindView(R.id.shadowLayoutIntent)
    ShadowLayout shadowLayoutIntent;
    @BindView(R.id.tv_description1)
    TextView tvDescription1;
    @BindView(R.id.tv_description2)
    TextView tvDescription2;
    /**
     * Set only in initViews; onViewClicked and initData both read its id, so initData depends on
     * initViews having run first.
     */
    private HistoryExamBean.ListBean mBean;
    /**
     * Request code that ties the result in onActivityResult to the exam started from the start
     * button.
     */
    private final int QUESTION_CODE = 10011;

    @Override
    protected void onUIReady() {
        mTitle.setText("试题详情");
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_simulate_hint;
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
        // Throws a NullPointerException on the next line if the intent carries no "bean" extra.
        mBean = (HistoryExamBean.ListBean) getIntent().getSerializableExtra("bean");
        tvTitle.setText(mBean.getTitle());
    }

    @OnClick({R.id.iv_back, R.id.super_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                this.finish();
                break;
            case R.id.super_start:
                // Defaults to 0 when the caller passed no subject_id.
                int subject_id = getIntent().getIntExtra("subject_id",0);
                // The setters write to the shared ExamType.SimulateExam object rather than a new
                // copy, so any values set there earlier are replaced before it is sent.
                ExamType examType = ExamType.SimulateExam;
                examType.setName("模拟考试");
                examType.setSubject_id(subject_id);
                examType.setId(mBean.getId());
                Intent intent = new Intent(mActivity, EmptyActivity.class);
                intent.putExtra("enum", examType);
                // Started for a result so that onActivityResult can close this screen once the
                // exam reports success.
                startActivityForResult(intent, QUESTION_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled or failed exam, leaves this screen open so the
        // user can start again.
        if(requestCode == QUESTION_CODE && resultCode == RESULT_OK){
            SimulateHintActivity.this.finish();
        }
    }

    @Override
    public void initData() {
        showHD();
        // If putting mock_id fails, the error is only printed and the request is still sent
        // without that key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mock_id", mBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.POST_SERVICE_DATA(this, "https://exam-api.example/exam/getMockInfo", jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int flag, JSONObject data, String desc) {
                // The loading indicator opened by showHD is dismissed on both the success and the
                // failure path.
                dismissHD();
                HistoryHint bean = new Gson().fromJson(data.toString(), HistoryHint.class);
                tvScoreTotal.setText(bean.getList().getScore_total());
                tvRecommendTime.setText(bean.getList().getRecommend_time());
                List<HistoryHint.ListBean.QuestionTypeBean> question_type = bean.getList().getQuestion_type();
                // Only the first two entries are shown; with one entry the second row keeps its
                // layout defaults, and with none both rows do.
                if (!question_type.isEmpty()) {
                    HistoryHint.ListBean.QuestionTypeBean questionTypeBean = question_type.get(0);
                    // Appending an empty string turns the value into text, e.g. a count of 5
                    // becomes "5".
                    tvEachQuestionScore1.setText(questionTypeBean.getEach_question_score() + "");
                    tvQuestionCount1.setText(questionTypeBean.getQuestion_count() + "");
                    tvQuestionTypeText1.setText(questionTypeBean.getQuestion_type_text());
                    tvDescription1.setText(questionTypeBean.getDescription());
                    if (question_type.size() > 1) {
                        HistoryHint.ListBean.QuestionTypeBean questionTypeBean2 = question_type.get(1);
                        tvEachQuestionScore2.setText(questionTypeBean2.getEach_question_score() + "");
                        tvQuestionCount2.setText(questionTypeBean2.getQuestion_count() + "");
                        tvQuestionTypeText2.setText(questionTypeBean2.getQuestion_type_text() );
                        tvDescription2.setText(questionTypeBean2.getDescription());
                    }
                }
            }

            @Override
            public void requestFailure(int flag, String desc) {
                dismissHD();
                toast(desc);
            }

            @Override
            public void Finish() {

            }
        });
    }
}
