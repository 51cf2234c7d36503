/*
 * Lets a ListAdapter diff post media: items match when their ids are equal, and a matched item is
 * rebound only when equals reports a change.
 */
package se.talrolor.detecht.ui.socialfeed

import androidx.recyclerview.widget.DiffUtil
import se.talrolor.detecht.data.model.SocialFeedModels.SocialFeedMediaModel

class MediaDiffCallback : DiffUtil.ItemCallback<SocialFeedMediaModel>() {
    override fun areItemsTheSame(oldItem: SocialFeedMediaModel, newItem: SocialFeedMediaModel) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: SocialFeedMediaModel, newItem: SocialFeedMediaModel) = oldItem == newItem
}
