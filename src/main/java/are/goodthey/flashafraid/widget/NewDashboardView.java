/*
 * Sizes itself in onMeasure; onDraw then derives the centre and radius from the actual size and
 * draws arcs, ticks and labels from the bean's fields. Everything depends on the bean set through
 * setDashboradBean. Without one nothing is drawn, though measuring still assumes a half dial.
 */
package are.goodthey.flashafraid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import are.goodthey.flashafraid.beans.DashboradBean;
import are.goodthey.flashafraid.beans.HighlightCR;

/**
 * Gauge drawn from a {@link DashboradBean}: one coloured arc per {@link HighlightCR} (canvas
 * angles, 180 = left, clockwise), then big and small tick marks over allAngle from startAngle and
 * a value label (minValue..maxValue) at each big tick. A half dial is half as tall as it is wide.
 */
public class NewDashboardView extends View {

    private DashboradBean mBean;
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final float mArcWidth;
    private final float mPadding;

    public NewDashboardView(Context context) {
        this(context, null);
    }

    public NewDashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewDashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mArcWidth = dp(12);
        mPadding = dp(4);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mArcWidth);
        mTickPaint.setColor(Color.parseColor("#A7A7A7"));
        mTickPaint.setStrokeWidth(dp(1));
        mTextPaint.setColor(Color.parseColor("#A7A7A7"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setDashboradBean(DashboradBean bean) {
        mBean = bean;
        // Layout is requested as well, because switching between a half and a full dial changes
        // the wanted height.
        requestLayout();
        invalidate();
    }

    private boolean halfDial() {
        return mBean == null || mBean.isHalf();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) dp(200), widthMeasureSpec);
        // With a 600 px width and 12 px padding, a half dial asks for 300 + 24 = 324 px.
        int wanted = halfDial() ? (int) (width / 2 + mPadding * 2) : width;
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBean == null) {
            return;
        }
        float cx = getWidth() / 2f;
        // For that 600×324 view, a half dial gets radius min(300, 312) − 12 = 288 and centre y 12
        // + 288 = 300. The top of the circle sits at the padding, and its lower half falls below
        // the view.
        float radius = halfDial()
                ? Math.min(getWidth() / 2f, getHeight() - mPadding) - mPadding
                : Math.min(getWidth(), getHeight()) / 2f - mPadding;
        float cy = halfDial() ? mPadding + radius : getHeight() / 2f;
        // A radius no wider than the stroke would leave no room for ticks inside the arc.
        if (radius <= mArcWidth) {
            return;
        }

        float half = mArcWidth / 2;
        // Insetting by half the stroke keeps the whole arc stroke within the radius.
        mArcRect.set(cx - radius + half, cy - radius + half, cx + radius - half, cy + radius - half);
        if (mBean.getHighlightCRList() != null) {
            for (HighlightCR cr : mBean.getHighlightCRList()) {
                mArcPaint.setColor(cr.getColor());
                canvas.drawArc(mArcRect, cr.getStartAngle(), cr.getSweepAngle(), false, mArcPaint);
            }
        }

        // At least one of each keeps the divisions below from dividing by zero.
        int big = Math.max(mBean.getBigSliceCount(), 1);
        int small = Math.max(mBean.getSmallSliceCount(), 1);
        int ticks = big * small;
        // Ticks begin 4 dp inside the arc band and point inward from there.
        float tickOuter = radius - mArcWidth - dp(4);
        float bigLength = dp(8);
        float smallLength = dp(4);
        float labelRadius = tickOuter - bigLength - mTextPaint.getTextSize();
        // The loop is inclusive, so 5 big by 4 small slices draws 21 marks, with both ends
        // included.
        for (int i = 0; i <= ticks; i++) {
            // With start 180 and all 180, mark i = 5 of 20 lies at 225 degrees; canvas angles grow
            // clockwise because y points down.
            double angle = Math.toRadians(mBean.getStartAngle() + (double) mBean.getAllAngle() * i / ticks);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            // Every small-th mark is big: with small 4, these are marks 0, 4, 8, … 20.
            boolean isBig = i % small == 0;
            float tickInner = tickOuter - (isBig ? bigLength : smallLength);
            canvas.drawLine(cx + tickOuter * cos, cy + tickOuter * sin, cx + tickInner * cos, cy + tickInner * sin, mTickPaint);
            if (isBig) {
                // Integer arithmetic, multiplying first: with min 0, max 100 and big 5, mark i = 8
                // gives 100 × 2 / 5 = 40.
                int value = mBean.getMinValue() + (mBean.getMaxValue() - mBean.getMinValue()) * (i / small) / big;
                float textX = cx + labelRadius * cos;
                // Moving the baseline down by a third of the text size centres the digits near the
                // label point rather than above it.
                float textY = cy + labelRadius * sin + mTextPaint.getTextSize() / 3;
                canvas.drawText(String.valueOf(value), textX, textY, mTextPaint);
            }
        }
    }
}
