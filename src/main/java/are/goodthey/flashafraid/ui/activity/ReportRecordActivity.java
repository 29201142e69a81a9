/*
 * Shows study reports for one subject at a time and lets the user switch subjects with tabs.
 * Subjects are read from the local database and flattened into mDataList, and each one becomes a
 * tab in the MagicIndicator. The selected tab position mIndex picks the subject_id, and pageInfo
 * holds the page number for each paged POST request. The answers fill a list that supports
 * pull-to-refresh and automatic load-more, and tapping a row opens its detail screen. A
 * NoticeSubjectEvent arriving through EventBus, which is registered in onStart and released in
 * onDestroy, rebuilds the tabs and reloads from the first subject.
 */
package are.goodthey.flashafraid.ui.activity;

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
import are.goodthey.flashafraid.beans.ReportListBean;
import are.goodthey.flashafraid.beans.SubjectBean;
import are.goodthey.flashafraid.beans.SubjectListBean;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.common.DBManager;
import are.goodthey.flashafraid.eventbean.NoticeSubjectEvent;
import are.goodthey.flashafraid.interfaces.OnRequestDataListener;
import are.goodthey.flashafraid.ui.activity.exam.test.ReportDetailsActivity;
import are.goodthey.flashafraid.ui.activity.login.SubjectActivity;
import are.goodthey.flashafraid.ui.adapter.ReportListAdapter;
import are.goodthey.flashafraid.utils.ActivityUtils;
import are.goodthey.flashafraid.utils.DoubleClickUtils;
import are.goodthey.flashafraid.widget.ScaleTransitionPagerTitleView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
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

public class ReportRecordActivity extends BaseActivity {

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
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

    /**
     * Rebuilt by initIndicator on every subject reload, so the tab titles come from the current
     * mDataList.
     */
    private CommonNavigator commonNavigator;
    /**
     * Given to the adapter as its empty view only when the first page of a subject comes back with
     * no reports.
     */
    private View emptyView;
    private ReportListAdapter mReportListAdapter;
    /**
     * Page to ask for next; the refresh, tab-click and load-more paths share it, and the callbacks
     * compare against it to drop stale answers.
     */
    private PageInfo pageInfo = new PageInfo();

    /**
     * Flat list of the subjects from all stored SubjectBean rows, in load order; tab position i
     * maps to mDataList.get(i).
     */
    private List<SubjectListBean> mDataList = new ArrayList<>();

    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Position of the selected tab in mDataList; it picks the subject_id sent to the server and
     * the one passed to the detail screen.
     */
    private int mIndex = 0;

    @Override
    protected void onUIReady() {
        mTitle.setText("学习报告");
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
    protected int getContentResId() {
        return R.layout.activity_report_record;
    }

    @Override
    public void initViews() {

        // The adapter starts with no data; rows arrive from the first successful getData.
        mReportListAdapter = new ReportListAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mReportListAdapter);

        // Inflated with the list as layout parent but not attached (false), so the adapter can
        // take it as its empty view later.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, mRecyclerView, false);
        // The spinner starts slightly above the top (-20 px) and comes to rest at the status bar
        // height, below the immersive status bar.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, ImmersionBar.getStatusBarHeight(mActivity));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_744dff, R.color.color_744dff);
    }

    @Override
    public void initData() {
        initDbData();
    }

    /**
     * No thread mode is given, so EventBus calls this on the thread that posts the event; it
     * rebuilds the tabs and reloads.
     */
    @Subscribe
    public void onEventMainThread(NoticeSubjectEvent event) {
        initDbData();
    }

    /**
     * Resets paging and selects tab 0 before rebuilding, so a reload starts at page 1 of the first
     * subject. Example: two stored rows holding 2 and 3 subjects give an mDataList of 5 and five
     * tabs.
     */
    private void initDbData() {
        pageInfo.reset();
        mDataList.clear();
        mIndex = 0;
        List<SubjectBean> list = DBManager.getDbManager().getDaoSession().getSubjectBeanDao().loadAll();
        for (SubjectBean subjectBean : list) {
            List<SubjectListBean> subject_list = subjectBean.getSubject_list();
            mDataList.addAll(subject_list);
        }
        initIndicator();
        commonNavigator.notifyDataSetChanged();
        // Moves the indicator to tab 0 to match mIndex.
        mFragmentContainerHelper.handlePageSelected(mIndex);
        // getData reads mDataList.get(mIndex) and asks for nothing while mDataList is empty.
        getData();
    }

