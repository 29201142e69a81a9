/*
 * Shows a paged exam in which each DailyBean.ListBean is either a question page or an answer-sheet
 * page, and records the user's option choices in each question's isSelect list. Question pages
 * render the title as HTML. Below it they show either an option list driven by ExamChildAdapter
 * or, when sub-questions exist, a nested ViewPager2 of MultipleItemPracticeChildAdapter pages in a
 * bottom panel. Option taps update isSelect, report single-choice and JUDGEAb picks through
 * OnAnswerClickListener, and rebind the last item, which the sheet page draws as a grid of every
 * other item. The isParse flag switches from answering to showing results through setAnswer.
 */
package are.goodthey.flashafraid.ui.adapter;

import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.beans.DailyBean;
import are.goodthey.flashafraid.helper.DayNightHelper;
import are.goodthey.flashafraid.helper.FontHelper;
import are.goodthey.flashafraid.interfaces.OnAnswerClickListener;
import are.goodthey.flashafraid.interfaces.OnSelectClickListener;
import are.goodthey.flashafraid.utils.AppUtils;
import are.goodthey.flashafraid.utils.ListSortingUtils;
import are.goodthey.flashafraid.utils.ScreenSizeUtil;
import are.goodthey.flashafraid.widget.MyImageGetter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

public class EmptyMultipleItemPracticeAdapter extends BaseMultiItemQuickAdapter<DailyBean.ListBean, BaseViewHolder> {
    /**
     * Receives the option position and this item's adapter position after a JUDGEAb or
     * single-choice tap, and must be set before such taps happen in answering mode.
     */
    private OnAnswerClickListener mOnAnswerClickListener;
    /**
     * Receives the position tapped in the answer-sheet grid, which equals the question's position
     * in this adapter because the grid's list starts at index 0.
     */
    private OnSelectClickListener mOnSelectClickListener;

    /**
     * When true, option taps change nothing and standalone questions show their answer panel; the
     * flag is also passed to every child adapter.
     */
    private boolean isParse;

    public void setOnAnswerClickListener(OnAnswerClickListener onAnswerClickListener) {
        mOnAnswerClickListener = onAnswerClickListener;
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        mOnSelectClickListener = onSelectClickListener;
    }

