/*
 * Fetches recharge plans for the operator and circle held in the static DatabaseConstants fields
 * and shows them as text rows. onCreate writes the heading and wires the views, then calls
 * fetchPlans. fetchPlans sends one Volley GET with those codes as query parameters. Its response
 * listener turns the JSON array into strings in plans, then sets the adapter and the empty label.
 * Back passes the counted interstitial gate, parsing the settings JSON with Gson directly.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import location.pincode.DatabaseConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the plans of the operator and circle chosen on RechargePlan_MainActivity, read from
 * DatabaseConstants. The plans come from the R.string.url endpoint with the chosen codes.
 */
public class RechargeeActivity extends AppCompatActivity {
    ImageView backButton;
    ListView plansList;
    TextView emptyText;
    /**
     * Rows in display order. Nothing clears it, so every call of fetchPlans appends to what
     * earlier calls added.
     */
    List<String> plans = new ArrayList<>();

    public void fetchPlans() {
        // The codes are read when the request is built and concatenated as they stand, without URL
        // encoding.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, getResources().getString(R.string.url) + "?circle=" + DatabaseConstants.circleCode + "&service=" + DatabaseConstants.operatorCode + "&uid=YOUR_UID", new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    // The body must be a JSON array; a body that is not makes this constructor
                    // throw, and the list stays empty.
                    JSONArray plansData = new JSONArray(response);
                    for (int i = 0; i < plansData.length(); i++) {
                        JSONObject plan = plansData.getJSONObject(i);
                        // Missing keys become 0 or empty text through optInt and optString; price
                        // 199, validity "28 days" and detail "Unlimited calls" give "Rs. 199  |
                        // 28 days" above "Unlimited calls".
                        plans.add("Rs. " + plan.optInt("price") + "  |  " + plan.optString("validity") + "\n" + plan.optString("detail"));
                    }
                } catch (JSONException e) {
                    // A bad entry stops the loop, but the rows added before it are kept and still
                    // shown below.
                    e.printStackTrace();
                }
                // An empty answer leaves the list empty and says so.
                plansList.setAdapter(new ArrayAdapter<>(RechargeeActivity.this, android.R.layout.simple_list_item_1, plans));
                emptyText.setVisibility(plans.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError requestError) {
                // Only a toast: the list and the empty label keep their layout state.
                Toast.makeText(RechargeeActivity.this, "Internet connection not available", Toast.LENGTH_SHORT).show();
            }
        });
        // A new queue is built per call; Volley runs the listeners on the main thread, so they may
        // touch the views.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        InterstitialAdManager.getInstance();
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
        AppPreferences.getInstance(this);
        String loginUser = AppPreferences.getLoginUser();
        AdConfig adConfig = new Gson().fromJson(loginUser, AdConfig.class);
        // A clickCounter of 0 turns the gate off and keeps the modulo from dividing by zero.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargee);

        NativeAdManager.getInstance().loadMediumNativeAd(
                this,
                (FrameLayout) findViewById(R.id.native_ad_container),
                (LinearLayout) findViewById(R.id.ad_layout)
        );

        ((TextView) findViewById(R.id.operator_circle_tv)).setText(DatabaseConstants.operatorName + " - " + DatabaseConstants.circleName);
        // The views are found before fetchPlans runs, so the response listener can use them.
        plansList = findViewById(R.id.plans_list);
        emptyText = findViewById(R.id.empty_tv);
        backButton = findViewById(R.id.back_iv);
        backButton.setOnClickListener(v -> onBackPressed());

        fetchPlans();
    }
}
