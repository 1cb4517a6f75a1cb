// Stand-in for the VPN SDK's SDK settings (not the real SDK).
package com.anchorfree.sdk;

public class UnifiedSDKConfig {
    final boolean idleDisconnect;

    UnifiedSDKConfig(boolean idleDisconnect) {
        this.idleDisconnect = idleDisconnect;
    }

    public static r5_2 newBuilder() {
        return new r5_2();
    }
}
