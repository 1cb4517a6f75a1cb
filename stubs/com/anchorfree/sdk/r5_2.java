// Stand-in for the VPN SDK's settings builder (not the real SDK): b sets a flag, a builds.
package com.anchorfree.sdk;

public class r5_2 {
    private boolean flag;

    public r5_2 b(boolean flag) {
        this.flag = flag;
        return this;
    }

    public UnifiedSDKConfig a() {
        return new UnifiedSDKConfig(flag);
    }
}
