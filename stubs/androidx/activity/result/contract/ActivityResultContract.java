package androidx.activity.result.contract;

/** Stand-in for androidx's ActivityResultContract: input I, result O. */
public abstract class ActivityResultContract<I, O> {
}
