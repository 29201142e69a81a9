/*
 * Robolectric tests for the main screen and the screens it leads to. They cover the home figures
 * and per-subject material lists, material pages with the share-for-discount and WeChat payment
 * sheets, the VIP centre, and messages with articles. Most tests start from home(), which signs in
 * a mobile number used by no other test and waits for the first subject's catalogue. WeChat
 * replies are injected through Flow.fromWeChat into the app's entry activities, and outgoing pay
 * requests are detected from the SDK's log. A purchase counts on the server only after
 * Flow.server().payNotify, which lets tests keep WeChat's answer apart from what the server
 * records. The instance subscribes to EventBus for each test so it can count MsgStatus events.
 */
package are.goodthey.flashafraid;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import are.goodthey.flashafraid.beans.MsgStatus;
import are.goodthey.flashafraid.beans.SubjectBean;
import are.goodthey.flashafraid.common.DBManager;
import are.goodthey.flashafraid.eventbean.NoticeSubjectEvent;
import are.goodthey.flashafraid.greendao.db.SubjectBeanDao;
import are.goodthey.flashafraid.ui.activity.CollectActivity;
import are.goodthey.flashafraid.ui.activity.MainActivity;
import are.goodthey.flashafraid.ui.activity.MaterialInfoActivity;
import are.goodthey.flashafraid.ui.activity.MsgActivity;
import are.goodthey.flashafraid.ui.activity.MsgDetailsActivity;
import are.goodthey.flashafraid.ui.activity.ReportRecordActivity;
import are.goodthey.flashafraid.ui.activity.SplashActivity;
import are.goodthey.flashafraid.ui.activity.VipActivity;
import are.goodthey.flashafraid.ui.activity.history.HistoryExamActivity;
import are.goodthey.flashafraid.ui.activity.login.TestTypeActivity;
import are.goodthey.flashafraid.ui.activity.simulate.SimulateActivity;
import are.goodthey.flashafraid.utils.MyPreferences;
import are.goodthey.flashafraid.utils.SpfUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static are.goodthey.flashafraid.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home page, study materials with share and purchase, VIP centre, messages and articles. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Log tag the WeChat SDK writes its requests under; payRequestSent scans it.
     */
    private static final String WX_LOG = "MicroMsg.SDK.WXApiImplV10";
    /**
     * Class names of the app's WeChat callback activities. Share replies go to WX_ENTRY and pay
     * replies go to WX_PAY_ENTRY.
     */
    private static final String WX_ENTRY = "are.goodthey.flashafraid.wxapi.WXEntryActivity";
    private static final String WX_PAY_ENTRY = "are.goodthey.flashafraid.wxapi.WXPayEntryActivity";

    /**
     * Counts MsgStatus events. JUnit makes a new instance for each test, so the count starts at
     * zero every time; only the messages test reads it.
     */
    private int viewReports;

    @Before
    public void setUp() {
        Flow.fresh();
        // Registering before any activity is built means events posted while screens load are
        // counted too.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Settling before unregistering lets answers still in flight reach this instance rather
        // than arrive during the next test.
        Flow.settle();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MsgStatus status) {
        viewReports++;
    }

    /** Records answers to the first daily questions of a subject, as if the user had practised. */
    private static void answer(String token, int subjectId, String... answers) throws JSONException {
        // The server's daily sheet fixes the question order, and answers are paired with its first
        // questions in that order. Its "sign" is sent back with the submit. For example,
        // answer(token, 101, "A", "B") submits two answers, after which the home test expects 2
        // done at 50%, that is, one of the two right.
        JSONObject sheet = Flow.post("/exam/daily", new JSONObject().put("subject_id", subjectId), token).getJSONObject("data");
        JSONArray answer = new JSONArray();
        for (int i = 0; i < answers.length; i++) {
            int id = sheet.getJSONArray("list").getJSONObject(i).getInt("question_id");
            answer.put(new JSONObject().put("question_id", id).put("answer", answers[i]));
        }
        JSONObject submit = new JSONObject().put("sign", sheet.getString("sign")).put("do_type", 1).put("answer", answer);
        // Checking the code here makes a failed setup show at this point rather than as wrong
        // figures later.
        assertEquals(200, Flow.post("/exam/dailySubmit", submit, token).getInt("code"));
    }

    /** A signed-in user on the main screen with the catalogue of the first subject loaded. */
    private static MainActivity home(String mobile) {
        Flow.signIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.mRecyclerView);
        // Three rows is the size of the first subject's catalogue on the test server.
        Flow.until(() -> list.getAdapter().getItemCount() == 3);
        return main;
    }

    private static String rowText(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, so the list is
        // laid out first.
        Flow.layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /** The TextView under root showing exactly this text, or null. */
    private static TextView find(View root, String text) {
        // Depth-first search in child order. It compares the whole text exactly and returns the
        // first match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        // Idling the main looper runs work the click posted, such as switching a tab, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Returns null when nothing is shown under the tag or the fragment has been removed. Tests
        // use this to wait until a dialog is gone before reopening it under the same tag.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static boolean showing(DialogFragment dialog) {
        // A dialog fragment can still be attached after its dialog is dismissed, so isShowing is
        // checked as well.
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    /**
     * Drags the page down from the top, as a user pulls to refresh. The spinner then animates into
     * place, and the layout calls its refresh listener when that animation ends; nothing draws here,
     * so the test ends the animation.
     */
    private static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // Layout gives the views real sizes so the touch events land on them. The drag starts at
        // y=10 near the top and moves in 20-pixel steps to 1500 (75 moves), far past the distance
        // needed to start a refresh.
        Flow.layout(layout.getRootView());
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 1500; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, 100, 1500, 0));
        assertTrue(layout.isRefreshing());
        // mRefreshListener is a private field of the library class, read by reflection. Calling
        // its onAnimationEnd makes the layout fire the app's refresh listener.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        field.setAccessible(true);
        ((Animation.AnimationListener) field.get(layout)).onAnimationEnd(null);
    }

    private static void share(int errCode) {
        // SendMessageToWX.Resp is the reply type for a share. errCode 0 means shared and -2 means
        // cancelled.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Flow.fromWeChat(resp, WX_ENTRY);
    }

    private static void payResult(int errCode) {
        // A PayResp goes to the pay entry activity. errCode 0 means WeChat reports the payment as
        // made.
        BaseResp resp = new PayResp();
        resp.errCode = errCode;
        Flow.fromWeChat(resp, WX_PAY_ENTRY);
    }

    /** The WeChat SDK logs each request the app hands it; with no WeChat installed it goes no further. */
    private static boolean payRequestSent() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(WX_LOG)) {
            // Callers clear ShadowLog before the action so that only a request sent by that action
            // counts.
            if (item.msg.startsWith("sendReq")) {
                return true;
            }
        }
        return false;
    }

    private static JSONArray purchased(String token, int subjectId) throws JSONException {
        // Reads the server's own purchase record rather than the screen.
        return Flow.post("/product/getMaterialListPurchased", new JSONObject().put("subject_id", subjectId), token)
                .getJSONObject("data").getJSONArray("list");
    }

    @Test
    public void homeShowsSubjectsFiguresAndMaterialsAndReloads() throws Exception {
        String token = Flow.signIn("13800000301");
        // Answers are recorded before launch, so the first home load already includes them.
        answer(token, 101, "A", "B");
        // With consent stored and the permission granted, the splash goes straight to
        // MainActivity.
        MyPreferences.getInstance(RuntimeEnvironment.getApplication()).setAgreePrivacyAgreement(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = Flow.follow(MainActivity.class);

        Flow.until(() -> "2".equals(text(main, R.id.tv_do_total)));
        assertEquals("2", text(main, R.id.tv_day_total));
        assertEquals("50%", text(main, R.id.tv_true_rate));
        assertEquals("初级会计职称", text(main, R.id.tv_titleName));
        View subjects = main.findViewById(R.id.tite_Magic_indicator);
        assertNotNull(find(subjects, "初级会计实务"));
        RecyclerView list = main.findViewById(R.id.mRecyclerView);
        Flow.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("初级会计实务考点速记", rowText(list, 0, R.id.tv_name));

        // Subject 102 has no answers yet, so the figures read 0 and 0%, and the list switches to
        // that subject's catalogue.
        tap(find(subjects, "经济法基础"));
        Flow.until(() -> "0".equals(text(main, R.id.tv_do_total)));
        assertEquals("0%", text(main, R.id.tv_true_rate));
        Flow.until(() -> "经济法基础法条精编".equals(rowText(list, 0, R.id.tv_name)));

        // This answer is recorded after the screen has loaded, so only the pull-to-refresh can
        // show it: 1 of 1 right gives 100%.
        answer(token, 102, "A");
        SwipeRefreshLayout refresh = main.findViewById(R.id.mSwipeRefreshLayout);
        pull(refresh);
        Flow.until(() -> "1".equals(text(main, R.id.tv_do_total)));
        assertEquals("100%", text(main, R.id.tv_true_rate));
        // The spinner must stop once the reload completes.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void materialTabsShowCatalogueOrPurchasedAndOpenAMaterial() throws JSONException {
        MainActivity main = home("13800000302");
        View tabs = main.findViewById(R.id.magic_indicator);
        RecyclerView list = main.findViewById(R.id.mRecyclerView);

        // A new user has no purchases, so the purchased tab shows the empty-state row. The list is
        // laid out before searching, because find only sees views that exist.
        tap(find(tabs, "已购资料"));
        Flow.until(() -> {
            Flow.layout(list);
            return find(list, "暂无数据") != null;
        });
        tap(find(tabs, "考点资料"));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("初级会计实务高频错题精讲", rowText(list, 1, R.id.tv_name));

        Flow.clickRow(list, 1);
        // Row 1 of the first catalogue is material 12, passed in the "id" extra.
        assertEquals(12, Flow.nextStarted(MaterialInfoActivity.class).getIntExtra("id", 0));

        // Bought since: the purchased tab shows it, and keeps showing it when the subjects are
        // stored again or a payment ends; another subject's purchased tab has its own list.
        Flow.post("/pay/buyMaterial", new JSONObject().put("material_id", 12), SpfUtils.getString("token"));
        // Buying through the server and then sending the notice for the prepay id that buy just
        // created completes the purchase without any screen.
        Flow.server().payNotify(Flow.server().lastPrepayId());
        // Switching tabs reloads the purchased list, which now holds one row.
        tap(find(tabs, "已购资料"));
        tap(find(tabs, "考点资料"));
        tap(find(tabs, "已购资料"));
        Flow.until(() -> list.getAdapter().getItemCount() == 1);
        // A subject-change event and a successful pay reply would each lead the screen to reload.
        // Letting 500 ms of wall-clock time pass gives any such reload time to land before
        // checking that the purchased list is unchanged.
        EventBus.getDefault().post(new NoticeSubjectEvent());
        payResult(0);
        long posted = System.currentTimeMillis();
        Flow.until(() -> System.currentTimeMillis() > posted + 500);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("初级会计实务高频错题精讲", rowText(list, 0, R.id.tv_name));
        tap(find(tabs, "考点资料"));
        Flow.until(() -> list.getAdapter().getItemCount() == 3);
        // Purchases are per subject, so the other subject's purchased tab is empty.
        tap(find(main.findViewById(R.id.tite_Magic_indicator), "经济法基础"));
        Flow.until(() -> "经济法基础法条精编".equals(rowText(list, 0, R.id.tv_name)));
        tap(find(tabs, "已购资料"));
        Flow.until(() -> {
            Flow.layout(list);
            return find(list, "暂无数据") != null;
        });
    }

    /** No subject stored (the test type screen was left without a choice): each entry sends there or opens empty. */
    @Test
    public void withoutSubjectsTheHomeSendsToTheTestTypeAndEntriesOpenEmpty() {
        Flow.signIn("13800000308");
        SubjectBeanDao subjects = DBManager.getDbManager().getDaoSession().getSubjectBeanDao();
        // Flow.signIn stores one SubjectBean row. Emptying its subject list gives a user who left
        // the type screen without choosing.
        SubjectBean none = subjects.loadAll().get(0);
        none.setSubject_list(new ArrayList<>());
        subjects.update(none);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen sends straight to TestTypeActivity, and daily practice does the same.
        // The other entries open their screens with nothing to show.
        Flow.nextStarted(TestTypeActivity.class);
        Flow.click(main, R.id.tv_day);
        Flow.nextStarted(TestTypeActivity.class);
        Flow.click(main, R.id.tv_history);
        Flow.follow(HistoryExamActivity.class);
        Flow.click(main, R.id.tv_simulation);
        Flow.follow(SimulateActivity.class);
        Flow.click(main, R.id.tv_my_collect);
        Flow.follow(CollectActivity.class);
        Flow.click(main, R.id.tv_my_report);
        Flow.follow(ReportRecordActivity.class);
    }

    @Test
    public void moreWaitsForTheDetailsAndOnlyTheSharingScreenTakesWeChatsAnswer() {
        MainActivity main = home("13800000309");
        // the server takes no call while the test holds it
        final MaterialInfoActivity first;
        // While the test holds the server's monitor the details request cannot be answered, so
        // "more" is tapped before the page knows the material. No "buy" dialog may appear then.
        synchronized (Flow.server()) {
            Flow.clickRow(main.findViewById(R.id.mRecyclerView), 1);
            first = Flow.follow(MaterialInfoActivity.class);
            Flow.click(first, R.id.layout_more);
            assertNull(dialog(first, "buy"));
        }
        RecyclerView recommended = first.findViewById(R.id.mRecyclerView);
        // Once the monitor is released the details load, including two recommendations. Row 1
        // opens a second page for the material priced 29.90.
        Flow.until(() -> recommended.getAdapter().getItemCount() == 2);
        Flow.clickRow(recommended, 1);
        MaterialInfoActivity second = Flow.follow(MaterialInfoActivity.class);
        Flow.until(() -> "29.90".equals(text(second, R.id.tv_selling_price)));
        Flow.click(second, R.id.layout_more);
        tap(dialog(second, "buy").getView().findViewById(R.id.super_share));
        // The share reply must reach only the page on top. The first page, still in the back
        // stack, must not show a pay sheet even 500 ms later.
        share(0);
        Flow.until(() -> showing(dialog(second, "pay")));
        long shown = System.currentTimeMillis();
        Flow.until(() -> System.currentTimeMillis() > shown + 500);
        assertNull(dialog(first, "pay"));
    }

    @Test
    public void shareGivesDiscountAndPurchaseCompletesOnlyAfterPaymentNotice() throws Exception {
        MainActivity main = home("13800000303");
        String token = SpfUtils.getString("token");
        RecyclerView homeList = main.findViewById(R.id.mRecyclerView);
        // The view count of row 1 is kept so a later home reload can be detected by its change.
        String viewTimes = rowText(homeList, 1, R.id.tv_view_times);

        // A free material expands in place; its recommendations lead to a paid one.
        Flow.clickRow(homeList, 0);
        MaterialInfoActivity free = Flow.follow(MaterialInfoActivity.class);
        Flow.until(() -> "初级会计实务考点速记".equals(text(free, R.id.tv_name)));
        assertTrue(text(free, R.id.tv_content).startsWith("会计要素：资产"));
        // A free material expands in place: "more" hides itself and the content grows to wrap its
        // text.
        Flow.click(free, R.id.layout_more);
        assertEquals(View.GONE, free.findViewById(R.id.layout_more).getVisibility());
        assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, free.findViewById(R.id.tv_content).getLayoutParams().height);
        RecyclerView recommended = free.findViewById(R.id.mRecyclerView);
        Flow.until(() -> recommended.getAdapter().getItemCount() == 2);
        // Recommendation 0 is the paid material priced 19.90.
        Flow.clickRow(recommended, 0);
        MaterialInfoActivity page = Flow.follow(MaterialInfoActivity.class);
        Flow.until(() -> "初级会计实务高频错题精讲".equals(text(page, R.id.tv_name)));
        assertEquals("19.90", text(page, R.id.tv_selling_price));

        Flow.click(page, R.id.layout_more);
        DialogFragment invite = dialog(page, "buy");
        assertTrue(((TextView) invite.getView().findViewById(R.id.tv_str)).getText().toString().startsWith("分享到微信群"));
        tap(invite.getView().findViewById(R.id.super_share));
        // A successful share takes 5 off the price, so 19.90 becomes 14.90 on the pay sheet.
        share(0);
        Flow.until(() -> showing(dialog(page, "pay")));
        DialogFragment sheet = dialog(page, "pay");
        assertEquals("14.90", ((TextView) sheet.getView().findViewById(R.id.tv_selling_price)).getText().toString());
        assertEquals("5", ((TextView) sheet.getView().findViewById(R.id.tv_share_price)).getText().toString());

        // Pressing pay must create a new prepay order and hand a request to the SDK. The server
        // lists no purchase yet because no payment notice has been sent.
        String before = Flow.server().lastPrepayId();
        ShadowLog.clear();
        tap(sheet.getView().findViewById(R.id.tv_pay));
        Flow.until(() -> payRequestSent());
        String prepayId = Flow.server().lastPrepayId();
        assertNotEquals(before, prepayId);
        assertEquals(0, purchased(token, 101).length());

        // The notice comes first and then WeChat's success. Together they close the sheet, hide
        // the price block and let "more" expand the content, with no buy dialog.
        Flow.server().payNotify(prepayId);
        payResult(0);
        Flow.until(() -> !showing(dialog(page, "pay")));
        Flow.until(() -> page.findViewById(R.id.layout_price).getVisibility() == View.GONE);
        Flow.click(page, R.id.layout_more);
        assertEquals(View.GONE, page.findViewById(R.id.layout_more).getVisibility());
        assertNull(dialog(page, "buy"));
        // The home list reloads behind the page, so row 1's view count changes.
        Flow.until(() -> !viewTimes.equals(rowText(homeList, 1, R.id.tv_view_times)));
        tap(find(main.findViewById(R.id.magic_indicator), "已购资料"));
        Flow.until(() -> homeList.getAdapter().getItemCount() == 1
                && "初级会计实务高频错题精讲".equals(rowText(homeList, 0, R.id.tv_name)));
    }

    @Test
    public void vipCentreListsPackagesAndAPurchaseStaysUnpaid() throws Exception {
        MainActivity main = home("13800000304");
        String token = SpfUtils.getString("token");
        Flow.click(main, R.id.iv_vip_banner);
        Intent intent = Flow.nextStarted(VipActivity.class);
        // The banner opens the VIP centre with type 1, and Flow.open builds it from that very
        // intent.
        assertEquals(1, intent.getIntExtra("type", 0));
        VipActivity vip = Flow.open(VipActivity.class, intent);
        RecyclerView list = vip.findViewById(R.id.mRecyclerView);
        Flow.until(() -> list.getAdapter().getItemCount() == 2);
        Flow.layout(list);
        ImageView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image);
        // The first package shows the drawable vip_image1.
        assertEquals(R.drawable.vip_image1, shadowOf(first.getDrawable()).getCreatedFromResId());

        String before = Flow.server().lastPrepayId();
        ShadowLog.clear();
        // Tapping a package starts a payment: a new prepay id and a request sent. With no notice
        // the VIP level stays 0 and the screen stays open.
        Flow.clickRow(list, 1);
        Flow.until(() -> payRequestSent());
        assertNotEquals(before, Flow.server().lastPrepayId());
        assertEquals(0, Flow.post("/user/getUserInfo", new JSONObject(), token).getJSONObject("data")
                .getJSONObject("vip_info").getInt("level"));
        assertFalse(vip.isFinishing());
    }

    @Test
    public void messagesAndArticlesOpenAndReportTheView() {
        MainActivity main = home("13800000305");
        Flow.click(main, R.id.iv_iv_art_banner);
        MsgActivity msg = Flow.follow(MsgActivity.class);
        RecyclerView messages = msg.findViewById(R.id.mRecyclerView);
        Flow.until(() -> messages.getAdapter().getItemCount() == 2);
        assertEquals("欢迎使用", rowText(messages, 0, R.id.tv_title));

        // The articles tab hides the message list and shows a fragment in fl_content that loads
        // three articles.
        tap(find(msg.findViewById(R.id.magic_indicator), "文章"));
        assertEquals(View.GONE, messages.getVisibility());
        Fragment art = msg.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        RecyclerView articles = art.getView().findViewById(R.id.mRecyclerView);
        Flow.until(() -> articles.getAdapter().getItemCount() == 3);
        assertEquals("初级会计考试报名流程", rowText(articles, 0, R.id.tv_title));

        Flow.clickRow(articles, 0);
        MsgDetailsActivity details = Flow.follow(MsgDetailsActivity.class);
        Flow.until(() -> "初级会计考试报名流程".equals(text(details, R.id.tv_title)));
        assertTrue(text(details, R.id.tv_content).startsWith("登录全国会计资格评价网"));
        // Opening the details posts exactly one MsgStatus, which onEvent counts.
        Flow.until(() -> viewReports == 1);
    }

    @Test
    public void closingTheSheetWithADiscountAsksToConfirm() {
        MainActivity main = home("13800000306");
        // Row 2 is the material priced 29.90.
        Flow.clickRow(main.findViewById(R.id.mRecyclerView), 2);
        MaterialInfoActivity page = Flow.follow(MaterialInfoActivity.class);
        Flow.until(() -> "29.90".equals(text(page, R.id.tv_selling_price)));

        // Without a share: the full price, and closing just closes.
        Flow.click(page, R.id.layout_more);
        // Paying without a share shows the full price with no discount line, and closing dismisses
        // the sheet at once.
        tap(dialog(page, "buy").getView().findViewById(R.id.super_pay));
        Flow.until(() -> showing(dialog(page, "pay")));
        DialogFragment sheet = dialog(page, "pay");
        assertEquals("29.90", ((TextView) sheet.getView().findViewById(R.id.tv_selling_price)).getText().toString());
        assertEquals(View.GONE, sheet.getView().findViewById(R.id.layout_share).getVisibility());
        tap(sheet.getView().findViewById(R.id.iv_close));
        assertFalse(showing(sheet));

        // After a share: the discounted price; closing asks first, and only "yes" closes.
        Flow.until(() -> dialog(page, "buy") == null);
        Flow.click(page, R.id.layout_more);
        tap(dialog(page, "buy").getView().findViewById(R.id.super_share));
        share(0);
        Flow.until(() -> showing(dialog(page, "pay")));
        DialogFragment discounted = dialog(page, "pay");
        // The share takes 5 off, so 29.90 becomes 24.90.
        assertEquals("24.90", ((TextView) discounted.getView().findViewById(R.id.tv_selling_price)).getText().toString());
        tap(discounted.getView().findViewById(R.id.iv_close));
        // Closing with an unused discount shows a confirm dialog in the sheet's child fragment
        // manager under tag "up". Cancel keeps the sheet open; ok closes it.
        DialogFragment confirm = (DialogFragment) discounted.getChildFragmentManager().findFragmentByTag("up");
        assertEquals("你还有5元分享优惠尚未使用\n是否放弃付款？",
                ((TextView) confirm.getView().findViewById(R.id.tv_str)).getText().toString());
        tap(confirm.getView().findViewById(R.id.tv_cancel));
        assertTrue(showing(discounted));
        tap(discounted.getView().findViewById(R.id.iv_close));
        // The first confirm was dismissed by cancel, so the one shown by the second close is
        // fetched again.
        confirm = (DialogFragment) discounted.getChildFragmentManager().findFragmentByTag("up");
        tap(confirm.getView().findViewById(R.id.tv_ok));
        assertFalse(showing(discounted));

        // The unused discount is offered again on "more".
        Flow.until(() -> dialog(page, "buy") == null);
        Flow.click(page, R.id.layout_more);
        // The discount outlives the closed sheet: "more" offers it again with a reminder text and
        // shows super_pay1.
        DialogFragment reminder = dialog(page, "buy");
        assertEquals("距离上次分享，你还有5元分享优惠未使用！",
                ((TextView) reminder.getView().findViewById(R.id.tv_str)).getText().toString());
        assertEquals(View.VISIBLE, reminder.getView().findViewById(R.id.super_pay1).getVisibility());
    }

    @Test
    public void withoutThePaymentNoticeTheMaterialStaysUnpaid() throws Exception {
        MainActivity main = home("13800000307");
        String token = SpfUtils.getString("token");
        Flow.clickRow(main.findViewById(R.id.mRecyclerView), 1);
        MaterialInfoActivity page = Flow.follow(MaterialInfoActivity.class);
        Flow.until(() -> "19.90".equals(text(page, R.id.tv_selling_price)));

        Flow.click(page, R.id.layout_more);
        tap(dialog(page, "buy").getView().findViewById(R.id.super_share));
        // A cancelled share gives a toast and no discount, so the later pay sheet is at full
        // price.
        share(-2);
        Flow.waitToast("分享失败");
        Flow.until(() -> dialog(page, "buy") == null);
        Flow.click(page, R.id.layout_more);
        tap(dialog(page, "buy").getView().findViewById(R.id.super_pay));
        Flow.until(() -> showing(dialog(page, "pay")));
        ShadowLog.clear();
        tap(dialog(page, "pay").getView().findViewById(R.id.tv_pay));
        Flow.until(() -> payRequestSent());

        // A failed pay reply shows a toast and keeps the sheet open so the user can retry.
        payResult(-2);
        Flow.waitToast("充值失败,请重新尝试");
        assertTrue(showing(dialog(page, "pay")));
        // Paying again, WeChat says paid but the payment server sent no notice: the page reloads,
        // still for sale.
        ShadowLog.clear();
        tap(dialog(page, "pay").getView().findViewById(R.id.tv_pay));
        Flow.until(() -> payRequestSent());
        // WeChat reports success but the server got no notice, so the page reloads with its price
        // still shown, the server lists no purchase, and "more" opens the buy dialog again.
        payResult(0);
        Flow.until(() -> !showing(dialog(page, "pay")));
        Flow.until(() -> dialog(page, "pay") == null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_price).getVisibility());
        assertEquals(0, purchased(token, 101).length());
        Flow.click(page, R.id.layout_more);
        assertNotNull(dialog(page, "buy"));
    }
}
