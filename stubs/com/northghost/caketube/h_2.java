// Stand-in for the VPN SDK's OpenVPN transport module factory (not the real SDK): TCP and UDP.
package com.northghost.caketube;

import com.anchorfree.sdk.m5_2;

public class h_2 {
    public static m5_2 a() {
        return new m5_2("openvpn_tcp");
    }

    public static m5_2 b() {
        return new m5_2("openvpn_udp");
    }
}
