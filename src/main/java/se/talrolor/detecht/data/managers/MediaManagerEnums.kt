/*
 * Constants for media picking: MIME filters, the picker source, and the codes that match
 * permission and activity results back to their requests.
 */
package se.talrolor.detecht.data.managers

enum class FileType(val type: String) {
    IMAGE("image/*"),
    VIDEO("video/*")
}

enum class ImagePickerOption { CAPTURE, CHOOSE, UNKNOWN }

/**
 * Permission request codes.
 */
enum class MediaPermission(val int: Int) {
    READ_STORAGE(1001),
    CAMERA(1002)
}

/**
 * Activity request codes.
 */
enum class MediaActivityResultCode(val int: Int) {
    CAPTURE_IMAGE(2001),
    CHOOSE_IMAGES(2002)
}
