/*
 * Lists the permission prompts a flow can start with, and makes each value Parcelable by writing
 * its constant name as a string and reading it back with valueOf.
 */
package se.talrolor.detecht.ui.permission

import android.os.Parcel
import android.os.Parcelable

enum class InitialPermissionMode: Parcelable {
    BACKGROUND_LOCATION_ONLY,
    BATTERY_OPTIMIZATION_ONLY,
    BOTH;

    companion object CREATOR: Parcelable.Creator<InitialPermissionMode> {
        override fun createFromParcel(parcel: Parcel): InitialPermissionMode {
            // Throws if the parcel holds null or a name that matches no constant.
            return valueOf(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InitialPermissionMode?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
