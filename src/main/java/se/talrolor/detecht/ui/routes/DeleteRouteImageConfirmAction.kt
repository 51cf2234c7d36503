/*
 * Confirms and then deletes the route image shown in SaveRouteFragment's image viewer. invoke
 * shows an alert whose primary button runs DeleteImageAction. deleteImage removes the image at the
 * viewer's current position through the fragment's view model and then closes the viewer.
 */
package se.talrolor.detecht.ui.routes

import se.talrolor.detecht.R
import se.talrolor.detecht.ui.common.DetechtAlert

/**
 * Asks for confirmation; only the primary button deletes the image.
 */
class DeleteRouteImageConfirmAction(val fragment: SaveRouteFragment) : () -> Unit {
    override fun invoke() {
        DetechtAlert.Builder(fragment.requireActivity())
            .setTitle(fragment.getString(R.string.Delete_Route_Image_Header))
            .setDescription(fragment.getString(R.string.Delete_Route_Image_Text))
            .setPrimaryButton(fragment.getString(R.string.Delete), R.color.colorAlarm, DeleteImageAction(fragment))
            .setSecondaryButton()
            .build().show()
    }

    companion object {
        /**
         * With no viewer open, nothing is deleted or closed.
         */
        fun deleteImage(fragment: SaveRouteFragment) {
            fragment.viewer?.let {
                // Deletes the image currently shown; routeId!! throws if routeId is null.
                val imageIndex = it.currentPosition()
                fragment.viewModel.deleteRouteImage(fragment.routeId!!, imageIndex)
            }
            fragment.viewer?.close()
        }
    }
}
