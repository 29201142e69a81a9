/*
 * Opened by WeChat with a result intent, this activity hands the intent to the SDK, which calls
 * back onReq or onResp, and then closes without showing a screen. Subscribers learn the outcome
 * from the posted WeiXin event, which carries errCode.
 */
package are.goodthey.flashafraid.wxapi;

import android.app.Activity;
import android.os.Bundle;

import are.goodthey.flashafraid.eventbean.WeiXin;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The WeChat app calls back here: a sign-in answer goes on as WeiXin type 1 with its auth code, a
 * share answer as type 2.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
        // Finishing right after handling means the activity never stays on screen.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Answer types other than sign-in and share post nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The cast holds because only sign-in answers have the COMMAND_SENDAUTH type.
            EventBus.getDefault().post(new WeiXin(1, resp.errCode, ((SendAuth.Resp) resp).code));
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            EventBus.getDefault().post(new WeiXin(2, resp.errCode, null));
        }
    }
}
