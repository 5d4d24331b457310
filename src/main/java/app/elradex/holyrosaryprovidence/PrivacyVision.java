/*
 * A screen that only shows the activity_privacy layout; the rosary screen's highlight button opens
 * it.
 */
package app.elradex.holyrosaryprovidence;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's privacy text.
 */
public class PrivacyVision extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }
}
