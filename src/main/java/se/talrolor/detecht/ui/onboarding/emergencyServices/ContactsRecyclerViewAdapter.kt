/*
 * Shows Firestore-backed IceModel contacts in a RecyclerView and passes edit, delete and add taps
 * to the optional listener. Each contact row stores its item as the tag on its buttons, so the
 * three shared click listeners can tell which contact was tapped. Before binding a row,
 * onBindViewHolder copies the Firestore document id into the model, so the listener receives
 * contacts that carry their document id. onCreateViewHolder builds a contact row for view type 0
 * and an add-contact footer for any other type.
 */
package se.talrolor.detecht.ui.onboarding.emergencyServices

import se.talrolor.detecht.data.managers.EmergencyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.firebase.ui.firestore.FirestoreRecyclerAdapter
import com.firebase.ui.firestore.FirestoreRecyclerOptions
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestoreException

import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.IceModel
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.databinding.AddContactItemBinding
import se.talrolor.detecht.databinding.IceContactFragmentBinding

class ContactsRecyclerViewAdapter (
        private val mListener: ICEListFragment.OnListFragmentInteractionListener?,
        options: FirestoreRecyclerOptions<IceModel>)
    : FirestoreRecyclerAdapter<IceModel, RecyclerView.ViewHolder>(options) {

    val ICE_CONTACT_LIMIT = EmergencyManager.FREE_ICE_LIMIT

    /**
     * Reads the IceModel that ContactViewHolder.bind put in the tapped view's tag; the edit event
     * is logged even when no listener is set.
     */
    private val mOnEditClickListener = View.OnClickListener { startView ->
        val item = startView.tag as IceModel
        mListener?.apply {
            onListFragmentEdit(item)
        }
        EventService.logEvent(Event.emergencyContactEditClicked)
    }

    /**
     * Same tag lookup as edit, but logs no event.
     */
    private val mOnDeleteClickListener = View.OnClickListener { startView ->
        val item = startView.tag as IceModel
        mListener?.apply {
            onListFragmentDelete(item)
        }
    }

    /**
     * The tapped view is ignored; the add action needs no item.
     */
    private val mOnAddClickListener = View.OnClickListener { startView ->
        mListener?.apply {
            onListFragmentAdd()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int,
                                  model: IceModel) {

        var vtype = holder.itemViewType
        when (vtype) {
            0 -> {
                // Only view type 0 is bound here; the snapshot at the same position supplies the
                // document id that is written into the model.
                val task = snapshots.getSnapshot(position)
                val item = task as DocumentSnapshot
                model.id = item.id

                (holder as ContactViewHolder).bind(model)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 inflates a contact row; every other type falls through to the footer with the add
        // button.
        return when (viewType) {
            0 -> {
                val binding = IceContactFragmentBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false)
                ContactViewHolder(binding)
            }
            else -> {
                val binding = AddContactItemBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false)
                FooterViewholder(binding)
            }
        }

    }

    /**
     * Only delegates to FirestoreRecyclerAdapter's own error handling.
     */
    override fun onError(e: FirebaseFirestoreException) {
        super.onError(e)
    }

    inner class ContactViewHolder(val binding: IceContactFragmentBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(item: IceModel) {
            binding.apply {
                iceContact = item
                // Applies iceContact immediately, so a recycled row does not briefly show the
                // previous contact.
                executePendingBindings()
            }

            // Tags are reset on every bind because holders are recycled, and the shared listeners
            // rely on the tag to act on the right contact.
            binding.deleteButton.apply {
                tag = item
                setOnClickListener(mOnDeleteClickListener)
            }
            binding.editButton.apply {
                tag = item
                setOnClickListener(mOnEditClickListener)
            }
        }
    }
    inner class FooterViewholder(val binding: AddContactItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

                fun bind() {
                    // Hands the shared add listener to the layout's onClick binding variable.
                    binding.onClick = mOnAddClickListener
                }

    }
}
