/*
 * Shows two image options for the detail category passed in by the previous screen and sends
 * either tap on to Add_Email_Activity, sometimes after a full-screen ad. onCreate reads the
 * "pass_detail_type" extra into detailType and picks the two button images from it. onClick routes
 * taps by view id to onOptionOneClick or onOptionTwoClick. Those two methods and onBackPressed use
 * the same gate: they advance the static InterstitialAdManager.counter, store it through
 * AppPreferences, parse an AdConfig from the stored login-user string and test the stored count
 * against its click counter. When an ad is shown, the navigation or finish happens inside the ad's
 * completion callback.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import com.google.gson.Gson;

public class DetailsSubType_Select_Activity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Defaults to 0, so a screen started without extras shows the phone call images.
     */
    int detailType = 0;
    ImageView optionOneView,optionTwoView;
    RelativeLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailssubtypeselect);

        // Looks up the ad container in the inflated layout, so it has to follow setContentView;
        // findViewById returns null before the layout is set.
        NativeAdManager.getInstance().loadNativeAd(this,
                (FrameLayout) findViewById(R.id.native_ad_container),(LinearLayout) findViewById(R.id.ad_layout));

        Bundle pass_extras = getIntent().getExtras();
        if(pass_extras!= null){
            // getInt returns 0 when the key is absent, which also selects the phone call images.
            detailType = pass_extras.getInt("pass_detail_type");
        }

        mainLayout = (RelativeLayout)findViewById(R.id.callerid_main_ll);

        optionOneView = (ImageView)findViewById(R.id.sub_detail_one_iv);
        optionTwoView = (ImageView)findViewById(R.id.sub_detail_two_iv);

        optionOneView.setOnClickListener(this);
        optionTwoView.setOnClickListener(this);

        // 0 selects call images, 1 selects SMS images and 2 selects the chat and WhatsApp history
        // images; any other value, including 3 from the previous screen, selects the generic
        // images.
        if(detailType == 0){
            optionOneView.setImageResource(R.drawable.btn_phone_incoming);
            optionTwoView.setImageResource(R.drawable.btn_phone_outgoing);
        }
        else if(detailType == 1){
            optionOneView.setImageResource(R.drawable.btn_sms_incoming);
            optionTwoView.setImageResource(R.drawable.btn_sms_outgoing);
        }
        else if(detailType == 2){
            optionOneView.setImageResource(R.drawable.btn_chat_history);
            optionTwoView.setImageResource(R.drawable.btn_whatsapp_allhistory);
        }
        else {
            optionOneView.setImageResource(R.drawable.btn_social_other);
            optionTwoView.setImageResource(R.drawable.btn_any_other);
        }
        // The on-screen back arrow calls onBackPressed, so it passes through the same ad counter
        // as the system back key.
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Starts Add_Email_Activity, either at once or from the interstitial's completion callback.
     */
    public void onOptionOneClick(int type){

        InterstitialAdManager.getInstance();
        // Post-increment stores the counter's old value. With counter at 5, the stored count
        // becomes 5 and counter moves to 6. The counter is static, so every screen that runs this
        // gate advances the same count.
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

        //Load Json
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        String username = AppPreferences.getLoginUser();
        Gson gson = new Gson();
        // A fresh AdConfig is parsed from the stored string on every tap, so the divisor is
        // whatever config is saved at tap time.
        AdConfig adConfig = gson.fromJson(username, AdConfig.class);

        int ad_counter = adConfig.getClickCounter();

        // The click counter from AdConfig is the divisor here, and 0 shows no ad. With a
        // counter of 3 and stored counts 4, 5, 6, only the tap that stores 6 gets the ad.
        if (ad_counter != 0 && AppPreferences.getFullScreenAdClickCount() % ad_counter == 0) {
            // The intent is built inside onComplete, so the user stays on this screen until the ad
            // manager calls back.
            InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.AdCompletionListener() {
                @Override
                public void onComplete() {
                    Intent i2 = new Intent(DetailsSubType_Select_Activity.this, Add_Email_Activity.class);
                    startActivity(i2);

                }
            });
        } else {
            Intent i2 = new Intent(DetailsSubType_Select_Activity.this, Add_Email_Activity.class);
            startActivity(i2);

        }
    }

    /**
     * Uses the same gate and the same destination as onOptionOneClick. A tap on either option
     * advances the shared count that both checks read.
     */
    public void onOptionTwoClick(int type){

        InterstitialAdManager.getInstance();
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

        //Load Json
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        String username = AppPreferences.getLoginUser();
        Gson gson = new Gson();
        AdConfig adConfig = gson.fromJson(username, AdConfig.class);

        int ad_counter = adConfig.getClickCounter();

        if (ad_counter != 0 && AppPreferences.getFullScreenAdClickCount() % ad_counter == 0) {
            InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.AdCompletionListener() {
                @Override
                public void onComplete() {
                    Intent i2 = new Intent(DetailsSubType_Select_Activity.this, Add_Email_Activity.class);
                    startActivity(i2);

                }
            });
        } else {
            Intent i2 = new Intent(DetailsSubType_Select_Activity.this, Add_Email_Activity.class);
            startActivity(i2);

        }
    }

    /**
     * Back uses AltInterstitialAdManager instead of the forward ad manager, but reads the same
     * shared counter and divisor.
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

        if (ad_counter != 0 && AppPreferences.getFullScreenAdClickCount() % ad_counter == 0) {

            // When the ad is shown, finish runs only from its callback, so the screen stays open
            // until that callback fires.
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

    /**
     * Uses two separate ifs rather than else-if. Because the two ids differ, at most one branch
     * runs for a given view.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.sub_detail_one_iv) {
            onOptionOneClick(0);
        }

        if (R.id.sub_detail_two_iv == id) {
            onOptionTwoClick(1);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }
}
