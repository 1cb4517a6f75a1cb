/*
 * Robolectric tests that launch Call_history_MainActivity and drive its PhoneEditText only through
 * the edit text. Each case types a number and reads back which Country the spinner shows and the
 * compact number getPhoneNumber builds. The assertions run right after setText, so they depend on
 * the field updating the spinner synchronously. IN is expected as the country before anything is
 * typed. PhoneFieldBase.selectedCountry is read as static state that follows the spinner.
 */
package solletro.callername.address.location.truecallerid.AppData.Phonefield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import solletro.callername.address.location.truecallerid.AppData.Activity.Call_history_MainActivity;
import solletro.callername.address.location.truecallerid.R;

@RunWith(RobolectricTestRunner.class)
public class PhoneEditTextTest {

    /**
     * Reads the country the spinner currently shows; the cast assumes the spinner's adapter holds
     * Country items.
     */
    private Country shown(PhoneEditText field) {
        return (Country) field.getSpinner().getSelectedItem();
    }

    private PhoneEditText launch() {
        // setup() runs the activity through create, start and resume before the field is looked up
        // by its layout id, so the view is laid out and its listeners are attached.
        return Robolectric.buildActivity(Call_history_MainActivity.class).setup().get().findViewById(R.id.phone_edit_text);
    }

    @Test
    public void typedInternationalPrefixSelectsCountryAndClearingRestoresDefault() {
        PhoneEditText field = launch();
        assertEquals("IN", shown(field).getCode());

        field.getEditText().setText("+44 20 7946 0958");
        assertEquals("GB", shown(field).getCode());
        // Spaces are dropped: '+44 20 7946 0958' with GB selected gives '+442079460958'.
        assertEquals("+442079460958", field.getPhoneNumber());

        // Emptying the text falls back to the default IN rather than keeping GB.
        field.getEditText().setText("");
        assertEquals("IN", shown(field).getCode());

        // A leading 00 is rewritten in the raw input to '+', so '0044 20 7946 0958' reads back as
        // '+44 20 7946 0958'. GB is then chosen both in the spinner and in the static
        // PhoneFieldBase.selectedCountry.
        field.getEditText().setText("0044 20 7946 0958");
        assertEquals("+44 20 7946 0958", field.getRawInput());
        assertEquals("GB", shown(field).getCode());
        assertEquals("GB", PhoneFieldBase.selectedCountry.getCode());

        // The text switches from GB straight to +1 without being cleared, so the prefix must be
        // evaluated again on every change.
        field.getEditText().setText("+1 650 253 0000");
        assertEquals("US", shown(field).getCode());
        assertEquals("+16502530000", field.getPhoneNumber());
    }

    @Test
    public void aTurkishDeviceLocaleKeepsCountryCodesWithI() {
        // Under tr-TR, case mapping with the default locale turns 'i' into dotted capital İ and
        // 'I' into dotless ı, so codes such as IN can stop matching. The saved locale is restored
        // in finally so other tests do not run under Turkish rules.
        Locale saved = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            PhoneEditText field = launch();
            field.getEditText().setText("+91 98765 43210");
            assertEquals("IN", shown(field).getCode());
            assertEquals("+919876543210", field.getPhoneNumber());
            // A non-zero id shows that the flag resource still resolves under this locale.
            assertNotEquals(0, shown(field).getFlagResId(field.getContext()));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void sharedDialCodeSelectsMainCountryAndEveryCountryHasAFlag() {
        PhoneEditText field = launch();
        // Each number is paired with the country the field must pick for its dial code. The first
        // element doubles as the failure message, so a failing case names its number.
        String[][] cases = {{"+61 2 9374 4000", "AU"}, {"+39 02 8645 1234", "IT"}, {"+47 22 24 30 00", "NO"},
                {"+358 9 3101 3300", "FI"}, {"+7 495 123 4567", "RU"}, {"+91 98765 43210", "IN"}};
        for (String[] number : cases) {
            field.getEditText().setText(number[0]);
            assertEquals(number[0], number[1], shown(field).getCode());
        }
        // After +61 selects AU, a national number with a trunk 0 is read against the selected
        // country: '02 9374 4000' becomes '+61293744000'.
        field.getEditText().setText("+61 2 9374 4000");
        field.getEditText().setText("02 9374 4000");
        assertEquals("+61293744000", field.getPhoneNumber());

        // DE is selected by its position in CountryList.countries, which assumes the spinner's
        // adapter holds the list in that same order.
        field.getSpinner().setSelection(CountryList.countries.indexOf(CountryList.countries.stream()
                .filter(country -> country.getCode().equals("DE")).findFirst().get()));
        field.getEditText().setText("030 1234567");
        // '030 1234567' under DE drops the 0 and adds 49, giving '+49301234567'.
        assertEquals("+49301234567", field.getPhoneNumber());
        // getSelectedView is the spinner's rendered row, so this checks that the row's flag
        // ImageView received a drawable.
        assertNotNull(((ImageView) field.getSpinner().getSelectedView().findViewById(R.id.flag)).getDrawable());
        // Every country in the list needs a non-zero flag id; its code is the failure message.
        for (Country country : CountryList.countries) {
            assertNotEquals(country.getCode(), 0, country.getFlagResId(field.getContext()));
        }
    }
}
