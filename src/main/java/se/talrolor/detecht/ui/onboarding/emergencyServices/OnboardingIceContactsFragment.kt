/*
 * Adapts the shared emergency-contact screen from IceContactsFragment for onboarding. After the
 * base view setup it hides the friends list, shows the continue button and makes the toolbar
 * modal, with a back action and no action button. Adding a contact opens the onboarding variant of
 * the add-contact screen, and each resume reports this screen to both analytics services.
 */
package se.talrolor.detecht.ui.onboarding.emergencyServices

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.extensions.SafeClickListener
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.R

class OnboardingIceContactsFragment : IceContactsFragment() {
    private fun hideFriendsFragment() {
        binding.friends.visibility = View.GONE
        // The child fragment's own view is hidden as well. findFragmentById returns null if no
        // fragment with that id was added, and the safe calls then do nothing.
        val fragment = childFragmentManager.findFragmentById(R.id.friendsListFragment)
        fragment?.view?.visibility = View.GONE
    }

    private fun showContinueButton() {
        binding.continueButton.button.visibility = View.VISIBLE
    }

    private fun showToolbar() {
        binding.iceContactsToolbar.setIsModal(true)
        binding.iceContactsToolbar.onClickBack =
            SafeClickListener {
                activityCommunicator.popStack()
            }
        binding.iceContactsToolbar.hideAction = true
        binding.iceContactsToolbar.setTitle(getString(R.string.crash_explanation_header_3))
    }

    /**
     * The base class calls this hook to pick the screen that adds a contact.
     */
    override fun getAddContactFragment(): Fragment {
        return OnboardingAddEmergencyContactFragment()
    }

    override fun onResume() {
        super.onResume()
        MixpanelService.Screen.track(
            context,
            Screen.ONBOARDING_EMERGENCY_CONTACT,
        )
        EventService.setScreenName(EventScreen.onboardingAddSafetyContactScreen)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Base setup runs first, then the onboarding changes, so these three are applied last.
        super.onViewCreated(view, savedInstanceState)
        hideFriendsFragment()
        showContinueButton()
        showToolbar()
    }
}