    public EmptyMultipleItemPracticeAdapter(List<DailyBean.ListBean> data, boolean isParse) {
        super(data);

        // The four question types share one layout and differ only in how convert configures it,
        // while SHEET uses its own grid layout.
        addItemType(DailyBean.TEST_SIMPLE, R.layout.empty_exam_item);
        addItemType(DailyBean.TEST_MULTI, R.layout.empty_exam_item);
        addItemType(DailyBean.TEST_UNCERTAIN_MULTI, R.layout.empty_exam_item);
        addItemType(DailyBean.SHEET, R.layout.sheet_item);
        addItemType(DailyBean.SHORT, R.layout.empty_exam_item);
        // Registering tv_submit sends submit taps to the adapter's child-click listener.
        addChildClickViewIds(R.id.tv_submit);
        this.isParse = isParse;
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyBean.ListBean item) {
        DailyBean.ListBean.SourceDataBean data = item.getSource_data();
        Resources resources = getContext().getResources();

        // Both helpers are created on every bind; when isA() returns true the title is 16sp,
        // otherwise 18sp.
        FontHelper fontHelper = new FontHelper(getContext());
        DayNightHelper dayNightHelper = new DayNightHelper(getContext());
        switch (data.getItemType()) {
            case DailyBean.TEST_SIMPLE:
            case DailyBean.TEST_MULTI:
            case DailyBean.TEST_UNCERTAIN_MULTI:
            case DailyBean.SHORT:
                TextView tvTitle = helper.getView(R.id.tv_title);
                if (fontHelper.isA()) {
                    tvTitle.setTextSize(16f);
                } else {
                    tvTitle.setTextSize(18f);
                }
                LinearLayout mllBottom = helper.getView(R.id.llBottom);
                ViewPager2 mChildViewPager2 = helper.getView(R.id.mChildViewPager2);
                ImageView dragTitleImage = helper.getView(R.id.iv_drag_title);
                // Night mode uses the black drag-handle image.
                dragTitleImage.setImageResource(!dayNightHelper.isDay() ? R.drawable.drag_title_image_black : R.drawable.drag_title_image);
                // The returned behavior is not kept, and BottomSheetBehavior.from throws
                // IllegalArgumentException unless llBottom's layout params carry a
                // BottomSheetBehavior.
                BottomSheetBehavior.from(mllBottom);
                // ViewPager2 keeps its pages in an internal RecyclerView at child index 0, so this
                // cast reaches that RecyclerView and turns off its nested scrolling.
                RecyclerView recyclerView = (RecyclerView) mChildViewPager2.getChildAt(0);
                recyclerView.setNestedScrollingEnabled(false);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
                // A standalone question has no sub-questions and is neither SHORT nor
                // TEST_UNCERTAIN_MULTI; those two types always take the pager branch, even when
                // their sub-question list is empty.
                if (item.getSource_data().getSubQuestion().isEmpty() && item.getItemType() != DailyBean.SHORT && item.getItemType() != DailyBean.TEST_UNCERTAIN_MULTI) {
                    layoutParams.setMargins(0, 0, 0, 0);
                    mllBottom.setVisibility(View.GONE);
                    // The answer panel is visible only in parse mode, where setAnswer fills it.
                    helper.setGone(R.id.layout_answer, !isParse);

                    if (isParse) {
                        setAnswer(helper, item.getSource_data());
                    }
                } else {
                    List<DailyBean.ListBean.SourceDataBean> subQuestion = item.getSource_data().getSubQuestion();
                    MultipleItemPracticeChildAdapter childAdapter = new MultipleItemPracticeChildAdapter(subQuestion, isParse);
                    // A single-choice answer moves the child pager on to the next sub-question.
                    childAdapter.setOnAnswerClickListener((optionPosition, pagePosition) -> mChildViewPager2.setCurrentItem(pagePosition + 1));
                    mChildViewPager2.setAdapter(childAdapter);

                    mllBottom.setVisibility(View.VISIBLE);
                    // Sub-questions show their own answers, so a recycled page's panel is hidden.
                    helper.setGone(R.id.layout_answer, true);
                    // The title keeps 320dp of bottom margin while the bottom panel is visible,
                    // and the other branch resets it to zero so a recycled page does not keep it.
                    layoutParams.setMargins(0, 0, 0, ScreenSizeUtil.Dp2Px(320));
                }
                tvTitle.setLayoutParams(layoutParams);
                // 选择题
                RecyclerView mAnswerRecyclerView = helper.getView(R.id.mAnswerRecyclerView);
                // isSelect is created on first bind so that the option adapter and the click
                // handler below always have a list to read and change.
                if (data.getIsSelect() == null) {
                    data.setIsSelect(new ArrayList<>());
                }
                // Pages with sub-questions get the fixed header 材料 and no option list here,
                // because their choices live in the child pager.
                if (item.getSource_data().getSubQuestion() != null && !item.getSource_data().getSubQuestion().isEmpty()) {
                    helper.setText(R.id.tv_titleChoose, "材料");
                } else {
                    ((SimpleItemAnimator) mAnswerRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                    ExamChildAdapter examChildAdapter = new ExamChildAdapter(data.getOptionList(), data.getIsSelect(), data, isParse);
                    helper.setText(R.id.tv_titleChoose, data.getExamTypeName());
                    // Single and multiple choice stack options in one column, while both judge
                    // types place their two options side by side in a two-column grid.
                    switch (data.getExamType()) {
                        case DailyBean.TEST_SIMPLE: // 单选
                        case DailyBean.TEST_MULTI: // 多选
                            mAnswerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            break;
                        case DailyBean.JUDGE:
                        case DailyBean.JUDGEAb: // 判断
                            mAnswerRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                            break;
                    }
                    mAnswerRecyclerView.setAdapter(examChildAdapter);
                    examChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            // In parse mode the tap is ignored entirely and nothing is refreshed.
                            if (!isParse) {
                                // Exam types other than the three below leave isSelect unchanged
                                // but still trigger both refreshes after the switch.
                                switch (data.getExamType()) {
                                    // Position 0 stands for "1" and any other position for "0".
                                    // Tapping an unselected value replaces any existing choice,
                                    // and tapping the chosen one clears it, e.g. taps on 0, 1, 1
                                    // give ["1"], then ["0"], then [].
                                    case DailyBean.JUDGEAb: // 判断
                                        if (!data.getIsSelect().contains(position == 0 ? "1" : "0")) {
                                            if (!data.getIsSelect().isEmpty()) {
                                                data.getIsSelect().clear();
                                            }
                                            data.getIsSelect().add(position == 0 ? "1" : "0");
                                        } else {
                                            data.getIsSelect().remove(position == 0 ? "1" : "0");
                                        }
                                        mOnAnswerClickListener.onAnswerClick(position, helper.getAbsoluteAdapterPosition());
                                        break;
                                    case DailyBean.TEST_SIMPLE: // 单选
                                        // The stored value is numberToLetter(position + 1), so
                                        // position 0 stores the value for 1; the list holds at
                                        // most one value, and a second tap on the same option
                                        // empties it.
                                        if (!data.getIsSelect().contains(AppUtils.numberToLetter(position + 1))) {
                                            if (!data.getIsSelect().isEmpty()) {
                                                data.getIsSelect().clear();
                                            }
                                            data.getIsSelect().add(AppUtils.numberToLetter(position + 1));
                                        } else {
                                            data.getIsSelect().remove(AppUtils.numberToLetter(position + 1));
                                        }
                                        mOnAnswerClickListener.onAnswerClick(position, helper.getAbsoluteAdapterPosition());
                                        break;
                                    case DailyBean.TEST_MULTI: // 多选
                                        // Multiple choice toggles the tapped value without
                                        // clearing the others and replaces isSelect with the list
                                        // returned by ListSortingUtils; no answer callback fires
                                        // for this type.
                                        if (!data.getIsSelect().contains(AppUtils.numberToLetter(position + 1))) {
                                            data.getIsSelect().add(AppUtils.numberToLetter(position + 1));
                                            data.setIsSelect(ListSortingUtils.listSorting(data.getIsSelect()));
                                        } else {
                                            data.getIsSelect().remove(AppUtils.numberToLetter(position + 1));
                                        }
                                        break;
                                }
                                // Every option row is rebound, so both the previous and the new
                                // choice redraw from isSelect.
                                examChildAdapter.notifyItemRangeChanged(0, data.getOptionList().size());
                                // Rebinding the last item refreshes the answer-sheet grid, built
                                // from every item except the last, when the sheet is that last
                                // item.
                                notifyItemChanged(getData().size() - 1);
                            }
                        }
                    });
                }
                // A non-empty returnMaterial from questionArr replaces the question content as the
                // title, and either text is parsed as HTML with MyImageGetter supplying inline
                // images.
                if (!TextUtils.isEmpty(item.getSource_data().getQuestionArr().getReturnMaterial())) {
                    tvTitle.setText(Html.fromHtml(item.getSource_data().getQuestionArr().getReturnMaterial(), new MyImageGetter(tvTitle, getContext()), null));
                } else {
                    tvTitle.setText(Html.fromHtml(data.getContent(), new MyImageGetter(tvTitle, getContext()), null));
                }
                // Both day and night set the title colour and header background explicitly, so a
                // recycled page never keeps the other mode's look.
                if (!dayNightHelper.isDay()) {
                    helper.setTextColor(R.id.tv_title, resources.getColor(R.color.color_8C8C8E))
                            .setBackgroundColor(R.id.tv_titleChoose, resources.getColor(R.color.color_17181A));
                } else {
                    helper.setTextColor(R.id.tv_title, resources.getColor(R.color.color_33))
                            .setBackgroundResource(R.id.tv_titleChoose, R.drawable.day_exam_choose_bg);
                }

