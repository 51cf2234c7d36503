/*
 * Lists the bottom sheet variants and makes them Parcelable by writing only the constant's name.
 * The CREATOR reads that name back with valueOf.
 */
package se.talrolor.detecht.ui.profile

import android.os.Parcel
import android.os.Parcelable

enum class BottomSheetType : Parcelable {

	CONNECTED_TO_VEHICLE, PART_CATEGORY;

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(name)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BottomSheetType> = object : Parcelable.Creator<BottomSheetType> {
			override fun createFromParcel(source: Parcel): BottomSheetType {
				// A missing or unknown name throws, because of the non-null assertion and valueOf.
				return BottomSheetType.valueOf(source.readString()!!)
			}
			override fun newArray(size: Int): Array<BottomSheetType?> {
				return arrayOfNulls(size)
			}
		}
	}

}
