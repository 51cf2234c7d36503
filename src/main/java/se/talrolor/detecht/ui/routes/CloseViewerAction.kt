package se.talrolor.detecht.ui.routes

/**
 * Action function reference class which closes the image viewer; expects to be
 * passed the required dependencies to bind to the function.
 */
class CloseViewerAction(private val fragment: RouteDetailFragment) : () -> Unit {

    /**
     * Closes the screen-wide image viewer dialog when the exit handler is invoked.
     */
    override fun invoke() {
        // Has no effect when the fragment holds no viewer.
        fragment.viewer?.close()
    }
}
