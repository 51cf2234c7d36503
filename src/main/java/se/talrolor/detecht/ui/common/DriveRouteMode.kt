/*
 * The two driving modes a route-mode picker sheet reports back through optionClicked.
 */
package se.talrolor.detecht.ui.common

enum class DriveRouteMode { FOLLOW, TBT }

interface DriveRouteModePickerBottomSheetClickListener {
    fun optionClicked(option: DriveRouteMode)
}
