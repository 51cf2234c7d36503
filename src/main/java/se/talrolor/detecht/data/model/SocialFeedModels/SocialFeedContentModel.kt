/*
 * Holds a feed post's content and converts it to and from plain maps keyed by field names. The map
 * constructor reads each field with safe casts, so a missing or mistyped entry leaves that field
 * null, or leaves mentions empty. getData writes the content back out and drops the null values
 * inside each media map. deepCopy returns a copy whose media, link and mentions are new objects.
 */
package se.talrolor.detecht.data.model.SocialFeedModels

import com.google.firebase.firestore.IgnoreExtraProperties
import se.talrolor.detecht.data.model.Friend
import se.talrolor.detecht.data.model.SocialFeedModels.SocialFeedContentFields.*
import java.util.Collections

@IgnoreExtraProperties
data class SocialFeedContentModel(
    var title: String? = null,
    var description: String? = null,
    var media: ArrayList<SocialFeedMediaModel>? = null,
    var link: SocialFeedLinkModel? = null,
    var mentions: ArrayList<Friend> = arrayListOf(),
) {
    constructor(data: Map<String, Any?>) : this() {
        this.title = data[TITLE.fieldName] as? String
        this.description = data[DESCRIPTION.fieldName] as? String
        this.media = (data[MEDIA.fieldName] as? ArrayList<HashMap<String, Any?>>)?.mapTo(ArrayList()) { SocialFeedMediaModel(it) }
        this.link = (data[LINK.fieldName] as? HashMap<String, Any?>)?.let { SocialFeedLinkModel(it) }
        // A missing list, an empty list and a list whose entries the converter all rejects each
        // end up as an empty list, never null.
        this.mentions = (data[MENTIONS.fieldName] as? ArrayList<HashMap<String, Any>>)?.mapNotNull { Friend.convertToModelFromMentionData(it) }?.let { mentions -> if (mentions.isNotEmpty()) ArrayList(mentions) else null } ?: arrayListOf()
    }

    // Media data with null values removed
    private fun getMediaData() = media?.map {
        val data = it.getData()
        data.values.removeAll(Collections.singleton(null))
        data
    }

    fun deepCopy(): SocialFeedContentModel {
        val new = this.copy()
        // A null media list becomes an empty list in the copy.
        new.media = (this.media?.map { media -> media.copy() } as? ArrayList<SocialFeedMediaModel>) ?: arrayListOf()
        new.link = link?.copy()
        new.mentions = ArrayList(mentions.map { mention -> mention.copy() })

        return new
    }

    fun getData(): HashMap<String, Any?> {
        return hashMapOf(
            TITLE.field to this.title,
            DESCRIPTION.field to this.description,
            MEDIA.field to getMediaData(),
            LINK.field to link?.getData(),
            MENTIONS.field to mentions.map { it.getMentionData() }
        )
    }
}
