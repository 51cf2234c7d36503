package se.talrolor.detecht.data.Analytics

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.mixpanel.android.mpmetrics.MixpanelAPI
import se.talrolor.detecht.data.enums.MapType
import se.talrolor.detecht.data.enums.RoadType
import se.talrolor.detecht.data.extensions.daysBetween
import se.talrolor.detecht.data.model.CameraAngleSetting
import se.talrolor.detecht.data.model.Coordinate
import se.talrolor.detecht.data.model.DistanceUnit
import se.talrolor.detecht.data.utils.convertLengthUnit
import java.util.Date
import java.util.Locale

class MixpanelService() {

    companion object {
        private val token: String = "YOUR_MIXPANEL_TOKEN"

    }

    sealed class Event(){
        companion object {
            // Sends the event to Mixpanel and mirrors it to Adjust
            fun trackEvent(ctx: Context?, event: MixpanelEvent, eventProps: kotlin.collections.Map<String, Any>? = null) {
                // Every event routed through here is also sent to Adjust under the same key, with
                // no properties attached to the Adjust event.
                val mix = MixpanelAPI.getInstance(ctx, token);
                mix?.trackMap(event.key, eventProps)
                Adjust.trackEvent(AdjustEvent(event.key))
            }

            /**
             * Mixpanel times the event from this call until the next track of the same key. The
             * duration is attached to that later event.
             */
            fun startTimer(ctx: Context?, event: MixpanelEvent){
                val mix = MixpanelAPI.getInstance(ctx, token);
                mix?.timeEvent(event.key)
            }

        }

        object Routing{
            fun routeRequested(
                ctx: Context?,
                distance: Double,
                duration: Double,
                waypoints: List<Coordinate>,
                roadType: RoadType,
                avoidFerries: Boolean,
                avoidTolls: Boolean,
                avoidUnpaved: Boolean
            ){
                // Calls Mixpanel directly rather than through trackEvent, so this event is not
                // mirrored to Adjust. The distance is truncated by toInt() after conversion. The
                // duration is also truncated before integer division by 60, e.g. 150.9 → 150 → 2.
                MixpanelAPI.getInstance(ctx, token).trackMap(MixpanelEvent.ROUTE_REQUESTED.key, mapOf(
                    MixPanelEventProperty.DISTANCE.value to convertLengthUnit(
                        DistanceUnit.KILOMETER,
                        distance
                    ).toInt(),
                    MixPanelEventProperty.DURATION.value to duration.toInt() / 60,
                    MixPanelEventProperty.NR_OF_WAYPOINTS.value to waypoints.size,
                    MixPanelEventProperty.ROAD_TYPE.value to when (roadType) {
                        // These labels are the reported values and repeat those in
                        // routeRequestError; keep the two mappings in step. Any other RoadType is
                        // reported as "Unknown Road Type".
                        RoadType.FAST -> "Fast"
                        RoadType.AVOID_HIGHWAY -> "Avoid Highway"
                        RoadType.CURVY -> "Curvy"
                        else -> "Unknown Road Type"
                    },
                    MixPanelEventProperty.AVOID_FERRIES.value to avoidFerries,
                    MixPanelEventProperty.AVOID_TOLLS.value to avoidTolls,
                    MixPanelEventProperty.AVOID_UNPAVED.value to avoidUnpaved,
                    MixPanelEventProperty.WAYPOINTS.value
                            to waypoints.map { it.toEventString() }
                ))
            }

            fun routeRequestError(
                ctx: Context?,
                waypoints: List<Coordinate>,
                roadType: RoadType,
                avoidFerries: Boolean,
                avoidTolls: Boolean,
                avoidUnpaved: Boolean
            ){
                // Like routeRequested, this bypasses trackEvent and reaches only Mixpanel, not
                // Adjust. It carries no distance or duration.
                MixpanelAPI.getInstance(ctx, token).trackMap(MixpanelEvent.ROUTE_REQUEST_ERROR.key, mapOf(
                    MixPanelEventProperty.NR_OF_WAYPOINTS.value to waypoints.size,
                    MixPanelEventProperty.ROAD_TYPE.value to when (roadType) {
                        RoadType.FAST -> "Fast"
                        RoadType.AVOID_HIGHWAY -> "Avoid Highway"
                        RoadType.CURVY -> "Curvy"
                        else -> "Unknown Road Type"
                    },
                    MixPanelEventProperty.AVOID_FERRIES.value to avoidFerries,
                    MixPanelEventProperty.AVOID_TOLLS.value to avoidTolls,
                    MixPanelEventProperty.AVOID_UNPAVED.value to avoidUnpaved,
                    MixPanelEventProperty.WAYPOINTS.value
                            to waypoints.map { it.toEventString() }
                ))
            }
        }

