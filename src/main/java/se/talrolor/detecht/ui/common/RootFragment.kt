/*
 * Hosts a stack of child fragments in the container view given by fragmentContainer. push adds a
 * fragment on top and records a back-stack entry, replace swaps the container content without one,
 * and pop removes a fragment and then pops the back stack. Every transaction method returns early
 * when the fragment is not added, because its child fragment manager is only usable while
 * attached.
 */
package se.talrolor.detecht.ui.common

import androidx.fragment.app.Fragment
import se.talrolor.detecht.R

abstract class RootFragment(val fragmentContainer: Int) : Fragment() {
    /**
     * Always returns true, so the caller treats back as consumed even when nothing is popped. A
     * non-null showing fragment implies isAdded, so the back-stack check that follows is only
     * reached while attached. Example: after push(A) and push(B) the count is 2 and B is popped;
     * with only A the count is 1 and A stays.
     */
    open fun onBackPressed(): Boolean {
        val showingFragment = getShowingFragment()

        if (showingFragment != null && shouldInterceptOnBackPressed()) {
            pop(showingFragment, R.anim.slide_in_right, R.anim.slide_out_right)
        }

        return true
    }

    fun getShowingFragment(): Fragment? {
        if (!isAdded) {
            return null
        }
        return childFragmentManager.findFragmentById(fragmentContainer)
    }

    fun push(destination: Fragment) {
        if (!isAdded) {
            return
        }

        childFragmentManager.beginTransaction()
            .add(fragmentContainer, destination)
            .addToBackStack(null)
            .commit()
    }

    open fun shouldInterceptOnBackPressed(): Boolean {
        // Requiring more than one entry keeps the first pushed fragment from being popped, which
        // would leave the container empty.
        return childFragmentManager.backStackEntryCount > 1
    }

    fun replace(destination: Fragment) {
        if (!isAdded) {
            return
        }

        // With no back-stack entry, a replaced fragment cannot be restored by pop, and the entry
        // count does not change.
        childFragmentManager.beginTransaction()
            .replace(fragmentContainer, destination)
            .commit()
    }

    fun replace(destination: Fragment, enterAnim: Int, exitAnim: Int) {
        if (!isAdded) {
            return
        }

        childFragmentManager.beginTransaction()
            .setCustomAnimations(enterAnim, exitAnim)
            .replace(fragmentContainer, destination)
            .commit()
    }

    fun push(destination: Fragment, enterAnim: Int, exitAnim: Int) {
        if (!isAdded) {
            return
        }

        childFragmentManager.beginTransaction()
            .setCustomAnimations(enterAnim, exitAnim)
            .add(fragmentContainer, destination)
            .addToBackStack(null)
            .commit()
    }

    fun pop(fragment: Fragment, enterAnim: Int, exitAnim: Int) {
        if (!isAdded) {
            return
        }

        childFragmentManager.beginTransaction()
            .setCustomAnimations(enterAnim, exitAnim)
            .remove(fragment)
            .commit()
        // popBackStack is asynchronous, so the stack count is only updated after the manager runs
        // its pending operations.
        childFragmentManager.popBackStack()
    }
}
