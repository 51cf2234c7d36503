/*
 * Maps each stored model's document keys to enum constants, so reads, writes and queries name a
 * key through a constant instead of a string literal. Each enum keeps its key in field and returns
 * it from getFieldName, so code that takes any FieldEnum handles them all alike; NotificationField
 * alone stands outside FieldEnum and keeps its key in rawValue. The strings are part of the stored
 * data, so changing one leaves existing documents under the old key.
 */
package se.talrolor.detecht.data.model

// Stored document keys; each field string is the key read and written, and for models mapped
// with toObject it matches the property name.

enum class RouteField(val field: String) : FieldEnum {
    /**
     * Constant names need not match their keys letter for letter: SHOW_STATISTICTS stores under
     * showStatistics.
     */
    NAME("name"), USER_ID("userId"), USER_NAME("userName"), START_TIMESTAMP("startTimestamp"),
    END_TIMESTAMP("endTimestamp"), REGION("region"), SCENERY("scenery"), DESCRIPTION("description"),
    PRIVATE_ROUTE("privateRoute"), SHOW_STATISTICTS("showStatistics"), RATING("rating"), DISTANCE("distance"),
    ELEVATION("elevation"), DURATION("duration"), AVERAGE_SPEED("averageSpeed"), LIKED_BY("likedBy"),
    FAVORITED_BY("favoritedBy"), PHOTOS("photos"), NR_OF_COMMENTS("nrOfComments"), VERSION("version"),
    START_COORDINATE("startCoordinate"), END_COORDINATE("endCoordinate"), PLATFORM("platform"),
    IMPORTED_GPX("importedGPX"), GEOHASHES("geohashes");

    /**
     * Kotlin exposes field as getField(), so getFieldName is a separate method that returns the
     * same string.
     */
    override fun getFieldName() = field
}

/**
 * Several keys, such as name and startTimestamp, are the same as RouteField's, but these belong to
 * planned-route documents.
 */
enum class PlannedRouteField(val field: String) : FieldEnum {
    USER_ID("userId"), USER_NAME("userName"), NAME("name"), START_TIMESTAMP("startTimestamp"),
    END_TIMESTAMP("endTimestamp"), REGION("region"), DESCRIPTION("description"), DISTANCE("distance"),
    DURATION("duration"), ROAD_TYPE("roadType"), WAYPOINTS("waypoints"), IS_FULL_DATE("isFullDate"),
    PLATFORM("platform"), CREATED("created"), UPDATED("updated"), HAS_IMAGE("hasImage"), VERSION("version"),
    AVOID("avoid"), ROUTING_POINTS("routingPoints"), WAYPOINT_INDICES("waypointIndices");

    override fun getFieldName() = field
}

/**
 * USER_NAME here is username, all in lower case, unlike the userName key in the other enums, so
 * each key must be used with its own enum.
 */
enum class RouteCommentField(val field: String) : FieldEnum {
    COMMENT("comment"), CREATED("created"), USER_ID("userId"), USER_NAME("username"), ID("id");

    override fun getFieldName() = field
}

/**
 * Shares comment, created and userId with RouteCommentField, but spells userName with a capital N.
 */
enum class CommentField(val field: String) : FieldEnum {
    COMMENT("comment"), CREATED("created"), USER_ID("userId"), USER_NAME("userName"), MEDIA("media"),
    MENTIONS("mentions"), DISCLAIMER("disclaimer"), VERSION("version");

    override fun getFieldName() = field
}

enum class RideModelField(val field: String) : FieldEnum {
    USER_ID("userId"), USER_NAME("userName"), TURN_BY_TURN("turnByTurn"), CREATED("created"), UPDATED("updated"),
    START_COORDINATE("startCoordinate"), LAST_COORDINATE("lastCoordinate"), PLATFORM("platform"),
    SAFETY_TRACKING_ID("safetyTrackingId"), IS_PAUSED("isPaused"), HAS_CRASHED("hasCrashed"), REGION("region");

    override fun getFieldName() = field
}

/**
 * Vehicle documents use timestamp for the creation time and modelYear for the year.
 */
enum class MCField(val field: String) : FieldEnum {
    TIMESTAMP("timestamp"), BRAND("brand"), MODEL("model"), CC("cc"), MILEAGE("mileage"), MODELYEAR("modelYear"),
    HAS_IMAGE("hasImage");

    override fun getFieldName() = field
}

/** CATEGORY holds the category id, read back separately from the mapped properties. */
enum class PartField(val field: String) : FieldEnum {
    /**
     * Here the constant names differ from the keys: CREATED stores under timestamp, YEAR under
     * modelYear and CONNECTED_TO_VEHICLE under connectedToVehicleId.
     */
    CATEGORY("category"), BRAND("brand"), MODEL("model"), CREATED("timestamp"), YEAR("modelYear"),
    CONNECTED_TO_VEHICLE("connectedToVehicleId"), HAS_IMAGE("hasImage"), NOTES("notes");

    override fun getFieldName() = field
}

enum class IceField(val field: String) : FieldEnum {
    NAME("name"), PHONE_NUMBER("phoneNumber");

    override fun getFieldName() = field
}

enum class SosAlarmField(val field: String) : FieldEnum {
    FIRST_NAME("firstName"), LAST_NAME("lastName"), PHONE_NUMBER("phoneNumber"), IS_ACTIVE("isActive");

    override fun getFieldName() = field
}

enum class FriendField(val field: String) : FieldEnum {
    USER_ID("userId"), USER_NAME("userName"), START_LOCATION("startLocation"), WORD_LENGTH("wordLength"), TYPE("type");

    override fun getFieldName() = field
}

enum class ActivityModelFields(val field: String) : FieldEnum {
    TYPE("type"), USER_ID("userId"), USER_NAME("userName"), CREATED("created"), RECEIVERS("receivers"),
    SEEN("seen"), ACKNOWLEDGED("acknowledged"), DETAILS("details"), VERSION("version");

    override fun getFieldName() = field
}

enum class FavoriteField(val field: String) : FieldEnum {
    TYPE("type"), COORDINATES("coordinates"), TEXT("text");

    override fun getFieldName() = field
}

enum class DealFields(val field: String) : FieldEnum {
    HIDDEN("hidden"), DATE_END("dateEnd");

    override fun getFieldName() = field
}

/** Keys of a push message's data and of the intent extras built from it. */
enum class NotificationField(val rawValue: String) {
    NOTIFICATION_ID("notificationId"), EXTRA_ID("extraId"), NOTIFICATION_TYPE("notificationType"),
    ACTIVITY_ID("activityId"), USER_ID("userId")
}
