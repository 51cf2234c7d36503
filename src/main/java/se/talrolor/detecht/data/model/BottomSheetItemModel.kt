/*
 * Holds a bottom-sheet row's title, subtitle, active flag and id. writeToParcel flattens them into
 * a Parcel in a fixed order, and CREATOR reads them back in that same order.
 */
package se.talrolor.detecht.data.model

import android.os.Parcel
import android.os.Parcelable

data class BottomSheetItemModel(var title: String,
                                var subTitle: String,
                                var isActive: Boolean,
                                var id: String) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BottomSheetItemModel> {
        override fun createFromParcel(parcel: Parcel): BottomSheetItemModel {
            // Reads the values in write order. isActive comes back true for any nonzero int, and
            // each !! throws if a string was stored as null.
            return BottomSheetItemModel(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BottomSheetItemModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subTitle)
        out.writeInt(if (isActive) 1 else 0)
        out.writeString(id)
    }
}
