/*
 * Stands in front of USSD_MainPage_Activity. A dial image copies a fixed code to the clipboard. An
 * already-done image, or a "firstUSSD" flag that reads false at startup, forwards to the main page
 * and closes this one. Forwarding, copying and leaving each advance the shared interstitial
 * counter and may first show an ad, with the follow-up running only in the ad's completion
 * callback. The main page clears "firstUSSD" when it opens, so later visits pass straight through.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import common.PrefsHelper;

public class USSD_SetupPage_Activity extends AppCompatActivity {
    /**
     * Both are ImageViews used only as tap targets, wired in onCreate.
     */
    ImageView dialIv;
    ImageView alreadyDoneIv;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void copyDialCode() {
        // Always copies the same plain-text code under the label "label", replacing the current
        // clip.
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData.newPlainText("label", "*99#");
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "Copied Number", Toast.LENGTH_SHORT).show();
    }

    /**
     * Counts as an ad click even when onCreate calls it automatically, so an arriving user may see
     * an interstitial before the main page opens.
     */
    public void openMainPage() {
        InterstitialAdManager.getInstance();

        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
        AppPreferences.getInstance(USSD_SetupPage_Activity.this);
        String loginUser = AppPreferences.getLoginUser();
        AdConfig config = new ConfigParser().parse(loginUser, AdConfig.class);
        if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {
            InterstitialAdManager.getInstance().showAd(USSD_SetupPage_Activity.this, new InterstitialAdManager.AdCompletionListener() {
                @Override
                public void onComplete() {
                    // The ad path builds the Intent from the application context, while the direct
                    // path uses the activity. In both paths finish follows the start, so this page
                    // does not stay on the back stack.
                    startActivity(new Intent(USSD_SetupPage_Activity.this.getApplicationContext(), USSD_MainPage_Activity.class));
                    USSD_SetupPage_Activity.this.finish();
                }
            });
        } else {
            startActivity(new Intent(this,USSD_MainPage_Activity.class));
            finish();
        }
    }



    @Override
    public void onBackPressed() {
        // This is the same gate as the other screens, but it uses AltInterstitialAdManager; with
        // no ad due, the page closes at once.
        InterstitialAdManager.getInstance();
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
        AppPreferences.getInstance(this);
        String loginUser = AppPreferences.getLoginUser();
        AdConfig config = new ConfigParser().parse(loginUser, AdConfig.class);
        if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {
            AltInterstitialAdManager.getInstance().showAd(this, new AltInterstitialAdManager.AltAdCompletionListener() {
                @Override
                public void onComplete() {
                    USSD_SetupPage_Activity.this.finish();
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
        setContentView(R.layout.activity_ussdsetup_page);
        // Load native ad into the container
        NativeAdManager.getInstance().loadMediumNativeAd(this, (FrameLayout) findViewById(R.id.native_ad_container), (LinearLayout) findViewById(R.id.ad_layout));
        this.dialIv = findViewById(R.id.dialLin);
        this.alreadyDoneIv = findViewById(R.id.alreadydone);
        // When the flag reads false, openMainPage runs during onCreate. The listeners below are
        // still set because, on the ad path, this page stays open until the ad completes.
        if (!new PrefsHelper(this).getBoolean("firstUSSD")) {
            openMainPage();
        }
        this.dialIv.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                InterstitialAdManager.getInstance();

                AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
                AppPreferences.getInstance(USSD_SetupPage_Activity.this);
                String loginUser = AppPreferences.getLoginUser();
                AdConfig config = new ConfigParser().parse(loginUser, AdConfig.class);
                // With no ad due, the code is copied at once; otherwise it is copied only when the
                // ad completes.
                if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {
                    InterstitialAdManager.getInstance().showAd(USSD_SetupPage_Activity.this, new InterstitialAdManager.AdCompletionListener() {
                        @Override
                        public void onComplete() {
                            copyDialCode();

                        }
                    });
                } else {
                    copyDialCode();

                }


            }
        });

        this.alreadyDoneIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                USSD_SetupPage_Activity.this.openMainPage();
            }
        });



        // Routes the on-screen back arrow through the same ad-gated onBackPressed.
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                USSD_SetupPage_Activity.this.onBackPressed();
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != 1) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Request code 1 with a first result of PERMISSION_GRANTED copies "*99#". Other
            // request codes go to the superclass.
            copyDialCode();
        } else {
            // Reached for request code 1 when no result is given or the first result is denied;
            // nothing is copied.
            Toast.makeText(this, "Permission denied to Dial Number", Toast.LENGTH_SHORT).show();
        }
    }
}
