/*
 * Keeps, for the whole process, the entry point recorded for four tracked actions, so one screen
 * can set where an action began and later code can read it back as a label string. Three slots are
 * nullable and read as "" when never set or after their reset. The start-navigation slot is never
 * null: it starts as `TRIP_PLANNER` and its reset returns it there. A slot keeps its value until
 * it is set again or reset, so an old entry point carries over unless it is reset.
 */
package se.talrolor.detecht.data.Analytics

object MixpanelEntryPoints {
    /**
     * Non-null with a default, so `getStartNavigationEntryPoint` returns "Trip Planner" even when
     * nothing was set.
     */
    private var startNavigationEntryPoint: EntryPoint = EntryPoint.TRIP_PLANNER
    private var saveRouteEntryPoint: EntryPoint? = null
    private var savePlannedRouteEntryPoint: EntryPoint? = null
    private var viewRouteDetailPageEntryPoint: EntryPoint? = null

    fun getPlannedSaveRouteEntryPoint(): String {
        val entryPoint = savePlannedRouteEntryPoint?.value
        // An unset slot gives "" rather than null, so callers always receive a string.
        return if (entryPoint != null) entryPoint else ""
    }

    fun getSaveRouteEntryPoint(): String {
        val entryPoint = saveRouteEntryPoint?.value
        return if (entryPoint != null) entryPoint else ""
    }

    fun getStartNavigationEntryPoint(): String {
        return startNavigationEntryPoint.value
    }

    fun getViewRouteDetailPageEntryPoint(): String {
        val entryPoint = viewRouteDetailPageEntryPoint?.value
        return if (entryPoint != null) entryPoint else ""
    }

    fun resetSavePlannedRouteEntryPoint() {
        savePlannedRouteEntryPoint = null
    }

    fun resetSaveRouteEntryPoint() {
        saveRouteEntryPoint = null
    }

    fun resetStartNavigationEntryPoint() {
        // Restores the default instead of clearing, which keeps this slot non-null.
        startNavigationEntryPoint = EntryPoint.TRIP_PLANNER
    }

    fun resetViewRouteDetailPageEntryPoint() {
        viewRouteDetailPageEntryPoint = null
    }

    fun setSavePlannedRouteEntryPoint(entryPoint: EntryPoint) {
        savePlannedRouteEntryPoint = entryPoint
    }

    fun setSaveRouteEntryPoint(entryPoint: EntryPoint) {
        saveRouteEntryPoint = entryPoint
    }

    fun setStartNavigationEntryPoint(entryPoint: EntryPoint) {
        startNavigationEntryPoint = entryPoint
    }

    fun setViewRouteDetailPageEntryPoint(entryPoint: EntryPoint) {
        viewRouteDetailPageEntryPoint = entryPoint
    }
}
