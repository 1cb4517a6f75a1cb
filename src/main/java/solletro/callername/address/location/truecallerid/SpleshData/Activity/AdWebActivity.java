/*
 * Shows the privacy policy from AppConstants in a WebView under a toolbar with an up arrow; both
 * the arrow and the back key close the screen. Load errors appear as toasts, and links with
 * non-web schemes are handed to other apps.
 */
package solletro.callername.address.location.truecallerid.SpleshData.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.Utils.AppConstants;

public class AdWebActivity extends AppCompatActivity {
    WebView webView;

    @Override
    public void onBackPressed() {

        // Closes at once, so back never steps through the WebView's own page history.
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_activity_web);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar ran on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("App Privacy Policy");

        webView = (WebView) findViewById(R.id.acc_policy);
        WebSettings webSettings = webView.getSettings();
        // The policy page's scripts run, and they may open windows without a user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            // This older callback signature has no Override annotation; it passes the error
            // description straight to a toast.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                Toast.makeText(getApplicationContext(), description, Toast.LENGTH_SHORT).show();
            }


            // http and https links stay in the WebView. Any other scheme is handed to the system
            // through ACTION_VIEW, and a toast tells when no app takes it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "No app found to open this link", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        webView.loadUrl(AppConstants.privacyPolicyUrl);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the toolbar's up arrow. It closes the screen through onBackPressed,
        // and the super call still runs afterwards.
        if (id == android.R.id.home) {

            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
