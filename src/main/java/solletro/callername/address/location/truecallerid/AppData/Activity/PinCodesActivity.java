/*
 * Lets the user pick a state, then a district, then a location, each from a list screen, and shows
 * the pincode for that trio. Tapping a selector starts ShowListActivity for a result with request
 * code 111, 112 or 113 and the earlier picks as extras; onActivityResult writes the returned
 * selItem into the tapped view and reveals the next selector. Once a location comes back,
 * showPinCode queries LocationDatabaseHelper over codes.sqlite and fills the result panel. Back,
 * from either back view or the system key, passes the same interstitial gate as the other screens
 * before finishing.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import com.google.gson.Gson;

import location.pincode.LocationDatabaseHelper;

import java.io.IOException;

public class PinCodesActivity extends AppCompatActivity implements View.OnClickListener {
    private LocationDatabaseHelper dbHelper;
    private Handler handler;
    private Runnable pendingTask;
    LinearLayout dataLayout;
    ImageView backButton;
    TextView districtNameView;
    TextView districtPinView;
    TextView locationNameLabelView;
    TextView locationNameView;
    TextView locationPinView;
    TextView pinCodeView;
    TextView statePinView;



    /**
     * The three selector texts are uppercased for the lookup, so a pick such as "Pune" is passed
     * as "PUNE", while the shown location name keeps its own case. An IOException from the helper
     * is thrown before any view is set, so onActivityResult prints it and the panel stays as it
     * was.
     */
    private void showPinCode() throws IOException {
        String code = this.dbHelper.getPincode(
                this.statePinView.getText().toString().toUpperCase(),
                this.districtPinView.getText().toString().toUpperCase(),
                this.locationPinView.getText().toString().toUpperCase());

        this.locationNameView.setText(this.locationPinView.getText().toString());
        this.pinCodeView.setText(code);
        this.dataLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Registers the activity itself, so all three selectors share onClick, which tells them apart
     * by view id. This must run after initViews, or these fields are still null.
     */
    private void setClickListeners() {
        this.statePinView.setOnClickListener(this);
        this.districtPinView.setOnClickListener(this);
        this.locationPinView.setOnClickListener(this);
    }

    /**
     * The header back icon routes through onBackPressed, so it gets the same ad gate as the system
     * back key.
     */
    private void setupBackHeader() {
        findViewById(R.id.ivBackHeader).setOnClickListener(new BackClickListener());
    }

    private void initViews() {

        this.statePinView = (TextView) findViewById(R.id.tvSelectStatePin);
        this.districtPinView = (TextView) findViewById(R.id.tvSelectDistrictPin);
        this.locationPinView = (TextView) findViewById(R.id.tvSelectLocationPin);
        this.locationNameView = (TextView) findViewById(R.id.tvLocationName);
        this.pinCodeView = (TextView) findViewById(R.id.tvPinCode);
        this.dataLayout = (LinearLayout) findViewById(R.id.llShowDataPin);
        this.districtNameView = (TextView) findViewById(R.id.tvDistrictNamePin);
        this.locationNameLabelView = (TextView) findViewById(R.id.tvLocationNamePin);
    }

    private void initHandler(Context context) {

        handler = new Handler();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker or a missing intent leaves every view as it
        // was. The codes 111, 112 and 113 match those set in onClick for state, district and
        // location.
        if (resultCode == RESULT_OK && intent != null) {
            if (requestCode == 111) {
                this.statePinView.setText(intent.getStringExtra("selItem"));
                this.districtNameView.setVisibility(View.VISIBLE);
                this.districtPinView.setVisibility(View.VISIBLE);
                // A new state clears the district, location and pincode picked for the old one.
                this.districtPinView.setText("");
                this.locationPinView.setText("");
                this.dataLayout.setVisibility(View.GONE);
            }
            // A new district reveals the location selector but keeps any earlier location text and
            // result panel.
            if (requestCode == 112) {
                this.districtPinView.setText(intent.getStringExtra("selItem"));
                this.locationNameLabelView.setVisibility(View.VISIBLE);
                this.locationPinView.setVisibility(View.VISIBLE);
            }
            // Only this branch runs the lookup, after the location text is set, because
            // showPinCode reads it back from locationPinView.
            if (requestCode == 113) {
                this.locationPinView.setText(intent.getStringExtra("selItem"));
                try {
                    showPinCode();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Advances the static counter shared with the other screens; when the stored count is a
     * multiple of a nonzero click counter, finish waits for the alternate interstitial's
     * onComplete.
     */
    public void onBackPressed() {
        InterstitialAdManager.getInstance();
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
        AppPreferences.getInstance(this);
        String loginUser = AppPreferences.getLoginUser();
        Gson gson = new Gson();
        AdConfig adConfig = gson.fromJson(loginUser, AdConfig.class);
        if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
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
     * One ShowListActivity intent gets its title, list name and filters from the switch: the
     * district list is filtered by the chosen state, the location list by state and district. Ids
     * outside the three selectors return before anything starts. The request code picked here
     * tells onActivityResult which view to fill; tapping the location selector, for example, sends
     * listName pinLocation with code 113.
     */
    public void onClick(View view) {
        int i;
        Intent intent = new Intent(this, ShowListActivity.class);
        switch (view.getId()) {
            case R.id.tvSelectDistrictPin:
                intent.putExtra("title", "All Districts");
                intent.putExtra("listName", "pinDistrict");
                intent.putExtra("statePin", this.statePinView.getText().toString());
                i = 112;
                break;
            case R.id.tvSelectLocationPin:
                intent.putExtra("title", "All Locations");
                intent.putExtra("listName", "pinLocation");
                intent.putExtra("statePin", this.statePinView.getText().toString());
                intent.putExtra("districtPin", this.districtPinView.getText().toString());
                i = 113;
                break;
            case R.id.tvSelectStatePin:
                intent.putExtra("title", "All States");
                intent.putExtra("listName", "pinState");
                i = 111;
                break;
            default:
                return;
        }
        startActivityForResult(intent, i);
    }

    @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_pin_codes);
            NativeAdManager.getInstance().loadMediumNativeAd(
                    this,
                    (FrameLayout) findViewById(R.id.native_ad_container),
                    (LinearLayout) findViewById(R.id.ad_layout)
            );
            // Created before the views and listeners exist, so it is ready by the time a location
            // result arrives.
            this.dbHelper = new LocationDatabaseHelper(this, "codes.sqlite", null, 1);

        backButton = (ImageView) findViewById(R.id.back_iv);
                backButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

                // initViews has to run before setClickListeners, which attaches to the views it
                // looks up; setupBackHeader looks up its own view and does not depend on those
                // fields.
                initHandler(this);
                setupBackHeader();
                initViews();
                setClickListeners();
            }

            public void onDestroy() {
                super.onDestroy();
                handler.removeCallbacks(pendingTask);
            }

            /**
             * An inner class so it can call the enclosing activity's onBackPressed.
             */
            public class BackClickListener implements View.OnClickListener {
                BackClickListener() {
                }

                public void onClick(View view) {
                    onBackPressed();
                }
            }
        }
