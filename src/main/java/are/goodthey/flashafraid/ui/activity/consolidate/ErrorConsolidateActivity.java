/*
 * Turns every SubjectBean stored in the local database into one flat list of subject tabs. For the
 * selected tab it fetches wrong-question counts that fill four category rows and an eliminated
 * row. mDataList and mIndex are the shared state, and subjectId reads them for the count request,
 * the category dialog and the eliminated-question screen. A NoticeSubjectEvent rebuilds the tabs
 * from the database, while a WeiXin event of type 4 only fetches the counts again. initIndicator
 * has to run before initDbData, because the reload notifies commonNavigator.
 */
package are.goodthey.flashafraid.ui.activity.consolidate;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseActivity;
import are.goodthey.flashafraid.beans.ErrorType;
import are.goodthey.flashafraid.beans.ParseType;
import are.goodthey.flashafraid.beans.SubjectBean;
import are.goodthey.flashafraid.beans.SubjectListBean;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.common.DBManager;
import are.goodthey.flashafraid.eventbean.NoticeSubjectEvent;
import are.goodthey.flashafraid.eventbean.WeiXin;
import are.goodthey.flashafraid.interfaces.OnRequestDataListener;
import are.goodthey.flashafraid.ui.activity.exam.parse.ParsExamActivity;
import are.goodthey.flashafraid.ui.dialog.ConsolidateDialogFragment;
import are.goodthey.flashafraid.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrong-question book: per subject tab, the wrong-question count of each category (ErrorType
 * order) and of the questions already eliminated. A category opens ConsolidateDialogFragment with
 * its ErrorType code as exam_type.
 */
public class ErrorConsolidateActivity extends BaseActivity {

    /**
     * ROW_IDS and ROW_NAMES are parallel arrays, and ROW_IDS is also indexed by
     * ErrorType.ordinal(), so ErrorType can have at most four constants, in this order. The
     * server's counts array is read by the same positions; for example, counts[1] fills the 历年真题
     * row.
     */
    private static final int[] ROW_IDS = {R.id.tv_error_all, R.id.tv_error_history, R.id.tv_error_daily, R.id.tv_error_simulation};
    private static final String[] ROW_NAMES = {"全部错题", "历年真题", "每日一练", "模拟考试"};

    /**
     * Kept as a field so initDbData can tell it that the tab list changed.
     */
    private CommonNavigator commonNavigator;
    private final FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    private final List<SubjectListBean> mDataList = new ArrayList<>();
    /**
     * Position of the selected tab in mDataList; every reload resets it to 0.
     */
    private int mIndex = 0;

    @Override
    protected int getContentResId() {
        return R.layout.activity_error_consolidate;
    }

    @Override
    protected void onUIReady() {
        ((TextView) findViewById(R.id.mTitle)).setText("错题巩固");
    }

    @Override
    public void initViews() {
        initIndicator();
    }

    @Override
    public void initData() {
        initDbData();
    }

    @Override
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        for (ErrorType type : ErrorType.values()) {
            // subjectId() is evaluated when the row is tapped, so the dialog gets the subject of
            // whichever tab is selected at that moment.
            findViewById(ROW_IDS[type.ordinal()]).setOnClickListener(v ->
                    ConsolidateDialogFragment.newInstance(subjectId(), type.ordinal()).show(getSupportFragmentManager(), "consolidate"));
        }
        findViewById(R.id.tv_destroyed).setOnClickListener(v -> {
            // ERROR_DESTROY is an enum constant, so setName and setId change that one shared
            // instance, and each tap overwrites what an earlier one set before the instance is
            // passed as the enum extra.
            ParseType parseType = ParseType.ERROR_DESTROY;
            parseType.setName("已消灭");
            parseType.setId(subjectId());
            startActivity(new Intent(mActivity, ParsExamActivity.class).putExtra("enum", parseType));
        });
    }

    private int subjectId() {
        // Needs a non-empty mDataList with mIndex in range; with no subjects loaded, get throws.
        return mDataList.get(mIndex).getId();
    }

    private void initDbData() {
        // Clearing the list and resetting the index first keeps a reload from mixing old subjects
        // with new ones or leaving the selection past the end. Each stored SubjectBean adds its
        // whole subject list in loadAll order; for example, beans with 3 and 2 subjects give five
        // tabs, indices 0 to 4.
        mDataList.clear();
        mIndex = 0;
        for (SubjectBean bean : DBManager.getDbManager().getDaoSession().getSubjectBeanDao().loadAll()) {
            mDataList.addAll(bean.getSubject_list());
        }
        // The navigator rebuilds its titles from mDataList, and the helper moves the indicator
        // back to the first tab. getData then reads mDataList.get(0), so at least one subject must
        // be stored.
        commonNavigator.notifyDataSetChanged();
        mFragmentContainerHelper.handlePageSelected(mIndex);
        getData();
    }

    private void initIndicator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(mDataList.get(index).getName());
                // The normal and selected colors are the same, so color never marks the selected
                // tab; the indicator line does.
                titleView.setTextSize(18);
                titleView.setNormalColor(getColorResource(R.color.color_33));
                titleView.setSelectedColor(getColorResource(R.color.color_33));
                titleView.setOnClickListener(v -> {
                    // mIndex is set before getData because the request reads the subject through
                    // it.
                    mFragmentContainerHelper.handlePageSelected(index);
                    mIndex = index;
                    getData();
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                // A fixed 20dp black line sits under the selected title, with dp converted to
                // pixels for the screen density.
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getColorResource(R.color.black));
                return indicator;
            }
        });
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    private void getData() {
        JSONObject object = new JSONObject();
        try {
            object.put("subject_id", subjectId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.POST_SERVICE_DATA(this, "https://exam-api.example/exam/wrongCount", object, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                // Row i takes counts[i], and optInt returns 0 for a missing position, so a shorter
                // array shows 0 for the rest; for example, [12, 5] gives 12, 5, 0, 0. The
                // eliminated row also uses optInt, so a missing destroyed value shows 0.
                JSONArray counts = data.optJSONArray("counts");
                for (int i = 0; i < ROW_IDS.length; i++) {
                    ((TextView) findViewById(ROW_IDS[i])).setText(ROW_NAMES[i] + " " + counts.optInt(i) + "题");
                }
                ((TextView) findViewById(R.id.tv_destroyed)).setText("已消灭 " + data.optInt("destroyed") + "题");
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
    protected void onStart() {
        super.onStart();
        // Registered only once despite repeated onStart calls, and kept until onDestroy so that
        // events posted while the screen is stopped still refresh it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEventMainThread(WeiXin event) {
        // Only type 4 refreshes the counts, and it keeps the current tab and the subject list
        // unchanged.
        if (event.getType() == 4) {
            getData();
        }
    }

    @Subscribe
    public void onEventMainThread(NoticeSubjectEvent event) {
        // A full reload also moves the selection back to the first tab.
        initDbData();
    }
}
