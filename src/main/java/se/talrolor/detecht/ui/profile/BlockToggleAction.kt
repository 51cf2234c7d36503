/*
 * Flips the viewed user's blocked state through the current user's view model and relabels toolbar
 * menu item 1 to offer the opposite action next.
 */
package se.talrolor.detecht.ui.profile

import se.talrolor.detecht.R

internal class BlockToggleAction(
  private val isBlocked: Boolean,
  private val fragment: ProfileFragment,
) : Function0<Unit> {
  override fun invoke() {
    // isBlocked is fixed when the action is built, so the caller must create a new action after
    // each toggle.
    if (isBlocked) {
      fragment.currentUserViewModel.unblockUser(fragment.userId)
      fragment.binding.profileToolbar.defaultToolbar.menu.findItem(1).title = fragment.getString(
        R.string.block_user)
    } else {
      // With no viewed profile loaded, nothing is blocked and the title stays unchanged; the
      // profile's userId is overwritten before blocking.
      fragment.viewingProfileViewModel.viewedProfile.value?.let {
        it.userId = fragment.userId
        fragment.currentUserViewModel.blockUser(it)
        fragment.binding.profileToolbar.defaultToolbar.menu.findItem(1).title =
          fragment.getString(
            R.string.unblock_user)
      }
    }
  }
}
