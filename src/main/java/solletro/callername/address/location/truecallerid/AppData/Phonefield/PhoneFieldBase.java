/*
 * A phone-number input made of a country spinner and a text box, with libphonenumber doing the
 * parsing, validation and formatting. The constructor inflates the subclass layout, lets the
 * subclass configure itself, and then wires the views it finds by tag. Typing drives the spinner:
 * each edit is parsed against the selected country, and when the number carries a different
 * country code the spinner jumps to that country. Picking a spinner item sets the region used for
 * parsing. The selection is kept in a static field, so every instance shares it.
 */
package solletro.callername.address.location.truecallerid.AppData.Phonefield;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import solletro.callername.address.location.truecallerid.R;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.Locale;

public abstract class PhoneFieldBase extends LinearLayout {
    public static Country selectedCountry;
    public EditText editText;
    private PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    public Spinner spinner;
    /**
     * This is the spinner position restored when the text is cleared. It stays 0 until
     * setDefaultCountry finds a match.
     */
    public int countryIndex = 0;

    public abstract void configureLayout();

    public abstract int getLayoutResId();

    public PhoneFieldBase(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PhoneFieldBase(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Both hooks run during construction, before any subclass constructor body. phoneUtil is
        // already set at this point, because field initializers run as soon as the LinearLayout
        // constructor returns.
        inflate(getContext(), getLayoutResId(), this);
        configureLayout();
        setupViews();
    }

    public void hideKeyboard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public boolean isValidNumber() {
        try {
            return phoneUtil.isValidNumber(parseNumber(getRawInput()));
        } catch (NumberParseException e) {
            return false;
        }
    }

    /**
     * The region is the selected country's code in upper case, e.g. "us" becomes "US", whatever
     * the device locale.
     */
    public PhoneNumber parseNumber(String number) throws NumberParseException {
        // With no selection the region is "", so only international input such as "+44 20 7946
        // 0000" parses; national input like "020 7946 0000" throws NumberParseException.
        return this.phoneUtil.parse(number, selectedCountry != null ? selectedCountry.getCode().toUpperCase(Locale.ROOT) : "");
    }

    public void setupViews() {
        CountryAdapter countryAdapter;
        spinner = findViewWithTag(getResources().getString(R.string.phonefield_flag_spinner));
        EditText input = findViewWithTag(getResources().getString(R.string.phonefield_edittext));
        this.editText = input;
        if (spinner == null || input == null) {
            throw new IllegalStateException("Please provide a valid xml layout");
        }
        countryAdapter = new CountryAdapter(getContext(), CountryList.countries);

        this.spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                PhoneFieldBase.this.hideKeyboard();
                // Returning false leaves the touch unhandled here, so the spinner still opens its
                // list after the keyboard is hidden.
                return false;
            }
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if (text.isEmpty()) {
                    spinner.setSelection(countryIndex);
                    return;
                }
                // A leading "00" international prefix is rewritten as "+"
                if (text.startsWith("00")) {
                    text = text.replaceFirst("00", "+");
                    // The watcher is detached while the text is replaced, so setText does not call
                    // afterTextChanged again from inside itself. The cursor is then moved to the
                    // end, e.g. "0044" becomes "+44" with the cursor after the last 4.
                    PhoneFieldBase.this.editText.removeTextChangedListener(this);
                    PhoneFieldBase.this.editText.setText(text);
                    PhoneFieldBase.this.editText.addTextChangedListener(this);
                    PhoneFieldBase.this.editText.setSelection(text.length());
                }
                try {
                    PhoneNumber number = PhoneFieldBase.this.parseNumber(text);
                    // Example: with the US selected (dial code 1), typing "+44 7911" gives country
                    // code 44 and moves the spinner to a country with 44. Partial input that fails
                    // to parse leaves the selection as it is.
                    if (PhoneFieldBase.selectedCountry == null || PhoneFieldBase.selectedCountry.getDialCode() != number.getCountryCode()) {
                        PhoneFieldBase.this.selectCountryByDialCode(number.getCountryCode());
                    }
                } catch (NumberParseException e) {
                }
            }
        };
        this.editText.addTextChangedListener(textWatcher);
        this.spinner.setAdapter(countryAdapter);
        this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                PhoneFieldBase.selectedCountry = null;
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // This also runs after a programmatic setSelection that changes the position, so
                // selectCountryByDialCode and setDefaultCountry end with the static selection set
                // from the adapter item.
                PhoneFieldBase.selectedCountry = (Country) countryAdapter.getItem(i);
            }
        });
    }

    /**
     * The loop scans the whole list without stopping, so when several entries share a dial code
     * the last one in list order wins. If nothing matches, nothing changes.
     */
    public void selectCountryByDialCode(int dialCode) {
        for (int i = 0; i < CountryList.countries.size(); i++) {
            Country country = CountryList.countries.get(i);
            if (country.getDialCode() == dialCode) {
                selectedCountry = country;
                spinner.setSelection(i);
            }
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public Spinner getSpinner() {
        return spinner;
    }

    /**
     * Codes match case-insensitively, e.g. "gb" matches "GB". The matched index is also kept as
     * countryIndex.
     */
    public void setDefaultCountry(String code) {
        for (int i = 0; i < CountryList.countries.size(); i++) {
            Country country = CountryList.countries.get(i);
            if (country.getCode().equalsIgnoreCase(code)) {
                selectedCountry = country;
                countryIndex = i;
                spinner.setSelection(i);
            }
        }
    }

    public void setError(String error) {
        editText.setError(error);
    }

    public void setHint(int resId) {
        editText.setHint(resId);
    }

    public void setPhoneNumber(String phoneNumber) {
        try {
            // Input that cannot be parsed is ignored and the field keeps its old text. Setting the
            // national-format text fires the watcher, which parses it again with the country just
            // chosen.
            PhoneNumber number = parseNumber(phoneNumber);
            if (selectedCountry == null || selectedCountry.getDialCode() != number.getCountryCode()) {
                selectCountryByDialCode(number.getCountryCode());
            }
            this.editText.setText(this.phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.NATIONAL));
        } catch (NumberParseException e) {
        }
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    public String getPhoneNumber() {
        try {
            // Returns E.164 form, e.g. "+14155550123" for a US number, or the raw text unchanged
            // when it cannot be parsed, so callers may receive an unnormalized string.
            return this.phoneUtil.format(parseNumber(getRawInput()), PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            return getRawInput();
        }
    }

    public String getRawInput() {
        return editText.getText().toString();
    }
}
