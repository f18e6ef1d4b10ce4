// Stand-in for Firebase Auth (not served): AuthCredential is what a provider hands to signInWithCredential; this one carries nothing.
package com.google.firebase.auth;

/**
 * Unlike the abstract AuthCredential in Firebase, this one has no provider or sign-in method.
 */
public final class AuthCredential {

    AuthCredential() {
    }
}
