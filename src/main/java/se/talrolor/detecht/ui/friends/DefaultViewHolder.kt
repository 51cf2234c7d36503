/*
 * Binds one row layout to one of several friend-list states by showing or hiding its buttons and
 * filling in the name, message and photo. These states include friend with message preview,
 * incoming or sent request, invitation, search result, blocked and safety tracking. Each bindTo
 * method only sets the views it names, so a recycled row keeps any visibility that an earlier bind
 * set and the new one leaves alone. Every photo goes through addImageWithGlide, which shows a
 * helmet placeholder and then loads a bitmap cached in CacheService or the user's image from
 * StorageManager. On construction, every view in the row is recorded by id in viewMap.
 */
package se.talrolor.detecht.ui.friends

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.auth.FirebaseUser

import se.talrolor.detecht.GlideApp
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.model.FriendsModel
import se.talrolor.detecht.data.services.CacheService
import se.talrolor.detecht.data.utils.checkIfNewAndGlideLoad

class DefaultViewHolder (itemView: View): RecyclerView.ViewHolder(itemView) {

    /**
     * Maps view id to view for the whole row tree. It is filled once from init.
     */
    private val viewMap = mutableMapOf<Int,View>()

    init {
        findViewItems(itemView)
    }

    private fun addImageWithGlide(userId: String){
        val ref = StorageManager.getUserImageRef(userId)
        // The placeholder is set before loading, so a recycled row does not keep showing the
        // previous user's photo while the new one loads.
        itemView.findViewById<ImageView>(R.id.userPhoto).setImageDrawable(itemView.context.getDrawable(R.drawable.helmet_v2))
        // A bitmap already held in CacheService.profileImages for this user is loaded directly,
        // without going to storage.
        if(CacheService.profileImages.containsKey(userId)){
            val bitmap = CacheService.profileImages[userId]
            GlideApp.with(itemView.context).load(bitmap)
                .placeholder(R.drawable.helmet_v2)
                .error(R.drawable.helmet_v2)
                .circleCrop()
                .into(itemView.findViewById(R.id.userPhoto))
        }
        else{
            // Otherwise the request is built on the storage reference and passed, not yet started,
            // to checkIfNewAndGlideLoad together with the photo view.
            val p = GlideApp.with(itemView.context).load(ref)
                .placeholder(R.drawable.helmet_v2)
                .error(R.drawable.helmet_v2)
                .circleCrop()
            checkIfNewAndGlideLoad(ref, p,itemView.findViewById(R.id.userPhoto))
        }
    }

    // Views without an id get a generated one so they can be stored in the map
    private fun addToMap(itemView: View ){
        val idDelete = itemView.id
        // -1 is View.NO_ID. generateViewId gives such views a fresh key, while views that share an
        // explicit id overwrite each other and the last one visited wins.
        if (idDelete ==-1){
            itemView.id = View.generateViewId()
        }
        viewMap[itemView.id] = itemView
    }

    /**
     * Walks the tree depth-first: the view itself is stored, then each child of a ViewGroup is
     * visited in index order.
     */
    private fun findViewItems(itemView: View){
        addToMap(itemView)
        if(itemView is ViewGroup ){
            (0 until itemView.childCount).map {
                itemView.getChildAt(it)
            }.forEach {
                findViewItems(it)
            }
        }
    }

    fun bindToAccepted(string: String, userId: String) {
        itemView.findViewById<TextView>(R.id.userName).text = string
        // Hides all three action buttons, so only the name and photo show.
        itemView.findViewById<Button>(R.id.add).visibility = View.GONE
        itemView.findViewById<Button>(R.id.sent).visibility = View.GONE
        itemView.findViewById<Button>(R.id.accept).visibility = View.GONE
        addImageWithGlide(userId)
    }

