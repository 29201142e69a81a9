/*
 * Builds a web-page message from the URL, title and description and hands it to the WeChat SDK,
 * which opens WeChat. Nothing is returned here; the outcome arrives later as a WeiXin event of
 * type 2, posted by WXEntryActivity.
 */
package are.goodthey.flashafraid.utils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import are.goodthey.flashafraid.App;

/**
 * WeChat web-page share. The result comes back through WXEntryActivity.
 */
public class ShareUtlis {

    /**
     * @param timeline true shares to Moments, false to a chat
     */
    public static void shareUrl(boolean timeline, String url, String title, String description) {
        IWXAPI api = WXAPIFactory.createWXAPI(App.getContext(), "YOUR_WECHAT_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each transaction label distinct per millisecond.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
