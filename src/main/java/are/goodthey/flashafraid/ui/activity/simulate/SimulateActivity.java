/*
 * Shows one tab per stored subject and lists the mock papers of the selected tab, fetched from the
 * server. The tab list is the concatenation of every stored SubjectBean's subject list. mIndex is
 * the shared selection: tab clicks and initDbData set it, and getData, the item click and the
 * request callbacks read it. initViews must create the adapter and navigator before initData fills
 * them and setListener attaches to the adapter. The list reloads on pull-to-refresh, on a WeiXin
 * event of type 4 and when the paper screen returns RESULT_OK; a NoticeSubjectEvent rebuilds the
 * tabs from the database.
 */
package are.goodthey.flashafraid.ui.activity.simulate;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseActivity;
import are.goodthey.flashafraid.beans.DailyBean;
import are.goodthey.flashafraid.beans.HistoryExamBean;
import are.goodthey.flashafraid.beans.SubjectBean;
import are.goodthey.flashafraid.beans.SubjectListBean;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.common.DBManager;
import are.goodthey.flashafraid.eventbean.NoticeSubjectEvent;
import are.goodthey.flashafraid.eventbean.WeiXin;
import are.goodthey.flashafraid.interfaces.OnRequestDataListener;
import are.goodthey.flashafraid.ui.activity.login.SubjectActivity;
import are.goodthey.flashafraid.ui.adapter.HistoryExamAdapter;
import are.goodthey.flashafraid.utils.ActivityUtils;
import are.goodthey.flashafraid.utils.DoubleClickUtils;
import are.goodthey.flashafraid.widget.ScaleTransitionPagerTitleView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the mock exam papers of one subject at a time, with the stored subjects as tabs. A paper
 * is marked when a stored DailyBean has its id as sign and exam type "SimulateExam".
 */
public class SimulateActivity extends BaseActivity {

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Its adapter reads mDataList live, so calling notifyDataSetChanged after mDataList changes is
     * what rebuilds the tabs.
     */
    private CommonNavigator commonNavigator;
    /**
     * Moves the indicator line when handlePageSelected is called; no ViewPager drives it here.
     */
    private final FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Tab positions index straight into this list, in DAO load order.
     */
    private final List<SubjectListBean> mDataList = new ArrayList<>();
    /**
     * Must stay below mDataList.size() whenever the list is not empty, since getData and the item
     * click index mDataList with it.
     */
    private int mIndex = 0;
    private HistoryExamAdapter mAdapter;
    private View emptyView;
    /**
     * Only a RESULT_OK answer carrying this request code triggers a reload.
     */
    private final int QUESTION_CODE = 10011;

    @Override
    protected void onUIReady() {
        mTitle.setText("模拟考试");
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_history_exam;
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
        // The list starts empty; the first papers arrive through getData.
        mAdapter = new HistoryExamAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Inflated once with the RecyclerView as parent only for layout params and not attached,
        // so it can be handed to the adapter whenever a tab has no papers.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, mRecyclerView, false);
        // Must come before initData, which calls commonNavigator.notifyDataSetChanged.
        initIndicator();
    }

    @Override
    public void initData() {
        initDbData();
    }

    /**
     * Rebuilds the tabs from the stored subjects and reloads the first one.
     */
    private void initDbData() {
        mDataList.clear();
        // Resetting to the first tab keeps the index valid for a possibly shorter list. For
        // example, if tab 3 was selected and only two subjects remain, keeping 3 would make
        // getData read past the end.
        mIndex = 0;
        for (SubjectBean bean : DBManager.getDbManager().getDaoSession().getSubjectBeanDao().loadAll()) {
            mDataList.addAll(bean.getSubject_list());
        }
        commonNavigator.notifyDataSetChanged();
        // Moves the indicator to tab 0 so it matches mIndex.
        mFragmentContainerHelper.handlePageSelected(mIndex);
        // When no subjects are stored, getData only stops the refresh spinner.
        getData();
    }

