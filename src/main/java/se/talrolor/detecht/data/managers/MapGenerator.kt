/*
 * Renders a static image of a route. A Mapbox snapshot in the style for the given light mode is
 * framed around the route's points. The route is then drawn over the snapshot bitmap as a rounded
 * line, with start and end markers. The finished bitmap goes to onMapsGenerated together with the
 * mode. The work is asynchronous, so the result arrives only through that callback, and a null
 * snapshot produces just a log line.
 */
package se.talrolor.detecht.data.managers

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Log
import androidx.core.content.ContextCompat
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapSnapshotInterface
import com.mapbox.maps.MapSnapshotOptions
import com.mapbox.maps.ResourceOptions
import com.mapbox.maps.Size
import com.mapbox.maps.SnapshotCreatedListener
import com.mapbox.maps.SnapshotOverlayOptions
import com.mapbox.maps.Snapshotter
import com.mapbox.maps.bitmap
import se.talrolor.detecht.R
import se.talrolor.detecht.data.model.LIGHT_MODE
import se.talrolor.detecht.data.model.Route

/**
 * context supplies the line colour and marker drawables; activity supplies the access token, the
 * display density and the Snapshotter's context.
 */
fun generateMap(
    mode: LIGHT_MODE,
    route: Route,
    context: Context,
    activity: Activity,
    onMapsGenerated: OnMapsGenerated
) {

    // Throws if mapStyles has no entry for the mode; it holds only DARK and LIGHT.
    val style = mapStyles[mode]!!

    val snapshotOptions = MapSnapshotOptions.Builder()
        .resourceOptions(
            ResourceOptions.Builder()
                .accessToken(activity.getString(R.string.mapbox_access_token))
                .build()
        )
        .size(Size(WIDTH, HEIGHT))

    // The same point list frames the camera and is later projected to pixel positions for drawing.
    val latLngs = route.routeDetails.points

    val snapshotter = Snapshotter(
        activity,
        snapshotOptions.build(),
        SnapshotOverlayOptions(true, false)
    )
    // Padding scales with density so the margins stay constant in dp. At density 2.0 it is 140 px
    // top, 100 px left, 240 px bottom and 100 px right.
    val density = activity.resources.displayMetrics.density
    // The trailing zeros set bearing and pitch, giving a north-up, flat view.
    snapshotter.setCamera(
        snapshotter.cameraForCoordinates(
            latLngs,
            EdgeInsets(
                density * 70.0,
                density * 50.0,
                density * 120.0,
                density * 50.0
            ),
            0.0,
            0.0
        )
    )
    snapshotter.setStyleUri(style)
    snapshotter.start(object : SnapshotCreatedListener {

        override fun onSnapshotResult(msi: MapSnapshotInterface?) {
            msi?.let {
                val bitmap = it.bitmap()
                // The canvas draws directly into the snapshot bitmap, so everything below changes
                // the image that is handed to the callback.
                val canvas = Canvas(bitmap)
                val paint = Paint().apply {
                    isAntiAlias = true
                    strokeWidth = 5.5F
                    color = ContextCompat.getColor(context, R.color.colorPrimary)
                    this.style = Paint.Style.STROKE
                    strokeCap = Paint.Cap.ROUND
                    strokeJoin = Paint.Join.ROUND
                }
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)

                // Each point after the first is joined to its predecessor in screen coordinates;
                // fewer than two points draw no line.
                latLngs.forEachIndexed { index, point ->
                    if (index > 0) {
                        val prevPoint = latLngs[index - 1]
                        val prevScreen = it.screenCoordinate(prevPoint)
                        val currentScreen = it.screenCoordinate(point)
                        canvas.drawLine(
                            prevScreen.x.toFloat(), prevScreen.y.toFloat(),
                            currentScreen.x.toFloat(), currentScreen.y.toFloat(),
                            paint
                        )
                    }
                }

                val bitmapPaint = Paint().apply {
                    isAntiAlias = true
                    isFilterBitmap = true
                    isDither = true
                }

                val startBitmap =
                    BitmapFactory.decodeResource(context.resources, R.drawable.start_location_round)
                val endBitmap =
                    BitmapFactory.decodeResource(context.resources, R.drawable.end_location_round)

                // Markers are centred on the first and last points by subtracting half their size;
                // a 48 px-wide marker at x 300 starts at x 276.
                if (latLngs.isNotEmpty()) {
                    val startScreen = it.screenCoordinate(latLngs.first())
                    canvas.drawBitmap(
                        startBitmap,
                        (startScreen.x - startBitmap.width / 2).toFloat(),
                        (startScreen.y - startBitmap.height / 2).toFloat(),
                        bitmapPaint
                    )
                    val endScreen = it.screenCoordinate(latLngs.last())
                    canvas.drawBitmap(
                        endBitmap,
                        (endScreen.x - endBitmap.width / 2).toFloat(),
                        (endScreen.y - endBitmap.height / 2).toFloat(),
                        bitmapPaint
                    )
                }
                onMapsGenerated.onGenerated(bitmap, mode)
            } ?: Log.d("mapImage", "no snapshot for mode ${mode.type}")
        }
    })
}

/**
 * Style URI for each mode, looked up by generateMap.
 */
val mapStyles = hashMapOf(
    LIGHT_MODE.DARK to "mapbox://styles/mapuser/ck6ryt7xy0ty51ir064sit6ct",
    LIGHT_MODE.LIGHT to "mapbox://styles/mapuser/cksriemdi00rx18o2ceah2se3"
)

/**
 * Snapshot width and height passed to the options builder.
 */
const val WIDTH = 1024.0F
const val HEIGHT = 1024.0F
