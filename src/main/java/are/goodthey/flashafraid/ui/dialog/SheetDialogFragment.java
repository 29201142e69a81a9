/*
 * Shows an answer sheet as a bottom dialog: a five-column grid of question items from the list
 * given to newInstance, letting the user jump to a question or submit. newInstance stores the list
 * in the arguments, onCreate reads it back, and initView builds the grid from it, so the list must
 * be in place before the view is built. onAttach takes both callbacks from the parent fragment, or
 * from the host when there is none. Tapping an item reports its position and closes the sheet.
 * Submitting first checks each shown item for a selection; if one is missing it asks through a
 * CommonDialogFragment, whose cancel callback submits anyway.
 */
package are.goodthey.flashafraid.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseBottomDialogFragment;
import are.goodthey.flashafraid.beans.DailyBean;
import are.goodthey.flashafraid.helper.DayNightHelper;
import are.goodthey.flashafraid.interfaces.OnSelectClickListener;
import are.goodthey.flashafraid.interfaces.OnTheirPapersClickListener;
import are.goodthey.flashafraid.ui.adapter.ReportSheetAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.io.Serializable;
import java.util.List;

public class SheetDialogFragment extends BaseBottomDialogFragment implements CommonDialogFragment.OnAgreementListener {

    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.mSheetRecyclerView)
    RecyclerView mSheetRecyclerView;
    @BindView(R.id.layout_bg)
    LinearLayout layoutBg;


    /**
     * Created in initView only when mBeanList is non-null.
     */
    private ReportSheetAdapter sheetAdapter;

    /**
     * Question items read from the arguments; the last entry is left out of both the grid and the
     * completeness check.
     */
    private List<DailyBean.ListBean> mBeanList;
    private static final String ARG_PARAM1 = "param1";

    private OnSelectClickListener mOnSelectClickListener;
    private OnTheirPapersClickListener mOnTheirPapersClickListener;


    public SheetDialogFragment() {
        // Required empty public constructor
    }


    /**
     * The list is cast to Serializable, so the caller must pass a Serializable list implementation
     * or the cast throws ClassCastException.
     */
    public static SheetDialogFragment newInstance(List<DailyBean.ListBean> mBeanList) {
        SheetDialogFragment fragment = new SheetDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, (Serializable) mBeanList);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast back to the list type that newInstance stored.
            mBeanList = (List<DailyBean.ListBean>) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Callbacks come from the parent fragment when the sheet is shown from one, otherwise from
        // the host; whichever it is must implement both interfaces or the casts throw
        // ClassCastException.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            mOnSelectClickListener = (OnSelectClickListener) parentFragment;
            mOnTheirPapersClickListener = (OnTheirPapersClickListener) parentFragment;
        } else {
            mOnSelectClickListener = (OnSelectClickListener) context;
            mOnTheirPapersClickListener = (OnTheirPapersClickListener) context;
        }

    }


    @Override
    protected void initView() {
        if (mBeanList != null) {
            // The sublist drops the last item: with 21 items the grid shows indexes 0 to 19, and
            // because it starts at 0 a grid position equals the index in mBeanList.
            sheetAdapter = new ReportSheetAdapter(mBeanList.subList(0, mBeanList.size() - 1), false);
            mSheetRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            mSheetRecyclerView.setAdapter(sheetAdapter);
        }

    }


    public void onStart() {
        super.onStart();

        // The background is chosen again on every start, so it follows the current day or night
        // mode.
        DayNightHelper dayNightHelper = new DayNightHelper(mActivity);
        if (dayNightHelper.isDay()) {
            layoutBg.setBackgroundResource(R.drawable.dialog_white_bg);
        } else {
            layoutBg.setBackgroundResource(R.drawable.dialog_black_bg);
        }
    }


    @Override
    protected void setListener() {
        sheetAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is passed unchanged; it is also the index in mBeanList.
                mOnSelectClickListener.onSelectClick(position);
                dismiss();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sheet_dialog;
    }


    @Override
    public void onCancelDialog() {
        dismiss();
        mOnTheirPapersClickListener.onTheirPapersClick();
    }

    @Override
    public void onOkDialog() {

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Stops one short of the end, matching the items shown in the grid.
        for (int i = 0; i < mBeanList.size() - 1; i++) {
            DailyBean.ListBean.SourceDataBean source_data = mBeanList.get(i).getSource_data();

            // An item counts as unanswered when its selection is null or empty; the first such
            // item opens the confirmation dialog in this fragment's child manager and returns
            // without submitting.
            if (source_data.getIsSelect() == null || source_data.getIsSelect().isEmpty()) {
                CommonDialogFragment.newInstance("您还有题目未做完\n确定交卷吗？", "继续做题", "交卷").show(getChildFragmentManager(), "save");
                return;
            }
        }


        // Reached only when every checked item has a selection.
        mOnTheirPapersClickListener.onTheirPapersClick();

    }

}
