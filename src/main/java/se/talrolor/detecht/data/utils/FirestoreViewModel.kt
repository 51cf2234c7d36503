/*
 * Holds the LiveData state that screens read for routes, planned routes, favorites, friends,
 * unread messages and the signed-in user's profile, and fills it from Firestore queries built
 * through FirestoreManager. Discover routes are paged: reloadAllRoutes resets the cursor and
 * stores the query and local filters, fetchAllRoutes reads one page after lastVisibleRoute, and
 * loadMoreAllRoutes keeps going until a short page marks the end. A friends snapshot listener,
 * started at construction, rebuilds friendModels, the sectioned friendList rows and
 * unreadMessages, and badgeCount combines these into one number. Routes and comments whose owner
 * is in the blocked or blocked-by set are dropped while they are parsed. Most one-shot loaders
 * return a LiveData at once and post into it when the Firestore task completes.
 */
package se.talrolor.detecht.data.utils

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.storage.StorageReference
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import se.talrolor.detecht.data.local.LocalRouteFilter
import se.talrolor.detecht.data.local.QueryField
import se.talrolor.detecht.data.local.RouteQueryOrder
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.FriendsModel
import se.talrolor.detecht.data.model.PlannedRoute
import se.talrolor.detecht.data.model.PlannedRouteField
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.data.model.RouteCommentModel
import se.talrolor.detecht.data.model.RouteDetails
import se.talrolor.detecht.data.model.RouteField
import se.talrolor.detecht.data.model.Row
import se.talrolor.detecht.data.model.RowType
import se.talrolor.detecht.data.model.UserModel
import se.talrolor.detecht.data.model.UserProperty
import se.talrolor.detecht.data.model.getNrOfRoutesValue
import se.talrolor.detecht.data.repositories.BlockedUserRepository
import se.talrolor.detecht.data.repositories.FriendRepository
import se.talrolor.detecht.data.repositories.TrackedRideRepository
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.data.services.UserPropertyService
import se.talrolor.detecht.ui.friends.Sections

