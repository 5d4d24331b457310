/*
 * Ticks once a second, storing the time left in the start screen and showing it in whole seconds.
 * When time runs out, it marks the screen finished, opens the rosary and closes the start screen.
 */
package handlers;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.elradex.holyrosaryprovidence.vision.view.HolyRosaryVision;
import app.elradex.holyrosaryprovidence.vision.view.MyBeginVision;

/**
 * Counts down each second on the start screen, then opens the rosary.
 */
public class BeginCountDownTimer extends CountDownTimer {

    private final MyBeginVision activity;
    private final TextView seconds;

    public BeginCountDownTimer(MyBeginVision activity, long millisInFuture, TextView seconds) {
        super(millisInFuture, 1000);
        this.activity = activity;
        this.seconds = seconds;
    }

    /**
     * Example: 4001 ms left shows 5, 4000 shows 4 and 1 shows 1.
     */
    @Override
    public final void onTick(long millisUntilFinished) {
        // Kept so that onResume can restart from it.
        activity.timeRemaining = millisUntilFinished;
        // Whole seconds left, rounded up.
        seconds.setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }

    @Override
    public final void onFinish() {
        activity.finished = true;
        activity.startActivity(new Intent(activity, HolyRosaryVision.class));
        // Closing the start screen keeps the back key from returning to it.
        activity.finish();
    }
}
