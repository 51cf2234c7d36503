/*
 * Lists every screen that reports a view to analytics. The entries are lower camel case, so the
 * constant name itself serves as the logged value without a separate string, and the naming
 * inspection is suppressed for them.
 */
package se.talrolor.detecht.data.model

/**
 * Screens reported to analytics; the constant name is the logged screen name.
 */
@Suppress("EnumEntryName")
enum class EventScreen {
    /**
     * Because the name is the value, renaming a constant changes what analytics receives and
     * splits that screen's reports across two names.
     */
    activityFeedScreen, addSafetyContactScreen, chatScreen, crashAlarmScreen, crashAlarmCancelScreen,
    crashAlarmContactScreen, crashAlarmSOSSentScreen, createSocialPostScreen, dealsScreen,
    editPlannedRouteMapScreen, editPlannedRouteScreen, editPlannedRouteWaypointListScreen, editRouteScreen,
    enableSafetyTrackingScreen, filterRouteScreen, followSafetyTrackingScreen, friendsScreen,
    onboardingAddSafetyContactScreen, onboardingAndroidScreen, onboardingCrashDetectionScreen,
    onboardingPhonePlacementScreen, onboardingProfileScreen, onboardingSafetyContactScreen,
    onboardingVehicleScreen, permissionFlowScreen, planRouteScreen, plannedRouteDetailsScreen,
    plannedRouteMapDetailsScreen, premiumOfferScreen, rideScreen, routeDetailsScreen, routeListScreen,
    routeMapDetailsScreen, safetyTrackingInfoScreen, savePlannedRouteScreen, saveRouteScreen,
    settingsAddSafetyContactScreen, settingsCRUDPartScreen, settingsCRUDVehicleScreen, settingsPartScreen,
    settingsProfileScreen, settingsScreen, settingsVehicleScreen, shareRouteScreen, socialFeedGlobalScreen,
    socialFeedLocalScreen, socialFeedScreen, socialFeedUserScreen, socialPostCommentsScreen,
    socialPostLikesScreen, socialPostReportScreen
}
