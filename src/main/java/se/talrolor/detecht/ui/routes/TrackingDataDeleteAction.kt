/*
 * Callback for the tracking-data delete option that calls deleteAndQuit on the fragment.
 */
package se.talrolor.detecht.ui.routes

class TrackingDataDeleteAction(val fragment: SaveRouteFragment) : () -> Unit {
    override fun invoke() {
        fragment.deleteAndQuit()
    }
}
