/*
 * Shows one practice report. It reads a report id from the launching intent, posts it to the
 * server, parses the reply with Gson into mReportDetails, and fills a half-circle dial, the counts
 * and two five-column answer-sheet grids. The theme, status bar and toolbar colours follow the day
 * or night mode from DayNightHelper. In day mode the toolbar fades in and the title and back icon
 * darken as the app bar collapses. Tapping a sheet cell, an analysis button or the redo card opens
 * another screen with the report's sign, which needs mReportDetails to have been set by a
 * successful request.
 */
package are.goodthey.flashafraid.ui.activity.exam.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseActivity;
import are.goodthey.flashafraid.beans.DailyBean;
import are.goodthey.flashafraid.beans.DashboradBean;
import are.goodthey.flashafraid.beans.ExamType;
import are.goodthey.flashafraid.beans.HighlightCR;
import are.goodthey.flashafraid.beans.ParseType;
import are.goodthey.flashafraid.beans.ReportDetails;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.helper.DayNightHelper;
import are.goodthey.flashafraid.interfaces.OnRequestDataListener;
import are.goodthey.flashafraid.ui.activity.exam.parse.ParsExamActivity;
import are.goodthey.flashafraid.ui.adapter.ReportDetailsSheetAdapter;
import are.goodthey.flashafraid.widget.NewDashboardView;
import are.goodthey.flashafraid.widget.shadow.ShadowLayout;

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

import org.json.JSONException;
import org.json.JSONObject;

