/*
 * Drives the past-paper, mock-exam and wrong-question screens end to end from the home screen, and
 * checks them against what the server reports. Each test signs in with its own mobile number and
 * builds a fresh MainActivity for every entry it taps. The helpers chain in a fixed order: home
 * opens a list screen, start goes through the paper's detail page into a loaded EmptyActivity, and
 * choose, page and handIn act on that exam's ViewPager2. handInOnServer, submit and data post
 * answers straight to the server, so the wrong-question book already has content before its screen
 * opens.
 */
package are.goodthey.flashafraid;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import are.goodthey.flashafraid.beans.DailyBean;
import are.goodthey.flashafraid.common.DBManager;
import are.goodthey.flashafraid.ui.activity.MainActivity;
import are.goodthey.flashafraid.ui.activity.consolidate.ErrorConsolidateActivity;
import are.goodthey.flashafraid.ui.activity.exam.parse.ParsExamActivity;
import are.goodthey.flashafraid.ui.activity.exam.test.EmptyActivity;
import are.goodthey.flashafraid.ui.activity.exam.test.ReportDetailsActivity;
import are.goodthey.flashafraid.ui.activity.history.HistoryExamActivity;
import are.goodthey.flashafraid.ui.activity.history.HistoryHintActivity;
import are.goodthey.flashafraid.ui.activity.simulate.SimulateActivity;
import are.goodthey.flashafraid.ui.activity.simulate.SimulateHintActivity;
import are.goodthey.flashafraid.ui.adapter.EmptyMultipleItemPracticeAdapter;

