package com.bytedance.msdk.api.v2.slot;

/** Stand-in for GroMore's full-screen video request settings (stubs/). */
public class GMAdSlotFullVideo {
    private final String settings;

    GMAdSlotFullVideo(String settings) {
        this.settings = settings;
    }

    @Override
    public String toString() {
        return settings;
    }

    public static class Builder {
        private String settings = "";

        public Builder setUserID(String userId) {
            settings += " userId=" + userId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            settings += " orientation=" + orientation;
            return this;
        }

        /**
         * These settings only feed toString for the load log; they never change the ad here.
         */
        public GMAdSlotFullVideo build() {
            return new GMAdSlotFullVideo(settings.trim());
        }
    }
}
