/*
 * Drives the home screen. It reads the stored subjects from the local database into one flat list
 * and shows them as a tab bar. For the selected subject it posts requests for a summary (counters,
 * correct rate, three banner images) and for one of two material lists. initDbData is the entry
 * point, called from initData and again on each NoticeSubjectEvent; it resets the selection and
 * fetches both the summary and the selected tab's material list. Requests read mIndex when they
 * are built, and material replies check mMaterialIndex when they arrive. Both material replies are
 * cached until the subject changes, and pull-to-refresh and EventBus events trigger refetches.
 */
package are.goodthey.flashafraid.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseFragment;
import are.goodthey.flashafraid.beans.ExamType;
import are.goodthey.flashafraid.beans.HomeBean;
import are.goodthey.flashafraid.beans.MaterialBean;
import are.goodthey.flashafraid.beans.SubjectBean;
import are.goodthey.flashafraid.beans.SubjectListBean;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.common.DBManager;
import are.goodthey.flashafraid.eventbean.NoticeSubjectEvent;
import are.goodthey.flashafraid.eventbean.WeiXin;
import are.goodthey.flashafraid.interfaces.OnMainTabListener;
import are.goodthey.flashafraid.interfaces.OnRequestDataListener;
import are.goodthey.flashafraid.ui.activity.MaterialInfoActivity;
import are.goodthey.flashafraid.ui.activity.MsgActivity;
import are.goodthey.flashafraid.ui.activity.VipActivity;
import are.goodthey.flashafraid.ui.activity.consolidate.ErrorConsolidateActivity;
import are.goodthey.flashafraid.ui.activity.exam.test.EmptyActivity;
import are.goodthey.flashafraid.ui.activity.history.HistoryExamActivity;
import are.goodthey.flashafraid.ui.activity.login.SubjectActivity;
import are.goodthey.flashafraid.ui.activity.login.TestTypeActivity;
import are.goodthey.flashafraid.ui.activity.simulate.SimulateActivity;
import are.goodthey.flashafraid.ui.adapter.MaterialAdapter;
import are.goodthey.flashafraid.utils.ActivityUtils;
import are.goodthey.flashafraid.utils.CommItemDecoration;
import are.goodthey.flashafraid.utils.ScreenSizeUtil;
import are.goodthey.flashafraid.widget.ScaleTransitionPagerTitleView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelbase.BaseResp;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * [ 首页  ]
 **/
public class HomeFragment extends BaseFragment {

