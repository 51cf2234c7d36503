/*
 * Shows the signed-in user's emergency contacts in a RecyclerView that a Firestore query keeps
 * live through FirestoreRecyclerOptions and ContactsRecyclerViewAdapter. onAttach takes the host
 * activity as the interaction listener, onCreateView inflates the layout and finds the list, and
 * onActivityCreated then builds the query, layout manager and adapter. The lateinit recyclerView
 * and adapter must be set in that order, since onStart and onStop use the adapter. The listener is
 * handed to the adapter so that row actions reach the activity.
 */
package se.talrolor.detecht.ui.onboarding.emergencyServices

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.firebase.ui.firestore.FirestoreRecyclerOptions
import com.google.firebase.firestore.Query

import kotlin.jvm.JvmStatic

import se.talrolor.detecht.R
import se.talrolor.detecht.data.managers.AuthManager
import se.talrolor.detecht.data.managers.FirestoreManager
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.IceModel
import se.talrolor.detecht.data.services.EventService

class ICEListFragment : Fragment() {
    private var columnCount = 1
    private var manager: LinearLayoutManager? = null
    private lateinit var recyclerView: RecyclerView
    private var listener: OnListFragmentInteractionListener? = null
    private lateinit var adapter: ContactsRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only runs when arguments were set, as newInstance does; getInt gives 0 if the key is
        // absent.
        arguments?.let {
            columnCount = it.getInt(ARG_COLUMN_COUNT)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! throws if no user is signed in, and the query is limited to contacts under that
        // user's uid.
        val query: Query = FirestoreManager.getContactsQuery(AuthManager.currentUser!!.uid)
        val options = FirestoreRecyclerOptions.Builder<IceModel>()
                .setQuery(query, IceModel::class.java)
                .build()
        manager = LinearLayoutManager(context)
        recyclerView.layoutManager = manager
        // The listener is whatever onAttach stored, so it is the host activity at this point.
        adapter = ContactsRecyclerViewAdapter(listener, options)
        recyclerView.adapter = adapter
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_item_list, container, false)

        recyclerView = view.findViewById(R.id.list)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rejecting a host that lacks the interface makes a wrong host fail at attach time and not
        // later on a tap.
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // The adapter only gets Firestore updates between onStart and onStop, so the list
        // refreshes only while the fragment is started.
        adapter.startListening()
    }

    override fun onStop() {
        super.onStop()
        adapter.stopListening()
    }

    override fun onResume() {
        super.onResume()
        EventService.setScreenName(EventScreen.addSafetyContactScreen)
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    interface OnListFragmentInteractionListener {
        /**
         * Empty default bodies let a host override just the callbacks it needs.
         */
        fun onListFragmentAdd() {}
        fun onListFragmentEdit(item: IceModel?) {}
        fun onListFragmentDelete(item: IceModel) {}
    }

    companion object {
        const val ARG_COLUMN_COUNT = "column-count"

        @JvmStatic
        fun newInstance(columnCount: Int): ICEListFragment {
            val fragment = ICEListFragment()
            val args = Bundle()
            args.putInt(ARG_COLUMN_COUNT, columnCount)
            fragment.arguments = args
            return fragment
        }
    }
}
