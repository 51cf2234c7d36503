// Stand-in for Mapbox Maps SDK v10 camera types (CameraOptions, CameraState, EdgeInsets, ScreenCoordinate, Size) and the web-mercator math the stand-in map uses.
package com.mapbox.maps

import com.mapbox.geojson.Point
import kotlin.math.*

data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

data class ScreenCoordinate(val x: Double, val y: Double)

data class Size(val width: Float, val height: Float)

class CameraState(val center: Point, val padding: EdgeInsets, val zoom: Double, val bearing: Double, val pitch: Double)

/**
 * Only these five fields exist here; the SDK's CameraOptions also has an anchor.
 */
class CameraOptions private constructor(
    val center: Point?, val padding: EdgeInsets?, val zoom: Double?, val bearing: Double?, val pitch: Double?
) {
    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null
        fun center(center: Point?) = apply { this.center = center }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun bearing(bearing: Double?) = apply { this.bearing = bearing }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun build() = CameraOptions(center, padding, zoom, bearing, pitch)
    }
}

/** Web-mercator projection with 512 px tiles, as Mapbox GL uses; pitch is not modelled. */
internal object Mercator {
    private const val MAX_LAT = 85.051128779806

    fun project(p: Point, zoom: Double): DoubleArray {
        val size = 512.0 * 2.0.pow(zoom)
        val lat = Math.toRadians(p.latitude().coerceIn(-MAX_LAT, MAX_LAT))
        return doubleArrayOf((p.longitude() + 180.0) / 360.0 * size, (1 - ln(tan(lat) + 1 / cos(lat)) / PI) / 2 * size)
    }

    fun unproject(x: Double, y: Double, zoom: Double): Point {
        val size = 512.0 * 2.0.pow(zoom)
        val lat = Math.toDegrees(atan(sinh(PI * (1 - 2 * y / size))))
        return Point.fromLngLat(x / size * 360.0 - 180.0, lat)
    }

    private fun anchor(c: CameraState, w: Double, h: Double) =
        doubleArrayOf(c.padding.left + (w - c.padding.left - c.padding.right) / 2, c.padding.top + (h - c.padding.top - c.padding.bottom) / 2)

    private fun rotate(x: Double, y: Double, degrees: Double): DoubleArray {
        val a = Math.toRadians(degrees)
        return doubleArrayOf(x * cos(a) - y * sin(a), x * sin(a) + y * cos(a))
    }

    fun pixelFor(c: CameraState, w: Double, h: Double, p: Point): ScreenCoordinate {
        val pp = project(p, c.zoom)
        val cp = project(c.center, c.zoom)
        val r = rotate(pp[0] - cp[0], pp[1] - cp[1], -c.bearing)
        val a = anchor(c, w, h)
        return ScreenCoordinate(a[0] + r[0], a[1] + r[1])
    }

    fun coordinateFor(c: CameraState, w: Double, h: Double, s: ScreenCoordinate): Point {
        val a = anchor(c, w, h)
        val r = rotate(s.x - a[0], s.y - a[1], c.bearing)
        val cp = project(c.center, c.zoom)
        return unproject(cp[0] + r[0], cp[1] + r[1], c.zoom)
    }

    /** The camera that fits all points inside the padded w x h viewport. */
    fun fit(points: List<Point>, padding: EdgeInsets, bearing: Double?, pitch: Double?, w: Double, h: Double): CameraOptions {
        val b = bearing ?: 0.0
        val rotated = points.map { val p = project(it, 0.0); rotate(p[0], p[1], -b) }
        if (rotated.isEmpty()) return CameraOptions.Builder().build()
        val minX = rotated.minOf { it[0] }; val maxX = rotated.maxOf { it[0] }
        val minY = rotated.minOf { it[1] }; val maxY = rotated.maxOf { it[1] }
        val aw = max(1.0, w - padding.left - padding.right)
        val ah = max(1.0, h - padding.top - padding.bottom)
        val scale = min(if (maxX > minX) aw / (maxX - minX) else Double.MAX_VALUE, if (maxY > minY) ah / (maxY - minY) else Double.MAX_VALUE)
        val zoom = if (scale == Double.MAX_VALUE) 22.0 else log2(scale).coerceIn(0.0, 22.0)
        val c = rotate((minX + maxX) / 2, (minY + maxY) / 2, b)
        return CameraOptions.Builder().center(unproject(c[0], c[1], 0.0)).padding(padding).zoom(zoom).bearing(b).pitch(pitch ?: 0.0).build()
    }
}
