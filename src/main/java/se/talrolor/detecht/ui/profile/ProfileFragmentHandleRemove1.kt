/*
 * A callback that ignores its Boolean result and does nothing.
 */
package se.talrolor.detecht.ui.profile

internal object ProfileFragmentHandleRemove1 : Function1<Boolean, Unit> {
  override fun invoke(result: Boolean) {
  }
}
