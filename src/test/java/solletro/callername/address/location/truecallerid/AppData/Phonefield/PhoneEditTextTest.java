package solletro.callername.address.location.truecallerid.AppData.Phonefield;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import solletro.callername.address.location.truecallerid.AppData.Activity.Call_history_MainActivity;
import solletro.callername.address.location.truecallerid.R;

@RunWith(RobolectricTestRunner.class)
public class PhoneEditTextTest {

    private Country shown(PhoneEditText field) {
        return (Country) field.getSpinner().getSelectedItem();
    }

    @Test
    public void typedInternationalPrefixSelectsCountryAndClearingRestoresDefault() {
        PhoneEditText field = Robolectric.buildActivity(Call_history_MainActivity.class).setup().get()
                .findViewById(R.id.phone_edit_text);
        assertEquals("IN", shown(field).getCode());

        field.getEditText().setText("+44 20 7946 0958");
        assertEquals("GB", shown(field).getCode());
        assertEquals("+442079460958", field.getPhoneNumber());

        field.getEditText().setText("");
        assertEquals("IN", shown(field).getCode());

        field.getEditText().setText("0044 20 7946 0958");
        assertEquals("+44 20 7946 0958", field.getRawInput());
        assertEquals("GB", shown(field).getCode());
        assertEquals("GB", PhoneFieldBase.selectedCountry.getCode());

        field.getEditText().setText("+1 650 253 0000");
        assertEquals("US", shown(field).getCode());
        assertEquals("+16502530000", field.getPhoneNumber());
    }
}
