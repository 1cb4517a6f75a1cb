/*
 * Fills eleven TextViews with device properties from a DeviceInfo built for this activity and
 * loads a medium native ad into the layout's ad container. AppInit.init runs with this activity
 * before DeviceInfo is constructed. Leaving the screen, by the back arrow or the system back key,
 * advances the shared interstitial counter and may show the alternate full-screen ad before
 * finish.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import model.DeviceInfo;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import com.google.gson.Gson;

import common.AppInit;

public class Device_Information_Activity extends AppCompatActivity{

    RelativeLayout mainLayout;
    TextView manufacturerView,modelView,productView,deviceView,brandView,osVersionView,languageView,sdkVersionView,screenDensityView,screenWidthView,screenHeightView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deviceinformation);

        // Uses the medium native ad variant. It comes after setContentView, because the container
        // views are looked up in the inflated layout.
        NativeAdManager.getInstance().loadMediumNativeAd(this,
                (FrameLayout) findViewById(R.id.native_ad_container),(LinearLayout) findViewById(R.id.ad_layout));

        // Runs before DeviceInfo is constructed from the same activity.
        AppInit.init(this);

        // All values are read once here, and nothing refreshes them while the screen stays open.
        DeviceInfo deviceInfos = new DeviceInfo(Device_Information_Activity.this);

        mainLayout = (RelativeLayout)findViewById(R.id.callerid_main_ll);
        manufacturerView = (TextView)findViewById(R.id.manufacture_tv);
        modelView = (TextView)findViewById(R.id.model_tv);
        productView = (TextView)findViewById(R.id.product_tv);
        deviceView = (TextView)findViewById(R.id.device_tv);
        brandView = (TextView)findViewById(R.id.build_brand_tv);
        osVersionView = (TextView)findViewById(R.id.os_version_tv);
        languageView = (TextView)findViewById(R.id.language_tv);
        sdkVersionView = (TextView)findViewById(R.id.sdk_version_tv);
        screenDensityView = (TextView)findViewById(R.id.screen_density_tv);
        screenHeightView = (TextView)findViewById(R.id.screen_height_tv);
        screenWidthView = (TextView)findViewById(R.id.screen_width_tv);

        manufacturerView.setText(deviceInfos.getManufacturer());
        modelView.setText(deviceInfos.getModel());
        productView.setText(deviceInfos.getProduct());
        deviceView.setText(deviceInfos.getDevice());
        brandView.setText(deviceInfos.getBrand());
        osVersionView.setText(deviceInfos.getOsVersion());
        languageView.setText(deviceInfos.getLanguage());
        // The SDK version, screen height and screen width go through String.valueOf so that
        // setText receives text. TextView.setText(int) would look the number up as a string
        // resource id instead.
        sdkVersionView.setText(String.valueOf(deviceInfos.getSdkVersion()));
        screenDensityView.setText(deviceInfos.getScreenDensity());
        screenHeightView.setText(String.valueOf(deviceInfos.getScreenHeight()));
        screenWidthView.setText(String.valueOf(deviceInfos.getScreenWidth()));
        // The back arrow reuses onBackPressed and its ad gate.
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed(){

        InterstitialAdManager.getInstance();
        // Post-increment stores the old value. With counter at 9, the stored count is 9 and
        // counter becomes 10.
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

        //Load Json
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        String username = AppPreferences.getLoginUser();
        Gson gson = new Gson();
        AdConfig adConfig = gson.fromJson(username, AdConfig.class);

        int ad_counter = adConfig.getClickCounter();

        // AdConfig's click counter is the divisor, and 0 shows no ad. With a counter of 5,
        // only stored counts that are multiples of 5 show the ad.
        if (ad_counter != 0 && AppPreferences.getFullScreenAdClickCount() % ad_counter == 0) {

            // finish waits for the ad's completion callback, so the screen closes only after it.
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
}
