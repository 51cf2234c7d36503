/*
 * Image media post that converts its list of images to and from plain maps. The map constructor
 * reads each image through ImageModel's map constructor, and getData writes them back the same
 * way. Both add to the map that MediaModel provides.
 */
package se.talrolor.detecht.data.model

import android.net.Uri
import se.talrolor.detecht.data.model.SocialFeedModels.MediaType

class ImagesMediaModel(
    val images: ArrayList<ImageModel> = arrayListOf()
) : MediaModel() {
    /**
     * Runs for both constructors, because the map constructor delegates to this().
     */
    init {
        type = MediaType.IMAGE
    }

    /**
     * If the images entry is missing or is not a list of maps, the list stays empty.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(data: Map<String, Any?>) : this() {
        (data[Field.IMAGES.fieldName] as? ArrayList<HashMap<String, Any>>)?.forEach { image ->
            images.add(ImageModel(image))
        }
    }

    override fun getData(): HashMap<String, Any?> {
        val subData = super.getData()
        // Each image becomes a map of id, height and width. The uri is not saved.
        subData[Field.IMAGES.fieldName] = arrayListOf<HashMap<String, Any>>().also { a ->
            images.forEach { image -> a.add(image.getData()) }
        }
        return subData
    }

    enum class Field(private val value: String) : FieldEnum {
        ID("id"),
        WIDTH("width"),
        HEIGHT("height"),
        IMAGES("images");

        override fun getFieldName() = value
    }

    class ImageModel(
        var id: String = "",
        var height: Double = 0.0,
        var width: Double = 0.0,
        var uri: Uri = Uri.EMPTY
    ) {
        // Sizes are stored either as Double or as Long
        constructor(data: HashMap<String, Any>) : this() {
            // Throws ClassCastException if id is missing or not a String.
            id = data[Field.ID.fieldName] as String
            // Only height's type is checked, so width must have the same type. For example, height
            // 720L goes through the Long branch and becomes 720.0.
            if (data[Field.HEIGHT.fieldName] is Double) {
                height = data[Field.HEIGHT.fieldName] as Double
                width = data[Field.WIDTH.fieldName] as Double
            } else {
                height = (data[Field.HEIGHT.fieldName] as Long).toDouble()
                width = (data[Field.WIDTH.fieldName] as Long).toDouble()
            }
        }

        fun getData(): HashMap<String, Any> {
            return hashMapOf(
                Field.ID.fieldName to id,
                Field.HEIGHT.fieldName to height,
                Field.WIDTH.fieldName to width
            )
        }
    }
}
