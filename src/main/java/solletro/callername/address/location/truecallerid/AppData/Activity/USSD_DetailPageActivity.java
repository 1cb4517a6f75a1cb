/*
 * Lists USSD menu options for one service chosen by the "serv" int extra and copies the tapped
 * option's code to the clipboard. onCreate fills two parallel arrays: menuLabels for the adapter
 * and ussdCodes for copying, so a tapped row's position indexes the matching code. The back image
 * and system back close the screen, possibly after a full-screen ad gated by the shared static
 * counter and the parsed AdConfig. A medium native ad is loaded when the screen is created.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import parser.ConfigParser;

import app.listing.UssdOptionAdapter;

public class USSD_DetailPageActivity extends AppCompatActivity {

    ListView optionList;
    ImageView backButton;
    TextView titleText;
    /**
     * Parallel arrays: entry i of menuLabels describes entry i of ussdCodes. Both must keep the
     * same length, or a tapped row could index past the end of the codes.
     */
    String [] menuLabels, ussdCodes;

    /**
     * Looks up the code by list position and copies it; for service 1 and position 2 the clipboard
     * gets *99*1*3#. Valid only after onCreate has filled ussdCodes for a known service.
     */
    public void copyNumber(int index) {
        String code = ussdCodes[index];
        ClipboardManager clipboardManager =
                (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("label", code + "#");  // USSD code with trailing #
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this, "Copied Number", Toast.LENGTH_SHORT).show();
    }

    /**
     * Finishes only after the alternate interstitial reports completion when the ad gate passes,
     * and at once otherwise. The counter is bumped either way.
     */
    @Override
    public void onBackPressed() {
        InterstitialAdManager.getInstance();
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
        AppPreferences.getInstance(this);
        String s_config = AppPreferences.getLoginUser();
        AdConfig adConfig = new ConfigParser().parse(s_config, AdConfig.class);
        if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
            AltInterstitialAdManager.getInstance().showAd(USSD_DetailPageActivity.this, new AltInterstitialAdManager.AltAdCompletionListener() {
                @Override
                public void onComplete() {
                    finish();
                }
            });
        }else {
            finish();
        }
    }

    private UssdOptionAdapter menuAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ussddetail_page);

        // Load medium native ad
        NativeAdManager.getInstance().loadMediumNativeAd(this,
                findViewById(R.id.native_ad_container),
                findViewById(R.id.ad_layout));

        backButton = (ImageView) findViewById(R.id.back_iv);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed(); // may show an ad first
            }
        });

        Intent intent = getIntent();
        String title;
        // A missing extra defaults to 0, which matches none of the branches below. menuAdapter
        // then stays null, the list shows no rows and nothing can be copied.
        int service = intent.getIntExtra("serv",0);
        title = intent.getStringExtra("title");
        titleText = (TextView) findViewById(R.id.detail_title);
        titleText.setText(""+title);
        optionList = (ListView) findViewById(R.id.listview);
        optionList.setDivider(null);

        // Services 1, 7 and 4 each define their own labels and codes, and the number after *99* in
        // every code equals the service value.
        if(service == 1) {
            menuLabels = new String[]{
                    "1. To Mobile Number",
                    "2. To Payment Address",
                    "3. To Saved Beneficiary",
                    "4. To IFSC, Account No.",
                    "5. To MMID Mobile No."
            };

            ussdCodes = new String[]{
                    "*99*1*1",
                    "*99*1*2",
                    "*99*1*3",
                    "*99*1*4",
                    "*99*1*5"
            };

            menuAdapter = new UssdOptionAdapter(USSD_DetailPageActivity.this, menuLabels);
        }
        else if(service == 7){
            menuLabels = new String[]{
                    "1. Reset / Forgot UPI PIN",
                    "2. Change UPI PIN",
            };

            ussdCodes = new String[]{
                    "*99*7*1",
                    "*99*7*2",
            };

            menuAdapter = new UssdOptionAdapter(USSD_DetailPageActivity.this, menuLabels);
        }else if(service == 4){
            menuLabels = new String[]{
                    "1. Change Bank Account",
                    "2. Change Language",
                    "3. My Bank Link Detail",
                    "4. My Payment Address",
                    "5. Manage Beneficiary"
            };

            ussdCodes = new String[]{
                    "*99*4*1",
                    "*99*4*2",
                    "*99*4*3",
                    "*99*4*4",
                    "*99*4*5"
            };

            menuAdapter = new UssdOptionAdapter(USSD_DetailPageActivity.this, menuLabels);
        }

        // Set after the branches so the adapter matches the chosen service; rows appear in array
        // order, which copyNumber relies on.
        optionList.setAdapter(menuAdapter);

        optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                copyNumber(position);
            }
        });
    }

}
