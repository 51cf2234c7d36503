/*
 * Shows the host activity's friends in a list, with a switch on each row that subscribes to or
 * unsubscribes from that friend's safety tracking. Each emission of the shared friendModels
 * LiveData is filtered to confirmed friends and turns into a new adapter. When the list is empty,
 * a placeholder card is shown, and tapping it is forwarded to the host's FindFriendListener. A
 * switch change goes to the host's SetSubscribeListener when the host implements it. Otherwise the
 * fragment updates the row model, calls SafetyTrackingManager and logs an event. The host
 * listeners are picked up in onAttach, before onCreateView wires the views and starts observing.
 */
package se.talrolor.detecht.ui.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.FriendsModel
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.friends.UserViewHolder
import se.talrolor.detecht.ui.viewmodels.SharedContactsViewModel

class SettingsFriendsListFragment : Fragment() {
    /**
     * Assigned in onAttach only when the host implements SetSubscribeListener; while it is
     * non-null, the fragment does no subscription work of its own.
     */
    var setSubscribeListener: SetSubscribeListener? = null

    private lateinit var placeholder:CardView
    private lateinit var recycler:RecyclerView
    private var adapter:RecyclerView.Adapter<UserViewHolder>? = null
    private var manager:LinearLayoutManager? = null
    private var activityCommunicator: ActivityCommunicator? = null
    private val model: SharedContactsViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    private lateinit var listener:FindFriendListener


    /**
     * Each call builds a new adapter over the given list and replaces the previous one. For
     * example, an empty list makes the placeholder visible and leaves an adapter with zero rows.
     */
    private fun setAdapter(friendsList: ArrayList<FriendsModel>) {
        shouldShowFriendPlaceholder(friendsList.isEmpty())
        adapter = object : RecyclerView.Adapter<UserViewHolder>() {
            override fun getItemCount(): Int {
                return friendsList.size
            }

            override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
                holder.bindToUser(friendsList[position], object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                        // The signed-in user's uid is needed to pick the other party out of the
                        // shared friendship model.
                        val uid: String = AuthManager.getCurrentUser()!!.uid
                        val user = friendsList[position]

                        // A host activity that handles subscriptions decides; revert the switch if it refuses
                        if (setSubscribeListener != null) {
                            // toggleSubscribe returns whether the host accepted the new state; a
                            // false result puts the switch back to its previous value.
                            if (!setSubscribeListener!!.toggleSubscribe(isChecked, user)) {
                                buttonView.isChecked = !isChecked
                            }
                            // Returning here skips the local model update and the direct
                            // subscription, so the host owns the whole change.
                            return
                        }

                        // Stores the new state on the row's model, so the row shows the current
                        // switch state if it is bound again.
                        user.isSafetyTrackingSubscriber = isChecked

                        if (isChecked) {
                            val name = user.names!![uid]
                            val subscribeList = user.getOtherUser(uid)
                            // Passing true subscribes to the other user's safety tracking, and the
                            // matching call in the else branch passes false.
                            SafetyTrackingManager.shouldSubscribeToSafetyTracking(user.getOtherUser(uid), true)
                            EventService.logEvent(Event.safetyTrackingUserSwitchToggleOn)
                        }
                        else {
                            SafetyTrackingManager.shouldSubscribeToSafetyTracking(user.getOtherUser(uid), false);
                            EventService.logEvent(Event.safetyTrackingUserSwitchToggleOff)
                        }
                    }
                })
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.contacts_friend_row_item, parent,false
                )
                return UserViewHolder(view)
            }
        }

        recycler.adapter = adapter
    }

    /**
     * Tapping the empty-list card asks the host to open friend search.
     */
    private fun setupPlaceholder() {
        placeholder.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onFindFriendClick()
            }
        })
    }


    private fun shouldShowFriendPlaceholder(empty: Boolean) {
        placeholder.visibility = if (empty) View.VISIBLE else View.GONE
    }

    /**
     * Both host interfaces are optional; each listener is set only when the attaching context
     * implements it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is FindFriendListener) {
            this.listener = context as FindFriendListener
        }
        if (context is SetSubscribeListener) {
            this.setSubscribeListener = context as SetSubscribeListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.settings_friends_list, container, false)

        // The cast requires the host activity to implement ActivityCommunicator.
        activityCommunicator = activity as ActivityCommunicator
        recycler = view.findViewById(R.id.list)
        placeholder = view.findViewById(R.id.cardView2)

        manager = LinearLayoutManager(context)
        recycler.layoutManager = manager

        setupPlaceholder()

        model.safetyTrackingUsers
        // Observing with viewLifecycleOwner ties updates to the view's lifetime. Only entries with
        // isFriends set are shown, and they are copied into a new ArrayList for the adapter.
        model.friendModels.observe(viewLifecycleOwner, Observer { friendsList -> setAdapter(ArrayList(friendsList.filter { it.isFriends }))
        })

        return view
    }

    override fun onResume() {
        super.onResume()

        // The analytics screen name is set again on every resume, so it is recorded each time this
        // screen returns to the foreground.
        EventService.setScreenName(EventScreen.settingsAddSafetyContactScreen)
    }

    companion object {
        @JvmStatic
        fun newInstance(): SettingsFriendsListFragment {
            return SettingsFriendsListFragment()
        }
    }
}
