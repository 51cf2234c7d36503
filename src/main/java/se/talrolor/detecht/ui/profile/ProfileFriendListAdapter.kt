/*
 * Shows a list of friends as rows, each with a name, a profile picture and at most one of the add,
 * sent or accept indicators, chosen from the friend's status. Taps on the picture or the add
 * button go to the supplied listener with a ProfileFriendType and the user id. The adapter works
 * on the userList passed in and changes it in place: updateList replaces its contents and
 * updateFriendStatus edits one entry, and both then redraw every row.
 */
package se.talrolor.detecht.ui.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.model.Friend
import se.talrolor.detecht.data.model.FriendStatus
import se.talrolor.detecht.data.utils.setProfileImage
import se.talrolor.detecht.databinding.UserRowItemBinding

class ProfileFriendListAdapter(
    val userList: ArrayList<Friend>,
    val clickListener: OnProfileFriendListClickListener
) : RecyclerView.Adapter<ProfileFriendListAdapter.ViewPagerViewHolder>() {
    /**
     * Rows are recycled, so bind must set every view's visibility and listener each time instead
     * of relying on the state left by a previous friend.
     */
    inner class ViewPagerViewHolder(private val binding: UserRowItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(friend: Friend) {
            binding.userName.text = friend.username

            setProfileImage(binding.userPhoto, friend.userId, friend.username)
            binding.userPhoto.setSafeOnClickListener {
                clickListener.onItemClicked(ProfileFriendType.IMAGE, friend.userId)
            }

            // Each branch below sets all three indicators anyway, so the row's final state always
            // comes from the friend's status.
            binding.add.visibility = View.VISIBLE

            // FRIENDS hides all three, so a friend's row shows only the name and picture;
            // REQUEST_SENT shows only sent, REQUEST_RECEIVED only accept, and NOT_FRIENDS only
            // add.
            when (friend.friendStatus) {
                FriendStatus.FRIENDS -> {
                    binding.add.visibility = View.GONE
                    binding.sent.visibility = View.GONE
                    binding.accept.visibility = View.GONE

                }
                FriendStatus.REQUEST_RECEIVED -> {
                    binding.add.visibility = View.GONE
                    binding.sent.visibility = View.GONE
                    binding.accept.visibility = View.VISIBLE
                }

                FriendStatus.REQUEST_SENT -> {
                    binding.add.visibility = View.GONE
                    binding.sent.visibility = View.VISIBLE
                    binding.accept.visibility = View.GONE
                }
                FriendStatus.NOT_FRIENDS -> {
                    binding.add.visibility = View.VISIBLE
                    binding.sent.visibility = View.GONE
                    binding.accept.visibility = View.GONE
                }
            }

            // The listener is attached whatever the status, but it can only fire while add is
            // VISIBLE, because a GONE view gets no taps. Unlike the picture tap, it also passes
            // the username.
            binding.add.setOnClickListener {
                clickListener.onItemClicked(ProfileFriendType.ADDFRIEND, friend.userId, friend.username)
            }
            // Runs pending data binding work now, so the row is up to date before it is drawn.
            binding.executePendingBindings()
        }
    }

    override fun getItemCount() = userList.size
    override fun onBindViewHolder(holder: ViewPagerViewHolder, position: Int) {
        holder.bind(userList[position])

    }
    /**
     * Only the first entry with a matching userId is changed. If no entry matches, nothing
     * changes, but every row is still redrawn.
     */
    fun updateFriendStatus(userId: String, friendStatus: FriendStatus) {
        userList.find { it.userId == userId }?.friendStatus = friendStatus
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder {
        val binding = UserRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewPagerViewHolder(binding)
    }

    /**
     * users must not be this same userList object: clearing first would leave both empty.
     */
    fun updateList(users: List<Friend>) {
        userList.clear()
        userList.addAll(users)
        notifyDataSetChanged()
    }
}
