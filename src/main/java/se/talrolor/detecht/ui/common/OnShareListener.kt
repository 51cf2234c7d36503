/*
 * Receives the route the user chose to share.
 */
package se.talrolor.detecht.ui.common

import se.talrolor.detecht.data.model.Route

interface OnShareListener {
    fun onShare(route: Route)
}
