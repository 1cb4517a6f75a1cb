// Stand-in for the VPN SDK's hydra transport module factory (not the real SDK).
package com.anchorfree.sdk;

public class e4_2 {
    public static m5_2 a() {
        return new m5_2("hydra");
    }
}
