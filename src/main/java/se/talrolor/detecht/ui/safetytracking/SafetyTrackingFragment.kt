/*
 * Shows the safety-tracking screen, where the user turns safety tracking on or off and adds
 * emergency contacts. Both actions go through a gate that runs them only when the current user
 * qualifies, and otherwise sends the user to the premium screen. The host activity, reached
 * through ActivityCommunicator, handles all navigation. Button labels, colours and the visibility
 * of the add card follow LiveData observers, so they update whenever the shared activity-scoped
 * view models change. Analytics go to both Mixpanel and EventService.
 */
package se.talrolor.detecht.ui.safetytracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.enums.TrackingState
import se.talrolor.detecht.data.machines.TrackingStateMachine
import se.talrolor.detecht.data.managers.FirestoreSubManagers.SafetyTrackingManager
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.databinding.SafetyTrackingFragmentBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.main.MainViewModel
import se.talrolor.detecht.ui.onboarding.emergencyServices.AddEmergencyContactFragment
import se.talrolor.detecht.ui.onboarding.emergencyServices.IcecontactsViewModel
import se.talrolor.detecht.ui.viewmodels.SharedContactsViewModel

class SafetyTrackingFragment : Fragment() {

    private val mainViewModel: MainViewModel by activityViewModels()
    private lateinit var viewModel: IcecontactsViewModel
    /**
     * Set in onCreateView by casting the host activity, so every click handler depends on
     * onCreateView having run first.
     */
    internal lateinit var activityCommunicator: ActivityCommunicator
    internal val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private val sharedContactsViewModel: SharedContactsViewModel by activityViewModels()


    private lateinit var binding: SafetyTrackingFragmentBinding

    companion object {
        fun newInstance(): SafetyTrackingFragment {
            return SafetyTrackingFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.safety_tracking_fragment, container, false)
        viewModel = ViewModelProvider(this).get(IcecontactsViewModel::class.java)
        // A host that does not implement ActivityCommunicator fails here with a
        // ClassCastException, and a detached fragment fails with a NullPointerException.
        activityCommunicator = (activity as ActivityCommunicator?)!!
        MixpanelService.Event.Map.SafetyTrackingIcon.track(context)
        setupUI()
        return binding.root
    }

    /**
     * Runs the action only for premium users, and otherwise opens the premium screen.
     */
    private fun onAction(action: () -> Unit) {
        val premium = currentUserViewModel.isPremium()
        if (premium) {
            action.invoke()
        } else if (!premium) {
            openPremium()
        }
    }

    /**
     * Same gate as onAction but uses canAddICE instead of isPremium, and shares the same premium
     * entry point.
     */
    private fun onAddICEAction(action: () -> Unit) {
        val canAddICE = currentUserViewModel.canAddICE()
        if (canAddICE) {
            action.invoke()
        } else if (!canAddICE) {
            openPremium()
        }
    }

    private fun openPremium() {
        activityCommunicator.navigateToPremium(EntryPoint.SAFETY_TRACKING_TOGGLE)
    }

    private fun setupUI() {

        setupDoneButton()
        setupEnableButton()
        setupAddContact()
    }

    private fun setupAddContact() {

        binding!!.addContact.setOnClick { onAddICEAction { activityCommunicator.navigateFullscreen(AddEmergencyContactFragment.newInstance(), R.anim.slide_in_right, R.anim.slide_out_right) } }

        // Hide the add card once five contacts have been added
        sharedContactsViewModel.iceContacts.observe(viewLifecycleOwner) {
            // For example, four contacts keep the card visible, and adding a fifth hides it.
            if (it.size >= 5) shouldShowAddContact(false) else shouldShowAddContact(true)
        }
    }

    private fun shouldShowAddContact(showCard: Boolean) {
        if (showCard) {
            binding!!.addContact.cardView2.visibility = View.VISIBLE
        } else {
            // GONE also removes the card's space from the layout, unlike INVISIBLE.
            binding!!.addContact.cardView2.visibility = View.GONE
        }
    }

    private fun setupDoneButton() {
        binding!!.doneButton.setOnClickListener { activityCommunicator.popStack() }
    }

    private fun setupEnableButton() {
        // Sets the initial label, which stays in place until the observer below gets a non-null
        // safety record.
        binding!!.enableButton.setTitle(getString(R.string.Enable_safety_tracking))
        binding!!.enableButton.setOnClick {
            onAction {
                // A missing safety record counts as disabled, so the first tap enables tracking.
                val isSafetyTrackingEnabled = currentUserViewModel.currentUserSafetyTracking.value?.isSafetyTrackingEnabled ?: false
                // Every tracking state other than ENDED counts as an active ride, paused states
                // included.
                val isRecording = TrackingStateMachine.currentState.value != TrackingState.ENDED

                // Writes the opposite of the value read above, so the branches below use the state
                // from before the toggle. When isSafetyTrackingEnabled is true, the user has just
                // disabled tracking.
                SafetyTrackingManager.toggleSafetyTrackingEnabled(!isSafetyTrackingEnabled)
                activityCommunicator.popStack()

                if (isSafetyTrackingEnabled) {
                    MixpanelService.Event.Map.DisableSafetyTracking.track(context)
                    EventService.logEvent(Event.safetyTrackingDisabledClicked)

                    if (isRecording) EventService.logEvent(Event.disableSafetyTrackingWhileRiding)
                } else {
                    MixpanelService.Event.Map.EnableSafetyTracking.track(context)
                    EventService.logEvent(Event.safetyTrackingEnabledClicked)

                    if (isRecording) EventService.logEvent(Event.enableSafetyTrackingWhileRiding)
                }
            }
        }

        // Flips the title and tint between the disable and enable versions, using declineColor
        // when tracking is on. Null emissions are ignored, so the previous look stays.
        currentUserViewModel.currentUserSafetyTracking.observe(viewLifecycleOwner) { safety ->

            if (safety != null) {
                binding!!.enableButton.setTitle(if (safety.isSafetyTrackingEnabled) getString(R.string.Disable_safety_tracking) else getString(R.string.Enable_safety_tracking))
                binding!!.enableButton.button.backgroundTintList = if (safety.isSafetyTrackingEnabled) ContextCompat.getColorStateList(requireContext(), R.color.declineColor) else ContextCompat.getColorStateList(requireContext(), R.color.colorPrimary)
            }

        }
    }

    /**
     * Runs on every resume, so returning here from the premium or add-contact screen logs the
     * screen again.
     */
    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.TOGGLE_SAFETY_TRACKING)
        EventService.setScreenName(EventScreen.enableSafetyTrackingScreen)
    }

}
