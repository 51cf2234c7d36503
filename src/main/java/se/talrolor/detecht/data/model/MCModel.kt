/*
 * Holds a vehicle record read from Firestore, where unknown stored fields are ignored. The same
 * record can be passed between Android components as a Parcelable, turned into an MCField-keyed
 * map for writing, and turned into an event-parameter map. The Parcel constructor must read values
 * in exactly the order that writeToParcel writes them. Each nullable Long is written as an int
 * flag, followed by the value only when the flag is 1.
 */
package se.talrolor.detecht.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class MCModel(
        var vehicleId: String? = null,
        var brand:String? = null,
        var timestamp: Timestamp? = null,
        var cc: Long? = 0,
        var mileage: Long? = 0,
        var image: String? = null,
        var model: String? = null,
        var modelYear: Long? = null,
        var hasImage: Boolean = false): Parcelable {

    /**
     * Null fields are replaced with defaults: an empty string, the current time, or 0. For
     * example, brand null with cc 125 gives BRAND "" and CC 125. vehicleId and image are never put
     * in the map, while hasImage is copied as is.
     */
    fun toMap(): HashMap<MCField, Any> {
        val brand = this.brand ?: ""
        val timestamp = this.timestamp ?: Timestamp.now()
        val cc = this.cc ?: 0L
        val mileage = this.mileage ?: 0L
        val model = this.model ?: ""
        val year = this.modelYear ?: 0L

        return hashMapOf(
                MCField.BRAND to brand,
                MCField.TIMESTAMP to timestamp,
                MCField.CC to cc,
                MCField.MILEAGE to mileage,
                MCField.MODEL to model,
                MCField.MODELYEAR to year,
                MCField.HAS_IMAGE to hasImage)
    }

    /**
     * Reads in the same order as writeToParcel. For cc, mileage and modelYear, a flag of 0 means
     * null and no long follows. Reordering either side alone shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(MCModel::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleId)
        parcel.writeString(brand)
        parcel.writeParcelable(timestamp, flags)
        // For example, cc 125 is written as int 1 and then long 125, while a null cc is written as
        // int 0 alone.
        if (cc == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(cc!!)
        }
        if (mileage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(mileage!!)
        }
        parcel.writeString(image)
        parcel.writeString(model)
        if (modelYear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(modelYear!!)
        }
        // Read back as true for any nonzero int.
        parcel.writeInt(if (hasImage) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where Android's Parcelable machinery
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MCModel> = object : Parcelable.Creator<MCModel> {
            override fun createFromParcel(parcel: Parcel): MCModel {
                return MCModel(parcel)
            }

            override fun newArray(size: Int): Array<MCModel?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * The map is rebuilt on each read. Null cc and mileage become 0 and are converted to Int.
     * Brand, model and modelYear may stay null.
     */
    val eventParameters: HashMap<EventParameterKey, Any?>
        get() = hashMapOf(
                EventParameterKey.vehicleBrandName to brand,
                EventParameterKey.vehicleModelName to model,
                EventParameterKey.vehicleModelYear to modelYear,
                EventParameterKey.vehicleCC to (cc ?: 0).toInt(),
                EventParameterKey.vehicleMileageNumber to (mileage ?: 0).toInt())
}