    @Override
    public void setListener() {
        //加载自动
        mReportListAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Lets load-more fire even when the first page does not fill the screen.
        mReportListAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        mReportListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mReportListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap that follows too quickly is ignored, so the detail screen is not opened
                // twice.
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                ReportListBean.ListBean listBean = mReportListAdapter.getData().get(position);
                Intent intent = new Intent(mActivity, ReportDetailsActivity.class);
                intent.putExtra("id", listBean.getId());
                intent.putExtra("name", listBean.getLine_one());
                // The subject sent along is the one for the tab selected at the moment of the tap.
                intent.putExtra("subject_id", mDataList.get(mIndex).getId());
                startActivity(intent);
            }
        });
    }

    private void refresh() {
        // Load-more is switched off while the refresh is pending, so a footer request cannot run
        // beside it; both callbacks switch it back on.
        mReportListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        getData();
    }

    /**
     * Sends subject_id and page for the selected tab; page 1 replaces the list and later pages
     * append. Example: page 1 answers with 10 items, the list shows them and page becomes 2; the
     * next load-more asks for page 2, appends the result and moves to 3; an empty page 3 marks the
     * end of the list.
     */
    private void getData() {
        if (mDataList.isEmpty()) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // An answer that comes back after a tab change or a refresh is dropped.
        final int index = mIndex;
        final int page = pageInfo.page;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subject_id", mDataList.get(mIndex).getId());
            jsonObject.put("page", pageInfo.page);
        } catch (JSONException e) {
            // A JSONException is only logged; the request is still sent with the fields already
            // put.
            e.printStackTrace();
        }
        ApiService.POST_SERVICE_DATA(this, "https://api.example/exam/studyReportList", jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                if (index != mIndex || page != pageInfo.page) return;
                mSwipeRefreshLayout.setRefreshing(false);
                mReportListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                ReportListBean reportListBean = new Gson().fromJson(data.toString(), ReportListBean.class);
                if (pageInfo.isFirstPage()) {
                    mReportListAdapter.setNewInstance(reportListBean.getList());
                    if (reportListBean.getList().isEmpty()) {
                        // The empty view is set only when page 1 has no items.
                        mReportListAdapter.setEmptyView(emptyView);
                    }
                } else {
                    if (!reportListBean.getList().isEmpty()) {
                        mReportListAdapter.addData(reportListBean.getList());
                        mReportListAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        // An empty later page marks the end of the list, so the footer stops
                        // asking for more.
                        mReportListAdapter.getLoadMoreModule().loadMoreEnd(true);
                        mReportListAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
                // The page advances only after a success, so after a failure the next request asks
                // for the same page again.
                pageInfo.nextPage();
            }

            @Override
            public void requestFailure(int code, String msg) {
                if (index != mIndex || page != pageInfo.page) return;
                mSwipeRefreshLayout.setRefreshing(false);
                mReportListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // Shows the footer's failure state; page is left unchanged.
                mReportListAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Builds a new navigator whose adapter reads mDataList live, then attaches it to the indicator
     * and to the helper that moves the selection.
     */
    private void initIndicator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One tab per subject; zero tabs when the list is empty.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index).getName());
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getColorResource(R.color.color_33));
                simplePagerTitleView.setSelectedColor(getColorResource(R.color.color_33));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab click selects the subject, restarts at page 1 and loads it; the
                        // old rows stay until the answer replaces them.
                        mFragmentContainerHelper.handlePageSelected(index);
                        mIndex = index;
                        pageInfo.reset();
                        getData();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20 dp width under the selected title
                // instead of the title's own width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getColorResource(R.color.black));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Lets handlePageSelected calls drive the indicator, since no ViewPager is attached.
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    //分页信息
    class PageInfo {
        /**
         * 1-based; isFirstPage tells getData whether to replace the rows or append to them.
         */
        int page = 1;

        void nextPage() {
            page += 1;
        }

        void reset() {
            page = 1;
        }

        boolean isFirstPage() {
            return page == 1;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible; the check avoids a second
        // registration, which EventBus rejects with an exception.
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

    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                // Opens the subject screen; this list is rebuilt only when a NoticeSubjectEvent
                // arrives.
                ActivityUtils.startActivity(SubjectActivity.class);
                break;
        }
    }
}
