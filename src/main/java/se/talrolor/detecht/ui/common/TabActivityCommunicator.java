/*
 * Implemented by MainActivity; index arguments are positions in the tab pager, and
 * getCurrentRootFragment returns the fragment of the tab now shown.
 */
package se.talrolor.detecht.ui.common;

/**
 * Calls a screen makes on the tabbed main screen. Java, so Kotlin callers may read
 * currentRootFragment or call getCurrentRootFragment().
 */
public interface TabActivityCommunicator extends ActivityCommunicator {
    void setTab(int index);

    /** Opens the routes tab on the given routes list. */
    void goToSpecificRouteTab(int index);

    void animateTabBarVisibility(boolean show);

    RootFragment getCurrentRootFragment();
}