    @BindView(R.id.layout_magicIndicator_bg)
    LinearLayout layoutMagicIndicatorBg;
    @BindView(R.id.tite_Magic_indicator)
    MagicIndicator titeMagicIndicator;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.tv_day_total)
    TextView tvDayTotal;
    @BindView(R.id.tv_do_total)
    TextView tvDoTotal;
    @BindView(R.id.tv_true_rate)
    TextView tvTrueRate;
    @BindView(R.id.iv_vip_banner)
    ImageView ivVipBanner;
    @BindView(R.id.iv_iv_mater_banner)
    ImageView ivIvMaterBanner;
    @BindView(R.id.iv_iv_art_banner)
    ImageView ivIvArtBanner;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_simulation)
    TextView tvSimulation;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;


    /**
     * Navigator of the subject bar. Each initDbData call that finds subjects replaces it with a
     * new one and then tells it to rebuild its titles.
     */
    private CommonNavigator commonNavigator;
    /**
     * Keeps the subject bar's highlighted title in step with mIndex; handlePageSelected is called
     * with the same index whenever mIndex changes.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Does the same for the material tab bar and mMaterialIndex.
     */
    private FragmentContainerHelper mMaterialContainerHelper = new FragmentContainerHelper();
    /**
     * Subjects of all stored SubjectBean rows, flattened in load order. mIndex is a position in
     * it, so the list must be non-empty before any get(mIndex).
     */
    private List<SubjectListBean> mDataList = new ArrayList<>();
    /**
     * Titles of the material bar: position 0 is the catalogue tab and position 1 the purchased
     * tab.
     */
    private List<String> mMaterialTitles = new ArrayList<>();
    private OnMainTabListener mOnMainTabListener;
    private int mIndex;
    /**
     * Selected material tab: 0 means catalogue, any other value purchased. initDbData does not
     * reset it, so the chosen tab survives a subject rebuild.
     */
    private int mMaterialIndex;
    private MaterialAdapter mMaterialAdapter;
    /**
     * Last catalogue reply for the current subject, or null when it must be fetched again; a
     * subject click or a rebuild clears it.
     */
    private MaterialBean mMaterialBean;
    /**
     * Same as mMaterialBean, for the purchased list.
     */
    private MaterialBean mMaterialBoughtBean;
    /**
     * Inflated once in initViews with attachToRoot false, so the adapter can take it as its empty
     * view for either list.
     */
    private View emptyView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            mOnMainTabListener = (OnMainTabListener) fragment;
        } else {
            mOnMainTabListener = (OnMainTabListener) context;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_home;
    }

    @Override
    public void onFragmentCreated(View view) {

    }

    @Override
    public void initViews() {

        int Top = ImmersionBar.getStatusBarHeight(mActivity);
        // The spinner starts 20 px above its view and comes to rest at the status bar height, so
        // it appears below the status bar instead of under it.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, Top);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_744dff, R.color.color_744dff);

        // The adapter starts with no data. setNewInstance fills it when a reply arrives or a tab
        // switch finds a cached list.
        mMaterialAdapter = new MaterialAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mMaterialAdapter);
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_layout, mRecyclerView, false);
        // Adds a 1 dp divider, converted to pixels, between material rows.
        mRecyclerView.addItemDecoration(CommItemDecoration.createVertical(mActivity, getColorResource(R.color.color_f4), ScreenSizeUtil.Dp2Px(1)));

        // Clearing first keeps the bar at exactly two titles if initViews runs again.
        mMaterialTitles.clear();
        mMaterialTitles.add("考点资料");
        mMaterialTitles.add("已购资料");
        initMaterialIndicator();

    }

    @Override
    public void initData() {
        initDbData();
    }

    /**
     * Rebuilds the subject bar from every stored SubjectBean. mIndex goes back to 0 because the
     * new list may be shorter than the old one, and the material lists of the old subjects are
     * dropped. With no stored subject the user is sent to pick a test type, and no request is
     * made, because mDataList.get(mIndex) would throw on an empty list.
     */
    private void initDbData() {
        mDataList.clear();
        mIndex = 0;
        mMaterialBean = null;
        mMaterialBoughtBean = null;
        List<SubjectBean> mList = DBManager.getDbManager().getDaoSession().getSubjectBeanDao().loadAll();
        // Each stored row overwrites the title. Rows holding 3 and 2 subjects give mDataList five
        // entries, indexes 0 to 4, and the title shows the second row's name.
        for (SubjectBean mBean : mList) {
            tvTitleName.setText(mBean.getName());
            mDataList.addAll(mBean.getSubject_list());
        }
        if (!mDataList.isEmpty()) {
            // The new navigator's adapter reads the refilled list, and handlePageSelected(0)
            // highlights the first title to match the reset mIndex.
            initIndicator();
            commonNavigator.notifyDataSetChanged();
            mFragmentContainerHelper.handlePageSelected(mIndex);
            getData();
            getMaterialList();
        } else {
            ActivityUtils.startActivity(TestTypeActivity.class);
        }
    }

    /**
     * Posts the selected subject's id, then fills the three counters and the three banners from
     * the reply. The spinner is stopped on success, on failure and on the empty-list return, so a
     * pull-to-refresh does not keep spinning on those paths.
     */
    private void getData() {
        if (mDataList.isEmpty()) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the exception is only printed and the request is still sent.
            jsonObject.put("subject_id", mDataList.get(mIndex).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.example/main/index";
        ApiService.POST_SERVICE_DATA(mActivity, url, jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Gson maps the whole reply onto HomeBean; its paper part holds the counters and
                // the three banner objects.
                HomeBean bean = new Gson().fromJson(jsonObject.toString(), HomeBean.class);
                HomeBean.PaperBean paperBean = bean.getPaper();

                tvDayTotal.setText(paperBean.getDay_total());
                tvDoTotal.setText(paperBean.getDo_total());
                // The percent sign is appended here, so a rate of 85 shows as 85%.
                tvTrueRate.setText(paperBean.getTrue_rate() + "%");
                // Glide.with throws for a destroyed activity, so the images are skipped when the
                // reply arrives after the host has gone.
                if (!mActivity.isDestroyed()) {
                    Glide.with(mActivity).load(bean.getPaper().getBanner_A().getImage()).into(ivVipBanner);
                    Glide.with(mActivity).load(bean.getPaper().getBanner_B().getImage()).into(ivIvMaterBanner);
                    Glide.with(mActivity).load(bean.getPaper().getBanner_C().getImage()).into(ivIvArtBanner);
                }
            }

            @Override
            public void Finish() {
            }

            @Override
            public void requestFailure(int code, String msg) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Fetches the catalogue list for the selected subject. The reply is cached in mMaterialBean
     * even while the purchased tab is showing, so a later switch to the catalogue tab reuses it
     * without a request. A failure leaves the cache null, and the next click on that tab tries
     * again.
     */
    private void getMaterial() {
        if (mDataList.isEmpty()) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subject_id", mDataList.get(mIndex).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.example/product/getMaterialList";
        ApiService.POST_SERVICE_DATA(mActivity, url, jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                mMaterialBean = new Gson().fromJson(jsonObject.toString(), MaterialBean.class);

                List<MaterialBean.ListBean> mList = mMaterialBean.getList();
                // Sets the visible flag to true on every catalogue item; getMaterialBought sets it
                // to false on its items, so the flag tells the two lists apart once they are in
                // the adapter.
                for (MaterialBean.ListBean listBean : mList) {
                    listBean.setVisible(true);
                }
                // Shown only while the catalogue tab is selected.
                if (mMaterialIndex != 0) return;
                mMaterialAdapter.setNewInstance(mList);
                // The empty view is set only for an empty list; the adapter shows it in place of
                // rows while its data is empty.
                if (mMaterialBean.getList().isEmpty()) {
                    mMaterialAdapter.setEmptyView(emptyView);
                }
            }

            @Override
            public void Finish() {
            }

            @Override
            public void requestFailure(int code, String msg) {
            }
        });
    }

    /**
     * Mirrors getMaterial for purchased materials: the reply is cached in mMaterialBoughtBean and
     * shown only when mMaterialIndex is not 0.
     */
    private void getMaterialBought() {
        if (mDataList.isEmpty()) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subject_id", mDataList.get(mIndex).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api.example/product/getMaterialListPurchased";
        ApiService.POST_SERVICE_DATA(mActivity, url, jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                mMaterialBoughtBean = new Gson().fromJson(jsonObject.toString(), MaterialBean.class);

                List<MaterialBean.ListBean> mList = mMaterialBoughtBean.getList();
                for (MaterialBean.ListBean listBean : mList) {
                    listBean.setVisible(false);
                }
                // Shown only while the purchased tab is selected.
                if (mMaterialIndex == 0) return;
                mMaterialAdapter.setNewInstance(mList);
                if (mMaterialBoughtBean.getList().isEmpty()) {
                    mMaterialAdapter.setEmptyView(emptyView);
                }
            }

            @Override
            public void Finish() {
            }

            @Override
            public void requestFailure(int code, String msg) {
            }
        });
    }

    @Override
    public void setListener() {
        // Pull-to-refresh reloads the summary and the selected material tab only; the other tab
        // keeps its cached list.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
                getMaterialList();
            }
        });

        mMaterialAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the adapter's current data, which is whichever of the two lists
                // was last set.
                MaterialBean.ListBean listBean = mMaterialAdapter.getData().get(position);

                // Only the material id is passed on, under the key id.
                startActivity(new Intent(mActivity, MaterialInfoActivity.class).putExtra("id", listBean.getId()));
            }
        });
    }

    /**
     * Builds the subject bar, one white title per mDataList entry, with a rounded 20 dp by 3 dp
     * line under the selected title. getCount and getTitleView read mDataList when the navigator
     * builds, so the list must be filled before notifyDataSetChanged is called.
     */
    private void initIndicator() {
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index).getName());
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getColorResource(R.color.white));
                simplePagerTitleView.setSelectedColor(getColorResource(R.color.white));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mIndex must be set before the requests, since getData and
                        // getMaterialList read it to pick the subject id. Only the material tab
                        // currently shown is reloaded. The other tab's list, of the old subject,
                        // is dropped, so switching to it fetches it again.
                        mIndex = index;
                        mMaterialBean = null;
                        mMaterialBoughtBean = null;
                        mFragmentContainerHelper.handlePageSelected(index);
                        getData();
                        getMaterialList();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the line the fixed width set below instead of the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getColorResource(R.color.white));
                return indicator;
            }
        });
        titeMagicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(titeMagicIndicator);
    }

    /**
     * Fetches only the selected material tab's list: tab 0 calls getMaterial, any other tab calls
     * getMaterialBought.
     */
    private void getMaterialList() {
        if (mMaterialIndex == 0) {
            getMaterial();
        } else {
            getMaterialBought();
        }
    }

    /**
     * Builds the two-title material bar with a rounded white shape behind the selected title. The
     * local navigator shadows the field of the same name, so the subject bar's navigator is left
     * untouched.
     */
    private void initMaterialIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the two titles over the bar's full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mMaterialTitles == null ? 0 : mMaterialTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mMaterialTitles.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(getColorResource(R.color.color_666));
                simplePagerTitleView.setSelectedColor(getColorResource(R.color.color_744dff));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mMaterialIndex is set before any fetch, so the reply's tab check
                        // compares against the new tab.
                        mMaterialIndex = index;
                        mMaterialContainerHelper.handlePageSelected(index);
                        // Uses the cached reply when there is one and fetches otherwise. After a
                        // subject click with tab 0 selected, both caches are null and only the
                        // catalogue is fetched. A later click on tab 1 then finds
                        // mMaterialBoughtBean null and calls getMaterialBought, whose reply is
                        // shown because mMaterialIndex is already 1.
                        if (index == 0) {
                            if (mMaterialBean != null) {
                                mMaterialAdapter.setNewInstance(mMaterialBean.getList());
                                if (mMaterialBean.getList().isEmpty()) {
                                    mMaterialAdapter.setEmptyView(emptyView);
                                }
                            } else {
                                getMaterial();
                            }
                        } else {
                            if (mMaterialBoughtBean != null) {
                                mMaterialAdapter.setNewInstance(mMaterialBoughtBean.getList());
                                if (mMaterialBoughtBean.getList().isEmpty()) {
                                    mMaterialAdapter.setEmptyView(emptyView);
                                }
                            } else {
                                getMaterialBought();
                            }
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                // Pads the shape 35 dp horizontally around the selected title and gives it 8 dp
                // corners.
                indicator.setHorizontalPadding(UIUtil.dip2px(context, 35));
                indicator.setRoundRadius(UIUtil.dip2px(context, 8));
                indicator.setFillColor(getColorResource(R.color.white));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mMaterialContainerHelper.attachMagicIndicator(magicIndicator);
    }

    @OnClick({R.id.iv_SubjectMenu, R.id.iv_vip_banner, R.id.iv_iv_mater_banner, R.id.tv_day, R.id.tv_simulation, R.id.tv_history, R.id.tv_error, R.id.iv_iv_art_banner, R.id.tv_titleName})
    public void onViewClicked(View view) {
        // One ButterKnife handler serves all header and shortcut views. Each id opens a screen or
        // scrolls the page, and only tv_day depends on the selected subject.
        switch (view.getId()) {
            case R.id.iv_SubjectMenu:
                ActivityUtils.startActivity(SubjectActivity.class);
                break;
            case R.id.tv_titleName:
                ActivityUtils.startActivity(TestTypeActivity.class);
                break;
            case R.id.iv_vip_banner:
                startActivity(new Intent(mActivity, VipActivity.class).putExtra("type", 1));
                break;
            case R.id.iv_iv_art_banner:
                ActivityUtils.startActivity(MsgActivity.class);
                break;
            case R.id.iv_iv_mater_banner:
                // Scrolls the page to the y offset of tvMaterial, bringing the material lists into
                // view.
                mNestedScrollView.scrollTo(0, tvMaterial.getTop());
                break;
            case R.id.tv_day:
                // ExamType.DayExam is a shared static value, so these setters change it for every
                // other reader too. The subject id must be set before it is put in the intent.
                // With no stored subject the user is sent to pick a test type first.
                if (mDataList.isEmpty()) {
                    ActivityUtils.startActivity(TestTypeActivity.class);
                    break;
                }
                int subject_id = mDataList.get(mIndex).getId();
                ExamType examType = ExamType.DayExam;
                examType.setName("每日一练");
                examType.setSubject_id(subject_id);
                startActivity(new Intent(mActivity, EmptyActivity.class).putExtra("enum", examType));
                break;
            case R.id.tv_simulation:
                ActivityUtils.startActivity(SimulateActivity.class);
                break;
            case R.id.tv_error:
                ActivityUtils.startActivity(ErrorConsolidateActivity.class);
                break;
            case R.id.tv_history:
                ActivityUtils.startActivity(HistoryExamActivity.class);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(NoticeSubjectEvent bean) {
        // Each NoticeSubjectEvent rebuilds the subject bar, the selection and all loaded data from
        // the database.
        initDbData();
    }

    @Override
    public void onStart() {
        // onStart runs each time the fragment is started, and EventBus throws if the same
        // subscriber registers twice, hence the isRegistered check.
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onEventMainThread(WeiXin weiXin) {
        // Type 3 refetches the catalogue list, but only with ERR_OK as the SDK response code and a
        // non-empty token; type 4 refetches the summary. Other types are ignored.
        if (weiXin.getType() == 3) {
            if (weiXin.getErrCode() == BaseResp.ErrCode.ERR_OK) {
                if (!TextUtils.isEmpty(getToken())) {
                    getMaterial();
                }
            }
        } else if (weiXin.getType() == 4) {
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops events from reaching this fragment after its view is gone.
        // onStart registers it again if the fragment is started later.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
