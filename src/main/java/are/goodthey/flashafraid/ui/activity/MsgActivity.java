/*
 * Shows a two-tab screen: the first tab is a RecyclerView of messages and the second is a
 * container that hosts ArtFragment, and the tabs switch between them by visibility rather than
 * with a ViewPager. initViews sets up the list and the MagicIndicator tab strip and selects tab 0,
 * while initData fetches the message list once and replaces the adapter's contents on success.
 * Every tab change, whether the first call or a title click, goes through selectTab. The request
 * callback writes into mAdapter, so it relies on initViews having created the adapter.
 */
package are.goodthey.flashafraid.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseActivity;
import are.goodthey.flashafraid.beans.MsgBean;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.interfaces.OnRequestDataListener;
import are.goodthey.flashafraid.ui.adapter.MsgAdapter;
import are.goodthey.flashafraid.ui.fragment.ArtFragment;

import com.google.gson.Gson;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONObject;

/**
 * Message centre with two tabs: the pushed messages (消息) and the articles (文章, ArtFragment).
 * Tabs switch which of the two views is visible.
 */
public class MsgActivity extends BaseActivity {

    /**
     * Array position is the tab index used everywhere: getCount returns the length, and selectTab
     * treats 0 as the list and 1 as the container, so a third title would show a tab that hides
     * both views.
     */
    private static final String[] TITLES = {"消息", "文章"};

    /**
     * Moves the indicator's selected position directly, since no ViewPager is attached;
     * handlePageSelected updates the line and the title colors.
     */
    private final FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    private RecyclerView mRecyclerView;
    private View flContent;
    private MsgAdapter mAdapter;

    @Override
    protected int getContentResId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void onUIReady() {
        ((TextView) findViewById(R.id.mTitle)).setText("消息中心");
    }

    @Override
    public void initViews() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        flContent = findViewById(R.id.fl_content);
        // Starts with no data; the list appears only after the request in initData succeeds.
        mAdapter = new MsgAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The strip is attached to the helper before selectTab(0), so the first selection already
        // shows in it; selectTab also needs both views found above.
        initIndicator();
        selectTab(0);
    }

    @Override
    public void initData() {
        // The request body is an empty JSON object, and Finish does nothing, so no loading state
        // is cleared or shown here.
        ApiService.POST_SERVICE_DATA(this, "https://api.example/misc/getMsgList", new JSONObject(), new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                // The response object is turned back into JSON text and parsed by Gson as a
                // MsgBean; its list replaces everything the adapter held.
                mAdapter.setNewInstance(new Gson().fromJson(data.toString(), MsgBean.class).getList());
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
    public void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the two titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(TITLES[index]);
                titleView.setNormalColor(getColorResource(R.color.color_666));
                titleView.setSelectedColor(getColorResource(R.color.color_875FFF));
                // index is captured separately for each title, so tapping the second title calls
                // selectTab(1).
                titleView.setOnClickListener(v -> selectTab(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line a fixed 30dp wide under a title whatever its text
                // width; dip2px converts each dp value to pixels for the screen density.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getColorResource(R.color.color_875FFF));
                return indicator;
            }
        });
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    /**
     * Tab 0 shows the message list, tab 1 the articles; ArtFragment is added the first time.
     */
    private void selectTab(int index) {
        mFragmentContainerHelper.handlePageSelected(index);
        // For index 0 or 1 exactly one of the two views is visible; for example, index 1 makes the
        // list GONE and the container VISIBLE.
        mRecyclerView.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        flContent.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        // Looking the fragment up in the manager, instead of keeping a field, also finds an
        // ArtFragment the manager restored by itself. Because later switches only hide the
        // container, the fragment and its state stay alive.
        if (index == 1 && getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ArtFragment()).commit();
        }
    }
}
