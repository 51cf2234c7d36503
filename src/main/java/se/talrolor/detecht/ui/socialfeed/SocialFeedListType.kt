/*
 * Identifies which feed list a post belongs to, with NONE (-1) for a post outside any list. The
 * value is parcelled by its constant name, not by index, and read back with valueOf.
 */
package se.talrolor.detecht.ui.socialfeed

import android.os.Parcel
import android.os.Parcelable

enum class SocialFeedListType(val index: Int) : Parcelable {
    GLOBAL(0), LOCAL(1), FRIENDS(2), YOU(3), USER(4), NONE(-1);

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<SocialFeedListType> {
        override fun createFromParcel(parcel: Parcel): SocialFeedListType {
            // A missing string fails the non-null assertion, and an unknown name makes valueOf
            // throw IllegalArgumentException.
            return SocialFeedListType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SocialFeedListType?> {
            return arrayOfNulls(size)
        }

    }
}
