/*
 * Shows the current user's parts as a list inside SettingsActivity, and opens AddPartFragment to
 * add or edit a part. onCreateView reads parts and vehicles from the activity-scoped
 * CurrentUserViewModel. It builds a PartsListAdapter whose edit callback navigates to
 * AddPartFragment for the chosen part, then observes the parts LiveData for later changes. The
 * observer marks every part editable and switches between two states: an empty list hides the add
 * button and embeds AddPartFragment as a child, while a non-empty list removes that child and
 * shows the button. The lifecycle callbacks set the host toolbar's title and back button, and
 * onStop restores the plain Settings toolbar.
 */
package se.talrolor.detecht.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.MCModel
import se.talrolor.detecht.data.model.PartModel
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.deals.MarginItemDecoration
import se.talrolor.detecht.ui.profile.AddPartFragment
import se.talrolor.detecht.ui.profile.PartOnItemSelectedListener
import se.talrolor.detecht.ui.profile.PartsListAdapter

class PartsSettingsFragment : Fragment() {

        /**
         * The view model is scoped to the activity, so this fragment sees the same parts and
         * vehicles as other fragments in that activity that use this view model.
         */
        private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
        private lateinit var parentActivity: SettingsActivity
        private lateinit var addButton : Button

        companion object {
            const val TAG = "PartsSettingsFragment"

            @JvmStatic
            fun newInstance() = PartsSettingsFragment()
        }


    private fun makePartEditable(parts: ArrayList<PartModel>) {
        // Each PartModel is changed in place, and the list that map returns is discarded.
        parts.map { part -> part.isEditable = true }
    }

    private fun setupBackButton() {

        val onBackClickListener = View.OnClickListener {
            parentActivity.onBackPressed()
        }

        parentActivity.setupLeftButton(true, onBackClickListener)
    }

    private fun setupViews(view: View) {

        addButton.text = getString(R.string.Add_part_or_accessory)
        addButton.setOnClickListener{ parentActivity.navigate(AddPartFragment(), R.anim.slide_in_right, R.anim.slide_out_right)  }

    }
    private fun shouldShowAddButton(shouldShow : Boolean) {
        // GONE also removes the button's space from the layout, unlike INVISIBLE.
        if (shouldShow) {addButton.visibility = View.VISIBLE}
        else {
            addButton.visibility = View.GONE
        }
    }

    private fun showAddPartFragment(){

        // This uses the child fragment manager and adds a back stack entry, so the observer can
        // tell from backStackEntryCount whether the embedded form is showing and remove it with
        // popBackStack.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, AddPartFragment())
            .addToBackStack(null)
            .commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_vehicle_list, container, false)


        addButton = view.findViewById(R.id.add_vehicle)
        // This throws ClassCastException if the host is not a SettingsActivity, and every toolbar
        // and navigation call relies on this reference.
        parentActivity = activity as SettingsActivity

        setupViews(view)
        setupBackButton()

        val recyclerView: RecyclerView = view.findViewById(R.id.list)

        // Precondition: the view model must already hold both lists, because !! throws on a null
        // value.
        val parts: ArrayList<PartModel> = currentUserViewModel.currentUserParts.value!!

        val vehicle: ArrayList<MCModel> = currentUserViewModel.currentUserVehicles.value!!
        val adapter = PartsListAdapter(
            activity!!,
            vehicle,
            parts,
            onEdit = object : PartOnItemSelectedListener {
                override fun onItemSelected(part: PartModel) {
                    parentActivity.navigate(AddPartFragment.newInstance(part), R.anim.slide_in_right, R.anim.slide_out_right)
                }
            }
        )
        recyclerView.adapter = adapter

        // LiveData delivers the current value once the view's lifecycle is started, so the empty
        // or non-empty state is applied even if the list never changes later.
        currentUserViewModel.currentUserParts.observe(viewLifecycleOwner, Observer {
            list ->
            makePartEditable(list)

            if(list.isEmpty()) {
                shouldShowAddButton(false)
                adapter.updateData(list)
                // The count check stops a second AddPartFragment from being stacked while the list
                // stays empty. For example, the first empty delivery, with count 0, adds one
                // entry; a repeat empty delivery sees count 1 and adds nothing.
                if (childFragmentManager.backStackEntryCount == 0) {showAddPartFragment()}

            } else {
                // For example, after the first part is saved the list has one item and the count
                // is 1, so the embedded AddPartFragment is popped and the add button comes back.
                if (childFragmentManager.backStackEntryCount > 0) {childFragmentManager.popBackStack()}
                shouldShowAddButton(true)
                adapter.updateData(list)
            }
        })

        val marginBetween = recyclerView.resources.getDimension(R.dimen.activity_vertical_margin_small)
        recyclerView.addItemDecoration(
            MarginItemDecoration(
                marginBetween.toInt()
            )
        )

        return view
    }

    override fun onResume() {
        super.onResume()

        setupBackButton()

        MixpanelService.Screen.track(context,
            Screen.PARTS
        )
        EventService.setScreenName(EventScreen.settingsPartScreen)

        val title = getString(R.string.Parts_and_Accessories_settings)
        parentActivity.setToolbarTitle(title)
                }

    override fun onStart() {
        super.onStart()

        val title = getString(R.string.Parts_and_Accessories_settings)
        parentActivity.setToolbarTitle(title)
    }

    /**
     * This resets the host toolbar to the plain Settings state: the back button stays, both right
     * buttons are hidden, and the title is restored.
     */
    override fun onStop() {
        super.onStop()

        val left = View.OnClickListener { parentActivity.onBackPressed() }

        parentActivity.setupLeftButton(true, left)
        parentActivity.setupRightIconButton(false, null,  null)
        parentActivity.setupRightTextButton(false, "", null)

        val title = getString(R.string.Settings)
        parentActivity.setToolbarTitle(title)
    }

    }
