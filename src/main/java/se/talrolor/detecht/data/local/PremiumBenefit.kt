/*
 * Groups a benefit's title, description and icon ids with a Locale predicate that returns true
 * unless replaced.
 */
package se.talrolor.detecht.data.local

import java.util.Locale

data class PremiumBenefit (

        val titleResource : Int,

        val descriptionResource : Int,

        val iconResource : Int,

        val localeDependence : (Locale) -> Boolean = {true}
)