    @Override
    public void setListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a tap that follows the previous one too closely, so the hint screen is not
            // opened twice.
            if (DoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent(mActivity, SimulateHintActivity.class);
            intent.putExtra("bean", mAdapter.getData().get(position));
            // The subject of the selected tab is sent with the paper, so the next screen receives
            // both.
            intent.putExtra("subject_id", mDataList.get(mIndex).getId());
            startActivityForResult(intent, QUESTION_CODE);
        });
        // Pull-to-refresh reloads only the current tab.
        mSwipeRefreshLayout.setOnRefreshListener(this::getData);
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
                // Titles are read when the navigator asks for them, so they follow mDataList after
                // each notifyDataSetChanged.
                titleView.setText(mDataList.get(index).getName());
                titleView.setTextSize(18);
                titleView.setNormalColor(getColorResource(R.color.color_33));
                titleView.setSelectedColor(getColorResource(R.color.color_33));
                titleView.setOnClickListener(v -> {
                    // mIndex changes before getData runs, so the request uses the newly chosen
                    // subject.
                    mFragmentContainerHelper.handlePageSelected(index);
                    mIndex = index;
                    getData();
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed 20 dp width instead of spanning the
                // title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getColorResource(R.color.black));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    private void getData() {
        // With nothing to query, the spinner is stopped so that a pull on an empty screen does not
        // keep spinning.
        if (mDataList.isEmpty()) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // An answer that comes back after the tab has changed is dropped.
        final int index = mIndex;
        JSONObject object = new JSONObject();
        try {
            object.put("subject_id", mDataList.get(mIndex).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.POST_SERVICE_DATA(this, "https://exam-api.example/exam/getMockList", object, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                // Example: a request is sent for tab 0, the user switches to tab 1, and tab 0's
                // answer then arrives; since 0 != 1 it is ignored, and tab 1's own request fills
                // the list.
                if (index != mIndex) return;
                mSwipeRefreshLayout.setRefreshing(false);
                // The data object is mapped onto HistoryExamBean, and only its list is kept.
                List<HistoryExamBean.ListBean> list = new Gson().fromJson(data.toString(), HistoryExamBean.class).getList();
                // All DailyBean records are loaded once per answer, then each paper scans them;
                // the inner break stops at the first match.
                List<DailyBean> dailyBeans = DBManager.getDbManager().getDaoSession().getDailyBeanDao().loadAll();
                for (HistoryExamBean.ListBean listBean : list) {
                    for (DailyBean dailyBean : dailyBeans) {
                        // A paper matches when its id, turned into a string, equals the record's
                        // sign and the record's exam type is "SimulateExam". For example, paper 57
                        // matches sign "57" but not a record with that sign and another exam type.
                        if (String.valueOf(listBean.getId()).equals(dailyBean.getSign()) && "SimulateExam".equals(dailyBean.getExamType())) {
                            listBean.setHave(true);
                            break;
                        }
                    }
                }
                // Replaces the whole list rather than appending to it.
                mAdapter.setNewInstance(list);
                if (list.isEmpty()) {
                    // The empty view is set only when this answer has no papers.
                    mAdapter.setEmptyView(emptyView);
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                // On failure the old list stays; only the spinner stops.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void Finish() {
            }
        });
    }

    @OnClick({R.id.iv_menu, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_menu:
                ActivityUtils.startActivity(SubjectActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check lets onStart run on every return to the screen without registering twice.
        // Registration lasts until onDestroy, so events also arrive while the screen is stopped.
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
        // Only type 4 reloads; other WeiXin events are ignored here.
        if (event.getType() == 4) {
            getData();
        }
    }

    @Subscribe
    public void onEventMainThread(NoticeSubjectEvent event) {
        // The stored subjects may have changed, so the tabs are rebuilt and the selection returns
        // to the first tab.
        initDbData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloading recomputes the marks from the stored DailyBean records.
        if (requestCode == QUESTION_CODE && resultCode == RESULT_OK) {
            getData();
        }
    }
}
