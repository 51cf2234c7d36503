/*
 * Reuses the premium info screen in onboarding, where closing it leads on into MainActivity.
 */
package se.talrolor.detecht.ui.onboarding

import android.content.Context
import se.talrolor.detecht.ui.common.ActivityCommunicator
import se.talrolor.detecht.ui.main.MainActivity
import se.talrolor.detecht.ui.premium.PremiumInfoFragment

class OnboardingPremiumFragment : PremiumInfoFragment() {

    /**
     * Shows the loading state first, then starts MainActivity through the host.
     */
    override fun onCloseButtonClick() {
        activityCommunicator.run{
            setLoading(true)
            startNewActivity(MainActivity::class.java)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activityCommunicator field comes from PremiumInfoFragment and is replaced here only
        // when the host implements ActivityCommunicator.
        if (context is ActivityCommunicator) activityCommunicator = context
    }
}
