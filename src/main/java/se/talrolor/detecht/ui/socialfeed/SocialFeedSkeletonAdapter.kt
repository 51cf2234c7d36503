/*
 * Always shows four social_feed_skeleton_item rows with nothing to bind, so its anonymous holders
 * keep no views.
 */
package se.talrolor.detecht.ui.socialfeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.R

/** Placeholder rows shown while a feed list loads. */
class SocialFeedSkeletonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = 4

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.social_feed_skeleton_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
