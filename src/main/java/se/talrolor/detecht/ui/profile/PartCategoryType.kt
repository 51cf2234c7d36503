/*
 * Enumerates the part categories, each with a string id, and makes them Parcelable so a category
 * can travel in a Bundle or Parcel; only the constant name is written and read back, the id plays
 * no part in parcelling.
 */
package se.talrolor.detecht.ui.profile

import android.os.Parcel
import android.os.Parcelable

enum class PartCategoryType(val id: String) : Parcelable {
    VEHICLE_PART("vehiclePart"), APPAREL("apparel"), GADGET("gadget"), OTHER("other");


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartCategoryType> = object : Parcelable.Creator<PartCategoryType> {
            override fun createFromParcel(parcel: Parcel): PartCategoryType {
                // valueOf throws for a name no constant has, so parcels written before a constant
                // was renamed cannot be read back.
                return PartCategoryType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PartCategoryType?> {
                return arrayOfNulls<PartCategoryType>(size)
            }
        }
    }

}
