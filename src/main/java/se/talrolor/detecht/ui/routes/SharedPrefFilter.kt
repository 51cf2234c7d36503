package se.talrolor.detecht.ui.routes

/** The Discover filter as kept in SharedPreferences; filterItem is "<type>;<mode>", selectedSceneries "a;b". */
data class SharedPrefFilter(
    val routesWithin: Int,
    val filterItem: String,
    val minDistance: Int,
    val maxDistance: Int,
    val selectedSceneries: String
)