public class ReportDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.mCoordinatorLayout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.shadowLayout_status)
    ShadowLayout shadowLayoutStatus;
    @BindView(R.id.shadowLayout_card)
    ShadowLayout shadowLayoutCard;
    @BindView(R.id.repeatShadowLayout_card)
    ShadowLayout repeatShadowLayoutCard;
    @BindView(R.id.iv_title_bg)
    ImageView ivTitleBg;
    @BindView(R.id.view_round)
    View viewRound;
    @BindView(R.id.tv_time)
    TextView tvTime;//做题时间
    @BindView(R.id.tv_rete)
    TextView tvRete;//正确率
    @BindView(R.id.tv_correct_count)
    TextView tvCorrectCount;//正确数
    @BindView(R.id.tv_error_count)
    TextView tvErrorCount;//错误数量
    @BindView(R.id.tv_no_count)
    TextView tvNoCount;//未作答数量
    @BindView(R.id.newDashView)
    NewDashboardView newDashView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSimpleRecyclerView)
    RecyclerView mSimpleRecyclerView;
    @BindView(R.id.layout_simple)
    LinearLayout layoutSimple;
    @BindView(R.id.layout_rate)
    LinearLayout layoutRate;
    /**
     * initTheme and initImmersionBar each recreate this; every later day/night check reads the
     * latest instance.
     */
    private DayNightHelper mDayNightHelper;
    /**
     * Holds the cards whose result is not 3.
     */
    private ReportDetailsSheetAdapter mReportAdapter;
    /**
     * Holds the cards whose result is 3, shown in their own section.
     */
    private ReportDetailsSheetAdapter mSimpleAdapter;
    private List<DailyBean.ListBean> mList;
    /**
     * Stays null until the request succeeds; onViewClicked and the sheet click handlers read its
     * sign.
     */
    private ReportDetails mReportDetails;
    /**
     * Taken from the "name" extra and used only as the name of the redo exam.
     */
    private String mName;

    @Override
    protected void onUIReady() {
        mTitle.setText("练习报告");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mDayNightHelper = new DayNightHelper(this);
        // Day mode uses light status-bar text over the title image and white cards. Night mode
        // removes the image, uses dark cards and paints the toolbar a solid dark grey.
        if (mDayNightHelper.isDay()) {
            ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(false).navigationBarDarkIcon(true).navigationBarColor(R.color.white).init();
            ivTitleBg.setImageResource(R.drawable.report_title_bg);
            shadowLayoutStatus.setLayoutBackground(getColorResource(R.color.white));
            shadowLayoutCard.setLayoutBackground(getColorResource(R.color.white));
            repeatShadowLayoutCard.setLayoutBackground(getColorResource(R.color.white));
        } else {
            ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.black).init();
            ivTitleBg.setImageDrawable(null);
            shadowLayoutCard.setLayoutBackground(getColorResource(R.color.color_2a2a2b));
            shadowLayoutStatus.setLayoutBackground(getColorResource(R.color.color_2a2a2b));
            repeatShadowLayoutCard.setLayoutBackground(getColorResource(R.color.color_2a2a2b));
            toolbar.setBackgroundColor(getResources().getColor(R.color.color_363636));
        }
    }

    @Override
    protected int getContentResId() {
        // The theme is set as a side effect before the layout id is returned, because setTheme
        // only affects views inflated after it.
        initTheme();
        return R.layout.report_layout;
    }


    private void initTheme() {
        mDayNightHelper = new DayNightHelper(this);
        if (mDayNightHelper.isDay()) {
            setTheme(R.style.DayTheme);
        } else {
            setTheme(R.style.NightTheme);
        }
    }

    @Override
    public void initViews() {

        // The cast assumes layout_rate sits directly inside a CollapsingToolbarLayout; any other
        // parent throws ClassCastException.
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) layoutRate.getLayoutParams();
        // Pushes the rate block down by the action bar height plus the status bar height, so it
        // starts below the toolbar that ImmersionBar places under the status bar.
        layoutParams.setMargins(0, ImmersionBar.getActionBarHeight(mActivity) + ImmersionBar.getStatusBarHeight(mActivity), 0, 0);
        layoutRate.setLayoutParams(layoutParams);

        // Both adapters start empty and receive cards only after the report arrives.
        mReportAdapter = new ReportDetailsSheetAdapter(null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerView.setAdapter(mReportAdapter);

        //简单
        mSimpleAdapter = new ReportDetailsSheetAdapter(null);
        mSimpleRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mSimpleRecyclerView.setAdapter(mSimpleAdapter);
    }

    @Override
    public void initData() {
        mName = getIntent().getStringExtra("name");
        getReportDetails();
    }

    private void getReportDetails() {

        // A missing extra gives id 0, which is still sent.
        int reportId = getIntent().getIntExtra("id", 0);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("report_id", reportId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // requestFailure and Finish are empty. On failure the sheets stay empty and mReportDetails
        // stays null.
        ApiService.POST_SERVICE_DATA(this, "https://api.example/exam/studyReportInfo", jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String msg) {
                // The whole response object is mapped onto ReportDetails; the views are then
                // filled from its info part.
                mReportDetails = new Gson().fromJson(object.toString(), ReportDetails.class);

                // The redo card is hidden only when type is 1 and exam_type is not 2. For example,
                // type 1 with exam_type 2 still shows it, and so does any other type.
                if (mReportDetails.getInfo().getType() == 1 && mReportDetails.getInfo().getExam_type()!=2) {
                    //不显示重做按钮
                    repeatShadowLayoutCard.setVisibility(View.GONE);
                } else {
                    //显示重做按钮
                    repeatShadowLayoutCard.setVisibility(View.VISIBLE);
                }

                ReportDetails.InfoBean info = mReportDetails.getInfo();
                //设置仪表盘数字、设置答案列表
                initDash(info);
            }

            @Override
            public void requestFailure(int code, String msg) {

            }

            @Override
            public void Finish() {

            }
        });
    }

    private void initDash(ReportDetails.InfoBean data) {
        List<HighlightCR> list = new ArrayList<>();
        // The first arc is the full 180-degree track in a colour that depends on the mode; the
        // second arc is drawn over it.
        if (mDayNightHelper.isDay()) { //浅色系
            list.add(new HighlightCR(180, 180, Color.parseColor("#EDEAFF")));
        } else//暗色系  深灰色
        {
            list.add(new HighlightCR(180, 180, Color.parseColor("#575757")));
        }
        // The coloured arc's sweep is the rate scaled to 180 degrees and truncated. A true_rate of
        // 75 gives 75 × 0.01 × 180 = 135 degrees.
        list.add(new HighlightCR(180, (int) (data.getTrue_rate() * 0.01 * 180.0), Color.parseColor("#7554FF")));
        DashboradBean dashBean = new DashboradBean();
        dashBean.setHighlightCRList(list);
        // This makes a half dial that starts at 180 degrees, spans 180 degrees, reads 0 to 100,
        // and is split into 5 major and 3 minor slices.
        dashBean.setAllAngle(180);
        dashBean.setStartAngle(180);
        dashBean.setBigSliceCount(5);
        dashBean.setSmallSliceCount(3);
        dashBean.setMaxValue(100);
        dashBean.setMinValue(0);
        dashBean.setIsHalf(true);
        newDashView.setDashboradBean(dashBean);


        tvRete.setText(data.getTrue_rate() + "%");//正确率
        tvTime.setText(data.getUse_time());//做题时间
        tvErrorCount.setText(data.getFalse_count());//错误数量
        tvCorrectCount.setText(data.getTrue_count());//正确数量
        tvNoCount.setText(data.getDont_count());//未作答数量
        List<ReportDetails.InfoBean.CardBean> cardBeans = data.getCard();
        // Cards are appended to the adapters, not swapped in. Any card with result 3 makes the
        // separate section visible; if no card has it, that section keeps its layout visibility.
        for (ReportDetails.InfoBean.CardBean bean : cardBeans) {
            if (bean.getResult() == 3) {
                layoutSimple.setVisibility(View.VISIBLE);
                mSimpleAdapter.addData(bean);
            } else {
                mReportAdapter.addData(bean);
            }
        }

    }

    @Override
    public void setListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows negative as it
                // collapses, so its absolute value measures how far it has collapsed.
                int offset = Math.abs(verticalOffset);
                if (mDayNightHelper.isDay()) {
                    // Toolbar alpha follows the collapsed fraction. With a scroll range of 300 and
                    // an offset of -150 the fraction is 0.5, so white gets alpha 127. Night mode
                    // keeps the solid colour set in initImmersionBar.
                    toolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                }

                // Below one third of the range the title and back icon are white with light status
                // text; above it they turn black with dark status text. The threshold uses integer
                // division, and an offset exactly equal to it changes nothing, so the last state
                // stays. This applies in day mode only.
                if (offset < appBarLayout.getTotalScrollRange() / 3) {
                    if (mDayNightHelper.isDay()) {
                        mTitle.setTextColor(Color.WHITE);
                        ivBack.setImageResource(R.drawable.iv_white_back);
                        ImmersionBar.with(mActivity).titleBar(R.id.toolbar).statusBarDarkFont(false).navigationBarDarkIcon(true).navigationBarColor(R.color.white).init();
                    }
                } else {
                    if (offset > appBarLayout.getTotalScrollRange() / 3) {
                        if (mDayNightHelper.isDay()) {
                            mTitle.setTextColor(Color.BLACK);
                            ivBack.setImageResource(R.drawable.iv_black_back);
                            ImmersionBar.with(mActivity).titleBar(R.id.toolbar).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.white).init();
                        }
                    }
                }
            }
        });

        mSimpleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Cells exist only after a successful load, so mReportDetails is set by the time
                // this runs. The tapped card's question id and the report sign pick one question
                // for ParsExamActivity.
                ReportDetails.InfoBean.CardBean bean = mSimpleAdapter.getData().get(position);
                ParseType parseType = ParseType.SINGLE_EXAM;
                parseType.setName("单题解析");
                parseType.setSign(mReportDetails.getInfo().getSign());
                parseType.setId(bean.getQuestion_id());
                //进入单题解析页面
                startActivity(new Intent(mActivity, ParsExamActivity.class).putExtra("enum", parseType));
            }
        });

        mReportAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the same single-question analysis, but reads the card from the main
                // sheet's data.
                ReportDetails.InfoBean.CardBean bean = mReportAdapter.getData().get(position);
                ParseType parseType = ParseType.SINGLE_EXAM;
                parseType.setName("单题解析");
                parseType.setSign(mReportDetails.getInfo().getSign());
                parseType.setId(bean.getQuestion_id());
                //进入单题解析页面
                startActivity(new Intent(mActivity, ParsExamActivity.class).putExtra("enum", parseType));
            }
        });

    }

    //透明度变化
    public int changeAlpha(int color, float fraction) {

        // Keeps the RGB channels and scales only the alpha. Opaque white (alpha 255) with a
        // fraction of 0.2 becomes alpha 51.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }


    @OnClick({R.id.tv_wrong_analyse, R.id.tv_all_analyse, R.id.repeatShadowLayout_card, R.id.iv_back})
    public void onViewClicked(View view) {
        // Until the report has loaded, only back does anything.
        if (mReportDetails == null && view.getId() != R.id.iv_back) return;
        switch (view.getId()) {
            case R.id.iv_back:
                // Reports RESULT_OK to the caller before closing.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.tv_wrong_analyse:
                //错题解析
                ParseType wrongType = ParseType.WRONG_EXAM;
                // The wrong-answer and all-answer analyses differ only in the ParseType and its
                // name; both carry the report sign.
                wrongType.setName("错题解析");
                wrongType.setSign(mReportDetails.getInfo().getSign());
                startActivity(new Intent(mActivity, ParsExamActivity.class).putExtra("enum", wrongType));
                break;
            case R.id.tv_all_analyse:
                //全部解析
                ParseType allType = ParseType.ALL_EXAM;
                allType.setName("全部解析");
                allType.setSign(mReportDetails.getInfo().getSign());
                startActivity(new Intent(mActivity, ParsExamActivity.class).putExtra("enum", allType));
                break;
            case R.id.repeatShadowLayout_card:
                //重做考试
                ExamType repeatType = ExamType.DayExam_REPEAT;
                // The redo exam takes this screen's name and subject_id extras (subject_id
                // defaults to 0), plus do_type 2 and the report sign. It opens through
                // EmptyActivity, and this report screen is finished.
                repeatType.setName(mName);
                repeatType.setSign(mReportDetails.getInfo().getSign());
                repeatType.setDo_type(2);
                repeatType.setSubject_id(getIntent().getIntExtra("subject_id", 0));
                startActivity(new Intent(mActivity, EmptyActivity.class).putExtra("enum", repeatType));
                finish();
                break;
            default:
                break;
        }
    }
}
