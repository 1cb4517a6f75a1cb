/*
 * Gathers device facts for one screen. Most getters read Build constants and the default locale on
 * every call, while the display metrics are captured once in the constructor. getRealMetrics
 * covers the full display, including the areas under the system bars, so width and height are the
 * physical pixel size.
 */
package model;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

/**
 * What the device information screen shows: the build's names, the OS and SDK versions, the
 * language in use, and the screen's density bucket and size in pixels, read once when built.
 */
public class DeviceInfo {
    /**
     * Filled by the constructor and never updated, so a rotation after construction is not
     * reflected.
     */
    private final DisplayMetrics metrics = new DisplayMetrics();

    public DeviceInfo(Context context) {
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getRealMetrics(metrics);
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getProduct() {
        return Build.PRODUCT;
    }

    public String getDevice() {
        return Build.DEVICE;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getLanguage() {
        // Gives the language's name as written in the default locale itself.
        return Locale.getDefault().getDisplayLanguage();
    }

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The resource bucket the screen's dpi falls in; a dpi between two buckets counts as the
     * higher one, as resources are picked.
     */
    public String getScreenDensity() {
        int dpi = metrics.densityDpi;
        // For example, 420 dpi is above 320 (xhdpi) and at most 480 (xxhdpi), so it reports
        // xxhdpi.
        if (dpi <= DisplayMetrics.DENSITY_LOW) {
            return "ldpi";
        } else if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        return metrics.heightPixels;
    }
}
