package sdk.support.core.config;

/** The signed-in session's token. */
public class AccessToken {
    public final String token;

    public AccessToken(String token) {
        this.token = token;
    }
}
