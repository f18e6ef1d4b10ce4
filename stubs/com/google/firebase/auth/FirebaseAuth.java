// Stand-in for Firebase Auth (not served): signs nobody in unless a test's own call to setTestAccount names the account.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private static String testUid;
    private static String testIdToken;

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Test hook, for tests only: later sign-ins succeed as this account and its ID token. A null
     * uid takes the account away again and signs out.
     */
    public static synchronized void setTestAccount(String uid, String idToken) {
        testUid = uid;
        testIdToken = uid == null ? null : idToken;
        if (uid == null) {
            INSTANCE.signOut();
        }
    }

    /** Fails with a FirebaseException unless setTestAccount has named an account. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // The credential is ignored and the task is already complete, unlike Firebase, which
        // checks it with the server and completes later.
        FirebaseUser user;
        synchronized (FirebaseAuth.class) {
            if (testUid == null) {
                return Tasks.forException(new FirebaseException("No account can sign in"));
            }
            user = new FirebaseUser(testUid, testIdToken);
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
