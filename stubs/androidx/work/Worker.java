package androidx.work;

import android.content.Context;

/** Stand-in for androidx's Worker: WorkManager creates it and runs doWork off the main thread. */
public abstract class Worker {

    /**
     * Lacks androidx's failure and retry results.
     */
    public enum Result {
        SUCCESS;

        public static Result success() {
            return SUCCESS;
        }
    }

    public Worker(Context context, WorkerParameters params) {
    }

    public abstract Result doWork();
}
