/*
 * Unlike the vehicle image host, exposes the profile image only as read-only LiveData, and takes a
 * picking request together with a fragment tag.
 */
package se.talrolor.detecht.data.local;

import androidx.lifecycle.LiveData;

/** A host holding the picked profile image. */
public interface HoldsProfileImage {
    LiveData<String> getProfileImagePath();

    LiveData<byte[]> getProfileImageByteArray();

    void handlePickimage(String fragmentTag);
}
