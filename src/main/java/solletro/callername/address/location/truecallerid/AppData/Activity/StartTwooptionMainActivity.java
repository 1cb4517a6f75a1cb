/*
 * Shows a two-choice screen: one icon opens Call_history_MainActivity, the other opens the
 * StartSecond menu, and back closes the screen. Each of the three actions bumps the static
 * InterstitialAdManager.counter and parses the AdConfig from AppPreferences.getLoginUser(). It
 * then shows a full-screen ad first when the stored count is a multiple of the config's click
 * counter. A native ad is loaded into one container when the screen is created.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import parser.ConfigParser;

/**
 * Entry screen for the two feature groups; its icon fields are set in onCreate after the layout is
 * inflated.
 */
public class StartTwooptionMainActivity extends AppCompatActivity {
    ImageView callerIdIcon;
    ImageView callerHistoryIcon;
    ImageView backIcon;
    /**
     * Closes the screen only through finish(). On the ad path that happens in the
     * AltInterstitialAdManager completion callback, so the activity stays until the ad reports it
     * is done.
     */
    @Override
    public void onBackPressed() {
        InterstitialAdManager.getInstance();
        // As on the other screens, the stored count is the value before the bump. A click counter of
        // 0 shows no ad.
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
        AppPreferences.getInstance(this);
        String s_config = AppPreferences.getLoginUser();
        AdConfig adConfig = new ConfigParser().parse(s_config, AdConfig.class);
        // Example: with a click counter of 2, a stored count of 4 gives 4 % 2 == 0 and the ad
        // shows, while a stored count of 5 skips it.
        if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
            AltInterstitialAdManager.getInstance().showAd(StartTwooptionMainActivity.this, new AltInterstitialAdManager.AltAdCompletionListener() {
                @Override
                public void onComplete() {
                    finish();
                }
            });
        }else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starttwooptionmain);

        // Load native ad
        NativeAdManager.getInstance().loadNativeAd(this,
                findViewById(R.id.native_ad_container),
                findViewById(R.id.ad_layout));

        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(new DisplayMetrics());

        backIcon = findViewById(R.id.back);

        // Routed through onBackPressed so the back icon and the system back key share one gate and
        // one counter bump.
        backIcon.setOnClickListener(v -> {
            onBackPressed(); // may show an ad first
        });

        callerHistoryIcon = findViewById(R.id.callerhistiry);
        callerIdIcon = findViewById(R.id.callerid);

        // Listeners are attached after both lookups because the views come from the inflated
        // layout. Each one starts its target without finishing this screen, so back returns here.
        callerHistoryIcon.setOnClickListener(v -> {
            InterstitialAdManager.getInstance();
            AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
            AppPreferences.getInstance(StartTwooptionMainActivity.this);
            String s_config = AppPreferences.getLoginUser();
            AdConfig adConfig = new ConfigParser().parse(s_config, AdConfig.class);
            if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
                InterstitialAdManager.getInstance().showAd(StartTwooptionMainActivity.this, new InterstitialAdManager.AdCompletionListener() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(StartTwooptionMainActivity.this, Call_history_MainActivity.class));
                    }
                });
            }else {
                startActivity(new Intent(StartTwooptionMainActivity.this, Call_history_MainActivity.class));
            }
        });

        // Opens the StartSecond menu, whose own taps bump the same static counter, so the next ad
        // may come from a tap on that screen.
        callerIdIcon.setOnClickListener(v -> {
            InterstitialAdManager.getInstance();
            AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
            AppPreferences.getInstance(StartTwooptionMainActivity.this);
            String s_config = AppPreferences.getLoginUser();
            AdConfig adConfig = new ConfigParser().parse(s_config, AdConfig.class);
            if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
                InterstitialAdManager.getInstance().showAd(StartTwooptionMainActivity.this, new InterstitialAdManager.AdCompletionListener() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(StartTwooptionMainActivity.this, StartSecond.class));
                    }
                });
            }else {
                startActivity(new Intent(StartTwooptionMainActivity.this, StartSecond.class));
            }
        });

    }
}
