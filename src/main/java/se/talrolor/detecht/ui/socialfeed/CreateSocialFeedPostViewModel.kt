/*
 * Holds the draft of a feed post being created or edited. It also holds flags for showing the link
 * preview and its loading skeleton, and the ids of uploaded media the user removed. Most mutators
 * read the current post, change it in place and hand it back with postValue, which delivers it to
 * observers later on the main thread. The flag setters, reset and the deleted-id update use
 * setValue and must run on the main thread. The media adapter calls swapItems and deleteMedia from
 * its drag and delete actions.
 */
package se.talrolor.detecht.ui.socialfeed

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.Collections

import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.detecht.data.model.SocialFeedModels.SocialFeedLinkModel
import se.talrolor.detecht.data.model.SocialFeedModels.SocialFeedLocationModel
import se.talrolor.detecht.data.model.SocialFeedModels.SocialFeedMediaModel

class CreateSocialFeedPostViewModel (
    post: FeedPostModel?
): ViewModel() {

    private val _newPost: MutableLiveData<FeedPostModel> = MutableLiveData<FeedPostModel>()
        .apply {
            // If editing a post initialize value with post otherwise with empty post
            value = post ?: FeedPostModel()
        }
    val newPost: LiveData<FeedPostModel>
    get() = _newPost

    private val _showLink: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    val showLink: LiveData<Boolean>
        get() = _showLink

    private val _showLinkSkeleton: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    val showLinkSkeleton: LiveData<Boolean>
        get() = _showLinkSkeleton


    private val _deletedMediaIds: MutableLiveData<ArrayList<String>> = MutableLiveData<ArrayList<String>>().apply { value = arrayListOf() }
    val deletedMediaIds: LiveData<ArrayList<String>>
        get() = _deletedMediaIds

    /**
     * Gives a post whose content exists an empty media list so addMedia has something to append
     * to; when content is null nothing is created and the media is dropped.
     */
    private fun createMediaArrayIfNull(post: FeedPostModel?) {
        if (post?.content?.media == null) {
            post?.content?.media = arrayListOf()
        }
    }

    fun addLink(link: SocialFeedLinkModel?) {

        val post = _newPost.value

        post?.content?.link = link

        _newPost.postValue(post)
    }

    fun addMedia(socialFeedMedia: ArrayList<SocialFeedMediaModel>) {

        val post = _newPost.value

        createMediaArrayIfNull(post)

        post?.content?.media?.addAll(socialFeedMedia)

        _newPost.postValue(post)

    }

    fun addPosition(pos: SocialFeedLocationModel) {

        val post = _newPost.value

        post?.location = pos

        _newPost.postValue(post)
    }

    fun deleteMedia(socialFeedMedia: SocialFeedMediaModel) {

        var post = _newPost.value
        // Removal matches the item through the list's equality check on the media model.
        post?.content?.media?.remove(socialFeedMedia)

        // Only add deleted Items to list we need to delete from server
        if (socialFeedMedia.uri == Uri.EMPTY) {
            // An item without an id is not recorded; the same list is set back so observers of
            // deletedMediaIds are notified.
            val deletedIds = _deletedMediaIds.value
            socialFeedMedia.id?.let { deletedIds?.add(it) }
            _deletedMediaIds.value = deletedIds
        }

        _newPost.postValue(post)

    }

    fun getLink(): SocialFeedLinkModel? {
        return _newPost.value?.content?.link
    }

    fun getMedia(): ArrayList<SocialFeedMediaModel> {

        return _newPost.value?.content?.media ?: arrayListOf()
    }

    fun hasLink(): Boolean {
        return _newPost.value?.content?.link != null
                && !_newPost.value?.content?.link?.url.isNullOrBlank()
    }

    fun hasMedia(): Boolean {
        return !_newPost.value?.content?.media.isNullOrEmpty()
    }

    /**
     * True once title or description is non-blank, media is non-empty or a link object exists;
     * unlike hasLink, a link whose url is blank still counts.
     */
    fun hasStartedPost(): Boolean {
        return !(
                (_newPost.value?.content?.title.isNullOrBlank() &&
                        _newPost.value?.content?.description.isNullOrBlank() &&
                        getMedia().isEmpty() &&
                        getLink() == null)
                )
    }

    fun removeLink() {
        showLink(false)
        val post = _newPost.value
        post?.content?.link = null
        _newPost.postValue(post)
    }

    /**
     * Starts a fresh empty post and hides the link; deleted media ids and the skeleton flag keep
     * their values.
     */
    fun reset() {
        _newPost.value = FeedPostModel()
        _showLink.value = false
    }

    fun setDescription(description: String) {
        val post = _newPost.value
        post?.content?.description = description
        _newPost.postValue(post)
    }

    fun setTitle(title: String) {
        val post = _newPost.value
        post?.content?.title = title
        _newPost.postValue(post)
    }

    fun showLink(show: Boolean) {
        _showLink.value = show
    }

    fun showLinkSkeleton(show: Boolean) {
        _showLinkSkeleton.value = show
    }

    /**
     * Uses the same one-step swap loop as the adapter's drag preview, so a move from 0 to 2 turns
     * [A, B, C] into [B, C, A]. The deepCopy result, holding the reordered list, is then posted as
     * the new post.
     */
    fun swapItems(from: Int, to: Int) {

        val postCopy = _newPost.value?.deepCopy() //copy the post

        val newMediaList = postCopy?.content?.media


        //Only update the item when the drop is made
        if (from < to) {
            for (i in from until to) {
                Collections.swap(newMediaList, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(newMediaList, i, i - 1)
            }
        }
        postCopy?.content?.media = newMediaList

        _newPost.postValue(postCopy)

    }
}
