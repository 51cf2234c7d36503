/*
 * Adapts the base add-contact screen for onboarding. After the base view setup it wires the back
 * button to the activity's back navigation, hides the back-button container, shows the toolbar
 * with the add-contact title, and reports the onboarding screen names to Mixpanel and EventService
 * on every resume.
 */
package se.talrolor.detecht.ui.onboarding.emergencyServices

import android.os.Bundle
import android.view.View

import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.ui.onboarding.OnboardingActivity

class OnboardingAddEmergencyContactFragment : AddEmergencyContactFragment() {

    private fun handleBack() {
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // OnboardingActivity.
        val activity = activity as OnboardingActivity
        activity.onBackPressed()
    }

    private fun showBackButton() {
        binding.backButton.cancelButton.visibility = View.VISIBLE
        binding.backButton.setOnClick {
            handleBack()
        }
    }

    private fun showToolbar() {
        binding.backButtonContainer.visibility = View.GONE
        binding.addIceToolbar.visibility = View.VISIBLE
        binding.title.text = resources.getString(R.string.Add_ICE_Contacts)
    }

    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(context, Screen.ONBOARDING_ADD_EMERGENCY_CONTACT)
        EventService.setScreenName(EventScreen.onboardingSafetyContactScreen)
    }

    /**
     * Called after super.onViewCreated so these changes are made on top of the base setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBackButton()
        showToolbar()
    }
}
