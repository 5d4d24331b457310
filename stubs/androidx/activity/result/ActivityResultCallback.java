package androidx.activity.result;

/** Stand-in for androidx's ActivityResultCallback. */
public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
