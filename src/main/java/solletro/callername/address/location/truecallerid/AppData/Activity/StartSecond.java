/*
 * Shows a menu of eight icons: the back icon and system back close the screen, and the other seven
 * each open another activity, sometimes after a full-screen ad. Every tap runs the same ad gate.
 * It bumps the static InterstitialAdManager.counter, stores the old value through AppPreferences,
 * parses the string from AppPreferences.getLoginUser() into an AdConfig, and shows an ad only when
 * the stored count is a multiple of that config's click counter. The counter is static and the
 * other screens bump it too, so taps here and elsewhere add up toward the same ad. Two native ads
 * are loaded into separate containers when the screen is created.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.content.Intent;
import android.os.Bundle;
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
 * Menu screen whose icon fields are filled in onCreate and are usable only after setContentView
 * has run there.
 */
public class StartSecond extends AppCompatActivity {

    ImageView systemUsageIcon, backIcon;
    ImageView numberSearchIcon;
    ImageView audioManagerIcon;
    ImageView pinStdCodeIcon;
    ImageView ussdCodeIcon;
    ImageView bankServiceIcon;
    ImageView rechargeInfoIcon;
    ImageView deviceInfoIcon;
    /**
     * Replaces the default back behaviour. The screen closes only through finish(), either at once
     * or from the ad's completion callback, so on the ad path the activity stays open until
     * AltInterstitialAdManager calls onComplete.
     */
    @Override
    public void onBackPressed() {
        // The returned instance is not kept; the gate reads and bumps
        // InterstitialAdManager.counter, a static field, directly.
        InterstitialAdManager.getInstance();
        // The post-increment passes the counter's old value to the setter and then raises it. With
        // counter at 6, the setter gets 6 and counter becomes 7. If the getter below returns that
        // stored 6 and the click counter is 3, 6 % 3 == 0 and the ad branch runs.
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
        AppPreferences.getInstance(this);
        // The config string is read and parsed again on every press, so each tap uses whatever
        // click counter the stored string holds at that moment.
        String s_config = AppPreferences.getLoginUser();
        // A new ConfigParser is built on each call, and the parsed AdConfig is used here only for
        // its click counter.
        AdConfig adConfig = new ConfigParser().parse(s_config, AdConfig.class);
        // A getClickCounter() of 0 shows no ad.
        // A value of 1 shows an ad on every press.
        if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
            // Back presses use the alternate interstitial manager and its own listener type, while
            // the feature icons below use InterstitialAdManager. Both paths bump and test the same
            // counter.
            AltInterstitialAdManager.getInstance().showAd(StartSecond.this, new AltInterstitialAdManager.AltAdCompletionListener() {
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
        // The layout must be set before the findViewById calls below, or every lookup returns null
        // and the setOnClickListener calls fail.
        setContentView(R.layout.activity_start_second);

        // Load native ad
        NativeAdManager.getInstance().loadNativeAd(this,
                findViewById(R.id.native_ad_container),
                findViewById(R.id.ad_layout));

        // Load second native ad
        NativeAdManager.getInstance().loadNativeAd(this,
                findViewById(R.id.native_ad_container1),
                findViewById(R.id.ad_layout1));

        // Initialize UI components
        numberSearchIcon = findViewById(R.id.numbersearch);
        pinStdCodeIcon = findViewById(R.id.pinandstdcode);
        rechargeInfoIcon = findViewById(R.id.rechargeinfo);
        audioManagerIcon = findViewById(R.id.audiomanager);
        systemUsageIcon = findViewById(R.id.systemusage);
        ussdCodeIcon = findViewById(R.id.ussdcode);
        bankServiceIcon = findViewById(R.id.bankservice);
        deviceInfoIcon = findViewById(R.id.deviceinfo);
        backIcon = findViewById(R.id.back);

        // Back button listener
        backIcon.setOnClickListener(v -> onBackPressed());

        // Feature buttons listeners
        numberSearchIcon.setOnClickListener(v -> {
            InterstitialAdManager.getInstance();
            AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
            AppPreferences.getInstance(StartSecond.this);
            String s_config = AppPreferences.getLoginUser();
            AdConfig adConfig = new ConfigParser().parse(s_config, AdConfig.class);
            if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
                InterstitialAdManager.getInstance().showAd(StartSecond.this, new InterstitialAdManager.AdCompletionListener() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(StartSecond.this, Call_history_MainActivity.class));
                    }
                });
            }else {
                // Non-ad path: the count was still bumped above, so this tap still moves the next
                // tap one step closer to an ad.
                startActivity(new Intent(StartSecond.this, Call_history_MainActivity.class));
            }

        });

        // Opens MobileNumberLocator, using the same counter and config check as the other icons.
        pinStdCodeIcon.setOnClickListener(v -> {
            InterstitialAdManager.getInstance();
            AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
            AppPreferences.getInstance(StartSecond.this);
            String s_config = AppPreferences.getLoginUser();
            AdConfig adConfig = new ConfigParser().parse(s_config, AdConfig.class);
            if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
                InterstitialAdManager.getInstance().showAd(StartSecond.this, new InterstitialAdManager.AdCompletionListener() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(StartSecond.this, MobileNumberLocator.class));
                    }
                });
            }else {
                startActivity(new Intent(StartSecond.this, MobileNumberLocator.class));
            }
        });

        // Opens RechargePlan_MainActivity through the shared ad gate.
        rechargeInfoIcon.setOnClickListener(v -> {
            InterstitialAdManager.getInstance();
            AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
            AppPreferences.getInstance(StartSecond.this);
            String s_config = AppPreferences.getLoginUser();
            AdConfig adConfig = new ConfigParser().parse(s_config, AdConfig.class);
            if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
                InterstitialAdManager.getInstance().showAd(StartSecond.this, new InterstitialAdManager.AdCompletionListener() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(StartSecond.this, RechargePlan_MainActivity.class));
                    }
                });
            }else {
                startActivity(new Intent(StartSecond.this, RechargePlan_MainActivity.class));
            }
        });

        // Opens AudioManagerActivity through the shared ad gate.
        audioManagerIcon.setOnClickListener(v -> {
            InterstitialAdManager.getInstance();
            AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
            AppPreferences.getInstance(StartSecond.this);
            String s_config = AppPreferences.getLoginUser();
            AdConfig adConfig = new ConfigParser().parse(s_config, AdConfig.class);
            if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
                InterstitialAdManager.getInstance().showAd(StartSecond.this, new InterstitialAdManager.AdCompletionListener() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(StartSecond.this, AudioManagerActivity.class));
                    }
                });
            }else {
                startActivity(new Intent(StartSecond.this, AudioManagerActivity.class));
            }
        });

        // Opens Usage_of_SystemActivity through the shared ad gate.
        systemUsageIcon.setOnClickListener(v -> {
            InterstitialAdManager.getInstance();
            AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
            AppPreferences.getInstance(StartSecond.this);
            String s_config = AppPreferences.getLoginUser();
            AdConfig adConfig = new ConfigParser().parse(s_config, AdConfig.class);
            if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
                InterstitialAdManager.getInstance().showAd(StartSecond.this, new InterstitialAdManager.AdCompletionListener() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(StartSecond.this, Usage_of_SystemActivity.class));
                    }
                });
            }else {
                startActivity(new Intent(StartSecond.this, Usage_of_SystemActivity.class));
            }
        });

        // Opens SimUSSDCodesActivity through the shared ad gate.
        ussdCodeIcon.setOnClickListener(v -> {
            InterstitialAdManager.getInstance();
            AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
            AppPreferences.getInstance(StartSecond.this);
            String s_config = AppPreferences.getLoginUser();
            AdConfig adConfig = new ConfigParser().parse(s_config, AdConfig.class);
            if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
                InterstitialAdManager.getInstance().showAd(StartSecond.this, new InterstitialAdManager.AdCompletionListener() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(StartSecond.this, SimUSSDCodesActivity.class));
                    }
                });
            }else {
                startActivity(new Intent(StartSecond.this, SimUSSDCodesActivity.class));
            }
        });

        // Opens BankListing_Activity through the shared ad gate.
        bankServiceIcon.setOnClickListener(v -> {
            InterstitialAdManager.getInstance();
            AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
            AppPreferences.getInstance(StartSecond.this);
            String s_config = AppPreferences.getLoginUser();
            AdConfig adConfig = new ConfigParser().parse(s_config, AdConfig.class);
            if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
                InterstitialAdManager.getInstance().showAd(StartSecond.this, new InterstitialAdManager.AdCompletionListener() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(StartSecond.this, BankListing_Activity.class));
                    }
                });
            }else {
                startActivity(new Intent(StartSecond.this, BankListing_Activity.class));
            }
        });

        // Opens Device_Information_Activity, the last of the seven feature icons, through the
        // shared ad gate.
        deviceInfoIcon.setOnClickListener(v -> {
            InterstitialAdManager.getInstance();
            AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
            AppPreferences.getInstance(StartSecond.this);
            String s_config = AppPreferences.getLoginUser();
            AdConfig adConfig = new ConfigParser().parse(s_config, AdConfig.class);
            if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
                InterstitialAdManager.getInstance().showAd(StartSecond.this, new InterstitialAdManager.AdCompletionListener() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(StartSecond.this, Device_Information_Activity.class));
                    }
                });
            }else {
                startActivity(new Intent(StartSecond.this, Device_Information_Activity.class));
            }
        });
    }
}
