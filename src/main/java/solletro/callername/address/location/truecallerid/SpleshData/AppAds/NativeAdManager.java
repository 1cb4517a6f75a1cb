/*
 * Gives every screen one call per native ad size. All three sizes end in hideSlot, so each
 * screen's ad container and its surrounding layout are removed from view, and the activity
 * argument is unused.
 */
package solletro.callername.address.location.truecallerid.SpleshData.AppAds;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Fills the native ad slots of the screens. The ads stand-in of this build serves no native ads,
 * so each slot, its container and the layout around it, is hidden.
 */
public class NativeAdManager {
    private static NativeAdManager instance;

    public static synchronized NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    public void loadNativeAd(Activity activity, FrameLayout container, LinearLayout layout) {
        hideSlot(container, layout);
    }

    public void loadMediumNativeAd(Activity activity, FrameLayout container, LinearLayout layout) {
        hideSlot(container, layout);
    }

    public void loadSmallNativeAd(Activity activity, FrameLayout container, LinearLayout layout) {
        hideSlot(container, layout);
    }

    /**
     * Each view is checked on its own, so a layout lacking one of the ids still has the other
     * hidden; GONE also frees the space.
     */
    private void hideSlot(FrameLayout container, LinearLayout layout) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }
}
