/*
 * Bottom sheet for buying one material. The bean given to newInstance is stored in the arguments,
 * read back in onCreate and drawn in initData, where a nonzero share price turns on the discount
 * row and shows the reduced price. The host is found in onAttach as the parent fragment, or else
 * the activity, and it receives the pay tap through OnPayListener. Closing with a discount opens
 * an UpBuySheetFragment as a child, and that fragment's OnUpPay callback dismisses this sheet.
 */
package are.goodthey.flashafraid.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseBottomDialogFragment;
import are.goodthey.flashafraid.beans.MaterialInfoBean;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;

/**
 * Bottom sheet that shows one material's name, image and price, and asks the host to pay. Host
 * must implement OnPayListener, and it also listens for the give-up dialog it may open.
 */
public class MaterialBuySheetFragment extends BaseBottomDialogFragment implements UpBuySheetFragment.OnUpPayListener {


    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_selling_price)
    TextView tvSellingPrice;
    @BindView(R.id.tv_share_price)
    TextView tvSharePrice;
    @BindView(R.id.mCheckBox)
    CheckBox mCheckBox;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.layout_share)
    RelativeLayout layoutShare;


    private static final String ARG_PARAM1 = "param1";
    /**
     * Arguments key for the serialized MaterialInfoBean; newInstance writes it and onCreate reads
     * it.
     */
    private static final String ARG_PARAM2 = "param2";

    private MaterialInfoBean mMaterialInfoBean;


    /**
     * Host callback set in onAttach; the cast there throws ClassCastException if the host does not
     * implement OnPayListener.
     */
    private OnPayListener mOnPayListener;

    public MaterialBuySheetFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment takes precedence over the activity, so a sheet shown from a fragment's
        // child manager reports to that fragment.
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            mOnPayListener = (OnPayListener) fragment;
        } else {
            mOnPayListener = (OnPayListener) context;
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MaterialBuySheetFragment.
     */
    public static MaterialBuySheetFragment newInstance(MaterialInfoBean materialInfoBean) {
        MaterialBuySheetFragment fragment = new MaterialBuySheetFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM2, materialInfoBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reading from the arguments rather than a constructor lets the bean come back when
            // the fragment is recreated; initData assumes this field is set.
            mMaterialInfoBean = (MaterialInfoBean) getArguments().getSerializable(ARG_PARAM2);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Neither back nor a touch outside closes the sheet, so it is closed by explicit dismiss()
        // calls instead.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        MaterialInfoBean.ListBean listBean = mMaterialInfoBean.getList();
        tvName.setText(listBean.getName());
        tvDescription.setText(listBean.getDescription());
        // Glide rejects loads started for a destroyed activity, so the image is skipped in that
        // case.
        if (!mActivity.isDestroyed()) {
            Glide.with(mActivity)
                    .load(listBean.getImage())
                    .centerInside()
                    .into(ivImage);
        }
        // This is an exact string match, so a share price written as "0.00" takes the discount
        // branch.
        if ("0".equals(listBean.getShare_price())) {
            tvSellingPrice.setText(listBean.getSelling_price());
            layoutShare.setVisibility(View.GONE);
        } else {
            // Both prices must parse as numbers or parseDouble throws NumberFormatException.
            // Example: selling "19.9" and share "5" give 14.9, which is shown as "14.90".
            double mShare_price = Double.parseDouble(listBean.getShare_price());
            double mSelling_price = Double.parseDouble(listBean.getSelling_price());
            double price = mSelling_price - mShare_price;
            // The pattern has no required integer digit, so a result below one shows without a
            // leading zero, for example 0.5 as ".50".
            DecimalFormat df = new DecimalFormat(".00");
            tvSellingPrice.setText(df.format(price));
            tvSharePrice.setText(listBean.getShare_price());
            layoutShare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_material_buy_sheet;
    }

    @OnClick({R.id.iv_close, R.id.tv_pay,R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // With a discount, closing first asks whether to give up paying instead of
                // dismissing.
                // Using the child manager makes this sheet its parent fragment.
                if (!"0".equals(mMaterialInfoBean.getList().getShare_price())) {
                    UpBuySheetFragment.newInstance(mMaterialInfoBean).show(getChildFragmentManager(), "up");
                } else {
                    dismiss();
                }
                break;
            case R.id.tv_pay:
                // This only tells the host; the sheet stays open.
                mOnPayListener.OnPayNow();
        }
    }

    /**
     * Implemented by the host that starts the payment.
     */
    public interface OnPayListener {
        void OnPayNow();
    }

    @Override
    public void OnUpPay() {
        // Closes this sheet once the user gives up paying in that dialog.
        dismiss();
    }
}
