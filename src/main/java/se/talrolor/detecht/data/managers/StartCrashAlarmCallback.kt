/*
 * Adapts the top-level startCrashAlarmCallback into a three-argument function object and passes
 * owner, vehicle and testing flag through unchanged.
 */
package se.talrolor.detecht.data.managers

private object StartCrashAlarmCallback : (String, String, Boolean) -> Unit {
    override fun invoke(ownerId: String, vehicleId: String, isTesting: Boolean) {
        startCrashAlarmCallback(ownerId, vehicleId, isTesting)
    }
}
