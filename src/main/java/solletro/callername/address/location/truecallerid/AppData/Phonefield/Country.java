package solletro.callername.address.location.truecallerid.AppData.Phonefield;

import android.content.Context;

import java.util.Locale;

public class Country {
    private final String code;
    private final int dialCode;

    public Country(String code, String name, int dialCode) {
        this.code = code;
        this.dialCode = dialCode;
    }

    public String getCode() {
        return this.code;
    }

    public int getDialCode() {
        return this.dialCode;
    }

    /**
     * The name comes from the ISO code through Locale in English, e.g. "de" gives "Germany". The
     * name passed to the constructor is not kept.
     */
    public String getCountryName() {
        return new Locale("", this.code).getDisplayCountry(Locale.US);
    }

    /**
     * Looks up a drawable named z_flag_ plus the lower-cased code, e.g. "US" gives z_flag_us in
     * any device locale.
     * getIdentifier returns 0 when no such drawable exists.
     */
    public int getFlagResId(Context context) {
        return context.getResources().getIdentifier(String.format("z_flag_%s", this.code.toLowerCase(Locale.ROOT)), "drawable", context.getPackageName());
    }
}
