/*
 * Shows a full-screen splash and posts a request for this app's settings, identified by the
 * package name sent in a header. It saves the first element of the myappsdata array as the
 * settings JSON that other screens parse. Half a second later it loads an app-open ad and preloads
 * both interstitial managers; showing that ad, or failing to load it, leads to AdMainActivity.
 * After a network error or an unreadable reply, it still tries the app-open ad using whatever
 * settings were saved before.
 */
package solletro.callername.address.location.truecallerid.SpleshData.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.o_2;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.Utils.AppClass;

import com.google.gson.Gson;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AdSplashActivity extends AppCompatActivity {


    /**
     * The callback for the app-open ad load. When an ad arrives it hands it to showInterstitialAd,
     * and when loading fails it goes straight to the main screen.
     */
    private g5.a.a_2 interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.abc_activity_splash);

        fetchAppSettings();

    }

    /**
     * Several ad callbacks reach this method; finish keeps the splash out of the back stack.
     */
    private void openMainActivity() {
        startActivity(new Intent(AdSplashActivity.this, AdMainActivity.class));
        finish();
    }




    private void loadInterstitialAd() {

        interstitialListener = new g5.a.a_2() {
            @Override
            public void b(g5.a ad) {
                showInterstitialAd(ad);
            }

            @Override
            public void a(o_2 loadAdError) {
                openMainActivity();
            }
        };
        AppPreferences.getInstance(this);
        String configJson = AppPreferences.getLoginUser();
        Gson parser = new Gson();
        // The ad unit id comes from the saved settings, so this step needs a successful save now
        // or in an earlier run.
        AdConfig appConfig = parser.fromJson(configJson, AdConfig.class);
        com.google.android.gms.ads.f_2 opAdRequest = new com.google.android.gms.ads.f_2.a().d();
        g5.a.a(this, appConfig.getAdmobOpenAdId(), opAdRequest, 1, interstitialListener);

    }


    public void fetchAppSettings() {


        Request<String> request = new StringRequest(Request.Method.POST, AppClass.baseUrl + "my_apps/settings.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", "+======="+response.toString());

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray adConfgData = jsonObject.getJSONArray("myappsdata");
                    AppPreferences.getInstance(AdSplashActivity.this);
                    // Only the first array element is kept, as raw JSON text, and it overwrites
                    // any earlier settings.
                    AppPreferences.setLoginUser(adConfgData.get(0).toString());

                    // The ad loads are posted with a 500 ms delay after the save.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadInterstitialAd();
                            InterstitialAdManager.getInstance().loadAd(AdSplashActivity.this);
                            AltInterstitialAdManager.getInstance().loadAd(AdSplashActivity.this);
                        }
                    }, 500);

                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply without settings goes on with the stored ones, as a failed request does.
                    loadInterstitialAd();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                loadInterstitialAd();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("app_packagename", getPackageName());
                return headers;
            }
        };
        // A 75-second timeout with one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(75000, 1, 1.0f));
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Attaches the callback before showing the ad. Two of its three methods, one of which takes an
     * error, open the main screen, and the third does nothing.
     */
    public void showInterstitialAd(g5.a ad) {
        ad.b(new com.google.android.gms.ads.m_2() {
            @Override
            public void a() {
                openMainActivity();
            }

            @Override
            public void b(com.google.android.gms.ads.a adError) {
                openMainActivity();
            }

            @Override
            public void c() {

            }
        });
        ad.c(this);

    }

}
