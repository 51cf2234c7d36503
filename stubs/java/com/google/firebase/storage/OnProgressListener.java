// Stand-in for Cloud Storage for Firebase: upload progress callback.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
