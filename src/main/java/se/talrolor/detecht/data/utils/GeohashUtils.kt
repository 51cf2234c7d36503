/*
 * Builds geohash strings with the kgeohash library, either for a single point or for a point
 * together with its adjacent cells.
 */
package se.talrolor.detecht.data.utils

import com.fonfon.kgeohash.GeoHash

fun getNeighborsAndCenter(latitude: Double, longitude: Double, precision: Int): ArrayList<String> {
    val hash = GeoHash(latitude, longitude, precision)
    val adjacent = hash.adjacent
    val hashStrings = arrayListOf<String>()

    for (adjacentHash in adjacent) hashStrings.add(adjacentHash.toString())
    // The center hash is appended after the neighbors, so it is the last element of the list.
    hashStrings.add(hash.toString())

    return hashStrings
}

fun toGeohash(latitude: Double, longitude: Double, precision: Int) = GeoHash(latitude, longitude, precision).toString()
