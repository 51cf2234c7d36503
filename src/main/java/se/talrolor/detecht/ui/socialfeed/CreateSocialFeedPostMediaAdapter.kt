/*
 * Shows the media of a post being composed as a list of thumbnails that can be dragged and
 * deleted, backed by CreateSocialFeedPostViewModel. During a drag, onItemMoving reorders the list
 * from deepCopy of the view model's post and submits it straight to this adapter. When the item is
 * dropped, onItemMoved asks the view model to make the same move on its own post. onItemSelected
 * and onItemClear switch the dragged holder between showing its border and showing its delete
 * button.
 */
package se.talrolor.detecht.ui.socialfeed

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import java.util.Collections

import se.talrolor.detecht.GlideApp
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.ImageSize
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.model.SocialFeedModels.SocialFeedMediaModel
import se.talrolor.detecht.ui.common.ItemMoveCallback

class CreateSocialFeedPostMediaAdapter(
    val viewModel: CreateSocialFeedPostViewModel
): ListAdapter<SocialFeedMediaModel, CreateSocialFeedPostMediaAdapter.MediaHolder>(MediaDiffCallback()), ItemMoveCallback.ItemTouchHelperContract {


    override fun onBindViewHolder(holder: MediaHolder, position: Int) {

        holder.bind(getItem(position))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.create_post_media_holder, parent, false)

        return MediaHolder(view)
    }

    override fun onItemClear(viewHolder: MediaHolder?) {
        viewHolder?.border?.visibility = View.GONE
        viewHolder?.deleteBtn?.visibility = View.VISIBLE
    }

    override fun onItemMoved(from: Int, to: Int) {

        // Runs once the drop is made; the view model repeats the whole move from start to end
        // slot, so its stored order matches what was shown during the drag.
        viewModel.swapItems(from, to)

    }

    override fun onItemMoving(from: Int, to: Int) {

        val postCopy = viewModel.newPost.value?.deepCopy() //copy the post

        val newMediaList = postCopy?.content?.media

        //Update the item until the drop is made
        if (from < to) {
            // Moves the dragged item one slot at a time so the items in between shift by one: from
            // 0 to 2 on [A, B, C] gives [B, A, C], then [B, C, A].
            for (i in from until to) {
                Collections.swap(newMediaList, i, i + 1)
            }
        } else {
            // Moving toward the front walks backwards instead: from 2 to 0 on [A, B, C] gives [A,
            // C, B], then [C, A, B].
            for (i in from downTo to + 1) {
                Collections.swap(newMediaList, i, i - 1)
            }
        }

        submitList(newMediaList)

    }

    override fun onItemSelected(viewHolder: MediaHolder?) {
        viewHolder?.border?.visibility = View.VISIBLE
        viewHolder?.deleteBtn?.visibility = View.GONE
    }


    inner class MediaHolder(
        private val mView: View
    ): RecyclerView.ViewHolder(mView) {

        val border: CardView = mView.findViewById(R.id.border)
        private val mediaImage: ImageView = mView.findViewById(R.id.media_image)
        val deleteBtn: ImageView = mView.findViewById(R.id.delete_btn)

        fun bind(socialFeedMedia: SocialFeedMediaModel) {

            val postId = viewModel.newPost.value?.id
            val userId = viewModel.newPost.value?.userId ?: ""
            val mediaId = socialFeedMedia.id

            // An empty uri with both ids present marks media that is already uploaded, so its
            // thumbnail comes from the storage reference; any other item is loaded from its own
            // uri and center-cropped.
            if (socialFeedMedia.uri == Uri.EMPTY && !postId.isNullOrBlank() && !mediaId.isNullOrBlank()) {
                // show media that is already uploaded

                GlideApp.with(mView)
                    .load(
                        StorageManager.getSocialFeedPostImageRef(
                            userId, postId, mediaId, ImageSize.THUMBNAIL
                        )
                    )
                    .into(mediaImage)

            } else {
                // show media that is not yet uploaded
                GlideApp.with(mView)
                    .load(socialFeedMedia.uri)
                    .centerCrop()
                    .into(mediaImage)
            }

            // Deleting goes through the view model, which removes the item from the post and
            // records the ids of uploaded media.
            deleteBtn.setOnClickListener {
                viewModel.deleteMedia(socialFeedMedia)
            }

        }

    }
}
