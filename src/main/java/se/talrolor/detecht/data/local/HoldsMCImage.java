/*
 * Lets the image-picking flow write the chosen vehicle image into a host, both as a path and as
 * bytes, through MutableLiveData.
 */
package se.talrolor.detecht.data.local;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import java.util.ArrayList;
import se.talrolor.detecht.data.model.MCModel;

/** A host holding the picked vehicle image; hosts without vehicles or parts keep the defaults. */
public interface HoldsMCImage {
    MutableLiveData<String> getMCImagePath();

    MutableLiveData<byte[]> getMCImageByteArray();

    void resetMCImagePath();

    /**
     * Each default builds a new LiveData on every call, so a value set through one call is never
     * seen by observers of another; only hosts that override these keep state.
     */
    default LiveData<ArrayList<MCModel>> getVehicles() { return new MutableLiveData<>(new ArrayList<>()); }

    default MutableLiveData<String> getPartImagePath() { return new MutableLiveData<>(); }

    default MutableLiveData<byte[]> getPartImageByteArray() { return new MutableLiveData<>(); }

    default void resetPartImagePath() { }
}
