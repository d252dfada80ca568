package com.bytedance.msdk.api.v2.slot;

/** Stand-in for GroMore's reward video request settings (stubs/). */
public class GMAdSlotRewardVideo {
    private final String settings;

    GMAdSlotRewardVideo(String settings) {
        this.settings = settings;
    }

    @Override
    public String toString() {
        return settings;
    }

    public static class Builder {
        private String settings = "";

        public Builder setMuted(boolean muted) {
            settings += " muted=" + muted;
            return this;
        }

        public Builder setVolume(float volume) {
            settings += " volume=" + volume;
            return this;
        }

        public Builder setUserID(String userId) {
            settings += " userId=" + userId;
            return this;
        }

        public Builder setUseSurfaceView(boolean use) {
            settings += " surfaceView=" + use;
            return this;
        }

        public Builder setOrientation(int orientation) {
            settings += " orientation=" + orientation;
            return this;
        }

        /**
         * Settings are kept only as text for the load log here.
         */
        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo(settings.trim());
        }
    }
}
