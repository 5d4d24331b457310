package androidx.work;

/** Stand-in for androidx's WorkContinuation. */
public interface WorkContinuation {
    /**
     * Returns an Operation in androidx.
     */
    void enqueue();
}
