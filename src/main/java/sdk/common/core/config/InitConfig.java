package sdk.common.core.config;

import android.content.Context;

/** A game's client settings for an SDK part: client id, client token and region (1 = CN). */
public class InitConfig {
    public final Context context;
    public final String clientId;
    /** The client token. */
    public final String clientSecret;
    public final int regionType;

    InitConfig(Builder builder) {
        context = builder.context;
        clientId = builder.clientId;
        clientSecret = builder.clientToken;
        regionType = builder.region;
    }

    public static class Builder {
        private Context context;
        private String clientId;
        private String clientToken;
        private int region;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setClientToken(String clientToken) {
            this.clientToken = clientToken;
            return this;
        }

        public Builder setRegion(int region) {
            this.region = region;
            return this;
        }

        public InitConfig build() {
            return new InitConfig(this);
        }
    }
}
