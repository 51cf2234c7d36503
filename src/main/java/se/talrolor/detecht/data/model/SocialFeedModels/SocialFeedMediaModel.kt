/*
 * Describes one image or video attachment and maps it to and from a HashMap keyed by
 * MediaModelField; uri is neither read nor written.
 */
package se.talrolor.detecht.data.model.SocialFeedModels

import android.net.Uri

data class SocialFeedMediaModel (
    var id: String? = null,
    var ratio: Double = 0.0,
    var type: MediaType = MediaType.IMAGE,
    var videoLength: Long? = null,
    var uri: Uri = Uri.EMPTY
) {

    constructor(data: HashMap<String, Any?>) : this() {
        // These casts are unchecked, so a missing id, ratio or type, or a ratio stored as a
        // non-Double, throws.
        id = data[MediaModelField.ID.fieldName] as String
        ratio = data[MediaModelField.RATIO.fieldName] as Double
        type = when (data[MediaModelField.TYPE.fieldName] as String) {
            MediaType.VIDEO.type -> {
                MediaType.VIDEO
            }
            MediaType.IMAGE.type -> {
                MediaType.IMAGE
            }
            else -> {
                MediaType.IMAGE
            }
        }
        videoLength = data[MediaModelField.VIDEO_LENGTH.fieldName] as? Long
    }

    fun getData(): HashMap<String, Any?> {
        return hashMapOf(
            MediaModelField.ID.getField() to id,
            MediaModelField.RATIO.getField() to ratio,
            MediaModelField.TYPE.getField() to type.type,
            MediaModelField.VIDEO_LENGTH.getField() to videoLength
        )
    }
}
