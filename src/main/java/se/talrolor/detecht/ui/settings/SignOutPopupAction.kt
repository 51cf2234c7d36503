/*
 * Callable that runs the header fragment's signOut when invoked.
 */
package se.talrolor.detecht.ui.settings

internal class SignOutPopupAction(private val fragment: SettingsActivity.HeaderFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.signOut()
    }
}
