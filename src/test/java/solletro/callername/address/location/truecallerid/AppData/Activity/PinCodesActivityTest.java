/*
 * Exercises the pincode finder. PinCodesActivity opens ShowListActivity for the state, the
 * district and the location, with request codes 111, 112 and 113. The test plays both sides: it
 * builds the list from the started intent, taps a row, and feeds the list's result back through
 * receiveResult. openPicker stores the request intent in the field request, and pick reuses it, so
 * each pick must follow its own openPicker. One test calls LocationDatabaseHelper directly.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import location.pincode.LocationDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class PinCodesActivityTest {
    /**
     * Rebuilt before every test, so a pick made in one test never carries into the next.
     */
    private PinCodesActivity pinCodes;
    /**
     * Set by openPicker and passed back with the result in pick or on cancel.
     */
    private Intent request;

    @Before
    public void openFinder() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        AppPreferences.setLoginUser("{\"clickCounter\":3}");
        pinCodes = Robolectric.buildActivity(PinCodesActivity.class).setup().get();
    }

    /** Opens the list a picker starts, as the user sees it. */
    private ShowListActivity openPicker(int pickerId, int requestCode) {
        pinCodes.findViewById(pickerId).performClick();
        // Pops the intent that was started for a result, together with its request code. The code
        // tells the finder which picker is answering.
        ShadowActivity.IntentForResult started = shadowOf(pinCodes).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(ShowListActivity.class.getName(), started.intent.getComponent().getClassName());
        request = started.intent;
        // A copy of the intent is handed to the list, so the stored request intent stays as it was
        // when it is passed back to the finder.
        ShowListActivity list = Robolectric.buildActivity(ShowListActivity.class, new Intent(request)).setup().get();
        // Idling the main looper runs work the list posted during setup before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** The rows the list shows, joined by ";". */
    private static String rows(ShowListActivity list) {
        RecyclerView view = list.findViewById(R.id.rvShowList);
        // A RecyclerView creates child rows only after measure and layout. A 360 by 4000 pixel
        // area is tall enough for every row in these tests, so the child count equals the number
        // of rows. Each text is followed by ";", and an empty list gives "".
        view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 360, 4000);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < view.getChildCount(); i++) {
            shown.append(((TextView) view.getChildAt(i).findViewById(R.id.tvItemShowList)).getText()).append(';');
        }
        return shown.toString();
    }

    /** Taps the shown row with the given text and hands the list's result back to the finder. */
    private void pick(ShowListActivity list, String text) {
        RecyclerView view = list.findViewById(R.id.rvShowList);
        // Called only so that the rows get laid out and can be found as children.
        rows(list);
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView row = view.getChildAt(i).findViewById(R.id.tvItemShowList);
            // Every row with matching text is clicked. If none matches, the list does not finish
            // and the isFinishing assert fails.
            if (row.getText().toString().equals(text)) {
                row.performClick();
            }
        }
        assertTrue(list.isFinishing());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(text, result.getStringExtra("selItem"));
        // Robolectric does not route the result on its own, so the list's result code and intent
        // are delivered to the finder here.
        shadowOf(pinCodes).receiveResult(request, shadowOf(list).getResultCode(), result);
    }

    @Test
    public void stateDistrictLocationGiveThePincode() {
        // Before any pick, the district picker and the result panel are hidden.
        assertEquals(View.GONE, pinCodes.findViewById(R.id.tvSelectDistrictPin).getVisibility());
        assertEquals(View.GONE, pinCodes.findViewById(R.id.llShowDataPin).getVisibility());

        ShowListActivity states = openPicker(R.id.tvSelectStatePin, 111);
        // Six states come back in alphabetical order.
        assertEquals("Delhi;Jammu and Kashmir;Karnataka;Maharashtra;Tamil Nadu;West Bengal;", rows(states));
        pick(states, "Maharashtra");
        // The district picker appears only once a state has been picked.
        assertEquals(View.VISIBLE, pinCodes.findViewById(R.id.tvSelectDistrictPin).getVisibility());

        ShowListActivity districts = openPicker(R.id.tvSelectDistrictPin, 112);
        assertEquals("Mumbai;Pune;", rows(districts));
        pick(districts, "Pune");

        ShowListActivity locations = openPicker(R.id.tvSelectLocationPin, 113);
        assertEquals("Aundh;Deccan Gymkhana;Hadapsar;Kothrud;Shivajinagar;", rows(locations));
        pick(locations, "Deccan Gymkhana");

        assertEquals(View.VISIBLE, pinCodes.findViewById(R.id.llShowDataPin).getVisibility());
        assertEquals("Deccan Gymkhana", ((TextView) pinCodes.findViewById(R.id.tvLocationName)).getText().toString());
        // The result panel shows the location name and its pin.
        assertEquals("411004", ((TextView) pinCodes.findViewById(R.id.tvPinCode)).getText().toString());
    }

    @Test
    public void searchFiltersTheRowsAndAnEmptyQueryRestoresThem() {
        ShowListActivity states = openPicker(R.id.tvSelectStatePin, 111);
        // Tapping the search icon reveals the search field.
        states.findViewById(R.id.ivSearch).performClick();
        EditText search = states.findViewById(R.id.etSearch);
        assertEquals(View.VISIBLE, search.getVisibility());

        // Matching is a case-insensitive substring test. "kar" keeps only Karnataka, "nadu" keeps
        // Tamil Nadu, and "xyz" keeps nothing.
        search.setText("kar");
        assertEquals("Karnataka;", rows(states));
        search.setText("nadu");
        assertEquals("Tamil Nadu;", rows(states));
        search.setText("xyz");
        assertEquals("", rows(states));
        // Closing the search brings back all six states and the header.
        states.findViewById(R.id.ivCloseSearch).performClick();
        assertEquals(6, rows(states).split(";").length);
        assertEquals(View.VISIBLE, states.findViewById(R.id.tvTitleHeader).getVisibility());

        // A name shown with a lower-case "and" still finds its districts once picked.
        search.setText("jammu");
        pick(states, "Jammu and Kashmir");
        assertEquals("Jammu;Srinagar;", rows(openPicker(R.id.tvSelectDistrictPin, 112)));
    }

    @Test
    public void oneHelperAnswersEachLookupWithThatLookupsRowsOnly() throws Exception {
        // Opens "codes.sqlite" at version 1 with no cursor factory.
        LocationDatabaseHelper db = new LocationDatabaseHelper(pinCodes, "codes.sqlite", null, 1);
        // Each lookup whose result is asserted comes after a different lookup. The asserts show
        // that the second answer holds only its own rows, with nothing left over from the earlier
        // call.
        db.getDistrictsByState("MAHARASHTRA");
        assertEquals(Arrays.asList("JAMMU", "SRINAGAR"), db.getDistrictsByState("JAMMU AND KASHMIR"));
        db.getLocationsByStateAndDistrict("MAHARASHTRA", "PUNE");
        assertEquals(Arrays.asList("ADYAR", "MYLAPORE", "T NAGAR"), db.getLocationsByStateAndDistrict("TAMIL NADU", "CHENNAI"));
        db.getAreasByState("MAHARASHTRA");
        assertEquals(Arrays.asList("BENGALURU", "MYSURU"), db.getAreasByState("KARNATAKA"));
        db.getStates();
        db.getStdStates();
        db.getCountryNames();
        // Each list was already fetched once, yet calling again still gives 6, 6 and 9 entries, so
        // repeated calls do not pile up rows.
        assertEquals(6, db.getStates().size());
        assertEquals(6, db.getStdStates().size());
        assertEquals(9, db.getCountryNames().size());
    }

    @Test
    public void aCancelledPickerLeavesTheScreenAsItWas() {
        pick(openPicker(R.id.tvSelectStatePin, 111), "Delhi");
        // A back press on the district list produces no result intent, so a cancelled result with
        // null data is delivered by hand.
        openPicker(R.id.tvSelectDistrictPin, 112).onBackPressed();
        shadowOf(pinCodes).receiveResult(request, Activity.RESULT_CANCELED, null);

        // The state stays as picked, the district stays empty, and the location picker and the
        // result panel stay hidden.
        assertEquals("Delhi", ((TextView) pinCodes.findViewById(R.id.tvSelectStatePin)).getText().toString());
        assertEquals("", ((TextView) pinCodes.findViewById(R.id.tvSelectDistrictPin)).getText().toString());
        assertEquals(View.GONE, pinCodes.findViewById(R.id.tvSelectLocationPin).getVisibility());
        assertEquals(View.GONE, pinCodes.findViewById(R.id.llShowDataPin).getVisibility());
    }
}
