// Stand-in for Mapbox Maps SDK v10 MapView: a plain FrameLayout holding a MapboxMap and its plugins; touches drive the gestures plugin.
package com.mapbox.maps

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Unlike the SDK's MapView, nothing is rendered here, and the resourceOptions of initOptions, such
 * as the access token, are ignored.
 */
open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, initOptions: MapInitOptions? = null) :
    FrameLayout(context, attrs) {

    constructor(context: Context, initOptions: MapInitOptions) : this(context, null, initOptions)

    private val mapboxMap = MapboxMap(context, initOptions?.cameraOptions) {
        val dm = resources.displayMetrics
        Size((if (width > 0) width else dm.widthPixels).toFloat(), (if (height > 0) height else dm.heightPixels).toFloat())
    }
    internal val plugins = HashMap<Class<*>, Any>()

    fun getMapboxMap(): MapboxMap = mapboxMap

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = mapboxMap.gestures.onTouchEvent(event) || super.onTouchEvent(event)

    @Suppress("UNCHECKED_CAST")
    internal inline fun <reified T : Any> plugin(make: () -> T): T = plugins.getOrPut(T::class.java, make) as T
}
