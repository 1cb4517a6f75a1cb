/*
 * Shows a thank-you layout, waits two seconds on the main thread, then closes the whole task.
 */
package solletro.callername.address.location.truecallerid.SpleshData.Activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import solletro.callername.address.location.truecallerid.R;

/**
 * Shown after "yes" on the exit screen: thanks the user, then closes the app.
 */
public class AdThankActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_activity_thank);

        // finishAffinity closes this activity and every activity below it in the task.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 2000 ms after onCreate, through a Handler bound to the main looper.
                finishAffinity();
            }
        }, 2000);
    }
}
