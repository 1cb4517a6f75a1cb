/*
 * Robolectric tests for AdMainActivity's home screen. They cover the start button's chain of
 * write-settings check, runtime permissions and interstitial gate before
 * StartTwooptionMainActivity, as well as the rate, more, privacy, share and back actions and the
 * VPN login done at launch. setUp stores settings JSON through AppPreferences, calls
 * g5.a.setFill(false), loads AltInterstitialAdManager and idles the main looper so the load
 * settles before any launch. InterstitialAdManager.counter is static and shared, so every test
 * starts it at 0. App-op and permission state are set through Robolectric shadows instead of real
 * dialogs.
 */
package solletro.callername.address.location.truecallerid.SpleshData.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.anchorfree.sdk.n5_2;

import common.Permissions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.util.Arrays;

import solletro.callername.address.location.truecallerid.AppData.Activity.StartTwooptionMainActivity;
import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AltInterstitialAdManager;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;

@RunWith(RobolectricTestRunner.class)
public class AdMainActivityTest {
    /**
     * The class name the start button must lead to once every gate has passed.
     */
    private static final String TWO_OPTIONS = StartTwooptionMainActivity.class.getName();
    private Application app;

    /** Settings with clickCounter 3, no interstitial loaded, shared counter at 0 (the next tap hits). */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(app);
        AppPreferences.setLoginUser("{\"clickCounter\":3}");
        g5.a.setFill(false);
        AltInterstitialAdManager.getInstance().loadAd(app);
        // Idling delivers the load result posted to the main looper before any activity is built.
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAdManager.counter = 0;
    }

    private AdMainActivity launch() {
        return Robolectric.buildActivity(AdMainActivity.class).setup().get();
    }

    private void writeSettings(int mode) {
        // This sets the write-settings app-op for this uid and package. MODE_ERRORED makes the
        // activity's check fail and MODE_ALLOWED makes it pass.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(), mode);
    }

    private static String next(ShadowActivity shadow) {
        // This takes the next started activity off the shadow's queue. If nothing was started it
        // throws a NullPointerException, which fails the test.
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startAsksWriteSettingsThenPermissionsThenOpensTwoOptionsAtOnceWithNoAd() {
        AdMainActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        // With no ad loaded, the ad container starts hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_layout).getVisibility());

        // Step one: without write-settings, the tap opens ACTION_MANAGE_WRITE_SETTINGS for result
        // with request code 111 and goes no further.
        writeSettings(AppOpsManager.MODE_ERRORED);
        activity.findViewById(R.id.solletro_start_layout).performClick();
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
        assertEquals(111, settings.requestCode);

        // Step two: with the op allowed but permissions missing, the tap asks for exactly
        // Permissions.required under Permissions.requestCode. Robolectric records this request as
        // a REQUEST_PERMISSIONS activity start.
        writeSettings(AppOpsManager.MODE_ALLOWED);
        activity.findViewById(R.id.solletro_start_layout).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        assertEquals(Arrays.asList(Permissions.required), Arrays.asList(shadow.getLastRequestedPermission().requestedPermissions));
        assertEquals(Permissions.requestCode, shadow.getLastRequestedPermission().requestCode);

        // Step three: with everything granted, the two-option screen opens immediately. The shared
        // counter still moves from 0 to 1 even though no ad was shown.
        shadowOf(app).grantPermissions(Permissions.required);
        activity.findViewById(R.id.solletro_start_layout).performClick();
        assertEquals(TWO_OPTIONS, next(shadow));
        assertEquals(1, InterstitialAdManager.counter);
    }

    /** Stored count 0 hits the gate and waits for the ad's dismissal; 1 misses it. */
    @Test
    public void loadedAdShowsOnlyWhenCounterHits() {
        // The settings and permission gates are cleared first, so the tap reaches the ad decision.
        writeSettings(AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(Permissions.required);
        // Fill is switched on and the manager reloaded before launch, so an interstitial is ready.
        g5.a.setFill(true);
        AltInterstitialAdManager.getInstance().loadAd(app);
        shadowOf(Looper.getMainLooper()).idle();
        AdMainActivity activity = launch();
        int shown = g5.a.getShownCount();

        // First tap, counter at 0: the ad is shown and nothing starts until the main looper runs;
        // only after that does the two-option screen open.
        activity.findViewById(R.id.solletro_start_layout).performClick();
        assertEquals(shown + 1, g5.a.getShownCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TWO_OPTIONS, next(shadowOf(activity)));

        // Second tap, counter at 1: the shown count stays the same and navigation is immediate.
        activity.findViewById(R.id.solletro_start_layout).performClick();
        assertEquals(shown + 1, g5.a.getShownCount());
        assertEquals(TWO_OPTIONS, next(shadowOf(activity)));
    }

    @Test
    public void adLoaderShowsItsLayout() {
        AdMainActivity activity = launch();
        // ADLoader is shown as a fragment dialog. executePendingTransactions forces the show so
        // the dialog exists before the assertions.
        new ADLoader().show(activity.getFragmentManager(), "ad_loader");
        activity.getFragmentManager().executePendingTransactions();
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        // innerText gathers the dialog's visible text, so this checks for the layout's loading
        // label.
        assertTrue(ShadowView.innerText(loader.getWindow().getDecorView()).contains("Loading ad"));
    }

    @Test
    public void rateAndMoreOpenStoreOrToastWithoutHandler() {
        AdMainActivity activity = launch();
        // Rate opens a VIEW intent on the store details page for this package name.
        activity.findViewById(R.id.solletro_rate_layout).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), rate.getDataString());
        activity.findViewById(R.id.solletro_more_layout).performClick();
        // More opens the developer listing page instead of the app page.
        assertEquals("https://play.google.com/store/apps/developer?id=Solletro", shadowOf(activity).getNextStartedActivity().getDataString());

        // checkActivities(true) makes startActivity throw when nothing resolves the intent, so the
        // same tap now takes the no-handler path and shows a toast.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.solletro_more_layout).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyOpensPolicyPageThatClosesOnUp() {
        AdMainActivity activity = launch();
        // Privacy starts AdWebActivity, which is then built from that intent to check what its
        // WebView does.
        activity.findViewById(R.id.solletro_privacy_layout).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdWebActivity.class.getName(), privacy.getComponent().getClassName());

        AdWebActivity web = Robolectric.buildActivity(AdWebActivity.class, privacy).setup().get();
        WebView webView = web.findViewById(R.id.acc_policy);
        // The policy page is loaded from the local server's port 18080.
        assertEquals("http://127.0.0.1:18080/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // An http link stays in the WebView and returns false. A non-http scheme returns true and
        // is handed to an outside activity with the same URI.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:18080/other.html"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:support@example.com"));
        assertEquals("mailto:support@example.com", shadowOf(web).getNextStartedActivity().getDataString());
        // The home, or up, menu item finishes the page.
        shadowOf(web).clickMenuItem(android.R.id.home);
        assertTrue(web.isFinishing());
    }

    @Test
    public void shareSendsBannerThroughFileProviderAndBackOpensExit() {
        AdMainActivity activity = launch();
        // Share starts a chooser. Its wrapped intent carries the banner as EXTRA_STREAM, a content
        // URI under the package name plus '.provider' authority, on the external_cache path.
        activity.findViewById(R.id.solletro_share_layout).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://" + app.getPackageName() + ".provider/external_cache/image.png", image.toString());
        // The banner must actually have been written to the external cache file, not just
        // referenced.
        assertTrue(new File(activity.getExternalCacheDir(), "image.png").length() > 0);

        // The back button starts AdExitActivity and finishes the home screen, so the exit screen
        // takes its place.
        activity.findViewById(R.id.back).performClick();
        assertEquals(AdExitActivity.class.getName(), next(shadowOf(activity)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vpnSettingsLogInAndConnectToSelectedCountry() {
        // n5_2.session is static; it is cleared so the first launch can show that it leaves the
        // field null.
        n5_2.session = null;
        launch();
        // With setUp's settings, which have no vpnEnabled, n5_2.session stays null.
        assertNull(n5_2.session);

        // These settings enable the VPN and name the preferences file and keys to read. The
        // carrier stored under vpn_carrier ('carrier-2') must win over baseCarrierId
        // ('carrier-1').
        AppPreferences.setLoginUser("{\"clickCounter\":3,\"vpnEnabled\":true,\"selectedCountry\":\"de\","
                + "\"sharedPrefsName\":\"vpn_prefs\",\"storedHostUrl\":\"vpn_host\",\"baseHost\":\"http://127.0.0.1:18080/\","
                + "\"storedCarrierId\":\"vpn_carrier\",\"baseCarrierId\":\"carrier-1\"}");
        // commit() writes synchronously, so the value is already stored when the activity reads it
        // during launch.
        app.getSharedPreferences("vpn_prefs", Context.MODE_PRIVATE).edit().putString("vpn_carrier", "carrier-2").commit();
        launch();
        assertEquals("carrier-2", n5_2.clientInfo.getCarrierId());
        assertEquals("de", n5_2.session.getCountry());
        // The session must carry the selectedCountry 'de' and all three protocols in this order.
        assertEquals(Arrays.asList("hydra", "openvpn_tcp", "openvpn_udp"), n5_2.session.getProtocols());
    }
}
