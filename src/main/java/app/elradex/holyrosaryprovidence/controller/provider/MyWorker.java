/*
 * Background job queued by the messaging service when a data payload arrives; it only logs and
 * always reports success, so WorkManager never retries it.
 */
package app.elradex.holyrosaryprovidence.controller.provider;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {

    public MyWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    @NonNull
    public final Result doWork() {

        Log.d("MyWorker", "Performing long running task in scheduled job");

        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }


}
