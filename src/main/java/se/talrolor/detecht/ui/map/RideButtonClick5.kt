package se.talrolor.detecht.ui.map

import android.view.View
import se.talrolor.detecht.data.extensions.setSafeOnClickListener

/**
 * Replaces the view's click listener with one that does nothing.
 */
internal object RideButtonClick5 : (View) -> Unit {

    /**
     * Every later click on the view is swallowed with no action.
     */
    override fun invoke(view: View) = view.setSafeOnClickListener { }
}
