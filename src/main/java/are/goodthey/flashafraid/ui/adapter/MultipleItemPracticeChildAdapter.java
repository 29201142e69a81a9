/*
 * Binds the rows of a practice paper. Choice questions get a nested list of options the user taps
 * to pick answers, short-answer questions get a text field, and sheet rows keep their layout as it
 * is. Picks are stored on each SourceDataBean in its isSelect list of strings: choices store keys
 * from AppUtils.numberToLetter, and a short answer stores one typed string. Because of this, the
 * data list itself holds the user's answers between binds. The isParse flag is fixed at
 * construction and switches the adapter to review mode, where taps are ignored and setAnswer or
 * setSimpleAnswer fill in the user's answer, the correct answer, the analysis and the knowledge
 * point.
 */
package are.goodthey.flashafraid.ui.adapter;

import android.content.res.Resources;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.DailyBean;
import are.goodthey.flashafraid.helper.DayNightHelper;
import are.goodthey.flashafraid.helper.FontHelper;
import are.goodthey.flashafraid.interfaces.OnAnswerClickListener;
import are.goodthey.flashafraid.interfaces.OnSelectClickListener;
import are.goodthey.flashafraid.utils.AppUtils;
import are.goodthey.flashafraid.utils.ListSortingUtils;
import are.goodthey.flashafraid.widget.MyImageGetter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MultipleItemPracticeChildAdapter extends BaseMultiItemQuickAdapter<DailyBean.ListBean.SourceDataBean, BaseViewHolder> {
    private OnAnswerClickListener mOnAnswerClickListener;
    private OnSelectClickListener mOnSelectClickListener;
    /**
     * Fixed for the life of the adapter. When true, option taps change nothing and each row also
     * shows its answer and analysis.
     */
    private boolean isParse;

    public void setOnAnswerClickListener(OnAnswerClickListener onAnswerClickListener) {
        this.mOnAnswerClickListener = onAnswerClickListener;
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.mOnSelectClickListener = onSelectClickListener;
    }

    /**
     * The three choice item types share one layout and differ only in how a tap updates isSelect,
     * while SHEET and SHORT each have their own layout. Taps on tv_submit reach the base adapter's
     * child click listener.
     */
    public MultipleItemPracticeChildAdapter(List<DailyBean.ListBean.SourceDataBean> data, boolean isParse) {
        super(data);
        this.isParse = isParse;
        addItemType(DailyBean.TEST_SIMPLE, R.layout.day_exam_item);
        addItemType(DailyBean.TEST_MULTI, R.layout.day_exam_item);
        addItemType(DailyBean.TEST_UNCERTAIN_MULTI, R.layout.day_exam_item);
        addItemType(DailyBean.SHEET, R.layout.sheet_item);
        addItemType(DailyBean.SHORT, R.layout.simple_layout);
        addChildClickViewIds(R.id.tv_submit);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyBean.ListBean.SourceDataBean item) {
        // Both helpers are created again on every bind, so a day/night or font setting change
        // shows up the next time a row is rebound.
        FontHelper fontHelper = new FontHelper(getContext());
        DayNightHelper dayNightHelper = new DayNightHelper(getContext());
        Resources resources = getContext().getResources();
        switch (item.getItemType()) {
            case DailyBean.TEST_SIMPLE:
            case DailyBean.TEST_MULTI:
            case DailyBean.TEST_UNCERTAIN_MULTI:
                TextView tv_title = helper.getView(R.id.tv_title);
                // The title is 16 when FontHelper.isA() holds and 18 otherwise.
                if (fontHelper.isA()) {
                    tv_title.setTextSize(16);
                } else {
                    tv_title.setTextSize(18);
                }
                RelativeLayout layoutBg = helper.getView(R.id.layout_bg);
                if (dayNightHelper.isDay()) {
                    layoutBg.setBackgroundColor(resources.getColor(R.color.white));
                    helper.setTextColor(R.id.tv_title, resources.getColor(R.color.color_33))
                            .setBackgroundResource(R.id.tv_titleChoose, R.drawable.day_exam_choose_bg);
                } else {
                    layoutBg.setBackgroundColor(resources.getColor(R.color.color_303030));
                    helper.setTextColor(R.id.tv_title, resources.getColor(R.color.color_8C8C8E))
                            .setBackgroundColor(R.id.tv_titleChoose, resources.getColor(R.color.color_303030));
                }

                // The question comes as HTML and is rendered into the title with Html.fromHtml.
                helper.setText(R.id.tv_title, Html.fromHtml(item.getQuestionArr().getReturnQuestion()));
                RecyclerView mAnswerRecyclerView = helper.getView(R.id.mAnswerRecyclerView);
                // A missing list is replaced here because both the option adapter and the click
                // handler below read and change it.
                if (item.getIsSelect() == null) item.setIsSelect(new ArrayList<>());
                ((SimpleItemAnimator) mAnswerRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                // A new option adapter is built on every bind and gets the item's current isSelect
                // list and the isParse flag, from which it draws each option's state.
                ExamChildAdapter examChildAdapter = new ExamChildAdapter(item.getOptionList(), item.getIsSelect(), item, isParse);
                helper.setText(R.id.tv_titleChoose, item.getExamTypeName());
                // The layout manager follows the exam type, not the item type. Choice types list
                // their options one per line, and the two judge types use a two-column grid. Any
                // other exam type gets no layout manager set here.
                switch (item.getExamType()) {
                    case DailyBean.TEST_SIMPLE:
                    case DailyBean.TEST_MULTI:
                    case DailyBean.TEST_UNCERTAIN_MULTI:
                        mAnswerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        break;
                    case DailyBean.JUDGE:
                    case DailyBean.JUDGEAb:
                        mAnswerRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        break;
                }
                mAnswerRecyclerView.setAdapter(examChildAdapter);
                examChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // In review mode a tap leaves isSelect and the views as they are.
                        if (!isParse) {
                            // Single choice and both judge types keep at most one key. For
                            // example, if isSelect holds the key for 1 and the user taps position
                            // 2, the list is cleared and the key for 3 is added. Tapping the
                            // picked option again removes its key and leaves the list empty.
                            switch (item.getExamType()) {
                                case DailyBean.TEST_SIMPLE:
                                case DailyBean.JUDGEAb:
                                case DailyBean.JUDGE:
                                    //如果当前条目的isSelect集合中没有该条目，点击之后就添加，并置为选中状态
                                    if (!item.getIsSelect().contains(AppUtils.numberToLetter(position + 1))) {
                                        //判断当前题型是否是选中状态，单选需要清空原有数据
                                        if (!item.getIsSelect().isEmpty()) {
                                            item.getIsSelect().clear();
                                        }
                                        item.getIsSelect().add(AppUtils.numberToLetter(position + 1));
                                    } else {
                                        //如果包含有该数据就去除，并置为未选
                                        item.getIsSelect().remove(AppUtils.numberToLetter(position + 1));
                                    }
                                    // Only these single-pick types report the tap, passing the
                                    // option position and this row's absolute position. The
                                    // listener is called without a null check, so it must be set
                                    // before such a tap arrives.
                                    mOnAnswerClickListener.onAnswerClick(position, helper.getAbsoluteAdapterPosition());
                                    break;
                                // Multi-pick types toggle only the tapped key and keep the others.
                                // For example, tapping positions 2 and then 0 leaves the keys for
                                // 3 and 1, and the list passes through
                                // ListSortingUtils.listSorting after each add. No listener is told
                                // of these taps.
                                case DailyBean.TEST_MULTI:
                                case DailyBean.TEST_UNCERTAIN_MULTI:
                                    //多选就判断是否包含当前条目
                                    //如果当前条目的isSelect集合中没有该条目，点击之后就添加，并置为选中状态
                                    if (!item.getIsSelect().contains(AppUtils.numberToLetter(position + 1))) {
                                        item.getIsSelect().add(AppUtils.numberToLetter(position + 1));
                                        //并且排序
                                        // The sorted result replaces the stored list.
                                        item.setIsSelect(ListSortingUtils.listSorting(item.getIsSelect()));
                                    } else {
                                        //如果包含有该数据就去除，并置为未选
                                        item.getIsSelect().remove(AppUtils.numberToLetter(position + 1));
                                    }
                                    break;
                            }
                            // Every option row is redrawn so that both the old and the new picks
                            // update, and then the last row of this adapter is rebound.
                            examChildAdapter.notifyItemRangeChanged(0, item.getOptionList().size());
                            notifyItemChanged(getData().size() - 1);
                        }
                    }
                });

                // setGone with false makes layout_answer visible, and then the review fields are
                // filled.
                if (isParse) {
                    helper.setGone(R.id.layout_answer, false);
                    setAnswer(helper, item);
                }
                break;
            // Sheet rows get no data binding here.
            case DailyBean.SHEET:
                break;
            case DailyBean.SHORT:
                // Short-answer rows use the same day or night switch as choice rows, and also
                // colour the field, its hint and tv_hint.
                RelativeLayout layouts = helper.getView(R.id.layout_bg);
                EditText et_answer = helper.getView(R.id.et_answer);
                helper.setText(R.id.tv_titleChoose, item.getExamTypeName());
                if (dayNightHelper.isDay()) {
                    layouts.setBackgroundColor(resources.getColor(R.color.white));
                    helper.setBackgroundResource(R.id.tv_titleChoose, R.drawable.day_exam_choose_bg)
                            .setBackgroundResource(R.id.et_answer, R.drawable.simple_edit_white_bg)
                            .setTextColor(R.id.tv_hint, resources.getColor(R.color.color_99));
                    et_answer.setHintTextColor(resources.getColor(R.color.color_99));
                    et_answer.setTextColor(resources.getColor(R.color.color_33));
                } else {
                    layouts.setBackgroundColor(resources.getColor(R.color.color_303030));
                    helper.setBackgroundColor(R.id.tv_titleChoose, resources.getColor(R.color.color_303030))
                            .setBackgroundResource(R.id.et_answer, R.drawable.simple_edit_black_bg)
                            .setTextColor(R.id.tv_hint, resources.getColor(R.color.color_8C8C8C));
                    et_answer.setHintTextColor(resources.getColor(R.color.color_737373));
                    et_answer.setTextColor(resources.getColor(R.color.color_a7a7a7));
                }
                // The typed answer lives in isSelect entry 0. An empty list clears the field and
                // shows the hint. The watcher of the question this row showed before comes off
                // first, so neither setText nor typing reaches that question.
                if (et_answer.getTag() != null) et_answer.removeTextChangedListener((TextWatcher) et_answer.getTag());
                // This guard is needed before entry 0 is read below and before the watcher writes
                // to the list.
                if (item.getIsSelect() == null) item.setIsSelect(new ArrayList<>());
                if (item.getIsSelect().isEmpty()) {
                    et_answer.getText().clear();
                    et_answer.setHint("请在此处作答");
                } else {
                    et_answer.setText(item.getIsSelect().get(0));
                }
                // The watcher captures this bind's item, so every edit goes straight into that
                // item's isSelect list.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Non-empty text is added when the list is empty and otherwise replaces
                        // entry 0, which keeps a single typed answer. Empty text clears it.
                        if (item.getIsSelect().isEmpty() && !TextUtils.isEmpty(s)) {
                            item.getIsSelect().add(s.toString());
                        } else if (!item.getIsSelect().isEmpty() && !TextUtils.isEmpty(s)) {
                            // the typed answer is kept as the only entry
                            item.getIsSelect().set(0, s.toString());

                        } else {
                            item.getIsSelect().clear();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                // The watcher is attached only after the stored text is placed in the field, so
                // that setText does not run onTextChanged and rewrite the answer. The tag keeps
                // this watcher so that the row's next bind can remove it.
                et_answer.addTextChangedListener(watcher);
                et_answer.setTag(watcher);
                // In review mode the answer block is shown and filled from the item's stored
                // review fields.
                if (isParse) {
                    helper.setGone(R.id.layout_answer, false);
                    setSimpleAnswer(helper, item);
                }
                break;
        }

    }

    /**
     * This method is called only in review mode, so layout_editText is hidden and the stored
     * user_answer is shown as text. The analysis HTML is rendered with MyImageGetter for its
     * images. The knowledge line joins the chapter and knowledge names of the first entry with no
     * separator, and an empty knowledge list leaves tv_knowledge as it was.
     */
    private void setSimpleAnswer(BaseViewHolder holder, DailyBean.ListBean.SourceDataBean bean) {
        holder.setGone(R.id.layout_editText, isParse)
                .setText(R.id.tv_user_answer, bean.getUser_answer());
        TextView tv_analysis = holder.getView(R.id.tv_analysis);
        tv_analysis.setText(Html.fromHtml(bean.getAnalysis(), new MyImageGetter(tv_analysis, getContext()), null));
        if (!bean.getKnowledge().isEmpty()) {
            DailyBean.ListBean.SourceDataBean.SubQuestionBean.Knowledge knowledge = bean.getKnowledge().get(0);
            holder.setText(R.id.tv_knowledge, knowledge.getChapterName() + knowledge.getKnowLedgeName());
        }
    }


    /**
     * Marks the answer right or wrong by comparing the answer with the user's answer as strings,
     * and colours tv_user_answer by the result. The correct answer, the analysis and the first
     * knowledge point are then shown the same way as in setSimpleAnswer.
     */
    private void setAnswer(BaseViewHolder holder, DailyBean.ListBean.SourceDataBean bean) {
        int type = bean.getItemType();
        // For the judge item types, a stored user_answer is a zero-based option index. For
        // example, "1" parses to 1, and numberToLetter(2) gives the key that is both shown and
        // compared with the answer. A value that is not an integer throws NumberFormatException.
        if (type == DailyBean.JUDGE || type == DailyBean.JUDGEAb) {
            String user_answer = bean.getUser_answer();
            if (!TextUtils.isEmpty(user_answer)) {
                String s = AppUtils.numberToLetter(Integer.parseInt(user_answer) + 1);
                holder.setText(R.id.tv_status, bean.getAnswer().equals(s) ? "正确" : "错误")
                        .setText(R.id.tv_user_answer, s)
                        .setTextColor(R.id.tv_user_answer, bean.getAnswer().equals(s) ? getContext().getResources().getColor(R.color.color_68CEDC) : getContext().getResources().getColor(R.color.color_fa605e));
            } else {
                // An empty user_answer is compared and shown as it is, without conversion.
                holder.setText(R.id.tv_status, bean.getAnswer().equals(bean.getUser_answer()) ? "正确" : "错误")
                        .setText(R.id.tv_user_answer, bean.getUser_answer())
                        .setTextColor(R.id.tv_user_answer, bean.getAnswer().equals(bean.getUser_answer()) ? getContext().getResources().getColor(R.color.color_68CEDC) : getContext().getResources().getColor(R.color.color_fa605e));
            }
        } else {
            // All other types compare the raw stored strings directly.
            holder.setText(R.id.tv_status, bean.getAnswer().equals(bean.getUser_answer()) ? "正确" : "错误")
                    .setText(R.id.tv_user_answer, bean.getUser_answer())
                    .setTextColor(R.id.tv_user_answer, bean.getAnswer().equals(bean.getUser_answer()) ? getContext().getResources().getColor(R.color.color_68CEDC) : getContext().getResources().getColor(R.color.color_fa605e));
        }
        holder.setText(R.id.tv_answer, bean.getAnswer());
        TextView tv_analysis = holder.getView(R.id.tv_analysis);
        tv_analysis.setText(Html.fromHtml(bean.getAnalysis(), new MyImageGetter(tv_analysis, getContext()), null));
        if (!bean.getKnowledge().isEmpty()) {
            DailyBean.ListBean.SourceDataBean.SubQuestionBean.Knowledge knowledge = bean.getKnowledge().get(0);
            holder.setText(R.id.tv_knowledge, knowledge.getChapterName() + knowledge.getKnowLedgeName());
        }
    }
}
