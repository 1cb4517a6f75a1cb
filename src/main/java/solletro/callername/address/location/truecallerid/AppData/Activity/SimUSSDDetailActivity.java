package solletro.callername.address.location.truecallerid.AppData.Activity;

import model.UssdCode;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import location.pincode.AssetReader;

import com.google.gson.Gson;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import app.listing.UssdAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the USSD codes of one carrier, named by the "Which" extra and read from the
 * all_ussd_codes.json asset.
 */
public class SimUSSDDetailActivity extends AppCompatActivity {

    ImageView backButton;
    TextView whichText;
    RecyclerView recyclerView;
    UssdAdapter adapter;
    List<UssdCode> ussdCodes = new ArrayList<>();

    String carrier;

    /**
     * Fills ussdCodes in place. The adapter is built on that same list, so this must run before
     * the adapter is created.
     */
    private void loadCodes() {
        try {
            StringBuffer sb = new StringBuffer();
            String jsonStr = AssetReader.readAsset(this, "all_ussd_codes.json");
            // getJSONArray below throws if carrier is not a top-level key, which leaves the list
            // empty.
            JSONObject jsonObj = new JSONObject(jsonStr);

            UssdCode codeModel = null;

            // 1. Here we define a HashMap to store the name and array (list)
            // of the json rows.
            Map<String, JSONArray> periodicTable = new HashMap<>();

            // 2. The selected carrier's array is stored in the HashMap under
            // the key "Airtel".
            JSONArray list = jsonObj.getJSONArray(carrier);
            periodicTable.put("Airtel", list);

            // 3. Now we retrieve the array list we just added using the key
            // Airtel.
            JSONArray schools = periodicTable.get("Airtel");
            int n = list.length();

            // 4. Here we loop through the array list
            for (int i = 0; i < n; ++i) {

                // 5. Here we are creating an instance of UssdCode, the data
                // model of our Json objects.
                codeModel = new UssdCode();
                // 6. Here we are using the JSONArray method getJSONObject,
                // which throws a JSONException if the value is missing or not
                // an object.
                JSONObject yearObj = list.getJSONObject(i);

                // 7. Here we retrieve the values of the object using the key
                // values.
                String code = yearObj.getString("code");
                // getString throws when an entry lacks "code" or "name". Entries read before that
                // one stay in the list, and the rest are skipped.
                String name = yearObj.getString("name");

                // 8. This simply assigns the values of each object to the
                // UssdCode instance.
                codeModel.setCode(code);
                codeModel.setName(name);

                // 9. This just helps created a string buffer of all the objects
                // within the Json array.
                sb.append(codeModel);
                ussdCodes.add(codeModel);
            }
        } catch (JSONException e) {
            // A parse failure is only printed. The screen still opens with whatever was read,
            // possibly nothing.
            e.printStackTrace();
        }
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.recycl_ussd);
        whichText = findViewById(R.id.which_ussd_txt);
        backButton = findViewById(R.id.ic_back);
    }

    @Override
    public void onBackPressed() {

        InterstitialAdManager.getInstance();
        // This shares the static counter with the carrier list, so a tap there and a back press
        // here count in one sequence.
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
        AppPreferences.getInstance(this);

        String responseString= AppPreferences.getLoginUser();

        Gson parser = new Gson();
        AdConfig config = parser.fromJson(responseString, AdConfig.class);


        // An interstitial is shown on every N-th click, N coming from the ad config
        if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {

            AltInterstitialAdManager.getInstance().showAd(this, () -> {

                finish();


            });
        } else {

            finish();

        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calleridname_simussddetail);

        NativeAdManager.getInstance().loadMediumNativeAd(SimUSSDDetailActivity.this, findViewById(R.id.native_ad_container), findViewById(R.id.ad_layout));

        // bindViews must run before whichText and recyclerView are used below.
        bindViews();

        // carrier must be set before loadCodes, which looks it up. A missing extra makes the title
        // read "null USSD Codes".
        carrier = getIntent().getStringExtra("Which");
        whichText.setText(carrier + " USSD Codes");
        loadCodes();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new UssdAdapter(getApplicationContext(), ussdCodes);
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
