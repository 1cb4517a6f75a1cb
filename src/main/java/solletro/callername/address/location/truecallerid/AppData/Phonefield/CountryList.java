package solletro.callername.address.location.truecallerid.AppData.Phonefield;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Every region libphonenumber knows, with its English name and dial code, in order of name. Where
 * regions share a dial code the main one comes last by name (United Kingdom after Jersey, United
 * States after U.S. Virgin Islands), so selectCountryByDialCode lands on it.
 */
public class CountryList {
    public static final List<Country> countries = new ArrayList<>();

    static {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        for (String region : phoneUtil.getSupportedRegions()) {
            countries.add(new Country(region, new Locale("", region).getDisplayCountry(Locale.US), phoneUtil.getCountryCodeForRegion(region)));
        }
        Collections.sort(countries, (first, second) -> first.getCountryName().compareTo(second.getCountryName()));
    }
}
