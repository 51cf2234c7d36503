/*
 * Extends Firestore's GeoPoint and adds Parcelable, so the pair can travel in Android parcels.
 * writeToParcel writes lat and then lon, and the Parcel constructor reads them back in that same
 * order. The two orders must stay in step. It also converts to a plain GeoPoint or to a Mapbox
 * Point, which takes longitude first.
 */
package se.talrolor.detecht.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.IgnoreExtraProperties
import com.mapbox.geojson.Point

@IgnoreExtraProperties
data class CustomGeopoint(val lat: Double, val lon: Double) : GeoPoint(lat, lon), Parcelable {

    /**
     * Used by CREATOR.createFromParcel. If a field is added to writeToParcel, a matching read must
     * be added here in the same position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lon)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toGeoPoint(): GeoPoint {
        return GeoPoint(lat, lon)
    }

    fun toPoint(): Point {
        return Point.fromLngLat(lon, lat)
    }

    companion object CREATOR : Parcelable.Creator<CustomGeopoint> {
        override fun createFromParcel(parcel: Parcel): CustomGeopoint {
            return CustomGeopoint(parcel)
        }

        override fun newArray(size: Int): Array<CustomGeopoint?> {
            return arrayOfNulls(size)
        }
    }

}
