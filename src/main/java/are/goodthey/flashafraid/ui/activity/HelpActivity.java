/*
 * Shows the help centre. It loads the help categories from the server once, shows their names as
 * tabs, and lists the selected category's questions with their answers. getData appends the parsed
 * categories to mDataList, which the navigator adapter reads. setEntity turns one category's items
 * into question nodes, each with a single answer child, for HelpAdapter. A tab tap moves the
 * indicator and calls setEntity for that tab. commonNavigator must exist before a response
 * arrives, because success notifies it.
 */
package are.goodthey.flashafraid.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseActivity;
import are.goodthey.flashafraid.beans.FirstNode;
import are.goodthey.flashafraid.beans.HelpBean;
import are.goodthey.flashafraid.beans.SecondNode;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.interfaces.OnRequestDataListener;
import are.goodthey.flashafraid.ui.adapter.help.HelpAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.Type;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Receives a new node tree each time a category is shown.
     */
    private HelpAdapter mHelpAdapter;

    @Override
    protected void onUIReady() {
        mTitle.setText("帮助中心");
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_help;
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
        mHelpAdapter = new HelpAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mHelpAdapter);
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        // The request sends an empty JSON body.
        ApiService.POST_SERVICE(this, "https://api.example/misc/getHelpList", new JSONObject(), new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject object, String message) {
                try {
                    // getString throws JSONException when "data" is absent. The catch below then
                    // leaves the screen without tabs.
                    String string = object.getString("data");
                    // The TypeToken carries the generic List<HelpBean> type, which a plain class
                    // literal cannot express to Gson.
                    Type beanType = new TypeToken<List<HelpBean>>() {}.getType();
                    List<HelpBean> helpBeans = new Gson().fromJson(string, beanType);
                    // Categories are appended, and getData is called only from initData, so they
                    // are added once.
                    mDataList.addAll(helpBeans);
                    // Shows the first category, if the response has any.
                    if (!mDataList.isEmpty()) setEntity(0);
                    // Builds the tab titles from the freshly filled mDataList.
                    commonNavigator.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failure leaves mDataList empty, so no tabs and no items are shown.
            @Override
            public void requestFailure(int code, String message) {

            }

            @Override
            public void Finish() {

            }
        });
    }

    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    private CommonNavigator commonNavigator;

    private List<HelpBean> mDataList = new ArrayList<>();

    private void initIndicator() {
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the navigator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // The title colour shifts between color_666 and color_875FFF as a tab is
                // deselected or selected.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(i).getName());
                simplePagerTitleView.setNormalColor(getColorResource(R.color.color_666));
                simplePagerTitleView.setSelectedColor(getColorResource(R.color.color_875FFF));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator is moved first, then the list is rebuilt for the tapped
                        // tab.
                        mFragmentContainerHelper.handlePageSelected(i);
                        setEntity(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                // In MODE_EXACTLY the line is exactly 30 dp wide, whatever the title length.
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(getColorResource(R.color.color_875FFF));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    /**
     * Turns each question/answer item into a FirstNode holding the question and one SecondNode
     * child holding the answer. For example, a category with 2 items gives 2 top-level nodes with
     * one child each. The index must lie within mDataList.
     */
    private void setEntity(int index) {
        List<HelpBean.ItemBean> item = mDataList.get(index).getItem();
        List<BaseNode> data = new ArrayList<>();
        for (int i = 0; i < item.size(); i++) {
            List<BaseNode> children = new ArrayList<>();
            children.add(new SecondNode(item.get(i).getAnswer()));
            data.add(new FirstNode(children, item.get(i).getQuestion()));
        }
        // Replaces the whole tree, so nodes from the previous tab do not remain.
        mHelpAdapter.setNewInstance(data);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
