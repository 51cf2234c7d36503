/*
 * Shows the current user's vehicles as a list inside SettingsActivity and opens a VehicleFragment
 * form for a new or selected vehicle. onCreateView wires the add button, the back button and a
 * RecyclerView adapter seeded from the activity-scoped CurrentUserViewModel, then observes its
 * vehicle LiveData. An empty list hides the add button and embeds the form in this fragment's own
 * container, while a non-empty list removes that form and shows the list again. onStart sets the
 * parent toolbar for this screen and onStop puts it back to the general settings state.
 */
package se.talrolor.detecht.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.model.MCModel
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.deals.MarginItemDecoration
import se.talrolor.detecht.ui.profile.VehicleFragment

class VehicleSettingsFragment : Fragment() {

    private lateinit var addButton: Button
    /**
     * Assigned in onCreateView by casting the host activity, so this fragment must be hosted by
     * SettingsActivity or the cast throws ClassCastException.
     */
    private lateinit var parentActivity: SettingsActivity
    /**
     * Scoped to the activity, so vehicle changes made by other fragments of the same activity
     * reach the observer below.
     */
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    companion object {
        @JvmStatic
        fun newInstance() = VehicleSettingsFragment()
    }

    private fun setupBackButton() {
        this.parentActivity.setupLeftButton(true, View.OnClickListener {
            parentActivity.onBackPressed()
        })
    }

    private fun setupViews(view: View) {
        addButton.text = getString(R.string.Add_Vehicle)
        addButton.setOnClickListener {
            // Opens the form with no vehicle argument, unlike row selection, which passes the
            // chosen MCModel.
            this.parentActivity.navigate(VehicleFragment.newInstance(),
                                         R.anim.slide_in_right,
                                         R.anim.slide_out_right
            )
        }
    }

    private fun shouldShowAddButton(value: Boolean) {
        if (value) {
            addButton.visibility = View.VISIBLE
        } else {
            addButton.visibility = View.GONE

        }
    }

    /**
     * Pushes onto the child back stack so the observer can later pop it, and each empty-list
     * emission adds one more entry.
     */
    private fun showMcFragment() {
        childFragmentManager.beginTransaction()
                .replace(R.id.container, VehicleFragment.newInstance()).addToBackStack(null)
                .commit()
    }


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_vehicle_list, container, false)
        addButton = view.findViewById(R.id.add_vehicle) as Button
        this.parentActivity = activity as SettingsActivity
        setupViews(view)
        setupBackButton()
        with(view.findViewById<RecyclerView>(R.id.list)) {
            layoutManager = LinearLayoutManager(context)
            // Read synchronously, so the view model must already hold a list when the view is
            // created, or the non-null assertion below throws.
            val vehiclesScopeList = currentUserViewModel.currentUserVehicles.value

            val settingsVehicleListAdapter =
                    SettingsVehicleListAdapter(parentActivity,
                                               vehiclesScopeList!!,
                                               object : VehicleListInteractionListener {
                                                   override fun onItemSelected(item: MCModel) {
                                                       this@VehicleSettingsFragment.parentActivity.navigate(
                                                               VehicleFragment.newInstance(item),
                                                               R.anim.slide_in_right,
                                                               R.anim.slide_out_right
                                                       )
                                                   }
                                               }
                    )

            adapter = settingsVehicleListAdapter

            // Tied to the view lifecycle, so updates stop once the view is destroyed. Example:
            // with 0 vehicles the button hides and the form is embedded; once a save makes the
            // list size 1, the popped back stack reveals the list and the button returns.
            currentUserViewModel.currentUserVehicles.observe(viewLifecycleOwner) { vehiclesScopeList ->

                if (vehiclesScopeList.isEmpty()) {
                    shouldShowAddButton(false)
                    settingsVehicleListAdapter.updateData(vehiclesScopeList)
                    showMcFragment()
                } else {
                    // Pops every inline form that was pushed, so the list shows again once a
                    // vehicle exists.
                    if (childFragmentManager.backStackEntryCount > 0) childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    shouldShowAddButton(true)
                    settingsVehicleListAdapter.updateData(vehiclesScopeList)
                }
            }

            // The margin resource is converted to pixels and truncated to an Int.
            val itemDecoration = MarginItemDecoration(
                    resources.getDimension(R.dimen.activity_vertical_margin_small).toInt()
            )
            addItemDecoration(itemDecoration)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        setupBackButton()
        // Runs on every resume, so returning from the form records another screen view.
        MixpanelService.Screen.track(this.context, Screen.VEHICLES)
        EventService.setScreenName(EventScreen.settingsCRUDVehicleScreen)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, so the title is restored after a pushed screen changes it.
        this.parentActivity.setToolbarTitle(getString(R.string.Vehicle_settings))
    }

    override fun onStop() {
        super.onStop()
        // Restores the parent's toolbar buttons and title so this screen's setup does not remain
        // after another screen replaces it.
        this.parentActivity.setupLeftButton(true, View.OnClickListener {
            parentActivity.onBackPressed()
        })
        this.parentActivity.setupRightIconButton(false,
                                                 null,
                                                 null
        )
        this.parentActivity.setupRightTextButton(false, "", null)
        this.parentActivity.setToolbarTitle(getString(R.string.Settings))
    }
}
