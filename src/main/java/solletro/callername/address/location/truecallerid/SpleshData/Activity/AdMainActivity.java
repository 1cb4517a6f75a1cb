/*
 * Acts as the home screen after the splash. It parses the settings JSON stored by the splash
 * screen into an AdConfig, and when that config enables the VPN it gathers country values, sets up
 * the VPN SDK and authenticates; a successful login then starts a connection. Image buttons lead
 * to the next screen, this app's store page, the privacy page, a share sheet and the developer's
 * store page. Start and back share one interstitial counter and show an ad on every Nth tap, N
 * being the config's click counter, before they navigate. The VPN helpers and
 * getSharedPreferencesForApp read the appConfig field, so they need onCreate to have filled it
 * first.
 */
package solletro.callername.address.location.truecallerid.SpleshData.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.NotificationConfig;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.sdk.e4_2;
import com.anchorfree.sdk.m5_2;
import com.anchorfree.sdk.n5_2;
import com.anchorfree.sdk.r5_2;
import com.anchorfree.sdk.x5_2;
import com.northghost.caketube.h_2;

import solletro.callername.address.location.truecallerid.AppData.Activity.StartTwooptionMainActivity;
import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.NativeAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.Utils.AppConstants;

import com.google.gson.Gson;

import common.Permissions;

