// Stand-in for Mapbox Maps SDK v10 polyline annotations: PolylineAnnotation, its options builder and a manager that keeps them.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.LineString
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.AnnotationManager
import com.mapbox.maps.plugin.annotation.AnnotationPlugin

class PolylineAnnotation internal constructor(id: Long, geometry: LineString) : Annotation<LineString>(id, geometry) {
    var lineWidth: Double? = null
    var lineColorInt: Int? = null
    var lineJoin: LineJoin? = null
    var lineOpacity: Double? = null
}

class PolylineAnnotationOptions {
    private var geometry: LineString? = null
    private var lineWidth: Double? = null
    private var lineColor: Int? = null
    private var lineJoin: LineJoin? = null
    private var lineOpacity: Double? = null

    fun withGeometry(geometry: LineString) = apply { this.geometry = geometry }
    fun withLineWidth(lineWidth: Double) = apply { this.lineWidth = lineWidth }
    fun withLineColor(lineColor: Int) = apply { this.lineColor = lineColor }
    fun withLineJoin(lineJoin: LineJoin) = apply { this.lineJoin = lineJoin }
    fun withLineOpacity(lineOpacity: Double) = apply { this.lineOpacity = lineOpacity }

    internal fun build(id: Long) = PolylineAnnotation(id, geometry ?: throw IllegalArgumentException("geometry is required to create a PolylineAnnotation")).also {
        it.lineWidth = lineWidth; it.lineColorInt = lineColor; it.lineJoin = lineJoin; it.lineOpacity = lineOpacity
    }
}

class PolylineAnnotationManager internal constructor(map: MapboxMap) : AnnotationManager<LineString, PolylineAnnotation, PolylineAnnotationOptions>(map) {
    /**
     * This is kept but never applied, unlike Mapbox, which sets the cap on every line this manager
     * draws.
     */
    var lineCap: LineCap? = null

    override fun make(id: Long, option: PolylineAnnotationOptions) = option.build(id)
}

fun AnnotationPlugin.createPolylineAnnotationManager(mapView: MapView? = null): PolylineAnnotationManager =
    PolylineAnnotationManager((mapView ?: this.mapView).getMapboxMap())
