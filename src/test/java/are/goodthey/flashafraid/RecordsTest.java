/*
 * Drives the favourites list, the report-record list and the help centre under Robolectric, each
 * opened by tapping an entry on MainActivity. Each test signs in with its own phone number through
 * Flow, seeds server state with collect() or report(), opens the screen, then polls with
 * Flow.until while asynchronous loads land. The helpers read the BaseQuickAdapter's data and
 * load-more status, and walk view trees for visible texts. Flow.fresh runs before every test and
 * Flow.settle after it.
 */
package are.goodthey.flashafraid;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import are.goodthey.flashafraid.beans.ReportListBean;
import are.goodthey.flashafraid.ui.activity.CollectActivity;
import are.goodthey.flashafraid.ui.activity.HelpActivity;
import are.goodthey.flashafraid.ui.activity.MainActivity;
import are.goodthey.flashafraid.ui.activity.ReportRecordActivity;
import are.goodthey.flashafraid.ui.activity.exam.parse.ParsExamActivity;
import are.goodthey.flashafraid.ui.activity.exam.test.ReportDetailsActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的收藏, 学习报告 and 帮助中心, each opened from the main screen's entries. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Before
    public void setUp() {
        Flow.fresh();
    }

    /** Answers still on their way land in this test, not while the next one starts. */
    @After
    public void tearDown() {
        Flow.settle();
    }

    /**
     * Seeds three favourites through the server, then checks the first subject tab, the 经济法基础 tab
     * and the analysis screen a row opens; the assertions expect ids 10101 and 10102 under the
     * first tab and 10201 under 经济法基础.
     */
    @Test
    public void collectionShowsEachSubjectAndOpensTheAnalysis() {
        String token = Flow.signIn("13600000601");
        collect(token, 10101);
        collect(token, 10102);
        collect(token, 10201);
        CollectActivity screen = open(R.id.tv_my_collect, CollectActivity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        // rows() counts only adapter data, so 2 means both first-tab favourites have loaded;
        // Flow.until keeps polling while the load is still on its way.
        Flow.until(() -> rows(list) == 2);
        assertTrue(rowTexts(list, 0).get(0).startsWith("反映企业某一时点财务状况的会计等式是"));

        tab(screen, "经济法基础");
        Flow.until(() -> rows(list) == 1);
        assertTrue(rowTexts(list, 0).get(0).startsWith("劳动合同期限三个月以上不满一年的"));

        Flow.clickRow(list, 0);
        ParsExamActivity parse = Flow.follow(ParsExamActivity.class);
        assertTrue(texts(parse.getWindow().getDecorView()).contains("我的收藏"));
        // page() lays the pager out so its current page is bound; the question, its answer A and
        // the start of its analysis must all be among that page's visible texts.
        List<String> page = page(parse.findViewById(R.id.mViewPager));
        assertTrue(page.contains("劳动合同期限三个月以上不满一年的，试用期不得超过（ ）。"));
        assertTrue(page.contains("A"));
        assertTrue(page.stream().anyMatch(t -> t.startsWith("劳动合同期限三个月以上不满一年的，试用期不得超过一个月")));
    }

    /**
     * Collecting 10201 once leaves the first tab empty; the test expects a second collectSubmit of
     * the same question to remove it again, so the 经济法基础 tab ends empty after its refresh.
     */
    @Test
    public void emptySubjectShowsTheEmptyViewUntilARefreshBringsRows() {
        String token = Flow.signIn("13600000602");
        collect(token, 10201);
        CollectActivity screen = open(R.id.tv_my_collect, CollectActivity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        // With no data, position 0 holds the adapter's empty view rather than a row, so rows()
        // stays 0 and the check reads the texts at position 0 for 暂无数据.
        Flow.until(() -> rowTexts(list, 0).contains("暂无数据"));

        collect(token, 10103);
        pull(screen.findViewById(R.id.mSwipeRefreshLayout));
        Flow.until(() -> rows(list) == 1);
        assertTrue(rowTexts(list, 0).get(0).startsWith("下列存货发出计价方法中"));

        tab(screen, "经济法基础");
        // rows(list) == 1 is checked first, so get(0) is never called on an empty text list.
        Flow.until(() -> rows(list) == 1 && rowTexts(list, 0).get(0).startsWith("劳动合同期限"));
        collect(token, 10201);
        pull(screen.findViewById(R.id.mSwipeRefreshLayout));
        Flow.until(() -> rowTexts(list, 0).contains("暂无数据"));
    }

    /**
     * Seeds 23 daily-practice reports: 22 for subject 101, the last answering its first question,
     * and one for 102. With pages of 10 the first tab fills 10, then 20, then 22 rows, newest
     * first.
     */
    @Test
    public void reportsPageInAsTheListScrollsAndOpenTheReport() {
        String token = Flow.signIn("13600000603");
        for (int i = 0; i < 21; i++) {
            report(token, 101, false);
        }
        report(token, 102, false);
        int newest = report(token, 101, true);
        ReportRecordActivity screen = open(R.id.tv_my_report, ReportRecordActivity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        Flow.until(() -> rows(list) >= 10);
        // Each poll scrolls to the last adapter position, the load-more footer, and lays out so
        // the footer binds and asks for the next page; after pages of 10, 10 and 2 the count stops
        // at 22.
        Flow.until(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            Flow.layout(list);
            return rows(list) == 22;
        });
        // Position 21 is the oldest report; every report here is a daily practice, so its first
        // text is 每日一练.
        assertEquals("每日一练", rowTexts(list, 21).get(0));
        // Row 0 must be back on screen before clickRow can find its view holder.
        list.scrollToPosition(0);

        Flow.clickRow(list, 0);
        // The started intent is read before the screen opens, so the report id and subject id it
        // carries can be checked against what report() returned.
        Intent intent = Flow.nextStarted(ReportDetailsActivity.class);
        assertEquals(newest, intent.getIntExtra("id", 0));
        assertEquals(101, intent.getIntExtra("subject_id", 0));
        ReportDetailsActivity details = Flow.open(ReportDetailsActivity.class, intent);
        TextView correct = details.findViewById(R.id.tv_correct_count);
        // Only the first question was answered, with A; the test expects that to count as one
        // correct answer and the unanswered ones not as errors.
        Flow.until(() -> "1".equals(correct.getText().toString()));
        assertEquals("0", ((TextView) details.findViewById(R.id.tv_error_count)).getText().toString());
    }

    /**
     * Twelve subject-101 reports fill pages of 10 and 2; the single subject-102 report is the only
     * row of the 经济法基础 tab.
     */
    @Test
    public void refreshAndTabSwitchReloadTheFirstPage() {
        String token = Flow.signIn("13600000604");
        for (int i = 0; i < 12; i++) {
            report(token, 101, false);
        }
        int other = report(token, 102, false);
        ReportRecordActivity screen = open(R.id.tv_my_report, ReportRecordActivity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        // ended() turns true only once load-more has asked past page 2 and found nothing more.
        Flow.until(() -> {
            Flow.layout(list);
            return rows(list) == 12 && ended(list);
        });

        int added = report(token, 101, false);
        pull(screen.findViewById(R.id.mSwipeRefreshLayout));
        // Right after the pull the list holds only a fresh first page of 10, headed by the report
        // just added, before load-more brings it back to 13.
        Flow.until(() -> rows(list) == 10 && id(list, 0) == added);
        Flow.until(() -> {
            Flow.layout(list);
            return rows(list) == 13 && ended(list);
        });

        // Switching tabs in either direction reloads from the first page, so the first tab shows
        // 10 rows again, not the 13 it held.
        tab(screen, "经济法基础");
        Flow.until(() -> rows(list) == 1 && id(list, 0) == other);
        tab(screen, "初级会计实务");
        Flow.until(() -> rows(list) == 10 && id(list, 0) == added);

        // A tab change while page 2 is on its way: that page's answer doesn't land in the new tab.
        synchronized (Flow.server()) {
            // The loop stops at load-more status Loading, once page 2 of the first tab has been
            // asked for inside this synchronized block.
            Flow.until(() -> {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                Flow.layout(list);
                return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Loading;
            });
            // the list asks for the next page on its next turn
            shadowOf(Looper.getMainLooper()).idle();
            tab(screen, "经济法基础");
        }
        Flow.until(() -> {
            Flow.layout(list);
            return ended(list);
        });
        // Had the page-2 answer been applied to the new tab, the list would hold more than the one
        // 经济法基础 report.
        assertEquals(1, rows(list));
        assertEquals(other, id(list, 0));
    }

    /**
     * Help data needs no seeding; the first category is expected to hold two questions, and
     * clicking a question row inserts its answer row right below it while a second click removes
     * it.
     */
    @Test
    public void helpCentreHasATabPerCategoryAndQuestionsExpandToAnswers() {
        Flow.signIn("13600000605");
        HelpActivity screen = open(R.id.tv_my_help, HelpActivity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        Flow.until(() -> rows(list) == 2);
        List<String> tabs = texts(screen.findViewById(R.id.magic_indicator));
        assertEquals(3, tabs.size());
        assertTrue(tabs.containsAll(Arrays.asList("账号问题", "做题问题", "支付问题")));
        // A question row shows its label and then its question text, in child order.
        assertEquals(Arrays.asList("Q1", "如何登录？"), rowTexts(list, 0));

        Flow.clickRow(list, 1);
        // rows() is read straight after the click with no Flow.until, so the expansion must
        // already be applied when clickRow returns.
        assertEquals(3, rows(list));
        assertEquals("可以，首次微信登录需要绑定手机号。", rowTexts(list, 2).get(0));
        Flow.clickRow(list, 1);
        assertEquals(2, rows(list));

        tab(screen, "支付问题");
        assertEquals(1, rows(list));
        // Index 1 is the question, after its label.
        assertEquals("购买的资料在哪里看？", rowTexts(list, 0).get(1));
        Flow.clickRow(list, 0);
        assertEquals("首页“已购资料”中可以找到已购买的资料。", rowTexts(list, 1).get(0));
    }

    // ---- helpers ----

    /** Opens the main screen, taps an entry and opens the screen it started. */
    private static <T extends Activity> T open(int entry, Class<T> type) {
        MainActivity main = Flow.open(MainActivity.class, null);
        Flow.click(main, entry);
        return Flow.follow(type);
    }

    private static void collect(String token, int questionId) {
        // JSONObject.put declares JSONException, which is rethrown as AssertionError so the tests
        // need no throws clause.
        try {
            Flow.post("/misc/collectSubmit", new JSONObject().put("question_id", questionId), token);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Takes today's daily practice of a subject and submits it, answering only its first question (A) when asked. Returns the report id. */
    private static int report(String token, int subjectId, boolean answerFirst) {
        try {
            // The daily answer's data holds the question list and a sign value that the submit
            // sends back.
            JSONObject daily = Flow.post("/exam/daily", new JSONObject().put("subject_id", subjectId), token).getJSONObject("data");
            JSONArray answer = new JSONArray();
            // With answerFirst false the answer array stays empty, so the report is submitted with
            // no answers at all.
            if (answerFirst) {
                int first = daily.getJSONArray("list").getJSONObject(0).getInt("question_id");
                answer.put(new JSONObject().put("question_id", first).put("answer", "A"));
            }
            JSONObject body = new JSONObject().put("sign", daily.getString("sign")).put("answer", answer).put("do_type", 1);
            // This id is what the report list later shows as ListBean ids, which id() and the
            // ReportDetailsActivity intent are compared with.
            return Flow.post("/exam/dailySubmit", body, token).getJSONObject("data").getInt("id");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Rows of data the list holds, not counting a load-more footer or an empty view. */
    private static int rows(RecyclerView list) {
        // Casts the adapter, so a list whose adapter is not a BaseQuickAdapter fails here with
        // ClassCastException.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Load-more has found the empty page after the last, as a user sees at the list's end. */
    private static boolean ended(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End;
    }

    private static int id(RecyclerView list, int i) {
        // Only valid on the report list, whose data items are ReportListBean.ListBean.
        return ((ReportListBean.ListBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(i)).getId();
    }

    /** The texts shown in row i after a layout pass. */
    private static List<String> rowTexts(RecyclerView list, int i) {
        // Laying out first binds view holders for the positions currently on screen.
        Flow.layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        // A position with no bound holder, for example one scrolled off, gives an empty list, so
        // get(0) on it throws IndexOutOfBoundsException.
        return holder == null ? new ArrayList<>() : texts(holder.itemView);
    }

    /** The texts on the pager's current page, laid out at screen size. */
    private static List<String> page(ViewPager2 pager) {
        // Without an exact measure and layout the inner RecyclerView binds no page and the holder
        // lookup below returns null.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child.
        RecyclerView inner = (RecyclerView) pager.getChildAt(0);
        return texts(inner.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view drops its whole subtree, so texts inside a gone container are never
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            // Texts are trimmed and blank ones skipped, so empty labels never appear in the
            // result.
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text);
            }
        } else if (view instanceof ViewGroup) {
            // Children are walked depth-first in child order, which keeps rowTexts indexes stable,
            // such as label before question in a help row.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps the subject or category tab with this title. */
    private static void tab(Activity activity, String title) {
        // The first view whose text equals the title exactly is clicked; a title that is only a
        // prefix of a tab's text finds nothing and fails the assertion.
        View found = find(activity.findViewById(R.id.magic_indicator), title);
        assertTrue("no tab " + title, found != null);
        found.performClick();
        Flow.until(() -> true);
    }

    private static View find(View view, String text) {
        // The view itself is tested before its children, so the first match in depth-first order
        // wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The pull-to-refresh gesture: the layout shows its spinner and tells its listener. */
    private static void pull(SwipeRefreshLayout layout) {
        try {
            // setRefreshing(true) only shows the spinner and does not notify the listener, so the
            // private mListener field is read by reflection and called directly.
            java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
            field.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing mListener field fails the test here; a layout with no listener set fails
            // with NullPointerException instead.
            throw new AssertionError(e);
        }
    }
}
