/*
 * Lists the two distance units and lets each be saved to and read back from shared preferences.
 * Each constant stores its own unit string under the single key "distanceUnit", and parsing
 * accepts either that string or the constant name.
 */
package se.talrolor.detecht.data.model

import se.talrolor.detecht.data.interfaces.SharedPrefable
import se.talrolor.detecht.data.interfaces.SharedPrefableCompanion

enum class DistanceUnit(val distanceUnit: String): SharedPrefable {
    KILOMETER("kilometer"){
        override val sharedPrefValue: String get() = distanceUnit
    },
    MILES("miles"){
        override val sharedPrefValue: String get() = distanceUnit
    };

    companion object : SharedPrefableCompanion<DistanceUnit>{
        override val sharedPrefKey: String get() = "distanceUnit"
        override fun parseFromSharedPref(value: String) = getDistanceUnitFromString(value)
    }
}

/** Accepts the stored unit strings ("kilometer", "miles") and the constant names; anything else gives null. */
fun getDistanceUnitFromString(value: String?) = DistanceUnit.values().firstOrNull { it.distanceUnit == value || it.name == value }

/**
 * JvmName is needed because this extension and the top-level function would both compile to a
 * static getDistanceUnitFromString(String) in the same class, which the JVM rejects.
 */
@JvmName("distanceUnitOf")
fun String?.getDistanceUnitFromString() = getDistanceUnitFromString(this)