                if (data.getIsSelect() == null) {
                    data.setIsSelect(new ArrayList<>());
                }
                break;
            case DailyBean.SHEET:
                RecyclerView mSheetRecyclerView = helper.getView(R.id.mSheetRecyclerView);
                // subList is a live view of every item except the last, so the grid has one cell
                // per question and its positions match this adapter's; with a single item the grid
                // is empty.
                SheetChildAdapter mSheetChildAdapter = new SheetChildAdapter(getData().subList(0, getData().size() - 1), false);
                // The grid shows five cells per row.
                mSheetRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
                mSheetRecyclerView.setAdapter(mSheetChildAdapter);

                mSheetChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        mOnSelectClickListener.onSelectClick(position);
                    }
                });
                break;
        }
    }

    // 设置答案
    private void setAnswer(BaseViewHolder helper, DailyBean.ListBean.SourceDataBean data) {
        // Judge types store the user answer as a number string, converted with numberToLetter(n +
        // 1) before it is compared with the correct answer, e.g. "0" becomes numberToLetter(1). A
        // non-numeric value makes parseInt throw NumberFormatException.
        if (data.getItemType() == DailyBean.JUDGE || data.getItemType() == DailyBean.JUDGEAb) {
            String userAnswer = data.getUser_answer();
            if (!TextUtils.isEmpty(userAnswer)) {
                userAnswer = AppUtils.numberToLetter(Integer.parseInt(userAnswer) + 1);
                helper.setText(R.id.tv_status, data.getAnswer().equals(userAnswer) ? "正确" : "错误")
                        .setText(R.id.tv_user_answer, userAnswer)
                        .setTextColor(R.id.tv_user_answer, data.getAnswer().equals(userAnswer) ? getContext().getResources().getColor(R.color.color_68CEDC) : getContext().getResources().getColor(R.color.color_fa605e));
            } else {
                // An empty judge answer skips the conversion and is shown and compared as stored.
                helper.setText(R.id.tv_status, data.getAnswer().equals(data.getUser_answer()) ? "正确" : "错误")
                        .setText(R.id.tv_user_answer, data.getUser_answer())
                        .setTextColor(R.id.tv_user_answer, data.getAnswer().equals(data.getUser_answer()) ? getContext().getResources().getColor(R.color.color_68CEDC) : getContext().getResources().getColor(R.color.color_fa605e));
            }
        } else {
            // Other types compare the stored user answer with the correct answer using equals; a
            // match shows 正确 in color_68CEDC, and anything else shows 错误 in color_fa605e.
            helper.setText(R.id.tv_status, data.getAnswer().equals(data.getUser_answer()) ? "正确" : "错误")
                    .setText(R.id.tv_user_answer, data.getUser_answer())
                    .setTextColor(R.id.tv_user_answer, data.getAnswer().equals(data.getUser_answer()) ? getContext().getResources().getColor(R.color.color_68CEDC) : getContext().getResources().getColor(R.color.color_fa605e));
        }

        helper.setText(R.id.tv_answer, data.getAnswer());
        TextView view = helper.getView(R.id.tv_analysis);
        // The analysis is parsed as HTML, with MyImageGetter loading its images into the view.
        view.setText(Html.fromHtml(data.getAnalysis(), new MyImageGetter(view, getContext()), null));
        // Only the first knowledge entry is shown, as its chapter name and knowledge name joined
        // with no separator.
        if (!data.getKnowledge().isEmpty()) {
            DailyBean.ListBean.SourceDataBean.SubQuestionBean.Knowledge knowledge = data.getKnowledge().get(0);
            helper.setText(R.id.tv_knowledge, knowledge.getChapterName() + knowledge.getKnowLedgeName());
        }

    }

}
