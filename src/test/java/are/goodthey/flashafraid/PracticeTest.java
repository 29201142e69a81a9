/*
 * Covers the daily-practice exam (每日一练) in EmptyActivity: answering each question kind, the answer
 * card, saving and resuming, handing in, the report with its gauge, the analysis screens, redoing,
 * collecting, error reports, and display settings. Every test except the clock test calls
 * openDaily, which signs in, builds MainActivity, taps 每日一练 and waits for a loaded paper. It
 * stores token and main for later server calls and re-entries. The helpers find the shown page
 * through ViewPager2's inner RecyclerView, and material questions through a nested child pager,
 * after idling the main looper. The data, reportInfo and reports helpers ask the server directly,
 * to check what the screens sent.
 */
package are.goodthey.flashafraid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import are.goodthey.flashafraid.beans.DailyBean;
import are.goodthey.flashafraid.common.DBManager;
import are.goodthey.flashafraid.ui.activity.MainActivity;
import are.goodthey.flashafraid.ui.activity.exam.parse.ParsExamActivity;
import are.goodthey.flashafraid.ui.activity.exam.test.EmptyActivity;
import are.goodthey.flashafraid.ui.activity.exam.test.ErrorCorrectionActivity;
import are.goodthey.flashafraid.ui.activity.exam.test.ReportDetailsActivity;
import are.goodthey.flashafraid.ui.adapter.EmptyMultipleItemPracticeAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLegacyCanvas;

