// Stand-in for the VPN SDK's bypass rules (not the real SDK): the domains routed around the tunnel.
package t2.a;

import java.util.List;

public class c_2 {
    private List<String> domains;

    public static c_2 a() {
        return new c_2();
    }

    public c_2 b(List<String> domains) {
        this.domains = domains;
        return this;
    }

    public List<String> getDomains() {
        return domains;
    }
}
