/*
 * Runs one timed exam session for one of five exam types. initData posts a request specific to the
 * type. getExamData then either restores an attempt saved in the greenDAO DailyBean table or shows
 * the paper from the server, with each question as a ViewPager2 page and one answer-card page at
 * the end. A Chronometer runs only on question pages, and chronometerTime carries the elapsed
 * milliseconds across pauses and saves. submitExam turns the selections held in the adapter items
 * into a JSON answer array, then opens the report or, on a save, stores the list, page index and
 * time through saveRecord for getExamData to read back. setListener uses the adapter created in
 * initViews, so initViews must run first.
 */
package are.goodthey.flashafraid.ui.activity.exam.test;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseActivity;
import are.goodthey.flashafraid.beans.DailyBean;
import are.goodthey.flashafraid.beans.DayNight;
import are.goodthey.flashafraid.beans.ExamType;
import are.goodthey.flashafraid.beans.FontMode;
import are.goodthey.flashafraid.beans.MultiDailyBean;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.common.DBManager;
import are.goodthey.flashafraid.eventbean.WeiXin;
import are.goodthey.flashafraid.greendao.db.DailyBeanDao;
import are.goodthey.flashafraid.helper.DayNightHelper;
import are.goodthey.flashafraid.helper.FontHelper;
import are.goodthey.flashafraid.interfaces.OnAnswerClickListener;
import are.goodthey.flashafraid.interfaces.OnRequestDataListener;
import are.goodthey.flashafraid.interfaces.OnSelectClickListener;
import are.goodthey.flashafraid.interfaces.OnTheirPapersClickListener;
import are.goodthey.flashafraid.ui.adapter.EmptyMultipleItemPracticeAdapter;
import are.goodthey.flashafraid.ui.dialog.CommonDialogFragment;
import are.goodthey.flashafraid.ui.dialog.SheetDialogFragment;
import are.goodthey.flashafraid.utils.ActivityUtils;
import are.goodthey.flashafraid.utils.ScreenSizeUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnSelectClickListener so the adapter can move the pager to a chosen question. It
 * implements OnTheirPapersClickListener so that onTheirPapersClick can submit the paper directly.
 */
public class EmptyActivity extends BaseActivity implements OnSelectClickListener, OnTheirPapersClickListener {

