/*
 * Robolectric tests that drive the sign-in journey through real activities: the splash consent
 * dialog, the agreement links, phone-code and WeChat sign-in, and choosing an exam type and
 * subjects. Each test starts from Flow.fresh(). Tests that need an existing user call Flow.signIn,
 * and each test then checks the next started intent or follows it into the new activity. Steps
 * share state through three places: the "token" string in SpfUtils, the consent flag in
 * MyPreferences, and the SubjectBean rows in DBManager. The tests clear or fill these to pick the
 * route the app takes. Server and WeChat answers are awaited with Flow.until or Flow.waitToast
 * rather than asserted at once.
 */
package are.goodthey.flashafraid;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import are.goodthey.flashafraid.beans.SubjectBean;
import are.goodthey.flashafraid.common.DBManager;
import are.goodthey.flashafraid.eventbean.NoticeSubjectEvent;
import are.goodthey.flashafraid.ui.activity.HtmlActivity;
import are.goodthey.flashafraid.ui.activity.MainActivity;
import are.goodthey.flashafraid.ui.activity.SplashActivity;
import are.goodthey.flashafraid.ui.activity.login.BindPhoneActivity;
import are.goodthey.flashafraid.ui.activity.login.LoginActivity;
import are.goodthey.flashafraid.ui.activity.login.SubjectActivity;
import are.goodthey.flashafraid.ui.activity.login.TestTypeActivity;
import are.goodthey.flashafraid.utils.MyPreferences;
import are.goodthey.flashafraid.utils.SpfUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Consent, sign-in, exam type and subjects. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Before
    public void setUp() {
        Flow.fresh();
        // Granting READ_PHONE_STATE before any activity is built lets the splash screen pass its
        // permission step without a system prompt, which a Robolectric test cannot answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Answers still on their way land in this test, not while the next one starts. */
    @After
    public void tearDown() {
        Flow.settle();
    }

    private static TextView dialogView(FragmentActivity activity, String tag, int id) {
        // The cast has no null check, so call this only once the dialog under that tag exists. The
        // tests wait for it with Flow.until first; otherwise getView() throws a
        // NullPointerException.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog.getView().findViewById(id);
    }

    @Test
    public void firstLaunchAgreementThenPermissionThenLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The consent dialog appears under tag "fragment" only while no agreement is stored, and
        // it may show after setup returns, so the test waits for it before reaching into its view.
        Flow.until(() -> splash.getSupportFragmentManager().findFragmentByTag("fragment") != null);
        // Agreeing must do three things checked below: store the flag, start LoginActivity, and
        // finish the splash so it is not left under the login screen.
        dialogView(splash, "fragment", R.id.yes).performClick();
        Flow.nextStarted(LoginActivity.class);
        assertTrue(MyPreferences.getInstance(splash).hasAgreePrivacyAgreement());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingTwiceClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Flow.until(() -> splash.getSupportFragmentManager().findFragmentByTag("fragment") != null);
        DialogFragment agree = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("fragment");
        // A first refusal does not close the app. It shows a notice in the consent dialog's child
        // fragment manager under tag "agree", and the splash keeps running.
        Flow.tap(agree.getView().findViewById(R.id.no));
        Flow.until(() -> agree.getChildFragmentManager().findFragmentByTag("agree") != null);
        DialogFragment notice = (DialogFragment) agree.getChildFragmentManager().findFragmentByTag("agree");
        assertEquals("我知道了", ((TextView) notice.getView().findViewById(R.id.tv_ok)).getText().toString());
        assertFalse(splash.isFinishing());
        // The notice is dismissed and the user refuses again. Only this second refusal finishes
        // the splash, with no activity started and no consent stored.
        Flow.tap(notice.getView().findViewById(R.id.tv_ok));
        Flow.tap(agree.getView().findViewById(R.id.no));
        Flow.until(splash::isFinishing);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(MyPreferences.getInstance(splash).hasAgreePrivacyAgreement());
    }

    /** Taps the first and the last 《…》 link of a text and checks the page each opens. */
    private void checkLinks(Activity activity, TextView text, String host) {
        // Wrapping the text in a SpannableString gives access to getSpans, which returns every
        // ClickableSpan on it. For each expected page every span is clicked, and only the intent
        // whose title matches is checked. The order of the links in the text therefore does not
        // matter, and intents for other titles are simply consumed.
        ClickableSpan[] spans = new SpannableString(text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // Each pair is a page title and the path suffix its link must end with.
        String[][] expected = {{"用户协议", "userAgreement"}, {"隐私政策", "privacyPolicy"}};
        for (String[] page : expected) {
            for (ClickableSpan span : spans) {
                span.onClick(text);
                Intent intent = shadowOf(activity).getNextStartedActivity();
                if (page[0].equals(intent.getStringExtra("title"))) {
                    assertEquals("https://" + host + "/singlePage/" + page[1], intent.getStringExtra("link"));
                    HtmlActivity html = Flow.open(HtmlActivity.class, intent);
                    assertEquals(page[0], ((TextView) html.findViewById(R.id.mTitle)).getText().toString());
                    // The WebView loads the same path from the test server's base url, not from
                    // the host in the link.
                    assertEquals(Flow.server().baseUrl() + "/singlePage/" + page[1],
                            shadowOf((WebView) html.findViewById(R.id.mWebView)).getLastLoadedUrl());
                }
            }
        }
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Flow.until(() -> splash.getSupportFragmentManager().findFragmentByTag("fragment") != null);
        // The splash consent text links to "agreement.example", while the login and phone-binding
        // screens link to "api.example".
        checkLinks(splash, dialogView(splash, "fragment", R.id.tv_str), "agreement.example");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        checkLinks(login, login.findViewById(R.id.tv_agreement), "api.example");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        checkLinks(bind, bind.findViewById(R.id.tv_agreement), "api.example");
    }

    @Test
    public void launchRoutesByTokenAndStoredSubjects() {
        // Consent is stored and the token is non-empty, but no subjects are stored yet, so the
        // splash routes to TestTypeActivity.
        MyPreferences.getInstance(RuntimeEnvironment.getApplication()).setAgreePrivacyAgreement(true);
        SpfUtils.saveString("token", "t");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Flow.nextStarted(TestTypeActivity.class);
        // Flow.signIn leaves a SubjectBean row for this user, so the same launch now goes to
        // MainActivity.
        Flow.signIn("13800000001");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Flow.nextStarted(MainActivity.class);
    }

    /**
     * Fills the phone-code form end to end: it asks for a code, reads the code the test server
     * issued for this number, types it (or a wrong one), ticks the agreement and submits. It
     * returns without waiting for the outcome, so callers wait on the next activity or a toast.
     */
    private LoginActivity loginWithCode(String mobile, boolean rightCode) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Flow.type(login, R.id.et_phone, mobile);
        Flow.click(login, R.id.tv_getCode);
        Flow.waitToast("发送成功！");
        assertFalse(login.findViewById(R.id.tv_getCode).isEnabled());
        String code = Flow.server().smsCode(mobile);
        // A "0000" prefix keeps the field non-empty, so login stays enabled, but the value can
        // never equal the issued code because its length differs.
        Flow.type(login, R.id.et_code, rightCode ? code : "0000" + code);
        // Login is enabled once the phone and code are filled in. The agreement tick is checked
        // only on click, as the eleven-digit test shows.
        assertTrue(login.findViewById(R.id.super_login).isEnabled());
        ((CheckBox) login.findViewById(R.id.iv_check)).setChecked(true);
        Flow.click(login, R.id.super_login);
        return login;
    }

    @Test
    public void phoneLoginStoresSubjectsAndOpensTheMainScreen() {
        // Signing in first makes this an existing account. Clearing the token and the local
        // subject rows means anything found afterwards was written by the phone login itself.
        Flow.signIn("13800000002");
        SpfUtils.saveString("token", "");
        DBManager.getDbManager().getDaoSession().getSubjectBeanDao().deleteAll();
        LoginActivity login = loginWithCode("13800000002", true);
        Flow.nextStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        assertFalse(SpfUtils.getString("token").isEmpty());
        List<SubjectBean> stored = DBManager.getDbManager().getDaoSession().getSubjectBeanDao().loadAll();
        // Login stores a single SubjectBean row that holds the whole subject list, not one row per
        // subject.
        assertEquals(1, stored.size());
        assertFalse(stored.get(0).getSubject_list().isEmpty());
    }

    @Test
    public void newUserGoesToTestTypeAndWrongCodeShowsTheServerMessage() {
        // With a wrong code the toast shows the server's message. The same number with the right
        // code is an account without subjects, so it goes to TestTypeActivity and stores nothing.
        loginWithCode("13800000003", false);
        Flow.waitToast("验证码错误");
        loginWithCode("13800000003", true);
        Flow.nextStarted(TestTypeActivity.class);
        assertTrue(DBManager.getDbManager().getDaoSession().getSubjectBeanDao().loadAll().isEmpty());
    }

    @Test
    public void loginNeedsAnElevenDigitPhoneACodeAndTheAgreement() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits: the code request is refused with a toast.
        Flow.type(login, R.id.et_phone, "1380000000");
        Flow.click(login, R.id.tv_getCode);
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        Flow.type(login, R.id.et_code, "123456");
        // A typed code is not enough; login stays disabled until the phone has eleven digits.
        assertFalse(login.findViewById(R.id.super_login).isEnabled());
        Flow.type(login, R.id.et_phone, "13800000004");
        assertTrue(login.findViewById(R.id.super_login).isEnabled());
        // With the agreement unticked, both phone login and WeChat login stop at the same toast.
        Flow.click(login, R.id.super_login);
        assertEquals("请阅读并勾选相关协议", ShadowToast.getTextOfLatestToast());
        Flow.click(login, R.id.iv_wechat);
        assertEquals("请阅读并勾选相关协议", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the reply WeChat would return after an authorisation request, and Flow.fromWeChat
     * hands it to the app's WXEntryActivity. errCode 0 means success and -2 means the user
     * cancelled.
     */
    private static void weChatAnswers(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Flow.fromWeChat(resp, "are.goodthey.flashafraid.wxapi.WXEntryActivity");
    }

    @Test
    public void weChatLoginOfANewAccountBindsAPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.iv_check)).setChecked(true);
        Flow.click(login, R.id.iv_wechat);
        // The server issues a code tied to the open id "wx-open-1". That id has no phone bound
        // yet, so the app asks to bind one.
        weChatAnswers(Flow.server().wechatCode("wx-open-1"), 0);
        BindPhoneActivity bind = Flow.follow(BindPhoneActivity.class);
        Flow.type(bind, R.id.et_phone, "13800000005");
        Flow.click(bind, R.id.tv_getCode);
        // The code exists only after the server has answered the request, so the test waits for it
        // before reading it.
        Flow.until(() -> Flow.server().smsCode("13800000005") != null);
        Flow.type(bind, R.id.et_code, Flow.server().smsCode("13800000005"));
        ((CheckBox) bind.findViewById(R.id.iv_check)).setChecked(true);
        Flow.click(bind, R.id.super_login);
        // A newly bound account has no subjects, so it lands on TestTypeActivity.
        Flow.nextStarted(TestTypeActivity.class);

        // The account is now bound: the next WeChat sign-in logs straight in.
        SpfUtils.saveString("token", "");
        // The same open id is used again with the token emptied, so a non-empty token afterwards
        // proves this second sign-in issued one.
        weChatAnswers(Flow.server().wechatCode("wx-open-1"), 0);
        Flow.nextStarted(TestTypeActivity.class);
        assertFalse(SpfUtils.getString("token").isEmpty());
        // A cancelled reply with no code ends in the failure toast.
        weChatAnswers(null, -2);
        Flow.waitToast("登录失败！");
    }

    /**
     * Filled by onEvent only while this instance is registered. Only the subject-submit test
     * registers it.
     */
    private final List<Object> events = new java.util.ArrayList<>();

    @Subscribe
    public void onEvent(NoticeSubjectEvent event) {
        events.add(event);
    }

    @Test
    public void choosingATypeAndKeepingSubjectsStoresThemAndOpensMain() throws Exception {
        String token = Flow.signIn("13800000006");
        // Local subjects are cleared so that the rows read at the end can only come from the
        // submit.
        DBManager.getDbManager().getDaoSession().getSubjectBeanDao().deleteAll();
        // opened from a menu, with no list passed and no type stored: nothing to submit
        SubjectActivity bare = Robolectric.buildActivity(SubjectActivity.class).setup().get();
        // SubjectActivity opened with no extras has nothing to submit, so the click leaves it
        // open.
        Flow.click(bare, R.id.super_submit);
        assertFalse(bare.isFinishing());
        TestTypeActivity type = Robolectric.buildActivity(TestTypeActivity.class).setup().get();
        RecyclerView types = type.findViewById(R.id.mRecyclerView);
        // Row 1 is clicked next, so at least two types must have loaded.
        Flow.until(() -> types.getAdapter().getItemCount() > 1);
        Flow.clickRow(types, 1);
        SubjectActivity subject = Flow.follow(SubjectActivity.class);
        RecyclerView kept = subject.findViewById(R.id.mRecyclerView);
        RecyclerView added = subject.findViewById(R.id.mAddRecyclerView);
        int count = kept.getAdapter().getItemCount();
        // Each click on row 0 moves one kept subject into the added list, but the last one is
        // refused with a toast. With three subjects, for example, three clicks move two, the third
        // is refused, and one stays kept while two are added.
        for (int i = 0; i < count; i++) {
            Flow.clickRow(kept, 0);
        }
        assertEquals("至少保留一个科目", ShadowToast.getTextOfLatestToast());
        assertEquals(1, kept.getAdapter().getItemCount());
        assertEquals(count - 1, added.getAdapter().getItemCount());

        // Registering only around the submit means the single counted NoticeSubjectEvent comes
        // from it.
        EventBus.getDefault().register(this);
        Flow.click(subject, R.id.super_submit);
        Flow.nextStarted(MainActivity.class);
        EventBus.getDefault().unregister(this);
        assertEquals(1, events.size());
        List<SubjectBean> stored = DBManager.getDbManager().getDaoSession().getSubjectBeanDao().loadAll();
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).getSubject_list().size());
        // The token from sign-in is still accepted by the server after subjects are changed.
        JSONObject user = Flow.post("/user/getUserInfo", new JSONObject(), token);
        assertEquals(200, user.getInt("code"));
        assertEquals(Activity.RESULT_OK, shadowOf(subject).getResultCode());
    }
}
