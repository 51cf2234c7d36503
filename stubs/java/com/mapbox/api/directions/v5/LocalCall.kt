// Stand-in for mapbox-java services (shared support): a retrofit2.Call answered on this machine (no host is contacted), delivered on the main looper.
package com.mapbox.api.directions.v5

import android.os.Handler
import android.os.Looper
import com.mapbox.geojson.Point
import java.io.IOException
import kotlin.math.*
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class LocalCall<T>(private val url: String, private val work: () -> Response<T>) : Call<T> {
    @Volatile private var canceled = false
    private var executed = false

    override fun execute(): Response<T> {
        // Reuse is not refused here, so a second execute or enqueue runs the work again. A
        // Retrofit call throws IllegalStateException once it has been executed.
        executed = true
        if (canceled) throw IOException("Canceled")
        return work()
    }

    /** As with retrofit, a call cancelled before it is answered ends in onFailure. */
    override fun enqueue(callback: Callback<T>) {
        executed = true
        // The work itself runs on the main thread here. Retrofit performs the request on a
        // background thread and only delivers the callback on the main thread.
        Handler(Looper.getMainLooper()).post {
            val result = if (canceled) Result.failure(IOException("Canceled")) else runCatching(work)
            result.fold({ callback.onResponse(this, it) }, { callback.onFailure(this, it) })
        }
    }

    override fun isExecuted() = executed
    override fun cancel() { canceled = true }
    override fun isCanceled() = canceled
    override fun clone(): Call<T> = LocalCall(url, work)
    override fun request(): Request = Request.Builder().url(url).build()
    override fun timeout(): Timeout = Timeout.NONE
}

/** Great-circle distance in metres. */
internal fun haversine(a: Point, b: Point): Double {
    val dLat = Math.toRadians(b.latitude() - a.latitude())
    val dLon = Math.toRadians(b.longitude() - a.longitude())
    val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(a.latitude())) * cos(Math.toRadians(b.latitude())) * sin(dLon / 2).pow(2)
    return 2 * 6371008.8 * asin(min(1.0, sqrt(h)))
}

/** Initial bearing from a to b in degrees clockwise from north. */
internal fun bearing(a: Point, b: Point): Double {
    val f1 = Math.toRadians(a.latitude()); val f2 = Math.toRadians(b.latitude())
    val dl = Math.toRadians(b.longitude() - a.longitude())
    return (Math.toDegrees(atan2(sin(dl) * cos(f2), cos(f1) * sin(f2) - sin(f1) * cos(f2) * cos(dl))) + 360) % 360
}
