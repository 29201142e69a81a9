/*
 * Shows one study material, loaded by the "id" intent extra, along with the user's VIP state and a
 * list of recommended materials, each of which opens another copy of this screen. The "more" row
 * either opens a share dialog for buyable material or expands the content text for other material.
 * Shares and payments go to WeChat, and the results come back as WeiXin events over EventBus,
 * which is registered in onStart and unregistered in onDestroy; only the screen that set
 * mAwaitWeiXin acts on them. After a successful share, the server is told and the details reload
 * with type 1, which can open the buy sheet. After a successful payment, the sheet is dismissed
 * and the details reload.
 */
package are.goodthey.flashafraid.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseActivity;
import are.goodthey.flashafraid.beans.MaterialBean;
import are.goodthey.flashafraid.beans.MaterialInfoBean;
import are.goodthey.flashafraid.beans.UserInfoBean;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.eventbean.LoginType;
import are.goodthey.flashafraid.eventbean.WeiXin;
import are.goodthey.flashafraid.interfaces.OnRequestDataListener;
import are.goodthey.flashafraid.ui.adapter.MaterialAdapter;
import are.goodthey.flashafraid.ui.dialog.MaterialBuySheetFragment;
import are.goodthey.flashafraid.ui.dialog.MaterialShareDialogFragment;
import are.goodthey.flashafraid.utils.ShareUtlis;
import are.goodthey.flashafraid.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MaterialInfoActivity extends BaseActivity implements MaterialShareDialogFragment.OnShareDialogListener, MaterialBuySheetFragment.OnPayListener {
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_coupon_level3_price)
    TextView tvCouponLevel3Price;
    @BindView(R.id.tv_selling_price)
    TextView tvSellingPrice;
    @BindView(R.id.layout_more)
    LinearLayout layoutMore;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_vip_bg)
    ImageView ivVipBg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.card_layout)
    CardView cardLayout;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    private boolean isShare;
    /**
     * Set when this screen hands a share or a payment to WeChat, so that of the stacked material
     * screens only this one takes WeChat's answer.
     */
    private boolean mAwaitWeiXin;

    private MaterialAdapter mMaterialAdapter;
    /**
     * Holds the buy sheet shown most recently, so that a successful payment event can dismiss it;
     * each new sheet replaces the previous one here.
     */
    private MaterialBuySheetFragment sheetFragment;
    /**
     * Null until the first detail response arrives. getUserInfo and the "more" click check for
     * null, while onListenerShare and buyMaterial read it directly because the dialogs that call
     * them are only created from it.
     */
    private MaterialInfoBean mMaterialInfoBean;
    /**
     * Created in initViews and used by buyMaterial to send the payment request.
     */
    private IWXAPI wxAPI;

    @Override
    protected void onUIReady() {
        mTitle.setText("大象题库");
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_material_info;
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
        // The app must be registered with WeChat before buyMaterial calls sendReq, so this has to
        // run before any payment.
        wxAPI = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID", true);
        wxAPI.registerApp("YOUR_WX_APP_ID");
        // The adapter starts with no data; getMaterialDetails fills it with the recommend list.
        mMaterialAdapter = new MaterialAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mMaterialAdapter);

    }

    @Override
    public void initData() {
        // dismissHD appears only in the two getMaterialDetails callbacks, so the detail request
        // alone ends this indicator. The user and detail requests run at the same time and can
        // finish in either order.
        showHD();
        getUserInfo();
        getMaterialDetails(0);
    }

    @Override
    public void setListener() {
        mMaterialAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Each tap stacks a new instance of this activity for the tapped id. This is why
                // WeiXin events are filtered by mAwaitWeiXin, since every stacked screen stays
                // subscribed.
                MaterialBean.ListBean materialBean = mMaterialAdapter.getData().get(position);
                startActivity(new Intent(mActivity, MaterialInfoActivity.class).putExtra("id", materialBean.getId()));
            }
        });
    }

    private void getUserInfo() {
        ApiService.POST_SERVICE_DATA(mActivity, "https://api.example/user/getUserInfo", new JSONObject(), new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String msg) {
                UserInfoBean userInfoBean = new Gson().fromJson(response.toString(), UserInfoBean.class);
                UserInfoBean.VipInfoBean vip_info = userInfoBean.getVip_info();
                // A VIP level of 0 shows the card and price blocks. Any other level hides them. The
                // price also stays hidden when loaded details say the material is not for sale.
                cardLayout.setVisibility(vip_info.getLevel() == 0 ? View.VISIBLE : View.GONE);
                // Example: a user at level 0 whose details have not arrived yet sees the price;
                // once the details say support_buy is 0, the detail callback hides it again.
                layoutPrice.setVisibility(vip_info.getLevel() == 0 && (mMaterialInfoBean == null
                        || mMaterialInfoBean.getList().getSupport_buy() != 0) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void requestFailure(int code, String msg) {


            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * A type of 0 only refreshes the views. A type of 1, passed after a successful share, also
     * opens the buy sheet unless share_price is "0".
     */
    private void getMaterialDetails(int type) {
        // If the extra is missing, material_id 0 is sent.
        int id = getIntent().getIntExtra("id", 0);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("material_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiService.POST_SERVICE_DATA(mActivity, "https://api.example/product/getMaterialInfo", jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String msg) {
                dismissHD();
                // The bean is replaced on every reload, so the dialogs opened later always see the
                // latest prices.
                mMaterialInfoBean = new Gson().fromJson(response.toString(), MaterialInfoBean.class);
                MaterialInfoBean.ListBean listBean = mMaterialInfoBean.getList();
                mMaterialAdapter.setNewInstance(mMaterialInfoBean.getList().getRecommend_list());
                tvName.setText(listBean.getName());
                tvDescription.setText(listBean.getDescription());
                tvSellingPrice.setText(listBean.getSelling_price());
                // Glide refuses to start a load for a destroyed activity, and this response can
                // arrive after the user has left the screen.
                if (!mActivity.isDestroyed())
                    Glide.with(mActivity).load(listBean.getImage()).centerInside().into(ivImage);
                tvContent.setText(listBean.getContent());
                // layoutPrice is also set in getUserInfo. The card is hidden only for VIPs, so the
                // price stays hidden for them whichever callback runs last.
                layoutPrice.setVisibility(listBean.getSupport_buy() == 0
                        || cardLayout.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
                //分享购买
                if (type == 1) {
                    // Example: share_price "0" opens nothing, while any other string, such as
                    // "9.9", shows the buy sheet tagged "pay".
                    if (mMaterialInfoBean!=null&&!"0".equals(mMaterialInfoBean.getList().getShare_price())) {
                        sheetFragment = MaterialBuySheetFragment.newInstance(mMaterialInfoBean);
                        sheetFragment.show(getSupportFragmentManager(), "pay");
                    }
                }
            }

            // The indicator is dismissed on failure too, so it cannot stay on screen; the server's
            // message is shown as is.
            @Override
            public void requestFailure(int code, String msg) {
                dismissHD();
                toast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.iv_vip_bg, R.id.layout_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_vip_bg:
                startActivity(new Intent(mActivity, VipActivity.class).putExtra("type", 1));
                break;
            case R.id.layout_more:
                // mMaterialInfoBean is set only by a detail response; before it, the row does
                // nothing. Buyable material opens the share dialog in mode 1 when
                // share_price is "0", otherwise in mode 2.
                if (mMaterialInfoBean == null) break;
                if (mMaterialInfoBean.getList().getSupport_buy() == 1) {
                    if ("0".equals(mMaterialInfoBean.getList().getShare_price())) {
                        MaterialShareDialogFragment.newInstance(mMaterialInfoBean, 1).show(getSupportFragmentManager(), "buy");
                    } else {
                        MaterialShareDialogFragment.newInstance(mMaterialInfoBean, 2).show(getSupportFragmentManager(), "buy");
                    }

                } else {
                    // For material that is not for sale, the row only expands tvContent to its
                    // full height. This cast assumes tvContent sits in a FrameLayout.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvContent.getLayoutParams();
                    layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                    tvContent.setLayoutParams(layoutParams);
                    // The row is hidden after expanding, so it cannot be tapped again.
                    layoutMore.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onListenerPay() {
        // Called from the share dialog; it opens the same buy sheet that getMaterialDetails(1)
        // would open.
        sheetFragment = MaterialBuySheetFragment.newInstance(mMaterialInfoBean);
        sheetFragment.show(getSupportFragmentManager(), "pay");
    }

    @Override
    public void onListenerShare() {
        // The flag must be set before the share starts, or this screen would ignore the WeiXin
        // result.
        mAwaitWeiXin = true;
        ShareUtlis.shareUrl(false, "https://api.example/singlePage/materialShare", mMaterialInfoBean.getList().getName(), mMaterialInfoBean.getList().getContent());
    }

    @Subscribe
    public void onEventMainThread(WeiXin weiXin) {
        // The flag is cleared on the first event, so every share or payment request gets exactly
        // one response here; events meant for other stacked screens are dropped.
        if (!mAwaitWeiXin) return;
        mAwaitWeiXin = false;
        //分享或者充值
        if (weiXin.getType() == 2) {
            if (weiXin.getErrCode() == BaseResp.ErrCode.ERR_OK) {
                isShare = true;
                shareMaterial();
            } else {
                ToastUtils.showToast("分享失败");
            }

        } else if (weiXin.getType() == 3) {
            if (weiXin.getErrCode() == BaseResp.ErrCode.ERR_OK) {
                // Without a token, a successful payment does nothing here: the sheet stays open
                // and the details are not reloaded.
                if (!TextUtils.isEmpty(getToken())) {
                    if (sheetFragment != null) {
                        sheetFragment.dismiss();
                    }
                    getMaterialDetails(0);
                    // Tells other EventBus subscribers to refresh after the purchase.
                    EventBus.getDefault().post(new LoginType(1));
                }
            } else {
                toast("充值失败,请重新尝试");
            }
        }
    }

    /**
     * 上报分享成功并刷新资料
     */
    private void shareMaterial() {
        // The id comes from the intent extra, as in getMaterialDetails, and on success the details
        // reload with type 1.
        JSONObject jsonObject = new JSONObject();
        int id = getIntent().getIntExtra("id", 0);
        try {
            jsonObject.put("material_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiService.POST_SERVICE(mActivity, "https://api.example/misc/shareSuccessMaterial", jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String msg) {
                getMaterialDetails(1);
            }

            @Override
            public void requestFailure(int code, String msg) {
                // Only on failure is the server's message shown; the details are not reloaded.
                toast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, and EventBus throws if the same
        // subscriber registers twice. The subscription lasts until onDestroy, so screens covered
        // by others still receive events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids an exception from unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void OnPayNow() {
        buyMaterial();
    }

    /**
     * 购买资料
     */
    private void buyMaterial() {
        JSONObject jsonObject = new JSONObject();

        try {
            // The id is taken from the loaded details, not from the intent extra.
            jsonObject.put("material_id", mMaterialInfoBean.getList().getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiService.POST_SERVICE_DATA(mActivity, "https://api.example/pay/buyMaterial", jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String msg) {
                // The order fields come from the server's response, and timeStamp is the current
                // time in milliseconds.
                PayReq req = new PayReq();
                try {
                    req.appId = response.getString("appid");
                    req.nonceStr = response.getString("nonce_str");
                    req.packageValue = response.getString("trade_type");
                    req.sign = "md5";
                    req.partnerId = response.getString("mch_id");
                    req.prepayId = response.getString("prepay_id");
                    req.timeStamp = String.valueOf(System.currentTimeMillis());
                    // The flag is set only when every field has been read. If a key is missing,
                    // getString throws before this line, no request is sent, and the screen
                    // ignores WeiXin events.
                    mAwaitWeiXin = true;
                    wxAPI.sendReq(req);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            // A failed order request is not shown to the user.
            @Override
            public void requestFailure(int code, String msg) {

            }

            @Override
            public void Finish() {

            }
        });
    }


}
