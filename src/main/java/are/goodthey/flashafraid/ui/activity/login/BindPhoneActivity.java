/*
 * Lets a user link a phone number to a sign-in that arrives with a third_id extra: they request an
 * SMS code, type it, tick the agreement box and log in. getCode checks the number, starts the
 * timer and posts the number. login posts the number, the code, third_id and an id derived from
 * the APK channel. On success the returned token is saved. If the user has subjects, their data
 * goes to the local database before MainActivity opens; if the list is empty, TestTypeActivity
 * opens. Two text watchers enable the login button only while both fields look complete.
 */
package are.goodthey.flashafraid.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import are.goodthey.flashafraid.App;
import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseActivity;
import are.goodthey.flashafraid.beans.SubjectBean;
import are.goodthey.flashafraid.beans.SubjectListBean;
import are.goodthey.flashafraid.common.ApiService;
import are.goodthey.flashafraid.common.DBManager;
import are.goodthey.flashafraid.greendao.db.SubjectBeanDao;
import are.goodthey.flashafraid.interfaces.OnRequestDataListener;
import are.goodthey.flashafraid.ui.activity.HtmlActivity;
import are.goodthey.flashafraid.ui.activity.MainActivity;
import are.goodthey.flashafraid.utils.ActivityUtils;
import are.goodthey.flashafraid.utils.SpfUtils;
import are.goodthey.flashafraid.widget.CaptchaTimeCount;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.meituan.android.walle.WalleChannelReader;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.iv_check)
    CheckBox ivCheck;
    /**
     * Created in onUIReady and used by getCode, the send callbacks and onDestroy, so those need
     * onUIReady to have run first.
     */
    private CaptchaTimeCount mCaptchaTimeCount;

    protected int getContentResId() {
        return R.layout.activity_bind_phone;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields and wires onViewClicked through
        // BindPhoneActivity_ViewBinding; the fields stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onUIReady() {
        // Built with the values 60000 and 1000 and the get-code text view. It is started on each
        // send and reset when a send fails.
        mCaptchaTimeCount = new CaptchaTimeCount(60000L, 1000L, tvGetCode, this);

    }

    protected void initImmersionBar() {
        // titleBar pads the toolbar below the status bar. The status-bar text is dark, the
        // navigation icons are dark and the navigation bar is white.
        ImmersionBar.with(this).titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white).init();
    }

    @Override
    public void initViews() {
        String text = tvAgreement.getText().toString();
        // The spans are set on a copy of the text, and the view shows them only after the setText
        // call at the end of this method.
        SpannableStringBuilder builder = new SpannableStringBuilder(tvAgreement.getText().toString());
        // Each span runs from an opening 《 through its closing 》 inclusive. The first pair links
        // the user agreement and the last pair the privacy policy. For "阅读《A》和《B》":
        // agreementStart=2, agreementEnd=5, privacyStart=6, privacyEnd=9. The text must contain 《
        // and 》, since a missing mark gives -1, which setSpan rejects. With only one pair, both
        // spans cover the same range.
        int agreementStart = text.indexOf("《");
        int agreementEnd = text.indexOf("》") + 1;
        int privacyStart = text.lastIndexOf("《");
        int privacyEnd = text.lastIndexOf("》") + 1;

        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpan handlers.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mActivity, HtmlActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("link", "https://api.example/singlePage/userAgreement");
                startActivity(intent);
            }

            // Overriding updateDrawState without calling super replaces the default link style, so
            // the span shows only the color, with no underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                //set text color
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
                //set text color
                ds.setColor(getResources().getColor(R.color.color_857fff));
            }
        }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(builder);
    }

    /**
     * One handler serves three ids. The back id has no field, so the binding class looks it up
     * only to attach this method.
     */
    @OnClick({R.id.iv_back, R.id.super_login, R.id.tv_getCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.super_login:
                login();
                break;
            case R.id.tv_getCode:
                getCode();
                break;
        }
    }

    private void getCode() {
        String phone = etPhone.getText().toString();
        // Only an exact length of 11 passes; the characters are not checked for digits here.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            toast("请输入正确的手机号！");
            return;
        }
        // The timer starts before the request goes out; requestFailure resets it so the user can
        // ask again.
        mCaptchaTimeCount.start();
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.POST_SERVICE(this, "https://api.example/user/sendCode", object, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String message) {
                toast("发送成功！");
            }

            @Override
            public void requestFailure(int code, String message) {
                mCaptchaTimeCount.reset();
                toast(message);
            }

            @Override
            public void Finish() {

            }
        });
    }

    private void login() {
        // Nothing is sent until the agreement box is ticked; the watchers below only decide
        // whether the button is enabled.
        if (!ivCheck.isChecked()) {
            toast("请阅读并勾选相关协议");
            return;
        }

        // Null when the extra is absent. org.json's put with a null value removes the key, so the
        // request then carries no third_id.
        String third_id = getIntent().getStringExtra("third_id");
        showHD();
        // "vivo" is the fallback used when no channel name can be read from the APK, and it maps
        // to 6 below.
        String channel = WalleChannelReader.getChannel(App.getContext(), "vivo");
        int channel_id = 0;
        // Maps the channel name to a numeric id. For example, "huawei" gives 2, while a name not
        // listed, such as "other", falls to default and gives 7, the same id as "tencent".
        switch (channel) {
            case "huawei":
                channel_id = 2;
                break;
            case "xiaomi":
                channel_id = 3;
                break;
            case "meizu":
                channel_id = 4;
                break;
            case "oppo":
                channel_id = 5;
                break;
            case "vivo":
                channel_id = 6;
                break;
            case "tencent":
                channel_id = 7;
                break;
            case "baidu":
                channel_id = 8;
                break;
            default:
                channel_id = 7;
                break;
        }
        String phone = etPhone.getText().toString();
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", phone);
            object.put("code", etCode.getText().toString());
            object.put("third_id", third_id);
            object.put("type", 1);
            object.put("channel_id", channel_id);
            object.put("app_id", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiService.POST_SERVICE_DATA(this, "https://api.example/user/login", object, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String message) {
                // The dialog is dismissed before parsing, so a malformed response still closes it.
                dismissHD();
                try {
                    // The token is saved first. If a later read throws, the token stays saved, but
                    // neither screen opens and this activity stays open.
                    SpfUtils.saveString("token", response.getString("token"));
                    JSONObject user_info = response.getJSONObject("user_info");
                    JSONArray subject_list = user_info.getJSONArray("subject_list");
                    // An empty subject list sends the user to TestTypeActivity. Otherwise the exam
                    // info and subject list are parsed and stored.
                    if (subject_list.length() == 0) {
                        ActivityUtils.startActivity(TestTypeActivity.class);
                    } else {
                        SubjectBeanDao subjectBeanDao = DBManager.getDbManager().getDaoSession().getSubjectBeanDao();
                        String exam_info = user_info.getString("exam_info");
                        // The same subject_list array is read again as a raw string so Gson can
                        // parse it into SubjectListBean objects.
                        String subjectList = user_info.getString("subject_list");
                        Type type = new TypeToken<List<SubjectListBean>>() {
                        }.getType();
                        List<SubjectListBean> list = new Gson().fromJson(subjectList, type);
                        SubjectBean subjectBean = new Gson().fromJson(exam_info, SubjectBean.class);
                        // The list is nested into the exam-info bean so that one
                        // insertOrReplaceInTx call stores both; an existing row with the same key
                        // is overwritten.
                        subjectBean.setSubject_list(list);
                        subjectBeanDao.insertOrReplaceInTx(subjectBean);
                        ActivityUtils.startActivity(MainActivity.class);
                    }
                    // Runs after either branch, so this screen is closed whichever activity was
                    // opened.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int code, String message) {
                dismissHD();
                toast(message);

            }

            @Override
            public void Finish() {

            }
        });
    }

    @Override
    public void setListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The button is enabled only with exactly 11 phone characters and at least 4 code
                // characters. For example, a 10-character phone keeps it disabled whatever the
                // code. setUseShape runs in both cases.
                if (text.length() == 11 && etCode.getText().toString().length() >= 4) {
                    superLogin.setEnabled(true);
                } else
                    superLogin.setEnabled(false);
                superLogin.setUseShape();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Mirrors the phone watcher with the roles swapped, so typing in either field
                // re-checks both; text here is the code field's new content.
                if (etPhone.getText().toString().length() == 11 && text.length() >= 4) {
                    superLogin.setEnabled(true);
                } else
                    superLogin.setEnabled(false);
                superLogin.setUseShape();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer when the activity is destroyed; this relies on onUIReady having
        // created it.
        mCaptchaTimeCount.cancel();
    }

}
