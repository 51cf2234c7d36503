/*
 * Toolbar callback that deletes the route and leaves through the fragment's deleteAndQuit.
 */
package se.talrolor.detecht.ui.routes

class ToolbarDeleteAction(val fragment: SaveRouteFragment)  : () -> Unit {
    override fun invoke() {
        fragment.deleteAndQuit()
    }
}
