/*
 * Wraps one private SharedPreferences file named after the package. Writes use apply, so saving is
 * asynchronous, yet later reads in the same process already see the new value.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small flags and strings the screens keep between visits. An unset flag reads true.
 */
public class PrefsHelper {
    private final SharedPreferences preferences;

    public PrefsHelper(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_prefs", Context.MODE_PRIVATE);
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // The default of true is what makes an unset flag read as true.
        return preferences.getBoolean(key, true);
    }

    public String getString(String key) {
        // An unset key reads as the empty string.
        return preferences.getString(key, "");
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