        object MapSettings{
            fun showSpeedometerToggled(ctx: Context?, active: Boolean){
                trackEvent(ctx, MixpanelEvent.SHOW_SPEEDOMETER_TOGGLED, mapOf(
                    MixPanelEventProperty.ACTIVE.value to active
                ))
            }

            fun showSpeedLimitToggled(ctx: Context?, active: Boolean){
                trackEvent(ctx, MixpanelEvent.SHOW_SPEED_LIMIT_TOGGLED, mapOf(
                    MixPanelEventProperty.ACTIVE.value to active
                ))
            }


            fun cameraModeChanged(ctx: Context?, cameraAngleSetting: CameraAngleSetting) {
                trackEvent(ctx, MixpanelEvent.SHOW_SPEEDOMETER_TOGGLED, mapOf(
                    MixPanelEventProperty.CAMERA_MODE.value to cameraAngleSetting.sharedPrefValue.capitalize(
                        Locale.ENGLISH
                    )
                ))
            }


            fun mapStyleChanged(ctx: Context?, mapType: MapType){
                trackEvent(ctx, MixpanelEvent.MAP_STYLE_CHANGED, mapOf(
                    MixPanelEventProperty.MAP_STYLE.value to mapType.sharedPrefValue.capitalize(Locale.ENGLISH),
                    MixPanelEventProperty.SCREEN.value to se.talrolor.detecht.data.Analytics.Screen.MAIN_MAP.value
                ))
            }



            fun avoidTollsToggled(ctx: Context?, active: Boolean) {
                trackEvent(ctx, MixpanelEvent.AVOID_TOLLS_TOGGLED, mapOf(
                    MixPanelEventProperty.ACTIVE.value to active,
                    MixPanelEventProperty.SCREEN.value to se.talrolor.detecht.data.Analytics.Screen.MAIN_MAP.value
                ))
            }

            fun avoidFerriesToggled(ctx: Context?, active: Boolean) {
                trackEvent(ctx, MixpanelEvent.AVOID_FERRIES_TOGGLED, mapOf(
                    MixPanelEventProperty.ACTIVE.value to active,
                    MixPanelEventProperty.SCREEN.value to se.talrolor.detecht.data.Analytics.Screen.MAIN_MAP.value
                ))
            }

            fun avoidUnpavedToggled(
                ctx: Context?,
                active: Boolean
            ) {
                trackEvent(ctx, MixpanelEvent.AVOID_UNPAVED_ROADS_TOGGLED, mapOf(
                    MixPanelEventProperty.ACTIVE.value to active,
                    MixPanelEventProperty.SCREEN.value to se.talrolor.detecht.data.Analytics.Screen.MAIN_MAP.value
                ))
            }

        }

        object CurvyPopup{

            fun curvyPopupCancelButton(ctx: Context?){
                // The CurvyPopup events call Mixpanel directly, so none of them reach Adjust.
                MixpanelAPI.getInstance(ctx, token).track(MixpanelEvent.CURVY_POPUP_CANCEL_BUTTON.key)
            }

            fun curvyPopupTryItOutButton(ctx: Context?){
                MixpanelAPI.getInstance(ctx, token).track(MixpanelEvent.CURVY_POPUP_TRY_IT_OUT_BUTTON.key)
            }

            fun curvyPopupBuyPremiumButton(ctx: Context?, isFreeTrial: Boolean, memberSince: Date){
                MixpanelAPI.getInstance(ctx, token).trackMap(MixpanelEvent.CURVY_POPUP_BUY_PREMIUM_BUTTON.key, mapOf(
                    MixPanelEventProperty.DAYS_SINCE_REG.value to daysBetween(Date(), memberSince),
                    MixPanelEventProperty.FREE_TRIAL.value to isFreeTrial
                ))
            }
        }
    }
}
