/*
 * A click listener that keeps the ProfileFragment it was built with and goes through that
 * fragment's activityCommunicator to open the edit-profile screen, so it needs a fragment that is
 * attached.
 */
package se.talrolor.detecht.ui.profile

import android.view.View
import se.talrolor.detecht.R
import se.talrolor.detecht.ui.editprofile.EditProfileFragment

internal class EditProfileClickListener(
  private val fragment: ProfileFragment,
) : View.OnClickListener {
  /**
   * Opens the edit-profile screen fullscreen with the slide-up and slide-down animators.
   */
  override fun onClick(view: View?) {
    fragment.activityCommunicator.navigateFullscreen(
      EditProfileFragment.newInstance(),
      R.animator.slide_up, R.animator.slide_down
    )
  }
}
