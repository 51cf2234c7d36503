// Stand-in for Mapbox Maps SDK v10 annotation plugin: annotation managers that keep the annotations the code creates (nothing is drawn).
package com.mapbox.maps.plugin.annotation

import com.mapbox.geojson.Geometry
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

abstract class Annotation<T : Geometry> internal constructor(val id: Long, var geometry: T) {
    var isDraggable = false
}

class AnnotationPlugin internal constructor(internal val mapView: MapView)

@get:JvmName("annotationPlugin")
val MapView.annotations: AnnotationPlugin get() = plugin { AnnotationPlugin(this) }

fun MapView.getAnnotations(): AnnotationPlugin = annotations

/**
 * These managers keep annotations only in memory, and they lack the click, long-click and drag
 * listeners that the SDK's managers offer.
 */
abstract class AnnotationManager<G : Geometry, T : Annotation<G>, O> internal constructor(internal val map: MapboxMap) {
    private var nextId = 0L
    private val kept = LinkedHashMap<Long, T>()

    val annotations: List<T> get() = kept.values.toList()

    internal abstract fun make(id: Long, option: O): T

    fun create(option: O): T = make(nextId++, option).also { kept[it.id] = it }
    fun create(options: List<O>): List<T> = options.map { create(it) }
    fun update(annotation: T) { if (kept.containsKey(annotation.id)) kept[annotation.id] = annotation }
    fun update(annotations: List<T>) = annotations.forEach { update(it) }
    fun delete(annotation: T) { kept.remove(annotation.id) }
    fun delete(annotations: List<T>) = annotations.forEach { delete(it) }
    fun deleteAll() = kept.clear()
}
