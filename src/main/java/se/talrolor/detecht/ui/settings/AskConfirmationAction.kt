/*
 * Wraps a no-argument callback and runs it unchanged when invoked.
 */
package se.talrolor.detecht.ui.settings

internal class AskConfirmationAction(private val action: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        action()
    }
}
