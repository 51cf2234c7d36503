/*
 * Adapts the SOS screen for onboarding by showing its skip button and sending both skip and save
 * on to MainActivity. It reaches the host activity only through the ActivityCommunicator captured
 * in onAttach.
 */
package se.talrolor.detecht.ui.onboarding

import android.content.Context
import android.os.Bundle
import android.view.View
import se.talrolor.detecht.R
import se.talrolor.detecht.data.Analytics.MixpanelService
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.sos.SosFragment

class OnboardingSosFragment: SosFragment() {
    /**
     * Assigned only in onAttach when the host implements ActivityCommunicator; otherwise onSave
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activityCommunicator: ActivityCommunicator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActivityCommunicator) activityCommunicator = context
    }

    override fun onSkip() {
        MixpanelService.Event.Onboarding.SOSAlarmSkipOnboarding.track(context)
        // Skipping ends the same way as saving, after the skip is tracked.
        onSave()
    }

    override fun onSave() {
        activityCommunicator.run{
            setLoading(true)
            startNewActivity(MainActivity::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super.onViewCreated so that this visibility is applied last and wins over
        // whatever the base class set.
        requireView().findViewById<View>(R.id.skipButton).visibility = View.VISIBLE
    }
}
