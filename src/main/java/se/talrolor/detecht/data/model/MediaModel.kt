/*
 * Describes a social feed media entry stored as a map of strings. The "type" value is matched
 * against each MediaType's string, and getData writes it back. convertToModel first builds a base
 * instance only to learn the type. It then builds the matching subclass from the same map. Video
 * and unrecognised types give null.
 */
package se.talrolor.detecht.data.model

import se.talrolor.detecht.data.model.SocialFeedModels.MediaType

open class MediaModel(var type: MediaType? = null) {

    /**
     * The map must hold a String under "type". A missing or non-string value makes the cast throw.
     */
    constructor(data: Map<String, Any?>) : this() {
        val typeString = data[Field.TYPE.fieldName] as String
        type = if (typeString == MediaType.VIDEO.type) {
            MediaType.VIDEO
        } else if (typeString == MediaType.IMAGE.type) {
            MediaType.IMAGE
        } else if (typeString == MediaType.ROUTE.type) {
            MediaType.ROUTE
        } else if (typeString == MediaType.PLANNED_ROUTE.type) {
            MediaType.PLANNED_ROUTE
        } else {
            null
        }
    }

    enum class Field(private val value: String) : FieldEnum {

        TYPE("type");

        override fun getFieldName(): String {
            return value
        }
    }

    /**
     * Subclasses may override this to add their own entries. A null type is stored as null.
     */
    open fun getData(): HashMap<String, Any?> =
            hashMapOf(
                    Field.TYPE.fieldName to type?.type
            )


    companion object {

        fun convertToModel(data: Map<String, Any?>?): MediaModel? {
            // A null map gives null without reading any type.
            if (data == null) return null

            var model: MediaModel?  = null

            val media = MediaModel(data)

            // Video and unknown types have no model
            when (media.type) {
                MediaType.IMAGE -> model = ImagesMediaModel(data)
                MediaType.ROUTE -> model = RouteMediaModel(data)
                MediaType.PLANNED_ROUTE -> model = PlannedRouteMediaModel(data)
                else -> {
                }
            }

            return model
        }
    }

}
