/*
 * Listener interfaces through which address lookups, place searches, phone number input and image
 * picking hand their results back to the caller.
 */
package se.talrolor.detecht.data.utils

import com.mapbox.api.geocoding.v5.models.CarmenFeature
import se.talrolor.detecht.data.local.PlacesSearchResult

/** The result of an address lookup: the feature, then its name, or a failure. */
@Suppress("ClassName")
interface onGetAddress {
    fun onSuccess(feature: CarmenFeature)
    fun onSuccess(address: String)
    fun onFailure()
}

interface OnGetSearchResult {
    /**
     * Results arrive as a mutable ArrayList, and a failure carries the Throwable that caused it.
     */
    fun onSuccess(results: ArrayList<PlacesSearchResult>)
    fun onFailure(t: Throwable)
}

interface PhoneNumberUpdateListener {
    /**
     * A change in validity is reported apart from the formatted text, so a caller can react to
     * each on its own.
     */
    fun numberIsValidChanged(isValid: Boolean)
    fun numberUpdated(formattedNumber: String)
}

/** A picked image: its path and, when it could be read, its bytes. */
interface OnImagePickedCallback {
    fun onSuccess(path: String, byteArray: ByteArray?)
}
