/*
 * Verifies that Usage_of_SystemActivity shows the memory and storage figures the platform reports.
 * Figures are set through Robolectric shadows before the activity is built. The displayed text is
 * compared with Formatter.formatFileSize of the same byte counts, so the asserts match whatever
 * units and rounding that formatter uses. The storage views are read after selecting the second
 * tab and idling the looper.
 */
package solletro.callername.address.location.truecallerid.AppData.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import solletro.callername.address.location.truecallerid.R;
import solletro.callername.address.location.truecallerid.SpleshData.AppAds.AppPreferences;

/**
 * The tab "System Info 1" shows total and available RAM, "System Info 2" total and free
 * internal storage.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemUsageTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppPreferences.getInstance(app);
        AppPreferences.setLoginUser("{\"clickCounter\":3}");
    }

    private String size(long bytes) {
        // Uses the same formatter and context as the screen should, so the expected strings carry
        // the same units and rounding.
        return Formatter.formatFileSize(app, bytes);
    }

    @Test
    public void tabsShowMemoryAndStorage() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4294967296 bytes (4 GiB), and 3L << 29 is 1610612736 bytes (1.5 GiB).
        memoryInfo.totalMem = 4L << 30;
        memoryInfo.availMem = 3L << 29;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        // 100000 blocks of 4096 bytes, 30000 free, 25000 of them available to apps.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 30000, 25000);

        // Built only after the figures are set, because the values are read during setup.
        Usage_of_SystemActivity activity = Robolectric.buildActivity(Usage_of_SystemActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("System Info 1", tabs.getTabAt(0).getText().toString());
        assertEquals("System Info 2", tabs.getTabAt(1).getText().toString());
        assertEquals(size(4L << 30), ((TextView) activity.findViewById(R.id.total_ram_tv)).getText().toString());
        assertEquals(size(3L << 29), ((TextView) activity.findViewById(R.id.available_ram_tv)).getText().toString());

        tabs.getTabAt(1).select();
        // Idling lets the page change from the tab selection run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp)).getCurrentItem());
        // Total is 100000 × 4096 = 409600000 bytes. Free is 25000 × 4096 = 102400000 bytes, so the
        // screen reports available blocks rather than the 30000 free ones.
        assertEquals(size(100000L * 4096), ((TextView) activity.findViewById(R.id.total_storage_tv)).getText().toString());
        assertEquals(size(25000L * 4096), ((TextView) activity.findViewById(R.id.free_storage_tv)).getText().toString());

        // The back icon must finish the screen.
        activity.findViewById(R.id.back_iv).performClick();
        assertTrue(activity.isFinishing());
    }
}
