package se.talrolor.detecht.ui.routes

import se.talrolor.detecht.ui.main.MainActivity

/**
 * Action function reference class receiving the exported GPX text of the route.
 *
 * @param[fragment] The [RouteDetailFragment] to extract reference dependencies from.
 * @param[activity] The [MainActivity] to perform clipboard manipulations on.
 */
class GpxExportCallback(
    private val fragment: RouteDetailFragment, private val activity: MainActivity
) : (String?) -> Unit {

    /**
     * Stops the loading indicator; if text was received, it also tracks the export event
     * and copies the text to the clipboard.
     */
    override fun invoke(text: String?) {
        // Loading is cleared first, so it also stops when the export returns null or empty text.
        fragment.activityCommunicator.setLoading(false)
        if (!text.isNullOrEmpty()) {
            fragment.trackGPXExportEvent(0)
            // Reached only with non-empty text, so nothing empty is ever copied.
            activity.copyTextToClipboard(text)
        }
    }
}
