/*
 * Reserves a strip after each item in getItemOffsets and paints that same strip in onDraw, so both
 * methods must apply the same skip rule: an item with no adapter position, or the adapter's last
 * item, gets neither space nor paint. The strip lies below the item in a vertical list and to its
 * right otherwise.
 */
package are.goodthey.flashafraid.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Solid divider of a given colour and thickness between RecyclerView rows (VERTICAL list) or
 * columns (HORIZONTAL list). No divider follows the last item.
 */
public class CommItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Compared only with RecyclerView.VERTICAL; any other value is drawn as horizontal.
     */
    private final int mOrientation;
    private final int mSize;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CommItemDecoration(Context context, int orientation, int color, int sizePx) {
        mOrientation = orientation;
        mSize = sizePx;
        mPaint.setColor(color);
    }

    public static CommItemDecoration createVertical(Context context, int color, int sizePx) {
        return new CommItemDecoration(context, RecyclerView.VERTICAL, color, sizePx);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers views whose adapter position is unknown, such as rows being removed.
        // The last index comes from state, so a 5-item list leaves position 4 without a divider.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == RecyclerView.VERTICAL) {
                // The strip starts past the child's bottom margin, where the reserved offset
                // begins, and spans the list's width inside its padding.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize, mPaint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
