/*
 * The two user plans, each with the string used when reporting it.
 */
package se.talrolor.detecht.data.Analytics

enum class UserPlan(val plan: String) {
    FREE("Free"),
    PREMIUM("Premium")
}
