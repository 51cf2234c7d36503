/*
 * A (String) -> Unit that ignores its argument and does nothing.
 */
package se.talrolor.detecht.ui.map

internal object EndNoOp : (String) -> Unit {
    override operator fun invoke(@Suppress("UNUSED_PARAMETER") value: String) { }
}
