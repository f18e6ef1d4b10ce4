// Stand-in for Firebase Auth (not served): GoogleAuthProvider turns a Google sign-in token into an AuthCredential.
package com.google.firebase.auth;

public final class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    /**
     * Both tokens are ignored here, unlike Firebase, which puts them into the credential it
     * returns.
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential();
    }
}
