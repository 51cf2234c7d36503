/*
 * Holds a link preview for a social feed entry and converts it to and from a map keyed by
 * SocialFeedLinkFields entries, with every property optional.
 */
package se.talrolor.detecht.data.model.SocialFeedModels

data class SocialFeedLinkModel(
    var title: String? = null,
    var description: String? = null,
    var image: String? = null,
    var url: String? = null,
    var source: String? = null,
    var duration: Long? = null,
    var youtubeId: String? = null
) {

    /**
     * Each key is read with a safe cast, so an absent key or a value of the wrong type leaves that
     * property null instead of throwing.
     */
    constructor(data: Map<String, Any?>) : this() {
        title = data[SocialFeedLinkFields.TITLE.fieldName] as? String
        description = data[SocialFeedLinkFields.DESCRIPTION.fieldName] as? String
        image = data[SocialFeedLinkFields.IMAGE.fieldName] as? String
        url = data[SocialFeedLinkFields.URL.fieldName] as? String
        source = data[SocialFeedLinkFields.SOURCE.fieldName] as? String
        // Only a boxed Long passes this cast, so an Int such as 120 yields null.
        duration = data[SocialFeedLinkFields.DURATION.fieldName] as? Long
        youtubeId = data[SocialFeedLinkFields.YOUTUBE_ID.fieldName] as? String
    }

    /**
     * Null properties are still written, with null values, rather than omitted.
     */
    fun getData(): HashMap<String, Any?> {
        return hashMapOf(
            SocialFeedLinkFields.TITLE.getField() to title,
            SocialFeedLinkFields.DESCRIPTION.getField() to description,
            SocialFeedLinkFields.IMAGE.getField() to image,
            SocialFeedLinkFields.URL.getField() to url,
            SocialFeedLinkFields.SOURCE.getField() to source,
            SocialFeedLinkFields.DURATION.getField() to duration,
            SocialFeedLinkFields.YOUTUBE_ID.getField() to youtubeId,
        )
    }
}
