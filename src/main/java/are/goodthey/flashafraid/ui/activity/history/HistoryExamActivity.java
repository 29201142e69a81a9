/*
 * Shows the past-exam papers for each subject stored in the local database as a row of tabs above
 * a refreshable list. initDbData flattens every stored subject's sub-subject list into mDataList,
 * rebuilds the tab navigator and loads the first tab. Tab taps, pull-to-refresh, WeiXin events of
 * type 4 and a successful return from a paper all call getData for the tab in mIndex. getData
 * posts that tab's id, marks papers already recorded in the DailyBean table and replaces the
 * adapter's data. A NoticeSubjectEvent re-reads the database and starts over at the first tab.
 */
package are.goodthey.flashafraid.ui.activity.history;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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

public class HistoryExamActivity extends BaseActivity {

    /**
     * Created anew by initIndicator on every initDbData. Its adapter reads mDataList directly, so
     * notifyDataSetChanged after the list changes redraws the tabs.
     */
    private CommonNavigator commonNavigator;
    /**
     * These bound view fields are filled by HistoryExamActivity_ViewBinding and set back to null
     * by its unbind, so they can only be used between the two.
     */
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    //筛选下标
    private int mIndex = 0;
    /**
     * Drives the indicator's selected position. handlePageSelected goes with every change of
     * mIndex so that the underline follows the tab whose data is requested.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Tabs in display order: navigator index i shows mDataList.get(i), and mIndex points into this
     * list. It must not change without mIndex being reset, as initDbData does.
     */
    private List<SubjectListBean> mDataList = new ArrayList<>();
    /**
     * Created with no data. Each accepted reply in getData replaces its list, and item click
     * positions index into that list.
     */
    private HistoryExamAdapter mHistoryExamAdapter;
    /**
     * Inflated once with the RecyclerView as parent for its layout params but not attached. The
     * adapter gets it only after a reply with an empty list.
     */
    private View emptyView;
    /**
     * Request code used by the item click and checked in onActivityResult. Only a RESULT_OK under
     * this code triggers a reload.
     */
    private final int QUESTION_CODE = 10011;

