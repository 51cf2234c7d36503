/*
 * Settings-screen variant of the add-part fragment. It reports its screen under the settings
 * context and keeps the back button visible.
 */
package se.talrolor.detecht.ui.settings

import android.os.Bundle
import android.view.View
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.data.Analytics.Screen
import se.talrolor.detecht.data.Analytics.ScreenState
import se.talrolor.detecht.data.model.EventScreen
import se.talrolor.detecht.data.services.EventService
import se.talrolor.detecht.ui.profile.AddPartFragment

class SettingsAddPartFragment : AddPartFragment() {
    override fun onResume() {
        super.onResume()

        // A non-null part model means an existing part is being edited, so EDIT_PART is tracked;
        // otherwise ADD_PART is tracked.
        if (viewModel.partModel != null) {
            MixpanelService.Screen.track(context, Screen.EDIT_PART, ScreenState.SETTINGS)
        } else {
            MixpanelService.Screen.track(context, Screen.ADD_PART, ScreenState.SETTINGS)
        }
        // Runs on every resume, so returning to the screen sets the event screen name again.
        EventService.setScreenName(EventScreen.settingsCRUDPartScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called after the parent's onViewCreated so it overrides whatever back-button state the
        // parent set.
        shouldHideBackButton(false)
    }
}
