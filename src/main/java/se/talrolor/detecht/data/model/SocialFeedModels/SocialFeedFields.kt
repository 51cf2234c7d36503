/*
 * The exact strings that social feed posts, reports, content, links, locations and media store,
 * one enum per kind of value or document. Each constant holds its stored string. The FieldEnum
 * ones expose that string through getFieldName, so shared code can take keys from any of them.
 */
package se.talrolor.detecht.data.model.SocialFeedModels

import se.talrolor.detecht.data.model.FieldEnum

/** The type string is what a post stores. */
enum class FeedPostType(val type: String) {
    /**
     * A post's type is one of these strings, and UNKNOWN is itself one of the stored values.
     */
    UNKNOWN("unknown"), USER("user"), FEATURED("featured"), YOUTUBE("youtube"), DEAL("deal")
}

/** The type string is what media stores. */
enum class MediaType(val type: String) {
    IMAGE("image"), VIDEO("video"), ROUTE("route"), PLANNED_ROUTE("plannedRoute")
}

/**
 * Keys at the top level of a feed post document, including its like and comment counters and its
 * latest comments.
 */
enum class FeedPostFields(val field: String) : FieldEnum {
    ID("id"), TYPE("type"), USER_ID("userId"), USER_NAME("userName"), CREATED("created"), UPDATED("updated"),
    CONTENT("content"), LOCATION("location"), IS_HIDDEN("isHidden"), NUMBER_OF_LIKES("numberOfLikes"),
    NUMBER_OF_COMMENTS("numberOfComments"), LATEST_COMMENTS("latestComments");

    /**
     * Returns the same string as the public field.
     */
    override fun getFieldName() = field
}

/**
 * Keys of a report on a feed post. CREATED and UPDATED are separate constants from those of
 * FeedPostFields, even though they hold the same strings.
 */
enum class FeedPostReportFields(val field: String) : FieldEnum {
    REPORTER_USER_ID("reporterUserId"), REPORTER_USER_NAME("reporterUserName"), REPORTED_POST_ID("reportedPostId"),
    ADDITIONAL_INFORMATION("additionalInformation"), TYPES("types"), CREATED("created"), UPDATED("updated");

    override fun getFieldName() = field
}

/**
 * Keys inside a post's content, covering its text, media, link and mentions.
 */
enum class SocialFeedContentFields(val field: String) : FieldEnum {
    TITLE("title"), DESCRIPTION("description"), MEDIA("media"), LINK("link"), MENTIONS("mentions");

    override fun getFieldName() = field
}

/**
 * In this enum and the two below, field is private, so Kotlin callers read the key through
 * getField(), and getFieldName returns the same string.
 */
enum class SocialFeedLinkFields(private val field: String) : FieldEnum {
    TITLE("title"), DESCRIPTION("description"), IMAGE("image"), URL("url"), SOURCE("source"),
    DURATION("duration"), YOUTUBE_ID("youtubeId");

    fun getField() = field
    override fun getFieldName() = field
}

/**
 * Keys describing where a post was made.
 */
enum class SocialFeedLocationFields(private val field: String) : FieldEnum {
    COORDINATE("coordinate"), LANGUAGE("language"), REGION("region"), COUNTRY("country");

    fun getField() = field
    override fun getFieldName() = field
}

/**
 * Keys of one media item: its id, its ratio, its type string from MediaType and a video length.
 */
enum class MediaModelField(private val field: String) : FieldEnum {
    ID("id"), RATIO("ratio"), TYPE("type"), VIDEO_LENGTH("videoLength");

    fun getField() = field
    override fun getFieldName() = field
}
