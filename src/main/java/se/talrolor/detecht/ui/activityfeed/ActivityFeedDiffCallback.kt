/*
 * Used by DiffUtil for feed lists: entries are matched by id and rebound only when == between the
 * two models is false.
 */
package se.talrolor.detecht.ui.activityfeed

import androidx.recyclerview.widget.DiffUtil
import se.talrolor.detecht.data.model.ActivityModel

class ActivityFeedDiffCallback : DiffUtil.ItemCallback<ActivityModel>() {
    override fun areItemsTheSame(oldItem: ActivityModel, newItem: ActivityModel) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: ActivityModel, newItem: ActivityModel) = oldItem == newItem
}
