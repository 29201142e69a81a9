/*
 * Binds TestTypeActivity's mRecyclerView to the view with that id, searching the window decor view
 * when built from the activity alone. A missing or wrongly typed view throws when binding, and
 * unbind clears the field but throws IllegalStateException if called a second time.
 */
package are.goodthey.flashafraid.ui.activity.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import are.goodthey.flashafraid.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TestTypeActivity_ViewBinding implements Unbinder {
    private TestTypeActivity target;

    @UiThread
    public TestTypeActivity_ViewBinding(TestTypeActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public TestTypeActivity_ViewBinding(TestTypeActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
