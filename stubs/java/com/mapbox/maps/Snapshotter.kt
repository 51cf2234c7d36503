// Stand-in for Mapbox Maps SDK v10 Snapshotter: delivers a plain bitmap of the asked size whose screenCoordinate() follows the set camera.
package com.mapbox.maps

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.mapbox.geojson.Point

class MapSnapshotOptions private constructor(val size: Size, val resourceOptions: ResourceOptions?) {
    class Builder {
        private var size = Size(512f, 512f)
        private var resourceOptions: ResourceOptions? = null
        fun size(size: Size) = apply { this.size = size }
        fun resourceOptions(resourceOptions: ResourceOptions) = apply { this.resourceOptions = resourceOptions }
        fun build() = MapSnapshotOptions(size, resourceOptions)
    }
}

class SnapshotOverlayOptions(val showLogo: Boolean = true, val showAttributes: Boolean = true)

fun interface SnapshotCreatedListener { fun onSnapshotResult(snapshot: MapSnapshotInterface?) }

interface MapSnapshotInterface {
    fun screenCoordinate(coordinate: Point): ScreenCoordinate
}

private class MapSnapshot(val bitmap: Bitmap, private val camera: CameraState) : MapSnapshotInterface {
    override fun screenCoordinate(coordinate: Point) =
        Mercator.pixelFor(camera, bitmap.width.toDouble(), bitmap.height.toDouble(), coordinate)
}

/** The snapshot image as a mutable bitmap. */
fun MapSnapshotInterface.bitmap(): Bitmap = (this as MapSnapshot).bitmap

/**
 * overlayOptions is stored but never read, so no logo or attribution is drawn, unlike Mapbox,
 * which draws both by default on the snapshot.
 */
class Snapshotter(context: Context, private val options: MapSnapshotOptions, private val overlayOptions: SnapshotOverlayOptions = SnapshotOverlayOptions()) {
    private var camera = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
    private var styleUri: String? = null

    fun setCamera(cameraOptions: CameraOptions) {
        val o = cameraOptions
        camera = CameraState(o.center ?: camera.center, o.padding ?: camera.padding, o.zoom ?: camera.zoom, o.bearing ?: camera.bearing, o.pitch ?: camera.pitch)
    }

    fun cameraForCoordinates(coordinates: List<Point>, padding: EdgeInsets, bearing: Double?, pitch: Double?): CameraOptions =
        Mercator.fit(coordinates, padding, bearing, pitch, options.size.width.toDouble(), options.size.height.toDouble())

    fun setStyleUri(styleUri: String) { this.styleUri = styleUri }

    /** Answers on the main looper; without a style there is nothing to draw and the result is null. */
    fun start(callback: SnapshotCreatedListener) {
        val uri = styleUri
        val shot = camera
        Handler(Looper.getMainLooper()).post {
            callback.onSnapshotResult(uri?.let {
                val bitmap = Bitmap.createBitmap(options.size.width.toInt(), options.size.height.toInt(), Bitmap.Config.ARGB_8888)
                // The image is a flat fill of one colour, not a rendered map, so only
                // screenCoordinate() reflects the camera and style.
                bitmap.eraseColor(0xFFE9E9E4.toInt())
                MapSnapshot(bitmap, shot)
            })
        }
    }
}
