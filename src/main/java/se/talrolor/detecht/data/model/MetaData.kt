/*
 * Holds a log string and timezone data. It can be parcelled and converted to a save map keyed by
 * literal field names. Both strings default to empty and the offset defaults to 0.
 */
package se.talrolor.detecht.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.firestore.IgnoreExtraProperties

 @IgnoreExtraProperties
data class MetaData(var log: String = "", var timezoneIdentifier: String = "", var timezoneOffset: Int = 0): Parcelable{


    val saveData: HashMap<String, Any> get() = hashMapOf(
            "log" to log,
            "timezoneIdentifier" to timezoneIdentifier,
            "timezoneOffset" to timezoneOffset
    )



    /**
     * The !! is safe here only because writeToParcel always writes non-null strings. A parcel
     * holding a null string makes these reads throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(log)
        parcel.writeString(timezoneIdentifier)
        parcel.writeInt(timezoneOffset)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MetaData> {
        override fun createFromParcel(parcel: Parcel): MetaData {
            return MetaData(parcel)
        }

        override fun newArray(size: Int): Array<MetaData?> {
            return arrayOfNulls(size)
        }
    }

}
