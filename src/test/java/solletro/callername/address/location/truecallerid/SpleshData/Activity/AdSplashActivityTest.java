/*
 * Robolectric tests for AdSplashActivity, which fetches settings from AppClass.baseUrl, stores
 * them through AppPreferences, may show an app-open ad and then starts AdMainActivity. Each test
 * builds the splash and pumps the main looper with await until an activity start is recorded.
 * AppClass.baseUrl is static and two tests change it, so it is captured per instance and restored
 * in tearDown together with g5.a's fill setting. The failure cases check that the stored settings
 * survive unchanged.
 */
package solletro.callername.address.location.truecallerid.SpleshData.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StandInServer;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.Utils.AppClass;

@RunWith(RobolectricTestRunner.class)
public class AdSplashActivityTest {
    /**
     * Captured when the test instance is created, before the test body changes the static.
     */
    private final String baseUrl = AppClass.baseUrl;

    /** Runs the main looper (and its delayed posts) until the condition holds, at most ~20 s. */
    static boolean await(BooleanSupplier condition) {
        // The condition is checked before each idle, so one that already holds returns without
        // advancing the looper. The 50 ms real sleep lets network threads post their replies.
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interruption ends the wait as a failure instead of propagating.
                return false;
            }
        }
        return false;
    }

    private Intent runToNextScreen() {
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(AdSplashActivity.class).setup().get());
        // A one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes the intent from the queue, so the first non-null read has to be stored.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = splash.getNextStartedActivity()) != null);
        // This is null if nothing started within the wait, and the caller's first assertion then
        // fails with a NullPointerException.
        return next[0];
    }

    @Before
    public void setUp() {
        StandInServer.start();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppClass.baseUrl = baseUrl;
        // Fill is turned off again so a filled ad does not carry over into other tests.
        g5.a.setFill(false);
    }

    @Test
    public void splashStoresThisAppsSettingsShowsFilledAdThenOpensHome() {
        g5.a.setFill(true);
        int shown = g5.a.getShownCount();
        Intent next = runToNextScreen();
        assertEquals(AdMainActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one ad is shown on the way to the home screen.
        assertEquals(shown + 1, g5.a.getShownCount());
        // The stored JSON is parsed back into AdConfig with Gson to check that the reply's open-ad
        // id and click counter of 3 were saved.
        AdConfig stored = new Gson().fromJson(AppPreferences.getLoginUser(), AdConfig.class);
        assertEquals("stand-in/app-open", stored.getAdmobOpenAdId());
        assertEquals(3, stored.getClickCounter());
    }

    @Test
    public void serverDownToastsAndGoesOnWithStoredSettings() {
        // A local port with no server behind it makes the settings request fail.
        AppClass.baseUrl = "http://127.0.0.1:1/";
        AppPreferences.setLoginUser("{\"clickCounter\":4}");
        Intent next = runToNextScreen();
        assertEquals(AdMainActivity.class.getName(), next.getComponent().getClassName());
        // A failure toast is shown, yet navigation still happens and the stored JSON stays exactly
        // as set.
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertEquals("{\"clickCounter\":4}", AppPreferences.getLoginUser());
    }

    @Test
    public void aReplyThatIsNotSettingsGoesOnWithStoredSettings() {
        // The server answers the settings request with its privacy page.
        AppClass.baseUrl = "http://127.0.0.1:" + StandInServer.PORT + "/privacy_policy.html?";
        // The trailing '?' turns whatever the splash appends into a query string, so the request
        // still reaches the privacy page.
        AppPreferences.setLoginUser("{\"clickCounter\":4}");
        Intent next = runToNextScreen();
        assertEquals(AdMainActivity.class.getName(), next.getComponent().getClassName());
        // A reply that is not settings must not overwrite the stored JSON.
        assertEquals("{\"clickCounter\":4}", AppPreferences.getLoginUser());
    }
}
