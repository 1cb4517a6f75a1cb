/*
 * Keeps at most one loaded interstitial in loadedAd. loadAd parses the stored settings for the ad
 * unit; it fills the slot when loading succeeds and empties it on failure. showAd takes the ad out
 * of the slot, shows the ADLoader dialog and hands the callbacks to the ad, reloading after the
 * listener runs. AppPreferences must be bound before use, and a show always consumes the slot.
 */
package solletro.callername.address.location.truecallerid.SpleshData.AppAds;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.m_2;
import com.google.android.gms.ads.o_2;

import parser.ConfigParser;
import solletro.callername.address.location.truecallerid.SpleshData.Activity.ADLoader;

/**
 * Loads one interstitial ahead and shows it when a screen's tap hits the click counter. counter is
 * the tap count shared by every screen.
 */
public class InterstitialAdManager {
    /**
     * Shared by every screen and both managers. It is not saved, so it restarts at 0 with the
     * process, and the stored count is overwritten from it on the next tap.
     */
    public static int counter = 0;
    private static InterstitialAdManager instance;
    /**
     * Set only by the load callback; cleared on failure and by showAd.
     */
    private g5.a loadedAd;

    public interface AdCompletionListener {
        void onComplete();
    }

    /**
     * Protected, so AltInterstitialAdManager can extend it while other code goes through
     * getInstance.
     */
    protected InterstitialAdManager() {
    }

    public static synchronized InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void loadAd(Context context) {
        AppPreferences.getInstance(context);
        // Reads the settings on each load, so a new interstitial id takes effect on the next
        // reload.
        AdConfig config = new ConfigParser().parse(AppPreferences.getLoginUser(), AdConfig.class);
        g5.a.a(context, config.getAdmobInterstitialId(), new f_2.a().d(), 1, new g5.a.a_2() {
            @Override
            public void b(g5.a ad) {
                // A later load replaces any ad already held.
                loadedAd = ad;
            }

            @Override
            public void a(o_2 loadAdError) {
                loadedAd = null;
            }
        });
    }

    /**
     * With no ad loaded the listener runs at once; else the loader shows while the ad opens, and
     * the listener runs when the ad is dismissed or fails to show.
     */
    public void showAd(Activity activity, AdCompletionListener listener) {
        if (loadedAd == null) {
            listener.onComplete();
            return;
        }
        g5.a ad = loadedAd;
        // Emptied before showing, so a second tap cannot show the same ad again.
        loadedAd = null;
        ADLoader loader = new ADLoader();
        loader.show(activity.getFragmentManager(), "ad_loader");
        ad.b(new m_2() {
            @Override
            public void a() {
                // The screen's next step runs before the reload starts.
                listener.onComplete();
                loadAd(activity);
            }

            @Override
            public void b(com.google.android.gms.ads.a adError) {
                // Dismissing with state loss allowed keeps it from failing when the screen has
                // already saved its state.
                loader.dismissAllowingStateLoss();
                listener.onComplete();
                loadAd(activity);
            }

            @Override
            public void c() {
                loader.dismissAllowingStateLoss();
            }
        });
        // The callbacks are set before showing, so none is missed.
        ad.c(activity);
    }
}
