/*
 * Shared model types: enums whose names or strings are the values stored in documents, a contract
 * for text mentions, a marker for activity details and the document of a user's secret properties.
 */
package se.talrolor.detecht.data.model

/** The type string names the stored map image, e.g. "<routeId>_dark.jpg". */
@Suppress("ClassName")
enum class LIGHT_MODE(val type: String) { LIGHT("light"), DARK("dark") }

/**
 * Each constant is one side of the friendship between the current user and another user.
 */
enum class FriendStatus { NOT_FRIENDS, FRIENDS, REQUEST_SENT, REQUEST_RECEIVED }

enum class GarageAddImageButtonState { ADD, CHANGE, CHANGE_DARK_ONLY }

/** Route sceneries; fieldName is the string a route stores. */
enum class Scenery {
    FOREST, CITY, COAST, MOUNTAIN, OFF_ROAD, CURVY, FAST, FIELDS;

    /**
     * The stored string is the constant name itself, so OFF_ROAD is stored as "OFF_ROAD" and
     * renaming a constant changes what routes store.
     */
    val fieldName: String get() = name

    /**
     * Looks up the EventParameterKey constant named by the lowercased name, so OFF_ROAD gives
     * off_road; valueOf throws IllegalArgumentException when no constant has that name.
     */
    fun toEventParameterKey() = EventParameterKey.valueOf(name.lowercase())
}

/** avoidValue is what a planned route stores. */
enum class PlannedRouteAvoid(val avoidValue: String) { FERRY("ferry"), TOLL("toll"), UNPAVED("unpaved") }

enum class MentionType { USER }

/**
 * A mention covers mentionLength characters starting at mentionOffset in its text.
 */
interface Mentionable {
    var mentionOffset: Int
    var mentionLength: Int
    var mentionName: String
    var type: MentionType
}

/** Marker for the type-specific details of an activity. */
interface ActivityDetailsModel

/** Firestore document of a user's secret properties. */
data class SecretProps(var featured: Boolean = false)
