/*
 * Holds the permission set and request code the home screen uses, plus a check that returns at the
 * first permission not granted.
 */
package common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * The runtime permissions the app asks for on the home screen's start tap.
 */
public class Permissions {
    /** Permissions requested together. */
    public static String[] required = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE};
    /** Request code of that request. */
    public static int requestCode = 101;

    /**
     * True while any permission of the array is not granted.
     */
    public static boolean anyDenied(Context context, String[] permissions) {
        // With an empty array the loop never runs and the method answers false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
