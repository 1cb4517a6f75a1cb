/*
 * Tests the recharge plan screens, whose plans arrive from a network request. setUp resets the
 * preferences and InterstitialAdManager.counter and starts StandInServer before every test.
 * waitFor polls a condition while draining the main looper, so results posted from background
 * requests get delivered. card reaches the CardView the pager adapter holds for a page. Other
 * tests break requests through a proxy on a closed port or remove the active network, and check
 * that the spinner choices reach RechargeeActivity through the static DatabaseConstants fields.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import location.pincode.DatabaseConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.InterstitialAdManager;

@RunWith(RobolectricTestRunner.class)
public class RechargePlanTest {

    @Before
    public void setUp() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        AppPreferences.setLoginUser("{\"clickCounter\":3}");
        // Set to 1 before each test, like the click counter, so every test starts from the same
        // counter.
        InterstitialAdManager.counter = 1;
        // Started before each test. The plan counts and texts asserted below are what the
        // activities receive while it runs.
        StandInServer.start();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 800 times at 25 ms, about 20 seconds, and then fails with "timed out". Each
        // round idles the main looper so callbacks posted from other threads run.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static RechargePlan_MainActivity openPlans() throws InterruptedException {
        RechargePlan_MainActivity activity = Robolectric.buildActivity(RechargePlan_MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Waits until the adapter is set and at least one page is attached.
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // Advances the main looper's clock by 100 ms, so work posted with a short delay after the
        // first pages appear runs before the asserts.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return activity;
    }

    private static CardView card(RechargePlan_MainActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // getCard gives null for a position whose page the pager no longer holds, as the swipe
        // test relies on.
        return ((app.listing.RechargePagerAdapter) pager.getAdapter()).getCard(position);
    }

    @Test
    public void plansOfMhJioFillTheCardsAndTheCurrentCardIsRaised() throws Exception {
        RechargePlan_MainActivity activity = openPlans();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Six plans come back; the one without a detail is left out.
        assertEquals(5, pager.getAdapter().getCount());
        CardView first = card(activity, 0);
        assertEquals("Rs. 199", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("1.5 GB/day, unlimited calls, 100 SMS/day", ((TextView) first.findViewById(R.id.desc)).getText().toString());
        // The current card is scaled to 1.1, and its elevation is eight times that of the next
        // card.
        assertEquals(1.1f, first.getScaleX(), 0.001f);
        assertEquals(8 * card(activity, 1).getCardElevation(), first.getCardElevation(), 0.01f);
    }

    @Test
    public void cardButtonShowsThePlanDialog() throws Exception {
        RechargePlan_MainActivity activity = openPlans();
        // Card 1 is the second plan, so the dialog must show that plan's price of 299.
        card(activity, 1).findViewById(R.id.button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Jio Recharge", shadowOf(dialog).getTitle().toString());
        assertEquals("Price :₹299\nValidity :28 days\n\nDetails :1.5 GB/day, unlimited calls, 100 SMS/day"
                + "\n\nTalktime :Unlimited\n\nUpdated On :2024-07-03", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void swipingToALaterPlanDropsFarPagesAndItsDialogShowsOnlyItsOwnValues() throws Exception {
        RechargePlan_MainActivity activity = openPlans();
        // The first plan's dialog is opened first, so a value left over from it would show up in
        // the later dialog.
        card(activity, 0).findViewById(R.id.button).performClick();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Jumping straight to page 4 without animation makes the pager release far pages, so card
        // 0 becomes null.
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(card(activity, 0));
        // This plan has no talktime, so none is shown rather than the first plan's.
        card(activity, 4).findViewById(R.id.button).performClick();
        assertEquals("Price :₹3599\nValidity :365 days\n\nDetails :2.5 GB/day, unlimited calls, 100 SMS/day"
                + "\n\nTalktime :\n\nUpdated On :2024-07-03", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void requestErrorHidesTheLoadingDialogAndToasts() throws Exception {
        // The default proxy is saved so the finally block can restore it, and later tests do not
        // inherit the closed proxy.
        ProxySelector saved = ProxySelector.getDefault();
        int deadPort;
        // Binding to port 0 gets a free port. The socket closes when the try ends, so nothing
        // listens on that port afterwards.
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        // Every request goes through a proxy that nothing listens on, so it fails.
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", deadPort)));
        try {
            RechargePlan_MainActivity activity = Robolectric.buildActivity(RechargePlan_MainActivity.class).setup().get();
            // Waits for the toast from the first failed fetch, then clears it, so the next wait
            // sees only the retry's toast.
            waitFor(() -> ShadowToast.getLatestToast() != null);
            ShadowToast.reset();
            // Again with the loading dialog up, as on Retry.
            activity.loadingDialog.show();
            activity.fetchPlans();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Internet connection not available", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, activity.loadingDialog.getWindow().getDecorView().getVisibility());
            assertNull(((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter());
        } finally {
            ProxySelector.setDefault(saved);
        }
    }

    @Test
    public void noNetworkShowsDialogWhoseRetryFetchesOrLeaves() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the connection can be restored partway through the test.
        android.net.NetworkInfo connected = manager.getActiveNetworkInfo();
        // With no active network, the activity shows the offline dialog as soon as it is created.
        shadowOf(manager).setActiveNetworkInfo(null);
        RechargePlan_MainActivity offline = Robolectric.buildActivity(RechargePlan_MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet Connection", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Still offline: Retry leaves the screen.
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offline.isFinishing());

        // Built while still offline, so it shows the dialog too. The network comes back before
        // Retry, which then fetches and keeps the screen open.
        RechargePlan_MainActivity activity = Robolectric.buildActivity(RechargePlan_MainActivity.class).setup().get();
        shadowOf(manager).setActiveNetworkInfo(connected);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(5, pager.getAdapter().getCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void chosenOperatorAndCircleReachTheRechargeScreenAndItsList() throws Exception {
        RechargePlan_MainActivity activity = Robolectric.buildActivity(RechargePlan_MainActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.operatorspinner)).setSelection(2);
        ((Spinner) activity.findViewById(R.id.locSpinner)).setSelection(9);
        activity.findViewById(R.id.btn_getPlan).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Vodafone/Vodafone/Karnataka/KA", DatabaseConstants.operatorName + "/" + DatabaseConstants.operatorCode
                + "/" + DatabaseConstants.circleName + "/" + DatabaseConstants.circleCode);

        // Built from the intent that was started. The title joins the operator and circle names
        // with " - ".
        RechargeeActivity recharge = Robolectric.buildActivity(RechargeeActivity.class, next).setup().get();
        assertEquals("Vodafone - Karnataka", ((TextView) recharge.findViewById(R.id.operator_circle_tv)).getText().toString());
        ListView list = recharge.findViewById(R.id.plans_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());
        // Each row joins the price and validity with "  |  " on the first line and puts the
        // details on the second.
        assertEquals("Rs. 199  |  28 days\n2 GB, unlimited calls, 300 SMS", list.getAdapter().getItem(0));
        assertFalse(recharge.findViewById(R.id.empty_tv).isShown());
    }

    @Test
    public void rechargeScreenSaysSoWhenNoPlansCome() throws Exception {
        // The static fields are set directly, without the main screen, to a pair for which no
        // plans come back. The adapter is still set, but it is empty and the empty view shows.
        DatabaseConstants.operatorName = "T24";
        DatabaseConstants.operatorCode = "T24";
        DatabaseConstants.circleName = "North East 2";
        DatabaseConstants.circleCode = "NE2";
        RechargeeActivity recharge = Robolectric.buildActivity(RechargeeActivity.class).setup().get();
        ListView list = recharge.findViewById(R.id.plans_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(recharge.findViewById(R.id.empty_tv).isShown());
    }
}
