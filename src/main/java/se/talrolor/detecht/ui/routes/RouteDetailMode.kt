/*
 * Lists the modes a route detail screen can open in, each with a readOnly flag. Parceling writes
 * only the constant's name and reads it back by name with valueOf.
 */
package se.talrolor.detecht.ui.routes

import android.os.Parcel
import android.os.Parcelable

/**
 * readOnly is true for the two VIEW modes and for a partner's shared route.
 */
enum class RouteDetailMode(val readOnly: Boolean): Parcelable {
    NEW_ROUTE(false),
    EDIT_ROUTE(false),
    VIEW_ROUTE(true),
    VIEW_OWN_ROUTE(true),
    PARTNER_ROUTE(true);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RouteDetailMode> =
            object : Parcelable.Creator<RouteDetailMode> {
                override fun createFromParcel(parcel: Parcel): RouteDetailMode {
                    // valueOf throws if the string matches no constant, and the !! throws if the
                    // parcel holds a null string.
                    return valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<RouteDetailMode?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
