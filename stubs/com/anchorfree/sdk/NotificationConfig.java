// Stand-in for the VPN SDK's notification settings (not the real SDK): the title it was given.
package com.anchorfree.sdk;

public class NotificationConfig {
    private final String title;

    NotificationConfig(String title) {
        this.title = title;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private String title;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public NotificationConfig build() {
            return new NotificationConfig(title);
        }
    }
}
