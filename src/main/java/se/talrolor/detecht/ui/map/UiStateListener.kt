/*
 * Logs each new UI state and applies it on the UI thread via SetupUiStateRunnable; skipped when
 * detached.
 */
package se.talrolor.detecht.ui.map

import timber.log.Timber

internal class UiStateListener(private val fragment: MapFragment) {

    suspend operator fun invoke(newState: UiState) {
        Timber.tag("TrackingStateMachine-UiState").d(newState.name)
        fragment.activity?.runOnUiThread(SetupUiStateRunnable(fragment, newState))
    }


}
