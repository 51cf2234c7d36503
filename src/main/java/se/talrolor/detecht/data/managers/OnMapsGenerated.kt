/*
 * Receives a rendered map bitmap together with the light mode it was drawn in.
 */
package se.talrolor.detecht.data.managers

import android.graphics.Bitmap
import se.talrolor.detecht.data.model.LIGHT_MODE

interface OnMapsGenerated {
    fun onGenerated(bitmap: Bitmap, lightMode: LIGHT_MODE)
}
