// Stand-in for Firebase Auth (not served): FirebaseUser is the signed-in account, made only by FirebaseAuth.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Unlike the abstract FirebaseUser in Firebase, this one has no email, name or providers: only a
 * uid and a token.
 */
public final class FirebaseUser {

    private final String uid;
    private final String idToken;

    FirebaseUser(String uid, String idToken) {
        this.uid = uid;
        this.idToken = idToken;
    }

    public String getUid() {
        return uid;
    }

    /**
     * The cached token is taken as expired, so it is refreshed: the task completes on the main
     * thread's next turn, as after a round trip, whatever forceRefresh says.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        TaskCompletionSource<GetTokenResult> refresh = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> refresh.setResult(new GetTokenResult(idToken)));
        return refresh.getTask();
    }
}