    @Override
    protected void onUIReady() {
        mTitle.setText("历年真题");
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
        mHistoryExamAdapter = new HistoryExamAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mHistoryExamAdapter);
        emptyView = LayoutInflater.from(HistoryExamActivity.this).inflate(R.layout.empty_layout, mRecyclerView, false);
    }

    @Override
    public void initData() {
        initDbData();
    }

    /**
     * Rebuilds the tabs from the database and reloads the list for the first tab. getData reads
     * mDataList.get(mIndex) and asks for nothing while no subject is stored.
     */
    private void initDbData(){
        mDataList.clear();
        mIndex = 0;
        // Subjects are taken in the order loadAll returns them, and each one's sub-list is
        // appended in turn. With two subjects holding 3 and 2 entries, mDataList has 5 tabs,
        // indices 0 to 4.
        List<SubjectBean> subjectBeanList = DBManager.getDbManager().getDaoSession().getSubjectBeanDao().loadAll();
        for (SubjectBean mSubjectBean: subjectBeanList){
            List<SubjectListBean> list = mSubjectBean.getSubject_list();
            mDataList.addAll(list);
        }
        // The navigator is rebuilt before it is notified and before handlePageSelected, so the
        // indicator shows tab 0 with the current titles.
        initIndicator();
        commonNavigator.notifyDataSetChanged();
        mFragmentContainerHelper.handlePageSelected(mIndex);
        getData();
    }
    @Override
    public void setListener() {
        //adapter子项点击事件
        mHistoryExamAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap right after another is ignored so the detail screen is not opened twice.
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                HistoryExamBean.ListBean bean = mHistoryExamAdapter.getData().get(position);
                Intent intent = new Intent(mActivity, HistoryHintActivity.class);
                intent.putExtra("bean", bean);
                // Sends the id of the tab in mIndex along with the paper; HistoryHintActivity
                // reads it back as subject_id.
                intent.putExtra("subject_id", mDataList.get(mIndex).getId());
                // Started for a result so that a finished paper (RESULT_OK under QUESTION_CODE)
                // reloads the list and its done marks.
                startActivityForResult(intent, QUESTION_CODE);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads only the current tab; the tabs themselves are not re-read from the
                // database.
                getData();
            }
        });
    }

    //初始化指示器
    private void initIndicator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index).getName());
                simplePagerTitleView.setTextSize(18);
                // Normal and selected colours are the same, so the line indicator is what marks
                // the selected tab.
                simplePagerTitleView.setNormalColor(getColorResource(R.color.color_33));
                simplePagerTitleView.setSelectedColor(getColorResource(R.color.color_33));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves the indicator first, then records the tab and fetches. A reply
                        // still pending for the previous tab is then dropped in requestSuccess,
                        // because its captured index no longer equals mIndex.
                        mFragmentContainerHelper.handlePageSelected(index);
                        mIndex = index;
                        getData();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below rather than at the
                // title's width; it is 3dp thick with 3dp rounded ends.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setColors(getColorResource(R.color.black));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    private void getData(){
        // With no subjects stored there is nothing to ask for. The spinner is stopped so that a
        // pull-to-refresh does not keep spinning.
        if (mDataList.isEmpty()) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // An answer that comes back after the tab has changed is dropped.
        final int index = mIndex;
        String url = "https://exam-api.example/exam/getActualList";
        //请求参数
        JSONObject object = new JSONObject();
        try {
            // The body holds the single field subject_id, taken from the tab in mIndex at the
            // moment of the call.
            object.put("subject_id", mDataList.get(mIndex).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //发起请求获取数据
        ApiService.POST_SERVICE_DATA(this,url, object, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String message) {
                // Example: a request for tab 0 is in flight and the user taps tab 2, so mIndex
                // becomes 2. When tab 0's reply arrives, index is 0, not 2, and the method returns
                // before touching the spinner or the list.
                if (index != mIndex) return;
                mSwipeRefreshLayout.setRefreshing(false);
                Gson gson = new Gson();
                HistoryExamBean mData = gson.fromJson(object.toString(), HistoryExamBean.class);
                List<HistoryExamBean.ListBean> list = mData.getList();

                // A paper counts as done when some DailyBean has a sign equal to the paper id as
                // text and the exam type "HistoryExam". For id 57 the test is "57".equals(sign).
                // The inner loop stops at the first match.
                List<DailyBean> dailyBeans = DBManager.getDbManager().getDaoSession().getDailyBeanDao().loadAll();
                for (HistoryExamBean.ListBean listBean : list){
                    for (DailyBean dailyBean: dailyBeans){
                        if (String.valueOf(listBean.getId()).equals(dailyBean.getSign()) && "HistoryExam".equals(dailyBean.getExamType())){
                            listBean.setHave(true);
                            break;
                        }
                    }
                }

                // setNewInstance replaces the whole list, dropping the previous tab's items. The
                // empty view is set only when the reply has no papers.
                mHistoryExamAdapter.setNewInstance(list);
                if(mData.getList().isEmpty()) {
                    mHistoryExamAdapter.setEmptyView(emptyView);
                }
            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String message) {
                // Failures carry no tab check. They only stop the spinner and leave the shown list
                // as it is.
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
                // SubjectActivity is not started for a result, so on return this screen re-reads
                // its tabs only if a NoticeSubjectEvent arrives.
                ActivityUtils.startActivity(SubjectActivity.class);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, while unregistering happens only in
        // onDestroy. The check keeps a second register call from failing, since EventBus rejects a
        // subscriber that is already registered.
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
    public void onEventMainThread(WeiXin weiXinMessageEvent) {
        // Only events whose type is 4 reload the current tab; other types are ignored here.
        if (weiXinMessageEvent.getType() == 4) {
            //刷新数据
            getData();
        }
    }

    @Subscribe
    public void onEventMainThread(NoticeSubjectEvent event) {
        //刷新数据
        initDbData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // HistoryHintActivity sets RESULT_OK only after its exam screen returns RESULT_OK, so
        // backing out of the detail page does not reload.
        if (requestCode == QUESTION_CODE && resultCode == RESULT_OK) {
            getData();
        }
    }
}
