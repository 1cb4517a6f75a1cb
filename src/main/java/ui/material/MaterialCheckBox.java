/*
 * Check box that can tint its button with colors built from the Material theme. The constructor
 * wraps the context with a theme overlay, applies an explicit buttonTint if the XML sets one, and
 * records useMaterialThemeColors. On attach, the theme colors are applied only when that flag is
 * on and no tint is already set. The theme tint list is built once per view and then cached.
 */
package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.R;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class MaterialCheckBox extends AppCompatCheckBox {

  private static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

  /**
   * Order matters: a ColorStateList uses the first spec that matches, and colors[] below follows
   * this same order.
   */
  private static final int[][] STATES =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
      };

  @Nullable private ColorStateList materialThemeColorsTintList;
  private boolean useMaterialThemeColors;

  public MaterialCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, R.attr.checkboxStyle);
  }

  public MaterialCheckBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
    // Reads attributes through the wrapped context so that the overlay's theme values are seen.
    context = getContext();

    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context,
            attrs,
            R.styleable.MaterialCheckBox,
            defStyleAttr,
            DEF_STYLE_RES);

    if (a.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
      CompoundButtonCompat.setButtonTintList(
          this,
          MaterialResources.getColorStateList(
              context,
              a,
              R.styleable.MaterialCheckBox_buttonTint));
    }

    useMaterialThemeColors = a.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);

    // The TypedArray is recycled once every attribute has been read.
    a.recycle();
  }

  @NonNull
  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialThemeColorsTintList == null) {
      int[][] states = STATES;
      int uncheckedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int surfaceColor = MaterialColors.getColor(this, R.attr.colorSurface);
      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);

      // Each color is an overlay composited on colorSurface at an alpha: enabled checked uses
      // colorControlActivated fully opaque, enabled unchecked uses colorOnSurface at 54%, and both
      // disabled states use colorOnSurface at 38%.
      int[] colors = new int[states.length];
      colors[0] = MaterialColors.layer(surfaceColor, uncheckedColor, 1f);
      colors[1] = MaterialColors.layer(surfaceColor, colorOnSurface, 0.54f);
      colors[2] = MaterialColors.layer(surfaceColor, colorOnSurface, 0.38f);
      colors[3] = MaterialColors.layer(surfaceColor, colorOnSurface, 0.38f);
      materialThemeColorsTintList = new ColorStateList(states, colors);
    }
    return materialThemeColorsTintList;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // An existing tint, such as one from XML buttonTint, is left in place.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Set if the MaterialCheckBox should use Material Theme colors for it's tint color.
   *
   * <p>This is disabled by default. When enabled, the tint is applied through {@link
   * CompoundButtonCompat#setButtonTintList}.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;

    // Passing false sets the tint to null, which also removes a tint that came from buttonTint.
    final ColorStateList tintList = useMaterialThemeColors ? getMaterialThemeColorsTintList() : null;
    CompoundButtonCompat.setButtonTintList(this, tintList);
  }
}
