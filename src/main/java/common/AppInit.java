/*
 * Gives screens one call that makes sure the stored settings instance exists before the static
 * reads of it.
 */
package common;

import android.content.Context;

import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;

/**
 * Binds the stored settings for a screen that may be the first one opened, so its ad gate can
 * read them.
 */
public class AppInit {
    public static void init(Context context) {
        AppPreferences.getInstance(context);
    }
}
