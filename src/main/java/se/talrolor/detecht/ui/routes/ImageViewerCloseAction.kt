/*
 * Callback that closes the fragment's image viewer, and does nothing when no viewer is set.
 */
package se.talrolor.detecht.ui.routes

class ImageViewerCloseAction(val fragment: SaveRouteFragment)  : () ->Unit {
    override fun invoke() {
        fragment.viewer?.close()
    }
}
