/*
 * Callable that runs the header fragment's deleteData when invoked.
 */
package se.talrolor.detecht.ui.settings

internal class DeleteDataPopupAction(private val fragment: SettingsActivity.HeaderFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.deleteData()
    }
}
