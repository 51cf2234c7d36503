/*
 * A single Robolectric test of another user's friend list. Bob's friends map lists carl and the
 * signed-in user, and the signed-in user has blocked carl. Opening Bob's profile and tapping the
 * friends container should list only the user's own row, named from that map entry. Tapping one's
 * own photo should leave the list fragment on top.
 */
package se.talrolor.detecht.ui.profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.talrolor.detecht.AppTestSupport
import se.talrolor.detecht.R

@RunWith(RobolectricTestRunner::class)
class ProfileFriendListJobTest {
    private val db get() = FirebaseFirestore.getInstance()

    @Before
    fun setUp() {
        AppTestSupport.reset()
    }

    @Test
    fun anotherUsersListHidesWhomIBlockedAndMyOwnPictureOpensNothing() {
        val me = AppTestSupport.signIn("Anna")
        db.document("v3_users/bob").set(hashMapOf<String, Any>("firstName" to "Bob", "lastName" to "X",
            "friends" to mapOf("carl" to mapOf("userName" to "Carl"), me to mapOf("userName" to "Anna Tester"))))
        // This document, keyed by carl's id under the user's blockedUsers collection, is what
        // drops carl from Bob's list.
        db.document("v3_users/$me/private/properties/blockedUsers/carl").set(hashMapOf<String, Any>("created" to Timestamp.now(), "name" to "Carl"))
        val main = AppTestSupport.openMain()
        main.navigateToProfile("bob")
        AppTestSupport.idle()
        (main.supportFragmentManager.findFragmentById(R.id.full_screen_fragment_container) as ProfileFragment).binding.friendsContainer.performClick()
        AppTestSupport.idle()
        val list = main.supportFragmentManager.findFragmentById(R.id.full_screen_fragment_container) as ProfileFriendList
        val rows = list.requireView().findViewById<RecyclerView>(R.id.viewpager).also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
        assertEquals(1, rows.adapter!!.itemCount)
        val mine = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Anna Tester", mine.findViewById<TextView>(R.id.userName).text.toString())
        mine.findViewById<View>(R.id.userPhoto).performClick()
        AppTestSupport.idle()
        // An identity check with ===: the same fragment instance must still be shown, so no
        // profile was opened.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.full_screen_fragment_container) === list)
    }
}
