/*
 * Lists two permission kinds: background location and battery optimization.
 */
package se.talrolor.detecht.ui.permission

enum class Permission {
    BACKGROUND_LOCATION,
    BATTERY_OPTIMIZATION
}
