// Stand-in for Mapbox Maps SDK v10 gestures plugin: keeps the settings and listeners; touches on the MapView pan/rotate the kept camera and report long clicks and clicks.
package com.mapbox.maps.plugin.gestures

import android.view.MotionEvent
import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.android.gestures.RotateGestureDetector
import com.mapbox.android.gestures.StandardGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import java.util.concurrent.CopyOnWriteArrayList

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)
    fun onMove(detector: MoveGestureDetector): Boolean
    fun onMoveEnd(detector: MoveGestureDetector)
}

interface OnRotateListener {
    fun onRotateBegin(detector: RotateGestureDetector)
    fun onRotate(detector: RotateGestureDetector)
    fun onRotateEnd(detector: RotateGestureDetector)
}

fun interface OnMapLongClickListener { fun onMapLongClick(point: Point): Boolean }

fun interface OnMapClickListener { fun onMapClick(point: Point): Boolean }

class GesturesPlugin internal constructor(private val map: MapboxMap) {
    var scrollEnabled = true
    var rotateEnabled = true
    /**
     * These three flags are kept but have no effect, because no shove, pinch or double-tap
     * gestures are handled, whereas Mapbox pitches and zooms on them.
     */
    var pitchEnabled = true
    var pinchToZoomEnabled = true
    var doubleTapToZoomInEnabled = true

    private val moveListeners = CopyOnWriteArrayList<OnMoveListener>()
    private val rotateListeners = CopyOnWriteArrayList<OnRotateListener>()
    private val longClickListeners = CopyOnWriteArrayList<OnMapLongClickListener>()
    private val clickListeners = CopyOnWriteArrayList<OnMapClickListener>()

    fun addOnMoveListener(listener: OnMoveListener) { moveListeners.add(listener) }
    fun removeOnMoveListener(listener: OnMoveListener) { moveListeners.remove(listener) }
    fun addOnRotateListener(listener: OnRotateListener) { rotateListeners.add(listener) }
    fun removeOnRotateListener(listener: OnRotateListener) { rotateListeners.remove(listener) }
    fun addOnMapLongClickListener(listener: OnMapLongClickListener) { longClickListeners.add(listener) }
    fun addOnMapClickListener(listener: OnMapClickListener) { clickListeners.add(listener) }

    private fun at(x: Float, y: Float) = map.coordinateForPixel(ScreenCoordinate(x.toDouble(), y.toDouble()))

    private val detectors = AndroidGesturesManager(map.context).apply {
        setMoveGestureListener(object : MoveGestureDetector.OnMoveGestureListener {
            override fun onMoveBegin(detector: MoveGestureDetector): Boolean {
                if (!scrollEnabled) return false
                map.userAnimationInProgress = true
                moveListeners.forEach { it.onMoveBegin(detector) }
                return true
            }

            override fun onMove(detector: MoveGestureDetector, distanceX: Float, distanceY: Float): Boolean {
                // A listener returning true has handled the move (e.g. an annotation drag) and the map stays put.
                if (moveListeners.map { it.onMove(detector) }.none { it }) {
                    val c = map.pixelForCoordinate(map.cameraState.center)
                    map.setCamera(CameraOptions.Builder().center(map.coordinateForPixel(ScreenCoordinate(c.x + distanceX, c.y + distanceY))).build())
                }
                return true
            }

            // The velocity is ignored, so the camera stops where the finger lifts, unlike Mapbox,
            // which lets the map fling on.
            override fun onMoveEnd(detector: MoveGestureDetector, velocityX: Float, velocityY: Float) {
                moveListeners.forEach { it.onMoveEnd(detector) }
                map.userAnimationInProgress = false
            }
        })
        setRotateGestureListener(object : RotateGestureDetector.OnRotateGestureListener {
            override fun onRotateBegin(detector: RotateGestureDetector): Boolean {
                if (!rotateEnabled) return false
                rotateListeners.forEach { it.onRotateBegin(detector) }
                return true
            }

            override fun onRotate(detector: RotateGestureDetector, rotationDegreesSinceLast: Float, rotationDegreesSinceFirst: Float): Boolean {
                map.setCamera(CameraOptions.Builder().bearing((map.cameraState.bearing - rotationDegreesSinceLast + 360) % 360).build())
                rotateListeners.forEach { it.onRotate(detector) }
                return true
            }

            override fun onRotateEnd(detector: RotateGestureDetector, velocityX: Float, velocityY: Float, angularVelocity: Float) {
                rotateListeners.forEach { it.onRotateEnd(detector) }
            }
        })
        setStandardGestureListener(object : StandardGestureDetector.SimpleStandardOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                val point = at(e.x, e.y)
                longClickListeners.any { it.onMapLongClick(point) }
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                val point = at(e.x, e.y)
                return clickListeners.any { it.onMapClick(point) }
            }
        })
    }

    internal fun onTouchEvent(event: MotionEvent) = detectors.onTouchEvent(event)
}

val MapView.gestures: GesturesPlugin get() = getMapboxMap().gestures

fun MapboxMap.addOnMoveListener(listener: OnMoveListener) = gestures.addOnMoveListener(listener)

fun MapboxMap.removeOnMoveListener(listener: OnMoveListener) = gestures.removeOnMoveListener(listener)

fun MapboxMap.addOnMapLongClickListener(listener: OnMapLongClickListener) = gestures.addOnMapLongClickListener(listener)
