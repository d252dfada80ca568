/*
 * Immutable SDK settings copied field by field from a Builder, whose setters each store one value
 * and return the builder for chaining. build checks nothing, so unset fields stay null (or 0 for
 * regionType), and the built config holds a strong reference to the activity.
 */
package sdk.common.core.config;

import android.app.Activity;

/**
 * The SDK's init settings; build one with TapConfig.Builder.
 */
public class TapConfig {
    public final Activity activity;
    public final String clientId;
    public final String clientToken;
    public final String serverUrl;
    public final int regionType;
    public final TapDbConfig dbConfig;

    /**
     * Package-private, so a config is only made through Builder.build, and later changes to the
     * builder do not reach it.
     */
    TapConfig(Builder builder) {
        activity = builder.activity;
        clientId = builder.clientId;
        clientToken = builder.clientToken;
        serverUrl = builder.serverUrl;
        regionType = builder.regionType;
        dbConfig = builder.dbConfig;
    }

    public static class Builder {
        Activity activity;
        String clientId;
        String clientToken;
        String serverUrl;
        int regionType;
        TapDbConfig dbConfig;

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder withClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder withClientToken(String clientToken) {
            this.clientToken = clientToken;
            return this;
        }

        public Builder withServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder withRegionType(int regionType) {
            this.regionType = regionType;
            return this;
        }

        public Builder withDbConfig(TapDbConfig dbConfig) {
            this.dbConfig = dbConfig;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values.
         */
        public TapConfig build() {
            return new TapConfig(this);
        }
    }
}
