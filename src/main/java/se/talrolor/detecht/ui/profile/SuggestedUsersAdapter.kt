/*
 * Renders each Friend in the shared infoList as an inflated profile item. Avatar taps open that
 * user's profile, and friend-button taps go to the listener's friend handler. onCreateViewHolder
 * inflates the binding and onBindViewHolder passes the item and its position to bind. updateList
 * refills the same list in place and redraws every row, so the outer margins of the first and last
 * items are worked out again.
 */
package se.talrolor.detecht.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.data.extensions.SafeClickListener
import se.talrolor.detecht.data.extensions.setSafeOnClickListener
import se.talrolor.detecht.data.extensions.toDp
import se.talrolor.detecht.data.model.Friend
import se.talrolor.detecht.data.utils.setProfileImage
import se.talrolor.detecht.databinding.ItemPrivateProfileBinding

/**
 * infoList is the caller's ArrayList itself, and updateList changes it in place.
 */
class SuggestedUsersAdapter(val infoList: ArrayList<Friend>, val clickListener: FriendClickListener) :
    RecyclerView.Adapter<SuggestedUsersAdapter.ViewPagerViewHolder>() {

    inner class ViewPagerViewHolder(
        private var binding: ItemPrivateProfileBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(friend: Friend, position: Int) {
            binding.friendButton.setFriendStatus(friend.friendStatus)
            binding.privateAvatar.setSafeOnClickListener {
                clickListener.goToProfile(friend.userId)
            }

            binding.privateItemLocation.text = friend.city
            binding.privateAvatar.setProfileImage(friend.userId, friend.username)
            binding.privateItemName.text = friend.username
            binding.friendButton.setOnClick(SafeClickListener{
                clickListener.handleFriendButton(friend)
            })

            val params = binding.privateContainerCollapseOpen.layoutParams as ConstraintLayout.LayoutParams
            // The margins are chosen by position in dp. With 3 items, position 0 gets 16 start and
            // 8 end, position 2 gets 8 start and 16 end, and position 1 gets 8 on both sides. With
            // a single item, position 0 matches the first branch, so it gets 16 start and 8 end.
            when (position) {
                0 -> {
                    params.marginStart = 16.toDp(binding.root.context)
                    params.marginEnd = 8.toDp(binding.root.context)
                }
                (infoList.size - 1) -> {
                    params.marginStart = 8.toDp(binding.root.context)
                    params.marginEnd = 16.toDp(binding.root.context)

                }
                else -> {
                    params.marginStart = 8.toDp(binding.root.context)
                    params.marginEnd = 8.toDp(binding.root.context)
                }
            }

            // This applies pending binding changes at once, so a recycled row shows this friend's
            // data before it is drawn.
            binding.executePendingBindings()
        }


    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewPagerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPrivateProfileBinding.inflate(inflater, parent, false)
        return ViewPagerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewPagerViewHolder, position: Int) {
        holder.bind(infoList[position], position)
    }

    override fun getItemCount(): Int {
        return infoList.size
    }

    /**
     * This notifies a full change rather than single-item changes, so every row rebinds and the
     * margins follow the new last position.
     */
    fun updateList(users: List<Friend>) {
        infoList.clear()
        infoList.addAll(users)
        notifyDataSetChanged()

    }

}
