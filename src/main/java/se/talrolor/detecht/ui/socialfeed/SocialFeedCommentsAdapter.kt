/*
 * Binds each comment of a post to a reused row holder, which fills in the commenter's photo, name
 * with relative age, and text. The photo tap and delete button report back to the
 * OnFeedPostClickListener. A delete goes through the PopupDialog's choice dialog first, and only
 * its confirm callback calls onItemDeleteCommentClicked. The adapter never removes a row itself,
 * so the list and its notifications belong to whoever handles that callback.
 */
package se.talrolor.detecht.ui.socialfeed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.model.CommentModel
import se.talrolor.detecht.data.utils.setProfileImage
import se.talrolor.detecht.data.utils.timeAgo
import se.talrolor.detecht.ui.common.PopupDialog

/** A post's comments in comment_list_item rows; only the signed-in user's own comments can be deleted. */
class SocialFeedCommentsAdapter(
    private val comments: ArrayList<CommentModel>,
    commentCount: Int,
    private val listener: OnFeedPostClickListener,
    private val popup: PopupDialog
) : RecyclerView.Adapter<SocialFeedCommentsAdapter.CommentHolder>() {

    /**
     * Looks up its four views once when it is created. bind runs again whenever the row is reused,
     * so every view's text, visibility and listener is set there each time.
     */
    inner class CommentHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val profileImage: ImageView = view.findViewById(R.id.profileImage)
        private val userInfoText: TextView = view.findViewById(R.id.userInfoText)
        private val commentText: TextView = view.findViewById(R.id.commentText)
        private val deleteButton: ImageButton = view.findViewById(R.id.deleteButton)

        fun bind(comment: CommentModel) {
            val context = itemView.context
            // A missing userId is passed on as an empty string rather than null.
            profileImage.setProfileImage(comment.userId ?: "", comment.userName)
            // Tapping the photo does nothing for a comment without a userId.
            profileImage.setOnClickListener { comment.userId?.let { listener.onItemProfileClicked(it) } }
            // Without a created timestamp, the age part is empty and the text is the name followed
            // by a space.
            userInfoText.text = "${comment.userName} ${comment.created?.let { timeAgo(it.toDate(), context) } ?: ""}"
            commentText.text = comment.comment
            // This is set on every bind: a reused row that last showed one of the user's own
            // comments must hide the button again for someone else's.
            deleteButton.visibility = if (comment.userId == AuthManager.currentUser?.uid) View.VISIBLE else View.GONE
            deleteButton.setOnClickListener {
                // The lambda runs only when the user confirms, and it uses the comment captured at
                // this bind.
                popup.showChoiceDialog(context.getString(R.string.Delete), context.getString(R.string.Are_you_sure_you_want_to_continue)) {
                    listener.onItemDeleteCommentClicked(comment)
                }
            }
        }
    }

    override fun getItemCount() = comments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CommentHolder(LayoutInflater.from(parent.context).inflate(R.layout.comment_list_item, parent, false))

    override fun onBindViewHolder(holder: CommentHolder, position: Int) = holder.bind(comments[position])
}
