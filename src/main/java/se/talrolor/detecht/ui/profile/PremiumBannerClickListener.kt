/*
 * Sends the user to the premium screen, tagging the navigation with the profile-banner entry
 * point.
 */
package se.talrolor.detecht.ui.profile

import android.view.View
import se.talrolor.detecht.data.Analytics.EntryPoint

internal class PremiumBannerClickListener(
  private val fragment: ProfileFragment,
) : View.OnClickListener {
  override fun onClick(view: View?) {
    fragment.activityCommunicator.navigateToPremium(EntryPoint.PROFILE_PREMIUM_BANNER)
  }
}
