// Stand-in for Mapbox Maps SDK v10 camera animations plugin: easeTo/flyTo run a ValueAnimator that moves the kept camera state.
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import android.animation.ValueAnimator
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

class MapAnimationOptions private constructor(val duration: Long?, val animatorListener: Animator.AnimatorListener?) {
    class Builder {
        private var duration: Long? = null
        private var animatorListener: Animator.AnimatorListener? = null
        fun duration(duration: Long) = apply { this.duration = duration }
        fun animatorListener(animatorListener: Animator.AnimatorListener) = apply { this.animatorListener = animatorListener }
        fun build() = MapAnimationOptions(duration, animatorListener)
    }

    companion object {
        fun mapAnimationOptions(block: Builder.() -> Unit): MapAnimationOptions = Builder().apply(block).build()
    }
}

class CameraAnimationsPlugin internal constructor(private val map: MapboxMap) {
    private var running: ValueAnimator? = null

    fun easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) = animate(cameraOptions, animationOptions, 300L)
    /**
     * Unlike Mapbox's flyTo, which zooms out and back in along a flight path, this moves every
     * camera value straight from start to target in the same way as easeTo, only over a longer
     * default duration.
     */
    fun flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) = animate(cameraOptions, animationOptions, 1000L)
    fun cancelAllAnimators() { running?.cancel() }

    private fun animate(target: CameraOptions, options: MapAnimationOptions?, defaultDuration: Long) {
        running?.cancel()
        val from = map.cameraState
        running = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = options?.duration ?: defaultDuration
            options?.animatorListener?.let { addListener(it) }
            addUpdateListener { a ->
                val f = a.animatedFraction.toDouble()
                fun mix(a: Double, b: Double?) = if (b == null) null else a + (b - a) * f
                val turn = target.bearing?.let { ((it - from.bearing) % 360 + 540) % 360 - 180 }
                map.setCamera(CameraOptions.Builder()
                    .center(target.center?.let { Point.fromLngLat(mix(from.center.longitude(), it.longitude())!!, mix(from.center.latitude(), it.latitude())!!) })
                    .zoom(mix(from.zoom, target.zoom))
                    .bearing(turn?.let { from.bearing + it * f })
                    .pitch(mix(from.pitch, target.pitch))
                    .padding(target.padding?.let { p -> EdgeInsets(mix(from.padding.top, p.top)!!, mix(from.padding.left, p.left)!!, mix(from.padding.bottom, p.bottom)!!, mix(from.padding.right, p.right)!!) })
                    .build())
            }
            start()
        }
    }
}

val MapView.camera: CameraAnimationsPlugin get() = getMapboxMap().camera

fun MapboxMap.easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) = camera.easeTo(cameraOptions, animationOptions)

fun MapboxMap.flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null) = camera.flyTo(cameraOptions, animationOptions)
