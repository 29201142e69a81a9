/*
 * Shows a paged list of exam questions with their analysis, either passed in through the intent or
 * fetched by a POST whose endpoint and body depend on the ParseType extra. getContentResId picks
 * the day or night theme before the layout is used, initViews builds the pager adapter, and
 * initData fills it, so the collect case of initData needs initViews to have run first. The
 * DayNightHelper and FontHelper created in initTheme are shared state that nearly every method
 * reads, and theme or font changes rebind the pager through notifyDataSetChanged. A settings card
 * toggles night mode with a fade and switches between two font modes, and the toolbar offers
 * collecting the current question and a page counter.
 */
package are.goodthey.flashafraid.ui.activity.exam.parse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseActivity;
import are.goodthey.flashafraid.beans.DailyBean;
import are.goodthey.flashafraid.beans.DayNight;
import are.goodthey.flashafraid.beans.FontMode;
import are.goodthey.flashafraid.beans.ParseType;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.helper.DayNightHelper;
import are.goodthey.flashafraid.helper.FontHelper;
import are.goodthey.flashafraid.interfaces.OnAnswerClickListener;
import are.goodthey.flashafraid.interfaces.OnRequestDataListener;
import are.goodthey.flashafraid.interfaces.OnSelectClickListener;
import are.goodthey.flashafraid.ui.activity.exam.test.ErrorCorrectionActivity;
import are.goodthey.flashafraid.ui.adapter.EmptyMultipleItemPracticeAdapter;
import are.goodthey.flashafraid.ui.dialog.ParseSheetDialogFragment;
import are.goodthey.flashafraid.utils.ActivityUtils;
import are.goodthey.flashafraid.utils.ScreenSizeUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParsExamActivity extends BaseActivity implements OnSelectClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mSwitchCompat)
    SwitchCompat mSwitchCompat;
    @BindView(R.id.iv_sheet)
    ImageView ivSheet;
    @BindView(R.id.tv_sheet)
    TextView tvSheet;
    @BindView(R.id.layout_sheet)
    LinearLayout layoutSheet;
    @BindView(R.id.mViewPager)
    ViewPager2 mViewPager;
    @BindView(R.id.tv_a)
    TextView tvAa;
    @BindView(R.id.tv_A)
    TextView tv_AA;
    @BindView(R.id.layout_Aa)
    LinearLayout layoutAa;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.layout_collect)
    LinearLayout layoutCollect;
    @BindView(R.id.iv_Mode)
    ImageView ivMode;
    @BindView(R.id.layout_day_model)
    LinearLayout layoutDayModel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.tv_page_num)
    TextView tvPageNum;
    @BindView(R.id.tv_page_size)
    TextView tvPageSize;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.tv_Error)
    TextView tvError;
    @BindView(R.id.layout_Error)
    LinearLayout layoutError;
    @BindView(R.id.layout_set_bg)
    RelativeLayout layoutSetBg;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.card_set)
    CardView cardSet;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.layout_set)
    CardView layoutSet;

    /**
     * Created in initTheme; every isDay() check in this class reads it, so it must exist before
     * initViews runs.
     */
    private DayNightHelper mDayNightHelper;
    private FontHelper mFontHelper;
    /**
     * Read from the "enum" intent extra in initData; its constant selects the endpoint and the
     * request fields.
     */
    private ParseType mParseType;
    /**
     * Set only when a remote load succeeds; stays null in the collect case, which takes its list
     * from the intent.
     */
    private DailyBean mExamBean;
    private EmptyMultipleItemPracticeAdapter mExamAdapter;
    /**
     * Built from the fetched list after a successful load and null until then, which the sheet
     * click checks before showing it.
     */
    private ParseSheetDialogFragment mSheetDialogFragment;

    @Override
    protected int getContentResId() {
        // setTheme only affects views inflated after it, so the theme is chosen here, before the
        // layout id is handed back.
        initTheme();
        return R.layout.activity_pars_exam;
    }

    private void initTheme() {
        mDayNightHelper = new DayNightHelper(this);
        mFontHelper = new FontHelper(this);
        // Status and navigation bars get dark icons on white in day mode and light icons on the
        // dark color in night mode, matching the chosen theme.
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
        // The switch is checked while night mode is on, so a stored night setting shows as
        // checked.
        mSwitchCompat.setChecked(!mDayNightHelper.isDay());
        mSwitchCompat.setThumbDrawable(getDrawable(R.drawable.thumb));
        mSwitchCompat.setTrackDrawable(getDrawable(R.drawable.track));
        // Places the settings card 45dp below the top and 15dp from the right, converted to pixels
        // by ScreenSizeUtil.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardSet.getLayoutParams();
        params.setMargins(0, ScreenSizeUtil.Dp2Px(45.0F), ScreenSizeUtil.Dp2Px(15.0F), 0);
        cardSet.setLayoutParams(params);
        // Runs before the adapter exists; refreshUI tolerates a null adapter and falls back to the
        // not-collected icon.
        refreshUI();

        // Starts with no data; initData or a successful request supplies the list later.
        mExamAdapter = new EmptyMultipleItemPracticeAdapter(null, true);
        mViewPager.setAdapter(mExamAdapter);
    }

    @Override
    public void initData() {
        // If the extra is missing, mParseType is null and the next line throws, so every caller
        // must pass it.
        mParseType = (ParseType) getIntent().getSerializableExtra("enum");
        tvTitle.setText(mParseType.getName());
        JSONObject object = new JSONObject();
        try {
            // Each case hides the sheet button. Every case except COLLECT_EXAM sends a request,
            // with a body of sign alone, sign plus question_id, subject_id plus exam_type, or
            // subject_id alone.
            switch (mParseType) {
                case ALL_EXAM:
                    tvSheet.setVisibility(View.GONE);
                    ivSheet.setVisibility(View.GONE);
                    object.put("sign", mParseType.getSign());
                    getExamData("https://api.quizhost.example/exam/allAnalysis", object);
                    break;
                case WRONG_EXAM:
                    tvSheet.setVisibility(View.GONE);
                    ivSheet.setVisibility(View.GONE);
                    object.put("sign", mParseType.getSign());
                    getExamData("https://api.quizhost.example/exam/wrongAnalysis", object);
                    break;
                case SINGLE_EXAM:
                    tvSheet.setVisibility(View.GONE);
                    ivSheet.setVisibility(View.GONE);
                    object.put("question_id", mParseType.getId());
                    object.put("sign", mParseType.getSign());
                    getExamData("https://api.quizhost.example/exam/singleAnalysis", object);
                    break;
                case COLLECT_EXAM:
                    tvSheet.setVisibility(View.GONE);
                    ivSheet.setVisibility(View.GONE);
                    // Fills the pager straight from the "bean" extra without a request, so no
                    // sheet dialog is built and mExamBean stays null.
                    List<DailyBean.ListBean> mBeans = (List<DailyBean.ListBean>) getIntent().getSerializableExtra("bean");
                    mExamAdapter.setNewInstance(mBeans);
                    tvPageSize.setText("/" + mBeans.size());
                    break;
                case ERROR_LOOK:
                    tvSheet.setVisibility(View.GONE);
                    ivSheet.setVisibility(View.GONE);
                    object.put("subject_id", mParseType.getId());
                    object.put("exam_type", mParseType.getType());
                    getExamData("https://api.quizhost.example/exam/wrongView", object);
                    break;
                case ERROR_DESTROY:
                    tvSheet.setVisibility(View.GONE);
                    ivSheet.setVisibility(View.GONE);
                    object.put("subject_id", mParseType.getId());
                    getExamData("https://api.quizhost.example/exam/wrongDestroyed", object);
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
                // isChecked true asks for night, so a change is needed only when the current mode
                // equals isChecked. For example, in day mode (isDay true), checking the switch
                // gives true == true and toggles, while a call that already matches the mode does
                // nothing.
                if (mDayNightHelper.isDay() == isChecked) {
                    setChangeTheme();
                    // Rebinds the pages after the theme flip.
                    mExamAdapter.notifyDataSetChanged();
                }
            }
        });
        mExamAdapter.setOnAnswerClickListener(new OnAnswerClickListener() {
            @Override
            public void onAnswerClick(int bigPosition, int smallPosition) {
                // Moves to the next page after an answer unless the current page is the last; with
                // 10 items, index 9 stays put.
                if (mViewPager.getCurrentItem() != mExamAdapter.getData().size() - 1) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                }
            }
        });
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Reads the item at the selected position, which needs the list to be filled.
                DailyBean.ListBean listBean = mExamAdapter.getData().get(position);
                // Collected items show the collected icon in either mode; otherwise night mode
                // shows the gray icon and day mode the black one.
                ivCollect.setImageResource(listBean.getCollect_status() == 1
                        ? R.drawable.practice_collected : !mDayNightHelper.isDay()
                        ? R.drawable.practice_collect_gray : R.drawable.practice_collect_black
                );
                // The pager index starts at 0, so position 0 shows "1", which pairs with
                // tvPageSize's "/N" to read "1/N".
                tvPageNum.setText(mViewPager.getCurrentItem() + 1 + "");
            }
        });
    }


    /**
     * 试卷数据
     */
    private void getExamData(String url, JSONObject object) {
        // The progress shown here is dismissed in both requestSuccess and requestFailure; Finish
        // does nothing.
        showHD();
        ApiService.POST_SERVICE_DATA(this, url, object, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int type, JSONObject object, String msg) {
                dismissHD();
                // The response object is turned back into text and parsed by Gson into DailyBean.
                mExamBean = new Gson().fromJson(object.toString(), DailyBean.class);
                mExamAdapter.setNewInstance(mExamBean.getList());
                // Sets the collect icon for item 0, since the pager opens on it.
                if (!mExamBean.getList().isEmpty()) {
                    DailyBean.ListBean firstBean = mExamBean.getList().get(0);
                    ivCollect.setImageResource(firstBean.getCollect_status() == 1
                            ? R.drawable.practice_collected : !mDayNightHelper.isDay()
                            ? R.drawable.practice_collect_gray : R.drawable.practice_collect_black
                    );
                }
                // Items whose source data has sub-questions, or whose type is SHORT or
                // TEST_UNCERTAIN_MULTI, get their own source data inserted at index 0 of the
                // sub-question list, so that list starts with the parent question; other items are
                // skipped. For example, a question with two sub-questions ends up with three
                // entries.
                for (DailyBean.ListBean dailyBean : mExamBean.getList()) {
                    if (dailyBean.getSource_data().getSubQuestion().isEmpty()
                            && dailyBean.getItemType() != DailyBean.SHORT && dailyBean.getItemType() != DailyBean.TEST_UNCERTAIN_MULTI) {
                        continue;
                    }
                    dailyBean.getSource_data().getSubQuestion().add(0, dailyBean.getSource_data());
                }
                // The sheet receives the same list, which already carries the prepended entries.
                mSheetDialogFragment = ParseSheetDialogFragment.newInstance(mExamBean.getList());
                // For example, 20 questions show "/20".
                tvPageSize.setText("/" + mExamBean.getList().size());
            }

            @Override
            public void requestFailure(int type, String msg) {
                dismissHD();
                // On failure the adapter keeps its old data, initially empty, and
                // mSheetDialogFragment stays null.
                toast(msg);
            }

            @Override
            public void Finish() {
            }
        });
    }


    /**
     * 切换主题
     */
    private void setChangeTheme() {
        // The fade snapshot must be taken first, while the screen still shows the old theme. The
        // mode and theme then flip, and refreshUI must follow setTheme because it resolves colors
        // from the current theme.
        showAnimation();
        toggleThemeSetting();
        refreshUI();
        refreshFont();
    }

    private void toggleThemeSetting() {
        // Saves the opposite mode first, so later isDay() calls already see the new mode when
        // refreshUI and refreshFont run.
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
     * 刷新主题
     */
    private void refreshUI() {
        // Resolves color_action_bar and color_text from whichever theme was set last, then uses
        // their resource ids for backgrounds and text colors.
        TypedValue value = new TypedValue();
        TypedValue colorTxt = new TypedValue();
        Resources res = this.getResources();
        Resources.Theme mTheme = getTheme();
        mTheme.resolveAttribute(R.attr.color_action_bar, value, true);
        mTheme.resolveAttribute(R.attr.color_text, colorTxt, true);
        mViewPager.setBackgroundResource(value.resourceId);
        mAppBarLayout.setBackgroundResource(value.resourceId);
        view.setBackgroundResource(value.resourceId);
        // These icons and fixed colors are picked by isDay() directly rather than through theme
        // attributes.
        ivBack.setImageResource(!mDayNightHelper.isDay() ? R.drawable.iv_gray_back : R.drawable.iv_black_back);
        ivSet.setImageResource(!mDayNightHelper.isDay() ? R.drawable.iv_gray_set : R.drawable.iv_black_set);
        ivSheet.setImageResource(!mDayNightHelper.isDay() ? R.drawable.iv_gray_sheet : R.drawable.iv_black_sheet);
        cardSet.setCardBackgroundColor(res.getColor(!mDayNightHelper.isDay() ? R.color.color_1E1F21 : R.color.white));
        ivError.setImageResource(!mDayNightHelper.isDay() ? R.drawable.practice_error_gray : R.drawable.practice_error);
        // Guards against a null or empty adapter, as happens in initViews and before data arrives;
        // the current pager index selects the item.
        boolean collected = mExamAdapter != null && !mExamAdapter.getData().isEmpty()
                && mExamAdapter.getData().get(mViewPager.getCurrentItem()).getCollect_status() == 1;
        ivCollect.setImageResource(collected ? R.drawable.practice_collected : !mDayNightHelper.isDay() ? R.drawable.practice_collect_gray : R.drawable.practice_collect_black);
        ivMode.setImageResource(!mDayNightHelper.isDay() ? R.drawable.practice_day_gray : R.drawable.practice_day);
        tvCollect.setTextColor(res.getColor(colorTxt.resourceId));
        tvError.setTextColor(res.getColor(colorTxt.resourceId));
        tvPageSize.setTextColor(res.getColor(!mDayNightHelper.isDay() ? R.color.color_8C8C8E : R.color.color_666));
        tvTitle.setTextColor(res.getColor(colorTxt.resourceId));
        tvSheet.setTextColor(res.getColor(colorTxt.resourceId));
    }

    @Override
    protected void onUIReady() {

    }

    @OnClick({R.id.iv_back, R.id.layout_Error, R.id.layout_collect, R.id.layout_sheet,
            R.id.tv_a, R.id.tv_A, R.id.iv_set, R.id.layout_set_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_set:
            case R.id.layout_set_bg:
                // The settings icon and the background layer share one toggle, so tapping the
                // background hides the card again.
                layoutSet.setVisibility(layoutSet.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_Error:
                ActivityUtils.startActivity(ErrorCorrectionActivity.class);
                break;
            case R.id.layout_collect:
                collectQuestions();
                break;
            case R.id.layout_sheet:
                // Null when no remote load has succeeded, for example in the collect case or after
                // a failure; the tap then does nothing.
                if (mSheetDialogFragment != null) {
                    mSheetDialogFragment.show(getSupportFragmentManager(), "sheet");
                }
                break;
            // tv_A picks mode AA and tv_a picks mode A; refreshFont recolors both labels and the
            // rebind redraws the pages.
            case R.id.tv_A:
                mFontHelper.setMode(FontMode.AA);
                refreshFont();
                mExamAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_a:
                mFontHelper.setMode(FontMode.A);
                refreshFont();
                mExamAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * 收藏题目
     */
    private void collectQuestions() {
        // Nothing to collect while the paper is not shown.
        if (mExamAdapter.getData().isEmpty()) return;
        // The index and item are captured before the request, so the reply updates the item that
        // was tapped even if the user pages away meanwhile.
        int currentItem = mViewPager.getCurrentItem();
        DailyBean.ListBean listBean = mExamAdapter.getData().get(currentItem);
        JSONObject object = new JSONObject();
        try {
            // The body carries the token from getToken and the item's question_id.
            object.put("token", getToken());
            object.put("question_id", listBean.getQuestion_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.POST_SERVICE_DATA(this, "https://api.quizhost.example/misc/collectSubmit", object, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int type, JSONObject object, String msg) {
                try {
                    // The server returns the new collect state in "result". It replaces the item's
                    // collect_status, so the icon stays correct when paging back, and the icon
                    // while the item is still shown.
                    int result = object.getInt("result");
                    // Redraws only while the pager still shows the captured index; otherwise
                    // onPageSelected later draws that page's icon from the stored status.
                    if (mViewPager.getCurrentItem() == currentItem) {
                        ivCollect.setImageResource(result == 1
                                ? R.drawable.practice_collected : !mDayNightHelper.isDay()
                                ? R.drawable.practice_collect_gray : R.drawable.practice_collect_black
                        );
                    }
                    listBean.setCollect_status(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int type, String msg) {
                // On failure the icon and collect_status keep their previous values.
                toast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }


    /**
     * 设置字体
     */
    private void refreshFont() {
        // Both labels are colored in every branch. In day mode, the label of the current mode gets
        // color_33 and the other gets color_777777. In night mode the pair is color_8C8C8E and
        // color_6c6c6c. For example, day mode with mode A makes tvAa color_33.
        Resources res = this.getResources();
        if (mDayNightHelper.isDay()) {
            if (mFontHelper.isA()) {
                tvAa.setTextColor(res.getColor(R.color.color_33));
                tv_AA.setTextColor(res.getColor(R.color.color_777777));
            } else {
                tvAa.setTextColor(res.getColor(R.color.color_777777));
                tv_AA.setTextColor(res.getColor(R.color.color_33));
            }
        } else {
            if (mFontHelper.isA()) {
                tvAa.setTextColor(res.getColor(R.color.color_8C8C8E));
                tv_AA.setTextColor(res.getColor(R.color.color_6c6c6c));
            } else {
                tvAa.setTextColor(res.getColor(R.color.color_6c6c6c));
                tv_AA.setTextColor(res.getColor(R.color.color_8C8C8E));
            }
        }

    }

    //主题渐变动画
    private void showAnimation() {
        // Covers the window with a snapshot of its old look and fades that snapshot out over 300
        // ms, so the theme change appears as a crossfade.
        View decorView = getWindow().getDecorView();
        Bitmap bitmap = getCacheBitmapFromView(decorView);
        // If the decor view is not a ViewGroup or no snapshot could be made, the theme still
        // changes, just without the fade.
        if (decorView instanceof ViewGroup && bitmap != null) {
            final View view = new View(this);
            view.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
            ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            );
            ((ViewGroup) decorView).addView(view, layoutParam);
            ObjectAnimator objectAnima = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            objectAnima.setDuration(300);
            objectAnima.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ((ViewGroup) decorView).removeView(view);
                }
            });
            objectAnima.start();
        }
    }

    /**
     * Renders the view into its drawing cache and returns a copy, or null if no cache could be
     * built.
     */
    private Bitmap getCacheBitmapFromView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        final Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap;
        if (drawingCache != null) {
            // A copy is made because the cache bitmap belongs to the view and is discarded when
            // the cache is turned off on the next line.
            bitmap = Bitmap.createBitmap(drawingCache);
            view.setDrawingCacheEnabled(false);
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    public void onSelectClick(int position) {
        // Jumps straight to the chosen position without a smooth scroll; onPageSelected then
        // updates the collect icon and page number.
        mViewPager.setCurrentItem(position, false);
    }
}
