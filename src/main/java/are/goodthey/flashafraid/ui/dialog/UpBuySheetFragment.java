/*
 * Shows a centered, full-width dialog whose message is built from the share price in a
 * MaterialInfoBean, with the price colored, plus cancel and OK buttons. newInstance stores the
 * bean in the arguments, onCreate reads it back, and initView formats the text from it, so the
 * argument must be set before the view is built. Cancel only closes the dialog; OK calls the
 * OnUpPayListener taken in onAttach and then closes it.
 */
package are.goodthey.flashafraid.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseDialogFragment;
import are.goodthey.flashafraid.beans.MaterialInfoBean;

import butterknife.BindView;
import butterknife.OnClick;

public class UpBuySheetFragment extends BaseDialogFragment {


    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.tv_str)
    TextView tvStr;


    private MaterialInfoBean mMaterialInfoBean;


    /**
     * Taken from the parent fragment or, without one, the host context; either must implement
     * OnUpPayListener or the cast throws.
     */
    private OnUpPayListener mOnPayListener;

    public UpBuySheetFragment() {

    }

    @Override
    public void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.CENTER);
        // The dialog spans the full width and its height fits the content.
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            mOnPayListener = (OnUpPayListener) parentFragment;

        } else {
            mOnPayListener = (OnUpPayListener) context;
        }
    }

    public static UpBuySheetFragment newInstance(MaterialInfoBean mMaterialInfoBean) {
        UpBuySheetFragment fragment = new UpBuySheetFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM2, mMaterialInfoBean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMaterialInfoBean = (MaterialInfoBean) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    protected void initView() {
        // The text is set first and then read back to find where the inserted price sits.
        tvStr.setText("你还有" + mMaterialInfoBean.getList().getShare_price() + "元分享优惠尚未使用\n是否放弃付款？");

        String content = tvStr.getText().toString();
        // The colored range runs from just after this two-character marker to the first index of
        // the next marker, which surround the price: with a price of 5 the first marker is at
        // index 1 and the second at 4, so the span covers index 3, the price alone.
        int indexStart = content.indexOf("还有");
        int indexEnd = content.indexOf("元");

        SpannableString mSpannableString = new SpannableString(content);
        // The range is start-inclusive, end-exclusive; the flag also means text inserted later at
        // the start edge takes the color and text at the end edge does not.
        mSpannableString.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_FF2626)), indexStart + 2, indexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvStr.setText(mSpannableString);

    }

    @Override
    protected void initData() {

    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // The listener runs before dismiss, so the host hears of the choice while the
                // dialog is still attached.
                mOnPayListener.OnUpPay();
                dismiss();
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_material_up_dialog;
    }


    /**
     * Must be implemented by whichever parent fragment or host shows this dialog.
     */
    public interface OnUpPayListener {

        void OnUpPay();
    }
}
