/*
 * Shows eight carrier cards and opens SimUSSDDetailActivity for the card tapped, passing the
 * carrier's label. A card tap and the back action share one gate: each bumps the static
 * InterstitialAdManager.counter, stores the count in AppPreferences, parses the ad config JSON
 * kept there, and shows a full-screen ad when the count is a multiple of the config's click
 * counter. When the ad is shown, the navigation or finish() runs only inside the ad's completion
 * callback, so the user moves on after the ad closes. A medium native ad is loaded into the layout
 * when the screen is created.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

/**
 * The activity is the click listener for all eight cards, so onClick tells them apart by view id.
 */
public class SimUSSDCodesActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Each card is set up and given this listener in onCreate; each one maps to one carrier label
     * in onClick.
     */
    CardView cardAirtel, cardIdea, cardVodafone, cardTelenor, cardAircel, cardDocomo, cardBsnl, cardReliance;

    /**
     * Used for both the system back action and the toolbar back icon. It closes the screen with
     * finish() rather than super.onBackPressed(), so an ad can be shown first.
     */
    @Override
    public void onBackPressed() {


        InterstitialAdManager.getInstance();
        // The post-increment stores the counter's value from before this click. For example, if
        // the counter is 5, the count saved is 5 and the counter becomes 6.
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
        AppPreferences.getInstance(this);

        // The string read from the getLoginUser preference is treated as the ad config JSON here,
        // not as user data.
        String responseString= AppPreferences.getLoginUser();

        Gson parser = new Gson();
        // A fresh Gson parse runs on every back press, so a changed config in preferences takes
        // effect on the next click.
        AdConfig config = parser.fromJson(responseString, AdConfig.class);


        // An interstitial is shown on every N-th click, N coming from the ad config
        if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {

            // This uses AltInterstitialAdManager, while card taps use InterstitialAdManager. The
            // screen closes only when the ad's completion lambda runs.
            AltInterstitialAdManager.getInstance().showAd(this, () -> {

                finish();


            });
        } else {

            // When the count is not a multiple of the click counter, or the click counter is 0,
            // the screen closes at once with no ad. The zero check guards the modulo against
            // division by zero.
            finish();

        }
    }


    /**
     * The content view must be set before any findViewById call. Otherwise the lookups for the ad
     * containers, the back icon and the cards would find nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calleridname_simussdcodes);

        // Passes the ad container and its wrapping layout so NativeAdManager can fill or manage
        // them. The result is not awaited.
        NativeAdManager.getInstance().loadMediumNativeAd(SimUSSDCodesActivity.this, findViewById(R.id.native_ad_container), findViewById(R.id.ad_layout));

        ImageView back = findViewById(R.id.ic_back);
        // The back icon goes through onBackPressed so that it hits the same ad gate as the system
        // back action.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        cardAirtel = findViewById(R.id.card_airtel);
        cardIdea = findViewById(R.id.card_idea);
        cardVodafone = findViewById(R.id.card_vodafone);
        cardTelenor = findViewById(R.id.card_telenor);
        cardAircel = findViewById(R.id.card_aircel);
        cardDocomo = findViewById(R.id.card_docomo);
        cardBsnl = findViewById(R.id.card_bsnl);
        cardReliance = findViewById(R.id.card_reliance);
        // Registering this activity as the listener routes every card tap to onClick below.
        cardAirtel.setOnClickListener(this);
        cardIdea.setOnClickListener(this);
        cardVodafone.setOnClickListener(this);
        cardTelenor.setOnClickListener(this);
        cardAircel.setOnClickListener(this);
        cardDocomo.setOnClickListener(this);
        cardBsnl.setOnClickListener(this);
        cardReliance.setOnClickListener(this);

    }

    /**
     * The counter and config steps run before the switch, so any click on a registered view
     * advances the shared count, even one that matches no case.
     */
    @Override
    public void onClick(View view) {

        InterstitialAdManager.getInstance();
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
        AppPreferences.getInstance(this);

        String responseString= AppPreferences.getLoginUser();

        Gson parser = new Gson();
        // Each card case tests the same count against the same config value. For example, with a
        // click counter of 3, saved counts of 3 and 6 show an ad, while 4 and 5 go straight to the
        // detail screen.
        AdConfig config = parser.fromJson(responseString, AdConfig.class);

        // All eight cases follow one pattern. On an ad turn, the detail screen starts from the
        // ad's onComplete. Otherwise it starts directly. Only the label in the "Which" extra
        // differs between cases.
        switch (view.getId()) {
            case R.id.card_airtel:

                if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {

                    // The detail intent is built inside the callback, so no detail screen opens
                    // until the interstitial reports completion.
                    InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.AdCompletionListener() {
                        @Override
                        public void onComplete() {

                            Intent intent = new Intent(getApplicationContext(), SimUSSDDetailActivity.class);
                            // SimUSSDDetailActivity reads "Which" both as the screen title prefix
                            // and as the key of the array it loads from all_ussd_codes.json. The
                            // label must therefore match a key in that file, or the list comes up
                            // empty.
                            intent.putExtra("Which", "Airtel");
                            startActivity(intent);


                        }
                    });
                } else {

                    // Without an ad, the same intent is started at once. The application context
                    // is used here as well as in the callback.
                    Intent intent = new Intent(getApplicationContext(), SimUSSDDetailActivity.class);
                    intent.putExtra("Which", "Airtel");
                    startActivity(intent);

                }


                break;
            case R.id.card_idea:
                if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {

                    InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.AdCompletionListener() {
                        @Override
                        public void onComplete() {
                            Intent intent = new Intent(getApplicationContext(), SimUSSDDetailActivity.class);

                            intent.putExtra("Which", "Idea");
                            startActivity(intent);

                        }
                    });
                } else {

                    Intent intent = new Intent(getApplicationContext(), SimUSSDDetailActivity.class);
                    intent.putExtra("Which", "Idea");
                    startActivity(intent);
                }
                break;
            case R.id.card_vodafone:


                if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {

                    InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.AdCompletionListener() {
                        @Override
                        public void onComplete() {

                            Intent intent = new Intent(getApplicationContext(), SimUSSDDetailActivity.class);
                            intent.putExtra("Which", "Vodafone");
                            startActivity(intent);

                        }
                    });
                } else {

                    Intent intent = new Intent(getApplicationContext(), SimUSSDDetailActivity.class);
                    intent.putExtra("Which", "Vodafone");
                    startActivity(intent);
                }


                break;
            case R.id.card_telenor:

                if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {

                    InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.AdCompletionListener() {
                        @Override
                        public void onComplete() {

                            Intent intent = new Intent(getApplicationContext(), SimUSSDDetailActivity.class);
                            intent.putExtra("Which", "Telenor");
                            startActivity(intent);

                        }
                    });
                } else {

                    Intent intent = new Intent(getApplicationContext(), SimUSSDDetailActivity.class);
                    intent.putExtra("Which", "Telenor");
                    startActivity(intent);
                }


                break;
            case R.id.card_aircel:

                if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {

                    InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.AdCompletionListener() {
                        @Override
                        public void onComplete() {

                            Intent intent = new Intent(getApplicationContext(), SimUSSDDetailActivity.class);
                            intent.putExtra("Which", "Aircel");
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(getApplicationContext(), SimUSSDDetailActivity.class);
                    intent.putExtra("Which", "Aircel");
                    startActivity(intent);

                }


                break;
            case R.id.card_docomo:
                if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {

                    InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.AdCompletionListener() {
                        @Override
                        public void onComplete() {

                            Intent intent = new Intent(getApplicationContext(), SimUSSDDetailActivity.class);
                            // The label here is "Tata Docomo", not the card's id name. This exact
                            // text becomes the lookup key in the detail screen's JSON.
                            intent.putExtra("Which", "Tata Docomo");
                            startActivity(intent);

                        }
                    });
                } else {

                    Intent intent = new Intent(getApplicationContext(), SimUSSDDetailActivity.class);
                    intent.putExtra("Which", "Tata Docomo");
                    startActivity(intent);
                }

                break;
            case R.id.card_bsnl:

                if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {

                    InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.AdCompletionListener() {
                        @Override
                        public void onComplete() {

                            Intent intent = new Intent(getApplicationContext(), SimUSSDDetailActivity.class);
                            intent.putExtra("Which", "BSNL");
                            startActivity(intent);

                        }
                    });
                } else {

                    Intent intent = new Intent(getApplicationContext(), SimUSSDDetailActivity.class);
                    intent.putExtra("Which", "BSNL");
                    startActivity(intent);

                }

                break;
            case R.id.card_reliance:

                if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {

                    InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.AdCompletionListener() {
                        @Override
                        public void onComplete() {

                            Intent intent = new Intent(getApplicationContext(), SimUSSDDetailActivity.class);
                            intent.putExtra("Which", "Reliance");
                            startActivity(intent);

                        }
                    });
                } else {

                    Intent intent = new Intent(getApplicationContext(), SimUSSDDetailActivity.class);
                    intent.putExtra("Which", "Reliance");
                    startActivity(intent);

                }

                // Ids that match no case fall out of the switch after the counter has already been
                // advanced and saved.
                break;

        }
    }



}
