/*
 * Callback for a long press on a RecyclerView row, passing its holder, position and view.
 */
package are.goodthey.flashafraid.interfaces;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row was long-pressed.
 */
public interface OnItemLongClickListener {

    void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
}
