/*
 * Shows one friendship record as a list row. It finds the participant who is not the signed-in
 * user, loads that person's photo from storage through Glide, shows their name and sets the
 * tracking switch. The caller supplies the switch listener. Binding sets the checked state while
 * that listener is detached, so the change made here is not reported back.
 */
package se.talrolor.detecht.ui.friends

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import se.talrolor.detecht.GlideApp
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.StorageManager
import se.talrolor.detecht.data.model.FriendsModel
import se.talrolor.detecht.data.utils.checkIfNewAndGlideLoad

class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindToUser(user: FriendsModel, onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) {

        // Needs a signed-in user, because the !! throws if there is none.
        val currentUserId = AuthManager.currentUser!!.uid
        // The other participant of the friendship, i.e. the first user that is not the current one
        val otherUserId = user.users?.first { u -> u != currentUserId }
        // Falls back to "No Name" when names is null, the other id is null, or the map has no
        // entry for it.
        val name = user.names?.get(otherUserId) ?: "No Name"

        if(otherUserId != null){
            val storageRef = StorageManager.getUserImageRef(otherUserId)
            checkIfNewAndGlideLoad(
                storageRef,
                GlideApp.with(itemView)
                    .load(storageRef)
                    .placeholder(R.drawable.helmet_v2)
                    .circleCrop(),
                itemView.findViewById<ImageView>(R.id.userPhoto)!!
            )

        }


        itemView.findViewById<TextView>(R.id.userName)!!.text = name
        // Recycled rows still hold the previous binding's listener, and setting isChecked with it
        // attached would fire that listener for the old friendship.
        itemView.findViewById<Switch>(R.id.tracking_switch).setOnCheckedChangeListener(null)
        itemView.findViewById<Switch>(R.id.tracking_switch).isChecked = user.isSafetyTrackingSubscriber
        itemView.findViewById<Switch>(R.id.tracking_switch).setOnCheckedChangeListener(onCheckedChangeListener)

    }

}
