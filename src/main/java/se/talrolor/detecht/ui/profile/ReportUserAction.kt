/*
 * Reports the viewed user through a cloud function, sending the reported user's id and both users'
 * full names.
 */
package se.talrolor.detecht.ui.profile

import se.talrolor.detecht.data.managers.FirestoreSubManagers.CloudFunctionsManager

internal class ReportUserAction(
  private val fragment: ProfileFragment,
) : Function0<Unit> {
  override fun invoke() {
    val userId = fragment.userId
    // Without a userId nothing is sent; missing names fall back to "Unknown Name".
    if (userId != null) {
      CloudFunctionsManager.reportUser(
        userId,
        fragment.viewingProfileViewModel.viewedProfile.value?.fullName ?: "Unknown Name",
        fragment.currentUserViewModel.currentUserProfile.value?.fullName ?: "Unknown Name"
      )
    }
  }
}
