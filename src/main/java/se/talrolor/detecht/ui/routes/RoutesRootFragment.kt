/*
 * Root container of the routes tab. On view creation it pushes RoutesFragment onto the
 * RootFragment stack, then returns the inflated root layout. Back presses are intercepted while
 * any other fragment is on top.
 */
package se.talrolor.detecht.ui.routes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.JvmStatic
import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.PlannedRoute
import se.talrolor.detecht.data.model.Route
import se.talrolor.detecht.ui.common.RootFragment

class RoutesRootFragment : RootFragment(R.id.map_view) {
    companion object {
        @JvmStatic
        fun newInstance() = RoutesRootFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // RoutesFragment is pushed before the root layout is returned, so it is the first entry on
        // the stack.
        push(RoutesFragment.newInstance())
        return inflater.inflate(se.talrolor.detecht.R.layout.fragment_routes_root, container, false)
    }

    // Returns true if back press should be intercepted by some child fragment.
    override fun shouldInterceptOnBackPressed(): Boolean {
        return getShowingFragment() !is RoutesFragment
    }

    /**
     * The overloads split planned routes from recorded ones. The route adapters pass this listener
     * into every row they bind.
     */
    interface OnItemSelectedListener {
        fun onItemSelected(item: PlannedRoute)
        fun onItemSelected(item: Route)
    }
}
