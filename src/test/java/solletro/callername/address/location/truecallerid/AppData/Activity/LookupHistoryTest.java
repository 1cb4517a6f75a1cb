/*
 * Covers lookup history end to end: rows go into the history database as the e-mail form stores
 * them, with their time moved back, and tapping a row opens the success screen with that row's
 * number and e-mail. The success note counts down the days left from the stored time, and falls
 * back to a notice once the time has run out. The last test drives the success screen directly
 * through AppState.userEmail and AppState.registerTime.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static solletro.callername.address.location.truecallerid.AppData.Activity.NumberLookupTest.next;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.data.HistoryDatabaseHelper;
import common.AppState;
import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class LookupHistoryTest {
    private HistoryDatabaseHelper db;

    @Before
    public void setUp() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        AppPreferences.setLoginUser("{\"clickCounter\":3}");
        // Opened on the application context, the same database the history screen reads.
        db = new HistoryDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /** Stores a row as the e-mail form does, then moves its time back by the given days. */
    private void store(String number, String email, int daysAgo) {
        // insertHistory stamps the current time; the UPDATE then finds the row by number, so
        // numbers stored in one test must differ.
        db.insertHistory(number, email);
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // The time is written back in the same pattern that the last test passes through
        // AppState.registerTime.
        db.getWritableDatabase().execSQL("UPDATE history SET time = ? WHERE number = ?", new Object[]{
                new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US).format(time.getTime()), number});
    }

    /** Opens the history from the search screen and taps the row at the position. */
    private String[] openRow(int position) {
        Call_history_MainActivity search = Robolectric.buildActivity(Call_history_MainActivity.class).setup().get();
        // The history icon on the search screen opens the history list.
        search.findViewById(R.id.history_iv).performClick();
        History_db_ListingActivity history = next(search, History_db_ListingActivity.class);
        RecyclerView list = history.findViewById(R.id.history_recycler);
        // A RecyclerView makes no view holders until measured and laid out, so without these calls
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The number and e-mail shown in the row are joined with a space for a single comparison.
        String shown = ((TextView) row.findViewById(R.id.history_number)).getText() + " "
                + ((TextView) row.findViewById(R.id.history_email)).getText();
        row.performClick();
        Success_Screen_Activity success = next(history, Success_Screen_Activity.class);
        // Returns the row text, then the number and note the success screen shows.
        return new String[]{shown, ((TextView) success.findViewById(R.id.purchase_number_tv)).getText().toString(),
                ((TextView) success.findViewById(R.id.purchase_second_tv)).getText().toString()};
    }

    @Test
    public void historyRowOpensSuccessScreenOfThatRow() {
        store("+919876543210", "old@example.com", 2);
        store("+442079460958", "new@example.com", 0);
        // Position 1 holds the row stored first, the one dated two days back.
        String[] shown = openRow(1);
        assertEquals("+919876543210 old@example.com", shown[0]);
        assertEquals("+919876543210", shown[1]);
        // Two days after storing, 7 - 2 leaves 5, so the note reads "with in 5 days".
        assertTrue(shown[2], shown[2].contains("old@example.com") && shown[2].contains("with in 5 days"));
    }

    @Test
    public void emptyHistoryShowsEmptyLayout() {
        // No row is stored in this test, so the empty layout shows and the list is hidden.
        History_db_ListingActivity history = Robolectric.buildActivity(History_db_ListingActivity.class).setup().get();
        assertEquals(View.VISIBLE, history.findViewById(R.id.no_data_ll).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.history_recycler).getVisibility());
    }

    @Test
    public void daysLeftCountDownFromStoredTimeThenNotice() {
        // Days left is 7 minus the days since registerTime: 0 gives 7, 2 gives 5, 6 gives 1, and
        // from 7 days on the note switches to the notice.
        String[][] cases = {{"0", "with in 7 days"}, {"2", "with in 5 days"}, {"6", "with in 1 days"},
                {"7", "We will notify you when we send a Detail"}, {"30", "We will notify you when we send a Detail"}};
        for (String[] c : cases) {
            Calendar time = Calendar.getInstance();
            time.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(c[0]));
            AppState.userEmail = "asha@example.com";
            // AppState is set before the activity is built, because the success screen reads both
            // fields when it is created.
            AppState.registerTime = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US).format(time.getTime());
            Success_Screen_Activity success = Robolectric.buildActivity(Success_Screen_Activity.class).setup().get();
            String note = ((TextView) success.findViewById(R.id.purchase_second_tv)).getText().toString();
            // The failure message carries the day offset and the note that was shown.
            assertTrue(c[0] + ": " + note, note.contains(c[1]) && note.contains("asha@example.com"));
        }
    }
}
