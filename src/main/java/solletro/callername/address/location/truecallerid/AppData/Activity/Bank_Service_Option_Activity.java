/*
 * Shows the bank held in AppState.selectedBankEntry and sends every tap through one gate. The tap
 * is counted in the static InterstitialAdManager.counter and the count is stored in
 * AppPreferences. The settings JSON is then parsed into AdConfig to read clickCounter. When the
 * stored count is a multiple of clickCounter, an interstitial runs first and the next step (finish
 * or startActivity) waits for its completion listener; otherwise the step runs at once. Back uses
 * the alternate ad slot and forward taps use the main one.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import parser.ConfigParser;

import common.AppState;

/**
 * Names the bank chosen on BankListing_Activity (AppState.selectedBankEntry) and offers its dial
 * and SMS services or UPI banking over USSD. Each tap, and back, passes the shared interstitial gate.
 */
public class Bank_Service_Option_Activity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        InterstitialAdManager.getInstance();
        // Post-increment stores the count from before this tap: in a fresh process with
        // clickCounter 3, the stored values are 0, 1, 2, 3, so the ad falls on the first and
        // fourth taps.
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

        // Binds the static preferences that getLoginUser reads on the next line.
        AppPreferences.getInstance(this);
        String user_name = AppPreferences.getLoginUser();
        AdConfig config = new ConfigParser().parse(user_name, AdConfig.class);
        // The zero check comes first, so a clickCounter of 0 turns the gate off instead of
        // dividing by zero.
        if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {
            // finish waits for the listener, so the screen stays up under the ad.
            AltInterstitialAdManager.getInstance().showAd(Bank_Service_Option_Activity.this, () -> Bank_Service_Option_Activity.this.finish());
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bank_service_option);

        FrameLayout nativeBannerLayout = findViewById(R.id.native_ad_container);
        LinearLayout linearLayout = findViewById(R.id.ad_layout);
        NativeAdManager.getInstance().loadSmallNativeAd(this, nativeBannerLayout, linearLayout);

        // AppState.selectedBankEntry must be set before this screen opens; the name is read once
        // and captured for the Dial/SMS intent.
        final String bankName = AppState.selectedBankEntry.getName();
        ((TextView) findViewById(R.id.bank_name)).setText(bankName);

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow takes the same counted path as the system back button.
                onBackPressed();
            }
        });
        findViewById(R.id.btn_dial_sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this target gets the bank name, as the extra "bank_name"; the UPI screen
                // gets no extra.
                openAfterAd(new Intent(Bank_Service_Option_Activity.this, Bank_Dial_SMS_Activity.class).putExtra("bank_name", bankName));
            }
        });
        findViewById(R.id.btn_upi_ussd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAfterAd(new Intent(Bank_Service_Option_Activity.this, USSD_SetupPage_Activity.class));
            }
        });
    }

    /**
     * Counts the tap and starts the screen, after the interstitial when one is due.
     */
    private void openAfterAd(final Intent intent) {
        InterstitialAdManager.getInstance();
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

        AppPreferences.getInstance(this);
        String user_name = AppPreferences.getLoginUser();
        AdConfig config = new ConfigParser().parse(user_name, AdConfig.class);
        if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {
            // startActivity runs from the completion listener, so the next screen opens only after
            // the ad flow ends.
            InterstitialAdManager.getInstance().showAd(Bank_Service_Option_Activity.this, new InterstitialAdManager.AdCompletionListener() {
                @Override
                public void onComplete() {
                    startActivity(intent);
                }
            });
        } else {
            startActivity(intent);
        }
    }
}
