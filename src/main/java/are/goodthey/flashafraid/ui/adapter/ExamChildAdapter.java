/*
 * Renders the answer options of one exam question as list rows. Each row has a letter label made
 * by AppUtils.numberToLetter from its position plus one, and the option text parsed as HTML. While
 * answering (isParse false), a row whose label is in isSelect gets a purple badge, and other rows
 * get a neutral badge that is white by day and black by night. In review (isParse true), convert
 * sets the day or night text colours, then setColor compares the question's correct answer with
 * the user's stored answer and paints badges red, blue or neutral. The badge shape is round for
 * TEST_SIMPLE and the multiple-round set for TEST_MULTI, JUDGEAb and TEST_UNCERTAIN_MULTI.
 */
package are.goodthey.flashafraid.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.DailyBean;
import are.goodthey.flashafraid.helper.DayNightHelper;
import are.goodthey.flashafraid.helper.FontHelper;
import are.goodthey.flashafraid.utils.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class ExamChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    /**
     * Labels of the options the user has picked, matched against each row's label; this adapter
     * only reads it, so the caller's list decides what is highlighted.
     */
    private final List<String> isSelect;
    /**
     * The single question whose options fill this adapter; its exam type picks the badge shapes,
     * and its answers drive review colouring.
     */
    private final DailyBean.ListBean.SourceDataBean mQuestion;
    /**
     * True for review mode, where colours come from the stored answer instead of isSelect.
     */
    private final boolean isParse;

    /**
     * data holds the option texts in display order, since a row's letter comes only from its
     * position.
     */
    public ExamChildAdapter(List<String> data, List<String> isSelect, DailyBean.ListBean.SourceDataBean question, boolean isParse) {
        super(R.layout.exam_child_item, data);
        this.isSelect = isSelect;
        this.mQuestion = question;
        this.isParse = isParse;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        DayNightHelper dayNightHelper = new DayNightHelper(getContext());
        FontHelper fontHelper = new FontHelper(getContext());
        TextView tvAnswer = helper.getView(R.id.tv_answer);
        // Option text is 16 sp when fontHelper.isA() holds and 18 sp otherwise; the
        // single-argument setTextSize uses sp units.
        if (fontHelper.isA()) {
            tvAnswer.setTextSize(16);
        } else {
            tvAnswer.setTextSize(18);
        }
        // The label comes from the absolute adapter position, so row 0 shows numberToLetter(1);
        // this same label is what isSelect and the answer strings are matched against.
        helper.setText(R.id.tv_nu, AppUtils.numberToLetter(helper.getAbsoluteAdapterPosition() + 1))
                .setText(R.id.tv_answer, Html.fromHtml(item));
        int examType = mQuestion.getExamType();
        if (!isParse) {
            // Day and night differ only in the answer text colour and the neutral badge (white
            // versus black drawables); selected rows look the same in both.
            if (dayNightHelper.isDay()) {
                helper.setTextColor(R.id.tv_answer, getContext().getResources().getColor(R.color.color_33));
                if (isSelect.contains(AppUtils.numberToLetter(helper.getAbsoluteAdapterPosition() + 1))) {
                    // For any exam type other than the four checked here, no background is set and
                    // the badge keeps whatever it had.
                    if (examType == DailyBean.TEST_SIMPLE) {
                        helper.setBackgroundResource(R.id.tv_nu, R.drawable.purple_round);
                    } else if (examType == DailyBean.TEST_MULTI || examType == DailyBean.JUDGEAb || examType == DailyBean.TEST_UNCERTAIN_MULTI) {
                        helper.setBackgroundResource(R.id.tv_nu, R.drawable.purple_multiple_round);
                    }
                    helper.setTextColor(R.id.tv_nu, getContext().getResources().getColor(R.color.white));
                } else {
                    if (examType == DailyBean.TEST_SIMPLE) {
                        helper.setBackgroundResource(R.id.tv_nu, R.drawable.white_round_default);
                    } else if (examType == DailyBean.TEST_MULTI || examType == DailyBean.JUDGEAb || examType == DailyBean.TEST_UNCERTAIN_MULTI) {
                        helper.setBackgroundResource(R.id.tv_nu, R.drawable.white_multiple_round_default);
                    }
                    helper.setTextColor(R.id.tv_nu, getContext().getResources().getColor(R.color.color_666));
                }
            } else {
                helper.setTextColor(R.id.tv_answer, getContext().getResources().getColor(R.color.color_8C8C8E));
                if (isSelect.contains(AppUtils.numberToLetter(helper.getAbsoluteAdapterPosition() + 1))) {
                    if (examType == DailyBean.TEST_SIMPLE) {
                        helper.setBackgroundResource(R.id.tv_nu, R.drawable.purple_round);
                    } else if (examType == DailyBean.TEST_MULTI || examType == DailyBean.JUDGEAb || examType == DailyBean.TEST_UNCERTAIN_MULTI) {
                        helper.setBackgroundResource(R.id.tv_nu, R.drawable.purple_multiple_round);
                    }
                    helper.setTextColor(R.id.tv_nu, getContext().getResources().getColor(R.color.white));
                } else {
                    if (examType == DailyBean.TEST_SIMPLE) {
                        helper.setBackgroundResource(R.id.tv_nu, R.drawable.black_round_default);
                    } else if (examType == DailyBean.TEST_MULTI || examType == DailyBean.JUDGEAb || examType == DailyBean.TEST_UNCERTAIN_MULTI) {
                        helper.setBackgroundResource(R.id.tv_nu, R.drawable.black_multiple_round_default);
                    }
                    helper.setTextColor(R.id.tv_nu, getContext().getResources().getColor(R.color.color_666));
                }
            }
        } else {
            boolean rightOrBlank = isRightOrBlank(mQuestion);
            // These label colours are defaults: setColor overrides them for red, blue and neutral
            // rows in the wrong-answer case and for neutral rows otherwise, but a blue row in the
            // right-or-blank case keeps them.
            if (dayNightHelper.isDay()) {
                helper.setTextColor(R.id.tv_answer, getContext().getResources().getColor(R.color.color_33));
                helper.setTextColor(R.id.tv_nu, getContext().getResources().getColor(R.color.white));
            } else {
                helper.setTextColor(R.id.tv_answer, getContext().getResources().getColor(R.color.color_8C8C8E));
                helper.setTextColor(R.id.tv_nu, getContext().getResources().getColor(R.color.color_666));
            }
            setColor(rightOrBlank, helper, mQuestion);
        }
    }

    /**
     * Returns true when there is no stored user answer or when it matches the correct answer. For
     * JUDGE and JUDGEAb item types, the stored answer must be a decimal index, which is turned
     * into a letter first, e.g. "0" becomes numberToLetter(1); a non-numeric value makes
     * Integer.parseInt throw.
     */
    private boolean isRightOrBlank(DailyBean.ListBean.SourceDataBean item) {
        if (item.getUser_answer() == null) {
            return true;
        }
        if (item.getItemType() == DailyBean.JUDGE || item.getItemType() == DailyBean.JUDGEAb) {
            String a = AppUtils.numberToLetter(Integer.parseInt(item.getUser_answer()) + 1);
            return item.getAnswer().equals(a);
        } else {
            // Other types compare the raw strings exactly, so a multi-choice answer counts as
            // right only with the same letters in the same order, e.g. an answer "A,C" against a
            // stored "C,A" gives false.
            return item.getAnswer().equals(item.getUser_answer());
        }
    }

    /**
     * Paints one row's badge in review mode. The correct answer and the user's answer are split on
     * commas into lists, and the row's label is looked up in each; an empty or null user answer
     * skips straight to marking only the correct options.
     */
    private void setColor(boolean rightOrBlank, BaseViewHolder helper, DailyBean.ListBean.SourceDataBean question) {
        String now = AppUtils.numberToLetter(helper.getAbsoluteAdapterPosition() + 1);
        int exam = question.getExamType();
        String answers = question.getAnswer();
        String options = question.getUser_answer();
        // Arrays.asList gives fixed-size lists backed by the split arrays; set works on them, but
        // add or remove would throw.
        List<String> answer = Arrays.asList(answers.split(","));
        if (!TextUtils.isEmpty(options)) {
            List<String> option = Arrays.asList(options.split(","));
            // Judge answers are stored as numeric indexes, so the value is converted to its letter
            // in place; for a stored "0", index 0 becomes numberToLetter(1) and can then match the
            // letter labels.
            if (question.getItemType() == DailyBean.JUDGE || question.getItemType() == DailyBean.JUDGEAb) {
                for (String value : option) {
                    String a = AppUtils.numberToLetter(Integer.parseInt(value) + 1);
                    option.set(0, a);
                }
            }
            // When rightOrBlank is false: an option the user picked that is not correct turns red,
            // a correct option turns blue, and the rest stay neutral. When it is true, only the
            // correct options are marked.
            if (!rightOrBlank) {
                // Worked case: with answer "A,C" and a wrong user answer "A,B", row B turns red,
                // rows A and C turn blue, and row D stays neutral with a grey label.
                if (option.contains(now) && !answer.contains(now)) {
                    helper.setTextColor(R.id.tv_nu, getContext().getResources().getColor(R.color.white));
                    if (exam == DailyBean.TEST_SIMPLE) {
                        helper.setBackgroundResource(R.id.tv_nu, R.drawable.red_round_default);
                    } else if (exam == DailyBean.TEST_MULTI || exam == DailyBean.JUDGEAb || exam == DailyBean.TEST_UNCERTAIN_MULTI) {
                        helper.setBackgroundResource(R.id.tv_nu, R.drawable.red_multiple_round_default);
                    }
                } else if (answer.contains(now)) {
                    helper.setTextColor(R.id.tv_nu, getContext().getResources().getColor(R.color.white));
                    if (exam == DailyBean.TEST_SIMPLE) {
                        helper.setBackgroundResource(R.id.tv_nu, R.drawable.blue_round_default);
                    } else if (exam == DailyBean.TEST_MULTI || exam == DailyBean.JUDGEAb || exam == DailyBean.TEST_UNCERTAIN_MULTI) {
                        helper.setBackgroundResource(R.id.tv_nu, R.drawable.blue_multiple_round_default);
                    }
                } else {
                    if (exam == DailyBean.TEST_SIMPLE) {
                        helper.setBackgroundResource(R.id.tv_nu, R.drawable.black_round_default);
                    } else if (exam == DailyBean.TEST_MULTI || exam == DailyBean.JUDGEAb || exam == DailyBean.TEST_UNCERTAIN_MULTI) {
                        helper.setBackgroundResource(R.id.tv_nu, R.drawable.black_multiple_round_default);
                    }
                    helper.setTextColor(R.id.tv_nu, getContext().getResources().getColor(R.color.color_666));
                }
            } else {
                // A right answer needs no red, because the user's picks equal the correct options,
                // so only those rows turn blue.
                if (answer.contains(now)) {
                    if (exam == DailyBean.TEST_SIMPLE) {
                        helper.setBackgroundResource(R.id.tv_nu, R.drawable.blue_round_default);
                    } else if (exam == DailyBean.TEST_MULTI || exam == DailyBean.JUDGEAb || exam == DailyBean.TEST_UNCERTAIN_MULTI) {
                        helper.setBackgroundResource(R.id.tv_nu, R.drawable.blue_multiple_round_default);
                    }
                } else {
                    if (exam == DailyBean.TEST_SIMPLE) {
                        helper.setBackgroundResource(R.id.tv_nu, R.drawable.black_round_default);
                    } else if (exam == DailyBean.TEST_MULTI || exam == DailyBean.JUDGEAb || exam == DailyBean.TEST_UNCERTAIN_MULTI) {
                        helper.setBackgroundResource(R.id.tv_nu, R.drawable.black_multiple_round_default);
                    }
                    helper.setTextColor(R.id.tv_nu, getContext().getResources().getColor(R.color.color_666));
                }
            }
        } else {
            // No stored choice: the correct options are shown in blue and every other row is
            // neutral.
            if (answer.contains(now)) {
                if (exam == DailyBean.TEST_SIMPLE) {
                    helper.setBackgroundResource(R.id.tv_nu, R.drawable.blue_round_default);
                } else if (exam == DailyBean.TEST_MULTI || exam == DailyBean.JUDGEAb || exam == DailyBean.TEST_UNCERTAIN_MULTI) {
                    helper.setBackgroundResource(R.id.tv_nu, R.drawable.blue_multiple_round_default);
                }
            } else {
                if (exam == DailyBean.TEST_SIMPLE) {
                    helper.setBackgroundResource(R.id.tv_nu, R.drawable.black_round_default);
                } else if (exam == DailyBean.TEST_MULTI || exam == DailyBean.JUDGEAb || exam == DailyBean.TEST_UNCERTAIN_MULTI) {
                    helper.setBackgroundResource(R.id.tv_nu, R.drawable.black_multiple_round_default);
                }
                helper.setTextColor(R.id.tv_nu, getContext().getResources().getColor(R.color.color_666));
            }
        }
    }
}
