// Stand-in for the VPN SDK's transport module (not the real SDK): a named module.
package com.anchorfree.sdk;

public class m5_2 {
    private final String name;

    public m5_2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
