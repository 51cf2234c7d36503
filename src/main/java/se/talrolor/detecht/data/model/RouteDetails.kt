/*
 * Holds one recorded route as parallel per-sample lists (coordinates, distances, accelerations,
 * altitudes, speeds, timestamps) plus metadata, and converts it between three forms. A
 * Firestore-style map comes in through the map constructor, which calls parse, and saveData builds
 * a map going the other way. getGeopoints and points turn the stored CustomGeopoints into
 * Firestore GeoPoints or Mapbox Points on demand. For Parcelable, writeToParcel writes each list
 * as an Int count followed by its elements, and createFromParcel must read the fields back in
 * exactly that order, with metadata between speeds and timestamps.
 */
package se.talrolor.detecht.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.IgnoreExtraProperties
import com.mapbox.geojson.Point

@IgnoreExtraProperties
data class RouteDetails(
    var coordinates: ArrayList<CustomGeopoint> = arrayListOf(),
    var distances: ArrayList<Double> = arrayListOf(),
    var accelerations: ArrayList<Double> = arrayListOf(),
    var altitudes: ArrayList<Double> = arrayListOf(),
    var speeds: ArrayList<Double> = arrayListOf(),
    var metadata: MetaData = MetaData(),
    var timestamps: ArrayList<Long> = arrayListOf()
) : Parcelable {

    /**
     * Starts from the empty defaults, so any list whose key is missing from data stays empty, and
     * metadata stays at MetaData().
     */
    constructor(data: HashMap<String, Any?>) : this() {
        parse(data)
    }

    /**
     * Replaces the coordinates property with a new list; if the conversion throws, the exception
     * is swallowed and the previous coordinates are kept.
     */
    private fun normalizeCoordinates(geoPoints: ArrayList<GeoPoint>) {
        try {
            coordinates = geoPoints
                .map { CustomGeopoint(it.latitude, it.longitude) }
                .toCollection(arrayListOf())
        } catch (e: Exception) {
        }
    }

    fun getGeopoints(): ArrayList<GeoPoint> {
        val points = arrayListOf<GeoPoint>()
        coordinates.forEach {
            points.add(it.toGeoPoint())
        }
        return points
    }

    /**
     * Computed anew on every read, so each access returns a separate list built from the current
     * coordinates.
     */
    val points: ArrayList<Point> get() {
        val points = arrayListOf<Point>()
        coordinates.forEach {
            points.add(it.toPoint())
        }
        return points
    }

    val saveData: HashMap<String, Any?> get() {
        val data = HashMap<String, Any?>()
        // Stored as GeoPoints rather than CustomGeopoints, the same type that parse casts
        // "coordinates" back to.
        data["coordinates"] = getGeopoints()
        data["accelerations"] = accelerations
        data["altitudes"] = altitudes
        data["speeds"] = speeds
        data["metadata"] = metadata
        data["timestamps"] = timestamps
        return data
    }

    fun parse(data: HashMap<String, Any?>) {

        // This local list shadows the coordinates property; it gathers raw GeoPoints and reaches
        // the property only through normalizeCoordinates at the end.
        var coordinates: ArrayList<GeoPoint> = arrayListOf()

        // Numeric list values may be stored as whole numbers, so each element is converted to Double
        data.entries.forEach {
            // Keys other than these five are ignored.
            when (it.key) {
                "coordinates" -> {
                    coordinates.clear()
                    coordinates.addAll(it.value as ArrayList<GeoPoint>)
                }
                "accelerations" -> {
                    // For example, a stored [1, 2.5] holding a Long and a Double becomes [1.0,
                    // 2.5].
                    accelerations = (it.value as ArrayList<Number>).map { num -> num.toDouble() }.toCollection(arrayListOf())
                }
                "altitudes" -> {
                    altitudes = (it.value as ArrayList<Number>).map { num -> num.toDouble() }.toCollection(arrayListOf())
                }
                "speeds" -> {
                    speeds = (it.value as ArrayList<Number>).map { num -> num.toDouble() }.toCollection(arrayListOf())
                }
                "timestamps" -> {
                    // Unlike the numeric lists, timestamps are taken with an unchecked cast and no
                    // per-element conversion.
                    timestamps = it.value as ArrayList<Long>
                }
            }
        }
        normalizeCoordinates(coordinates)
    }

    companion object CREATOR : Parcelable.Creator<RouteDetails> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): RouteDetails {
            // Each list is read as an Int count followed by that many elements, mirroring
            // writeToParcel.
            val coordinatesCount = parcel.readInt()
            val coordinates = ArrayList<CustomGeopoint?>(coordinatesCount)
            repeat(coordinatesCount) {
                coordinates.add(parcel.readParcelable(RouteDetails::class.java.classLoader))
            }

            val distancesCount = parcel.readInt()
            val distances = ArrayList<Double>(distancesCount)
            repeat(distancesCount) { distances.add(parcel.readDouble()) }

            val accelerationsCount = parcel.readInt()
            val accelerations = ArrayList<Double>(accelerationsCount)
            repeat(accelerationsCount) { accelerations.add(parcel.readDouble()) }

            val altitudesCount = parcel.readInt()
            val altitudes = ArrayList<Double>(altitudesCount)
            repeat(altitudesCount) { altitudes.add(parcel.readDouble()) }

            val speedsCount = parcel.readInt()
            val speeds = ArrayList<Double>(speedsCount)
            repeat(speedsCount) { speeds.add(parcel.readDouble()) }

            // Metadata is read inline from the same parcel, so its bytes must sit between the
            // speeds and timestamps sections.
            val metadata = MetaData.CREATOR.createFromParcel(parcel)

            val timestampsCount = parcel.readInt()
            val timestamps = ArrayList<Long>(timestampsCount)
            repeat(timestampsCount) { timestamps.add(parcel.readLong()) }

            return RouteDetails(
                coordinates as ArrayList<CustomGeopoint>, distances, accelerations, altitudes, speeds, metadata, timestamps
            )
        }

        override fun newArray(size: Int): Array<RouteDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order defines the parcel layout, and any change to it needs the same change
        // in createFromParcel.
        parcel.writeInt(coordinates.size)
        coordinates.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeInt(distances.size)
        distances.forEach {
            parcel.writeDouble(it)
        }
        parcel.writeInt(accelerations.size)
        accelerations.forEach {
            parcel.writeDouble(it)
        }
        parcel.writeInt(altitudes.size)
        altitudes.forEach {
            parcel.writeDouble(it)
        }
        parcel.writeInt(speeds.size)
        speeds.forEach {
            parcel.writeDouble(it)
        }
        // Written directly rather than through writeParcelable, so no class name is stored, and
        // the reader calls MetaData.CREATOR itself.
        metadata.writeToParcel(parcel, flags)
        parcel.writeInt(timestamps.size)
        timestamps.forEach {
            parcel.writeLong(it)
        }
    }
}
