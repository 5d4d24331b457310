package androidx.work;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for androidx's WorkManager: runs each enqueued worker at once on a background thread. */
public final class WorkManager {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Context context;

    private WorkManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static WorkManager getInstance(Context context) {
        // Gives a new object on each call; androidx's is a singleton.
        return new WorkManager(context);
    }

    public WorkContinuation beginWith(OneTimeWorkRequest request) {
        // Runs at once and isn't persisted, unlike androidx.
        return () -> executor.execute(() -> {
            try {
                final Worker worker = request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(context, new WorkerParameters());
                Log.i("WorkManager", "Worker result " + worker.doWork() + " for " + request.workerClass.getName());
            } catch (ReflectiveOperationException e) {
                Log.e("WorkManager", "Could not create " + request.workerClass.getName(), e);
            }
        });
    }
}