import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static are.goodthey.flashafraid.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Past papers, mock exams and the wrong-question book, each reached from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PapersTest {

    @Before
    public void setUp() {
        Flow.fresh();
    }

    /** Answers still on their way land in this test, not while the next one starts. */
    @After
    public void tearDown() {
        Flow.settle();
    }

    /** 历年真题: list, detail, save (the list marks it), resume, hand in, report. */
    @Test
    public void pastPaperIsSavedMarkedResumedAndHandedIn() {
        Flow.signIn("13800005001");
        // The score is the detail page's total for the first paper, and the kind is the title the
        // exam shows on question pages.
        takePaper(R.id.tv_history, HistoryExamActivity.class, HistoryHintActivity.class, "2023年初级会计实务真题", "11", "历年真题");
    }

    /** 模拟考试: the same through SimulateActivity and SimulateHintActivity. */
    @Test
    public void mockPaperIsSavedMarkedResumedAndHandedIn() {
        Flow.signIn("13800005002");
        takePaper(R.id.tv_simulation, SimulateActivity.class, SimulateHintActivity.class, "初级会计实务模拟卷（一）", "13", "模拟考试");
    }

    /**
     * Runs one paper twice. The first pass answers question 0 and leaves with a save. The second
     * pass opens a new list, checks that only the saved paper is marked, resumes it with the
     * answer restored, and hands it in.
     */
    private static void takePaper(int entry, Class<? extends Activity> list, Class<? extends Activity> hint, String title, String score, String kind) {
        RecyclerView papers = home(entry, list).findViewById(R.id.mRecyclerView);
        // Both papers must be listed before row 0 is read, because the adapter fills in only after
        // the server answers.
        Flow.until(() -> papers.getAdapter().getItemCount() == 2);
        assertEquals(title, text(row(papers, 0), R.id.tv_title));
        // tv_history on a row is the marker for kept progress, so before anything is saved it must
        // be hidden.
        assertEquals(View.GONE, row(papers, 0).findViewById(R.id.tv_history).getVisibility());

        EmptyActivity exam = start(papers, 0, hint, score);
        choose(exam, 0, 0);
        // Leaving with one answer given raises the "save" dialog; its tv_ok keeps the progress and
        // closes the exam.
        Flow.click(exam, R.id.iv_back);
        dialogButton(exam, "save", R.id.tv_ok);
        Flow.until(exam::isFinishing);
        // The list opened at the start is still alive and updates its own row 0, without being
        // opened again.
        Flow.until(() -> row(papers, 0).findViewById(R.id.tv_history).getVisibility() == View.VISIBLE);

        // A second MainActivity and list screen show that the mark comes back from stored state,
        // and row 1 shows that only the saved paper is marked.
        RecyclerView again = home(entry, list).findViewById(R.id.mRecyclerView);
        Flow.until(() -> again.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, row(again, 0).findViewById(R.id.tv_history).getVisibility());
        assertEquals(View.GONE, row(again, 1).findViewById(R.id.tv_history).getVisibility());
        exam = start(again, 0, hint, score);
        // Option 0 was tapped before saving, so the resumed first question must still hold "A".
        assertEquals("A", question(exam, 0).getSource_data().getIsSelect().get(0));
        // Going to the last page (the answer card) and back to page 0 checks that the title
        // switches back from the card's title to the paper kind.
        page(exam, pager(exam).getAdapter().getItemCount() - 1);
        page(exam, 0);
        assertEquals(kind, text(exam, R.id.tv_title));
        handIn(exam);
        ReportDetailsActivity report = Flow.follow(ReportDetailsActivity.class);
        // One answer "A" was given, and the report must count it as correct.
        Flow.until(() -> "1".equals(text(report, R.id.tv_correct_count)));
    }

    /** 错题: counts after a paper, 查看 with analysis, 消灭 moves right answers to the eliminated list. */
    @Test
    public void wrongQuestionsAreCountedViewedAndEliminated() {
        String token = Flow.signIn("13800005003");
        // Hands in paper 1012 with four answers. The book then holds two of them as wrong
        // past-paper questions, while the other two are not counted.
        handInOnServer(token, "actual", 1012, "10103:A", "10102:B", "10105:A,B,C", "10104:A,B,C");
        ErrorConsolidateActivity book = home(R.id.tv_error, ErrorConsolidateActivity.class);
        Flow.until(() -> "历年真题 2题".equals(text(book, R.id.tv_error_history)));
        assertEquals("全部错题 2题", text(book, R.id.tv_error_all));
        // Nothing has been eliminated yet, so the counter starts at zero.
        assertEquals("已消灭 0题", text(book, R.id.tv_destroyed));

        Flow.click(book, R.id.tv_error_history);
        // In the "consolidate" dialog, layout_cat opens the wrong questions for reading with their
        // analysis, and layout_eliminate (used below) opens them as practice.
        dialogButton(book, "consolidate", R.id.layout_cat);
        ParsExamActivity look = Flow.follow(ParsExamActivity.class);
        // "/2" means both wrong questions were loaded into the analysis pager.
        Flow.until(() -> "/2".equals(text(look, R.id.tv_page_size)));
        View first = page(look, 0);
        assertEquals("错误", text(first, R.id.tv_status));
        // An analysis page for a wrong question shows 错误 and a non-empty analysis.
        assertFalse(text(first, R.id.tv_analysis).isEmpty());

        Flow.click(book, R.id.tv_error_history);
        dialogButton(book, "consolidate", R.id.layout_eliminate);
        EmptyActivity practice = loaded(Flow.follow(EmptyActivity.class));
        for (int i = 0; i < 2; i++) {
            // Question 10102 gets option 0 and the other question gets option 2. Handing these in
            // clears both from the past-paper count.
            choose(practice, i, question(practice, i).getId() == 10102 ? 0 : 2);
        }
        handIn(practice);
        Flow.follow(ReportDetailsActivity.class);
        // Two right answers raise 已消灭 from 0 to 2 and bring 历年真题 from 2 to 0: the questions move
        // between the lists and are not copied.
        Flow.until(() -> "已消灭 2题".equals(text(book, R.id.tv_destroyed)));
        assertEquals("历年真题 0题", text(book, R.id.tv_error_history));

        Flow.click(book, R.id.tv_destroyed);
        ParsExamActivity destroyed = Flow.follow(ParsExamActivity.class);
        // The eliminated list opens in the analysis screen with the same two questions.
        Flow.until(() -> "/2".equals(text(destroyed, R.id.tv_page_size)));
    }

    /** A question stays in the book under the origin of the paper it was first wrong in, per subject. */
    @Test
    public void wrongBookCountsByFirstOriginAndSubject() {
        String token = Flow.signIn("13800005004");
        handInOnServer(token, "actual", 1012, "10103:A", "10102:B", "10105:A,B,C", "10104:A,B,C");
        // The mock paper repeats 10102, 10104 and 10105. All three are wrong, but the book totals
        // 3, with 2 past-paper and 1 mock. So a question already in the book keeps its first
        // origin, and only one new question is added under 模拟考试.
        handInOnServer(token, "mock", 9012, "10102:C", "10104:A", "10105:A,B,C");
        ErrorConsolidateActivity book = home(R.id.tv_error, ErrorConsolidateActivity.class);
        Flow.until(() -> "全部错题 3题".equals(text(book, R.id.tv_error_all)));
        assertEquals("历年真题 2题", text(book, R.id.tv_error_history));
        assertEquals("每日一练 0题", text(book, R.id.tv_error_daily));
        assertEquals("模拟考试 1题", text(book, R.id.tv_error_simulation));
        // Switching the subject tab to 经济法基础 must bring every count to zero, because both papers
        // were handed in for the other subject.
        tapText(book.findViewById(R.id.magic_indicator), "经济法基础");
        Flow.until(() -> "全部错题 0题".equals(text(book, R.id.tv_error_all)));
        assertEquals("模拟考试 0题", text(book, R.id.tv_error_simulation));
    }

    /** Nothing is kept when leaving a paper with no answer or wrong practice; an empty category says so. */
    @Test
    public void progressIsKeptOnlyForAnsweredPapers() {
        String token = Flow.signIn("13800005006");
        RecyclerView papers = home(R.id.tv_history, HistoryExamActivity.class).findViewById(R.id.mRecyclerView);
        Flow.until(() -> papers.getAdapter().getItemCount() == 2);
        // Row 1 is the second paper, whose detail page totals 6 points.
        EmptyActivity exam = start(papers, 1, HistoryHintActivity.class, "6");
        Flow.click(exam, R.id.iv_back);
        // With nothing answered, leaving shows no "save" dialog and the exam finishes at once.
        assertNull(exam.getSupportFragmentManager().findFragmentByTag("save"));
        assertTrue(exam.isFinishing());

        handInOnServer(token, "actual", 1012, "10103:A");
        ErrorConsolidateActivity book = home(R.id.tv_error, ErrorConsolidateActivity.class);
        // Even with only one answer sent for paper 1012, the past-paper category reaches 4.
        Flow.until(() -> "历年真题 4题".equals(text(book, R.id.tv_error_history)));
        Flow.click(book, R.id.tv_error_daily);
        dialogButton(book, "consolidate", R.id.layout_eliminate);
        Flow.follow(EmptyActivity.class);
        // The daily category is empty, so eliminate practice there only shows the 暂无错题 toast.
        Flow.waitToast("暂无错题");

        Flow.click(book, R.id.tv_error_history);
        dialogButton(book, "consolidate", R.id.layout_eliminate);
        EmptyActivity practice = loaded(Flow.follow(EmptyActivity.class));
        choose(practice, 0, 0);
        // Eliminate practice never offers to save: one answer and back finish the screen with no
        // dialog.
        Flow.click(practice, R.id.iv_back);
        assertNull(practice.getSupportFragmentManager().findFragmentByTag("save"));
        assertTrue(practice.isFinishing());
        // Neither exit above may leave a DailyBean row in the database.
        assertTrue(DBManager.getDbManager().getDaoSession().getDailyBeanDao().loadAll().isEmpty());
    }

    // ---- driving the screens ----

    private static <T extends Activity> T home(int entry, Class<T> screen) {
        // A new MainActivity is built on every call, so each entry is tapped on a freshly created
        // home screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Flow.click(main, entry);
        return Flow.follow(screen);
    }

    /** Taps a paper, checks the detail page's total score and starts the exam, loaded. */
    private static EmptyActivity start(RecyclerView papers, int i, Class<? extends Activity> hint, String score) {
        // Runs the main looper for a simulated second so pending main-thread work has run before
        // the row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Flow.clickRow(papers, i);
        Activity detail = Flow.follow(hint);
        // The score text is set only once the paper's details arrive, so it is the sign that the
        // page has loaded.
        Flow.until(() -> score.equals(text(detail, R.id.tv_score_total)));
        // both papers hold one 多选题 (2 points each)
        assertEquals("1", text(detail, R.id.tv_question_count2));
        Flow.click(detail, R.id.super_start);
        return loaded(Flow.follow(EmptyActivity.class));
    }

    private static EmptyActivity loaded(EmptyActivity exam) {
        // The exam's pager is empty until its questions arrive; callers read pages only after
        // this.
        Flow.until(() -> pager(exam).getAdapter().getItemCount() > 0);
        return exam;
    }

    private static ViewPager2 pager(Activity exam) {
        return exam.findViewById(R.id.mViewPager);
    }

    private static DailyBean.ListBean question(Activity exam, int i) {
        // Casts the pager's adapter to EmptyMultipleItemPracticeAdapter to read question i's data
        // as kept in memory, not as the page shows it.
        return ((EmptyMultipleItemPracticeAdapter) pager(exam).getAdapter()).getData().get(i);
    }

    /** The exam's page i, laid out. */
    private static View page(Activity exam, int i) {
        // Jumping without animation and then laying out the whole window makes the page's view
        // holder exist. Without the layout, findViewHolderForAdapterPosition can return null and
        // the call fails.
        pager(exam).setCurrentItem(i, false);
        Flow.layout(exam.getWindow().getDecorView());
        // ViewPager2 holds its pages in an inner RecyclerView, its first child, so the page is
        // looked up there by adapter position.
        return ((RecyclerView) pager(exam).getChildAt(0)).findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps option o of the question on page i. */
    private static void choose(EmptyActivity exam, int i, int o) {
        // Option o is the row index in the page's answer list, so 0 picks "A".
        Flow.clickRow(page(exam, i).findViewById(R.id.mAnswerRecyclerView), o);
    }

    /** Hands in from the answer card, confirming when questions are left unanswered. */
    private static void handIn(EmptyActivity exam) {
        // The submit button sits on the last page, the answer card.
        page(exam, pager(exam).getAdapter().getItemCount() - 1).findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The "save" dialog appears only when questions are left unanswered. On it, tv_cancel is
        // the button that goes ahead with handing in.
        if (exam.getSupportFragmentManager().findFragmentByTag("save") != null) {
            dialogButton(exam, "save", R.id.tv_cancel);
        }
    }

    private static void dialogButton(FragmentActivity activity, String tag, int id) {
        // Idling first lets the dialog fragment's pending commit run, so findFragmentByTag finds
        // it; the cast fails if no fragment has that tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getView().findViewById(id).performClick();
        // Idling again runs the click's effects, such as finishing or starting a screen, before
        // the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapText(View parent, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given string. The first match
        // is clicked, and an empty result throws IndexOutOfBoundsException.
        parent.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int i) {
        // The list is laid out first, or rows not yet bound have no view holder.
        Flow.layout(list);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    // ---- setting up on the server ----

    /** Takes a paper ("actual" or "mock") and hands it in with answers written "questionId:letters". */
    private static void handInOnServer(String token, String kind, int paper, String... answers) {
        try {
            // The first post opens the paper ("/exam/actual" with "actual_id", or "/exam/mock"
            // with "mock_id") and returns the sign that the hand-in must quote.
            submit(token, kind, data("/exam/" + kind, token, kind + "_id", paper).getString("sign"), answers);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    private static void submit(String token, String kind, String sign, String... answers) {
        try {
            JSONArray answer = new JSONArray();
            for (String a : answers) {
                // The limit of 2 keeps everything after the first colon as the answer:
                // "10105:A,B,C" gives question_id 10105 and answer "A,B,C".
                String[] part = a.split(":", 2);
                answer.put(new JSONObject().put("question_id", Integer.parseInt(part[0])).put("answer", part[1]));
            }
            // Posts to "/exam/actualSubmit" or "/exam/mockSubmit" with do_type 1 and the collected
            // answers.
            data("/exam/" + kind + "Submit", token, "sign", sign, "do_type", 1, "answer", answer);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject data(String path, String token, Object... pairs) {
        try {
            JSONObject body = new JSONObject();
            // pairs alternates key and value, so ("actual_id", 1012) becomes {"actual_id":1012}.
            // An odd count throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < pairs.length; i += 2) {
                body.put((String) pairs[i], pairs[i + 1]);
            }
            JSONObject answer = Flow.post(path, body, token);
            // Any code other than 200 fails the test, with the whole reply as the message.
            assertEquals(answer.toString(), 200, answer.getInt("code"));
            return answer.getJSONObject("data");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }
}
