/*
 * Opens MyBeginVision as soon as it is created; it never calls finish, so it stays in the back
 * stack beneath the new screen.
 */
package app.elradex.holyrosaryprovidence.controller.provider;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.elradex.holyrosaryprovidence.vision.view.MyBeginVision;

public class NotificationActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent i = new Intent(this, MyBeginVision.class);
        startActivity(i);
    }
}
