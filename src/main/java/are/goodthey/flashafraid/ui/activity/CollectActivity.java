/*
 * Shows the user's saved questions, one tab per subject. initDbData flattens the subject lists of
 * every SubjectBean stored in the local database into mDataList, which feeds the tab navigator,
 * and then calls getData. getData posts the selected subject's id and fills the list adapter with
 * the items that come back. Tapping a tab or pulling to refresh reloads the current tab, while a
 * NoticeSubjectEvent rebuilds the tabs from the database. initDbData notifies commonNavigator, so
 * initIndicator (called from initViews) has to have created it before initDbData first runs.
 */
package are.goodthey.flashafraid.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseActivity;
import are.goodthey.flashafraid.beans.DailyBean;
import are.goodthey.flashafraid.beans.ParseType;
import are.goodthey.flashafraid.beans.SubjectBean;
import are.goodthey.flashafraid.beans.SubjectListBean;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.common.DBManager;
import are.goodthey.flashafraid.eventbean.NoticeSubjectEvent;
import are.goodthey.flashafraid.interfaces.OnRequestDataListener;
import are.goodthey.flashafraid.ui.activity.exam.parse.ParsExamActivity;
import are.goodthey.flashafraid.ui.activity.login.SubjectActivity;
import are.goodthey.flashafraid.ui.adapter.CollectAdapter;
import are.goodthey.flashafraid.utils.ActivityUtils;
import are.goodthey.flashafraid.utils.CommItemDecoration;
import are.goodthey.flashafraid.utils.ScreenSizeUtil;
import are.goodthey.flashafraid.widget.ScaleTransitionPagerTitleView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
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

public class CollectActivity extends BaseActivity {

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Starts with no rows and has its data replaced by each accepted server response.
     */
    private CollectAdapter mCollectAdapter;
    /**
     * Inflated once and reused as the adapter's empty view whenever a response brings an empty
     * list.
     */
    private View emptyView;

    @Override
    protected void onUIReady() {
        mTitle.setText("我的收藏");
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public void initViews() {
        initIndicator();
        // Null data here means the list stays blank until the first response arrives.
        mCollectAdapter = new CollectAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCollectAdapter);
        // Draws a vertical-list divider whose height is 1 dp converted to pixels.
        mRecyclerView.addItemDecoration(new CommItemDecoration(this, LinearLayout.VERTICAL, getColorResource(R.color.color_f2f2), ScreenSizeUtil.Dp2Px(1)));
        // With attachToRoot false the view gets the RecyclerView's layout parameters but is not
        // added to it, so the adapter can place it itself.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, mRecyclerView, false);
    }

    @Override
    public void initData() {
        initDbData();
    }

    /**
     * Rebuilds the tabs and resets the selection to the first tab. For example, two stored
     * subjects holding 3 and 2 entries give 5 tabs, with mIndex 0.
     */
    private void initDbData() {
        // Clearing first keeps a reload triggered by NoticeSubjectEvent from appending a second
        // copy of every tab.
        mDataList.clear();
        mIndex = 0;
        List<SubjectBean> list = DBManager.getDbManager().getDaoSession().getSubjectBeanDao().loadAll();
        for (SubjectBean bean : list) {
            List<SubjectListBean> subject_list = bean.getSubject_list();
            mDataList.addAll(subject_list);
        }
        // Makes the navigator call getCount and getTitleView again for the new mDataList.
        commonNavigator.notifyDataSetChanged();
        // Moves the indicator line to match the reset mIndex.
        mFragmentContainerHelper.handlePageSelected(mIndex);
        // getData reads mDataList.get(mIndex) and asks for nothing while mDataList is empty.
        getData();
    }

    @Override
    public void setListener() {
        // A pull-to-refresh reloads whichever tab mIndex points at.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        mCollectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the list from the last
                // accepted response.
                DailyBean.ListBean bean = mCollectAdapter.getData().get(position);
                List<DailyBean.ListBean> mList = new ArrayList<>() ;
                // A missing user answer is set to an empty string on the adapter's own item before
                // it is handed on.
                if (bean.getSource_data().getUser_answer() == null) {
                    bean.getSource_data().setUser_answer("");
                }
                mList.add(bean);
                ParseType type = ParseType.COLLECT_EXAM;
                type.setName("我的收藏");
                Intent intent = new Intent(mActivity, ParsExamActivity.class);
                // The list is an ArrayList, which is Serializable. Its DailyBean.ListBean elements
                // must also be serializable for the extra to be written.
                intent.putExtra("bean", (Serializable) mList);
                intent.putExtra("enum", type);
                startActivity(intent);
            }
        });
    }

    /**
     * These fields are the tab model shared by the navigator adapter, initDbData and getData.
     * mIndex is the selected position in mDataList.
     */
    private CommonNavigator commonNavigator;
    private List<SubjectListBean> mDataList = new ArrayList<>();
    private int mIndex = 0;

    private void initIndicator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The navigator asks for the count as soon as the adapter is set, which happens
                // before any data has loaded.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(i).getName());
                simplePagerTitleView.setTextSize(18);
                // Normal and selected colours are the same, so colour alone does not mark the
                // selected tab.
                simplePagerTitleView.setNormalColor(getColorResource(R.color.color_33));
                simplePagerTitleView.setSelectedColor(getColorResource(R.color.color_33));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator is moved and mIndex is set before getData, because getData
                        // reads and captures mIndex.
                        mFragmentContainerHelper.handlePageSelected(i);
                        mIndex = i;
                        getData();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20 dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.));
                indicator.setColors(getColorResource(R.color.black));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Attaching the indicator lets handlePageSelected move it without a ViewPager.
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    /**
     * Created with the activity, so it already exists when initIndicator attaches the indicator.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    /**
     * Sends the id of the subject at mIndex; with no stored subject there is nothing to ask for.
     * If put throws, the request still goes out with an empty body. An answer that comes back
     * after the tab has changed is dropped.
     */
    private void getData() {
        if (mDataList.isEmpty()) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // This copy is compared with mIndex when the answer arrives.
        final int index = mIndex;
        JSONObject object = new JSONObject();
        try {
            object.put("subject_id", mDataList.get(mIndex).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.POST_SERVICE_DATA(this, "https://api.example/exam/collectList", object, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String message) {
                if (index != mIndex) return;
                mSwipeRefreshLayout.setRefreshing(false);
                // The whole response object is parsed as a DailyBean, whose list holds the saved
                // items.
                DailyBean bean = new Gson().fromJson(object.toString(), DailyBean.class);
                mCollectAdapter.setNewInstance(bean.getList());
                if (bean.getList().isEmpty()) {
                    // The empty view is attached only when the new list has no items.
                    mCollectAdapter.setEmptyView(emptyView);
                }
            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String message) {
                // On failure the previous list stays on screen and only the spinner stops.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                // The menu button opens SubjectActivity.
                ActivityUtils.startActivity(SubjectActivity.class);
                break;
        }
    }

    @Override
    protected void onStart() {
        // onStart runs each time the screen returns to the foreground. EventBus throws if an
        // object registers twice, hence the check.
        super.onStart();
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering happens only here, so events still arrive while the activity is stopped
        // but not destroyed.
        super.onDestroy();
        // 反注册事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * No threadMode is given, so the handler runs on the thread that posts the event, whatever the
     * method name suggests.
     */
    @Subscribe
    public void onEventMainThread(NoticeSubjectEvent messageEvent) {
        initDbData();
    }
}