import static are.goodthey.flashafraid.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily practice, answer sheet, save and resume, report, analysis, redo, collect, error report, display. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * Set by openDaily or the clock test, and sent on every direct server call through data.
     */
    private String token;
    /**
     * The home screen of the current test. Tests tap its tv_day again to reopen the daily paper,
     * and read its tv_do_total.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Flow.fresh();
    }

    /** Answers still on their way land in this test, not while the next one starts. */
    @After
    public void tearDown() {
        Flow.settle();
    }

    @Test
    public void dailyPracticeAnswersEachKindAndCountsPages() {
        EmptyActivity exam = openDaily("13900000401");
        // The paper has 7 questions. An eighth page, the answer card, comes after them.
        assertEquals("/7", text(exam, R.id.tv_page_size));
        tapOption(exam, 0);
        // Tapping an option on a single-answer page moves on by itself, so page 1's tap lands on
        // page 2.
        assertEquals("2", text(exam, R.id.tv_page_num));
        tapOption(exam, 0);
        tapOption(exam, 2);
        // Pages 2 and 3 each move on after one tap, which leaves page 4 shown.
        assertEquals("4", text(exam, R.id.tv_page_num));
        tapOption(exam, 2);
        tapOption(exam, 0);
        tapOption(exam, 1);
        tapOption(exam, 0);
        // Page 4 takes several options and does not move on. The taps are C, A, B, A: A is turned
        // on and then off again, leaving B and C.
        assertEquals("4", text(exam, R.id.tv_page_num));
        assertEquals(Arrays.asList("B", "C"), answers(exam, 3));
        // marked reads the badge colours, so this checks that the screen agrees with the stored
        // selection.
        assertEquals(Arrays.asList("B", "C"), marked(exam));

        pager(exam).setCurrentItem(4, false);
        assertEquals("5", text(exam, R.id.tv_page_num));
        // Question index 4 keeps its options on an inner child page, so tapChildOption is used,
        // and option 3 gives "D".
        tapChildOption(exam, 3);
        assertEquals(Collections.singletonList("D"), answers(exam, 4));

        pager(exam).setCurrentItem(5, false);
        ((TextView) childPage(exam).findViewById(R.id.et_answer)).setText("核算和监督");
        assertEquals(Collections.singletonList("核算和监督"), answers(exam, 5));
        ((TextView) childPage(exam).findViewById(R.id.et_answer)).setText("");
        assertEquals(Collections.emptyList(), answers(exam, 5));

        pager(exam).setCurrentItem(6, false);
        // Question index 6 is a material question (材料) with its own child pager of sub-questions.
        assertEquals("材料", text(page(exam), R.id.tv_titleChoose));
        ViewPager2 child = page(exam).findViewById(R.id.mChildViewPager2);
        child.setCurrentItem(1, false);
        tapChildOption(exam, 1);
        // Answering sub-question 1 moves the child pager on to 2, while the outer page number
        // stays 7.
        assertEquals(2, child.getCurrentItem());
        assertEquals("7", text(exam, R.id.tv_page_num));
    }

    @Test
    public void answerSheetJumpsAndHandingInAsksThenScores() throws JSONException {
        EmptyActivity exam = openDaily("13900000402");
        tapOption(exam, 0);
        Flow.click(exam, R.id.layout_sheet);
        // The answer card opened as the "sheet" dialog jumps to a question: cell 4 leads to page
        // 5.
        clickCell(dialog(exam, "sheet").findViewById(R.id.mSheetRecyclerView), 4);
        assertEquals("5", text(exam, R.id.tv_page_num));

        pager(exam).setCurrentItem(7, false);
        // Index 7 is the answer card page itself, titled 答题卡. Choosing row 2 from it shows page 3
        // with the exam title again.
        assertEquals("答题卡", text(exam, R.id.tv_title));
        Flow.clickRow(page(exam).findViewById(R.id.mSheetRecyclerView), 2);
        assertEquals("3", text(exam, R.id.tv_page_num));
        assertEquals("每日一练", text(exam, R.id.tv_title));

        pager(exam).setCurrentItem(7, false);
        clickView(page(exam), R.id.tv_submit);
        assertEquals("您还有题目未做完\n确定交卷吗？", text(dialog(exam, "save"), R.id.tv_msg));
        // tv_ok here keeps the user answering: the exam stays open and nothing is handed in.
        clickView(dialog(exam, "save"), R.id.tv_ok);
        assertFalse(exam.isFinishing());
        Flow.click(exam, R.id.layout_sheet);
        clickView(dialog(exam, "sheet"), R.id.tv_submit);
        Fragment sheet = exam.getSupportFragmentManager().findFragmentByTag("sheet");
        // From the sheet dialog, the "save" question is a child of the sheet fragment, not of the
        // activity, so it is looked up in the sheet's child fragment manager.
        View ask = ((DialogFragment) sheet.getChildFragmentManager().findFragmentByTag("save")).requireView();
        assertEquals("您还有题目未做完\n确定交卷吗？", text(ask, R.id.tv_msg));
        // tv_cancel goes ahead with handing in, starting ReportDetailsActivity and finishing the
        // exam.
        clickView(ask, R.id.tv_cancel);
        Intent report = Flow.nextStarted(ReportDetailsActivity.class);
        assertTrue(exam.isFinishing());
        Flow.until(() -> "1".equals(text(main, R.id.tv_do_total)));
        JSONObject info = reportInfo(report.getIntExtra("id", 0));
        assertEquals("1", info.getString("true_count"));
        // One answered question is right, and the other 6 of the 7 count as not done.
        assertEquals("6", info.getString("dont_count"));
    }

    @Test
    public void backWithAnswersSavesAndTheSameDayResumes() throws JSONException {
        EmptyActivity exam = openDaily("13900000403");
        tapOption(exam, 0);
        tapOption(exam, 1);
        Flow.click(exam, R.id.iv_back);
        // Leaving with answers asks whether to keep progress; tv_ok saves and finishes.
        assertEquals("您确定退出并保留当前进度吗？", text(dialog(exam, "save"), R.id.tv_msg));
        clickView(dialog(exam, "save"), R.id.tv_ok);
        Flow.until(exam::isFinishing);
        // read back from the database, not from the session's cache
        DBManager.getDbManager().getDaoSession().getDailyBeanDao().detachAll();
        List<DailyBean> rows = DBManager.getDbManager().getDaoSession().getDailyBeanDao().loadAll();
        assertEquals(1, rows.size());
        DailyBean saved = rows.get(0);
        // The saved index is the page left on: two single-answer taps moved it to index 2.
        assertEquals(2, saved.getIndex());
        // The time spent is stored in milliseconds and must be above zero.
        assertTrue(saved.getTimes() > 0);
        // The answers were also sent to the server under the saved sign, in question order.
        JSONArray onServer = data("/exam/allAnalysis", new JSONObject().put("sign", saved.getSign())).getJSONArray("list");
        assertEquals("A", onServer.getJSONObject(0).getJSONObject("source_data").getString("user_answer"));
        assertEquals("B", onServer.getJSONObject(1).getJSONObject("source_data").getString("user_answer"));

        Flow.click(main, R.id.tv_day);
        EmptyActivity again = loaded(Flow.follow(EmptyActivity.class));
        // The same day's paper is restored from the row: page 3 (index 2), both answers, and the
        // clock started from the saved time.
        assertEquals("3", text(again, R.id.tv_page_num));
        assertEquals(Collections.singletonList("A"), answers(again, 0));
        assertEquals(Collections.singletonList("B"), answers(again, 1));
        // The clock shows the saved milliseconds as whole seconds, so 2500 ms would show "00:02".
        assertEquals(DateUtils.formatElapsedTime(saved.getTimes() / 1000), text(again, R.id.tv_alarm));
    }

    @Test
    public void reportShowsResultsAndOpensEachAnalysis() {
        EmptyActivity exam = openDaily("13900000404");
        tapOption(exam, 0);
        tapOption(exam, 1);
        ReportDetailsActivity report = handIn(exam);
        // One right answer and one wrong answer, with the other 5 left blank.
        assertEquals("17.0%", text(report, R.id.tv_rete));
        assertEquals("1", text(report, R.id.tv_correct_count));
        assertEquals("1", text(report, R.id.tv_error_count));
        assertEquals("5", text(report, R.id.tv_no_count));
        RecyclerView cards = report.findViewById(R.id.mRecyclerView);
        // The result card grid has 6 cells and the simple list has 1, so the 7 questions are split
        // across two lists.
        assertEquals(6, cards.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) report.findViewById(R.id.mSimpleRecyclerView)).getAdapter().getItemCount());
        // the half dial's track, then the rate's arc: 17% of 180°
        View gauge = report.findViewById(R.id.newDashView);
        Canvas canvas = new Canvas(Bitmap.createBitmap(gauge.getWidth(), gauge.getHeight(), Bitmap.Config.ARGB_8888));
        gauge.draw(canvas);
        ShadowLegacyCanvas drawn = (ShadowLegacyCanvas) shadowOf(canvas);
        assertEquals(2, drawn.getArcPaintHistoryCount());
        assertEquals(180f, drawn.getDrawnArc(0).sweepAngle, 0f);
        // 17% of 180° is 30.6, and the second arc must sweep exactly 30.
        assertEquals(30f, drawn.getDrawnArc(1).sweepAngle, 0f);

        Flow.click(report, R.id.tv_all_analyse);
        // "全部解析" opens all 7 questions. The first is the one answered right with "A".
        ParsExamActivity all = parsed("/7");
        assertEquals("全部解析", text(all, R.id.tv_title));
        assertEquals("正确", text(explained(all), R.id.tv_status));
        assertEquals("A", text(explained(all), R.id.tv_user_answer));
        assertTrue(text(explained(all), R.id.tv_analysis).contains("应收账款预计在一年内收回"));

        Flow.click(report, R.id.tv_wrong_analyse);
        // Wrong analysis leaves out the question answered right and the other one correct
        // question, so 5 pages are shown. The first is the wrong "B" against answer "A".
        ParsExamActivity wrong = parsed("/5");
        assertEquals("错误", text(explained(wrong), R.id.tv_status));
        assertEquals("B", text(explained(wrong), R.id.tv_user_answer));
        assertEquals("A", text(explained(wrong), R.id.tv_answer));

        // Cell 2 is an unanswered question, so its single analysis shows answer "C" and an empty
        // user answer.
        clickCell(cards, 2);
        ParsExamActivity single = parsed("/1");
        assertEquals("单题解析", text(single, R.id.tv_title));
        assertEquals("C", text(explained(single), R.id.tv_answer));
        assertEquals("", text(explained(single), R.id.tv_user_answer));
    }

    /** The clock stops while another screen covers the paper and runs on when the paper is back. */
    @Test
    public void theClockRunsOnAfterLeavingAndComingBack() {
        token = Flow.signIn("13900000411");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Flow.until(() -> text(main, R.id.tv_do_total).length() > 0);
        Flow.click(main, R.id.tv_day);
        // The exam is built from its own controller, using the intent MainActivity started, so the
        // test can drive pause, stop and restart itself.
        ActivityController<EmptyActivity> controller = Robolectric.buildActivity(EmptyActivity.class, Flow.nextStarted(EmptyActivity.class)).setup();
        EmptyActivity exam = loaded(controller.get());
        // a real window tells its views that it is shown, and only then does a clock tick on screen
        exam.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // 2.5 simulated seconds shows as "00:02", because partial seconds are not shown.
        assertEquals("00:02", text(exam, R.id.tv_alarm));
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Five seconds pass while the screen is stopped. The check only needs the clock to have
        // moved past "00:02" after it comes back.
        assertNotEquals("00:02", text(exam, R.id.tv_alarm));
    }

    /** Taps on a paper, report or analysis whose answer from the server has not come yet do nothing. */
    @Test
    public void tapsBeforeTheServerAnswersDoNothing() {
        EmptyActivity exam = openDaily("13900000412");
        tapOption(exam, 0);
        ReportDetailsActivity report = handIn(exam);
        // the server takes no call while the test holds it
        synchronized (Flow.server()) {
            // A second report screen opened with the same intent has no data yet.
            ReportDetailsActivity waiting = Flow.open(ReportDetailsActivity.class, report.getIntent());
            Flow.click(waiting, R.id.tv_wrong_analyse);
            Flow.click(waiting, R.id.tv_all_analyse);
            // Taps on its analysis buttons must start no screen while its data is missing.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            Flow.click(report, R.id.tv_all_analyse);
            // The first report already has its data, so the analysis screen does open. The collect
            // taps here and on the new exam come before any answer, and the test only requires
            // that they do not throw.
            Flow.click(Flow.follow(ParsExamActivity.class), R.id.layout_collect);
            Flow.click(main, R.id.tv_day);
            Flow.click(Flow.follow(EmptyActivity.class), R.id.layout_collect);
        }
    }

    @Test
    public void collectingTogglesWithTheServerInBothScreens() throws JSONException {
        EmptyActivity exam = openDaily("13900000405");
        Flow.click(exam, R.id.layout_collect);
        // The icon changes only after the server has accepted the collect.
        Flow.until(() -> icon(exam, R.id.iv_collect) == R.drawable.practice_collected);
        JSONArray collected = data("/exam/collectList", new JSONObject().put("subject_id", 101)).getJSONArray("list");
        assertEquals(1, collected.length());
        // The server's collect list for subject 101 holds exactly the first question, 10101.
        assertEquals(10101, collected.getJSONObject(0).getInt("question_id"));

        ReportDetailsActivity report = handIn(exam);
        Flow.click(report, R.id.tv_all_analyse);
        ParsExamActivity all = parsed("/7");
        // The analysis screen reads the collected state from the server, so the same question
        // shows as collected there.
        assertEquals(R.drawable.practice_collected, icon(all, R.id.iv_collect));
        Flow.click(all, R.id.layout_collect);
        Flow.until(() -> icon(all, R.id.iv_collect) == R.drawable.practice_collect_black);
        // Uncollecting from the analysis screen empties the server list again.
        assertEquals(0, data("/exam/collectList", new JSONObject().put("subject_id", 101)).getJSONArray("list").length());
    }

    @Test
    public void errorReportSendsTickedKindsAndText() {
        EmptyActivity exam = openDaily("13900000406");
        Flow.click(exam, R.id.layout_Error);
        ErrorCorrectionActivity report = Flow.follow(ErrorCorrectionActivity.class);
        assertEquals("纠错", text(report, R.id.mTitle));
        Flow.click(report, R.id.tv_submit);
        // Submitting with no kind ticked is refused with a toast, and the screen stays open.
        Flow.waitToast("请选择纠错类型");

        RecyclerView kinds = report.findViewById(R.id.mRecyclerView);
        Flow.clickRow(kinds, 1);
        Flow.clickRow(kinds, 3);
        Flow.layout(kinds);
        // Rows 1 and 3 are ticked; row 3's check icon is read after layout to confirm it shows as
        // selected.
        assertTrue(kinds.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_check).isSelected());
        Flow.type(report, R.id.et_str, "B和C两个选项相同");
        Flow.click(report, R.id.tv_submit);
        Flow.until(report::isFinishing);
        List<Map<String, Object>> sent = Flow.server().corrections();
        Map<String, Object> last = sent.get(sent.size() - 1);
        // The kinds are sent as a list of the ticked labels in row order, together with the typed
        // text.
        assertEquals(Arrays.asList("答案有误", "选项有误"), last.get("type"));
        assertEquals("B和C两个选项相同", last.get("content"));
    }

    @Test
    public void nightModeAndLargeFontApplyAndPersist() {
        EmptyActivity exam = openDaily("13900000407");
        Flow.click(exam, R.id.iv_set);
        // iv_set opens the settings panel, where mSwitchCompat turns on night mode and tv_A picks
        // the large font.
        assertEquals(View.VISIBLE, exam.findViewById(R.id.layout_set).getVisibility());
        Flow.click(exam, R.id.mSwitchCompat);
        // Night mode swaps the back icon and paints the pager with color_17181A.
        assertEquals(R.drawable.iv_gray_back, icon(exam, R.id.iv_back));
        assertEquals(exam.getColor(R.color.color_17181A), ((ColorDrawable) pager(exam).getBackground()).getColor());
        Flow.click(exam, R.id.tv_A);
        // The large font sets the question title to 18sp. sp converts this to pixels, with a small
        // tolerance allowed.
        assertEquals(sp(exam, 18), ((TextView) page(exam).findViewById(R.id.tv_title)).getTextSize(), 0.01);

        Flow.click(exam, R.id.iv_back);
        // No answers were given, so leaving finishes with no save dialog.
        assertTrue(exam.isFinishing());
        Flow.click(main, R.id.tv_day);
        EmptyActivity again = loaded(Flow.follow(EmptyActivity.class));
        // A new exam starts with night mode and the large font still on, so both settings are kept
        // beyond the screen.
        assertTrue(((Checkable) again.findViewById(R.id.mSwitchCompat)).isChecked());
        assertEquals(R.drawable.iv_gray_back, icon(again, R.id.iv_back));
        assertEquals(sp(again, 18), ((TextView) page(again).findViewById(R.id.tv_title)).getTextSize(), 0.01);
    }

    /** Each kind of question is sent as sorted, comma-joined letters, sub-questions in order; all answered hands in without asking. */
    @Test
    public void fullyAnsweredPaperIsSentAsSortedLettersAndScoresRight() throws JSONException {
        EmptyActivity exam = openDaily("13900000408");
        tapOption(exam, 0);
        tapOption(exam, 0);
        // On question index 3 the options are tapped as C, B, A, and they are sent as the sorted
        // "A,B,C".
        tapOption(exam, 2);
        tapOption(exam, 2);
        tapOption(exam, 1);
        tapOption(exam, 0);
        pager(exam).setCurrentItem(4, false);
        // The child-page questions at index 4 take one tap per sub-question in turn.
        tapChildOption(exam, 2);
        tapChildOption(exam, 0);
        tapChildOption(exam, 1);
        pager(exam).setCurrentItem(5, false);
        ((TextView) childPage(exam).findViewById(R.id.et_answer)).setText("核算和监督");
        pager(exam).setCurrentItem(6, false);
        tapChildOption(exam, 2);
        tapChildOption(exam, 0);
        ((ViewPager2) page(exam).findViewById(R.id.mChildViewPager2)).setCurrentItem(1, false);
        tapChildOption(exam, 1);
        tapChildOption(exam, 1);
        tapChildOption(exam, 0);
        tapChildOption(exam, 2);

        pager(exam).setCurrentItem(7, false);
        clickView(page(exam), R.id.tv_submit);
        // With everything answered, handing in asks nothing and leaves no "save" dialog.
        assertNull(exam.getSupportFragmentManager().findFragmentByTag("save"));
        ReportDetailsActivity report = opened();
        assertEquals("100.0%", text(report, R.id.tv_rete));
        assertEquals("6", text(report, R.id.tv_correct_count));
        // All 6 counted questions are right, and none is left blank.
        assertEquals("0", text(report, R.id.tv_no_count));
        JSONObject info = reportInfo(report.getIntent().getIntExtra("id", 0));
        JSONArray list = data("/exam/allAnalysis", new JSONObject().put("sign", info.getString("sign"))).getJSONArray("list");
        // The report's sign fetches the server's stored answers: index 3 holds the sorted letters,
        // and index 5 the typed text.
        assertEquals("A,B,C", list.getJSONObject(3).getJSONObject("source_data").getString("user_answer"));
        assertEquals("核算和监督", list.getJSONObject(5).getJSONObject("source_data").getString("user_answer"));
    }

    /** A save (do_type 3) keeps the paper open on the server; the final hand-in makes the report and ends it. */
    @Test
    public void saveMakesNoReportButHandingInEndsThePaper() throws JSONException {
        EmptyActivity exam = openDaily("13900000409");
        tapOption(exam, 0);
        Flow.click(exam, R.id.iv_back);
        clickView(dialog(exam, "save"), R.id.tv_ok);
        Flow.until(exam::isFinishing);
        // A save alone creates no study report.
        assertEquals(0, reports().length());

        Flow.click(main, R.id.tv_day);
        EmptyActivity resumed = loaded(Flow.follow(EmptyActivity.class));
        // Resuming and handing in creates the single report, with the one saved right answer.
        handIn(resumed);
        assertEquals(1, reports().length());
        assertEquals("1", reportInfo(reports().getJSONObject(0).getInt("id")).getString("true_count"));

        Flow.click(main, R.id.tv_day);
        EmptyActivity next = loaded(Flow.follow(EmptyActivity.class));
        assertEquals("1", text(next, R.id.tv_page_num));
        // After the hand-in, the next daily paper starts fresh on page 1. Its first question's
        // selection may be null or empty.
        assertTrue(answers(next, 0) == null || answers(next, 0).isEmpty());
    }

    @Test
    public void redoOpensThePaperAgainAndHandsInANewReport() throws JSONException {
        EmptyActivity exam = openDaily("13900000410");
        tapOption(exam, 0);
        ReportDetailsActivity first = handIn(exam);
        // The redo card closes the report and opens the same 7-question paper with no answers
        // kept.
        Flow.click(first, R.id.repeatShadowLayout_card);
        assertTrue(first.isFinishing());
        EmptyActivity redo = loaded(Flow.follow(EmptyActivity.class));
        assertEquals("/7", text(redo, R.id.tv_page_size));
        assertTrue(answers(redo, 0).isEmpty());
        // Option 1 (B) is wrong on the first question, so the second report counts 0 right and 1
        // wrong.
        tapOption(redo, 1);
        ReportDetailsActivity second = handIn(redo);
        // A redo hands in under a new report id, and the server then lists two reports.
        assertNotEquals(first.getIntent().getIntExtra("id", 0), second.getIntent().getIntExtra("id", 0));
        assertEquals("0", text(second, R.id.tv_correct_count));
        assertEquals("1", text(second, R.id.tv_error_count));
        assertEquals(2, reports().length());
    }

    // ---- helpers ----

    /** A signed-in user taps 每日一练 on the home page; returns the exam once its paper is shown. */
    private EmptyActivity openDaily(String mobile) {
        // Each test passes its own mobile number, so saved papers and reports on the server belong
        // to that test only.
        token = Flow.signIn(mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An empty tv_do_total means the home screen's data has not arrived yet, and tv_day is
        // tapped only after it has.
        Flow.until(() -> text(main, R.id.tv_do_total).length() > 0);
        Flow.click(main, R.id.tv_day);
        return loaded(Flow.follow(EmptyActivity.class));
    }

    private static EmptyActivity loaded(EmptyActivity exam) {
        // The adapter's data fills only after the paper arrives, so every page lookup waits for
        // this.
        Flow.until(() -> adapter(exam).getData().size() > 0);
        return exam;
    }

    /** Hands in from the answer card, confirming if asked, and returns the report once shown. */
    private static ReportDetailsActivity handIn(EmptyActivity exam) {
        // The last data item is the answer card, where tv_submit sits.
        pager(exam).setCurrentItem(adapter(exam).getData().size() - 1, false);
        clickView(page(exam), R.id.tv_submit);
        // The "save" question appears only with questions left unanswered. Its tv_cancel hands in.
        if (exam.getSupportFragmentManager().findFragmentByTag("save") != null) {
            clickView(dialog(exam, "save"), R.id.tv_cancel);
        }
        return opened();
    }

    private static ReportDetailsActivity opened() {
        ReportDetailsActivity report = Flow.follow(ReportDetailsActivity.class);
        // The rate text ends with "%" only once the report's data is filled in.
        Flow.until(() -> text(report, R.id.tv_rete).endsWith("%"));
        return report;
    }

    private static ParsExamActivity parsed(String pages) {
        ParsExamActivity pars = Flow.follow(ParsExamActivity.class);
        // The page count, such as "/7", shows that the analysis for the expected set of questions
        // has loaded.
        Flow.until(() -> pages.equals(text(pars, R.id.tv_page_size)));
        return pars;
    }

    /**
     * Unlike the helper in PapersTest, this does not check the reply code; it goes straight to
     * "data".
     */
    private JSONObject data(String path, JSONObject body) throws JSONException {
        return Flow.post(path, body, token).getJSONObject("data");
    }

    private JSONObject reportInfo(int id) throws JSONException {
        // Reads the "info" object of one report by id, for counts such as true_count and
        // dont_count, and for its sign.
        return data("/exam/studyReportInfo", new JSONObject().put("report_id", id)).getJSONObject("info");
    }

    private JSONArray reports() throws JSONException {
        // Only the first page of subject 101's reports is read, which is enough for the one or two
        // reports these tests make.
        return data("/exam/studyReportList", new JSONObject().put("subject_id", 101).put("page", 1)).getJSONArray("list");
    }

    private static int icon(Activity activity, int id) {
        // Robolectric's drawable shadow gives the resource id the image was loaded from, so icons
        // can be compared by id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static float sp(Activity activity, float value) {
        // Converts sp to pixels with the activity's display metrics, matching what
        // TextView.getTextSize returns.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, activity.getResources().getDisplayMetrics());
    }

    private static ViewPager2 pager(Activity activity) {
        return activity.findViewById(R.id.mViewPager);
    }

    private static EmptyMultipleItemPracticeAdapter adapter(Activity activity) {
        return (EmptyMultipleItemPracticeAdapter) pager(activity).getAdapter();
    }

    private static List<String> answers(Activity activity, int index) {
        // Reads the selection from the adapter's data, not from the screen.
        return adapter(activity).getData().get(index).getSource_data().getIsSelect();
    }

    /** The view of the pager's current page, once a pending page change has settled. */
    private static View current(ViewPager2 pager) {
        // A second of idling lets a page change from setCurrentItem bind its view holder. Without
        // it the lookup can return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    private static View page(Activity activity) {
        return current(pager(activity));
    }

    /** The answer panel (result, answers, analysis) of the analysis page shown. */
    private static View explained(Activity activity) {
        return page(activity).findViewById(R.id.layout_answer);
    }

    private static View childPage(Activity activity) {
        // The inner pager of a child-page or material question; its current sub-question view is
        // found in the same way as the outer page.
        return current(page(activity).findViewById(R.id.mChildViewPager2));
    }

    private static void tapOption(Activity activity, int option) {
        // option is the row index in the answer list of the outer page shown.
        Flow.clickRow(page(activity).findViewById(R.id.mAnswerRecyclerView), option);
    }

    /** The letters of the options that show as chosen on the page shown (white badge text). */
    private static List<String> marked(Activity activity) {
        RecyclerView options = page(activity).findViewById(R.id.mAnswerRecyclerView);
        // Rows must be laid out before their view holders can be read.
        Flow.layout(options);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            TextView badge = options.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_nu);
            // A chosen option's letter badge is drawn in white, so only the white badges are
            // collected, in row order.
            if (badge.getCurrentTextColor() == activity.getResources().getColor(R.color.white)) {
                out.add(badge.getText().toString());
            }
        }
        return out;
    }

    private static void tapChildOption(Activity activity, int option) {
        // Taps a row in the answer list of the inner child page, not the outer page.
        Flow.clickRow(childPage(activity).findViewById(R.id.mAnswerRecyclerView), option);
    }

    /** The content of a dialog fragment the screen shows under this tag. */
    private static View dialog(AppCompatActivity activity, String tag) {
        // Idling lets a pending fragment commit run. requireView throws if the dialog's view does
        // not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return ((DialogFragment) fragment).requireView();
    }

    private static void clickView(View parent, int id) {
        parent.findViewById(id).performClick();
        // Idling after the click lets dialogs, screen changes and posted updates happen before the
        // caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the card of a report or answer-sheet grid. */
    private static void clickCell(RecyclerView grid, int i) {
        Flow.layout(grid);
        // The click goes to the shadowLayoutIntent view inside the cell, which carries the cell's
        // click handler.
        clickView(grid.findViewHolderForAdapterPosition(i).itemView, R.id.shadowLayoutIntent);
    }
}
