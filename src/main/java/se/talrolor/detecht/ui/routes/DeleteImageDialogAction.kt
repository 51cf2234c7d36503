package se.talrolor.detecht.ui.routes

import se.talrolor.detecht.R
import se.talrolor.detecht.ui.common.DetechtAlert

/**
 * Action function reference class which shows the image delete confirmation dialog; expects to be
 * passed the required dependencies to bind to the function.
 */
class DeleteImageDialogAction(private val fragment: RouteDetailFragment) : () -> Unit {

    /**
     * This is shared so the confirm button and any other caller run the same delete steps.
     */
    companion object {

        /**
         * Starts the deletion procedure of the currently selected [fragment] photo.
         */
        fun deleteImage(fragment: RouteDetailFragment) {
            // Deletes before closing, while the viewer still reports the selected photo. A null
            // viewer or position skips the delete.
            fragment.viewer?.currentPosition()?.let { fragment.viewModel.deleteRouteImage(it) }
            fragment.viewer?.close()
        }
    }

    /**
     * Action which shows the image delete confirmation dialog.
     */
    override fun invoke() {
        // Only the primary Delete button is given an action, and that action deletes the image.
        val extra = DeleteImageConfirmAction(fragment)
        DetechtAlert.Builder(fragment.requireActivity())
            .setTitle(fragment.getString(R.string.Delete_Route_Image_Header))
            .setDescription(fragment.getString(R.string.Delete_Route_Image_Text))
            .setPrimaryButton(fragment.getString(R.string.Delete), R.color.colorAlarm, extra)
            .setSecondaryButton()
            .build()
            .show()
    }
}
