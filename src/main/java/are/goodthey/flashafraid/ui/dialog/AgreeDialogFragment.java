/*
 * Shows a consent dialog that only its two buttons can close, because onStart disables back
 * presses and outside taps. initView turns the first and last 《…》 pairs in the tv_str text into
 * color_857fff links without underline; each link opens HtmlActivity with a title and a link
 * extra. The host Activity must implement OnAgreementListener, because onAttach casts the context
 * to it. Yes stores consent on the first agreement, starts PushHelper, then calls onAgree. The
 * first No only shows a notice, and once its OK is pressed a later No calls onRefused.
 */
package are.goodthey.flashafraid.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseDialogFragment;
import are.goodthey.flashafraid.push.helper.PushHelper;
import are.goodthey.flashafraid.ui.activity.HtmlActivity;
import are.goodthey.flashafraid.utils.MyPreferences;

import butterknife.BindView;
import butterknife.OnClick;

public class AgreeDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_str)
    TextView tvStr;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.yes)
    TextView yes;

    /**
     * Becomes true once the refusal notice's OK is pressed; until then No only shows the notice.
     */
    private boolean flag;

    private OnAgreementListener listener;

    public interface OnAgreementListener {
        void onAgree();

        void onRefused();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_agree_dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        //SpannableStringBuilder 变色 添加点击事件
        String string = tvStr.getText().toString();
        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder(tvStr.getText().toString());
        // tv_str must contain at least one 《…》 pair. The first pair links to the user agreement
        // and the last to the privacy policy; with a single pair, both spans cover the same range.
        // For "读《A》和《B》": agreementStart=1, agreementEnd=4, privacyStart=5, privacyEnd=8, giving
        // spans 《A》 and 《B》.
        int agreementStart = string.indexOf("《");
        int agreementEnd = string.indexOf("》") + 1;
        int privacyStart = string.lastIndexOf("《");
        int privacyEnd = string.lastIndexOf("》") + 1;

        // LinkMovementMethod is what lets the ClickableSpans receive taps on the TextView.
        tvStr.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置高亮色
        tvStr.setHighlightColor(ContextCompat.getColor(mActivity, R.color.white));
        // The last pair opens the privacy policy through TextClick.
        spannableStringBuilder.setSpan(new TextClick(), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The first pair opens the user agreement and is styled the same way as TextClick.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mActivity, HtmlActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("link", "https://agreement.example/singlePage/userAgreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_857fff));
                ds.setUnderlineText(false);
            }
        }, agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The builder was made from a copy of the string, so the spans only appear once it is set
        // back on the view.
        tvStr.setText(spannableStringBuilder);
    }

    @Override
    public void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // With back and outside taps both disabled, only Yes or No can end the dialog.
        getDialog().setCancelable(false);//返回键
        getDialog().setCanceledOnTouchOutside(false);//点击外部
    }

    /**
     * Span for the privacy policy: it opens HtmlActivity on that page and overrides the default
     * link look with color_857fff and no underline.
     */
    private class TextClick extends ClickableSpan {  //协议点击事件

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(mActivity, HtmlActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("link", "https://agreement.example/singlePage/privacyPolicy");
            startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_857fff));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host Activity does not implement OnAgreementListener.
        listener = (OnAgreementListener) context;
    }

    @OnClick({R.id.no, R.id.yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.no:
                // A refusal after the notice was acknowledged tells the host and closes the
                // dialog.
                if (flag) {
                    listener.onRefused();
                    dismiss();
                } else {
                    // First refusal: the notice's OK sets flag, its cancel does nothing, and this
                    // dialog stays open. The null cancel text makes CommonDialogFragment hide its
                    // cancel button, leaving one button.
                    CommonDialogFragment.newInstanceListener(new CommonDialogFragment.OnAgreementListener() {
                        @Override
                        public void onOkDialog() {
                            flag = true;
                        }

                        @Override
                        public void onCancelDialog() {

                        }
                    },"您需要同意《用户协议与隐私政策》\n方可使用","我知道了",null).show(getChildFragmentManager(), "agree");
                }
                break;
            case R.id.yes:
                // Consent is stored and push is set up only on the first agreement, so a later Yes
                // does not run PushHelper.init again.
                if (!MyPreferences.getInstance(getActivity()).hasAgreePrivacyAgreement()) {
                    MyPreferences.getInstance(getActivity()).setAgreePrivacyAgreement(true);
                    PushHelper.init(getActivity());
                }
                // The host is notified on every Yes, even when consent was already stored.
                listener.onAgree();
                dismiss();
                break;
        }
    }
}
