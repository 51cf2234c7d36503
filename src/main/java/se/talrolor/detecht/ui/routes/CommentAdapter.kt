/*
 * Shows a list of route comments, one row each with the text, the author's name and the time it
 * was created, a profile picture, and a delete button. The user id passed to the constructor
 * decides which rows show the delete button. Tapping delete does not remove anything here; the
 * comment is handed to the onDelete callback. Profile pictures come from CacheService when an
 * entry exists for the comment's user; otherwise a Glide request for that user's storage reference
 * is built and passed to checkIfNewAndGlideLoad.
 */
package se.talrolor.detecht.ui.routes

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import se.talrolor.detecht.GlideApp
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.model.RouteCommentModel
import se.talrolor.detecht.data.services.CacheService
import se.talrolor.detecht.data.utils.checkIfNewAndGlideLoad
import se.talrolor.detecht.data.utils.timestampToDateString

class CommentAdapter(
    private val activity: Activity,
    private val userId: String,
    private val comments: ArrayList<RouteCommentModel>,
    private val onDelete: OnClickComment
) : RecyclerView.Adapter<CommentAdapter.ViewHolder>() {

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val profileImage: ImageView = view.findViewById(R.id.profileImage)
        val commentText: TextView = view.findViewById(R.id.commentText)
        val userInfoText: TextView = view.findViewById(R.id.userInfoText)
        val deleteButton: ImageButton = view.findViewById(R.id.deleteButton)

    }

    override fun getItemCount(): Int {
        return comments.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val comment = comments[position]

        holder.commentText.text = comment.comment
        // The text is the username, a space, then the created time in yyyy-MM-dd HH:mm format.
        // When created is null an empty string is used instead, so the text still ends with that
        // space.
        holder.userInfoText.text =
            "${comment.username} ${
                comment.created?.let {
                    timestampToDateString(
                        it, SimpleDateFormat(
                            "yyyy-MM-dd HH:mm"
                        )
                    )
                } ?: ""
            }"

        // Both states are set on every bind because holders are reused. Without the GONE branch, a
        // recycled row could keep a delete button on someone else's comment.
        holder.deleteButton.visibility =
            if (userId == comment.userId) View.VISIBLE else View.GONE

        // Each bind replaces the old listener, so the callback always gets the comment now shown
        // in this row.
        holder.deleteButton.setOnClickListener {
            onDelete.clickedDelete(comment)
        }

        // This reference is built even when the cached branch below is taken.
        val profileImagePathRef = StorageManager.getUserImageRef(comment.userId)

        if(CacheService.profileImages.containsKey(comment.userId)) {
            GlideApp
                .with(activity)
                .load(CacheService.profileImages[comment.userId])
                .placeholder(R.drawable.helmet_v2)
                .error(R.drawable.helmet_v2)
                .circleCrop()
                .into(holder.profileImage)
        } else {
            // The request is only configured here, with the same placeholder, error image and crop
            // as the cached branch. It is handed to checkIfNewAndGlideLoad together with the
            // reference and the target view.
            val glideRequest = GlideApp
                .with(activity)
                .load(profileImagePathRef)
                .placeholder(R.drawable.helmet_v2)
                .error(R.drawable.helmet_v2)
                .circleCrop()

            checkIfNewAndGlideLoad(profileImagePathRef, glideRequest, holder.profileImage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.comment_list_item,
                parent,
                false
            )
        return ViewHolder(view)
    }
}
