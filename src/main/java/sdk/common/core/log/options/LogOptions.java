/*
 * Immutable logger settings built through Builder, whose setters store one value each and return
 * the builder for chaining; build copies the current values into a new LogOptions.
 */
package sdk.common.core.log.options;

import android.content.Context;

/** A logger's settings: its name, the SDK version it logs for, and whether it logs at all. */
public class LogOptions {
    /**
     * Key under which SdkLogger.init stores these options.
     */
    public final String name;
    public final int versionCode;
    public final String versionName;
    public final boolean enabled;

    LogOptions(Builder builder) {
        name = builder.name;
        versionCode = builder.versionCode;
        versionName = builder.versionName;
        enabled = builder.enabled;
    }

    public static class Builder {
        private String name;
        private int versionCode;
        private String versionName;
        /**
         * Defaults to false, so options built without setEnabled(true) silence their logger in
         * SdkLogger.
         */
        private boolean enabled;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public LogOptions build(Context context) {
            return new LogOptions(this);
        }
    }
}
