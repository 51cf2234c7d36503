package se.talrolor.detecht.data.Analytics

import android.content.Context
import com.mapbox.geojson.Point
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.util.Date
import se.talrolor.detecht.data.model.PremiumDiscount
import se.talrolor.detecht.data.model.UserPlanType
import se.talrolor.detecht.ui.premium.CancellationReasonType

object MixpanelService {

    /**
     * Every getInstance call here passes this same token, so all events go to one project.
     */
    private val token: String = "YOUR_MIXPANEL_TOKEN"


    /**
     * Only the nested types that extend Event are events. Premium and Tracking are just groupings,
     * and their functions send events straight to Mixpanel.
     */
    sealed class Event {

        object Premium {
            object SosAlarmSave : Event()
            object SosAlarmSkip : Event()

            /**
             * The nullable fields default to null, so callers can omit them.
             */
            data class PurchasePremium(
                val plan: UserPlanType,
                val premiumDiscount: PremiumDiscount? = null,
                val memberSince: Date,
                val savedRoutes: Int? = null,
                val point: Point? = null,
            ) : Event()

            fun premiumInfoOpened(ctx: Context?, entryPoint: EntryPoint) {
                /**
                 * getInstance is nullable here. The safe call drops the event silently rather than
                 * throwing.
                 */
                MixpanelAPI.getInstance(ctx, token)?.apply {
                    trackMap(MixpanelEvent.PREMIUM_INFO_OPENED.key, mapOf(
                        MixPanelEventProperty.ENTRY_POINT.value to entryPoint.value
                    ))
                }
            }

            data class BuyPremiumButton(
                val memberSince: Date,
                val screen: se.talrolor.detecht.data.Analytics.Screen,
                val entryPoint: EntryPoint,
            ) : Event()

            data class MembershipPlanButton(
                val plan: UserPlanType,
            ) : Event()


            data class CancelPremiumFeedback(
                val reasons: List<CancellationReasonType>,
                val plan: UserPlanType,
                val memberSince: Date,
                val savedRoutes: Int? = null,
            ) : Event()
        }

        object Tracking {
            fun autoPaused(ctx: Context?) {
                MixpanelAPI.getInstance(ctx, token)?.track(MixpanelEvent.AUTO_PAUSED.key)
            }

            fun autoResumed(ctx: Context?) {
                MixpanelAPI.getInstance(ctx, token)?.track(MixpanelEvent.AUTO_RESUMED.key)
            }
        }
    }
}
