/*
 * Function object that checks a switch for any road type other than FAST, including null.
 */
package se.talrolor.detecht.ui.planroute

import androidx.appcompat.widget.SwitchCompat
import se.talrolor.detecht.data.enums.RoadType

internal class RoadTypeSwitchSetter(private val type: RoadType?) : (SwitchCompat) -> Unit {

    override fun invoke(it: SwitchCompat) {
        it.setChecked(type != RoadType.FAST)
    }
}
