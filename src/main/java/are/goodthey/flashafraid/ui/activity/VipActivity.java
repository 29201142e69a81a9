/*
 * Loads the VIP packages into a list; tapping one asks the server to create an order and turns its
 * reply into a PayReq that the WeChat OpenSDK sends to the WeChat app. The outcome does not come
 * back through that call. It arrives later as a WeiXin event on the default EventBus, and the
 * activity stays subscribed from its first onStart until onDestroy, so the event is received even
 * while the screen is in the background during payment. A successful payment closes the screen.
 */
package are.goodthey.flashafraid.ui.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseActivity;
import are.goodthey.flashafraid.beans.VipBean;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.eventbean.WeiXin;
import are.goodthey.flashafraid.interfaces.OnRequestDataListener;
import are.goodthey.flashafraid.ui.adapter.VipMealAdapter;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VIP centre: lists the VIP packages; tapping one buys it with WeChat Pay, whose answer comes back
 * as WeiXin type 3. Callers pass extra "type" 1, the only kind there is.
 */
public class VipActivity extends BaseActivity {

    private VipMealAdapter mAdapter;
    private IWXAPI wxAPI;

    @Override
    protected int getContentResId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void onUIReady() {
        ((TextView) findViewById(R.id.mTitle)).setText("会员中心");
    }

    @Override
    public void initViews() {
        // The same app id goes to createWXAPI and registerApp; the true argument asks the SDK to
        // check the WeChat app's signature.
        wxAPI = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID", true);
        wxAPI.registerApp("YOUR_WX_APP_ID");
        // Starts empty; the packages appear only after the list request succeeds.
        mAdapter = new VipMealAdapter(null);
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        ApiService.POST_SERVICE_DATA(this, "https://api.example/product/getVipList", new JSONObject(), new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                // The response is re-serialized and parsed by Gson as a VipBean, and its list
                // replaces the adapter's contents.
                mAdapter.setNewInstance(new Gson().fromJson(data.toString(), VipBean.class).getList());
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
        // position indexes the adapter's current data, so the id sent is that of the package in
        // the tapped row; this listener needs mAdapter, which initViews creates.
        mAdapter.setOnItemClickListener((adapter, view, position) -> buyVip(mAdapter.getData().get(position).getId()));
    }

    private void buyVip(int vipId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("vip_id", vipId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.POST_SERVICE_DATA(this, "https://api.example/pay/buyVip", jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String msg) {
                // Each value is read with getString, which throws on a missing key; the catch then
                // skips sendReq, so an incomplete reply starts no payment and shows nothing.
                PayReq req = new PayReq();
                try {
                    req.appId = response.getString("appid");
                    req.nonceStr = response.getString("nonce_str");
                    req.packageValue = response.getString("trade_type");
                    req.sign = "md5";
                    req.partnerId = response.getString("mch_id");
                    req.prepayId = response.getString("prepay_id");
                    req.timeStamp = String.valueOf(System.currentTimeMillis());
                    // sendReq only hands the request over; the result comes back in
                    // onEventMainThread.
                    wxAPI.sendReq(req);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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

    @Subscribe
    public void onEventMainThread(WeiXin weiXin) {
        // Type 3 marks a payment result, and other WeiXin types are ignored here. Any code but
        // ERR_OK, including a user cancel, keeps the screen open with a retry message.
        if (weiXin.getType() == 3) {
            if (weiXin.getErrCode() == BaseResp.ErrCode.ERR_OK) {
                toast("支付成功");
                finish();
            } else {
                toast("充值失败,请重新尝试");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen comes back to the foreground, and EventBus throws when
        // an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only here keeps the subscription through onStop, so a result posted while
        // the payment app is in front still reaches this screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
