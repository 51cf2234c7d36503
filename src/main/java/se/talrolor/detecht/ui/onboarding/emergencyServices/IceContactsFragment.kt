/*
 * Runs the emergency contacts screen with a Next button and an add-contact card, hosted both
 * during onboarding and in settings. The host must implement ActivityCommunicator, which handles
 * navigation and back presses. The contact list comes from an activity-scoped
 * SharedContactsViewModel, and the add card hides once the list reaches ICE_CONTACTS_LIMIT. Adding
 * depends on CurrentUserViewModel.canAddICE. If allowed, the add screen opens full screen. If not,
 * onboarding moves on to the premium flow, and other hosts open premium with their own entry
 * point. binding and isSettings are set in onCreateView, the toolbar in onViewCreated and the
 * buttons and observer in onActivityCreated.
 */
package se.talrolor.detecht.ui.onboarding.emergencyServices

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.EntryPoint
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.databinding.IcecontactsFragmentBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.common.CurrentUserViewModel
import se.talrolor.detecht.ui.onboarding.OnboardingActivity
import se.talrolor.detecht.ui.settings.SettingsActivity
import se.talrolor.detecht.ui.viewmodels.SharedContactsViewModel

open class IceContactsFragment : Fragment() {
    private lateinit var viewModel: IcecontactsViewModel
    lateinit var binding: IcecontactsFragmentBinding
    protected lateinit var activityCommunicator: ActivityCommunicator
    /**
     * activityViewModels gives the same instance to every fragment in the activity, so contacts
     * added on another screen show up here.
     */
    private val sharedContactsViewModel by activityViewModels<SharedContactsViewModel>()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()
    private var isSettings: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding: IcecontactsFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.icecontacts_fragment, container, false)
        binding = dataBinding
        // Read here so setupToolbar, which runs later in onViewCreated, knows which host it is in.
        isSettings = activity is SettingsActivity
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(IcecontactsViewModel::class.java)

        setupViews()
    }

    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.EMERGENCY_CONTACTS)
    }

    /**
     * In onboarding, this pops the current screen, marks the walkthrough finished and opens
     * premium with the ONBOARDING entry point. The Next event is logged in any host.
     */
    private fun handleContinue() {
        val activity = activity
        if (activity is OnboardingActivity) {
            activity.onBackPressed()
        }

        if (activity is OnboardingActivity) {
            activity.onboardingViewModel.setHasFinishedWalkthrough()
            activity.navigateToPremium(EntryPoint.ONBOARDING)
        }

        EventService.logEvent(Event.onboardingSafetyContactsNext)
    }

    private fun setupViews() {
        binding.continueButton.title = getString(R.string.Next)
        binding.continueButton.setOnClick {
            handleContinue()
        }

        binding.addContact.setOnClick {
            onAddContact()
        }
        // Bound to the view lifecycle, so updates stop when the view is destroyed. For example,
        // with the limit at 5, four contacts keep the card visible and five hide it.
        sharedContactsViewModel.iceContacts.observe(viewLifecycleOwner, Observer { list ->
            if (list.size >= ICE_CONTACTS_LIMIT) {
                shouldShowAddContact(false)
            } else {
                shouldShowAddContact(true)
            }
        })
    }

    private fun onAddContact() {
        // When allowed, two events are logged: a general add click and an onboarding-specific one.
        if (currentUserViewModel.canAddICE()) {
            EventService.logEvent(Event.emergencyContactAddClicked)
            activityCommunicator.navigateFullscreen(getAddContactFragment(), R.anim.slide_in_right, R.anim.slide_out_right)
            EventService.logEvent(Event.onboardingSafetyContactsAddClicked)
        } else {
            // When the user may not add more, onboarding continues its normal flow and other hosts
            // show premium.
            if (activity is OnboardingActivity) {
                handleContinue()
            } else {
                activityCommunicator.navigateToPremium(EntryPoint.EMERGENCY_CONTACT_ADD)
            }
        }
    }

    private fun shouldShowAddContact(shouldShow: Boolean) {
        if (shouldShow) {
            binding.addContact.cardView2.visibility = View.VISIBLE
        } else {
            binding.addContact.cardView2.visibility = View.GONE
        }
    }

    /**
     * Open so a subclass can return a different add screen.
     */
    open fun getAddContactFragment(): Fragment {
        return AddEmergencyContactFragment.newInstance()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActivityCommunicator) {
            activityCommunicator = context
        } else {
            throw RuntimeException("$context must implement ActivityCommunicator")
        }
    }

    private fun setupToolbar() {
        // In settings the toolbar is hidden. Otherwise it gets a title and a back action routed
        // through the host.
        if (isSettings) {
            binding.iceContactsToolbar.hideToolbar = true
        } else {
            binding.iceContactsToolbar.hideToolbar = false
            binding.iceContactsToolbar.title = getString(R.string.ICE_contacts)
            binding.iceContactsToolbar.setOnClickBack {
                activityCommunicator.onBackPressed()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
    }

    companion object {
        fun newInstance(): IceContactsFragment {
            return IceContactsFragment()
        }

        /**
         * Used by the observer in setupViews, which hides the add card once the list size reaches
         * this value.
         */
        const val ICE_CONTACTS_LIMIT: Int = 5
    }
}
