/*
 * Defines the fixed set of places in the app where a tracked user action can start, each carrying
 * a readable label in `value`, and makes the enum passable through Android `Parcel`s. A parcel
 * carries only the constant's `name`, never `value`, and reading turns that name back into the
 * same constant with `valueOf`. Renaming a constant therefore changes what is written and what can
 * be read back, while changing only a label does not affect parcels.
 */
package se.talrolor.detecht.data.Analytics

import android.os.Parcel
import android.os.Parcelable

/**
 * User interaction entry points.
 */
enum class EntryPoint(val value: String) : Parcelable {
    /**
     * `value` is the human-readable label that `MixpanelEntryPoints` getters hand out; the
     * constant name is what gets parcelled.
     */
    ONBOARDING("Onboarding"),
    GPX("GPX"),
    POST_LIKES("Post Likes"),
    OTHER_USER_ROUTE_TURN_BY_TURN("Other User Route Turn-by-Turn"),
    PROFILE_PREMIUM_BANNER("Profile Premium Banner"),
    EMERGENCY_CONTACT_TOGGLE("Emergency Contacts Toggle"),
    EMERGENCY_CONTACT_ADD("Emergency Contacts Add"),
    DEAL_PREMIUM_BANNER("Deal Premium Banner"),
    SAFETY_TRACKING_TOGGLE("Safety Tracking Toggle"),
    SETTINGS("Settings"),
    TRACKING("Tracking"),
    TRIP_PLANNER("Trip Planner"),
    MY_PLANNED_ROUTES("My Planned Routes"),
    CURRENT_USER_PLANNED_ROUTE("Current User Planned Route"),
    OTHER_USER_FOLLOW("Other User Follow"),
    OTHER_USER_TURN_BY_TURN("Other User Turn-by-Turn"),
    CURRENT_USER_FOLLOW("Current User Follow"),
    CURRENT_USER_TURN_BY_TURN("Current User Turn-by-Turn"),
    MAP_PREVIEW("Map Preview"),
    WAYPOINTS_LIST("Waypoints List"),
    CURRENT_USER_ROUTES("Current User Routes"),
    OTHER_USER_ROUTES("Other User Routes"),
    CURRENT_USER_PLANNED_ROUTES("Current User Planned Routes"),
    DISCOVER_ROUTES("Discover Routes"),
    FAVORITE_ROUTES("Favorite Routes"),
    MY_ROUTES("My Routes"),
    PROFILE("Profile"),
    SEARCH("Search"),
    SEARCH_ROUTES("Search Routes"),
    CURVY_ROAD_TYPE("Curvy Road Type"),
    PLANNED_CURVY_ROUTE("Planned Curvy Route");

    /**
     * Zero means the parcel holds no file descriptors, which holds here because only a string is
     * written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the enum `name` (for example "SEARCH_ROUTES"), not the label "Search Routes", so that
     * `valueOf` can restore it exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EntryPoint> = object : Parcelable.Creator<EntryPoint> {
            override fun createFromParcel(parcel: Parcel): EntryPoint {
                // A null string fails at `!!` with `NullPointerException`, and a name with no
                // matching constant makes `valueOf` throw `IllegalArgumentException`.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<EntryPoint?> {
                return arrayOfNulls(size)
            }
        }
    }
}
