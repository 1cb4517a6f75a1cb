/*
 * Taps every tile of the two-option screen and of the hub, checking the screen each one starts and
 * that the shared static InterstitialAdManager.counter went up once per tap. With the counter
 * reset before each test and no ad loaded, taps the gate marks as due must still open their
 * screen. The back view then has to finish the activity.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;

/**
 * Each tile of the two-option screen and of the hub opens its screen, whether or not
 * the ad gate is due (no ad is loaded), and back leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureHubTest {

    @Before
    public void storeSettings() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        AppPreferences.setLoginUser("{\"clickCounter\":3}");
        // counter is static and survives between tests, so it is reset here for the count checked
        // after the taps.
        InterstitialAdManager.counter = 0;
    }

    /** Taps each tile in turn and checks the screen it starts; the counter passes 0 and 3, due counts. */
    private static void assertTiles(Activity activity, int[] tiles, Class<?>[] screens) {
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // One increment per tap, due or not, so the counter ends at the number of tiles.
        assertEquals(tiles.length, InterstitialAdManager.counter);
        // No tile finishes the activity; only the back view below does.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void twoOptionTilesOpenTheirScreens() {
        StartTwooptionMainActivity activity = Robolectric.buildActivity(StartTwooptionMainActivity.class).setup().get();
        // The history tile is tapped twice, so the same screen must start again after the counter
        // has moved on.
        assertTiles(activity, new int[]{R.id.callerhistiry, R.id.callerid, R.id.callerhistiry},
                new Class<?>[]{Call_history_MainActivity.class, StartSecond.class, Call_history_MainActivity.class});
    }

    @Test
    public void hubTilesOpenTheirScreens() {
        StartSecond activity = Robolectric.buildActivity(StartSecond.class).setup().get();
        // Eight taps carry the counter from 0 to 8, so taps come both before and after the gate's
        // due counts.
        assertTiles(activity,
                new int[]{R.id.numbersearch, R.id.pinandstdcode, R.id.rechargeinfo, R.id.audiomanager,
                        R.id.systemusage, R.id.ussdcode, R.id.bankservice, R.id.deviceinfo},
                new Class<?>[]{Call_history_MainActivity.class, MobileNumberLocator.class,
                        RechargePlan_MainActivity.class, AudioManagerActivity.class, Usage_of_SystemActivity.class,
                        SimUSSDCodesActivity.class, BankListing_Activity.class, Device_Information_Activity.class});
    }
}
