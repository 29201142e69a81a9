/*
 * Callback for a row tap, giving the row position and the tapped view.
 */
package are.goodthey.flashafraid.interfaces;

import android.view.View;

/**
 * A row was tapped.
 */
public interface OnItemClickListener {

    void onItemClick(int position, View v);
}