    fun bindToAddFriend(string: String, friendId: String,onClickListener: View.OnClickListener )  {
        itemView.findViewById<TextView>(R.id.userName).text = string
        // The add button is hidden on the signed-in user's own entry. With nobody signed in, the
        // uid is null and the button shows.
        if (friendId != AuthManager.currentUser?.uid){
            itemView.findViewById<Button>(R.id.add).visibility = View.VISIBLE
        }
        else{
            itemView.findViewById<Button>(R.id.add).visibility = View.GONE
        }
        // The listener is attached even when the button is gone, in which case it cannot be
        // tapped.
        itemView.findViewById<Button>(R.id.add).setOnClickListener(onClickListener)
        itemView.findViewById<Button>(R.id.sent).visibility = View.GONE
        itemView.findViewById<Button>(R.id.accept).visibility = View.GONE
        addImageWithGlide(friendId)
    }

    fun bindToBlocked() {
        // The height is also set to 0, so the row collapses and takes no space in the list.
        itemView.visibility = View.GONE
        val param = itemView.layoutParams
        param.height = 0
        itemView.layoutParams = param
    }

    fun bindToFriendRequestSent(string: String, friendId : String) {
        itemView.findViewById<TextView>(R.id.userName).text = string
        itemView.findViewById<Button>(R.id.sent).visibility = View.VISIBLE
        itemView.findViewById<Button>(R.id.add).visibility = View.GONE
        addImageWithGlide(friendId)

    }

    fun bindToFriends(currentUser : FirebaseUser,  user: FriendsModel, onClickListener: View.OnClickListener)  {
        val item = itemView
        var previewSender = ""
        var previewMessage = ""
        item.findViewById<TextView>(R.id.message).visibility = View.VISIBLE
        item.findViewById<Button>(R.id.accept).visibility = View.GONE
        item.findViewById<Button>(R.id.decline).visibility = View.GONE
        item.findViewById<Button>(R.id.sent_request).visibility = View.GONE
        item.findViewById<ImageView>(R.id.safetyTrackingIcon).visibility = View.GONE
        // first throws NoSuchElementException if every entry equals the current uid. A null users
        // list leaves friendId null, so no photo loads and the name stays "No Name".
        val friendId = user.users?.first { it != currentUser.uid}
        var name = "No Name"
        user.names?.get(friendId)?.let { name = it }

        user.lastMessage?.let {
            val sender = user.lastMessage!!.sender
            // Own messages get the localized You string, the Detecht sender gets no prefix, and
            // anyone else gets the first word of the name. For example, "First Last" sending "hi"
            // shows "First: hi".
            previewSender = when(sender){
                currentUser.uid ->  "${item.context.resources.getString(R.string.You)}:"
                "Detecht" -> ""
                else -> "${name.split(" ").first()}:"
            }
            // Bold is applied whenever a last message exists, whether or not it has been read.
            item.findViewById<TextView>(R.id.message).setTypeface(null, Typeface.BOLD)
            // If the text is null, toString gives the string "null".
            previewMessage = user.lastMessage?.text.toString()
            // The indicator is hidden for own messages and shown when unread from the friend or the
            // app. It is hidden once the message is read.
            if(it.sender == currentUser.uid) item.findViewById<ImageView>(R.id.indicator).visibility = View.GONE
            else if(!it.read) item.findViewById<ImageView>(R.id.indicator).visibility = View.VISIBLE
            else item.findViewById<ImageView>(R.id.indicator).visibility = View.GONE
        }

        friendId?.let {
            itemView.findViewById<ImageView>(R.id.userPhoto).setImageDrawable(itemView.context.getDrawable(R.drawable.helmet_v2))
            addImageWithGlide(friendId)}
        itemView.findViewById<TextView>(R.id.userName).text = name
        // trim removes the leading space left by an empty prefix, and with no last message the
        // preview becomes empty.
        itemView.findViewById<TextView>(R.id.message).text = "$previewSender $previewMessage".trim()
        itemView.setOnClickListener(onClickListener)

    }

    fun bindToInvitation(string: String, userId: String, listener : View.OnClickListener) {
        itemView.findViewById<TextView>(R.id.userName).text = string
        itemView.findViewById<Button>(R.id.add).visibility = View.GONE
        itemView.findViewById<Button>(R.id.sent).visibility = View.GONE
        itemView.findViewById<Button>(R.id.accept).visibility = View.VISIBLE
        itemView.findViewById<Button>(R.id.accept).setOnClickListener(listener)

        addImageWithGlide(userId)
    }

