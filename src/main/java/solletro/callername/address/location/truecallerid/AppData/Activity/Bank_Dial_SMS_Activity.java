/*
 * Shows the SMS entries the bank database holds for the bank named in the "bank_name" intent
 * extra. Tapping an entry stores it in AppState.selectedBankItem and opens
 * Bank_Send_SMS_DetailActivity, either directly or after a primary interstitial. An empty result
 * shows a "not found" text, while the list still gets an empty adapter. Item taps and back presses
 * both advance the static InterstitialAdManager.counter used by the other screens.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import model.BankItem;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.data.BankDatabaseHelper;
import app.listing.BankNameAdapter;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import parser.ConfigParser;

import common.AppState;

import java.io.IOException;
import java.util.ArrayList;

public class Bank_Dial_SMS_Activity extends AppCompatActivity {
    String bankName;
    ListView listView;
    /**
     * Kept as a field so the item click listener can index it by the tapped position.
     */
    ArrayList<BankItem> records;
    TextView emptyText;

    @Override
    public void onBackPressed() {
        InterstitialAdManager.getInstance();
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

        AppPreferences.getInstance(this);
        String user_name = AppPreferences.getLoginUser();
        ConfigParser parser = new ConfigParser();
        AdConfig config = parser.parse(user_name, AdConfig.class);
        if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {
            // Back uses the alternate interstitial, and finish waits for its callback.
            AltInterstitialAdManager.getInstance().showAd(Bank_Dial_SMS_Activity.this, () -> Bank_Dial_SMS_Activity.this.finish());
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bankdialsms);

        FrameLayout nativeBannerLayout = findViewById(R.id.native_ad_container);
        LinearLayout linearLayout = findViewById(R.id.ad_layout);
        NativeAdManager.getInstance().loadSmallNativeAd(this, nativeBannerLayout, linearLayout);

        listView = (ListView) findViewById(R.id.lv_deatils);
        emptyText = (TextView) findViewById(R.id.nofound);
        Intent intent = getIntent();
        // The bank name is read straight from the extra and passed unchanged to the query.
        bankName = intent.getStringExtra("bank_name");
        BankDatabaseHelper sQLiteHelper = new BankDatabaseHelper(this, getFilesDir().getAbsolutePath());
        try {
            // The database must be prepared before the query; an IOException is only logged and
            // the query still runs.
            sQLiteHelper.prepareDatabase();
        } catch (IOException e) {
            Log.e("Details", e.getMessage());
        }
        records = sQLiteHelper.getSmsInfoByBank(bankName);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The empty text is only ever made visible here, never hidden again, and the adapter below
        // is still attached with the empty list.
        if (records.size() <= 0) {
            emptyText.setVisibility(View.VISIBLE);
        }
        listView.setAdapter(new BankNameAdapter(this, records));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long j) {
                InterstitialAdManager.getInstance();
                // An item tap counts toward the same shared ad schedule as back presses.
                AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);

                AppPreferences.getInstance(Bank_Dial_SMS_Activity.this);
                String user_name = AppPreferences.getLoginUser();
                ConfigParser parser = new ConfigParser();
                AdConfig config = parser.parse(user_name, AdConfig.class);
                // An ad shows only for a non-zero click counter that evenly divides the stored
                // count, e.g. counter 4 and count 8.
                if (config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0) {
                    InterstitialAdManager.getInstance().showAd(Bank_Dial_SMS_Activity.this, new InterstitialAdManager.AdCompletionListener() {
                        @Override
                        public void onComplete() {
                            AppState.selectedBankItem = new BankItem();
                            // The position indexes records directly, which lines up because the
                            // adapter was built from this same list and records is not changed
                            // afterwards.
                            AppState.selectedBankItem = records.get(position);
                            Bank_Dial_SMS_Activity.this.startActivity(new Intent(Bank_Dial_SMS_Activity.this, Bank_Send_SMS_DetailActivity.class));
                        }
                    });
                } else {
                    AppState.selectedBankItem = new BankItem();
                    AppState.selectedBankItem = records.get(position);
                    // Without an ad, the selection is stored and the detail screen opened right
                    // away, the same hand-off as in the callback.
                    Bank_Dial_SMS_Activity.this.startActivity(new Intent(Bank_Dial_SMS_Activity.this, Bank_Send_SMS_DetailActivity.class));
                }
            }
        });
    }
}
