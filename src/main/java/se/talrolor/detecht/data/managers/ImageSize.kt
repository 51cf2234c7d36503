/*
 * Each constant's suffix is added to an image's name to address that stored variant.
 */
package se.talrolor.detecht.data.managers

/**
 * The suffix ends a stored image's name: NONE is the uploaded original, the others the resized
 * copies made from it.
 */
enum class ImageSize(val suffix: String) {
    NONE(".jpg"),
    XS("_100x100.jpg"),
    SMALL("_200x200.jpg"),
    THUMBNAIL("_300x300.jpg"),
    MEDIUM("_400x400.jpg"),
    LARGE("_800x800.jpg"),
    XL("_1600x1600.jpg")
}
