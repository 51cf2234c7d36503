// Stand-in for Mapbox Maps SDK v10 Style: a loaded style that keeps the images the code adds (nothing is rendered).
package com.mapbox.maps

import android.graphics.Bitmap

class Style internal constructor(val styleURI: String) {
    private val images = LinkedHashMap<String, Bitmap>()

    /**
     * Only stores the bitmap, and nothing is drawn with it.
     */
    fun addImage(imageId: String, bitmap: Bitmap) { images[imageId] = bitmap }

    fun interface OnStyleLoaded { fun onStyleLoaded(style: Style) }
}
