// Stand-in for the VPN SDK's VPN control (not the real SDK): a start records the session and completes.
package com.anchorfree.sdk;

import d3.c_2;

public class x5_2 {
    public void a(SessionConfig config, c_2 callback) {
        n5_2.session = config;
        callback.complete();
    }
}
