/*
 * Offers four detail categories as image buttons and opens DetailsSubType_Select_Activity with the
 * chosen one in the int extra "pass_detail_type": 0 for calls, 1 for SMS, 2 for the WhatsApp
 * button and 3 for other. Every tap and the back action first run the same frequency gate. It
 * advances the static InterstitialAdManager.counter, stores it through AppPreferences, parses an
 * AdConfig from the stored login-user string and shows a full-screen ad when the stored count is a
 * multiple of the click counter. The next screen or finish then follows either directly or from
 * the ad's completion callback.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import com.google.gson.Gson;

public class DetailsType_Select_Activity extends AppCompatActivity {

    /**
     * whatsappDetailView is looked up later in onCreate than the other three, just before its
     * listener is attached.
     */
    ImageView callDetailView,smsDetailView,whatsappDetailView,otherDetailView;
    TextView topTextView;
    RelativeLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailstypeselect);

        // Has to follow setContentView, because the ad container and layout are looked up in the
        // inflated view.
        NativeAdManager.getInstance().loadNativeAd(this,
                (FrameLayout) findViewById(R.id.native_ad_container),(LinearLayout) findViewById(R.id.ad_layout));


        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metricsB = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metricsB);


        mainLayout = (RelativeLayout)findViewById(R.id.callerid_main_ll);

        topTextView = (TextView)findViewById(R.id.type_top_tv);
        // Set in code, this text replaces any text the layout gives the view.
        topTextView.setText("Select Anyone Type of Details which \nyou want to get for\n");

        callDetailView = (ImageView)findViewById(R.id.call_detail_iv);
        smsDetailView = (ImageView)findViewById(R.id.sms_detail_iv);
        otherDetailView = (ImageView)findViewById(R.id.other_detail_iv);

        // The call button sends type 0, which the next screen shows as incoming and outgoing call
        // images.
        callDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InterstitialAdManager.getInstance();
                // Post-increment stores the value before this tap. With counter at 7, the stored
                // count is 7 and counter becomes 8.
                AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

                //Load Json
                AppPreferences appPreferences = AppPreferences.getInstance(DetailsType_Select_Activity.this);
                String username = AppPreferences.getLoginUser();
                Gson gson = new Gson();
                // Gson builds a new AdConfig from the stored string on each tap, so the divisor
                // comes from the config saved at that moment.
                AdConfig adConfig = gson.fromJson(username, AdConfig.class);

                int ad_counter = adConfig.getClickCounter();

                // AdConfig's click counter is the divisor, and a counter of 0 shows no ad.
                // With a counter of 2, stored counts 0, 2, 4 show the ad and the others go
                // straight on.
                if (ad_counter != 0 && AppPreferences.getFullScreenAdClickCount() % ad_counter == 0) {
                    // The intent is built inside onComplete, so the next screen starts only once
                    // the ad manager calls back.
                    InterstitialAdManager.getInstance().showAd(DetailsType_Select_Activity.this, new InterstitialAdManager.AdCompletionListener() {
                        @Override
                        public void onComplete() {
                            Intent i1 = new Intent(DetailsType_Select_Activity.this, DetailsSubType_Select_Activity.class);
                            i1.putExtra("pass_detail_type", 0);
                            startActivity(i1);

                        }
                    });
                } else {
                    // No ad this time, so the same intent starts at once.
                    Intent i1 = new Intent(DetailsType_Select_Activity.this, DetailsSubType_Select_Activity.class);
                    i1.putExtra("pass_detail_type", 0);
                    startActivity(i1);

                }
            }
        });

        // The SMS button sends type 1, which the next screen shows as incoming and outgoing SMS
        // images.
        smsDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InterstitialAdManager.getInstance();
                AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

                //Load Json
                AppPreferences appPreferences = AppPreferences.getInstance(DetailsType_Select_Activity.this);
                String username = AppPreferences.getLoginUser();
                Gson gson = new Gson();
                AdConfig adConfig = gson.fromJson(username, AdConfig.class);

                int ad_counter = adConfig.getClickCounter();

                // Uses the same test as the call button, with the divisor re-read from the freshly
                // parsed AdConfig.
                if (ad_counter != 0 && AppPreferences.getFullScreenAdClickCount() % ad_counter == 0) {
                    InterstitialAdManager.getInstance().showAd(DetailsType_Select_Activity.this, new InterstitialAdManager.AdCompletionListener() {
                        @Override
                        public void onComplete() {
                            Intent i1 = new Intent(DetailsType_Select_Activity.this, DetailsSubType_Select_Activity.class);
                            i1.putExtra("pass_detail_type", 1);
                            startActivity(i1);

                        }
                    });
                } else {
                    Intent i1 = new Intent(DetailsType_Select_Activity.this, DetailsSubType_Select_Activity.class);
                    i1.putExtra("pass_detail_type", 1);
                    startActivity(i1);

                }
            }
        });

        // The id whatsappdetails must exist in this layout. If it does not, findViewById returns
        // null and the next line throws.
        whatsappDetailView = (ImageView)findViewById(R.id.whatsappdetails);
        whatsappDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InterstitialAdManager.getInstance();
                // This handler stores the counter twice, so one tap advances it by two and the
                // check reads the second stored value. With counter at 4, the handler stores 4,
                // then 5, and tests 5.
                AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

                InterstitialAdManager.getInstance();
                AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

                //Load Json
                AppPreferences appPreferences = AppPreferences.getInstance(DetailsType_Select_Activity.this);
                String username = AppPreferences.getLoginUser();
                Gson gson = new Gson();
                AdConfig adConfig = gson.fromJson(username, AdConfig.class);

                int ad_counter = adConfig.getClickCounter();

                if (ad_counter != 0 && AppPreferences.getFullScreenAdClickCount() % ad_counter == 0) {
                    InterstitialAdManager.getInstance().showAd(DetailsType_Select_Activity.this, new InterstitialAdManager.AdCompletionListener() {
                        @Override
                        public void onComplete() {
                            Intent i1 = new Intent(DetailsType_Select_Activity.this, DetailsSubType_Select_Activity.class);
                            // Type 2 makes the next screen show the chat history and WhatsApp
                            // history images.
                            i1.putExtra("pass_detail_type", 2);
                            startActivity(i1);

                        }
                    });
                } else {
                    Intent i1 = new Intent(DetailsType_Select_Activity.this, DetailsSubType_Select_Activity.class);
                    i1.putExtra("pass_detail_type", 2);
                    startActivity(i1);

                }
            }
        });

        // The other button sends type 3, which the next screen handles in its final else branch
        // with the generic images.
        otherDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InterstitialAdManager.getInstance();
                AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

                //Load Json
                AppPreferences appPreferences = AppPreferences.getInstance(DetailsType_Select_Activity.this);
                String username = AppPreferences.getLoginUser();
                Gson gson = new Gson();
                AdConfig adConfig = gson.fromJson(username, AdConfig.class);

                int ad_counter = adConfig.getClickCounter();

                if (ad_counter != 0 && AppPreferences.getFullScreenAdClickCount() % ad_counter == 0) {
                    InterstitialAdManager.getInstance().showAd(DetailsType_Select_Activity.this, new InterstitialAdManager.AdCompletionListener() {
                        @Override
                        public void onComplete() {
                            Intent i1 = new Intent(DetailsType_Select_Activity.this, DetailsSubType_Select_Activity.class);
                            i1.putExtra("pass_detail_type", 3);
                            startActivity(i1);

                        }
                    });
                } else {
                    Intent i1 = new Intent(DetailsType_Select_Activity.this, DetailsSubType_Select_Activity.class);
                    i1.putExtra("pass_detail_type", 3);
                    startActivity(i1);

                }
            }
        });
        // The back arrow goes through onBackPressed, so it shares the back key's ad gate.
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Back shows the alternate interstitial and finishes from its callback. Forward taps and back
     * presses all advance one shared count.
     */
    @Override
    public void onBackPressed(){

        InterstitialAdManager.getInstance();
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

        //Load Json
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        String username = AppPreferences.getLoginUser();
        Gson gson = new Gson();
        AdConfig adConfig = gson.fromJson(username, AdConfig.class);

        int ad_counter = adConfig.getClickCounter();

        // A counter of 0 shows no ad. The count being checked is the one just stored, which
        // holds the counter's value before the increment.
        if (ad_counter != 0 && AppPreferences.getFullScreenAdClickCount() % ad_counter == 0) {

            // finish runs only inside the callback, so the activity stays open while the ad is up.
            AltInterstitialAdManager.getInstance().showAd(this, new AltInterstitialAdManager.AltAdCompletionListener() {
                @Override
                public void onComplete() {
                    finish();
                }
            });
        } else {
            // finish without an ad returns to the previous activity on the back stack.
            finish();
        }
    }

}
