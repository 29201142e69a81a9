/*
 * Fragment base that inflates getContentView, binds views, hands the raw view to
 * onFragmentCreated, then runs initViews, initData and setListener, and unbinds in onDestroyView.
 */
package are.goodthey.flashafraid.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import are.goodthey.flashafraid.utils.SpfUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if the host Context is not an Activity; mActivity
        // is later used for colour lookups.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentView(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Runs before the other hooks with the inflated view, which is not yet attached to the
        // container.
        onFragmentCreated(view);
        initViews();
        initData();
        setListener();
        return view;
    }

    public abstract int getContentView();

    public void onFragmentCreated(View view) {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void setListener() {
    }

    public int getColorResource(int colorRes) {
        return ContextCompat.getColor(mActivity, colorRes);
    }

    /**
     * Reads the value stored under the key "token", the same key BaseActivity.getToken uses, so
     * both see the same token.
     */
    public String getToken() {
        return SpfUtils.getString("token");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
