/*
 * Inherits loading and showing, but keeps its own singleton and so its own loaded slot, apart from
 * the base instance.
 */
package solletro.callername.address.location.truecallerid.SpleshData.AppAds;

/**
 * The second interstitial slot, used by back presses; it loads and shows like the first.
 */
public class AltInterstitialAdManager extends InterstitialAdManager {
    private static AltInterstitialAdManager instance;

    public interface AltAdCompletionListener extends AdCompletionListener {
    }

    /**
     * Hides the base getInstance; the tap counter remains the shared static of the base class.
     */
    public static synchronized AltInterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new AltInterstitialAdManager();
        }
        return instance;
    }
}
