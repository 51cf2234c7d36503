// Stand-in for Mapbox Navigation SDK v2 DistanceFormatterOptions and UnitType.
package com.mapbox.navigation.base.formatter

import android.content.Context

enum class UnitType { METRIC, IMPERIAL }

class DistanceFormatterOptions private constructor(val applicationContext: Context, val unitType: UnitType, val roundingIncrement: Int) {
    class Builder(context: Context) {
        private val applicationContext = context.applicationContext
        /**
         * This is metric by default here, while Mapbox infers the unit from the device locale.
         */
        private var unitType = UnitType.METRIC
        private var roundingIncrement = 50
        fun unitType(unitType: UnitType) = apply { this.unitType = unitType }
        fun roundingIncrement(roundingIncrement: Int) = apply { this.roundingIncrement = roundingIncrement }
        fun build() = DistanceFormatterOptions(applicationContext, unitType, roundingIncrement)
    }
}
