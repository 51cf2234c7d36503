/*
 * Callable that passes its stored token and fragment to the fragment's copyLinkPressed.
 */
package se.talrolor.detecht.ui.settings

internal class ShowFirstImportGPXAlertAction(private val token: String, private val fragment: SettingsActivity.HeaderFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.copyLinkPressed(token, fragment)
    }
}
