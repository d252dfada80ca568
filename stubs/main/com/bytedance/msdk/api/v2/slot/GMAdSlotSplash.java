/*
 * Setters append each value as text, so a repeated call adds a second entry rather than replacing
 * the first; toString returns that text.
 */
package com.bytedance.msdk.api.v2.slot;

/** Stand-in for GroMore's splash request settings (stubs/). */
public class GMAdSlotSplash {
    private final String settings;

    GMAdSlotSplash(String settings) {
        this.settings = settings;
    }

    @Override
    public String toString() {
        return settings;
    }

    public static class Builder {
        private String settings = "";

        public Builder setImageAdSize(int width, int height) {
            settings += " size=" + width + "x" + height;
            return this;
        }

        public Builder setSplashPreLoad(boolean preload) {
            settings += " preload=" + preload;
            return this;
        }

        public Builder setMuted(boolean muted) {
            settings += " muted=" + muted;
            return this;
        }

        public Builder setVolume(float volume) {
            settings += " volume=" + volume;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            settings += " timeOut=" + timeOut;
            return this;
        }

        public Builder setSplashButtonType(int type) {
            settings += " buttonType=" + type;
            return this;
        }

        public Builder setDownloadType(int type) {
            settings += " downloadType=" + type;
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash(settings.trim());
        }
    }
}
