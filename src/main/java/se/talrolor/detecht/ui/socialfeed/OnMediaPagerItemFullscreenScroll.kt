/*
 * A request to scroll to a media position; FeedPostViewHolder moves its pager there.
 */
package se.talrolor.detecht.ui.socialfeed

interface OnMediaPagerItemFullscreenScroll {
    fun onScroll(position: Int)
}
