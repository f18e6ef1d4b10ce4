// Stand-in for Firebase Auth (not served): GetTokenResult carries a user's ID token.
package com.google.firebase.auth;

/**
 * The Firebase class also gives the token's expiry, claims and sign-in provider; this one gives
 * only the token.
 */
public final class GetTokenResult {

    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
