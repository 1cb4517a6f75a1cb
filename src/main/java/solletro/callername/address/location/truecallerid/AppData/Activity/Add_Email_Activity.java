/*
 * Lets the user enter an email address for the phone number held in AppState.currentNumber, and
 * prefills the field from the PrefsHelper value saved under "EMAIL_ADDRESS". On submit, the
 * trimmed text is matched against Android's email pattern. A valid address either loads the
 * existing history row for that number or inserts a new one, and the row's values are copied into
 * AppState. The address is then saved to prefs, AppState.status is set to 0,
 * Success_Screen_Activity is opened and this screen finishes. Going back bumps the interstitial
 * counter shared with the other screens, which may show an alternate interstitial before
 * finishing.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import model.HistoryItem;

import app.data.HistoryDatabaseHelper;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import parser.ConfigParser;

import common.AppState;
import common.PrefsHelper;

public class Add_Email_Activity extends AppCompatActivity {

    HistoryDatabaseHelper userDataStore;
    ImageView emailIcon;
    PrefsHelper prefs;
    ImageView submitButton;
    EditText emailField;
    RelativeLayout mainLayout;
    /**
     * Holds the String form of the platform email regex, so String.matches on submit needs the
     * whole trimmed input to fit it, not just a substring.
     */
    String emailPattern = Patterns.EMAIL_ADDRESS.pattern();

    @Override
    public void onBackPressed() {
        // The instance returned here is discarded; the counter below is a static field read
        // straight off the class.
        InterstitialAdManager.getInstance();
        // The post-increment stores the counter value from before this press. With a stored 3 and
        // a click counter of 3, 3 % 3 == 0 and the ad is shown. A click counter of 0 shows
        // no ad.
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

        AppPreferences.getInstance(this);
        String user_name = AppPreferences.getLoginUser();
        ConfigParser parser = new ConfigParser();
        // Click frequency comes from parsing the stored login user string as an AdConfig on every
        // press.
        AdConfig config = parser.parse(user_name, AdConfig.class);
        // The zero check comes first, so a click counter of 0 never reaches the modulo and never
        // throws. With a counter of 2, stored counts 1 and 2 give a direct finish and an ad
        // respectively.
        if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {
            // Finishing waits for the ad manager to call back, so the screen stays open while the
            // ad is up.
            AltInterstitialAdManager.getInstance().showAd(Add_Email_Activity.this, () -> Add_Email_Activity.this.finish());
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_addemail);

        FrameLayout nativeBannerLayout = findViewById(R.id.native_ad_container);
        LinearLayout linearLayout = findViewById(R.id.ad_layout);
        NativeAdManager.getInstance().loadNativeAd(this, nativeBannerLayout, linearLayout);

        userDataStore = new HistoryDatabaseHelper(this);
        mainLayout = (RelativeLayout) findViewById(R.id.callerid_main_ll);
        emailField = (EditText) findViewById(R.id.email_edittext);
        submitButton = (ImageView) findViewById(R.id.submit_tv);
        emailIcon = (ImageView) findViewById(R.id.img_email);
        prefs = new PrefsHelper(this);
        String string = prefs.getString("EMAIL_ADDRESS");
        // A null or empty saved value leaves the field blank rather than showing "null".
        if (string != null && string.length() > 0) {
            emailField.setText("" + string);
        }

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing the back icon through onBackPressed makes it count toward the same ad
                // schedule as the hardware back key.
                Add_Email_Activity.this.onBackPressed();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("LongLogTag")
            public void onClick(View view) {
                // Trimming keeps stray spaces from failing the pattern and from being stored.
                String trim = emailField.getText().toString().trim();
                if (trim.length() == 0) {
                    Toast.makeText(Add_Email_Activity.this, "Please Enter Vallid email Adrres", Toast.LENGTH_SHORT).show();
                } else if (trim.length() <= 0) {
                    Toast.makeText(Add_Email_Activity.this, "Please enter valid Email!", Toast.LENGTH_SHORT).show();
                } else if (trim.matches(emailPattern)) {

                    // Whether the current number already has a history row decides between reading
                    // it back and inserting a new one.
                    if (userDataStore.hasNumber(AppState.currentNumber)) {

                        HistoryItem user = userDataStore.findByNumber(AppState.currentNumber);
                        AppState.phoneNumber = user.getNumber();
                        // In this branch AppState.userEmail takes the email already stored in the
                        // row, while the newly typed address goes only to prefs below.
                        AppState.userEmail = user.getEmail();
                        AppState.userName = user.getName();
                        AppState.registerTime = user.getTime();

                        prefs.setString("EMAIL_ADDRESS", "" + trim);
                        AppState.status = 0;
                        Add_Email_Activity.this.startActivity(new Intent(Add_Email_Activity.this, Success_Screen_Activity.class));
                        // Finishing removes this screen from the back stack once the success
                        // screen is started.
                        Add_Email_Activity.this.finish();
                    } else {
                        // A new row gets the number and the typed address; the time is read back
                        // afterwards, because the helper assigns it, which relies on findByNumber
                        // now returning that row.
                        userDataStore.insertHistory(AppState.currentNumber, trim);
                        AppState.phoneNumber = AppState.currentNumber;
                        AppState.userEmail = trim;
                        // Only an email is collected here, so the name is set to an empty string.
                        AppState.userName = "";
                        AppState.registerTime = userDataStore.findByNumber(AppState.currentNumber).getTime();

                        prefs.setString("EMAIL_ADDRESS", "" + trim);
                        AppState.status = 0;
                        Add_Email_Activity.this.startActivity(new Intent(Add_Email_Activity.this, Success_Screen_Activity.class));
                        Add_Email_Activity.this.finish();
                    }
                } else {
                    Toast.makeText(Add_Email_Activity.this, "Email Address is not valid!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
