/*
 * Holds a feed entry's location as a Firestore GeoPoint plus language, region and country strings,
 * and maps it to and from a HashMap keyed by SocialFeedLocationFields.
 */
package se.talrolor.detecht.data.model.SocialFeedModels

import com.google.firebase.firestore.GeoPoint

data class SocialFeedLocationModel (
    var coordinate: GeoPoint? = null,
    var language: String? = null,
    var region: String? = null,
    var country: String? = null,
) {

    /**
     * Safe casts leave any missing or mistyped value null; a plain Map must be converted to a
     * HashMap before calling this.
     */
    constructor(data: HashMap<String, Any?>) : this() {
        coordinate = data[SocialFeedLocationFields.COORDINATE.fieldName] as? GeoPoint
        language = data[SocialFeedLocationFields.LANGUAGE.fieldName] as? String
        region = data[SocialFeedLocationFields.REGION.fieldName] as? String
        country = data[SocialFeedLocationFields.COUNTRY.fieldName] as? String
    }

    fun getData(): HashMap<String, Any?> {
        return hashMapOf(
            SocialFeedLocationFields.COORDINATE.getField() to coordinate,
            SocialFeedLocationFields.LANGUAGE.getField() to language,
            SocialFeedLocationFields.REGION.getField() to region,
            SocialFeedLocationFields.COUNTRY.getField() to country,
        )
    }
}
