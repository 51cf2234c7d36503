/*
 * Runnable that applies a fixed UiState to the fragment through setupUi when run.
 */
package se.talrolor.detecht.ui.map

internal class SetupUiStateRunnable(
    private val fragment: MapFragment,
    private val state: UiState,
) : Runnable {
    override fun run() {
        fragment.setupUi(state)
    }
}
