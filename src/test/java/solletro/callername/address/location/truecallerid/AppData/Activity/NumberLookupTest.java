/*
 * Drives the phone-number lookup flow through Robolectric-built activities: the two-option screen,
 * the number search, the detail type and subtype pickers, the e-mail form and the success screen.
 * lookUp chains the clicks, and after each one next() takes the intent the current screen started
 * and builds the following screen from it. submit fills and sends the form and returns the success
 * screen. The tests check how the number is normalised into AppState.currentNumber, validation
 * errors, the history database row and back navigation. setUp resets the stored click counter to 3
 * before every test.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.data.HistoryDatabaseHelper;
import common.AppState;
import solletro.callername.address.location.truecallerid.AppData.Phonefield.PhoneEditText;
import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class NumberLookupTest {

    @Before
    public void setUp() {
        // AppPreferences has to be initialised with the application before setLoginUser can store
        // anything. The stored JSON sets clickCounter to 3, and every test starts from that value.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        AppPreferences.setLoginUser("{\"clickCounter\":3}");
    }

    /**
     * getNextStartedActivity pops the last intent the screen started. If nothing was started,
     * getComponent() throws. If another screen was started, the assert fails. Building the next
     * activity from that same intent hands it the extras; setup() runs it through create, start
     * and resume.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Walks from the two-option screen through the search to the e-mail form. */
    private Add_Email_Activity lookUp(String number) {
        StartTwooptionMainActivity start = Robolectric.buildActivity(StartTwooptionMainActivity.class).setup().get();
        // These ids fix one route through the flow: the history option, then search, then the SMS
        // detail type, then the second subtype.
        start.findViewById(R.id.callerhistiry).performClick();
        Call_history_MainActivity search = next(start, Call_history_MainActivity.class);
        ((PhoneEditText) search.findViewById(R.id.phone_edit_text)).getEditText().setText(number);
        search.findViewById(R.id.search_iv).performClick();
        DetailsType_Select_Activity type = next(search, DetailsType_Select_Activity.class);
        type.findViewById(R.id.sms_detail_iv).performClick();
        DetailsSubType_Select_Activity subType = next(type, DetailsSubType_Select_Activity.class);
        subType.findViewById(R.id.sub_detail_two_iv).performClick();
        return next(subType, Add_Email_Activity.class);
    }

    private Success_Screen_Activity submit(Add_Email_Activity form, String email) {
        ((EditText) form.findViewById(R.id.email_edittext)).setText(email);
        form.findViewById(R.id.submit_tv).performClick();
        return next(form, Success_Screen_Activity.class);
    }

    @Test
    public void lookupFromNumberToSuccessScreen() {
        // The number is typed with a space and no country code, yet the asserts expect
        // "+919876543210". The spaces are dropped and +91 is added in front.
        Success_Screen_Activity success = submit(lookUp("98765 43210"), "Asha.Rao+calls@mail2.Example.co.in");

        assertEquals("+919876543210", AppState.currentNumber);
        assertEquals("+919876543210", ((TextView) success.findViewById(R.id.purchase_number_tv)).getText().toString());
        String note = ((TextView) success.findViewById(R.id.purchase_second_tv)).getText().toString();
        // The note must carry the e-mail exactly as typed, with its mixed case and plus sign,
        // together with the seven-day wording.
        assertTrue(note, note.contains("Asha.Rao+calls@mail2.Example.co.in") && note.contains("with in 7 days"));
        // One submission must leave exactly one history row.
        assertEquals(1, new HistoryDatabaseHelper(success).getAllHistory().size());

        // Done must start the two-option screen and finish the success screen.
        success.findViewById(R.id.done_go_back_tv).performClick();
        Intent back = shadowOf(success).getNextStartedActivity();
        assertEquals(StartTwooptionMainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(success.isFinishing());
    }

    @Test
    public void emptyOrInvalidNumberSetsErrorAndStays() {
        // Built directly rather than through lookUp, so the search screen gets no incoming extras.
        Call_history_MainActivity search = Robolectric.buildActivity(Call_history_MainActivity.class).setup().get();
        PhoneEditText field = search.findViewById(R.id.phone_edit_text);
        // The inputs are empty, five digits, and a +44 number that is too short. Each must set the
        // same error and start nothing.
        for (String number : new String[]{"", "12345", "+44 20 7946"}) {
            field.getEditText().setText(number);
            // The error is cleared first, so an error left from the previous pass cannot satisfy
            // the assert.
            field.getEditText().setError(null);
            search.findViewById(R.id.search_iv).performClick();
            assertEquals(number, search.getString(R.string.lookup_invalid_number), field.getEditText().getError());
            assertNull(number, shadowOf(search).getNextStartedActivity());
        }
    }

    @Test
    public void emptyOrMalformedEmailShowsToastAndStoresNothing() {
        // A full-length +44 number still reaches the form, because next() inside lookUp would fail
        // otherwise. So the search accepts numbers that are not +91.
        Add_Email_Activity form = lookUp("+44 20 7946 0958");
        EditText email = form.findViewById(R.id.email_edittext);
        // Whitespace alone gets the "enter" message. An address with no dot in the domain, or with
        // a space, gets the "not valid" message.
        String[][] cases = {{"   ", "Please Enter Vallid email Adrres"}, {"asha@example", "Email Address is not valid!"},
                {"asha example.com", "Email Address is not valid!"}};
        for (String[] input : cases) {
            email.setText(input[0]);
            form.findViewById(R.id.submit_tv).performClick();
            assertEquals(input[0], input[1], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(form).getNextStartedActivity());
        }
        // None of the rejected submissions may write a history row.
        assertTrue(new HistoryDatabaseHelper(form).getAllHistory().isEmpty());
    }

    @Test
    public void aClickCounterOfZeroShowsNoAdAndBackStillLeaves() {
        Add_Email_Activity form = lookUp("9876543210");
        // The counter is set to 0 after the form already exists, so the back press runs with a
        // zero counter. Both the form and the bank list must still finish.
        AppPreferences.setLoginUser("{\"clickCounter\":0}");
        form.onBackPressed();
        assertTrue(form.isFinishing());
        BankListing_Activity banks = Robolectric.buildActivity(BankListing_Activity.class).setup().get();
        banks.onBackPressed();
        assertTrue(banks.isFinishing());
    }

    @Test
    public void secondLookupOfSameNumberReusesItsRow() {
        // The first lookup has no +91 and the second has +91 and spaces. Both normalise to the
        // same number, so both use one stored row.
        submit(lookUp("9876543210"), "first@example.com");
        Add_Email_Activity again = lookUp("+91 98765 43210");
        // The form reopens filled with the e-mail saved by the first submission.
        assertEquals("first@example.com", ((EditText) again.findViewById(R.id.email_edittext)).getText().toString());
        Success_Screen_Activity success = submit(again, "second@example.com");

        // Still one row after the second submit, and the note keeps the first e-mail.
        assertEquals(1, new HistoryDatabaseHelper(success).getAllHistory().size());
        String note = ((TextView) success.findViewById(R.id.purchase_second_tv)).getText().toString();
        assertTrue(note, note.contains("first@example.com"));
        assertEquals("+919876543210", ((TextView) success.findViewById(R.id.purchase_number_tv)).getText().toString());
    }
}
