// Stand-in for Firebase Auth's FirebaseAuth (not served here), written from the app's calls:
// getInstance(), getCurrentUser() and signInAnonymously(), which signs in a local user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Executor BACKGROUND = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "firebase-auth");
        thread.setDaemon(true);
        return thread;
    });

    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, null until a sign-in has completed. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Completes on a background thread with a new local user, who becomes the current user. */
    public Task<AuthResult> signInAnonymously() {
        return Tasks.call(BACKGROUND, () -> {
            currentUser = new FirebaseUser();
            return new AuthResult();
        });
    }
}
