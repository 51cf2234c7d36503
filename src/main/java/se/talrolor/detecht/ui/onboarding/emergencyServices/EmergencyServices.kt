/*
 * Onboarding screen that offers to add emergency contacts now or do it later. Its host activity
 * has to implement ActivityCommunicator, which onAttach captures and the handlers later use to
 * navigate. The add button opens OnboardingIceContactsFragment fullscreen, while skipping marks
 * the walkthrough finished and goes to the premium screen. The layout is inflated with data
 * binding in onCreateView, and the views and handlers are set up in onViewCreated, once the
 * binding exists; screen views and taps are tracked through MixpanelService.
 */
package se.talrolor.detecht.ui.onboarding.emergencyServices

import android.content.Context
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
import se.talrolor.detecht.databinding.EmergencyServicesFragmentBinding
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.onboarding.OnboardingViewModel

class EmergencyServices : Fragment() {

    private lateinit var activityCommunicator: ActivityCommunicator
    private lateinit var binding: EmergencyServicesFragmentBinding
    private lateinit var viewModel: EmergencyServicesViewModel
    /**
     * Scoped to the host activity, so the walkthrough-finished flag set here is shared with the
     * other fragments of that activity.
     */
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()

    companion object {
        fun newInstance() = EmergencyServices()
        // Builds a new fragment on every read, just like newInstance.
        val instance: Fragment get() {
            return newInstance()
        }
    }

     override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, not to the activity.
        viewModel = ViewModelProvider(this).get(EmergencyServicesViewModel::class.java)
        // TODO: Use the ViewModel
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.emergency_services_fragment,
                    container,
                    false
        )
        return binding.root
    }

    /**
     * Throws when the host lacks ActivityCommunicator, so the lateinit field is set before
     * onViewCreated installs the click handlers that use it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActivityCommunicator) {
            activityCommunicator = context
        } else {
            throw RuntimeException(
                    "$context must implement ActivityCommunicator")
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume, so the screen is logged again each time the fragment returns to the
        // foreground.
        MixpanelService.Screen.track(context, Screen.ONBOARDING_EMERGENCY_CONTACT_INFO)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupHandlers()
    }

    private fun setupViews() {
        // The save button gets the add-contacts title, and setTitle and setOnClick on the buttons
        // receiver set up the do-it-later skip action.
        binding.buttons.apply {
            saveButton.setTitle(getString(R.string.Add_ICE_Contacts))
            setTitle(getString(R.string.Do_it_later))
            setOnClick(View.OnClickListener{
                // Skipping marks the walkthrough finished before leaving, so onboarding counts as
                // done even though no contact was added.
                onboardingViewModel.setHasFinishedWalkthrough()
                MixpanelService.Event.Onboarding.EmergencyContactsSkipOnboarding.track(context)
                activityCommunicator.navigateToPremium(EntryPoint.ONBOARDING)
            })

            // `context!!` throws when the fragment is detached; this runs from onViewCreated,
            // while it is attached.
            cancelButton.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
        }
    }

    private fun setupHandlers() {
        binding.buttons.apply {
            // setupHandlers runs after setupViews; this tap logs the event and opens the contact
            // list.
            saveButton.setOnClick(View.OnClickListener {
                MixpanelService.Event.Onboarding.AddEmergencyContactsOnboarding.track(context)
                navigateToAddIce()
            })
        }

    }

    private fun navigateToAddIce() {
        val frag = OnboardingIceContactsFragment()
        // Creates a new fragment on every tap and shows it fullscreen through the host activity,
        // with slide-up and slide-down animators.
        activityCommunicator.navigateFullscreen(frag, R.animator.slide_up, R.animator.slide_down)
    }
}
