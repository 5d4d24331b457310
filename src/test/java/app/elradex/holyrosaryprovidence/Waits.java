/*
 * Polls a condition for a Robolectric test, draining queued main-looper tasks every 20 ms so that
 * callbacks posted from other threads can run.
 */
package app.elradex.holyrosaryprovidence;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until work from background threads has landed, for at most 20 s. */
final class Waits {

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        final long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more so a pass on the final idle still counts; if it is
        // still false, the test fails.
        assertTrue(condition.getAsBoolean());
    }
}
