// Stand-in for Firebase Auth (not served): FacebookAuthProvider turns a Facebook access token into an AuthCredential.
package com.google.firebase.auth;

public final class FacebookAuthProvider {

    private FacebookAuthProvider() {
    }

    /**
     * The token is ignored here, unlike Firebase, which puts it into the credential it returns.
     */
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential();
    }
}
