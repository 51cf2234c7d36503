/*
 * Builds a Friend from the fragment's userId and the viewed profile's full name, stamps it with
 * the captured status and optional model id, and hands it to the fragment's friend-button handler.
 */
package se.talrolor.detecht.ui.profile

import android.view.View
import se.talrolor.detecht.data.model.Friend
import se.talrolor.detecht.data.model.FriendStatus
import se.talrolor.detecht.data.model.FriendsModel

internal class FriendRequestButtonHandler(
  private val fragment: ProfileFragment,
  private val friendStatus: FriendStatus,
  private val friendModel: FriendsModel?,
) : Function1<View, Unit> {
  override fun invoke(view: View) {
    // Both !! assertions throw if userId or the viewed profile is still null when the button is
    // clicked.
    fragment.handleFriendButtonClicked(Friend(fragment.userId!!,
        fragment.viewingProfileViewModel.viewedProfile.value!!.fullName, "").apply {
      this.friendStatus = this@FriendRequestButtonHandler.friendStatus
      this.friendModelId = friendModel?.id
    })
  }
}
