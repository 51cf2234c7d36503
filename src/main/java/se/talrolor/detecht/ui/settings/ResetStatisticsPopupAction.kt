/*
 * Callable that runs the header fragment's resetStatistics when invoked, for example from a popup.
 */
package se.talrolor.detecht.ui.settings

internal class ResetStatisticsPopupAction(private val fragment: SettingsActivity.HeaderFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.resetStatistics()
    }
}
