/*
 * Tests the number-locator screens: each locator button opens its code screen, the ISD and STD
 * lists show their full sets and narrow as search text changes, and an ISD table with no rows
 * gives an empty list. Rows are read by asking the adapter for each view, so no layout pass is
 * needed.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class MobileNumberLocatorTest {

    @Before
    public void storeSettings() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        AppPreferences.setLoginUser("{\"clickCounter\":3}");
    }

    /** Rows the list shows, as "name code" from each row's two text views. */
    private static String rows(ListView list, int nameId) {
        ListAdapter adapter = list.getAdapter();
        StringBuilder shown = new StringBuilder();
        // Every row, the last included, ends with ';', so an empty list gives "" and each expected
        // string ends with ';'.
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, list);
            shown.append(((TextView) row.findViewById(nameId)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.number_code)).getText()).append(';');
        }
        return shown.toString();
    }

    @Test
    public void eachButtonOpensItsScreen() {
        MobileNumberLocator locator = Robolectric.buildActivity(MobileNumberLocator.class).setup().get();
        int[] buttons = {R.id.btn_std, R.id.btn_isd, R.id.btn_pincode};
        Class<?>[] screens = {STDCodes_Activity.class, ISDCodes_Activity.class, PinCodesActivity.class};
        // Two rounds: the taps whose stored count is due an ad open the screen from the ad's end.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < buttons.length; i++) {
                locator.findViewById(buttons[i]).performClick();
                Intent next = shadowOf(locator).getNextStartedActivity();
                // Every tap, in both rounds, must start the screen of its own button.
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void isdCodesListAndSearchByCodeOrCountry() {
        ISDCodes_Activity screen = Robolectric.buildActivity(ISDCodes_Activity.class).setup().get();
        ListView list = screen.findViewById(R.id.list);
        EditText search = screen.findViewById(R.id.isd_search);
        // 25 rows with no search text.
        assertEquals(25, list.getAdapter().getCount());

        // A code search: "91" matches only India's +91.
        search.setText("91");
        assertEquals("India +91;", rows(list, R.id.country_code));
        // Upper-case "UNITED" still finds three countries, so the match ignores case.
        search.setText("UNITED");
        assertEquals("United Arab Emirates +971;United Kingdom +44;United States +1;", rows(list, R.id.country_code));
        // Text that matches nothing leaves the list empty.
        search.setText("zz");
        assertEquals(0, list.getAdapter().getCount());
        // Clearing the search brings back all 25 rows.
        search.setText("");
        assertEquals(25, list.getAdapter().getCount());
    }

    @Test
    public void stdCodesShowWithLeadingZeroAndSearch() {
        STDCodes_Activity screen = Robolectric.buildActivity(STDCodes_Activity.class).setup().get();
        ListView list = screen.findViewById(R.id.list);
        EditText search = screen.findViewById(R.id.std_search);
        assertEquals(18, list.getAdapter().getCount());

        // Lower-case "pune" finds the city, and its code is shown with a leading 0.
        search.setText("pune");
        assertEquals("Pune 020;", rows(list, R.id.std_code));
        // "712" finds the code shown as 0712, so digits typed without the leading zero still
        // match.
        search.setText("712");
        assertEquals("Nagpur 0712;", rows(list, R.id.std_code));
        search.setText("");
        assertEquals(18, list.getAdapter().getCount());
    }

    @Test
    public void noIsdRowsGiveAnEmptyList() {
        Application app = RuntimeEnvironment.getApplication();
        // The database file is created before the activity opens it, with an isdcodes table that
        // holds no rows, so the screen reads this empty table.
        File file = app.getDatabasePath("contactlistdatabase");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE isdcodes (isdcode TEXT, country TEXT)");
        db.close();
        ISDCodes_Activity isd = Robolectric.buildActivity(ISDCodes_Activity.class).setup().get();
        ListView list = isd.findViewById(R.id.list);
        assertEquals(0, list.getAdapter().getCount());
        ((EditText) isd.findViewById(R.id.isd_search)).setText("in");
        // Searching an empty set keeps the list empty.
        assertEquals(0, list.getAdapter().getCount());
    }
}
