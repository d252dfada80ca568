package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

/** Stand-in for GroMore's native ad request settings (stubs/). Style 1 asks for express (template) ads. */
public class GMAdSlotNative {
    public final int adStyleType;
    public final int width;
    public final int height;
    public final int adCount;

    GMAdSlotNative(Builder b) {
        adStyleType = b.adStyleType;
        width = b.width;
        height = b.height;
        adCount = b.adCount;
    }

    @Override
    public String toString() {
        return "style=" + adStyleType + " size=" + width + "x" + height + " count=" + adCount;
    }

    public static class Builder {
        private int adStyleType = 2;
        private int width;
        private int height;
        private int adCount = 1;

        /**
         * Ignores the GDT option, which the real builder passes on to GDT ads.
         */
        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            return this;
        }

        public Builder setAdStyleType(int adStyleType) {
            this.adStyleType = adStyleType;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative(this);
        }
    }
}
