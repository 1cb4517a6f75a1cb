/*
 * Shows a menu screen with a medium native ad, three image buttons that open the STD, ISD and
 * pincode lookup screens, and a back button. Every press, back included, advances the static
 * InterstitialAdManager.counter, stores its earlier value as the full-screen click count, and
 * reads the ad settings from the saved login JSON. When the configured click counter is nonzero
 * and divides the stored count, an interstitial runs first and the navigation or finish happens in
 * its completion callback; otherwise it happens at once. Back uses AltInterstitialAdManager while
 * the menu buttons use InterstitialAdManager, but both gate on the same counter.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import com.google.gson.Gson;

public class MobileNumberLocator extends AppCompatActivity {
    public ImageView btnIsd;
    public ImageView btnPincode;
    public ImageView btnStd;
    public ImageView btnBack;

    @Override
    public void onBackPressed() {
        InterstitialAdManager.getInstance();
        // The post-increment stores the counter's value before this press: with counter at 6 and a
        // click counter of 3, 6 is stored, 6 % 3 == 0 so an ad is due, and counter moves on to 7.
        // The counter is static and the other screens advance it too, so presses anywhere count
        // toward the same cycle.
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
        AppPreferences.getInstance(this);
        String loginUser = AppPreferences.getLoginUser();
        Gson gson = new Gson();
        // The ad settings are parsed again from the saved login JSON on every click, so a changed
        // config applies on the next click. A click counter of 0 shows no ad.
        AdConfig adConfig = gson.fromJson(loginUser, AdConfig.class);
        // An interstitial is shown once every configured number of clicks
        if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
            // finish runs only from onComplete here, so the screen stays open until the alternate
            // manager reports the ad done; super.onBackPressed is not called on either path.
            AltInterstitialAdManager.getInstance().showAd(this, new AltInterstitialAdManager.AltAdCompletionListener() {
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
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_mobile_number_locator);

        // Both ad views are looked up in the layout just set, so this call has to come after
        // setContentView.
        NativeAdManager.getInstance().loadMediumNativeAd(
                        this,
                        (FrameLayout) findViewById(R.id.native_ad_container),
                        (LinearLayout) findViewById(R.id.ad_layout)
                );

            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getMetrics(metrics);

        // Initialize views
        btnStd = findViewById(R.id.btn_std);
        btnIsd = findViewById(R.id.btn_isd);
        btnPincode = findViewById(R.id.btn_pincode);
        btnBack = findViewById(R.id.back);

        // Back button click
        btnBack.setOnClickListener(v -> onBackPressed());
        // Each menu button repeats the gate from onBackPressed but with InterstitialAdManager;
        // when an ad is due the target screen starts from its onComplete, and this screen is not
        // finished, so back from the target returns here.
        btnStd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InterstitialAdManager.getInstance();
                AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
                AppPreferences.getInstance(MobileNumberLocator.this);
                String loginUser = AppPreferences.getLoginUser();
                Gson gson = new Gson();

                AdConfig adConfig = gson.fromJson(loginUser, AdConfig.class);
                // The zero test comes first so the modulo that follows never divides by zero.
                if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
                    InterstitialAdManager.getInstance().showAd(MobileNumberLocator.this, new InterstitialAdManager.AdCompletionListener() {
                        @Override
                        public void onComplete() {
                            // Proceed to STD Codes after ad
                            startActivity(new Intent(MobileNumberLocator.this, STDCodes_Activity.class));
                        }
                    });
                } else {
                    // Proceed to STD Codes
                    startActivity(new Intent(MobileNumberLocator.this, STDCodes_Activity.class));
                }
            }
        });

        // Same gate as the STD button; only the target, ISDCodes_Activity, differs.
        btnIsd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InterstitialAdManager.getInstance();
                AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
                AppPreferences.getInstance(MobileNumberLocator.this);
                String loginUser = AppPreferences.getLoginUser();
                Gson gson = new Gson();

                AdConfig adConfig = gson.fromJson(loginUser, AdConfig.class);
                if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
                    InterstitialAdManager.getInstance().showAd(MobileNumberLocator.this, new InterstitialAdManager.AdCompletionListener() {
                        @Override
                        public void onComplete() {
                            // Proceed to ISD Codes after ad
                            startActivity(new Intent(MobileNumberLocator.this, ISDCodes_Activity.class));
                        }
                    });
                } else {
                    startActivity(new Intent(MobileNumberLocator.this, ISDCodes_Activity.class));
                }
            }
        });

        // Same gate again, leading to PinCodesActivity.
        btnPincode.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InterstitialAdManager.getInstance();
                AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
                AppPreferences.getInstance(MobileNumberLocator.this);
                String loginUser = AppPreferences.getLoginUser();
                Gson gson = new Gson();

                AdConfig adConfig = gson.fromJson(loginUser, AdConfig.class);
                if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
                    InterstitialAdManager.getInstance().showAd(MobileNumberLocator.this, new InterstitialAdManager.AdCompletionListener() {
                        @Override
                        public void onComplete() {
                            // Proceed to PinCodesActivity after ad
                            startActivity(new Intent(MobileNumberLocator.this, PinCodesActivity.class));
                        }
                    });
                } else {
                    startActivity(new Intent(MobileNumberLocator.this, PinCodesActivity.class));
                }
            }
        });
    }
}
