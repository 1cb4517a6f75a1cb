/*
 * Loads the ISD code table from the app database into CountryCode objects, shows them in a
 * ListView through CountryCodeAdapter, and filters the list as the user types in the search box.
 * onCreate first obtains the DatabaseHelper instance, then loadIsdCodes runs the query, builds the
 * list and assigns the adapter. The search listener is attached after that, so the adapter it
 * calls is already set. Leaving the screen goes through the shared interstitial counter gate
 * before finish.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import model.CountryCode;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.data.DatabaseHelper;
import app.listing.CountryCodeAdapter;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

public class ISDCodes_Activity extends Activity{

    DatabaseHelper database;
    /**
     * Each load replaces this with a new list, and the adapter receives that new list.
     */
    ArrayList<CountryCode> isdCodes =new ArrayList<>();
    ListView listView;

    EditText searchEdit;

    CountryCodeAdapter adapter;
    ImageView backView;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isdcodes);

        NativeAdManager.getInstance().loadMediumNativeAd(this,
                (FrameLayout) findViewById(R.id.native_ad_container),(LinearLayout) findViewById(R.id.ad_layout));

        // Obtains the helper for the named database before loadIsdCodes queries it through the
        // static DatabaseHelper.query.
        database = DatabaseHelper.getInstance(ISDCodes_Activity.this, "contactlistdatabase");

        listView = (ListView)findViewById(R.id.list);

        // A null divider removes the lines between rows.
        listView.setDivider(null);

        //Populate IsdCodes From Database
        loadIsdCodes();

        searchEdit = (EditText)findViewById(R.id.isd_search);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lower-cases the text with the device's default locale before filtering. Clearing
                // the box passes an empty string to filter.
                String text = searchEdit.getText().toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);
            }
        });
        backView = (ImageView)findViewById(R.id.back_iv);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Reads every row of the isdcodes table, taking the code from the isdcode column and the name
     * from the country column. Both branches end with an adapter set on the list, and that adapter
     * is empty when the query yields no rows.
     */
    private void loadIsdCodes(){

        //Clear Array
        isdCodes = new ArrayList<>();
        isdCodes.clear();

        Cursor cursor = DatabaseHelper.query("SELECT * FROM isdcodes");

        // A null cursor, zero rows or a failed moveToFirst all count as empty. The cursor is
        // closed whenever it exists.
        if (cursor == null  ||  cursor.getCount() == 0  ||  !cursor.moveToFirst()) { // Cursor has no results
            if (cursor != null) {
                cursor.close();
            }
            // initialize  adapter with empty ArrayList
            adapter = new CountryCodeAdapter(ISDCodes_Activity.this, isdCodes);
            listView.setAdapter(adapter);
            return;

        } else {

            // A do-while is used because moveToFirst has already placed the cursor on the first
            // row. Calling moveToNext before the first read would skip that row.
            do {
                CountryCode countryCode = new CountryCode();

                // Columns are located by name on each row, and iso_code holds the isdcode column's
                // value.
                String iso_code = cursor.getString(cursor.getColumnIndex("isdcode"));
                String country = cursor.getString(cursor.getColumnIndex("country"));

                countryCode.setCode(iso_code);
                countryCode.setCountry(country);

                isdCodes.add(countryCode);

            } while (cursor.moveToNext());
            // The cursor is closed after the loop, and the list keeps the strings already copied
            // out of it.
            cursor.close();

            adapter = new CountryCodeAdapter(ISDCodes_Activity.this, isdCodes);

            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onBackPressed(){

        InterstitialAdManager.getInstance();
        // Post-increment stores the old value. With counter at 6, the stored count is 6 and
        // counter becomes 7.
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

        //Load Json
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        String username = AppPreferences.getLoginUser();
        Gson gson = new Gson();
        AdConfig adConfig = gson.fromJson(username, AdConfig.class);

        int ad_counter = adConfig.getClickCounter();

        // The stored count is divided by AdConfig's click counter; a counter of 0 shows no ad. With
        // a counter of 4, stored counts 4 and 8 show the ad and 5 to 7 do not.
        if (ad_counter != 0 && AppPreferences.getFullScreenAdClickCount() % ad_counter == 0) {

            // finish runs from the alternate ad's completion callback, so the list stays visible
            // until the ad manager calls back.
            AltInterstitialAdManager.getInstance().showAd(this, new AltInterstitialAdManager.AltAdCompletionListener() {
                @Override
                public void onComplete() {
                    finish();
                }
            });
        } else {
            // Without an ad, finish runs immediately and the previous activity returns.
            finish();
        }
    }
}
