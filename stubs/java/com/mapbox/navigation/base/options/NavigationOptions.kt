// Stand-in for Mapbox Navigation SDK v2 NavigationOptions: the options MapboxNavigation is created with.
package com.mapbox.navigation.base.options

import android.content.Context
import com.mapbox.navigation.base.formatter.DistanceFormatterOptions

/**
 * Only the context, token and distance-formatter options exist here; the SDK's NavigationOptions
 * holds many more settings.
 */
class NavigationOptions private constructor(val applicationContext: Context, val accessToken: String?, val distanceFormatterOptions: DistanceFormatterOptions) {
    class Builder(context: Context) {
        private val applicationContext = context.applicationContext
        private var accessToken: String? = null
        private var distanceFormatterOptions = DistanceFormatterOptions.Builder(applicationContext).build()
        fun accessToken(accessToken: String?) = apply { this.accessToken = accessToken }
        fun distanceFormatterOptions(distanceFormatterOptions: DistanceFormatterOptions) = apply { this.distanceFormatterOptions = distanceFormatterOptions }
        fun build() = NavigationOptions(applicationContext, accessToken, distanceFormatterOptions)
    }
}
