/*
 * Reuses the parent's onCreate intent handling, but posts every answer, whatever its type, as type
 * 3 with errCode and no code.
 */
package are.goodthey.flashafraid.wxapi;

import are.goodthey.flashafraid.eventbean.WeiXin;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * The WeChat app calls back here with a payment answer, which goes on as WeiXin type 3.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(new WeiXin(3, resp.errCode, null));
    }
}
