/*
 * A (String) -> Unit that discards the given value without side effects.
 */
package se.talrolor.detecht.ui.map

internal object SafetyTrackingNoOp : (String) -> Unit {
    override operator fun invoke(@Suppress("UNUSED_PARAMETER") value: String) { }
}
