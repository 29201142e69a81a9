/*
 * The constructor widens the padding by the shadow radius. onDraw then paints one rounded
 * rectangle inset by that radius, with a shadow layer, before the children draw on top.
 */
package are.goodthey.flashafraid.widget.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * Card-like container: draws a rounded background in the layout colour with a soft shadow around
 * it, behind its children. The shadow margin is added to the padding so children stay inside the
 * rounded area. Defaults: white background, translucent black shadow.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mCornerRadius;
    private final float mShadowRadius;
    private int mLayoutBackground = Color.WHITE;
    private int mShadowColor = Color.parseColor("#1A000000");

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCornerRadius = dp(8);
        mShadowRadius = dp(5);
        // Blurred shadows need a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // A FrameLayout skips onDraw by default; without this call neither the background nor the
        // shadow appears.
        setWillNotDraw(false);
        // The radius is truncated to whole pixels, so 5 dp at density 3 adds 15 px to each side.
        // Padding from XML has already been read by super and is kept.
        int shadow = (int) mShadowRadius;
        setPadding(getPaddingLeft() + shadow, getPaddingTop() + shadow, getPaddingRight() + shadow, getPaddingBottom() + shadow);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLayoutBackground(int color) {
        mLayoutBackground = color;
        invalidate();
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle leaves one shadow radius on every side for the blur to fall into.
        mRect.set(mShadowRadius, mShadowRadius, getWidth() - mShadowRadius, getHeight() - mShadowRadius);
        mPaint.setColor(mLayoutBackground);
        // The shadow layer is set on every draw, so colour changes from the setters take effect.
        // The shadow is shifted down by a third of its radius.
        mPaint.setShadowLayer(mShadowRadius, 0, mShadowRadius / 3, mShadowColor);
        canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mPaint);
        // Drawing first puts the card behind the children, which draw after onDraw.
        super.onDraw(canvas);
    }
}
