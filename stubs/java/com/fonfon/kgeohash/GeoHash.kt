// Stand-in for kgeohash (com.fonfon:kgeohash): geohash of a point at a given length and its 8 neighbours.
package com.fonfon.kgeohash

private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"

class GeoHash(latitude: Double, longitude: Double, private val charsCount: Int) {
    private val lat = doubleArrayOf(-90.0, 90.0)
    private val lon = doubleArrayOf(-180.0, 180.0)
    private val hash: String

    init {
        // Bits alternate longitude/latitude, each halving its range; 5 bits make one base-32 char.
        val sb = StringBuilder()
        var even = true
        var bits = 0
        var ch = 0
        while (sb.length < charsCount) {
            val range = if (even) lon else lat
            val mid = (range[0] + range[1]) / 2
            ch = ch shl 1
            if ((if (even) longitude else latitude) >= mid) { ch = ch or 1; range[0] = mid } else range[1] = mid
            even = !even
            if (++bits == 5) { sb.append(BASE32[ch]); bits = 0; ch = 0 }
        }
        hash = sb.toString()
    }

    /** The cells around this one: N, NE, E, SE, S, SW, W, NW (longitude wraps at the antimeridian). */
    val adjacent: Array<GeoHash>
        get() {
            val h = lat[1] - lat[0]
            val w = lon[1] - lon[0]
            val cLat = (lat[0] + lat[1]) / 2
            val cLon = (lon[0] + lon[1]) / 2
            return arrayOf(1 to 0, 1 to 1, 0 to 1, -1 to 1, -1 to 0, -1 to -1, 0 to -1, 1 to -1).map { (dy, dx) ->
                val x = cLon + dx * w
                GeoHash((cLat + dy * h).coerceIn(-90.0, 90.0), if (x >= 180) x - 360 else if (x < -180) x + 360 else x, charsCount)
            }.toTypedArray()
        }

    override fun toString() = hash
}
