/*
 * Shows a page of tappable images that either copy a fixed code string to the clipboard or open
 * USSD_DetailPageActivity with a service number and a title. Opening a detail page and leaving
 * this page both pass through the same ad gate. A shared counter in InterstitialAdManager is
 * stored in AppPreferences, and an AdConfig is parsed from the saved login-user string. An
 * interstitial is shown when the stored count is a multiple of the config's click counter, and the
 * follow-up step then runs only in the ad's completion callback. onCreate also clears the
 * "firstUSSD" and "first" flags that USSD_SetupPage_Activity checks.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import parser.ConfigParser;

import common.AppState;
import common.PrefsHelper;

public class USSD_MainPage_Activity extends AppCompatActivity {
    /**
     * Shows error messages anchored to mainLayout; both are set in onCreate, so copyToClipboard
     * and openServicePage must not run before it.
     */
    AppState messageHelper;
    RelativeLayout mainLayout;
    PrefsHelper prefsStore;
    /**
     * Tap targets wired in onCreate. bankBalanceIv, receiveMoneyIv, pendingRequestIv and
     * transactionIv copy a code, while sendMoneyIv, myProfileIv and upiPinIv open a detail page
     * behind the ad gate.
     */
    ImageView bankBalanceIv,sendMoneyIv,receiveMoneyIv,myProfileIv,transactionIv,upiPinIv,pendingRequestIv;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void copyToClipboard(String code) {
        // A null or empty code shows the error message and leaves the clipboard untouched.
        if (code == null || code.equals("")) {
            this.messageHelper.showMessage(this, this.mainLayout, "Something went wrong! Please try again");
            return;
        }
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", code));
        Toast.makeText(this, "Copied Number", Toast.LENGTH_SHORT).show();

    }

    /**
     * Passes service as the int extra "serv" and title as the "title" extra; the callers use 1
     * with "Send Money", 4 with "My Profile" and 7 with "UPI PIN Setting".
     */
    public void openServicePage(int service, String title) {

        // A null or empty title stops before any Intent is built, so no page opens.
        if (title == null || title.equals("")) {
            this.messageHelper.showMessage(this, this.mainLayout, "Something went wrong! Please try again");
            return;
        }
        Intent intent = new Intent(this, USSD_DetailPageActivity.class);
        intent.putExtra("serv", service);
        intent.putExtra("title", title);
        startActivity(intent);
    }



    @Override
    public void onBackPressed() {
        // The post-increment stores the counter's value from before this press and then advances
        // it, so after the call the stored count is one behind the counter.
        InterstitialAdManager.getInstance();
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
        AppPreferences.getInstance(this);
        String loginUser = AppPreferences.getLoginUser();
        // The ad settings are parsed again from the saved login-user string on every press, so a
        // change saved there takes effect on the next press.
        AdConfig config = new ConfigParser().parse(loginUser, AdConfig.class);
        // A getClickCounter() of zero shows no ad. On a hit, the screen closes only when the ad
        // listener calls onComplete.
        if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {
            // Leaving uses AltInterstitialAdManager, while the forward taps use
            // InterstitialAdManager; both read the same counter. For example, with a click counter
            // of 3, a stored count of 6 shows the ad and a count of 7 finishes at once.
            AltInterstitialAdManager.getInstance().showAd(this, new AltInterstitialAdManager.AltAdCompletionListener() {
                @Override
                public void onComplete() {
                    USSD_MainPage_Activity.this.finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ussdmainpage);
        // Load native ad into the container

        NativeAdManager.getInstance().loadNativeAd(this, (FrameLayout) findViewById(R.id.native_ad_container), (LinearLayout) findViewById(R.id.ad_layout));
        NativeAdManager.getInstance().loadNativeAd(this, (FrameLayout) findViewById(R.id.native_ad_container1), (LinearLayout) findViewById(R.id.ad_layout1));

        this.prefsStore = new PrefsHelper(this);
        this.messageHelper = new AppState(this);
        // Clearing "firstUSSD" makes USSD_SetupPage_Activity forward straight to this page
        // whenever it later reads that flag as false.
        this.prefsStore.saveBoolean("firstUSSD", false);
        this.prefsStore.saveBoolean("first", false);
        this.mainLayout = findViewById(R.id.main_rl);

        // These lookups must follow setContentView, or findViewById returns null and the listener
        // calls below throw.
        this.bankBalanceIv = findViewById(R.id.bank_balance_lin);
        this.sendMoneyIv = findViewById(R.id.send_money);
        this.receiveMoneyIv = findViewById(R.id.receive_money);
        this.myProfileIv = findViewById(R.id.my_profile);
        this.upiPinIv = findViewById(R.id.upi_pin);
        this.pendingRequestIv = findViewById(R.id.pend_req);
        this.transactionIv = findViewById(R.id.trans);

        this.bankBalanceIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Copy taps skip the ad gate and leave the interstitial counter unchanged.
                USSD_MainPage_Activity.this.copyToClipboard("*99*3#");
            }
        });

        this.sendMoneyIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // This is the same gate as onBackPressed, but it uses InterstitialAdManager. With
                // no ad due, openServicePage runs at once; otherwise it runs only from onComplete.
                InterstitialAdManager.getInstance();

                AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
                AppPreferences.getInstance(USSD_MainPage_Activity.this);
                String loginUser = AppPreferences.getLoginUser();
                AdConfig config = new ConfigParser().parse(loginUser, AdConfig.class);
                if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {
                    InterstitialAdManager.getInstance().showAd(USSD_MainPage_Activity.this, new InterstitialAdManager.AdCompletionListener() {
                        @Override
                        public void onComplete() {
                            USSD_MainPage_Activity.this.openServicePage(1, "Send Money");
                        }
                    });
                } else {
                    USSD_MainPage_Activity.this.openServicePage(1, "Send Money");
                }
            }
        });

        this.receiveMoneyIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                USSD_MainPage_Activity.this.copyToClipboard("*99*2#");
            }
        });

        this.myProfileIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterstitialAdManager.getInstance();

                AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
                AppPreferences.getInstance(USSD_MainPage_Activity.this);
                String loginUser = AppPreferences.getLoginUser();
                AdConfig config = new ConfigParser().parse(loginUser, AdConfig.class);
                if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {
                    InterstitialAdManager.getInstance().showAd(USSD_MainPage_Activity.this, new InterstitialAdManager.AdCompletionListener() {
                        @Override
                        public void onComplete() {
                            // If the ad never completes, this tap opens no detail page.
                            USSD_MainPage_Activity.this.openServicePage(4, "My Profile");
                        }
                    });
                } else {
                    USSD_MainPage_Activity.this.openServicePage(4, "My Profile");
                }



            }
        });

        this.upiPinIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                InterstitialAdManager.getInstance();
                AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
                AppPreferences.getInstance(USSD_MainPage_Activity.this);
                String loginUser = AppPreferences.getLoginUser();
                AdConfig config = new ConfigParser().parse(loginUser, AdConfig.class);
                if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {
                    InterstitialAdManager.getInstance().showAd(USSD_MainPage_Activity.this, new InterstitialAdManager.AdCompletionListener() {
                        @Override
                        public void onComplete() {
                            USSD_MainPage_Activity.this.openServicePage(7, "UPI PIN Setting");
                        }
                    });
                } else {
                    USSD_MainPage_Activity.this.openServicePage(7, "UPI PIN Setting");
                }

            }
        });
        this.pendingRequestIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                USSD_MainPage_Activity.this.copyToClipboard("*99*5#");
            }
        });
        this.transactionIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                USSD_MainPage_Activity.this.copyToClipboard("*99*6#");
            }
        });

        // The on-screen back button goes through onBackPressed, so it counts toward, and can
        // trigger, the same ad as the system back.
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                USSD_MainPage_Activity.this.onBackPressed();

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != 1) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Request code 1 with a first result of PERMISSION_GRANTED copies the bare "*99#"
            // code. Other request codes go to the superclass.
            copyToClipboard("*99#");
        } else {
            // Reached for request code 1 when grantResults is empty or its first entry is not
            // granted; nothing is copied.
            Toast.makeText(this, "Permission denied to Dial Number", Toast.LENGTH_SHORT).show();
        }
    }

}
