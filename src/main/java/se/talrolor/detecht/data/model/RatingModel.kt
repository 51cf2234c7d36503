/*
 * Holds three integer rating scores, each defaulting to zero, that Android can pass between
 * components as a Parcelable. Firestore ignores unknown document fields when mapping into it.
 */
package se.talrolor.detecht.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class RatingModel(

    var funny: Int = 0,
    var roadConditions: Int = 0,
    var scenery: Int = 0
) : Parcelable {

    /**
     * Write order must match the readInt order in createFromParcel, or values land in the wrong
     * properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(funny)
        out.writeInt(roadConditions)
        out.writeInt(scenery)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which the Parcelable machinery looks
         * up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RatingModel?> = object : Parcelable.Creator<RatingModel?> {
            override fun createFromParcel(parcel: Parcel): RatingModel {
                return RatingModel(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<RatingModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
