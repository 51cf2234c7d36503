/*
 * Names the analytics events the app can report, and each constant carries its snake_case string
 * in eventName. Many constant names do not turn into their eventName by camel-to-snake conversion,
 * so code must read eventName instead of deriving it from name. The blank lines only group related
 * events.
 */
package se.talrolor.detecht.data.model

enum class Event (val eventName: String) {

    /**
     * appOpen, share, login and signUp use the same strings as the Firebase Analytics standard
     * events of those names.
     */
    appOpen("app_open"),
    share("share"),
    login("login"),
    signUp("sign_up"),
    /**
     * The onboarding start and end use "tutorial_begin" and "tutorial_complete", not onboarding_
     * strings.
     */
    onboardingBegin("tutorial_begin"),
    onboardingUserSettingsNext("onboarding_user_settings_next"),
    onboardingVehicleSettingsNext("onboarding_vehicle_settings_next"),
    onboardingVehicleSettingsSkip("onboarding_vehicle_settings_skip"),
    onboardingCraschDetectionNext("onboarding_crasch_detection_next"),
    onboardingPhonePlacementNext("onboarding_phone_placement_next"),
    onboardingSafetyContactsAddClicked("onboarding_safety_contacts_add_clicked"),
    onboardingSafetyContactsSkip("onboarding_safety_contacts_skip"),
    onboardingSafetyContactsNext("onboarding_safety_contacts_next"),
    onboardingPremiumSkip("onboarding_premium_skip"),
    /**
     * onboardingPremiumSkip and onboardingPremiumSkipButton are separate events with separate
     * strings.
     */
    onboardingPremiumSkipButton("onboarding_premium_skip_button"),
    onboardingPremiumBuyButtonClicked("onboarding_premium_buy_button_clicked"),
    onboardingAndroidNext("onboarding_android_next"),
    onboardingAndroidReadMore("onboarding_android_read_more"),
    onboardingComplete("tutorial_complete"),
    deals("deals"),

    vehicleAdded("vehicle_added"),
    vehicleEdited("vehicle_edited"),
    vehicleRemoved("vehicle_removed"),
    vehicleImageAdded("vehicle_image_added"),

    partAdded("part_added"),
    partEdited("part_edited"),
    partRemoved("part_removed"),
    partImageAdded("part_image_added"),

    emergencyContactAdded("emergency_contact_added"),
    emergencyContactEdited("emergency_contact_edited"),
    emergencyContactRemoved("emergency_contact_removed"),
    /**
     * The strings carry "_btn_clicked" and "_button_clicked" endings that the constant names do
     * not show.
     */
    emergencyContactEditClicked("emergency_contact_edit_btn_clicked"),
    emergencyContactAddClicked("emergency_contact_add_button_clicked"),
    /**
     * The string adds "save" and "contact" to what the constant name says.
     */
    emergencyNumberNotValid("emergency_contact_save_number_not_valid"),
    emergencyContactFindFriendsBtn("emergency_contact_find_friends_btn"),


    /**
     * Several route constants drop the route word that their strings keep; for example,
     * editCompletedRoute sends "route_edited" and commentAdded sends "route_comment_added".
     */
    editCompletedRoute("route_edited"),
    commentAdded("route_comment_added"),
    commentRemoved("route_comment_removed"),
    routeLikeAdded("route_like_added"),
    /**
     * The constant name and the string both say "liked", while the matching add event says "like".
     */
    routeLikedRemoved("route_liked_removed"),
    routeCardOpen("route_card_open"),

    routeMarkedAsFavorite("route_marked_as_favorite"),
    routeUnMarkedAsFavorite("route_unmarked_as_favorite"),
    routeShareBtnClicked("route_share_btn_clicked"),
    shareRouteSent("share_route_sent"),
    routeGPXexportClicked("route_GPX_export_clicked"),
    routeGPXSent("route_GPX_sent"),
    savePlannedRoute("save_planned_route"),
    driveThisPlannedRouteClicked("drive_this_planned_route_clicked"),
    startRouteClicked("start_route_clicked"),
    pauseRouteClicked("pause_route_clicked"),
    resumeAfterPausedRouteClicked("resume_after_paused_route_clicked"),
    endRouteClicked("end_route_clicked"),
    /**
     * This string says "ride", not "route". The next two entries also reorder words:
     * saveCompletedRoute sends "route_saved" and deleteRoute sends "route_deleted".
     */
    firstRouteSaved("first_ride_saved"),
    saveCompletedRoute("route_saved"),
    deleteRoute("route_deleted"),

