/*
 * Lists three modes for showing or editing a route on the map. Each mode is made Parcelable by
 * writing its name as a string and rebuilding it with valueOf when read back.
 */
package se.talrolor.detecht.ui.routes

import android.os.Parcel
import android.os.Parcelable

enum class MapDetailMode : Parcelable {
    VIEW_ROUTE, VIEW_PLANNED_ROUTE, EDIT_PLANNED_ROUTE;
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapDetailMode> = object : Parcelable.Creator<MapDetailMode> {
            override fun createFromParcel(parcel: Parcel): MapDetailMode {
                // A null string fails at !!, and a name that matches no constant makes valueOf
                // throw.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MapDetailMode?> {
                return arrayOfNulls(size)
            }
        }
    }

}
