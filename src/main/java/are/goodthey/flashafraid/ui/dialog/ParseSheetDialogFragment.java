/*
 * Bottom sheet that shows the DailyBean items given to newInstance in a five-column grid and
 * reports which one was tapped. The list travels through the arguments, is read in onCreate and
 * becomes a ReportSheetAdapter in initView. setListener then hooks that adapter, so it depends on
 * initView having run first. A child click sends the position to the OnSelectClickListener found
 * in onAttach and closes the sheet. onStart picks a light or dark background from DayNightHelper.
 */
package are.goodthey.flashafraid.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import are.goodthey.flashafraid.R;
import are.goodthey.flashafraid.base.BaseBottomDialogFragment;
import are.goodthey.flashafraid.beans.DailyBean;
import are.goodthey.flashafraid.helper.DayNightHelper;
import are.goodthey.flashafraid.interfaces.OnSelectClickListener;
import are.goodthey.flashafraid.ui.adapter.ReportSheetAdapter;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.io.Serializable;
import java.util.List;

public class ParseSheetDialogFragment extends BaseBottomDialogFragment {


    @BindView(R.id.mSheetRecyclerView)
    RecyclerView mSheetRecyclerView;
    @BindView(R.id.layout_bg)
    LinearLayout layoutBg;

    private static final String ARG_PARAM1 = "param1";


    private List<DailyBean.ListBean> mBeanList;
    private ReportSheetAdapter sheetAdapter;


    private OnSelectClickListener mOnSelectClickListener;

    public ParseSheetDialogFragment() {
    }


    public static ParseSheetDialogFragment newInstance(List<DailyBean.ListBean> beanList) {
        ParseSheetDialogFragment fragment = new ParseSheetDialogFragment();
        Bundle args = new Bundle();
        // The cast needs a Serializable list implementation such as ArrayList; otherwise it throws
        // ClassCastException.
        args.putSerializable(ARG_PARAM1, (Serializable) beanList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast: element types are not verified here, so a list of the wrong type
            // fails later when items are read.
            mBeanList = (List<DailyBean.ListBean>) getArguments().getSerializable(ARG_PARAM1);
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            // Parent fragment first, activity otherwise; either one must implement
            // OnSelectClickListener or the cast throws.
            mOnSelectClickListener = (OnSelectClickListener) fragment;
        } else {
            mOnSelectClickListener = (OnSelectClickListener) context;
        }
    }

    @Override
    protected void initView() {
        // Without a list, no adapter or layout manager is set and the grid stays empty.
        if (mBeanList != null) {
            sheetAdapter = new ReportSheetAdapter(mBeanList, true);
            mSheetRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            mSheetRecyclerView.setAdapter(sheetAdapter);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The background is chosen on every start, so a day/night change is picked up when the
        // sheet becomes visible again.
        DayNightHelper dayNightHelper = new DayNightHelper(mActivity);
        if (dayNightHelper.isDay()) {
            layoutBg.setBackgroundResource(R.drawable.dialog_white_bg);
        } else {
            layoutBg.setBackgroundResource(R.drawable.dialog_black_bg);
        }
    }

    @Override
    protected void setListener() {
        // BaseQuickAdapter fires this only for child views that the adapter registers for clicks,
        // not for taps on the whole item.
        sheetAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the adapter position of the tapped item; the host is told before the
                // sheet is dismissed.
                mOnSelectClickListener.onSelectClick(position);
                dismiss();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_parse_sheet_dialog;
    }


}
