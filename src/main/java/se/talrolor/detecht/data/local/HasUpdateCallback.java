/*
 * Besides giving its callback, an implementer handles onCall and onCancel, which take no arguments
 * and return nothing.
 */
package se.talrolor.detecht.data.local;

import se.talrolor.detecht.data.managers.UpdateCallback;

/** A host that reports saves through its UpdateCallback; Java so Kotlin reads callback and getCallback(). */
public interface HasUpdateCallback {
    UpdateCallback getCallback();

    void onCall();

    void onCancel();
}
