package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

/** Stand-in for androidx's AppCompatActivity: a plain Activity. */
public class AppCompatActivity extends Activity {

    // A registered callback answers only a launch of its contract, and this app launches none.
    public final <O> void registerForActivityResult(ActivityResultContract<?, O> contract, ActivityResultCallback<O> callback) {
    }
}
