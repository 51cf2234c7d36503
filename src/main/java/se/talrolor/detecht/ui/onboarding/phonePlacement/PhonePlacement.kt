/*
 * Shows the onboarding step about where to place the phone. Back and Next move through the host
 * OnboardingActivity. Next and each resume are also reported to Mixpanel and EventService. The
 * view model is obtained but never read in this file.
 */
package se.talrolor.detecht.ui.onboarding.phonePlacement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.databinding.PhonePlacementFragmentBinding
import se.talrolor.detecht.ui.onboarding.OnboardingActivity

class PhonePlacement : Fragment() {

	private lateinit var binding: PhonePlacementFragmentBinding
	private lateinit var viewModel: PhonePlacementViewModel

	/**
	 * The instance getter builds a new fragment on every access.
	 */
	companion object {
		val instance: Fragment get() {
			return newInstance()
		}
		
		fun newInstance () = PhonePlacement()
	}

	private fun setupViews () {
		// The host must be OnboardingActivity, or this cast throws.
		val onboardingActivity = activity as OnboardingActivity
		binding.buttons.saveButton.setTitle(getString(R.string.Next))
		binding.buttons.setTitle(getString(R.string.Back))
		binding.buttons.saveButton.setOnClick {
			// Records the analytics event before the pager advances, then logs to EventService.
			MixpanelService.Event.Onboarding.PhonePlacementNextOnboarding.track(context)
			onboardingActivity.scrollToNext()
			EventService.logEvent(Event.onboardingPhonePlacementNext)
		}
		binding.buttons.setOnClick {
			onboardingActivity.scrollToPrevious()
		}
		// context!! holds here because this runs from onViewCreated, while the fragment is
		// attached.
		binding.buttons.cancelButton.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// Scoped to this fragment, so the same instance survives configuration changes.
		viewModel = ViewModelProvider(this).get(PhonePlacementViewModel::class.java)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DataBindingUtil.inflate(inflater, R.layout.phone_placement_fragment, container, false)
		return binding.root
	}

	override fun onResume() {
		super.onResume()
		// Runs on every resume, so coming back to this page counts as another screen view.
		MixpanelService.Screen.track(context, Screen.ONBOARDING_PHONE_PLACEMENT)
		EventService.setScreenName(EventScreen.onboardingPhonePlacementScreen)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// binding is lateinit, so setupViews must run after onCreateView has inflated it.
		setupViews()
	}
}
