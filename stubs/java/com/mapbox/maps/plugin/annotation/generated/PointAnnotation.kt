// Stand-in for Mapbox Maps SDK v10 point annotations: PointAnnotation, its options builder, and a manager that keeps them and reports taps and drags on the MapView.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.gestures.OnMoveListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.hypot

class PointAnnotation internal constructor(id: Long, point: Point) : Annotation<Point>(id, point) {
    var point: Point
        get() = geometry
        set(value) { geometry = value }
    var iconImage: String? = null
    var iconImageBitmap: Bitmap? = null
        @JvmName("iconImageBitmapValue") set
    var iconSize: Double? = null
    var iconOpacity: Double? = null
    var iconAnchor: IconAnchor? = null
    var iconOffset: List<Double>? = null
    var textField: String? = null
    var textSize: Double? = null
    var textOffset: List<Double>? = null
    var textColorString: String? = null
    var symbolSortKey: Double? = null

    fun setIconImageBitmap(bitmap: Bitmap?) { iconImageBitmap = bitmap }
}

class PointAnnotationOptions {
    private var point: Point? = null
    private var iconImage: String? = null
    private var iconImageBitmap: Bitmap? = null
    private var iconSize: Double? = null
    private var iconOpacity: Double? = null
    private var iconAnchor: IconAnchor? = null
    private var iconOffset: List<Double>? = null
    private var textField: String? = null
    private var textSize: Double? = null
    private var textOffset: List<Double>? = null
    private var textColor: String? = null
    private var symbolSortKey: Double? = null
    private var draggable = false

    fun withPoint(point: Point) = apply { this.point = point }
    fun withIconImage(iconImage: String) = apply { this.iconImage = iconImage }
    fun withIconImage(iconImage: Bitmap) = apply { iconImageBitmap = iconImage }
    fun withIconSize(iconSize: Double) = apply { this.iconSize = iconSize }
    fun withIconOpacity(iconOpacity: Double) = apply { this.iconOpacity = iconOpacity }
    fun withIconAnchor(iconAnchor: IconAnchor) = apply { this.iconAnchor = iconAnchor }
    fun withIconOffset(iconOffset: List<Double>) = apply { this.iconOffset = iconOffset }
    fun withTextField(textField: String) = apply { this.textField = textField }
    fun withTextSize(textSize: Double) = apply { this.textSize = textSize }
    fun withTextOffset(textOffset: List<Double>) = apply { this.textOffset = textOffset }
    fun withTextColor(textColor: String) = apply { this.textColor = textColor }
    fun withSymbolSortKey(symbolSortKey: Double) = apply { this.symbolSortKey = symbolSortKey }
    fun withDraggable(draggable: Boolean) = apply { this.draggable = draggable }

    internal fun build(id: Long) = PointAnnotation(id, point ?: throw IllegalArgumentException("point is required to create a PointAnnotation")).also {
        it.iconImage = iconImage; it.iconImageBitmap = iconImageBitmap; it.iconSize = iconSize; it.iconOpacity = iconOpacity
        it.iconAnchor = iconAnchor; it.iconOffset = iconOffset; it.textField = textField; it.textSize = textSize
        it.textOffset = textOffset; it.textColorString = textColor; it.symbolSortKey = symbolSortKey; it.isDraggable = draggable
    }
}

fun interface OnPointAnnotationClickListener { fun onAnnotationClick(annotation: PointAnnotation): Boolean }

interface OnPointAnnotationDragListener {
    fun onAnnotationDragStarted(annotation: Annotation<*>)
    fun onAnnotationDrag(annotation: Annotation<*>)
    fun onAnnotationDragFinished(annotation: Annotation<*>)
}

class PointAnnotationManager internal constructor(map: MapboxMap) : AnnotationManager<Point, PointAnnotation, PointAnnotationOptions>(map) {
    /**
     * These are only kept and change nothing, unlike Mapbox, where they decide whether overlapping
     * icons and labels hide one another.
     */
    var iconAllowOverlap: Boolean? = null
        @JvmName("iconAllowOverlapValue") set
    var textAllowOverlap: Boolean? = null
        @JvmName("textAllowOverlapValue") set

    fun setIconAllowOverlap(value: Boolean?) { iconAllowOverlap = value }
    fun setTextAllowOverlap(value: Boolean?) { textAllowOverlap = value }

    private val clickListeners = CopyOnWriteArrayList<OnPointAnnotationClickListener>()
    private val dragListeners = CopyOnWriteArrayList<OnPointAnnotationDragListener>()
    private var dragged: PointAnnotation? = null

    fun addClickListener(listener: OnPointAnnotationClickListener) { clickListeners.add(listener) }
    fun addDragListener(listener: OnPointAnnotationDragListener) { dragListeners.add(listener) }

    override fun make(id: Long, option: PointAnnotationOptions) = option.build(id)

    /** The annotation whose point is nearest to the screen position, within 24 dp. */
    private fun hit(x: Double, y: Double, draggableOnly: Boolean): PointAnnotation? {
        // A hit is judged by the screen distance from the annotation's point, not by the bounds of
        // the drawn icon that Mapbox queries. Icon size, anchor and offset therefore never widen
        // or shift the hit area. At a density of 2 the radius is 48 px.
        val radius = 24 * map.context.resources.displayMetrics.density
        return annotations.filter { !draggableOnly || it.isDraggable }
            .map { it to map.pixelForCoordinate(it.point).let { s -> hypot(s.x - x, s.y - y) } }
            .filter { it.second <= radius }.minByOrNull { it.second }?.first
    }

    init {
        map.gestures.addOnMapClickListener { point ->
            val s = map.pixelForCoordinate(point)
            hit(s.x, s.y, false)?.let { a -> clickListeners.any { it.onAnnotationClick(a) } } ?: false
        }
        map.gestures.addOnMoveListener(object : OnMoveListener {
            override fun onMoveBegin(detector: MoveGestureDetector) {
                dragged = hit(detector.focalPoint.x.toDouble(), detector.focalPoint.y.toDouble(), true)
                dragged?.let { a -> dragListeners.forEach { it.onAnnotationDragStarted(a) } }
            }

            override fun onMove(detector: MoveGestureDetector): Boolean {
                val a = dragged ?: return false
                a.point = map.coordinateForPixel(ScreenCoordinate(detector.focalPoint.x.toDouble(), detector.focalPoint.y.toDouble()))
                dragListeners.forEach { it.onAnnotationDrag(a) }
                return true
            }

            override fun onMoveEnd(detector: MoveGestureDetector) {
                dragged?.let { a -> dragListeners.forEach { it.onAnnotationDragFinished(a) } }
                dragged = null
            }
        })
    }
}

fun AnnotationPlugin.createPointAnnotationManager(mapView: MapView? = null): PointAnnotationManager =
    PointAnnotationManager((mapView ?: this.mapView).getMapboxMap())
