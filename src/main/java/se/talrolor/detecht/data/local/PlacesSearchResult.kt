/*
 * Adapts an optional Mapbox geocoding feature into a Firestore GeoPoint and a place name, both
 * recomputed on every read.
 */
package se.talrolor.detecht.data.local

import com.google.firebase.firestore.GeoPoint
import com.mapbox.api.geocoding.v5.models.CarmenFeature

data class PlacesSearchResult(

        val carmenFeature: CarmenFeature? = null
){
        // Mapbox coordinates are ordered longitude, latitude
        val geopoint : GeoPoint? get() =  carmenFeature?.center()?.coordinates()?.let {  GeoPoint(it[1], it[0])
        }
        /**
         * Null whenever carmenFeature is null.
         */
        val name : String? get() = carmenFeature?.placeName()

}
