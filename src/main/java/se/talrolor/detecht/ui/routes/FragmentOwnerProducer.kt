/*
 * Returns the wrapped fragment unchanged every time it is invoked.
 */
package se.talrolor.detecht.ui.routes

import androidx.fragment.app.Fragment

internal class FragmentOwnerProducer(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
