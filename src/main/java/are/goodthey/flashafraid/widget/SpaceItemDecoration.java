/*
 * The offsets are the same for all items, including the last, so the list also ends with one gap
 * on each of those sides. Nothing is painted, so the background shows through.
 */
package are.goodthey.flashafraid.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fixed gap to the right of and below every item (used for flex-wrapped chips).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, mSpace, mSpace);
    }
}
