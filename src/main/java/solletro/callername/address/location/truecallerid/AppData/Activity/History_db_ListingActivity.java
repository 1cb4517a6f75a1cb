/*
 * Lists the saved history entries from HistoryDatabaseHelper in a single-column RecyclerView. When
 * the list is empty or setup throws, it shows a no-data layout instead. A tap reported by
 * HistoryAdapter copies that entry's number, email and time into static AppState fields, sets
 * AppState.openedFromHistory to 1 and opens Success_Screen_Activity. Leaving the screen runs the
 * shared interstitial counter gate before finish.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import model.HistoryItem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.HistoryDatabaseHelper;
import app.listing.HistoryAdapter;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import com.google.gson.Gson;

import common.AppState;

import java.util.ArrayList;

public class History_db_ListingActivity extends AppCompatActivity implements HistoryAdapter.HistoryClickListener {

    /**
     * The adapter receives this same list object, so positions it reports index straight into it.
     */
    ArrayList<HistoryItem> historyItems = new ArrayList<>();

    RecyclerView historyRecycler;
    LinearLayout noDataLayout;
    RelativeLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historydblisting);

        NativeAdManager.getInstance().loadMediumNativeAd(this,
                (FrameLayout) findViewById(R.id.native_ad_container),(LinearLayout) findViewById(R.id.ad_layout));

        // A fresh list is filled from getAllHistory each time the activity is created. Rows saved
        // later appear only after the screen is created again.
        historyItems = new ArrayList<>();
        HistoryDatabaseHelper db = new HistoryDatabaseHelper(this);
        this.historyItems.addAll(db.getAllHistory());

        mainLayout = (RelativeLayout)findViewById(R.id.main_ll);
        noDataLayout = (LinearLayout)findViewById(R.id.no_data_ll);
        historyRecycler = (RecyclerView)findViewById(R.id.history_recycler);

        try {

            //Main Listing Layout
            if(historyItems.size() > 0){
                // With at least one entry, the list replaces the empty-state layout. An empty list
                // takes the else branch.
                noDataLayout.setVisibility(View.GONE);
                historyRecycler.setVisibility(View.VISIBLE);
                // Tells RecyclerView that adapter changes do not alter its own size, so it can
                // skip a relayout of itself.
                historyRecycler.setHasFixedSize(true);

                HistoryAdapter historyAdapter = new HistoryAdapter(History_db_ListingActivity.this,historyItems,this);
                historyRecycler.setAdapter(historyAdapter);
                // A GridLayoutManager with span count 1 lays the items out in a single vertical
                // column.
                historyRecycler.setLayoutManager(new GridLayoutManager(this,1));
            }
            else{
                noDataLayout.setVisibility(View.VISIBLE);
                historyRecycler.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any exception while setting up the list falls back to the empty-state view rather
            // than leaving both views in their layout state.
            noDataLayout.setVisibility(View.VISIBLE);
            historyRecycler.setVisibility(View.GONE);
            e.printStackTrace();
        }
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onHistoryClick(int position) {

        // Hand the selected history entry over to the details screen
        AppState.phoneNumber = historyItems.get(position).getNumber();
        // Position comes from the adapter built on historyItems, so it indexes the same entries
        // shown on screen.
        AppState.userEmail = historyItems.get(position).getEmail();
        AppState.registerTime = historyItems.get(position).getTime();

        // Marks the next screen as opened from history.
        AppState.openedFromHistory = 1;

        // No extras are attached, so the selected entry reaches the next screen only through the
        // AppState fields set above.
        Intent callerDetail = new Intent(getBaseContext(), Success_Screen_Activity.class);
        startActivity(callerDetail);
    }

    @Override
    public void onBackPressed(){

        InterstitialAdManager.getInstance();
        // Post-increment stores the counter's value before this press. With counter at 3, the
        // stored count is 3 and counter becomes 4.
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

        //Load Json
        AppPreferences appPreferences = AppPreferences.getInstance(this);
        String username = AppPreferences.getLoginUser();
        Gson gson = new Gson();
        AdConfig adConfig = gson.fromJson(username, AdConfig.class);

        int ad_counter = adConfig.getClickCounter();

        // The click counter is the divisor, and 0 shows no ad. The stored count is the
        // counter's value from before this press.
        if (ad_counter != 0 && AppPreferences.getFullScreenAdClickCount() % ad_counter == 0) {

            // finish is deferred to the ad's completion callback when an ad is shown.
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
