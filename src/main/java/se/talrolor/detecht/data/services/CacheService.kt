/*
 * Holds process-wide mutable maps, keyed by strings, of cached bitmaps (null values allowed), long
 * signatures and integer indexes, which any code may read, change or replace.
 */
package se.talrolor.detecht.data.services

import android.graphics.Bitmap

object CacheService {
    var vehicleImages: MutableMap<String, Bitmap?> = mutableMapOf()
    var partsImages: MutableMap<String, Bitmap?> = mutableMapOf()
    var profileImages: MutableMap<String, Bitmap?> = mutableMapOf()
    var imageRefSignatures: MutableMap<String, Long> = mutableMapOf()
    var routePhotosIndexes: MutableMap<String, Int> =  mutableMapOf()
    var postMediaIndexes: MutableMap<String, Int> = mutableMapOf()
}
