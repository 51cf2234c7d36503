/*
 * Names each app screen with a readable label held in value, grouped by area of the app. The enum
 * holds no logic: code picks an entry by its constant and reads value where it needs a label for
 * that screen. The constant name and the label are independent of each other. Renaming a constant
 * leaves its value unchanged, and editing a value leaves the constant and every reference to it
 * unchanged.
 */
package se.talrolor.detecht.data.Analytics

/**
 * value is the human-readable label, and most labels are the spaced words of the constant followed
 * by "Screen". The compiler does not stop two entries from sharing a label, so keep labels
 * distinct if code uses them to tell screens apart.
 */
enum class Screen(val value: String) {
    // Social Feed Screens
    DEALS("Deals Screen"),
    SOCIAL_FEED("Social Feed Screen"),
    REPORT_POST("Report Post Screen"),
    POST_LIKES("Post Likes Screen"),
    POST_COMMENTS("Post Comments Screen"),
    ACTIVITY_FEED("Activity Feed Screen"),
    CREATE_POST("Create Post Screen"),
    EDIT_POST("Edit Post Screen"),
    POST_DETAILS("PostDetailsScreen"),
    POST_DETAILS_MEDIA_GALLERY("Post Details Media Gallery Screen"),

    // Map Screens
    ROUTES("Routes Screen"),
    FILTER_ROUTES("Filter Routes Screen"),
    MAIN_MAP("Main Map Screen"),
    TRIP_PLANNER_WAYPOINTS("Trip Planner Waypoints Screen"),
    TRIP_PLANNER_SEARCH_WAYPOINT("Trip Planner Search Waypoint Screen"),
    ADD_FAVORITE_DESTINATION("Add Favorite Destination Screen"),
    EDIT_FAVORITE_DESTINATION("Edit Favorite Destination Screen"),
    MAP_PERMISSIONS("Map Permissions Screen"),
    MAP_SETTINGS("Map Settings Screen"),

    // Friends Screens
    FRIENDS("Friends Screen"),
    SEARCH_FRIENDS("Search Friends Screen"),

    // Garage Screens
    CURRENT_USER_PROFILE("Current User Profile Screen"),
    ADD_VEHICLE("Add Vehicle Screen"),
    EDIT_VEHICLE("Edit Vehicle Screen"),
    ADD_PART("Add Part Screen"),
    EDIT_PART("Edit Part Screen"),

    // Route Screens
    ROUTE_DETAILS("Route Details Screen"),
    ROUTE_DETAILS_MAP("Route Details Map Screen"),
    ROUTE_DETAILS_COMMENTS("Route Details Comments Screen"),
    ROUTE_DETAILS_LIKES("Route Details Likes Screen"),
    ROUTE_DETAILS_PHOTOS_GALLERY("Route Details Photos Gallery Screen"),
    SHARE_ROUTE("Share Route Screen"),
    EDIT_ROUTE("Edit Route Screen"),
    SAVE_ROUTE("Save Route Screen"),

    // Trip Planner Screens
    PLANNED_ROUTE_DETAILS("Planned Route Details Screen"),
    PLANNED_ROUTE_DETAILS_MAP("Planned Route Details Map Screen"),
    EDIT_PLANNED_ROUTE("Edit Planned Route Screen"),
    EDIT_PLANNED_ROUTE_WAYPOINT_LIST("Edit Planned Route Waypoint List Screen"),
    EDIT_PLANNED_ROUTE_WAYPOINT_MAP("Edit Planned Route Waypoint Map Screen"),
    SAVE_PLANNED_ROUTE("Save Planned Route Screen"),

    // Safety Screens
    TOGGLE_SAFETY_TRACKING("Toggle Safety Tracking Screen"),
    FOLLOW_SAFETY_TRACKING("Follow Safety Tracking Screen"),

    // Profile screens
    PROFILE("Profile Screen"),

    // Chat screen
    CHAT("Chat Screen"),

    // Settings Screens
    SETTINGS("Settings Screen"),
    EDIT_PROFILE("Edit Profile Screen"),
    VEHICLES("Vehicles Screen"),
    PARTS("Parts Screen"),
    SIMULATE_CRASH("Simulate Crash Screen"),
    EMERGENCY_CONTACTS("Emergency Contacts Screen"),
    ADD_EMERGENCY_CONTACT("Add Emergency Contact Screen"),
    EDIT_EMERGENCY_CONTACT("Edit Emergency Contact Screen"),

    // Premium Screens
    PREMIUM_INFO("Premium Info Screen"),
    PREMIUM_POPUP("Premium Popup Screen"),
    PREMIUM_LIMITED_OFFER_SCREEN("Premium Limited Offer Screen"),

    /**
     * Entry order sets only ordinal and the order of values(), and the grouping comments have no
     * effect on behaviour. Inserting an entry shifts the ordinal of every later entry but changes
     * no value string.
     */
    SOS_ALARM("Sos Alarm Screen"),
    PREMIUM_CANCEL_SCREEN("Premium Cancel Screen"),

    // Login / signup screens
    LOGIN("Login Screen"),

    // Onboarding screens
    ONBOARDING_PREMIUM_INFO("Onboarding Premium Info Screen"),
    ONBOARDING_PROFILE("Onboarding Profile Screen"),
    ONBOARDING_VEHICLE("Onboarding Vehicle Screen"),
    ONBOARDING_CRASH_DETECTION("Onboarding Crash Detection Screen"),
    ONBOARDING_PHONE_PLACEMENT("Onboarding Phone Placement Screen"),
    ONBOARDING_EMERGENCY_CONTACT_INFO("Onboarding Emergency Contact Info Screen"),
    ONBOARDING_EMERGENCY_CONTACT("Onboarding Emergency Contact Screen"),
    ONBOARDING_ADD_EMERGENCY_CONTACT("Onboarding Add Emergency Contact Screen"),
    ONBOARDING_SOS_ALARM("Onboarding SOS Alarm Screen"),

    // Crash Alarm screens
    CRASH_ALARM("Crash Alarm Screen"),
    CRASH_ALARM_CANCEL("Crash Alarm Cancel Screen"),
    CRASH_ALARM_SOS_SENT("Crash Alarm SOS Sent Screen"),
    CRASH_ALARM_ABORT("Crash Alarm Abort Screen"),
    CRASH_ALARM_CONTACT("Crash Alarm Contact Screen"),

    // New feature pop up screens
    NEW_FEATURE_SCREEN("New Feature Pop Up Screen"),
    /**
     * Kotlin allows the trailing comma after the last entry, so new entries can be appended below
     * without editing this line.
     */
    CURVY_NEW_FEATURE_SCREEN("Curvy New Feature Pop Up Screen"),
}
