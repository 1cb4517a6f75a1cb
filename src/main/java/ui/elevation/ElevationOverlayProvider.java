/*
 * Tints a surface color to show elevation. The overlay switch, overlay color, surface color and
 * display density are read once at construction. An elevation in pixels becomes an overlay alpha,
 * and that overlay is layered on the background while keeping the background's alpha.
 * compositeOverlayIfNeeded applies the tint only when the theme enables it and the color is the
 * theme's surface color.
 */
package ui.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Calculates the surface color for a given elevation, based on the current theme's
 * characteristics, if {@link R.attr#elevationOverlayEnabled}
 * is enabled.
 */
public class ElevationOverlayProvider {
  private final boolean elevationOverlayEnabled;
  private final int elevationOverlayColor;
  private final int colorSurface;
  private final float displayDensity;

  public ElevationOverlayProvider(Context context) {
    elevationOverlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    elevationOverlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
    colorSurface = MaterialColors.getColor(context, R.attr.colorSurface, 0);
    displayDensity = context.getResources().getDisplayMetrics().density;
  }

  private boolean isThemeSurfaceColor(int color) {
    // Alpha is forced to opaque so a translucent copy of the surface color still matches.
    return ColorUtils.setAlphaComponent(color, 255) == colorSurface;
  }

  public float calculateOverlayAlphaFraction(float elevation) {
    // Zero or negative elevation, or a density that would break the division, gives no overlay.
    if (displayDensity <= 0 || elevation <= 0) {
      return 0F;
    }

    // Elevation is in pixels, so dividing by density gives dp. For example, 8 px at density 2 is 4
    // dp, so the alpha is 4.5·ln(5)+2 ≈ 9.24 percent.
    float dp = elevation / displayDensity;
    float alphaPercent = 4.5F * (float) Math.log1p(dp) + 2F;

    // The percent becomes a fraction, capped at 1.
    return Math.min(alphaPercent / 100F, 1F);
  }

  public int compositeOverlay(int backgroundColor, float elevation) {
    float overlayAlphaFraction = calculateOverlayAlphaFraction(elevation);
    int backgroundAlpha = Color.alpha(backgroundColor);
    // The overlay is layered on the opaque background, and the original alpha is put back
    // afterwards.
    int backgroundColorWithOverlay =
        MaterialColors
            .layer(
                ColorUtils.setAlphaComponent(backgroundColor, 255),
                elevationOverlayColor,
                overlayAlphaFraction);

    return ColorUtils.setAlphaComponent(backgroundColorWithOverlay, backgroundAlpha);
  }

  public int compositeOverlayIfNeeded(int backgroundColor, float elevation) {
    if (elevationOverlayEnabled && isThemeSurfaceColor(backgroundColor)) {
      return compositeOverlay(backgroundColor, elevation);
    } else {
      return backgroundColor;
    }
  }

  public boolean isThemeElevationOverlayEnabled() {
    return elevationOverlayEnabled;
  }
}
