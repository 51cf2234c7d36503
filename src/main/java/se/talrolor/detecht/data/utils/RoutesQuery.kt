/*
 * Names each route list and ties it to its pager page.
 */
package se.talrolor.detecht.data.utils

/** The route lists; index is the list's page in the routes pager, -1 for a user's routes, which have none. */
enum class RoutesQuery(val index: Int) {
    /**
     * The pager pages run from 0 to 4 in declaration order.
     */
    DISCOVER(0), FRIENDS(1), FAVORITES(2), MY_TRACKED(3), MY_PLANNED(4), USER_ROUTES(-1)
}
