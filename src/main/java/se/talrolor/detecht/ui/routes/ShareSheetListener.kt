/*
 * Dispatches a share bottom-sheet selection from the route detail fragment to one of three
 * outcomes: a full-screen share-to-friends screen built from the fragment's route, a full-screen
 * image-sharing screen, or a system chooser that sends the route link as plain text; any other
 * ShareItem does nothing.
 */
package se.talrolor.detecht.ui.routes

import android.content.Intent
import se.talrolor.detecht.R
import se.talrolor.detecht.data.enums.ShareItem
import se.talrolor.detecht.data.model.RouteMediaModel
import se.talrolor.detecht.ui.shareroute.ShareBottomSheetClickListener
import se.talrolor.detecht.ui.shareroute.ShareRouteFragment
import se.talrolor.detecht.ui.shareroute.ShareToFriendsFragment

/**
 * Action function reference class for the bottom sheet on-select listener; expects to be
 * passed the required dependencies to bind to the function.
 */
class ShareSheetListener(private val fragment: RouteDetailFragment) : ShareBottomSheetClickListener {

    override fun onItemSelected(item: ShareItem) {
        when (item) {
            // The non-null assertion on the route throws if the fragment has no route when chat is
            // chosen.
            ShareItem.CHAT -> {
                fragment.activityCommunicator.navigateFullscreen(
                    ShareToFriendsFragment.newInstance(RouteMediaModel(fragment.route!!)),
                    R.animator.slide_up, R.animator.slide_down
                )
            }
            ShareItem.SHARE_IMAGE -> {
                fragment.activityCommunicator.navigateFullscreen(
                    ShareRouteFragment.newInstance(),
                    R.animator.slide_up, R.animator.slide_down
                )
            }
            ShareItem.SHARE_LINK -> {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://www.routes-app.example/routes/${fragment.route?.id}"
                )
                intent.type = "text/plain"
                // Wrapping in a chooser shows the app picker each time; the null title leaves the
                // system's default heading.
                fragment.startActivity(Intent.createChooser(intent, null))
            }
            else -> {}
        }
    }
}
