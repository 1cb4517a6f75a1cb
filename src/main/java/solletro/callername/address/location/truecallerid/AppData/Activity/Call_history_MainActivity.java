/*
 * Lets the user type a number with a country and checks it. It hands the number to the next screen
 * through the static AppState.currentNumber rather than an intent extra, so that field must be
 * written before the screen opens. Search and history both go through openAfterAd, which counts
 * the tap in InterstitialAdManager.counter, stores the count, parses the settings JSON into
 * AdConfig, and shows the main interstitial on every clickCounter-th stored count. Back follows
 * the same arithmetic with the alternate interstitial and finishes the screen once it is done.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import solletro.callername.address.location.truecallerid.AppData.Phonefield.PhoneEditText;
import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import parser.ConfigParser;

import common.AppState;

/**
 * Number search screen. Search takes the country and number of the phone field and, for a valid
 * number, keeps it in E.164 form in AppState.currentNumber and opens DetailsType_Select_Activity;
 * history opens History_db_ListingActivity. Each tap, and back, passes through the interstitial
 * gate keyed on InterstitialAdManager.counter.
 */
public class Call_history_MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate; the search listener reads its validity and number.
     */
    PhoneEditText phoneEditText;
    ImageView searchIcon;
    ImageView historyIcon;

    @Override
    public void onBackPressed() {
        InterstitialAdManager.getInstance();
        // The count written is counter's value before the increment; since counter is static, each
        // tap stores one more than the last tap on any screen.
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
        // Binds the static preferences read just below.
        AppPreferences.getInstance(this);
        String s_config = AppPreferences.getLoginUser();
        AdConfig adConfig = new ConfigParser().parse(s_config, AdConfig.class);
        // A clickCounter of 0 skips the ad and avoids a modulo by zero; with 5, stored counts 0, 5
        // and 10 show it.
        if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
            AltInterstitialAdManager.getInstance().showAd(Call_history_MainActivity.this, new AltInterstitialAdManager.AltAdCompletionListener() {
                @Override
                public void onComplete() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_callhistorymain);

        // Load native ad
        NativeAdManager.getInstance().loadNativeAd(this,
                findViewById(R.id.native_ad_container),
                findViewById(R.id.ad_layout));

        phoneEditText = findViewById(R.id.phone_edit_text);
        // The spinner starts on India, and returns to it when the field is cleared.
        phoneEditText.setDefaultCountry("IN");
        searchIcon = findViewById(R.id.search_iv);
        historyIcon = findViewById(R.id.history_iv);

        findViewById(R.id.back_iv).setOnClickListener(v -> {
            onBackPressed(); // may show an ad first
        });

        // An empty or invalid number only sets the error on the field; nothing is counted or opened.
        searchIcon.setOnClickListener(v -> {
            if (!phoneEditText.isValidNumber()) {
                phoneEditText.setError(getString(R.string.lookup_invalid_number));
                return;
            }
            // Written before openAfterAd, so it is in place even when the next screen waits behind
            // an ad.
            AppState.currentNumber = phoneEditText.getPhoneNumber();
            openAfterAd(DetailsType_Select_Activity.class);
        });

        // History needs no valid number, so this tap is counted even with an empty field.
        historyIcon.setOnClickListener(v -> openAfterAd(History_db_ListingActivity.class));
    }

    /**
     * Counts the tap and opens the screen, after an interstitial when the stored count is a
     * multiple of the click counter.
     */
    private void openAfterAd(Class<?> screen) {
        InterstitialAdManager.getInstance();
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
        AppPreferences.getInstance(Call_history_MainActivity.this);
        String s_config = AppPreferences.getLoginUser();
        AdConfig adConfig = new ConfigParser().parse(s_config, AdConfig.class);
        // The ad path and the direct path open the same screen; only the timing differs.
        if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
            InterstitialAdManager.getInstance().showAd(Call_history_MainActivity.this, new InterstitialAdManager.AdCompletionListener() {
                @Override
                public void onComplete() {
                    // Runs from the listener, so the next screen starts after the ad flow
                    // finishes.
                    startActivity(new Intent(Call_history_MainActivity.this, screen));
                }
            });
        } else {
            startActivity(new Intent(Call_history_MainActivity.this, screen));
        }
    }
}
