/*
 * Run off the UI thread, it sleeps 250 ms per step and posts each new value to progressBar. After
 * the last step it posts the skip button's reveal.
 */
package tasks;

import android.view.View;

import app.elradex.holyrosaryprovidence.vision.view.MyBeginVision;

/**
 * Fills the start screen's progress bar in about 5 s, then shows the skip button.
 */
public class ProgressTask implements Runnable {

    private final MyBeginVision activity;
    private final int start, step;

    public ProgressTask(MyBeginVision activity, int start, int step) {
        this.activity = activity;
        this.start = start;
        this.step = step;
    }

    @Override
    public final void run() {
        // 100 / 5 = 20 steps of 250 ms.
        for (int progress = start + step; progress <= 100; progress += step) {
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                // An interrupt ends the task at once, so the skip button stays hidden.
                return;
            }
            // A final copy is needed because the lambda cannot capture the changing loop variable.
            final int value = progress;
            activity.runOnUiThread(() -> activity.progressBar.setProgress(value));
        }
        activity.runOnUiThread(() -> activity.skipButton.setVisibility(View.VISIBLE));
    }
}