@HiltViewModel
class FirestoreViewModel @Inject constructor(
    private val trackedRideRepository: TrackedRideRepository,
    private val friendRepository: FriendRepository,
    private val blockedUserRepository: BlockedUserRepository
) : ViewModel() {
    val TAG = "FIRESTORE_VIEW_MODEL"
    /**
     * Discover results. fetchAllRoutes replaces this list on the first page of a query and extends
     * it with later pages. getRoutesBy also returns it for DISCOVER and for any query type it does
     * not match.
     */
    var allRoutes = MutableLiveData<List<Route>>()
    var routes = MutableLiveData<ArrayList<Route>>()
    /**
     * userRoutes holds another user's routes and currentUserRoutes holds the signed-in user's.
     * getUserRoutes and getCorrectUserRoutes choose between them by comparing the id with the
     * current uid.
     */
    var userRoutes = MutableLiveData<List<Route>>()
    var currentUserRoutes = MutableLiveData<List<Route>>()
    var friendList = MutableLiveData<ArrayList<Row>>()
    var friendModels = MutableLiveData<ArrayList<FriendsModel>>()
    var unreadMessages = MutableLiveData<ArrayList<String>>()
    /**
     * Split the same way as the route lists. getUserPlannedRoutes fills one of the two, and the
     * add, update and delete helpers edit only the current user's list.
     */
    var userPlannedRoutes = MutableLiveData<List<PlannedRoute>>()
    var currentUserPlannedRoutes = MutableLiveData<List<PlannedRoute>>()

    /**
     * Starts as an empty list, so observers see no favorites instead of null before
     * getFavoriteRoutes' listener delivers. It is exposed read-only through favoriteRoutes.
     */
    private val _favoriteRoutes = MutableLiveData<ArrayList<Route>>().apply { value = arrayListOf() }
    val favoriteRoutes = _favoriteRoutes as LiveData<ArrayList<Route>>

    /**
     * Converted with asLiveData, so the repository's flow is collected only while this LiveData
     * has active observers.
     */
    val friendsRoutes = friendRepository
        .friendsRoutes
        .asLiveData()

    /**
     * True from the start of a Discover page request until that page has been applied, failed or
     * been dropped.
     */
    private val _isDiscoverLoading = MutableLiveData<Boolean>().apply { value = false }
    val isDiscoverLoading = _isDiscoverLoading as LiveData<Boolean>

    /**
     * Guards against overlapping page requests. It is set when a page request starts, and cleared
     * by setAllLoadingToFalse, by reloadAllRoutes, or just before another page is chained.
     */
    private var isAllRoutesFetching = false
    /**
     * Pagination cursor: the last raw document of the most recent non-empty page. It is null
     * before the first page of each query.
     */
    private var lastVisibleRoute: DocumentSnapshot? = null
    /**
     * Set when a page returned fewer than getPaginationSize documents, for example 37 of 50.
     * loadMoreAllRoutes then does nothing until reloadAllRoutes clears the flag.
     */
    private var isLastBatchAllRoutes = false
    private val dataExists = MutableLiveData<Boolean>()
    private val isRoutesDataEmpty = MutableLiveData<Boolean>()
    val searchText = MutableLiveData<String?>().apply { value = null }
    val searchTextInstant = MutableLiveData<String?>().apply { value = null }
    val isSearchingUsers = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Recomputed whenever friendModels or unreadMessages emits, so it follows the friends
     * listener. It stays 0 until both sources hold a value.
     */
    val badgeCount = MediatorLiveData<Int>().apply {
        this.value = 0
        addSource(friendModels) {
            this.value = combineLatestData(friendModels, unreadMessages)
        }
        addSource(unreadMessages) {
            this.value = combineLatestData(friendModels, unreadMessages)
        }
    }


    /**
     * Counts invitations the current user has received, meaning non-friend models whose first user
     * is not the current user, and adds one per unread sender. For example, 2 such invitations and
     * 3 unread senders give 5.
     */
    private fun combineLatestData(
        friendModels: MutableLiveData<ArrayList<FriendsModel>>,
        unreadMessages: MutableLiveData<ArrayList<String>>
    ): Int {
        // value is the latest value of friendModels
        val invites = friendModels.value?.filter {
            // getUser() asserts that a user is signed in, so this count needs an authenticated
            // session.
            getUser().uid != it.users?.first() && !it.isFriends
        }?.size
        // value is the latest value of unreadMessages
        val unreadMessagesSize = unreadMessages.value?.size
        // count only when both sources have a value
        if (invites != null && unreadMessagesSize != null) {
            return unreadMessagesSize + invites
        }
        return 0
    }


    /**
     * Starts the friends listener and the profile load as soon as the ViewModel is created. Both
     * read AuthManager's current user, and the friends path asserts that one exists.
     */
    init {
        observeFriends()
        getCurrentUserProfile()
    }

    /**
     * Defaults for fetchAllRoutes' arguments, so loadMoreAllRoutes pages with whatever
     * reloadAllRoutes last stored. Initially the query is the bare route collection with no
     * ordering or filters, and there are no local filters.
     */
    private var _currentAllRoutesQuery = MutableLiveData<Query>().apply { value = getRoutesQuery() }
    private var _currentLocalRoutesFilters = MutableLiveData<ArrayList<LocalRouteFilter>>().apply { value = arrayListOf() }

    /**
     * Requests one page of routes and returns allRoutes at once; the page is applied later in the
     * completion listener. If a request is already running, it returns without sending another.
     */
    private fun fetchAllRoutes(
        // if some filters are applied latest query and filters should persist for pagination
        query: Query = _currentAllRoutesQuery.value!!,
        localFilters: ArrayList<LocalRouteFilter> = _currentLocalRoutesFilters.value!!,
    ): LiveData<List<Route>> {
        if (isAllRoutesFetching) return allRoutes
        isAllRoutesFetching = true
        _isDiscoverLoading.postValue(true)

        // The first page has no cursor. Each later page starts after the last document of the
        // previous one, so with a size of 50 the second page reads documents 51 to 100.
        val paginationQuery = if (lastVisibleRoute == null) {
            query.limit(getPaginationSize())
        } else {
            query.startAfter(lastVisibleRoute!!)
                .limit(getPaginationSize())
        }

        // use query that got to this point, in case some query params have changed before the request has finished
        latestQuery = paginationQuery

        // On success, stale results are discarded, each document becomes a Route carrying its
        // document id, blocked owners are removed, and then each local filter runs in turn on what
        // remains.
        paginationQuery.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Check if the query is outdated since task is completed
                if (latestQuery != paginationQuery) {
                    // A newer page request has replaced latestQuery, so this result is ignored.
                    // The newer request set the loading flags and will clear them itself.
                    return@addOnCompleteListener
                }

                try {
                    val list = ArrayList<Route>()
                    val results = task.result?.documents ?: emptyList()
                    for (document in results) {
                        // Documents without data are skipped instead of failing the whole page.
                        val map: HashMap<String, Any> =
                            document.data as HashMap<String, Any>? ?: continue
                        val route = Route(map)
                        route.id = document.id
                        // skip routes of blocked users and of users who blocked the current user
                        if (!blockedUserRepository.getBlockedAndBlockedByIds().contains(route.userId)) {
                            list.add(route)
                        }
                    }
                    var filteredRoutes: ArrayList<Route> = ArrayList(list)
                    // apply local filters
                    localFilters.forEach { filteredRoutes = it.filter(filteredRoutes) }

                    // Through the shown callers this branch is reached only on a query's first
                    // page. loadMoreAllRoutes stops once the last-batch flag is set, and
                    // reloadAllRoutes clears it, so the page replaces the list instead of being
                    // appended.
                    if (lastVisibleRoute == null || isLastBatchAllRoutes) {
                        // reset all routes if query is changed
                        allRoutes.value = filteredRoutes
                    } else {
                        // append the new page and drop duplicate routes
                        val existingRoutes = allRoutes.value as ArrayList<Route>
                        existingRoutes.addAll(filteredRoutes)
                        // distinctBy keeps the first route for each id, so an overlapping page
                        // cannot duplicate a route that is already shown.
                        allRoutes.postValue(existingRoutes.distinctBy { it.id })
                    }

                    if (results.isNotEmpty()) {
                        // The cursor and the end flag use the raw page size from before blocked
                        // and local filtering. A page of 50 documents that filters down to 3
                        // routes therefore still counts as full.
                        lastVisibleRoute = results[results.size - 1]
                        isLastBatchAllRoutes = results.size < getPaginationSize()
                        // if filters result is empty and should load more
                        if (filteredRoutes.size == 0 && !isLastBatchAllRoutes) {
                            // The guard is cleared first so that the chained fetch is not rejected
                            // as overlapping. The loading flag stays true while empty filtered
                            // pages are skipped, until a page yields routes or a short page ends
                            // the query.
                            isAllRoutesFetching = false
                            loadMoreAllRoutes()
                            return@addOnCompleteListener   // return before setAllLoadingToFalse() to keep the loading state
                        }
                    }
                    // Reached after a page with routes, after a short page, or after a page with
                    // no documents; each of these ends the loading state.
                    setAllLoadingToFalse()
                } catch (e: Exception) {
                    // Parsing errors and failed tasks also clear both flags, so later loads are
                    // not blocked by a request that never finished.
                    setAllLoadingToFalse()
                    e.printStackTrace()
                }
            } else {
                setAllLoadingToFalse()
                task.exception?.printStackTrace()
            }
        }
        return allRoutes
    }

    /**
     * Resolves an optional user id: the given id first, then the signed-in uid, then an empty
     * string when no one is signed in.
     */
    private fun getCorrectUserId(userId: String?): String {
        return userId ?: AuthManager.currentUser?.uid ?: ""
    }

    private fun observeFriends() {
        // Live listener on the friends query. Every snapshot rebuilds the whole model list from
        // scratch, and a listener error leaves the previous state in place.
        FirestoreManager.friendsQuery.addSnapshotListener { snapshot,e ->
            if (e != null) {
                return@addSnapshotListener
            }
            val friendsList = ArrayList<FriendsModel>()
            for (document in snapshot!!.documents) {
                val friend = document.toObject(FriendsModel::class.java)
                friend?.id = document.id
                friend?.let { friendsList.add(it) }
            }

            // newest first
            val sortedFriendsList = ArrayList(friendsList.sortedByDescending { it.updated?.toDate() })
            // friendList and unreadMessages are set synchronously while friendModels is posted, so
            // observers of friendModels receive the new list after the other two have changed.
            sortUsers(sortedFriendsList)
            sortUnreadMessages(sortedFriendsList)
            friendModels.postValue(sortedFriendsList)

            // After each snapshot the repository refreshes its own friend data in viewModelScope,
            // which is cancelled when the ViewModel is cleared.
            viewModelScope.launch {
                friendRepository.fetchFriendModels()
            }
        }
    }

    /**
     * Starts from the route collection, applies the optional ordering and then each QueryField in
     * list order, each one wrapping the query built so far. With no arguments the result is the
     * bare collection.
     */
    private fun getRoutesQuery(
        routeQueryOrder: RouteQueryOrder? = null,
        queryFields: ArrayList<QueryField> = arrayListOf(),
    ): Query {
        val defaultQuery = FirestoreManager.getRouteCollection()
        val orderedQuery = routeQueryOrder?.getQuery(defaultQuery) ?: defaultQuery
        return queryFields.fold(orderedQuery) { query, filter ->
            filter.getQuery(query)
        }
    }

    /**
     * A null userId means the current user. Results come newest created first, which
     * addPlannedRouteToCurrentUser mirrors by inserting at index 0.
     */
    private fun getUserPlannedRoutesQuery(userId: String? = null): Query {
        val _userId = getCorrectUserId(userId)
        return FirestoreManager.getUserPlannedRoutesQuery(_userId)
            .orderBy(PlannedRouteField.CREATED.fieldName, Query.Direction.DESCENDING)
    }

    /**
     * isCurrentUser is passed on to FirestoreManager to pick the query. Results come ordered by
     * start time, newest first.
     */
    private fun getUserRoutesQuery(userId: String? = null, isCurrentUser: Boolean): Query {
        val _userId = getCorrectUserId(userId)
        return FirestoreManager.getUserRouteQuery(_userId, isCurrentUser)
            .orderBy(RouteField.START_TIMESTAMP.fieldName, Query.Direction.DESCENDING)
    }

    /**
     * Ends a Discover request by releasing the overlap guard and hiding the loading indicator.
     */
    private fun setAllLoadingToFalse() {
        isAllRoutesFetching = false
        _isDiscoverLoading.postValue(false)
    }

    /**
     * For each friend model whose last message is unread and was sent by someone other than the
     * current user, collects that sender's id; models with no last message or no sender are
     * skipped. The list size is the unread part of badgeCount.
     */
    private fun sortUnreadMessages(list: ArrayList<FriendsModel>) {
        val sortedUserModels = arrayListOf<String>()

        list.forEach { friendsModel ->
            val msg  = friendsModel.lastMessage ?: return@forEach
            msg.sender?.let { sender ->
                if (!msg.read && sender != AuthManager.currentUser?.uid) {
                    sortedUserModels.add(sender)
                }
            }
        }
        unreadMessages.value = sortedUserModels
    }

    /**
     * Turns the sorted models into display rows grouped into sections, keeping the incoming
     * newest-first order inside each section. It asserts a signed-in user.
     */
    private fun sortUsers(friends: ArrayList<FriendsModel>) {
        val currentUser = AuthManager.currentUser!!
        val currentUserId = currentUser.uid

        // friends grouped by section type
        val sections = HashMap<Int, ArrayList<FriendsModel>>()

        for (friendsModel in friends) {
            if (friendsModel.isFriends) {
                // Safety tracking is checked only for accepted friends. Pending requests all go to
                // the friend requests section.
                val isSafetyTracking = friendsModel.isOtherUserSafetyTracking(currentUserId)
                // safety tracking friends are listed both in the safety tracking and in the friends section
                if (isSafetyTracking) {
                    sections.getOrPut(Sections.SAFETY_TRACKING.type) { arrayListOf() }
                        .add(friendsModel)
                    sections.getOrPut(Sections.FRIENDS.type) { arrayListOf() }
                        .add(friendsModel)
                } else {
                    sections.getOrPut(Sections.FRIENDS.type) { arrayListOf() }
                        .add(friendsModel)
                }
            } else if (!friendsModel.isFriends) {
                sections.getOrPut(Sections.FRIEND_REQUESTS.type) { arrayListOf() }
                    .add(friendsModel)
            }
        }

        // final list of rows
        val rows = ArrayList<Row>()
        val safetyTrackingType = Sections.SAFETY_TRACKING.type
        val friendsType = Sections.FRIENDS.type

        // Sections are emitted in a fixed order (safety tracking, friend requests, friends)
        // whatever the HashMap order, and sections with no models are skipped.
        for (section in arrayListOf(safetyTrackingType, Sections.FRIEND_REQUESTS.type, friendsType)) {
            val items = sections[section] ?: continue
            // main section heading, for example "Safety Tracking", only if it has items
            if (items.isNotEmpty()) {
                rows.add(Row(RowType.HEADER, null, section))
            }

            // add items to main section
            for (item in items) {
                // The same model gets SAFETY_TRACKING in the safety tracking section and FRIEND in
                // the friends section. For example, tracking friend A, friend B and request C
                // give: header, A, header, C, header, A, B.
                val type = when {
                    item.isFriends && section == safetyTrackingType -> RowType.SAFETY_TRACKING
                    item.isFriends -> RowType.FRIEND
                    else -> RowType.FRIEND_REQUEST
                }
                rows.add(Row(type, item, null))
            }
        }

        friendList.value = rows
    }

    /**
     * Copies the current list and inserts at the front, matching the newest-first order of the
     * planned routes query, so no refetch is needed.
     */
    fun addPlannedRouteToCurrentUser(plannedRoute: PlannedRoute) {
        val updatedList = arrayListOf<PlannedRoute>()
        updatedList.addAll(currentUserPlannedRoutes.value ?: emptyList())
        updatedList.add(0, plannedRoute)
        currentUserPlannedRoutes.postValue(updatedList)
    }

    // emits true while the query has at least one document
    fun dataExists(routesQuery: RoutesQuery, userId: String?): LiveData<Boolean> {
        // Favorites are answered with the shared dataExists LiveData, and no query is run.
        if (routesQuery == RoutesQuery.FAVORITES) {return dataExists}
        // Starts true so screens assume data exists until the first snapshot arrives. Each call
        // attaches a new single-document listener and returns a new LiveData.
        val liveData = MutableLiveData(true)

        val currentUser = AuthManager.currentUser
        val isCurrentUser = userId == currentUser?.uid

        // A null snapshot, as after a listener error, posts false just as an empty one does.
        when (routesQuery) {
            RoutesQuery.DISCOVER -> getRoutesQuery()
            RoutesQuery.USER_ROUTES -> getUserRoutesQuery(userId, isCurrentUser)
            RoutesQuery.MY_TRACKED -> getUserRoutesQuery(currentUser?.uid, true)
            RoutesQuery.MY_PLANNED -> getUserPlannedRoutesQuery(currentUser?.uid)
            else -> getRoutesQuery()
        }.limit(1).addSnapshotListener { snapshot, _ ->
            liveData.postValue(snapshot?.isEmpty == false)
        }

        return liveData
    }

    /**
     * Removes every planned route with the given id; a null id matches routes without an id. If
     * the list was never loaded, null is posted.
     */
    fun deleteCurrentUserPlannedRouteWithId(id: String?) {
        val updatedList = currentUserPlannedRoutes.value?.filter { it.id != id }
        currentUserPlannedRoutes.postValue(updatedList)
    }

    /**
     * Returns the first friend model whose users list has the requester at index 0 and the
     * receiver at index 1. Returns null when none matches or friendModels is not loaded.
     */
    fun filterFriendRequestById(requesterId: String, receiverId: String): FriendsModel? {
        return friendModels.value?.filter {
            it.users?.first() == requesterId && it.users?.get(1) == receiverId
        }?.firstOrNull()
    }

    fun getAllUsersQuery(): Query? {
        return FirestoreManager.getAllUsersQuery(searchText.value.toString())
    }

    fun getCorrectUserRoutes(userId: String?): LiveData<List<Route>> {
        // A null id is treated as the current user.
        return if (userId == AuthManager.currentUser?.uid || userId == null) currentUserRoutes else userRoutes
    }

    /**
     * Uses getUser(), so a signed-in user is required.
     */
    fun getCurrentUserImageRef(): StorageReference {
        return StorageManager.getUserImageRef(getUser().uid)
    }

    /**
     * Holds an empty UserModel until the first successful profile read.
     */
    private val _currentUserProfile = MutableLiveData<UserModel>().apply { value = UserModel() }
    val currentUserProfile: LiveData<UserModel> = _currentUserProfile

    /**
     * Exposed to Java as fetchCurrentUserProfile. Does nothing when no one is signed in, and
     * leaves the previous profile in place if the read fails. The document id is copied onto the
     * model as userId.
     */
    @JvmName("fetchCurrentUserProfile")
    fun getCurrentUserProfile() {
        val userId = AuthManager.currentUser?.uid ?: return
        val userRef = FirestoreManager.getUserRef(userId)
        userRef.get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val result = task.result!!
                val model = UserModel.toObject(result)
                model?.userId = task.result?.id
                _currentUserProfile.postValue(model)
            }
        }
    }

    /**
     * Attaches a live listener on the favorites of userId, or of the current user when it is null;
     * each call adds another listener. Snapshots for which documentAddedOrRemoved is false leave
     * the list unchanged. Otherwise the whole list is rebuilt without routes of blocked owners.
     */
    fun getFavoriteRoutes(userId: String? = null) {
        val _userId = getCorrectUserId(userId)
        FirestoreManager.getUserFavoriteRoutesQuery(_userId).addSnapshotListener { snapshot, e ->
            if (e != null) {
                Log.w("FirestoreManager", "Listen failed.", e)
                return@addSnapshotListener
            }

            if (snapshot != null) {
                if (snapshot.documentAddedOrRemoved()) {
                    val list = ArrayList<Route>()
                    for (document in snapshot.documents) {
                        val map: HashMap<String, Any> =
                            document.data as HashMap<String, Any>? ?: continue
                        val route = Route(map)
                        route.id = document.id
                        if (!blockedUserRepository.getBlockedAndBlockedByIds().contains(route.userId)) {
                            list.add(route)
                        }
                    }
                    _favoriteRoutes.postValue(list)
                }
            }
        }
    }

    // check if current user has any friends or safety tracking invitations
    fun getFriendInvitations(): ArrayList<String> {
        // Treats users[0] as requester and users[1] as receiver, and returns the requesters of
        // models where the current user is the receiver, without checking isFriends.
        val friendInvitations = arrayListOf<String>()
        friendModels.value?.forEach {
            val requesterId = it.users?.first()
            val receiverId = it.users?.get(1)
            if (getUser().uid == receiverId) {
                friendInvitations.add(requesterId!!)
            }
        }
        return friendInvitations
    }

    fun getFriendModelById(id: String): FriendsModel? {
        return friendModels.value?.filter {
            it.id == id
        }?.firstOrNull()
    }

    // check if current user has done any friends or safety tracking invitations
    fun getFriendRequest(): ArrayList<String> {
        // The mirror of getFriendInvitations: returns the receivers of models where the current
        // user is the requester.
        val friendInvitations = arrayListOf<String>()
        friendModels.value?.forEach {
            val requesterId = it.users?.first()
            val receiverId = it.users?.get(1)
            if (getUser().uid == requesterId) {
                friendInvitations.add(receiverId!!)
            }
        }
        return friendInvitations
    }

    fun getIsFriendsRoutesLoading(): Boolean {
        // Reads the repository's loading flag synchronously at call time; it is not observed.
        return friendRepository.friendsRoutesLoading.value as Boolean
    }

    @JvmName("fetchFriendsRoutes")
    fun getFriendsRoutes() {
        viewModelScope.launch {
            friendRepository.fetchFriendsRoutes()
        }
    }

    fun getMessagesRef(messagesPath: String): CollectionReference {
        return FirestoreManager.getMessagesRef(messagesPath)
    }

    /**
     * Discover page size. It is used both as the query limit and as the threshold below which a
     * page counts as the last one.
     */
    fun getPaginationSize() = 50L

    /**
     * Does nothing, and never calls onCompletion, when the route has no id. Otherwise onCompletion
     * runs once on success, on a failed task and on a parsing error, and only success sets
     * route.comments.
     */
    fun getRouteComments(route: Route, onCompletion: ((Route) -> Unit)? = null) {
        route.id?.let {
            FirestoreManager.getRouteCommentCollection(it).get().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    try {
                        val comments = task.result?.toObjects(RouteCommentModel::class.java)
                        comments?.let {
                            // copy the document ids onto the comments
                            for (i in 0 until comments.size) {
                                // Ids are copied by index, which relies on toObjects returning
                                // objects in the same order as the documents.
                                comments[i].id = task.result!!.documents[i].id
                            }
                            // skip comments of blocked users and of users who blocked the current user
                            val filteredComments = comments.filter {
                                !blockedUserRepository.getBlockedAndBlockedByIds().contains(it.userId)
                            }
                            // reverse the fetched order
                            route.comments = ArrayList(filteredComments.asReversed())
                            onCompletion?.invoke(route)
                        }
                        if (comments == null) onCompletion?.invoke(route)
                    } catch (e: Exception) {
                        onCompletion?.invoke(route)
                    }
                } else {
                    onCompletion?.invoke(route)
                }
            }
        }
    }

    /**
     * Each detail document contributes the field named like the document itself: a document with
     * id a supplies its field a under key a. If a document has no data, the resulting exception is
     * caught and the callback runs without routeDetails being set.
     */
    fun getRouteDetails(route: Route, onCompletion: ((Route) -> Unit)? = null) {
        route.id?.let {
            FirestoreManager.getRouteDetailCollection(it).get().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    try {
                        val details = task.result?.documents
                        val hashMap: HashMap<String, Any?> = HashMap()
                        if (details != null) {
                            for (doc in details ) {
                                val section = doc.data!![doc.id]
                                hashMap[doc.id] = section
                            }
                        }
                        route.routeDetails = RouteDetails(hashMap)
                        onCompletion?.invoke(route)
                    } catch (e: Exception) {
                        Log.d("routeDetails", "error parsing route details ${e.message}")
                        onCompletion?.invoke(route)
                    }
                } else {
                    onCompletion?.invoke(route)
                }
            }
        }
    }

    /**
     * Requires a non-null route id. privateRoute is passed on to choose the GPX document
     * reference, and the document's link field becomes route.gpx. Every path calls onCompletion
     * once, including a link value that fails the cast.
     */
    fun getRouteGPX(route: Route, onCompletion: ((Route) -> Unit)? = null) {
        val routeRef = FirestoreManager.getRouteRef(route.id!!)
        FirestoreManager.getRouteGPXRef(routeRef, route.privateRoute).get().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                try {
                    val gpx = task.result?.data as? HashMap<String, Any>
                    gpx?.let {
                        route.gpx = gpx["link"] as String?
                        onCompletion?.invoke(route)
                    }
                    if (gpx == null) onCompletion?.invoke(route)
                } catch (e: Exception) {
                    onCompletion?.invoke(route)
                }
            } else {
                onCompletion?.invoke(route)
            }
        }
    }

    /**
     * DISCOVER and any unmatched type give allRoutes. User and tracked routes go through
     * getCorrectUserRoutes, so MY_TRACKED with another user's id returns that user's list.
     */
    fun getRoutesBy(routesQuery: RoutesQuery, userId: String?): LiveData<List<Route>> {
        return when(routesQuery) {
            RoutesQuery.DISCOVER -> allRoutes
            RoutesQuery.USER_ROUTES, RoutesQuery.MY_TRACKED -> getCorrectUserRoutes(userId)
            else -> allRoutes
        }
    }

    /**
     * The non-null assertion throws when no user is signed in, so callers need an authenticated
     * session.
     */
    fun getUser(): FirebaseUser {
        return AuthManager.currentUser!!
    }

    /**
     * Returns the matching LiveData at once and posts the parsed list when the read finishes. A
     * null userId counts as the current user. Documents without data are skipped.
     */
    fun getUserPlannedRoutes(userId: String?): LiveData<List<PlannedRoute>> {
        val currentUser = AuthManager.currentUser
        val isCurrentUser = userId == null || userId == currentUser?.uid
        getUserPlannedRoutesQuery(userId).get().continueWith { task ->
            val result = task.result
            result?.let {
                val list = ArrayList<PlannedRoute>()
                val results = result.documents
                for (document in results) {
                    val map: HashMap<String, Any> =
                        document.data as HashMap<String, Any>? ?: continue
                    val plannedRoute = PlannedRoute(map, document.id)
                    list.add(plannedRoute)
                }
                if (isCurrentUser) {
                    currentUserPlannedRoutes.postValue(list)
                } else {
                    userPlannedRoutes.postValue(list)
                }
            }
        }
        return if (isCurrentUser) currentUserPlannedRoutes else userPlannedRoutes
    }

    /**
     * Returns the matching LiveData at once. On a failed read it only logs, and nothing is posted
     * and callback is not called.
     */
    fun getUserRoutes(userId: String?, callback: ((List<Route>) -> Unit)? = null): LiveData<List<Route>> {
        val currentUser = AuthManager.currentUser
        val isCurrentUser = userId == null || userId == currentUser?.uid

        getUserRoutesQuery(userId, isCurrentUser).get().addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("FirestoreManager", "Listen failed.", task.exception)
                return@addOnCompleteListener
            }
            task.result?.let { result ->
                val list = ArrayList<Route>()
                for (document in result.documents) {
                    val map: HashMap<String, Any> =
                        document.data as HashMap<String, Any>? ?: continue
                    val route = Route(map)
                    route.id = document.id
                    list.add(route)
                }
                // For the current user, each saved route id is removed from trackedRideRepository
                // before the list is posted, and the route count is recorded as a user property
                // through getNrOfRoutesValue.
                if (isCurrentUser) {
                    // remove own saved routes from the tracked ride repository
                    list.forEach { trackedRideRepository.removeIfExists(it.id) }
                    currentUserRoutes.postValue(list)
                    // update user property with number of saved routes
                    UserPropertyService.set(UserProperty.numberOfSavedRoutes, getNrOfRoutesValue(list.size))
                } else {
                    userRoutes.postValue(list)
                }
                // Called with the same list that was posted, only after a successful read.
                callback?.invoke(list)
            }
        }
        return if (isCurrentUser) currentUserRoutes else userRoutes
    }

    /**
     * Entry point for scrolling. It uses the stored query and filters, and fetchAllRoutes' own
     * guard ignores calls while a page is in flight.
     */
    fun loadMoreAllRoutes() {
        if (!isLastBatchAllRoutes) {
            fetchAllRoutes()
        }
    }

    /**
     * Starts a new Discover query: clears the shown list and the paging state, stores the new
     * query and filters for later pages, and requests the first page.
     */
    fun reloadAllRoutes(
        routeQueryOrder: RouteQueryOrder?,
        queryFields: ArrayList<QueryField> = arrayListOf(),
        localFilters: ArrayList<LocalRouteFilter> = arrayListOf()
    ) {
        _isDiscoverLoading.postValue(true)
        allRoutes.postValue(emptyList())
        lastVisibleRoute = null
        isLastBatchAllRoutes = false
        // Cleared so the new fetch is not rejected by an in-flight page of the old query; that
        // older result is later dropped by the latestQuery check.
        isAllRoutesFetching = false
        // build the new query and keep it with the filters for pagination
        val newQuery = getRoutesQuery(routeQueryOrder, queryFields)
        _currentAllRoutesQuery.postValue(newQuery)
        _currentLocalRoutesFilters.postValue(localFilters)
        // The new query and filters are passed directly because postValue updates the stored
        // defaults later, so reading them here could still return the old ones.
        fetchAllRoutes(newQuery, localFilters)
    }

    /**
     * Holds the most recently sent page query. Each completion listener compares its own query
     * with it to tell whether a newer request has superseded it.
     */
    private var latestQuery: Query? = null // to determine if load more is fired for outdated query before response from server.

    /**
     * Emits true when the bare route collection has no documents, and false when it has one or the
     * snapshot is null. Each call adds a listener, but all of them post into the same
     * isRoutesDataEmpty.
     */
    fun routeDataExists(): LiveData<Boolean> {
        // fetch a single route document and check if the result is empty
        getRoutesQuery().limit(1).addSnapshotListener { snapshot, _ ->
            isRoutesDataEmpty.postValue(snapshot?.isEmpty ?: false)
        }
        return isRoutesDataEmpty
    }

    /**
     * Creates a document with a generated id under the messages path. The write is not awaited,
     * and the event is logged right away whatever its outcome.
     */
    fun sendMessage(messagesPath: String, message: HashMap<String, Any>) {
        getMessagesRef(messagesPath).document().set(message)
        /* log event */
        EventService.logEvent(Event.messageSent)
    }

    @Suppress("UNCHECKED_CAST")
    fun updateCurrentUserPlanedRoute(updatedPlannedRoute: PlannedRoute?) {
        val updatedList = arrayListOf<PlannedRoute>()
        currentUserPlannedRoutes.value?.let {
            updatedList.addAll(it)
        }
        val index = updatedList.indexOfFirst { it.id == updatedPlannedRoute?.id }
        if (index < 0) return
        updatedList.removeAt(index)
        (updatedList as ArrayList<PlannedRoute?>).add(index, updatedPlannedRoute)
        currentUserPlannedRoutes.postValue(updatedList)
    }
}
