// Stand-in for Firestore's FirebaseFirestore (not served here), written from the app's calls:
// getInstance().collection(name). Collections are read from the folder named by the system
// property firebase.stub.dir (default stubs/firebase-data): firestore/<collection>.json.
package com.google.firebase.firestore;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    static final Executor BACKGROUND = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "firebase-firestore");
        thread.setDaemon(true);
        return thread;
    });

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
