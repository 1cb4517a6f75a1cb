// Stand-in for the ads SDK's ad request and its builder (not the real SDK).
package com.google.android.gms.ads;

public class f_2 {
    public static class a {
        public f_2 d() {
            return new f_2();
        }
    }
}
