/*
 * Converts dp to whole pixels by rounding: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to
 * 28.
 */
package are.goodthey.flashafraid.utils;

import are.goodthey.flashafraid.App;

/**
 * dp → px with the application's display metrics.
 */
public class ScreenSizeUtil {

    public static int Dp2Px(float dp) {
        float density = App.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
