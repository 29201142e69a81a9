/*
 * Looks up the history hint screen's views inside a source view and stores them in the matching
 * fields of a HistoryHintActivity. It then sends clicks on the start button and the back icon to
 * the activity's onViewClicked. The constructors do all the lookups and wiring at once. unbind
 * undoes it: it clears the target's view fields, detaches both click listeners and drops its own
 * references. The two saved View fields let unbind reach the clickable views after the target's
 * fields are cleared, and unbind may run only once per binding.
 */
package are.goodthey.flashafraid.ui.activity.history;

import android.view.View;
import android.widget.TextView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.widget.shadow.ShadowLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

public class HistoryHintActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here marks the binding as already released.
   */
  private HistoryHintActivity target;

  private View superStartView;
  private View ivBackView;

  /**
   * Uses the window's decor view as the search root, so every id below must be somewhere in the
   * activity's content.
   */
  public HistoryHintActivity_ViewBinding(HistoryHintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is missing or the view has
   * another type, and the quoted text names the field or method in that message. The target is
   * final so the anonymous click listeners can call it.
   */
  public HistoryHintActivity_ViewBinding(final HistoryHintActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRecommendTime = Utils.findRequiredViewAsType(source, R.id.tv_recommend_time, "field 'tvRecommendTime'", TextView.class);
    target.tvScoreTotal = Utils.findRequiredViewAsType(source, R.id.tv_score_total, "field 'tvScoreTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.super_start, "field 'superStart' and method 'onViewClicked'");
    target.superStart = Utils.castView(view, R.id.super_start, "field 'superStart'", SuperButton.class);
    superStartView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a rapid double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvQuestionTypeText1 = Utils.findRequiredViewAsType(source, R.id.tv_question_type_text1, "field 'tvQuestionTypeText1'", TextView.class);
    target.tvEachQuestionScore1 = Utils.findRequiredViewAsType(source, R.id.tv_each_question_score1, "field 'tvEachQuestionScore1'", TextView.class);
    target.tvQuestionCount1 = Utils.findRequiredViewAsType(source, R.id.tv_question_count1, "field 'tvQuestionCount1'", TextView.class);
    target.tvQuestionTypeText2 = Utils.findRequiredViewAsType(source, R.id.tv_question_type_text2, "field 'tvQuestionTypeText2'", TextView.class);
    target.tvEachQuestionScore2 = Utils.findRequiredViewAsType(source, R.id.tv_each_question_score2, "field 'tvEachQuestionScore2'", TextView.class);
    target.tvQuestionCount2 = Utils.findRequiredViewAsType(source, R.id.tv_question_count2, "field 'tvQuestionCount2'", TextView.class);
    target.shadowLayoutIntent = Utils.findRequiredViewAsType(source, R.id.shadowLayoutIntent, "field 'shadowLayoutIntent'", ShadowLayout.class);
    target.tvDescription1 = Utils.findRequiredViewAsType(source, R.id.tv_description1, "field 'tvDescription1'", TextView.class);
    target.tvDescription2 = Utils.findRequiredViewAsType(source, R.id.tv_description2, "field 'tvDescription2'", TextView.class);
    // The back icon is bound only to the click handler, not to a field, so ivBackView is the only
    // reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryHintActivity target = this.target;
    // A second unbind call fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.tvTitle = null;
    target.tvRecommendTime = null;
    target.tvScoreTotal = null;
    target.superStart = null;
    target.tvQuestionTypeText1 = null;
    target.tvEachQuestionScore1 = null;
    target.tvQuestionCount1 = null;
    target.tvQuestionTypeText2 = null;
    target.tvEachQuestionScore2 = null;
    target.tvQuestionCount2 = null;
    target.shadowLayoutIntent = null;
    target.tvDescription1 = null;
    target.tvDescription2 = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    superStartView.setOnClickListener(null);
    superStartView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
