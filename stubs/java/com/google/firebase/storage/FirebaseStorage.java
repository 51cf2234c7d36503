// Stand-in for Cloud Storage for Firebase: objects are files under <app files dir>/firebase-storage; the app context is
// FirebaseApp.getInstance().getApplicationContext(), looked up at the first file operation (so, as with the real SDK,
// uploads fail while no FirebaseApp is initialised).
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();
    /**
     * Kept only in memory, so after a restart meta() guesses types from file names, unlike the
     * real service.
     */
    final Map<String, String> contentTypes = new HashMap<>();

    public static FirebaseStorage getInstance() { return INSTANCE; }

    public StorageReference getReference() { return new StorageReference(this, ""); }

    public StorageReference getReference(String location) { return getReference().child(location); }

    File root() { return new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firebase-storage"); }
}
