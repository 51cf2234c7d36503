/*
 * Lists the event names used for analytics tracking, grouped by area of the app. Each constant's
 * `key` is the exact event name string, such as "Start Ride" for `START_RIDE`, while the constant
 * name only serves code. Because recorded data is named by the key, editing a key makes later
 * events appear under a different name than earlier ones. Adding a constant adds a name, and
 * nothing here checks that two keys differ.
 */
package se.talrolor.detecht.data.Analytics

/**
 * Events name.
 */
enum class MixpanelEvent(val key: String) {
    /**
     * App lifecycle, legal pages, feedback and rating events.
     */
    SCREEN_VIEW("Screen View"),
    APP_OPEN("App Open"),
    APP_CLOSED("App Closed"),
    SUPPORT_TICKET_SUBMITTED("Support Ticket Submitted"),
    TERMS_OF_SERVICE("Terms of Service"),
    PRIVACY_POLICY("Privacy Policy"),
    SEND_FEEDBACK_CLICKED("Send Feedback Clicked"),
    APP_RATING_DISPLAYED("App Rating Displayed"),
    APP_RATED("App Rated"),
    APP_REMOVE("App Remove"),

    /**
     * Account events for signing in, signing out and registering.
     */
    LOGIN("Login"),
    LOGOUT("Logout"),
    SIGN_UP("Sign Up"),
    JOIN_DETECHT("Join Detecht"),

    /**
     * Onboarding steps, covering the begin and complete markers and the next, skip or add choices
     * on each page.
     */
    ONBOARDING_BEGIN("Onboarding Begin"),
    ONBOARDING_COMPLETE("Onboarding Complete"),
    USER_PROFILE_SAVED_ONBOARDING("User Profile Saved Onboarding"),
    VEHICLE_ADDED_ONBOARDING("Vehicle Added Onboarding"),
    VEHICLE_NEXT_ONBOARDING("Vehicle Next Onboarding"),
    CRASH_DETECTION_NEXT_ONBOARDING("Crash Detection Next Onboarding"),
    PHONE_PLACEMENT_NEXT_ONBOARDING("Phone Placement Next Onboarding"),
    EMERGENCY_CONTACTS_SKIP_ONBOARDING("Emergency Contacts Skip Onboarding"),
    EMERGENCY_CONTACTS_ADD_ONBOARDING("Emergency Contacts Add Onboarding"),
    PREMIUM_SKIP_ONBOARDING("Premium Skip Onboarding"),

    /**
     * Premium and plan events, plus SOS alarm saves and skips both inside and outside onboarding.
     */
    BUY_PREMIUM_BUTTON("Buy Premium Button"),
    MEMBERSHIP_PLAN_BUTTON("Membership Plan Button"),
    SOS_ALARM_SAVE_ONBOARDING("SOS Alarm Save Onboarding"),
    SOS_ALARM_SKIP_ONBOARDING("SOS Alarm Skip Onboarding"),
    CANCEL_PREMIUM_FEEDBACK("Cancel Premium Feedback"),
    PURCHASE_PREMIUM("Purchase Premium"),
    UNSUBSCRIBE_PREMIUM("Unsubscribe Premium"),
    CANCEL_PLAN("Cancel Plan"),
    CHANGE_PLAN("Change Plan"),
    FREE_TRIAL("Free Trial"),
    SOS_ALARM_SAVE("SOS Alarm Save"),
    SOS_ALARM_SKIP("SOS Alarm Skip"),
    PREMIUM_INFO_OPENED("Premium Info Opened"),

    /**
     * Trip planner events for building a route and previewing it.
     */
    SKIP_WAYPOINT("Skip Waypoint"),
    ADD_WAYPOINT("Add Waypoint"),
    PREVIEW_ON_MAP("Preview On Map"),
    START_TRIP_PLANNER("Start Trip Planner"),

    /**
     * Ride lifecycle, from starting a ride or navigation through pause and resume to ending it,
     * including a ride judged too short.
     */
    START_RIDE("Start Ride"),
    START_NAVIGATION("Start Navigation"),
    START_NEW_ROUTE("Start New Route"),
    PAUSE_RIDE("Pause Ride"),
    END_RIDE("End Ride"),
    RESUME_RIDE("Resume Ride"),
    TOO_SHORT_RIDE("Too Short Ride"),

    /**
     * Safety tracking switches and its icon.
     */
    ENABLE_SAFETY_TRACKING("Enable Safety Tracking"),
    DISABLE_SAFETY_TRACKING("Disable Safety Tracking"),
    SAFETY_TRACKING_ICON_CLICKED("Safety Tracking Icon Clicked"),

    /**
     * Vehicle, part and emergency contact changes.
     */
    VEHICLE_ADDED("Vehicle Added"),
    VEHICLE_DELETED("Vehicle Deleted"),
    PART_ADDED("Part Added"),
    PART_DELETED("Part Deleted"),
    ADD_EMERGENCY_CONTACT("Add Emergency Contact"),

    /**
     * Friend search, requests, invites and chat.
     */
    SEARCH_FOR_FRIENDS("Search For Friends"),
    FRIEND_REQUEST_SENT("Friend Request Sent"),
    INVITE_FRIENDS("Invite Friends"),
    CHAT_MESSAGE_SENT("Chat Message Sent"),
    CLEAR_SEARCH("Clear Search"),

