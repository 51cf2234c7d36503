/*
 * Names each user profile field together with the key text it is stored under, which getFieldName
 * returns for FieldEnum.
 */
package se.talrolor.detecht.data.model

enum class UserField(val field:String) : FieldEnum {

    FIRST_NAME("firstName"),
    LAST_NAME("lastName"),
    CITY("city"),
    BIO("bio"),
    COUNTRY("country"),
    GENDER("gender"),
    IS_PRIVATE("isPrivate"),
    DISTANCE_UNIT("distanceUnit"),
    /**
     * The key text differs from the entry name here: PROFILE_IMAGE maps to profileImageUrl.
     */
    PROFILE_IMAGE("profileImageUrl"),

    HAS_IMAGE("hasImage"),
    HAS_FINISHED_WALKTHROUGH("hasFinishedWalkthrough"),
    HAS_SEEN_PREMIUM_ALERT("hasSeenPremiumAlert"),
    MEMBER_SINCE("memberSince"),

    HAS_SEEN_VIEWS("hasSeenViews"),

    IS_PREMIUM("isPremium"),
    FRIENDS("friends"),
    VERSION("version")
    ;

    override fun getFieldName() = field
}
