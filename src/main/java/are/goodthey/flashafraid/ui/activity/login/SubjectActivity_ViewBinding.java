/*
 * Connects SubjectActivity's annotated fields to the views in its layout and routes clicks on the
 * submit button to onViewClicked. The one-argument constructor binds against the activity's window
 * decor view, so it must run after the content view is set. Each lookup throws an exception naming
 * the field if its view id is missing or the view has another type. unbind clears the fields and
 * the click listener, and a second call throws IllegalStateException.
 */
package are.goodthey.flashafraid.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import are.goodthey.flashafraid.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

public class SubjectActivity_ViewBinding implements Unbinder {
    private SubjectActivity target;
    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View superSubmitView;

    @UiThread
    public SubjectActivity_ViewBinding(SubjectActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SubjectActivity_ViewBinding(final SubjectActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.mAddRecyclerView = Utils.findRequiredViewAsType(source, R.id.mAddRecyclerView, "field 'mAddRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.super_submit, "field 'superSubmit' and method 'onViewClicked'");
        target.superSubmit = Utils.castView(view, R.id.super_submit, "field 'superSubmit'", SuperButton.class);
        superSubmitView = view;
        // DebouncingOnClickListener ignores further clicks that come in quick succession, so a
        // fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvEmpty = null;
        target.mAddRecyclerView = null;
        target.superSubmit = null;

        superSubmitView.setOnClickListener(null);
        superSubmitView = null;
    }
}
