package se.talrolor.detecht.ui.routes

/**
 * Action function reference class for the confirm button of the image delete dialog; expects to be
 * passed the required dependencies to bind to the function.
 */
class DeleteImageConfirmAction(private val fragment: RouteDetailFragment) : () -> Unit {

    /**
     * Starts the deletion procedure of the currently selected [fragment] photo.
     */
    override fun invoke() = DeleteImageDialogAction.deleteImage(fragment)
}
