// Stand-in for the VPN SDK's entry point (not the real SDK): records its set-up, the login and the session.
package com.anchorfree.sdk;

import com.anchorfree.partner.api.ClientInfo;

import java.util.List;

import d3.b;
import d3.c_2;
import i2.d_2;

public class n5_2 {
    public static List<m5_2> modules;
    public static ClientInfo clientInfo;
    public static UnifiedSDKConfig config;
    public static NotificationConfig notification;
    public static d2.a login;
    /** The session last started, null until then. */
    public static SessionConfig session;

    public static Sdk a() {
        return new Sdk();
    }

    public static void g(List<m5_2> transports, c_2 callback) {
        modules = transports;
        callback.complete();
    }

    public static void b(ClientInfo info, UnifiedSDKConfig sdkConfig) {
        clientInfo = info;
        config = sdkConfig;
    }

    public static void f(NotificationConfig notificationConfig) {
        notification = notificationConfig;
    }

    /** The SDK instance: a the VPN control, b the partner backend. */
    public static class Sdk {
        public x5_2 a() {
            return new x5_2();
        }

        public Backend b() {
            return new Backend();
        }
    }

    /** The partner backend: a login answers with a user. */
    public static class Backend {
        public void d(d2.a method, b<d_2> callback) {
            login = method;
            callback.b(new d_2());
        }
    }
}
