/*
 * Adds scaling to the library's colour-changing tab title, driven by the same enter and leave
 * percentages the indicator passes in. Both axes scale equally.
 */
package are.goodthey.flashafraid.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title that grows to full size when entered (selected) and shrinks to 75% when left, on top
 * of the colour transition.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private static final float MIN_SCALE = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The scale rises linearly from 0.75 at 0 to 1.0 at 1; halfway gives 0.875.
        float scale = MIN_SCALE + (1.0f - MIN_SCALE) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The reverse ramp: leavePercent 0.4 gives 1.0 − 0.25 × 0.4 = 0.9.
        float scale = 1.0f + (MIN_SCALE - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }
}
