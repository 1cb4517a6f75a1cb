/*
 * Stores two values in a private preferences file: the settings JSON and the tap count. Every
 * accessor is static and reads the static preferences field, so getInstance must run once first,
 * as AppClass.onCreate does. Later calls just rebind to the same file.
 */
package solletro.callername.address.location.truecallerid.SpleshData.AppAds;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the settings JSON of the splash screen and the full-screen ad click count. getInstance
 * binds the preferences file; the static accessors read and write it.
 */
public class AppPreferences {
    private static final String PREFS_NAME = "app_preferences";
    private static final String KEY_LOGIN_USER = "login_user";
    private static final String KEY_CLICK_COUNT = "full_screen_ad_click_count";

    private static AppPreferences instance;
    private static SharedPreferences preferences;

    private AppPreferences(Context context) {
        // The application context keeps the static field from holding on to a screen.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance(Context context) {
        // A new object on every call; only the static field matters to the accessors.
        instance = new AppPreferences(context);
        return instance;
    }

    public static String getLoginUser() {
        return preferences.getString(KEY_LOGIN_USER, null);
    }

    public static void setLoginUser(String json) {
        preferences.edit().putString(KEY_LOGIN_USER, json).apply();
    }

    public static int getFullScreenAdClickCount() {
        return preferences.getInt(KEY_CLICK_COUNT, 0);
    }

    public static void setFullScreenAdClickCount(int count) {
        // apply writes to disk later but updates the in-memory value now, so a read right after
        // sees the new count.
        preferences.edit().putInt(KEY_CLICK_COUNT, count).apply();
    }
}
