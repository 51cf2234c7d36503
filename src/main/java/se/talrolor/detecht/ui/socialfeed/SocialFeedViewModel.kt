/*
 * Holds the social feed state for a screen as LiveData: post lists keyed by SocialFeedListType,
 * one standalone post, deals and the feed location. getPostsInList hands out the "fetched" lists,
 * which the edit helpers change, while loadPosts appends paged results from SocialFeedManager into
 * a second set of accumulated lists (globalPosts, localPosts, youPosts, userPosts), tracking a
 * Firestore cursor and end flag per list. Actions such as liking, commenting, editing or deleting
 * call the manager and then patch every list type by cloning the list, deep-copying the touched
 * post and posting the new list. The type NONE stands for the standalone post rather than a list.
 */
package se.talrolor.detecht.ui.socialfeed

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.google.firebase.firestore.DocumentSnapshot

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.DealsManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.SocialFeedManager
import se.talrolor.detecht.data.model.CommentModel
import se.talrolor.detecht.data.model.DealModel
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.EventParameterValue
import se.talrolor.detecht.data.model.EventParameters
import se.talrolor.detecht.data.model.FriendModel
import se.talrolor.detecht.data.model.LikeModel
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.detecht.data.model.SocialFeedModels.SocialFeedLocationModel
import se.talrolor.detecht.data.repositories.BlockedUserRepository
import se.talrolor.detecht.data.repositories.FriendRepository
import se.talrolor.detecht.data.services.EventService

