/*
 * Reports which user's profile was tapped, identified by user id.
 */
package se.talrolor.detecht.ui.socialfeed

interface OnLikeItemClickListener {
    fun onProfileClicked(userId: String)
}
