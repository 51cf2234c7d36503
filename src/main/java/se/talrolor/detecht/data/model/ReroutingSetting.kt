/*
 * Builds checkable, titled settings entries for the rerouting and waypoint-priority choices,
 * pairing an enum value with display text and a click listener. The two createWith factories pick
 * localized strings by mode through the Context. When the Context is null they fall back to fixed
 * English text, so entries can still be built without one. The type parameter records which enum
 * the entry came from.
 */
package se.talrolor.detecht.data.model

import android.content.Context
import android.view.View

import se.talrolor.detecht.R
import se.talrolor.detecht.data.interfaces.CheckableWithInfoText

class ReroutingSetting<T>(
    val type: T,
    override val title: String,
    override val description: String,
    override var onClickListener: View.OnClickListener,
    override var isChecked: Boolean = false
) : CheckableWithInfoText {
    companion object {
        fun createWith(
            mode: ReroutingMode, context: Context?, isChecked: Boolean,
            onClickListener: View.OnClickListener
        ): ReroutingSetting<ReroutingMode> {
            // The when is an expression over the enum, so adding a mode fails compilation until a
            // branch is added here.
            return when (mode) {
                ReroutingMode.SMART -> ReroutingSetting(
                    mode,
                    context?.getString(R.string.smart) ?: "Smart",
                    context?.getString(R.string.smart_description) ?: "Always reroute back to your originally set route. Fastest reroute calculation speed.",
                    onClickListener,
                    isChecked
                )
                ReroutingMode.RECALCULATE -> ReroutingSetting(
                    mode,
                    context?.getString(R.string.recalculate) ?: "Recalculate",
                    context?.getString(R.string.recalculate_description) ?: "Recalculates a new route to your waypoints. This takes longer than the Smart option.",
                    onClickListener,
                    isChecked
                )
            }
        }

        /**
         * Kotlin picks this overload by argument type, so passing a WaypointPriorityMode returns a
         * ReroutingSetting typed to that enum.
         */
        fun createWith(
            mode: WaypointPriorityMode, context: Context?, isChecked: Boolean,
            onClickListener: View.OnClickListener
        ): ReroutingSetting<WaypointPriorityMode> {
            return when (mode) {
                WaypointPriorityMode.KEEP -> ReroutingSetting(
                    mode,
                    context?.getString(R.string.keep) ?: "Keep",
                    context?.getString(R.string.keep_description) ?: "Always reroute back to your unchecked waypoints. May lead to U-turns when rerouting.",
                    onClickListener,
                    isChecked
                )
                // FORGET is shown to the user under the Skip title and description.
                WaypointPriorityMode.FORGET -> ReroutingSetting(
                    mode,
                    context?.getString(R.string.Skip) ?: "Skip",
                    context?.getString(R.string.skip_description) ?: "Always reroute to the nearest waypoint. Prior waypoints on the route will be skipped.",
                    onClickListener,
                    isChecked
                )
            }
        }
    }
}
