// Stand-in for the VPN SDK's session settings (not the real SDK): what the builder was given.
package com.anchorfree.sdk;

import java.util.List;

import t2.a.c_2;

public class SessionConfig {
    private String reason;
    private List<String> protocols;
    private String country;
    private String transport;
    private c_2 bypass;

    public String getReason() {
        return reason;
    }

    public List<String> getProtocols() {
        return protocols;
    }

    public String getCountry() {
        return country;
    }

    public String getTransport() {
        return transport;
    }

    public c_2 getBypass() {
        return bypass;
    }

    /** Builder: u reason, w protocols, x country, v transport, o bypass rules, p builds. */
    public static class b {
        private final SessionConfig config = new SessionConfig();

        public b u(String reason) {
            config.reason = reason;
            return this;
        }

        public b w(List<String> protocols) {
            config.protocols = protocols;
            return this;
        }

        public b x(String country) {
            config.country = country;
            return this;
        }

        public b v(String transport) {
            config.transport = transport;
            return this;
        }

        public b o(c_2 bypass) {
            config.bypass = bypass;
            return this;
        }

        public SessionConfig p() {
            return config;
        }
    }
}
