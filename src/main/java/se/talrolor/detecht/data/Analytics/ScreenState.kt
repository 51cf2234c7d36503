package se.talrolor.detecht.data.Analytics

/**
 * Values are readable labels; Routes is the one mixed-case constant, so refer to it by exactly
 * that name.
 */
enum class ScreenState(val value: String) {
    DEFAULT("Default"),
    TRACKING("Tracking"),
    TRIP_PLANNER("Trip Planner"),
    TURN_BY_TURN("Turn-by-Turn"),

    // Social Feed screen states
    ALL("All"),
    FRIENDS("Friends"),

    // Settings screen states
    SETTINGS("Settings"),

    // Profile screen states
    PROFILE("Profile"),
    DISCOVER("Discover"),
    FAVORITES("Favorites"),
    YOU("You"),

    // Garage states
    GARAGE("Garage"),

    // Route / stats states
    Routes("Routes"),
    STATISTICS("Statistics"),

    // Post states
    GLOBAL("Global"),
    LOCAL("Local"),

    // Premium package state
    OFF_30_SPRING_2021("30% Off Spring 2021")
}
