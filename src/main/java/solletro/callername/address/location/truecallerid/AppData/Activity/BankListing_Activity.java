/*
 * Lists banks from a database prepared in the app's files directory in a one-column grid, with
 * bankLogos handed to the adapter alongside the list. Tapping a bank stores the entry in
 * AppState.selectedBankEntry and opens Bank_Service_Option_Activity. That happens either at once
 * or after a primary interstitial. Bank taps and back presses advance the same static
 * InterstitialAdManager.counter, so whether an ad shows depends on the combined count across
 * screens. If the database cannot be read or yields no banks, the list is hidden.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.BankEntry;

import app.data.BankDatabaseHelper;
import app.listing.BankGridAdapter;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import parser.ConfigParser;

import common.AppInit;
import common.AppState;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The adapter is given this activity both as context and as the BankClickListener, so taps come
 * back through onBankClick with the tapped entry.
 */
public class BankListing_Activity extends AppCompatActivity implements BankGridAdapter.BankClickListener {
    /**
     * One logo for each of the 44 banks, in the order of the bank database's list (the repeated
     * drawables of the first list are dropped, as they shifted every later bank onto another bank's
     * logo). The array is handed to the adapter together with the bank list, so keep its order as
     * it is.
     */
    private int[] bankLogos = {R.drawable.z_bank_state_bank_of_india, R.drawable.z_bank_bank_of_baroda, R.drawable.z_bank_idbi_bank, R.drawable.z_bank_central_bank_of_india, R.drawable.z_bank_hdfc_bank, R.drawable.z_bank_city_union_bank, R.drawable.z_bank_axis_bank, R.drawable.z_bank_kotak_bank, R.drawable.z_bank_yes_bank, R.drawable.z_bank_punjab_national_bank, R.drawable.z_bank_canara_bank, R.drawable.z_bank_bank_of_india, R.drawable.z_bank_corporation_bank, R.drawable.z_bank_union_bank_of_india, R.drawable.z_bank_uco_bank, R.drawable.z_bank_vijaya_bank, R.drawable.z_bank_south_indian_bank, R.drawable.z_bank_american_express, R.drawable.z_bank_hsbc_bank, R.drawable.z_bank_federal_bank, R.drawable.z_bank_indian_overseas_bank, R.drawable.z_bank_idfc_bank, R.drawable.z_bank_dhanlaxmi_bank, R.drawable.z_bank_abn_amro, R.drawable.z_bank_allhabad_bank, R.drawable.z_bank_andhra_bank, R.drawable.z_bank_anz_bank, R.drawable.z_bank_bank_of_maharashtra, R.drawable.z_bank_barclays_savings, R.drawable.z_bank_indian_bank, R.drawable.z_bank_bharatiya_mahila_bank, R.drawable.z_bank_bandhan_bank, R.drawable.z_bank_saraswat_bank, R.drawable.z_bank_standard_chartered_bank, R.drawable.z_bank_state_bank_of_bikaner_and_jaipur, R.drawable.z_bank_deutsche_bank, R.drawable.z_bank_state_bank_of_travancore, R.drawable.z_bank_syndicate_bank, R.drawable.z_bank_united_bank_of_india, R.drawable.z_bank_karnataka_bank, R.drawable.z_bank_indusind_bank, R.drawable.z_bank_janta_sahakari_bank, R.drawable.z_bank_icici_bank, R.drawable.z_bank_tamilnad_mercantile_bank};

    RecyclerView bankList;

    RelativeLayout mainLayout;

    @Override
    public void onBankClick(final BankEntry item) {
        InterstitialAdManager.getInstance();
        // The counter is static and shared with back presses here and on the other screens, so a
        // press on any of them shifts when the next ad appears.
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

        AppPreferences.getInstance(this);
        String user_name = AppPreferences.getLoginUser();
        ConfigParser parser = new ConfigParser();
        AdConfig config = parser.parse(user_name, AdConfig.class);
        // Same rule as back presses: a zero click counter never shows an ad. Otherwise an ad shows
        // when the stored count is a multiple of it, e.g. counter 3 and count 6.
        if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {
            // Forward navigation uses the primary interstitial manager, while back uses the
            // alternate one; the next screen opens only inside onComplete.
            InterstitialAdManager.getInstance().showAd(BankListing_Activity.this, new InterstitialAdManager.AdCompletionListener() {
                @Override
                public void onComplete() {
                    AppState.selectedBankEntry = new BankEntry();
                    AppState.selectedBankEntry = item;
                    // The intent carries no extras; the next screen gets the selection through
                    // AppState.selectedBankEntry, which must be set before this call.
                    BankListing_Activity.this.startActivity(new Intent(BankListing_Activity.this.getBaseContext(), Bank_Service_Option_Activity.class));
                }
            });
        } else {
            AppState.selectedBankEntry = new BankEntry();
            AppState.selectedBankEntry = item;
            // Same hand-off as the ad path, through AppState and no intent extras.
            startActivity(new Intent(getBaseContext(), Bank_Service_Option_Activity.class));
        }
    }

    @Override
    public void onBackPressed() {
        InterstitialAdManager.getInstance();
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

        AppPreferences.getInstance(this);
        String user_name = AppPreferences.getLoginUser();
        ConfigParser parser = new ConfigParser();
        AdConfig config = parser.parse(user_name, AdConfig.class);
        if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {
            // Back uses the alternate interstitial, and finish runs only from its callback.
            AltInterstitialAdManager.getInstance().showAd(BankListing_Activity.this, () -> BankListing_Activity.this.finish());
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_banklisting);

        FrameLayout nativeBannerLayout = findViewById(R.id.native_ad_container);
        LinearLayout linearLayout = findViewById(R.id.ad_layout);
        // This screen loads the small native ad variant into the shared container layout.
        NativeAdManager.getInstance().loadSmallNativeAd(this, nativeBannerLayout, linearLayout);

        AppInit.init(this);
        mainLayout = (RelativeLayout) findViewById(R.id.callerid_main_ll);
        bankList = (RecyclerView) findViewById(R.id.bank_recyclerview);
        try {
            // The helper works on a database under getFilesDir. prepareDatabase must run before
            // getBankList; its IOException is only logged, so reading still proceeds afterwards.
            BankDatabaseHelper bankDatabase = new BankDatabaseHelper(this, getFilesDir().getAbsolutePath());
            try {
                bankDatabase.prepareDatabase();
            } catch (IOException e) {
                Log.e("Details", e.getMessage());
            }
            ArrayList<BankEntry> banks = bankDatabase.getBankList();
            // A null or empty result hides the grid instead of attaching an adapter.
            if (banks == null || banks.size() <= 0) {
                bankList.setVisibility(View.GONE);
            } else {
                bankList.setVisibility(View.VISIBLE);
                bankList.setHasFixedSize(true);
                bankList.setAdapter(new BankGridAdapter(this, banks, this, bankLogos));
                // A span count of 1 gives one item per row, so the grid behaves as a vertical
                // list.
                bankList.setLayoutManager(new GridLayoutManager(this, 1));
            }
        } catch (Exception e) {
            // Any exception from building the helper or reading the list also hides the grid, so
            // the screen stays open with no list.
            bankList.setVisibility(View.GONE);
            e.printStackTrace();
        }

        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon goes through onBackPressed so it feeds the same ad counter.
                onBackPressed();
            }
        });
    }
}