@HiltViewModel
class SocialFeedViewModel @Inject constructor(
    private val friendRepository: FriendRepository,
    private val blockedUserRepository: BlockedUserRepository
): ViewModel() {

    /**
     * Id of the user whose posts the USER list shows; it is sent with every getPosts request and
     * stays null until fetchOtherUserPosts sets it.
     */
    private var otherUserId: String? = null


    /**
     * FRIENDS returns the repository-backed list, and NONE falls to else and returns the global
     * list, which is why the helpers check for NONE before calling this.
     */
    fun getPostsInList(list: SocialFeedListType): MutableLiveData<ArrayList<FeedPostModel>> {
        return when (list) {
            SocialFeedListType.GLOBAL -> _fetchedGlobalPosts
            SocialFeedListType.LOCAL -> _fetchedLocalPosts
            SocialFeedListType.YOU -> _fetchedYouPosts
            SocialFeedListType.FRIENDS -> _friendsPosts
            SocialFeedListType.USER -> _fetchedUserPosts
            else -> _fetchedGlobalPosts
        }
    }

    /**
     * FRIENDS has no flag here because its loading state comes from isFriendsLoading; NONE changes
     * nothing.
     */
    fun setListLoading(listType: SocialFeedListType, loading: Boolean) {
        when(listType) {
            SocialFeedListType.GLOBAL -> {
                isGlobalLoading = loading
            }
            SocialFeedListType.LOCAL -> {
                isLocalLoading = loading
            }
            SocialFeedListType.YOU -> {
                isYouLoading = loading
            }
            SocialFeedListType.FRIENDS -> {
                // Not available because handled by friends repository
            }
            SocialFeedListType.USER -> {
                isUserLoading = loading
            }
            else -> {}
        }
    }

    /**
     * Lists handed out by getPostsInList and edited by the post, comment and like helpers; each
     * starts as an empty ArrayList so the clone casts in those helpers always find a value.
     */
    private val _fetchedGlobalPosts = MutableLiveData<ArrayList<FeedPostModel>>(ArrayList())
    val fetchedGlobalPosts: LiveData<ArrayList<FeedPostModel>> = _fetchedGlobalPosts

    private val _fetchedLocalPosts = MutableLiveData<ArrayList<FeedPostModel>>(ArrayList())
    val fetchedLocalPosts: LiveData<ArrayList<FeedPostModel>> = _fetchedLocalPosts

    private val _fetchedYouPosts = MutableLiveData<ArrayList<FeedPostModel>>(ArrayList())
    val fetchedYouPosts: LiveData<ArrayList<FeedPostModel>> = _fetchedYouPosts

    private val _fetchedUserPosts = MutableLiveData<ArrayList<FeedPostModel>>(ArrayList())
    val fetchedUserPosts: LiveData<ArrayList<FeedPostModel>> = _fetchedUserPosts

    /**
     * Becomes true when getPost finds no post; resetNonListPost sets it back to false.
     */
    private val _nonListPostFailed = MutableLiveData(false)
    val nonListPostFailed: LiveData<Boolean> = _nonListPostFailed

    /**
     * Loads one post into nonListPost. With no signed-in user, uid is null and Kotlin's nullable
     * toString() passes the text "null" as the user id, whereas loadPosts passes an empty string.
     */
    fun getPost(postId: String) {
        SocialFeedManager.getPost(postId, AuthManager.currentUser?.uid.toString()) {
            // A null result only raises the failure flag; any earlier standalone post stays set.
            it?.let {
                _nonListPost.postValue(it)
            } ?: run {
                _nonListPostFailed.postValue(true)
            }
        }
    }

    /**
     * Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared. Friend
     * models are fetched first only when none are cached, then friends' posts; results arrive
     * through friendsPosts and isFriendsLoading, not a return value.
     */
    fun getFriendsPosts() {
        viewModelScope.launch {
            if (friends.isNullOrEmpty()) {
                // Fetch friends
                friendRepository.fetchFriendModels()
            }
            friendRepository.fetchFriendsPosts()
        }
    }

    /**
     * Fetches a post's comments, drops those from users in the blocked or blocked-by set, and
     * stores the rest on that post in every list type, including the standalone post for NONE.
     */
    fun loadComments(postId: String) {
        SocialFeedManager.getComments(postId) {
            comments ->
                val filteredComments = ArrayList(
                    comments.filter {
                        !blockedUserRepository.getBlockedAndBlockedByIds().contains(it.userId)
                    }
                )
                // This replaces the comments only; numberOfComments and latestComments keep their
                // current values.
                SocialFeedListType.entries.forEach { addCommentsToPostInList(filteredComments, postId, it) }
        }
    }

    /**
     * Same flow as loadComments for likes: likes from blocked users are removed before the list is
     * stored on each copy of the post.
     */
    fun loadLikes(postId: String) {
        SocialFeedManager.getLikes(postId) {
            likes ->
                val filteredLikes = ArrayList(
                    likes.filter {
                        !blockedUserRepository.getBlockedAndBlockedByIds().contains(it.userId)
                    }
                )
                SocialFeedListType.entries.forEach { addLikesToPostInList(filteredLikes, postId, it) }
        }
    }

    /**
     * Updates the post locally at once, before the server answers; when the manager reports
     * success, comments are reloaded so the local list is replaced by the server's filtered one.
     * On failure the local insert stays.
     */
    fun postComment(postId: String, comment: CommentModel) {
        SocialFeedManager.postComment(postId, comment) {
            success -> if(success) {
                loadComments(postId)
            }
        }

        // Runs right after the manager call is issued, not inside its callback, so the comment
        // shows before the write finishes.
        SocialFeedListType.entries.forEach { addCommentToPostInList(postId, comment, it) }
    }

    /**
     * The remote result is ignored and the local removal happens at once; it matches the comment
     * by CommentModel equality.
     */
    fun deleteComment(postId: String, comment: CommentModel) {
        SocialFeedManager.deleteComment(postId, comment) {  }
        SocialFeedListType.entries.forEach { deleteCommentInPostInList(postId, comment, it) }
    }

    /**
     * A userId of "fail" returns before any analytics or write. Both analytics events read
     * isLikedByMe from before the toggle, so an unliked post logs a like. Then the manager toggles
     * the like remotely and each list flips the post's state and count.
     */
    fun toggleLike(context: Context?, userId: String, userName: String, post: FeedPostModel) {
        if (userId == "fail") { return }
        if (!post.isLikedByMe) {
            MixpanelService.Event.SocialFeed.likePost(context, post)
        }  else {
            MixpanelService.Event.SocialFeed.unlikePost(context, post)
        }
        EventService.logEvent(Event.postLikedClicked, EventParameters(hashMapOf(
            EventParameterKey.postId to post.id,
            EventParameterKey.userId to userId,
            EventParameterKey.likeType to if(!post.isLikedByMe) { EventParameterValue.like} else { EventParameterValue.unlike }
        )))
        SocialFeedManager.toggleLike(userId, userName, post.id)
        SocialFeedListType.entries.forEach { toggleLikeOnPostInList(post, it) }
    }

    /**
     * The content type is the first check that matches: a YouTube link counts as youtube even if
     * it also has a link, and text-only is checked before media and links. The post is then
     * deleted remotely and removed from every list.
     */
    fun deletePost(context: Context?, post: FeedPostModel) {
        EventService.logEvent(Event.postDeleted, EventParameters(hashMapOf(
            EventParameterKey.postId to post.id,
            EventParameterKey.userId to post.userId,
            EventParameterKey.postContentType to when {
                post.isYoutubeLink() -> EventParameterValue.youtube
                post.isTextOnly() -> EventParameterValue.text
                post.hasMedia() -> EventParameterValue.image
                post.hasLink() -> EventParameterValue.link
                else -> EventParameterValue.unknown
            }
        )))

        MixpanelService.Event.SocialFeed.deletePost(context, post)
        SocialFeedManager.deletePost(post.id)
        SocialFeedListType.entries.forEach { deletePostInList(post.id, it) }
    }

    /**
     * Returns the current copy of a post by id from the given list, or null when the list has no
     * value or no match; NONE returns the standalone post without checking its id.
     */
    fun getPostToEdit(postId: String, listType: SocialFeedListType): FeedPostModel? {
        return when (listType) {
            SocialFeedListType.GLOBAL -> {
                fetchedGlobalPosts.value?.firstOrNull { it.id == postId }
            }
            SocialFeedListType.LOCAL -> {
                fetchedLocalPosts.value?.firstOrNull { it.id == postId }
            }
            SocialFeedListType.YOU -> {
                fetchedYouPosts.value?.firstOrNull { it.id == postId }
            }
            SocialFeedListType.FRIENDS -> {
                friendsPosts.value?.firstOrNull { it.id == postId }
            }
            SocialFeedListType.USER -> {
                fetchedUserPosts.value?.firstOrNull { it.id == postId }
            }
            SocialFeedListType.NONE -> {
                nonListPost.value
            }
        }
    }

    /**
     * Flips showMore on a deep copy and puts the copy in a cloned list, so the post passed in and
     * the old list stay unchanged and observers get a new list value. If the post is not in the
     * list nothing is posted; for NONE the copy replaces the standalone post without an id check.
     */
    fun toggleShowMore(post: FeedPostModel, listType: SocialFeedListType) {
        if (listType != SocialFeedListType.NONE) {
            val posts = getPostsInList(listType)
            val postCopy = post.deepCopy()
            val arr: ArrayList<FeedPostModel> = posts.value?.clone() as ArrayList<FeedPostModel>
            val index = arr.indexOfFirst { it.id == post.id }

            if (index != -1) {
                postCopy.showMore = !postCopy.showMore

                arr[index] = postCopy
                posts.postValue(arr)
            }
        } else {
            val postCopy = post.deepCopy()
            postCopy.showMore = !postCopy.showMore
            _nonListPost.postValue(postCopy)
        }
    }

    /**
     * Replaces a list's whole content; NONE lands on the global list through getPostsInList's else
     * branch.
     */
    fun updatePosts(listType: SocialFeedListType, items: ArrayList<FeedPostModel>) {
        getPostsInList(listType).postValue(items)
    }

    /**
     * The stored location supplies the country that loadPosts sends with each request.
     */
    fun setupLocation(location: SocialFeedLocationModel?) {
        _location.postValue(location)
    }

    /**
     * otherUserId must be set before loadPosts because it is read when the request is built; the
     * callback receives the page after blocked users are filtered out.
     */
    fun fetchOtherUserPosts(userId: String?, callback: (ArrayList<FeedPostModel>) -> Unit) {
        otherUserId = userId
        loadPosts(SocialFeedListType.USER, callback)
    }

    /**
     * Drops the user id and empties the USER lists and cursor, so the next fetchOtherUserPosts
     * starts from the first page.
     */
    fun clearOtherUser() {
        otherUserId = null
        resetList(SocialFeedListType.USER)
    }

    /**
     * Lists that don't hold the post are left alone.
     */
    fun updatePost(post: FeedPostModel) {
        SocialFeedListType.entries.forEach { updatePostInList(post, it) }
    }

    /**
     * Each list gets its own deep copy, so lists never share one mutable post object. For NONE the
     * standalone post is replaced only when its id matches.
     */
    private fun updatePostInList(post: FeedPostModel, listType: SocialFeedListType) {
        if (listType != SocialFeedListType.NONE) {
            val posts = getPostsInList(listType)
            val arr: ArrayList<FeedPostModel> = posts.value?.clone() as ArrayList<FeedPostModel>
            val index = arr.indexOfFirst { it.id == post.id }

            if (index != -1) {
                arr[index] = post.deepCopy()
                posts.postValue(arr)
            }
        } else {
            if (nonListPost.value?.id == post.id) {
                _nonListPost.postValue(post.deepCopy())
            }
        }
    }

    /**
     * Accumulated pages that loadPosts appends to; resetList empties them together with the
     * fetched lists.
     */
    private val _globalPosts = MutableLiveData<ArrayList<FeedPostModel>>(ArrayList())
    val globalPosts: LiveData<ArrayList<FeedPostModel>> = _globalPosts

    private val _localPosts = MutableLiveData<ArrayList<FeedPostModel>>(ArrayList())
    val localPosts: LiveData<ArrayList<FeedPostModel>> = _localPosts

    /**
     * Backed by the repository's friendsPosts flow through asLiveData; loadPosts never pages this
     * list, and getFriendsPosts refills it through the repository.
     */
    private var _friendsPosts = friendRepository.friendsPosts.asLiveData() as MutableLiveData<ArrayList<FeedPostModel>>
    val friendsPosts: LiveData<ArrayList<FeedPostModel>> = _friendsPosts

    private val _youPosts = MutableLiveData<ArrayList<FeedPostModel>>(ArrayList())
    val youPosts: LiveData<ArrayList<FeedPostModel>> = _youPosts

    private val _userPosts = MutableLiveData<ArrayList<FeedPostModel>>(ArrayList())
    val userPosts: LiveData<ArrayList<FeedPostModel>> = _userPosts


    /**
     * Loaded once from init.
     */
    private val _deals = MutableLiveData<ArrayList<DealModel>>(ArrayList())
    val deals: LiveData<ArrayList<DealModel>> = _deals

    // Holds a single post that isn't part of any list
    private val _nonListPost = MutableLiveData<FeedPostModel?>(null)
    val nonListPost: LiveData<FeedPostModel?> = _nonListPost

    /**
     * Loading state of the friends feed, taken from the repository because setListLoading does
     * nothing for FRIENDS.
     */
    val isFriendsLoading = friendRepository.friendsPostsLoading.asLiveData()

    /**
     * Read from the repository on each access; getFriendsPosts treats null or empty as a reason to
     * fetch friends first.
     */
    val friends: List<FriendModel>?
        get() = friendRepository.friendModels.value

    private val _location = MutableLiveData<SocialFeedLocationModel?>(null)
    val location: LiveData<SocialFeedLocationModel?> = _location


    // Region: Pagination
    var lastGlobalDoc: DocumentSnapshot? = null
    /**
     * Each list keeps a last DocumentSnapshot as the cursor for its next page, a flag set once a
     * page comes back with fewer than 50 posts, and a loading flag set around each request.
     */
    var isGlobalLastItemReached: Boolean = false
    var isGlobalLoading: Boolean = false

    var lastLocalDoc: DocumentSnapshot? = null
    var isLocalLastItemReached: Boolean = false
    var isLocalLoading: Boolean = false

    var lastYouDoc: DocumentSnapshot? = null
    var isYouLastItemReached: Boolean = false
    var isYouLoading: Boolean = false

    var lastUserDoc: DocumentSnapshot? = null
    var isUserLastItemReached: Boolean = false
    var isUserLoading: Boolean = false
    // End: Pagination

    private val _newPostUploaded = MutableLiveData<Boolean>(false)
    val newPostUploaded: LiveData<Boolean> = _newPostUploaded

    /**
     * Raises newPostUploaded and inserts the post at the front of each list; NONE is skipped
     * because getPostsInList would map it to the global list and insert the post there a second
     * time.
     */
    fun addPost(newPost: FeedPostModel) {
        this._newPostUploaded.postValue(true)

        SocialFeedListType.entries.forEach { if (it != SocialFeedListType.NONE) addPostInList(newPost, it) }
    }

    /**
     * Inserts at index 0 with no duplicate check, so adding the same post twice gives two entries.
     */
    private fun addPostInList(newPost: FeedPostModel, listType: SocialFeedListType) {
        val posts = getPostsInList(listType)
        val arr: ArrayList<FeedPostModel> = posts.value?.clone() as ArrayList<FeedPostModel>
        arr.add(0, newPost)

        // postValue is applied later on the main thread, so value read right after still returns
        // the previous list.
        posts.postValue(arr)
    }

    /**
     * Raises the count by one and puts the comment first, so the newest comment leads; for NONE
     * the standalone post changes only if one is set, with no id comparison.
     */
    private fun addCommentToPostInList(postId: String, comment: CommentModel, listType: SocialFeedListType) {
        if (listType != SocialFeedListType.NONE) {
            val posts = getPostsInList(listType)
            val arr: ArrayList<FeedPostModel> = posts.value?.clone() as ArrayList<FeedPostModel>
            val index = arr.indexOfFirst { it.id == postId }
            if (index != -1) {
                val postCopy = arr[index].deepCopy()
                postCopy.numberOfComments = postCopy.numberOfComments + 1

                postCopy.comments.add(0, comment)

                // latestComments is recomputed so the preview includes the new comment.
                arr[index] = getPostWithLatestComments(postCopy)
                posts.postValue(arr)
            }
        } else {
            val postCopy = nonListPost.value?.deepCopy()
            postCopy?.let {
                postCopy.numberOfComments = postCopy.numberOfComments + 1

                postCopy.comments.add(0, comment)
                _nonListPost.postValue(getPostWithLatestComments(postCopy))
            }
        }
    }

    /**
     * Mirror of addCommentToPostInList: lowers the count by one, removes the comment by equality
     * and recomputes latestComments.
     */
    private fun deleteCommentInPostInList(
        postId: String,
        comment: CommentModel,
        listType: SocialFeedListType
    ) {
        if (listType != SocialFeedListType.NONE) {
            val posts = getPostsInList(listType)
            val arr: ArrayList<FeedPostModel> = posts.value?.clone() as ArrayList<FeedPostModel>
            val index = arr.indexOfFirst { it.id == postId }
            if (index != -1) {
                val postCopy = arr[index].deepCopy()
                postCopy.numberOfComments = postCopy.numberOfComments - 1

                postCopy.comments.remove(comment)

                arr[index] = getPostWithLatestComments(postCopy)
                posts.postValue(arr)
            }
        } else {
            val postCopy = nonListPost.value?.deepCopy()
            postCopy?.let {
                postCopy.numberOfComments = postCopy.numberOfComments - 1

                postCopy.comments.remove(comment)
                _nonListPost.postValue(getPostWithLatestComments(postCopy))
            }
        }
    }

    /**
     * Keeps the first two comments as latestComments, e.g. [c3, c2, c1] gives [c3, c2], one
     * comment gives [c1] and none gives an empty list. It changes and returns the same object,
     * which callers pass as a deep copy.
     */
    private fun getPostWithLatestComments(post: FeedPostModel): FeedPostModel {
        post.latestComments = ArrayList(post.comments.filterIndexed { index, _ -> index == 0 || index == 1 })
        return post
    }

    /**
     * Sets the trigger back to false, so a later addPost reads as a new change.
     */
    fun resetNewPostTrigger() {
        this._newPostUploaded.postValue(false)
    }

    /**
     * Replaces the comments only; loadComments builds one list and the same ArrayList instance is
     * assigned in every list type.
     */
    private fun addCommentsToPostInList(comments: ArrayList<CommentModel>, postId: String, listType: SocialFeedListType) {
        if (listType != SocialFeedListType.NONE) {
            val posts = getPostsInList(listType)
            val arr: ArrayList<FeedPostModel> = posts.value?.clone() as ArrayList<FeedPostModel>
            val index = arr.indexOfFirst { it.id == postId }
            if (index != -1) {
                val postCopy = arr[index].deepCopy()
                postCopy.comments = comments

                arr[index] = postCopy
                posts.postValue(arr)
            }
        } else {
            val postCopy = nonListPost.value?.deepCopy()
            postCopy?.let {
                postCopy.comments = comments

                _nonListPost.postValue(postCopy)
            }
        }
    }

    /**
     * Same as addCommentsToPostInList for likes; numberOfLikes and isLikedByMe are not
     * recalculated.
     */
    private fun addLikesToPostInList(likes: ArrayList<LikeModel>, postId: String, listType: SocialFeedListType) {
        if (listType != SocialFeedListType.NONE) {
            val posts = getPostsInList(listType)
            val arr: ArrayList<FeedPostModel> = posts.value?.clone() as ArrayList<FeedPostModel>
            val index = arr.indexOfFirst { it.id == postId }
            if (index != -1) {
                val postCopy = arr[index].deepCopy()
                postCopy.likes = likes

                arr[index] = postCopy
                posts.postValue(arr)
            }
        } else {
            val postCopy = nonListPost.value?.deepCopy()
            postCopy?.let {
                postCopy.likes = likes

                _nonListPost.postValue(postCopy)
            }
        }
    }

    /**
     * Posts whatever list DealsManager returns into deals.
     */
    private fun loadDeals() {
        DealsManager.getDeals {
            _deals.postValue(it)
        }
    }

    /**
     * The new state is derived from the post argument, not from each list's copy, then written
     * into every list holding that id: isLikedByMe false with numberOfLikes 4 becomes true with 5.
     * For NONE the flag comes from the argument but the count from the stored standalone post.
     */
    private fun toggleLikeOnPostInList(post: FeedPostModel, listType: SocialFeedListType) {
        if (listType != SocialFeedListType.NONE) {
            val posts = getPostsInList(listType)
            val arr: ArrayList<FeedPostModel> = posts.value?.clone() as ArrayList<FeedPostModel>
            val postCopy = post.deepCopy()
            postCopy.isLikedByMe = !postCopy.isLikedByMe
            if (postCopy.isLikedByMe) {
                postCopy.numberOfLikes = postCopy.numberOfLikes + 1
            } else {
                postCopy.numberOfLikes = postCopy.numberOfLikes - 1
            }

            val index = arr.indexOfFirst { it.id == post.id }
            if (index != -1) {
                arr[index] = postCopy
                posts.postValue(arr)
            }
        } else {
            val postCopy = nonListPost.value?.deepCopy()
            postCopy?.let {
                postCopy.isLikedByMe = !post.isLikedByMe
                if (postCopy.isLikedByMe) {
                    postCopy.numberOfLikes = postCopy.numberOfLikes + 1
                } else {
                    postCopy.numberOfLikes = postCopy.numberOfLikes - 1
                }


                _nonListPost.postValue(postCopy)
            }
        }
    }

    /**
     * Removes the first post with the id; NONE is skipped, so the standalone post stays set after
     * a delete.
     */
    private fun deletePostInList(postId: String, listType: SocialFeedListType) {
        if (listType != SocialFeedListType.NONE) {
            val posts = getPostsInList(listType)
            val arr: ArrayList<FeedPostModel> = posts.value?.clone() as ArrayList<FeedPostModel>
            val postToRemove = arr.find { it.id == postId }

            if(postToRemove != null) {
                arr.remove(postToRemove)
                posts.postValue(arr)
            }
        }
    }

    /**
     * Clears the standalone post and its failure flag together.
     */
    fun resetNonListPost() {
        _nonListPost.postValue(null)
        _nonListPostFailed.postValue(false)
    }

    /**
     * Starts the deals load when the ViewModel is created.
     */
    init {
        loadDeals()
    }

    /**
     * Sets the list's loading flag before the request and clears it only in the result callback,
     * so it stays true while the request is pending.
     */
    private fun loadPosts(listType: SocialFeedListType, withCallback: ((ArrayList<FeedPostModel>) -> Unit)? = null) {
            this.setListLoading(listType, true)
            val fetchedList = when(listType) {
                SocialFeedListType.GLOBAL -> _fetchedGlobalPosts
                SocialFeedListType.LOCAL -> _fetchedLocalPosts
                SocialFeedListType.YOU -> _fetchedYouPosts
                else -> null
            }

            // An empty fetched list is re-posted as a new empty list, while one with posts is left
            // intact; USER and FRIENDS have no fetched list here.
            if (fetchedList?.value.isNullOrEmpty() && fetchedList != null) {
                fetchedList.postValue(arrayListOf())
            }

            // FRIENDS goes through the repository instead of the paged query, so no cursor or
            // location is used.
            if (listType == SocialFeedListType.FRIENDS) {
                getFriendsPosts()
                return
            }

            // The cursor is null on the first page or after resetList, which starts the query from
            // the top; NONE and FRIENDS fall back to the global cursor.
            val lastDoc = when (listType) {
                SocialFeedListType.GLOBAL -> this.lastGlobalDoc
                SocialFeedListType.LOCAL -> this.lastLocalDoc
                SocialFeedListType.YOU -> this.lastYouDoc
                SocialFeedListType.USER -> this.lastUserDoc
                else -> this.lastGlobalDoc
            }

            // Country is null when no location has been set.
            val country = location.value?.country

            // The first lambda stores the cursor the manager returns for the next page; the
            // trailing lambda receives the page.
            SocialFeedManager.getPosts(
                lastDoc,
                listType,
                country,
                AuthManager.currentUser?.uid ?: "",
                otherUserId,
                { newLastDoc ->
                    when (listType) {
                        SocialFeedListType.GLOBAL -> {
                            this.lastGlobalDoc = newLastDoc
                        }

                        SocialFeedListType.LOCAL -> {
                            this.lastLocalDoc = newLastDoc
                        }

                        SocialFeedListType.YOU -> {
                            this.lastYouDoc = newLastDoc
                        }

                        SocialFeedListType.USER -> {
                            this.lastUserDoc = newLastDoc
                        }

                        else -> {}
                    }
                }
            ) {
                // Blocked users' posts are removed before the caller's callback and the append, so
                // neither sees them.
                posts ->
                    val fetchedPosts = ArrayList(
                        posts.filter {
                            !blockedUserRepository.getBlockedAndBlockedByIds().contains(it.userId)
                        }
                    )
                    withCallback?.invoke(fetchedPosts)

                    this.setListLoading(listType, false)
                    when (listType) {
                        SocialFeedListType.GLOBAL -> {
                            // Cloning gives observers a new list value; the accumulated list must
                            // already hold a value, which its empty initial ArrayList provides.
                            val arr: ArrayList<FeedPostModel> =  this._globalPosts.value?.clone() as ArrayList<FeedPostModel>
                            arr.addAll(fetchedPosts)

                            this._globalPosts.postValue(arr)

                            // The end check uses the unfiltered page size: a page of 50 with 3
                            // blocked posts appends 47 and keeps paging, while a page of 49 marks
                            // the end.
                            if (posts.size < 50) {
                                this.isGlobalLastItemReached = true
                            }
                        }

                        SocialFeedListType.LOCAL -> {
                            val arr: ArrayList<FeedPostModel> =  this._localPosts.value?.clone() as ArrayList<FeedPostModel>
                            arr.addAll(fetchedPosts)

                            this._localPosts.postValue(arr)

                            if (posts.size < 50) {
                                this.isLocalLastItemReached = true
                            }
                        }

                        SocialFeedListType.YOU -> {
                            val arr: ArrayList<FeedPostModel> =  this._youPosts.value?.clone() as ArrayList<FeedPostModel>
                            arr.addAll(fetchedPosts)

                            this._youPosts.postValue(arr)

                            if (posts.size < 50) {
                                this.isYouLastItemReached = true
                            }
                        }

                        SocialFeedListType.USER -> {
                            val arr: ArrayList<FeedPostModel> =  this._userPosts.value?.clone() as ArrayList<FeedPostModel>
                            arr.addAll(fetchedPosts)

                            this._userPosts.postValue(arr)

                            if (posts.size < 50) {
                                this.isUserLastItemReached = true
                            }
                        }

                        else -> {}
                    }
            }
    }

    /**
     * Marks the local list as loading and empties its fetched posts without touching the cursor or
     * the accumulated local list.
     */
    fun setLocalStartLoading() {
        this.isLocalLoading = true
        _fetchedLocalPosts.postValue(ArrayList())
    }

    /**
     * Each call loads the page after the list's stored cursor.
     */
    fun getPosts(listType: SocialFeedListType) {
        loadPosts(listType)
    }

    /**
     * Returns a list to its first-page state: cursor null, end flag false, fetched and accumulated
     * lists empty. FRIENDS only empties its list, NONE does nothing, and loading flags are left as
     * they are.
     */
    private fun resetList(listType: SocialFeedListType) {
        when (listType) {
            SocialFeedListType.GLOBAL -> {
                this.lastGlobalDoc = null
                this.isGlobalLastItemReached = false
                this._fetchedGlobalPosts.postValue(ArrayList())
                this._globalPosts.postValue(ArrayList())
            }

            SocialFeedListType.LOCAL -> {
                this.lastLocalDoc = null
                this.isLocalLastItemReached = false
                this._fetchedLocalPosts.postValue(ArrayList())
                this._localPosts.postValue(ArrayList())
            }

            SocialFeedListType.YOU -> {
                this.lastYouDoc = null
                this.isYouLastItemReached = false
                this._fetchedYouPosts.postValue(ArrayList())
                this._youPosts.postValue(ArrayList())
            }

            SocialFeedListType.FRIENDS -> {
                this._friendsPosts.postValue(ArrayList())
            }

            SocialFeedListType.USER -> {
                this.lastUserDoc = null
                this.isUserLastItemReached = false
                this._fetchedUserPosts.postValue(ArrayList())
                this._userPosts.postValue(ArrayList())
            }

            else -> {}
        }
    }

    /**
     * resetList sets the cursor fields directly and only the list values through postValue, so the
     * following getPosts already requests the first page; the refresh event is logged after the
     * request starts.
     */
    fun reloadData(listType: SocialFeedListType) {
        resetList(listType)
        getPosts(listType)

        EventService.logEvent(Event.socialFeedRefreshed)
    }
}
