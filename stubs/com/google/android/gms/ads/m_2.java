// Stand-in for the ads SDK's full-screen content callback (not the real SDK).
package com.google.android.gms.ads;

public abstract class m_2 {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void b(a adError) {
    }

    /** The ad showed. */
    public void c() {
    }
}
