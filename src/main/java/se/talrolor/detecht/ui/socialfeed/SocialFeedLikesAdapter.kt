/*
 * Lists the users who liked a post, one user_row_item row each, with add, sent and accept buttons
 * that show the signed-in user's friend status toward that user. An observer on
 * currentUserViewModel.friends, registered at construction, redraws every row on each change, so
 * each row's status is always derived from the latest friends map. A click on a row passes the
 * liker's id to the listener's onProfileClicked.
 */
package se.talrolor.detecht.ui.socialfeed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.FriendsManager
import se.talrolor.detecht.data.model.FriendStatus
import se.talrolor.detecht.data.model.LikeModel
import se.talrolor.detecht.data.model.Message
import se.talrolor.detecht.data.utils.setProfileImage
import se.talrolor.detecht.databinding.UserRowItemBinding
import se.talrolor.detecht.ui.common.CurrentUserViewModel

/**
 * A post's likers in user_row_item rows, each with the signed-in user's friend status (add, sent,
 * accept); the rows refresh when the friends change.
 */
class SocialFeedLikesAdapter(
    private val likes: ArrayList<LikeModel>,
    count: Int,
    owner: LifecycleOwner,
    private val currentUserViewModel: CurrentUserViewModel,
    private val listener: OnLikeItemClickListener
) : RecyclerView.Adapter<SocialFeedLikesAdapter.LikeHolder>() {

    /**
     * The observer is tied to owner's lifecycle and stops when owner is destroyed.
     */
    init {
        currentUserViewModel.friends.observe(owner) { notifyDataSetChanged() }
    }

    inner class LikeHolder(private val binding: UserRowItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(like: LikeModel) {
            // A missing user id becomes "", which is also what the row's click hands to the
            // listener.
            val userId = like.userId ?: ""
            val uid = AuthManager.currentUser?.uid ?: ""
            binding.userName.text = like.userName
            binding.userPhoto.setProfileImage(userId, like.userName ?: "")
            binding.root.setOnClickListener { listener.onProfileClicked(userId) }
            // The signed-in user's own row counts as FRIENDS, so none of the three buttons shows
            // on it.
            val status = if (userId == uid) FriendStatus.FRIENDS
                else currentUserViewModel.friends.value?.get(userId)?.parseFriendStatus(uid) ?: FriendStatus.NOT_FRIENDS
            binding.add.visibility = if (status == FriendStatus.NOT_FRIENDS) View.VISIBLE else View.GONE
            binding.sent.visibility = if (status == FriendStatus.REQUEST_SENT) View.VISIBLE else View.GONE
            binding.accept.visibility = if (status == FriendStatus.REQUEST_RECEIVED) View.VISIBLE else View.GONE
            binding.add.setOnClickListener {
                val myName = currentUserViewModel.currentUserProfile.value?.fullName ?: ""
                FriendsManager.sendFriendRequest(listOf(uid, userId), hashMapOf(uid to myName, userId to (like.userName ?: "")))
                // The buttons switch at once instead of waiting for the friends update that
                // redraws the row.
                binding.add.visibility = View.GONE
                binding.sent.visibility = View.VISIBLE
            }
            binding.accept.setOnClickListener {
                val context = binding.root.context
                // Accepting needs the id of the friend model; without one no request is accepted,
                // but the button is still hidden.
                currentUserViewModel.friends.value?.get(userId)?.id?.let {
                    FriendsManager.acceptFriendRequest(it, Message(false, context.getString(R.string.detecht), context.getString(R.string.Start_chatting), null, null))
                }
                binding.accept.visibility = View.GONE
            }
            binding.executePendingBindings()
        }
    }

    override fun getItemCount() = likes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LikeHolder(UserRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LikeHolder, position: Int) = holder.bind(likes[position])
}
