/*
 * Shows the crash-detection step of the onboarding flow. onCreateView inflates the data-bound
 * layout, then onViewCreated sets up the shared button bar: Next on the save button, Back as the
 * bar's title, and a hidden cancel button. Tapping Next tracks the step and asks the hosting
 * OnboardingActivity to advance. onResume reports the screen each time the page becomes visible.
 * The view model is fetched in onActivityCreated but holds no state.
 */
package se.talrolor.detecht.ui.onboarding.crashDetection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.model.Event
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.databinding.CrashDetectionFragmentBinding
import se.talrolor.detecht.ui.onboarding.OnboardingActivity

class CrashDetectionFragment : Fragment() {

    private lateinit var viewModel: CrashDetectionViewModel
    private lateinit var binding: CrashDetectionFragmentBinding

    companion object {
        fun newInstance() = CrashDetectionFragment()
        val instance: Fragment get() {
            return newInstance()
        }
        const val POSITION_IN_PAGER = 2
    }

    private fun setupViews() {
        // The cast throws a ClassCastException if the fragment is hosted by any activity other
        // than OnboardingActivity.
        val onboardingActivity = activity as OnboardingActivity
        onboardingActivity.let {
            binding.buttons.saveButton.setTitle(getString(R.string.Next))
            binding.buttons.setTitle(getString(R.string.Back))
            // INVISIBLE, unlike GONE, keeps the button's space, so the bar's layout does not
            // shift.
            binding.buttons.cancelButton.visibility = View.INVISIBLE
            // The Mixpanel event is sent before the scroll, and the EventService log after it.
            binding.buttons.saveButton.setOnClick {
                MixpanelService.Event.Onboarding.CrashDetectionNextOnboarding.track(context)
                onboardingActivity.scrollToNext()
                EventService.logEvent(Event.onboardingCraschDetectionNext)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(CrashDetectionViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.crash_detection_fragment, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this page reports the screen again.
        MixpanelService.Screen.track(context, Screen.ONBOARDING_CRASH_DETECTION)
        EventService.setScreenName(EventScreen.onboardingCrashDetectionScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

}