    routeDeletedDirectlyAfterCompleted("route_deleted_directly_after_completed"),
    turnByTurnStarted("turn_by_turn_started"),
    startRideWithSafetyTracking("start_ride_with_safety_tracking"),
    pauseRideWithSafetyTracking("pause_ride_with_safety_tracking"),
    endRideWithSafetyTracking("end_ride_with_safety_tracking"),
    enableSafetyTrackingWhileRiding("enable_safety_tracking_while_riding"),
    disableSafetyTrackingWhileRiding("disable_safety_tracking_while_riding"),

    
    safetyTrackingIconClicked("safety_tracking_icon_clicked"),
    safetyTrackingEnabledClicked("safety_tracking_enabled_clicked"),
    safetyTrackingDisabledClicked("safety_tracking_disabled_clicked"),
    safetyTrackingUserSwitchToggleOn("safety_tracking_user_switch_toggle_on"),
    safetyTrackingUserSwitchToggleOff("safety_tracking_user_switch_toggle_off"),
    viewSafetyTrackingClicked("view_safety_tracking_clicked"),
    safetyTrackingToggleButtonClicked("safety_tracking_toggle_button_clicked"),


    premiumViewOpened("premium_view_opened"),
    purchaseRestored("purchase_restored"),
    premiumPurchased("premium_purchased"),
    premiumCanceled("premium_canceled"),
    premiumTransactionFailed("premium_transaction_failed"),
    /**
     * These four strings describe button clicks, which their constant names leave out.
     */
    premiumChoose("choose_membership_button_clicked"),
    premiumOneMonth("one_month_membership_clicked"),
    premiumSixMonths("six_months_membership_clicked"),
    premiumTwelveMonths("twelve_months_membership_clicked"),
    /**
     * This string is identical to EventParameterKey.productId's keyName, so the same text can
     * appear both as an event name and as a parameter key.
     */
    productId("product_id"),
    /**
     * premiumLaunch is sent as "premium_news_alert_displayed".
     */
    premiumLaunch("premium_news_alert_displayed"),



    friendInviteSent("friend_invite_sent"),



    rateAppInAppOpened("rate_app_in_app_opened"),
    rateAppThroughAppStoreOpened("rate_app_through_app_store_opened"),
    feedbackOpenedButNotSent("feedback_opened_but_not_sent"),
    feedbackSent("feedback_sent"),
    helpAndFAQOpened("help_and_FAQ_opened"),
    conditionsForTheServiceOpened("conditions_for_the_service_opened"),
    driverStatisticsReseted("driver_statistics_reseted"),
    userDataDeleted("user_data_deleted"),

    getGPXUrlButtonClicked("get_GPX_url_button_clicked"),
    getGPXUrlRecieved("get_GPX_url_recieved"),

    messageSent("message_sent"),

    friendRequestSent("friend_request_sent"),
    /**
     * The constant says "Decline" but the string is the past tense "friend_request_declined".
     */
    friendRequestDecline("friend_request_declined"),
    friendRequestAccepted("friend_request_accepted"),
    friendRequestCanceled("friend_request_canceled"),
    friendRemoved("friend_removed"),


    simulateCrashBtnClicked("simulate_crash_btn_clicked"),
    crashDetectedPhaseOne("crash_detected_phase_one"),
    crashDetected("crash_detected"),
    crashDetectedUserEngagement("crash_detected_user_engagement"),

    noSensorsAlertDisplayed("no_sensors_alert_displayed"),


    socialFeedRefreshed("social_feed_refreshed"),
    /**
     * The doubled parentheses only wrap the argument and pass the same string.
     */
    postCommentsClicked(("post_comments_clicked")),
    postCommentSent("post_comment_sent"),
    /**
     * The string is plural ("post_comments_deleted") and the next one singular
     * ("post_like_clicked"), unlike their constant names.
     */
    postCommentDeleted("post_comments_deleted"),
    postLikedClicked("post_like_clicked"),
    postContentClicked("post_content_clicked"),
    postReportSent("post_report_sent"),
    postDeleted("post_deleted"),
    postEdited("post_edited"),
    postCreated("post_created"),
    activityClicked("activity_clicked")

}