    fun bindToPendingRequest(
        currentUser: FirebaseUser,
        user: FriendsModel,
        onClickListener: View.OnClickListener
    ) {

        // Uses the same friend lookup as bindToFriends, but a missing name stays null and the name
        // view shows no text.
        val friendId = user.users?.first { it != currentUser.uid}
        var name : String? = null
        user.names?.get(friendId)?.let { name = it }
        itemView.findViewById<TextView>(R.id.message).visibility = View.GONE
        itemView.findViewById<Button>(R.id.accept).visibility = View.GONE
        itemView.findViewById<Button>(R.id.decline).visibility = View.GONE
        // Only the sent-request marker shows; the message, accept and decline views are hidden.
        itemView.findViewById<Button>(R.id.sent_request).visibility = View.VISIBLE
        friendId?.let {
            addImageWithGlide(friendId)
        }
        itemView.findViewById<TextView>(R.id.userName).text = name
        itemView.setOnClickListener(onClickListener)
    }

    fun bindToProfileImage(onClickListener: View.OnClickListener) {
        itemView.findViewById<ImageView>(R.id.userPhoto).setOnClickListener(onClickListener)
    }

    fun bindToRequest(currentUser: FirebaseUser, user: FriendsModel, onClickListener: View.OnClickListener) {

        val friendId = user.users?.first { it != currentUser.uid }
        // The name and photo change only when a friend id is found; otherwise a recycled row keeps
        // its previous name.
        friendId?.let {
            var name = "No Name"
            user.names?.get(it)?.let { nameTaken -> name = nameTaken }
            itemView.findViewById<TextView>(R.id.userName).text = name
            addImageWithGlide(it)
        }
        itemView.findViewById<TextView>(R.id.message).visibility = View.GONE
        itemView.findViewById<Button>(R.id.sent_request).visibility = View.GONE
        itemView.findViewById<Button>(R.id.accept).visibility = View.VISIBLE
        itemView.findViewById<Button>(R.id.decline).visibility = View.VISIBLE
        // Accept and decline share one listener, so it has to tell them apart by the clicked view
        // it receives.
        itemView.findViewById<Button>(R.id.accept).setOnClickListener(onClickListener)
        itemView.findViewById<Button>(R.id.decline).setOnClickListener(onClickListener)
    }

    /**
     * Works like bindToFriends, except the message line shows the caller's messageText and the
     * safety tracking icon is visible with its own listener. The indicator and bold style are left
     * as they were.
     */
    fun bindToSafetyTracking(currentUser : FirebaseUser, user: FriendsModel, messageText : String, onClickListener: View.OnClickListener, onClickSafetyTracking : View.OnClickListener)  {
        val item = itemView
        item.findViewById<TextView>(R.id.message).visibility = View.VISIBLE
        item.findViewById<Button>(R.id.accept).visibility = View.GONE
        item.findViewById<Button>(R.id.decline).visibility = View.GONE
        item.findViewById<Button>(R.id.sent_request).visibility = View.GONE
        item.findViewById<ImageView>(R.id.safetyTrackingIcon).visibility = View.VISIBLE
        item.findViewById<ImageView>(R.id.safetyTrackingIcon).setOnClickListener(onClickSafetyTracking)
        val friendId = user.users?.first { it != currentUser.uid}
        var name = "No Name"
        user.names?.get(friendId)?.let { name = it }
        friendId?.let {
            addImageWithGlide(it)
        }
        itemView.findViewById<TextView>(R.id.userName).text = name
        itemView.findViewById<TextView>(R.id.message).text = messageText
        itemView.setOnClickListener(onClickListener)
    }

    fun setSection(section: String) {
        itemView.findViewById<TextView>(R.id.section).text = section
    }

    fun undoAccept(){
        // Only the background is reset; the button's visibility and listener stay as they were.
        itemView.findViewById<Button>(R.id.accept).background = itemView.context.getDrawable(R.drawable.rounded_shape)
    }

    fun updateFriendRequestState(){
        // Switches the row to the sent state in place, without rebinding the name or photo.
        itemView.findViewById<Button>(R.id.add).visibility = View.GONE
        itemView.findViewById<Button>(R.id.sent).visibility = View.VISIBLE
    }
}
