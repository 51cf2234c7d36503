/*
 * Resets the shared alert-open flag so another alert may be shown.
 */
package se.talrolor.detecht.ui.planroute

import kotlin.jvm.internal.Ref

class DismissAction(private val isAlertOpen: Ref.BooleanRef) : () -> Unit {
    override fun invoke() {
        isAlertOpen.element = false
    }
}
