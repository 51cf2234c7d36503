/*
 * Function object that applies the inverse of its enabled flag as a button binding's disabled
 * state.
 */
package se.talrolor.detecht.ui.planroute

import se.talrolor.detecht.databinding.ButtonWithIconBinding

internal class ButtonEnabledSetter(private val enabled: Boolean) : (ButtonWithIconBinding) -> Unit {

    override fun invoke(buttonWithIconBinding: ButtonWithIconBinding) {
        buttonWithIconBinding.setDisabled(!enabled)
    }
}
