// Stand-in for the VPN SDK's client info (not the real SDK): the host and carrier id it was built with.
package com.anchorfree.partner.api;

public class ClientInfo {
    private final String host;
    private final String carrierId;

    ClientInfo(String host, String carrierId) {
        this.host = host;
        this.carrierId = carrierId;
    }

    public static b newBuilder() {
        return new b();
    }

    public String getHost() {
        return host;
    }

    public String getCarrierId() {
        return carrierId;
    }

    /** Builder: c sets the host, e the carrier id, d builds. */
    public static class b {
        private String host;
        private String carrierId;

        public b c(String host) {
            this.host = host;
            return this;
        }

        public b e(String carrierId) {
            this.carrierId = carrierId;
            return this;
        }

        public ClientInfo d() {
            return new ClientInfo(host, carrierId);
        }
    }
}
