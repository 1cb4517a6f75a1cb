// Stand-in for the ads SDK's load error (not the real SDK).
package com.google.android.gms.ads;

public class o_2 extends a {
    public o_2(int code, String message) {
        super(code, message);
    }
}
