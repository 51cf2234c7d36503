/*
 * Builds a Mapbox map view in code and hands its MapboxMap to a callback. The callback runs right
 * away if the view exists, and otherwise when onViewCreated next fetches the map. onDestroyView
 * drops the map, so later requests wait for the next view.
 */
package se.talrolor.detecht.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

class CustomMapFragment(
    private val initialLocation: Point? = null
) : Fragment() {

    lateinit var mapView: MapView
        private set

    private var mapboxMap: MapboxMap? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no initial location the camera options stay null and the map uses its default
        // camera; otherwise it centers on the point at zoom 6.
        val cameraOptions = initialLocation?.let {
            CameraOptions.Builder()
                .center(it)
                .zoom(6.0)
                .build()
        }

        mapView = MapView(
            inflater.context,
            MapInitOptions(
                context = inflater.context,
                cameraOptions = cameraOptions
            )
        )

        return mapView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mapboxMap = mapView.getMapboxMap()
        onMapReady?.invoke(mapboxMap!!)
    }

    override fun onDestroyView() {
        mapboxMap = null
        super.onDestroyView()
    }

    fun getMapAsync(callback: (MapboxMap) -> Unit) {
        if (mapboxMap != null) {
            callback(mapboxMap!!)
        } else {
            onMapReady = callback
        }
    }

    /**
     * Only the latest deferred callback is kept, and it is not cleared after running, so it fires
     * again on every new view.
     */
    private var onMapReady: ((MapboxMap) -> Unit)? = null
}
