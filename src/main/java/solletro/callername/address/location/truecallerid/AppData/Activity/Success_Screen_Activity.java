/*
 * Shows a confirmation screen with the phone number held in AppState and a message about when
 * details will reach the registered email address. When AppState.registerTime is set, it is
 * reformatted to a day-month-year string and compared with today's date. The whole days elapsed
 * then choose between a countdown message and a later-notice message; otherwise only the presence
 * of the email address picks the text. Back, the done text and the back image all lead through
 * onBackPressed to StartTwooptionMainActivity, possibly after a full-screen ad.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;

import parser.ConfigParser;

import common.AppState;
import common.PrefsHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Success_Screen_Activity extends AppCompatActivity {

    RelativeLayout callerIdLayout;
    TextView purchaseNumberText;
    TextView purchaseSecondText;

    /**
     * Formats today in the device's default zone and locale with the same dd-MM-yyyy pattern that
     * onCreate later parses, so both strings name calendar days.
     */
    private String getCurrentDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date today = Calendar.getInstance().getTime();
        return dateFormat.format(today);
    }

    /**
     * Turns a timestamp in the yyyy-MM-dd hh:mm:ss pattern into dd-MM-yyyy, dropping the time. It
     * throws ParseException when the input does not match, and the caller's date string then stays
     * null.
     */
    private String formatRegisterDate(String rawDate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        return sdf.format(currentFormat.parse(rawDate));
    }

    /**
     * Runs the default back handling first, then opens StartTwooptionMainActivity and finishes. On
     * the ad path those steps wait for the AltInterstitialAdManager callback.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent(Success_Screen_Activity.this, StartTwooptionMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        InterstitialAdManager.getInstance();
        // Shares the static counter with the other screens: the old value is stored and tested
        // against the config's click counter.
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.counter++);
        AppPreferences.getInstance(this);
        String s_config = AppPreferences.getLoginUser();
        AdConfig adConfig = new ConfigParser().parse(s_config, AdConfig.class);
        if (adConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % adConfig.getClickCounter() == 0) {
            AltInterstitialAdManager.getInstance().showAd(Success_Screen_Activity.this, new AltInterstitialAdManager.AltAdCompletionListener() {
                @Override
                public void onComplete() {
                    startActivity(intent);
                    finish();
                }
            });
        }else  {
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successscreen);

        // Load native ad
        NativeAdManager.getInstance().loadNativeAd(this,
                findViewById(R.id.native_ad_container),
                findViewById(R.id.ad_layout));

        new PrefsHelper(this);

        callerIdLayout = (RelativeLayout) findViewById(R.id.callerid_main_ll);
        purchaseNumberText = (TextView) findViewById(R.id.purchase_number_tv);
        purchaseSecondText = (TextView) findViewById(R.id.purchase_second_tv);
        purchaseNumberText.setText(AppState.phoneNumber+"");
        // Null when no address is registered; the check below then shows no address.
        String sv_reg_email = AppState.userEmail;

        // A null or empty register time skips the day count and falls to the email-only messages.
        if(AppState.registerTime !=null && !AppState.registerTime.equals("")){
            Log.e("geresgitertime"," :: "+"  " +AppState.registerTime);
            String sv_reg_date = null;
            try {
                sv_reg_date = formatRegisterDate(AppState.registerTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String sv_reg_cdate = getCurrentDate();
            SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
            // UTC has no daylight-saving change, so two midnights are whole days apart.
            myFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            try {
                // Both strings go through the same UTC formatter, so each becomes midnight of its
                // day and their difference is a whole number of days in milliseconds.
                Date date1 = myFormat.parse(sv_reg_cdate);

                Date date2 = myFormat.parse(sv_reg_date);
                long diff = date1.getTime() - date2.getTime();

                // Reduces milliseconds to days step by step. A three-day gap is 259,200,000 ms,
                // which becomes 259,200 s, then 4,320 min, 72 h and finally 3 days.
                long interval = diff / 1000;

                interval = interval / 60;

                interval = interval / 60;

                interval = interval / 24;

                // Fewer than seven days since registration shows the days left: after 3 days the
                // text says within 4 days. A register date later than today gives a negative
                // interval and also lands here.
                if(interval < 7){
                    Log.e("geresgitertime"," :: "+"  try less "+interval);
                    purchaseSecondText.setText("On Your Register Email Address\n" + sv_reg_email + " \nwith in " + (7 - interval)+ " days");
                }else{
                    Log.e("geresgitertime"," :: "+"  try more "+interval);
                    purchaseSecondText.setText("We will notify you when we send a Detail\n" +"On Register Email Address\n" + sv_reg_email);
                }

            }catch(ParseException e){
                Log.e("geresgitertime"," :: "+" catch "+e.getMessage());
                e.printStackTrace();
            }
        }else{
            Log.e("geresgitertime"," :: "+" else ");
            // Without a register time, a non-empty email gets the full seven-day wording and a
            // missing one gets a generic line.
            if(sv_reg_email != null && !sv_reg_email.equals("")){
                purchaseSecondText.setText("On Your Register Email Address\n" + sv_reg_email + " \nwith in 7 days");
            }else{
                purchaseSecondText.setText("On Your Register Email Address.");
            }
        }


        findViewById(R.id.done_go_back_tv).setOnClickListener(v -> {
            onBackPressed(); // may show an ad first
        });

        findViewById(R.id.back_iv).setOnClickListener(v -> {
            onBackPressed(); // may show an ad first
        });

    }
}
