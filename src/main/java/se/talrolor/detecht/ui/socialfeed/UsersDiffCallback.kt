/*
 * Lets a list diff match Friend rows by userId and redraw a row only when the two Friend objects
 * are not equal.
 */
package se.talrolor.detecht.ui.socialfeed

import androidx.recyclerview.widget.DiffUtil
import se.talrolor.detecht.data.model.Friend

class UsersDiffCallback : DiffUtil.ItemCallback<Friend>() {
    override fun areItemsTheSame(oldItem: Friend, newItem: Friend) = oldItem.userId == newItem.userId
    override fun areContentsTheSame(oldItem: Friend, newItem: Friend) = oldItem == newItem
}
