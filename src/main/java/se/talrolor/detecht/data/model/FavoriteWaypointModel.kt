/*
 * Holds one favorite place, pairing a FavoriteType with a WaypointModel and an editing flag, and
 * converts it to and from a map keyed by FavoriteField names. The secondary constructor passes a
 * stored map through parse, and getSaveData builds the matching map for writing back, so both must
 * agree on field names and type strings. Equality and hashing treat each non-custom type as a
 * single slot, while custom favorites are told apart by their waypoint.
 */
package se.talrolor.detecht.data.model

import com.google.firebase.firestore.GeoPoint
import se.talrolor.detecht.data.local.WaypointModel

data class FavoriteWaypointModel (
        var type: FavoriteType? = null,
        var waypointModel: WaypointModel? = null,
        var isEditing : Boolean = false
){
    fun parse(data: HashMap<String, Any>) {
        var coordinates: GeoPoint? = null
        var text: String? = null
        for ((key, value) in data) {
            if (key == FavoriteField.TYPE.fieldName) {
                // Only the home, work and custom strings are recognised; any other type string
                // leaves type unchanged.
                if ((value as? String) == FavoriteType.HOME.typeName) {
                    type = FavoriteType.HOME
                } else if ((value as? String) == FavoriteType.WORK.typeName) {
                    type = FavoriteType.WORK
                } else if ((value as? String) == FavoriteType.CUSTOM.typeName){
                        type = FavoriteType.CUSTOM
                }
            } else if (key == FavoriteField.COORDINATES.fieldName) {
                coordinates = value as? GeoPoint
            } else if (key == FavoriteField.TEXT.fieldName) {
                text = value as? String
            }
        }
        // A waypoint is built only when both coordinates and text arrived, with the text used as
        // both first and third argument.
        if (coordinates != null && text != null) {
            waypointModel = WaypointModel (text, coordinates.toPoint(), text)
        }


    }

    constructor(data: HashMap<String ,Any>) : this(){
        parse(data)
    }

    fun getSaveData(): HashMap<String, Any>? {
        // A HOME favorite with a waypoint yields a map, while MYPOSITION, the two action types or
        // a missing waypoint yield null.
        if ((type != FavoriteType.ADDFAVORITE) && (type != FavoriteType.EDITFAVORITES)  && (type != FavoriteType.MYPOSITION) && (waypointModel != null)) {

                return hashMapOf(FavoriteField.TYPE.fieldName to (type?.typeName ?: ""), FavoriteField.COORDINATES.fieldName to GeoPoint(
                        waypointModel?.location?.latitude() ?: 0.0,
                        waypointModel?.location?.longitude() ?: 0.0
                ), FavoriteField.TEXT.fieldName to (waypointModel?.title ?: ""))

        }
        return null
    }

    override fun equals(other: Any?): Boolean {
        // A null type never compares equal, and isEditing is ignored.
        if(type != null && other?.javaClass == this.javaClass ){
            if (type == FavoriteType.CUSTOM && (other as? FavoriteWaypointModel)?.type == FavoriteType.CUSTOM){
                return waypointModel == (other as FavoriteWaypointModel).waypointModel
            }
            return type == (other as FavoriteWaypointModel).type
        }
        return false
    }

    override fun hashCode(): Int {
        // Mirrors equals: custom favorites mix in the waypoint hash, other types hash by type
        // alone.
        if (type == FavoriteType.CUSTOM) {
            return 31 * type.hashCode() + (waypointModel?.hashCode() ?: 0)
        }
        return type?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "FavoriteWaypointModel(type=$type, waypointModel=$waypointModel, isEditing=$isEditing)"
    }
}
