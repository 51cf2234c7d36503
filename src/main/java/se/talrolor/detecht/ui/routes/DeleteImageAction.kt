/*
 * Callback that deletes the route image through DeleteRouteImageConfirmAction for the given
 * fragment.
 */
package se.talrolor.detecht.ui.routes

class DeleteImageAction(val fragment: SaveRouteFragment) : () -> Unit {
    override fun invoke() {
        DeleteRouteImageConfirmAction.deleteImage(fragment)
    }
}
