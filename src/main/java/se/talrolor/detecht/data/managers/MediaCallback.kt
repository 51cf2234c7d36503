/*
 * Returns the picked or captured media uris, or signals failure without giving a cause.
 */
package se.talrolor.detecht.data.managers

import android.net.Uri

interface MediaCallback {
    fun onSuccess(uriList: ArrayList<Uri>)
    fun onFailure()
}
