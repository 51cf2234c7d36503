package se.talrolor.detecht.data.Analytics

/**
 * User profile properties names.
 */
enum class MixpanelProfileProperty(val key: String) {
    /**
     * The backslash stops template expansion, so these keys are literally "$first_name",
     * "$last_name" and "$email", which are Mixpanel's reserved profile fields.
     */
    FIRST_NAME("\$first_name"),
    LAST_NAME("\$last_name"),
    EMAIL("\$email"),
    CREATED("Created"),
    /**
     * Unlike the $country, $region and $city event property keys, these have no $ prefix, so they
     * are kept apart from Mixpanel's reserved location properties.
     */
    COUNTRY("Detecht Country"),
    REGION("Detecht Region"),
    CITY("Detecht City"),
    DEVICE("Detecht Device"),
    LAST_OPEN("Last Open"),
    NR_OF_APP_OPEN("# of App Open"),
    REGISTRATION_METHOD("Registration Method"),
    PLAN("Plan"),
    PREMIUM_DISCOUNT("Premium Discount"),
    PLAN_TYPE("Plan Type"),
    COMPLETE_PROFILE("Complete Profile"),
    FIRST_SAVED_ROUTE("First Saved Route"),
    FIRST_SAVED_ROUTE_WITHIN_THREE_DAYS("First Saved Route Within Three Days"),
    NR_OF_SAVED_ROUTES("# of Saved Routes"),
    NR_OF_SAVED_PLANNED_ROUTES("# of Saved Planned Routes"),
    TOTAL_DISTANCE("Total Distance"),
    NR_OF_UPLOADED_ROUTE_PICTURES("# of Uploaded Route Pictures"),
    NR_OF_RIDES_ENDED("# of Rides Ended"),
    NR_OF_EMERGENCY_CONTACTS("# of Emergency Contacts"),
    NR_OF_SAFETY_FRIENDS("# of Safety Friends"),
    NR_OF_FRIENDS("# of Friends"),
    /**
     * The lowercase "sent" is part of the exact key.
     */
    NR_OF_FRIEND_REQUESTS_SENT("# of Friend Requests sent"),
    PRIVATE_PROFILE("Private Profile"),
    NR_OF_VEHICLES("# of Vehicles"),
    NR_OF_VEHICLES_WITH_PICTURES("# of Vehicles With Pictures"),
    VEHICLE_BRANDS("Vehicle Brands"),
    VEHICLE_MODELS("Vehicle Models"),
    VEHICLE_CATEGORIES("Vehicle Categories"),
    NR_OF_PARTS("# of Parts"),
    NR_OF_ROUTE_LIKES_GIVEN("# of Route Likes Given"),
    /**
     * The key text reads "Route Comments Given", which does not match the constant name.
     */
    NR_OF_COMMENTED_ROUTES_GIVEN("# of Route Comments Given"),
    NR_OF_ROUTE_LIKES_RECEIVED("# of Route Likes Received"),
    NR_OF_ROUTE_COMMENTS_RECEIVED("# of Route Comments Received"),
    PROFILE_PICTURE("Profile Picture"),
    NR_OF_GPX_IMPORTS("# of GPX Imports"),
    NR_OF_GPX_EXPORTS("# of GPX Exports"),
    NR_OF_ROUTES_SHARED("# of Routes Shared"),
    PHONE_NUMBER("Phone Number"),
    SOS_ALARM_ACTIVE("SOS Alarm Active"),
    NR_OF_SOCIAL_POSTS("# of Social Posts"),
    NR_OF_SOCIAL_POST_LIKES_GIVEN("# of Social Post Likes Given"),
    NR_OF_SOCIAL_POST_COMMENTS_GIVEN("# of Social Post Comments Given"),
    TOTAL_SOCIAL_POST_LIKES_RECEIVED("Total Social Post Likes Received"),
    TOTAL_SOCIAL_POST_COMMENTS_RECEIVED("Total Social Post Comments Received"),
    AUTO_PAUSED_ENABLED("Auto Paused Enabled"),
    NR_OF_PLANNED_ROUTES_SHARED("# of Planned Routes Shared");
}
