/*
 * Shows a list of Friend rows. Tapping a row passes that friend to the listener's onUserSelected.
 * It is a ListAdapter, so UsersDiffCallback works out which rows changed whenever a new list is
 * submitted.
 */
package se.talrolor.detecht.ui.socialfeed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.data.extensions.SafeClickListener
import se.talrolor.detecht.data.model.Friend
import se.talrolor.detecht.databinding.UserItemBinding

class UsersAdapter(val onItemClickListener: OnUserMentionClickListener) :
    ListAdapter<Friend, RecyclerView.ViewHolder>(UsersDiffCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserHolder(
            UserItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            parent.context
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds, because onCreateViewHolder creates only UserHolder, whatever the
        // viewType.
        val item = getItem(position)
        (holder as UserHolder).bind(item)
    }


    /**
     * The class is inner so it can reach the adapter's onItemClickListener.
     */
    inner class UserHolder(
        val binding: UserItemBinding,
        val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(friend: Friend) {
            // Both binding variables are reset on every bind, so a recycled holder shows and
            // reports the friend at its new position.
            binding.friend = friend
            binding.onClick = SafeClickListener {
                onItemClickListener.onUserSelected(friend)
            }
        }
    }


}
