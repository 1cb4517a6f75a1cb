/*
 * Builds the device-information screen after faking Build fields, the default locale and the
 * display, then checks each text view against the value it must show. The screen's density label
 * names a bucket, and the second test checks how in-between densities round.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;

/**
 * Each field shows the build's value or the display's.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInformationTest {

    @Before
    public void storeSettings() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        AppPreferences.setLoginUser("{\"clickCounter\":3}");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * xhdpi scales by 2, so 360 × 640 dp gives the 720 × 1280 pixels checked below.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void fieldsMatchBuildAndDisplay() {
        // The Build fields are faked before the activity is built, because the screen reads them
        // when it is created.
        ShadowBuild.setManufacturer("Maker");
        ShadowBuild.setModel("Model 7");
        ShadowBuild.setProduct("product7");
        ShadowBuild.setDevice("device7");
        ShadowBuild.setBrand("Brand");
        ShadowBuild.setVersionRelease("15");
        // The language field shows the default locale's display language, so the same locale call
        // builds the expected text.
        Locale.setDefault(Locale.FRANCE);
        Device_Information_Activity activity = Robolectric.buildActivity(Device_Information_Activity.class).setup().get();
        assertEquals("Maker", text(activity, R.id.manufacture_tv));
        assertEquals("Model 7", text(activity, R.id.model_tv));
        assertEquals("product7", text(activity, R.id.product_tv));
        assertEquals("device7", text(activity, R.id.device_tv));
        assertEquals("Brand", text(activity, R.id.build_brand_tv));
        assertEquals("15", text(activity, R.id.os_version_tv));
        assertEquals(Locale.FRANCE.getDisplayLanguage(), text(activity, R.id.language_tv));
        // SDK_INT is not faked, so the runtime's own value is expected.
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(activity, R.id.sdk_version_tv));
        assertEquals("xhdpi", text(activity, R.id.screen_density_tv));
        assertEquals("720", text(activity, R.id.screen_width_tv));
        assertEquals("1280", text(activity, R.id.screen_height_tv));
        activity.findViewById(R.id.back_iv).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A dpi between two buckets reads as the higher one; the ends are ldpi and xxxhdpi. */
    @Test
    public void densityNamesFollowTheBuckets() {
        // tvdpi (213) lies between mdpi 160 and hdpi 240 and reads hdpi; 420 lies between 320 and
        // 480 and reads xxhdpi; 560 lies between 480 and 640 and reads xxxhdpi.
        String[][] cases = {{"ldpi", "ldpi"}, {"tvdpi", "hdpi"}, {"420dpi", "xxhdpi"}, {"560dpi", "xxxhdpi"}};
        for (String[] c : cases) {
            // Qualifiers are set before each build, so every activity gets a display of that
            // density.
            RuntimeEnvironment.setQualifiers(c[0]);
            Device_Information_Activity activity = Robolectric.buildActivity(Device_Information_Activity.class).setup().get();
            // The failure message names the qualifier that was tried.
            assertEquals(c[0], c[1], text(activity, R.id.screen_density_tv));
        }
    }
}
