/*
 * Keeps the signed-in user's friend list, plus the friends' visible social-feed posts and routes,
 * in StateFlows loaded from Firestore. The friend list loads on construction and again whenever
 * the user changes. The post and route fetches read friendModels.value, so they only see friends
 * once that list has arrived. Each of those fetches clears its flow, raises a loading flag and
 * queries every friend in parallel coroutines. It then emits one merged, newest-first list and
 * clears the flag.
 */
package se.talrolor.detecht.data.repositories

import com.google.firebase.auth.FirebaseAuth
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.model.FriendModel
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostFields
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostModel
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostType

@Singleton
class FriendRepository @Inject constructor(
) {

    /**
     * Captured from FirebaseAuth when the singleton is built and may be null; setUserId replaces
     * it later.
     */
    private var currentUserId = FirebaseAuth.getInstance().currentUser?.uid

    /**
     * Null means the list is loading or could not be loaded, which keeps it distinct from a user
     * who has no friends.
     */
    private val _friendModels = MutableStateFlow<List<FriendModel>?>(null)
    val friendModels = _friendModels.asStateFlow()

    private val _friendsRoutes = MutableStateFlow<List<Route>>(arrayListOf())
    val friendsRoutes = _friendsRoutes.asStateFlow()

    private val _friendsPosts = MutableStateFlow<ArrayList<FeedPostModel>>(arrayListOf())
    val friendsPosts = _friendsPosts.asStateFlow()

    private val _friendsPostsLoading = MutableStateFlow<Boolean>(false)
    val friendsPostsLoading = _friendsPostsLoading.asStateFlow()

    private val _friendsRoutesLoading = MutableStateFlow<Boolean>(false)
    val friendsRoutesLoading = _friendsRoutesLoading.asStateFlow()

    init {
        fetchFriendModelsSync()
    }

    private fun fetchFriendModelsSync() {
        // tryEmit on a MutableStateFlow always succeeds, so this can run outside a coroutine; the
        // parsed list arrives later in the task callback.
        _friendModels.tryEmit(null)
        FirestoreManager.getFriendsQuery().get().continueWith { task ->
            val friends = task.result.documents.mapNotNull {
                // While currentUserId is null every document maps to null, so the emitted friend
                // list is empty.
                currentUserId?.let { id -> FriendModel.parseFromFirebase(it.data, id, it.id) }
            }
            _friendModels.tryEmit(friends)
        }
    }

    suspend fun fetchFriendModels() {
        _friendModels.emit(null)
        // A failed query leaves friends null, so the flow goes back to null rather than to an
        // empty list.
        val task = try {
            FirestoreManager.getFriendsQuery().get().await()
        } catch (e: Exception) {
            null
        }
        val friends = task?.documents?.mapNotNull {
            currentUserId?.let { id -> FriendModel.parseFromFirebase(it.data, id, it.id) }
        }
        _friendModels.emit(friends)
    }

    suspend fun fetchFriendsPosts() {
        val myId = currentUserId ?: return
        // If friend models are still null, friendIds is empty and the emitted post list stays
        // empty.
        val friendIds = friendModels.value?.map { it.userId } ?: emptyList()

        _friendsPosts.emit(arrayListOf())
        _friendsPostsLoading.emit(true)

        // coroutineScope waits for every child async before the merged list is emitted.
        coroutineScope {
            val userPosts = try {
                friendIds.map { friendId ->
                    async {
                        // fetch all visible posts of this friend
                        val postsSnap = try {
                            FirestoreManager
                                .getSocialFeedUserPostsQuery(friendId)
                                .whereEqualTo(FeedPostFields.IS_HIDDEN.field, false)
                                .get()
                                .await()
                        } catch (e: Exception) { return@async null  }

                        // check likedByCurrentUser for each post
                        val likedResults = try {
                            postsSnap.documents.map { doc ->
                                async {
                                    // A post counts as liked when its likes collection holds a
                                    // document whose id is the current user's id.
                                    val likeSnap = try {
                                        FirestoreManager
                                            .getSocialFeedPostLikesCollection(doc.id)
                                            .document(myId)
                                            .get()
                                            .await()
                                    } catch (e: Exception) { null }
                                    likeSnap?.exists() == true
                                }
                            }.awaitAll()
                        } catch (e: Exception) { postsSnap.map { false } }

                        // likedResults keeps document order, so the index pairs each post with its
                        // like flag; posts whose type parses to UNKNOWN are dropped.
                        postsSnap.documents.mapIndexedNotNull { index, doc ->

                            FeedPostModel().apply {
                                parse(doc.data as HashMap<String, Any?>, doc.id)
                                isLikedByMe = likedResults[index]
                                isCurrentUsersPost = false // these posts belong to friends, never to the current user
                            }.let { if (it.type == FeedPostType.UNKNOWN) null else it }
                        }
                    }
                }.awaitAll().filterNotNull().flatten()

            } catch (e: Exception) {
                emptyList<FeedPostModel>()
            }

            // Posts from all friends are merged and sorted newest first by created.
            _friendsPosts.emit(ArrayList(userPosts.sortedByDescending { it.created }))
            _friendsPostsLoading.emit(false)
        }
    }

    suspend fun fetchFriendsRoutes() {
        val friendIds = friendModels.value?.map { it.userId } ?: emptyList()

        _friendsRoutes.emit(arrayListOf())
        _friendsRoutesLoading.emit(true)

        coroutineScope {
            val snapshots = try {
                friendIds.map { friendId ->
                    async {
                        try {
                            FirestoreManager.getUserRouteQuery(friendId, false).get().await()
                        } catch (e: Exception) { null }
                    }
                }.awaitAll()
            } catch (e: Exception) { return@coroutineScope }

            // Failed friend queries are null and skipped, so routes from the friends that did load
            // are concatenated in friend order.
            val routes = snapshots.fold(mutableListOf<Route>()) { result, snapshot ->
                if (snapshot != null) {
                    val parsed = snapshot.documents.mapNotNull { doc ->
                        doc.data?.let { Route(it as HashMap<String, Any>).apply { id = doc.id } }
                    }
                    result.addAll(parsed)
                }
                result
            }
            // Example: friend A has routes starting at 5 and 2 and friend B has one at 4; the fold
            // gives 5, 2, 4 and this sort gives 5, 4, 2.
            routes.sortByDescending { it.startTimestamp }

            // only emit while friend models are still present
            if (!friendModels.value.isNullOrEmpty())
                // setUserId sets friend models to null, so routes from a fetch that finishes after
                // a user switch are not emitted over the cleared list.
                _friendsRoutes.emit(routes)
            _friendsRoutesLoading.emit(false)
        }
    }

    fun setUserId(userId: String) {
        // Repeating the same id does nothing, so existing data is kept.
        if (currentUserId == userId) return
        currentUserId = userId

        // This reload is asynchronous, so posts and routes need fetching again once friendModels
        // holds the new list.
        fetchFriendModelsSync()

        // The previous user's routes and posts are cleared right away instead of staying in the
        // flows until the next fetch.
        _friendsRoutes.tryEmit(arrayListOf())
        _friendsPosts.tryEmit(arrayListOf())
    }
}
