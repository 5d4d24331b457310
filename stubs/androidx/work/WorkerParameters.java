package androidx.work;

/** Stand-in for androidx's WorkerParameters: no parameters are passed here. */
public final class WorkerParameters {
}
