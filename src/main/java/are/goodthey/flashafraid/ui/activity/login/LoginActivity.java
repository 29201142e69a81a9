/*
 * Drives phone-and-code sign-in and WeChat sign-in, then stores the returned token and routes the
 * user onward. initViews prepares the WeChat API, places the card over the banner after layout,
 * and turns the two bracketed titles in the agreement text into links. Every sign-in path first
 * needs the agreement box ticked. WeChat results arrive later as a WeiXin event on the EventBus
 * subscription opened in onStart. Both sign-in paths save the token, then either open
 * TestTypeActivity when the user has no subjects, or save the exam info to the database and open
 * MainActivity.
 */
package are.goodthey.flashafraid.ui.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import are.goodthey.flashafraid.App;
import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseActivity;
import are.goodthey.flashafraid.beans.SubjectBean;
import are.goodthey.flashafraid.beans.SubjectListBean;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.common.DBManager;
import are.goodthey.flashafraid.eventbean.WeiXin;
import are.goodthey.flashafraid.greendao.db.SubjectBeanDao;
import are.goodthey.flashafraid.interfaces.OnRequestDataListener;
import are.goodthey.flashafraid.ui.activity.HtmlActivity;
import are.goodthey.flashafraid.ui.activity.MainActivity;
import are.goodthey.flashafraid.utils.ActivityUtils;
import are.goodthey.flashafraid.utils.ScreenSizeUtil;
import are.goodthey.flashafraid.utils.SpfUtils;
import are.goodthey.flashafraid.widget.CaptchaTimeCount;
import are.goodthey.flashafraid.widget.shadow.ShadowLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.super_login)
    SuperButton superLogin;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_check)
    CheckBox ivCheck;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.shadowLayoutIntent)
    ShadowLayout shadowLayoutIntent;
    @BindView(R.id.str)
    LinearLayout str;
    /**
     * Countdown shown on tvGetCode. getCode starts it, a failed send resets it, and onDestroy
     * cancels it.
     */
    private CaptchaTimeCount mCaptchaTimeCount;
    /**
     * Created and registered in initViews; weChat sends its auth request through it.
     */
    private IWXAPI wxAPI;

    @Override
    protected void onUIReady() {
        // 60000 ms in total with a 1000 ms tick, so 60 ticks.
        mCaptchaTimeCount = new CaptchaTimeCount(60000, 1000, tvGetCode, this);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        // The API is created and registered with the app id here, before any tap can reach weChat.
        wxAPI = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", true);
        wxAPI.registerApp("YOUR_WECHAT_APP_ID");
        // The banner's measured height is 0 until layout runs, so the margin is set in a global
        // layout callback.
        ivBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before anything else so the margin is applied once, not again on every
                // later layout pass.
                ivBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = ivBanner.getMeasuredHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shadowLayoutIntent.getLayoutParams();
                // The top margin is 0.89 of the banner height, so the card overlaps the banner's
                // bottom edge. For example, a 400 px banner gives a 356 px top margin. The side
                // margins are 13 dp each.
                layoutParams.setMargins(ScreenSizeUtil.Dp2Px(13), (int) (0.89 * height), ScreenSizeUtil.Dp2Px(13), 0);
                shadowLayoutIntent.setLayoutParams(layoutParams);
            }
        });
        String text = tvAgreement.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(tvAgreement.getText().toString());
        // The first bracket pair becomes the agreement link and the last pair the privacy link; "+
        // 1" takes in the closing bracket. For "x《A》y《B》", the spans are 1..4 and 5..8. With only
        // one pair, both spans cover the same range.
        int agreementStart = text.indexOf("《");
        int agreementEnd = text.indexOf("》") + 1;

        int privacyStart = text.lastIndexOf("《");
        int privacyEnd = text.lastIndexOf("》") + 1;

        // Without this movement method, the ClickableSpans draw but never receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mActivity, HtmlActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("link", "https://api.example/singlePage/userAgreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the link gets the resource color and no underline.
                ds.setColor(getResources().getColor(R.color.color_857fff));
            }
        }, agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mActivity, HtmlActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("link", "https://api.example/singlePage/privacyPolicy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_857fff));
            }
        }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The spans are set on the builder first and only then applied, so the TextView shows them
        // all at once.
        tvAgreement.setText(builder);
    }

    @OnClick({R.id.super_login, R.id.iv_wechat, R.id.tv_getCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.super_login:
                login();
                break;
            case R.id.iv_wechat:
                weChat();
                break;
            case R.id.tv_getCode:
                getCode();
                break;
        }
    }

    /**
     * Sends the auth request and returns; the result comes back through onEventMainThread, not
     * from this call.
     */
    private void weChat() {
        // The same gate as login: nothing is sent until the agreement box is ticked.
        if (!ivCheck.isChecked()) {
            toast("请阅读并勾选相关协议");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxAPI.sendReq(req);
    }

    @Subscribe
    public void onEventMainThread(WeiXin weiXin) {
        if (weiXin.getType() == 1) {
            if (weiXin.getErrCode() == BaseResp.ErrCode.ERR_OK) {
                weChatLogin(weiXin.getCode());
            } else {
                toast("登录失败！");
            }
        }
    }

    /**
     * The server's "type" picks the response shape. For "register", "token" is a string id handed
     * to BindPhoneActivity, and this screen stays open. Otherwise "token" is an object holding the
     * token string and user_info.
     */
    private void weChatLogin(final String authCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", authCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.POST_SERVICE_DATA(this, "https://api.example/user/loginByWechat", jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                try {
                    String typeString = data.getString("type");
                    if ("register".equals(typeString)) {
                        String third_id = data.getString("token");
                        Intent intent = new Intent(mActivity, BindPhoneActivity.class);
                        intent.putExtra("third_id", third_id);
                        startActivity(intent);
                    } else {
                        JSONObject jObjectToken = data.getJSONObject("token");
                        SpfUtils.saveString("token", jObjectToken.getString("token"));
                        JSONObject mJsonObjectUserInfo = jObjectToken.getJSONObject("user_info");
                        JSONArray jsonArray = mJsonObjectUserInfo.getJSONArray("subject_list");
                        // An empty subject list goes to TestTypeActivity and skips the database
                        // step.
                        if (jsonArray.length() == 0) {
                            ActivityUtils.startActivity(TestTypeActivity.class);
                        } else {
                            SubjectBeanDao beanDao = DBManager.getDbManager().getDaoSession().getSubjectBeanDao();
                            String exam_info = mJsonObjectUserInfo.getString("exam_info");
                            String subject_list = mJsonObjectUserInfo.getString("subject_list");
                            // subject_list is read again as a string and decoded with Gson. It is
                            // attached to the SubjectBean decoded from exam_info, and
                            // insertOrReplace overwrites any stored row with the same key.
                            List<SubjectListBean> subjectListBeans = new Gson().fromJson(subject_list, new TypeToken<List<SubjectListBean>>() {
                            }.getType());
                            SubjectBean subjectBean = new Gson().fromJson(exam_info, SubjectBean.class);
                            subjectBean.setSubject_list(subjectListBeans);
                            beanDao.insertOrReplaceInTx(subjectBean);
                            ActivityUtils.startActivity(MainActivity.class);
                        }
                        // Runs in both non-register branches. If a JSONException is thrown first,
                        // it only prints the trace, and the screen stays open.
                        finish();
                    }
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

    /**
     * Checks the agreement box, shows the progress dialog, and posts phone, code and channel. The
     * progress dialog is dismissed in both the success and failure callbacks.
     */
    private void login() {
        if (!ivCheck.isChecked()) {
            toast("请阅读并勾选相关协议");
            return;
        }
        showHD();
        // The fallback name passed here maps to id 6 in the switch below, so a package with no
        // channel reports 6.
        String channel = WalleChannelReader.getChannel(App.getContext(), "vivo");
        int channelId;
        switch (channel) {
            case "vivo":
                channelId = 6;
                break;
            case "huawei":
                channelId = 2;
                break;
            case "meizu":
                channelId = 4;
                break;
            case "oppo":
                channelId = 5;
                break;
            case "xiaomi":
                channelId = 3;
                break;
            case "baidu":
                channelId = 8;
                break;
            case "tencent":
            // The last named channel and any unknown name share id 7.
            default:
                channelId = 7;
                break;
        }
        String phone = etPhone.getText().toString();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
            jsonObject.put("code", etCode.getText().toString());
            // type and app_id are fixed at 1 for this request.
            jsonObject.put("type", 1);
            jsonObject.put("channel_id", channelId);
            jsonObject.put("app_id", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.POST_SERVICE_DATA(this, "https://api.example/user/login", jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                // The success handling matches weChatLogin's non-register branch, except that
                // "token" here is a plain string at the top level of data.
                dismissHD();
                try {
                    SpfUtils.saveString("token", data.getString("token"));
                    JSONObject mJsonObjectUserInfo = data.getJSONObject("user_info");
                    JSONArray jsonArray = mJsonObjectUserInfo.getJSONArray("subject_list");
                    if (jsonArray.length() == 0) {
                        ActivityUtils.startActivity(TestTypeActivity.class);
                    } else {
                        SubjectBeanDao beanDao = DBManager.getDbManager().getDaoSession().getSubjectBeanDao();
                        String exam_info = mJsonObjectUserInfo.getString("exam_info");
                        String subject_list = mJsonObjectUserInfo.getString("subject_list");
                        List<SubjectListBean> subjectListBeans = new Gson().fromJson(subject_list, new TypeToken<List<SubjectListBean>>() {
                        }.getType());
                        SubjectBean subjectBean = new Gson().fromJson(exam_info, SubjectBean.class);
                        subjectBean.setSubject_list(subjectListBeans);
                        beanDao.insertOrReplaceInTx(subjectBean);
                        ActivityUtils.startActivity(MainActivity.class);
                    }
                    // Finishes after either route is started; a JSONException skips this.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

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
    public void setListener() {
        // The login button is enabled only when the phone has exactly 11 characters and the code
        // has at least 4. Each watcher reads the other field, so the order of typing does not
        // matter.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the phone text after the change, so the check sees the new length. For
                // example, 11 characters with a 3-character code leaves the button disabled.
                if (s.length() == 11 && etCode.getText().toString().length() >= 4) {
                    superLogin.setEnabled(true);
                } else {
                    superLogin.setEnabled(false);
                }
                // Called after each enable change, whatever the result.
                superLogin.setUseShape();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirrors the phone watcher, with the roles of s and the other field swapped.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etPhone.getText().toString().length() == 11 && s.length() >= 4) {
                    superLogin.setEnabled(true);
                } else {
                    superLogin.setEnabled(false);
                }
                superLogin.setUseShape();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only checks that the text is non-empty and exactly 11 characters long; the characters
     * themselves are not checked.
     */
    private void getCode() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            toast("请输入正确的手机号！");
            return;
        }
        // The countdown starts before the request is sent. A failed send resets it so the user can
        // request a code again.
        mCaptchaTimeCount.start();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.POST_SERVICE(this, "https://api.example/user/sendCode", jsonObject, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                toast("发送成功！");
            }

            @Override
            public void requestFailure(int code, String msg) {
                mCaptchaTimeCount.reset();
                toast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * onStart can run many times during the activity's life. The check stops a second register,
     * which EventBus rejects with an exception.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 注册 event 事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Cancelling stops ticks from touching tvGetCode after destroy. Unregistering ends WeiXin
     * event delivery.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCaptchaTimeCount.cancel();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
