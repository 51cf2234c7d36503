/*
 * Starts an image pick; the tag, possibly null, names who asked for it.
 */
package se.talrolor.detecht.ui.common

interface ImagePickedHandler {
    fun handlePickImage(fragmentTag: String?)
}
