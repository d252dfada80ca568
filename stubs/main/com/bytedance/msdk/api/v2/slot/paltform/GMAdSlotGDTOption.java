/*
 * Keeps only the logo layout, unlike GroMore's GDT option builder, which takes more settings.
 */
package com.bytedance.msdk.api.v2.slot.paltform;

import android.widget.FrameLayout;

/** Stand-in for GroMore's GDT native options (stubs/): where the network's logo goes. */
public class GMAdSlotGDTOption {
    public final FrameLayout.LayoutParams logoParams;

    GMAdSlotGDTOption(FrameLayout.LayoutParams logoParams) {
        this.logoParams = logoParams;
    }

    public static class Builder {
        private FrameLayout.LayoutParams logoParams;

        public Builder setNativeAdLogoParams(FrameLayout.LayoutParams params) {
            this.logoParams = params;
            return this;
        }

        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption(logoParams);
        }
    }
}
