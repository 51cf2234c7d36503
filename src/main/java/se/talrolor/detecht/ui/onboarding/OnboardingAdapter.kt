/*
 * Supplies the five onboarding pages to a ViewPager2, with each page position mapped to a fixed
 * screen.
 */
package se.talrolor.detecht.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import se.talrolor.detecht.ui.onboarding.crashDetection.CrashDetectionFragment
import se.talrolor.detecht.ui.onboarding.emergencyServices.EmergencyServices
import se.talrolor.detecht.ui.onboarding.phonePlacement.PhonePlacement

class OnboardingAdapter(fragment: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragment, lifecycle) {

    /**
     * Positions 0, 2, 3 and 4 use each class's instance property, while position 1 builds a new
     * OnboardingVehicleFragment on every call.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> OnboardingEditProfileFragment.instance
            1 -> OnboardingVehicleFragment()
            2 -> CrashDetectionFragment.instance
            3 -> PhonePlacement.instance
            4 -> EmergencyServices.instance
            else -> EmergencyServices.instance
        }
    }

    override fun getItemCount(): Int {
        return 5 // number of OnBoarding screens | position 0 - 4
    }

}
