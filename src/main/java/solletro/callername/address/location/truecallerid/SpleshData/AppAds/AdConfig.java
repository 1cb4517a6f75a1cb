/*
 * Holds one settings entry as plain fields filled by name from JSON; it has only getters, so
 * nothing in the app changes a parsed value.
 */
package solletro.callername.address.location.truecallerid.SpleshData.AppAds;

/**
 * One entry of the "myappsdata" array that the settings server returns, read with Gson.
 */
public class AdConfig {
    private String admobOpenAdId;
    /**
     * Read by InterstitialAdManager.loadAd as the unit to load each time.
     */
    private String admobInterstitialId;
    private boolean vpnEnabled;
    private String selectedCountry;
    private String sharedPrefsName;
    private String storedHostUrl;
    private String baseHost;
    private String storedCarrierId;
    private String baseCarrierId;
    /**
     * Read by every screen's ad gate: 0 turns the interstitial off, and n shows it whenever the
     * stored tap count is a multiple of n.
     */
    private int clickCounter;

    public String getAdmobOpenAdId() {
        return admobOpenAdId;
    }

    public String getAdmobInterstitialId() {
        return admobInterstitialId;
    }

    public boolean isVpnEnabled() {
        return vpnEnabled;
    }

    public String getSelectedCountry() {
        return selectedCountry;
    }

    public String getSharedPrefsName() {
        return sharedPrefsName;
    }

    public String getStoredHostUrl() {
        return storedHostUrl;
    }

    public String getBaseHost() {
        return baseHost;
    }

    public String getStoredCarrierId() {
        return storedCarrierId;
    }

    public String getBaseCarrierId() {
        return baseCarrierId;
    }

    public int getClickCounter() {
        return clickCounter;
    }
}