import f3.o_2;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AdMainActivity extends AppCompatActivity {

    private ImageView startButton;
    private ImageView albumButton;
    private ImageView rateButton;
    private ImageView privacyButton;
    private ImageView shareButton;
    private ImageView moreButton;
    /**
     * Holds the URI of the most recently shared image; only shareAppImage sets it.
     */
    private Uri shareUri;
    /**
     * Parsed in onCreate and read later by initVpnSdk, startVpnConnection and
     * getSharedPreferencesForApp.
     */
    AdConfig appConfig;
    String configJson;
    /**
     * collectCountryParams fills this map: the UI locale's country goes under cntry, and the
     * device country, upper-cased, goes under cntrynew.
     */
    Map<String, String> requestParams = new HashMap<>();
    /**
     * Starts false. Only authenticateVpn's callbacks change it, and startVpnConnection does
     * nothing while it is false.
     */
    private boolean vpnEnabled;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.abc_activity_main);

        AppPreferences.getInstance(this);
        // Reads the settings JSON that AdSplashActivity saved with setLoginUser; the fields below
        // assume such a save has happened.
        configJson = AppPreferences.getLoginUser();


        Gson parser = new Gson();
        // Gson returns null for a null string, so with no saved settings appConfig is null when
        // the next line dereferences it.
        appConfig = parser.fromJson(configJson, AdConfig.class);



        // The order matters: country values, then SDK setup, then authentication, whose success
        // callback starts the connection.
        if(appConfig.isVpnEnabled()){

            collectCountryParams();
            initVpnSdk();
            authenticateVpn();
        }
        // The native ad loads whether or not the VPN is enabled.
        NativeAdManager.getInstance().loadNativeAd(this, findViewById(R.id.native_ad_container), findViewById(R.id.ad_layout));

        backButton = (ImageView) findViewById(R.id.back);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sends the back arrow through onBackPressed so it gets the same ad counting and
                // exit screen as the system back key.
                onBackPressed();

            }
        });
        startButton = (ImageView) findViewById(R.id.solletro_start_layout);
        albumButton = (ImageView) findViewById(R.id.solletro_alumb_layout);
        rateButton = (ImageView) findViewById(R.id.solletro_rate_layout);
        privacyButton = (ImageView) findViewById(R.id.solletro_privacy_layout);
        shareButton = (ImageView) findViewById(R.id.solletro_share_layout);
        moreButton = (ImageView) findViewById(R.id.solletro_more_layout);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Below Android 6.0 there is no write-settings grant or runtime permission check,
                // so navigation proceeds at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    showAdAndStartMain();

                } else {
                    // Check if WRITE_SETTINGS permission is granted
                    if (!Settings.System.canWrite(AdMainActivity.this)) {
                        // Opens the system grant screen. This class does not override
                        // onActivityResult, so after returning the user must tap start again.
                        requestWriteSettingsPermission();
                    } else {
                        // Check if other necessary permissions are granted
                        if (Permissions.anyDenied(AdMainActivity.this, Permissions.required)) {
                            // When this check returns true, the permissions in Permissions.required are
                            // requested instead of continuing, so navigation again waits for
                            // another tap.
                            ActivityCompat.requestPermissions(AdMainActivity.this, Permissions.required, Permissions.requestCode);
                        } else {

                            showAdAndStartMain();
                        }
                    }
                }

            }
        });
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the store listing from this app's own package name; openUrl handles the
                // case where no app can open it.
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                openUrl(url);
            }
        });
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the in-app privacy page, which loads AppConstants.privacyPolicyUrl.
                Intent intent = new Intent(getApplicationContext(), AdWebActivity.class);
                startActivity(intent);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAppImage();
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url_ = "https://play.google.com/store/apps/developer?id=" + AppConstants.developerId;
                openUrl(url_);
            }
        });

    }
    /**
     * The package: data URI opens the write-settings screen for this app; request code 111 is
     * passed, but nothing here reads the result.
     */
    private void requestWriteSettingsPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 111);
    }

    /**
     * Both lookups sit in one try, so an exception is printed and leaves only the entries put
     * before it. Example: a locale of en_GB and a SIM ISO of gb give cntry GB and cntrynew GB.
     */
    private void collectCountryParams() {
        try {
            String countryCode = null;
            // From Android 7.0 the configuration holds a locale list, and entry 0 is the primary
            // locale. Older versions only have the single locale field.
            Locale currentLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? getResources().getConfiguration().getLocales().get(0)
                    : getResources().getConfiguration().locale;
            countryCode = currentLocale.getCountry();
            requestParams.put("cntry", countryCode);
            String response = getDeviceCountryCode(getApplicationContext()).toUpperCase();
            requestParams.put("cntrynew", response);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Reads the CDMA home operator through hidden SystemProperties by reflection. The first three
     * digits are matched against the table below. An unlisted prefix, or any of the caught
     * reflection, null, short and non-numeric value errors, gives null.
     */
    private static String getCountryFromSystemProperty() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            // SystemProperties.get is static, so the class object passed as the receiver is
            // ignored by invoke.
            String mcc = (String) get.invoke(systemProperties, "ro.cdma.home.operator.numeric");

            String countryCode = null;
            // Only the first three characters are parsed. For example, 31000 gives 310 and then
            // US, while 99999 falls to default and returns null.
            switch (Integer.parseInt(mcc.substring(0, 3))) {
                case 204:
                    countryCode = "NL"; // Netherlands
                    break;
                case 232:
                    countryCode = "AT"; // Austria
                    break;
                case 247:
                    countryCode = "LV"; // Latvia
                    break;
                case 255:
                    countryCode = "UA"; // Ukraine
                    break;
                case 262:
                    countryCode = "DE"; // Germany
                    break;
                case 283:
                    countryCode = "AM"; // Armenia
                    break;
                case 310:
                case 311:
                case 312:
                case 316:
                    countryCode = "US"; // United States
                    break;
                case 330:
                    countryCode = "PR"; // Puerto Rico
                    break;
                case 414:
                    countryCode = "MM"; // Myanmar
                    break;
                case 434:
                    countryCode = "UZ"; // Uzbekistan
                    break;
                case 450:
                    countryCode = "KR"; // South Korea
                    break;
                case 455:
                    countryCode = "MO"; // Macao
                    break;
                case 460:
                    countryCode = "CN"; // China
                    break;
                case 619:
                    countryCode = "SL"; // Sierra Leone
                    break;
                case 634:
                    countryCode = "SD"; // Sudan
                    break;
                default:
                    break;
            }
            return countryCode;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException | NullPointerException
                | IndexOutOfBoundsException | NumberFormatException ignored) {
            return null;
        }
    }
    /**
     * Tries the SIM country first, then the CDMA home operator or the current network's country,
     * then the UI locale, and finally returns us. Each step accepts only a two-letter code and
     * returns it lower-cased.
     */
    private static String getDeviceCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (tm != null) {
            // Query first getSimCountryIso()
            String countryCode = tm.getSimCountryIso();
            // A blank or malformed ISO string fails the length check and falls through to the next
            // source.
            if (countryCode != null && countryCode.length() == 2)
                return countryCode.toLowerCase();

            // CDMA phones take the system-property table; other phone types use the network's
            // country ISO.
            if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA)
                countryCode = getCountryFromSystemProperty();
            else
                countryCode = tm.getNetworkCountryIso();

            if (countryCode != null && countryCode.length() == 2)
                return countryCode.toLowerCase();

        }

        //if network country not available (tablets maybe), get country code from Locale class
        int sdkVersion = Build.VERSION.SDK_INT;
        Configuration config = context.getResources().getConfiguration();
        String countryCode = (sdkVersion < Build.VERSION_CODES.N ? config.locale : config.getLocales().get(0))
                .getCountry();
        // A language-only locale such as en gives an empty country, so it falls through to the us
        // default.
        if (countryCode != null && countryCode.length() == 2 /* Locale country code is available */)
            return countryCode.toLowerCase();

        // Worst case scenario :
        return "us";
    }
    /**
     * Writes the banner resource to image.png in the external cache, overwriting any earlier copy,
     * then shares it through a chooser with the store link as text. A failed write is rethrown as
     * a RuntimeException, so no share sheet opens.
     */
    private void shareAppImage() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.banner);
        File sdCard = new File(getExternalCacheDir() + "/image.png");
        try {
            FileOutputStream out = new FileOutputStream(sdCard);
            // The PNG format is lossless, so the quality value of 100 has no effect.
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Sends both EXTRA_TEXT and EXTRA_STREAM; each target app decides whether it uses the
        // link, the image or both.
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        // From Android 6.0 the file is exposed through FileProvider, whose authority is the
        // package name plus .provider; getUriForFile throws if no provider with that authority
        // covers the path. Older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shareUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", sdCard);
        } else {
            shareUri = Uri.fromFile(sdCard);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    public void showAdAndStartMain() {
        // Post-increment stores the value before it is bumped. With a click counter of 3 the
        // stored values run 0, 1, 2, 3, so the ad shows on the 1st and 4th taps. A getClickCounter()
        // of 0 shows no ad.
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.getInstance().counter++);
        AppPreferences.getInstance(this);
        // Parses the settings again into a local that shadows the field, so this method works from
        // the latest saved JSON.
        String configJson = AppPreferences.getLoginUser();
        Gson parser = new Gson();
        AdConfig appConfig = parser.fromJson(configJson, AdConfig.class);

        // Check if it is time to show an interstitial ad
        boolean shouldShowAd = appConfig.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % appConfig.getClickCounter() == 0;

        // On the ad path, the next screen opens only from onComplete, so navigation depends on
        // AltInterstitialAdManager calling it.
        if (shouldShowAd) {
            // Show the interstitial ad
            AltInterstitialAdManager.getInstance().showAd(this, new AltInterstitialAdManager.AltAdCompletionListener() {
                @Override
                public void onComplete() {
                    // After the ad is closed, proceed to StartTwooptionMainActivity
                    startActivity(new Intent(getApplicationContext(), StartTwooptionMainActivity.class));
                }
            });
        } else {

            // The path without an ad opens the same screen right away and keeps this activity on
            // the back stack.
            Intent intent = new Intent(this, StartTwooptionMainActivity.class);


            startActivity(intent);

        }
    }


    /**
     * Runs only after authenticateVpn succeeds, because that callback sets vpnEnabled and then
     * calls this method. It gathers three protocol names, the hydra name, two wildcard domain
     * patterns and the config's selected country into the session builder. The callback only logs
     * errors and completion.
     */
    protected void startVpnConnection() {

        if (vpnEnabled) {
            List<String> protocols = new ArrayList<>();
            protocols.add("hydra");
            protocols.add("openvpn_tcp");
            protocols.add("openvpn_udp");

            List<String> carrierBypass = new LinkedList<>();
            carrierBypass.add("*facebook.com");
            carrierBypass.add("*wtfismyip.com");
            // connect
            x5_2 vpn = n5_2.a().a();
            SessionConfig.b sessionBuilder = new SessionConfig.b();
            sessionBuilder.u("m_ui");
            sessionBuilder.w(protocols);
            sessionBuilder.x(appConfig.getSelectedCountry());
            sessionBuilder.v("hydra");
            sessionBuilder.o(t2.a.c_2.a().b(carrierBypass));
            vpn.a(sessionBuilder.p(),
                    new d3.c_2() {
                        @Override
                        public void a(o_2 error) {
                            Log.e("VPN Error", ":------");
                        }

                        @Override
                        public void complete() {
                            Log.e("VPN complete", ":------");

                        }
                    }
            );
        }
    }

    /**
     * The preferences file name comes from appConfig, so this throws if onCreate could not parse
     * the settings.
     */
    public SharedPreferences getSharedPreferencesForApp() {
        return getSharedPreferences(appConfig.getSharedPrefsName(), MODE_PRIVATE);
    }

    /**
     * Opens any URL with ACTION_VIEW. When no app can handle it, the toast's text assumes the link
     * was a store link.
     */
    public void openUrl(String url) {
        Uri link = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, link);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds client info from values stored in the app's preferences under keys named by the
     * config. When no stored value exists, it falls back to the config's base host and base
     * carrier id.
     */
    public void initVpnSdk() {
        SharedPreferences preferences = getSharedPreferencesForApp();

        ClientInfo.b clientInfoBuilder = ClientInfo.newBuilder();
        clientInfoBuilder.c(preferences.getString(appConfig.getStoredHostUrl(), appConfig.getBaseHost()));
        clientInfoBuilder.e(preferences.getString(appConfig.getStoredCarrierId(), appConfig.getBaseCarrierId()));
        ClientInfo clientInfo = clientInfoBuilder.d();

        List<m5_2> modules = new ArrayList<>();
        modules.add(e4_2.a());
        modules.add(h_2.a());
        modules.add(h_2.b());


        n5_2.g(modules, d3.c_2.a_4);
        r5_2 builder = UnifiedSDKConfig.newBuilder();
        builder.b(false);
        n5_2.b(clientInfo, builder.a());


        // The notification configuration uses the app name as its title.
        n5_2.f(NotificationConfig.newBuilder()
                .title(getResources().getString(R.string.app_name))
                .build());
    }

    /**
     * Success sets vpnEnabled and starts the connection immediately; failure clears the flag, so
     * startVpnConnection stays inert.
     */
    protected void authenticateVpn() {

        d2.a authMethod = d2.a.a();
        n5_2.a().b().d(authMethod, new d3.b<i2.d_2>() {
            @Override
            public void a(o_2 sdkError) {
                vpnEnabled = false;
            }

            @Override
            public void b(i2.d_2 user) {
                vpnEnabled = true;
                startVpnConnection();
            }
        });
    }

    /**
     * Replaces the default back behaviour. It applies the same every-Nth interstitial rule as
     * showAdAndStartMain, then opens the exit screen and finishes this activity, either after the
     * ad completes or at once.
     */
    @Override
    public void onBackPressed() {
        final String configJson;
        // The counter is the singleton's field, so start taps and back presses advance one shared
        // sequence.
        AppPreferences.setFullScreenAdClickCount(InterstitialAdManager.getInstance().counter++);
        AppPreferences.getInstance(this);
        configJson = AppPreferences.getLoginUser();
        Gson parser = new Gson();
        AdConfig config = parser.fromJson(configJson, AdConfig.class);


        boolean shouldShowAd = config.getClickCounter() != 0 && AppPreferences.getFullScreenAdClickCount() % config.getClickCounter() == 0;
        if (shouldShowAd) {

            AltInterstitialAdManager.getInstance().showAd(this, new AltInterstitialAdManager.AltAdCompletionListener() {
                @Override
                public void onComplete() {

                    startActivity(new Intent(AdMainActivity.this, AdExitActivity.class));
                    // Finishing removes this screen, so going back from the exit screen does not
                    // land here.
                    finish();
                }
            });
        } else {
            startActivity(new Intent(AdMainActivity.this, AdExitActivity.class));
            finish();

        }
    }

}
