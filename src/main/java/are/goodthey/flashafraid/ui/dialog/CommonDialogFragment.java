/*
 * A general message dialog with optional OK and cancel buttons. The factory methods put the
 * message and button texts into the arguments Bundle, onAttach copies them into fields and
 * resolves the listener, and initView hides any part whose text is null. Either button notifies
 * the listener and then dismisses the dialog. A listener given to the constructor takes priority;
 * otherwise onAttach casts the parent fragment to OnAgreementListener, or the host context if
 * there is no parent.
 */
package are.goodthey.flashafraid.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseDialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

public class CommonDialogFragment extends BaseDialogFragment {

    private OnAgreementListener listener;

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    private static final String MESSAGE = "msg";
    private static final String STR_OK = "ok";
    private static final String STR_CANCEL = "cancel";

    private String mMsg;
    private String mOkStr;
    private String mCancelStr;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_common_dialog;
    }

    /**
     * The framework recreates fragments through this constructor; an instance made this way starts
     * with no listener, so onAttach has to find one from the parent or the context.
     */
    public CommonDialogFragment(){}

    public CommonDialogFragment(OnAgreementListener listener) {
        this.listener = listener;
    }

// newInstance constructor for creating fragment with arguments
    public static CommonDialogFragment newInstance(String msg, String okStr, String cancelStr) {
        CommonDialogFragment fragmentFirst = new CommonDialogFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE, msg);
        args.putString(STR_OK, okStr);
        args.putString(STR_CANCEL, cancelStr);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * Hands the listener in directly, as AgreeDialogFragment does with an anonymous one.
     */
    public static CommonDialogFragment newInstanceListener(OnAgreementListener listener,String msg, String okStr, String cancelStr) {
        CommonDialogFragment fragmentFirst = new CommonDialogFragment(listener);
        Bundle args = new Bundle();
        args.putString(MESSAGE, msg);
        args.putString(STR_OK, okStr);
        args.putString(STR_CANCEL, cancelStr);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keys missing from the Bundle leave their fields null, which hides that part in initView.
        if (getArguments() != null) {
            mMsg = getArguments().getString(MESSAGE);
            mOkStr = getArguments().getString(STR_OK);
            mCancelStr = getArguments().getString(STR_CANCEL);
        }
        if (listener == null) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null) {
                // Throws ClassCastException if the chosen parent or context does not implement the
                // interface.
                listener = (OnAgreementListener) parentFragment;
            } else {
                listener = (OnAgreementListener) context;
            }
        }
    }

    @Override
    protected void initView() {
        // A null message hides tv_msg entirely.
        if (mMsg != null) {
            tvMsg.setText(mMsg);
        } else {
            tvMsg.setVisibility(View.GONE);
        }

        if (mOkStr != null) {
            tvOk.setText(mOkStr);
        } else {
            tvOk.setVisibility(View.GONE);
        }

        if (mCancelStr != null) {
            tvCancel.setText(mCancelStr);
        } else {
            // With no cancel button the message drops to 14 sp, since setTextSize with one
            // argument uses scaled pixels.
            tvMsg.setTextSize(14);
            tvCancel.setVisibility(View.GONE);
        }
    }

    public interface OnAgreementListener {
        void onOkDialog();

        void onCancelDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.CENTER);
        // Fills the window in both directions, while AgreeDialogFragment wraps its height.
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // The listener runs before dismiss, while the dialog is still attached.
                listener.onOkDialog();
                dismiss();
                break;
            case R.id.tv_cancel:
                listener.onCancelDialog();
                dismiss();
                break;
        }
    }
}
