/*
 * Binds SimulateHintActivity to its layout: the constructor finds every required view by id, casts
 * it and stores it in the activity's annotated fields. It also makes the start and back buttons
 * call the activity's onViewClicked through listeners that ignore rapid repeat taps. unbind clears
 * those fields and detaches both listeners, and it may run only once.
 */
package are.goodthey.flashafraid.ui.activity.simulate;

import android.view.View;
import android.widget.TextView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.widget.shadow.ShadowLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

public class SimulateHintActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private SimulateHintActivity target;

  /**
   * Kept here because the activity's superStart field is nulled before the listener is removed.
   */
  private View superStartView;

  private View ivBackView;

  public SimulateHintActivity_ViewBinding(SimulateHintActivity target) {
    // Searches the decor view, so views anywhere in the window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  public SimulateHintActivity_ViewBinding(final SimulateHintActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRecommendTime = Utils.findRequiredViewAsType(source, R.id.tv_recommend_time, "field 'tvRecommendTime'", TextView.class);
    target.tvScoreTotal = Utils.findRequiredViewAsType(source, R.id.tv_score_total, "field 'tvScoreTotal'", TextView.class);
    View view;
    // Found once as a plain View so the same instance fills the typed superStart field and takes
    // the listener; the description names both uses in the error thrown for a missing id.
    view = Utils.findRequiredView(source, R.id.super_start, "field 'superStart' and method 'onViewClicked'");
    target.superStart = Utils.castView(view, R.id.super_start, "field 'superStart'", SuperButton.class);
    superStartView = view;
    // Both listeners call the same onViewClicked, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup throws if the id is missing or the view is of another type, so the layout must
    // contain all these views.
    target.tvQuestionTypeText1 = Utils.findRequiredViewAsType(source, R.id.tv_question_type_text1, "field 'tvQuestionTypeText1'", TextView.class);
    target.tvEachQuestionScore1 = Utils.findRequiredViewAsType(source, R.id.tv_each_question_score1, "field 'tvEachQuestionScore1'", TextView.class);
    target.tvQuestionCount1 = Utils.findRequiredViewAsType(source, R.id.tv_question_count1, "field 'tvQuestionCount1'", TextView.class);
    target.tvQuestionTypeText2 = Utils.findRequiredViewAsType(source, R.id.tv_question_type_text2, "field 'tvQuestionTypeText2'", TextView.class);
    target.tvEachQuestionScore2 = Utils.findRequiredViewAsType(source, R.id.tv_each_question_score2, "field 'tvEachQuestionScore2'", TextView.class);
    target.tvQuestionCount2 = Utils.findRequiredViewAsType(source, R.id.tv_question_count2, "field 'tvQuestionCount2'", TextView.class);
    target.shadowLayoutIntent = Utils.findRequiredViewAsType(source, R.id.shadowLayoutIntent, "field 'shadowLayoutIntent'", ShadowLayout.class);
    target.tvDescription1 = Utils.findRequiredViewAsType(source, R.id.tv_description1, "field 'tvDescription1'", TextView.class);
    target.tvDescription2 = Utils.findRequiredViewAsType(source, R.id.tv_description2, "field 'tvDescription2'", TextView.class);
    // The back button has no activity field, only a listener, so its view is stored here just for
    // unbind.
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
    SimulateHintActivity target = this.target;
    // Guards against a repeat call, which would otherwise fail on the already nulled button fields
    // below.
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

    // Removing the listeners drops the anonymous classes that reference the activity, so the views
    // no longer keep it reachable.
    superStartView.setOnClickListener(null);
    superStartView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
