/*
 * Robolectric tests for AdExitActivity against StandInServer: the rate panel, the yes, no and more
 * buttons, back, and the more-apps grid. Before each test the static AdConfig fields
 * (moreAppsList, exitCount, showMoreApps) are reset, because the activity reads and fills them and
 * they outlive any single launch. ratePanelShowsUntilRated relies on rating state carrying over
 * between launches within one test. The grid case waits on the asynchronous fetch with
 * AdSplashActivityTest.await.
 */
package solletro.callername.address.location.truecallerid.SpleshData.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import server.StandInServer;
import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.Utils.AdConfig;
import solletro.callername.address.location.truecallerid.SpleshData.Utils.MoreAppModel;

@RunWith(RobolectricTestRunner.class)
public class AdExitActivityTest {
    /**
     * The store details page for this package; both the rate button and the more button are
     * expected to open it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=solletro.callername.address.location.truecallerid";

    @Before
    public void setUp() {
        StandInServer.start();
        // The list is cleared because the grid test asserts its exact size and ids.
        AdConfig.moreAppsList.clear();
        AdConfig.exitCount = 0;
        AdConfig.showMoreApps = false;
    }

    private AdExitActivity launch() {
        return Robolectric.buildActivity(AdExitActivity.class).setup().get();
    }

    @Test
    public void ratePanelShowsUntilRated() {
        AdExitActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ratedialog).getVisibility());
        activity.findViewById(R.id.ic_cancel).performClick();
        // Cancel only hides the panel for this launch; the next launch shows it again.
        assertEquals(View.GONE, activity.findViewById(R.id.ratedialog).getVisibility());

        activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ratedialog).getVisibility());
        // Rating opens the store and is remembered, so the launch after it starts with the panel
        // already gone.
        activity.findViewById(R.id.ic_rate).performClick();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, launch().findViewById(R.id.ratedialog).getVisibility());
    }

    @Test
    public void yesThanksAndClosesNoReturnsHomeMoreOpensStoreBackLeaves() {
        AdExitActivity activity = launch();
        // Yes starts AdThankActivity, which is built from that intent and must finish on its own
        // once 2 s of looper time have passed.
        activity.findViewById(R.id.ad_exit_yes).performClick();
        Intent thanks = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdThankActivity.class.getName(), thanks.getComponent().getClassName());
        AdThankActivity thank = Robolectric.buildActivity(AdThankActivity.class, thanks).setup().get();
        assertFalse(thank.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(thank.isFinishing());

        // The same exit activity is tapped again after yes, so no and more must still respond on
        // it.
        activity.findViewById(R.id.ad_exit_no).performClick();
        assertEquals(AdMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ad_exit_more).performClick();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        // Back finishes the exit screen instead of starting another one.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsGridShowsServerAppsWithListedIds() {
        // The grid is only filled when showMoreApps is set before launch.
        AdConfig.showMoreApps = true;
        AdExitActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.splash_recyclerview);
        // The fetch is asynchronous, so the test waits for four items and at least one laid-out
        // child before it touches a cell.
        assertTrue(AdSplashActivityTest.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4
                && grid.getChildCount() > 0));
        // The ids are sorted before comparing, so the order the server returns them in does not
        // matter.
        assertEquals(Arrays.asList("101", "102", "103", "104"),
                AdConfig.moreAppsList.stream().map(MoreAppModel::getId).sorted().collect(Collectors.toList()));

        View cell = grid.getChildAt(0);
        String name = ((TextView) cell.findViewById(R.id.more_app_name)).getText().toString();
        // Tapping a cell opens that app's link; the name shown and the link started must belong to
        // the same list entry.
        cell.performClick();
        String link = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(AdConfig.moreAppsList.stream().anyMatch(app -> app.getName().equals(name) && app.getLink().equals(link)));

        // With exitCount at 9 and the list already filled, the relaunch must end with four apps,
        // not eight. A refetch therefore replaces the list rather than appending to it.
        AdConfig.exitCount = 9;
        RecyclerView refetched = launch().findViewById(R.id.splash_recyclerview);
        assertTrue(AdSplashActivityTest.await(() -> refetched.getAdapter() != null && refetched.getAdapter().getItemCount() == 4));
        assertEquals(4, AdConfig.moreAppsList.size());
        // This launch is asserted without waiting, so the grid must be filled at once from the
        // list already held.
        assertEquals(4, ((RecyclerView) launch().findViewById(R.id.splash_recyclerview)).getAdapter().getItemCount());
    }
}