    /**
     * Holds the page list most methods share: the questions from the server or from a restored
     * record, plus one trailing SHEET item. Many loops stop at size() - 1 to skip that last item.
     */
    private EmptyMultipleItemPracticeAdapter mExamAdapter;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_set_bg)
    RelativeLayout layoutSetBg;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_page_num)
    TextView tvPageNum;
    @BindView(R.id.tv_page_size)
    TextView tvPageSize;
    @BindView(R.id.iv_alarm)
    ImageView ivAlarm;
    @BindView(R.id.tv_alarm)
    Chronometer mChronometer;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_sheet)
    ImageView ivSheet;
    @BindView(R.id.tv_sheet)
    TextView tvSheet;
    @BindView(R.id.layout_sheet)
    LinearLayout layoutSheet;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.tv_Error)
    TextView tvError;
    @BindView(R.id.layout_Error)
    LinearLayout layoutError;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.layout_collect)
    LinearLayout layoutCollect;
    @BindView(R.id.iv_Mode)
    ImageView ivMode;
    @BindView(R.id.layout_day_model)
    LinearLayout layoutDayModel;
    @BindView(R.id.tv_a)
    TextView tvAa;
    @BindView(R.id.tv_A)
    TextView tv_AA;
    @BindView(R.id.layout_Aa)
    LinearLayout layoutAa;
    @BindView(R.id.mSwitchCompat)
    SwitchCompat mSwitchCompat;
    @BindView(R.id.card_set)
    CardView cardSet;
    @BindView(R.id.layout_set)
    CardView layoutSet;
    @BindView(R.id.mViewPager)
    ViewPager2 mViewPager;

    /**
     * Null until getExamData builds it from the loaded list, which is why the sheet click checks
     * it for null.
     */
    private SheetDialogFragment mSheetDialogFragment;
    /**
     * Paper parsed from the last load response. Every submission sends its sign, and saveRecord
     * fills in this same object and stores it.
     */
    private DailyBean mExamBean;
    private FontHelper mFontHelper;
    private DayNightHelper mDayNightHelper;
    /**
     * Read from the intent's "enum" extra in initData. It selects the request and submit URLs and
     * the request fields. It also decides whether back offers to save and whether stored records
     * are restored.
     */
    private ExamType mExamType;

    /**
     * Values for submitExam's type. SUBMIT opens the report page on success. SAVE is sent as
     * do_type 3 and also stores the progress locally.
     */
    private static int SUBMIT = 1;
    private static int SAVE = 2;
    private int mSubjectId;
    /**
     * Milliseconds shown on the chronometer at its last pause. onStartChronometer resumes from
     * this value and saveRecord stores it, so 0 means the display starts at 0:00.
     */
    private long chronometerTime = 0L;

    @Override
    protected int getContentResId() {
        // setTheme only affects views inflated after it, so the theme is chosen here, while the
        // layout is supplied, and not later in initViews.
        initTheme();
        return R.layout.activity_empty;
    }

    /**
     * Creates both helpers, which every later method uses without a null check. It then applies
     * the stored day or night theme together with matching status bar and navigation bar colours.
     */
    private void initTheme() {
        mDayNightHelper = new DayNightHelper(this);
        mFontHelper = new FontHelper(this);
        if (mDayNightHelper.isDay()) {
            setTheme(R.style.DayTheme);
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(true)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .init();
        } else {
            setTheme(R.style.NightTheme);
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .navigationBarDarkIcon(false)
                    .statusBarColor(R.color.color_17181A)
                    .navigationBarColor(R.color.color_17181A)
                    .init();
        }
    }

    @Override
    public void initViews() {
        // A checked switch means night. The switch listener compares against this same relation.
        mSwitchCompat.setChecked(!mDayNightHelper.isDay());
        mSwitchCompat.setThumbDrawable(getDrawable(R.drawable.thumb));
        mSwitchCompat.setTrackDrawable(getDrawable(R.drawable.track));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardSet.getLayoutParams();
        // Places the settings card 45 dp from the top and 15 dp from the right, converted to
        // pixels.
        layoutParams.setMargins(0, ScreenSizeUtil.Dp2Px(45), ScreenSizeUtil.Dp2Px(15), 0);
        cardSet.setLayoutParams(layoutParams);
        // Runs before the adapter exists, so refreshUI checks mExamAdapter for null.
        refreshUI();
        // The adapter starts with no data. getExamData fills it once the request returns.
        mExamAdapter = new EmptyMultipleItemPracticeAdapter(null, false);
        mViewPager.setAdapter(mExamAdapter);
    }

    @Override
    public void initData() {
        mSubjectId = getIntent().getIntExtra("id", 0);
        // The exam type must arrive as a Serializable under "enum". The getName call on the next
        // line dereferences it.
        mExamType = (ExamType) getIntent().getSerializableExtra("enum");
        tvTitle.setText(mExamType.getName());

        JSONObject rp = new JSONObject();
        try {
            // Each type sends its own key fields to its own endpoint. getExamData handles the
            // response the same way for all of them.
            switch (mExamType) {
                case DayExam:
                    rp.put("subject_id", mExamType.getSubject_id());
                    getExamData("https://exam.example/exam/daily", rp);
                    break;
                case HistoryExam:
                    rp.put("actual_id", mExamType.getId());
                    getExamData("https://exam.example/exam/actual", rp);
                    break;
                case ErrorExam:
                    rp.put("fresh", mExamType.getFresh());
                    rp.put("subject_id", mExamType.getSubject_id());
                    rp.put("exam_type", mExamType.getType());
                    getExamData("https://exam.example/exam/wrong", rp);
                    break;
                case DayExam_REPEAT:
                    rp.put("sign", mExamType.getSign());
                    getExamData("https://exam.example/exam/dailyRemake", rp);
                    break;
                case SimulateExam:
                    rp.put("mock_id", mExamType.getId());
                    getExamData("https://exam.example/exam/mock", rp);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        mSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts only when the new switch state disagrees with the stored mode. For example,
                // in day mode (isDay true) turning the switch on (isChecked true) flips to night,
                // while a change that already matches the mode is ignored.
                boolean isDay = mDayNightHelper.isDay();
                if (isDay == isChecked) {
                    setChangeTheme();
                    // Rebinds the question pages so they draw in the new theme colours.
                    mExamAdapter.notifyDataSetChanged();
                }
            }
        });
        mExamAdapter.setOnAnswerClickListener(new OnAnswerClickListener() {
            @Override
            public void onAnswerClick(int position, int answer) {
                // Answering moves to the next page with animation, except on the last page. That
                // page is the answer-card SHEET item, and nothing follows it.
                if (mViewPager.getCurrentItem() != mExamAdapter.getData().size() - 1) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                }
            }
        });
        mExamAdapter.setOnSelectClickListener(this);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Sets the collect icon for the newly shown question: the collected icon when its
                // status is 1, otherwise the day or night outline icon.
                DailyBean.ListBean listBean = mExamAdapter.getData().get(position);
                ivCollect.setImageResource(listBean.getCollect_status() == 1 ? R.drawable.practice_collected : mDayNightHelper.isDay() ? R.drawable.practice_collect_black : R.drawable.practice_collect_gray);
                // The last page is the answer card. The page header is hidden and the timer
                // paused, so time spent on the card is not counted.
                if (mViewPager.getCurrentItem() == mExamAdapter.getData().size() - 1) {
                    tvTitle.setText("答题卡");
                    layoutTitle.setVisibility(View.GONE);
                    onPauseChronometer();
                } else {
                    // Page numbers are shown 1-based, so index 0 displays 1.
                    tvPageNum.setText(mViewPager.getCurrentItem() + 1 + "");
                    // A hidden header means the user is coming back from the answer card, so the
                    // title is restored and the timer resumed. Ordinary page changes leave the
                    // timer running.
                    if (layoutTitle.getVisibility() == View.GONE) {
                        layoutTitle.setVisibility(View.VISIBLE);
                        tvTitle.setText(mExamType.getName());
                        onStartChronometer();
                    }
                }
            }
        });
        mExamAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_submit:
                        // Checks every question except the trailing answer card, and looks only at
                        // the question's own selection.
                        for (int i = 0; i < mExamAdapter.getData().size() - 1; i++) {
                            DailyBean.ListBean listBean = mExamAdapter.getData().get(i);
                            DailyBean.ListBean.SourceDataBean sourceDataBean = listBean.getSource_data();
                            if (sourceDataBean.getIsSelect() == null || sourceDataBean.getIsSelect().isEmpty()) {
                                // At the first unanswered question a confirm dialog opens and the
                                // loop ends. onCancelDialog submits anyway, while onOkDialog does
                                // nothing, so the user stays on the paper.
                                CommonDialogFragment.newInstanceListener(new CommonDialogFragment.OnAgreementListener() {
                                    @Override
                                    public void onOkDialog() {
                                    }

                                    @Override
                                    public void onCancelDialog() {
                                        submitExam(SUBMIT);
                                    }
                                }, "您还有题目未做完\n确定交卷吗？", "继续做题", "交卷").show(getSupportFragmentManager(), "save");
                                return;
                            }
                        }
                        // Reached only when every question has a selection.
                        submitExam(SUBMIT);
                        break;
                }
            }
        });
    }

    /**
     * Builds the answer array from the adapter list and posts it with the session fields to the
     * submit URL for the type. The response then either opens the report or leads to a local save,
     * depending on type.
     */
    private void submitExam(final int type) {
        List<DailyBean.ListBean> datas = mExamAdapter.getData();
        JSONArray jsonArray = new JSONArray();
        for (DailyBean.ListBean listBean : datas) {
            List<DailyBean.ListBean.SourceDataBean> subQuestion = listBean.getSource_data().getSubQuestion();

            // Items without a sub-question list add no entry.
            if (subQuestion == null) {
                continue;
            }
            //单题
            if (subQuestion.isEmpty()) {
                JSONObject answer = new JSONObject();
                // The stream calls below need API 24, hence the SDK check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    List<String> isSelect = listBean.getSource_data().getIsSelect();
                    try {
                        answer.put("question_id", listBean.getId());
                        //如果没有选中项，则传递一个空的answer
                        if (isSelect == null || isSelect.isEmpty()) {
                            answer.put("answer", "");
                        } else {
                            // Selections are upper-cased and joined with commas, so ["a", "c"]
                            // becomes "A,C".
                            String answerStr = isSelect.stream().map(String::toUpperCase).collect(Collectors.joining(","));
                            answer.put("answer", answerStr);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                jsonArray.put(answer);
            } else {
                //多子题
                JSONArray slideAnswer = new JSONArray();
                // Every entry is sent with the parent question's id, including the question itself
                // that getExamData placed first in the list.
                for (DailyBean.ListBean.SourceDataBean subQuestionBean : subQuestion) {
                    JSONObject answer = new JSONObject();
                    List<String> isSelect = subQuestionBean.getIsSelect();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            answer.put("question_id", listBean.getId());
                            // A null selection sends an empty answer. An empty list also ends up
                            // as an empty string through the join.
                            if (isSelect != null) {
                                String answerStr = isSelect.stream().map(String::toUpperCase).collect(Collectors.joining(","));
                                answer.put("answer", answerStr);
                            } else {
                                answer.put("answer", "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // A list with one entry, such as a short-answer question that holds only
                    // itself, is sent as a flat object. Longer lists become one nested array: a
                    // question with two sub-questions has three entries and produces a nested
                    // array of three objects.
                    if (subQuestion.size() == 1) {
                        jsonArray.put(answer);
                    } else {
                        slideAnswer.put(answer);
                    }
                }
                if (slideAnswer.length() != 0) {
                    jsonArray.put(slideAnswer);
                }
            }
        }

        // Session fields. ErrorExam also sends exam_type and fresh here, and DayExam and
        // DayExam_REPEAT share one URL.
        JSONObject jsonObject = new JSONObject();
        String url = "";
        try {
            switch (mExamType) {
                case DayExam:
                    url = "https://exam.example/exam/dailySubmit";
                    break;
                case HistoryExam:
                    url = "https://exam.example/exam/actualSubmit";
                    break;
                case ErrorExam:
                    url = "https://exam.example/exam/wrongSubmit";
                    jsonObject.put("exam_type", mExamType.getType());
                    jsonObject.put("fresh", mExamType.getFresh());
                    break;
                case DayExam_REPEAT:
                    url = "https://exam.example/exam/dailySubmit";
                    break;
                case SimulateExam:
                    url = "https://exam.example/exam/mockSubmit";
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // do_type is 3 for a save. For a submission it is 1 when the type's do_type is 0,
            // otherwise 2.
            if (type == SAVE) {
                jsonObject.put("do_type", 3);
            } else {
                jsonObject.put("do_type",
                        mExamType.getDo_type() == 0 ? 1 : 2);
            }
            jsonObject.put("subject_id", mExamType.getSubject_id());
            // The sign comes from the loaded paper, so a load must have succeeded before any
            // submission.
            jsonObject.put("sign", mExamBean.getSign());
            jsonObject.put("answer", jsonArray);
            jsonObject.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks dismiss the progress indicator.
        showHD();
        ApiService.POST_SERVICE_DATA(this, url, jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String msg) {
                dismissHD();
                // Reads the report id from the response. The type, subject id and name go along
                // with it so the report page shows the same exam.
                if (type == SUBMIT) {
                    try {
                        int id = response.getInt("id");
                        Intent intent = new Intent(mActivity, ReportDetailsActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("subject_id", mExamType.getSubject_id());
                        intent.putExtra("name", mExamType.getName());
                        intent.putExtra("enum", mExamType);
                        // Both success paths post a WeiXin(4) event on EventBus before this screen
                        // closes.
                        EventBus.getDefault().post(new WeiXin(4));
                        startActivity(intent);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    EventBus.getDefault().post(new WeiXin(4));
                    // A successful save still keeps the progress locally, so the next load of the
                    // same paper can restore it.
                    saveRecord();
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void requestFailure(int code, String errorMsg) {
                dismissHD();
                // A failed save still stores the progress locally and closes the screen. A failed
                // submission only removes the progress indicator and leaves the user on the paper.
                if (type == SAVE) {
                    saveRecord();
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Loads the paper, then either restores a matching local record or shows the fresh list. Both
     * paths build the sheet dialog, set the page count and start the timer.
     */
    private void getExamData(String url, JSONObject rp) {
        showHD();
        ApiService.POST_SERVICE_DATA(this, url, rp, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String msg) {
                dismissHD();
                // Sets the base to now before choosing between restore and fresh, so a session
                // that is not restored starts counting from 0:00.
                mChronometer.setBase(SystemClock.elapsedRealtime());
                mExamBean = new Gson().fromJson(response.toString(), DailyBean.class);
                // Scans every stored record. The first match ends the method with return, so the
                // fresh list below is never shown.
                List<DailyBean> dailyBeans = DBManager.getDbManager().getDaoSession().getDailyBeanDao().loadAll();
                for (DailyBean dailyBean : dailyBeans) {
                    // Matching depends on the type. SimulateExam and HistoryExam compare the exam
                    // id as a string and also the stored type string, while DayExam compares only
                    // the server sign. ErrorExam and DayExam_REPEAT have no branch here, so they
                    // always start fresh.
                    if (mExamType == ExamType.SimulateExam) {
                        if (String.valueOf(mExamType.getId()).equals(dailyBean.getSign()) && "SimulateExam".equals(dailyBean.getExamType())) {
                            // saveRecord moved sub-question lists into MultiDailyBean before
                            // saving, so they are moved back here. A restored list already holds
                            // the prepended questions and the answer card, so neither is added
                            // again.
                            for (DailyBean.ListBean listBean : dailyBean.getList()) {
                                MultiDailyBean multi = listBean.getMultiDailyBean();
                                if (multi != null) {
                                    listBean.getSource_data().setSubQuestion(multi.getSubQuestion());
                                }
                            }
                            mExamAdapter.setNewInstance(dailyBean.getList());
                            // Returns, without animation, to the page the user saved on.
                            mViewPager.setCurrentItem(dailyBean.getIndex(), false);
                            ivCollect.setImageResource(dailyBean.getList().get(dailyBean.getIndex()).getCollect_status() == 1 ? R.drawable.practice_collected : mDayNightHelper.isDay() ? R.drawable.practice_collect_black : R.drawable.practice_collect_gray);
                            // Resumes from the stored time. For example, a stored 90000 ms
                            // restarts the display at 1:30.
                            chronometerTime = dailyBean.getTimes();
                            mSheetDialogFragment = SheetDialogFragment.newInstance(dailyBean.getList());
                            // The stored list already contains the answer card, so one is
                            // subtracted to get the question count.
                            tvPageSize.setText("/" + (dailyBean.getList().size() - 1));
                            onStartChronometer();
                            return;
                        }
                    } else if (mExamType == ExamType.DayExam) {
                        // Same restore steps as the branch above, except that the stored type
                        // string is not compared.
                        if (mExamBean.getSign().equals(dailyBean.getSign())) {
                            for (DailyBean.ListBean listBean : dailyBean.getList()) {
                                MultiDailyBean multi = listBean.getMultiDailyBean();
                                if (multi != null) {
                                    listBean.getSource_data().setSubQuestion(multi.getSubQuestion());
                                }
                            }
                            mExamAdapter.setNewInstance(dailyBean.getList());
                            mViewPager.setCurrentItem(dailyBean.getIndex(), false);
                            ivCollect.setImageResource(dailyBean.getList().get(dailyBean.getIndex()).getCollect_status() == 1 ? R.drawable.practice_collected : mDayNightHelper.isDay() ? R.drawable.practice_collect_black : R.drawable.practice_collect_gray);
                            chronometerTime = dailyBean.getTimes();
                            mSheetDialogFragment = SheetDialogFragment.newInstance(dailyBean.getList());
                            tvPageSize.setText("/" + (dailyBean.getList().size() - 1));
                            onStartChronometer();
                            return;
                        }
                    } else if (mExamType == ExamType.HistoryExam) {
                        // Same restore steps, matched on the exam id and the "HistoryExam" type
                        // string.
                        if (String.valueOf(mExamType.getId()).equals(dailyBean.getSign()) && "HistoryExam".equals(dailyBean.getExamType())) {
                            for (DailyBean.ListBean listBean : dailyBean.getList()) {
                                MultiDailyBean multi = listBean.getMultiDailyBean();
                                if (multi != null) {
                                    listBean.getSource_data().setSubQuestion(multi.getSubQuestion());
                                }
                            }
                            mExamAdapter.setNewInstance(dailyBean.getList());
                            mViewPager.setCurrentItem(dailyBean.getIndex(), false);
                            ivCollect.setImageResource(dailyBean.getList().get(dailyBean.getIndex()).getCollect_status() == 1 ? R.drawable.practice_collected : mDayNightHelper.isDay() ? R.drawable.practice_collect_black : R.drawable.practice_collect_gray);
                            chronometerTime = dailyBean.getTimes();
                            mSheetDialogFragment = SheetDialogFragment.newInstance(dailyBean.getList());
                            tvPageSize.setText("/" + (dailyBean.getList().size() - 1));
                            onStartChronometer();
                            return;
                        }
                    }
                }

                // Fresh path: the server list goes to the adapter before the loop below edits its
                // sub-question lists.
                mExamAdapter.setNewInstance(mExamBean.getList());
                if (!mExamBean.getList().isEmpty()) {
                    ivCollect.setImageResource(mExamBean.getList().get(0).getCollect_status() == 1 ? R.drawable.practice_collected : mDayNightHelper.isDay() ? R.drawable.practice_collect_black : R.drawable.practice_collect_gray);
                }
                //有子题或类型为7、3的题目，将题目本身插入子题列表首位
                for (DailyBean.ListBean listBean : mExamBean.getList()) {
                    // A question that has sub-questions always gets itself prepended. One without
                    // gets this only for SHORT or TEST_UNCERTAIN_MULTI, so a question of any other
                    // type keeps an empty list and is submitted as a single answer.
                    if (listBean.getSource_data().getSubQuestion().isEmpty()) {
                        if (listBean.getItemType() == DailyBean.SHORT || listBean.getItemType() == DailyBean.TEST_UNCERTAIN_MULTI) {
                            listBean.getSource_data().getSubQuestion().add(0, listBean.getSource_data());
                        }
                    } else {
                        listBean.getSource_data().getSubQuestion().add(0, listBean.getSource_data());
                    }
                }
                mSheetDialogFragment = SheetDialogFragment.newInstance(mExamBean.getList());
                // Counted before the answer card is appended, so the number equals the question
                // count.
                tvPageSize.setText("/" + mExamBean.getList().size());
                // Appends the SHEET item that every page-change check and validation loop treats
                // as the last page.
                DailyBean.ListBean listBean = new DailyBean.ListBean();
                listBean.setSource_data(new DailyBean.ListBean.SourceDataBean(DailyBean.SHEET));
                mExamAdapter.addData(listBean);
                onStartChronometer();
            }

            @Override
            public void requestFailure(int code, String errorMsg) {
                dismissHD();
                // Shows the server's error text. No sheet dialog is created, so the sheet button
                // does nothing.
                toast(errorMsg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    @Override
    protected void onUIReady() {
    }

    /**
     * The timer is paused when the screen is no longer visible, so chronometerTime holds the
     * elapsed time, and runs on when it is back on a question page.
     */
    @Override
    protected void onStop() {
        super.onStop();
        onPauseChronometer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes only while a question page is showing. On the answer card the header is hidden
        // and the timer stays paused.
        if (layoutTitle.getVisibility() == View.VISIBLE) {
            onStartChronometer();
        }
    }

    //设置白天夜晚的切换
    private void setChangeTheme() {
        // The snapshot must be taken first, while the screen still shows the old theme. refreshUI
        // then reads its colours from the theme that toggleThemeSetting has just set.
        showAnimation();
        toggleThemeSetting();
        refreshUI();
        refreshFont();
    }

    // 切换日夜主题设置
    private void toggleThemeSetting() {
        // Flips the stored mode and applies the matching theme and bar colours. refreshUI later
        // reads the new theme values through getTheme().
        if (mDayNightHelper.isDay()) {
            mDayNightHelper.setMode(DayNight.NIGHT);
            setTheme(R.style.NightTheme);
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .navigationBarDarkIcon(false)
                    .statusBarColor(R.color.color_17181A)
                    .navigationBarColor(R.color.color_17181A)
                    .init();
        } else {
            mDayNightHelper.setMode(DayNight.DAY);
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(true)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .init();
            setTheme(R.style.DayTheme);
        }
    }

    /**
     * Recolours the views from the current theme and the stored mode, both at start-up and after
     * each theme switch. The two theme attributes are applied through their resourceId, so each
     * must refer to a colour resource.
     */
    private void refreshUI() {
        TypedValue statusBarColorTypedValue = new TypedValue();
        TypedValue textColorTypedValue = new TypedValue();
        Resources resources = getResources();
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(R.attr.color_action_bar, statusBarColorTypedValue, true);
        theme.resolveAttribute(R.attr.color_text, textColorTypedValue, true);
        mViewPager.setBackgroundResource(statusBarColorTypedValue.resourceId);
        mAppBarLayout.setBackgroundResource(statusBarColorTypedValue.resourceId);
        view.setBackgroundResource(statusBarColorTypedValue.resourceId);
        ivBack.setImageResource(mDayNightHelper.isDay() ? R.drawable.iv_black_back : R.drawable.iv_gray_back);
        ivSet.setImageResource(mDayNightHelper.isDay() ? R.drawable.iv_black_set : R.drawable.iv_gray_set);
        ivAlarm.setImageResource(mDayNightHelper.isDay() ? R.drawable.iv_black_alarm : R.drawable.iv_gray_alarm);
        ivSheet.setImageResource(mDayNightHelper.isDay() ? R.drawable.iv_black_sheet : R.drawable.iv_gray_sheet);
        cardSet.setCardBackgroundColor(resources.getColor(mDayNightHelper.isDay() ? R.color.white : R.color.color_1E1F21));
        ivError.setImageResource(mDayNightHelper.isDay() ? R.drawable.practice_error : R.drawable.practice_error_gray);
        // Covers the first call from initViews, when the adapter does not exist yet, and the empty
        // list shown before data loads.
        boolean collected = mExamAdapter != null && !mExamAdapter.getData().isEmpty()
                && mExamAdapter.getData().get(mViewPager.getCurrentItem()).getCollect_status() == 1;
        ivCollect.setImageResource(collected ? R.drawable.practice_collected : mDayNightHelper.isDay() ? R.drawable.practice_collect_black : R.drawable.practice_collect_gray);
        ivMode.setImageResource(mDayNightHelper.isDay() ? R.drawable.practice_day : R.drawable.practice_day_gray);
        tvCollect.setTextColor(resources.getColor(textColorTypedValue.resourceId));
        tvError.setTextColor(resources.getColor(textColorTypedValue.resourceId));
        tvPageSize.setTextColor(resources.getColor(mDayNightHelper.isDay() ? R.color.color_666 : R.color.color_8C8C8E));
        tvTitle.setTextColor(resources.getColor(textColorTypedValue.resourceId));
        tvSheet.setTextColor(resources.getColor(textColorTypedValue.resourceId));
        mChronometer.setTextColor(resources.getColor(textColorTypedValue.resourceId));
    }

    @OnClick({R.id.iv_back, R.id.iv_set, R.id.layout_Error, R.id.layout_collect, R.id.tv_a, R.id.tv_A, R.id.layout_sheet, R.id.layout_set_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back offers to save only for the three types whose records getExamData restores.
                // Other types close directly.
                if (mExamType == ExamType.DayExam || mExamType == ExamType.HistoryExam || mExamType == ExamType.SimulateExam) {
                    showSaveDialog();
                } else {
                    finish();
                }
                break;
            case R.id.iv_set:
            case R.id.layout_set_bg:
                // The settings icon and the card's background area both toggle the settings card.
                layoutSet.setVisibility(layoutSet.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
            case R.id.layout_collect:
                collectQuestions();
                break;
            case R.id.layout_Error:
                ActivityUtils.startActivity(ErrorCorrectionActivity.class);
                break;
            case R.id.layout_sheet:
                // Null until the paper has loaded.
                if (mSheetDialogFragment != null)
                    mSheetDialogFragment.show(getSupportFragmentManager(), "sheet");
                break;
            case R.id.tv_a:
                mFontHelper.setMode(FontMode.A);
                refreshFont();
                // Rebinding lets the question pages pick up the new font mode.
                mExamAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_A:
                mFontHelper.setMode(FontMode.AA);
                refreshFont();
                mExamAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Toggles the collected state of the current question on the server. The returned result then
     * updates the icon and the item.
     */
    private void collectQuestions() {
        // Nothing to collect while the paper is not shown.
        if (mExamAdapter.getData().isEmpty()) return;
        // The position and the item are captured so that a late response updates the question that
        // was tapped, even if the user has paged on.
        final int position = mViewPager.getCurrentItem();
        final DailyBean.ListBean bean = mExamAdapter.getData().get(position);
        JSONObject rp = new JSONObject();
        try {
            rp.put("token", getToken());
            // Uses the item's id and falls back to question_id when id is 0.
            rp.put("question_id", bean.getId() == 0 ? bean.getQuestion_id() : bean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.POST_SERVICE_DATA(this, "https://exam.example/misc/collectSubmit", rp, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String msg) {
                try {
                    int result = response.getInt("result");
                    // The icon changes only if that question is still on screen. The item's status
                    // is updated either way, so onPageSelected shows the right icon later.
                    if (mViewPager.getCurrentItem() == position) {
                        ivCollect.setImageResource(result == 1 ? R.drawable.practice_collected : mDayNightHelper.isDay() ? R.drawable.practice_collect_black : R.drawable.practice_collect_gray);
                    }
                    bean.setCollect_status(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int code, String errorMsg) {
                toast(errorMsg);
            }

            @Override
            public void Finish() {

            }
        });
    }


    /**
     * 刷新字体
     */
    private void refreshFont() {
        // Highlights the chosen size option. In day mode with mode A, the small option gets
        // color_33 and the large one color_777777, and the pair swaps for the other mode. Night
        // mode uses its own pair of colours.
        Resources resources = getResources();
        if (mDayNightHelper.isDay()) {
            if (mFontHelper.isA()) {
                tvAa.setTextColor(resources.getColor(R.color.color_33));
                tv_AA.setTextColor(resources.getColor(R.color.color_777777));
            } else {
                tvAa.setTextColor(resources.getColor(R.color.color_777777));
                tv_AA.setTextColor(resources.getColor(R.color.color_33));
            }
        } else {
            if (mFontHelper.isA()) {
                tvAa.setTextColor(resources.getColor(R.color.color_8C8C8E));
                tv_AA.setTextColor(resources.getColor(R.color.color_6c6c6c));
            } else {
                tvAa.setTextColor(resources.getColor(R.color.color_6c6c6c));
                tv_AA.setTextColor(resources.getColor(R.color.color_8C8C8E));
            }
        }
    }

    /**
     * Lays a snapshot of the old screen over the window and fades it out over 300 ms, so the
     * recoloured views appear to cross-fade in. The overlay is removed when the animation ends.
     * Without a snapshot the theme still changes, only without the fade.
     */
    private void showAnimation() {
        View decorView = getWindow().getDecorView();
        Bitmap cacheBitmap = getCacheBitmapFromView(decorView);
        if (decorView instanceof ViewGroup && cacheBitmap != null) {
            final View view = new View(this);
            view.setBackgroundDrawable(new BitmapDrawable(getResources(), cacheBitmap));
            final ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup) decorView).addView(view, layoutParam);
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            animator.setDuration(300);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ((ViewGroup) decorView).removeView(view);
                }
            });
            animator.start();
        }
    }

    /**
     * Copies the drawing cache with createBitmap so the result stays usable after the cache is
     * disabled. Returns null when no cache could be built.
     */
    private Bitmap getCacheBitmapFromView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        final Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap;
        if (drawingCache != null) {
            bitmap = Bitmap.createBitmap(drawingCache);
            view.setDrawingCacheEnabled(false);
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    public int getCurrentPrimaryColor() {
        return getColorByAttributeId(R.attr.color_primary);
    }

    /**
     * Resolves a theme attribute against the theme current at call time and returns its data,
     * which for a colour attribute is the colour value itself.
     */
    private int getColorByAttributeId(int colorTypedValue) {
        final TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(colorTypedValue, typedValue, true);
        return typedValue.data;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key follows the same rule as the toolbar back button.
                if (mExamType == ExamType.DayExam || mExamType == ExamType.HistoryExam || mExamType == ExamType.SimulateExam) {
                    showSaveDialog();
                } else {
                    finish();
                }
                break;
        }
        return false;
    }

    private void showSaveDialog() {
        // Offers to save only when at least one question, not counting the answer card, has a
        // selection. With none, for example a 10-question paper left untouched, the screen just
        // closes. onOkDialog saves through submitExam(SAVE), and onCancelDialog leaves the user on
        // the paper.
        for (int i = 0; i < mExamAdapter.getData().size() - 1; i++) {
            DailyBean.ListBean listBean = mExamAdapter.getData().get(i);
            DailyBean.ListBean.SourceDataBean sourceDataBean = listBean.getSource_data();
            if (sourceDataBean.getIsSelect() == null || sourceDataBean.getIsSelect().isEmpty()) {
                continue;
            }
            CommonDialogFragment.newInstanceListener(new CommonDialogFragment.OnAgreementListener() {
                @Override
                public void onOkDialog() {
                    submitExam(SAVE);
                }

                @Override
                public void onCancelDialog() {

                }
            }, "您确定退出并保留当前进度吗？", "确定", "取消").show(getSupportFragmentManager(), "save");
            return;
        }
        finish();
    }

    /**
     * 保存做题记录到本地数据库
     */
    private void saveRecord() {
        // Called from submitExam's callback after a save request, whether it succeeded or failed.
        List<DailyBean.ListBean> datas = mExamAdapter.getData();
        for (DailyBean.ListBean bean : datas) {
            // Non-empty sub-question lists are moved into a MultiDailyBean and the field is
            // emptied. getExamData reverses this when it restores a record.
            List<DailyBean.ListBean.SourceDataBean> list = bean.getSource_data().getSubQuestion();
            if (list == null)
                continue;
            if (!list.isEmpty()) {
                MultiDailyBean multi = new MultiDailyBean();
                multi.setSubQuestion(list);
                bean.getSource_data().setSubQuestion(new ArrayList<>());
                bean.setMultiDailyBean(multi);
            }
        }
        // Stores the whole adapter list, answer card included, together with the current page, so
        // getExamData can restore both.
        mExamBean.setList(datas);
        mExamBean.setIndex(mViewPager.getCurrentItem());
        // For these types the sign is set to the exam id as a string. This is the value
        // getExamData compares on restore.
        if (mExamType == ExamType.HistoryExam || mExamType == ExamType.SimulateExam) {
            mExamBean.setSign(mExamType.getId() + "");
            mExamBean.setId((long) mExamType.getId());
        }
        // These strings must match the literals compared in getExamData and insertSession.
        switch (mExamType) {
            case DayExam:
                mExamBean.setExamType("DayExam");
                break;
            case SimulateExam:
                mExamBean.setExamType("SimulateExam");
                break;
            case HistoryExam:
                mExamBean.setExamType("HistoryExam");
                break;
        }
        // Pausing first brings chronometerTime up to date before it is stored.
        onPauseChronometer();
        mExamBean.setTimes(chronometerTime);
        insertSession(mExamBean);
    }

    /**
     * Deletes older records with the same key before inserting. For DayExam that is every DayExam
     * record, so only the newest day attempt is kept; for the other types it is every record with
     * the same sign.
     */
    private void insertSession(final DailyBean bean) {
        DailyBeanDao dailyBeanDao = DBManager.getDbManager().getDaoSession().getDailyBeanDao();
        if ("DayExam".equals(bean.getExamType())) {
            List<DailyBean> dailyBeans = dailyBeanDao.loadAll();
            for (DailyBean dailyBean : dailyBeans) {
                if (bean.getExamType().equals(dailyBean.getExamType())) {
                    dailyBeanDao.delete(dailyBean);
                }
            }
        } else {
            List<DailyBean> dailyBeans = dailyBeanDao.loadAll();
            for (DailyBean dailyBean : dailyBeans) {
                if (dailyBean.getSign().equals(bean.getSign())) {
                    dailyBeanDao.delete(dailyBean);
                }
            }
        }
        dailyBeanDao.insertOrReplace(bean);
    }

    /**
     * Stops the display and stores the elapsed time as now minus base. For example, a base set
     * 65000 ms ago stores 65000.
     */
    private void onPauseChronometer() {
        mChronometer.stop();
        chronometerTime = SystemClock.elapsedRealtime() - mChronometer.getBase();
    }

    /**
     * Moves the base back by the stored time before starting, so the display resumes where it
     * paused: 65000 ms resumes at 1:05.
     */
    private void onStartChronometer() {
        mChronometer.setBase(SystemClock.elapsedRealtime() - chronometerTime);
        mChronometer.start();
    }

    /**
     * Resets the elapsed time to zero and the base to now, without stopping the chronometer.
     */
    private void onStopChronometer() {
        chronometerTime = 0;
        mChronometer.setBase(SystemClock.elapsedRealtime());
    }

    @Override
    public void onSelectClick(int id) {
        // Jumps to the chosen page without animation, using the id directly as the page index.
        mViewPager.setCurrentItem(id, false);
    }

    @Override
    public void onTheirPapersClick() {
        // Submits at once, without the unanswered-question check that the submit button performs.
        submitExam(SUBMIT);
    }
}