    /**
     * Saving, deleting, filtering and liking routes.
     */
    SAVE_ROUTE("Save Route"),
    DELETE_ROUTE("Delete Route"),
    SAVE_PLANNED_ROUTE("Save Planned Route"),
    FILTER_ROUTES("Filter Routes"),
    LIKE_ROUTE("Like Route"),
    UNLIKE_ROUTE("Unlike Route"),

    /**
     * Route detail, favourite marking and route sharing events.
     */
    ROUTE_DETAIL_OPENED("Route Detail Opened"),
    MARK_ROUTE_AS_FAVORITE("Mark Route As Favorite"),

    UNMARK_ROUTE_AS_FAVORITE("Unmark Route As Favorite"),
    SHARE_ROUTE_BUTTON("Share Route Button"),
    ROUTE_SHARED("Route Shared"),

    /**
     * GPX file import and export.
     */
    GPX_EXPORT("GPX Export"),
    GPX_IMPORT("GPX Import"),

    DEAL_OPENED("Deal Opened"),

    /**
     * The key reads "Crash Detection Phase 1" with a digit, although the constant spells ONE; the
     * recorded name is the key.
     */
    CRASH_DETECTION_PHASE_ONE("Crash Detection Phase 1"),
    CRASH_DETECTED("Crash Detected"),
    CRASH_FEEDBACK("Crash Feedback"),

    /**
     * Social post creation, editing and deletion.
     */
    PUBLISH_POST("Publish Post"),
    DELETE_POST("Delete Post"),
    EDIT_POST("Edit Post"),

    /**
     * Reactions to posts and clicks on post content.
     */
    LIKE_POST("Like Post"),
    UNLIKE_POST("Unlike Post"),
    COMMENT_POST("Comment Post"),
    DELETE_COMMENT_POST("Delete Comment Post"),

    POST_YOUTUBE_CLICKED("Post Youtube Clicked"),
    POST_LINK_CLICKED("Post Link Clicked"),
    POST_MEDIA_CLICKED("Post Media Clicked"),
    POST_READ_MORE_CLICKED("Post Read More Clicked"),
    POST_READ_LESS_CLICKED("Post Read Less Clicked"),
    POST_LIKES_OPENED("Post Likes Opened"),
    POST_COMMENTS_OPENED("Post Comments Opened"),
    POST_REPORTED("Post Reported"),

    USER_DATA_DELETED("User Data Deleted"),

    /**
     * Route upload queue actions, followed by route file save, upload, decode and restore outcomes
     * along with their errors.
     */
    ROUTE_UPLOAD_DELETED("Route Upload Deleted"),
    ROUTE_UPLOAD_RETRY("Route Upload Retry"),

    ROUTE_FILE_SAVED("Route File Saved"),
    ROUTE_FILE_UPLOADED("Route File Uploaded"),
    ROUTE_FILE_DECODED("Route File Decoded"),
    ERROR_SAVING_ROUTE_INFO_TO_FILE("Error Saving Route Info To File"),
    RIDE_RESTORED_FROM_FILE("Ride Restored From File"),
    UNSAVED_RIDE_ALERT_ANSWERED("Unsaved Ride Alert Answered"),

    ERROR_READING_ROUTE_FILE_FOR_SAVING("Error Reading Route File For Saving"),
    ERROR_CREATING_ROUTE_FILE("Error Creating Route File"),

    /**
     * Map and routing setting changes.
     */
    MAP_STYLE_CHANGED("Map Style Changed"),
    AVOID_FERRIES_TOGGLED("Avoid Ferries Toggled"),
    AVOID_TOLLS_TOGGLED("Avoid Tolls Toggled"),
    AVOID_UNPAVED_ROADS_TOGGLED("Avoid Unpaved Roads Toggled"),
    SHOW_SPEED_LIMIT_TOGGLED("Show Speed Limit Toggled"),
    SHOW_SPEEDOMETER_TOGGLED("Show Speedometer Toggled"),
    CAMERA_MODE_CHANGED("Camera Mode Changed"),

    /**
     * Buttons on the curvy road popup.
     */
    CURVY_POPUP_CANCEL_BUTTON("Curvy Popup Cancel Button"),
    CURVY_POPUP_BUY_PREMIUM_BUTTON("Curvy Popup Buy Premium Button"),
    CURVY_POPUP_TRY_IT_OUT_BUTTON("Curvy Popup Try It Out Button"),

    /**
     * Route request outcomes, auto pause and resume, and planned route sharing events.
     */
    ROUTE_REQUESTED("Route Requested"),
    ROUTE_REQUEST_ERROR("Route Request Error"),

    AUTO_PAUSED("Auto Paused"),
    AUTO_RESUMED("Auto Resumed"),

    SHARED_PLANNED_ROUTE_SAVED("Shared Planned Route Saved"),
    SHARED_PLANNED_ROUTE_OPENED("Shared Planned Route Opened"),
    SHARE_PLANNED_ROUTE("Share Planned Route");
    
}
