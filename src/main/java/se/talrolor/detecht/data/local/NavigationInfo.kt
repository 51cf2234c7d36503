package se.talrolor.detecht.data.local

import androidx.lifecycle.LiveData
import se.talrolor.detecht.data.model.DistanceUnit

/**
 * All presenters default to null; the unit-dependent ones take a DistanceUnit argument.
 */
class NavigationInfo<T>(
        val dataSource : LiveData<T>,
        val valuePresenter : (() -> String)? = null,
        val distanceUnitDependentValuePresenter : ((DistanceUnit) -> String)? = null,
        val distanceUnitPresenter : ((DistanceUnit) -> Int)? = null,
        val typeResource : Int? = null
)
