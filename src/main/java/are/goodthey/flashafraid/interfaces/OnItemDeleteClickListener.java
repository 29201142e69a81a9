/*
 * Callback for a row's delete mark, giving the row index and the tapped view.
 */
package are.goodthey.flashafraid.interfaces;

import android.view.View;

/**
 * The delete mark of a row was tapped.
 */
public interface OnItemDeleteClickListener {

    void onDeleteItemClick(int index, View v);
}
