/*
 * A UsersListFragment that supplies FirestoreManager's friends query as its query.
 */
package se.talrolor.detecht.ui.friends

import com.google.firebase.firestore.Query

import se.talrolor.detecht.data.managers.FirestoreManager

class FriendsListFragment: UsersListFragment() {
    override val query: Query
        get() = FirestoreManager.friendsQuery
}
