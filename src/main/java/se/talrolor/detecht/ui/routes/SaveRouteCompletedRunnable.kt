/*
 * Runnable that hands the trimmed route, review flag and file size to the fragment's onRouteSaved.
 */
package se.talrolor.detecht.ui.routes

import se.talrolor.detecht.data.model.Route

class SaveRouteCompletedRunnable(val fragment: SaveRouteFragment, val trimmedRoute: Route, val showInAppReview: Boolean, val fileSize: Long?) : Runnable {
    override fun run() {
        fragment.onRouteSaved(trimmedRoute, showInAppReview, fileSize)
    }
}
