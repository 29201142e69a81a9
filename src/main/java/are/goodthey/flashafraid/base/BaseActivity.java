/*
 * Gives every screen one lazily built, non-cancelable loading dialog, a toast helper and token and
 * colour lookups, and on destroy closes that dialog and releases the view bindings.
 */
package are.goodthey.flashafraid.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import are.goodthey.flashafraid.utils.SpfUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Screens set their layout, views are bound, then the hooks run in order: onUIReady, initViews,
 * initData, setListener.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mActivity;
    private Unbinder mUnbinder;
    private Dialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The layout must be set first: ButterKnife.bind looks up views in it, and the hooks below
        // expect bound fields.
        setContentView(getContentResId());
        mUnbinder = ButterKnife.bind(this);
        initImmersionBar();
        onUIReady();
        initViews();
        initData();
        setListener();
    }

    protected abstract int getContentResId();

    protected abstract void onUIReady();

    public void initViews() {
    }

    public void initData() {
    }

    public void setListener() {
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the dialog only once and reuses it. Back presses and outside taps can't cancel it, so
     * every showHD needs a matching dismissHD. Showing is skipped while the activity is finishing,
     * when its window may be gone.
     */
    public void showHD() {
        if (mLoading == null) {
            mLoading = new Dialog(this);
            mLoading.setContentView(new ProgressBar(this));
            mLoading.setCancelable(false);
        }
        if (!isFinishing()) {
            mLoading.show();
        }
    }

    public void dismissHD() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    public String getToken() {
        return SpfUtils.getString("token");
    }

    public int getColorResource(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps a still-showing loading dialog from outliving
        // the activity's window.
        dismissHD();
        mUnbinder.unbind();
        super.onDestroy();
    }
}
