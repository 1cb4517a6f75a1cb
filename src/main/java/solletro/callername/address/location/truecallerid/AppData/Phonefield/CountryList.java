/*
 * Builds the shared country list of the phone field once, at class load, from libphonenumber's
 * supported regions; each region is named in English and the list is sorted by that name.
 */
package solletro.callername.address.location.truecallerid.AppData.Phonefield;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Every region libphonenumber knows, with its English name and dial code, in order of name. Where
 * regions share a dial code, those that sort after the main region (getRegionCodeForCountryCode)
 * are moved to just before it, so the main one comes last and selectCountryByDialCode lands on it
 * (Australia after Cocos (Keeling) Islands, Italy after Vatican City).
 */
public class CountryList {
    public static final List<Country> countries = new ArrayList<>();

    static {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        for (String region : phoneUtil.getSupportedRegions()) {
            // An empty language with the region code gives a locale whose display country, in US
            // English, is the region's name.
            countries.add(new Country(region, new Locale("", region).getDisplayCountry(Locale.US), phoneUtil.getCountryCodeForRegion(region)));
        }
        Collections.sort(countries, (first, second) -> first.getCountryName().compareTo(second.getCountryName()));
        for (int i = 0; i < countries.size(); i++) {
            int dialCode = countries.get(i).getDialCode();
            if (countries.get(i).getCode().equals(phoneUtil.getRegionCodeForCountryCode(dialCode))) {
                for (int j = i + 1; j < countries.size(); j++) {
                    if (countries.get(j).getDialCode() == dialCode) {
                        // Removing j first keeps index i valid; inserting at i pushes the main
                        // region one place right and i++ follows it, while the next unchecked
                        // entry stays at j+1. With Australia, Christmas Island and Cocos (Keeling)
                        // Islands all on 61, the result is Christmas Island, Cocos (Keeling)
                        // Islands, Australia.
                        countries.add(i++, countries.remove(j));
                    }
                }
            }
        }
    }
}
