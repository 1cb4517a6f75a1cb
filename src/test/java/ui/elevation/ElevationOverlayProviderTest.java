/*
 * Compares ElevationOverlayProvider's output with values worked out in the test. The dark cases
 * compute the expected lightened surface from the overlay formula and compare the red channel
 * within a tolerance of 1. The other cases check which inputs are returned unchanged: another
 * colour, zero elevation, and a theme with the overlay off.
 */
package ui.elevation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solletro.callername.address.location.truecallerid.R;

/**
 * The surface colour at an elevation, in material's dark theme (overlay on, surface #121212,
 * white overlay) and in the app's light theme (overlay off).
 */
@RunWith(RobolectricTestRunner.class)
public class ElevationOverlayProviderTest {
    /**
     * Opaque #121212; only this surface colour is expected to be lightened.
     */
    private static final int SURFACE = 0xFF121212;

    /**
     * The application is wrapped in the given theme so the provider reads that theme's attributes.
     */
    private static Context themed(int theme) {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);
    }

    @Test
    public void surfaceAtAnElevationGetsTheWhiteOverlayBlendedIn() {
        Context dark = themed(com.google.android.material.R.style.Theme_MaterialComponents);
        // Elevation is passed in pixels, so each dp value is multiplied by the density.
        float density = dark.getResources().getDisplayMetrics().density;
        ElevationOverlayProvider provider = new ElevationOverlayProvider(dark);
        assertTrue(provider.isThemeElevationOverlayEnabled());

        // 8dp: 4.5 * ln(9) + 2 = 11.89 % of white over #121212.
        float fraction = (float) (4.5 * Math.log(9) + 2) / 100f;
        // Each channel is blended linearly from 0x12 towards 0xFF: 18 + 237 × 0.1189 ≈ 46.2, which
        // rounds to 46.
        int expected = Math.round(0x12 + (0xFF - 0x12) * fraction);
        int color = provider.compositeOverlayIfNeeded(SURFACE, 8 * density);
        assertEquals(0xFF, Color.alpha(color));
        // The delta of 1 absorbs rounding differences in the provider's blend.
        assertEquals(expected, Color.red(color), 1);
        // A white overlay on a grey surface keeps all three channels equal.
        assertEquals(Color.red(color), Color.green(color));
        assertEquals(Color.red(color), Color.blue(color));

        // A translucent surface gets the same blend and keeps its alpha.
        assertEquals(0x80000000 | (color & 0xFFFFFF),
                provider.compositeOverlayIfNeeded(0x80121212, 8 * density));
        // Higher elevation, lighter surface.
        assertTrue(Color.red(provider.compositeOverlayIfNeeded(SURFACE, 24 * density)) > Color.red(color));
    }

    @Test
    public void otherColoursZeroElevationAndALightThemeStayAsTheyAre() {
        ElevationOverlayProvider dark = new ElevationOverlayProvider(
                themed(com.google.android.material.R.style.Theme_MaterialComponents));
        // A colour other than the surface comes back unchanged, even at elevation 8.
        assertEquals(0xFF3F51B5, dark.compositeOverlayIfNeeded(0xFF3F51B5, 8f));
        // Zero elevation adds no overlay.
        assertEquals(SURFACE, dark.compositeOverlayIfNeeded(SURFACE, 0f));

        ElevationOverlayProvider light = new ElevationOverlayProvider(themed(R.style.AppTheme));
        // AppTheme has the overlay off, so even at elevation 8 the colour comes back exactly as
        // given.
        assertFalse(light.isThemeElevationOverlayEnabled());
        assertEquals(Color.WHITE, light.compositeOverlayIfNeeded(Color.WHITE, 8f));
    }
}
