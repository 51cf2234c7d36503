/*
 * Bundles observable LiveData with optional callbacks for turning it into display text.
 */
package se.talrolor.detecht.data.local

import androidx.lifecycle.LiveData
import se.talrolor.detecht.data.model.DistanceUnit

/**
 * Each callback may be null and must be checked before calling; getFormattedData and
 * getDistanceUnit take the chosen DistanceUnit.
 */
class NavigationInfo<T>(
        val data : LiveData<T>,
        val getFormattedDataString : (() -> String)? = null,
        val getFormattedData : ((DistanceUnit) -> String)? = null,
        val getDistanceUnit : ((DistanceUnit) -> Int)? = null,
        val nameResourceId : Int? = null
)
