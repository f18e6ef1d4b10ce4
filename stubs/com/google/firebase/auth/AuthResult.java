// Stand-in for Firebase Auth (not served): AuthResult is the outcome of a successful sign-in.
package com.google.firebase.auth;

/**
 * In Firebase, AuthResult is an interface that also gives additional user info and the credential;
 * here it gives only the user.
 */
public final class AuthResult {

    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
