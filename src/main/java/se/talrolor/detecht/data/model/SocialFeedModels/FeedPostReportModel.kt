/*
 * Builds a report against a feed post and turns it into two maps: one keyed by report field names
 * for storage, and one of analytics event parameters. Both maps hold the report types as their
 * type strings, not as enum values.
 */
package se.talrolor.detecht.data.model.SocialFeedModels

import com.google.firebase.Timestamp
import se.talrolor.detecht.data.model.EventParameterKey
import se.talrolor.detecht.data.model.SocialFeedModels.FeedPostReportFields.*

data class FeedPostReportModel(
    var reporterUserId: String,
    var reporterUserName: String,
    var reportedPostId: String,
    var additionalInformation: String = "",
    val types: ArrayList<ReportPostType> = arrayListOf(),
    val created: Timestamp = Timestamp.now(),
) {
    // UPDATED gets the same created timestamp, so a new report starts with both values equal.
    fun getData(): HashMap<String, Any> {
        return hashMapOf(
            REPORTER_USER_ID.field to reporterUserId,
            REPORTER_USER_NAME.field to reporterUserName,
            REPORTED_POST_ID.field to reportedPostId,
            ADDITIONAL_INFORMATION.field to additionalInformation,
            TYPES.field to types.map { it.type },
            CREATED.field to created,
            UPDATED.field to created,
        )
    }

    // Sorting before joining makes the value independent of selection order: [SPAM, HARASSMENT]
    // gives "Harassment,Spam".
    val eventParameters: HashMap<EventParameterKey, Any> get() {
        return hashMapOf(
            pairs = arrayOf(
                EventParameterKey.postId to reportedPostId,
                EventParameterKey.reporterUserId to reporterUserId,
                EventParameterKey.reportType to types.map { it.type }.sorted().joinToString(","),
            )
        )
    }
}
