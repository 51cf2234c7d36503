/*
 * Reports an upload's outcome: either the download uri string or the exception.
 */
package se.talrolor.detecht.data.managers;

/**
 * Java, so implementers may declare the uri and the exception nullable or not.
 */
public interface ImageUploadCallback {
    void onSuccess(String downloadUri);

    void onError(Exception exception);
}
