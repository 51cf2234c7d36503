/*
 * Follow modes for the map camera and for navigation, and the state of a ride.
 */
package se.talrolor.detecht.data.managers

enum class CameraMode { FOLLOW, FOLLOW_WITH_HEADING, NONE }

enum class NavigationCameraMode { FOLLOW, NONE }

enum class RideMode { NONE, TRACKING, NAVIGATING }
