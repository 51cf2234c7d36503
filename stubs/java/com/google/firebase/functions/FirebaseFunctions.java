// Stand-in for Cloud Functions for Firebase: callables run locally (see Callables) against the Firestore, Auth and Storage stand-ins.
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    /**
     * There is one shared instance, not tied to a FirebaseApp or a region.
     */
    public static FirebaseFunctions getInstance() { return INSTANCE; }

    public HttpsCallableReference getHttpsCallable(String name) { return new HttpsCallableReference(name); }
}
