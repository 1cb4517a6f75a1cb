/*
 * Checks the button tint MaterialCheckBox builds from AppTheme. Calling setUseMaterialThemeColors
 * sets or clears the tint directly, while attaching to a window applies it only when no buttonTint
 * was given as an attribute. assertThemeTint probes the state list with four state sets and
 * compares the results with fixed colours.
 */
package ui.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.widget.CompoundButtonCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solletro.callername.address.location.truecallerid.R;

/**
 * MaterialCheckBox tinted from the app's MaterialComponents theme (white surface, black
 * on-surface, the app's accent as the activated colour).
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialCheckBoxTest {
    /**
     * AppTheme's accent, expected only for the enabled and checked state.
     */
    private static final int ACCENT = 0xFFFF6F00;
    /**
     * Black at 54% over white: 255 × 0.46 ≈ 117, which is 0x75 per channel.
     */
    private static final int BLACK_54_ON_WHITE = 0xFF757575;
    /**
     * Black at 38% over white: 255 × 0.62 ≈ 158, which is 0x9E per channel.
     */
    private static final int BLACK_38_ON_WHITE = 0xFF9E9E9E;

    private final Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private static void assertThemeTint(MaterialCheckBox box) {
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(box);
        int enabled = android.R.attr.state_enabled;
        int checked = android.R.attr.state_checked;
        // Only enabled plus checked gets the accent. Enabled alone gets the 54% grey, and a
        // disabled box, checked or not, gets the 38% grey.
        assertEquals(ACCENT, tint.getColorForState(new int[] {enabled, checked}, 0));
        assertEquals(BLACK_54_ON_WHITE, tint.getColorForState(new int[] {enabled}, 0));
        assertEquals(BLACK_38_ON_WHITE, tint.getColorForState(new int[] {checked}, 0));
        assertEquals(BLACK_38_ON_WHITE, tint.getColorForState(new int[] {}, 0));
    }

    @Test
    public void themeColorsTintTheFourStatesAndFalseClearsThem() {
        MaterialCheckBox box = new MaterialCheckBox(themed, null);
        // The tint is set explicitly on a box that is not attached, so this case does not depend
        // on the attach handling.
        box.setUseMaterialThemeColors(true);
        assertThemeTint(box);
        box.setUseMaterialThemeColors(false);
        // false removes the tint list entirely rather than restoring a default one.
        assertNull(CompoundButtonCompat.getButtonTintList(box));
    }

    @Test
    public void onAttachTheStyleTurnsThemeColorsOnButAnXmlButtonTintWins() {
        MaterialCheckBox plain = new MaterialCheckBox(themed, null);
        // buttonTint is supplied through an AttributeSet, the same way an XML-inflated view would
        // get it.
        MaterialCheckBox tinted = new MaterialCheckBox(themed, Robolectric.buildAttributeSet()
                .addAttribute(com.google.android.material.R.attr.buttonTint, "#FF2E7D32").build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.addView(plain);
        root.addView(tinted);
        // setContentView attaches both boxes to the window, which runs their attach handling.
        activity.setContentView(root);

        assertThemeTint(plain);
        // The attribute's colour is kept as a single-colour list for every state.
        assertEquals(ColorStateList.valueOf(0xFF2E7D32), CompoundButtonCompat.getButtonTintList(tinted));
    }
}
