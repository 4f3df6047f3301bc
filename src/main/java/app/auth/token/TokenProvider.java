package app.auth.token;

import java.util.UUID;

/**
 * Holds the ApiService and makes the signature sent with each backend request.
 */
public final class TokenProvider {
    public final ApiService networkService;

    public TokenProvider(ApiService apiService) {
        this.networkService = apiService;
    }

    /**
     * A fresh random token for each request.
     */
    public final String createToken() {
        // A random version 4 UUID in its 36-character form, independent of the request.
        return UUID.randomUUID().toString();
    }
}
