// Stand-in for Mapbox Maps SDK v10 MapInitOptions and ResourceOptions: the options a MapView is created with.
package com.mapbox.maps

import android.content.Context

class MapInitOptions(
    val context: Context,
    val resourceOptions: ResourceOptions? = null,
    val cameraOptions: CameraOptions? = null,
)

class ResourceOptions private constructor(val accessToken: String) {
    class Builder {
        private var accessToken = ""
        fun accessToken(accessToken: String) = apply { this.accessToken = accessToken }
        fun build() = ResourceOptions(accessToken)
    }
}
