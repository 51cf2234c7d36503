/*
 * Reports which Friend was selected from a user mention.
 */
package se.talrolor.detecht.ui.socialfeed

import se.talrolor.detecht.data.model.Friend

interface OnUserMentionClickListener {
    fun onUserSelected(friend: Friend)
}
