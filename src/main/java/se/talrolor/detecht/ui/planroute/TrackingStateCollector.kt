/*
 * Posts ToggleAutoPauseRunnable to the UI thread for each state; skipped when the fragment has no
 * activity.
 */
package se.talrolor.detecht.ui.planroute

import se.talrolor.detecht.data.enums.TrackingState

class TrackingStateCollector(private val fragment: NavigationFragment) {
    suspend operator fun invoke(state: TrackingState) {
        fragment.activity?.runOnUiThread(ToggleAutoPauseRunnable(fragment))
    }
}
