/*
 * Holds one comment and converts it between its stored map form and properties: the secondary
 * constructor reads a map keyed by CommentField names, and getData writes one back. Missing or
 * mistyped values fall back to empty strings, null, an empty mention list or version 0. Writing
 * always stamps currentVersion, so a comment that is saved again counts as version 2 in
 * shouldShowDisclaimer, whatever version it was read with.
 */
package se.talrolor.detecht.data.model

import androidx.core.text.HtmlCompat
import com.google.firebase.Timestamp

data class CommentModel(
    var comment: String = "",
    var created: Timestamp? = null,
    var userId: String? = null,
    var userName: String = "",

    var media: MediaModel? = null,
    var mentions: ArrayList<Friend> = arrayListOf(),
    var disclaimer: Disclaimer = Disclaimer(),

    var version: Int = 0,

    var id: String? = null,
    var parentId: String = ""
) {

    @Suppress("UNCHECKED_CAST")
    constructor(data: HashMap<String, Any?>) : this() {
        this.comment = data[CommentField.COMMENT.fieldName] as? String ?: ""
        this.created = data[CommentField.CREATED.fieldName] as? Timestamp
        this.userId = data[CommentField.USER_ID.fieldName] as? String
        this.userName = data[CommentField.USER_NAME.fieldName] as? String ?: ""
        this.media = MediaModel.convertToModel((data[CommentField.MEDIA.fieldName] as? HashMap<String, Any?>))
        // Mentions that cannot be converted are skipped
        this.mentions = (data[CommentField.MENTIONS.fieldName] as? ArrayList<*>)?.let {
            arrayListOf<Friend>().apply {
                // return@forEach skips only the current element, like continue, so the remaining
                // mentions are still converted.
                it.forEach { hash ->
                    this.add(Friend.convertToModelFromMentionData(hash as HashMap<String, Any?>) ?: return@forEach)
                }
            }
        } ?: arrayListOf()
        this.disclaimer = Disclaimer(data[CommentField.DISCLAIMER.fieldName] as? HashMap<String, Any?>)
        // Firestore returns whole numbers as Long, so the value is narrowed to Int; a missing or
        // non-Long value reads as 0.
        this.version = ((data[CommentField.VERSION.fieldName] as? Long)?.toInt()) ?: 0
    }

    companion object {
        const val currentVersion = 2
    }

    fun getData(): HashMap<String, Any?> {
        return hashMapOf(
            CommentField.COMMENT.fieldName to this.comment,
            CommentField.CREATED.fieldName to this.created,
            CommentField.USER_NAME.fieldName to this.userName,
            CommentField.USER_ID.fieldName to this.userId,
            CommentField.MEDIA.fieldName to this.media?.getData(),
            CommentField.MENTIONS.fieldName to this.mentions.map { it.getMentionData() },
            // Disclaimer data without null values
            CommentField.DISCLAIMER.field to this.disclaimer.getData().filterValues { it != null },
            CommentField.VERSION.fieldName to currentVersion
        )
    }

    fun hasMedia(): Boolean {
        return this.media != null
    }

    fun shouldShowDisclaimer(): Boolean {
        // Only comments stored with version 2 or above show a disclaimer; a missing version reads
        // as 0.
        return this.disclaimer.hasTitle() && this.version >= 2
    }

    fun deepCopy(): CommentModel {
        // The data class copy is shallow, so the disclaimer gets its own copy while media and the
        // mentions list stay shared with the original.
        return this.copy(disclaimer = this.disclaimer.copy())
    }

    override fun toString(): String {
        return HtmlCompat.fromHtml("<b>${userName}</b> $comment", 63).toString()
    }
}
