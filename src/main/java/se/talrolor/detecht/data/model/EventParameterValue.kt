/*
 * Lists fixed parameter values that events can carry, each with its sent string in valueName. Most
 * strings equal the constant name, but a few differ in case, digits or plural.
 */
package se.talrolor.detecht.data.model

enum class EventParameterValue(val valueName: String) {
    ride_started("ride_started"),
    ride_started_with_safety_tracking("ride_started_with_safety_tracking"),
    route_saved("route_saved"),
    route_commented("route_commented"),
    route_liked("route_liked"),
    friend_request_answered("friend_request_answered"),
    friend_request_received("friend_request_received"),
    added_as_safety_tracking_viewer("added_as_safety_tracking_viewer"),
    added_route_to_fav_on_web("added_route_to_fav_on_web"),
    social_post_uploaded("social_post_uploaded"),
    social_post_comment("social_post_comment"),
    social_post_liked("social_post_liked"),

    /**
     * Values for a like toggle.
     */
    like("like"),
    unlike("unlike"),


    link("link"),
    youtube("youtube"),
    image("image"),
    text("text"),
    unknown("unknown"),

    commentIcon("comment_icon"),
    commentText("comment_text"),


    /**
     * Login methods, contact-add methods and share channels share one list. textField and
     * phoneBook match the literals that getEmergencyAddMethod returns, but that helper writes its
     * own strings, so a change to one must be repeated in the other.
     */
    facebook("facebook"),
    google("google"),
    email("email"),
    textField("text_field"),
    phoneBook("phone_book"),
    mail("mail"),
    sms("sms"),
    facebookMessenger("facebook_messenger"),
    whatsApp("whats_app"),
    twitter("twitter"),

    /**
     * Membership-age values. The bucketing helpers in EventParameters return their own label
     * strings, not these.
     */
    firstHour("first_hour"),
    firstDay("first_day"),
    firstWeek("first_week"),
    firstTwoWeeks("first_two_weeks"),
    firstMonth("first_month"),
    /**
     * The string is singular ("first_six_month").
     */
    firstSixMonths("first_six_month"),
    firstYear("first_year"),
    afterOneYear("after_one_year"),

    /**
     * pressedFiveTimes is sent with a digit, as "pressed_5_times".
     */
    pressedFiveTimes("pressed_5_times"),
    timeRunningOut("time_running_out"),
    abort("abort"),

    /**
     * These strings stay in camelCase, unlike the snake_case ones around them.
     */
    settings("settings"),
    routeList("routeList"),


    copyURL("copyURL"),
    sentToMail("sentToMail"),


    /**
     * Values naming which motion sensors are missing.
     */
    noGyroscope("no_gyroscope"),
    noAccelerometer("no_accelerometer"),
    noGyroscopeAndAccelerometer("no_gyroscope_and_accelerometer")


}
