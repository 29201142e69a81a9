/*
 * Centered dialog whose mode comes from the int type given to newInstance, alongside a
 * MaterialInfoBean. Type 1 invites sharing: the share row is shown and the lone pay button is
 * hidden. Any other type reminds the user of an unused share discount and shows only the second
 * pay button. Text and visibility are set in initView from the values onCreate reads out of the
 * arguments. Each button reports to the host found in onAttach through OnShareDialogListener and
 * then dismisses the dialog.
 */
package are.goodthey.flashafraid.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseDialogFragment;
import are.goodthey.flashafraid.beans.MaterialInfoBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;

public class MaterialShareDialogFragment extends BaseDialogFragment {


    @BindView(R.id.tv_str)
    TextView tvStr;
    @BindView(R.id.super_pay)
    SuperButton superPay;
    @BindView(R.id.super_share)
    SuperButton superShare;
    @BindView(R.id.super_pay1)
    SuperButton superPay1;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private MaterialInfoBean mMaterialInfoBean;
    /**
     * Layout choice: 1 selects the share layout. Every other value selects the reminder layout,
     * including the default 0 that getInt returns when the argument is missing.
     */
    private int mType;

    public static MaterialShareDialogFragment newInstance(MaterialInfoBean materialInfoBean, int type) {
        MaterialShareDialogFragment fragment = new MaterialShareDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM2, materialInfoBean);
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Host callback; the casts in onAttach throw ClassCastException if the parent fragment, or the
     * activity when there is none, lacks OnShareDialogListener.
     */
    private OnShareDialogListener mOnShareDialogListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            mOnShareDialogListener = (OnShareDialogListener) fragment;
        } else {
            mOnShareDialogListener = (OnShareDialogListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMaterialInfoBean = (MaterialInfoBean) getArguments().getSerializable(ARG_PARAM2);
            mType = getArguments().getInt(ARG_PARAM1);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.CENTER);
        // Full width, height fitted to content.
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initView() {
        // Only the reminder branch uses this text; the share price sits between the two markers
        // searched for below.
        String str = "距离上次分享，你还有" + mMaterialInfoBean.getList().getShare_price() + "元分享优惠未使用！";
        if (mType == 1) {
            SpannableString spannableString = new SpannableString("分享到微信群，随机立减\n最高可免单！");
            // Characters at indices 3 to 5 of the fixed text get the accent color; the end index 6
            // is exclusive.
            spannableString.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_744dff)),
                    3, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvStr.setText(spannableString);
            superPay1.setVisibility(View.GONE);
            layoutShare.setVisibility(View.VISIBLE);
        } else {
            // Example: with share price "5", the first marker is at index 8, so start + 2 = 10.
            // The unit character is at index 11, so exactly the "5" at index 10 is colored.
            int start = str.indexOf("还有");
            int end = str.indexOf("元");
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_FF2626)),
                    start + 2, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvStr.setText(spannableString);
            superPay1.setVisibility(View.VISIBLE);
            layoutShare.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_material_share_dialog;
    }

    @OnClick({R.id.super_pay, R.id.super_share, R.id.super_pay1})
    public void onViewClicked(View view) {
        // Both pay buttons act the same. The listener runs before dismiss, so the host reacts
        // while this dialog is still showing.
        switch (view.getId()) {
            case R.id.super_pay:
            case R.id.super_pay1:
                mOnShareDialogListener.onListenerPay();
                dismiss();
                break;
            case R.id.super_share:
                mOnShareDialogListener.onListenerShare();
                dismiss();
                break;
        }
    }

    public interface OnShareDialogListener {
        void onListenerPay();

        void onListenerShare();
    }
}
