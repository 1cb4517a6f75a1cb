// Stand-in for the ads SDK's full-screen ad (not the real SDK): a load answers "no fill" unless
// a test has called setFill(true); a filled ad, when shown, reports shown and then dismissed.
package g5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.m_2;
import com.google.android.gms.ads.o_2;

public class a {
    private static boolean fill;
    private static int shown;
    private m_2 callback;

    /** Load callback. */
    public abstract static class a_2 {
        public abstract void b(a ad);

        public abstract void a(o_2 loadAdError);
    }

    /** For tests only: whether the next loads fill. */
    public static void setFill(boolean fill) {
        a.fill = fill;
    }

    /** For tests only: how many ads were shown. */
    public static int getShownCount() {
        return shown;
    }

    public static void a(Context context, String adUnitId, f_2 request, int orientation, a_2 listener) {
        final boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                listener.b(new a());
            } else {
                listener.a(new o_2(3, "No fill."));
            }
        });
    }

    public void b(m_2 callback) {
        this.callback = callback;
    }

    public void c(Activity activity) {
        shown++;
        if (callback != null) {
            callback.c();
            new Handler(Looper.getMainLooper()).post(callback::a);
        }
    }
}
