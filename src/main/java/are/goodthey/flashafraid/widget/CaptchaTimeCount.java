/*
 * Drives a TextView from CountDownTimer callbacks. Each tick disables it and rewrites its
 * countdown text, and restore() re-enables it on finish or reset.
 */
package are.goodthey.flashafraid.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown for the "get code" button: while running the button is disabled and shows the
 * seconds left ("59s后重发"); when it ends or is reset it reads "获取验证码" and is enabled again.
 */
public class CaptchaTimeCount extends CountDownTimer {

    private final TextView mButton;

    public CaptchaTimeCount(long millisInFuture, long countDownInterval, TextView button, Context context) {
        super(millisInFuture, countDownInterval);
        mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        // Integer division drops the remainder, so 59,999 ms left shows 59.
        mButton.setText(millisUntilFinished / 1000 + "s后重发");
    }

    @Override
    public void onFinish() {
        restore();
    }

    /**
     * Stops the countdown at once, e.g. when sending the code failed.
     */
    public void reset() {
        // Cancelling first keeps a pending tick from disabling the button again after it is
        // restored.
        cancel();
        restore();
    }

    private void restore() {
        mButton.setText("获取验证码");
        mButton.setEnabled(true);
    }
}
