/*
 * Reads every row of the stdcodes table into StdCode objects, shows them through StdCodeAdapter,
 * and narrows the list as the user types. onCreate sets up the ad slot and the database, then
 * builds the adapter in loadStdCodes. Only after that does it attach the search watcher that hands
 * the lowercased query to adapter.filter; the order matters because the watcher uses the adapter.
 * Back, from the key or the arrow, goes through the counted interstitial gate shared with the
 * other screens.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import model.StdCode;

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
import app.listing.StdCodeAdapter;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Searchable list of STD codes read from the "stdcodes" table, the same screen as
 * ISDCodes_Activity for the codes of Indian cities.
 */
public class STDCodes_Activity extends Activity {

    DatabaseHelper database;
    /**
     * Replaced, not cleared, by loadStdCodes; the adapter holds the list built there.
     */
    ArrayList<StdCode> stdCodes = new ArrayList<>();
    ListView listView;

    EditText searchEdit;

    StdCodeAdapter adapter;
    ImageView backView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stdcodes);

        NativeAdManager.getInstance().loadMediumNativeAd(this,
                (FrameLayout) findViewById(R.id.native_ad_container), (LinearLayout) findViewById(R.id.ad_layout));

        // getInstance runs here, ahead of the static DatabaseHelper.query in loadStdCodes.
        database = DatabaseHelper.getInstance(STDCodes_Activity.this, "contactlistdatabase");

        listView = (ListView) findViewById(R.id.list);

        listView.setDivider(null);

        //Populate StdCodes From Database
        loadStdCodes();

        searchEdit = (EditText) findViewById(R.id.std_search);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lowercased with the device locale, so "Delhi" and "DELHI" reach the adapter as
                // the same text.
                String text = searchEdit.getText().toString().toLowerCase(Locale.getDefault());
                // adapter is set by loadStdCodes, which runs before this watcher is attached.
                adapter.filter(text);
            }
        });
        backView = (ImageView) findViewById(R.id.back_iv);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Always ends with a non-null adapter set on listView, empty when there are no rows.
     */
    private void loadStdCodes() {
        // A fresh list on each call, so reloading does not double the rows.
        stdCodes = new ArrayList<>();

        Cursor cursor = DatabaseHelper.query("SELECT * FROM stdcodes");

        // moveToFirst is false for an empty result, so no row is read and the adapter gets an
        // empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                StdCode stdCode = new StdCode();
                // Columns are looked up by name on each row: stdcode becomes the code and city the
                // name.
                stdCode.setCode(cursor.getString(cursor.getColumnIndex("stdcode")));
                stdCode.setName(cursor.getString(cursor.getColumnIndex("city")));
                stdCodes.add(stdCode);
            } while (cursor.moveToNext());
        }
        // Closed on both paths, whether or not any row was read.
        if (cursor != null) {
            cursor.close();
        }

        adapter = new StdCodeAdapter(STDCodes_Activity.this, stdCodes);
        listView.setAdapter(adapter);
    }

    /**
     * Does not call super. The screen closes only through finish(), directly or after the
     * alternate interstitial completes. The back arrow also routes here.
     */
    @Override
    public void onBackPressed() {

        InterstitialAdManager.getInstance();
        // Stores counter before the increment; with clickCounter 4, stored counts 0 and 4 show the
        // ad.
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

        //Load Json
        AppPreferences.getInstance(this);
        String username = AppPreferences.getLoginUser();
        AdConfig adConfig = new Gson().fromJson(username, AdConfig.class);

        // A zero clickCounter skips both the ad and the modulo.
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
}
