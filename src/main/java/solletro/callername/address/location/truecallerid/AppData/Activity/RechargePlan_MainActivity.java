/*
 * Shows Jio recharge plans for one fixed circle in a swiping card pager, plus operator and circle
 * spinners whose Get Plan button leads to RechargeeActivity. onCreate loads a native ad, builds
 * the loading dialog, then either sends a Volley GET for plans or shows a no-internet dialog whose
 * Retry fetches again. The response is parsed into the static plansData array, and each entry with
 * a detail field is kept as a JSON string for RechargePagerAdapter; more than three such plans
 * fill the pager. Back is gated by the shared interstitial click counter, and
 * RechargeSelectionListener handles the Get Plan button.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import com.google.gson.Gson;

import location.pincode.CardElevationPageListener;

import java.util.ArrayList;
import java.util.List;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.listing.RechargePagerAdapter;

public class RechargePlan_MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so the last parsed response can be reached without an instance; each successful
     * parse replaces it.
     */
    public static JSONArray plansData;
    ImageView backButton;
    String[] circleCodes;
    String[] circleNames;
    h1.b loadingDialog;
    String[] operatorCodes;
    String[] operatorNames;
    private CardElevationPageListener pagerHelper;
    List<Object> plans;
    private RechargePagerAdapter pagerAdapter;
    private TextView getPlanButton;
    private ViewPager viewPager;

    /**
     * The name and code arrays are parallel: index i of a spinner's names pairs with index i of
     * its codes. Operator position 6 is shown as Tata Docomo and sent as Docomo, and circle
     * position 4 is Delhi NCR sent as Delhi. Each pair has equal length, 8 operators and 25
     * circles, and must stay so because RechargeSelectionListener indexes the codes by spinner
     * position.
     */
    public RechargePlan_MainActivity() {
        this.operatorNames = new String[]{"Airtel", "Jio", "Vodafone", "Idea", "BSNL", "MTNL", "Tata Docomo", "T24"};
        this.operatorCodes = new String[]{"Airtel", "Jio", "Vodafone", "Idea", "BSNL", "MTNL", "Docomo", "T24"};
        this.circleNames = new String[]{"AndhraPradesh & Telangana", "Assam", "Bihar & Jharkhand", "Chennai", "Delhi NCR", "Gujarat", "Himachal Pradesh", "Haryana", "Jammu & Kashmir", "Karnataka", "Kerala", "Kolkata", "Maharashtra & Goa", "Madhya Pradesh & Chhattisgarh", "Mumbai", "North East", "North East 1", "North East 2", "Orrisa", "Punjab", "Rajasthan", "Tamil Nadu", "Uttar Pradesh East", "Uttar Pradesh West & Uttarakhand", "West Bengal"};
        this.circleCodes = new String[]{"AP", "AS", "BR", "Chennai", "Delhi", "GJ", "HP", "HR", "JK", "KA", "KL", "Kolkata", "MH", "MP", "Mumbai", "NE", "NE1", "NE2", "OR", "PB", "RJ", "TN", "UPE", "UPW", "WB"};
    }

    /**
     * Scales by screen density: 2 dp at a density of 3.0 gives 6.0 px.
     */
    public static float dpToPx(int dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The query is fixed to circle MH and service Jio, appended to the url string resource,
     * whatever the spinners show. Volley delivers both callbacks on the main thread, so they can
     * touch the views and dialog directly, and every outcome hides the loading dialog, showPlans
     * included.
     */
    public void fetchPlans() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, getResources().getString(R.string.url) + "?circle=MH&service=Jio" + "&uid=YOUR_UID", new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    RechargePlan_MainActivity.plansData = new JSONArray(response);
                    plans = new ArrayList<>();
                    for (int i = 0; i < RechargePlan_MainActivity.plansData.length(); i++) {
                        JSONObject plan = RechargePlan_MainActivity.plansData.getJSONObject(i);
                        if (plan.has("detail")) {
                            plans.add(plan.toString());
                        }
                    }
                    // Three or fewer kept plans, say a response with two detailed entries, leave
                    // the pager unset and show the same toast as a failed request.
                    if (plans.size() > 3) {
                        showPlans();
                        return;
                    }
                    Toast.makeText(RechargePlan_MainActivity.this, "Internet connection not available", Toast.LENGTH_SHORT).show();
                    loadingDialog.hide();
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingDialog.hide();
                    Toast.makeText(RechargePlan_MainActivity.this, "Internet connection not available", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError requestError) {
                loadingDialog.hide();
                Toast.makeText(RechargePlan_MainActivity.this, "Internet connection not available", Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which counts as offline here.
     */
    public boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds a new adapter from plans on each call, so a retry replaces the earlier pages.
     * CardElevationPageListener gets both pager and adapter and serves as the page transformer;
     * with an offscreen limit of 3, up to three pages on each side of the current one stay built.
     */
    public void showPlans() {
        this.pagerAdapter = new RechargePagerAdapter(this, plans);
        dpToPx(2, this);
        this.pagerHelper = new CardElevationPageListener(this.viewPager, this.pagerAdapter);
        this.pagerHelper.setElevated(true);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setPageTransformer(false, this.pagerHelper);
        this.viewPager.setOffscreenPageLimit(3);
        this.loadingDialog.hide();
    }

    public void showNoInternetDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("No Internet Connection");
        alertDialog.setMessage("Internet not available, Check your internet connectivity and retry");
        // Retry fetches only if a network is now present; otherwise it
        // leaves through onBackPressed, which may show an interstitial first.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Retry", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                if (!RechargePlan_MainActivity.this.isNetworkConnected()) {
                    onBackPressed();
                } else {
                    fetchPlans();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Advances the counter shared with the other screens; finish waits for the alternate
     * interstitial when one is due.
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
     * Opens RechargeeActivity without writing a selection into DatabaseConstants, unlike
     * RechargeSelectionListener.
     */
    public void onClick(View view) {
        startActivity(new Intent(getApplicationContext(), RechargeeActivity.class));
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_recharge);

        NativeAdManager.getInstance().loadMediumNativeAd(
                this,
                (FrameLayout) findViewById(R.id.native_ad_container),
                (LinearLayout) findViewById(R.id.ad_layout)
        );
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(metrics);

        // Looked up before fetchPlans starts, because showPlans sets the adapter on this field.
        viewPager = findViewById(R.id.viewPager);

        // Toolbar

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("Jio Recharge Plans");
        }

        // Loading Dialog
        h1.b.c_2 builder =
                new h1.b.c_2(this);
        builder.v(100);
        builder.x(Color.WHITE);
        builder.w(Color.DKGRAY);

        // Built before the fetch, since the response and error callbacks call hide on it.
        loadingDialog = builder.u();
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);

        // With no network no request is sent; the dialog's Retry then chooses between fetching and
        // leaving.
        if (isNetworkConnected()) {
            fetchPlans();
        } else {
            showNoInternetDialog();
        }

        // Button
        getPlanButton = findViewById(R.id.btn_getPlan);

        // Operator Spinner
        Spinner operatorSpinner = findViewById(R.id.operatorspinner);
        ArrayAdapter<String> operatorAdapter =
                new ArrayAdapter<>(
                        this,
                        android.R.layout.simple_spinner_item,
                        operatorNames);
        operatorAdapter.setDropDownViewResource(
                R.layout.support_simple_spinner_dropdown_item);
        operatorSpinner.setAdapter(operatorAdapter);

        // Location Spinner
        Spinner locationSpinner = findViewById(R.id.locSpinner);
        ArrayAdapter<String> locationAdapter =
                new ArrayAdapter<>(
                        this,
                        android.R.layout.simple_spinner_item,
                        circleNames);
        locationAdapter.setDropDownViewResource(
                R.layout.support_simple_spinner_dropdown_item);
        locationSpinner.setAdapter(locationAdapter);

        // Get Plan Action
        getPlanButton.setOnClickListener(
                new RechargeSelectionListener(this, operatorSpinner, locationSpinner));
        backButton = (ImageView) findViewById(R.id.back_iv);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Dismisses the loading dialog together with the activity.
     */
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }
}
