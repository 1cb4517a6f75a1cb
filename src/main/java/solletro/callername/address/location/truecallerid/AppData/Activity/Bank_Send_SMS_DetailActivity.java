/*
 * Reads the chosen bank service from AppState in onCreate, so the previous screen must have set
 * that field; it then shows the service's name, number and message. Exactly one of the call and
 * SMS buttons is visible, chosen by whether the message is empty. Both buttons go through
 * openAfterAd, which counts the tap as onBackPressed does and may show the main interstitial
 * before handing the intent to open; back uses the alternate interstitial.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import model.BankItem;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import parser.ConfigParser;

import common.AppState;

/**
 * Shows the bank service chosen on Bank_Dial_SMS_Activity (AppState.selectedBankItem). A service
 * with a message opens the SMS composer with that message to its number; one without opens the
 * dialer on its number.
 */
public class Bank_Send_SMS_DetailActivity extends AppCompatActivity {
    /**
     * Kept so the button listeners act on the same service shown on screen.
     */
    BankItem item;

    @Override
    public void onBackPressed() {
        InterstitialAdManager.getInstance();
        // Post-increment: the saved count is the value before this tap, so a counter of 6 stores 6
        // and becomes 7.
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

        AppPreferences.getInstance(this);
        String user_name = AppPreferences.getLoginUser();
        AdConfig config = new ConfigParser().parse(user_name, AdConfig.class);
        // A click counter of zero means never show and keeps the modulo from dividing by zero;
        // with a counter of 4, counts 4, 8 and 12 show the ad.
        if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {
            AltInterstitialAdManager.getInstance().showAd(Bank_Send_SMS_DetailActivity.this, () -> Bank_Send_SMS_DetailActivity.this.finish());
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bank_send_sms_detail);

        FrameLayout nativeBannerLayout = findViewById(R.id.native_ad_container);
        LinearLayout linearLayout = findViewById(R.id.ad_layout);
        // Loads a small native ad into the container before the content is filled.
        NativeAdManager.getInstance().loadSmallNativeAd(this, nativeBannerLayout, linearLayout);

        item = AppState.selectedBankItem;
        // TextUtils.isEmpty treats null and empty alike, so a service with either kind of message
        // dials.
        boolean isSms = !TextUtils.isEmpty(item.getMessage());
        ((TextView) findViewById(R.id.tv_service_name)).setText(item.getName());
        ((TextView) findViewById(R.id.tv_number)).setText(item.getNumber());
        ((TextView) findViewById(R.id.tv_message)).setText(isSms ? "SMS: " + item.getMessage() : "");
        findViewById(R.id.btn_call).setVisibility(isSms ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_sms).setVisibility(isSms ? View.VISIBLE : View.GONE);

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                openAfterAd(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getNumber())));
            }
        });
        findViewById(R.id.btn_sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // smsto: with the sms_body extra fills in the recipient and the text; sending is
                // left to the user in the SMS app.
                openAfterAd(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + item.getNumber())).putExtra("sms_body", item.getMessage()));
            }
        });
    }

    /**
     * Counts the tap and hands the intent to the dialer or SMS app, after the interstitial when one
     * is due.
     */
    private void openAfterAd(final Intent intent) {
        InterstitialAdManager.getInstance();
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

        AppPreferences.getInstance(this);
        String user_name = AppPreferences.getLoginUser();
        AdConfig config = new ConfigParser().parse(user_name, AdConfig.class);
        if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {
            // The intent opens only after the ad completes, so the ad is seen before the user
            // leaves for the other app.
            InterstitialAdManager.getInstance().showAd(Bank_Send_SMS_DetailActivity.this, new InterstitialAdManager.AdCompletionListener() {
                @Override
                public void onComplete() {
                    open(intent);
                }
            });
        } else {
            open(intent);
        }
    }

    private void open(Intent intent) {
        try {
            // With no app for the intent, startActivity throws, and the catch shows a short toast
            // instead.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.bank_no_app, Toast.LENGTH_SHORT).show();
        }
    }
}
