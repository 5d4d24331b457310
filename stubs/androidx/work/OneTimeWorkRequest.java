package androidx.work;

/** Stand-in for androidx's OneTimeWorkRequest: the worker class to run once. */
public final class OneTimeWorkRequest {
    final Class<? extends Worker> workerClass;

    private OneTimeWorkRequest(Class<? extends Worker> workerClass) {
        this.workerClass = workerClass;
    }

    public static final class Builder {
        private final Class<? extends Worker> workerClass;

        public Builder(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
        }

        public OneTimeWorkRequest build() {
            // Each androidx build also gets a fresh id; none here.
            return new OneTimeWorkRequest(workerClass);
        }
    }
}
